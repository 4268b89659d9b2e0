/*
 * Stores and reads monitoring records for endpoints in the vgnMonitorDpEndpoint table, each row
 * holding an epId, a timestamp, three state strings and an optional proxy heartbeat. install
 * creates the table, its epId index and any database-specific volatile marking, and uninstall
 * drops it. The other static methods run parameterised SQL on the connection taken from
 * EnvironBase and map columns to and from MonitorDpEndpointRow. Column types and date/string
 * binding go through env.getDbms(), so the SQL text does not depend on one database. Rows returned
 * by the finders are marked clean, so their modification flags start false.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonitorDpEndpointBase
{
  /**
   * Table and column names; the SQL strings below spell the same names out literally, so a rename
   * must change both.
   */
  public static final String TABLE_NAME = "vgnMonitorDpEndpoint";
  public static final String COL_EPID = "epId";
  public static final String COL_TIME = "time";
  public static final String COL_ENDPOINTSTATE = "endpointState";
  public static final String COL_PROXYSTATE = "proxyState";
  public static final String COL_PROXYHEARTBEAT = "proxyHeartbeat";
  public static final String COL_AGENTSTATE = "agentState";

  /**
   * Creates the table, then the index, then the optional volatile step, each with its own
   * statement that is closed before the next is prepared. A failure stops at that step and is
   * rethrown after the finally block closes the open statement; earlier steps are not undone. The
   * connection comes from env and is left open.
   */
  public static void install(EnvironBase env) throws SQLException {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();

      // proxyHeartbeat is the only column built with nullable(); the other five are not null, so
      // the database rejects an insert where any of those fields is null.
      String createSql = "create table vgnMonitorDpEndpoint (epId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "time " + env.getDbms().getDateType() + " " + "not null" + ", " + "proxyState " + env.getDbms().getStringType(32) + " " + "not null" + ", " + "agentState " + env.getDbms().getStringType(32) + " " + "not null" + ", " + "endpointState " + env.getDbms().getStringType(32) + " " + "not null" + ", " + "proxyHeartbeat " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ")";

      stmt = conn.prepareStatement(createSql);
      stmt.executeUpdate();
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
      // Clearing the reference keeps the finally block from closing an already closed statement.
      stmt = null;

      String[] columns = { "epId" };
      String indexSql = env.getDbms().getIndexSQL("vgnMDEEpIdIdx", "vgnMonitorDpEndpoint", columns, true, true);

      stmt = conn.prepareStatement(indexSql);
      stmt.executeUpdate();
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
      stmt = null;

      // Some databases need an extra statement to mark the table as volatile
      String volatileSql = env.getDbms().getVolatile("vgnMonitorDpEndpoint");
      if (volatileSql.length() > 0)
      {
        stmt = conn.prepareStatement(volatileSql);
        stmt.executeUpdate();
        if (stmt != null)
          try { stmt.close(); }
          catch (SQLException ignore) {  }
        stmt = null;
      }
    }
    catch (SQLException ex) {
      throw ex;
    }
    finally {
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Drops the table; any SQLException, such as for an absent table, is printed and not thrown, so
   * callers cannot tell whether the drop happened.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      String sql = "drop table vgnMonitorDpEndpoint";

      stmt = conn.prepareStatement(sql);
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    finally {
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
    }
  }

  /**
   * Both overloads ignore their argument and return the same fixed name; the other methods build
   * their SQL from getTableName(env).
   */
  public static String getTableName(boolean isSnapshot) {
    return "vgnMonitorDpEndpoint";
  }

  public static String getTableName(EnvironBase env) throws SQLException {
    return "vgnMonitorDpEndpoint";
  }

  /**
   * Inserts every field of row regardless of its modification flags, binding parameters in the
   * same order as the column list; the row's flags are left unchanged.
   */
  public static void insert(EnvironBase env, MonitorDpEndpointRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      String sql = "insert into " + getTableName(env) + " " + "(epId, time, endpointState, proxyState, proxyHeartbeat, agentState) " + "values (?, ?, ?, ?, ?, ?)";

      stmt = conn.prepareStatement(sql);

      // n is the 1-based JDBC parameter index, post-incremented so each bind takes the next
      // placeholder: epId is 1 and agentState is 6.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getEpId());
      env.getDbms().setDate(stmt, n++, row.getTime());
      stmt.setString(n++, row.getEndpointState());
      stmt.setString(n++, row.getProxyState());
      env.getDbms().setDate(stmt, n++, row.getProxyHeartbeat());
      stmt.setString(n++, row.getAgentState());

      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
    }
  }

  /**
   * Deletes rows equal to all six given values; a row whose stored values differ in any one column
   * is kept, and no count of deleted rows is returned.
   */
  public static void remove(EnvironBase env, ObjectId epId, Date time, String endpointState, String proxyState, Date proxyHeartbeat, String agentState)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      String sql = "delete from " + getTableName(env) + " " + "where epId = ? AND time = ? AND endpointState = ? AND proxyState = ? AND proxyHeartbeat = ? AND agentState = ?";

      stmt = conn.prepareStatement(sql);

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      env.getDbms().setDate(stmt, n++, time);
      stmt.setString(n++, endpointState);
      stmt.setString(n++, proxyState);
      env.getDbms().setDate(stmt, n++, proxyHeartbeat);
      stmt.setString(n++, agentState);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
    }
  }

  /**
   * Counts rows matching all six values and returns true for any nonzero count, so two identical
   * rows also give true.
   */
  public static boolean exists(EnvironBase env, ObjectId epId, Date time, String endpointState, String proxyState, Date proxyHeartbeat, String agentState)
    throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    String sql = "select count(*) from " + getTableName(env) + " " + "where epId = ? AND time = ? AND endpointState = ? AND proxyState = ? AND proxyHeartbeat = ? AND agentState = ?";

    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      env.getDbms().setDate(stmt, n++, time);
      stmt.setString(n++, endpointState);
      stmt.setString(n++, proxyState);
      env.getDbms().setDate(stmt, n++, proxyHeartbeat);
      stmt.setString(n++, agentState);
      rs = stmt.executeQuery();

      if (!rs.next())
      {
        return false;
      }

      result = rs.getInt(1) != 0;
    }
    finally
    {
      if (rs != null)
        try { rs.close(); }
        catch (SQLException ignore) {  }
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
    }
    return result;
  }

  /**
   * Fills the caller's row from the first row whose epId matches and returns true; with no match
   * it returns false and leaves row unchanged.
   */
  public static boolean findById(EnvironBase env, MonitorDpEndpointRow row, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    String sql = "select epId, time, endpointState, proxyState, proxyHeartbeat, agentState from " + getTableName(env) + " " + "where epId = ?";

    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      rs = stmt.executeQuery();

      if (!rs.next())
      {
        return false;
      }

      // Reads go by position, so this order must match the select list: epId 1, time 2,
      // endpointState 3, proxyState 4, proxyHeartbeat 5, agentState 6.
      n = 1;
      row.setEpId(ServerObjectId.fromResultSet(rs, n++));
      row.setTime(env.getDbms().getDate(rs, n++));
      row.setEndpointState(env.getDbms().getString(rs, n++));
      row.setProxyState(env.getDbms().getString(rs, n++));
      row.setProxyHeartbeat(env.getDbms().getDate(rs, n++));
      row.setAgentState(env.getDbms().getString(rs, n++));

      // The setters above raised every modification flag; clearing them makes the loaded row count
      // as unmodified.
      row.clean();
      return true;
    }
    finally
    {
      if (rs != null)
        try { rs.close(); }
        catch (SQLException ignore) {  }
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
    }
  }

  /**
   * Returns all rows ordered by epId as a new array, each marked clean; an empty table gives a
   * zero-length array.
   */
  public static MonitorDpEndpointRow[] findAll(EnvironBase env)
    throws SQLException
  {
    Connection conn = env.getConnection();
    String sql = "select epId, time, endpointState, proxyState, proxyHeartbeat, agentState from " + getTableName(env) + " " + "" + " order by epId";

    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try {
      int n = 1;

      rs = stmt.executeQuery();

      List result = new ArrayList();
      while (rs.next())
      {
        MonitorDpEndpointRow row = new MonitorDpEndpointRow();
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setTime(env.getDbms().getDate(rs, n++));
        row.setEndpointState(env.getDbms().getString(rs, n++));
        row.setProxyState(env.getDbms().getString(rs, n++));
        row.setProxyHeartbeat(env.getDbms().getDate(rs, n++));
        row.setAgentState(env.getDbms().getString(rs, n++));

        row.clean();
        result.add(row);
      }
      // Release resources before building the result; the finally block covers failures
      if (rs != null)
        try { rs.close();
          // Setting rs and stmt to null after closing keeps the finally block from closing them
          // again.
          rs = null; } catch (SQLException ignore) {  }
      if (stmt != null)
        try { stmt.close();
          stmt = null;
        }
        catch (SQLException ignore) { }

      MonitorDpEndpointRow[] array = new MonitorDpEndpointRow[result.size()];
      return (MonitorDpEndpointRow[])result.toArray(array);
    }
    finally
    {
      if (rs != null)
        try { rs.close(); }
        catch (SQLException ignore) {  }
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
    }
  }

  /**
   * Deletes every row with this epId whatever its other columns hold.
   */
  public static void removeById(EnvironBase env, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      String sql = "delete from " + getTableName(env) + " " + "where epId = ?";

      stmt = conn.prepareStatement(sql);

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, epId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try { stmt.close(); }
        catch (SQLException ignore) {  }
    }
  }
}
