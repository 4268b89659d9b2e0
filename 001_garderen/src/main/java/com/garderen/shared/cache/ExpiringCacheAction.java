package com.garderen.shared.cache;

/**
 * What a limiting strategy does with an entry it picks: the entry expires from memory and stays in
 * the cache's data source, to be loaded again when asked for.
 */
public class ExpiringCacheAction
{
    public <K> void perform(ICache<K, ?> cache, K key)
    {
        cache.evict(key);
    }
}
