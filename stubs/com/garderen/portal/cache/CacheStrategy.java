// Stand-in for the portal server's cache strategies (com.garderen.portal.cache): what a strategy
// is told of and may decide for a cache region. Used by the stand-in's own Cache.
package com.garderen.portal.cache;

import java.util.Map;

public interface CacheStrategy
{
  /** Expiry time (millis since the epoch) for an entry put now; Long.MAX_VALUE for none; null to leave it to others. */
  Long expiresAt(Object key, Map properties);

  void onGet(Object key, boolean hit);

  void onPut(Object key);

  void onRemove(Object key);
}
