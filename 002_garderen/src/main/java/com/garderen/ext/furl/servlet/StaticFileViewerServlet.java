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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StaticFileViewerServlet extends HttpServlet {

	// Create an instance of Logging Utility
	private static ContextLogger logger = LoggingManager.getContextLogger(StaticFileViewerServlet.class);
	private Map mimeTypesMap;

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		if (logger.isInfoEnabled()) {
			MsgObject msg = FurlMsg.getMsgObject("15");
			logger.info(msg.localize());
		}
		//Initiates the Map with the MimeType information
		mimeTypesMap = new HashMap();
		mimeTypesMap.put("DOC","application/msword");
		mimeTypesMap.put("DOT","application/msword");
		mimeTypesMap.put("RTF","application/rtf");
		mimeTypesMap.put("PPS","application/vnd.ms-powerpoint");
		mimeTypesMap.put("PPT","application/vnd.ms-powerpoint");
		mimeTypesMap.put("MPP","application/vnd.ms-project");
		mimeTypesMap.put("MP3","audio/mpeg");
		mimeTypesMap.put("MP3","audio/mpeg");
		mimeTypesMap.put("BMP","image/bmp");
		mimeTypesMap.put("MPEG","video/mpeg");
		mimeTypesMap.put("MPA","video/mpeg");
		mimeTypesMap.put("MPG","video/mpeg");
		mimeTypesMap.put("MOV","video/quicktime");
		mimeTypesMap.put("AVI","video/x-msvideo");
		mimeTypesMap.put("GIF","image/gif");
		mimeTypesMap.put("HTM","text/html");
		mimeTypesMap.put("HTML","text/html");
		mimeTypesMap.put("JPG","image/jpeg");
		mimeTypesMap.put("JPEG","image/jpeg");
		mimeTypesMap.put("PDF","application/pdf");
		mimeTypesMap.put("TXT","text/plain");
		mimeTypesMap.put("C","text/plain");
		mimeTypesMap.put("CPP","text/plain");
		mimeTypesMap.put("JAVA","text/plain");
		mimeTypesMap.put("JSP","text/plain");
		mimeTypesMap.put("XLS","application/vnd.ms-excel");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.GenericServlet#destroy()
	 */
	public void destroy() {
		if (logger.isInfoEnabled()) {
			MsgObject msg = FurlMsg.getMsgObject("16");
			logger.info(msg.localize());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		processRequest(httpServletRequest, httpServletResponse);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException, IOException {
		processRequest(httpServletRequest, httpServletResponse);
	}

	/**
	 * Streams the static file named by the staticFileId parameter to the response
	 * 
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	private void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String staticFileId = request.getParameter("staticFileId");
		StaticFile staticFile = null;
		try{
			staticFile = (StaticFile) ContentUtil.getManagedObject(new ManagedObjectVCMRef(staticFileId));
		} catch (ApplicationException e) {
			MsgObject mo = FurlMsg.getMsgObject("181", staticFileId);
			logger.error(mo.localize(), e);
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String placementPath = staticFile.getPlacementPath();
		String fileName = placementPath.substring(placementPath.lastIndexOf("/") + 1,placementPath.length());
		String contentType = null;
		boolean isMimeTypeFound = false;
		int lastDot = fileName.lastIndexOf('.');
		if(lastDot > 0){
			String fileExtension = fileName.substring(lastDot + 1, fileName.length());
			if (fileExtension != null){
				fileExtension = fileExtension.toUpperCase();
				contentType = getMimeType(fileExtension);
			}
		}
		if (contentType == null){
			MsgObject mo = FurlMsg.getMsgObject("182", fileName);
			logger.warn(mo);
			contentType = "application/download";
		}else{
			isMimeTypeFound = true;
		}
		// Find the static File's stream
		InputStream fileStream = null;
		try {
			fileStream = getStaticFileStream(getStaticFileUrl(placementPath, request));
		} catch (Exception e) {
			MsgObject mo = FurlMsg.getMsgObject("183", staticFileId);
			logger.error(mo.localize(), e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		if (fileStream == null) {
			MsgObject mo = FurlMsg.getMsgObject("184", placementPath);
			logger.error(mo.localize());
			return;
		}
		int bytes = 8000;
		int totalBytesRead = 0;
		byte[] attachment = new byte[bytes];
		BufferedInputStream bFileStream = new BufferedInputStream(fileStream);
		try {
		response.setContentType(contentType);
		// If it is the attachment type, the file-name needs to be sent also.
		if (!isMimeTypeFound){
			response.setHeader("Content-Disposition", "attachment;filename=\"" + fileName + "\"");
		}
		// Now start writing to the output stream
		OutputStream outp = new BufferedOutputStream(response.getOutputStream(), 1024);
		while ((bytes = bFileStream.read(attachment, 0, attachment.length)) >= 0) {
			outp.write(attachment, 0, bytes);
			totalBytesRead += bytes;
		}
		// Everything went fine, so lets set the content length
		response.setContentLength(totalBytesRead);
		// close the output stream
		outp.flush();
		outp.close();
		} finally {
			bFileStream.close();
		}
	}

	/**
	 * Retrieves an input stream to the given URL
	 * 
	 * @param url
	 * @return inputStream The input stream object representation of the
	 *         requested file
	 * 
	 * @throws IOException
	 */
	private InputStream getStaticFileStream(String url) throws IOException {
		URLConnection urlConnection = null;
		urlConnection = (new URL(url)).openConnection();
		if (logger.isDebugEnabled()) {
			logger.debug("Opening a URL connection to URL : " + url);
		}
		// The URL is prepared and it is time to connect to the webserver
		urlConnection.connect();
		return urlConnection.getInputStream();
	}

	/**
	 * Gets the mimeType name for the file extension
	 * 
	 * @param extension
	 * @return mimeType String The mimeType name
	 */
	private String getMimeType(String extension) {
		return (String) mimeTypesMap.get(extension);
	}

	/**
	 * Builds the full URL of the static file from the configured prefix, or
	 * from the request's scheme and the local host name and port on which the
	 * request was received if no prefix is set
	 * 
	 * @param placementPath
	 * @param request
	 * @return the static file URL
	 */
	private String getStaticFileUrl(String placementPath, HttpServletRequest request) {
		StringBuffer staticFileUrl = new StringBuffer();
		String staticFilePrefix = null;
		try {
			staticFilePrefix = ConfigUtil.getURLPathPrefix("static_file_furl");
		} catch (Exception e) {
			MsgObject mo = FurlMsg.getMsgObject("185", "static_file_furl");
			logger.error(mo.localize(), e);
		}
		// Check if we have a prefix to retrieve the static file or not
		if (staticFilePrefix != null && staticFilePrefix.length() > 0) {
			staticFileUrl.append(staticFilePrefix);
		} else {
			String requestURL = request.getRequestURL().toString();
			staticFileUrl.append(requestURL.substring(0, requestURL.indexOf("://")));
			staticFileUrl.append("://");
			staticFileUrl.append(request.getLocalName());
			staticFileUrl.append(":");
			staticFileUrl.append(request.getLocalPort());
			MsgObject mo = FurlMsg.getMsgObject("186", "static_file_furl", staticFileUrl.toString());
			logger.info(mo.localize());
		}
		staticFileUrl.append(placementPath);
		return staticFileUrl.toString();
	}
}
