/*
 * Move action for managed-object search results that reports the fixed service provider ID from
 * its constant, ignoring both the request and the component key.
 */
package com.garderen.as.ui.serviceprovider.search.struts.actions;

import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ManagedObjectMoveAction;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class ManagedObjectSearchResultMoveAction extends ManagedObjectMoveAction
{
    private static final String HB_SERVICE_PROVIDER_ID = 
        "com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider";

    /**
     * Get the correct service provider ID of the associated HB.
     */
    protected synchronized String getServiceProviderID(HttpServletRequest req, String compKey)
        throws SPFException
    {
        return HB_SERVICE_PROVIDER_ID;
    }
}
