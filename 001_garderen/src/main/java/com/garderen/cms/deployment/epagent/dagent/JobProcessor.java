package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.as.server.event.SystemEventRecorder;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.client.msg.deployment.Slug;
import com.garderen.cms.deployment.epcommon.dacommon.DAException;
import com.garderen.cms.deployment.epcommon.dacommon.DAResult;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeployer;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Level;
import org.apache.log4j.NDC;

/**
 * Processes jobs or autojobs or commit job or abort job in the context
 * of a thread.  Currently at most one job or auto job can be running at
 * any given time; it is up to the caller to manage queueing of job requests.
 *
 * Errors are reported via mErrorDuringJob and mResult.
 */
public class JobProcessor
{

   private static final ContextLogger logger = LoggingManager.getContextLogger(JobProcessor.class);

   /**
    * The single instance every caller shares. It is created eagerly, and the private constructor
    * keeps it the only one.
    */
   private static final JobProcessor mInst = new JobProcessor();
   /**
    * mLock guards the status, error and result fields. mJobProcessingDone is the monitor that
    * completion waiters block on.
    */
   private static final Object mLock = new Object();
   private static final Object mJobProcessingDone = new Object();

	public static final int STATUS_READY = 0;
	public static final int STATUS_BUSY = 1;
	public static final int STATUS_ABORTING = 2;

   /**
    * STATUS_READY means no worker is running; any other value makes isBusy() true.
    */
   private int mThreadStatus = STATUS_READY;
   private boolean mErrorDuringJob = false;
   private DAResult mResult = null;
   private String mJobId = null;
   private boolean mJobDone = true;
   private String mAutoJobItemDirName = null;
	private boolean mAutoJobBoundryEvents = false;
   private HashMap mJobHeaders = null;
   private ProcessingThread mJobProcessingThread = null;

   ///////////////////////////////////////////////////////////////////////////////////////////

   private JobProcessor()
   {
   }

   public static JobProcessor getInst()
   {
      return mInst;
   }

   public void abortJob(String jobId)
   {
      DeployerContext.setDAStatus("<font color=\"crimson\">Aborting Job</font>");

      synchronized(mLock)
      {
         //
         // See if there is a job running
         //
         if(mThreadStatus == STATUS_READY)
         {
            if(logger.isDebugEnabled())
               logger.debug("No job running");
            return;
         }
         //
         // There is a running job, so make sure it is the right one
         //
         if(mJobId != null)
         {
            if(logger.isDebugEnabled())
               logger.debug("Running job: " + mJobId);

            if(mJobId.equals(jobId))
            {
               if(logger.isDebugEnabled())
                  logger.debug("  Aborting running job");
            }
            else
            {
               if(logger.isDebugEnabled())
                  logger.debug("  Attempt to abort a job that is not running!");
               return;
            }
         }
         //
         // Abort the job by setting the status to STATUS_ABORTING.
         // The worker thread (job processing thread) stops processing
         // further items when it encounters the STATUS_ABORTING state.
         //
         mThreadStatus = STATUS_ABORTING;
      }
   }

   public boolean waitForJobCompletion(String jobId)
   {
      if(logger.isDebugEnabled())
         logger.debug("Enter: waitForJobCompletion");

      boolean retCode = false;
      try
      {
         synchronized(mJobProcessingDone)
         {
            // This check and the wait happen under the same monitor the worker holds while it
            // clears mJobProcessingThread and calls notifyAll, so a job that finishes between the
            // check and the wait cannot be missed.
            if(mJobProcessingThread == null)
            {
               if(logger.isDebugEnabled())
                  logger.debug("   No active job");

               DeployerContext.setDAStatus("<font color=\"green\">Idle</font>");
               return true;
            }
            if(logger.isDebugEnabled())
               logger.debug("   waiting...");
            // Returns true after any wakeup. The jobId argument is not consulted, so this waits
            // for whatever job is current. An interrupt makes the method return false.
            mJobProcessingDone.wait();
         }

         DeployerContext.setDAStatus("<font color=\"green\">Idle</font>");
         retCode = true;
      }
      catch(InterruptedException e)
      {
         //
         // Error, so just return
         //
      }
      finally
      {
         if(logger.isDebugEnabled())
            logger.debug("Exit: waitForJobCompletion");
      }
      return retCode;
   }

