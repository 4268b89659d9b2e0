/*
 * Saves the user's new ordering of a channel's sub channels, using the values posted in a
 * ChannelOrderSubChannelsForm. On success it returns the indirect forward and flags a reload. If
 * errors occur, application errors go to the console failure page and other errors return to the
 * ordering view.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelOrderSubChannelsForm;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;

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
 * Saves the new order of a channel's sub channels.
 */

public class SaveOrderSubChannelsAction extends SPFIndirectAction {

	/**
	 * Constructor for SaveOrderSubChannelsAction
	 */
	public SaveOrderSubChannelsAction() {
	}

	@Override
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		// A missing form is replaced by a fresh one so that the null check below can run safely.
		ChannelOrderSubChannelsForm chForm = (ChannelOrderSubChannelsForm) form;
		if (chForm == null) {
			chForm = new ChannelOrderSubChannelsForm();
		}
		// Nothing is saved when no ordered values were posted, and that case still counts as
		// success.
		if (chForm.getOrderedValues() != null) {
			// The whole form is passed on, so the channel ID and the ordering both come from it.
			ChannelLogic.saveReorderedSubChannels(chForm);
		}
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
	@SuppressWarnings("unchecked")
	public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) {
		// An error under ApplicationException's class name goes to the console failure page, other
		// errors reopen "doOrder", and with no errors the current forward is kept.
		if (errors != null && !errors.empty()) {
			Iterator it = errors.get(ApplicationException.class.getName());
			if (it.hasNext()) {
				return getConsoleActionFailure();
			}
			return mapping.findForward("doOrder");
		}
		return afCurrent;
	}

	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// The reload flag is set only on this success path, after the forward has been obtained.
		ActionForward af = getIndirectActionForward();
		setReload(request, true);
		return af;
	}
}
