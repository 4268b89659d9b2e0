/*
 * Connects the aglet lifecycle to the HTTP listener reached through DA.getInstance(). Initialize
 * passes the agent config file and the aglet id with "/http" appended, and returns that result.
 * Start calls start and reports true, the wait step calls waitForCompletion, and shutdownAglet
 * calls shutdown.
 */
package com.garderen.cms.endpoints;

import com.garderen.cms.deployment.epagent.dagent.DA;
import com.garderen.config.vmp.vgnagent.IVgnAgentConfig;
import com.garderen.config.vmp.vgnagent.IVgnAglet;
import com.garderen.config.vmp.vgnagent.IVgnAgletConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class HttpAglet
  implements IVgnAglet
{
  private static ContextLogger logger = LoggingManager.getContextLogger(HttpAglet.class);

  public boolean initialize(IVgnAgentConfig config, IVgnAgletConfig agletCfg)
  {
    try
    {
    	return DA.getInstance().initializeHttpListener(config.getConfigFile(), agletCfg.getAgletId() + "/http");
    }
    catch (Throwable t)
    {
    	 // A failed listener setup of any Throwable kind is logged, printed to standard error and
    	 // turned into a false result.
    	 if (logger.isDebugEnabled()) logger.debug(t, t);
    	 t.printStackTrace();
    }
    return false;
  }

  public boolean startAglet()
  {
    DA.getInstance().start();
    return true;
  }

  public void waitForAgletShutdown()
  {
    DA.getInstance().waitForCompletion();
  }

  public void shutdownAglet()
  {
    DA.getInstance().shutdown();
  }
}
