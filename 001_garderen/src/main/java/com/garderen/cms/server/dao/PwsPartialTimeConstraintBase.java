/*
 * Holds the column names and the table setup for vgnPwsPartialTimeConstraint, which has an Id,
 * RelativeTo and OffsetType codes, offset amounts from Years through Seconds, DayOfMonth,
 * DayOfWeek, Skip and two optional name strings. install gets a Connection from the EnvironBase
 * and builds each column type through its dbms methods, so the types follow the database in use.
 * It then adds the primary key and runs any extra statement from getVolatile; uninstall drops the
 * table. Each step reuses one PreparedStatement variable, which is closed and cleared after it
 * runs.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsPartialTimeConstraintBase
{

  /**
   * The statements below spell this name as a literal instead of using the constant, so a rename
   * must change those strings too.
   */
  public static final String TABLE_NAME = "vgnPwsPartialTimeConstraint";
  /**
   * These column names must match the names in the create statement; if one is changed without the
   * other, callers point at a column that does not exist.
   */
  public static final String COL_ID = "Id";
  public static final String COL_RELATIVETO = "RelativeTo";
  public static final String COL_BASENAME = "BaseName";
  public static final String COL_OFFSETTYPE = "OffsetType";
  public static final String COL_YEARS = "Years";
  public static final String COL_MONTHS = "Months";
  public static final String COL_WEEKS = "Weeks";
  public static final String COL_DAYS = "Days";
  public static final String COL_HOURS = "Hours";
  public static final String COL_MINUTES = "Minutes";
  public static final String COL_SECONDS = "Seconds";
  public static final String COL_DAYOFMONTH = "DayOfMonth";
  public static final String COL_DAYOFWEEK = "DayOfWeek";
  public static final String COL_SKIP = "Skip";
  public static final String COL_INPUTNAME = "InputName";

  /**
   * Creates the table, adds its primary key, then runs the optional dialect statement, in that
   * order because the later steps alter the table the first one creates. Any SQLException stops
   * the remaining steps and goes to the caller.
   */
  static public void install(EnvironBase env) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      // The connection belongs to env and is not closed here; only the statements made on it are.
      Connection conn = env.getConnection();

      // create the table
      stmt = conn.prepareStatement("create table vgnPwsPartialTimeConstraint ("
        + "Id "
        + env.getDbms().getCharType(36)
        + " "
        + "not null"
        + ", "
        + "RelativeTo "
        + env.getDbms().getSmallIntType()
        + " "
        + "not null"
        + ", "
        + "BaseName "
        + env.getDbms().getBastardStringType(128)
        + " "
        + env.getDbms().nullable()
        + ", "
        + "OffsetType "
        + env.getDbms().getSmallIntType()
        + " "
        + "not null"
        + ", "
        + "Years "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "Months "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "Weeks "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "Days "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "Hours "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "Minutes "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "Seconds "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "DayOfMonth "
        + env.getDbms().getSmallIntType()
        + " "
        + "not null"
        + ", "
        + "DayOfWeek "
        + env.getDbms().getSmallIntType()
        + " "
        + "not null"
        + ", "
        + "Skip "
        + env.getDbms().getIntType()
        + " "
        + "not null"
        + ", "
        + "InputName "
        + env.getDbms().getBastardStringType(128)
        + " "
        + env.getDbms().nullable()
        + ")"
      );
      // Besides Id, only BaseName and InputName are left without not null and take whatever
      // nullable() returns, so an insert must supply every other column.
      stmt.executeUpdate();

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      // Cleared so that the finally block does not close this statement a second time.
      stmt = null;

      // create the primary keys
      stmt = conn
          .prepareStatement("alter table vgnPwsPartialTimeConstraint add constraint vgnPwsPartTimConPK primary key (Id)");
      stmt.executeUpdate();

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      stmt = null;

      // getVolatile returns either a statement for this table or an empty string, and only a
      // non-empty result is prepared and run.
      String volstr = env.getDbms().getVolatile("vgnPwsPartialTimeConstraint");
      if (volstr.length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();

        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (SQLException ignore)
          {
          }
        }
        stmt = null;
      }

    }
    catch (SQLException ex)
    {
      // The exception is passed on unchanged, and the finally block still closes any open
      // statement.
      throw ex;
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * Drops the table. An SQLException is printed and not rethrown, so callers cannot tell whether
   * the drop succeeded.
   */
  static public void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnPwsPartialTimeConstraint");
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * Returns the fixed table name, the same value as TABLE_NAME, for either flag value.
   */
  static public String getTableName(boolean isSnapshot)
  {
    return "vgnPwsPartialTimeConstraint";
  }

  /**
   * Returns the same fixed name as the other overload.
   */
  static public String getTableName(EnvironBase env) throws SQLException
  {
    return "vgnPwsPartialTimeConstraint";
  }
}
