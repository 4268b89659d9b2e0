// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.DependencyMgrException:
// a failure of HPD's dependency manager.
package com.garderen.hpd.api;

public class DependencyMgrException extends HPDException
{
  private static final long serialVersionUID = 1L;

  public DependencyMgrException(String message)
  {
    super(message);
  }
}
