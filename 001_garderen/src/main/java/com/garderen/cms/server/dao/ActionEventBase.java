/*
 * Maps rows of the action event table to ActionEventRow objects over JDBC. It creates and drops
 * the table, inserts rows, updates only the changed columns, deletes rows and tests whether a row
 * exists. It reads rows by actionId, optionally with a row lock, or by actionId and severity. Each
 * statement runs on the connection from the given EnvironBase, and dbms-specific SQL text (column
 * types, blob initializer, lock clauses) and date and blob access come from env.getDbms(). Blob
 * values the dbms marks special are written in two steps: the row is written with the dbms blob
 * initializer in place of the value, then updateBlobColumn fills it by actionId. Statements and
 * result sets are closed in finally blocks, but connections are left open for the caller to close.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ActionEventBase {

  /**
   * Fixed table name used in the DDL and returned by both getTableName overloads, so every query
   * here targets this one table.
   */
  public static final String TABLE_NAME = "vgnActionEvent";

  // column names

  public static final String COL_ACTIONID = "actionId";

  public static final String COL_OBJECTID = "objectId";

  public static final String COL_OBJECTNAME = "objectName";

  public static final String COL_EVENTDATE = "eventDate";

  public static final String COL_SEVERITYORD = "severityOrd";

  public static final String COL_SUMMARYDATA = "summaryData";

  public static final String COL_DETAILSDATA = "detailsData";

  /**
   * Installs the table
   * 
   * @param env
   * @exception SQLException
   */

  public static void install(EnvironBase env) throws SQLException {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      // Column types are asked from the dbms so the same DDL works across databases: actionId is a
      // string of 255, objectId a char of 40, objectName an ascii string of 512, then a date, an
      // int and two blobs; only objectId and objectName may be null.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
          + COL_ACTIONID + " " + env.getDbms().getStringType(255) + " "
          + "not null" + ", " + COL_OBJECTID + " "
          + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
          + ", " + COL_OBJECTNAME + " "
          + env.getDbms().getAsciiStringType(512) + " "
          + env.getDbms().nullable() + ", " + COL_EVENTDATE + " "
          + env.getDbms().getDateType() + " " + "not null" + ", "
          + COL_SEVERITYORD + " " + env.getDbms().getIntType() + " "
          + "not null" + ", " + COL_SUMMARYDATA + " "
          + env.getDbms().getBlobType() + " " + "not null" + ", "
          + COL_DETAILSDATA + " " + env.getDbms().getBlobType() + " "
          + "not null" + ")");

      // The create runs first because a volatile statement for the table can only run once the
      // table exists.
      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      // Cleared after closing so the finally block does not close the same statement a second
      // time; the variable is reused for the volatile statement.
      stmt = null;

      // execute volatile table statement.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string from getVolatile means this dbms needs no extra statement, so only the
      // create runs; otherwise the returned SQL runs as a second statement on the same connection.
      if (0 < volstr.length()) {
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
      // the exception will be thrown instead of printing it.
      throw ex;
    } finally {
      // Reached with a statement still open only when a prepare or execute threw, so whichever
      // statement was in use is closed before the exception leaves.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
  }

  /**
   * Uninstalls the table
   * 
   * @param env
   */

  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    } catch (SQLException ex) {
      // Failures are printed and swallowed, so uninstall never throws and a caller cannot tell
      // whether the drop happened.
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
   * Returns the table name
   */

  public static String getTableName(boolean isSnapshot) {
    // The flag has no effect; the fixed table name is returned either way.
    return TABLE_NAME;
  }

  /**
   * This overload is the one every query below calls; it returns the fixed name and raises no
   * SQLException here despite declaring it.
   */
  public static String getTableName(EnvironBase env) throws SQLException {
    return TABLE_NAME;
  }

  /**
   * Inserts a new row into vgnActionEvent
   * 
   * @param env
   * @param row
   * @exception SQLException
   */

  public static void insert(EnvironBase env, ActionEventRow row)
      throws SQLException {

    // check if we need to use the special init string for blob col:SummaryData

    boolean special_SummaryData = env.getDbms().isBlobSpecial(
        row.getSummaryData());

    // check if we need to use the special init string for blob col:DetailsData

    boolean special_DetailsData = env.getDbms().isBlobSpecial(
        row.getDetailsData());

    // One connection serves both the insert and the later blob updates, so the follow-up updates
    // run in the same session as the insert.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {

      // The number of placeholders depends on the blob checks: with both blobs normal there are
      // seven, and a special blob puts the dbms initializer text in its slot instead of a
      // placeholder, so six or five remain and the binding below must skip that value.
      stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
          + "(actionId, objectId, objectName, eventDate, severityOrd, "
          + "summaryData, detailsData) " + "values (?, ?, ?, ?, ?, "
          + (special_SummaryData ? env.getDbms().getBlobInitializer() : "?")
          + ", "
          + (special_DetailsData ? env.getDbms().getBlobInitializer() : "?")
          + ")");
      // n tracks the next parameter position; for example, with summaryData special and
      // detailsData normal, actionId binds at 1, objectId 2, objectName 3, eventDate 4,
      // severityOrd 5 and detailsData 6.
      int n = 1;
      stmt.setString(n++, row.getActionId());
      // objectId is bound through the ServerObjectId helper rather than a plain JDBC setter.
      ServerObjectId.setParameter(stmt, n++, row.getObjectId(), true);
      stmt.setString(n++, row.getObjectName());
      // The date is bound through the dbms helper, so its conversion follows the target database.
      env.getDbms().setDate(stmt, n++, row.getEventDate());
      stmt.setInt(n++, row.getSeverityOrd());
      // A special blob has no placeholder, so binding it here would shift every later index and
      // break the statement.
      if (!special_SummaryData) {
        stmt.setObject(n++, row.getSummaryData());
      }
      if (!special_DetailsData) {
        stmt.setObject(n++, row.getDetailsData());
      }
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }

    // update blob column if it is special
    if (special_SummaryData) {
      // The special blob is written only after the insert has run and its statement is closed,
      // locating the new row by actionId; a null actionId makes toString throw here.
      Object[] params = { row.getActionId().toString() };
      env.getDbms()
          .updateBlobColumn(conn, "vgnActionEvent", "summaryData",
              "where actionId = ?", params, row.getSummaryData());
    }

    // update blob column if it is special
    if (special_DetailsData) {
      Object[] params = { row.getActionId().toString() };
      env.getDbms()
          .updateBlobColumn(conn, "vgnActionEvent", "detailsData",
              "where actionId = ?", params, row.getDetailsData());
    }
  }

  /**
   * Updates a row identified by its primary key COL_ACTIONID.
   * 
   * @param env
   * @param row
   * @exception SQLException
   */

  public static void updateByPrimaryKey(EnvironBase env, ActionEventRow row)
      throws SQLException {

    // short circuit
    if (!row.modified()) {
      // With no modified flags set, no SQL is built and no connection is taken.
      return;
    }

    // check if we need the special init string for blob col:SummaryData

    boolean special_SummaryData = (row.modSummaryData() ? env.getDbms()
        .isBlobSpecial(row.getSummaryData()) : false);

    // check if we need the special init string for blob col:DetailsData

    boolean special_DetailsData = (row.modDetailsData() ? env.getDbms()
        .isBlobSpecial(row.getDetailsData()) : false);

    Connection conn = env.getConnection();

    // The SET clause lists only modified columns, with sep empty before the first and a comma
    // after it; for example, with only objectName and severityOrd modified the SQL is "update
    // vgnActionEvent set objectName = ?,severityOrd = ? where actionId = ?". actionId is never set
    // here, since it is only the key in the WHERE clause.
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");

    if (row.modObjectId()) {
      buf.append(sep + "objectId = ?");
      sep = ",";
    }

    if (row.modObjectName()) {
      buf.append(sep + "objectName = ?");
      sep = ",";
    }

    if (row.modEventDate()) {
      buf.append(sep + "eventDate = ?");
      sep = ",";
    }

    if (row.modSeverityOrd()) {
      buf.append(sep + "severityOrd = ?");
      sep = ",";
    }

    if (row.modSummaryData()) {
      buf.append(sep
          + "summaryData = "
          + (special_SummaryData ? env.getDbms().getBlobInitializer() : "?"));
      sep = ",";
    }

    if (row.modDetailsData()) {
      buf.append(sep
          + "detailsData = "
          + (special_DetailsData ? env.getDbms().getBlobInitializer() : "?"));
      sep = ",";
    }
    buf.append(" where actionId = ?");

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());

      // Values are bound under the same conditions and in the same order as the SET clause was
      // built, so both blocks must change together or placeholders and values will be misaligned.
      int n = 1;

      if (row.modObjectId()) {
        ServerObjectId.setParameter(stmt, n++, row.getObjectId(), true);
      }
      if (row.modObjectName()) {
        stmt.setString(n++, row.getObjectName());
      }
      if (row.modEventDate()) {
        env.getDbms().setDate(stmt, n++, row.getEventDate());
      }
      if (row.modSeverityOrd()) {
        stmt.setInt(n++, row.getSeverityOrd());
      }
      if ((row.modSummaryData()) && (!special_SummaryData)) {
        stmt.setObject(n++, row.getSummaryData());
      }
      if ((row.modDetailsData()) && (!special_DetailsData)) {
        stmt.setObject(n++, row.getDetailsData());
      }
      // The key is bound last because the WHERE placeholder follows all SET placeholders.
      stmt.setString(n++, row.getActionId());
      stmt.executeUpdate();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }

    // update blob column if col is modified and it is special
    if ((row.modSummaryData()) && (special_SummaryData)) {
      // Like insert, a modified special blob is filled after the main update by a separate
      // updateBlobColumn call that locates the row by actionId.
      Object[] params = { row.getActionId().toString() };
      env.getDbms()
          .updateBlobColumn(conn, "vgnActionEvent", "summaryData",
              "where actionId = ?", params, row.getSummaryData());
    }

    // update blob column if col is modified and it is special
    if ((row.modDetailsData()) && (special_DetailsData)) {
      Object[] params = { row.getActionId().toString() };
      env.getDbms()
          .updateBlobColumn(conn, "vgnActionEvent", "detailsData",
              "where actionId = ?", params, row.getDetailsData());
    }
  }

  /**
   * Removes a row from vgnActionEvent identified by primary key COL_ACTIONID.
   * 
   * @param env
   * @param argActionId
   * @exception SQLException
   */

  public static void removeByPrimaryKey(EnvironBase env, String argActionId)
      throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // Deletes every row with this actionId; when none match, nothing happens and no error is
      // raised, since the update count is not checked.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
          + "where actionId = ?");
      int n = 1;
      stmt.setString(n++, argActionId);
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
   * Tests whether a row exists in vgnActionEvent as identified by its primary
   * key COL_ACTIONID.
   * 
   * @param env
   * @param argActionId
   * @exception SQLException
   */

  public static boolean existsByPrimaryKey(EnvironBase env, String argActionId)
      throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    // count(*) yields one row even when nothing matches, so the result comes from the count; the
    // rs.next() check only guards against an empty result.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from "
        + getTableName(env) + " " + "where actionId = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argActionId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return (false);
      }
      // Any nonzero count counts as existing, including more than one row with the same actionId.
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
    return (result);
  }

  /**
   * Fetches a row from vgnActionEvent as identified by its primary key
   * COL_ACTIONID.
   * 
   * @param env
   * @param row
   * @param argActionId
   * @exception SQLException
   */

  public static boolean findByPrimaryKey(EnvironBase env, ActionEventRow row,
      String argActionId) throws SQLException {
    Connection conn = env.getConnection();
    // The select list order must match the extraction order below, because columns are read by
    // position.
    PreparedStatement stmt = conn.prepareStatement("select "
        + "actionId, objectId, objectName, eventDate, severityOrd, "
        + "summaryData, detailsData" + " from " + getTableName(env) + " "
        + "where actionId = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argActionId);
      rs = stmt.executeQuery();
      // No match leaves the row object untouched and returns false.
      if (!rs.next()) {
        return (false);
      }
      n = 1;
      // Only the first matching row is read; any further rows with the same actionId are ignored.
      row.setActionId(env.getDbms().getString(rs, n++));
      row.setObjectId(ServerObjectId.fromResultSet(rs, n++));
      row.setObjectName(env.getDbms().getString(rs, n++));
      row.setEventDate(env.getDbms().getDate(rs, n++));
      row.setSeverityOrd(rs.getInt(n++));
      row.setSummaryData(env.getDbms().getBlobParameter(rs, n++));
      row.setDetailsData(env.getDbms().getBlobParameter(rs, n++));
      // Each setter above raised a modified flag, so clean() resets them; without it a later
      // updateByPrimaryKey would rewrite every column.
      row.clean();
      return (true);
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
   * Fetches row from vgnActionEvent as identified by its primary key
   * COL_ACTIONID. When auto-commit is off, the row is locked while fetching.
   * 
   * @param env
   * @param row
   * @param argActionId
   * @exception SQLException
   */

  public static boolean findByPrimaryKeyWithLock(EnvironBase env,
      ActionEventRow row, String argActionId) throws SQLException {
    Connection conn = env.getConnection();
    // Empty lock clauses by default make the query the same as findByPrimaryKey when auto-commit
    // is on.
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Lock clauses are added only outside auto-commit, since with auto-commit each statement
    // commits on its own and a lock would not outlast it.
    if (conn.getAutoCommit() == false) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // The two lock fragments go in different places, one after the table name and one after the
    // WHERE clause, and either may be empty depending on the dbms syntax.
    PreparedStatement stmt = conn.prepareStatement("select "
        + "actionId, objectId, objectName, eventDate, severityOrd, "
        + "summaryData, detailsData" + " from " + getTableName(env) + " "
        + withRowLockSql + " where actionId = ? " + forRowLockSql);

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argActionId);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return (false);
      }
      n = 1;
      row.setActionId(env.getDbms().getString(rs, n++));
      row.setObjectId(ServerObjectId.fromResultSet(rs, n++));
      row.setObjectName(env.getDbms().getString(rs, n++));
      row.setEventDate(env.getDbms().getDate(rs, n++));
      row.setSeverityOrd(rs.getInt(n++));
      row.setSummaryData(env.getDbms().getBlobParameter(rs, n++));
      row.setDetailsData(env.getDbms().getBlobParameter(rs, n++));
      row.clean();
      return (true);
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
   * Extracts a row from a result set.
   * 
   * @param env
   * @param row
   * @param rs
   * @exception SQLException
   */

  public static void extractRow(EnvironBase env, ActionEventRow row,
      ResultSet rs) throws SQLException {
    // The caller must already have the result set on a row whose first seven columns come in this
    // order; this method neither advances nor closes it.
    int n = 1;
    row.setActionId(env.getDbms().getString(rs, n++));
    row.setObjectId(ServerObjectId.fromResultSet(rs, n++));
    row.setObjectName(env.getDbms().getString(rs, n++));
    row.setEventDate(env.getDbms().getDate(rs, n++));
    row.setSeverityOrd(rs.getInt(n++));
    row.setSummaryData(env.getDbms().getBlobParameter(rs, n++));
    row.setDetailsData(env.getDbms().getBlobParameter(rs, n++));
    row.clean();
  }

  /**
   * Fetches row(s) from vgnActionEvent as it is identified by COL_ACTIONID.
   * 
   * @param env
   * @param argActionId
   * @exception SQLException
   */

  public static ActionEventRow[] findByActionId(EnvironBase env,
      String argActionId) throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select "
        + "actionId, objectId, objectName, eventDate, severityOrd, "
        + "summaryData, detailsData" + " from " + getTableName(env) + " "
        + "where actionId = ?");
    ResultSet rs = null;

    try {
      int n = 1;
      stmt.setString(n++, argActionId);
      rs = stmt.executeQuery();
      // Every matching row becomes a fresh, clean ActionEventRow; no match gives an empty array,
      // not null.
      List result = new ArrayList();
      while (rs.next()) {
        ActionEventRow row = new ActionEventRow();
        n = 1;
        row.setActionId(env.getDbms().getString(rs, n++));
        row.setObjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjectName(env.getDbms().getString(rs, n++));
        row.setEventDate(env.getDbms().getDate(rs, n++));
        row.setSeverityOrd(rs.getInt(n++));
        row.setSummaryData(env.getDbms().getBlobParameter(rs, n++));
        row.setDetailsData(env.getDbms().getBlobParameter(rs, n++));
        row.clean();
        result.add(row);
      }
      // The array is sized to the list so toArray fills it and returns it with the element type
      // needed for the cast.
      ActionEventRow[] array = new ActionEventRow[result.size()];
      return ((ActionEventRow[]) result.toArray(array));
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
   * Fetches row(s) from vgnActionEvent as it is identified by COL_ACTIONID and
   * COL_SEVERITYORD.
   * 
   * @param env
   * @param argActionId
   * @param argSeverityOrd
   * @exception SQLException
   */

  public static ActionEventRow[] findByActionIdAndSeverityOrd(
      EnvironBase env, String argActionId, int argSeverityOrd)
      throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select "
        + "actionId, objectId, objectName, eventDate, severityOrd, "
        + "summaryData, detailsData" + " from " + getTableName(env) + " "
        + "where actionId = ? AND severityOrd = ?");
    ResultSet rs = null;

    try {
      int n = 1;
      stmt.setString(n++, argActionId);
      // Severity is matched on its stored int value, so both conditions must hold for a row to be
      // returned.
      stmt.setInt(n++, argSeverityOrd);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        ActionEventRow row = new ActionEventRow();
        n = 1;
        row.setActionId(env.getDbms().getString(rs, n++));
        row.setObjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjectName(env.getDbms().getString(rs, n++));
        row.setEventDate(env.getDbms().getDate(rs, n++));
        row.setSeverityOrd(rs.getInt(n++));
        row.setSummaryData(env.getDbms().getBlobParameter(rs, n++));
        row.setDetailsData(env.getDbms().getBlobParameter(rs, n++));
        row.clean();
        result.add(row);
      }
      ActionEventRow[] array = new ActionEventRow[result.size()];
      return ((ActionEventRow[]) result.toArray(array));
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
   * Removes row(s) from vgnActionEvent as it is identified by COL_ACTIONID.
   * 
   * @param env
   * @param argActionId
   * @exception SQLException
   */

  public static void removeByActionId(EnvironBase env, String argActionId)
      throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try {
      // Runs the same delete as removeByPrimaryKey, removing every row with the given actionId.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
          + "where actionId = ?");
      int n = 1;
      stmt.setString(n++, argActionId);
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
