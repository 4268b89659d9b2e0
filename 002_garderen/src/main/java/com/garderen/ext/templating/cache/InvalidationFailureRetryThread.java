package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is used as a thread to give a new retry chance to all the
 * previous cache proxy invalidations failed.
 *
 * The thread wakes up after a configurable interval (default = 10 seconds)
 * and sends a retry token into the invalidation queue.
 */
public class InvalidationFailureRetryThread extends Thread
{
    /**
     * Receives the retry tokens; set only by the one-argument constructor.
     */
    private InvalidationQueue queue;
    private static ContextLogger logger = LoggingManager.getContextLogger(InvalidationFailureRetryThread.class);
    /**
     * Configuration key for the sleep between tokens, in milliseconds, default 10000.
     */
    private static final String FAILED_INVALIDATIONS_RETRY_INTERVAL = "failed.invalidations.retry.interval";

    public InvalidationFailureRetryThread()
    {
        super();
    }

    /**
     * Create a thread that is used to send special signals into
     * the invalidation pipeline to give each
     * of the phase a new chance
     * of getting the failed invalidations into the next stage of the invalidation
     * pipeline.
     *
     */
    public InvalidationFailureRetryThread(InvalidationQueue queue)
    {
        this.queue = queue;
    }

    public void run()
{
    // The outer loop restarts after any other Throwable; an interrupt during sleep ends the
    // thread.
    for (;;)
    {
      try
      {
        // The interval is read again on every cycle, so a configuration change applies from the
        // next sleep.
        for (;;)
        {
          /*
           * Sleep for a while so that the invalidator could get a head start,
           * then add the retry token.
           */
          sleep(SysUtil.getConfigValLong(FAILED_INVALIDATIONS_RETRY_INTERVAL, 10000L));

          // The retry token is an ordinary Invalidation with fixed job and object id values,
          // queued like any other.
          Invalidation invalidation = new Invalidation();
          invalidation.setJobId("RETRY_JOB");
          invalidation.setManagedObjectId("ENDOFJOB");

          if (logger.isDebugEnabled()) logger.debug(" Adding Invalid Ids Retry Token:: ");

          queue.offer(invalidation, true);
        }
      }
      catch(InterruptedException ie)
      {
        return;
      }
      catch(Throwable th)
      {
                logger.error(" Adding Invalid Ids Retry Token resulted in exception:: " + SysUtil.convertExceptionToString(th));
      }
    }
}
}
