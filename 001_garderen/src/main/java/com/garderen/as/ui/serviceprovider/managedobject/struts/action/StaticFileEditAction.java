/*
 * Streams a static file's stored content back to the browser as a download. doPerform reads the
 * file name and ID from request parameters, fetches the content through ContentManagementOps and
 * copies it to the servlet output stream in chunks. If an I/O error occurs during the copy, the
 * download is replaced by a script that shows an alert and goes back. getImmediateActionForward
 * returns NOOP because doPerform writes the response body itself.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.util.IOUtil;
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

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StaticFileEditAction extends SPFImmediateAction
{ 
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.common.struts.action.VgnImmediateAction#getImmediateActionForward(javax.servlet.http.HttpServletRequest)
	 */
	protected ActionForward getImmediateActionForward(HttpServletRequest request)
	{
		return VgnActionForward.NOOP;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws
			ApplicationException,
			ValidationException,
    		AuthorizationException,
    		IOException,
        	ServletException
	{	
		// Preliminary set-up
		Locale locale = VgnLocale.getLocale(request);
		String fileName = null;
		String fileId = null;
		
		AppObjectId fileObjId = null;
		StaticFileRef fileRef = null;
		InputStream fileStream = null;
		BufferedInputStream bFileStream = null;
		// 8000 is the size of the copy buffer. For example, a 20000-byte file is read as 8000,
		// 8000 and 4000 bytes, then -1 ends the loop with totalBytesRead at 20000.
		int bytes = 8000, bytesRead = 0, totalBytesRead=0;
		byte[] attachment = null;
		
		fileName = request.getParameter("staticFileName");
		// A missing parameter adds an error keyed by the ApplicationException class name and
		// returns before any output is written. The name is checked first, so a request lacking
		// both parameters reports only message 2.
		if (fileName == null)
		{
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return;
		}
		
		fileId = request.getParameter("staticFileId");
		if (fileId == null)
		{
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("4");
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return;
		}

		fileObjId = new AppObjectId(fileId);
		fileRef = new StaticFileRef(fileObjId);
		// Display the staticFile's (binary) content
		fileStream = ContentManagementOps.getStaticFileContentsToInputStream(fileRef);
		
		// A null content stream is reported the same way with message 5, and nothing is sent.
		if (fileStream == null)
		{
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("5");
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return;
		}
				
		bFileStream = new BufferedInputStream(fileStream);
		attachment = new byte[bytes];
		// Obtained before the try so the download and the error script share one stream, which is
		// flushed and closed at the end in both cases.
		ServletOutputStream outp = response.getOutputStream();
		
		try
		{
			response.setContentType("application/download");
			// Quotes and line breaks in the name would break out of the header value
			response.setHeader("Content-Disposition", "attachment;filename=\"" + fileName.replaceAll("[\"\\r\\n]", "_") + "\"");
				
			// read returns -1 only at the end of the stream, so the loop stops there. A read of 0
			// bytes writes nothing and the loop continues.
			while ( (bytesRead = bFileStream.read(attachment,0,attachment.length)) > -1 )
			{      
				outp.write(attachment, 0, bytesRead);
				totalBytesRead += bytesRead;
			}
			response.setContentLength(totalBytesRead);       
			bFileStream.close();   	    
		}
		catch (IOException ioex)
		{	
			// The success path closes the stream at the end of the try; this closes it when the
			// copy fails part-way.
			IOUtil.closeQuietly(bFileStream);
			// Throw a JavaScript window alert telling the ioex  	
			response.setContentType("text/html");
			// The attachment header is blanked so the alert script is served as an HTML page
			// rather than as a download.
			response.setHeader("Content-Disposition", "");		 

			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject("10");
        	String msg = msgObj.localize(locale);

			StringBuffer buf = new StringBuffer();
            buf.append("<script language=\"JavaScript1.2\">");
            buf.append("alert('");
            // The localized message with the file name, and the exception text, both go through
            // JavaScriptUtils.escape before being placed inside the single-quoted alert string.
            buf.append(JavaScriptUtils.escape(msg.toString() + " [" + fileName + "]" + "\\n\\n"));
            buf.append(JavaScriptUtils.escape(ioex.getMessage() + "\\n"));
        	buf.append("');");
        	buf.append("window.history.back();");
            buf.append("</script>");
            outp.write(buf.toString().getBytes());
		}
		outp.flush();
		outp.close();
	}
}
