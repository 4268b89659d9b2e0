/*
 * Wraps a paging list of TaskListForm objects so that each element is handed out as a TaskAsset,
 * using the list's context as the asset's parent.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.spf.IHierarchicalObject;

public class TaskAssetPagingList extends AdapterPagingList {
	
	/**
	 * Constructor, creates a new instance of this class.
	 * @param childList
	 * @param hierarchicalObject
	 */
	public TaskAssetPagingList(IPagingList childList, IHierarchicalObject hierarchicalObject) {
		super(childList, hierarchicalObject);
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.common.util.AdapterPagingList#adapt(java.lang.Object)
	 */
	protected Object adapt(Object object) throws ApplicationException {
		// Each element must be a TaskListForm; anything else throws ClassCastException here.
		TaskListForm taskForm = (TaskListForm) object;
		TaskAsset asset = new TaskAsset((IHierarchicalObject)getContext(), taskForm);
		return asset;
	}
}
