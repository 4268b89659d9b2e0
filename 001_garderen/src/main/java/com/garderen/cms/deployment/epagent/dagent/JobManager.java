package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.client.msg.deployment.Slug;
import com.garderen.cms.deployment.epcommon.dacommon.DAException;
import com.garderen.cms.deployment.epcommon.dacommon.DAResult;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

import javax.activation.DataHandler;

import org.apache.axis.attachments.ManagedMemoryDataSource;

/**
 * Class JobManager is the manager for Deployment Agent Jobs.
 * <p>
 * This class performs high level job management at the file (little "f") level.
 * It relies on its instance variable, the mJobProcessor, to perform the actual processing
 * of the Job at the byte (little "b") level.
 * </p>
 *
 */
public class JobManager {

   /* static Logger */
   private static final ContextLogger logger = LoggingManager
         .getContextLogger(JobManager.class);
   //
   // THE Singleton JobManager instance.
   private static final JobManager mStaticInstance = new JobManager();

   /**
    * Static DecimalFormat instance for creating file names for each item within a job.
    * E.g. "...000000" , "...000001", etc.
    */
   private static final DecimalFormat mNumberFormatter = new DecimalFormat(
         "000000");

   /* static job file root */
   private static String mJobFileRoot = null;

   /**
    * JobProcessor which performs job processing.
    */
   private JobProcessor mJobProcessor;

   /**
    * Internal filesystem names within an item dir.
    */
   public static final String JOB_ITEM_BUNDLE_FILE   = (File.separator + "BUNDLE");
   public static final String JOB_ITEM_CONTENT_FILE  = (File.separator + "CONTENT");
   public static final String JOB_ITEM_CONTENT2_FILE = (File.separator + "CONTENT2");
   public static final String JOB_ITEM_HEADERS_FILE  = (File.separator + "HEADERS");

   /**
    * Constant for number of milliseconds per second -- eases readability.
    */
   private static final int MSECS_PER_SECOND = 1000;

   /**
    * Time in milliseconds to wait for job completion before returning RETRY to the caller.
    */
   private static final int TIME_TO_WAIT_FOR_JOB = (5 * MSECS_PER_SECOND);

   /**
    * Wall Clock time at start of Job
    */
   private long mJobStartTime = 0;

   /**
    * private constructor to enforce singleton usage.
   */
   private JobManager() {
      super();

      mJobProcessor = JobProcessor.getInst();
   }

   /**
    * Returns the JobManager static singleton instance.
    *
    * @return the singleton JobManager
    */
   public static JobManager getInstance() {
      return mStaticInstance;
   }

