// ITaskAssignmentOps: operations on task assignments (an EJB of the engine).
package com.garderen.pws.client.workflow;

import java.util.Collection;

public interface ITaskAssignmentOps
{
  boolean exists(TaskAssignmentPK assignment);

  TaskAssignmentState getState(TaskAssignmentPK assignment);

  boolean isActive(TaskAssignmentPK assignment);

  void accept(TaskAssignmentPK assignment);

  void decline(TaskAssignmentPK assignment);

  void complete(TaskAssignmentPK assignment);

  TaskAssignmentPK reassign(TaskAssignmentPK assignment, String resource);

  Collection<TaskAssignmentPK> findByTask(TaskPK task);

  Collection<TaskAssignmentPK> findByResource(String resource);

  /** The states of a task assignment. */
  enum TaskAssignmentState { AVAILABLE, ACCEPTED, DECLINED, COMPLETED }
}
