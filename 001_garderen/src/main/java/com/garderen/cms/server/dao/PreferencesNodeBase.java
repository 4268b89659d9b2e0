/*
 * Creates and drops the preferences node table and reads and writes its rows through JDBC, using
 * the connection and SQL dialect helpers from the environment. Each operation prepares its own
 * statement and closes it in a finally block, so the caller owns only the connection and any
 * transaction around it. Reads copy the four columns into a PreferencesNodeRow and then call
 * clean(), so the row's modification flags start false and a later updateByPrimaryKey writes only
 * the columns the caller changed afterwards. install must have run before any other operation,
 * because it creates the table, the unique constraint on id and the index on userName.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 * This class represents the JDBC base operations on a vgnPreferencesNode row.
 *
 */
public class PreferencesNodeBase
{
  /**
   * Every statement in this class and in PreferencesNodeDao reaches this name through
   * getTableName.
   */
  public static final String TABLE_NAME = "vgnPreferencesNode";
  public static final String COL_ID = "id";
  public static final String COL_USERNAME = "userName";
  public static final String COL_NODENAME = "nodeName";
  public static final String COL_PARENTPATH = "parentPath";

  /**
   * Runs up to four statements in order: create the table, make id unique, index userName, then
   * run the dialect's volatile-table statement if it has one. An SQLException stops at the failing
   * step and is rethrown, and the steps already run are not undone here.
   */
  public static void install(EnvironBase env) throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      // The id is a fixed-width 40-character column that cannot be null, and the other three
      // columns are nullable strings whose lengths of 80, 80 and 1024 match the String80Validator
      // and String1024Validator checks in PreferencesNodeRow.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + 
        COL_ID + " " + env.getDbms().getCharType(40) + " " +
        "not null" + ", " +
        COL_USERNAME + " " + env.getDbms().getStringType(80) + " " +
        env.getDbms().nullable() + ", " +
        COL_NODENAME + " " + env.getDbms().getStringType(80) + " " +
        env.getDbms().nullable() + ", " +
        COL_PARENTPATH + " " + env.getDbms().getStringType(1024) + " " +
        env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
      // Each statement is closed and stmt cleared before the next one is prepared, so the finally
      // block only has to close a statement whose step failed.
      stmt = null;

      // Because id is unique, each ByPrimaryKey method here can treat an id as naming at most one
      // row.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" +
        COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
      stmt = null;


      String[] columns;
      String indexSQL;

      // The index covers userName alone, which is the first filter in every findByCriteria query
      // in PreferencesNodeDao.
      columns = new String[] { COL_USERNAME };
      indexSQL = env.getDbms().getIndexSQL("vgnPrefsNodeIdx", TABLE_NAME,
        columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
      stmt = null;


      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string from the dialect means it needs no extra statement, so nothing is run.
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null)
        {
          try { stmt.close(); }
          catch (SQLException ignore) {}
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
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Errors are printed and swallowed rather than thrown, so a caller cannot tell whether the drop
   * succeeded, for example when the table does not exist.
   */
  public static void uninstall(final EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Returns TABLE_NAME whatever isSnapshot is, and the environment overload always passes false.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException
  {
    return getTableName(false);
  }

  /**
   * Writes all four columns from the row whatever its modification flags say, and leaves those
   * flags as they are. An id that is already stored fails with an SQLException from the unique
   * constraint.
   */
  public static void insert(EnvironBase env, PreferencesNodeRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("insert into " +
        getTableName(env) + " " +
        "(" + COL_ID + ", " + COL_USERNAME + ", " + COL_NODENAME + ", " + COL_PARENTPATH + ") " +
        "values (?, ?, ?, ?)");
        
      int n = 1;
      stmt.setString(n++, row.getId());
      stmt.setString(n++, row.getUserName());
      stmt.setString(n++, row.getNodeName());
      stmt.setString(n++, row.getParentPath());
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Returns without touching the database when the row has no modified flags. The set list holds
   * only the modified userName, nodeName and parentPath columns, and id is used only in the where
   * clause, so calling setId selects which row is updated instead of changing its id.
   */
  public static void updateByPrimaryKey(EnvironBase env,
    final PreferencesNodeRow row) throws SQLException
  {
    if (!row.modified())
      return;

    Connection conn = env.getConnection();

    StringBuffer buf = new StringBuffer();
    String sep = "";

    // For example, with only nodeName and parentPath modified the text becomes "update
    // vgnPreferencesNode set nodeName = ?,parentPath = ? where id = ?".
    buf.append("update " + getTableName(env) + " set ");
    if (row.modUserName())
    {
      buf.append(sep + COL_USERNAME + " = ?");
      sep = ",";
    }
    if (row.modNodeName())
    {
      buf.append(sep + COL_NODENAME + " = ?");
      sep = ",";
    }
    if (row.modParentPath())
    {
      buf.append(sep + COL_PARENTPATH + " = ?");
      sep = ",";
    }
    buf.append(" where " + COL_ID + " = ?");

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(buf.toString());
      
      // Binding repeats the same flag checks in the same order as the text building above, so each
      // value lands on its placeholder, and the id always fills the last one. The row's flags are
      // not cleared after the update.
      int n = 1;
      if (row.modUserName())
        stmt.setString(n++, row.getUserName());
      if (row.modNodeName())
        stmt.setString(n++, row.getNodeName());
      if (row.modParentPath())
        stmt.setString(n++, row.getParentPath());
      stmt.setString(n++, row.getId());
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Deletes the row with this id; when no row matches, nothing is deleted and no error is raised.
   */
  public static void removeByPrimaryKey(EnvironBase env, 
    String argId) throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
        "where " + COL_ID + " = ?");
      int n = 1;
      stmt.setString(n++, argId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Counts rows with this id and returns true for any non-zero count; because id is unique the
   * count is zero or one.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, 
    String argId) throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " +
      getTableName(env) + " " +
      "where " + COL_ID + " = ?");
    ResultSet rs = null;
    try
    {
      int n = 1;
      stmt.setString(n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      result = (rs.getInt(1) != 0);
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); }
        catch (SQLException ignore) {}
      }
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }

    return result;
  }

  /**
   * On a match, fills the caller's row and returns true; with no match it returns false and leaves
   * the row as it was.
   */
  public static boolean findByPrimaryKey(EnvironBase env,
    PreferencesNodeRow row,
    String argId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select " +
      COL_ID + ", " + COL_USERNAME + ", " + COL_NODENAME + ", " + COL_PARENTPATH + " from " +
      getTableName(env) + " " +
      "where " + COL_ID + " = ?");
    ResultSet rs = null;
    try
    {
      int n = 1;
      stmt.setString(n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setUserName(env.getDbms().getString(rs, n++));
      row.setNodeName(env.getDbms().getString(rs, n++));
      row.setParentPath(env.getDbms().getString(rs, n++));
      // Cleaning after the setters makes the freshly loaded values count as unmodified, so they
      // are not written back unless changed.
      row.clean();
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); }
        catch (SQLException ignore) {}
      }
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }

    return true;
  }

  /**
   * The lock fragments are added only when the connection is not in auto-commit mode. Otherwise
   * both stay empty and the query matches findByPrimaryKey apart from extra spaces.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env,
    PreferencesNodeRow row,
    String argId) throws SQLException
  {
    Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // One fragment goes after the table name and one at the very end, so the dialect can supply
    // either a table hint or a trailing lock clause.
    PreparedStatement stmt = conn.prepareStatement("select " +
      COL_ID + ", " + COL_USERNAME + ", " + COL_NODENAME + ", " + COL_PARENTPATH + " from " +
      getTableName(env) + " " +
      withRowLockSql + " " +
      "where " + COL_ID + " = ? " +
      forRowLockSql );

    ResultSet rs = null;
    try
    {
      int n = 1;
      stmt.setString(n++, argId);
      rs = stmt.executeQuery();
      if (!rs.next())
        return false;
      n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setUserName(env.getDbms().getString(rs, n++));
      row.setNodeName(env.getDbms().getString(rs, n++));
      row.setParentPath(env.getDbms().getString(rs, n++));
      row.clean();
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); }
        catch (SQLException ignore) {}
      }
      if (stmt != null)
      {
        try { stmt.close(); }
        catch (SQLException ignore) {}
      }
    }

    return true;
  }

  /**
   * Reads the result set's current row, which must already be positioned by next() and must list
   * id, userName, nodeName and parentPath in that order, as every select in this class does.
   */
  public static void extractRow(EnvironBase env, PreferencesNodeRow row, ResultSet rs) throws SQLException
  {
    int n = 1;
    row.setId(env.getDbms().getString(rs, n++));
    row.setUserName(env.getDbms().getString(rs, n++));
    row.setNodeName(env.getDbms().getString(rs, n++));
    row.setParentPath(env.getDbms().getString(rs, n++));
    row.clean();
  }
}
