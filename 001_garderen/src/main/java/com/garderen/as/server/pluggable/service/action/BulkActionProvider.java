package com.garderen.as.server.pluggable.service.action;

/**
 * A contract for defining the basic service interface for a bulk
 * asynchronous action provider.  Action providers are the "high
 * level" managers of the action implementation.  Parameters are 
 * applied by creating and setting a {@link com.garderen.as.server.pluggable.service.action.BulkAction.Options} instance.
 */
public interface BulkActionProvider<T extends BulkActionProvider.Properties>
    extends AsynchronousActionProvider<T>
{
    /**
     * This marker interface lets bulk providers bound their properties type separately from other
     * asynchronous providers.
     */
    public static interface Properties
        extends AsynchronousActionProvider.Properties
    {
    }
}
