// Stand-in for the portal server's com.epicentric.cache.CacheManager: the portal's default cache factory.
package com.epicentric.cache;

public final class CacheManager
{
  private static final CacheFactory DEFAULT = new CacheFactory();

  private CacheManager()
  {
  }

  public static CacheFactory getDefaultCacheFactory()
  {
    return DEFAULT;
  }
}
