/*
 * Static gateway from the job engine to its database tables: each method turns ObjectIds and state
 * enums into DAO calls on the given Environ, and some convert rows into client objects such as
 * EndpointJobStatus, EpFailureInfo and JobItemInfo. Planning runs from candidate lookup and subjob
 * annotation, through ordinal allocation, subjob and history allocation, visited-stage records and
 * the stage roster, to subjob state transitions, progress pointers, history finalization and stage
 * manifest success counts. Abort, abandon and restart only set a subjob drop-pending code, while
 * killJobAtCDS rewrites subjob, history, progress, sync, failure and endpoint state rows itself.
 * The class keeps no fields besides its logger, so all state is read and written through the DAOs
 * and EpInfoCache.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.server.logic.job.Job;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.cms.client.common.AutoJobStatus;
import com.garderen.cms.client.common.AutoJobStatusMsg;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.bm.AutoJobOps;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * All members are static, so callers use the class name directly and pass their own Environ on
 * every call; nothing is cached here between calls.
 */
public class JobEngineDb {

    /**
     * The logger name is the job engine logging context plus a class suffix. Almost every debug
     * call below is wrapped in isDebugEnabled, so the concatenated message strings are only built
     * when debug logging is on.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT
            + ".JobEngineDb");

    /**
     * The returned ordinal is what callers pass as nextOrd to allocateSubJobs and jobVisitedStage,
     * so both records of one stage visit share the same ordinal.
     */
    public static int getNextSubJobOrdinal(Environ env, ObjectId stageId) throws SQLException {
        return StageJobOrderDao.incrementSubJobOrdinal(env, stageId);
    }

    /**
     * Once the order of a subjob has been determined using getNextSubJobOrdinal
     * the job can be added to the subjob table.
     */
    public static int allocateSubJobs(Environ env, ObjectId jobId, ObjectId stageId, SubJobState state, int nextOrd)
            throws SQLException {

        // Subjob rows are inserted first and history entries second, both in the same state; the
        // two row counts are compared only for logging, and the method returns the subjob count.
        int numSubJobs = SubJobDao.insertSubJobsForStage(env, jobId, stageId, state, nextOrd);
        int numSubJobHistories = SubJobHistoryDao.initializeEntries(env, jobId, stageId, state);

        if (log.isDebugEnabled()) {
            log.debug(" Allocated " + numSubJobs + " subJobs. Stage=" + stageId.toString() + " jobId="
                    + jobId.toString());
            // A mismatch between subjob and history counts is only written to the debug log and
            // never raised, so with debug off it goes unseen and the caller still gets numSubJobs.
            if (numSubJobs != numSubJobHistories) {
                log.debug(" WARNING: expected " + numSubJobs + " subJobHistory entries, but there were "
                        + numSubJobHistories);
            }
        }
        return numSubJobs;
    }

    /**
     * Stores the stage visit with the same ordinal that was used to allocate the subjobs;
     * bComputeJobStageRoster later moves this visited entry to planned.
     */
    public static void jobVisitedStage(Environ env, ObjectId jobId, ObjectId stageId, int nextOrd) throws SQLException {
        JobStageVisitedDao.insertVisitedStage(env, jobId, stageId, nextOrd);
    }

    /**
     * Fetches the online candidates of one CDS; the list is logged via stringifyCandidates only in
     * debug mode and is returned as the DAO built it, possibly null or empty.
     */
    public static List<JobEngineDao.EpCandidate> getJobPlanCandidates(Environ env, ObjectId cdsId) throws CMSException {

        try {
            List<JobEngineDao.EpCandidate> candidates = JobEngineDao.getOnlineCandidates(env, cdsId);
            if (log.isDebugEnabled()) {
                log.debug(stringifyCandidates(candidates));
            }

            return candidates;
        } catch (SQLException e) {
            // A SQLException becomes a CMSException with JOB_ENGINE_ERROR, this class name as
            // source, a message object that carries the cdsId, and the original exception as
            // cause.
            MsgObject mo = SObjDMsg.getMsgObject("255", cdsId);
            throw CMSException.getOne(
                    CMSErrorCode.JOB_ENGINE_ERROR,
                    JobEngineDb.class.getName(),
                    mo,
                    e);
        }
    }

    /**
     * Only the first candidate's jobOrder decides whether any work is done, so the list must hold
     * at least one element or get(0) throws IndexOutOfBoundsException. Example: if
     * candidates[0].jobOrder is -1 the method returns without touching the database, whatever the
     * other candidates hold.
     */
    public static void annotateCandidatesWithSubjobInfo(
            Environ env,
            ObjectId cdsId,
            List<JobEngineDao.EpCandidate> candidates) throws CMSException {

        // jobOrder is used as a flag here. When a candidate has an outstanding subjob
        //    jobOrder is not -1.
        int jobOrder = candidates.get(0).jobOrder;
        if (jobOrder == -1) {
            return;
        }

        try {
            // the given candidates are modified in place
            int numCandidatesHandled;
            // The DAO fills the given candidate objects in place and returns how many it handled;
            // nothing is returned to the caller, who reads the annotations from its own list.
            numCandidatesHandled = JobEngineDao.getJobInfoForCandidateByCds(env, cdsId, jobOrder, candidates);

            // A count smaller than candidates.size() is not an error here; it is only logged, e.g.
            // 2 annotated out of 5 candidates.
            if (log.isDebugEnabled() && numCandidatesHandled != candidates.size()) {
                log.debug(" Annotate candidates: number of candidates= " + candidates.size()
                        + ", annotated "
                        + numCandidatesHandled);
            }
        } catch (SQLException e) {
            MsgObject mo = SObjDMsg.getMsgObject("255", cdsId);
            throw CMSException.getOne(
                    CMSErrorCode.JOB_ENGINE_ERROR,
                    JobEngineDb.class.getName(),
                    mo,
                    e);
        }
    }

    /**
     * Single-candidate form of the method above: the decision uses this candidate's own jobOrder,
     * and a -1 means the DAO is never called.
     */
    public static void annotateCandidateWithSubjobInfo(Environ env, JobEngineDao.EpCandidate epc) throws CMSException {

        // jobOrder is used as a flag here. When a candidate has an outstanding subjob
        //    jobOrder is not -1.
        int jobOrder = epc.jobOrder;
        if (jobOrder == -1) {
            if (log.isDebugEnabled()) {
                log.debug(" Annotate candidate with subjob info: NOOP");
            }
            return;
        }

        try {
            // The DAO reports whether it annotated the candidate; a false result is only logged
            // and the candidate is left as it was.
            boolean bAnnotated = JobEngineDao.getJobInfoForCandidateByEp(env, epc);

            if (log.isDebugEnabled() && !bAnnotated) {
                log.debug(" Annotate candidate with subjob info: FAILED");
            }
        } catch (SQLException sex) {
            // No cdsId is at hand here, so the message object is built with null in its place.
            MsgObject mo = SObjDMsg.getMsgObject("255", null);
            throw CMSException.getOne(
                    CMSErrorCode.JOB_ENGINE_ERROR,
                    JobEngineDb.class.getName(),
                    mo,
                    sex);
        }
    }

