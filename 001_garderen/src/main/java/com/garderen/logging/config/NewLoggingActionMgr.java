/*
 * Supplies and applies the settings of the logging configuration component. getProperties offers
 * ten properties with their defaults, with template and directory paths normalized for the
 * operating system. doConfigSpaceOperations first fills any property left null or empty with the
 * same default, logs the final values at debug level, then processes the logging_cfg.xml template
 * with this manager as the property source. The OS information comes from the agent context when
 * the three-argument constructor is used, otherwise from OSInfo.getOSInfo(), and the parent id
 * prefixes the config id.
 */
package com.garderen.logging.config;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.Priority;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;

import java.util.ArrayList;

/** Logging Action Mgr */
public class NewLoggingActionMgr extends ActionMgrBase
{
    /**
     * Static, so every instance writes its debug output through the same logger.
     */
    static ContextLogger logger = LoggingManager.getContextLogger(NewLoggingActionMgr.class.getName());

	/** Property name for the template location */
	public final static String LOG_TEMPLATE = "LogTemplate";
	/** Property name for the log level */
	public final static String LOG_LEVEL = "LogLevel";
	/** Property name for the log directory */
	public final static String LOG_DIR = "LogDir";
	/** Property name for the log size */
	public final static String LOG_SIZE = "LogSize";
	/** Property name for the backup count */
	public final static String LOG_BACKUP_COUNT = "LogBackupCount";
	/** Property for log file name */
	public final static String LOG_NAME = "LogName";
    /** Property for Apache commons logging intercept */
    public final static String COMMONS_LOG_INTERCEPT = "CommonsLogIntercept";
	/** Property name for the OS Log level */
	public final static String OS_LOG_LEVEL = "OSLogLevel";
	/** Property name for the OS Log Host */
	public final static String OS_LOG_HOST = "OSLogHost";
	/** Property name for the OS Log facility */
	public final static String OS_LOG_FACILITY = "OSLogFacility";

	/** Default log template */
	public final static String DEFAULT_LOG_TEMPLATE = 
		"#INSTALL_DIR#/adm/logging/vgnlog.xml";
	/** Default log level */
	public final static String DEFAULT_LOG_LEVEL = Priority.INFO.toString();
	/** Default log dir */
	public final static String DEFAULT_LOG_DIR = "#WORKING_DIR#/logs/";
	/** Default log size */
	public final static String DEFAULT_LOG_SIZE = "25000000";
	/** Default backup count */
	public final static String DEFAULT_LOG_BACKUP_COUNT = "10";
	/** Default Log Name */
	public final static String DEFAULT_LOG_NAME = "runtime.log";
    /** Default Commons Logger Intercept */
    public final static String DEFAULT_COMMONS_LOG_INTERCEPT = "True";
	/** Default OS Host */
	public final static String DEFAULT_OS_LOG_HOST = "localhost";
	/** Default OS Log Level */
	public final static String DEFAULT_OS_LOG_LEVEL = Priority.ERROR.toString();
	/** Default OS Log Facility */
	public final static String DEFAULT_OS_LOG_FACILITY = "user";
	
	/** The OS information for this manager */
	private OSInfo mOSInfo = null;
	/** The parent for these properties */
	private String mParentId = null;
	
	/** Template file location */
	private static final String TEMPLATE =
		"/com/garderen/logging/config/logging_cfg.xml";

	/**
	 * Constructor for the logging action manager
	 */
	public NewLoggingActionMgr()
	{
	    // Leaves mOSInfo and mParentId null: getOSInfo then falls back to OSInfo.getOSInfo(), and
	    // getParentId returns null until setParentId is called.
	    super();
	}
	
    public NewLoggingActionMgr(IAgentContext agentContext, IActionMgrEnv env, String parentConfigId)
    throws ConfigException
    {
        super(env);
        // The agent context's OS information is kept so that every path normalization in this
        // manager uses it.
        mOSInfo = agentContext.getOSInfo();
        mParentId = parentConfigId;
    }

