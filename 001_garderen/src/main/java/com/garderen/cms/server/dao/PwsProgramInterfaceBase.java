/*
 * Creates and drops the vgnPwsProgramInterface table over JDBC, taking each column type from
 * env.getDbms(), and exposes the table and column names as constants. install runs on one
 * connection, in order: create table, primary key on Id, an index on InterfaceName and State, an
 * index on ProcessId, then an optional volatile statement. Every step after the create depends on
 * the table existing. uninstall drops the table and prints any SQLException instead of throwing
 * it. Both getTableName overloads return the fixed name whatever argument they receive.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramInterfaceBase
{
  /**
   * The statements below repeat this literal rather than using the constant, so a rename must
   * change both.
   */
  public static final String TABLE_NAME = "vgnPwsProgramInterface";

  public static final String COL_ID = "Id";
  public static final String COL_PROCESSID = "ProcessId";
  public static final String COL_INTERFACENAME = "InterfaceName";
  public static final String COL_STATE = "State";
  public static final String COL_DESCRIPTION = "Description";
  public static final String COL_DOCUMENTATION = "Documentation";

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // Only ProcessId, Description and Documentation take env.getDbms().nullable(). Id,
      // InterfaceName and State are "not null", and Documentation is the only CLOB column.
      stmt = conn.prepareStatement("create table vgnPwsProgramInterface (Id " + 
        env.getDbms().getCharType(36) + " " + "not null" + ", " + 
        "ProcessId " + env.getDbms().getCharType(36) + " " + 
        env.getDbms().nullable() + ", " + "InterfaceName " + 
        env.getDbms().getBastardStringType(255) + " " + "not null" + 
        ", " + "State " + env.getDbms().getSmallIntType() + " " + 
        "not null" + ", " + "Description " + 
        env.getDbms().getBastardStringType(255) + " " + 
        env.getDbms().nullable() + ", " + "Documentation " + env.getDbms().getClobType() + " " + 
        env.getDbms().nullable() + ")");

      stmt.executeUpdate();
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  }  stmt = null;
      stmt = conn.prepareStatement("alter table vgnPwsProgramInterface add constraint vgnPwsProgIntPK primary key (Id)");
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns = { "InterfaceName", "State" };
      // I1 covers InterfaceName then State, matching the pair indexed on the implementation record
      // table. I2 covers ProcessId alone.
      String indexSQL = env.getDbms().getIndexSQL("vgnPwsProgIntI1", "vgnPwsProgramInterface", columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns1 = { "ProcessId" };
      String indexSQL1 = env.getDbms().getIndexSQL("vgnPwsProgIntI2", "vgnPwsProgramInterface", columns1, false, false);
      stmt = conn.prepareStatement(indexSQL1);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String volstr = env.getDbms().getVolatile("vgnPwsProgramInterface");
      // When getVolatile returns an empty string, install finishes after the indexes.
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
        }
      }
    } catch (SQLException ex) {
      // Rethrows with the earlier steps left as executed. For example, a failed ProcessId index
      // leaves the table, primary key and I1 statements already run.
      throw ex;
    } finally {
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * A failed drop is only printed, so callers see no error.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnPwsProgramInterface");
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {
        }
    }
  }

  /**
   * isSnapshot is ignored and the same literal is returned.
   */
  public static String getTableName(boolean isSnapshot) {
    return "vgnPwsProgramInterface";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPwsProgramInterface";
  }
}
