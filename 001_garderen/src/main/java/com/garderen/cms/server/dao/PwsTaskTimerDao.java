/*
 * Creates the timer table under a caller-chosen name in two calls: install runs the create table,
 * with a width-36 Id and a date-typed TimeoutTime, both not null, and createIndexes then adds the
 * primary key, a TimeoutTime index and the DBMS volatile statement. install must come first, since
 * createIndexes alters the table it made. The connection comes from env and is never closed here.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsTaskTimerDao extends PwsTaskTimerBase
{
  public PwsTaskTimerDao()
  {
  }

  /**
   * tableName goes into the SQL unchanged. The statement is closed in the try and again in
   * finally; a second close on a closed JDBC statement has no effect.
   */
  public static void install(Environ env, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "create table " + tableName + " (" + "Id " + env.getDbms().getCharType(36) + " " + "not null" + ", " + "TimeoutTime " + env.getDbms().getDateType() + " " + "not null" + ")";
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
      // The constraint and index names are fixed, so they do not follow tableName.
      String stmtStr = "alter table " + tableName + " add constraint vgnPwsTaskTimerPK " + "primary key (Id)";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      // Resetting stmt to null after each close means finally only closes a statement whose
      // execution threw.
      stmt = null;
      String columns[] = {
        "TimeoutTime"
      };
      stmtStr = env.getDbms().getIndexSQL("vgnPwsTaskTimerI1", tableName, columns, false, false);
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      String volstr = env.getDbms().getVolatile(tableName);
      // When getVolatile returns an empty string no statement is run.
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

  public static String getTableName()
    throws SQLException
  {
    return "vgnPwsTaskTimer";
  }
}
