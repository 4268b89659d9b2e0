package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.search.SearchServiceProvider;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.StaticFile;
import com.garderen.util.MsgObject;

/**
 * This class is a tree node asset for a CRSP project.
 */
public class CRSPProjectContainerAsset extends ProjectContainerAsset
{
	/**
	 * Returned by getTypeName for every instance of this container.
	 */
	public static final String TYPE_NAME = "CRSPProject";
	/**
	 * Name of the filter criterion whose first value selects which kind of non-container children
	 * to list.
	 */
	public static final String FILTER_CRITERION_TYPE_NAME = "TypeName";
	public static final String FILTER_CRITERION_PROJECT_PATH = "CRSPProjectPath";
	/**
	 * The extension criterion is looked up by its localized label, so the filter key depends on
	 * the request locale.
	 */
	public static final MsgObject FILTER_CRITERION_EXTENSIONS = ServiceProviderManagedObjectMsg.getMsgObject( "55" );


	/**
	 * Constructs an instance of the CRSPProjectContainerAsset.
	 * @param a_parent The parent
	 * @param a_crProject The wrapped project
	 */
	public CRSPProjectContainerAsset( IHierarchicalObject a_parent, CRProject a_crProject )
	{
		super( a_parent, a_crProject );	
	}


	/**
	 * Get the type name of this container.
	 * 
	 * @param a_requestParams Parameters of the request for the asset.
	 * @return String The typename
	 * @exception SPFException The exception to be thrown
	 * @see com.garderen.as.ui.serviceprovider.managedobject.ProjectContainerAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
	 */
	protected String getTypeName( RequestParameters a_requestParams ) throws SPFException
	{
		return (TYPE_NAME);
	}


	/**
	 * Gets all subproject children of this project-like container.
	 * 
	 * @param a_requestParams Parameters of the request for the assets.
	 * @return IPagingList
	 * @exception SPFException The exception to be thrown
	 */
	public IPagingList getContainerChildren( RequestParameters a_requestParams ) throws SPFException
	{
		try
		{
			// The converted criterion is written back into the request. The subproject query and
			// any later reader of these parameters see the converted value.
			String sortCrit = a_requestParams.getSortCriterion();		
			String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion( sortCrit,
																						a_requestParams.getLocale() );
			a_requestParams.setSortCriterion( newSortCrit );			
			return (new CRSPProjectContainerAssetPagingList(
								this.getCRProject().getSubprojects(
								a_requestParams.getSortCriterion(),
								a_requestParams.isSortAscending() ), this ));
		}
		catch ( AuthorizationException ae )
		{
			// Authorization failures keep their own message and error code. Every other failure is
			// reported as asset-not-found.
			throw SPFException.getOne( SPFErrorCode.AUTHORIZATION_ERROR, this, ae.getMsgObject(), ae );
		}
		catch ( Exception excp )
		{
			throw SPFException.getOne( SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject( "62" ), excp );
		}
	}


