package com.garderen.as.server.logic.render.dependency;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Adds queries to the generated base operations on vgnAsRenditionDep.
 */
public class AsRenditionDepDao extends AsRenditionDepBase
{
  /**
   * Deletes every row but keeps the table, like AsRenditionFileDao.removeAll. The connection
   * belongs to env and stays open.
   */
  public static void removeAll(Environ env)
    throws SQLException
  {
    Connection conn = env.getConnection();
    Statement stmt = conn.createStatement();
    try {
      stmt.executeUpdate("delete from " + TABLE_NAME);
    }
    finally
    {
      try {
        stmt.close();
      }
      catch (SQLException ignore) {
      }
    }
  }
}
