// ITaskAssignmentOpsLocal: the local business interface of the engine's TaskAssignmentOps session bean, bound as TaskAssignmentOps#com.garderen.pws.client.workflow.ITaskAssignmentOpsLocal,
// the name OpsFactory looks up for ITaskAssignmentOps.
package com.garderen.pws.client.workflow;

import javax.ejb.Local;

@Local
public interface ITaskAssignmentOpsLocal extends ITaskAssignmentOps
{
}
