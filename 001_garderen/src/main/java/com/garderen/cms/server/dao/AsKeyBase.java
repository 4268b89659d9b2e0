/*
 * Reads and writes rows of the vgnAsKey table, each linking an id to a parent reference id, an
 * attribute definition name and an integer sequence. Static methods create and drop the table, and
 * insert, update, delete, test and load rows by id, passing data through AsKeyRow objects. Another
 * method loads every row that shares a parent reference id. SQL types and row-lock fragments come
 * from the DBMS object on the EnvironBase. Methods use the environment's connection without
 * committing or closing it, and loaded rows have their flags cleared so later updates write only
 * changed columns.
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

public class AsKeyBase {
   public static final String TABLE_NAME = "vgnAsKey";
   public static final String COL_ID = "id";
   public static final String COL_PARENTREFERENCEID = "parentReferenceId";
   public static final String COL_ATTRDEFNAME = "attrDefName";
   public static final String COL_SEQUENCE = "sequence";

   /**
    * Creates the table, adds a unique constraint on id, then runs the statement returned by
    * getVolatile only when that string is non-empty. Each statement is closed and the variable set
    * to null once it succeeds, so the finally block closes only a statement whose step threw.
    */
   public static void install(EnvironBase env) throws SQLException {
      PreparedStatement stmt = null;

      try {
         Connection conn = env.getConnection();
         // Both id columns are fixed 40-character fields, and attrDefName is a 75-wide ASCII
         // string matching AsKeyRow.validateAttrDefName. sequence is the only nullable column.
         stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + "id " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "parentReferenceId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "attrDefName " + env.getDbms().getAsciiStringType(75) + " " + "not null" + ", " + "sequence " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ")");
         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }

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
    * Drops the table, printing any SQLException instead of throwing it.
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

   public static String getTableName(boolean isSnapshot) {
      return "vgnAsKey";
   }

   public static String getTableName(EnvironBase env) throws SQLException {
      return "vgnAsKey";
   }

   /**
    * Inserts all four columns regardless of flags. The sequence is bound with setInt, so this path
    * always writes a number and never NULL; a row whose sequence was never set writes 0.
    */
   public static void insert(EnvironBase env, AsKeyRow row) throws SQLException {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try {
         stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(id, parentReferenceId, attrDefName, sequence) " + "values (?, ?, ?, ?)");
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, row.getId());
         ServerObjectId.setParameter(stmt, n++, row.getParentReferenceId());
         stmt.setString(n++, row.getAttrDefName());
         stmt.setInt(n++, row.getSequence());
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
    * Does nothing when no flag is set. Modified columns join the SET list in the order
    * parentReferenceId, attrDefName, sequence, and parameters are bound in that same order with id
    * last. Example: with only attrDefName and sequence modified, the SQL is "set attrDefName =
    * ?,sequence = ? where id = ?" and id is bound at 3. The id column itself is never updated, and
    * the row's flags stay set after the call.
    */
   public static void updateByPrimaryKey(EnvironBase env, AsKeyRow row) throws SQLException {
      if (row.modified()) {
         Connection conn = env.getConnection();
         StringBuffer buf = new StringBuffer();
         String sep = "";
         buf.append("update " + getTableName(env) + " set ");
         if (row.modParentReferenceId()) {
            buf.append(sep + "parentReferenceId = ?");
            sep = ",";
         }

         if (row.modAttrDefName()) {
            buf.append(sep + "attrDefName = ?");
            sep = ",";
         }

         if (row.modSequence()) {
            buf.append(sep + "sequence = ?");
            sep = ",";
         }

         buf.append(" where id = ?");
         PreparedStatement stmt = null;

         try {
            stmt = conn.prepareStatement(buf.toString());
            int n = 1;
            if (row.modParentReferenceId()) {
               ServerObjectId.setParameter(stmt, n++, row.getParentReferenceId());
            }

            if (row.modAttrDefName()) {
               stmt.setString(n++, row.getAttrDefName());
            }

            if (row.modSequence()) {
               stmt.setInt(n++, row.getSequence());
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

      }
   }

   /**
    * Deletes the row with the given id; the update count is not checked, so an absent id passes
    * silently.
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
    * Returns true when count(*) for the id is nonzero, and false if the result set has no row at
    * all.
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
    * Loads the row with the given id into the caller's object and returns true, or returns false
    * and leaves the object unchanged. Columns are read by position in select-list order.
    */
   public static boolean findByPrimaryKey(EnvironBase env, AsKeyRow row, ObjectId id) throws SQLException {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select id, parentReferenceId, attrDefName, sequence from " + getTableName(env) + " " + "where id = ?");
      ResultSet rs = null;

      boolean found;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, id);
         rs = stmt.executeQuery();
         if (rs.next()) {
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setParentReferenceId(ServerObjectId.fromResultSet(rs, n++));
            row.setAttrDefName(env.getDbms().getString(rs, n++));
            // getInt returns 0 for SQL NULL, so a null sequence reads back as 0.
            row.setSequence(rs.getInt(n++));
            // Clearing the flags means the loaded values are not written back by a later
            // updateByPrimaryKey.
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
    * Adds the DBMS's row-lock fragments only when auto-commit is off, one after the table name and
    * one at the end. Under auto-commit both stay empty and the query matches findByPrimaryKey.
    */
   public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsKeyRow row, ObjectId id) throws SQLException {
      Connection conn = env.getConnection();
      String withRowLockSql = new String();
      String forRowLockSql = new String();
      if (!conn.getAutoCommit()) {
         withRowLockSql = env.getDbms().getWithRowLock();
         forRowLockSql = env.getDbms().getForRowLock();
      }

      PreparedStatement stmt = conn.prepareStatement("select id, parentReferenceId, attrDefName, sequence from " + getTableName(env) + " " + withRowLockSql + " where id = ? " + forRowLockSql);
      ResultSet rs = null;

      boolean found;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, id);
         rs = stmt.executeQuery();
         if (rs.next()) {
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setParentReferenceId(ServerObjectId.fromResultSet(rs, n++));
            row.setAttrDefName(env.getDbms().getString(rs, n++));
            row.setSequence(rs.getInt(n++));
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
    * Reads the current row of a result set the caller has already advanced, expecting id,
    * parentReferenceId, attrDefName and sequence as columns 1 to 4; the result set is neither
    * moved nor closed.
    */
   public static void extractRow(EnvironBase env, AsKeyRow row, ResultSet rs) throws SQLException {
      int n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setParentReferenceId(ServerObjectId.fromResultSet(rs, n++));
      row.setAttrDefName(env.getDbms().getString(rs, n++));
      row.setSequence(rs.getInt(n++));
      row.clean();
   }

   /**
    * Returns every row whose parentReferenceId matches, each in a new clean AsKeyRow. The query
    * has no order by, so rows come in whatever order the database returns. No match gives an empty
    * array, not null.
    */
   public static AsKeyRow[] findByReferenceId(EnvironBase env, ObjectId parentReferenceId) throws SQLException {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select id, parentReferenceId, attrDefName, sequence from " + getTableName(env) + " " + "where parentReferenceId = ?");
      ResultSet rs = null;

      AsKeyRow[] rows;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, parentReferenceId);
         rs = stmt.executeQuery();
         List result = new ArrayList();

         while(rs.next()) {
            AsKeyRow row = new AsKeyRow();
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setParentReferenceId(ServerObjectId.fromResultSet(rs, n++));
            row.setAttrDefName(env.getDbms().getString(rs, n++));
            row.setSequence(rs.getInt(n++));
            row.clean();
            result.add(row);
         }

         // toArray fills the presized array, and the cast restores the element type lost by the
         // raw List.
         AsKeyRow[] array = new AsKeyRow[result.size()];
         array = ((AsKeyRow[])result.toArray(array));
         rows = array;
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

      return rows;
   }
}
