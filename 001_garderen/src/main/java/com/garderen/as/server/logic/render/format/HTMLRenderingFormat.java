/*
 * Renders one item to a static file under the delivery docroot, either by copying an existing doc
 * body or by fetching the page over HTTP(S) and writing the response. createRenderFile drives the
 * flow: it clears old rendition dependencies, picks a plain client or one built on an SSL socket
 * registry, fetches through getResponse, derives the target through getFileAbsolutePath and
 * getRenderFileName, then writes the file or, on failure, keeps or drops the previous rendition.
 * Outcomes are reported as render events and, on success, as a render manifest entry. getResponse
 * can change the item's extension, so it must run before the target path is computed.
 */
package com.garderen.as.server.logic.render.format;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.event.AsRenderErrorEvent;
import com.garderen.as.server.event.AsRenderingEvent;
import com.garderen.as.server.logic.render.IDeliverySystem;
import com.garderen.as.server.logic.render.RenderEventManager;
import com.garderen.as.server.logic.render.RenderingData;
import com.garderen.as.server.logic.render.RenderingHandler;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.as.server.logic.render.dependency.RenderingDependencyHandler;
import com.garderen.as.server.logic.render.link.DefaultResourceIdentifierPrinterImpl;
import com.garderen.as.server.logic.render.link.IResourceIdentifierPrinter;
import com.garderen.as.server.logic.render.link.RenderLinkSpec;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.link.StaticFileLinkPrinterUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.http.client.HttpClientFactory;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.http.server.action.builtin.axis.HttpConnectionSocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Locale;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.log4j.Level;

/**
 * Holds no instance state; each call works only on the RenderingData passed in, the static logger
 * and static configuration lookups.
 */
