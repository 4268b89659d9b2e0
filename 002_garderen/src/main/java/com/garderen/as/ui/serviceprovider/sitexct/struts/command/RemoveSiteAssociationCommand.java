/*
 * Removes the association between each selected site and the asset shown on the page's selected
 * sheet, then refreshes. The change is made only in the sheet's table user object, and the sheet
 * is flagged dirty. Nothing is committed to the sites here.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.command;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.sitexct.struts.form.SiteXCTSheet;
import com.garderen.as.ui.serviceprovider.sitexct.struts.logic.SiteXCTAssetTableUserObject;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveSiteAssociationCommand extends RefreshCommand
{
	public ActionForward handle(
		String command,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws
			AuthorizationException,
			ValidationException,
			com.garderen.as.client.exception.ApplicationException
	{
		// get selected site ids and remove all sites
		String[] siteIdArray = URLAction.getSelectedIdsFromRequest(request);
		// Null means nothing was picked. The sheet is then left as is and the page just refreshes.
		if (siteIdArray != null)
		{
			// get table user object associated with the selected sheet
			PropertyPage page = (PropertyPage)form;
			// Precondition: the selected sheet is a SiteXCTSheet; any other sheet fails this cast.
			SiteXCTSheet siteXCTSheet = (SiteXCTSheet)page.getSelectedSheet();
			SiteXCTAssetTableUserObject atuo = siteXCTSheet.getUserObject();

			// remove site from table user object
			for (int i = 0; i < siteIdArray.length; i++)
			{
				atuo.removeAssociation(siteIdArray[i]);
				// Set inside the loop, so the flag is raised once per id. An empty array leaves
				// the sheet's dirty flag untouched.
				siteXCTSheet.setDirty(true);
			}
		}
		// page refresh
		return super.handle(command, mapping, form, request, response, errors);
	}
}
