// Stand-in for the portal server's com.epicentric.cache.CacheRegion: a named in-memory region whose
// entries expire after their time to live (the scheme's, unless given per put; 0 or less: never).
package com.epicentric.cache;

import java.util.concurrent.ConcurrentHashMap;

public class CacheRegion
{
  private static final class Entry
  {
    final Object value;
    final long ttl;
    volatile long since;

    Entry(Object value, long ttl)
    {
      this.value = value;
      this.ttl = ttl;
      this.since = System.currentTimeMillis();
    }
  }

  private final String name;
  private final CacheScheme scheme;
  private final ConcurrentHashMap<Object, Entry> entries = new ConcurrentHashMap<Object, Entry>();

  CacheRegion(String name, CacheScheme scheme)
  {
    this.name = name;
    this.scheme = scheme;
  }

  public String getName()
  {
    return name;
  }

  public Object get(Object key)
  {
    Entry e = entries.get(key);
    if (e == null)
      return null;
    long now = System.currentTimeMillis();
    if (e.ttl > 0 && now - e.since >= e.ttl)
    {
      entries.remove(key, e);
      return null;
    }
    if (scheme.isExpiredSinceLastAccess())
      e.since = now;
    return e.value;
  }

  public void put(Object key, Object value) throws CacheException
  {
    put(key, value, scheme.getTimeToLive());
  }

  public void put(Object key, Object value, long timeToLive) throws CacheException
  {
    if (key == null || value == null)
      throw new CacheException("null key or value in cache region " + name);
    entries.put(key, new Entry(value, timeToLive));
  }

  public void invalidate(Object key)
  {
    entries.remove(key);
  }

  public void invalidate()
  {
    entries.clear();
  }
}
