package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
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
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.client.Call;

/**
 * SysUtil is a convenience class that retrieves property values appinstance properties,
 * system properties as well as the cps.
 */

public class SysUtil
{
  /**
   * The appinstance property defining a RequestContext factory impl used for templating.
   */
  public static final String PROPERTY_REQUEST_CONTEXT_FACTORY_IMPL = "request.context.factory.impl";
  
  /**
   * The Property key for legacy rendering.
   * Default false implies Rendering Framework; true implies Legacy Rendering (syncManagedObjectContent)
   */
  public static final String PROPERTY_LEGACY_RENDERING = "legacy.rendering";
  
  /**
   * The Property key for the working directory location of the deployed extension.
   */
  public static final String PROPERTY_WORKING_DIR = "templating.workingDir";

  /**
   * The default working directory location of the deployed extension.
   * This value is only used if the property PROPERTY_WORKING_DIR is null.
   */
  private static final String DEFAULT_WORKING_DIR = "c:/dev/pageContent";

  /**
   * The Property key for debug file name.
   */
  public static final String PROPERTY_DEBUG_FILE_NAME = "log.debugLogFilename";

  /**
   * The Property key to log debug info.
   */
  public static final String PROPERTY_LOGGING_DEBUG = "log.isLoggingDebug";

  /**
   * The Property key to specify max file size for log files.
   */
  public static final String PROPERTY_LOG_MAX_FILE_SIZE = "log.MaxFileSize";

  /**
   * The Property key to specify max backup file index for log files.
   */
  public static final String PROPERTY_LOG_MAX_BACKUP_INDEX = "log.MaxBackupIndex";

  /**
   * The Property key for the name of the protocol used to display the
   * virtual host
   */
  public static final String PROPERTY_HOST_PROTOCOL = "viewer.protocol";

  /**
   * The default host protocol: http.
   */
  public static final String DEFAULT_HOST_PROTOCOL = "http";

  /**
   * The Property key for the host on which the extension has been deployed.
   */
  public static final String PROPERTY_HOST_NAME = "viewer.host";

  /**
   * The default host name: localhost.
   */
  public static final String DEFAULT_HOST_NAME = "localhost";

  /**
   * The Property key for the port on which the extension has been accessed.
   */
  public static final String PROPERTY_HOST_PORT = "viewer.port";

  /**
   * The default port: 7021.
   */
  public static final String DEFAULT_HOST_PORT = "7021";

  /**
   * The Property key for the context of the deployed extension.
   */
  public static final String PROPERTY_HOST_CONTEXT = "viewer.context";

  /**
   * The default vgn-ext-templating context value.
   */
  public static final String DEFAULT_HOST_CONTEXT = "/vgn-ext-templating";

  /**
   * The Property key for the Portal context.
   */
  public static final String PROPERTY_VAP_CONTEXT = "vap.portal.context";

  /**
   * The default portal context value: /portal.
   */
  public static final String DEFAULT_VAP_CONTEXT = "/portal";

 /**
  * The String template prefix for template related properties.
  */
  public static final String TEMPLATE_PROPERTY_PREFIX = "template.";

  /**
   * The String value of the class name for the Profile implementation
   */
  public static final String PROPERTY_PROFILE_IMPL = "profile.impl";

  /**
   * The String value of the class name for the ObjectCache implementation
   */
  public static final String PROPERTY_OBJECT_CACHE_IMPL = "objectcache.impl";

  /**
   * The String value of the class name for the Chooser Resolver implementation.
   */
  public static final String PROPERTY_CHOOSER_RESOLVER = "chooser.resolver.impl";

  /**
   * The String value of the class name for the LinkBuilder implementation.
   */
  public static final String PROPERTY_LINK_BUILDER = "link.builder.impl";

  /**
   * The String value of the compatability mode for the LinkPrinter implementation for default channel
   * 7x where the default channel is: site/channel
   * 8x where the default channel is: site/channel/default.jsp
   */
  public static final String PROPERTY_LINK_PRINTER_COMPATABILITY_MODE = "link.printer.compatibility.mode";

  /*
   * The String value for 7x mode for the LinkPrinter implementation.
   */
  public static final String LINK_PRINTER_COMPATABILITY_MODE_7x = "7x";

  /**
   * The String value of the class name for the DependencyTracker implementation.
   */
  public static final String PROPERTY_DEPENDENCY_TRACKER = "dependency.tracker.impl";        

  /**
   * The String value of the class name for the SiteInfo implementation.
   */
  public static final String PROPERTY_SITE_INFO_IMPL = "site.info.impl";
  
  /**
   * The property key for the current site of the SiteInfo.
   */
  public static final String PROPERTY_SITE_INFO_CURRENT_SITE = "site.info.currentSite";
  
  /**
   * The appInstance property used to get the value of the IRequestContext modifier.
   */
  public static final String PROPERTY_REQUEST_CONTEXT_MODIFER =
      "request.context.modifier";

  /**
   * The appInstance property used to build the URI fragment to append to links created.
   */
  public static final String PROPERTY_LINK_URI_FRAGMENT = "link.builder.uri.fragment";

  /**
   * The appInstance property used to build the set of reserved uri parameters that should not be removed
   * when removing the fragment.  This is a string of comma separated values.
   */
  public static final String PROPERTY_PRESERVE_ATTRIBUTES = "link.builder.preserve.attributes";

  /**
   * The property associated with the default subdirectory where components are to be found.
   */
  public static final String PROPERTY_COMPONENTS_PATH = "components.defaultpath";

  /**
   * The prefix for properties that relate to chooser classes.
   */
  public static final String PROPERTY_CHOOSER_PREFIX = "querybuilder.choosers";

  /**
   * The prefix for properties that relate to expression translators.
   */
  public static final String PROPERTY_TRANSLATOR_PREFIX ="querybuilder.translator";

  /**
   * The appInstance property used to determines whether the link set within object cache is strictly associated with
   * a given appInstance and the channels within that appInstance or whether the link can be associated with any
   * appInstance regardless of whether that appInstance contains the channel, as long as the appInstance has
   * the same set of locales as the original appInstance. Default = false (not varied by locale)
   */
  public static final String PROPERTY_LOCALE_CACHE_VARIATION = "cache.locale.variation";

  /**
   * This property is to calculate time for next cache period check
   * cachePeriod indicates how often the templating cache looks for dependencies to invalidate
   */
  public static final String PROPERTY_DEFAULT_OBJECT_CACHE_PERIOD = "default.object.cache.cachePeriod";

  /**
   * This property is to determine if cache is shared across appinstances.
   */
  public static final String PROPERTY_DEFAULT_OBJECT_CACHE_SHARED = "default.object.cache.shared";

  /**
   * This property is to determine if cache is shared across appinstances.
   */
  public static final String PROPERTY_OBJECT_CACHE_SHARED = "object.cache.shared";

  /**
   * The default value of PROPERTY_OBJECT_CACHE_SHARED.
   */
  public static final boolean DEFAULT_OBJECT_CACHE_SHARED = false;

  /**
   * The appInstance property used to get the value of the stylesheet URI
   */
  public static final String PROPERTY_STYLESHEET_URI =
      "templating.stylesheet.uri";

  /**
   * The default value of the object cache period: 2 minutes
   */
  public static final long DEFAULT_OBJECT_CACHE_PERIOD = 1200 * 100L;

  /**
   * The appInstance property used to get the value of the default time to live for entries in
   * the object cache the appInstance has at least one channel that must default to this value.
   */
  public static final String PROPERTY_DEFAULT_OBJECT_CACHE_TTL =
  "default.object.cache.cacheLifeTime";

  /**
   * The appInstance property used to get the value of the default time to live for entries in
   * the object cache.
   */
  public static final long DEFAULT_OBJECT_CACHE_TTL = 24 * 60 * 60 * 1000L;

