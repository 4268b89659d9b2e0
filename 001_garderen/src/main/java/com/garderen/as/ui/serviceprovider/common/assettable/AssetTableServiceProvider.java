/*
 * Acts as a hidden root service provider whose only child is a container built from the request's
 * AssetTableUserObject. getContainerChildById ignores the id and returns the first child that
 * getContainerChildren builds, so both methods depend on the same request user object.
 */
package com.garderen.as.ui.serviceprovider.common.assettable;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.util.VgnException;

public class AssetTableServiceProvider extends ServiceProviderBase {

	public AssetTableServiceProvider() {
		super();
	}

	/**
	 * root container
	 */
	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
		Object[] oArray;
		if (requestParameters == null) {
			oArray = new Object[0];
		} else {
			Object userObject = requestParameters.getUserObject();
			// A missing request, a null user object or a user object of another type yields an
			// empty list rather than an error.
			if (userObject == null || !(userObject instanceof AssetTableUserObject)) {
				oArray = new Object[0];
			} else {
				AssetTableUserObject atuo = (AssetTableUserObject) userObject;
				oArray = new Object[1];
				oArray[0] = new AssetTableServiceProviderContainer(this, atuo);
			}
		}
		return new ArrayPagingList(oArray);
	}

	public boolean isVisible() {
		return false;
	}

	public IServiceProviderContainerAsset getContainerChildById(String id, RequestParameters parameters) throws SPFException {
		IServiceProviderContainerAsset ret = null;
		try {
			IPagingList pList = getContainerChildren(parameters);
			if (pList != null && pList.size() > 0) {
				ret = (AssetTableServiceProviderContainer) pList.get(0);
			}
		} catch (VgnException ve) {
			// Wraps the VgnException in a fatal SPFException that keeps its message object and
			// cause.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ve.getMsgObject(), ve);
		}
		return ret;
	}

}
