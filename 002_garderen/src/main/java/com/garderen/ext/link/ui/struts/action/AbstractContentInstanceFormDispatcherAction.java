package com.garderen.ext.link.ui.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.console.ContentItemInContextCreatorHelper;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class AbstractContentInstanceFormDispatcherAction extends SPFAction {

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
			ServletException {

		/*** set up the request attributes for the new instance action */
		String spfProjId = getProjectId(request);
		spfProjId = ContentItemInContextCreatorHelper.normalizePath(spfProjId, null);
		request.setAttribute("spfRP", spfProjId);
		request.setAttribute("spfLP", "");
		request.setAttribute("propertiesClose", Boolean.TRUE.toString());

		/***
		 * get the "spfOT" parameter and resolve it to the id of the ContentType if that exists
		 */
		String ctId = getContentTypeId(request);

		/* now the heavy lifting action class */
		AbstractContentInstanceFormAction newInstanceAction = getNewInstanceAction();
		newInstanceAction.setProjectId(spfProjId);
		newInstanceAction.setObjectType(ctId);
		ActionForward actionForward = newInstanceAction.perform(mapping, form, request, response);
		request.setAttribute("LDD_FORWARD", actionForward);
		if (actionForward == null) {
			MsgObject mo = RoleBasedHomePageMsg.getMsgObject("23");
			errors.add("", new VgnActionError(mo));
		}
		return;
	}

	public ActionForward getActionForward(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		ActionForward af = (ActionForward) request.getAttribute("LDD_FORWARD");
		if (af == null)
			af = getDefaultErrorActionForward();
		return af;
	}

	/**
	 * Implement this returning an instance of the children of AbstractContentInstanceFormAction
	 * that this dispatcher handles
	 * 
	 * @return
	 */
	protected abstract AbstractContentInstanceFormAction getNewInstanceAction();

	private String getProjectId(HttpServletRequest request) {
		String ret = request.getParameter("spfProjId");
		return ret;
	}

	/**
	 * Get the ContentManagementId object id of the ContentType named in the request, or the
	 * request's value unchanged if no such ContentType is found
	 * 
	 * @param request
	 * @return
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected String getContentTypeId(HttpServletRequest request) throws ValidationException, ApplicationException {
		String ret = request.getParameter("spfOT");
		ContentType ct = ContentType.findByName(ret);
		if (ct != null) {
			ret = ct.getContentManagementId().getId();
		}
		return ret;
	}

	/**
	 * Get the forward used when the new instance action produced none
	 */
	protected ActionForward getDefaultErrorActionForward() {
		VgnActionForward af = new VgnActionForward();
		af.setContext("/AppConsole");
		af.setPath("/secure/common/windowClose.jsp");
		return af;
	}
}
