/*
 * Creates and drops a three-column preferences table keyed by node id plus preference key, and
 * reads and writes its rows through JDBC. Every method takes its connection from
 * env.getConnection() and lets env.getDbms() supply column type names, CLOB handling and row-lock
 * clauses, so the SQL text adapts to the database in use. Writes of a value the DBMS reports as
 * special take two steps: the statement puts a CLOB initializer in the value column, then
 * updateClobColumn writes the real value to the row found by node id and key. Readers fill a
 * PreferencesKeyValueRow column by column in select order and call clean() afterwards.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PreferencesKeyValueBase
{
  // Name of the table for this class.
  public static final String TABLE_NAME = "vgnPreferencesKeyValue";

  // Names of the columns for this class.
  public static final String COL_NODEID = "nodeId";
  /**
   * Node id and preference key together identify a row; every ByPrimaryKey method binds exactly
   * these two columns in this order.
   */
  public static final String COL_PREFKEY = "prefKey";
  public static final String COL_PREFVALUE = "prefValue";

  /**
   * The index covers nodeId alone, matching the nodeId-only where clause of findByNodeId and of
   * removeByNodeId in the subclass.
   */
  private static final String INDEX_NAME = "vgnPrefsKeyValIdx";

  // Methods.
  public static void install(EnvironBase env) throws SQLException {
    // install runs four statements in order: create table, add the unique pair, create the index,
    // then the optional volatile setting. A failure at any step skips the remaining ones and is
    // rethrown to the caller.
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement(
        new StringBuilder().append(
        "create table ")
        .append(TABLE_NAME)
        .append(" (")
        .append(COL_NODEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", ")
        .append(COL_PREFKEY + " " + env.getDbms().getStringType(80) + " " + "not null" + ", ")
        .append(COL_PREFVALUE + " " + env.getDbms().getClobType() + " " + "not null")
        .append(")")
        .toString()
      );
      stmt.executeUpdate();
      // Closing and nulling the statement after each step leaves the finally block to close only a
      // statement that was open when an exception hit.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;

      // The unique pair makes a second insert with the same node id and key fail with an
      // SQLException, and it lets each ByPrimaryKey call match at most one row.
      stmt = conn.prepareStatement(
             "alter table " + TABLE_NAME
             + " add unique (" + COL_NODEID + ", " + COL_PREFKEY + ")"
      );
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;

      // Create the index.
      String[] columns = { COL_NODEID };
      String indexSQL = env.getDbms().getIndexSQL(INDEX_NAME, TABLE_NAME, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
      stmt = null;

      // Set to volatile.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string means this DBMS has no volatile statement, so the step is skipped.
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {}
        }
        stmt = null;
      }

    } catch (SQLException ex) {
      throw ex;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Unlike install, a failure here is printed and swallowed, so the caller cannot tell whether the
   * table was dropped.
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
        } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Returns TABLE_NAME whether isSnapshot is true or false; the overload below likewise ignores
   * env.
   */
  public static String getTableName(boolean isSnapshot) {
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return TABLE_NAME;
  }

  public static void insert(EnvironBase env, PreferencesKeyValueRow row) throws SQLException {
    // Decided before the SQL is built because it changes the placeholder count: special gives two
    // parameters, otherwise three.
    boolean special_PrefValue = env.getDbms().isClobSpecial(row.getPrefValue());

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement(
        new StringBuilder()
          .append("insert into ").append(getTableName(env)).append(" ")
          .append("(")
          .append(COL_NODEID + ", ")
          .append(COL_PREFKEY + ", ")
          .append(COL_PREFVALUE)
          .append(") ")
          .append("values (")
          .append("?, ")
          .append("?, ")
          .append(special_PrefValue ? env.getDbms().getClobInitializer() : "?")
          .append(")")
          .toString()
      );

      // With a non-special value the binding is 1 = node id, 2 = key, 3 = value; with a special
      // value only the first two are bound.
      int n = 1;
      stmt.setString(n++, row.getNodeId());
      stmt.setString(n++, row.getPrefKey());
      if (!special_PrefValue) {
        stmt.setString(n++, row.getPrefValue());
      }
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }

    // Update CLOB column if it's special.
    if (special_PrefValue) {
      // The row written just above is found again by node id and key, and the unique pair ensures
      // the CLOB value lands on that single row.
      Object[] params = { row.getNodeId().toString(), row.getPrefKey().toString() };
      env.getDbms().updateClobColumn(
          conn, TABLE_NAME, COL_PREFVALUE, "where " + COL_NODEID + " = ? AND " + COL_PREFKEY + " = ?"
          , params, row.getPrefValue()
      );
    }
  }

  public static void updateByPrimaryKey(EnvironBase env, PreferencesKeyValueRow row) throws SQLException
  {
    // A row whose prefValue is unmodified issues no SQL, since only that column is written.
    if (!row.modPrefValue()) {
      return;
    }

    boolean special_PrefValue = row.modPrefValue() ? env.getDbms().isClobSpecial(row.getPrefValue()) : false;

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    String sep = "";

    buf.append("update " + getTableName(env) + " set ");
    if (row.modPrefValue()) {
      buf.append(sep + COL_PREFVALUE + " = " + (special_PrefValue ? env.getDbms().getClobInitializer() : "?"));
      sep = ",";
    }

    // The where placeholders follow the set placeholder, so a non-special value binds as 1 =
    // value, 2 = node id, 3 = key, and a special value binds only 1 = node id, 2 = key.
    buf.append(" where " + COL_NODEID + " = ? AND " + COL_PREFKEY + " = ?");

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());

      int n = 1;
      if (row.modPrefValue() && !special_PrefValue) {
        stmt.setString(n++, row.getPrefValue());
      }
      stmt.setString(n++, row.getNodeId());
      stmt.setString(n++, row.getPrefKey());
      // The affected-row count is not checked, so updating a pair that does not exist completes
      // without error.
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }

    // Update the CLOB column if it's special.
    if (row.modPrefValue() && special_PrefValue) {
      Object[] params = { row.getNodeId().toString(), row.getPrefKey().toString() };
      env.getDbms().updateClobColumn(
          conn, TABLE_NAME, COL_PREFVALUE, "where " + COL_NODEID + " = ? AND " + COL_PREFKEY + " = ?"
          , params, row.getPrefValue()
      );
    }
  }

  /**
   * Deleting a pair that is not present is not an error, because the count from executeUpdate is
   * discarded.
   */
  public static void removeByPrimaryKey( EnvironBase env, String argNodeId, String argPrefKey ) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
        new StringBuilder()
          .append("delete from ").append(getTableName(env)).append(" ")
          .append("where " + COL_NODEID + " = ? AND " + COL_PREFKEY + " = ?")
          .toString()
      );

      int n = 1;
       stmt.setString(n++,argNodeId);
       stmt.setString(n++,argPrefKey);

      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }
  }

  /**
   * Given the unique pair, count(*) yields 0 or 1, and any nonzero count returns true.
   */
  public static boolean existsByPrimaryKey( EnvironBase env,String argNodeId, String argPrefKey) throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      new StringBuilder()
        .append("select count(*)")
        .append(" from ").append(getTableName(env)).append(" ")
        .append("where " + COL_NODEID + " = ? AND " + COL_PREFKEY + " = ?")
        .toString()
    );

    ResultSet rs = null;
    try  {
      int n = 1;

       stmt.setString(n++, argNodeId);
       stmt.setString(n++, argPrefKey);

      rs = stmt.executeQuery();

      // count(*) normally returns exactly one row; this guard answers false if the driver returns
      // none.
      if (!rs.next()) {
        return false;
      }

      result = (rs.getInt(1) != 0);
    } finally
    {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }
    return result;
  }

