package com.garderen.ext.furl.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Provides cache for the FriendlyURLLinkPrinter.
 * 
 */
public class FriendlyURLLinkPrinterCacheImpl implements IFriendlyURLLinkPrinterCache
{
    /**
     * Every method synchronizes on this object. The read, modify and write-back sequences on the
     * cached maps are therefore exclusive only among callers that use the same instance.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(FriendlyURLLinkPrinterCacheImpl.class);

    // Cache key of the map holding the content instance names
    private static final String FURL_LINKPRINTER_CONTENT_NAMES_MAP = "furl-linkprinter-content-names";

    /**
     * Add the current channels breadCrumb to the FurlLinkPrinter cache
     * 
     * @param channelId the id of the current channel
     * @param breadCrumb the current breadCrumb for this channel
     * @param mapperName name of the mapper that caching
     * @throws ApplicationException when an error occurs processing the cache
     *             add operation
     */
    public void addToChannelBreadCrumbs(String channelId, String breadCrumb, String mapperName)
            throws ApplicationException
    {
        // Breadcrumbs live in one map per mapper, stored in the object cache under
        // "furl-linkprinter-" plus mapperName, for example "furl-linkprinter-channelMapper".
        IObjectCache cache = SysUtil.getObjectCache();

        // The lock spans the read, the put and the write-back. Without it, two concurrent adds
        // could start from the same map and one entry would be lost.
        synchronized (this)
        {
            try
            {
                Map mappingCache = null;
                mappingCache = (Map) cache.getSimpleObject("furl-linkprinter-" + mapperName);

                if (mappingCache == null)
                {
                    // This is the first breadcrumb for the mapper, or its map has left the cache,
                    // so a new map is started.
                    mappingCache = FurlCacheUtil.getFurlMap();
                }

                mappingCache.put(channelId, breadCrumb);
                // The map is written back with the default TTL. When it expires, all breadcrumbs
                // of that mapper go together.
                cache.putSimpleObject("furl-linkprinter-" + mapperName, mappingCache,
                        com.garderen.ext.templating.util.SysUtil.getDefaultTTL());
                if (logger.isDebugEnabled())
                {
                    logger.debug("FriendlyURLLinkPrinterCacheImpl: Adding the ChannelBreadCrumb: \"" + breadCrumb
                            + "\" of " + channelId + " to the FurlLinkPrinter cache");
                }
            }
            catch (ApplicationException ae)
            {
                // 206 is ERROR_STORING_URL_IN_CACHE. The cache failure is wrapped with the channel
                // id and rethrown, whereas addToContentNames only logs it.
                MsgObject mo = FurlMsg.getMsgObject("206", channelId);
                throw ApplicationException.getOne(this, mo, ae);
            }
        }
    }

