// Stand-in for the portal server's com.garderen.portal.cache.Cache: one cache region held in
// memory, whose entries expire as its strategies decide.
package com.garderen.portal.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cache
{
  private final String name;
  private final List<CacheStrategy> strategies = new ArrayList<CacheStrategy>();
  private final Map<Object, Object[]> entries = new ConcurrentHashMap<Object, Object[]>();

  Cache(String name, List strategies)
  {
    this.name = name;
    for (Object s : strategies)
      this.strategies.add((CacheStrategy) s);
  }

  public String getName()
  {
    return name;
  }

  /** The value put under the key, or null when there is none or it expired. */
  public Object get(Object key)
  {
    Object[] entry = entries.get(key);
    if (entry != null && (Long) entry[1] <= System.currentTimeMillis())
    {
      entries.remove(key, entry);
      entry = null;
    }
    for (CacheStrategy s : strategies)
      s.onGet(key, entry != null);
    return entry == null ? null : entry[0];
  }

  public void put(Object key, Object value) throws CacheException
  {
    put(key, value, null);
  }

  public void put(Object key, Object value, Map properties) throws CacheException
  {
    if (key == null || value == null)
      throw new CacheException("Cache " + name + ": null key or value");
    long expiresAt = Long.MAX_VALUE;
    for (CacheStrategy s : strategies)
    {
      Long e = s.expiresAt(key, properties);
      if (e != null)
        expiresAt = Math.min(expiresAt, e);
    }
    entries.put(key, new Object[] { value, expiresAt });
    for (CacheStrategy s : strategies)
      s.onPut(key);
  }

  public void invalidate(Object key)
  {
    entries.remove(key);
    for (CacheStrategy s : strategies)
      s.onRemove(key);
  }

  public void invalidateAll()
  {
    entries.clear();
    for (CacheStrategy s : strategies)
      s.onRemove(null);
  }
}
