/*
 * Lets the caller create the connector-definition table under any name, in two steps. install
 * creates the seven columns with the same types and nullability as PwsConnectorDefBase.
 * createIndexes then adds the primary key on Id, the FromActivity index and the optional DBMS
 * statement, so it must follow install with the same tableName. The constraint and index names are
 * fixed and do not follow tableName.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsConnectorDefDao extends PwsConnectorDefBase
{

  /**********************************************************************
   * STATIC INSTALL METHOD
   */
  public static void install(Environ env, String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("create table " + tableName + "(" + COL_ID + " "
          + env.getDbms().getCharType(36) + " "
          + "not null" + ", " + COL_FROMACTIVITY + " " + env.getDbms().getCharType(36)
          + " " + "not null" + ", " + COL_TOACTIVITY + " "
          + env.getDbms().getCharType(36) + " " + "not null" + ", " + COL_CONDITION
          + " " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", "
          + COL_ISDEFAULT + " " + env.getDbms().getSmallBitType() + " "
          + env.getDbms().nullable() + ", " + COL_EVALORDER + " " + env.getDbms().getIntType()
          + " " + "not null" + ", " + COL_RANK + " " + env.getDbms().getIntType()
          + " " + "not null" + ")");
      // Only the table is created; it has no key or index until createIndexes runs.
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
      // Only one statement runs, so a thrown exception comes from the connection, the prepare or
      // the execute; a failing close is swallowed.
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
   * STATIC INSTALL (INIT) INDEX METHOD
   */
  public static void createIndexes(Environ env, String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      Connection conn = env.getConnection();

      // Requires the table from install; the constraint is always named vgnPwsConnectDefPK.
      stmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsConnectDefPK "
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
      { COL_FROMACTIVITY };
      // Index vgnPwsConnectDefI1 on FromActivity, with its SQL built by the DBMS helper for
      // tableName.
      String sql = env.getDbms().getIndexSQL("vgnPwsConnectDefI1", tableName, columns, false,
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
      // An empty string skips this step; any other text runs as one statement, and null would
      // throw at length().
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
      // Steps already done stay in place if a later one fails.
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
   * STATIC GETTABLENAME METHOD
   */
  public static String getTableName() throws SQLException
  {
    // Returns the fixed base name, not the tableName given to install or createIndexes.
    return TABLE_NAME;
  } // getTableName()

}
