package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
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

public class StaticFileEditAction extends SPFImmediateAction {
    protected ActionForward getImmediateActionForward(HttpServletRequest request) {
       
        return VgnActionForward.NOOP;
    }

    public void doPerform(ActionMapping mapping, 
                          ActionForm form, 
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors)
                          throws ApplicationException, 
                                 ValidationException, 
                                 AuthorizationException,
                                 IOException, 
                                 ServletException
    {
		Locale locale = VgnLocale.getLocale(request);
		String fileName = null;
		String fileId = null;
        AppObjectId fileObjId = null;
		StaticFileRef fileRef = null;
		InputStream fileStream = null;
		BufferedInputStream bFileStream = null;
		int bytes = 8000;
		int totalBytesRead = 0;
		byte[] attachment = null;

        // retrieve fileName from the request object
		fileName = request.getParameter("staticFileName");
		if (fileName == null)
		{
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject(
            ServiceProviderMOStrutsActionMsg.ERR_FILE_NAME_EMPTY);
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return; // invoke call back to UI
		}

		// retrieve ID from the request object
		fileId = request.getParameter("staticFileId");
		if ( fileId == null )
		{
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject(
				ServiceProviderMOStrutsActionMsg.ERR_ID_REQUEST_PARAM_MISSING);
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return; // invoke call back to UI
		}
		
		// retrieve the contents of the static file
		fileObjId = new AppObjectId(fileId);
		fileRef = new StaticFileRef(fileObjId);
		fileStream = StaticFile.getFileContents(fileRef);
		// are we getting the contents of the static file from the database?
		if ( fileStream == null )
		{
			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject(
				ServiceProviderMOStrutsActionMsg.ERR_FILE_STREAM_IS_NULL);
			VgnActionError error = new VgnActionError(msgObj);
			errors.add(ApplicationException.class.getName(), error);
			return; // invoke call back to UI
		}

        bFileStream = new BufferedInputStream(fileStream);
		attachment = new byte[bytes];
		ServletOutputStream outp = response.getOutputStream();

        // Trap and report (on standard browser screen) any exception that occurs
		try
		{
            // Destination browser window has to realize that we are outputting a file to it.
			response.setContentType("application/download");
            
            // set response headers
			response.setHeader("Content-Disposition",
				"attachment;filename=\"" +
				fileName.replaceAll("[\"\\r\\n]", "_") +
				"\"");

            // Stream the file to the destination browser window
			while (true)
			{
				int bytesRead = 0;

				if ((bytesRead = bFileStream.read(attachment, 0, attachment.length)) < 0)
					break;
				outp.write(attachment, 0, bytesRead);
				totalBytesRead += bytesRead;
			}

			response.setContentLength(totalBytesRead);
			bFileStream.close();
		}
        // report any exception that occurred during streaming the file
        catch (IOException ioex)
        {
            // reset the content type to text/html so that we can write the
            // error message out; also clear the content-disposition header so
            // that the browser does not think that there is an attachment
            response.setContentType("text/html; charset=utf-8");
            response.setHeader("Content-Disposition", "");

			MsgObject msgObj = ServiceProviderMOStrutsActionMsg.getMsgObject(
				ServiceProviderMOStrutsActionMsg.ERR_STATIC_FILE_DOWNLOAD);
			String msg = msgObj.localize(locale);
            StringBuffer buf = new StringBuffer();
            buf.append("<script language=\"JavaScript1.2\">");
            buf.append("alert('");
            buf.append(JavaScriptUtils.escape(msg.toString() + " [" + fileName + "]" + "\\n\\n"));
            buf.append(JavaScriptUtils.escape(ioex.getMessage() + "\\n"));
            buf.append("');");
            buf.append("window.history.back();");
            buf.append("</script>");
            outp.write((buf.toString()).getBytes("UTF-8"));
        }
        finally
        {
            bFileStream.close();
        }

		//	Clean up
        outp.flush();
		outp.close();
    }
}
