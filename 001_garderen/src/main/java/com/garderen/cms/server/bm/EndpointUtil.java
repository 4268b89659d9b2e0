/*
 * Starts and stops an endpoint's deployment agent as a managed process through IConfigOps, found
 * by the endpoint's config id. After a start, startDA waits until a ping through the endpoint
 * proxy succeeds, and fails with INVALID_STATE if it never does. Both methods notify the endpoint
 * monitor after changing the process state. Both return true only when the call itself changed the
 * process state. stopDA treats a config agent refused connection as "not stopped" rather than as
 * an error.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.EpInfoDao;
import com.garderen.cms.server.dao.EpInfoRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.MDBMonitorDpEndpoint;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class EndpointUtil extends Object
{
	/*
	 * starts the endpoint's deployment agent if it is not running and waits
	 * for its http listener; returns true if the agent was started
	 */

	public static boolean startDA (Environ env, ObjectId epId)
		throws CMSException
	{
		IConfigOps cfgOps = null;
		// Called outside the try, so its CMSException propagates without being wrapped a second
		// time.
		cfgOps = getConfigOps();
		try
		{
			EpInfoRow epInfoRow = new EpInfoRow();
			EpInfoDao.findById (env, epInfoRow, epId);
			String configId = epInfoRow.getConfigId();

			// If the agent is already alive, the method returns false without starting it or
			// waiting for it.
			if (!cfgOps.isManagedProcessAlive (configId))
			{
				cfgOps.startManagedProcess (configId);

				if (!waitForHttpListener (env, epId))
				{
					logger.debug(" could not establish http listener contact");
					// The second liveness check only adds debug detail; the exception is thrown
					// whether or not the process is alive.
					if (!cfgOps.isManagedProcessAlive(configId))
					{
						logger.debug(" agent process is not alive");
					}
				
					MsgObject msgObj = SBmMsg.getMsgObject (
						"393",
						epId.toString());
					throw CMSException.getOne(CMSErrorCode.INVALID_STATE,
						EndpointUtil.class, msgObj);
				}

				if (logger.isInfoEnabled())
				{
					MsgObject msgObj = SBmMsg.getMsgObject(
						"392",
						epInfoRow.getName(), "started");
					logger.info(msgObj);
				}
				notifyEndpointMonitor (env);
				return (true);
			}
			else
			{			
				if (logger.isDebugEnabled())
					{logger.debug("DA for endpoint " + configId +
						" is already started, so did not need to start it." );}
				return (false);
			}
		}
		catch (Exception ex)
		{
			// Every exception, including the INVALID_STATE one thrown above, is wrapped again
			// through CMSException.getOne.
			throw (CMSException.getOne (EndpointUtil.class, ex));
		}
	}

	public static boolean stopDA (Environ env, ObjectId epId)
		throws CMSException
	{
		IConfigOps cfgOps = null;
		cfgOps = getConfigOps();
		try
		{
			EpInfoRow epInfoRow = new EpInfoRow();
			EpInfoDao.findById (env, epInfoRow, epId);
			String configId = epInfoRow.getConfigId();

			// If the agent is not alive, the method returns false without calling stop or
			// notifying the monitor.
			if ( cfgOps.isManagedProcessAlive (configId) )
			{
				cfgOps.stopManagedProcess (configId);

				if (logger.isInfoEnabled())
				{
					MsgObject msgObj = SBmMsg.getMsgObject ("392",
						epInfoRow.getName(), "stopped");
					logger.info (msgObj);
				}
				notifyEndpointMonitor (env);
				return (true);
			}
			else
			{
				if (logger.isDebugEnabled())
					{logger.debug("DA for endpoint " + configId +
						" is already stopped, so did not need to stop it." );}
				return (false);
			}
		}
		catch (Exception ex)
		{
			// do not fail abort/stop operation because DA could not be reached
			if (bConfigAgentUnreachable (ex))
			{
				if (logger.isInfoEnabled())
					{
					MsgObject msgObj = SBmMsg.getMsgObject (
						"408",
						epId.toString());
					logger.info(msgObj);
					}
				return (false);
			}
			else
				{throw (CMSException.getOne (EndpointUtil.class, ex));}
		}
	}

	
	private static boolean bConfigAgentUnreachable (Exception ex) 
	{
		// A root-cause ConnectException counts as unreachable. The message text is checked only
		// when there is no root cause, so any other root cause yields false.
		if (ex instanceof com.garderen.config.client.common.ConfigException)
		{
			com.garderen.config.client.common.ConfigException cex = 
				(com.garderen.config.client.common.ConfigException)ex;
			Throwable t = cex.getRootCause();

			if (t != null)
			{
				if (t instanceof java.net.ConnectException)
					{return (true);}
			}
			else
			{
				String msg = cex.getMessage();
				if (msg != null && msg.indexOf("java.net.ConnectException") != -1)
					{return (true);}
			}
		}
		return (false);
	}
	
	private static IConfigOps getConfigOps() throws CMSException
	{
		try
		{
			return ((IConfigOps) OpsFactory.create (IConfigOps.class, true));
		}
		catch (Exception e)
		{
			throw (CMSException.getOne (EndpointUtil.class, e));
		}
	}

	/**
	 * Returns false at once if no proxy is available. Otherwise it waits 5 s, then pings up to 80
	 * times with 2 s sleeps after each failure: about 5 + 80 × 2 = 165 s plus ping time at most.
	 */
	private static boolean waitForHttpListener (Environ env, ObjectId epId)
		throws CMSException, SQLException
	{
		boolean bReady = false;

		EPWrapper epWrapper = EPFactory.getInstance().getProxy (env, epId);

		if (epWrapper == null)
		{
			if (logger.isDebugEnabled())
				logger.debug("Could not get Proxy for Endpoint " + epId.toString());
			return (bReady);
		}

		if (logger.isDebugEnabled())
			logger.debug("Waiting for Endpoint's http listener...");

		int retryCount = 80;
		int interval = 2;
		sleep (5);
		
		// The loop also stops when the thread is interrupted, which sleep preserves by restoring
		// the interrupt flag.
		while (!bReady && retryCount-- > 0 && !Thread.currentThread().isInterrupted())
		{
			EPResult result = epWrapper.ping (env, epId);
			if (result.isSuccess())
				{bReady = true;}

			else
			{
				sleep (interval);
			}
		}
		return (bReady);
	}

	/*
	 * signals the endpoint monitor
	 */
	
	public static void notifyEndpointMonitor (Environ env) throws CMSException
	{
		// Called after every start or stop so the monitor notices the process change.
		MDBMonitorDpEndpoint.getInstance().dispatch (env);
	}

	private static void sleep (int numSecs)
	{
		// An interrupted sleep ends early and restores the interrupt flag.
		try
			{Thread.sleep (numSecs * 1000);}
		catch (InterruptedException e)
			{Thread.currentThread().interrupt();}
	}

	
	// data

	private static final ContextLogger logger = 
		LoggingManager.getContextLogger (JobEngineConst.JE_LOGGING_CONTEXT + ".EndpointUtil");
	
} // class EndpointUtil
