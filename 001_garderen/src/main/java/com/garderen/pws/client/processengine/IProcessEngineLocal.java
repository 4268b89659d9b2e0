// IProcessEngineLocal: the local business interface of the engine's ProcessEngine session bean, bound as ProcessEngine#com.garderen.pws.client.processengine.IProcessEngineLocal,
// the name OpsFactory looks up for IProcessEngine.
package com.garderen.pws.client.processengine;

import javax.ejb.Local;

@Local
public interface IProcessEngineLocal extends IProcessEngine
{
}
