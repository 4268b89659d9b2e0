package com.garderen.as.config;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.common.CacheLevelEnum;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.javabean.IManagedObjectResolver;
import com.garderen.as.client.javabean.StandardManagedObjectResolver;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.CastorComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.EventLoggingComponent;
import com.garderen.as.config.component.JDBCComponent;
import com.garderen.as.config.component.MimeTypeComponent;
import com.garderen.as.config.component.MonitorTypeComponent;
import com.garderen.as.config.component.PluggableComponent;
import com.garderen.as.config.component.PublishingComponent;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.config.component.ServiceProviderComponent;
import com.garderen.as.config.component.ServiceProviderRegistryComponent;
import com.garderen.as.config.component.TaxonomyComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.as.config.component.WorkflowComponent;
import com.garderen.as.config.component.WorkflowUIComponent;
import com.garderen.as.server.persist.AsObjectSqlQueryBase;
import com.garderen.as.server.persist.dao.JDODAOPersistor;
import com.garderen.authn.LoginMgr;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.cms.client.ejb.IWfOpsRemote;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.EpOps;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.PathPrefixComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.SpyConnection;
import com.garderen.dbms.VgnConnectionPool;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.LoggingConfigUtils;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileInputStream;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class provides useful constants and static methods for accessing the
 * AppServices configuration and providing connections.
 *
 */

public class ConfigUtil
{
	// PRIVATE STATIC FIELDS ==================================================================
	
	private static final ContextLogger log = LoggingManager.getContextLogger(ConfigUtil.class);

	// TODO - Define resource bundle constants within the context of the component with which they are associated
	private static final String VGNCFG_RESOURCE_BUNDLE = "vgncfg";
	private static final String VGNCDA_RESOURCE_BUNDLE = "vgn_cda";

	// TODO - Refine this unfortunate dependency on a particular properties file name
	private static final String VGNCFG_PROPFILE = "vgncfg.properties";
	// TODO - Standardize on the name of the properties provided within the vgncfg resource bundle
	private static final String CONFIGFILE_PROP = "vignette.as.configFile";
	private static final String CONFIGID_PROP = "vignette.as.configId";
	private static final String VGN_WORKING_DIR = "com.garderen.workingDir";

	/**
	 * Bits of the standalone modes currently set.
	 */
	private static BitSet mStandaloneMode = new BitSet(StandaloneMode.MAX_MODE_TYPES);

	//Used when running in VCM's EJBs to determine whether running inside vcm application or not
	private static boolean insideVCMEAR = false;
	
	/**
	 * AppSvcs Component that is stylistically consistent with the others for common reference points.
	 */
	private static AppSvcsComponent _appSvcsComponent = null;

	/**
	 * Static initializers run in textual order. This block uses log, mStandaloneMode and
	 * _appSvcsComponent, which are declared above it and must stay there. Fields declared further
	 * down with their own initializers, such as _listener and isCDAValue, are assigned after this
	 * block runs and replace whatever it stored in them.
	 */
	static
	{
		// A missing configuration does not fail class loading. Discovery marks EXTERNAL mode, and
		// later accessors retry through assertNotExternalStandaloneMode.
		try
		{
			setAppSvcsComponent(findAppSvcsComponent());
		} 
		catch(ConfigException ignore) {}	
		
		try
		{
			// Only the presence of the class matters. Class.forName either returns a non-null
			// Class or throws, so the comparison is true whenever it is reached.
			insideVCMEAR = Class.forName("com.garderen.internal.ejb.InVCMEJBContainer") != null;
		}
		catch (ClassNotFoundException e)
		{
			insideVCMEAR = false;			
		}
		catch (Exception e)
		{
			log.debug(e.getMessage(), e);
			insideVCMEAR = false;			
		}
		
		if (insideVCMEAR)
		{
			log.info("running inside the VCM EJB container.");
		}
		else
		{
			log.info("running outside the VCM EJB container.");		
		}
	}

	/**
	 * Used to establish the appsvcs component reference and get a
	 * reference after null due to a standalone mode transition.
	 */
	private static AppSvcsComponent getAppSvcsComponent() throws ConfigException
	{
		// Retries discovery after a failure or after the component was dropped. Can still return
		// null when no configuration is found.
		if (_appSvcsComponent == null)
		{
			setAppSvcsComponent(findAppSvcsComponent());
		}
		
		return _appSvcsComponent;
	}

	/**
	 * Used to set the appsvcs configuration to a null or non-null
	 * value as necessary if standalone mode is external. Adds
	 * the configuration component listener.
	 */
	private static void setAppSvcsComponent(AppSvcsComponent appSvcsComponent) throws ConfigException
	{
		// Standalone external mode, close the config

		if (_appSvcsComponent != null && appSvcsComponent == null)
		{
			// Reached when discovery fails after a component was installed, as in reset(). The
			// current component is closed before it is dropped, so later accessors rediscover
			// instead of using it.
			_appSvcsComponent.close();
			_appSvcsComponent = null;
		}
		
		// From standalone external to null standalone mode
		else if (_appSvcsComponent == null && appSvcsComponent != null)
		{
			// The listener is added only here, when a component first becomes current. The replace
			// branch below keeps the same object, so the listener is never registered twice.
			_appSvcsComponent = appSvcsComponent;
			_appSvcsComponent.addConfigSpaceComponentListener(getListener());
		}

		// Established mode for config has changed
		else if (_appSvcsComponent != null && appSvcsComponent != null)
		{
			// Copy the new content into the existing configuration space
			ConfigSpaceLocal oldConfigSpace = (ConfigSpaceLocal) _appSvcsComponent.getIConfigSpace();
			ConfigSpaceLocal newConfigSpace = (ConfigSpaceLocal) appSvcsComponent.getIConfigSpace();
			// Copying into the existing space, instead of swapping objects, keeps the listener
			// registered earlier attached and lets holders of the current component see the new
			// values. Two null arguments match no branch and leave state unchanged.
			oldConfigSpace.reset(newConfigSpace);
		}
	}

