/*
 * Deletes and queries rows of the vgnJobStageVisited table, which pairs a job id with a stage id
 * and a jobOrder value. Job ids arrive as ObjectId and are bound through
 * AsServerObjectId.setParameter, while stage ids are plain strings. Each static method opens its
 * own DaoUtil connection and closes the statement and connection in finally, ignoring close
 * errors.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class JobStageVisitedDao
{
  public static final String TABLE_NAME = "vgnJobStageVisited";
  public static final String COL_JOBORDER = "jobOrder";
  public static final String COL_JOBID = "jobId";
  public static final String COL_STAGEID = "stageId";
  public static final String COL_PLANNED = "planned";
  private static final String SQL_RemoveByJobId = "delete from " + "vgnJobStageVisited" + " where " + "jobId" + " = ?";
  private static final String SQL_RemoveByJobIdAndStageId = "delete from " + "vgnJobStageVisited" + " where " + "jobId" + " = ? and " + "stageId" + " = ?";
  /**
   * Sorting by jobOrder returns job ids in that column's order rather than in any order of
   * insertion.
   */
  private static final String SQL_GetJobIdsForStageId = "select " + "jobId" + " from " + "vgnJobStageVisited" + " where " + "stageId" + " = ?  order by " + "jobOrder" + " asc";

  /**
   * Removes all visited-stage rows of one job; zero matching rows is not an error.
   */
  public static void removeByJobId(ObjectId jobId)
    throws SQLException
  {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_RemoveByJobId);
      int n = 1;
      // The ObjectId is bound by the helper rather than by setString, so its conversion to the
      // column value happens inside that helper.
      AsServerObjectId.setParameter(stmt, n++, jobId);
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
   * Removes the rows for one job and stage pair: jobId fills parameter 1 and stageId fills
   * parameter 2, following the placeholder order of SQL_RemoveByJobIdAndStageId.
   */
  public static void removeByJobIdAndStageId(ObjectId jobId, String stageId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_RemoveByJobIdAndStageId);
      int n = 1;
      AsServerObjectId.setParameter(stmt, n++, jobId);
      stmt.setString(n++, stageId);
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
   * Returns the job id of every row with this stage id, ascending by jobOrder, and repeats a job
   * that has several rows. If nothing matches, the list is empty rather than null.
   */
  public static ArrayList getJobIdsForStageId(String stageId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_GetJobIdsForStageId);
      int n = 1;
      stmt.setString(n++, stageId);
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
