/*
 * Streams a large object value, kept in a session-stored LOBForm, back to the browser. doPerform
 * takes the MIME type from the request parameter, then the submitted form, then falls back to
 * text/html. It uses the submitted form's data key to fetch the stored form bean from the session;
 * a missing key, session or bean raises ValidationException. Binary values are written through the
 * response output stream and character values through its writer, after which getActionForward
 * returns NOOP because the body is already written.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.cm.coe.struts.form.LOBForm;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RenderLOBAction extends SPFIndirectAction {

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
	 */
	public void doPerform(ActionMapping mapping,
						  ActionForm form,
						  HttpServletRequest request,
						  HttpServletResponse response,
						  ActionErrors errors)
			throws ApplicationException, ValidationException,
			        AuthorizationException, IOException, ServletException {

		LOBForm uploadForm = (LOBForm)form;
		
		String mimeType = request.getParameter("mimeType");
		
		// An empty parameter counts as absent, so an empty mimeType on the request still falls
		// back to the form's value.
		if( mimeType == null || mimeType.length() == 0)
			mimeType = uploadForm.getMimeType();
		
		if( mimeType == null || mimeType.length() == 0)
			mimeType = "text/html";
		
		if(uploadForm.getDataKey() == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
		}
		
		VgnSession session = VgnSessionMgr.getSession(request, true);
		if (session == null) {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, msg);
		}
		
		// The submitted form only carries the data key; the bean stored in the session under that
		// key holds the data type and stream operations.
		LOBForm formbean = (LOBForm)session.getAttribute(uploadForm.getDataKey());
		
		if(formbean == null ) {
            MsgObject msg = CoeActionMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
		}
		
		StreamOps sOps = formbean.getStreamOps();
		
		// The charset is appended for every type, binary ones included; it is set before getWriter
		// is called so the writer encodes as UTF-8.
		response.setContentType(mimeType + "; charset=UTF-8");
		
		// With no StreamOps, or a data type that is neither BLOB nor CLOB, nothing is written and
		// the response body stays empty.
		if(sOps != null) {

			if(formbean.getDataType().isBLOB()) {
				OutputStream outputStream = response.getOutputStream();
				sOps.downloadStream(outputStream);
				outputStream.flush();
				// Flushing and closing commits the response, so no forward may follow; this is why
				// getActionForward returns NOOP.
				outputStream.close();
			}
			else if(formbean.getDataType().isCLOB()) {
				Writer writer = response.getWriter();
				sOps.downloadWriter(writer);
				writer.flush();
				writer.close();		
			}
	
		}

		
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward getActionForward(ActionMapping mapping,
										  ActionForm form,
										  HttpServletRequest request,
										  HttpServletResponse response) {
		
		// NOOP tells the framework not to forward, since doPerform has already produced the
		// response.
		return VgnActionForward.NOOP;
		
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getErrorActionForward(org.apache.struts.action.ActionForward, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
	 */
	public ActionForward getErrorActionForward(ActionForward afCurrent,
											   ActionMapping mapping,
											   ActionForm form,
											   HttpServletRequest request,
											   HttpServletResponse response,
											   ActionErrors actionError) {
		// Errors raised in doPerform are routed to the indirect forward instead of a page of this
		// action.
		return getIndirectActionForward();
	}

}
