package com.garderen.shared.cache;

import java.util.Collection;
import java.util.Map;

/**
 * A named cache: an in-memory store whose entries its strategies validate and evict, optionally
 * backed by a data source that misses are loaded from and changes are written to. The properties
 * maps are passed on to the implementation, which may ignore them.
 */
public interface ICache<K, V>
{
    public String getName();

    /** The value of the key, loaded from the data source on a miss; null when there is none. */
    public V get(K key) throws CacheException;

    public V get(K key, Map properties) throws CacheException;

    /** The values of the keys that have one (a new, modifiable map). */
    public Map<K, V> getAll(Collection<? extends K> keys, Map properties) throws CacheException;

    public void put(K key, V value) throws CacheException;

    public void put(K key, V value, Map properties) throws CacheException;

    public void putAll(Map<? extends K, ? extends V> keyValuePairs, Map properties) throws CacheException;

    /** Removes the key from memory and from the data source. */
    public void invalidate(K key) throws CacheException;

    public void removeAll(Collection<? extends K> keys) throws CacheException;

    /** Removes every entry from memory and from the data source. */
    public void invalidateAll() throws CacheException;

    /** Drops the key from memory only; the data source keeps it. Strategies evict through this. */
    public void evict(K key);

    /** The number of entries: in memory, or in the data source when it holds more. */
    public int getNumberOfEntries();

    /** Diagnostics of one key, e.g. "IN_MEMORY" and the data source's "BACKING_STORE_PATH". */
    public Map<String, Object> debug(K key);
}