   /**
      Wait for job to finish completely before it returns, or until the
      timeout occurs for a long job that might be in an endless loop.
    */
   public boolean waitForJobCompletion(String jobId, long msecs)
   {
      logger.debug("Enter: waitForJobCompletion");

      boolean retCode = false;
      try
      {
         synchronized(mJobProcessingDone)
         {
            if(mJobProcessingThread == null)
            {
               logger.debug("   No active job");
               DeployerContext.setDAStatus("<font color=\"green\">Idle</font>");
               return true;
            }
            logger.debug("   waiting...");
            // A msecs of 0 waits with no time limit, as Object.wait defines it.
            mJobProcessingDone.wait(msecs);

            // obj.wait() does not throw InterruptedException if the timeout occurs,
            // so check whether the job actually finished
            retCode = (getThreadStatus() == STATUS_READY);
            if (retCode) DeployerContext.setDAStatus("<font color=\"green\">Idle</font>");
         }
      }
      catch(InterruptedException e)
      {
         //
         // Error, so just return
         //
      }
      finally
      {
         logger.debug("Exit: waitForJobCompletion");
      }
      return retCode;
   }


  /**
    This class sorts File by their filename within the File
    in ascending order.
  */
  private static class FilenameComparator implements Comparator
  {
     public int compare(Object a, Object b)
     {
        File fileA = (File)a;
        File fileB = (File)b;
        // Ascending String order on the bare name, case-sensitive, so "item10" sorts before
        // "item2".
        return fileA.getName().compareTo(fileB.getName());
     }
  }

   /**
   A value that describes the current thread Status. Valid values are listed below:
   <p>
   <ul>
   <li>JobProcessor.STATUS_READY: JobProcessor is ready to do work.
   <li>JobProcessor.STATUS_BUSY: JobProcessor is working on a regular Job.
   <li>JobProcessor.STATUS_ABORTING: JobProcessor is aborting a regular Job.
   </ul>
    */
    public int getThreadStatus()
    {
      synchronized(mLock)
      {
         return mThreadStatus;
      }
    }



   public void startJob(String jobId, HashMap jobHeaders)
   {
      // Resets the previous job's error, result and thread reference. Callers must make sure no
      // job is running, since the old worker would otherwise later reset the new job's status.
      cleanupInternalState();
      mJobProcessingThread = new JobProcessingThread();
      mJobId = jobId;
      mThreadStatus = STATUS_BUSY;
      mJobDone = false;
      mJobHeaders = jobHeaders;
      // Fields are set before start(), so the new thread sees them without taking mLock.
      mJobProcessingThread.start();
   }

   public void startAutoJob(String jobId, String itemDirName,
                            HashMap jobHeaders, boolean bBoundryEvents)
   {
      cleanupInternalState();
      mJobProcessingThread = new AutoJobProcessingThread();
      mJobId = jobId;
      mThreadStatus = STATUS_BUSY;
      mJobDone = false;
      mAutoJobItemDirName = itemDirName;
      mJobHeaders = jobHeaders;
	   mAutoJobBoundryEvents = bBoundryEvents;
      mJobProcessingThread.start();
   }

   public void startCommitJob(String jobId, HashMap jobHeaders)
   {
      cleanupInternalState();
      mJobProcessingThread = new CommitProcessingThread();
      mJobId = jobId;
      mThreadStatus = STATUS_BUSY;
      mJobDone = false;
      mJobHeaders = jobHeaders;
      mJobProcessingThread.start();
   }

   public void startAbortJob(String jobId, HashMap jobHeaders)
   {
      cleanupInternalState();
      mJobProcessingThread = new AbortProcessingThread();
      mJobId = jobId;
      mThreadStatus = STATUS_BUSY;
      mJobDone = false;
      mJobHeaders = jobHeaders;
      mJobProcessingThread.start();
   }
   
   /**
    * Starts a job that just stays busy for the given number of seconds
    * and then succeeds. Used for testing this class.
    */
   void startBogusJob(int duration)
   {
      cleanupInternalState();
      mJobProcessingThread = new BogusProcessingThread(duration);
      mJobId = "BogusJobIDforTesting0000000000000000PJOB";
      mThreadStatus = STATUS_BUSY;
      mJobDone = false;
      mJobHeaders = new HashMap();
      mJobProcessingThread.start();
   }

