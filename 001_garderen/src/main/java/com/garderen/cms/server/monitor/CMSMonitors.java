package com.garderen.cms.server.monitor;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.server.common.CSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDateTimeMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnFileMonitor;
import com.garderen.monitor.VgnNumberMonitor;
import com.garderen.monitor.VgnStringMonitor;
import com.garderen.util.VersionInfo;

/**
 * This class contains the definitions and management for the interesting monitor
 * variables for CMS
 */
public class CMSMonitors {

	private static final ContextLogger logger = LoggingManager
		.getContextLogger(CMSMonitors.class);

	// The log file
	public static VgnFileMonitor cmsLogFile;

	// Server startup time
	public static VgnDateTimeMonitor cmsStartTime;

	// Version information
	public static VgnStringMonitor cmsVersion;
	public static VgnDateTimeMonitor cmsBuildDate;

	// Project Monitors
	public static VgnCounterMonitor exportProj;
	public static VgnCounterMonitor importProj;

	// File item monitors
	public static VgnCounterMonitor exportFileItem;
	public static VgnCounterMonitor importFileItem;

	// Connection Pool monitors
	public static VgnNumberMonitor activeConnections;
	public static VgnNumberMonitor maxActiveConnections;
	public static VgnNumberMonitor openConnections;

	// Batch serialization monitors
	public static VgnDurationMonitor importBatchTime;
	
	/**
	 * Every monitor group path starts with "/Vignette" plus this id, e.g.
	 * "/Vignette/vcm/Project/ExportProj".
	 */
	private static String getCfgId() {
		return "/vcm";
	}
	
	/*
	 * Get the filename of the CMS log file
	 */
	private static String getLogFilename() {
		// Returns null on any failure. cmsMonitors then skips the log file monitor instead of
		// failing init.
		String filename = null;
		try {
			LoggingComponent logComp = CSLocalData.getCSComp().getLoggingComponent();
			// No separator is inserted, so the directory string must already end with one.
			filename = logComp.getLogDir() + logComp.getLogName();
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception thrown in getLogFilename.");
			}
			filename = null;
		}
		
