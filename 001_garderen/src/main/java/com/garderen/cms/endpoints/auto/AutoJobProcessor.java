/*
 * Static control of one auto-job timer obtained from OpsFactory. Restart starts the timer with the
 * given interval and per-interval job limit only when AutoJobOps.isLocal() is true, and stops it
 * otherwise. Any exception, including ApplicationException from creating the timer, is rethrown as
 * VgnRuntimeException.
 */
package com.garderen.cms.endpoints.auto;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.ejb.IAutoJobTimer;
import com.garderen.cms.server.bm.AutoJobOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

public class AutoJobProcessor
{
	private AutoJobProcessor() {}

  private static final ContextLogger log = LoggingManager.getContextLogger("vcm.publishing.autojob");

  public static synchronized void restart(long intervalDuration, int maxJobsPerInterval)
  {
    try
	{
      if (AutoJobOps.isLocal()) {
        getAutoJobTimer().start(intervalDuration, maxJobsPerInterval);
      }
      else
      {
        stop();
      }
	} catch (Exception e) {
		throw new VgnRuntimeException(e);
	}
  }

  public static synchronized void stop()
  {
    try
	{
      getAutoJobTimer().stop();
	} catch (Exception e) {
		throw new VgnRuntimeException(e);
	}
  }

  /**
   * Created on first use and then reused. It is touched only from the synchronized methods, so it
   * is created at most once; a failed creation leaves it null and is retried on the next call.
   */
  private static IAutoJobTimer timer = null;

  private static IAutoJobTimer getAutoJobTimer() throws ApplicationException {
    if (timer == null) {
      timer = (IAutoJobTimer)OpsFactory.create(IAutoJobTimer.class);
    }
    return timer;
  }
}
