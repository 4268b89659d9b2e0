package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

/**
 * Paging list that wraps projects as CRSP project container assets.
 */
public class CRSPProjectContainerAssetPagingList extends AssetAdapterPagingList
{
	/**
	 * The projects list is expected to contain only Project elements.
	 */
	public CRSPProjectContainerAssetPagingList( IPagingList a_projects, IHierarchicalObject a_parent )
	{
		super( a_projects, a_parent );
	}
	
	/**
	 * Creates an asset that corresponds to the next element in the list.
	 * @param a_parent parent hierarchichal  object
	 * @param a_next The next project object
	 * @return IServiceProviderAsset The asset that corresponds to the next element in the list.
	 * @exception SPFException
	 */
	protected IServiceProviderAsset createAssetFor( IHierarchicalObject a_parent, Object a_next ) throws SPFException
	{
		// Each element is cast to Project and wrapped in a new CRProject, so any other element
		// type fails with a ClassCastException.
		CRProject crProject = new CRProject( (Project)a_next );
		return new CRSPProjectContainerAsset( a_parent, crProject );
	}
}
