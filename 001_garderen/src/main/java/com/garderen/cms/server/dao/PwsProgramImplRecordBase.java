/*
 * Creates and drops the vgnPwsProgramImplRecord table over JDBC, building each column type from
 * env.getDbms(), and exposes the table and column names as constants. install runs all its
 * statements on one connection, in this order: create table, primary key on Id, three indexes,
 * then an optional volatile statement. The order matters because every later step alters or
 * indexes the table the first step made. uninstall drops the table and prints any SQLException
 * instead of throwing it. Both getTableName overloads ignore their argument and return the fixed
 * name.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramImplRecordBase
{
  /**
   * The SQL in install and uninstall spells this name out literally, so changing the constant
   * alone would not rename the table the code creates or drops.
   */
  public static final String TABLE_NAME = "vgnPwsProgramImplRecord";

  /**
   * Each column constant matches a name written literally in the create statement, so renaming a
   * column means editing both places.
   */
  public static final String COL_ID = "Id";
  public static final String COL_INTERFACENAME = "InterfaceName";
  public static final String COL_INTERFACEID = "InterfaceID";
  public static final String COL_STATE = "State";
  public static final String COL_PROCESSDEFID = "ProcessDefID";
  public static final String COL_PROGRAMHOSTNAME = "ProgramHostName";
  public static final String COL_ENABLED = "Enabled";
  public static final String COL_SERIALIZEDAS = "SerializedAs";
  public static final String COL_SERIALIZEDFORM = "SerializedForm";

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // Id, InterfaceID and ProcessDefID are 36-character columns. Only ProcessDefID,
      // ProgramHostName and SerializedForm take env.getDbms().nullable(); the other six are "not
      // null", so inserts must supply them.
      stmt = conn.prepareStatement("create table vgnPwsProgramImplRecord (Id " + 
        env.getDbms().getCharType(36) + " " + "not null" + ", " + 
        "InterfaceName " + env.getDbms().getBastardStringType(255) + " " + 
        "not null" + ", " + "InterfaceID " + 
        env.getDbms().getCharType(36) + " " + "not null" + 
        ", " + "State " + env.getDbms().getSmallIntType() + 
        " " + "not null" + ", " + "ProcessDefID " + 
        env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ", " + "ProgramHostName " + 
        env.getDbms().getBastardStringType(255) + " " + env.getDbms().nullable() + ", " + "Enabled " + 
        env.getDbms().getSmallBitType() + " " + "not null" + ", " + "SerializedAs " + 
        env.getDbms().getSmallIntType() + " " + "not null" + ", " + "SerializedForm " + 
        env.getDbms().getBlobType() + " " + env.getDbms().nullable() + 
        ")");
      stmt.executeUpdate();
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  }  stmt = null;
      stmt = conn.prepareStatement("alter table vgnPwsProgramImplRecord add constraint vgnPwsProgImpRecPK primary key (Id)");
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns = { "InterfaceName", "State" };
      String indexSQL = env.getDbms().getIndexSQL("vgnPwsProgImpRecI1", "vgnPwsProgramImplRecord", columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns1 = { "InterfaceID" };
      String indexSQL1 = env.getDbms().getIndexSQL("vgnPwsProgImpRecI2", "vgnPwsProgramImplRecord", 
        columns1, false, false);
      stmt = conn.prepareStatement(indexSQL1);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns2 = { "ProcessDefID" };
      String indexSQL2 = env.getDbms().getIndexSQL("vgnPwsProgImpRecI3", "vgnPwsProgramImplRecord", 
        columns2, false, false);
      stmt = conn.prepareStatement(indexSQL2);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String volstr = env.getDbms().getVolatile("vgnPwsProgramImplRecord");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
        }
      }
    } catch (SQLException ex) {
      // The exception is rethrown unchanged, and no drop or rollback is issued here. For example,
      // a failure creating I2 leaves the create, primary key and I1 statements already executed.
      throw ex;
    } finally {
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * Failures are printed rather than thrown, so a caller cannot tell whether the drop succeeded.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnPwsProgramImplRecord");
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
   * isSnapshot does not affect the result; both overloads return the same literal.
   */
  public static String getTableName(boolean isSnapshot) {
    return "vgnPwsProgramImplRecord";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnPwsProgramImplRecord";
  }
}
