// Stand-in for the portal server's com.garderen.portal.cache.MonitoringStrategy: counts the
// calls on a cache region and tracks its keys.
package com.garderen.portal.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MonitoringStrategy implements CacheStrategy
{
  private final AtomicLong gets = new AtomicLong();
  private final AtomicLong puts = new AtomicLong();
  private final AtomicLong removes = new AtomicLong();
  private final Set<Object> keys = ConcurrentHashMap.newKeySet();

  public long getGetCount() { return gets.get(); }
  public long getPutCount() { return puts.get(); }
  public long getRemoveCount() { return removes.get(); }
  public Set<Object> getKeys() { return keys; }

  public Long expiresAt(Object key, Map properties) { return null; }

  public void onGet(Object key, boolean hit)
  {
    gets.incrementAndGet();
    if (!hit)
      keys.remove(key);
  }

  public void onPut(Object key)
  {
    puts.incrementAndGet();
    keys.add(key);
  }

  public void onRemove(Object key)
  {
    removes.incrementAndGet();
    if (key == null)
      keys.clear();
    else
      keys.remove(key);
  }
}
