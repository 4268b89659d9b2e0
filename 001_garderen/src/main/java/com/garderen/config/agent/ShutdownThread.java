/*
 * Sets the shutting-down flag first, then shuts down the config agent, then stops the HTTP server.
 */
package com.garderen.config.agent;

public class ShutdownThread extends Thread{
   
   @Override
   public void run()
   {
      AgentShutdownNotifier.setAgentIsShuttingDown(true);
      ConfigAgent.getConfigAgent().shutdown();
      AgentHttpServer.stopHttpServer();
   }
}
