/*
 * Runs deployment-agent commands one at a time on a background worker thread and hands their
 * results back to polling callers. process() reads a command definition from the file named by the
 * DataHandler, picks a CmdProcessorThread subclass by the definition's class, starts it and waits
 * up to five seconds; if the worker has not finished it returns RETRY, and the client calls again
 * with the same command id to wait more and collect the result. The singleton's fields hold the
 * current command, its headers, the worker and its status, guarded in part by mLock and signalled
 * through the mCmdProcessingDone monitor. The worker subclasses maintain the manifest table: clear
 * and open it, insert uploaded chunks, close it, delete orphaned objects through deployers, or
 * report orphans as an HTML table.
 */
package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.as.client.common.EndpointCmdMsg;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.msg.command.CmdConst;
import com.garderen.cms.client.msg.command.DmcEndpointCmdDef;
import com.garderen.cms.client.msg.command.DmiEndpointCmdDef;
import com.garderen.cms.client.msg.command.DmuEndpointCmdDef;
import com.garderen.cms.client.msg.command.GorEndpointCmdDef;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.client.msg.command.RmoEndpointCmdDef;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAException;
import com.garderen.cms.deployment.epcommon.dacommon.DAResult;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeployer;
import com.garderen.cms.server.dao.DAAssociationDao;
import com.garderen.cms.server.dao.DAManifestDao;
import com.garderen.dbms.VgnConnectionPool;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.activation.DataHandler;

/**
 * Single shared instance holding at most one current command; mCmdId, mCmdHeaders and
 * mCmdProcessorThread are read and written outside mLock, so callers must serialise process()
 * calls as its note requires.
 */
public class CmdProcessor {

  private static final ContextLogger logger = LoggingManager.getContextLogger(CmdProcessor.class);

  // singleton that manages the commands for the deployment agent
  private static final CmdProcessor mInst = new CmdProcessor();

  // state of the current command
  private ObjectId mCmdId = null;
  /**
   * Headers of the running command; RmoCmdProcessor reads them through getCurrentCmdHeaders() to
   * build its deployer context, and resetState() clears them.
   */
  private HashMap   mCmdHeaders = null;
  /**
   * Starts true and is only ever set true (by resetState and the worker's finally block);
   * isCmdDone pairs it with mCmdId to recognise a finished command whose result has not been
   * collected yet.
   */
  private boolean   mCmdDone = true;
  /**
   * Written by the worker thread; finalizeCommand() returns it when no explicit result is passed.
   */
  private DAResult  mProcessorResult = null;
  /**
   * One of the STATUS_* values; anything other than READY makes bExecuting() true, and
   * waitForCmdCompletion(long) reports success only when it is READY.
   */
  private int       mThreadStatus = 0;

  public static final int STATUS_READY    = 0;
  public static final int STATUS_BUSY = 1;
  public static final int STATUS_ABORTING = 2;

  /**
   * Longest time one process() call blocks before answering RETRY.
   */
  private static final int TIME_TO_WAIT_FOR_CMD = 5000; // 5 seconds

  /**
   * Guards mThreadStatus and mProcessorResult reads and the abort check.
   */
  private static final Object mLock = new Object();
  /**
   * Monitor the worker notifies when it finishes; waiters must hold it, and the worker sets READY
   * before notifying while holding it.
   */
  private static final Object mCmdProcessingDone = new Object();

  private CmdProcessor(){}

  public static CmdProcessor getInst(){
    return mInst;
  }

