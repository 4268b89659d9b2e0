// ActivityInstPK: the key of an activity instance (its id).
package com.garderen.pws.client.processengine;

import java.io.Serializable;

public class ActivityInstPK implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String id;

  public ActivityInstPK(String id)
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
    return o instanceof ActivityInstPK && (((ActivityInstPK) o).id.equals(id));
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
