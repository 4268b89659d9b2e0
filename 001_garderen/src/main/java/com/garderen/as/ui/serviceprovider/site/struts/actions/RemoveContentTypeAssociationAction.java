package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteContentTypesLogic;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveContentTypeAssociationAction extends SPFAction {
	/**
	 * Constructs a new RemoveContentTypeAssociationAction.
	 */
	public RemoveContentTypeAssociationAction() {
	}

	/**
	 * Perform the action - removes the selected content type associations
	 * from the site property page kept in the session.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @param errors
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @throws IOException
	 * @throws ServletException
	 */
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);
		// This parameter names the session attribute that holds the site property page being
		// edited.
		String siteBeanName = request.getParameter("sitePropertyBeanName");
		// The name is echoed back as a request attribute so the forwarded page can find the same
		// property page.
		request.setAttribute("siteBeanNameFromRemove", siteBeanName);
		
		// Passing false means no new session is created. A missing session is reported as a
		// validation error instead of silently starting an empty one.
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if (session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}
		
		PropertyPage sitePropertyPage = (PropertyPage) session.getAttribute(siteBeanName);
		// If nothing is stored under that name, no association is removed and the action still
		// forwards to success.
		if (sitePropertyPage != null) {
			SiteContentTypesLogic sct = new SiteContentTypesLogic();
			sct.removeContentTypeAssociation(selectedIds, sitePropertyPage);
		}
	}

	/**
	 * Get the ActionForward for the current request.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return The new ActionForward object for forwarding to the next action.
	 * @see org.apache.struts.action.Action
	 */

	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

		// The forward is always "success", whether or not anything was removed.
		return mapping.findForward("success");
	}
}
