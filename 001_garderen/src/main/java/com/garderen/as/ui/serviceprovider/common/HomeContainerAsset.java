/*
 * Groups container assets under one virtual branch of a dynamic tree, held in its own
 * DynamicTreeContainerAssetFactory, which gets this asset as its parent. addContainerAsset files
 * each asset under a path and name localized for the request. getAssets returns the factory's
 * top-level nodes as tree assets.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.util.MsgObject;

public class HomeContainerAsset extends ServiceProviderContainerAssetBase {

    private static final MsgObject PATH = ServiceProviderCommonMsg.getMsgObject("50");

    private static final MsgObject NAME = ServiceProviderCommonMsg.getMsgObject("54");

    private DynamicTreeContainerAssetFactory assetFactory = null;

    public HomeContainerAsset(IHierarchicalObject parent) {
        super(parent);
        this.assetFactory = new DynamicTreeContainerAssetFactory(this);
    }


    /**
     * The factory splits the path text on "/" and gives the localized name to every node it
     * creates along that path.
     */
    public void addContainerAsset(IServiceProviderContainerAsset asset, RequestParameters requestParameters) throws SPFException {
        assetFactory.addContainerAssetByPath(NAME.localize(requestParameters.getLocale()), PATH.localize(requestParameters.getLocale()), asset, requestParameters);
    }


	public synchronized IServiceProviderContainerAsset[] getAssets() {
		return assetFactory.getAssets();
	}
}
