/*
 * Builds the asset-selector model that lists the sites not yet associated with the content type
 * held by the property page named in the request's spfIN parameter. All sites are fetched and any
 * whose content-management reference is already in the sheet's id list for that content type is
 * dropped. Each remaining site becomes one asset, keyed by its id, with its name in the siteName
 * column. If the page or the content type is missing, the selector comes back with no columns and
 * no assets.
 */
package com.garderen.as.ui.serviceprovider.sitexct;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.serviceprovider.search.SearchMsg;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.sitexct.struts.form.SiteXCTSheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SiteXCTUserObject implements Serializable
{

    public static AssetSelectorUserObject getNotAssociatedSites(HttpServletRequest request)
    {
        // spfIN names the property page, and the same key is used for the selector and for the
        // page and attribute lookups below.
        final String pageKey = request.getParameter("spfIN");
        final String listTitle = ServiceProviderSiteMsg.getMsgObject("213").localize(request.getLocale());
        final AssetSelectorUserObject asuo = new AssetSelectorUserObject(pageKey, listTitle, SearchMsg.getMsgObject("44"));
        asuo.setDefaultAssetIcon("/.." + ServiceProviderSiteMsg.getMsgObject("101").localize(request.getLocale()));
        final PropertyPage page = PropertyUtils.getPropertyPage(request, pageKey);
        if (page != null)
        {
            // The cast means the page's current sheet must be a SiteXCTSheet, or a
            // ClassCastException is thrown.
            final SiteXCTSheet siteXCTSheet = (SiteXCTSheet) page.getSelectedSheet();
            final ContentType ct = (ContentType) PropertyUtils.getAttribute(request, pageKey, "vgnASContentType");
            if (ct != null)
            {
                // The siteName column is defined before any asset exists because each asset
                // created below sets a value for it.
                asuo.createAttributeDefinition("siteName", ServiceProviderSiteMsg.getMsgObject("165"), true, true, true);
                try
                {
                    final IPagingList ipl = Site.findAll();
                    final List siteList = ipl.asList();
                    // idList holds the content-management references the sheet already lists for
                    // ct, and contains() below compares them with List equality.
                    final List idList = siteXCTSheet.getUserObject().getIdList(ct);
                    final List notAssociatedSitesList = new ArrayList();
                    for (Iterator iter = siteList.iterator(); iter.hasNext();)
                    {
                        final Site site = (Site) iter.next();
                        final ManagedObjectVCMRef siteVCMRef = site.getContentManagementId();
                        // For example, with sites A, B and C and only B's reference in idList,
                        // just A and C reach the second loop.
                        if (!idList.contains(siteVCMRef))
                        {
                            notAssociatedSitesList.add(site);
                        }

                    }

                    for (final Iterator i = notAssociatedSitesList.iterator(); i.hasNext();)
                    {
                        final Site site = (Site) i.next();
                        // Each asset is identified by the site's content-management id string, not
                        // by the Site object.
                        final AssetSelectorUserObjectAsset asuao = asuo.createAsset(site.getContentManagementId().getId());
                        asuao.setAttributeValue("siteName", site.getName());
                    }

                }
                catch (final ApplicationException e)
                {
                    // Lookup errors are only printed, and the selector is still returned with
                    // whatever assets were added before the failure.
                    e.printStackTrace();
                }
                catch (final ValidationException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return asuo;
    }

    public SiteXCTUserObject()
    {
    }
}
