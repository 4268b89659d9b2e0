package com.garderen.util.concurrent.internal;

/**
 * Allows two processes to run simultaneously without inconsistencies in
 * their states.
 * 
 *
 */
class LockPair
{
    /**
     * The mutex used to indicate whether the current lock pairs ownership
     * is available.
     */
    private Object mutex = new byte[0];
    
    /**
     * The current owner of the lock pairs state.
     */
    private Thread owner = null;
    
    /**
     * Used to handle re-entrance.
     */
    private int counter = 0;
    
    /**
     * Constructs a new lock pair.
     */
    public LockPair()
    {
    }
    
    /**
     * Starts a thread accessing either of two syncs.  First, the method acquires
     * the locks ownership.  Then, it asks is its allowed to enter either sync, 
     * and if so, tells the sync to accept the new thread.  Then, it returns the
     * ownership of the lock to allow other transaction to start or end during 
     * other client's requests through the use of the sync.
     * 
     * @param client The sync attempting to run the provided transaction and thread.
     * @param gateKeeper The sync paired with the client.
     * @return True if the client accepted the current thread as a runner,
     * otherwise false.
     */
    public boolean startRunning(AbstractSync client, AbstractSync gateKeeper)
    {
        boolean rv = false;
        
        this.getOwnership();
        try
        {
            // The client is rechecked while owning the pair, since its state may have changed
            // after the caller's unlocked check; checking and adding the runner under one
            // ownership makes them a single step for both syncs.
            if(client.isWorthTrying()) 
            {
                client.addRunner();
                rv = true;
            }
        }
        finally
        {
            // Ownership is returned even if addRunner throws.
            this.returnOwnership();
        }
        
        return rv;
    }
    
    /**
     * Gets ownership of the shared-state lock.
     */
    public void getOwnership()
    {
        // the owning thread may re-enter, which is needed by the
        // alreadyRunning() checks.
        if(this.owner == Thread.currentThread())
        {
            // Re-entry by the owner only bumps the counter; each getOwnership must be matched by
            // one returnOwnership.
            this.counter++;
        }
        else
        {
            synchronized(this.mutex)
            {
                while(this.owner != Thread.currentThread())
                {
                    if(this.owner == null)
                    {
                        this.owner = Thread.currentThread();
                        this.counter++;
                    }
                    else
                    {
                        try
                        {
                            // An interrupt is swallowed and waiting continues, so getOwnership
                            // always returns owning the pair.
                            this.mutex.wait();
                        }
                        catch(InterruptedException ie)
                        {
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases ownership of the shared-state lock.
     */
    public void returnOwnership()
    {   
        // Only the owner calls this; ownership is given up when the count returns to zero, e.g.
        // after two nested getOwnership calls only the second return frees it.
        if(--this.counter == 0)
        {
            synchronized(this.mutex)
            {
                this.owner = null;
                // Wakes one thread in getOwnership, which rechecks owner in its loop.
                this.mutex.notify();
            }
        }
    }
}
