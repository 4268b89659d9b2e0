// Stand-in for the portal server's com.garderen.portal.cache.CacheFactory: creates cache regions;
// looked up in the portal's naming context under CONTEXT_URI.
package com.garderen.portal.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheFactory
{
  public static final String CONTEXT_URI = "portal/cache/CacheFactory";

  private final Map<String, Cache> caches = new ConcurrentHashMap<String, Cache>();

  public BroadcastingStrategy createBroadcastingStrategy()
  {
    return new BroadcastingStrategy();
  }

  /** Creates the named region with the given strategies (CacheStrategy objects). */
  public Cache createCache(String name, List strategies) throws CacheException
  {
    Cache cache = new Cache(name, strategies);
    if (caches.putIfAbsent(name, cache) != null)
      throw new CacheException("Cache " + name + " exists already");
    return cache;
  }
}
