/*
 * Holds the connection and worker-slot machinery shared by the update drivers: a read-only
 * connection for queries, a write connection, and one ThreadDBResource per slot, all opened by
 * initialize and closed by cleanup. A driver claims a free slot with getAvailableThreadId, fills
 * that slot's batch and starts a ThreadDBWorker, which runs and commits the batch and then marks
 * the slot free again; joinAllThreads waits until every slot is free. Slot flags and the failure
 * flag are written under the instance's monitor, since the driver thread and the workers both
 * touch them.
 */
package com.garderen.config.upgrade.database;

import com.garderen.config.upgrade.database.helper.DbInfo;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ThreadDBResource;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class has common functionalities for db update
 * 
 * 
 */
public abstract class BaseDBUpdate {

   private boolean initialized = false;

   /**
    * Sleep between scans for a free slot, or for all slots to be free.
    */
   protected static final int WAIT_FOR_AVAILABLE_THREAD = 100;  // mills
   /**
    * Batches per progress line; multiplied by the batch size in initForMultiThreads.
    */
   protected static final int PROGRESS_PER_BATCHES = 1000;
   
   protected DbInfo dbInfo = null;
   protected DatabaseMetaData dbmd = null;
   protected Connection connRead = null;
   protected Connection connWrite = null;

   protected ProgramInput programInput = null;

   /**
    * Set by any worker whose batch throws an SQLException; the run itself is not stopped by it.
    */
   protected boolean workThreadReportedFailure = false;

   /**
    * true means the slot at that index is free; index i pairs with threadResource[i].
    */
   protected boolean[] availableThreads = null;

   protected ThreadDBResource[] threadResource = null;

   protected int reportInterval = 0;

   private boolean initBasicOpsNeeded = true;
   private boolean initMultiThreadsNeeded = true;

   private static final ContextLogger logger = LoggingManager
      .getContextLogger(BaseDBUpdate.class);

   public abstract void execute() throws Exception;

   public BaseDBUpdate(ProgramInput input) {
     this.programInput = input;
   }

   protected void initialize() throws Exception {
      // Initialize only if it has not been initialized
      if (!initialized) {
         try {
            initForBasicOps();
            initForMultiThreads();
         }
         catch (Exception e) {
            // Marking it initialized lets cleanup close whatever was opened before the failure;
            // cleanup then sets the flag back to false.
            initialized = true;
            cleanup();
            throw e;
         }
         initialized = true;
      }
   }

   protected void cleanup() throws Exception {
      // Clean up only if it has been initialized previously
      if (initialized) {
         //
         // close the connections
         //
         Util.logDebugAndSysOut(logger, "Closing database connections...");
         DbUtil.closeIgnoreFailure(logger, connRead);
         connRead = null;
         DbUtil.closeIgnoreFailure(logger, connWrite);
         connWrite = null;
         // The null checks cover a setup that stopped before the slot array or a slot's resource
         // was created.
         for (int threadId = 0; threadId < programInput.getMaxThreads();
                     threadId++) {  
            if (threadResource != null && threadResource[threadId] != null) {
               threadResource[threadId].closeAllConnections();
               threadResource[threadId] = null;
            }
         }

         initialized = false;
      }
   }

   protected void initForBasicOps() throws Exception {
      // Initialize only if it has not been initialized
      if (!initBasicOpsNeeded) {
         return;
      }
      
      //
      // Read connection
      //
      dbmd = DbUtil.getDBMD(logger,
                            programInput.getDriver(),
                            programInput.getUrl(),
                            programInput.getDBProps());
      connRead = dbmd.getConnection();
      connRead.setReadOnly(true); // just to make sure no DML 

      //
      // Write connection
      //
      connWrite = DbUtil.getNewConnection(logger,
                                          programInput.getDriver(),
                                          programInput.getUrl(),
                                          programInput.getDBProps(), false);
      dbInfo = new DbInfo(connWrite);

      initBasicOpsNeeded = false;
   }

   protected void initForMultiThreads() throws Exception {
      // Initialize only if it has not been initialized
      if (!initMultiThreadsNeeded) {
         return;
      }
      
      //
      // Get more connections
      //
      availableThreads = new boolean[programInput.getMaxThreads()];
      threadResource = new ThreadDBResource[programInput.getMaxThreads()];
      // With batchSize 500 this gives 500,000 rows between progress lines.
      this.reportInterval = PROGRESS_PER_BATCHES * programInput.getBatchSize();

      // Get other resources
      int numOfConns = programInput.getMaxThreads();
      Util.logDebugAndSysOut(logger,
                             "Creating " + numOfConns
                                         + " additional connection(s) to the "
                                         + "database");
      for(int connId = 0; connId < numOfConns; connId++) {
         String msg = "Initializing database connection for thread " + connId;
         logger.debug(msg);
         if (programInput.isVerbose()) {
            Util.outPrintln(msg);
         }

         // Each slot is marked free before its resource is made; if a ThreadDBResource constructor
         // throws, later slots stay null and unmarked, and the failure path of initialize closes
         // the earlier ones.
         setThreadAvailability(connId, true);
         threadResource[connId] = 
            new ThreadDBResource(programInput.getDriver(),
                                 programInput.getUrl(),
                                 programInput.getDBProps());
      }

      initMultiThreadsNeeded = false;
  }

   /**
    * Synchronized on the instance, the same monitor getAvailableThreadId and joinAllThreads take,
    * so workers freeing slots and the driver claiming them see consistent flags.
    */
   synchronized void setThreadAvailability(int threadId, boolean availability) {
     availableThreads[threadId] = availability;
   }

   synchronized void threadFailed() {
     workThreadReportedFailure = true;
   }

