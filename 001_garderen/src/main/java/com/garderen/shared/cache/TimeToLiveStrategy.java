package com.garderen.shared.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * An entry is valid for ttl milliseconds after it was put in memory.
 */
public class TimeToLiveStrategy<K, V> implements ICacheStrategy<K, V>
{
    private final long ttl;
    private final Map<K, Long> added = new HashMap<K, Long>();

    public TimeToLiveStrategy(long ttl)
    {
        this.ttl = ttl;
    }

    public void attach(ICache<K, V> cache)
    {
    }

    public synchronized boolean isValid(K key, V value)
    {
        Long time = added.get(key);
        return time == null || LightweightClock.getCurrentTime() - time.longValue() < ttl;
    }

    public void accessed(K key, V value)
    {
    }

    public synchronized void added(K key, V value)
    {
        added.put(key, Long.valueOf(LightweightClock.getCurrentTime()));
    }

    public synchronized void removed(K key)
    {
        added.remove(key);
    }

    public synchronized void cleared()
    {
        added.clear();
    }
}
