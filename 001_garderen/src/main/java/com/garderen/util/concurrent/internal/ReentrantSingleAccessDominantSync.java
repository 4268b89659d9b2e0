package com.garderen.util.concurrent.internal;

import com.garderen.util.concurrent.Counter;

/**
 * Reenterant implementation of a single access dominant sync.  Once the
 * sync admits a runner, others runners cannot enter unless the current one is
 * the same thread.  This sync is used as a writer lock allowing recursive 
 * writes.
 * 
 *
 */
public class ReentrantSingleAccessDominantSync
extends SingleAccessDominantSync
implements Reenterable
{
    /**
     * Used to handle re-entrance of runners in "running mode".
     */
    private Counter runnerAccesses;
    
    /**
     * Constructs a ReentrantSingleAccessDominantSync.
     */
    public ReentrantSingleAccessDominantSync()
    {
        this.runnerAccesses = new Counter();
    }
    
    /**
     * Constructs a ReentrantSingleAccessDominantSync with an associate.
     * 
     * @param associate The associate sync, if any.
     */
    public ReentrantSingleAccessDominantSync(AbstractSync associate)
    {
        super(associate); 
        this.runnerAccesses = new Counter();
    }
    
    /**
     * Add a runner.
     */
    protected void addRunner()
    {
        super.addRunner();
        // Each entry by the running thread bumps the count; the runner is cleared only when the
        // count returns to zero.
        this.runnerAccesses.inc();
    }
    
    /**
     * Returns true if the current thread re-entered the sync, otherwise false.
     */
    protected boolean reenterant()
    {
        if(this.alreadyRunning())
        {
            // The unlocked check is repeated while owning the lock pair before the runner is
            // added.
            this.getLockPairOwnership();
            try
            {
                if(this.alreadyRunning())
                {
                    this.addRunner();
                    return true;
                }
            }
            finally
            {
                this.returnLockPairOwnership();
            }
        }
        return false;
    }
    
    /**
     * Removes a runner, checking the scheme for re-entrance.
     */
    protected void removeRunner()
    {
        this.getLockPairOwnership();
        try
        {
            // super.removeRunner takes lock pair ownership again; LockPair's re-entry counter lets
            // the same thread nest it.
            int remaining = this.runnerAccesses.dec();
            if(remaining == 0) 
            {
                super.removeRunner();
            }
        }
        finally
        {
            this.returnLockPairOwnership();
        }
    }
    
    /**
     * Returns true if this sync can accept a runner on the current
     * thread, otherwise false.
     */
    protected boolean canGetLock()
    {
        // The thread already running passes, so it can re-acquire through the normal path as well.
        return this.currentRunner == null || 
            this.currentRunner == Thread.currentThread();
    }
    
    /**
     * Returns true if running, otherwise false.
     */
    public boolean alreadyRunning()
    {
        return this.currentRunner != null && 
            this.currentRunner == Thread.currentThread();
    }
}
