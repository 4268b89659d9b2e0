package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.server.logic.segment.ISegmentEvaluator;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.ext.templating.cache.ICacheProxyPolicy;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.SiteInfo;
import com.garderen.hpd.api.Invalidator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.client.Call;

/**
 * ********************************************************************************************* This class is a main location
 * for various application-wide constants and properties, as well as a location for shared methods.
 *
 * The SysUtilImpl class is where most of the functionality resides. SysUtil is the primary proxy interface to that functionality.
 *
 * ********************************************************************************************
 */
public class SysUtil {

  /* Description: property naming the request context factory implementation class. */
  public static final String PROPERTY_REQUEST_CONTEXT_FACTORY_IMPL = "request.context.factory.impl";

  /* Description: working directory. */
  public static final String PROPERTY_WORKING_DIR = "templating.workingDir";

  /* Description: Default working directory. */
  private final static String DEFAULT_WORKING_DIR = "c:/dev/pageContent";

  /* Description: filename for the debug file. */
  public final static String PROPERTY_DEBUG_FILE_NAME = "log.debugLogFilename";

  /* Description: property used to determine if logging is on for debugging. */
  public static final String PROPERTY_LOGGING_DEBUG = "log.isLoggingDebug";

  /*
   * Description: property used to set the maximum size of the logging file.
   */
  public static final String PROPERTY_LOG_MAX_FILE_SIZE = "log.MaxFileSize";

  /*
   * Description: property used to set the maximum backup index for the
   * logging file.
   */
  public static final String PROPERTY_LOG_MAX_BACKUP_INDEX = "log.MaxBackupIndex";

  /* Description: property used to set the protocol used for recaching. */
  public static final String PROPERTY_HOST_PROTOCOL = "viewer.protocol";

  /* Description: Default protocol if the above property does not exist. */
  public final static String DEFAULT_HOST_PROTOCOL = "http";

  /* Description: property used to set the hostname used for recaching. */
  public static final String PROPERTY_HOST_NAME = "viewer.host";

  /* Description: Default hostname if the above property does not exist. */
  public final static String DEFAULT_HOST_NAME = "localhost";

  /* Description: property used to set the port used for recaching. */
  public static final String PROPERTY_HOST_PORT = "viewer.port";

  /* Description: Default port if the above property does not exist. */
  public final static String DEFAULT_HOST_PORT = "7021";

  /* Description: property used to set the app context used for recaching. */
  public static final String PROPERTY_HOST_CONTEXT = "viewer.context";

  /* Description: Default app context if the above property does not exist. */
  public final static String DEFAULT_HOST_CONTEXT = "/vgn-ext-templating";

  /* Description: Default sites context. */
  public final static String DEFAULT_HOST_CONTEXT_SITES = "sites";

  /* Description: property used to set the VAP app context used for recaching.
   */
  public static final String PROPERTY_VAP_CONTEXT = "vap.portal.context";

  /* Description: Default VAP app context if the above property does not exist.
   */
  public final static String DEFAULT_VAP_CONTEXT = "/portal";

  /* Description: property prefix used for template properties. */
  public static final String TEMPLATE_PROPERTY_PREFIX = "template.";

  /*
   * Description: property used to identify the implementation class to use for
   * ContentProfile.
   */
  public static final String PROPERTY_PROFILE_IMPL = "profile.impl";

  /*
   * Description: property used to identify the implementation class to use for
   * IObjectCache.
   */
  public static final String PROPERTY_OBJECT_CACHE_IMPL = "objectcache.impl";

  /*
   * Description: chooser resolve property used to identify the implementation
   * class to use for IChooserResolver.
   */
  public static final String PROPERTY_CHOOSER_RESOLVER = "chooser.resolver.impl";

  /*
   * Description: link builder property used to identify the implementation
   * class to use for ILinkBuilder.
   */
  public static final String PROPERTY_LINK_BUILDER = "link.builder.impl";

  /*
   * Description: property selecting the link printer compatibility mode
   */
  public static final String PROPERTY_LINK_PRINTER_COMPATABILITY_MODE = "link.printer.compatibility.mode";
  /**
   * This is the mode value compared against link.printer.compatibility.mode.
   */
  public static final String LINK_PRINTER_COMPATABILITY_MODE_7x = "7x";

  /* Description: property naming the dependency tracker implementation class. */
  public static final String PROPERTY_DEPENDENCY_TRACKER = "dependency.tracker.impl";

  /*
   * Description: used to identify the implementation class that performs site
   * discovery for multi-site hosts
   */
  public static final String PROPERTY_SITE_INFO_IMPL = "site.info.impl";

  /* Description: property holding the current site for site info. */
  public static final String PROPERTY_SITE_INFO_CURRENT_SITE = "site.info.currentSite";

  /*
   * Description: used to specify the full classname of an
   * alternate transformerfactory implementation
   */
  public static final String PROPERTY_OVERRIDE_TRANSFORMERFACTORY_IMPL_FOR_SUNONE82 = "transformerfactory.impl.override";

  /*
   * Description: property naming the default project resolver implementation.
   */
  public static final String PROPERTY_PROJECT_RESOLVER = "ice.content.default.project.impl";

  /*
   * Description: can be used to override an invalidation batch size, other than 
   * DEFAULT_INVALIDATION_BATCH_SIZE
   */
  public static final String PROPERTY_DEFAULT_INVALIDATION_BATCH_SIZE = "default.invalidation.batch.size";

  /* Description: property naming the cache proxy error policy implementation class. */
  public static final String PROPERTY_CACHE_PROXY_ERROR_POLICY = "cacheproxy.errorpolicy.impl";

  /*
   * Description: used to identify the implementation class to use for Locale
   * cache variation logic
   */
  public static final String PROPERTY_LOCALE_CACHE_VARIATION = "cache.locale.variation";

  /*
   * Description: Holds the full path and the classname of the implementation
   * class.
   */
  public static final String PROPERTY_REQUEST_CONTEXT_MODIFER = "request.context.modifier";

  /* Description: property used to set the link builder uri fragment. */
  public static final String PROPERTY_LINK_URI_FRAGMENT = "link.builder.uri.fragment";

  /* Description: property listing the attributes the link builder preserves. */
  public static final String PROPERTY_PRESERVE_ATTRIBUTES = "link.builder.preserve.attributes";

  /* Description: property used to set the default components path. */
  public static final String PROPERTY_COMPONENTS_PATH = "components.defaultpath";

  /* Description: property prefix for the query builder choosers. */
  public static final String PROPERTY_CHOOSER_PREFIX = "querybuilder.choosers";

  /* Description: property prefix for the query builder translator. */
  public static final String PROPERTY_TRANSLATOR_PREFIX = "querybuilder.translator";

  /*
   * Description: property used to set the period for default populations that
   * don't have a cache life time configured
   */
  public static final String PROPERTY_DEFAULT_OBJECT_CACHE_PERIOD = "default.object.cache.cachePeriod";

  /*
   * Description: property used to set whether the default object cache is shared
   */
  public static final String PROPERTY_DEFAULT_OBJECT_CACHE_SHARED = "default.object.cache.shared";

  /* Description: property used for the default object cache implementation. */
  public static final String PROPERTY_OBJECT_CACHE_SHARED = "object.cache.shared";

  /* Description: Default boolean if the above property does not exist. */
  public final static boolean DEFAULT_OBJECT_CACHE_SHARED = false;

  /* Description: property used to set the uri of the css stylesheet. */
  public final static String PROPERTY_STYLESHEET_URI = "templating.stylesheet.uri";

  /* Description: Default object cache period. */
  public final static long DEFAULT_OBJECT_CACHE_PERIOD = 2 * 60 * 1000; // 2
  // minutes

  /*
   * Description: property used to set the default object cache life time
   */
  public static final String PROPERTY_DEFAULT_OBJECT_CACHE_TTL = "default.object.cache.cacheLifeTime";

