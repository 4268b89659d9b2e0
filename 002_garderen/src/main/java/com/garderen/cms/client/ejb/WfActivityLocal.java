package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;

/**
 * Local counterpart of WfActivity, minus RemoteException. getProcess, asProcess and getPayload
 * still return the same WfProcess and WfPayload types as the remote view, and assign and offer
 * take the same WfUser. The constants repeat WfActivity's values but are declared separately, so a
 * change to one does not reach the other.
 */
public interface WfActivityLocal extends WfExecutionObjectLocal
{

    //
    // Constants
    //
    public static final String JNDI_NAME = "vignette.ejb.cms.WfActivityLocal";

    /**
     * Same "WFAC" as WfActivity.TYPE_CODE; a constant String, inlined into callers.
     */
    public static final String TYPE_CODE = "WFAC";

    /**
     * Tighter than the 80 of the remote WfExecutionObject.MAX_NAME_LENGTH.
     */
    public static final int MAX_PROCESS_NAME_LENGTH = 32;

    /**
     * Matches WfActivity.MAX_HTTP_URL_LENGTH of 255.
     */
    public static final int MAX_HTTP_URL_LENGTH = 255;

    /**
     * An activity is assigned to a single user. The assignment specifies how the user has been
     * assigned (manually or automatically) and by whom the assign operation has been performed.
     * 
     * @param user
     */
    public void assign(WfUser user) throws CMSException;

    /**
     * Offers the activity to a user. The assignment specifies how the user has been
     * assigned (manually or automatically) and by whom the assign operation has been performed.
     * 
     * @param user
     */
    public void offer(WfUser user) throws CMSException;

    /**
     * Returns the number of assignments for the activity.
     * 
     * @return int
     */
    public int getAssignmentCount() throws CMSException;

    /**
     * Returns the ids of the currently unassigned or offered workflow assignments.
     * 
     * @return WfId[]
     */
    public WfId[] getAssignmentIds() throws CMSException;

    /**
     * Returns true if the given assignment is an assignment of this activity.
     * 
     * @param assignment
     * @return boolean
     */
    public boolean isAssignedActivity(WfAssignment assignment) throws CMSException;

    /**
     * Returns true if this activity is a process.
     * 
     * @return boolean
     */
    public boolean isProcess() throws CMSException;

    /**
     * Returns a processable activity as a process activity if it is a process.
     * 
     * @return WfProcess
     */
    public WfProcess asProcess() throws CMSException;

    /**
     * Returns the process associated with this activity.
     * 
     * @return WfProcess
     */
    public WfProcess getProcess() throws CMSException;

    /**
     * Activates an activity. You can't call this method if the activity is already running.
     */
    public void activate() throws CMSException;

    /**
     * Completes the activity.
     */
    public void complete() throws CMSException;

    /**
     * Returns a processable activity payload.
     * 
     * @return WfPayload
     */
    public WfPayload getPayload() throws CMSException;

    /**
     * Reactivates the activity with the specified output process data.
     * 
     * @param data
     */
    public void reactivate(IProcessData data) throws CMSException;

    /**
     * Resumes an activity that has been suspended.
     */
    public void resume() throws CMSException;

    /**
     * Suspends an activity that is running. Waits until any currently executing activities are
     * finished.
     */
    public void suspend() throws CMSException;

    /**
     * Terminates an activity and cancels any pending actions.
     */
    public void terminate() throws CMSException;

    /**
     * Sets an activity's priority to low, normal, or high.
     * 
     * @param priority
     */
    public void setPriority(WfPriority priority) throws CMSException;

    /**
     * Sets an activity's input process data.
     */
    public void setInputProcessData(IProcessData data) throws CMSException;

    /**
     * Sets an activity's output process data.
     */
    public void setOutputProcessData(IProcessData data) throws CMSException;

}
