/*
 * Caches two lookups in the object cache: an external item id to its enrichment managed object,
 * and a site id plus external item id to its ExternalItemPage. Each lookup stores a string mapping
 * from a prefixed key to the object's id, and stores the object itself separately. A miss is
 * stored as a sentinel string, so repeated lookups for an absent item skip the query until the TTL
 * ends. With no cache, every call runs the query. The expire methods build the same keys as the
 * lookups.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.StringQueryOp;

/** 
 * Util class for caching things specific to external contents
 */
public class ExternalCacheUtil
{
	
	private static final ContextLogger logger = 
        LoggingManager.getContextLogger(ExternalCacheUtil.class);
	
	/**
	 * The enrichment key is this prefix followed by the raw external item id; for example, "abc"
	 * gives "_enrichmentItem_.abc".
	 */
	private static final String ENRICHMENT_CACHE_KEY_PREFIX = "_enrichmentItem_.";
	private static final String EXTERNAL_ITEM_PAGE_CACHE_KEY_PREFIX = "_externalPage_.";
	private static final String CACHE_KEY_DELIMITER = ".";
	
	private static String getEnrichmentItemCacheKey(String externalItemId)
	{
		return ENRICHMENT_CACHE_KEY_PREFIX + externalItemId;
	}
	
	public static void expireEnrichmentItemCacheKey(String externalItemId) throws ApplicationException
	{
		ContentUtil.expireFromCache(getEnrichmentItemCacheKey(externalItemId));
	}
	
	public static ManagedObject 
		getEnrichmentItemByExternalItemId(String externalItemId) throws ApplicationException, ValidationException
	{
		ManagedObject result = null;
		// A null or empty id returns null before the cache or the query is touched.
		if(StringUtil.isEmpty(externalItemId))
		{
			return result;
		}
		IObjectCache cache = SysUtil.getObjectCache();
		String enrichmentItemCacheKey = getEnrichmentItemCacheKey(externalItemId);
		String enrichmentItemId = null;
		if(cache != null)
		{
			enrichmentItemId = (String)cache.getSimpleObject(enrichmentItemCacheKey);
			// A sentinel left by an earlier miss short-circuits the lookup, so no query runs.
			if("NO_ENRICHMENT_ITEM_FOUND".equals(enrichmentItemId))
			{
				return result;
			}
			// A cached id whose managed object is no longer in the cache leaves result null, and
			// control falls through to the query below.
			if(enrichmentItemId != null && GUID.isValid(enrichmentItemId))
			{
				result = cache.getManagedObject(new ManagedObjectVCMRef(enrichmentItemId));
			}
		}
		// Queries when there is no mapping or the mapped object is gone; if several assets match
		// the external identifier, only the first is used.
		if(enrichmentItemId == null || result == null)
		{
		     MultiTypesDBQuery query = new MultiTypesDBQuery();
			 ManagedObjectWhereClause clause = new ManagedObjectWhereClause();
			 clause.checkAssetExternalIdentifier(StringQueryOp.EQUAL, externalItemId);
			 query.addWhereClause(clause);
			 IPagingList items = QueryManager.execute(query);
			 if(null != items && items.size() > 0) 
			 {
				result = (ManagedObject)items.get(0);
			 }
			 if(cache != null)
			 {
				 if(result != null)
				 {
					 if(logger.isDebugEnabled())
					 {
						 logger.debug("Found Enrichment Item for externalItemId : " + externalItemId);
					 }
					 enrichmentItemId = result.getContentManagementId().getId();
					 cache.putManagedObject(result);
				 }
				 else
				 {
					 if(logger.isDebugEnabled())
					 {
						 logger.debug("Oops, no Enrichment Item found for externalItemId : " + externalItemId);
					 }
					 // Storing the sentinel means a missing enrichment item is also answered from
					 // the cache until the mapping TTL expires.
					 enrichmentItemId = "NO_ENRICHMENT_ITEM_FOUND";
	
				 }
				 cache.putSimpleObject(enrichmentItemCacheKey, enrichmentItemId, 
						 SysUtil.getDefaultMappingTTL());
				 // Only an id that passes GUID.isValid gets the cache key registered as a
				 // variation of that item.
				 if(GUID.isValid(enrichmentItemId))
				 {
					 ContentUtil.addVariation(enrichmentItemId, 
						 	enrichmentItemCacheKey, false);
				 }
			 }
		}
		
		return result;
	}
	