  /**
   * the appInstance property used to get the value of the time to live for entries in
   * the object cache.  This value is not set on the channel, so component caching
   * does not differentiate between channels when performing inter-channel invalidation.
   */
  public static final String PROPERTY_OBJECT_CACHE_TTL =
  "object.cache.cacheLifeTime";

  /**
   * The appInstance property used to get the value of the time to live for entries in
   * the object cache.  This value is not set on the channel, so component caching
   * does not differentiate between channels when performing inter-channel invalidation.
   */
  public static final long OBJECT_CACHE_TTL = 24 * 60 * 60 * 1000L;

  /**
   * The appInstance property used to get the value of the time to live for entries in
   * the column mapping cache.
   */
  public static final String PROPERTY_DEFAULT_MAPPING_CACHE_LIFETIME =
  "default.mapping.cacheLifeTime";

  /**
   * Default lifetime for the mappings cache: 10 minutes
   */
  public static final long DEFAULT_MAPPING_CACHE_LIFETIME = 60 * 10 * 1000L;

  /**
   * This property is used to set the appInstance property PROPERTY_DEFAULT_XSL_CACHE_LIFETIME
   * that specifies the duration of the period that this xsl should be cached in cache
   */
  public static final String PROPERTY_DEFAULT_XSL_CACHE_LIFETIME =
  "default.xsl.cacheLifeTime";

  /**
   * At the moment it is set to 10 minutes which indicates the xsl should be stored in
   * cache for 10 minutes
   */
  public static final long DEFAULT_XSL_CACHE_LIFETIME = 60 * 10 * 1000L;

  /**
   * The appInstance property used to specify the age of the oldest cache entry that can be adopted by a file
   * system cache.
   */
  public static final String PROPERTY_FS_OBJECT_CACHE_OLDEST_ADOPTABLE =
  "fs.object.cache.oldest.adoptable";

  /**
   * default value for the cache entries
   */
  public static final long FS_OBJECT_CACHE_OLDEST_ADOPTABLE = 60 * 60 * 1000L;

  /**
   * The appInstance property that specifies the length of time a componentWrapper stays in
   * cache
   */
  public static final String PROPERTY_QUERY_COMPONENT_CACHE_TTL = "query.component.cache.cacheLifeTime";

  /**
   * The default value for PROPERTY_QUERY_COMPONENT_CACHE_TTL
   */
  public static final long QUERY_OBJECT_CACHE_TTL = 300 * 1000L;

  /**
   * The appInstance property that specifies the default cache time-to-live for the Channel Navigation component
   */
  public static final String PROPERTY_CHANNELNAV_COMPONENT_CACHE_TTL = "default.channelnav.component.cache.cacheLifeTime";

  /**
   * The default cache time-to-live for the Channel Navigation component in milliseconds
   */
  public static final long DEFAULT_CHANNELNAV_OBJECT_CACHE_TTL = 300 * 1000L;

  /**
   * The following string specifies the path used for component to cache set/get value
   * through ws; it is appended to the CPS property viewer.context which is
   * a relative, e.g., /vgn-ext-templating
   */
  public static final String CACHE_WS_RELATIVE_URL =
      "/webservice/CacheService";

  /**
   * The following string specifies the name portion of the qname specified within the settings.xml file of the wsdd.  This namespace qualifies
   * the string.
   */
  public static final String QNAME_START = "http://soapinterop.org/";

  /**
   * This property identifies the delivery type.
   */
  public static final String DELIVERY_TYPE = "delivery.type";
  /**
   * These are the values compared against DELIVERY_TYPE. DEFAULT_DELIVERY_TYPE repeats the literal
   * of JSP_DELIVERY_TYPE rather than referring to it, so changing one leaves the other as it was.
   */
  public static final String VAP45_DELIVERY_TYPE = "vap45";
  public static final String JSP_DELIVERY_TYPE = "jsp";
  public static final String VAP70_DELIVERY_TYPE = "vap70";
  public static final String DEFAULT_DELIVERY_TYPE = "jsp";

  /**
   * This path starts with the same literal as DEFAULT_HOST_CONTEXT but is not built from it, so a
   * different viewer.context does not move this default.
   */
  public static final String DEFAULT_STYLESHEET_URI_DELIVERY = "/vgn-ext-templating/common/styles/vgn-ext-templating-delivery.css";

  /**
   * The appInstance property used to get the value of the list of content server hosts
   * which can set cache content.
   */
  public static final String PROPERTY_ALLOWED_CACHE_CLIENT_ADDRESSES =
      "cache.allowed.client.addresses";

  /**
   * The default value for a property that might otherwise be considered a boolean.
   */
  public static final String DEFAULT_PROPERTY_TRUE = "true";

  /**
   * The default value for a property that might otherwise be considered a boolean.
   */
  public static final String DEFAULT_PROPERTY_FALSE = "false";

  /*
   * The appInstance property used to retrieve the value of the
   * virtual host used for Preview Server
   */
  public final static String DISPLAY_NAME = "viewer.displayname";

  /**
   * The appInstance property used to retrieve the value of ws.timeout
   */
  public static final String PROPERTY_WS_TIMEOUT_VAL = "ws.timeout";

  /**
   * The default value used when retrieving the property val
   */
  public static final long DEFAULT_WS_TIMEOUT_VAL = 2 * 60 * 1000L;

  /**
   * This property indicates the portal site DNS name in the VAP deployment. This is the same as the hostname
   * of the CMC deployment.
   */
  public final static String PORTAL_SITE_DNS_NAME =
      "com.garderen.ext.templating.portal.site.dns.name";

  /**
   * This property indicates the name of the site info impl class.
   */
  public static final String SITE_INFO_IMPL = "com.garderen.ext.templating.link.ExtendedSiteInfo";

  public static final String HTTP_URL_PREFIX = "http://";

  public static final String HTTPS_URL_PREFIX = "https://";

  /**
   * The property key used to override the TransformerFactory class name
   * (implementation) when the server is SunOne8.2.
   */
  public static final String PROPERTY_OVERRIDE_TRANSFORMERFACTORY_IMPL_FOR_SUNONE82 = "transformerfactory.impl.override";

  /**
   * This property indicates the fully qualified class name of the project
   * resolver class, used to get the default project for Invalidation and
   * Fragment clear-cache URLs, as well as for the Preview POJOs when there is no
   * preview context defined.
   */
  public static final String PROPERTY_PROJECT_RESOLVER = "ice.content.default.project.impl";

  /**
   * This property indicates the maximum number of IDs tracked by a fragment cache invalidator.
   */
  public static final String PROPERTY_DEFAULT_INVALIDATION_BATCH_SIZE = "default.invalidation.batch.size";

  /**
   * The property key used to specify the cache proxy error policy implementation.
   */
  public static final String PROPERTY_CACHE_PROXY_ERROR_POLICY = "cacheproxy.errorpolicy.impl";
  
  /**
   * The property key used to specify the registed formats. This should be a comma separated list of formats.  These formats
   * are valid groupings of RIDs that can be used to get a particular rendition.
   */  
  public static final String PROPERTY_REGISTERED_FORMATS = "formats.registered.formats";
  
  /**
   * The key used to determine if there is a data source for the test framework.
   */
  public static final String PROPERTY_HAS_DATASOURCE             = "default.hasDataSource";
  
  /**
   * The key used to determine the name of the data source.
   */
  public static final String PROPERTY_DATASOURCE_JNDINAME        = "default.dataSource.jndiName";
  
