package com.garderen.util.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A version of WriterPreferenceMap which provides complete non blocking reads.
 * The tradeoff is that the reads may succeed without seeing a recent,
 * in-progress update, whereas with a read/write lock, then read would rather
 * wait than read older data.
 * 
 *
 */
public class DipolarMap implements Map
{
	/**
	 * Internal Map used in write transactions. Contains changes to map immediately.
	 */
	private Map internal;
	
	/**
	 * External Map used in all read transactions. Contains older data that does not show recent writes.
	 */
	private volatile Map external;
	
	/**
	 * Lock on write operations into map. Preference is given to writers.
	 * Write locks do not need to be acquired during read transactions.
	 * Read locks do not need to be acquired during write transactions.
	 * The internal map is used for updating.
	 */
	private WriterPreferenceReadWriteLock lock;
	
	/**
	 * Count of all writes.
	 * If changeCount changes during a read operation, then reread the map until not interrupted.
	 * This only occurs with a write transaction.
	 */
	private volatile int changeCount;
	/**
	 * Create a new DipolarMap with the given maps
	 * @param one the internal map.  This map should store values as they are put.  It must be zerolocking
	 * @param two the external map.  This may not show recent modifications.  Furthermore, it
	 * must support nonblocking reads concurrent with writing to one/two dipolar array
	 * This map should support read and writes at any time.
	 */
	public DipolarMap( Map one, Map two ) {
		lock = new WriterPreferenceReadWriteLock();
		changeCount = 0;
		internal = one;
		external = two;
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
    			// The change goes to the hidden map first. swap then makes that map visible, and
    			// the same change is replayed on the newly hidden map, so both hold the same
    			// mappings between writes.
    			internal.put(key,value);
    			swap();
	    		// This put runs on the map readers saw before the call, so its result is the value
	    		// readers could see until now.
	    		return internal.put(key,value);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		// An interrupt while waiting for the write lock skips the update and returns null, the
    		// same result as a key with no previous mapping.
    		return null;
    	}
    }
    /**
     * Behaves like a get(key) or put(key,value).  Presumes that
     * a get after a put will succeed, which is not true with
     * dipolar arrays.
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
    			// Reading internal is enough because both maps hold the same mappings outside a
    			// write. A key mapped to null counts as absent and is overwritten.
    			Object previous = internal.get(key);
    			if (previous != null)
    				return previous;
    			internal.put(key,value);
    			swap();
    			internal.put(key,value);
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
    			internal.remove(key);
    			swap();
    			return internal.remove(key);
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
    	// Wraps whichever map is external at call time and is not retried on changeCount. After
    	// the next swap the view tracks the map then being written as internal.
    	return Collections.unmodifiableSet(external.keySet());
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
    			internal.clear();
    			swap();
    			internal.clear();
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
    	List c = new ArrayList(external.size());
    	try
    	{
    		// Holding the read lock keeps writers, and so swaps, out while the values are copied.
    		acquireReadLock();
    		try
    		{
    			c.addAll(external.values());
    		} finally
    		{
    			releaseReadLock();
    		}
    	} catch (InterruptedException ie)
    	{
    		Thread.currentThread().interrupt();
    	}
    	return Collections.unmodifiableCollection(c);
    }
    public boolean containsKey(Object key)
    {
    	int change = -1;
    	boolean retVal = false;
    	// changeCount is never negative, so -1 forces at least one pass. The read repeats whenever
    	// a swap started or finished during it.
    	while (change != changeCount)
    	{
    		change = changeCount;
    		retVal = external.containsKey(key);
    	}
    	return retVal;
    }
    /**
     * Calculates the size of the current state of the External map.
     */
    public int size()
    {
    	// Not retried on changeCount, so a size taken during a swap may come from either map.
    	return external.size();
    }
    /**
     * Gets an unmodifiable live view of the external map
     */
    public Set entrySet()
    {
    	return Collections.unmodifiableSet(external.entrySet());
    }
    public boolean containsValue( Object value )
    {
    	int change = -1;
    	boolean retVal = false;
    	while (change != changeCount)
    	{
    		change = changeCount;
    		retVal = external.containsValue(value);
    	}
    	return retVal;
    }
    public void putAll( Map map )
    {
    	Sync sync = lock.writeLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
    			// Same two-phase write as put: apply, swap, then replay on the map readers saw
    			// before.
    			internal.putAll(map);
    			swap(); 
    			internal.putAll(map);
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
    	return external.isEmpty();
    }
    public Object get(Object key)
    {
    	int change = -1;
    	Object retVal = null;
    	// The result is kept only if no swap began or ended during the lookup.
    	while (change != changeCount)
    	{
    		change = changeCount;
    		retVal = external.get(key);
    	}
    	return retVal;
    }

	/**
	 * Gets whether the external map is equal to the given object.
	 * @param o the object to test against
	 * @return true if this object is equal to that
	 */
    @Override
    public boolean equals(Object o )
    {
    	int change = -1;
    	boolean retVal = false;
    	while (change != changeCount)
    	{
    		change = changeCount;
    		retVal = external.equals(o);
    	}
    	return retVal;
    }
    /**
     * Gets the hashcode of the external map
     * @return the hashcode
     */
    @Override
    public int hashCode()
    {
    	int change = -1;
    	int retVal = 0;
    	while (change != changeCount)
    	{
    		change = changeCount;
    		retVal = external.hashCode();
    	}
    	return retVal;
    }
	/**
	 * acquires the readlock.  This locks out writes.  Probably best
	 * used when a local reference to the external is sought.  This should be
	 * surrounded with a try/catch/finally for an InterruptedException and
	 * a finally for, if InterruptedException is not thrown, releaseReadLock
	 * @exception InterruptedException thrown when thread is interrupted
	 */
	public void acquireReadLock() throws InterruptedException
	{
		// Blocks writers, and so swaps, until releaseReadLock. The plain reads in this class never
		// take it.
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
    private void swap()
    {
    	Map temp = external;
    	// The count moves once before and once after external is reassigned, so any read
    	// overlapping the reassignment sees a changed count and retries.
    	changeCount++;
    	external=internal;
    	changeCount++;
    	// Keeps the count bounded. Starting from 0 each swap adds 2, so 1000 becomes 1002 and
    	// resets to 1; later 999 becomes 1001 and resets to 1.
    	if (changeCount > 1000)
    		changeCount=1;
    	internal=temp;
    }
}
