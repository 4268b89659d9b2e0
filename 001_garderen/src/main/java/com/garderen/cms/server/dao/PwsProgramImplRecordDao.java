/*
 * Extends the record base with methods that take the table name as a parameter and split creation
 * into two calls. install creates only the table, and createIndexes adds the primary key, three
 * indexes and an optional volatile statement. createIndexes alters the table by name, so it must
 * run after install with the same tableName. The column layout repeats the base class's create
 * statement, so any column change has to be made in both classes.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramImplRecordDao extends PwsProgramImplRecordBase
{
  public static void install(Environ env, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // tableName is concatenated into the SQL without quoting, so it must already be a valid
      // identifier for the target database. The columns and nullability are the same as in the
      // base install.
      stmt = conn.prepareStatement("create table " + tableName + " (" + 
        "Id " + env.getDbms().getCharType(36) + " " + "not null" + ", " + 
        "InterfaceName " + env.getDbms().getBastardStringType(255) + " " + 
        "not null" + ", " + "InterfaceID " + 
        env.getDbms().getCharType(36) + " " + "not null" + 
        ", " + "State " + env.getDbms().getSmallIntType() + 
        " " + "not null" + ", " + "ProcessDefID " + 
        env.getDbms().getCharType(36) + " " + env.getDbms().nullable() + ", " + "ProgramHostName " + 
        env.getDbms().getBastardStringType(255) + " " + env.getDbms().nullable() + ", " + "Enabled " + 
        env.getDbms().getSmallBitType() + " " + "not null" + ", " + "SerializedAs " + 
        env.getDbms().getSmallIntType() + " " + "not null" + ", " + "SerializedForm " + 
        env.getDbms().getBlobType() + " " + env.getDbms().nullable() + ")");
      stmt.executeUpdate();
      // stmt is not nulled after this close, so the finally block closes it a second time. JDBC
      // defines closing an already-closed statement as having no effect.
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  }
    }
    catch (SQLException ex) {
      throw ex;
    } finally {
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) {  }
    }
  }

  /**
   * Executes the primary key step first and then the indexes, so a failure partway through leaves
   * the earlier steps in place before the exception is rethrown.
   */
  public static void createIndexes(Environ env, String tableName) throws SQLException {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      // The constraint name vgnPwsProgImpRecPK and the index names below stay the same whatever
      // tableName is passed.
      stmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsProgImpRecPK primary key (Id)");
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns = { "InterfaceName", "State" };
      String indexSQL = env.getDbms().getIndexSQL("vgnPwsProgImpRecI1", tableName, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns1 = { "InterfaceID" };
      String indexSQL1 = env.getDbms().getIndexSQL("vgnPwsProgImpRecI2", tableName, columns1, false, false);
      stmt = conn.prepareStatement(indexSQL1);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns2 = { "ProcessDefID" };
      String indexSQL2 = env.getDbms().getIndexSQL("vgnPwsProgImpRecI3", tableName, columns2, false, false);
      stmt = conn.prepareStatement(indexSQL2);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String volstr = env.getDbms().getVolatile(tableName);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
        }
      }
    }
    catch (SQLException ex) {
      throw ex;
    } finally {
      if (stmt != null)
        try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * Returns the base table name, not any tableName given to install or createIndexes.
   */
  public static String getTableName() throws SQLException {
    return "vgnPwsProgramImplRecord";
  }
}
