/*
 * Manages the vgnStageMsgParams table of name/value strings keyed by a stage ObjectId, using JDBC
 * statements built from the column constants. install and uninstall create and drop the table, and
 * the other static methods insert, delete, count and read rows. ObjectIds are bound through
 * ServerObjectId and strings are read through the environment's Dbms. Each method that runs SQL
 * takes its Connection from the EnvironBase and closes only the statements and result sets it
 * opens, leaving the connection open.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StageMsgParamsBase {

   public static final String TABLE_NAME = "vgnStageMsgParams";
   public static final String COL_STAGEID = "stageId";
   public static final String COL_NAME = "name";
   public static final String COL_VAL = "val";

   public StageMsgParamsBase()
   {
   }

   /**
    * Runs three DDL steps in order. It creates the table with a 40-character stageId column and
    * 16- and 80-character string columns, all not null, then adds the unique (stageId, name)
    * constraint, then applies the Dbms volatile statement. Any SQLException stops the remaining
    * steps and propagates to the caller.
    */
   public static void install(EnvironBase env) throws SQLException {
      PreparedStatement stmt = null;
      Connection conn = null;
      try {
         conn = env.getConnection();
         stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +  COL_STAGEID + " " + env.getDbms().getCharType(40) + " not null" + ", " +  COL_NAME + " " + env.getDbms().getStringType(16) + " not null" + ", " +  COL_VAL + " " + env.getDbms().getStringType(80) + " not null" + ")");
         stmt.executeUpdate();
         // The one stmt variable is reused for each statement, so each is closed here and then
         // nulled; nulling keeps the finally block from closing it twice.
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
         stmt = null;
         stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_STAGEID + ", " + COL_NAME + ")");
         stmt.executeUpdate();
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
         stmt = null;
         // An empty string means the Dbms gives no volatile statement for this table, and the step
         // is skipped.
         String volstr = env.getDbms().getVolatile(TABLE_NAME);
         if (volstr.length() > 0) {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null)
            {
            try {
               stmt.close();
            }
            catch (SQLException ignore) { }
            }
            stmt = null;
         }
      }
      catch (SQLException ex) { throw ex;
      }
      finally {
         if (stmt != null)
         {
            try {
               stmt.close();
            }
            catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Unlike install, this catches SQLException, prints its stack trace and returns normally, so a
    * failed drop, such as on a missing table, is not reported to the caller.
    */
   public static void uninstall(EnvironBase env) {
      PreparedStatement stmt = null;
      Connection conn = null;
      try {
         conn = env.getConnection();
         stmt = conn.prepareStatement("drop table " + TABLE_NAME);
         stmt.executeUpdate();
      }
      catch (SQLException ex) {
         ex.printStackTrace();
      }
      finally
      {
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Both overloads ignore their argument and return TABLE_NAME; the query methods call the
    * EnvironBase overload when building their SQL.
    */
   public static String getTableName(boolean isSnapshot) {
      return TABLE_NAME;
   }

   public static String getTableName(EnvironBase env) throws SQLException {
      return TABLE_NAME;
   }

   /**
    * Binds stageId, name and val in the order of the insert column list. Under the unique
    * constraint from install, a second row with the same stage and name fails with SQLException.
    */
   public static void insert(EnvironBase env, StageMsgParamsRow row) throws SQLException {
      int n = 1;
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement("insert into " + getTableName(env) + " (" + COL_STAGEID + ", " + COL_NAME + ", " + COL_VAL + ") values (?, ?, ?)");
         ServerObjectId.setParameter(stmt, n++, row.getStageId());
         stmt.setString(n++, row.getName());
         stmt.setString(n++, row.getVal());
         stmt.executeUpdate();
      }
      finally {
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Deletes only a row whose stage, name and value all match. A row with the same stage and name
    * but another value stays, and finding no match is not an error.
    */
   public static void remove(EnvironBase env, ObjectId argStageId, String argName, String argVal) throws SQLException {
      int n = 1;
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_STAGEID + " = ? AND " + COL_NAME + " = ? AND " + COL_VAL + " = ?");
         ServerObjectId.setParameter(stmt, n++, argStageId);
         stmt.setString(n++, argName);
         stmt.setString(n++, argVal);
         stmt.executeUpdate();
      }
      finally {
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
      }
   }

   /**
    * Returns true when count(*) for the exact stage, name and value is non-zero; under the unique
    * key that count is 0 or 1.
    */
   public static boolean exists(EnvironBase env, ObjectId argStageId, String argName, String argVal) throws SQLException {
      boolean result = false;
      int n = 1;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_STAGEID + " = ? AND " + COL_NAME + " = ? AND " + COL_VAL + " = ?");
      ResultSet rs = null;
      try {
         ServerObjectId.setParameter(stmt, n++, argStageId);
         stmt.setString(n++, argName);
         stmt.setString(n++, argVal);
         rs = stmt.executeQuery();
         if (rs.next()) {
            result = rs.getInt(1) != 0;
         }
      }
      finally {
         if (rs != null)
         {
         try {
            rs.close();
         }
         catch (SQLException ignore) { }
         }
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
      }
      return result;
   }

   /**
    * Returns the value for the stage and name, or null when no row matches; only the first row is
    * read, and the unique key allows at most one.
    */
   public static String findParameter(EnvironBase env, ObjectId argStageId, String argName) throws SQLException {
      String result = null;
      int n = 1;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_VAL + " from " + getTableName(env) + " " + "where " + COL_STAGEID + " = ? AND " + COL_NAME + " = ?");
      ResultSet rs = null;
      try {
         ServerObjectId.setParameter(stmt, n++, argStageId);
         stmt.setString(n++, argName);
         rs = stmt.executeQuery();
         if (rs.next()) {
            result = env.getDbms().getString(rs, 1);
         }
      }
      finally {
         if (rs != null)
         {
         try {
            rs.close();
         }
         catch (SQLException ignore) { }
         }
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
      }
      return result;
   }

   /**
    * Gathers every row of the stage into a list and copies it to an array, which is empty rather
    * than null when the stage has no parameters.
    */
   public static StageMsgParamsRow[] findById(EnvironBase env, ObjectId argStageId) throws SQLException {
      StageMsgParamsRow[] array;
      int n = 1;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_STAGEID + ", " + COL_NAME + ", " + COL_VAL + " from " + getTableName(env) + " " + "where " + COL_STAGEID + " = ?");
      ResultSet rs = null;
      try {
         ServerObjectId.setParameter(stmt, n++, argStageId);
         rs = stmt.executeQuery();
         List result = new ArrayList();
         while (rs.next()) {
            StageMsgParamsRow elem = new StageMsgParamsRow();

            // Binding left n at 2, so it is reset to 1 for each row to read columns 1 to 3 in
            // select-list order.
            n = 1;
            elem.setStageId(ServerObjectId.fromResultSet(rs, n++));
            elem.setName(env.getDbms().getString(rs, n++));
            elem.setVal(env.getDbms().getString(rs, n++));
            // Clears the flags raised by the setters just above, so each loaded row reports
            // modified() as false.
            elem.clean();
            result.add(elem);
         }
         array = new StageMsgParamsRow[result.size()];
         array = (StageMsgParamsRow[])result.toArray(array);
      }
      finally {
         if (rs != null)
         {
         try {
            rs.close();
         }
         catch (SQLException ignore) { }
         }
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
      }
      return array;
   }

   /**
    * Deletes every parameter row of the stage in one statement, whatever the names.
    */
   public static void removeById(EnvironBase env, ObjectId argStageId) throws SQLException {
      int n = 1;
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_STAGEID + " = ?");
         ServerObjectId.setParameter(stmt, n++, argStageId);
         stmt.executeUpdate();
      }
      finally {
         if (stmt != null)
         {
         try {
            stmt.close();
         }
         catch (SQLException ignore) { }
         }
      }
   }
}
