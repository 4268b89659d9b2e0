package com.garderen.shared.cache.standard;

import com.garderen.shared.cache.CacheException;
import com.garderen.shared.cache.ICache;
import com.garderen.shared.cache.ICacheDataSource;
import com.garderen.shared.cache.ICacheFactory;
import com.garderen.shared.cache.ICacheStrategy;

import java.util.List;

/**
 * Creates StandardCache instances; a subclass creates its own cache class by overriding
 * newCacheInstance.
 */
public class StandardCacheFactory<K, V> implements ICacheFactory<K, V>
{
    public ICache<K, V> create(String name, List<? extends ICacheStrategy<K, V>> strategies) throws CacheException
    {
        return create(name, strategies, null);
    }

    public ICache<K, V> create(String name, List<? extends ICacheStrategy<K, V>> strategies, ICacheDataSource<K, V> source)
        throws CacheException
    {
        return newCacheInstance(name, strategies, source);
    }

    protected CacheSpi<K, V> newCacheInstance(String name, List<? extends ICacheStrategy<K, V>> strategies,
            ICacheDataSource<K, V> source) throws CacheException
    {
        return new StandardCache<K, V>(name, strategies, source);
    }
}