    /**
     * Adds the content instance name to the FurlLinkPrinter cache
     * 
     * @param contentId
     * @param contentName
     */
    public void addToContentNames(String contentId, String contentName) throws ApplicationException
    {
        synchronized (this)
        {
            try
            {
                IObjectCache cache = SysUtil.getObjectCache();

                Map cachedContentNames = (Map) cache.getSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
                if (cachedContentNames == null)
                {
                    cachedContentNames = FurlCacheUtil.getFurlMap();
                }

                cachedContentNames.put(contentId, contentName);
                // Content names share a single map across all mappers, and it is stored without
                // the TTL argument that the per-mapper maps get.
                cache.putSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP, cachedContentNames);
                if (logger.isDebugEnabled())
                {
                    logger.debug("FriendlyURLLinkPrinterCacheImpl: Adding the ContentName: \"" + contentName + "\" of "
                            + contentId + " to the FurlLinkPrinter cache");
                }
            }
            catch (ApplicationException ae)
            {
                // A failed add is logged at debug level only. The caller is not told, and the name
                // simply stays uncached.
                if (logger.isDebugEnabled())
                {
                    logger.debug("FriendlyURLLinkPrinterCacheImpl: encountered error while adding the ContentName: \""
                            + contentName + "\" of " + contentId + " to the FurlLinkPrinter cache"
                            + SysUtil.convertExceptionToString(ae));
                }
            }
        }
    }

    /**
     * Removes the FriendlyURL for the Channel from the Cache
     * 
     * @param id the ID representing the Channel
     * @return boolean True if the channel was in the cache and removed, false if
     *         not.
     * @throws ApplicationException If any problems occured with clearing the
     *             cache.
     */
    public boolean clearChannelBreadCrumb(String id) throws ApplicationException
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            try
            {
                Map mappingCache = null;

                // Only the map under the mapper name "channelMapper" is cleared here, whatever
                // mapper name was used when adding.
                mappingCache = (Map) cache.getSimpleObject("furl-linkprinter-channelMapper");

                // No map means nothing is cached, so the method reports false without creating
                // one.
                if (mappingCache == null) return false;

                String value = (String) mappingCache.get(id);
                // Nothing to clear if the Channel isnt in the cache
                if (value == null)
                {
                    return false;
                }

                mappingCache.remove(id);
                // If a Top Level Channel has been cleared then the cache for all
                // children Channels must also be cleared
                Set entries = mappingCache.entrySet();
                // A descendant's breadcrumb starts with its ancestor's breadcrumb, so prefix
                // matching catches all of them. For example, clearing "/news" also drops
                // "/news/sports" and "/news/sports/local".
                Iterator iter = entries.iterator();
                while (iter.hasNext())
                {
                    Map.Entry m = (Map.Entry) iter.next();
                    if (m.getValue().toString().startsWith(value))
                    {
                        // Removing through the iterator keeps the traversal valid while entries
                        // are being dropped.
                        iter.remove();
                    }
                }
                // The edited map is stored back under the same key with the default TTL.
                cache.putSimpleObject("furl-linkprinter-channelMapper", mappingCache,
                        com.garderen.ext.templating.util.SysUtil.getDefaultTTL());
                return true;
            }
            catch (ApplicationException ae)
            {
                // 207 is ERROR_REMOVING_URL_FROM_CACHE.
                MsgObject mo = FurlMsg.getMsgObject("207", id);
                throw ApplicationException.getOne(this, mo, ae);
            }
        }
    }

    /**
     * Remove the Content Instance Name of a Content Instance from the
     * FurlLinkPrinter cache
     * 
     * @param id the Content Source ID
     * @return true if the Content Instance was removed
     */
    public boolean clearContentName(String id)
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            try
            {
                Map cachedContentNames = (Map) cache.getSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
                // Returns true only when the id was present. An absent map, an absent id or a
                // cache error all give false, and an error is logged at debug level only.
                if (cachedContentNames != null && cachedContentNames.containsKey(id))
                {
                    cachedContentNames.remove(id);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("FriendlyURLLinkPrinterCacheImpl: Removing the Content Name of " + id
                                + " from the FurlLinkPrinter cache");
                    }
                    cache.putSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP, cachedContentNames);
                    return true;
                }
                if (logger.isDebugEnabled())
                {
                    logger.debug("FriendlyURLLinkPrinterCacheImpl: The Content Name for the : " + id
                            + " is not present in the FurlLinkPrinter cache");
                }
            }
            catch (ApplicationException ae)
            {
                if (logger.isDebugEnabled())
                {
                    logger
                            .debug("FriendlyURLLinkPrinterCacheImpl: encountered error while clearing the ContentName: \"\" of "
                                    + id + " from the FurlLinkPrinter cache" + SysUtil.convertExceptionToString(ae));
                }
            }
            return false;
        }

    }

    /**
     * Remove all the Content Instance Names from the FurlLinkPrinter cache
     */
    public void clearContentNames()
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            try
            {
                // Drops the whole shared map. The next addToContentNames call starts a new one.
                cache.removeSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
                if (logger.isDebugEnabled())
                {
                    logger.debug("FriendlyURLLinkPrinterCacheImpl: Removed all the Content Names from the FurlLinkPrinter cache");
                }
            }
            catch (ApplicationException ae)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("FriendlyURLLinkPrinterCacheImpl: encountered error while clearing all the ContentNames"
                            + SysUtil.convertExceptionToString(ae));
                }
            }
        }
    }

    /**
     * Returns the current BreadCrumb of the Channel (includes the path of this
     * channel)
     * 
     * @param channelID the id Channel to retrieve the BreadCrumb value for
     * @param mapperName name of the mapper that caching
     * @return String BreadCrumb for the specified mapping
     * @throws ApplicationException when an error occurs reading the cache
     */
    public String getChannelBreadCrumb(String channelID, String mapperName) throws ApplicationException
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            try
            {
                Map mappingCache = null;

                // Returns null both when the mapper has no map and when the channel has no entry,
                // so callers cannot tell the two apart.
                mappingCache = (Map) cache.getSimpleObject("furl-linkprinter-" + mapperName);
                if (mappingCache == null)
                {
                    return null;
                }

                String breadCrumb = (String) mappingCache.get(channelID);
                if (logger.isDebugEnabled())
                {
                    if (breadCrumb != null)
                    {
                        logger.debug("FriendlyURLLinkPrinterCacheImpl: Retrieving the ChannelBreadCrumb: \""
                                + breadCrumb + "\" of " + channelID + " from the FurlLinkPrinter cache"
                                + ", for the Mapper : " + mapperName);
                    }
                    else
                    {
                        logger.debug("FriendlyURLLinkPrinterCacheImpl: Does not find ChannelBreadCrumb for the Channel "
                                + channelID + " in the FurlLinkPrinter Cache");
                    }
                }
                return breadCrumb;
            }
            catch (ApplicationException ae)
            {
                // 205 is ERROR_RETRIEVING_URL_FROM_CACHE.
                MsgObject mo = FurlMsg.getMsgObject("205", channelID);
                throw ApplicationException.getOne(this, mo, ae);
            }
        }
    }

    /**
     * Returns the Content Instance Name, given the Content Source ID
     * 
     * @param contentId Content source ID
     * @return Content Instance Name
     */
    public String getContentName(String contentId)
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            try
            {
                // Returns null for a miss and also for a cache error, which is logged at debug
                // level only.
                Map cachedContentNames = (Map) cache.getSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
                if (cachedContentNames == null)
                {
                    return null;
                }
                String contentName = (String) cachedContentNames.get(contentId);

                if (logger.isDebugEnabled())
                {
                    if (contentName != null)
                    {
                        logger.debug("FriendlyURLLinkPrinterCacheImpl: Retrieving the Content Name : \"" + contentName
                                + "\" of " + contentId + " from the FurlLinkPrinter cache");
                    }
                    else
                    {
                        logger
                                .debug("FriendlyURLLinkPrinterCacheImpl: Does not find the Content Instance Name for the CI "
                                        + contentId + " in the FurlLinkPrinter cache");
                    }
                }
                return contentName;
            }
            catch (ApplicationException ae)
            {
                if (logger.isDebugEnabled())
                {
                    logger
                            .debug("FriendlyURLLinkPrinterCacheImpl: encountered error while getting the ContentName: \"\" of "
                                    + contentId + " from the FurlLinkPrinter cache" + SysUtil.convertExceptionToString(ae));
                }
                return null;
            }

        }

    }

    /**
     * Add a manual FURL to the FurlLinkPrinter cache
     * 
     * @param furlId the Friendly URL Id
     * @param channelId the id of the current channel
     * @param itemId the Content Item Id
     * @param url the Manual FURL
     * @param mapperName name of the mapper that caching
     * @throws ApplicationException when an error occurs processing the cache add
     *             operation
     */
    public void addManualFURL(String furlId, String channelId, String itemId, String url, String mapperName)
            throws ApplicationException
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            try
            {
                Map mappingCache = null;
                mappingCache = (Map) cache.getSimpleObject("furl-linkprinter-" + mapperName);

                if (mappingCache == null)
                {
                    mappingCache = FurlCacheUtil.getFurlMap();
                    // When no map exists yet, a new one is registered under the mapper key before
                    // the entries are added to it.
                    cache.putSimpleObject("furl-linkprinter-" + mapperName, mappingCache,
                            com.garderen.ext.templating.util.SysUtil.getDefaultTTL());
                }

                // Each manual FURL makes two entries: furlId to its target key, and target key to
                // url. With furlId "f1", channelId "c1" and itemId "i1" these are "f1" -> "c1-i1"
                // and "c1-i1" -> url. With no item they are "f1" -> "c1" and "c1" -> url. The
                // clear methods rely on this pairing.
                if (itemId != null)
                {
                    // Add the mapping "furlId -> channelId-itemId" to the mapping
                    // cache
                    mappingCache.put(furlId, channelId + "-" + itemId);
                    // Add the mapping "channelId-itemId -> url" to the mapping
                    // cache
                    mappingCache.put(channelId + "-" + itemId, url);
                    if (logger.isDebugEnabled())
                    {
                        logger
                                .debug("FriendlyURLLinkPrinterCacheImpl: Adding the Manual Furl of Content Item : "
                                        + itemId + " of Channel : " + channelId + " to the FurlLinkPrinter cache");
                    }
                }
                else
                {
                    mappingCache.put(furlId, channelId);
                    // Add the mapping "channelId -> url" to the mapping cache
                    mappingCache.put(channelId, url);
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("FriendlyURLLinkPrinterCacheImpl: Adding the Manual Furl of Channel : " + channelId
                                + " to the FurlLinkPrinter cache");
                    }
                }
            }
            catch (ApplicationException ae)
            {
                MsgObject mo = FurlMsg.getMsgObject("206", channelId);
                throw ApplicationException.getOne(this, mo, ae);
            }
        }
    }

    /**
     * Returns the Manual FURL of the CI or Channel from the cache
     * 
     * @param channelId the id of the Channel
     * @param itemId the id of the Content Item
     * @param mapperName name of the mapper that caching
     * @return String Manual FURL for the specified Channel or Content Item
     * @throws ApplicationException when an error occurs reading the cache
     */
    public String getManualFURL(String channelId, String itemId, String mapperName) throws ApplicationException
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            try
            {
                Map mappingCache = null;

                mappingCache = (Map) cache.getSimpleObject("furl-linkprinter-" + mapperName);
                if (mappingCache == null)
                {
                    return null;
                }
                // Builds the same target key that addManualFURL stores: "c1-i1" for an item, or
                // the bare "c1" for a channel.
                String key = channelId;
                if (itemId != null)
                {
                    key = key + "-";
                    key = key + itemId;
                }
                String url = (String) mappingCache.get(key);
                if (logger.isDebugEnabled())
                {
                    if (url != null)
                    {
                        logger.debug("FriendlyURLLinkPrinterCacheImpl: Retrieving the Manual Furl " + url + ","
                                + (itemId == null ? " " : " of Content Item : " + itemId) + " of Channel : "
                                + channelId + " from the FurlLinkPrinter cache");
                    }
                    else
                    {
                        logger.debug("FriendlyURLLinkPrinterCacheImpl: Does not find the Manual Furl "
                                + (itemId == null ? " " : " for Content Item : " + itemId) + "of Channel : "
                                + channelId);
                    }
                }
                return url;
            }
            catch (ApplicationException ae)
            {
                MsgObject mo = FurlMsg.getMsgObject("205", channelId);
                throw ApplicationException.getOne(this, mo, ae);
            }
        }
    }

    /**
     * Removes the Manual FRIENDLYURLs for the Content Item or Channel from the
     * FurlLinkPrinter Cache
     * 
     * @param id the ID representing the Channel or Content Item
     * @throws ApplicationException If any problems occurred with clearing the
     *             cache.
     */
    public void clearManualFurlsForCIorChannel(String id) throws ApplicationException
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            Map mappingCache = null;

            // Only the "friendlyURLMapper" map is searched, and cache errors propagate to the
            // caller unwrapped. An entry whose value contains id is a furlId pointing at a target
            // key, so both that entry and the key-to-url entry it names are removed. For id "c1",
            // both "f1" -> "c1-i1" and "c1-i1" -> url go.
            mappingCache = (Map) cache.getSimpleObject("furl-linkprinter-friendlyURLMapper");
            if (mappingCache != null)
            {
                Set entries = new LinkedHashMap(mappingCache).entrySet();
                Iterator iter = entries.iterator();
                while (iter.hasNext())
                {
                    Map.Entry mapEntry = (Map.Entry) iter.next();
                    // If the Source URL which is the value here, contains the
                    // Channel/Item Id to be cleared, remove the mapping
                    if (mapEntry.getValue().toString().indexOf(id) >= 0)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("FriendlyURLLinkPrinterCacheImpl: Removing the Manual Furl "
                                    + mapEntry.getKey() + " with the SourceURL "
                                    + mappingCache.get(mapEntry.getValue()) + " from the FurlLinkPrinter cache");
                        }
                        mappingCache.remove(mapEntry.getValue());
                        // Remove the ID, manual furl mapping
                        mappingCache.remove(mapEntry.getKey());
                    }
                }
            }
        }
    }

    /**
     * Removes the Manual FRIENDLYURL for the Content Item or Channel from the
     * FurlLinkPrinter Cache
     * 
     * @param id the ID representing the URLId or Channel/Content Item
     * @throws ApplicationException If any problems occurred with clearing the
     *             cache.
     */
    public void clearManualFurl(String id) throws ApplicationException
    {
        IObjectCache cache = SysUtil.getObjectCache();
        synchronized (this)
        {
            Map mappingCache = null;

            mappingCache = (Map) cache.getSimpleObject("furl-linkprinter-friendlyURLMapper");
            if (mappingCache == null) return;
            // id may be a furlId or a target key. For a furlId, value is its target key, e.g. "f1"
            // gives "c1-i1".
            String value = (String) mappingCache.get(id);
            // Nothing to clear if the id isnt in the cache
            if (value != null)
            {
                mappingCache.remove(id);
                // If a Channel has been cleared then the cache for all Manual
                // FURLs belonging to that Channel or CI must also be cleared
                Set entries = new LinkedHashMap(mappingCache).entrySet();
                Iterator iter = entries.iterator();
                while (iter.hasNext())
                {
                    Map.Entry mapEntry = (Map.Entry) iter.next();
                    // This matches the entry keyed by the target key, whose value is the url. It
                    // is removed and the scan stops at this first match.
                    if (mapEntry.getKey().toString().startsWith(value))
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("FriendlyURLLinkPrinterCacheImpl: Removing the Manual Furl " + id
                                    + " with the SourceURL " + mapEntry.getValue() + " from the FurlLinkPrinter cache");
                        }
                        mappingCache.remove(mapEntry.getKey());
                        break;
                    }
                    // If the Source URL which is the value here, contains the
                    // Channel/Item Id to be cleared, remove the mapping
                    else if (mapEntry.getValue().toString().indexOf(id) >= 0)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("FriendlyURLLinkPrinterCacheImpl: Removing the Manual Furl "
                                    + mapEntry.getKey() + " with the SourceURL "
                                    + mappingCache.get(mapEntry.getValue()) + " from the FurlLinkPrinter cache");
                        }
                        mappingCache.remove(mapEntry.getValue());
                        // Remove the ID, manual furl mapping
                        mappingCache.remove(mapEntry.getKey());
                    }
                }
            }
            return;
        }
    }
}
