package com.garderen.as.config;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.common.CacheLevelEnum;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.OpsHomeFactory;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IManagedObjectResolver;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.StandardManagedObjectResolver;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.CastorComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.config.component.EventAuditingComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.EventLoggingComponent;
import com.garderen.as.config.component.JDBCComponent;
import com.garderen.as.config.component.LayoutFrameworksComponent;
import com.garderen.as.config.component.MetaKeyComponent;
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
import com.garderen.as.server.caching.IManagedObjectCache;
import com.garderen.as.server.caching.ManagedObjectCache;
import com.garderen.as.server.persist.AsObjectSqlQueryBase;
import com.garderen.authn.LoginMgr;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSHomeFactory;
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
import com.garderen.cms.server.common.CMSServerHomeFactory;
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
import com.garderen.dbms.SpyStatement;
import com.garderen.dbms.VgnConnectionPool;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.LoggingConfigUtils;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.IResourceFactory;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnSystemProps;

import java.io.File;
import java.io.FileInputStream;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * <B>Main entry point for configuration manager.</B>
 * <P>
 * ConfigUtil encapsulates details of getting an
 * instance of a configuration space and methods to access it.
 * The initialization and usage rules are as follows
 * <ul>
 * <li>EJB: Allowed to use <i>automatic</i> initialization when
 * path and id are not passed in.  Path and id can be found either
 * by using a resource bundle or in a file.</li>
 * <li>EJB: Generally allowed to update configuration space itself.  However this
 * happens exclusively in the management container so calling on update
 * methods will have no effect outside of the management container environment.</li>
 * <li>Utility: Allowed to use automatic initialization when
 * path and id can be found in resource bundle.  If main method
 * passes then commandline parameters then explicit initialization
 * can be used.</li>
 * <li>Utility: Generally NOT allowed to update configuration space itself.</li>
 * </ul>
 * <p>
 *<b>Key:<b>
 *<dl>
 *<dt> <b>VCM</b> </dt>
 *<dd>
 *VCM Server (aka SDK Mode) - a functional runtime context with managed objects, APIs, etc.
 *</dd>
 *<dt><b>Internal Standalone</b></dt>
 *<dd> Entered through explicit initialize() calls. The result is that ConfigUtil.isVCM() will return false.
 *JDBC component, DataSource component, and JNDI component will be available.</dd>
 * <dt><b>External Standalone</b></dt>
 * <dd> Externally standalone mode allows the use of API's
 * which do not require a runtime. The result is that ConfigUtil.isVCM() will return false.
 * This mode is entered when the configuration space cannot be found.
 * </dd>
 * </dl>
 */
public class ConfigUtil {

  /**
   * Reference to the logger for this class.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigUtil.class);
  /**
   * Static Resource Bundle Name.
   */
  private static final String VGNCFG_RESOURCE_BUNDLE = "vgncfg";
  /**
   * Static Resource Bundle Name for CDA.
   */
  private static final String VGNCDA_RESOURCE_BUNDLE = "vgn_cda";
  /**
   * Properties file to be found in the working directory if needed.
   */
  public static final String VGNCFG_PROPFILE = "vgncfg.properties";
  
  /**
   * Static config path property name.
   */
  private static final String CONFIGFILE_PROP = "vignette.as.configFile";
  /**
   * Static config id property name.
   */
  private static final String CONFIGID_PROP = "vignette.as.configId";
  /**
   * Static CS config path property name.
   */
  private static final String CS_CONFIGFILE_PROP = "vignette.cs.configFile";
  /**
   * Static CS config id property name.
   */
  private static final String CS_CONFIGID_PROP = "vignette.cs.configId";
  /**
   * indicates whether there is an installation in progress. 
   * May be set to true in the findAppSvcsComponent method.
   */
  private static boolean installationInProgress = false;
  
  /**
   * Vgn working directory.
   */
  private static final String VGN_WORKING_DIR = "com.garderen.workingDir";
  /**
   * Vgn process id.
   */
  private static final String VGN_PROCESSID = "com.garderen.processid";

  /**
   * Bits for the active standalone modes.
   */
  private static BitSet mStandaloneMode = new BitSet(StandaloneMode.MAX_MODE_TYPES);
  /**
   * Lock for ensuring only one thread creates a new pool for a given JDBC resource.
   */
  private static final Object POOL_CREATION_LOCK = new Object();
  /**
   * Cached flag, stored for performance to reduce constant checks.
   */
  private static Boolean inMgmtCDSValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isCDAValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isCDAJvmArgValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isDAValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isDAJvmArgValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isMgmtStageValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isMgmtStageJvmArgValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isMgmtDAValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isVCMValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isVCMJvmArgValue = null;
  /**
   * JvmArg flag, stored for performance to reduce constant string checks.
   */
  private static Boolean isUtilityJvmArgValue = null;
  /**
   * JvmArg value of the process id.
   */
  private static String processIdJvmArgValue = null;
  /**
   * AppSvcs component.
   */
  private static AppSvcsComponent _appSvcsComponent = null;

  /**
   * Static Initializer.
   * <p>
   * Attempts to create an initialize an instance of ConfigSpaceLocal using
   * AppSvcsComponent with full path and id of configuration space
   * derived automatically.  If initialization fails then
   * ConfigUtil is set to use standalone mode and parameters must
   * be passed in via initialize method.
   * <p>
   * Runs before the remaining static fields below are initialized.
   */
  static {
    // Fields used in this block must be declared above it. Fields declared below with an
    // initializer, such as _listener, _dbms or managedObjectResolver, are assigned only after this
    // block completes, so they replace anything stored in them while it runs.
    try {
      // The JVM-arg flags must be parsed before discovery. isCDA(), which runs inside
      // setAppSvcsComponent, reads isCDAJvmArgValue and caches its answer.
      parseJvmArgs();
      // When discovery throws, no component is attached. getAppSvcsComponent() then retries
      // discovery on the next accessor call.
      setAppSvcsComponent(findAppSvcsComponent());
    }
    catch (ConfigException fallbackToStandalone) {
      // Fail silently.
    }
  }

  /**
   * AppSvcsComponent listener
   */
  private static ConfigSpaceLocalVarListener _listener = null;
  
  /**
   * Listener for spyStackTrace
   */
  private static ConfigSpaceLocalVarListener spyStackTraceListener = null;

  /**
   * VCMSvr initial context.
   */
  private static Context mVCMSContext = null;

  /**
   * ASSvr initial context.
   */
  private static Context mASContext = null;

  /**
   * CMS.
   */
  private static CMS mCMS = null;

  /**
   * AuthzOps.
   */
  private static IAuthzOps mAuthzOps = null;
  /**
   * WfOps.
   */
  private static WfOps mWfOps = null;
  /**
   * EpOps.
   */
  private static EpOps mEpOps = null;
  /**
   * Flag to indicate if we should trace JDBC boundaries.
   */
  private static final String PROPERTY_TRACEJDBC = "com.garderen.traceJdbc";
  /**
   * Trace JDBC boundaries.
   */
  private static Boolean traceJdbc = null;
  /**
   * map of dbms objects, cached by resource name.
   */
  private static ConcurrentMap<String, Dbms> _dbms = new ConcurrentHashMap<String, Dbms>();
  /**
   * JNDI name cache, keyed by resourceName.
   */
  private static ConcurrentMap<String, String> _jndiNames = new ConcurrentHashMap<String, String>();
  /**
   * DataSource cache, keyed by jndiName.
   */
  private static ConcurrentMap<String, DataSource> _dataSources = new ConcurrentHashMap<String, DataSource>();
  /**
   * Default approved status keyword.
   */
  public static String DEFAULT_APPROVED_STATUS_KEYWORD = "approved";
  /**
   * Default unapproved status keyword.
   */
  public static String DEFAULT_UNAPPROVED_STATUS_KEYWORD = "unapproved";
  /**
   * approved keyword string.
   */
  public static String APPROVED = DEFAULT_APPROVED_STATUS_KEYWORD;
  /**
   * unapproved keyword string.
   */
  public static String UNAPPROVED = DEFAULT_UNAPPROVED_STATUS_KEYWORD;

  /**
   * App server specific helpers, created lazily.
   */
  private static IAppServerSpecifics appServerSpecifics = null;
  /**
   * Flag to indicate if JNDI resources are bound and available.
   * When true then DataSource is used.  When false then JDBC is
   * used.   Flag is cached for performance.  Flag can be explicitly
   * set with setHasDataSource().
   * <p>
   * NOTE: When hasDataSource is true then transactions can be used
   * and the correct pooling/closing behavior of JDBC connection or
   * DataSource connection must be determined at runtime by looking
   * at current transaction by calling getAppServerSpecifics().
   */
  private static Boolean _hasDataSource = null;
  /**
   * System property name for hasDataSource.
   */
  public static final String PROPERTY_HAS_DATASOURCE = "com.garderen.hasDataSource";
  /**
   * System property name for containerType.
   */
  public static final String PROPERTY_CONTAINER_TYPE = "com.garderen.containerType";

  /**
   * Container type ejb.
   */
  public static final String CONTAINER_TYPE_EJB = "EJB";
  /**
   * Container type servlet.
   */
  public static final String CONTAINER_TYPE_SERVLET = "SERVLET";
  /**
   * Cached container type.
   */
  private static String _containerType = null;

  /**
   * Fallback user name when the current user cannot be determined.
   */
  public static final String DEFAULT_UNKNOWN_USERNAME = "unknown";

  /**
   * Managed object resolver.
   */
  private static IManagedObjectResolver managedObjectResolver = new StandardManagedObjectResolver();

  /**
   * Context (preview or primary deployment).
   */
  private static String context;

  /**
   * Managed object cache.
   */
  private static IManagedObjectCache managedObjectCache;

  /**
   * boolean to indicate whether unit tests are running
   */
  private static final String TESTSUITE_PROPERTY = "com.garderen.testsuite";

  /**
   * Returns either existing or returns a new instance
   * of AppSvcsComponent using the assigned local fields (set using a
   * resource bundle or properties file).
   * @return Application Services component.
   * @throws ConfigException upon general failure.
   */
  private static AppSvcsComponent getAppSvcsComponent()
    throws ConfigException {
    // Discovery is retried on every call while no component is attached. The result is null when
    // no configuration source is found.
    if (_appSvcsComponent == null) {
      setAppSvcsComponent(findAppSvcsComponent());
    }
    return _appSvcsComponent;
  }

  /**
   * Caches component and adds listener.
   * NOTE: if existing component exists the old configSpace will be reset with the
   * new component's configSpace.
   * @param appSvcsComponent the AppSvcsComponent.
   * @throws ConfigException upon reset failure
   */
  private static void setAppSvcsComponent(AppSvcsComponent appSvcsComponent)
     throws ConfigException {

    // Three cases. Attached and given null: the old component is closed and dropped. Attached and
    // given another: the old config space is reset from the new one. Not attached and given null:
    // nothing happens.
    if (_appSvcsComponent != null) {
      if (appSvcsComponent == null) {
        // Currently attached but now freed.
        _appSvcsComponent.close();
        _appSvcsComponent = null;
      }
      else {
        // Currently attached and assigned another.
        ConfigSpaceLocal oldConfigSpace = (ConfigSpaceLocal) _appSvcsComponent.getIConfigSpace();
        ConfigSpaceLocal newConfigSpace = (ConfigSpaceLocal) appSvcsComponent.getIConfigSpace();
        // The cached _appSvcsComponent object stays in place, only its configuration space is
        // refreshed. The listener already added to it stays registered and is not added a second
        // time.
        oldConfigSpace.reset(newConfigSpace);
      }
    }
    else if (appSvcsComponent != null) {
      // not attached but now assigned
      _appSvcsComponent = appSvcsComponent;
      // The listener drops all cached locals whenever a variable of this component's config space
      // changes.
      _appSvcsComponent.addConfigSpaceComponentListener(getListener());
      // In a CDA the spy stack trace setting is applied now and kept in sync by a second listener.
      // getASLoggingComponent() passes its standalone check because getComponent has already
      // cleared EXTERNAL.
      if( isCDA() )
      {
    	  LoggingConfigUtils.setSpyStackTrace( getASLoggingComponent().getSpyStackTrace() );
    	  getASLoggingComponent().addConfigSpaceComponentListener( getSpyStackTraceListener() );
      }
    }
  }

