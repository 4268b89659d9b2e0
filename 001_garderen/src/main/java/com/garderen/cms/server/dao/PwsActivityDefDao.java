/*
 * Builds the same activity-definition table as PwsActivityDefBase under a table name the caller
 * chooses, and splits the work in two. install creates only the columns; createIndexes then adds
 * the primary key, the Parent index and the optional DBMS statement to that table. createIndexes
 * must therefore run after install with the same tableName. Column names come from the inherited
 * constants, while the constraint and index names stay fixed whatever tableName is.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsActivityDefDao extends PwsActivityDefBase
{

  /**********************************************************************
   * INSTALL METHOD
   */
  public static void install(Environ env, String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // Same seventeen columns, types and nullability as the base install; tableName is
      // concatenated into the statement as given.
      stmt = conn.prepareStatement("create table " + tableName + " ("+ COL_ID + " "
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
      // No key or index is created here; the table has none until createIndexes runs.
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
    }
    catch (SQLException ex)
    {
      // Only one statement runs here, so a thrown exception comes from getting the connection,
      // preparing or executing it; a failing close is swallowed.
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
   * INSTALL INDEXES METHOD
   */
  public static void createIndexes(Environ env, String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();
      // Needs the table from install to exist under tableName; the constraint name vgnPwsActDefPK
      // does not change with tableName.
      stmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsActDefPK "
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
      // Index vgnPwsActDefI1 on Parent, with its SQL built by the DBMS helper for the given table.
      String sql = env.getDbms().getIndexSQL("vgnPwsActDefI1", tableName, columns, false, false);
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
      // An empty string from getVolatile skips this step; a null one would throw
      // NullPointerException at length().
      if ((volstr = env.getDbms().getVolatile(tableName)).length() > 0)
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
      // Steps already done, such as the primary key, stay in place when a later one fails.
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
   * GETTABLENAME METHOD
   */
  public static String getTableName() throws SQLException
  {
    // Returns the fixed base name, not any tableName passed to install or createIndexes.
    return TABLE_NAME;
  } // getTableName()

}
