/*
 * Creates, drops and detects the database objects that hand out subjob ordinals: a stored
 * procedure on SQL Server that bumps the per-stage counter in the StageJobOrderBase table, and a
 * sequence on every other Dbms. Each public method first tests whether env's Dbms is an MssqlDbms
 * and branches to the procedure variant if so. The sequence start value is spliced into the #ORD#
 * marker just before execution. StageJobOrderDao looks up the same public names, SP_NAME and
 * SEQ_NAME, to choose how it increments ordinals.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.PostgreSQLDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class StageJobOrdSeqDao
{
  // Logger for this class
  private final static ContextLogger logger = LoggingManager.getContextLogger("vgn.jobEngine.StageJobOrdSeqDao");

  public final static String SEQ_NAME = "vgnStageJobOrdSeq";
  /**
   * The #ORD# marker must be replaced with a start value before executing: install uses 1, and
   * installUpgrade uses one past the highest stored ordinal.
   */
  private final static String SQL_CREATE_SEQUENCE = ("create sequence " + SEQ_NAME + " start with #ORD#");
  private final static String SQL_CREATE_SEQUENCE_CACHE = " cache 10";
  private final static String SQL_CREATE_SEQUENCE_ORDER = " order";

  private final static String SQL_DROP_SEQUENCE = ("drop sequence " + SEQ_NAME);


  /**
   * Used only by installUpgrade to seed the sequence past ordinals already stored in vgnSubJob.
   */
  private final static String SQL_GetMaxSubJobOrd = " select max(ord) from vgnSubJob";


  /** 
   * install the sequence used to generate the subjob ordinals.
   */
  public static void install(EnvironBase env) throws SQLException
  {
    // SQL Server gets the stored procedure instead of a sequence, and any SQLException from
    // installSP reaches the caller.
    if(env.getDbms() instanceof MssqlDbms)
    {
      logger.debug("sequence not supported in SQLServer. stored procedure will be setup instead.");
      installSP(env);
      return;
    }

    // create the sequence
    String sqlStr = _getCreateSequenceSQL(env);
    // A fresh install starts at 1, for example giving create sequence vgnStageJobOrdSeq start with
    // 1 cache 10 order on a non-PostgreSQL Dbms.
    sqlStr = StringUtil.replace(sqlStr, "#ORD#", "1");

    installInternal(env, sqlStr);
  }


  /** 
   * install the sequence on upgrade:
   *   check for any existing subjobs in the system,
   *   and take their max ordinal number as a starting point for the next sequence usage.
   */
  public static void installUpgrade(EnvironBase env) throws SQLException
  {
    // On SQL Server the upgrade path returns without creating either the sequence or the
    // procedure.
    if(env.getDbms() instanceof MssqlDbms)
    {
      logger.debug("sequence not supported, an alternate strategy will be used, skipping sequence install");
      return;
    }

    Connection conn = env.getConnection();

    // get the max ordinal from existing subjobs in the system
    PreparedStatement stmt = null;
    ResultSet rs = null;
    int max = 0;
    try
    {
      stmt = conn.prepareStatement(SQL_GetMaxSubJobOrd);
      rs = stmt.executeQuery();

      if(rs.next()) 
      {
        // max(ord) over an empty table yields SQL NULL, which getInt reads as 0, so the sequence
        // then starts at 1.
        max = rs.getInt(1);
      }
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

    // increment the max ordinal found
    max++;

    // create the sequence using the max found
    String sqlStr = _getCreateSequenceSQL(env);
    // For example, if the highest stored ordinal is 41, max is now 42 and the sequence starts with
    // 42, above every existing ordinal.
    String startValStr = (max + "");
    sqlStr = StringUtil.replace(sqlStr, "#ORD#", startValStr);

    installInternal(env, sqlStr);
  }


  /**
   * Runs one DDL statement on env's connection. The statement is closed in finally, and the
   * SQLException still reaches the caller.
   */
  private static void installInternal(EnvironBase env, String sqlStr) throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(sqlStr);
      stmt.executeUpdate();

      if(logger.isDebugEnabled())
      {
        logger.debug("created " + SEQ_NAME + " sequence.");
      }
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }



  /** uninstall the sequence */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    try
    {
      // Failures are printed and swallowed, so uninstall never throws. On SQL Server only the
      // procedure is dropped.
      if(env.getDbms() instanceof MssqlDbms)
      {
        uninstallSP(env);
        return;
      }

      logger.debug("uninstalling sequence... ");

      String sqlStr = SQL_DROP_SEQUENCE;
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(sqlStr);
      stmt.executeUpdate();

      if(logger.isDebugEnabled()) { logger.debug("dropped " + SEQ_NAME + " sequence."); }
    }
    catch(SQLException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      try { if(stmt != null) { stmt.close(); } } catch(SQLException ex) { }
    }
  }


  /** check if the sequence exists */
  public static boolean isInstalled(EnvironBase env)
  {
    // This stays false when the metadata lookup throws, and the error is logged at info level with
    // message 50 instead.
    boolean isInstalled = false;
    try
    {
      if(env.getDbms() instanceof MssqlDbms)
      {
        return isSPInstalled(env);
      }

      if(logger.isDebugEnabled()) { logger.debug("isInstalled: sequence= " + SEQ_NAME); }

      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();
      // Any non-empty list of Sequence objects with this exact name counts as installed.
      String[] names = dbms.getObjectNames(conn, "Sequence", null, SEQ_NAME);
      isInstalled = (names != null && names.length > 0);
    } 
    catch(SQLException ex)
    {
      MsgObject mo = SDaoMsg.getMsgObject("50", SEQ_NAME);
      logger.info(mo, ex);
      // returns false
    }
    return isInstalled;
  }


  public static final String SP_NAME = "vgnStageJobOrdProc";
  private final static String SQL_CREATE_SP = 
      "create procedure " + SP_NAME + " @stageId nchar(40), "
    + "@nextOrd int output as "
    +    "begin "
    +      "begin transaction; "
    +      "update " + StageJobOrderBase.TABLE_NAME + " "
    +      "set " + StageJobOrderBase.COL_NEXTSUBJOBORD + " = " + StageJobOrderBase.COL_NEXTSUBJOBORD + "+1 "
    +      "where " + StageJobOrderBase.COL_STAGEID + " = @stageId; "
    +      "select @nextOrd = " + StageJobOrderBase.COL_NEXTSUBJOBORD + " "
    +      "from " + StageJobOrderBase.TABLE_NAME + " "
    +      "where " + StageJobOrderBase.COL_STAGEID + " = @stageId; "
    +      "commit; "
    +      "return @nextOrd; "
    +    "end";

  private final static String SQL_DROP_SP = ("drop procedure " + SP_NAME);


  // install the stored procedure used to increment the subjob ordinal
  public static void installSP(EnvironBase env) throws SQLException
  {
    // A plain Statement suffices because the procedure text has no parameters. Errors propagate
    // after the statement is closed.
    Statement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.createStatement();
      stmt.executeUpdate(SQL_CREATE_SP);

      if(logger.isDebugEnabled())
      {
        logger.debug("created " + SP_NAME + " stored procedure.");
      }
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }


  /** uninstall the stored procedure */
  public static void uninstallSP(EnvironBase env)
  {
    Statement stmt = null;
    try
    {
      logger.debug("uninstalling stored procedure... ");

      Connection conn = env.getConnection();
      stmt = conn.createStatement();
      stmt.executeUpdate(SQL_DROP_SP);
      if(logger.isDebugEnabled()) { logger.debug("dropped " + SP_NAME + " stored procedure."); }
    }
    catch(SQLException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      if(stmt != null)
      {
        try { stmt.close(); } catch(SQLException ignore) { }
      }
    }
  }


  /** check if the stored procedure exists */
  public static boolean isSPInstalled(EnvironBase env)
  {
    if(logger.isDebugEnabled()) { logger.debug("isSPInstalled: sp = " + SP_NAME); }

    boolean isSPInstalled = false;

    try
    {
      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();
      // The lookup is for Procedure objects. On SQLException the result stays false and message 49
      // is logged.
      String[] names = dbms.getObjectNames(conn, "Procedure", null, SP_NAME);
      isSPInstalled = (names != null && names.length > 0);
    }
    catch(SQLException ex)
    {
      MsgObject mo = SDaoMsg.getMsgObject("49", SP_NAME);
      logger.info(mo, ex);
      // returns false
    }

    return isSPInstalled;
  }


  /** return the appropriate create sequence string */
  private static String _getCreateSequenceSQL(EnvironBase env) throws SQLException
  {
    // create the sequence
    String sqlStr = SQL_CREATE_SEQUENCE;
    // PostgreSQL gets the bare statement. Other databases get " cache 10 order" appended, giving
    // create sequence vgnStageJobOrdSeq start with #ORD# cache 10 order.
    if(env.getDbms() instanceof PostgreSQLDbms)
    {
      ; // no cache; no order clause
    }
    else
    {
      sqlStr += SQL_CREATE_SEQUENCE_CACHE;
      sqlStr += SQL_CREATE_SEQUENCE_ORDER;
    }

    return sqlStr;
  }

}
