/*
 * Builds the process definition table under a name the caller supplies, splitting the setup into
 * two calls. install only creates the table, with the same columns, types and nullability as the
 * base class. createIndexes then adds the primary key on Id and the index on Name and State, and
 * runs any getVolatile statement. The two calls must be made in that order with the same
 * tableName, because createIndexes alters the table that install creates. Any SQLException goes to
 * the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProcessDefDao extends PwsProcessDefBase
{

  /**
   * The column list must stay the same as in the base class install so that both paths give
   * matching tables. tableName goes into the SQL text exactly as given.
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
        + "Name "
        + env.getDbms().getBastardStringType(255)
        + " "
        + "not null"
        + ", "
        + "State "
        + env.getDbms().getSmallIntType()
        + " "
        + "not null"
        + ", "
        + "Description "
        + env.getDbms().getBastardStringType(255)
        + " "
        + env.getDbms().nullable()
        + ", "
        + "ValidFrom "
        + env.getDbms().getDateType()
        + " "
        + env.getDbms().nullable()
        + ", "
        + "Documentation "
        + env.getDbms().getClobType()
        + " "
        + env.getDbms().nullable()
        + ", "
        + "Container "
        + env.getDbms().getCharType(36)
        + " "
        + env.getDbms().nullable()
        + ", "
        + "AuditLevel "
        + env.getDbms().getSmallIntType()
        + " "
        + "not null"
        + ", "
        + "CreationTime "
        + env.getDbms().getDateType()
        + " "
        + env.getDbms().nullable()
        + ", "
        + "CreatedBy "
        + env.getDbms().getBastardStringType(128)
        + " "
        + env.getDbms().nullable()
        + ", "
        + "ModificationTime "
        + env.getDbms().getDateType()
        + " "
        + env.getDbms().nullable()
        + ", "
        + "ModifiedBy "
        + env.getDbms().getBastardStringType(128)
        + " "
        + env.getDbms().nullable()
        + ", "
        + "TimeConstraints "
        + env.getDbms().getCharType(36)
        + " "
        + env.getDbms().nullable()
        + ", "
        + "Properties "
        + env.getDbms().getClobType()
        + " "
        + env.getDbms().nullable()
        + ", "
        + "LockedBy "
        + env.getDbms().getCharType(36)
        + " "
        + env.getDbms().nullable()
        + ", "
        + "PriorityDef "
        + env.getDbms().getBastardStringType(255)
        + " "
        + env.getDbms().nullable()
        + ")"
      );
      // If this fails, the close below is skipped and the finally block closes the statement.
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
   * Expects the table named tableName to exist already. It adds the key, then the index, then the
   * optional getVolatile statement, and any SQLException stops the steps that remain.
   */
  static public void createIndexes(Environ env, String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // create the primary keys
      stmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsProcessDefPK primary key (Id)");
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

      // create the index
      String cols[] = new String[]
      {
        "Name",
        "State",
      };
      // The index keeps the fixed name vgnPwsProcessDefI1 but is built on tableName; its columns
      // are Name and State, in that order.
      String s = env.getDbms().getIndexSQL("vgnPwsProcessDefI1", tableName, cols, false, false);

      stmt = conn.prepareStatement(s);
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

      // When getVolatile returns an empty string for this name, no extra statement runs.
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
    return "vgnPwsProcessDef";
  }
}
