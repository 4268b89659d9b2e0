// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.InvalidatorUtil: gives
// the invalidator of the HPD installed in this server. With this stand-in no HPD is installed, so there is
// none (null), which the callers take as "HPD not installed".
package com.garderen.hpd.api;

public final class InvalidatorUtil
{
  private InvalidatorUtil()
  {
  }

  public static Invalidator getInvalidator()
  {
    return null;
  }
}
