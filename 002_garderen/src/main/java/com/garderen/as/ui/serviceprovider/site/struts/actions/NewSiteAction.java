/*
 * Supplies the new-object flow with a fresh, empty site wrapped as a service-provider asset.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class NewSiteAction extends NewObjectAction {
    protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
        Site siteInstance = null;
        try {
            siteInstance = Site.newInstance();
        } catch (ApplicationException ae) {
            // If the site bean cannot be created, the error becomes a fatal SPFException that
            // carries the same message object and cause.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ae.getMsgObject(), ae);
        }
        // The wrapper receives null as its first argument and the new site as the managed object.
        ManagedObjectAsset siteAssetInstance = new ManagedObjectAsset(null, siteInstance);
        return siteAssetInstance;
    }
}
