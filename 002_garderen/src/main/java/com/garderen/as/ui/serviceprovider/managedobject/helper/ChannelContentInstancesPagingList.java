package com.garderen.as.ui.serviceprovider.managedobject.helper;

import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.InQueryOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The ChannelContentInstancesPagingList class is an IPagingList extension 
 * which can be used to handle large paging list for all the<br>
 * <code>ContentInstance</code>s in a particular <code>Channel</code>.<br>
 * It complies with sorting and paging rules.<br>
 *
 */
public final class ChannelContentInstancesPagingList extends ChannelContentsPagingList {
	/**
	 * One slot per summary row of the current page, in sort order. Slots are filled by position,
	 * and any slot left null is removed before the list is returned.
	 */
	private ArrayList contents = new ArrayList(50);
	/**
	 * Maps each ContentTypeRef to the ManagedObjectVCMRefs of that type in the current page, in
	 * the order they appear in the summary.
	 */
	private HashMap contentTypes = new HashMap(50);
	/**
	 * Maps object type id strings to ObjectType instances for the current page.
	 */
	private HashMap objectTypes = new HashMap(50);
	/**
	 * Maps each content management id to its position in the page, not its absolute index. If an
	 * id occurs twice, the later position wins, and the earlier slot stays null and is dropped.
	 */
	private HashMap contentMgmtIdMap = new HashMap(50);
	private static final ContextLogger logger = LoggingManager.getContextLogger(ChannelContentInstancesPagingList.class);

	/**
	 * Constructor for the ChannelContentInstancesPagingList class.
	 * 
	 * @param parentChannel The parent <code>Channel</code>.
	 * @param requestParameters The SPF <code>RequestParameters</code> object.
	 * @param siteName The site name to be used when sorting by publish status.
	 */
	public ChannelContentInstancesPagingList( Channel parentChannel, RequestParameters requestParameters, String siteName )
	{
		super(parentChannel, requestParameters, siteName);
	}

