package com.garderen.as.ui.serviceprovider.managedobject.helper;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.ObjectQueryOp;

import java.util.List;

/**
 * The ChannelSubChannelsPagingList class is an IPagingList extension 
 * which can be used to handle large paging list for all the<br>
 * <code>Channel</code>s in a particular <code>Channel</code>.<br>
 * It complies with sorting and paging rules.<br>
 *
 */
public final class ChannelSubChannelsPagingList extends ChannelContentsPagingList {
	
	/**
	 * Built on the first subList call and reused, so the parent channel and order-by criteria are
	 * fixed from that point on.
	 */
	private ChannelDBQuery chQuery = null; // cache and reuse the same query

	/**
	 * Constructor for the ChannelSubChannelsPagingList class.
	 * 
	 * @param parentChannel The parent <code>Channel</code>.
	 * @param requestParameters The SPF <code>RequestParameters</code> object.
	 * @param siteName The site name to be used when sorting by publish status.
	 */
	public ChannelSubChannelsPagingList( Channel parentChannel, RequestParameters requestParameters, String siteName )
	{
		super(parentChannel, requestParameters, siteName);
	}
	
	/**
	 * Constructor for the ChannelSubChannelsPagingList class.
	 * 
	 * @param parentChannelRef The parent <code>ChannelRef</code>.
	 * @param requestParameters The SPF <code>RequestParameters</code> object.
	 */
	public ChannelSubChannelsPagingList( ChannelRef parentChannelRef, RequestParameters requestParameters )
	{
		// No site name is passed here, yet subList still passes getSiteName() when publish status
		// is included.
		super( parentChannelRef, requestParameters );
	}

	// ---------------------------------------------
	// methods overriding com.garderen.as.client.javabean.PagingList
	// ---------------------------------------------
	public int size() throws ApplicationException
	{
		try
		{
			// The count comes from a separate call, not from the query that subList runs.
			return Channel.getSubchannelCount( this.getParentChannelRef() );
		}
		catch (ValidationException e)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, getParentChannelRef().getId(), e);
		}
	}

	/**
	 * Each call executes the cached query again and returns the requested range of its results.
	 */
	public List subList(int beginIndex, int endIndex) throws ApplicationException
	{
		ChannelDBQuery query = getChannelQuery();

		try
		{
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			// System data is BASE and user data is IDENTITY, the same as for static files.
			rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp.setReturnACL(true);
			// fetch object type info
			rp.construct().carryObjectTypeDisplayName();
			if( isIncludePublishStatus() )
			{
				// fetch the publish status facet for the current site
				rp.construct().carryPublishStatus( getSiteName() );
			}

			// The casts select the execute overload that takes a Query and
			// AsObjectRequestParameters.
			IPagingList results = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);
			return results.subList(beginIndex, endIndex);
		}
		catch (ValidationException e)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, query, e);
		}
	}

	// ---------------------------------------------
	// private methods
	// ---------------------------------------------
	
	private final ChannelDBQuery getChannelQuery() throws ApplicationException
	{
		// Lazily created on first use and then returned unchanged on every later call.
		if( chQuery == null )
		{
			chQuery = new ChannelDBQuery();

			// The where clause is constructed directly rather than taken from the query, and
			// matchAny is not set.
			ChannelWhereClause chWhere = new ChannelWhereClause();

			chWhere.checkParentChannelRef( ObjectQueryOp.EQUAL, getParentChannelRef() );

			chQuery.setWhereClause(chWhere);

			// order the asset list according to the order by criteria presented
			ContainerAssetHelper.setupOrderByCriteria( chQuery, getRequestParameters() );
		}
		// The order-by criteria come from the request parameters at the time of the first call
		// only.
		return chQuery;
	}
	
}