    // populate the StageManifest with new entries and init the successful endpoint count;
    // populate the JobItemStage with the items to deploy (or to remove for an unpublish job)
    public static void computeStageRoster(
            Environ env,
            ObjectId jobId,
            ObjectId stageId,
            boolean bForceDeploy,
            boolean bAllowOverwrites) throws SQLException {

        // keep track of updates made to this stage for possible debugging
        int numNewSMRows = -1;
        // Each counter starts at -1 as a "step not run" marker; only the counters for the branch
        // actually taken get a row count, and the debug block below prints only values of 0 or
        // more.
        int numAllJISRows = -1;
        int numNewJISRows = -1;
        int numStaleJISRows = -1;
        int numSMUpdateRows = -1;
        int numEPSuccInitRows = -1;

        // check if this is unpublish. If it is then there should be 
        // no new items to add to the StageManifest
        if (JobEngineUtil.bPublishJob(jobId)) {
            // Publish path. The StageManifest insert runs before the JobItemStage inserts and
            // before updateForJob, so those later calls run against a manifest that already has
            // this job's new entries.
            numNewSMRows = StageManifestDao.insertNewEntriesFromJob(env, jobId, stageId);
            // Forced deploy inserts all job entries into JobItemStage in one call; otherwise new
            // items and stale entries are inserted separately, with bAllowOverwrites passed to the
            // stale step. Example: bForceDeploy true leaves numNewJISRows and numStaleJISRows at
            // -1.
            if (bForceDeploy) {
                numAllJISRows = JobItemStageDao.insertAllEntriesForPublish(env, jobId, stageId);
            } else {
                numNewJISRows = JobItemStageDao.insertNewItemsFromStageManifest(env, jobId, stageId);
                numStaleJISRows = JobItemStageDao.insertStaleEntriesForPublish(env, jobId, stageId, bAllowOverwrites);
            }
            // updateForJob runs on both publish variants and gets the same bAllowOverwrites flag
            // as the stale JobItemStage step.
            numSMUpdateRows = StageManifestDao.updateForJob(env, jobId, stageId, bAllowOverwrites);
            // on a forced deploy, set the jobId of the StageManifest rows to the current jobId
            if (bForceDeploy) {
                StageManifestDao.updateJobId(env, jobId, stageId);
            }
        } else {
            //jobItemOrder to jobItemStage
            numAllJISRows = JobItemStageDao.insertEntriesForUnpublish(env, jobId, stageId);
            //stageManifest
            numSMUpdateRows = StageManifestDao.updateForUnpublishJob(env, jobId, stageId);

        }

        // initialize EpSuccCount
        numEPSuccInitRows = StageManifestDao.initializeEpSuccCountForJob(env, stageId, jobId);

        // Only counters that were set are printed, so the log shows which branch ran: a publish
        // without force logs new SM, new JIS, stale JIS and SM updates, while an unpublish logs
        // all JIS and SM updates.
        if (log.isDebugEnabled()) {
            log.debug(" Computed Stage Roster: " + stageId.toString() + ", " + jobId.toString());
            if (numNewSMRows >= 0) {
                log.debug(" New inserts StageManifest=" + numNewSMRows);
            }
            if (numAllJISRows >= 0) {
                log.debug(" All inserts JobItemStage=" + numAllJISRows);
            }
            if (numNewJISRows >= 0) {
                log.debug(" New inserts JobItemStage=" + numNewJISRows);
            }
            if (numStaleJISRows >= 0) {
                log.debug(" Stale updates JobItemStage=" + numStaleJISRows);
            }
            if (numSMUpdateRows >= 0) {
                log.debug(" Stale updates StageManifest=" + numSMUpdateRows);
            }
            if (numEPSuccInitRows >= 0) {
                log.debug(" epSucc counts initialized=" + numEPSuccInitRows);
            }
        }

    }

    /**
     * Both states are passed as strings, and the DAO receives the expected current state as well
     * as the new one; the boolean result is returned unchanged.
     */
    public static boolean transitionSubJobState(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            SubJobState curState,
            SubJobState newState) throws SQLException {

        // Contrast with updateSubJobState below, which calls the changeState overload that takes
        // only the new state.
        return SubJobDao.changeState(env, jobId, epId, curState.toString(), newState.toString());
    }

    // update subjob state without requiring the prior state to be correct.
    public static boolean updateSubJobState(Environ env, ObjectId jobId, ObjectId epId, SubJobState newState)
            throws SQLException {

        return SubJobDao.changeState(env, jobId, epId, newState.toString());
    }

    /**
     * Same pattern as transitionSubJobState but against the subjob history rows, so the subjob and
     * its history are moved by two separate calls that callers must pair.
     */
    public static boolean transitionSubJobHistoryState(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            SubJobState curState,
            SubJobState newState) throws SQLException {

        return SubJobHistoryDao.changeState(env, jobId, epId, curState.toString(), newState.toString());
    }

