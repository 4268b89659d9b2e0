/*
 * Holds one connection and the prepared statements opened on it, for one worker. Callers prepare
 * statements in order, add batches to them, run executeBatch, then commit or roll back. clearBatch
 * resets the statements for the next round, and resetPreparedStatements closes them. The
 * connection keeps the driver's default autocommit, and under autocommit commit and rollback do
 * nothing.
 */
package com.garderen.config.upgrade.database.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class ThreadDBResource
{

   private static final ContextLogger logger = LoggingManager.getContextLogger(ThreadDBResource.class);
   private Connection conn;
   private List pStmts;

   public ThreadDBResource(String driver, String url, Properties driverProps) throws Exception
   {
      this.pStmts = new ArrayList();

      conn = DbUtil.getNewConnection(logger, driver, url, driverProps);
   }

   /**
    * stmtId is not used. Statements are appended, so getPreparedStatement(n) returns the n-th one
    * prepared since the last reset, counting from 0.
    */
   public PreparedStatement prepareStatement(int stmtId, String sql, boolean writeToLog) throws SQLException
   {
      if (writeToLog)
         logger.debug(sql);
      PreparedStatement pstmt = conn.prepareStatement(sql);
      pStmts.add(pstmt);

      return pstmt;
   }

   public PreparedStatement getPreparedStatement(int stmtId)
   {
      return (PreparedStatement) pStmts.get(stmtId);
   }

   public void executeBatch() throws SQLException
   {
      int idx = 0;

      int[] results = new int[0];
      try
      {
         // Batches run in the order the statements were prepared. When one fails, results still
         // holds the counts of the last statement that completed, or nothing if the first one
         // failed.
         for (idx = 0; idx < pStmts.size(); idx++)
         {
            PreparedStatement pStmt = (PreparedStatement) pStmts.get(idx);
            results = pStmt.executeBatch();
         }
      }
      catch (SQLException e)
      {
         StringBuffer strBuf = new StringBuffer();
         for (int j = 0; j < results.length; j++)
         {
            strBuf.append(results[j]).append(" ");
         }
         logger.debug("Statement " + idx + " error status: " + strBuf.toString());

         throw e;
      }
   }

   public void clearBatch() throws SQLException
   {
      Iterator iter = pStmts.iterator();

      while (iter.hasNext())
      {
         PreparedStatement pStmt = (PreparedStatement) iter.next();
         pStmt.clearParameters();
         pStmt.clearBatch();
      }
   }

   public void commit() throws SQLException
   {
      DbUtil.commit(logger, conn);
   }

   public void rollback() throws SQLException
   {
      DbUtil.rollback(logger, conn);
   }

   /**
    * All statements are closed and the list is replaced, so numbering for getPreparedStatement
    * starts again at 0.
    */
   public void resetPreparedStatements()
   {
      DbUtil.closeIgnoreFailure(logger, pStmts);
      pStmts = new ArrayList();
   }

   public void closeAllPreparedStatements()
   {
      resetPreparedStatements();
   }

   public void closeAllConnections()
   {
      DbUtil.closeIgnoreFailure(logger, conn);
   }
}
