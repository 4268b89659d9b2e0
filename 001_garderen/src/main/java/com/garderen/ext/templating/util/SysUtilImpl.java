package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.server.logic.segment.ISegmentEvaluator;
import com.garderen.as.server.logic.segment.PreviewProviderEvaluator;
import com.garderen.as.server.logic.segment.ProviderEvaluator;
import com.garderen.as.server.logic.site.ServerLogicSiteMsg;
import com.garderen.as.server.pluggable.segment.ISegmentFactory;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.ext.furl.link.FriendlyURLLinkPrinter;
import com.garderen.ext.templating.cache.CachedManagedObjectResolver;
import com.garderen.ext.templating.cache.DefaultCacheProxyPolicy;
import com.garderen.ext.templating.cache.ICacheProxyPolicy;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.cache.ObjectCache;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.link.ExtendedSiteInfo;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.SiteInfo;
import com.garderen.ext.templating.servlet.CPSInitServlet;
import com.garderen.ext.templating.ssl.CPSSSLConfigInfo;
import com.garderen.hpd.api.Invalidator;
import com.garderen.hpd.api.InvalidatorUtil;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.http.server.action.builtin.axis.HttpConnectionSocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ssl.socketfactory.SecureConnectionSocketFactory;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.naming.Context;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.axis.Handler;
import org.apache.axis.SimpleChain;
import org.apache.axis.SimpleTargetedChain;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.SimpleSessionHandler;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggerRepository;

/**
 * This is the main utility class for the CMA package.
 * It provides common services such as  locating systems pieces
 * and creating implementation instances. 
 */
class SysUtilImpl {

   private static final String DEFAULT_WORKING_DIR = "c:/dev/pageContent";
   private static final String DEFAULT_DEBUG_FILE_NAME = "c:/dev/vgn-ext-templating";

   private static final String PROPERTY_CLUSTER_NODES =
      "cluster.nodes";
	// used to figure out if you allow values such as null, <null> for string values in your query filter.
   private static final String PROPERTY_QUERY_CONTENT_IS_NULL_ALLOWED =
      "query.content.allowNullValues";
	
   private static final String PROPERTY_LINK_PRINTER = "link.printer.impl";
   private static final String PROPERTY_LINK_STEM_BUILDER = "link.stembuilder.impl";

   static private volatile String[] nodes = null;

   private static final String UPDATE_CHANNEL_CHILDREN="updateChannelChildren";
   private static boolean isRender= false;
   
   // default locale.
   private static final Locale defaultLocale = Locale.getDefault();

   // this is the linkPrinter impl property name suffix
   private static final String LINK_PRINTER_IMPL_SUFFIX =
      ".link.printer.impl";

   // The IObjectCache implementation class.
   private static final String OBJECT_CACHE_IMPL =
      "com.garderen.ext.templating.cache.ObjectCache";  
   
   // default wait time in ms, till cache value is found
   private static final long DEFAULT_MAX_FRAGMENT_CACHE_EXPIRY_WAIT_TIME=20000; 
   private static final long DEFAULT_MAX_WAIT_TIME_FOR_QUEUE_DATA_PROCESSING =180000;
   
   // Fragment cache poll interval in ms, till cache value is found
   private static final long DEFAULT_FRAGMENT_CACHE_EXPIRY_POLL_INTERVAL=2000; 
  
  private static final int DEFAULT_MAX_WAIT_TIME_FOR_TASK_EXECUTION=30000;
  private static final long DEFAULT_WAIT_TIME_FOR_QUEUE_INITIALIZATION=15;
  private static final long DEFAULT_TASK_STATUS_POLLING_INTERVAL=200;
  private static int DEFAULT_QUEUE_BATCH_SIZE = 512;
  private static final long DEFAULT_QUEUE_LOOKUP_WAIT_TIME=2000;
  // default value for how long the queue should be 'inactive' before shuttting down
  private static final long DEFAULT_QUEUE_INACTIVE_PERIOD=30;
  
   /**
    * We use an AtomicReference wrapped around a ConcurrentHashMap to store all our
    * GenericResource properties.  This map should always be safe for concurrent operation, and yet
    * we don't have to do any synchronization ourselves to achieve this.
    */ 
   
   static private AtomicReference<ConcurrentHashMap<String, String>> propertiesMap = new AtomicReference<ConcurrentHashMap<String, String>>();

   // the javabean to implementation class mapping. defaults to ExtendedSiteInfo.
   private static SiteInfo theSiteInfo = null;
   // the current object cache.
   private static IObjectCache theCache = null;
   private static ICacheProxyPolicy cacheProxyPolicy = null;
   // app instance names which are specific to the current application instance
   static private String[] appInstanceNames = null;
   static private Map appInstanceMap = null;
   private static volatile Map<String,String> linkPrinterImplMap = null;
   // values which we cache from the properties.
   static private long queueInactivePeriod=0l;
   static private long queueLookupWaittime =0l;
   static private long queueBatchSize=0l;
   static private long taskStatusPollingInterval=0l;
   static private long queueInitWaittime=0l;
   static private long maxWaittimeForTaskExecution=0l;
   static private long maxWaitTimeForQueueDataProcessing =0l;
   static private long maxFragmentCacheExpiryWaittime =0l;
   static private long fragmentCacheExpiryPollInterval = 0l;
   static private String fragmentDebugParameter = null;
   private static IRequestContextFactory requestContextFactory = null;

   private static ContextLogger LOG = LoggingManager.getContextLogger(SysUtilImpl.class);

   public static final String DEFAULT_LOG_PATTERN = "[%d{ISO8601}][%p][%c][%t] - %m%n";
   public static final String LOGGER_NAME = "com.garderen.ext.templating";	
   public static final String FURL_LOGGER_NAME = "com.garderen.ext.furl";
   public static final String LOGGER_PREFIX = LOGGER_NAME + ".";
   public static  String TRACELOGGER_NAME = "PGTRACE";
   static ContextLogger TRACELOG = ContextLogger.getLogger(LOGGER_PREFIX + TRACELOGGER_NAME);
   public static final String TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";
   public static  String INVALIDATION_LOGGER_NAME = "INVTRACE"; 
   static ContextLogger INVALIDATION_TRACELOG = ContextLogger.getLogger(LOGGER_PREFIX + INVALIDATION_LOGGER_NAME);
   public static final String INVALIDATION_TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";
   public static String VCM_LOGGER_NAME = "vcm";
   static ContextLogger VCM_LOGGER = ContextLogger.getLogger(VCM_LOGGER_NAME);
   public static String VCM_API_LOGGER_NAME = "vcm.api";
   static ContextLogger VCM_API_LOGGER = ContextLogger.getLogger(VCM_API_LOGGER_NAME);
   private static boolean loggingInitialized = false;
   
   private static String stageName = null;
   private static boolean isLoggingDebug = false;

   // variables that apply to multiple-instance environment
   
   private static String appInstanceName = null;
   
   private static String hostProtocol;
   private static String hostName;
   private static String hostPort;
   private static String hostContext;

   private static String linkPrinterImpl = null;
   private static String linkStemBuilderImpl = null;
   private static boolean linkPrinter7xCompatibilityMode = false;
   // ext-templting-channel value. this is used in several places during rollout.
   private static int extTemplatingChannelCIAssocSize = 0;

   // in case we are running in a 'compatilibit' server mode, where additional deliveries
   // rely on the pre system date being in datetime format. 
   private static boolean systemDateCompatibilityMode = false;

   // default format alias, defaults to 'default'
   private static String defaultFormatAlias;

   // invalidator -- optionally available.
   private static Invalidator sInvalidator = null; 

   // the cached stage type (production or not).
   private static volatile Boolean sIsProductionStage = null; 

   
   // #RENDER toggle flagged checks.
   private static boolean isDynDepMgmt; // turns on/off dynamic templating.
   private static boolean useCAS = false;

 // cms-managed generic resource properties (and constants).
   private static String styleSheetURI; // the stylesheet or empty
   private static boolean varyCacheByLocale = false; // whether the cache should vary by locale
   private static HashSet allowedCacheClients = null;
   private static boolean defaultObjectCacheShared = false;
   private static long defaultTTL;
   private static long defaultMappingTTL;
   private static boolean generateFullURL = false;
   private static boolean trackRegItem = false; 
   private static boolean trackRegContent = false;
   private static boolean trackPage = false;
   
   private static long sClusterNodesModTime = System.currentTimeMillis();
   
   private static volatile boolean bPropertiesInitialized = false; 
 
	private static final String httpsProtocol = "https";
	private static final String FURL_ENABLED_SITES = "furl.enabled.sites";

	// Flag to render VAP layout diretly or through redirect call
	private static boolean isRenderVAPLayoutRedirect = false;
   private SysUtilImpl() 
   {
   	
   }

private static Object syncObject = new Object();
  
   
   /**
    * Double-checked lazy initialization. The flag is volatile, so a caller that sees it true skips
    * the lock. A caller that sees it false re-checks under syncObject, so only one thread runs
    * reinitialize at a time. If initProperties aborts or throws, the flag stays false and the next
    * caller tries again.
    */
   static  SysUtilImpl getInstance()
   {    
   	SysUtilImpl myInstance = SysUtilInstance.instance;
   	
      
      if (!bPropertiesInitialized)
   	{
      	synchronized (syncObject)
      	{
         	if (!bPropertiesInitialized)
         	{			
         		myInstance.reinitialize();
         	}
      	}
   	}
   	
   	return myInstance;
   }
   
   /**
    * Holder class. The JVM creates the single instance when this class is first touched, which
    * happens on the first getInstance call, and class initialization makes that creation
    * thread-safe without a lock here.
    */
   static private class SysUtilInstance
   {
   	static private SysUtilImpl instance = new SysUtilImpl();
   }
   
    /**
     * The order of the steps matters. getConfigVal reads propertiesMap, which holds no map until
     * setProperties has run, so every later step depends on step 1. If step 1 aborts, nothing else
     * runs and the instance stays uninitialized.
     */
    private void initAll()
	 {
       // step 1, initialize the global properties.
       try
       {
       	if (!initProperties())
       		return; // aborted.
       }
       catch (Throwable exp)
       {
          exp.printStackTrace(System.err); 
          return;
       }

       // step 1A, initialize the property cache.
       try 
       {
       	initPropertyCache();
       }
       catch (Throwable exp)
       {
          LOG.error(convertExceptionToString(exp));
       }
       
       // Set after the property cache and before the stage name, cache and logging steps. From
       // here on, other getInstance callers stop waiting even though the later steps are still
       // running.
       bPropertiesInitialized = true;

       // step 2, initialize the stage name
       try
       {
          initStageName();
       }
       catch (Throwable exp)
       {
          exp.printStackTrace(System.err);
       }

       // step 3, initialize the cache.
       try
       {
       	// Must run before the DA check below, because it is the only code that sets isRender. A DA
       	// gets the object cache only when the rendering commit listener is registered.
       	renderModCheck();
       	// by default DA doesn't require caching. If render option set, we initialize the cache.
       	if (	 (!ConfigUtil.isDA())
       		|| (ConfigUtil.isDA() && isRender))
       	{
       		if (!SysUtil.isInDevMode() )
       		{
         		// get the cache and bind it.
         		initObjectCache();

         		// On VCM the cache is built but not registered as the managed object cache or
         		// resolver.
         		if (!ConfigUtil.isVCM()) 
         		{
            		ConfigUtil.setManagedObjectCache(getObjectCache());
            		ConfigUtil.setManagedObjectResolver(new CachedManagedObjectResolver());
         		}
      		}
      	}
       }
       catch (Throwable exp)
       {
          exp.printStackTrace(System.err);
       }

       // step 4, initialize the logging. 
       try 
       {
          // On a CDA the logging is set up only when the app is not a custom webapp; in every
          // other deployment it is always set up.
          if (ConfigUtil.isCDA()) 
          {
          	// don't initialize the logging when we are running in a custom webapp
          	if ( !CPSInitServlet.isCustomWebapp() ) 
          		initLogging(); 
          }
          else
          {
          	// initialize the logging under all other circumstances.
          	initLogging(); 
          }
       }
       catch (Throwable exp)
       {
          exp.printStackTrace(System.err); 
       }
       
       
       try 
       {
       	initCacheProxyPolicy();
       }
       catch (Throwable exp)
       {
          LOG.error(convertExceptionToString(exp));
       }

       // Listener registration comes last, so a reload notification can only run after the
       // properties and the caches exist.
       try {
      		addComponentListener();
					} catch (Throwable t) {
		       LOG.error(convertExceptionToString(t));			
				}
   }


/**
 * Scans the Deployment.JobCommit listeners for the rendering listener. isRender is only ever set
 * to true here and is never set back to false, so a later reinitialize without the listener keeps
 * the earlier true.
 */
private  void renderModCheck() throws Throwable
	{
		String[] listenersList = ConfigUtil.getASEventListeners("Deployment.JobCommit");

		for (int i = 0; i < listenersList.length; i++) {
			if ( listenersList[i].equals("com.garderen.as.server.event.RenderingJobCommitDeploymentListener") ) {
				isRender = true;
				break;
				}
		}
		
	}
   
