// IActivityInstOpsLocal: the local business interface of the engine's ActivityInstOps session bean, bound as ActivityInstOps#com.garderen.pws.client.processengine.IActivityInstOpsLocal,
// the name OpsFactory looks up for IActivityInstOps.
package com.garderen.pws.client.processengine;

import javax.ejb.Local;

@Local
public interface IActivityInstOpsLocal extends IActivityInstOps
{
}
