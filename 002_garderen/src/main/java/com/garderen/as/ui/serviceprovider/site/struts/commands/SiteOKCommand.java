/*
 * Finishes the site property page when the user confirms it. The inherited doSubmit processes the
 * form and may record errors, and whether it did decides the forward. With no errors, the page
 * session is closed, a reload bean is created and the forward named after the command is returned.
 * Otherwise the refresh forward is returned so the page can show the errors.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.commands.SubmitCommand;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SiteOKCommand extends SubmitCommand
{

	private static ContextLogger log = LoggingManager
			.getContextLogger(SiteOKCommand.class.getName());

	/**
	 * Submits the site page. On success the page session is closed and the command's
	 * mapping is used; on errors the page is refreshed.
	 */
	@Override
	protected ActionForward handleTransaction(String aCommand,
			ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws AuthorizationException,
			ValidationException, ApplicationException
	{

		doSubmit(aCommand, mapping, actionForm, request, response, errors);
		ActionForward fw;
		// Errors are checked only after doSubmit has run, so anything it added sends the user back
		// to the page instead of closing it.
		if (errors.empty())
		{
			CommandUtils.closePageSession(request, (PropertyPage) actionForm);
			log.debug("Forwarding to " + aCommand);

			// Generate reload bean within this command.
			 WindowControlBean.createReloadBean(request, true);
			 fw = mapping.findForward(aCommand);
			// A missing forward is only logged, and null is returned to the caller.
			if (fw == null)
			{
				log.debug("Mapping couldn't be found for command id "
						+ aCommand);
			}
			return fw;
		}
		else {
			fw = mapping.findForward("refresh");
			if (fw == null)
			{
				log.debug("Mapping couldn't be found for command id "
						+ aCommand);
			}
			return fw;
		}
		
		
	}
}