   public void cleanupInternalState()
   {
      synchronized(mLock)
      {
         mThreadStatus = STATUS_READY;
         mErrorDuringJob = false;
         mResult = null;
         mJobId = null;
         mJobDone = true;
         mAutoJobItemDirName = null;
         mJobHeaders = null;
		   mAutoJobBoundryEvents = false;
         mJobProcessingThread = null;
      }
   }

   private void processJob(String jobId)
      throws DAException
   {
      long startTime = System.currentTimeMillis();
      if(logger.isDebugEnabled())
      {
         logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
         logger.debug("processJob(jobId=" + jobId + ")");
      }
      File[] items = JobManager.getJobItemFiles(jobId);
      if(logger.isDebugEnabled())
         logger.debug("Job item count=" + items.length);
      for(int i=0; i<items.length; i++)
      {
         // The abort check runs before each item under mLock, so an abort never interrupts an item
         // mid-deploy. Returning here records no error, so an aborted job ends with
         // isErrorDuringJob() false.
         synchronized(mLock)
         {
            if(mThreadStatus == STATUS_ABORTING)
            {
               return;
            }
         }
         // Remove skipped item. Since we are doing in sequential execution,
         // it should be the first item that is skipped
         String skipItem = null;
         // The skip directive applies only to the first item file, which is deleted without being
         // deployed. The header value is used only for logging and is never compared with the
         // file.
         if(i == 0 &&
            ((skipItem = (String)mJobHeaders.get("vgnSkipItemId")) != null))
         {
            if (logger.isInfoEnabled())
               logger.debug("Skipping " + skipItem + "(itemFile=" + items[0] + ") because of skip/resume directive");
            JobManager.removeFile(items[0]);
            continue;
         }

         if(logger.isDebugEnabled())
            logger.debug("Job Item " + i + " of " + items.length +
                         ": " + items[i].getName());
         // An explicit deploy keeps a failed item's files. Throwing stops the loop, and the failed
         // item and every later item stay on disk.
         DAResult result = JobProcessor.deployItem(jobId, items[i], true);
         if(result.isFailure()) throw new DAException(result);
      }
      if(logger.isDebugEnabled())
      {
         long endTime = System.currentTimeMillis();
         long diff = endTime - startTime;
         logger.debug("Job took " + diff + " milliseconds" + " for " + items.length + " items");
      }
   }

   /**
    Process a one time deployment of a single item.
    When boundary events are requested, the deployers are notified through
    notifyJobCommit on success or notifyJobAbort on failure.
   */
   private DAResult processAutoJob(String jobId)
   {
      if(logger.isDebugEnabled())
         logger.debug("begin processAutoJob");
      DAResult result = DAResult.SUCCESS;

      File item = new File(mAutoJobItemDirName);
      // Remove skipped item.
      String skipItem = null;
      // With a skip directive, result stays SUCCESS. The commit notification is then sent, the
      // jobs-processed count goes up, and deployItem is never called, so the item directory is not
      // removed here.
      if((skipItem = (String)mJobHeaders.get("vgnSkipItemId")) != null)
      {
         if (logger.isInfoEnabled())
            logger.debug("Skipping " + skipItem + " because of skip/resume directive");
      }
      else
      {
         result = JobProcessor.deployItem(jobId, item, false);
         if(result.isFailure())
         {
            synchronized(mLock)
            {
               mErrorDuringJob = true;
               mResult = result;
            }
         }
      }

	   // The result of the commit or abort notification is not checked; the method returns the
	   // deploy result.
	   if (mAutoJobBoundryEvents)
	   {
		   if ( result.isSuccess() )
			   notifyJobCommit(jobId, mJobHeaders);
		   else
			   notifyJobAbort(jobId, mJobHeaders);
	   }

      // Update the stats
      if(result.isSuccess())
         DeployerContext.incDAJobsProcessed();

      // Note that the cleanup of item has already been done by
      // JobProcessor.deployItem.
      JobManager.removeFile(JobManager.getJobFile(jobId));

      if(logger.isDebugEnabled())
         logger.debug("end processAutoJob.");
      return result;
   }