   /**
    * One listener is added to the preview configuration, only on the management CDS, and one to
    * the generic resource that holds the properties. Both trigger
    * ListenerClass.onConfigSpaceVarChange. Any failure here is logged, and the app then runs
    * without reloading on config changes.
    */
   private void addComponentListener()
   {
   	try {
      AppSvcsComponent ascomp = ConfigUtil.getASComponent();
      if (ConfigUtil.inMgmtCDS())
      {
      MultiInstanceComponent mc = new MultiInstanceComponent(ascomp.getPreviewCfgId(), ascomp.getIConfigSpace());
      mc.addConfigSpaceComponentListener(new ListenerClass());
      }
      GenericResourceComponent gc = ConfigUtil.getGenericResourceComponent("Properties", "VgnExtTemplating Resource");
      gc.addConfigSpaceComponentListener(new ListenerClass());
		} catch (Exception ex) 
		{
		// the listeners are optional, so the app runs on without reloading
			LOG.error("Could not register the config space listeners", ex);
			}
   }
   /**
    * Copies properties into static fields so hot paths avoid map lookups. Needs initProperties to
    * have run first, both for propertiesMap and because getViewerContext depends on the app
    * instance name chosen there.
    */
   private void initPropertyCache() 
   {
   	try 
   	{	      
         // pre-built 
         isLoggingDebug = this.getConfigVal("log.isLoggingDebug", "false").equalsIgnoreCase("true"); 
         preserveAttributes = this.getConfigVal("link.builder.preserve.attributes", null);
         defaultSiteName = this.getConfigVal("site.info.currentSite", null);
         defaultLinkFragment = this.getConfigVal("link.builder.uri.fragment", "/v/index.jsp");
         
         // The default stylesheet path is built from the current app instance's viewer context,
         // for example "/vgn-ext-templating" + "/styles/vgn-ext-templating-delivery.css" on
         // delivery.
         String defaultStyleSheet = ConfigUtil.isMgmtStage() ?	getViewerContext() + "/legacy/styles/vgn-ext-templating.css" :
         	getViewerContext() + "/styles/vgn-ext-templating-delivery.css";
      
         styleSheetURI = this.getConfigVal("templating.stylesheet.uri", defaultStyleSheet);
         varyCacheByLocale = this.getConfigVal("cache.locale.variation", "false").equalsIgnoreCase("true");

         String cacheImplClassName = this.getConfigVal("objectcache.impl", "com.garderen.ext.templating.cache.ObjectCache");

         // Which key controls sharing depends on the configured cache class. For ObjectCache it is
         // object.cache.shared; for any other class it is default.object.cache.shared.
         if (cacheImplClassName.equals(ObjectCache.class.getName())) {
         	defaultObjectCacheShared = "true".equalsIgnoreCase(this.getConfigVal("object.cache.shared", "false"));
         }
         else {
         	defaultObjectCacheShared = "true".equalsIgnoreCase(this.getConfigVal("default.object.cache.shared", "false"));
         }
         
         // A missing or non-numeric page.assoc.chan.maxentries gives 500.
         extTemplatingChannelCIAssocSize = (int) getConfigValLong("page.assoc.chan.maxentries", 500);
         defaultMappingTTL = getConfigValLong("default.mapping.cacheLifeTime", 600000);
         generateFullURL = this.getConfigVal("templating.url.generateFull", "false").equalsIgnoreCase("true");
         isDynDepMgmt = this.getConfigVal("dynamicDependencyMgmt", "false").equalsIgnoreCase("true");
         
         // queue properties.
         queueInactivePeriod=getConfigValLong("queue.inactive.period",DEFAULT_QUEUE_INACTIVE_PERIOD);
         queueLookupWaittime=getConfigValLong("queue.lookup.waittime",DEFAULT_QUEUE_LOOKUP_WAIT_TIME);
         queueBatchSize =getConfigValLong("queue.batch.size",DEFAULT_QUEUE_BATCH_SIZE);
         taskStatusPollingInterval=getConfigValLong("task.status.polling.interval",DEFAULT_TASK_STATUS_POLLING_INTERVAL);
         queueInitWaittime=getConfigValLong("queue.init.waittime",DEFAULT_WAIT_TIME_FOR_QUEUE_INITIALIZATION);
         maxWaittimeForTaskExecution=getConfigValLong("max.waittime.task.execution",DEFAULT_MAX_WAIT_TIME_FOR_TASK_EXECUTION);
         maxFragmentCacheExpiryWaittime=getConfigValLong("max.fragment.cache.expiry.waittime",DEFAULT_MAX_FRAGMENT_CACHE_EXPIRY_WAIT_TIME);
         maxWaitTimeForQueueDataProcessing  = getConfigValLong("max.waittime.queue.data.processing",DEFAULT_MAX_WAIT_TIME_FOR_QUEUE_DATA_PROCESSING);
         fragmentCacheExpiryPollInterval=getConfigValLong("fragment.cache.expiry.poll.interval",DEFAULT_FRAGMENT_CACHE_EXPIRY_POLL_INTERVAL);
         fragmentDebugParameter = getConfigVal("fragment.cache.debug.parameter");
         // hashset of ip addresses 
         String commaSeparatedCacheClients = this.getConfigVal("cache.allowed.client.addresses", null);
         
         // "hostA, hostB" gives the set {"hostA", "hostB"}, and an empty value gives an empty set.
         // If the property is absent, allowedCacheClients keeps whatever an earlier load left in
         // it.
         if ( commaSeparatedCacheClients != null ) {
            allowedCacheClients = new HashSet();
            StringTokenizer nodeTokenizer = new StringTokenizer(commaSeparatedCacheClients, ",");
            while ( nodeTokenizer.hasMoreTokens() ) {
               allowedCacheClients.add(nodeTokenizer.nextToken().trim());
            }
         }
         
         // Drops the cached node list so the next getNodesToNotify rebuilds it from the new
         // properties. ListenerClass relies on this reset happening between its two
         // getNodesToNotify calls.
         nodes=null;
			} 
			catch (Exception ex){
				LOG.error(" Error while doing initPropertyCache::"+ex);
			}
   	
		}

   /**
    * The TTL is read before the cache is created, so the cache sees the configured value during
    * initialize().
    */
   private void initObjectCache() 
   {
      // initialize the cache.

   	  // cache the configured default TTL.
      defaultTTL = getConfiguredDefaultTtl();
      
      // getImplInstance already falls back to ObjectCache when the configured class cannot be
      // created. This catch is therefore mostly reached when initialize() itself throws.
      try 
      {
         // pulls the impl class from the config space, falling back on ObjectCache.
         theCache = (IObjectCache)getImplInstance("objectcache.impl", ObjectCache.class);
         theCache.initialize();
      } 
      catch (Throwable throwable)
      {
      	String cacheImplClassName = this.getConfigVal("objectcache.impl");
      	// A failing custom implementation is replaced by a fresh ObjectCache. If ObjectCache
      	// itself was the one that failed, the error is only logged and theCache keeps the instance
      	// whose initialize() failed.
      	if (!cacheImplClassName.equals(ObjectCache.class.getName()))
      	{
         	LOG.warn("Error instantiating or initializing " + cacheImplClassName + ", falling back on default cache implementation", throwable);       
         	// fall back on the default
         	theCache = new ObjectCache();
         	try {
            	theCache.initialize();
         	}
         	catch (ApplicationException appExp) 
         	{
            	LOG.fatal("Error initializing default cache implementation", appExp);       
         	}
      	}
      	else
      	{
         	LOG.fatal("Error instantiating or initializing default cache implementation", throwable);       
      	}
      }
   }

   /**
    * Any failure leaves a DefaultCacheProxyPolicy in place, so getCacheProxyPolicyImpl is non-null
    * after this runs.
    */
   private void initCacheProxyPolicy()
	{
  		try
  		{
     		cacheProxyPolicy = (ICacheProxyPolicy)getImplInstance("cacheproxy.errorpolicy.impl", DefaultCacheProxyPolicy.class);
  		}
  		catch (Throwable appEx) 
  		{
     		cacheProxyPolicy = new DefaultCacheProxyPolicy();
  		}      

	}
   
   /**
    * The name carries a trailing underscore, for example stage "production" gives "production_".
    * When the stage cannot be read, for instance on management, the value is "management_".
    */
   private void initStageName() 
   {
      try
      {
         stageName = ConfigUtil.getASComponent().getCDSComponent().getStageComponent().getStageName() + "_";
      }
      catch (Exception ce)
      {
         stageName = "management_";
      }
   }

   // replaces the cached properties with the given ones.
   public void setProperties(Properties props)
   {
      // Builds a complete new map and publishes it with one set, so a concurrent reader sees
      // either the old properties or the new ones, never a mix. propertyNames also includes keys
      // that come only from the Properties defaults.
      ConcurrentHashMap<String, String> newMap = new ConcurrentHashMap<String, String>();
      Enumeration en = props.propertyNames();

      while (en.hasMoreElements())
      {
         String propName = (String)en.nextElement();
         String val = props.getProperty(propName);
         newMap.put(propName, val);
      }
      
      propertiesMap.set(newMap);            
   }
   
   // returns a copy of the cached properties.
   public static Properties getProperties()
   {
   	// Returns a copy. Changes to the returned object do not reach the cached properties; use
   	// setProperties for that.
   	Properties props = new Properties();
   	props.putAll(propertiesMap.get());
   	return props;
   }

   // initialize the global properties for the environment. The environment is kept
   // intact unless its explicitly reset.
   private boolean initProperties()
   {
      // Loads the VgnExtTemplating Resource body, chooses the current app instance, and reads the
      // viewer and link settings. Returns false when the body is missing, or when a
      // ConfigException or IOException leaves no properties loaded at all; otherwise true.
      try 
      {
      	
         String propertiesBody = ConfigUtil.getGenericResourceValue("Properties", "VgnExtTemplating Resource");
         if (LOG.isDebugEnabled())
            LOG.debug(propertiesBody);
         
         if (propertiesBody == null)
         {
            // Missing properties body.
            MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "40");
            if (LOG.isWarnEnabled())
               LOG.warn(msg);        
            return false;
         }

         Properties props = new Properties();
         props.load(new StringReader(propertiesBody));
         this.setProperties(props);

         // appInstanceMap: Map of app instance name and displayname values which are user configured
         // appInstanceNames: List of app instance  names.

         appInstanceMap = new HashMap();
         // The map returned here is kept as appInstanceMap, and appInstancelist is its keySet
         // view. The remove("default") further down therefore also drops "default" from
         // appInstanceMap itself.
         appInstanceMap = ConfigUtil.getASComponent().getPreviewInstances();
         Set appInstancelist = appInstanceMap.keySet();
 
         String tempAppInstanceName=null;
         
         // User's choice to run a fragment for a specific app instance name. 
         // This is to preview fragments in multiple app instances. This is technically not a multi-instance case.
         tempAppInstanceName=System.getProperty("com.garderen.appinstancename");
         // The com.garderen.appinstancename system property always wins. Without it, one or zero
         // instances give "default", and two instances where one is VgnPreviewServer also give
         // "default".
         if (tempAppInstanceName==null)
         {
            // User did't choose to run the fragment for a specific app instance name.
            
            if (getAppInstanceMap().size()>1)
            {
            	if ( (getAppInstanceMap().size()== 2) && (isEmbeddedPreviewerServerRegistered()) ) 
               	setAppInstanceName("default");
            else if (!ConfigUtil.isMgmtDA()) {
                 StringBuilder myInstances = new StringBuilder();
                 for (Iterator iterator = appInstancelist.iterator(); iterator.hasNext(); ) {
                    String s = (String) iterator.next();
                    myInstances.append(s).append(",");
                 }
              
               LOG.error("More than one appinstances found: Instances found are " + myInstances.toString());
               MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "131");
               ApplicationException.getOne(SysUtilImpl.class, msg, new Exception(myInstances.toString()));
              }
            }
            else
            {
               setAppInstanceName("default");
            }
         }	
         else{
            // User chosen to run  the fragment for a specific app instance name.
         	setAppInstanceName(tempAppInstanceName);
         	}
         
         // Clears the cached link printer classes so the next lookup reads them again from the new
         // properties.
         linkPrinterImplMap = null;
           
         // READ THE LINK-BUILDER, ETC
                  
         String linkStemBuilderImpl = getConfigVal(PROPERTY_LINK_STEM_BUILDER, null);
         setLinkStemBuilderImpl(linkStemBuilderImpl);
         
         if (LOG.isDebugEnabled())
            LOG.debug(" Value set for " + PROPERTY_LINK_STEM_BUILDER + " is: " + linkStemBuilderImpl);
         
         // The raw values are read first, because the "default" removal below must see whether
         // host and port were configured at all, before the localhost and 7021 defaults are filled
         // in.
         hostProtocol = getConfigVal("viewer.protocol", "http");
         hostName = getConfigVal("viewer.host", null);
         hostPort = getConfigVal("viewer.port", null);
         hostContext = getConfigVal("viewer.context", null);
         defaultFormatAlias = getConfigVal("templating.default.format.alias", "default");
         
         // This would be the case where there is no configuration for the
         // embedded previewer and default app instance name does not exists.
         if ( (hostName == null) && (hostPort == null))
         	appInstancelist.remove("default");

         if (hostName == null)
            hostName = "localhost";

         if (hostPort == null)
            hostPort = "7021";

         // A configured "ctx" becomes "/ctx". When nothing is configured, the context comes from
         // the current app instance, which was chosen above.
         if (hostContext == null)
            hostContext = getViewerContext();
         else if (!hostContext.startsWith("/"))
            hostContext = "/" + hostContext;
          
         String linkPrinterCompatibilityModeValue = getConfigVal("link.printer.compatibility.mode", null);
         
 
         // Only "7x" is accepted, in any case. Any other value is logged and leaves the mode as it
         // was.
         if (linkPrinterCompatibilityModeValue != null) {
            if (linkPrinterCompatibilityModeValue.equalsIgnoreCase("7x")) {
    	        linkPrinter7xCompatibilityMode = true;            	
             }
            else {
 	 	        LOG.error("Invalid value for link.printer.compatibility.mode: " + linkPrinterCompatibilityModeValue);            	
            }
         }
         // Taken after "default" may have been removed, so the array lists only the instances that
         // are really configured. It is empty rather than null when there are none.
         if (appInstancelist.size() > 0) 
         {
            appInstanceNames = new String[appInstancelist.size()];
        
        	appInstanceNames =  (String[]) appInstancelist.toArray(appInstanceNames);	
         }
         else
        	appInstanceNames = new String[0];              
         
         String systemDateCompatValue = getConfigVal("system.date.compatibility.mode", null);
         if (systemDateCompatValue != null)
         {
            if (systemDateCompatValue.equalsIgnoreCase("datetime"))
               systemDateCompatibilityMode = true;
            else 
               LOG.error("Invalid value for system.date.compatibility.mode: " + systemDateCompatValue);
         }
         
