/*
 * Serves as the base for periodic monitors that run as scheduled operations. start replaces any
 * existing operation that has this monitor's id with one that repeats every getInterval seconds.
 * stop removes that operation, and dispatch queues an extra run one second ahead. In run, the
 * subclass's monitor method does the check, any exception becomes an error alarm, and alarms from
 * this source older than the run's start are then expired. logDiagnostic writes the diagnostic to
 * the debug log and issues an information audit the first time each instance name is seen.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.bm.MDBMessage;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class MDBMonitor extends MDBMessage
{
	private static final ContextLogger logger =
		LoggingManager.getContextLogger(MDBMonitor.class);

	protected MDBMonitor(String name)
	{
		super(name);
	}
	
	/**
	 * Pads the name with "0" up to GUID.ID_LENGTH and then cuts it to that length, so the id
	 * depends only on the name. Two names that share their first ID_LENGTH characters therefore
	 * get the same id.
	 */
	public ObjectId getId()
	{
		StringBuffer id = new StringBuffer(getName());
		for (int i = id.length(); i < GUID.ID_LENGTH; ++i)
		{
			id.append("0");
		}
		return new ObjectId(id.toString().substring(0, GUID.ID_LENGTH));
	}
	public String getName()
	{
		return getMsgType();
	}
	
	public AlarmSource getAlarmSource()
	{
		return AlarmSource.SYSTEM;
	}
	public abstract int getInterval() throws CMSException;
	
	/**
	 * Scheduled operations created by start are not lockable unless a subclass overrides this.
	 */
	protected boolean bLockable()
	{
		return false;
	}

	public void start(Environ env, int delay) throws CMSException
	{
		logger.info(SMonMsg.getMsgObject("32", getName(), Integer.toString(getInterval())));
		try
		{
			// Removing any existing operation with this id first means a restart replaces the old
			// schedule.
			if (SchedOpDb.exists(env, getId()))
			{
				SchedOpData data = SchedOpDb.find(env, getId());
				data.remove(env);
			}
			// The first run is due interval plus delay seconds from now, e.g. an interval of 300
			// and a delay of 20 gives 320 seconds.
			SchedOpDb.create(env,
							getId(),
							getName(),
							CMSProduct.getScheduledOperationsQueue().getRefName(),
							JMSDestType.QUEUE,
							new Date(System.currentTimeMillis() + (getInterval() + delay) * 1000),
							null,
							getInterval(),
							13,
							null,
							new SchedOpParamBundle[0],
							bLockable());
		}
		catch (Exception ex)
		{
			MsgObject mo = SMonMsg.getMsgObject("32", getName(), Integer.toString(getInterval()));
			throw CMSException.getOne(CMSMonitors.class, mo, ex);
		}
	}

	public void stop(Environ env) throws CMSException
	{
		logger.info(SMonMsg.getMsgObject("41", getName()));
		try
		{
			if (SchedOpDb.exists(env, getId()))
			{
				SchedOpData data = SchedOpDb.find(env, getId());
				data.remove(env);
			}
		}
		catch (Exception ex)
		{
			MsgObject mo = SMonMsg.getMsgObject("41", getName());
			throw CMSException.getOne(CMSMonitors.class, mo, ex);
		}
	}
	
	public ObjectId dispatch(Environ env) throws CMSException
	{
		logger.info(SMonMsg.getMsgObject("40", getName()));
		try
		{
			// Unlike start, this passes a null id and a zero interval, and it returns the id held
			// by the created record.
			SchedOpData data = SchedOpDb.create(env,
												null,
												getName(),
												CMSProduct.getScheduledOperationsQueue().getRefName(),
												JMSDestType.QUEUE,
												new Date(System.currentTimeMillis() + 1000),
												null,
												0,
												0,
												null,
												new SchedOpParamBundle[0],
												false);
			return data.getOpId();
		}
		catch (Exception ex)
		{
			MsgObject mo = SMonMsg.getMsgObject("40", getName());
			throw CMSException.getOne(CMSMonitors.class, mo, ex);
		}
	}

	protected void run(Environ env) throws CMSException
	{
		// The time is captured before monitor runs, so alarms issued during this run are newer
		// than the expiry cutoff.
		Date startTime = new Date();
		
		try
		{
			monitor(env, startTime);
		}
		catch (Exception ex)
		{
			// A failure is reported as an error alarm that uses the monitor's own name as the
			// instance.
			diagnosticUndetermined(getName(), ex);
		}
		finally
		{
			// Expire alarms raised before this run
			try
			{
				// Errors from expiry are swallowed so they cannot replace an exception from the
				// try block or escape from run.
				Alarm.expire(getAlarmSource(), startTime);
			}
			catch (Exception ignored)
			{
			}
		}
	}
	
	protected abstract void monitor(Environ env, Date startTime) throws Exception;
	
	/**
	 * Errors while building or writing the debug message are ignored, so the discovery audit is
	 * still attempted.
	 */
	protected void logDiagnostic(String instance, IDiagnostic diagnostic)
	{
		try
		{
            String[] args = new String []{getAlarmSource().toString(), instance,
					diagnostic.toXml()};
            MsgObject msg = SMonMsg.getMsgObject("46", args);

            logger.debug(msg);
		}
		catch(Throwable t)
		{
			//ignore
		}
		diagnosticDiscovery(instance, diagnostic);
	}
	
	private void diagnosticDiscovery(String instance, IDiagnostic diagnostic)
    {
		// Locking the shared list makes the check and the add atomic across threads, while the
		// audit itself is issued outside the lock. The instance is recorded before issuing, so an
		// audit that fails is not retried for that instance.
		synchronized (diagnosticDiscovered)
		{
			if (diagnosticDiscovered.contains(instance))
			{
				return;
			}
			// Ensure only inserted once
			diagnosticDiscovered.add(instance);
		}
        try
        {
            String[] args = new String []{instance};
            byte[] details = Audit.getByteArray(CustomerMsg.getMsgObject(diagnostic.toXml()));
            Audit audit = new Audit(AlarmLevel.INFORMATION,
                    getAlarmSource(),
                    "61",
                    args,
                    details);
            audit.issue();
        }
        catch(Exception e)
        {
            logger.debug("diagnosticDiscovery(" + getAlarmSource()
				+ ", " + instance + ") exception", e);
        }
    }

	/**
	 * This list is static and never cleared, so it is shared by every monitor subclass. An
	 * instance name already seen by one monitor suppresses the audit for another monitor that uses
	 * the same name.
	 */
	private static List<String> diagnosticDiscovered = new ArrayList<String>();
	
	/**
	 * If building or issuing the alarm fails, both exceptions go only to the debug log and nothing
	 * is thrown.
	 */
	protected void diagnosticUndetermined(String instance, Exception e)
	{
		try
		{
			String[] args = new String []{instance};
			
			Alarm alarm = new Alarm(AlarmLevel.ERROR,
					getAlarmSource(),
					"59",
					args);
			alarm.setData(Audit.getByteArray(CustomerMsg.getMsgObject(getStackTrace(e))));
			alarm.issue();
		}
		catch (Exception ex)
		{
			logger.debug("Diagnostic undetermined exception", ex);
			logger.debug("Diagnostic undetermined monitor exception", e);
		}
	}

	/**
	 * Returns null for a null exception or when printing the trace fails.
	 */
	private String getStackTrace(Exception e)
	{
		ByteArrayOutputStream os = null;
		if (e == null)
		{
			return null;
		}
		try
		{
			os = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(os);
			e.printStackTrace(ps);
			return os.toString();
		}
		catch(Exception ex)
		{
			// KEEP SILENT
		}
		finally
		{
			try
			{
				os.close();
			}
			catch (Exception ignored)
			{
				// KEEP SILENT
			}
		}
		return null;
	}
}
