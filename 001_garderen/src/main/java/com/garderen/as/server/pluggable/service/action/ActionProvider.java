package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.server.pluggable.service.ServiceProvider;

import java.util.List;

/**
 * A contract for defining the basic service interface for an action
 * provider.  Action providers are the "high level" managers of the 
 * action implementation.  The implementation managed by providers
 * may require safe access in a transactional context.  However, work
 * can be detached by creating the action instance as a thread and calling
 * the {@link Action#start()} method to start the work in the context
 * of the thread execution.
 */
public interface ActionProvider<T extends ActionProvider.Properties>
    extends ServiceProvider<T>
{
    /**
     * Returns the current set of actions.  Using the content type provider,
     * we cannot support an action search to obtain a MediaQuery instance. So,
     * this method is used to list current actions.  This list is suspect in
     * a multi-instance environment, so use sparingly.
     * 
     * @return the list of current actions
     */
    <T extends Action> List<T> getActions();
    /**
     * Returns the action for the given identifier or null if it does not exist.
     * 
     * @param id the action id
     * @return the action with the given id or null if it does not exist
     */
    <T extends Action> T getAction(String id);
    /**
     * This adds nothing to ServiceProvider.Properties. It gives action providers their own bound
     * for the properties type parameter.
     */
    public static interface Properties
        extends ServiceProvider.Properties
    {
    }
}
