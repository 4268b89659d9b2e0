// Stand-in for the portal server's com.epicentric.cache.CacheFactory: defines the named cache regions.
package com.epicentric.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheFactory
{
  private final Map<String, CacheRegion> regions = new HashMap<String, CacheRegion>();

  public synchronized CacheRegion defineCacheRegion(String name, CacheScheme scheme) throws CacheAlreadyExistsException
  {
    if (regions.containsKey(name))
      throw new CacheAlreadyExistsException("cache region " + name + " is already defined");
    CacheRegion region = new CacheRegion(name, scheme);
    regions.put(name, region);
    return region;
  }
}
