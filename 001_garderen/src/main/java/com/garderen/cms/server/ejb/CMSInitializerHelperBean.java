package com.garderen.cms.server.ejb;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.AutoPublisherDao;
import com.garderen.as.server.persist.dao.SwitchDao;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ICMSInitializerHelper;
import com.garderen.cms.client.ejb.ICMSInitializerHelperLocal;
import com.garderen.cms.client.ejb.ICMSInitializerHelperRemote;
import com.garderen.cms.endpoints.auto.AutoJobProcessor;
import com.garderen.cms.server.bm.EPFactory;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.XMLTableSetCache;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.CMSMonitors;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectGroupDb;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.EpInfoCache;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.objdata.StageIdMap;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.config.MonitorTypeComponent;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Brings the content engine's in-memory state up: registers its shared caches with the "VCM"
 * cache manager (the classes' own register calls, which nothing else makes) and the system object
 * types; on an installed catalog it also fills the object-group query cache and the endpoint
 * cache and restarts the scheduled operations' timers (SchedOpDb.init runs only on an installed
 * system), the auto jobs' timer (AutoJobProcessor), the workflow engine (WfEngine.startup, which
 * initialises and starts it through its adapter) and, where the application services' monitor
 * node (common.monitor) enables monitors, the MDB monitors' timers (CMSMonitors.startup). InstallOpsBm runs the same steps on its own
 * Environ right after it has created the catalog (postInstallInitialize).
 */
@Stateless(name = ICMSInitializerHelper.MAPPED_NAME)
@Remote(ICMSInitializerHelperRemote.class)
@Local(ICMSInitializerHelperLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class CMSInitializerHelperBean extends CMSSessionBean
	implements ICMSInitializerHelper, ICMSInitializerHelperLocal, ICMSInitializerHelperRemote
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSInitializerHelperBean.class);

	/**
	 * The auto jobs' timer: its interval in milliseconds and the most ready auto jobs it hands on each
	 * interval (the code fixes neither; chosen).
	 */
	static final long AUTOJOB_INTERVAL = 5000L;
	static final int AUTOJOB_MAX_JOBS = 10;

	public void initialize() throws CMSException
	{
		run(env -> {
			registerCaches();
			if (InstallDao.isInstalled(env))
				postInstallInitialize(env);
		});
	}

	/**
	 * Registers the content engine's caches, the deployment switches' and auto publishers' caches and the
	 * system object types in memory; touches no table.
	 */
	public static void registerCaches()
	{
		new CMSObjectDeploymentTypeMap();
		new CMSObjectGroupDb();
		new RecordSourceDb();
		XMLTableSetCache.registerCache();
		EPFactory.registerCache();
		EpInfoCache.registerCache();
		StageIdMap.registerCache();
		CMSObjectTypeMap.registerSystemTypes();
		SwitchDao.Cache.register();
		AutoPublisherDao.Cache.register();
	}

	public void postInstallInitialize(Environ env) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug("postInstallInitialize()");
		try
		{
			registerCaches();
			CMSObjectGroupDb.init(env);
			EpInfoCache.init(env);
			SchedOpDb.init(env);
			JobEngineUtil.setEnabled();
			AutoJobProcessor.restart(AUTOJOB_INTERVAL, AUTOJOB_MAX_JOBS);
			WfEngine.startup(env);
			if (((MonitorTypeComponent) ConfigUtil.getASMonitorTypeComponent().getRealComp()).IsMonitorsEnabled())
				CMSMonitors.startup(env);
		}
		catch (CMSException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}
}
