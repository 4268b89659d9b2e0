/*
 * Keeps the link printer's lookup tables in the shared object cache returned by SysUtil.
 * Per-mapper maps are stored under "furl-linkprinter-" plus a mapper name and hold channel bread
 * crumbs and manual friendly URLs, while content names sit in one map under a fixed key. Each
 * method fetches the relevant map, reads or changes it, and often writes it back, all inside a
 * block synchronized on this instance, so calls through the same instance never interleave a read
 * with another call's write-back. A map missing from the cache is created through FurlCacheUtil
 * when adding and treated as empty when reading or clearing. Bread-crumb and manual URL failures
 * are rethrown as ApplicationException, while content-name failures are only logged at debug
 * level.
 */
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
import java.util.Map;
import java.util.Set;

public class FriendlyURLLinkPrinterCacheImpl implements
    IFriendlyURLLinkPrinterCache
{

  private static ContextLogger logger = LoggingManager
    .getContextLogger(FriendlyURLLinkPrinterCacheImpl.class);
  /**
   * Cache key of the single content-name map that all content-name methods share; unlike the
   * per-mapper maps, it is stored without a TTL argument.
   */
  private static final String FURL_LINKPRINTER_CONTENT_NAMES_MAP = "furl-linkprinter-content-names";

  /**
   * Records channelId mapped to breadCrumb in the map of the given mapper, creating that map on
   * first use; a later call with the same channelId replaces the earlier bread crumb.
   */
  public void addToChannelBreadCrumbs(String channelId, String breadCrumb, String mapperName)
      throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        Map mappingCache = (Map) cache
            .getSimpleObject("furl-linkprinter-" + mapperName);
        // No map cached yet for this mapper (first add, or the entry was removed), so start from a
        // fresh map supplied by FurlCacheUtil.
        if (mappingCache == null)
        {
          mappingCache = FurlCacheUtil.getFurlMap();
        }
        mappingCache.put(channelId, breadCrumb);
        // The write-back is what places a freshly created map into the cache; without it the entry
        // would exist only in this local variable.
        cache.putSimpleObject("furl-linkprinter-" + mapperName,
            mappingCache, SysUtil.getDefaultTTL());
        if (logger.isDebugEnabled())
        {
          logger
              .debug("FriendlyURLLinkPrinterCacheImpl: Adding the ChannelBreadCrumb: \""
                  + breadCrumb + "\" of " + channelId + " to the FurlLinkPrinter cache");
        }
      }
      catch (ApplicationException ae)
      {
        // Any cache failure surfaces to the caller as an ApplicationException built from a FURL
        // message that carries the channel id, with the original exception attached.
        MsgObject mo = FurlMsg.getMsgObject("206", channelId);
        throw ApplicationException.getOne(this, mo, ae);
      }
    }
  }

  /**
   * Stores contentId mapped to contentName in the shared content-name map, creating the map when
   * it is absent.
   */
  public void addToContentNames(String contentId, String contentName) throws ApplicationException
  {
    synchronized (this)
    {
      try
      {
        IObjectCache cache = SysUtil.getObjectCache();
        Map cachedContentNames = (Map) cache
            .getSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
        if (cachedContentNames == null)
        {
          cachedContentNames = FurlCacheUtil.getFurlMap();
        }
        cachedContentNames.put(contentId, contentName);
        // The two-argument put is used here, so no default TTL is passed, unlike the bread-crumb
        // and manual URL maps.
        cache.putSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP, cachedContentNames);
        if (logger.isDebugEnabled())
        {
          logger.debug("FriendlyURLLinkPrinterCacheImpl: Adding the ContentName: \""
              + contentName + "\" of " + contentId + " to the FurlLinkPrinter cache");
        }
      }
      catch (ApplicationException ae)
      {
        // Failures are swallowed after an optional debug log, so the caller cannot tell whether
        // the name was stored.
        if (logger.isDebugEnabled())
        {
          logger
              .debug("FriendlyURLLinkPrinterCacheImpl: encountered error while adding the ContentName: \""
                  + contentName
                  + "\" of "
                  + contentId
                  + " to the FurlLinkPrinter cache"
                  + SysUtil.convertExceptionToString(ae));
        }
      }
    }
  }

  /**
   * Removes a bread crumb and every bread crumb that starts with it, always from the
   * "channelMapper" map whatever mapper the entries were added under. Returns false when that map
   * or the id is missing, and true once entries are removed.
   */
  public boolean clearChannelBreadCrumb(String id) throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        Map mappingCache = (Map) cache
            .getSimpleObject("furl-linkprinter-channelMapper");
        if (mappingCache == null)
        {
          return false;
        }
        String value = (String) mappingCache.get(id);
        if (value == null)
        {
          return false;
        }
        // The id's own entry goes first, then the loop drops every value starting with the removed
        // bread crumb. For example, removing "/news" also drops "/news/sports", and by the same
        // prefix test "/newsletter".
        mappingCache.remove(id);
        Set entries = mappingCache.entrySet();
        Iterator iter = entries.iterator();
        while (iter.hasNext())
        {
          Map.Entry m = (Map.Entry) iter.next();
          if (m.getValue().toString().startsWith(value))
          {
            // Removal goes through the iterator, which is the entry-set iterator's supported way
            // to delete while looping.
            iter.remove();
          }
        }
        // The pruned map is stored again under the same key with the default TTL.
        cache.putSimpleObject("furl-linkprinter-channelMapper",
            mappingCache, SysUtil.getDefaultTTL());
      }
      catch (ApplicationException ae)
      {
        MsgObject mo = FurlMsg.getMsgObject("207", id);
        throw ApplicationException.getOne(this, mo, ae);
      }
    }
    return true;
  }

  /**
   * Returns true only when the id was present and was removed, and the map is then written back. A
   * missing map, a missing id, or a cache failure all return false.
   */
  public boolean clearContentName(String id)
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        Map cachedContentNames = (Map) cache
            .getSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
        if (cachedContentNames != null)
        {
          if (cachedContentNames.containsKey(id))
          {
            cachedContentNames.remove(id);
            if (logger.isDebugEnabled())
            {
              logger
                  .debug("FriendlyURLLinkPrinterCacheImpl: Removing the Content Name of "
                      + id + " from the FurlLinkPrinter cache");
            }
            cache.putSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP, cachedContentNames);
            return true;
          }
        }
        if (logger.isDebugEnabled())
        {
          logger
              .debug("FriendlyURLLinkPrinterCacheImpl: The Content Name for the : "
                  + id + " is not present in the FurlLinkPrinter cache");
        }
      }
      catch (ApplicationException ae)
      {
        if (logger.isDebugEnabled())
        {
          logger
              .debug("FriendlyURLLinkPrinterCacheImpl: encountered error while clearing the ContentName: \""
                  + ""
                  + "\" of "
                  + id
                  + " from the FurlLinkPrinter cache"
                  + SysUtil.convertExceptionToString(ae));
        }
      }
    }
    return false;
  }

  /**
   * Drops the whole content-name map from the cache in one call. Later adds start from a fresh
   * map, and later lookups return null.
   */
  public void clearContentNames()
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        cache.removeSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
        if (logger.isDebugEnabled())
        {
          logger
              .debug("FriendlyURLLinkPrinterCacheImpl: Removed all the Content Names from the FurlLinkPrinter cache");
        }
      }
      catch (ApplicationException ae)
      {
        if (logger.isDebugEnabled())
        {
          logger
              .debug("FriendlyURLLinkPrinterCacheImpl: encountered error while clearing all the ContentNames"
                  + SysUtil.convertExceptionToString(ae));
        }
      }
    }
  }

  /**
   * Returns the bread crumb stored for channelId under the given mapper, or null when neither the
   * map nor the key exists. A cache failure is rethrown wrapped in an ApplicationException.
   */
  public String getChannelBreadCrumb(String channelId, String mapperName) throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        Map mappingCache = (Map) cache
            .getSimpleObject("furl-linkprinter-" + mapperName);
        if (mappingCache == null)
        {
          return null;
        }
        String breadCrumb = (String) mappingCache.get(channelId);
        if (logger.isDebugEnabled())
        {
          if (breadCrumb != null)
          {
            logger
                .debug("FriendlyURLLinkPrinterCacheImpl: Retrieving the ChannelBreadCrumb: \""
                    + breadCrumb
                    + "\" of "
                    + channelId
                    + " from the FurlLinkPrinter cache, for the Mapper : " + mapperName);
          }
          else
          {
            logger
                .debug("FriendlyURLLinkPrinterCacheImpl: Does not find ChannelBreadCrumb for the Channel "
                    + channelId + " in the FurlLinkPrinter Cache");
          }
        }
        return breadCrumb;
      }
      catch (ApplicationException ae)
      {
        MsgObject mo = FurlMsg.getMsgObject("205", channelId);
        throw ApplicationException.getOne(this, mo, ae);
      }
    }
  }

  /**
   * Returns the cached name for contentId, or null when the map or entry is absent or the cache
   * lookup fails.
   */
  public String getContentName(String contentId)
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        Map cachedContentNames = (Map) cache
            .getSimpleObject(FURL_LINKPRINTER_CONTENT_NAMES_MAP);
        if (cachedContentNames == null)
        {
          return null;
        }
        String contentName = (String) cachedContentNames.get(contentId);
        if (logger.isDebugEnabled())
        {
          if (contentName != null)
          {
            logger.debug("FriendlyURLLinkPrinterCacheImpl: Retrieving the Content Name : \""
                + contentName + "\" of " + contentId + " from the FurlLinkPrinter cache");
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
              .debug("FriendlyURLLinkPrinterCacheImpl: encountered error while getting the ContentName: \""
                  + ""
                  + "\" of "
                  + contentId
                  + " from the FurlLinkPrinter cache"
                  + SysUtil.convertExceptionToString(ae));
        }
      }
      // Reached only after a caught ApplicationException, so an error and a missing name look the
      // same to the caller.
      return null;
    }
  }

  /**
   * Registers a manual friendly URL as two linked entries in the mapper's map: furlId to a target
   * key, and that target key to the URL.
   */
  public void addManualFURL(String furlId, String channelId, String itemId, String url, String mapperName)
      throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        Map mappingCache = (Map) cache
            .getSimpleObject("furl-linkprinter-" + mapperName);
        // A newly created map is put into the cache before it is filled, and no put follows the
        // additions below.
        if (mappingCache == null)
        {
          mappingCache = FurlCacheUtil.getFurlMap();
          cache.putSimpleObject("furl-linkprinter-" + mapperName,
              mappingCache, SysUtil.getDefaultTTL());
        }
        if (itemId != null)
        {
          // With itemId, the target key is "channel-item". For example, furlId "f1", channel "c9"
          // and item "i3" give f1 → "c9-i3" and "c9-i3" → url. Without itemId, the key is just
          // "c9".
          mappingCache.put(furlId, channelId + "-" + itemId);
          mappingCache.put(channelId + "-" + itemId, url);
          if (logger.isDebugEnabled())
          {
            logger
                .debug("FriendlyURLLinkPrinterCacheImpl: Adding the Manual Furl of Content Item : "
                    + itemId
                    + " of Channel : "
                    + channelId
                    + " to the FurlLinkPrinter cache");
          }
        }
        else
        {
          mappingCache.put(furlId, channelId);
          mappingCache.put(channelId, url);
          if (logger.isDebugEnabled())
          {
            logger.debug("FriendlyURLLinkPrinterCacheImpl: Adding the Manual Furl of Channel : "
                + channelId + " to the FurlLinkPrinter cache");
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
   * Looks up the URL that addManualFURL stored for the channel, or for the channel plus item,
   * under the given mapper; returns null when there is no map or no entry.
   */
  public String getManualFURL(String channelId, String itemId, String mapperName) throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      try
      {
        Map mappingCache = (Map) cache
            .getSimpleObject("furl-linkprinter-" + mapperName);
        if (mappingCache == null)
        {
          return null;
        }
        // The key is built exactly as addManualFURL builds it: "c9" for a channel alone, "c9-i3"
        // for item "i3" in channel "c9".
        String key = channelId;
        if (itemId != null)
        {
          key = key + "-";
          key += itemId;
        }
        String url = (String) mappingCache.get(key);
        if (logger.isDebugEnabled())
        {
          if (url != null)
          {
            logger.debug("FriendlyURLLinkPrinterCacheImpl: Retrieving the Manual Furl "
                + url
                + ","
                + ((itemId == null) ? " " : new StringBuilder().append(
                    " of Content Item : ").append(itemId).toString()) + " of Channel : "
                + channelId + " from the FurlLinkPrinter cache");
          }
          else
          {
            logger.debug("FriendlyURLLinkPrinterCacheImpl: Does not find the Manual Furl "
                + ((itemId == null) ? " " : new StringBuilder().append(
                    " for Content Item : ").append(itemId).toString()) + "of Channel : "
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
   * Drops manual friendly URL pairs whose target key mentions the given id. It works only on the
   * "friendlyURLMapper" map and makes no later put back to the cache.
   */
  public void clearManualFurlsForCIorChannel(String id) throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      Map mappingCache = (Map) cache
          .getSimpleObject("furl-linkprinter-friendlyURLMapper");
      if (mappingCache != null)
      {
        Set entries = mappingCache.entrySet();
        Iterator iter = entries.iterator();
        while (iter.hasNext())
        {
          Map.Entry mapEntry = (Map.Entry) iter.next();
          // The match is a substring test, so an id that occurs anywhere inside a target key such
          // as "c9-i3" selects that entry.
          if (mapEntry.getValue().toString().indexOf(id) < 0)
            continue;
          if (logger.isDebugEnabled())
          {
            logger
                .debug("FriendlyURLLinkPrinterCacheImpl: Removing the Manual Furl "
                    + mapEntry.getKey()
                    + " with the SourceURL "
                    + mappingCache.get(mapEntry.getValue())
                    + " from the FurlLinkPrinter cache");
          }
          // Both halves of a pair go: the target key's URL entry (value → url) and the furl-id
          // entry that points to it.
          mappingCache.remove(mapEntry.getValue());
          mappingCache.remove(mapEntry.getKey());
        }
      }
    }
  }

  /**
   * Removes the manual friendly URL registered under furl id `id`, together with related entries
   * in the "friendlyURLMapper" map. Nothing happens if the map or the id is absent.
   */
  public void clearManualFurl(String id) throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    synchronized (this)
    {
      Map mappingCache = (Map) cache
          .getSimpleObject("furl-linkprinter-friendlyURLMapper");
      if (mappingCache != null)
      {
        // The value is the target key written by addManualFURL, for example "c9-i3", which is also
        // the key of the URL entry.
        String value = (String) mappingCache.get(id);
        if (value != null)
        {
          mappingCache.remove(id);
          Set entries = mappingCache.entrySet();
          Iterator iter = entries.iterator();
          while (iter.hasNext())
          {
            Map.Entry mapEntry = (Map.Entry) iter.next();
            // The first entry whose key starts with that target key (normally its URL entry) is
            // removed, and the loop then stops.
            if (mapEntry.getKey().toString().startsWith(value))
            {
              if (logger.isDebugEnabled())
              {
                logger
                    .debug("FriendlyURLLinkPrinterCacheImpl: Removing the Manual Furl "
                        + id
                        + " with the SourceURL "
                        + mapEntry.getValue()
                        + " from the FurlLinkPrinter cache");
              }
              mappingCache.remove(mapEntry.getKey());
              break;
            }
            else
            {
              // Entries whose value contains the id have their pair removed, as in
              // clearManualFurlsForCIorChannel.
              if (mapEntry.getValue().toString().indexOf(id) < 0)
                continue;
              if (logger.isDebugEnabled())
              {
                logger
                    .debug("FriendlyURLLinkPrinterCacheImpl: Removing the Manual Furl "
                        + mapEntry.getKey()
                        + " with the SourceURL "
                        + mappingCache.get(mapEntry.getValue())
                        + " from the FurlLinkPrinter cache");
              }
              mappingCache.remove(mapEntry.getValue());
              mappingCache.remove(mapEntry.getKey());
            }
          }
        }
      }
    }
  }
}
