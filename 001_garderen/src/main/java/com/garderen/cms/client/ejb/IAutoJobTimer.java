package com.garderen.cms.client.ejb;

import javax.ejb.Timer;

/**
 * Timer bean that runs a recurring job.
 */
public interface IAutoJobTimer
{

  /** Mapped name of the bean */
  public final static String MAPPED_NAME = "AutoJobTimer";
  /** Bean implementation class name */
  public final static String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.AutoJobTimerBean";
  /** Start periodic timer */
  public void start(long pollInterval, int uplift);
  /** Stop Recurrent Timer (graceful shutdown) */
  public void stop();
  /** Recurrent Timeout */
  public void timeout(Timer t);

}
