package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.site.struts.form.CTXSiteSheet;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Approves the selected content types and then runs the normal refresh.
 */
public class ApproveCTXSiteAssetCommand extends RefreshCommand
{

	/**
	 * Method handle.
	 * 
	 * Approves the content types selected on the context xsite attribute sheet
	 * and marks the sheet dirty.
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
		// With no selection array nothing is approved and the sheet stays clean, but the refresh
		// below still runs.
		String[] ctIdArray = URLAction.getSelectedIdsFromRequest(aRequest);
		if (ctIdArray != null)
		{
			PropertyPage page = (PropertyPage) aForm;
			CTXSiteSheet ctXSiteSheet = (CTXSiteSheet) page.getSelectedSheet();
			ContentType ct;
			// Only content types that are not yet approved get approved;
			// already approved ones are skipped.
			for (int i = 0; i < ctIdArray.length; i++)
			{
				// Each id is wrapped as a VCM reference and looked up separately.
				ct = ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctIdArray[i]));
				if (!ct.getManagedObjectStatus().isApproved())
				{
					ct.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
					// Each content type is committed on its own, so an exception part way through
					// leaves earlier ones already approved.
					ct.commit();
				}
			}

			// Set even when every selected type was already approved.
			ctXSiteSheet.setDirty(true);
		}

		// Runs after the approvals so the refresh sees their new status.
		return super.handle(aCommand, aMapping, aForm, aRequest, aResponse,
				errors);
	}
}
