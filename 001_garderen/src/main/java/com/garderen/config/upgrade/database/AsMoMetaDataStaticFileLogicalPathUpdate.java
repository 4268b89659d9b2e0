/*
 * Rewrites the logicalPath of every vgnAsMoMetaData row whose objectTypeId marks a static file,
 * setting it to the path of the project that holds the matching CMS object. The command-line entry
 * builds the input and calls execute, which opens connections through the inherited initialize,
 * runs the update, then commits or rolls back every connection and always calls cleanup. The
 * update streams the select on the read connection and hands batches of rows to the per-slot
 * statements from BaseDBUpdate. A worker thread runs each batch while the main thread fills the
 * next free slot, and all workers are joined before the statements close.
 */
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
 * This class is used to update the logical path of vgnAsMoMetaData table
 * 
 * 
 */
public class AsMoMetaDataStaticFileLogicalPathUpdate extends BaseDBUpdate 
{

   private static final ContextLogger logger = LoggingManager
      .getContextLogger(AsMoMetaDataStaticFileLogicalPathUpdate.class);

   /**
    * Any exception from argument parsing, setup or the update propagates out of main.
    */
   public static void main(String[] args) throws Exception {
      //
      // Process Input
      //
      ProcessInput processInput = new ProcessInput(args);
      ProgramInput programInput = processInput.getProgramInput();
   	
      AsMoMetaDataStaticFileLogicalPathUpdate driver;

      driver = new AsMoMetaDataStaticFileLogicalPathUpdate(programInput);
      driver.execute();
   }

   /**
    * Constructor
    */
   public AsMoMetaDataStaticFileLogicalPathUpdate(ProgramInput input)
      throws ValidationException, ApplicationException
   {
      super(input);
   }

   /**
    * Setup, the update and the final commit share one try block, so a failure anywhere in them
    * rolls back the read, write and per-thread connections and is rethrown; the finally block then
    * closes everything and prints the elapsed time.
    */
   public void execute() throws Exception {
      final long start = System.currentTimeMillis();

      //
      // Write messages to stdout?
      //
      Util.setWriteToStdout(programInput.isWriteToStdout());

      //
      // Display the start time
      //
      Util.logDebugAndSysOut(logger, "Current Datetime: "+
                             Util.currDateTime());

      //
      // Display inputs if debugging is enable
      //
      if (logger.isDebugEnabled()) {
         logger.debug("maxThreads = " + programInput.getMaxThreads());
         logger.debug("batchSize = " + programInput.getBatchSize());
      }

      try {
         //
         // Initialize our db connections, etc
         //
         initialize();

         //
         // Run
         //
         updateAsMoMetaDataStaticFileLogicalPath();
        
         //
         // Commit all connections
         //
         DbUtil.commit(logger, connRead);
         DbUtil.commit(logger, connWrite);
         for (int threadId = 0; threadId < programInput.getMaxThreads();
                     threadId++) {  
            if (threadResource[threadId] != null) {
               threadResource[threadId].commit();
            }
         }
      } catch (Exception e) {
         //
         // Rollback all connections
         //
         DbUtil.rollback(logger, connRead);
         DbUtil.rollback(logger, connWrite);
         for (int threadId = 0; threadId < programInput.getMaxThreads();
                     threadId++) {  
            if (threadResource[threadId] != null) {
                threadResource[threadId].rollback();
            }
         }
         throw e;
      } finally {
         //
         // close all connections
         //
         cleanup();

         //
         // Display the end time
         //
         final long duration = System.currentTimeMillis() - start;
         Util.logDebugAndSysOut(logger, "Current Datetime: "+
                                Util.currDateTime());
         Util.logDebugAndSysOut(logger, "Time Elapsed: "+
                                Util.msToString(duration));

         // A worker whose batch fails rolls back only that batch and lets the run go on, so the
         // commit above still happens and this message is the only sign of it at the end.
         if (workThreadReportedFailure) {
            Util.logDebugAndSysOut(logger, 
                                   "One or more work threads reported failure.");
         }
      }
   }

   /**
    * Modifies logical path info for each content
    */
   private void updateAsMoMetaDataStaticFileLogicalPath() throws Exception {
      // Only static-file rows that join to both a CMS object and its parent project are selected;
      // ordering by contentMgmtId sends rows to the batches in key order.
      final String SQL_SELECT = 
      "select m.contentMgmtId,p.path from vgnAsMoMetaData m ,vgnCMSObject c ,vgnProject p  "
      		+ "where m.objectTypeId='STATICFILE00000000000000000000000000TYPE' and m.contentMgmtId=c.id and c.parentProjectId=p.id order by contentMgmtId";
      
      final String SQL_UPDATE =
      "update vgnAsMoMetaData set logicalPath=? where contentMgmtId=?";

      Util.logDebugAndSysOut(logger, "updateAsMoMetaDataStaticFileLogicalPath begins");
      final long start = System.currentTimeMillis();
      //
      // Get all static files with the path of their parent project
      //
      Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY,
				                ResultSet.CONCUR_READ_ONLY);
      ResultSet rs = null;

