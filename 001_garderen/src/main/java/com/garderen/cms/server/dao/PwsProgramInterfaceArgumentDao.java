/*
 * Extends the argument base with methods that take the table name as a parameter. install creates
 * only the table, and createIndexes adds the primary key, the InterfaceId and MethodId indexes,
 * and an optional volatile statement. createIndexes must follow install with the same tableName
 * because it alters that table. The column list repeats the base class's statement and must be
 * changed in both places.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramInterfaceArgumentDao extends PwsProgramInterfaceArgumentBase
{
  public static void install(Environ env, String tableName)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // tableName goes into the SQL unquoted, so it must already be a valid identifier. The
      // columns, sizes and nullability match the base install.
      stmt = conn.prepareStatement("create table " + tableName + " (" + 
        "Id " + env.getDbms().getCharType(36) + " " + "not null" + ", " + 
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
      // stmt is not nulled after this close, so the finally block closes it again. JDBC defines
      // closing an already-closed statement as having no effect.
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
   * A failure rethrows after the steps already executed, leaving them in place.
   */
  public static void createIndexes(Environ env, String tableName) throws SQLException {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      // The constraint name is fixed, while the table it applies to is tableName.
      stmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsProgIntArgPK primary key (Id)");
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns = { "InterfaceId" };
      String indexSQL = env.getDbms().getIndexSQL("vgnPwsProgIntArgI1", tableName, columns, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }  stmt = null;
      }String[] columns1 = { "MethodId" };
      String indexSQL1 = env.getDbms().getIndexSQL("vgnPwsProgIntArgI2", tableName, columns1, false, false);
      stmt = conn.prepareStatement(indexSQL1);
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
   * Returns the base table name regardless of the tableName used with install or createIndexes.
   */
  public static String getTableName() throws SQLException {
    return "vgnPwsProgramInterfaceArgument";
  }
}
