/*
 * Pages through the content instances of a channel in two steps: a summary call returns the
 * content management ids and object type ids for one page in the requested sort order, then one
 * query per content type loads the full objects. Each loaded object is put back at its position in
 * the summary. subList clears four per-page caches before every fetch, and the list it returns is
 * the contents field itself, so the next subList call empties and refills that same list. The
 * parent channel ref, site name and publish-status flag come from the base class.
 */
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

public final class ChannelContentInstancesPagingList extends ChannelContentsPagingList {
	/**
	 * Page results in summary order; slots are preset to null, filled by storeContentData, and any
	 * left null are removed.
	 */
	private ArrayList contents = new ArrayList(50);
	/**
	 * Maps each ContentTypeRef on the page to the ManagedObjectVCMRef list of its ids, kept in
	 * page order; each key leads to one query in retrieveContentInstancesForCT.
	 */
	private HashMap contentTypes = new HashMap(50);
	/**
	 * ObjectType beans for the page's content types, keyed by the type's id string.
	 */
	private HashMap objectTypes = new HashMap(50);
	/**
	 * Maps a content management id to its index on the page; query results come back grouped by
	 * type, and this map tells each one which slot it fills. If an id repeats in the summary, the
	 * later index overwrites the earlier one.
	 */
	private HashMap contentMgmtIdMap = new HashMap(50);
	private static final ContextLogger logger = LoggingManager.getContextLogger(ChannelContentInstancesPagingList.class);
			
	public ChannelContentInstancesPagingList(Channel parentChannel, RequestParameters requestParameters, String siteName) {
		super(parentChannel, requestParameters, siteName);
	}
	
