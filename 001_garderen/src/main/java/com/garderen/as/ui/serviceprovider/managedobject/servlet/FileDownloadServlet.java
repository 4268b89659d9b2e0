/*
 * Sends a file from the download folder given by WMMUtil.getDownloadFilePath as an attachment,
 * with a MIME type the caller may pick, then deletes it. The name comes from the fileName
 * parameter, cut down to its last path segment. An empty name or a file that does not exist adds a
 * VgnActionError and returns without writing. Other exceptions produce an HTML alert script. The
 * finally block removes the file whenever its path was built.
 */
package com.garderen.as.ui.serviceprovider.managedobject.servlet;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.servlet.VgnServlet;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnLocale;
import com.garderen.wmm.util.WMMUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;

public class FileDownloadServlet extends VgnServlet {
	/**
	 * Used when the request gives no fileMimeType or an empty one.
	 */
	private static final String MIME_TYPE_DOWNLOAD = "application/download";

	private static ContextLogger logger = LoggingManager.getContextLogger(FileDownloadServlet.class);

	/**
	 * @see com.garderen.as.ui.common.servlet.VgnServlet#doPerform(HttpServletRequest,
	 *      HttpServletResponse, VgnActionErrors)
	 */
	@Override
	public void doPerform(HttpServletRequest request, HttpServletResponse response, VgnActionErrors errors)

	throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		Locale locale = VgnLocale.getLocale(request);
		BufferedInputStream bFileStream = null;
		int bytesRead = -1;
		// Copy buffer of 8192 bytes; bytesRead starts at -1 until the first read.
		byte[] data = new byte[8192];
		String fileName = null;
		String downloadPath = null;

		try {
			fileName = request.getParameter("fileName");
			if (!StringUtil.isEmpty(fileName)) {
				fileName = FilenameUtils.getName(fileName);
			}
			// Checked again after stripping, because a name such as "dir/" becomes an empty string
			// under getName.
			if (StringUtil.isEmpty(fileName)) {
				MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
				VgnActionError error = new VgnActionError(msgObj);
				// Errors are keyed by the ApplicationException class name; message 2 reports the
				// missing name.
				errors.add(ApplicationException.class.getName(), error);
				return;
			}
			String mimeType = request.getParameter("fileMimeType");
			if (StringUtil.isEmpty(mimeType)) {
				mimeType = MIME_TYPE_DOWNLOAD;
			}
			// The folder path and the name are joined with no separator added, so the configured
			// path has to end in one for the file to be found.
			downloadPath = WMMUtil.getDownloadFilePath() + fileName;
			File zipFile = new File(downloadPath);
			if (!zipFile.exists()) {
				// Message 13 is used both here and on the exception path.
				MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("13");
				VgnActionError error = new VgnActionError(msgObj);
				errors.add(ApplicationException.class.getName(), error);
				return;
			}
			bFileStream = new BufferedInputStream(new FileInputStream(downloadPath));

			response.setContentType(mimeType);
			// The length is taken from the file on disk before streaming, so the header is set
			// before any body bytes are written.
			response.setHeader("Content-Length", String.valueOf(zipFile.length()));
			response.setHeader("Content-Disposition", "attachment;filename=\"" + fileName + "\"");
			// taken once the file is there: the errors above go to the error page, which writes the response itself
			ServletOutputStream outStream = response.getOutputStream();

			while ((bytesRead = bFileStream.read(data)) != -1) {
				outStream.write(data, 0, bytesRead);
			}
		}

		catch (Exception ex) {
			// Clears the attachment header and switches to HTML so the browser runs the alert
			// script.
			response.setContentType("text/html; charset=utf-8");
			response.setHeader("Content-Disposition", "");

			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("13");
			String msg = msgObj.localize(locale);

			StringBuilder buf = new StringBuilder();
			buf.append("<script language=\"JavaScript1.2\">");

			buf.append("alert('");
			// Shows the raw parameter, not the stripped name, so the alert repeats what the client
			// sent.
			buf.append(JavaScriptUtils.escape(msg + " [" + request.getParameter("fileName") + "]" + "\\n\\n"));

			buf.append(JavaScriptUtils.escape(ex.getMessage() + "\\n"));

			buf.append("');");

			buf.append("window.history.back();");
			buf.append("</script>");

			response.getOutputStream().write(buf.toString().getBytes("UTF-8"));
		} finally {
			// the downloaded file is temporary and is removed in every case
			try {
				if (bFileStream != null) {
					bFileStream.close();
				}
				// downloadPath is set only after the name passes validation, so an empty name
				// deletes nothing; for a file that did not exist the exists check skips the
				// delete.
				if (!StringUtil.isEmpty(downloadPath)) {
					File zipFile = new File(downloadPath);
					if (zipFile.exists()) {
						zipFile.delete();
					}
				}
			} catch (Exception exp) {
				// Cleanup failures are only logged and do not change the response.
				logger.error(exp);
			}
		}
	}

	/**
	 * @see com.garderen.as.ui.common.servlet.VgnServlet#getForwardPath(HttpServletRequest,
	 *      HttpServletResponse)
	 */
	@Override
	public String getForwardPath(HttpServletRequest request, HttpServletResponse response)

	{
		// Returns null; doPerform writes the whole response itself.
		return null;
	}
}