	/**
	 * Method used to get the OS information for this action manager
	 * @return OSInfo Operating system information
	 */
	private OSInfo getOSInfo()
	{
		// The choice is made on every call, so a manager without OS info never stores the fallback
		// and asks OSInfo.getOSInfo() again each time.
		if (mOSInfo == null)
		{
			return OSInfo.getOSInfo();
		}
		else
		{
			return mOSInfo;
		}
	}
	
    /**
     * @see com.garderen.config.client.mgr.IActionMgr#getProperties()
     */
    @Override
    public ConfigProperty[] getProperties()
    {
        // The ten properties are added in a fixed order, and only the template and directory
        // values pass through getNormalizedPath; the rest are the raw default strings, for example
        // "25000000" for the size and "10" for the backup count.
        ArrayList list = new ArrayList();

        ConfigProperty prop = new ConfigProperty(LOG_TEMPLATE);
        // Normalizing here gives the same value setProperties writes for a blank template, so
        // offered defaults and applied defaults agree.
        prop.setValue(getOSInfo().getNormalizedPath(DEFAULT_LOG_TEMPLATE));
        list.add(prop);

        prop = new ConfigProperty(LOG_LEVEL);
        prop.setValue(DEFAULT_LOG_LEVEL);
        list.add(prop);

        prop = new ConfigProperty(LOG_DIR);
        prop.setValue(getOSInfo().getNormalizedPath(DEFAULT_LOG_DIR));
        list.add(prop);

        prop = new ConfigProperty(LOG_SIZE);
        prop.setValue(DEFAULT_LOG_SIZE);
        list.add(prop);

        prop = new ConfigProperty(LOG_BACKUP_COUNT);
        prop.setValue(DEFAULT_LOG_BACKUP_COUNT);
        list.add(prop);
        
        prop = new ConfigProperty(LOG_NAME);
        prop.setValue(DEFAULT_LOG_NAME);
        list.add(prop);
        
        prop = new ConfigProperty(COMMONS_LOG_INTERCEPT);
        prop.setValue(DEFAULT_COMMONS_LOG_INTERCEPT);
        list.add(prop);

        prop = new ConfigProperty(OS_LOG_LEVEL);
        prop.setValue(DEFAULT_OS_LOG_LEVEL);
        list.add(prop);
        
        prop = new ConfigProperty(OS_LOG_HOST);
        prop.setValue(DEFAULT_OS_LOG_HOST);
        list.add(prop);
        
        prop = new ConfigProperty(OS_LOG_FACILITY);
        prop.setValue(DEFAULT_OS_LOG_FACILITY);
        list.add(prop);

        // Passing a correctly sized array lets toArray fill and return that same array, so the
        // cast holds.
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        return (ConfigProperty[]) list.toArray(propArray);
    }
    
    @Override
    public ConfigStatus validateProperties()
    {
        // Returns OK for any values; no property is checked here.
        return ConfigStatus.getOK();
    }

    @Override
    public ActionStepMgr getActionStepMgr()
    {
        // No step manager and no component updates are supplied by this manager.
        return null;
    }

    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

	/**
	 * @see com.garderen.config.client.mgr.IActionMgr#getTemplateNames()
	 */
	@Override
	public String[] getTemplateNames()
	{
		// One template only, the same path that doConfigSpaceOperations processes.
		String[] templates = new String[1];
		templates[0] = TEMPLATE;
		return templates;
	}
	
	/**
	 * Method used to get the stored parent id
	 * @return String Parent config id
	 */
	public String getParentId()
	{
		return mParentId;
	}
	
	/**
	 * Method used to set the parent id
	 * @param configId Id to set
	 */
	public void setParentId(String configId)
	{
		// Changing it changes the id that getConfigId builds on its next call.
		mParentId = configId;
	}
	
