package com.garderen.config.upgrade.database;

import com.garderen.as.client.common.ManagedObjectStatus;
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
 * This class is used to update the status of vgnAsMoMetaData table
 * 
 * 
 */
public class AsMoMetaDataStatusUpdate extends BaseDBUpdate 
{


   private static final ContextLogger logger = LoggingManager
      .getContextLogger(AsMoMetaDataStatusUpdate.class);

   public static void main(String[] args) throws Exception {
      //
      // Process Input
      //
      ProcessInput processInput = new ProcessInput(args);
      ProgramInput programInput = processInput.getProgramInput();
   	
      AsMoMetaDataStatusUpdate driver;

      driver = new AsMoMetaDataStatusUpdate(programInput);
      driver.execute();
   }

   /**
    * Constructor
    */
   public AsMoMetaDataStatusUpdate(ProgramInput input)
      throws ValidationException, ApplicationException
   {
      super(input);
   }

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

      // All workers are joined before the update method returns, so nothing is running at these
      // commits. Workers commit each batch themselves, so the rollback below only reaches work
      // they have not committed.
      try {
         //
         // Initialize our db connections, etc
         //
         initialize();

         //
         // Run
         //
         updateAsMoMetaDataStatus();
        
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

         // Worker failures do not abort the run. Failed batches are rolled back and the rest still
         // commit, so this message is the only sign of them.
         if (workThreadReportedFailure) {
            Util.logDebugAndSysOut(logger, 
                                   "One or more work threads reported failure.");
         }
      }
   }

   /**
    * Modifies status for each content
    */
   private void updateAsMoMetaDataStatus() throws Exception {
      // Selects rows whose status is null, or equals approved or unapproved only after trimming
      // and lower-casing, such as ' Approved'. Rows already in that exact form are skipped, so a
      // rerun after success finds nothing to change.
      final String SQL_SELECT = 
         "select contentMgmtId, status from vgnAsMoMetaData "
         +"where status is null  "
	  	 +"or (ltrim(rtrim(lower(status)))='approved' and status!='approved') "	 
	  	 +"or (ltrim(rtrim(lower(status)))='unapproved' and status!='unapproved')";
      
      final String SQL_UPDATE =
         "update vgnAsMoMetaData set status=? where contentMgmtId=?";

      Util.logDebugAndSysOut(logger, "updateAsMoMetaDataStatus begins");
      final long start = System.currentTimeMillis();
      //
      // Get all rows whose status is missing or not in its normal form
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
         String id, status;
         // Each pass claims a free worker slot, fills that slot's statement with up to batchSize
         // rows and starts a worker on it. A pass that reads no rows ends the loop, so an empty
         // result set starts no worker and leaves count at 0.
         do {
            // Find an available thread id so that data can be add to corresponding
            // prepared statement for processing
            threadNo = getAvailableThreadId();
            ThreadDBResource conns = threadResource[threadNo];
            // Read subsequent records and add to update batch
            batchsize = 0;
            try {
            while (batchsize < programInput.getBatchSize() && rs.next()) {
               batchsize++;
               
               id = rs.getString(1);
               status = rs.getString(2);
               // The value written back is the toString of the ManagedObjectStatus found for the
               // stored text without its surrounding spaces; a missing status is not approved.
               ManagedObjectStatus mos = (status == null) ? ManagedObjectStatus.UNAPPROVED
                                : ManagedObjectStatus.getInstance(status.trim());
                        
               //
               // update
               //
               int stmtId = 0;
               pStmt = conns.getPreparedStatement(stmtId++);
               // Arguments follow the placeholder order of SQL_UPDATE: status first, then
               // contentMgmtId.
               addBatchUpdate(pStmt, mos.toString(), id);
            }
            } catch (Exception e) {
               // Free the claimed slot so that waiting for the workers does not block on it.
               setThreadAvailability(threadNo, true);
               throw e;
            }
            if (batchsize != 0)
            {
               // Start a work threads
               Thread worker = new ThreadDBWorker(threadNo, conns, this);
               worker.start();

               count += batchsize;
               // reportInterval is 1000 batches, so with batchSize 100 progress prints at 100,000,
               // 200,000 and so on. Only full batches keep count on such a multiple.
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
         // Blocks until every started worker has freed its slot, so the prepared statements closed
         // below are no longer in use.
         joinAllThreads();

         final long duration = System.currentTimeMillis() - start;

         Util.logDebugAndSysOut(logger, 
                                "updateAsMoMetaDataStatus finished. "+
                                "Total: "+count+
                                ". Time elapsed: "+Util.msToString(duration));
      }
      finally {
         // Let any started worker finish before its statements are closed.
         joinAllThreads();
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
		                       String status, String objId) throws Exception {
      //
      // metaData UPDATE:
      //
      int pos = 1;
      pStmt.setString(pos++, status);
      pStmt.setString(pos++, objId);
      pStmt.addBatch();
   }

  
}
