/*
 * Synchronizes publication content types for one deployment stage of a site. The first id selected
 * in the request is used as the stage name and handed to the SiteDeploymentForm sheet of the
 * submitted PropertyPage. Failures of that call are turned into Struts action errors rather than
 * thrown, so the inherited RefreshCommand handling still runs and can show them.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SyncPubCTsCommand extends RefreshCommand
{
	private static ContextLogger log = LoggingManager
			.getContextLogger(SyncPubCTsCommand.class.getName());

	/**
	 * Method handle.
	 * 
	 * Called when the user clicks on the synchronize publication content types button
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
		String[] selectedIds = URLAction.getSelectedIdsFromRequest(aRequest);

		PropertyPage sitePropertyPage = (PropertyPage) aForm;
		if (sitePropertyPage != null)
		{
			SiteDeploymentForm sdf = (SiteDeploymentForm) sitePropertyPage
					.getSheet(SiteDeploymentForm.class);
			if (selectedIds != null && selectedIds.length > 0)
			{
				// Only the first selected id is used; with selections a and b, only a is
				// synchronized and b is ignored.
				String stageName = selectedIds[0];
				try
				{
					sdf.syncPubCTs(stageName);
				}
				catch (ApplicationException ae)
				{
					// Each error is keyed by the exception's class name, so application and
					// validation failures land under separate keys in the errors collection.
					errors.add(
							ApplicationException.class.getName(),
							new VgnActionError(ae));
				}
				catch (ValidationException ve)
				{
					errors.add(
							ValidationException.class.getName(),
							new VgnActionError(ve));
				}
			}
		}
		// The refresh runs whether or not synchronization succeeded. An AuthorizationException
		// from syncPubCTs is not caught and propagates before this line is reached.
		return super.handle(aCommand, aMapping, aForm, aRequest, aResponse,
				errors);
	}
}
