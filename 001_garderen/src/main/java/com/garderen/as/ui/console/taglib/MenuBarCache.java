/*
 * Keeps per-identity caches of menu bar lookups for a configured number of minutes. create finds
 * or replaces the cache for an identity in two static maps, one holding the caches and one their
 * creation times, under a lock on the cache map. Each cache instance memoizes a provider's
 * container list and, for each container id, a capped child list. Provider data is keyed by the
 * provider's class name.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuBarCache
{
  private static ContextLogger log = LoggingManager.getContextLogger(MenuBarCache.class.getName());
  /**
   * Creation time in milliseconds for each identity; create writes it together with menuBarCaches.
   */
  private static HashMap cacheTimes = new HashMap();
  private static HashMap menuBarCaches = new HashMap();
  /**
   * Maps a provider class name to its container list.
   */
  private HashMap containerChildren = new HashMap();
  /**
   * Maps a provider class name to a map from asset id to a capped child list.
   */
  private HashMap assetChildren = new HashMap();
  
  public static void clearMenuBarCaches()
  {
    // Only the cache map is emptied. Because create checks that map first, the next call for each
    // identity builds a new cache and resets its time.
    menuBarCaches.clear();
  }
  
  private MenuBarCache() {}
  
  public static MenuBarCache create(ServiceProviderAuthn authn)
    throws ConfigException
  {
    // A null identity is rejected with localized SPF message 53.
    if (authn == null) {
      throw new IllegalArgumentException(SpfMsg.getMsgObject("53").localize());
    }
    MenuBarCache cache = null;
    boolean newCache = true;
    synchronized (menuBarCaches)
    {
      if (menuBarCaches.containsKey(authn))
      {
        log.debug("MenuBarCache:  Cache exists.");
        
        Long time = (Long)cacheTimes.get(authn);
        int ttlMin = ConfigUtil.getMenubarCacheTimeout();
        // The timeout is configured in minutes; for example, 5 gives 300000 ms. The product is
        // computed as an int before it is widened to long.
        long ttl = ttlMin * 60 * 1000;
        // A cache is reused only while the current time is within the timeout of its creation
        // time; otherwise a fresh cache replaces it.
        if (System.currentTimeMillis() > time.longValue() + ttl)
        {
          cache = new MenuBarCache();
          log.debug("MenuBarCache:  Cache is expired.");
        }
        else
        {
          cache = (MenuBarCache)menuBarCaches.get(authn);
          newCache = false;
          log.debug("MenuBarCache:  Cache is valid.");
        }
      }
      else
      {
        cache = new MenuBarCache();
        log.debug("MenuBarCache:  Cache does not exist.");
      }
      if (newCache)
      {
        Long time = new Long(System.currentTimeMillis());
        // The time and the cache are replaced in the same locked block, which keeps the two maps
        // in step for that identity.
        cacheTimes.remove(authn);
        cacheTimes.put(authn, time);
        menuBarCaches.remove(authn);
        menuBarCaches.put(authn, cache);
        log.debug("MenuBarCache:  Creating new cache.");
      }
    }
    return cache;
  }
  
  protected List getContainerChildren(IServiceProvider serviceProvider, RequestParameters requestParameters)
    throws SPFException, ApplicationException
  {
    List list = null;
    // Because the key is the class name, two providers of the same class share the cached list.
    String className = serviceProvider.getClass().getName();
    if (containerChildren.containsKey(className))
    {
      list = (List)containerChildren.get(className);
    }
    else
    {
      IPagingList children = serviceProvider.getContainerChildren(requestParameters);
      list = children.asList();
      containerChildren.put(className, list);
    }
    return list;
  }
  
  protected List getAssetChildrenSubList(IServiceProvider serviceProvider, IServiceProviderContainerAsset asset, int max, RequestParameters requestParameters)
    throws SPFException, ApplicationException
  {
    HashMap assetChildrenEntry = getServiceProviderAssetMap(serviceProvider, assetChildren);
    List list = null;
    if (assetChildrenEntry.containsKey(asset.getId()))
    {
      list = (List)assetChildrenEntry.get(asset.getId());
    }
    else
    {
      IPagingList children = asset.getAllChildren(requestParameters);
      // A null child list is not cached, so each later call asks the asset again and returns null.
      if (children != null)
      {
        // For example, max 20 with 7 children gives subList(0, 7), and no children gives an empty
        // list.
        max = Math.min(max, children.size());
        if (max > 0) {
          list = children.subList(0, max);
        } else {
          list = new ArrayList();
        }
        assetChildrenEntry.put(asset.getId(), list);
      }
    }
    return list;
  }
  
  private HashMap getServiceProviderAssetMap(IServiceProvider serviceProvider, HashMap hashMap)
  {
    String className = serviceProvider.getClass().getName();
    
    HashMap spEntry = null;
    if (hashMap.containsKey(className))
    {
      spEntry = (HashMap)hashMap.get(className);
    }
    else
    {
      spEntry = new HashMap();
      hashMap.put(className, spEntry);
    }
    return spEntry;
  }
}
