/*
 * Keeps two sets, an internal one that writers change and an external one that readers see, and
 * swaps them on each write so that reads take no lock. Each write method takes the write side of
 * the lock, applies the change to the internal set, calls swap so that set becomes the visible
 * one, then applies the same change to the new internal set (the former external) so the pair
 * stays in step. The read methods call the current external set and repeat the call while
 * changeCount moves, so a result that straddles a swap is taken again.
 */
package com.garderen.util.concurrent;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class DipolarSet implements Set
{
	private WriterPreferenceReadWriteLock lock = new WriterPreferenceReadWriteLock();
	/**
	 * Set the read methods use; volatile so that a swap done under the write lock is seen by
	 * threads reading without it.
	 */
	private volatile Set external;
	/**
	 * Set writers change first; it is only touched while the write lock is held.
	 */
	private Set internal;
	/**
	 * Bumped before and after the external reference changes; readers compare it before and after
	 * a call to notice a swap.
	 */
	private volatile int changeCount = 0;
	
	/**
	 * Instantiates a new <code>DipolarSet</code> object.
	 * 
	 * @param internalSet The first dipole object
	 * @param externalSet The second dipole object
	 */
	public DipolarSet(Set internalSet, Set externalSet)
	{
		// No contents are copied, so the two sets match only if the caller passes equal sets.
		internal = internalSet;
		external = externalSet;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object key)
	{
		Sync sync = lock.writeLock();
		try
		{
			sync.acquire();
			try
			{
				// The change goes to the hidden copy, the copies swap so readers see it, then the
				// same add hits the former visible copy; the returned flag comes from that second
				// add.
				internal.add(key);
				swap();
				return internal.add(key);
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			// If the wait for the write lock is interrupted, neither set is touched and false is
			// returned.
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#addAll(java.util.Collection)
	 */
	@Override
	public boolean addAll(Collection c)
	{
		Sync sync = lock.writeLock();
		try
		{
			sync.acquire();
			try
			{
				internal.addAll(c);
				swap();
				// As with add, the result tells whether the second call changed the former visible
				// set.
				return internal.addAll(c);
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#clear()
	 */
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
				// Clearing again after the swap empties the former visible set too, so both copies
				// end empty.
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
	
	/* (non-Javadoc)
	 * @see java.util.Set#contains(java.lang.Object)
	 */
	@Override
	public boolean contains(Object key)
	{
		int change = -1;
		boolean retVal = false;
		// change starts at -1, which changeCount never holds, so the loop runs at least once.
		// Example: the counter reads 4, a swap lifts it to 6 mid-call, 6 != 4, so contains is
		// asked again of the new external set.
		while (change != changeCount)
		{
			change = changeCount;
			retVal = external.contains(key);
		}
		return retVal;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#containsAll(java.util.Collection)
	 */
	@Override
	public boolean containsAll(Collection c)
	{
		int change = -1;
		boolean retVal = false;
		while (change != changeCount)
		{
			change = changeCount;
			retVal = external.containsAll(c);
		}
		return retVal;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#equals(java.lang.Object)
	 */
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
	
	/* (non-Javadoc)
	 * @see java.util.Set#hashCode()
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
	
	/* (non-Javadoc)
	 * @see java.util.Set#isEmpty()
	 */
	@Override
	public boolean isEmpty()
	{
		// Reads the external set once, with no check on changeCount.
		return external.isEmpty();
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#iterator()
	 */
	@Override
	public Iterator iterator()
	{
		int change = -1;
		// The empty iterator is only a starting value; the loop always replaces it with one over
		// an unmodifiable view, so remove through it throws.
		Iterator retVal = Collections.EMPTY_SET.iterator();
		while (change != changeCount)
		{
			change = changeCount;
			retVal = Collections.unmodifiableSet(external).iterator();
		}
		return retVal;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#remove(java.lang.Object)
	 */
	@Override
	public boolean remove(Object key)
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
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#removeAll(java.util.Collection)
	 */
	@Override
	public boolean removeAll(Collection c)
	{
		Sync sync = lock.writeLock();
		try
		{
			sync.acquire();
			try
			{
				internal.removeAll(c);
				swap();
				return internal.removeAll(c);
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#retainAll(java.util.Collection)
	 */
	@Override
	public boolean retainAll(Collection c)
	{
		Sync sync = lock.writeLock();
		try
		{
			sync.acquire();
			try
			{
				internal.retainAll(c);
				swap();
				return internal.retainAll(c);
			}
			finally
			{
				sync.release();
			}
		}
		catch (InterruptedException ie)
		{
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#size()
	 */
	@Override
	public int size()
	{
		return external.size();
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#toArray()
	 */
	@Override
	public Object[] toArray()
	{
		int change = -1;
		Object[] retVal = null;
		while (change != changeCount)
		{
			change = changeCount;
			retVal = external.toArray();
		}
		return retVal;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Set#toArray(T[])
	 */
	@Override
	public Object[] toArray(Object[] a)
	{
		int change = -1;
		Object[] retVal = null;
		while (change != changeCount)
		{
			change = changeCount;
			// The given array may be filled again on each pass of the loop.
			retVal = external.toArray(a);
		}
		return retVal;
	}
	
	/**
	 * Acquires the read lock, blocking until it is available.
	 * @throws InterruptedException
	 */
	public void acquireReadLock() throws InterruptedException
	{
		// Only callers take the read side; no method here does, while every write method takes the
		// write side of this lock.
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
		Set temp = external;
		
		// A reader whose call spans the reference change sees a different count at the end and
		// retries.
		changeCount++;
		external = internal;
		changeCount++;
		if (changeCount > 1000)
		{
			// Example: 999 becomes 1000 and then 1001, which wraps to 1, keeping the count away
			// from -1.
			changeCount = 1;
		}
		internal = temp;
	}
}
