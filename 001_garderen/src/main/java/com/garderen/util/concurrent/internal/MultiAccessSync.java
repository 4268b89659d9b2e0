package com.garderen.util.concurrent.internal;

import com.garderen.util.concurrent.Counter;

/**
 * Sync that allows many runners to execute in "running mode" 
 * simultaneously.  Used in conjunction with a writer preferenced sync,
 * this class ensures very rapid finely grained locking.
 * 
 *
 */
public class MultiAccessSync
extends SingleAccessDominantSync
{
    /**
     * The number of current runners in "running mode".
     */
    private Counter runners;
    
    /**
     * Constructs a MultiAccessSync.
     */
    public MultiAccessSync()
    {
        this.runners = new Counter();
    }
    
    /**
     * Constructs a MultiAccessSync with an associate.
     * 
     * @param associate The associate sync, if any.
     */
    public MultiAccessSync(AbstractSync associate)
    {
        super(associate);
        this.runners = new Counter();
    }
    
    /**
     * Add a runner.
     */
    protected void addRunner()
    {
        // Callers add runners while owning the lock pair, so the count changes together with the
        // check that admitted it.
        this.runners.inc();
    }
    
    /**
     * Returns true if the associate can accept a runner, otherwise false.
     */
    protected boolean associateCanGetLock()
    {
        // No runners here is the state in which the paired sync may admit one.
        return this.runners.value() == 0;
    }
    
    /**
     * Removes a runner.
     */
    protected void removeRunner()
    {
        this.getLockPairOwnership();
        try
        {
            // Decremented under lock pair ownership so it cannot interleave with a check-and-add
            // in startRunning.
            this.runners.dec();
        }
        finally
        {
            this.returnLockPairOwnership();
        }
    }
    
    /**
     * Returns true if this sync can accept a runner, otherwise false.
     */
    protected boolean canGetLock()
    {
        // No limit on simultaneous runners; admission rests on associateCanGetLock.
        return true;
    }
}
