/*
 * Records each deployment event it receives as a row in a configurable database table instead of
 * delivering content anywhere. One job is tracked at a time: begin sets the current job id,
 * handleItem and synchronize require a matching id, and commit or abort clear that id, the item
 * counter and the synchronize flag. When in-memory state is missing, earlier rows in the table are
 * queried so that repeated begin, synchronize, commit or abort calls can still be accepted.
 * Countdown settings make one chosen call fail for a target job. initialize must run first, since
 * it supplies the data source and table name that every insert and query uses.
 */
package com.garderen.cms.deployment.epproxy.eptest;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.deployment.ContentTransferState;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.deployment.epproxy.IEndpointProxy;
import com.garderen.cms.deployment.epproxy.IEndpointProxyContext;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.dbms.SpyConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.GUID;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class EPTest implements IEndpointProxy
{
  // Private members
  private DataSource mDataSource = null;
  /**
   * Taken from the TABLE_NAME init parameter and concatenated directly into every SQL statement;
   * stays null if the parameter is absent.
   */
  private String mTableName;
  /**
   * Extra headers merged over the per-call headers on every insert, so a key present in both takes
   * this map's value.
   */
  private Map mMsgParams = null;
  /**
   * Null between jobs; set by begin, or restored by handleItem when a begin row for the job is
   * found in the table.
   */
  private String mCurrentJobId = null;
  /**
   * Written as itemOrder on each insert and then incremented, so within a job rows are numbered 0,
   * 1, 2 in arrival order. Only commit and abort reset it.
   */
  private int mJobItemCounter = 0;
  /**
   * Set once synchronize has accepted the current job; used to detect a second synchronize for the
   * same job.
   */
  private boolean mJobSynchronizeArrived = false;

  /**
   * Keys read from the initParams map passed to initialize.
   */
  private static String TABLENAME    = "TABLE_NAME";
  private static String SUSPEND_ONLINEP1 = "SUSPEND_ONLINEP1";
  private static String SUSPEND_ONLINEP2 = "SUSPEND_ONLINEP2";
  private static String SUSPEND_ONLINEP3 = "SUSPEND_ONLINEP3";
  private static String TARGET_JOB   = "TARGET_JOB";
  private static String PASS_THRU_MODE = "PASS_THRU_MODE";

  /**
   * Job id the suspension counters apply to; null makes every job match.
   */
  private String mTargetJob = null;
  /**
   * Each counter is decremented by a matching call, and the call that brings it to zero fails. For
   * example, a value of 3 lets two calls pass and fails the third. Once zero, the counter never
   * triggers again, so a retry of that call goes through.
   */
  private int mSuspendOnlineP1Count = 0;
  private int mSuspendOnlineP2Count = 0;
  private int mSuspendOnlineP3Count = 0;
  /**
   * When true, insertJobMsg writes nothing and reports success, while the job-state checks still
   * run.
   */
  private boolean bPassThruMode = false;

  private static final ContextLogger logger = LoggingManager.getContextLogger(EPTest.class);

  // Helper methods
  /*
   * Insert a Deployment message into a loopback table
   */
  private EPResult insertJobMsg(String jobId, String jobEvent, Map reqHdrs, File contentFile)
  {
    Connection conn = null;
    PreparedStatement stmt = null;
    EPResult result = EPResult.getSuccessInstance();

    // Returns before the item counter is touched, so pass-thru mode does not consume itemOrder
    // values.
    if (bPassThruMode)
    {
      if (logger.isDebugEnabled())
        logger.debug("Pass thru mode enabled, not writing event to Loopback Table: "+jobEvent);
      return result;
    }

    try
    {
      // Per-call headers are copied first and mMsgParams second, so configured message parameters
      // override per-call values with the same key. A missing header becomes a null column.
      Map requestHdrs = new HashMap();
      if (reqHdrs != null)
      	requestHdrs.putAll(reqHdrs);
      if (mMsgParams != null)
      	requestHdrs.putAll(mMsgParams);

      conn = new SpyConnection(mDataSource.getConnection());
      stmt = conn.prepareStatement("insert into "+mTableName+" "+
                                   "(jobId, stageId, cdsId, epId, jobEvent, deployOp, typeCode, dType, itemId, snapId, contentFile, itemOrder) "+
                                   "values (?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)");
      // n tracks the placeholder index, so the setter calls must follow the column order in the
      // insert statement.
      int n=1;
      stmt.setString(n++, jobId);

      String stageId = (String)requestHdrs.get("vgnStageId");
      stmt.setString(n++, stageId);

      String cdsId = (String)requestHdrs.get("vgnCdsId");
      stmt.setString(n++, cdsId);

      String epId = (String)requestHdrs.get("VgnEpId");
      stmt.setString(n++, epId);

      stmt.setString(n++, jobEvent);
      stmt.setString(n++, (String)requestHdrs.get("vgnDeploymentOperation") );
      stmt.setString(n++, (String)requestHdrs.get("vgnContentType") );
      stmt.setString(n++, (String)requestHdrs.get("vgnContentDeploymentTypeName") );
      stmt.setString(n++, (String)requestHdrs.get("vgnContentId") );
      stmt.setString(n++, (String)requestHdrs.get("vgnContentSnapId") );
      // A call without a content file stores an empty string rather than null in contentFile.
      if (contentFile != null)
        stmt.setString(n++, contentFile.getAbsolutePath());
      else
        stmt.setString(n++, "");
      // Post-increment: the current value is stored, and the counter advances even if
      // executeUpdate then fails.
      stmt.setInt(n++, mJobItemCounter++);

      stmt.executeUpdate();
    }
    catch (Throwable t)
    {
      // Any failure, including a lookup, prepare or insert error, is converted into a failure
      // result carrying the message and stack trace, so callers never see an exception from here.
      t.printStackTrace();
      if (logger.isDebugEnabled())
      {
        logger.debug("EPTEST FAILED TO INSERT ROW", t);
        logger.debug(t, t);
      }
      result = EPResult.getFailureInstance();
      result.setReasonString(t.getMessage());
      result.setErrorDetails(JobEngineUtil.getStackTrace(t));
    }
    finally
    {
      // Each close has its own try so that a failure closing the statement does not skip closing
      // the connection.
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (Throwable t)
        {
          if (logger.isDebugEnabled())
            logger.debug(t,t);
        }
      if (conn != null)
        try
        {
          conn.close();
        }
        catch (Throwable t)
        {
          if (logger.isDebugEnabled())
            logger.debug(t,t);
        }
    }

    return result;
  }

  /*
   * utility method to check to see if a message exist in the
   * messages table. This used to make the code be idempotent.
   */
  protected boolean jobEventJobIdExist(GUID jobId, String jobEvent)
  {
    Connection conn = null;
    PreparedStatement stmt = null;
    boolean result = false;
    ResultSet rs = null;
    String query = "select count(*) from "+mTableName+" where jobId = ? and jobEvent = ?";
    try
    {
       conn = new SpyConnection(mDataSource.getConnection());
       stmt = conn.prepareStatement(query);
       int n=1;
       stmt.setString(n++, jobId.getId());
       stmt.setString(n++, jobEvent);
       rs = stmt.executeQuery();
       // count(*) always yields one row; the count itself tells whether the event exists
       if (rs.next() && rs.getInt(1) > 0)
         result = true;
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      if (logger.isDebugEnabled())
      {
        logger.debug("EPTEST FAILED TO SELECT A ROW", t);
        logger.debug(t, t);
      }
    }
    finally
    {
      try { if (rs != null) rs.close(); } catch (Throwable t) {}
      try { if (stmt != null) stmt.close(); } catch (Throwable t) {}
      try { if (conn != null) conn.close(); } catch (Throwable t) {}
    }

    return result;
  }

  // IEndpointProxy interface methods
  public boolean initialize (Map initParams)
  {
    boolean bRet = true;
    try
    {
      if (logger.isDebugEnabled())
        logger.debug("Inititializing ... : "+initParams);

      // Get the datasource
      InitialContext ic = new InitialContext();
      // The data source is looked up once here and reused for all later inserts and queries.
      mDataSource = (DataSource)ic.lookup(VgnVcmResources.getNonTxDataSource().getJNDIName());

      // Process initParams
      mTableName = (String)initParams.get(TABLENAME);

      mTargetJob = (String)initParams.get(TARGET_JOB);

      // A non-numeric value throws NumberFormatException, which the catch turns into a false
      // return. Fields assigned before the bad parameter keep their new values.
      String scratch = (String)initParams.get(SUSPEND_ONLINEP1);
      if (scratch != null && scratch.length() > 0)
        mSuspendOnlineP1Count = Integer.parseInt(scratch);

      scratch = (String)initParams.get(SUSPEND_ONLINEP2);
      if (scratch != null && scratch.length() > 0)
        mSuspendOnlineP2Count = Integer.parseInt(scratch);

      scratch = (String)initParams.get(SUSPEND_ONLINEP3);
      if (scratch != null && scratch.length() > 0)
        mSuspendOnlineP3Count = Integer.parseInt(scratch);

      scratch = (String)initParams.get(PASS_THRU_MODE);
      // Boolean.valueOf gives true only for "true" in any letter case; any other non-empty value
      // sets pass-thru mode off.
      if (scratch != null && scratch.length() > 0)
        bPassThruMode = Boolean.valueOf(scratch).booleanValue();
    }
    catch (Throwable t)
    {
      if (logger.isDebugEnabled())
        logger.debug(t,t);
      bRet = false;
    }
    return bRet;
  }

  /**
   * Stores the map itself; later changes to it by the caller show up in subsequent inserts.
   */
  public void setMsgParams(Map msgParams)
  {
    mMsgParams = msgParams;
  }

  public void cleanup()
  {
  }

  public EPResult begin (IEndpointProxyContext proxyContext, GUID jobID,
  			 Map requestHdrs)
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("Begin Job: Null Job Id");
      return result;
    }

    /*
     * A begin without a prior commit or abort is accepted,
     * but noted in the log.
     */
    if (mCurrentJobId != null && logger.isDebugEnabled())
    {
      logger.debug("Begin Job called again without calling a commit or abort on job: "+mCurrentJobId);
      logger.debug(" however, to be idempotent, we accept the new job.");
    }
    // Only the job id is replaced; the item counter and synchronize flag carry over from any job
    // that was never committed or aborted.
    mCurrentJobId = jobID.getId();

    return insertJobMsg(jobID.getId(), "begin", requestHdrs, null);
  }

  /**
   * Requires an active job matching jobID, apart from the restore case below. The call can be
   * failed on purpose through the OnlineP1 counter, which it shares with autoDeploy.
   */
  public EPResult handleItem   (IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs,
				DeploymentMsgBody body, File[] contentFile, ContentTransferState cts)
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("EPTest.handleItem(): null job id");
      return result;
    }

    /*
     * if we have a job Mismatch, then log an error and return
     * a failure message.
     */
    if (mCurrentJobId == null)
    {
      /*
       * Check to see if we received a begin event...
       * This would indicate that we've been restarted.
       */
      if (jobEventJobIdExist(jobID, "begin"))
      {
        if (logger.isDebugEnabled())
          logger.debug("EPTest.handleItem(): restoring current job id="+jobID.getId());
        mCurrentJobId = jobID.getId();
      }
      else
      {
        EPResult result = EPResult.getFailureInstance();
        result.setReasonString("EPTest.handleItem(): missing begin event for job id= "+jobID.getId());
        if (logger.isDebugEnabled())
          logger.debug(result.getReasonString());
        return result;
      }
    }
    else if (!mCurrentJobId.equals(jobID.getId()))
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("EPTest.handleItem(): mismatch jobs, current="+mCurrentJobId+", called="+jobID.getId());
      if (logger.isDebugEnabled())
        logger.debug(result.getReasonString());
      return result;
    }

    // The suspension check comes after the job checks, so mismatched or orphaned calls do not
    // consume the countdown. The failing call writes no row.
    if (mSuspendOnlineP1Count > 0)
    {
      if (bJobOnTarget(jobID.getId()))
      {
        mSuspendOnlineP1Count--;
        if (mSuspendOnlineP1Count == 0)
        {
          EPResult result = EPResult.getFailureInstance();
          result.setReasonString("EPTest.handleItem(): programmed suspension in OnlineP1");
          if (logger.isDebugEnabled())
            logger.debug(result.getReasonString());
          return result;
        }
      }
    }
    // Transfer progress is reported before the insert, so it advances even if the insert then
    // fails.
    updateContentTransferState(cts );
    // Only the first content file is recorded in the row.
    File file = (contentFile == null) ? null : contentFile[0];
    return insertJobMsg(jobID.getId(), "handleItem", requestHdrs, file);
  }

  public EPResult synchronize  (IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs)
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("synchronize: Null Job Id");
      return result;
    }

    if (mCurrentJobId == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("synchronize: beginJob did not arrive");
      return result;
    }

    if (!(mCurrentJobId.equals(jobID.getId())) )
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("Synchronize: Invalid JobID: "+jobID.getId());
      if (logger.isDebugEnabled())
        logger.debug("Synchronize received invalid job id: "+jobID.getId()+" expected"+mCurrentJobId);
      return result;
    }

    // With the flag already set, a second call succeeds only if a synchronize row for this job is
    // in the table. If the first insert failed or pass-thru mode skipped it, the repeat is
    // reported as a duplicate failure.
    if (mJobSynchronizeArrived)
    {
      // Make the synchronize event idempotent.
      if (jobEventJobIdExist(jobID, "synchronize"))
        return EPResult.SUCCESS;
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("synchronize: duplicate synchronize");
      return result;
    }

    if (mSuspendOnlineP2Count > 0)
    {
      if (bJobOnTarget(jobID.getId()))
      {
        mSuspendOnlineP2Count--;
        if (mSuspendOnlineP2Count == 0)
        {
          if (logger.isDebugEnabled())
            logger.debug("synchronize: programmed suspension in OnlineP2");
          EPResult result = EPResult.getFailureInstance();
          result.setReasonString("synchronize: programmed suspension in OnlineP2");
          return result;
        }
      }
    }

    // The flag is set before the insert, so it stays set even when the insert returns a failure.
    mJobSynchronizeArrived = true;
    return insertJobMsg(jobID.getId(), "synchronize", requestHdrs, null);
  }

  /**
   * Always reports success without consulting the table.
   */
  public EPResult isJobProcessed(IEndpointProxyContext proxyContext, GUID jobID)
  {
    return EPResult.SUCCESS;
  }

  public EPResult commit (IEndpointProxyContext proxyContext, GUID jobID)
  {
    // The finally block clears the job state on every return path, including null-id, suspension
    // and insert failures. Any later commit for the same job therefore goes through the table
    // lookup below.
    try
    {
      if (jobID == null)
      {
        EPResult result = EPResult.getFailureInstance();
        result.setReasonString("commit: Null Job Id");
        return result;
      }

      if (mCurrentJobId == null)
      {
        // A repeated commit after the state was cleared succeeds only if an earlier commit row
        // exists for this job.
        if (jobEventJobIdExist(jobID, "commit"))
          return EPResult.SUCCESS;

        EPResult result = EPResult.getFailureInstance();
        result.setReasonString("commit: beginJob did not arrive or this is a dup commit");
        return result;
      }

      // Commit and abort share the OnlineP3 counter, so either kind of call counts toward the same
      // suspension.
      if (mSuspendOnlineP3Count > 0)
      {
        if (bJobOnTarget(jobID.getId()))
        {
          mSuspendOnlineP3Count--;
          if (mSuspendOnlineP3Count == 0)
          {
            if (logger.isDebugEnabled())
              logger.debug("commit: programmed suspension in OnlineP3");
            EPResult result = EPResult.getFailureInstance();
            result.setReasonString("commit: programmed suspension in OnlineP3");
            return result;
          }
        }
      }

      // No per-call headers exist here, so the stage, endpoint and content columns come only from
      // mMsgParams, or are null.
      return insertJobMsg(jobID.getId(), "commit", null, null);
    }
    finally
    {
      mJobItemCounter = 0;
      mJobSynchronizeArrived = false;
      mCurrentJobId = null;
    }
  }

  /**
   * Follows the same flow as commit, including clearing the job state in finally and accepting a
   * repeat only when an abort row is already stored.
   */
  public EPResult abort (IEndpointProxyContext proxyContext, GUID jobID)
  {
    try
    {
      if (jobID == null)
      {
        EPResult result = EPResult.getFailureInstance();
        result.setReasonString("abort: Null Job Id");
        return result;
      }

      if (mCurrentJobId == null)
      {
        if (jobEventJobIdExist(jobID, "abort"))
          return EPResult.SUCCESS;

        EPResult result = EPResult.getFailureInstance();
        result.setReasonString("abort: beginJob did not arrive or this is a dup abort");
        return result;
      }

      if (mSuspendOnlineP3Count > 0)
      {
        if (bJobOnTarget(jobID.getId()))
        {
          mSuspendOnlineP3Count--;
          if (mSuspendOnlineP3Count == 0)
          {
            if (logger.isDebugEnabled())
              logger.debug("abort: programmed suspension in OnlineP3");
            EPResult result = EPResult.getFailureInstance();
            result.setReasonString("abort: programmed suspension in OnlineP3");
            return result;
          }
        }
      }
      return insertJobMsg(jobID.getId(), "abort", null, null);
    }
    finally
    {
      mJobItemCounter = 0;
      mJobSynchronizeArrived = false;
      mCurrentJobId = null;
    }
  }

  /**
   * Needs no active job and has no suspension point; the event is recorded whenever a job id is
   * given.
   */
  public EPResult resyncDeploy(IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs,
  			       DeploymentMsgBody body, File[] contentFile, ContentTransferState cts )
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("resyncDeploy: Null Job Id");
      return result;
    }
    updateContentTransferState(cts );
    File file = (contentFile == null) ? null : contentFile[0];
    return insertJobMsg(jobID.getId(), "resyncDeploy", requestHdrs, file);
  }

  /**
   * Not tied to the current job, but it decrements the same OnlineP1 counter as handleItem, so the
   * two together reach the programmed failure.
   */
  public EPResult autoDeploy   (IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs,
				DeploymentMsgBody body, File[] contentFile, ContentTransferState cts )
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("autoDeploy: Null Job Id");
      return result;
    }

    if (mSuspendOnlineP1Count > 0)
    {
      if (bJobOnTarget(jobID.getId()))
      {
        mSuspendOnlineP1Count--;
        if (mSuspendOnlineP1Count == 0)
        {
          if (logger.isDebugEnabled())
            logger.debug("autoDeploy: programmed suspension in OnlineP1");
          EPResult result = EPResult.getFailureInstance();
          result.setReasonString("autoDeploy: programmed suspension in OnlineP1");
          return result;
        }
      }
    }
    updateContentTransferState(cts);

    File file = (contentFile == null) ? null : contentFile[0];
    return insertJobMsg(jobID.getId(), "autoDeploy", requestHdrs, file);
  }

  public EPResult ping         (IEndpointProxyContext proxyContext)
  {
    return EPResult.SUCCESS;
  }

  /**
   * The resync begin, commit and abort calls only record their event; they neither read nor change
   * the current-job state.
   */
  public EPResult resyncBegin  (IEndpointProxyContext proxyContext, GUID jobID, Map requestHdrs)
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("autoDeploy: Null Job Id");
      return result;
    }
    return insertJobMsg(jobID.getId(), "resyncBegin", requestHdrs, null);
  }

  public EPResult resyncCommit (IEndpointProxyContext proxyContext, GUID jobID)
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("autoDeploy: Null Job Id");
      return result;
    }
    return insertJobMsg(jobID.getId(), "resyncCommit", null, null);
  }

  public EPResult resyncAbort  (IEndpointProxyContext proxyContext, GUID jobID)
  {
    if (jobID == null)
    {
      EPResult result = EPResult.getFailureInstance();
      result.setReasonString("autoDeploy: Null Job Id");
      return result;
    }
    return insertJobMsg(jobID.getId(), "resyncAbort", null, null);
  }

  /**
   * The command is accepted and nothing is recorded.
   */
  public EPResult handleCommand(IEndpointProxyContext proxyContext, ObjectId cmdId,
                                Map requestHeaders, byte[] cmdData)
  {
    return EPResult.SUCCESS;
  }



  //private helpers
  private boolean bJobOnTarget(String jobIdStr)
  {
    // A null target makes every job eligible for the programmed suspensions.
    return  mTargetJob == null || mTargetJob.equals(jobIdStr);
  }

  private void updateContentTransferState(ContentTransferState cts )
  {
    if ( cts == null )
    {
      return;
    }

    // Reports the smaller of the remaining bytes and the chunk size. For example, targetOffset
    // 1000, contentOffset 800 and chunkSize 512 give 200 remaining, so 200 is reported. With 5000
    // remaining, 512 is reported.
    long bytesRemaining = cts.targetOffset-cts.contentOffset;
    cts.updateBytesTransferred( (int)((bytesRemaining) < cts.chunkSize ? bytesRemaining : cts.chunkSize) );
  }
}