		return filename;
	}
	
	/**
	 * Build project monitors
	 * 
	 * @param cfgId
	 */
	public static void projectMonitors(String cfgId) {
		String projectGroup = "/Vignette" + cfgId + "/" +
								"Project" + "/";
				
		exportProj = new VgnCounterMonitor(projectGroup + "ExportProj", 
											SMonMsg.getMsgObject("21"),
											SMonMsg.getMsgObject("22"));
		
		importProj = new VgnCounterMonitor(projectGroup + "ImportProj", 
											SMonMsg.getMsgObject("23"),
											SMonMsg.getMsgObject("24"));
	}
	
	/**
	 * Build file item monitors
	 * 
	 * @param cfgId
	 */
	public static void fileItemMonitors(String cfgId) {
		String fileGroup = "/Vignette" + cfgId + "/" + 
							"FileItem" + "/";
				
		exportFileItem = new VgnCounterMonitor(fileGroup + "ExportFileItem", 
											SMonMsg.getMsgObject("25"),
											SMonMsg.getMsgObject("26"));
		
		importFileItem = new VgnCounterMonitor(fileGroup + "ImportFileItem", 
											SMonMsg.getMsgObject("25"),
											SMonMsg.getMsgObject("26"));
	}
	
	/**
	 * Build serialization monitors
	 * 
	 * @param cfgId
	 */
	public static void serializeMonitors(String cfgId) {
		String serGroup = "/Vignette" + cfgId + "/" +
							"Serialization" + "/";
							
		importBatchTime = new VgnDurationMonitor(serGroup + "ImportBatchTime",
						SMonMsg.getMsgObject("21"),
						SMonMsg.getMsgObject("22"));
	}

	/**
	 * Build the standard CMS monitors. These monitors are the start time,
	 * log file and version information for CMS.
	 * 
	 * @param cfgId
	 */
	public static void cmsMonitors(String cfgId) {		
		// Build the group name for the configuration info
		String cmsGroup = "/Vignette" + cfgId + "/";
			
		// Read before any monitor is built, because the file monitor is created only when this is
		// non-null.
		String filename = getLogFilename();
		
		cmsStartTime = new VgnDateTimeMonitor(cmsGroup + "VCM Server Start Time", 
										SMonMsg.getMsgObject("9"), 
										SMonMsg.getMsgObject("10"));
		
		// Set the timestamp
		cmsStartTime.setNow();
		
		if (logger.isDebugEnabled()) {
			logger.debug("Creating VgnFileMonitor for file " + filename);
		}
		
		// When the filename is unknown, cmsLogFile is not assigned, so readers of it must allow
		// null.
		if (filename != null) {
			cmsLogFile = new VgnFileMonitor(cmsGroup + "LogFileName", 
											SMonMsg.getMsgObject("7"), 
											SMonMsg.getMsgObject("8"), 
											filename, 
											25);
		}
		
		// Version information
		VersionInfo versionInfo = VersionInfo.getInstance();
		
		cmsVersion = new VgnStringMonitor(cmsGroup + "cmsVersion", 
										SMonMsg.getMsgObject("11"), 
										SMonMsg.getMsgObject("12"));
		
		cmsVersion.setValue(versionInfo.getFullPatchVersion());
		
		cmsBuildDate = new VgnDateTimeMonitor(cmsGroup + "cmsBuildDate", 
										SMonMsg.getMsgObject("13"), 
										SMonMsg.getMsgObject("14"));

		cmsBuildDate.setValue(versionInfo.getBuildTime().getTime());
	}

	/**
	 * Build the Connection pool monitors.
	 * 
	 * @param cfgId
	 */
	public static void connectionPoolMonitors(String cfgId) {
		// Build the group name for the configuration info
		String poolGroup = "/Vignette" + cfgId + "/" +
							"ConnectionPool" + "/";
				
		activeConnections = new VgnNumberMonitor(poolGroup + "ActiveConnections", 
											SMonMsg.getMsgObject("15"),
											SMonMsg.getMsgObject("16"));
			
		// Seeded with 0 so the pool monitors read zero rather than unset until the pool reports
		// values.
		activeConnections.setValue(0);
		
		maxActiveConnections = new VgnNumberMonitor(poolGroup + "MaxActiveConnections",
												SMonMsg.getMsgObject("17"),
												SMonMsg.getMsgObject("18"));
		
		maxActiveConnections.setValue(0);
			
		openConnections = new VgnNumberMonitor(poolGroup + "OpenConnections", 
											SMonMsg.getMsgObject("19"),
											SMonMsg.getMsgObject("20"));

		openConnections.setValue(0);
	}

	/**
	 * Rebuilds and reassigns every static monitor on each call. AsApiMonitors is given the same
	 * id, so its groups sit under the same "/Vignette/vcm" root.
	 */
	public static void init() {
		String cfgId = CMSMonitors.getCfgId();
		
		cmsMonitors(cfgId);
		
		projectMonitors(cfgId);
		
		fileItemMonitors(cfgId);
		
		serializeMonitors(cfgId);
		
		connectionPoolMonitors(cfgId);

		AsApiMonitors.init(cfgId);
	}

	/**
	 * Test if an MDB is an MDBMonitor.
	 */
	public static boolean isMDBMonitor(Environ env, String name) throws CMSException {
		// A null name yields false. A new monitor must be listed here, in startup and in
		// runMDBMonitor.
		return name != null && (name.equals(MDBMonitorSystem.getInstance().getName())
				|| name.equals(MDBMonitorDpEndpoint.getInstance().getName())
				|| name.equals(MDBMonitorDpJob.getInstance().getName())
				|| name.equals(MDBMonitorDpResource.getInstance().getName())
				|| name.equals(MDBMonitorSearch.getInstance().getName())
				|| name.equals(MDBMonitorArchive.getInstance().getName())
				|| name.equals(MDBMonitorSegment.getInstance().getName()));
	}

	/**
	 * Starts all the MDB timers, replacing any that already exist.
	 * 
	 * @param env The environment
	 * @throws CMSException
	 */
	public static void startup(Environ env) throws CMSException {
		// Delays step by 5 seconds so the first runs are staggered. Each first run fires after
		// interval plus delay, e.g. an interval of 60 with delay 10 fires after 70 seconds.
		MDBMonitorSystem.getInstance().start(env, 10);
		MDBMonitorDpEndpoint.getInstance().start(env, 15);
		MDBMonitorDpJob.getInstance().start(env, 20);
		MDBMonitorDpResource.getInstance().start(env, 25);
		MDBMonitorSearch.getInstance().start(env, 30);
		MDBMonitorArchive.getInstance().start(env, 35);
		MDBMonitorSegment.getInstance().start(env, 40);
	}

	/**
	 * Run a particular MDB monitor.
	 * 
	 * @param env The environment
	 * @param name The type of MDBMonitor
	 * @throws CMSException
	 */
	public static void runMDBMonitor(Environ env, String name) throws CMSException {
		/* verify appSvcs components created for the timers to fire off. */
		if ( ConfigUtil.StandaloneMode.isExternalMode() ) {
			// In external standalone mode this firing does no monitoring. The modes are cleared
			// and the config reset before returning.
			logger.debug("runMDBMonitor waiting for appsvcs to initialize");
			
			ConfigUtil.clearAllStandaloneModes();
			ConfigUtil.reset();
			return;
		}
		
		// Unlike isMDBMonitor, a null name throws here. An unmatched name is ignored.
		if (name.equals(MDBMonitorSystem.getInstance().getName())) {
			MDBMonitorSystem.getInstance().run(env);
		} else if (name.equals(MDBMonitorDpEndpoint.getInstance().getName())) {
			MDBMonitorDpEndpoint.getInstance().run(env);
		} else if (name.equals(MDBMonitorDpJob.getInstance().getName())) {
			MDBMonitorDpJob.getInstance().run(env);
		} else if (name.equals(MDBMonitorDpResource.getInstance().getName())) {
			MDBMonitorDpResource.getInstance().run(env);
		} else if (name.equals(MDBMonitorSearch.getInstance().getName())) {
			MDBMonitorSearch.getInstance().run(env);
		} else if (name.equals(MDBMonitorArchive.getInstance().getName())) {
			MDBMonitorArchive.getInstance().run(env);
		} else if (name.equals(MDBMonitorSegment.getInstance().getName())) {
			MDBMonitorSegment.getInstance().run(env);
		}
	}
}