  /* Description: Default object cache life time. */
  public final static long DEFAULT_OBJECT_CACHE_TTL = 24 * 60 * (60 * 1000); // 24
  // hours

  /* Description: property used for the default object cache implementation. */
  public static final String PROPERTY_OBJECT_CACHE_TTL = "object.cache.cacheLifeTime";

  /* Description: Default object cache life time. */
  public final static long OBJECT_CACHE_TTL = 24 * 60 * (60 * 1000); // 24
  // hours

  /*
   * Description: property used to set the default mapping cache life time
   */
  public static final String PROPERTY_DEFAULT_MAPPING_CACHE_LIFETIME = "default.mapping.cacheLifeTime";

  /* Description: Default mapping cache life time. */
  public final static long DEFAULT_MAPPING_CACHE_LIFETIME = 10 * 60 * (1000); // 10
  // minutes

  /*
   * Description: property used to set the default xsl cache life time
   */
  public static final String PROPERTY_DEFAULT_XSL_CACHE_LIFETIME = "default.xsl.cacheLifeTime";

  /* Description: Default xsl cache life time. */
  public final static long DEFAULT_XSL_CACHE_LIFETIME = 10 * 60 * (1000); // 10
  // minutes

  /*
   * Description: property used to determine how old an object in the file system
   * cache can be and still be adopted.
   */
  public static final String PROPERTY_FS_OBJECT_CACHE_OLDEST_ADOPTABLE = "fs.object.cache.oldest.adoptable";

  /*
   * Description: provides a default if the above property does not exist. 60
   * minutes
   */
  public final static long FS_OBJECT_CACHE_OLDEST_ADOPTABLE = 1 * 60 * (60 * 1000);

  /* Description: Default Time to live for query component cache in milliseconds . */
  public static final String PROPERTY_QUERY_COMPONENT_CACHE_TTL = "query.component.cache.cacheLifeTime";
  /**
   * 5 * 60 * 1000L is 300000 ms. The L suffix keeps the product in long arithmetic.
   */
  public final static long QUERY_OBJECT_CACHE_TTL = 5 * 60 * (1000L); // 5 minutes.

  /* Description: Default Time to live for channel navigation component cache in milliseconds . */
  public static final String PROPERTY_CHANNELNAV_COMPONENT_CACHE_TTL = "default.channelnav.component.cache.cacheLifeTime";
  /**
   * 300000 ms, the same five minutes as the query component cache.
   */
  public final static long DEFAULT_CHANNELNAV_OBJECT_CACHE_TTL = 5 * 60 * (1000L); // 5 minutes.


  /* Description: Relative path of the cache web service */
  public final static String CACHE_WS_RELATIVE_URL = "/webservice/CacheService";

  /* Description: Target Name Space for the clusterNode web services */
  public final static String QNAME_START = "http://soapinterop.org/";

  /*
   * Description: Indicates the delivery type. A value can be "vap45", "vap70" or "jsp"
   */
  public final static String DELIVERY_TYPE = "delivery.type";

  /*
   * Description: specifies VAP delivery
   */
  public final static String VAP45_DELIVERY_TYPE = "vap45";

  /*
   * Description: specifies JSP delivery
   */
  public final static String JSP_DELIVERY_TYPE = "jsp";

  /*
   * Description: specifies VAP delivery
   */
  public final static String VAP70_DELIVERY_TYPE = "vap70";

  /*
   * Description: Default delvery type if the above property doesnot exist
   */
  public final static String DEFAULT_DELIVERY_TYPE = "jsp";

  /** Description: property used to determine whether to redirect to the VAP layout on render. */
  public final static String PROPERTY_RENDER_VAP_LAYOUT_REDIRECT = "render.vap.layout.redirect";

  /*
   * Description: default uri of the css stylesheet.
   */
  public final static String DEFAULT_STYLESHEET_URI_DELIVERY = "/vgn-ext-templating/styles/vgn-ext-templating-delivery.css";

  /*
   * Description: to check if the cache clearing from client address is allowed or not.
   */
  public static final String PROPERTY_ALLOWED_CACHE_CLIENT_ADDRESSES = "cache.allowed.client.addresses";

  /*
   * Description: when validating default string properties use this constant for a return value of true,
   */
  public static final String DEFAULT_PROPERTY_TRUE = "true";

  /*
   * Description: when validating default string properties use this constant for a return value of false,
   */
  public static final String DEFAULT_PROPERTY_FALSE = "false";

  /** Description: property holding the viewer display name. */
  public static final String DISPLAY_NAME = "viewer.displayname";

  /*
   * Description: property used to set the timeout of the webservice calls
   */
  public static final String PROPERTY_WS_TIMEOUT_VAL = "ws.timeout";

  /**
   * 2 * 60 * 1000L is 120000 ms, used when ws.timeout is not configured.
   */
  public final static long DEFAULT_WS_TIMEOUT_VAL = 2 * 60 * 1000L;

  /*
   * Description: property holding the portal site dns name
   */
  public static final String PORTAL_SITE_DNS_NAME = "com.garderen.ext.templating.portal.site.dns.name";

  /*
   * Description: site info implementation
   */
  public final static String SITE_INFO_IMPL = "com.garderen.ext.templating.link.ExtendedSiteInfo";

  /*
   * Description: Http url prefix
   */
  public final static String HTTP_URL_PREFIX = "http://";

  /*
   * Description: Https url prefix
   */
  public final static String HTTPS_URL_PREFIX = "https://";

  /* Description: property listing the registered formats. */
  public final static String PROPERTY_REGISTERED_FORMATS = "formats.registered.formats";

  /* Description: property used to determine whether a data source is available. */
  public final static String PROPERTY_HAS_DATASOURCE = "default.hasDataSource";

  /* Description: property holding the JNDI name of the data source. */
  public final static String PROPERTY_DATASOURCE_JNDINAME = "default.dataSource.jndiName";
  /*
   * Description: property selecting the system date compatibility mode
   */
  public static final String PROPERTY_SYSTEM_DATE_COMPATABILITY_MODE = "system.date.compatibility.mode";
  /**
   * This is the mode value compared against system.date.compatibility.mode.
   */
  public static final String SYSTEM_DATE_COMPATABILITY_MODE = "datetime";

  /* Description: render properties. */
  public static final String PROPERTY_RENDER_LINK_PRINTER = "render.link.printer";
  /**
   * The render.* keys that follow configure rendition output and its listener lists.
   */
  public static final String PROPERTY_RENDER_LOCALES = "render.locales";
  public static final String PROPERTY_RENDER_DEFAULT_CHANNEL_FILE_NAME = "render.default.channel.file.name";
  public static final String PROPERTY_RENDER_DEFAULT_CHANNEL_FILE_EXT = "render.default.channel.file.extension";
  public static final String PROPERTY_RENDER_NAME_ATTRIBUTE = "render.name.attribute";
  public static final String PROPERTY_RENDER_SITES = "render.renditionable.sites";
  public static final String PROPERTY_RENDER_FILE_CREATE_LISTENERS = "render.file.create.listeners";
  public static final String PROPERTY_RENDER_FILE_DELETE_LISTENERS = "render.file.delete.listeners";
  public static final String PROPERTY_RENDER_BEGIN_LISTENERS = "render.begin.listeners";
  public static final String PROPERTY_RENDER_END_LISTENERS = "render.end.listeners";
  public static final String PROPERTY_RENDER_ERROR_LISTENERS = "render.error.listeners";
  public static final String PROPERTY_RENDER_KEEP_OLD_RENDITIONS = "render.keep.old.renditions";
  public static final String PROPERTY_RENDER_GENERATE_ERROR_LOG = "render.generate.error.log";
  public static final String PROPERTY_RENDER_ALLOW_VIEW_EXCEPTIONS = "render.allowviewexceptions";

