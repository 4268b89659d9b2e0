// TaskPK: the key of a task, the id of the activity instance it belongs to.
package com.garderen.pws.client.workflow;

import java.io.Serializable;

public class TaskPK implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String id;

  public TaskPK(String id)
  {
    if (id == null)
      throw new IllegalArgumentException("id");
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  public boolean equals(Object o)
  {
    return o instanceof TaskPK && (((TaskPK) o).id.equals(id));
  }

  public int hashCode()
  {
    return id.hashCode();
  }

  public String toString()
  {
    return id;
  }
}
