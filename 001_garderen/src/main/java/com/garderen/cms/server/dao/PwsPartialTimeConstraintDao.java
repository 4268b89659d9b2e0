/*
 * Builds the partial time constraint table under a name the caller supplies, reusing the column
 * constants it inherits. install runs only the create table statement, with the same column list
 * as the base class. createIndexes adds the primary key on Id and then runs any getVolatile
 * statement for that name. A caller must run install before createIndexes with the same tableName,
 * because the second method alters the table the first one creates. Both methods take an Environ
 * and pass any SQLException on to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsPartialTimeConstraintDao extends PwsPartialTimeConstraintBase
{

  /**
   * The column definitions must stay the same as in the base class install so that both paths
   * build identical tables. tableName is placed into the SQL text exactly as given.
   */
  static public void install(Environ env, String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // create the table
      stmt = conn.prepareStatement("create table "
        + tableName
        + " ("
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
      // If this fails, the exception skips the close below and the finally block closes the
      // statement instead.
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
    }
    catch (SQLException ex)
    {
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
   * Expects the table named tableName to exist already. It adds the primary key constraint
   * vgnPwsPartTimConPK on Id, then runs the optional getVolatile statement.
   */
  static public void createIndexes(Environ env, String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // create the primary keys
      stmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsPartTimConPK primary key (Id)");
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
      // Cleared so that the finally block only closes a statement that is still open after a
      // failure.
      stmt = null;

      // An empty string from getVolatile means no extra statement runs.
      String volstr = env.getDbms().getVolatile(tableName);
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
   * Returns the default name, the same value as TABLE_NAME; unlike the inherited overloads, it
   * takes no argument.
   */
  public static String getTableName() throws SQLException
  {
    return "vgnPwsPartialTimeConstraint";
  }
}
