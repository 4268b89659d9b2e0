package com.garderen.util.concurrent.internal;

import com.garderen.util.concurrent.Counter;

/**
 * Implementation of the Reenterable interface where only one thread is allowed
 * to own the lock. However, that lock can be requested multiple times by the
 * same thread at which point succeeding thread requests realize this
 * immediately and acquire the lock.
 */

public class ReentrantSingleAccessDominantSync extends SingleAccessDominantSync implements Reenterable
{
    private Counter runnerAccesses = new Counter();

    public ReentrantSingleAccessDominantSync()
    {
    }

    public ReentrantSingleAccessDominantSync( AbstractSync associate )
    {
        super(associate);
    }

    protected void addRunner()
    {
        super.addRunner();
        runnerAccesses.inc();
    }

    // re-checks under LockPair ownership before counting another access
    protected boolean reenterant()
    {
        if ( alreadyRunning() )
        {
            getLockPairOwnership();
            try
            {
                if ( alreadyRunning() )
                {
                    addRunner();
                    return true;
                }
            }
            finally
            {
                returnLockPairOwnership();
            }
        }
        return false;
    }

    protected void removeRunner()
    {
        getLockPairOwnership();
        try
        {
            int remaining = runnerAccesses.dec();
            if ( remaining == 0 )
            {
                super.removeRunner();
            }
        }
        finally
        {
            returnLockPairOwnership();
        }
    }

    protected boolean canGetLock()
    {
        return ( currentRunner == null || currentRunner == Thread.currentThread() );
    }

    public boolean alreadyRunning()
    {
        return ( currentRunner != null && currentRunner == Thread.currentThread() );
    }
}
