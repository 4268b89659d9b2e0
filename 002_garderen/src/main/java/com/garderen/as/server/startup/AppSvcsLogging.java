/*
 * Initializes logging through ConfigUtil at startup; on a ConfigException it clears the external
 * standalone mode and prints the localized message to standard output without rethrowing.
 */
package com.garderen.as.server.startup;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;

public class AppSvcsLogging implements IStartable
  {
          
  public void startIt()
  {
    try
    {
        ConfigUtil.initializeLogging();
    }
    catch (ConfigException ce)
    {
       ConfigUtil.clearStandaloneMode(ConfigUtil.StandaloneMode.EXTERNAL);
       System.out.println(ce.getMsgObject().localize());
    }

  }
}