   /** 
    * Process the initializeSubscriptionInfo event.
    * We use this event to configure ourself according to the Subscriptions
    * found on the shared Deployment Server by the EP.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header passed along by the EP
    * @param subInfo EpSubscription[] array of EpSubscription objects found
    * on the Deployment Server by the EP which pertain to this DA.
    * @return DAResult status
    */
   public DAResult initializeSubscriptionInfo(HashMap jobHeaders, EpSubscription[] subInfo) {
      //
      // DA Result from this method, assume success until con't.
      //
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      long jobStartTime = (new Date()).getTime();

      try {
         //
         // Signal start of processing in logs.
         //
         if ( logger.isDebugEnabled() )
            logger.debug("enter JobManager.initializeSubscriptionInfo( ) ");
         //
         // Update public status.
         //
         DeployerContext.setDAStatus("<font color=\"green\">Initializing</font>");

         //
         // Then configure ourself based on the subscription info and the job headers.
         //
         if ( logger.isDebugEnabled() )
            logger.debug("Initializing DeployerContexts for " + subInfo.length + " Subscriptions");
         DeployerFactory.initializeSubscriptionInfo(jobHeaders, subInfo);

         return setDAStatus(result, "<font color=\"green\">Idle</font>");

      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - jobStartTime;
            logger.debug("initializeSubscriptionInfo took " + diff + " milliseconds");
            logger.debug("exit JobManager.initializeSubscriptionInfo() returns " + result);
         }
      }
   }
  
   /** 
    * The job event which deploys a single item.
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @param bundleDataHandler DataHandler which contains the encoded metadata info about this job.
    * @param fileDataHandler1 DataHandler which contains the (optional) first content file for this job
    * @param fileDataHandler2 DataHandler which contains the (optional) second content file for this job
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult autoDeploy( String jobId, 
                               HashMap jobHeaders,
                               DataHandler bundleDataHandler,
                               DataHandler fileDataHandler1,
                               DataHandler fileDataHandler2) {

      if (logger.isDebugEnabled())
         logger.debug("begin autoDeploy jobId=" + jobId );
      //
      // Verify DeployerFactory is initialized.
      //
      if ( !DeployerFactory.isInitialized() ) {
         DAResult result = setDAStatus(DAResult.NEED_SUBSCRIPTION_INFO, "<font color=\"green\">Idle</font>");
         return result;
      }

      //
      // Initialize test slug.
      //
      initContentTransferTest (jobHeaders);

      //
      // Any staged files for this event should go in their own directory under Jobs.
      //
      String jobDir = getJobFileName(jobId);

      /*
      ** See if we've decided to skip this item for state recovery.
      ** If present, then the item was previously deployed.
      */
      if (jobHeaders.containsKey("vgnSkipItemId")) {
          if (logger.isDebugEnabled())
             logger.debug("Skipping "+jobHeaders.get("vgnSkipItemId")+" because of skip/resume directive");
          JobProcessor.cleanupItem(null, null, new File(jobDir));
          return setDAStatus(DAResult.SUCCESS, "<font color=\"green\">Idle</font>");
      }
      
      //
      // DA Result from this method, assume success until con't.
      //
      DAResult result = DAResult.SUCCESS;
      //
      // Check to see if there is a file transfer operation to perform.
      // -2 means no transfer offset header was given.
      //
      long contentOffset = getAutoItemContentOffset(jobHeaders);
      //
      // If there is a file transfer operation to process ...
      //
      if ( contentOffset != -2L ) {
         if (logger.isDebugEnabled())
            logger.debug("transferring content...");
         //
         // Notify the test slug that we are about to check for busy condition.
         //
         if ( mSlug != null ) {
            checkCTTest_DA_WHILE_BUSY("63");
         }

         //
         // If we're currently busy trying to finish some previous job, report this job failure
         // with instructions to try again later.
         //
         if ( mJobProcessor.isBusy() ) {
            MsgObject mo = DAMsg.getMsgObject("63",
               "autoDeploy",
               jobId,
               mJobProcessor.getCurrentJobId());
            logger.error(mo);
            result = new DAResult(-1, mo.localize());
            mo = DAMsg.getMsgObject("61");
            result.setDetails(mo.localize());
            result.setNextContentOffset( ( (contentOffset > 0L) ? 0L : contentOffset) );
            return setDAStatus(result, "<font color=\"green\">Idle</font>");
         }

         //
         // Notify the test slug that we're about to try to setup the job dir.
         // NOTE:  we may actually be exiting programmatically the following.
         //
         if ( mSlug != null ) {
            result = checkCTTest_DA_FAILED_TO_CREATE_JOB_DIR(jobDir, contentOffset);
            if ( result != null )
               return result;
         }

         //
         // Lets see if we can create the directory for this job.
         //
         if ( ! DAUtil.mkdirp(jobDir) ) {
            MsgObject mo = DAMsg.getMsgObject("62");
            result = new DAResult(-1, mo.localize());
            result.setDetails("target job direcotry: " + jobDir);
            result.setNextContentOffset(contentOffset);
            return setDAStatus(result);
         } else {
            //
            // This autodeploy event is logically a job, so use "1" as the item directory.
            //
            String jobItemDir = getJobItemFileName(jobId, "1");
            //
            // Transfer any content files we find to our Jobs file system.
            // They will arrive as Data Handler attachments and will be written to a temp location by Axis, so
            // we need to move them from the temp location into our own space.
            //
            result = stageItemForDeploy(jobItemDir, jobHeaders, bundleDataHandler,
                  fileDataHandler1, fileDataHandler2, contentOffset);
            if ( ! result.isSuccess() ) {
               if ( result.isNeedRecordSource() ) {
                  //
                  // job was not staged, therefore make sure that the job directory vanishes.
                  //
                  removeFile(getJobFile(jobId));
               }
               return setDAStatus(result, "<font color=\"green\">Idle</font>");
            }
         }
      }

      //
      // Process the handlers only when no further chunks are expected.
      //
      if ( contentOffset < 0L ) {
         if (logger.isDebugEnabled())
            logger.debug("processing handlers...");
         //
         // Process this event on the work thread.
         //
         AutoDeployWork work = this.getAutoDeployWork(jobId, jobHeaders);
         result = this.processWork(work);
      }

      if (logger.isDebugEnabled())
         logger.debug("end autoDeploy jobId=" + jobId );

      return result;
   }

   /** 
    * The job event which signals the beginning of a Resync operation.
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult resyncBegin(String jobId, HashMap jobHeaders) {
      /**
       * DA Result from this method, assume success until con't.
       */
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      mJobStartTime = (new Date()).getTime();
      long jobStartTime = mJobStartTime;
      try {
         //
         // Signal start of processing in logs.
         //
         if ( logger.isDebugEnabled())
            logger.debug("enter JobManager.resyncBegin( " +
               "jobId=" + jobId +
               " ) "
               );

         //
         // Verify DeployerFactory is initialized.
         //
         if ( !DeployerFactory.isInitialized() ) {
            result = DAResult.NEED_SUBSCRIPTION_INFO;
            return result;
         }

         //
         // Update public status.
         //
         DeployerContext.setDAStatus("<font color=\"blue\">Resync</font>");

         //
         // Abort processing immediately if have not concluded a previous job.
         //
         if ( mJobProcessor.isBusy() ) {
            MsgObject mo = DAMsg.getMsgObject("32",
               jobId,
               mJobProcessor.getCurrentJobId());
            logger.error(mo);
            result = new DAResult(-1, mo.localize());

            mo = DAMsg.getMsgObject("61");
            result.setDetails(mo.localize());
            return setDAStatus(result);
         }
         //
         // Any unfinished jobs should be terminated.
         //
         abortStaleJobs(jobHeaders);
         //
         // Any staged files for this event should go in their own directory under Jobs.
         //
         String jobDir = getJobFileName(jobId);
         //
         // Lets see if we can create the jobDir for this job.
         //
         if ( ! DAUtil.mkdirp(jobDir) ) {
            result = new DAResult(-1, "Could not create directory for job: " + jobDir);
            return setDAStatus(result);
         } else if ( ! jobHeaders.containsKey("vgnResyncId") ) {
            //
            // Record the resync job id in the headers if not already present.
            //
            jobHeaders.put( "vgnResyncId", jobId );
         }
         //
         // Do actual job processing.
         //
         result = JobProcessor.notifyJobStart(jobId, jobHeaders);
         return setDAStatus(result, "<font color=\"blue\">Resync</font>");
      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - jobStartTime;
            logger.debug("ResyncBegin event took " + diff + " milliseconds");
            logger.debug("exit JobManager.resyncBegin() returns " + result);
         }
      }
   }

   /**
    * The job event which deploys a single item as part of a Resync operation.
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @param bundleDataHandler DataHandler which contains the encoded metadata info about this job.
    * @param fileDataHandler1 DataHandler which contains the (optional) first content file for this job
    * @param fileDataHandler2 DataHandler which contains the (optional) second content file for this job
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult resyncDeploy(String jobId, 
         HashMap jobHeaders,
         DataHandler bundleDataHandler,
         DataHandler fileDataHandler1,
         DataHandler fileDataHandler2) {

      /**
       * DA Result from this method, assume success until con't.
       */
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      long jobStartTime = (new Date()).getTime();
    
      //
      // Offset of the content chunk carried by this event.
      //
      long contentOffset = getItemContentOffset(jobHeaders);

      try {
         //
         // Signal start of processing in logs.
         //
         if ( logger.isDebugEnabled())
            logger.debug("enter JobManager.resyncDeploy( " +
               "jobId=" + jobId +
               " ) "
               );
         //
         // Verify DeployerFactory is initialized.
         //
         if ( !DeployerFactory.isInitialized() ) {
            result = DAResult.NEED_SUBSCRIPTION_INFO;
            return setDAStatus(result, "<font color=\"green\">Idle</font>");
         }
         //
         // Any staged files for this event should go in their own directory under Jobs.
         //
         String jobDir = getJobFileName(jobId);
         /*
         ** See if we've decided to skip this item for state recovery.  
         ** If present, then the item was previously deployed.
         */
         if (jobHeaders.containsKey("vgnSkipItemId")) {
             if (logger.isDebugEnabled())
                logger.debug("Skipping "+jobHeaders.get("vgnSkipItemId")+" because of skip/resume directive");
             JobProcessor.cleanupItem(null, null, new File(jobDir));
             return setDAStatus(DAResult.SUCCESS, "<font color=\"blue\">Resync</font>");
         }
         if ( ! jobHeaders.containsKey("vgnResyncId") ) {
            //
            // Record the resync job id in the headers if not already present.
            //
            jobHeaders.put( "vgnResyncId", jobId );
         }

         //
         // Transfer any content files we find to our Jobs file system.
         // They will arrive as Data Handler attachments and will be written to a temp location by Axis, so
         // we need to move them from the temp location into our own space.
         //
         result = stageItemForDeploy(jobDir, jobHeaders, bundleDataHandler,
            fileDataHandler1, fileDataHandler2, contentOffset);

         //
         // If staging the item was unsuccessful (e.g. because we couldn't find the
         // recordsource) then report it.
         // Otherwise, perform deployment.
         //
         if ( ! result.isSuccess() ) {
            return setDAStatus(result, "<font color=\"green\">Idle</font>");
         } else {
            //
            // Do actual job processing.
            //
            result = JobProcessor.deployItem(jobId, new File(jobDir), false);
            return setDAStatus(result, "<font color=\"blue\">Resync</font>");
         }
      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - jobStartTime;
            logger.debug("ResyncDeploy event took " + diff + " milliseconds");
            logger.debug("exit JobManager.resyncDeploy() returns " + result);
         }
         
      }
   }

   /** 
    * The job event which signals the end of a Resync operation.
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult resyncCommit(String jobId, HashMap jobHeaders) {
      /**
       * DA Result from this method, assume success until con't.
       */
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      long jobStartTime = (new Date()).getTime();
    
      try {
         //
         // Signal start of processing in logs.
         //
         if (logger.isDebugEnabled())
            logger.debug("enter JobManager.resyncCommit( " +
               "jobId=" + jobId +
               " ) "
               );
         //
         // Verify DeployerFactory is initialized.
         //
         if ( !DeployerFactory.isInitialized() ) {
            result = DAResult.NEED_SUBSCRIPTION_INFO;
            return result;
         }
         //
         // Do actual job processing.
         // This event does not need to use a seperate worker thread.
         //
         result = JobProcessor.notifyJobCommit(jobId, jobHeaders);
         // log job in the "jobs processed" metric.
         DeployerContext.incDAJobsProcessed();
         DeployerContext.setDAStatus("<font color=\"green\">Idle</font>");
         return setDAStatus(result, "<font color=\"green\">Idle</font>");
      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - jobStartTime;
            logger.debug("ResyncCommit event took " + diff + " milliseconds");

            diff = time2 - mJobStartTime;
            logger.debug("Entire Resync took " + diff + " milliseconds");

            logger.debug("exit JobManager.resyncCommit() returns " + result);
         }
      }
   }

   /** 
    * The job event which signals the abort of a Resync operation.
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult resyncAbort(String jobId, HashMap jobHeaders) {

      /**
       * DA Result from this method, assume success until con't.
       */
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      long jobStartTime = (new Date()).getTime();

      try {
         //
         // Signal start of processing in logs.
         //
         if ( logger.isDebugEnabled())
            logger.debug("enter JobManager.resyncAbort( " +
               "jobId=" + jobId +
               " ) "
               );
         //
         // Verify DeployerFactory is initialized.
         //
         if ( !DeployerFactory.isInitialized() ) {
            result = DAResult.NEED_SUBSCRIPTION_INFO;
            return result;
         }

         //
         // Do actual job processing.
         //
         result = JobProcessor.notifyJobAbort(jobId, jobHeaders);
         return setDAStatus(result, "<font color=\"green\">Idle</font>");
      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - jobStartTime;
            logger.debug("ResyncAbort event took " + diff + " milliseconds");
            logger.debug("exit JobManager.resyncAbort() returns " + result);
         }
      }
   }

   /** 
    * The job event which signals the start of a deployment job for this DA.
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult begin(String jobId, HashMap jobHeaders) {
      /**
       * DA Result from this method, assume success until con't.
       */
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      mJobStartTime = (new Date()).getTime();
      long jobStartTime = mJobStartTime;
      try {
         //
         // Signal start of processing in logs.
         //
         if ( logger.isDebugEnabled())
            logger.debug("enter JobManager.begin( " +
               "jobId=" + jobId +
               " ) "
               );
      
         //
         // Verify DeployerFactory is initialized.
         //
         if ( !DeployerFactory.isInitialized() ) {
            result = DAResult.NEED_SUBSCRIPTION_INFO;
            return result;
         }
         
         //
         // Update public status.
         //
         DeployerContext.setDAStatus("<font color=\"green\">Receiving Job</font>");
         //
         // Abort processing immediately if have not concluded a previous deployment job.
         //
         if ( mJobProcessor.isBusy() ) {
            MsgObject mo = DAMsg.getMsgObject("33",
               jobId,
               mJobProcessor.getCurrentJobId());
            logger.error(mo);
            result = new DAResult(-1, mo.localize());
            mo = DAMsg.getMsgObject("61");
            result.setDetails(mo.localize());
            return setDAStatus(result);
         }
         //
         //Any unfinished jobs should be terminated.
         //
         abortStaleJobs(jobHeaders);
         //
         // Any staged files for this event should go in their own directory under Jobs.
         //
         String jobDir = getJobFileName(jobId);
         //
         // Lets see if we can create the jobDir for this job.
         //
         if ( ! DAUtil.mkdirp(jobDir) ) {
            result = new DAResult(-1, "Could not create directory for job: " + jobDir);
            return setDAStatus(result);
         }
         //
         // Do actual job processing.
         //
         result = JobProcessor.notifyJobStart(jobId, jobHeaders);
         return setDAStatus(result, "<font color=\"green\">Receiving Job</font>");
      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - jobStartTime;
            logger.debug("Begin job event took " + diff + " milliseconds");
            logger.debug("exit JobManager.begin() returns " + result);
         }
      }
   }

   /** 
    * The job event which provides the contents of a single deployment item.
    * <p>
    * Stages the headers, metadata bundle and content files of the item
    * in its own item directory within the job directory.
    * </p>
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @param bundleDataHandler DataHandler which contains the encoded metadata info about this job.
    * @param fileDataHandler1 DataHandler which contains the (optional) first content file for this job
    * @param fileDataHandler2 DataHandler which contains the (optional) second content file for this job
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult handleItem(String jobId, 
         HashMap jobHeaders,
         DataHandler bundleDataHandler,
         DataHandler fileDataHandler1,
         DataHandler fileDataHandler2) {

      /**
       * DA Result from this method, assume success until con't.
       */
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      long jobStartTime = (new Date()).getTime();
      //
      // Offset of the content chunk carried by this event.
      //
      long contentOffset = getItemContentOffset(jobHeaders);
      try {
         //
         // Signal start of processing in logs.
         //
         if ( logger.isDebugEnabled())
            logger.debug("enter JobManager.handleItem( " +
               "jobId=" + jobId +
               " ) "
               );

         //
         // Verify DeployerFactory is initialized.
         //
         if ( !DeployerFactory.isInitialized() ) {
            result = DAResult.NEED_SUBSCRIPTION_INFO;
            return setDAStatus(result, "<font color=\"green\">Idle</font>");
         }

         //
         // Initialize test slug.
         //
         initContentTransferTest (jobHeaders);
         //
         // Notify the test slug that we are about to check for busy condition.
         //
         if ( mSlug != null )
            checkCTTest_DA_WHILE_BUSY("34");
         //
         // If we're currently busy trying to finish some previous job, report this job failure
         // with instructions to try again later.
         //
         if ( mJobProcessor.isBusy() ) {
            MsgObject mo = DAMsg.getMsgObject("34",
               jobId,
               mJobProcessor.getCurrentJobId());
            logger.error(mo);
            result = new DAResult(-1, mo.localize());
            mo = DAMsg.getMsgObject("61");
            result.setDetails(mo.localize());
            result.setNextContentOffset( ( (contentOffset > 0L) ? 0L : contentOffset) );
            return setDAStatus(result, "<font color=\"green\">Idle</font>");
         }
         //
         // Determine "unique" (within this job) directory where we put the headers, Axis attachments,
         // and metadata bundle for this item.
         //
         long jobItemId = 0;
         String num = (String)jobHeaders.get("vgnContentItemOrder");
         if (logger.isDebugEnabled())
            logger.debug( "Item order number is: " + num + ", content offset: " + contentOffset );
         if ( num != null )
            jobItemId = Long.parseLong( num );
         //
         // Convert number into a job item name ready to use as the directory name for this item.
         //
         String id = mNumberFormatter.format( jobItemId );
         String jobItemDir = getJobItemFileName(jobId, id);
         //
         // Transfer any content files we find to our Jobs file system.
         // They will arrive as Data Handler attachments and will be written to a temp location by Axis, so
         // we need to move them from the temp location into our own space and rename them
         // to names which are more meaningful to us.
         //
         result = stageItemForDeploy(jobItemDir, jobHeaders,
            bundleDataHandler, fileDataHandler1, fileDataHandler2, contentOffset);
         if ( ! result.isSuccess() ) {
            return setDAStatus(result);
         } else
            return setDAStatus(result, "<font color=\"green\">Receiving Job</font>");

      } catch (Exception e) {
         MsgObject mo = DAMsg.getMsgObject("29", e, DAUtil.stackTrace(e));
         logger.error(mo);
         result = new DAResult( e );
         result.setNextContentOffset( ( (contentOffset > 0L) ? 0L : contentOffset) );
         return setDAStatus(result);
      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - jobStartTime;
            logger.debug("HandleItem event took " + diff + " milliseconds");
            logger.debug("exit JobManager.handleItem() returns " + result);
         }
      }
   }
   /** 
    * The job event which synchronizes all the items of a job.
    * <p>
    * This event is handled on a seperate thread and may possibly require several retries until
    * all the work of the synchronize operation is complete.
    * </p>
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult synchronize(String jobId, HashMap jobHeaders) {

      if (logger.isDebugEnabled())
         logger.debug("enter JobManager.synchronize jobId="+ jobId );

      //
      // Verify DeployerFactory is initialized.
      //
      if ( !DeployerFactory.isInitialized() ) {
         return DAResult.NEED_SUBSCRIPTION_INFO;
      }

      SynchronizeWork work = this.getSynchronizeWork( jobId, jobHeaders );
      return ( this.processWork( work ) );
   }

   /** 
    * The job event which commits a deployment job for this DA.
    * <p>
    * In this implementation, this event is also handled on a seperate thread
    * because it may require several retries to complete.
    * </p>
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult commit(String jobId, HashMap jobHeaders) {

      if (logger.isDebugEnabled())
         logger.debug("begin commit jobId=" + jobId );

      //
      // Verify DeployerFactory is initialized.
      //
      if ( !DeployerFactory.isInitialized() ) {
         return DAResult.NEED_SUBSCRIPTION_INFO;
      }

      CommitWork work = this.getCommitWork( jobId, jobHeaders );
      DAResult result = this.processWork( work );

      if (logger.isDebugEnabled())
         logger.debug("end commit jobId=" + jobId );

      return  result;
   }

   /** 
    * The job event which aborts a deployment job for this DA.
    * <p>
    * In this implementation, this event is also handled on a seperate thread
    * because it may require several retries to complete.
    * </p>
    * @param jobId String which uniquely identifies this job.
    * @param jobHeaders HashMap with name/value pairs for each SOAP header 
    * passed along by the EP for this job.
    * @return DAResult with information about the success or failure of this method.
    */
   public DAResult abort(String jobId, HashMap jobHeaders) {

      if (logger.isDebugEnabled())
         logger.debug("begin abort jobId=" + jobId );

      //
      // Verify DeployerFactory is initialized.
      //
      if ( !DeployerFactory.isInitialized() ) {
         return DAResult.NEED_SUBSCRIPTION_INFO;
      }

      AbortWork work = this.getAbortWork( jobId, jobHeaders );
      DAResult result = this.processWork( work );

      if (logger.isDebugEnabled())
         logger.debug("end abort jobId=" + jobId );

      return  result;
   }

