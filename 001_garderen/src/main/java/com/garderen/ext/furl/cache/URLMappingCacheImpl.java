package com.garderen.ext.furl.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * This implementation of the IUrlMappingCache uses the Cache extensions framework caching
 * APIs to cache the url mappings as SimpleObjects.
 *
 * @see	    com.garderen.ext.furl.cache.IURLMappingCache
 * 
 */
public class URLMappingCacheImpl implements IURLMappingCacheExt, IFurlConstants
{
	/**
	 * Static logger object used to dump messages to the VCMS logs
	 */
	private static ContextLogger logger = 
			LoggingManager.getContextLogger(URLMappingCacheImpl.class);
	
	/**
	 * Object used to synchronize updates/queries to the cache
	 */
	private static final Object syncObject = new Object();
	
	/**
	 * Add the mapping for a friendly url to the cache
	 * 
	 * @param friendlyURL The URL for which the mapping needs to be cached
	 * @param mapping The mapping to be cached
	 *  @throws ApplicationException if the operation could not be completed
	 */	 
	public void 
			addMapping(String friendlyURL, 
				UrlMapping mapping) 
				throws ApplicationException 
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("URLMappingCacheImpl.addMapping called with " +
					"friendlyURL="+ friendlyURL + ", " +
					"mapping="+ mapping);
		}
		IObjectCache cache = SysUtil.getObjectCache();
		Map mappingCache = null;
		
		try 
		{
			// "furl-mapping-cache" maps each friendly URL to its UrlMapping. It is created lazily,
			// and the second lookup inside the lock keeps two first callers from both storing a
			// fresh map.
			mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

			if(mappingCache == null)
			{
				synchronized(syncObject)
				{
					mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
					if(mappingCache == null)
					{
						// Cache it only one time
						mappingCache = FurlCacheUtil.getFurlMap();
						cache.putSimpleObject("furl-mapping-cache", 
							mappingCache, SysUtil.getDefaultTTL());
					}

				}
			}
			// By this point furl-mapping-cache exists, and addMappingToFURLCache relies on that
			// because it uses the map without a null check.
			addMappingToFURLCache(friendlyURL, mapping);
		}
		catch(ApplicationException e)
		{
			MsgObject mo = FurlMsg.getMsgObject("122", friendlyURL);
			throw ApplicationException.getOne(this, mo, e);
		}

		if(logger.isDebugEnabled())
		{
			logger.debug("Added mapping for friendlyURL:" + friendlyURL + " to the cache");
		}	
		try
		{
			// "objectid-furl-mapping-cache" maps a link VCM id to a base URL. It is also created
			// lazily, but here the lock is this instance.
			Map idToFurlMappingCache = (Map)cache.getSimpleObject("objectid-furl-mapping-cache");
			if(idToFurlMappingCache == null) 
			{
				synchronized(this)
				{
					idToFurlMappingCache = (Map)cache.getSimpleObject("objectid-furl-mapping-cache");
					if(idToFurlMappingCache == null) 
					{
						idToFurlMappingCache = FurlCacheUtil.getFurlMap();
						cache.putSimpleObject("objectid-furl-mapping-cache", 
								idToFurlMappingCache, SysUtil.getDefaultTTL());
					}
				}
			}
			
			String linkVCMId = mapping.getMappedUrl().getLinkVCMID();
			
			if(linkVCMId != null)
			{
				// Only the first friendly URL seen for an id is recorded, and later ones leave the
				// entry unchanged.
				if((idToFurlMappingCache.get(linkVCMId)) == null)
				{	String lastTokenInURL = friendlyURL.substring(friendlyURL.lastIndexOf("/"));
					// lastTokenInURL starts at the last "/", so friendlyURL must contain a "/",
					// otherwise substring(-1) throws.
					int		firstIndexOf =	lastTokenInURL.indexOf(".");
					int		lastIndexOf	= lastTokenInURL.lastIndexOf(".");
					// Example: for "/site/news/story.print.html" the last token is
					// "/story.print.html" with dots at 6 and 12, so "print" is appended, giving
					// "/site/news/print". With one dot or none, the first and last index are equal
					// and the result is "/site/news/".
					String defaultFormatFurl = friendlyURL.substring(0, (friendlyURL.lastIndexOf("/") + 1)); 
					// If the last segment holds more than one dot, append the part
					// between its first and last dot to the base url.
					if(firstIndexOf != lastIndexOf)
					{
					defaultFormatFurl = defaultFormatFurl.concat(lastTokenInURL.substring(firstIndexOf +1, lastIndexOf));
					}	
					idToFurlMappingCache.put(linkVCMId, defaultFormatFurl);	
					cache.putSimpleObject("objectid-furl-mapping-cache", 
						idToFurlMappingCache, SysUtil.getDefaultTTL());
					
					if(logger.isDebugEnabled())
					{
						logger.debug("URLMappingCacheImpl: Adding the full URL for default format : \""+ friendlyURL +"\" of "
								+ linkVCMId + " to the ObjectId-FURL-Mapping cache");
					}
				}
				if(logger.isDebugEnabled())
				{
					logger.debug("URLMappingCacheImpl: Found the full URL for default format : \""+ friendlyURL +"\" of "
							+linkVCMId+" in the ObjectId-FURL-Mapping cache");
				}
			}

		} 
		catch (ApplicationException e)
		{
			MsgObject mo = FurlMsg.getMsgObject("122", friendlyURL);
			throw ApplicationException.getOne(this, mo, e);
		}
	}

	/**
	 * Retrieve the URL mapping for a given friendlyURL
	 * 
	 * @param friendlyURL The friendly URL for which mapping needs to be retrieved
	 * @return UrlMapping for the given friendly URL
	 * @throws ApplicationException if the operation could not be completed
	 */
	public UrlMapping getMapping(String friendlyURL) 
															throws ApplicationException
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("URLMappingCacheImpl.getMapping called with " +
					"friendlyURL:" + friendlyURL);
		}
		IObjectCache cache = SysUtil.getObjectCache(); 
		Map mappingCache = null;
		
		try 
		{
			mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
		}
		catch(ApplicationException e)
		{
			MsgObject mo = FurlMsg.getMsgObject("121", friendlyURL);
			throw ApplicationException.getOne(this, mo, e);
		}
		
		UrlMapping mapping = null;
		if(mappingCache != null)
		{
			mapping = (UrlMapping)mappingCache.get(friendlyURL);
		}
		
		if(logger.isDebugEnabled())
		{
			logger.debug("Mapping obtained from the cache for " +
					"friendlyURL:" + friendlyURL + 
					". Mapping="+mapping);
		}	
		return mapping;
	}
	
	/**
	 * Remove all the URL mappings from cache for the given VCM object id of 
	 * un-published object
	 * 
	 * @param id The object id for which the mapping needs to be removed
	 * @throws ApplicationException if the operation could not be completed
	 */
	public void 
			removeMappings(String id) 
					throws ApplicationException
	{
		// Locked on this instance so these steps run as one unit against removeMapping and other
		// removeMappings calls on the same object.
		synchronized(this)
		{
			// The base URL must be read before removeCachedFurl deletes it, because
			// invalidateMappings needs it.
			String furl = getCachedFurl(id);
			if(furl != null)
			{
				//Invalidate the cached mappings under this FURL and their child FURLs
				invalidateMappings(furl);
				removeCachedFurl(id);
			}

			// These two steps run whether or not a base URL was cached.
			invalidateChannelPathMappings(id);
			invalidateFriendlyUrlMappings(id);
		}
	}
	
	/**
	 * Removes every entry whose requestUrlId equals id ignoring case. id must not
	 * be null.
	 */
	private void 
			invalidateFriendlyUrlMappings(String id) 
					throws ApplicationException 
	{
	
		IObjectCache cache = SysUtil.getObjectCache();
		Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

		if(mappingCache != null)
		{
			Set s =mappingCache.entrySet();		
			Iterator iter=s.iterator();

			String requestUrlId = null;
			
			while(iter.hasNext())
			{
				Map.Entry entry=(Map.Entry)iter.next();	
				//Remove every mapping whose requestUrlId matches the object id.
		
				UrlMapping urlMapping = (UrlMapping)entry.getValue();
				
				if(urlMapping != null)
				{
					if(id.equalsIgnoreCase(urlMapping.getRequestUrlId()))
					{	
							// Removing through the iterator keeps fail-fast maps such as
							// HashMap from throwing ConcurrentModificationException.
							iter.remove();
					}
				}
			}
			// Written back even when nothing matched.
			cache.putSimpleObject("furl-mapping-cache", mappingCache, SysUtil.getDefaultTTL());
		}
		
	}
	
	/**
	 * Removes every key starting with furl, plus the keys listed in those entries' child FURL
	 * lists, then takes furl out of its parent's child list.
	 */
	private void
			invalidateMappings(String furl)
			throws ApplicationException
	{		
			IObjectCache cache = SysUtil.getObjectCache();
			List<String> channelFurls = new ArrayList<String>();		
			//Get the furl-mapping cache.
			Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
			
			if(mappingCache != null)
			{
				Set s =mappingCache.entrySet();		
				Iterator iterator=s.iterator();

				String friendlyURL = null;
				String[] splitFurl = furl.split("/");

				while(iterator.hasNext())
				{
					Map.Entry e=(Map.Entry)iterator.next();	
					friendlyURL = (String)e.getKey();

					// This is a plain string prefix test, so "/site/news/" also matches
					// "/site/news/sport/a.html".
					if(friendlyURL.startsWith(furl))
					{
						channelFurls.add(friendlyURL);

						UrlMapping urlMapping = (UrlMapping)e.getValue();
						// Assumes every matched entry holds a non-null UrlMapping and MappedUrl.
						List childFURLList = urlMapping.getMappedUrl().getChildFURLList();
								

						if(childFURLList != null)
						{
							Iterator iter = childFURLList.iterator();
							while(iter.hasNext())
							{
								String existingFriendlyURL = (String)iter.next();
								channelFurls.add(existingFriendlyURL);
							}
						}							
					}
				}
				
				// Keys are gathered first and removed afterwards so the entry set is not changed
				// while it is being iterated. Null child entries are skipped.
				Iterator it = channelFurls.iterator();
				while(it.hasNext())
				{
					String channelFurl = (String)it.next();

							if(channelFurl != null)
							{
								mappingCache.remove(channelFurl);
								if(logger.isDebugEnabled())
								{
									logger.debug("Removed mapping for :" + channelFurl 
											+" from the furl-mapping-cache ");
								}
							}
				}
				String currentChannel = null;
				String parentChannelFurl = null;
				UrlMapping mapping = null;

				//Fetching the current Channel path from FURl
				if(splitFurl.length > 0)
				{
					// Example: "/site/news/" splits into "", "site", "news" because split drops
					// the trailing empty string. currentChannel is then "/news" and the parent is
					// "/site". A furl of "/" gives an empty array and skips this block.
					currentChannel = "/" + splitFurl[splitFurl.length - 1];
					if(logger.isDebugEnabled())
					{
						logger.debug("Current Channel Path :" + currentChannel);
					}
					//Fetch the parent channel path
					parentChannelFurl = furl.substring(0, furl.lastIndexOf(currentChannel));
					if(logger.isDebugEnabled())
					{
						logger.debug("Parent Channel Path :" + parentChannelFurl);
					}
					//Remove the current Channel path from the childFURl of the parent FURl
					if(!StringUtil.isEmpty(parentChannelFurl))
					{
						//Fetch the mapping of the Parent Channel furl form the cache
						mapping = (UrlMapping)mappingCache.get(parentChannelFurl);
						if(mapping != null)
						{
							if(logger.isDebugEnabled())
							{
								logger.debug("Remvoing FURL current channel " +furl+
										" from childFURLList of the parent channel's mapping ");
							}

							//Remove the current Channel furl from the childFURL of the
							//parentFURL
							List childList =  mapping.getMappedUrl().getChildFURLList();
							if(childList != null)
							{
								// Removes only the first element equal to furl.
								childList.remove(furl);
							
							//Set the updates list into the parentFURL's childFURlList
							mapping.getMappedUrl().setChildFURLList(childList);
								
								if(logger.isDebugEnabled())
								{
									logger.debug("Removed FURL current channel " +furl+
											" from childFURLList of the parent channel's mapping ");
								}								

							}	
						}

					//Remove the parent furl-mapping object from the cache
					mappingCache.remove(parentChannelFurl);

					//Update the furl-mapping cache
					if((parentChannelFurl != null) && (mapping != null))
					{	
						// Puts back the parent entry removed just above, now holding the trimmed
						// child list.
						if(logger.isDebugEnabled())
						{
							logger.debug("Updating parent FURL " +parentChannelFurl +
							" mapping object ");
						}
						mappingCache.put(parentChannelFurl, mapping);
					}
					}
				}
				cache.putSimpleObject("furl-mapping-cache", mappingCache, SysUtil.getDefaultTTL());				
			}							
	}

	private void
			invalidateChildFURLList(List childFURLList)
					throws ApplicationException 
	{
		
		Iterator iter = childFURLList.iterator();
			//iterate through FURLList
			while(iter.hasNext())
			{
				String friendlyURL = (String)iter.next();
				IObjectCache cache = SysUtil.getObjectCache();
				Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
				if(mappingCache != null)
				{
					//Fetch the Mapping for each FURL in the childFURLList list
					UrlMapping mapping = (UrlMapping)mappingCache.get(friendlyURL);
					if(mapping != null)
					{
						//Fetch the childFURLList for the FURL
						List tempChildList = mapping.getMappedUrl().getChildFURLList();
						if(tempChildList != null)
						{
							invalidateChildFURLList(tempChildList);
						}
						mappingCache.remove(friendlyURL);
						if(logger.isDebugEnabled())
						{
							logger.debug("Removed " +
									"mapping for friendly URL:" + friendlyURL + 
									" from the cache");
						}
					}
				}
			}		
	}
	
	//Look up the cached FURL for the object id in the objectid-furl-mapping cache.
	//Return null if no mapping exists
	private String 
			getCachedFurl(String id)
					throws ApplicationException 
	{
		String friendlyURL = null;
		IObjectCache cache = SysUtil.getObjectCache();							
		Map urlMappingCache = (Map)cache.getSimpleObject("objectid-furl-mapping-cache");
		
		if(urlMappingCache != null)
		{
			friendlyURL = (String)urlMappingCache.get(id);
		}
		
		return friendlyURL;
	}
	
	private void 
			removeCachedFurl(String id)
					throws ApplicationException 
	{
		IObjectCache cache = SysUtil.getObjectCache();		 	
	
		Map objectIdFurlMappingCache = (Map)cache.getSimpleObject("objectid-furl-mapping-cache");
								
			if(objectIdFurlMappingCache != null)
			{
				objectIdFurlMappingCache.remove(id);
			}
				
			cache.putSimpleObject("objectid-furl-mapping-cache", objectIdFurlMappingCache , SysUtil.getDefaultTTL());
	}
	
	/**
	 * "furl-channel-path-mapping" maps a path key to a channel id string. Only the first entry
	 * whose value starts with id is followed, and every key starting with that entry's key is
	 * removed; for example, key "/site/news" also takes "/site/news/sport".
	 */
	private void 
			invalidateChannelPathMappings(String id)
					throws ApplicationException 
	{
		List<String> channelPathKeys = new ArrayList<String>();	
		
		IObjectCache cache = SysUtil.getObjectCache();							
		Map furlChannelPathCache = (Map)cache.getSimpleObject("furl-channel-path-mapping");
	
		if(furlChannelPathCache != null)
		{
			Set s =furlChannelPathCache.entrySet();		
			Iterator iterator=s.iterator();

			String channelId = null;
			String channelPathCacheKey = null;

			while(iterator.hasNext())
			{
				Map.Entry e=(Map.Entry)iterator.next();	
				// Values must be non-null Strings, or startsWith throws NullPointerException.
				channelId = (String)e.getValue();
				if(channelId.startsWith(id))
				{
					channelPathCacheKey  = (String)e.getKey();
					break;
				}
			}
			
			if(channelPathCacheKey != null)
			{
				Set cacheKeySet = furlChannelPathCache.keySet();
				Iterator it = cacheKeySet.iterator();
				String cachedKey = null;

				while(it.hasNext())
				{
					cachedKey = (String) it.next();
					if(cachedKey != null)
					{
						if(cachedKey.startsWith(channelPathCacheKey))
					{
						channelPathKeys.add(cachedKey);
					}
					}
					
				}

				// Removal waits until the key scan is done so the key set is not changed during
				// iteration.
				it = channelPathKeys.iterator();

				while(it.hasNext())
				{
					cachedKey = (String)it.next();

					furlChannelPathCache.remove(cachedKey);

					if(logger.isDebugEnabled())
					{
						logger.debug("Removed mapping for :" 
								+cachedKey+" from the cache");
					}		

				}
				
				cache.putSimpleObject("furl-channel-path-mapping", furlChannelPathCache , SysUtil.getDefaultTTL());
				
			}
		}
	}
	
	/**
	 * When friendlyURL matches furlPatternOnNonDefaultFormat, it is also listed as a child of its
	 * default-format URL. That URL is built as "/"+group 1, group 2 and "/"+group 4, skipping
	 * empty groups. If no default-format mapping exists, one is made with the same link id and
	 * flags and a null first argument.
	 */
	private void 
			addMappingToFURLCache(String friendlyURL,
					UrlMapping mapping) 
							throws ApplicationException
	{
		IObjectCache cache = SysUtil.getObjectCache();
		Map mappingCache = null;
		UrlMapping defaultFURLMapping = null;
		
		try
		{
			mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
	
			Matcher matcher = furlPatternOnNonDefaultFormat.matcher(friendlyURL);
		
			if(matcher.find())
			{
				String siteName = matcher.group(1);
				String channelPath = matcher.group(2);				
				String targetObjectName = matcher.group(4);

				StringBuffer defaultFriendlyURL = new StringBuffer();

				if(!StringUtil.isEmpty(siteName))
				{
					defaultFriendlyURL.append("/").append(siteName);
				}
			
				if(!StringUtil.isEmpty(channelPath))
				{
					defaultFriendlyURL.append(channelPath);
				}
				
				
				if(!StringUtil.isEmpty(targetObjectName))
				{
					defaultFriendlyURL.append("/").append(targetObjectName);
				}

				String strFriendlyURL =	defaultFriendlyURL.toString();
				
				//if mapping for the FURL in default format exist in the furl-mapping cache
				
				defaultFURLMapping = (UrlMapping)mappingCache.get(strFriendlyURL);
				
				if(defaultFURLMapping == null) 
				{
					//construct the UrlMapping object for the FURL in default format.
					MappedUrl mUrl = mapping.getMappedUrl();
				
					MappedUrl mappedUrl = new MappedUrl(null, mUrl.getLinkVCMID(),
						mUrl.isRedirect(), mUrl.isExternalUrl(), mUrl.isStaticFileUrl());
					
					defaultFURLMapping = new UrlMapping(strFriendlyURL, mappedUrl);
					
				}

				// A new list replaces the stored child list instead of changing it in place.
				// friendlyURL is appended only when it is not already listed.
				List newChildFurlList = new ArrayList();
				
				List childList = defaultFURLMapping.getMappedUrl().getChildFURLList();
				//Construct the childFURLList for the FURL in default format
				if(childList != null)
				{
					Iterator iter =	childList.iterator();
					while(iter.hasNext())
					{
								String tmpFriendlyURL =  (String)iter.next();
								newChildFurlList.add(tmpFriendlyURL);	
					}	
				}
				//Add the original Formatted FURL to the	childFURLList of the FURL with default format
				if(!newChildFurlList.contains(friendlyURL))
				{
					newChildFurlList.add(friendlyURL);
				}

				//populate the updated childFURLList into the object.				
				defaultFURLMapping.getMappedUrl().setChildFURLList(newChildFurlList);
				mappingCache.put(strFriendlyURL,	defaultFURLMapping);

			}
			else
			{
				//check whether the FURL is in default format
				matcher = furlPatternOnDefaultFormat.matcher(friendlyURL);

				// For a default-format URL, the child list of the entry being replaced is carried
				// over, so links to its formatted variants survive the overwrite.
				if(matcher.find())
				{
					
					defaultFURLMapping = (UrlMapping)mappingCache.get(friendlyURL);
					//If the mapping exist for the FURL
					if(defaultFURLMapping != null)
					{
						List childList = 
							defaultFURLMapping.getMappedUrl().getChildFURLList();
						
						//Copy the childFURLList to new UrlMapping object
						if(childList != null)
						{
							mapping.getMappedUrl().setChildFURLList(childList);
						}
					}
				}

			}
			
			//Add the mapping to the cache
			//If the mapping for the FURL exist in the cache,then override it's content and 
			//put it back to the cache.
			mappingCache.put(friendlyURL,	mapping);
			// Whichever branch ran, the given mapping replaces any entry under friendlyURL before
			// the map is written back.
			cache.putSimpleObject("furl-mapping-cache", mappingCache, SysUtil.getDefaultTTL());
		}
		catch(ApplicationException e)
		{
			MsgObject mo = FurlMsg.getMsgObject("122", friendlyURL);
			throw ApplicationException.getOne(this, mo, e);
		}		
	}

	/**
	 * Remove the mapping for the given friendly URL
	 * 
	 * @param friendlyURL The friendly URL for which the mapping needs to be removed
	 * @throws ApplicationException if the operation could not be completed
	 */
	public void removeMapping(String friendlyURL) throws ApplicationException
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("URLMappingCacheImpl.removeMapping called with " +
					"friendlyURL:" + friendlyURL);
		}
	
		IObjectCache cache = SysUtil.getObjectCache();		 	
 	
		// Uses the same lock as removeMappings. The write below uses the putSimpleObject form
		// without a TTL argument, unlike the other writes in this class.
		synchronized(this)
		{
			try
			{
				Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
			
				if(mappingCache != null)
				{
					mappingCache.remove(friendlyURL);
					cache.putSimpleObject("furl-mapping-cache", mappingCache);
				}
			}
			catch(ApplicationException e)
			{
				MsgObject mo = FurlMsg.getMsgObject("123", friendlyURL);
				throw ApplicationException.getOne(this, mo, e);
			}
		}

		if(logger.isDebugEnabled())
		{
			logger.debug("Removed " +
					"mapping for friendlyURL:" + friendlyURL + 
					" from the cache");
		}
		
	}

	public void removeMappingsForManagedObject(ManagedObject mo)
										throws ApplicationException
	{
	}
}