  // note: clients must ensure only one process() at a time (mutually exclusive access)
  public DAResult process(String reqCmdIdStr, HashMap reqHeaders, DataHandler cmdDataHandler){

    logger.debug("process command "+reqCmdIdStr);

    ObjectId reqCmdId = new ObjectId(reqCmdIdStr);

    DAResult  result = DAResult.SUCCESS;

    // timer support, enabled at debug level
    long workStartTime = (new Date()).getTime();

    try {

      if(bExecuting()){

        if(logger.isDebugEnabled())
          logger.debug(getCurrentCmdName()+":  cmd is executing");

        // Abort headers take effect only on this path, while a command runs, and apply even when
        // the request carries a different command id.
        checkAbortRequest(reqHeaders); // ignored in many cases. see function

        // Same id means the client is polling for the command it started in an earlier call.
        if(reqCmdId.equals( mCmdId) ){

          if(logger.isDebugEnabled())
            logger.debug(getCurrentCmdName()+": waiting for execution to complete");

          // Example: the first call started the command and got RETRY after 5000 ms; this repeat
          // call waits up to another 5000 ms and, if the worker has set READY, collects its result
          // and resets the state.
          if(waitForCmdCompletion(TIME_TO_WAIT_FOR_CMD))
            result = finalizeCommand();
          else {
            // client responsibility to honor RETRY and come back later.
            result = DAResult.RETRY;
          }

        } else {
          // a different command is running: the requested one is dropped

          String requestedCmdName = (String) reqHeaders.get(CmdConst.PROP_CMDNAME);
          // The rejected request is only logged and answered with failure; the running command
          // keeps going and its state is left unchanged.
          Object[] args = {
              requestedCmdName, reqCmdId.toString(), getCurrentCmdName(), mCmdId.toString()
          };
          MsgObject mo = DAMsg.getMsgObject("46",args);
          logger.error(mo);
          String localMsg = CmdConst.makeLocalizerString("26");
          result = new DAResult(-1, localMsg);
        }

      } else if( isCmdDone(reqCmdId)){

        // Not running, but the id matches the last command and it has finished, e.g. it completed
        // after an earlier call returned RETRY, so the stored result is returned and the state
        // cleared.
        result = finalizeCommand();

      } else {

        // new command, lets start it...
        startCommand(reqCmdId, reqHeaders,cmdDataHandler);

        // startCommand has just recorded the new command and started its worker; a worker that
        // finishes within 5000 ms yields its result in this same call, otherwise the client gets
        // RETRY and must come back with the same id.
        if(waitForCmdCompletion(TIME_TO_WAIT_FOR_CMD))
          result = finalizeCommand();
        else {
          // client responsibility to honor RETRY and come back later.
          result = DAResult.RETRY;
        }
      }

    } catch(DAException dex){

      // A DAException comes from startCommand for an unknown command type and already carries its
      // failure result; finalizeCommand logs it and resets state.
      result = finalizeCommand( dex.getResult());

    } catch(Exception e){

      MsgObject mo = DAMsg.getMsgObject("29", e, DAUtil.stackTrace(e));
      logger.error(mo);
      // Any other exception, such as a failure reading or casting the command file, becomes a
      // failure result; finalizeCommand also clears the current command state.
      result = finalizeCommand(new DAResult(e));

    } finally {

      // timer support, enabled at debug level
      if(logger.isDebugEnabled()){

        long time2 = (new Date()).getTime();
        // The measured time includes the wait, so it is close to 5000 ms whenever RETRY is
        // returned.
        long diff = (time2-workStartTime);
        logger.debug("CmdProcessor event took "+diff+" milliseconds");
      }
    }
    return result;
  } // End: process()

  //----------------------------------

  private DAResult finalizeCommand(){
    // Passing null makes finalizeCommand use the worker's stored result.
    return finalizeCommand(null);
  }

  /**
   * An explicit result wins over mProcessorResult; with dar null, mProcessorResult must already
   * have been set by the worker or result.isFailure() fails on null.
   */
  private DAResult finalizeCommand(DAResult dar){

    DAResult result = dar;

    if(dar==null)
      result = mProcessorResult;
    if (result.isFailure()){
      MsgObject mo = DAMsg.getMsgObject("47", 
        getCurrentCmdName(),result.getMessage());
      logger.error(mo);
    } else if(logger.isDebugEnabled()) {
      logger.debug(getCurrentCmdName()+": "+"completed successfully");
    }
    // Reset comes after logging because getCurrentCmdName() needs the worker reference that
    // resetState() drops.
    resetState();
    return result;
  }

  //----------------------------------

  private String getCurrentCmdName(){
    // Null before any command starts and after resetState(), so failure messages then carry a null
    // name.
    if(mCmdProcessorThread==null)
      return null;
    return mCmdProcessorThread.getCmdName();
  }

  //----------------------------------

  private IEndpointCmdDef readCmdDef(DataHandler cmdDataHandler){

    // The DataHandler's name is used as a file path; the object read from that file must be an
    // IEndpointCmdDef or the cast throws, which process() turns into a failure result.
    String cmdDataFileName = cmdDataHandler.getName();
    File cmdDataFile = new File(cmdDataFileName);
    IEndpointCmdDef ecd =
      (IEndpointCmdDef) DAUtil.readObjectFromFile(cmdDataFile);
    return ecd;
  }

  //----------------------------------

  private void startCommand(ObjectId cmdId, HashMap reqHeaders, DataHandler cmdDataHandler) throws DAException {

    logger.debug("starting new command... ");

    IEndpointCmdDef cmdDef = readCmdDef(cmdDataHandler);

    // Null means the definition class has no matching processor.
    CmdProcessorThread curCPT = getCmdProcessorThread(cmdDef);
    if(curCPT==null){
      MsgObject mo = DAMsg.getMsgObject("48",
        cmdDef.getName(),cmdDef.getProcessorName(),cmdId);
      logger.error(mo);
      String localMsg = CmdConst.makeLocalizerString("27");
      // Thrown before any field is set, so no worker or command id is recorded for this request.
      throw new DAException(new DAResult(-1, localMsg));
    }

    // Fields are set before start() so the worker and later process() calls see the new command;
    // status becomes BUSY only once run() begins.
    mCmdProcessorThread = curCPT;
    mCmdId = cmdId;
    mCmdHeaders = reqHeaders;
    mCmdProcessorThread.start();

    logger.debug(cmdDef.getName()+" command started");
  }

