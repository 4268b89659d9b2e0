// IProcessInstOpsRemote: the remote business interface of the engine's ProcessInstOps session bean, bound as ProcessInstOps#com.garderen.pws.client.processengine.IProcessInstOpsRemote,
// the name OpsFactory looks up for IProcessInstOps.
package com.garderen.pws.client.processengine;

import javax.ejb.Remote;

@Remote
public interface IProcessInstOpsRemote extends IProcessInstOps
{
}
