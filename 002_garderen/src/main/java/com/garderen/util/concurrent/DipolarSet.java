package com.garderen.util.concurrent;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Set counterpart of DipolarMap. Writers update the hidden set, swap it into view, then replay the
 * change on the other set, while reads retry until changeCount is stable.
 */
public class DipolarSet implements Set
{
	/**
	 * Internal Set used in write transactions. Contains changes to set immediately.
	 */
	private Set internal;
	
	/**
	 * External Set used in all read transactions. Contains older data that does not show recent writes.
	 */
	private Set external;
	
	/**
	 * Lock on write operations into set. Preference is given to writers.
	 * Write locks do not need to be acquired during read transactions.
	 * Read locks do not need to be acquired during write transactions.
	 * The internal set is used for updating.
	 */
	private WriterPreferenceReadWriteLock lock;
	
	/**
	 * Count of all writes.
	 * If changeCount changes during a read operation, then reread the set until not interrupted.
	 * This only occurs with a write transaction.
	 */
	private int changeCount;
	/**
	 * Create a new DipolarSet with the given sets
	 * @param internalSet the internal set.  This set should store values as they are put.
	 * This set must be zerolocking so that read operations will succeed.  That is,
	 * during a write, the changeCount must be changed before a read can be safeley done.
	 * @param externalSet the external set.  This may not show recent modifications.
	 */
	public DipolarSet( Set internalSet, Set externalSet ) {
		lock = new WriterPreferenceReadWriteLock();
		changeCount = 0;
		internal = internalSet;
		external = externalSet;
	}
	/* (non-Javadoc)
	 * @see java.util.Set#add(java.lang.Object)
	 */
	public boolean add(Object key)
	{
		Sync sync = lock.writeLock();
    	try
    	{
    		sync.acquire();
    		try
    		{
    			internal.add(key);
    			swap();
	    		// Runs on the set readers saw before, so the result tells whether this call
	    		// changed the visible contents.
	    		return internal.add(key);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		// An interrupt while waiting for the write lock leaves both sets unchanged and reports
    		// false.
    		return false;
    	}
	}

	/* (non-Javadoc)
	 * @see java.util.Set#addAll(java.util.Collection)
	 */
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
    			// As with add, the result comes from the set readers saw before the call.
    			return internal.addAll(c);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return false;
    	}
	}

	/* (non-Javadoc)
	 * @see java.util.Set#clear()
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
    			// Clearing twice leaves both sets empty, so the next write starts from matching
    			// contents.
    			internal.clear();
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		
    	}
	}

	/* (non-Javadoc)
	 * @see java.util.Set#contains(java.lang.Object)
	 */
	public boolean contains(Object key)
	{
    	int change = -1;
    	boolean retVal = false;
    	while (change != changeCount)
    	{
    		change = changeCount;
    		// -1 never equals changeCount, so the body runs at least once. It repeats if a swap
    		// overlapped the read.
    		retVal = external.contains(key);
    	}
    	return retVal;
	}

	/* (non-Javadoc)
	 * @see java.util.Set#containsAll(java.util.Collection)
	 */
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
	public boolean isEmpty()
	{
		// Not retried on changeCount, so during a swap the answer may come from either set.
		return external.isEmpty();
	}

	/* (non-Javadoc)
	 * @see java.util.Set#iterator()
	 */
	public Iterator iterator()
	{
    	int change = -1;
    	// This placeholder is always replaced because the loop body runs at least once.
    	Iterator retVal = Collections.EMPTY_SET.iterator();
    	while (change != changeCount)
    	{
    		change = changeCount;
    		// The loop guards only creating the iterator, not walking it. The wrapper stops
    		// callers from removing through it.
    		retVal = Collections.unmodifiableSet(external).iterator();
    	}
    	return retVal;
	}

	/* (non-Javadoc)
	 * @see java.util.Set#remove(java.lang.Object)
	 */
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
    			// The result reflects whether the element was in the set readers saw before the
    			// call.
    			return internal.remove(key);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return false;
    	}
	}

	/* (non-Javadoc)
	 * @see java.util.Set#removeAll(java.util.Collection)
	 */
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
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return false;
    	}
	}

	/* (non-Javadoc)
	 * @see java.util.Set#retainAll(java.util.Collection)
	 */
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
    			// Second retainAll on the previously visible set, so true means the visible
    			// contents changed.
    			return internal.retainAll(c);
    		} finally
    		{
    			sync.release();
    		}
    	} catch (InterruptedException ie)
    	{
    		return false;
    	}
	}

	/* (non-Javadoc)
	 * @see java.util.Set#size()
	 */
	public int size()
	{
    	return external.size();
	}

	/* (non-Javadoc)
	 * @see java.util.Set#toArray()
	 */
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
	 * @see java.util.Set#toArray(T)
	 */
	public Object[] toArray(Object[] a)
	{
    	int change = -1;
    	Object[] retVal = null;
    	while (change != changeCount)
    	{
    		change = changeCount;
    		retVal = external.toArray(a);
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
    	Set temp = external;
    	// Incrementing around the reassignment makes any overlapping read see a new count and
    	// retry.
    	changeCount++;
    	external=internal;
    	changeCount++;
    	// Keeps the count bounded. 1000 becomes 1002 and resets to 1.
    	if (changeCount > 1000)
    		changeCount=1;
    	internal=temp;
    }
}