	/**
	 * Counts every content instance in the channel, not just one page; a ValidationException
	 * becomes INVALID_PARAMETER carrying the channel id.
	 */
	public int size() throws ApplicationException {
		try {
			return Channel.getContentInstanceCount(getParentChannelRef());
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, getParentChannelRef().getId(), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.client.javabean.IPagingList#subList(int, int)
	 */
	public List subList(int beginIndex, int endIndex) throws ApplicationException {
		// Clearing must come first because the caches only grow through put and add; otherwise ids
		// from the previous page would keep their old indexes and the page would also hold the
		// previous page's objects.
		resetCache();
		retrieveContents(beginIndex, endIndex);
		return contents;
	}

	private void resetCache() {
		contents.clear();
		contentTypes.clear();
		objectTypes.clear();
		contentMgmtIdMap.clear();
	}
	
	/**
	 * Passes the page bounds straight to the summary call, fills contentMgmtIdMap and
	 * contentTypes, and returns the number of summary rows, which is the page size
	 * retrieveContents expects.
	 */
	private int retrieveSummaryData(int beginIndex, int endIndex) throws ApplicationException {
		try {
			ChannelViewSortOrder sortOrder = getSortOrder();
			ChannelViewCISummaryData[] summary = Channel.getChannelViewCISummaryData(sortOrder, getParentChannelRef(), getSiteName(), beginIndex, endIndex);
			for (int i = 0; i < summary.length; i++) {
				String contentMgmtId = summary[i].getContentMgmtId();
				String objectTypeId = summary[i].getObjectTypeId();
				
				// Example: summary rows a (type X), b (type Y), c (type X) give contentMgmtIdMap
				// {a:0, b:1, c:2} and contentTypes {X:[a,c], Y:[b]}, so two type queries follow.
				contentMgmtIdMap.put(contentMgmtId, new Integer(i)); // retain the original order for this page
				
				ContentTypeRef ctr = new ContentTypeRef(objectTypeId);
				List contentMgmtIdList = (List) contentTypes.get(ctr);
				if (contentMgmtIdList == null) {
					contentMgmtIdList = new ArrayList();
					contentTypes.put(ctr, contentMgmtIdList);
				}
				ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(contentMgmtId);
				contentMgmtIdList.add(moVCMRef); // retain the original order for this page
			}
			
			// The object types for all distinct types on the page are fetched in a single
			// findByIds call.
			ContentTypeRef[] ctrs = (ContentTypeRef[]) contentTypes.keySet().toArray(new ContentTypeRef[contentTypes.size()]);
			IPagingList objTypePagingList = ObjectType.findByIds(ctrs);
			List objTypeList = objTypePagingList.asList();
			Iterator iter = objTypeList.iterator();
			while (iter.hasNext()) {
				ObjectType objType = (ObjectType) iter.next();
				objectTypes.put(objType.getId().getId(), objType);
			}
			
			return summary.length;
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, e);
		}
	}
	
	/**
	 * The first order-by option that matches the request sets the sort key, using the request's
	 * ascending flag. Publish-status order applies only when publish status is included. If no
	 * option matches, an unconfigured ChannelViewSortOrder is passed on.
	 */
	private ChannelViewSortOrder getSortOrder() {
		RequestParameters requestParameters = getRequestParameters();
		ChannelViewSortOrder sortOrder = new ChannelViewSortOrder();
		if (ContainerAssetHelper.isOrderByName(requestParameters))
			sortOrder.setSortByName(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByStatus(requestParameters))
			sortOrder.setSortByStatus(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByType(requestParameters))
			sortOrder.setSortByObjectTypeName(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByPublishDate(requestParameters))
			sortOrder.setSortByPublishDate(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByUnpublishDate(requestParameters))
			sortOrder.setSortByUnpublishDate(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByLastModifiedDate(requestParameters))
			sortOrder.setSortByLastModTime(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByLastModifier(requestParameters))
			sortOrder.setSortByLastModifier(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByPublishStatus(requestParameters) && isIncludePublishStatus())
			sortOrder.setSortByPublishStatus(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByCreationDate(requestParameters))
			sortOrder.setSortByCreationTime(requestParameters.isSortAscending());
		else if (ContainerAssetHelper.isOrderByCreator(requestParameters))
			sortOrder.setSortByCreator(requestParameters.isSortAscending());
		return sortOrder;
	}
	
	/**
	 * Returns the number of objects actually loaded, which can be smaller than the summary count.
	 */
	private int retrieveContents(int beginIndex, int endIndex) throws ApplicationException {
		int size = retrieveSummaryData(beginIndex, endIndex);
		contents.ensureCapacity(size);
		// The null placeholders are needed because storeContentData uses set(index), and
		// ArrayList.set throws IndexOutOfBoundsException past the current size.
		int i;
		for (i = 0; i < size; i++)
			contents.add(null);
		Iterator iter = contentTypes.keySet().iterator();
		while (iter.hasNext())
			retrieveContentInstancesForCT((ContentTypeRef)iter.next());
		// Slots whose id no type query returned are dropped, which shortens the page; the debug
		// line reports both the actual and the expected counts.
		iter = contents.iterator();
		while (iter.hasNext()) {
			if (iter.next() == null)
				iter.remove();
		}
		if (logger.isDebugEnabled())
			logger.debug("retrieveContents(" + beginIndex + ',' + endIndex + ") returns actualCount=" + contents.size() + (size == contents.size() ? " eq " : " ne ") + "expectedCount=" + size);
		return contents.size();
	}

	/**
	 * Builds a query for one content type that selects only this page's ids of that type through
	 * an IN clause. The request asks for BASE system and user data, the ACL and the object type
	 * display name, plus publish status for the site when enabled. Returns how many results found
	 * a slot.
	 */
	private int retrieveContentInstancesForCT(ContentTypeRef ctr) throws ApplicationException {
		int size = 0;
		try {
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
			rp.setReturnACL(true);
			rp.construct().carryObjectTypeDisplayName();
			if (isIncludePublishStatus())
				rp.construct().carryPublishStatus(getSiteName());
			ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctr);
			ContentInstanceWhereClause where = query.createWhereClause();
			List contentMgmtIdList = (List) contentTypes.get(ctr);
			ManagedObjectVCMRef[] contentMgmtIds = (ManagedObjectVCMRef[])contentMgmtIdList.toArray(new ManagedObjectVCMRef[contentMgmtIdList.size()]);
			where.checkContentManagementIds(InQueryOp.IN, contentMgmtIds);
			query.setWhereClause(where);
			IPagingList results = QueryManager.execute(query, rp);
			size = storeContentData(results);
			return size;
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, e);
		}
	}

	/**
	 * Puts each result at the index recorded for its content management id; results whose id is
	 * not in contentMgmtIdMap are skipped and not counted.
	 */
	private int storeContentData(IPagingList iPagingList) throws ApplicationException {
		int size = 0;
		List results = iPagingList.asList();
		Iterator iter = results.iterator();
		while (iter.hasNext()) {
			ExtensibleObject eo = (ExtensibleObject) iter.next();
			ManagedObjectVCMRef moVCMRef = eo.getContentManagementId();
			String contentMgmtId = moVCMRef.getId();
			Integer itemIdx = (Integer)contentMgmtIdMap.get(contentMgmtId);
			if (itemIdx != null) {
				contents.set(itemIdx.intValue(), eo);
				size++;
			}
		}
		return size;
	}
}
