/*
 * Exposes at most one child container, which wraps the AssetSelectorUserObject carried in the
 * request parameters in an AssetSelectorContainer. getContainerChildById rebuilds that list and
 * returns its single entry, or null when the request carries no user object. The provider reports
 * itself as not visible.
 */
package com.garderen.as.ui.serviceprovider.common.assetselector;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.util.VgnException;

/**
 * The Service Provider root object for the sample Custom Selector Asset implementation.
 *
 */
public class AssetSelectorServiceProvider extends ServiceProviderBase
{

	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		Object[] objArray = null;
		
		// Missing parameters or a missing user object give an empty list, not null.
		if (requestParameters != null && requestParameters.getUserObject() != null)
		{
			AssetSelectorUserObject asuo = (AssetSelectorUserObject)requestParameters.getUserObject();
			if (asuo != null && (asuo instanceof AssetSelectorUserObject))
			{
				objArray = new Object[1];
				objArray[0] = new AssetSelectorContainer(this, asuo);
			}
			else
				objArray = new Object[0];
		}
		else
			objArray = new Object[0];
		return new ArrayPagingList(objArray);	
	}

	public boolean isVisible()
	{
		return false;
	}

	public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException
	{
		IServiceProviderContainerAsset ret = null;
		try
		{
			IPagingList pList = getContainerChildren(requestParameters);
			// Only the first child is taken, and assetId is never compared against its ID.
			if (pList != null && pList.size() > 0)
				ret = (AssetSelectorContainer)pList.get(0);
		}
		catch (VgnException e)
		{	
			// A VgnException from building the list is rethrown as a fatal SPFException that
			// carries its message object.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e);
		}
		
		return ret;
	}
}
