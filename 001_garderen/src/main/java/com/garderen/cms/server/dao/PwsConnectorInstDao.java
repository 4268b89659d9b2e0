/*
 * Creates the connector-instance table under a name the caller passes, in two separate calls, and
 * drops or names it under one fixed name. install issues only the create table statement.
 * createIndexes must then run on the same name to add the primary key and any volatile statement
 * the dbms helper supplies. Column types come from environ.getDbms(), so the DDL text follows the
 * configured database.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsConnectorInstDao extends PwsConnectorInstBase
{
  public static void install(Environ environ, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();

      // Example: with tableName vgnPwsConnectorInst this builds create table vgnPwsConnectorInst
      // (FromActivity ..., ToActivity ..., State ..., Valid ..., Definition ...), with every
      // column not null.
      stmt = conn.prepareStatement(
        "create table " + tableName + " (" + 
        "FromActivity " + environ.getDbms().getCharType(36) + " " + "not null" + ", " +
        "ToActivity " + environ.getDbms().getCharType(36) + " " + "not null" + ", " +
        "State " + environ.getDbms().getSmallIntType() + " " + "not null" + ", " +
        "Valid " + environ.getDbms().getSmallBitType() + " " + "not null" + ", " +
        "Definition " + environ.getDbms().getCharType(36) + " " + "not null" + 
        ")");

      stmt.executeUpdate();
    } catch (SQLException ex) {
      throw ex;
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  public static void createIndexes(Environ environ, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();

      // The key (FromActivity, ToActivity) allows one row per pair of activities, and the
      // constraint name stays vgnPwsConnectInsPK whatever tableName is.
      stmt = conn.prepareStatement(
        "alter table " + tableName + " add constraint " + "vgnPwsConnectInsPK" + " primary key (FromActivity, ToActivity)");

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      // Cleared after closing so the finally block does not close the same statement a second
      // time.
      stmt = null;
      String volstr = environ.getDbms().getVolatile(tableName);
      // When getVolatile returns an empty string, no extra statement is run.
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);

        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close();
          }
          catch (SQLException ignore)
          {
          }
        stmt = null;
      }
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    Connection conn = null;
    try
    {
      conn = env.getConnection();
      // The drop uses the fixed name, not one passed to install. A failure such as a missing table
      // is printed, and the method returns normally.
      stmt = conn.prepareStatement("drop table vgnPwsConnectorInst");

      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Each overload returns the same literal regardless of its argument, including a null Boolean.
   */
  public static String getTableName(Boolean isSnapshot)
  {
    return "vgnPwsConnectorInst";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPwsConnectorInst";
  }

  public static String getTableName()
    throws SQLException
  {
    return "vgnPwsConnectorInst";
  }
}
