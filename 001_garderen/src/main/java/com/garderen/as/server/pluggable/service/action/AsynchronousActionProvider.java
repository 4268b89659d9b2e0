package com.garderen.as.server.pluggable.service.action;

/**
 * A contract for defining the basic service interface for an asynchronous
 * action provider.  Action providers are the "high level" managers of the 
 * action implementation.  The implementation managed by providers
 * may require safe access in a transactional context.  However, work
 * can be detached by creating the action instance as a thread and calling
 * the {@link Action#start()} method to start the work in the context
 * of the thread execution.
 */
public interface AsynchronousActionProvider<T extends AsynchronousActionProvider.Properties>
    extends ActionProvider<T>
{
    /**
     * Overrides the asynchronous provider properties with added asynchronous-centric
     * properties that govern chunking and failure mechanisms for all asynchronous
     * actions.
     * 
     */
    public static interface Properties
        extends ActionProvider.Properties
    {
        /**
         * Returns the number of items that will be processed before compiling the results
         * and forwarding to the content management system.
         * 
         * @return chunk size
         */
        int getChunkSize();
        /**
         * Returns the interval, in seconds, that action items pause between processing attempts.
         * 
         * @return chunk interval
         */
        int getChunkInterval();
        /**
         * Returns the number of failure attempts before the action should switch to a paused state.
         * 
         * @return failure threshold
         */
        int getFailureThreshold();
    }
}
