/*
 * Static, non-instantiable control for an auto-update timer service. restart and stop both go
 * through one IAutoUpdateTimer created by OpsFactory on first use, and both are synchronized on
 * the class, which also guards the lazy creation.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.ejb.IAutoUpdateTimer;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

public class AutoUpdateProcessor
{
	private AutoUpdateProcessor()
	{
	}

	private static final ContextLogger log = LoggingManager.getContextLogger("vcm.system.autoupdate");

	public synchronized static void restart()
	{
		try
		{
			// Any failure, including a failure to create the timer, is rethrown as a
			// VgnRuntimeException.
			getAutoUpdateTimer().start(3000L);
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
	}

	public synchronized static void stop()
	{
		try
		{
			getAutoUpdateTimer().stop();
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Cached after the first successful create; it is only read and set inside the synchronized
	 * methods.
	 */
	private static IAutoUpdateTimer timer = null;

	private static IAutoUpdateTimer getAutoUpdateTimer() throws ApplicationException
	{
		if (timer == null)
		{
			timer = (IAutoUpdateTimer)OpsFactory.create(IAutoUpdateTimer.class);
		}
		return timer;
	}
}
