// Stand-in for the portal server's com.garderen.portal.cache.BroadcastingStrategy: tells the
// other servers of a portal cluster of changes to a cache region. This stand-in runs as a single server,
// so there is no other server to tell.
package com.garderen.portal.cache;

import java.util.Map;

public class BroadcastingStrategy implements CacheStrategy
{
  public Long expiresAt(Object key, Map properties) { return null; }
  public void onGet(Object key, boolean hit) { }
  public void onPut(Object key) { }
  public void onRemove(Object key) { }
}
