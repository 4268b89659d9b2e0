/*
 * Locks or unlocks the content object on the status sheet, as the request's lockunlock parameter
 * asks, and then runs the inherited refresh handling. Validation and authorization failures from
 * the lock step are recorded in the errors collection instead of being thrown, so the refresh
 * still runs; application failures propagate and skip the refresh.
 */
package com.garderen.as.ui.common.sheets.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.sheets.struts.form.StatusSheet;
import com.garderen.as.ui.common.sheets.struts.logic.StatusSheetLogic;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StatusLockCmsObjectAction extends RefreshCommand
{
	public ActionForward handle(String cmd, ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException,
			ValidationException, ApplicationException
	{
		try
		{
			handleRequest(request, form);
		}
		catch (ValidationException ve)
		{
			errors.add(ValidationException.class.getName(),
					new VgnActionError(ve.getMsgObject()));
		}
		catch (AuthorizationException ae)
		{
			errors.add(AuthorizationException.class.getName(),
					new VgnActionError(ae.getMsgObject()));
		}
		
		// Runs after the lock attempt whether it succeeded or not, so any errors recorded above
		// reach the refresh step.
		ActionForward aFwd = super.handle(cmd, mapping, form,
				request, response, errors);
		
		return aFwd;
	}
	
	
	/**
	 * Synchronized on this action instance, so concurrent requests through the same instance lock
	 * or unlock one at a time.
	 */
	private synchronized void handleRequest(HttpServletRequest request, ActionForm form) throws ApplicationException,
			AuthorizationException, ValidationException
	{		
		// The form must be a PropertyPage whose selected sheet is a StatusSheet, or these casts
		// throw ClassCastException.
		PropertyPage page = (PropertyPage) form;
		StatusSheet statusSheet = (StatusSheet) page.getSelectedSheet();
		String id = statusSheet.getCmsObjectId(); 
		// A null or blank id means no object is selected, and nothing is locked or unlocked.
		if (id != null && id.trim().length() != 0)
		{
			String cmd = request.getParameter("lockunlock");
			// Only a case-insensitive "lock" locks; any other value, including a missing
			// parameter, unlocks.
			if ( cmd != null && cmd.equalsIgnoreCase("lock") )
			{
				StatusSheetLogic.lockCmsObject(id, true);
			}
			else
			{
				StatusSheetLogic.lockCmsObject(id, false);
			}
		}
	}

}