  /**
   * The key used to determine whether the context date, when appropriate, will be set to the 
   * WCMS dated content current timestamp.  
   * An example case would be whether or not to account for the current date when getting components.  
   * The system current date is derived from the 'contentusablefrom' property on CS boot.
   */
  public static final String PROPERTY_SYSTEM_DATE_COMPATABILITY_MODE = "system.date.compatibility.mode";
  
  /**
   * The String value for systemDateCompability.
   */
  public static final String SYSTEM_DATE_COMPATABILITY_MODE = "datetime";
  
  /**
   * The String value of the class name for the LinkPrinter implementation.
   */
  public static final String PROPERTY_RENDER_LINK_PRINTER = "render.link.printer";
  
  /**
   * The String holding the list of locales to render.
   */
  public static final String PROPERTY_RENDER_LOCALES = "render.locales";
  
  /**
   * The property key for the rendition default channel name.
   * This is used to override the default file that is delivered when a 
   * directory is accessed.  Default is RenderConstants.RENDERING_DEFAULT_CHANNEL_FILE_NAME (default).
   */
  
  public static final String PROPERTY_RENDER_DEFAULT_CHANNEL_FILE_NAME = "render.default.channel.file.name";
  
  /**
   * The property key for the rendition default channel file extension.
   * This is used to override the default file that is delivered when a 
   * directory is accessed.  Default is RenderConstants.RENDERING_DEFAULT_CHANNEL_FILE_EXT (.htm).
   */  
  
  public static final String PROPERTY_RENDER_DEFAULT_CHANNEL_FILE_EXT = "render.default.channel.file.extension";
  
  /**
   * The property key for the name attribute used when rendering.
   */
  public static final String PROPERTY_RENDER_NAME_ATTRIBUTE = "render.name.attribute";
  
  /**
   * The String value that will determines if a given site is accepted.
   * If left null, given sites are blacklisted.  If a list is given, the sites are whitelisted.
   */
  public static final String PROPERTY_RENDER_SITES = "render.renditionable.sites";
  
  /**
   * The property key for file create listeners
   */
  public static final String PROPERTY_RENDER_FILE_CREATE_LISTENERS = "render.file.create.listeners";
  
  /**
   * The property key for the file delete listeners
   */
  public static final String PROPERTY_RENDER_FILE_DELETE_LISTENERS = "render.file.delete.listeners";
  
  /**
   * The property key for the rendering begin listeners
   */
  public static final String PROPERTY_RENDER_BEGIN_LISTENERS = "render.begin.listeners";
  
  /**
   * The property key for the rendering end listeners
   */
  public static final String PROPERTY_RENDER_END_LISTENERS = "render.end.listeners";
  
  /**
   * The property key for the rendering error listeners
   */
  public static final String PROPERTY_RENDER_ERROR_LISTENERS = "render.error.listeners";
  
  /**
   * The property key to delineate if whether previously rendered content is kept.
   */
  public static final String PROPERTY_RENDER_KEEP_OLD_RENDITIONS = "render.keep.old.renditions";
  
  /**
   * The property key to delineate if an error log is to be generated. 
   */
  public static final String PROPERTY_RENDER_GENERATE_ERROR_LOG = "render.generate.error.log";
  
  /**
   * The property key to delineate if exceptions internal to rendering are to be
   * allowed outside of the rendering framework, e.g. rethrown
   */
  public static final String PROPERTY_RENDER_ALLOW_VIEW_EXCEPTIONS = "render.allowviewexceptions";
  
  /**
   *  The key property in system.properties that stores the unique identifier for each particular JVM.
   */
  public static final String PROPERTY_JVMID = "com.garderen.jvmid";
  /**
   * The key property in system.properties that stores the name of the Embedded Preview Server
   */
  public static final String APP_INSTANCE_NAME = "com.garderen.appinstancename";
  public static final String PROPERTY_EMBEDDED_PREVIEW_SERVER = "VgnPreviewServer";
  /**
   * The Property key for the time to sleep before retrying cache clear after an unpublish.
   * default is 5 seconds
   */
  public static final String PROPERTY_CACHE_CLEAR_UNPUBLISH_SLEEP_TIME = "cache.clear.unpublish.sleep.time";
  public static final int DEFAULT_VALUE_CLEAR_CACHE_UNPUBLISH_TIMEOUT = 5;
  public static final int DEFAULT_VALUE_CLEAR_CACHE_NUMBER_OF_RETRIES = 5;
  /**
   * The Property key for the number of retries before timing out after an unpublish.
   * default is 5
   */
  public static final String PROPERTY_CACHE_CLEAR_UNPUBLISH_NUMBER_OF_RETRIES = "cache.clear.unpublish.retries.number";
  /**
  * The Property key for the default cache size limit for the channel to ContentInstance association Map.
  * This value is a String representation of an int.
  */
  public static final String PROPERTY_CHAN_CI_ASSOC_SIZE = "page.assoc.chan.maxentries";

  /**
   * Kept as a String to serve as a getConfigVal default. It must parse as an int, as the comment
   * on PROPERTY_CHAN_CI_ASSOC_SIZE requires.
   */
  public static final String DEFAULT_EXT_TEMPLATING_CHANNEL_CI_ASSOC_SIZE = "500";

  /**
   * The default invalidation batch size
   */
  public static final String DEFAULT_INVALIDATION_BATCH_SIZE = "256";
  
  
  /**
   * The Property Key for the inactivity period of the dynamic queue
   */
  public static final String PROPERTY_QUEUE_INACTIVE_PERIOD = "queue.inactive.period";
  
  /**
   * The Property Key for the time after which the queue is looked up
   */
  public static final String PROPERTY_QUEUE_LOOKUP_WAIT_TIME = "queue.lookup.waittime";
  
  /**
   * The Property key for queue batch size
   */
  public static final String PROPERTY_QUEUE_BATCH_SIZE = "queue.batch.size";
  
  /**
   * The Property key for polling interval after which the status of the submitted task is checked
   */
  public static final String PROPERTY_TASK_STATUS_POLLING_INTERVAL = "task.status.polling.interval";
  
  /**
   * The Property key for the time after which the queue needs to be initialized before processing the request
   */
  public static final String PROPERTY_WAIT_TIME_FOR_QUEUE_INITIALIZATION = "queue.init.waittime";
  
  /**
   * The Property key for the time after which the task is considered as failed
   */
  public static final String PROPERTY_MAX_WAIT_TIME_FOR_TASK_EXECUTION = "max.waittime.task.execution";
  
  /**
   * The Property key for the time after which the request processor is considered as wait state
   */
  public static final String PROPERTY_MAX_FRAGMENT_CACHE_EXPIRY_WAIT_TIME = "max.fragment.cache.expiry.waittime";
  
  /**
   * The Property key for the time after which the fragment cache expiry request processor should revisit
   * the request in the cache
   */
  public static final String PROPERTY_FRAGMENT_CACHE_EXPIRY_POLL_INTERVAL = "fragment.cache.expiry.poll.interval"; 
  
  /**
   * The Property key for the time to wait for queue data processing to complete.
   */
  public static final String PROPERTY_MAX_WAIT_TIME_FOR_QUEUE_DATA_PROCESSING = "max.waittime.queue.data.processing";
  
  /**
   * The Property key to specify the debug parameter that makes fragments uncached.
   * These fragments are tied to request and different for every request.
   */
  public static final String PROPERTY_FRAGMENT_DEBUG_PARAMETER = "fragment.cache.debug.parameter";

  /**
   * The Property key for the number of directories to clean at a time.
   * default is 5
   */
  public static final String PROPERTY_CACHE_PURGE_DIRECTORIES_MAXCOUNT = "default.purge.directories.maxCount";
  public static final int DEFAULT_CACHE_PURGE_DIRECTORIES_MAXCOUNT = 5;