   /**
    Invoke the commit processing for every registered deployer.
    A failing commit will stop notifying the remaining deployers.
    */
   private DAResult processCommit(String jobId)
   {
      if(logger.isDebugEnabled())
         logger.debug("begin processCommit");

      DAResult result = notifyJobCommit(jobId, mJobHeaders);
      if(result.isFailure())
      {
         synchronized(mLock)
         {
            mErrorDuringJob = true;
            mResult = result;
         }
      }

      // Update the stats
      if(result.isSuccess())
      {
         DeployerContext.incDAJobsProcessed();

         // Blow away the job
         JobManager.removeFile(JobManager.getJobFile(jobId));
      }

      if(logger.isDebugEnabled())
         logger.debug("end processCommit");

      return result;
   }

    /**
    Invoke the abort processing for every registered deployer.
    A failing abort will stop notifying the remaining deployers.
    */
   private DAResult processAbort(String jobId)
   {
      if(logger.isDebugEnabled())
         logger.debug("begin processAbort");
      DAResult result = notifyJobAbort(jobId, mJobHeaders);
      if(result.isFailure())
      {
         synchronized(mLock)
         {
            mErrorDuringJob = true;
            mResult = result;
         }
      }
      else
      {
         // Delete the deployment job
         JobManager.removeFile(JobManager.getJobFile(jobId));
      }
      if(logger.isDebugEnabled())
         logger.debug("end processAbort");
      return result;
   }

   /**
    Determine the deployer that should process this deployment item and
    invoke its deployItemInit() and deployItem() methods.
    */
   public static DAResult deployItem(String jobId, File file, boolean isExplicitDeploy)
   {
      if(logger.isDebugEnabled())
      {
         logger.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++");
         logger.debug("Enter JobProcessor.deployItem()");
      }
      DAResult result = DAResult.SUCCESS;

      long deployItemStartTime = (new Date()).getTime();

      try
      {
         // Process each item file
         if( file.isDirectory() )
         {
            String fileName = file.getAbsolutePath();
            String bundleFile = fileName + JobManager.JOB_ITEM_BUNDLE_FILE;
            String contentFile = fileName + JobManager.JOB_ITEM_CONTENT_FILE;
            String contentFile2 = fileName + JobManager.JOB_ITEM_CONTENT2_FILE;
            String headersFile = fileName + JobManager.JOB_ITEM_HEADERS_FILE;

            DeployerContext deployerContext = new DeployerContext(DA.getInstance().getConfig(), headersFile);

            // A true result means the item was taken as a slug command and is not handed to any
            // deployer. An exception thrown from it skips the item cleanup below and propagates
            // out of deployItem.
            if (false == bProcessSlugCmd( deployerContext ))
            {
              IDeployer deployer = DeployerFactory.getInstance().getDeployer( deployerContext );
              String errorMsg = null;
              if( deployer != null )
              {
                 DeploymentItem item = new DeploymentItem(deployerContext, jobId, bundleFile, contentFile, contentFile2);
                 if( item != null )
                 {
                    DeploymentStatus status = null;
                    try
                    {
                       status = deployer.deployItemInit(item);
                       if ( status.isFailure() )
                       {
                          errorMsg = ( item.hasErrorString() )
                                   ? item.getErrorString()
                                   : "deployItemInit() failed in JobProcessor.deployItem" ;

                          result = new DAResult(-1, errorMsg);
                       }
                       else
                       {
                          status = deployer.deployItem(item);
                          if ( status.isFailure() )
                          {
                             // Job failed
                             // Collect the content id
                             DeploymentMsgBody msgContent = JobProcessor.getMessageContent(item);
                             ObjectId oid = (msgContent != null) ? msgContent.getContentItemId() : null;

                             errorMsg = ( item.hasErrorString() )
                                      ? item.getErrorString()
                                      : "deployItem() failed in JobProcessor.deployItem" ;

                             String errorDetails = "";
                             if( item.hasErrorDetails() )
                                errorDetails = item.getErrorDetails();
                             else if( item.hasException() )
                                errorDetails = DAUtil.stackTrace(item.getException());

                             result = (oid != null)
                                    ? new DAResult(-1, errorMsg, errorDetails, oid.getId())
                                    : new DAResult(-1, errorMsg, errorDetails);
                          }
                          else
                          {
                             if (status.isSuccess()) DeployerContext.incDAItemsProcessed();
                          }
                       }
                    }
                    catch( Exception e )
                    {
                       MsgObject mo = DAMsg.getMsgObject("29",
                                                         e,
                                                         DAUtil.stackTrace(e));
                       logger.error(mo);
                       result = new DAResult(e);
                    }
                    catch( LinkageError e )
                    {
                       MsgObject mo = DAMsg.getMsgObject("29",
                                                         e,
                                                         DAUtil.stackTrace(e));
                       logger.error(mo);
                       result = new DAResult(e);
                    }
                    finally
                    {
                       //
                       // Perform item cleanup unless explicit deploy failed
                       //
                       if((isExplicitDeploy) && (status == null || status.isFailure()))
                       {
                          if(logger.isDebugEnabled())
                             logger.debug("Ignoring Cleaning up item: " + file.getName());
                       }
                       else
                       {
                          JobProcessor.cleanupItem(deployer, item, file);
                       }

                       // These run on every path, including a failure that keeps the item files.
                       item.cleanup();
                       deployerContext.cleanup();
                    }
                 }
                 else
                 {
                    if(logger.isDebugEnabled())
                       logger.debug("Item is null; Ignoring");
                 }
              }
              else
              {
                 // Failed to get the deployer. This is a serious problem.
                 errorMsg = "Failed to get deployer";
                 if(logger.isEnabledFor( Level.ERROR ))
                    logger.debug(errorMsg);
                 result = new DAResult(-1, errorMsg);
              }
            }
            else
            {
              // Slug handler executed; remove the item
              JobProcessor.cleanupItem(null, null, file);
            }
         }
      }
      finally
      {
         if(logger.isDebugEnabled())
         {
            long time2 = (new Date()).getTime();
            long diff = time2 - deployItemStartTime;
            logger.debug("deployItem took " + diff + " milliseconds");
            logger.debug("deployItem returns: " + result);
            logger.debug("Exit JobProcessor.deployItem()");
            logger.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++");
         }
      }
      return result;
   }

