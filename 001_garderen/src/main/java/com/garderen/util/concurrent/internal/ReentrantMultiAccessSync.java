package com.garderen.util.concurrent.internal;

/**
 * Synchronization class for dealing with a no-contention scenario with many 
 * runners in "running mode" simultaneously.  This scenario should be used
 * when executing many fine-grained read locks.  This implementation will
 * allow multiple reenterance.  To track reenterance, this class uses a
 * thread local so that interferences between treads is avoided, and fast
 * retrieval of thread markers is possible.
 * 
 *
 */
public class ReentrantMultiAccessSync
extends MultiAccessSync
{
    /**
     * The shared depth markers set on the thread local while the current
     * thread is in "running mode" for the sync.
     */
    private static final Integer[] tokens = new Integer[]
    { 
        new Integer(1), new Integer(2), new Integer(3), 
        new Integer(4), new Integer(5)
    };
    
    /**
     * Thread local holding the re-entrance depth of the current thread.
     */
    private ThreadLocal threadLocal;
    
    /**
     * The associate sync, if it is reenterable.
     */
    private Reenterable reenterableAccociate;
    
    /**
     * Constructs a ReentrantMultiAccessSync.
     */
    public ReentrantMultiAccessSync()
    {
        this.threadLocal = new ThreadLocal(); 
        this.reenterableAccociate = null;
    }

    /**
     * Constructs a ReentrantMultiAccessSync with an associate.
     * 
     * @param associate The associate sync, if any.
     */
    public ReentrantMultiAccessSync(AbstractSync associate)
    {
        super(associate); 
        // The ThreadLocal is per instance, so depth is tracked per thread and per sync.
        this.threadLocal = new ThreadLocal();
        this.reenterableAccociate = null;
        // Only a Reenterable associate lets a thread already running there enter this sync without
        // waiting.
        if(associate instanceof Reenterable)
        {
            this.reenterableAccociate = (Reenterable)associate;
        }
    }
    
    /**
     * Returns true if the sync was re-entered, otherwise false.  The current
     * thread re-enters if it is already running in this sync or in the
     * reenterable associate; in that case a runner is added.
     * 
     * @return True if anything in the context is reenterable, otherwise false.
     */
    protected boolean reenterant()
    {
        // if already running against this or the associated object's
        // lock, there's no point in taking out our lock.
        if(this.alreadyRunning() || (
            this.reenterableAccociate != null && 
            this.reenterableAccociate.alreadyRunning()))
        {
            // The unlocked check is only a hint; it is repeated while owning the lock pair, and
            // the runner is added under that same ownership.
            this.getLockPairOwnership();
            try
            {
                // in order for this to work, opposing locks can't go on 
                // while this lock-pair is owned.
                if(this.alreadyRunning() || 
                    (this.reenterableAccociate != null && this.reenterableAccociate.alreadyRunning()))
                {
                    // Counted as a runner without going through acquire's wait path; the matching
                    // release removes it.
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
     * Add a runner for this thread and increases its depth on the thread
     * local.
     */
    protected void addRunner()
    {
        super.addRunner();
        
        // determine the token object to set on the thread
        Integer depth = (Integer)this.threadLocal.get();
        if(depth == null)
        {
            // Depth 1 is always stored as tokens[0] itself, which removeRunner relies on when
            // comparing by identity.
            this.threadLocal.set(ReentrantMultiAccessSync.tokens[0]);
        }
        else
        {
            if(depth.intValue() < ReentrantMultiAccessSync.tokens.length)
            {
                // tokens[d] holds d + 1, e.g. depth 3 becomes tokens[3], which is 4; depths of 5
                // and above get a new Integer.
                this.threadLocal.set(ReentrantMultiAccessSync.tokens[depth.intValue()]);
            }
            else
            {
                this.threadLocal.set(new Integer(depth.intValue() + 1));
            }
        }
    }
    
    /**
     * Removes a runner for this thread and decreases its depth on the
     * thread local.  It doesn't test that there is a token set.
     * @see AbstractSync
     */
    protected void removeRunner()
    {
        super.removeRunner();
        
        Integer depth = (Integer)this.threadLocal.get();
        // Identity comparison holds because depth 1 is only ever set from tokens[0]. A depth must
        // already be set before a runner is removed.
        if(depth == ReentrantMultiAccessSync.tokens[0])
        {
            this.threadLocal.set(null);
        }
        else
        {
            // For depth d up to 6 the step down reuses tokens[d - 2], which holds d - 1; e.g. 6
            // becomes tokens[4], which is 5.
            if(depth.intValue() <= (ReentrantMultiAccessSync.tokens.length + 1))
            {
                this.threadLocal.set(ReentrantMultiAccessSync.tokens[depth.intValue() - 2]);
            }
            else
            {
                this.threadLocal.set(new Integer(depth.intValue() - 1));
            }
        }
    }
    
    /**
     * Returns true if running.
     */
    private boolean alreadyRunning()
    {
        return this.threadLocal.get() != null;
    }
}
