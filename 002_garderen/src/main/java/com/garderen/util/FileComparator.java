/*
 * Orders File objects by comparing their path strings lexicographically, placing null after every
 * non-null file.
 */
package com.garderen.util;

import java.io.File;

public class FileComparator
  implements VComparator
{
  public int compare(Object o1, Object o2)
  {
    if (o1 == null)
    {
      return (o2 == null) ? 0 : 1;
    }
    if (o2 == null)
    {
      return -1;
    }

    File a = (File)o1;
    File b = (File)o2;

    return a.getPath().compareTo(b.getPath());
  }
}