  /* Description: system property names. */
  public static final String PROPERTY_JVMID = "com.garderen.jvmid";
  /**
   * getCurrentContext reads this system property under the same literal key.
   */
  public static final String APP_INSTANCE_NAME = "com.garderen.appinstancename";
  /**
   * This is the name of a system property, not a configuration key.
   */
  public static final String PROPERTY_EMBEDDED_PREVIEW_SERVER = "VgnPreviewServer";

  /* Description: cache clearing on unpublish. */
  public static final String PROPERTY_CACHE_CLEAR_UNPUBLISH_SLEEP_TIME = "cache.clear.unpublish.sleep.time";
  /**
   * This is the default for cache.clear.unpublish.sleep.time.
   */
  public static final int DEFAULT_VALUE_CLEAR_CACHE_UNPUBLISH_TIMEOUT = 5;
  /**
   * This is the default for cache.clear.unpublish.retries.number.
   */
  public static final int DEFAULT_VALUE_CLEAR_CACHE_NUMBER_OF_RETRIES = 5;
  /**
   * This key pairs with DEFAULT_VALUE_CLEAR_CACHE_NUMBER_OF_RETRIES above.
   */
  public static final String PROPERTY_CACHE_CLEAR_UNPUBLISH_NUMBER_OF_RETRIES = "cache.clear.unpublish.retries.number";

  /* Description: maximum number of channel associations. */
  public static final String PROPERTY_CHAN_CI_ASSOC_SIZE = "page.assoc.chan.maxentries";
  /**
   * The default is held as a string, in the same form as the configuration value it stands in for.
   */
  public static final String DEFAULT_EXT_TEMPLATING_CHANNEL_CI_ASSOC_SIZE = "500"; //storing 500 assocations by default

  /* Description: default invalidation batch size. */
  public static final String DEFAULT_INVALIDATION_BATCH_SIZE = "256";

  /* Description: queue entity lifespan period*/
  public static final String PROPERTY_QUEUE_INACTIVE_PERIOD="queue.inactive.period";
  
  /* Description: queue lookup wait time*/
  public static final String PROPERTY_QUEUE_LOOKUP_WAIT_TIME="queue.lookup.waittime";
  
  /* Description: number of rows to be processed from the queue table*/
  public static final String PROPERTY_QUEUE_BATCH_SIZE="queue.batch.size";
  
  /* Description: task execution polling interval*/
  public static final String PROPERTY_TASK_STATUS_POLLING_INTERVAL="task.status.polling.interval";
  
  /* Description: queue init wait time*/
  public static final String PROPERTY_WAIT_TIME_FOR_QUEUE_INITIALIZATION="queue.init.waittime";
  
  /* Description: maximum wait time for task execution*/
  public static final String PROPERTY_MAX_WAIT_TIME_FOR_TASK_EXECUTION="max.waittime.task.execution";
  
  /* Description: maximum wait time for expiry of fragment cache*/
  public static final String PROPERTY_MAX_FRAGMENT_CACHE_EXPIRY_WAIT_TIME="max.fragment.cache.expiry.waittime";

  /* Description: fragment cache expiry polling interval*/
  public static final String PROPERTY_FRAGMENT_CACHE_EXPIRY_POLL_INTERVAL="fragment.cache.expiry.poll.interval";
  
  /* Description: maximum wait time for queue data processing*/
  public static final String PROPERTY_MAX_WAIT_TIME_FOR_QUEUE_DATA_PROCESSING="max.waittime.queue.data.processing";
  
  /* Description: fragment debug parameter*/
  public static final String PROPERTY_FRAGMENT_DEBUG_PARAMETER="fragment.cache.debug.parameter";
  
  
  /** Description: This property will decide how many old folders will remain after the newCache is complete.  */
  public static final String PROPERTY_CACHE_PURGE_DIRECTORIES_MAXCOUNT = "default.purge.directories.maxCount";

  /** Description: Default maximum count of old folders. */
  public static final int    DEFAULT_CACHE_PURGE_DIRECTORIES_MAXCOUNT = 5;

  /** Description: Time definition after which old folders can be purged.  */
  public static final String PROPERTY_CACHE_PURGE_DIRECTORIES_MAXTIME  = "default.purge.directories.maxTime";

  /** Description: Default time after which old folders can be purged. */
  public static final long   DEFAULT_CACHE_PURGE_DIRECTORIES_MAXTIME  = 120000;

  /** Description: property used to determine whether expired files are purged. */
  public static final String PROPERTY_CACHE_PURGE_EXPIREDFILES = "default.object.cache.purge.expiredfiles";

  /* Description:purge every 3 minutes */
  public static final String PROPERTY_CACHE_PURGE_FILES_INTERVAL  = "default.purge.files.interval"; 
  /**
   * 3 * 60 * 1000 is 180000 ms. It is computed in int arithmetic and then widened to long.
   */
  public static final long DEFAULT_CACHE_PURGE_FILES_INTERVAL  = 3 * 60 * 1000; //3 mins
  
  /** Description: name of the default format */
  public static final String DEFAULT_FORMAT_NAME="default";
  
  /** Description:Check if logging should be disabled */
  public static final String PROPERTY_LOGGING_DISABLE = "log.disable";
  
  /** (dynamich dependency management) Property name */
  public final static String PROPERTY_DYN_DEP_MGMT = "dynamicDependencyMgmt";
  
  /** Property name to enable the templating embedded workflow to start on populaton change event or not. */
  public final static String ENABLE_CONTAINER_WORKFLOW = "workflow.start.on.component.change";
  
  /** 
   * property name
   * xslt caching is enabled or not. disabled if false.
   * */
  public final static String CACHE_XSL = "cache.xslt.urls";
  
  /** property name
   * to determine whether to generate full path while generating any URLs
   */
  public final static String GENERATE_FULL_URL = "templating.url.generateFull";

  /** property name to get default format alias*/
  public final static String PROPERTY_DEFAULT_FORMAT_ALIAS = "templating.default.format.alias";

  /**
   * Only getDescriptionForDependency and getCurrentContext log through this logger. The other
   * methods delegate to the implementation.
   */
  private static ContextLogger LOG = LoggingManager.getContextLogger(SysUtil.class);

  /**
   * This value is captured once when the class is initialised. Changing the JVM default locale
   * afterwards does not affect messages built with it.
   */
  private final static Locale defaultLocale = Locale.getDefault();
  /** Character encoding */
  private static final String UTF8 = "UTF-8";  

  /*
   * Description: default pattern for the page renderer log output
   */
  public static final String DEFAULT_LOG_PATTERN = "[%d{ISO8601}][%p][%c][%t] - %m%n";

    /**
   * Description: logger name for framework-specific log output
   */
  public static final String LOGGER_NAME = "com.garderen.ext.templating";
  
  /**
   * Description: logger name prefix for framework-specific trace log output
   */
  public static final String LOGGER_PREFIX = "com.garderen.ext.templating.";

  /*
   * Description: Component RunTime's trace logger name
   */
  public static String TRACELOGGER_NAME = "PGTRACE";

  /*
   * Description: default pattern for the component renderer trace logger
   */
  public static final String TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";

  /*
   * Description: invalidation trace logger name
   */
  public static String INVALIDATION_LOGGER_NAME = "INVTRACE";

  /*
   * Description: default pattern for the invalidation tracing logger
   */
  public static final String INVALIDATION_TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";

  /*
   * Description: default max file size for the logging file
   */
  public static final String DEFAULT_LOG_MAX_FILE_SIZE = "10000KB";

  /*
   * Description: default max backup index for the logging file
   */
  public static final String DEFAULT_LOG_MAX_BACKUP_INDEX = "10";

