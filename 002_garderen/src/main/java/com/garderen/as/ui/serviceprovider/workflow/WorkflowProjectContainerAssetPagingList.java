package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

/**
 * Paging list that wraps the subprojects of a workflow project as workflow project container
 * assets.
 */
public class WorkflowProjectContainerAssetPagingList extends AssetAdapterPagingList
{
	public WorkflowProjectContainerAssetPagingList(IPagingList a_projects, IHierarchicalObject a_parent)
	{
		super(a_projects, a_parent);
	}

	protected IServiceProviderAsset createAssetFor(IHierarchicalObject a_parent, Object a_next) throws SPFException
	{
		return new WorkflowProjectContainerAsset(a_parent, new CRProject((Project) a_next));
	}
}
