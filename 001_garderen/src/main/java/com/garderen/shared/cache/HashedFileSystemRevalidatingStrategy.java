package com.garderen.shared.cache;

import com.garderen.shared.cache.standard.HashedFileSystemBackingStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the in-memory entries in step with a file system backing store that others (other
 * processes sharing the directory, the reaper) may change: at most every interval milliseconds an
 * entry is checked, and it is dropped from memory when its file is gone or was rewritten since.
 */
public class HashedFileSystemRevalidatingStrategy<K, V> implements ICacheStrategy<K, V>
{
    private final HashedFileSystemBackingStore<K, V> backingStore;
    private final long interval;
    private final Map<K, Long> checked = new HashMap<K, Long>();

    public HashedFileSystemRevalidatingStrategy(HashedFileSystemBackingStore<K, V> backingStore, long interval)
    {
        this.backingStore = backingStore;
        this.interval = interval;
    }

    public void attach(ICache<K, V> cache)
    {
    }

    public synchronized boolean isValid(K key, V value)
    {
        long now = LightweightClock.getCurrentTime();
        Long last = checked.get(key);
        if (last != null && now - last.longValue() < interval)
        {
            return true;
        }
        checked.put(key, Long.valueOf(now));
        return backingStore.isCurrent(key);
    }

    public void accessed(K key, V value)
    {
    }

    public synchronized void added(K key, V value)
    {
        checked.put(key, Long.valueOf(LightweightClock.getCurrentTime()));
    }

    public synchronized void removed(K key)
    {
        checked.remove(key);
    }

    public synchronized void cleared()
    {
        checked.clear();
    }
}
