/*
 * Creates the server's status monitors under a path built from one config id, and schedules and
 * routes the periodic database monitors. init builds each monitor group with the same id and then
 * passes it to AsApiMonitors. The public static fields keep the created monitors for other code to
 * update, and each is replaced whenever its builder runs again. startup schedules the five
 * database monitors with staggered delays. runMDBMonitor sends a named run to the matching
 * monitor, and isMDBMonitor tests a name against the same five.
 */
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

public class CMSMonitors
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(CMSMonitors.class);

    public static VgnFileMonitor cmsLogFile;
    
    public static VgnDateTimeMonitor cmsStartTime;

    public static VgnStringMonitor cmsVersion;

    public static VgnDateTimeMonitor cmsBuildDate;

    public static VgnCounterMonitor exportProj;

    public static VgnCounterMonitor importProj;

    public static VgnCounterMonitor exportFileItem;

    public static VgnCounterMonitor importFileItem;

    public static VgnNumberMonitor activeConnections;

    public static VgnNumberMonitor maxActiveConnections;

    public static VgnNumberMonitor openConnections;

    public static VgnDurationMonitor importBatchTime;

    /**
     * The config id is a fixed path segment, so every name built here starts with "/Vignette/vcm",
     * e.g. "/Vignette/vcm/Project/ExportProj".
     */
    private static String getCfgId()
    {
        return "/vcm";
    }

    /**
     * Joins the log directory and log name without adding a separator, so the directory value must
     * already end in one. Any failure yields null, and cmsMonitors then skips the log file
     * monitor.
     */
    private static String getLogFilename()
    {
        String filename = null;
        try
        {
            LoggingComponent logComp = (CSLocalData.getCSComp()).getLoggingComponent();
            filename = (logComp.getLogDir() + logComp.getLogName());
        }
        catch (Exception ex)
        {
            if (logger.isDebugEnabled())
                logger.debug("Exception thrown in getLogFilename.");
            filename = null;
        }

        return filename;
    }

    /**
     * With cfgId "/vcm" the counters are named "/Vignette/vcm/Project/ExportProj" and
     * "/Vignette/vcm/Project/ImportProj".
     */
    public static void projectMonitors(String cfgId)
    {
        String cmsLongName = "/Vignette" + cfgId + "/" + "Project" + "/";
        exportProj = new VgnCounterMonitor(cmsLongName + "ExportProj",
                SMonMsg.getMsgObject("21"), SMonMsg.getMsgObject("22"));

        importProj = new VgnCounterMonitor(cmsLongName + "ImportProj",
                SMonMsg.getMsgObject("23"), SMonMsg.getMsgObject("24"));
    }

    public static void fileItemMonitors(String cfgId)
    {
        String cmsLongName = "/Vignette" + cfgId + "/" + "FileItem" + "/";
        exportFileItem = new VgnCounterMonitor(cmsLongName + "ExportFileItem",
                SMonMsg.getMsgObject("25"), SMonMsg.getMsgObject("26"));
        importFileItem = new VgnCounterMonitor(cmsLongName + "ImportFileItem",
                SMonMsg.getMsgObject("25"), SMonMsg.getMsgObject("26"));
    }

    public static void serializeMonitors(String cfgId)
    {
        String cmsLongName = "/Vignette" + cfgId + "/" + "Serialization" + "/";
        importBatchTime = new VgnDurationMonitor(cmsLongName + "ImportBatchTime",
                SMonMsg.getMsgObject("21"), SMonMsg.getMsgObject("22"));
    }

    /**
     * The general server monitors sit directly under the config path with no group segment.
     */
    public static void cmsMonitors(String cfgId)
    {
        String cmsLongName = "/Vignette" + cfgId + "/";

        String filename = getLogFilename();
        
        cmsStartTime = new VgnDateTimeMonitor(cmsLongName + "VCM Server Start Time",
                SMonMsg.getMsgObject("9"), SMonMsg.getMsgObject("10"));
        
        // The start time is stamped when this method runs, so it reflects server start only if
        // init is called once at startup.
        cmsStartTime.setNow();
        
        if (logger.isDebugEnabled())
            logger.debug("Creating VgnFileMonitor for file " + filename);
        // cmsLogFile stays unset when the log name could not be resolved, so code that uses it
        // must allow for null.
        if (filename != null)
            cmsLogFile = new VgnFileMonitor(cmsLongName + "LogFileName",
                    SMonMsg.getMsgObject("7"), SMonMsg.getMsgObject("8"), filename, 25);

        VersionInfo versionInfo = VersionInfo.getInstance();
        cmsVersion = new VgnStringMonitor(cmsLongName + "cmsVersion", SMonMsg.getMsgObject("11"),
                SMonMsg.getMsgObject("12"));
        cmsVersion.setValue(versionInfo.getFullPatchVersion());

        cmsBuildDate = new VgnDateTimeMonitor(cmsLongName + "cmsBuildDate", SMonMsg
                .getMsgObject("13"), SMonMsg.getMsgObject("14"));
        cmsBuildDate.setValue(versionInfo.getBuildTime().getTime());
    }

    /**
     * The pool gauges start at zero here, and other code sets their values as connections change.
     */
    public static void connectionPoolMonitors(String cfgId)
    {
        String cmsLongName = "/Vignette" + cfgId + "/" + "ConnectionPool" + "/";
        activeConnections = new VgnNumberMonitor(cmsLongName + "ActiveConnections",
                SMonMsg.getMsgObject("15"), SMonMsg.getMsgObject("16"));
        activeConnections.setValue(0);
        maxActiveConnections = new VgnNumberMonitor(cmsLongName + "MaxActiveConnections",
                SMonMsg.getMsgObject("17"), SMonMsg.getMsgObject("18"));
        maxActiveConnections.setValue(0);
        openConnections = new VgnNumberMonitor(cmsLongName + "OpenConnections", SMonMsg
                .getMsgObject("19"), SMonMsg.getMsgObject("20"));
        openConnections.setValue(0);
    }

    /**
     * The general, project, file item, serialization and pool groups are built in turn with one
     * config id, and the app services monitors are then set up with that same id.
     */
    public static void init()
    {
        String cfgId = getCfgId();

        cmsMonitors(cfgId);
        
        projectMonitors(cfgId);
        fileItemMonitors(cfgId);
        
        serializeMonitors(cfgId);
        
        connectionPoolMonitors(cfgId);
        
        AsApiMonitors.init(cfgId);
    }
    
    /**
     * Matches against the names of the five monitors that startup schedules. A null name returns
     * false instead of throwing.
     */
    public static boolean isMDBMonitor(Environ env, String name) throws CMSException
	{
		return (name != null &&           
                (name.equals(MDBMonitorDpEndpoint.getInstance().getName()) ||
                name.equals(MDBMonitorDpJob.getInstance().getName()) ||
                name.equals(MDBMonitorDpResource.getInstance().getName()) ||
                name.equals(MDBMonitorSearch.getInstance().getName()) ||
				name.equals(MDBMonitorArchive.getInstance().getName())));
	}

	/**
	 * The delays of 10 to 50 seconds stagger the first runs. MDBMonitor.start adds the delay to
	 * the interval, so with a 300 second interval the archive monitor first runs 350 seconds from
	 * now.
	 */
	public static void startup(Environ env) throws CMSException
	{
		MDBMonitorDpEndpoint.getInstance().start(env, 10);
		
		MDBMonitorDpJob.getInstance().start(env, 20);
		
		MDBMonitorDpResource.getInstance().start(env, 30);
		
		MDBMonitorSearch.getInstance().start(env, 40);
		
		MDBMonitorArchive.getInstance().start(env, 50);
	}
    
    /**
     * In external standalone mode this clears the standalone modes, resets the configuration and
     * returns without running any monitor, so that run is skipped. An unknown name does nothing,
     * and a null name throws NullPointerException at the first equals call.
     */
    public static void runMDBMonitor(Environ env, String name) throws CMSException
    {
        if (ConfigUtil.StandaloneMode.isExternalMode())
        {
            logger.debug("runMDBMonitor waiting for appsvcs to initialize");
            ConfigUtil.clearAllStandaloneModes();
            ConfigUtil.reset();           
            return;
        }
        
        if (name.equals(MDBMonitorDpEndpoint.getInstance().getName()))
		{
			MDBMonitorDpEndpoint.getInstance().run(env);
		}
        else if (name.equals(MDBMonitorDpJob.getInstance().getName()))
		{
			MDBMonitorDpJob.getInstance().run(env);
		}
		else if (name.equals(MDBMonitorDpResource.getInstance().getName()))
		{
			MDBMonitorDpResource.getInstance().run(env);
		}
        else if (name.equals(MDBMonitorSearch.getInstance().getName()))
		{
			MDBMonitorSearch.getInstance().run(env);
		}
		else if (name.equals(MDBMonitorArchive.getInstance().getName()))
		{
			MDBMonitorArchive.getInstance().run(env);
		}

    }    
}
