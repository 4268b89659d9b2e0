package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.dao.JobItemOrderDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.MDBMonitorDpEndpoint;
import com.garderen.cms.server.monitor.MDBMonitorDpResource;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

/**
 * Business methods for the Job Operations.
 */
public class JobOpsBm {

    /**
     * Logger instance.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".JobOpsBm");

    /**
     * Protected constructor.
     */
    protected JobOpsBm() {
    }

    /**
     * Static factory method to create this business method class.
     */
    public static JobOpsBm getInstance(Environ env)
        throws CMSException
    {
        // env is not used. Every call returns a new, stateless instance.
        return new JobOpsBm();
    }


    /**
     * Versions all non-versioned job items not yet processed in the specified job and updates
     * versioned_Snapshot column in job_items table.  The versioning process generates snapshot of the
     * deployable objects and then inserts/update rows in the datastore.
     * @param env  The Environ object
     * @param jobId The ObjectId of the Job to versioned.
     * @param seedCache  Already loaded deployable objects, keyed by their ObjectId.
     * @throws CMSException  thrown if an error occurs when versioning the job.
     * @jmx.managed-operation
     */
    public void versionJob(Environ env, ObjectId jobId, Map seedCache)
        throws CMSException, SQLException
    {
        logger.trace( " version job");
        //plan to version just those items for this job
        //Find job items that have yet to be versioned (i.e. versioned_snapshot_id is null)
        JobItemOrderDao.setExistingVersionedSnapshots(env, jobId);
        ArrayList jobItemList = JobItemOrderDao.getUnversionedItems(env, jobId);
        if(logger.isTraceEnabled())
            logger.trace( " Creating versioned snapshots for " + jobItemList.size() + " job items.");

        //Versioned the items one by one (versioned each item and update job_items row)
        for(int i=0; i<jobItemList.size(); i++) {

            ObjectId ciId = (ObjectId)jobItemList.get(i);

            //create the snapshot and update the job_items table
            IDeployable dob = null;

            // See if this is in the cache first; otherwise just find the Object.
            Object o = seedCache.get(ciId);
            // instanceof is already false for null, so the null test adds nothing to the rule.
            if (o != null && o instanceof IDeployable) {
                dob = (IDeployable)o;
            }
            else {
                dob = DeploymentUtil.findDeployableObject(env, ciId);
            }

            ObjectId psId = dob.createPromotionSnapshot(env);

           JobItemOrderDao.updateVersionedSnapshot(env, jobId, ciId, psId);
        }
    }


    /**
     * Send an event to AJobPlanner to plan a job at the specified stage.
     * @param env  The Environ object
     * @param jobId The ObjectId of the Job to promoted.
     * @param stageName  The name of the destination stage for the job.
     * @throws CMSException  thrown if an error occurs when planning the job.
     * @throws RemoteException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public void executeJob(Environ env, ObjectId jobId, String stageName, boolean isAutoJob)
        throws CMSException, SQLException, RemoteException
    {
        logger.trace( " execute job");
        //Get object id for the stage and make sure the stage name is valid
        ObjectId stageId = EpOpsDb.getStageId(env, stageName);
        // An unknown stage name gives NOT_FOUND (message 368) before any sub job is allocated.
        if( stageId == null)  {
            MsgObject mo = SBmMsg.getMsgObject("368", stageName);//stage name <?> does not exists
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this.getClass().getName(), mo);
        }

        // Name-based entry point. It differs from the id-based path only by the stage-name lookup.
        executeJob(env, jobId, stageId, isAutoJob);
    }


    /**
     * Send an event to AJobPlanner to plan a job at the specified stage.
     * @param env  The Environ object
     * @param jobId The ObjectId of the Job to promoted.
     * @param stageId  The object ID of the destination stage for the job.
     * @throws CMSException  thrown if an error occurs when planning the job.
     * @throws RemoteException
     * @throws SQLException
     */
    private void executeJob(Environ env, ObjectId jobId, ObjectId stageId, boolean isAutoJob)
        throws CMSException, SQLException, RemoteException
    {
        //allocate the sub jobs
        int nextOrd = JobEngineDb.getNextSubJobOrdinal(env, stageId);
        // The same ordinal is used to record the stage visit and to allocate the sub jobs, so both
        // carry one ordinal.
        JobEngineDb.jobVisitedStage(env, jobId, stageId, nextOrd);
        int numSubJobs = JobEngineDb.allocateSubJobs(env, jobId, stageId, SubJobState.READY, nextOrd);
        // With no sub jobs allocated, no planner event is sent for any CDS.
        if(numSubJobs==0)
            return;
        // jobs to plan for the specified job starting at the specified stage.
        ArrayList cdsIdList = EpOpsDb.getCdsIdsOfStage(env, stageId);

        IJobNotifier notifier = JobEngineUtil.getJobNotifier();
        // One Properties object is reused for every CDS. Between sends only PROP_CDSID changes;
        // the event type and stage id stay the same.
        Properties props = new Properties();
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
        props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());