  //-----------------------------------------------

  private CmdProcessorThread getCmdProcessorThread(IEndpointCmdDef cmdDef){
    // map the command definition type to its processor

    if(cmdDef instanceof DmiEndpointCmdDef)
      return new DmiCmdProcessor(cmdDef);
    else if(cmdDef instanceof DmuEndpointCmdDef)
      return new DmuCmdProcessor(cmdDef);
    else if(cmdDef instanceof DmcEndpointCmdDef)
      return new DmcCmdProcessor(cmdDef);
    else if(cmdDef instanceof RmoEndpointCmdDef)
      return new RmoCmdProcessor(cmdDef);
    else if(cmdDef instanceof GorEndpointCmdDef)
      return new GorCmdProcessor(cmdDef);
    else
      return null;
  }

  //-----------------------------------------------

  private void checkAbortRequest(HashMap reqHeaders){

    // only abort requests are handled here
    if(!CmdConst.PROPVAL_DROPFLAG_ABORT.equals(
        (String) reqHeaders.get(CmdConst.PROP_DROPFLAG)))
      return;

    // The checks run under mLock so they see the status the worker writes in its finally block.
    synchronized(mLock){

      if(mCmdProcessorThread==null){
        logger.debug("abort request ignored, no processor thread");
        return;
      }

      // READY here means the worker finished between bExecuting() and this check, so there is
      // nothing to interrupt.
      if(mThreadStatus ==STATUS_READY){
        logger.debug("abort check found processor thread to be ready");
        return;
      }

      // Repeated abort requests interrupt the worker only once.
      if(mThreadStatus ==STATUS_ABORTING){
        logger.debug("abort request ignored, processor thread already aborting");
        return;
      }

      // ABORTING keeps bExecuting() true until the worker's finally block sets READY.
      mThreadStatus=STATUS_ABORTING;
      logger.debug("abort request discovered, setting interrupt flag on processor thread");
      // interrupt() only sets the flag; the worker notices it in checkAbort() or in an
      // interruptible call inside execute().
      mCmdProcessorThread.interrupt(); 
    }
  }

  //-----------------------------------------------

  /**
   * Wait for current command, if any, to complete running.
   * @return true when process completes, false if interrupted.
   */
  public boolean waitForCmdCompletion() {

    logger.debug("Enter: waitForCmdCompletion");

    try {

      synchronized (mCmdProcessingDone){

        // The null check happens while holding the monitor the worker notifies under, so a finish
        // cannot slip in between the check and the wait.
        if(mCmdProcessorThread==null){
          logger.debug("   No active cmd");
          return true; // no thread, no active command, must be done
        }

        logger.debug("   waiting...");
        // Untimed wait; any wakeup is reported as completion.
        mCmdProcessingDone.wait();

        return true;
      }

    } catch (InterruptedException e) {
      // Interruption of the waiting caller's thread, not of the worker.
      return false;
    } // catch

    finally {
      logger.debug("Exit: waitForCmdCompletion");
    }

  } // End waitForCmdCompletion()


  //-----------------------------------------------

  /**
   * Wait for current command, if any, to complete running.
   * @param msecs time to wait, millisecs.
   * @return true if status of thread is READY when wait completes, false if interrupted.
   */
  public boolean waitForCmdCompletion(long msecs) {

    logger.debug("Enter: waitForCmdCompletion");

    try {

      boolean retCode = false;

      synchronized (mCmdProcessingDone){

        if(mCmdProcessorThread==null){
          logger.debug("   No active cmd");
          return true; // no thread, no active command, must be done
        }

        logger.debug("   waiting...");
        // Wakes on the worker's notifyAll or after msecs, whichever comes first.
        mCmdProcessingDone.wait(msecs);

        // Example: the worker is still running after 5000 ms, status is BUSY, so false is returned
        // and process() answers RETRY; after a notify the status is READY and true is returned.
        retCode = (getThreadStatus()==STATUS_READY);
      }
      return retCode;

    } catch (InterruptedException e) {
      return false;
    } // catch

    finally {
      logger.debug("Exit: waitForCmdCompletion");
    }

  } // End waitForCmdCompletion()


  //-----------------------------------------------

