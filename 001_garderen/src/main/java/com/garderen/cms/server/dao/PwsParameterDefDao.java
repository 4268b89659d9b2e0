/*
 * Builds the parameter-definition table under a name the caller passes, in two calls. install
 * issues only the create table statement, with the same eleven columns and nullability as the
 * inherited install. createIndexes must follow on the same name, adding the Id primary key, the
 * TaskId index and any volatile statement the dbms helper returns. Between the two calls the table
 * exists without its key or index.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsParameterDefDao extends PwsParameterDefBase
{
  public static void install(Environ environ, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    Connection conn = null; try { conn = environ.getConnection();

      // Example: tableName vgnPwsParameterDef yields the same DDL as the inherited install, with
      // tableName in place of the literal.
      stmt = conn.prepareStatement(
        "create table " + tableName + " (" + 
        "Id " + environ.getDbms().getCharType(36) + " " + "not null" + ", " +
        "Direction " + environ.getDbms().getSmallBitType() + " " + "not null" + ", " +
        "Name " + environ.getDbms().getBastardStringType(128) + " " + "not null" + ", " +
        "Description " + environ.getDbms().getBastardStringType(255) + " " + environ.getDbms().nullable() + ", " +
        "Type " + environ.getDbms().getSmallIntType() + " " + "not null" + ", " +
        "Properties " + environ.getDbms().getClobType() + " " + environ.getDbms().nullable() + ", " +
        "DefaultValue " + environ.getDbms().getClobType() + " " + environ.getDbms().nullable() + ", " +
        "ImplementationMapping " + environ.getDbms().getBastardStringType(128) + " " + environ.getDbms().nullable() + ", " +
        "InputMapping " + environ.getDbms().getBastardStringType(128) + " " + environ.getDbms().nullable() + ", " +
        "Formula " + environ.getDbms().getClobType() + " " + environ.getDbms().nullable() + ", " +
        "TaskId " + environ.getDbms().getCharType(36) + " " + environ.getDbms().nullable() + 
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

    // Without a catch, an SQLException from any statement passes through the finally to the
    // caller.
    Connection conn = null; try { conn = environ.getConnection();

      // The constraint keeps the name vgnPwsParamDefPK for any tableName.
      stmt = conn.prepareStatement(
        "alter table " + tableName + " add constraint " + "vgnPwsParamDefPK" + " primary key (Id)");
      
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
      columns[0] = "TaskId";
      // The index name stays vgnPwsParamDefI1 while the table comes from tableName.
      String indexSQL = environ.getDbms().getIndexSQL("vgnPwsParamDefI1", tableName, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      
      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      // Nulling after each close stops the finally block from closing a statement that is already
      // closed.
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
   * Returns the fixed name regardless of the table install created.
   */
  public static String getTableName()
    throws SQLException
  {
    return "vgnPwsParameterDef";
  }
}
