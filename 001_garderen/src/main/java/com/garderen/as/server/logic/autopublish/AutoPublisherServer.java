/*
 * Runs one automatic publishing pass for a publisher on a site and stage, driven by run(). The
 * pass first notifies enlisters about unpublish items and raises alarms when too many items or
 * jobs have failed. It then settles jobs still pending, turns enlisted items into deployment jobs,
 * and runs or invalidates each job. createJob sets each item's status to READY, INCOMPLETE or
 * INELIGIBLE, and publish and invalidate act on those statuses. Job creation is bounded by a
 * deadline fixed at construction; the transaction timeout and the CMS operation handles are cached
 * in static fields shared by every instance.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ChannelPattern;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.ContentPattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.IJobData;
import com.garderen.as.client.common.IPublishEnlister;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.dao.AutoPublishFailureDao;
import com.garderen.as.server.persist.dao.JobItemRejectRow;
import com.garderen.as.server.persist.dao.StageInfoDao;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.EpOps;
import com.garderen.cms.client.javabean.JobOps;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.AutoPublisherNotification;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Each instance fixes its deadline when it is constructed, so deadlineExceeded measures elapsed
 * time from construction rather than from the start of run().
 */
public class AutoPublisherServer extends com.garderen.as.client.common.AutoPublisher {

