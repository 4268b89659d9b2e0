/*
 * Maps rows of a three-column table keyed by interfaceId to and from WfPWSRegisteredProgramsRow
 * objects, using JDBC statements on the connection taken from the EnvironBase. install and
 * uninstall create and drop the table, relying on the environment's dbms object for column types
 * and optional volatile marking. insert writes all columns, while updateByPrimaryKey writes only
 * columns whose row flags are set. The find methods fill a row and then clean its flags, so a
 * later update sends only fresh changes. Each method that opens a statement closes it, and any
 * result set, in a finally block and ignores errors from closing.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class WfPWSRegisteredProgramsBase {
   //
   // Constants
   //
   public static final String TABLE_NAME = "vgnWfPWSRegisteredPrograms";
   /**
    * The key column drives the where clause of update, remove, exists and both find-by-key
    * methods; findByXMLId filters on xMLId instead.
    */
   public static final String COL_INTERFACEID = "interfaceId"; // PK
   public static final String COL_ISINTERNAL = "isInternal";
   public static final String COL_XMLID = "xMLId";
   //
   // Methods
   //
   static public void install(EnvironBase env)
   throws SQLException
   {
      // One stmt variable serves both statements in install. Each is closed and set to null right
      // after it runs, so the finally block closes only a statement whose execution threw, never
      // one already closed.
      PreparedStatement stmt = null;
      try {
         java.sql.Connection conn = env.getConnection();
         // create the table
         stmt = conn.prepareStatement(
         "create table " + TABLE_NAME + 
         " (" +
         COL_INTERFACEID + " " + env.getDbms().getStringType(255) + " " + "not null" + ", " +
         COL_ISINTERNAL + " " + env.getDbms().getBooleanType() + " " + "not null" + ", " +
         COL_XMLID + " " + env.getDbms().getCharType(40) + " " + "not null" +
         ")");
         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
         stmt = null;
         // mark the table volatile if the dbms needs it
         String volatileSql = env.getDbms().getVolatile(TABLE_NAME);
         // An empty string from getVolatile means no extra step is needed, so the second statement
         // is skipped.
         if (volatileSql.length() > 0) {
            stmt = conn.prepareStatement(volatileSql);
            stmt.executeUpdate();
            if (stmt != null) {
               try {
                  stmt.close();
               } catch (SQLException ign) {
               }
            }
            stmt = null;
         }
      } catch (SQLException ex) {
         // Rethrowing unchanged passes the original error to the caller, while finally still
         // closes a statement left open by the failure.
         throw ex;
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
   /**
    * Unlike install, this method prints and swallows failures. Dropping a table that does not
    * exist therefore returns normally, and the caller cannot tell that it failed.
    */
   static public void uninstall(EnvironBase env)
   {
      PreparedStatement stmt = null;
      try {
         java.sql.Connection conn = env.getConnection();
         stmt = conn.prepareStatement("drop table " + TABLE_NAME);
         stmt.executeUpdate();
      } catch (SQLException ex) {
         ex.printStackTrace();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
   /**
    * Both overloads ignore their argument and return the fixed table name, so every query in this
    * class targets the same table regardless of snapshot flag or environment.
    */
   static public String getTableName(boolean isSnapshot) {
      return TABLE_NAME;
   }

   static public String getTableName(EnvironBase env) throws SQLException {
       return TABLE_NAME;
   }

   /**
    * Binds the three values in the order of the column list. isInternal is written as 1 or 0
    * through setInt, matching findByIsInternal, and read back with getBoolean. The row's mod flags
    * are neither read nor cleared, so all columns are written.
    */
   static public void insert(EnvironBase env, WfPWSRegisteredProgramsRow row)
   throws SQLException
   {
      java.sql.Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement("insert into " + WfPWSRegisteredProgramsBase.getTableName(env) + " " +
                                      "(" + COL_INTERFACEID + ", " + COL_ISINTERNAL + ", " + COL_XMLID + ") " +
                                      "values (?, ?, ?)");
         int index = 1;
         stmt.setString(index++, row.getInterfaceId());
         stmt.setInt(index++, (row.getIsInternal()) ? 1 : 0);
         ServerObjectId.setParameter(stmt, index++, row.getXMLId());
         stmt.executeUpdate();
         return;
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
   /**
    * If no flag is set, the method returns without touching the database. Otherwise the set clause
    * holds only the modified non-key columns. For example, with only xMLId changed the SQL is
    * "update vgnWfPWSRegisteredPrograms set xMLId = ? where interfaceId = ?", binding xMLId at
    * index 1 and the key at 2. The key is never in the set clause, and the row's flags stay set
    * afterward.
    */
   static public void updateByPrimaryKey(EnvironBase env, WfPWSRegisteredProgramsRow row)
   throws SQLException
   {
      if (row.modified() == false) {
         return;
      }
      java.sql.Connection conn = env.getConnection();
      StringBuffer buf = new StringBuffer();
      // sep is empty before the first clause and a comma after it, so two modified columns give
      // "isInternal = ?,xMLId = ?".
      String sep = "";
      buf.append("update " + WfPWSRegisteredProgramsBase.getTableName(env) + " set ");
      if (row.modIsInternal()) {
         buf.append(sep + COL_ISINTERNAL + " = ?");
         sep = ",";
      }
      if (row.modXMLId()) {
         buf.append(sep + COL_XMLID + " = ?");
         sep = ",";
      }
      buf.append(" where " + COL_INTERFACEID + " = ?");
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement(buf.toString());
         // Parameters must be bound in the same order, and under the same conditions, as the
         // clauses were appended above; otherwise values land in the wrong columns.
         int index = 1;
         if (row.modIsInternal()) {
            stmt.setInt(index++, (row.getIsInternal()) ? 1 : 0);
         }
         if (row.modXMLId()) {
            ServerObjectId.setParameter(stmt, index++, row.getXMLId());
         }
         // primary key columns
         stmt.setString(index++, row.getInterfaceId());
         stmt.executeUpdate();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
   /**
    * Deletes by key. A key with no matching row deletes nothing, and this code raises no error for
    * it.
    */
   static public void removeByPrimaryKey(EnvironBase env, java.lang.String argInterfaceId)
   throws SQLException
   {
      java.sql.Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement("delete from " + WfPWSRegisteredProgramsBase.getTableName(env) + " " +
                                      "where " + COL_INTERFACEID + " = ?");
         int index = 1;
         stmt.setString(index++, argInterfaceId);
         stmt.executeUpdate();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }

   /**
    * Counts matching rows instead of loading them and returns true for any count above zero. The
    * rs.next check returns false if the driver gives no row at all.
    */
   static public boolean existsByPrimaryKey(EnvironBase env, java.lang.String argInterfaceId)
   throws SQLException
   {
      boolean result = false;
      java.sql.Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + WfPWSRegisteredProgramsBase.getTableName(env) + " " +
                                                     "where " + COL_INTERFACEID + " = ?");
      ResultSet rs = null;
      try {
         int index = 1;
         stmt.setString(index++, argInterfaceId);
         rs = stmt.executeQuery();
         if (rs.next() == false) {
            return false;
         }
         result = rs.getInt(1) == 0 ? false : true;
         return result;
      } finally {
         if (rs != null) {
            try {
               rs.close();
            } catch (SQLException ign) {
            }
         }
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
   /**
    * When no record has the key, it returns false and leaves the row untouched. On a match it
    * overwrites all three fields and then cleans the flags, so the marks left by the setters
    * during loading do not count as changes.
    */
   static public boolean findByPrimaryKey(EnvironBase env, WfPWSRegisteredProgramsRow row, java.lang.String argInterfaceId)
   throws SQLException
   {
      java.sql.Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " +
                                                     COL_INTERFACEID + ", " +
                                                     COL_ISINTERNAL + ", " +
                                                     COL_XMLID +
                                                     " from " + WfPWSRegisteredProgramsBase.getTableName(env) + " " +
                                                     "where " + COL_INTERFACEID + " = ?");
      ResultSet rs = null;
      try {
         int index = 1;
         stmt.setString(index++, argInterfaceId);
         rs = stmt.executeQuery();
         if (rs.next() == false) {
            return false;
         }
         index = 1;
         row.setInterfaceId(env.getDbms().getString(rs, index++));
         row.setIsInternal(rs.getBoolean(index++));
         row.setXMLId(ServerObjectId.fromResultSet(rs, index++));
         row.clean();
         return true;
      } finally {
         if (rs != null) {
            try {
               rs.close();
            } catch (SQLException ign) {
            }
         }
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
   /**
    * Works like findByPrimaryKey but adds the dbms's row-lock fragments. With auto-commit on, both
    * fragments stay empty and the query is an ordinary select, so locking applies only inside an
    * explicit transaction.
    */
   static public boolean findByPrimaryKeyWithLock(EnvironBase env, WfPWSRegisteredProgramsRow row, java.lang.String argInterfaceId)
   throws SQLException
   {
      java.sql.Connection conn = env.getConnection();
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    if(conn.getAutoCommit() == false){
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }
      // The with-lock fragment goes right after the table name and the for-lock fragment after the
      // where condition, matching the two places a dbms may need its lock syntax.
      PreparedStatement stmt = conn.prepareStatement("select " +
                                                     COL_INTERFACEID + ", " +
                                                     COL_ISINTERNAL + ", " +
                                                     COL_XMLID +
                                                     " from " + WfPWSRegisteredProgramsBase.getTableName(env) + " " +
                                                     withRowLockSql + " where " + COL_INTERFACEID + " = ? " + forRowLockSql
                                                    );
      ResultSet rs = null;
      try {
         int index = 1;
         stmt.setString(index++, argInterfaceId);
         rs = stmt.executeQuery();
         if (rs.next() == false) {
            return false;
         }
         index = 1;
         row.setInterfaceId(env.getDbms().getString(rs, index++));
         row.setIsInternal(rs.getBoolean(index++));
         row.setXMLId(ServerObjectId.fromResultSet(rs, index++));
         row.clean();
         return true;
      } finally {
         if (rs != null) {
            try {
               rs.close();
            } catch (SQLException ign) {
            }
         }
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
   /**
    * Reads the current row of a result set the caller has already positioned, expecting
    * interfaceId, isInternal and xMLId in columns 1 to 3. The caller keeps ownership of rs and
    * must advance and close it.
    */
   static public void extractRow(EnvironBase env, WfPWSRegisteredProgramsRow row, ResultSet rs)
   throws SQLException
   {
      int index = 1;
      row.setInterfaceId(env.getDbms().getString(rs, index++));
      row.setIsInternal(rs.getBoolean(index++));
      row.setXMLId(ServerObjectId.fromResultSet(rs, index++));
      row.clean();
   }

   /**
    * Returns the interfaceId of the first matching row, or null when none matches. If several rows
    * share the xMLId, only one is returned, and which one depends on the database's row order
    * because the query has no order by.
    */
   public static String findByXMLId(EnvironBase env, ObjectId argXMLId)
   throws SQLException
   {
      String result = null;
      java.sql.Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " +
                                                     COL_INTERFACEID +
                                                     " from " + WfPWSRegisteredProgramsBase.getTableName(env) + " " +
                                                     "where " + COL_XMLID + " = ?");
      ResultSet rs = null;
      try {
         int index = 1;
         ServerObjectId.setParameter(stmt, index++, argXMLId);
         rs = stmt.executeQuery();
         if (rs.next() == false) {
            return result;
         }
         result = env.getDbms().getString(rs, 1);
         return result;
      } finally {
         if (rs != null) {
            try {
               rs.close();
            } catch (SQLException ign) {
            }
         }
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ign) {
            }
         }
      }
   }
}
