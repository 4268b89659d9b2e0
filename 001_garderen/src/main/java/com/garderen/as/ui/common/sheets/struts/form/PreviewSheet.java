/*
 * Initializes the preview sheet by running the base initialization and then exposing two keys as
 * request attributes for the viewer: the user's session key and the property page's own session
 * key.
 */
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

public class PreviewSheet extends BasePropertySheet
{
	public void doInit(ActionMapping map, PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		// If the base initialization throws, neither attribute is set.
		super.doInit(map, page, request, errors);
		
		// Expose the session key and page key to the viewer for previewing.
		request.setAttribute("vignette.viewer.sessionKey", VgnSessionMgr.getSessionKey(request));
		// The page's key comes from the PropertyPage passed in, not from the user session read
		// just above.
		request.setAttribute("vignette.viewer.pageKey", page.getSessionKey());
	}
}
