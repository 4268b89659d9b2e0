// IProcessInstOpsLocal: the local business interface of the engine's ProcessInstOps session bean, bound as ProcessInstOps#com.garderen.pws.client.processengine.IProcessInstOpsLocal,
// the name OpsFactory looks up for IProcessInstOps.
package com.garderen.pws.client.processengine;

import javax.ejb.Local;

@Local
public interface IProcessInstOpsLocal extends IProcessInstOps
{
}
