/*
 * Models a finished job as an asynchronous event that is stored before it is handed on and removed
 * after its listeners run. issue inserts a row built from the five job fields, then calls the
 * superclass issue. process first checks that the job's object ids can be found, then calls each
 * registered listener in list order and deletes the row. The ids are loaded lazily from the stage
 * manifest by job date and cached on the event, so all listeners share one lookup from a static
 * list common to every event.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.JobCompletionEventDao;
import com.garderen.cms.server.dao.JobCompletionEventRow;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Job Completion Event is a trigger for the registered listeners once a
 * job has completed.
 */
public class JobCompletionEvent extends AsynchronousEvent {

    private static final ContextLogger log =
        LoggingManager.getContextLogger(JobCompletionEvent.class);

    // ID of the stage that completed the job
    private ObjectId stageId;

    // ID of the endpoint that completed the job
    private ObjectId epId;

    // ID of the job completed
    private ObjectId jobId;

    // Job type completed
    private JobType jobType;

    // Completion date of the job
    private Date jobDate;

    // Objects included in the job completed
    private Set<ObjectId> ids;

    public ObjectId getStageId() {
        return stageId;
    }

    protected void setStageId(ObjectId stageId) {
        this.stageId = stageId;
    }

    public ObjectId getEpId() {
        return epId;
    }

    protected void setEpId(ObjectId epId) {
        this.epId = epId;
    }

    public ObjectId getJobId() {
        return jobId;
    }

    protected void setJobId(ObjectId jobId) {
        this.jobId = jobId;
    }

    public JobType getJobType() {
        return jobType;
    }

    protected void setJobType(JobType jobType) {
        this.jobType = jobType;
    }

    public Date getJobDate() {
        return jobDate;
    }

    protected void setJobDate(Date jobDate) {
        this.jobDate = jobDate;
    }

    /**
     * Loads ids on first call, keyed on jobDate: publish jobs look up the manifest by last publish
     * date and any other job type by last unpublish date. The result is cached even when empty, so
     * later calls return the same set until isReady clears it.
     */
    public Set<ObjectId> getIds(Environ env) {

        if (ids == null) {

            if (getJobType().equals(JobType.PUBLISH)) {
                ids = StageManifestDao.getIdsByLastPublishDate(
                    env, getJobDate());
            } else {
                ids = StageManifestDao.getIdsByLastUnpublishDate(
                    env, getJobDate());
            }
        }
        return ids;
    }

    /**
     * Ready means ids were found, or this is the final resend. Otherwise, for up to MAX_RETRY
     * rounds, it sleeps 1 s, 2 s, then 3 s and resends itself. After those rounds it returns false
     * with no resend, and the stored row stays in place. An interrupt during the sleep also returns
     * false with no resend, and the thread's interrupt status is kept.
     */
    private boolean isReady(Environ env) {

        if (!getIds(env).isEmpty()) {
            return true;
        }
        if (isResend()) {
            log.warn("Final resend for empty JobCompletionEvent.");
            return true;
        }

        if (retry++ < MAX_RETRY) {
            log.debug("Retry "
                + retry
                + " for empty JobCompletionEvent.");
            try {
                Thread.sleep(retry * 1000);
            } catch (InterruptedException ie ) {
                Thread.currentThread().interrupt();
                return false;
            }

            // Clearing the cached empty set makes the next getIds query the manifest again instead
            // of reusing the old result.
            ids = null;
            send(env);

            return false;
        }

        return false;
    }

    /**
     * Per-instance round counter, read and incremented only in isReady. Starting at 0, the test
     * retry++ < MAX_RETRY passes for 0, 1 and 2 and fails from 3 on.
     */
    private int retry = 0;

    private static final int MAX_RETRY = 3;

    /**
     * Each of the five arguments is required and checked in parameter order, so a null throws
     * INVALID_PARAMETER naming the first null one. The id set is left unset here and is loaded
     * later by getIds.
     */
    public JobCompletionEvent(
        ObjectId stageId,
        ObjectId epId,
        ObjectId jobId,
        JobType jobType,
        Date jobDate) {

        if (stageId == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "stageId");
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
        }

