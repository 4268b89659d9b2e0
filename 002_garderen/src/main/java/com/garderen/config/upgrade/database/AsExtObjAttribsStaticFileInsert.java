package com.garderen.config.upgrade.database;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ProcessInput;
import com.garderen.config.upgrade.database.helper.ThreadDBResource;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This program will populate the vgnAsExtObjAttribs table
 * and provide a new internalKey value for each StaticFile record.
 */
public class AsExtObjAttribsStaticFileInsert extends BaseDBUpdate {

  /** static logger references */
  private static final ContextLogger logger = LoggingManager.getContextLogger( AsExtObjAttribsStaticFileInsert.class );

	/**
	 * Processes the command line arguments and runs the update.
	 * 
	 * @param args Array of command line argument strings.
	 * @throws java.lang.Exception
	 */
	static public void main(String[] args) throws Exception {
		// Process the input
    ProcessInput processInput = new ProcessInput(args);
		ProgramInput programInput = processInput.getProgramInput();

    AsExtObjAttribsStaticFileInsert driver = new AsExtObjAttribsStaticFileInsert(programInput);
    driver.execute();
	}

  ///////////////////////////////////////////////////////////////////////////
  //// Constructors

	/**
	 * Constructor.
	 * @param input the user input.
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public AsExtObjAttribsStaticFileInsert(ProgramInput input) 
		throws ValidationException, ApplicationException 
  {
	  super(input);
	}
  
  ///////////////////////////////////////////////////////////////////////////
  //// Overriden methods for BaseDBUpdate

	/**
	 * Execute the DB Upgrade.
   * 
   * @exception Exception if a problem to execute the db updates.
	 */
  @Override
  public void execute() throws Exception {
    long start = System.currentTimeMillis();
    Util.setWriteToStdout( programInput.isWriteToStdout() );
    Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());

    if (logger.isDebugEnabled()) {
      logger.debug("maxThreads = " + programInput.getMaxThreads());
      logger.debug("batchSize = " + programInput.getBatchSize());
    }

    try {
      // initialize() must run first; the thread resources and connections used below come from it.
      initialize(); 
      insertAsExtObjAttribsStaticFile();

      // Commit all update transactions for all threads, close all connections
      DbUtil.commit(logger, connRead);
      DbUtil.commit(logger, connWrite);
      for(int threadId=0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) {
          threadResource[threadId].commit();
        }
      }
    } catch (Exception e) {
      //Rollback all update transactions from all threads, close all connections
      DbUtil.rollback(logger, connRead);
      DbUtil.rollback(logger, connWrite);
      for(int threadId=0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) {
          threadResource[threadId].rollback();
        }
      }

      throw e;
    }
    finally {
      cleanup();
      long duration = System.currentTimeMillis() - start;
      Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
      Util.logDebugAndSysOut(logger, "Time Elapsed: " + Util.msToString(duration));

      // A worker failure is only logged here; the commits above have already run.
      if (workThreadReportedFailure) {
        Util.logDebugAndSysOut(logger, "One or more work threads reported failure.");
      }
    }
  }

  /**
   * Insert a vgnAsExtObjAttribs row with a new internalKey for each StaticFile record.
   *
   * @throws java.lang.Exception
   */
  private void insertAsExtObjAttribsStaticFile() throws Exception {
    // Rows are read in contentMgmtId order, so batches are filled in key order.
    final String SQL_SELECT =
        "select contentMgmtId from vgnAsMoMetaData where objectTypeId='STATICFILE00000000000000000000000000TYPE' order by contentMgmtId";                               

    final String SQL_UPDATE =
        "insert into vgnAsExtObjAttribs (recordId, internalKey) values ( ?, ? )";

    Util.logDebugAndSysOut(logger, "insertAsExtObjAttribsStaticFile begins");
    long start = System.currentTimeMillis();
    Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                                              ResultSet.CONCUR_READ_ONLY);
    ResultSet rs = null;

    try 
    {
      // This forward-only result set stays open and is read only by this thread while workers run
      // the inserts on their own resources.
      rs = DbUtil.execSQLStatement(logger, stmt, SQL_SELECT);
      long lastCheckPoint = System.currentTimeMillis();

      // Every thread slot must already hold a resource, because none is checked for null here.
      for (int i = 0; i < programInput.getMaxThreads(); i++) {
        ThreadDBResource conns = threadResource[i];
        conns.resetPreparedStatements();
        
        int stmtId = 0;
        conns.prepareStatement(stmtId++, SQL_UPDATE, i == 0);
      }

      // Each iteration of the while loop either processes 1 batch or sets the thread avail
      long currTime = System.currentTimeMillis();
      int count = 0;
      int batchsize = 0;
      do {
        // Ensure an available thread ID is available before scanning DB
        int availableId = getAvailableThreadId();
        ThreadDBResource conns = threadResource[availableId];
        batchsize = 0;
        
        try {
        while(batchsize < programInput.getBatchSize()
              && rs.next()) {
          batchsize += 1;
          
          String id = rs.getString(1);
          
          int stmtId = 0;
          addBatchUpdate(conns.getPreparedStatement(stmtId++),
                         id);
        }
        } catch (Exception e) {
          // Free the claimed slot so that waiting for the workers does not block on it.
          setThreadAvailability(availableId, true);
          throw e;
        }

        // An empty batch means the result set is exhausted, which ends the loop.
        if (batchsize != 0) {
          Thread p = new ThreadDBWorker(availableId, conns, this);
          p.start();
          count += batchsize;

          if (count % reportInterval == 0) {
            currTime = System.currentTimeMillis();
            String msg = "...Time (#=" + count + "): " + Util.msToString(currTime - lastCheckPoint)
                + " / " + Util.msToString(currTime - start);
            Util.logDebugAndSysOut(logger, msg);
            lastCheckPoint = currTime;
          }
        } else {
          // We have already obtained an available thread ID but have not
          // consumed it because nothing is left to do; release it.
          setThreadAvailability(availableId, true);
        }
      } while (batchsize != 0);

      // ensure all threads have finished
      joinAllThreads();
      
      long duration = System.currentTimeMillis() - start;
      Util.logDebugAndSysOut(logger, "insertAsExtObjAttribsStaticFile finished. "
        + "Total: " + count + ". Time elapsed: " + Util.msToString(duration));
    } finally {
      // Let any started worker finish before its statements are closed. The result set and
      // statement are closed after them.
      joinAllThreads();
      for(int threadId=0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) {
          threadResource[threadId].closeAllPreparedStatements();
        }
      }
      if (rs != null) {
        try {rs.close();} catch(SQLException ignore){}
      }
      if (stmt != null) {
        try {stmt.close();} catch(SQLException ignore){}
      }
    }
  }
  
  /**
   * Add batch to a prepared statement.
   * 
   * @param pStmt prepared statement.
   * @param id id to use for batch statement.
   * @throws Exception if a problem occurs adding batch to statement.
   */
  private void addBatchUpdate(PreparedStatement pStmt, String id)
    throws Exception
  {
    int pos = 1;
    pStmt.setString(pos++, id);
    // Every call generates a new key, and nothing here checks for an existing row with the same
    // recordId.
    pStmt.setString(pos++, GUID.generateString());
    
    pStmt.addBatch();
  }

}
