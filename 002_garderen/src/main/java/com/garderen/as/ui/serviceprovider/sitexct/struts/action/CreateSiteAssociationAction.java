/*
 * Drives the asset selector used to add sites to the site association sheet of a content type's
 * property page. setup stores the spfIN page key in a session variable scoped to the
 * hierarchy-browser id. The selector offers multiple selection over the sites not yet associated.
 * After browsing, performAfterHierarchyBrowser reads back and removes that key, adds each selected
 * id as an association on the sheet and marks the sheet dirty. It then queues a refresh of the
 * properties window and closes the selector window. setup must run before
 * performAfterHierarchyBrowser, since that method depends on the stored key.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorDrivenAction;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.sitexct.SiteXCTUserObject;
import com.garderen.as.ui.serviceprovider.sitexct.struts.form.SiteXCTSheet;
import com.garderen.as.ui.serviceprovider.sitexct.struts.logic.SiteXCTAssetTableUserObject;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateSiteAssociationAction extends AssetSelectorDrivenAction
{
    protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws SPFException
    {
        // The superclass result, which says whether a new session was started, is passed through
        // unchanged.
        boolean newSession = super.setup(request, hbId, forceCreate, errors);

        // Stored under hbId so performAfterHierarchyBrowser can find the same property page again
        // after the browser returns.
        setSessionVariable(request, hbId, "propertyPageKey", request.getParameter("spfIN"));
        return newSession;
    }


    protected boolean getMultiselect() throws SPFException
    {
        return true;
    }


    protected AssetSelectorUserObject getAssetSelectorUserObject(HttpServletRequest request, String hbId)
    {
        return SiteXCTUserObject.getNotAssociatedSites(request);
    }


    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException,
            ValidationException
    {
        final String spfIN = (String) getSessionVariable(request, hbId, "propertyPageKey");
        // Removed right after reading so the entry does not stay in the session once this
        // selection is handled.
        removeSessionVariable(request, hbId, "propertyPageKey");
        final String selectedIds[] = URLAction.getSelectedIdsFromRequest(request);

        PropertyPage page = PropertyUtils.getPropertyPage(request, spfIN);
        // With no page or an empty selection nothing is added, but the refresh and window close
        // below still happen.
        if ((page != null) && (selectedIds != null) && (selectedIds.length > 0))
        {
            SiteXCTSheet siteXCTSheet = (SiteXCTSheet) page.getSelectedSheet();
            SiteXCTAssetTableUserObject atuo = siteXCTSheet.getUserObject();
            for (int i = 0; i < selectedIds.length; i++)
            {
                String id = selectedIds[i];
                atuo.addAssociation(id);
                // The dirty flag records that the sheet has unsaved changes, so the new
                // associations are only pending until the page is saved.
                siteXCTSheet.setDirty(true);
            }
        }
        // Requests a refresh of the properties window so the added sites show up there.
        WindowControlBean.createPropertiesBean(request, true, "refresh");

        ActionForward af = new ActionForward();
        af.setPath("/secure/common/windowClose.jsp");
        return af;
    }


    public CreateSiteAssociationAction()
    {
    }
}
