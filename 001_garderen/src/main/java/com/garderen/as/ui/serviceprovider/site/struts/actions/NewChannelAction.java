/*
 * Supplies NewObjectAction with the object behind a new channel: a fresh Channel bean wrapped in a
 * ManagedObjectAsset whose first argument is null.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.javabean.Channel;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class NewChannelAction extends NewObjectAction {
	public NewChannelAction() {
	}

	protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
		// Each call builds a new Channel, so separate creations never share a bean.
		Channel channel = new Channel();
		ManagedObjectAsset emptyInstance = new ManagedObjectAsset(null, channel);
		return emptyInstance;
	}
}
