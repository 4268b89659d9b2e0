package com.garderen.util.concurrent;

import com.garderen.util.concurrent.internal.AbstractSync;
import com.garderen.util.concurrent.internal.MultiAccessSync;
import com.garderen.util.concurrent.internal.SingleAccessDominantSync;

/**
 * ReadWriterLock implementation that allows many simultaneous readers, 
 * but only one writer.  
 * 
 *
 */
public class WriterPreferenceReadWriteLock implements 
    ReadWriteLock
{
    /**
     * The read lock.
     */
    private AbstractSync readLock;
    
    /**
     * The write lock.
     */
    private AbstractSync writeLock;
    
    /**
     * Constructs a new WriterPreferenceReadWriteLock.
     */ 
    public WriterPreferenceReadWriteLock()
    {
        // The write lock is built unpaired; constructing the read lock with it links both syncs
        // and gives them one shared LockPair.
        this.writeLock = new SingleAccessDominantSync();
        this.readLock = new MultiAccessSync(this.writeLock);
    }

    /**
     * Returns the read lock.
     */
    public Sync readLock()
    {
        // Always the same instance, so acquire and release reach the same sync.
        return this.readLock;
    }

    /**
     * Returns the write lock.
     */
    public Sync writeLock()
    {
        return this.writeLock;
    }
}