   /**
    Remove the item files.
    */
   public static void cleanupItem(IDeployer deployer, DeploymentItem item, File file)
   {
      // Invoke item cleanup
      if ((deployer != null) && (item != null))
        deployer.deployItemCleanup(item);

      if(logger.isDebugEnabled())
         logger.debug("Cleaning up item: " + file.getName());

      // Only direct children are deleted. A nested subdirectory makes its own delete fail and
      // leaves the parent non-empty, so the final delete fails too. Failures are logged and never
      // thrown.
      File[] cleanup = file.listFiles();
      if( cleanup != null )
      {
         for(int i=0; i<cleanup.length; i++)
         {
            boolean bDeleted = cleanup[i].delete();
            if(!bDeleted)
            {
               MsgObject mo = DAMsg.getMsgObject("31",
                                                 cleanup[i].getAbsolutePath());
               logger.error(mo);
            }
         }
      }
      boolean bDeleted = file.delete();
      if(!bDeleted)
      {
         MsgObject mo = DAMsg.getMsgObject("31",
                                           file.getAbsolutePath());
         logger.error(mo);
      }

   }

   public static DAResult notifyJobStart(String jobId, HashMap jobHeaders)
   {
      DAResult result = DAResult.SUCCESS;
      if(logger.isDebugEnabled())
         logger.debug("Notifying all handlers of job start");
      // Loop through each deployer and notify it
      Iterator depitr = DeployerFactory.getInstance().getDeployerIterator();
      // Deployers are notified in iterator order. The first exception stops the loop, so later
      // deployers are never told and earlier ones are not undone; the result carries that
      // exception.
      while(depitr.hasNext())
      {
         IDeployer deployer = (IDeployer)depitr.next();
         try
         {
            deployer.jobStart(jobId, jobHeaders);
         }
         catch(Exception e)
         {
            MsgObject mo = DAMsg.getMsgObject("30",
                                              deployer.getDeployerDescriptor());
            logger.error(mo);
            mo = DAMsg.getMsgObject("29",
                                    e,
                                    DAUtil.stackTrace(e));
            logger.error(mo);
            result = new DAResult(e);
				break;
         }
      }
      return result;
   }

