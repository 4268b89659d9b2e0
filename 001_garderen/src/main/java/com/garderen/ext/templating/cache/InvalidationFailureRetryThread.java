/*
 * Loops forever: sleeps for the configured interval, then puts a retry token (job RETRY_JOB,
 * object ENDOFJOB) into the in-memory invalidation queue only, bypassing the job manifest.
 * Interruption ends the thread; other errors are logged and the loop goes on.
 */
package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * @mobility.internal 
 *
 * This class periodically (every 5 minutes by default) adds a special retry token 
 * to the invalidation queue.
 */
public class InvalidationFailureRetryThread extends Thread {
	private InvalidationQueue queue;

	private static ContextLogger logger = LoggingManager.getContextLogger(InvalidationFailureRetryThread.class);

	//failed.invalidations.retry.interval is specified in ms.
	private static final String FAILED_INVALIDATIONS_RETRY_INTERVAL = "failed.invalidations.retry.interval";

	//the default interval is 300000ms, 5 mins.
	private static final int FAILED_INVALIDATIONS_DEFAULT_RETRY_INTERVAL = 300000;

	public InvalidationFailureRetryThread() {
		super();
	}

	/**
	 * run depends on this queue being set.
	 */
	public InvalidationFailureRetryThread(InvalidationQueue queue) {
		this.queue = queue;
	}

	public void run() {
		while (true) {
			try {
				// Read on every pass, so a changed interval applies from the next sleep.
				long retryInterval = SysUtil.getConfigValLong(FAILED_INVALIDATIONS_RETRY_INTERVAL,
						FAILED_INVALIDATIONS_DEFAULT_RETRY_INTERVAL);

				this.sleep(retryInterval);

				Invalidation invalidation = new Invalidation();
				invalidation.setJobId("RETRY_JOB");
				invalidation.setManagedObjectId("ENDOFJOB");
				if (logger.isDebugEnabled()) {
					logger.debug(" Adding Invalid Ids Retry Token:: ");
				}
				// Returns false and drops the token when the bounded queue is full.
				this.queue.offer(invalidation,true);
			} catch (InterruptedException ie) {
				return;
			} catch (Throwable t) {
				logger.error(" Adding Invalid Ids Retry Token resulted in exception:: " +
						SysUtil.convertExceptionToString(t));
			}
		}
	}
}
