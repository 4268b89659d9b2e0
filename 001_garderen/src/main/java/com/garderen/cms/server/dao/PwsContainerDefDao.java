/*
 * Builds the container-definition table under a name the caller passes, in two calls. install
 * creates the table with its single not-null Id column. createIndexes, run after it on the same
 * name, adds the vgnPwsContDefPK primary key on Id and then the volatile statement the dbms helper
 * returns for that name, if any. Unlike the inherited install, neither step fixes the table name.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsContainerDefDao extends PwsContainerDefBase
{
  public static void install(Environ environ, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();

      stmt = conn.prepareStatement(
        "create table " + tableName + " (" + 
        "Id " + environ.getDbms().getCharType(36) + " " + "not null" +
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

    // createIndexes has no catch, so an SQLException from either statement passes straight through
    // the try/finally to the caller.
    Connection conn = null; try { conn = environ.getConnection();

      stmt = conn.prepareStatement(
        "alter table " + tableName + " add constraint " + "vgnPwsContDefPK" + " primary key (Id)");

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;

      String volstr = environ.getDbms().getVolatile(tableName);
      // Skipped when getVolatile returns an empty string.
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

  /**
   * Always returns the fixed name, whatever table install was given.
   */
  public static String getTableName()
    throws SQLException
  {
    return "vgnPwsContainerDef";
  }
}