	public static ExternalItemPage 
	getExternalItemPageBySiteAndItemId(String siteId, String eiId) throws ApplicationException
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("Getting External Item page from cahce with siteId : " + siteId + 
					" externalItemId : " + eiId);
		}
		ExternalItemPage result = null;
		IObjectCache cache = SysUtil.getObjectCache();
		// The page key joins the prefix, site id and item id with dots; for example, site "s1" and
		// item "e2" give "_externalPage_.s1.e2".
		String eiPageCacheKey = getEIPageCacheKey(siteId, eiId);
		String eiPageId = null;
		if(cache != null)
		{
			eiPageId = (String)cache.getSimpleObject(eiPageCacheKey);
			if("NO_EXTERNAL_ITEM_PAGE_FOUND".equals(eiPageId))
			{
				return result;
			}
			if(eiPageId != null && GUID.isValid(eiPageId))
			{
				result = (ExternalItemPage)cache.getManagedObject(new ManagedObjectVCMRef(eiPageId));
			}
		}
		// Unlike the enrichment lookup, this uses isEmpty, so an empty cached id also forces a
		// fresh lookup.
		if(StringUtil.isEmpty(eiPageId) || result == null)
		{
			try
			{
				// A ValidationException or AuthorizationException is rethrown as an
				// ApplicationException, and the cache is left unchanged.
				result = ExternalItemPage.findBySiteAndExternalItemId(siteId, eiId);
			}
			catch(ValidationException ve)
			{
				if(logger.isDebugEnabled())
				{
					logger.debug("Encountered exception while retirieving External Item Page " +
							"for the combination of siteId : " + siteId + 
							" externalItemId : " + eiId + " : " + ve.getMessage());
				}
				throw SysUtil.getApplicationException(ContentUtil.class, ve);
			}
			catch(AuthorizationException ae)
			{
				if(logger.isDebugEnabled())
				{
					logger.debug("Encountered exception while retirieving External Item Page " +
							"for the combination of siteId : " + siteId + 
							" externalItemId : " + eiId + " : " + ae.getMessage());
				}
				throw SysUtil.getApplicationException(ContentUtil.class, ae);
			}

			 if(cache != null)
			 {
				 if(result != null)
				 {
					 if(logger.isDebugEnabled())
					 {
						 logger.debug("Found External Item page for the combination of siteId : " + 
									siteId + " externalItemId : " + eiId);
					 }
					 eiPageId = result.getContentManagementId().getId();
					 cache.putManagedObject(result);
				 }
				 else
				 {
					 if(logger.isDebugEnabled())
					 {
						 logger.debug("Oops, no External Item page found for the combination of siteId : " + 
									siteId + " externalItemId : " + eiId);
					 }
					 eiPageId = "NO_EXTERNAL_ITEM_PAGE_FOUND";
				 }
				 // Either the found page's id or the sentinel is cached under the page key, using
				 // the default mapping TTL.
				 cache.putSimpleObject(eiPageCacheKey, eiPageId, 
						 SysUtil.getDefaultMappingTTL());
			 }
		}
		
		if(logger.isDebugEnabled())
		{
			logger.debug("Returning External Item page : " + result + 
					" from cahce with siteId : " + siteId + " externalItemId : " + eiId);
		}
		return result;
	}

	private static String getEIPageCacheKey(String siteId, String eiId)
	{
		return EXTERNAL_ITEM_PAGE_CACHE_KEY_PREFIX + siteId + CACHE_KEY_DELIMITER + eiId;
	}

	/**
	 * Uses the same key builder as the lookup, so the entry expired is the one the lookup wrote.
	 */
	public static void expireExternalItemPageCacheKey(String siteId, String eiId) throws ApplicationException
	{
		ContentUtil.expireFromCache(getEIPageCacheKey(siteId, eiId));
	}
	
}
