/*
 * Holds the column names and the table setup for vgnPwsProcessDef, a table keyed on a 36-character
 * Id with required Name, State and AuditLevel columns and nullable dates, clob text, strings and
 * 36-character columns. install runs four steps on the EnvironBase connection in a fixed order: it
 * creates the table with types chosen by the dbms, adds the primary key on Id, adds index
 * vgnPwsProcessDefI1 on Name and State, and runs any statement getVolatile returns. uninstall
 * drops the table. One PreparedStatement variable carries each step and is closed and cleared
 * between them.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProcessDefBase
{

  /**
   * Every statement in this class spells the name as a literal, so this constant and those strings
   * must change together.
   */
  public static final String TABLE_NAME = "vgnPwsProcessDef";
  /**
   * These names must match the create statement. Container, TimeConstraints and LockedBy use the
   * same getCharType(36) column type as Id.
   */
  public static final String COL_ID = "Id";
  public static final String COL_NAME = "Name";
  public static final String COL_STATE = "State";
  public static final String COL_DESCRIPTION = "Description";
  public static final String COL_VALIDFROM = "ValidFrom";
  public static final String COL_DOCUMENTATION = "Documentation";
  public static final String COL_CONTAINER = "Container";
  public static final String COL_AUDITLEVEL = "AuditLevel";
  public static final String COL_CREATIONTIME = "CreationTime";
  public static final String COL_CREATEDBY = "CreatedBy";
  public static final String COL_MODIFICATIONTIME = "ModificationTime";
  public static final String COL_MODIFIEDBY = "ModifiedBy";
  public static final String COL_TIMECONSTRAINTS = "TimeConstraints";
  public static final String COL_PROPERTIES = "Properties";
  public static final String COL_LOCKEDBY = "LockedBy";
  public static final String COL_PRIORITYDEF = "PriorityDef";

  /**
   * The order of steps cannot change, because the key and the index alter a table that must
   * already exist. An SQLException at any step skips the remaining steps and goes to the caller,
   * after the finally block closes the open statement.
   */
  static public void install(EnvironBase env) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      // The connection is taken from env and left open; only the statements are closed here.
      Connection conn = env.getConnection();

      // create the table
      stmt = conn.prepareStatement("create table vgnPwsProcessDef ("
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
      // Apart from Id, only Name, State and AuditLevel are not null. Inserts must supply those
      // columns, and every other column takes nullable().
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
      // Cleared so that the finally block does not close an already closed statement.
      stmt = null;

      // create the primary keys
      stmt = conn.prepareStatement("alter table vgnPwsProcessDef add constraint vgnPwsProcessDefPK primary key (Id)");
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

      // create the index
      String cols[] = new String[]
      {
        "Name",
        "State",
      };
      // The index statement is built by the dbms so its syntax fits the database in use; the array
      // lists Name before State, and both flags are passed as false.
      String s = env.getDbms().getIndexSQL("vgnPwsProcessDefI1", "vgnPwsProcessDef", cols, false, false);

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

      // Only a non-empty result from getVolatile is prepared and run.
      String volstr = env.getDbms().getVolatile("vgnPwsProcessDef");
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
      // Passed on unchanged once the finally block has closed any open statement.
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
   * Drops the table. A failure is printed to the error stream and not rethrown, so the caller
   * always returns normally.
   */
  static public void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnPwsProcessDef");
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
    return "vgnPwsProcessDef";
  }

  /**
   * Returns the same fixed name as the other overload.
   */
  static public String getTableName(EnvironBase env) throws SQLException
  {
    return "vgnPwsProcessDef";
  }
}