    /**
     * @see com.garderen.config.client.mgr.IActionMgr#getConfigId()
     */
    public String getConfigId()
    {
        // For parent id "cs1" this returns "cs1/common.logging", the name LoggingCompMgr reports.
        return getParentId() + "/" + "common.logging";
    }
    
    private void setProperties() throws ConfigException
    {
        // Each property is replaced only when null or empty, so any value already set, even one
        // like "0", is kept; the defaults mirror getProperties, including path normalization for
        // the template and the log directory.
        String value = getPropertyValue(LOG_TEMPLATE);
        if (value == null || value.length() == 0)
        {
            setPropertyValue(LOG_TEMPLATE, getOSInfo().getNormalizedPath(DEFAULT_LOG_TEMPLATE));
        }
        
        value = getPropertyValue(LOG_LEVEL);
        if (value == null || value.length() == 0)
        {
            setPropertyValue(LOG_LEVEL, DEFAULT_LOG_LEVEL);
        }
        
       value = getPropertyValue(LOG_DIR);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(LOG_DIR, getOSInfo().getNormalizedPath(DEFAULT_LOG_DIR));
       }
       
       value = getPropertyValue(LOG_SIZE);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(LOG_SIZE, DEFAULT_LOG_SIZE);
       }
       
       value = getPropertyValue(LOG_BACKUP_COUNT);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(LOG_BACKUP_COUNT, DEFAULT_LOG_BACKUP_COUNT);
       }
       
       value = getPropertyValue(LOG_NAME);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(LOG_NAME, DEFAULT_LOG_NAME);
       }
       
       // The intercept default is the string "True", stored exactly as given.
       value = getPropertyValue(COMMONS_LOG_INTERCEPT);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(COMMONS_LOG_INTERCEPT, DEFAULT_COMMONS_LOG_INTERCEPT);
       }
       
       value = getPropertyValue(OS_LOG_LEVEL);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(OS_LOG_LEVEL, DEFAULT_OS_LOG_LEVEL);
       }

       value = getPropertyValue(OS_LOG_HOST);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(OS_LOG_HOST, DEFAULT_OS_LOG_HOST);
       }

       value = getPropertyValue(OS_LOG_FACILITY);
       if (value == null || value.length() == 0)
       {
           setPropertyValue(OS_LOG_FACILITY, DEFAULT_OS_LOG_FACILITY);
       }
    }
	/**
	 * @see com.garderen.config.client.mgr.IActionMgr#doConfigSpaceOperations()
	 */
	public ConfigStatus doConfigSpaceOperations()
		throws ConfigException
	{
	    // Defaults are filled first so the debug output and the template both see final, non-empty
	    // values.
	    setProperties();
	    
	    if (logger.isDebugEnabled())
		{
			logger.debug("Logging component, parent id: " + getParentId());
			logger.debug("Logging component, template: " + 
				getPropertyValue(LOG_TEMPLATE));
			logger.debug("Logging component, level: " + 
				getPropertyValue(LOG_LEVEL));
			logger.debug("Logging component, dir: " +
				getPropertyValue(LOG_DIR));
			logger.debug("Logging component, size: " +
				getPropertyValue(LOG_SIZE));
			logger.debug("Logging component, backup count: " +
				getPropertyValue(LOG_BACKUP_COUNT));
			logger.debug("Logging component, name: " +
				getPropertyValue(LOG_NAME));
            logger.debug("Logging component, commons log intercept: " +
                getPropertyValue(COMMONS_LOG_INTERCEPT));
			logger.debug("Logging component, OS level: " +
				getPropertyValue(OS_LOG_LEVEL));
			logger.debug("Logging component, OS host: " +
				getPropertyValue(OS_LOG_HOST));
			logger.debug("Logging component, OS facility: " +
				getPropertyValue(OS_LOG_FACILITY));
		}
		// processTemplate receives this manager, and the status of its result is returned as it
		// is; a ConfigException from setProperties or the template step propagates to the caller.
		return getTemplateOps().processTemplate(TEMPLATE, this).getConfigStatus();
	}

}
