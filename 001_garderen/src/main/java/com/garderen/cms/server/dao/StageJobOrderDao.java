package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Hands out the next subjob ordinal for a stage. The method is chosen once: stored procedure, then
 * sequence, then a plain update followed by a select.
 */
public class StageJobOrderDao extends StageJobOrderBase
{
  private final static ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + ".StageJobOrderDao");


  // Increment subjob ordinal through basic SQL statements
  private static int incrementByStatements(Connection conn, ObjectId stageId)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      // STEP 1: update using stageId entry
      // update vgnStageJobOrder set nextSubJobOrd = (nextSubJobOrd + 1) where stageId = '12345678901234567890'
      stmt = conn.prepareStatement(SQL_IncrementSubJobOrd);
      
      // bind in values for update
      ServerObjectId.setParameter(stmt, 1, stageId);
      // If no row exists for stageId, the update changes nothing and the select below finds no
      // row.
      stmt.executeUpdate();

      if(stmt != null) { try{stmt.close();} catch(SQLException ignore) {} }
      stmt = null;

      // STEP 2: select the updated value
      // select nextSubJobOrd  from vgnStageJobOrder where stageId = '12345678901234567890'
      stmt = conn.prepareStatement(SQL_GetSubJobOrd);

      // parameters
      ServerObjectId.setParameter(stmt, 1, stageId);
      rs = stmt.executeQuery();

      // get the value
      int n = 0;
      if(rs.next())
      {
        n = rs.getInt(1);
      }
      // Returns 0 when the stage has no row.
      return n;
    }
    finally
    {
      if(rs != null)
      {
        try { rs.close(); } catch(SQLException ignore) { }
      }
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }


  // ====================================================
  // the variables/methods below are added for optimization
  // ====================================================

  // whether the optimizations are available;
  // these values are initialized once, using the method checkOptimizations()
  private static volatile boolean optimizationsChecked = false;
  /**
   * Set once by checkOptimizations under the lock. If neither object exists, every call falls back
   * to incrementByStatements.
   */
  private static boolean spAvailable = false;
  private static String spName = StageJobOrdSeqDao.SP_NAME;
  /**
   * Parameter 1 is the stage id (input); parameter 2 is the new ordinal (output).
   */
  private static String SQL_IncrementByStoredProc = "{call " + spName + "( ?, ? )}";

  private static boolean seqAvailable = false;
  private static String seqName = StageJobOrdSeqDao.SEQ_NAME;
  /**
   * Stays null unless the sequence was found.
   */
  private static String SQL_IncrementBySeq = null;


  // Increment subjob ordinal through a stored procedure
  private static int incrementByStoredProc(Environ env, Connection conn, ObjectId stageId)
    throws SQLException
  {
    Connection nonTxConn = null;
    CallableStatement stmt = null;
    try
    {
      // A separate connection keeps the increment even if the caller's transaction rolls back. If
      // none is available, the caller's connection is used and the update joins that transaction.
      nonTxConn = env.getNonTxConnection();
    }
    catch(Exception ee)
    {
      // note: ignore;
      //   fallback to use the current connection
      if(logger.isWarnEnabled())
      {
        MsgObject mo = SDaoMsg.getMsgObject("53", stageId);
        logger.warn(mo, ee);
      }
    }

    // Now call the stored procedure with non-tx connection:
    //   the procedure updates the stage job order row;
    //   the procedure's 'update' (done on a non-transaction) will be saved even
    //   if the current transaction is rolled-back
    try
    {
      if(nonTxConn == null)
        stmt = conn.prepareCall(SQL_IncrementByStoredProc);
      else
        stmt = nonTxConn.prepareCall(SQL_IncrementByStoredProc);

      // for the stored procedure:
      // 1) input parameter: the stage Id
      ServerObjectId.setParameter(stmt, 1, stageId);

      // 2) output parameter: the updated subjob order
      stmt.registerOutParameter(2, java.sql.Types.INTEGER);

      // Call and get the output parameter value
      stmt.execute();

      // If no row exists for the stage, the output is SQL null and getInt reads it as 0.
      return stmt.getInt(2);
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }

      try
      {
        if(nonTxConn != null)
        {
          // The non-transactional connection is handed back through env even if the call failed;
          // close errors are ignored.
          env.closeNonTxConnection(nonTxConn);
        }
      }
      catch(SQLException ignore) { }
    }
  }


  // Increment subjob ordinal using a sequence value
  private static int incrementBySequence(Connection conn, ObjectId stageId)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      int n = 0;

      // increment the sequence value, using the db-specific SQL
      // obtained in checkOptimizations()
      stmt = conn.prepareStatement(SQL_IncrementBySeq);
      // stageId is not used here: the single sequence is shared, so ordinals rise across all
      // stages together.
      rs = stmt.executeQuery();

      // Returns 0 if the query yields no row.
      if(rs.next()) { n = rs.getInt(1); }

      return n;
    }
    finally
    {
      if(rs != null) { try{rs.close();} catch(SQLException ignore) {} }
      if(stmt != null) { try{stmt.close();} catch(SQLException ignore) {} }
    }
  }


  // check whether optimizations are available
  private static void checkOptimizations(Dbms dbms, Connection conn, String spName, String seqName)
  {
    String[] names = null;

    // check whether the stored procedure exists
    try
    {
      names = dbms.getObjectNames(conn, "Procedure", null, spName);
      // Each lookup is independent. A failure leaves only its own flag false and does not stop the
      // other check.
      spAvailable = (names != null && names.length > 0);
    } 
    catch(SQLException ex)
    {
      MsgObject mo = SDaoMsg.getMsgObject("49", spName);
      logger.info(mo, ex);
      // returns false
    }

    // check whether the sequence exists
    try
    {
      names = dbms.getObjectNames(conn, "Sequence", null, seqName);
      seqAvailable = (names != null && names.length > 0);

      if(seqAvailable)
      {
        // get the db-specific sql string for the sequence
        SQL_IncrementBySeq = dbms.getSequenceIncrement(seqName);
      }
    } 
    catch(SQLException ex)
    {
      MsgObject mo = SDaoMsg.getMsgObject("50", seqName);
      logger.info(mo, ex);
      // returns false
    }
  }


  // the lock for initializing optimizationsChecked
  private final static Object lock = new Object(); 

  // ====================================================
  // end: the variables/methods below are added for optimization
  // ====================================================



  // the method used for incrementing subjob ordinal for stages
  public static int incrementSubJobOrdinal(Environ env, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    // check the optimizations only once
    // see if 1) sequence/stored procedure exists, 2) syntax for optimizing
    boolean checked = optimizationsChecked; // see if optimization has been checked
    if(checked == false)
    {
      synchronized(lock)
      {
        // Another thread finished the check while this one waited. checked is set true so only the
        // thread that ran the check logs below.
        if(optimizationsChecked == true) { checked = true; }
        else /* default is false */
        {
          // The metadata lookups use the caller's connection.
          checkOptimizations(env.getDbms(), conn, spName, seqName);
          optimizationsChecked = true;
        }
      }
    }

    // Logged once, by the thread that performed the check.
    if(checked == false && logger.isInfoEnabled())
    {
      if(spAvailable)
        logger.debugInfo(spName + " exists; will be used for obtaining subjob ordinals");
      else if(seqAvailable)
        logger.debugInfo(seqName + " exists; will be used for obtaining subjob ordinals");
      else
        logger.debugInfo("no optimizations will be used for obtaining subjob ordinals");
    }

    // get the subjob ordinal, depending on the optimization used (if any)
    int n = 0;
    // The stored procedure takes priority when both it and the sequence exist.
    if(spAvailable)
      n = incrementByStoredProc(env, conn, stageId);
    else if(seqAvailable)
      n = incrementBySequence(conn, stageId);
    else
      n = incrementByStatements(conn, stageId);

    return n;
  }


  // SQL strings
    static final String SQL_IncrementSubJobOrd = " update " + TABLE_NAME 
                                               + " set " + COL_NEXTSUBJOBORD + " = (" +
                                                 COL_NEXTSUBJOBORD + " + 1)"
                                               + " where " + COL_STAGEID + " = ?";
    /**
     * Must run after SQL_IncrementSubJobOrd so it returns the incremented value.
     */
    static final String SQL_GetSubJobOrd = "select " + COL_NEXTSUBJOBORD + "  from " + TABLE_NAME + 
                                           " where " + COL_STAGEID + " = ?";

}
