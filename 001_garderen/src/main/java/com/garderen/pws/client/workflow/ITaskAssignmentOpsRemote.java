// ITaskAssignmentOpsRemote: the remote business interface of the engine's TaskAssignmentOps session bean, bound as TaskAssignmentOps#com.garderen.pws.client.workflow.ITaskAssignmentOpsRemote,
// the name OpsFactory looks up for ITaskAssignmentOps.
package com.garderen.pws.client.workflow;

import javax.ejb.Remote;

@Remote
public interface ITaskAssignmentOpsRemote extends ITaskAssignmentOps
{
}
