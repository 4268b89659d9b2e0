package com.garderen.shared.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Keeps at most maxEntries entries in memory. Past the limit it evicts an approximately least
 * recently used entry: the least recently used of SAMPLE_SIZE entries picked at random.
 */
public class RandomSampleLruStrategy<K, V> implements ICacheStrategy<K, V>
{
    public static final int SAMPLE_SIZE = 8;

    private static class Slot
    {
        int index;
        long lastUsed;
        long size;
    }

    private final int maxEntries;
    private final List<K> keys = new ArrayList<K>();
    private final Map<K, Slot> slots = new HashMap<K, Slot>();
    private final Random random = new Random();
    private long totalSize;
    protected ICache<K, V> cache;

    public RandomSampleLruStrategy(int maxEntries)
    {
        this.maxEntries = maxEntries;
    }

    public void attach(ICache<K, V> cache)
    {
        this.cache = cache;
    }

    public boolean isValid(K key, V value)
    {
        return true;
    }

    public synchronized void accessed(K key, V value)
    {
        Slot slot = slots.get(key);
        if (slot != null)
        {
            slot.lastUsed = LightweightClock.getCurrentTime();
        }
    }

    public void added(K key, V value)
    {
        long size = sizeOf(value);
        synchronized (this)
        {
            Slot slot = slots.get(key);
            if (slot == null)
            {
                slot = new Slot();
                slot.index = keys.size();
                keys.add(key);
                slots.put(key, slot);
            }
            totalSize += size - slot.size;
            slot.size = size;
            slot.lastUsed = LightweightClock.getCurrentTime();
        }
        if (isOverLimit())
        {
            int killed = 0;
            K victim;
            while (!isReduced() && killed < getMaxKills() && (victim = sample()) != null)
            {
                expire(victim);
                // an entry the cache no longer holds must not stop the loop
                removed(victim);
                killed++;
            }
        }
    }

    public synchronized void removed(K key)
    {
        Slot slot = slots.remove(key);
        if (slot != null)
        {
            K last = keys.remove(keys.size() - 1);
            if (slot.index < keys.size())
            {
                keys.set(slot.index, last);
                slots.get(last).index = slot.index;
            }
            totalSize -= slot.size;
        }
    }

    public synchronized void cleared()
    {
        keys.clear();
        slots.clear();
        totalSize = 0;
    }

    /** The keys of the (at most) listSize most recently used entries, most recent first. */
    public synchronized List<K> getMruList(int listSize)
    {
        List<K> list = new ArrayList<K>(keys);
        Collections.sort(list, new Comparator<K>()
        {
            public int compare(K a, K b)
            {
                long x = slots.get(a).lastUsed;
                long y = slots.get(b).lastUsed;
                return x > y ? -1 : (x < y ? 1 : 0);
            }
        });
        return list.size() > listSize ? new ArrayList<K>(list.subList(0, Math.max(listSize, 0))) : list;
    }

    /** The sum of the entry sizes (0 for this strategy, which does not measure entries). */
    public synchronized long getEstTotalUsageBytes()
    {
        return totalSize;
    }

    protected synchronized int getEntryCount()
    {
        return keys.size();
    }

    protected long sizeOf(V value)
    {
        return 0;
    }

    protected boolean isOverLimit()
    {
        return getEntryCount() > maxEntries;
    }

    protected boolean isReduced()
    {
        return getEntryCount() <= maxEntries;
    }

    protected int getMaxKills()
    {
        return Integer.MAX_VALUE;
    }

    protected void expire(K key)
    {
        cache.evict(key);
    }

    private synchronized K sample()
    {
        if (keys.isEmpty())
        {
            return null;
        }
        K oldest = null;
        long oldestTime = Long.MAX_VALUE;
        for (int i = 0; i < SAMPLE_SIZE; i++)
        {
            K key = keys.get(random.nextInt(keys.size()));
            long time = slots.get(key).lastUsed;
            if (time < oldestTime)
            {
                oldest = key;
                oldestTime = time;
            }
        }
        return oldest;
    }
}
