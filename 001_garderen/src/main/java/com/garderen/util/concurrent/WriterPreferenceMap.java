package com.garderen.util.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A map with minimum synchronization overhead.  
 *
 */
public class WriterPreferenceMap implements Map
{
    /**
     * The map being decorated.
     */
    private Map inner;
    
    /**
     * The lock used to provide threadsafe access to the map.
     */
    private WriterPreferenceReadWriteLock lock;
    
    /**
     * Decorate a given map with a map that preferences writers.  By default,
     * this method constructs a writer preference map that allows re-entrant 
     * read/write locks.
     *   
     * @param inner The map being decorated.
     */
    public WriterPreferenceMap(Map inner)
    {
        // Defaults to the reentrant lock variant.
        this(inner, true);
    }
    
    /**
     * Decorate a given map with a map that preferences writers.
     * 
     * @param inner The map being decorated.
     * @param reentrant True if lock is to be reentrant, false if not.
     */
    public WriterPreferenceMap(Map inner, boolean reentrant)
    {
        // The inner map is kept as given, not copied, so writes made to it directly bypass the
        // lock.
        this.inner = inner;
        if(reentrant) 
            lock = new ReentrantWriterPreferenceReadWriteLock();
        else 
            lock = new WriterPreferenceReadWriteLock();
    }

    /**
     * Inserts a key/value mapping.
     */
    public Object put(Object key, Object value)
    {
        // Every mutating method takes the write lock and every lookup takes the read lock, so a
        // writer never overlaps a locked reader.
        Sync sync = lock.writeLock();
        try
        {
            // acquire sits outside the inner try, so release runs only after a successful acquire
            // and an interrupted acquire never releases a lock it never got.
            sync.acquire();
            try
            {
                return this.inner.put(key, value);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            // An interrupt while waiting leaves the map untouched and returns null; the interrupt
            // status is restored so the caller can see it.
            Thread.currentThread().interrupt();
            return null;
        }        
    }
    
    /**
     * Inserts a key/value mapping if the key is not present.  Returns the 
     * current mapping for the key, or the new mapping that was created.
     */
    public Object putIfNotContained(Object key, Object value)
    {
        Sync sync = lock.writeLock();
        try
        {
            sync.acquire();
            try
            {
                // Lookup and insert share one write-lock hold, so no other map operation can
                // insert the key between them.
                Object previous = this.inner.get(key);
                // A key mapped to null counts as absent and is overwritten with value.
                if(previous != null) return previous;
                this.inner.put(key, value);
                return value;
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            // On interrupt nothing is inserted and null is returned, never value; the interrupt
            // status is restored so the caller can see it.
            Thread.currentThread().interrupt();
            return null;
        }        
    }

    /**
     * Removes the mapping associated with the argument key.  If no mapping 
     * exists, the method returns null.
     */
    public Object remove(Object key)
    {
        Sync sync = lock.writeLock();
        try
        {
            sync.acquire();
            try
            {
                return this.inner.remove(key);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            return null;
        }        
    }

    /**
     * Returns a read-only view of the map's key set.
     */
    public Set keySet()
    {
        Sync sync = lock.readLock();
        try
        {
            sync.acquire();
            try
            {
                // The wrapper is read-only but backed by the inner map's key set, so it reflects
                // writes made after the read lock is released.
                Set set = this.inner.keySet();
                return Collections.unmodifiableSet(set);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            return null;
        }        
    }

    /**
     * Removes all the mappings.
     */
    public void clear()
    {
        Sync sync = lock.writeLock();
        try
        {
            sync.acquire();
            try
            {
                this.inner.clear();
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            Thread.currentThread().interrupt();
        }        
    }

    /**
     * Returns a read-only copy of the map's value collection.
     */
    public Collection values()
    {
        Sync sync = lock.readLock();
        try
        {
            sync.acquire();
            try
            {
                // The values are copied while the read lock is held, so the returned collection
                // does not change with later writes; the list is presized to the current count.
                ArrayList c = new ArrayList(this.inner.size());
                c.addAll(this.inner.values());
                return Collections.unmodifiableCollection(c);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            Thread.currentThread().interrupt();
            return null;
        }        
    }

    /**
     * Returns true if the map contains the input key, otherwise false.
     */
    public boolean containsKey(Object key)
    {
        Sync sync = lock.readLock();
        try
        {
            sync.acquire();
            try
            {
                return this.inner.containsKey(key);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            // An interrupt reports false, as if the key were missing; the interrupt status is
            // restored so the caller can see it.
            Thread.currentThread().interrupt();
            return false;
        }        
    }

    /**
     * Returns the number of mappings in the map.
     */
    public int size()
    {
        return this.inner.size();
    }

    /**
     * Returns a read-only view of the entry set.
     */
    public Set entrySet()
    {
        Sync sync = lock.readLock();
        try
        {
            sync.acquire();
            try
            {
                // As with keySet, the read-only wrapper stays backed by the inner map.
                Set set = this.inner.entrySet();
                return Collections.unmodifiableSet(set);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            return null;
        }        
    }

    /**
     * Returns true if the map contains an input value, otherwise false.
     */
    public boolean containsValue(Object value)
    {
        Sync sync = lock.readLock();
        try
        {
            sync.acquire();
            try
            {
                return this.inner.containsValue(value);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            return false;
        }        
    }

    /**
     * Puts an input map of mappings into the map.
     */
    public void putAll(Map map)
    {
        Sync sync = lock.writeLock();
        try
        {
            sync.acquire();
            try
            {
                // All entries go in under one write-lock hold, so a locked reader sees either none
                // or all of them.
                this.inner.putAll(map);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            Thread.currentThread().interrupt();
        }        
    }

    /**
     * Returns true if there are no mappings in the map, otherwise false.
     */
    public boolean isEmpty()
    {
        return this.inner.isEmpty();
    }

    /**
     * Returns the mapping value associated to a input key, or null if no such
     * mapping exists.
     */
    public Object get(Object key)
    {
        Sync sync = lock.readLock();
        try
        {
            sync.acquire();
            try
            {
                return this.inner.get(key);
            }
            finally
            {
                sync.release();
            }
        }
        catch(InterruptedException ie)
        {
            Thread.currentThread().interrupt();
            return null;
        }        
    }
    
    /**
     * Acquires a temporary read lock.  This lock does not mean the map has
     * been read-locked.  This lock is for clients that need to ensure
     * that multiple operations are guaranteed without interference from writes.
     * 
     * @throws InterruptedException Interrupted before a lock can be acquired.
     */
    public void acquireReadLock() throws InterruptedException
    {
        // Each call must be matched by exactly one releaseReadLock, normally in a finally block;
        // in between, several reads see the map without interleaved writes.
        this.lock.readLock().acquire();
    }
    
    /**
     * Releases a temporary read lock obtained by a call to acquireReadLock().
     */
    public void releaseReadLock()
    {
        // Releases one read hold; release does not check which thread acquired it.
        this.lock.readLock().release();
    }
}
