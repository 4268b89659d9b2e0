/*
 * Creates the task assignment table under a caller-chosen name in two calls. install runs only the
 * create table, with the same seven columns as the base install. createIndexes then adds the
 * composite primary key, the three indexes and the DBMS volatile statement, so it must follow
 * install. The names of the key and indexes stay fixed whatever tableName is. Both methods use
 * env's connection without closing it.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsWfTaskAssignmentDao extends PwsWfTaskAssignmentBase
{
  public PwsWfTaskAssignmentDao()
  {
  }

  /**
   * tableName goes into the SQL unchanged. The close in the try is repeated in finally; a second
   * close of a JDBC statement has no effect.
   */
  public static void install(Environ env, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "create table " + tableName + " (" + "TaskId " + env.getDbms().getCharType(36) + " " + "not null" + ", " + "TaskResource " + env.getDbms().getBastardStringType(255) + " " + "not null" + ", " + "State " + env.getDbms().getCharType(4) + " " + "not null" + ", " + "AssignmentDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + "LastNotificationDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + "NotificationCount " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", " + "ExpirationDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ")";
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
      // Each pair (TaskId, TaskResource) may occur only once; this statement fails if the table
      // already holds duplicate pairs.
      String stmtStr = "alter table " + tableName + " add constraint vgnPwsWfTaskAssPK " + "primary key (TaskId, TaskResource)";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      // Nulling stmt after each close leaves finally to close only a statement whose execution
      // threw. A throw ends the sequence, and the earlier steps are kept.
      stmt = null;
      String columns[] = {
        "TaskId"
      };
      stmtStr = env.getDbms().getIndexSQL("vgnPwsWfTaskAssI1", tableName, columns, false, false);
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      // The column order here makes ExpirationDate the index's leading column.
      String columns1[] = {
        "ExpirationDate", "State"
      };
      stmtStr = env.getDbms().getIndexSQL("vgnPwsWfTaskAssI2", tableName, columns1, false, false);
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      String columns2[] = {
        "TaskResource"
      };
      stmtStr = env.getDbms().getIndexSQL("vgnPwsWfTaskAssI3", tableName, columns2, false, false);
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
      // An empty string from getVolatile skips this step.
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
   * Returns TABLE_NAME, not the name given to install or createIndexes.
   */
  public static String getTableName()
    throws SQLException
  {
    return TABLE_NAME;
  }
}
