/*
 * Supplies the blank asset that NewObjectAction works with when a new role is started. createAsset
 * builds a RoleAsset that carries only the locale taken from the request and no other request
 * data.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.role.RoleAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;

/**
 * Action class for NewRole action
 */

public class NewRoleAction extends NewObjectAction {

    /**
     * Creates an asset
     */
    protected IServiceProviderAsset createAsset
                                                           (HttpServletRequest request)
        throws SPFException
    {
        RequestParameters requestParameters = new RequestParameters();
        // The locale is resolved from the request, so the empty role uses the caller's locale from
        // the start.
        requestParameters.setLocale(VgnLocale.getLocale(request));
        RoleAsset emptyRole = new RoleAsset (requestParameters);
        return emptyRole;
    }
}
