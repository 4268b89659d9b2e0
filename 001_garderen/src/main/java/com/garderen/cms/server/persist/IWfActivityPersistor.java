package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.IProcessData;

/**
 * The persistor interface for <b>WfActivity</b> objects.
 *
 */
public interface IWfActivityPersistor extends IWfExecutionObjectPersistor
{
    /**
     * Assigns this activity to a particular user.
     *
     * @param id the id of the user to which this activity is to be assigned.
     *
     * @exception CMSException if the assignment operation could not be accomplished for any reason
     */
    public abstract void assign (WfUserId id) throws CMSException;

    /**
     * Offers this activity to an assignee pool, identified by user id.
     *
     * @param id the id of the assignee pool to which this activity is to be offered
     *
     * @exception CMSException if the offer operation could not be accomplished for any reason
     */
    public abstract void offer (WfUserId id) throws CMSException;

    /**
     * Gets a count of the number of valid assignments for this activity.
     *
     * @return the number of valid assignments for this activity
     *
     * @exception CMSException if the assignment count could not be retrieved for any reason
     */
    public abstract int getAssignmentCount () throws CMSException;

    /**
     * Gets all valid assignments associated with this activity.
     *
     * @return all valid assignments associated with this activity
     *
     * @exception CMSException if the assignments could not be retrieved for any reason
     */
    public abstract WfAssignmentId[] getAssignments () throws CMSException;

    /**
     * Determines whether this activity is assigned (i.e., offered or assigned) to the
     * given assignment.
     *
     * @param id an {@link com.garderen.cms.client.common.WfAssignmentId WfAssignmentId} that
     * identifies the assignment to be checked
     *
     * @return true if the given assignment is assigned to this activity; false otherwise
     *
     * @exception CMSException if the activity/assignment state could not be retrieved for any reason
     */
    public abstract boolean isAssignedActivity (WfAssignmentId id) throws CMSException;

    /**
     * Determines whether this activity is actually a process.
     *
     * @return true if this activity is actually a process; false otherwise.
     *
     * @exception CMSException if the activity type could not be retrieved for any reason
     */
    public abstract boolean isProcess () throws CMSException;

    /**
     * Returns this activity as a process, if possible.
     *
     * @return a process id for this activity
     *
     * @exception CMSException if this activity is not actually a process or if the
     * underlying process id is otherwise inaccessible for any reason
     */
    public abstract WfProcessId asProcess () throws CMSException;

    /**
     * Gets the process under control of which this activity is executing.
     *
     * @return the id of the process under the control of which this activity is being executed
     *
     * @exception CMSException if the process id cannot be retrieved for any reason
     */
    public abstract WfProcessId getProcess () throws CMSException;

    /**
     * Activates this activity.
     *
     * @exception CMSException if the activation operation could not be completed for any reason
     */
    public abstract void activate () throws CMSException;

    /**
     * Completes this activity.
     *
     * @exception CMSException if the completion operation could not be completed for any reason
     */
    public abstract void complete () throws CMSException;

    /**
     * Gets the workflow payload for this activity (if any).
     *
     * @return the workflow payload associated with the receiving activity
     *
     * @exception CMSException if an error occurs
     */
    public abstract WfPayloadId getPayload () throws CMSException;

    /**
     * Reactivates this activity.
     *
     * @param pd input data for the reactivated activity
     *
     * @exception CMSException if an unexpected error occurs
     */
    public abstract void reactivate (IProcessData pd) throws CMSException;

    /**
     * Resumes this activity.
     *
     * @exception CMSException if the resume operation could not be accomplished for any reason
     */
    @Override
    public abstract void resume () throws CMSException;

    /**
     * Suspends this activity.
     *
     * @exception CMSException if the suspension operation could not be accomplished for any reason
     */
    @Override
    public abstract void suspend () throws CMSException;

    /**
     * Terminates this activity.
     *
     * @exception CMSException if the termination operation could not be accomplished for any reason
     */
    @Override
    public abstract void terminate () throws CMSException;

    /**
     * Overrides the default priority of the activity.
     *
     * @param priority the priority to set for this activity
     *
     * @exception CMSException if the priority could not be set for any reason
     */
    @Override
    public abstract void setPriority (WfPriority priority) throws CMSException;

    /**
     * Sets the input process data for this activity.
     *
     * @param pd an IProcessData instance that comprises the process data
     *
     * @exception CMSException if the process data could not be set for any reason
     */
    @Override
    public abstract void setInputProcessData (IProcessData pd) throws CMSException;

    /**
     * Sets the output process data for this activity.
     *
     * @param pd an IProcessData instance that comprises the process data
     *
     * @exception CMSException if the process data could not be set for any reason
     */
    @Override
    public abstract void setOutputProcessData (IProcessData pd) throws CMSException;
}
