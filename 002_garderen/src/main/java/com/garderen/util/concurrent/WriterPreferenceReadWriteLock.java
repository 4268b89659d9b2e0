/*
 * Builds a read/write lock from two syncs: a write sync, and a read sync made around that same
 * write sync, each handed out by an accessor.
 */
package com.garderen.util.concurrent;

import com.garderen.util.concurrent.internal.AbstractSync;
import com.garderen.util.concurrent.internal.MultiAccessSync;
import com.garderen.util.concurrent.internal.SingleAccessDominantSync;

public class WriterPreferenceReadWriteLock implements ReadWriteLock 
{
	private AbstractSync readLock;
	private AbstractSync writeLock = new SingleAccessDominantSync();
	
	public WriterPreferenceReadWriteLock()
	{
		// The field initializer has already set writeLock here, so the read sync gets the live
		// write sync, not null.
		readLock = new MultiAccessSync(writeLock);
	}
    public Sync readLock()
    {
    	return readLock;
    }
    public Sync writeLock()
    {
    	return writeLock;
    }
}