      try {
         rs = DbUtil.execSQLStatement(logger, stmt, SQL_SELECT);
         long lastCheckPoint = System.currentTimeMillis();

         // initialize prepared statements used for multi-processing
         for (int threadNo=0; threadNo<programInput.getMaxThreads(); threadNo++) {
            ThreadDBResource conns = threadResource[threadNo];           
            conns.resetPreparedStatements();
            int stmtId = 0;
            conns.prepareStatement(stmtId++, SQL_UPDATE, (threadNo==0));            
         }

         // Initialize the last check point time
         long currTime = System.currentTimeMillis();

         PreparedStatement pStmt;
         int count=0, batchsize=0, threadNo;
         String id, logicalPath;
         do {
            // Find an available thread id so that data can be add to corresponding
            // prepared statement for processing
            threadNo = getAvailableThreadId();
            ThreadDBResource conns = threadResource[threadNo];
            // Read subsequent records and add to update batch
            batchsize = 0;
            try {
            // The batchsize check comes first so no row is taken from the cursor once the batch is
            // full; with batchSize 500 and 1,200 rows, batches of 500, 500 and 200 are sent, then
            // a fourth pass reads 0 rows and ends the loop.
            while (batchsize < programInput.getBatchSize() && rs.next()) {
               batchsize++;
               
               id = rs.getString(1);
               logicalPath = rs.getString(2);
                        
               //
               // update
               //
               int stmtId = 0;
               pStmt = conns.getPreparedStatement(stmtId++);
               addBatchUpdate(pStmt, id, logicalPath);
            }
            } catch (Exception e) {
               // Free the claimed slot so that waiting for the workers does not block on it.
               setThreadAvailability(threadNo, true);
               throw e;
            }
            // A slot holding at least one row goes to a worker, which executes, clears and commits
            // the batch and then frees the slot.
            if (batchsize != 0)
            {
               // Start a work threads
               Thread worker = new ThreadDBWorker(threadNo, conns, this);
               worker.start();

               count += batchsize;
               // count grows by whole batches, so with batchSize 500 the interval is 500,000 and a
               // line is logged after every 1,000 full batches.
               if ((count % reportInterval) == 0) 
               {
                  currTime = System.currentTimeMillis();
                  final String msg = "...Time (#="+count+"): "+
                                     Util.msToString(currTime-lastCheckPoint)+
                                     " / "+Util.msToString(currTime-start);
                  Util.logDebugAndSysOut(logger, msg);

                  lastCheckPoint = currTime;
               }
            } else {
               // No more rows were read, so lets make this id available again.
               setThreadAvailability(threadNo, true);
            }
         } while (batchsize != 0);
         // Waits until every worker has freed its slot, so the total and time logged below cover
         // only finished batches.
         joinAllThreads();

         final long duration = System.currentTimeMillis() - start;

         Util.logDebugAndSysOut(logger, 
                                "updateAsMoMetaDataStaticFileLogicalPath finished. "+
                                "Total: "+count+
                                ". Time elapsed: "+Util.msToString(duration));
      }
      finally {
         // Let any started worker finish before its statements are closed.
         joinAllThreads();
    	   // Statements are closed on both success and failure; the connections stay open for the
    	   // commit or rollback in execute.
    	   for (int threadNo = 0; threadNo < programInput.getMaxThreads();
              threadNo++) {
             if (threadResource[threadNo] != null) {
                threadResource[threadNo].closeAllPreparedStatements();
             }
          }
         if (rs != null) {
            try { rs.close(); }
            catch (SQLException ignore) {}
         }
         if (stmt != null) {
            try { stmt.close(); }
            catch (SQLException ignore) {}
         }
      }
   }

   

   /**
    * Add update to a batch
    */
   private void addBatchUpdate(PreparedStatement pStmt, 
		                       String id, String logicalPath) throws Exception {
      // Parameter order follows SQL_UPDATE: the project path first, then contentMgmtId as the key;
      // addBatch only queues the row for the worker.
      int pos = 1;
      pStmt.setString(pos++, logicalPath);
      pStmt.setString(pos++, id);
      pStmt.addBatch();
   }

  
}
