/*
 * Streams an archived report from the Temp_Els_Reports folder under the AS component working
 * directory to the browser as an attachment. The file name comes from the archiveFilename
 * parameter, cut down to its last path segment. On any failure the response switches to HTML
 * holding a script that alerts a localized message with the name and exception text, then goes
 * back in history. The finally block closes the streams and removes the served file from the
 * folder whether or not sending worked.
 */
package com.garderen.as.ui.serviceprovider.managedobject.servlet;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.servlet.VgnServlet;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnLocale;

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

public class ArchiveReportServlet extends VgnServlet {

	protected static ContextLogger logger = LoggingManager.getContextLogger(ArchiveReportServlet.class);

	/**
	 * @see com.garderen.as.ui.common.servlet.VgnServlet#doPerform(HttpServletRequest,
	 *      HttpServletResponse, VgnActionErrors)
	 */
	public void doPerform(HttpServletRequest request, HttpServletResponse response, VgnActionErrors errors)

	throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		Locale locale = VgnLocale.getLocale(request);

		BufferedInputStream bFileStream = null;
		int totalBytesRead = 0;
		int data_len = 0;
		// Chunk size for copying: the file is read and written at most 1024 bytes at a time.
		int read_len = 1024;
		byte[] data = new byte[read_len];
		String fileName = null;
		String archiveDirPath = null;
		// Taken before the try so the file bytes, the error script and the final flush and close
		// all go through one stream.
		ServletOutputStream outp = response.getOutputStream();
		try {
			archiveDirPath = ConfigUtil.getASComponent().getWorkingDirectory()+File.separator+"Temp_Els_Reports";
			fileName = request.getParameter("archiveFilename");
			if (!StringUtil.isEmpty(fileName)){
				// FilenameUtils.getName keeps only the text after the last slash or backslash, so
				// "../x/report.zip" becomes "report.zip" before it is joined to archiveDirPath.
				fileName = FilenameUtils.getName(fileName);
			}
			String archiveReportPath = archiveDirPath+File.separator+fileName;
			bFileStream = new BufferedInputStream(new FileInputStream(archiveReportPath));
			response.setContentType("application/download");
			response.setHeader("Content-Disposition", "attachment;filename=\"" + fileName + "\"");
			// read returns -1 at end of file; each chunk is written as read and its length added
			// to the running total.
			while ((data_len = bFileStream.read(data, 0, read_len)) != -1) {
				outp.write(data, 0, data_len);
				totalBytesRead += data_len;
			}
			response.setContentLength(totalBytesRead);
		} catch (Exception ex) {
			// The error path clears the attachment header and sets HTML so the browser runs the
			// script instead of saving a file.
			response.setContentType("text/html; charset=utf-8");
			response.setHeader("Content-Disposition", "");

			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("11");
			String msg = msgObj.localize(locale);

			StringBuffer buf = new StringBuffer();
			buf.append("<script language=\"JavaScript1.2\">");

			buf.append("alert('");
			buf.append(JavaScriptUtils.escape(msg + " [" + fileName + "]" + "\\n\\n"));

			buf.append(JavaScriptUtils.escape(ex.getMessage() + "\\n"));

			buf.append("');");

			buf.append("window.history.back();");
			buf.append("</script>");

			outp.write(buf.toString().getBytes("UTF-8"));
		} finally {
			if (bFileStream != null) {
				try {
					bFileStream.close();
				} catch (IOException ignore) {
				}
			}

			try {
				outp.flush();
				if (outp != null)
					outp.close();
				// the report is a temporary file and is removed once served
				if (archiveDirPath != null){
					File tempDir = new File(archiveDirPath);
					if ( tempDir.exists() ){
						// Names are compared ignoring case, so a file named "Report.ZIP" is also
						// deleted when "report.zip" was requested.
						for ( File child : tempDir.listFiles() ){
							if (child.getName().equalsIgnoreCase(fileName)){
								child.delete();
							}
						}
					}						
				}
			} catch (Exception exp) {
				// Cleanup failures are only logged, so they do not replace the response already
				// sent.
				logger.error(exp);
			}
		}
	}

	/**
	 * @see com.garderen.as.ui.common.servlet.VgnServlet#getForwardPath(HttpServletRequest,
	 *      HttpServletResponse)
	 */
	public String getForwardPath(HttpServletRequest request, HttpServletResponse response)

	{
		// Returns null; doPerform writes the whole response itself.
		return null;
	}
}