  public int getThreadStatus(){
    synchronized(mLock){
      return mThreadStatus;
    }
  }

  //-----------------------------------------------

  private void resetState(){
    // Only drops references and marks the processor idle; it does not stop or join a worker that
    // may still be running.
    mThreadStatus = STATUS_READY;
    mProcessorResult = null;
    mCmdId = null;
    mCmdDone = true;
    mCmdHeaders = null;
    mCmdProcessorThread = null;
  }

  //-----------------------------------------------

  public ObjectId getCurrentCmdId(){
    // Read without mLock; null once finalizeCommand() has run.
    return mCmdId;
  }

  //-----------------------------------------------

  public HashMap getCurrentCmdHeaders(){
    // Read by RmoCmdProcessor while it executes; null once the command has been finalized.
    return mCmdHeaders;
  }

  //-----------------------------------------------

  public boolean bExecuting(){

    synchronized(mLock){

      // ABORTING counts as executing, so an aborting command still blocks new commands.
      if( mThreadStatus !=STATUS_READY)
        return true;
      else
        return false;
    }
  }

  //-----------------------------------------------

  public DAResult getResult(){

    synchronized(mLock){
      return mProcessorResult;
    }
  }

  //-----------------------------------------------

  /**
   * Predicate returns true if supplied command id matches the last command handled by this CmdProcessor
   * and that command appears to be done running.
   * @param cmdId obj id
   * @return true, if command done, false otherwise
   */
  public boolean isCmdDone(ObjectId cmdId){

    synchronized(mLock){

      // mCmdId is cleared when a result is collected, so after a successful finalize the same id
      // no longer matches and a later process() call with it starts the command again.
      if(mCmdId!=null && mCmdId.equals(cmdId)){
        if(mCmdDone)
          return true;
      }
    }
    return false;
  }

  //-----------------------------------------------

  private CmdProcessorThread mCmdProcessorThread = null;

  /**
   * Inner, non-static worker: subclasses supply execute(), and run() wraps it with the status
   * changes, abort check and completion notification, writing the outer instance's fields
   * directly.
   */
  abstract class CmdProcessorThread extends Thread {

    protected IEndpointCmdDef mCmdDef = null;
    /**
     * Created on the first addWarning(); null means no warnings.
     */
    protected ArrayList mWarningList = null;
    /**
     * Caps how many warnings getWarningsAsString() includes; all of them are still counted.
     */
    private static final int MAX_WARNINGS = 20; // only this many warnings are reported

    /**
     * Concrete class constructors should call super(cmdDef).
     * @param cmdDef the command definition to execute
     */
    public CmdProcessorThread(IEndpointCmdDef cmdDef){
      mCmdDef=cmdDef;
    }

    //-----------------------------------------------

    private CmdProcessorThread(){}

    //-----------------------------------------------

    abstract DAResult execute() throws Throwable;

    //-----------------------------------------------

    public void run(){

      if(logger.isDebugEnabled())
        logger.debug(getCmdName() + " cmd thread running...");

      try {

        // Set without mLock at the start of run(), so a waiter that wakes before this line sees
        // READY.
        mThreadStatus=STATUS_BUSY;
        mProcessorResult = execute();

        // pick up an abort request that arrived during execute()
        checkAbort(false);

      } catch(InterruptedException ie){
        // The abort result replaces whatever execute() returned.
        mProcessorResult = new DAResult(-1,CmdConst.makeLocalizerString("35"));
        logger.debug(getCmdName()+
          " command of the "+getCmdProcessorName()+" processor was aborted");

      } catch(Throwable e){

        synchronized(mLock){
          // Any other failure is recorded with its message and stack trace as the command's
          // result.
          mProcessorResult = new DAResult(-1, e.getMessage(), DAUtil.stackTrace(e));
          MsgObject mo = DAMsg.getMsgObject("29", e, DAUtil.stackTrace(e));
          logger.error(mo);
        }

      } finally {

        // Status goes to READY under mLock, then mCmdDone, then notifyAll, all while holding
        // mCmdProcessingDone, so woken waiters always see READY.
        synchronized (mCmdProcessingDone){

          synchronized(mLock){
            mThreadStatus=STATUS_READY;
          }

          mCmdDone = true;

          if (logger.isDebugEnabled()) logger.debug("Notifying any processor thread waiters...");
          mCmdProcessingDone.notifyAll();
        }

        if(logger.isDebugEnabled()) logger.debug(getCmdName() + " processor thread finished.");
      }

    }

    //-----------------------------------------------

    public String getCmdName(){
      return mCmdDef.getName();
    }

    //-----------------------------------------------

    public String getCmdProcessorName(){
      return mCmdDef.getProcessorName();
    }

    //-----------------------------------------------

