/*
 * Pages the direct sub-channels of a channel. It works like the static file list: a
 * parent-channel-equality query, ordered by the UI request parameters, is built once, and each
 * subList runs it and cuts out the requested page from the result. A second constructor starts
 * from a channel ref alone.
 */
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

public final class ChannelSubChannelsPagingList extends ChannelContentsPagingList {
	private ChannelDBQuery chQuery = null;
	
	public ChannelSubChannelsPagingList(Channel parentChannel, RequestParameters requestParameters, String siteName) {
		super(parentChannel, requestParameters, siteName);
	}

	/**
	 * No site name is passed here, so publish status is never requested. The query uses only the
	 * ref, so the channel object is not fetched.
	 */
	public ChannelSubChannelsPagingList(ChannelRef parentChannelRef, RequestParameters requestParameters) {
		super(parentChannelRef, requestParameters);
	}

	/**
	 * Counts the sub-channels of the parent; a ValidationException becomes INVALID_PARAMETER
	 * carrying the channel id.
	 */
	public int size() throws ApplicationException {
		try {
			return Channel.getSubchannelCount(getParentChannelRef());
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, getParentChannelRef().getId(), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.client.javabean.IPagingList#subList(int, int)
	 */
	public List subList(int beginIndex, int endIndex) throws ApplicationException {
		ChannelDBQuery query = getChannelQuery();
		try {
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp.setReturnACL(true);
			rp.construct().carryObjectTypeDisplayName();
			if (isIncludePublishStatus())
				rp.construct().carryPublishStatus(getSiteName());
			IPagingList results = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);
			// Both indexes go unchanged to the result list's subList.
			return results.subList(beginIndex, endIndex);
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, query, e);
		}
	}

	/**
	 * Built once and cached; the where clause matches channels whose parent ref equals this list's
	 * parent.
	 */
	private final ChannelDBQuery getChannelQuery() throws ApplicationException {
		if (chQuery == null) {
			chQuery = new ChannelDBQuery();
			ChannelWhereClause chWhere = new ChannelWhereClause();
			chWhere.checkParentChannelRef(ObjectQueryOp.EQUAL, getParentChannelRef());
			chQuery.setWhereClause(chWhere);
			ContainerAssetHelper.setupOrderByCriteria(chQuery, getRequestParameters());
		}
		return chQuery;
	}
}