   public static DAResult notifyJobCommit(String jobId, HashMap jobHeaders)
   {
      DAResult result = DAResult.SUCCESS;
      if(logger.isDebugEnabled())
         logger.debug("Notifying all handlers of job commit");
      // Loop through each deployer and notify it
      Iterator depitr = DeployerFactory.getInstance().getDeployerIterator();
      // Same stop-on-first-exception rule as notifyJobStart.
      while(depitr.hasNext())
      {
         IDeployer deployer = (IDeployer)depitr.next();
         try
         {
            deployer.jobCommit(jobId, jobHeaders);
         }
         catch(Exception e)
         {
            MsgObject mo = DAMsg.getMsgObject("30",
                                              deployer.getDeployerDescriptor());
            logger.error(mo);
            mo = DAMsg.getMsgObject("29",
                                    e,
                                    DAUtil.stackTrace(e));
            logger.error(mo);
            result = new DAResult(e);
				break;
         }
      }
      return result;
   }

   public static DAResult notifyJobAbort(String jobId, HashMap jobHeaders)
   {
      DAResult result = DAResult.SUCCESS;
      if(logger.isDebugEnabled())
         logger.debug("Notifying all handlers of job abort");
      // Loop through each deployer and notify it
      Iterator depitr = DeployerFactory.getInstance().getDeployerIterator();
      // Same stop-on-first-exception rule as notifyJobStart.
      while(depitr.hasNext())
      {
         IDeployer deployer = (IDeployer)depitr.next();
         try
         {
            deployer.jobAbort(jobId, jobHeaders);
         }
         catch(Exception e)
         {
            MsgObject mo = DAMsg.getMsgObject("30",
                                              deployer.getDeployerDescriptor());
            logger.error(mo);
            mo = DAMsg.getMsgObject("29",
                                    e,
                                    DAUtil.stackTrace(e));
            logger.error(mo);
            result = new DAResult(e);
				break;
         }
      }
      return result;
   }

   public String getCurrentJobId()
   {
      return mJobId;
   }

   public boolean isBusy()
   {
      synchronized(mLock)
      {
         return mThreadStatus != STATUS_READY;
      }
   }

   public DAResult getResult()
   {
      synchronized(mLock)
      {
         return mResult;
      }
   }

   public boolean isErrorDuringJob()
   {
      synchronized(mLock)
      {
         return mErrorDuringJob;
      }
   }

   public boolean isJobDone(String jobId)
   {
      synchronized(mLock)
      {
         // The worker's finally does not clear mJobId, so this stays true for a finished job until
         // the next start or cleanupInternalState resets mJobId to null.
         return (mJobId != null && mJobId.equals(jobId) && mJobDone);
      }
   }


    ///////////////////////////////////////////////////////////////////////////////////////////

   private static void updateDeployerContextStatus(DAResult result, String status)
   {
      if ( result.isFailure() )
      {
         DeployerContext.setDAStatus("<font color=\"crimson\">Suspended</font>");
         DeployerContext.setDAErrorStatus(result.getMessage());
      }
      else
      {
         DeployerContext.setDAStatus(status);
         DeployerContext.setDAErrorStatus("<font color=\"green\">(none)</font>");
      }
   }

   protected static DeploymentMsgBody getMessageContent(IDeploymentItemContext iContext)
   {
      DeploymentMsgBody msgContent = null;
      try
      {
         // Any exception, or a body that is not a DeploymentMsgBody, yields null.
         Object o = iContext.getMessageBody();
         if( o != null &&o instanceof DeploymentMsgBody )
            msgContent = (DeploymentMsgBody)o;
      }
      catch(Exception t)
      {
      }
      return msgContent;
   }

