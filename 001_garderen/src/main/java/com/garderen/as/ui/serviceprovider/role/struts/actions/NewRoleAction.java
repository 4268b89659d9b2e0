/*
 * Supplies the role asset for the shared new-object flow: createAsset builds request parameters
 * carrying the caller's locale and wraps them in a fresh RoleAsset.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.role.RoleAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;

public class NewRoleAction extends NewObjectAction
{
    protected IServiceProviderAsset createAsset(HttpServletRequest request)
        throws SPFException
    {
        RequestParameters params = new RequestParameters();
        // The locale is set before the asset is built, since RoleAsset receives the parameters in
        // its constructor.
        params.setLocale(VgnLocale.getLocale(request));
        RoleAsset roleAsset = new RoleAsset(params);
        return roleAsset;
    }
}