/**
 * Fills the caller's row and returns true on a match; with no match it returns false and leaves
 * the row unchanged. Reads are positional, so the select list order must match the setter order
 * below.
 */
public static boolean findByPrimaryKey(
  EnvironBase env, PreferencesKeyValueRow row
, String argNodeId
, String argPrefKey
)
throws SQLException
{

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
        new StringBuilder()
        .append("select ")
        .append(COL_NODEID)
        .append(", ").append(COL_PREFKEY)
        .append(", ").append(COL_PREFVALUE)
        .append(" from ").append(getTableName(env)).append(" ")
        .append("where " + COL_NODEID + " = ? AND " + COL_PREFKEY + " = ?")
        .toString()
    );

    ResultSet rs = null;
    try {
      int n = 1;
      
      stmt.setString(n++,argNodeId);
      stmt.setString(n++,argPrefKey);
      
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;
      
    row.setNodeId(env.getDbms().getString(rs,n++));
    
    row.setPrefKey(env.getDbms().getString(rs,n++));
    
    // The value column is read through getClobParameter rather than getString because it is a
    // CLOB.
    row.setPrefValue(env.getDbms().getClobParameter(rs,n++));
    

    // Cleaning after the setters makes a loaded row report unmodified, so passing it straight to
    // updateByPrimaryKey issues no SQL until setPrefValue is called.
    row.clean();
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }
return true;
 }

