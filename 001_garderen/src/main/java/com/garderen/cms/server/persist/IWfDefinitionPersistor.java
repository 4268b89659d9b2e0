package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;

import java.util.Date;

/**
 * All workflow definitions have a persistor of this type.
 *
 */
public interface IWfDefinitionPersistor extends IFileItemPersistor
{
    //
    // methods
    //

    /**
     * Obtains the id of the process manager under which this definition is managed.
     *
     * @return the id of the process manager under which this definition is managed.
     * @exception CMSException if retrieval of the process manager could not be completed for any reason.
     */
    public abstract WfProcessMgrId getProcessMgr() throws CMSException;

    //
    // default workflow methods
    //

    /**
     * Sets new default workflow parameters for this workflow definition.
     *
     * @param bundle a default workflow bundle that specifies the the default values for one or more workflow definition parameters
     *
     * @return an <B>ObjectId</B> that uniquely identifies the default workflow entry
     *
     * @exception CMSException if the default workflow parameters could not be added for any reason any reason
     */
    public abstract ObjectId addDefaultWorkflow (WfDefaultDefinitionBundle bundle) throws CMSException;

    /**
     * Clears a default workflow entry that was previously set for this workflow definition.
     *
     * @param id unique identifier of the default workflow entry that is to be cleared
     *
     * @exception CMSException if the default workflow could not be cleared for any reason any reason
     */
    public abstract void clearDefaultWorkflow (ObjectId id) throws CMSException;

    /**
     * Gets all valid default workflow definitions for this workflow definition.
     *
     * @param flags a <B>WfDefaultDefinitionBundleFlags</B> value that controls the retrieval semantics of the
     * operation
     *
     * @return a <B>WfDefaultDefinitionBundle</B> [] instance that comprises the set of default workflow definitions
     * for this workflow definition that match the retrieval semantics of <TT>flags</TT>
     *
     * @exception CMSException if the default workflow definitions could not be retrieved for any reason any reason
     */
    public abstract WfDefaultDefinitionBundle[] getAllDefaults (WfDefaultDefinitionBundleFlags flags) throws CMSException;

    /**
     * Starts the default workflow definition identified by the object id given by <TT>id</TT> and synchronizes it with
     * the CMS object given by <TT>objectId</TT>.
     *
     * @param id the id (entry id) of the default definition to start
     *
     * @param objectId an arrary of ids of additional CMS objects that are to be synchronized with this workflow
     *
     * @param forNotification <B>true</B> if this workflow is to be started in response to a content notification
     *
     * @return a <B>WfProcessId</B> that uniquely identifies the workflow process that is started
     *
     * @exception CMSException if the default workflow could not be started for any reason any reason
     */
    public abstract WfProcessId startDefaultWorkflow (ObjectId id, ObjectId[] objectId, boolean forNotification) throws CMSException;

    /**
     * Starts a workflow task that is scheduled by a given scheduler task entry.
     *
     * @param id of the scheduler task entry
     *
     * @param requesterId an alternate workflow requester for whom the process is to be started.
     *        If this is NULL, the system user is deemed to be the workflow requester.
     *
     * @exception CMSException if the scheduled workflow could not be started for any reason whatsoever
     */
    public abstract void startScheduledWorkflow (ObjectId id, WfRequesterId requesterId) throws CMSException;

    /**
     * Creates a scheduled workflow.  This is a workflow that is executed at the specified interval.
     *
     * @param name the name that is to be assigned to the scheduled process
     *
     * @param beginDate the date to begin scheduled execution of the process
     *
     * @param endDate the date after which no new instances of the process will begin; can be null
     *
     * @param period the period (length) of time between workflow starts
     *
     * @param periodType a value that indicates the type of period (e.g., DAY, WEEK, and so on)
     *
     * @param fieldPaths an array of field paths that identify context-variable information (optional)
     *
     * @param fieldValues an array of field values
     *
     * @param objectIds any number of associated objects (optional)
     *
     * @return an <code>ObjectId</code> that uniquely identifies this workflow modifier
     *
     * @exception CMSException if the scheduled workflow could not be created for any reason whatsoever
     *
     * @see com.garderen.cms.client.enterprise.service.SchedulerService
     */
    public abstract ObjectId createScheduledWorkflow (
        String name,
        Date beginDate,
        Date endDate,
        int period,
        int periodType,
        String[] fieldPaths,
        Object[] fieldValues,
        ObjectId[] objectIds) throws CMSException;

    /**
     * Creates a scheduled workflow.  This is a workflow that is executed at the specified interval.
     *
     * @param name the name that is to be assigned to the scheduled process
     *
     * @param startDate the date to begin the scheduled process
     *
     * @param fieldPaths an array of field paths that identify context-variable information (optional)
     *
     * @param fieldValues an array of field values
     *
     * @return an <code>ObjectId</code> that uniquely identifies this workflow modifier
     *
     * @exception CMSException if the scheduled workflow could not be created for any reason whatsoever
     *
     * @see com.garderen.cms.client.enterprise.service.SchedulerService
     */
    public abstract ObjectId createScheduledWorkflow (
            String name,
            Date startDate,
            String[] fieldPaths,
            Object[] fieldValues)
            throws CMSException;

    /**
     * Removes the scheduled workflow entry given by <TT>id</TT> from this workflow definition.
     *
     * @param id unique identifier of the scheduled workflow entry that is to be removed
     *
     * @exception CMSException if the scheduled workflow could not be removed for any reason
     */
    public abstract void removeScheduledWorkflow (ObjectId id) throws CMSException;

    /**
     * Gets the set of all scheduled workflows->objects defined for this workflow definition.
     *
     * @return a <B>SchedOpBundle</B>[] instance that comprises the set of all scheduled workflows->objects defined
     * for this workflow definition
     *
     * @exception CMSException if the scheduled workflows could not be retrieved for any reason whatsoever
     */
    public abstract SchedOpBundle[] getScheduledWorkflows () throws CMSException;

    /**
     * Queries the number of scheduled workflows associated with this workflow definition.
     *
     * @return the number of scheduled workflows associated with this workflow definition
     *
     * @exception CMSException if the query cannot be performed
     */
    public abstract int getScheduledCount() throws CMSException;

    /**
     * Imports this workflow definition into the workflow process definition system (if possible).
     *
     * @param useOptimisticLocking if set, use optimistic locking when persisting this workflow definition.
     *
     * @exception CMSException if this workflow definition cannot be imported for any reason whatsoever
     */
    public abstract void importDefinition (boolean useOptimisticLocking) throws CMSException;

    /**
     * Unimports this workflow definition from the workflow process definition system (if possible).
     *
     * @exception CMSException if this workflow definition cannot be unimported for any reason whatsoever
     */
    public abstract void unimportDefinition () throws CMSException;

	/**
     * Determines whether this workflow definition is currently represented in the workflow process definition store.
     *
     * @return true if this workflow definition is already imported; false otherwise.
     *
     * @exception CMSException if the query cannot be performed
     */
    public abstract boolean isImported () throws CMSException;

	/**
     * Determines whether there are any active processes associated with the supplied definition
	 * id (if there are any).
     *
	 * @param id the object id of the definition to check
	 *
     * @return true if this workflow definition has any active processes; false otherwise
	 *
     * @exception CMSException if the query cannot be performed
     */
    public abstract boolean hasActiveProcesses (ObjectId id) throws CMSException;
}
