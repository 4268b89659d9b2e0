/*
 * Runs a multi-step maintenance processor against one endpoint on a background thread and lets
 * callers wait for or poll its outcome. startProcessor checks the endpoint's state and any
 * leftover command rows, then starts a CmdProcessorThread subclass. That subclass issues a chain
 * of endpoint commands through the shared IEpOps bean, polls each one until it succeeds, fails,
 * warns or times out, and stores a Result. Callers then use waitForResult or getProcessorProgress.
 * An attached instance (one that started the thread) waits on in-memory thread status; an
 * unattached one rebuilds progress and result from the endpoint's command rows. The result, the
 * work-unit counters and the thread status are fields that the caller thread and the worker thread
 * both read and write, and finalizing a result also removes the endpoint's command rows.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.cms.client.msg.command.CmdConst;
import com.garderen.cms.client.msg.command.DmcEndpointCmdDef;
import com.garderen.cms.client.msg.command.DmiEndpointCmdDef;
import com.garderen.cms.client.msg.command.DmuEndpointCmdDef;
import com.garderen.cms.client.msg.command.EndpointCmdDef;
import com.garderen.cms.client.msg.command.GorEndpointCmdDef;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.client.msg.command.RmoEndpointCmdDef;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Each instance is bound to a single endpoint id for its whole life. It is either attached,
 * holding the worker thread it started, or unattached, such as an instance made later to pick up a
 * processor that is already running at the endpoint. The inner processor classes are non-static,
 * so they read and write this instance's fields directly.
 */
