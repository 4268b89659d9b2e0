package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.spf.IHierarchicalObject;

/**
 * Adapts a list of TaskListForm into WfTaskAsset objects, all sharing one onlyCurrent flag.
 */
public class WfTaskAssetPagingList extends AdapterPagingList {
	private boolean onlyCurrent;

	/**
	 * @param list
	 *            IPagingList - PagingList of TaskListForm objects to wrap.
	 * @param parent
	 *            IHierarchicalObject - Parent of returned WfTaskAsset objects.
	 * @param onlyCurrent
	 *            whether only current tasks are listed.
	 */
	public WfTaskAssetPagingList(IPagingList list, IHierarchicalObject parent, boolean onlyCurrent) {
		// The parent becomes the context that adapt casts back to IHierarchicalObject.
		super(list, parent);
		this.onlyCurrent = onlyCurrent;
	}

	/**
	 * @return Object that wraps the TaskListForm.
	 */
	protected Object adapt(Object object) throws ApplicationException {
		// Convert from object to TaskForm
		TaskListForm taskForm = (TaskListForm) object;
		// Wrap the TaskForm with a WfTaskAsset
		WfTaskAsset asset = new WfTaskAsset(
				(IHierarchicalObject) getContext(), taskForm, this.onlyCurrent);
		// Each call creates a new asset. Elements that are not TaskListForm fail the cast above.
		return asset;
	}

}
