package com.garderen.config.upgrade.database;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ProcessInput;
import com.garderen.config.upgrade.database.helper.ThreadDBResource;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Upgrade step that sets vgnAsMoMetaData.logicalPath of each static file asset to the path of its
 * parent project, spreading batched updates over worker threads.
 */
public class AsMoMetaDataStaticFileLogicalPathUpdate
    extends BaseDBUpdate {
  private static final ContextLogger logger =
      LoggingManager.getContextLogger(AsMoMetaDataStaticFileLogicalPathUpdate.class);
  
  /**
   * entry point when running as stand alone program
   */
  public static void main(String[] args)
      throws Exception {
    ProcessInput processInput = new ProcessInput(args);
    ProgramInput programInput = processInput.getProgramInput();
    AsMoMetaDataStaticFileLogicalPathUpdate driver =
        new AsMoMetaDataStaticFileLogicalPathUpdate(programInput);
    driver.execute();
  }
  
  public AsMoMetaDataStaticFileLogicalPathUpdate(ProgramInput input)
      throws ValidationException, ApplicationException {
    super(input);
  }
  
  /**
   * main processing
   */
  public void execute()
      throws Exception {
    long start = System.currentTimeMillis();
    Util.setWriteToStdout(programInput.isWriteToStdout());
    Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
    if (logger.isDebugEnabled()) {
      logger.debug("maxThreads = " + programInput.getMaxThreads());
      logger.debug("batchSize = " + programInput.getBatchSize());
    }
    try {
      // Commits run only after every batch has been handed out; any exception rolls back the read,
      // write and per-thread connections and is rethrown to the caller.
      initialize();
      // main processing
      updateAsMoMetaDataStaticFileLogicalPath();
      DbUtil.commit(logger, connRead);
      DbUtil.commit(logger, connWrite);
      for (int threadId = 0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) threadResource[threadId].commit();
      }
    }
    catch (Exception e) {
      DbUtil.rollback(logger, connRead);
      DbUtil.rollback(logger, connWrite);
      for (int threadId = 0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) threadResource[threadId].rollback();
      }
      throw e;
    }
    finally {
      cleanup();
      long duration = (System.currentTimeMillis() - start);
      Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
      Util.logDebugAndSysOut(logger, "Time Elapsed: " + Util.msToString(duration));
      // Failures reported by worker threads only produce this message; the rollback above runs
      // only for exceptions thrown in this thread.
      if (workThreadReportedFailure) {
        Util.logDebugAndSysOut(logger,
            "One or more work threads reported failure.");
      }
    }
  }
  
  private void updateAsMoMetaDataStaticFileLogicalPath()
      throws Exception {
    // query to get static file assets and their project paths
    final String SQL_SELECT = "select m.contentMgmtId,p.path from vgnAsMoMetaData m ,vgnCMSObject c ,vgnProject p  where m.objectTypeId='STATICFILE00000000000000000000000000TYPE' and m.contentMgmtId=c.id and c.parentProjectId=p.id order by contentMgmtId";
    // update for vgnAsMoMetaData
    final String SQL_UPDATE = "update vgnAsMoMetaData set logicalPath=? where contentMgmtId=?";
    Util.logDebugAndSysOut(logger, "updateAsMoMetaDataStaticFileLogicalPath begins");
    long start = System.currentTimeMillis();
    Statement stmt =
        connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    ResultSet rs = null;
    try {
      rs = DbUtil.execSQLStatement(logger, stmt, SQL_SELECT);
      long lastCheckPoint = System.currentTimeMillis();
      // prepare statements for each thread
      for (int i = 0; i < programInput.getMaxThreads(); i++) {
        // Every slot below maxThreads must be filled by initialize(); a null entry here throws
        // NullPointerException.
        ThreadDBResource conns = threadResource[i];
        // remove all prepared statements from last run
        conns.resetPreparedStatements();
        int stmtId = 0;
        // Statement index 0 is the one addBatchUpdate fills below; both sides must use the same
        // index.
        conns.prepareStatement(stmtId++, SQL_UPDATE, i == 0);
      }
      long currTime = System.currentTimeMillis();
      
      // main processing
      int count = 0, batchsize = 0;
      do {
        String id;
        String logicalPath;
        // The claimed slot is either given a batch or, when no rows remain, handed back below.
        int workerId = getAvailableThreadId();
        ThreadDBResource conns = threadResource[workerId];
        // fill a batch of updates for the available worker
        batchsize = 0;
        // The size check comes before rs.next() so a full batch does not consume and drop the next
        // row. With batchSize 500 and 1200 rows the batches are 500, 500 and 200, then an empty
        // pass ends the loop.
        for (; ((batchsize < programInput.getBatchSize()) && rs.next()); batchsize++) {
          // has more raw data to batch, get next group of raw data
          id = rs.getString(1);
          logicalPath = rs.getString(2);
          // add updates to the batch
          int stmtId = 0;
          addBatchUpdate(conns.getPreparedStatement(stmtId++), id, logicalPath);
        }
        // end for batchsize
        // something to do?
        if (batchsize != 0) {
          // run it in a separate thread so we can read
          // the next set of data in this thread
          Thread worker =
              new ThreadDBWorker(workerId, conns, this);
          worker.start();
          count += batchsize; // notice next batch maybe smaller
          // Progress is logged only when the running total is an exact multiple of reportInterval;
          // with batchSize 300 and reportInterval 1000 the first line appears at 3000.
          if ((count % reportInterval) == 0) {
            currTime = System.currentTimeMillis();
            String msg =
                ("...Time (#=" + count + "): "
                    + Util.msToString((currTime - lastCheckPoint)) + " / " + Util
                    .msToString((currTime - start)));
            Util.logDebugAndSysOut(logger, msg);
            lastCheckPoint = currTime;
          }
        }
        // mark thread as available because there was no work for it
        else {
          setThreadAvailability(workerId, true);
        }
      } while (batchsize != 0);
      // make sure we wait until worker threads finished
      joinAllThreads();
      long duration = (System.currentTimeMillis() - start);
      Util.logDebugAndSysOut(logger, "updateAsMoMetaDataStaticFileLogicalPath finished."
          + " Total: " + count + ". Time elapsed: "
          + Util.msToString(duration));
    }
    finally {
      // cleanup statements
      for (int i = 0; i < programInput.getMaxThreads(); i++) {
        if (threadResource[i] != null) threadResource[i].closeAllPreparedStatements();
      }
      // close db resources
      if (rs != null) try {
        rs.close();
      }
      catch (SQLException ignore) {
        // don't care if this fails
      }
      if (stmt != null) try {
        stmt.close();
      }
      catch (SQLException ignore) {
        // don't care if this fails
      }
    }
  }
  
  private void addBatchUpdate(PreparedStatement pStmt, String id, String logicalPath)
      throws Exception {
    // Update vgnAsMoMetaData
    int pos = 1;
    // Parameter order follows SQL_UPDATE: logicalPath fills the first placeholder, id the second.
    pStmt.setString(pos++, logicalPath);
    pStmt.setString(pos++, id);
    pStmt.addBatch();
  }
}
