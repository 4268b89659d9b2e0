/*
 * Removes stages from a site's deployment settings when the user presses remove stage. Each id
 * selected in the request is passed to the SiteDeploymentForm sheet of the submitted PropertyPage.
 * The inherited RefreshCommand handling then produces the forward.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveSiteStageAssociationCommand extends RefreshCommand
{

	/**
	 * Method handle.
	 * 
	 * Called when the user hits the remove stage button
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
		// Selected ids are read first. A null or empty result leaves the sheet untouched, but the
		// page is still refreshed.
		String[] selectedIds = URLAction.getSelectedIdsFromRequest(aRequest);

		PropertyPage sitePropertyPage = (PropertyPage) aForm;
		if (sitePropertyPage != null)
		{
			SiteDeploymentForm sdf = (SiteDeploymentForm) sitePropertyPage
					.getSheet(SiteDeploymentForm.class);
			if (selectedIds != null && selectedIds.length > 0)
			{
				for (int i = 0; i < selectedIds.length; i++)
				{
					// Each selected id is taken as a stage identifier and gets one removeStage
					// call; duplicate ids are passed through as given.
					sdf.removeStage(selectedIds[i]);
				}
			}
		}
		return super.handle(aCommand, aMapping, aForm, aRequest, aResponse,
				errors);
	}
}
