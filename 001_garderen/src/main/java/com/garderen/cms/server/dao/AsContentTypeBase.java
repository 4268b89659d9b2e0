/*
 * Stores, reads and deletes rows of the vgnAsContentType table (id, page id, XSD guid and bean
 * class name) over the JDBC connection that the given EnvironBase supplies. install must have
 * created the table before the other calls work, and uninstall drops it. Rows move through
 * AsContentTypeRow: the find methods and extractRow fill every field and then clear its modified
 * flags, while updateByPrimaryKey writes only the fields whose flags are set. Column types, row
 * lock clauses and the extra volatile statement come from the environment's DBMS helper, so the
 * SQL text can differ by database. Each method that prepares a statement closes it before
 * returning and ignores failures on close.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsContentTypeBase {

   /**
    * The column and table names below are concatenated into every SQL string in this class.
    * Renaming one changes the generated SQL but not a table that already exists.
    */
   public static final String TABLE_NAME = "vgnAsContentType";
   public static final String COL_ID = "id";
   public static final String COL_PAGEID = "pageId";
   public static final String COL_VCMFILEXSDGUID = "vcmFileXSDGuid";
   public static final String COL_BEANCLASSNAME = "beanClassName";

   public static void install(EnvironBase env) throws SQLException {
      PreparedStatement stmt = null;

      try {
         Connection  conn     = env.getConnection();
         String      volstr   = null;

         // The id column is declared not null. The other three take whatever nullable clause the
         // DBMS helper returns. The id and guid columns are 40-character types, and the bean class
         // name is an ASCII string of up to 255 characters.
         stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_PAGEID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_VCMFILEXSDGUID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_BEANCLASSNAME + " " + env.getDbms().getAsciiStringType(255) + " " + env.getDbms().nullable() + ")");
         stmt.executeUpdate();

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }

         // Resetting stmt after each close keeps the finally block from closing the same statement
         // a second time.
         stmt = null;
         // This runs after the create, because it needs the table to exist. The unique constraint
         // on id is what the by-primary-key methods rely on to match at most one row.
         stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
         stmt.executeUpdate();

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }

         stmt     = null;
         volstr   = env.getDbms().getVolatile(TABLE_NAME);

         // An empty string from getVolatile means the DBMS needs no extra statement, so none is
         // prepared.
         if (volstr.length() > 0) {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();

            if (stmt != null) {

               try {
                  stmt.close();
               }         catch (SQLException ignore) {
               }
            }

            stmt = null;
         }
      }
      catch (SQLException ex) {
         // The exception is rethrown unchanged. The finally block still closes any statement left
         // open by the failure.
         throw ex;
      }
      finally {

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }
   }

   /**
    * A failed drop is printed and not thrown, so the caller cannot tell whether the table was
    * removed.
    */
   public static void uninstall(EnvironBase env) {
      PreparedStatement stmt = null;

      try {
         Connection conn = env.getConnection();
         stmt = conn.prepareStatement("drop table " + TABLE_NAME);
         stmt.executeUpdate();
      }
      catch (SQLException ex) {
         ex.printStackTrace();
      }
      finally {

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }
   }

   /**
    * Both overloads return the same constant whatever argument they get. The other methods in this
    * class call the EnvironBase one.
    */
   public static String getTableName(boolean isSnapshot) {
      return TABLE_NAME;
   }

   public static String getTableName(EnvironBase env) throws SQLException {
      return TABLE_NAME;
   }

   public static void insert(EnvironBase env, AsContentTypeRow row) throws SQLException {
      Connection        conn = env.getConnection();
      PreparedStatement stmt = null;

      try {
         stmt = conn.prepareStatement("insert into " + AsContentTypeBase.getTableName(env) + " " + "(" + COL_ID + ", " + COL_PAGEID + ", " + COL_VCMFILEXSDGUID + ", " + COL_BEANCLASSNAME + ") " + "values (?, ?, ?, ?)");

         // The placeholders are bound in the same order the columns are listed above. The extra
         // true argument is passed only for the two columns created nullable.
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, row.getId());
         ServerObjectId.setParameter(stmt, n++, row.getPageId(), true);
         ServerObjectId.setParameter(stmt, n++, row.getVcmFileXSDGuid(), true);
         stmt.setString(n++, row.getBeanClassName());
         stmt.executeUpdate();
      }
      finally {

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }
   }

   public static void updateByPrimaryKey(EnvironBase env, AsContentTypeRow row) throws SQLException {

      // A row with no modified flags produces no SQL at all.
      if (!row.modified()) {
         return;
      }

      Connection        conn = env.getConnection();
      StringBuffer      buf  = new StringBuffer();
      String            sep  = "";
      PreparedStatement stmt = null;
      buf.append("update " + getTableName(env) + " set ");

      // Only columns whose flag is set enter the set clause. sep supplies the comma from the
      // second column on.
      if (row.modPageId()) {
         buf.append(sep + COL_PAGEID + " = ?");
         sep = ",";
      }

      if (row.modVcmFileXSDGuid()) {
         buf.append(sep + COL_VCMFILEXSDGUID + " = ?");
         sep = ",";
      }

      if (row.modBeanClassName()) {
         buf.append(sep + COL_BEANCLASSNAME + " = ?");
         sep = ",";
      }

      // The id is used only as the key in the where clause and is never written, even when its
      // flag is set.
      buf.append(" where " + COL_ID + " = ?");

      try {
         stmt = conn.prepareStatement(buf.toString());

         // Parameters must be bound in the same order the clauses were appended. For example, if
         // only the bean class name is modified, the SQL is "update vgnAsContentType set
         // beanClassName = ? where id = ?". The name is bound to parameter 1 and the id to
         // parameter 2.
         int n = 1;

         if (row.modPageId()) {
            ServerObjectId.setParameter(stmt, n++, row.getPageId(), true);
         }

         if (row.modVcmFileXSDGuid()) {
            ServerObjectId.setParameter(stmt, n++, row.getVcmFileXSDGuid(), true);
         }

         if (row.modBeanClassName()) {
            stmt.setString(n++, row.getBeanClassName());
         }

         ServerObjectId.setParameter(stmt, n++, row.getId());
         stmt.executeUpdate();
      }
      finally {

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }
   }

   public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
      Connection        conn = env.getConnection();
      PreparedStatement stmt = null;

      try {
         // The count returned by executeUpdate is ignored, so deleting an id that is not present
         // is not an error.
         stmt = conn.prepareStatement("delete from " + AsContentTypeBase.getTableName(env) + " " + "where " + COL_ID + " = ?");

         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         stmt.executeUpdate();
      }
      finally {

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }
   }

   public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
      boolean           result = false;
      Connection        conn   = env.getConnection();
      PreparedStatement stmt   = conn.prepareStatement("select count(*) from " + AsContentTypeBase.getTableName(env) + " " + "where " + COL_ID + " = ?");
      ResultSet         rs     = null;

      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         rs = stmt.executeQuery();

         // A count(*) query normally returns exactly one row. The result is true when that count
         // is nonzero.
         if (!rs.next()) {
            return false;
         }

         result = (rs.getInt(1) != 0);
      }
      finally {

         if (rs != null) {

            try {
               rs.close();
            }         catch (SQLException ignore) {
            }
         }

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }

      return result;
   }

   public static boolean findByPrimaryKey(EnvironBase env, AsContentTypeRow row, ObjectId argId) throws SQLException {
      Connection        conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_PAGEID + ", " + COL_VCMFILEXSDGUID + ", " + COL_BEANCLASSNAME + " from " + getTableName(env) + " " + "where " + COL_ID + " = ?");
      ResultSet         rs   = null;

      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         rs = stmt.executeQuery();

         // When no row matches, this returns false and leaves the passed row untouched.
         if (!rs.next()) {
            return false;
         }

         n = 1;
         row.setId(ServerObjectId.fromResultSet(rs, n++));
         row.setPageId(ServerObjectId.fromResultSet(rs, n++));
         row.setVcmFileXSDGuid(ServerObjectId.fromResultSet(rs, n++));
         row.setBeanClassName(env.getDbms().getString(rs, n++));
         // Clearing the flags after loading means a later updateByPrimaryKey writes only the
         // fields changed afterwards.
         row.clean();
      }
      finally {

         if (rs != null) {

            try {
               rs.close();
            }         catch (SQLException ignore) {
            }
         }

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }

      return true;
   }

   public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsContentTypeRow row, ObjectId argId) throws SQLException {
      Connection        conn         = env.getConnection();
      String            withRowLock  = new String();
      String            forRowLock   = new String();
      PreparedStatement stmt         = null;
      ResultSet         rs           = null;

      // The lock clauses are added only when auto-commit is off. Under auto-commit both stay
      // empty, and the query is the same plain select as in findByPrimaryKey.
      if (!conn.getAutoCommit()) {
         withRowLock  = env.getDbms().getWithRowLock();
         forRowLock   = env.getDbms().getForRowLock();
      }

      // The with-lock text goes after the table name and the for-lock text after the where clause,
      // matching where the DBMS helper's clauses belong.
      stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_PAGEID + ", " + COL_VCMFILEXSDGUID + ", " + COL_BEANCLASSNAME + " from " + getTableName(env) + " " + withRowLock + " where " + COL_ID + " = ? " + forRowLock);

      try {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argId);
         rs = stmt.executeQuery();

         if (!rs.next()) {
            return false;
         }

         n = 1;
         row.setId(ServerObjectId.fromResultSet(rs, n++));
         row.setPageId(ServerObjectId.fromResultSet(rs, n++));
         row.setVcmFileXSDGuid(ServerObjectId.fromResultSet(rs, n++));
         row.setBeanClassName(env.getDbms().getString(rs, n++));
         row.clean();
      }
      finally {

         if (rs != null) {

            try {
               rs.close();
            }         catch (SQLException ignore) {
            }
         }

         if (stmt != null) {

            try {
               stmt.close();
            }         catch (SQLException ignore) {
            }
         }
      }

      return true;
   }

   /**
    * Columns are read by position 1 to 4. The result set must list id, pageId, vcmFileXSDGuid and
    * beanClassName in that order, as the find queries here do.
    */
   public static void extractRow(EnvironBase env, AsContentTypeRow row, ResultSet rs) throws SQLException {
      int n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setPageId(ServerObjectId.fromResultSet(rs, n++));
      row.setVcmFileXSDGuid(ServerObjectId.fromResultSet(rs, n++));
      row.setBeanClassName(env.getDbms().getString(rs, n++));
      row.clean();
   }
}
