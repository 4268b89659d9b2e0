package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

/**
 * Remote view of a workflow definition, stored as a FileItem. Its methods fall into three groups.
 * Defaults are keyed by a payload ObjectId: addDefaultWorkflow, clearDefaultWorkflow,
 * getAllDefaults and startDefaultWorkflow. Scheduled workflows are created by
 * createScheduledWorkflow, which returns an ObjectId; startScheduledWorkflow and
 * removeScheduledWorkflow take one as scheduledId. The last group is importDefinition,
 * unimportDefinition and isImported. Repository items use ObjectId, while a started process comes
 * back as a WfId, and the two id types are distinct. Of the two createScheduledWorkflow overloads,
 * the four-argument one takes no end date, schedule type, interval or payload ids.
 */
public interface WfDefinition extends FileItem
{
    //
    // Constants
    //
    public static final String JNDI_NAME = "vignette.ejb.cms.WfDefinition";

    /**
     * Shared with WfDefinitionLocal.TYPE_CODE. As a constant String it is inlined into callers at
     * compile time, so a new value needs callers recompiled.
     */
    public static final String TYPE_CODE = "WFDF";

    /**
     * Returns the ProcessMgr active in this project
     * 
     * @return WfProcessMgr
     */
    public WfProcessMgr getProcessMgr() throws CMSException, RemoteException;

    /**
     * Converts a modified WfProcess into a workflow default for the WfDefinition. This operation
     * will throw an exception if the wfprocess has been cloned or has had any of its payload object
     * stages touched. In the event the workflowdefinition has been deleted from the repository or
     * retired, this operation will fail.
     * 
     * @param bundle
     * @return ObjectId
     */
    public ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle bundle) throws CMSException, RemoteException;

    /**
     * Clears existing defaults for given ObjectId
     * 
     * @param payloadId
     */
    public void clearDefaultWorkflow(ObjectId payloadId) throws CMSException, RemoteException;

    /**
     * Gets all the existing defaults which match the supplied bundle flags. If the flags are
     * empty, all existing defaults will be retrieved.
     * 
     * @param bundleFlags
     * @return WfDefaultDefinitionBundle[]
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags bundleFlags) throws CMSException,
            RemoteException;

    /**
     * returns the wfid of the running process or null if not running lastguy: if you want to
     * prevent double-starting of the process, use True for this flag
     */
    public WfId startDefaultWorkflow(ObjectId payloadId, ObjectId[] objectIds, boolean lastGuy)
            throws CMSException, RemoteException;

    /**
     * starts a workflow bound to a previously registered job (opprequest)
     */
    public void startScheduledWorkflow(ObjectId scheduledId, WfRequester requester) throws CMSException, RemoteException;

    /**
     * Create a scheduled workflow with data validation TBD determine what happens if not supplied
     * or null if startdate UNBOUND_DATE(like now) if enddate UNBOUND_DATE(forever) schedule
     * optypes not implemented OpType_OneShot: startdate OpType_Void sched and enddate must be
     * supplied OpType_Regular: sched must be supplied, startdate and enddate optional ? The
     * payloadIds must be default payload ids, otherwise the new binding will not be able to process
     * the workflow
     */
    public ObjectId createScheduledWorkflow(String name, java.util.Date start, java.util.Date end, int schedOpType,
            int schedOpMinuteInterval, String[] entityProps, Object[] entityValues, ObjectId[] payloadIds)
            throws CMSException, RemoteException;

    /**
     * create a regular scheduled workflow with no defined end point
     */
    public ObjectId createScheduledWorkflow(String name, java.util.Date start, String[] entityProps, Object[] entityValues)
            throws CMSException, RemoteException;

    /**
     * Remove a scheduled execution of the workflow
     */
    public void removeScheduledWorkflow(ObjectId scheduledId) throws CMSException, RemoteException;

    /**
     * returns scheduled bindings
     */
    public SchedOpBundle[] getScheduledWorkflows() throws CMSException, RemoteException;

    /**
     * returns the count of scheduled workflows
     */
    public int getScheduledCount() throws CMSException, RemoteException;

    /**
     * Starts the server side classes necessary to route content through this definition
     * 
     * @param inputRouter
     *        Indicates whether to start up a computed attribute handler as well, which handles
     *        objects coming into a queue
     */
    public void importDefinition(boolean inputRouter) throws CMSException, RemoteException;

    /**
     * shuts down the server side classes necessary to route content through this definition
     */
    public void unimportDefinition() throws CMSException, RemoteException;

    /**
     * Returns whether this definition has been imported
     */
    public boolean isImported() throws CMSException, RemoteException;

    /**
     * Indicates whether any workflow is running off of this WfDefinition
     */
    public boolean hasActiveProcesses(ObjectId srcId) throws CMSException, RemoteException;

}