    protected Connection getConnection() throws Throwable {

      Connection conn = null;
      // Both failure checks raise RuntimeException with a localised message; the caller owns the
      // returned connection and must close it.
      String dbResourceName = CmdUtil.getDbResourceName();

      if ( dbResourceName == null ) {
        MsgObject mo = EndpointCmdMsg.getMsgObject("28");
        logger.error(mo);
        String localMsg = CmdConst.makeLocalizerString("28");
        throw new RuntimeException( localMsg );
      }
      VgnConnectionPool pool =
        VgnConnectionPool.getInstance(dbResourceName);
      if ( pool == null ) {
        MsgObject mo = EndpointCmdMsg.getMsgObject("29", dbResourceName);
        logger.error(mo);
        String localMsg = CmdConst.makeLocalizerString("29",dbResourceName);
        throw new RuntimeException( localMsg );
      }
      conn = pool.getConnection();
      return conn;
    }

    protected void addWarning(String warning){
      if(mWarningList==null)
        mWarningList = new ArrayList();
      mWarningList.add( warning);
    }

    protected int getWarningCount(){
      // Zero when no warning was ever added.
      return (mWarningList==null ? 0:mWarningList.size());
    }

    protected String getWarningsAsString(){

      // Fixed text instead of an empty string when nothing was added.
      if(mWarningList==null)
        return "no warnings";

      StringBuffer sb = new StringBuffer(1600);
      int warningCount = mWarningList.size();
      // Example: 25 warnings give 20 lines, each followed by CmdConst.NL; 7 warnings give 7 lines.
      warningCount = (warningCount > MAX_WARNINGS? MAX_WARNINGS: warningCount);
      for(int i=0;i<warningCount;i++){
        sb.append( (String)mWarningList.get(i));
        sb.append(CmdConst.NL); 
      }
      return sb.toString();
    }


    protected void checkAbort(boolean bCmdInProgress)
    throws InterruptedException {
      logger.debug("checking for abort...");
      // isInterrupted() leaves the flag set, so later checks see the same interrupt.
      if(Thread.currentThread().isInterrupted()){
        logger.debug("processor thread was interrupted");

        // abort when the command is in progress or is not the last of its sequence
        if(bCmdInProgress 
          || mCmdDef.getSeqTotal()!=mCmdDef.getSeqPos() ){
          // Example: seqPos 3 of seqTotal 3 with bCmdInProgress false returns quietly and keeps
          // the result; seqPos 1 of 3, or any in-progress check, throws.
          throw
          new InterruptedException("aborted "+mCmdDef.getName());
        }
      }
    }

  } // End CmdProcessorThread

  //-----------------------------------------------

  class DmiCmdProcessor extends CmdProcessorThread {

    public DmiCmdProcessor(IEndpointCmdDef cmdDef){
      super(cmdDef);
    }

    DAResult execute() throws Throwable {

      logger.debug("begin execute "+getCmdName());

      Connection conn = null;

      try {

        // Manifest reset: all entries are deleted, then the manifest status is set to "opened",
        // which DmuCmdProcessor requires before it inserts rows.
        conn = getConnection();

        int numRemoved = DAManifestDao.deleteAll(conn); // clears the manifest table
        logger.debug("Orphan: " + "initialized DAManifest, removed " + numRemoved + " entries.");

        CmdUtil.updateManifestStatus(conn, "opened");

        return DAResult.SUCCESS;

      } finally {

        if ( conn != null){
          // Close failures are only logged at debug level, so they never replace the command's
          // result.
          try { conn.close(); } catch (SQLException e){eatme(e);}
        }

        logger.debug("end execute "+getCmdName());
      }

    } // End execute

  } // End DmiCmdProcessor

  //-----------------------------------------------

  class DmuCmdProcessor extends CmdProcessorThread {

    public DmuCmdProcessor(IEndpointCmdDef cmdDef){
      super(cmdDef);
    }