         // Done on every property load, so a change to the segment configuration is picked up by
         // the next reload.
         isPortalSegmentProviderConfigured = checkPortalSegmentProviderConfigured();
         isRenderVAPLayoutRedirect = this.getConfigVal("render.vap.layout.redirect", "false").equalsIgnoreCase("true");
         
         
      } 
      catch (ConfigException ce)
      {
         ce.printStackTrace();
         MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "38");
         ApplicationException.getOne(SysUtilImpl.class, msg, ce);
         if (propertiesMap.get() == null)
            return false;
      }
      catch (IOException ioe)
      {
         ioe.printStackTrace();
         MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "39");
         ApplicationException.getOne(SysUtilImpl.class, msg, ioe);
         if (propertiesMap.get() == null)
            return false;
      }
      
      return true;
   }
   
   private void setLinkStemBuilderImpl(String linkStemBuilderImpl)
   {
      SysUtilImpl.linkStemBuilderImpl = linkStemBuilderImpl;
   }
  

  public long getQueueInactivePeriod() {
	  return queueInactivePeriod;
  }

  public long getQueueBatchSize() {
	  return queueBatchSize;
  }

  public long getQueueLookupWaitTime() {
	  return queueLookupWaittime;
  }

  public long getTaskStatusPollingInterval() {
	  return taskStatusPollingInterval;
  }

  public long getQueueInitWaittime() {
	  return queueInitWaittime;
  }

  public long getMaxWaittimeForTaskExecution() {
	  return maxWaittimeForTaskExecution;
  }

  public long getMaxFragmentCacheExpiryWaittime() {
	  return maxFragmentCacheExpiryWaittime;
  }

  public long getMaxWaittimeForQueueDataProcessing() {
 	 return maxWaitTimeForQueueDataProcessing;
 }

  public long getFragmentCacheExpiryPollInterval() {
	  return fragmentCacheExpiryPollInterval;
  }

	public Map getAppInstanceMap() {
	   return appInstanceMap;
	}

   /**
    *  Returns true if the date time, instead of date only,
    *  is used for the system date property.
    */
   public boolean isSystemDateCompatibilityMode() {
      return systemDateCompatibilityMode;
   }
   
   /**
    * Returns the link printer configured for the given app instance name.
    */
	public LinkPrinter getCurrentAppInstanceLinkPrinterImpl(String currentAppInstanceName) throws ApplicationException
   {
	   // Resolves the link printer class for an app instance. The lookup order is: cached map
	   // entry, then the "<instance>.link.printer.impl" property, then the link.printer.impl
	   // system property, then the link.printer.impl property. A null instance name means
	   // "default".
	   LinkPrinter linkPrinterImpl=null;
	   
	   	// if we pass in a null app instance name, we'll fall back on default.
	   if (currentAppInstanceName == null)
	      currentAppInstanceName= "default";
	   
      {
		   // For instance "default" the key is "default.link.printer.impl".
		   String key=currentAppInstanceName + LINK_PRINTER_IMPL_SUFFIX;
		   String implString=null;

		   Map<String,String> implMap = linkPrinterImplMap;
		   if (implMap == null)
		   {
			   implMap = Collections.synchronizedMap(new HashMap<String,String>());
			   linkPrinterImplMap = implMap;
		   }
		   implString=implMap.get(key);
		   if (implString == null) {
			   implString=getConfigVal(key,null);
	   
		   // if the implString is null, we try and use a default one, and 
		   // we also set it into the lprint Impl map, for so we don't have to constantly look this up.
			
			   if (implString == null)
			   {
	               // test the system settings for a property.
	               String sysLinkPrinterImpl = System.getProperty(PROPERTY_LINK_PRINTER);
	               if (sysLinkPrinterImpl != null)
	               {
	                  implString = sysLinkPrinterImpl;
	               }
	               else
	               {
	                  implString = getConfigVal(PROPERTY_LINK_PRINTER, null);  
	               }
            	}
			   // Only found class names are cached. When nothing is configured, the lookup is
			   // repeated on every call.
			   if (implString != null)
			   {
				   // cached for next use.
				   implMap.put(key, implString);
			   
			   }
		   
       	  }

		   if (LOG.isDebugEnabled())
			   LOG.debug(" Value set for " + PROPERTY_LINK_PRINTER + " is: " + implString);
		   // Also records the class name returned by getLinkPrinterImpl, so the last resolved
		   // instance decides that value for all callers.
		   setLinkPrinterImpl(implString);	
		   // FriendlyURLLinkPrinter is used when no class is configured, or when the configured
		   // one cannot be loaded or created.
		   linkPrinterImpl = (LinkPrinter)getInstanceOf(implString, FriendlyURLLinkPrinter.class);    
      }
	   return linkPrinterImpl;
   }
   /**
    * Schema-specific variant. The fallbacks use "<schema>.link.printer.impl" as both the system
    * property and the config key, instead of the plain link.printer.impl.
    */
   public LinkPrinter getCurrentAppInstanceLinkPrinterImpl(String currentAppInstanceName, String schemaType) throws ApplicationException
   {
	   LinkPrinter linkPrinterImpl=null;
	   
	   	// if we pass in a null app instance name, we'll fall back on default.
	   if (currentAppInstanceName == null)
	      currentAppInstanceName= "default";
	   
      {
	   
	   // For instance "default" and schema "xml" the key is "default.xml.link.printer.impl".
	   String key=currentAppInstanceName+"."+schemaType + LINK_PRINTER_IMPL_SUFFIX;
	   String implString=null;

	   Map<String,String> implMap = linkPrinterImplMap;
	   if (implMap == null)
	   {
		   implMap = Collections.synchronizedMap(new HashMap<String,String>());
		   linkPrinterImplMap = implMap;
	   }
	   implString=implMap.get(key);
	   if (implString == null) {
		   implString=getConfigVal(key,null);
   
		   // if the implString is null, we try and use a default one, and 
		   // we also set it into the lprint Impl map, for so we don't have to constantly look this up.
		
		   if (implString == null)
		   {
        	   // test the system settings for a property.
        	   String sysLinkPrinterImpl = System.getProperty(schemaType+LINK_PRINTER_IMPL_SUFFIX);
        	   if (sysLinkPrinterImpl != null)
        	   {
        		   implString = sysLinkPrinterImpl;
        	   }
        	   else
        	   {
        		   implString = getConfigVal(schemaType+LINK_PRINTER_IMPL_SUFFIX, null);  
        	   }
		   }
		   // A null result is also stored. HashMap.get then still returns null, so the lookup runs
		   // again on the next call.
		   implMap.put(key, implString);
   	  }

	   if (LOG.isDebugEnabled())
		   LOG.debug(" Value set for " + PROPERTY_LINK_PRINTER + " is: " + implString);
	   setLinkPrinterImpl(implString);	
	   // There is no default class here, so the method returns null when nothing is configured or
	   // the class fails to load.
	   linkPrinterImpl = (LinkPrinter)getInstanceOf(implString, null);
      }
      return linkPrinterImpl;
   }

   /**
    * Return the working directory for page content files generated and read by the JSP engine. 
    * Look for templating.workingDir in config space. If it's undefined, then use the value of DEFAULT_WORKING_DIR.
    * @return working directory as specified in the environment. defaults to DEFAULT_WORKING_DIR.
    */
   public String getWorkingDir() throws ApplicationException
   {
      return getConfigVal("templating.workingDir", DEFAULT_WORKING_DIR);
   }
  

   	/**
    * Returns true if the delivery props indicate we are using dynamic dependency management.
    * Relies on the dynamicDependencyMgmt delivery server property.
    */
   public boolean isDynamicDepMgmt() 
   {
      return isDynDepMgmt;
   }
   /**
    * Returns true if the HPD is available to the application, based on several 
    * checks of runtime and delivery data.
    * <ol>
    * <li/>if dynamic dependency management is not turned on, or this is not
    * the production stage, return false
    * <li/>on a DA, return true if an invalidator is available, otherwise throw
    * <li/>otherwise, return true if the request context has a caching context;
    * a VAP 7.0 non-portal request or a Web API request returns false,
    * anything else throws
    * </ol>
    * @param rc request context, may be null on a DA.
    * @return true if the HPD is installed.
    */
   public boolean isHPDInstalled(RequestContext rc) throws ApplicationException 
   {
      boolean isHPDInstalled = false;
      
      if (isDynamicDepMgmt())
      {
         if (isProductionStage()) 
         {
           	if (ConfigUtil.isDA()) 
           	{
           		if (null == getInvalidator())
           		{  
	            	throw getApplicationException(SysUtilImpl.class.getName(), null, "90");
	            }	
               isHPDInstalled = true;
           	}
         	else 
         	{
	            // a request context is required here.
	            if (rc == null)
	               throw getApplicationException(SysUtilImpl.class.getName(), null,"91");
	            
	            if (rc.getCachingContext() != null)
	               isHPDInstalled = true;
	            else 
				{
	            	// isVAP70(null) checks the delivery type of the current app instance, not of
	            	// the request.
	            	if ( isVAP70(null) && !rc.isPortalRequest() )
	                {
	            		// templating url on VAP delivery, there is no caching context.
						if (LOG.isDebugEnabled())
							LOG.debug("Property dynamicDependencyMgmt is set to true, but this is VAP delivery type and request is for templating url, hence IsHPDInstalled in Vgn-Ext-Templating is "
								+ " being ignored and continuing ..");
						
	                }
	            	else
	            	{
	            		if ( isWebApi(rc.getRequest()) )
	            		{
		            		if (LOG.isDebugEnabled())
			            		LOG.debug("Property dynamicDependencyMgmt is set to true, but this is a Web API request and HPD filters "
			            				+ "are not configured.   Ignoring and continuing ..");
	            		}
	            		else
	            			throw getApplicationException(SysUtilImpl.class.getName(), null,"92");
	            			
	            	}
	            }
         	}
         }
         else
         {
         	LOG.debug("Property dynamicDependencyMgmtis set to true, but this"
     			+ "is the management stage.  Ignoring...");
         }
      }
      return isHPDInstalled;
   }
   
   /**
    * The stage type is looked up once and cached until reinitialize clears it. It starts as FALSE,
    * so a ConfigException while reading it means "not production" for the life of the cached
    * value.
    */
   private boolean isProductionStage()
   {
      // Looking up and caching the stage type in the event that the
      // retrieval of this value is not trivial
      if (sIsProductionStage == null) 
      {
      	synchronized (syncObject)
      	{
         	if (sIsProductionStage == null) 
         	{       
            	// initialize default; the field is set only once the value is known
            	Boolean isProduction = Boolean.FALSE;
               try 
               {     
                  if (ConfigUtil.getStageComponent().isProductionStage()) 
                     isProduction = Boolean.TRUE;
               }
               catch (ConfigException ce)
               {
                  // No stage means we are not in production
                  if (LOG.isDebugEnabled()) 
                     LOG.debug("Config exception while attempting to determine stage type.", ce);
               }
               sIsProductionStage = isProduction;
           	}
      	}
      }
      
      return sIsProductionStage.booleanValue();
   }
   
   /**
    * Returns the singleton instance of the Invalidator.
    * You must have the invalidator installed on the stage (delivery app) in order
    * for this to return a non-NULL value.
    */
   public Invalidator getInvalidator()
   {
      // Only a non-null invalidator is kept. While InvalidatorUtil returns null, every call enters
      // the lock and asks again.
      if (sInvalidator == null) 
      {
      	synchronized (syncObject)
      	{
         	if (sInvalidator == null) 
         	{       
            	// pull the singleton value.
            	sInvalidator = InvalidatorUtil.getInvalidator();          
           	}
      	}
      }
      
      return sInvalidator;
   }
 
   public String getVAPPortalContext() throws ApplicationException
   {
      return getConfigVal("vap.portal.context", "/portal");
   }

   /**
    * Only in 7x compatibility mode does the request's own context path replace the configured one;
    * requestContext must then be non-null. A null request inside it keeps the configured context.
    */
   public String getViewerContext(RequestContext requestContext) 
   {
		String viewerContext = hostContext;

		if (linkPrinter7xCompatibilityMode) {
			HttpServletRequest request = requestContext.getRequest();
			if (request != null) {
				viewerContext = request.getContextPath();
			}
		}

		return viewerContext;
	}
   
   /**
    * Precondition: setProperties has run, or propertiesMap.get() is null. The map is read once, so
    * one call never mixes two property loads.
    */
   public String getConfigVal(String key, String defaultVal)
   {
      String val = defaultVal;
      ConcurrentHashMap<String, String> propMap = propertiesMap.get();

      if (propMap.containsKey(key))
      {
         val = propMap.get(key);
      }

      return val;
   }
   // if the property doesn't exist, return null.
   public String getConfigVal(String prop)  
   {
      String val = null;
      ConcurrentHashMap<String, String> propMap = propertiesMap.get();
      
      if (propMap.containsKey(prop))
      {
         val = propMap.get(prop);
      }
   
      return val;
   }
   
   /**
    * Any value Long.parseLong rejects gives the default. That includes "2,000", " 2000" with a
    * space, and values beyond the long range.
    */
   public long getConfigValLong(String key, long defaultVal)
   {
      ConcurrentHashMap<String, String> propMap = propertiesMap.get();
      String prop = propMap.get(key);
      long value = defaultVal;

      try 
      {
         if (prop != null)
         {
            value = Long.parseLong(prop);
         }
      } 
      catch (NumberFormatException nfe)
      {
         // ignored, using default
         value = defaultVal;
      }

      return value;
   }
   
   /**
    * Returns true if the delivery type for the given app instance is vap70.
    * @param appNameInstance the app instance name, or null for the current one
    */
   public boolean isVAP70(String appNameInstance)
   {
      // Errors while reading the delivery type are logged and treated as not vap70.
      try {
         return "vap70".equals(getDeliveryType(appNameInstance));         
      } catch (Exception e) {
         LOG.error("Error in getting the delivery type", e);
      }
      return false;         
   }
   
   /**
    * Returns true if the variable delivery.type is set to vap45
    */
	public boolean isVAP45(){
      // If the value is vap45 then this should return true
      try{
         // Reads only the global delivery.type, unlike isVAP70, which respects the app instance's
         // setting. When the property is missing it is "jsp", so false.
         String deliveryType = getConfigVal("delivery.type", "jsp");
         return "vap45".equals(deliveryType);
      }catch (Exception e) {
         LOG.error("Error in getting the delivery type", e);
      }
      return false;
   }


   private String getDeliveryType() {
      return getDeliveryType(null);           
   }
   /**
    * This routine determines the DeliveryType for the given app isntance.
    * 1) Use the given app instance name unless it is null in which case 
    * 2) Use the current active app instance name and use that to look up the 
    * delivery type from the app instance component; if this is null 
    * 3) Use the delivery type from the conf.props which is global default. 
    */
   private String getDeliveryType(String appInstanceParam) 
   {
   	// Example: instance "east" with delivery type "vap70" gives "vap70". "default", a null current
   	// instance, or no value on the instance gives the global delivery.type, which defaults to
   	// "jsp".
   	String deliveryType = null;

   	if (appInstanceParam == null)
   		appInstanceParam = appInstanceName;

   	if (appInstanceParam != null && !appInstanceParam.equals("default") ) {
   		deliveryType = getAppInstanceValue(appInstanceParam, "delivery.type");
    }
         
   	if ( deliveryType == null )
      	deliveryType = getConfigVal("delivery.type", "jsp");
	      
   	return deliveryType;
   }
       
   // return the config item specified under the key page.assoc.chan.maxentries as int
   public int getExtTemplatingChannelCISize()
   {
      return extTemplatingChannelCIAssocSize;
   }

  
   // will load the siteinfo impl if needed.
   public SiteInfo getSiteInfoImpl() throws ApplicationException
   {
   	// Created on first use and reused until reinitialize clears it. ExtendedSiteInfo is the
   	// fallback class.
   	if (theSiteInfo == null)
    		theSiteInfo = (SiteInfo)getImplInstance("site.info.impl",ExtendedSiteInfo.class);
     
      return theSiteInfo;
   }

   // returns the static object cache, which may be null if it was not initialized.
   public IObjectCache getObjectCache()
   {
      return theCache;
   }
  
  	public ICacheProxyPolicy getCacheProxyPolicyImpl()
	{
		return cacheProxyPolicy;
	}
   /** Return an instance of an object for the given interface name.
    * <p>
    * The key associated with the object interface can be: 
    * segment.evaluator.impl, name.generator.impl,
    *  site.info.impl, object.cache.impl.
    *
    * @param interfaceName The interface name identifying the required object instance.
    * @param defaultClass The default class to use if the configValue is null.
    * @param appInstanceName The app instance to look the class name up for, or null for the defaults.
    * @return  An instance of the configured class, or of the default class.
    */
   public Object getImplInstance(String interfaceName, Class defaultClass, String appInstanceName) throws ApplicationException
   {      
      // Creates the configured class through its public no-argument constructor. When an app
      // instance name is given, the class name comes from getAppInstanceValue, which falls back to
      // the global property.
      Class theClass = null;
      Object theInst = null;
      String className;

      theClass = defaultClass;

      // we first look up the values from the given app instance name, if we don't find it, we then
      // fall back on to the defaults.

      if (appInstanceName != null)
      {
         className = getAppInstanceValue(appInstanceName, interfaceName);
      }
      else
      {
         className = getConfigVal(interfaceName, null);          
      }

      boolean instanceError = false;

      // Every failure is only logged, and any Throwable raised by the constructor is caught too.
      // The only outcomes are an instance, a default instance, or null.
      if (className != null) 
      {
         try 
         {
            theClass = Class.forName(className);
            try 
            {
               theInst = theClass.newInstance();
            }
            catch (InstantiationException instException) 
            {
               LOG.error("SysUtil(): invalid class: " + instException.getMessage());
               instanceError = true;
            }
            catch (IllegalAccessException instException) 
            {
               LOG.error("SysUtil(): invalid class, illegal access: " + instException.getMessage());
               instanceError = true;
            }
            catch (NoClassDefFoundError notFoundError)
            {
               LOG.error("SysUtil(): missing classes: " + theClass.getName() + ", " + notFoundError.getMessage());
               instanceError = true;            
            }
            catch (Throwable t)
            {
               LOG.error("SysUtil(): general error: " + theClass.getName() + ", " + t.getMessage());
               instanceError = true;
            }
         }
         catch (ClassNotFoundException classNotFoundException) 
         {
            LOG.error("SysUtil.getConfigImpl: class " + className + " not found");
            
            instanceError = true;
         }
         catch (NoClassDefFoundError classNotFoundException) 
         {
            LOG.error("SysUtil.getConfigImpl: class " + className + " could not be instantiated", classNotFoundException);
            instanceError = true;
         }
      }
      else
      {       
         if (LOG.isDebugEnabled())
            LOG.debug(interfaceName + " did not exist in the config space");              
         instanceError = true;
      }
   
      // if we got an instance error, and the default class passed in is not null, try and instantiate 
      // the default class that's passed in. if we can't do that, return a null. 

      if (instanceError && defaultClass != null)
      {
         // If the default class also fails, null is returned. Callers that cast the result must
         // handle null.
         theClass = defaultClass;
         try 
         {
            if (LOG.isDebugEnabled())
               LOG.debug("The key " + interfaceName + " could not be used, using " + defaultClass.getName());
            
            theInst = theClass.newInstance();
         }
         catch (Exception ex) 
         {           
            LOG.error("SysUtil() - the default class of " + theClass.getName() + " returned an error, returning null");
         }       
      }
      
      return theInst;
   }


   /* Instantiates the given class by name, returning null on failure. */
   public Object getImplInstance(String className)
   {
      // Has no default class: returns null when the class cannot be found or created.
      Class theClass = null;
      Object theInst = null;

      try 
      {
         theClass = Class.forName(className);
         try 
         {
            theInst = theClass.newInstance();
         }
         catch (InstantiationException instException) 
         {
            LOG.error("SysUtil(): invalid class: " + instException.getMessage());
         }
         catch (IllegalAccessException instException) 
         {
            LOG.error("SysUtil(): invalid class, illegal access: " + instException.getMessage());
         }
         catch (NoClassDefFoundError notFoundError)
         {
            LOG.error("SysUtil(): missing classes: " + theClass.getName() + ", " + notFoundError.getMessage());            
         }
         catch (Throwable t)
         {
            LOG.error("SysUtil(): general error: " + theClass.getName() + ", " + t.getMessage());            
         }
      }
      catch (ClassNotFoundException classNotFoundException) 
      {
         LOG.error("SysUtil.getConfigImpl: class " + className + " not found");
      }
      catch (NoClassDefFoundError classNotFoundException) 
      {
         LOG.error("SysUtil.getConfigImpl: class " + className + " could not be instantiated", classNotFoundException);
      }

      return theInst;
   }

   public Object getImplInstance(String interfaceName, Class defaultClass) throws ApplicationException
   {
      return getImplInstance(interfaceName, defaultClass, null);
   }

   public ApplicationException getApplicationException(Object obj, Throwable t)
   {
      MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "37");
      return ApplicationException.getOne(obj, msg, t);
   }   
   
   /**
    * A null msgId, or one with no catalog entry, falls back to the generic message 37.
    */
   public ApplicationException getApplicationException(Object obj, Throwable t, String msgId)
   {
      if (msgId == null)
         return getApplicationException(obj, t);
      
      MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", msgId);
      
      if (msg == null)
         return getApplicationException(obj, t);
      
      return ApplicationException.getOne(obj, msg, t);
   }   

   /**
    * With the default working directory, "a/b.jsp" gives "c:/dev/pageContent/a/b.jsp". No
    * separator cleanup is done, so a leading "/" produces "//".
    */
   public String getFullPath(String relativeFileName) throws ApplicationException
   {
      return this.getWorkingDir() + "/" + relativeFileName;
   }
   
   //returns app instance names which are specific to the current application instance
   public String[] getAppInstanceNames()
   {
      if (appInstanceNames != null)
      {
         if (LOG.isDebugEnabled())
            LOG.debug("Number of app instances  "+appInstanceNames.length);
      }
      return appInstanceNames;
   }

   /**
    * Follows the map's iteration order, so the positions need not match getAppInstanceNames.
    */
   public String[] getAppInstanceDisplayNames()
   {
      return (String[])appInstanceMap.values().toArray(new String[0]);
   }

   // returns the app instance value attribute.
   public String getAppInstanceValue(String appInstanceName, String attribute)
   {
      // Only the viewer, delivery, profile and data-source attributes are read from the instance
      // component. Any other attribute, "default", a null name or an unknown instance goes
      // straight to the global property.
      if (LOG.isDebugEnabled())
         LOG.debug("Requested AppInstance attribute : " + attribute + "for the App Instance Name : " + appInstanceName);

      String appInstanceAttributeValue = null;
      
      try
      {
          if (appInstanceName != null  && !appInstanceName.equals("default") )
          {
              MultiInstanceComponent mcomp=ConfigUtil.getASComponent().getPreviewInstanceComponent(appInstanceName);
              if (mcomp != null)
              {
            	  if (attribute.equals("viewer.host"))
            	  {
            		  appInstanceAttributeValue = mcomp.getViewerHost();
            	  }
            	  else if (attribute.equals("viewer.port"))
            	  {
            		  appInstanceAttributeValue = mcomp.getViewerPort();
            	  }
            	  else if (attribute.equals("viewer.protocol"))
            	  {
            		  appInstanceAttributeValue = mcomp.getViewerProtocol();
            	  }
            	  else if (attribute.equals("viewer.context"))
            	  {
            		  appInstanceAttributeValue = mcomp.getViewerContext();
            	  }
            	  else if (attribute.equals("viewer.displayname"))
            	  {
            		  appInstanceAttributeValue = mcomp.getDisplayName();
            	  }
            	  else if (attribute.equals("delivery.type"))
            	  {
            		  appInstanceAttributeValue = mcomp.getDeliveryType();
            	  }
            	  else if (attribute.equals("profile.impl"))
            	  {
            		  appInstanceAttributeValue = mcomp.getProfileImpl();
            	  }
            	  else if (attribute.equals("default.hasDataSource"))
            	  {
            		  appInstanceAttributeValue = mcomp.getHasDataSource();
            	  }
            	  else if (attribute.equals("default.dataSource.jndiName"))
            	  {
            		  appInstanceAttributeValue = mcomp.getDataSourceJndiName();
            	  }
            	  
            	  // A blank instance setting counts as unset, so "  " falls back to the global
            	  // value just like null does.
            	  if( (appInstanceAttributeValue == null) || appInstanceAttributeValue.trim().equals(""))
            	  {
            		  appInstanceAttributeValue = getConfigVal(attribute,null);
            		  LOG.debug("Since the Application Instance value for " + attribute + " has not been provided, falling back to the default one.");
            	  }
            	  
              }
              else
              {
            	  appInstanceAttributeValue = getConfigVal(attribute,null);  	  
            	  LOG.debug("Since the Application instance name " + appInstanceName +" is not valid, falling back to the default one for "  + attribute );
              }
          }
          else
          {
              appInstanceAttributeValue = getConfigVal(attribute,null);
          }
      }
      catch (Exception e)
      {
          MsgObject msg = ServerLogicSiteMsg.getMsgObject("68", attribute, appInstanceName);
    	  LOG.error(msg, e);    	  
    	  // If appInstanceName is not valid, fall back on the default one. 

    	  appInstanceAttributeValue = getConfigVal(attribute,null);
      }

      if (LOG.isDebugEnabled())
    	  LOG.debug("AppInstance attribute value: " + appInstanceAttributeValue);
      
      return appInstanceAttributeValue;
   }

   // For CacheService
   
   public String getFullURL(String relativeURI, String appInstanceName) throws ApplicationException
   {
      if (LOG.isDebugEnabled())
      {
          LOG.debug("Passed in relativeURI: " + relativeURI + " appInstanceName: " + appInstanceName);
      }
      
      // Construct 'http://hostName:port/relativeURI'

      String configProtocol=null;
      String configHostName=null;
      String configPort=null;

      if (appInstanceName != null && !appInstanceName.equals("default")) 
      {
          configProtocol = getAppInstanceValue(appInstanceName,"viewer.protocol" );
          configHostName = getAppInstanceValue(appInstanceName,"viewer.host" );
          configPort = getAppInstanceValue(appInstanceName,"viewer.port" );
      }
      else
      {
    	  configProtocol = hostProtocol;
    	  configHostName = hostName;
    	  configPort = hostPort;
      }

      // Specified app instance is not existing
      if( (configHostName == null) && (configPort == null))
      {
    	  if (LOG.isDebugEnabled())
    		  LOG.debug("Passed in Application Instance name : " +  appInstanceName + " is invalid ");

    	  MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "104", appInstanceName);
    	  throw ApplicationException.getOne(SysUtilImpl.class, msg, new Exception());      
      }
      // Each missing part, host, port or protocol, is taken from the defaults.
      if( configHostName == null)
      {
    	  configHostName = hostName;
      }
      if( configPort == null)
      {
    	  configPort = hostPort;
      }
      if(configProtocol == null)
      {
    	  configProtocol = hostProtocol;
      }
      
      String fullURL = configProtocol + "://" + configHostName + ":" + configPort;

      // A null URI or "/" yields only protocol, host and port, with no trailing slash. A URI
      // without a leading "/" gets the viewer context and a "/" put in front of it.
      if (relativeURI != null && !relativeURI.equals("/"))
      {
      	  if (!relativeURI.startsWith("/"))
    	  {
    		  fullURL += SysUtil.getViewerContext() + "/";
    	  }
          fullURL += relativeURI;
        
          if (LOG.isDebugEnabled())
          {
              LOG.debug("Full URL built: " + fullURL);
          }
      }

      return fullURL;
   }

   public String getFullURL(String relativeURI, String appInstanceName, HttpServletRequest request) throws ApplicationException
   {
      if (LOG.isDebugEnabled())
      {
          LOG.debug("Passed in relativeURI: " + relativeURI + " appInstanceName: " + appInstanceName);
      }
      
      // Construct 'protocol://resolvedHostName:configPort/relativeURI'

      String hostNameFromRequest = request.getServerName();
      // The request's host and port are used only to choose the host name. Protocol and port in
      // the result always come from the instance's settings.
      String portFromRequest =  String.valueOf(request.getServerPort());

      String configProtocol = getAppInstanceValue(appInstanceName,"viewer.protocol" );
      String configHostName = getAppInstanceValue(appInstanceName,"viewer.host" );
      String configPort = getAppInstanceValue(appInstanceName,"viewer.port" );
      // The default instance falls back on the defaults set in initProperties.
      if (appInstanceName == null || appInstanceName.equals("default"))
      {
          if (configProtocol == null)
              configProtocol = hostProtocol;
          if (configHostName == null)
              configHostName = hostName;
          if (configPort == null)
              configPort = hostPort;
      }
   	  
      String fullURLHostName = resolveHostName(configHostName,  configPort,  hostNameFromRequest, portFromRequest);
      String fullURL = configProtocol + "://" + fullURLHostName + ":" + configPort;

      if (relativeURI != null && !relativeURI.equals("/"))
      {
          if (!relativeURI.startsWith("/"))
          {
              fullURL += SysUtil.getViewerContext() + "/";
          }
          fullURL += relativeURI;
      }


      if (LOG.isDebugEnabled())
      {
          LOG.debug("Full URL built: " + fullURL);
      }

      return fullURL;
   }

	// Resolved host name precedance
	// hostNameFromRequest vs hostNameFromConfig
	// a) same. resolved as in config
	// b) diff, same ip, same port. resolved as in request
	// c) either one missing: an exception is thrown

   public String resolveHostName(String hostNameFromConfig, String portFromConfig, String hostNameFromRequest, String portFromRequest) throws ApplicationException
   {
      if (LOG.isDebugEnabled())
      {
         LOG.debug("Passed in hostNameFromConfig: " + hostNameFromConfig + " hostNameFromReferer: " + hostNameFromRequest);
      }

		// Blank or null host names on either side throw message 105. Equal names keep the
		// configured one. Different names switch to the request's name only when the ports are
		// equal and both names resolve to the same address.
		String hostNameForFullURL = hostNameFromConfig;

			if ( hostNameFromConfig != null && 
				  !hostNameFromConfig.trim().equals("") && 
				   hostNameFromRequest != null && !hostNameFromRequest.trim().equals("")) {

			if (!hostNameFromRequest.equals(hostNameFromConfig)) 
			{
				// Example: config "alpha" and request "alpha-alias", both on port 7021 and
				// resolving to the same address, give "alpha-alias". On port 8080 the result stays
				// "alpha".
				if ( portFromRequest.equals(portFromConfig) && 
					 getIPAddress(hostNameFromRequest).equals(getIPAddress(hostNameFromConfig)) )
					hostNameForFullURL = hostNameFromRequest;
			}
		}
		else
		{
			// Throw exception. 
    		MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "105", hostNameFromConfig, hostNameFromRequest);
    		throw ApplicationException.getOne(null, SysUtilImpl.class,msg);	
		}

      if (LOG.isDebugEnabled())
      {
         LOG.debug("Resolved hostname: " + hostNameForFullURL);
      }
      return hostNameForFullURL;
   }

	/*
	 * returns the hostName as is if it doesn't resolve to an ip address
	 */
   public String getIPAddress(String hostName)
   {
      // InetAddress.getByName may do a DNS lookup for a name, which can block. A literal address
      // comes back unchanged. A name that fails to resolve is returned as given, so two
      // unresolvable names compare by spelling.
      if (LOG.isDebugEnabled())
      {
          LOG.debug("Passed in hostName: " + hostName);
      }
		if (hostName != null && !hostName.trim().equals("")) {
			String ipAddress = null;
			try {
				InetAddress netAddressConfig = InetAddress.getByName(hostName);
				ipAddress = netAddressConfig.getHostAddress();
			} catch (Exception e) {
				// swallow exception. will use the hostname as is.
				LOG.error(" Error in getting the IP address. Passed in Hostname/IP address "
								+ hostName, e);
				ipAddress = hostName; // use the hostname as is.
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Resolved IP Address: " + ipAddress);
			}

			return ipAddress;

		} else {
			return hostName;
		}
	}

   /**
    * True only when the VgnPreviewServer instance is configured.
    */
   public boolean isEmbeddedPreviewerServerRegistered() {
      Map appInstanceMap1 = getAppInstanceMap();
      boolean embeddedPreviewServerRegistered = false;
      if(appInstanceMap1.containsKey("VgnPreviewServer")) {
       embeddedPreviewServerRegistered = true;
      }
      return embeddedPreviewServerRegistered;
   }

   public boolean isOnEmbeddedPreviewerServer() {
      if( (getAppInstanceName() != null) &&
    		  (getAppInstanceName().equals("VgnPreviewServer")) &&
    		  (isEmbeddedPreviewerServerRegistered()) ) {
           return true;
      }
      return false;
   }
   
   public boolean isOnViewerServer(HttpServletRequest request)
   {

      // Check if this is viewer server
      Enumeration e = request.getHeaderNames();
      // The header dump is only logged and does not affect the result.
      while (e.hasMoreElements()) 
      {
          String name = (String)e.nextElement();
          String value = request.getHeader(name);
          if (LOG.isDebugEnabled())
              LOG.debug("Request Header: " + name + "=" + value);
      }
      boolean onPreviewServer = false;

      // Any non-empty proxy header counts as a preview request, whatever its value.
      String TASrequestHeader = request.getHeader("com.garderen.tas.proxy.request");
      if ( TASrequestHeader != null && !TASrequestHeader.equals("") ) {
         onPreviewServer = true;
      } else if (this.isOnEmbeddedPreviewerServer()) {
    	  if (LOG.isDebugEnabled()) {
     		 LOG.debug("On Embedded Preview Server since VgnPreviewServeris set.");
    	  }
    	  
    	  onPreviewServer = true;
      }
      
      if (LOG.isDebugEnabled())
      {
         LOG.debug("isOnViewerServer() - " + onPreviewServer);
      }
 
      return onPreviewServer;
   }
   

   /* 
    * returns the current app instance name associated with the given request. 
    * 1) if the tas proxy request header is set, its value, or the default if it is "true"
    * 2) otherwise, the current app instance name
    * 3) otherwise, use the default.
    */
   public String getCurrentAppInstanceName(HttpServletRequest request) throws ValidationException {
       String currentAppInstanceName;

       // Header "true" means the default instance; any other non-empty value is taken as the
       // instance name itself. Both paths can throw ValidationException from
       // getDefaultAppInstanceName.
       String tasRequestHeader = request.getHeader("com.garderen.tas.proxy.request");
       if (tasRequestHeader != null && !tasRequestHeader.equals("")) 
       {
           if ("true".equalsIgnoreCase(tasRequestHeader)){
        	   currentAppInstanceName = getDefaultAppInstanceName();
          } else {
        	  currentAppInstanceName = tasRequestHeader;
          }
      } else {
    	  currentAppInstanceName = getAppInstanceName();  
    	  if( currentAppInstanceName == null) {
        	  currentAppInstanceName = getDefaultAppInstanceName();
         } 
      }

      return currentAppInstanceName;
   }
   
   public void debug(String debugStr) 
   {
      // initLogging does nothing once logging is set up. Any failure here becomes a
      // RuntimeException with only the message text.
      try 
      {
         initLogging();
         
         if (LOG.isDebugEnabled())
         {
         	LOG.debug(getCurrentStageName() + "-" + debugStr);
         }
         
      } 
      catch (Exception ce) 
      {
        	throw new RuntimeException(ce.toString());
      }
   }   

   public boolean isLoggingDebug() 
   {
      return isLoggingDebug;
   }
   
   // prints out a string to the system log, disable by default.
   public void logString(String stringToLog) 
   {
      if (isLoggingDebug())
         debug(stringToLog);
   }
   
   public ContextLogger getPageTraceLogger() 
   {
   	return TRACELOG;
   }
   
   public ContextLogger getInvalidationTraceLogger()
   {
      return INVALIDATION_TRACELOG;
   }

   // returns the stack trace of an exception as a string. 
   public String logExceptionStackTrace(Throwable ex) 
   {
      StringWriter debugString = new StringWriter();
      ex.printStackTrace(new PrintWriter(debugString));
      return debugString.toString();
   }

   public String convertExceptionToString(Throwable ex) 
   {
      StringWriter debugString = new StringWriter();
      ex.printStackTrace(new PrintWriter(debugString));
      return debugString.toString();
   }

   // messages returned as strings.
   public String getMessage(Locale locale, String msgCatID) 
   {
      // ResourceBundle.getString throws MissingResourceException for an unknown id. It is not
      // caught here.
      ResourceBundle rb = ResourceBundle.getBundle("com.garderen.ext.templating.TemplatingJavaMsgs", locale);
     
      return rb.getString(msgCatID);
   }

   public String getMessage(String msgCatID) 
   {
      return (getMessage(Locale.getDefault(), msgCatID));
   }

   public String getMessage(Locale locale, String msgCatID, Object arg1) 
   {
      // The pattern is always looked up in the JVM default locale, while the given locale only
      // affects how the arguments are formatted. Example: pattern "{0} of {1}" with 3 and 5 gives
      // "3 of 5".
      String message = (getMessage(Locale.getDefault(), msgCatID));

      MessageFormat formatter = new MessageFormat(message);

      formatter.setLocale(locale);

      // Create an array of arguments
      Object[] args = new Object[1]; 
      args[0] = arg1;

      // Cause MessageFormat to parse 'message', replace the format specifiers
      // with 'args', and return the resulting String.
      return (formatter.format(args));
   }

   public String getMessage(Locale locale, String msgCatID, Object arg1, Object arg2) 
   {
      String message = (getMessage(Locale.getDefault(), msgCatID));

      MessageFormat formatter = new MessageFormat(message);

      formatter.setLocale(locale);

      // Create an array of arguments
      Object[] args = new Object[2]; 
      args[0] = arg1;
      args[1] = arg2;

      // Cause MessageFormat to parse 'message', replace the format specifiers
      // with 'args', and return the resulting String.
      return (formatter.format(args));
   }

   public String getMessage(Locale locale, String msgCatID, Object[] args) 
   {
      String message = (getMessage(Locale.getDefault(), msgCatID));

      MessageFormat formatter = new MessageFormat(message);
      formatter.setLocale(locale);

      // Cause MessageFormat to parse 'message', replace the format specifiers
      // with 'args', and return the resulting String.

      return (formatter.format(args));
   }

   public String getMessage(String msgCatID, Object arg1) 
   {
      return (getMessage(Locale.getDefault(), msgCatID, arg1));
   }

   public String getMessage(String msgCatID, Object arg1, Object arg2) 
   {
      return (getMessage(Locale.getDefault(), msgCatID, arg1, arg2));
   }

   public String getMessage(String msgCatID, Object[] args) 
   {
      return (getMessage(Locale.getDefault(), msgCatID, args));
   }
   
   // reads a file into a string.
   public String readFileToString(String fileName) throws IOException
   {
      // Every line, including the last, ends with "\n", so CRLF files come back with LF and always
      // end in a newline. FileReader uses the platform default charset.
      StringBuffer xmlDoc = new StringBuffer();
      String s;

      try (BufferedReader in = new BufferedReader(new FileReader(fileName)))
      {
         while ((s = in.readLine()) != null) 
            xmlDoc.append(s).append("\n");
      }
       
      return xmlDoc.toString();
	}

   // writes a string out to a file. 
   public void writeStringToFile(String value, String fileName) throws IOException
	{
        // Replaces any existing file, using the platform default charset.
        try (FileWriter out = new FileWriter(fileName))
        {
           out.write(value);
        }
   }
   
   /**
    * Performs the given action, without arguments, on all delivery nodes.
    *
    * @param actionName
    * @return A list of failed instances which are not able to do this action.
    */
   public List performDeliveryServerAction(String actionName){
   	// An empty argument array, not null, so the remote operation is called with no parameters.
   	String[] args=new String[0];
      return performDeliveryServerAction(actionName,args);
   }
   
   public List performDeliveryServerAction(String actionName, String appInstanceName){
      
      if (LOG.isDebugEnabled())
      {
         LOG.debug("Performing delivery service action: " + actionName);
      }
      // A null instance name means no arguments, not a null argument.
      String[] args=null;
      if (appInstanceName!=null)
      {
         args = new String[1];
         args[0]=appInstanceName;
      }
      else
      {
         args=new String[0];
      }
      
      return performDeliveryServerAction(actionName,args);
   }   
   
   /**
    * Runs the action on every node from getNodesToNotify, one after another. The returned list
    * holds the nodes that failed; an empty list means every node returned "true".
    */
   public List performDeliveryServerAction(String actionName, Object[] args)
   {  
   	if (LOG.isDebugEnabled())
      {
         LOG.debug("Performing delivery service action: " + actionName);
      }
      boolean success;
      boolean returnValue = true;
      List webServiceFailedInstances = new ArrayList();
   	
   	String clusterNodes[]=getNodesToNotify();
   	for (int i = 0; i < clusterNodes.length; i++)
      {
         success=performDeliveryServerActionOnSelectedNode(actionName,args,clusterNodes[i]);
         returnValue = returnValue && success;
         
         if (!success)
        	{
        		LOG.warn("Could not perform web service to delivery app " + clusterNodes[i]);        		
        		webServiceFailedInstances.add(clusterNodes[i]);
        	}
      }		
      return webServiceFailedInstances;
   }
   
   public boolean performDeliveryServerActionOnSelectedNode(String actionName, Object[] args, String nodeName)
   {  
      if (LOG.isDebugEnabled())
         LOG.debug("Performing delivery service action: " + actionName + " on Node " + nodeName);

      // Call.invoke needs an array, so null becomes an empty one.
      if (args == null)
         args = new Object[0];
      
        
      try
      {
         Call call = getCall(nodeName, actionName);
         long t1 = System.currentTimeMillis();
         // The timing is in whole seconds, using integer division: 1500 ms is logged as 1.
         String ret = (String)call.invoke(args);
         long t2 = System.currentTimeMillis();
         
         if (LOG.isDebugEnabled())
            LOG.debug("Finished Performing delivery service action: " + actionName + " on Node "
            			  + nodeName + " with the action result: " + ret
				          + " Time taken: " + (t2-t1)/1000 + " secs");
         
         // Only the exact string "true" counts as success. null, "TRUE" or any other reply counts
         // as failure, just like an exception does.
         return "true".equals(ret); 
      }
      catch (Exception e)
      {
         // swallow the exceptions which may not cause the whole operation to fail...
         
         LOG.error("Could not perform web service to delivery app "+ nodeName + " Reason: "+e.getMessage());
         LOG.debug("Failure details :" +  convertExceptionToString(e));
      }
      return false;
   }

	// socket factories registered with the http client.
	static Registry<ConnectionSocketFactory> socketFactoryRegistry = null;

	/*
	 * Returns the socket factory registry (containing the http and https socket
	 * factories). The prepared socket factory registry is cached.
	 * 
	 * @return the socket factory registry. NULL is returned if there is some
	 *         exception
	 */
	private static Registry<ConnectionSocketFactory> getSocketFactoryRegistry() {
		// Caches only a registry that was built successfully. When there is no valid secure
		// factory, null is returned and the build is tried again on the next call.
		if (socketFactoryRegistry == null) {
			try {

				SecureConnectionSocketFactory secureConnectionSocketFactory = getSecureSocketFactoryFromJSSEComponent();
				
				// The socket factories registry will be null if the https socket factory is NULL 
				if (secureConnectionSocketFactory != null) {
					// http and https are always registered together; there is never a registry
					// with http only.
					socketFactoryRegistry = RegistryBuilder
							.<ConnectionSocketFactory> create()
							.register("http", new HttpConnectionSocketFactory())
							.register(httpsProtocol, secureConnectionSocketFactory).build();
				}
			} catch (Exception e) {
				LOG.warn("Unable to prepare socket factory registry.", e);
				return null;
			}
		}
		return socketFactoryRegistry;
	}
   
	private static SecureConnectionSocketFactory getSecureSocketFactoryFromJSSEComponent()
			throws ConfigException, ApplicationException, IOException,
			GeneralSecurityException {
		// The SSL settings come from the local DA configuration or from the remote configuration
		// server on VCM. Any other deployment returns null, so the registry stays null.
		SecureConnectionSocketFactory secureConnectionSocketFactory = null;
		// Retrieving ssl locally deployed.
		if (ConfigUtil.isDA()) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Retrieving the trust store info, while executing in DA");
			}

			IConfigSpaceCS aIConfigSpace = ConfigUtil.getASComponent()
					.getIConfigSpace();

			// the jsse path of the DA is "<config id>/http/jsse".
			final String aJSSERootForDA = ConfigUtil.getASComponent()
					.getConfigAgent().getConfigId()
					+ "/"
					+ "http"
					+ "/"
					+ "jsse";

			JSSEComponent jsseComp = new JSSEComponent(aJSSERootForDA,
					aIConfigSpace);
			secureConnectionSocketFactory = getSecureConnectionSocketFactory(jsseComp);
		}
		//Retrieving from the remote config space.
		else if (ConfigUtil.isVCM()) {

			if (LOG.isDebugEnabled()) {
				LOG.debug("Retrieving the trust store info, while executing in VCM");
			}
			Context initialContext = null;
			// The trailing "/" is part of the component path on the configuration server.
			final String aJSSEConfigId = new StringBuilder().append(
					CSComponent.COMPONENT_NODE).append("/").append("jsse")
					.append("/").toString();
			IConfigSpaceCS mCfgSpace = null;

			try {
				// Gets the initial context.
				initialContext = ConfigUtil.getASInitialContext();
				// Get the OPS config space from the initial context.
				mCfgSpace = (IConfigSpaceCS) OpsFactory.create(
						IConfigSpaceCS.class, initialContext);

				// Gets the JSSEComponent from the configuration server.
				JSSEComponent jsseComp = new JSSEComponent(aJSSEConfigId,
						mCfgSpace);
				secureConnectionSocketFactory = getSecureConnectionSocketFactory(jsseComp);

			} finally {

				// The remote config space handle is released even when building the factory
				// throws; errors while releasing are dropped.
				if (mCfgSpace != null) {
					try {
						mCfgSpace.remove();
					}
					// Ignores the exception.
					catch (Exception e) {
					}
				}

			}
		}
		return secureConnectionSocketFactory;
	}

	private static SecureConnectionSocketFactory getSecureConnectionSocketFactory(
			JSSEComponent jsseComponent) throws IOException,
			GeneralSecurityException {
		// An invalid SSL configuration gives null rather than an exception.
		CPSSSLConfigInfo cpsSSLConfig = new CPSSSLConfigInfo();
		cpsSSLConfig.setJsseComponent(jsseComponent);
		if (cpsSSLConfig.isValidConfig()) {
			return new SecureConnectionSocketFactory(cpsSSLConfig);
		}
		return null;
	}

   /**
    * Uses cluster.nodes when set, otherwise one viewer URI per app instance. The result is cached
    * and the same array is returned to every caller until initPropertyCache clears it.
    */
   public String[] getNodesToNotify()
   {   	
   	// the configured cluster nodes, or else the nodes of the app instances.
   	String[] cachedNodes = nodes;
   	if (cachedNodes != null)

   		return cachedNodes;
   	
   	// Built in a local array and published only when filled.
   	String[] newNodes = null;
   	List<String> nodeList = new ArrayList<String>();
   	String commaSeparatedClusterNodes = getConfigVal(PROPERTY_CLUSTER_NODES, null);      
      
      if (!StringUtil.isEmpty(commaSeparatedClusterNodes))
      {
         StringTokenizer nodeTokenizer = new StringTokenizer(commaSeparatedClusterNodes, ",");
         // Sized to the token count, so toArray below fills this array when every token became an
         // entry.
         newNodes = new String[nodeTokenizer.countTokens()];
         while (nodeTokenizer.hasMoreTokens())
         {        	
        	 nodeList.add(nodeTokenizer.nextToken().trim());
         }
      }      
      else
      {       	
      	String[] appInstanceNames=getAppInstanceNames();
      	String appInstanceNode = null;
      	
      	// Instances sharing one host, port and context produce one node, so each delivery server
      	// is called once.
      	for (String appInstanceName : appInstanceNames)
      	{        	 
      		appInstanceNode=getAppInstanceNodeURI(appInstanceName);
      		
      		if (!nodeList.contains(appInstanceNode))
      		{
      			nodeList.add(appInstanceNode);
      		}
      	}
      }
      
      if (newNodes == null)
      	newNodes = new String[nodeList.size()];
      
      newNodes = nodeList.toArray(newNodes);
      nodes = newNodes;
     
      return newNodes;
   }
   
   private String getAppInstanceNodeURI(String appInstanceName)
   {   	
   	String appInstance_Node = null;
   	String appInstanceHostName = null;
   	String appInstanceHostPort = null;	
   	String appInstanceContextName = null;	
   
   	appInstanceHostName = getAppInstanceValue(appInstanceName, "viewer.host");
   	appInstanceHostPort = getAppInstanceValue(appInstanceName, "viewer.port");
   	appInstanceContextName = getViewerContextByAppInstanceName(appInstanceName);   	
   	
    //in case we don't find the host and port in the Map, fall back on the one in Conf Props.
   	if (appInstanceHostName == null)
   		appInstanceHostName = hostName;
   	
   	if (appInstanceHostPort == null)
   		appInstanceHostPort = hostPort;   

   	String appInstanceProtocol = getAppInstanceValue(appInstanceName, "viewer.protocol");
   	if (appInstanceProtocol == null)
   		appInstanceProtocol = hostProtocol;

   	appInstance_Node =  appInstanceProtocol + "://"  
   								+ appInstanceHostName + ":" + appInstanceHostPort + appInstanceContextName;   
   	   
   	return appInstance_Node;
   }   
   
	// Construct a Call object to the cache web service of the given node.
	public Call getCall(String clusterNode, String methodName) throws Exception
	{
		
		String fullURL = clusterNode + "/webservice/CacheService";
		Service service = getService();
		Call call = (Call)service.createCall();
				
		call.setTargetEndpointAddress(new URL(fullURL));
		call.setOperationName(new javax.xml.namespace.QName("http://soapinterop.org/", methodName));	
		
		//Timeout
		long timeOut = getConfigValLong("ws.timeout",120000);//120 seconds by default
		// Integer.MAX_VALUE/1000 is 2147483, so only values from 1 to 2147482 ms are applied.
		// Zero, negative or larger values leave the Call's own timeout. The default 120000 passes.
		if(timeOut > 0 && timeOut < (Integer.MAX_VALUE/1000)) //as soon as milliseconds > max int, we get -ve timeOut and invocation fails
		{
			int timeOutInt = (int)timeOut;
			call.setTimeout(new Integer(timeOutInt));	
		}
		
		return call;
	}
	
	/**
	 * A new Service and transport chain is built for every Call. The shared socket registry is the
	 * only part that is reused.
	 */
	private static Service getService()
	{
   	// Set up the Commons HTTP transport
		SimpleProvider clientConfig = new SimpleProvider();
		Handler sessionHandler = new SimpleSessionHandler();
		
		SimpleChain reqHandler = new SimpleChain();
		SimpleChain respHandler = new SimpleChain();
		
		// The same session handler sits on both the request and the response chain, so session
		// data from a reply is sent with later requests.
		reqHandler.addHandler(sessionHandler);
		respHandler.addHandler(sessionHandler);
		
		// The registry can be null when no SSL configuration exists; CommonsHTTPSender then
		// receives null.
		Handler pivot = new CommonsHTTPSender(LOG, getSocketFactoryRegistry());
		Handler transport = new SimpleTargetedChain(reqHandler, pivot, respHandler);
		
		// http and https share one transport; the socket registry picks the scheme.
		clientConfig.deployTransport("http", transport);
		clientConfig.deployTransport(httpsProtocol, transport);
			
		// Create the web service proxy based on the client configuration.
		Service service = new Service(clientConfig);
		
		if (LOG.isDebugEnabled())
			LOG.debug("Succesfully created Service Object.");			
			
		return service;
	}

	// returns true if the apppInstance/dsm has a data source associated with, false otherwise
	public boolean hasDataSource() {
		try {
			// Only "true", in any case, gives true. A missing value gives false, as does any
			// exception.
			return new Boolean(getAppInstanceValue(getAppInstanceName(), "default.hasDataSource"));
		} catch (Exception e) {
			return new Boolean("false");
		}
	}

	// returns jndi name of the  data source, null otherwise
	public String getDataSourceJndiName() {
		return getAppInstanceValue(getAppInstanceName(),
				"default.dataSource.jndiName");
	}

	public boolean isDSM() {
		// Also true when no delivery type is set anywhere, because the fallback is "jsp".
		if (	"jsp".equals( getDeliveryType() )) {
			return true;
		}		
		return false;
	}

	/**
	 * This method retrieves the formats to use in a multi-format environment.
	 * The formats are read from the formats.registered.formats property;
	 * names longer than 20 characters are truncated.
	 * 
	 * @return a sorted List of the format names, with the default format alias first.
	 */

	public List<String> getRegisteredFormats() throws ApplicationException {
		String formatsString = this.getConfigVal("formats.registered.formats",
				null);
		ArrayList<String> formatsList = new ArrayList<String>();

		if (formatsString != null) {
			// Spaces and commas both separate names, so "b a, default" gives the tokens b, a,
			// default.
			StringTokenizer tokenizer = new StringTokenizer(formatsString, " ,");
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				// The cut is at 20 characters, so a 25-character name keeps its first 20.
				// Truncated names are not checked for duplicates.
				if (token.length() > 20) {
					// just log it, and truncate.
					LOG.warn(token
							+ " "
							+ this.getMessage(Locale.getDefault(),
									"76"));
					token = token.substring(0, 20);
				}

				formatsList.add(token.trim());
			}
		}

		// remove drops only the first "default"; a second listed "default" stays in the sorted
		// part.
		if (formatsList.contains("default")) {
			formatsList.remove("default");
		}

		Collections.sort(formatsList);

		// "default" is always first, even when the property is missing: "b a, default" gives
		// [default, a, b].
		formatsList.add(0, "default");

		return formatsList;
	}

	public boolean isWebApi(HttpServletRequest request) {
		return request.getAttribute("vgn-webapi-request") != null;
	}

	// app instance specific stuff.
	public String getViewerContext() 
	{
      String appInstanceName = getAppInstanceName();
      return getViewerContextByAppInstanceName(appInstanceName);
	}

	public String getViewerContextByHttpRequest(HttpServletRequest request)
			throws ValidationException {
		String appInstanceName = getCurrentAppInstanceName(request);
		return getViewerContextByAppInstanceName(appInstanceName);
	}

	public String getViewerContextByAppInstanceName(String appInstanceName) {
		// A null name means "default". A missing context becomes "/vgn-ext-templating", and "ctx"
		// becomes "/ctx".
		appInstanceName = appInstanceName == null ? "default" : appInstanceName;
		String viewerContext = getAppInstanceValue(appInstanceName,
				"viewer.context");

		if (viewerContext == null)
			viewerContext = "/vgn-ext-templating";

		if (!viewerContext.startsWith("/")) {
			viewerContext = "/" + viewerContext;
		}

		return viewerContext;
	}

	public String getDefaultFormatAlias() {
		return defaultFormatAlias;
	}

   public String getDefaultAppInstanceNameIfNull(Site site) {
      // A null site, or a site with no instance name, gives "default".
      String appInstanceName = site == null ?  null : site.getData().getAppInstanceName();
      return appInstanceName == null ?  "default" : appInstanceName;
   }
   private String getDefaultAppInstanceName() throws ValidationException {
      int numberOfAppInstances = getAppInstanceMap().size();
      // With exactly one instance, or two where one is VgnPreviewServer, the answer is "default".
      // Zero or any other count throws message 131.
      if (numberOfAppInstances == 1 || (numberOfAppInstances == 2 && isEmbeddedPreviewerServerRegistered())){
    	  return  "default";
    	  
      } else {
         MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs","131");
         LOG.error(msg);
         throw ValidationException.getOne(null, SysUtilImpl.class, msg);
      }
   }

   /**
    * Runs once per loggingInitialized cycle. The flag is set only after everything succeeded, so a
    * failed attempt is repeated on the next call. ListenerClass clears the flag to force a
    * reconfiguration.
    */
   private void initLogging()
   {      
      if (!loggingInitialized)
      {
         try
         {
         	String suffix = ".log";
         	
         	boolean isLogDisabled = getConfigVal("log.disable", "false").equalsIgnoreCase("true");
         	// log.isLoggingDebug chooses between DEBUG and INFO for every logger set up here.
         	String logLevelString = getConfigVal("log.isLoggingDebug", "false").equalsIgnoreCase("true") 
         							? "DEBUG" : "INFO";
         	
         	String logFileName = getConfigVal("log.debugLogFilename", DEFAULT_DEBUG_FILE_NAME);

         	String logMaxFileSize = getConfigVal("log.MaxFileSize", "10000KB");

         	String logMaxBackupIndex = getConfigVal("log.MaxBackupIndex", "10");

            boolean isProductionStage = isProductionStage(); 
            boolean isDA = ConfigUtil.isDA();
            boolean isEJB = false;

            ContextLogger traceLogger;
            String traceSuffix;
            String traceLoggerName;
            String fullLogPath; 
            
            // Initialize custom logging
         	if (isLogDisabled)
         	{
               if (LOG.isDebugEnabled())
               	LOG.debug("DSM/DPM custom log4j initialization was disabled.");               		
         	}
         	// If we're in a DA prod stage, separately log the invalidation events.
         	else if (isDA && isProductionStage)
         	{
                // Properties to configure our Log4J logging for the DA app
                
               	// Setup Token Tracking Log file
                traceLogger = getInvalidationTraceLogger(); 
                // Default name: "c:/dev/vgn-ext-templating-invtrace-da.log". In this branch no
                // jvmid is appended.
                traceSuffix = "-" + INVALIDATION_LOGGER_NAME.toLowerCase() + "-da.log"; 
                fullLogPath = logFileName + traceSuffix;
                
                // Skipped when the logger already has appenders, so a reload does not attach a
                // second file appender.
                if (!isLoggerConfigured(traceLogger)) 
                {
                   Properties logProperties = new Properties();
                   traceLoggerName = LOGGER_PREFIX + INVALIDATION_LOGGER_NAME;
                   
                    // Setup Token Tracking Log file
                   logProperties.setProperty("log4j.appender.INVTRACELOG", "org.apache.log4j.RollingFileAppender");
                   logProperties.setProperty("log4j.appender.INVTRACELOG.File", fullLogPath);
                   logProperties.setProperty("log4j.appender.INVTRACELOG.MaxFileSize", logMaxFileSize);
                   logProperties.setProperty("log4j.appender.INVTRACELOG.MaxBackupIndex", logMaxBackupIndex);
                   logProperties.setProperty("log4j.appender.INVTRACELOG.layout", "org.apache.log4j.PatternLayout");
                   logProperties.setProperty("log4j.appender.INVTRACELOG.layout.ConversionPattern", INVALIDATION_TRACELOG_PATTERN);                         
                   logProperties.setProperty("log4j.logger." + traceLoggerName, logLevelString + ",INVTRACELOG");
                   // Additivity off keeps these events out of the root logger's output.
                   logProperties.setProperty("log4j.additivity." + traceLoggerName, "false");
                   Logger rootLogger = ContextLogger.getRootLogger();
                   LoggerRepository repository = rootLogger.getLoggerRepository();
                   PropertyConfigurator configurator = new PropertyConfigurator();
                   configurator.doConfigure(logProperties, repository);
                }
             }
         	// not DA prod
         	else if (!ContextLogger.isInitialized())
            {
                // Properties to configure our Log4J logging for the cms app
                try 
                {
                    // If isEJB throws, suffix stays ".log" and isEJB stays false. The page trace
                    // log is then still set up on a non-DA.
                    isEJB = ConfigUtil.isEJB();
                    
                    if (isEJB)
                     	suffix = "-cma.log";
                    else if (isDA)
                     	suffix = "-da.log";
                    else 
                       suffix = "-cda.log";
               } 
               catch (Throwable t) 
                {
                   // this is a non-fatal error.
               	}   

               	
               String jvmid = System.getProperty("com.garderen.jvmid");
               
               Properties logProperties = new Properties();
               // The root and stdout settings are always passed to configure, even when every
               // named logger below already has appenders.
               logProperties.setProperty("log4j.rootLogger", "WARN, stdout");
               logProperties.setProperty("log4j.appender.stdout", "org.apache.log4j.ConsoleAppender");
               logProperties.setProperty("log4j.appender.stdout.layout", "org.apache.log4j.PatternLayout");
               logProperties.setProperty("log4j.appender.stdout.layout.ConversionPattern", "[%d{ISO8601}][%p][%30.30c][%t] - %m %n");
               boolean jvmidPresent = jvmid != null && jvmid.length() > 0;
               if (jvmidPresent) {
                  	// Example with jvmid "7": "c:/dev/vgn-ext-templating7-cda.log".
                  	logFileName += jvmid; // always append jvmid for JVM-level partition
               }
               if (!isProductionStage) 
               {
                  // Outside production, an instance log directory replaces the whole path:
                  // "<dir>/debug7-cda.log".
                  String previewLogDir = getLoggingDirectory();
                  if (previewLogDir != null) { // override the preview-instance logging
                     // override the debug property
                     logFileName = previewLogDir + File.separator + "debug" + (jvmidPresent ? jvmid : "");
                  }
               }
                  
               fullLogPath = logFileName + suffix;
               // Setup main Log file
               ContextLogger extLogger = ContextLogger.getLogger(LOGGER_NAME);
               // The main and FURL appenders are added only together, and only when the main
               // logger has no appenders yet.
               if (!isLoggerConfigured(extLogger)) 
               {
                  logProperties.setProperty("log4j.appender.XTMPLING", "org.apache.log4j.RollingFileAppender");
                  logProperties.setProperty("log4j.appender.XTMPLING.File", fullLogPath);
                  logProperties.setProperty("log4j.appender.XTMPLING.MaxFileSize", logMaxFileSize);
                  logProperties.setProperty("log4j.appender.XTMPLING.MaxBackupIndex", logMaxBackupIndex);
                  logProperties.setProperty("log4j.appender.XTMPLING.layout", "org.apache.log4j.PatternLayout");
                  logProperties.setProperty("log4j.appender.XTMPLING.layout.ConversionPattern", "[%d{ISO8601}][%p][%30.30c][%t] - %m%n");
                  logProperties.setProperty("log4j.logger." + LOGGER_NAME, logLevelString + ",XTMPLING");
                  logProperties.setProperty("log4j.logger." + "com.garderen.tas", logLevelString + ",XTMPLING");
                  logProperties.setProperty("log4j.logger." + "vcm", logLevelString + ",XTMPLING");
                  logProperties.setProperty("log4j.logger." + "vui", logLevelString + ",XTMPLING");
                  logProperties.setProperty("log4j.additivity." + LOGGER_NAME, "false");
                  logProperties.setProperty("log4j.additivity." + "com.garderen.tas", "false");
                  logProperties.setProperty("log4j.additivity." + "vcm", "false");
                  logProperties.setProperty("log4j.additivity." + "vui", "false");
                  
                  
                  logProperties.setProperty("log4j.appender.FURL", "org.apache.log4j.RollingFileAppender");
                  logProperties.setProperty("log4j.appender.FURL.File", logFileName+"-furl.log");
                  logProperties.setProperty("log4j.appender.FURL.MaxFileSize", logMaxFileSize);
                  logProperties.setProperty("log4j.appender.FURL.MaxBackupIndex", logMaxBackupIndex);
                  logProperties.setProperty("log4j.appender.FURL.layout", "org.apache.log4j.PatternLayout");
                  logProperties.setProperty("log4j.appender.FURL.layout.ConversionPattern", "[%d{ISO8601}][%p][%30.30c][%t] - %m%n");
                  logProperties.setProperty("log4j.logger." + FURL_LOGGER_NAME, logLevelString + ",FURL");
                  logProperties.setProperty("log4j.additivity." + FURL_LOGGER_NAME, "false");
                  logProperties.setProperty("log4j.logger." + "cps.furl", logLevelString + ",FURL");
                  logProperties.setProperty("log4j.additivity." + "cps.furl", "false");
                  
               }

               // pagetrace logs are not written in CMA
               if (!isEJB && !isDA)
               {
                  // Setup page trace log file
                  traceLogger = getPageTraceLogger(); 
                  // Default name: "c:/dev/vgn-ext-templating-pgtrace.log", plus the jvmid when one
                  // is set.
                  traceSuffix = "-" + TRACELOGGER_NAME.toLowerCase() + ".log"; 
                  fullLogPath = logFileName + traceSuffix;

               	if (!isLoggerConfigured(traceLogger)) 
               	{
                     // Setup page trace log file
                  	traceLoggerName = LOGGER_PREFIX + TRACELOGGER_NAME;

                  	logProperties.setProperty("log4j.appender.PGTRACELOG", "org.apache.log4j.RollingFileAppender");
                  	logProperties.setProperty("log4j.appender.PGTRACELOG.File", fullLogPath);
                  	logProperties.setProperty("log4j.appender.PGTRACELOG.MaxFileSize", logMaxFileSize);
                  	logProperties.setProperty("log4j.appender.PGTRACELOG.MaxBackupIndex", logMaxBackupIndex);
                  	logProperties.setProperty("log4j.appender.PGTRACELOG.layout", "org.apache.log4j.PatternLayout");
                  	logProperties.setProperty("log4j.appender.PGTRACELOG.layout.ConversionPattern", TRACELOG_PATTERN);                         
                  	logProperties.setProperty("log4j.logger." + traceLoggerName, logLevelString + ",PGTRACELOG");
                  	logProperties.setProperty("log4j.additivity." + traceLoggerName, "false");
               	}
           	 }
               
            
               // this may or may not apply the properties, depending on other settings.
               ContextLogger.configure(logProperties, true);

               if (LOG.isDebugEnabled())
               	LOG.debug("The Log4j Logging subsystem has been initialized");
           }

         	// Also reached when logging is disabled or ContextLogger was already initialized, so
         	// those cases are not checked again until the flag is cleared.
         	loggingInitialized = true;
         }
         catch (Exception e)
         {
         	e.printStackTrace(); // log initialization failed. 
         }
      }
   }
  
   // A logger is considered 'configured' if it has appenders attached to it.
   // This does not mean that the settings for a logger are necessarily correct or not.
   private boolean isLoggerConfigured(ContextLogger logger)
   {
      // Use getAllAppenders method to check for the list of appenders
      if (logger.getAllAppenders().hasMoreElements()) 
      {
         return true;
      }
      else 
         return false;
   }
   
   /**
    * Unlike getConfigValLong, a non-numeric value throws NumberFormatException here.
    */
   public int getInvalidationBatchSize() {
      return Integer.parseInt(getConfigVal("default.invalidation.batch.size","256"));
   }

   public String getCurrentStageName()
   {
      return stageName;
   }


	public boolean isDefaultObjectCacheShared() {
		return defaultObjectCacheShared;
	}

	// link builder attributes to preserve.
	private static String preserveAttributes;

	public String getPreserveAttributes() {
		return preserveAttributes;
	}

	// cms-ui settable default site name
	private static String defaultSiteName = null;

	public String getDefaultSiteName() {
		return defaultSiteName;
	}

	public long getDefaultTTL() {
		return defaultTTL;
	}

	/**
	 * Read from the key that matches the configured cache class. The default of 86400000 ms is 24
	 * hours.
	 */
	public long getConfiguredDefaultTtl() {
		String ocClassName = ObjectCache.class.getName();
		String cacheImplClassName = this.getConfigVal("objectcache.impl",
				ocClassName);
		if (ocClassName.equals(cacheImplClassName)) {
			return getConfigValLong("object.cache.cacheLifeTime", 86400000); // one day
		}
		else {
			return getConfigValLong("default.object.cache.cacheLifeTime", 86400000); // one day
		}
	}
	
	public long getDefaultMappingTTL() {
		return defaultMappingTTL;
	}

	private static String defaultLinkFragment;

	public String getDefaultLinkFragment() {
		return defaultLinkFragment;
	}

	public String getStyleSheetURI() {
		return styleSheetURI;
	}

	public boolean varyCacheByLocale() {
		return varyCacheByLocale;
	}

	/**
	 * returns the set of hosts in the 'allowed client' list, or null if
	 * none is configured.
	 * 
	 * @return a valueset of strings.
	 */
	public Set getAllowedCacheClients() {
		return allowedCacheClients;
	}
	
	public boolean isGenerateFullURL() {
		return generateFullURL;
	}
	
	/**
	 * Finds the app instances whose sites use the template, first through site format mappings and
	 * then through pages. Each site is looked at once, and the search stops as soon as every
	 * configured instance has been found.
	 */
	public HashSet getAssociatedAppInstanceNames(String templateId,
	                                             int requestType) throws ConfigException {
		HashSet appInstanceNames = new HashSet();
		boolean isAssociatedAppInsFound = false;

		try {
			Map configConsoleAppInstanceMap = null;
			// requestType 1 checks only the vap70 instances; any other value checks all instances
			// loaded with the properties.
			if (1 == requestType) {
				configConsoleAppInstanceMap = ConfigUtil.getASComponent().getPreviewInstances("vap70");
			} else {
				configConsoleAppInstanceMap = appInstanceMap;
			}
			
			List  siteList = new ArrayList();
			SiteCTFormatMap associatedSiteCT = null;
			Page associatedPage = null;						
			String appInstanceName = null;
			boolean allAppInstancesCovered = false;
			List associatedSiteCTs = SiteCTFormatMap.findByTemplateIdWithSite(templateId).asList(); //scan all the templates based on template guid.
			for (Iterator its = associatedSiteCTs.iterator(); its.hasNext();) {	
				associatedSiteCT = (SiteCTFormatMap) its.next();
				if(siteList.contains(associatedSiteCT.getSiteId()) ) {
					continue;
				} else {
					siteList.add(associatedSiteCT.getSiteId());
				}
				
				appInstanceName = getDefaultAppInstanceNameIfNull(associatedSiteCT.getParentSite());
				
				// Instances missing from the map are skipped. isAssociatedAppInsFound records that
				// this happened.
				if (!configConsoleAppInstanceMap.containsKey(appInstanceName)) {
	                isAssociatedAppInsFound = true;
					if (LOG.isDebugEnabled()) {
						LOG.debug("App Instance name " + appInstanceName + " is not found in config console. So, ignoring this name.");
					}
					continue;
				} else {
				   appInstanceNames.add(appInstanceName);
				}
				
				if(appInstanceNames.size() == configConsoleAppInstanceMap.size()) {
					allAppInstancesCovered = true;
					break;
				}
			}			
			
			if (!allAppInstancesCovered) {
				// scan all the pages using the template
				List associatedPages = Page.findAllPagesByTemplateId(templateId).asList();
				for (Iterator  it = associatedPages.iterator(); it.hasNext();) {	
					associatedPage = (Page) it.next();
					Site site = ContentUtil.getSiteByChannel(associatedPage.getId());
					if(siteList.contains(site.getId().getId()) ) {
						continue;
					} else {
						siteList.add(site.getId().getId());
					}					
					
					appInstanceName = getDefaultAppInstanceNameIfNull(site);
					
					if(!configConsoleAppInstanceMap.containsKey(appInstanceName)) {
						isAssociatedAppInsFound  = true;
						if(LOG.isDebugEnabled()){
							LOG.debug("App Instance name " + appInstanceName + " is not found in config console. So, ignoring this name." );
						}
						
						continue;
						
					} else {
						appInstanceNames.add(appInstanceName);
					}				
					
					if(appInstanceNames.size()==configConsoleAppInstanceMap.size()) {
						allAppInstancesCovered = true;
						break;
					}
				}
				
				// If nothing matched and no unknown instance was seen, the template is treated as
				// belonging to every configured instance. Exceptions are logged, and the set
				// collected so far is returned.
				if(appInstanceNames.size() == 0 && !isAssociatedAppInsFound) {
					for(Iterator iterator = configConsoleAppInstanceMap.keySet().iterator();iterator.hasNext();) {
						appInstanceName = (String)iterator.next();
						appInstanceNames.add(appInstanceName);
					}			
				}
			}			
		} catch(Exception e) {
			LOG.error(" Error in getting the associated application instances ", e);
		}
		
		return appInstanceNames;
	}
   
   public class ListenerClass implements ConfigSpaceLocalVarListener {
   	
   	// listen for any changes in a property file and reload
   	@Override
   	public boolean onConfigSpaceVarChange(ConfigSpaceLocal local, ConfigVariable cv) {
   		// Any change reloads the properties, the logging, the property cache and the cache policy.
   		// The object cache, the stage name and the segment check from reinitialize are not redone
   		// here.
   		try {
       		if (LOG.isDebugEnabled()) {
	          		LOG.debug("Got notified for : " + cv.getFullPath());
       		}
       		
       		// Taken before the reload, while the old node list is still cached.
       		String[] currentClusterNodes = getNodesToNotify();
       		
       		initProperties();
       		// Cleared so initLogging applies the new log settings instead of returning at once.
       		loggingInitialized = false;
       		initLogging();
       		
       		initPropertyCache();
       		initCacheProxyPolicy();           		
       		
       		// initPropertyCache cleared the cached nodes, so this call rebuilds them from the new
       		// properties.
       		String[] newClusterNodes = getNodesToNotify();
       		
       		// The comparison is by position, so the same nodes in a different order also count as
       		// a change.
       		if (currentClusterNodes.length == newClusterNodes.length ) {
       			for (int i = 0; i < currentClusterNodes.length; i++) {
       				if( !currentClusterNodes[i].equals(newClusterNodes[i])) {
       					// cluster nodes changed.
       					sClusterNodesModTime = System.currentTimeMillis();    					   					
       					break;  							
       				}
       			}
       		} else {
       			// cluster nodes changed.
       			sClusterNodesModTime = System.currentTimeMillis();
       		}       		
           		
           	return true;
       	} catch (Exception e) {
               LOG.error(e.getMessage());
           	return false;
       	}

   	}
   }
  
   // returns the time the cluster nodes were last changed.
   public long getClusterNodesModTime() {
  	 	return sClusterNodesModTime;
   }

	/**
	 * Returns the instance's configured log directory, or null when there is no instance name,
	 * component or directory.
	 */
	private String getLoggingDirectory() throws ConfigException, IOException {
		String instanceName = getAppInstanceName();
   	    if (instanceName != null && instanceName.length() > 0) {
	        MultiInstanceComponent previewComp = ConfigUtil.getASComponent().getPreviewInstanceComponent(instanceName);
	        if (previewComp != null) {
	           String logDir = previewComp.getLogDir();  
	           if (logDir != null && logDir.length() > 0) {
	              return logDir;   
	           }
	        }
   	    }
   	    return null;
   }

	public String getAppInstanceName() {
		return appInstanceName;
	}
	/**
	 * @param appInstanceName the appInstanceName to set
	 */
	public void setAppInstanceName(String appInstanceName) {
		SysUtilImpl.appInstanceName = appInstanceName;
	}
	public String getLinkPrinterImpl() {
		return linkPrinterImpl;
	}
	private void setLinkPrinterImpl(String linkprinterImpl) {
		linkPrinterImpl = linkprinterImpl;
	}
	
   public String getLinkStemBuilderImpl()
   {
      return linkStemBuilderImpl;
   }
	
   public String getFullURL(String relativeURI, HttpServletRequest request) throws ApplicationException
   {
	    // determine protocol from request command

      // Construct 'protocol://hostNameFromRequest:portFromRequest/relativeURI'

      String hostNameFromRequest = request.getServerName();
      String portFromRequest =  String.valueOf(request.getServerPort());
      
      String requestProtocol = request.getScheme();
      
      String fullURL = requestProtocol + "://" + hostNameFromRequest + ":" + portFromRequest;

      if (relativeURI != null && !relativeURI.equals("/"))
      {
          if (!relativeURI.startsWith("/"))
          {
              fullURL += SysUtil.getViewerContext() + "/";
          }
          fullURL += relativeURI;
      }


      if (LOG.isDebugEnabled())
      {
          LOG.debug("Full URL built: " + fullURL);
      }

      return fullURL;
	   					 
	
   }
   
   public boolean isNullAllowedInQuery()
   {
   	String nullAllowedInQuery = this.getConfigVal(SysUtilImpl.PROPERTY_QUERY_CONTENT_IS_NULL_ALLOWED, "false");
   	if(nullAllowedInQuery.equalsIgnoreCase("true"))
   		return true;
   	
   	return false;
   }
   
	public IRequestContextFactory getRequestContextFactory() {
		if(requestContextFactory == null)
			requestContextFactory = new DefaultRequestContextFactory();
		
		return requestContextFactory;
	}
	
	/**
	 * Like getImplInstance, but takes the class name directly. A null name goes straight to the
	 * default class, and a null default class means the result can be null.
	 */
	public Object getInstanceOf(String className, Class defaultClass) throws ApplicationException {

		Class theClass = null;
		Object theInst = null;		
		boolean instanceError = false;

		if (className != null) 
		{
			try 
			{
				theClass = Class.forName(className);
				try 
				{
					theInst = theClass.newInstance();
				}
				catch (InstantiationException instException) 
				{
					LOG.error("SysUtil(): invalid class: " + instException.getMessage());
					instanceError = true;
				}
				catch (IllegalAccessException instException) 
				{
					LOG.error("SysUtil(): invalid class, illegal access: " + instException.getMessage());
					instanceError = true;
				}
				catch (NoClassDefFoundError notFoundError)
				{
					LOG.error("SysUtil(): missing classes: " + theClass.getName() + ", " + notFoundError.getMessage());
					instanceError = true;            
				}
				catch (Throwable t)
				{
					LOG.error("SysUtil(): general error: " + theClass.getName() + ", " + t.getMessage());
					instanceError = true;
				}
			}
			catch (ClassNotFoundException classNotFoundException) 
			{
				LOG.error("SysUtil.getInstanceOf: class " + className + " not found");
				instanceError = true;
			}
			catch (NoClassDefFoundError classNotFoundException) 
			{
				LOG.error("SysUtil.getInstanceOf: class " + className + " could not be instantiated", classNotFoundException);
				instanceError = true;
			}
		}
		else
		{       
			if (LOG.isDebugEnabled())
				LOG.debug(" Instance can not be created for NULL ");              
			instanceError = true;
		}

		// if we got an instance error, and the default class passed in is not null, try and instantiate 
		// the default class that's passed in. if we can't do that, return a null. 

		if (instanceError && defaultClass != null)
		{
			theClass = defaultClass;
			try 
			{
				theInst = theClass.newInstance();
			}
			catch (Exception ex) 
			{           
				LOG.error("SysUtil() - the default class of " + theClass.getName() + " returned an error, returning null");
			}       
		}

		return theInst;
	}   

	/**
	 * Precondition: dependency is non-null. Shorter than GUID.ID_LENGTH gives "undefined". Exactly
	 * that length is parsed as a GUID. Longer is parsed only when a '|' sits right after the GUID
	 * part; otherwise the result is "Population set with no owner.".
	 */
	public String getDescriptionForDependency(String dependency, boolean useManagedObjectCache) 
   {
   	// this method should never take an exception.  it returns a description based on the passed in value.
		String description = null; 		

		if (dependency.length() >= GUID.ID_LENGTH) {
			
			String guidString = null;
			
			if (dependency.length() > GUID.ID_LENGTH) {
				int index = dependency.indexOf('|');
				
				if (index == GUID.ID_LENGTH)
					guidString = dependency.substring(0, GUID.ID_LENGTH);
				else 
					description = "Population set with no owner.";
			}
			else
				guidString = dependency;
			
			if (guidString != null) {
				
				try {
				GUID guid = new GUID(dependency.substring(0, GUID.ID_LENGTH));					
					
				// RCRD GUIDs are looked up as managed objects, either directly or through the
				// cache. Other type codes, apart from "____", leave the description null.
				if (guid.getTypeCode().equals("RCRD")) {
					ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(guid.toString());
					
					try  {
						ManagedObject mo = null;
						
						if (!useManagedObjectCache)  
							mo = ManagedObject.findByContentManagementId(vcmRef);						
					    else  
							mo = ContentUtil.getManagedObject(vcmRef);
					    
						if (mo != null)
							description = mo.getName() + ":" + mo.getObjectType().getName();
						else
							description = "Managed object not available.";
					}
					// just swallow the error here, and return the message as the description.
					catch (Exception appEx)
					{
                  description = "error while retrieving VCM object:" + appEx.getMessage();
					}
				}
				else if (guid.getTypeCode().equals("____"))
				{
					description = "Invalidation rule";
				}
				}
				catch (VgnIllegalArgumentException viae) 
				{
					description = "Not a valid GUID!";
				}
			}
		} else {
			description = "undefined";
		}
		
		return description;
	}
	
	
	/**
	 * Forces the singleton instance to get refreshed: the cached
	 * property-dependent values are reset and everything is initialized again.
	 */
	void reinitialize()
	{
		// Clears the lazily cached values, then runs every init step again. getInstance calls this
		// under syncObject; a direct call does not take that lock.
		bPropertiesInitialized = false; 
		sIsProductionStage = null; // stored value pulled from the appserver, typically.
   
		sInvalidator = null;

		requestContextFactory = null;

   	   theSiteInfo = null;
		
		segmentEvaluator = null;
		initAll();
		
	}

	public boolean isPortalSegmentProviderConfigured() {
		return isPortalSegmentProviderConfigured;
	}

	private static final String SEGMENT_PROVIDER_DEFINITION_TYPE = "Portal";
	private static boolean isPortalSegmentProviderConfigured = false;

	/**
	 * Returns true as soon as one configured segment provider reports the Portal definition type.
	 * Any error gives false.
	 */
	private boolean checkPortalSegmentProviderConfigured() {

		boolean isPortalSegProviderConfigured = false;
		try {
			AppSvcsComponent appSvcsComp = ConfigUtil.getASComponent();
			if (appSvcsComp != null && appSvcsComp.isSegmentConfigured()) {
				java.util.List<SegmentComponent> components = appSvcsComp
						.getSegmentComponents();

				Iterator<SegmentComponent> componentIterator = components
						.iterator();
				while (componentIterator.hasNext()) {
					SegmentComponent component = componentIterator.next();
					ISegmentFactory factory = PluggableInterfaceFactory
							.getSegmentFactory(component.getPluggableClass());
					SegmentProperties properties = factory
							.getSegmentProperties(component.getProperties());
					// stop at the first segment provider of type Portal
					if (SEGMENT_PROVIDER_DEFINITION_TYPE.equals(properties
							.getDefinionType())) {
						isPortalSegProviderConfigured = true;
						break;
					}
				}
			}
		} catch (Exception ce) {
			LOG.error("Error occurred during retrieving the information if portal segment provider configured or not" + ce.getMessage());
		}

		return isPortalSegProviderConfigured;
	}

	public String getFragmentDebugParameter() {
		return fragmentDebugParameter;
	}

	public static boolean isRenderVAPLayoutRedirect() {
		return isRenderVAPLayoutRedirect;
	}

	public ISegmentEvaluator getSegmentEvaluator() {
		// Created once and reused until reinitialize clears it. In preview the evaluator is bound
		// to the app instance current at that moment, or to "default".
		if ( segmentEvaluator == null) {
			if ( !SysUtil.isPreview()) {			 
				segmentEvaluator = new ProviderEvaluator();
			} else {
				if ( SysUtil.getAppInstanceName() != null)
					segmentEvaluator = new PreviewProviderEvaluator(SysUtil.getAppInstanceName());
				else				
					segmentEvaluator = new PreviewProviderEvaluator("default");
			}
		}
		return segmentEvaluator;
	}

   private static ISegmentEvaluator segmentEvaluator = null;
}
