/*
 * Resynchronizes one endpoint by building a fresh publish job that supersedes the work pending for
 * it. resyncEp takes the endpoint lock, inserts a bare job row through createResyncJob, fills that
 * job (seeding, item ordering, snapshots) and marks it WFCOMPLETED before touching other subjobs.
 * It then removes the subjobs the resync preempts, inserts a Ready subjob for the new job, and
 * only afterwards cancels the preempted histories, clears the endpoint manifest and notifies the
 * planner. The class keeps no state; every member is static and each call works only through the
 * given Environ.
 */
package com.garderen.cms.server.bm;

import com.garderen.as.client.common.JobType;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.common.JobState;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.ResyncJobSorter;
import com.garderen.cms.server.dao.SubJobDao;
import com.garderen.cms.server.dao.SubJobHistoryDao;
import com.garderen.cms.server.dao.SubJobRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class ResyncJobOps {

    /**
     * The logger is named from the job-engine logging context plus a suffix, so its output is
     * grouped with other job-engine logs instead of under the class name.
     */
    private static final ContextLogger logger = LoggingManager
        .getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".ResyncJobOps");

    /**
     * Stored as the parameters value of every job that resyncEp creates; this class never reads it
     * back.
     */
    public static final String RESYNCJOB_PARAMETERS = "_AT_FF";

    public static void resyncEp(Environ env, ObjectId epId) throws CMSException, SQLException {

        if (logger.isDebugEnabled()) {
            logger.debug(" resync " + epId);
        }

        // gain exclusive access to cdslock
        JobEngineDb.obtainCDSLockForEp(env, epId);

        // create minimally initialized job
        ObjectId jobId =
            createResyncJob(env, JobType.PUBLISH, JobEngineConst.AUTODEP_SITE_ID,
                "resyncEp", null, null,
                RESYNCJOB_PARAMETERS);

        // Everything from here runs under a catch of Throwable, so SQL errors, runtime exceptions
        // and Errors all surface as one CMSException; the lock and job insert above sit outside it
        // and propagate their own exceptions.
        try {
            ObjectId stageId = EpOpsDb.getStageIdOfEp(env, epId);
            // The ordinal is reserved before any seeding and is used for the new subjob row below,
            // placing it after the stage's existing subjobs.
            int ord = JobEngineDb.getNextSubJobOrdinal(env, stageId);

            // seed job for resync
            JobEngineDb.seedResyncJob(env, jobId, stageId);

            // seed job work items to create ordering
            ResyncJobSorter.resolveItemsForResyncJob(env, jobId);

            // collect item snapshots
            JobEngineDb.getSnapshotsForResync(env, jobId, stageId);

            // finished populating job for resync, all data is now set
            JobEngineDb.updateJobState(env, jobId, JobState.WFCOMPLETED);

            // cancel preempted jobs lower than oldest subjob found
            int ordOfOldestUnplannedJob = JobEngineDb.getOrderOfOldestUnplannedSubjobOfStage(env, epId);
            // Holds ObjectId elements for subjobs at this endpoint preempted by the resync,
            // bounded by the ordinal read just before; the same list drives removal, history
            // cancellation and the check-complete events.
            ArrayList preemptedList =
                JobEngineDb.getSubjobsPreemptedByResync(env, epId, ordOfOldestUnplannedJob);
            // Preempted subjobs are removed before the new subjob is inserted.
            cancelPreemptedSubjobs(env, epId, preemptedList);

            // create and submit subjob for resync
            SubJobRow sjrow = new SubJobRow();
            sjrow.setJobId(jobId);
            sjrow.setEpId(epId);
            sjrow.setState("Ready");
            sjrow.setOrd(ord);
            SubJobDao.insert(env, sjrow);
            // The history entry starts in READY to match the subjob row; the preempted histories
            // are later moved out of READY.
            SubJobHistoryDao.initializeEntry(env, jobId, epId, SubJobState.READY);
            if (logger.isDebugEnabled()) {
                logger.debug(" Allocated Resync job. jobId=" + jobId.toString() + ", epId = "
                    + epId.toString());
            }

            // only cancel histories after new job created successfully
            cancelPreemptedSubjobHistories(env, epId, preemptedList);

            // clean endpoint manifest

            EndpointManifestDao.removeByEpId(env, epId);

            // The notifier is fetched only after all database work has succeeded, so a failure
            // earlier sends no events.
            IJobNotifier notifier = JobEngineUtil.getJobNotifier();
            // Preempted subjobs are announced before the resync event, so the planner learns of
            // the removed work first.
            sendCheckJobComplete(epId, preemptedList, notifier);

            // notify JobPlanner that new resync job is available.
            sendResyncJobEvent(epId, jobId, notifier);

        } catch (Throwable t) {
            MsgObject mo = SBmMsg.getMsgObject("377");
            throw CMSException.getOne(ResyncJobOps.class, mo, t);
        }
    }

    /**
     * An empty list does nothing; each element must be an ObjectId or the cast throws.
     */
    private static void cancelPreemptedSubjobs(Environ env, ObjectId epId, ArrayList preemptedList)
        throws SQLException, CMSException {
        for (int i = 0; i < preemptedList.size(); i++) {
            ObjectId subjobId = (ObjectId) preemptedList.get(i);
            if (logger.isDebugEnabled()) {
                logger.debug(" Resync removing preempted subjob " + subjobId + " at ep " + epId);
            }
            JobEngineDb.removeCompletedSubJob(env, subjobId, epId);
        }
    }

    /**
     * Each history is moved from READY to RESYNC_CANCEL; the READY source state is passed
     * explicitly to the transition call.
     */
    private static void cancelPreemptedSubjobHistories(Environ env, ObjectId epId,
        ArrayList preemptedList) throws SQLException, CMSException {
        for (int i = 0; i < preemptedList.size(); i++) {
            ObjectId subjobId = (ObjectId) preemptedList.get(i);
            if (logger.isDebugEnabled()) {
                logger.debug(" Resync marking preempted subjob history " + subjobId
                    + " cancelled at ep " + epId);
            }
            JobEngineDb.transitionSubJobHistoryState(env, subjobId, epId, SubJobState.READY,
                SubJobState.RESYNC_CANCEL);
        }
    }

    /**
     * Both ids are turned into strings with toString, so neither may be null.
     */
    private static void sendResyncJobEvent(ObjectId epId, ObjectId jobId, IJobNotifier notifier)
        throws SQLException, CMSException {
        // notify JobPlanner of the resync job.
        Properties props = new Properties();
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT,
            JobEngineConst.PLANNER_EVENT_RESYNCJOB);
        props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
        props.setProperty(JobEngineConst.PROP_JOBID, jobId.toString());

        notifier.planJob(props);
        if (logger.isDebugEnabled()) {
            logger.debug(" sent JobPlanner a resyncJob event: epId=" + epId + " jobId=" + jobId);
        }
    }

    /**
     * One Properties object is reused: each pass overwrites PROP_JOBID and sends it, so every
     * planJob call carries a single subjob id and no endpoint id; an empty list sends no events.
     */
    private static void sendCheckJobComplete(ObjectId epId, ArrayList preemptedList, IJobNotifier notifier)
        throws SQLException, CMSException {
        Properties props = new Properties();
        props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, 
            JobEngineConst.PLANNER_EVENT_CHECK_JOBCOMPLETE);

        for (int i = 0; i < preemptedList.size(); i++) {
            ObjectId subjobId = (ObjectId) preemptedList.get(i);
            props.setProperty(JobEngineConst.PROP_JOBID, subjobId.toString());
            notifier.planJob(props);
        }
    }

    private static ObjectId createResyncJob(Environ env, JobType type, String siteId, String name,
        String description, String requestor, String parameters) throws CMSException, SQLException {

        // The job id is generated from the job type; resyncEp always passes PUBLISH.
        ObjectId jobId = JobEngineUtil.genJobId(type);

        // The job starts in state "open" with the current time as its date; its name is the given
        // name with the current millisecond count appended, e.g. "resyncEp" followed by those
        // digits, which keeps names of successive resync jobs apart.
        JobDao.insert(env, jobId, type.toString(), "open", siteId,
            name + System.currentTimeMillis(), new Date(), description, requestor, parameters);
        return jobId;
    }

}
