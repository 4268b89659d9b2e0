/*
 * Keeps a map from friendly URLs to UrlMapping objects inside the shared object cache under
 * "furl-mapping-cache", and clears entries from a second cached map, "furl-channel-path-mapping".
 * addMapping creates the mapping map lazily under a static lock and then stores the entry. A
 * non-default-format URL is also listed in the child list of its default-format URL, so that
 * removing the default URL can take its variants with it. removeMappings resolves an id to its
 * default-format URL, removes that URL, every key it prefixes and their children, unlinks it from
 * its parent, then clears channel-path keys and one request-URL entry. The add and removal paths
 * change the map in place and write it back with the default TTL.
 */
package com.garderen.ext.furl.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.util.FurlUtil;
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

public class URLMappingCacheImpl
  implements IURLMappingCacheExt, IFurlConstants
{
  private static ContextLogger logger = LoggingManager.getContextLogger(URLMappingCacheImpl.class);

  /**
   * Static, so the lazy map creation in addMapping is serialized across all instances;
   * removeMappings locks on the instance instead, so these two locks do not exclude each other.
   */
  private static final Object syncObject = new Object();

  public void addMapping(String friendlyURL, UrlMapping mapping)
    throws ApplicationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("URLMappingCacheImpl.addMapping called with friendlyURL=" + 
        friendlyURL + ", mapping=" + mapping);
    }
    IObjectCache cache = SysUtil.getObjectCache();
    try
    {
      Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

      // Double-checked creation: the unlocked read is the fast path, and the second read under the
      // lock stops two threads that both saw null from each installing a separate map and losing
      // the other's entries.
      if (mappingCache == null)
      {
        synchronized (syncObject)
        {
          mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

          if (mappingCache == null) {
            mappingCache = FurlCacheUtil.getFurlMap();
            cache.putSimpleObject("furl-mapping-cache", mappingCache, SysUtil.getDefaultTTL());
          }

        }

      }

     
      // The helper reads the map from the cache again instead of taking the local reference.
      addMappingToFURLCache(friendlyURL, mapping);
    }
    catch (ApplicationException ae)
    {
      MsgObject mo = FurlMsg.getMsgObject("122", friendlyURL);
      throw ApplicationException.getOne(this, mo, ae);
    }

    if (logger.isDebugEnabled()) logger.debug("Added mapping for friendlyURL:" + 
        friendlyURL + " to the cache");
  }

  /**
   * Returns null both when the mapping map has not been created yet and when the URL has no entry;
   * only a failed cache read throws, as message "121".
   */
  public UrlMapping getMapping(String friendlyURL)
    throws ApplicationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("URLMappingCacheImpl.getMapping called with friendlyURL:" + 
        friendlyURL);
    }
    IObjectCache cache = SysUtil.getObjectCache();
    Map mappingCache = null;

    try
    {
      mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
    }
    catch (ApplicationException ae)
    {
      MsgObject mo = FurlMsg.getMsgObject("121", friendlyURL);
      throw ApplicationException.getOne(this, mo, ae);
    }

    UrlMapping mapping = null;

    if (mappingCache != null) {
      mapping = (UrlMapping)mappingCache.get(friendlyURL);
    }
    if (logger.isDebugEnabled()) {
      logger.debug("Mapping obtained from the cache for friendlyURL:" + 
        friendlyURL + ". Mapping=" + mapping);
    }
    return mapping;
  }

  public void removeMapping(String friendlyURL)
    throws ApplicationException
  {
  }

  /**
   * The order matters: the URL is resolved from the id before any entries are removed, because
   * that lookup scans the same mapping map that the later steps change.
   */
  public void removeMappings(String id)
    throws ApplicationException
  {
    synchronized (this)
    {
      String furl = getCachedFurl(id);

      if (furl != null) invalidateMappings(furl);

      invalidateChannelPathMappings(id);

      invalidateFriendlyUrlMappings(id);
    }
  }

  /**
   * Matches requestUrlId against the id ignoring case, skips entries whose value is null, and
   * removes at most one entry per call.
   */
  private void invalidateFriendlyUrlMappings(String id)
    throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

    if (mappingCache != null)
    {
      Set s = mappingCache.entrySet();
      Iterator iter = s.iterator();
      String requestUrlId = null;
      String friendlyURL = null;

      while (iter.hasNext())
      {
        Map.Entry entry = (Map.Entry)iter.next();
        friendlyURL = (String)entry.getKey();
        UrlMapping urlMapping = (UrlMapping)entry.getValue();

        if ((urlMapping == null) || (!id.equalsIgnoreCase(urlMapping.getRequestUrlId())))
          continue;
        mappingCache.remove(friendlyURL);
        // Leaving the loop right after the remove means the entry-set iterator is never advanced
        // over the changed map.
        break;
      }

      cache.putSimpleObject("furl-mapping-cache", mappingCache, SysUtil.getDefaultTTL());
    }
  }

  /**
   * The match is a plain prefix test, so a furl of "/a/b" also removes "/a/bc" and "/a/b/c". Child
   * lists are read only from the directly matched entries, one level deep.
   */
  private void invalidateMappings(String furl)
    throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    List channelFurls = new ArrayList();
    Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

    if (mappingCache != null) {
      Set s = mappingCache.entrySet();
      Iterator iterator = s.iterator();
      String friendlyURL = null;
      // Splitting "/site/news/sports" gives "", "site", "news" and "sports". A furl made only of
      // slashes gives an empty array, which the length check further down guards against.
      String[] splitFurl = furl.split("/");

      while (iterator.hasNext())
      {
        Map.Entry e = (Map.Entry)iterator.next();
        friendlyURL = (String)e.getKey();

        if (friendlyURL.startsWith(furl))
        {
          channelFurls.add(friendlyURL);

          UrlMapping urlMapping = (UrlMapping)e.getValue();
          List childFURLList = urlMapping.getMappedUrl().getChildFURLList();

          if (childFURLList == null) continue;

          Iterator iter = childFURLList.iterator();

          while (iter.hasNext())
          {
            String existingFriendlyURL = (String)iter.next();
            channelFurls.add(existingFriendlyURL);
          }

        }

      }

      // Keys are collected first and removed in a second pass, so the entry set is not changed
      // while it is being iterated.
      Iterator it = channelFurls.iterator();

      while (it.hasNext())
      {
        String channelFurl = (String)it.next();

        if (channelFurl != null)
        {
          mappingCache.remove(channelFurl);

          if (logger.isDebugEnabled()) {
            logger.debug("Removed mapping for :" + channelFurl + 
              " from the furl-mapping-cache ");
          }
        }
      }

      String currentChannel = null;
      String parentChannelFurl = null;
      UrlMapping mapping = null;

      // Drop the removed URL from its parent's child list and store the parent again
      if (splitFurl.length > 0)
      {
        // For "/site/news/sports", currentChannel is "/sports" and its last index is 10, so the
        // parent key is "/site/news". If the segment is not found, Math.max clamps the end index
        // to 0 and the parent key becomes "".
        currentChannel = "/" + splitFurl[(splitFurl.length - 1)];
        parentChannelFurl = furl.substring(0, Math.max(0, furl.lastIndexOf(currentChannel)));
        mapping = (UrlMapping)mappingCache.get(parentChannelFurl);

        if (mapping != null)
        {
          List childList = mapping.getMappedUrl().getChildFURLList();
          if (childList != null) {
            childList.remove(furl);
          }
          mapping.getMappedUrl().setChildFURLList(childList);
        }
        // When no parent mapping exists, this remove still deletes whatever sits under the parent
        // key, and nothing is put back.
        mappingCache.remove(parentChannelFurl);

        if ((parentChannelFurl != null) && (mapping != null))
        {
          mappingCache.put(parentChannelFurl, mapping);
        }
      }
      cache.putSimpleObject("furl-mapping-cache", mappingCache, SysUtil.getDefaultTTL());
    }
  }

  private void invalidateChildFURLList(List childFURLList)
    throws ApplicationException
  {
    Iterator iter = childFURLList.iterator();

    while (iter.hasNext())
    {
      String friendlyURL = (String)iter.next();
      IObjectCache cache = SysUtil.getObjectCache();
      Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

      if (mappingCache != null)
      {
        UrlMapping mapping = (UrlMapping)mappingCache.get(friendlyURL);

        if (mapping != null)
        {
          List tempChildList = mapping.getMappedUrl().getChildFURLList();

          if (tempChildList != null)
          {
            invalidateChildFURLList(tempChildList);
          }
          mappingCache.remove(friendlyURL);

          if (logger.isDebugEnabled()) {
            logger.debug("Removed mapping for friendly URL:" + friendlyURL + 
              " from the cache");
          }
        }
      }
    }
  }

  /**
   * Linear scan that returns the first key, in map iteration order, whose linkVCMID equals the id
   * exactly and which matches the default-format pattern but not the non-default one.
   */
  private String getCachedFurl(String id)
    throws ApplicationException
  {
    IObjectCache cache = SysUtil.getObjectCache();
    Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");

    if (mappingCache != null)
    {
      Set s = mappingCache.entrySet();
      Iterator iterator = s.iterator();

      while (iterator.hasNext())
      {
        Map.Entry e = (Map.Entry)iterator.next();
        String friendlyURL = (String)e.getKey();
        UrlMapping mapping = (UrlMapping)e.getValue();

        String vcmID = mapping.getMappedUrl().getLinkVCMID();

        if ((vcmID != null) && (id.equals(vcmID)) && 
          (!furlPatternOnNonDefaultFormat.matcher(friendlyURL).find()) && 
          (furlPatternOnDefaultFormat.matcher(friendlyURL).find())) {
          return friendlyURL;
        }
      }

    }

    return null;
  }

  /**
   * The channel-path map holds channel id strings as values. The first value that starts with the
   * id picks a key, and then every key having that key as a prefix is removed.
   */
  private void invalidateChannelPathMappings(String id)
    throws ApplicationException
  {
    List channelPathKeys = new ArrayList();
    IObjectCache cache = SysUtil.getObjectCache();
    Map furlChannelPathCache = (Map)cache.getSimpleObject("furl-channel-path-mapping");
    if (furlChannelPathCache != null)
    {
      Set s = furlChannelPathCache.entrySet();
      Iterator iterator = s.iterator();
      String channelId = null;
      String channelPathCacheKey = null;

      while (iterator.hasNext())
      {
        Map.Entry e = (Map.Entry)iterator.next();
        channelId = (String)e.getValue();

        if (channelId.startsWith(id))
        {
          channelPathCacheKey = (String)e.getKey();
          break;
        }

      }

      if (channelPathCacheKey != null) {
        Set cacheKeySet = furlChannelPathCache.keySet();
        Iterator it = cacheKeySet.iterator();
        String cachedKey = null;

        while (it.hasNext())
        {
          cachedKey = (String)it.next();

          // With a chosen key of "/site/news", this also takes "/site/news/sports" and
          // "/site/newsletter".
          if ((cachedKey != null) && (cachedKey.startsWith(channelPathCacheKey)))
          {
            channelPathKeys.add(cachedKey);
          }
        }

        it = channelPathKeys.iterator();

        while (it.hasNext())
        {
          cachedKey = (String)it.next();
          furlChannelPathCache.remove(cachedKey);
          if (logger.isDebugEnabled()) logger.debug("Removed mapping for :" + 
              cachedKey + " from the cache");
        }
        // The map is written back only when a matching key was found; otherwise the cache is left
        // untouched.
        cache.putSimpleObject("furl-channel-path-mapping", furlChannelPathCache, SysUtil.getDefaultTTL());
      }
    } } 
  public void removeMappingsForManagedObject(ManagedObject mo) throws ApplicationException {
  }
  /**
   * Assumes the mapping map already exists in the cache, which addMapping ensures before it calls
   * this method.
   */
  private void addMappingToFURLCache(String friendlyURL, UrlMapping mapping) throws ApplicationException {
    IObjectCache cache = SysUtil.getObjectCache();
    try
    {
      Map mappingCache = (Map)cache.getSimpleObject("furl-mapping-cache");
      Matcher matcher = furlPatternOnNonDefaultFormat.matcher(friendlyURL);
      // A non-default URL is registered as a child of its default-format URL
      if (matcher.find())
      {
        // The site group is converted to a site name before use. Capture group 3 is never read.
        String site = matcher.group(1);
        String siteName = FurlUtil.getVCMSiteName(site);
        String channelPath = matcher.group(2);
        String targetObjectName = matcher.group(4);
        StringBuffer defaultFriendlyURL = new StringBuffer();
        if (!StringUtil.isEmpty(siteName)) {
          defaultFriendlyURL.append("/").append(siteName);
        }
        if (!StringUtil.isEmpty(channelPath)) {
          defaultFriendlyURL.append(channelPath);
        }
        if (!StringUtil.isEmpty(targetObjectName)) {
          defaultFriendlyURL.append("/").append(targetObjectName);
        }
        // For a site name "corp", a channel path "/news" and a target "story", the default URL is
        // "/corp/news/story"; empty parts are skipped together with their slash.
        String strFriendlyURL = defaultFriendlyURL.toString();
        UrlMapping defaultFURLMapping = (UrlMapping)mappingCache.get(strFriendlyURL);
        if (defaultFURLMapping == null) {
          // When the default URL has no entry yet, a placeholder mapping is built from the child's
          // link id and redirect flag, so the child list has an owner.
          MappedUrl mappedUrl = new MappedUrl(null, mapping.getMappedUrl().getLinkVCMID(), mapping.getMappedUrl().isRedirect());
          defaultFURLMapping = new UrlMapping(strFriendlyURL, mappedUrl);
        }
        // The existing children are copied into a new list before the URL is appended. Adding the
        // same URL again appends it a second time.
        List newChildFurlList = new ArrayList();
        List childList = defaultFURLMapping.getMappedUrl().getChildFURLList();
        if (childList != null)
        {
          Iterator iter = childList.iterator();
          while (iter.hasNext())
          {
            String tmpFriendlyURL = (String)iter.next();
            newChildFurlList.add(tmpFriendlyURL);
          }

        }

        newChildFurlList.add(friendlyURL);
        defaultFURLMapping.getMappedUrl().setChildFURLList(newChildFurlList);
        mappingCache.put(strFriendlyURL, defaultFURLMapping);
      }
      else
      {
        matcher = furlPatternOnDefaultFormat.matcher(friendlyURL);
        if (matcher.find())
        {
          UrlMapping defaultFURLMapping = (UrlMapping)mappingCache.get(friendlyURL);
          // Re-adding a default-format URL would otherwise replace the stored entry and drop the
          // non-default children already registered under it, so the old child list is carried
          // over to the new mapping.
          if (defaultFURLMapping != null)
          {
            List childList = defaultFURLMapping.getMappedUrl().getChildFURLList();

            if (childList != null) {
              mapping.getMappedUrl().setChildFURLList(childList);
            }
          }
        }
      }

      // The new mapping is stored under its own URL on every path, after any parent bookkeeping
      // above has been done.
      mappingCache.put(friendlyURL, mapping);
      cache.putSimpleObject("furl-mapping-cache", mappingCache, SysUtil.getDefaultTTL());
    } catch (ApplicationException ae) {
      MsgObject mo = FurlMsg.getMsgObject("122", friendlyURL);
      throw ApplicationException.getOne(this, mo, ae);
    }
  }
}