    DAResult execute() throws Throwable {

      logger.debug("begin execute "+getCmdName());

      BufferedReader in = null;
      Connection conn = null;

      try {

        conn = getConnection();

        // Chunks are accepted only while the manifest is open, i.e. after a manifest reset command
        // has run.
        if (!CmdUtil.bManifestOpen(conn)) {

          MsgObject mo = EndpointCmdMsg.getMsgObject("30");
          logger.error(mo);
          String localMsg = CmdConst.makeLocalizerString("30");
          return new DAResult(-1, localMsg);
        }

        DmuEndpointCmdDef ecd = (DmuEndpointCmdDef)mCmdDef;
        // A null chunk is a valid empty upload: nothing is inserted and the command still
        // succeeds.
        StringBuffer chunk = ecd.getChunk();

        if(chunk==null)
          logger.debug(getCmdName()+" command, "+mCmdId.toString()+" delivered 0 manifest entries.");
        else {
          StringReader sr = new StringReader(chunk.toString());
          in = new BufferedReader(sr);
          // batchInsert consumes the reader built over the chunk text and returns the number of
          // rows added.
          int numInserted = DAManifestDao.batchInsert(conn, in);
          logger.debug(numInserted+" rows inserted by "+getCmdName()+" command. ");
        }

        return DAResult.SUCCESS;

      } finally {

        if ( conn != null) {
          // The connection is closed before the reader; each close failure is only logged.
          try { conn.close(); } catch (SQLException e){eatme(e);}
        }
        if ( in != null) {
          try { in.close(); } catch (IOException e){eatme(e);}
        }

        logger.debug("end execute "+getCmdName());
      }

    } // End execute

  } // End DmuCmdProcessor

  //-----------------------------------------------

  class DmcCmdProcessor extends CmdProcessorThread {

    public DmcCmdProcessor(IEndpointCmdDef cmdDef){
      super(cmdDef);
    }

    DAResult execute() throws Throwable {

      logger.debug("begin execute "+getCmdName());

      Connection conn = null;
      try {

        conn = getConnection();
        // Entry statuses are changed to "closed" before the manifest status itself is updated.
        int numChanged = DAManifestDao.changeStatus(conn, "closed");
        logger.debug("Orphan: " + "closed DAManifest, " + numChanged + " entries.");

        CmdUtil.updateManifestStatus(conn, "closed");

        return DAResult.SUCCESS;

      } finally {

        if ( conn != null) {
          try { conn.close(); } catch (SQLException e){eatme(e);}
        }
        logger.debug("end execute "+getCmdName());
      }
    }

  } // End DmcCmdProcessor

  //-----------------------------------------------

  class RmoCmdProcessor extends CmdProcessorThread {

    public RmoCmdProcessor(IEndpointCmdDef cmdDef){
      super(cmdDef);
    }

    /**
     * Counts orphans whose delete went through both deployer steps; read by getRemoveCount() for
     * the summary.
     */
    private int mRemoveCount = 0;

    DAResult execute() throws Throwable {

      logger.debug("begin execute "+getCmdName());

      Connection conn = null;

      try {

        conn = getConnection();

        // Removal runs only when CmdUtil reports the manifest ready; otherwise a failure result is
        // returned with no changes.
        if (!CmdUtil.bManifestReady(conn)) {

          MsgObject mo = EndpointCmdMsg.getMsgObject("31");
          logger.error(mo);
          String localMsg = CmdConst.makeLocalizerString("31");
          return new DAResult(-1, localMsg);
        }

        ArrayList orphanInfoList = DAManifestDao.getOrphanedAssets(conn);

        int orphanCount = orphanInfoList.size();

        logger.debug("Orphan count: " + orphanCount);

        // Lists each orphan in the debug log before any is processed.
        for(int i = 0; i < orphanCount; i++)
        {
          DAManifestDao.OrphanInfo oInfo = (DAManifestDao.OrphanInfo)orphanInfoList.get(i);
          logger.debug(oInfo.toString());
        }

        // build the deployer context from the agent config and the current command headers
        DeployerContext context = new DeployerContext(DA.getInstance().getConfig(),
            getCurrentCmdHeaders());

        // Per-orphan failures only add warnings; an abort raises InterruptedException, which run()
        // turns into the abort result.
        processOrphanedAssets(orphanInfoList, context);

        DAResult result = null;

        int warningCount = getWarningCount();
        int removeCount = getRemoveCount();
        // Example: 10 orphans, 7 removed, 3 warnings give the explanation arguments "7", "10" and
        // "3".
        String explanation = CmdConst.makeLocalizerString("32",""+removeCount,""+orphanCount,""+warningCount);
        String details = null;
        // Details, holding at most MAX_WARNINGS lines, are attached only when some warning was
        // recorded.
        if(warningCount>0){
          StringBuffer sb = new StringBuffer(CmdConst.NL);
          sb.append(getWarningsAsString());
          details = CmdConst.makeLocalizerString("33", sb.toString());
          logger.debug("Warnings: "+details);
        }
        // Status 0 even when some orphans failed; the failures show only in the counts and
        // details.
        result = new DAResult(0,explanation,details);

        return result;

      } finally {

        if ( conn != null) {
          try { conn.close(); } catch (SQLException e){eatme(e);}
        }

        logger.debug("end execute "+getCmdName());
      }

    } // End execute

    //-----------------------------------------------

