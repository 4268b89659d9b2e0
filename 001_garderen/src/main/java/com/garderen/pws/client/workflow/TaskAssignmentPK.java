// TaskAssignmentPK: the key of the
// assignment of a task (its id) to a resource (user).
package com.garderen.pws.client.workflow;

import java.io.Serializable;

public class TaskAssignmentPK implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String id;
  private final String resource;

  public TaskAssignmentPK(String taskId, String resource)
  {
    if (taskId == null || resource == null)
      throw new IllegalArgumentException("taskId, resource");
    this.id = taskId;
    this.resource = resource;
  }

  public TaskAssignmentPK(TaskPK task, String resource)
  {
    this(task.getId(), resource);
  }

  public String getId() { return id; }
  public String getResource() { return resource; }

  public boolean equals(Object o)
  {
    return o instanceof TaskAssignmentPK && ((TaskAssignmentPK) o).id.equals(id) && ((TaskAssignmentPK) o).resource.equals(resource);
  }

  public int hashCode()
  {
    return id.hashCode() * 31 + resource.hashCode();
  }

  public String toString()
  {
    return id + "/" + resource;
  }
}
