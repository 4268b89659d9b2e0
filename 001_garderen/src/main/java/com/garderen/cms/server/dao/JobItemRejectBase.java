/*
 * Static JDBC data access for the vgnJobItemReject table: install builds the table, its jobId
 * index and an optional volatile setting, uninstall drops it, and the other methods insert, count,
 * read and delete rows. Rows travel as JobItemRejectRow objects in insert and findByJobId, while
 * remove and exists take all fourteen column values as separate arguments. Every method takes its
 * Connection from the EnvironBase and closes only the statements and result sets it opens, leaving
 * the connection open. Column types, boolean binding and some reads are handed to env.getDbms(),
 * so the SQL text follows the database in use.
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

/**
 * The column name constants are shared by every SQL string below, so renaming one changes the DDL,
 * inserts, deletes and queries together.
 */
public class JobItemRejectBase {
  
  public final static String TABLE_NAME = "vgnJobItemReject";
  
  public final static String COL_JOBID = "jobId";
  
  public final static String COL_ANCESTOR = "ancestor";
  
  public final static String COL_DESCENDENT = "descendent";
  
  public final static String COL_REFERRER = "referrer";
  
  public final static String COL_REFERENT = "referent";
  
  public final static String COL_RELATION = "relation";
  
  public final static String COL_PRIMARYITEM = "primaryItem";
  
  public final static String COL_STATUS = "status";
  
  public final static String COL_LVL = "lvl";
  
  public final static String COL_FATAL = "fatal";
  
  public final static String COL_PUBLISHPOLICY = "publishPolicy";
  
  public final static String COL_PRIMARYREFERRER = "primaryReferrer";
  
  public final static String COL_TRANSLATIONGROUPID = "translationGroupId";
  
  public final static String COL_LOCALEID = "localeId";
  
