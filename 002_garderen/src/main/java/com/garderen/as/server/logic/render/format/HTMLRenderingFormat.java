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
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.http.server.action.builtin.axis.CommonsSocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.log4j.Level;

/**
 * Rendering format that produces HTML renditions, either by copying a static file body
 * or by fetching the rendered resource over HTTP(S).
 */
public class HTMLRenderingFormat implements IRenderingFormat {
    private static final ContextLogger               logger                = LoggingManager.getContextLogger(HTMLRenderingFormat.class);
    
    /** The request header carrying the locale. */
    public static final String LOCALE_HEADER = "Accept-Language"; 
    
    /** The default extension for this format. */
    public static final String DEFAULT_EXTENSION = "html";    
    
    /** The fixed error log directory, relative to the parent of the DA docroot. */
    private static final String VGN_ERROR_LOG_ROOT    = File.separator + "logs";    
    
    /* 
     * @see com.garderen.as.server.logic.render.format.IRenderingFormat#getRenderFileName(com.garderen.as.server.logic.render.RenderingData)
     */    
    public String getRenderFileName(RenderingData renderingData)
        throws ValidationException, ApplicationException, ConfigException, AuthorizationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getRenderFileName");
            DebugUtil.logParam(logger, "getRenderFileName", "objectid", renderingData.getObjectId());  
            DebugUtil.logParam(logger, "getRenderFileName", "channelId", renderingData.getChannelContextId());
            DebugUtil.logParam(logger, "getRenderFileName", "format", renderingData.getFormat());
            DebugUtil.logParam(logger, "getRenderFileName", "locale", renderingData.getLocale());            
        }
        
        String fileName = null;
       
        // The constructor of the RenderingData verifies that either a LinkSpec, or docbodypath must be non-null.
        // If the LinkSpec is null, the DocBodyPath takes priority as the StaticFile case.        
        if (renderingData.getDocBodyPath() != null &&
                renderingData.getDocBodyPath().length() > 0) {
            // The doc body path is passed in as it stands. getTargetPlacementPath strips the DA
            // docroot before making the same call.
            fileName = StaticFileLinkPrinterUtil.buildStaticFileLink(renderingData.getDocBodyPath(), null);
        } else {
            LinkSpec linkSpec = renderingData.asLinkSpec();
            if (linkSpec == null) {
                // A missing link spec returns null instead of reaching the validation below.
                // Callers must handle a null file name themselves.
                return null;
            }
            RenderLinkSpec renderLinkSpec = new RenderLinkSpec(linkSpec, null);
            
            // Make sure the renderLinkSpec has a unique name and associated extension.
            // If an extension has not been set, append the default extension.
            String extension = renderingData.getExtension();
            String linkspecExtension = renderLinkSpec.getExtension();
            
            // The extension is chosen in this order: the one on RenderingData, then the one on the
            // link spec, then "html".
            if ((extension == null) || (extension.length() == 0)) {
                // If the extension is not set in the RenderingData, use the one from the link spec,
                // falling back to the default extension.
                if ((linkspecExtension != null) && (linkspecExtension != DEFAULT_EXTENSION)) {
                    extension = linkspecExtension;
                } else {
                    extension = HTMLRenderingFormat.DEFAULT_EXTENSION;
                }
            }
            
            // setUseFileName and the extension are applied before the link is built, so the
            // printed link already carries the file name and extension that translateLinkToPath
            // expects.
            renderLinkSpec.setUseFileName(true);
            renderLinkSpec.setExtension(extension);
            
            IResourceIdentifierPrinter renderLinkPrinter = (IResourceIdentifierPrinter) SysUtil
                    .getImplInstance("render.link.printer", DefaultResourceIdentifierPrinterImpl.class);
                        
            String link = renderLinkPrinter.buildRenderLink(renderLinkSpec);
                
            // The locale string becomes the language part of the Locale, with an empty country.
            Locale locale = new Locale(renderingData.getLocale(), "");
            IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
            Site site = (Site) deliverySystem.getManagedObject(new SiteRef(renderingData.getSiteId()));     
                        
            fileName = renderLinkPrinter.translateLinkToPath(link, locale, extension, site);
        }
        // This is reached only when a printer or the static-file builder yields null. It is
        // reported as a ValidationException and not returned to the caller.
        if (fileName == null) {
            MsgObject msg = ServerLogicRenderMsg.getMsgObject("22");
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("    Returning render file path of " + fileName);
            logger.debug("LOG_END -- getRenderFileName");
        }
        
        return fileName;
    }

    /**
     * @see com.garderen.as.server.logic.render.format.IRenderingFormat#createRenderFile(com.garderen.as.server.logic.render.RenderingData)
     */
    public boolean createRenderFile(RenderingData renderingData) 
    throws ValidationException, ApplicationException, AuthorizationException {
        
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- createRenderFile");
            DebugUtil.logParam(logger, "createRenderFile", "objectid", renderingData.getObjectId());  
            DebugUtil.logParam(logger, "createRenderFile", "channelId", renderingData.getChannelContextId());
            DebugUtil.logParam(logger, "createRenderFile", "format", renderingData.getFormat());
            DebugUtil.logParam(logger, "createRenderFile", "locale", renderingData.getLocale());
            DebugUtil.logParam(logger, "createRenderFile", "extension", renderingData.getExtension());
            DebugUtil.logParam(logger, "createRenderFile", "site", renderingData.getSiteId());
            DebugUtil.logParam(logger, "createRenderFile", "doc body", renderingData.getDocBodyPath());
        }
               
        // The absolute path and success are declared here in order to 
        // be available in the catch block and after it, so the proper event fires.
        boolean success = false;
        String absolutePath = null;
        try {
            // The constructor of the RenderingData verifies that either a LinkSpec, or docbodypath must be non-null.
            // If the LinkSpec is null, the DocBodyPath takes priority as the StaticFile case.
            if (renderingData.getDocBodyPath() != null &&
                    renderingData.getDocBodyPath().length() > 0) {
                absolutePath = getTargetPlacementPath(renderingData.getDocBodyPath());
                // Static files skip dependency cleanup and old-rendition handling. Only the copy
                // result decides success.
                success = copyFileBodyToRenderingDocroot(renderingData.getDocBodyPath(), absolutePath);
            } else {
                // Check for old renditions if necessary.
                RenderingDependencyHandler rHandler = new RenderingDependencyHandler(renderingData.getJobId());
                // The delete set is captured before the fetch and before dependency cleanup. It is
                // then used both to remove the old renditions and to locate an old file to carry
                // forward when the fetch fails.
                Set deleteSet = rHandler.getRenditionDataObjectsForMultipleAttrs(renderingData);
                
                // Delete any Rendering data dependency files related to the set of rendering data objects that we
                // are going to delete (rendereings).
                rHandler.removeRenditionDependenciesForRenditionDataObjects(deleteSet);
                
                // The ordinary case.
                String protocol = renderingData.getProtocol();
                InputStream response = null;
                
                // Only "https", ignoring case, takes the HTTPS path. Any other value, null
                // included, is fetched as plain HTTP.
                if ("https".equalsIgnoreCase(protocol)) { 
                    response = getHTTPSResponse(renderingData);
                } else {
                    response = getHTTPResponse(renderingData);                    
                }
                
                // This path must be computed after the fetch. getHTTPResponse may overwrite the
                // extension from the vgnExt response header, and getRenderFileName reads that
                // extension when it builds the file name.
                absolutePath = getFileAbsolutePath(renderingData);
                
                String oldPath = null;
                String oldRenditionPath = null;
                if (deleteSet.size() > 0){
                    // Only the first rendition in deleteSet becomes the copy source and the
                    // error-log entry, and a Set gives no fixed order, so with several old
                    // renditions the choice is whichever toArray happens to return first.
                    oldRenditionPath = ((RenderingData)deleteSet.toArray(new RenderingData[0])[0]).getRenditionPath();
                    oldPath = getFileAbsolutePath(oldRenditionPath);
                }
                
                // Get a handler to the RenderingHandler object, and delete the old renditions.
                RenderingHandler rh =  new RenderingHandler(renderingData.getJobId(), renderingData.getSiteId());                
                
                // In general:
                //   success means we have a successful rendering write.  
                //   failure means ... we should "do something else"
                
                if (response != null) {
                    // We have a good response from a rendering.
                    // delete the old renderings.
                    rh.deleteRenderings(deleteSet);
                    // write the new one to file.
                    if (logger.isDebugEnabled()) {
                        logger.debug("   Writing response to file at " + absolutePath);
                    }
                    // The rendition is written as UTF-8, and whether the write succeeds decides
                    // success for the whole call.
                    success = FileIOUtil.writeInputStreamToFile(response, absolutePath, "UTF-8");
                } else {
                    // We dont't have a good response from a rendering.
                    
                    boolean keepOldRenditions = SysUtil.getConfigVal("render.keep.old.renditions", "true")
                        .equalsIgnoreCase("true");
                    // render.keep.old.renditions defaults to true and render.generate.error.log
                    // defaults to false. Any value other than "true", ignoring case, counts as
                    // false.
                    boolean generateErrorLog = SysUtil.getConfigVal("render.generate.error.log", "false")
                        .equalsIgnoreCase("true");
                    
                    StringBuffer errorInfo = new StringBuffer();
                    
                    if (keepOldRenditions) {                       
                        // If the old and new paths are equal, the old file already sits at the
                        // target and is kept as it is. A null oldPath means there was nothing to
                        // carry forward.
                        if (oldPath != null && !oldPath.equals(absolutePath)) {
                           boolean successOldToNew = false;
                           // Copy the old file to the new path.
                           successOldToNew = FileIOUtil.copyFile(oldPath, absolutePath) ;
                           // The old file is removed only after a successful copy, so a failed
                           // copy never leaves both locations empty.
                           if (successOldToNew) {
                               // Delete the old file.
                               FileIOUtil.deleteFile(oldPath, true);
                           }                            
                        }
                        // Even when old content is carried forward, success stays false, so the
                        // error event below still fires for this object.
                        if (generateErrorLog) {
                            errorInfo.append("[ERROR]: ");
                            errorInfo.append(getRenderFileName(renderingData));
                        }
                    } else {
                        // Delete the old renditions.
                        rh.deleteRenderings(deleteSet);
                        
                        if (generateErrorLog) {
                            errorInfo.append("[ERROR]: ");
                            // When deleteSet is empty, oldRenditionPath is null, and StringBuffer
                            // appends the text "null".
                            errorInfo.append(oldRenditionPath);
                        }                        
                    }                    
                    
                    if (generateErrorLog) {
                        // generate an error log based on the job id.
                        String logFilePath = getErrorLogPath(renderingData.getJobId());
                        // Append mode means every failure within one job accumulates in the same
                        // jobId.log file.
                        FileIOUtil.writeToFile(errorInfo, logFilePath, true);
                    }
                }
            }
            if (success) {
                processSuccessfulCreate(renderingData, absolutePath);                
            } else {
                // This branch covers a null HTTP response, a failed stream write and a failed
                // static-file copy. absolutePath may still be null if the failure happened before
                // it was computed.
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("4");
                // Making the assumption that a null inputstream means a HTTP 
                // response in a failure for a dynamic link.
                IOException e = new IOException(msg.localize());
                AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), 
                                                                                 renderingData.getSiteId(), 
                                                                                 renderingData.getObjectId(),
                                                                                 renderingData.getChannelContextId(),
                                                                                 e,
                                                                                 null, 
                                                                                 absolutePath);
                RenderEventManager.fireRenderEvent(renderingEvent);  
            }                
        } catch (Exception e) {
            if(logger.isEnabledFor(Level.ERROR)) {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("4");
                logger.error(msg, e);
            }

            AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), 
                                                                             renderingData.getSiteId(), 
                                                                             renderingData.getObjectId(),
                                                                             renderingData.getChannelContextId(),
                                                                             e,
                                                                             null, 
                                                                             absolutePath);
            RenderEventManager.fireRenderEvent(renderingEvent);
        } // End try/catch block
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- createRenderFile");
        }
        return success; 
    } // End createRenderFile method
    
    /**
     * A failure to write the manifest fires an error event but does not stop the
     * RenditionFile.Create event from firing afterwards. Checked exceptions other than IOException
     * propagate to the caller, which reaches the catch block in createRenderFile.
     */
    private static final void processSuccessfulCreate(RenderingData renderingData, String absolutePath) 
        throws ValidationException, ApplicationException, AuthorizationException {

        PartitionedList entries = new PartitionedList();
        // The manifest receives one entry that maps the object id to the absolute path written.
        entries.add(renderingData.getObjectId(), absolutePath);
        try {
            RenderingFormatUtil.writeEntriesToRenderManifest(renderingData.getJobId(), 
                                                                 "RenditionFile.Create", 
                                                                 entries);
        } catch (IOException e) {
            if(logger.isEnabledFor(Level.ERROR)) {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("4");
                logger.error(msg, e);
            }

            AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), 
                                                                             renderingData.getSiteId(), 
                                                                             renderingData.getObjectId(),
                                                                             renderingData.getChannelContextId(),
                                                                             e,
                                                                             null, 
                                                                             absolutePath);
            RenderEventManager.fireRenderEvent(renderingEvent);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("    Firing RenditionFile.Create event");
        }
        AsRenderingEvent renderingEvent = new AsRenderingEvent("RenditionFile.Create",
                                                                     renderingData.getJobId(), 
                                                                     renderingData.getSiteId(), 
                                                                     renderingData.getChannelContextId(),                                                                     
                                                                     renderingData.getObjectId(),
                                                                     absolutePath);
        RenderEventManager.fireRenderEvent(renderingEvent);
    }
    
    /**
     * Copies the file body to the rendering docroot.
     * 
     * @return Returns true if the copy is successful, false otherwise.
     */
    private static final boolean copyFileBodyToRenderingDocroot(String fromPath, String toPath) { 
        boolean success = false;
        if (logger.isDebugEnabled()) {
            logger.debug("    Copying file from path: " + fromPath
                    + " to path: " + toPath);
        }
        success = FileIOUtil.copyFile(fromPath, toPath);
        if (logger.isDebugEnabled()) {
            logger.debug("    Doc body copied: " + success);
        }
        return success;
    }
    
    /**
     * Computes the target placement path for a static file.
     * @param fromPath the path of the static file under the DA docroot
     * @return the absolute target path
     */
    public static String getTargetPlacementPath(String fromPath) {
        if (logger.isDebugEnabled()) {
            logger.debug("    StaticFile has a placement path of "
                    + fromPath);
        }

        String stringToTrim = RenderingFormatUtil.getDADocroot();
        
        if (logger.isDebugEnabled()) {
            logger.debug("   stringToTrim= " + stringToTrim);
        }
        
        // fromPath must begin with the DA docroot, because the prefix is cut by length alone
        // without checking that it matches. With docroot "/da/docroot", "/da/docroot/img/a.gif"
        // becomes "/img/a.gif". A path shorter than the docroot throws
        // StringIndexOutOfBoundsException.
        String fileName = fromPath.substring(stringToTrim.length(), fromPath.length()) ;
        
        if (logger.isDebugEnabled()) {
            logger.debug("   filename= " + fileName);
        }
        
        fileName = StaticFileLinkPrinterUtil.buildStaticFileLink(fileName ,null);
        
        String absolutePath = getFileAbsolutePath(fileName);
        // Convert the path to the file system specific form,
        // so in this case it means converting / to \ on MS Windows.
        absolutePath = absolutePath.replace('/',File.separatorChar);        
        return absolutePath;        
    }
    
    /**
     * @param jobId
     * @return Returns the fully qualified file path to the error log for the job.
     */
    public static String getErrorLogPath(String jobId) {
        // Assuming a DA docroot of something like x:\apps\da\server\da\docroot
        StringBuilder errorLogPath = new StringBuilder(256);
        String appsDir = RenderingFormatUtil.getDADocroot();
        // This takes the parent of the docroot. For example, x:\apps\da\server\da\docroot with job
        // J1 gives x:\apps\da\server\da\logs\J1.log. A docroot ending in a separator keeps the
        // logs directory inside the docroot. A docroot with no separator throws here.
        String appsvcsDir =  appsDir.substring(0, appsDir.lastIndexOf(File.separator));
        errorLogPath.append(appsvcsDir);
        errorLogPath.append(VGN_ERROR_LOG_ROOT);        
        errorLogPath.append(File.separator);
        errorLogPath.append(jobId);
        errorLogPath.append(".log");
                    
        if (logger.isDebugEnabled()) {
            logger.debug("    Returning ErrorLogPath of " + errorLogPath);
        }

        return errorLogPath.toString();
    }    
    
    /**
     * Generates an input stream representing the HTML resource
     * that has been requested.
     * 
     * @param renderingData the data describing the resource to render, including
     * the link and the locale to send in the request header
     * @return the input stream representing the content of the rendering, or null
     * if there is no link or the response code is not 200
     * @throws ApplicationException
     * @throws ValidationException
     * @throws IOException
     * @throws HttpException
     */
    private static final InputStream getHTTPResponse(RenderingData renderingData)
            throws ApplicationException, ValidationException, IOException,
            HttpException, ConfigException, AuthorizationException {
        GetMethod httpGet = null; 
        if (logger.isDebugEnabled()) {
            logger.debug("    Creating an HTTP connection.");
        }
        try {  
            LinkSpec linkSpec = renderingData.asLinkSpec();
            if (linkSpec == null) {
                // Returning here happens before any request exists, so the finally block has
                // nothing to release.
                return null;
            }
            
            String urlString = LinkBuilder.buildLink(linkSpec, false, true);
            
            if (logger.isDebugEnabled()) {
                logger.debug("   URL to invoke: " + urlString);
            }
            
            httpGet = new GetMethod(urlString);
            
            String locale = renderingData.getLocale();
            // If a locale header is specified for the link request,
            // put it in the header.
            if(locale != null && locale.length() > 0) {
                // Accept-Language is sent only for a non-empty locale. Otherwise the server falls
                // back to its own default.
                httpGet.setRequestHeader(LOCALE_HEADER, locale);
            }
            
            HttpClient httpClient = HttpClientHelper.getHttpClient();
                      
            if (logger.isDebugEnabled()) {
                logger.debug("   Executing the HTTPGet");
            }
            httpClient.executeMethod(httpGet);

            // Get the status code
            int responseCode = httpGet.getStatusCode();
            if(logger.isDebugEnabled()) {
                logger.debug("   Retrieved response code of " + responseCode + ", with message: " + 
                                 httpGet.getStatusText() + '.');
            }

            // if status code is not 200 (SUCCESS) , return null
            if(responseCode != 200)
            {
                IllegalStateException e = new IllegalStateException("Retrieved response code of " + responseCode + 
                                 ", with message: " + httpGet.getStatusText() + '.');
                AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(renderingData.getJobId(), 
                                                                                 renderingData.getSiteId(), 
                                                                                 renderingData.getObjectId(),
                                                                                 renderingData.getChannelContextId(),
                                                                                 e,
                                                                                 urlString, 
                                                                                 null);
                RenderEventManager.fireRenderEvent(renderingEvent);                
                return null;
            }

            // This changes the caller's RenderingData in place. Any later getRenderFileName call
            // for the same data, including the one that builds the target path, uses this
            // extension.
            Header extensionHeader = httpGet.getResponseHeader("vgnExt");
            if (extensionHeader != null) {
                String extension = extensionHeader.getValue();                
                renderingData.setExtension(extension);                
            } 
            InputStream responseStream = httpGet.getResponseBodyAsStream();
            // The body is cloned because the connection is released below.
            InputStream clonedResponseStream = HttpClientHelper.cloneInputStream(
                    responseStream, httpGet.getResponseCharSet());  
            return clonedResponseStream;
            
        } finally {
            if (httpGet != null) {
                // The connection is released on every exit path, including exceptions and the
                // non-200 return. This is why the body is copied before returning.
                httpGet.releaseConnection();
            }
        }
    }

    private static final InputStream getHTTPSResponse(RenderingData renderingData)
            throws Exception, ConfigException, ApplicationException, 
            MalformedURLException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("   Creating an HTTPS connection");
        }

        HTTPComponent httpComp = null;

        AppSvcsComponent ascomp = ConfigUtil.getASComponent();
        DAComponent dacomp = ascomp.getDAComponent();
        VgnAgletComponent[] vgnAglets = dacomp.getVgnAgentComponent()
                .getVgnAgletComponents();

        if (logger.isDebugEnabled()) {
            logger.debug("   Retrieved " + vgnAglets.length + " Aglets.");
        }

        // retrieve specific aglet from the list of aglets based on component
        // name
        for (int i = 0; i < vgnAglets.length; i++) {
            String cfgId = vgnAglets[i]
                    .getIncludedComponentConfigID("common.http");
            if (logger.isDebugEnabled()) {
                logger.debug("   cfgId = " + cfgId);
            }
            if (cfgId != null && cfgId.length() > 0) {
                if (logger.isDebugEnabled()) {
                    logger
                            .debug("   Retrieving the HTTPComponent from the DAComponent");
                }
                httpComp = new HTTPComponent(cfgId, dacomp.getIConfigSpace());
            }
        }

        // Get the port and protocol from the rendering data
        int httpPort = renderingData.getPort();
        String httpProtocol = renderingData.getProtocol();

        // Create the streams and set protocols
        ProtocolSocketFactory socketFactory = null;
        // With SSL enabled, the factory is built from the HTTP component's configuration.
        // Otherwise a default CommonsSocketFactory is used.
        boolean enableSSL = httpComp.getEnableSSL();
        if (enableSSL) {
            socketFactory = new CommonsSocketFactory(logger, httpComp);
        } else {
            socketFactory = new CommonsSocketFactory();
        }

        if (logger.isDebugEnabled()) {
            logger.debug("   Registering the protocol for port " + httpPort);
        }

        // Protocol.registerProtocol writes to a static, JVM-wide registry. Until the finally block
        // runs, every HttpClient request in the process that uses this scheme goes through this
        // socket factory and default port. The unregister call removes the scheme even if it was
        // registered before this method ran.
        Protocol.registerProtocol(httpProtocol, new Protocol(httpProtocol,
                socketFactory, httpPort));
        try {
            return getHTTPResponse(renderingData);
        } finally {
          if (logger.isDebugEnabled()) {
             logger.debug("   Unregistering the protocol");
          }
          Protocol.unregisterProtocol(httpProtocol);  
        }    
    }
    
    /**
     * Gets the absolute file path of the HTML file rendered from a 
     * non-static file source.
     * 
     * @param renderingData the data from which to compute the render file name
     * @return the path
     */
    public String getFileAbsolutePath(RenderingData renderingData)
        throws ValidationException, ApplicationException, ConfigException, AuthorizationException { 
        // The three parts are joined with no separator in between, so the render files directory
        // and the file name must carry their own separators.
        String absolutePath = RenderingFormatUtil.getDADocroot()
                              + RenderingFormatUtil.getRenderFilesDirectory()
                              + getRenderFileName(renderingData);
        return absolutePath;
    }
    
    /**
     * Gets the absolute file path of a rendered file from its path
     * relative to the render files directory.
     * 
     * @param relativePath the relative path
     * @return the path
     */
    public static String getFileAbsolutePath(String relativePath) { 
        // The relative path is appended verbatim and is not converted to platform separators,
        // unlike in getTargetPlacementPath.
        String absolutePath = RenderingFormatUtil.getDADocroot()
                              + RenderingFormatUtil.getRenderFilesDirectory()
                              + relativePath;
        return absolutePath;
    }
}
