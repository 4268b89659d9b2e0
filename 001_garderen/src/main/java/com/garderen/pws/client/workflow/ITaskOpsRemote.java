// ITaskOpsRemote: the remote business interface of the engine's TaskOps session bean, bound as TaskOps#com.garderen.pws.client.workflow.ITaskOpsRemote,
// the name OpsFactory looks up for ITaskOps.
package com.garderen.pws.client.workflow;

import javax.ejb.Remote;

@Remote
public interface ITaskOpsRemote extends ITaskOps
{
}