   /**
    * Returns the thread id of an available thread from the free queue
    * 
    * @return id Available thread id
    */
   protected int getAvailableThreadId() {
      int count = 0;
      
      while (true) {
         for (int i = 0; i < programInput.getMaxThreads(); i++) {
            // The check and the claim run inside one lock, and setThreadAvailability re-enters the
            // same monitor, so no other caller can take slot i in between; lower indexes are
            // always tried first.
            synchronized (this) {
               if (availableThreads[i]) {
                  setThreadAvailability(i, false);
                  return i;
               }
            }
         }

         // With no free slot it sleeps 100 ms and scans again, with no limit; with debug on, every
         // 100 sleeps logs the wait, e.g. 100 × 100 = 10,000 ms. An interrupt is logged and the
         // wait goes on.
         try {
            Thread.sleep(WAIT_FOR_AVAILABLE_THREAD);

            // Calculate & log how long we have waited so far
            if (logger.isDebugEnabled()) {
               count++;
               if (count % 100 == 0) {
                  long waited = count * WAIT_FOR_AVAILABLE_THREAD;
                  logger.debug("Waited " + waited + "ms for an available " +
                               "thread");
               }
            }
         }
         catch(InterruptedException ie) {
            Util.logAndPrintException(logger, ie);
         }
      }
   }

   /**
    * Join with current work threads until all are available again
    */
   protected void joinAllThreads() {
      int count = 0;
      boolean allThreadsAvailable = true;
      // Each pass ANDs the flags of all slots and the loop ends only when every one is true,
      // sleeping 100 ms between passes and logging every 600 sleeps (60,000 ms) with debug on.
      do {
         allThreadsAvailable = true;
         for (int i = 0; i < programInput.getMaxThreads(); i++) {
            synchronized (this) {
               allThreadsAvailable = allThreadsAvailable &&
                                     availableThreads[i];
            }
         }

         if (! allThreadsAvailable) {
            try {
               Thread.sleep(WAIT_FOR_AVAILABLE_THREAD);

               // Calculate & log how long we have waited so far
               if (logger.isDebugEnabled()) {
                  count++;
                  if (count % 600 == 0) {
                     long waited = count * WAIT_FOR_AVAILABLE_THREAD;
                     logger.debug("Waited " + waited + "ms for all threads to join");
                  }
               }
            }
            catch(InterruptedException ie) {
               Util.logAndPrintException(logger, ie);
            }
         }
      } while (!allThreadsAvailable);
   }

   /**
    * Inner class; parent is passed explicitly and is the instance whose slot and failure flags it
    * updates.
    */
   class ThreadDBWorker extends Thread {

      private int id;
      private ThreadDBResource conns;
      private BaseDBUpdate parent;

      private final ContextLogger logger = LoggingManager.getContextLogger(ThreadDBWorker.class);

      public ThreadDBWorker(int id, ThreadDBResource conns, BaseDBUpdate parent) {
         this.id = id;
         this.conns = conns;
         this.parent = parent;
      }

      /**
       * Only an SQLException is caught: it sets the failure flag, then clears and rolls back this
       * slot's batch, logging any further failure.
       */
      public void run() 
      {
         try
         {
            // Execute the database transactions
            conns.executeBatch();
            conns.clearBatch();
            conns.commit();
         }
         catch (SQLException e)
         {
            parent.threadFailed();
            Util.logAndPrintException(logger, e);
            try
            {
               conns.clearBatch();
            }
            catch (SQLException e1)
            {
               Util.logAndPrintException(logger, e1);
            }
            finally
            {
               try
               {
                  conns.rollback();
               }
               catch (SQLException e2)
               {
                  Util.logAndPrintException(logger, e2);
               }
            }
         } 
         finally
         {
            // Freeing the slot in finally, whatever happened above, keeps getAvailableThreadId and
            // joinAllThreads from waiting forever on it.
            parent.setThreadAvailability(id, true);
         }
      }
   }


   /**
    * A generic way to query db to see if there is any data exists
    */
   protected boolean dbDataExists(String sql, String loggerMsg) throws Exception {
      // Returns true as soon as the query yields one row; the rest is not read, and result set and
      // statement are closed even if the query throws.
      boolean exists = false;

      Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                                                ResultSet.CONCUR_READ_ONLY);
      ResultSet rs = null;
      try {
         rs = DbUtil.execSQLStatement(logger, stmt, sql);
         if (rs.next()) {
            exists = true;
         }
      }
      finally {
      	if (rs != null) {
      	   try { rs.close(); }
      	   catch (SQLException ignore) {}
      	}
         if (stmt != null) {
       	   try { stmt.close(); }
       	   catch (SQLException ignore) {}
         }
      }

      if (logger.isDebugEnabled()) {
         logger.debug(loggerMsg + ":" + exists);
      }
      return exists;
   }
   
   /**
    * A generic way to alter table schema
    */
   protected void alterTables(String[] sqls) throws Exception {
      // Each statement is committed on its own right after it runs, so an earlier change stays in
      // place when a later one fails; any exception from either step is dropped and the next
      // statement runs.
      Statement stmt = connWrite.createStatement();
      try {
         // ALTER the table, ignore the exception in case it has been modified
         for (int i = 0; i < sqls.length; i++) {
            logger.debug(sqls[i]);
            try {
               stmt.executeUpdate(sqls[i]);
               DbUtil.commit(logger, connWrite);
            }
            catch(Exception e) {}
         }
      }
      finally {
      	if (stmt != null) {
      	   try { stmt.close(); }
      	   catch (SQLException ignore) {}
      	}
      }
   }   
}
