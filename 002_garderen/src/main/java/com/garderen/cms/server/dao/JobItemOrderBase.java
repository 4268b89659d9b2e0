/*
 * Creates and drops the vgnJobItemOrder table, and inserts, deletes, counts and reads its rows.
 * Each row links a job id to an item id, with an integer ord, an optional snapshot id, an optional
 * primary referrer id and an unpublish date. install builds the table, a unique (jobId, itemId)
 * constraint, a snapId index and an optional dialect-specific statement; uninstall drops the
 * table. The row methods bind and read ObjectId values through ServerObjectId, and findByJobId
 * returns the data as JobItemOrderRow objects. Every method borrows its Connection from env and
 * closes only its own statements and result sets, so the connection and any transaction stay with
 * the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JobItemOrderBase
{
  /**
   * Names of the table and its six columns, matching the DDL that install runs.
   */
  public static final String TABLE_NAME = "vgnJobItemOrder";
  public static final String COL_JOBID = "jobId";
  public static final String COL_ORD = "ord";
  public static final String COL_ITEMID = "itemId";
  public static final String COL_SNAPID = "snapId";
  public static final String COL_PRIMARYREFERRERID = "primaryReferrerId";
  public static final String COL_UNPUBLISHDATE = "unpublishDate";

  /**
   * Runs four steps in order on env's connection: create the table, add the unique constraint,
   * create the snapId index, then run the optional dialect statement. Each later step needs the
   * table from the first. Any SQLException stops the sequence and is rethrown, and the steps that
   * already ran stay in place.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      // Column types come from env's DBMS dialect. Ids are 40-character char columns, ord is an
      // int and unpublishDate is a bigint. jobId, ord and itemId are not null, and the other three
      // use the dialect's nullable marker.
      stmt = conn.prepareStatement("create table vgnJobItemOrder (jobId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "ord " + env.getDbms().getIntType() + " " + "not null" + ", " + "itemId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "snapId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "primaryReferrerId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "unpublishDate " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ")");

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
      // Clearing stmt after each close keeps the finally block from closing the same statement
      // again. The finally only acts when a step threw before its own close.
      stmt = null;
      // Allows at most one row per (jobId, itemId) pair, so inserting the same item twice into one
      // job fails.
      stmt = conn.prepareStatement("alter table vgnJobItemOrder add unique (jobId, itemId)");

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
      stmt = null;
      String[] columns = { "snapId" };
      // The dialect builds the index statement for vgnJIOSnapIdx over the single column snapId.
      String indexSQL = env.getDbms().getIndexSQL("vgnJIOSnapIdx", "vgnJobItemOrder", columns, false, false);

      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
      }
      stmt = null;
      String volatileSql = env.getDbms().getVolatile("vgnJobItemOrder");

      // An empty string means the dialect has no such statement, so this step is skipped.
      if (volatileSql.length() > 0) {
        stmt = conn.prepareStatement(volatileSql);
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          }
          catch (SQLException ignore) {
          }
        }
        stmt = null;
      }
    }
    catch (SQLException ex)
    {
      throw ex;
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Unlike install, any SQLException is printed and swallowed, so the caller cannot tell whether
   * the drop succeeded.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement("drop table vgnJobItemOrder");
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Both overloads yield the fixed table name, and every row method builds its SQL from
   * getTableName(env).
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnJobItemOrder";
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return getTableName(false);
  }

  /**
   * Binds the six values in the same order as the column list, with n counting from 1 to 6. A
   * duplicate (jobId, itemId) raises SQLException from the unique constraint.
   */
  public static void insert(EnvironBase env, JobItemOrderRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(jobId, ord, itemId, snapId, primaryReferrerId, unpublishDate) " + "values (?, ?, ?, ?, ?, ?)");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getJobId());
      stmt.setInt(n++, row.getOrd());
      ServerObjectId.setParameter(stmt, n++, row.getItemId());
      ServerObjectId.setParameter(stmt, n++, row.getSnapId());
      ServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrerId());
      stmt.setLong(n++, row.getUnpublishDate());
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Deletes only rows that equal the arguments on all six columns, binding them in the same order
   * as the where clause. removeByJobId is the coarser way to clear a whole job.
   */
  public static void remove(EnvironBase env, ObjectId argJobId, int argOrd, ObjectId argItemId, ObjectId argSnapId, ObjectId argPrimaryReferrerId, long argUnpublishDate)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where jobId = ? AND ord = ? AND itemId = ? AND snapId = ? AND primaryReferrerId = ? AND unpublishDate = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      stmt.setInt(n++, argOrd);
      ServerObjectId.setParameter(stmt, n++, argItemId);
      ServerObjectId.setParameter(stmt, n++, argSnapId);
      ServerObjectId.setParameter(stmt, n++, argPrimaryReferrerId);
      stmt.setLong(n++, argUnpublishDate);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Counts the rows that match all six columns and returns true for any nonzero count. Because
   * jobId and itemId are among the six and that pair is unique, the count is 0 or 1.
   */
  public static boolean exists(EnvironBase env, ObjectId argJobId, int argOrd, ObjectId argItemId, ObjectId argSnapId, ObjectId argPrimaryReferrerId, long argUnpublishDate)
    throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();

    // The statement is prepared before the try, so if preparing fails there is nothing to close.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where jobId = ? AND ord = ? AND itemId = ? AND snapId = ? AND primaryReferrerId = ? AND unpublishDate = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      stmt.setInt(n++, argOrd);
      ServerObjectId.setParameter(stmt, n++, argItemId);
      ServerObjectId.setParameter(stmt, n++, argSnapId);
      ServerObjectId.setParameter(stmt, n++, argPrimaryReferrerId);
      stmt.setLong(n++, argUnpublishDate);
      rs = stmt.executeQuery();
      // COUNT(*) yields one row, so this only guards against an empty result; the finally block
      // still closes rs and stmt.
      if (!rs.next())
        return false;

      result = rs.getInt(1) != 0;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
    return result;
  }

  /**
   * Returns every row of the job, or a zero-length array when the job has none. The query has no
   * ORDER BY, so rows come back in whatever order the database chooses, and a caller that needs
   * the item sequence must sort by ord.
   */
  public static JobItemOrderRow[] findByJobId(EnvironBase env, ObjectId argJobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select jobId, ord, itemId, snapId, primaryReferrerId, unpublishDate from " + getTableName(env) + " " + "where jobId = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        JobItemOrderRow row = new JobItemOrderRow();
        // n restarts at 1 for each row because the reads follow the select list order.
        n = 1;
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setOrd(rs.getInt(n++));
        row.setItemId(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setPrimaryReferrerId(ServerObjectId.fromResultSet(rs, n++));
        row.setUnpublishDate(rs.getLong(n++));
        // Lowers the flags that the setters just raised, so a freshly loaded row reports
        // modified() as false.
        row.clean();
        result.add(row);
      }
      // Closing and nulling here, before the array is built, leaves the finally block nothing to
      // do on the normal path. The finally block only closes after an exception.
      if (rs != null) {
        try {
          rs.close();
          rs = null;
        }
        catch (Exception ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
          stmt = null;
        }
        catch (Exception ignore)
        {
        }
      }

      JobItemOrderRow[] array = new JobItemOrderRow[result.size()];
      return ((JobItemOrderRow[])(JobItemOrderRow[])result.toArray(array)); } finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Deletes every row of the job in one statement; a job with no rows is not an error.
   */
  public static void removeByJobId(EnvironBase env, ObjectId argJobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where jobId = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }
}
