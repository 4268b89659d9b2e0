package com.garderen.shared.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps at most maxEntries entries in memory, evicting exactly the least recently used ones.
 */
public class HardLeastRecentlyUsedStrategy<K, V> implements ICacheStrategy<K, V>
{
    private final int maxEntries;
    private final LinkedHashMap<K, Boolean> order = new LinkedHashMap<K, Boolean>(16, 0.75f, true);
    private ICache<K, V> cache;

    public HardLeastRecentlyUsedStrategy(int maxEntries)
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
        order.get(key);
    }

    public void added(K key, V value)
    {
        List<K> victims = new ArrayList<K>();
        synchronized (this)
        {
            order.put(key, Boolean.TRUE);
            Iterator<K> it = order.keySet().iterator();
            for (int excess = order.size() - maxEntries; excess > 0 && it.hasNext(); excess--)
            {
                victims.add(it.next());
            }
        }
        for (K victim : victims)
        {
            cache.evict(victim);
        }
    }

    public synchronized void removed(K key)
    {
        order.remove(key);
    }

    public synchronized void cleared()
    {
        order.clear();
    }
}
