package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A contract for defining the basic service interface of an asynchronous
 * action instance.  An action represents the implementation of a temporal
 * operation that operates in an isolated thread of execution outside the
 * context of a web request.  Action state can be controlled by start, pause
 * and delete methods and queried via the {@link #getData()} method.
 *
 */
public interface Action
    extends ServiceProvider.Service
{
    /**
     * Returns the action identifier.
     * 
     * @return the action id
     */
    String getId();
    /**
     * Returns an action data structure that can be used to query action details.
     * 
     * @return the action data
     */
    Data getData();
    /**
     * Transitions the action from a startable state to a running state.
     * 
     */
    void start();
    /**
     * Transitions the action from a pausable state to a paused state.
     * 
     */
    void pause();
    /**
     * Deletes an action.
     * 
     */
    void delete();
    /**
     * Returns whether an action can be started based on its state.
     *
     * @return true if the action can be started; false otherwise.
     */
    boolean isStartable();
    /**
     * Returns whether an action can be paused based on its state.
     *
     * @return true if the action can be paused; false otherwise.
     */
    boolean isPausable();
    /**
     * Returns whether an action can be deleted based on its state.
     *
     * @return true if the action can be deleted; false otherwise.
     */
    boolean isDeletable();
    /**
     * The interface supported by all action types.
     *
     */
    public static interface Type
        extends ServiceProvider.Service.Type
    {
    }
    /**
     * The action options.
     */
    public static interface Options
        extends ServiceProvider.Service.Options
    {
        /**
         * Returns the items awaiting execution.  This set of
         * items may represent a fixed set or media query that returns a
         * set of items.
         * 
         * @return the set of items
         */
        List<ManagedObjectVCMRef> getItems();
        /**
         * Assigns the items.
         * 
         * @see #getItems()
         */
        void setItems(List<ManagedObjectVCMRef> items);
        /**
         * Returns a flag dictating whether the completed or failed action instance
         * should be pruned.
         * 
         */
        boolean isAutoPrune();
        /**
         * Assigns the auto prune flag.
         * 
         * @see #isAutoPrune()
         */
        void setAutoPrune(boolean autoPrune);
    }
    /**
     * Defines state for an action.
     *
     */
    public static enum State
    {
        /**
         * The action has been created.
         *
         */
        Created,
        /**
         * The action is currently running.
         *
         */
        Running,
        /**
         * The action is paused.
         *
         */
        Paused,
        /**
         * The action completed successfully.
         *
         */
        Completed,
        /**
         * The action failed during operation.  There can be one or more transitional
         * steps to reach this terminal state.
         *
         */
        Failed,
        /**
         * The action has been deleted.
         *
         */
        Deleted;
        /**
         * Determines whether the action is in a created state.
         *
         * @return true if in a created state; false otherwise.
         */
        public boolean isCreated()
        {
            // Enum constants are singletons, so equals here compares identity.
            return equals(Created);
        }
        /**
         * Determines whether the action is in a running state.
         *
         * @return true if in a running state; false otherwise.
         */
        public boolean isRunning()
        {
            return equals(Running);
        }
        /**
         * Determines whether the action is in a paused state.
         *
         * @return true if in a paused state; false otherwise.
         */
        public boolean isPaused()
        {
            return equals(Paused);
        }
        /**
         * Determines whether the action is in a completed state.
         *
         * @return true if in a completed state; false otherwise.
         */
        public boolean isCompleted()
        {
            return equals(Completed);
        }
        /**
         * Determines whether the action is in a failed state.
         *
         * @return true if in a failed state; false otherwise.
         */
        public boolean isFailed()
        {
            return equals(Failed);
        }
        /**
         * Determines whether the action is in a deleted state.
         *
         * @return true if in a deleted state; false otherwise.
         */
        public boolean isDeleted()
        {
            return equals(Deleted);
        }
        /**
         * Determines whether an action can be started based on its state.
         *
         * @return true if the action can be started; false otherwise.
         */
        public boolean isStartable()
        {
            // Failed counts as startable, so a failed action can be restarted. Completed and
            // Deleted are terminal and cannot be started.
            return isCreated() || isPaused() || isFailed();
        }
        /**
         * Determines whether an action can be paused based on its state.
         *
         * @return true if the action can be paused; false otherwise.
         */
        public boolean isPausable()
        {
            // Only a running action can be paused. Created or failed actions must be started
            // first.
            return isRunning();
        }
    }
    /**
     * An activity event produced during the execution of an action.
     *
     */
    public static interface Event
        extends Serializable
    {
        /**
         * The event severity.
         *
         */
        public static enum Severity
        {
            /**
             * Represents an informational message.
             */
            INFO,
            /**
             * Represents a warning message.
             */
            WARN,
            /**
             * Represents an error message.  These are likely exceptions that
             * occurred during job run.
             */
            ERROR;
        }
        /**
         * Returns the unique identifier of the action that
         * produced this event instance.
         *
         * @return the action identifier
         */
        String getActionId();
        /**
         * Returns the date/time that the event was produced.
         *
         * @return the event date
         */
        Date getEventDate();
        /**
         * Returns the event severity.  This is classification used
         * to categorize events for reporting.
         *
         * @return the event severity
         */
        Severity getSeverity();
        /**
         * Returns the item identifier of the managed object
         * involved in the job action.
         *
         * @return the managed object id
         */
        ManagedObjectVCMRef getItemId();
        /**
         * Returns the item name at the time the event
         * occurrence was detected.
         *
         * @return the item name
         */
        String getItemName();
        /**
         * Returns the summary information for the event.
         *
         * @return the summary
         */
        MsgObject getSummary();
        /**
         * Returns the event details.
         *
         * @return the details
         */
        MsgObject getDetails();
    }
    /**
     * Models the runtime data for an action.  This class can be used to
     * determine overall state and query progress details for in-progress
     * operations.
     *
     */
    public static interface Data
        extends Serializable
    {
        /**
         * Returns the state of the action.  The state represents the "coarse" state
         * of the action process.  Operations can be queried using event data.
         *
         * @return the action state
         */
        State getState();
        /**
         * Returns the user that created the action. This information is useful when
         * trying to relate the action to specific user.
         *
         * @return the requester name
         */
        String getRequester();
        /**
         * Returns the date/time the action was created or requested.
         *
         * @return the creation date/time
         */
        Date getCreationDate();
        /**
         * Returns the count of items that have completed operations within this action.
         * <br />
         * This count does not include items that are marked as Skipped at initialization time.
         *
         * @return the completed count
         * @see #getSkippedCount()
         */
        long getCompletedCount();
        /**
         * Returns the count of items remaining that have not yet completed or not yet failed.
         * Items are counted as remaining if they have not reached terminal state such as
         * Skipped, Failed or Completed.  If the action was started and immediately stopped,
         * this count will represent all items that were to be processed.
         * <p />
         * Periodic updates to this field occur as work progresses.  Therefore, this value
         * may not reflect the exact count at the time the method is first called.  To ensure
         * the most current value, use the {@link #refresh()} method
         * to update the field.
         *
         * @return the remaining count
         * @see #getSkippedCount()
         */
        long getRemainingCount();
        /**
         * Returns the count of those items skipped at action initialization time. Skipping occurs
         * when a top-level item operation is used and items within a parent-child relationship are
         * also included in the source set. In this case, those items found as children or grandchildren
         * of the original selection are excluded.
         *
         * @return the skipped count
         */
        long getSkippedCount();
        /**
         * Refreshes the action data.
         *
         */
        void refresh();
    }
}