  /**
   * The Property key for the time to spend for cleaning cache at a time.
   * default is 120 secs
   */
  public static final String PROPERTY_CACHE_PURGE_DIRECTORIES_MAXTIME = "default.purge.directories.maxTime";
  /**
   * Computed in int arithmetic and then widened: 2 * 60 * 1000 = 120000 ms. Larger factors would
   * overflow int before widening unless an operand carries the L suffix used by the other
   * durations here.
   */
  public static final long DEFAULT_CACHE_PURGE_DIRECTORIES_MAXTIME = 2 * 60 * 1000 ;

  /**
   * The property related to the logic that marks files expired .
   */
  public static final String PROPERTY_CACHE_PURGE_EXPIREDFILES = "default.object.cache.purge.expiredfiles";

  /**
    * The property related to the logic that marks files expired .
    */
   public static final String PROPERTY_CACHE_PURGE_FILES_INTERVAL= "default.purge.files.interval";

   /**
    * The default purge interval is 180 secs
    */
    public static final long DEFAULT_CACHE_PURGE_FILES_INTERVAL = 3 * 60 * 1000;
    
    /**
     * The property key to disable logging.
     */
   public static final String PROPERTY_LOGGING_DISABLE = "log.disable";
   
   /**
    * The property related to Interview Based Dynamic Dependency Management
    */
  public static final String PROPERTY_DYN_DEP_MGMT = "dynamicDependencyMgmt";

  /**
    * The property that determines whether the CDA Viewer should be used
    */
  public static final String PROPERTY_USE_CDA_VIEWER = "useCDAViewer";
  
  public static final String ENABLE_CONTAINER_WORKFLOW = "workflow.start.on.component.change";
  
  public static final String CACHE_XSL = "cache.xslt.urls";
  
  public static final String GENERATE_FULL_URL = "templating.url.generateFull";
  
  // a ContextLogger instance for logging
  private static ContextLogger LOG = LoggingManager
    .getContextLogger(SysUtil.class);
    
  /**
   * Captured once when the class loads. A later Locale.setDefault does not reach the message used
   * in encodeData, while the getMessage overloads without a locale read the default afresh.
   */
  private static final Locale defaultLocale = Locale.getDefault();

  /**
   * UTF-8 constant.
   */
  private final static String UTF8 = "UTF-8";
  /**
   * The property keys for log handling.
   */
  public static final String DEFAULT_LOG_PATTERN = "[%d{ISO8601}][%p][%c][%t] - %m%n";
  /**
   * LOGGER_PREFIX repeats this literal with a trailing '.'. Change both together or they disagree.
   */
  public static final String LOGGER_NAME = "com.garderen.ext.templating";
  // the value is the logger prefix name
  public final static String LOGGER_PREFIX = "com.garderen.ext.templating.";
  // the trace logger for page generation
  public static String           TRACELOGGER_NAME = "PGTRACE";
  // the pattern for tracelogger
  public static final String     TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";

  /**
   *  The trace logger name for invalidation.
   */
  public static String             INVALIDATION_LOGGER_NAME = "INVTRACE";

  /** Invalidation Tracer pattern     */
  public static final String       INVALIDATION_TRACELOG_PATTERN = "[%d{ISO8601}][%t] - %m%n";

  
  /**
   * Defaults in string form, with the size unit inside the value ("1000KB") and the backup count
   * as plain digits.
   */
  public static final String DEFAULT_LOG_MAX_FILE_SIZE = "1000KB";
  public static final String DEFAULT_LOG_MAX_BACKUP_INDEX = "10";

  /**
   * A JVM-wide flag, false until setIsInDevMode is called, and shared by every caller of this
   * class.
   */
  private static boolean inDevMode = false;
  
  /**
   * Every static accessor goes through here. The delegate is fetched on each call rather than held
   * in a field, so whichever instance SysUtilImpl.getInstance() returns at that moment is used.
   */
  private static SysUtilImpl getImplInstance() {
    return SysUtilImpl.getInstance();
  }

  /**
   * The flag to indicate if templating is in Dev mode
   * @returns boolean indicating templating in Dev mode
   */
  public static boolean isInDevMode() {
    return inDevMode;
  }
  
  /**
   * Set the flag to indicate if templating is in Dev mode
   *
   * @param boolean to indicate if templating is in Dev mode
   */
  public static void setIsInDevMode(boolean flag) {
    inDevMode = flag;
  }
  
  /**
   * Returns the amount of time the queue has to be inactive before getting destroyed
   * @return long The inactivity period in milli seconds
   */
  public static long getQueueInactivePeriod() {
    return getImplInstance().getQueueInactivePeriod();
  }
  
  /**
   * Returns the number of data elements the queue needs copy from queue data
   * to process in batch
   * @return long The batch size
   */
  public static long getQueueBatchSize() {
    return getImplInstance().getQueueBatchSize();
  }
  
  /**
   * Returns the duration after which the look up of the queue happens
   * @return long The wait period
   */
  public static long getQueueLookupWaitTime() {
    return getImplInstance().getQueueLookupWaitTime();
  }
  
  /**
   * Returns the duration after which the status of the submitted task is checked
   * @return long The duration after which the status of the submitted task is checked
   */
  public static long getTaskStatusPollingInterval() {
    return getImplInstance().getTaskStatusPollingInterval();
  }
  
  /**
   * Returns the duration after which the queue needs to be initialized before processing the request
   * @return long - The wait period
   */
  public static long getQueueInitWaittime() {
    return getImplInstance().getQueueInitWaittime();
  }
  
  /**
   * Returns the duration after which the submitted task will be considered failed
   * @return long - The wait period
   */
  public static long getMaxWaittimeForTaskExecution() {
    return getImplInstance().getMaxWaittimeForTaskExecution();
  }
    
  /**
   * Gets the wait time for which the fragment cache expiry request processor should wait
   * on a lock for a particular entry in the fragment cache table.
   * 
   * @return long - The wait duration
   */
  public static long getMaxFragmentCacheExpiryWaittime() {
    return getImplInstance().getMaxFragmentCacheExpiryWaittime();
  }
  
  /**
   * Returns the duration that the application server thread should wait on while 
   * processing a tracker. 
   * 
   * @return long - The wait duration
   */
  public static long getMaxWaittimeForQueueDataProcessing() {
    return getImplInstance().getMaxWaittimeForQueueDataProcessing();
  }
  
  /**
   * Returns the duration that the fragment cache expiry request processor should sleep on while 
   * processing a fragment cache entry that has a status as NEEDS_INVALIDATION or NEEDS_UPDATION
   * 
   * @return long - The wait period
   */
  public static long getFragmentCacheExpiryPollInterval() {
    return getImplInstance().getFragmentCacheExpiryPollInterval();
  }

  public static Map getAppInstanceMap() {
    return getImplInstance().getAppInstanceMap();
  }

  /**
   * Return a instance of the LinkPrinter implementation for the current appInstance
   * that can be used to access utility methods.
   * @param appInstance
   * @return LinkPrinter linkPrinterImpl
   * @throws ApplicationException
   */
  public static LinkPrinter getCurrentAppInstanceLinkPrinterImpl(final String appInstance)
  throws ApplicationException
  {

    return getImplInstance().getCurrentAppInstanceLinkPrinterImpl(appInstance);

  }

  /**
   * Retrieves the working directory for use by components.
   *
   * @return String the working directory for components.
   */
  public static String getWorkingDir() throws ApplicationException
  {
    // DEFAULT_WORKING_DIR applies only when PROPERTY_WORKING_DIR is not set.
    return getImplInstance().getConfigVal(PROPERTY_WORKING_DIR, DEFAULT_WORKING_DIR);
  }

  

  /**
   * Wrapper method to check if HPD is installed.
   */
  public static boolean isHPDInstalled(RequestContext rc)
      throws ApplicationException
  {
    return getImplInstance().isHPDInstalled(rc);
  }

