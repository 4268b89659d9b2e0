/*
 * Extends the table access in MonitorDpEndpointBase with a full-row update keyed by epId and two
 * statements that relate the monitor table to vgnEpInfo: one reads only monitor rows whose epId
 * appears as a vgnEpInfo id, the other deletes those whose epId does not. All three run on the
 * connection from EnvironBase and close their statement before returning.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MonitorDpEndpointDao extends MonitorDpEndpointBase
{
  /**
   * Overwrites all five non-key columns of the row with epId, ignoring the row's modification
   * flags; the WHERE parameter is bound last, matching its position in the SQL. If no row has that
   * epId nothing changes and no error is raised.
   */
  public static void update(EnvironBase env, MonitorDpEndpointRow row)
    throws SQLException
  {
    String sql = "update vgnMonitorDpEndpoint set time=?, endpointState=?, proxyState=?, proxyHeartbeat=?, agentState=? where epId=?";

    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(sql);

      int n = 1;
      env.getDbms().setDate(stmt, n++, row.getTime());
      stmt.setString(n++, row.getEndpointState());
      stmt.setString(n++, row.getProxyState());
      env.getDbms().setDate(stmt, n++, row.getProxyHeartbeat());
      stmt.setString(n++, row.getAgentState());
      ServerObjectId.setParameter(stmt, n++, row.getEpId());
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {
        }
    }
  }

  // Returns only the endpoints that have a matching vgnEpInfo entry
  public static MonitorDpEndpointRow[] selectByEpInfo(EnvironBase env)
    throws SQLException
  {
    // Built as an implicit comma join of the two tables on epId = vgnEpInfo.id; the select-list
    // columns are unqualified and read by position below.
    String sql = "select epId, time, endpointState, proxyState, proxyHeartbeat, agentState from vgnMonitorDpEndpoint" + "," + "vgnEpInfo" + " where " + "epId" + " = " + "vgnEpInfo" + ".id" + " " + "order by" + " " + "epId";

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.prepareStatement(sql);

      rs = stmt.executeQuery();
      List rows = new ArrayList();
      while (rs.next())
      {
        int n = 1;
        MonitorDpEndpointRow row = new MonitorDpEndpointRow();
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setTime(env.getDbms().getDate(rs, n++));
        row.setEndpointState(env.getDbms().getString(rs, n++));
        row.setProxyState(env.getDbms().getString(rs, n++));
        row.setProxyHeartbeat(env.getDbms().getDate(rs, n++));
        row.setAgentState(env.getDbms().getString(rs, n++));

        row.clean();
        rows.add(row);
      }
      return (MonitorDpEndpointRow[])rows.toArray(new MonitorDpEndpointRow[rows.size()]);
    }
    finally
    {
      // Catching Exception also absorbs the NullPointerException raised when rs or stmt was never
      // assigned because preparing or executing failed.
      try
      {
        rs.close();
      }
      catch (Exception ignore) {
      }
      try {
        stmt.close();
      }
      catch (Exception ignore) {
      }
    }
  }

  // Removes monitor rows whose endpoint no longer exists in vgnEpInfo
  public static int deleteByEPInfo(EnvironBase env)
    throws SQLException
  {
    String sql = "delete from " + "vgnMonitorDpEndpoint" + " where epId not in (select id from " + "vgnEpInfo)";

    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement(sql);
      // Returns the number of rows deleted, 0 when every epId still has a vgnEpInfo entry.
      return stmt.executeUpdate();
    }
    finally {
      try {
        stmt.close();
      }
      catch (Exception ignore)
      {
      }
    }
  }
}
