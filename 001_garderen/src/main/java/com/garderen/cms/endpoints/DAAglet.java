/*
 * Connects the aglet lifecycle to deployment setup. Initialize passes the agent's config file and
 * the aglet id with "/da" appended to DA.getInstance().initializeDeployment and returns that
 * result. Start always reports true, and the wait and shutdown steps do nothing.
 */
package com.garderen.cms.endpoints;

import com.garderen.cms.deployment.epagent.dagent.DA;
import com.garderen.config.vmp.vgnagent.IVgnAgentConfig;
import com.garderen.config.vmp.vgnagent.IVgnAglet;
import com.garderen.config.vmp.vgnagent.IVgnAgletConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DAAglet
  implements IVgnAglet
{
  private static ContextLogger logger = LoggingManager.getContextLogger(DAAglet.class);

  public boolean initialize(IVgnAgentConfig config, IVgnAgletConfig agletCfg)
  {
    try
    {
    	return DA.getInstance().initializeDeployment(config.getConfigFile(), agletCfg.getAgletId() + "/da");
    }
    catch (Throwable t)
    {
    	 // Any Throwable, Errors included, is logged at debug level and printed to standard error,
    	 // and initialize then returns false.
    	 if (logger.isDebugEnabled()) logger.debug(t, t);
    	 t.printStackTrace();
    }
    return false;
  }

  public boolean startAglet()
  {
    return true;
  }

  public void waitForAgletShutdown()
  {
  }

  public void shutdownAglet()
  {
  }
}
