/*
 * Creates, drops and names the vgnPwsConnectorDef table, whose rows each hold two activity ids, a
 * Condition stored as a large character object, an IsDefault bit and two integer ordering columns.
 * install creates the table, adds the key on Id, indexes FromActivity and runs an optional DBMS
 * statement, in that order, on the environment's connection. uninstall drops the table and only
 * prints a failure. No foreign key is declared, so this schema does not check FromActivity and
 * ToActivity against any other table.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsConnectorDefBase
{
  /**
   * Both getTableName overloads return this name whatever their argument.
   */
  public final static String TABLE_NAME     = "vgnPwsConnectorDef";
  public final static String COL_ID         = "Id";

  /**
   * Not null and indexed by vgnPwsConnectDefI1.
   */
  public final static String COL_FROMACTIVITY= "FromActivity";

  public final static String COL_TOACTIVITY = "ToActivity";

  public final static String COL_CONDITION  = "Condition";

  public final static String COL_ISDEFAULT  = "IsDefault";

  /**
   * EvalOrder and Rank are both not-null integers, so every insert must supply them.
   */
  public final static String COL_EVALORDER  = "EvalOrder";

  public final static String COL_RANK       = "Rank";

  /**********************************************************************
   * STATIC INSTALL (INIT) METHOD
   */
  public static void install(EnvironBase env) throws SQLException
  {
    // Holds only the open statement; each step closes and clears it, so finally closes at most
    // one.
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // Seven columns; Condition and IsDefault are the only nullable ones.
      stmt = conn.prepareStatement("create table " + TABLE_NAME
          + " (" + COL_ID + " " + env.getDbms().getCharType(36)
          + " " + "not null" + ", " + COL_FROMACTIVITY + " " + env.getDbms().getCharType(36)
          + " " + "not null" + ", " + COL_TOACTIVITY + " "
          + env.getDbms().getCharType(36) + " " + "not null" + ", " + COL_CONDITION
          + " " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", "
          + COL_ISDEFAULT + " " + env.getDbms().getSmallBitType() + " " + env.getDbms().nullable()
          + ", " + COL_EVALORDER + " " + env.getDbms().getIntType() + " "
          + "not null" + ", " + COL_RANK + " " + env.getDbms().getIntType() + " "
          + "not null" + ")");
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {}
      stmt = null;

      // Added after create table; if this or any later step throws, the created table remains.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME
          + " add constraint vgnPwsConnectDefPK " + "primary key (" + COL_ID + ")");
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
      { COL_FROMACTIVITY };
      // The index SQL comes from the DBMS helper, given the index name, the table, the one column
      // FromActivity and two false flags.
      String sql = env.getDbms().getIndexSQL("vgnPwsConnectDefI1", TABLE_NAME, columns, false,
          false);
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
      // A non-empty string runs as one extra statement and an empty one skips the step; a null one
      // would throw at length().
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
      // Any failure is only printed; the method returns normally.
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
    // env is not used, and nothing here throws SQLException.
    return TABLE_NAME;
  } // getTableName()

}
