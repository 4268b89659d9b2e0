package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteContentTypesLogic;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Removes the selected content types from the site page held in the session and returns the
 * refresh forward.
 */
public class RemoveSiteContentTypeCommand extends RefreshCommand
{

	/**
	 * Method handle.
	 * 
	 * Called when the user hits the remove button on the site content types sheet clearing the
	 * selected content types from the page object.
	 * 
	 * @param aCommand
	 * @param aMapping
	 * @param aForm
	 * @param aRequest
	 * @param aResponse
	 * @param errors
	 * @return ActionForward
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 * 
	 * @see com.garderen.as.ui.common.property.commands.BaseCommand#handle(String,
	 *      ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse,
	 *      ActionErrors)
	 */
	@Override
	public ActionForward handle(String aCommand, ActionMapping aMapping,
			ActionForm aForm, HttpServletRequest aRequest,
			HttpServletResponse aResponse, ActionErrors errors)
			throws AuthorizationException, ValidationException,
			ApplicationException
	{
		// Unlike the sibling commands, the superclass runs first; its forward is kept and returned
		// after the removal, so that step does not see it.
		ActionForward aFwd = super.handle(aCommand, aMapping, aForm, aRequest,
				aResponse, errors);
		String[] selectedIds = URLAction.getSelectedIdsFromRequest(aRequest);
		String siteBeanName = aRequest.getParameter("sitePropertyBeanName");
		// Passes the bean name on to the forwarded page as a request attribute.
		aRequest.setAttribute("siteBeanNameFromRemove", siteBeanName);
		VgnSession session = VgnSessionMgr.getSession(aRequest, false);

		// A missing session is reported as a validation error with INVALID_SESSION, not as a
		// silent no-op.
		if (session == null)
		{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION,
					this, mo);
		}
		// The site page comes from the session under the requested bean name, not from aForm; if
		// none is stored, removal is skipped and the forward still returned.
		PropertyPage sitePropertyPage = (PropertyPage) session
				.getAttribute(siteBeanName);

		if (sitePropertyPage != null)
		{
			SiteContentTypesLogic sct = new SiteContentTypesLogic();
			// selectedIds is passed on as-is and may be null.
			sct.removeContentTypeAssociation(selectedIds, sitePropertyPage);
		}
		return aFwd;
	}
}
