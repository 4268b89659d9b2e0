// ITaskOpsLocal: the local business interface of the engine's TaskOps session bean, bound as TaskOps#com.garderen.pws.client.workflow.ITaskOpsLocal,
// the name OpsFactory looks up for ITaskOps.
package com.garderen.pws.client.workflow;

import javax.ejb.Local;

@Local
public interface ITaskOpsLocal extends ITaskOps
{
}
