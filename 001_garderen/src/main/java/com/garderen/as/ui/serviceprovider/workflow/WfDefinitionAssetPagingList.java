/*
 * Turns each WfDefinitionBundle in a paging list into a WfDefinitionAsset when it is read. The
 * context object passed to the constructor becomes the parent of every asset it produces.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.cms.client.common.WfDefinitionBundle;

public class WfDefinitionAssetPagingList extends AdapterPagingList
{

	/**
	 * constructor
	 * @param itemList
	 * @param parent
	 */
	public WfDefinitionAssetPagingList(IPagingList itemList, IHierarchicalObject parent)
	{
		super(itemList, parent);
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.common.util.AdapterPagingList#adapt(java.lang.Object)
	 */
	protected Object adapt(Object object) throws ApplicationException
	{
		// Any item that is not a WfDefinitionBundle fails this cast. The context is cast to
		// IHierarchicalObject, so the parent given to the constructor must be one.
		WfDefinitionBundle wfDef = (WfDefinitionBundle) object;
		WfDefinitionAsset asset = new WfDefinitionAsset((IHierarchicalObject) getContext(), wfDef);

		return asset;
	}
	
}
