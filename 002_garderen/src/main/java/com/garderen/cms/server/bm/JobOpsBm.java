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
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * This is the Business Manager for Job operations. It provides a set of operations that can be performed on a
 * deployment JOB: createJob( jobManifest ), executeJob( jobId, 'stagingEnv', opcode/schedule, options), monitorJob(
 * jobId ), killJob( jobId ). Plus there is some methods called by the MessageBeans for dispatching job items and
 * dispatching health check messages (pulses).
 */

public class JobOpsBm {

    private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".JobOpsBm");

    /**
     * Protected constructor for this business manager.
     */
    protected JobOpsBm() {
    }

    /**
     * creates and instance of this business manager class.
     * 
     * @param p_env
     *            com.garderen.cms.server.env.Environ
     * @return com.garderen.cms.server.bm.JobOpsBm
     */
    public static JobOpsBm getInstance(Environ p_env) throws CMSException {
        // Returns a new instance on every call. p_env is not used.
        return new JobOpsBm();
    }

    /**
     * Versions Job items, if neessary. A versioned snapshot will be created for any unversioned snapshot item. This
     * data is used by the all subsequent endpoint deployments.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param seedCache
     *            Map
     * @exception com.garderen.cms.client.common.CMSException
     */
    public void versionJob(Environ env, ObjectId jobId, Map seedCache) throws CMSException, SQLException {
        // versionJob runs the following steps in order.
        logger.debug(" version job");
        // set previous snapshots if any, was immediate deployment
        JobItemOrderDao.setExistingVersionedSnapshots(env, jobId);

        // Runs after setExistingVersionedSnapshots, so items given a previous versioned snapshot
        // there are expected not to reappear in this list.
        ArrayList jobItemList = JobItemOrderDao.getUnversionedItems(env, jobId);
        if (logger.isDebugEnabled())
            logger.debug(" Creating versioned snapshots for " + jobItemList.size() + " job items.");

        for (int i = 0; i < jobItemList.size(); i++) {
            ObjectId ciId = (ObjectId) jobItemList.get(i);
            IDeployable dob = null;

            // Use published object in seedCache if type is Deployable Object
            // Otherwise, look up object in the database.
            Object o = seedCache.get(ciId);
            // Falls back to a database lookup when the seed cache has no entry for the id or holds
            // something that is not IDeployable.
            if (o != null && o instanceof IDeployable) {
                dob = (IDeployable) o;
            } else
                dob = DeploymentUtil.findDeployableObject(env, ciId);
            // Each item gets a new promotion snapshot whose id is stored on the job item. An
            // exception stops the loop and leaves earlier items already updated.
            ObjectId psId = dob.createPromotionSnapshot(env);
            JobItemOrderDao.updateVersionedSnapshot(env, jobId, ciId, psId);
        }
    }

    /**
     * Executes a deployment job. This operation reads in the job manifest and creates deployer tasks for each endpoint.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param stageName
     *            java.lang.String
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    public void executeJob(Environ env, ObjectId jobId, String stageName, boolean isAutoJob) throws CMSException, SQLException,
            RemoteException {
        logger.debug(" execute job");
        // An unknown stage name fails with NOT_FOUND and message 368 before anything is written.
        ObjectId stageId = EpOpsDb.getStageId(env, stageName);
        if (stageId == null) {
            MsgObject mo = SBmMsg.getMsgObject("368", stageName);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, getClass().getName(), mo);
        }
        executeJob(env, jobId, stageId, isAutoJob);
    }

    /**
     * Executes a deployment job. This operation reads in the job manifest and creates deployer tasks for each endpoint.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param stageId
     *            com.garderen.cms.client.common.ObjectId
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    private void executeJob(Environ env, ObjectId jobId, ObjectId stageId, boolean isAutoJob) throws CMSException, SQLException,
            RemoteException {
        // The ordinal is read once and shared by the stage-visit record and the allocated subjobs.
        // Reading it twice could give them different values.
        int nextOrd = JobEngineDb.getNextSubJobOrdinal(env, stageId);
        JobEngineDb.jobVisitedStage(env, jobId, stageId, nextOrd);

        // create subjob records
        int numSubJobs = JobEngineDb.allocateSubJobs(env, jobId, stageId, SubJobState.READY, nextOrd);
        // Zero allocated subjobs means nothing to plan, so no planner events are sent.
        if (numSubJobs == 0)
            return;

        // send JobPlanner a nextJob event for staging environment CDSs
        ArrayList cdsIdList = EpOpsDb.getCdsIdsOfStage(env, stageId);

        IJobNotifier notifier = JobEngineUtil.getJobNotifier();
        // One Properties object is reused. Only PROP_CDSID changes per CDS, while the event type
        // and stage id stay fixed.
        Properties props = new Properties();
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
        props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
        for (int i = 0; i < cdsIdList.size(); i++) {
            ObjectId cdsId = (ObjectId) cdsIdList.get(i);
            props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
            // Non-auto jobs call planJob directly. Auto jobs go through batchPlanJobMsgForCDS
            // instead.
            if (isAutoJob == false)
                notifier.planJob(props);
            else
                notifier.batchPlanJobMsgForCDS(props);
            if (logger.isDebugEnabled())
                logger.debug(" sent JobPlanner a nextJob event: cdsId=" + cdsId);
        }
    }

    /**
     * Executes a deployment job. This operation reads in the job manifest and creates deployer tasks for each endpoint.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param stageName
     *            java.lang.String
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    public void executeJob(Environ env, ObjectId jobId, String stageName) throws CMSException, SQLException, RemoteException {
        // Defaults to a non-auto job.
        executeJob(env, jobId, stageName, false);
    }

    public void executeJob(Environ env, ObjectId jobId, ObjectId stageId) throws CMSException, SQLException, RemoteException {
        // Defaults to a non-auto job.
        executeJob(env, jobId, stageId, false);
    }

    /**
     * Returns endpoint status for the sub-job of this JOB.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param epId
     *            com.garderen.cms.client.common.ObjectId
     * @return com.garderen.cms.client.common.EndpointJobStatus
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     */
    public EndpointJobStatus getJobStatusAtEndpoint(Environ env, ObjectId jobId, ObjectId epId) throws CMSException, SQLException {
        return JobEngineDb.getSubJobStatusAtEp(env, jobId, epId);
    }

    /**
     * Returns endpoint status for the sub-jobs of this JOB.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param cdsId
     *            com.garderen.cms.client.common.ObjectId
     * @return com.garderen.cms.client.common.EndpointJobStatus[]
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     */
    public EndpointJobStatus[] getJobStatusAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws CMSException, SQLException {
        return JobEngineDb.getSubJobStatusAtCDS(env, jobId, cdsId);
    }

    /**
     * Returns endpoint status for the sub-jobs of this JOB.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param stageId
     *            com.garderen.cms.client.common.ObjectId
     * @return com.garderen.cms.client.common.EndpointJobStatus[]
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     */
    public EndpointJobStatus[] getJobStatusAtStage(Environ env, ObjectId jobId, ObjectId stageId) throws CMSException, SQLException {
        return JobEngineDb.getSubJobStatusAtStage(env, jobId, stageId);
    }

    /**
     * Returns the job items of this JOB for the given stage.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param stageId
     *            com.garderen.cms.client.common.ObjectId
     * @return com.garderen.cms.client.common.JobItemInfo[]
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     */
    public JobItemInfo[] getJobItemsForStage(Environ env, ObjectId jobId, ObjectId stageId) throws CMSException, SQLException {
        return JobEngineDb.getJobItemsForStage(env, jobId, stageId);
    }

    /**
     * Returns the job summary for the given stage.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param stageId
     *            com.garderen.cms.client.common.ObjectId
     * @return Hashtable
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     */
    public Hashtable getJobSummaryForStage(Environ env, ObjectId stageId) throws CMSException, SQLException {
        return JobEngineDb.getJobSummaryForStage(env, stageId);
    }

    /**
     * Returns list of JobItemInfo records
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @return com.garderen.cms.client.common.JobItemInfo[]
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     */
    public JobItemInfo[] getJobItems(Environ env, ObjectId jobId) throws CMSException, SQLException {
        return JobEngineDb.getJobItemsForAllStages(env, jobId);
    }

    /**
     * Signals that the workflow is complete and ready to be cleaned up.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    public void signalWorkflowComplete(Environ env, ObjectId[] jobId) throws CMSException, SQLException, RemoteException {
        // send JobPlanner a checkJobComplete event for jobIds
        Properties props = new Properties();
        // Sends one checkJobComplete event per job id, reusing props with only PROP_JOBID
        // changing. An empty array sends nothing.
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
        IJobNotifier notifier = JobEngineUtil.getJobNotifier();
        for (int i = 0; i < jobId.length; i++) {
            props.setProperty(JobEngineConst.PROP_JOBID, jobId[i].toString());
            notifier.planJob(props);
            if (logger.isDebugEnabled())
                logger.debug(" sent JobPlanner a checkJobComplete event: jobId=" + jobId[i]);
        }
    }

    /**
     * Deletes a deployment job and all related information
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId[]
     * @exception com.garderen.cms.client.common.CMSException
     */
    public void deleteJobs(Environ env, ObjectId[] jobId) throws CMSException {
        // Deletes one job at a time. An exception stops the loop with earlier jobs already
        // deleted.
        for (int i = 0; i < jobId.length; i++)
            JobEngineDb.deleteJob(env, jobId[i]);
    }

    /**
     * Terminates a deployment job in an orderly fashion by flagging abortPending for the endpoints of the stage.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @param stageId
     *            com.garderen.cms.client.common.ObjectId
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     */
    public void abortJob(Environ env, ObjectId jobId, ObjectId stageId) throws CMSException, SQLException {
        // mark abortPending for all endpoints associated with stage Id
        int numEPsFlagged = JobEngineDb.abortJobAtStage(env, jobId, stageId);
        // Only abortPending flags are set here. The count is the number of endpoints flagged.
        if (logger.isDebugEnabled())
            logger.debug(JobEngineConst.JE + " abortPending flag set for " + numEPsFlagged + " endpoints. StageId=" + stageId
                    + "jobId=" + jobId);
    }

    /**
     * Terminates a deployment job in an abrupt fashion. All endpoints related to the job will be terminated and no other
     * endpoints will be subsequently synced on behalf of this job
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param jobId
     *            com.garderen.cms.client.common.ObjectId
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    public void killJob(Environ env, ObjectId jobId, ObjectId stageId) throws CMSException, SQLException, RemoteException {
        logger.debug(" kill job ");
        // Per-CDS removal counts are kept so that nextJob events go only to CDSs that actually
        // lost subjobs.
        ArrayList cdsIdList = EpOpsDb.getCdsIdsOfStage(env, stageId);
        int totalSubJobsRemoved = 0;
        int[] numSubJobsRemovedAtCDS = new int[cdsIdList.size()];
        // delete subJob info at endpoints
        for (int i = 0; i < cdsIdList.size(); i++) {
            ObjectId cdsId = (ObjectId) cdsIdList.get(i);
            int tempCount = JobEngineDb.killJobAtCDS(env, jobId, cdsId);
            numSubJobsRemovedAtCDS[i] = tempCount;
            totalSubJobsRemoved += tempCount;

        }

        // send nextJob event for each CDS that had subjobs removed
        IJobNotifier notifier = JobEngineUtil.getJobNotifier();
        Properties props = new Properties();
        // When no subjobs were removed anywhere, no nextJob events are sent.
        if (totalSubJobsRemoved > 0) {
            props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_NEXTJOB);
            props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
            for (int i = 0; i < cdsIdList.size(); i++) {
                if (numSubJobsRemovedAtCDS[i] > 0) {
                    ObjectId cdsId = (ObjectId) cdsIdList.get(i);
                    props.setProperty(JobEngineConst.PROP_CDSID, cdsId.toString());
                    notifier.planJob(props);
                }
            }
        }

        // send checkJobComplete event
        props = new Properties();
        // props was replaced with a fresh object just above, so PROP_STAGEID and PROP_CDSID from
        // the nextJob events are not carried into this event. checkJobComplete is sent even when
        // nothing was removed.
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);
        props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());
        notifier.planJob(props);
    }

    /**
     * Returns the JobResourceInfo from the Db.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @return com.garderen.cms.client.common.JobResourceInfo
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    public JobResourceInfo getJobResourceInfo(Environ env) throws CMSException, SQLException, RemoteException {
        return JobEngineDb.getJobResourceInfo(env);
    }

    /**
     * Delete obsolete deployment snapshots that have been invalidated by new versions.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @param ageInMinutes
     *            int
     * @return int - number of obsolete snapshots remaining to be deleted
     * @exception com.garderen.cms.client.common.CMSException
     * @exception java.sql.SQLException
     * @exception java.rmi.RemoteException
     */
    public int gcObsoleteDeploymentVersions(Environ env, int ageInMinutes) throws CMSException, SQLException, RemoteException {
        logger.debug(" gc obsolete snapshots (ageInMinutes = " + ageInMinutes + ")");

        // Non-positive ages are raised to 1 minute; for example, 0 or -5 becomes 1.
        ageInMinutes = ageInMinutes <= 0 ? 1 : ageInMinutes;

        // First find how many snapshots still need cleaning up.
        ArrayList osList = JobEngineDao.getObsoleteSnapshots(env, ageInMinutes);
        int numToProcess = osList.size();
        // With no candidates, returns 0 without reading the chunk size.
        if (numToProcess == 0) {
            if (logger.isDebugEnabled())
                logger.debug(" DeploymentSnapshotGC found no candidates");
            return 0;
        }

        if (logger.isDebugEnabled())
            logger.debug("Found " + numToProcess + " obsolete snapshots older than " + ageInMinutes + " minutes.");

        // process 0 to maxChunkItems obsolete snapshots
        int MAX = 20;
        // The chunk size falls back to 20 only when config lookup throws. A configured value is
        // used as is, and 0 processes nothing and reports every candidate as remaining.
        try {
            MAX = CMSLocalData.getCMSComp().getMonitorDpResourceSnapshotGCChunkSize();
            logger.debug("Successfully read chunk size from config space as \"" + MAX + "\"");
        } catch (ConfigException ce) {
            logger.error(new StringMsgObject("Caught exception trying to find the Snapshot GC Chunk Size. Using the default of 20."),
                    ce);
        }

        // Caps the work per call. For example, 45 candidates with a chunk size of 20 attempt 20
        // deletions and return 25.
        numToProcess = (numToProcess > MAX) ? MAX : numToProcess;

        if (logger.isDebugEnabled())
            logger.debug("About to process " + numToProcess + " snapshots.");
        for (int i = 0; i < numToProcess; i++) {
            JobEngineDao.ObsoleteSnapshot os = (JobEngineDao.ObsoleteSnapshot) osList.get(i);
            // Each deletion is attempted separately. A failure is logged and the loop continues,
            // so one bad snapshot does not block the rest of the chunk.
            try {
                IDeployable depObj = DeploymentUtil.findDeployableObject(env, os.objectId);
                depObj.deletePromotionSnapshot(env, os.snapId);
            } catch (Exception e) {
                logger.error(new StringMsgObject("Error removing obsolete snapshot with id \"" + os.snapId
                        + "\" for object with id \"" + os.objectId + "\""), e);
            }
        }

        // The return value counts candidates not attempted in this call. Failed deletions are not
        // included, since they were attempted.
        int notProcessed = osList.size() - numToProcess;
        if (logger.isDebugEnabled())
            logger.debug("Processed " + numToProcess + " obsolete snapshots. " + notProcessed + " left to process.");
        return notProcessed;
    }

    /**
     * Dispatches the endpoint status monitor.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @exception com.garderen.cms.client.common.CMSException
     */
    public void refreshEndpointMonitor(Environ env) throws CMSException {
        MDBMonitorDpEndpoint.getInstance().dispatch(env);
    }

    /**
     * Dispatches the snapshot resource monitor.
     * 
     * @param env
     *            com.garderen.cms.server.env.Environ
     * @exception com.garderen.cms.client.common.CMSException
     */
    public void refreshResourceMonitor(Environ env) throws CMSException {
        MDBMonitorDpResource.getInstance().dispatch(env);
    }
}