public class HTMLRenderingFormat
  implements IRenderingFormat
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(HTMLRenderingFormat.class);

  public static final String LOCALE_HEADER = "Accept-Language";

  public static final String DEFAULT_EXTENSION = "html";

  /**
   * Folder appended to the parent of the docroot to build per-job error log paths; it starts with
   * the platform separator, for example "/logs" on Unix.
   */
  private static final String VGN_ERROR_LOG_ROOT = File.separator + "logs";

  /**
   * Returns the file path, relative to the render files directory, for this item's output. A doc
   * body path takes precedence over the link spec. With no doc body and no link spec the method
   * returns null, but a name that resolves to null in either branch raises ValidationException.
   */
  public String getRenderFileName(RenderingData renderingData) throws ValidationException, ApplicationException, ConfigException, AuthorizationException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("getRenderFileName");
      DebugUtil.logParam(logger, "getRenderFileName", "objectid", renderingData.getObjectId());
      DebugUtil.logParam(logger, "getRenderFileName", "channelId", renderingData.getChannelContextId());
      DebugUtil.logParam(logger, "getRenderFileName", "format", renderingData.getFormat());
      DebugUtil.logParam(logger, "getRenderFileName", "locale", renderingData.getLocale());
    }

    String fileName = null;

    if ((renderingData.getDocBodyPath() != null) && (renderingData.getDocBodyPath().length() > 0)) {
      // Doc body items reuse the static file link form of their source path instead of a generated
      // link.
      fileName = StaticFileLinkPrinterUtil.buildStaticFileLink(renderingData.getDocBodyPath(), null);
    } else {
      LinkSpec linkSpec = renderingData.asLinkSpec();
      if (linkSpec == null) {
        // No link spec means there is nothing to name, so callers get null rather than an
        // exception.
        return null;
      }

      RenderLinkSpec renderLinkSpec = new RenderLinkSpec(linkSpec, null);

      String extension = renderingData.getExtension();

      String linkspecExtension = renderLinkSpec.getExtension();

      // Without an explicit extension, fall back to the link spec's one, else the default
      if ((extension == null) || (extension.length() == 0))
      {
        // Example: with no explicit extension and a link spec extension of "xml" the result is
        // "xml"; with a null link spec extension it is "html".
        if ((linkspecExtension == null) || (linkspecExtension == "html")) {
          extension = "html";
        }
        else {
          extension = linkspecExtension;
        }
      }

      // The link is built with the resolved extension, so the link and the path translated from it
      // carry the same extension.
      renderLinkSpec.setUseFileName(true);
      renderLinkSpec.setExtension(extension);

      IResourceIdentifierPrinter renderLinkPrinter = (IResourceIdentifierPrinter)SysUtil.getImplInstance("render.link.printer", DefaultResourceIdentifierPrinterImpl.class);

      String link = renderLinkPrinter.buildRenderLink(renderLinkSpec);

      // The locale string becomes the language with an empty country; java.util.Locale throws
      // NullPointerException if that string is null.
      Locale locale = new Locale(renderingData.getLocale(), "");

      IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();

      Site site = (Site)deliverySystem.getManagedObject(new SiteRef(renderingData.getSiteId()));

      // The path depends on link, locale, extension and site together, so one item can map to
      // different files per locale.
      fileName = renderLinkPrinter.translateLinkToPath(link, locale, extension, site);
    }

    if (fileName == null) {
      MsgObject msg = ServerLogicRenderMsg.getMsgObject("22");

      throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
    }

    if (logger.isTraceEnabled()) {
      logger.trace("    Returning render file path of " + fileName);
    }
    return fileName;
  }

  /**
   * Returns true only when the new file was written or copied. Failures inside the try fire an
   * AsRenderErrorEvent instead of propagating, and the fetched stream and the HTTP client are
   * closed in the finally block either way.
   */
  public boolean createRenderFile(RenderingData renderingData)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("createRenderFile");
      DebugUtil.logParam(logger, "createRenderFile", "objectid", renderingData.getObjectId());
      DebugUtil.logParam(logger, "createRenderFile", "channelId", renderingData.getChannelContextId());
      DebugUtil.logParam(logger, "createRenderFile", "format", renderingData.getFormat());
      DebugUtil.logParam(logger, "createRenderFile", "locale", renderingData.getLocale());
      DebugUtil.logParam(logger, "createRenderFile", "extension", renderingData.getExtension());
      DebugUtil.logParam(logger, "createRenderFile", "site", renderingData.getSiteId());
      DebugUtil.logParam(logger, "createRenderFile", "doc body", renderingData.getDocBodyPath());
    }

    boolean success = false;

    // Declared outside the try so both error paths can report the intended target, which is still
    // null if the failure came before it was computed.
    String absolutePath = null;
    InputStream response = null;
    CloseableHttpClient internalHttpClient = null;
    try {
      if ((renderingData.getDocBodyPath() != null) && (renderingData.getDocBodyPath().length() > 0))
      {
        // A doc body is copied directly; this branch makes no HTTP request and touches no
        // rendition dependencies.
        absolutePath = getTargetPlacementPath(renderingData.getDocBodyPath());

        success = copyFileBodyToRenderingDocroot(renderingData.getDocBodyPath(), absolutePath);
      }
      else
      {
        RenderingDependencyHandler rHandler = new RenderingDependencyHandler(renderingData.getJobId());

        // Earlier renditions of the item are gathered before the fetch; their dependency records
        // are removed at once, while their files are deleted later depending on the outcome.
        Set deleteSet = rHandler.getRenditionDataObjectsForMultipleAttrs(renderingData);

        rHandler.removeRenditionDependenciesForRenditionDataObjects(deleteSet);

        // An "https" protocol, in any letter case, gets a client built on the SSL-aware socket
        // registry; any other value uses the default client.
        if ("https".equalsIgnoreCase(renderingData.getProtocol())) {
          Registry registry = getRegistry(renderingData);
          internalHttpClient = HttpClientFactory.getClient(registry);
        }
        else
        {
          internalHttpClient = HttpClientFactory.getClient();
        }
        response = getResponse(renderingData, internalHttpClient);

        // Computed after getResponse because a vgnExt response header can change the extension and
        // therefore the file name.
        absolutePath = getFileAbsolutePath(renderingData);

        String oldPath = null;
        String oldRenditionPath = null;

        // Only the first rendition the set's array yields supplies the old path used for recovery;
        // an empty set leaves both old paths null.
        if (deleteSet.size() > 0) {
          oldRenditionPath = ((RenderingData)deleteSet.toArray(new RenderingData[0])[0]).getRenditionPath();

          oldPath = getFileAbsolutePath(oldRenditionPath);
        }

        RenderingHandler rh = new RenderingHandler(renderingData.getJobId(), renderingData.getSiteId());

        if (response != null) {
          // Old files are deleted only once a new response exists, so a failed fetch does not
          // remove them on this path.
          rh.deleteRenderings(deleteSet);

          if (logger.isTraceEnabled()) {
            logger.trace("   Writing response to file at " + absolutePath);
          }

          success = FileIOUtil.writeInputStreamToFile(response, absolutePath, "UTF-8");
        }
        else
        {
          // When unconfigured, old renditions are kept and no error log is written.
          boolean keepOldRenditions = SysUtil.getConfigVal("render.keep.old.renditions", "true").equalsIgnoreCase("true");

          boolean generateErrorLog = SysUtil.getConfigVal("render.generate.error.log", "false").equalsIgnoreCase("true");

          StringBuilder errorInfo = new StringBuilder();

          // Rendering failed: either move the previous rendition to the new path or drop it
          if (keepOldRenditions) {
            // Example: an old file at a.html and a new target a.fr.html; the old file is copied to
            // the new path and deleted only if the copy succeeded. When both paths are equal the
            // file simply stays.
            if ((oldPath != null) && (!oldPath.equals(absolutePath))) {
              boolean successOldToNew = false;

              successOldToNew = FileIOUtil.copyFile(oldPath, absolutePath);

              if (successOldToNew) {
                FileIOUtil.deleteFile(oldPath, true);
              }
            }
            if (generateErrorLog) {
              errorInfo.append("[ERROR]: ");
              errorInfo.append(getRenderFileName(renderingData));
            }
          } else {
            // Without keeping, a failure removes the old renditions, and the log line names the
            // old path, which may be null.
            rh.deleteRenderings(deleteSet);
            if (generateErrorLog) {
              errorInfo.append("[ERROR]: ");
              errorInfo.append(oldRenditionPath);
            }

          }

          if (generateErrorLog) {
            // Every failing item of one job writes to the same per-job log path.
            String logFilePath = getErrorLogPath(renderingData.getJobId());

            FileIOUtil.writeToFile(errorInfo, logFilePath, true);
          }
        }
      }

      // Even when an old rendition was moved into place, success is still false here, so the error
      // event fires.
      if (success) {
        processSuccessfulCreate(renderingData, absolutePath);
      } else {
        MsgObject msg = ServerLogicRenderMsg.getMsgObject("4");

        IOException e = new IOException(msg.localize());

        AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), renderingData.getSiteId(), renderingData.getObjectId(), renderingData.getChannelContextId(), e, null, absolutePath);

        RenderEventManager.fireRenderEvent(renderingEvent);
      }
    }
    catch (Exception e)
    {
      if (logger.isEnabledFor(Level.ERROR)) {
        MsgObject msg = ServerLogicRenderMsg.getMsgObject("4");

        logger.error(msg, e);
      }

      AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), renderingData.getSiteId(), renderingData.getObjectId(), renderingData.getChannelContextId(), e, null, absolutePath);

      RenderEventManager.fireRenderEvent(renderingEvent);
    }
    finally
    {
      IOUtil.closeQuietly(response);
      IOUtil.closeQuietly(internalHttpClient);
    }

    return success;
  }

  /**
   * Records the new file in the job's render manifest under RenditionFile.Create, then fires the
   * matching event. A manifest write failure is logged and reported as an error event, but the
   * create event still fires.
   */
  private static final void processSuccessfulCreate(RenderingData renderingData, String absolutePath)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    PartitionedList entries = new PartitionedList();

    entries.add(renderingData.getObjectId(), absolutePath);
    try
    {
      RenderingFormatUtil.writeEntriesToRenderManifest(renderingData.getJobId(), "RenditionFile.Create", entries);
    }
    catch (IOException e) {
      if (logger.isEnabledFor(Level.ERROR)) {
        MsgObject msg = ServerLogicRenderMsg.getMsgObject("4");

        logger.error(msg, e);
      }

      AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), renderingData.getSiteId(), renderingData.getObjectId(), renderingData.getChannelContextId(), e, null, absolutePath);

      RenderEventManager.fireRenderEvent(renderingEvent);
    }

    if (logger.isTraceEnabled()) {
      logger.trace("    Firing RenditionFile.Create event");
    }

    AsRenderingEvent renderingEvent = new AsRenderingEvent("RenditionFile.Create", renderingData.getJobId(), renderingData.getSiteId(), renderingData.getChannelContextId(), renderingData.getObjectId(), absolutePath);

    RenderEventManager.fireRenderEvent(renderingEvent);
  }

  /**
   * Logged wrapper that returns FileIOUtil's copy result unchanged.
   */
  private static final boolean copyFileBodyToRenderingDocroot(String fromPath, String toPath)
  {
    boolean success = false;

    if (logger.isTraceEnabled()) {
      logger.trace("    Copying file from path: " + fromPath + " to path: " + toPath);
    }

    success = FileIOUtil.copyFile(fromPath, toPath);

    if (logger.isTraceEnabled()) {
      logger.trace("    Doc body copied: " + success);
    }

    return success;
  }

  /**
   * Maps a doc body source path under the docroot to its placement in the render files directory.
   * The source must start with the docroot; a shorter path makes substring throw. Example: docroot
   * /d and source /d/img/a.png leave /img/a.png, which goes through the static link builder and is
   * then prefixed.
   */
  public static String getTargetPlacementPath(String fromPath)
  {
    if (logger.isTraceEnabled()) {
      logger.trace("    StaticFile has a placement path of " + fromPath);
    }

    String stringToTrim = RenderingFormatUtil.getDADocroot();

    if (logger.isTraceEnabled()) {
      logger.trace("   stringToTrim= " + stringToTrim);
    }

    String fileName = fromPath.substring(stringToTrim.length(), fromPath.length());

    if (logger.isTraceEnabled()) {
      logger.trace("   filename= " + fileName);
    }

    fileName = StaticFileLinkPrinterUtil.buildStaticFileLink(fileName, null);

    String absolutePath = getFileAbsolutePath(fileName);

    // Forward slashes from the link form become the platform separator, for example backslashes on
    // Windows.
    absolutePath = absolutePath.replace('/', File.separatorChar);

    return absolutePath;
  }

  /**
   * Builds the per-job error log path in a logs folder beside the docroot. Example: docroot
   * /opt/as/docroot and job J1 give /opt/as/logs/J1.log on Unix. A docroot with no separator makes
   * lastIndexOf return -1 and substring throw.
   */
  public static String getErrorLogPath(String jobId) {
    StringBuilder errorLogPath = new StringBuilder(256);
    String appsDir = RenderingFormatUtil.getDADocroot();

    String appsvcsDir = appsDir.substring(0, appsDir.lastIndexOf(File.separator));

    errorLogPath.append(appsvcsDir);
    errorLogPath.append(VGN_ERROR_LOG_ROOT);
    errorLogPath.append(File.separator);
    errorLogPath.append(jobId);
    errorLogPath.append(".log");

    if (logger.isTraceEnabled()) {
      logger.trace("    Returning ErrorLogPath of " + errorLogPath);
    }

    return errorLogPath.toString();
  }

  /**
   * Fetches the rendered page for the item's link spec and returns its body stream, or null when
   * there is no link spec or the status is not 200; the non-200 case fires its own error event
   * carrying the URL. The caller closes the returned stream and the client. Any exception closes
   * the response and is rethrown wrapped in ApplicationException.
   */
  private static final InputStream getResponse(RenderingData renderingData, CloseableHttpClient httpClient)
    throws ApplicationException, ValidationException, IOException, ConfigException, AuthorizationException
  {
    HttpGet httpGet = null;

    if (logger.isTraceEnabled()) {
      logger.trace("    Creating an HTTP connection.");
    }

    CloseableHttpResponse httpResponse = null;
    try {
      LinkSpec linkSpec = renderingData.asLinkSpec();
      if (linkSpec == null) {
        return null;
      }

      String urlString = LinkBuilder.buildLink(linkSpec, false, true);

      if (logger.isTraceEnabled()) {
        logger.trace("   URL to invoke: " + urlString);
      }

      httpGet = new HttpGet(urlString);

      String locale = renderingData.getLocale();

      if ((locale != null) && (locale.length() > 0)) {
        // The item's locale goes out as Accept-Language so the server renders that language.
        httpGet.addHeader("Accept-Language", locale);
      }

      if (logger.isTraceEnabled()) {
        logger.trace("   Executing the HTTPGet");
      }

      httpResponse = httpClient.execute(httpGet);

      int responseCode = httpResponse.getStatusLine().getStatusCode();

      String statusText = httpResponse.getStatusLine().getReasonPhrase();

      if (logger.isTraceEnabled()) {
        logger.trace("   Retrieved response code of " + responseCode + ", with message: " + statusText + '.');
      }
      // Only exactly 200 counts as success; a redirect or a 204 also yields null.
      if (responseCode != 200) {
        IllegalStateException e = new IllegalStateException("Retrieved response code of " + responseCode + ", with message: " + statusText + '.');

        AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), renderingData.getSiteId(), renderingData.getObjectId(), renderingData.getChannelContextId(), e, urlString, null);

        RenderEventManager.fireRenderEvent(renderingEvent);

        return null;
      }

      // The rendered page may report its own file extension
      Header extensionHeader = HttpClientHelper.getCondensedHeader("vgnExt", httpResponse);

      if (extensionHeader != null) {
        String extension = extensionHeader.getValue();
        // Writes into the caller's RenderingData, which the later file name computation reads.
        renderingData.setExtension(extension);
      }

      InputStream inputStream = HttpClientHelper.getInputStream(httpResponse);

      return inputStream;
    } catch (Exception e) {
      IOUtil.closeQuietly(httpResponse);

      throw ApplicationException.getOne(HTMLRenderingFormat.class, e);
    }
  }

  /**
   * Builds a registry holding one socket factory, keyed by the item's protocol. The HTTP component
   * id is read from the DA agent's aglets; when several aglets name one, the last non-empty id
   * wins. SSL settings apply only if that component exists and enables SSL; otherwise a factory
   * without the component is registered.
   */
  private static final Registry<ConnectionSocketFactory> getRegistry(RenderingData renderingData)
    throws Exception, ConfigException, ApplicationException, MalformedURLException, ValidationException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("   Creating an HTTPS connection");
    }

    HTTPComponent httpComp = null;

    AppSvcsComponent ascomp = ConfigUtil.getASComponent();

    DAComponent dacomp = ascomp.getDAComponent();

    VgnAgletComponent[] vgnAglets = dacomp.getVgnAgentComponent().getVgnAgletComponents();

    if (logger.isTraceEnabled()) {
      logger.trace("   Retrieved " + vgnAglets.length + " Aglets.");
    }

    for (int i = 0; i < vgnAglets.length; i++) {
      String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");

      if (logger.isTraceEnabled()) {
        logger.trace("   cfgId = " + cfgId);
      }

      if ((cfgId != null) && (cfgId.length() > 0))
      {
        if (logger.isTraceEnabled()) {
          logger.trace("   Retrieving the HTTPComponent from the DAComponent");
        }

        httpComp = new HTTPComponent(cfgId, dacomp.getIConfigSpace());
      }
    }

    String httpProtocol = renderingData.getProtocol();

    boolean enableSSL = (httpComp != null) && httpComp.getEnableSSL();

    RegistryBuilder<ConnectionSocketFactory> registryBuilder = RegistryBuilder.create();

    if (enableSSL)
    {
      registryBuilder.register(httpProtocol, new HttpConnectionSocketFactory(logger, httpComp));
    }
    else
    {
      registryBuilder.register(httpProtocol, new HttpConnectionSocketFactory(logger));
    }
    return registryBuilder.build();
  }

  /**
   * Joins docroot, render files directory and file name with no separator added, so the configured
   * parts must supply their own. Exceptions from getRenderFileName propagate.
   */
  public String getFileAbsolutePath(RenderingData renderingData)
    throws ValidationException, ApplicationException, ConfigException, AuthorizationException
  {
    String absolutePath = RenderingFormatUtil.getDADocroot() + RenderingFormatUtil.getRenderFilesDirectory() + getRenderFileName(renderingData);

    return absolutePath;
  }

  /**
   * Same joining for an already known relative path, used here for old renditions and doc body
   * placements.
   */
  public static String getFileAbsolutePath(String relativePath)
  {
    String absolutePath = RenderingFormatUtil.getDADocroot() + RenderingFormatUtil.getRenderFilesDirectory() + relativePath;

    return absolutePath;
  }
}
