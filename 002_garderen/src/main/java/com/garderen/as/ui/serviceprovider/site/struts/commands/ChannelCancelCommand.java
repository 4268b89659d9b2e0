/*
 * Cancels editing on a channel property page. The Struts form is treated as the PropertyPage and
 * its page session is closed through CommandUtils. Control then goes to the forward whose name
 * matches the command id. Nothing on the page is saved or validated before the session is closed.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.BaseCommand;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Cancels the current page.
 */
public class ChannelCancelCommand extends BaseCommand
{
	private static ContextLogger log = LoggingManager
			.getContextLogger(ChannelCancelCommand.class.getName());

	/**
	 * Closes the page session and forwards to the mapping of the command id.
	 * 
	 * @see BaseCommand#handle(String, ActionMapping, ActionForm, HttpServletRequest,
	 *      HttpServletResponse, ActionErrors)
	 */

	public ActionForward handle(String aCommandId, ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException,
			ApplicationException
	{
		// The Struts form is expected to be a PropertyPage; any other form type fails here with a
		// ClassCastException.
		PropertyPage page = (PropertyPage) actionForm;

		if(page != null){
			ChannelForm chForm = (ChannelForm)page.getSheet(ChannelForm.class);
			
		}

		// Cleanup
		CommandUtils.closePageSession(request, page);

		// Forward

		log.debug("Canceling");

		// ActionMapping.findForward returns null when no forward is configured under the command
		// id, so the mapping must define a forward named exactly like this command.
		return (mapping.findForward(aCommandId));
	}
}
