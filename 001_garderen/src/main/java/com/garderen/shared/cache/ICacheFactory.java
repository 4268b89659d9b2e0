package com.garderen.shared.cache;

import java.util.List;

/**
 * Creates caches with a list of strategies.
 */
public interface ICacheFactory<K, V>
{
    public ICache<K, V> create(String name, List<? extends ICacheStrategy<K, V>> strategies) throws CacheException;
}
