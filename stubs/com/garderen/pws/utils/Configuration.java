// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.utils.Configuration: the engine's configuration
// properties. The stand-in engine is configured through system properties.
package com.garderen.pws.utils;

public final class Configuration
{
  private Configuration()
  {
  }

  public static String getProperty(String name)
  {
    return System.getProperty(name);
  }
}
