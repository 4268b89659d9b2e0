package com.garderen.util.concurrent.internal;

import com.garderen.util.concurrent.Sync;

/**
 * Abstract utility class for mutual exclusion locks and conditions. An
 * instance created with an associate shares a single LockPair with that
 * associate. The caller of acquire and release is directly responsible for
 * releasing resources in the event an exception is thrown causing those
 * methods to break out. Therefore, this class is best suited used internally
 * within other classes that surround any code between the acquire and release
 * with a try / finally block.
 */
public abstract class AbstractSync implements Sync
{
    private AbstractSync associate;
    private LockPair lockPair;

    public AbstractSync()
    {
    }

    public AbstractSync( AbstractSync associate )
    {
        this.associate = associate;
        associate.associate = this;

        lockPair = new LockPair();
        associate.lockPair = lockPair;
    }

    /**
     * Blocks until a successful call to start running can be made through
     * startRunning
     * 
     * @throws InterruptedException
     */
    public void acquire() throws InterruptedException
    {
        if ( reenterant() )
        {
            return;
        }

        if ( isWorthTrying() && lockPair.startRunning( this, associate ) )
        {
            return;
        }

        // The call to reenterant and the current thread
        // no longer having ownership
        // creates a small timing window where a change can get lost here but
        // it is handled below and so will be ok.

        if ( Thread.interrupted() )
        {
            throw new InterruptedException();
        }

        addWaiter();
        try
        {
            do
            {
                waitUntilAvailable();
                if ( lockPair.startRunning( this, associate ) )
                {
                    return;
                }

            } while ( !Thread.interrupted() );

            throw new InterruptedException();
        }
        finally
        {
            removeWaiter();
        }
    }

    boolean isWorthTrying()
    {
        return associate.associateCanGetLock() && canGetLock();
    }

    private void waitUntilAvailable() throws InterruptedException
    {
        if ( !isWorthTrying() )
        {
            synchronized ( this )
            {
                while ( !isWorthTrying() )
                {
                    wait();
                }
            }
        }
    }

    protected void notifyOfAvailability()
    {
        synchronized ( this )
        {
            notify();
        }
    }

    protected abstract boolean reenterant();

    protected abstract boolean associateCanGetLock();

    protected abstract void addWaiter();

    protected abstract void removeWaiter();

    protected abstract boolean canGetLock();

    protected abstract void addRunner();

    protected abstract void removeRunner();

    protected void getLockPairOwnership()
    {
        lockPair.getOwnership();
    }

    protected void returnLockPairOwnership()
    {
        lockPair.returnOwnership();
    }

    /**
     * Calls removeRunner and then notifies that this or its associate am/is
     * available if that particular one's isWorthTrying returns true
     */
    public void release()
    {
        removeRunner();

        if ( isWorthTrying() )
        {
            notifyOfAvailability();
        }

        if ( associate.isWorthTrying() )
        {
            associate.notifyOfAvailability();
        }
    }

}
