/*
 * Holds one process-wide shutting-down flag whose getter and setter synchronize on the class, so
 * updates are visible across threads.
 */
package com.garderen.config.agent;

public class AgentShutdownNotifier {
  public static synchronized boolean isAgentShuttingDown() {
    return mAgentIsShuttingDown;
  }
  public static synchronized void setAgentIsShuttingDown(boolean shuttingDown) {
    mAgentIsShuttingDown = shuttingDown;
  }
  private static boolean mAgentIsShuttingDown = false;
}
