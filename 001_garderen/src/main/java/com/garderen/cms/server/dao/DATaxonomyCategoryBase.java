package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static data access for the vgnDATaxonomyCategory table. Each row is one category in one
 * taxonomy, with its parent and its slash-separated path.
 */
public class DATaxonomyCategoryBase {

   /**
    * Table name for DATaxonomyCategory
    */
   public static final String TABLE_NAME = "vgnDATaxonomyCategory";

   /**
    * Column name for id
    */
   public static final String COL_ID = "id";

   /**
    * Column name for name
    */
   public static final String COL_NAME = "name";

   /**
    * Column name for parentId
    */
   public static final String COL_PARENTID = "parentId";

   /**
    * Column name for taxonomyId
    */
   public static final String COL_TAXONOMYID = "taxonomyId";

   /**
    * Column name for path
    */
   public static final String COL_PATH = "path";

   /**
    * Installs the table and all indices
    *
    * @param env The current environment
    * @exception SQLException Rethrows any SQLExceptions
    */
   public static void install(EnvironBase env) throws SQLException {
      PreparedStatement stmt = null;
      try {
         Connection conn = env.getConnection();

         // id and taxonomyId are required. parentId is nullable so a category with no parent can
         // be stored. Ids use 40-character char columns, name allows 80 characters and path 255.
         stmt = conn.prepareStatement("create table " + TABLE_NAME + 
            " (" + COL_ID + " " + env.getDbms().getCharType(40) + " not null" +
            ", " + COL_NAME + " " + env.getDbms().getStringType(80) + " not null" +
            ", " + COL_PARENTID + " " + env.getDbms().getCharType(40) + " " +
            env.getDbms().nullable() + ", " + COL_TAXONOMYID + " " +
            env.getDbms().getCharType(40) + " not null" + ", " + COL_PATH + " " +
            env.getDbms().getStringType(255) + " not null" + ")");

         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }
         // Clearing the reference after each close keeps the finally block from closing the same
         // statement a second time.
         stmt = null;

         // Uniqueness is added after the table exists. Every by-id lookup below relies on it to
         // match at most one row.
         stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + 
            COL_ID + ")");

         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }
         stmt = null;
         String[] columns = new String[1];
         columns[0] = COL_TAXONOMYID;
         // This single-column index covers queries that filter on taxonomyId alone, such as
         // removeByTaxonomyId.
         String indexSQL = env.getDbms().getIndexSQL("vgnDATCTaxIdIdx", TABLE_NAME, columns, false, 
            false);
         stmt = conn.prepareStatement(indexSQL);

         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }
         stmt = null;
         // Path comes first in this index, matching the filters on path and taxonomyId used by
         // findByTaxonomyIdAndPath and by the subtree queries.
         String[] columns1 = new String[2];
         columns1[0] = COL_PATH;
         columns1[1] = COL_TAXONOMYID;
         String indexSQL1 = env.getDbms().getIndexSQL("vgnDATCMultIdx", TABLE_NAME, columns1, 
            false, false);
         stmt = conn.prepareStatement(indexSQL1);

         stmt.executeUpdate();
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }
         stmt = null;

         // An empty string means the database needs no extra statement, so nothing is run.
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
         // Statements already executed are left as they are. A failure partway through leaves a
         // partial install that this method does not undo.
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
    * Uninstall the table
    *
    * @param env The environment
    */
   public static void uninstall(EnvironBase env) {
      // Errors are printed and swallowed, so uninstall never throws, for example when the table
      // does not exist.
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
    * Get the name of the table.
    *
    * @param isSnapshot Indicate if we are in snapshot mode
    * @return the name of the table
    */
   public static String getTableName(boolean isSnapshot) {
      // isSnapshot is ignored; both modes use the same table.
      return TABLE_NAME;
   }

   /**
    * Gets the table name for DATaxonomyCategory.
    *
    * @param env The active environment
    * @return The table name for DATaxonomyCategory
    * @exception java.sql.SQLException
    */
   public static String getTableName(EnvironBase env) throws SQLException {
      return TABLE_NAME;
   }

   /**
    * Creates a new row in this table. All of the attributes of the row must already be set.
    *
    * @param row The row to add.
    * @param env The current environment
    * @exception java.sql.SQLException
    */
   public static void insert(EnvironBase env, DATaxonomyCategoryRow row) throws SQLException {

      // All five columns are written. To store a missing parent as SQL NULL, use
      // insertNullableParent in DATaxonomyCategoryDao.
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + 
            "(" + COL_ID + ", " + COL_NAME + ", " + COL_PARENTID + ", " + COL_TAXONOMYID + 
            ", " + COL_PATH + ") " + "values (?, ?, ?, ?, ?)");

         // The bind order must follow the column list: id, name, parentId, taxonomyId, path.
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, row.getId());
         stmt.setString(n++,row.getName());
         ServerObjectId.setParameter(stmt, n++, row.getParentId());
         ServerObjectId.setParameter(stmt, n++, row.getTaxonomyId());
         stmt.setString(n++,row.getPath());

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
    * Updates a single row in the table. The row is identified by its primary key.
    *
    * @param row The row to update.
    * @param env The Current environment
    * @exception java.sql.SQLException
    */
   public static void updateByPrimaryKey(EnvironBase env, DATaxonomyCategoryRow row) throws SQLException {
      // With no flags set, no statement is issued. The id only appears in the where clause, so at
      // least one of name, parentId, taxonomyId or path must be marked modified. The row's flags
      // stay set after the update.
      if (!row.modified()) {
         return;
      }

      Connection conn = env.getConnection();
      StringBuffer buf = new StringBuffer();
      String sep = "";
      buf.append("update " + getTableName(env) + " set ");

      if (row.modName()) {
         buf.append(sep + "name = ?");
         sep = ",";
      }
      if (row.modParentId()) {
         buf.append(sep + "parentId = ?");
         sep = ",";
      }
      if (row.modTaxonomyId()) {
         buf.append(sep + "taxonomyId = ?");
         sep = ",";
      }
      if (row.modPath()) {
         buf.append(sep + "path = ?");
         sep = ",";
      }
      buf.append(" where id = ?");

      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement(buf.toString());
         // Values are bound in the same order the set clauses were appended, with the id always
         // last.
         int n = 1;
         if (row.modName()) {
            stmt.setString(n++,row.getName());
         }
         if (row.modParentId()) {
            ServerObjectId.setParameter(stmt, n++, row.getParentId());
         }
         if (row.modTaxonomyId()) {
            ServerObjectId.setParameter(stmt, n++, row.getTaxonomyId());
         }
         if (row.modPath()) {
            stmt.setString(n++,row.getPath());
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

   /**
    * Removes any row identified by its primary key.
    *
    * @param argId The primary key
    * @param env The current environment
    * @exception java.sql.SQLException
    */
   public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try {
         stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + 
            "where id = ?");

         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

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
    * Checks for the existence of a row identified by its primary key.
    *
    * @param env The current environment
    * @param argId The primary key
    * @exception java.sql.SQLException
    */
   public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {

      boolean result = false;

      Connection conn = env.getConnection();
      // count(*) returns exactly one row, so the result is decided by whether the count is
      // non-zero.
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + 
         " " + "where id = ?");

      ResultSet rs = null;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         rs = stmt.executeQuery();
         if (rs.next()) {
            result = rs.getInt(1) != 0;
         } else {
            return false;
         }
         return result;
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
   }

   /**
    * Finds a row identified by its primary key.
    *
    * @param row The Row
    * @param env The current environment
    * @param argId The primary key
    * @exception java.sql.SQLException
    */
   public static boolean findByPrimaryKey(EnvironBase env, DATaxonomyCategoryRow row, ObjectId argId)
      throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_NAME + ", " + 
         COL_PARENTID + ", " + COL_TAXONOMYID + ", " + COL_PATH + " from " +
         getTableName(env) + " " + "where id = ?");

      ResultSet rs = null;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         rs = stmt.executeQuery();
         // The caller's row is filled only on a match and left untouched on a miss. clean()
         // afterwards means a later update writes only fields changed after this load.
         if (rs.next()) {
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setParentId(ServerObjectId.fromResultSet(rs, n++));
            row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
            row.setPath(env.getDbms().getString(rs, n++));
            row.clean();
            return true;
         } else {
            return false;
         }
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
   }

   /**
    * Finds a row identified by its primary key, locking it when not in auto-commit mode.
    *
    * @param row The Row
    * @param env The current environment
    * @param argId The primary key
    * @exception java.sql.SQLException
    */
   public static boolean findByPrimaryKeyWithLock(EnvironBase env, DATaxonomyCategoryRow row, ObjectId argId)
      throws SQLException {

      Connection conn = env.getConnection();

      String withRowLockSql = new String();
      String forRowLockSql = new String();

      // Lock clauses are added only outside auto-commit mode, because under auto-commit a row lock
      // would end with the statement itself.
      if (!conn.getAutoCommit()) {
         withRowLockSql = env.getDbms().getWithRowLock();
         forRowLockSql = env.getDbms().getForRowLock();
      }
      // The lock hint comes from the Dbms in two places, after the table name and at the end of
      // the statement. This lets one SQL string serve dialects that put the hint in either
      // position. Unused positions are empty strings.
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_NAME + ", " + 
         COL_PARENTID + ", " + COL_TAXONOMYID + ", " + COL_PATH + " from " +
         getTableName(env) + " " + withRowLockSql + " " + "where id = ? " + 
         forRowLockSql);

      ResultSet rs = null;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         rs = stmt.executeQuery();
         if (rs.next()) {
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setParentId(ServerObjectId.fromResultSet(rs, n++));
            row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
            row.setPath(env.getDbms().getString(rs, n++));
            row.clean();
            return true;
         } else {
            return false;
         }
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
   }

   /**
    * Extract a row from a result set. It assumes the columns are id, name, parentId, taxonomyId, path
    * in that order.
    *
    * @param row The row
    * @param env The current environment
    * @param rs The result set
    * @exception java.sql.SQLException
    */
   public static void extractRow(EnvironBase env, DATaxonomyCategoryRow row, ResultSet rs) throws SQLException {
      // The result set columns must be id, name, parentId, taxonomyId, path, in that order. The
      // row is left with no modification flags.
      int n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setParentId(ServerObjectId.fromResultSet(rs, n++));
      row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
      row.setPath(env.getDbms().getString(rs, n++));
      row.clean();
   }

   /**
    * Finds a row identified by its taxonomy id and path.
    *
    * @param row The Row
    * @param env The current environment
    * @param argTaxonomyId The taxonomyId
    * @param argPath The path
    * @exception java.sql.SQLException
    */
   public static boolean findByTaxonomyIdAndPath(EnvironBase env, DATaxonomyCategoryRow row, ObjectId argTaxonomyId, String argPath)
      throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_NAME + ", " + 
         COL_PARENTID + ", " + COL_TAXONOMYID + ", " + COL_PATH + " from " +
         getTableName(env) + " " + "where taxonomyId = ?" + " AND path = ?");

      ResultSet rs = null;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argTaxonomyId);
         stmt.setString(n++,argPath);

         rs = stmt.executeQuery();
         // Only the first matching row is read, even if more than one row has this taxonomy and
         // path.
         if (rs.next()) {
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setParentId(ServerObjectId.fromResultSet(rs, n++));
            row.setTaxonomyId(ServerObjectId.fromResultSet(rs, n++));
            row.setPath(env.getDbms().getString(rs, n++));
            row.clean();
            return true;
         } else {
            return false;
         }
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
   }

   /**
    * Get a single value from a single row.
    *
    * @param env The current environment
    * @param argId The id
    * @exception java.sql.SQLException
    */
   public static String getPath(EnvironBase env, ObjectId argId) throws SQLException {

      String result = null;

      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_PATH + " " + "from " + 
         getTableName(env) + " " + "where id = ?");

      ResultSet rs = null;
      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);

         rs = stmt.executeQuery();
         // Returns null when no row has this id.
         if (rs.next()) {
            result = env.getDbms().getString(rs, 1);
         } else {
            return null;
         }
         return result;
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
   }

   /**
    * Delete all rows identified by key named COL_TAXONOMYID
    *
    * @param env The current environment
    * @param argTaxonomyId The taxonomyId
    * @exception java.sql.SQLException
    */
   public static void removeByTaxonomyId(EnvironBase env, ObjectId argTaxonomyId) throws SQLException {

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         // Deletes every category of the taxonomy. Zero matching rows is not an error.
         stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + 
            "where taxonomyId = ?");

         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argTaxonomyId);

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