public class EndpointCmdProcessor implements Serializable
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(
      EndpointCmdProcessor.class);

   /**
    * Create an EndpointCommandProcessor for use on the specified endpoint.
    * @param epId the endpoint ID
    */
  
   public EndpointCmdProcessor(ObjectId epId)
   {
      // Rejecting null here means every later getEpId call, and every IEpOps call that takes the
      // id, gets a non-null endpoint id.
      if (epId == null)
      {
         throw new IllegalArgumentException("endpoint Id is null");
      }
      mEpId = epId;
   }

   /**
    * Start the specified endpoint command processor.
    * @param procDef the processor definition to be started
    * @throws ApplicationException
    * @see IEndpointCmdProcessorDef
    * @see RemoveOrphansCmdProcessorDef
    * @see GetOrphanReportCmdProcessorDef
    */
   
   public void startProcessor(IEndpointCmdProcessorDef procDef)
      throws ApplicationException
   {
      logger.debug("start processor " + procDef.getName());

      // bExecuting is true whenever mThreadStatus is not STATUS_READY. That holds from
      // startProcessorThread until the worker's run method resets the status in its finally block,
      // so a second start on a busy instance fails with the current processor's name.
      if (bExecuting() == true)
      {
         MsgObject mo = EndpointCmdMsg.getMsgObject(
            "10", getCurrentProcessorName());
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }

      // verify current endpoint state
      EndpointBundle bundle = getEndpointBundle(this.getEpId());
      // Two endpoint conditions must both hold before anything is started: the endpoint state must
      // be STANDBY and the processing state must be OFFLINE. Each check throws with the endpoint
      // name and the state it actually found.
      if (!EndpointState.STANDBY.equals(bundle.getEndpointState()))
      {
         MsgObject mo = EndpointCmdMsg.getMsgObject(
            "8", bundle.getEndpointName(),
            bundle.getEndpointState());
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }

      // verify current processing state
      if (!EpState.OFFLINE.equals(bundle.getEpState()))
      {
         MsgObject mo = EndpointCmdMsg.getMsgObject(
            "9",
            bundle.getEndpointName(), bundle.getEpState());
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }

      // Throws if the endpoint still has command rows from an earlier run, unless those rows show
      // a finished, successful run with no result data. In that case they are removed and the
      // start goes ahead.
      checkUnresolvedProcessor();

      startProcessorThread(procDef);
   }

   /*
    * Start the specified processor
    */
   private void startProcessorThread(IEndpointCmdProcessorDef procDef)
      throws ApplicationException
   {
      logger.debug("starting " + procDef.getName() + " processor thread... ");

      // Returns null for any definition type other than the two processor definitions handled
      // below, and that becomes the error thrown next.
      CmdProcessorThread curCPT = getCmdProcessorThread(procDef);
      if (curCPT == null)
      {
         MsgObject mo = EndpointCmdMsg.getMsgObject(
            "15", procDef.getName());
         logger.error(mo);
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
      // The order matters. The work-unit estimate and the thread reference are set before the
      // status becomes busy and the thread starts. This means bAttached, bExecuting and
      // getNextCmdSeqTotal already see consistent values when the worker begins issuing commands.
      // The estimate comes from getNumberWorkUnits (4 for both processors here), and execute may
      // adjust it later through updateProcessorWorkUnits.
      curCPT.initialize();
      mProcessorWorkUnits = curCPT.getNumberWorkUnits();
      mCmdProcessorThread = curCPT;
      mThreadStatus = STATUS_BUSY;
      mCmdProcessorThread.start();

      logger.debug(procDef.getName() + " processor started");
   }

   /* 
    * Return a configured processor instance of the specified definition.
    */
   private CmdProcessorThread getCmdProcessorThread(IEndpointCmdProcessorDef procDef)
   {
      // The subclass is chosen by the runtime type of the definition. The definition is passed
      // through so getProcessorName can read its name.
      if (procDef instanceof RemoveOrphansCmdProcessorDef)
      {
         return new RemoveOrphansCmdProcessor(procDef);
      }
      else if(procDef instanceof GetOrphanReportCmdProcessorDef)
      {
         return new GetOrphanReportCmdProcessor(procDef);
      }
      return null;
   }

   /*
    * Finalize the endpoint command processor by cleaning up its commands
    * and returning its result.
    */
   private Result finalizeProcessor()
   {
      // Cleanup runs before the stored result is returned. The returned value may still be null,
      // and callers such as waitForResult replace a null with a placeholder result.
      logger.debug("finalizing processor " + getCurrentProcessorName());

      gcEndpointCommands();

      if (mProcessorResult == null)
      {
         logger.debug("WARNING! finalizeProcessor expected a result, but there isn't one.");
      }
      return mProcessorResult;
   }

   /*
    * Remove the endpoint's command rows, unless the ECP is attached and
    * its last executed command is already gone.
    */
   private void gcEndpointCommands()
   {
      try
      {
         // When attached, getGCIdentifier gives the id of the last command this instance's thread
         // issued, or null if none was issued. If the endpoint no longer knows that command, the
         // rows are taken to be gone already and removal is skipped.
         if (bAttached())
         {
            ObjectId cmdId = mCmdProcessorThread.getGCIdentifier();
            if (getEpOps().getEndpointCmdInfo(cmdId, getEpId()) == null)
            {
               logger.debug("Attached ECP found processor resolved, no need to gc cmd rows");
               return; //everything is already resolved. nothing left to clean up.
            }
         }

         // This removes all command rows for the endpoint, not only this processor's. Any
         // exception from the lookup or the removal is logged at debug level and dropped, so
         // finalizing never fails because of cleanup.
         getEpOps().removeEndpointCmd(getEpId());
      }
      catch (Exception ex)
      {
         logger.debug("failed to gcEndpointCommands: " + ex.getMessage());
      }
   }

   /**
    * Abort the current processor
    */
   public void abortProcessor()
   {
      try
      {
         // The abort request goes only to the endpoint. The local thread status, result and
         // counters are left as they are, and the worker thread ends through its own polling when
         // the commands resolve or time out.
         getEpOps().abortEndpointCmd(getEpId());
      }
      catch (Exception ex)
      {
         logger.debug("failed to abort processor: " + ex.getMessage());
      }
   }

   /**
    * This method blocks until the current processor (running on the 
    * current endpoint) finishes, or the
    * current thread is interrupted, or until timeLimit seconds 
    * have elapsed.
    * 
    * If this method times out without getting a resolved result, then a
    * subsequent call to waitForResult may be made at any time to resume
    * waiting for results.
    * 
    * NOTE: If the calling thread is interruped, and if there is an
    * executing processor, any subsequent messages from the interrupted
    * thread concerning the processor may produce unexpected results. It
    * is recommend that the processor be aborted.
    * 
    * @param timeLimit -  number of seconds to wait for additional
    * processing activity to complete. If <= 0, a default value will be used.
    * 
    * @return Result - a result indicating processor success or failure
    */

   public Result waitForResult(int timeLimit)
      throws ApplicationException
   {
      logger.debug("begin waitForResult");

      // A non-positive limit becomes DEFAULT_SECONDS_TO_WAIT. For example, 0 becomes 300 seconds,
      // which gives 300000 milliseconds for the attached wait.
      timeLimit = (timeLimit <= 0) ? DEFAULT_SECONDS_TO_WAIT : timeLimit;
      long millisToWait = (timeLimit * 1000);

      Result result = null;
      // Unattached instances poll the endpoint rows in 3-second steps. Attached instances block on
      // the completion monitor until the worker reports STATUS_READY or the time runs out.
      if (bAttached() == false)
      {
         logger.debug("processor is unattached");
         if (waitForResultUnattached(timeLimit))
         {
            result = finalizeProcessor();
         }
      }
      else
      {
         logger.debug(getCurrentProcessorName() + "processor is attached");
         if (waitForProcessorCompletion(millisToWait))
         {
            result = finalizeProcessor();
         }
      }
      // A null result here means either the wait ended without resolution or finalizing found no
      // stored result. The caller then gets a placeholder with a banner and explanation but no
      // success flag set, so bSuccess stays false.
      if (result == null)
      {
         result = new Result();
         result.setBanner(CmdConst.makeLocalizerString(
            "17", getCurrentProcessorName()));

         int percentComplete = 0;

         // This guards against division by zero when no work-unit total is known. Integer division
         // truncates: 4 units with 1 done gives 25, and 3 units with 2 done gives 66.
         if (mProcessorWorkUnits > 0)
         {
            percentComplete =
               (mProcessorWorkUnitsCompleted * 100) / mProcessorWorkUnits;
         }

         result.setExplanation(
            CmdConst.makeLocalizerString(
               "18",
               "" + timeLimit,
               getCurrentProcessorName(),
               "" + percentComplete));

         MsgObject mo = EndpointCmdMsg.getMsgObject(
         "18", "" + timeLimit,
         getCurrentProcessorName(), "" + percentComplete);

         logger.debug(mo.localize());

         // A null start date, as well as the null end date set next, is stored as the localized
         // unknown word by the Result setters. The end date therefore marks this result as
         // unfinished.
         result.setStartDate(mProcessorStartDate);
         result.setEndDate(null);
      }

      logger.debug("end wait for processor result");
      return result;
   }

   private boolean waitForResultUnattached(int timeLimit)
      throws ApplicationException
   {
      // Retries are counted in 3-second steps, with any remainder rounded up. A 10-second limit
      // gives 10/3 = 3 plus 1 for the remainder, so 4 retries. A limit below 3 gives 1 retry.
      final int retryInterval = 3; //seconds

      int retryCount = 0;
      if (retryInterval > timeLimit)
      {
         //a timeLimit less than the retryInterval still gets one retry.
         retryCount = 1;
      }
      else
      {
         retryCount = (timeLimit / retryInterval);

         if ((timeLimit % retryInterval) > 0)
         {
            retryCount++;
         }
      }

      boolean bResult = false;

      // An interrupt during a sleep ends this loop early and keeps the caller's interrupt
      // flag set.
      for (;;)
      {
         // Each pass checks before it sleeps, so a retry count of 4 makes 5 checks and 4 sleeps.
         // For a 10-second limit the wait is about 12 seconds plus the time spent on lookups.
         if (resolveUnattachedProcessor())
         {
            bResult = true;
            return bResult; //we have a result
         }

         // The loop ends once the count goes below zero. It only returns true through
         // resolveUnattachedProcessor, and the stored result from that call is what
         // finalizeProcessor later returns.
         retryCount--;
         if (retryCount < 0)
         {
            break; //we have timed out after several retries
         }

         logger.debug("Waiting for unattached processor...");
         try
         {
            Thread.sleep(retryInterval * 1000);
         }
         catch (InterruptedException ex)
         {
            Thread.currentThread().interrupt();
            break;
         }
      }

      logger.debug("wait for unattached processor expired");
      return bResult;
   }

   /**
    * Allows the current thread to receive progress information about
    * the current processor. 
    * 
    * When a non-null result is returned inside of the Progress 
    * object, the caller should cease calling this method and can subsequently
    * use the Result object to get information about the processor's
    * success/failure.
    * 
    * @return Progress - a calculation of the number of units of work that
    * the processor performs and how many have been completed so far.
    * 
    */

   public Progress getProcessorProgress()
      throws ApplicationException
   {
      logger.debug("begin getProcessorProgress...");

      boolean bProcessorResolved = false;

      // An unattached instance is resolved when the endpoint rows show a finished or failed run,
      // and that call also refreshes the work-unit counters. An attached instance is resolved once
      // its thread status is back to STATUS_READY.
      if (bAttached() == false)
      {
         bProcessorResolved = resolveUnattachedProcessor();
      }
      else
      {
         logger.debug("attached to processor " + getCurrentProcessorName());
         bProcessorResolved = (bExecuting() == false);
      }

      //while a single unit of work remains, repeated calls grow both
      //counts together so progress keeps moving without reporting
      //completion before the processor is resolved.
      if ((mProcessorWorkUnits - mProcessorWorkUnitsCompleted) == 1)
      {
         if (bLastUnitOfWork)
         {
            ++mProcessorWorkUnitsProgressView;
            ++mProcessorWorkUnitsCompletedProgressView;
         }
         else
         {
            bLastUnitOfWork = true;
            mProcessorWorkUnitsProgressView = mProcessorWorkUnits;
            mProcessorWorkUnitsCompletedProgressView = mProcessorWorkUnitsCompleted;
         }
      }
      else
      {
         mProcessorWorkUnitsProgressView = mProcessorWorkUnits;
         mProcessorWorkUnitsCompletedProgressView = mProcessorWorkUnitsCompleted;
         bLastUnitOfWork = false;
      }

      // The progress snapshot carries the view counters, not the raw ones, so a client can see
      // totals larger than the processor's real unit count while the last unit is running.
      Progress progress = new Progress(
         mProcessorWorkUnitsProgressView, mProcessorWorkUnitsCompletedProgressView,
         getCurrentProcessorName());

      if (bProcessorResolved)
      {
         // finalizeProcessor also removes the endpoint's command rows. Each resolved progress call
         // therefore triggers that cleanup, and the attached result comes from mProcessorResult,
         // whichever thread stored it.
         progress.result = finalizeProcessor();
      }

      logger.debug(
         "end getProcessorProgress "
         + ((bProcessorResolved) ? "(resolved)" : "(not resolved)"));

      return progress;
   }

   /*
    * Refresh the state of the unattached processor
    * by looking up the command state at the endpoint.
    */
   private boolean resolveUnattachedProcessor()
      throws ApplicationException
   {
      logger.debug("attempting to resolve unattached processor");

      boolean bProcessorResolved = false;
      // A result that is already stored short-circuits the endpoint lookup. Once a result exists,
      // later resolve calls keep returning true without querying the endpoint, until reset clears
      // it.
      if (mProcessorResult != null) //don't bother, we already have a result
      {
         logger.debug("unattached processor already has result");
         return true;
      }

      EndpointCmdInfo[] ecInfo = getEndpointCmdInfo(getEpId());

      // With no rows at all, the run cannot be traced. A failed result is stored and true is
      // returned, so callers stop waiting. The processor name becomes the localized unknown word
      // if no name was ever seen.
      if (ecInfo.length == 0)
      {
         logger.debug("no command information at this endpoint.");

         Result result = new Result();
         result.setSuccess(false);
         if (mUnattachedProcessorName == null)
         {
            mUnattachedProcessorName = getUnknownWord();
         }
         result.setBanner(CmdConst.makeLocalizerString(
            "21", mUnattachedProcessorName));
         result.setExplanation(CmdConst.makeLocalizerString("19"));
         result.setDetail(CmdConst.makeLocalizerString("23"));

         result.setStartDate(mProcessorStartDate);
         result.setEndDate(new Date());

         mProcessorResult = result;
         return true;
      }

      // The processor name and the progress counters are read from the first row. The start date
      // is taken from the last row by the array overload of setProcessorStartDate, and only if no
      // start date is known yet.
      mUnattachedProcessorName = ecInfo[0].getProcessorName();

      logger.debug("unattached processor " + mUnattachedProcessorName);

      setProcessorStartDate(ecInfo);

      mProcessorWorkUnitsCompleted = ecInfo[0].getSeqPos();
      mProcessorWorkUnits = ecInfo[0].getSeqTotal();
      String state = ecInfo[0].getState();
      boolean bCmdSucceeded = EndpointCmdInfo.SUCCEEDED.equals(state);
      boolean bCmdFailed = EndpointCmdInfo.FAILED.equals(state);

      // A run is resolved when the last step succeeded or when any step failed. For example, 2 of
      // 4 succeeded is not resolved, 4 of 4 succeeded is resolved, and 3 of 4 failed is resolved.
      bProcessorResolved =
         (((mProcessorWorkUnitsCompleted == mProcessorWorkUnits)
         && bCmdSucceeded) || bCmdFailed);

      if (bProcessorResolved)
      {
         //create the result here. we may finalize in the future.
         Result result = new Result();
         // The success flag comes straight from the row state. In the resolved branch, a state
         // that is not succeeded must be failed, so the banner key switches on the same flag.
         result.setSuccess(bCmdSucceeded);

         String msgKey = (bCmdSucceeded) ? "1" : "2";
         result.setBanner(CmdConst.makeLocalizerString(
            msgKey, ecInfo[0].getProcessorName()));

         result.setExplanation(getAgentResultStatus(ecInfo[0]));
         result.setDetail(getAgentResult(ecInfo[0]));

         result.setStartDate(mProcessorStartDate);
         result.setEndDate(ecInfo[0].getEndDate());

         mProcessorResult = result;
      }
      else if (mProcessorWorkUnitsCompleted == mProcessorWorkUnits
      && !bCmdSucceeded && !bCmdFailed)
      {
         // When the last step is reached but its state is neither succeeded nor failed, such as 4
         // of 4 still running, the completed count drops to 3. Progress then shows one unit left
         // and uses the last-unit handling in getProcessorProgress instead of reporting 4 of 4
         // with no result.
         this.mProcessorWorkUnitsCompleted--;
      }

      logger.debug("unattached processor has "
         + (bProcessorResolved ? "resolved" : "not resolved"));

      return bProcessorResolved;
   }

   /*
    * Look to see if there is an unresolved processor.
    */
   private void checkUnresolvedProcessor()
      throws ApplicationException
   {
      logger.debug("begin checkUnresolvedProcessor for endpoint: " + getEpId());

      EndpointCmdInfo[] ecInfo = getEndpointCmdInfo(getEpId());

      // No rows means no earlier run is pending, so the start may go ahead.
      if (ecInfo.length == 0)
      {
         logger.debug("no unresolved processor");
         return;
      }

      logger.debug("there is an unresolved processor: " + ecInfo[0].toString());

      // For a succeeded state, the outcome depends on position. If the last step succeeded with no
      // result data, the rows are cleared and the start proceeds. If it succeeded with data, the
      // start throws so that result is not lost. If an earlier step succeeded, the run is still in
      // progress, and the start also throws.
      if (EndpointCmdInfo.SUCCEEDED.equals(ecInfo[0].getState()))
      {
         int seqPos = ecInfo[0].getSeqPos();
         int seqTotal = ecInfo[0].getSeqTotal();
         if (seqPos == seqTotal)
         {
            String resultData = getAgentResult(ecInfo[0]);
            if ((resultData == null) || (resultData.length() <= 0))
            {
               //clean up previous processor that returned no data
               logger.debug("resolving previous processor that succeeded and produced no return data.");
               gcEndpointCommands();
               return;
            }
            else
            {
               MsgObject mo = EndpointCmdMsg.getMsgObject(
               "12", ecInfo[0].getProcessorName());
               throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
            }
         }

         MsgObject mo = EndpointCmdMsg.getMsgObject(
         "13", ecInfo[0].getProcessorName());
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
      else if (EndpointCmdInfo.FAILED.equals(ecInfo[0].getState()))
      {
         // The failure detail is fetched only when debug logging is on. It feeds only the log
         // line; the exception carries just the processor name.
         if (logger.isDebugEnabled())
         {
            String errDetail = getAgentResult(ecInfo[0]);
            if ((errDetail != null) && (errDetail.length() > 0))
            {
               logger.debug("The " + ecInfo[0].getCmdName()
                  + " command failed."
                  + " Detail: " + errDetail);
            }
         }
         MsgObject mo = EndpointCmdMsg.getMsgObject(
         "14", ecInfo[0].getProcessorName());
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
      else if (EndpointCmdInfo.EXECUTING.equals(ecInfo[0].getState()))
      {
         //a left-over executing processor cannot be resumed, so fail here.
         MsgObject mo = EndpointCmdMsg.getMsgObject(
         "13", ecInfo[0].getProcessorName());
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
      else if (EndpointCmdInfo.INITIALIZED.equals(ecInfo[0].getState()))
      {
         //a left-over initialized processor cannot be resumed either.
         MsgObject mo = EndpointCmdMsg.getMsgObject(
         "13", ecInfo[0].getProcessorName());
         throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }
   }

   /**
    * Wait until the processor is done executing.
    */

   private boolean waitForProcessorCompletion()
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("Enter: waitForProcessorCompletion");
      }
      try
      {
         synchronized (mCmdProcessingDone)
         {
            // A null thread reference means this instance is unattached or was reset, so there is
            // nothing to wait for and the wait counts as complete.
            if (mCmdProcessorThread == null)
            {
               if (logger.isDebugEnabled())
               {
                  logger.debug("   No active processor");
               }
               return true;
            }
            if (logger.isDebugEnabled())
            {
               logger.debug("   waiting...");
            }
            mCmdProcessingDone.wait();
            return true;
         }
      }
      catch (InterruptedException e)
      {
         return false;
      }
      finally
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("Exit: waitForCmdCompletion");
         }
      }
   }

   /**
    * Wait until the processor is done executing.
    */

   private boolean waitForProcessorCompletion(long msecs)
   {
      logger.debug("Enter: waitForCmdCompletion " + msecs);
      try
      {
         boolean retCode = false;
         synchronized (mCmdProcessingDone)
         {
            if (mCmdProcessorThread == null)
            {
               logger.debug("   No active processor");
               return true;
            }
            logger.debug("   waiting...");
            // The wait is measured against a fixed deadline, so repeated wake-ups do not extend
            // the total wait. For example, if 300000 ms are requested and a wake-up comes after
            // 120000 ms, the next wait is about 180000 ms.
            long deadline = System.currentTimeMillis() + msecs;
            long remaining = msecs;
            while (getThreadStatus() != STATUS_READY && remaining > 0)
            {
               mCmdProcessingDone.wait(remaining);
               remaining = deadline - System.currentTimeMillis();
            }
            // wait(remaining) may return on a notify meant for another instance (the monitor
            // is static), or spuriously, so the status is rechecked until the time limit. Only
            // STATUS_READY counts as completion; anything else tells waitForResult that no
            // result is available yet.
            retCode = getThreadStatus() == STATUS_READY;
            return retCode;
         }
      }
      catch (InterruptedException e)
      {
         return false;
      }
      finally
      {
         logger.debug("Exit: waitForCmdCompletion");
      }
   }

   /**
    * The status is read under mLock, matching the write in the worker's run method. The waiting
    * thread therefore sees the value the worker set.
    */
   private int getThreadStatus()
   {
      synchronized (mLock)
      {
         return mThreadStatus;
      }
   }

   /**
    * Clears the thread reference as well as the result and the counters. The instance then reports
    * itself as unattached with no result, and a new start or an unattached resolve begins from
    * zero.
    */
   private void resetState()
   {
      mThreadStatus = STATUS_READY;
      mCmdProcessorThread = null;
      mProcessorResult = null;
      mProcessorWorkUnits = 0;
      mProcessorWorkUnitsCompleted = 0;
      mUnattachedProcessorName = null;
      mProcessorStartDate = null;

      mProcessorWorkUnitsProgressView = 0;
      mProcessorWorkUnitsCompletedProgressView = 0;
      bLastUnitOfWork = false;
   }

   private boolean bExecuting()
   {
      synchronized (mLock)
      {
         return (mThreadStatus != STATUS_READY);
      }
   }

   /**
    *
    * @return true if ECP this thread is referencing is "attached"
    */
   public boolean bAttached()
   {
      return (mCmdProcessorThread != null);
   }

   /*
    * Whether the ECP holds a result, even if that result is "empty".
    */
   public boolean bResultReady()
   {
      return (mProcessorResult != null);
   }

   /**
    *   Reset ECP to state as if method was never called.
    *   Only permitted if ECP is not busy (e.g., in middle of execute())
    */
   public void reset()
   {
      // A busy instance is left as it is and the call is only logged. Any other status, including
      // after a completed run, clears everything through resetState.
      if (mThreadStatus == STATUS_BUSY)
      {
         logger.debug("ECP: reset was called while ECP was busy.");
         return;
      }
      resetState();
   }

   private ObjectId getEpId()
   {
      return mEpId;
   }

   private String mUnattachedProcessorName = null;

   /**
    * The name learned from the endpoint rows takes priority over the attached thread's definition
    * name. The result can be null when neither is known.
    */
   private String getCurrentProcessorName()
   {
      if (mUnattachedProcessorName != null)
      {
         return mUnattachedProcessorName;
      }
      return (mCmdProcessorThread != null) ? mCmdProcessorThread.getProcessorName() : null;
   }

   private Date mProcessorStartDate = null;

   /**
    * Takes the start date only from the first step in a sequence (position 1). Each time such a
    * row is seen the date is overwritten, so the first command's creation time wins.
    */
   private void setProcessorStartDate(EndpointCmdInfo ecInfo)
   {
      if (ecInfo.getSeqPos() == 1)
      {
         mProcessorStartDate = ecInfo.getCreateDate();
      }
   }

   /**
    * Takes the start date from the last row only while no start date is known yet. It also assumes
    * the array is non-empty, which resolveUnattachedProcessor checks before calling it.
    */
   private void setProcessorStartDate(EndpointCmdInfo[] ecInfo)
   {
      if (mProcessorStartDate == null)
      {
         //assume the information we want is in the last entry in the array
         mProcessorStartDate = ecInfo[ecInfo.length - 1].getCreateDate();
      }
   }

   /*
    * The endpoint command processor
    */
   abstract class CmdProcessorThread extends Thread implements Serializable
   {
      /**
       * Subclasses supply execute and getNumberWorkUnits. The definition given here supplies the
       * name used in every banner and log line.
       */
      protected CmdProcessorThread(IEndpointCmdProcessorDef procDef)
      {
         mProcDef = procDef;
      }

      private CmdProcessorThread()
      {
      }

      /*
       * Performs the work for this processor and returns its result.
       */
      protected abstract Result execute()
         throws Throwable;

      /**
       * Runs the processor, records its result (or a failure result if it
       * throws), then notifies any waiters.
       */
      public void run()
      {
         if (logger.isDebugEnabled())
         {
            logger.debug(getProcessorName() + " processor thread running...");
         }

         try
         {
            // The stored result is read later through finalizeProcessor or bResultReady. If
            // execute throws anything, the catch block below stores a failed result with the stack
            // trace in its detail instead.
            mProcessorResult = execute();
         }
         catch (Throwable t)
         {
            synchronized (mLock)
            {
               Result result = new Result();
               result.setSuccess(false);

               // The explanation includes the throwable's message, and the full stack trace goes
               // into the detail. A failure inside execute therefore reaches the caller as a
               // Result rather than as an exception.
               result.setBanner(CmdConst.makeLocalizerString("2", getProcessorName()));
               result.setExplanation(
                  CmdConst.makeLocalizerString("7", getProcessorName(), t.getMessage()));

               StringWriter writer = new StringWriter();
               t.printStackTrace(new PrintWriter(writer));
               String stackTrace = writer.toString();
               result.setDetail(stackTrace);
               result.setStartDate(mProcessorStartDate);
               result.setEndDate(new Date());

               mProcessorResult = result;
               logger.debug("Command processor " + getProcessorName()
                  + " caught an exception:\\n" + " " + stackTrace);
            }
         }
         finally
         {
            // The status is set to STATUS_READY while the completion monitor is held, then
            // notifyAll runs under the same monitor. A waiter in waitForProcessorCompletion checks
            // the status inside that monitor, so it cannot miss the change between its check and
            // its wait.
            synchronized (mCmdProcessingDone)
            {
               synchronized (mLock)
               {
                  mThreadStatus = STATUS_READY;
               }
               // notify everyone
               if (logger.isDebugEnabled())
               {
                  logger.debug("Notifying any processor thread waiters...");
               }
               mCmdProcessingDone.notifyAll();
            }
            
            if (logger.isDebugEnabled())
            {
               logger.debug(getProcessorName() + " processor thread finished.");
            }
         }
      }

      /**
       * Returns the id of the most recent command issued by executeEndpointCommand, or null before
       * the first command. gcEndpointCommands uses it to decide whether the rows are already gone.
       */
      public ObjectId getGCIdentifier()
      {
         return mLastCmdExecuted;
      }

      protected abstract int getNumberWorkUnits();

      protected void initialize()
      {
         //currently unused
      }

      protected String getProcessorName()
      {
         return mProcDef.getName();
      }

      /**
       * The next sequence position is one past the number of completed units. For example, after
       * the first command completes, the count is 1 and the next command is numbered 2.
       */
      protected int getNextCmdSeqPos()
      {
         return EndpointCmdProcessor.this.mProcessorWorkUnitsCompleted + 1;
      }

      /**
       * The sequence total is the current unit estimate, so commands issued after
       * updateProcessorWorkUnits carry the adjusted total. The first command carries the initial
       * estimate.
       */
      protected int getNextCmdSeqTotal()
      {
         return EndpointCmdProcessor.this.mProcessorWorkUnits;
      }

      protected void waitForCmd(EndpointCmd epCmd, boolean bTimeoutFatal)
         throws ApplicationException, CMSException, RemoteException
      {
         logger.debug("begin waitForCmd: " + epCmd.toString());

         ObjectId cmdId = epCmd.id;

         //always sleep a second before polling
         try
         {
            // An interruption or any other exception during this pause is ignored, and polling
            // starts right away.
            sleep(1 * 1000);
         }
         catch (Exception ex)
         {
         }

         // The interval is stored in seconds and converted to milliseconds here. The count is the
         // number of extra polls allowed, as worked out in the EndpointCmd constructor.
         int pollingInterval = epCmd.pollingInterval * 1000;
         int pollingCount = epCmd.pollingCount;

         if (logger.isDebugEnabled())
         {
            logger.debug(
               epCmd.toString()
                  + " interval " + pollingInterval
                  + " count " + pollingCount);
         }

         EndpointCmdInfo ecInfo = null;
         for (;;)
         {
            ecInfo = getEpOps().getEndpointCmdInfo(cmdId, getEpId());

            // A missing row means the endpoint no longer has this command. If this is the last
            // command in the sequence, the code builds a WARNING outcome. Otherwise it builds a
            // FAILED one whose messages name the processor, the command and its id.
            if (ecInfo == null)
            {
               MsgObject mo = null;
               EndpointCmdInfo.Result cmdResult = new EndpointCmdInfo.Result();

               //endpoint may have cleaned up command after processor yielded result.

               String processorName = getProcessorName();
               if ( epCmd.def.getSeqPos() == epCmd.def.getSeqTotal() )
               {
                  //last cmd in the sequence. warning, not failure.
                  mo = EndpointCmdMsg.getMsgObject("22", processorName);

                  cmdResult.agentResultStatus = mo.localize();
                  mo = EndpointCmdMsg.getMsgObject("23");
                  cmdResult.agentResult = mo.localize();
                  ecInfo = new EndpointCmdInfo(EndpointCmdInfo.WARNING, new Date(), cmdResult);
               }
               else
               {
                  mo = EndpointCmdMsg.getMsgObject("11", processorName, epCmd.def.getName(), cmdId.toString());
                  cmdResult.agentResultStatus = mo.localize();
                  mo = EndpointCmdMsg.getMsgObject("24", processorName, processorName);
                  cmdResult.agentResult = mo.localize();
                  ecInfo = new EndpointCmdInfo(EndpointCmdInfo.FAILED, new Date(), cmdResult);
               }
            }

            setProcessorStartDate(ecInfo);

            // Each terminal state (succeeded, failed or warning) records the row on the command
            // and raises the completed count by exactly one, then returns. The three states differ
            // only in which flag is set.
            if (EndpointCmdInfo.SUCCEEDED.equals(ecInfo.getState()))
            {
               epCmd.info = ecInfo;
               incProcessorWorkUnitsCompleted();
               return;
            }
            else if (EndpointCmdInfo.FAILED.equals(ecInfo.getState()))
            {
               epCmd.failed = true;
               epCmd.info = ecInfo;
               incProcessorWorkUnitsCompleted();
               return;
            }
            else if (EndpointCmdInfo.WARNING.equals(ecInfo.getState()))
            {
               epCmd.warning = true;
               epCmd.info = ecInfo;
               incProcessorWorkUnitsCompleted();
               return;
            }

            // The count is decremented after each unsuccessful poll, and the loop breaks below
            // zero. A count of 3 therefore allows 4 polls with 3 sleeps between them, plus the
            // one-second pause before the first poll.
            pollingCount--;

            if (pollingCount < 0) 
            {
               break; //cmd timed out
            }

            logger.debug("Waiting for cmd  " + ecInfo.toString());
            //cmd hasn't yet succeeded, failed, or timed out
            try
            {
               sleep(pollingInterval);
            }
            catch (Exception ex)
            {
            }
         }

         logger.debug(
            "cmd wait timed out after "
               + epCmd.def.getTimeLimit()
               + " seconds"
            );

         //cmd timeouts only threaten overall processor viability if told to do so
         epCmd.failed = bTimeoutFatal;
         // After a timeout the recorded row is the last one polled, which is still in a
         // non-terminal state, and the completed count is not raised for this command.
         epCmd.timeout = true;
         epCmd.info = ecInfo;
      }

      protected EndpointCmd executeEndpointCommand(
         ObjectId epId, IEndpointCmdDef cmdDef)
         throws ApplicationException
      {
         logger.debug("execute command " + cmdDef.getName());

         try
         {
         	// The id returned by the endpoint becomes both the polling key and the last-executed
         	// id used for cleanup. Any failure, checked or not, is wrapped in an
         	// ApplicationException.
         	ObjectId cmdId = getEpOps().executeCommand(epId, cmdDef);

            EndpointCmd epCmd = new EndpointCmd(cmdId, cmdDef);
            mLastCmdExecuted = cmdId;
            
            return epCmd;
         }
         catch (Throwable t)
         {
            throw ApplicationException.getOne(null, null, t);
         }
      }

      protected Result getResult(EndpointCmd epCmd)
      {
         Result result = new Result();
         // Success is simply the opposite of the failed flag. A timeout marked as non-fatal
         // therefore counts as success even though it gets a timeout banner.
         result.setSuccess(!epCmd.failed);

         MsgObject mo = null;

         // The four branches cover every combination of the failed and timeout flags. Only the two
         // branches without a timeout take the explanation and detail from the agent result, and
         // the warning flag only changes the banner in the success case.
         if ((epCmd.failed == false) && (epCmd.timeout == false))
         {
            String bannerKey = (epCmd.warning == false) ? "1" : "20";
            result.setBanner(
               CmdConst.makeLocalizerString(bannerKey, getProcessorName()));
            result.setExplanation(getAgentResultStatus(epCmd.info));
            result.setDetail(getAgentResult(epCmd.info));
         }
         else if ((epCmd.failed == true) && (epCmd.timeout == false))
         {
            result.setBanner(
               CmdConst.makeLocalizerString("2", getProcessorName()));
            result.setExplanation(getAgentResultStatus(epCmd.info));
            result.setDetail(getAgentResult(epCmd.info));
         }
         else if ((epCmd.failed == false) && (epCmd.timeout == true))
         {
            result.setBanner(
               CmdConst.makeLocalizerString("3", getProcessorName()));
            result.setExplanation(
               CmdConst.makeLocalizerString(
                  "5",
                  getProcessorName(),
                  "" + epCmd.def.getTimeLimit()));
         }
         else if ((epCmd.failed == true) && (epCmd.timeout == true))
         {
            result.setBanner(
               CmdConst.makeLocalizerString("4", getProcessorName()));
            result.setExplanation(
               CmdConst.makeLocalizerString(
                  "6",
                  getProcessorName(),
                  epCmd.info.getCmdName(),
                  "" + epCmd.def.getTimeLimit()));
         }

         result.setStartDate(mProcessorStartDate);
         // For a timed-out command, the end date comes from the last non-terminal row that was
         // polled.
         result.setEndDate(epCmd.info.getEndDate());

         return result;
      }

      /**
       * This method gets the result of getProxyresult, which is expected to
       * an integer value required by subsequent command processing steps. A
       * null or zero-length string is treated as a processor implementation
       * error and an exception is thrown.
       */
      protected int getIntegerProxyResult(String resultDesc, EndpointCmdInfo ecInfo)
         throws ApplicationException
      {
         String result = getProxyResult(ecInfo);
         // A null result covers both a missing proxy result and a CMSException caught in
         // getProxyResult. Text that is present but not numeric makes Integer.parseInt throw
         // NumberFormatException, which run turns into a failed Result.
         if ((result == null) || (result.length() == 0))
         {
            MsgObject mo = EndpointCmdMsg.getMsgObject(
               "16",
               getProcessorName(),
               resultDesc);
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
         }
         return Integer.parseInt(result);
      }

      /**
       * Holds one issued command: its id, its definition, its polling schedule and the outcome
       * that waitForCmd records.
       */
      class EndpointCmd
      {
         private EndpointCmd()
         {
         }

         protected EndpointCmd(ObjectId cmdId, IEndpointCmdDef cmdDef)
         {
            id = cmdId;
            def = cmdDef;

            // The poll count is the time limit divided by the interval, rounded up. For example, a
            // 60-second limit with a 7-second interval gives 60/7 = 8 with remainder 4, so 9
            // polls.
            int timeLimit = cmdDef.getTimeLimit();
            pollingInterval = cmdDef.getPollingInterval();
            pollingCount = (timeLimit / pollingInterval);

            if ((timeLimit % pollingInterval) > 0)
            {
               pollingCount++;
            }
         }

         public String toString()
         {
            return def.getName() + " command, " + id.toString();
         }

         int pollingInterval = 0;
         int pollingCount = 0;

         ObjectId id = null;
         IEndpointCmdDef def = null;

         EndpointCmdInfo info = null;
         boolean gc = false;

         /**
          * Set by waitForCmd and read by getResult and the processors' execute methods to decide
          * whether to stop the sequence.
          */
         boolean failed = false;
         boolean warning = false;
         boolean timeout = false;
      }

      private IEndpointCmdProcessorDef mProcDef = null;
      private ObjectId mLastCmdExecuted = null;
   }

   /**
    * Result wraps the result of an endpoint command processor.
    */
   public static class Result implements Serializable
   {
      /**
       * localize treats a string that starts with this tag as a deferred message and resolves it
       * when read. Any other string is returned as it is.
       */
      static String LOCALIZE_TAG = "vgn-localizer-tag";

      Result()
      {
      }

      /**
       * Banner, explanation and detail appear here in their raw form, so tagged strings show up
       * unresolved.
       */
      public String toString()
      {
         StringBuffer sb = new StringBuffer("result= ");
         sb.append(CmdConst.NL);
         sb.append(" success: ");
         sb.append(bSuccess ? "true" : "false");
         sb.append(CmdConst.NL);
         sb.append(" banner:" + mBanner);
         sb.append(CmdConst.NL);
         sb.append(" explantion: " + mExplanation);
         sb.append(CmdConst.NL);
         sb.append(" detail: " + mDetail);
         sb.append(CmdConst.NL);
         return sb.toString();
      }

      public boolean bSuccess()
      {
         return bSuccess;
      }

      /**
       * Tagged text is resolved in the locale the caller asks for. The same Result can therefore
       * be shown in different languages.
       */
      public String getBanner(Locale locale)
      {
         return localize(mBanner, locale);
      }

      public String getExplanation(Locale locale)
      {
         return localize(mExplanation, locale);
      }

      public String getDetail(Locale locale)
      {
         return localize(mDetail, locale);
      }

      public String getStartDate()
      {
         return mStartDate;
      }

      public String getEndDate()
      {
         return mEndDate;
      }

      /**
       * True only for a non-empty raw detail string. A tagged detail counts as present even before
       * it is localized.
       */
      public boolean bHaveDetail()
      {
         return (mDetail != null) && (mDetail.length() > 0);
      }

      void setSuccess(boolean b)
      {
         bSuccess = b;
      }

      void setBanner(String banner)
      {
         mBanner = banner;
      }

      void setExplanation(String explanation)
      {
         mExplanation = explanation;
      }

      void setDetail(String detail)
      {
         mDetail = detail;
      }

      /**
       * Dates are stored as Date.toString text. A null date becomes the localized unknown word, so
       * the getters never return null after a setter has run.
       */
      void setStartDate(Date date)
      {
         mStartDate = (date == null) ? getUnknownWord() : date.toString();
      }

      void setEndDate(Date date)
      {
         mEndDate = (date == null) ? getUnknownWord() : date.toString();
      }

      private String localize(String msg, Locale locale)
      {
         // Null and empty input both give null, so an unset banner, explanation or detail reads as
         // null.
         if ((msg == null) || (msg.length()) == 0)
         {
            return null;
         }

         if (msg.startsWith(LOCALIZE_TAG))
         {
            //example message
            //LOCALIZE_TAG,ecpKeyValue,arg1,arg2,arg3
            MsgObject mo = null;
            // Fields are split on every comma: the first field is the tag, the second is the
            // message key, and the rest are arguments. For example, tag,5,abc,30 gives key 5 with
            // arguments abc and 30. StringTokenizer skips empty fields, so arguments must not
            // contain commas and must not be empty.
            StringTokenizer st = new StringTokenizer(msg, ",");
            st.nextToken();
            String key = st.nextToken();
            int numArgs = st.countTokens();
            if (numArgs > 0)
            {
               Object[] args = new Object[numArgs];
               int argIndex = 0;
               while (st.hasMoreTokens())
               {
                  args[argIndex++] = st.nextToken();
               }
               mo = EndpointCmdMsg.getMsgObject(key, args);
            }
            else
            {
               mo = EndpointCmdMsg.getMsgObject(key);
            }

            return mo.localize(locale);
         }
         else
         {
            return msg;
         }
      }

      String mBanner = null;
      String mExplanation = null;
      String mDetail = null;

      boolean bSuccess = false;
      String mStartDate = null;
      String mEndDate = null;
   }

   /**
    * For working with infrequent and potentially lengthy processes,
    * such as purging orphans from endpoints, it's
    * important for the AS/client to be able to make a calculation of
    * where the processor it at with regard to its completion.  Processors
    * are composed of one or more units of work that may or may not be
    * simple endpoint commands. Sometimes the logical work done by a given
    * endpoint command may itself be composed of multiple commands/steps.
    * This definition class lets a caller obtain the calculated number of
    * units that a given processor will do, how many have been completed
    * as well as the name of the processor that is being executed. A
    * caller should periodically call
    * {@link EndpointCmdProcessor#getProcessorProgress()}
    * to get an updated reading.
    * @see EndpointCmdProcessor#getProcessorProgress()
    */
   public static class Progress
   {
      /**
       * Captures the counts and name at the time of the call. The result field is filled in
       * afterwards only when the processor is resolved.
       */
      Progress(int workUnits, int unitsCompleted, String name)
      {
         this.processorWorkUnits = workUnits;
         this.processorWorkUnitsCompleted = unitsCompleted;
         this.processorName = name;
      }

      /**
       * @return the name of the processor that is running, has run,
       * or a special value to represent an "unknown" processor.
       */
      public String getProcessorName()
      {
         return this.processorName;
      }

      /**
       * @return the number of units of work that the processor will
       * perform.
       */
      public int getProcessorWorkUnits()
      {
         return this.processorWorkUnits;
      }

      /**
       * @return The number of units of work that the processor has
       * completed so far.
       */
      public int getProcessorWorkUnitsCompleted()
      {
         return this.processorWorkUnitsCompleted;
      }

      /**
       * @return The result of the processor run. If non-null,
       * this indicates that the processor is done and results are available.
       */
      public Result getProcessorResult()
      {
         return result;
      }

      String processorName;
      int processorWorkUnits;
      int processorWorkUnitsCompleted;
      Result result = null;
   }

   /**
    * Runs DMI, then one DMU command per chunk, then DMC, and finally RMO. It stops at the first
    * command that fails. Only the final command's timeout is non-fatal.
    */
   class RemoveOrphansCmdProcessor extends CmdProcessorThread
   {
      public RemoveOrphansCmdProcessor(IEndpointCmdProcessorDef procDef)
      {
         super(procDef);
      }

      protected int getNumberWorkUnits()
      {
         // The estimate assumes exactly one DMU chunk. execute corrects it once the DMI command
         // reports how many entries there are.
         return 4;
      }

      protected Result execute()
         throws Throwable
      {
         logger.debug("begin execute " + getProcessorName());

         long workStartTime = (new Date()).getTime();

         try
         {
            EndpointCmdDef cmdDef = null;
            EndpointCmd epCmd = null;

            cmdDef = new DmiEndpointCmdDef(
               getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

            epCmd = executeEndpointCommand(getEpId(), cmdDef);
            waitForCmd(epCmd, true);

            if (epCmd.failed)
            {
               return getResult(epCmd);
            }

            // The DMI command's proxy result must be an integer count. A missing value throws
            // ApplicationException, and run turns that into a failed Result.
            int count = getIntegerProxyResult(
               "dmi result: published asset count", epCmd.info);

            logger.debug("there are " + count + " published asset manifest entries");

            int chunkSize = CmdConst.DMU_DEFAULT_CHUNKSIZE;
            int numChunks = 1;

            // The chunk count is the entry count divided by the chunk size, rounded up. Any count
            // from 1 up to the chunk size gives a single chunk, and zero gives none.
            if (count > chunkSize)
            {
               numChunks = (count / chunkSize);
               if ((count % chunkSize) > 0)
               {
                  numChunks++;
               }
            }
            else if (count == 0)
            {
                numChunks = 0;
            }

            // The one-chunk estimate is replaced by the real chunk count. For example, 3 chunks
            // make the total 4 + 2 = 6, and 0 chunks make it 4 - 1 = 3 (DMI, DMC and RMO).
            updateProcessorWorkUnits(numChunks - 1);

            logger.debug("number of chunks: " + numChunks);

            // Every chunk command is numbered from the running completed count, so positions stay
            // consecutive across the whole sequence.
            for (int i = 0; i < numChunks; i++)
            {
               cmdDef = new DmuEndpointCmdDef(
                  getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

               epCmd = executeEndpointCommand(getEpId(), cmdDef);
               waitForCmd(epCmd, true);

               if (epCmd.failed)
               {
                  return getResult(epCmd);
               }
            }

            cmdDef = new DmcEndpointCmdDef(
               getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

            epCmd = executeEndpointCommand(getEpId(), cmdDef);
            waitForCmd(epCmd, true);

            if (epCmd.failed)
            {
               return getResult(epCmd);
            }

            cmdDef = new RmoEndpointCmdDef(
               getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

            epCmd = executeEndpointCommand(getEpId(), cmdDef);
            // The last command is waited for with a non-fatal timeout. If it times out, the result
            // comes from the timeout branch of getResult and still has its success flag set.
            waitForCmd(epCmd, false);
            return getResult(epCmd);
         }
         finally
         {
            if (logger.isDebugEnabled())
            {
               long time2 = (new Date()).getTime();
               long diff = time2 - workStartTime;
               logger.debug(
                  getProcessorName() + " processor execution took "
                     + diff + " milliseconds");
            }
            logger.debug("end execute " + getProcessorName());
         }
      }
   }

   /**
    * Follows the same sequence and chunk logic as RemoveOrphansCmdProcessor, but its final command
    * is GOR instead of RMO.
    */
   class GetOrphanReportCmdProcessor extends CmdProcessorThread
   {
      public GetOrphanReportCmdProcessor(IEndpointCmdProcessorDef procDef)
      {
         super(procDef);
      }

      protected int getNumberWorkUnits()
      {
         // Counts DMI, one DMU chunk, DMC and GOR. execute adjusts this after DMI reports the
         // entry count.
         return 4;
      }

      protected Result execute()
         throws Throwable
      {
         logger.debug("begin execute " + getProcessorName());

         long workStartTime = (new Date()).getTime();

         try
         {
            EndpointCmdDef cmdDef = null;
            EndpointCmd epCmd = null;

            cmdDef = new DmiEndpointCmdDef(
               getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

            epCmd = executeEndpointCommand(getEpId(), cmdDef);
            waitForCmd(epCmd, true);

            if (epCmd.failed)
            {
               return getResult(epCmd);
            }

            // The DMI count must parse as an integer. A missing value throws ApplicationException,
            // which run turns into a failed Result.
            int count = getIntegerProxyResult(
               "dmi result: published asset count", epCmd.info);

            logger.debug("there are " + count + " published asset manifest entries");

            int chunkSize = CmdConst.DMU_DEFAULT_CHUNKSIZE;
            int numChunks = 1;

            if (count > chunkSize)
            {
               numChunks = (count / chunkSize);
               if ((count % chunkSize) > 0)
               {
                  numChunks++;
               }
            }
            else if (count == 0)
            {
                numChunks = 0;
            }

            // The delta is the chunk count minus one. Zero entries give a delta of -1, so three
            // units remain (DMI, DMC and GOR).
            updateProcessorWorkUnits(numChunks - 1);

            logger.debug("number of chunks: " + numChunks);

            for (int i = 0; i < numChunks; i++)
            {
               cmdDef = new DmuEndpointCmdDef(
                  getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

               epCmd = executeEndpointCommand(getEpId(), cmdDef);
               waitForCmd(epCmd, true);

               if (epCmd.failed)
               {
                  return getResult(epCmd);
               }
            }

            cmdDef = new DmcEndpointCmdDef(
               getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

            epCmd = executeEndpointCommand(getEpId(), cmdDef);
            waitForCmd(epCmd, true);

            if (epCmd.failed)
            {
               return getResult(epCmd);
            }

            cmdDef = new GorEndpointCmdDef(
               getProcessorName(), getNextCmdSeqPos(), getNextCmdSeqTotal());

            epCmd = executeEndpointCommand(getEpId(), cmdDef);
            // Only this last command's timeout is non-fatal, so getResult may return a timed-out
            // result that is still marked as successful.
            waitForCmd(epCmd, false);
            return getResult(epCmd);
         }
         finally
         {
            if (logger.isDebugEnabled())
            {
               long time2 = (new Date()).getTime();
               long diff = time2 - workStartTime;
               logger.debug(
                  getProcessorName() + " processor execution took "
                     + diff + " milliseconds");
            }
            logger.debug("end execute " + getProcessorName());
         }
      }
   }

   /*
    * ECP_STATE_ATTACHED_BUSY - attached and busy: the ECP is actively
    * working on behalf of the thread referencing it, with no result yet.
    *
    * ECP_STATE_ATTACHED_COMPLETE - attached and not busy: the ECP holds
    * a result.
    *
    * ECP_STATE_UNATTACHED_INCOMPLETE - unattached and no result held.
    *
    * ECP_STATE_UNATTACHED_COMPLETE - unattached and a result is held.
    */


   public static String
      ECP_STATE_ATTACHED_BUSY = "attachedBusy";

   public static String
      ECP_STATE_ATTACHED_COMPLETE = "attachedComplete";

   public static String
      ECP_STATE_UNATTACHED_COMPLETE = "unattachedComplete";

   public static String
      ECP_STATE_UNATTACHED_INCOMPLETE = "unattachedIncomplete";

   public static String
      ECP_STATE_NONE = "none";



   /**
    * Returns one of four state names based on the thread reference, the thread status and whether
    * a result is stored. Combinations outside those four are logged and give null. ECP_STATE_NONE
    * is never returned by this method.
    */
   public String getState()
   {  
    	String state = null;
    	 
    	if (mCmdProcessorThread != null) {
    		if (STATUS_BUSY == mThreadStatus) {
    			if (mProcessorResult == null ) {
    				state = ECP_STATE_ATTACHED_BUSY;
    			} else {
    				logger.debug("ECP: unexpected state: attached-busy-result");
    			}
    		} else if (STATUS_READY == mThreadStatus) {
    			if (mProcessorResult != null) {
    				state = ECP_STATE_ATTACHED_COMPLETE;
    			} else {
    				logger.debug("ECP: unexpected state: attached-ready-no-result");
    			}
    		} else {
    			logger.debug("ECP: unexpected state: attached, but mThreadStatus was  " + mThreadStatus);
    		}
    	} else {
    		// An unattached instance is complete exactly when a result is stored, whether that
    		// result came from the endpoint rows or from the no-rows failure case.
    		state = (mProcessorResult == null) ? ECP_STATE_UNATTACHED_INCOMPLETE : ECP_STATE_UNATTACHED_COMPLETE;
    	}
    	logger.debug("ECP state: " + state);
    	return state;
   }


   public static String
      PROCESS_ACTIVITY_STATUS_IDLE = "idle";

   public static String
      PROCESS_ACTIVITY_STATUS_UNRESOLVED = "unresolved";

   public static String
      PROCESS_ACTIVITY_STATUS_BUSY = "busy";

   /**
    * Works from the endpoint rows alone, with no instance state. It uses the same completion rule
    * as resolveUnattachedProcessor.
    */
   public static String getProcessActivityStatusForEndpoint(ObjectId epId)
      throws ApplicationException
   {
      logger.debug("get process activity at endpoint " + epId.toString());

      EndpointCmdInfo[] ecInfo = getEndpointCmdInfo(epId);
      String ps = null;

      // No rows means no processor has left work or results behind at the endpoint.
      if (ecInfo.length == 0)
      {
         ps = PROCESS_ACTIVITY_STATUS_IDLE;
      }
      else
      {
         int processorWorkUnitsCompleted = ecInfo[0].getSeqPos();
         int processorWorkUnits = ecInfo[0].getSeqTotal();
         String state = ecInfo[0].getState();
         boolean bCmdSucceeded = EndpointCmdInfo.SUCCEEDED.equals(state);
         boolean bCmdFailed = EndpointCmdInfo.FAILED.equals(state);

         boolean bCompleted =
            (((processorWorkUnitsCompleted == processorWorkUnits)
            && bCmdSucceeded) || bCmdFailed);

         // A completed run whose rows remain counts as unresolved, meaning its result has not been
         // collected and its rows have not been removed. Any other rows count as busy.
         ps = (bCompleted)
            ? PROCESS_ACTIVITY_STATUS_UNRESOLVED : PROCESS_ACTIVITY_STATUS_BUSY;
      }

      logger.debug(
         "process activity: "
            + ((ecInfo.length > 0) ? ecInfo[0].getProcessorName() : "")
            + " " + ps);
      return ps;
   }

   private Result mProcessorResult = null;
   private int mProcessorWorkUnits = 0;
   private int mProcessorWorkUnitsCompleted = 0;

   private boolean bLastUnitOfWork = false;
   private int mProcessorWorkUnitsProgressView = 0;
   private int mProcessorWorkUnitsCompletedProgressView = 0;

   /**
    * The total is never allowed below 1. For example, 4 + (-1) = 3, but 1 + (-5) becomes 1.
    */
   void updateProcessorWorkUnits(int delta)
   {
      mProcessorWorkUnits += delta;
      mProcessorWorkUnits = (mProcessorWorkUnits < 1) ? 1 : mProcessorWorkUnits;
   }

   /**
    * Called once per terminal command outcome in waitForCmd. That count drives getNextCmdSeqPos
    * and the progress figures.
    */
   void incProcessorWorkUnitsCompleted()
   {
      mProcessorWorkUnitsCompleted++;
   }

   /**
    * mLock guards mThreadStatus, and mCmdProcessingDone is the monitor for completion waits and
    * notifications. Both fields are static, so they are the same objects for every instance in the
    * JVM.
    */
   private static final Object mLock = new Object();
   private static final Object mCmdProcessingDone = new Object();
   static final int STATUS_READY = 0;
   static final int STATUS_BUSY = 1;
   static final int STATUS_ABORTING = 2;


   /**
    * 5 * 60 = 300 seconds, used when waitForResult gets a non-positive limit.
    */
   private static final int DEFAULT_SECONDS_TO_WAIT = (5 * 60);

   private ObjectId mEpId = null;

   private int mThreadStatus = STATUS_READY;

   /**
    * The bean reference is looked up on first use and cached for every instance. A failed lookup
    * is not cached, so the next call tries again.
    */
   private static IEpOps mEpOps = null;  //shared by all ECPs

   private static IEpOps getEpOps()
      throws ApplicationException
   {
      if (mEpOps == null)
      {
         try
         {
            mEpOps = new EpOpsBeanHelper().getBean();
         }
         catch (Exception ex)
         {
            // Lookup and naming failures reach callers only as ApplicationException.
            throw ApplicationException.getOne(null, null, ex);
         }
      }

      return mEpOps;
   }

   private CmdProcessorThread mCmdProcessorThread = null;

   private static class EpOpsBeanHelper
   {
      @EJB
      private IEpOpsLocal _opsLocal;

      public IEpOps getBean()
         throws NamingException
      {
         // Uses the injected local interface when the field is set. Otherwise it looks up the
         // remote interface by its JNDI name, and a NamingException from that lookup is wrapped by
         // getEpOps.
         return (_opsLocal != null)
            ? _opsLocal
            : (IEpOpsRemote) (new InitialContext()).lookup(IEpOpsRemote.JNDI);
      }
   }

   /**
    * A CMSException gives null instead of propagating. Result setters and getResult then store
    * that null as the explanation.
    */
   String getAgentResultStatus(EndpointCmdInfo ecInfo)
   {
      String status = null;

      try
      {
         status = ecInfo.getAgentResultStatus();
      }
      catch (CMSException cex)
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("a call to EndpointCmdInfo.getAgentResultStatus() failed: " + cex.getMessage());
         }
      }

      return status;
   }

   /**
    * Returns null on CMSException. checkUnresolvedProcessor treats null the same as empty data,
    * which decides whether leftover rows are cleared or the start is refused.
    */
   String getAgentResult(EndpointCmdInfo ecInfo)
   {
      String result = null;

      try
      {
         result = ecInfo.getAgentResult();
      }
      catch (CMSException cex)
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("a call to EndpointCmdInfo.getAgentResult() failed: " + cex.getMessage());
         }
      }

      return result;
   }

   /**
    * Returns null on CMSException, and getIntegerProxyResult turns that null into an
    * ApplicationException.
    */
   String getProxyResult(EndpointCmdInfo ecInfo)
   {
      String result = null;

      try
      {
         result = ecInfo.getProxyResult();
      }
      catch (CMSException cex)
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("a call to EndpointCmdInfo.getProxyResult() failed: " + cex.getMessage());
         }
      }

      return result;
   }

   EndpointBundle getEndpointBundle(ObjectId epId)
      throws ApplicationException
   {
      EndpointBundle bundle = null;
      try
      {
         // A CMSException is wrapped with this instance as the source. A failure of the bean
         // lookup itself is already wrapped by getEpOps.
         bundle = getEpOps().getEndpointBundle(epId);
      }
      catch (CMSException cex)
      {
         throw ApplicationException.getOne(this, cex);
      }

      return bundle;
   }

   /**
    * Static so getProcessActivityStatusForEndpoint can use it without an instance. The wrapped
    * exception names the class as its source.
    */
   static EndpointCmdInfo[] getEndpointCmdInfo(ObjectId epId)
      throws ApplicationException
   {
      EndpointCmdInfo[] ecInfo = null;

      try
      {
         ecInfo = getEpOps().getEndpointCmdInfo(epId);
      }
      catch (CMSException cex)
      {
         throw ApplicationException.getOne(EndpointCmdProcessor.class, cex);
      }

      return ecInfo;
   }

   private static String getUnknownWord()
   {
      // Localized without a locale argument. It fills in a missing processor name and missing
      // dates in results.
      MsgObject mo = EndpointCmdMsg.getMsgObject("25");
      return mo.localize();
   }
}