        if (epId == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "epId");
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
        }

        if (jobId == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "jobId");
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
        }

        if (jobType == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "jobType");
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
        }

        if (jobDate == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "jobDate");
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
        }

        setStageId(stageId);
        setEpId(epId);
        setJobId(jobId);
        setJobType(jobType);
        setJobDate(jobDate);
    }

    /**
     * Stores the job type as its string and the date as epoch milliseconds; the ids are not
     * stored. process passes a row built the same way to delete.
     */
    protected JobCompletionEventRow getRow() {

        JobCompletionEventRow row = new JobCompletionEventRow();
        row.setStageId(getStageId());
        row.setEpId(getEpId());
        row.setJobId(getJobId());
        row.setJobType(getJobType().toString());
        row.setJobDate(getJobDate().getTime());

        return row;
    }

    /**
     * Reverses getRow: the type string goes through JobType.getInstance and the milliseconds
     * become a Date again. Only the row itself is null-checked, and ids and retry start fresh.
     */
    protected JobCompletionEvent(JobCompletionEventRow row) {

        if (row == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87", "row");
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
        }

        setStageId(row.getStageId());
        setEpId(row.getEpId());
        setJobId(row.getJobId());
        setJobType(JobType.getInstance(row.getJobType()));
        setJobDate(new Date(row.getJobDate()));
    }

    public static int count(Environ env) {
        return JobCompletionEventDao.count(env);
    }

    /**
     * threshold must be non-null since its time is read directly. Returns null when the DAO finds
     * no row, otherwise a new event rebuilt from that row.
     */
    public static JobCompletionEvent findByThreshold(
        Environ env,
        Date threshold) {

        JobCompletionEventRow row =
            JobCompletionEventDao.findByThreshold(env, threshold.getTime());

        if (row != null) {
            return new JobCompletionEvent(row);
        }

        return null;
    }

    /**
     * The row is inserted before the superclass issue runs, so a failed insert keeps the event
     * from being issued. An exception from either step is rethrown wrapped in VgnRuntimeException.
     */
    public void issue(Environ env) {

        try {
            JobCompletionEventDao.insert(env, getRow());
            super.issue(env);
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

    public void process(Environ env) {

        // A not-ready event returns here without calling listeners or deleting its row, so the row
        // stays stored.
        if (!isReady(env)) {
            return;
        }

        // An exception from one listener is logged and the loop goes on, so it neither stops the
        // others nor keeps the row from being deleted.
        for (Listener l : getListeners()) {
            try {
                log.debug(this + " enter listener " + l);
                l.consume(env, this);
                log.debug(this + " exit listener " + l);
            } catch (Exception e) {
                log.error(this, e);
            }
        }

        log.debug(this + " deleting");
        JobCompletionEventDao.delete(env, getRow());
    }

    //
    // STATIC LISTENERS
    //

    private static List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Returns the live static list rather than a copy, so changes made through it or through
     * add/removeListener affect every event processed afterwards.
     */
    public static List<Listener> getListeners() {
        return listeners;
    }

    /**
     * ArrayList allows duplicates, so a listener added twice is called twice per event.
     */
    public static void addListener(Listener l) {
        listeners.add(l);
    }

    public static void removeListener(Listener l) {
        listeners.remove(l);
    }

    public interface Listener {
        void consume(Environ env, JobCompletionEvent e);
    }

    /**
     * Any exception while building the text, such as from a null field, is logged at debug level
     * and the superclass toString is returned instead.
     */
    @Override public String toString() {
        try {
            StringBuilder sb = new StringBuilder("JobCompletionEvent");
            sb.append("(");
            sb.append("EpId=").append(getEpId().getId()).append(", ");
            sb.append("JobType=").append(getJobType().toString()).append(", ");
            sb.append("JobDate=").append(getJobDate().toString());
            sb.append(")");
            return sb.toString();
        } catch (Exception e) {
            log.debug("toString exception", e);
            return super.toString();
        }
    }
}
