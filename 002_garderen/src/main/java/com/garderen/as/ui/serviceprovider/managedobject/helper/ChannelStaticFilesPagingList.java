package com.garderen.as.ui.serviceprovider.managedobject.helper;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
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
 * The ChannelStaticFilesPagingList class is an IPagingList extension 
 * which can be used to handle large paging list for all the<br>
 * <code>StaticFile</code>s in a particular <code>Channel</code>.<br>
 * It complies with sorting and paging rules.<br>
 *
 */
public final class ChannelStaticFilesPagingList extends ChannelContentsPagingList {
	
	/**
	 * Built on the first subList call and kept afterwards, so the channel and order-by read from
	 * the request parameters at that time apply for the life of this object.
	 */
	private StaticFileDBQuery sfQuery = null; // cache and reuse the same query

	/**
	 * Constructor for the ChannelStaticFilesPagingList class.
	 * 
	 * @param parentChannel The parent <code>Channel</code>.
	 * @param requestParameters The SPF <code>RequestParameters</code> object.
	 * @param siteName The site name to be used when sorting by publish status.
	 */
	public ChannelStaticFilesPagingList( Channel parentChannel, RequestParameters requestParameters, String siteName )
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
			return Channel.getStaticFileCount( getParentChannelRef() );
		}
		catch (ValidationException e)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, getParentChannelRef().getId(), e);
		}
	}

	/**
	 * The query object is reused, but it is executed again on every call. Paging is then applied
	 * to the results by the returned paging list.
	 */
	public List subList(int beginIndex, int endIndex) throws ApplicationException
	{
		StaticFileDBQuery query = getSfQuery();

		try
		{
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			// User data is returned in IDENTITY mode here, while content instances use BASE.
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

	private final StaticFileDBQuery getSfQuery() throws ApplicationException 
	{
		if( sfQuery == null )
		{
			sfQuery = new StaticFileDBQuery();

			StaticFileWhereClause sfWhere = sfQuery.createWhereClause();
			// All conditions in this clause must match. The only condition is the channel check
			// below.
			sfWhere.setMatchAny(false);

			sfWhere.checkChannel( ObjectQueryOp.EQUAL, getParentChannelRef() );

			sfQuery.setWhereClause(sfWhere);

			// order the asset list according to the order by criteria presented
			ContainerAssetHelper.setupOrderByCriteria( sfQuery, getRequestParameters() );
		}
		// Ordering is applied to the cached query, so it is not re-read from later requests.
		return sfQuery;
	}
	
}