    /**
     * Returns true when the visited stage entry of the job was transitioned to planned by this call,
     * i.e. the caller is expected to compute the stage roster.
     */
    public static boolean bComputeJobStageRoster(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {
        // Pairs with jobVisitedStage, which creates the visited entry that this call moves to
        // planned.
        return JobStageVisitedDao.transitionToPlanned(env, jobId, stageId);
    }

    /**
     * The sync group row is keyed by both the endpoint and the job.
     */
    public static void addEpToSyncGroup(Environ env, ObjectId epId, ObjectId jobId) throws SQLException {

        SubJobSyncDao.insertEp(env, epId, jobId);

        if (log.isDebugEnabled()) {
            log.debug(" added to sync group. ep=" + epId + " job=" + jobId);
        }
    }

    /**
     * Removal uses only the endpoint id, so the job is not checked; the boolean reports whether a
     * row was removed and is logged in debug mode.
     */
    public static boolean removeEpFromSyncGroup(Environ env, ObjectId epId) throws SQLException {

        boolean bRemoved = SubJobSyncDao.removeEpById(env, epId);
        if (log.isDebugEnabled()) {
            log.debug(" Tried to remove Ep " + epId + " from sync group and did " + (bRemoved ? "." : " not."));
        }
        return bRemoved;
    }

    /**
     * The EpState is passed to the DAO in its string form, the same convention used for subjob
     * states above.
     */
    public static boolean bEpGroupSyncdForState(Environ env, ObjectId epId, EpState state) throws SQLException {

        return JobEngineDao.bEpGroupSyncdForState(env, epId, state.toString());
    }

    /**
     * Raw ArrayList straight from the DAO; its element type is set there and callers must cast.
     */
    public static ArrayList getEpsOfSyncGroup(Environ env, ObjectId epId) throws SQLException {
        return JobEngineDao.getEpsOfSyncGroup(env, epId);
    }

    /**
     * Uses one endpoint to find its CDS through the EpInfoCache singleton, then removes every
     * endpoint of that CDS from the sync group, so clearing via any one endpoint also clears its
     * siblings.
     */
    public static void clearSyncGroup(Environ env, ObjectId epId) throws SQLException, CMSException {

        ObjectId cdsId = EpInfoCache.getInstance().cdsForEp(env, epId);
        ObjectId[] epIds = EpInfoCache.getInstance().epsForCds(env, cdsId);
        JobEngineDao.removeEpsFromSyncGroup(env, epIds);
    }

    // Utilities
    private static String stringifyCandidates(List<JobEngineDao.EpCandidate> candidates) {

        // Builds a header line, then one indented line per candidate using its toString. Example:
        // two candidates give header plus two lines; an empty list gives only the header and
        // trailing newline; a null list gives the "No Candidates Found" line instead.
        StringBuilder sb = new StringBuilder(JobEngineConst.NL + "PlanJobCandidates:");
        if (candidates != null) {
            for (int i = 0; i < candidates.size(); i++) {
                sb.append(JobEngineConst.NL + "     " + candidates.get(i).toString());
            }
        } else {
            sb.append(JobEngineConst.NL + "     No Candidates Found");
        }

        sb.append(JobEngineConst.NL);

        return sb.toString();
    }

    // SubJobProgressDao
    public static int getSubJobProgressItemCounter(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // Returns the item counter stored in the progress row for this job and endpoint.
        return SubJobProgressDao.getProgressCounter(env, jobId, epId);
    }

    public static SubJobProgressDao.ContentPointer getSubJobProgressContentPointer(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            SubJobProgressDao.ContentPointer cp) throws SQLException {
        // if the caller passes in a null cp, we allocate one for them
        SubJobProgressDao.ContentPointer resultCP = cp;
        // The pointer object is filled by syncContentPointer and the same instance is returned, so
        // a caller passing its own pointer sees it updated in place.
        if (resultCP == null) {
            resultCP = new SubJobProgressDao.ContentPointer();
        }

        SubJobProgressDao.syncContentPointer(env, jobId, epId, resultCP);

        return resultCP;
    }

    /**
     * Get subJobState specified by the subjob progress table (itemPointer, contentOffset).
     * @return the subJobState that corresponds to the given values.
     */
    public static SubJobState getSubjobResumeState(Environ env, ObjectId epId, ObjectId jobId) throws SQLException {

        // The resume state is chosen from the pointer pair read back from the progress row for
        // this job and endpoint.
        SubJobState resumeState = null;

        //get subjob progress entry and examine it
        SubJobProgressDao.ContentPointer cp = getSubJobProgressContentPointer(env, jobId, epId, null);

        // Only itemCount -1 together with offset -1 gives PLANNED; every other pair gives
        // INPROCESS. Example: (-1, 40) gives INPROCESS, (0, -1) gives INPROCESS, (7, 120) gives
        // INPROCESS.
        if (cp.itemCount == -1) {
            if (cp.offset == -1) {
                resumeState = SubJobState.PLANNED;
            } else {
                resumeState = SubJobState.INPROCESS;
            }
        } else //itemCount >= 0
        {
            if (cp.itemCount > 0) {
                resumeState = SubJobState.INPROCESS;
            } else//itemCount==0
            {
                resumeState = SubJobState.INPROCESS;
            }
        }

        return resumeState;
    }

    /**
     * Writes the pointer's values back to the progress row; the boolean from the DAO is returned
     * unchanged.
     */
    public static boolean updateSubJobProgressContentPointer(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            SubJobProgressDao.ContentPointer cp) throws SQLException {

        return SubJobProgressDao.updateContentPointer(env, jobId, epId, cp);
    }

    /**
     * cp must not be null, as its fields are read directly. The pointer's itemCount is stored as
     * itemPointer and its offset as contentOffset; a (-1, -1) pointer is the pair that
     * getSubjobResumeState maps to PLANNED.
     */
    public static void initializeSubJobProgressEntry(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            SubJobProgressDao.ContentPointer cp) throws SQLException {

        SubJobProgressRow row = new SubJobProgressRow();

        row.setEpId(epId);
        row.setJobId(jobId);
        row.setItemPointer(cp.itemCount);
        row.setContentOffset(cp.offset);

        SubJobProgressDao.insert(env, row);
    }

    /**
     * Deletes the progress row for this job and endpoint, the counterpart of
     * initializeSubJobProgressEntry.
     */
    public static void finalizeSubJobProgressEntry(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        SubJobProgressDao.removeByJobIdEpId(env, jobId, epId);
    }

    //JobItemStage
    /**
     * Get the job items deployed by a job to a stage.  This return all items in the job to be deployed to the stage,
     * regardless of deployment state to any endpoints at the stage.
     */
    public static JobItemInfo[] getJobItemsForStage(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {
        // toArray with a typed array only works if every element in the DAO list is a JobItemInfo;
        // another type would throw ArrayStoreException. An empty list gives an empty array.
        ArrayList list = JobEngineDao.getJobItemsForStage(env, jobId, stageId);
        JobItemInfo[] jobItemInfos = (JobItemInfo[]) list.toArray(new JobItemInfo[list.size()]);
        return jobItemInfos;
    }

    /**
     * Get summary information for a stage: per endpoint, a map from state label to count.
     * For a local management stage the management endpoint's entry is replaced by localized
     * labels and the counts of ready and running automatic jobs.
     */
    public static Map<ObjectId, Map<String, Integer>> getJobSummaryForStage(Environ env, ObjectId stageId)
            throws SQLException {
        // The DAO map is keyed by endpoint id, each value mapping a state label to a count; it is
        // changed in place below, so it must be mutable.
        Map<ObjectId, Map<String, Integer>> result = JobEngineDao.getJobSummaryForStage(env, stageId);

        // The rewrite happens only when AutoJobOps.isLocal() is true and the given stage is the
        // management stage; otherwise the DAO result is returned untouched.
        if (AutoJobOps.isLocal() && (StageIdMap.getMgmtStageId(env)).equals(stageId)) {
            ObjectId mgmtEpId = StageIdMap.getMgmtEpId(env);
            Map<String, Integer> oldEpStats = result.get(mgmtEpId);
            // With no DAO entry for the management endpoint an empty map is used, so the loop adds
            // nothing and only the two automatic job counts end up in the new entry.
            if (oldEpStats == null) {
                oldEpStats = new HashMap<String, Integer>();
            }

            Map<String, Integer> newEpStats = new HashMap<String, Integer>();
            // Each state key is wrapped into a localized label built from a message object with
            // the state as argument. The new labels go into a HashMap, so if two states produced
            // the same label the later put would replace the earlier count.
            for (String state : oldEpStats.keySet()) {
                Integer count = oldEpStats.get(state);
                String remoteStateLabel = AutoJobStatusMsg.getMsgObject(
                        "5",
                        state).localize();
                newEpStats.put(remoteStateLabel, count);
            }

            //add ready autojobs for the manager endpoint
            int readyLocalCount = JobItemAutoStageDao.countAutoJobs(env, AutoJobStatus.READY);
            String readyLabel = AutoJobStatusMsg.getMsgObject("1").localize();
            String readyLocalLabel = AutoJobStatusMsg.getMsgObject(
                    "4",
                    readyLabel).localize();
            newEpStats.put(readyLocalLabel, readyLocalCount);

            //add running autojobs for the manager endpoint
            int runningLocalCount = JobItemAutoStageDao.countAutoJobs(env, AutoJobStatus.RUNNING);
            String runningLabel = AutoJobStatusMsg.getMsgObject("2")
                    .localize();
            String runningLocalLabel = AutoJobStatusMsg.getMsgObject(
                    "4",
                    runningLabel).localize();
            newEpStats.put(runningLocalLabel, runningLocalCount);

            //replace any job status info fetched 
            result.put(mgmtEpId, newEpStats);
        }

        return result;
    }

    /**
     * Get the job items deployed by a job to ALL stages.  This return all items in the job to be deployed to the stage,
     * regardless of deployment state to any endpoints at the stage.
     */
    public static JobItemInfo[] getJobItemsForAllStages(Environ env, ObjectId jobId) throws SQLException {
        // Same conversion as getJobItemsForStage, but the DAO query is not limited to one stage.
        ArrayList list = JobEngineDao.getJobItemsForAllStages(env, jobId);
        JobItemInfo[] jobItemInfos = (JobItemInfo[]) list.toArray(new JobItemInfo[list.size()]);
        return jobItemInfos;
    }

    //SubJobEP
    public static EndpointJobStatus getSubJobStatusAtEp(
            Environ env,
            ObjectId jobId,
            ObjectId epId) throws SQLException {

        // When the DAO finds no status block, a placeholder is built with only jobId and epId set,
        // no dates, and state NOT_STARTED.
        EndpointJobStatus sjsInfo = null;
        JobEngineDao.SubJobStatusBlock sjsBlock = JobEngineDao.getSubJobStatusAtEP(env, jobId, epId);

        if (sjsBlock == null) {
            sjsInfo = new EndpointJobStatus(
                    jobId,
                    epId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    SubJobState.NOT_STARTED,
                    null,
                    null);
        } else {
            sjsInfo = sjsBlockToEndpointJobStatus(sjsBlock);
        }
        return sjsInfo;
    }

    /**
     * Same as getSubJobStatusAtEp above, but for all endpoints of a CDS.  When nothing is found,
     * a single NOT_STARTED status for the CDS is returned.
     */
    public static EndpointJobStatus[] getSubJobStatusAtCDS(Environ env, ObjectId jobId, ObjectId cdsId)
            throws SQLException {

        // The list holds SubJobStatusBlock objects that are cast one by one below.
        ArrayList sjsList = JobEngineDao.getSubJobStatusAtCDS(env, jobId, cdsId);
        int numBlocks = sjsList.size();
        EndpointJobStatus[] sjsInfo = null;

        // An empty result never becomes an empty array: a single NOT_STARTED entry carrying jobId
        // and cdsId (the fifth constructor argument) is returned instead, so callers always get at
        // least one element.
        if (numBlocks == 0) {
            // return array size = 1
            sjsInfo = new EndpointJobStatus[]{new EndpointJobStatus(
                    jobId,
                    null,
                    null,
                    null,
                    cdsId,
                    null,
                    null,
                    null,
                    SubJobState.NOT_STARTED,
                    null,
                    null)};
        } else {
            sjsInfo = new EndpointJobStatus[numBlocks];

            for (int i = 0; i < numBlocks; i++) {
                // Each block is converted through sjsBlockToEndpointJobStatus, keeping the DAO's
                // order in the array.
                JobEngineDao.SubJobStatusBlock sjsBlock = (JobEngineDao.SubJobStatusBlock) sjsList.get(i);
                sjsInfo[i] = sjsBlockToEndpointJobStatus(sjsBlock);
            }
        }

        return sjsInfo;
    }

    /**
     * Stage form of getSubJobStatusAtCDS; the empty-result placeholder carries the stageId in the
     * seventh constructor argument instead of a cdsId.
     */
    public static EndpointJobStatus[] getSubJobStatusAtStage(Environ env, ObjectId jobId, ObjectId stageId)
            throws SQLException {
        ArrayList sjsList = JobEngineDao.getSubJobStatusAtStage(env, jobId, stageId);
        int numBlocks = sjsList.size();
        EndpointJobStatus[] sjsInfo = null;

        // One NOT_STARTED element again stands in for an empty result, so the returned array
        // length is never zero.
        if (numBlocks == 0) {
            // return array size = 1
            sjsInfo = new EndpointJobStatus[]{new EndpointJobStatus(
                    jobId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    stageId,
                    null,
                    SubJobState.NOT_STARTED,
                    null,
                    null)};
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
     * Translate the data into a EndpointJobStatus data object.
     */
    private static EndpointJobStatus sjsBlockToEndpointJobStatus(JobEngineDao.SubJobStatusBlock sjsBlock) {

        // The subjob state comes from the history state in the block, not from the subjob table,
        // so it can still be reported once the subjob row has been removed.
        SubJobState sjState = SubJobState.getInstance(sjsBlock.subJobHistoryState);
        EpState epState = EpState.getInstance(sjsBlock.epState);

        // the endpoint state is not reported for final or queued subjobs
        if (bFinalSubJobState(sjState)) {
            epState = null;
        } else if (bSubJobQueued(sjState)) {
            epState = null;
        }

        return new EndpointJobStatus(
                sjsBlock.jobId,
                sjsBlock.epId,
                sjsBlock.epName,
                epState,
                sjsBlock.cdsId,
                sjsBlock.cdsName,
                sjsBlock.stageId,
                sjsBlock.stageName,
                sjState,
                sjsBlock.startDate,
                sjsBlock.endDate);
    }

    /**
     * Six states count as final here; ABANDONED is not among them, so an abandoned subjob still
     * has its endpoint state reported by sjsBlockToEndpointJobStatus.
     */
    private static boolean bFinalSubJobState(SubJobState state) {

        boolean bFinal;

        switch (state.getValue()) {
            case SubJobState.IGNORED_VAL:
            case SubJobState.CANCELLED_VAL:
            case SubJobState.ABORTED_VAL:
            case SubJobState.COMPLETED_VAL:
            case SubJobState.RESYNC_CANCEL_VAL:
            case SubJobState.KILLED_VAL:
                bFinal = true;
                break;
            default:
                bFinal = false;
                break;
        }

        return bFinal;
    }

    /**
     * READY and PLANNED count as queued, meaning the subjob is waiting and its endpoint state is
     * left out of the status.
     */
    private static boolean bSubJobQueued(SubJobState state) {
        boolean bQueued;

        switch (state.getValue()) {
            case SubJobState.READY_VAL:
            case SubJobState.PLANNED_VAL:
                bQueued = true;
                break;
            default:
                bQueued = false;
                break;
        }

        return bQueued;
    }

    //SubJobHistory
    public static Date finalizeSubJobHistory(Environ env, ObjectId jobId, ObjectId epId, SubJobState state)
            throws CMSException {

        // Returns whatever end time the DAO sets on the history entry; a SQLException is wrapped
        // in a CMSException whose message carries both jobId and epId.
        Date endTime = null;

        try {
            endTime = SubJobHistoryDao.finalizeEntry(env, jobId, epId, state);
        } catch (SQLException sex) {
            MsgObject mo = SObjDMsg.getMsgObject("257", jobId, epId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }

        return endTime;
    }

    /**
     * Sets only the history state; failures are wrapped the same way as in finalizeSubJobHistory.
     */
    public static void updateSubJobHistory(Environ env, ObjectId jobId, ObjectId epId, SubJobState state)
            throws CMSException {
        try {
            SubJobHistoryDao.updateState(env, jobId, epId, state);
        } catch (SQLException sex) {
            MsgObject mo = SObjDMsg.getMsgObject("257", jobId, epId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }
    }

    /**
     * Each value travels with its own validity flag, and all of them are passed to the DAO
     * unchanged. Unlike the overload above, a SQLException here is not wrapped and reaches the
     * caller as is.
     */
    public static boolean updateSubJobHistory(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            SubJobState state,
            boolean bStateValid,
            Date startDate,
            boolean bStartDateValid,
            Date inprocessDate,
            boolean bInprocessDateValid,
            Date endDate,
            boolean bEndDateValid) throws SQLException {

        return SubJobHistoryDao.updateSubJobHistory(
                env,
                jobId,
                epId,
                state,
                bStateValid,
                startDate,
                bStartDateValid,
                inprocessDate,
                bInprocessDateValid,
                endDate,
                bEndDateValid);
    }

    // Methods related to Restart

    public static void updateSubJobForRestart(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        // The subjob table and the history table each get their own restart call;
        // updateSubJobHistoryForRestart is the matching history step.
        SubJobDao.restartEntry(env, jobId, epId);
    }

    /**
     * History counterpart of updateSubJobForRestart, keyed by the same job and endpoint.
     */
    public static void updateSubJobHistoryForRestart(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        SubJobHistoryDao.restartEntry(env, jobId, epId);
    }

    /**
     * Mark suspended job as restart
     */
    public static void updateSuspendedSubjobForDropRestart(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            SubJobState sjResumeState) throws SQLException {
        // set the state from Suspended to the resume state
        SubJobDao.changeState(env, jobId, epId, SubJobState.SUSPENDED.toString(), sjResumeState.toString());

        // put drop pending field
        SubJobDao.updateDropPendingForEpByJobId(env, jobId, epId, JobEngineConst.DROP_CODE_RESTART);

        // put sj hist state
        SubJobHistoryDao.updateState(env, jobId, epId, sjResumeState);
    }

    /**
     * The restart, kill, abort and abandon manifest updates differ only in the status literal
     * written for the job and endpoint.
     */
    public static void updateEndpointManifestForRestart(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        if (log.isDebugEnabled()) {
            log.debug(" EndpointManifest being modified for restart. JobId=" + jobId + " epId=" + epId);
        }

        EndpointManifestDao.updateStatus(env, jobId, epId, "Restarted");
    }

    /**
     * Mark job as killed in endpoints manifest for respective job and endpoint
     */
    public static void updateEndpointManifestForKill(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // Called by killJobAtCDS only for endpoints whose subjob was not already in a finished
        // state.
        EndpointManifestDao.updateStatus(env, jobId, epId, "Killed");
    }

    //Aborted

    public static void updateEndpointManifestForAbort(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        // Writes the "Aborted" status for every manifest row of this job at the endpoint, via the
        // same DAO call as the other status updates.
        EndpointManifestDao.updateStatus(env, jobId, epId, "Aborted");
    }

    //Abandoned

    public static void updateEndpointManifestForAbandon(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        // Writes the "Abandoned" status in the same way as the other status updates.
        EndpointManifestDao.updateStatus(env, jobId, epId, "Abandoned");
    }

    /**
     * EndpointManifest updates related to skipResume
     */
    public static int updateEndpointManifestForSkipResume(
            Environ env,
            ObjectId jobId,
            ObjectId epId,
            ObjectId itemId) throws SQLException {

        // Marks a single item of the job at the endpoint as skipped and returns the DAO's row
        // count, so a 0 tells the caller nothing was updated.
        return EndpointManifestDao.updateJobItemStatus(env, jobId, epId, itemId, "Skipped");
    }

    public static int insertEndpointManifestForSkipResume(
            Environ env,
            ObjectId epId,
            ObjectId itemId,
            ObjectId snapId,
            ObjectId prevSnapId,
            int itemOrder,
            ObjectId jobId) throws SQLException {

        // Inserts a new item status row with the snapshot, previous snapshot and item order
        // supplied, already marked as skipped; returns the DAO's count.
        return EndpointManifestDao.insertJobItemStatus(
                env,
                epId,
                itemId,
                snapId,
                prevSnapId,
                itemOrder,
                jobId,
                "Skipped");
    }

    //StageManifest
    public static void updateEndpointSuccessCount(Environ env, ObjectId stageId, ObjectId jobId, Date jobDate, ObjectId epId)
            throws SQLException {

        // The job kind is taken from the jobId alone and selects which success count update runs
        // and which JobType the completion event gets.
        boolean bUnpublishJob = JobEngineUtil.bUnpublishJob(jobId);

        int numRowsUpdated = bUnpublishJob ? StageManifestDao.updateEpSuccCountForUnpublishJob(
                env, stageId, jobId, epId, jobDate) : StageManifestDao.updateEpSuccCountForPublishJob(
                env, stageId, jobId, epId, jobDate);

        // The event is tied to the row count. Example: a publish job where no manifest row was
        // updated logs a debug line and issues no JobCompletionEvent, while 3 updated rows issue
        // one PUBLISH event.
        if (numRowsUpdated == 0) {
            if (log.isDebugEnabled()) {
                log.debug(" StageManifest was not interested in job (or none of the items successfully deployed) "
                        + jobId + " for Stage " + stageId);
            }
        } else {
            // throw the JobCompletionEvent
            JobType jobType = bUnpublishJob ? JobType.UNPUBLISH : JobType.PUBLISH;
            // The event carries the stage, endpoint, job and the same jobDate that was written to
            // the manifest.
            JobCompletionEvent event = new JobCompletionEvent(stageId, epId, jobId, jobType, jobDate);
            event.issue(env);

        }
    }

    public static void updateLastPublishDateForResync(Environ env, ObjectId stageId, ObjectId epId, ObjectId jobId, Date jobDate) {
        // Unlike updateEndpointSuccessCount, no row count is checked: a PUBLISH JobCompletionEvent
        // is issued every time.
        StageManifestDao.updateLastPublishDateForResync(env, stageId, epId, jobDate);

        // throw the JobCompletionEvent
        JobCompletionEvent event = new JobCompletionEvent(stageId, epId, jobId, JobType.PUBLISH, jobDate);
        event.issue(env);
    }

    /**
     * Upon subjob completion remove its row
     */
    public static void removeCompletedSubJob(Environ env, ObjectId jobId, ObjectId epId) throws CMSException {
        // A missing subjob row is not an error; it is only logged, and only SQLException turns
        // into a CMSException.
        try {
            boolean bRemoved = SubJobDao.removeByJobAndEP(env, jobId, epId);
            if (!bRemoved) {
                if (log.isDebugEnabled()) {
                    log.debug(" Expected subjob " + jobId + " for EP " + epId + " to be removed, but it wasn't there.");
                }
            }
        } catch (SQLException sex) {
            MsgObject mo = SObjDMsg.getMsgObject("258", jobId, epId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, sex);
        }
    }

    //JobEngineFailure
    public static void recordJobEngineFailure(
            Environ env,
            ObjectId epId,
            ObjectId jobId,
            String reason,
            String cause,
            ObjectId item) throws CMSException, SQLException {

        // The failure date is the server's current time when the row is built, not a time supplied
        // by the caller.
        JobEngineFailureRow row = new JobEngineFailureRow();
        row.setJobId(jobId);
        row.setEpId(epId);
        row.setFailureDate(new Date());
        row.setReason(reason);
        // The cause string is stored as BLOB bytes through CMSBigBytes; getEpFailureInfo reverses
        // this with fromBLOBBytes.
        row.setCause(CMSBigBytes.toBLOBBytes(cause));
        row.setItem(item);

        JobEngineFailureDao.insert(env, row);
    }

    /**
     * Convert a JobEngineFailureRow to an EpFailureInfo.
     */
    public static EpFailureInfo getEpFailureInfo(JobEngineFailureRow row) {

        // A null row gives a null result, which getFailureRecordForEp then places into its array
        // as is.
        if (row == null) {
            return null;
        }

        String failureDetails = null;
        // Any exception while decoding the cause is swallowed and logged in debug mode; the info
        // is still returned, with null details.
        try {
            byte[] blobData = row.getCause();
            if (blobData != null) {
                failureDetails = (String) CMSBigBytes.fromBLOBBytes(blobData);
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("getEpFailureInfo", e);
            }
        }

        return new EpFailureInfo(row.getJobId(), row.getItem(), row.getFailureDate(), row.getReason(), failureDetails);
    }

    /*
    **  Returns the failure info recorded for an EP, one entry per failure row
    */
    public static EpFailureInfo[] getFailureRecordForEp(Environ env, ObjectId epId) throws SQLException {
        // The DAO result is dereferenced, so it must not be null; each row maps to one info in the
        // same order and an empty result gives an empty array.
        JobEngineFailureRow[] rows = JobEngineFailureDao.findByEpId(env, epId);
        EpFailureInfo[] infos = new EpFailureInfo[rows.length];
        for (int i = 0; i < rows.length; i++) {
            infos[i] = getEpFailureInfo(rows[i]);
        }
        return infos;
    }

    public static EpFailureInfo getFailureRecordForJobAndEp(Environ env, ObjectId jobId, ObjectId epId)
            throws SQLException {
        EpFailureInfo info = null;
        // only the first row is used
        JobEngineFailureRow[] rows = JobEngineFailureDao.findByJobIdAndEpId(env, jobId, epId);
        if (rows != null && rows.length != 0) {
            info = getEpFailureInfo(rows[0]);
        }
        return info;
    }

    public static EPResult getEPResult(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // The info may be null when no failure row exists, and it is passed to getFailureInstance
        // as it is.
        EpFailureInfo info = getFailureRecordForJobAndEp(env, jobId, epId);
        return EPResult.getFailureInstance(info);
    }

    //Job
    public static JobState getJobState(Environ env, ObjectId jobId) throws SQLException {
        // Both a null and an empty state string give a null JobState, so callers cannot tell a
        // missing job from one with a blank state.
        String state = JobDao.getStateById(env, jobId);
        return (state == null || state.length() == 0) ? null : JobState.getInstance(state);
    }

    public static boolean updateJobState(Environ env, ObjectId jobId, JobState nextState) throws SQLException {
        // The state is written as its string form; the boolean from the DAO is returned unchanged.
        return JobDao.updateState(env, jobId, nextState.toString());
    }

    public static boolean finalizeJob(Environ env, ObjectId jobId, JobState finalState) throws SQLException {
        // Like updateJobState, but through the DAO's finalizeJob call with the final state's
        // string.
        return JobDao.finalizeJob(env, jobId, finalState.toString());
    }

    public static ArrayList getSubJobStateForJob(Environ env, ObjectId jobId) throws SQLException {
        return JobEngineDao.getSubJobStateForJob(env, jobId);
    }

    // JobItem***
    public static StageInfo[] getStagesWhereDeployed(Environ env, ObjectId itemId) throws SQLException {

        // Same typed-array conversion as getJobItemsForStage; every list element must be a
        // StageInfo.
        ArrayList list = JobEngineDao.getStagesWhereDeployed(env, itemId);
        StageInfo[] stageInfos = (StageInfo[]) list.toArray(new StageInfo[list.size()]);
        return stageInfos;
    }

    public static int removeItemFromManifest(Environ env, ObjectId itemId) throws SQLException {

        // Removes the item from the stage manifest across all stages and returns the number of
        // rows removed.
        int count = StageManifestDao.removeByItemId(env, itemId);

        if (log.isDebugEnabled()) {
            log.debug(count + " entries removed from StageManifest for " + itemId.toString());
        }
        return count;
    }

    public static JobItemAutoStageRow getAutoDeploymentEntry(Environ env, ObjectId jobId, ObjectId stageId, ObjectId epId)
            throws SQLException, CMSException {
        // The DAO fills the given row in place and reports whether it found an entry; when it did
        // not, null is returned instead of a half-filled row.
        JobItemAutoStageRow row = new JobItemAutoStageRow();
        if (!JobItemAutoStageDao.getAutoDeploymentEntryForEP(env, row, jobId, stageId, epId)) {
            row = null;
        }

        return row;
    }

    /* Restart/Resume Support */
    public static ObjectId getNextRestartJob(Environ env, ObjectId epId) {
        // Makes no database call and returns null for every endpoint, so callers must be ready for
        // null.
        return null;
    }

    // delete Job related

    /**
     * Delete any/all data in the job engine database for a given job.
     */
    public static void deleteJob(Environ env, ObjectId jobId) throws CMSException {
        // The message string is built only when debug is on.
        if (log.isDebugEnabled()) {
            log.debug((" Deleting job=" + jobId));
        }

        try {
            // Leaf to Root parent deletion order. 

            // Tables that have Child Indexes
            SubJobDao.removeByJobId(env, jobId); //subjob
            // The job's child tables are cleared one by one before the failure rows and finally
            // the job row itself.
            SubJobProgressDao.removeByJobId(env, jobId); //subjob-progress
            SubJobHistoryDao.removeByJobId(env, jobId);//subjob-hist
            JobStageVisitedDao.removeByJobId(env, jobId);//stage visited
            JobItemOrderDao.removeByJobId(env, jobId);//jobitemorder
            JobItemSeedDao.removeByJobId(env, jobId);//jobitemseed
            JobItemStageDao.removeByJobId(env, jobId);//jobitemstage
            JobItemRejectDao.removeByJobId(env, jobId);//jobitemreject

            //Tables that have Parent Index
            JobEngineFailureDao.removeByJobId(env, jobId);// failure
            // The job row goes last. If any delete throws, the later deletes are skipped and this
            // method makes no attempt to undo the ones already done; the SQLException becomes a
            // CMSException.
            JobDao.removeById(env, jobId);//job

        } catch (SQLException ex) {
            MsgObject mo = SObjDMsg.getMsgObject("259", jobId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, ex);
        }
    }

    /**
     * Remove everything in the autoStageTable for a particular job
     * @param env the environment
     * @param jobId the autoJobId
     * @throws CMSException an exception occurs
     */
    public static void deleteAutoJob(Environ env, ObjectId jobId) throws CMSException {
        // Differs from deleteJob in the item tables: it clears the automatic stage table instead
        // of the item order, seed, stage and reject tables.
        if (log.isDebugEnabled()) {
            log.debug(" Deleting Automatic Job=" + jobId);
        }

        try {
            // Leaf to Root parent deletion order. 
            SubJobDao.removeByJobId(env, jobId); // subjob
            SubJobProgressDao.removeByJobId(env, jobId); // subjob-progress
            SubJobHistoryDao.removeByJobId(env, jobId); // subjob-hist
            JobStageVisitedDao.removeByJobId(env, jobId); // stage visited
            JobItemAutoStageDao.removeByJobId(env, jobId); // jobitemautostage
            JobEngineFailureDao.removeByJobId(env, jobId); // engine failure
            // Same ordering as deleteJob: failure rows before the job row, with the job row
            // removed last.
            JobDao.removeById(env, jobId); // job
        } catch (SQLException ex) {
            MsgObject mo = SObjDMsg.getMsgObject("259", jobId);
            throw CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobEngineDb.class.getName(), mo, ex);
        }
    }

    // CDSSyncInfo
    public static void obtainCDSLock(Environ env, ObjectId cdsId) throws SQLException {
        // Each lock call only increments a lock count in the CDS sync info, scoped to a CDS, an
        // endpoint, a stage or all stages; nothing here waits or checks the count.
        CDSSyncInfoDao.incrementLockCount(env, cdsId);
    }

    public static void obtainCDSLockForEp(Environ env, ObjectId epId) throws SQLException {
        // Endpoint-scoped form of the lock count increment.
        CDSSyncInfoDao.incrementLockCountForEp(env, epId);
    }

    public static void obtainStageLock(Environ env, ObjectId stageId) throws SQLException {
        // Stage-scoped form of the lock count increment.
        CDSSyncInfoDao.incrementLockCountForStage(env, stageId);
    }

    public static void obtainAllStagesLock(Environ env) throws SQLException {
        // The all-stages form is taken by escalateJob before it swaps ordinals.
        CDSSyncInfoDao.incrementLockCountForAllStages(env);
    }

    public static void resetCDSSync(Environ env, ObjectId cdsId) throws SQLException {
        if (log.isDebugEnabled()) {
            log.debug(" Resetting CDS Synchronization for CDS=" + cdsId);
        }
        // A false result from resetByCdsId is only logged, not raised.
        if (!CDSSyncInfoDao.resetByCdsId(env, cdsId)) {
            if (log.isDebugEnabled()) {
                log.debug(" ERROR: could not resetCDSSync for cdsId=" + cdsId);
            }
        }
    }

    public static void releaseCDSSync(Environ env, ObjectId cdsId) throws SQLException {
        if (log.isDebugEnabled()) {
            log.debug(" Releasing CDS Synchronization for CDS=" + cdsId);
        }
        // Makes the same resetByCdsId call as resetCDSSync; the two methods differ only in their
        // log text.
        if (!CDSSyncInfoDao.resetByCdsId(env, cdsId)) {
            if (log.isDebugEnabled()) {
                log.debug(" ERROR: could not releaseCDSSync for cdsId=" + cdsId);
            }
        }
    }

    public static void setCDSSyncInfo(Environ env, ObjectId cdsId, ObjectId jobId, int size) throws SQLException {
        // Stores the job id and the group size; bCDSSynchronized later compares that size with the
        // sync count.
        if (!CDSSyncInfoDao.updateJobIdAndSetSize(env, cdsId, jobId, size)) {
            if (log.isDebugEnabled()) {
                log.debug(" ERROR: could not update CDS info for cdsId=" + cdsId);
            }
        }
    }

    public static void incrementCDSSyncCount(Environ env, ObjectId epId) throws SQLException {

        // Adjusts the sync count through an endpoint id; the DAO reaches the CDS from the
        // endpoint, and a false result is only logged.
        if (!CDSSyncInfoDao.incrementSyncCount(env, epId)) {
            if (log.isDebugEnabled()) {
                log.debug(" ERROR: could not increment CDS SyncCount for epId=" + epId);
            }
        }
    }

    public static void decrementCDSSyncCount(Environ env, ObjectId epId) throws SQLException {

        // Decrement counterpart of incrementCDSSyncCount, with the same log-only failure handling.
        if (!CDSSyncInfoDao.decrementSyncCount(env, epId)) {
            if (log.isDebugEnabled()) {
                log.debug(" ERROR: could not decrement CDS SyncCount for epId=" + epId);
            }
        }
    }

    public static void updateCDSSyncCount(Environ env, ObjectId epId, int count) throws SQLException {

        // Sets the sync count to an absolute value instead of stepping it.
        if (!CDSSyncInfoDao.updateSyncCount(env, epId, count)) {
            if (log.isDebugEnabled()) {
                log.debug(" ERROR: could not update SyncCount for epId=" + epId);
            }
        }
    }

    public static boolean bCDSSynchronized(Environ env, ObjectId epId) throws SQLException {

        // The DAO must return at least two entries, as index 1 is read.
        int counts[] = CDSSyncInfoDao.getCounts(env, epId);

        if (log.isDebugEnabled()) {
            log.debug(" Checking CDS synchronized for EP " + epId + "? size=" + counts[0] + " syncCount=" + counts[1]);
        }

        // [0] is size [1] is sync count
        return counts[0] == counts[1];
    }

    // Set droppending field for given job for endpoints at this stage
    public static int abortJobAtStage(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        // Only sets the abort drop-pending code on the stage's subjobs for this job and returns
        // how many rows the DAO changed; the subjobs keep running until that code is acted on.
        return SubJobDao.updateDropPendingForStageByStageId(env, jobId, stageId, JobEngineConst.DROP_CODE_ABORT);
    }

    /**
     * Kills the job planned for a given cds: marks the endpoint manifests as killed, resets the
     * endpoint states, removes the subjobs and cleans up the related sync, progress and failure data.
     * To just set the abort pending state use the abortJobAtCDS method.
     */
    public static int killJobAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws SQLException, CMSException {

        //1) Lock
        obtainCDSLock(env, cdsId);

        //2) Save off initial subjob state as it will facilitate EP state transitions.
        ArrayList epSjInfoList = JobEngineDao.getEpAndSubJobStateForCdsByJob(env, cdsId, jobId);
        // With no subjob rows for the job at this CDS the method returns 0 at once; the lock count
        // increment made just before stays in place.
        if (epSjInfoList.size() == 0) {
            return 0;
        }

        // First pass: every subjob not already in one of the six finished states has its endpoint
        // manifest marked killed.
        for (int i = 0; i < epSjInfoList.size(); i++) {
            JobEngineDao.EpSubjobInfo info = (JobEngineDao.EpSubjobInfo) epSjInfoList.get(i);
            SubJobState curSjState = SubJobState.getInstance(info.subJobState);

            switch (curSjState.getValue()) {
                case SubJobState.CANCELLED_VAL:
                case SubJobState.ABORTED_VAL:
                case SubJobState.COMPLETED_VAL:
                case SubJobState.ABANDONED_VAL:
                case SubJobState.RESYNC_CANCEL_VAL:
                case SubJobState.KILLED_VAL:
                    //No action
                    break;
                default:
                    updateEndpointManifestForKill(env, jobId, info.epId);
                    break;
            }
        }

        // Created only when the first endpoint changes state, so null means no heartbeat update is
        // needed in step 8.
        ArrayList heartBeatUpdateList = null;
        // Second pass: only PLANNED, INPROCESS and SUSPENDED subjobs move their endpoint to a
        // post-kill state. Example: a READY subjob gets its manifest marked killed but its
        // endpoint state is left alone.
        for (int i = 0; i < epSjInfoList.size(); i++) {
            JobEngineDao.EpSubjobInfo info = (JobEngineDao.EpSubjobInfo) epSjInfoList.get(i);
            if (log.isDebugEnabled()) {
                log.debug(" KillJob transition: " + info.toString());
            }

            SubJobState curSjState = SubJobState.getInstance(info.subJobState);
            switch (curSjState.getValue()) {
                case SubJobState.PLANNED_VAL:
                case SubJobState.INPROCESS_VAL:
                case SubJobState.SUSPENDED_VAL:
                    // Example: an endpoint in ONLINE_P2 becomes ONLINE_READY and is queued for a
                    // heartbeat update; one in ONLINE_READY has no mapping and is only logged.
                    EpState postKillState = getPostKillState(EpState.getInstance(info.epState));
                    if (postKillState != null) {
                        EpStateDao.changeState(env, info.epId, postKillState.toString());

                        // record the endpoint for a heartbeat update later
                        if (heartBeatUpdateList == null) {
                            heartBeatUpdateList = new ArrayList();
                        }
                        heartBeatUpdateList.add(info.epId);
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug(" KillJob could not determine postKill state for candidate: " + info.toString());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        //3) Delete the subjobs
        int numSubJobsRemoved = SubJobDao.removeByJobAndCds(env, jobId, cdsId);

        //4) Mark the subjob history as killed for subjobs not yet finished
        for (int i = 0; i < epSjInfoList.size(); i++) {
            // These loops still see the states from before step 3 because the list was read before
            // the subjob rows were deleted.
            JobEngineDao.EpSubjobInfo info = (JobEngineDao.EpSubjobInfo) epSjInfoList.get(i);

            SubJobState curSjState = SubJobState.getInstance(info.subJobState);

            // Uses the same six finished states as the first pass, so the manifest and history are
            // changed for the same endpoints.
            switch (curSjState.getValue()) {
                case SubJobState.CANCELLED_VAL:
                case SubJobState.ABORTED_VAL:
                case SubJobState.COMPLETED_VAL:
                case SubJobState.ABANDONED_VAL:
                case SubJobState.RESYNC_CANCEL_VAL:
                case SubJobState.KILLED_VAL:
                    //No action
                    break;
                default:
                    // Through updateSubJobHistory any SQLException here reaches the caller as a
                    // CMSException, unlike the DAO calls around it.
                    updateSubJobHistory(env, jobId, info.epId, SubJobState.KILLED);
                    break;
            }
        }

        //5) clean SubjobProgress
        SubJobProgressDao.removeByJobAndCds(env, jobId, cdsId);

        //6) Clean SubJobSync
        SubJobSyncDao.removeByJobAndCds(env, jobId, cdsId);

        //7) Reset CDS SyncInfo
        CDSSyncInfoDao.resetByJobIdAndCdsId(env, jobId, cdsId);

        //8) if need be, update the heartbeats of the endpoints whose state changed
        if (heartBeatUpdateList != null) {
            // Heartbeats are refreshed only for endpoints whose state was changed in the second
            // pass, after the sync info has been reset.
            for (int i = 0; i < heartBeatUpdateList.size(); i++) {
                EpOpsDb.updateHeartbeat(env, (ObjectId) heartBeatUpdateList.get(i));
            }
        }

        //9) Clean Failure
        JobEngineFailureDao.removeByJobAndCds(env, jobId, cdsId);

        // The count logged and returned is the number of subjob rows deleted in step 3, not the
        // number of endpoints whose state changed.
        if (log.isDebugEnabled()) {
            log.debug(" Killed " + numSubJobsRemoved + " subJobs");
        }

        return numSubJobsRemoved;
    }

    // Maps the current endpoint state to the state it should have after a kill, or null if none applies
    private static EpState getPostKillState(EpState curEpState) {
        // Endpoint states are grouped by phase: any of the six ONLINE phase states maps to
        // ONLINE_READY, RESTART ones to RESTART_READY and RESYNC ones to OFFLINE; every other
        // state gives null, which the caller only logs.
        EpState postKillState = null;

        switch (curEpState.getValue()) {
            // EP state in this list should be changed to ONLINE_READY state
            case EpState.ONLINE_P1_VAL:
            case EpState.ONLINE_P2_VAL:
            case EpState.ONLINE_P3_VAL:
            case EpState.ONLINE_X1_VAL:
            case EpState.ONLINE_X2_VAL:
            case EpState.ONLINE_X3_VAL:
                postKillState = EpState.ONLINE_READY;
                break;
            // EP state in this list should be changed to RESTART_READY state
            case EpState.RESTART_P1_VAL:
            case EpState.RESTART_P2_VAL:
            case EpState.RESTART_P3_VAL:
            case EpState.RESTART_X1_VAL:
            case EpState.RESTART_X2_VAL:
            case EpState.RESTART_X3_VAL:
                postKillState = EpState.RESTART_READY;
                break;
            // EP state in this list should be changed to OFFLINE state
            case EpState.RESYNC_P1_VAL:
            case EpState.RESYNC_P2_VAL:
            case EpState.RESYNC_P3_VAL:
            case EpState.RESYNC_X1_VAL:
            case EpState.RESYNC_X2_VAL:
            case EpState.RESYNC_X3_VAL:
                postKillState = EpState.OFFLINE;
                break;
            default:
                break;
        }
        return postKillState;
    }

    // Sets 'dropPending' for a particular job for the endpoints of a cds
    public static int abortJobAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws SQLException {

        // Sets the abort code for the job on all subjobs of the CDS and returns the DAO's row
        // count.
        return SubJobDao.updateDropPendingForCdsByCdsId(env, jobId, cdsId, JobEngineConst.DROP_CODE_ABORT);
    }

    public static int abortJobAtEP(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        // Endpoint entry point for abort; it calls the ...ForCdsByEpId variant, not the
        // ...ForEpByJobId variant that restartJobAtEP uses.
        return SubJobDao.updateDropPendingForCdsByEpId(env, jobId, epId, JobEngineConst.DROP_CODE_ABORT);
    }

    // AbandonAll Ops
    public static int abandonJobAtStage(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        // set drop_pending field for each subjob in that stage
        return SubJobDao.updateDropPendingForStageByStageId(env, jobId, stageId, JobEngineConst.DROP_CODE_ABANDON);
    }

    // sets 'dropPending' for a particular job for the endpoints of a cds
    public static int abandonJobAtCDS(Environ env, ObjectId jobId, ObjectId cdsId) throws SQLException {

        // Same as abortJobAtCDS with the abandon code.
        return SubJobDao.updateDropPendingForCdsByCdsId(env, jobId, cdsId, JobEngineConst.DROP_CODE_ABANDON);
    }

    public static int abandonJobAtEP(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        // Same as abortJobAtEP with the abandon code, through the same ...ForCdsByEpId call.
        return SubJobDao.updateDropPendingForCdsByEpId(env, jobId, epId, JobEngineConst.DROP_CODE_ABANDON);
    }

    // sets DROPPENDING field of the job to be restarted for the EP
    public static void restartJobAtEP(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {

        // Uses the per-endpoint update with the restart code and returns nothing; bAbandonPending
        // treats this code like abandon.
        SubJobDao.updateDropPendingForEpByJobId(env, jobId, epId, JobEngineConst.DROP_CODE_RESTART);
    }

    /**
     * Query table to see which job is currently being handled for a particular cds.
     */
    public static ObjectId getCurrentCdsJob(Environ env, ObjectId cdsId) throws SQLException {
        // Reads the job id stored for the CDS in the sync info, as set by setCDSSyncInfo.
        return CDSSyncInfoDao.getJobId(env, cdsId);
    }

    /**
     * Get the suspended job for the ep, or null if there is none.
     */
    public static ObjectId getSuspendJobIdOfEP(Environ env, ObjectId epId) throws SQLException {
        // If the endpoint has several suspended subjobs, only the first id returned by the DAO is
        // used.
        ObjectId[] jobIds = SubJobDao.findByEpIdState(env, epId, SubJobState.SUSPENDED.toString());
        if (jobIds != null && jobIds.length > 0) {
            return jobIds[0];
        } else {
            return null;
        }
    }

    public static void updateCDSCountsForDrops(Environ env, ObjectId epId, int groupSizeDelta, int syncCount)
            throws SQLException {
        // Both the group size change and the sync count are passed through in one DAO call.
        CDSSyncInfoDao.updateCountsForDrops(env, epId, groupSizeDelta, syncCount);
    }

    public static boolean bAbortPending(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        String dropPending = SubJobDao.findDropPending(env, jobId, epId);
        // equals is called on the constant, so a null drop-pending value simply gives false.
        return JobEngineConst.DROP_CODE_ABORT.equals(dropPending);
    }

    public static boolean bAbandonPending(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // accounts for a restart
        String dropPending = SubJobDao.findDropPending(env, jobId, epId);

        // Example: ABANDON gives true, RESTART gives true, ABORT or null gives false.
        return JobEngineConst.DROP_CODE_ABANDON.equals(dropPending)
                || JobEngineConst.DROP_CODE_RESTART.equals(dropPending);
    }

    public static String getDropPending(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // A missing subjob row is reported as the killed code, since killJobAtCDS deletes the rows
        // of killed subjobs.
        SubJobRow row = SubJobDao.getEntryForJobAndEP(env, jobId, epId);
        if (row == null) {
            return JobEngineConst.DROP_CODE_KILLED;
        }

        String dropPending = row.getDropPending();
        // A null or empty value means no drop is pending.
        if (dropPending == null || dropPending.length() == 0) {
            return null;
        }

        // Only the known drop codes are returned
        return dropPending.equals(JobEngineConst.DROP_CODE_ABANDON)
                || dropPending.equals(JobEngineConst.DROP_CODE_ABORT)
                || dropPending.equals(JobEngineConst.DROP_CODE_RESTART) ? dropPending : null;
    }

    public static SubJobState getSubJobStateByJobIdEpId(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // A missing subjob row gives null rather than a state.
        String state = SubJobDao.getSubJobStateForJobAndEP(env, jobId, epId);
        return (state == null) ? null : SubJobState.getInstance(state);
    }

    // Subjob state as recorded in the subjob history, usable after the subjob has been cleaned.
    public static SubJobState getSubJobHistoryStateByJobIdEpId(Environ env, ObjectId jobId, ObjectId epId)
            throws SQLException {
        // Reads the history table, so it still answers after killJobAtCDS or removeCompletedSubJob
        // has deleted the subjob row.
        String state = SubJobHistoryDao.getSubJobStateForJobAndEP(env, jobId, epId);
        return (state == null) ? null : SubJobState.getInstance(state);
    }

    // Failure Clean Up
    public static void removeJobEngineFailureEntry(Environ env, ObjectId jobId, ObjectId epId) throws SQLException {
        // Removes the failure rows of one job at one endpoint; killJobAtCDS clears them per CDS
        // instead.
        JobEngineFailureDao.removeByJobIdAndEpId(env, jobId, epId);
    }

    // Returns the order of the oldest subjob not yet planned for the stage associated with the ep.
    public static int getOrderOfOldestUnplannedSubjobOfStage(Environ env, ObjectId epId) throws SQLException {
        // The ordinal returned here is meant to be passed as oldestUnplannedJobOrd to
        // getSubjobsPreemptedByResync.
        return JobEngineDao.getOldestUnplannedSubjobOfStage(env, epId);
    }

    public static ArrayList getSubjobsPreemptedByResync(Environ env, ObjectId epId, int oldestUnplannedJobOrd)
            throws SQLException {
        // Raw list from the DAO; callers cast its elements.
        return JobEngineDao.getSubjobsPreemptedByResync(env, epId, oldestUnplannedJobOrd);
    }

    public static int seedResyncJob(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {

        // Fills the seed table for the resync job from the stage manifest and returns the row
        // count, logged in debug mode.
        int count = JobItemSeedDao.insertFromStageManifest(env, jobId, stageId);

        if (log.isDebugEnabled()) {
            log.debug(" Resync Job seeded with " + count + " rows from StageManifest");
        }

        return count;
    }

    // Used for resync job.  Takes the snapshots for the job items from the StageManifest.
    public static int getSnapshotsForResync(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {
        // Copies snapshots from the stage manifest into the job's item order rows and returns the
        // number of rows updated.
        int numUpdated = JobItemOrderDao.udpateSnapshotsFromManifest(env, jobId, stageId);
        return numUpdated;
    }

    public static String[] getRecordSourceInfo(Environ env, ObjectId rsrcId) throws CMSException, SQLException {

        // Returns the DAO's string array for the record source as is.
        return JobEngineDao.getRecordSourceInfo(env, rsrcId);
    }

    public static JobResourceInfo getJobResourceInfo(Environ env) throws SQLException {

        // Four independent counts: job rows, item order rows, published manifest entries and
        // PROMOTE snapshots; they are not read as one snapshot of the tables.
        int numJobs = JobDao.getNumEntries(env);
        int numJobItems = JobItemOrderDao.getNumEntries(env);
        int numManifestEntries = StageManifestDao.getNumPublishedEntries(env);
        int numSnapshots = ObjectSnapshotSetDao.getNumEntriesOfType(env, SnapshotType.PROMOTE);

        JobResourceInfo jri = new JobResourceInfo(numJobs, numJobItems, numManifestEntries, numSnapshots);

        return jri;
    }

    /**
     * Determines whether or not a given subjob is no longer active on a given endpoint.
     *
     * @param env
     * @param epId
     * @param jobId
     * @return false only if the subjob history shows a state that is not killed, completed, aborted,
     *         abandoned, cancelled or resync-cancelled; true otherwise (also when no state is found)
     * @throws SQLException
     */
    public static boolean bJobKilledAtEp(Environ env, ObjectId epId, ObjectId jobId) throws SQLException {
        // The state comes from the history table. Example: INPROCESS or READY give false,
        // COMPLETED gives true, and no history entry at all also gives true.
        SubJobState sjState = JobEngineDb.getSubJobHistoryStateByJobIdEpId(env, jobId, epId);
        if (sjState != null && !SubJobState.KILLED.equals(sjState) && !SubJobState.COMPLETED.equals(sjState)
                && !SubJobState.ABORTED.equals(sjState) && !SubJobState.ABANDONED.equals(sjState)
                && !SubJobState.CANCELLED.equals(sjState) && !SubJobState.RESYNC_CANCEL.equals(sjState)) {
            if (log.isDebugEnabled()) {
                log.debug(" SubJob's state " + sjState.toString() + ", does not indicate it was was killed at EP " + epId);
            }
            return false;
        }
        return true;
    }

    public static JobRow getJob(Environ env, ObjectId jobId) throws SQLException {
        // The DAO fills the new row in place; when nothing is found the empty row is discarded and
        // null returned.
        JobRow row = new JobRow();
        boolean bFound = JobDao.findById(env, row, jobId);
        if (bFound) {
            return row;
        }
        return null;
    }

    public static boolean bAutomaticJob(JobRow row) {
        // Each of these flag helpers builds a fresh Job wrapper around the row for one read; the
        // row must not be null.
        return (new Job(row)).isAutoJob();
    }

    public static boolean bForceDeploy(JobRow row) {
        return (new Job(row)).isForceDeploy();
    }

    public static boolean bAutoPrune(JobRow row) {
        return (new Job(row)).isAutoPrune();
    }

    public static boolean bAllowOverwrites(JobRow row) {
        return (new Job(row)).isAllowOverwrites();
    }

    /**
     * A missing job falls back to the current time, while a SQLException is rethrown unchecked as
     * a VgnRuntimeException.
     */
    public static java.util.Date getJobCreateDate(Environ env, ObjectId jobId) {
        try {
            JobRow row = getJob(env, jobId);
            if (row != null) {
                return row.getCreateDate();
            }
        } catch (SQLException e) {
            throw new VgnRuntimeException(e);
        }

        return new Date();
    }

    public static java.util.Properties getJobHeaders(Environ env, ObjectId jobId) {

        // A missing job gives an empty Properties object rather than null.
        Properties headers = new Properties();

        try {
            JobRow row = getJob(env, jobId);
            if (row == null) {
                return headers;
            }

            // The publish date header is the job's create date as epoch milliseconds in decimal.
            // Properties is a Hashtable, so a null name, requestor or site id would throw
            // NullPointerException on put.
            headers.put("vgnPublishDate", Long.toString(row.getCreateDate().getTime()));
            headers.put("vgnJobName", row.getName());
            headers.put("vgnJobRequestor", row.getRequestor());
            headers.put("vgnSiteId", row.getSiteId());

            String siteName = null;
            // The automatic deployment site id gets a fixed name without a lookup; any other site
            // id is resolved through AsSiteDao.
            if (row.getSiteId().equals(JobEngineConst.AUTODEP_SITE_ID)) {
                siteName = JobEngineConst.AUTODEP_SITE_NAME;
            } else {
                siteName = AsSiteDao.getSiteNameFromSiteRef(new SiteRef(row.getSiteId()));
            }
            headers.put("vgnSiteName", siteName);
        } catch (SQLException e) {
            // A SQLException is logged and whatever headers were already set are still returned.
            log.error(e.getMessage(), e);
        }

        return headers;
    }

    public static boolean escalateJob(Environ env, ObjectId jobId) throws SQLException {

        // The all-stages lock count is taken before any ordinal swap.
        obtainAllStagesLock(env);

        // for each ordinal of this job, swap it with each prior ready ordinal in turn
        for (Integer ord : SubJobDao.getSubJobOrds(env, jobId)) {
            Integer escalatingOrd = ord;
            // Prior ready ordinals are fetched once per ordinal using its original value. Example:
            // ordinal 7 with prior list [5, 3] swaps 7 with 5, then 5 with 3, so the job ends at 3
            // and each passed subjob moves back one slot.
            for (Integer nextPriorOrd : SubJobDao.getPriorReadyOrds(env, jobId, ord)) {
                SubJobDao.swapSubJobOrds(env, escalatingOrd, nextPriorOrd);
                escalatingOrd = nextPriorOrd;
            } // for
        } // for

        // record the escalation date of the job
        return JobDao.updateEscalateDate(env, jobId, new Date());
    }
}
