/*
 * Creates the time constraint table under a caller-chosen name, split into two calls. install runs
 * only the create table, with the same columns as the fixed-name base install, and createIndexes
 * then adds the primary key on Id and the DBMS volatile statement. createIndexes needs the table
 * from install to exist. Both methods use env's connection without closing it.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsTimeConstraintDao extends PwsTimeConstraintBase
{
  public PwsTimeConstraintDao()
  {
  }

  /**
   * The close in the try is repeated in finally; closing a closed JDBC statement has no effect.
   */
  public static void install(Environ env, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "create table " + tableName + " (" + "Id " + env.getDbms().getCharType(36) + " " + "not null" + ", " + "StartNoSooner " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ", " + "StartNoLater " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ", " + "FinishNoLater " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ")";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
    }
    catch(SQLException ex)
    {
      throw ex;
    }
    finally
    {
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
    }
  }

  public static void createIndexes(Environ env, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      // The constraint name is fixed, so it does not change with tableName.
      String stmtStr = "alter table " + tableName + " add constraint vgnPwsTimeConstrPK " + "primary key (Id)";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      // Nulling stmt after its close leaves finally to close only a statement that threw.
      stmt = null;
      String volstr = env.getDbms().getVolatile(tableName);
      if(volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if(stmt != null)
          try
          {
            stmt.close();
          }
          catch(SQLException ignore) { }
        stmt = null;
      }
    }
    catch(SQLException ex)
    {
      throw ex;
    }
    finally
    {
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
    }
  }

  /**
   * Returns the base table name, not any name passed to install.
   */
  public static String getTableName()
    throws SQLException
  {
    return TABLE_NAME;
  }
}
