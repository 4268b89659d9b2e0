package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.cms.client.common.WfProcessBundle;

/**
 * Workflow process adapter for PagingList
 */
public class WorkflowProcessAssetPagingList extends AdapterPagingList {
	/**
	 * Creates a new paging list
	 * @param list the list of process bundles
	 * @param parent the parent of the adapted assets
	 */
	public WorkflowProcessAssetPagingList(IPagingList list, IHierarchicalObject parent) {
		super(list, parent);
	}

	/**
	 * Adapts a WfProcessBundle into a WfProcessAsset
	 * @see com.garderen.as.common.util.AdapterPagingList#adapt(java.lang.Object)
	 */
	protected Object adapt(Object object) throws ApplicationException {
		// Every element of the wrapped list must be a WfProcessBundle, and the context must be an
		// IHierarchicalObject, or the casts throw ClassCastException.
		WfProcessBundle pb = (WfProcessBundle)object;
		WfProcessAsset asset = new WfProcessAsset((IHierarchicalObject)getContext(), pb);
		return asset;
	}
}
