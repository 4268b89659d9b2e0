package com.garderen.util.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** 
 * A Map implementation that implements the java.util.Map interface with
 * a read/write latch.  In this case, readlocks are blocking while
 * waiting for writelocks so that readlocks do not succeed while waiting
 * on a write, and when a set of writes should be finished for a batch
 * to proceed.  That is, this prevents a reader from getting an intermediate
 * result.  In order to take a snapshot of the live view, the readLock
 * must be held manually.
 * 
 *
 */
public class WriterPreferenceMap implements Map
{
	/**
	 * Every access to inner goes through the lock, except size and isEmpty.
	 */
	private Map inner;
	// used for locking access to attributes
	private WriterPreferenceReadWriteLock lock;
	
	public WriterPreferenceMap( Map inner )
	{
		// Defaults the reentrant flag to true.
		this( inner, true );
	}
	/**
	 * Wraps the given map and turns it into a ReadWriteLock map
	 * @param inner the map where concurrent access will be controlled
	 * @param reentrant true if this is to be able to be accessed in a reentrant way
	 * by the same thread.
	 */
	public WriterPreferenceMap( Map inner, boolean reentrant )
	{
		this.inner = inner;
		if (reentrant)
		{
			lock = new ReentrantWriterPreferenceReadWriteLock();
		} else
		{
			lock = new WriterPreferenceReadWriteLock();
		}
	}
    /**
     * Put a the key mapping to the value into the map, returning any previous value
     * Obtaining the write lock
     * @return the previous value mapped to key or null if there was no previous value
     */
    public Object put(Object key,Object value)
    {
    	Sync sync = lock.writeLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
    			return inner.put(key,value);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		// An interrupt while waiting skips the write and returns null, and the interrupt status is
    		// restored so the caller can see it.
    		Thread.currentThread().interrupt();
    		return null;
    	}
    }
    /**
     * Behaves like a get(key) or put(key,value).  Presumes that
     * a get after a put will succeed, if there is no later remove.
     * @return the previous value if not null, otherwise, value
     */
    public Object putIfNotContained(Object key,Object value)
    {
    	Sync sync = lock.writeLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
    			// A key mapped to null counts as absent, so it is overwritten with value.
    			Object previous = inner.get(key);
    			if (previous != null)
    				return previous;
    			inner.put(key,value);
    			return value;
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return null;
    	}
    }
    /**
     * Remove the mapping from key to value, if it exists.
     * @return the previous value part of the mapping, or null if there was no previous mapping
     */
    public Object remove(Object key)
    {
    	Sync sync = lock.writeLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
    			return inner.remove(key);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return null;
    	}
    }
    /**
     * Get a set view of the key mappings in the map.  The returned map is unmodifiable
     *  @return the set view.
     */
    public Set keySet()
    {
    	Sync sync = lock.readLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
		    	// The view is live and is used after the lock is released. Callers wanting a
		    	// consistent pass must hold acquireReadLock themselves.
		    	Set set = inner.keySet();
		    	// for immutable sets, if you aren't going to own modification, it may
		    	// as well be unmodifiable.
		    	return Collections.unmodifiableSet(set);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		// On interrupt callers get null, not an empty set.
    		return null;
    	}
    }
    /**
     * Remove all of the mappings from the map.  Once cleared, gets will not find any values
     */
    public void clear()
    {
    	Sync sync = lock.writeLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
    			inner.clear();
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		Thread.currentThread().interrupt();
    	}
    }
    /**
     * Get the values in the map.  Currently, this is going to be an unmodifiable snapshot of the actual
     * values.
     * @return the non-live collection of values
     */
    public Collection values()
    {
    	Sync sync = lock.readLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
    			// The values are copied under the read lock, so later writes do not show in the
    			// returned collection.
    			ArrayList c = new ArrayList(inner.size());
    			c.addAll(inner.values());
    			return Collections.unmodifiableCollection(c);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		// On interrupt callers get null, not an empty collection.
    		return null;
    	}
    }
    public boolean containsKey(Object key)
    {
    	Sync sync = lock.readLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
		    	return inner.containsKey(key);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		// On interrupt the answer is false even if the key is present; the interrupt status is
    		// restored so the caller can see it.
    		Thread.currentThread().interrupt();
    		return false;
    	}
    }
    /**
     * Calculates the size of the current state of the inner map.
     */
    public int size()
    {
    	// Unlocked, so it may run while a writer is changing inner.
    	return inner.size();
    }
    /**
     * Gets an unmodifiable live view of the inner map
     */
    public Set entrySet()
    {
    	Sync sync = lock.readLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
		    	Set set = inner.entrySet();
		    	// Same rule as keySet: the live view outlives the read lock taken here.
		    	return Collections.unmodifiableSet(set);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return null;
    	}
    }
    public boolean containsValue( Object value )
    {
    	Sync sync = lock.readLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
		    	return inner.containsValue(value);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return false;
    	}
    }
    public void putAll( Map map )
    {
    	Sync sync = lock.writeLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
		    	inner.putAll(map);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		Thread.currentThread().interrupt();
    	}
    }
    public boolean isEmpty()
    {
    	return inner.isEmpty();
    }
    public Object get(Object key)
    {
    	Sync sync = lock.readLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
		    	return inner.get(key);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		// On interrupt the result is null, the same as an absent key; the interrupt status is
    		// restored so the caller can see it.
    		Thread.currentThread().interrupt();
    		return null;
    	}
    }
	/**
	 * acquires the readlock.  This locks out writes.  Probably best
	 * used when a local reference to the inner map is sought.  This should be
	 * surrounded with a try/catch/finally for an InterruptedException and
	 * a finally for, if InterruptedException is not thrown, releaseReadLock
	 * @exception InterruptedException thrown when thread is interrupted
	 */
	public void acquireReadLock() throws InterruptedException
	{
		// Holds writers off across several calls until releaseReadLock is called.
		lock.readLock().acquire();
	}
	/**
	 * release readlock.  Can be toggled to unlock, and unblock writes.
	 * release should be called in the finally block in try/catch/finally
	 * where acquireReadLock threw an InterruptedException.
	 */
	public void releaseReadLock()
	{
		lock.readLock().release();
	}
}