	// ---------------------------------------------
	// methods overriding com.garderen.as.client.javabean.PagingList
	// ---------------------------------------------
	public int size() throws ApplicationException
	{
		try
		{
			return Channel.getContentInstanceCount(getParentChannelRef());
		}
		catch (ValidationException e)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, getParentChannelRef().getId(), e);
		}
	}

	public List subList(int beginIndex, int endIndex) throws ApplicationException
	{
		// The caches are cleared on every call, and the contents field itself is returned. A list
		// obtained from an earlier call is emptied and refilled by the next one.
		resetCache();
		retrieveContents(beginIndex, endIndex);
		return contents;
	}

	// ---------------------------------------------
	// private methods
	// ---------------------------------------------
	
	private void resetCache()
	{
		contents.clear();
		contentTypes.clear();
		objectTypes.clear();
		contentMgmtIdMap.clear();
	}

	/**
	 * Retrieve summary data for content instances within the specified range.
	 * @param beginIndex Begin index, inclusive.
	 * @param endIndex End index, inclusive.
	 * @return actual number of items retrieved.
	 */
	private int retrieveSummaryData(int beginIndex, int endIndex) throws ApplicationException
	{
		try
		{
			ChannelViewSortOrder sortOrder = getSortOrder();
			ChannelViewCISummaryData[] summary = Channel.getChannelViewCISummaryData( sortOrder, getParentChannelRef(),
				getSiteName(), beginIndex, endIndex );

			// Here i is the position within the returned summary, so it indexes into contents, not
			// into the whole channel.
			for( int i=0; i<summary.length; i++ )
			{
				String contentMgmtId = summary[i].getContentMgmtId();
				String objectTypeId = summary[i].getObjectTypeId();

				contentMgmtIdMap.put( contentMgmtId, new Integer(i) );
				ContentTypeRef ctr = new ContentTypeRef( objectTypeId );
				List contentMgmtIdList = (List)contentTypes.get( ctr );

				if( contentMgmtIdList == null )
				{
					contentMgmtIdList = new ArrayList();        // keep order
					contentTypes.put( ctr, contentMgmtIdList );
				}
				ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef( contentMgmtId );
				contentMgmtIdList.add( moVCMRef );
			}
			// fetch all object types in one shot.
			ContentTypeRef[] ctrs = (ContentTypeRef[])contentTypes.keySet().toArray( new ContentTypeRef[contentTypes.size()] );
			// All distinct types in the page are looked up in one call instead of one call per
			// row.
			IPagingList objTypePagingList = ObjectType.findByIds( ctrs );
			List objTypeList = objTypePagingList.asList();
			Iterator iter = objTypeList.iterator();
			while( iter.hasNext() )
			{
				ObjectType objType = (ObjectType)iter.next();
				objectTypes.put( objType.getId().getId(), objType );
			}
			// This counts summary rows, which can exceed the number of instances finally kept in
			// contents.
			return summary.length;
		}
		catch (ValidationException e)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, e);
		}
	}

	/**
	 * The first matching order-by criterion wins. If none matches, the sort order is returned as
	 * constructed. A publish status request is only honoured when publish status is included;
	 * otherwise the later checks are still tried.
	 */
	private ChannelViewSortOrder getSortOrder()
	{
		RequestParameters requestParameters = getRequestParameters();
		ChannelViewSortOrder sortOrder = new ChannelViewSortOrder();
 
		if( ContainerAssetHelper.isOrderByName( requestParameters ) )
		{
			sortOrder.setSortByName( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByStatus( requestParameters ) )
		{
			sortOrder.setSortByStatus( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByType( requestParameters ) )
		{
			sortOrder.setSortByObjectTypeName( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByPublishDate( requestParameters ) )
		{
			sortOrder.setSortByPublishDate( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByUnpublishDate( requestParameters ) )
		{
			sortOrder.setSortByUnpublishDate( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByLastModifiedDate( requestParameters ) )
		{
			sortOrder.setSortByLastModTime( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByLastModifier( requestParameters ) )
		{
			sortOrder.setSortByLastModifier( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByPublishStatus( requestParameters ) && isIncludePublishStatus() )
		{
			sortOrder.setSortByPublishStatus( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByCreationDate( requestParameters ) )
		{
			sortOrder.setSortByCreationTime( requestParameters.isSortAscending() );
		}
		else if( ContainerAssetHelper.isOrderByCreator( requestParameters ) )
		{
			sortOrder.setSortByCreator( requestParameters.isSortAscending() );
		}
		return sortOrder;
	}

	/**
	 * Populate this list using the stored Channel Summary data.
	 * @param beginIndex Begin index, inclusive.
	 * @param endIndex End index, inclusive.
	 * @return actual number of items retrieved.
	 */
	private int retrieveContents( int beginIndex, int endIndex ) throws ApplicationException
	{
		// This must run first, because it fills contentTypes and contentMgmtIdMap, which the steps
		// below read.
		int size = retrieveSummaryData( beginIndex, endIndex );
		
		// set the contents such that the position is reflected.
		contents.ensureCapacity( size );
		// Null placeholders make every page position exist, so storeContentData can use
		// contents.set(index). ArrayList.set throws IndexOutOfBoundsException past the current
		// size.
		for( int i=0; i<size; i++ )
		{
			contents.add(null);
		}

		// One query is run per content type. Each result is placed at its summary position, so the
		// page keeps the sort order rather than grouping by type.
		Iterator iter = contentTypes.keySet().iterator();
		while( iter.hasNext() )
		{
			retrieveContentInstancesForCT( (ContentTypeRef)iter.next() );
		}

		// remove any unused items from the contents ArrayList
		Iterator iter1 = contents.iterator();
		while( iter1.hasNext() )
		{
			// A row whose instance was not returned by its type query stays null and is removed
			// here. The result can then be shorter than the requested range, with later items
			// moved up.
			if( iter1.next() == null )
				iter1.remove();
		}

		if(logger.isDebugEnabled())
			logger.debug("retrieveContents("+beginIndex+','+endIndex+") returns actualCount="+ contents.size() +
					(size == contents.size() ? " eq " : " ne ") + "expectedCount="+size);

		// Returns the number actually kept, which can be less than the size reported by
		// retrieveSummaryData.
		return contents.size();
	}

	/**
	* Retrieve content instances for the specified ContentType. Returns the number of
	* items retrieved.
	*/
	private int retrieveContentInstancesForCT( ContentTypeRef ctr )
		throws ApplicationException
	{
		int size = 0;
		try
		{
			// This is the client RequestParameters, spelled out in full because the SPF
			// RequestParameters owns the short name in this file.
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			rp.setReturnACL(true);
			// fetch object type info
			rp.construct().carryObjectTypeDisplayName();
			if( isIncludePublishStatus() )
			{
				// fetch the publish status facet for the current site
				rp.construct().carryPublishStatus( getSiteName() );
			}
			ContentInstanceDBQuery query = new ContentInstanceDBQuery( ctr );
			ContentInstanceWhereClause where = query.createWhereClause();
			// Never null here, because ctr comes from the key set of contentTypes.
			List contentMgmtIdList = (List)contentTypes.get(ctr);
			ManagedObjectVCMRef[] contentMgmtIds = 
				(ManagedObjectVCMRef[])contentMgmtIdList.toArray(new ManagedObjectVCMRef[contentMgmtIdList.size()]);
			where.checkContentManagementIds( InQueryOp.IN, contentMgmtIds );	
			query.setWhereClause(where);
	
			// The query is limited to this type's ids within the page, so the whole result is read
			// without further paging.
			IPagingList results = QueryManager.execute(query, rp);

			// Callers ignore this count; placement into contents is the effect that matters.
			size = storeContentData( results );
		}
		catch (ValidationException e)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, e);
		}
		return size;
	}
	
	/**
	* Store the query results into <code>contents</code>.
	* @param iPagingList The iPagingList to store.
	* @return the number of items actually stored
	*/
	private int storeContentData( IPagingList iPagingList ) throws ApplicationException
	{
		int size = 0;
		List results = iPagingList.asList();

		Iterator iter = results.iterator();
		while( iter.hasNext() )
		{
			ExtensibleObject eo = (ExtensibleObject)iter.next();
			ManagedObjectVCMRef moVCMRef = eo.getContentManagementId();      
			String contentMgmtId = moVCMRef.getId();
			// Only ids recorded for this page are stored, at their summary position. Results for
			// any other id are skipped.
			Integer itemIdx = (Integer)contentMgmtIdMap.get( contentMgmtId );
			if( itemIdx != null )
			{
				contents.set( itemIdx.intValue(), eo );
				size++;
			}
		}
		return size;
	}
	
}