	/**
	Process a deployment item as a slug command. If the item is a slug
	command, return true; if the item is NOT a slug command, return false.

	@param context contains the details of the current job
	@return true if the item is a slug command, false otherwise
	*/
   private static boolean bProcessSlugCmd(DeployerContext context)
   {
	//
	// Is this is a slug command ??
	//
		  String idStr;
		  HashMap jobHeaders = context.getHeaders();
		  if ( null == jobHeaders )
		  {
			 logger.debug("no jobHeaders");
			 return false;
		  }
		  idStr = (String)jobHeaders.get( "vgnContentId" );
		  logger.debug("item id = " + idStr);
		  if ( null == idStr )      { return false; }

		  // A false return lets the item deploy as ordinary content. A true return consumes the
		  // item even when the command is not executed.
		  if ( !(idStr.startsWith(Slug.NAME)) ) { return false; }
		  Slug slug = new Slug(idStr);
		  //
		  // check for slug command jobs which should have
		  //
		  // 1) the ep target name contained in the slug command
		  //    obtained from the job header key, VgnEpName
		  // 2) the fixed op name "appsvcs"
		  // 3) job not expired yet
		  //
		  if( !slug.isEpTarget ( (String)jobHeaders.get("VgnEpName") ))
		  {
			 // A slug aimed at another endpoint is consumed here without being run.
			 return true;
		  }
		  if ( !slug.isOpTarget("appsvcs")) { return false; }
		  //
		  //  check for slug command expiration
		  //
		  if( DAUtil.bSlugExpired(slug))
		  {
			    String operation = (String)jobHeaders.get( "vgnDeploymentOperation");
			    if("delete".equals(operation)) 
			    {
					// release the expired slug
					slug.release();
					logger.debug("Slug released: " + slug.toString());
			    }
				return true;
		  }
		  DAUtil.recordSlugUsage(slug);
		  logger.debug("Slug Activated: " + slug.toString());
		  int numSecs = slug.getDelay();
		  if (numSecs > 0)
		  {
			try 
			{
				// The multiplication is done in int before the cast, so it is exact only up to
				// 2,147,483 seconds. A negative product makes sleep throw, and that exception,
				// like an interrupt, is swallowed.
				Thread.sleep( (long)(1000 * numSecs ) );
			} catch (Exception e) {}
		  }
		  String cmd = slug.getCmd();
		  logger.debug("cmd = " + cmd);
		  if (null != cmd) { processSlugCmd(cmd, slug.getCmdArgs()); }
		  // This is thrown after the command has run. It leaves deployItem without cleanup and is
		  // recorded as the job error by ProcessingThread.run.
		  if ( slug.isErrorException() )
		  {
			  throw new RuntimeException(Slug.NAME + ":" + " intentionally threw this exception to inflict an error for testing purposes.");
		  }
	      return true;
  }
  //
  // This method is executed by slug commands.
  //
  private static void processSlugCmd(String cmd, String[] args)
  {
	  // "eer" is the only command recognised, matched without regard to case. Every other command
	  // is logged and ignored.
	  if ("eer".equalsIgnoreCase(cmd))
	  {
		  if ( ((null==args) || (0 == args.length) ) )
		  {
			  logger.debug("An attempt to execute Slug cmd " + cmd
				   + " failed. Missing boolean arg");
			  return;
		  }
	      boolean b = getBooleanValue(args[0]);
	      logger.debug("Slug CMD: enableEventRecorder(" + args[0] + ")");
	      SystemEventRecorder.INSTANCE.enable(b);
		  return;
	  }
	  logger.debug("Slug CMD: " + cmd + " is unknown and ignored.");
  }

	/**
	Helper method for processSlugCmd.

	@param s String to be interpreted as a boolean "on" or "off"
	@return the interpretation of the supplied string as boolean
	*/
  private static boolean getBooleanValue( String s)
  {
	  if ( null== s) { return false; }
	  // Only true, t, yes and y are accepted, in any case. Any other text, "on" included, gives
	  // false.
	  return ( s.equalsIgnoreCase("true") ||
			  s.equalsIgnoreCase("t") ||
			  s.equalsIgnoreCase("yes") ||
			  s.equalsIgnoreCase("y") );

  }

   /**
    Base class of the work threads.  It runs the work, records any error
    and notifies the threads waiting for the work to complete.
    */
   private abstract class ProcessingThread extends Thread
   {
      abstract void processWork();
      abstract String getIdentity();