        // send a separate JMS msg for each CDS.

        for(int i=0; i<cdsIdList.size(); i++) {

            ObjectId cdsId = (ObjectId)cdsIdList.get(i);

            props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
            // Auto jobs go through batchPlanJobMsgForCDS. All other jobs send planJob directly,
            // one message per CDS.
            if(!isAutoJob)
                notifier.planJob(props);
            else
                notifier.batchPlanJobMsgForCDS(props);

            if(logger.isTraceEnabled())
                logger.trace( " sent JobPlanner a nextJob event: cdsId=" + cdsId);
        }
    }


    /**
     * Send an event to AJobPlanner to plan a job at the specified stage.
     * @param env  The Environ object
     * @param jobId The ObjectId of the Job to promoted.
     * @param stageName  The name of the destination stage for the job.
     * @throws CMSException  thrown if an error occurs when planning the job.
     * @throws RemoteException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public void executeJob(Environ env, ObjectId jobId, String stageName)
        throws CMSException, SQLException, RemoteException
    {
        //Just call the overloaded method
        executeJob(env, jobId, stageName, false);
    }

    /**
     * Send an event to AJobPlanner to plan a job at the specified stage.
     * @param env  The Environ object
     * @param jobId The ObjectId of the Job to promoted.
     * @param stageId  The object ID of the destination stage for the job.
     * @throws CMSException  thrown if an error occurs when planning the job.
     * @throws RemoteException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public void executeJob(Environ env, ObjectId jobId, ObjectId stageId)
        throws CMSException, SQLException, RemoteException
    {
        //Just call the overloaded method
        executeJob(env, jobId, stageId, false);
    }

    /**
     * Get the job status at specific endpoint
     * @param env
     * @param jobId
     * @param epId
     * @throws CMSException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public EndpointJobStatus getJobStatusAtEndpoint(Environ env, ObjectId jobId, ObjectId epId)
                        throws CMSException, SQLException
    {
        // Thin delegates follow. Each passes its ids straight to JobEngineDb and returns the
        // result unchanged.
        return JobEngineDb.getSubJobStatusAtEp(env, jobId, epId);
    }


    /**
     * Get the job status at specific CDS.  Return one EndpointJobStatus object for each mule endpoint
     * (that this job has visited) served by the specified CDS.
     * @param env
     * @param jobId -- Job ID
     * @param cdsId -- Delivery service ID
     * @throws CMSException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public EndpointJobStatus[] getJobStatusAtCDS(Environ env, ObjectId jobId, ObjectId cdsId)
                        throws CMSException, SQLException
    {
        return JobEngineDb.getSubJobStatusAtCDS(env, jobId, cdsId);
    }


    /**
     * Get the job status at specific stage.  Return one EndpointJobStatus object for each
     * mule endpoint at the specified stage.
     * @param env
     * @param jobId -- Job ID
     * @param stageId -- Stage ID
     * @throws CMSException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public EndpointJobStatus[] getJobStatusAtStage(Environ env, ObjectId jobId, ObjectId stageId)
                        throws CMSException, SQLException
    {
        return JobEngineDb.getSubJobStatusAtStage(env, jobId, stageId);
    }

    /**
     * Get the job items for this stage. The method uses the job_items_deployment table
     * to figure out what job items have been destined and routed to this stage.
     * @param env
     * @param jobId -- Job ID
     * @param stageId -- The stage id
     * @throws CMSException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public JobItemInfo[] getJobItemsForStage(Environ env, ObjectId jobId, ObjectId stageId)
                            throws CMSException, SQLException
    {
        return JobEngineDb.getJobItemsForStage(env, jobId, stageId);
    }

    /**
     * Get the job summary for  stage. The method uses the job_items_deployment table
     * to figure out a summary of job items do not succeeded for this job
     * @param env
     * @param stageId -- The stage id
     * @throws CMSException
     * @throws SQLException
     * @jmx.managed-operation
     */

     public Map<ObjectId, Map<String, Integer>> getJobSummaryForStage(Environ env, ObjectId stageId)
                             throws CMSException, SQLException
     {
         return JobEngineDb.getJobSummaryForStage(env, stageId);
     }

    /**
     * Get all job items for all stages (that the job has reached). The method uses
     * the job_items_deployment table to figure out what job items need to be routed.
     * @param env
     * @param jobId -- Job ID
     * @throws CMSException
     * @throws SQLException
     * @jmx.managed-operation
     */
    public JobItemInfo[] getJobItems(Environ env, ObjectId jobId)
                            throws CMSException, SQLException
    {
        return JobEngineDb.getJobItemsForAllStages(env, jobId);
    }

    /**
     * Send a checkJobComplete event to AJobPlanner. Since the job may involve multiple stages, the method
     * is designed to accept an array of job IDs (ObjectId[] jobId)
     * @param jobId -- Array of job IDs
     * @throws CMSException
     * @throws SQLException
     * @throws RemoteException
     * @jmx.managed-operation
     */
    public void signalWorkflowComplete(Environ env, ObjectId[] jobId)
                throws CMSException, SQLException, RemoteException
    {
        // Send jms msg to ask for job complete, for each job in the list.
        Properties props = new Properties();
        // The event type is set once. In the loop only PROP_JOBID is overwritten, so one
        // checkJobComplete event goes out per job id. An empty array sends nothing.
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);

        IJobNotifier notifier = JobEngineUtil.getJobNotifier();
        for(int i=0; i<jobId.length; i++) {
            // A null entry in jobId fails here on toString, after the events for earlier ids have
            // already been sent.
            props.setProperty(JobEngineConst.PROP_JOBID, jobId[i].toString());
            notifier.planJob(props);
            if(logger.isTraceEnabled())
                logger.trace( " sent JobPlanner a checkJobComplete event: jobId=" + jobId[i]);
        }
    }

    /**
     * Delete the specified job and associated rows from the JOB_ENGINE table.  We do this to cleanup the
     * inprogress and completed jobs.
     * @param env
     * @param jobId
     * @throws CMSException
     * @jmx.managed-operation -- Delete Job
     */
    public void deleteJobs(Environ env, ObjectId[] jobId)
                throws CMSException
    {
        // Jobs are deleted one at a time in array order. If one deletion throws, the jobs after it
        // are not deleted.
        for(int i=0; i<jobId.length; i++) {
            JobEngineDb.deleteJob(env,jobId[i]);
        }
    }


    /**
     * Flag the job for abort at the specified stageId.
     * @param env
     * @param jobId
     * @param stageId
     * @throws CMSException
     * @jmx.managed-operation -- Abort Job
     */
    public void abortJob(Environ env, ObjectId jobId, ObjectId stageId)
                                    throws CMSException, SQLException
    {
        // Only sets the abort-pending flag; nothing is removed here. The returned count is used
        // only for debug logging.
        int numEPsFlagged = JobEngineDb.abortJobAtStage(env, jobId, stageId);

        if(logger.isDebugEnabled()) {
            logger.debug(JobEngineConst.JE + " abortPending flag set for " + numEPsFlagged +
                            " endpoints. StageId=" + stageId + "jobId=" + jobId);
        }
    }


    /**
     * Remove the InProgress job at the indicated stage.
     * @param env
     * @param jobId
     * @param stageId
     * @throws CMSException
     * @throws SQLException
     * @throws RemoteException
     * @jmx.managed-operation -- Delete Job
     */
    public void killJob(Environ env, ObjectId jobId, ObjectId stageId)
                    throws CMSException, SQLException, RemoteException
    {
        //== Remove all subjobs that has not succeeeded for this job at the specified stage,
        //   for each CDS assigned to serve mule endpoints in the stage

        logger.trace( " kill job ");

        // Get all CDS for specified stage...
        ArrayList cdsIdList = EpOpsDb.getCdsIdsOfStage(env, stageId);

        //  Remove subjobs for these CDS...

        int totalSubJobsRemoved = 0;
        // Index i of this array matches index i of cdsIdList. The second loop uses that to send
        // nextJob only to a CDS that lost sub jobs.
        int[] numSubJobsRemovedAtCDS = new int[cdsIdList.size()];
        for(int i=0; i<cdsIdList.size(); i++) {

            ObjectId cdsId = (ObjectId)cdsIdList.get(i);

            // kill subjobs for ... CDS
            int tempCount = JobEngineDb.killJobAtCDS(env, jobId, cdsId);

            numSubJobsRemovedAtCDS[i] = tempCount;
            totalSubJobsRemoved += tempCount;
        }

        //== Send a nextJob event for each CDS?

        IJobNotifier notifier = JobEngineUtil.getJobNotifier();

        Properties props = new Properties();

        // If nothing was removed at any CDS, no nextJob event is sent. The checkJobComplete event
        // below is still sent.
        if(totalSubJobsRemoved > 0) {

            props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
            props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());

            for(int i=0; i<cdsIdList.size(); i++) {

                // Send the event only if this CDS has some minions in this stage
                // with this job pending.

                if(numSubJobsRemovedAtCDS[i] > 0) {

                    ObjectId cdsId = (ObjectId)cdsIdList.get(i);

                    props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
                    notifier.planJob(props);
                }
            }
        }

        //== Check whether this job is complete
        props = new Properties();

        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
        props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());

        // Sent on every call, even when no sub jobs were removed.
        notifier.planJob(props);
    }



    /**
     * Return resource information used by the job engine.
     * @param env  The Environ object
     * @throws CMSException
     * @throws SQLException
     * @throws RemoteException
     * @jmx.managed-operation
     */
    public JobResourceInfo getJobResourceInfo(Environ env)
        throws CMSException, SQLException, RemoteException
    {
        return JobEngineDb.getJobResourceInfo(env);
    }

    /**
     * Remove specified deployment snapshots and associated rows from the DEPLOYMENT_SNAPSHOTS table.  We do this to cleanup the
     * snapshots after they are obsoleted (i.e. after overwrite or no longer in session).
     * @param env  The Environ object
     * @param ageInMinutes  The number of minutes must pass until this snapshot is eligible to be gc.
     *                      This uses the gmt_timestamp column.
     * @return the number of obsolete snapshots left unprocessed.
     * @jmx.managed-operation
     */
    public int gcObsoleteDeploymentVersions(Environ env, int ageInMinutes)
        throws CMSException, SQLException, RemoteException
    {
        logger.debug( " gc obsolete snapshots (ageInMinutes = " + ageInMinutes + ")");
        // Ages of zero or less become one minute, for example 0 -> 1 and -5 -> 1.
        ageInMinutes = ( ageInMinutes <= 0 ? 1 : ageInMinutes) ;

        ArrayList osList = JobEngineDao.getObsoleteSnapshots(env, ageInMinutes);

        int numToProcess = osList.size();
        if (numToProcess == 0) {
            if (logger.isTraceEnabled()) {
                 logger.trace(" DeploymentSnapshotGC found no candidates");
            }
            return 0;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Found " + numToProcess + " obsolete snapshots older than " + ageInMinutes + " minutes.");
        }

        // Batch limit per call. The default is 20 and applies only when reading the configured
        // chunk size throws ConfigException.
        int MAX = 20;
        try {
            MAX = CMSLocalData.getCMSComp().getMonitorDpResourceSnapshotGCChunkSize();
            if (logger.isDebugEnabled()) {
                logger.debug("Successfully read chunk size from config space as \"" + MAX + "\"");
            }
        }
        catch (ConfigException e) {
            logger.error(new StringMsgObject("Caught exception trying to find the Snapshot GC Chunk Size. Using the default of 20."), e);
        }
        // Caps the work per call. For example, 53 candidates with a chunk size of 20 processes the
        // first 20 and returns 33.
        numToProcess = (numToProcess > MAX) ? MAX : numToProcess;

        if (logger.isTraceEnabled()) {
            logger.trace("About to process " + numToProcess + " snapshots.");
        }
        for (int i=0; i < numToProcess; i++) {

            // For each iteration, get an ObsoleteSnapshot object.

            JobEngineDao.ObsoleteSnapshot os = ((JobEngineDao.ObsoleteSnapshot)osList.get(i));
            // Each failure is logged and skipped, so one bad snapshot does not stop the batch. A
            // failed snapshot still counts as processed and is not retried in this call.
            try {
                // Find the IDeployable object given the entry in the SNAPSHOTS table.

                IDeployable depObj = DeploymentUtil.findDeployableObject(env, os.objectId);

                // Now get DepObj to process the request using the 'columns' in the table.

                depObj.deletePromotionSnapshot(env, os.snapId);
            }
            catch (Exception e) {
                logger.error(new StringMsgObject("Error removing obsolete snapshot with id \"" + os.snapId +
                                               "\" for object with id \"" + os.objectId + "\""), e);
            }
        }
        // The returned count covers only candidates beyond the cap, not those that failed.
        int notProcessed = osList.size() - numToProcess;
        if (logger.isDebugEnabled()) {
            logger.debug("Processed " + numToProcess + " obsolete snapshots. " + notProcessed + " left to process.");
        }
        return notProcessed;
    }



    /**
     * Refresh the Job-endpoint snapshot used by JobEngine.  The JobEngine uses
     * this snapshot to figure out what job is appropriate to include in the job list
     * of the mule resource.  The JobPlanner makes decision on what jobs to send
     * to which specific minion base on this snapshot.
     * @param env  The Environ object
     * @throws CMSException  thrown if an error refreshing  the job-endpoint snapshot.
     * @jmx.managed-operation
     */
    public void refreshEndpointMonitor(Environ env)
        throws CMSException
    {
        // Call MDBMonitorDpEndpoint to refresh the endpoint status/jobs snapshot.
        MDBMonitorDpEndpoint.getInstance().dispatch(env);
    }


    /**
     * Refresh the resource (foreman) job-queue snapshot used by JobEngine.  JobEngine uses
     * this snapshot to assist in allocation of jobs to endpoints.
     * @param env  The Environ object
     * @throws CMSException  thrown if an error refreshing the resource job-queue snapshot
     * @jmx.managed-operation
     */
    public void refreshResourceMonitor(Environ env)
        throws CMSException
    {
        // Call MDBMonitorDpResource to refresh the Resource Jobexecution snapshot.
        MDBMonitorDpResource.getInstance().dispatch(env);
    }
}
