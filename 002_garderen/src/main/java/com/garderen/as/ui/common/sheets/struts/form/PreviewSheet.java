package com.garderen.as.ui.common.sheets.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This sheet exposes the session key and the page key to the preview viewer.
 */
public class PreviewSheet extends BasePropertySheet
{
	/**
	 * Performs any custom initialization logic for this property sheet.
	 * @param mapping The ActionMapping used to select this instance.
	 * @param page The current PropertyPage object
	 * @param request The current HTTP Servlet request.
	 * @param errors The ActionErrors object for reporting initialization errors.
	 * @throws ValidationException A validation exception was encountered while
	 * retrieving or updating the managed object or application state.
	 * @throws AuthorizationException The end user session is not authorized
	 * to perform this CMS action
	 * @throws ApplicationException An exception was encountered while
	 * retrieving or updating the managed object or application state.
	 */
	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
			ActionErrors errors) throws ApplicationException, AuthorizationException,
			ValidationException
	{
		// The base initialization runs before the viewer keys are set.
		super.doInit(mapping, page, request, errors);
		// Two keys are exposed as request attributes for the preview viewer: the user session key
		// and the property page's own session key. They are set again on every init, so they
		// always match the current request.
		request.setAttribute("vignette.viewer.sessionKey", VgnSessionMgr.getSessionKey(request));
		request.setAttribute("vignette.viewer.pageKey", page.getSessionKey());
	}
}
