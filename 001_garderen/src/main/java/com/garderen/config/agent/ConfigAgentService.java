/*
 * Handles the "execute" request on the service side by passing all six arguments unchanged to the
 * shared ConfigAgent and returning its bytes.
 */
package com.garderen.config.agent;

import com.garderen.logging.context.ContextLogger;

public class ConfigAgentService
{
  private static ContextLogger logger = ContextLogger.getLogger(ConfigAgentService.class);

  public ConfigAgentService()
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("ConfigAgentService()");
    }
  }

  /**
   * Returns true without any check, so a caller learns only that the call reached it.
   */
  public boolean getVersion()
  {
    return true;
  }    

  public byte[] execute
  (
    String versionInfo, String className, String methodName,     
    String minMemory, String maxMemory, byte[] arg
  )
  {    
    return ConfigAgent.getConfigAgent().execute(versionInfo, className, methodName, minMemory, maxMemory, arg);
  }
}
