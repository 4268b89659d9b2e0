package com.garderen.cms.server.objdata;

import com.garderen.as.client.common.JobType;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobParamConst;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.JobCompletionEvent;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.common.JobState;
import com.garderen.cms.server.dao.CDSSyncInfoDao;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.EpStateDao;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.dao.JobEngineFailureDao;
import com.garderen.cms.server.dao.JobEngineFailureRow;
import com.garderen.cms.server.dao.JobItemAutoStageDao;
import com.garderen.cms.server.dao.JobItemAutoStageRow;
import com.garderen.cms.server.dao.JobItemOrderDao;
import com.garderen.cms.server.dao.JobItemRejectDao;
import com.garderen.cms.server.dao.JobItemSeedDao;
import com.garderen.cms.server.dao.JobItemStageDao;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.cms.server.dao.JobStageVisitedDao;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.dao.StageJobOrderDao;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.dao.SubJobDao;
import com.garderen.cms.server.dao.SubJobHistoryDao;
import com.garderen.cms.server.dao.SubJobProgressDao;
import com.garderen.cms.server.dao.SubJobProgressRow;
import com.garderen.cms.server.dao.SubJobRow;
import com.garderen.cms.server.dao.SubJobSyncDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Provides database access for the JobEngine.
 */

public class JobEngineDb {

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".JobEngineDb");

    /*
     * create a subJob ordinal and return it
     */

    public static int getNextSubJobOrdinal(Environ env, ObjectId stageId) throws SQLException {

        // Each call consumes one ordinal from the stage's stored counter, so an unused ordinal is
        // not reused.
        return StageJobOrderDao.incrementSubJobOrdinal(env, stageId);
    }

    /*
     * allocate subJobs (required before subJob planning can occur)
     */

    public static int allocateSubJobs(Environ env, ObjectId jobId, ObjectId stageId, SubJobState state, int nextOrd) throws SQLException {

        // create entries in SubJob
        int numSubJobs = SubJobDao.insertSubJobsForStage(env, jobId, stageId, state, nextOrd);

        // create corresponding entries in SubJobHistory
        int numSubJobHistories = SubJobHistoryDao.initializeEntries(env, jobId, stageId, state);

        // informational: compare counts of newly created rows
        if (logger.isDebugEnabled()) {
            logger.debug(" Allocated " + numSubJobs + " subJobs. Stage=" + stageId.toString() + " jobId=" + jobId.toString());
            // A mismatch between SubJob and SubJobHistory row counts is only reported at debug and
            // does not stop allocation.
            if (numSubJobs != numSubJobHistories) {
                logger.debug(" WARNING: expected " + numSubJobs + " subJobHistory entries, but there were " + numSubJobHistories);
            }
        }
        // Returns the SubJob row count, not the history count.
        return numSubJobs;
    }

    /*
     * record that a job has visited a stage
     */

    public static void jobVisitedStage(Environ env, ObjectId jobId, ObjectId stageId, int nextOrd) throws SQLException {

        // create entries in JobStageVisited
        JobStageVisitedDao.insertVisitedStage(env, jobId, stageId, nextOrd);
    }

    /*
     * get candidates that can be used for job planning
     */

    public static ArrayList getJobPlanCandidates(Environ env, ObjectId cdsId) throws CMSException {

        ArrayList candidates = null;

        try {

            candidates = JobEngineDao.getOnlineCandidates(env, cdsId);

            if (logger.isDebugEnabled()) {
                logger.debug(stringifyCandidates(candidates));
            }
        } catch (SQLException sex) {

            MsgObject mo = SObjDMsg.getMsgObject("255", cdsId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }

        return candidates;
    }

    /*
     * annotate candidates with the information required for subjob planning
     */

    public static void annotateCandidatesWithSubjobInfo(Environ env, ObjectId cdsId, ArrayList candidates) throws CMSException {

        // obtain jobOrder of first candidate entry. If it is valid, we can annotate all candidates on this cds
        // jobOrder == -1 means there is nothing to annotate

        int jobOrder = ((JobEngineDao.EpCandidate) candidates.get(0)).jobOrder;

        // The first candidate's jobOrder stands for every candidate on the CDS. Callers must pass
        // a non-empty list, because get(0) throws IndexOutOfBoundsException on an empty one.
        if (jobOrder == -1) {
            if (logger.isDebugEnabled()) {
                logger.debug(" Annotate candidates with subjob info: NOOP");
            }
            return;
        }

        try {

            // annotate all candidates on this cds

            int numCandidatesHandled = JobEngineDao.getJobInfoForCandidateByCds(env, cdsId, jobOrder, candidates);

            // Annotating fewer candidates than the list holds is not an error. It is only logged
            // at debug.
            if (logger.isDebugEnabled() && numCandidatesHandled != candidates.size()) {
                logger.debug(" Annotate candidates: number of candidates= " + candidates.size() + ", annotated " + numCandidatesHandled);
            }

        } catch (SQLException sex) {

            MsgObject mo = SObjDMsg.getMsgObject("255", cdsId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }
    }

    /*
     * annotate a specific candidate with the information required for subjob planning
     */

    public static void annotateCandidateWithSubjobInfo(Environ env, JobEngineDao.EpCandidate epc) throws CMSException {

        // obtain jobOrder of candidate entry.

        int jobOrder = epc.jobOrder;

        if (jobOrder == -1) {
            if (logger.isDebugEnabled()) {
                logger.debug(" Annotate candidate with subjob info: NOOP");
            }
            return;
        }

        try {

            // A false result leaves the candidate unannotated and raises no exception.
            boolean bAnnotated = JobEngineDao.getJobInfoForCandidateByEp(env, epc);

            if (logger.isDebugEnabled() && !bAnnotated) {
                logger.debug(" Annotate candidate with subjob info: FAILED");
            }

        } catch (SQLException sex) {

            // No CDS id is available for a single candidate, so the message is built with null.
            MsgObject mo = SObjDMsg.getMsgObject("255", null);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }
    }

    /*
     * compute stage roster. This is required prior to deploying subjobs for this job on this stage
     */

    public static void computeStageRoster(Environ env, ObjectId jobId, ObjectId stageId, boolean bForceDeploy, boolean bAllowOverwrites)
            throws SQLException {

        // -1 marks counters the chosen branch never sets. The debug block prints only counters
        // that are 0 or more, so a publish without force deploy never logs the "All inserts" line.
        int numNewSMRows = -1;
        int numAllJISRows = -1;
        int numNewJISRows = -1;
        int numStaleJISRows = -1;
        int numSMUpdateRows = -1;
        int numEPSuccInitRows = -1;

        // StageManifest gets the job's new items first. The JobItemStage inserts below are
        // described as reading from StageManifest, so this insert must come before them.
        if (JobEngineUtil.bPublishJob(jobId)) {

            // add new items from job to stageManifest for this stage
            numNewSMRows = StageManifestDao.insertNewEntriesFromJob(env, jobId, stageId);

            // Force deploy copies every manifest item whether stale or not. Otherwise only new
            // items plus items found stale (subject to bAllowOverwrites) are added.
            if (bForceDeploy) {
                // add ALL items from stageManifest to JobItemStage
                numAllJISRows = JobItemStageDao.insertAllEntriesForPublish(env, jobId, stageId);
            } else {
                // add new items from stageManifest to JobItemStage
                numNewJISRows = JobItemStageDao.insertNewItemsFromStageManifest(env, jobId, stageId);

                // add stale items from stageManifest to JobItemStage
                numStaleJISRows = JobItemStageDao.insertStaleEntriesForPublish(env, jobId, stageId, bAllowOverwrites);
            }

            // update stageManifest entries for this job
            numSMUpdateRows = StageManifestDao.updateForJob(env, jobId, stageId, bAllowOverwrites);

            // Only force deploy rewrites the job id on this stage's manifest rows, after
            // updateForJob has run.
            if (bForceDeploy) {
                StageManifestDao.updateJobId(env, jobId, stageId);
            }
        } else {

            // add unpublish entries to JobItemStage.
            numAllJISRows = JobItemStageDao.insertEntriesForUnpublish(env, jobId, stageId);

            // update StageManifest rows that are being unpublished
            numSMUpdateRows = StageManifestDao.updateForUnpublishJob(env, jobId, stageId);

        }

        // initialize completion counts.
        numEPSuccInitRows = StageManifestDao.initializeEpSuccCountForJob(env, stageId, jobId);

        if (logger.isDebugEnabled()) {
            logger.debug(" Computed Stage Roster: " + stageId.toString() + ", " + jobId.toString());

            if (numNewSMRows >= 0) {
                logger.debug(" New inserts StageManifest=" + numNewSMRows);
            }

            if (numAllJISRows >= 0) {
                logger.debug(" All inserts JobItemStage=" + numAllJISRows);
            }

            if (numNewJISRows >= 0) {
                logger.debug(" New inserts JobItemStage=" + numNewJISRows);
            }

            if (numStaleJISRows >= 0) {
                logger.debug(" Stale updates JobItemStage=" + numStaleJISRows);
            }

            if (numSMUpdateRows >= 0) {
                logger.debug(" Stale updates StageManifest=" + numSMUpdateRows);
            }

            if (numEPSuccInitRows >= 0) {
                logger.debug(" epSucc counts initialized=" + numEPSuccInitRows);
            }
        }
    }

    /*
     * transition the state of a subJob
     * 
     * @return true if successful, false otherwise
     */

    public static boolean transitionSubJobState(Environ env, ObjectId jobId, ObjectId epId, SubJobState curState, SubJobState newState)
            throws SQLException {

        // curState makes the change conditional on the row still being in that state.
        // updateSubJobState below changes the state whatever it currently is.
        return SubJobDao.changeState(env, jobId, epId, curState.toString(), newState.toString());
    }

    /*
     * update the state of a subJob to a new value
     * 
     * @return true if successful, false otherwise
     */

    public static boolean updateSubJobState(Environ env, ObjectId jobId, ObjectId epId, SubJobState newState) throws SQLException {

        return SubJobDao.changeState(env, jobId, epId, newState.toString());
    }

    /*
     * transition the state of a subJobHistory
     * 
     * @return true if successful, false otherwise
     */

    public static boolean transitionSubJobHistoryState(Environ env, ObjectId jobId, ObjectId epId, SubJobState curState, SubJobState newState)
            throws SQLException {

        return SubJobHistoryDao.changeState(env, jobId, epId, curState.toString(), newState.toString());
    }

    /*
     * determine whether the stage roster has to be computed. This is required prior to planning subjobs for this job
     */

    public static boolean bComputeJobStageRoster(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        // mark this job for this stage as PLANNED
        return JobStageVisitedDao.transitionToPlanned(env, jobId, stageId);
    }

    /*
     * places ep in sync group
     */

    public static void addEpToSyncGroup(Environ env, ObjectId epId, ObjectId jobId) throws SQLException {

        SubJobSyncDao.insertEp(env, epId, jobId);
        if (logger.isDebugEnabled()) {
            logger.debug(" added to sync group. ep=" + epId + " job=" + jobId);
        }
    }

    /*
     * causes an ep in a sync group to be removed from the sync group
     * 
     * @return true if ep was removed from the sync group, false otherwise
     */

    public static boolean removeEpFromSyncGroup(Environ env, ObjectId epId) throws SQLException {

        // False means the EP was not in a sync group. Callers get this result instead of an
        // exception.
        boolean bRemoved = SubJobSyncDao.removeEpById(env, epId);

        if (logger.isDebugEnabled()) {
            logger.debug(" Tried to remove Ep " + epId + " from sync group and did " + (bRemoved ? "." : " not."));
        }

        return bRemoved;
    }

    /*
     * check whether the sync group of an ep is synchronized for the given state
     */

    public static boolean bEpGroupSyncdForState(Environ env, ObjectId epId, EpState state) throws SQLException {

        return JobEngineDao.bEpGroupSyncdForState(env, epId, state.toString());
    }

    /*
     * returns the EPS in an EP's sync group
     */

    public static ArrayList getEpsOfSyncGroup(Environ env, ObjectId epId) throws SQLException {

        return JobEngineDao.getEpsOfSyncGroup(env, epId);
    }

    /*
     * clear the CDS sync group
     */

    public static void clearSyncGroup(Environ env, ObjectId epId) throws SQLException, CMSException {

        // get cds for ep
        ObjectId cdsId = EpInfoCache.getInstance().cdsForEp(env, epId);

        // get listing of eps for sync group
        ObjectId[] epIds = EpInfoCache.getInstance().epsForCds(env, cdsId);

        // call JobEngineDao
        JobEngineDao.removeEpsFromSyncGroup(env, epIds);
    }

    private static String stringifyCandidates(ArrayList candidates) {

        StringBuffer sb = new StringBuffer(JobEngineConst.NL + "PlanJobCandidates:");

        // Tolerates a null list so debug output never throws.
        if (candidates != null) {
            for (int i = 0; i < candidates.size(); i++) {
                sb.append(JobEngineConst.NL + "     " + ((JobEngineDao.EpCandidate) candidates.get(i)).toString());
            }
        } else {
            sb.append(JobEngineConst.NL + "     No Candidates Found");
        }

        sb.append(JobEngineConst.NL);
        return sb.toString();
    }

    /*
     * get itemCounter value recorded for subJob entry by (jobId,epId)
     */

    public static int getSubJobProgressItemCounter(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        return SubJobProgressDao.getProgressCounter(env, jobId, epId);
    }

    public static SubJobProgressDao.ContentPointer getSubJobProgressContentPointer(Environ env, ObjectId jobId, ObjectId epId,
            SubJobProgressDao.ContentPointer cp) throws SQLException {

        // A null cp gets a fresh ContentPointer. A non-null cp is filled in place and the same
        // object is returned.
        SubJobProgressDao.ContentPointer resultCP = cp;
        if (resultCP == null) {

            resultCP = new SubJobProgressDao.ContentPointer();
        }

        SubJobProgressDao.syncContentPointer(env, jobId, epId, resultCP);

        return resultCP;
    }

    public static SubJobState getSubjobResumeState(Environ env, ObjectId epId, ObjectId jobId) throws SQLException {
        SubJobState resumeState = null;

        SubJobProgressDao.ContentPointer cp = getSubJobProgressContentPointer(env, jobId, epId, null);

        // Only itemCount == -1 together with offset == -1 gives PLANNED. Every other combination
        // gives INPROCESS; for example itemCount 5 with offset 0, or itemCount 0 with offset 120.
        if (cp.itemCount == -1) {

            if (cp.offset == -1) {

                // this indicates that the deployer has not yet initialized the CP
                resumeState = SubJobState.PLANNED;
            } else {
                resumeState = SubJobState.INPROCESS;
            }
        } else if (cp.itemCount > 0) {

            // itemCount is > 0, apparently completed the ItemList, don't know about end of content
            resumeState = SubJobState.INPROCESS;
        } else {

            // itemCount is 0
            if (cp.offset == 0) {

                resumeState = SubJobState.INPROCESS;
            } else {
                resumeState = SubJobState.INPROCESS;
            }
        }

        return resumeState;
    }

    /*
     * update the content pointer of a subJobProgress entry
     */

    public static boolean updateSubJobProgressContentPointer(Environ env, ObjectId jobId, ObjectId epId, SubJobProgressDao.ContentPointer cp)
            throws SQLException {

        return SubJobProgressDao.updateContentPointer(env, jobId, epId, cp);
    }

    /**
     * An entry written with itemCount -1 and offset -1 is what getSubjobResumeState later reads
     * back as PLANNED.
     */
    public static void initializeSubJobProgressEntry(Environ env, ObjectId jobId, ObjectId epId, SubJobProgressDao.ContentPointer cp)
            throws SQLException {

        SubJobProgressRow row = new SubJobProgressRow();

        row.setEpId(epId);
        row.setJobId(jobId);

        row.setItemPointer(cp.itemCount);
        row.setContentOffset(cp.offset);

        SubJobProgressDao.insert(env, row);
    }

    public static void finalizeSubJobProgressEntry(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        SubJobProgressDao.removeByJobIdEpId(env, jobId, epId);
    }

    /**
     * Return an array of JobItemInfo objects for this stage roster
     */

    public static JobItemInfo[] getJobItemsForStage(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        ArrayList list = JobEngineDao.getJobItemsForStage(env, jobId, stageId);

        // The typed array is sized to the list, so toArray fills and returns that same array.
        return (JobItemInfo[]) (((JobItemInfo[]) list.toArray(new JobItemInfo[list.size()])));
    }

    /**
     * Return the job summary for this stage
     */

    public static Hashtable getJobSummaryForStage(Environ env, ObjectId stageId) throws SQLException {

        return JobEngineDao.getJobSummaryForStage(env, stageId);
    }

    /**
     * Return an array of JobItemInfo objects for the input jobId
     */

    public static JobItemInfo[] getJobItemsForAllStages(Environ env, ObjectId jobId) throws SQLException {

        ArrayList list = JobEngineDao.getJobItemsForAllStages(env, jobId);

        return (JobItemInfo[]) (((JobItemInfo[]) list.toArray(new JobItemInfo[list.size()])));

    }

    /**
     * Return a EndpointJobStatus object made for a (job,EP) pair
     */

    public static EndpointJobStatus getSubJobStatusAtEp(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        JobEngineDao.SubJobStatusBlock sjsBlock = JobEngineDao.getSubJobStatusAtEP(env, jobId, epId);
        // A missing status block produces a NOT_STARTED status rather than null.
        if (sjsBlock == null) {
            return new EndpointJobStatus(jobId, epId, null, null, null, null, null, null, SubJobState.NOT_STARTED, null, null);
        } else {
            return sjsBlockToEndpointJobStatus(sjsBlock);
        }

    }

    /**
     * Return an array of EndpointJobStatus objects for a (job,cds) pair
     */

    public static EndpointJobStatus[] getSubJobStatusAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws SQLException {

        ArrayList sjsList = JobEngineDao.getSubJobStatusAtCDS(env, jobId, cdsId);

        // morph array list to array
        int numBlocks = sjsList.size();

        EndpointJobStatus[] sjsInfo = null;

        // With no rows the caller still gets a one-element array: a NOT_STARTED placeholder that
        // holds only jobId and cdsId. The array is never empty.
        if (numBlocks == 0) {

            sjsInfo = new EndpointJobStatus[1];
            sjsInfo[0] = new EndpointJobStatus(jobId, null, null, null, cdsId, null, null, null, SubJobState.NOT_STARTED, null, null);

        } else {

            sjsInfo = new EndpointJobStatus[numBlocks];

            for (int i = 0; i < numBlocks; i++) {

                JobEngineDao.SubJobStatusBlock sjsBlock = (JobEngineDao.SubJobStatusBlock) sjsList.get(i);
                sjsInfo[i] = sjsBlockToEndpointJobStatus(sjsBlock);
            }
        }
        return sjsInfo;
    }

    /**
     * Return an array of EndpointJobStatus objects for a (job,stage) pair
     */

    public static EndpointJobStatus[] getSubJobStatusAtStage(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        ArrayList sjsList = JobEngineDao.getSubJobStatusAtStage(env, jobId, stageId);

        // morph array list to array
        int numBlocks = sjsList.size();

        EndpointJobStatus[] sjsInfo = null;

        // Same placeholder rule as for the CDS, but the placeholder carries stageId instead of
        // cdsId.
        if (numBlocks == 0) {

            sjsInfo = new EndpointJobStatus[1];
            sjsInfo[0] = new EndpointJobStatus(jobId, null, null, null, null, null, stageId, null, SubJobState.NOT_STARTED, null, null);

        } else {

            sjsInfo = new EndpointJobStatus[numBlocks];

            for (int i = 0; i < numBlocks; i++) {

                JobEngineDao.SubJobStatusBlock sjsBlock = (JobEngineDao.SubJobStatusBlock) sjsList.get(i);
                sjsInfo[i] = sjsBlockToEndpointJobStatus(sjsBlock);
            }
        }
        return sjsInfo;

    }

    /*
     * create an EndpointJobStatus object from an SjsBlock
     */

    private static EndpointJobStatus sjsBlockToEndpointJobStatus(JobEngineDao.SubJobStatusBlock sjsBlock) {

        SubJobState sjState = SubJobState.getInstance(sjsBlock.subJobHistoryState);
        EpState epState = EpState.getInstance(sjsBlock.epState);

        // epState is reported only while the subjob is neither final nor queued. For those states
        // the status carries null even when the row holds an EP state.
        if (bFinalSubJobState(sjState)) {

            // subjob is in a final state, epState does not make sense, just return null
            epState = null;
        } else if (bSubJobQueued(sjState)) {

            // subjob is queued. epState doesn't make sense here.
            epState = null;
        }

        EndpointJobStatus ejs = new EndpointJobStatus(sjsBlock.jobId, sjsBlock.epId, sjsBlock.epName, epState, sjsBlock.cdsId,
                sjsBlock.cdsName, sjsBlock.stageId, sjsBlock.stageName, sjState, sjsBlock.startDate, sjsBlock.endDate);

        return ejs;
    }

    /*
     * determine if a SubJob state implies "final state"
     */
    private static boolean bFinalSubJobState(SubJobState state) {

        boolean bFinal;
        // These state values count as final here. Callers use this only to hide epState in status
        // results.
        switch (state.getValue()) {

            case 2:
            case 3:
            case 8:
            case 9:
            case 12:
            case 13:
                bFinal = true;
                break;

            default:
                bFinal = false;
                break;

        }

        return bFinal;
    }

    /*
     * determine if a SubJob state implies "queue state"
     */
    private static boolean bSubJobQueued(SubJobState state) {

        boolean bQueued;
        // These state values count as queued for the same epState suppression.
        switch (state.getValue()) {

            case 1:
            case 4:
                bQueued = true;
                break;

            default:
                bQueued = false;
                break;

        }

        return bQueued;
    }

    /**
     * finalize the subJobHistory record
     */

    public static Date finalizeSubJobHistory(Environ env, ObjectId jobId, ObjectId epId, SubJobState state) throws CMSException {

        Date endTime = null;

        try {
            // Returns the end time written by the DAO, so the caller can use the same value.
            endTime = SubJobHistoryDao.finalizeEntry(env, jobId, epId, state);

        } catch (SQLException sex) {

            MsgObject mo = SObjDMsg.getMsgObject("257", jobId, epId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }

        return endTime;
    }

    /**
     * update the subJobHistory state
     */

    public static void updateSubJobHistory(Environ env, ObjectId jobId, ObjectId epId, SubJobState state) throws CMSException {

        try {
            SubJobHistoryDao.updateState(env, jobId, epId, state);

        } catch (SQLException sex) {

            MsgObject mo = SObjDMsg.getMsgObject("257", jobId, epId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }

    }

    /**
     * update the subJobHistory state
     */

    public static boolean updateSubJobHistory(Environ env, ObjectId jobId, ObjectId epId, SubJobState state, boolean bStateValid,
            Date startDate, boolean bStartDateValid, Date inprocessDate, boolean bInprocessDateValid, Date endDate, boolean bEndDateValid)
            throws SQLException {

        return SubJobHistoryDao.updateSubJobHistory(env, jobId, epId, state, bStateValid, startDate, bStartDateValid, inprocessDate,
                bInprocessDateValid, endDate, bEndDateValid);
    }

    /**
     * restart a subJob entry
     */

    public static void updateSubJobForRestart(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        SubJobDao.restartEntry(env, jobId, epId);

    }

    /**
     * add a restarted entry in to the history
     */

    public static void updateSubJobHistoryForRestart(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        SubJobHistoryDao.restartEntry(env, jobId, epId);

    }

    /**
     * transition a suspended subjob to the resume state, update dropPending, and update the history state
     */

    public static void updateSuspendedSubjobForDropRestart(Environ env, ObjectId jobId, ObjectId epId, SubJobState sjResumeState)
            throws SQLException {

        // The boolean result of the state change is not checked. dropPending and the history state
        // are updated even when no SUSPENDED row matched.
        SubJobDao.changeState(env, jobId, epId, SubJobState.SUSPENDED.toString(), sjResumeState.toString());

        SubJobDao.updateDropPendingForEpByJobId(env, jobId, epId, JobEngineConst.DROP_CODE_RESTART);

        SubJobHistoryDao.updateState(env, jobId, epId, sjResumeState);

    }

    /**
     * transition the status of any record from the appropriate EndpointManifest, to 'Restarted'
     */

    public static void updateEndpointManifestForRestart(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        if (logger.isDebugEnabled()) {
            logger.debug(" EndpointManifest being modified for restart. JobId=" + jobId + " epId=" + epId);
        }

        EndpointManifestDao.updateStatus(env, jobId, epId, "Restarted");

    }

    /**
     * transition the status of any record from the appropriate EndpointManifest, to 'Killed'
     */

    public static void updateEndpointManifestForKill(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        EndpointManifestDao.updateStatus(env, jobId, epId, "Killed");

    }

    /**
     * transition the status of any record from the appropriate EndpointManifest, to 'Aborted'
     */

    public static void updateEndpointManifestForAbort(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        EndpointManifestDao.updateStatus(env, jobId, epId, "Aborted");

    }

    /**
     * transition the status of any record from the appropriate EndpointManifest, to 'Abandoned'
     */

    public static void updateEndpointManifestForAbandon(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        EndpointManifestDao.updateStatus(env, jobId, epId, "Abandoned");

    }

    /**
     * transition the status of any record from the appropriate EndpointManifest, to 'Skipped' as part of the skip/resume
     * feature
     * 
     * rows affected returned.
     */
    public static int updateEndpointManifestForSkipResume(Environ env, ObjectId jobId, ObjectId epId, ObjectId itemId) throws SQLException {

        // The status is written as a literal string, and the return value is the number of rows
        // changed.
        return EndpointManifestDao.updateJobItemStatus(env, jobId, epId, itemId, "Skipped");
    }

    /**
     * create an EM record for an item said to be skipped by skip/resume.
     * 
     * rows affected returned
     */
    public static int insertEndpointManifestForSkipResume(Environ env, ObjectId epId, ObjectId itemId, ObjectId snapId, ObjectId prevSnapId,
            int itemOrder, ObjectId jobId) throws SQLException {

        return EndpointManifestDao.insertJobItemStatus(env, epId, itemId, snapId, prevSnapId, itemOrder, jobId, "Skipped");

    }

    /*
     * update epSuccCount in StageManifest for EP. If any rows were updated, also issue a JobCompletionEvent
     */

    public static void updateEndpointSuccessCount(Environ env, ObjectId stageId, ObjectId jobId, Date jobDate, ObjectId epId)
            throws SQLException {

        boolean bUnpublishJob = JobEngineUtil.bUnpublishJob(jobId);

        // Whether the job is publish or unpublish is decided from the job id alone, and it selects
        // both the manifest update and the event's JobType.
        int numRowsUpdated = bUnpublishJob
                ? StageManifestDao.updateEpSuccCountForUnpublishJob(env, stageId, jobId, epId, jobDate)
                : StageManifestDao.updateEpSuccCountForPublishJob(env, stageId, jobId, epId, jobDate);

        // No event is issued when no manifest row changed. A JobCompletionEvent therefore means at
        // least one row was updated.
        if (numRowsUpdated == 0) {

            if (logger.isDebugEnabled()) {
                logger.debug(" StageManifest was not interested in job (or none of the items successfully deployed) " + jobId + " for Stage "
                        + stageId);
            }

        } else {

            JobType jobType = (bUnpublishJob) ? JobType.UNPUBLISH : JobType.PUBLISH;

            JobCompletionEvent event = new JobCompletionEvent(stageId, epId, jobId, jobType, jobDate);
            event.issue(env);
        }
    }

    /**
     * update lastPublish date for 'resync' case and issue a JobCompletionEvent.
     */
    public static void updateLastPublishDateForResync(Environ env, ObjectId stageId, ObjectId epId, ObjectId jobId, Date jobDate) {

        // Unlike updateEndpointSuccessCount, the event is issued every time and is always of type
        // PUBLISH.
        StageManifestDao.updateLastPublishDateForResync(env, stageId, epId, jobDate);
        JobCompletionEvent event = new JobCompletionEvent(stageId, epId, jobId, JobType.PUBLISH, jobDate);
        event.issue(env);
    }

    /**
     * destroy the subJob entry after job completes
     */

    public static void removeCompletedSubJob(Environ env, ObjectId jobId, ObjectId epId) throws CMSException {

        try {
            boolean bRemoved = SubJobDao.removeByJobAndEP(env, jobId, epId);

            // A subjob that is already gone is not treated as an error.
            if (!bRemoved && logger.isDebugEnabled()) {
                logger.debug(" Expected subjob " + jobId + " for EP " + epId + " to be removed, but it wasn't there.");
            }

        } catch (SQLException sex) {

            MsgObject mo = SObjDMsg.getMsgObject("258", jobId, epId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }
    }

    /*
     * record JobEngine failure information in the DB
     */

    public static void recordJobEngineFailure(Environ env, ObjectId epId, ObjectId jobId, String reason, String cause, ObjectId item)
            throws CMSException, SQLException {

        JobEngineFailureRow row = new JobEngineFailureRow();

        row.setJobId(jobId);
        row.setEpId(epId);
        row.setFailureDate(new Date());
        row.setReason(reason);
        // The cause is stored as BLOB bytes. getEpFailureInfo reverses this with fromBLOBBytes and
        // casts the result to String.
        row.setCause(CMSBigBytes.toBLOBBytes(cause));
        row.setItem(item);
        JobEngineFailureDao.insert(env, row);

    }

    public static EpFailureInfo getEpFailureInfo(JobEngineFailureRow row) {
        if (row == null) {
            return null;
        }

        String failureDetails = null;
        // A cause that cannot be decoded is logged only at debug. The returned info then has null
        // details instead of failing.
        try {
            byte[] blobData = row.getCause();

            if (blobData != null) {
                failureDetails = (String) CMSBigBytes.fromBLOBBytes(blobData);
            }
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getEpFailureInfo", e);
            }
        }

        return new EpFailureInfo(row.getJobId(), row.getItem(), row.getFailureDate(), row.getReason(), failureDetails);
    }

    public static EpFailureInfo[] getFailureRecordForEp(Environ env, ObjectId epId) throws SQLException {

        JobEngineFailureRow[] rows = JobEngineFailureDao.findByEpId(env, epId);
        EpFailureInfo[] infos = new EpFailureInfo[rows.length];

        for (int i = 0; i < rows.length; i++) {
            infos[i] = getEpFailureInfo(rows[i]);
        }
        return infos;
    }

    public static EpFailureInfo getFailureRecordForJobAndEp(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        EpFailureInfo info = null;
        JobEngineFailureRow[] rows = JobEngineFailureDao.findByJobIdAndEpId(env, jobId, epId);
        // When several failure rows exist, only the first is used. With none, the result is null.
        if ((rows != null) && (0 != rows.length)) {
            info = getEpFailureInfo(rows[0]);
        }
        return info;
    }

    /**
     * Wraps up the failure reason as EPResult
     */
    public static EPResult getEPResult(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        // The failure record passed here is null when no failure row exists for this job and EP.
        return EPResult.getFailureInstance(getFailureRecordForJobAndEp(env, jobId, epId));
    }

    /*
     * get the state of a job
     * 
     * @return null if no state is recorded for the job
     */

    public static JobState getJobState(Environ env, ObjectId jobId) throws SQLException {

        String state = JobDao.getStateById(env, jobId);

        // An empty stored state is treated the same as no state, and both return null.
        if (state == null || state.length() == 0) {

            return null;
        } else {

            return JobState.getInstance(state);
        }
    }

    /**
     * update a job's state.
     * 
     * @return true if the job was updated
     */

    public static boolean updateJobState(Environ env, ObjectId jobId, JobState nextState) throws SQLException {

        return JobDao.updateState(env, jobId, nextState.toString());
    }

    /**
     * finalize a job
     * 
     * @return true if the job was finalized
     */

    public static boolean finalizeJob(Environ env, ObjectId jobId, JobState finalState) throws SQLException {

        return JobDao.finalizeJob(env, jobId, finalState.toString());
    }

    /**
     * gets all the subJob information for a job
     */

    public static ArrayList getSubJobStateForJob(Environ env, ObjectId jobId) throws SQLException {

        return JobEngineDao.getSubJobStateForJob(env, jobId);
    }

    /*
     * get a listing of the stages a specific item has been made available for deployment on
     */

    public static StageInfo[] getStagesWhereDeployed(Environ env, ObjectId itemId) throws SQLException {

        ArrayList list = JobEngineDao.getStagesWhereDeployed(env, itemId);

        return (StageInfo[]) (((StageInfo[]) list.toArray(new StageInfo[list.size()])));
    }

    /*
     * remove an item's entry from StageManifest
     */

    public static int removeItemFromManifest(Environ env, ObjectId itemId) throws SQLException {

        int count = StageManifestDao.removeByItemId(env, itemId);

        if (logger.isDebugEnabled()) {
            logger.debug(count + " entries removed from StageManifest for " + itemId.toString());
        }

        return count;
    }

    /*
     * add a row to the JobItemAutoStage table
     */

    public static void addAutoDeployment(Environ env, ObjectId jobId, ObjectId itemId, int ctype, int dtype, ObjectId stageId, byte[] envelope,
            int depOrder) throws SQLException {

        JobItemAutoStageRow row = new JobItemAutoStageRow();

        row.setJobId(jobId);
        row.setItemId(itemId);
        row.setCType(ctype);
        row.setDType(dtype);
        row.setStageId(stageId);
        row.setEnvelope(envelope);
        row.setDeploymentOrder(depOrder);

        JobItemAutoStageDao.insert(env, row);

    }

    /*
     * get the auto deployment/undeployment record relative to an ep
     * 
     * @return JobItemAutoStageRow for the appropriate deployment record, else null if no record was found
     */

    public static JobItemAutoStageRow getAutoDeploymentEntry(Environ env, ObjectId jobId, ObjectId stageId, ObjectId epId)
            throws SQLException, CMSException {
        // The flag ensures resetWeakTransactionIsolation runs only if setting weak isolation
        // succeeded. It is reset on every path, including exceptions from the lookup.
        boolean weakIsolationSet = false;

        try {
            JobItemAutoStageRow row = new JobItemAutoStageRow();

            env.setWeakTransactionIsolation();
            weakIsolationSet = true;

            // The DAO fills row in place. A false result turns it into null for the caller.
            if (!JobItemAutoStageDao.getAutoDeploymentEntryForEP(env, row, jobId, stageId, epId)) {
                // no match made
                row = null;
            }

            return row;
        } finally {
            if (weakIsolationSet) {
                env.resetWeakTransactionIsolation();
            }
        }
    }

    /*
     * get the next job for restart at a specific ep
     * 
     * @return always null
     */

    public static ObjectId getNextRestartJob(Environ env, ObjectId epId) {

        return null;
    }

    public static void deleteJob(Environ env, ObjectId jobId) throws CMSException {
        if (logger.isDebugEnabled()) {
            logger.debug(" Deleting job=" + jobId);
        }
        try {
            // Dependent tables are cleared before the Job row itself. The first SQLException stops
            // the sequence and is rethrown as a CMSException.
            SubJobDao.removeByJobId(env, jobId);
            SubJobProgressDao.removeByJobId(env, jobId);
            SubJobHistoryDao.removeByJobId(env, jobId);
            JobStageVisitedDao.removeByJobId(env, jobId);
            JobItemOrderDao.removeByJobId(env, jobId);
            JobItemSeedDao.removeByJobId(env, jobId);
            JobItemStageDao.removeByJobId(env, jobId);
            JobItemRejectDao.removeByJobId(env, jobId);
            JobEngineFailureDao.removeByJobId(env, jobId);
            JobDao.removeById(env, jobId);
        } catch (SQLException ex) {
            MsgObject mo = SObjDMsg.getMsgObject("259", jobId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, ex);
        }
    }

    public static void deleteAutoJob(Environ env, ObjectId jobId) throws CMSException {
        if (logger.isDebugEnabled()) {
            logger.debug(" Deleting Automatic Job=" + jobId);
        }
        try {
            // Automatic jobs do not clear SubJob, JobItemOrder, JobItemSeed, JobItemStage or
            // JobItemReject. They remove JobItemAutoStage rows instead.
            SubJobProgressDao.removeByJobId(env, jobId);
            SubJobHistoryDao.removeByJobId(env, jobId);
            JobStageVisitedDao.removeByJobId(env, jobId);
            JobItemAutoStageDao.removeByJobId(env, jobId);
            JobEngineFailureDao.removeByJobId(env, jobId);
            JobDao.removeById(env, jobId);
        } catch (SQLException ex) {
            MsgObject mo = SObjDMsg.getMsgObject("259", jobId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, ex);
        }
    }

    public static void obtainCDSLock(Environ env, ObjectId cdsId) throws SQLException {
        // Each call raises the lock count again. Repeated calls for the same CDS are not
        // collapsed.
        CDSSyncInfoDao.incrementLockCount(env, cdsId);
    }

    public static void obtainCDSLockForEp(Environ env, ObjectId epId) throws SQLException {
        CDSSyncInfoDao.incrementLockCountForEp(env, epId);
    }

    public static void obtainStageLock(Environ env, ObjectId stageId) throws SQLException {
        CDSSyncInfoDao.incrementLockCountForStage(env, stageId);
    }

    public static void resetCDSSync(Environ env, ObjectId cdsId) throws SQLException {

        if (logger.isDebugEnabled()) {
            logger.debug(" Resetting CDS Synchronization for CDS=" + cdsId);
        }

        // A failed reset is neither thrown nor returned. It shows only in the debug log.
        if (!CDSSyncInfoDao.resetByCdsId(env, cdsId) && logger.isDebugEnabled()) {

            logger.debug(" ERROR: could not resetCDSSync for cdsId=" + cdsId);
        }
    }

    public static void releaseCDSSync(Environ env, ObjectId cdsId) throws SQLException {

        if (logger.isDebugEnabled()) {
            logger.debug(" Releasing CDS Synchronization for CDS=" + cdsId);
        }

        if (!CDSSyncInfoDao.resetByCdsId(env, cdsId) && logger.isDebugEnabled()) {
            logger.debug(" ERROR: could not releaseCDSSync for cdsId=" + cdsId);
        }
    }

    public static void setCDSSyncInfo(Environ env, ObjectId cdsId, ObjectId jobId, int size) throws SQLException {

        if (!CDSSyncInfoDao.updateJobIdAndSetSize(env, cdsId, jobId, size) && logger.isDebugEnabled()) {
            logger.debug(" ERROR: could not update CDS info for cdsId=" + cdsId);
        }
    }

    public static void incrementCDSSyncCount(Environ env, ObjectId epId) throws SQLException {

        // As with the other sync-count helpers, a false DAO result is visible only at debug level.
        if (!CDSSyncInfoDao.incrementSyncCount(env, epId) && logger.isDebugEnabled()) {
            logger.debug(" ERROR: could not increment CDS SyncCount for epId=" + epId);
        }
    }

    public static void decrementCDSSyncCount(Environ env, ObjectId epId) throws SQLException {

        if (!CDSSyncInfoDao.decrementSyncCount(env, epId) && logger.isDebugEnabled()) {
            logger.debug(" ERROR: could not decrement CDS SyncCount for epId=" + epId);
        }
    }

    public static void updateCDSSyncCount(Environ env, ObjectId epId, int count) throws SQLException {

        if (!CDSSyncInfoDao.updateSyncCount(env, epId, count) && logger.isDebugEnabled()) {
            logger.debug(" ERROR: could not update SyncCount for epId=" + epId);
        }
    }

    public static boolean bCDSSynchronized(Environ env, ObjectId epId) throws SQLException {

        int[] counts = CDSSyncInfoDao.getCounts(env, epId);

        if (logger.isDebugEnabled()) {
            logger.debug(" Checking CDS synchronized for EP " + epId + "? size=" + counts[0] + " syncCount=" + counts[1]);
        }

        // counts[0] is the group size and counts[1] the sync count. Size 3 with syncCount 3 is
        // synchronized; size 3 with syncCount 2 is not.
        return counts[0] == counts[1];
    }

    /*
     * Abort job at stage
     * 
     * @return number of rows updated
     */

    public static int abortJobAtStage(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        return SubJobDao.updateDropPendingForStageByStageId(env, jobId, stageId, JobEngineConst.DROP_CODE_ABORT);
    }

    /**
     * Kill a job at a specific CDS.
     * 
     * @return number of subJobs removed
     */

    public static int killJobAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws SQLException, CMSException {

        // obtain CDS lock

        JobEngineDb.obtainCDSLock(env, cdsId);

        // obtain EPs that match selection criteria

        ArrayList epSjInfoList = JobEngineDao.getEpAndSubJobStateForCdsByJob(env, cdsId, jobId);

        // zero implies no subjobs, and nothing is needed to be done.
        if (epSjInfoList.size() == 0) {
            // Returns before any EndpointManifest, EpState, history, progress or sync rows are
            // touched. The CDS lock count incremented above is left as it is.
            return 0;
        }

        // For all EP's killed during deployment, update EM.Status to 'Killed'
        // Do this before anything else so that fully deployed counts can be decremented
        // before EM records are removed.
        for (int i = 0; i < epSjInfoList.size(); i++) {
            JobEngineDao.EpSubjobInfo info = (JobEngineDao.EpSubjobInfo) epSjInfoList.get(i);

            // get subJob state as an enum
            SubJobState curSjState = SubJobState.getInstance(info.subJobState);

            // Keep the states skipped here the same as those skipped in the history loop below.
            // This set differs from bFinalSubJobState, which includes 2 and leaves out 10.
            switch (curSjState.getValue()) {

            // for these states, the corresponding EM.status has already been appropriately updated.
                case 3:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                    break;

                default:
                    JobEngineDb.updateEndpointManifestForKill(env, jobId, info.epId);
                    break;
            }
        }

        // for each EP, drive associated EPOps.EPState to allow for fresh candidacy.
        // here we are considering ALL EPs that participated in the job
        ArrayList heartBeatUpdateList = null;

        for (int i = 0; i < epSjInfoList.size(); i++) {

            JobEngineDao.EpSubjobInfo info = (JobEngineDao.EpSubjobInfo) epSjInfoList.get(i);

            if (logger.isDebugEnabled()) {
                logger.debug(" KillJob transition: " + info.toString());
            }

            // get subJob state as an enum
            SubJobState curSjState = SubJobState.getInstance(info.subJobState);

            // Only subjobs in these states change the EP state. An EP whose getPostKillState
            // result is null keeps its state and gets no heartbeat update.
            switch (curSjState.getValue()) {

            // only for these states is the EpState changed.
                case 4:
                case 5:
                case 11:
                // the post kill state is chosen based on the current EpState

                {
                    EpState postKillState = getPostKillState(EpState.getInstance(info.epState));
                    if (postKillState != null) {
                        EpStateDao.changeState(env, info.epId, postKillState.toString());

                        if (heartBeatUpdateList == null) {
                            heartBeatUpdateList = new ArrayList();
                        }

                        heartBeatUpdateList.add(info.epId);
                    } else if (logger.isDebugEnabled()) {
                        logger.debug(" KillJob could not determine postKill state for candidate: " + info.toString());
                    }
                }
                break;

                default:
                    break;
            }
        }

        // remove subjobs.

        int numSubJobsRemoved = SubJobDao.removeByJobAndCds(env, jobId, cdsId);

        // update subJobHistory states to "killed" for anything that wasn't already in a final state

        for (int i = 0; i < epSjInfoList.size(); i++) {
            // The states come from the list read before the subjob rows were deleted, so removing
            // those rows above does not change which EPs get a KILLED history entry. EPs whose
            // state is in the skip set keep their existing history.
            JobEngineDao.EpSubjobInfo info = (JobEngineDao.EpSubjobInfo) epSjInfoList.get(i);

            // get subJob state as an enum
            SubJobState curSjState = SubJobState.getInstance(info.subJobState);

            switch (curSjState.getValue()) {

            // for these states, the corresponding history record has already been appropriately updated.
                case 3:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                    break;

                default:
                    JobEngineDb.updateSubJobHistory(env, jobId, info.epId, SubJobState.KILLED);
                    break;
            }
        }

        // remove subJobProgress rows for this job, for all EPs on this CDS
        SubJobProgressDao.removeByJobAndCds(env, jobId, cdsId);
        // Sync group membership and the CDS sync info for this job on this CDS are cleared
        // together, so the next job on the CDS starts from a reset group.
        SubJobSyncDao.removeByJobAndCds(env, jobId, cdsId);
        CDSSyncInfoDao.resetByJobIdAndCdsId(env, jobId, cdsId);

        // update the heartbeat of the EPs whose state was changed

        if (heartBeatUpdateList != null) {

            // Only EPs whose EpState was changed in the second loop are in this list, and it is
            // null when none were. Each gets exactly one heartbeat update.
            for (int i = 0; i < heartBeatUpdateList.size(); i++) {
                EpOpsDb.updateHeartbeat(env, (ObjectId) heartBeatUpdateList.get(i));
            }
        }

        // Failure records for this job on this CDS are removed last, after the EP states and
        // histories are settled.
        JobEngineFailureDao.removeByJobAndCds(env, jobId, cdsId);
        if (logger.isDebugEnabled()) {
            logger.debug(" Killed " + numSubJobsRemoved + " subJobs");
        }

        // The count is subjob rows deleted on this CDS. It is not the number of EPs whose state or
        // history changed.
        return numSubJobsRemoved;
    }

    // work out the state this EP should go back to as a result of the kill
    // if no value that makes sense, return null

    private static EpState getPostKillState(EpState curEpState) {

        EpState postKillState = null;

        // Values 3 to 8 map to ONLINE_READY, 10 to 15 to RESTART_READY, and 17 to 22 to OFFLINE.
        // Every other value, including 9 and 16, returns null, and the caller then leaves the EP
        // alone.
        switch (curEpState.getValue()) {

        // for these states.. EP can go back online
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:

                postKillState = EpState.ONLINE_READY;
                break;

            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:

                postKillState = EpState.RESTART_READY;
                break;

            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:

                postKillState = EpState.OFFLINE;
                break;

            default:
                break;
        }

        return postKillState;
    }

    /**
     * Abort a job at a specific CDS.
     * 
     * @return int
     */

    public static int abortJobAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws SQLException {

        // Abort only sets dropPending on the CDS's subjobs; nothing is removed here. The return
        // value is the row count from that update.
        return SubJobDao.updateDropPendingForCdsByCdsId(env, jobId, cdsId, JobEngineConst.DROP_CODE_ABORT);
    }

    /**
     * Abort a job at a specific EP.
     * 
     * @return int
     */

    public static int abortJobAtEP(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        return SubJobDao.updateDropPendingForCdsByEpId(env, jobId, epId, JobEngineConst.DROP_CODE_ABORT);
    }

    /**
     * Abandon job at stage.
     * 
     * @return int
     */

    public static int abandonJobAtStage(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        return SubJobDao.updateDropPendingForStageByStageId(env, jobId, stageId, JobEngineConst.DROP_CODE_ABANDON);
    }

    /**
     * Abandon job at CDS.
     * 
     * @return int
     */

    public static int abandonJobAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws SQLException {

        return SubJobDao.updateDropPendingForCdsByCdsId(env, jobId, cdsId, JobEngineConst.DROP_CODE_ABANDON);
    }

    /**
     * Abandon job at EP.
     * 
     * @return int
     */

    public static int abandonJobAtEP(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        return SubJobDao.updateDropPendingForCdsByEpId(env, jobId, epId, JobEngineConst.DROP_CODE_ABANDON);
    }

    /**
     * Update dropPending to RESTART
     */
    public static void restartJobAtEP(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // Restart is recorded only as a dropPending code. bAbandonPending treats it as an abandon.
        SubJobDao.updateDropPendingForEpByJobId(env, jobId, epId, JobEngineConst.DROP_CODE_RESTART);
    }

    /*
     * get the current jobId being synchronized, for the cds
     */

    public static ObjectId getCurrentCdsJob(Environ env, ObjectId cdsId) throws SQLException {

        return CDSSyncInfoDao.getJobId(env, cdsId);
    }

    /*
     * get the jobId for the suspended subJob at this EP
     */

    public static ObjectId getSuspendJobIdOfEP(Environ env, ObjectId epId) throws SQLException {

        ObjectId[] jobIds = SubJobDao.findByEpIdState(env, epId, SubJobState.SUSPENDED.toString());

        // If the EP has several suspended subjobs, only the first id found is returned.
        if (jobIds != null && jobIds.length > 0) {
            return jobIds[0];
        } else {
            return null;
        }
    }

    /*
     * modify the group size and sync count of cds associated with the ep.
     */

    public static void updateCDSCountsForDrops(Environ env, ObjectId epId, int groupSizeDelta, int syncCount) throws SQLException {

        // groupSizeDelta is applied as a change to the group size, while syncCount is passed
        // through as given.
        CDSSyncInfoDao.updateCountsForDrops(env, epId, groupSizeDelta, syncCount);
    }

    /**
     * Returns true if abort is pending for this job
     */
    public static boolean bAbortPending(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        String dropPending = SubJobDao.findDropPending(env, jobId, epId);

        // The constant is the receiver of equals, so a null dropPending gives false rather than an
        // exception.
        return JobEngineConst.DROP_CODE_ABORT.equals(dropPending);

    }

    /**
     * Returns true if abandon or restart is pending for this job
     */
    public static boolean bAbandonPending(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        String dropPending = SubJobDao.findDropPending(env, jobId, epId);

        // A pending RESTART also counts as abandon pending.
        return JobEngineConst.DROP_CODE_ABANDON.equals(dropPending) || JobEngineConst.DROP_CODE_RESTART.equals(dropPending);

    }

    /**
     * Returns the pending drop code (abandon, abort or restart) for this job
     */
    public static String getDropPending(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        SubJobRow row = SubJobDao.getEntryForJobAndEP(env, jobId, epId);
        // A missing SubJob row is reported as DROP_CODE_KILLED. An empty or unrecognised code
        // gives null, so only ABANDON, ABORT, RESTART or KILLED can be returned.
        if (row == null) {
            return JobEngineConst.DROP_CODE_KILLED;
        }
        String dropPending = row.getDropPending();

        if (dropPending == null || dropPending.length() == 0) {
            return null;
        } else if (!dropPending.equals(JobEngineConst.DROP_CODE_ABANDON) && !dropPending.equals(JobEngineConst.DROP_CODE_ABORT)
                && !dropPending.equals(JobEngineConst.DROP_CODE_RESTART)) {
            return null;
        } else {
            return dropPending;
        }

    }

    /**
     * Returns subJob state given jobId/epId
     */
    public static SubJobState getSubJobStateByJobIdEpId(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        String state = SubJobDao.getSubJobStateForJobAndEP(env, jobId, epId);
        if (state == null) {
            return null;
        } else {
            return SubJobState.getInstance(state);
        }

    }

    /**
     * Returns subJobHistory state given jobId/epId
     */
    public static SubJobState getSubJobHistoryStateByJobIdEpId(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        String state = SubJobHistoryDao.getSubJobStateForJobAndEP(env, jobId, epId);
        if (state == null) {
            return null;
        } else {
            return SubJobState.getInstance(state);
        }

    }

    /**
     * remove a jobEngineFailure entry
     */
    public static void removeJobEngineFailureEntry(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        JobEngineFailureDao.removeByJobIdAndEpId(env, jobId, epId);

    }

    /**
     * get the oldestUnplannedSubjob ordinal of the stage
     */
    public static int getOrderOfOldestUnplannedSubjobOfStage(Environ env, ObjectId epId) throws SQLException {

        return JobEngineDao.getOldestUnplannedSubjobOfStage(env, epId);
    }

    /**
     * get a listing of the subjobs preempted by a resync
     */
    public static ArrayList getSubjobsPreemptedByResync(Environ env, ObjectId epId, int oldestUnplannedJobOrd) throws SQLException {

        return JobEngineDao.getSubjobsPreemptedByResync(env, epId, oldestUnplannedJobOrd);
    }

    /**
     * seed a resync job
     */
    public static int seedResyncJob(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        int count = JobItemSeedDao.insertFromStageManifest(env, jobId, stageId);

        if (logger.isDebugEnabled()) {
            logger.debug(" Resync Job seeded with " + count + " rows from StageManifest");
        }
        return count;
    }

    /**
     * update the Snapshot ids of a resync job from the manifest
     */
    public static int getSnapshotsForResync(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        return JobItemOrderDao.udpateSnapshotsFromManifest(env, jobId, stageId);
    }

    /**
     * get minimal site information for a job
     */
    public static String[] getSiteInfoForJob(Environ env, ObjectId jobId) throws SQLException {

        return JobEngineDao.getSiteInfoForJob(env, jobId);
    }

    /**
     * get information for a recordSource
     */
    public static String[] getRecordSourceInfo(Environ env, ObjectId rsrcId) throws CMSException, SQLException {
        // Same set-then-reset pattern as getAutoDeploymentEntry, so weak isolation never outlives
        // this call.
        boolean weakIsolationSet = false;

        try {
            env.setWeakTransactionIsolation();
            weakIsolationSet = true;

            return JobEngineDao.getRecordSourceInfo(env, rsrcId);
        } finally {
            if (weakIsolationSet) {
                env.resetWeakTransactionIsolation();
            }
        }
    }

    /**
     * get a listing of jobInfo (in support of resource limits)
     */
    public static JobResourceInfo getJobResourceInfo(Environ env) throws SQLException {

        int numJobs = JobDao.getNumEntries(env);

        int numJobItems = JobItemOrderDao.getNumEntries(env);

        int numManifestEntries = StageManifestDao.getNumPublishedEntries(env);

        // Only snapshots of type PROMOTE count toward the resource figures.
        int numSnapshots = ObjectSnapshotSetDao.getNumEntriesOfType(env, SnapshotType.PROMOTE);

        JobResourceInfo jri = new JobResourceInfo(numJobs, numJobItems, numManifestEntries, numSnapshots);

        return jri;
    }

    /**
     * see if a killed job has a killed sub-job at the current EP
     */
    public static boolean bJobKilledAtEp(Environ env, ObjectId epId, ObjectId jobId) throws SQLException {

        // (jobId,epId) --> SubJobHistory state
        SubJobState sjState = getSubJobHistoryStateByJobIdEpId(env, jobId, epId);

        // if state is no longer deploying.. return true.. nothing left to kill
        if (sjState == null || SubJobState.KILLED.equals(sjState) || SubJobState.COMPLETED.equals(sjState)
                || SubJobState.ABORTED.equals(sjState) || SubJobState.ABANDONED.equals(sjState) || SubJobState.CANCELLED.equals(sjState)
                || SubJobState.RESYNC_CANCEL.equals(sjState)) {
            // A missing history row also counts as nothing left to kill.
            return true;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(" SubJob's state " + sjState.toString() + ", does not indicate it was was killed at EP " + epId);
            }
            return false;
        }

    }

    public static JobRow getJob(Environ env, ObjectId jobId) throws SQLException {
        JobRow row = new JobRow();

        if (JobDao.findById(env, row, jobId)) {
            return row;
        }

        return null;
    }

    public static boolean bAutomaticJob(JobRow row) {
        // The constant is the receiver of equals, so a job row with a null site id is not
        // automatic.
        return JobEngineConst.AUTODEP_SITE_ID.equals(row.getSiteId());
    }

    public static boolean bForceDeploy(JobRow row) {
        return JobParamConst.bForceDeploy(row.getParameters());
    }

    public static boolean bAutoPrune(JobRow row) {
        return JobParamConst.bAutoPrune(row.getParameters());
    }

    public static boolean bAllowOverwrites(JobRow row) {
        return JobParamConst.bAllowOverwrites(row.getParameters());
    }

    public static Date getJobCreateDate(Environ env, ObjectId jobId) {
        try {
            JobRow row = getJob(env, jobId);
            if (row != null) {
                return row.getCreateDate();
            }
        } catch (SQLException e) {
            throw new VgnRuntimeException(e);
        }

        // A job that cannot be found yields the current time rather than null. A SQLException
        // becomes an unchecked VgnRuntimeException.
        return new Date();
    }

    public static Properties getJobHeaders(Environ env, ObjectId jobId) {
        Properties headers = new Properties();

        try {
            JobRow row = getJob(env, jobId);
            if (row != null) {
                // Properties is a Hashtable, so a null name or requestor throws
                // NullPointerException. The catch below handles only SQLException. getCreateDate
                // must also be non-null.
                headers.put("vgnPublishDate", Long.toString(row.getCreateDate().getTime()));
                headers.put("vgnJobName", row.getName());
                headers.put("vgnJobRequestor", row.getRequestor());
            }
        } catch (SQLException e) {
            // A SQL failure is only logged, and the caller receives empty headers.
            logger.error(e.getMessage(), e);
        }
        return (headers);
    }
}
