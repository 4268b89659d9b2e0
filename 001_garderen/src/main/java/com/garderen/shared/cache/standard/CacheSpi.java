package com.garderen.shared.cache.standard;

import com.garderen.shared.cache.CacheException;
import com.garderen.shared.cache.ICache;

import java.util.Collection;
import java.util.Map;

/**
 * Base of the cache implementations a factory creates: the name, and the short forms of get and
 * put, which pass no properties to the full forms.
 */
public abstract class CacheSpi<K, V> implements ICache<K, V>
{
    private final String name;

    protected CacheSpi(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public V get(K key) throws CacheException
    {
        return get(key, null);
    }

    public void put(K key, V value) throws CacheException
    {
        put(key, value, null);
    }

    public void removeAll(Collection<? extends K> keys) throws CacheException
    {
        for (K key : keys)
        {
            invalidate(key);
        }
    }

    public abstract V get(K key, Map properties) throws CacheException;

    public abstract void put(K key, V value, Map properties) throws CacheException;
}
