/*
 * Adds per-channel publish status to the mapped results of a content-item SQL query.
 * fetchQueryResults gets a page of results from the superclass and, only when the query is not one
 * pass of a multi-pass query, returns mapped data and uses CHANNEL publish status mode, enriches
 * that page in place. The enrichment resolves each channel association to a site name, groups
 * content items by site, asks for publish status once per site and writes it back into the
 * association maps.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.query.ServerLogicQueryMsg;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ContentItemSqlQuery
			extends ExtensibleObjectSqlQuery
{
	private static final ContextLogger logger =
			LoggingManager.getContextLogger(ContentItemSqlQuery.class);

	protected static final int QUERY_BY_ID_CHUNK_SIZE = 50;

	protected ContentItemSqlQuery(Query query,
			                      AsObjectRequestParameters params)
	{
		super(query, params);
	}

	protected List fetchQueryResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException
	{
		List results = super.fetchQueryResults(fromIndex, toIndex);
		// Per-channel publish status is only added to mapped results of a query that is not part of a multi-pass query
		if(!isMultiPassQueryComponent() &&
		   isMappedDataReturnMode()
		   && SystemRequest.PublishStatusMode.CHANNEL.equals(getPublishStatusMode()))
		{
			getPublishStatusForChannelAssociations(results, fromIndex, toIndex);
		}
		return results;
	}

	/**
	 * Works in two passes: the first builds siteMap, site name to content item ref to that item's
	 * channel association maps, using channelSite and siteRefName to cache DAO lookups within this
	 * call; the second fetches status per site and copies it into the grouped associations.
	 */
	protected void getPublishStatusForChannelAssociations(List items, int fromIndex,
		int toIndex) throws ApplicationException, ValidationException	
	{
		if(items == null || items.size() == 0) return;
		if(!isMappedDataReturnMode()) return;

		Map<ChannelRef, SiteRef> channelSite = new HashMap<ChannelRef, SiteRef>();
		Map<SiteRef, String> siteRefName = new HashMap<SiteRef, String>();
		Map<String, Map<ManagedObjectVCMRef, List<Map<String, Object>>>> siteMap =
			new HashMap<String, Map<ManagedObjectVCMRef, List<Map<String, Object>>>>();
		Map<String, Object> itemMap;
		Map<String, Object> channelAssoc;
		Map<ManagedObjectVCMRef, List<Map<String, Object>>> siteItemsMap;
		List<Map<String, Object>> channelAssocs;
		List<Map<String, Object>> channelAssocList;
		for(Object item : items)
		{
			itemMap = (Map<String, Object>)item;
			if(itemMap == null) continue;

			ManagedObjectVCMRef ciRef =
				(ManagedObjectVCMRef)itemMap.get("contentManagementId");
			if(ciRef == null) continue; // this should not happen.

			channelAssocs = (List<Map<String, Object>>)itemMap.get("channelAssociations");
			if(channelAssocs == null || channelAssocs.size() == 0) continue;

			for(Map<String, Object> channelAssoc0 : channelAssocs)
			{
				channelAssoc = channelAssoc0;
				// TODO: should we get the site ref for all channels assoced here?
				ChannelRef channelRef = (ChannelRef)channelAssoc.get("channelRef");
				// Only non-null site refs are cached, so a channel with no site is looked up again
				// each time it appears, and its association is skipped.
				SiteRef siteRef = channelSite.get(channelRef);
				if(siteRef == null)
				{
					try
					{
						siteRef = AsChannelDao.getSiteRef(channelRef );
					} catch (SQLException e)
					{
						// The first pass writes nothing into the results, so a database failure
						// here aborts the call before any association receives a publishStatus.
						MsgObject mo = ServerLogicQueryMsg.getMsgObject("1");
						throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
							AsObjectSqlQueryBase.class, mo, e);
					}
					if(siteRef == null) continue;
					channelSite.put(channelRef, siteRef);
				}
				String siteName = siteRefName.get(siteRef);
				if(siteName == null)
				{
					try
					{
						siteName = AsSiteDao.getNameFromId(siteRef);
					} catch (SQLException e)
					{
						MsgObject mo = ServerLogicQueryMsg.getMsgObject("1");
						throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
							AsObjectSqlQueryBase.class, mo, e);
					}
					// Sites without a usable name are skipped because the name is the grouping key
					// and the argument for the per-site status query; their associations get no
					// publishStatus.
					if(siteName == null || siteName.length() <= 0)
						continue;
					siteRefName.put(siteRef, siteName);
				}

				siteItemsMap = siteMap.get(siteName);
				if(siteItemsMap == null)
				{
					siteItemsMap = new HashMap<ManagedObjectVCMRef, List<Map<String, Object>>>();
					siteMap.put(siteName, siteItemsMap);
				}
				// Example: item A with associations on channels c1 and c2, both in site S, yields
				// {S: {A: [c1 assoc, c2 assoc]}}, so one status fetch for S updates both.
				channelAssocList = siteItemsMap.get(ciRef);
				if(channelAssocList == null)
				{
					channelAssocList = new ArrayList<Map<String, Object>>();
					siteItemsMap.put(ciRef, channelAssocList);
				}
				channelAssocList.add(channelAssoc);
			}
		}

		List statusItems;
		Map<String, Object> statusItemMap;
		for(Map.Entry<String, Map<ManagedObjectVCMRef, List<Map<String, Object>>>> pair :
			siteMap.entrySet())
		{
			String siteName = pair.getKey();
			siteItemsMap = pair.getValue();
			if(siteItemsMap == null || siteItemsMap.size() == 0) continue;
			Set<ManagedObjectVCMRef> itemIdSet = siteItemsMap.keySet();
			ManagedObjectVCMRef[] itemIds = itemIdSet.toArray(new ManagedObjectVCMRef[0]);
			// One status query per site covers every item ref grouped under it; returned rows are
			// matched back by contentManagementId, and rows with no ref or a ref not grouped under
			// this site are ignored.
			statusItems = getPublishStatusForSite(itemIds, siteName, null);
			for(Object item : statusItems)
			{
				statusItemMap = (Map<String, Object>)item;
				if(statusItemMap == null) continue;
				ManagedObjectVCMRef ciRef = (ManagedObjectVCMRef)statusItemMap.get("contentManagementId");
				if(ciRef == null) continue;
				channelAssocList = siteItemsMap.get(ciRef);
				if(channelAssocList == null) continue;
				for(Map<String, Object> channelAssoc0 : channelAssocList)
				{
					channelAssoc = channelAssoc0;
					// These association maps are the same objects held inside the result items, so
					// this put changes the returned results directly; a status row lacking
					// publishStatus stores null.
					channelAssoc.put("publishStatus", statusItemMap.get("publishStatus"));
				}
			}
		}

	}

}
