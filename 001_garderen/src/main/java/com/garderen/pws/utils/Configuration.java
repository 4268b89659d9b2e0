// Configuration: the engine's configuration properties (the mail settings of the workflow notifier),
// set by the engine from the PWS configuration it is initialised with; a property it has not set is
// read from the system properties.
package com.garderen.pws.utils;

import java.util.Properties;

public final class Configuration
{
  private static volatile Properties properties = new Properties();

  private Configuration()
  {
  }

  public static String getProperty(String name)
  {
    String value = properties.getProperty(name);
    return value != null ? value : System.getProperty(name);
  }

  public static void setProperties(Properties values)
  {
    properties = (Properties) values.clone();
  }
}
