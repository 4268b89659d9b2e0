package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.site.struts.form.CTXSiteSheet;
import com.garderen.as.ui.serviceprovider.site.struts.logic.CTXSiteAssetTableUserObject;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Removes the selected associations from the sheet's in-memory user object and refreshes; nothing
 * is committed here.
 */
public class RemoveCTXSiteAssetCommand extends RefreshCommand
{

	/**
	 * Method handle.
	 * 
	 * Called when the user hits the remove button on the context xsite attribute sheet
	 * clearing the selected assets from the page object.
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

		// With no selection array nothing is removed and the sheet stays clean, but the refresh
		// still runs.
		String[] ctIdArray = URLAction.getSelectedIdsFromRequest(aRequest);
		if (ctIdArray != null)
		{
			PropertyPage page = (PropertyPage) aForm;
			CTXSiteSheet ctXSiteSheet = (CTXSiteSheet) page.getSelectedSheet();

			// Removals change only this user object; persisting them is left to a later submit.
			CTXSiteAssetTableUserObject atuo = ctXSiteSheet.getUserObject();

			for (int i = 0; i < ctIdArray.length; i++)
			{
				atuo.removeAssociation(ctIdArray[i]);
				// Set inside the loop, so an empty array leaves the sheet clean.
				ctXSiteSheet.setDirty(true);
			}
		}

		return super.handle(aCommand, aMapping, aForm, aRequest, aResponse,
				errors);
	}
}