  /*
   * Custom Dev mode setting.
   */
  private static boolean inDevMode;
  
  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get the
   * SysUtilImpl instance that is used as a singleton for all of the operations.
   *
   * @return instance - the singleton instance of the SysUtilImpl class.
   * --------------------------------------------------------------------------------------------------------------
   */
  private static SysUtilImpl getImplInstance() {
    // Every static accessor in this class goes through this singleton. None of them holds state of
    // its own, apart from inDevMode.
    return SysUtilImpl.getInstance();
  } // private static SysUtilImpl getImplInstance()

  /**
   * Get Method used to get the indevmode setting.
   *
   * @return boolean
   */
  public static boolean isInDevMode() {
    // inDevMode is a plain static field held in this class, not in SysUtilImpl, so it is shared by
    // the whole class loader.
    return inDevMode;
  } // public boolean isInDevMode()

  /**
   * Set Method used to set the indevmode setting.
   *
   * @param inDevMode
   */
  public static void setIsInDevMode(boolean inDevMode) {
    // This assigns the static field through the class name because the parameter shadows it.
    SysUtil.inDevMode = inDevMode;
  } // public void setIsInDevMode(boolean inDevMode)

	/** Description: Get the queue entity inactive period */
	public static long getQueueInactivePeriod() {
		return getImplInstance().getQueueInactivePeriod();
	}

	/** Description: Get the masximum number of rows to be fetched from the queue table*/
	public static long getQueueBatchSize() {
		return getImplInstance().getQueueBatchSize();
	}

	/** Description: Get the queue lookup wait time */
	public static long getQueueLookupWaitTime() {
		return getImplInstance().getQueueLookupWaitTime();
	}

	/** Description: Get the task execution polling interval*/
	public static long getTaskStatusPollingInterval() {
		return getImplInstance().getTaskStatusPollingInterval();
	}
	
	/** Description: Get the wait time for finishing queue initialization */
	public static long getQueueInitWaittime() {
		return getImplInstance().getQueueInitWaittime();
	}

	/** Description: Get the maximum wait time for task execution*/
	public static long getMaxWaittimeForTaskExecution() {
		return getImplInstance().getMaxWaittimeForTaskExecution();
	}
	
	/** Description: Get the maximum wait time for fragment cache expiry */
	public static long getMaxFragmentCacheExpiryWaittime() {
		return getImplInstance().getMaxFragmentCacheExpiryWaittime();
	}
	
	/** Description: Get the max wait time for queue data processing*/
	public static long getMaxWaittimeForQueueDataProcessing() {
		return getImplInstance().getMaxWaittimeForQueueDataProcessing();
	}

	/** Description: Get the fragment cache expiry polling interval*/
	public static long getFragmentCacheExpiryPollInterval() {
		return getImplInstance().getFragmentCacheExpiryPollInterval();
	}
 
  /**
   * Description: Get the application instance map.
   *
   * @return Map
   */
 
  public static Map getAppInstanceMap() {
    return getImplInstance().getAppInstanceMap();
  }

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get the
   * LinkPrinter Instance that is used as the class for rendering links.
   *
   * @param defaultAppInstance - AppInstance from which Printer details has to be got.
   *
   * @return instance - the LinkPrinter instance to be used for rendering links.
   * @throws ApplicationException
   * --------------------------------------------------------------------------------------------------------------
   */
  public static LinkPrinter getCurrentAppInstanceLinkPrinterImpl(String defaultAppInstance) throws ApplicationException {
    return getImplInstance().getCurrentAppInstanceLinkPrinterImpl(defaultAppInstance);
  } // public LinkPrinter getCurrentAppInstanceLinkPrinterImpl(String
  // defaultAppInstance) throws ApplicationException

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get the
   * LinkPrinter Instance that is used as the class for rendering a specific type of link.
   *
   * @param defaultAppInstance - default AppInstance from which Printer details has to be got.
   * @param linkSchemaType - link schema type.
   *
   * @return instance - the LinkPrinter instance to be used for rendering links.
   * @throws ApplicationException
   * --------------------------------------------------------------------------------------------------------------
   */
  public static LinkPrinter getCurrentAppInstanceLinkPrinterImpl(String defaultAppInstance, String linkSchemaType) throws ApplicationException {
    return getImplInstance().getCurrentAppInstanceLinkPrinterImpl(defaultAppInstance, linkSchemaType);
  } // public LinkPrinter getCurrentAppInstanceLinkPrinterImpl(String
  // defaultAppInstance, String linkSchemaType) throws ApplicationException

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get the
   * work directory as per the configuration file.
   *
   * @return entry - a String containing the entire path of the working directory.
   * @throws ApplicationException
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getWorkingDir() throws ApplicationException {
    // If templating.workingDir is not set, the working directory falls back to
    // DEFAULT_WORKING_DIR.
    return getImplInstance().getConfigVal(PROPERTY_WORKING_DIR, DEFAULT_WORKING_DIR);
  } // public String getWorkingDir()

  /**
   * Description: Checks if HPD is available on the system.
   *
   * @return true if HPD is installed
   */
  public static boolean isHPDInstalled(RequestContext rc) throws ApplicationException {
    return getImplInstance().isHPDInstalled(rc);
  } // public boolean isHPDInstalled() throws ApplicationException

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get the
   * boolean value of dynamic dependency management.
   *
   * @return boolean - the dynamic depenendcy management flag value.
   * --------------------------------------------------------------------------------------------------------------
   */
  public static boolean isDynamicDepMgmt() {
    return getImplInstance().isDynamicDepMgmt();
  } // public boolean isDynamicDepMgmt()

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return Invalidator  --------------------------------------------------------------------------------------------------------------
   */
  public static Invalidator getInvalidator() {
    return getImplInstance().getInvalidator();
  }

  /**
   * Description: Get the VAP portal context
   *
   * @return String -
   */
  public static String getVAPPortalContext() throws ApplicationException {
    return getImplInstance().getVAPPortalContext();
  } // public String getVAPPortalContext()

  /**
   * Description: Get the Viewer's WebContext for the request context
   *
   * @param rc
   * @return String -
   */
  public static String getViewerContext(RequestContext rc) {
    return getImplInstance().getViewerContext(rc);
  } // public String getViewerContext()

  /**
   * Description: method used to abstract the retrieval of all configuration values.
   *
   * @param toGet String of the key property to retrieve
   * @return String - the configuration value.
   */
  public static String getConfigVal(String toGet, String defaultVal) {
    return getImplInstance().getConfigVal(toGet, defaultVal);
  } // public String getConfigVal()

  /**
   * Description: method used to abstract the retrieval of all configuration values. Use this when defaults are either not needed, or the default
   * was set during the initialization step.
   *
   * @param toGet String of the key property to retrieve
   *
   * @return String - the configuration value.
   */
  public static String getConfigVal(String toGet) {
    return getImplInstance().getConfigVal(toGet);
  } // public String getConfigVal()

  /**
   * Description: method used to abstract the retrieval of all configuration values.
   *
   * @param toGet String of the key property to retrieve
   * @return long - the configuration value.
   */
  public static long getConfigValLong(String toGet, long defaultVal) {
    return getImplInstance().getConfigValLong(toGet, defaultVal);
  } // public long getConfigValLong()

  /**
   * Description: This method checks whether the current appinstance belongs to VAP70 or not.
   *
   * @param appInstanceName the application instance name.
   * @return true for VAP70, false - else.
   */
  public static boolean isVAP70(String appInstanceName) {
    return getImplInstance().isVAP70(appInstanceName);
  }

