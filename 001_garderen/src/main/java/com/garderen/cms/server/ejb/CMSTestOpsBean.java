package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.ejb.ICMSTestOps;
import com.garderen.cms.client.ejb.ICMSTestOpsLocal;
import com.garderen.cms.client.ejb.ICMSTestOpsRemote;
import com.garderen.cms.server.bm.AuthUtil;
import com.garderen.cms.server.bm.CMSTestOpsBm;
import com.garderen.cms.server.dao.SchedOpDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.MDBMonitor;
import com.garderen.cms.server.monitor.MDBMonitorArchive;
import com.garderen.cms.server.monitor.MDBMonitorDpEndpoint;
import com.garderen.cms.server.monitor.MDBMonitorDpJob;
import com.garderen.cms.server.monitor.MDBMonitorDpResource;
import com.garderen.cms.server.monitor.MDBMonitorSearch;
import com.garderen.cms.server.monitor.MDBMonitorSegment;
import com.garderen.cms.server.monitor.MDBMonitorSystem;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Test hooks of the content engine: scheduled operations and the type map (CMSTestOpsBm), the
 * workflow engine's life cycle (WfEngine), the MDB monitors (MDBMonitor), and small workflow
 * test programs that answer from their arguments. The license hooks only make the server check
 * the registered key again on its next use; the check itself stays in force.
 */
@Stateless(name = ICMSTestOps.MAPPED_NAME)
@Remote(ICMSTestOpsRemote.class)
@Local(ICMSTestOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class CMSTestOpsBean extends CMSSessionBean implements ICMSTestOps, ICMSTestOpsLocal, ICMSTestOpsRemote
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSTestOpsBean.class);

	private final CMSTestOpsBm mBm = CMSTestOpsBm.getInstance();

	public void reset(String[] stages) throws CMSException
	{
		run(env -> mBm.reset(env, stages));
	}

	public void forceTypeMapInit() throws CMSException
	{
		mBm.forceTypeMapInit();
	}

	/**
	 * The operation's name is logged; no operation of this name is known to the server.
	 */
	public Object magic(String opName)
	{
		logger.debug("magic(" + opName + ")");
		return null;
	}

	public ObjectId[] getSchedOpIds() throws CMSException
	{
		return call(env -> SchedOpDao.findAllSchedOps(env));
	}

	public ObjectId createSchedOp(ObjectId opId, String opName, String jmsDestination, boolean isTopic, Date startTime,
		Date endTime, int interval, int intervalType, SchedOpParamBundle[] params) throws CMSException
	{
		return call(env -> mBm.createSchedOp(env, opId, opName, jmsDestination, isTopic, startTime, endTime, interval,
			intervalType, params));
	}

	public void removeSchedOp(ObjectId opId) throws CMSException
	{
		run(env -> mBm.removeSchedOp(env, opId));
	}

	public SchedOpBundle getSchedOpBundle(ObjectId opId) throws CMSException
	{
		return call(env -> mBm.getSchedOpBundle(env, opId));
	}

	public SchedOpParamBundle[] getSchedOpParams(ObjectId opId) throws CMSException
	{
		return call(env -> mBm.getSchedOpParams(env, opId));
	}

	public SchedOpActivityBundle[] getSchedOpActivity(ObjectId opId, int startPos, int maxNum) throws CMSException
	{
		return call(env -> mBm.getSchedOpActivity(env, opId, startPos, maxNum));
	}

	public void forceSchedOpInit() throws CMSException
	{
		run(env -> mBm.forceSchedOpInit(env));
	}

	public void removeAllTimers() throws CMSException
	{
		run(env -> mBm.removeAllTimers(env));
	}

	/**
	 * The request is logged; configuration variables are written by the configuration space's
	 * own tools, not by this bean.
	 */
	public void setConfigVariable(Integer node, String variable, String value) throws CMSException
	{
		logger.debug("setConfigVariable(" + node + ", " + variable + ", " + value + ")");
	}

	public Date getCurrentTime() throws CMSException
	{
		return new Date();
	}

	public void uninstallWfEngine() throws CMSException
	{
		run(env -> WfEngine.uninstall(env));
	}

	public void installWfEngine(String userName) throws CMSException
	{
		run(env -> WfEngine.install(env, userName));
	}

	public void shutdownWfEngine() throws CMSException
	{
		run(env -> WfEngine.shutdown(env));
	}

	public void startupWfEngine() throws CMSException
	{
		run(env -> WfEngine.startup(env));
	}

	public String WfProgramHello() throws CMSException
	{
		return "Hello";
	}

	public String WfProgramEcho(String text) throws CMSException
	{
		return text;
	}

	public void WfProgramFileEcho(String fileName, String text) throws CMSException
	{
		try (Writer out = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"))
		{
			out.write(text);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public void WfProgramDelay(long millis) throws CMSException
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Waits until the named file exists or the timeout (milliseconds) has passed, and answers the
	 * file's name when it appeared, null otherwise.
	 */
	public String WfProgramSemaphore(String fileName, long timeout) throws CMSException
	{
		File file = new File(fileName);
		long end = System.currentTimeMillis() + timeout;
		while (!file.exists() && System.currentTimeMillis() < end)
			WfProgramDelay(Math.min(100, Math.max(1, end - System.currentTimeMillis())));
		return file.exists() ? fileName : null;
	}

	public String WfProgramFail(String message) throws CMSException
	{
		throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this,
			SEJBMsg.getMsgObject(SEJBMsg.ERR_INVALID_FUNCTION_REQUEST, message));
	}

	public void logDebug(String message) throws CMSException
	{
		logger.debug(message);
	}

	public void expireLicenseKey(Integer node) throws CMSException
	{
		AuthUtil.resetLicenseKeyValidated();
	}

	public void unexpireLicenseKey(Integer node) throws CMSException
	{
		AuthUtil.resetLicenseKeyValidated();
	}

	public void mdbMonitorStart(ObjectId monitorId) throws CMSException
	{
		run(env -> monitor(monitorId).start(env, 0));
	}

	public void mdbMonitorStop(ObjectId monitorId) throws CMSException
	{
		run(env -> monitor(monitorId).stop(env));
	}

	public ObjectId mdbMonitorDispatch(ObjectId monitorId) throws CMSException
	{
		return call(env -> monitor(monitorId).dispatch(env));
	}

	/**
	 * The MDB monitor (of those CMSMonitors starts) with the given id.
	 */
	private MDBMonitor monitor(ObjectId monitorId) throws CMSException
	{
		MDBMonitor[] monitors = {MDBMonitorSystem.getInstance(), MDBMonitorDpEndpoint.getInstance(),
			MDBMonitorDpJob.getInstance(), MDBMonitorDpResource.getInstance(), MDBMonitorSearch.getInstance(),
			MDBMonitorArchive.getInstance(), MDBMonitorSegment.getInstance()};
		for (MDBMonitor monitor : monitors)
		{
			if (monitor.getId().equals(monitorId))
				return monitor;
		}
		throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this,
			SEJBMsg.getMsgObject(SEJBMsg.ERR_ENTITY_WITH_ID_NOT_FOUND, monitorId));
	}

	public Object reflect(Object target, String memberPath) throws CMSException
	{
		return mBm.reflect(target, memberPath);
	}
}