  /**
   * Get current AppSvcsComponent in EJB context. The AppSvcsComponent
   * instance should be obtained just before calls (methods or object
   * accessors) that read or write the contained configuration space
   * so that it can be reset automatically when the configuration space
   * entries have been changed.
   * @return the AppSvcsComponent for this container
   * @throws ConfigException upon failure to get component.
   */
  public static AppSvcsComponent getASComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getAppSvcsComponent();
  }

  /**
   * If null then anonymous listener is created class method call
   * will return the listener to add to config space components.
   * @return the listener.
   */
  private static ConfigSpaceLocalVarListener getListener() {
    if (_listener == null) {
      _listener = new ConfigSpaceLocalVarListener() {
        public boolean onConfigSpaceVarChange(ConfigSpaceLocal cs, ConfigVariable var) {
          // Any variable change discards every cached flag, connection cache and ops object, not
          // only the ones tied to that variable.
          resetLocals();
          return true;
        }
        public String toString() {
          return ConfigUtil.class.getName();
        }
      };
    }
    return _listener;
  }
  /**
   * If null then anonymous listener is created class method call
   * will return the listener to add to config space components.
   * @return the listener.
   */
  private static ConfigSpaceLocalVarListener getSpyStackTraceListener() {
    if (spyStackTraceListener == null) {
      spyStackTraceListener = new ConfigSpaceLocalVarListener() {
        public boolean onConfigSpaceVarChange(ConfigSpaceLocal cs, ConfigVariable var) {
          // Failures are logged at debug level and swallowed, so this listener always returns
          // true.
          try
          {
        	  LoggingConfigUtils.setSpyStackTrace( getASLoggingComponent().getSpyStackTrace() );
          }
          catch (Exception e)
          {
        	  log.debug("onConfigSpaceVarChange exception",e);
          }
          return true;
        }
        public String toString() {
          return SpyStatement.SPY_STACK_TRACE;
        }
      };
    }
    return spyStackTraceListener;
  }
  /**
   * Enum for initialization mode.
   */
  private enum InitMode {
    /**
     * Explicit init mode.
     */
    EXPLICIT,
    /**
     * Implicit init mode.
     */
    IMPLICIT
  }

  /**
   * Enum like class for standalone modes.
   */
  public static class StandaloneMode {
    /**
     * This value sizes the mode BitSet, and each mode's type is its bit index. A new mode needs
     * its own index and a memberMap entry, or clearAllStandaloneModes() will not clear it.
     */
    private static int MAX_MODE_TYPES = 2;
    private static final int INTERNAL_STANDALONE_MODE_TYPE = 0;
    private static final String INTERNAL_STANDALONE_MODE_STR = "INTERNAL";
    private static final int EXTERNAL_STANDALONE_MODE_TYPE = 1;
    private static final String EXTERNAL_STANDALONE_MODE_STR = "EXTERNAL";
    private static final StandaloneMode INTERNAL = new StandaloneMode(INTERNAL_STANDALONE_MODE_TYPE, INTERNAL_STANDALONE_MODE_STR);
    public static final StandaloneMode EXTERNAL = new StandaloneMode(EXTERNAL_STANDALONE_MODE_TYPE, EXTERNAL_STANDALONE_MODE_STR);

    /**
     * maps members by modeStr, for getter purposes.
     */
    private static final HashMap memberMap = init();

    /**
     * initialize static members.
     * @return the populated members map.
     */
    private static HashMap init() {
      // clearAllStandaloneModes() walks this map, so every mode constant must be registered here.
      HashMap members = new HashMap(MAX_MODE_TYPES);
      members.put(INTERNAL_STANDALONE_MODE_STR, INTERNAL);
      members.put(EXTERNAL_STANDALONE_MODE_STR, EXTERNAL);
      return members;
    }

    /** type. */
    private int modeType = -1;
    /** str representation. */
    private String modeStr = null;

    /**
     * private constructor.
     * @param modeType the mode type.
     * @param modeStr the mode str.
     */
    private StandaloneMode(int modeType, String modeStr) {
      this.modeType = modeType;
      this.modeStr = modeStr;
    }
    private int getModeType() {
      return this.modeType;
    }
    private String getModeStr() {
      return this.modeStr;
    }

    public static boolean isInternalMode() {
      return mStandaloneMode.get(INTERNAL.getModeType());
    }

    public static boolean isExternalMode() {
      return mStandaloneMode.get(EXTERNAL.getModeType());
    }
  }

  /**
   * Constructor.
   */
  private ConfigUtil() {
  }

  /**
   * Builds and gets a component.
   * @param path the pathname of the configuration file.
   * @param id the id of the configuration space.
   * @param initMode the initialization mode.
   * @return the valid configuration space component.
   * @throws ConfigException upon failure to create component.
   */
  private static AppSvcsComponent getComponent(InitMode initMode, String path, String id)
    throws ConfigException {
    // Logging may not be set up yet during static initialization, so every log call here is
    // guarded by ContextLogger.isInitialized().
    boolean logMgrInitialized = ContextLogger.isInitialized();
    if (logMgrInitialized) {
      if (log.isTraceEnabled()) {
        log.trace(ConfigMsg.getMsgObject("114", path));
        log.trace(ConfigMsg.getMsgObject("115", id));
      }
    }
    try {
      validate(path, id, true);
      ConfigSpaceLocal cslocal = new ConfigSpaceLocal(path);
      CSLocalInfo csinfo = new CSLocalInfo(cslocal, id);
      AppSvcsComponent asc = new AppSvcsComponent(id, csinfo.getConfigSpace());
      // Clear standalone modes now that a configuration space was found.
      clearStandaloneMode(StandaloneMode.EXTERNAL);
      // Both modes are cleared once a configuration space loads. Explicit initialization then
      // marks INTERNAL again, so after initialize(path, id) isVCM() is false.
      clearStandaloneMode(StandaloneMode.INTERNAL);
      // Explicit initialization stays marked as internal standalone mode.
      if (initMode.equals(InitMode.EXPLICIT)){
        setStandaloneMode(StandaloneMode.INTERNAL);
      }
      if (logMgrInitialized) {
        log.info(ConfigMsg.getMsgObject("119"));
      }
      return asc;
    }
    catch (ConfigException ce) {
      // A failed build enters EXTERNAL standalone mode before the exception reaches the caller.
      initFailure(ce.getMsgObject());
      throw ce;
    }
  }

  /**
   * Validates path and id to be non-null with length > 0.
   * @param configPath the configuration file path.
   * @param configId the id of the configuration space.
   * @param throwException true to throw if anything invalid.
   * @return true if both parameters valid.
   * @throws ConfigException upon invalid parameers.
   */
  private static boolean validate(String configPath, String configId, boolean throwException)
    throws ConfigException {
    boolean traceEnabled = ContextLogger.isInitialized() && log.isTraceEnabled();
    if( traceEnabled ) {
      log.trace("configPath=" + configPath
              + "; configId=" + configId
              + "; throwException=" + throwException);
    }
    boolean ok = true;
    // The path is checked before the id. When both are invalid, the exception reports the path.
    // Null and "" are both invalid.
    ok = configPath != null && configPath.length() > 0;
    if (ok == false && throwException) {
      MsgObject msg = ConfigMsg.getMsgObject("2", configPath);
      throw ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, ConfigUtil.class, msg);
    }
    boolean config = true;
    config = configId != null && configId.length() > 0;
    if (config == false && throwException) {
      MsgObject msg = ConfigMsg.getMsgObject("3", configId);
      throw ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, ConfigUtil.class, msg);
    }
    return ok && config;
  }

  /**
   * Clears a standalone mode.
   * @param standaloneMode the mode to clear.
   */
  public static void clearStandaloneMode(StandaloneMode standaloneMode) {
    mStandaloneMode.clear(standaloneMode.getModeType());
    if( (ContextLogger.isInitialized()) && (log.isDebugEnabled()) ) {
      log.debug(ConfigMsg.getMsgObject("113", standaloneMode.getModeStr()));
    }
  }

  /**
   * Clears all standalone modes.
   */
  public static void clearAllStandaloneModes() {
    // The modes are cleared one bit at a time, and each cleared mode is logged at debug level.
    for( Iterator iter = StandaloneMode.memberMap.keySet().iterator(); iter.hasNext(); ) {
      String s = (String) iter.next();
      StandaloneMode standaloneMode = (StandaloneMode) StandaloneMode.memberMap.get(s);
      clearStandaloneMode(standaloneMode);
    }
  }

  /**
   * Set a given standalone mode.
   * @param standaloneMode the mode to set.
   */
  private static void setStandaloneMode(StandaloneMode standaloneMode) {
    mStandaloneMode.set(standaloneMode.getModeType());
    if( (ContextLogger.isInitialized()) && (log.isDebugEnabled()) ) {
      log.debug(ConfigMsg.getMsgObject("112", standaloneMode.getModeStr()));
    }
  }

  /**
   * Set default standalone mode upon failure.
   * @param msg the failure message to log.
   */
  private static void initFailure(MsgObject msg) {
    boolean logMgrInitialized = ContextLogger.isInitialized();
    if (logMgrInitialized) {
      if (log.isTraceEnabled()) {
        log.trace("initFailure: default to StandaloneMode.EXTERNAL");
      }
    }
    // EXTERNAL is set even when INTERNAL is already set. isExternalMode() then makes every guarded
    // accessor attempt recovery.
    setStandaloneMode(StandaloneMode.EXTERNAL);
    if (logMgrInitialized) {
      if (log.isWarnEnabled()) {
        log.warn(msg);
      }
    }
  }

  /**
   * Attempt to find the AppSvcsComponent.
   * @return the component if found, null otherwise.
   * @throws ConfigException upon general failure.
   */
  private static AppSvcsComponent findAppSvcsComponent()
      throws ConfigException {
    // log manager can be initialized at this point.
    boolean logMgrInitialized = ContextLogger.isInitialized();
    boolean traceEnabled = logMgrInitialized && log.isTraceEnabled();
    boolean debugEnabled = logMgrInitialized && log.isDebugEnabled();
    // The flag is cleared on every discovery, so it only describes the most recent search.
    installationInProgress = false;
    if (traceEnabled) {
      log.trace("findAppSvcsComponent() called");
      log.trace(ConfigMsg.getMsgObject("107"));
      log.trace(ConfigMsg.getMsgObject("108", ConfigUtil.InitMode.IMPLICIT));
    }
    String path = null;
    String id = null;
    // Look for vgncfg resource.
    if (traceEnabled) {
      log.trace("Searching resource "+VGNCFG_RESOURCE_BUNDLE);
    }
    try {
      // Search order: the vgncfg resource bundle, then <workingDir>/vgncfg.properties, then
      // <workingDir>/conf/vgncfg.properties. The first source with a valid path and id wins.
      ResourceBundle rb = ResourceBundle.getBundle(VGNCFG_RESOURCE_BUNDLE); //NOPMD
      if (debugEnabled) {
        log.debug("Binding resource "+VGNCFG_RESOURCE_BUNDLE);
      }
      // getString also throws MissingResourceException for a missing key. If only the file key is
      // present, path keeps its value and id stays null.
      path = rb.getString(CONFIGFILE_PROP);
      id = rb.getString(CONFIGID_PROP);
    }
    catch (MissingResourceException ok) {
      // Fail silently.
      if (traceEnabled) {
        log.trace("Resource not found "+VGNCFG_RESOURCE_BUNDLE);
      }
    }
    if (validate(path, id, false)) {
      return getComponent(InitMode.IMPLICIT, path, id);
    }

    // Look for config path and id file in the working directory.
    boolean isCDA = isCDA();
    if (debugEnabled) {
      log.debug("isCDA()="+isCDA);
    }
      // determine the processPath directory.
      String directory = System.getProperty(VGN_WORKING_DIR);
      // Without com.garderen.workingDir the current directory is used. For example, a process
      // started in /opt/app gives "/opt/app/." and the file "/opt/app/./vgncfg.properties".
      if (directory == null) {
        directory =  new File(".").getAbsolutePath();
      }
      // look for config properties file.
      File file = new File(directory + File.separatorChar + VGNCFG_PROPFILE);
      if (traceEnabled) {
        log.trace("Searching file " + file.getAbsolutePath());
      }
      if (file.exists()) {
        if (debugEnabled) {
          log.debug("Binding file " + file.getAbsolutePath());
        }
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
          fis = new FileInputStream(file);
          props.load(fis);
          path = props.getProperty(CONFIGFILE_PROP);
          id = props.getProperty(CONFIGID_PROP);
          // This is the only place that sets installationInProgress to true: the vignette.as keys
          // are both absent while both vignette.cs keys are present.
          if ((path == null && id == null) &&
              ((props.getProperty(CS_CONFIGFILE_PROP) != null) && 
                  (props.getProperty(CS_CONFIGID_PROP) != null))) {
            installationInProgress = true;
          }
        }
        catch (Exception e) {
          MsgObject msg = ConfigMsg.getMsgObject("251", file.getAbsolutePath());
          throw ConfigException.getOne(ConfigErrorCode.IO_ERROR, msg, e);
        }
        finally {
          try {
            fis.close();
          }
          catch (Exception e) {
            // IGNORE
          }
        }
      }
      // A value read from an earlier source stays in place when a later file does not exist. Each
      // file that does exist overwrites both values, with null for missing keys.
      if (validate(path, id, false)) {
        return getComponent(InitMode.IMPLICIT, path, id);
      }
      // check the conf directory
      file = new File(directory + File.separatorChar + "conf" + File.separatorChar + VGNCFG_PROPFILE);
      if(traceEnabled) {
        log.trace("Searching " + file.getAbsolutePath());
      }
      if (file.exists()) {
        if (debugEnabled) {
          log.debug("Binding file " + file.getAbsolutePath());
        }
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
          fis = new FileInputStream(file);
          props.load(fis);
          // Any read or parse failure of an existing file ends discovery with IO_ERROR. The
          // remaining sources are not tried.
          path = props.getProperty(CONFIGFILE_PROP);
          id = props.getProperty(CONFIGID_PROP);
        }
        catch (Exception e) {
          MsgObject msg = ConfigMsg.getMsgObject("251", file.getAbsolutePath());
          throw ConfigException.getOne(ConfigErrorCode.IO_ERROR, msg, e);
        }
        finally {
          try {
            fis.close();
          }
          catch (Exception e) {
            // IGNORE
          }
        }
      }
      if (validate(path, id, false)) {
        return getComponent(InitMode.IMPLICIT, path, id);
      }
    // Discovery fails without an exception. EXTERNAL mode is set and null is returned, so the
    // caller detaches any current component.
    initFailure(ConfigMsg.getMsgObject("120"));
    return null;
  }

  /**
   * Asserts that an external standalone mode is not entered. But if entered, then exception is thrown
   * @throws ConfigException upon failure to reset.
   */
  private static void assertNotExternalStandaloneMode()
    throws ConfigException {
    // Fast Exit
    if( ! StandaloneMode.isExternalMode() ) {
      // Each call made while in external standalone mode runs a full reset() and a new discovery
      // before it can throw. In that mode every guarded accessor pays that cost.
      return;
    }
    // Try sleep/wake to recover.
    clearAllStandaloneModes();
    // reset() ends by re-running discovery. Discovery either clears the standalone bits through
    // getComponent or sets EXTERNAL again through initFailure, and the check below relies on that.
    reset();
    // Throw if still in standalone mode.
    if( StandaloneMode.isExternalMode() ) {
      MsgObject mo;
      // installationInProgress is set during the discovery just run. It becomes true only when the
      // working-directory properties file holds the vignette.cs keys and neither vignette.as key.
      if (installationInProgress) {
        mo = ConfigMsg.getMsgObject("463");
      } else {
        mo = ConfigMsg.getMsgObject("100");
      }
      throw new ConfigException(ConfigErrorCode.INVALID_STATE, mo, null);
    }
  }
  
  public static boolean isInstallationInProgress() {
	  return installationInProgress;
  }

  /**
   * Creates a new InitialContext.
   * @return the new initial context.
   * @throws ConfigException upon naming failure.
   */
  private static Context getInitialContext()
    throws ConfigException {
    try {
      Context mContext = new InitialContext();
      return mContext;
    }
    catch (NamingException ne) {
      MsgObject mo = ConfigMsg.getMsgObject("1");
      throw new ConfigException(ConfigErrorCode.NAMING_ERROR, mo, ne);
    }
  }
  /**
   * Returns the combined VCMS initial context.
   * When inside appserver then return local InitialContext.
   * @return the VCMS initial context.
   * @throws ConfigException upon naming failure.
   */
  private static Context getVCMSInitialContext()
     throws ConfigException {
    if (mVCMSContext == null) {
      // The context is created once and cached until resetLocals(). Inside vcm.ear a local
      // InitialContext is used. Outside it, the current login context is preferred when one
      // exists.
      if (isInsideVCMEAR()) {
        //inside vcm
        mVCMSContext = getInitialContext();
      }
      else {
        //outside vcm: use the login context if there is one
        Context ctx = LoginMgr.getCurrentContext();
        mVCMSContext = (ctx != null) ? ctx : getInitialContext();
      }
    }
    return mVCMSContext;
  }
  
  public static Connection getVgnConnection(String resourceName) throws ConfigException {
    assertNotExternalStandaloneMode();
    try {
      // See if connection pool is already instantiated.
      VgnConnectionPool pool = VgnConnectionPool.getInstance(resourceName);
      
      // Create connection pool if not already created
      if (pool == null) {
        // Double-checked creation: the lock is taken only when no pool exists, and the second
        // lookup inside it prevents two threads from creating a pool for the same resource.
        synchronized(POOL_CREATION_LOCK) {
          // Double check since pool may have been created during lock acquire.
          pool = VgnConnectionPool.getInstance(resourceName);
          if (pool == null) {
            JDBCComponent jdbcComp = getJDBCComponent(resourceName);
            Properties dbProperties = jdbcComp.getDriverProperties();
            String url = jdbcComp.getDriverURL();
            com.garderen.config.client.component.JDBCComponent realJDBCComp =
              (com.garderen.config.client.component.JDBCComponent) jdbcComp.getRealComp();
            int maxPoolSize = realJDBCComp.getMaximumPoolSize();
            int timeoutMinutes = realJDBCComp.getTimeoutMinutes();
            String testTable = realJDBCComp.getTestTable();
            // The credentials are added to the driver properties returned by the component before
            // the pool is created from them.
            dbProperties.put("user", jdbcComp.getDatabaseUsername());
            dbProperties.put("password", jdbcComp.getDatabasePassword());
            // Loads the driver class so it is available before the pool opens connections. A
            // missing class surfaces as DB_ERROR.
            Class.forName(jdbcComp.getDriverClass());
            String componentId = "vcm";
            // DA processes tag the pool with "<CDS config id>/<DA prefix>/<DA services
            // prefix>-<jvmid>". Without -Dcom.vignette.jvmid the tag ends in "-unknown". All other
            // processes use "vcm".
            if (ConfigUtil.isDA()) {
              componentId = ConfigUtil.getASComponent().getCDSComponent().getConfigId() + '/'
                  + CDSComponent.DA_CONTAINER_PREFIX + '/' + DAServicesComponent.PREFIX + '-' +
                  System.getProperty("com.garderen.jvmid",
                      "unknown");
            }
            // The management DA passes 1 where every other process passes -1. The rest of the pool
            // settings are identical.
            if (!isMgmtDA()) {
              pool = VgnConnectionPool.create(
                  resourceName,
                  url,
                  dbProperties,
                  maxPoolSize,
                  timeoutMinutes,
                  -1,
                  testTable,
                  null,
                  componentId);
            }
            else {
              pool = VgnConnectionPool.create(
                  resourceName,
                  url,
                  dbProperties,
                  maxPoolSize,
                  timeoutMinutes,
                  1,
                  testTable,
                  null,
                  componentId);
            }
          }
        }
      }
      // Acquire connection from the pool
      Connection conn = pool.getConnection();
      // Reading the connection properties for this log line can throw. That would be reported as
      // DB_ERROR even though a connection was obtained.
      if (log.isDebugEnabled()) {
        log.debug("Acquired JDBC connection for resource: " + resourceName
            + "; open jdbc connection=" + conn
            + ", with auto commit=" + conn.getAutoCommit()
            + ", isolation level=" + conn.getTransactionIsolation());
      }
      // Apply tracer if requested
      if (log.isDebugEnabled()) {
        // Logs a fresh exception only so that the debug log shows the stack of the code acquiring
        // the connection.
        if (getTraceJdbc()) {
          log.debug(PROPERTY_TRACEJDBC, new Exception(PROPERTY_TRACEJDBC));
        }
      }
      return conn;
    }
    catch (Exception ex) {
      MsgObject mo = ConfigMsg.getMsgObject("5");
      throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, ex);
    }
  }

  /**
   * This variant skips the standalone-mode check and the DA handling. It always tags the pool
   * "vcm" and passes 1, and it uses whatever pool already exists under the component's resource
   * name.
   */
  public static Connection getVgnConnection(JDBCComponent jdbcComp) throws ConfigException {
    String resourceName = jdbcComp.getResourceName();
    try {
      // See if connection pool is already instantiated.
      VgnConnectionPool pool = VgnConnectionPool.getInstance(resourceName);

      // Create connection pool if not already created
      if (pool == null) {
        synchronized(POOL_CREATION_LOCK) {
          // Double check since pool may have been created during lock acquire.
          pool = VgnConnectionPool.getInstance(resourceName);
          if (pool == null) {
            Properties dbProperties = jdbcComp.getDriverProperties();
            String url = jdbcComp.getDriverURL();
            com.garderen.config.client.component.JDBCComponent realJDBCComp =
              (com.garderen.config.client.component.JDBCComponent) jdbcComp.getRealComp();
            int maxPoolSize = realJDBCComp.getMaximumPoolSize();
            int timeoutMinutes = realJDBCComp.getTimeoutMinutes();
            String testTable = realJDBCComp.getTestTable();
            dbProperties.put("user", jdbcComp.getDatabaseUsername());
            dbProperties.put("password", jdbcComp.getDatabasePassword());
            Class.forName(jdbcComp.getDriverClass());
            String componentId = "vcm";
            // This is the same pool call as in the resource-name variant, with the tag fixed to
            // "vcm".
            pool = VgnConnectionPool.create(
                resourceName,
                url,
                dbProperties,
                maxPoolSize,
                timeoutMinutes,
                1,
                testTable,
                null,
                componentId);
          }
        }
      }
      // Acquire connection from the pool
      Connection conn = pool.getConnection();
      if (log.isDebugEnabled()) {
        log.debug("Acquired JDBC connection for resource: " + resourceName
            + "; open jdbc connection=" + conn
            + ", with auto commit=" + conn.getAutoCommit()
            + ", isolation level=" + conn.getTransactionIsolation());
      }
      // Apply tracer if requested
      if (log.isDebugEnabled()) {
        if (getTraceJdbc()) {
          log.debug(PROPERTY_TRACEJDBC, new Exception(PROPERTY_TRACEJDBC));
        }
      }
      return conn;
    }
    catch (Exception ex) {
      MsgObject mo = ConfigMsg.getMsgObject("5");
      throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, ex);
    }
  }


  /**
   * Returns whether or not JDBC connection acquisition should be traced in the debug log.
   * @return whether or not JDBC connection acquisition should be traced in the debug log.
   */
  private static boolean getTraceJdbc() {
    if (traceJdbc == null) {
      try {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case. The
        // result is cached for the life of the JVM because resetLocals() does not clear it.
        traceJdbc = Boolean.getBoolean(PROPERTY_TRACEJDBC);
        if (log.isDebugEnabled()) {
          if (traceJdbc) {
            log.debug("Enabled " + PROPERTY_TRACEJDBC);
          }
        }
      }
      catch (Exception e) {
        traceJdbc = Boolean.FALSE;
      }
    }
    return traceJdbc;
  }

  /**
   * Returns the VCMS initial context.
   * @return the AS initial context.
   * @throws ConfigException upon naming failure.
   */
  public static Context getASInitialContext()
    throws ConfigException {
    return getVCMSInitialContext();
  }

  /**
   * Initialize AppSvcsComponent using explicit properties.
   * @param path the pathname of the configuration file.
   * @param id the id of the configuration space.
   * @throws ConfigException upon explicit initialization failure.
   */
  public static void initialize(String path, String id)
    throws ConfigException {
    if (log.isDebugEnabled()) {
      log.debug("ConfigUtil.initialize(configPath="+path+", configId="+id+") entry");
    }
    // getComponent runs first and may throw. In that case the locals are not reset and EXTERNAL
    // mode has been entered.
    initialize( getComponent(InitMode.EXPLICIT, path, id) );
    if (log.isDebugEnabled()) {
      log.debug("ConfigUtil.initialize(configPath="+path+", configId="+id+") exit");
    }
  }

  /**
   * Initialize AppSvcsComponent using explicit properties.
   * @param asComp the AppSvcsComponent.
   * @throws ConfigException upon explicit initialization failure.
   */
  public static void initialize(AppSvcsComponent asComp)
   throws ConfigException {
    if (log.isDebugEnabled()) {
      log.debug("ConfigUtil.initialize(asComp) entry");
    }
    if (asComp != null) {
      // The caches are dropped before attaching, so no flag computed for the previous component
      // survives.
      resetLocals();
      setAppSvcsComponent(asComp);
      if (log.isDebugEnabled()) {
        log.debug("ConfigUtil.initialize(asComp) exit");
      }
    } else {
      if (log.isDebugEnabled()) {
        log.debug("ConfigUtil.initialize(asComp) results in no action because asComp is null");
      }
    }
  }
  
  /**
   * Initialize AppSvcsComponent using explicit properties.
   * @param path the pathname of the configuration file.
   * @param id the id of the configuration space.
   * @param removeListener ignored.
   * @throws ConfigException upon explicit initialization failure.
   */
  public static void initialize(String path, String id, boolean removeListener)
    throws ConfigException {

      // The third argument has no effect.
      initialize(path,id);
  } 

  /**
   * Explicitly initialize with default path and id values.
   * <p>
   * <b>WARNING: DISCARDS ALL CACHED VALUES - USE WITH CARE<b>
   */
  public static void reset() {
    if (log.isDebugEnabled()) {
      log.debug("ConfigUtil.reset() entry");
    }
    // Remove cached table schemas so tableNames can be re-generated.
    AsObjectSqlQueryBase.resetSchemas();
    // remove cached connection pools for JDBC conns.
    if (!ConfigUtil.isDA()) {
      // Pools are kept in DA processes. Elsewhere they are dropped so new connections pick up
      // changed settings.
      try {
        VgnConnectionPool.resetPools();
      }
      catch (VgnException ve) {
        // fail silently
      }
      catch (NoClassDefFoundError noclassdeffound) {
        // fail silently
      }
    }
    // remove all cached local variables so they are re-calculated
    // on next accessor.
    resetLocals();
    // reset ops caches so "new" objects are retrieved on next call
    try {
      // Each factory reset is isolated, so one failing, or a class missing from the classpath,
      // does not stop the rest of the reset.
      OpsHomeFactory.reset();
    }
    catch (Throwable t) {
      // fail silently
    }
    try {
      CMSServerHomeFactory.reset();
    }
    catch (Throwable t) {
      // fail silently
    }
    try {
      CMSHomeFactory.reset();
    }
    catch (Throwable t) {
      // fail silently
    }
    try {
      OpsFactory.reset();
    }
    catch (Throwable t) {
      // fail silently
    }
    try {
      // When no configuration source is found, null is passed here and the currently attached
      // component is closed and detached. When getComponent throws instead, the exception is
      // swallowed and the current component stays attached.
      setAppSvcsComponent(findAppSvcsComponent());
    }
    catch (ConfigException ce) {
      // Fail silently.
    }
    if (log.isDebugEnabled()) {
      log.debug("ConfigUtil.reset() exit");
    }
  }

  /**
   * Same as reset().
   * @param removeListener ignored.
   */
  public static void reset(boolean removeListener) {
    reset();
  }

  /**
   * Utility method to initialize the logging framework.
   * The logging framework must be initialized explicitly
   * for non-EJB/non-servlet applications. Otherwise, the
   * application server is required to initialize the
   * logging framework.
   * @param loggingComponent the vignette specific logging component.
   * @throws ConfigException upon failure.
   */
  private static void initializeLogging(ConfigComponent loggingComponent)
    throws ConfigException {
    // Fast Exit - Avoid expensive traces.
    if (ContextLogger.isInitialized()) {
      // This returns early when logging is already up and in VCM processes, where the container
      // sets up logging.
      return;
    }
    // Skip if in vcm.
    if (isVCM()) {
      return;
    }
    try {
      // The component must be the logging component. Any other type fails the cast and is reported
      // as CREATE_ERROR.
      LoggingConfigUtils.init((LoggingComponent) loggingComponent);
      if (log.isTraceEnabled()) {
        log.trace(ConfigMsg.getMsgObject("13"));
      }
    }
    catch (Exception e) {
      MsgObject msg = ConfigMsg.getMsgObject("14");
      throw ConfigException.getOne(ConfigErrorCode.CREATE_ERROR, msg, e);
    }
  }
  /**
   * Utility method to initialize the logging framework.
   * The logging framework must be initialized explicitly
   * for non-EJB/non-servlet applications. Otherwise, the
   * application server is required to initialize the
   * logging framework.
   * @throws ConfigException upon failure.
   */
  public static void initializeLogging()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    initializeLogging(getASLoggingComponent().getRealComp());
  }

  /**
   * Gets AppSvcs resource's Dbms.
   * @param resourceName the resource name.
   * @return the wrapper Dbms object.
   * @throws ConfigException upon failure.
   */
  public static Dbms getDbms(String resourceName)
      throws ConfigException {
    // The connection is used only to build the Dbms wrapper and is closed before returning. The
    // Dbms is cached per resource name (null as "AppSvcs Resource") until resetLocals().
    if (resourceName == null) {
      resourceName = "AppSvcs Resource";
    }
    Dbms dbms = _dbms.get(resourceName);
    if (dbms == null) {
      Connection conn = null;
      try {
        // Get Connection.
        conn = getConnection(resourceName);
        // Create Dbwrapper
        DbConnection dbConnection = new DbConnection();
        // If two threads race on the first call, both build a wrapper. putIfAbsent keeps the first
        // one stored, and both callers return that one.
        dbConnection.connect(conn);
        dbms = dbConnection.getDbms();
        // Put Dbms into hashmap for reuse - putIfAbsent handles mt collisions
        Dbms prevValue = _dbms.putIfAbsent(resourceName, dbms);
        // if another thread stored one first then use that one
        if (prevValue != null) {
          dbms = prevValue;
        }
      }
      catch (Exception e) {
        MsgObject mo = ConfigMsg.getMsgObject("5");
        throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, e);
      }
      finally {
        try {
          if (conn != null) {
            conn.close();
          }
        }
        catch (Exception ignore) {
        }
      }
    }
    return dbms;
  }

  /**
   * Returns DataSource jndiName for APP 
   * given a resource.
   * <p>
   * In Preview mode, returns the fixed 
   * DataSource jndiName for preview.
   * @param resourceName
   * @return jndiName
   * @throws ConfigException
   */
  public static String getDataSourceJndiName(String resourceName)
    throws ConfigException {
    // Cached per resource name until resetLocals(). In preview with CPS configured, every resource
    // name resolves to the single preview JNDI name.
    String jndiName = _jndiNames.get(resourceName);
    if (jndiName == null) {
      // Get data source component name and bind it.
      if (isPreview() && SysUtil.isCPSConfigured()) {
        jndiName = SysUtil.getDataSourceJndiName();
        if (log.isInfoEnabled()) {
          log.debugInfo("Resolved preview jndiName " + jndiName + " for resourceName " + resourceName);
        }
      }
      else {
        jndiName = getDataSourceComponent(resourceName).getJNDIName();
        if (log.isInfoEnabled()) {
          log.debugInfo("Resolved generic jndiName " + jndiName + " for resourceName " + resourceName);
        }
      }
      // The return value of putIfAbsent is not used here. A caller that loses a first-call race
      // returns the name it resolved itself, while later calls get the one stored first.
      _jndiNames.putIfAbsent(resourceName, jndiName);
    }
    return jndiName;
  }

  /**
   * Gets DataSource for jndiName.
   * @param jndiName
   * @return dataSource
   * @throws Exception
   */
  private static DataSource getDataSource(String jndiName) throws Exception {
    // Cached per JNDI name until resetLocals(). A failed lookup is not cached, so the next call
    // retries it.
    DataSource dataSource = _dataSources.get(jndiName);
    if (dataSource == null) {
      Context ctx = new InitialContext();  
      try {
        dataSource = (DataSource) ctx.lookup(jndiName);
      }
      finally {
        // The context is closed even when the lookup throws, and the NamingException then reaches
        // the caller.
        ctx.close();
      }
      DataSource prevValue = _dataSources.putIfAbsent(jndiName, dataSource);
      if (prevValue != null) {
        dataSource = prevValue;
      }
      if (log.isInfoEnabled()) {
        log.debugInfo("Resolved dataSource " + dataSource + " for jndiName " + jndiName);
      }
    }
    return dataSource;
  }
  
  public static Connection getConnection(String resourceName) throws ConfigException {
    assertNotExternalStandaloneMode();
    try {
      // Outside the management stage every name, including null, is mapped to "AppSvcs Resource".
      // Only the management stage can reach other resources. This literal must match the one used
      // by the other routing checks.
      if ((resourceName == null) || !isMgmtStage()) {
        resourceName = "AppSvcs Resource";
      }
      // Routing. Without a DataSource a pooled JDBC connection is used. Outside VCM the configured
      // DataSource is used. Inside VCM the choice depends on whether a container transaction is
      // active and which resource is named.
      if (!hasDataSource()) {
        return getVgnConnection(resourceName);
      } else {
        if (!isVCM()) {
          return getDataSourceConnection(getDataSourceJndiName(resourceName));
        } else { // isVCM()
          // Inside a transaction the resource's own DataSource is used. With no transaction,
          // AppSvcs uses the VCM non-transactional DataSource, and any other resource uses a
          // pooled JDBC connection.
          if (isWithinTransaction()) {
            return getDataSourceConnection(getDataSourceJndiName(resourceName));
          } else { // Not in a transaction
            if (resourceName.equals("AppSvcs Resource")) {
              return getDataSourceConnection(VgnVcmResources.getNonTxDataSource().getJNDIName());
            } else {
              return getVgnConnection(resourceName);
            }
          }
        }
      }
    }
    catch (Exception ex) {
      MsgObject mo = ConfigMsg.getMsgObject("5");
      throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, ex);
    }
  }

  /**
   * Gets a connection that does not take part in the current transaction.
   * @param resourceName the name of the database resource.
   * @return the connection.
   * @throws ConfigException upon failure.
   */
  public static Connection getNonTxConnection(String resourceName) throws ConfigException {
    assertNotExternalStandaloneMode();
    try {
      // The resource name is mapped to "AppSvcs Resource" exactly as in getConnection.
      if ((resourceName == null) || !isMgmtStage()) {
        resourceName = "AppSvcs Resource";
      }
      if (!hasDataSource()) {
        return getVgnConnection(resourceName);
      } else {
        if (!isVCM()) {
          return getDataSourceConnection(getDataSourceJndiName(resourceName));
        } else { // isVCM()
          // Unlike getConnection, the transaction state is never consulted here. Inside VCM,
          // AppSvcs always gets the non-transactional DataSource.
          if (resourceName.equals("AppSvcs Resource")) {
            return getDataSourceConnection(VgnVcmResources.getNonTxDataSource().getJNDIName());
          } else {
            return getVgnConnection(resourceName);
          }
        }
      }
    }
    catch (Exception ex) {
      MsgObject mo = ConfigMsg.getMsgObject("5");
      throw new ConfigException(ConfigErrorCode.DB_ERROR, mo, ex);
    }
  }

  public static Connection getJDBCConnection(String resourceName) throws ConfigException {
    return getNonTxConnection(resourceName);
  }

  
  private static Connection getDataSourceConnection(String jndiName) throws Exception {
    DataSource dataSource = getDataSource(jndiName);
    Connection conn = dataSource.getConnection();
    // Every DataSource connection handed out by this class is wrapped in a SpyConnection.
    conn = new SpyConnection(conn);
    if (log.isTraceEnabled()) {
      log.trace("Acquired DataSource connection for jndiName: " + jndiName + "; open DataSource connection="
          + conn + ", with auto commit=" + conn.getAutoCommit() + ", isolation level="
          + conn.getTransactionIsolation());
    }
    return conn;
  }

  /**
   * Gets AppServer Service JDBC connection.
   * @return the connection.
   * @throws ConfigException upon failure.
   */
  public static Connection getASConnection()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getConnection("AppSvcs Resource");
  }

  /**
   * Gets AppServer Service DataSource component.
   * @return the data source component
   * @throws ConfigException upon failure.
   */
  public static DataSourceComponent getASDataSourceComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getDataSourceComponent("AppSvcs Resource");
  }

  /**
   * Gets the AppServer Autonomy search component.
   * @return the AutonomyComponent.
   * @throws ConfigException upon failure.
   */
  public static com.garderen.as.config.component.AutonomyComponent getASAutonomyComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getAutonomyComponent();
  }

  /**
   * Gets the AppServer Event container component.
   * @return the EventContainerComponent.
   * @throws ConfigException upon failure.
   */
  public static EventContainerComponent getASEventContainerComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getEventContainerComponent();
  }

  /**
   * Gets the AppServer service's event listeners.
   * @return the map of event listener data.
   * @throws ConfigException upon failure.
   */
  public static TreeMap getASEventListenerData()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASEventContainerComponent().getEventListenerData();
  }

  /**
   * Gets the AppServer service's event listeners.
   * @param eventName the event name (service.event).
   * @return the listeners.
   * @throws ConfigException upon failure to get data.
   */
  public static String[] getASEventListeners(String eventName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASEventContainerComponent().getEventListeners(eventName);
  }

  /**
   * Gets the EventAuditing component.
   * @return the EventAuditingComponent.
   * @throws ConfigException upon failure.
   */
  public static EventAuditingComponent getEventAuditingComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    // Outside VCM this returns null rather than throwing.
    if (!isVCM()) {
      return null;
    }
    else {
      return getASComponent().getEventAuditingComponent();
    }
  }

  /**
   * Gets the AppServer service's events names.
   * @return the event names.
   * @throws ConfigException upon failure to get data.
   */
  public static String[] getASEventNames()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASEventContainerComponent().getEventNames();
  }

  /**
   * Gets AppServer Service JDBC component.
   * @return the JDBC component.
   * @throws ConfigException upon failure.
   */
  public static JDBCComponent getASJDBCComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getJDBCComponent("AppSvcs Resource");
  }

  /**
   * Gets AppServer Service JDBC Driver URL.
   * @return the driver URL.
   * @throws ConfigException upon failure.
   */
  public static String getASJDBCDriverURL()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getJDBCDriverURL("AppSvcs Resource");
  }

  /**
   * Gets VMC component.
   * @return the VMC container component.
   * @throws ConfigException upon failure.
   */
  public static VMCComponent getVMCComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getVMCComponent();
  }

  /**
   * Gets VMC Publishing component.
   * @return the PublishingComponent.
   * @throws ConfigException upon failure.
   */
  public static PublishingComponent getVMCPublishingComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getPublishingComponent();
  }

  /**
   * Gets VMC Mime Type component.
   * @return the MimeTypeComponent.
   * @throws ConfigException upon failure.
   */
  public static MimeTypeComponent getMimeTypeComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getMimeTypeComponent();
  }

  /**
   * Gets VMC WorkflowUI component.
   * @return null if WorkflowUIComponent is not specified
   * @throws ConfigException upon failure.
   */
  public static WorkflowUIComponent getWorkflowUIComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getWorkflowUIComponent();
  }

  /**
   * Gets VMC SPF component.
   * @return the SPFComponent.
   * @throws ConfigException upon failure.
   */
  public static SPFComponent getVMCSPFComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getSPFComponent();
  }

  /**
   * Gets VMC ServiceProviderRegistry component.
   * @return the ServiceProviderRegistryComponent.
   * @throws ConfigException upon failure.
   */
  public static ServiceProviderRegistryComponent getVMCServiceProviderRegistryComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getServiceProviderRegistryComponent();
  }

  /**
   * Gets VMC ServiceProvider component.
   * @param serviceProviderName the service provider name.
   * @return the ServiceProviderComponent.
   * @throws ConfigException upon failure.
   */
  public static ServiceProviderComponent getVMCServiceProviderComponent(String serviceProviderName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCServiceProviderRegistryComponent().getServiceProviderComponent(serviceProviderName);
  }

  /**
   * Gets VMC ServiceProvider components.
   * @return the ServiceProviderComponents.
   * @throws ConfigException upon failure.
   */
  public static ServiceProviderComponent[] getVMCServiceProviderComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCServiceProviderRegistryComponent().getServiceProviderComponents();
  }

  /**
   * Gets VMC TypeSpecification registry component.
   * @return the TypeSpecificationRegistryComponent.
   * @throws ConfigException upon failure.
   */
  public static TypeSpecificationRegistryComponent getVMCTypeSpecificationRegistryComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getTypeSpecificationRegistryComponent();
  }

  /**
   * Gets VMC TypeSpecification system container component.
   * @return the SystemTSRContainerComponent.
   * @throws ConfigException upon failure.
   */
  public static TypeSpecificationRegistryComponent.SystemTSRContainerComponent getVMCSystemTypeSpecificationComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCTypeSpecificationRegistryComponent().getSystemTSRContainerComponent();
  }

  /**
   * Gets VMC TypeSpecification system extension container component.
   * @return the ExtTSRContainerComponent
   * @throws ConfigException upon failure.
   */
  public static TypeSpecificationRegistryComponent.ExtTSRContainerComponent getVMCSysExtTypeSpecificationComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCTypeSpecificationRegistryComponent().getExtTSRContainerComponent();
  }

  /**
   * Gets VMC TypeSpecification customer extension container component.
   * @return the CustTSRContainerComponent.
   * @throws ConfigException upon failure..
   */
  public static TypeSpecificationRegistryComponent.CustTSRContainerComponent getVMCCustExtTypeSpecificationComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCTypeSpecificationRegistryComponent().getCustTSRContainerComponent();
  }

  /**
   * Gets VMC TypeSpecification component.
   * @param typeSpecificationName the type specification.
   * @return the component.
   * @throws ConfigException upon failure.
   */
   public static TypeSpecificationComponent getVMCTypeSpecificationComponent(String typeSpecificationName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCTypeSpecificationRegistryComponent().getTypeSpecificationComponent(typeSpecificationName);
  }

   /**
    * Gets VMC TypeSpecification components.
    * @return the array of components.
    * @throws ConfigException upon failure.
    */
   public static TypeSpecificationComponent[] getVMCTypeSpecificationComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCTypeSpecificationRegistryComponent().getTypeSpecificationComponents();
  }

   /**
    * Gets VMC System TypeSpecification components.
    * @return the array of components.
    * @throws ConfigException upon failure.
    */
   public static TypeSpecificationComponent[] getVMCSystemTypeSpecificationComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().
     getTypeSpecificationComponents();
  }

  /**
   * Gets VMC System Ext TypeSpecification components.
   * @return the array of components.
   * @throws ConfigException upon failure.
   */
  public static TypeSpecificationComponent[] getVMCSysExtTypeSpecificationComponents()
   throws ConfigException {
   assertNotExternalStandaloneMode();
   return getVMCTypeSpecificationRegistryComponent().getExtTSRContainerComponent().
    getTypeSpecificationComponents();
 }

  /**
    * Gets VMC Customer Ext TypeSpecification components.
    * @return the array of components.
    * @throws ConfigException upon failure.
    */
   public static TypeSpecificationComponent[] getVMCCustExtTypeSpecificationComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCTypeSpecificationRegistryComponent().getCustTSRContainerComponent().
     getTypeSpecificationComponents();
  }

  /**
    * Gets VMC ViewTemplate registry component.
    * @return the ViewTemplateRegistryComponent.
    * @throws ConfigException upon failure.
    */
   public static ViewTemplateRegistryComponent getVMCViewTemplateRegistryComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getViewTemplateRegistryComponent();
  }

  /**
    * Gets VMC ViewTemplate system container component.
    * @return the SystemVTRContainerComponent.
    * @throws ConfigException upon failure.
    */
   public static ViewTemplateRegistryComponent.SystemVTRContainerComponent getVMCSystemViewTemplateComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCViewTemplateRegistryComponent().getSystemVTRContainerComponent();
  }

  /**
   * Gets VMC ViewTemplate System extension component.
   * @return the ExtVTRContainerComponent.
   * @throws ConfigException upon failure.
   */
   public static ViewTemplateRegistryComponent.ExtVTRContainerComponent getVMCSysExtViewTemplateComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCViewTemplateRegistryComponent().getExtVTRContainerComponent();
  }

  /**
   * Gets VMC ViewTemplate Customer extension component.
   * @return the CustVTRContainerComponent.
   * @throws ConfigException upon failure,
   */
   public static ViewTemplateRegistryComponent.CustVTRContainerComponent getVMCCustExtViewTemplateRegistryComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCViewTemplateRegistryComponent().getCustVTRContainerComponent();
  }

  /**
   * Gets VMC ViewTemplate component.
   * @param viewTemplateName the view template name.
   * @return the ViewTemplateComponent.
   * @throws ConfigException upon failure.
   */
   public static ViewTemplateComponent getVMCViewTemplateComponent(String viewTemplateName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCViewTemplateRegistryComponent().getViewTemplateComponent(viewTemplateName);
  }

  /**
   * Gets VMC System ViewTemplateComponents.
   * @return the array of ViewTemplateComponents.
   * @throws ConfigException upon failure.
   */
   public static ViewTemplateComponent[]getVMCSystemViewTemplateComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCViewTemplateRegistryComponent().getSystemVTRContainerComponent().
    getViewTemplateComponents();
  }

  /**
   * Gets VMC Ext ViewTemplate components.
   * @return the array of ViewTemplateComponents.
   * @throws ConfigException upon failure.
   */
   public static ViewTemplateComponent[] getVMCSysExtViewTemplateComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCViewTemplateRegistryComponent().getExtVTRContainerComponent().getViewTemplateComponents();
  }

  /**
   * Gets VMC customer ext ViewTemplate components.
   * @return the array of ViewTemplateComponents.
   * @throws ConfigException upon failure.
   */
  public static ViewTemplateComponent[] getVMCCustExtViewTemplateComponents()
   throws ConfigException {
   assertNotExternalStandaloneMode();
   return getVMCViewTemplateRegistryComponent().getCustVTRContainerComponent().getViewTemplateComponents();
  }

  /**
   * Gets VMC ViewTemplate components.
   * @return the array of ViewTemplateComponents.
   * @throws ConfigException upon failure.
   */
   public static ViewTemplateComponent[] getVMCViewTemplateComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCViewTemplateRegistryComponent().getViewTemplateComponents();
  }

  /**
   * Gets stage via CDS Component.
   * @return the stage component.
   * @throws ConfigException upon failure to access configuration data.
   */
  public static StageComponent getStageComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getCDSComponent().getStageComponent();
  }

  /**
   * Gets ALL staging components via AppSvcsComponent.
   * @return the component.
   * @throws ConfigException upon failure to access configuration data.
   */
  public static StageComponent[] getStageComponents()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getStageComponents();
  }

  /**
   * Gets Stage names via VMC component.
   * @return the stage names.
   * @throws ConfigException upon failure to access configuration data.
   */
  public static String[] getStageNames()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getStageNames();
  }

  /**
   * Gets Stage Names via VMC Component.
   * @param filterMgmtStage true to filter mgmt stage.
   * @return the stage names.
   * @throws ConfigException upon failure to access configuration data.
   */
  public static String[] getStageNames(boolean filterMgmtStage)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getStageNames(filterMgmtStage);
  }

  /**
   * Determines if this is the management container data source,
   * as reported by the AppSvcs component.
   * @return true if the flag is set.
   * @throws ConfigException upon failure to access data.
   */
  public static boolean inMgmtCDS()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    // use cached value for performance.
    if (inMgmtCDSValue == null) {
      // Cached until resetLocals(). The first call needs configuration, and in external standalone
      // mode the assertion above throws instead.
      inMgmtCDSValue = getASComponent().inMgmtCDS();
    }
    return inMgmtCDSValue.booleanValue();
  }

  /**
   * Determines whether the JVM arguments contain a value "-Dcom.vignette.processid=*.cda",
   * or else whether the CDA resource bundle can be found.
   * @return boolean whether or not this is a CDA.
   */
  public static boolean isCDA() {
    // Fast Exit - use cached value for performance.
    if (isCDAValue != null) {
      return isCDAValue.booleanValue();
    }

    // Only a true JVM arg short-circuits. A process id of a different type still falls through to
    // the check for the vgn_cda resource bundle, so either source can make this true.
    if( isCDAJvmArgValue != null && isCDAJvmArgValue.booleanValue() ) {
        // If jvm arg is true, then set immediately
        isCDAValue = isCDAJvmArgValue;
    } else {
        // There is no true jvm arg flag.  Use the resource bundle to set the value.
        boolean logMgrInitialized = ContextLogger.isInitialized();
        boolean traceEnabled = logMgrInitialized && log.isTraceEnabled();
        boolean infoEnabled = logMgrInitialized && log.isInfoEnabled();
        try {
            // Attempt to find the resource bundle.
            if( traceEnabled ) {
                log.trace(ConfigMsg.getMsgObject("109", VGNCDA_RESOURCE_BUNDLE));
            }
            ResourceBundle.getBundle(VGNCDA_RESOURCE_BUNDLE);
            // Found the resource bundle.
            if( traceEnabled ) {
                log.trace(ConfigMsg.getMsgObject("110"));
            }
            // Finding the bundle is enough. None of its contents are read.
            isCDAValue = Boolean.TRUE;
            if( traceEnabled ) {
                log.trace(ConfigMsg.getMsgObject("206"));
            }
        }
        catch (MissingResourceException mre) {
            // Fail silently.
            isCDAValue = Boolean.FALSE;
            if( infoEnabled ) {
                log.info(ConfigMsg.getMsgObject("205"));
                log.info(ConfigMsg.getMsgObject("111"));
            }
        }
    }
    return isCDAValue.booleanValue();
  }

  /**
   * In Preivew mode.
   * @return boolean whether or not preview server is running
   * @throws ConfigException
   */
  public static boolean isPreview()
      throws ConfigException {
    // This can throw ConfigException in external standalone mode because inMgmtCDS() runs first.
    return inMgmtCDS() && isCDA();
  }

  /**
   * In embedded Preivew mode.
   * @return boolean whether or not embedded preview server is running
   */
  public static boolean isEmbeddedPreview() {
    try { 
      // Any failure, including that ConfigException, is treated as not embedded preview.
      return isPreview() && 
    ("VgnPreviewServer".equals(System.getProperty("com.garderen.appinstancename")));
    }
    catch(Throwable t) {
      return false;
    }
  }

  /**
   * Determines whether the JVM arguments contain a value "-Dcom.vignette.processid=*.da",
   * or else whether the VgnStartupClass system property is set.
   * @return boolean whether or not this is a DA container.
   */
  public static boolean isDA() {
    // Fast Exit - use cached value for performance.
    if (isDAValue != null) {
      return isDAValue.booleanValue();
    }
    // isDAJvmArgValue is null when com.garderen.processid is missing or malformed. Only then is
    // the VgnStartupClass property consulted, and any non-empty value makes this true.
    isDAValue = isDAJvmArgValue;
    if (isDAValue == null) {
      // Fall back to the VgnStartupClass system property.
      String vgnStartupClass = System.getProperty("VgnStartupClass");
      if (vgnStartupClass != null && vgnStartupClass.length() != 0) {
        isDAValue = Boolean.TRUE;
      } else {
        isDAValue = Boolean.FALSE;
      }
    }
    return isDAValue != null ? isDAValue.booleanValue() : false;
  }

  /**
   * Determines whether the JVM arguments contain a value "-Dcom.vignette.processid=mgmt.*",
   * or else whether the current stage is the management stage.
   * @return boolean whether or not this is the management stage.
   */
  public static boolean isMgmtStage() {

    // keep it fast if we have already determined this
    if (isMgmtStageValue == null) {
      try {
        // External standalone mode answers false without touching configuration. Otherwise the
        // process id stage is used, and when that stage is "all" or absent the stage name is
        // compared with the management stage name message.
        if( StandaloneMode.isExternalMode() ) {
          isMgmtStageValue = Boolean.FALSE;
        } else {
          isMgmtStageValue = isMgmtStageJvmArgValue;
          if( isMgmtStageValue == null ) {
            String thisStageName = getStageComponent().getName();
            String mgmtStageName = ConfigMsg.getMsgObject("11").localize();
            isMgmtStageValue = Boolean.valueOf(thisStageName.equals(mgmtStageName));
          }
        }
      }
      catch (Exception e) {
        // Any failure, including a missing stage component, is cached as false until
        // resetLocals().
        isMgmtStageValue = Boolean.FALSE;
      }
    }
    return isMgmtStageValue != null ? isMgmtStageValue.booleanValue() : false;
  }

  /**
   * Determines whether or not this is the management DA container.
   * @return boolean whether or not this is the management DA container.
   */
  public static boolean isMgmtDA() {
    if (isMgmtDAValue == null) {
      // Cached once computed. It depends on isDA() and isMgmtStage(), which are cached separately.
      isMgmtDAValue = isDA() && isMgmtStage();
    }
    return isMgmtDAValue.booleanValue();
  }

  /**
   * Determines whether or not apiserver is running.
   * @return boolean whether or not the apiserver is running.
   */
  public static boolean isVCM() {
    if (isVCMValue == null) {
      if (log.isDebugEnabled()) {
        log.debug("isVCMValue==null. class@="+Class.class + "; ClassLoader:"+ClassLoader.class);
        log.debug("StandaloneMode.isExternalMode()=" + StandaloneMode.isExternalMode());
        log.debug("StandaloneMode.isInternalMode()=" + StandaloneMode.isInternalMode());
      }
      // VCM requires the process id type "vcm", no standalone mode bit set and no CDA. The result
      // is cached, so a standalone mode set later has no effect until resetLocals().
      boolean vcm = isVCMJvmArgValue != null ? isVCMJvmArgValue.booleanValue() : false;
      isVCMValue = vcm
                    && !StandaloneMode.isExternalMode() // not external standalone mode
                    && !StandaloneMode.isInternalMode() // not internal standalone mode
                    && !ConfigUtil.isCDA(); // not cda
    }
    return isVCMValue != null ? isVCMValue.booleanValue() : false;
  }

  /**
   * Returns true if the JVM arguments mark this as the management stage VCM process.
   * @return boolean.
   */
  private static boolean isInsideVCMContainer () {
    return isMgmtStageJvmArgValue && isVCMJvmArgValue;
  }
  
  /**
   * Determines whether or not the JVM arguments contain a value "-Dcom.vignette.processid=*.utility".
   * @return boolean whether or not the JVM arguments contain a value "-Dcom.vignette.processid=*.utility".
   */
  private static boolean isUtility() {
    return isUtilityJvmArgValue != null ? isUtilityJvmArgValue.booleanValue() : false;
  }

  /**
   * Sets the passed in CMS object as the current CMS object,
   * so that this particular CMS object is used in our
   * context regardless of what CMS object would otherwise be created.
   * @param cms CMS
   */
  public static void setCMS(CMS cms) {
    mCMS = cms;
  }

  /**
   * Gets the CMS object, creating it from the VCMS initial context if needed.
   * @return the CMS object.
   * @throws ConfigException upon failure.
   */
  public static CMS getCMS()
    throws ConfigException {
    // setCMS() overrides this until resetLocals() clears it. The next call then builds a CMS from
    // the VCMS initial context.
    if (mCMS == null) {
      try {
        // The AuthzOps, WfOps and EpOps caches below are all taken from this object, so replacing
        // it with setCMS() does not replace ops already cached.
        mCMS = new CMS(getVCMSInitialContext());
      }
      catch (CMSException cmse) {
        MsgObject mo = ConfigMsg.getMsgObject("6");
        throw new ConfigException(ConfigErrorCode.REMOTE_ERROR, mo, cmse);
      }
      catch (RemoteException re) {
        MsgObject mo = ConfigMsg.getMsgObject("7");
        throw new ConfigException(ConfigErrorCode.REMOTE_ERROR, mo, re);
      }
    }
    return mCMS;
  }

  /**
   * Returns JNDI Component for VCMServer.
   * @return the JNDIComponent
   * @throws ConfigException upon failure.
   */
  public static JNDIComponent getVCMSvrJNDIComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getVCMSvrJNDIComponent();
  }

  /**
   * Returns ProviderURL for VCMServer from current JNDI Component.
   * @return the provider URL.
   * @throws ConfigException upon failure.
   */
  public static String getVCMSvrProviderURL()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getVCMSvrProviderURL();
  }

  /**
   * Returns names of generic resources of the data source type.
   * @return array of datasource names.
   * @throws ConfigException on failure.
   */
  public static String[] getDataSourceNames()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    List<String> list = new ArrayList<String>();
    try {
      // Get Set of DAServicesComponent resources.
      HashMap rmaps = getASComponent().getDAComponent().getResourceMap(GenericResourceComponent.NODE_NAME);
      // A null resource map yields an empty array, not null.
      if (rmaps != null) {
        // Walk through generic resources.
        for (Iterator iter = rmaps.keySet().iterator(); iter.hasNext(); ) {
          String name = (String) iter.next();
          String cfgid = (String) rmaps.get(name);
          // Weed out instances of the generic resource that are not Data Sources by checking resource type.
          ConfigVariable var = getASComponent().getIConfigSpace().getVariable(cfgid + '/' +
            GenericResourceComponent.RESOURCE_TYPE, true);
          // Only resources whose type variable is set and equals the data source type, ignoring
          // case, are returned. Variables that are missing or null are skipped.
          if (var != null && !var.isNull()) {
            // If the resource type is data source, add this generic resource name to the list.
            if (var.getRunValue().equalsIgnoreCase(GenericResourceComponent.DATA_SOURCE_TYPE)) {
              list.add(name);
            }
          }
        }
      }
    }
    catch (Exception e) {
      throw new ConfigException(e);
    }
    String[] dataSrcNames = new String[list.size()];
    dataSrcNames = list.toArray(dataSrcNames);
    return dataSrcNames;
  }

  /**
   * Gets DataSourceComponent for VCM given resource.
   * @param resourceName the resource.
   * @return the data source component
   * @throws ConfigException upon failure.
   */
  public static DataSourceComponent getDataSourceComponent(String resourceName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getDataSourceComponent(resourceName);
  }

  /**
   * Gets JDBCComponent.
   * @param resourceName the resource name.
   * @return the JDBC component.
   * @throws ConfigException upon failure.
   */
  public static JDBCComponent getJDBCComponent(String resourceName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getJDBCComponent(resourceName);
  }

  /**
   * Gets AppSvcs resource's JDBC Driver URL.
   * @param resourceName the resource name.
   * @return the driver URL.
   * @throws ConfigException upon failure.
   */
  public static String getJDBCDriverURL(String resourceName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getJDBCComponent(resourceName).getDriverURL();
  }

  /**
   * Gets Search component object.
   * @return the Search component object.
   * @throws ConfigException upon failure.
   */
  public static SearchComponent getSearchComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASPluggableComponent().getSearchComponent();
  }

  /**
   * Returns The CastorComponent.
   * @return the CastorComponent.
   * @throws ConfigException upon failure.
   */
  public static CastorComponent getASCastorComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getCastorComponent();
  }

  /**
   * Returns The LayoutFrameworksComponent.
   * @return the LayoutFrameworksComponent.
   * @throws ConfigException upon failure.
   */
  public static LayoutFrameworksComponent getASLayoutFrameworksComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getLayoutFrameworksComponent();
  }
  
  /**
   * Returns The LoggingComponent.
   * @return the LoggingComponent.
   * @throws ConfigException upon failure.
   */
  public static com.garderen.as.config.component.LoggingComponent getASLoggingComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getLoggingComponent();
  }

  /**
   * Returns the MonitorTypeComponent.
   * @return the MonitorTypeComponent.
   * @throws ConfigException upon failure.
   */
  public static MonitorTypeComponent getASMonitorTypeComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getMonitorTypeComponent();
  }

  /**
   * Returns The PluggableComponent.
   * @return the PluggableComponent.
   * @throws ConfigException upon failure.
   */
  public static PluggableComponent getASPluggableComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getPluggableComponent();
  }

  /**
   * Returns The TaxonomyComponent.
   * @return the TaxonomyComponent.
   * @throws ConfigException upon failure.
   */
  public static TaxonomyComponent getASTaxonomyComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getTaxonomyComponent();
  }
  /**
   * Return the WidgetComponents belonging to a given data type.
   * @param dataType the data type.
   * @return the array of widget components
   * @throws ConfigException upon failure.
   */
  public static WidgetComponent[] getVMCWidgetComponentsByDataType(DataType dataType)
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCWidgetContainerComponent().getWidgetComponentsByDataType(dataType);
  }

  /**
   * Return the WidgetContainerComponent belonging to the VMC.
   * @return the widget container component.
   * @throws ConfigException upon failure.
   */
  public static WidgetContainerComponent getVMCWidgetContainerComponent ()
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getWidgetContainerComponent();
  }

  /**
   * Return the WidgetComponents for the VMC.
   * @return the array of widget components
   * @throws ConfigException upon failure.
   */
  public static WidgetComponent[] getVMCWidgetComponents ()
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCWidgetContainerComponent().getWidgetComponents();
  }

  /**
   * Return the WidgetComponent belonging to the VMC.
   * @param id the widget id.
   * @return the widget component
   * @throws ConfigException upon failure.
   */
  public static WidgetComponent getVMCWidgetComponent (String id)
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCWidgetContainerComponent().getWidgetComponent(id);
  }

  /**
   * Return the System WidgetComponents belonging to the VMC.
   * @return the array of widget components
   * @throws ConfigException upon failure.
   */
  public static WidgetComponent[] getVMCSystemWidgetComponents ()
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCWidgetContainerComponent().getSystemWidgetComponents();
  }

  /**
   * Return the System Extension WidgetComponents belonging to the VMC.
   * @return the array of widget components
   * @throws ConfigException upon failure.
   */
  public static WidgetComponent[] getVMCSysExtWidgetComponents ()
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCWidgetContainerComponent().getSysExtWidgetComponents();
  }

  /**
   * Return the Customer Extension WidgetComponents belonging to the VMC.
   * @return the array of widget components
   * @throws ConfigException upon failure.
   */
  public static WidgetComponent[] getVMCCustExtWidgetComponents ()
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCWidgetContainerComponent().getCustExtWidgetComponents();
  }

  /**
   * Gets the Workflow component.
   * @return the workflow component.
   * @throws ConfigException upon failure.
   */
   public static WorkflowComponent getASWorkflowComponent()
     throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getWorkflowComponent();
  }
  /**
   * Gets the EventLogging component.
   * @return the component.
   * @throws ConfigException upon failure.
   */
  public static EventLoggingComponent getASEventLoggingComponent()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getASComponent().getEventLoggingComponent();
  }

  /**
   * Returns AuthzOps from CMS.
   * @return the AuthzOps.
   * @throws ConfigException upon failure.
   */
  public static IAuthzOps getAuthzOps()
    throws ConfigException {
    if (mAuthzOps == null) {
      try {
        mAuthzOps = getCMS().getAuthzOps();
      }
      catch (Exception ex) {
        MsgObject mo = ConfigMsg.getMsgObject("8");
        throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
      }
    }
    return mAuthzOps;
  }

  /**
   * Gets WfOps from CMS.
   * @return the WfOps.
   * @throws ConfigException upon failure.
   */
  public static WfOps getWfOps()
    throws ConfigException {
    if (mWfOps == null) {
      try {
        mWfOps = getCMS().getWfOps();
      }
      catch (Exception ex) {
        MsgObject mo = ConfigMsg.getMsgObject("9", IWfOpsRemote.JNDI);
        throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
      }
    }
    return mWfOps;
  }

  /**
   * Gets EpOps from CMS.
   * @return the EpOps.
   * @throws ConfigException upon failure.
   */
  public static EpOps getEpOps()
    throws ConfigException {
    if (mEpOps == null) {
      try {
        mEpOps = getCMS().getEpOps();
      }
      catch (Exception ex) {
        MsgObject mo = ConfigMsg.getMsgObject("9", IEpOpsRemote.JNDI);
        throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
      }
    }
    return mEpOps;
  }

  /**
   * Returns generic resource component.
   * @param resourceType the resource type.
   * @param resourceName the resource name.
   * @return the component.
   * @throws ConfigException upon failure.
   */
  public static GenericResourceComponent getGenericResourceComponent(String resourceType, String resourceName)
  throws ConfigException {
    assertNotExternalStandaloneMode();
    // The type is checked before the name. When both are empty, the error reports the type.
    if (resourceType == null || resourceType.length() == 0) {
      MsgObject mo = ConfigMsg.getMsgObject("101", resourceType);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    else if (resourceName == null || resourceName.length() == 0) {
      MsgObject mo = ConfigMsg.getMsgObject("102", resourceName);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    try {
      // Is there a resouce node name with the given name?
      ConfigComponent comp =  getASComponent().getDAComponent().
        getResource(GenericResourceComponent.NODE_NAME, resourceName);
      // A missing name, a component of another class and a type that differs (ignoring case) all
      // return null rather than throwing.
      if ((comp == null) || !(comp instanceof GenericResourceComponent)) {
        return null;
      }
      GenericResourceComponent gcomp = (GenericResourceComponent) comp;
      // Is the resource type of the named resource the same as requested?
      String subtype = gcomp.getResourceType();
      if (!(subtype.equalsIgnoreCase(resourceType))) {
        return null;
      }
      // Return the requested resource.
      return gcomp;
    }
    catch (Exception e) {
      throw new ConfigException(e);
    }
  }

  /**
   * Returns the generic resource associated with the specified type and name.
   * @param resourceType the resource type.
   * @param resourceName the resource name.
   * @return the value.
   * @throws ConfigException upon failure.
   */
  public static String getGenericResourceValue(String resourceType, String resourceName)
  throws ConfigException {
    assertNotExternalStandaloneMode();
    if (resourceType == null || resourceType.length() == 0) {
      MsgObject mo = ConfigMsg.getMsgObject("101", resourceType);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    else if (resourceName == null || resourceName.length() == 0) {
      MsgObject mo = ConfigMsg.getMsgObject("102", resourceName);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    try {
      // Is there a resouce node name with the given name?
      ConfigComponent comp =  getASComponent().getDAComponent().
        getResource(GenericResourceComponent.NODE_NAME, resourceName);
      if ((comp == null) || !(comp instanceof GenericResourceComponent)) {
        return null;
      }
      GenericResourceComponent gcomp = (GenericResourceComponent) comp;
      // Is the resource type of the named resource the same as requested?
      String subtype = gcomp.getResourceType();
      if (!(subtype.equalsIgnoreCase(resourceType))) {
        return null;
      }
      // Return the requested resource information.
      return gcomp.getData();
    }
    catch (Exception e) {
      throw new ConfigException(e);
    }
  }

   /**
    * Returns the generic resource password associated with the
    * specified type and name.
    * @param resourceType the resource type.
    * @param resourceName the resource name.
    * @return the encrypted resource password.
    * @throws ConfigException upon failure.
    */
  public static String getGenericResourceEncryptedValue(String resourceType, String resourceName)
    throws ConfigException {
    assertNotExternalStandaloneMode();
    if (resourceType == null || resourceType.length() == 0) {
      MsgObject mo = ConfigMsg.getMsgObject("101", resourceType);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    else if (resourceName == null || resourceName.length() == 0) {
      MsgObject mo = ConfigMsg.getMsgObject("102", resourceName);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    try {
      // Is there a resouce node name with the given name?
      ConfigComponent comp =  getASComponent().getDAComponent().
        getResource(GenericResourceComponent.NODE_NAME, resourceName);
      if ((comp == null) || !(comp instanceof GenericResourceComponent)) {
        return null;
      }
      GenericResourceComponent gcomp = (GenericResourceComponent) comp;
      // Is the resource type of the named resource the same as requested?
      String subtype = gcomp.getResourceType();
      if (!(subtype.equalsIgnoreCase(resourceType))) {
        return null;
      }
      // Return the requested resource information.
      return gcomp.getPassword(); // returns encrypted password value
    }
    catch (Exception e) {
      throw new ConfigException(e);
    }
  }

   /**
    * Returns the URLPathPrefix associated with the specified resource name.
    * @param resourceName the resource name.
    * @return the URLPathPrefix associated with the specified resource name.
    * @throws ConfigException upon failure.
    */
  public static String getURLPathPrefix(String resourceName)
  throws ConfigException {
    assertNotExternalStandaloneMode();
    if (resourceName == null || resourceName.length() == 0) {
      MsgObject mo = ConfigMsg.getMsgObject("10", resourceName);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    try {
      // Is there a resouce node name with the given name?
      ConfigComponent comp =  getASComponent().getDAComponent().
        getResource(PathPrefixComponent.NODE_NAME, resourceName);
      if ((comp == null) || !(comp instanceof PathPrefixComponent)) {
        return null;
      }
      PathPrefixComponent gcomp = (PathPrefixComponent) comp;
      return gcomp.getURLPathPrefix();
    }
    catch (Exception e) {
      throw new ConfigException(e);
    }
  }

  /**
   * Returns the menubar expiration value.
   * @return the menubar expiration value.
   * @throws ConfigException upon failure.
   */
  public static int getMenubarCacheTimeout()
  throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getMenubarCacheTimeout();
  }

  /**
   * Is HPD Enabled.
   * @return boolean whether or not HPD is enabled.
   * @throws ConfigException upon failure.
   */
  public static boolean isHpdEnabled()
    throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().isHPDEnabled();
  }

  /**
   * Returns the Runtime CacheTTL.
   * @return the value.
   * @throws ConfigException upon failure.
   */
  public static int getCacheTTL()
    throws ConfigException {
    int defaultValue = 0;
    // The defaults apply only when the stage component is null. In external standalone mode
    // getStageComponent() throws instead, so the default is not returned.
    StageComponent stageComponent = getStageComponent();
    if (stageComponent != null) {
      return stageComponent.getCacheTTL();
    }
    return defaultValue;
  }

  /**
   * Returns the Runtime ObjectTypeCacheTTL.
   * @return the value.
   * @throws ConfigException upon failure.
   */
  public static int getObjectTypeCacheTTL()
     throws ConfigException {
     // The default here is 300. getCacheTTL defaults to 0 and getCachePollingInterval to 30.
     int defaultValue = 300;
     StageComponent stageComponent = getStageComponent();
     if (stageComponent != null) {
       return stageComponent.getObjectTypeCacheTTL();
     }
     return defaultValue;
  }

  /**
   * Returns the Runtime CachePollingInterval.
   * @return the value.
   * @throws ConfigException upon failure.
   */
  public static int getCachePollingInterval()
     throws ConfigException {
     int defaultValue = 30;
     StageComponent stageComponent = getStageComponent();
     if (stageComponent != null) {
       return stageComponent.getCachePollingInterval();
     }
     return defaultValue;
  }

  /**
   * Returns caching option given cacheTTL.
   * @param cacheTTL
   * @return cache level.
   */
  public static CacheLevelEnum getCacheLevel(int cacheTTL) {
    if (log.isTraceEnabled()) {
      log.trace("in getCacheLevel, cacheTTL is "+cacheTTL);
    }
    // For example, -1 gives unlimited caching, 0 gives none, and any other value, such as 300,
    // gives time-limited caching.
    switch (cacheTTL) {
      // If TTL is unlimited.
      case -1:
        return CacheLevelEnum.CACHE_UNLIMITED;
      // If TTL is off/0.
      case 0:
        return CacheLevelEnum.CACHE_NONE;
      // Everything else means time limited caching
      default:
        return CacheLevelEnum.CACHE_TIME_LIMITED;
    }
  }

  /**
   * Returns the autoprune value.
   */
  public static boolean getDeploymentAutoprune()
     throws ConfigException {
      return getVMCPublishingComponent().getDeploymentAutoprune();
  }

  /**
   * Returns the allow overwrites value
   */
  public static boolean getDeploymentAllowOverwrites()
    throws ConfigException {
    return getVMCPublishingComponent().getDeploymentAllowOverwrites();
  }


  /**
   * Returns the suppress ancestors value
   */
  public static boolean getDeploymentSuppressAncestors()
    throws ConfigException {
    return getVMCPublishingComponent().getDeploymentSuppressAncestors();
  }

  /**
   * Returns the unapproved content policy value.
   */
  public static String getDeploymentUnapprovedContentPolicy()
    throws ConfigException {
    return getVMCPublishingComponent().getDeploymentUnapprovedContentPolicy();
  }

  /**
   * Returns flag which specifies whether manual jobs ignore publish dates.
   */
  public static boolean getManualJobsIgnorePublishDates()
    throws ConfigException {
    return getVMCPublishingComponent().getDeploymentManualJobsIgnorePublishDates();
  }

  public static boolean isCustomPolicyEnabled()
    throws ConfigException {
    return getVMCPublishingComponent().isDeploymentCustomPolicyEnabled();
  }

  /**
   * Returns the unpublish translations value.
   */
  public static boolean getDeploymentUnpublishTranslations()
    throws ConfigException {
    return getVMCPublishingComponent().getDeploymentUnpublishTranslations();
  }

  /**
   * Returns the maximum number of objects allowed in publish job
   */
  public static int getDeploymentMaximumPublishJobSize() throws ConfigException {
    return getVMCPublishingComponent().getDeploymentMaximumPublishJobSize();
  }

  /**
   * Created on first use and never reset, not even by reset().
   */
  private static IAppServerSpecifics getAppServerSpecifics() {
    if (appServerSpecifics == null) {
      appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
    }
    return appServerSpecifics;
  }

  /**
   * Is this thread right now within a container managed transaction?
   * @return boolean whether or not in a transaction.
   */
  public static boolean isWithinTransaction() {
    return getAppServerSpecifics().isWithinTransaction();
  }

  /**
   * Manually set the value for hasDataSource.
   * @param value hasDataSource value
   */
  public static void setHasDataSource(boolean value)
    throws ConfigException {
    // The value holds until resetLocals() clears it. The next hasDataSource() call then recomputes
    // it.
    _hasDataSource = value;
    if( log.isInfoEnabled() ) {
      log.info(ConfigMsg.getMsgObject("249", "hasDataSource", value));
    }
  }

  /**
   * Is a DataSource bound and available to use? Determined from the
   * standalone mode, the process type, the system property
   * ConfigUtil.PROPERTY_HAS_DATASOURCE, preview config or AppSvcs config.
   * NOTE: hasDataSource is cached during the first access.
   * @return boolean whether or not data source available.
   */
  public static boolean hasDataSource()
    throws ConfigException {
    // The value is computed once and cached until resetLocals() or setHasDataSource() changes it.
    if (_hasDataSource == null) {
      String source = "default";
      boolean value = false;
      try {
        // Precedence, first match wins: external mode, utility process, the system property
        // ("true" or "false" in any case), preview with CPS configured, internal mode, and finally
        // the AppSvcs config. For example, internal mode with -Dcom.vignette.hasDataSource=true
        // yields true.
        if (StandaloneMode.isExternalMode()) {
          source = "standalone external mode";
          value = false;
        } else
          if (isUtility()) {
            source = "command line utility";
            value = false;
          } else
            if (Boolean.TRUE.toString().equalsIgnoreCase(System.getProperty(PROPERTY_HAS_DATASOURCE))) {
              source = PROPERTY_HAS_DATASOURCE;
              value = true;
            } else
              if (Boolean.FALSE.toString().equalsIgnoreCase(System.getProperty(PROPERTY_HAS_DATASOURCE))) {
                source = PROPERTY_HAS_DATASOURCE;
                value = false;
              } else
                if (isPreview() && SysUtil.isCPSConfigured()) {
                  source = "Preview Config";
                  value = SysUtil.hasDataSource();
                } else
                  if (StandaloneMode.isInternalMode()) {
                    source = "standalone internal mode";
                    value = false;
                  } else {
                    // ok -- now we can call config components!!!
                    source = "AppSvcs Config";
                    value = getASComponent().hasDataSource();
                  }
      } catch (Exception e) {
        // On failure the error is logged and not rethrown. The finally block still caches the
        // value reached so far, which is false unless a branch had already set it.
        MsgObject msg = ConfigMsg.getMsgObject("4");
        log.error(msg);
      } finally {
        if (log.isDebugEnabled()) {
          log.debug("hasDataSource initialized " + value + " by " + source);
        }
        // This runs on both success and failure, so a failed lookup is cached as well and is not
        // retried until the locals are reset.
        setHasDataSource(value);
      }
    }
    return _hasDataSource != null ? _hasDataSource.booleanValue() : false;
  }

  /**
   * This method is used to indicate whether or not to use a jdbc connection or datasource.
   * Depends on hasDataSource(), the VCM mode and isWithinTransaction().
   * @param resourceName the resource.
   * @return true if DataSource can be used.
   * @throws ConfigException upon failure.
   */
  private static boolean useDataSource(String resourceName) throws ConfigException {
    if (!hasDataSource()) {
      if (log.isDebugEnabled()) {
        log.debug("useDataSource returns false : !hasDataSource()");
      }
      return false;
    }
    if (isVCM() && !resourceName.equals("AppSvcs Resource") && !isWithinTransaction()) {
      if (log.isDebugEnabled()) {
        log.debug("useDataSource returns false : split content");
      }
      return false;
    }
    if (log.isDebugEnabled()) {
      log.debug("useDataSource returns true");
    }
    return true;
  }

  /**
   * Returns whether or not a named resource is the VCM datasource that is non-XA. 
   * @param jndiName the name of the datasource for the named resource.
   * @return true if datasource is VCM datasource that is non-XA.
   */
  public static boolean isVcmNonTxDataSource(String jndiName) {
    // The names must match exactly, including case.
    return VgnVcmResources.getNonTxDataSource().getJNDIName().equals(jndiName);
  }

  /**
   * Set the value containerType.
   * @param containerType either ConfigUtil.CONTAINER_TYPE_SERVLET or
   * ConfigUtil.CONTAINER_TYPE_EJB.
   * @throws ConfigException for invalid parameter
   */
  public static void setContainerType(String containerType)
    throws ConfigException{
    // Any casing of EJB or SERVLET is accepted and stored as the constant. Any other value,
    // including null, throws and keeps the previous value.
    if (CONTAINER_TYPE_EJB.equalsIgnoreCase(containerType)) {
      _containerType = CONTAINER_TYPE_EJB;
    }
    else if (CONTAINER_TYPE_SERVLET.equalsIgnoreCase(containerType)) {
      _containerType = CONTAINER_TYPE_SERVLET;
    }
    else {
      MsgObject msg = ConfigMsg.getMsgObject("250",
          "containerType", containerType);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, msg, null);
    }
    if( log.isInfoEnabled() ) {
      log.info(ConfigMsg.getMsgObject("249", "containerType", containerType));
    }
  }

  /**
   * Get containerType (servlet or ejb).
   * @return String either ConfigUtil.CONTAINER_TYPE_EJB or ConfigUtil.CONTAINER_TYPE_SERVLET.
   * @throws ConfigException upon failure to get container type.
   */
  public static String getContainerType()
    throws ConfigException {
    if (_containerType == null) {
      String source = "default";
      // The default is EJB. When the AppSvcs config names neither EJB nor SERVLET, the default is
      // kept and logged with the source "default".
      String value = CONTAINER_TYPE_EJB;
      try {
        if (StandaloneMode.isExternalMode()) {
          source = "standalone external mode";
          value = CONTAINER_TYPE_EJB;
        } else
          if (CONTAINER_TYPE_EJB.equalsIgnoreCase(System.getProperty(PROPERTY_CONTAINER_TYPE))) {
            source = PROPERTY_CONTAINER_TYPE;
            value = CONTAINER_TYPE_EJB;
          } else
            if (CONTAINER_TYPE_SERVLET.equalsIgnoreCase(System.getProperty(PROPERTY_CONTAINER_TYPE))) {
              source = PROPERTY_CONTAINER_TYPE;
              value = CONTAINER_TYPE_SERVLET;
            } else
              if (isPreview() && SysUtil.isCPSConfigured()) {
                source = "Preview default";
                value = CONTAINER_TYPE_SERVLET;
              } else
                if (StandaloneMode.isInternalMode()) {
                  source = "standalone internal mode";
                  value = CONTAINER_TYPE_SERVLET;
                } else
                  if (getASComponent().getContainerType().equalsIgnoreCase(CONTAINER_TYPE_EJB)) {
                    source = "AppSvcs Config";
                    value = CONTAINER_TYPE_EJB;
                  } else {
                    if (getASComponent().getContainerType().equalsIgnoreCase(CONTAINER_TYPE_SERVLET)) {
                      source = "AppSvcs Config";
                      value = CONTAINER_TYPE_SERVLET;
                    }
                  }
      } catch (Exception e) {
        MsgObject msg = ConfigMsg.getMsgObject("4");
        log.error(msg);
      } finally {
        if (log.isDebugEnabled()) {
          log.debug("containerType initialized " + value + " by " + source);
        }
        // This runs even after an exception, so the value reached so far is cached.
        // setContainerType accepts only the two constants, and this value is always one of them.
        setContainerType(value);
      }
    }
    return _containerType;
  }

  /**
   * Determines if the application server is an EJB container.
   * Calls getContainerType to initizialize ConfigUtil if needed.
   * @return true is the container is EJB.
   * @throws ConfigException upon failutre to get container type.
   */
  public static boolean isEJB() throws ConfigException {
    return (getContainerType().equals(CONTAINER_TYPE_EJB));
  }

  /**
   * Indicates if code is being executed from within vcm.ear.
   * @return boolean
   */
  public static boolean isInsideVCMEAR() {
    return VgnSystemProps.isInsideVCMEAR();
  }

  /**
   * This method resets all ConfigUtil locals assuming that
   * the caller has refreshed the config space list and obtained
   * a new configSpaceComponent.
   */
  private static void resetLocals() {
    // Standalone mode bits, the attached AppSvcsComponent, the managed object cache, the traceJdbc
    // flag and the app server specifics are not touched here. They keep their values across a
    // reset of locals.
    if( log.isDebugEnabled() ) {
      log.debug("ConfigUtil.resetLocals() entry");
    }
    // local cached values.
    _hasDataSource = null;
    _containerType = null;
    // jndi lookups and/or local cache
    _jndiNames.clear();
    _dataSources.clear();
    _dbms.clear();
    // reset jvm arg stored values because we are starting ground up
    inMgmtCDSValue = null;
    isCDAValue = null;
    isDAValue = null;
    isMgmtStageValue = null;
    isMgmtDAValue = null;
    isVCMValue = null;
    // Jvm arg values must be reset as well
    isCDAJvmArgValue = null;
    // parseJvmArgs fills the DA, VCM, CDA and utility flags only while they are null, so they must
    // be cleared first. Otherwise the values parsed earlier would survive the re-read below.
    isDAJvmArgValue = null;
    isMgmtStageJvmArgValue = null;
    isVCMJvmArgValue = null;
    isUtilityJvmArgValue = null;
    
    // The context is recomputed on the next getContext() call, so an embedded preview check made
    // after the reset can change it.
    context = null;
    
    // Reread all JVM args
    parseJvmArgs();
    // cached VCMSvr Contexts.
    mVCMSContext = null;
    mASContext = null;
    // Cached CMS and Ops
    mCMS = null;
    // The ops are taken from the CMS object again on their next use.
    mAuthzOps = null;
    mWfOps = null;
    mEpOps = null;
    // reset managed objectresolver for pluggable wcm
    managedObjectResolver = null;
  }

  /**
   * Debug seam.
   * @throws ConfigException
   */
  public static void logConfig() throws ConfigException {
    if( log.isDebugEnabled() ) {
      log.debug("Standalone.EXTERNAL=" + StandaloneMode.isExternalMode());
      log.debug("Standalone.INTERNAL=" + StandaloneMode.isInternalMode());
      log.debug("isMgmtStage()=" + isMgmtStage());
      log.debug("isVCM()=" + isVCM());
      log.debug("isCDA()=" + isCDA());
      log.debug("isDA()="+isDA());
    }
  }

  /**
   * Gets the AppSvcs resource's stage name via stage component.
   * @return the stage name.
   * @throws ConfigException if anything fails.
   */
  public static String getStageName() throws ConfigException {
    return getStageComponent().getStageName();
  }

  /**
   * Gets the AppSvcs resource's cds name via cds component.
   * @return the cds name.
   * @throws ConfigException if anything fails.
   */
  public static String getCDSName() throws ConfigException {
    return getASComponent().getCDSComponent().getInstanceName();
  }

  /**
   * Returns userid from AuthzOps.
   * @return String the userId
   */
  public static String getUser(){
    // When the current user cannot be read, the failure is logged as a warning. The localized
    // unknown-user message is returned, or "unknown" if that message also fails.
    try{
      return getAuthzOps().getCurrentUser();

    }
    catch(Exception e){
      log.warn(ClientCommonMsg.getMsgObject("108"),e);
      try{
        return ConfigMsg.getMsgObject("456").localize();
      }
      catch(Exception ex){
        return DEFAULT_UNKNOWN_USERNAME;
      }
    }
  }

  /**
   * Returns ManagedObjectResolver.
   * @return IManagedObjectResolver
   */
  public static IManagedObjectResolver getManagedObjectResolver() {
    // resetLocals() sets this to null, so a resolver installed with setManagedObjectResolver lasts
    // only until the next reset. It is then replaced by a new StandardManagedObjectResolver.
    if (managedObjectResolver == null) {
      managedObjectResolver = new StandardManagedObjectResolver();
    }
    return managedObjectResolver;
  }

  /**
   * Sets ManagedObjectResolver.
   * @param managedObjectResolver
   */
  public static void setManagedObjectResolver(IManagedObjectResolver managedObjectResolver) {
    ConfigUtil.managedObjectResolver = managedObjectResolver;
  }
  /**
   * Parse out the JVM args: type, isCDA, ...
   * Ignore badly parsed/unexpected types but don't set ambiguous results.
   */
  private static void parseJvmArgs() {
    // Expected form "<stage>.<type>". For example, "mgmt.vcm" marks the management stage and a VCM
    // process, and "all.cda" marks a CDA while leaving the stage undecided.
    String processidArg = System.getProperty(VGN_PROCESSID);
    if (processidArg != null) {
        if( log.isDebugEnabled() ) {
            log.debug("com.garderen.processid=" + processidArg + "; class@="+Class.class + "; ClassLoader:"+ClassLoader.class);
        }
        processIdJvmArgValue = processidArg;
        String typeSeparator = "[.]";
        String processTypeSeparator = "[:]";
        // The separator is a regex character class, so it matches a literal dot. Anything other
        // than exactly two parts, such as "a.b.c" or "vcm", sets no flags and only logs an error.
        String[] types = processidArg.split(typeSeparator);
        if ((types != null) && (types.length == 2)) {
            String stageType = types[0];
            // The stage flag is overwritten on every parse. The type flags below are only filled
            // while they are still null.
            if (stageType != null && !stageType.equals("all")) { 
                isMgmtStageJvmArgValue = stageType.equals("mgmt") ? Boolean.TRUE : Boolean.FALSE;
            }
            String processType = types[1];
            // The type comparisons are exact and case sensitive. An unknown type such as "web"
            // sets all four type flags to false.
            if (isDAJvmArgValue == null) {
                isDAJvmArgValue = processType.equals("da") ? Boolean.TRUE : Boolean.FALSE;
            }
            if (isVCMJvmArgValue == null) {
                isVCMJvmArgValue = processType.equals("vcm") ? Boolean.TRUE : Boolean.FALSE;
            }
            if (isCDAJvmArgValue == null) {
                isCDAJvmArgValue = processType.equals("cda") ? Boolean.TRUE : Boolean.FALSE;
            }
            if (isUtilityJvmArgValue == null) {
                isUtilityJvmArgValue = processType.equals("utility") ? Boolean.TRUE : Boolean.FALSE;
            }
              
            if (log.isDebugEnabled()){
                log.debug("stageType:" + stageType);
                log.debug("processType:" + processType);
                log.debug("isDAJvmArgValue:" + isDAJvmArgValue);
                log.debug("isVCMJvmArgValue:" + isVCMJvmArgValue);
                log.debug("isCDAJvmArgValue:" + isCDAJvmArgValue);
                log.debug("isUtilityJvmArgValue:" + isUtilityJvmArgValue);
            }
        }else {
            log.error( "invalid " + VGN_PROCESSID + "=" + processidArg );
        }
    }else {
        if( log.isDebugEnabled() ) {
            log.debug( "System property: " + VGN_PROCESSID + " not set." );
        }
    }
  }

  public static String getContext() {
    // Null until first use and recomputed while com.garderen.processid stays unset. Embedded
    // preview overrides the process id with "VgnPreviewServer".
    if (context == null) {
      context = System.getProperty(VGN_PROCESSID);
      if (isEmbeddedPreview()) {
        context = "VgnPreviewServer";
      }
    }
    return context;
  }
  /**
   * Returns ManagedObjectCache.
   * @return IManagedObjectCache
   */
  public static IManagedObjectCache getManagedObjectCache() {
    // Unlike the resolver, this cache is not cleared by resetLocals(), so a cache set through
    // setManagedObjectCache survives resets.
    if (managedObjectCache == null) {
      managedObjectCache = new ManagedObjectCache();
    }
    return managedObjectCache;
  }

  /**
   * Sets ManagedObjectCache.
   * @param cache IManagedObjectCache
   */
  public static void setManagedObjectCache(IManagedObjectCache cache) {
    managedObjectCache = cache;
  }
  
  /**
   * Returns MetaKeyComponent.
   * @return MetaKeyComponent
   * @throws ConfigException 
   */
  public static MetaKeyComponent getMetaKeyComponent()
      throws ConfigException {
    assertNotExternalStandaloneMode();
    return getVMCComponent().getMetaKeyComponent();
  }

  /**
   * Returns an IResourceFactory from the OpsFactory.
   * @return IResourceFactory
   */
  public static IResourceFactory getResourceFactory() throws ApplicationException {
    return (IResourceFactory) OpsFactory.create(IResourceFactory.class);
  }

  /**
   * @return whether EJBs are cacheable.
   */
  public static boolean isEJBCacheable() {
    return getAppServerSpecifics().isEJBCacheable();
  }

  /**
   * @param enable whether EJBs are cacheable.
   */
  public static void setEJBCacheable(boolean enable) {
    getAppServerSpecifics().setEJBCacheable(enable);
  }

  /**
  * Set this system property to true in order to indicate a testsuite is running
  */
  public static void setTestsuite(boolean enable) {
    System.setProperty(TESTSUITE_PROPERTY, Boolean.toString(enable));
  }

  /**
   * Returns whether a testsuite is running
   * @return boolean
   */
  public static boolean isTestsuite() {
    // True only when the property equals "true", ignoring case.
    return Boolean.getBoolean(TESTSUITE_PROPERTY);
  }
}
