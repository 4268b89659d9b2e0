/*
 * Supplies the new-object flow with a fresh, empty channel wrapped as a service-provider asset.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class NewChannelAction extends NewObjectAction {
    protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
        Channel channelInstance = null;
        try {
            channelInstance = Channel.newInstance();
        } catch (ApplicationException ae) {
            // A failure to create the channel bean is rethrown as a fatal SPFException that keeps
            // the original message object and cause.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ae.getMsgObject(), ae);
        }
        // The asset is built with null as its first argument and the new channel as its object.
        ManagedObjectAsset channelAssetInstance = new ManagedObjectAsset(null, channelInstance);
        return channelAssetInstance;
    }
}
