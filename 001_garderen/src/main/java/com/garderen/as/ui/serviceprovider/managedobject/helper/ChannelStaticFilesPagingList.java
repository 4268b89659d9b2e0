/*
 * Pages the static files that belong to a channel. One query is built on first use, filtering on
 * channel equality and ordered by the UI request parameters, and it is reused for the life of this
 * object. Each subList call runs that query again and lets the result list cut out the requested
 * page. The count comes from a separate server call, not from the query.
 */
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

public final class ChannelStaticFilesPagingList extends ChannelContentsPagingList {
	private StaticFileDBQuery sfQuery = null;
	
	public ChannelStaticFilesPagingList(Channel parentChannel, RequestParameters requestParameters, String siteName) {
		super(parentChannel, requestParameters, siteName);
	}

	/**
	 * Counts the channel's static files; a ValidationException becomes INVALID_PARAMETER carrying
	 * the channel id.
	 */
	public int size() throws ApplicationException {
		try {
			return Channel.getStaticFileCount(getParentChannelRef());
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, getParentChannelRef().getId(), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.client.javabean.IPagingList#subList(int, int)
	 */
	public List subList(int beginIndex, int endIndex) throws ApplicationException {
		StaticFileDBQuery query = getSfQuery();
		try {
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			// User data comes back at IDENTITY level here, while the content instance list uses
			// BASE.
			rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp.setReturnACL(true);
			rp.construct().carryObjectTypeDisplayName();
			if (isIncludePublishStatus())
				rp.construct().carryPublishStatus(getSiteName());
			IPagingList results = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);
			// The page is selected by the result list's own subList, not inside the query.
			return results.subList(beginIndex, endIndex);
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, query, e);
		}
	}

	/**
	 * Built once and cached. The order-by criteria are taken from the request parameters only at
	 * that point, and setMatchAny(false) is applied to the where clause.
	 */
	private final StaticFileDBQuery getSfQuery() throws ApplicationException {
		if (sfQuery == null) {
			sfQuery = new StaticFileDBQuery();
			StaticFileWhereClause sfWhere = sfQuery.createWhereClause();
			sfWhere.setMatchAny(false);
			sfWhere.checkChannel(ObjectQueryOp.EQUAL, getParentChannelRef());
			sfQuery.setWhereClause(sfWhere);
			ContainerAssetHelper.setupOrderByCriteria(sfQuery, getRequestParameters());
		}
		return sfQuery;
	}

}
