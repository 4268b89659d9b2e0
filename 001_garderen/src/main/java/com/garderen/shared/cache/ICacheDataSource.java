package com.garderen.shared.cache;

import java.util.Map;

/**
 * Where a cache loads the values it does not hold in memory and writes the values put in it.
 */
public interface ICacheDataSource<K, V>
{
    /** The stored value of the key, or null. */
    public V load(K key) throws CacheException;

    public void store(K key, V value) throws CacheException;

    public void remove(K key) throws CacheException;

    public void clear() throws CacheException;

    /** The number of stored values. */
    public int size();

    /** Diagnostics of one key (see ICache.debug). */
    public Map<String, Object> debug(K key);
}
