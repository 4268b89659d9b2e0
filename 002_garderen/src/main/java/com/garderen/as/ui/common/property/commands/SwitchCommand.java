/*
 * Moves the page's selection from one sheet to another. It parses the "to" and "from" sheet
 * indexes from the page, lets the current sheet handle leaving, and only if no errors result does
 * it select and enter the target sheet. The refresh forward is returned in every case that does
 * not throw.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SwitchCommand extends BaseCommand {
	private static final ContextLogger log = LoggingManager.getContextLogger(SwitchCommand.class.getName());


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

		// Initialize the page before switching
		page.doInit(mapping, page, request, errors);
		
		// Obtain selected and set new one based on user choice
		String toStr = page.getTo();
		String fromStr = page.getFrom();
		try {
			// A null or non-numeric index makes parseInt throw NumberFormatException, which is
			// handled by the catch below.
			int to = Integer.parseInt(toStr);
			int from = Integer.parseInt(fromStr);		
			PropertySheet toSheet = page.getSheet(to);
			PropertySheet fromSheet = page.getSheet(from);
				
			fromSheet.doSwitchFrom(mapping, page, request, response, errors);
			// This check covers errors from doInit as well as from doSwitchFrom.
			if( errors.empty() ) {
				page.setSelected(to);
				toSheet.doSwitchTo(mapping, page, request, response, errors);
				// when switching to a different sheet, flag the view URI to be
				// reset so command implementors can control the view for a
				// given sheet's command id.
				if( to != from ) request.setAttribute("spfResetView",Boolean.TRUE);
				
			} else {
				// On failure the selection is not changed, and the source sheet is re-initialized
				// so it is shown again with the errors.
				fromSheet.doInit(mapping, page, request, errors);
			}
		} catch( NumberFormatException e ) {
			// For example, with to="abc" parsing fails, the generic error is added, and neither
			// sheet's switch methods run.
			if ( log.isDebugEnabled())log.debug("Could not switch to "+toStr+" and from "+fromStr+" because "+e.getMessage());
			MsgObject msg = PropertyCommandMsg.getMsgObject("4");
			errors.add( "com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg) );
		}
		return ( forward( mapping, "refresh" ) );
	}


}
