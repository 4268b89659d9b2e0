// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.DependencySet: a named
// group of dependencies of one cached fragment.
package com.garderen.hpd.api;

import java.util.Collection;

public interface DependencySet
{
  void mustRecord(boolean record);

  boolean addAll(Collection<DependencyName> names);
}
