/*
 * Base class for site hierarchy browser actions that fixes the service provider to the site
 * provider and roots the browser at the site object type container. getRootPath builds the root
 * from the container id plus, when the request path has more than one element, its second element.
 * setup runs the parent setup first, then copies a non-empty spfMask parameter into the browser's
 * session variables.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.SiteObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public abstract class SiteBrowserDrivenAction extends SPFHierarchyBrowserDrivenAction {

    /**
     * Overrides superclass
     */
    protected String getServiceProviderID(HttpServletRequest request, String hbId) throws SPFException {

        // A new SiteServiceProvider is created on each call; the request and hbId arguments are
        // not used.
        return new SiteServiceProvider().getId();
    }

    /**
     * Overrides superclass
     */
    protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException {

        try {
            StringBuffer buffer = new StringBuffer("/");
            // The container is built with a null argument only to read its id, giving a root such
            // as "/" followed by that id.
            buffer.append(new SiteObjectTypeContainerAsset(null).getId());

            // if there is a selection it will be child of SiteObjectTypeContainerAsset
            String[] VCMIds = URLAction.getPathFromRequest(request);
            // Element 0 is skipped; with a path of "x", "y", "z", the root becomes
            // "/<containerId>/y".
            if (VCMIds != null && VCMIds.length > 1) {
                buffer.append("/");
                buffer.append(VCMIds[1]);
            }

            return buffer.toString();
        } catch (java.lang.NullPointerException npe) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                    ServiceProviderSiteMsg.getMsgObject("76"), npe);
        }
    }

    /**
     * Overrides superclass: also stores a non-empty spfMask request parameter in the session
     */
    protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate,
            ActionErrors errors) throws SPFException {

        boolean ret = super.setup(request, hbId, forceCreate, errors);

        String spfMask = request.getParameter("spfMask");
        // An absent or empty spfMask leaves any earlier stored value in place.
        if (spfMask != null && spfMask.length() > 0) {
            setSessionVariable(request, hbId, "spfMask", spfMask);
        }

        return ret;
    }

}
