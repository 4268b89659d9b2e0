/*
 * Keeps process-wide templating settings in static fields and hands them out through one lazily
 * initialized singleton. The first getInstance call runs initAll. initAll parses the properties
 * resource into an atomically swapped map, derives cached values from it, chooses the application
 * instance, and sets up the object cache, logging and the cache proxy policy. Lookups such as
 * getConfigVal and getAppInstanceValue read that map, or per-instance components from the config
 * space, and the URL helpers combine those values with defaults or the request. Delivery actions
 * go out as Axis SOAP calls to every URL from getNodesToNotify. A registered ListenerClass reruns
 * the loaders when watched configuration changes.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.server.logic.site.ServerLogicSiteMsg;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.ext.templating.cache.CachedManagedObjectResolver;
import com.garderen.ext.templating.cache.ICacheProxyPolicy;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.cache.LogCacheProxyPolicy;
import com.garderen.ext.templating.cache.ObjectCache;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.link.DefaultLinkPrinter;
import com.garderen.ext.templating.link.ExtendedSiteInfo;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.SiteInfo;
import com.garderen.ext.templating.servlet.CPSInitServlet;
import com.garderen.ext.templating.ssl.CPSSSLConfigInfo;
import com.garderen.hpd.api.Invalidator;
import com.garderen.hpd.api.InvalidatorUtil;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ssl.socketfactory.CommonsSecureProtocolSocketFactory;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.URL;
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
import org.apache.axis.transport.http.CommonsHTTPSender;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggerRepository;

/**
  Holds the system-wide settings read from the templating properties
  resource and the application instances entered in the management console.
 */
class SysUtilImpl {
 	
	/**
	 * The default working dir.
	 */
	 private final static String DEFAULT_WORKING_DIR = "c:/dev/pageContent";
	 /**
	  * Base path for log files; initLogging may append a jvmid and always appends a suffix such as
	  * -cda.log or -invtrace-da.log to it.
	  */
	 private final static String DEFAULT_DEBUG_FILE_NAME = "c:/dev/vgn-ext-templating";
	 /**
	  * Default stylesheet only when ConfigUtil reports the management stage; other stages default
	  * to the delivery stylesheet in initPropertyCache.
	  */
	 private final static String DEFAULT_STYLESHEET_URI = "/vgn-ext-templating/common/styles/vgn-ext-templating.css";
	 /**
	  * Comma-separated node base URLs read by getNodesToNotify; getCall later appends
	  * /webservice/CacheService to each one.
	  */
	 private static final String PROPERTY_CLUSTER_NODES = "cluster.nodes";
	 /**
	  * Read again on every isNullAllowedInQuery call, so a reloaded value takes effect at once;
	  * only a case-insensitive "true" enables it.
	  */
	 private final static String PROPERTY_QUERY_CONTENT_IS_NULL_ALLOWED ="query.content.allowNullValues";
	 /**
	  * Key for the global link printer class; a JVM system property with the same name takes
	  * precedence over the resource value.
	  */
	 private final static String PROPERTY_LINK_PRINTER = "link.printer.impl";
	 private final static String DEFAULT_LINK_PRINTER_IMPL = "com.garderen.ext.templating.link.DefaultLinkPrinter";
	 /**
	  * Stored on each initProperties pass and returned as is by getLinkStemBuilderImpl; null when
	  * the property is absent.
	  */
	 private final static String PROPERTY_LINK_STEM_BUILDER = "link.stembuilder.impl";
	 private final static String PROPERTY_LINK_PRINTER_ADD_MANAGED_OBJECT_DEPENDENCIES = "link.printer.addManagedObjectDependencies";
	 /**
	  * As a string so it can be passed straight to getConfigVal; equalsIgnoreCase("true") turns it
	  * into the boolean field.
	  */
	 private final static String DEFAULT_LINK_PRINTER_ADD_MANAGED_OBJECT_DEPENDENCIES = "true";
	 
	 /**
	  * Encoding used to turn the properties body into bytes before Properties.load reads it.
	  */
	 private final static String UTF8 = "UTF-8";
	 /**
	  * Cached result of getNodesToNotify. Volatile so a reader sees either null or a fully built
	  * array; initPropertyCache sets it to null to force a rebuild.
	  */
	 private static volatile String[] nodes = null;
	 /**
	  * Remote method name for which performDeliveryServerActionOnSelectedNode appends the target
	  * node URL as an extra argument.
	  */
	 private final static String UPDATE_CHANNEL_CHILDREN = "updateChannelChildren";
	 /**
	  * Set by renderModCheck when the rendering commit listener is registered; it lets a delivery
	  * agent build the object cache. Nothing here sets it back to false.
	  */
	 private static boolean isRender = false;
	 
	 
	private static final Locale defaultLocale = Locale.getDefault();
	
	/**
	 * Per-instance link printer key suffix; instance "east" gives the key
	 * "east.link.printer.impl".
	 */
	private static final String LINK_PRINTER_IMPL_SUFFIX = ".link.printer.impl";

	/**
	 * 20 seconds in milliseconds, the fallback for max.fragment.cache.expiry.waittime.
	 */
	private static final long DEFAULT_MAX_FRAGMENT_CACHE_EXPIRY_WAIT_TIME = 20 * 1000;
	
	/**
	 * 180 seconds in milliseconds, the fallback for max.waittime.queue.data.processing.
	 */
	private static final long DEFAULT_MAX_WAIT_TIME_FOR_QUEUE_DATA_PROCESSING = 180 * 1000;
	
	/**
	 * 2 seconds in milliseconds, the fallback for fragment.cache.expiry.poll.interval.
	 */
	private static final long DEFAULT_FRAGMENT_CACHE_EXPIRY_POLL_INTERVAL = 2 * 1000;
	
	/**
	 * 30 seconds in milliseconds, the fallback for max.waittime.task.execution; widened to long
	 * when passed to getConfigValLong.
	 */
	private static final int DEFAULT_MAX_WAIT_TIME_FOR_TASK_EXECUTION = 30 * 1000;
	
	/**
	 * Unlike its neighbours this value is not multiplied by 1000; it is handed on as 15 when
	 * queue.init.waittime is absent.
	 */
	private static final long DEFAULT_WAIT_TIME_FOR_QUEUE_INITIALIZATION = 15;

	/**
	 * Fallback for task.status.polling.interval, returned unchanged when the property is missing
	 * or not a number.
	 */
	private static final long DEFAULT_TASK_STATUS_POLLING_INTERVAL = 200;
	
	/**
	 * Fallback for queue.batch.size; widened to long by getConfigValLong.
	 */
	private static int DEFAULT_QUEUE_BATCH_SIZE = 512;
	
	/**
	 * 2 seconds in milliseconds, the fallback for queue.lookup.waittime.
	 */
	private static final long DEFAULT_QUEUE_LOOKUP_WAIT_TIME = 2 * 1000;
	
	/**
	 * Fallback for queue.inactive.period, passed through unscaled.
	 */
	private static final long DEFAULT_QUEUE_INACTIVE_PERIOD = 30;

	/**
	 * The cached values of properties.
	 */
	private static AtomicReference<ConcurrentHashMap<String, String>> propertiesMap = new
			  AtomicReference<ConcurrentHashMap<String, String>>();

	/**
	 * Site name to alias map. loadFurlSiteAliasingMaps swaps in a new instance instead of editing
	 * this one, so readers never see a half-built map.
	 */
	private static volatile HashMap siteAliasMap = new HashMap();

	/**
	 * Alias to site name map built with siteAliasMap. If two sites share an alias, the entry
	 * visited later while iterating the keys wins.
	 */
	private static volatile HashMap reverseSiteAliasMap = new HashMap();

	/**
	 * Created lazily by getSiteInfoImpl and cleared by reinitialize, so a changed site.info.impl
	 * is picked up on the next lookup.
	 */
	private static SiteInfo theSiteInfo = null;
	/**
	 * Set only by initObjectCache, which initAll skips in dev mode and on a delivery agent without
	 * the rendering listener; getObjectCache then returns null.
	 */
	private static IObjectCache theCache = null;
	/**
	 * Set by initCacheProxyPolicy; on any failure it falls back to a LogCacheProxyPolicy.
	 */
	private static ICacheProxyPolicy cacheProxyPolicy = null;

	/**
	 * Instance keys from the last initProperties pass, with "default" removed when neither
	 * viewer.host nor viewer.port is configured; an empty array if none remain.
	 */
	private static String[] appInstanceNames = null;
	/**
	 * Instance name map from the application services component; getAppInstanceDisplayNames
	 * returns its values as display names.
	 */
	private static Map appInstanceMap = null;
	/**
	 * Cache of resolved link printer class names keyed by instance key; initProperties sets it to
	 * null so changed properties are read again.
	 */
	private static volatile Map<String, String> linkPrinterImplMap = null;

	// default protocol, host name and port used for templating url
	private static String hostProtocol;
	/**
	 * Host, port and context always hold a value after initProperties, which fills in localhost,
	 * 7021 and the default context when they are not set.
	 */
	private static String hostName;
	private static String hostPort;
	private static String hostContext;
	/**
	 * Selected application instance. It stays unchanged when initProperties finds several
	 * instances and cannot choose one.
	 */
	private static String appInstanceName = null;
	/**
	 * Last class name resolved by getCurrentAppInstanceLinkPrinterImpl; shared by all instances,
	 * so it reflects the most recent call.
	 */
	private static String linkPrinterImpl = null;
	private static boolean linkPrinterAddManagedObjectDependencies = true;
	private static String linkStemBuilderImpl = null;
	/**
	 * Set only to true by initProperties; a reload that drops link.printer.compatibility.mode
	 * leaves it true.
	 */
	private static boolean linkPrinter7xCompatibilityMode = false;
	/**
	 * Maximum channel association entries, from page.assoc.chan.maxentries, default 500.
	 */
	private static int extTemplatingChannelCIAssocSize = 0;
	/**
	 * Like the 7x mode flag, initProperties only ever sets this to true.
	 */
	private static boolean systemDateCompatibilityMode = false;
	
	/**
	 * Created lazily by getInvalidator under syncObject and cleared by reinitialize.
	 */
	private static Invalidator sInvalidator = null;
	
	/**
	 * Three states: null means the stage type has not been determined yet; isProductionStage fills
	 * it once and reinitialize clears it.
	 */
	private static volatile Boolean sIsProductionStage = null;

	/**
	 * Time of the last node-list change seen by ListenerClass; it starts at class load time, so
	 * callers can compare it with their own timestamp.
	 */
	private static long sClusterNodesModTime = System.currentTimeMillis();
	
	/**
	 * The queue, task and fragment timing values below are filled by initPropertyCache and stay
	 * zero if it has not run or failed before reaching them.
	 */
	private static long queueInactivePeriod=0;
	private static long queueLookupWaittime=0;
	private static long queueBatchSize=0;
	private static long taskStatusPollingInterval=0;
	private static long queueInitWaittime=0;
	private static long maxWaittimeForTaskExecution=0;
	private static long maxWaitTimeForQueueDataProcessing=0;
	private static long maxFragmentCacheExpiryWaittime=0;
	private static long fragmentCacheExpiryPollInterval=0;
	/**
	 * Null when fragment.cache.debug.parameter is absent, because the single-argument getConfigVal
	 * has no default.
	 */
	private static String fragmentDebugParameter = null;
	
	/**
	 * Chosen once by getRequestContextFactory from legacy.rendering; reinitialize clears it.
	 */
	private static IRequestContextFactory requestContextFactory;
	
	private static ContextLogger LOG = LoggingManager.getContextLogger(
			SysUtilImpl.class);
	
	public static final String DEFAULT_LOG_PATTERN = "[%d{ISO8601}][%p][%c][%t] - %m%n";

	/**
	 * Common logger for templating and furl
	 */
	public static final String LOGGER_NAME = "com.garderen.ext.templating";

	public static final String FURL_LOGGER_NAME = "com.garderen.ext.furl";

	public static final String LOGGER_PREFIX = LOGGER_NAME + ".";
	
  	/**
	 * Perf loggers
     */
    public static String TRACELOGGER_NAME = "PGTRACE";
    /**
     * Page trace logger under LOGGER_PREFIX; initLogging gives it its own appender only outside
     * EJB and delivery-agent processes.
     */
    static ContextLogger TRACELOG = ContextLogger.getLogger(LOGGER_PREFIX + TRACELOGGER_NAME);
    public static final String TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";

    public static String INVALIDATION_LOGGER_NAME = "INVTRACE";
    /**
     * Invalidation trace logger; on a production delivery agent it is the only logger that
     * initLogging configures.
     */
    static ContextLogger INVALIDATION_TRACELOG = ContextLogger.getLogger(LOGGER_PREFIX + INVALIDATION_LOGGER_NAME);
    public static final String INVALIDATION_TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";
    
    /*
     * VCM API Loggers
     */     
    public static String VCM_LOGGER_NAME = "vcm";
    /**
     * initLogging routes the vcm category to the main templating file appender and turns off its
     * additivity.
     */
    static ContextLogger VCM_LOGGER = ContextLogger.getLogger(VCM_LOGGER_NAME);
    
