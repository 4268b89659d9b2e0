package com.garderen.util.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides an atomic map that allows updates to itself while other threads
 * are reading from it.  Writes use a read-write lock; reads use no real
 * locks.  Updates cause a swap in the underlying object.
 */
public class DipolarMap implements Map
{
	/**
	 * Keeps two maps as copies. Writers update the hidden copy, swap it in, then repeat the update
	 * on the newly hidden one. Readers use external without taking the lock.
	 */
	private WriterPreferenceReadWriteLock lock = new WriterPreferenceReadWriteLock();
	private volatile Map external;
	private Map internal;
	/**
	 * Incremented twice per swap and wrapped to 1 above 1000. Readers repeat a read while this
	 * value changes under them.
	 */
	private volatile int changeCount = 0;
	
	/**
	 * Instantiates a new <code>DipolarMap</code> object.
	 * 
	 * @param one The first dipole object
	 * @param two The second dipole object
	 */
	public DipolarMap(Map one, Map two)
	{
		// Both maps must start with the same contents, since each write is applied to each copy
		// once.
		internal = one;
		external = two;
	}
	
	@Override
	public Object put(Object key, Object value)
	{
		Sync sync = lock.writeLock();
		try
		{
			sync.acquire();
			try
			{
				// The first put prepares the copy about to become visible. The second brings the
				// other copy level, and its previous value is what gets returned.
				internal.put(key, value);
				swap();
				return internal.put(key, value);
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			// Interrupted while waiting for the write lock: neither copy was touched, and null is
			// returned; the interrupt status is restored so the caller can see it.
			Thread.currentThread().interrupt();
			return null;
		}
	}

	/**
	 * Overloaded "put" method that places an object with the provided key
	 * in the cache if there is no element in the cache with a key equal to the
	 * one provided.  This is an overloaded method in order to guarantee the use
	 * of the write lock.
	 * 
	 * @param key       The key of the element
	 * @param value     The element itself
	 * 
	 * @return The object that was actually in the cache
	 */
	public Object putIfNotContained(Object key, Object value)
	{
		Sync sync = lock.writeLock();
		try
		{
			sync.acquire();
			try
			{
				// A key mapped to null counts as absent and is overwritten.
				Object previous = internal.get(key);
				
				if (previous != null)
				{
					return previous;
				}
				
				internal.put(key, value);
				swap();
				internal.put(key, value);
				
				return value;
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			Thread.currentThread().interrupt();
			return null;
		}
	}
	
	@Override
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
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			return null;
		}
	}
	
	@Override
	public Set keySet()
	{
		// The view wraps whichever map is external now. After later swaps it shows that same map
		// object while it is the hidden copy.
		return Collections.unmodifiableSet(external.keySet());
	}
	
	@Override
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
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public Collection values()
	{
		// Only values holds the read lock, so the copy is taken while no writer is between its two
		// updates.
		List c = new ArrayList(external.size());
		try
		{
			acquireReadLock();
			try
			{
				c.addAll(external.values());
			}
			finally
			{
				releaseReadLock();
			}
		}
		catch (InterruptedException ie)
		{
			Thread.currentThread().interrupt();
		}
		return Collections.unmodifiableCollection(c);
	}
	
	@Override
	public boolean containsKey(Object key)
	{
		int change = -1;
		boolean retVal = false;
		// Starting at -1 forces one pass. The read repeats until changeCount stays unchanged
		// across it.
		while (change != changeCount)
		{
			change = changeCount;
			retVal = external.containsKey(key);
		}
		return retVal;
	}
	
	@Override
	public int size()
	{
		return external.size();
	}
	
	@Override
	public Set entrySet()
	{
		return Collections.unmodifiableSet(external.entrySet());
	}
	
	@Override
	public boolean containsValue(Object value)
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
	
	@Override
	public void putAll(Map map)
	{
		Sync sync = lock.writeLock();
		try
		{
			sync.acquire();
			try
			{
				internal.putAll(map);
				swap();
				internal.putAll(map);
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public boolean isEmpty()
	{
		return external.isEmpty();
	}
	
	@Override
	public Object get(Object key)
	{
		int change = -1;
		Object retVal = null;
		while (change != changeCount)
		{
			change = changeCount;
			retVal = external.get(key);
		}
		return retVal;
	}
	
	@Override
	public boolean equals(Object o)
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
	 * Acquires the read lock, blocking until it is available.
	 * @throws InterruptedException
	 */
	public void acquireReadLock() throws InterruptedException
	{
		lock.readLock().acquire();
	}
	
	/**
	 * Releases the read lock.
	 */
	public void releaseReadLock()
	{
		lock.readLock().release();
	}
	
	/**
	 * Swaps out the references of each dipole.
	 */
	private void swap()
	{
		Map temp = external;
		// The count changes both before and after external is repointed. A reader overlapping the
		// swap therefore sees a new value and retries.
		changeCount++;
		external = internal;
		changeCount++;
		if (changeCount > 1000)
		{
			changeCount = 1;
		}
		internal = temp;
	}
}
