package com.garderen.shared.cache.standard;

import com.garderen.shared.cache.CacheException;
import com.garderen.shared.cache.ICacheDataSource;
import com.garderen.shared.cache.ICacheStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard cache: an in-memory map governed by its strategies, over an optional data source.
 * A read returns the in-memory value when every strategy holds it valid, else drops it and loads
 * the key from the data source (keeping what it finds in memory). Puts and removals go to memory
 * and to the data source. The properties maps are not used.
 */
public class StandardCache<K, V> extends CacheSpi<K, V>
{
    private final Map<K, V> memory = new HashMap<K, V>();
    private final List<ICacheStrategy<K, V>> strategies;
    private final ICacheDataSource<K, V> source;

    public StandardCache(String name, List<? extends ICacheStrategy<K, V>> strategies, ICacheDataSource<K, V> source)
        throws CacheException
    {
        super(name);
        this.strategies = new ArrayList<ICacheStrategy<K, V>>(strategies);
        this.source = source;
        for (ICacheStrategy<K, V> strategy : this.strategies)
        {
            strategy.attach(this);
        }
    }

    public synchronized V get(K key, Map properties) throws CacheException
    {
        V value = memory.get(key);
        if (value != null)
        {
            for (ICacheStrategy<K, V> strategy : strategies)
            {
                if (!strategy.isValid(key, value))
                {
                    evict(key);
                    value = null;
                    break;
                }
            }
        }
        if (value != null)
        {
            for (ICacheStrategy<K, V> strategy : strategies)
            {
                strategy.accessed(key, value);
            }
            return value;
        }
        if (source != null)
        {
            value = source.load(key);
            if (value != null)
            {
                keep(key, value);
            }
        }
        return value;
    }

    public synchronized Map<K, V> getAll(Collection<? extends K> keys, Map properties) throws CacheException
    {
        Map<K, V> result = new HashMap<K, V>();
        for (K key : keys)
        {
            V value = get(key, properties);
            if (value != null)
            {
                result.put(key, value);
            }
        }
        return result;
    }

    public synchronized void put(K key, V value, Map properties) throws CacheException
    {
        if (value == null)
        {
            invalidate(key);
            return;
        }
        if (source != null)
        {
            source.store(key, value);
        }
        keep(key, value);
    }

    public synchronized void putAll(Map<? extends K, ? extends V> keyValuePairs, Map properties) throws CacheException
    {
        for (Map.Entry<? extends K, ? extends V> e : keyValuePairs.entrySet())
        {
            put(e.getKey(), e.getValue(), properties);
        }
    }

    public synchronized void invalidate(K key) throws CacheException
    {
        evict(key);
        if (source != null)
        {
            source.remove(key);
        }
    }

    public synchronized void invalidateAll() throws CacheException
    {
        memory.clear();
        for (ICacheStrategy<K, V> strategy : strategies)
        {
            strategy.cleared();
        }
        if (source != null)
        {
            source.clear();
        }
    }

    public synchronized void evict(K key)
    {
        if (memory.remove(key) != null)
        {
            for (ICacheStrategy<K, V> strategy : strategies)
            {
                strategy.removed(key);
            }
        }
    }

    public synchronized int getNumberOfEntries()
    {
        return source != null ? Math.max(memory.size(), source.size()) : memory.size();
    }

    public synchronized Map<String, Object> debug(K key)
    {
        Map<String, Object> info = source != null ? source.debug(key) : new HashMap<String, Object>();
        info.put("IN_MEMORY", Boolean.valueOf(memory.containsKey(key)));
        return info;
    }

    /** Puts the value in memory and tells the strategies, which may evict (even this key). */
    private void keep(K key, V value)
    {
        memory.put(key, value);
        for (ICacheStrategy<K, V> strategy : strategies)
        {
            if (!memory.containsKey(key))
            {
                break;
            }
            strategy.added(key, value);
        }
    }
}
