package com.garderen.util.concurrent.internal;

import com.garderen.util.concurrent.Sync;

/**
 * Provides a framework for very fast locking mechanisms, and where
 * the locks are used to control the availability of objects that are
 * capable of working with many concurrent accesses, such as read locks or
 * multiple slot connection pools.<p>
 * 
 * In a nutshell, the sync operates in two modes, "waiting mode" and 
 * "running mode".  For this discussion, we will consider "waiting mode" and 
 * "running mode" to either be on or off.  Threads wishing to access the sync
 * wait until "running mode" is off and then toggle it on.  Runners execute in
 * "running mode" and toggle it off, letting waiters have access.  In the
 * interest of avoiding inconsistent states as a lock goes off and on,
 * instances can be paired via a single lock pair.  This single lock pair
 * must ensure that at most one sync has "running mode" on.  
 * 
 *
 */
public abstract class AbstractSync
implements Sync
{
    /**
     * A sync paired with this one.
     */
    private AbstractSync associate;
    
    /**
     * Lock-pair ensuring that the associations's "running mode" are consistent.
     */
    private LockPair lockPair;

    /**
     * Constructs an AbstractSync.
     */
    public AbstractSync()
    {
    }
    
    /**
     * Constructs an AbstractSync paired with an associate.
     * 
     * @param associate The associate sync paired with this instance.  Syncs 
     * should be paired only if they are dependent upon each other - i.e. if
     * getting permission for one means denying permission to the other.
     */
    public AbstractSync(AbstractSync associate)
    {
        // Linking is mutual: both syncs point at each other and share one new LockPair, replacing
        // any pair the associate held. acquire and release rely on this pairing; the no-argument
        // constructor leaves both fields null.
        this.associate = associate;
        associate.associate = this;
        this.lockPair = new LockPair();
        associate.lockPair = this.lockPair;
    }

    /**
     * Requests permission to run in "running mode", and block if necessary.  
     * The release of a sync does not check whether it came from the
     * acquiring thread.  Threads may be interrupted during an acquire.  In
     * this case, the acquire will quit with an exception.
     * 
     * @throws InterruptedException Interrupted during an acquire.
     */
    public void acquire()
    throws InterruptedException
    {
        // A re-entering thread has already been counted as a runner inside reenterant(). Otherwise
        // an unlocked check gates a fast attempt through the lock pair.
        if(this.reenterant())
        {
            return;
        }
        else if(this.isWorthTrying() && this.lockPair.startRunning(this, this.associate))
        {
            return;
        }
        else if(Thread.interrupted())
        {
            // Thread.interrupted() clears the flag, so the interrupt is reported by the exception
            // rather than left set.
            throw new InterruptedException();
        }
        
        // The waiter is registered before looping; removeWaiter in the finally keeps the count
        // balanced whether acquire returns or throws.
        this.addWaiter();
        
        try
        {
            // while not interrupted or able to enter "running mode".
            while(true)
            {
                // Each pass waits until worth trying, then retries through the lock pair, which
                // rechecks under ownership in case the state changed meanwhile.
                this.waitUntilAvailable();
                
                if(lockPair.startRunning(this, this.associate))
                {
                    return;
                }
                else if(Thread.interrupted()) 
                {
                    // An interrupt that arrives during wait() surfaces from waitUntilAvailable
                    // instead; the finally still removes the waiter.
                    throw new InterruptedException();
                }
            }
        }
        finally
        {
            this.removeWaiter();
        }
    }
    
    /**
     * Returns true if the sync is reenterant, otherwise false.
     */
    protected abstract boolean reenterant();
    
    /**
     * Returns true if the associate sync can accept a runner, otherwise false.
     */
    protected abstract boolean associateCanGetLock();
    
    /**
     * Add a waiter.
     */
    protected abstract void addWaiter();
    
    /**
     * Removes a waiter.
     */
    protected abstract void removeWaiter();
    
    /**
     * Returns true if the input sync can accept a runner, otherwise false.
     */
    protected abstract boolean canGetLock();
    
    /**
     * Add a runner.
     */
    protected abstract void addRunner();
    
    /**
     * Removes a runner.
     */
    protected abstract void removeRunner();
    
    /**
     * Gets the lock pairs ownership.
     */
    protected void getLockPairOwnership()
    {
        this.lockPair.getOwnership();
    }
    
    /**
     * Returns the lock pairs ownership.
     */
    protected void returnLockPairOwnership()
    {
        this.lockPair.returnOwnership();
    }
    
    /**
     * Determines if it's worth trying to acquire using a lock pair.
     * @return True if it's worth trying to acquire using a lock pair and false otherwise.
     */
    boolean isWorthTrying()
    {
        // Both checks must pass; a false result makes acquire block rather than fail.
        return this.associateCanGetLock() && this.canGetLock();
    }

    /**
     * This method blocks waiters using a wait-notify protocol to avoid
     * finely grained locking.  It waits until the calling sync becomes a 
     * candidate for running in "running mode".
     * 
     * @throws InterruptedException If interrupted while waiting. 
     */
    private void waitUntilAvailable()
    throws InterruptedException
    {
        // The check and the wait run under this sync's monitor, the one notifyOfAvailability
        // holds, so a notify sent after a state change cannot slip between the last check and
        // wait().
        if(!isWorthTrying())
        {
            // while not worth trying then wait.
            synchronized(this)
            {
                for(; ;)
                {
                    if(isWorthTrying()) 
                    {
                        break;
                    }
                    // wait() may return on notify or spuriously; the loop rechecks before leaving.
                    this.wait();
                }
            }
        }
    }
    
    /**
     * Notifies any threads waiting for a chance to run.
     */
    protected void notifyOfAvailability()
    {
        synchronized(this)
        {
            // notify() wakes at most one waiter, which rechecks before retrying.
            this.notify();
        }
    }

    /**
     * Releases the sync if in "running mode" and notifies any waiter if 
     * waiting for the sync to be in "waiting mode".
     */
    public void release()
    {
        // go off-line
        this.removeRunner();
        
        // notify if possible
        if(this.isWorthTrying()) 
            this.notifyOfAvailability();
        // Once this sync drops its runner, waiters on either side may proceed, so each side is
        // woken if its own check passes.
        if(this.associate.isWorthTrying()) 
            this.associate.notifyOfAvailability();
    }
}
