package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

/**
 * Defines the basic contract for managed bulk operations using the asynchronous
 * action framework.  The action framework controls the long running process that
 * will apply the operation against a collection of content instance items.
 * <br />
 * Implementations of this interface will be discovered and instantiated by the
 * managed bulk asynchronous action provider. When instantiated, initialization
 * is applied and the initialized instance will represent the running action
 * instance.  A call to {@link #start()} triggers work against issued action
 * items.
 * 
 */
public interface BulkAction
    extends AsynchronousAction
{
    /**
     * Defines the basic contract for managed bulk action types.
     */
    public static interface Type
        extends AsynchronousAction.Type
    {
    }
    /**
     * Runs the action.
     * 
     * @return true if the item was valid and the action execution succeeds
     */
    boolean execute(ManagedObjectVCMRef itemId)
        throws Exception;
    /**
     * Handles an exception raised while running the action against an item.
     * 
     * @param itemId the item the action was run against
     * @param exception the raised exception
     */
    void exception(ManagedObjectVCMRef itemId, Exception exception)
        throws Exception;
}
