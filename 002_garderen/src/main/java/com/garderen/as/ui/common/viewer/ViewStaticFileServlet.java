package com.garderen.as.ui.common.viewer;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.common.util.ViewerUtils;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.VgnLocale;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ViewStaticFileServlet
 * is a helper to access the Versioning in VCM, Static Files (StaticFiles).
 * This servlet receives the following parameters to know which version of
 * the static file we require to view:
 * objectId - unique Id for the StaticFile, moId
 * vNum     - version number
 * vId      - version id, used instead of vNum when present
 * If neither is provided, the current contents of the file are returned.
 */
public class ViewStaticFileServlet extends HttpServlet
{
	/* ---------------------------------------- */
	private static ContextLogger log = LoggingManager.getContextLogger(ViewStaticFileServlet.class);


	/**
	 * @param config the ServletConfig containing config data
	 */
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);
	}

	/**
	 * Application cleanup.
	 */
	public void destroy()
	{
	}

	/**
	 * Processes the actual request
	 * It tries to retrieve the StaticFile object for the objectID provided.  If the
	 * object cannot be retrieved a message is rendered in the response.  If the
	 * object is retrieved it gets the content of the object for the specified
	 * version id or version number, or the current content if neither is given.
	 * If found the content is pumped into the response; on any error a message
	 * is rendered in the response.
	 * @param request the servlet request
	 * @param response the servlet response
	 * @throws IOException servlet IO error
	 */
	protected void processRequest(HttpServletRequest request, HttpServletResponse response)
		throws IOException
	{
		Locale locale = VgnLocale.getLocale( request );

		// used locally
		String fileName = "StaticFile";
		String contentType = null;

		int versionNumber = 0;
		InputStream fileStream = null;
		BufferedInputStream bFileStream = null;
		boolean isMimeTypeFound = false;
		// Reads go through an 8000-byte array, and writes pass through a 1024-byte buffered
		// stream.
		int bytes = 8000;
		int totalBytesRead = 0;
		byte[] attachment = null;
		OutputStream outputStream = null;

		String vNum = request.getParameter( "vNum" );
		String versionId = request.getParameter( "vId" );

		try
		{
			// The stream is obtained first so that the catch block can write its error script to
			// it.
			outputStream = response.getOutputStream();

			// This parse runs inside the try, after the stream is obtained, so a non-numeric
			// vNum produces the rendered error message.
			if( vNum != null && vNum.length() > 0 )
				versionNumber = Integer.parseInt( vNum );

			StaticFile staticFile = (StaticFile) ViewerUtils.getManagedObjectForRequest(request, null, false );
			if (staticFile == null)
			{
				if ( log.isDebugEnabled() )
					log.debug("Could not retrieve static file.");

				throw new IOException( UiCommonViewerMsg.getMsgObject( UiCommonViewerMsg.ERR_STATIC_FILE_NOT_FOUND ).localize( locale ) );
			}

			String filePath = staticFile.getPlacementPath();
			// Keeps the last path segment, for example "/a/b/report.pdf" gives "report.pdf". A
			// path without '/' is kept whole.
			fileName = filePath.substring(filePath.lastIndexOf('/') + 1);

			int lastDot = fileName.lastIndexOf('.');
			// A dot at index 0 does not mark an extension, so ".profile" is looked up as having
			// none. The extension is upper-cased ("PDF") for the mime lookup.
			if( lastDot > 0 )
			{
				String fileExtension = fileName.substring(lastDot+1, fileName.length() );

				if( fileExtension != null )
					fileExtension = fileExtension.toUpperCase();

				try
				{
					contentType = ConfigUtil.getMimeTypeComponent().getVariableValue( fileExtension );
				}
				catch(ConfigException ce)
				{
					if( log.isWarnEnabled() )
						log.warn( ce.getMsgObject() );
				}
			}
			// if the mime type is not found set to default so that the document is downloaded
			if( contentType == null )
			{
				// When the type is unknown, this value together with the attachment header below
				// makes the browser download the file.
				contentType = "application/download";
			}
			else
				isMimeTypeFound = true;

			StaticFileRef fileRef = new StaticFileRef( staticFile );

			// The version id wins only when it is exactly 40 characters. Otherwise vNum is used,
			// and 0 (absent or "0") means the current contents.
			if( versionId != null && versionId.length() == 40 )
				fileStream = ContentManagementOps.getStaticFileVersionToInputStream( fileRef, new ObjectId( versionId ) );
			else if( versionNumber == 0 )
				fileStream = StaticFile.getFileContents( fileRef );
			else
				fileStream = ContentManagementOps.getStaticFileVersionToInputStream( fileRef, versionNumber );

			// nothing to send if the file contents could not be found
			if (fileStream == null)
			{
				// Returning here sends an empty body with no content type set.
				return;
			}

			bFileStream = new BufferedInputStream( fileStream );
			attachment = new byte[bytes];

			response.setContentType( contentType );

			if( isMimeTypeFound != true )
			{
				// unknown content type: send the file as an attachment
				// so that the browser downloads it.
				response.setHeader( "Content-Disposition" ,  "attachment;filename=\"" + fileName + "\"" );
			}

			OutputStream outp = new BufferedOutputStream( outputStream, 1024 );

			int bytesRead = 0;
			// read returns -1 only at end of stream. Zero-length reads just add nothing to the
			// total.
			while ((bytesRead = bFileStream.read(attachment, 0, attachment.length)) >= 0)
			{
				outp.write( attachment, 0, bytesRead );

				totalBytesRead += bytesRead;
			}

			// This is set after the body is written. If the buffered output has already committed
			// the response, the container ignores this header.
			response.setContentLength( totalBytesRead );

			bFileStream.close();

			outp.flush();
			outp.close();
		}
		catch (Exception ex)
		{
			IOUtil.closeQuietly( fileStream );
			// set it back to the default and send html as output.
			response.setContentType( "text/html; charset=utf-8" );
			// Blanks any attachment header so that the error script is shown, not downloaded.
			response.setHeader( "Content-Disposition" , "" );

			StringBuffer buf = new StringBuffer();

			// Get the error message for errorCode.
			String msg = UiCommonViewerMsg.getMsgObject( UiCommonViewerMsg.ERR_STATIC_FILE_RENDER ).localize( locale );

			if ( log.isDebugEnabled() )
				log.debug( msg + " [" + fileName + "], " + ex.getMessage());

			buf.append("<script language=\"JavaScript1.2\">");
			buf.append("alert('");
			// Both parts are escaped for a single-quoted JavaScript string. A null exception
			// message appears as "null".
			buf.append( JavaScriptUtils.escape(msg.toString()
				                + " [" + fileName + "]" + "\\n\\n"));
			buf.append( JavaScriptUtils.escape(ex.getMessage() + "\\n" ));
			buf.append("');");
			buf.append("</script>");
			// Encoded as UTF-8 to match the charset declared above. Bytes of the file written
			// before the failure stay ahead of this script.
			outputStream.write( buf.toString().getBytes("UTF-8") );
		}
	}

	/**
	 * Handles the HTTP
	 * processGET method.
	 * @param request the servlet request
	 * @param response the servlet response.
	 * @exception ServletException servlet exception
	 * @exception IOException IO exception
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		processRequest( request, response);
	}

	/**
	 * Handles the HTTP
	 * processPOST method.
	 * @param request servlet request
	 * @param response servlet response
	 * @exception ServletException servlet exception
	 * @exception IOException IO exception
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		processRequest(request, response);
	}

	/**
	 * Returns a short description of the servlet.
	 */
	public String getServletInfo()
	{
		return "Servlet to retrieve a file from VCM based on managed object id and version number";
	}
}
