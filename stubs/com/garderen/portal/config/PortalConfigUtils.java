// Stand-in for the portal server's com.garderen.portal.config.PortalConfigUtils: the portal's
// configuration properties. The stand-in portal is configured through system properties.
package com.garderen.portal.config;

public final class PortalConfigUtils
{
  private PortalConfigUtils()
  {
  }

  public static String getProperty(String name)
  {
    return System.getProperty(name);
  }
}