    private void processOrphanedAssets(ArrayList orphanInfoList, 
      DeployerContext context) throws InterruptedException
    {
      // The same context is reused for every orphan; only its object type code changes per orphan.
      context.setDeploymentTypeName("CMSNative");
      context.setDeploymentTypeId("0");
      ArrayList orphanCTList = new ArrayList();
      for(int i = 0; i < orphanInfoList.size(); i++)
      {
        DAManifestDao.OrphanInfo oInfo = (DAManifestDao.OrphanInfo)orphanInfoList.get(i);
        // skip the built-in static file object
        if("STATICFILE00000000000000000000000000STFL".equals(oInfo.objId.getId()))
        {
          // The built-in static file object is never deleted.
          logger.debug("orphan processor skipping built in: " + oInfo.toString());
          continue;
        }
        // always process content type orphans last
        if("CONTENTTYPE0000000000000000000000000TYPE".equals(oInfo.objTypeId)){
          logger.debug("skipping orphan CT in first pass: " + oInfo.toString());
          orphanCTList.add(oInfo);
          continue;
        }
        processOrphan(oInfo, context);
      }
      // Second pass: deferred content-type orphans are deleted only after all other orphans have
      // been handled.
      for(int i = 0; i < orphanCTList.size(); i++)
      {
        DAManifestDao.OrphanInfo oInfo = (DAManifestDao.OrphanInfo)orphanCTList.get(i);
        processOrphan(oInfo, context);
      }
    }
    private void processOrphan(DAManifestDao.OrphanInfo oInfo, DeployerContext context) throws InterruptedException
    {
      logger.debug("*=====* Processing orphan: " + oInfo.toString() + " *=====*");
      // Any pending interrupt throws here, so an abort stops before the next orphan while earlier
      // deletions stay done.
      checkAbort(true);
      ObjectId id = oInfo.objId;
      // The object's type code selects which deployer the factory returns.
      context.setCMSObjectTypeCode(id.getTypeCode());
      IDeployer deployer = DeployerFactory.getInstance().getDeployer(context);
      if (deployer == null)
      {
        MsgObject mo = DAMsg.getMsgObject("49", id.toString());
        addWarning(mo.localize());
        logger.warn(mo);
        // No deployer for this type: the orphan is skipped with a warning and not counted.
        return;
      }
      logger.debug("Orphan Deployer: " + deployer.getClass().getName() + "," + deployer.getDeployerDescriptor());
      HashMap headers = new HashMap(5) ;
      // Each item is sent as a delete operation, with the endpoint id taken from the command
      // headers held by the context.
      headers.put("vgnDeploymentOperation", "delete");
      headers.put("VgnEpId", context.getHeaders().get("VgnEpId"));
      CMSObjectBundle bundle = getOrphanBundle(oInfo);
      if (bundle == null)
      {
        MsgObject mo = DAMsg.getMsgObject("52", oInfo.objId.toString());
        String localMsg = mo.localize();
        addWarning(localMsg);
        // A missing bundle skips the orphan with a warning, not counted as removed.
        return;
      }
      DeploymentMsgBody msgBody = new DeploymentMsgBody(oInfo.objId, bundle, null);
      DeploymentItem item = new DeploymentItem(context, headers, msgBody);
      item.setMOObjectTypeId(oInfo.objTypeId);
      item.setMOObjectTypeName(oInfo.objTypeName);
      // Init and deploy must both succeed; a failure at either step adds a warning and the orphan
      // is not counted.
      DeploymentStatus status = deployer.deployItemInit(item);
      if (status.isFailure())
      {
        MsgObject mo = DAMsg.getMsgObject("50", id.toString());
        String localMsg = mo.localize();
        addWarning(localMsg);
        logger.debug(localMsg+" Reason: "+item.getErrorString());
        return;
      }
      status = deployer.deployItem(item);
      if (status.isFailure())
      {
        MsgObject mo = DAMsg.getMsgObject("51", id.toString());
        String localMsg = mo.localize();
        addWarning(localMsg);
        logger.debug(localMsg+" Reason: "+item.getErrorString());
        return;
      }
      // Only reached when both deployer steps succeeded.
      mRemoveCount++;
      return;
    }

    //-----------------------------------------------