    private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublisherServer.class);

    /* JOB */

    public static final String VGNAUTOPUBLISHER = "VgnAutoPublisher";

    private AutoPublishItemUtil DB = null;
    private DeploymentClient DC = null;

    /**
     * Absolute time in epoch milliseconds after which job creation stops adding further jobs.
     */
    private long deadline = 0;
    /**
     * Fallback transaction timeout in milliseconds (five minutes), used when the application
     * server cannot report one.
     */
    private static final long JTA_TIMEOUT_DEFAULT = 1000 * 60 * 5;

    public AutoPublisherServer(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException {
        super(pub);
        DB = new AutoPublishItemUtil(pub);
        DC = new DeploymentClient(getSiteId(), DeploymentUtil.getStageId(getStage()));
        // The budget is the smaller of half the transaction timeout and two intervals, with the
        // interval multiplied by 1000 to give milliseconds. For example, the five-minute default
        // timeout gives 150000 ms and a 60-second interval gives 120000 ms, so the deadline is 120
        // seconds after construction.
        deadline = System.currentTimeMillis() + Math.min(getJTA() / 2, getInterval() * 1000 * 2);
    }

    public void run() {

        // Taken once and passed to getEnlistments, so only enlistments up to this moment are
        // picked up in this pass.
        Date mark = new Date();

        if (log.isDebugEnabled())
            log.debug("VgnAutoPublisher: run(" + getId() + ") at " + mark + " deadline " + new Date(deadline));

        try {

            // Runs before every early return below, so unpublish notifications go out even when
            // alarms, pending jobs or the pause switch stop the rest of the pass.
            notifyUnpublishItems();

            AlarmLevel level = checkAlarms();

            // An alarm level above WARNING stops the pass before any new job is created.
            if (level.exceeds(AlarmLevel.WARNING)) {
                if (log.isErrorEnabled())
                    log.error(getMsg("14"));
                return;
            }

            ObjectId[] pending = checkPending();
            // New jobs are created only after every earlier job has completed or been settled by
            // checkPending.
            if (pending.length > 0) {
                if (log.isInfoEnabled())
                    log.info(getMsg("17", Integer.toString(pending.length)));
                return;
            }

            if (!DeploymentUtil.isSwitchEnabled("Job Creation")) {
                if (log.isInfoEnabled())
                    log.info(getMsg("37"));
                return;
            } // skip when Pause Job Creation

            // Each early return from here on ends the pass with no work done and only logs the
            // reason.
            AutoPublishItem[] items = getEnlistments(mark);

            if (items.length == 0) {
                if (log.isInfoEnabled())
                    log.info(getMsg("18"));
                return;
            }

            AutoPublishJob[] jobs = createJobs(items);

            if (jobs.length == 0) {
                if (log.isInfoEnabled())
                    log.info(getMsg("19"));
                return;
            }

            // Validity was decided in createJob from the reject rows. Valid jobs are persisted and
            // run; invalid ones have their ineligible items recorded and the deployment job
            // invalidated.
            for (AutoPublishJob job : jobs)
                if (job.isValid())
                    publish(job);
                else
                    invalidate(job);

        } catch (Exception e) {
            if (log.isErrorEnabled())
                log.error(getMsg("13"), e);
        }
    }

    public AlarmLevel checkAlarms() throws ApplicationException {

        Date mark = new Date();

        AlarmLevel maxLevel = AlarmLevel.INACTIVE;

        /* QA: Check items */

        int min = Math.min(getFailedItemsWarning(), getFailedItemsError());
        // Counts are fetched only up to the larger threshold, so the count never exceeds it. The
        // smaller threshold decides whether any alarm is raised at all.
        int max = Math.max(getFailedItemsWarning(), getFailedItemsError());

        // Fetches failed items (status INELIGIBLE), capped at the larger threshold.
        AutoPublishItem[] items = DB.getItems(AutoPublishItemStatus.INELIGIBLE, max);

        if (items.length > 0) {
            if (log.isInfoEnabled())
                log.info(getMsg("16", Integer.toString(items.length)));
            if (log.isDebugEnabled())
                log.debug("Failed items: " + toString(items));
        }

        // The configured values may be in either order. For example, with warning 5 and error 10,
        // seven items raise a WARNING citing 5 and ten raise an ERROR citing 10. If a threshold is
        // zero, min is zero and an alarm is issued on every call, even with no failed items.
        if (items.length >= min) {
            int threshold = (items.length >= getFailedItemsError()) ? getFailedItemsError() : getFailedItemsWarning();
            AlarmLevel level = (items.length >= getFailedItemsError()) ? AlarmLevel.ERROR : AlarmLevel.WARNING;
            String[] args = { Integer.toString(threshold), getSiteName(), getStage() };
            Alarm alarm = new Alarm(level, AlarmSource.AUTOPUBLISH, getId(), "40", args);
            alarm.issue();
            // maxLevel keeps the highest level seen across the item check and the job check,
            // starting from INACTIVE.
            if (level.exceeds(maxLevel))
                maxLevel = level;
        }

        /* QA: Check jobs */

        min = Math.min(getFailedJobsWarning(), getFailedJobsError());
        max = Math.max(getFailedJobsWarning(), getFailedJobsError());

        // Fetches aborted jobs, capped at the larger job threshold, and applies the same threshold
        // logic as the item check.
        ObjectId[] jobs = DB.getJobs(AutoPublishItemStatus.ABORTED, max);

        if (jobs.length > 0) {
            if (log.isInfoEnabled())
                log.info(getMsg("15", Integer.toString(jobs.length)));
            if (log.isDebugEnabled())
                log.debug("Failed jobs: " + toString(jobs));
        }

        if (jobs.length >= min) {
            int threshold = (jobs.length >= getFailedJobsError()) ? getFailedJobsError() : getFailedJobsWarning();
            AlarmLevel level = (jobs.length >= getFailedJobsError()) ? AlarmLevel.ERROR : AlarmLevel.WARNING;
            String[] args = { Integer.toString(threshold), getSiteName(), getStage() };
            Alarm alarm = new Alarm(level, AlarmSource.AUTOPUBLISH, getId(), "41", args);
            alarm.issue();
            if (level.exceeds(maxLevel))
                maxLevel = level;
        }

        /* QA: Cleanup */

        Alarm.expire(getId(), mark);

        return maxLevel;
    }

    /*
     * Seed this list with jobs actually still running, jobs completed are
     * deleted from here and jobs that suspended are 'unsuspended' (killed, etc)
     */

    public ObjectId[] checkPending() throws ValidationException, ApplicationException {

        // At most getMaxJobs pending jobs are examined per call.
        ObjectId[] ids = DB.getJobs(AutoPublishItemStatus.PENDING, getMaxJobs());

        List<ObjectId> pendingJobs = new ArrayList<ObjectId>();

        // A completed job is deleted and a suspended one is unsuspended; neither is counted as
        // pending, so a job resumed here does not by itself block the rest of run().
        for (ObjectId jobId : ids)
            if (isCompleted(jobId)) {
                if (log.isDebugEnabled())
                    log.debug("Completed job : " + jobId);
                AutoPublishItemUtil.deleteJob(jobId);
            } else if (isSuspended(jobId)) {
                if (log.isDebugEnabled())
                    log.debug("Suspended job : " + jobId);
                unsuspend(jobId);
            } else
                pendingJobs.add(jobId);

        return pendingJobs.toArray(new ObjectId[pendingJobs.size()]);
    }

    public void notifyUnpublishItems() throws ApplicationException {
        // The unpublish notifications are sent before they are written back. If notify throws,
        // setUnpublishNotifications is not reached.
        AutoPublishItem[] unpublishItems = AutoPublishItemUtil.getUnpublishNotifications(this, null);
        notify(unpublishItems, "Unpublish");
        AutoPublishItemUtil.setUnpublishNotifications(unpublishItems);
    }

    /*
     * Recoverable failures resume the endpoint. Item failures resume the
     * endpoint skipping the item and abort its primary item. Any other
     * failure kills the job and aborts all its items. Aborted items are
     * recorded as failures and their enlisters are notified.
     */

    private void unsuspend(ObjectId jobId) throws ApplicationException {

        try {

            // The recorded failure supplies the endpoint and the failing item. It is also reused
            // below as the template for each inserted failure row.
            AutoPublishFailure failure = AutoPublisherUtil.getFailure(jobId);
            ObjectId epId = failure.getEpId();
            ObjectId itemId = failure.getItem();

            EPResult epResult = EPResult.getFailureInstance(failure);

            // Without an endpoint id, both flags are false and the job falls through to the kill
            // branch.
            boolean isRecoverable = (epId != null && epResult.isRecoverable());
            boolean isItemFailure = (epId != null && epResult.isItemFailure());

            AutoPublishItem[] abortions = new AutoPublishItem[0];

            if (isRecoverable) {

                if (log.isInfoEnabled())
                    log.info(getMsg("23", jobId));
                getEpOps().resumeEP(epId, false);

            } else if (isItemFailure) {

                if (log.isInfoEnabled())
                    log.info(getMsg("24", jobId));

                // The true flag is passed only in the item-failure case, where the failing item is
                // skipped. Only the primary item that refers to the failing item is aborted, and
                // only if a matching enlistment exists.
                getEpOps().resumeEP(epId, true);

                ObjectId primaryItemId = DeploymentUtil.getPrimaryReferrerForItem(jobId, itemId);
                ManagedObjectVCMRef primaryId = new ManagedObjectVCMRef(primaryItemId);
                AutoPublishItem primary = AutoPublishItemUtil.findByJobAndItem(jobId, primaryId);
                if (primary != null)
                    abortions = new AutoPublishItem[] { primary };

            } else {

                if (log.isInfoEnabled())
                    log.info(getMsg("25", jobId));

                // Killing the job aborts all enlisted items of that job.
                getJobOps().killJob(jobId, getStageId());

                abortions = AutoPublishItemUtil.findByJob(jobId);

            }

            // Each aborted item is updated on its own and gets its own failure row. The same
            // failure object is changed in place before each insert, so every row carries that
            // item's id.
            for (AutoPublishItem abortion : abortions) {
                abortion.setStatus(AutoPublishItemStatus.ABORTED);
                AutoPublishItem[] singleton = { abortion };
                AutoPublishItemUtil.update(singleton);
                failure.setJobId(this.getId());
                failure.setItem(abortion.getId());
                AutoPublishFailureDao.insert(failure);
            }

            // With an empty abortions array (the recoverable case), notify issues nothing.
            notify(abortions, "Advisory");

        } catch (Exception e) {
            // Any failure in this method, including from the resume or kill calls, is wrapped in
            // an ApplicationException, which propagates through checkPending to run().
            throw ApplicationException.getOne(this, getMsg("13"), e);
        }
    }

    /* ITEM_MGR */

    public AutoPublishItem[] getEnlistments(Date maximum) throws ApplicationException {
        // Returns enlistments up to the given time; run() passes the time at which the pass
        // started.
        return DB.getEnlistments(maximum);
    }

    /* JOB_MGR */

    public AutoPublishJob[] createJobs(AutoPublishItem[] items) throws ValidationException, ApplicationException {

        ArrayList<AutoPublishJob> jobs = new ArrayList<AutoPublishJob>(items.length);

        ArrayList<AutoPublishItem> channels = new ArrayList<AutoPublishItem>(items.length);
        ArrayList<AutoPublishItem> publish = new ArrayList<AutoPublishItem>(items.length);
        ArrayList<AutoPublishItem> unpublish = new ArrayList<AutoPublishItem>(items.length);

        // Channel items are separated first, whatever their job type. Of the rest, only PUBLISH
        // goes to the publish list and every other job type is treated as unpublish.
        for (AutoPublishItem item : items)
            if (item.getType().isChannel())
                channels.add(item);
            else if (item.getJobType().equals(JobType.PUBLISH))
                publish.add(item);
            else
                unpublish.add(item);

        AutoPublishItem[] channelItems = channels.toArray(new AutoPublishItem[channels.size()]);
        AutoPublishItem[] publishItems = publish.toArray(new AutoPublishItem[publish.size()]);
        AutoPublishItem[] unpublishItems = unpublish.toArray(new AutoPublishItem[unpublish.size()]);

        // Channel jobs are always attempted. Content publish and unpublish jobs are built only
        // while the deadline has not passed, in that order.
        jobs.addAll(Arrays.asList(createChannelJobs(channelItems, JobType.PUBLISH)));

        if (!deadlineExceeded())
            jobs.addAll(Arrays.asList(createContentJobs(publishItems, JobType.PUBLISH)));

        if (!deadlineExceeded())
            jobs.addAll(Arrays.asList(createContentJobs(unpublishItems, JobType.UNPUBLISH)));

        return jobs.toArray(new AutoPublishJob[jobs.size()]);
    }

    /* JOB_MGR */

    public AutoPublishJob[] createChannelJobs(AutoPublishItem[] items, JobType jobType) throws ValidationException, ApplicationException {

        ArrayList<AutoPublishJob> jobs = new ArrayList<AutoPublishJob>(items.length);

        // Each channel item gets a one-item job. The deadline is checked after each job is added,
        // so at least one channel job is built whenever there are channel items.
        for (AutoPublishItem item : items) {
            AutoPublishItem[] singleton = { item };
            AutoPublishJob job = createJob(ChannelPattern.class, singleton, jobType);
            jobs.add(job);
            if (deadlineExceeded())
                break;
        }

        return jobs.toArray(new AutoPublishJob[jobs.size()]);
    }

    /* JOB_MGR */

    public AutoPublishJob[] createContentJobs(AutoPublishItem[] items, JobType jobType) throws ValidationException, ApplicationException {

        // A LinkedList copy, so ineligible items can be removed while the caller's array stays
        // unchanged.
        List<AutoPublishItem> validItems = new LinkedList<AutoPublishItem>(Arrays.asList(items));

        List<AutoPublishJob> jobs = new ArrayList<AutoPublishJob>(items.length);

        // Repeatedly builds one job from all remaining items until a job is valid or no items
        // remain. There is no deadline check inside this loop.
        while (validItems.isEmpty() == false) {

            AutoPublishItem[] primaries = validItems.toArray(new AutoPublishItem[validItems.size()]);

            // job.items is the same array passed in here, so the remove below finds the same item
            // objects.
            AutoPublishJob job = createJob(ContentInstancePattern.class, primaries, jobType);

            // Invalid jobs that did identify their ineligible items stay in the result; run()
            // later invalidates them.
            jobs.add(job);

            if (job.isValid())
                break;

            boolean removed = false;

            // For example, with five items where the job marks the third INELIGIBLE, that item is
            // removed and four items are retried.
            for (AutoPublishItem jobItem : job.items)
                if (jobItem.getStatus().isIneligible())
                    removed |= validItems.remove(jobItem);

            // When the rejects cannot be tied to any item, the job is discarded and the remaining
            // list is cut to its first half. For example, 4 items become 2, then 1, then 0 (1 / 2
            // is 0), which ends the loop.
            if (!removed) {
                if (log.isDebugEnabled()) log.debug("undetermined rejects");
                try {
                    // Errors from invalidating and releasing the discarded job are ignored, so the
                    // halving and retry still happen.
                    DC.invalidateJob(job.jobId);
                } catch (Exception ignore) {
                }
                try {
                    DC.releaseJob(job.jobId);
                } catch (Exception ignore) {
                }
                validItems = validItems.subList(0, validItems.size() / 2);
                jobs.remove(job);
            }
        }

        return jobs.toArray(new AutoPublishJob[jobs.size()]);
    }

    /* JOB_MGR */

    @SuppressWarnings("unchecked")
    public AutoPublishJob createJob(Class pattern, AutoPublishItem[] items, JobType jobType) throws ValidationException, ApplicationException {

        ApprovalPolicy policy = new ApprovalPolicy();
        policy.setUnapprovedDescendentAction(getApprovalPolicy());
        policy.setSeedExclusionsAreFatal(true);
        // Seed exclusions are always fatal. Whether custom eligibilities are used follows this
        // publisher's policy.
        policy.setUseCustomEligibilities(getPolicy().isCustom());

        IPublishEnlister enlister = EnlisterFactory.getInstance(this);

        // The time eligibility policy is set to 1 for a time-sensitive enlister and 2 otherwise.
        // With no enlister it is left at the ApprovalPolicy default.
        if (enlister != null) {
            if (enlister.isTimeSensitive())
                policy.setTimeEligibilityPolicy(1);
            else
                policy.setTimeEligibilityPolicy(2);
        }

        ContentPattern contentPattern = null;

        // Any class other than ChannelPattern produces a ContentInstancePattern.
        if (pattern.equals(ChannelPattern.class))
            contentPattern = new ChannelPattern(getItemIds(items));
        else
            contentPattern = new ContentInstancePattern(getItemIds(items));

        contentPattern.setApprovalPolicy(policy);

        // The name is the constant, an underscore and the current Date.toString().
        String jobName = VGNAUTOPUBLISHER + '_' + (new java.util.Date()).toString();

        DeploymentJobDefinition jobdef = new DeploymentJobDefinition(jobName, jobType);

        // AUTO_PRUNE is passed as "_AT" when auto prune is on and "_AF" when it is off.
        String autoprune = (getAutoPrune()) ? "_AT" : "_AF";

        jobdef.setParameter("AUTO_PRUNE", autoprune);
        jobdef.setRequestor(VGNAUTOPUBLISHER);
        jobdef.setContentPattern(contentPattern, false);
        // This publisher's own setting wins; the deployment configuration is used only when the
        // setting is null.
        if (getUnpublishTranslations() != null) {
            jobdef.setUnpublishTranslations(getUnpublishTranslations());
        } else {
            jobdef.setUnpublishTranslations(getDefaultUnpublishTranslations());
        }

        JobReport report = DC.createJob2(jobdef);

        AutoPublishJob job = new AutoPublishJob();

        job.pubId = this.getId();
        job.jobId = report.getJobData().getId();
        job.jobDefinition = jobdef;
        job.jobType = jobType;
        job.items = items;
        // Reject rows are read for the job just created, keyed by its job id.
        job.rejects = AutoPublisherUtil.getRejects(job.jobId);

        // Every item starts READY; the reject rows below can only demote items.
        for (AutoPublishItem jobItem : job.items)
            jobItem.setStatus(AutoPublishItemStatus.READY);

        for (JobItemRejectRow reject : job.rejects) {

            ObjectId rejectPrimaryReferrer = reject.getPrimaryReferrer();

            // A reject with no primary referrer is assigned to the first item, and that referrer
            // is also written back onto the reject row.
            if (rejectPrimaryReferrer == null && job.items.length > 0) {
                rejectPrimaryReferrer = job.items[0].getItem().getObjectId();
                reject.setPrimaryReferrer(rejectPrimaryReferrer);
            }

            // Only the first item whose object id matches the referrer is changed. A fatal reject
            // makes it INELIGIBLE; a non-fatal one makes it INCOMPLETE unless it is already
            // INELIGIBLE, so a fatal reject wins whatever the order of the rows. A reject whose
            // referrer matches no item changes nothing.
            for (AutoPublishItem jobItem : job.items)
                if (jobItem.getItem().getObjectId().equals(rejectPrimaryReferrer)) {
                    if (reject.getFatal())
                        jobItem.setStatus(AutoPublishItemStatus.INELIGIBLE);
                    else if (!jobItem.getStatus().equals(AutoPublishItemStatus.INELIGIBLE))
                        jobItem.setStatus(AutoPublishItemStatus.INCOMPLETE);
                    break;
                }
        }

        return job;
    }

    /**
     * Returns the object ids of the items in the same order as the items.
     */
    private ObjectId[] getItemIds(AutoPublishItem[] items) {

        ArrayList<ObjectId> ids = new ArrayList<ObjectId>(items.length);
        for (AutoPublishItem item : items)
            ids.add(item.getItem().getObjectId());

        return ids.toArray(new ObjectId[ids.size()]);
    }

    /* JOB_MGR */

    @SuppressWarnings("unchecked")
    public void publish(AutoPublishJob job) throws ValidationException, ApplicationException {

        if (log.isInfoEnabled())
            log.info(getMsg("20", job.jobId));

        ArrayList<AutoPublishItem> updateList = new ArrayList<AutoPublishItem>(job.items.length);
        ArrayList<AutoPublishItem> incompleteList = new ArrayList<AutoPublishItem>();

        // READY items become PENDING under this job. INCOMPLETE items are tied to the job but keep
        // their status. Items of any other status, such as INELIGIBLE, are not updated.
        for (AutoPublishItem jobItem : job.items)
            if (jobItem.getStatus().isReady()) {
                jobItem.setJobId(job.jobId);
                jobItem.setStatus(AutoPublishItemStatus.PENDING);
                updateList.add(jobItem);
            } else if (jobItem.getStatus().isIncomplete()) {
                jobItem.setJobId(job.jobId);
                incompleteList.add(jobItem);
            }

        // The ready items come first and the incomplete ones after, all written in a single update
        // call.
        updateList.addAll(incompleteList);

        AutoPublishItemUtil.update(updateList.toArray(new AutoPublishItem[updateList.size()]));

        // Runs only after the item statuses are stored, so a failed update stops the job from
        // being run.
        DC.runJob(job.jobId, getStage());
    }

    /* JOB_MGR */

    @SuppressWarnings("unchecked")
    public void invalidate(AutoPublishJob job) throws Exception {

        if (log.isInfoEnabled())
            log.info(getMsg("21", (job.jobId)));

        ArrayList<AutoPublishItem> ineligibleList = new ArrayList<AutoPublishItem>(job.rejects.length);
        // Only items that createJob marked INELIGIBLE are stored and reported to their enlisters.
        for (AutoPublishItem jobItem : job.items)
            if (jobItem.getStatus().isIneligible())
                ineligibleList.add(jobItem);

        AutoPublishItem[] ineligibles = ineligibleList.toArray(new AutoPublishItem[ineligibleList.size()]);

        AutoPublishItemUtil.update(ineligibles);

        notify(ineligibles, "Advisory");

        DC.invalidateJob(job.jobId);

        // The invalidated job is released only when auto prune is on.
        if (getAutoPrune())
            DC.releaseJob(job.jobId);
    }

    /* MISC */

    private boolean deadlineExceeded() {
        // Logs a warning each time it is called after the deadline, so a pass can log several
        // warnings.
        if (System.currentTimeMillis() > deadline) {
            if (log.isWarnEnabled())
                log.warn(getMsg("26", Long.toString(deadline)));
            return true;
        }
        return false;
    }

    /**
     * Static cache shared by every instance; the first computed or default value is kept for later
     * calls.
     */
    private static Long _jta = null;

    private long getJTA() {
        if (_jta == null)
            try {
                IAppServerSpecifics as = AppServerSpecificsFactory.getAppServerSpecifics();
                int jtaTimeoutSeconds = as.getTransactionTimeout();
                // The server reports the timeout in seconds; it is converted to milliseconds.
                _jta = (long) (jtaTimeoutSeconds * 1000);
                if (log.isDebugEnabled())
                    log.debug("JTA initialized " + _jta.toString());
            } catch (Exception e) {
                // Any failure to read the server timeout falls back to the five-minute default,
                // which is then cached.
                _jta = JTA_TIMEOUT_DEFAULT;
                if (log.isDebugEnabled())
                    log.debug("JTA defaulted " + _jta.toString(), e);
            }
        return _jta;
    }

    /**
     * Fetched from the CMS on the first call and reused by every instance afterwards; the same
     * pattern holds for the EP and workflow handles below.
     */
    private static JobOps _jobOps = null;

    private static JobOps getJobOps() throws Exception {
        if (_jobOps == null)
            _jobOps = ConfigUtil.getCMS().getJobOps();
        return _jobOps;
    }

    private static EpOps _epOps = null;

    private static final EpOps getEpOps() throws Exception {
        if (_epOps == null)
            _epOps = ConfigUtil.getCMS().getEpOps();
        return _epOps;
    }

    private static WfOps _wfOps = null;

    private static final WfOps getWfOps() throws Exception {
        if (_wfOps == null)
            _wfOps = ConfigUtil.getCMS().getWfOps();
        return _wfOps;
    }

    private ObjectId _stageId = null;

    /**
     * Cached per instance. A failed lookup is wrapped and nothing is cached, so the next call
     * queries again.
     */
    private ObjectId getStageId() throws ApplicationException {
        if (_stageId == null)
            try {
                _stageId = StageInfoDao.getId(getStage());
            } catch (Exception e) {
                throw ApplicationException.getOne(this, getMsg("13"), e);
            }
        return _stageId;
    }

    private String _siteName = null;

    /**
     * Looks up the site name for alarm arguments, cached per instance and retried after a failure,
     * like the stage id.
     */
    private String getSiteName() throws ApplicationException {
        if (_siteName == null)
            try {
                _siteName = AsSiteDao.getNameFromId(getSiteId());
            } catch (Exception e) {
                throw ApplicationException.getOne(this, getMsg("13"), e);
            }
        return _siteName;
    }

    @SuppressWarnings("unchecked")
    private void notify(AutoPublishItem[] items, String type) throws ApplicationException {

        /* Group the enlistments by enlister */

        try {

            // Item ids are grouped by enlister name, so each enlister receives a single
            // notification of the given type. An empty item array issues none.
            Map<String, List<ObjectId>> map = new HashMap<String, List<ObjectId>>();

            for (AutoPublishItem item : items) {
                if (!map.containsKey(item.getEnlister()))
                    map.put(item.getEnlister(), new ArrayList<ObjectId>(items.length));
                List<ObjectId> list = map.get(item.getEnlister());
                list.add(item.getId());
            }

            String[] enlisters = map.keySet().toArray(new String[map.size()]);

            for (String enlister : enlisters) {
                List<ObjectId> list = map.get(enlister);
                ObjectId[] enlistments = list.toArray(new ObjectId[list.size()]);
                AutoPublisherNotification.issue(type, enlister, getId(), enlistments);
            }

        } catch (Exception e) {
            throw ApplicationException.getOne(this, getMsg("13"), e);
        }
    }

    public boolean isCompleted(ObjectId jobId) throws ValidationException, ApplicationException {

        // A null id, an empty result and a null job record all count as completed, so checkPending
        // deletes such jobs. Otherwise only the DPSUCCEEDED state counts as completed.
        if (jobId == null)
            return true;

        IPagingList jobDataPList = DC.getJobData(new ObjectId[] { jobId });
        List jobDataList = jobDataPList.asList();

        if (jobDataList.isEmpty())
            return true;

        IJobData jobData = (IJobData) jobDataList.iterator().next();

        return (jobData == null) || (JobState.DPSUCCEEDED.equals(jobData.getState()));
    }

    public boolean isSuspended(ObjectId jobId) throws ValidationException, ApplicationException {
        // A job is suspended as soon as any one of its endpoints is in a suspended state.
        EndpointJobStatus[] eps = DC.getJobStatus(jobId, getStageId());
        for (EndpointJobStatus ep : eps)
            if (isSuspended(ep.getEpState()))
                return true;
        return false;
    }

    private static final boolean isSuspended(EpState state) {
        // A null state is never suspended. The nine listed online, restart and resync states all
        // count as suspended.
        return state != null && (state.isOnlineX1() || state.isOnlineX2() || state.isOnlineX3() || state.isRestartX1() || state.isRestartX2() || state.isRestartX3() || state.isResyncX1() || state.isResyncX2() || state.isResyncX3());
    }

    private static final String toString(Object[] values) {
        final int MAX = 100;
        final String TRUNCATION_SUFFIX = "...";
        StringBuilder buffer = new StringBuilder(MAX);
        // Appends at most the first 100 values, each followed by a space, and adds "..." when
        // there are more than 100.
        for (int i = 0; i < values.length && i < MAX; i++)
            buffer.append(values[i].toString()).append(' ');
        if (values.length > MAX)
            buffer.append(TRUNCATION_SUFFIX);
        return buffer.toString();
    }

    private MsgObject getMsg(String key) {
        // Builds the message for the key with this publisher's id as an argument; the overload
        // below adds one more argument.
        return ServerLogicAutoPublishMsg.getMsgObject(key, this.getId());
    }

    private MsgObject getMsg(String key, Object arg) {
        return ServerLogicAutoPublishMsg.getMsgObject(key, this.getId(), arg);
    }

    private boolean getDefaultUnpublishTranslations() {
        try {
            // On a configuration error the problem is logged and true is returned, so unpublish
            // translations default to on.
            return ConfigUtil.getDeploymentUnpublishTranslations();
        } catch (ConfigException e) {
            if (log.isWarnEnabled())
                log.warn(e, e);
            return Boolean.valueOf("true");
        }
    }
}
