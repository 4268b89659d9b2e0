// IActivityInstOpsRemote: the remote business interface of the engine's ActivityInstOps session bean, bound as ActivityInstOps#com.garderen.pws.client.processengine.IActivityInstOpsRemote,
// the name OpsFactory looks up for IActivityInstOps.
package com.garderen.pws.client.processengine;

import javax.ejb.Remote;

@Remote
public interface IActivityInstOpsRemote extends IActivityInstOps
{
}
