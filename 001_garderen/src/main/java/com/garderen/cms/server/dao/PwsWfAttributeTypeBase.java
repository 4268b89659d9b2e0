/*
 * Creates and drops the fixed-name table that maps Attr to Attrtype. Both columns are not null,
 * with widths 128 and 64 from getBastardStringType. install creates the table, adds a unique
 * constraint on Attr and runs the DBMS volatile statement if one is returned, all on env's
 * connection; uninstall drops the table. A failing install step throws and leaves the earlier
 * steps in place.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsWfAttributeTypeBase
{
  public static final String TABLE_NAME = "vgnPwsWfAttributeType";
  public static final String COL_ATTR = "Attr";
  public static final String COL_ATTRTYPE = "Attrtype";

  public PwsWfAttributeTypeBase()
  {
  }

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "create table vgnPwsWfAttributeType (Attr " + env.getDbms().getBastardStringType(128) + " " + "not null" + ", " + "Attrtype " + env.getDbms().getBastardStringType(64) + " " + "not null" + ")";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      // Attr gets an unnamed unique constraint rather than a primary key, so each Attr value can
      // appear at most once.
      stmtStr = "alter table vgnPwsWfAttributeType add " + "unique (Attr)";
      stmt = conn.prepareStatement(stmtStr);
      stmt.executeUpdate();
      if(stmt != null)
        try
        {
          stmt.close();
        }
        catch(SQLException ignore) { }
      stmt = null;
      String volstr = env.getDbms().getVolatile("vgnPwsWfAttributeType");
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
   * Failures, including a missing table, are printed and swallowed, so this never throws
   * SQLException to the caller.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String stmtStr = "drop table vgnPwsWfAttributeType";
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
   * Both overloads ignore their argument and return TABLE_NAME.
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
