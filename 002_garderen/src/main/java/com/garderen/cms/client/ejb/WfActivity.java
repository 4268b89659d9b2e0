package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;

import java.rmi.RemoteException;

/**
 * Remote view of a workflow activity. resume, suspend, terminate, setPriority and the two
 * process-data setters repeat signatures that WfExecutionObject already declares. In Java these
 * are the same methods, so one implementation satisfies both declarations. Changing a parameter
 * type here alone would add a separate overload instead. This JNDI_NAME hides the ones inherited
 * from WfExecutionObject and WfEntity.
 */
public interface WfActivity extends WfExecutionObject
{

    //
    // Constants
    //
    public static final String JNDI_NAME = "vignette.ejb.cms.WfActivity";

    /**
     * Shared with WfActivityLocal.TYPE_CODE and inlined into callers at compile time.
     */
    public static final String TYPE_CODE = "WFAC";

    /**
     * Narrower than the inherited MAX_NAME_LENGTH of 80: a 40-character name fits that limit but
     * not this one. Nothing in this interface applies either limit.
     */
    public static final int MAX_PROCESS_NAME_LENGTH = 32;

    /**
     * Same 255 as WfExecutionObject.MAX_DESCRIPTION_LENGTH, but the two are independent constants.
     */
    public static final int MAX_HTTP_URL_LENGTH = 255;

    /**
     * An activity is assigned to a single user. The assignment specifies how the user has been
     * assigned (manually or automatically) and by whom the assign operation has been performed.
     * 
     * @param user
     */
    public void assign(WfUser user) throws CMSException, RemoteException;

    /**
     * Offers the activity to a user. The assignment specifies how the user has been
     * assigned (manually or automatically) and by whom the assign operation has been performed.
     * 
     * @param user
     */
    public void offer(WfUser user) throws CMSException, RemoteException;

    /**
     * Returns the number of assignments for the activity.
     * 
     * @return int
     */
    public int getAssignmentCount() throws CMSException, RemoteException;

    /**
     * Returns the ids of the currently unassigned or offered workflow assignments.
     * 
     * @return WfId[]
     */
    public WfId[] getAssignmentIds() throws CMSException, RemoteException;

    /**
     * Returns true if the given assignment is an assignment of this activity.
     * 
     * @param assignment
     * @return boolean
     */
    public boolean isAssignedActivity(WfAssignment assignment) throws CMSException, RemoteException;

    /**
     * Returns true if this activity is a process.
     * 
     * @return boolean
     */
    public boolean isProcess() throws CMSException, RemoteException;

    /**
     * Returns a processable activity as a process activity if it is a process.
     * 
     * @return WfProcess
     */
    public WfProcess asProcess() throws CMSException, RemoteException;

    /**
     * Returns the process associated with this activity.
     * 
     * @return WfProcess
     */
    public WfProcess getProcess() throws CMSException, RemoteException;

    /**
     * Activates an activity. You can't call this method if the activity is already running.
     */
    public void activate() throws CMSException, RemoteException;

    /**
     * Completes the activity.
     */
    public void complete() throws CMSException, RemoteException;

    /**
     * Returns a processable activity payload.
     * 
     * @return WfPayload
     */
    public WfPayload getPayload() throws CMSException, RemoteException;

    /**
     * Reactivates the activity with the specified output process data.
     * 
     * @param data
     */
    public void reactivate(IProcessData data) throws CMSException, RemoteException;

    /**
     * Resumes an activity that has been suspended.
     */
    public void resume() throws CMSException, RemoteException;

    /**
     * Suspends an activity that is running. Waits until any currently executing activities are
     * finished.
     */
    public void suspend() throws CMSException, RemoteException;

    /**
     * Terminates an activity and cancels any pending actions.
     */
    public void terminate() throws CMSException, RemoteException;

    /**
     * Sets an activity's priority to low, normal, or high.
     * 
     * @param priority
     */
    public void setPriority(WfPriority priority) throws CMSException, RemoteException;

    /**
     * Sets an activity's input process data.
     */
    public void setInputProcessData(IProcessData data) throws CMSException, RemoteException;

    /**
     * Sets an activity's output process data.
     */
    public void setOutputProcessData(IProcessData data) throws CMSException, RemoteException;

}
