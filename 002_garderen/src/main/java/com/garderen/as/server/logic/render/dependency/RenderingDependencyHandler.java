package com.garderen.as.server.logic.render.dependency;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.render.RenderingData;
import com.garderen.as.server.logic.render.link.DefaultResourceIdentifierPrinterImpl;
import com.garderen.as.server.logic.render.link.IResourceIdentifierPrinter;
import com.garderen.as.server.logic.render.link.RenderLinkSpec;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads and writes rendition dependency records. The static store method works from a request
 * context alone; every instance lookup except the one by rendition path is scoped by the job id
 * given at construction, and the remove methods are not scoped by it.
 */
public class RenderingDependencyHandler {
  // For Logging
  private static final ContextLogger logger = LoggingManager.getContextLogger(RenderingDependencyHandler.class);

  // Private Instance Variables
  private String                      jobId = null;

  /**
   * Creates a handler bound to the given job id.
   */
  public RenderingDependencyHandler(String jobId) {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- RenderingDependencyHandler constructor");
      DebugUtil.logParam(logger, "RenderingDependencyHandler", "jobId", jobId);
    }

    this.setJobId(jobId);

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_END -- RenderingDependencyHandler constructor");
    }
  }

  /**
   * Creates RenderingData & RenderedItemDependency records for this
   * requestContext.
   * 
   * @param requestContext
   * @throws ApplicationException
   * @throws ValidationException
   * @throws AuthorizationException
   */
  public static void storeRenditionDependencies(RequestContext requestContext) throws ApplicationException,
      ValidationException, AuthorizationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- storeRenditionDependencies");
    }

    // Get all dependencies currently associated with this request
    ArrayList dependencyDataObjects = requestContext.getRenderingDependencies();

    // Bail if nothing gathered
    if ((dependencyDataObjects == null) || (dependencyDataObjects.isEmpty())) {
      // An empty or absent list returns before the context's dependencies are cleared, so nothing
      // is stored and nothing is removed.
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Storing " + dependencyDataObjects.size() + " dependencies");
    } // if

    // Throw away the dependencies held by the request context
    requestContext.removeRenderingDependencies();

    // The request context's copy was cleared just above, so from here dependencyDataObjects is the
    // only holder of these dependencies. If anything below throws, the request keeps none of them.
    String siteId = null;

    Site site = requestContext.getCurrentSite();

    if (site != null) {
      siteId = site.getId().getId();
    } // if

    // The extension is resolved first because the rendition path is built from it, and both values
    // land in the same record.
    String extension = getExtension(requestContext);
    String objectId = requestContext.getRequestOIDString();
    String format = requestContext.getFormat();
    Locale localeObject = requestContext.getLocale();
    String locale = null;

    if (localeObject != null) {
      // Lowercased so stored locales compare consistently; for example, en_US is stored as en_us.
      // It stays null when the context has no locale.
      locale = localeObject.toString().toLowerCase();
    } // if

    String renditionPath = getRenditionPath(requestContext, extension);
    Channel channel = requestContext.getRequestedChannel();
    // Unlike siteId and locale, which stay null when absent, the channel id defaults to an empty
    // string when no channel was requested.
    String channelContextId = "";

    if (channel != null) {
      channelContextId = channel.getContentManagementId().getId();
    } // if

    // This path never sets a doc body path, so the record always stores null for it.
    String docBodyPath = null;

    SysUtil.logString("Inserting render row with objectId: " + objectId + ", siteId: " + siteId + ", channelId: "
        + channelContextId + ", format: " + format + ", locale: " + locale + ", extension: " + extension);

    SysUtil.logString("Inserting render row with renditionPath: " + renditionPath);

    // Create the items needing insertion into the database
    RenderingData renderingData = new RenderingData();

    renderingData.setObjectId(objectId);
    renderingData.setSiteId(siteId);
    renderingData.setChannelContextId(channelContextId);
    renderingData.setFormat(format);
    renderingData.setLocale(locale);
    renderingData.setRenditionPath(renditionPath);
    renderingData.setDocBodyPath(docBodyPath);
    renderingData.setExtension(extension);

    // The rendition row and its dependency list are handed over together in one insert call.
    RenderingData.insert(renderingData, dependencyDataObjects);

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_END -- storeRenditionDependencies");
    }
  }

  /**
   * Return the extension that was just used to generate this file
   */
  private static String getExtension(RequestContext requestContext) throws ApplicationException {
    // Get the extension that may have been set into the request during a render
    // pass
    HttpServletRequest request = requestContext.getRequest();
    String extension = (String) request.getAttribute("vgnExt");

    // A content instance that is not a page does not use the channel default
    ManagedObject mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
    // Plain content instances skip the configured channel extension. For example, with vgnExt
    // unset and the config value htm, a channel or page gets htm, while a non-page content
    // instance gets html.
    boolean isContentInstance = (mo instanceof ContentInstance) && !(mo instanceof Page);
    // An extension set into the request during the render pass wins for every object type; the
    // defaults below apply only when it is null or empty.
    if (extension == null || extension.length() == 0) {

      // Not set, use the configured default channel file extension
      if (!isContentInstance) {
        extension = SysUtil.getConfigVal("render.default.channel.file.extension", null);
      }

      // Still not set -- fall back to "html"
      if (extension == null || extension.length() == 0) {
        // Reached when neither the request attribute nor the configured default gave a non-empty
        // value.
        extension = "html";
      }

    }

    return extension;
  }

  /**
   * Compute a path identifying this particular rendition. The current link spec
   * is used to build the render link, which is then translated to a file path.
   */
  private static String getRenditionPath(RequestContext requestContext, String extension) throws ApplicationException,
      ValidationException, AuthorizationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getRenditionPath");
      DebugUtil.logParam(logger, "getRenditionPath", "requestContext", requestContext);
    }

    LinkSpec linkSpec = requestContext.getCurrentLinkSpec();

    RenderLinkSpec renderLinkSpec = new RenderLinkSpec(linkSpec, requestContext);

    // The rendition path has to name a file, not only a directory-style link, so it can be
    // translated to a file path below.
    renderLinkSpec.setUseFileName(true); // force filename in path
    // This must be the same extension that is passed to translateLinkToPath and stored on the
    // record, or the path and extension would disagree.
    renderLinkSpec.setExtension(extension);

    // The printer implementation is configurable under render.link.printer and falls back to
    // DefaultResourceIdentifierPrinterImpl.
    IResourceIdentifierPrinter renderLinkPrinter = (IResourceIdentifierPrinter) SysUtil.getImplInstance(
        "render.link.printer", DefaultResourceIdentifierPrinterImpl.class);

    String link = renderLinkPrinter.buildRenderLink(renderLinkSpec);
    Site site = requestContext.getCurrentSite();

    // translate the link to a file path
    String fileName = renderLinkPrinter.translateLinkToPath(link, requestContext.getLocale(), extension, site);

    if (logger.isDebugEnabled()) {
      logger.debug("    Returning rendition file path of " + fileName);
      logger.debug("LOG_END -- getRenderFileName");
    }
    return fileName;
  }

  /**
   * Return the rendering data which matches the given renditionPath
   * 
   * @param renditionPath
   * @return the matching rendering data, or null if none is found
   * @throws ApplicationException
   */
  public RenderingData getPrimaryRenditionDataObjectForRenditionPath(String renditionPath)
      throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getPrimaryRenditionDataObjectForRenditionPath");
      DebugUtil.logParam(logger, "getPrimaryRenditionDataObjectForRenditionPath", "renditionPath", renditionPath);
    }

    // A null or empty path returns null without a database lookup.
    if ((renditionPath == null) || (renditionPath.length() == 0)) {
      if (logger.isDebugEnabled()) {
        logger.debug("   Invalid rendition path, returning null.");
      }
      return null;
    } // if

    RenderingData renderingData = null;

    renderingData = RenderingData.findByRenditionPath(renditionPath);

    if (renderingData == null) {
      if (logger.isDebugEnabled()) {
        logger.debug("   Cound not find renderingData with rendition path, returning null.");
      }
      return null;
    } // if

    // The lookup by rendition path takes no job id, so the handler's job id is stamped on the
    // result afterward.
    renderingData.setJobId(this.getJobId());

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_END -- getPrimaryRenditionDataObjectForRenditionPath");
    }
    return renderingData;
  }

  /**
   * Return the RenderingData objects that depend on objectId as a secondary
   * object, excluding those whose primary object is objectId itself.
   * 
   * @param objectId
   * @return the primary rendition data objects that are dependent on this
   *         object.
   * @throws ApplicationException
   */
  public Set getPrimaryRenditionDataObjectsForSecondaryId(String objectId) throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getPrimaryRenditionDataObjectsForSecondaryId");
      DebugUtil.logParam(logger, "getPrimaryRenditionDataObjectsForSecondaryId", "objectId", objectId);
    }

    Set primaryRenditionDataObjects = new HashSet();
    Set secondaryRenderingDataObjects = this.getRenditionDataObjectsForSecondaryObjectId(objectId);

    RenderingData secondaryRenderingData;
    for (Iterator secIter = secondaryRenderingDataObjects.iterator(); secIter.hasNext(); /* increment inside block */) {

      secondaryRenderingData = (RenderingData) secIter.next();

      // add to primary renditions if objectId is not that of the primary
      // rendition
      if (!secondaryRenderingData.getObjectId().equals(objectId)) {
        primaryRenditionDataObjects.add(secondaryRenderingData);
      }
    }

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_END -- getPrimaryRenditionDataObjectsForSecondaryId");
    }

    return primaryRenditionDataObjects;
  }

  /**
   * Return the object ID dependencies for the given rendition path
   * 
   * @param renditionPath
   * @return the dependency object ids, or null if none are found
   * @throws ApplicationException
   */
  public List getDependenciesForRenditionPath(String renditionPath) throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getDependenciesForRenditionPath");
      DebugUtil.logParam(logger, "getDependenciesForRenditionPath", "renditionPath", renditionPath);
    }

    if ((renditionPath == null) || (renditionPath.length() == 0)) {
      if (logger.isDebugEnabled()) {
        logger.debug("   Invalid rendition path, returning null.");
      }
      return null;
    } // if

    AsRenditionDepRow[] dependencies = RenderingData.findDependencies(renditionPath);

    // An empty result yields null rather than an empty list, so callers must check for null.
    if ((dependencies == null) || (dependencies.length == 0)) {
      if (logger.isDebugEnabled()) {
        logger.debug("   Cound not find dependencies with rendition path, returning null.");
      }
      return null;
    } // if

    List dependencyObjectIds = new ArrayList(dependencies.length);
    int i;

    // The ids keep the order of the returned rows, and any repeated ids are kept.
    for (i = 0; i < dependencies.length; i++) {
      AsRenditionDepRow dependency = dependencies[i];
      dependencyObjectIds.add(dependency.getObjectId());
      if (logger.isDebugEnabled()) {
        logger.debug("   Added dependency object id: " + dependency.getObjectId());
      }
    }

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_END -- getDependenciesForRenditionPath");
    }
    return dependencyObjectIds;
  }

  /**
   * Return the rendering data objects whose primary object is objectId, for this
   * handler's job.
   * 
   * @param objectId
   * @return the matching rendering data objects
   * @throws ApplicationException
   */
  public Set getRenditionDataObjectsForPrimaryObjectId(String objectId) throws ApplicationException {

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getRenditionDataObjectsForPrimaryObjectId");
      DebugUtil.logParam(logger, "getRenditionDataObjectsForPrimaryObjectId", "objectId", objectId);
    }
    Set renditioningItemList = null;

    // Only rows belonging to this handler's job are returned. The debug log calls size(), so a
    // non-null set is expected.
    renditioningItemList = RenderingData.findByObjectId(objectId, this.getJobId());

    if (logger.isDebugEnabled()) {
      logger.debug("    Returning " + renditioningItemList.size() + " objects");
      logger.debug("LOG_END -- getRenditionDataObjectsForPrimaryObjectId");
    }

    return renditioningItemList;
  }

  /**
   * Looks up rendering data matching the attributes set on the given object, scoped to this
   * handler's job.
   */
  public Set getRenditionDataObjectsForMultipleAttrs(RenderingData renderingData) throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getRenditionDataObjectsForMultipleAttrs");
      DebugUtil.logParam(logger, "getRenditionDataObjectsForMultipleAttrs", "RenderingData", renderingData);
    }

    Set renditioningItemList = null;

    renditioningItemList = RenderingData.findByMultipleAttrs(renderingData, this.getJobId());

    if (logger.isDebugEnabled()) {
      logger.debug("    Returning " + renditioningItemList.size() + " objects");
      logger.debug("LOG_END -- getRenditionDataObjectsForMultipleAttrs");
    }

    return renditioningItemList;
  }

  /**
   * Return the rendering data objects that depend on secondaryObjectId, for this
   * handler's job.
   * 
   * @param secondaryObjectId
   * @return the matching rendering data objects
   * @throws ApplicationException
   */
  public Set getRenditionDataObjectsForSecondaryObjectId(String secondaryObjectId) throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getRenditionDataObjectsForSecondaryObjectId");
      DebugUtil.logParam(logger, "getRenditionDataObjectsForSecondaryObjectId", "secondaryObjectId", secondaryObjectId);
    }

    Set renditioningItemList;

    renditioningItemList = RenderingData.findByDependencyId(secondaryObjectId, this.getJobId());

    if (logger.isDebugEnabled()) {
      logger.debug("    Returning " + renditioningItemList.size() + " objects");
      logger.debug("LOG_END -- getRenditionDataObjectsForSecondaryObjectId");
    }
    return renditioningItemList;
  }

  /**
   * Return the union of the rendering data objects having objectId as primary or
   * as secondary object.
   * 
   * @param objectId
   * @return the matching rendering data objects
   * @throws ApplicationException
   */
  public Set getRenditionDataObjectsForObjectId(String objectId) throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- getRenditionDataObjectsForObjectId");
      DebugUtil.logParam(logger, "getRenditionDataObjectsForObjectId", "objectId", objectId);
    }
    Set renditioningItems = this.getRenditionDataObjectsForPrimaryObjectId(objectId);
    Set secondaryRenditioningItems = this.getRenditionDataObjectsForSecondaryObjectId(objectId);

    if (!secondaryRenditioningItems.isEmpty()) {
      // The secondary rows are added into the set returned for the primary lookup, which is
      // changed in place. Rows found by both lookups collapse only as far as RenderingData's
      // equals and hashCode allow.
      renditioningItems.addAll(secondaryRenditioningItems);
    } // if

    if (logger.isDebugEnabled()) {
      logger.debug("    Returning " + renditioningItems.size() + " objects");
      logger.debug("LOG_END -- getRenditionDataObjectsForObjectId");
    }

    return renditioningItems;
  }

  /**
   * Removes all rendering dependency info from the database.
   * 
   * @throws ApplicationException
   */
  public void removeAllRenditionDependencies() throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- removeAllRenditionDependencies");
    }

    // This removal is not scoped by the handler's job id.
    RenderingData.removeAll();

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_END -- removeAllRenditionDependencies");
    }
  }

  /**
   * Removes rendering dependency info from the database for the given rendition
   * data objects
   * 
   * @param renditioningItems
   * @throws ApplicationException
   */
  public void removeRenditionDependenciesForRenditionDataObjects(Set renditioningItems) throws ApplicationException {
    if (logger.isDebugEnabled()) {
      logger.debug("LOG_BEGIN -- removeRenditionDependenciesForRenditionDataObjects");
      logger.debug("    Removing " + renditioningItems.size() + " items");
    }

    // Removes exactly the given items. The set must not be null, because the debug log calls
    // size() on it.
    RenderingData.remove(renditioningItems);

    if (logger.isDebugEnabled()) {
      logger.debug("LOG_END -- removeRenditionDependenciesForRenditionDataObjects");
    }
  }

  /**
   * Set only by the constructor, and the value may be null.
   */
  private void setJobId(String jobId) {
    this.jobId = jobId;
  }

  private String getJobId() {
    return this.jobId;
  }

}