    public static String VCM_API_LOGGER_NAME = VCM_LOGGER_NAME + ".api";
    /**
     * A child of the vcm logger, so it inherits that file appender unless configured separately.
     */
    static ContextLogger VCM_API_LOGGER = ContextLogger.getLogger(VCM_API_LOGGER_NAME);
    
	/**
	 * Guards initLogging. It is set even when logging is disabled by configuration, and
	 * ListenerClass clears it to force a new setup.
	 */
	private static boolean loggingInitialized = false;
	/**
	 * Stage name plus "_", or "management_" when the stage cannot be read; debug uses it as the
	 * message prefix.
	 */
	private static String stageName = null;
	private static boolean isLoggingDebug = false;
	private static boolean isDynDepMgmt = false;
	private static boolean useCAS = false;
	private static String preserveAttributes = null;
	private static String defaultSiteName = null;
	private static String defaultLinkFragment = null;
	private static String styleSheetURI = null;
	private static boolean varyCacheByLocale = false;
	/**
	 * Client addresses from cache.allowed.client.addresses. It stays null until that property is
	 * first present and keeps its old set when the property is later removed.
	 */
	private static HashSet allowedCacheClients = null;
	private static boolean defaultObjectCacheShared = false;
	private static long defaultTTL;
	private static long defaultMappingTTL;
	private static boolean trackRegItem = false;
	private static boolean trackRegContent = false;
	private static boolean trackPage = false;
	/**
	 * Prefix setSSLConfig uses to detect HTTPS node URLs, and also the transport name getService
	 * registers.
	 */
	private static final String httpsProtocol = "https";
	/**
	 * Only the presence of this key matters; its value is never read by loadFurlSiteAliasingMaps.
	 */
	private static final String FURL_ENABLED_SITES = "furl.enabled.sites";
	/**
	 * Prefix of alias keys: "SiteAliasName.news=n" maps site "news" to alias "n".
	 */
	private static final String FURL_ALIAS_KEYWORD = "SiteAliasName.";
	private static boolean generateFullURL = false;
	/**
	 * Volatile so the unlocked first check in getInstance sees a finished initAll; it stays false
	 * while loading the properties fails.
	 */
	private static volatile boolean bPropertiesInitialized = false;
	

	/**
	 * Constructor
	 */
	private SysUtilImpl()
	{	
	}
	
	/**
	 * Shared lock for first initialization, the production stage lookup and invalidator creation.
	 */
	private static Object syncObject = new Object();
	
	/**
	 * Double-checked initialization: the unlocked read is the fast path, and the second check
	 * inside the lock makes concurrent first callers run reinitialize only once. If the properties
	 * fail to load, the flag stays false and the next call tries again.
	 */
	static SysUtilImpl getInstance() {	
	
	   // Holder idiom: the JVM creates the instance when SysUtilInstance is first touched, with no
	   // locking here.
	   SysUtilImpl myInstance = SysUtilInstance.instance;
	   
	   if( bPropertiesInitialized == false )
	   {
		  synchronized(syncObject)
		  {
			 if( bPropertiesInitialized == false )
			 {
				 myInstance.reinitialize();
			 }
		  }
		
	   }
	   
	   return myInstance;
	}	

	/**
	 * Holds the single instance; initialization of a nested class is lazy and thread-safe by the
	 * language rules.
	 */
	private static class SysUtilInstance {
	
		private static SysUtilImpl instance = new SysUtilImpl();
	
	}


