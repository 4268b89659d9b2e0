/*
 * Creates and drops the fixed-name task assignment table, keyed by task and resource. install
 * runs, in order, the create table, the composite primary key, three indexes and the DBMS volatile
 * statement, all on env's connection. Each statement is closed and stmt nulled before the next, so
 * finally only closes one whose execution threw. A failure stops the sequence and rethrows,
 * leaving earlier steps in place. uninstall drops the table and only prints errors.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsWfTaskAssignmentBase
{
  public static final String TABLE_NAME = "vgnPwsWfTaskAssignment";
  public static final String COL_TASKID = "TaskId";
  public static final String COL_TASKRESOURCE = "TaskResource";
  public static final String COL_STATE = "State";
  public static final String COL_ASSIGNMENTDATE = "AssignmentDate";
  public static final String COL_LASTNOTIFICATIONDATE = "LastNotificationDate";
  public static final String COL_NOTIFICATIONCOUNT = "NotificationCount";
  public static final String COL_EXPIRATIONDATE = "ExpirationDate";

  public PwsWfTaskAssignmentBase()
  {
  }

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      // TaskId is width 36, TaskResource a string of up to 255 and State width 4, all not null.
      // The three dates and NotificationCount are nullable, so a row may be inserted with only the
      // key and State columns set.
      String stmtStr = "create table vgnPwsWfTaskAssignment (TaskId " + env.getDbms().getCharType(36) + " " + "not null" + ", " + "TaskResource " + env.getDbms().getBastardStringType(255) + " " + "not null" + ", " + "State " + env.getDbms().getCharType(4) + " " + "not null" + ", " + "AssignmentDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + "LastNotificationDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + "NotificationCount " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", " + "ExpirationDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ")";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      // The key is the pair (TaskId, TaskResource): one task may have many resources and one
      // resource many tasks, but each pair occurs only once.
      stmtStr = "alter table vgnPwsWfTaskAssignment add constraint vgnPwsWfTaskAssPK " + "primary key (TaskId, TaskResource)";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      // I1 indexes TaskId alone, I3 below indexes TaskResource alone, and I2 covers the pair
      // ExpirationDate, State, with ExpirationDate as its leading column.
      String columns[] = {
        "TaskId"
      };
      // getIndexSQL builds the create index text for this DBMS; the two false flags are passed the
      // same way for all three indexes.
      stmtStr = env.getDbms().getIndexSQL("vgnPwsWfTaskAssI1", "vgnPwsWfTaskAssignment", columns, false, false);
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      String columns1[] = {
        "ExpirationDate", "State"
      };
      stmtStr = env.getDbms().getIndexSQL("vgnPwsWfTaskAssI2", "vgnPwsWfTaskAssignment", columns1, false, false);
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
      stmtStr = env.getDbms().getIndexSQL("vgnPwsWfTaskAssI3", "vgnPwsWfTaskAssignment", columns2, false, false);
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      String volstr = env.getDbms().getVolatile("vgnPwsWfTaskAssignment");
      // When getVolatile returns an empty string the step is skipped.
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
   * Errors are printed and swallowed, so dropping a missing table does not reach the caller as an
   * exception.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "drop table vgnPwsWfTaskAssignment";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
    }
    catch(SQLException ex)
    {
      ex.printStackTrace();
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
   * Both overloads return TABLE_NAME; their arguments are not read.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return TABLE_NAME;
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return TABLE_NAME;
  }
}
