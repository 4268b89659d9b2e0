// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.ExternalCache: a cache
// outside HPD (here the templating fragment cache) that HPD expires and asks for its most recently used sets.
package com.garderen.hpd.api;

import java.util.Collection;

public interface ExternalCache
{
  void init();

  void expireFromCache(Collection depSetNames) throws HPDException;

  Collection getMRUList(int maxListSize) throws HPDException;
}