public static boolean findByPrimaryKeyWithLock(
  EnvironBase env, PreferencesKeyValueRow row
, String argNodeId, String argPrefKey
) 
throws SQLException
{

    Connection conn = env.getConnection();
    String withRowLockSql = new String("");
    String forRowLockSql = new String("");
    // Lock clauses are added only outside auto-commit, because in auto-commit mode each statement
    // commits when it completes and the row lock would be released at once.
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }
    // withRowLockSql goes after the table name and forRowLockSql at the end; when both are empty
    // this is the same select as findByPrimaryKey.
    PreparedStatement stmt = conn
    .prepareStatement("select "
                      + COL_NODEID + ", "
                      + COL_PREFKEY+ ", "
                      + COL_PREFVALUE + " from "
                      + getTableName(env) + " " 
                      + withRowLockSql 
                      + " where " + COL_NODEID + " = ? AND " 
                      + COL_PREFKEY + " = ? " 
                      + forRowLockSql);

    ResultSet rs = null;
    try {
      int n = 1;
     
      stmt.setString(n++,argNodeId);
      stmt.setString(n++,argPrefKey);
            
      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;
     
     row.setNodeId(env.getDbms().getString(rs,n++));
     
     row.setPrefKey(env.getDbms().getString(rs,n++));
     
    row.setPrefValue(
      env.getDbms().getClobParameter(rs,n++));
    

    row.clean();
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }
  return true;
 }

  /**
   * Expects rs already positioned on a row whose first three columns are nodeId, prefKey and
   * prefValue; it never calls next().
   */
  public static void extractRow(EnvironBase env,
    PreferencesKeyValueRow row,
    ResultSet rs)
    throws SQLException
  {
    int n = 1;

    row.setNodeId(env.getDbms().getString(rs,n++));
    row.setPrefKey(env.getDbms().getString(rs,n++));
    row.setPrefValue(env.getDbms().getClobParameter(rs,n++));
    row.clean();
  }

  /**
   * Returns one row per key of the node, an empty array rather than null when there are none, and
   * no order is requested.
   */
  public static PreferencesKeyValueRow[] findByNodeId( EnvironBase env, String argNodeId ) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
      new StringBuilder()
        .append("select ")
        .append(COL_NODEID).append(", ")
        .append(COL_PREFKEY).append(", ")
        .append(COL_PREFVALUE)
        .append(" from ").append(getTableName(env)).append(" ")
        .append("where " + COL_NODEID + " = ?")
        .toString()
    );

    ResultSet rs = null;
    try  {
      int n = 1;

       stmt.setString(n++, argNodeId);

      rs = stmt.executeQuery();

      List result = new ArrayList();
      while (rs.next()) {
        PreferencesKeyValueRow row = new PreferencesKeyValueRow();
        n = 1;
        row.setNodeId(env.getDbms().getString(rs, n++));
        row.setPrefKey(env.getDbms().getString(rs, n++));
        row.setPrefValue(env.getDbms().getClobParameter(rs, n++));
        row.clean();
        result.add(row);
      }

      // toArray fills the correctly sized array it is given and returns that array.
      PreferencesKeyValueRow[] array = new PreferencesKeyValueRow[result.size()];
      return (PreferencesKeyValueRow[]) result.toArray(array);
    } finally
    {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {}
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      }
    }
  }
}
