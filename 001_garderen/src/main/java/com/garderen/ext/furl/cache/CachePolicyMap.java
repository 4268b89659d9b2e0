/*
 * A LinkedHashMap capped at maxEntries that drops its eldest entry once a put makes size exceed
 * the cap; the default access order makes eviction least recently used.
 */
package com.garderen.ext.furl.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class CachePolicyMap extends LinkedHashMap
{

    public CachePolicyMap(int maxEntries)
    {
        super(maxEntries, 0.95F, true);
        cacheSize = maxEntries;
    }

    public CachePolicyMap(int maxEntries, boolean accessOrder)
    {
        super(maxEntries, 0.95F, accessOrder);
        cacheSize = maxEntries;
    }

    protected boolean removeEldestEntry(java.util.Map.Entry eldest)
    {
        return size() > cacheSize;
    }

    private int cacheSize;
}
