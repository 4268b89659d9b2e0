/*
 * Builds the data-instance table under a name the caller passes, in two calls. install runs only
 * the create table statement, with the same five columns as the inherited version. createIndexes
 * needs the table to exist. It then adds, on tableName, the (Task, Definition) primary key, the
 * vgnPwsDataInstI1 index on Task and, when getVolatile returns a statement, that statement.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsDataInstDao extends PwsDataInstBase
{
  public static void install(Environ environ, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();

      stmt = conn.prepareStatement(
        "create table " + tableName + " (" + 
        "Task " + environ.getDbms().getCharType(36) + " " + "not null" + ", " +
        "Definition " + environ.getDbms().getCharType(36) + " " + "not null" + ", " +
        "Direction " + environ.getDbms().getSmallBitType() + " " + "not null" + ", " +
        "Type " + environ.getDbms().getIntType() + " " + "not null" + ", " +
        "DataValue " + environ.getDbms().getBlobType() + " " + environ.getDbms().nullable() + 
        ")");

      stmt.executeUpdate();
    } catch (SQLException ex) {
      throw ex;
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  public static void createIndexes(Environ environ, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    // There is no catch here, so an SQLException from any step goes straight to the caller and
    // steps already run stay in place.
    Connection conn = null; try { conn = environ.getConnection();

      // Constraint and index names are fixed literals; only the table they apply to changes with
      // tableName.
      stmt = conn.prepareStatement(
        "alter table " + tableName + " add constraint " + "vgnPwsDataInstPK" + " primary key (Task, Definition)");
      
      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;

      String[] columns = new String[1];
      columns[0] = "Task";
      // Example: createIndexes(environ, "vgnPwsDataInst") asks the helper for index
      // vgnPwsDataInstI1 on vgnPwsDataInst(Task), the same index the inherited install creates.
      String indexSQL = environ.getDbms().getIndexSQL("vgnPwsDataInstI1", tableName, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      
      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;

      String volstr = environ.getDbms().getVolatile(tableName);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        
        stmt.executeUpdate();

        if (stmt != null)
          try {
            stmt.close();
          }
          catch (SQLException ignore)
          {
          }
        stmt = null;
      }
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Returns the fixed name even when install used a different one.
   */
  public static String getTableName()
    throws SQLException
  {
    return "vgnPwsDataInst";
  }
}
