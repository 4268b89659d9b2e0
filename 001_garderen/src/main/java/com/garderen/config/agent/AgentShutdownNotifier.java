package com.garderen.config.agent;

public class AgentShutdownNotifier {
  public static synchronized boolean isAgentShuttingDown() {
    return mAgentIsShuttingDown;
  }
  public static synchronized void setAgentIsShuttingDown(boolean flag) {
    mAgentIsShuttingDown = flag;
  }
  private static boolean mAgentIsShuttingDown = false;
}
