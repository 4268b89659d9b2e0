/*
 * Guards command processing with the page's transaction token. handle checks the token first,
 * re-initializes the page, and then delegates to the subclass's handleTransaction. It clears the
 * token only when no errors were recorded, so a submit that fails can be resent with the same
 * token. An invalid token adds a validation error and returns the refresh forward without calling
 * the subclass.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class TransactionalCommand extends BaseCommand {
	
	private static final ContextLogger log = LoggingManager.getContextLogger(TransactionalCommand.class.getName());

	
	public ActionForward handle(
		String command,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors
	)
	 throws AuthorizationException, ValidationException, ApplicationException
	{
		PropertyPage page = (PropertyPage) form;
		if( isValidTransaction(request, page.getToken()) ) {
		
			// Must re-init the page and each sheet before processing to handle errors that may be encountered
			page.doInit(mapping, page, request, errors);
			
			ActionForward fw = handleTransaction(command, mapping, form, request, response, errors);
			// The count includes errors from doInit as well as from the transaction, so any error
			// keeps the token valid for a retry.
			if (errors.size() == 0) {
				if( log.isDebugEnabled())log.debug("Clearing transaction token");
				resetTransaction(request, page.getToken());
			}
			
			return fw;
			
		} else {

			// A token that does not pass the check is reported as a validation error, and the page
			// is only re-initialized.
			MsgObject msg = PropertyCommandMsg.getMsgObject("2");
			errors.add( "com.garderen.as.client.exception.ValidationException", new VgnActionError(msg) );
			
			CommandUtils.initPage(mapping, page, request, errors);

			return( forward( mapping, "refresh" ) );
		}
		
	}

	/**
	 * Subclass hook, called only after the token check has passed and the page has been
	 * re-initialized. It must report failures through errors so that the token is kept.
	 */
	protected abstract ActionForward handleTransaction(
		String command,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors
	)
		throws AuthorizationException, ValidationException, ApplicationException;

}
