/*
 * Creates and drops the fixed-name time constraint table. install runs three statements in order
 * on env's connection: the create table, then the primary key on Id, then the DBMS volatile
 * statement if there is one. The table has a not-null width-36 Id and three nullable width-36
 * columns: StartNoSooner, StartNoLater and FinishNoLater. uninstall drops the table and reports
 * failures only by printing them. The column-name constants match the names written into the SQL.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsTimeConstraintBase
{
  public static final String TABLE_NAME = "vgnPwsTimeConstraint";
  public static final String COL_ID = "Id";
  public static final String COL_STARTNOSOONER = "StartNoSooner";
  public static final String COL_STARTNOLATER = "StartNoLater";
  public static final String COL_FINISHNOLATER = "FinishNoLater";

  public PwsTimeConstraintBase()
  {
  }

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "create table vgnPwsTimeConstraint (Id " + env.getDbms().getCharType(36) + " " + "not null" + ", " + "StartNoSooner " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ", " + "StartNoLater " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ", " + "FinishNoLater " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ")";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      // Closing and then nulling stmt after each step lets finally close only a statement whose
      // execution threw.
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      // If this or a later step throws, the table made above stays; nothing here drops it.
      stmtStr = "alter table vgnPwsTimeConstraint add constraint vgnPwsTimeConstrPK " + "primary key (Id)";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      String volstr = env.getDbms().getVolatile("vgnPwsTimeConstraint");
      // An empty result from getVolatile skips the step.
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
   * Unlike install, errors are caught and printed, not rethrown, so a caller cannot tell whether
   * the drop succeeded, for example when the table is missing.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "drop table vgnPwsTimeConstraint";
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
   * isSnapshot is not consulted; both overloads return TABLE_NAME.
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