	/**
	 * Returns the root AppSvcs configuration component of a valid configuration
	 * if not running in standalone external mode. Throws an exception if running
	 * in this mode.
	 * 
	 * @throws ConfigException if a valid config is not available.
	 */
	public static AppSvcsComponent getASComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getAppSvcsComponent();
	}
	
	/**
	 * Returns a listener that responds to events free floating. Doing this as a static member 
	 * of this class enables aspects of this class (config) to remain bound to the lifecycle of a 
	 * JVM and not the AppSvcsComponent.
	 */
	private static ConfigSpaceLocalVarListener _listener = null;
	private static ConfigSpaceLocalVarListener getListener()
	{
		if (_listener == null)
		{
			_listener = new ConfigSpaceLocalVarListener()
			{
				public boolean onConfigSpaceVarChange(ConfigSpaceLocal src, ConfigVariable var)
				{
					// Any configuration variable change drops every cached value in this class, so
					// the next accessor reads the configuration again.
					resetLocals();
					
					return true;
				}

				public String toString() 
				{
					return ConfigUtil.class.getName(); 
				}		
			};
		}
		
		return _listener;
	}
	
	/**
	 * EXPLICIT comes from initialize(path, id) and marks INTERNAL standalone mode on success.
	 * IMPLICIT comes from discovery and leaves INTERNAL as it was.
	 */
	private enum InitMode
	{
		EXPLICIT,
		IMPLICIT;
	}
	
	public static class StandaloneMode
	{
		// Hard code, change these two info if adding new items
		
		private static int MAX_MODE_TYPES = 2;
		/**
		 * Mode types are bit indexes into mStandaloneMode and must stay below MAX_MODE_TYPES.
		 */
		private static final int   INTERNAL_STANDALONE_MODE_TYPE = 0;
		private static final String INTERNAL_STANDALONE_MODE_STR = "INTERNAL";
		private static final int   EXTERNAL_STANDALONE_MODE_TYPE = 1;
		private static final String EXTERNAL_STANDALONE_MODE_STR = "EXTERNAL";

		/**
		 * Kept private, so code outside this class can pass only EXTERNAL to clearStandaloneMode.
		 * INTERNAL is set only by an explicit initialize and cleared only through
		 * clearAllStandaloneModes.
		 */
		private static final StandaloneMode INTERNAL = new StandaloneMode(INTERNAL_STANDALONE_MODE_TYPE, INTERNAL_STANDALONE_MODE_STR);	
		
		// Service consumers may not change the mode
		public static final StandaloneMode EXTERNAL = new StandaloneMode(EXTERNAL_STANDALONE_MODE_TYPE, EXTERNAL_STANDALONE_MODE_STR);							

		/**
		 * Must stay below INTERNAL and EXTERNAL. Static initialization is textual, so declaring it
		 * earlier would store null values in the map.
		 */
		private static final HashMap memberMap = init();
		
		private static HashMap init()
		{
			HashMap members = new HashMap(MAX_MODE_TYPES);
			
			members.put(INTERNAL_STANDALONE_MODE_STR, INTERNAL);
			members.put(EXTERNAL_STANDALONE_MODE_STR, EXTERNAL);
			
			return members;					
		}		
				
		private int    modeType = -1;
		private String modeStr  = null;	
		
		private StandaloneMode(int modeType, String modeStr)
		{
			this.modeType = modeType;
			this.modeStr  = modeStr;
		}
		
		private int getModeType()
		{
			return this.modeType;
		}
		
		private String getModeStr()
		{
			return this.modeStr;
		}
		
		public static boolean isInternalMode()
		{
			return mStandaloneMode.get(INTERNAL.getModeType());
		}
		
		public static boolean isExternalMode()
		{
			return mStandaloneMode.get(EXTERNAL.getModeType());
		}
	}

	/**
	 * Do not allow unnatural acts.
	 */
	private ConfigUtil() {}

	/**
	 * Returns the appsvcs configuration found in a configuration file given a configuration id.
	 * 
	 * @param initMode - indicates whether initialization is being done explicitly or implicitly
	 * @param configPath - absolute path of the configuration file that contains the configuration id.
	 * @param configId - unique configuration id within the configuration file that defines the configuration.
	 * @return the configuration.
	 * @throws ConfigException
	 */
	private static AppSvcsComponent getComponent(InitMode initMode, String configPath, String configId)
		throws ConfigException
	{
		// If the log manager is initialized then use it
		
		boolean logMgrInitialized = ContextLogger.isInitialized();
		
		if (logMgrInitialized && log.isTraceEnabled())
		{
			log.trace(ConfigMsg.getMsgObject("114",configPath));	
			log.trace(ConfigMsg.getMsgObject("115",configId));	
		}

		try
		{
			// Validate the parameters to make sure they are not null,
			// and set the mode to standalone external if they are not.
			
			validate(configPath, configId, true);

			// Create the configuration and pass it to an AppSvcsComponent
			
			ConfigSpaceLocal csLocal = new ConfigSpaceLocal(configPath);
			CSLocalInfo csLocalInfo = new CSLocalInfo(csLocal, configId);
	
			AppSvcsComponent appSvcsComp = new AppSvcsComponent(configId,
				csLocalInfo.getConfigSpace());
			
			// Now that the backing store is setup, set the mode to Standalone Internal.
			
			clearStandaloneMode(StandaloneMode.EXTERNAL);
			// EXTERNAL is cleared only after the component has been built. If any step above
			// fails, initFailure sets EXTERNAL instead.
			if(initMode.equals(InitMode.EXPLICIT)) setStandaloneMode(StandaloneMode.INTERNAL);
			
			log.info(ConfigMsg.getMsgObject("119"));		
			
			// Return the good stuff
			
			return appSvcsComp;
		}
		catch (ConfigException ce)
		{
			// Any configuration failure, including a null or empty argument, marks EXTERNAL
			// standalone mode before the exception reaches the caller.
			initFailure(ce.getMsgObject());
			throw ce;
		}
	}

	/**
	 * Make sure our command line parameters are valid.
	 * @param configPath The absolute path to the configuration definition.
	 * @param configId The unique config id within the configuration definition.
	 * @param throwException if true will throw an exception if the configPath or configId is invalid
	 * @return true if the all params are valid, else false
	 * @throws ConfigException if throwException is true and either configPath or configId is invalid
	 */
	private static boolean validate(String configPath, String configId, boolean throwException)
		throws ConfigException
	{
		// Check to see if the config path and the config id are not empty
		
		boolean configPathValid = configPath != null && configPath.length() > 0;
		
		// Empty strings count as missing, the same as null. With throwException false the method
		// only reports, so discovery can fall through to the next source.
		if (!configPathValid && throwException)
		{
			MsgObject msg = ConfigMsg.getMsgObject("2", configPath);
			throw ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, ConfigUtil.class, msg);
		}
			
		
		boolean configIdValid = configId != null && configId.length() > 0;
		
		if (!configIdValid && throwException)
		{
			MsgObject msg = ConfigMsg.getMsgObject("3", configId);
			throw ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, ConfigUtil.class, msg);
		}	
			
		return configPathValid && configIdValid;
	}
	
	/**
	 * Clears the standalone mode indicator.
	 */
	public static void clearStandaloneMode(StandaloneMode standaloneMode)
	{
		mStandaloneMode.clear(standaloneMode.getModeType());
		if (ContextLogger.isInitialized() && log.isDebugEnabled())
		{
			log.debug(ConfigMsg.getMsgObject("113",standaloneMode.getModeStr()));
		}
	}
	
	/**
	 * Clears all standalone mode inidicators.
	 */
	public static void clearAllStandaloneModes()
	{
		// Iterates the registry rather than the BitSet. A mode added to StandaloneMode must also
		// be put in memberMap to be cleared here.
		Iterator iterator = StandaloneMode.memberMap.keySet().iterator();
		while(iterator.hasNext())
		{
			String key = (String)iterator.next();
			StandaloneMode standaloneMode = 
				(StandaloneMode)StandaloneMode.memberMap.get(key);								
			clearStandaloneMode(standaloneMode);
		}
	}
	
	/**
	 * Sets the standalone mode indicator.
	 */
	private static void setStandaloneMode(StandaloneMode standaloneMode)
	{
		mStandaloneMode.set(standaloneMode.getModeType());
		if (ContextLogger.isInitialized() && log.isDebugEnabled())
		{
			log.debug(ConfigMsg.getMsgObject("112",standaloneMode.getModeStr()));
		}
	}

	/**
	 * Sets the standalone mode to external when not properly configured and 
	 * reports the failure appropriately whether the log manage is initialized
	 * or not.
	 */
	private static void initFailure(MsgObject msg)
	{
		// Called on every failed configuration attempt. The warning is skipped when logging is not
		// yet initialized, so early failures leave no log entry.
		setStandaloneMode(StandaloneMode.EXTERNAL);
		
		if (ContextLogger.isInitialized() && log.isWarnEnabled())
		{
			log.warn(msg);
		}
	}

	/**
	 * Looks for configFile and configId in this order: the vgncfg resource bundle on the
	 * classpath, vgncfg.properties in the working directory, then conf/vgncfg.properties under it.
	 * The first source giving both values non-empty wins. A later source is read only if the
	 * earlier pair fails validation. Returns null and marks EXTERNAL when no source does.
	 */
	private static AppSvcsComponent findAppSvcsComponent() throws ConfigException
	{
		// If the log manager is initialized then use it.
		
		boolean logMgrInitialized = ContextLogger.isInitialized();
		boolean traceEnabled = logMgrInitialized && log.isTraceEnabled();
		boolean debugEnabled = logMgrInitialized && log.isDebugEnabled();
		boolean warnEnabled = logMgrInitialized && log.isWarnEnabled();
		
		if (traceEnabled)
		{
			log.trace(ConfigMsg.getMsgObject("107"));
			log.trace(ConfigMsg.getMsgObject("108", InitMode.IMPLICIT));
		}
		
		// Variables to store the configuration parameters temporarily.

		String configPath = null;
		String configId = null;

		// First option look to see if the configuration bundle is defined.
		
		if (traceEnabled)
		{
			log.trace("Searching resource " + VGNCFG_RESOURCE_BUNDLE);
		}
		
		try
		{
			ResourceBundle rb = ResourceBundle.getBundle(VGNCFG_RESOURCE_BUNDLE);
			
			if (debugEnabled)
			{
			    log.debug("Binding resource " + VGNCFG_RESOURCE_BUNDLE);				
			}
			
			// getString throws MissingResourceException for a missing key as well as for a missing
			// bundle. Both cases fall through to the file sources.
			configPath = rb.getString(CONFIGFILE_PROP);
			configId = rb.getString(CONFIGID_PROP);
		}
		catch (MissingResourceException ok)
		{
			if (traceEnabled)
			{
				log.trace("Resource not found " + VGNCFG_RESOURCE_BUNDLE);
			}			
		}

		if (validate(configPath, configId, false))
		{
			return getComponent(InitMode.IMPLICIT, configPath, configId);
		}
		
		// Second option, load the configuration parameters from the working directory.

		isCDA();
        // Check if the com.garderen.workingDir property has been set.
        // If not, the working directory is now the current directory.

        String workingDir = System.getProperty(VGN_WORKING_DIR);
        // The isCDA() call above is made only to cache and log its result; the value is not used
        // here. Example: started in /work without the property, the first file tried is
        // /work/./vgncfg.properties, which resolves to /work/vgncfg.properties.
        if (workingDir == null) {
            workingDir = new File(".").getAbsolutePath();
        }

		File file = new File(workingDir + File.separatorChar + VGNCFG_PROPFILE);
		
		if (traceEnabled)
		{
			log.trace("Searching file " + file.getAbsolutePath());
		}
		
		if (file.exists())
		{
			if (debugEnabled)
			{
			    log.debug("Binding file " + file.getAbsolutePath());				
			}
										
			Properties props = new Properties();
			FileInputStream fis = null;
			
			try
			{
				fis = new FileInputStream(file);
				props.load(fis);
				// A missing key yields null here, which fails validation below and moves on to the
				// next source. A read error stops discovery with IO_ERROR instead.
				configPath = props.getProperty(CONFIGFILE_PROP);
				configId = props.getProperty(CONFIGID_PROP);
			}
			catch (Exception e)
			{
				MsgObject msg = ConfigMsg.getMsgObject("251", file.getAbsolutePath());
				throw ConfigException.getOne(ConfigErrorCode.IO_ERROR, msg, e);
			}
			finally
			{
				try
				{
					fis.close();
				} 
				catch (Exception ignore) {}
			}
		}
		
		if (validate(configPath, configId, false))
		{
			return getComponent(InitMode.IMPLICIT, configPath, configId);
		}		
		
		// Third option, load the configuration parameters from the working 
		// directory conf directory.
		
		file = new File(workingDir + File.separatorChar + "conf" + File.separatorChar + VGNCFG_PROPFILE);
		
		if (traceEnabled)
		{
			log.trace("Searching " + file.getAbsolutePath());
		}
		
		if (file.exists())
		{
			if (debugEnabled)
			{
			    log.debug("Binding file " + file.getAbsolutePath());				
			}
										
			Properties props = new Properties();
			FileInputStream fis = null;
			
			try
			{
				fis = new FileInputStream(file);
				props.load(fis);
				configPath = props.getProperty(CONFIGFILE_PROP);
				configId = props.getProperty(CONFIGID_PROP);
			}
			catch (Exception e)
			{
				MsgObject msg = ConfigMsg.getMsgObject("251", file.getAbsolutePath());
				throw ConfigException.getOne(ConfigErrorCode.IO_ERROR, msg, e);
			}
			finally
			{
				try
				{
					fis.close();
				} 
				catch (Exception ignore) {}
			}
		}		
		
		if (validate(configPath, configId, false))
		{
			return getComponent(InitMode.IMPLICIT, configPath, configId);
		}	
		
		// Mark failure and return without a config component.
		
		initFailure(ConfigMsg.getMsgObject("120"));
		
		// Callers treat null as "no configuration". setAppSvcsComponent(null) then closes any
		// component currently installed.
		return null;
	}

	/**
	 * While EXTERNAL is set, each call gets one retry. All mode bits are cleared, INTERNAL
	 * included, and reset() reruns implicit discovery. Implicit discovery never sets INTERNAL, so
	 * a process that was explicitly initialized comes back without it. If discovery fails again,
	 * initFailure has set EXTERNAL once more and INVALID_STATE is thrown. Every call made in that
	 * state repeats the whole reset, cache clearing included.
	 */
	private static void assertNotExternalStandaloneMode()
		throws ConfigException 
	{
		if (!StandaloneMode.isExternalMode())
		{
			return;
		} 
		
		//Maybe configs has been initialized during this process
		clearAllStandaloneModes();
		reset();
		if (!StandaloneMode.isExternalMode())
		{
			return;
		}
		
		MsgObject mo = ConfigMsg.getMsgObject("100");
		throw new ConfigException(ConfigErrorCode.INVALID_STATE, mo, null);
	}

	private static Context getInitialContext()
		throws ConfigException
	{
		try
		{
			Context mContext = new InitialContext();
			
			return mContext;
		} 
		catch (NamingException ne)
		{
			MsgObject mo = ConfigMsg.getMsgObject("1");
			throw new ConfigException(ConfigErrorCode.NAMING_ERROR, mo, ne);
		}
	}	
	
	private static Context mVCMSContext = null;
	
	/**
	 * Chosen once, by the mode at first use: the login manager's current context in EXTERNAL mode,
	 * otherwise a default InitialContext. A later mode change has no effect until resetLocals.
	 */
	private static Context getVCMSInitialContext() throws ConfigException
	{
		if (mVCMSContext == null)
		{
			mVCMSContext = StandaloneMode.isExternalMode() ?
				LoginMgr.getCurrentContext() : getInitialContext();
		}
		
		return mVCMSContext;
	}	

    public static Connection getVgnConnection(String resourceName) throws ConfigException
    {
		assertNotExternalStandaloneMode();

	    Connection conn = null;

	    try
	    {
    		// ConnectionPool is not itself thread-safe. Hence synchronized on ConfigUtil class.		  	     
    		VgnConnectionPool pool = null;
		
    		// The pool is looked up and created under the class lock, so two threads cannot each
    		// create a pool for the same resource. The connection itself is taken after the lock
    		// is released.
    		synchronized(ConfigUtil.class)
            {
    		  	pool = VgnConnectionPool.getInstance(resourceName);

                if (pool == null)
                {
      				JDBCComponent jdbcComp = getJDBCComponent(resourceName);
      			 	
      				Properties dbProperties = jdbcComp.getDriverProperties();
      				String url = jdbcComp.getDriverURL();
		  			com.garderen.config.client.component.JDBCComponent realJDBCComp = 
		  				(com.garderen.config.client.component.JDBCComponent)jdbcComp.getRealComp();	  			
      				int maxPoolSize = realJDBCComp.getMaximumPoolSize();
      				int timeoutMinutes = realJDBCComp.getTimeoutMinutes();
      				String testTable = realJDBCComp.getTestTable();
      				dbProperties.put("user", jdbcComp.getDatabaseUsername());
      				dbProperties.put("password", jdbcComp.getDatabasePassword());
      				
      				// Loads the driver class so it can register itself before the pool opens
      				// connections. A missing driver surfaces from this method as DB_ERROR.
      				Class.forName(jdbcComp.getDriverClass());

              // create the componentId used by the pool of this resource
              String componentId = "vcm";
              // Example: on a DA whose CDS config id is "cds1", started with
              // com.garderen.jvmid=j2, the id is "cds1/" + DA_CONTAINER_PREFIX + "/" + PREFIX +
              // "-j2". Without the property the suffix is "-unknown". Outside a DA the id stays
              // "vcm".
              if (isDA())
                componentId = getASComponent().getCDSComponent().getConfigId() + '/' + CDSComponent.DA_CONTAINER_PREFIX + '/' + DAServicesComponent.PREFIX + '-' + System.getProperty("com.garderen.jvmid", "unknown");
  		  			
              // Only the management DA passes 1 in the sixth argument. Every other container
              // passes -1.
              if (!isMgmtDA())
              {
                 pool = VgnConnectionPool.create(resourceName, url, dbProperties, maxPoolSize, 
                        timeoutMinutes, -1, testTable, null,componentId);  
		  			} 
              else
              {			    
                 pool = VgnConnectionPool.create(resourceName, url, dbProperties, maxPoolSize, 
                        timeoutMinutes, 1, testTable, null,componentId);
		  			}
                }
            }
		  	  		 			 			
		    // pool is non-null here: it was either found or created under the lock above.
		    conn = pool.getConnection();
                
			if (log.isDebugEnabled())
			{
				log.debug("Acquired JDBC connection for resource: " + resourceName + 
					"; open jdbc connection=" + conn + ", with auto commit=" + 
					conn.getAutoCommit() + ", isolation level=" + conn.getTransactionIsolation());
									
				// With com.garderen.traceJdbc=true and debug logging, a throwaway exception is
				// logged so the stack of each acquiring caller is recorded.
				if (getTraceJdbc())
					log.debug(PROPERTY_TRACEJDBC, new Exception(PROPERTY_TRACEJDBC));
			}
		
			return conn;	  				
	    }
	    catch (Exception ex)
	    {
			MsgObject mo = ConfigMsg.getMsgObject("5");
			throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, ex);		    	
	    }
    }    

	private static final String PROPERTY_TRACEJDBC = "com.garderen.traceJdbc";
	private static Boolean traceJdbc = null;
	/**
	 * Read once per JVM. resetLocals does not clear it, so a later change to the property has no
	 * effect. Boolean.getBoolean is true only for "true" in any case.
	 */
	private static boolean getTraceJdbc()
	{
		if (traceJdbc == null)
		{
			try
			{
				traceJdbc = new Boolean(Boolean.getBoolean(PROPERTY_TRACEJDBC));
				
				if (log.isDebugEnabled() && traceJdbc)
				{
					log.debug("Enabled " + PROPERTY_TRACEJDBC);
				}
			}
			catch (Exception e)
			{
				// The default is off.
				traceJdbc = Boolean.FALSE;
			}
		}
		
		return traceJdbc;
	}
	
	private static Context mASContext = null;
	
	public static Context getASInitialContext() throws ConfigException
	{
		// Same rule as getVCMSInitialContext, cached separately.
		if( mASContext == null )
		{
			mASContext = StandaloneMode.isExternalMode() ?
				LoginMgr.getCurrentContext() : getInitialContext();
		}

		return mASContext;
	}	

	/**
	 * Set the standalone mode variables [configPath] and [configId] with
	 * the command line parameters [configFile] and [configId]. Once set
	 * the standalone mode is changed to [STANDALONE.INTERNAL].
	 * 
	 * @param configPath The absolute path of the config file.
	 * @param configId The unique configuration id within the config file.
	 * 
	 * @throws ConfigException if the parameters are not valid or the
	 * 			configuration cannot be loaded.
	 */
	public static void initialize(String configPath, String configId) throws ConfigException
	{
		if (log.isDebugEnabled())
		{
			log.debug("ConfigUtil.initialize(configPath=" + configPath + 
				", configId=" + configId+ ") entry");
		}
		
		// getComponent builds a fresh component and marks INTERNAL. The overload then clears
		// cached values before installing it.
		initialize(getComponent(InitMode.EXPLICIT, configPath, configId));		
		
		if (log.isDebugEnabled())
		{
			log.debug("ConfigUtil.initialize(configPath=" + configPath + 
				", configId=" + configId + ") exit");
		}
	}

	public static void initialize(AppSvcsComponent asComp) throws ConfigException
	{
		if (log.isDebugEnabled())
		{
			log.debug("ConfigUtil.initialize(asComp) entry");
		}

		if (asComp != null)
		{	
			// Caches are cleared before the swap, so nothing computed from the previous
			// configuration survives. A null component leaves the caches and the mode untouched.
			resetLocals();
			setAppSvcsComponent(asComp);
			
			if (log.isDebugEnabled())
			{
				log.debug("ConfigUtil.initialize(asComp) exit");
			}
		}
		else if (log.isDebugEnabled())
		{
			log.debug("ConfigUtil.initialize(asComp) results in no action because asComp is null");
		}

	}

	/**
	 * Same as initialize(String, String); removeListener is ignored.
	 */
	public static void initialize(String configPath, String configId, boolean removeListener) throws ConfigException
	{
		initialize(configPath, configId);
	}

	/**
	 * Resets the cached config items and looks up the configuration again.
	 * It is necessary to reset the class config items when the configuration
	 * changes. 
	 */
	public static void reset()
	{
		// Order matters: schema maps, the JDO state and pools are cleared first, then local
		// caches, then the configuration is rediscovered. A discovery failure is swallowed. It
		// leaves EXTERNAL set and closes the current component.
		if (log.isDebugEnabled())
		{
			log.debug("ConfigUtil.reset() extry");
		}

		// Clears the maps on changes to the application server configuration.
		AsObjectSqlQueryBase.resetSchemas();
		JDODAOPersistor.reset();
		
		// do not call VgnConnectionPool.resetPools when running in a DA
		if (!isDA())
		{
			try
			{
				VgnConnectionPool.resetPools();
			}
			catch (VgnException e)
			{
			}
			catch (NoClassDefFoundError e)
			{
				// VgnConnectionPool may not be available, ignore resetPools.
			}
		}		
						 				
		resetLocals();
		
		try {setAppSvcsComponent(findAppSvcsComponent());}
		catch (ConfigException e) {}
		
		
		if (log.isDebugEnabled())
		{
			log.debug("ConfigUtil.reset() exit");
		}
	}

	/**
	 * Same as reset(); removeListener is ignored.
	 */
	public static void reset(boolean removeListener)
	{
		reset();
	}

	/**
	 * Initializes the context logger given the configuration component used to
	 * do so once. If the context logger has already been initialized the config
	 * component is ignored.
     *
	 * @throws ConfigException when the component cannot be wrapped with one
	 * that the logging context will use in order to initialize itself.
	 */
	private static void initializeLogging(ConfigComponent loggingComponent)
		throws ConfigException
	{
		// Only one initialization
		if (ContextLogger.isInitialized())
		{
			// Logging is initialized once per JVM and never in VCM. A later call, even with a
			// different component, is ignored.
			return;
		}

		if (isVCM())
		{
			return; // not done when running in VCM
		}
		
		try
		{
			// LoggingConfigUtils.init instantiates
			// the various logging managers
            LoggingConfigUtils.init((LoggingComponent)loggingComponent);
                            
			if (log.isTraceEnabled())
			{
				log.trace(ConfigMsg.getMsgObject("13"));
			}
		}
		catch (Exception e)
		{
			MsgObject msg = ConfigMsg.getMsgObject("14");
			throw ConfigException.getOne(ConfigErrorCode.CREATE_ERROR, msg, e);
		}
	}

	/**
	 * Calls initializeLogging(ConfigComponent) with the real comp of this
	 * configuration instance's logging component.
	 *
	 * @throws ConfigException
	 *
	 * @see #initializeLogging(ConfigComponent)
	 */
	public static void initializeLogging() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		initializeLogging(getASLoggingComponent().getRealComp());
	}

	private static Hashtable<String,Dbms> _dbms = new Hashtable<String,Dbms>();
	
	/**
	 * Cache the resource to dbms mapping
	 *
	 * @param  resourceName       resourceName of interest or null for default
	 * @return                    - cached dbms
	 * @throws ConfigException
	 */
	public static Dbms getDbms(String resourceName)
		throws ConfigException
	{
		// For each new resource name, opens one connection to detect the database type, closes it,
		// and caches the result until resetLocals. The cache is keyed by the name as given (null as
		// the AppSvcs resource), although getConnection may map it to the AppSvcs resource.
		if (resourceName == null)
		{
			resourceName = "AppSvcs Resource";
		}
		if (!_dbms.containsKey(resourceName))
		{
			Connection conn = null;
			
			try
			{
				conn = getConnection(resourceName);
				DbConnection dbConnection = new DbConnection();
				dbConnection.connect(conn);
				
				Dbms dbms = dbConnection.getDbms();
				
				_dbms.put(resourceName, dbms);
			}
			catch (Exception e)
			{
				MsgObject mo = ConfigMsg.getMsgObject("5");
				throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, e);		    	
			}
			finally
			{
				try {conn.close();}
				catch (Exception e) {}
			}
		}

		return _dbms.get(resourceName);
	}

	private static Hashtable<String,String> _jndiNames = new Hashtable<String,String>();
	
	public static String getDataSourceJndiName(String resourceName)
		throws ConfigException
	{
		// In preview, every resource name maps to the same JNDI name from SysUtil. Results are
		// cached per name until resetLocals.
		if (!_jndiNames.containsKey(resourceName))
		{
			String jndiName = null;
		
			if (ConfigUtil.isPreview()) // Preview mode
			{
				jndiName = SysUtil.getDataSourceJndiName();
				if (log.isInfoEnabled()) log.debugInfo("Resolved preview jndiName " + jndiName + " for resourceName " + resourceName);
			}
			else
			{
				jndiName = ConfigUtil.getDataSourceComponent(resourceName).getJNDIName();
				if (log.isInfoEnabled()) log.debugInfo("Resolved generic jndiName " + jndiName + " for resourceName " + resourceName);
			}
			
			_jndiNames.put(resourceName, jndiName);
		}
		
		return _jndiNames.get(resourceName);
	}

	private static Hashtable<String,DataSource> _dataSources = new Hashtable<String,DataSource>();
	
	private static DataSource getDataSource(String jndiName)
		throws Exception
	{
		// The naming context is closed after each lookup. Only the DataSource is kept, keyed by
		// JNDI name, until resetLocals.
		if (!_dataSources.containsKey(jndiName))
		{
			DataSource dataSource = null;

			Context ctx = new InitialContext();
			
			try
			{
				dataSource = (DataSource)ctx.lookup(jndiName);
			}
			finally
			{
				ctx.close();
			}

			_dataSources.put(jndiName, dataSource);
				
			if (log.isInfoEnabled()) log.debugInfo("Resolved dataSource " + dataSource + " for jndiName " + jndiName);
		}
		
	 	return _dataSources.get(jndiName);
	}
	
    public static Connection getConnection(String resourceName) throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
	    try
	    {
		    // A resource name other than the default is honoured only on the management stage. On
		    // any other stage, and for null, the AppSvcs resource is used. For example, "Other"
		    // outside the management stage resolves to "AppSvcs Resource".
		    if (resourceName == null || !ConfigUtil.isMgmtStage())
		    {
		    	resourceName = "AppSvcs Resource";
		    }

			// Routing: without a DataSource, a pooled connection. With one, outside VCM, the JNDI
			// DataSource for the resource. In VCM inside a transaction, the same JNDI DataSource.
			// In VCM outside a transaction, the AppSvcs resource uses the non-transactional
			// DataSource and any other resource uses the pool.
			if (!hasDataSource())
			{
				return getVgnConnection(resourceName);
			}
			else
			{
				if (!ConfigUtil.isVCM())
				{
					return getDataSourceConnection(getDataSourceJndiName(resourceName));
				}

				if (ConfigUtil.isWithinTransaction())
				{
					return getDataSourceConnection(getDataSourceJndiName(resourceName));
				}
				
				if (resourceName.equals("AppSvcs Resource"))
				{
					return getDataSourceConnection(VgnVcmResources.getNonTxDataSource().getJNDIName());
				}

				return getVgnConnection(resourceName);
			}
	    }
	    catch (Exception ex)
	    {
			MsgObject mo = ConfigMsg.getMsgObject("5");
			throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, ex);		    	
	    }
    }    

    public static Connection getNonTxConnection(String resourceName) throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
	    try
	    {
		    // Same routing as getConnection except the transaction check is skipped, so in VCM the
		    // AppSvcs resource always comes from the non-transactional DataSource.
		    if (resourceName == null || !ConfigUtil.isMgmtStage())
		    {
		    	resourceName = "AppSvcs Resource";
		    }

			if (!hasDataSource())
			{
				return getVgnConnection(resourceName);
			}
			else
			{
				if (!ConfigUtil.isVCM())
				{
					return getDataSourceConnection(getDataSourceJndiName(resourceName));
				}
				
				if (resourceName.equals("AppSvcs Resource"))
				{
					return getDataSourceConnection(VgnVcmResources.getNonTxDataSource().getJNDIName());
				}

				return getVgnConnection(resourceName);
			}
	    }
	    catch (Exception ex)
	    {
			MsgObject mo = ConfigMsg.getMsgObject("5");
			throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, ex);		    	
	    }
    }    
    
    public static Connection getJDBCConnection(String resourceName) throws ConfigException
    {
    	return getNonTxConnection(resourceName);
    }
		
	private static Connection getDataSourceConnection(String jndiName) throws Exception
    {
		DataSource dataSource = getDataSource(jndiName);
		Connection conn = dataSource.getConnection();
		// Every DataSource connection is wrapped in SpyConnection. Connections from
		// getVgnConnection are returned as the pool gives them.
		conn = new SpyConnection(conn);
	
		if (log.isDebugEnabled())
		{
			log.debug("Acquired DataSource connection for jndiName: " + jndiName + 
				"; open DataSource connection=" + conn + ", with auto commit=" + 
				conn.getAutoCommit() + ", isolation level=" + conn.getTransactionIsolation());		
		}	    		

		return conn;
    }

    public static Connection getASConnection() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
    	return getConnection("AppSvcs Resource");    	
    }

    public static DataSourceComponent getASDataSourceComponent() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
    	return getDataSourceComponent("AppSvcs Resource");
    }
    
    public static EventContainerComponent getASEventContainerComponent() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
    	return getASComponent().getEventContainerComponent();
    }
    
    public static TreeMap getASEventListenerData() throws ConfigException
    {
		assertNotExternalStandaloneMode();

    	return getASEventContainerComponent().getEventListenerData();
    }
    
    public static String[] getASEventListeners(String eventName) throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
    	return getASEventContainerComponent().getEventListeners(eventName);
    }
    
    public static String[] getASEventNames() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
    	return getASEventContainerComponent().getEventNames();
    }
    
    public static JDBCComponent getASJDBCComponent() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
    	return getJDBCComponent("AppSvcs Resource");
    }

    public static String getASJDBCDriverURL() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
    	return getJDBCDriverURL("AppSvcs Resource");        
    }

	public static VMCComponent getVMCComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getVMCComponent();
	}

	public static PublishingComponent getVMCPublishingComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getPublishingComponent();
	}

	public static MimeTypeComponent getMimeTypeComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getMimeTypeComponent();
	}

	public static WorkflowUIComponent getWorkflowUIComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getWorkflowUIComponent();
	}

	public static SPFComponent getVMCSPFComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getSPFComponent();
	}
	
	public static ServiceProviderRegistryComponent getVMCServiceProviderRegistryComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getServiceProviderRegistryComponent();
	}
	
	public static ServiceProviderComponent getVMCServiceProviderComponent(
		String serviceProviderName) throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCServiceProviderRegistryComponent()
			.getServiceProviderComponent(serviceProviderName);
	}

	public static ServiceProviderComponent[] getVMCServiceProviderComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCServiceProviderRegistryComponent().getServiceProviderComponents();
	}

	public static TypeSpecificationRegistryComponent getVMCTypeSpecificationRegistryComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getTypeSpecificationRegistryComponent();
	}

	public static TypeSpecificationRegistryComponent.SystemTSRContainerComponent getVMCSystemTypeSpecificationComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getSystemTSRContainerComponent();
	}

	public static TypeSpecificationRegistryComponent.ExtTSRContainerComponent getVMCSysExtTypeSpecificationComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getExtTSRContainerComponent();
	}

	public static TypeSpecificationRegistryComponent.CustTSRContainerComponent getVMCCustExtTypeSpecificationComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getCustTSRContainerComponent();
	}
	
	public static TypeSpecificationComponent getVMCTypeSpecificationComponent(String typeSpecificationName)
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getTypeSpecificationComponent(typeSpecificationName);
	}
	
	public static TypeSpecificationComponent[] getVMCTypeSpecificationComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getTypeSpecificationComponents();
	}

	public static TypeSpecificationComponent[] getVMCSystemTypeSpecificationComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents();
	}

	public static TypeSpecificationComponent[] getVMCSysExtTypeSpecificationComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponents();
	}

	public static TypeSpecificationComponent[] getVMCCustExtTypeSpecificationComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCTypeSpecificationRegistryComponent().getCustTSRContainerComponent().getTypeSpecificationComponents();
	}
	
	public static ViewTemplateRegistryComponent getVMCViewTemplateRegistryComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getViewTemplateRegistryComponent();
	}

	public static ViewTemplateRegistryComponent.SystemVTRContainerComponent getVMCSystemViewTemplateComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getSystemVTRContainerComponent();
	}

	public static ViewTemplateRegistryComponent.ExtVTRContainerComponent getVMCSysExtViewTemplateComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getExtVTRContainerComponent();
	}
	
	public static ViewTemplateRegistryComponent.CustVTRContainerComponent getVMCCustExtViewTemplateRegistryComponent()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getCustVTRContainerComponent();
	}

	public static ViewTemplateComponent getVMCViewTemplateComponent(String viewTemplateName)
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getViewTemplateComponent(viewTemplateName);
	}

	public static ViewTemplateComponent[] getVMCSystemViewTemplateComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getSystemVTRContainerComponent().getViewTemplateComponents();
	}

	public static ViewTemplateComponent[] getVMCSysExtViewTemplateComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getExtVTRContainerComponent().getViewTemplateComponents();
	}
	
	public static ViewTemplateComponent[] getVMCCustExtViewTemplateComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getCustVTRContainerComponent().getViewTemplateComponents();
	}
	
	public static ViewTemplateComponent[] getVMCViewTemplateComponents()
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCViewTemplateRegistryComponent().getViewTemplateComponents();
	}

	// TODO - Move to vcm specific module
	
	/**
	 * Returns the stage component for the cds container in which the code
	 * is being run.
	 */
	public static StageComponent getStageComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getCDSComponent().getStageComponent();
	}
	
	/**
	 * Returns an array of all the stage components that are a part of the
	 * Application Server container where the code is being run.
	 */
	public static StageComponent[] getStageComponents()	throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getStageComponents();
	}

	/**
	 * Returns the stage names configured in the VCM application.
	 */
	public static String[] getStageNames() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getVMCComponent().getStageNames();
	}

	/**
	 * Returns the stage names configured in the VCM application.
	 *  
	 * @param filterMgmtStage if true results exclude the management stage
	 */
	public static String[] getStageNames(boolean filterMgmtStage) throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getVMCComponent().getStageNames(filterMgmtStage);
	}

	// CONTEXT ================================================================================

	/**
	 * Is the current context the management container.
	 * 
	 * @return <code>true</code> if the current context is the management container,
	 *         otherwise <code>false</code>.
	 */
	
	private static Boolean inMgmtCDSValue = null;
	
	public static boolean inMgmtCDS() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		if (inMgmtCDSValue == null)
		{
			// Cached after the first answer and cleared by resetLocals.
			inMgmtCDSValue = new Boolean(getASComponent().inMgmtCDS());
		}
			
		return inMgmtCDSValue;
	}
		
	/**
	 * Determine if the this container is a Content Delivery Agent in
	 * which case there are certain implementation decisions to be
	 * made related to the ability to access the configuration from
	 * within this context (vgn_cda.properties)
	 */	
	private static Boolean isCDAValue = null;
	
	/**
	 * A container is a CDA exactly when the vgn_cda resource bundle can be loaded. The bundle's
	 * content is not read.
	 */
	public static boolean isCDA() {		
		if (isCDAValue == null)
		{
			// If the log manager is initialized then use it

			boolean logMgrInitialized = ContextLogger.isInitialized();
		
			boolean traceEnabled = logMgrInitialized && log.isTraceEnabled();
			boolean infoEnabled = logMgrInitialized && log.isInfoEnabled();
		
			try
			{
				// If this resource bundle is found then it is a CDA

				if (traceEnabled)
				{
					log.trace(ConfigMsg.getMsgObject("109",VGNCDA_RESOURCE_BUNDLE));
				}
			
				ResourceBundle.getBundle(VGNCDA_RESOURCE_BUNDLE);

				if (traceEnabled)
				{
					log.trace(ConfigMsg.getMsgObject("110"));
				}
			
				isCDAValue = Boolean.TRUE;
				
				if (traceEnabled)
				{
					log.trace(ConfigMsg.getMsgObject("206"));
				}
			}
			catch (MissingResourceException mre)
			{
				isCDAValue = Boolean.FALSE;

				if (infoEnabled)
				{
					log.info(ConfigMsg.getMsgObject("205"));
					log.info(ConfigMsg.getMsgObject("111"));
				}  
			}
		}
			
		return isCDAValue;
	}

	public static boolean isPreview() throws ConfigException 
	{
		// Preview means a CDA running in the management CDS.
		return inMgmtCDS() && isCDA();
	}	
	
	private static Boolean isDAValue = null;
	
	/**
	 * A DA is any JVM started with a non-empty VgnStartupClass system property.
	 */
	public static boolean isDA() 
	{
		if (isDAValue == null)
		{
			String vgnStartupClass = System.getProperty("VgnStartupClass");
			
			if (vgnStartupClass != null && vgnStartupClass.length() != 0)
			{
				isDAValue = Boolean.TRUE;
			}
			else
			{
				isDAValue = Boolean.FALSE;
			}
		}
		
		return isDAValue;
	}	

	private static Boolean isMgmtStageValue = null;
	
	/**
	 * Compares this stage's name with the localized text of message "11". Any failure, including
	 * EXTERNAL mode or a missing stage component, caches false until resetLocals.
	 */
	public static boolean isMgmtStage()
	{
		if (isMgmtStageValue == null)
		{
			try
			{
				String thisStageName = getStageComponent().getName();
				String mgmtStageName = ConfigMsg.getMsgObject("11").localize();
				isMgmtStageValue = new Boolean(thisStageName.equals(mgmtStageName));
			} catch (Exception e)
			{
				isMgmtStageValue = Boolean.FALSE;
			}
		}
		
		return isMgmtStageValue;
	}	

	private static Boolean isMgmtDAValue = null;
	
	public static boolean isMgmtDA()
	{
		if (isMgmtDAValue == null)
		{
			isMgmtDAValue = isDA() && isMgmtStage();		
		}
		
		return isMgmtDAValue;
	}	
	
	private static Boolean isVCMValue = null;
	
	/**
	 * True only with no standalone mode bit set, outside a DA and a CDA, on the management stage.
	 * The result is cached, so a later mode change is seen only after resetLocals.
	 */
	public static boolean isVCM()
	{
		if (isVCMValue == null)
		{
			isVCMValue = !StandaloneMode.isExternalMode() &&
						 !StandaloneMode.isInternalMode() &&
						 !isDA() &&
						 !isCDA() &&
						  isMgmtStage();
		}

		return isVCMValue;
	}	

	/**
	 * Sets the CMS instance returned by getCMS().
	 */
	public static void setCMS(CMS cms)
	{
		// resetLocals clears this, so a CMS set here is replaced by a newly built one after any
		// configuration change or reset.
		mCMS = cms;
	}

	// CMS ====================================================================================

	private static CMS mCMS = null;
	
	/**
	 * Return a {@link CMS} instance used for all CMS operations.
	 * 
	 * @return The CMS instance used for all CMS operations.
	 */
	public static CMS getCMS() throws ConfigException
	{
		// Built on the VCMS context. CMSException and RemoteException both become REMOTE_ERROR,
		// each with its own message.
		if (mCMS == null)
		{
			try
			{
				mCMS = new CMS(ConfigUtil.getVCMSInitialContext());
			} catch (CMSException cmse)
			{
				MsgObject mo = ConfigMsg.getMsgObject("6");
				throw new ConfigException(ConfigErrorCode.REMOTE_ERROR, mo, cmse);
			} catch (RemoteException re)
			{
				MsgObject mo = ConfigMsg.getMsgObject("7");
				throw new ConfigException(ConfigErrorCode.REMOTE_ERROR, mo, re);
			}
		}
		
		return mCMS;
	}	

	public static JNDIComponent getVCMSvrJNDIComponent()
	    throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getASComponent().getVCMSvrJNDIComponent();
	}

	public static String getVCMSvrProviderURL() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getASComponent().getVCMSvrProviderURL();
	}

	/**
	 * Returns a list of the generic resources names of type DataSource as they
	 * are defined within the configuration.
	 */
	public static String[] getDataSourceNames() throws ConfigException
	{
		// Keeps generic resources whose type variable equals DATA_SOURCE_TYPE, ignoring case. The
		// order follows the HashMap and is unspecified. Returns an empty array when nothing
		// matches or the map is null.
		assertNotExternalStandaloneMode();
		
		ArrayList list = new ArrayList();

		
		try
		{
			// Aquire the entries for the generic resource type
			
			HashMap rmaps = getASComponent().getDAComponent().getResourceMap(
					GenericResourceComponent.NODE_NAME);
			if( rmaps != null )
			{
				// iterate through the map and look for entries of the subtype
				// DATA_SOURCE_TYPE
				Iterator iterator = rmaps.keySet().iterator();
				while(iterator.hasNext())
				{
					// The name is the key
					String name = (String) iterator.next();
					// The value is the configuration component id
					String cfgid = (String) rmaps.get(name);
					// Look up the variable holding the resource type
					ConfigVariable var = getASComponent().getIConfigSpace().getVariable(
							cfgid+'/'+	GenericResourceComponent.RESOURCE_TYPE, true);
					// Verify that the variable or value is not null, and the
					// subtype is data source
					if( var != null && !var.isNull() &&
						var.getRunValue().equalsIgnoreCase(
								GenericResourceComponent.DATA_SOURCE_TYPE) )
					{
						// Add the name to the list to return to caller
						list.add(name);
					}
				}
			}
		} 
		catch (Exception e)
		{
			throw new ConfigException(e);
		}			
		
		String[] dataSrcNames = new String[list.size()];
		dataSrcNames = (String[]) list.toArray(dataSrcNames);
		return dataSrcNames;
		
	}
	
	public static DataSourceComponent getDataSourceComponent(String resourceName)
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getASComponent().getDataSourceComponent(resourceName);
	}
	
	public static JDBCComponent getJDBCComponent(String resourceName)
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getASComponent().getJDBCComponent(resourceName);
	}

	public static String getJDBCDriverURL(String resourceName)
		throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getJDBCComponent(resourceName).getDriverURL();
	}
	
	public static SearchComponent getSearchComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASPluggableComponent().getSearchComponent();
	}

	public static CastorComponent getASCastorComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getCastorComponent();
	}
	
	public static com.garderen.as.config.component.LoggingComponent getASLoggingComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getLoggingComponent();
	}

	public static MonitorTypeComponent getASMonitorTypeComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getMonitorTypeComponent();
	}

	public static PluggableComponent getASPluggableComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getPluggableComponent();
	}

	public static TaxonomyComponent getASTaxonomyComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getTaxonomyComponent();
	}

	public static WidgetComponent[] getVMCWidgetComponentsByDataType(DataType type) throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCWidgetContainerComponent().getWidgetComponentsByDataType(type);
	}

	public static WidgetContainerComponent getVMCWidgetContainerComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCComponent().getWidgetContainerComponent();
	}
	
	public static WidgetComponent[] getVMCWidgetComponents() throws ConfigException
	{
		assertNotExternalStandaloneMode();
		
		return getVMCWidgetContainerComponent().getWidgetComponents();
	}
	
	public static WidgetComponent getVMCWidgetComponent(String id) throws ConfigException
	{
		assertNotExternalStandaloneMode();
			
		return getVMCWidgetContainerComponent().getWidgetComponent(id);
	}

	public static WidgetComponent[] getVMCSystemWidgetComponents() throws ConfigException
	{
		assertNotExternalStandaloneMode();

		return getVMCWidgetContainerComponent().getSystemWidgetComponents();
	}

	public static WidgetComponent[] getVMCSysExtWidgetComponents() throws ConfigException
	{
		assertNotExternalStandaloneMode();

		return getVMCWidgetContainerComponent().getSysExtWidgetComponents();
	}

	public static WidgetComponent[] getVMCCustExtWidgetComponents() throws ConfigException
	{
		assertNotExternalStandaloneMode();

		return getVMCWidgetContainerComponent().getCustExtWidgetComponents();
	}

	public static WorkflowComponent getASWorkflowComponent() throws ConfigException
	{
		assertNotExternalStandaloneMode();
	
		return getASComponent().getWorkflowComponent();
	}

    public static EventLoggingComponent getASEventLoggingComponent() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
        return getASComponent().getEventLoggingComponent();
    }
    
	/**
	 * Instance of AuthzOps
	 */
	private static IAuthzOps mAuthzOps = null;

	/**
	 * Return instance of AuthzOps, initialize if necessary.
	 *
	 * @return the AuthzOps instance
	 */
	public static IAuthzOps getAuthzOps() throws ConfigException
	{
		if (mAuthzOps == null)
		{
			try
			{
				mAuthzOps = getCMS().getAuthzOps();
			} 
			catch (Exception ex)
			{
				MsgObject mo = ConfigMsg.getMsgObject("8");
				throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
			}
		}

		return mAuthzOps;
	}

	/**
	 * Instance of WfOps
	 */
	private static WfOps mWfOps = null;

	/**
	 * Return instance of WfOps, initialize if necessary.
	 *
	 * @return the WfOps instance
	 */
	public static WfOps getWfOps() throws ConfigException
	{
		if (mWfOps == null)
		{
			try
			{
				mWfOps = getCMS().getWfOps();
			} 
			catch (Exception ex)
			{
				MsgObject mo = ConfigMsg.getMsgObject("9", IWfOpsRemote.JNDI);
				throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
			}
		}

		return mWfOps;
	}

	/**
	 * Instance of EpOps bean
	 */
	private static EpOps mEpOps = null;

	/**
	 * Return instance of EpOps, initialize if necessary.
	 *
	 * @return the EpOps instance
	 */
	public static EpOps getEpOps() throws ConfigException
	{
		if (mEpOps == null)
		{
			try
			{
				mEpOps = getCMS().getEpOps();
			} 
			catch (Exception ex)
			{
				MsgObject mo = ConfigMsg.getMsgObject("9", IEpOpsRemote.JNDI);
				throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
			}
		}

		return mEpOps;
	}
	
	public static GenericResourceComponent getGenericResourceComponent(String resourceType, 
			String resourceName) throws ConfigException
	{
		// Empty strings are rejected like null. Returns null when no resource has the name, the
		// component is of another class, or its subtype differs ignoring case. Lookup errors are
		// wrapped in ConfigException.
		assertNotExternalStandaloneMode();

		// Verify that we have a valid resource type
		
		if( resourceType == null || resourceType.length() == 0 )
		{
			MsgObject mo = ConfigMsg.getMsgObject("101",resourceType);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}
		
		// Verify that we have a valid resource name
		
		if( resourceName == null || resourceName.length() == 0 )
		{
			MsgObject mo = ConfigMsg.getMsgObject("102",resourceName);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}

		// Validation passed, so just try to get the resource
		
		try
		{
			ConfigComponent comp = getASComponent().getDAComponent().getResource(
					GenericResourceComponent.NODE_NAME, resourceName);
			if( comp == null || !(comp instanceof GenericResourceComponent) )
			{
				return null;
			}

			// The correct type of GenericResourceComponent was found, let's
			// verify that it's the correct subtype.
			GenericResourceComponent gcomp = (GenericResourceComponent) comp;
			String subtype = gcomp.getResourceType();
			if( !subtype.equalsIgnoreCase(resourceType) )
			{
				return null;
			}
			// The correct subtype of generic resource is found, return it
			return gcomp;
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}			
	}

	/**
	 * Convenience method that attempts to retrieve a generic resource by 
	 * encapsulating the calls to DAComponent etc.
	 * Validation tests are in order such that an exception is only thrown if
	 * there are problems with the parameters themselves. A null return is
	 * expected when the resource is not found.  
	 * 
	 * @param resourceType The type of the generic resource.
	 * @param resourceName The name of the generic resource.
	 * 
	 * @return The data for the given resource or <code>null</code> if not found.
	 * 
	 * @throws ConfigException if there is a problem with the parameters.
	 */
	public static String getGenericResourceValue(String resourceType, 
		String resourceName) throws ConfigException
	{
		// Same validation and null rules as getGenericResourceComponent; returns the resource's
		// data.
		assertNotExternalStandaloneMode();
		
		// Verify that we have a valid resource type
		
		if( resourceType == null || resourceType.length() == 0 )
		{
			MsgObject mo = ConfigMsg.getMsgObject("101",resourceType);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}
		
		// Verify that we have a valid resource name
		
		if( resourceName == null || resourceName.length() == 0 )
		{
			MsgObject mo = ConfigMsg.getMsgObject("102",resourceName);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}

		// Validation passed, so just try to get the resource
		
		try
		{
			ConfigComponent comp = getASComponent().getDAComponent().getResource(
					GenericResourceComponent.NODE_NAME, resourceName);
			if( comp == null || !(comp instanceof GenericResourceComponent) )
			{
				return null;
			}

			// The correct type of GenericResourceComponent was found, let's
			// verify that it's the correct subtype.
			GenericResourceComponent gcomp = (GenericResourceComponent) comp;
			String subtype = gcomp.getResourceType();
			if( !subtype.equalsIgnoreCase(resourceType) )
			{
				return null;
			}
			// The correct subtype of generic resource is found, return value
			return gcomp.getData();
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}			
	}
	
	/**
	 * Just like the getGenericResourceValue, except that it fetches the
	 * ENCRYPTED data (the password) from the resource.
	 * 
	 * @param resourceType The type of the generic resource.
	 * @param resourceName The name of the generic resource.
	 * 
	 * @return The encrypted data for the given resource or <code>null</code> if
	 *         not found.
	 * 
	 * @throws ConfigException if there is a problem with the parameters.
	 */
	public static String getGenericResourceEncryptedValue(String resourceType, 
		String resourceName) throws ConfigException
	{
		// Same validation and null rules as getGenericResourceComponent; returns the password
		// field.
		assertNotExternalStandaloneMode();
		
		// Verify that we have a valid resource type
		
		if( resourceType == null || resourceType.length() == 0 )
		{
			MsgObject mo = ConfigMsg.getMsgObject("101",resourceType);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}
		
		// Verify that we have a valid resource name
		
		if( resourceName == null || resourceName.length() == 0 )
		{
			MsgObject mo = ConfigMsg.getMsgObject("102",resourceName);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}

		// Validation passed, so just try to get the resource
		
		try
		{
			ConfigComponent comp = getASComponent().getDAComponent().getResource(
					GenericResourceComponent.NODE_NAME, resourceName);
			if( comp == null || !(comp instanceof GenericResourceComponent) )
			{
				return null;
			}

			// The correct type of GenericResourceComponent was found, let's
			// verify that it's the correct subtype.
			GenericResourceComponent gcomp = (GenericResourceComponent) comp;
			String subtype = gcomp.getResourceType();
			if( !subtype.equalsIgnoreCase(resourceType) )
			{
				return null;
			}
			// The correct subtype of generic resource is found, return password
			return gcomp.getPassword();
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}			
	}

	/**
	 * Convenience method that attempts to retrieve a URL path prefix
	 * resource by encapsulating the calls to DAComponent etc.
	 * Validation tests are in order such
	 * that an exception is only thrown if there are problems with the
	 * parameters themselves. A null return is expected when the resource
	 * is not found.
	 *  
	 * @param resourceName The name of the path prefix resource.
	 * 		NOTE THAT PASSING NULL AS THIS PARAMETER WILL CAUSE A ConfigException
	 * 
	 * @return The URL path prefix, or <code>null</code> if not found.
	 * 
	 * @throws ConfigException when there is a problem with the parameters.
	 */
	public static String getURLPathPrefix(String resourceName) throws ConfigException
	{
		// An empty name is rejected like null. Returns null when the name is missing or the
		// component is of another class.
		assertNotExternalStandaloneMode();
		
		// Verify that we have a valid resource name
		
		if (resourceName == null || resourceName.length() == 0)
		{
			MsgObject mo = ConfigMsg.getMsgObject("10", resourceName);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}

		// Validation passed, so just try to get the resource
		
		try
		{
			ConfigComponent comp = getASComponent().getDAComponent().getResource(
					PathPrefixComponent.NODE_NAME, resourceName);
			if (comp == null || !(comp instanceof PathPrefixComponent) )
			{
				return null;
			}

			// The correct type of PathPrefixComponent was found, so
			// return its prefix
			PathPrefixComponent gcomp = (PathPrefixComponent) comp;
			return gcomp.getURLPathPrefix();
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}			
	}

    public static int getMenubarCacheTimeout() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
        return getVMCComponent().getMenubarCacheTimeout();
    }
    
    /**
     * Is the hierarchical paths enabled?
     * @return <code>true</code> if enabled, otherwise <code>false</code>.
     */
    public static boolean isHpdEnabled() throws ConfigException
    {
		assertNotExternalStandaloneMode();
	
        	return getVMCComponent().isHPDEnabled();
    }	
    
    /**
	 * Return the current configured cache TimeToLive  value
	 * @return the current configured cache TimeToLive  value
	 */
    public static int getCacheTTL() throws ConfigException
    {
    	// Under getCacheLevel, 0 means CACHE_NONE, so a null stage component turns caching off.
    	// getStageComponent throws in EXTERNAL mode rather than returning null.
    	int defaultValue = 0;
    	
    	StageComponent stageComponent = getStageComponent();
    	
    	if(stageComponent != null)
        {
    		return stageComponent.getCacheTTL();
        }
    	
    	return defaultValue;
    }

    /**
	 * Return the current configured object type cache TimeToLive value
	 * @return the current configured object type cache TimeToLive value
	 */
    public static int getObjectTypeCacheTTL() throws ConfigException
    {
    	// 300 seconds, that is 5 minutes, which getCacheLevel treats as time limited.
    	int defaultValue = 300;
    	
    	StageComponent stageComponent = getStageComponent();
    	
    	if(stageComponent != null)
        {
    		return stageComponent.getObjectTypeCacheTTL();
        }
    	
    	return defaultValue;
    }
    
    /**
     * Return the current configured cache polling interval value
     * @return the current configured cache polling interval value
     */
    public static int getCachePollingInterval() throws ConfigException
    {
    	int defaultValue = 30;


    	StageComponent stageComponent = getStageComponent();
    	if(stageComponent != null)
    	{
    		return stageComponent.getCachePollingInterval();
    	}
    	
    	return defaultValue;
    }
    
    /**
     * Return the cache level for the given cache TTL.
     * Legal values for the time to live value are:
     *  <ul>
     * <li> -1 - cache with unlimited time </li>
     * <li> 0 - don't use cache </li>
     * <li> any other value - the time in seconds that the cache should be kept </li>
     * </ul>
     *
     * @return cacheLevel - the cache level based on the configured TTL value
     */
    public static CacheLevelEnum getCacheLevel(int cacheTTL)    
    {
    	if (log.isTraceEnabled()) log.trace("in getCacheLevel, cacheTTL is " + cacheTTL);
    	
    	// Only -1 and 0 are special. Every other value, including other negatives such as -5,
    	// counts as time limited.
    	switch(cacheTTL) {
	      case -1:
	      	return CacheLevelEnum.CACHE_UNLIMITED;
	      case 0:
	      	return CacheLevelEnum.CACHE_NONE;
	      default: //any other number is "time limited"
    		return CacheLevelEnum.CACHE_TIME_LIMITED;
    	}
    }
    
    /**
     * Utility singleton for getting deployment autoprune setting
     * @return <code>true</code> if it is on.
     */
    public static boolean getDeploymentAutoprune()  throws ConfigException
    {
       	return getVMCPublishingComponent().getDeploymentAutoprune();
    }

    /**
     * Utility singleton for getting deployment allow overwrites setting
     * @return <code>true</code> if it is on.
     */
    public static boolean getDeploymentAllowOverwrites() throws ConfigException
    {
       	return getVMCPublishingComponent().getDeploymentAllowOverwrites();
    }

    /**
     * Utility singleton for getting deployment suppress ancestors setting
     * @return <code>true</code> if it is on.
     */
    public static boolean getDeploymentSuppressAncestors() throws ConfigException
    {
       	return getVMCPublishingComponent().getDeploymentSuppressAncestors();
    }

    /**
     * Utility singleton for getting deployment unapproved content policy setting
     * @return String unapproved content policy
     */
    public static String getDeploymentUnapprovedContentPolicy() throws ConfigException
    {
        return getVMCPublishingComponent().getDeploymentUnapprovedContentPolicy();
    }


    /**
     * Utility singleton for getting the ignore publish dates setting for manual jobs
     * @return boolean manual jobs ignore publish dates
     */
    public static boolean getManualJobsIgnorePublishDates() throws ConfigException
    {
        return getVMCPublishingComponent().getDeploymentManualJobsIgnorePublishDates();
    }

    public static boolean isCustomPolicyEnabled() throws ConfigException
    {
        return getVMCPublishingComponent().isDeploymentCustomPolicyEnabled();
    }

    /**
     * Created once and not cleared by resetLocals.
     */
    private static IAppServerSpecifics appServerSpecifics = null;
    private static IAppServerSpecifics getAppServerSpecifics()
    {
        if (appServerSpecifics == null)
        {
            appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
        }
        return appServerSpecifics;
    }

    /**
     * Determine if running within a transaction or not.
     *
     * @return  true     - when running within a transaction
     *          false    - when not running within a transaction
     */
    public static boolean isWithinTransaction()
    {
        return getAppServerSpecifics().isWithinTransaction();
    }

	private static Boolean _hasDataSource = null;
	
	public static void setHasDataSource(boolean hasDataSource) throws ConfigException
	{
		_hasDataSource = hasDataSource;
		
		if (log.isInfoEnabled()) log.info(ConfigMsg.getMsgObject("249", "hasDataSource", Boolean.valueOf(hasDataSource)));
	}
			
    public static final String PROPERTY_HAS_DATASOURCE = "com.garderen.hasDataSource";

    /**
     * Return true if setup with a DataSource.
     * @return true if setup with a datasource, other wiise false.
     * @throws ConfigException
     */
	public static boolean hasDataSource() throws ConfigException
	{   		
		// Sources in priority order: EXTERNAL mode gives false. The com.garderen.hasDataSource
		// property counts when it is "true" or "false" in any case; any other value is ignored.
		// Next comes preview (SysUtil), then INTERNAL mode (false), then the AppSvcs config. If a
		// step throws, the error is logged and false is still stored. The answer then stays false
		// until resetLocals or setHasDataSource.
		if (_hasDataSource == null)
		{
			String source = "default";
			
			boolean value = false;

			try
			{
				if (StandaloneMode.isExternalMode())
				{
					source = "standalone external mode";
					
					value = false;
				}

				else if (Boolean.TRUE.toString().equalsIgnoreCase(System.getProperty(ConfigUtil.PROPERTY_HAS_DATASOURCE)))
				{
					source = PROPERTY_HAS_DATASOURCE;
					
					value = true;
				}
				
				else if (Boolean.FALSE.toString().equalsIgnoreCase(System.getProperty(ConfigUtil.PROPERTY_HAS_DATASOURCE)))
				{
					source = PROPERTY_HAS_DATASOURCE;
					
					value = false;
				}
				
				else if (isPreview())
				{
					source = "Preview Config";
					
					value = SysUtil.hasDataSource();
				}

				else if (StandaloneMode.isInternalMode())
				{
					source = "standalone internal mode";
					
					value = false;
				}
				else
				{
	        		source = "AppSvcs Config";
	        		
	        		value = getASComponent().hasDataSource();
				}
			}
			catch (Exception e)
			{
				MsgObject msg = ConfigMsg.getMsgObject("4");
		    	log.error(msg);
			}
			finally
			{
	    		if (log.isDebugEnabled()) log.debug("hasDataSource initialized " + value + " by " + source);

	    		setHasDataSource(value);
			}
		}

		return _hasDataSource.booleanValue();
	}

	private static boolean useDataSource(String resourceName) throws ConfigException
	{
		if (!hasDataSource())
		{
			if (log.isDebugEnabled()) log.debug("useDataSource returns false : !hasDataSource()");
			return false;
		}
		
		if (isVCM() && !resourceName.equals("AppSvcs Resource") && !isWithinTransaction())
		{
			if (log.isDebugEnabled()) log.debug("useDataSource returns false : split content");
			return false;
		}
		
		if (log.isDebugEnabled()) log.debug("useDataSource returns true");
		return true;
	}

	public static boolean isVcmNonTxDataSource(String jndiName)
	{
		return VgnVcmResources.getNonTxDataSource().getJNDIName().equals(jndiName);
	}
	
    public static final String PROPERTY_CONTAINER_TYPE = "com.garderen.containerType";
    public static final String CONTAINER_TYPE_EJB = "EJB";
    public static final String CONTAINER_TYPE_SERVLET = "SERVLET";
    
	private static String _containerType = null;
	
	public static void setContainerType(String containerType) throws ConfigException
	{
		// Stores the canonical constant whatever the input case, so "servlet" becomes SERVLET.
		// Null or any other value throws INVALID_PARAMETER and keeps the previous value.
		if (CONTAINER_TYPE_EJB.equalsIgnoreCase(containerType))
		{
			_containerType = CONTAINER_TYPE_EJB;
		}
		else if (CONTAINER_TYPE_SERVLET.equalsIgnoreCase(containerType))
		{
			_containerType = CONTAINER_TYPE_SERVLET;
		}
		else
		{
			MsgObject msg = ConfigMsg.getMsgObject("250", "containerType", containerType);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, msg, null);
		}
		
		if (log.isInfoEnabled()) log.info(ConfigMsg.getMsgObject("249", "containerType", containerType));
	}
			
	/**
	 * Same precedence as hasDataSource, with EJB as the default. EXTERNAL mode gives EJB. Preview
	 * and INTERNAL mode give SERVLET. If the AppSvcs value is neither EJB nor SERVLET, or a step
	 * throws, EJB is stored.
	 */
	public static String getContainerType() throws ConfigException
	{
		if (_containerType == null)
		{
			String source = "default";
			
			String value = CONTAINER_TYPE_EJB;

			try
			{
				if (StandaloneMode.isExternalMode())
				{
					source = "standalone external mode";
					
					value = CONTAINER_TYPE_EJB;
				}

				else if (CONTAINER_TYPE_EJB.equalsIgnoreCase(System.getProperty(ConfigUtil.PROPERTY_CONTAINER_TYPE)))
				{
					source = PROPERTY_CONTAINER_TYPE;
					
					value = CONTAINER_TYPE_EJB;
				}				
				
				else if (CONTAINER_TYPE_SERVLET.equalsIgnoreCase(System.getProperty(ConfigUtil.PROPERTY_CONTAINER_TYPE)))
				{
					source = PROPERTY_CONTAINER_TYPE;
					
					value = CONTAINER_TYPE_SERVLET;
				}				

				else if (isPreview())
				{
					source = "Preview default";
					
					value = CONTAINER_TYPE_SERVLET;
				}				

				else if (StandaloneMode.isInternalMode())
				{
					source = "standalone internal mode";
					
					value = CONTAINER_TYPE_SERVLET;
				}
				
				else if (getASComponent().getContainerType().equalsIgnoreCase(CONTAINER_TYPE_EJB))
				{
		    		source = "AppSvcs Config";
		    		
					value = CONTAINER_TYPE_EJB;
				}
				
				else if (getASComponent().getContainerType().equalsIgnoreCase(CONTAINER_TYPE_SERVLET))
				{
		    		source = "AppSvcs Config";
		    		
					value = CONTAINER_TYPE_SERVLET;
				}
			}
			catch (Exception e)
			{
				MsgObject msg = ConfigMsg.getMsgObject("4");
		    	log.error(msg);
			}
			finally
			{
	    		if (log.isDebugEnabled()) log.debug("containerType initialized " + value + " by " + source);

	    		setContainerType(value);
			}
		}
		
		return _containerType;
	}
	
	public static boolean isEJB() throws ConfigException
	{
		return getContainerType().equals(CONTAINER_TYPE_EJB);
	}	
	
	public static void setOutsideVCMEAR()
	{
		// Overrides the class-presence check made in the static block. Nothing sets this back to
		// true.
		insideVCMEAR  = false;
	}
		
	public static boolean isInsideVCMEAR()
	{		
		return insideVCMEAR;
	}	
	
	/**
	 * Cleans up variables that are local to this class only or lose meaning 
	 * when the configuration space changes
	 */
	private static void resetLocals()
	{
		// Everything derived from the configuration is dropped here. A new cached field that
		// depends on configuration must be added to this list. traceJdbc, appServerSpecifics,
		// managedObjectResolver and insideVCMEAR are not cleared.
		_hasDataSource = null;
		_containerType = null;
		
		_jndiNames.clear();
		_dataSources.clear();
		_dbms.clear();

		// The remainder are convenient references to various other components
		inMgmtCDSValue = null;
		isCDAValue = null;
		isDAValue = null;
		isMgmtStageValue = null;
		isMgmtDAValue = null;
		isVCMValue = null;
		mVCMSContext = null;
		mASContext = null;
		mCMS = null;
		mAuthzOps = null;
		mWfOps = null;
		mEpOps = null;
	}
	
	public static void logConfig() throws ConfigException 
	{
		log.debug("Standalone.EXTERNAL=" + StandaloneMode.isExternalMode());
		log.debug("Standalone.INTERNAL=" + StandaloneMode.isInternalMode());
		log.debug("isMgmtStage()=" + isMgmtStage());
		log.debug("isEJB()=" + isEJB());
		log.debug("isVCM()=" + isVCM());
		log.debug("isCDA()=" + isCDA());
		log.debug("isDA()=" + isDA());
	}

	/**
	 * Returns the name of the stage under which we are running.
	 * 
	 * @return The name of the stage under which we are running.
	 * @throws ConfigException if the stage component can't be found
	 */
	public static String getStageName() throws ConfigException
	{
		return ConfigUtil.getStageComponent().getStageName();
	}

	/**
	 * Returns the name of the CDS under which we are running.
	 *
	 * @return The name of the CDS under which we are running.
	 * @throws ConfigException if the CDS component can't be found
	 */
	public static String getCDSName() throws ConfigException
	{
		return ConfigUtil.getASComponent().getCDSComponent().getInstanceName();
	}

	/**
	 * Returns the user name of the user in the current context. 
	 *
	 * @return the user name of the user in the current context, or a default
	 *         name if it cannot be determined.
	 */
	public static String getUser()
	{
		// Falls back first to the localized message "456", then to DEFAULT_UNKNOWN_USERNAME, so no
		// exception escapes.
		try
		{
			return ConfigUtil.getAuthzOps().getCurrentUser();
		}
		catch (Exception e)
		{
		    log.warn(ClientCommonMsg.getMsgObject("108"), e);
		}

		try {
            return ConfigMsg.getMsgObject("456").localize();
		}
		catch (Exception ignore)
		{
			return DEFAULT_UNKNOWN_USERNAME;
		}
	}

	/**
	 * This value is returned by getUser() if no user name can be determined.
	 */
	public static final String DEFAULT_UNKNOWN_USERNAME = "unknown"; 

	public static String DEFAULT_APPROVED_STATUS_KEYWORD = "approved";
	public static String DEFAULT_UNAPPROVED_STATUS_KEYWORD = "unapproved";
    
	/**
	 * Mutable, and copied once at class initialization. Assigning DEFAULT_APPROVED_STATUS_KEYWORD
	 * later does not change APPROVED.
	 */
	public static String APPROVED = DEFAULT_APPROVED_STATUS_KEYWORD; 
	public static String UNAPPROVED = DEFAULT_UNAPPROVED_STATUS_KEYWORD;
	
	// ========== Managed object resolver required to call Finders without dependency on CP or EPF ============
	private static IManagedObjectResolver managedObjectResolver;
	
	static
	{
		managedObjectResolver = new StandardManagedObjectResolver(); // Default - can be overwritten by setter
	}
	
	public static IManagedObjectResolver getManagedObjectResolver()
	{
		// Also recreates the default after setManagedObjectResolver(null), so callers never get
		// null.
		if (managedObjectResolver == null)
		{
			managedObjectResolver = new StandardManagedObjectResolver();
		}
		
		return managedObjectResolver;
	}
	
	public static void setManagedObjectResolver(IManagedObjectResolver managedObjectResolver)
	{
		ConfigUtil.managedObjectResolver = managedObjectResolver;
	}

}
