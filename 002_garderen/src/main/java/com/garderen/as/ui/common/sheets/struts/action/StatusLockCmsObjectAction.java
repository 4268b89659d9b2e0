/*
 * Locks or unlocks the CMS object whose id is held by the status sheet selected on the submitted
 * property page, then runs the inherited refresh handling. handle calls handleRequest first and
 * turns its validation or authorization failures into ActionErrors entries keyed by the exception
 * class name. It then calls super.handle even after such a failure, so the page is still rendered
 * with those errors. An ApplicationException is not caught and ends the request before the
 * refresh. handleRequest is synchronized, so lock calls made through one action instance run one
 * at a time.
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

/**
 * Class extending com.garderen.as.ui.common.property.commands.RefreshCommand to provide the action
 * code for locking or unlocking a given CMS ID.
 */
public class StatusLockCmsObjectAction extends RefreshCommand
{
	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.common.property.commands.RefreshCommand#handle(java.lang.String,
	 *      org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse,
	 *      org.apache.struts.action.ActionErrors)
	 */
	public ActionForward handle(String command, ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		try
		{
			// The lock change runs before the refresh, so the refreshed sheet can show the new
			// lock state.
			handleRequest(request, form);
		}
		catch (ValidationException ve)
		{
			// The failure is kept in errors instead of being thrown, so the refresh below still
			// runs.
			errors.add(ValidationException.class.getName(), new VgnActionError(ve.getMsgObject()));
		}
		catch (AuthorizationException ae)
		{
			errors.add(AuthorizationException.class.getName(), new VgnActionError(ae.getMsgObject()));
		}

		// Reached both on success and after a caught validation or authorization failure.
		ActionForward aFwd = super.handle(command, mapping, form, request, response, errors);

		return aFwd;
	}

	/**
	 * Locking is the default: only a lockunlock value of "lock", in any letter case, locks the
	 * object, and any other value or a missing parameter unlocks it. For example, "LOCK" locks,
	 * while "unlock", "" or no parameter all unlock.
	 */
	private synchronized void handleRequest(HttpServletRequest request, ActionForm form)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		// form must be a PropertyPage whose selected sheet is a StatusSheet, or these casts throw
		// ClassCastException.
		PropertyPage page = (PropertyPage) form;
		StatusSheet statusSheet = (StatusSheet) page.getSelectedSheet();
		String id = statusSheet.getCmsObjectId();
		// A null or blank id returns without a lock call, so handle goes straight to the refresh.
		if (id == null || id.trim().length() == 0)
			return;
		String cmd = request.getParameter("lockunlock");
		if (cmd != null && cmd.equalsIgnoreCase("lock"))
			StatusSheetLogic.lockCmsObject(id, true);
		else
			StatusSheetLogic.lockCmsObject(id, false);
	}
}
