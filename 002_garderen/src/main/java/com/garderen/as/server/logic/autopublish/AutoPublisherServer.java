/*
 * Runs one scheduled pass of an auto-publisher: it sends pending unpublish notifications, raises
 * alarms from failure counts, and reconciles jobs already in flight. If nothing blocks it, it
 * turns new enlistments into deployment jobs, then runs the valid jobs and invalidates the rest.
 * Item state is kept through the DB helper, and jobs are driven through the DeploymentClient. The
 * deadline is fixed in the constructor and is checked only while jobs are being created. Handles
 * for the JTA timeout and the CMS operations are cached in static fields shared by all instances,
 * while the stage id and site name are cached per instance.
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
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.SwitchState;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.persist.dao.AutoPublishFailureDao;
import com.garderen.as.server.persist.dao.JobItemRejectRow;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.as.server.persist.dao.StageInfoDao;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.EpOps;
import com.garderen.cms.client.javabean.JobOps;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.AutoPublisherNotification;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This object manages the AutoPublisher during run-time.
 */
public class AutoPublisherServer extends AutoPublisher{

  private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublisherServer.class);

  /**
   * Used as the log prefix, as the prefix of every job name, and as the requestor of every job
   * definition.
   */
  public static final String VGNAUTOPUBLISHER = "VgnAutoPublisher";

  /**
   * Persistence helper built from this publisher's settings; item status reads and writes in this
   * class go through it.
   */
  private AutoPublishItemUtil DB = null;

  /**
   * Bound to this publisher's site and stage id; it creates, runs, invalidates and releases jobs
   * and reports their data and endpoint status.
   */
  private DeploymentClient DC = null;

  /*
   * Point in time (milliseconds) after which no further jobs are created
   * in this run: half the JTA timeout or two intervals, whichever is less.
   */
  private long deadline = 0;
  /**
   * Five minutes in milliseconds, used when the application server's transaction timeout cannot be
   * read.
   */
  private static final long JTA_TIMEOUT_DEFAULT = 300000;

  /**
   * The deadline is set once, when the instance is built. For example, with a 300 s JTA timeout
   * and a 60 s interval, min(150000, 120000) gives 120000 ms, so job creation stops two minutes
   * after construction.
   */
  public AutoPublisherServer(AutoPublisher pub)
  throws ApplicationException, AuthorizationException, ValidationException{
    super(pub);
    this.DB = new AutoPublishItemUtil(pub);
    this.DC = new DeploymentClient(getSiteId(),DeploymentUtil.getStageId(getStage()));
    this.deadline = System.currentTimeMillis() + Math.min(getJTA()/2, getInterval()*1000*2);
  }

  /**
   * Primary entry point for AutoPublisher execution:
   * 1 - issue unpublish notifications
   * 2 - check alarm levels for the AutoPublisher, alarm if necessary
   * 3 - check for completion of previously created jobs
   * 4 - fetch new item enlistments
   * 5 - create new deployment jobs for enlistments, then run or invalidate them
   */
  public void run(){

    // Taken once and passed to getEnlistments as its maximum date, so the enlistment query in this
    // pass uses the pass's start time.
    Date mark = new Date();
    if( log.isDebugEnabled() ){
      log.debug(VGNAUTOPUBLISHER+": run("+getId()+") at "+mark+" deadline "+new Date(deadline));
    }

    // Every exception from the steps below is logged under key 13 and swallowed, so run never
    // throws; a failure skips all later steps of this pass.
    try{
       // first, do this before checking other flags
       notifyUnpublishItems();

      // Unpublish notifications have already gone out; an alarm level above WARNING stops the pass
      // before any pending job is checked or any job is created.
      AlarmLevel level = checkAlarms();
      if( level.exceeds(AlarmLevel.WARNING) ){
        if( log.isErrorEnabled() ){
          log.error(getMsg("14"));
        }
        return;
      }

      // Any job still running after completed jobs are removed and suspended jobs are handled
      // blocks new job creation in this pass.
      ObjectId[] pending = checkPending();
      if( pending.length > 0 ){
        if( log.isInfoEnabled() ){
          log.info(getMsg("17", Integer.toString(pending.length)));
        }
        return;
      }

      // A missing switch counts as enabled; only the disabled state string stops job creation.
      VcmSystem.Switch jobCreation = VcmSystem.findSwitch(SwitchData.JOB_CREATION_SWITCH_NAME);
      if( jobCreation!=null && jobCreation.getState().equals(SwitchState.DISABLED_STR) ){
        if( log.isInfoEnabled() ){
          log.info(getMsg("37"));
        }
        return;
      }

      AutoPublishItem[] items = getEnlistments(mark);
      if( items.length == 0 ){
        if( log.isInfoEnabled() ){
          log.info(getMsg("18"));
        }
        return;
      }

      // May hold fewer jobs than item groups, because content jobs are skipped once the deadline
      // has passed.
      AutoPublishJob[] jobs = createJobs(items);
      if( jobs.length == 0 ){
        if( log.isInfoEnabled() ){
          log.info(getMsg("19"));
        }
        return;
      }

      // Valid jobs have their ready items marked pending and are run. Invalid jobs have their
      // ineligible items stored and notified, and are then invalidated. An exception here ends the
      // loop through the catch below.
      for( int i=0; i<jobs.length; i++ ){
        if( jobs[i].isValid() ){
          publish(jobs[i]);
        }else{
          invalidate(jobs[i]);
        }
      }

    }catch(Exception e){
      if( log.isErrorEnabled() ){
        log.error(getMsg("13"), e);
      }
    }

  }

  /**
   * Check alarm levels for the AutoPublisher, alarm if necessary
   */
  public AlarmLevel checkAlarms() throws ApplicationException{

    // Taken before any alarm is issued here, and handed to Alarm.expire at the end together with
    // this publisher's id.
    Date mark = new Date();
    // Returned unchanged when neither check reaches its lower threshold.
    AlarmLevel maxLevel = AlarmLevel.INACTIVE;

    // min triggers an alarm and max caps the fetch, so the thresholds work in either order. With
    // warning 5 and error 10: 7 items give WARNING at threshold 5, and 10 give ERROR at threshold
    // 10. With warning 10 and error 5, 6 items already give ERROR, so WARNING is never raised. If
    // min is 0, the check fires on every pass.
    int min = Math.min(getFailedItemsWarning(),getFailedItemsError());
    int max = Math.max(getFailedItemsWarning(),getFailedItemsError());

    // enlistments that were rejected as ineligible
    AutoPublishItem[] items = DB.getItems(AutoPublishItemStatus.INELIGIBLE,max);
    if( items.length > 0 ){
      if( log.isInfoEnabled() ){
        log.info(getMsg("16", Integer.toString(items.length)));
      }
      if( log.isDebugEnabled() ){
        log.debug("Failed items: "+ toString(items));
      }
    }
    if( items.length >= min ){
      int threshold = items.length>=getFailedItemsError() ? getFailedItemsError() : getFailedItemsWarning();
      AlarmLevel level = items.length>=getFailedItemsError() ? AlarmLevel.ERROR : AlarmLevel.WARNING;
      // The site name lookup is cached and may throw ApplicationException the first time it is
      // called.
      String[] args = {Integer.toString(threshold), getSiteName(), getStage()};
      Alarm alarm = new Alarm(level,AlarmSource.AUTOPUBLISH,getId(),"40",args);
      alarm.issue();
      // Keeps the higher of the item-based and job-based levels as the result.
      if( level.exceeds(maxLevel) ){
        maxLevel = level;
      }
    }

    min = Math.min(getFailedJobsWarning(),getFailedJobsError());
    max = Math.max(getFailedJobsWarning(),getFailedJobsError());
    // Same rule as above, applied to jobs holding aborted items, with message key 41 instead of
    // 40.
    ObjectId[] jobs = DB.getJobs(AutoPublishItemStatus.ABORTED,max);
    if( jobs.length > 0 ){
      if( log.isInfoEnabled() ){
        log.info(getMsg("15", Integer.toString(jobs.length)));
      }
      if( log.isDebugEnabled() ){
        log.debug("Failed jobs: "+ toString(jobs));
      }
    }
    if( jobs.length >= min ){
      int threshold = jobs.length>=getFailedJobsError() ? getFailedJobsError() : getFailedJobsWarning();
      AlarmLevel level = jobs.length>=getFailedJobsError() ? AlarmLevel.ERROR : AlarmLevel.WARNING;
      String[] args = {Integer.toString(threshold), getSiteName(), getStage()};
      Alarm alarm = new Alarm(level,AlarmSource.AUTOPUBLISH,getId(),"41",args);
      alarm.issue();
      if( level.exceeds(maxLevel) ){
        maxLevel = level;
      }
    }

    Alarm.expire(getId(),mark);
    return maxLevel;

  }

  /**
   * Check AutoPublish jobs for completion of processing.
   * Completed jobs are deleted; suspended jobs are resumed
   * or aborted.
   *
   * NOTE - restricts the number of pending jobs to the
   * maximum specified by getMaxJobs().
   */
  public ObjectId[] checkPending()
  throws ValidationException, ApplicationException{

    // must consider that only max may be processed at a time
    ObjectId[] ids = DB.getJobs(AutoPublishItemStatus.PENDING,getMaxJobs());
    // The list is copied into a Vector so entries can be removed while scanning. The index
    // advances only when a job is kept, because a removal shifts the next job into slot i.
    Vector jobs = new Vector(Arrays.asList(ids));
    for( int i=0; i<jobs.size(); ){

      ObjectId jobId = (ObjectId)jobs.get(i);

      if( isCompleted(jobId) ){
        if( log.isDebugEnabled() ){
          log.debug("Completed job : "+jobId);
        }
        // A completed job's stored record is removed and it no longer counts as pending.
        DB.deleteJob(jobId);
        jobs.remove(i);
        continue;
      }

      // unsuspending updates item status for each affected enlistment
      if( isSuspended(jobId) ){
        if( log.isDebugEnabled() ){
          log.debug("Suspended job : "+jobId);
        }
        // The job is dropped from the result whether it was resumed or killed; an
        // ApplicationException from unsuspend propagates up to run.
        unsuspend(jobId);
        jobs.remove(i);
        continue;
      }

      i++;

    }

    // Holds only jobs that are neither completed nor suspended; an empty array lets run go on to
    // create jobs.
    ids = (ObjectId[])jobs.toArray(new ObjectId[jobs.size()]);
    return ids;

  }

  /**
   * issue notifications for items awaiting unpublish notification
   */
  public void notifyUnpublishItems() throws ApplicationException {

     // Notifications are issued before the items are marked. If notify throws, the marking is
     // skipped and the same items come back in the next pass.
     AutoPublishItem[] unpublishItems = DB.getUnpublishNotifications(this,null);
     notify(unpublishItems,"Unpublish");
     DB.setUnpublishNotifications(unpublishItems);

  }


  /**
   * For a blocked job, discover a failure cause and attempt to
   * put the job back online. If the failure is recoverable,
   * resume the endpoint. If it is an item failure, resume the
   * endpoint and abort the primary item that referred to the
   * failed item. Otherwise, kill the job and abort all enlisted
   * items of this job.
   */
  private void unsuspend(ObjectId jobId) throws ApplicationException {

    // Any exception in the recovery is rethrown as an ApplicationException under key 13.
    try{
      AutoPublishFailure failure = AutoPublisherUtil.getFailure(jobId);

      ObjectId epId = failure.getEpId();
      ObjectId itemId = failure.getItem();
      EPResult epResult = EPResult.getFailureInstance(failure);
      // Without an endpoint id both flags are false, so the job falls through to the kill branch.
      boolean isRecoverable = epId!=null && epResult.isRecoverable();
      boolean isItemFailure = epId!=null && epResult.isItemFailure();
      AutoPublishItem rejects[] = new AutoPublishItem[0];

      if( isRecoverable ){
        if( log.isInfoEnabled() ){
          log.info(getMsg("23",jobId));
        }
        // Recoverable failure: only the endpoint is resumed and no enlistment is rejected.
        getEpOps().resumeEP(epId,false);
      }else if( isItemFailure ){
        if( log.isInfoEnabled() ){
          log.info(getMsg("24",jobId));
        }
        getEpOps().resumeEP(epId,true);
        // if we undid some other item because of this item, then fail that one!
        ObjectId primaryItemId = DeploymentUtil.getPrimaryReferrerForItem(jobId,itemId);
        ManagedObjectVCMRef primaryId = new ManagedObjectVCMRef(primaryItemId);
        // If no enlistment of this job matches the primary referrer, rejects stays empty and only
        // the endpoint is resumed.
        AutoPublishItem primary = DB.findByJobAndItem(jobId,primaryId);
        if( primary != null ){
          rejects = new AutoPublishItem[]{primary};
        }
      }else{
        if( log.isInfoEnabled() ){
          log.info(getMsg("25",jobId));
        }
        // kill the job and fail all of its enlistments
        getJobOps().killJob(jobId,getStageId());
        // After the kill, every stored enlistment of the job is rejected.
        rejects = DB.findByJob(jobId);
      }

      // Each reject is stored on its own as ABORTED, which later feeds the job-count check in
      // checkAlarms. The same failure object is stamped with this publisher's id and the item's id
      // and inserted once per item.
      for( int i=0; i<rejects.length; i++ ){
        rejects[i].setStatus(AutoPublishItemStatus.ABORTED);
        AutoPublishItem[] singleton = {rejects[i]};
        DB.update(singleton);
        failure.setJobId(getId());
        failure.setItem(rejects[i].getId());
        AutoPublishFailureDao.insert(failure);
      }
      // With no rejects, notify issues nothing.
      notify(rejects,"Advisory");

    }catch(Exception e){
      throw ApplicationException.getOne(this,getMsg("13"),e);
    }

  }

  /**
   * Get new publishing enlistments for evaluation.
   */
  public AutoPublishItem[] getEnlistments(Date maximum) throws ApplicationException{
    return DB.getEnlistments(maximum);
  }

  /**
   * Create content deployment jobs for channels and content
   */
  public AutoPublishJob[] createJobs(AutoPublishItem[] items)
  throws ValidationException, ApplicationException{

    // Channel items go to channel jobs whatever their job type; all other items are split by job
    // type into publish and unpublish.
    ArrayList jobs = new ArrayList(items.length);
    ArrayList channels = new ArrayList(items.length);
    ArrayList publish = new ArrayList(items.length);
    ArrayList unpublish = new ArrayList(items.length);

    for( int i=0; i<items.length; i++ ){
      if( items[i].getType().isChannel() ){
        channels.add(items[i]);
      }else if( items[i].getJobType().equals(JobType.PUBLISH) ){
        publish.add(items[i]);
      }else{
        unpublish.add(items[i]);
      }
    }

    AutoPublishItem[] channelItems = (AutoPublishItem[])channels.toArray(new AutoPublishItem[channels.size()]);
    AutoPublishItem[] publishItems = (AutoPublishItem[])publish.toArray(new AutoPublishItem[publish.size()]);
    AutoPublishItem[] unpublishItems = (AutoPublishItem[])unpublish.toArray(new AutoPublishItem[unpublish.size()]);

    // Channel jobs are always built with PUBLISH. Content publish and unpublish jobs are built
    // only while the deadline has not passed.
    jobs.addAll(Arrays.asList(createChannelJobs(channelItems,JobType.PUBLISH)));
    if( !deadlineExceeded() ){
      jobs.addAll(Arrays.asList(createContentJobs(publishItems,JobType.PUBLISH)));
    }
    if( !deadlineExceeded() ){
      jobs.addAll(Arrays.asList(createContentJobs(unpublishItems,JobType.UNPUBLISH)));
    }
    return (AutoPublishJob[])jobs.toArray(new AutoPublishJob[jobs.size()]);

  }

  /**
   * Create content deployment jobs for Channels.
   */
  public AutoPublishJob[] createChannelJobs(AutoPublishItem[] items, JobType jobType)
  throws ValidationException, ApplicationException{

    // Builds one job per channel. The deadline is checked after each creation, so at least one
    // channel job is built whenever items exist, and the remaining channels are left out of this
    // pass.
    ArrayList jobs = new ArrayList(items.length);
    for( int i=0; i<items.length; i++ ){
      AutoPublishItem[] singleton = new AutoPublishItem[1];
      singleton[0] = items[i];
      AutoPublishJob job = createJob(ChannelPattern.class,singleton,jobType);
      jobs.add(job);
      if( deadlineExceeded() ){
        break;
      }
    }

    return (AutoPublishJob[])jobs.toArray(new AutoPublishJob[jobs.size()]);

  }

  /**
   * Create content deployment jobs for the specified content.
   */
  public AutoPublishJob[] createContentJobs(AutoPublishItem[] items, JobType jobType)
  throws ValidationException, ApplicationException{

    // Tries to put all content items in one job and shrinks the set until a job is valid. Each
    // iteration breaks, removes at least one item, or halves the set, so the loop ends. The same
    // item objects are reused, and createJob resets their status each time.
    Vector validItems = new Vector(Arrays.asList(items));
    ArrayList jobs = new ArrayList(validItems.size());

    while( !validItems.isEmpty() ){
      AutoPublishItem[] primaries = (AutoPublishItem[])validItems.toArray(new AutoPublishItem[validItems.size()]);
      AutoPublishJob job = createJob(ContentInstancePattern.class,primaries,jobType);
      jobs.add(job);
      // Invalid jobs whose rejects were identified stay in the result, so run invalidates them and
      // records their ineligible items.
      if( job.isValid() ){
        break;
      }
      // drop ineligible items and retry with the remaining ones
      boolean removed = false;
      for( int i=0; i<job.items.length; i++ ){
        if( job.items[i].getStatus().isIneligible() ){
          if( validItems.remove(job.items[i]) ){
            removed = true;
          }
        }
      }
      // Halving keeps the first half of the list. For example, 9 items become 4, then 2, then 1,
      // then 0 if no reject is ever identified. The dropped items get no job in this pass.
      if( !removed ){
        // no rejected item identified: discard the job and retry with half the items
        if( log.isDebugEnabled() ){
          log.debug("undetermined rejects");
        }
        // Failures are ignored so the halving and retry still happen.
        try{ DC.invalidateJob(job.jobId); }catch(Exception ignore){}
        try{ DC.releaseJob(job.jobId); }catch(Exception ignore){}
        validItems.setSize(validItems.size()/2);
        jobs.remove(job);
      }
    }

    return (AutoPublishJob[])jobs.toArray(new AutoPublishJob[jobs.size()]);

  }

  /**
   * Create a job for the specified item(s).
   */
  public AutoPublishJob createJob(Class pattern, AutoPublishItem[] items, JobType jobType)
  throws ValidationException, ApplicationException{

    // Seed exclusions are made fatal and custom eligibilities follow the publisher's policy. The
    // time eligibility setting is 1 or 2 depending on whether the enlister is time sensitive, and
    // it is left unset when there is no enlister.
    ApprovalPolicy policy = new ApprovalPolicy();
    policy.setUnapprovedDescendentAction(getApprovalPolicy());
    policy.setSeedExclusionsAreFatal(true);
    policy.setUseCustomEligibilities(getPolicy().isCustom());
    IPublishEnlister enlister = EnlisterFactory.getInstance(this);
    if( enlister != null ){
      if( enlister.isTimeSensitive() ){
        policy.setTimeEligibilityPolicy(1);
      }else{
        policy.setTimeEligibilityPolicy(2);
      }
    }

    ContentPattern contentPattern = null;
    // Any class other than ChannelPattern produces an instance pattern.
    if( pattern.equals(ChannelPattern.class) ){
      contentPattern = new ChannelPattern(getItemIds(items));
    }else{
      contentPattern = new ContentInstancePattern(getItemIds(items));
    }
    contentPattern.setApprovalPolicy(policy);

    // Date.toString has one-second resolution, so jobs created in the same second share a name.
    String jobName = VGNAUTOPUBLISHER+"_"+(new Date()).toString();
    DeploymentJobDefinition jobdef = new DeploymentJobDefinition(jobName,jobType);
    String autoprune = getAutoPrune() ? "_AT" : "_AF";
    jobdef.setParameter("AUTO_PRUNE", autoprune);
    jobdef.setRequestor(VGNAUTOPUBLISHER);
    jobdef.setContentPattern(contentPattern,false);

    JobReport report = DC.createJob2(jobdef);
    AutoPublishJob job = new AutoPublishJob();
    job.pubId = getId();
    job.jobId = report.getJobData().getId();
    job.jobDefinition = jobdef;
    job.jobType = jobType;
    job.items = items;
    // Eligibility rejects are read back from the store once the job exists.
    job.rejects = AutoPublisherUtil.getRejects(job.jobId);

    // default status to ready. if job or item fails eligibility then
    // automatically set item's status to incomplete or ineligible.
    for( int i=0; i<job.items.length; i++ ){
      // Statuses left over from an earlier attempt on the same items are discarded first.
      job.items[i].setStatus(AutoPublishItemStatus.READY);
    }
    for( int i=0; i<job.rejects.length; i++ ){
      boolean found = false;
      JobItemRejectRow reject = job.rejects[i];
      // A reject with no referrer is attributed to the only item of a single-item job; with more
      // items it matches no item.
      if( reject.getPrimaryReferrer() == null ){
        if( job.items.length == 1 ){
          reject.setPrimaryReferrer(job.items[0].getItem().getObjectId());
        }
      }
      // Only the first matching item is marked. A fatal reject always wins: a non-fatal reject
      // cannot downgrade INELIGIBLE, so fatal-then-non-fatal and non-fatal-then-fatal both end
      // INELIGIBLE.
      for( int j=0; j<job.items.length && !found; j++ ){
        if( job.items[j].getItem().getObjectId().equals(reject.getPrimaryReferrer()) ){
          found = true;
          if( reject.getFatal() ){
            job.items[j].setStatus(AutoPublishItemStatus.INELIGIBLE);
          }else if( !job.items[j].getStatus().equals(AutoPublishItemStatus.INELIGIBLE) ){
            job.items[j].setStatus(AutoPublishItemStatus.INCOMPLETE);
          }
        }
      }
    }

    return job;

  }

  /**
   * Ids come out in the same order as the items.
   */
  private ObjectId[] getItemIds(AutoPublishItem[] items){

    ArrayList ids = new ArrayList(items.length);
    for( int i=0; i<items.length; i++ ){
      ids.add(items[i].getItem().getObjectId());
    }
    return (ObjectId[])ids.toArray(new ObjectId[ids.size()]);

  }

  /**
   * publish the job
   */
  public void publish(AutoPublishJob job)
  throws ValidationException, ApplicationException{

    if( log.isInfoEnabled() ){
      log.info(getMsg("20", job.jobId));
    }

    // Ready items become PENDING with the job id. That status is what checkPending later queries
    // for this job.
    ArrayList primaryList = new ArrayList(job.items.length);
    for( int i=0; i<job.items.length; i++ ){
      if( job.items[i].getStatus().isReady() ){
        job.items[i].setJobId(job.jobId);
        job.items[i].setStatus(AutoPublishItemStatus.PENDING);
        primaryList.add(job.items[i]);
      }
    }
    AutoPublishItem[] primaries = (AutoPublishItem[])primaryList.toArray(new AutoPublishItem[primaryList.size()]);
    DB.update(primaries);

    ArrayList incompleteList = new ArrayList(job.items.length);
    for( int i=0; i<job.items.length; i++ ){
      // INCOMPLETE items get the job id but keep their status; INELIGIBLE items are not stored
      // here.
      if( job.items[i].getStatus().isIncomplete() ){
        job.items[i].setJobId(job.jobId);
        incompleteList.add(job.items[i]);
      }
    }
    AutoPublishItem[] incompletes = (AutoPublishItem[])incompleteList.toArray(new AutoPublishItem[incompleteList.size()]);
    // status stays INCOMPLETE; only the job id is recorded
    DB.update(incompletes);

    // Runs only after the database updates, so the pending rows exist before the job starts.
    DC.runJob(job.jobId,getStage());

  }

  /**
   * invalidate the job
   */
  public void invalidate(AutoPublishJob job) throws Exception{

    if( log.isInfoEnabled() ){
      log.info(getMsg("21", job.jobId));
    }

    ArrayList ineligibleList = new ArrayList(job.rejects.length);
    for( int i=0; i<job.items.length; i++ ){
      // These INELIGIBLE rows are what checkAlarms counts for the item alarm.
      if( job.items[i].getStatus().isIneligible() ){
        ineligibleList.add(job.items[i]);
      }
    }
    AutoPublishItem[] ineligibles = (AutoPublishItem[])ineligibleList.toArray(new AutoPublishItem[ineligibleList.size()]);
    DB.update(ineligibles);
    notify(ineligibles,"Advisory");

    DC.invalidateJob(job.jobId);
    // Without auto-prune the invalidated job is not released.
    if( getAutoPrune() ){
      DC.releaseJob(job.jobId);
    }

  }

  private boolean deadlineExceeded(){

    // Strictly greater than; a warning is logged on every call that finds the deadline passed.
    if( System.currentTimeMillis() > deadline ){
      if( log.isWarnEnabled() ){
        log.warn(getMsg("26", Long.toString(deadline)));
      }
      return true;
    }
    return false;

  }

  /**
   * Cached in a static field, so all instances share the first value read. The server reports
   * seconds, so 600 s becomes 600000 ms. On any exception the default is used, and that default is
   * cached as well.
   */
  private static Long _jta = null;
  private long getJTA(){

    if( _jta == null ){
      try{
        IAppServerSpecifics as = AppServerSpecificsFactory.getAppServerSpecifics();
        int jtaTimeoutSeconds = as.getTransactionTimeout();
          _jta = new Long(jtaTimeoutSeconds*1000);
          if( log.isDebugEnabled() ){
            log.debug("JTA initialized "+_jta.toString());
          }
      }catch(Exception e){
        _jta = new Long(JTA_TIMEOUT_DEFAULT);
        if( log.isDebugEnabled() ){
          log.debug("JTA defaulted "+_jta.toString(),e);
        }
      }
    }
    return _jta.longValue();

  }

  private static JobOps _jobOps = null;
  /**
   * Lazily fetched from the CMS configuration and cached in a static field shared by all
   * instances.
   */
  private static JobOps getJobOps() throws Exception{

    if( _jobOps==null ){
      _jobOps = ConfigUtil.getCMS().getJobOps();
    }
    return _jobOps;

  }

  private static EpOps _epOps = null;
  /**
   * Lazily fetched and cached the same way as the job operations handle.
   */
  private static final EpOps getEpOps() throws Exception{

    if( _epOps==null ){
      _epOps = ConfigUtil.getCMS().getEpOps();
    }

    return _epOps;

  }

  private static WfOps _wfOps = null;
  /**
   * Lazily fetched and cached the same way as the other CMS handles.
   */
  private static final WfOps getWfOps() throws Exception{

    if( _wfOps == null ){
      _wfOps = ConfigUtil.getCMS().getWfOps();
    }

    return _wfOps;

  }

  private ObjectId _stageId = null;
  /**
   * Cached per instance. A failed lookup is rethrown under key 13 and not cached, so the next call
   * tries again.
   */
  private ObjectId getStageId() throws ApplicationException{

    if( _stageId == null ){
      try{
        _stageId = StageInfoDao.getId(getStage());
      }catch(Exception e){
        throw ApplicationException.getOne(this,getMsg("13"),e);
      }
    }
    return _stageId;

  }

  private String _siteName = null;
  /**
   * Cached per instance; like the stage id, a failed lookup is not cached.
   */
  private String getSiteName() throws ApplicationException{

    if( _siteName == null ){
      try{
        _siteName = SiteDao.getNameFromId(getSiteId());
      }catch(Exception e){
        throw ApplicationException.getOne(this,getMsg("13"),e);
      }
    }
    return _siteName;

  }

  /**
   * notify subject of enlistment results
   */
  private void notify(AutoPublishItem[] items, String type) throws ApplicationException{

    // Groups item ids by enlister and sends one notification of the given type per enlister. For
    // example, items a and b from X and c from Y give two notifications, X with [a, b] and Y with
    // [c]. The order of enlisters is that of the HashMap's key set.
    try{
      Map map = new HashMap();
      for( int i=0; i<items.length; i++ ){
        if( !map.containsKey(items[i].getEnlister()) ){
          map.put(items[i].getEnlister(),new ArrayList(items.length));
        }
        List list = (ArrayList)map.get(items[i].getEnlister());
        list.add(items[i].getId());
      }

      String[] enlisters = (String[])map.keySet().toArray(new String[map.size()]);
      for( int i=0; i<enlisters.length; i++ ){
        String enlister = enlisters[i];
        List list = (List)map.get(enlister);
        ObjectId[] enlistments = (ObjectId[])list.toArray(new ObjectId[list.size()]);
        AutoPublisherNotification.issue(type,enlister,getId(),enlistments);
      }

    }catch(Exception e){
      throw ApplicationException.getOne(this,getMsg("13"),e);
    }

  }

  /**
   * check job status - a missing job or a job in state DPSUCCEEDED counts as completed
   */
  public boolean isCompleted(ObjectId jobId)
  throws ValidationException, ApplicationException{

    // A null id counts as completed, so checkPending deletes it.
    if( jobId == null ){
      return true;
    }

    IPagingList jobDataPList = DC.getJobData(new ObjectId[]{jobId});
    List jobDataList = jobDataPList.asList();
    // A job the deployment client no longer knows counts as completed.
    if( jobDataList.isEmpty() ){
      return true;
    }
    // Only the first returned entry is examined.
    IJobData jobData = (IJobData)jobDataList.iterator().next();
    return (jobData == null || JobState.DPSUCCEEDED.equals(jobData.getState()));

  }

  /**
   * check suspension state
   */
  public boolean isSuspended(ObjectId jobId)
  throws ValidationException, ApplicationException{

    // The job counts as suspended if any endpoint reports one of the states listed below.
    EndpointJobStatus[] eps = DC.getJobStatus(jobId,getStageId());
    for( int i=0; i<eps.length; i++ ){
      if( isSuspended(eps[i].getEpState()) ){
        return true;
      }
    }

    return false;

  }

  private static final boolean isSuspended(EpState state){

    // A null state is never treated as suspended.
    return ( state != null ) && ( state.isOnlineX1() ||
                                  state.isOnlineX2() ||
                                  state.isOnlineX3() ||
                                  state.isRestartX1() ||
                                  state.isRestartX2() ||
                                  state.isRestartX3() ||
                                  state.isResyncX1() ||
                                  state.isResyncX2() ||
                                  state.isResyncX3()
                                );

  }

  private static final String toString(Object[] objects){

    // Prints at most 100 elements, each followed by a space, and appends "..." when more exist;
    // 150 ids print the first 100 and then "...".
    final int MAX = 100;
    final String TRUNCATION_SUFFIX = "...";

    StringBuilder buffer = new StringBuilder(MAX);
    for( int i=0; i<objects.length && i<MAX; i++ ){
       buffer.append(objects[i].toString());
       buffer.append(' ');
    }
    if( objects.length > MAX ){
      buffer.append(TRUNCATION_SUFFIX);
    }

    return buffer.toString();

  }

  private MsgObject getMsg(String key){
    // Looks up the message by key and tags it with this publisher's id.
    return ServerLogicAutoPublishMsg.getMsgObject(key,getId());
  }

  private MsgObject getMsg(String key, Object arg){
    // Same lookup with one argument substituted into the message.
    return ServerLogicAutoPublishMsg.getMsgObject(key,getId(),arg);
  }

}
