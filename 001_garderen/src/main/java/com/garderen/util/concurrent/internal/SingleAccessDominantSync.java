package com.garderen.util.concurrent.internal;

import com.garderen.util.concurrent.Counter;
import com.garderen.util.concurrent.SynchronizedCounter;

/**
 * Synchronization class for dealing with a no-contention scenario where there 
 * is only one runner in "running mode" at a time.
 * 
 *
 */
public class SingleAccessDominantSync
extends AbstractSync
{   
    /**
     * Used to indicate whether anyone is waiting for the lock.
     */
    protected Counter waiters;

    /**
     * The current runner in "running mode", if any.
     */
    protected Thread currentRunner;
    
    /**
     * Constructs a SingleAccessDominantSync.
     */
    public SingleAccessDominantSync()
    {
        // addWaiter and removeWaiter run without lock pair ownership, so waiters uses a
        // SynchronizedCounter.
        this.waiters = new SynchronizedCounter();
        this.currentRunner = null;
    }


    /**
     * Constructs a SingleAccessDominantSync with an associate.
     * 
     * @param associate The associate sync, if any.
     */
    public SingleAccessDominantSync(AbstractSync associate)
    {
        super(associate); 
        this.waiters = new SynchronizedCounter(); 
        this.currentRunner = null;
    }

    /**
     * Add a runner for the current thread.
     */
    protected void addRunner()
    {
        // Records the running thread; canGetLock refuses other runners until removeRunner clears
        // it.
        this.currentRunner = Thread.currentThread();
    }
    
    /**
     * Add a waiter.
     */
    protected void addWaiter()
    {
        this.waiters.inc();
    }
    
    /**
     * Returns true if the associate sync can accept a runner, otherwise false.
     */
    protected boolean associateCanGetLock()
    {
        // While this sync has a runner or any waiting thread, the paired sync is told not to admit
        // a new runner, which gives writers precedence.
        return this.currentRunner == null && this.waiters.value() == 0;
    }
    
    /**
     * Returns true if the sync is reenterable.
     */
    protected boolean reenterant()
    {
        // No re-entry: a thread already running here that acquires again waits like any other.
        return false;
    }
    
    /**
     * Removes the runner.
     */
    protected void removeRunner()
    {
        this.getLockPairOwnership();
        try
        {
            // Cleared under lock pair ownership so it cannot interleave with a check-and-add in
            // startRunning.
            this.currentRunner = null;
        }
        finally
        {
            this.returnLockPairOwnership();
        }
    }
    
    /**
     * Removes a waiter.
     */
    protected void removeWaiter()
    {
        this.waiters.dec();
    }
    
    /**
     * Returns true if this sync can accept a runner, otherwise false.
     */
    protected boolean canGetLock()
    {
        return this.currentRunner == null;
    }
}