      public void run()
      {
         try
         {
            if(logger.isDebugEnabled())
               logger.debug(getIdentity() + " work thread running...");
     
            try
            {
               processWork();
            }
            catch(Throwable e)
            {
               synchronized(mLock)
               {
                  mErrorDuringJob = true;
                  mResult = new DAResult(-1, e.getMessage(), DAUtil.stackTrace(e));
                  MsgObject mo = DAMsg.getMsgObject("29",
                                                    e,
                                                    DAUtil.stackTrace(e));
                  logger.error(mo);
                  DeployerContext.setDAErrorStatus(mResult.getMessage());
               }
            }
            finally
            {
               // Lock order is mJobProcessingDone outside mLock; the timed waitForJobCompletion
               // takes them in the same order. Doing the reset and notifyAll inside
               // mJobProcessingDone means a waiter either sees mJobProcessingThread as null or is
               // already waiting when notifyAll runs, so no wakeup is lost.
               synchronized(mJobProcessingDone)
               {
                  synchronized(mLock)
                  {
                     mThreadStatus = STATUS_READY;
                  }
                  mJobProcessingThread = null;
                  mJobDone = true;
                  if(logger.isDebugEnabled())
                     logger.debug("Notifying any work thread waiters...");
                  mJobProcessingDone.notifyAll();
                  DeployerContext.setDAStatus("<font color=\"green\">Idle</font>");
              }
               if(logger.isDebugEnabled())
                  logger.debug(getIdentity() + " work thread finished.");
            }
         }
         finally
         {
            // Clears this thread's log4j NDC stack once the work is done.
            NDC.remove();
         }
      }
   }

   /**
    This is the job processing thread.  It runs the items of a manual job.
    */
   private class JobProcessingThread extends ProcessingThread
   {
      public String getIdentity(){ return "Manual Job"; }

      public void processWork()
      {
         if(logger.isDebugEnabled())
            logger.debug("processWork() mJobId=" + mJobId);
         try
         {
            JobProcessor.this.processJob(mJobId);
         }
         catch(DAException e)
         {
            // A failed item's result becomes the job result. A failure escaping processJob in any
            // other form is recorded by ProcessingThread.run instead.
            synchronized(mLock)
            {
               mErrorDuringJob = true;
               mResult = e.getResult();
            }
         }
      }
   }

   /**
    This is the auto job processing thread.  It deploys the single item
    of an auto job.
    */
   private class AutoJobProcessingThread extends ProcessingThread
   {
      public String getIdentity(){ return "autoJob"; }

      public void processWork()
      {
         JobProcessor.this.processAutoJob(mJobId);
      }
   }

   /**
    This is the commit job processing thread.  This is responsible for
    notifying the endpoint deployers to do the commit.
    */
   private class CommitProcessingThread extends ProcessingThread
   {
      public String getIdentity(){ return "commit"; }

      public void processWork()
      {
         DAResult result = JobProcessor.this.processCommit(mJobId);

         // A failed commit shows "Suspended" along with the error message; success returns the
         // status to Idle.
         JobProcessor.updateDeployerContextStatus(result, "<font color=\"green\">Idle</font>");
      }
   }

   /**
    This is the abort job processing thread.  This is responsible for
    notifying the endpoint deployers to abort the job.
    */
   private class AbortProcessingThread extends ProcessingThread
   {
      public String getIdentity(){ return "abort"; }

      public void processWork()
      {
         DAResult result = JobProcessor.this.processAbort(mJobId);

         JobProcessor.updateDeployerContextStatus(result, "<font color=\"green\">Idle</font>");
      }
   }
   
   /**
    * This thread just sleeps. It is used for testing the JobProcessor interfaces
    * without exercising real cases.
    */
   private class BogusProcessingThread extends ProcessingThread
   {
      private int mDuration = 300;
      BogusProcessingThread(int duration) 
      { 
    	 // A duration of zero or less falls back to the 300-second default.
    	 mDuration = (duration>0) ? duration : mDuration; 
      }
      
      public String getIdentity(){ return "bogus"; }

      public void processWork()
      {
    	 if(logger.isDebugEnabled())
    	    logger.debug("bogus worker thread will stay busy for "+mDuration+" seconds");
    	 for (int i=0; i<mDuration; i++)
    	 {
    		 try {
				// Sleeping one second per pass means an interrupt only cuts one pass short. For
				// example, a duration of 5 still takes about 5 seconds.
				Thread.sleep(1000);
			} catch (Exception e) {
				logger.debug("Bogus worker thread got exception: "+e.getMessage());
			}
    	 }
         if(logger.isDebugEnabled())
        	    logger.debug("bogus worker thread completed");
    	 JobProcessor.this.mResult = DAResult.SUCCESS; // anything to show
      }
   }
   

}