    private CMSObjectBundle getOrphanBundle(DAManifestDao.OrphanInfo oInfo)
    {
      String typeCode = oInfo.objId.getTypeCode();
      //========================
      // Construct the bundle
      //========================
      CMSObjectBundle bundle = null;
      Connection conn = null;
      try {
        conn = getConnection();
        // Records get their keys and static files their placement path; for any other type code no
        // bundle is built and null is returned.
        if ("RCRD".equals(typeCode))
        {
          bundle = new RecordBundle();
          String[] keys = CmdUtil.getObjectKeys(conn, oInfo.objId, oInfo.objTypeId);
          for(int i=0; i<keys.length;i++)
            logger.debug("orphan key= "+keys[i]);
          ((RecordBundle)bundle).setKey(keys);
        }
        else if ("STFL".equals(typeCode))
        {
          bundle = new StaticFileBundle();
          String ppath = CmdUtil.getPlacementPath(conn, oInfo.objId);
          ((StaticFileBundle)bundle).setPlacementPath(ppath);
        }
        // A failure before the bundle is assigned leaves it null; one after that, such as in this
        // association lookup, still returns the partly filled bundle.
        Association[] assocs = DAAssociationDao.findByCmsObjectId(conn, oInfo.objId);
        if(assocs!=null && assocs.length>0)
          bundle.setAssociationList(assocs);
      } catch (Throwable t) {
        // caller handles a null bundle
        logger.debug(" Failed to get bundle for orphan "+oInfo.objId.toString()+": "+t.getMessage());
      } finally {
        if ( conn != null) {
          // Close failures here are only logged, so they never hide the bundle.
          try { conn.close(); } catch (SQLException e){logger.debug(e.getMessage());}
        }
      }

      if ( bundle != null ) {
        // Id and a name of "orphan_" followed by the object id are set only on a bundle that was
        // built.
        bundle.setId(oInfo.objId);
        bundle.setName("orphan_" + oInfo.objId);
      }

      return bundle;

    } //End getOrphanBundle

    //-----------------------------------------------

    protected int getRemoveCount(){
      return mRemoveCount;
    }

  } // End RmoCmdProcessor

  //-----------------------------------------------

  class GorCmdProcessor extends CmdProcessorThread {

    public GorCmdProcessor(IEndpointCmdDef cmdDef){
      super(cmdDef);
    }

    DAResult execute() throws Throwable {

      logger.debug("begin execute "+getCmdName());

      Connection conn = null;

      try {

        conn = getConnection();

        // Same ready check as the removal command; the report deletes nothing.
        if (!CmdUtil.bManifestReady(conn)) {

          MsgObject mo = EndpointCmdMsg.getMsgObject("31");
          logger.error(mo);
          String localMsg = CmdConst.makeLocalizerString("31");
          return new DAResult(-1, localMsg);
        }

        ArrayList orphanInfoList = DAManifestDao.getOrphanedAssets(conn);

        int orphanCount = orphanInfoList.size();

        logger.debug("Orphan count: " + orphanCount);

        // Caps the rows in the HTML report.
        final int ORPHAN_RENDER_LIMIT = 100;

        // Example: 130 orphans render 100 rows and add "and 30 more..."; 40 orphans render all 40
        // rows with no trailer.
        int renderedCount = (orphanCount>ORPHAN_RENDER_LIMIT? ORPHAN_RENDER_LIMIT:orphanCount);
        int unrenderedCount = (orphanCount>ORPHAN_RENDER_LIMIT? orphanCount-ORPHAN_RENDER_LIMIT:0);

        StringBuffer sb = null;

        if(orphanCount>0){
          // The table is built only when at least one orphan exists; each row holds the object id
          // and type name.
          sb = new StringBuffer("</p>");
          sb.append("<table border=1>");
          sb.append("<caption>Orphaned Object Report</caption>");
          sb.append("<tr> <th>Object Id</th> <th>Type Name</th> </tr>");
          for(int i = 0; i < renderedCount; i++) {
            DAManifestDao.OrphanInfo oInfo = (DAManifestDao.OrphanInfo)orphanInfoList.get(i);
            sb.append("<tr>"); 
            sb.append("<td>");
            sb.append( oInfo.objId);
            sb.append("</td>");
            sb.append("<td>");
            sb.append( oInfo.objTypeName);
            sb.append("</td>"); 
            sb.append("</tr>");
          }
          sb.append("</table>");
          if(unrenderedCount>0){
            sb.append("</p>");
            sb.append("and "+unrenderedCount+" more...");
          }
        }

        DAResult result = null;

        String explanation = CmdConst.makeLocalizerString("34",""+orphanCount);
        // With no orphans, details are null and only the count explanation is returned.
        String details = (sb!=null?sb.toString():null);

        result = new DAResult(0, explanation,details);

        return result;

      } finally {

        if ( conn != null) {
          try { conn.close(); } catch (SQLException e){eatme(e);}
        }

        logger.debug("end execute "+getCmdName());
      }

    } // End execute

  } // End GorCmdProcessor


  //-----------------------------------------------

  private void eatme(Throwable t){
    // Swallows failures while releasing resources, logging the message at debug level only.
    if(logger.isDebugEnabled())
      logger.debug("Incurred exception trying to release a resource: "+t.getMessage());
  }

  //-----------------------------------------------

}