  /**
   * Runs up to three DDL statements in order on one connection: create table, then the jobId
   * index, which needs the table to exist, then the volatile statement. Any SQLException
   * propagates after the finally block closes whatever statement is still open.
   */
  public static void install(EnvironBase env) throws SQLException {
    PreparedStatement stmt = null;
    try {
/**
 * create table vgnJobItemReject (
 *   jobId              ObjectId           not null,
 *   ancestor           ObjectId           null,
 *   descendent         ObjectId           not null,
 *   referrer           ObjectId           null,
 *   referent           ObjectId           not null,
 *   relation           string             null,
 *   primaryItem        boolean            null,
 *   status             string             not null,
 *   lvl                int                not null,
 *   fatal              boolean            not null,
 *   publishPolicy      ascii string       not null,
 *   primaryReferrer    ObjectId           null,
 *   translationGroupId ObjectId           null,
 *   localeId           ObjectId           null
 * );
 */
      Connection conn = env.getConnection();
      // ObjectId columns are sized with getCharType(40); relation is an 80-wide string, status a
      // 12-wide string and publishPolicy a 12-wide ascii string, and nullable() supplies the
      // null-allowed keyword for each optional column.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_JOBID + " " + env.getDbms().getCharType(40) + " not null" + ", " + COL_ANCESTOR + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_DESCENDENT + " " + env.getDbms().getCharType(40) + " not null" + ", " + COL_REFERRER + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_REFERENT + " " + env.getDbms().getCharType(40) + " not null" + ", " + COL_RELATION + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_PRIMARYITEM + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", " + COL_STATUS + " " + env.getDbms().getStringType(12) + " not null" + ", " + COL_LVL + " " + env.getDbms().getIntType() + " not null" + ", " + COL_FATAL + " " + env.getDbms().getBooleanType() + " not null" + ", " + COL_PUBLISHPOLICY + " " + env.getDbms().getAsciiStringType(12) + " not null" + ", " + COL_PRIMARYREFERRER + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_TRANSLATIONGROUPID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_LOCALEID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      // Nulling stmt after each close keeps the finally block from closing the same statement a
      // second time.
      stmt = null;
      String[] columns = new String[1];
      columns[0] = COL_JOBID;
      // Builds the index SQL over the single column jobId, which is the column findByJobId and
      // removeByJobId filter on.
      String indexSQL = env.getDbms().getIndexSQL("vgnJIRIdIdx", TABLE_NAME, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string from getVolatile means no extra statement is run, so this step is skipped.
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null;
      }
    } catch (SQLException ex) {
      throw ex;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }
  
  /**
   * Drops the table; an SQLException is printed and not rethrown, so the method returns normally
   * whether or not the drop succeeded.
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }
  
  /**
   * Both overloads return the fixed TABLE_NAME; neither the snapshot flag nor env changes the
   * result.
   */
  public static String getTableName(boolean isSnapshot) {
    return TABLE_NAME;
  }
  
  public static String getTableName(EnvironBase env) throws SQLException {
    return TABLE_NAME;
  }
  
  /**
   * Binds all fourteen values in the same order as the column list, starting at index 1; because
   * of the n++ counter, adding or moving a column means changing the column list and the bind
   * order together. ObjectId values go through ServerObjectId.setParameter and booleans through
   * the Dbms helper.
   */
  public static void insert(EnvironBase env, JobItemRejectRow row) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
/**
 * insert into vgnJobItemReject
 *   (jobId, ancestor, descendent, referrer, referent, relation, primaryItem, status, lvl, fatal, publishPolicy, primaryReferrer, translationGroupId, localeId)
 * values
 *   (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);
 */
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " (" + COL_JOBID + ", " + COL_ANCESTOR + ", " + COL_DESCENDENT + ", " + COL_REFERRER + ", " + COL_REFERENT + ", " + COL_RELATION + ", " + COL_PRIMARYITEM + ", " + COL_STATUS + ", " + COL_LVL + ", " + COL_FATAL + ", " + COL_PUBLISHPOLICY + ", " + COL_PRIMARYREFERRER + ", " + COL_TRANSLATIONGROUPID + ", " + COL_LOCALEID + ") " + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getJobId());
      ServerObjectId.setParameter(stmt, n++, row.getAncestor());
      ServerObjectId.setParameter(stmt, n++, row.getDescendent());
      ServerObjectId.setParameter(stmt, n++, row.getReferrer());
      ServerObjectId.setParameter(stmt, n++, row.getReferent());
      stmt.setString(n++, row.getRelation());
      env.getDbms().setBoolean(stmt, n++, row.getPrimaryItem());
      stmt.setString(n++, row.getStatus());
      stmt.setInt(n++, row.getlvl());
      env.getDbms().setBoolean(stmt, n++, row.getFatal());
      stmt.setString(n++, row.getPublishPolicy());
      ServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrer());
      ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
      ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }
  
  /**
   * Deletes rows that match all fourteen values. When argRelation is null the SQL uses relation IS
   * NULL and has no placeholder for it, so every later index shifts down by one: primaryItem then
   * binds at 6 instead of 7, and localeId at 13 instead of 14.
   */
  public static void remove(EnvironBase env, ObjectId argJobId, ObjectId argAncestor, ObjectId argDescendent, ObjectId argReferrer, ObjectId argReferent, String argRelation, boolean argPrimaryItem, String argStatus, int arglvl, boolean argFatal, String argPublishPolicy, ObjectId argPrimaryReferrer, ObjectId argTranslationGroupId, ObjectId argLocaleId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
/**
 * delete from vgnJobItemReject where jobId = ? AND ancestor = ? AND descendent = ? AND referrer = ? AND referent = ? AND relation = ? AND primaryItem = ? AND status = ? AND lvl = ? AND fatal = ? AND publishPolicy = ? AND primaryReferrer = ? AND translationGroupId = ? AND localeId = ?;
 */
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_ANCESTOR + " = ? AND " + COL_DESCENDENT + " = ? AND " + COL_REFERRER + " = ? AND " + COL_REFERENT + " = ? AND " + COL_RELATION + (argRelation == null ? " IS NULL" : " = ?") + " AND " + COL_PRIMARYITEM + " = ? AND " + COL_STATUS + " = ? AND " + COL_LVL + " = ? AND " + COL_FATAL + " = ? AND " + COL_PUBLISHPOLICY + " = ? AND " + COL_PRIMARYREFERRER + " = ? AND " + COL_TRANSLATIONGROUPID + " = ? AND " + COL_LOCALEID + " = ?");
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      ServerObjectId.setParameter(stmt, n++, argAncestor);
      ServerObjectId.setParameter(stmt, n++, argDescendent);
      ServerObjectId.setParameter(stmt, n++, argReferrer);
      ServerObjectId.setParameter(stmt, n++, argReferent);
      // Skipping this bind for null must stay in step with the IS NULL choice in the SQL above, or
      // every later parameter lands on the wrong placeholder.
      if (argRelation != null)
        stmt.setString(n++, argRelation);
      env.getDbms().setBoolean(stmt, n++, argPrimaryItem);
      stmt.setString(n++, argStatus);
      stmt.setInt(n++, arglvl);
      env.getDbms().setBoolean(stmt, n++, argFatal);
      stmt.setString(n++, argPublishPolicy);
      ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
      ServerObjectId.setParameter(stmt, n++, argTranslationGroupId);
      ServerObjectId.setParameter(stmt, n++, argLocaleId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }
  
  /**
   * Counts rows matching all fourteen values and returns true for any count above zero, so a count
   * of 2 still gives true. The statement is prepared before the try, so a failure in
   * prepareStatement throws without reaching the finally block.
   */
  public static boolean exists(EnvironBase env, ObjectId argJobId, ObjectId argAncestor, ObjectId argDescendent, ObjectId argReferrer, ObjectId argReferent, String argRelation, boolean argPrimaryItem, String argStatus, int arglvl, boolean argFatal, String argPublishPolicy, ObjectId argPrimaryReferrer, ObjectId argTranslationGroupId, ObjectId argLocaleId) throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_ANCESTOR + " = ? AND " + COL_DESCENDENT + " = ? AND " + COL_REFERRER + " = ? AND " + COL_REFERENT + " = ? AND " + COL_RELATION + (argRelation == null ? " IS NULL" : " = ?") + " AND " + COL_PRIMARYITEM + " = ? AND " + COL_STATUS + " = ? AND " + COL_LVL + " = ? AND " + COL_FATAL + " = ? AND " + COL_PUBLISHPOLICY + " = ? AND " + COL_PRIMARYREFERRER + " = ? AND " + COL_TRANSLATIONGROUPID + " = ? AND " + COL_LOCALEID + " = ?");
    ResultSet rs = null;
    try {
/**
 * select count(*) from vgnJobItemReject
 * where jobId = ? AND ancestor = ? AND descendent = ? AND referrer = ? AND referent = ? AND relation = ? AND primaryItem = ? AND status = ? AND lvl = ? AND fatal = ? AND publishPolicy = ? AND primaryReferrer = ? AND translationGroupId = ? AND localeId = ?;
 */
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      ServerObjectId.setParameter(stmt, n++, argAncestor);
      ServerObjectId.setParameter(stmt, n++, argDescendent);
      ServerObjectId.setParameter(stmt, n++, argReferrer);
      ServerObjectId.setParameter(stmt, n++, argReferent);
      // The same null-relation index shift as in remove applies here.
      if (argRelation != null)
        stmt.setString(n++, argRelation);
      env.getDbms().setBoolean(stmt, n++, argPrimaryItem);
      stmt.setString(n++, argStatus);
      stmt.setInt(n++, arglvl);
      env.getDbms().setBoolean(stmt, n++, argFatal);
      stmt.setString(n++, argPublishPolicy);
      ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
      ServerObjectId.setParameter(stmt, n++, argTranslationGroupId);
      ServerObjectId.setParameter(stmt, n++, argLocaleId);
      rs = stmt.executeQuery();
      // A count(*) query without grouping yields one row, so this branch returns false only if no
      // row comes back; the finally block still closes rs and stmt.
      if (rs.next() == false) {
        return false;
      }
      result = rs.getInt(1) != 0;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    return result;
  }
  
  /**
   * Returns every row for the job as an array, which is zero-length when none match; the query has
   * no order by, so row order is whatever the database returns.
   */
  public static JobItemRejectRow[] findByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select " + COL_JOBID + ", " + COL_ANCESTOR + ", " + COL_DESCENDENT + ", " + COL_REFERRER + ", " + COL_REFERENT + ", " + COL_RELATION + ", " + COL_PRIMARYITEM + ", " + COL_STATUS + ", " + COL_LVL + ", " + COL_FATAL + ", " + COL_PUBLISHPOLICY + ", " + COL_PRIMARYREFERRER + ", " + COL_TRANSLATIONGROUPID + ", " + COL_LOCALEID + " from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?");
    ResultSet rs = null;
    try {
/**
 * select jobId, ancestor, descendent, referrer, referent, relation, primaryItem, status, lvl, fatal, publishPolicy, primaryReferrer, translationGroupId, localeId from vgnJobItemReject
 * where jobId = ?;
 */
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        JobItemRejectRow row = new JobItemRejectRow();
        // The column counter restarts at 1 for each row, and the setters below must follow the
        // select list's order.
        n = 1;
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setAncestor(ServerObjectId.fromResultSet(rs, n++));
        row.setDescendent(ServerObjectId.fromResultSet(rs, n++));
        row.setReferrer(ServerObjectId.fromResultSet(rs, n++));
        row.setReferent(ServerObjectId.fromResultSet(rs, n++));
        row.setRelation(env.getDbms().getString(rs, n++));
        row.setPrimaryItem(env.getDbms().getBoolean(rs, n++));
        row.setStatus(env.getDbms().getString(rs, n++));
        row.setlvl(rs.getInt(n++));
        row.setFatal(env.getDbms().getBoolean(rs, n++));
        row.setPublishPolicy(env.getDbms().getString(rs, n++));
        row.setPrimaryReferrer(ServerObjectId.fromResultSet(rs, n++));
        row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
        row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
        // Clearing the flags raised by the setters above makes freshly loaded rows report
        // modified() as false.
        row.clean();
        result.add(row);
      }
      JobItemRejectRow[] array = new JobItemRejectRow[result.size()];
      return (JobItemRejectRow[])result.toArray(array);
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }
  
  /**
   * Deletes all reject rows for one job in a single statement; no row count is returned, so a job
   * with no rows looks the same as one whose rows were deleted.
   */
  public static void removeByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
/**
 * delete from vgnJobItemReject where jobId = ?;
 */
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?");
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }
}