  public static Invalidator getInvalidator()
  {
    return getImplInstance().getInvalidator();
  }

  /**
    * Retrieves the VAP portal context.
    *
    * @return String the portal context
    */
  public static String getVAPPortalContext() throws ApplicationException
  {
    return getImplInstance().getVAPPortalContext();
  }

  /**
    * Retrieves the context for the vgn-ext-templating.
    *
    * @return String the context for the vgn-ext-templating on the node on which
    *   the templating delivery server is installed.
    */
  public static String getViewerContext(final RequestContext requestContext)
  {
    return getImplInstance().getViewerContext(requestContext);
  }

  /**
    * Indicates whether the CDA Viewer should be used.
    *
    * @return true if the CDA Viewer should be used.
    */
  public static boolean useCDAViewer()
  {
    return getImplInstance().useCDAViewer();
  }

  /**
   * @param key the property key
   * @param defaultValue the value used if the property is not set
   * @return a String representation of the property value in the properties
   *         file or its default value.
   */
  public static String getConfigVal(final String key, final String defaultValue)
  {
    return getImplInstance().getConfigVal(key, defaultValue);
  }

  public static String getSiteAliasName(final String siteName, final String defaultValue)
  {
    return getImplInstance().getSiteAliasName(siteName, defaultValue);
  }

  public static String getVCMSiteName(final String aliasName, final String defaultValue)
  {
    return getImplInstance().getVCMSiteName(aliasName, defaultValue);
  }

  /**
   * get the value associated with the key
   */
  public static String getConfigVal(final String key)
  {
    return getImplInstance().getConfigVal(key);
  }

  /**
   * @param key the property key
   * @param defaultValue the value used if the property is not set
   * @return a long representation of the property value in the properties
   *         file or the default value.
   */
  public static long getConfigValLong(final String key,
      final long defaultValue)
  {
    return getImplInstance().getConfigValLong(key, defaultValue);
  }

  /**
   * @param appInstance the name of the appInstance
   * @return true if configured VAP version for this App Instance is VAP70
   */
  public static boolean isVAP70(final String appInstance)
  {
    return getImplInstance().isVAP70(appInstance);
  }

  public static boolean isVAP45()
  {
    return getImplInstance().isVAP45();
  }
  /**
  * Returns the size limit for the channel to ContentInstance association Map
  * @return the channel to ContentInstance association Map size limit
  */
  public static int getExtTemplatingChannelCISize() {
    return getImplInstance().getExtTemplatingChannelCISize();
  }

  /**
  * Creates a SiteInfo using the class name set in the appInstance
  * properties.
  */
  public static SiteInfo getSiteInfoImpl() throws ApplicationException
  {
    return getImplInstance().getSiteInfoImpl();
  }

  /**
    * Retrieves the ObjectCache based on what is specified within the appinstance.properties.
    *
    * @return IObjectCache an Object Cache Object
    */
  public static IObjectCache getObjectCache()
  {
    return getImplInstance().getObjectCache();
  }

  /**
    * Retrieves the ICacheProxyPolicy based on what is specified within the appinstance.properties.
    *
    * @return ICacheProxyPolicy
    */
  public static ICacheProxyPolicy getCacheProxyPolicyImpl()
  {
    return getImplInstance().getCacheProxyPolicyImpl();
  }

  /**
   * Returns an implementation of the given interface for the given appInstance.
   *
   * @param propertyName the property naming the implementation
   * @param defaultClass the default Class object to use.
   * @param appInstance the appInstance to get the property from
   *
   * @return Object of the class name passed on if it implements the interface
   *         passed on.
   */

  public static Object getImplInstance(final String propertyName,
      final Class defaultClass, final String appInstance)
      throws ApplicationException
  {

    return getImplInstance().getImplInstance(propertyName, defaultClass, appInstance);
  }

  /**
   * Returns an implementation of the given interface.
   * No appInstance is passed on to the implementation delegate.
   *
   * @param propertyName the property naming the implementation
   * @param defaultClass the default Class object to use.
   *
   * @return Object of the class name passed on if it implements the interface
   *         passed on.
   */

  public static Object getImplInstance(final String propertyName,
      final Class defaultClass)
      throws ApplicationException
  {

    // Same as the three-argument form with a null appInstance.
    return getImplInstance().getImplInstance(propertyName, defaultClass, null);
  }

