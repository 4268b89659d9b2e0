/*
 * Wraps another paging list and turns each AssetSelectorUserObjectAsset it holds into an
 * AssetSelectorAsset whose parent is the list's context object.
 */
package com.garderen.as.ui.serviceprovider.common.assetselector;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;

/**
 * Utility paging list that adapts AssetSelectorUserObjectAsset objects
 * into AssetSelectorAsset objects.
 */
public class AssetSelectorContainerPagingList extends AdapterPagingList
{
	public AssetSelectorContainerPagingList(IPagingList iPagingList, Object o)
	{
		super(iPagingList,o);
	}
	
	/*
	 * Generate the AssetSelectorAsset holder
	 */
	protected Object adapt(Object object) throws ApplicationException
	{
		AssetSelectorUserObjectAsset asuo = (AssetSelectorUserObjectAsset)object;
		// The context must be an IHierarchicalObject and each element an
		// AssetSelectorUserObjectAsset, or these casts throw ClassCastException.
		return new AssetSelectorAsset((IHierarchicalObject)getContext() , asuo);
	}
}
