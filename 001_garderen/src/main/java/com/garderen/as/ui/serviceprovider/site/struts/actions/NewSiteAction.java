/*
 * Supplies NewObjectAction with the object behind a new site: a freshly built Site bean wrapped in
 * a ManagedObjectAsset whose first argument is null.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class NewSiteAction extends NewObjectAction {
	/**
	 * The subclass instances call this method to initialize the asset object.
	 */
	protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
		// A new Site is made on every call, so no state carries over from one creation to the
		// next.
		Site site = new Site();
		ManagedObjectAsset emptyInstance = new ManagedObjectAsset(null, site);
		return emptyInstance;
	}
}
