/*
 * Stores and queries rows of the vgnAsJobStageAssoc table, which link a job id to a stage name
 * under a row id. Every method is static and does its work in one call. It takes its own
 * connection from DaoUtil, prepares a single statement and binds the arguments in order. In a
 * finally block it then closes the result set, the statement and the connection, swallowing errors
 * from closing so they cannot hide the query's own SQLException. No state is kept between calls.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class JobStageAssocDao
{
  public static final String TABLE_NAME = "vgnAsJobStageAssoc";
  public static final String COL_ID = "id";
  public static final String COL_JOBID = "jobId";
  public static final String COL_STAGENAME = "stageName";
  /**
   * The column constants are repeated as literals inside the SQL strings, so renaming a constant
   * does not change any query; the two have to be edited together.
   */
  private static final String SQL_InsertStage = "insert into vgnAsJobStageAssoc (" + "id" + ", " + "jobId" + ", " + "stageName" + ") values ( ?, ?, ? )";
  /**
   * Descending order on id puts the row with the greatest id first, which is the row
   * getLastStageName reads.
   */
  private static final String SQL_GetLastStageName = "select " + "stageName" + " from " + "vgnAsJobStageAssoc" + " where " + "jobId" + " = ?  order by " + "id" + " desc";
  private static final String SQL_ExistsByName = "select count(*) from " + "vgnAsJobStageAssoc" + " where " + "jobId" + " = ? and " + "stageName" + " = ?";
  private static final String SQL_RemoveByJobId = "delete from " + "vgnAsJobStageAssoc" + " where " + "jobId" + " = ?";
  private static final String SQL_RemoveByJobIdAndStageName = "delete from " + "vgnAsJobStageAssoc" + " where " + "jobId" + " = ? and " + "stageName" + " = ?";
  private static final String SQL_GetJobIdsForStageName = "select " + "jobId" + " from " + "vgnAsJobStageAssoc" + " where " + "stageName" + " = ?  order by " + "id" + " asc";

  /**
   * Inserts one association row with an id the caller supplies, so which stage getLastStageName
   * later reports depends on how those ids compare. A duplicate or rejected row surfaces as the
   * SQLException from executeUpdate, after the finally block has closed the statement and
   * connection.
   */
  public static void insertStage(String id, String jobId, String stageName)
    throws SQLException
  {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_InsertStage);
      // n counts JDBC parameter positions from 1, matching the placeholder order id, jobId,
      // stageName in SQL_InsertStage.
      int n = 1;
      stmt.setString(n++, id);
      stmt.setString(n++, jobId);
      stmt.setString(n++, stageName);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null)
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
  }

  /**
   * Returns the stage name from the job's row with the greatest id, or null when the job has no
   * rows; any further rows are left unread and are released when the result set closes.
   */
  public static String getLastStageName(String jobId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_GetLastStageName);
      int n = 1;
      stmt.setString(n++, jobId);
      rs = stmt.executeQuery();
      if (rs.next()) result = conn.getDbms().getString(rs, 1); 
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
    return result;
  }

  /**
   * Counts the rows matching both job id and name, so a pair inserted twice still gives true, and
   * a count of 0 gives false.
   */
  public static boolean bExistsByName(String jobId, String name) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    boolean bExists = true;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_ExistsByName);
      int n = 1;
      stmt.setString(n++, jobId);
      stmt.setString(n++, name);
      rs = stmt.executeQuery();
      // A count(*) query without grouping yields one row, so the else branch covers only a result
      // with no rows. Either way the starting value true is replaced before the method returns.
      if (rs.next()) bExists = rs.getInt(1) != 0; else
        bExists = false; 
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
    return bExists;
  }

  /**
   * Deletes every stage row of the job; a job with no rows is not an error, and executeUpdate
   * simply affects zero rows.
   */
  public static void removeByJobId(String jobId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_RemoveByJobId);
      int n = 1;
      stmt.setString(n++, jobId);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
  }

  /**
   * Deletes only rows matching both the job and the stage name, including every copy if the pair
   * was inserted more than once.
   */
  public static void removeByJobIdAndStageName(String jobId, String stageName) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_RemoveByJobIdAndStageName);
      int n = 1;
      stmt.setString(n++, jobId);
      stmt.setString(n++, stageName);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
  }

  /**
   * Lists job ids for a stage name in ascending id order, so a job appears once per matching row.
   * If nothing matches, the list is empty rather than null.
   */
  public static ArrayList getJobIdsForStageName(String stageName) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_GetJobIdsForStageName);
      int n = 1;
      stmt.setString(n++, stageName);
      rs = stmt.executeQuery();
      result = new ArrayList();
      while (rs.next())
        result.add(conn.getDbms().getString(rs, 1));
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
    return result;
  }
}
