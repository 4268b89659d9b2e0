/*
 * Counts static-file deployment requests and successes by operation, in monitors that are static
 * and therefore shared by every instance. A reference count kept under lock makes the first
 * successful initialize create the seven monitors, named with the mMonitorGroup prefix, and makes
 * the cleanup that brings the count below one delete them. updateRequestMonitor and
 * updateSuccessMonitor map create, update and delete onto the matching counters, and every
 * recorded success also stamps the last deployment time.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDateTimeMonitor;
import com.garderen.monitor.config.MonitorConfigUtils;
import com.garderen.util.MsgObject;

public class StaticFileDeployer extends FileDeployer implements IUpdateMonitors
{
	/**
	 * Guards refcount and every monitor update across all instances.
	 */
	private static Object lock = new Object();

	private static VgnCounterMonitor createFileReqs = null;
	private static VgnCounterMonitor createdFiles = null;
	private static VgnCounterMonitor deleteFileReqs = null;
	private static VgnCounterMonitor deletedFiles = null;
	private static VgnCounterMonitor updateFileReqs = null;
	private static VgnCounterMonitor updatedFiles = null;
	private static VgnDateTimeMonitor lastDeploymentTime = null;
	/**
	 * Number of initialized instances; the monitors exist only while it is at least one.
	 */
	private static int refcount = 0;

	private static ContextLogger logger = LoggingManager.getContextLogger(StaticFileDeployer.class);

	public boolean initialize(IDeployerContext context, String args)
	{
		// If base initialization fails, the instance is not counted and no monitors are created.
		if (super.initialize(context, args) == false)
		{
			return false;
		}

		synchronized (lock)
		{
			refcount++;
			if (refcount == 1) // init monitors
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Setting up monitors");
				}
				MsgObject requestsText = VctdMsg.getMsgObject("248");
				MsgObject requestsDesc = VctdMsg.getMsgObject("249");
				createFileReqs = new VgnCounterMonitor(mMonitorGroup + "StaticFileCreateReqs", requestsText,
						requestsDesc);

				MsgObject successText = VctdMsg.getMsgObject("256");
				MsgObject successDesc = VctdMsg.getMsgObject("257");
				createdFiles = new VgnCounterMonitor(mMonitorGroup + "StaticFilesCreated", successText, successDesc);

				requestsText = VctdMsg.getMsgObject("250");
				requestsDesc = VctdMsg.getMsgObject("251");
				updateFileReqs = new VgnCounterMonitor(mMonitorGroup + "StaticFileUpdateReqs", requestsText,
						requestsDesc);

				successText = VctdMsg.getMsgObject("258");
				successDesc = VctdMsg.getMsgObject("259");
				updatedFiles = new VgnCounterMonitor(mMonitorGroup + "StaticFilesUpdated", successText, successDesc);

				requestsText = VctdMsg.getMsgObject("252");
				requestsDesc = VctdMsg.getMsgObject("253");
				deleteFileReqs = new VgnCounterMonitor(mMonitorGroup + "StaticFileDeleteReqs", requestsText,
						requestsDesc);

				successText = VctdMsg.getMsgObject("260");
				successDesc = VctdMsg.getMsgObject("261");
				deletedFiles = new VgnCounterMonitor(mMonitorGroup + "StaticFilesDeleted", successText, successDesc);

				MsgObject lastSuccessText = VctdMsg.getMsgObject("254");
				MsgObject lastSuccessDesc = VctdMsg.getMsgObject("255");
				lastDeploymentTime = new VgnDateTimeMonitor(mMonitorGroup + "LastSuccessfulDeployment",
						lastSuccessText, lastSuccessDesc);
				// enable monitors according to the configuration
				MonitorConfigUtils.setEnabledFromConfig(mConfig.getIConfigSpace(), mConfig.getConfigId());
			}
		}
		return true;
	}

	public void cleanup()
	{
		super.cleanup();
		synchronized (lock)
		{
			refcount--;
			// The test is below one, so the last instance's cleanup deletes all seven monitors,
			// and a later initialize creates them again.
			if (refcount < 1) // cleanup monitors
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Cleaning up monitors");
				}
				createFileReqs.deleteMonitor();
				createdFiles.deleteMonitor();
				deleteFileReqs.deleteMonitor();
				deletedFiles.deleteMonitor();
				updateFileReqs.deleteMonitor();
				updatedFiles.deleteMonitor();
				lastDeploymentTime.deleteMonitor();
			}
		}
	}

	/**
	 * Must follow initialize, since the counters stay null until the first instance creates them;
	 * null and unrecognized operations change nothing.
	 */
	public void updateRequestMonitor(String operation)
	{
		if (operation == null)
		{
			return;
		}

		synchronized (lock)
		{
			if (operation.equals("create"))
			{
				createFileReqs.increment();
			}
			else if (operation.equals("update"))
			{
				updateFileReqs.increment();
			}
			else if (operation.equals("delete"))
			{
				deleteFileReqs.increment();
			}
		}
	}

	public void updateSuccessMonitor(String operation)
	{
		if (operation == null)
		{
			return;
		}

		synchronized (lock)
		{
			// Set for any non-null operation before the operation is matched, so even an
			// unrecognized one updates the time.
			lastDeploymentTime.setNow();
			if (operation.equals("create"))
			{
				createdFiles.increment();
			}
			else if (operation.equals("update"))
			{
				updatedFiles.increment();
			}
			else if (operation.equals("delete"))
			{
				deletedFiles.increment();
			}
		}
	}

}
