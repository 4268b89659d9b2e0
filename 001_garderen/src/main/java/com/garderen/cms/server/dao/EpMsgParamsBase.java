/*
 * Keeps vgnEpMsgParams, a table of named string values per epId, with static methods that create
 * and drop it and read, test, insert and delete its rows. Callers pass an EnvironBase, from which
 * each method takes the connection and the Dbms helper used for column types and string reads.
 * Every method that binds or reads an epId does so through ServerObjectId. Statements and result
 * sets are closed in finally blocks, while the connection stays open for the caller. The
 * single-row lookups rely on the unique (epId, name) key that install adds.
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
 * Every member is static and every field is a constant, so calls share no state beyond the
 * database itself.
 */
public class EpMsgParamsBase {

  // Table and column names.
  public final static String TABLE_NAME = "vgnEpMsgParams";
  /**
   * Public so that SQL built elsewhere names the same columns that install creates.
   */
  public final static String COL_EPID = "epId";
  public final static String COL_NAME = "name";
  public final static String COL_VAL = "val";

  // Lengths for creating table columns.
  private final static int epId_Length = 40;
  private final static int name_Length = 16;
  private final static int val_Length = 80;

  /**
   * Install schema specific to this table, including table itself.
   *
   * @param env Environ.
   * @exception java.sql.SQLException SQL exception.
   */
  public static void install(EnvironBase env) throws SQLException {

    // Declared outside the try so that finally closes whichever statement a failing step left
    // open.
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      // Create table.
      stmt = conn.prepareStatement(
        "create table " + TABLE_NAME + " (" 
          + COL_EPID + " " + env.getDbms().getCharType(epId_Length) + " not null"
          + ", " + COL_NAME + " " + env.getDbms().getStringType(name_Length) + " not null"
          + ", " + COL_VAL + " " + env.getDbms().getStringType(val_Length) + " not null"
          + ")"
        );
      stmt.executeUpdate();
      // Each step closes and clears its statement before the next prepare, so finally sees null
      // unless a later step fails.
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      stmt = null;

      // Add unique key.
      stmt = conn.prepareStatement(
        "alter table " + TABLE_NAME + " add unique (" + COL_EPID + ", " + COL_NAME + ")");
      // Adds the unique (epId, name) constraint. After this, inserting the same name twice for one
      // epId fails with an SQLException.
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      stmt = null;

      // Add any volatile extension.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // getVolatile may return one more statement for this table, and it runs only when that
      // string is non-empty.
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try { stmt.close(); } catch (SQLException ignore) {}
        }
        stmt = null;
      }

    }
    catch (SQLException ex) {
      // Passed up unchanged. The finally block runs first and closes any open statement.
      throw ex;
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }

  }

  /**
   * Uninstall schema specific to this table, including table itself.
   *
   * @param env Environ.
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    }
    catch (SQLException ex) {
      // Drop failures are only printed, so uninstall returns normally even when the table could
      // not be dropped.
      ex.printStackTrace();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Figure out table name, for convenience.
   */
  public static String getTableName(boolean isSnapshot) {
    // Returns TABLE_NAME; isSnapshot does not change the result.
    return TABLE_NAME;
  }

  /**
   * Figure out table name, for convenience.
   */
  public static String getTableName(EnvironBase env) throws SQLException {
    // env is unused and the result is TABLE_NAME, yet every data method here gets its table name
    // through this overload.
    return TABLE_NAME;
  }

  /**
   * Insert a row.
   *
   * @param env Environ.
   * @param row Row to insert.
   * @exception java.sql.SQLException SQL exception.
   */
  public static void insert(EnvironBase env, EpMsgParamsRow row) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
          "insert into " + getTableName(env) + " (" 
          + COL_EPID + ", " + COL_NAME + ", " + COL_VAL + ") "
          + "values (?, ?, ?)");
      // Binding order follows the column list of the insert: epId, then name, then val.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getEpId());
      stmt.setString(n++, row.getName());
      stmt.setString(n++, row.getVal());
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Remove rows which match supplied key or keys.
   *
   */
  public static void remove(EnvironBase env, ObjectId argEpId, String argName, String argVal)
    throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // Deletes only an exact (epId, name, val) match, which under the unique key is at most one
      // row. removeParameter ignores val instead.
      stmt = conn.prepareStatement(
          "delete from " + getTableName(env) + " where " 
          + COL_EPID + " = ? AND " + COL_NAME + " = ? AND " + COL_VAL + " = ?");
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argEpId);
      stmt.setString(n++, argName);
      stmt.setString(n++, argVal);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Test for presence of rows which match supplied key or keys.
   *
   */
  public static boolean exists(EnvironBase env, ObjectId argEpId, String argName,
      String argVal) throws SQLException {

    boolean result = false;
    Connection conn = env.getConnection();
    // Prepared outside the try, so a failure here leaves nothing open to close.
    PreparedStatement stmt = conn.prepareStatement(
        "select count(*) from " + getTableName(env) 
        + " where " 
        + COL_EPID + " = ? AND " + COL_NAME + " = ? AND " + COL_VAL + " = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argEpId);
      stmt.setString(n++, argName);
      stmt.setString(n++, argVal);
      rs = stmt.executeQuery();
      if (rs.next() == false)
        return false;
      // Any nonzero count is true, so a count of 1 gives true and a count of 0 gives false.
      result = (rs.getInt(1) != 0);
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
    return result;
  }

  /**
   * Find parameter value, given epId and name.
   */
  public static String findParameter(EnvironBase env, ObjectId argEpId, String argName)
         throws SQLException {

    // Null is returned if the epId has no row with this name.
    String result = null;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
        "select " + COL_VAL + " from " + getTableName(env) + " where " 
        + COL_EPID + " = ? AND " + COL_NAME + " = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argEpId);
      stmt.setString(n++, argName);
      rs = stmt.executeQuery();
      if (rs.next() == false)
        return result;
      // Column 1 is val, the only selected column, and it is read through the Dbms helper rather
      // than from rs directly.
      result = env.getDbms().getString(rs, 1);
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
    return result;
  }

  /**
   * Load row batch, based on supplied keys.
   *
   */
  public static EpMsgParamsRow[] findById(EnvironBase env, ObjectId argEpId)
         throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
        "select " + COL_EPID + ", " + COL_NAME + ", " + COL_VAL + " from " 
        + getTableName(env) 
        + " where " + COL_EPID + " = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argEpId);
      rs = stmt.executeQuery();
      // Stays empty when the epId has no rows, so the caller gets an empty array rather than null.
      List result = new ArrayList();
      while (rs.next()) {
        EpMsgParamsRow row = new EpMsgParamsRow();
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setVal(env.getDbms().getString(rs, n++));
        // Clears the flags the three setters raised, so callers receive rows that report no
        // changes.
        row.clean();
        result.add(row);
      }
      // The result set and statement are closed by finally after this return value has been built.
      EpMsgParamsRow[] array = new EpMsgParamsRow[result.size()];
      return (EpMsgParamsRow[])result.toArray(array);
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Load all rows from database, ordered by epId.
   *
   */
  public static EpMsgParamsRow[] findAll(EnvironBase env) throws SQLException {
    Connection conn = env.getConnection();
    // Sorting by epId keeps all rows of one epId next to each other, so a caller can group them in
    // one pass. The order of names within one epId is left to the database.
    PreparedStatement stmt = conn.prepareStatement(
        "select " + COL_EPID + ", " + COL_NAME + ", " + COL_VAL + " from "
        + getTableName(env) + " " 
        + " " + "order by " + COL_EPID);
    ResultSet rs = null;
    try {
      int n = 1;
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        EpMsgParamsRow row = new EpMsgParamsRow();
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setVal(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }

      // An empty table gives an empty array.
      EpMsgParamsRow[] array = new EpMsgParamsRow[result.size()];
      return (EpMsgParamsRow[])result.toArray(array);

    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }


  /**
   * Remove row batch, based on supplied keys.
   *
   */
  public static void removeById(EnvironBase env, ObjectId argEpId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // Removes every row for the epId at once. Matching no rows is not an error.
      stmt = conn.prepareStatement(
          "delete from " + getTableName(env) + " where " + COL_EPID + " = ?");
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argEpId);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Remove a parameter, given epId and name.
   *
   */
  public static void removeParameter(EnvironBase env, ObjectId argEpId, String argName) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // Matches on epId and name only, so the parameter is removed whatever its val. Under the
      // unique key this is at most one row.
      stmt = conn.prepareStatement(
          "delete from " + getTableName(env) + " where " + COL_EPID + " = ? AND " + COL_NAME + " = ?");
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argEpId);
      stmt.setString(n++, argName);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
    }

  }
}