	/**
	 * Gets the subproject with the given ID.
	 * 
	 * @param a_assetId The asset id.
	 * @param a_requestParams Parameters of the request for the asset.
	 * @return IServiceProviderContainerAsset
	 * @exception SPFException The exception to be thrown
	 */
	public IServiceProviderContainerAsset getContainerChildById(
		String a_assetId,
		RequestParameters a_requestParams )
		throws SPFException
	{
		CRProject asset = getSubprojectById( new ObjectId( a_assetId ), a_requestParams );
		// An unknown id is reported as ASSET_NOT_FOUND_ERROR rather than returning null.
		if ( asset == null )
		{
			MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject( "62" );
			throw SPFException.getOne( SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg, null );
		}

		return new CRSPProjectContainerAsset(
			this,
			getSubprojectById( new ObjectId( a_assetId ), a_requestParams ) );
	}

	
	/**
	 * Gets all managed object or static file children of this project-like container.
	 * 
	 * @param a_requestParams Parameters of the request for the assets.
	 * @return IPagingList
	 * @exception SPFException The exception to be thrown
	 */
	public IPagingList getNonContainerChildren( RequestParameters a_requestParams ) throws SPFException
	{
		// With no TypeName filter, the superclass listing is used. A value equal to the
		// static-file type name lists static files, and any other value lists managed objects of
		// that type.
		String typeName = getFilterTypeName( a_requestParams );
		if ( typeName == null )
		{
			return super.getNonContainerChildren( a_requestParams );
		}
		else if ( typeName.equals( StaticFile.TYPE.getTypeName() ) )
		{
			return getStaticFileChildren( a_requestParams );
		}
		else
		{
			return getManagedObjectChildren( a_requestParams );
		}
	}	

	
	/** 
	 * Get the managed object children of this container
	 * @param a_requestParams Parameters of the request for the assets.
	 * @return IPagingList
	 * @exception SPFException The exception to be thrown
	 */
	protected IPagingList getManagedObjectChildren( RequestParameters a_requestParams ) throws SPFException
	{
		// The filter is checked again because this method can be reached without going through
		// getNonContainerChildren. Without a type filter it uses the superclass behavior.
		String typeName = getFilterTypeName( a_requestParams );
		if ( typeName == null )
		{
			return super.getManagedObjectChildren( a_requestParams );
		}
		else
		{
			try
			{
				// A null request sorts by no criterion, ascending.
				String sortCriterion = a_requestParams != null ? a_requestParams.getSortCriterion() : null;
				boolean sortAscending = a_requestParams != null ? a_requestParams.isSortAscending() : true;

				com.garderen.as.client.common.RequestParameters ciReqParams =
					new com.garderen.as.client.common.RequestParameters();
				ciReqParams.setStreamLobs( true );
				ciReqParams.setTopRelationOnly( true );

				return new ManagedObjectAssetPagingList(
					getCRProject().getManagedObjectsByType( ciReqParams, typeName, sortCriterion, sortAscending ),
					this);
			}
			catch ( ApplicationException excp )
			{
				throw SPFException.getOne(
					SPFErrorCode.ASSET_NOT_FOUND_ERROR,
					this,
					ServiceProviderManagedObjectMsg.getMsgObject( "69" ),
					excp );
			}
		}
	}
	
	
	/**
	 * Returns only the first value of the TypeName criterion. Returns null when there is no
	 * request, no criterion, or no values.
	 */
	private String getFilterTypeName( RequestParameters a_requestParams )
	{
		String filterTypeName = null;
		if (a_requestParams != null)
		{
			// Assumes every non-null request has a non-null filter.
			FilterCriterion criterion = a_requestParams.getFilter().getFilterCriterion( FILTER_CRITERION_TYPE_NAME );
			if (criterion != null)
			{
				String[] values = criterion.getValues();
				if (values != null && values.length > 0){
					filterTypeName = values[0];
				}
			}
		}
		return filterTypeName;
	}
	
	
	/** 
	 * Get all the static file children of this container.
	 * @param a_requestParams Parameters of the request for the assets.
	 * @return IPagingList
	 * @exception SPFException The exception to be thrown
	 */
	protected IPagingList getStaticFileChildren( RequestParameters a_requestParams )	throws SPFException
	{
		try
		{
			String sortCriterion = a_requestParams != null ? a_requestParams.getSortCriterion() : null;
			boolean sortAscending = a_requestParams != null ? a_requestParams.isSortAscending() : true;
			String[] extensions = getFilterExtensions( a_requestParams );

			return new StaticFileAssetPagingList(
				getCRProject().getStaticFiles( null, sortCriterion, sortAscending, extensions ),
				this );
		}
		catch ( ApplicationException excp )
		{
			throw SPFException.getOne(
				SPFErrorCode.ASSET_NOT_FOUND_ERROR,
				this,
				ServiceProviderManagedObjectMsg.getMsgObject( "69" ),
				excp );
		}
	}
	
	
	/**
	 * Returns an empty array when there is no request or no extension criterion. Otherwise it
	 * returns the criterion's values unchanged.
	 */
	private String[] getFilterExtensions( RequestParameters a_requestParams )
	{
		String[] extensions = new String[0];
		if (a_requestParams != null)
		{
			FilterCriterion criterion = a_requestParams.getFilter().getFilterCriterion(
						FILTER_CRITERION_EXTENSIONS.localize( a_requestParams.getLocale() ) );
			if (criterion != null)
			{
				extensions = criterion.getValues();
			}
		}
		return extensions;
	}
	

	/**
	 * Gets the buttons to be displayed with this asset.
	 *
	 * @return ButtonURLAction[]
	 * @param a_requestParams The requests parameters
	 * @exception SPFException
	 */
	public synchronized ButtonURLAction[] getContainerButtons( RequestParameters a_requestParams )
		throws SPFException
	{
		// When the advanced search toolbar is requested, its single button replaces all of the
		// container's normal buttons.
		if ( SearchServiceProvider.containsAdvancedSearchToolbar( a_requestParams ) )
		{
			return new ButtonURLAction[] {SearchServiceProvider.getAdvancedSearchToolbarButton( a_requestParams )};
		}

		return super.getContainerButtons( a_requestParams );
	}
}
