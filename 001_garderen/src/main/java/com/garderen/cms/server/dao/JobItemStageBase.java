/*
 * Creates, drops and reads or writes the vgnJobItemStage table through static JDBC helpers. Each
 * helper takes an EnvironBase, which supplies the connection and the SQL dialect. install builds
 * the table, a unique key on stage, job and item, a job/order index and, where the dialect offers
 * one, a volatile setting; uninstall drops the table. The row methods bind ObjectId values through
 * ServerObjectId and move data to and from JobItemStageRow in a fixed column order: jobId, itemId,
 * snapId, stageId, prevSnapId, itemOrder, unpublishDate. Connections come from the environment and
 * are never closed here; each method closes only its own statements and result sets.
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

public class JobItemStageBase {

  /**
   * TABLE_NAME and the COL_ constants below are also concatenated into the subclass's SQL strings,
   * so renaming one changes that SQL too.
   */
  public static final String TABLE_NAME      = "vgnJobItemStage";

  public static final String COL_JOBID       = "jobId";

  public static final String COL_ITEMID      = "itemId";

  public static final String COL_SNAPID      = "snapId";

  public static final String COL_STAGEID     = "stageId";

  public static final String COL_PREVSNAPID  = "prevSnapId";

  public static final String COL_ITEMORDER   = "itemOrder";

  public static final String COL_UNPUBLISHDATE = "unpublishDate";

  /**
   * Runs four steps in order, and the create must come first because the constraint, index and
   * volatile statements all refer to the table. An SQLException is rethrown after any open
   * statement is closed, so a failure midway leaves the steps already done in place.
   */
  public static void install(EnvironBase env) throws SQLException {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      // Id columns are 40-character types. jobId, itemId, stageId and itemOrder are not null,
      // while snapId, prevSnapId and unpublishDate take the dialect's nullable marker.
      String createSQL = "create table " + TABLE_NAME + " (" + COL_JOBID
          + " " + env.getDbms().getCharType(40) + " " + "not null"
          + ", " + COL_ITEMID + " "
          + env.getDbms().getCharType(40) + " " + "not null" + ", "
          + COL_SNAPID + " " + env.getDbms().getCharType(40) + " "
          + env.getDbms().nullable() + ", " + COL_STAGEID + " "
          + env.getDbms().getCharType(40) + " " + "not null"
          + ", " + COL_PREVSNAPID + " " + env.getDbms().getCharType(40) + " "
          + env.getDbms().nullable() + ", " + COL_ITEMORDER + " "
          + env.getDbms().getIntType() + " " + "not null" + ", "
          + COL_UNPUBLISHDATE + " " + env.getDbms().getBigIntType() + " "
          + env.getDbms().nullable()
          + ")";

      stmt = conn.prepareStatement(createSQL);
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      // Nulling the reference after closing keeps the finally block from closing the same
      // statement a second time; the same pattern follows each step below.
      stmt = null;

      // constraints

      String sql = "alter table " + TABLE_NAME + " add unique (" + COL_STAGEID
          + ", " + COL_JOBID + ", " + COL_ITEMID + ")";
      stmt = conn.prepareStatement(sql);
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

      // indexes

      String[] columns = new String[] {COL_JOBID, COL_ITEMORDER}; String indexSQL = env.getDbms().getIndexSQL("vgnJisJobOrdIdx", TABLE_NAME, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;

      // see if we can make it volatile

      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string means the dialect has nothing to run, so the step is skipped.
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        stmt = null;
      }

    } catch (SQLException ex) {
      throw ex;
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Unlike install, this prints and swallows any SQLException, so the caller gets no signal that
   * the drop did not happen.
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      String dropSQL = "drop table " + TABLE_NAME;

      stmt = conn.prepareStatement(dropSQL);
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      stmt = null;
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Both overloads return the fixed table name; neither the flag nor the environment is used.
   */
  public static String getTableName(boolean bIsForSP) {

    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException {

    return TABLE_NAME;
  }

  /**
   * Writes all seven columns regardless of the row's modification flags. A counter binds
   * parameters 1 to 7 in the same order as the column list, so adding a column means changing both
   * lists together. unpublishDate goes through setLong, so this path always stores a number, 0 for
   * a row whose date was never set.
   */
  public static void insert(EnvironBase env, JobItemStageRow row)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {

      String insertSQL = "insert into " + getTableName(env)
          + " " + "(" + COL_JOBID + ", " + COL_ITEMID + ", " + COL_SNAPID + ", "
          + COL_STAGEID + ", " + COL_PREVSNAPID + ", " + COL_ITEMORDER + ", " + COL_UNPUBLISHDATE
          + ") values (?, ?, ?, ?, ?, ?, ?)";
      stmt = conn.prepareStatement(insertSQL);

      int n = 1;

      ServerObjectId.setParameter(stmt, n++, row.getJobId());
      ServerObjectId.setParameter(stmt, n++, row.getItemId());
      ServerObjectId.setParameter(stmt, n++, row.getSnapId());
      ServerObjectId.setParameter(stmt, n++, row.getStageId());
      ServerObjectId.setParameter(stmt, n++, row.getPrevSnapId());
      stmt.setInt(n++, row.getItemOrder());
      stmt.setLong(n++, row.getUnpublishDate());
      stmt.executeUpdate();

    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }

    }
  }

  /**
   * Deletes only rows that match all seven values, bound in the same order as the where clause.
   */
  public static void remove(EnvironBase env, ObjectId argJobId, ObjectId argItemId,
      ObjectId argSnapId, ObjectId argStageId, ObjectId argPrevSnapId,
      int argItemOrder, long argUnpublishDate) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      String deleteSQL = "delete from " +
          getTableName(env) + " " + "where " + COL_JOBID
          + " = ? AND " + COL_ITEMID + " = ? AND " + COL_SNAPID + " = ? AND "
          + COL_STAGEID + " = ? AND " + COL_PREVSNAPID + " = ? AND " + COL_ITEMORDER + " = ? AND "
          + COL_UNPUBLISHDATE + " = ?";

      stmt = conn.prepareStatement(deleteSQL);
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argJobId);
      ServerObjectId.setParameter(stmt, n++, argItemId);
      ServerObjectId.setParameter(stmt, n++, argSnapId);
      ServerObjectId.setParameter(stmt, n++, argStageId);
      ServerObjectId.setParameter(stmt, n++, argPrevSnapId);
      stmt.setInt(n++, argItemOrder);
      stmt.setLong(n++, argUnpublishDate);
      stmt.executeUpdate();

    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Counts rows using the same seven-column filter as remove. Any nonzero count gives true; a
   * count of 2, for example, still returns true.
   */
  public static boolean exists(EnvironBase env, ObjectId argJobId,
      ObjectId argItemId, ObjectId argSnapId, ObjectId argStageId,
      ObjectId argPrevSnapId, int argItemOrder, long argUnpublishDate) throws SQLException {
    boolean result = false;

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;

    String selectSQL = "select count(*) from " + getTableName(env)
      + " " + "where " + COL_JOBID
      + " = ? AND " + COL_ITEMID + " = ? AND " + COL_SNAPID + " = ? AND "
      + COL_STAGEID + " = ? AND " + COL_PREVSNAPID + " = ? AND "
      + COL_ITEMORDER + " = ? AND " + COL_UNPUBLISHDATE + " = ?";

    // The statement is prepared before the try, so if preparing fails there is nothing yet to
    // close.
    stmt = conn.prepareStatement(selectSQL);

    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argJobId);
      ServerObjectId.setParameter(stmt, n++, argItemId);
      ServerObjectId.setParameter(stmt, n++, argSnapId);
      ServerObjectId.setParameter(stmt, n++, argStageId);
      ServerObjectId.setParameter(stmt, n++, argPrevSnapId);
      stmt.setInt(n++, argItemOrder);
      stmt.setLong(n++, argUnpublishDate);
      rs = stmt.executeQuery();

      if (rs.next()) {
        result = rs.getInt(1) != 0;

        return result;
      }

      // Reached only if count(*) returned no row at all.
      return false;
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns every row for the job as an array. The query has no order by, so the row order is
   * whatever the database returns, and no matches give an empty array rather than null.
   */
  public static JobItemStageRow[] findByJobId(EnvironBase env,
      ObjectId argJobId) throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    String selectSQL = "select " + COL_JOBID + ", " + COL_ITEMID
        + ", " + COL_SNAPID + ", " + COL_STAGEID + ", " + COL_PREVSNAPID
        + ", " + COL_ITEMORDER + ", " + COL_UNPUBLISHDATE + " from "
        + getTableName(env) + " " + "where " + COL_JOBID
        + " = ?";

    stmt = conn.prepareStatement(selectSQL);

    ResultSet rs = null;

    try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argJobId);
      rs = stmt.executeQuery();
      List result = new ArrayList();

      // Columns are read by position 1 to 7, matching the select list. clean() then lowers the
      // flags that the setters just raised, so loaded rows report modified() as false.
      while (rs.next()) {
        JobItemStageRow row = new JobItemStageRow();
        n = 1;
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemId(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setStageId(ServerObjectId.fromResultSet(rs, n++));
        row.setPrevSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemOrder(rs.getInt(n++));
        row.setUnpublishDate(rs.getLong(n++));
        row.clean();
        result.add(row);
      }
      // The result set and statement are closed and nulled before the array is built, so the
      // finally block acts only when an exception skipped this part.
      if (rs != null)
        try {
          rs.close();
          rs = null;
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
          stmt = null;
        } catch (SQLException ignore) {
        }
      JobItemStageRow[] array = new JobItemStageRow[result.size()];
      return (JobItemStageRow[]) result.toArray(array);
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Deletes every row for the job, whatever its stage; the number of rows removed is not returned.
   */
  public static void removeByJobId(EnvironBase env, ObjectId argJobId)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      String deleteSQL = "delete from " + getTableName(env)
          + " " + "where " + COL_JOBID + " = ?";

      stmt = conn.prepareStatement(deleteSQL);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      stmt.executeUpdate();

    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

}
