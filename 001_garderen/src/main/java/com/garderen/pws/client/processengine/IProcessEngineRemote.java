// IProcessEngineRemote: the remote business interface of the engine's ProcessEngine session bean, bound as ProcessEngine#com.garderen.pws.client.processengine.IProcessEngineRemote,
// the name OpsFactory looks up for IProcessEngine.
package com.garderen.pws.client.processengine;

import javax.ejb.Remote;

@Remote
public interface IProcessEngineRemote extends IProcessEngine
{
}
