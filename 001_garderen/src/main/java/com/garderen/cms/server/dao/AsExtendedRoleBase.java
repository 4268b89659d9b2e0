/*
 * Reads and writes rows of the vgnAsExtendedRole table through AsExtendedRoleRow objects: static
 * methods create and drop the table and insert, update, delete, test and load single rows by id.
 * Column types, CLOB handling and row-lock SQL come from the DBMS object on the EnvironBase, so
 * the same calls produce each database's own SQL. Methods use the environment's connection but
 * close only their own statements and result sets, leaving commit to the caller. Loading clears
 * the row's flags, so a later update writes only the columns changed afterwards.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsExtendedRoleBase {
   public static final String TABLE_NAME = "vgnAsExtendedRole";
   public static final String COL_ID = "id";
   public static final String COL_NAME = "name";
   public static final String COL_ACTIONSHTML = "actionsHTML";

   /**
    * Creates the table, then adds a unique constraint on id so the byPrimaryKey methods match at
    * most one row, then runs the statement returned by getVolatile only when that string is
    * non-empty. A failing step throws its SQLException, and statements already run are not undone
    * here.
    */
   public static void install(EnvironBase env) throws SQLException {
      PreparedStatement stmt = null;

      try {
         Connection conn = env.getConnection();
         // name uses the same 64-wide ASCII type that AsExtendedRoleRow.validateName checks, and
         // actionsHTML is the only nullable column.
         stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + "id " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "name " + env.getDbms().getAsciiStringType(64) + " " + "not null" + ", " + "actionsHTML " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ")");
         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

         // Setting the variable to null after each successful close means the finally block closes
         // only a statement whose step threw.
         stmt = null;
         stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (id)");
         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

         stmt = null;
         String volstr = env.getDbms().getVolatile(TABLE_NAME);
         if (volstr.length() > 0) {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null) {
               try {
                  stmt.close();
               } catch (SQLException ignore) {
               }
            }

            stmt = null;
         }
      } catch (SQLException ex) {
         throw ex;
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

      }

   }

   /**
    * Drops the table; a SQLException is printed, not thrown, so callers cannot tell whether the
    * drop worked.
    */
   public static void uninstall(EnvironBase env) {
      PreparedStatement stmt = null;

      try {
         Connection conn = env.getConnection();
         stmt = conn.prepareStatement("drop table " + TABLE_NAME);
         stmt.executeUpdate();
      } catch (SQLException ex) {
         ex.printStackTrace();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

      }

   }

   /**
    * Both overloads ignore their argument and return the fixed table name.
    */
   public static String getTableName(boolean isSnapshot) {
      return "vgnAsExtendedRole";
   }

   public static String getTableName(EnvironBase env) throws SQLException {
      return "vgnAsExtendedRole";
   }

   /**
    * Inserts all three columns whatever the row's flags say. If the DBMS calls the CLOB special,
    * the third value is its CLOB initializer and only id and name are bound, giving values (?, ?,
    * <initializer>). The text is then written by updateClobColumn, matched on the id as a string,
    * after the insert statement has been closed. Otherwise all three are bound: values (?, ?, ?).
    */
   public static void insert(EnvironBase env, AsExtendedRoleRow row) throws SQLException {
      // Some databases need CLOB values written separately after the row exists
      boolean special_ActionsHTML = env.getDbms().isClobSpecial(row.getActionsHTML());
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try {
         stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(id, name, actionsHTML) " + "values (?, ?, " + (special_ActionsHTML ? env.getDbms().getClobInitializer() : "?") + ")");
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, row.getId());
         stmt.setString(n++, row.getName());
         if (!special_ActionsHTML) {
            stmt.setString(n++, row.getActionsHTML());
         }

         stmt.executeUpdate();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

      }

      if (special_ActionsHTML) {
         Object[] params = new Object[]{row.getId().toString()};
         env.getDbms().updateClobColumn(conn, "vgnAsExtendedRole", "actionsHTML", "where id = ?", params, row.getActionsHTML());
      }

   }

   /**
    * Does nothing unless some flag is set. Modified columns join the SET list in the fixed order
    * name, actionsHTML, and parameters are bound in that same order with id last. Example: both
    * modified and not special gives "set name = ?,actionsHTML = ? where id = ?", binding name at
    * 1, actionsHTML at 2 and id at 3. If actionsHTML is special, its placeholder is gone and id
    * moves to 2.
    */
   public static void updateByPrimaryKey(EnvironBase env, AsExtendedRoleRow row) throws SQLException {
      if (row.modified()) {
         boolean special_ActionsHTML = false;
         // The CLOB check is skipped when actionsHTML is unmodified, since the column is then not
         // written.
         special_ActionsHTML = row.modActionsHTML() ? env.getDbms().isClobSpecial(row.getActionsHTML()) : false;
         Connection conn = env.getConnection();
         StringBuffer buf = new StringBuffer();
         String sep = "";
         buf.append("update " + getTableName(env) + " set ");
         if (row.modName()) {
            buf.append(sep + "name = ?");
            sep = ",";
         }

         if (row.modActionsHTML()) {
            buf.append(sep + "actionsHTML = " + (special_ActionsHTML ? env.getDbms().getClobInitializer() : "?"));
            sep = ",";
         }

         buf.append(" where id = ?");
         PreparedStatement stmt = null;

         try {
            stmt = conn.prepareStatement(buf.toString());
            int n = 1;
            if (row.modName()) {
               stmt.setString(n++, row.getName());
            }

            if (row.modActionsHTML() && !special_ActionsHTML) {
               stmt.setString(n++, row.getActionsHTML());
            }

            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
         } finally {
            if (stmt != null) {
               try {
                  stmt.close();
               } catch (SQLException ignore) {
               }
            }

         }

         // As in insert, the special CLOB text is written only after the update statement closes;
         // the row's flags are left set.
         if (row.modActionsHTML() && special_ActionsHTML) {
            Object[] params = new Object[]{row.getId().toString()};
            env.getDbms().updateClobColumn(conn, "vgnAsExtendedRole", "actionsHTML", "where id = ?", params, row.getActionsHTML());
         }

      }
   }

   /**
    * The update count is not checked, so deleting an absent id passes silently.
    */
   public static void removeByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try {
         stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where id = ?");
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, id);
         stmt.executeUpdate();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

      }

   }

   /**
    * Returns true when count(*) for the id is nonzero; the false result also covers a result set
    * with no row.
    */
   public static boolean existsByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException {
      boolean result = false;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where id = ?");
      ResultSet rs = null;

      boolean found;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, id);
         rs = stmt.executeQuery();
         if (rs.next()) {
            result = rs.getInt(1) != 0;
            return result;
         }

         found = false;
      } finally {
         if (rs != null) {
            try {
               rs.close();
            } catch (SQLException ignore) {
            }
         }

         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

      }

      return found;
   }

   /**
    * Loads the matching row into the caller's object and returns true, or returns false and leaves
    * the object unchanged; columns are read by position 1 to 3 in select-list order.
    */
   public static boolean findByPrimaryKey(EnvironBase env, AsExtendedRoleRow row, ObjectId id) throws SQLException {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select id, name, actionsHTML from " + getTableName(env) + " " + "where id = ?");
      ResultSet rs = null;

      boolean found;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, id);
         rs = stmt.executeQuery();
         if (rs.next()) {
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setActionsHTML(env.getDbms().getClobParameter(rs, n++));
            row.clean();
            return true;
         }

         found = false;
      } finally {
         if (rs != null) {
            try {
               rs.close();
            } catch (SQLException ignore) {
            }
         }

         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

      }

      return found;
   }

   /**
    * Like findByPrimaryKey, but adds the DBMS's row-lock fragments only when auto-commit is off,
    * one after the table name and one at the end. Under auto-commit both stay empty and the query
    * is a plain select.
    */
   public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsExtendedRoleRow row, ObjectId id) throws SQLException {
      Connection conn = env.getConnection();
      String withRowLockSql = new String();
      String forRowLockSql = new String();
      if (!conn.getAutoCommit()) {
         withRowLockSql = env.getDbms().getWithRowLock();
         forRowLockSql = env.getDbms().getForRowLock();
      }

      PreparedStatement stmt = conn.prepareStatement("select id, name, actionsHTML from " + getTableName(env) + " " + withRowLockSql + " where id = ? " + forRowLockSql);
      ResultSet rs = null;

      boolean found;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, id);
         rs = stmt.executeQuery();
         if (rs.next()) {
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setActionsHTML(env.getDbms().getClobParameter(rs, n++));
            row.clean();
            return true;
         }

         found = false;
      } finally {
         if (rs != null) {
            try {
               rs.close();
            } catch (SQLException ignore) {
            }
         }

         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

      }

      return found;
   }

   /**
    * Reads the current row of a result set the caller has already advanced, expecting id, name and
    * actionsHTML as columns 1 to 3; the result set is neither moved nor closed.
    */
   public static void extractRow(EnvironBase env, AsExtendedRoleRow row, ResultSet rs) throws SQLException {
      int n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setActionsHTML(env.getDbms().getClobParameter(rs, n++));
      row.clean();
   }
}
