package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.IQueryResult;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs the diagnostic queries of the job console for endpoint operations.
 */
public class EpOpsDao
{
  /**
   * Runs the query on the caller's connection and hands its rows to result, fetching at most
   * result.getMaxRows() rows when that is positive. Failures are thrown to the caller.
   */
  public static void executeQuery(EnvironBase env, String sql, IQueryResult result)
    throws SQLException
  {
    Connection conn = env.getConnection();
    Statement stmt = conn.createStatement();
    ResultSet rs = null;
    try
    {
      if (result.getMaxRows() > 0)
        stmt.setMaxRows(result.getMaxRows());
      rs = stmt.executeQuery(sql);
      result.consume(rs);
    }
    finally
    {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }
}
