/*
 * Streams a managed static file to the client, looked up by the staticFileId request parameter.
 * The placement path of the found object is turned into a URL, either under a configured prefix or
 * under the scheme, local host and port of the current request. A connection is opened to that URL
 * and its body is copied into the response. The content type comes from the table of upper-case
 * extensions built in init, then from the connection, and otherwise falls back to a download
 * attachment. Plain text and HTML go through a line-by-line character copy and everything else
 * through a byte copy. A lookup failure gives 404; later failures give 500 if the response is
 * still uncommitted.
 */
package com.garderen.ext.furl.servlet;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StaticFileViewerServlet extends HttpServlet
{
    private static ContextLogger logger = LoggingManager.getContextLogger(StaticFileViewerServlet.class);
    /**
     * Keys are upper-case extensions without the dot and values are MIME types. Filled once in
     * init and only read afterwards, through getMimeType.
     */
    private Map mimeTypesMap;
    private static String CONTENT_DISPOSITION = "Content-Disposition";
    private static String TEXT_CONTENT_TYPE = "text/plain";
    private static String HTML_CONTENT_TYPE = "text/html";

    /**
     * super.init must run first so that the inherited getServletConfig and getServletContext work
     * in this servlet.
     */
    public void init(ServletConfig servletConfig) throws ServletException
    {
        super.init(servletConfig);

        if (logger.isDebugEnabled()) {
            MsgObject msg = FurlMsg.getMsgObject("15");
            logger.debug(msg.localize());
        }

        this.mimeTypesMap = new HashMap();
        this.mimeTypesMap.put("DOC", "application/msword");
        this.mimeTypesMap.put("DOT", "application/msword");
        this.mimeTypesMap.put("RTF", "application/rtf");
        this.mimeTypesMap.put("PPS", "application/vnd.ms-powerpoint");
        this.mimeTypesMap.put("PPT", "application/vnd.ms-powerpoint");
        this.mimeTypesMap.put("MPP", "application/vnd.ms-project");
        this.mimeTypesMap.put("MP3", "audio/mpeg");
        this.mimeTypesMap.put("MP3", "audio/mpeg");
        this.mimeTypesMap.put("BMP", "image/bmp");
        this.mimeTypesMap.put("MPEG", "video/mpeg");
        this.mimeTypesMap.put("MPA", "video/mpeg");
        this.mimeTypesMap.put("MPG", "video/mpeg");
        this.mimeTypesMap.put("MOV", "video/quicktime");
        this.mimeTypesMap.put("AVI", "video/x-msvideo");

        this.mimeTypesMap.put("GIF", "image/gif");

        this.mimeTypesMap.put("HTM", "text/html");
        this.mimeTypesMap.put("HTML", "text/html");

        this.mimeTypesMap.put("JPG", "image/jpeg");
        this.mimeTypesMap.put("JPEG", "image/jpeg");
        this.mimeTypesMap.put("PNG", "image/png");
        this.mimeTypesMap.put("TIF", "image/tif");
        this.mimeTypesMap.put("TIFF", "image/tiff");

        this.mimeTypesMap.put("PDF", "application/pdf");

        this.mimeTypesMap.put("TXT", "text/plain");
        this.mimeTypesMap.put("C", "text/plain");
        this.mimeTypesMap.put("CPP", "text/plain");
        this.mimeTypesMap.put("JAVA", "text/plain");
        this.mimeTypesMap.put("JSP", "text/plain");

        this.mimeTypesMap.put("XLS", "application/vnd.ms-excel");
        this.mimeTypesMap.put("XLSX", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        this.mimeTypesMap.put("XLTX", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        this.mimeTypesMap.put("POTX", "application/vnd.openxmlformats-officedocument.presentationml.template");
        this.mimeTypesMap.put("PPSX", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        this.mimeTypesMap.put("PPTX", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        this.mimeTypesMap.put("SLDX", "application/vnd.openxmlformats-officedocument.presentationml.slide");
        this.mimeTypesMap.put("DOCX", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        this.mimeTypesMap.put("DOTX", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        this.mimeTypesMap.put("XLAM", "application/vnd.ms-excel.addin.macroEnabled.12");
        this.mimeTypesMap.put("XLSB", "application/vnd.ms-excel.sheet.binary.macroEnabled.12");
    }

    public void destroy()
    {
        if (logger.isDebugEnabled()) {
            MsgObject msg = FurlMsg.getMsgObject("16");
            logger.debug(msg.localize());
        }
    }

    protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        processRequest(httpServletRequest, httpServletResponse);
    }

    protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        processRequest(httpServletRequest, httpServletResponse);
    }

    private void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException
    {
        // The id is handed as-is to a ManagedObjectVCMRef. Only an ApplicationException from the
        // lookup is turned into a 404 here.
        String staticFileId = request.getParameter("staticFileId");
        StaticFile staticFile = null;
        try
        {
            staticFile = (StaticFile)ContentUtil.getManagedObject(new ManagedObjectVCMRef(staticFileId));
        } catch (ApplicationException e) {
            MsgObject mo = FurlMsg.getMsgObject("181", staticFileId);
            logger.error(mo.localize(), e);
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        String placementPath = staticFile.getPlacementPath();
        // Keeps the text after the last '/', so "/docs/q1/report.pdf" gives "report.pdf". A path
        // with no slash gives lastIndexOf -1, and the whole path is kept.
        String fileName = placementPath.substring(placementPath.lastIndexOf("/") + 1, placementPath.length());
        String contentType = null;
        // 46 is the character code of '.', so this finds the last dot of the file name.
        int lastDot = fileName.lastIndexOf(46);
        // Requiring an index above 0 skips names with no dot (-1) and names that only start with
        // one, such as ".profile". For "report.PDF" the dot is at 6, the extension becomes "PDF"
        // and maps to application/pdf. For "a.tar.gz" the extension "GZ" is not in the table, so
        // contentType stays null and the connection decides.
        if (lastDot > 0) {
            String fileExtension = fileName.substring(lastDot + 1, fileName.length());
            if (fileExtension != null) {
                fileExtension = fileExtension.toUpperCase();
                contentType = getMimeType(fileExtension);
            }

        }

        String fileURL = getStaticFileUrl(placementPath, request);

        try
        {
            // The three-argument URI constructor quotes characters that are illegal in a URI, such
            // as spaces, and toASCIIString escapes non-ASCII characters. A placement path
            // containing "my file.pdf" therefore becomes "my%20file.pdf" before the URL is opened.
            URI sfURI = new URI(null, fileURL, null);
            URL sfURL = new URL(sfURI.toASCIIString());
            URLConnection urlConnection = sfURL.openConnection();
            // The table takes precedence; the type reported by the remote connection is consulted
            // only for unknown or missing extensions.
            if (contentType == null)
                contentType = urlConnection.getContentType();

            // unknown types are offered as a download instead of shown inline
            if (contentType == null)
            {
                MsgObject mo = FurlMsg.getMsgObject("182", fileName);
                logger.warn(mo);
                // With no type from either source, the file is sent as a generic download and the
                // Content-Disposition header makes the browser save it under its own name.
                contentType = "application/download";
                response.setHeader(CONTENT_DISPOSITION, "attachment;filename=\"" + fileName + "\"");
            }
            else
            {
                response.setHeader(CONTENT_DISPOSITION, "inline;filename=\"" + fileName + "\"");
            }

            response.setContentType(contentType);
            // This is an exact string match, so a connection type such as "text/html;
            // charset=UTF-8" does not match and goes through the byte copy instead.
            if ((TEXT_CONTENT_TYPE.equals(contentType)) || (HTML_CONTENT_TYPE.equals(contentType)))
                processHTMLContentTypeRequest(urlConnection, response);
            else
                processNonHTMLContentTypeRequest(urlConnection, response);
        }
        catch (Exception e)
        {
            MsgObject mo = FurlMsg.getMsgObject("183", staticFileId);
            logger.error(mo.localize(), e);
            if (!response.isCommitted())
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }
    }

    /**
     * Copies the remote body byte for byte. The declared length comes from the connection, which
     * returns -1 when it is unknown.
     */
    private void processNonHTMLContentTypeRequest(URLConnection urlConnection, HttpServletResponse response)
            throws IOException
    {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        ServletOutputStream out = response.getOutputStream();
        int contentLenth = urlConnection.getContentLength();
        byte[] attachment = null;
        int totalBytesRead = 0; int bytes = 8000;
        response.setContentLength(contentLenth);
        bis = new BufferedInputStream(urlConnection.getInputStream());
        try
        {
        bos = new BufferedOutputStream(out, 1024);
        attachment = new byte[bytes];
        // Reads chunks of up to 8000 bytes until read returns -1 at end of stream, keeping a
        // running total of the bytes written.
        while (true)
        {
            int bytesRead = bis.read(attachment, 0, attachment.length);
            if (bytesRead < 0) break;
            bos.write(attachment, 0, bytesRead);
            totalBytesRead += bytesRead;
        }
        // Resets the length to the count actually copied. This only takes effect if the response
        // has not yet been committed by the writes above.
        response.setContentLength(totalBytesRead);
        }
        finally
        {
            // The input is closed even when a write fails. The output is flushed and closed only
            // after a successful copy.
            bis.close();
        }
        bos.flush();
        bos.close();
    }

    /**
     * Copies text line by line. InputStreamReader decodes with the platform default charset, and
     * println ends each line with the system line separator rather than the original line ending.
     */
    private void processHTMLContentTypeRequest(URLConnection urlConnection, HttpServletResponse response)
            throws IOException
    {
        InputStreamReader isr = new InputStreamReader(urlConnection.getInputStream());
        BufferedReader reader = new BufferedReader(isr);
        PrintWriter writer = response.getWriter();

        String text = "";
        try
        {
            while ((text = reader.readLine()) != null)
                writer.println(text);
        }
        finally
        {
            reader.close();
        }
    }

    /**
     * Returns null for any extension not in the table. Lookups are case-sensitive, which is why
     * the caller upper-cases the extension first.
     */
    private String getMimeType(String extension)
    {
        return (String)this.mimeTypesMap.get(extension);
    }

    /**
     * Builds the absolute URL of the file. A failure to read the "static_file_furl" prefix is only
     * logged, and the request-derived base is used instead.
     */
    private String getStaticFileUrl(String placementPath, HttpServletRequest request)
    {
        StringBuffer staticFileUrl = new StringBuffer();

        String staticFilePrefix = null;
        try
        {
            staticFilePrefix = ConfigUtil.getURLPathPrefix("static_file_furl");

        }
        catch (Exception e)
        {
            MsgObject mo = FurlMsg.getMsgObject("185", "static_file_furl");
            logger.error(mo.localize(), e);
        }

        // An empty prefix is treated the same as a missing one.
        if ((staticFilePrefix != null) && (staticFilePrefix.length() > 0))
        {
            staticFileUrl.append(staticFilePrefix);
        }
        else
        {
            // no configured prefix: build scheme://host:port from the local host and port of the request
            String requestURL = request.getRequestURL().toString();
            staticFileUrl.append(requestURL.substring(0, requestURL.indexOf("://")));
            staticFileUrl.append("://");
            staticFileUrl.append(request.getLocalName());
            staticFileUrl.append(":");
            staticFileUrl.append(request.getLocalPort());

            MsgObject mo = FurlMsg.getMsgObject("186", "static_file_furl", staticFileUrl.toString());
            logger.info(mo.localize());
        }

        // The placement path is appended with no separator, so the joining '/' must come from the
        // prefix or from the path itself.
        staticFileUrl.append(placementPath);

        return staticFileUrl.toString();
    }
}