	/**
	 * Runs the loaders in a fixed order, because every later step reads propertiesMap. Each step
	 * has its own try, so one failing step does not stop the ones after it. A failed properties
	 * load returns before the initialized flag is set.
	 */
	private void initAll ()  {
		try					
		{
			// 1. Initialize Properties
			if (initProperties() == false) {
				return;
			}
		} catch (Throwable t) {
			t.printStackTrace(System.err);
			return;
		}

		try {
			initPropertyCache();
		} catch (Throwable t) {
			LOG.error(convertExceptionToString(t));
		}

		// Set after the property cache is filled, even if that step threw, so later failures never
		// cause a retry.
		bPropertiesInitialized = true;

		// 2. Initialize stage name
		try {
			initStageName();
		} catch(Throwable t) {
			t.printStackTrace(System.err);
		}

		// 3. Check for and initialize cache if required
		try {
			// Must run before the check below, because it may set isRender.
			renderModCheck();
			// Equivalent to !isDA() || isRender: a delivery agent gets the object cache only when
			// the rendering listener is present.
			if (!ConfigUtil.isDA() || (ConfigUtil.isDA() && isRender)) {
				if (!SysUtil.isInDevMode()) {
					initObjectCache();
					if (!ConfigUtil.isVCM()) {
						// Outside VCM, managed object lookups are routed through the cache-backed
						// resolver.
						ConfigUtil.setManagedObjectResolver(new CachedManagedObjectResolver());
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace(System.err);
		}
		
		// 4. Initialize Logging
		try {
			// A CDA process inside a custom web application leaves logging setup to that
			// application.
			if (ConfigUtil.isCDA()) {
				if (!CPSInitServlet.isCustomWebapp()) {
					initLogging();
				}
			} else {
				initLogging();
			}
		} catch(Throwable t) {
			t.printStackTrace(System.err);
		}

		// 5. Initialize cache proxy policy
		try {
			initCacheProxyPolicy();
		} catch (Throwable t) {
			LOG.error(convertExceptionToString(t));
		}
		
		try {
			// Registered on every initAll run, so each reinitialize call registers further
			// listener objects.
			addComponentListener();
		} catch (Throwable t) {
			LOG.error(convertExceptionToString(t));
		}
	}

	/**
	 * Looks for an exact class-name match among the listeners of the deployment job-commit event
	 * and stops at the first one. A null list throws here, and initAll catches it.
	 */
	private void renderModCheck() throws Throwable {
		String[] listenersList = ConfigUtil.getASEventListeners("Deployment.JobCommit");
		
		for (int i = 0; i < listenersList.length; i++) {
			String listener = listenersList[i];
			if (listener.equals("com.garderen.as.server.event.RenderingJobCommitDeploymentListener")) {
				isRender = true;
				break;
			}
		}
	}

	/**
	 * On a management CDS the listener also watches the preview instance config, so instance
	 * changes trigger a reload; the properties resource is always watched. Failures are only
	 * logged.
	 */
	private void addComponentListener() {
		try {
			AppSvcsComponent ascomp = ConfigUtil.getASComponent();
			if (ConfigUtil.inMgmtCDS()) {
				MultiInstanceComponent mc = new MultiInstanceComponent(ascomp.getPreviewCfgId(),
																	   ascomp.getIConfigSpace());
				mc.addConfigSpaceComponentListener((new ListenerClass()));
			}
			
			GenericResourceComponent gc = ConfigUtil.getGenericResourceComponent("Properties", 
		   												"VgnExtTemplating Resource");
			gc.addConfigSpaceComponentListener((new ListenerClass()));
			
		} catch (Exception ex) {
			LOG.error("Could not register the config space listeners", ex);
		}
	}

	private void initPropertyCache() {
		try {
			// Only a case-insensitive "true" enables debug; any other text, including "yes", gives
			// false.
			isLoggingDebug = getConfigVal("log.isLoggingDebug", "false").equalsIgnoreCase("true");
			preserveAttributes = getConfigVal("link.builder.preserve.attributes", null);
			defaultSiteName = getConfigVal("site.info.currentSite", null);
			defaultLinkFragment = getConfigVal("link.builder.uri.fragment", "/v/index.jsp");
			// The default depends on the stage: management uses DEFAULT_STYLESHEET_URI, other
			// stages the delivery stylesheet.
			styleSheetURI = getConfigVal("templating.stylesheet.uri", ConfigUtil.isMgmtStage()?
										 DEFAULT_STYLESHEET_URI: 
										 "/vgn-ext-templating/common/styles/vgn-ext-templating-delivery.css");
			varyCacheByLocale = getConfigVal("cache.locale.variation", "false").equalsIgnoreCase("true");
			
			// A missing objectcache.impl counts as ObjectCache here. Any exception in this block
			// skips every assignment after it, and those fields keep their previous values. That
			// includes clearing the cached node list at the end.
			String cacheImplClassName = getConfigVal("objectcache.impl", ObjectCache.class.getName());
			if (cacheImplClassName.equals(ObjectCache.class.getName())) {
				// The shared-cache flag is read from the property family that matches the cache
				// class in use.
				defaultObjectCacheShared = "true".equalsIgnoreCase(getConfigVal("object.cache.shared","false"));
			} else {
				defaultObjectCacheShared = "true".equalsIgnoreCase(getConfigVal("default.object.cache.shared","false"));
			}
			
			// A missing or non-numeric value gives 500.
			extTemplatingChannelCIAssocSize = (int) getConfigValLong("page.assoc.chan.maxentries", 500);
			defaultMappingTTL = getConfigValLong("default.mapping.cacheLifeTime", 600000); //default 10 minutes
			generateFullURL = getConfigVal("templating.url.generateFull", "false").equalsIgnoreCase("true");
			isDynDepMgmt = getConfigVal("dynamicDependencyMgmt","false").equalsIgnoreCase("true");
			// Each of these falls back to its DEFAULT_ constant when the property is missing or
			// does not parse as a long.
			queueInactivePeriod = getConfigValLong("queue.inactive.period", DEFAULT_QUEUE_INACTIVE_PERIOD);
			queueLookupWaittime = getConfigValLong("queue.lookup.waittime", DEFAULT_QUEUE_LOOKUP_WAIT_TIME);
			queueBatchSize = getConfigValLong("queue.batch.size", DEFAULT_QUEUE_BATCH_SIZE);
			taskStatusPollingInterval = getConfigValLong("task.status.polling.interval", DEFAULT_TASK_STATUS_POLLING_INTERVAL);
			queueInitWaittime = getConfigValLong("queue.init.waittime", DEFAULT_WAIT_TIME_FOR_QUEUE_INITIALIZATION);
			maxWaittimeForTaskExecution = getConfigValLong("max.waittime.task.execution", DEFAULT_MAX_WAIT_TIME_FOR_TASK_EXECUTION);
			maxFragmentCacheExpiryWaittime = getConfigValLong("max.fragment.cache.expiry.waittime", DEFAULT_MAX_FRAGMENT_CACHE_EXPIRY_WAIT_TIME);
			maxWaitTimeForQueueDataProcessing = getConfigValLong("max.waittime.queue.data.processing", DEFAULT_MAX_WAIT_TIME_FOR_QUEUE_DATA_PROCESSING);
			fragmentCacheExpiryPollInterval = getConfigValLong("fragment.cache.expiry.poll.interval", DEFAULT_FRAGMENT_CACHE_EXPIRY_POLL_INTERVAL);
			fragmentDebugParameter = getConfigVal("fragment.cache.debug.parameter");
			
			// "a, b ,c" gives the set {a, b, c}: tokens split on commas and trimmed. When the
			// property is absent the previous set is kept.
			String commaSeparatedCacheClients = getConfigVal("cache.allowed.client.addresses", null);
			if (commaSeparatedCacheClients != null) {
				allowedCacheClients = new HashSet();
				StringTokenizer nodeTokenizer = new StringTokenizer(commaSeparatedCacheClients, ",");
				while (nodeTokenizer.hasMoreTokens()) {
					allowedCacheClients.add(nodeTokenizer.nextToken().trim());
				}
			}
			// Forces getNodesToNotify to rebuild from the new cluster.nodes and instance settings.
			nodes = null;
		} catch(Exception ex) {
			//do nothing
		}
	}

	/**
	 * The TTL is read first, so it is set even when creating the cache fails.
	 */
	private void initObjectCache() {
		defaultTTL = getConfiguredDefaultTtl();
		try {
			// Uses the class named by objectcache.impl, or ObjectCache when that is missing or
			// cannot be instantiated.
			theCache = (IObjectCache) getImplInstance("objectcache.impl", 
									   ObjectCache.class);

			theCache.initialize();
		} catch(Throwable t) {
			// use default implementation
			String cacheImplClassName = getConfigVal("objectcache.impl");
			// A custom class that failed is replaced by a plain ObjectCache; if ObjectCache itself
			// failed, the error is logged as fatal and theCache keeps whatever value it had.
			if (!(cacheImplClassName.equals(ObjectCache.class.getName()))) {
				LOG.warn(
					"Error instantiating or initializing " +
					cacheImplClassName + 
					", falling back on default cache implementation", t);
				theCache = new ObjectCache();
				try {
					theCache.initialize();
				} catch (ApplicationException aee) {
					LOG.fatal("Error initializing default cache implementation", aee);
				}

			} else {
				LOG.fatal("Error instantiating or initializing default cache implementation", t);
			}
		}
	}
	
	private void initCacheProxyPolicy() {
		try {
			// getImplInstance already falls back to LogCacheProxyPolicy on a bad class name; the
			// catch also covers any throwable it lets through.
			cacheProxyPolicy = (ICacheProxyPolicy) getImplInstance("cacheproxy.errorpolicy.impl", 
				   LogCacheProxyPolicy.class);
		} catch (Throwable appEx) {
			// use default implementation
			cacheProxyPolicy = new LogCacheProxyPolicy();
		}
	}

	private void initStageName() {
		try {
			// A stage named X gives "X_"; the trailing underscore separates it from the message in
			// debug.
			stageName = ConfigUtil.getASComponent().getCDSComponent()
								   .getStageComponent()
								   .getStageName() + "_";
		}
		catch (Exception ce) {
			stageName = "management_";
		}
	}
	

	/**
	  Loads the templating properties resource and the application
	  instance settings.
	*/
	private boolean initProperties() {
		try {
			String propertiesBody = ConfigUtil.getGenericResourceValue("Properties", 
				"VgnExtTemplating Resource");
			if(LOG.isDebugEnabled()) {
				LOG.debug(propertiesBody);
			}
			// A missing resource builds an ApplicationException for message 40 without throwing
			// it, and returns false so getInstance retries on the next call.
			if (propertiesBody == null) {
				MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "40");
				ApplicationException.getOne(SysUtilImpl.class, msg, new Exception());
				return false;
			}
	
			// The body is turned back into bytes because Properties.load reads a stream.
			ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propertiesBody.getBytes(UTF8));
			
			Properties props = new Properties();
			
			props.load(propsBodyStream);
			
			//In case of updates at runtime, need a new map out of which get operations can be performed.
			
		    ConcurrentHashMap<String, String> newMap = new ConcurrentHashMap<String, String>();
								 									
			// propertyNames also returns keys from a default table, though none is set here.
			Enumeration en = props.propertyNames();
			
			// For each value in the property file store it into a hash table and cache it with the SysUtil class.
			while (en.hasMoreElements()) {
				String propName = (String)en.nextElement();
				String value = props.getProperty(propName);
				newMap.put(propName, value);
			}

			// Published in one atomic step: readers see the old map or the new one, never a
			// half-filled map.
			propertiesMap.set(newMap);
			
			// Initialize SiteAliasMap and reverse SiteAliasMap if FURL properties for hosturi are found.
			loadFurlSiteAliasingMaps();

			appInstanceMap = new HashMap();
			// The map returned here is kept as appInstanceMap.
			appInstanceMap = ConfigUtil.getASComponent().getPreviewInstances();
			// keySet is a view of appInstanceMap, so the "default" removal below also removes that
			// entry from the map itself.
			Set appInstancelist = appInstanceMap.keySet();
			// The system property com.garderen.appinstancename always wins. Without it, "default"
			// is chosen when there is at most one instance, or when there are exactly two and one
			// is VgnPreviewServer.
			String appInstanceName = System.getProperty("com.garderen.appinstancename");
			if(appInstanceName == null) {
				// With at most one instance, "default" is chosen by the else branch below.
				if(getAppInstanceMap().size() > 1)	{
					if(getAppInstanceMap().size() == 2 && isEmbeddedPreviewerServerRegistered()) {
						// If there are two app instances one is Embedded previewer and another is configured by user
						setAppInstanceName("default");
					}
					else if (!ConfigUtil.isMgmtDA()) {
						// more than one app instance and none selected: report the instances found
						StringBuilder myInstances = new StringBuilder();
						// Builds a list such as "a,b," with a trailing comma for the error
						// message.
						for (Iterator iterator = appInstancelist.iterator(); iterator.hasNext();) {
							String s = (String) iterator.next();
							myInstances.append(s).append(",");
						}
						LOG.error("More than one appinstances found: Instances found are "+ myInstances.toString());
						MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "131");
						// The exception is built for message 131 but not thrown, so loading
						// continues and the instance name stays as it was, null on a first run.
						ApplicationException.getOne(SysUtilImpl.class, msg, new Exception(myInstances.toString()));
					}
				}
				else {
					setAppInstanceName("default");
				}
			}
			else	{
				setAppInstanceName(appInstanceName);
			}
			
			// Cleared so getCurrentAppInstanceLinkPrinterImpl reads the per-instance keys from the
			// new properties.
			linkPrinterImplMap = null;
			String linkStemBuilderImpl = getConfigVal(PROPERTY_LINK_STEM_BUILDER, null);
			setLinkStemBuilderImpl(linkStemBuilderImpl);

			if(LOG.isDebugEnabled())	{
				LOG.debug(" Value set for " + PROPERTY_LINK_STEM_BUILDER+ " is: "+ linkStemBuilderImpl);
			}
			// Use http as default for protocol
			hostProtocol = getConfigVal("viewer.protocol", "http");
			hostName = getConfigVal("viewer.host", null);
			hostPort = getConfigVal("viewer.port", null);
			hostContext = getConfigVal("viewer.context", null);
			// Done before the localhost and 7021 defaults are applied: with no viewer host and no
			// viewer port configured, "default" is dropped from the instance list and the map.
			if (hostName == null && hostPort == null) { 
				appInstancelist.remove("default");
			}
			if (hostName == null) {
				hostName = "localhost";
			}
			if (hostPort == null) {
				hostPort = "7021";
			}
			if (hostContext == null) {
				hostContext = "/vgn-ext-templating";
			}
			else {
				// "templating" becomes "/templating", so later concatenation always has a leading
				// slash.
				if (!hostContext.startsWith("/")) {
					hostContext = "/" + hostContext;
				}
			}
			String linkPrinterCompatibilityModeValue = getConfigVal("link.printer.compatibility.mode", null);
			if (linkPrinterCompatibilityModeValue != null) {
				// Only "7x", in any case, is accepted; other values are logged and leave the flag
				// as it was.
				if (linkPrinterCompatibilityModeValue.equalsIgnoreCase("7x")) {
					linkPrinter7xCompatibilityMode = true;
				}
				else {
					// report it and carry on with the default mode
					LOG.error("Invalid value for link.printer.compatibility.mode: " + linkPrinterCompatibilityModeValue);
				}
			}

			linkPrinterAddManagedObjectDependencies = (getConfigVal(PROPERTY_LINK_PRINTER_ADD_MANAGED_OBJECT_DEPENDENCIES, DEFAULT_LINK_PRINTER_ADD_MANAGED_OBJECT_DEPENDENCIES).equalsIgnoreCase("true"));
			
			if(appInstancelist.size() > 0) {
				appInstanceNames = new String[appInstancelist.size()];
				// toArray fills the array sized to the set, so no second allocation happens.
				appInstanceNames = (String [])appInstancelist.toArray(appInstanceNames);
			}
			else {
				appInstanceNames = new String[0];
			}
			
			String systemDateCompatValue = getConfigVal("system.date.compatibility.mode", null);
			if (systemDateCompatValue != null) {
				// Only "datetime", in any case, enables the mode.
				if (systemDateCompatValue.equalsIgnoreCase("datetime")) {
					systemDateCompatibilityMode = true;
				} else {
					LOG.error("Invalid value for system.date.compatibility.mode: " + systemDateCompatValue);
				}
			}
		} catch (com.garderen.config.client.common.ConfigException e) {
			// On a failed reload the previous map stays in use and true is returned; only a
			// failure before any map was ever loaded returns false.
			e.printStackTrace();
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "38");
			ApplicationException.getOne(SysUtilImpl.class, msg, e);
			// Without any loaded properties the init is not marked done, so it is tried again.
			if (propertiesMap.get() == null) {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "39");
			ApplicationException.getOne(SysUtilImpl.class, msg, e);
			// Without any loaded properties the init is not marked done, so it is tried again.
			if (propertiesMap.get() == null) {
				return false;
			}
		}
		return true;
	}

	private void setLinkStemBuilderImpl(String linkStemBuilderImpl) {
		// Writes the static field through this; all callers share the value.
		this.linkStemBuilderImpl = linkStemBuilderImpl;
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

	public boolean isSystemDateCompatibilityMode() {
		return systemDateCompatibilityMode;
	}

	/**
	 * Resolution order: the per-instance key, the global link.printer.impl system property, the
	 * global resource property, then the DefaultLinkPrinter class name. Null means "default". The
	 * name is cached per key, and a new printer object is created on every call.
	 */
	public LinkPrinter getCurrentAppInstanceLinkPrinterImpl(String appInstanceName) throws ApplicationException {
		LinkPrinter linkPrinterImpl= null;
		if (appInstanceName == null) {
			appInstanceName = "default";
		}
		String key = appInstanceName + LINK_PRINTER_IMPL_SUFFIX;
		String implString = null;
		Map<String, String> implMap = linkPrinterImplMap;
		if (implMap == null) {
			implMap = new ConcurrentHashMap<String, String>();
			// Two threads may each create a map here; the loser's entries are just computed again
			// later.
			linkPrinterImplMap = implMap;
		}
		implString = (String) implMap.get(key);
		if (implString == null) {
			implString = getConfigVal(key, null);
			if (implString == null) {
				String sysLinkPrinterImpl = System.getProperty(PROPERTY_LINK_PRINTER);
				implString = (sysLinkPrinterImpl != null) ? sysLinkPrinterImpl : getConfigVal(PROPERTY_LINK_PRINTER, DEFAULT_LINK_PRINTER_IMPL);
			}
			// Stays cached until initProperties sets the map to null.
			implMap.put(key, implString);
		}
		if(LOG.isDebugEnabled())	{
			LOG.debug(" Value set for " + PROPERTY_LINK_PRINTER+ " is: "+ implString);
		}
		setLinkPrinterImpl(implString);
		// An unknown or broken class name still yields a DefaultLinkPrinter, from the fallback in
		// getInstanceOf.
		linkPrinterImpl= (LinkPrinter)getInstanceOf(implString,DefaultLinkPrinter.class);
		return linkPrinterImpl;
	}

	public boolean linkPrinterAddsManagedObjectDependencies() {
		return linkPrinterAddManagedObjectDependencies;
	}
	
	public String getWorkingDir() throws ApplicationException {
		// Default working directory when templating.workingDir is not set.
		return getConfigVal("templating.workingDir", DEFAULT_WORKING_DIR);
	}

	/**
	 * Returns true only when dynamicDependencyMgmt is true on a production stage and either this
	 * is a delivery agent with an invalidator or the request has a caching context. Some missing
	 * pieces throw errors 90, 91 or 92 instead of returning false.
	 */
	public boolean isHPDInstalled(RequestContext rc) throws ApplicationException {
		boolean isHPDInstalled = false;
		if (isDynDepMgmt) {
			// The management stage ignores the setting and returns false.
			if (isProductionStage()) {
				if (ConfigUtil.isDA()) {
					// on the delivery agent an invalidator is required
					if (null == getInvalidator()) {
						throw getApplicationException(SysUtilImpl.class.getName(), null, "90");
					}
					isHPDInstalled = true;
				} else {
					// Outside a delivery agent a request context is required to decide.
					if (rc == null) {
						throw getApplicationException(SysUtilImpl.class.getName(), null, "91");
					}
					// A caching context on the request means the filter chain is in place.
					if (rc.getCachingContext() != null) {
						isHPDInstalled = true;
					} else if (isVAP70(null) && 
							   !rc.isPortalRequest()) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Property dynamicDependencyMgmt is set to true, " +
									  "but this is VAP delivery type and request is for " +
									  "templating url, hence IsHPDInstalled in Vgn-Ext-Templating " +
									  "is  being ignored and continuing ..");
						}
					} else {
						// Only a Web API request, marked by a request attribute, may go on without
						// HPD filters; any other request throws error 92.
						if (!isWebApi(rc.getRequest())) {
							throw getApplicationException(SysUtilImpl.class.getName(), null, "92");
						}
						if (LOG.isDebugEnabled()) {
							LOG.debug("Property dynamicDependencyMgmt is set to true, " +
									  "but this is a Web API request and HPD filters are not configured.   " +
									  "Ignoring and continuing ..");
						}
					}
				}
			} else {
				LOG.debug("Property dynamicDependencyMgmtis set to true, " +
						  "but this" + 
						  "is the management stage.  Ignoring...");
			}
		}		
		return isHPDInstalled;
	}
	
	/**
	 * Computed once under syncObject. A ConfigException counts as not production, and that false
	 * is also cached until reinitialize.
	 */
	private boolean isProductionStage() {
		if (sIsProductionStage == null) {
			synchronized(syncObject) {
			if (sIsProductionStage == null) {
				Boolean isProduction = Boolean.FALSE;
				try {
					if (ConfigUtil.getStageComponent().isProductionStage()) {
						isProduction = Boolean.TRUE;
					}
				} catch(ConfigException ce) {
					if(LOG.isDebugEnabled()) {
						LOG.debug("Config exception while attempting to determine stage type.", ce);
					}
				}
				sIsProductionStage = isProduction;
			}
			}
		}
		return sIsProductionStage.booleanValue();
	}
	
	/**
	 * Double-checked under syncObject; if InvalidatorUtil returns null the field stays null and
	 * the next call tries again.
	 */
	public Invalidator getInvalidator()	{
		if (sInvalidator == null) {
			synchronized(syncObject) {	
				if (sInvalidator == null) {
					sInvalidator = InvalidatorUtil.getInvalidator();
				}
			}
		}
		return sInvalidator;
	}

	public String getVAPPortalContext() throws ApplicationException {
		return getConfigVal("vap.portal.context", "/portal");
	}
	
	/**
	 * Normally the configured viewer.context; in 7x compatibility mode the request's own context
	 * path wins when a request is present.
	 */
	public String getViewerContext(RequestContext requestContext) {
		String viewerContext = hostContext;

		if (linkPrinter7xCompatibilityMode) {
			HttpServletRequest request = requestContext.getRequest();

			if (request != null) {
				viewerContext = request.getContextPath();
			}
		}

		return viewerContext;
	}

	public boolean useCDAViewer() {
		try {
			// Defaults to true when the property is absent.
			String cdaviewer = getConfigVal("useCDAViewer","true");
			return "true".equalsIgnoreCase(cdaviewer);
		} catch (Exception e) {
			LOG.error("Error in getting the cda viewer property ", e);
			return false;
		}
	}


	/**
	 * Takes one snapshot of the map so containsKey and get see the same map during a reload. A
	 * ConcurrentHashMap cannot hold null values, so a present key always returns its value, even
	 * "", and the default is used only for absent keys.
	 */
	public String getConfigVal(String key, String defaultVal) {
	 	 
	 	 String val = defaultVal;
		 ConcurrentHashMap<String, String> map = propertiesMap.get();

		 if (map.containsKey(key)) 
		 {
			 val = map.get(key);	
		 }
	 	 return val;
	}

	/**
	 * Site name to alias lookup; the default is returned when the site has no alias entry.
	 */
	public String getSiteAliasName (String key, String defaultVal) {
		String val = defaultVal;
		if (siteAliasMap != null) {
			if (siteAliasMap.containsKey(key))  {
				val = (String) siteAliasMap.get(key);
			}
		}

		return val;	
	}

	/**
	 * Reverse lookup from alias to site name.
	 */
	public String getVCMSiteName (String key, String defaultVal) {
		String val = defaultVal;
		if (reverseSiteAliasMap !=null) {
			if (reverseSiteAliasMap.containsKey(key))  {
				val = (String) reverseSiteAliasMap.get(key);
			}
		}
		return val;	
	}
	
	/**
	 * Builds new maps and swaps them in whole. When furl.enabled.sites is absent, the old maps
	 * stay in place, which are empty ones on the first load.
	 */
	private void loadFurlSiteAliasingMaps()	{
		// Check if site aliasing is enabled
		ConcurrentHashMap<String, String> propsMap = propertiesMap.get();
		if (propsMap.containsKey(FURL_ENABLED_SITES)) {
				String siteName = "";
				String aliasName = "";
	
				Set keys = propsMap.keySet();
				Iterator iter = keys.iterator();
				HashMap newSiteAliasMap = new HashMap();
				HashMap newReverseSiteAliasMap = new HashMap();
				while(iter.hasNext())	{
					String tempString = (String)iter.next();
					if (tempString.startsWith(FURL_ALIAS_KEYWORD)) {
							// SiteAliasName.SiteName = SiteAliasName;
						siteName = tempString.substring(tempString.indexOf(".")+1);
						aliasName = propsMap.get(tempString);

						newSiteAliasMap.put(siteName, aliasName);
						newReverseSiteAliasMap.put(aliasName, siteName);
					}
				}
				siteAliasMap = newSiteAliasMap;
				reverseSiteAliasMap = newReverseSiteAliasMap;
			} 
	}
	
	/**
	 * Like the two-argument form, but returns null for an absent key.
	 */
	public String getConfigVal(String key) {
		String val = null;

		ConcurrentHashMap<String, String> map = propertiesMap.get();
		if (map.containsKey(key)) 
		{
			val = map.get(key);	
		}

		return val;
	}
	
	/**
	 * Long.parseLong does not trim, so " 5" and "abc" both give the default, as does a missing
	 * key.
	 */
	public long getConfigValLong(String key, long defaultVal) {
		ConcurrentHashMap<String, String> map = propertiesMap.get();

	 	String prop = map.get(key);

		long value = defaultVal;
	 	try
		{
	 		if( prop != null )	{
				value = Long.parseLong(prop);
		   	}
		}
		catch(NumberFormatException e)	{
			value = defaultVal;
	 	}

	 	return value;
	}
	
	/**
	 * Delivery type of the named instance, or of the current instance when null, compared with a
	 * fixed value; any exception gives false.
	 */
	public boolean isVAP70(String appInstanceName){
		try {
			return "vap70".equals(getDeliveryType(appInstanceName));
		} catch (Exception e) {
			LOG.error("Error in getting the delivery type", e);
			return false;
		}
	}
	
	/**
	 * Reads only the global delivery.type, never a per-instance value.
	 */
	public boolean isVAP45(){
		try {
			String deliveryType = getConfigVal("delivery.type","jsp");
			return "vap45".equals(deliveryType);
		} catch (Exception e) {
			LOG.error("Error in getting the delivery type", e);
			return false;
		}
	}
			
	private String getDeliveryType(){
		return getDeliveryType(null);
	}

	/**
	 * A null parameter means the current instance. A named instance asks its component first;
	 * "default", null or a missing value falls back to delivery.type, and then to "jsp".
	 */
	private String getDeliveryType(String appInstanceParam) {
		String deliveryType = null;
		if(appInstanceParam == null) {
			appInstanceParam = appInstanceName;
		}
		if(appInstanceParam != null && (!(appInstanceParam.equals("default")))) {
			deliveryType = getAppInstanceValue(appInstanceParam, "delivery.type");
		}
		if (deliveryType == null) {		
			deliveryType = getConfigVal("delivery.type","jsp");
		}
		return deliveryType;
	}
	
	public int getExtTemplatingChannelCISize() {
		// Cached by initPropertyCache from page.assoc.chan.maxentries.
		return this.extTemplatingChannelCIAssocSize;
	}

	/**
	 * Created lazily without locking; concurrent first calls may each build an instance, and the
	 * last assignment wins.
	 */
	public SiteInfo getSiteInfoImpl() throws ApplicationException {
	  if (theSiteInfo == null) {
	  	theSiteInfo = (SiteInfo)getImplInstance("site.info.impl", ExtendedSiteInfo.class);
	  }
	  return theSiteInfo;	
	}

    public IObjectCache getObjectCache()
    {
        return theCache;
    }
    
    public ICacheProxyPolicy getCacheProxyPolicyImpl() {
        return cacheProxyPolicy;
    }	

	/**
	 * Resolves a class name by config key, per instance when a name is given, and creates it
	 * through the no-arg constructor. Any failure, or a missing name, falls back to defaultClass.
	 * The result is null only when that fallback also fails or defaultClass is null.
	 */
	public Object getImplInstance(String interfaceName, Class defaultClass, String appInstanceName)
							throws ApplicationException {
		Class theClass = null;									
		Object theInst = null;
		theClass = defaultClass;

		// getAppInstanceValue knows only a fixed set of attributes; any other key falls back to
		// the global property.
		String className = (appInstanceName != null) ? getAppInstanceValue(appInstanceName,
																		   interfaceName):
						   								getConfigVal(interfaceName, null);
		boolean instanceError = false;
		
		
		if (className != null) // if there is nothing defined, use default instance
		{
			// create class and instance from the configured class name
			try {
				// Loaded by this class's defining class loader.
				theClass = Class.forName(className);
				
				try
				{
					theInst = theClass.newInstance();
					
				} catch (InstantiationException instException)	{
					LOG.error("SysUtil(): invalid class: " + instException.getMessage());	
					instanceError = true;
				} catch (IllegalAccessException instException)	{
					LOG.error("SysUtil(): invalid class, illegal access: " + instException.getMessage());	
					instanceError = true;
				} catch (NoClassDefFoundError notFoundError)	{
					LOG.error("SysUtil(): missing classes: " + theClass.getName() + ", " + notFoundError.getMessage());	
					instanceError = true;	
				} catch (Throwable t)	{
					LOG.error("SysUtil(): general error: " + theClass.getName() + ", " + t.getMessage());	
					instanceError = true;	
				}
			} catch (ClassNotFoundException classNotFoundException) {
				LOG.error("SysUtil.getConfigImpl: class " + className + " not found");
				instanceError = true;
			} catch (NoClassDefFoundError classNotFoundException) {
				LOG.error("SysUtil.getConfigImpl: class " + className + " could not be instantiated", classNotFoundException);
				instanceError = true;
			}
			
		} else {
			if(LOG.isDebugEnabled()) {
				LOG.debug(interfaceName + " did not exist in the config space");
			}
			instanceError = true;
		}
		
		// Also reached when the key is simply not configured, which is the normal path for
		// defaults.
		if (instanceError == true && defaultClass != null) {
			theClass = defaultClass;
			try	{
				if(LOG.isDebugEnabled()) {
					LOG.debug("The key " + interfaceName+" could not be used, using "+defaultClass.getName());
				}
				theInst = theClass.newInstance();
			} catch (Exception ex) {
				LOG.error("SysUtil() - the default class of " + theClass.getName() + " returned an error, returning null");	
			}
		}
		return theInst;
	}	

 	public Object getImplInstance(String interfaceName, Class defaultClass)
							throws ApplicationException {
		return getImplInstance(interfaceName, defaultClass, null);
   	}

   	/**
   	 * Builds the generic message 37 for the given object and cause; the exception is returned, not
   	 * thrown.
   	 */
   	public ApplicationException getApplicationException(Object obj, Throwable t) {
		MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "37");
	    return ApplicationException.getOne(obj, msg, t);
    }

	/**
	 * A null id, or an id whose message lookup returns null, falls back to the generic message 37.
	 */
	public ApplicationException getApplicationException(Object obj, Throwable t, String msgId) {
		if (msgId == null) {
			return(getApplicationException(obj, t));
		}
		MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", msgId);
		if (msg == null) {
			return(getApplicationException(obj, t));
		}
		return ApplicationException.getOne(obj, msg, t);
	}

	/**
	 * "a.txt" becomes the working directory plus "/a.txt".
	 */
	public String getFullPath(String relativeFileName) throws ApplicationException {
		return (getWorkingDir() + "/" + relativeFileName);
	}

	/**
	 * Returns the shared array itself, not a copy; null before initProperties has run.
	 */
	public String[] getAppInstanceNames() {
		if(appInstanceNames != null) {
			if(LOG.isDebugEnabled()) {
				LOG.debug("Number of app instances  " + appInstanceNames.length);
			}
		}
		return appInstanceNames;
	}

	public String[] getAppInstanceDisplayNames() {
		// The values of the instance map, in its iteration order.
		return (String[])appInstanceMap.values().toArray(new String[0]);
	}

	/**
	 * Maps a fixed set of attribute names to getters on the instance component. A null, blank or
	 * unknown attribute value, an unknown instance, "default", or any exception falls back to the
	 * global property of the same name, which may itself be null.
	 */
	public String getAppInstanceValue(String appInstanceName,String attribute)	{
		if(LOG.isDebugEnabled())	{
			LOG.debug("Requested AppInstance attribute : " + attribute
					+"for the App Instance Name : " + appInstanceName);
		}
		String appInstanceAttributeValue = null;

		try {
			if( (appInstanceName != null) && (!(appInstanceName.equals("default"))) )	{
				MultiInstanceComponent mcomp=
						ConfigUtil.getASComponent().getPreviewInstanceComponent(appInstanceName);
				if (mcomp != null)	{
					if(attribute.equals("viewer.host")) {
						appInstanceAttributeValue = mcomp.getViewerHost();
					} else if(attribute.equals("viewer.port")) {
						appInstanceAttributeValue = mcomp.getViewerPort();
					} else if(attribute.equals("viewer.protocol")) {
						appInstanceAttributeValue = mcomp.getViewerProtocol();
					} else if(attribute.equals("viewer.displayname")) {
						appInstanceAttributeValue = mcomp.getDisplayName();
					} else if (attribute.equals("delivery.type")) { 
						appInstanceAttributeValue = mcomp.getDeliveryType(); 
					} else if (attribute.equals("profile.impl")) { 
						appInstanceAttributeValue = mcomp.getProfileImpl(); 
					} else if (attribute.equals("default.hasDataSource")) {
						appInstanceAttributeValue = mcomp.getHasDataSource();
					} else if (attribute.equals("default.dataSource.jndiName")) {
						appInstanceAttributeValue = mcomp.getDataSourceJndiName();
					}
					
					// A blank string such as "  " counts as missing, so the global value is used.
					if ((appInstanceAttributeValue == null) || 
						("".equals(appInstanceAttributeValue.trim()))) {
						appInstanceAttributeValue = getConfigVal(attribute,null);
						LOG.debug("Since the Application Instance value for " + 
								  attribute + " has not been provided, " +
								  "falling back to the default one.");
					}
				} else {
						appInstanceAttributeValue = getConfigVal(attribute,null);
						LOG.debug("Since the Application instance name " + 
							  appInstanceName + " is not valid, " + 
							  "falling back to the default one for " + attribute);
				}
			} else {
				appInstanceAttributeValue = getConfigVal(attribute,null);
			}
		} catch (Exception e)	{
			MsgObject msg =
					ServerLogicSiteMsg.getMsgObject("68", attribute, appInstanceName);
			LOG.error(msg, e);
			appInstanceAttributeValue = getConfigVal(attribute,null);
		}
		if(LOG.isDebugEnabled())	{
			LOG.debug("AppInstance attribute value: " + appInstanceAttributeValue);
		}
		return appInstanceAttributeValue;
	}


	public String getFullURL(String relativeURI, String appInstanceName)	
												throws ApplicationException	{
		if(LOG.isDebugEnabled())	{
			LOG.debug("Passed in relativeURI: " + relativeURI+
					" appInstanceName: " + appInstanceName);
		}
		String configProtocol = null;
		String configHostName = null;
		String configPort = null;

		if( (appInstanceName != null) && (!(appInstanceName.equals("default"))) ) {
			configProtocol = getAppInstanceValue(appInstanceName,"viewer.protocol");
			configHostName = getAppInstanceValue(appInstanceName,"viewer.host");
			configPort = getAppInstanceValue(appInstanceName,"viewer.port");
		} else {
			configProtocol = hostProtocol;
			configHostName = hostName;
			configPort = hostPort;		
		}
		
		if ((configHostName == null) && (configPort == null)) {
			if(LOG.isDebugEnabled()) {
				LOG.debug("Passed in Application Instance name : " +
						appInstanceName + " is invalid ");
			}					
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "104", appInstanceName);
			throw ApplicationException.getOne(SysUtilImpl.class, msg, new Exception());
		}
		// Each missing part, host, port or protocol, is taken from the defaults.
		if(configHostName == null) {
			// Missing parts of a named instance fall back one by one to the values cached by
			// initProperties.
			configHostName = hostName;
		}
		if(configPort == null) {
			configPort = hostPort;
		}
		if(configProtocol == null) {
			configProtocol = hostProtocol;
		}

		String fullURL = configProtocol + "://" +
							   configHostName + ":" +
							   configPort; 
		
		// "/" alone adds nothing, so the result has no trailing slash.
		if (relativeURI != null && !(relativeURI.equals("/"))) {
			if (!(relativeURI.startsWith("/"))) {
				fullURL += "/vgn-ext-templating/";
			}
			fullURL += relativeURI;
			if(LOG.isDebugEnabled()) {
				LOG.debug("Full URL built: " + fullURL);
			}
		}
		return fullURL;
	}
	
	/**
	 * Like the other getFullURL, but the host may be replaced with the request host through
	 * resolveHostName. Defaults are filled in only for the default instance; a named instance uses
	 * what getAppInstanceValue returns.
	 */
	public String getFullURL(String relativeURI, String appInstanceName, HttpServletRequest request)	
												throws ApplicationException	{
		if(LOG.isDebugEnabled())	{
			LOG.debug("Passed in relativeURI: " + relativeURI+
					" appInstanceName: " + appInstanceName);
		}
		// Request host and port are used only for the host comparison, never copied into the URL
		// directly.
		String hostNameFromRequest = request.getServerName();
		String portFromRequest = String.valueOf(request.getServerPort());
		String configProtocol = null;
		String configHostName = null;
		String configPort = null;

		configProtocol = getAppInstanceValue(appInstanceName,"viewer.protocol");
		configHostName = getAppInstanceValue(appInstanceName,"viewer.host");
		configPort = getAppInstanceValue(appInstanceName,"viewer.port");
		
		if ((appInstanceName == null) || (appInstanceName.equals("default"))) {
			if (configProtocol == null) {
				configProtocol = hostProtocol;
			}
			if (configHostName == null) {
				configHostName = hostName;
			}
			if (configPort == null) {
				configPort = hostPort;
			}
		}
		String fullURLHostName = resolveHostName(configHostName, configPort,
				hostNameFromRequest, portFromRequest);
		
		String fullURL = configProtocol + "://" +
							   fullURLHostName + ":" +
							   configPort; 
			
		if (relativeURI != null && !(relativeURI.equals("/"))) 
		{
			if (!(relativeURI.startsWith("/"))) 
			{
				fullURL += "/vgn-ext-templating/";
			}
			fullURL += relativeURI;
		}
		if (LOG.isDebugEnabled()) 
		{
			LOG.debug("Full URL built: " + fullURL);
		}
		return fullURL;
	}

	/**
	 * Resolve Host Name setting in config console for generating correct full URL.
	 * The request host name is used when it differs from the configured one
	 * but has the same port and IP address.
	 *
	 * @param hostNameFromConfig String with hostname from config console
	 * @param portFromConfig String with port from config console   
	 * @param hostNameFromRequest String with hostname from http request object   
	 * @param portFromRequest String with port from http request
	 * @return String with resolved hostname in full URI.
	 * @exception ApplicationException if either host name is missing or empty.
	 */	
	public String resolveHostName(String hostNameFromConfig, String portFromConfig,
			String hostNameFromRequest, String portFromRequest) 
											throws ApplicationException	{
		if(LOG.isDebugEnabled()) {
			LOG.debug("Passed in hostNameFromConfig: " +
					hostNameFromConfig + " hostNameFromReferer: " +
					hostNameFromRequest);
		}
		String hostNameForFullURL = hostNameFromConfig;
		// Both hosts must be non-blank before they are compared.
		if ((hostNameFromConfig == null) || ("".equals(hostNameFromConfig.trim())) || 
			(hostNameFromRequest == null) || ("".equals(hostNameFromRequest.trim())))
		{
			MsgObject msg = 
				CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
										"105", hostNameFromConfig, hostNameFromRequest);
			throw ApplicationException.getOne(null, SysUtilImpl.class, msg);
		}
		
		// If the host name from config is different than request host name
		// resolve these host names after validating for port and iP address
		
		if (!hostNameFromRequest.equals(hostNameFromConfig)) {
			if (portFromRequest.equals(portFromConfig)) {
				if (getIPAddress(hostNameFromRequest).equals(getIPAddress(hostNameFromConfig))) {
					hostNameForFullURL = hostNameFromRequest;
				}
			}
		}  
		if(LOG.isDebugEnabled()) {
			LOG.debug("Resolved hostname: " + hostNameForFullURL);
		}
		return hostNameForFullURL;
	}
	
	/**
	 * Get IP Address from a hostname
	 *
	 * @param hostName String with a hostname or an IP address
	 * @return String with IP address of a hostname/IP address.
	 */	
	public String getIPAddress(String hostName) {
		if(LOG.isDebugEnabled()) {
			LOG.debug("Passed in hostName: " + hostName);
		}
		
		if ((hostName == null) || ("".equals(hostName.trim()))) {
			return hostName;
		}
		
		String ipAddress = null;
		
		try {
		    InetAddress netAddressConfig = InetAddress.getByName(hostName);
			ipAddress = netAddressConfig.getHostAddress();
		} catch (Exception e) { 
			LOG.error(" Error in getting the IP address. Passed in Hostname/IP address " + hostName, e);
			ipAddress = hostName;
		}
    			
		if (LOG.isDebugEnabled()) {
			LOG.debug("Resolved IP Address: " + ipAddress);
		}
		return ipAddress;
	}

	/**
	 * True when the instance map has the embedded preview server key.
	 */
	public boolean isEmbeddedPreviewerServerRegistered() {
		Map appInstanceMap = getAppInstanceMap();
		boolean embeddedPreviewServerRegistered = false;
		if(appInstanceMap.containsKey("VgnPreviewServer")) {
			embeddedPreviewServerRegistered = true;
		}
		return embeddedPreviewServerRegistered;
	}

	/**
	 * Both the selected instance name and the registration must match the embedded preview server
	 * key.
	 */
	public boolean isOnEmbeddedPreviewerServer() {
		return ((getAppInstanceName() != null) && (getAppInstanceName().equals("VgnPreviewServer")) &&
				isEmbeddedPreviewerServerRegistered());
	}

	/*
	 * Checks whether we are on preview/viewer server
	 * by checking the TAS request header.
	 */
	public boolean isOnViewerServer(HttpServletRequest request) {
		// Logs every header at debug level; this loop does not affect the result.
		Enumeration e = request.getHeaderNames();
		while (e.hasMoreElements()) {
			String name = (String)e.nextElement();
			String value = request.getHeader(name);
			if (LOG.isDebugEnabled()) {
				LOG.debug("Request Header: " +  name +"=" +value);
			}
		}

		boolean onPreviewServer = false;
		String TASrequestHeader = request.getHeader("com.garderen.tas.proxy.request");
		// Any non-empty value of the proxy header marks a viewer request; otherwise only the
		// embedded preview setup counts.
		if(TASrequestHeader != null && !(TASrequestHeader.equals("")))	{
			onPreviewServer = true;			
		}
		else	{
		   if(isOnEmbeddedPreviewerServer()) {
			   if (LOG.isDebugEnabled()) {
				   LOG.debug("On Embedded Preview Server since VgnPreviewServeris set.");
			   }
			   onPreviewServer = true;
		   }
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("isOnViewerServer() - " + onPreviewServer);
		}
		return onPreviewServer;
	}

	/**
	 * The proxy header carries the instance name; the value "true" stands for the default. Without
	 * the header the selected instance is used. The default path throws ValidationException when
	 * the instance count does not allow it.
	 */
	public String getCurrentAppInstanceName(HttpServletRequest request) throws ValidationException	{
		String currentAppInstanceName = request.getHeader("com.garderen.tas.proxy.request");
		if(currentAppInstanceName != null && !(currentAppInstanceName.equals("")))	{
			if ("true".equalsIgnoreCase(currentAppInstanceName)) {
				currentAppInstanceName = getDefaultAppInstanceName();
			}
		}
		else	{
			currentAppInstanceName = getAppInstanceName();
			if (currentAppInstanceName == null)	{
				currentAppInstanceName = getDefaultAppInstanceName();
			}		
		}
		return currentAppInstanceName;
	}

	/**
	 * Allows exactly one instance, or two when one is the embedded preview server. Zero instances
	 * throw here, while initProperties picks "default" in that case.
	 */
	private String getDefaultAppInstanceName() throws ValidationException {
		int numberOfAppInstances = getAppInstanceMap().size();
		if(!(numberOfAppInstances == 1 || (numberOfAppInstances == 2 && isEmbeddedPreviewerServerRegistered()))) {
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "131");
			LOG.error(msg);
			throw ValidationException.getOne(null, SysUtilImpl.class, msg);
		}
		return "default";
	}

	/**
	 * Three cases: logging disabled, where nothing is configured; a production delivery agent,
	 * where only the invalidation trace appender is added; or else a full setup with a console
	 * root and rolling files, done only if ContextLogger is not yet initialized.
	 */
	private void initLogging() {
		if(!loggingInitialized)	{
			try {
				boolean isLogDisabled = getConfigVal("log.disable", "false").equalsIgnoreCase("true");
				boolean isProductionStage = ConfigUtil.getStageComponent().isProductionStage();
				boolean isDA = ConfigUtil.isDA();
				
				// The debug flag picks DEBUG or INFO for every logger configured here.
				String logLevelString = getConfigVal("log.isLoggingDebug", "false") 
					.equalsIgnoreCase("true") ? "DEBUG" : "INFO";
				
				String logFileName = getConfigVal("log.debugLogFilename",
						DEFAULT_DEBUG_FILE_NAME);
				
				String logMaxFileSize = getConfigVal("log.MaxFileSize", "1000KB");
				
				String logMaxBackupIndex = getConfigVal("log.MaxBackupIndex", "10");
				
				if (isLogDisabled)
				{
					if(LOG.isDebugEnabled())
						LOG.debug("DSM/DPM custom log4j initialization was disabled.");	
					
				}
					else if (isDA && isProductionStage) {

					/*
					 * On a production delivery agent only the invalidation trace logger is set up.
					 */
					
					ContextLogger invTraceLogger = getInvalidationTraceLogger();
					// With the default base path this gives the base plus "-invtrace-da.log".
					String invTraceSuffix = "-" + INVALIDATION_LOGGER_NAME.toLowerCase() + "-da.log";
					String fullLogPath = logFileName + invTraceSuffix;
					
					/* 
					 * Initialize the Invalidation logger if its not done previously. 
					 */
					if(!isLoggerConfigured(invTraceLogger)) {
						
						// Added only when the logger has no appenders, so repeated calls do not
						// attach a second file appender.
						Properties logProperties = new Properties();
						
						String invLoggerName = LOGGER_PREFIX + INVALIDATION_LOGGER_NAME;
						
						logProperties.setProperty("log4j.appender.INVTRACELOG","org.apache.log4j.RollingFileAppender");
						logProperties.setProperty("log4j.appender.INVTRACELOG.File",fullLogPath);
						logProperties.setProperty("log4j.appender.INVTRACELOG.MaxFileSize",logMaxFileSize);
						logProperties.setProperty("log4j.appender.INVTRACELOG.MaxBackupIndex",logMaxBackupIndex);
						logProperties.setProperty("log4j.appender.INVTRACELOG.layout","org.apache.log4j.PatternLayout");
						logProperties.setProperty("log4j.appender.INVTRACELOG.layout.ConversionPattern", INVALIDATION_TRACELOG_PATTERN);
						logProperties.setProperty("log4j.logger."+ invLoggerName, logLevelString + ",INVTRACELOG");
						logProperties.setProperty("log4j.additivity."+ invLoggerName,"false");
	
						Logger rootLogger = ContextLogger.getRootLogger();
						LoggerRepository repository = rootLogger.getLoggerRepository();
						
						/*
						 * doConfigure(Properties, LoggerRepository) is used so the
						 * existing repository configuration is not reset.
						 */
						PropertyConfigurator configurator = new PropertyConfigurator();
						configurator.doConfigure(logProperties, repository);				
					}
					
					
				} else {
					
					// Once ContextLogger reports it is initialized, this branch configures
					// nothing, even after ListenerClass clears loggingInitialized.
					if (!ContextLogger.isInitialized()) {
						
						String suffix = ".log";
						
						// EJB gives "-cma.log", a delivery agent "-da.log", and any other process
						// "-cda.log"; if detection throws, ".log" is kept.
						boolean isEJB = false;
						try { 
							isEJB = ConfigUtil.isEJB();
							if (isEJB) {
								suffix = "-cma.log";
							}
							else {
								if (isDA) {
									suffix = "-da.log";
								}
								else {
									suffix = "-cda.log";
								}
							}
						} 
						catch (Throwable t) { 
							// keep the default suffix
						}
						
						String jvmid = System.getProperty("com.garderen.jvmid");
						
						Properties logProperties = new Properties();
						
						// Root output goes to the console at WARN; the named loggers below turn
						// off additivity so they do not repeat there.
						logProperties.setProperty("log4j.rootLogger","WARN, stdout");
						logProperties.setProperty("log4j.appender.stdout","org.apache.log4j.ConsoleAppender");
						logProperties.setProperty("log4j.appender.stdout.layout","org.apache.log4j.PatternLayout");
						logProperties.setProperty("log4j.appender.stdout.layout.ConversionPattern", "[%d{ISO8601}][%p][%30.30c][%t] - %m %n");
						
						boolean jvmidPresent = (jvmid != null && jvmid.length() > 0);
						if(jvmidPresent) {		
							// With jvmid "n1", base B becomes "Bn1", then gets the suffix, for
							// example "Bn1-cda.log".
							logFileName += jvmid ;
						} 
						
						// on non-production stages log into the preview instance's log directory, if one is set
						if(!isProductionStage) {
							String previewLogDir = getLoggingDirectory();
						  
							if (previewLogDir != null) {
								// On non-production stages an instance log directory replaces the
								// base: dir, separator, "debug", then the jvmid if set.
								logFileName = previewLogDir + File.separator + "debug" + (jvmidPresent?jvmid:"");
							}
						  
						}
						
						String fullLogPath = logFileName + suffix;
						
						ContextLogger extLogger = ContextLogger.getLogger(LOGGER_NAME);
						
						// Skipped when the templating logger already has appenders, but the
						// console and page trace settings are still applied below.
						if(!isLoggerConfigured(extLogger)) {
							
							
							logProperties.setProperty("log4j.appender.XTMPLING","org.apache.log4j.RollingFileAppender");
							logProperties.setProperty("log4j.appender.XTMPLING.File",fullLogPath);
							logProperties.setProperty("log4j.appender.XTMPLING.MaxFileSize",logMaxFileSize);
							logProperties.setProperty("log4j.appender.XTMPLING.MaxBackupIndex",logMaxBackupIndex);
							logProperties.setProperty("log4j.appender.XTMPLING.layout","org.apache.log4j.PatternLayout");
							logProperties.setProperty("log4j.appender.XTMPLING.layout.ConversionPattern", "[%d{ISO8601}][%p][%30.30c][%t] - %m%n");
							 
							logProperties.setProperty("log4j.logger."+ LOGGER_NAME, logLevelString + ",XTMPLING");
								
							// These categories share the XTMPLING file and are kept out of the
							// root console.
							logProperties.setProperty("log4j.logger.com.vignette.tas", logLevelString + ",XTMPLING");
							
							logProperties.setProperty("log4j.logger.vcm",logLevelString+",XTMPLING");
							logProperties.setProperty("log4j.logger.vui",logLevelString+",XTMPLING");
							
							logProperties.setProperty("log4j.additivity."+ LOGGER_NAME,"false");
							logProperties.setProperty("log4j.additivity.com.vignette.tas","false");
							logProperties.setProperty("log4j.additivity.vcm", "false");
							logProperties.setProperty("log4j.additivity.vui", "false");
							
							// The FURL appender writes to the same file path as XTMPLING, under
							// its own appender name.
							logProperties.setProperty("log4j.appender.FURL","org.apache.log4j.RollingFileAppender");
							logProperties.setProperty("log4j.appender.FURL.File",fullLogPath);
							logProperties.setProperty("log4j.appender.FURL.MaxFileSize",logMaxFileSize);
							logProperties.setProperty("log4j.appender.FURL.MaxBackupIndex",logMaxBackupIndex);
							logProperties.setProperty("log4j.appender.FURL.layout","org.apache.log4j.PatternLayout");
							logProperties.setProperty("log4j.appender.FURL.layout.ConversionPattern", "[%d{ISO8601}][%p][%30.30c][%t] - %m%n");
							
							logProperties.setProperty("log4j.logger."+ FURL_LOGGER_NAME, logLevelString + ",FURL");
							logProperties.setProperty("log4j.additivity."+ FURL_LOGGER_NAME,"false");
							
						}
						
						
						// The page trace file exists only in processes that are neither EJB nor
						// delivery agent.
						if (!isEJB && !isDA) {

							//Initialize the page trace logger if its not done previously.
					    	
							ContextLogger ptLogger = getPageTraceLogger();
							
							if (!isLoggerConfigured(ptLogger)) {
								
								String ptSuffix = "-" + TRACELOGGER_NAME.toLowerCase() + ".log";	
								// fullLogPath is reused here: the base plus "-pgtrace.log".
								fullLogPath = logFileName + ptSuffix;
								
								String ptLoggerName = LOGGER_PREFIX + TRACELOGGER_NAME;
								
								logProperties.setProperty("log4j.appender.PGTRACELOG","org.apache.log4j.RollingFileAppender");
								logProperties.setProperty("log4j.appender.PGTRACELOG.File",fullLogPath);
								logProperties.setProperty("log4j.appender.PGTRACELOG.MaxFileSize",logMaxFileSize);
								logProperties.setProperty("log4j.appender.PGTRACELOG.MaxBackupIndex",logMaxBackupIndex);
								logProperties.setProperty("log4j.appender.PGTRACELOG.layout","org.apache.log4j.PatternLayout");
								logProperties.setProperty("log4j.appender.PGTRACELOG.layout.ConversionPattern", TRACELOG_PATTERN);
								logProperties.setProperty("log4j.logger."+ ptLoggerName, logLevelString + ",PGTRACELOG");
								logProperties.setProperty("log4j.additivity."+ ptLoggerName,"false"); 
							}
						}
						
						ContextLogger.configure(logProperties, true);
						
						if (LOG.isDebugEnabled()) {
							LOG.debug("The Log4j Logging subsystem has been initialized");
						}
					}	
				}
		
				// Reached on every branch without an exception; an exception leaves the flag false
				// so the next call tries again.
				loggingInitialized = true;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A logger counts as configured when it has at least one appender of its own; inherited
	 * appenders are not checked.
	 */
	private boolean isLoggerConfigured(ContextLogger logger) {
		if (logger.getAllAppenders().hasMoreElements()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Calls initLogging every time, which returns at once after success. A message "m" is logged
	 * as the stage prefix, "-", then "m", for example "management_-m". Any exception becomes an
	 * unchecked RuntimeException.
	 */
	public void debug(String debugStr) {
		try {
			initLogging();
			if (LOG.isDebugEnabled()) {
				LOG.debug(getCurrentStageName() + "-" + debugStr);
			}
		} catch(Exception e) {
				throw new RuntimeException(e.toString());
		}
	}
	
	public boolean isLoggingDebug() {
		return this.isLoggingDebug;
	}

	public void logString(String s) {	
		// Gated by the log.isLoggingDebug value cached in initPropertyCache, besides the logger's
		// own level.
		if(isLoggingDebug()) {
			debug(s);
		}
	}
	
	public ContextLogger getPageTraceLogger() {
		return TRACELOG;
	}

	public ContextLogger getInvalidationTraceLogger() {
		return INVALIDATION_TRACELOG;
	}
	
	/**
	 * Renders the full stack trace into a string; same output as convertExceptionToString.
	 */
	public String logExceptionStackTrace(Throwable t)	{
		StringWriter debugString = new StringWriter();
		t.printStackTrace(new PrintWriter(debugString));

		return debugString.toString();
	}
	
	public String convertExceptionToString(Throwable t)	{
		StringWriter debugString = new StringWriter();
		t.printStackTrace(new PrintWriter(debugString));

		return debugString.toString();
	}
	
	/**
	 * ResourceBundle.getBundle and getString throw MissingResourceException when the bundle or key
	 * is missing.
	 */
	public String getMessage(Locale locale, String msgCatId) {
		ResourceBundle rb = ResourceBundle.getBundle("com.garderen.ext.templating.TemplatingJavaMsgs", locale);
		return rb.getString(msgCatId);
	}
	public String getMessage(String msgCatId) {
		return getMessage(Locale.getDefault(), msgCatId);
	}
	
    /**
     * The pattern is always taken from the default-locale bundle; the locale argument only affects
     * how values are formatted, so 1200 with a German locale prints as 1.200.
     */
    public String getMessage(Locale locale, String msgCatId, Object arg0) {
		String message = getMessage(Locale.getDefault(), msgCatId);
		MessageFormat formatter = new MessageFormat(message);
		formatter.setLocale(locale);
		Object[] args = { arg0 };
		return formatter.format(args);
    }
    public String getMessage(Locale locale, String msgCatId, Object arg0, Object arg1) {
		String message = getMessage(Locale.getDefault(), msgCatId);
		MessageFormat formatter = new MessageFormat(message);
		formatter.setLocale(locale);
		Object[] args = { arg0, arg1 };
		return formatter.format(args);
    }
    public String getMessage(Locale locale, String msgCatId, Object [] args) {
		String message = getMessage(Locale.getDefault(), msgCatId);
		MessageFormat formatter = new MessageFormat(message);
		formatter.setLocale(locale);
		return formatter.format(args);
    }
    public String getMessage(String msgCatId, Object arg0) {
    	return getMessage(Locale.getDefault(), msgCatId, arg0);
    }
    public String getMessage(String msgCatId, Object arg0, Object arg1) {
    	return getMessage(Locale.getDefault(), msgCatId, arg0, arg1);
    }
    public String getMessage(String msgCatId, Object [] args) {
    	return getMessage(Locale.getDefault(), msgCatId, args);
    }
    
    /**
     * BufferedReader drops line ends and each line gets "\n", so CRLF becomes LF and a final
     * newline is always added; FileReader uses the platform default charset.
     */
    public String readFileToString(String fileName) throws IOException { 
	    StringBuffer xmlDoc = new StringBuffer();
	    BufferedReader in = new BufferedReader(new FileReader(fileName));
	    try {
	    	String s;
	    	while((s = in.readLine()) != null) {
	    		xmlDoc.append(s).append("\n");
	    	}
	    } finally {
	    	in.close();
	    }
	    return xmlDoc.toString();
    }
    
    public void writeStringToFile(String value, String fileName) throws IOException {
        // Replaces any existing file, written in the platform default charset.
        FileWriter out = new FileWriter(fileName);
        try {
            out.write(value);
        } finally {
            out.close();
        }
    }


    
	public List performDeliveryServerAction(String methodName)	{
		// Same as the array form with no arguments.
		String[] args = new String[0]; 
		return performDeliveryServerAction(methodName, args);
	}
	
	
	public List performDeliveryServerAction (String methodName, String singleArg) {
		if(LOG.isDebugEnabled()) {
			LOG.debug("Performing delivery service action: " + methodName);
		}
		String[] args = null;
		// A null single argument becomes an empty argument list instead of an array holding null.
		if (singleArg != null) {
			args = new String[1];
			args[0] = singleArg;
		} else {
			args = new String[0]; 
		} 
		return performDeliveryServerAction(methodName, args);
	}

	/**
	 * Calls each node in turn, waiting for each one, and returns the URLs of the nodes that
	 * failed; an empty list means every node reported success.
	 */
	public List performDeliveryServerAction (String methodName, Object[] args)	{
		if(LOG.isDebugEnabled()) {
			LOG.debug("Performing delivery service action: " + methodName);
		}
		boolean returnValue = true;
		List webServiceFailedInstances = new ArrayList();
		String[] clusterNodes = getNodesToNotify();
		for (int i = 0; i < clusterNodes.length; i++) {
			boolean success = performDeliveryServerActionOnSelectedNode(methodName, args, clusterNodes[i]);
			returnValue = returnValue && success;
			if (!success) {
				LOG.warn("Could not perform web service to delivery app " + clusterNodes[i]);
				webServiceFailedInstances.add(clusterNodes[i]);
			}
		}

		return webServiceFailedInstances;
		
	}
	
	/**
	 * Success only when the remote method returns exactly the string "true"; any exception is
	 * logged and counts as failure.
	 */
	public boolean performDeliveryServerActionOnSelectedNode(String methodName, Object[] args, String nodeName) {
		if(LOG.isDebugEnabled()) {
			LOG.debug("Performing delivery service action: " + methodName + " on Node " +
					  nodeName);
		}
		boolean webServiceCallSuccess = false;
		if (args == null) {
			args = new Object[0];
		}
		try {
			Call call = getCall(nodeName, methodName);
			// For updateChannelChildren, ["c1"] becomes ["c1", nodeName] so the receiver knows
			// which node URL it was reached at.
			if (UPDATE_CHANNEL_CHILDREN.equals(methodName)) {
				// append the cluster node to the arguments
				int arraySize = args.length;
				Object[] newArgs = new Object[arraySize+1];
				System.arraycopy(args, 0, newArgs, 0, args.length);
				newArgs[arraySize] = nodeName;
				args = newArgs;
			}
			
			// Must run before invoke, so the socket factory is registered before the first HTTPS
			// connection.
			setSSLConfig(nodeName);
			
			long t1 = System.currentTimeMillis();
			String ret = (String)call.invoke(args);
			long t2 = System.currentTimeMillis();
			if(LOG.isDebugEnabled()) {
				LOG.debug("Finished Performing delivery service action: " + methodName + " on Node " +nodeName+
						" with the action result: " + ret + 
						" Time taken: " +((t2-t1)/1000) + " secs");
			}
			webServiceCallSuccess = "true".equals(ret);
		} catch(Exception e)	{
			LOG.error("Could not perform web service to delivery app " + nodeName + " Reason: "+e.getMessage());
			LOG.debug("Failure details :"+convertExceptionToString(e));
		}
		return webServiceCallSuccess;	
	}
	
	/**
	 * Does anything only for HTTPS node URLs and only while the secure socket factory is not yet
	 * registered. A delivery agent reads JSSE settings from its local config space, VCM from a
	 * remote one; any other process registers nothing.
	 */
	private void setSSLConfig(String url) {
		
		if(!url.startsWith(httpsProtocol)) {
			return;
		}
		
		try {
										
			if(!CommonsSecureProtocolSocketFactory.isRegistered()) {
					
				JSSEComponent jsseComp = null;				
				
				if(ConfigUtil.isDA()) {					
					if(LOG.isDebugEnabled()) {
						LOG.debug("Retrieving the trust store info, while executing in DA");
					}	
					IConfigSpaceCS aIConfigSpace = ConfigUtil.getASComponent().getIConfigSpace();
					
					// The local JSSE root is the agent's config id followed by "/http/jsse".
					String aJSSERootForDA = new StringBuilder()
													 .append(ConfigUtil.getASComponent()
																	 	.getConfigAgent().getConfigId())
													    .append("/").append("http")					    				 	
													    .append("/").append("jsse")
													    .toString();
					
					jsseComp = new JSSEComponent(aJSSERootForDA, aIConfigSpace);
					
					configureSSLSocketFactory(jsseComp);
					
				} else if(ConfigUtil.isVCM()) {
					if(LOG.isDebugEnabled()) {
						LOG.debug("Retrieving the trust store info, while executing in VCM");
					}	
														
					Context initialContext = null;
					IConfigSpaceCS   mCfgSpace = null;
								
					String aJSSEConfigId = new StringBuilder().append(CSComponent.COMPONENT_NODE)
													.append("/").append("jsse")					    				 	
													.append("/").toString();
										    
					try {
						// The remote config space is looked up through JNDI and released in the
						// finally block.
						initialContext = ConfigUtil.getASInitialContext();
						
						mCfgSpace = 
							  (IConfigSpaceCSRemote)initialContext.lookup(IConfigSpaceCSRemote.JNDI);
					
						jsseComp = new JSSEComponent(aJSSEConfigId, mCfgSpace);
						
						configureSSLSocketFactory(jsseComp);
					
					}	finally {
						if (mCfgSpace != null)
						{
							try
							{
								mCfgSpace.remove();
							}
							catch(Exception ignore)
							{

							}
						}
					}
					
				}	
			}	
		} catch (Exception e) {
			LOG.error("Could not retrive the TrustStore information from the config space :"+convertExceptionToString(e));
			e.printStackTrace();
		}
		
	}

	public String [] getNodesToNotify()	{
		String[] cachedNodes = nodes;
		if(cachedNodes != null) {
			return cachedNodes;
		}
		String[] newNodes = null;
		List nodeList = new ArrayList();
		String commaSeparatedClusterNodes = getConfigVal(PROPERTY_CLUSTER_NODES, null);
		if (commaSeparatedClusterNodes != null) {
			StringTokenizer nodeTokenizer = new StringTokenizer(commaSeparatedClusterNodes, ",");
			// The array is sized to the token count; toArray reuses it when the list fits and
			// allocates a larger one otherwise.
			newNodes = new String[nodeTokenizer.countTokens()];
			while (nodeTokenizer.hasMoreTokens()) {
				nodeList.add(nodeTokenizer.nextToken());
			}
		}	

		String[] appInstanceNames = getAppInstanceNames();
		String appInstanceName = null;
		String appInstanceNode = null;
		for(int i = 0; i < appInstanceNames.length; i++) {
			appInstanceName = appInstanceNames[i];
			appInstanceNode = getAppInstanceNodeURI(appInstanceName);
			if (!(nodeList.contains(appInstanceNode))) {
				nodeList.add(appInstanceNode);
			} 
		}	
		if (newNodes == null) {
			newNodes = new String [nodeList.size()];
		}
		newNodes = (String [])nodeList.toArray(newNodes);
		// Concurrent callers may both rebuild; they produce the same content, and the last write
		// wins.
		nodes = newNodes;
		return newNodes;
	}

	private String getAppInstanceNodeURI(String appInstanceName) {
		String appInstance_Node = null;
		String appInstanceHostName = null;
		String appInstanceHostPort = null;
		appInstanceHostName = getAppInstanceValue(appInstanceName,"viewer.host");
		appInstanceHostPort = getAppInstanceValue(appInstanceName,"viewer.port");
		if (appInstanceHostName == null) {
			appInstanceHostName = hostName;
		}
		if (appInstanceHostPort == null) {
			appInstanceHostPort = hostPort;
		}
		String appInstanceProtocol = getAppInstanceValue(appInstanceName,"viewer.protocol");
		if (appInstanceProtocol == null) {
			appInstanceProtocol = hostProtocol;
		}
		appInstance_Node = new StringBuilder().append(appInstanceProtocol).append("://").append(appInstanceHostName)
									.append(":").append(appInstanceHostPort).append("/vgn-ext-templating").toString();
		return appInstance_Node;
	}

	/**
	 * Builds a new Axis service and call per request, aimed at the node's CacheService endpoint.
	 */
	public Call getCall(String clusterNode, String methodName) throws Exception {
		String fullURL = clusterNode + "/webservice/CacheService";
		Service service = getService();
		Call call = (Call)service.createCall();
		call.setTargetEndpointAddress(new URL(fullURL));
		call.setOperationName(new QName("http://soapinterop.org/", methodName));
		long timeOut = getConfigValLong("ws.timeout", 2 * 60 * 1000);
		// The default is 120000 ms. Values of zero or less, or 2147483 and above, leave the Axis
		// default timeout in place.
		if (timeOut > 0 && timeOut < 2147483L) { 
			int timeOutInt = (int)timeOut;
			call.setTimeout(new Integer(timeOutInt));
		}
		
		return call;
	}

	public int getInvalidationBatchSize() {
		// Default 256; a non-numeric value throws NumberFormatException to the caller.
		return Integer.parseInt(getConfigVal("default.invalidation.batch.size","256"));
	}
	
	public String getCurrentStageName() {
		return stageName;
	}

	public boolean isDefaultObjectCacheShared() {
		return defaultObjectCacheShared;
	}

	public String getPreserveAttributes() {
		return preserveAttributes;
	}
	
	public String getDefaultSiteName() {
		return defaultSiteName;
	}
	
	public long getDefaultTTL() {
		return defaultTTL;
	}

	public long getConfiguredDefaultTtl() {
		String ocClassName = ObjectCache.class.getName();
		// Reads the TTL key that matches the configured cache class; a missing objectcache.impl
		// counts as ObjectCache.
		if (ocClassName.equals(getConfigVal("objectcache.impl",ocClassName))) {
			return getConfigValLong("object.cache.cacheLifeTime",86400000); //default is one day
		} else {
			return getConfigValLong("default.object.cache.cacheLifeTime",86400000); //default is one day
		}
	}
	
	public long getDefaultMappingTTL() {
		return defaultMappingTTL;
	}

    public String getDefaultLinkFragment() {
    	return defaultLinkFragment;
    }
    
    public String getStyleSheetURI() {
    	return styleSheetURI;
    }
    
 	public boolean varyCacheByLocale() {
 		return varyCacheByLocale;
 	}

 	public Set getAllowedCacheClients() {
 		return allowedCacheClients;
 	}

 	public boolean isGenerateFullURL() {
 		return generateFullURL;
 	}

	/**
	 * Finds instances for a template: first from site format mappings, then from pages, each site
	 * counted once, stopping early when every configured instance is covered. If nothing matched
	 * and no unknown names were met, all configured instances are returned. Errors are logged and
	 * the partial set is returned.
	 */
	public HashSet getAssociatedAppInstanceNames(String templateId, int templateType)
			throws ConfigException {
				
		HashSet appInstanceNames = new HashSet();		
		boolean isAssociatedAppInsFound = false;
		
		try 
		{
			Map configConsoleAppInstanceMap = null;
			
			// Type 1 limits the candidates to the preview instances of one fixed delivery type;
			// other types use the full instance map.
			if(1 == templateType) {
				configConsoleAppInstanceMap = ConfigUtil.getASComponent().getPreviewInstances("vap70");
			} else {
				configConsoleAppInstanceMap = appInstanceMap;
			}
		
			List siteList = new ArrayList();
			SiteCTFormatMap associatedSiteCT = null;
			Page associatedPage = null;
			String appInstanceName = null;
			boolean allAppInstancesCovered = false;

			List associatedSiteCTs =
		             SiteCTFormatMap.findByTemplateIdWithSite(templateId).asList(); 

			for(Iterator its = associatedSiteCTs.iterator() ; its.hasNext() ;)
			{
				associatedSiteCT = (SiteCTFormatMap)its.next();
				if ( siteList.contains(associatedSiteCT.getSiteId()) )
					continue; 

				siteList.add(associatedSiteCT.getSiteId());				
				appInstanceName = getDefaultAppInstanceNameIfNull(associatedSiteCT.getParentSite());

				// A name the console does not know is skipped but remembered, which later stops
				// the fallback to all instances.
				if (!configConsoleAppInstanceMap.containsKey(appInstanceName))
				{
					isAssociatedAppInsFound = true;
					if(LOG.isDebugEnabled()) {
						LOG.debug( "App Instance name " + appInstanceName + 
								   " is not found in config console. So, ignoring this name.");
					}
					continue;	
				}
				
				//associated app instance is known to the config console, so use it
				appInstanceNames.add(appInstanceName);
					
				if ( appInstanceNames.size() == configConsoleAppInstanceMap.size() )
				{
					allAppInstancesCovered = true;
					break;
				}
			}
			
			if ( !allAppInstancesCovered ) 
			{
				List associatedPages = Page.findAllPagesByTemplateId(
						       templateId).asList();
				for(Iterator it = associatedPages.iterator() ; it.hasNext() ; )
				{
					associatedPage = (Page)it.next();
					Site site = ContentUtil.getSiteByChannel(associatedPage.getId());

					if ( siteList.contains(site.getId().getId()) ) continue; 

					siteList.add(site.getId().getId());
					appInstanceName = getDefaultAppInstanceNameIfNull(site);
						
					if (!configConsoleAppInstanceMap.containsKey(appInstanceName))
					{
						isAssociatedAppInsFound = true;
						if(LOG.isDebugEnabled()) {
							LOG.debug( "App Instance name " + appInstanceName + 
									   " is not found in config console. So, ignoring this name.");
						}
						continue;	
					}

					//associated app instance is known to the config console, so use it
					appInstanceNames.add(appInstanceName);
					
					if ( appInstanceNames.size() == configConsoleAppInstanceMap.size() )
					{
						allAppInstancesCovered = true;
						break;
					}
				
				}
						
				// For example, a template used by no site and no page gives every configured
				// instance name.
				if ( appInstanceNames.size() == 0 && !isAssociatedAppInsFound )
				{
					Iterator iterator = configConsoleAppInstanceMap.keySet().iterator();
					
					while ( iterator.hasNext() )
					{
						appInstanceName = (String)iterator.next();
						appInstanceNames.add(appInstanceName);
					}
				}
			}
		}
		catch(Exception e) {
			LOG.error(" Error in getting the associated application instances ", e);
		}
		

		return appInstanceNames;
	}

	/**
	 * Snapshots the node list, reloads properties, logging, the property cache and the policy in
	 * that order, then compares the lists entry by entry. Any difference in length, content or
	 * order updates the modification time. It does not rerun the stage, object cache or component
	 * listener steps, and returns false only when an exception occurs.
	 */
	public class ListenerClass
		implements ConfigSpaceLocalVarListener {
		public boolean onConfigSpaceVarChange(ConfigSpaceLocal conSpcLoc, ConfigVariable aConfigVar) {
					
			try {
				
				if(LOG.isDebugEnabled()) {
					LOG.debug("Got notified for : " + aConfigVar.getFullPath());
				}
	
				// Taken before the reload because initPropertyCache clears the cached list.
				String[] currentClusterNodes = getNodesToNotify();
				
				// It is easier to reload everything. This sounds like an overkill, but then, the 
				// code guarantees consistency.
				initProperties();
				
				//reload logging.
				loggingInitialized = false;
				// Clearing the flag lets initLogging run again, but its full-setup branch still
				// skips work once ContextLogger is initialized.
				initLogging();
		
				//reload the cached property values.
				initPropertyCache();	
				
				//recreate the policy based on the sys variable.
				initCacheProxyPolicy();
	
				// Rebuilt from the new properties, because initPropertyCache has cleared the
				// cache.
				String[] newClusterNodes = getNodesToNotify();
	
				if (currentClusterNodes.length == newClusterNodes.length) {
					for (int i = 0;i < currentClusterNodes.length; i++) {
						if (!currentClusterNodes[i].equals(newClusterNodes[i])) {
							sClusterNodesModTime = System.currentTimeMillis();
							return true;
						}
					}
				} else {
					sClusterNodesModTime = System.currentTimeMillis();
				}
	
			} catch(Exception e) {
				LOG.error(e.getMessage());
				return false;
			}
			
			return true;
		}
		
	}

	/**
	 * Lets callers detect node-list changes by comparing with a timestamp they stored earlier.
	 */
	public long getClusterNodesModTime() {		
		return sClusterNodesModTime; 
	}
	
	/**
	 * A null site, or a site without an instance name, maps to "default".
	 */
	public String getDefaultAppInstanceNameIfNull(Site site) {
		String appInstanceName = site == null? null: site.getData().getAppInstanceName();
		
		return appInstanceName == null ? "default": appInstanceName;
	}
	
	/**
	 * Null when no instance is selected, the instance is unknown, or its log directory is empty.
	 */
	private String getLoggingDirectory() throws ConfigException, IOException {

		String instanceName = getAppInstanceName();
		if (instanceName != null && instanceName.length() > 0) {
			MultiInstanceComponent previewComp = ConfigUtil.getASComponent().getPreviewInstanceComponent(instanceName);
			if (previewComp != null) {
				String logDir = previewComp.getLogDir();
				if (logDir != null && logDir.length() > 0){
					return logDir;
				}
			}
		}
		return null;	
	} 

	public String getAppInstanceName() {
		return appInstanceName;
	}
	
	public void setAppInstanceName(String appInstanceName) {
		// Writes the static field through this, changing the instance used by every caller in the
		// process.
		this.appInstanceName = appInstanceName;
	}

	public String getLinkPrinterImpl() {
		return linkPrinterImpl;
	}

	private void setLinkPrinterImpl(String linkPrinterImpl) {
		this.linkPrinterImpl = linkPrinterImpl;
	}
	public String getLinkStemBuilderImpl() {
		return linkStemBuilderImpl;		
	}

	public String getFullURL(String relativeURI, HttpServletRequest request)	
		throws ApplicationException	{
		
		String hostNameFromRequest = request.getServerName();
		String portFromRequest = String.valueOf(request.getServerPort());
		String requestProtocol = request.getScheme();
		String fullURL = requestProtocol + "://" +
							   hostNameFromRequest + ":" +
							   portFromRequest; 

		if (relativeURI != null && !(relativeURI.equals("/"))) {
			if (!(relativeURI.startsWith("/"))) {
				fullURL += "/vgn-ext-templating/";
			}
			fullURL += relativeURI;
		}
		if(LOG.isDebugEnabled()) {
			LOG.debug("Full URL built: " + fullURL);
		}
		return fullURL;
	}
	
	public boolean isNullAllowedInQuery() {
		// Defaults to false; only a case-insensitive "true" enables it.
		String nullAllowedInQuery = getConfigVal(PROPERTY_QUERY_CONTENT_IS_NULL_ALLOWED, "false");
		if (nullAllowedInQuery.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isLegacyRenderingPathway() {
		String legacyRenderingPathway = getConfigVal("legacy.rendering", "false");
		if (legacyRenderingPathway.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}

	}
	
	/**
	 * Chosen once without locking; a changed legacy.rendering takes effect only after reinitialize
	 * clears the field.
	 */
	public IRequestContextFactory getRequestContextFactory() {
		if (requestContextFactory == null) {
			if (isLegacyRenderingPathway()) {
				requestContextFactory = new LegacyRequestContextFactory();
			}
			else {
				requestContextFactory = new DefaultRequestContextFactory();
			}
		}
		return requestContextFactory;
	}
	
	/**
	 * Same fallback rules as getImplInstance, but takes the class name directly; a null name goes
	 * straight to defaultClass.
	 */
	public Object getInstanceOf(String className, Class defaultClass)
			throws ApplicationException {
		Class theClass = null;									
		Object theInst = null;		
		boolean instanceError = false;
		
		if (className != null) {
			try {
				theClass = Class.forName(className);
				 
				try {
					theInst = theClass.newInstance();
				} catch (InstantiationException instException)	{
					LOG.error("SysUtil(): invalid class: " + instException.getMessage());	
					instanceError = true;
				} catch (IllegalAccessException instException)	{
					LOG.error("SysUtil(): invalid class, illegal access: " + instException.getMessage());	
					instanceError = true;
				} catch (NoClassDefFoundError notFoundError) {
					LOG.error("SysUtil(): missing classes: " + theClass.getName() + ", " + notFoundError.getMessage());	
					instanceError = true;	
				} catch (Throwable t) {
					LOG.error("SysUtil(): general error: " + theClass.getName() + ", " + t.getMessage());	
					instanceError = true;	
				}
			} catch (ClassNotFoundException classNotFoundException) {
				LOG.error("SysUtil.getInstanceOf: class " + className + " not found");
				instanceError = true;
			} catch (NoClassDefFoundError classNotFoundException) {
				LOG.error("SysUtil.getInstanceOf: class " + className + " could not be instantiated", classNotFoundException);
				instanceError = true;
			}
		} else {
			if(LOG.isDebugEnabled()) {
				LOG.debug(" Instance can not be created for NULL ");
			}
			instanceError = true;
		}
		
		if (instanceError == true && defaultClass != null) {
			theClass = defaultClass;
			try	{
				theInst = theClass.newInstance();
			} catch (Exception ex) {
				LOG.error("SysUtil() - the default class of " + theClass.getName() + " returned an error, returning null");	
			}
		}
		return theInst;
	}	

	
	public String getDescriptionForDependency(String dep, boolean useCache) {
		/*
			we assume that the string passed is a population set
			1. if the string is an id of length GUID.ID_LENGTH, it is an id => format is GUID type indicator(4)+UUID
			2. string might be id|content_class, so we will process on substring i.e GUID.ID_LENGTH to len - 1
			3. Other entities which goes by the dependency framework may be present in population sets
			   In that case, do processing accordingly
		 */
		String description = null;
		// Anything shorter than a GUID gives "undefined".
		if (dep.length() >= GUID.ID_LENGTH) {
			String id = null;
			// format of an ID |.
			// content class is taken too in this format => cross page invalidation entry
			if (dep.length() > GUID.ID_LENGTH) {
				int index = dep.indexOf('|');
				// For a longer string, a '|' exactly at GUID.ID_LENGTH keeps the GUID prefix; a
				// '|' anywhere else, or none at all, gives the no-owner text.
				if (index == GUID.ID_LENGTH) {
					id = dep.substring(0, GUID.ID_LENGTH);
				}
				else { //invalid format of sorts and so just don't process this code
					description = "Population set with no owner.";
				}
			}
			else {
				id = dep;
			}
			
			if (id != null) {
				try {
					// The prefix of dep is parsed; in every case that reaches here it equals id.
					GUID guid = new GUID(dep.substring(0, GUID.ID_LENGTH));
					if (guid.getTypeCode().equals("RCRD")) { // we have got a GUID in the list. flow on
						ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(guid.toString());
						try {
							ManagedObject mo = null;
							// useCache picks a direct lookup by management id or the cached
							// ContentUtil lookup.
							if (!useCache) {
								mo = ManagedObject.findByContentManagementId(vcmRef);
							}
							else {
								mo = ContentUtil.getManagedObject(vcmRef);
							}
							if (mo != null) {
								description = mo.getName() + ":" + mo.getObjectType().getName();
							}
							else {
								description = "Managed object not available.";
							}
						}
						catch (Exception ex) {
							description = "error while retrieving VCM object:" + ex.getMessage();
						}
					}
					else if (guid.getTypeCode().equals("____")) {
						// A valid GUID with any other type code leaves the description null.
						description = "Invalidation rule";
					}
						// seems an id which is not VCM.  flow on => may be EJB id
				}
				catch (VgnIllegalArgumentException viae) { // not a valid id.  Flow on
					description = "Not a valid GUID!";
				}
			}
		}
		else {
			description = "undefined";
		}

		return description;
	}

	/**
	 * Clears the lazily cached values so they are computed again, then runs the full initAll.
	 * getInstance calls it under syncObject.
	 */
	void reinitialize() {

		bPropertiesInitialized = false;
		sIsProductionStage = null;
		sInvalidator = null;
		requestContextFactory = null;
		theSiteInfo = null;

		initAll();
	}
	
	/**
	 * Errors are only logged, so the factory stays unregistered and the next HTTPS call tries
	 * again.
	 */
	private void configureSSLSocketFactory(JSSEComponent jsseComp)	{
		try	{
			if(LOG.isDebugEnabled()) {
				LOG.debug("Configuring the SSL SocketFactory.");
			}
			CPSSSLConfigInfo cpsSSLConfig = new CPSSSLConfigInfo();
			cpsSSLConfig.setJsseComponent(jsseComp);
			CommonsSecureProtocolSocketFactory.registerProtocol(cpsSSLConfig);
		} catch(Exception e) {
			LOG.error("Could not configure SSLSocketFacotory: ");
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a new client configuration each time: one session handler shared by the request and
	 * response chains, an HTTP sender as pivot, and the same transport registered for both http
	 * and https.
	 */
	private static Service getService()	{
				
		SimpleProvider clientConfig =
			new SimpleProvider();

		// Create a session handler and a message chain.
		Handler sessionHandler = new SimpleSessionHandler();
		SimpleChain reqHandler = new SimpleChain();
		SimpleChain respHandler = new SimpleChain();
		reqHandler.addHandler(sessionHandler);
		respHandler.addHandler(sessionHandler);

		// Create pivot handler and transport chain.
		Handler pivot = new CommonsHTTPSender();
		Handler transport =
			new SimpleTargetedChain(reqHandler, pivot, respHandler);

		// Set the transport chain.
		clientConfig.deployTransport("http", transport);
		clientConfig.deployTransport(httpsProtocol, transport);

		Service service = new Service (clientConfig);

		if(LOG.isDebugEnabled()) {
			LOG.debug("Succesfully created Service Object.");
		}
		return service;
	}

	public boolean hasDataSource() {
		try {	
			// Boolean(String) is true only for a case-insensitive "true", so a null or missing
			// value gives false.
			return new Boolean(getAppInstanceValue(getAppInstanceName(),"default.hasDataSource")).booleanValue();
		} catch (Exception e) {				
			return new Boolean("false").booleanValue();
		}
	}

	public String getDataSourceJndiName() {		
		// Per-instance JNDI name, falling back to the global property for the default instance.
		return getAppInstanceValue(getAppInstanceName(),"default.dataSource.jndiName");
	}

	public boolean isDSM() {
		// True when the current delivery type is "jsp", which is also the value used when none is
		// configured.
		return "jsp".equals(getDeliveryType());
	}
	
	/**
	 * Tokens are split on spaces and commas, and tokens over 20 characters are cut with a warning;
	 * "default" is removed, the rest sorted, then "default" put first. "b,a default  c" gives
	 * [default, a, b, c]. Duplicates stay, and only the first "default" is removed.
	 */
	public List<String> getRegisteredFormats() throws ApplicationException {
		String formatsString = getConfigVal("formats.registered.formats", null);
		List<String> formatsList = new ArrayList<String>();
		// format could be space or comma delimited.
		if (formatsString != null) { 
			StringTokenizer tokenizer = new StringTokenizer(formatsString, " ,");
			while(tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();

				if (token.length() > 20) {
					LOG.warn(token + " " + getMessage(Locale.getDefault(), "76"));
					// truncate it
					token = token.substring(0, 20); 
				}
				formatsList.add(token.trim());
			}
		}
		// format = default is reserved. 
		if (formatsList.contains("default")) {
			formatsList.remove("default");
		}
		Collections.sort(formatsList);
		formatsList.add(0, "default");
		return formatsList;
	}
	
	public boolean isWebApi(HttpServletRequest request) {
		// Any non-null value of the Web API request attribute marks the request.
		return (request.getAttribute("vgn-webapi-request") != null);
	}

	public String getFragmentDebugParameter() {
		// Null unless fragment.cache.debug.parameter is set.
		return fragmentDebugParameter;
	}
	
}
