/*
 * Creates and drops the vgnPwsProgramInterfaceArgument table over JDBC, with each column type
 * supplied by env.getDbms(), and exposes the table and column names as constants. install runs on
 * one connection, in order: create table, primary key on Id, indexes on InterfaceId and MethodId,
 * then an optional volatile statement. Later steps depend on the table existing. uninstall drops
 * the table and prints any SQLException instead of throwing it, and both getTableName overloads
 * ignore their argument.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramInterfaceArgumentBase
{
  /**
   * The SQL below hard-codes this name, so the constant and the statements must be kept in step by
   * hand.
   */
  public static final String TABLE_NAME = "vgnPwsProgramInterfaceArgument";

  public static final String COL_ID = "Id";
  public static final String COL_DIRECTION = "Direction";
  public static final String COL_NAME = "Name";
  public static final String COL_DESCRIPTION = "Description";
  public static final String COL_TYPE = "Type";
  public static final String COL_PROPERTIES = "Properties";
  public static final String COL_DEFAULTVALUE = "DefaultValue";
  public static final String COL_METHODID = "MethodId";
  /**
   * The value is "InterfaceId", a different capitalisation from the "InterfaceID" column in
   * PwsProgramImplRecordBase.
   */
  public static final String COL_INTERFACEID = "InterfaceId";

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // Direction uses the small-bit type and Type the small-int type. Name is limited to 128
      // characters and Description to 255. Only Description, Properties and DefaultValue take
      // env.getDbms().nullable(); MethodId and InterfaceId are "not null", so every row needs
      // both.
      stmt = conn.prepareStatement("create table vgnPwsProgramInterfaceArgument (Id " + 
        env.getDbms().getCharType(36) + " " + "not null" + ", " + 
        "Direction " + env.getDbms().getSmallBitType() + " " + 
        "not null" + ", " + "Name " + 
        env.getDbms().getBastardStringType(128) + " " + "not null" + 
        ", " + "Description " + env.getDbms().getBastardStringType(255) + 
        " " + env.getDbms().nullable() + ", " + "Type " + 
        env.getDbms().getSmallIntType() + " " + "not null" + ", " + "Properties " + 
        env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", " + "DefaultValue " + 
        env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", " + "MethodId " + 
        env.getDbms().getCharType(36) + " " + "not null" + ", " + "InterfaceId " + 
        env.getDbms().getCharType(36) + " " + "not null" + ")");
      stmt.executeUpdate();
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  }  stmt = null;
      stmt = conn.prepareStatement("alter table vgnPwsProgramInterfaceArgument add constraint vgnPwsProgIntArgPK primary key (Id)");
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns = { "InterfaceId" };
      // I1 indexes InterfaceId and I2 indexes MethodId, each as a single column.
      String indexSQL = env.getDbms().getIndexSQL("vgnPwsProgIntArgI1", "vgnPwsProgramInterfaceArgument", columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns1 = { "MethodId" };
      String indexSQL1 = env.getDbms().getIndexSQL("vgnPwsProgIntArgI2", "vgnPwsProgramInterfaceArgument", 
        columns1, false, false);
      stmt = conn.prepareStatement(indexSQL1);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String volstr = env.getDbms().getVolatile("vgnPwsProgramInterfaceArgument");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
        }
      }
    } catch (SQLException ex) {
      // Rethrows without undoing earlier steps. For example, if the MethodId index fails, the
      // create, primary key and InterfaceId index statements have already run.
      throw ex;
    } finally {
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * Errors are only printed, so the caller cannot tell whether the drop succeeded.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnPwsProgramInterfaceArgument");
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
   * isSnapshot does not change the result.
   */
  public static String getTableName(boolean isSnapshot) {
    return "vgnPwsProgramInterfaceArgument";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPwsProgramInterfaceArgument";
  }
}