  /**
    * This is a convenience method for building an application exception
    * from a Throwable.
    * @param caller the object throwing the exception.
    * @param t the Throwable that was thrown.
    */
  public static ApplicationException getApplicationException(final Object caller, final Throwable t)
  {
    // Catalog entry "37" is the shared generic message; t is attached as the cause so its trace is
    // kept.
    final MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
      "37");
    return ApplicationException.getOne(caller, msg, t);
  }

  public static ApplicationException getApplicationException(final Object caller, final Throwable t, final String msgId)
  {
    // A null msgId, or one the catalog does not resolve, falls back to the generic entry "37" of
    // the two-argument form, so a usable exception is always returned.
    if (msgId == null)
    {
      return getApplicationException(caller, t);
    }

    final MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
      msgId);
    if (msg == null)
    {
      return getApplicationException(caller, t);
    }

    return ApplicationException.getOne(caller, msg, t);
  }

  /**
   * @return String the full path for the given relative file name
   */
  public static String getFullPath(final String filename)
      throws ApplicationException
  {
    return getImplInstance().getFullPath(filename);
  }

  /**
   * Return an array of the appInstances comprising the
   * cluster
   */
  public static String[] getAppInstanceNames()
  {
    return getImplInstance().getAppInstanceNames();
  }

  public static String[] getAppInstanceDisplayNames()
  {
    return getImplInstance().getAppInstanceDisplayNames();
  }

  /**
   * Returns the value for a given appinstancename and attribute name
   */
  public static String getAppInstanceValue(final String appInstance,
      final String attrName)
  {
    return getImplInstance().getAppInstanceValue(appInstance, attrName);
  }

  /**
    * Builds the full path to the resource at the="relativeURI" location for
    * the appInstance specified.  This version of the method is used when client information
    * is not available.
    *
    * @param relativeURI the relative appInstance path
    * @param appInstance the appInstance to get the full path from
    * @return String the full URI
    */
  public static String getFullURL(final String relativeURI, final String appInstance)
  throws ApplicationException
  {
    return getImplInstance().getFullURL(relativeURI, appInstance);
  }

  /**
    * Builds the full path to the resource at the="relativeURI" location for
    * the appInstance specified.
    *
    * @param relativeURI the relative appInstance path
    * @param appInstance the appInstance to get the full path from
    * @param request the HttpServletRequest
    * @return String the full URI
    */
  public static String getFullURL(final String relativeURI, final String appInstance,
      final HttpServletRequest request) throws ApplicationException
  {
    return getImplInstance().getFullURL(relativeURI, appInstance, request);
  }

  /**
   * Resolves the host name to be used in generating an absolute URL from the
   * configured values and the values of the incoming request.
   *
   * @param hostNameFromConfig the hostname from the appInstance's configuration
   * @param portFromConfig the port from the appinstance's configuration
   * @param hostNameFromRequest the hostname from the incoming request
   * @param portFromRequest the port from the incoming request

   * @return String the resolved host name
   */
  public static String resolveHostName(final String hostNameFromConfig,
      final String portFromConfig, final String hostNameFromRequest,
      final String portFromRequest) throws ApplicationException
  {
    return getImplInstance().resolveHostName(hostNameFromConfig, portFromConfig, hostNameFromRequest, portFromRequest);
  }

  /**
    * This method takes a hostName and will return its IP address.
    *
    * @param hostName String.
    * @return String the IP address for this hostName
    */
  public static String getIPAddress(final String hostName)
  {
    return getImplInstance().getIPAddress(hostName);
  }

  public static boolean isEmbeddedPreviewerServerRegistered()
  {
     return getImplInstance().isEmbeddedPreviewerServerRegistered();
  }
  
  public static boolean isOnEmbeddedPreviewerServer()
  {
     return getImplInstance().isOnEmbeddedPreviewerServer();
  }

  /**
   * This determines if we are on a viewer server, either the delivery server
   * or CMC or Previewer.
   */
  public static boolean isOnViewerServer(HttpServletRequest request)
  {
    // Without the CPS resource the delegate is never consulted and the answer is false, so this is
    // callable before any configuration exists.
    if (isCPSConfigured())
    {
      return getImplInstance().isOnViewerServer(request);
    }
    else
    {
      return false;
    }
  }
  
  public static String getCurrentAppInstanceFromHeader(HttpServletRequest request) throws ValidationException  {
    // Delegates to getCurrentAppInstanceName; a ValidationException from it propagates unchanged.
    return getImplInstance().getCurrentAppInstanceName(request);
  }

  public static void debug(final String logString)
  {
    getImplInstance().debug(logString);
  }

  /**
   * The flag to indicate if logging or debugging is switched on
   * @returns boolean indicating if logging or debugging is switched on
   */
  public static boolean isLoggingDebug()
  {
    return getImplInstance().isLoggingDebug();
  }

  public static void logString(final String debugString)
  {
    // The flag is checked first, so debug is reached only when debug logging is on. The caller
    // still builds debugString either way.
    if(isLoggingDebug()) {
      debug(debugString);
    }
  }

  public static ContextLogger getPageTraceLogger() {
    return getImplInstance().getPageTraceLogger();
  }

  /**
   * Get the tracelogger for invalidation
   */
  public static ContextLogger getInvalidationTraceLogger() {
    return getImplInstance().getInvalidationTraceLogger();
  }

  public static String logExceptionStackTrace(final Throwable t)
  {
    // The PrintWriter wraps the StringWriter with no buffer in between, so the whole trace,
    // including the cause chain, is in the StringWriter once printStackTrace returns. A null t
    // throws NullPointerException.
    final StringWriter stringWriter = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(stringWriter);
    t.printStackTrace(printWriter);
    return stringWriter.toString();
  }
  /**
   *
   * @param t
   * @returns String
   */
  public static String convertExceptionToString(final Throwable t)
  {
    // Produces the same text as logExceptionStackTrace, by the same steps.
    final StringWriter stringWriter = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(stringWriter);
    t.printStackTrace(printWriter);
    return stringWriter.toString();
  }

  /**
   * @param msgCatId the message id within the java msgs catalog to find
   * the string value of.
   * @returns the localized string value for the msgCatId specified.
   */
  public static String getMessage(final Locale locale,
      final String msgCatId)
  {
    // ResourceBundle resolves from the given locale back toward the base bundle. A missing bundle
    // or key throws the unchecked MissingResourceException, and nothing here catches it.
    final ResourceBundle rb = ResourceBundle.getBundle("com.garderen.ext.templating.TemplatingJavaMsgs",
        locale);
    return rb.getString(msgCatId);
  }

  public static String getMessage(final String msgCatId)
  {
    // Locale.getDefault() is read on every call, so a changed default takes effect at once, unlike
    // defaultLocale.
    return getMessage(Locale.getDefault(), msgCatId);
  }

  /**
   * Get a message with one parameter using a specific locale.
   * For example, message [ABC] is "Hello {0}", then 
   * getMessage(locale, "ABC", "21st century") will return
   * "Hello 21st century"
   * @param msgCatId the message id within the java msgs catalog to find
   * the string value of.
   * @param arg0 the argument to replace {0}.
   * @return the formatted message.
   */
  public static String getMessage(final Locale locale,
      final String msgCatId, final Object arg0)
  {
    // The pattern is read from the bundle for the given locale (the default one when it is null),
    // which also sets how MessageFormat renders numeric and date arguments. MessageFormat treats
    // single quotes as escapes, so a literal apostrophe in a catalog entry must be written as two.
    final String message = getMessage(locale != null ? locale : Locale.getDefault(), msgCatId);
    final MessageFormat formatter = new MessageFormat(message);
    formatter.setLocale(locale);
    final Object[] args = {arg0};
    return formatter.format(args);
  }

  /**
   * Get a message with two parameters using a specific locale.
   * For example, message [DEF] is "{0}, meet {1}", then 
   * getMessage(locale, "DEF", "world", "earthling") will return
   * "world, meet earthling"
   * @param msgCatId the message id within the java msgs catalog to find
   * the string value of.
   * @param arg0 the argument to replace {0}.
   * @param arg1 the argument to replace {1}.
   * @return the formatted message.
   */
  public static String getMessage(final Locale locale,
      final String msgCatId, final Object arg0, final Object arg1)
  {
    // Same locale lookup as the one-argument form. A placeholder with no matching
    // argument, such as {2} here, is printed literally as "{2}".
    final String message = getMessage(locale != null ? locale : Locale.getDefault(), msgCatId);
    final MessageFormat formatter = new MessageFormat(message);
    formatter.setLocale(locale);
    final Object[] args = {arg0, arg1};
    return formatter.format(args);
  }

  /**
   * Get a message using a specific locale.
   * For example, message [XYZ] is "{0} has {1} children", then
   * getMessage(locale, "XYZ", "Mike", "1") will return
   * "Mike has 1 children"
   * @param msgCatId the message id within the java msgs catalog to find
   * the string value of.
   * @param args the array of arguments to replace {i}.
   * @return the formatted message.
   */
  public static String getMessage(final Locale locale,
    final String msgCatId, final Object[] args)
  {
    // A null or short args array does not fail. Placeholders without a matching element come out
    // as written, e.g. "{1}".
    final String message = getMessage(locale != null ? locale : Locale.getDefault(), msgCatId);
    final MessageFormat formatter = new MessageFormat(message);
    formatter.setLocale(locale);
    return formatter.format(args);
  }

  /**
   * Get a message with one parameter using default locale.
   * This method has the same effects as 
   * getMessage(Locale.getDefault(), the_same_message_id, your_parameter).
   * @param msgCatId the message id within the java msgs catalog to find
   * the string value of.
   * @param arg0 the argument to replace {0}.
   * @return the formatted message.
   */
  public static String getMessage(final String msgCatId, final Object arg0)
  {
    return getMessage(Locale.getDefault(), msgCatId, arg0);
  }

  /**
   * Get a message with two parameters using default locale.
   * This method has the same effects as 
   * getMessage(Locale.getDefault(), the_same_message_id, first_parameter, second_parameter).
   * @param msgCatId the message id within the java msgs catalog to find
   * the string value of.
   * @param arg0 the argument to replace {0}.
   * @param arg1 the argument to replace {1}.
   * @return the formatted message.
   */
  public static String getMessage(final String msgCatId,
      final Object arg0, final Object arg1)
  {
    return getMessage(Locale.getDefault(), msgCatId, arg0, arg1);
  }

  /**
   * Get a message using default locale.
   * This method has the same effects as 
   * getMessage(Locale.getDefault(), the_same_message_id, an_array_of_arguments).
   * @param msgCatId the message id within the java msgs catalog to find
   * the string value of.
   * @param args the array of arguments to replace {i}.
   * @return the formatted message.
   */
  public static String getMessage(final String msgCatId, Object[] args)
  {
    return getMessage(Locale.getDefault(), msgCatId, args);
  }

  /**
   * Read text format file.
   * @param fileName the full path of the file to read.
   * @return the content of the text file in UNIX line ending.
   * @throws IOException when it fails to read the file.
   */
  public static String readFileToString(final String fileName) throws IOException
  {
    final StringBuffer xmlDoc = new StringBuffer();
    // FileReader decodes with the platform default charset, so non-ASCII text depends on the JVM's
    // file encoding.
    final BufferedReader in = new BufferedReader(new FileReader(fileName));
    String s = null;
    try
    {
    while ((s = in.readLine()) != null)
    {
      // readLine drops "\n", "\r\n" or "\r", and each line is ended again with '\n'. CRLF files
      // therefore come back with LF endings, and a last line without a terminator gains one. An
      // empty file gives an empty result.
      xmlDoc.append(s + '\n');
    }
    }
    finally
    {
      in.close();
    }
    return xmlDoc.toString();
  }

  /**
   * Write a String to a text file.
   * @param value the String to write.
   * @param fileName the file to write.
   * @throws IOException
   */
  public static void writeStringToFile(final String value,
      final String fileName) throws IOException
  {
    // FileWriter creates the file or truncates an existing one, and encodes with the platform
    // default charset. The parent directory must already exist.
    final FileWriter out = new FileWriter(fileName);
    try
    {
      out.write(value);
    }
    finally
    {
      // closing flushes the buffered content to the file
      out.close();
    }
  }


  /**
   * Performs the given action on the delivery servers.
   *
   * @param methodName - the operation to perform.
   */
  public static List performDeliveryServerAction(String methodName)
  {
    return getImplInstance().performDeliveryServerAction(methodName);
  }

  public static List performDeliveryServerAction(String methodName,
                                                 String singleArg)
  {
    return getImplInstance().performDeliveryServerAction(methodName, singleArg);
  }

  public static List performDeliveryServerAction(String methodName,
                                                  Object[] args)
  {
    return getImplInstance().performDeliveryServerAction(methodName, args);
  }

  /**
   * This performs an action on a selected node.
   */
  public static boolean performDeliveryServerActionOnSelectedNode(String methodName,
                                                 Object[] args, String name)
  {
    return getImplInstance().performDeliveryServerActionOnSelectedNode(methodName, args, name);
  }


  /**
  * Retrieves the list of nodes to notify for cache operations.
  */
  public static String[] getNodesToNotify()
  {
    return getImplInstance().getNodesToNotify();
  }

  /**
  * Creates a web service call for the given method on the given cluster node.
  */
  public static Call getCall(String clusterNode, String methodName) throws Exception
  {
    return getImplInstance().getCall(clusterNode, methodName);
  }

  /**
  * Get the invalidation batch size, if the property is not defined,
  * provide a default value.
  *
  * @return the value of the PROPERTY_DEFAULT_INVALIDATION_BATCH_SIZE
  *         property or DEFAULT_INVALIDATION_BATCH_SIZE as a default
  *         value.
  */
  public static int getInvalidationBatchSize()
  {
    return getImplInstance().getInvalidationBatchSize();
  }

  /**
  * Retrieves the name of the current stage.
  *
  * @return the current stage name.
  */
  public static String getCurrentStageName()
  {
    return getImplInstance().getCurrentStageName();
  }

  /**
  * Retrieves the property in question stored within the appinstance.
  *
  * @return the value of the property passed on.
  */
  public static boolean isDefaultObjectCacheShared()
  {
    return getImplInstance().isDefaultObjectCacheShared();
 }

  /**
  * Returns the attributes that should be preserved from /omit the uri.
  * @return String the attributes
  */
  public static String getPreserveAttributes()
  {
    return getImplInstance().getPreserveAttributes();
  }

  /**
     * Retrieves the name of the default site for this extension in order to
     * store objects in the default cache that have no local site associated.
     *
     * @return the string value of the site name.
     */
    public static String getDefaultSiteName()
    {
    	return getImplInstance().getDefaultSiteName();
    }

  /**
     * Retrieves the default TTL for this for documents into the cache byTTL.
     *
     * @return long the default TTL for this for documents into the cache by TTL.
     */
  public static long getDefaultTTL()
  {
    return getImplInstance().getDefaultTTL();
  }

  public static long getConfiguredDefaultTtl()
  {
    return getImplInstance().getConfiguredDefaultTtl();
  }

   /**
    * Retrieves the default TTL for this for mapping table into the cache by TTL.
    *
    * @return long the default TTL for this for mapping table into the cache by TTL.
    */
  public static long getDefaultMappingTTL()
  {
    return getImplInstance().getDefaultMappingTTL();
  }

  /**
    * Retrieves the the link fragment specified within the appinstance.
    * @return String the default link fragment
    */
  public static String getDefaultLinkFragment()
  {
    return getImplInstance().getDefaultLinkFragment();
  }

  /**
    * Retrieves the stylesheet URI.
    */
  public static String getStyleSheetURI()
  {
    return getImplInstance().getStyleSheetURI();
  }

  /**
    * Will return true if the cached links are varied by locale.  This is determined by a
    * flag in the appInstance.
    * @return boolean if varying by locale
    */
  public static boolean varyCacheByLocale()
  {
    return getImplInstance().varyCacheByLocale();
  }

  public static Set getAllowedCacheClients()
  {
    return getImplInstance().getAllowedCacheClients();
  }


  /**
  * Retrieves the property which indicates whether to generate
  * the full url.
  * The value is retrieved keyed by
  * {@link com.garderen.ext.templating.util.SysUtil#GENERATE_FULL_URL}.
  * @return the value of the property passed on.
  */
  public static boolean isGenerateFullURL()
  {
    return getImplInstance().isGenerateFullURL();
  }

  /**
   * Determines the set of associated appinstances.
   *
   * @param ref the template id
   * @param managedObjectType the template type
   * @return the set of associated appinstance names.
   * @throws ConfigException
   */
  public static HashSet getAssociatedAppInstanceNames(final String ref, final int managedObjectType)
    throws ConfigException
  {
    return getImplInstance().getAssociatedAppInstanceNames(ref, managedObjectType);
  }

  /**
   * Returns the modification time of the cluster node configurations.
   * @return long - the modification time of the cluster node configurations.
   */
  public static long getClusterNodesModTime(){
  	return getImplInstance().getClusterNodesModTime();
  }
  
  /**
   * This method returns a default appinstance that can be
   * used to pass to methods such as ManagedObject.findBySiteAndPath when
   * a null value is passed by the component.
   */
  public static String getDefaultAppInstanceNameIfNull(Site site)
  {
    return getImplInstance().getDefaultAppInstanceNameIfNull(site);
  }

  /**
   * Return the application specific name in the appinstance.properties.
   */
  public static String getAppInstanceName()
  {
    return getImplInstance().getAppInstanceName();
  }
  /**
   * Set or override the application instance name.
   * If an application instance name is already existed, 
   * this method will override it.
   */  
  public static void setAppInstanceName(String appInstance) 
  {
  	getImplInstance().setAppInstanceName(appInstance);
  }

  /**
   * get the LinkPrinter implementation from the appinstance properties.
   */
  public static String getLinkPrinterImpl()
  {
    return getImplInstance().getLinkPrinterImpl();
  }

  /**
   * @returns boolean indicating if the link printer explicitly adds the managed
   * object dependencies for resolution of links.
   */
  public static boolean linkPrinterAddsManagedObjectDependencies()
  {
    return getImplInstance().linkPrinterAddsManagedObjectDependencies();
  }

  /**
   * get the LinkStemBuilder implementation from the appinstance properties.
   */
  public static String getLinkStemBuilderImpl()
  {
    return getImplInstance().getLinkStemBuilderImpl();
  }


  /**
    * Builds the full path to the resource at the="relativeURI" location for
    * the current appInstance.
    *
    * @param relativeURI the relative appInstance path
    * @param request     the HttpRequest
    * @return String the full URI
    */
  public static String getFullURL(final String relativeURI, final HttpServletRequest request)
      throws ApplicationException
  {
    return getImplInstance().getFullURL(relativeURI, request);
  }

  /**
   * Indicates whether the system date compatibility mode is enabled.
   */
  public static boolean isSystemDateCompatibilityMode()
  {
    return getImplInstance().isSystemDateCompatibilityMode();
  }

  /**
   * Workaround for the class cast exception that occurs when querying a nullable column that does not have
   * a non-null value in the result set.
   */
  public static boolean isNullAllowedInQuery()
  {
    return getImplInstance().isNullAllowedInQuery();
  }

  /**
   * Indicates the current state of the rendering pathway.
   * True implies Legacy Rendering pathway syncManagedObjectContent()
   * False implies Rendering Framework
   */
  public static boolean isLegacyRenderingPathway()
  {
    return getImplInstance().isLegacyRenderingPathway();
  }
  
  public static IRequestContextFactory getRequestContextFactory()
  {
    return getImplInstance().getRequestContextFactory();	
  }
  
  /**
   * @return true if the CPS defines a Resource.
   */  
  public static boolean isCPSConfigured()
  {
    // The result is true only when the "Properties" value of the "VgnExtTemplating Resource"
    // generic resource is non-null. An absent value and a ConfigException both leave it false.
    String propertiesBody = null;
    boolean flag = Boolean.FALSE;

    try
       {
         // These resource and property names must match the CPS configuration exactly; any other
         // name reads as not configured.
         propertiesBody = ConfigUtil.getGenericResourceValue("Properties", "VgnExtTemplating Resource");  
         
         if (propertiesBody != null)
         {
            flag = Boolean.TRUE;
        }    
    }     
     catch (ConfigException e)
     {
        final MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
            "38"); 	  	       
        ApplicationException.getOne(SysUtil.class, msg, e);	
     }     
     
    return flag;
  }
  
  /**
   * Instantiate an instance of the given class name, falling back to the
   * given default class.
   */
  public static Object getInstanceOf(String className, Class defaultClass)
    throws ApplicationException 
  {
    return getImplInstance().getInstanceOf(className,defaultClass);
  }
  
  /**
   * This is used as a trace information in an event that a dependency is forced and ends up in the invalidation table 
   * even though it should not be invalidated or does not need to be tracked.
   * @param dep
   * @param useCache
   * @return
   */
  public static String getDescriptionForDependency(String dep, boolean useCache)
  {
  	// Builds a readable label for a dependency key, for trace output. dep must not be null. A key
  	// shorter than GUID.ID_LENGTH is "undefined". A key of exactly that length is read as a bare
  	// GUID. A longer key is used only when a '|' comes right after the GUID prefix; otherwise it
  	// is reported as a population set with no owner. A GUID whose type code is neither "RCRD" nor
  	// "____" leaves the result null.
  	String description = null;
  	if (dep.length() >= GUID.ID_LENGTH)
  	{
  		String id = null;
  		if (dep.length() > GUID.ID_LENGTH)
  		{
  			// The '|' must be at exactly GUID.ID_LENGTH. A '|' anywhere else, or none at all
  			// (indexOf gives -1), takes the no-owner branch, and no GUID is parsed.
  			int index = dep.indexOf('|');
  			if (index == GUID.ID_LENGTH)
  			{
  				id = dep.substring(0,GUID.ID_LENGTH);
  			}
  			else
  			{
  				description = "Population set with no owner.";
  			}
  		} 
  		else
  		{
  			id = dep;
  		}
  		
  		// id is non-null only when a GUID prefix was accepted above, so the no-owner branch never
  		// reaches the parse or the lookup.
  		if (id != null)
		{
			try
			{
				// This parses the prefix of dep, not id; both branches that set id make these the
				// same characters. A prefix that is not a well-formed GUID raises
				// VgnIllegalArgumentException, which is reported below as "Not a valid GUID!".
				final GUID guid = new GUID(dep.substring(0, GUID.ID_LENGTH));
				// Only the "RCRD" type code is resolved to a managed object. Every other code
				// except "____" adds no description.
				if (guid.getTypeCode().equals("RCRD"))
				{
					final ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(
							guid.toString());
					try
					{
						// With useCache false the object is fetched by findByContentManagementId;
						// with true it goes through ContentUtil.getManagedObject. Any exception
						// from either lookup is caught and folded into the text, so the lookup
						// never makes this method throw.
						ManagedObject mo = null;
						if (!useCache)
						{
							mo = ManagedObject.findByContentManagementId(vcmRef);
						}
						else
						{
							mo = ContentUtil.getManagedObject(vcmRef);
						}

						if (mo != null)
						{		
							// The format is "<object name>:<object type name>".
							description = mo.getName() + ":" + mo.getObjectType().getName();
						}
						else
						{
							description = "Managed object not available.";
						}
					}
					catch (Exception ex)
					{
						// The exception message may itself be null, which gives "error while
						// retrieving VCM object:null".
						description = "error while retrieving VCM object:" + ex.getMessage();
					}
				}
				else if (guid.getTypeCode().equals("____"))
				{
					// The "____" type code is labelled as an invalidation rule without any lookup.
					description = "Invalidation rule";
				}
			}
			catch (VgnIllegalArgumentException viae)
			{
				description = "Not a valid GUID!";
			}
		}
  	}
  	else 
  	{
  		// Any key shorter than GUID.ID_LENGTH ends up here.
  		description = "undefined";
  	}
  	
  	
  	return description;
  	
  	

  }
  
  /**
   * A method used to force a reinitialize of the containers used in the implementation delegate.
   */
  public static void reinitialize()
  {
    getImplInstance().reinitialize();
  }
  
  /**
   * A wrapper method for encoding Strings and URLs.
   * @param stringToEncode   The String (or URL) to encode
   * @return encoded String
   */
  
  public static String encodeData(String stringToEncode, ContextLogger log)
  {
    String returnString = null;
    try 
    {
      // URLEncoder form encoding turns spaces into '+' and percent-escapes other reserved
      // characters from their UTF-8 bytes. For example, "a b/é" becomes "a+b%2F%C3%A9". A null
      // input throws NullPointerException.
      returnString = URLEncoder.encode(stringToEncode, UTF8);
      
    } catch (UnsupportedEncodingException e) {
      // Every Java platform supports UTF-8, so this branch is not expected to run. If it did, null
      // is returned and only a debug line is written, through the caller's logger.
      log.debug(getMessage(defaultLocale, "715")
          + e.getMessage());
    }

    return returnString;
  }
  
  public static boolean hasDataSource()
  {
    return getImplInstance().hasDataSource();
  }
  
  public static String getDataSourceJndiName()
  {
    return getImplInstance().getDataSourceJndiName();
  }
  
  /**
   * Determine the configured Delivery Service Manager.
   * @return
   */
  public static boolean isDSM()
  {
    return getImplInstance().isDSM();
  }
  
  /**
   * Return the registered formats as a List of strings.
   * @return
   * @throws ApplicationException 
   */
  public static List<String> getRegisteredFormats() throws ApplicationException
  {
    return getImplInstance().getRegisteredFormats();
  }
  /**
   * Unlike every other method here this is an instance method, so it needs a SysUtil object; the
   * class has only the implicit public constructor.
   */
  public boolean isWebApi(HttpServletRequest request){
    return getImplInstance().isWebApi(request);
  }
  
  /**
   * This is a property that indicates the debug parameter to enable in order to mark all fragments uncached.
   * @return String - the debug parameter
   */
  public static String getFragmentDebugParameter()
  {
    return getImplInstance().getFragmentDebugParameter();
  }
}
