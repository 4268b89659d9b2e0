/*
 * Builds the asset used when creating a new setting, carrying the locale read from the request
 * into the SettingAsset through its RequestParameters.
 */
package com.garderen.as.ui.serviceprovider.setting.struts.action;

import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;

/**
 * Action for creating a new setting.
 */
public class CreateSettingAction extends NewObjectAction {

    /**
     * Each call returns a fresh SettingAsset, and only the locale is set on its parameters, so no
     * other request value reaches the asset here.
     */
    protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.setLocale(VgnLocale.getLocale(request));
        com.garderen.as.ui.serviceprovider.setting.SettingAsset asset = new com.garderen.as.ui.serviceprovider.setting.SettingAsset(
                requestParameters);
        return asset;
    }
}