//==================================================================================================
//
// Internal implementation -- mostly things having to do with file names.
//
//==================================================================================================

   /**
    * Aborts and removes any old job directories still found under the Jobs directory.
    * Called by the begin events before a new job is started.
    * @param jobHeaders HashMap with name/value pairs for SOAP header information
    */
   private void abortStaleJobs(HashMap jobHeaders) {
      //
      // List from the filesystem all the old "Jobs" which may still be around and
      // abort them all.
      //
      String baseDir = getJobFileRoot();
      File baseFile = new File(baseDir);
      File[] filelist = baseFile.listFiles();
      //
      // fileList is null if the Jobs directory does not exist.
      //
      if ( filelist != null ) {
         for (int i = 0; i < filelist.length; i++) {
            if (filelist[i].isDirectory()) {
               String oldId = filelist[i].getName();
               if ( logger.isDebugEnabled() )
                  logger.debug( "Found uncompleted old job: " + oldId );
               //
               // Notify the abort of the old job.
               //
               JobProcessor.notifyJobAbort(oldId, jobHeaders);
               //
               // Purge any old Job file system data left around.
               //
               removeFile(getJobFile(oldId));
            }
         }
      }
   }

   /**
    * Returns a filename which identifies the current filesystem root for any batch job file data.
    * @return String with job file root
    */
   private static String getJobFileRoot() {
      if (mJobFileRoot == null) {
         mJobFileRoot = DA.getInstance().getConfig().getWorkingDir() + File.separator + "Jobs";
      }
      return mJobFileRoot;
   }
   /**
    * Returns a filename which identifies the root filesystem space for the given jobId.
    * @param jobId String that uniquely identifies the batch job.
    * @return filename for jobId
    */
   public static String getJobFileName( String jobId ) {
      String jobFileName = getJobFileRoot() + File.separator + jobId;
      if ( ! isWithinJobFileRoot(jobFileName) ) {
         throw new IllegalArgumentException("Invalid job id: " + jobId);
      }
      return jobFileName;
   }
   /**
    * Returns true if the given filename denotes a location below the job file root.
    * @param fileName String with the filename to check
    * @return true if fileName lies within the job file root
    */
   private static boolean isWithinJobFileRoot( String fileName ) {
      try {
         String root = new File(getJobFileRoot()).getCanonicalPath();
         String path = new File(fileName).getCanonicalPath();
         return path.startsWith(root + File.separator);
      } catch (IOException e) {
         return false;
      }
   }
   /**
    * Returns a File which identifies the root filesystem space for the entire jobId.
    * @param jobId String that uniquely identifies the batch job.
    * @return File for jobId
    */
   public static File getJobFile( String jobId ) {
      return (new File(getJobFileName(jobId)));
   }
   /**
    * Returns an array of File which identifies the item directories for the
    * given jobId, sorted by name. Returns null if the job directory does not exist.
    * @param jobId String that uniquely identifies the batch job.
    * @return File[] for jobId
    */
   public static File[] getJobItemFiles( String jobId ) {
      /*
      ** Construct a File from the jobId filename, and if this describes
      ** an existing File directory, get its contents and return them.
      */
      String jobFileName = getJobFileName(jobId);
      File jobFile = new File(jobFileName);
      if (jobFile == null)
         return null;
      if (!jobFile.exists())
         return null;
      if (!jobFile.isDirectory())
         return null;
      File[] filelist = jobFile.listFiles();
      /*
      ** Sort FileArray by name and return it.
      */
      TreeSet items = new TreeSet(new FilenameComparator());
      items.addAll(Arrays.asList(filelist));
      return (File[]) items.toArray(new File[items.size()]);
   }
   /**
    * Use this method to remove a file, or files if
    * the provided File is a directory.
    * @param  file File to be removed (regular or directory)
    */
   public static void removeFile(File file) {
      if (file == null)
         return;
      if (file.isDirectory()) {
         File[] contents = file.listFiles();
         for (int i=0; i < contents.length; i++)
            removeFile(contents[i]);
      }
      file.delete();
   }
   /**
    * Returns a filename which identifies the root filesystem space for a given item within the context of a jobId.
    * @param jobId   String that uniquely identifies the batch job.
    * @param jobItem String which is an ordinal based number
    * @return filename for jobId
    */
   public static String getJobItemFileName( String jobId, String jobItem ) {
      return getJobFileName(jobId) + File.separator + jobItem;
   }
   /**
    * Compares two File objects based on their filenames.
   */
   private static class FilenameComparator implements Comparator {
      /**
       * Compares two File objects based on their filenames.
       */
      public int compare(Object o, Object o1) {
         File firstFile = (File) o;
         File secondFile = (File) o1;
         return firstFile.getName().compareTo(secondFile.getName());
      }
   }
   /**
    * Stages the given item for deploy.
    * <br><br>
    * Writes the job headers (for the first chunk only), moves the metadata bundle
    * and the content files provided by Axis into the item directory.
    *
    * @param  itemDir     String with file system path to directory for this item
    * @param  jobHeaders  HashMap with all SOAP HTTP headers passed along with
    *                     this event
    * @param  bundleDataHandler DataHandler containing the serialized Java object
    * containing meta data about the MO
    * @param  fileDataHandler1 DataHandler containing the first content file
    * @param  fileDataHandler2 DataHandler containing the second content file
    * @param  contentOffset long with the offset of the content chunk; -1 if the
    * content arrives in a single chunk.
    * @return type   DAResult indicating success or failure of operation
    *
    */
   private DAResult stageItemForDeploy(String itemDir, HashMap jobHeaders, DataHandler bundleDataHandler,
         DataHandler fileDataHandler1, DataHandler fileDataHandler2, long contentOffset) {

      DAResult result = DAResult.SUCCESS;

      if ( logger.isDebugEnabled() )
         logger.debug("content offset = " + contentOffset);

      /*
       * Failures are thrown as DAException carrying the DAResult to return.
       */
      try {
         //chunks after the first should not repeat
         if ( contentOffset <= 0) {

           // Notify the test slug that we're about to try to create the dir structure for this item.
           // NOTE:  we may actually be exiting programmatically the following.
           //
           if ( mSlug != null )
              checkCTTest_DA_FAILED_TO_CREATE_ITEM_DIR(itemDir, contentOffset);

            //
            // Lets see if we can create the directory for this item.
            //
            if ( ! DAUtil.mkdirp(itemDir) ) {
               MsgObject mo = DAMsg.getMsgObject("38");
               DAResult r = new DAResult(-1, mo.localize());
               r.setDetails("target item direcotry: " + itemDir);
               r.setNextContentOffset(contentOffset);
               throw new DAException(r);
            }

            //
            // This info marker may prove useful in diagnosing problems.
            //
            if (logger.isDebugEnabled()) {
               String typeCode = (String) jobHeaders.get("vgnContentType");
               String type = "unknown";
               if (typeCode != null) {
                  type = DeployerContext.getCMSObjectTypeName(typeCode);
               }
               String op = (String) jobHeaders.get("vgnDeploymentOperation");
               String deptype = (String) jobHeaders.get("vgnContentDeploymentTypeName");
               logger.debug("Staging '" + op + " " + type + "' event for deployment type " + deptype);
            }

            /*
             * Write the job headers to the file system so that later processing
             * can read whichever parts it cares about.
             */
            writeJobHeaders( itemDir, jobHeaders, contentOffset );
         }

         if (bundleDataHandler != null) {
            if ( writeMetaDataBundle(itemDir, bundleDataHandler, contentOffset,
                  (String) jobHeaders.get("vgnDeploymentOperation")) ) {
               return DAResult.NEED_RECORD_SOURCE;
            }
         }

         /*
          * Content files may arrive in several chunks.
          */
         if (fileDataHandler1 != null) {
            transferContent(itemDir + JOB_ITEM_CONTENT_FILE,
                  fileDataHandler1, contentOffset);
         } else {
            if ( logger.isDebugEnabled() )
               logger.debug("no data for content file1");
         }

         if (fileDataHandler2 != null) {
            transferContent(itemDir + JOB_ITEM_CONTENT2_FILE,
                  fileDataHandler2, contentOffset);
         } else {
            if ( logger.isDebugEnabled() )
               logger.debug("no data for content file2");
         }
      } catch (DAException dex) {
         result = dex.getResult();
         logger.debug(result.getMessage());
         logger.debug(result.getDetails());
      }
      return result;
   }

   /**
    * Returns the content transfer offset given in the headers.
    * <p>
    * Returns -1 if the vgnContentTransferOffset header is absent or empty.
    * </p>
    * @param headers HashMap of the vgnXYZ HTTP headers for this item.
    * @return long value of the content transfer offset.
    */
   private static long getItemContentOffset(HashMap headers) {

      long contentOffset = -1L;
      String contentOffsetStr = (String) headers.get("vgnContentTransferOffset");
      if (contentOffsetStr != null && contentOffsetStr.length() > 0) {
         //
         // Unexpected offset values will throw an exception
         //
         contentOffset = Long.parseLong(contentOffsetStr);
      }
      return contentOffset;
   }

   /**
    * Returns the content transfer offset given in the headers.
    * <p>
    * Returns -2 if the vgnContentTransferOffset header is absent or empty, which
    * causes autoDeploy() to skip the content transfer.
    * </p>
    * @param headers HashMap of the vgnXYZ HTTP headers for this item.
    * @return long value of the content transfer offset.
    */
   private static long getAutoItemContentOffset(HashMap headers) {

      long contentOffset = -2L;
      String contentOffsetStr = (String) headers.get("vgnContentTransferOffset");
      if (contentOffsetStr != null && contentOffsetStr.length() > 0) {
         //
         // Unexpected offset values will throw an exception
         //
         contentOffset = Long.parseLong(contentOffsetStr);
      }
      return contentOffset;
   }

   /**
    * Caches the RecordSource of the bundle if required.
    * @return false if the RecordSource is not cached and its schema was not supplied.
    */
   private static boolean cacheRecordSource(DeploymentMsgBody dmb) {

      /*
      ** If there's no RecordSource, we're done.
      */
      ObjectId rsid = dmb.getRecordSourceId();
      if (rsid == null) {
         logger.debug("No RecordSource associated with this item");
         return true;
      }

      /*
      ** There's a RecordSource reference passed in.
      */
      String recordSourceId = rsid.getId();
      String rsName = dmb.getRecordSourceName();

      RSCacheEntry rsce = DeploymentItem.getRecordSourceFromCache(recordSourceId);
      /*
      ** If we don't have this RS in our cache, check if we have enough
      ** to add it to our cache. If so, add it. If not, fail this put.
      */
      if (rsce == null) {
         String rsSchema = dmb.getRecordSourceSchema();
         if (rsSchema == null) {
            if ( logger.isDebugEnabled() )
               logger.debug ("RS CACHE: need RS, Id= " + recordSourceId);
            return false;
         }
         if ( logger.isDebugEnabled() )
            logger.debug ("RS CACHE: caching " + recordSourceId);
         rsce = new RSCacheEntry(rsSchema,rsName);
         DeploymentItem.cacheRecordSource(recordSourceId, rsce);
      } else {
         if ( logger.isDebugEnabled() )
            logger.debug ("RS CACHE: RS " + rsce.getName() + " already cached");
      }
      return true;
   }

   /**
    * Uncaches the RecordSource if required (when a ContentType is updated).
    */
   private static void validateRecordSourceCache(DeploymentMsgBody dmb, String operation) {

      if (!"update".equals(operation))
         return;

      /*
      ** If there's no RecordSourceId, there's nothing to do.
      */
      ObjectId rsId = dmb.getRecordSourceId();
      if (rsId == null) {
         return;
      }
      String otName = getBuiltinOTNameFromRSId(rsId);
      if ( "ContentType".equals(otName) ) {
         if ( logger.isDebugEnabled() )
            logger.debug ("RS CACHE: uncache initiated due to ContentType update");
         ObjectId ctId = dmb.getContentItemId();
         //
         // Punt on uncache if we are unable to look up the ContentType
         // in the repository.
         //
         if (ctId == null) {
            if ( logger.isDebugEnabled() )
               logger.debug ("RS CACHE: uncache failed, CT id not available in message body.");
            return;
         }
         ContentType ct = null;
         try {
            ct = (ContentType)ManagedObject.findByContentManagementId(
                  new ManagedObjectVCMRef(ctId));
         } catch (Throwable t) {
            if ( logger.isDebugEnabled() )
               logger.debug ("RS CACHE: uncache not performed, could not instantiate ContentType."
                     + " Error=" + t.getMessage());
            return;
         }
         if (ct == null) {
            if ( logger.isDebugEnabled() )
               logger.debug ("RS CACHE: uncache not performed, could not find ContentType");
            return;
         }
         String rsName = ct.getData().getName();
         DeploymentItem.uncacheRecordSource(rsName);
      }
   }

   /**
    * Returns the builtin ObjectType name for the given RecordSource id,
    * "ContentInstance" if it is not builtin, or null if rsId is null.
    */
   private static String getBuiltinOTNameFromRSId(ObjectId rsId) {
      /*
      ** Set our default
      */
      String otName = null;
      if (rsId != null) {
         otName = AsObjectType.mapRSIdToBuiltinOTName(rsId.getId());
         if (otName == null) {
            otName = "ContentInstance";
         }
      } else {
         if ( logger.isDebugEnabled() )
            logger.debug ("Could not determine builtin ObjectType name, rsId was null");
      }
      return otName;
   }


   /**
    * Write out the encoded metadata object.
    * @param  jobItemDir     String with file system path to directory for this item
    * @param bundleDataHandler DataHandler containing the serialized Java object
    * containing meta data about the MO
    * @param contentOffset long with the offset of the content chunk
    * @param  operation   String with the deployment operation
    * @return needRecordSource boolean which specifies whether we need to import a RecordSource.
    */
   private static boolean writeMetaDataBundle(String jobItemDir,
         DataHandler bundleDataHandler, long contentOffset, String operation)
         throws DAException {

      boolean bNeedRecordSource = false;

      /*
      ** Setup all our file objects.
      */
      File axisTempFile = new File(bundleDataHandler.getName());
      File bundleFile   = new File(jobItemDir + JOB_ITEM_BUNDLE_FILE);

      /*
      ** If we are unable to rename the Axis transfer file successfully,
      ** then it may be possible that this file was re-sent when it
      ** wasn't supposed to be, because the file already exists.
      */
      //
      // Notify the test slug that we're about to try to rename the transfer file.
      // NOTE:  we may actually be exiting programmatically the following.
      //
      if ( mSlug != null )
         checkCTTest_BUNDLE_TRANSFERFILE_RENAME_FAILED(axisTempFile, bundleFile, contentOffset);
      if ( ! axisTempFile.renameTo(bundleFile) ) {
         if ( ! bundleFile.exists() ) {
            MsgObject mo = DAMsg.getMsgObject("53");
            DAResult result = new DAResult(-1, mo.localize());
            result.setDetails("target bundle file: " + bundleFile.getAbsolutePath());
            result.setNextContentOffset(contentOffset);
            axisTempFile.delete();
            throw new DAException(result);
         } else {
            //
            // The bundle file already exists, so we've been retried.
            // Delete the axis transfer file and continue onwards.
            //
            axisTempFile.delete();
            if ( logger.isDebugEnabled() )
               logger.debug("Bundle file already exists so an attempt to write it was ignored for item="
                     + jobItemDir);
         }
      }

      /*
       * Read the metadata in. If the RecordSource is not cached and cannot
       * be cached from the bundle, remove the bundle file and report that
       * the RecordSource is needed.
       */
      DeploymentMsgBody dmb = (DeploymentMsgBody) DAUtil.readObjectFromFile(bundleFile);

      if ( dmb == null ) {
         MsgObject mo = DAMsg.getMsgObject("39");
         logger.error(mo);
         return bNeedRecordSource;
      }
      //
      // Determine whether we need to uncache anything.
      //
      validateRecordSourceCache(dmb, operation);
      if ( ! cacheRecordSource(dmb) ) {
         bundleFile.delete();
         bNeedRecordSource = true;
      }
      return bNeedRecordSource;
   }

   /**
    * Transfer content from an Axis created transfer file comprised of a chunk
    * of a much larger content file set and append it onto an
    * existing, or create or update the contentFileName
    *
    * @param  contentFileName String with an absolute path name for our final content file
    * @param fileDataHandler DataHandler containing the path name and size 
    * of an Axis created transfer file
    * @param contentOffset long with the offset of the content chunk; -1 for a single chunk
    */
   private void transferContent( String contentFileName,
         DataHandler fileDataHandler, long contentOffset)
         throws DAException {

      String axisTransferFileName = fileDataHandler.getName();
      File axisTransferFile = new File( axisTransferFileName );

      long transferFileLength = axisTransferFile.length();
      if (logger.isDebugEnabled() )
         logger.debug("axis transfer file: length=" + transferFileLength +
            " path=" + axisTransferFile);

      //
      // For a zero length attachment Axis gives us a ManagedMemoryDataSource
      // rather than a file, so we create an actual 0 length file.
      //
      if ((transferFileLength == 0) && (fileDataHandler.getDataSource() instanceof ManagedMemoryDataSource)) {
         ManagedMemoryDataSource mdsrc = (ManagedMemoryDataSource)fileDataHandler.getDataSource();
         mdsrc.delete();
         if ( logger.isDebugEnabled() )
            logger.debug("Received zero length file");

         try{
            axisTransferFile.createNewFile();
         }
         catch(IOException e){
         	if ( logger.isDebugEnabled() )
            	logger.debug("Unable to create temp file");
         }
      }

      File contentFile = new File(contentFileName);
      long contentFileLength = 0;

      try {
         /*
          * For a content offset of -1, rename the Axis transfer file
          * to the content file.
          */
         if (contentOffset == -1) {
            //
            // Notify the test slug that we're about to try to rename content file.
            // NOTE:  we may actually be exiting programmatically the following.
            //
            if ( mSlug != null )
               checkCTTest_SCTRAN_TRANSFERFILE_RENAME_FAILED(contentFileName);
            if ( ! axisTransferFile.renameTo(contentFile) ) {
               if ( ! contentFile.exists() ) {
                  MsgObject mo = DAMsg.getMsgObject("55");
                  DAResult result = new DAResult(-1, mo.localize());
                  result.setDetails("target content file: " + contentFile.getName());
                  throw new DAException(result);
               } else {
               //
               // The content file already exists, so we've been retried.
               // Don't do anything.
               //

                  if ( logger.isDebugEnabled() )
                     logger.debug("Could not rename single transfer file: " +
                        axisTransferFile.getName() + " to content file because it already exists.");
               }
            }
         } else {
         /*
          * Multi-chunk mode: process the chunk at the given offset.
          */
            if ( logger.isDebugEnabled() )
               logger.debug("content file: offset=" + contentOffset + " path=" + contentFileName );

            //
            // Notify the test slug that we're about to try to check to see if the
            // content file exists.
            //
            if ( mSlug != null )
               checkCTTest_MCTRAN_CONTENTFILE_MISSING(contentOffset, contentFile);
            if ( contentFile.exists() ) {
               //
               // Notify the test slug that we're about to test for an offset past end of file.
               //
               if ( mSlug != null )
                  checkCTTest_MCTRAN_OFFSET_PAST_FILE(contentFile);
               //
               // Notify the test slug that we're about to try to truncate content file.
               //
               if ( mSlug != null )
                  checkCTTest_MCTRAN_CONTENTFILE_TRUNC_FAILED_PART1(contentOffset, contentFile);

               /*
               ** If the content file is shorter than the contentOffset, previous
               ** chunks are missing, so fail out.
               */
               contentFileLength = contentFile.length();
               if ( contentOffset > contentFileLength ) {
                  throwMCTranFailure("56", contentFileName, contentOffset, contentFileLength, null);
               }

               // If truncation is required we are receiving again
               // a chunk of the content file which has already been received,
               // so cut the file back to the current contentOffset.
               if ( contentOffset < contentFileLength ) {
                  if ( logger.isDebugEnabled() )
                     logger.debug("truncating content file from " + contentFileLength
                        + " to " + contentOffset);

                  RandomAccessFile raf = null;
                  try {
                     //
                     // Notify the test slug that we're about to try to truncate content file.
                     //
                     if ( mSlug != null )
                        checkCTTest_MCTRAN_CONTENTFILE_TRUNC_FAILED_PART2();

                     raf = new RandomAccessFile(contentFile, "rw");
                     raf.setLength(contentOffset);
                  } catch (Throwable t) {
                     throwMCTranFailure("57", contentFileName, contentOffset, contentFileLength, t);
                  } finally {
                     if (raf != null) {
                        try {
                           raf.close();
                        } catch (IOException e) {
                           logger.debug("couldn't close raf: " + e.getMessage());
                        }
                     }
                  }
               } //endif offset < contentFileLength

               /*
               ** At this point, contentOffset == contentFileLength on a valid,
               ** healthy item. If it's greater, this is caught just above.
               */

               BufferedOutputStream out = null;
               InputStream in = null;
               try {
                  /*
                  ** We are finally about to write bytes to the output file.
                  */
                  //
                  // Notify the test slug that we're about to try to write bytes to content file.
                  //
                  if ( mSlug != null )
                     checkCTTest_MCTRAN_CHUNK_APPEND_FAILED();

                  in = fileDataHandler.getInputStream();

                  // append the transfer file bytes
                  FileOutputStream fos = new FileOutputStream(contentFileName, true);
                  out = new BufferedOutputStream(fos);
                  int count = IOUtil.copy(in, out);
                  out.close();
                  if ( logger.isDebugEnabled() )
                     logger.debug("transfer bytes: read=" + count);
               } catch (Throwable t) {
                  throwMCTranFailure("58", contentFileName, contentOffset, contentFileLength, t);
               } finally {
                  if (out != null)
                     try {
                        out.close();
                     } catch (IOException e) {
                        logger.debug("couldn't close 'out' file: " + e.getMessage());
                     }
                  if (in != null)
                     try {
                        in.close();
                     } catch (IOException e) {
                        logger.debug("couldn't close 'in' file: " + e.getMessage());
                     }
               }
            } else {
               /*
               ** No content file exists yet.
               */
               if ( contentOffset == 0 ) {
               /*
               ** First chunk.
               */
                  //
                  // Notify the test slug that we're about to try to rename transfer file.
                  // NOTE:  we may actually be exiting programmatically the following.
                  //
                  if ( mSlug != null )
                     checkCTTest_MCTRAN_CHUNK_RENAME_FAILED(contentFileName, contentOffset, contentFileLength);
                  if ( ! axisTransferFile.renameTo(contentFile) ) {
                     throwMCTranFailure("59", contentFileName, contentOffset, contentFileLength, null);
                  }
                  logger.debug("bytes transferred=" + transferFileLength);
               } else {
               /*
               ** A later chunk arrived but the previous data is missing,
               ** so it cannot be recovered here; fail out.
               */
                  throwMCTranFailure("60", contentFileName, contentOffset, contentFileLength, null);
               }
            }
         }
      } finally {
         /*
         ** Regardless of what happens to the content and how we get there,
         ** dispose of the axis-provided transfer file.
         */
         axisTransferFile.delete();
      }
   }
   /**
    * throws a DAException object with a new failure DAResult using the
    * Message Catalogue entry pointed to by the errKey parameter.
    */
   private static void throwMCTranFailure(String errKey,
                                          String contentFileName,
                                          long contentOffset,
                                          long contentFileLength,
                                          Throwable t)
         throws DAException {
      MsgObject mo = DAMsg.getMsgObject(errKey);
      DAResult result = new DAResult(-1, mo.localize());
      //
      StringBuffer sb = new StringBuffer();
      sb.append("content file: ");
      sb.append(contentFileName);
      sb.append(DAUtil.NL);
      sb.append("content offset: " + contentOffset);
      sb.append(DAUtil.NL);
      sb.append("content file size: " + contentFileLength);
      if (t != null) {
         sb.append(DAUtil.NL);
         sb.append(DAUtil.NL);
         sb.append(DAUtil.stackTrace(t));
      }
      result.setDetails(sb.toString());

      if ("56".equals(errKey)) {
         result.setNextContentOffset(0L);
      } else if ("60".equals(errKey)) {
         result.setNextContentOffset(0L);
      } else if ("57".equals(errKey)) {
         result.setNextContentOffset(contentOffset);
      } else if ("58".equals(errKey)) {
         result.setNextContentOffset(contentOffset);
      } else if ("59".equals(errKey)) {
         result.setNextContentOffset(contentOffset);
      }
      throw new DAException(result);
   }
   /**
    * Write out the job headers as a serialized Java object.
    *
    * @param  jobItemDir  String with the directory where these jobHeaders need to be stored
    * @param jobHeaders HashMap with all SOAP HTTP headers attributable
    * to this item.
    * @param contentOffset long with the offset of the content chunk
    * @throws DAException if the headers could not be written
    */
   private static void writeJobHeaders( String jobItemDir, HashMap jobHeaders,
         long contentOffset )
         throws DAException {

      //
      // Notify the test slug that we're about to try to write job headers to the file system.
      //
      if ( mSlug != null )
         checkCTTest_HEADERS_WRITE_FAILED(jobItemDir, contentOffset);

      ObjectOutputStream objOS = null;
      FileOutputStream fileOS = null;

      try {
         fileOS = new FileOutputStream( jobItemDir + JOB_ITEM_HEADERS_FILE );
         objOS  = new ObjectOutputStream( fileOS );
         objOS.writeObject( jobHeaders );
      } catch( Exception e ) {
         MsgObject mo = DAMsg.getMsgObject("54", jobItemDir);
         DAResult result = new DAResult(-1, mo.localize());
         result.setDetails(DAUtil.stackTrace(e));
         result.setNextContentOffset(contentOffset);
         throw new DAException(result);
      } finally {
         try { if (objOS  != null) objOS.close(); }  catch( Throwable t ) { }
         try { if (fileOS != null) fileOS.close(); } catch( Throwable t ) { }
      }

   }

   /**
    * Sets public DA status for the given DAResult.
    * If the result is a Failure, sets the error status and the job status to Suspended.
    * @param result DAResult to check against (e.g. to signal DAError status).
    * @return DAResult result
    */
   private static DAResult setDAStatus(DAResult result) {
      if (result.isFailure()) {
        DeployerContext.setDAStatus("<font color=\"crimson\">Suspended</font>");
        DeployerContext.setDAErrorStatus(result.getMessage());
      }
      return result;
   }

   /**
    * Sets public DA status for the given DAResult.
    * If the result is a Failure, sets the error status and the job status to Suspended.
    * Otherwise, sets the error status to none and the job status to the
    * given statusMsg value.
    * @param result DAResult to check against (e.g. to signal DAError status).
    * @param statusMsg status to set for a successful result.
    * @return DAResult result
    */
   private static DAResult setDAStatus(DAResult result, String statusMsg) {
      if (result.isFailure()) {
        DeployerContext.setDAStatus("<font color=\"crimson\">Suspended</font>");
        DeployerContext.setDAErrorStatus(result.getMessage());
      } else {
         DeployerContext.setDAStatus(statusMsg);
         DeployerContext.setDAErrorStatus("<font color=\"green\">(none)</font>");
      }
      return result;
   }
   /** 
    * Start or check the given Work and wait for the results.
    * <p>
    * This is the core processing for each event that has been configured to be handled
    * on a seperate thread.
    * </p>
    * @param work Work that to be processed
    * @return DAResult with information about the success or failure of this method.
    * If this method returns the RETRY result, the work is still in progress.
    */
   private DAResult processWork ( Work work ) {
      //
      String workId = work.getName();
      String jobId = work.getJobId();
      //
      // DA Result from this method, assume success until con't.
      //
      DAResult result = DAResult.SUCCESS;
      //
      // Wall clock time for tracking total job processing time.
      //
      long workStartTime = (new Date()).getTime();
      try {
         /*
          * Check if we are currently busy processing any previous work ...
          */
         if ( mJobProcessor.isBusy() ) {
            if (logger.isDebugEnabled())
               logger.debug( workId + ":  working" );
            //
            // If the busy thread is working on the job being requested.
            //
            if ( jobId.equals( mJobProcessor.getCurrentJobId() ) ) {
               if ( logger.isDebugEnabled() )
                  logger.debug( workId + ": waiting for work to finish" );
               if ( mJobProcessor.waitForJobCompletion( jobId, TIME_TO_WAIT_FOR_JOB ) ) {
                  if ( logger.isDebugEnabled() )
                     logger.debug( workId + ": work is done");
                  /*
                  ** our work thread has finished this job. Cleanup and reset.
                  */
                  if ( mJobProcessor.isErrorDuringJob() ) {
                     result = mJobProcessor.getResult();
                     MsgObject mo = DAMsg.getMsgObject("35", workId, result.getMessage());
                     logger.error(mo);
                  } else {
                     if (logger.isDebugEnabled())
                        logger.debug( workId + ": work completed successfully" );
                     result = DAResult.SUCCESS;
                  }
                  mJobProcessor.cleanupInternalState();
               } else {
                  /*
                  ** the other thread is still working, so signal RETRY on this thread.
                  */
                  if ( logger.isDebugEnabled() )
                     logger.debug( workId + ":  still working, returning RETRY" );
                  result = DAResult.RETRY;
               }
            } else {
            /*
            ** Otherwise, the busy thread is working on another job, so report a failure.
            */
               MsgObject mo = DAMsg.getMsgObject("36", workId, jobId, mJobProcessor.getCurrentJobId());
               logger.error(mo);
               result = new DAResult(-1, mo.localize());
               mo = DAMsg.getMsgObject("61");
               result.setDetails(mo.localize());
            }
         } else {
         /*
         ** Other thread is not busy, so check whether it already finished this job.
         */
            if ( mJobProcessor.isJobDone(jobId) ) {
               /*
               ** our work thread has finished this job. Cleanup and reset.
               */
               if ( mJobProcessor.isErrorDuringJob() ) {
                  result = mJobProcessor.getResult();
                  MsgObject mo = DAMsg.getMsgObject("35", workId,
                                                          result.getMessage());
                  logger.error(mo);
               } else {
                  if (logger.isDebugEnabled())
                     logger.debug( workId + ": work completed successfully" );
                  result = DAResult.SUCCESS;
               }
               mJobProcessor.cleanupInternalState();
            } else {
            /*
            ** No work is running for this job, so start it now.
            */
               if ( logger.isDebugEnabled() )
                  logger.debug("No current " + workId + " work thread, so kick one off");

               result = work.initiate(); // may throw Exception

               if ( ! result.isSuccess() )
                  return result;

               //For all the events ...
                setDAStatus(DAResult.SUCCESS, "<font color=\"green\">Processing Job</font>");

               /*
               ** Either the job completes within the wait time and we have the final
               ** results, or a subsequent call catches the results when it completes later.
               */
               if ( mJobProcessor.waitForJobCompletion( jobId, TIME_TO_WAIT_FOR_JOB ) ) {
                  if (logger.isDebugEnabled())
                     logger.debug( workId + ":  work is done");
                  if ( mJobProcessor.isErrorDuringJob() ) {
                     if ( logger.isDebugEnabled() )
                        logger.debug( workId + ": error during job");
                     result = mJobProcessor.getResult();
                  } else {
                     if (logger.isDebugEnabled())
                        logger.debug( workId + ": work completed successfully" );
                     result = DAResult.SUCCESS;
                  }
                  mJobProcessor.cleanupInternalState();
               } else {
               /*
               ** other thread is still working, so signal RETRY on this thread.
               */
                  if (logger.isDebugEnabled())
                     logger.debug( workId + ": still working, returning RETRY" );
                  result = DAResult.RETRY;
               }
            }
         }
         return setDAStatus(result, "<font color=\"green\">Processing Job</font>");

      } catch (Exception e) {
         MsgObject mo = DAMsg.getMsgObject("29", e, DAUtil.stackTrace(e));
         logger.error(mo);
         result = new DAResult( e );
         return setDAStatus(result);

      } finally {
         //
         // Unconditionally calculate total time spend performing processing for this event.
         // Write time info to log.
         //
         if (logger.isDebugEnabled()) {
            long time2 = (new Date()).getTime();
            long diff = time2 - workStartTime;
            logger.debug( workId + " event took " + diff + " milliseconds");
            logger.debug("exit JobManager." + workId + " returns " + result);
         }
      }
   }

   /**
    *
    * Structure class to define the work that we need to do for a job which is being
    * handled asynchronously in a seperate thread.
    *
    */
   private abstract class Work {
      /**
       * Returns the operation name for this work
       * @return String operation name
       */
      abstract String getName();
      /**
       * Returns the job id for this work
       * @return String job id
       */
      abstract String getJobId();
      /**
       * Start work on a seperate thread for this job.
       * @throws Exception if anything went wrong
       * @return DAResult with information about the start operation
       */
      abstract DAResult initiate() throws Exception;
   }

   /**
   *
   * Structure class to define the work to handle AutoDeploy operations in a seperate thread.
   *
   */
   private class AutoDeployWork extends Work {
      private String jobId;
      private HashMap jobHeaders;
      private AutoDeployWork() {
         super();
      }
      private void init( String jobId, HashMap jobHeaders ) {
         this.jobId = jobId;
         this.jobHeaders = jobHeaders;
      }
      String getName() {
         return "autoDeploy";
      }
      String getJobId() {
         return jobId;
      }
      DAResult initiate() throws Exception {
         //
         // DA Result from this method, assume success until con't.
         //
         DAResult result = DAResult.SUCCESS;
         //
         // Check to determine whether Job Boundry Events should be implied or not.
         //
         String jobItemDir = getJobItemFileName(jobId, "1");
         boolean bInvokeJobBoundryEvents = false;
         if (jobHeaders.containsKey("vgnAutoDeployJob")) {
            bInvokeJobBoundryEvents = true;
            String value = (String)jobHeaders.get("vgnAutoDeployJob");
            if (value != null &&
               (value.equalsIgnoreCase("no") || value.equalsIgnoreCase("false"))) {
               bInvokeJobBoundryEvents = false;
            }
         }
         if ( logger.isDebugEnabled() ) {
            if (bInvokeJobBoundryEvents)
               logger.debug("Auto Job Boundry Events active");
            else
               logger.debug("Auto Job Boundry Events disabled");
         }
         //
         // Generate begin job notification if needed.
         //
         if (bInvokeJobBoundryEvents) {
            result = JobProcessor.notifyJobStart(jobId, jobHeaders);
            if ( ! result.isSuccess() ) {
               removeFile(getJobFile(jobId));
               return setDAStatus(result);
            }
         }
         //
         // Tell the JobProcessor WorkThread what we're trying to do.
         //
         mJobProcessor.startAutoJob(jobId, jobItemDir, jobHeaders, bInvokeJobBoundryEvents);
         return result;
      }
   }
   /**
    *
    * Structure class to define the work to handle Synchronize operations in a seperate thread.
    *
    */
   private class SynchronizeWork extends Work {
      private String jobId;
      private HashMap jobHeaders;
      private SynchronizeWork() {
         super();
      }
      private void init( String jobId, HashMap jobHeaders ) {
         this.jobId = jobId;
         this.jobHeaders = jobHeaders;
      }
      String getName() {
         return "synchronize";
      }
      String getJobId() {
         return jobId;
      }
      DAResult initiate() throws Exception {
         // Tell the JobProcessor WorkThread what we're trying to do.
         mJobProcessor.startJob(jobId, jobHeaders);
         return DAResult.SUCCESS;
      }
   }

   /**
    *
    * Structure class to define the work to handle Commit operations in a seperate thread.
    *
    */
   private class CommitWork extends Work {
      private String jobId;
      private HashMap jobHeaders;
      private CommitWork() {
         super();
      }
      private void init( String jobId, HashMap jobHeaders ) {
         this.jobId = jobId;
         this.jobHeaders = jobHeaders;
      }
      String getName() {
         return "commit";
      }
      String getJobId() {
         return jobId;
      }
      DAResult initiate() throws Exception {
         // Tell the JobProcessor WorkThread what we're trying to do.
         mJobProcessor.startCommitJob(jobId, jobHeaders);
         return DAResult.SUCCESS;
      }
   }

   /**
    *
    * Structure class to define the work to handle Abort operations in a seperate thread.
    *
    */
   private class AbortWork extends Work {
      private String jobId;
      private HashMap jobHeaders;
      private AbortWork() {
         super();
      }
      private void init( String jobId, HashMap jobHeaders ) {
         this.jobId = jobId;
         this.jobHeaders = jobHeaders;
      }
      String getName() {
         return "abort";
      }
      String getJobId() {
         return jobId;
      }
      DAResult initiate() throws Exception {
         /*
         ** Abort may have been called when we're in the midst of some job.
         ** That current job has to be aborted first.
         */
         mJobProcessor.abortJob(jobId);
         mJobProcessor.waitForJobCompletion(jobId);
         mJobProcessor.startAbortJob(jobId, jobHeaders);
         return DAResult.SUCCESS;
      }
   }
   /**
    * Singleton instances of Work for each type of event which is processed by this DA which handles
    * operations in a seperate thread.
    */
   private static AutoDeployWork mAutoDeployWork = null;
   private static SynchronizeWork mSynchronizeWork = null;
   private static CommitWork mCommitWork = null;
   private static AbortWork mAbortWork = null;

   /**
    * Return singleton instance of AutoDeployWork
    * @param jobId String with unique ID of this job
    * @param jobHeaders HashMap containing all job header information
    * @return the AutoDeployWork initialized for this job
    */
   private AutoDeployWork getAutoDeployWork (String jobId, HashMap jobHeaders ) {
      if (mAutoDeployWork == null)
         mAutoDeployWork = new AutoDeployWork();
      mAutoDeployWork.init( jobId, jobHeaders );
      return mAutoDeployWork;
   }

   /**
    * Return singleton instance of SynchronizeWork
    * @param jobId String with unique ID of this job
    * @param jobHeaders HashMap containing all job header information
    * @return the SynchronizeWork initialized for this job
    */
   private SynchronizeWork getSynchronizeWork (String jobId, HashMap jobHeaders ) {
      if (mSynchronizeWork == null)
         mSynchronizeWork = new SynchronizeWork();
      mSynchronizeWork.init( jobId, jobHeaders );
      return mSynchronizeWork;
   }

   /**
    * Return singleton instance of CommitWork
    * @param jobId String with unique ID of this job
    * @param jobHeaders HashMap containing all job header information
    * @return the CommitWork initialized for this job
    */
   private CommitWork getCommitWork (String jobId, HashMap jobHeaders ) {
      if (mCommitWork == null)
         mCommitWork = new CommitWork();
      mCommitWork.init( jobId, jobHeaders );
      return mCommitWork;
   }

   /**
    * Return singleton instance of AbortWork
    * @param jobId String with unique ID of this job
    * @param jobHeaders HashMap containing all job header information
    * @return the AbortWork initialized for this job
    */
   private AbortWork getAbortWork (String jobId, HashMap jobHeaders ) {
      if (mAbortWork == null)
         mAbortWork = new AbortWork();
      mAbortWork.init( jobId, jobHeaders );
      return mAbortWork;
   }

   private static Slug mSlug = null;
   /**
    * Cached directory for locating slug files.
    */
   private static String mSlugFileRoot = null;

   /**
    * Init the singleton Slug instance if the HashMap of vgn http headers contains a
    * content transfer directive.
    *
    * @param jobHeaders HashMap with name/value pairs for each SOAP header.
    */
   private void initContentTransferTest (HashMap jobHeaders) {

      /*
      ** Assume no slug per default.
      */
      mSlug = null;

      /*
      ** If no headers, or no ContentId, no slug.
      */
      if (jobHeaders == null) {
         return;
      }
      String idStr = (String)jobHeaders.get("vgnContentId");
      if (idStr == null) {
         return;
      }

      /*
      ** If ContentId !begin with Slug.NAME, no slug.
      */
      if (!idStr.startsWith(Slug.NAME)) {
         return;
      }
      //
      // Found a possible test sentinel, so lets open it and look inside.
      //
      Slug slug = new Slug(idStr, getSlugFileRoot());

      logger.debug("item Id=" + idStr);
      /*
      ** If this targetId of this Slug file is not this endpoint, no slug.
      */
      if (!slug.isEpTarget((String)jobHeaders.get("VgnEpName"))) {
         logger.debug("Slug not targeted at endpoint: " + idStr);
         return;
      }
      /*
      ** If this test is not targeted at the content transfer operation, no slug.
      */
      if (!slug.isOpTarget("ct")) {
         logger.debug(" Slug not targeted at content transfer operation: " + idStr);
         return;
      }

      /*
      ** If the Slug is found to have expired, no slug.
      */
      if (DAUtil.bSlugExpired(slug)){
         logger.debug("Slug found to be expired: " + idStr);
         /*
         **  Also, if this is a delete operation, release the slug.
         */
         String op = (String)jobHeaders.get("vgnDeploymentOperation");
         if ("delete".equals(op)) {
            slug.release();
         }
         return;
      }

      /*
      ** Otherwise, we have arrived with a valid ContentTransfer Slug.
      */
      mSlug = slug;
      return;
   }

   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of BUNDLE_TRANSFERFILE_RENAME_FAILED, then throw up an exception
   * at this point to inflict the simulated error.
   */
   private static void checkCTTest_BUNDLE_TRANSFERFILE_RENAME_FAILED(File axisTempFile,
         File bundleFile,
         long contentOffset)
         throws DAException {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"53".equals(cmdArgs[0]))
         return;

      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);

      MsgObject mo = DAMsg.getMsgObject("53");
      DAResult result = new DAResult(-1, mo.localize());
      result.setDetails("target bundle file: " + bundleFile.getAbsolutePath());
      result.setNextContentOffset(contentOffset);
      axisTempFile.delete();
      throw new DAException(result);
   }
   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of HEADERS_WRITE_FAILED, then throw up an exception
   * at this point to inflict the simulated error.
   */
   private static void checkCTTest_HEADERS_WRITE_FAILED(String jobItemDir,
         long contentOffset)
         throws DAException {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"54".equals(cmdArgs[0]))
         return;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);

      MsgObject mo = DAMsg.getMsgObject("54", jobItemDir);
      DAResult result = new DAResult(-1, mo.localize());
      result.setDetails(DAUtil.stackTrace( (new IOException("Intentionally thrown by "
            + "checkCTTest_HEADERS_WRITE_FAILED to inflict a failure."))));
      result.setNextContentOffset(contentOffset);
      throw new DAException(result);
   }

   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of SCTRAN_TRANSFERFILE_RENAME_FAILED, then throw up an exception
   * at this point to inflict the simulated error.
   */
   private void checkCTTest_SCTRAN_TRANSFERFILE_RENAME_FAILED(String contentFileName)
         throws DAException {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"55".equals(cmdArgs[0]))
         return;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);

      MsgObject mo = DAMsg.getMsgObject("55");
      DAResult result = new DAResult(-1, mo.localize());
      result.setDetails("target content file: " + contentFileName);
      throw new DAException(result);
   }

   
   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of MCTRAN_OFFSET_PAST_FILE, then truncate the existing file 
   * to have less data than the offset.
   */
   private static void checkCTTest_MCTRAN_OFFSET_PAST_FILE(File contentFile) {
   
      if (!"ctf".equals(mSlug.getCmd()))
         return;
   
      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;
   
      if (!"56".equals(cmdArgs[0]))
         return;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);
      
      long contentFileLength = contentFile.length();
      if ( contentFileLength <= 0 ) {
         logger.debug("checkCTTest_MCTRAN_OFFSET_PAST_FILE found contentFile to be zero"
            + " length which was unexepected ");
         return;
      }
      
      long truncationSize = contentFileLength/2;
      RandomAccessFile raf = null;
      try {
         raf = new RandomAccessFile(contentFile, "rw");
         raf.setLength(truncationSize);
      } catch (Throwable t) {
         logger.debug("checkCTTest_MCTRAN_OFFSET_PAST_FILE failed to truncate contentFile: "
            + t.getMessage());
      } finally {
         if (raf != null) {
            try { 
               raf.close(); 
            } catch (IOException e) {
               logger.debug("couldn't close raf: " + e.getMessage());
            }
         }
      }
   }

   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of MCTRAN_CONTENTFILE_TRUNC_FAILED_PART1, then append a
   * garbage value onto the end of the contentFile.
   */
   private void checkCTTest_MCTRAN_CONTENTFILE_TRUNC_FAILED_PART1(long contentOffset, 
      File contentFile) {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"57".equals(cmdArgs[0]))
         return;

      /*
       * Skip activation if the content file is already longer than the offset.
       */
      long contentFileLength = contentFile.length();
      if (contentOffset < contentFileLength) {
         logger.debug("Slug cmd " + mSlug.getCmd() + "(" + cmdArgs[0]
               + "part1) not activated because the error condition already exists.");
         return;
      }
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + "part1)");

      BufferedOutputStream out = null;
      try {
         FileOutputStream fos = new FileOutputStream(contentFile.getAbsolutePath(), true);
         out = new BufferedOutputStream(fos);
         byte[] buf = "extend file for checkCTTest_MCTRAN_CONTENTFILE_TRUNC_FAILED_PART1".getBytes();
         out.write(buf, 0, buf.length);
      } catch (Throwable t) {
         logger.debug("checkCTTest_MCTRAN_CONTENTFILE_TRUNC_FAILED_PART1 failed to append onto contentFile: "
            + t.getMessage());
      } finally {
         if (out != null) {
            try {
               out.close();
            } catch (IOException e) {
               logger.debug("couldn't close 'out' file: " + e.getMessage());
            }
         }
      }
   }

   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of MCTRAN_CONTENTFILE_TRUNC_FAILED_PART2, then throw up an exception
   * at this point to inflict the simulated error.
   */
   private void checkCTTest_MCTRAN_CONTENTFILE_TRUNC_FAILED_PART2() {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"57".equals(cmdArgs[0]))
         return;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + "part2)");
      DAUtil.recordSlugUsage(mSlug);
      throw new RuntimeException("Intentionally thrown by checkCTTest_MCTRAN_CONTENTFILE_TRUNC_FAILED_PART2"
         + " to inflict failure");
   }

   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of MCTRAN_CHUNK_APPEND_FAILED, then throw up an exception
   * at this point to inflict the simulated error.
   */
   private void checkCTTest_MCTRAN_CHUNK_APPEND_FAILED() {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"58".equals(cmdArgs[0]))
         return;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);
      throw new RuntimeException("Intentionally thrown by checkCTTest_MCTRAN_CHUNK_APPEND_FAILED"
         + " to inflict failure");
   }

   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of MCTRAN_CHUNK_RENAME_FAILED, then throw up an exception
   * at this point to inflict the simulated error.
   */
   private void checkCTTest_MCTRAN_CHUNK_RENAME_FAILED(String jobItemDir, long contentOffset,
         long contentFileLength)
         throws DAException {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"59".equals(cmdArgs[0]))
         return;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);

      throwMCTranFailure("59", jobItemDir, contentOffset, contentFileLength, null);
   }

   /**
   * If a valid Slug has provided us with the ContentTransfer test slug
   * value of MCTRAN_CONTENTFILE_MISSING, then delete the content file
   * to inflict the simulated error.
   */
   private void checkCTTest_MCTRAN_CONTENTFILE_MISSING(long contentOffset, File contentFile) {
      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!"60".equals(cmdArgs[0]))
         return;

      /*
       * The content file only exists for offsets greater than 0,
       * so prevent activation otherwise.
       */
      if (!(contentOffset > 0L)) {
         logger.debug(mSlug.getCmd() + "(" + cmdArgs[0]
               + ") not activated because contentFile does not exist yet.");
         return;
      }

      DAUtil.recordSlugUsage(mSlug);
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      contentFile.delete();
   }

   /**
   * If a valid Slug has provided us with the DA_FAILED_TO_CREATE_JOB_DIR test slug
   * value, then return the failure result for a job dir which could not be created.
   * @param jobDir String with the unique job dir which is not supposed to be created.
   * @param contentOffset the offset value in effect with the current transfer.
   * @return the failure DAResult, or null if the slug does not apply.
   */
   private DAResult checkCTTest_DA_FAILED_TO_CREATE_JOB_DIR( String jobDir,
         long contentOffset ) {
      DAResult result;
      if (!"ctf".equals(mSlug.getCmd()))
         return null;
      
      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null) {
         return null;
      }
      if (!"62".equals(cmdArgs[0]))
         return null;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);
      MsgObject mo = DAMsg.getMsgObject("62");
      result = new DAResult(-1, mo.localize());
      result.setDetails("target job direcotry: " + jobDir);
      result.setNextContentOffset(contentOffset);
      return result;
   }

   /**
   * If a valid Slug has provided us with the DA_FAILED_TO_CREATE_ITEM_DIR test slug
   * value, then throw the failure for an item dir which could not be created.
   * @param itemDir String with the item dir which is not supposed to be created.
   * @param contentOffset the offset value in effect with the current transfer.
   * @throws DAException if the slug applies.
   */
   private void checkCTTest_DA_FAILED_TO_CREATE_ITEM_DIR( String itemDir, long contentOffset )
         throws DAException {
      
      if (!"ctf".equals(mSlug.getCmd()))
         return;
      
      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null) {
         return;
      }
      if (!"38".equals(cmdArgs[0]))
         return;
      
      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);
      MsgObject mo = DAMsg.getMsgObject("38");
      DAResult r = new DAResult(-1, mo.localize());
      r.setDetails("target item direcotry: " + itemDir);
      r.setNextContentOffset(contentOffset);
      throw new DAException(r);
   }
  
   /**
   * If a valid Slug has provided us with the DA_WHILE_BUSY test slug
   * value for the given error id, then start a bogus job on the JobProcessor
   * for the number of seconds given by the slug (300 by default), so that the DA
   * appears busy.
   */
   private void checkCTTest_DA_WHILE_BUSY(String errId) {

      if (!"ctf".equals(mSlug.getCmd()))
         return;

      String[] cmdArgs = mSlug.getCmdArgs();
      if (cmdArgs == null)
         return;

      if (!errId.equals(cmdArgs[0]))
         return;

      logger.debug("Slug cmd activated " + mSlug.getCmd() + "(" + cmdArgs[0] + ")");
      DAUtil.recordSlugUsage(mSlug);

      /*
      ** The 2nd argument to this command is the busy time in seconds.
      */
      int durationInSeconds = 300; // Default if no arg.
      if (cmdArgs.length > 1) {
         String durationArg = cmdArgs[1];
         if (durationArg != null && durationArg.length() > 0) {
            try {
               durationInSeconds = Integer.parseInt(durationArg);
            } catch (NumberFormatException e) {
               ; // garbage arg value, keep the default
            }
         }
      }
      /*
      ** Tell the JobProcessor WorkThread what we're trying to do.
      */
      mJobProcessor.startBogusJob(durationInSeconds);
   }

   /**
    * Returns a filename which identifies the directory for Slug files.
    *
    * @return String with slug file root
    */
   private static String getSlugFileRoot() {
      if (mSlugFileRoot == null) {
         mSlugFileRoot = DA.getInstance().getConfig().getWorkingDir();
      }
      return mSlugFileRoot;
   }

}
