/*
 * Hidden service provider whose only role is to supply two payload containers, one for workflow
 * processes and one for tasks. It builds them again on each request for children and returns them
 * as a paging list.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.workflow.WfProcessPayloadContainer;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.as.ui.spf.ServiceProviderBase;

/** 
 * Provides the workflow process and task payload containers; not visible to UI navigation.
 */
public class PayloadServiceProvider extends ServiceProviderBase {

	public PayloadServiceProvider(IHierarchicalObject parent) {
		super(parent);
	}

	/**
	 * Creates the provider with a null parent.
	 */
	public PayloadServiceProvider() {
		this(null);
	}

	public String getVersion() {
		return "7.3";
	}

	/**
	 * Always false, so this provider is not shown in UI navigation.
	 */
	public boolean isVisible() {
		return false;
	}

	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
		// The order is fixed: the workflow process payload container is at index 0 and the task
		// payload container at index 1.
		ServiceProviderAssetBase[] rootContainers = new ServiceProviderAssetBase[2];
		rootContainers[0] = new WfProcessPayloadContainer(this, requestParameters);
		rootContainers[1] = new TaskPayloadContainerAsset(this, requestParameters);

		return new ArrayPagingList(rootContainers);
	}

}
