package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;

/**
 * Local counterpart of WfDefinition, minus RemoteException, for callers in the bean's JVM.
 * getProcessMgr still returns WfProcessMgr, and startScheduledWorkflow still takes a WfRequester,
 * the same types the remote view uses. Defaults are keyed by payload ObjectId and scheduled
 * workflows by the ObjectId that createScheduledWorkflow returns. A started process comes back as
 * a WfId, a different type from ObjectId. startDefaultWorkflow may return null, so callers must
 * check before using the id. The four-argument createScheduledWorkflow omits the end date,
 * schedule type, interval and payload ids that the eight-argument form takes.
 */
public interface WfDefinitionLocal extends FileItemLocal
{
    //
    // Constants
    //
    public static final String JNDI_NAME = "vignette.ejb.cms.WfDefinitionLocal";

    /**
     * Same "WFDF" as WfDefinition.TYPE_CODE; inlined into callers, so changing it requires
     * recompiling them.
     */
    public static final String TYPE_CODE = "WFDF";

    /**
     * Returns the ProcessMgr active in this project
     * 
     * @return WfProcessMgr
     */
    public WfProcessMgr getProcessMgr() throws CMSException;

    /**
     * Converts a modified WfProcess into a workflow default for the WfDefinition. This operation
     * will throw an exception if the wfprocess has been cloned or has had any of its payload object
     * stages touched. In the event the workflowdefinition has been deleted from the repository or
     * retired, this operation will fail.
     * 
     * @param bundle
     * @return ObjectId
     */
    public ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle bundle) throws CMSException;

    /**
     * Clears existing defaults for given ObjectId
     * 
     * @param payloadId
     */
    public void clearDefaultWorkflow(ObjectId payloadId) throws CMSException;

    /**
     * Gets all the existing defaults which match the supplied bundle flags. If the flags are
     * empty, all existing defaults will be retrieved.
     * 
     * @param bundleFlags
     * @return WfDefaultDefinitionBundle[]
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags bundleFlags) throws CMSException;

    /**
     * returns the wfid of the running process or null if not running lastguy: if you want to
     * prevent double-starting of the process, use True for this flag
     */
    public WfId startDefaultWorkflow(ObjectId payloadId, ObjectId[] objectIds, boolean lastGuy) throws CMSException;

    /**
     * starts a workflow bound to a previously registered job (opprequest)
     */
    public void startScheduledWorkflow(ObjectId scheduledId, WfRequester requester) throws CMSException;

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
            throws CMSException;

    /**
     * create a regular scheduled workflow with no defined end point
     */
    public ObjectId createScheduledWorkflow(String name, java.util.Date start, String[] entityProps, Object[] entityValues)
            throws CMSException;

    /**
     * Remove a scheduled execution of the workflow
     */
    public void removeScheduledWorkflow(ObjectId scheduledId) throws CMSException;

    /**
     * returns scheduled bindings
     */
    public SchedOpBundle[] getScheduledWorkflows() throws CMSException;

    /**
     * returns the count of scheduled workflows
     */
    public int getScheduledCount() throws CMSException;

    /**
     * Starts the server side classes necessary to route content through this definition
     * 
     * @param inputRouter
     *        Indicates whether to start up a computed attribute handler as well, which handles
     *        objects coming into a queue
     */
    public void importDefinition(boolean inputRouter) throws CMSException;

    /**
     * shuts down the server side classes necessary to route content through this definition
     */
    public void unimportDefinition() throws CMSException;

    /**
     * Returns whether this definition has been imported
     */
    public boolean isImported() throws CMSException;

    /**
     * Indicates whether any workflow is running off of this WfDefinition
     */
    public boolean hasActiveProcesses(ObjectId srcId) throws CMSException;

}
