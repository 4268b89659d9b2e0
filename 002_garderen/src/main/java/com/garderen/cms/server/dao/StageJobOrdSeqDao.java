/*
 * Sets up and tears down the database object that hands out ordering numbers for stage sub-jobs.
 * On SQL Server that object is the stored procedure vgnStageJobOrdProc, which increments
 * nextSubJobOrd for one stage in vgnStageJobOrder and returns the new value inside its own
 * transaction. On other databases it is the sequence vgnStageJobOrdSeq. install, installUpgrade,
 * uninstall and isInstalled each branch on the Dbms type first, and the sequence DDL is built from
 * a template whose #ORD# token is replaced by the start value.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.MssqlDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class StageJobOrdSeqDao {
    private static final ContextLogger logger = LoggingManager.getContextLogger("vgn.jobEngine.StageJobOrdSeqDao");
    public static final String SEQ_NAME = "vgnStageJobOrdSeq";
    /**
     * #ORD# is a placeholder for the start value and must be replaced before the text is executed.
     */
    private static final String SQL_CREATE_SEQUENCE = "create sequence vgnStageJobOrdSeq " +
    "start with #ORD# cache 10 order";
    private static final String SQL_DROP_SEQUENCE = "drop sequence vgnStageJobOrdSeq";
    /**
     * max(ord) over vgnSubJob gives the highest ordering number already stored, which
     * installUpgrade turns into the sequence start.
     */
    private static final String SQL_GetMaxSubJobOrd = " select max(ord) from vgnSubJob";
    
    public static final String SP_NAME = "vgnStageJobOrdProc";
    // NOTE: only SQL server is supported.
    private static final String SQL_CREATE_SP = "create procedure vgnStageJobOrdProc @stageId nchar(40), @nextOrd int output as " +
    "begin " +
    "begin transaction; " +
    "update vgnStageJobOrder set nextSubJobOrd = nextSubJobOrd+1 where stageId = @stageId; " +
    "select @nextOrd = nextSubJobOrd from vgnStageJobOrder where stageId = @stageId; " +
    "commit; return @nextOrd; " +
    "end"; 
    private static final String SQL_DROP_SP = "drop procedure vgnStageJobOrdProc";
    
    public static void install(EnvironBase env) throws SQLException {
      // On SQL Server the procedure is created instead of a sequence, and the method returns
      // without running any sequence DDL.
      if (env.getDbms() instanceof MssqlDbms) {
        logger.debug("sequence not supported in SQLServer. stored procedure will be setup instead.");
        // replacing sequence with a procedure
        installSP(env);
        return;
      }
      else {
        String sqlStr = SQL_CREATE_SEQUENCE;
        // the initial val for the sequence starts at 1
        sqlStr = com.garderen.util.StringUtil.replace(sqlStr,"#ORD#","1");
        installInternal(env,sqlStr);
      }
    }
    public static void installUpgrade(EnvironBase env) throws SQLException {
      // On SQL Server an upgrade creates nothing here; this path installs neither the sequence nor
      // the procedure.
      if (env.getDbms() instanceof MssqlDbms) {
        logger.debug("sequence not supported, an alternate strategy will be used, skipping sequence install");
        return;
      }
      else {
        // need to get the max value for subjob ord
        java.sql.Connection conn = env.getConnection();
        java.sql.PreparedStatement stmt=null;
        java.sql.ResultSet rs = null;
        int max = 0;
        try {
            stmt = conn.prepareStatement(SQL_GetMaxSubJobOrd);         
            rs = stmt.executeQuery();
            // An empty vgnSubJob still returns one row whose max is SQL NULL, which getInt reads
            // as 0, so max stays 0.
            if (rs.next())
               max = rs.getInt(1);
        }
        finally {
            if (rs != null) try { rs.close(); } catch (SQLException ignore){}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
        }
        // Starts one past the highest existing ord so new values do not repeat a stored one: with
        // max ord 41 the sequence is created with start with 42, and with no sub-jobs it starts at
        // 1.
        max++;
        String sqlStr = SQL_CREATE_SEQUENCE;
        String startValStr = max+"";
        sqlStr = com.garderen.util.StringUtil.replace(sqlStr,"#ORD#",startValStr);
        installInternal(env,sqlStr);
      }
    }
    /**
     * Runs one DDL statement on the environment connection and closes the statement even when
     * execution fails; the SQLException still reaches the caller.
     */
    private static void installInternal(EnvironBase env, String sqlStr) throws SQLException {
      java.sql.PreparedStatement stmt=null;
      try {
          Connection conn = env.getConnection();
          stmt = conn.prepareStatement(sqlStr);
          stmt.executeUpdate();
          if (logger.isDebugEnabled())
              logger.debug("created vgnStageJobOrdSeq sequence.");
      }
      finally {
        if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
      }
    }
    /**
     * Unlike install, failures here are printed and swallowed, so a missing sequence or procedure
     * does not stop the caller; the SQL Server branch returns early and leaves closing to
     * uninstallSP.
     */
    public static void uninstall(EnvironBase env) {
      java.sql.PreparedStatement stmt=null;
      try {
        if (env.getDbms() instanceof MssqlDbms) {
          uninstallSP(env);
          return;
        }
        logger.debug("uninstalling sequence... ");
        String sqlStr = SQL_DROP_SEQUENCE;
        Connection conn = env.getConnection();
        stmt = conn.prepareStatement(sqlStr);
        stmt.executeUpdate();
        if (logger.isDebugEnabled())
                logger.debug("dropped vgnStageJobOrdSeq sequence.");
      }
      catch(SQLException ex) {
        ex.printStackTrace();
      }
      finally {
        try {
          if (stmt != null)
            stmt.close();
        }
        catch(SQLException ex) {
        }
      }
    }
    /**
     * Any SQLException during the lookup is logged at info level and reported as not installed, so
     * false can also mean the check itself failed.
     */
    public static boolean isInstalled(EnvironBase env) {
        boolean isInstalled = false;
        try {
          if (env.getDbms() instanceof MssqlDbms)
            return isSPInstalled(env);
          if (logger.isDebugEnabled())
                logger.debug("isInstalled: sequence= "+SEQ_NAME);
            Dbms dbms = env.getDbms();
            Connection conn = env.getConnection();
            // Asks the Dbms for objects of type Sequence with this exact name; a null or empty
            // array both count as absent.
            String [] names = dbms.getObjectNames(conn, "Sequence",null,
                SEQ_NAME);
            isInstalled = ((names != null) && names.length > 0);
        }
        catch (SQLException ex) {
            MsgObject mo = SDaoMsg.getMsgObject("50", SEQ_NAME/* vgnStageJobOrdSeq */);
            logger.info(mo, ex);
        }
        return isInstalled;
    }
    public static void installSP(EnvironBase env) throws SQLException {
      java.sql.Statement stmt=null;
      try {
          Connection conn = env.getConnection();
          stmt = conn.createStatement();
          // The whole procedure definition, from its parameters through begin and end, is sent as
          // one statement text.
          stmt.executeUpdate(SQL_CREATE_SP);
          if (logger.isDebugEnabled())
              logger.debug("created "+SP_NAME+" stored procedure.");
      }
      finally {
        if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
      }
    }
    public static void uninstallSP(EnvironBase env) {
      Statement stmt=null;
      try {
        logger.debug("uninstalling stored procedure... ");
        Connection conn = env.getConnection();
        stmt = conn.createStatement();
        stmt.executeUpdate(SQL_DROP_SP);
        if (logger.isDebugEnabled())
                logger.debug("dropped "+SP_NAME+" stored procedure.");
      }
      catch(SQLException ex) {
        ex.printStackTrace();
      }
      finally {
        try {
          if (stmt != null)
            stmt.close();
        }
        catch(SQLException ex) {
        }
      }
    }
    public static boolean isSPInstalled(EnvironBase env) {
        if (logger.isDebugEnabled())
            logger.debug("isSPInstalled: sp = "+SP_NAME);
        boolean isSPInstalled = false;
        try {
            Dbms dbms = env.getDbms();
            Connection conn = env.getConnection();
            String [] names = dbms.getObjectNames(conn, "Procedure",null,
                SP_NAME);
            isSPInstalled = ((names != null) && names.length > 0);
        }
        catch (SQLException ex) {
            // Same policy as isInstalled: a lookup failure is logged and read as the procedure not
            // being installed.
            MsgObject mo = SDaoMsg.getMsgObject("49", SP_NAME);
            logger.info(mo, ex);
        }
        return isSPInstalled;
    }
}
