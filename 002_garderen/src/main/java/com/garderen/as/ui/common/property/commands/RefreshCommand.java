/*
 * Handles a refresh request by re-initializing the property page through CommandUtils.initPage and
 * returning the mapping's "refresh" forward. As an ExtensibleCommand it also receives button
 * events from the page, but it ignores them.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RefreshCommand extends BaseCommand implements ExtensibleCommand {

	public ActionForward handle(
		String command,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws AuthorizationException, ValidationException, ApplicationException
	{
		PropertyPage page = (PropertyPage) form;
		
		// The shared errors collection is passed in, and the refresh forward is returned whether
		// or not initialization added errors to it.
		CommandUtils.initPage(mapping, page, request, errors);
		
		return forward(mapping, "refresh");
	}



	/**
	 * Empty listener, so events dispatched to this command leave its button's visibility and
	 * enabled state as they were.
	 */
	public void listen( ButtonCommandEvent buttonEvent )
		throws ValidationException, ApplicationException, AuthorizationException
	{
		// Default implementation -- do nothing
	}

}
