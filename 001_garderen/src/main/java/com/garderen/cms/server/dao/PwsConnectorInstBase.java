/*
 * Creates, drops and names the vgnPwsConnectorInst table, whose rows pair a FromActivity and a
 * ToActivity with a State, a Valid bit and a Definition id. install creates the table, adds a
 * composite primary key and runs an optional DBMS statement; unlike the definition tables, it adds
 * no secondary index. uninstall drops the table and only prints a failure.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsConnectorInstBase
{
  /**
   * Both getTableName overloads return this name whatever their argument.
   */
  public static final String TABLE_NAME     = "vgnPwsConnectorInst";
  /**
   * There is no Id column; FromActivity and ToActivity together form the key.
   */
  public static final String COL_FROMACTIVITY= "FromActivity";

  public static final String COL_TOACTIVITY = "ToActivity";

  public static final String COL_STATE      = "State";

  public static final String COL_VALID      = "Valid";

  /**
   * Not null and 36 characters, but no constraint here ties it to another table.
   */
  public static final String COL_DEFINITION = "Definition";

  /**********************************************************************
   * STATIC INSTALL METHOD
   */
  public static void install(EnvironBase env) throws SQLException
  {
    // Holds only the open statement; each step closes and clears it, so finally closes at most
    // one.
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();
      // create the table
      stmt = conn.prepareStatement("create table " + TABLE_NAME
          + " (" + COL_FROMACTIVITY + " " + env.getDbms().getCharType(36)
          + " " + "not null" + ", " + COL_TOACTIVITY + " "
          + env.getDbms().getCharType(36) + " " + "not null" + ", " + COL_STATE + " "
          + env.getDbms().getSmallIntType() + " " + "not null" + ", " + COL_VALID
          + " " + env.getDbms().getSmallBitType() + " " + "not null" + ", "
          + COL_DEFINITION + " " + env.getDbms().getCharType(36) + " " + "not null"
          + ")");
      // All five columns are not null, so every insert must supply each value.
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      stmt = null;

      // define the primary key constraint
      stmt = conn.prepareStatement("alter table " + TABLE_NAME
          + " add constraint vgnPwsConnectInsPK " + "primary key (" + COL_FROMACTIVITY + ", "
          + COL_TOACTIVITY + ")");
      // The key spans both activity columns in order, so only one row may exist per pair: a second
      // row from A to B fails, while a row from B to A is allowed.
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      stmt = null;

      // specify a volatile table, if the dbms requires it
      String volstr;
      // getVolatile must not return null, since length() is called on it at once.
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
      // A failure after create table leaves the table in place.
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
   * STATIC UNINSTALL METHOD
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
      // A failure is only printed; the method returns normally.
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
   * GETTABLENAME(boolean) METHOD
   */
  public static String getTableName(boolean isSnapshot)
  {
    // isSnapshot is ignored.
    return TABLE_NAME;
  } // getTableName()

  /**********************************************************************
   * GETTABLENAME(EnvironBase) METHOD
   */
  public static String getTableName(EnvironBase env) throws SQLException
  {
    return TABLE_NAME;
  } // getTableName()

}
