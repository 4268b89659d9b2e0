/*
 * Creates, drops and names the vgnPwsActivityDef table, using column types supplied by the
 * environment's DBMS helper. install builds the table, then adds its primary key, then an index on
 * Parent, then runs an optional extra statement, all on the environment's connection; every later
 * step needs the table from the first. uninstall drops the table and reports a failure only by
 * printing it. The COL_ constants are the column names spelled into the DDL, so renaming one
 * changes the schema that install creates.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsActivityDefBase
{
  /**
   * Fixed table name; both getTableName overloads return it whatever their argument.
   */
  public static final String TABLE_NAME        = "vgnPwsActivityDef";
  /**
   * Key column: a 36-character field, not null, made the primary key by install.
   */
  public static final String COL_ID            = "Id";

  public static final String COL_NAME          = "Name";

  public static final String COL_ACTIVITYTYPE  = "ActivityType";

  public static final String COL_DESCRIPTION   = "Description";

  public static final String COL_DOCUMENTATION = "Documentation";

  /**
   * Not null and indexed by vgnPwsActDefI1.
   */
  public static final String COL_PARENT        = "Parent";

  public static final String COL_TIMECONSTRAINTS= "TimeConstraints";

  public static final String COL_PROPERTIES    = "Properties";

  public static final String COL_JOINSTARTMODE = "JoinStartMode";

  public static final String COL_JOINSYNCHRONIZE= "JoinSynchronize";

  public static final String COL_JOINCANCELPENDING= "JoinCancelPending";

  public static final String COL_SPLITMODE     = "SplitMode";

  public static final String COL_CONTAINER     = "Container";

  public static final String COL_PROGRAMMETHODNAME= "ProgramMethodName";

  public static final String COL_PROCESSNAME   = "ProcessName";

  public static final String COL_NESTEDPROCESS = "NestedProcess";

  public static final String COL_PRIORITYDEF   = "PriorityDef";

  /**********************************************************************
   * INSTALL METHOD
   */
  public static void install(EnvironBase env) throws SQLException
  {
    // Holds only the statement currently open; each step closes it and sets it back to null, so
    // the finally block closes at most one statement, left open by a step that threw.
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // Seventeen columns in this order; only Id, Name, ActivityType and Parent are not null, and
      // the rest take whatever nullable() returns. Lengths such as 36, 128 and 255 go to the DBMS
      // helper, which turns them into its own type names.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_ID + " "
          + env.getDbms().getCharType(36) + " " + "not null" + ", " + COL_NAME + " "
          + env.getDbms().getBastardStringType(128) + " " + "not null" + ", "
          + COL_ACTIVITYTYPE + " " + env.getDbms().getSmallIntType() + " " + "not null"
          + ", " + COL_DESCRIPTION + " " + env.getDbms().getBastardStringType(255) + " "
          + env.getDbms().nullable() + ", " + COL_DOCUMENTATION + " " + env.getDbms().getClobType()
          + " " + env.getDbms().nullable() + ", " + COL_PARENT + " "
          + env.getDbms().getCharType(36) + " " + "not null" + ", " + COL_TIMECONSTRAINTS 
          + " " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ", " + COL_PROPERTIES + " " + env.getDbms().getClobType() + " "
          + env.getDbms().nullable() + ", " + COL_JOINSTARTMODE + " "
          + env.getDbms().getSmallIntType() + " " + env.getDbms().nullable() + ", "
          + COL_JOINSYNCHRONIZE + " " + env.getDbms().getSmallBitType() + " "
          + env.getDbms().nullable() + ", " + COL_JOINCANCELPENDING + " "
          + env.getDbms().getSmallBitType() + " " + env.getDbms().nullable() + ", " + COL_SPLITMODE
          + " " + env.getDbms().getSmallIntType() + " " + env.getDbms().nullable() + ", "
          + COL_CONTAINER + " " + env.getDbms().getCharType(36) + " " + env.getDbms().nullable()
          + ", " + COL_PROGRAMMETHODNAME + " " + env.getDbms().getBastardStringType(255) + " "
          + env.getDbms().nullable() + ", " + COL_PROCESSNAME + " "
          + env.getDbms().getBastardStringType(255) + " " + env.getDbms().nullable() + ", "
          + COL_NESTEDPROCESS + " " + env.getDbms().getSmallBitType() + " " + env.getDbms().nullable() + ", " + COL_PRIORITYDEF + " "
          + env.getDbms().getBastardStringType(255) + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      stmt = null;

      // Runs only after create table has succeeded; if this or a later step throws, the new table
      // stays, since nothing here drops it.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add constraint vgnPwsActDefPK "
          + "primary key (" + COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      stmt = null;

      String columns[] =
      { COL_PARENT };
      // The index SQL text comes from the DBMS helper, which is given the index name, the table,
      // the single column Parent and two false flags.
      String sql = env.getDbms().getIndexSQL("vgnPwsActDefI1", TABLE_NAME, columns, false, false);
      stmt = conn.prepareStatement(sql);
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      stmt = null;
      String volstr;
      // getVolatile must return a non-null string, or length() throws NullPointerException; an
      // empty string skips this step, and any other text runs as one statement.
      if ((volstr = env.getDbms().getVolatile(TABLE_NAME)).length() > 0)
      {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null)
          try
          {
            stmt.close();
          }
          catch (SQLException ignore)
          {}
        stmt = null;
      }

    }
    catch (SQLException ex)
    {
      // Propagates the failure unchanged; steps already executed are not reversed, so running
      // install again may meet an existing table.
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
        {}
      }
    }
  }

  /**********************************************************************
   * UNINSTALL METHOD
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;

    try
    {
      // The connection comes from the environment and is not closed here.
      Connection conn = env.getConnection();
      // drop the table
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      // A failure, such as dropping a table that does not exist, is only printed; the method
      // returns normally either way.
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
        {}
      }
    }

  } // uninstall()

  /**********************************************************************
   * GETTABLENAME(boolean isSnapshot) -- the table name doesn't change
   */
  public static String getTableName(boolean isSnapshot)
  {
    // isSnapshot is ignored; true and false give the same name.
    return TABLE_NAME;
  } // getTableName()

  /**********************************************************************
   * GETTABLENAME(EnvironBase env) -- the table name doesn't change
   */
  public static String getTableName(EnvironBase env) throws SQLException
  {
    // env is never used and nothing here throws, despite the declared SQLException.
    return TABLE_NAME;
  } // getTableName()

}
