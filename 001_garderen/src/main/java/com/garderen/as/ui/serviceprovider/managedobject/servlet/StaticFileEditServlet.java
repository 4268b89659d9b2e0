/*
 * Streams a static file's stored contents, looked up by id through StaticFile.getFileContents, to
 * the browser as an attachment named by the staticFileName parameter. A missing name, a missing id
 * or a null content stream each add a VgnActionError (messages 2, 4 and 5) and return before any
 * output. An IOException while copying turns into an HTML alert script. Once opened, the output
 * stream is flushed and closed in every case, and the content stream is closed by the outer
 * finally. The file name is used in the header as sent, without stripping.
 */
package com.garderen.as.ui.serviceprovider.managedobject.servlet;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.servlet.VgnServlet;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StaticFileEditServlet extends VgnServlet {
	/**
	 * Names of the two request parameters doPerform reads.
	 */
	public static final String ID_PARAM_NAME = "staticFileId";
	public static final String FILE_NAME_PARAM_NAME = "staticFileName";

	/**
	 * @see com.garderen.as.ui.common.servlet.VgnServlet#doPerform(HttpServletRequest,
	 *      HttpServletResponse, VgnActionErrors)
	 */
	public void doPerform(HttpServletRequest request, HttpServletResponse response, VgnActionErrors errors)

	throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		Locale locale = VgnLocale.getLocale(request);

		String fileName = null;
		String fileId = null;
		AppObjectId fileObjId = null;
		StaticFileRef fileRef = null;
		InputStream fileStream = null;
		BufferedInputStream bFileStream = null;
		// Chunk size for copying: at most 8000 bytes per read.
		int bytes = 8000;
		int totalBytesRead = 0;
		byte[] attachment = null;

		fileName = request.getParameter(FILE_NAME_PARAM_NAME);
		// Only null is rejected; an empty name passes and gives an empty filename in the header.
		if (fileName == null) {
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return;
		}

		fileId = request.getParameter(ID_PARAM_NAME);

		if (fileId == null) {
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("4");
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return;
		}

		// Built outside the try, so an exception from parsing the id leaves doPerform directly
		// with nothing written.
		fileObjId = new AppObjectId(fileId);
		fileRef = new StaticFileRef(fileObjId);
		try {
			fileStream = StaticFile.getFileContents(fileRef);
			if (fileStream == null) {
				MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("5");
				VgnActionError error = new VgnActionError(msgObj);
				errors.add(ApplicationException.class.getName(), error);
				return;
			}

			bFileStream = new BufferedInputStream(fileStream);
			attachment = new byte[bytes];

			// The output stream is opened only after the content is known to exist, so the early
			// returns above write nothing.
			ServletOutputStream outp = response.getOutputStream();
			try {
				response.setContentType("application/download");
				response.setHeader("Content-Disposition", "attachment;filename=\"" + fileName + "\"");

				while (true) {
					int bytesRead = bFileStream.read(attachment, 0, attachment.length);
					// A negative count means end of stream: the total is set as the content length
					// and the buffered stream is closed before leaving the loop.
					if (bytesRead < 0) {
						response.setContentLength(totalBytesRead);
						bFileStream.close();
						break;
					} else {
						outp.write(attachment, 0, bytesRead);
						totalBytesRead += bytesRead;
					}
				}
			} catch (IOException ioex) {
				response.setContentType("text/html; charset=utf-8");
				response.setHeader("Content-Disposition", "");

				MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("10");
				String msg = msgObj.localize(locale);

				StringBuffer buf = new StringBuffer();
				buf.append("<script language=\"JavaScript1.2\">");

				buf.append("alert('");
				// The localized message, the file name and the exception text are each passed
				// through JavaScriptUtils.escape before going into the alert string.
				buf.append(JavaScriptUtils.escape(msg.toString() + " [" + fileName + "]" + "\\n\\n"));
				buf.append(JavaScriptUtils.escape(ioex.getMessage() + "\\n"));
				buf.append("');");

				buf.append("window.history.back();");
				buf.append("</script>");

				outp.write(buf.toString().getBytes("UTF-8"));
			} finally {
				// Runs on success and on the error path, so the script or the file bytes are
				// flushed before the stream closes.
				outp.flush();
				outp.close();
			}
		} finally {
			// Closes the underlying stream even when the copy loop ended by an exception and never
			// reached its own close.
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException ignore) {
				}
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
