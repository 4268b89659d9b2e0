/*
 * Loads the sub channels of one channel into a ChannelOrderSubChannelsForm and stores it as a
 * request attribute, so the ordering page can show their names and IDs. The channel is taken from
 * the form when the form already holds one, and otherwise from the last element of the request
 * path. Error handling depends on the kind of error: application errors go to the console failure
 * page, and other errors send the user back to the same ordering view.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelOrderSubChannelsForm;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the sub channels of a channel into the form so that they can be
 * ordered.
 */

public class OrderSubChannelsAction extends SPFIndirectAction {

	/**
	 * Constructor for OrderSubChannelsAction
	 */
	public OrderSubChannelsAction() {
	}

	@Override
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		// A missing form is replaced by an empty one, so the code below can always read and fill
		// it.
		ChannelOrderSubChannelsForm chForm = (ChannelOrderSubChannelsForm) form;
		if (chForm == null) {
			chForm = new ChannelOrderSubChannelsForm();
		}
		String vcmId = null;
		// With no channel ID in the form, the last path element is used and stored back, so for
		// the path {"root", "news"} the channel is "news"; an empty path leaves vcmId null.
		if (chForm.getChannelId() == null) {
			String[] pathBits = URLAction.getPathFromRequest(request);
			if (pathBits != null && pathBits.length > 0) {
				vcmId = pathBits[pathBits.length - 1];
				chForm.setChannelId(vcmId);
			}
		}
		else {
			vcmId = chForm.getChannelId();
		}
		RequestParameters reqParams = new RequestParameters();
		// The sort criterion is a localized message string, so the sub channels are requested in
		// that order.
		reqParams.setSortCriterion(ServiceProviderCommonMsg.getMsgObject("96").localize());
		Channel[] chs = ChannelLogic.getSubChannels(vcmId, reqParams);
		// When no array comes back, the form's name and ID lists are left as they were.
		if (chs != null) {
			chForm.setSubChannelNames(ChannelLogic.getSubChannelNames(chs));
			chForm.setSubChannelIds(ChannelLogic.getSubChannelIds(chs));
		}
		// The form is published under this fixed attribute name, which the page reads.
		request.setAttribute("ChannelOrderSubChannelsForm", chForm);

	}

	/**
	 * Get the ActionForward for the current request.
	 * 
	 * @param afCurrent
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @param errors
	 * @return The new ActionForward object for forwarding to the next action.
	 * @see org.apache.struts.action.Action
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) {
		// Any error filed under ApplicationException's class name leads to the console failure
		// page. Other errors redisplay the "doOrder" view, and with no errors the current forward
		// is kept.
		if (errors != null && !errors.empty()) {
			Iterator it = errors.get(ApplicationException.class.getName());
			if (it.hasNext()) {
				return getConsoleActionFailure();
			}
			return mapping.findForward("doOrder");
		}
		return afCurrent;
	}

	@Override
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// Normal completion always goes to the "doOrder" forward.
		return mapping.findForward("doOrder");
	}
}
