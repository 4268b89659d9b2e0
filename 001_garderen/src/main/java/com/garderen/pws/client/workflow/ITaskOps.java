// ITaskOps: operations on tasks (an EJB of the engine). A task's content is the step its user
// completes: the elements shown to the user and those the user fills in (the activity's outputs).
package com.garderen.pws.client.workflow;

import com.garderen.pws.client.data.IDataValue;
import java.util.Map;

public interface ITaskOps
{
  boolean exists(TaskPK task);

  TaskState getState(TaskPK task);

  TaskDetails getDetails(TaskPK task);

  TaskAssignmentPK assign(TaskPK task, String resource, boolean exclusive);

  TaskContent getTaskContent(TaskPK task);

  void commitStep(TaskPK task, Map<String, IDataValue> results);

  /** The states of a task. */
  enum TaskState { CREATED, UPFORGRABS, UNASSIGNED, ASSIGNED, UNCOMPLETED, COMPLETED }
}
