// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.DependencyName: the name
// of something cached output depends on (e.g. a content id).
package com.garderen.hpd.api;

import java.io.Serializable;

public class DependencyName implements Serializable
{
  private static final long serialVersionUID = 1L;
  private final String name;

  public DependencyName(String name)
  {
    if (name == null)
      throw new IllegalArgumentException("name");
    this.name = name;
  }

  public boolean equals(Object o)
  {
    return o instanceof DependencyName && ((DependencyName) o).name.equals(name);
  }

  public int hashCode()
  {
    return name.hashCode();
  }

  public String toString()
  {
    return name;
  }
}
