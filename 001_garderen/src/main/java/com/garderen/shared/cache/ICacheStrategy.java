package com.garderen.shared.cache;

/**
 * A rule a cache applies to its in-memory entries: it may declare an entry invalid, and it may
 * evict entries (through ICache.evict) when told of additions. The cache calls these methods
 * under its own lock, in the order the strategies were given.
 */
public interface ICacheStrategy<K, V>
{
    /** Called once, when the cache the strategy works for is created. */
    public void attach(ICache<K, V> cache);

    /** Whether an in-memory entry may still be returned; false drops it from memory. */
    public boolean isValid(K key, V value);

    public void accessed(K key, V value);

    public void added(K key, V value);

    public void removed(K key);

    public void cleared();
}