  /**
   * Description: This method checks whether the portal is VAP45 or not.
   *
   * @return true for VAP45, false - else
   */
  public static boolean isVAP45() {
    return getImplInstance().isVAP45();
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return int  --------------------------------------------------------------------------------------------------------------
   */
  public static int getExtTemplatingChannelCISize() {
    return getImplInstance().getExtTemplatingChannelCISize();
  }

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static SiteInfo getSiteInfoImpl() throws ApplicationException {
    return getImplInstance().getSiteInfoImpl();
  }

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static IObjectCache getObjectCache() {
    return getImplInstance().getObjectCache();
  }

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * @return ICacheProxyPolicy implementation class  --------------------------------------------------------------------------------------------------------------
   */
  public static ICacheProxyPolicy getCacheProxyPolicyImpl() {
    return getImplInstance().getCacheProxyPolicyImpl();
  }

  /**
   * Gets an instance of an object given the property name of the default class for the object, and the default class. This is a passthrough
   * method for a method in the SysUtilImpl class.
   *
   * @param propertyName - property name to retrieve the implementation class.
   * @param defaultClass - the fully referenced class implementation.
   * @param appInstance - the application instance name.
   * @return Object - if we are successful in obtaining the instance, it will return the instance with these values set, else throw an Application
   * Exception.
   * @throws ApplicationException
   */
  public static Object getImplInstance(String propertyName, Class defaultClass, String appInstance) throws ApplicationException {
    return getImplInstance().getImplInstance(propertyName, defaultClass, appInstance);
  } // public Object getImplInstance(String propertyName, Class
  // defaultClass, String appInstance)
  // throws ApplicationException

  /**
   * Gets an instance of an object given the property name of the default class for the object, and the default class. This is a passthrough
   * method for a method in the SysUtilImpl class. Use this where having an appInstance context is not needed.
   *
   * @param propertyName - property name to retrieve the implementation class.
   * @param defaultClass - the fully referenced class implementation.
   * @return Object - if we are successful in obtaining the instance, it will return the instance with these values set, else throw an Application
   * Exception.
   * @throws ApplicationException
   */
  public static Object getImplInstance(String propertyName, Class defaultClass) throws ApplicationException {
    // Passing a null application instance asks for the implementation without any
    // application-instance context.
    return getImplInstance().getImplInstance(propertyName, defaultClass, null);
  } // public Object getImplInstance(String propertyName, Class
  // defaultClass) throws ApplicationException

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get an
   * instance of the object based on the classname presented.
   *
   * @param clonedClass - class to create an instance of.
   * @return Object - created object and returned.
   * --------------------------------------------------------------------------------------------------------------
   */
  public static Object getImplInstance(String clonedClass) {
    return getImplInstance().getImplInstance(clonedClass);
  } // public Object getImplInstance(String clonedClass)

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get an
   * ApplicationException with the default message.
   *
   * @param msgSender - object reporting the error.
   * @param result - base exception that caused the retrieval of this object.
   * @return ApplicationException - created exception for this error.
   * --------------------------------------------------------------------------------------------------------------
   */
  public static ApplicationException getApplicationException(Object msgSender, Throwable result) {
    // Message "37" of TemplatingJavaMsgs is the generic text that every fallback in this class
    // uses.
    MsgObject applicationExceptionMsg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "37");
    return ApplicationException.getOne(msgSender, applicationExceptionMsg, result);
  } // public ApplicationException getApplicationException(Object msgSender,
  // Throwable result)

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get an
   * ApplicationException based on the message number presented.
   *
   * @param msgSender - object reporting the error.
   * @param base - base exception that caused the retrieval of this object.
   * @param msgNumID - String name of the message number to display to the user.
   *
   * @return ApplicationException - created exception for this error.
   * --------------------------------------------------------------------------------------------------------------
   */
  public static ApplicationException getApplicationException(Object msgSender, Throwable base, String msgNumID) {

    // A null message number falls back to the generic message, so callers may pass null to mean
    // "no specific message".
    if (msgNumID == null) {
      return getApplicationException(msgSender, base);
    }
    MsgObject applicationExceptionMsg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", msgNumID);

    // A message number that does not resolve to a message object also falls back to the generic
    // message. No exception is raised for an unknown id.
    if (applicationExceptionMsg == null) {
      return getApplicationException(msgSender, base);
    }

    return ApplicationException.getOne(msgSender, applicationExceptionMsg, base);
  }

  /**
   * -------------------------------------------------------------------------------------------------------------- Utility Method used to
   * fully qualify a relative file name.
   *
   * @param relativeURL - the file name to convert.
   * @throws ApplicationException
   * @return String - absolute (fully qualified) path of the local file.
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getFullPath(String relativeURL) throws ApplicationException {
    return getImplInstance().getFullPath(relativeURL);
  } // public static getFullPath()

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get the
   * appInstanceNames as an array.
   *
   * @return array - the String array of names.
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String[] getAppInstanceNames() {
    return getImplInstance().getAppInstanceNames();
  }

  /**
   * Description: Retrieve the Display names
   *
   */
  public static String[] getAppInstanceDisplayNames() {
    return getImplInstance().getAppInstanceDisplayNames();
  } // public String[] getAppInstanceDisplayNames()

  /**
   * Description: From a given appInstance, return the value for a given specified attribute.
   *
   * @param appInstanceName
   * @param attribute
   * @return a String containing the value for this attribute.
   */
  public static String getAppInstanceValue(String appInstanceName, String attribute) {
    return getImplInstance().getAppInstanceValue(appInstanceName, attribute);
  } // public String getAppInstanceValue(String appInstanceName, String attribute)

  /**
   * -------------------------------------------------------------------------------------------------------------- Utility Method used to
   * fully qualify a relative link.
   *
   * @param relativeURL - the URL to convert.
   * @param appInstanceName - the application instance name.
   * @return String - absolute (fully qualified) URL of the offset.
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getFullURL(String relativeURL, String appInstanceName) throws ApplicationException {
    return getImplInstance().getFullURL(relativeURL, appInstanceName);
  } // public String getFullURL(String offset, String appInstanceName)

  /**
   * This overload also hands the current request to the implementation for building the full URL.
   */
  public static String getFullURL(String relativeURL, String appInstanceName, HttpServletRequest request) throws ApplicationException {
    return getImplInstance().getFullURL(relativeURL, appInstanceName, request);
  } // public String getFullURL(String relativeURL, String appInstanceName, HttpServletRequest request) throws ApplicationException
  
  /** Description: Resolve the host name from the configured and the requested values. */
  public static String resolveHostName(String hostNameFromConfig, String portFromConfig, String hostNameFromRequest, String portFromRequest) throws ApplicationException {
    return getImplInstance().resolveHostName(hostNameFromConfig, portFromConfig, hostNameFromRequest, portFromRequest);
  } // public static String resolveHostName(String hostNameFromConfiguration, String portFromConfiguration, String hostNameFromRequest, String portFromRequest) throws ApplicationException
  
  /** Description: Get the IP address of a host. */
  public static String getIPAddress(String url) {
    return getImplInstance().getIPAddress(url);
  } // public String getIPAddress(String url)

  /**
   * Description:
   */
  public static boolean isEmbeddedPreviewerServerRegistered() {
    return getImplInstance().isEmbeddedPreviewerServerRegistered();
  } // public boolean isEmbeddedPreviewerServerRegistered()

  /**
   * Description:
   */
  public static boolean isOnEmbeddedPreviewerServer() {
    return getImplInstance().isOnEmbeddedPreviewerServer();
  } // public boolean isOnEmbeddedPreviewerServer()

  /**
   * Description: Checks whether the request is served by a viewer server.
   */
  public static boolean isOnViewerServer(HttpServletRequest request) {
    // The short-circuit means the implementation's viewer-server check is never consulted when the
    // VgnExtTemplating resource is missing. In that case the result is always false.
    return isCPSConfigured() && getImplInstance().isOnViewerServer(request);
  } // public boolean isOnViewerServer()

