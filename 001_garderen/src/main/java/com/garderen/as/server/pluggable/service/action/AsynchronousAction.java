package com.garderen.as.server.pluggable.service.action;

/**
 * A contract for defining the service interface of an asynchronous action instance.  An 
 * action represents the implementation of a temporal operation that operates in an 
 * isolated thread of execution outside the web request of its genesis.  Action state can 
 * be controlled by start, pause and delete methods and queried via the 
 * {@link #getData()} method.
 *
 * @see Action
 */
public interface AsynchronousAction
    extends Action
{
    /**
     * The interface supported by asynchronous action types.
     */
    public static interface Type
        extends Action.Type
    {
    }
    /**
     * Configures the action.  Includes control for the number of items that
     * move from a running state to a paused state after failure thresholds are
     * met.
     *
     */
    public static interface Options
        extends Action.Options
    {
        /**
         * The default chunk size.
         */
        static final int DEFAULT_CHUNK_SIZE = Integer.valueOf("30");
        /**
         * The default chunk interval.
         */
        static final int DEFAULT_CHUNK_INTERVAL = Integer.valueOf("2");
        /**
         * The default failure threshold.
         */
        static final int DEFAULT_FAILURE_THRESHOLD = Integer.valueOf("3");
        /**
         * Returns the chunk size.  This number represents the count of items to be
         * processed before committing outcomes to the content management system.
         *
         * @return the chunk size
         */
        int getChunkSize();
        /**
         * Assigns the chunk size.
         * 
         * @see #getChunkSize()
         */
        void setChunkSize(int chunkSize);
        /**
         * Returns the chunk interval.  During the action ready state, a thread is created to
         * periodically run action items.  This value represents the number of seconds that
         * the thread "sleeps" before waking to process items.
         * 
         * @return chunk interval
         */
        int getChunkInterval();
        /**
         * Assigns the chunk interval.
         * 
         * @see #getChunkInterval()
         */
        void setChunkInterval(int chunkInterval);
        /**
         * Returns a "failure threshold" value.  This value represents the number
         * of processing failures before the action transitions to a paused state.  Therefore,
         * this value will be used to compare against the counter of action-item failures.
         * 
         * @return failure threshold
         */
        int getFailureThreshold();
        /**
         * Assigns the failure threshold.
         * 
         * @see #getFailureThreshold()
         */
        void setFailureThreshold(int failureThreshold);
    }
}
