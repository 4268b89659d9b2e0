// Stand-in for the portal server's com.garderen.portal.cache.TimeToLiveStrategy: entries expire
// after a time to live, the default one or the one put with the property getOverrideTimeoutProperty().
package com.garderen.portal.cache;

import java.util.Map;

public class TimeToLiveStrategy implements CacheStrategy
{
  private static final String OVERRIDE_TIMEOUT = TimeToLiveStrategy.class.getName() + ".timeout";
  private final long timeToLive;

  /** @param timeToLive milliseconds an entry lives; 0 or less: entries do not expire */
  public TimeToLiveStrategy(long timeToLive)
  {
    this.timeToLive = timeToLive;
  }

  public String getOverrideTimeoutProperty()
  {
    return OVERRIDE_TIMEOUT;
  }

  public Long expiresAt(Object key, Map properties)
  {
    Object override = properties == null ? null : properties.get(OVERRIDE_TIMEOUT);
    long ttl = override instanceof Number ? ((Number) override).longValue() : timeToLive;
    return ttl > 0 ? System.currentTimeMillis() + ttl : Long.MAX_VALUE;
  }

  public void onGet(Object key, boolean hit) { }
  public void onPut(Object key) { }
  public void onRemove(Object key) { }
}
