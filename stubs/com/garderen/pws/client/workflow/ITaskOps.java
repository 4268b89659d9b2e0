// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.workflow.ITaskOps: operations on tasks (an EJB of the engine).
package com.garderen.pws.client.workflow;

public interface ITaskOps
{
  boolean exists(TaskPK task);

  TaskState getState(TaskPK task);

  TaskDetails getDetails(TaskPK task);

  TaskAssignmentPK assign(TaskPK task, String resource, boolean exclusive);

  /** The states of a task. */
  enum TaskState { CREATED, UPFORGRABS, UNASSIGNED, ASSIGNED, UNCOMPLETED, COMPLETED }
}
