/*
 * Manages the vgnEpInitParams table, which stores name/value string pairs keyed by an epId. Its
 * static methods create and drop the table and run single inserts, deletes, counts and lookups
 * against it. Each data method takes the connection from the EnvironBase it is given, binds the
 * epId through ServerObjectId and the strings with setString, and closes its own statements and
 * result sets in finally blocks while leaving the connection open. The data methods need the table
 * and the unique (epId, name) key that install creates.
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
 * All members are static and the only fields are constants, so calls share nothing but the
 * database and can be made with any EnvironBase.
 */
public class EpInitParamsBase {

  // Table and column names.
  public final static String TABLE_NAME = "vgnEpInitParams";
  /**
   * Public so that callers and subclasses can build SQL against the same column names that install
   * creates.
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

    // Declared outside the try so that finally can close whichever statement is still open when a
    // step fails.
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
      // Each step closes its statement and clears the variable before the next prepare. This way
      // the finally block never closes a statement twice and only handles the one open when an
      // exception hit.
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      stmt = null;

      // Add unique key.
      stmt = conn.prepareStatement(
        "alter table " + TABLE_NAME + " add unique (" + COL_EPID + ", " + COL_NAME + ")");
      // The unique constraint on (epId, name) lets a name appear at most once per epId, which
      // findParameter relies on when it reads only the first row.
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      stmt = null;

      // Add any volatile extension.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // Only a non-empty string from getVolatile is run as an extra statement. Otherwise install
      // ends once the unique key is added.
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
      // Rethrown unchanged so the caller sees the failure, after finally has closed any open
      // statement.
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
      // Any SQLException is printed and swallowed, so uninstall returns normally even when the
      // drop did not happen.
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
    // Returns TABLE_NAME whatever the flag is.
    return TABLE_NAME;
  }

  /**
   * Figure out table name, for convenience.
   */
  public static String getTableName(EnvironBase env) throws SQLException {
    // Ignores env and returns TABLE_NAME. Every data method in this class builds its SQL through
    // this overload.
    return TABLE_NAME;
  }

  /**
   * Insert a row.
   *
   * @param env Environ.
   * @param row Row to insert.
   * @exception java.sql.SQLException SQL exception.
   */
  public static void insert(EnvironBase env, EpInitParamsRow row) throws SQLException {
    // The connection belongs to env and stays open. Only the statement prepared here is closed.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
          "insert into " + getTableName(env) + " (" 
          + COL_EPID + ", " + COL_NAME + ", " + COL_VAL + ") "
          + "values (?, ?, ?)");
      // Placeholders are bound in the column order of the insert: epId at 1, name at 2, val at 3.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getEpId());
      stmt.setString(n++, row.getName());
      stmt.setString(n++, row.getVal());
      // A second row with an existing (epId, name) pair breaks the unique key from install and
      // comes back as an SQLException.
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
      // All three columns must match, so a row whose val differs from argVal is left in place.
      // removeById deletes regardless of name and value.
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
    // Prepared before the try, so a failed prepare leaves nothing to close. Once it succeeds,
    // finally closes it.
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
      // If no row comes back, the method reports false without reading a count.
      if (rs.next() == false)
        return false;
      // Any nonzero count gives true: a count of 1 yields true, a count of 0 yields false.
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

    // Stays null when no row matches the epId and name, and that null is what the caller receives.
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
      // Only the first row is read. The unique (epId, name) key leaves at most one row to read.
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
  public static EpInitParamsRow[] findById(EnvironBase env, ObjectId argEpId)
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
      // An epId with no rows ends as an empty array, not null.
      List result = new ArrayList();
      while (rs.next()) {
        EpInitParamsRow row = new EpInitParamsRow();
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setVal(env.getDbms().getString(rs, n++));
        // Resets the modified flags that the three setters just raised, so loaded rows read as
        // unmodified.
        row.clean();
        result.add(row);
      }

      // On success both are closed here and set to null, so finally skips them. On an exception,
      // finally closes whatever is still open.
      if (rs != null) {
        try { rs.close();  rs = null; } catch (Exception ignore) {}
      }
      if (stmt != null) {
        try { stmt.close(); stmt = null; } catch (Exception ignore) {}
      }

      // The array is sized to the list, so toArray fills and returns this same array.
      EpInitParamsRow[] array = new EpInitParamsRow[result.size()];
      return (EpInitParamsRow[])result.toArray(array);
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
      // Deletes every parameter row for the epId, whatever its name or value. Matching no rows is
      // not an error.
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

}