  /**
   * Description:
   */
  public static String getCurrentAppInstanceFromHeader(HttpServletRequest request) throws ValidationException {
    return getImplInstance().getCurrentAppInstanceName(request);
  } // public String getCurrentAppInstanceFromHeader(HttpServletRequest request)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: method used to print a log string.
   *
   * @param debugStr String to put into the log file.
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static void debug(String debugStr) {
    getImplInstance().debug(debugStr);
  } // public void debug(String debugStr)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: method used to check if debug mode logging is enabled.
   * @return a boolean
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static boolean isLoggingDebug() {
    return getImplInstance().isLoggingDebug();
  } // public boolean isLoggingDebug() {

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: Method used to log the message if debug mode is enabled.
   *
   * @param errorMsg - message that will be logged.
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static void logString(String errorMsg) {
    // The check avoids handing the message to the implementation's debug method when debug logging
    // is off.
    if (isLoggingDebug()) {
      debug(errorMsg);
    }
  }

  /** Description: Get the page trace logger. */
  public static ContextLogger getPageTraceLogger() {
    return getImplInstance().getPageTraceLogger();
  } // public ContextLogger getPageTraceLogger()

  /** Description: Get the invalidation trace logger. */
  public static ContextLogger getInvalidationTraceLogger() {
    return getImplInstance().getInvalidationTraceLogger();
  } // public ContextLogger getInvalidationTraceLogger()

  /**
   * Description: Returns the stack trace of the Exception as a string.
   *
   * @param logThis - Exception whose stack trace to be printed.
   * @return the printed string
   */
  public static String logExceptionStackTrace(Throwable logThis) {

    StringWriter debugString = new StringWriter();

    // printStackTrace writes the full trace, including any "Caused by" chains, into the in-memory
    // writer. A null argument throws NullPointerException.
    logThis.printStackTrace(new PrintWriter(debugString));

    return debugString.toString();
  }

  /**
   * Description: converts stack trace of the Exception to String.
   *
   * @param logThis - Exception whose stack trace to be printed.
   * @return the printed string
   */
  public static String convertExceptionToString(Throwable logThis) {

    StringWriter debugString = new StringWriter();

    // This produces the same text as logExceptionStackTrace: the full printed trace, causes
    // included.
    logThis.printStackTrace(new PrintWriter(debugString));

    return debugString.toString();
  }

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in that locale
   *
   * @param Locale
   * @param Message number
   *
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(Locale pLocale, String pMsgNumber) {
    // the message of that bundle in that locale, as the message objects localize it (a missing
    // bundle or number gives the bundle and the number)
    return CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", pMsgNumber).localize(pLocale);
  } // public String getMessage(Locale pLocale, String pMsgNumber)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in default locale
   *
   * @param Message number
   *
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(String pMsgNumber) {
    // Locale.getDefault() is read on every call, so a later Locale.setDefault is honoured here.
    // encodeData is different: it uses the locale captured once when the class loaded.
    return getMessage(Locale.getDefault(), pMsgNumber);
  } // public String getMessage(String pMsgNumber)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in that locale
   *
   * @param Locale
   * @param Message number
   *
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(Locale pLocale, String pMsgNumber, Object pParams) {
    // The pattern is loaded from the bundle for pLocale, which also sets how the arguments are
    // formatted. For example, {0,number} with 1234.5 prints "1,234.5" for Locale.US and "1.234,5"
    // for Locale.GERMANY.
    String msg = getMessage(pLocale, pMsgNumber);
    MessageFormat formatter = new MessageFormat(msg);
    formatter.setLocale(pLocale);
    // The single argument only fills placeholder {0}. A caller whose argument has static type
    // Object[] binds to the array overload instead, where each element fills its own placeholder.
    Object[] m = { pParams};
    return formatter.format(m);
  } // public String getMessage(Locale pLocale, String pMsgNumber, Object pParams)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in that locale
   *
   * @param Locale
   * @param Message number
   *
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(Locale pLocale, String pMsgNumber, Object p1, Object p2) {
    // As in the single-argument form, the text comes from the bundle for pLocale, which also
    // sets argument formatting. p1 fills {0} and p2 fills {1}.
    String msg = getMessage(pLocale, pMsgNumber);
    MessageFormat formatter = new MessageFormat(msg);
    formatter.setLocale(pLocale);
    Object[] m = { p1, p2};
    return formatter.format(m);
  } // public String getMessage(Locale pLocale, String pMsgNumber, Object p1, Object p2)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in that locale
   *
   * @param Locale
   * @param Message number
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(Locale pLocale, String pMsgNumber, Object[] pParams) {
    // Each array element fills the placeholder of the same index. Placeholders beyond the array
    // length are left in the output as written, for example "{2}".
    String msg = getMessage(pLocale, pMsgNumber);
    MessageFormat formatter = new MessageFormat(msg);
    formatter.setLocale(pLocale);
    return formatter.format(pParams);
  } // public String getMessage(Locale pLocale, String pMsgNumber, Object [] pParams)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in default locale
   *
   * @param Message number
   *
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(String pMsgNumber, Object pParams) {
    return getMessage(Locale.getDefault(), pMsgNumber, pParams);
  } // public String getMessage(String pMsgNumber, Object pParams)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in default locale
   *
   * @param Message number
   *
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(String pMsgNumber, Object p1, Object p2) {
    return getMessage(Locale.getDefault(), pMsgNumber, p1, p2);
  } // public String getMessage(String pMsgNumber, Object p1, Object p2)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: gets message in default locale
   *
   * @param Message number
   *
   *
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getMessage(String pMsgNumber, Object[] pParams) {
    return getMessage(Locale.getDefault(), pMsgNumber, pParams);
  } // public String getMessage(String pMsgNumber, Object[] pParams)

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * Description: read given file and return it as String
   *
   * @param pFile
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String readFileToString(String pFile) throws IOException {
    String s;
    StringBuffer xmlDoc = new StringBuffer();
    // Line terminators are stripped and every line is re-ended with "\n". CRLF files therefore
    // come back with LF endings, and a final newline is added even when the file has none. An
    // empty file gives "". FileReader decodes with the platform default charset.
    BufferedReader in = new BufferedReader(new FileReader(pFile));
    try {
      while ((s = in.readLine()) != null) {
        xmlDoc.append(s).append("\n");
      }
    } finally {
      in.close();
    }
    return xmlDoc.toString();
  } // public String readFileToString(String pFile)

  /** Description: write the given string to the given file */
  public static void writeStringToFile(String pString, String pFile) throws IOException {
    // The file is created or truncated, not appended to, and is written in the platform default
    // charset. The writer is closed even when write fails.
    FileWriter out = new FileWriter(pFile);
    try {
      out.write(pString);
    } finally {
      out.close();
    }
  } // public void writeStringToFile(String p, String pFile)

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @param methodName  --------------------------------------------------------------------------------------------------------------
   */
  public static List performDeliveryServerAction(String methodName) {
    return getImplInstance().performDeliveryServerAction(methodName);
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @param methodName --------------------------------------------------------------------------------------------------------------
   */
  public static List performDeliveryServerAction(String methodName, String arg) {
    return getImplInstance().performDeliveryServerAction(methodName, arg);
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @param methodName --------------------------------------------------------------------------------------------------------------
   */
  public static List performDeliveryServerAction(String methodName, Object[] args) {
    return getImplInstance().performDeliveryServerAction(methodName, args);
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @param methodName --------------------------------------------------------------------------------------------------------------
   */
  public static boolean performDeliveryServerActionOnSelectedNode(String methodName, Object[] args, String nodeName) {
    return getImplInstance().performDeliveryServerActionOnSelectedNode(methodName, args, nodeName);
  }

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static String[] getNodesToNotify() {
    return getImplInstance().getNodesToNotify();
  }

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * @param url --------------------------------------------------------------------------------------------------------------
   */
  public static Call getCall(String url, String methodName) throws Exception {
    // This returns an Axis Call for the given endpoint and method name, and any failure is passed
    // on as a plain Exception.
    return getImplInstance().getCall(url, methodName);
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return invalidation batch size  --------------------------------------------------------------------------------------------------------------
   */
  public static int getInvalidationBatchSize() {
    return getImplInstance().getInvalidationBatchSize();
  }

  /**
   * --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static String getCurrentStageName() {
    return getImplInstance().getCurrentStageName();
  }

  /** Description: Checks whether the default object cache is shared. */
  public static boolean isDefaultObjectCacheShared() {
    return getImplInstance().isDefaultObjectCacheShared();
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static String getPreserveAttributes() {
    return getImplInstance().getPreserveAttributes();
  }

  /**
   * Description: Get the default Site
   *
   */
  public static String getDefaultSiteName() {
    return getImplInstance().getDefaultSiteName();
  }

  /**
   * Description: Get the default TTL
   *
   */
  public static long getDefaultTTL() {
    return getImplInstance().getDefaultTTL();
  }

  /**
   * Description: Get the configured default cache lifetime TTL
   *
   */
  public static long getConfiguredDefaultTtl() {
    return getImplInstance().getConfiguredDefaultTtl();
  }

  /**
   * Description: Get the default TTL assigned to mapping
   *
   */
  public static long getDefaultMappingTTL() {
    return getImplInstance().getDefaultMappingTTL();
  }

  /**
   *  Description: Get the Default Link Fragment property
   */
  public static String getDefaultLinkFragment() {
    return getImplInstance().getDefaultLinkFragment();
  } // public String getDefaultLinkFragment()

  /** Description: Get the stylesheet uri. */
  public static String getStyleSheetURI() {
    return getImplInstance().getStyleSheetURI();
  }

  /** Description: Checks whether the cache varies by locale. */
  public static boolean varyCacheByLocale() {
    return getImplInstance().varyCacheByLocale();
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static Set getAllowedCacheClients() {
    return getImplInstance().getAllowedCacheClients();
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static boolean isGenerateFullURL() {
    return getImplInstance().isGenerateFullURL();
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static HashSet getAssociatedAppInstanceNames(String ppId, int type) throws ConfigException {
    return getImplInstance().getAssociatedAppInstanceNames(ppId, type);
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static long getClusterNodesModTime() {
    return getImplInstance().getClusterNodesModTime();
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static String getDefaultAppInstanceNameIfNull(Site site) {
    return getImplInstance().getDefaultAppInstanceNameIfNull(site);
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @return  --------------------------------------------------------------------------------------------------------------
   */
  public static String getAppInstanceName() {
    return getImplInstance().getAppInstanceName();
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @param appInstanceName  --------------------------------------------------------------------------------------------------------------
   */
  public static void setAppInstanceName(String appInstanceName) {
    getImplInstance().setAppInstanceName(appInstanceName);
  }

  /**
   * Description:  Get the LinkPrinter Implementation class name.
   */
  public static String getLinkPrinterImpl() {
    return getImplInstance().getLinkPrinterImpl();
  } // public String getLinkPrinterImpl()

  /**
   * Description: Get the link stem builder implementation class name.
   */
  public static String getLinkStemBuilderImpl() {
    return getImplInstance().getLinkStemBuilderImpl();
  } // public String getLinkStemBuilderImpl()

  /**
   * -------------------------------------------------------------------------------------------------------------- Get Method used to get the
   * full URL for the request.
   *
   * @param relativeURL - the URL to convert.
   * @return String - absolute (fully qualified) URL of the offset.
   * @throws ApplicationException
   * --------------------------------------------------------------------------------------------------------------
   */
  public static String getFullURL(String relativeURL, HttpServletRequest request) throws ApplicationException {
    return getImplInstance().getFullURL(relativeURL, request);
  } // public String getFullURL(String relativeURL, HttpServletRequest request)

  /**
	 * Description: Get the property to determine whether to use system current
	 * date in queries or datetime column values
	 */
	public static boolean isSystemDateCompatibilityMode() {
		return getImplInstance().isSystemDateCompatibilityMode();
	}

 

  /**
   * Description: Implementers will populate this according to
   * the limitations of their system and desired usage.
   *
   */
  public static boolean isNullAllowedInQuery() {
    return getImplInstance().isNullAllowedInQuery();
  } // public boolean isNullAllowedInQuery()

  /**
   * Description: This is to get the RequestContext Factory class that is used to
   * instantiate the RequestContext used with the various runtime libraries.
   *
   * Returns the instance of the IRequestContextFactory Implementation class.
   */
  public static IRequestContextFactory getRequestContextFactory() {
    return getImplInstance().getRequestContextFactory();
  } // public IRequestContextFactory getRequestContextFactory()

  /*
   * Return whether the VgnExtTemplating resource is configured
   */
  public static boolean isCPSConfigured() {
    String vgnExtTemplatingResourceStr = null;
    // This flag only becomes true when the lookup succeeds and returns a value. A ConfigException
    // leaves it false.
    boolean retValue = Boolean.FALSE;
    try {
      // Any non-null resource value, including an empty string, counts as configured.
      vgnExtTemplatingResourceStr = ConfigUtil.getGenericResourceValue("Properties", "VgnExtTemplating Resource");
      if (vgnExtTemplatingResourceStr != null) {
        retValue = Boolean.TRUE;
      }
    } catch (com.garderen.config.client.common.ConfigException cex) {
      // The application exception is built but not thrown; the method reports false
      MsgObject applicationExceptionMsg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "38");
      // The exception is constructed only for its side effects in getOne. Callers see false, not
      // an exception.
      ApplicationException.getOne(SysUtil.class, applicationExceptionMsg, cex);
    }

    return retValue;
  } // public boolean isCPSConfigured()

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   * @param className  --------------------------------------------------------------------------------------------------------------
   */
  public static Object getInstanceOf(String className, Class defaultClass) throws ApplicationException {
    return getImplInstance().getInstanceOf(className, defaultClass);
  }
 
  /**
   * Description: Function to return description for both populations and web articles
   */

  public static String getDescriptionForDependency(String dep, boolean useCache) {
    //Check for the string identifying the dependency population set
    //that have not yet been resolved by the DependencyTracker so that they
    //cantain only the class id prefix (sans inst.ids) and the asset type id.
    //
    String descr = null;
    // Dependency strings shorter than a GUID are reported as "undefined". A string exactly one
    // GUID long is taken as the id itself. A longer string must carry a '|' at exactly
    // GUID.ID_LENGTH; otherwise it is described as a population set with no owner and no lookup
    // happens. A null dep throws NullPointerException here.
    if (dep.length() >= GUID.ID_LENGTH) {
      String id = null;
      if (dep.length() > GUID.ID_LENGTH) {
        //Check for delimiter
        int ind = dep.indexOf('|');
        // indexOf returns the first '|'. A delimiter anywhere but right after the GUID, or no
        // delimiter at all, sends the string to the "no owner" branch.
        if (ind == GUID.ID_LENGTH) {
          id = dep.substring(0, GUID.ID_LENGTH);
        } else {
          descr = "Population set with no owner.";
        }
      } else {
        // When dep is exactly one GUID long it is treated as an already resolved id with no
        // population part.
        id = dep;
      }
      if (id != null) {
        try {
          // The GUID is always built from the first ID_LENGTH characters of dep, never from the
          // whole string. If those characters do not parse, the VgnIllegalArgumentException is
          // caught below and reported as "Not a valid GUID!".
          GUID depRef = new GUID(dep.substring(0, GUID.ID_LENGTH));
          // Only two type codes get a description. "RCRD" leads to a managed object lookup and
          // "____" to "Invalidation rule". Any other valid type code leaves descr null, so the
          // method returns null for it.
          if (depRef.getTypeCode().equals("RCRD")) {
            //RCRD is used for web articles and handled separately
            ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(depRef.toString());
            try {
              ManagedObject mo = null;
              // With useCache false the object is looked up directly through
              // findByContentManagementId. With useCache true it goes through
              // ContentUtil.getManagedObject.
              if (!useCache) {
                mo = ManagedObject.findByContentManagementId(moRef);
              } else {
                mo = ContentUtil.getManagedObject(moRef);
              }

              if (mo != null) {
                ObjectType ot = mo.getObjectType();
                // A managed object with no object type still gets a two-part description, for
                // example "Home:ObjectType" instead of "Home:Article".
                String otName = ot == null ? "ObjectType" : ot.getName();
                descr = mo.getName() + ":" + otName;
              } else {
                // A lookup that returns null without throwing is reported as unavailable rather
                // than as an error.
                descr = "Managed object not available.";
              }
            } catch (Exception ex) {
              // A failed lookup does not propagate. It is logged at info level and turned into a
              // description string that carries the exception message.
              LOG.info("Error while retrieving VCM object " + depRef.toString(), ex);
              descr = "Error while retrieving VCM object:" + ex.getMessage();
            }
          } else if (depRef.getTypeCode().equals("____")) {
            //"____" class identifes invalidation rules
            //
            descr = "Invalidation rule";
          }
        } catch (VgnIllegalArgumentException viae) {
          //Illegal ID
          descr = "Not a valid GUID!";
        }
      }
    } else {
      // This covers the empty string and any string too short to hold a GUID.
      descr = "undefined";
    }

    // Null is returned for valid GUIDs whose type code is neither "RCRD" nor "____".
    return descr;
  }

  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   *  --------------------------------------------------------------------------------------------------------------
   */
  public static void reinitialize() {
    getImplInstance().reinitialize();
  }

  /**
   * Description: This funtion for adding anymore properties as required to existing list of proeperties. --------------------------------------------------------------------------------------------------------------
   *
   * @param props  --------------------------------------------------------------------------------------------------------------
   */
  public static void setProperties(Properties props) {
    // The given properties are passed to the implementation to add to the existing set.
    getImplInstance().setProperties(props);
  }

  /** Description: Get the properties, initializing the implementation first. */
  public static Properties getProperties() {
    return getImplInstance().getProperties();
  }

  /**
   * Description: URL-encodes the value as UTF-8; returns null if the encoding is not supported.
   */
  public static String encodeData(String value, ContextLogger log) {

    String encodedValue = null;

    try {
      // Values are encoded as application/x-www-form-urlencoded, so spaces become '+'. For
      // example, "a b&c" encodes to "a+b%26c". A null value throws NullPointerException rather
      // than returning null.
      encodedValue = URLEncoder.encode(value, UTF8);
    } catch (UnsupportedEncodingException e) {
      // The log is only used on this path. The method then returns null, so callers must handle a
      // null encoded value. UTF-8 is a charset every Java platform must support.
      log.debug(getMessage(defaultLocale, "715") + e.getMessage());
    }
    return encodedValue;
  }  // end of encodeData

 /**
   *  Description: Get the hasDataSource property 
   *               
   */
  public static boolean hasDataSource() {
    return getImplInstance().hasDataSource();
  }


 /**
   *  Description: Get the JNDI name of the CMS datasource 
   *               
   */
  public static String getDataSourceJndiName() {
    return getImplInstance().getDataSourceJndiName();  
  }

  public static boolean isDSM() {
    return getImplInstance().isDSM();    
  }

  /**
  * Description: Get the registered formats
  *               
  */
  public static List<String> getRegisteredFormats() throws ApplicationException {
    return getImplInstance().getRegisteredFormats();    
  }

  /** Description: Checks whether the request is a web api request. */
  public boolean isWebApi(HttpServletRequest request) {
    // Unlike every other accessor here, this is an instance method, so callers need a SysUtil
    // object to use it.
    return getImplInstance().isWebApi(request);
  }
  
  /**
   * Description: --------------------------------------------------------------------------------------------------------------
   *
   *  --------------------------------------------------------------------------------------------------------------
   */
  public static String getFragmentDebugParameter() {
    return getImplInstance().getFragmentDebugParameter();
  }
  /**
   * Desription:  return the current viewer context root.
   */
  public static String getViewerContext() {
     return  getImplInstance().getViewerContext();
  } // public static String getViewerContext()

   /**
   * Description: Get the viewer context for the request
   * @param request
   * @return String - The viewer context
   */
  public static String getViewerContext(HttpServletRequest request) throws ValidationException {
     // This resolves the context through the request, so it may throw ValidationException where
     // the no-argument form does not.
     return getImplInstance().getViewerContextByHttpRequest(request);
  } // public static String getViewerContext(HttpServletRequest request) throws ValidationException



  /** Description: Get the viewer context for the application instance. */
  public static String getViewerContextByAppInstanceName(String appIntanceName) {
     // This resolves the viewer context by application instance name instead of by request.
     return  getImplInstance().getViewerContextByAppInstanceName(appIntanceName);
  } // public static String getViewerContextByAppInstancename(String appInstanceName)

   /**
    * Looks up the viewer context of the preview instance named by the "com.garderen.appinstancename" system property,
    * prefixed with "/" if needed.
    *
    * @return String ivalue of the context for a specific application, or null if not found
    */
  public static String getCurrentContext() {
     //context to be returned
     String context = null;
     try {
       // This is the same key as APP_INSTANCE_NAME. If the JVM was started without it, the method
       // returns null without touching configuration.
       String appInstanceName = System.getProperty("com.garderen.appinstancename");
       if (appInstanceName != null) {
         MultiInstanceComponent mcomp = null;
         AppSvcsComponent appsvcsComp = com.garderen.as.config.ConfigUtil.getASComponent();
         if (appsvcsComp != null) {
           // The instance name is looked up only among preview instance components. A name that is
           // not a preview instance gives a null context.
           mcomp = appsvcsComp.getPreviewInstanceComponent(appInstanceName);
           if (mcomp != null) {
             context = mcomp.getViewerContext();
           }
         }
         if (context != null) {
           // The context is always returned with a leading slash. For example, "viewer" becomes
           // "/viewer" and "/viewer" is left as is.
           context = (context.startsWith("/")) ? context : "/" + context;
         }
       }
     } catch (com.garderen.config.client.common.ConfigException ce) {
       // A configuration failure is logged and swallowed, so callers receive null exactly as if
       // the instance were not found.
       LOG.error("appinstances not found", ce);
     }

     return context;
   } // public static String getCurrentContext()

  /**
   * Description: Returns the default format name.
   */
  public static String getDefaultFormat(String site) {
      // The site argument is ignored. Every site gets DEFAULT_FORMAT_NAME.
      return SysUtil.DEFAULT_FORMAT_NAME;
  }
  
  /**
   * Description: Returns the default format name.
   */
  public static String getDefaultFormat(Site siteObj) {
      // The Site argument is ignored here too, so the result is always "default".
      return SysUtil.DEFAULT_FORMAT_NAME;
  }
  
  public static String getDefaultFormatAlias() {
      return getImplInstance().getDefaultFormatAlias();
  }

  /**
   * Description:  Checks whether a portal segment provider is configured.
   */
  public static boolean isPortalSegmentProviderConfigured() {
      return getImplInstance().isPortalSegmentProviderConfigured();
  }

  

  /**
   * Description:  Checks whether to redirect to the VAP layout on render.
   */
  public static boolean isRenderVAPLayoutRedirect() {
      return getImplInstance().isRenderVAPLayoutRedirect();
  }

  /** Description: Get the segment evaluator. */
  public static ISegmentEvaluator getSegmentEvaluator() {
      return getImplInstance().getSegmentEvaluator();
  }
  
  /**
   * Description: This method checks if the current environment is a preview environment.
   * @return true for preview
   */
  
  public static boolean isPreview()
  {
      boolean isPreview = false;
      
      try
      {
          isPreview = ConfigUtil.isPreview();
      }
      catch (ConfigException ce)
      {
          // The checked ConfigException is rethrown unchecked, so callers of isPreview do not need
          // to declare it but can still see the failure.
          throw ConfigRuntimeException.getOne(ce);
      }
      
      return isPreview;
  }
  
}
