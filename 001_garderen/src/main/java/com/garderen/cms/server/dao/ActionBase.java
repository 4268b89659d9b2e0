/*
 * Maps ActionRow objects to and from the vgnAction table through JDBC. Static methods create and
 * drop the table, insert a row, update only the modified columns, delete by id, test whether an id
 * exists, and load rows by id, by id with a row lock, by provider name and id, or by provider name
 * alone. Every method takes its Connection from the EnvironBase and closes the statements and
 * result sets it opens, but never the connection itself. Column types, row-lock clauses, dates and
 * blobs are handled by env.getDbms(), so the exact SQL text depends on the database. Each select
 * lists the eleven columns in the same order that the reading code consumes them by index.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every method is static and works only through the EnvironBase passed in.
 */
public class ActionBase {

   /**
    * The DDL and every statement in this class are built from these column name constants, so
    * renaming one changes the table layout and all queries here together. ActionDao.updateState
    * writes vgnAction, actionState and id as literal text, so that method would not follow such a
    * change.
    */
   public static final String TABLE_NAME = "vgnAction";
   public static final String COL_ID = "id";
   public static final String COL_TYPE = "type";
   public static final String COL_NAME = "name";
   public static final String COL_DESCRIPTION = "description";
   public static final String COL_TYPENAME = "typeName";
   public static final String COL_PROVIDERNAME = "providerName";
   public static final String COL_REQUESTER = "requester";
   public static final String COL_CREATIONDATE = "creationDate";
   public static final String COL_OBJECTLABELID = "objectLabelId";
   public static final String COL_ACTIONOPTIONS = "actionOptions";
   public static final String COL_ACTIONSTATE = "actionState";

   /**
    * Creates the table in the database.
    */
   public static void install(EnvironBase env) throws SQLException
   {
      // A single variable holds whichever statement is open. Each step closes it and sets it back
      // to null, so the finally block closes only a statement that was left open when a step
      // failed.
      PreparedStatement stmt = null;
      try {
         Connection conn = env.getConnection();
         // Text columns are sized through the Dbms helpers: 255 for id and description, 80 for the
         // name-like columns, 32 for actionState, and a fixed 40-character column for
         // objectLabelId. Every column is declared not null, so insert must supply a value for all
         // eleven.
         stmt = conn.prepareStatement("create table " + TABLE_NAME
            + " (" + COL_ID + " " + env.getDbms().getStringType(255) + " not null, " 
            + COL_TYPE + " " + env.getDbms().getStringType(80) + " not null, " 
            + COL_NAME + " " + env.getDbms().getStringType(80) + " not null, " 
            + COL_DESCRIPTION + " " + env.getDbms().getStringType(255) + " not null, " 
            + COL_TYPENAME + " " + env.getDbms().getStringType(80) + " not null, " 
            + COL_PROVIDERNAME + " " + env.getDbms().getStringType(80) + " not null, " 
            + COL_REQUESTER + " " + env.getDbms().getStringType(80) + " not null, " 
            + COL_CREATIONDATE + " " + env.getDbms().getDateType() + " not null, " 
            + COL_OBJECTLABELID + " " + env.getDbms().getCharType(40) + " not null, " 
            + COL_ACTIONOPTIONS + " " + env.getDbms().getBlobType() + " not null, " 
            + COL_ACTIONSTATE + " " + env.getDbms().getStringType(32) + " not null" 
         + ")");
         stmt.executeUpdate();

         try {
            stmt.close();
         }
         catch (SQLException ignore) {
         }
         stmt = null;

         // The create statement declares no key. Uniqueness of id comes only from this separate
         // alter statement, which must run after the table exists.
         stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
         stmt.executeUpdate();

         try {
            stmt.close();
         }
         catch (SQLException ignore) {
         }
         stmt = null;

         // getVolatile may return extra SQL for this table. When it returns a zero-length string,
         // no third statement runs.
         String volatileSql = env.getDbms().getVolatile(TABLE_NAME);
         if (volatileSql.length() > 0) {
            stmt = conn.prepareStatement(volatileSql);
            stmt.executeUpdate();

            try {
               stmt.close();
            }
            catch (SQLException ignore) {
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
    * Drops the table from the database.
    */
   public static void uninstall(EnvironBase env)
   {
      // Unlike install, this method catches failures, prints them and does not rethrow. It returns
      // normally even when the drop fails, for example because the table does not exist.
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
    * Both overloads return the fixed name vgnAction. Neither the flag nor the environment changes
    * the result.
    */
   public static String getTableName(boolean isSnapshot) {
      return TABLE_NAME;
   }

   public static String getTableName(EnvironBase env) throws SQLException
   {
      String tableName = TABLE_NAME;
      return tableName;
   }

   /**
    * Inserts a row into the database.
    */
   public static void insert(EnvironBase env, ActionRow row) throws SQLException
   {
      // Asks the Dbms whether this blob value must be written separately. When it must, the insert
      // puts the Dbms blob initializer expression in the values list instead of a placeholder, and
      // the real value is written after the insert.
      boolean special_ActionOptions = env.getDbms().isBlobSpecial(row.getActionOptions());

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
            + "(" + COL_ID + ", " 
            + COL_TYPE + ", " 
            + COL_NAME + ", " 
            + COL_DESCRIPTION + ", " 
            + COL_TYPENAME + ", " 
            + COL_PROVIDERNAME + ", " 
            + COL_REQUESTER + ", " 
            + COL_CREATIONDATE + ", " 
            + COL_OBJECTLABELID + ", " 
            + COL_ACTIONOPTIONS + ", " 
            + COL_ACTIONSTATE + ") "
            + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_ActionOptions ? env.getDbms().getBlobInitializer() : "?") + ", ?" + ")");

         // Placeholders are bound by a running index in column order. For example, the nine
         // leading columns take indexes 1 to 9, actionOptions takes 10 and actionState takes 11.
         // When the blob is special, nothing is bound for it and actionState takes 10 instead.
         int n = 1;
         stmt.setString(n++, row.getId());
         stmt.setString(n++, row.getType());
         stmt.setString(n++, row.getName());
         stmt.setString(n++, row.getDescription());
         stmt.setString(n++, row.getTypeName());
         stmt.setString(n++, row.getProviderName());
         stmt.setString(n++, row.getRequester());
         // Date and object-label values go through their own helpers rather than setString, so
         // their binding depends on the Dbms and on ServerObjectId.
         env.getDbms().setDate(stmt, n++, row.getCreationDate());
         ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
         if (!special_ActionOptions)
            stmt.setObject(n++, row.getActionOptions());
         stmt.setString(n++, row.getActionState());

         stmt.executeUpdate();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }
      }
      // This step runs only after the insert statement has completed and closed. updateBlobColumn
      // locates the new row by its id, which is passed as the single bind value for the where
      // clause.
      if (special_ActionOptions) {
         Object[] params = new Object[]{new String(row.getId().toString())};
         env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_ACTIONOPTIONS, "where " + COL_ID + " = " + "?", params, row.getActionOptions());
      }
   }

   /**
    * Updates a row in the database using the primary key.
    */
   public static void updateByPrimaryKey(EnvironBase env, ActionRow row) throws SQLException
   {
      // When no column is marked modified, the method returns without issuing any SQL.
      if (!row.modified()) {
         return;
      }
      // Only a modified actionOptions value is tested for special blob handling. An unmodified
      // blob is neither tested nor written.
      boolean special_ActionOptions = row.modActionOptions() ? env.getDbms().isBlobSpecial(row.getActionOptions()):false;

      Connection conn = env.getConnection();
      // Builds the set list from the columns whose mod flag is set, in a fixed order. sep is empty
      // before the first clause and a comma afterwards, so the clauses join without a leading
      // comma. For example, with only name and actionState modified, the SQL is "update vgnAction
      // set name = ?,actionState = ? where id = ?".
      StringBuffer buf = new StringBuffer();
      String sep = "";
      buf.append("update " + getTableName(env) + " set ");
      if (row.modType()) {
         buf.append(sep + COL_TYPE + " = ?");
         sep = ",";
      }
      if (row.modName()) {
         buf.append(sep + COL_NAME + " = ?");
         sep = ",";
      }
      if (row.modDescription()) {
         buf.append(sep + COL_DESCRIPTION + " = ?");
         sep = ",";
      }
      if (row.modTypeName()) {
         buf.append(sep + COL_TYPENAME + " = ?");
         sep = ",";
      }
      if (row.modProviderName()) {
         buf.append(sep + COL_PROVIDERNAME + " = ?");
         sep = ",";
      }
      if (row.modRequester()) {
         buf.append(sep + COL_REQUESTER + " = ?");
         sep = ",";
      }
      if (row.modCreationDate()) {
         buf.append(sep + COL_CREATIONDATE + " = ?");
         sep = ",";
      }
      if (row.modObjectLabelId()) {
         buf.append(sep + COL_OBJECTLABELID + " = ?");
         sep = ",";
      }
      if (row.modActionOptions()) {
         buf.append(sep + COL_ACTIONOPTIONS + " = " + (special_ActionOptions ? env.getDbms().getBlobInitializer() : "?"));
         sep = ",";
      }
      if (row.modActionState()) {
         buf.append(sep + COL_ACTIONSTATE + " = ?");
         sep = ",";
      }
      // The id only selects the row and never appears in the set list, so this method cannot
      // change a row's id.
      buf.append(" where " + COL_ID + " = ?");

      PreparedStatement stmt = null;
      try {
         stmt = conn.prepareStatement(buf.toString());
         // The bind steps must test the same flags in the same order as the clause-building steps
         // above; otherwise values would land on the wrong columns. In the earlier example, name
         // binds to 1, actionState to 2 and the id to 3. A special blob has no placeholder, so it
         // is skipped here too.
         int n = 1;
         if (row.modType())
            stmt.setString(n++, row.getType());
         if (row.modName())
            stmt.setString(n++, row.getName());
         if (row.modDescription())
            stmt.setString(n++, row.getDescription());
         if (row.modTypeName())
            stmt.setString(n++, row.getTypeName());
         if (row.modProviderName())
            stmt.setString(n++, row.getProviderName());
         if (row.modRequester())
            stmt.setString(n++, row.getRequester());
         if (row.modCreationDate())
            env.getDbms().setDate(stmt, n++, row.getCreationDate());
         if (row.modObjectLabelId())
            ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
         if (row.modActionOptions() && !special_ActionOptions)
            stmt.setObject(n++, row.getActionOptions());
         if (row.modActionState())
            stmt.setString(n++, row.getActionState());

         // The id is always bound last, because the where clause is always appended after every
         // set clause.
         stmt.setString(n++, row.getId());

         stmt.executeUpdate();
      } finally {
         if (stmt != null) {
            try {
               stmt.close();
            } catch (SQLException ignore) {
            }
         }
      }
      // As in insert, a modified special blob is written by a second statement keyed on the id,
      // after the update statement has closed.
      if (row.modActionOptions() && special_ActionOptions) {
         Object[] params = new Object[]{new String(row.getId().toString())};
         env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_ACTIONOPTIONS, "where " + COL_ID + " = " + "?", params, row.getActionOptions());
      }
   }

   /**
    * Removes a row from the database using the primary key.
    */
   public static void removeByPrimaryKey(EnvironBase env, String id) throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try {
         // Deleting an id that has no row is not an error; executeUpdate simply affects no rows.
         stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");

         int n = 1;
         stmt.setString(n++, id);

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
    * Checks existence of a row in the database using the primary key.
    */
   public static boolean existsByPrimaryKey(EnvironBase env, String id) throws SQLException
   {
      // Because count(*) returns one row even when nothing matches, the result is decided by
      // whether the count is non-zero.
      boolean result = false;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
         + "where " + COL_ID + " = ?");
      ResultSet rs = null;
      try {
         int n = 1;
         stmt.setString(n++, id);

         rs = stmt.executeQuery();
         if (!rs.next()) {
            return false;
         }
         result = (rs.getInt(1)) != 0;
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

      return result;
   }

   /**
    * Finds a row in the database using the primary key.
    */
   public static boolean findByPrimaryKey(EnvironBase env, ActionRow row, String id) throws SQLException
   {
      Connection conn = env.getConnection();
      // The select list order must match the index order of the reads below, and also the order
      // extractRow expects.
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_TYPE + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_TYPENAME + ", " + COL_PROVIDERNAME + ", " + COL_REQUESTER + ", " + COL_CREATIONDATE + ", " + COL_OBJECTLABELID + ", " + COL_ACTIONOPTIONS + ", " + COL_ACTIONSTATE + " "
         + "from " + getTableName(env) + " "
         + "where " + COL_ID + " = ?");
      ResultSet rs = null;
      try {
         int n = 1;
         stmt.setString(n++, id);

         rs = stmt.executeQuery();
         // When no id matches, the method returns false and leaves row untouched; the row is
         // filled only when a match is found.
         if (!rs.next()) {
            return false;
         }
         n = 1;
         row.setId(env.getDbms().getString(rs, n++));
         row.setType(env.getDbms().getString(rs, n++));
         row.setName(env.getDbms().getString(rs, n++));
         row.setDescription(env.getDbms().getString(rs, n++));
         row.setTypeName(env.getDbms().getString(rs, n++));
         row.setProviderName(env.getDbms().getString(rs, n++));
         row.setRequester(env.getDbms().getString(rs, n++));
         row.setCreationDate(env.getDbms().getDate(rs, n++));
         row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
         row.setActionOptions(env.getDbms().getBlobParameter(rs, n++));
         row.setActionState(env.getDbms().getString(rs, n++));
         // clean() is called only after all eleven fields have been set from the result set.
         row.clean();

         return true;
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
    * Finds and locks a row in the database using the primary key.
    */
   public static boolean findByPrimaryKeyWithLock(EnvironBase env, ActionRow row, String id) throws SQLException
   {
      Connection conn = env.getConnection();
      // Both lock fragments default to empty strings. They are filled from the Dbms only when
      // auto-commit is off; with auto-commit on, the query matches findByPrimaryKey apart from
      // extra spaces.
      String withRowLockSql= new String("");
      String forRowLockSql= new String("");
      if (!conn.getAutoCommit()) {
         withRowLockSql = env.getDbms().getWithRowLock();
         forRowLockSql = env.getDbms().getForRowLock();
      }
      // withRowLockSql is placed after the table name and forRowLockSql after the where clause, so
      // the Dbms can supply locking syntax in either position.
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_TYPE + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_TYPENAME + ", " + COL_PROVIDERNAME + ", " + COL_REQUESTER + ", " + COL_CREATIONDATE + ", " + COL_OBJECTLABELID + ", " + COL_ACTIONOPTIONS + ", " + COL_ACTIONSTATE + " "
         + "from " + getTableName(env) + " " + withRowLockSql + " "
         + "where " + COL_ID + " = ? " + forRowLockSql);
      ResultSet rs = null;
      try {
         int n = 1;
         stmt.setString(n++, id);

         rs = stmt.executeQuery();
         if (!rs.next()) {
            return false;
         }
         n = 1;
         row.setId(env.getDbms().getString(rs, n++));
         row.setType(env.getDbms().getString(rs, n++));
         row.setName(env.getDbms().getString(rs, n++));
         row.setDescription(env.getDbms().getString(rs, n++));
         row.setTypeName(env.getDbms().getString(rs, n++));
         row.setProviderName(env.getDbms().getString(rs, n++));
         row.setRequester(env.getDbms().getString(rs, n++));
         row.setCreationDate(env.getDbms().getDate(rs, n++));
         row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
         row.setActionOptions(env.getDbms().getBlobParameter(rs, n++));
         row.setActionState(env.getDbms().getString(rs, n++));
         row.clean();

         return true;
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
    * Extracts a row from a result set.
    */
   public static void extractRow(EnvironBase env, ActionRow row, ResultSet rs) throws SQLException
   {
      // Reads columns by position starting at 1, so the result set must list the eleven columns in
      // the same order as the select in the find methods. It does not advance the cursor, so the
      // caller must position rs on a row first.
      int n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setType(env.getDbms().getString(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setDescription(env.getDbms().getString(rs, n++));
      row.setTypeName(env.getDbms().getString(rs, n++));
      row.setProviderName(env.getDbms().getString(rs, n++));
      row.setRequester(env.getDbms().getString(rs, n++));
      row.setCreationDate(env.getDbms().getDate(rs, n++));
      row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
      row.setActionOptions(env.getDbms().getBlobParameter(rs, n++));
      row.setActionState(env.getDbms().getString(rs, n++));
      row.clean();

   }

   /**
    * Finds a row in the database using index providerNameAndId.
    */
   public static boolean findByProviderNameAndId(EnvironBase env, ActionRow row, String providerName, String id) throws SQLException
   {
      Connection conn = env.getConnection();
      // Matches on both provider name and id. When several rows match, only the first one read is
      // copied into row.
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_TYPE + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_TYPENAME + ", " + COL_PROVIDERNAME + ", " + COL_REQUESTER + ", " + COL_CREATIONDATE + ", " + COL_OBJECTLABELID + ", " + COL_ACTIONOPTIONS + ", " + COL_ACTIONSTATE + " "
         + "from " + getTableName(env) + " "
         + "where " + COL_PROVIDERNAME + " = ?" + " AND " + COL_ID + " = ?");

      ResultSet rs = null;
      try {
         int n = 1;
         stmt.setString(n++, providerName);
         stmt.setString(n++, id);

         rs = stmt.executeQuery();
         if (!rs.next()) {
            return false;
         } else {
            n = 1;
            row.setId(env.getDbms().getString(rs, n++));
            row.setType(env.getDbms().getString(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setDescription(env.getDbms().getString(rs, n++));
            row.setTypeName(env.getDbms().getString(rs, n++));
            row.setProviderName(env.getDbms().getString(rs, n++));
            row.setRequester(env.getDbms().getString(rs, n++));
            row.setCreationDate(env.getDbms().getDate(rs, n++));
            row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
            row.setActionOptions(env.getDbms().getBlobParameter(rs, n++));
            row.setActionState(env.getDbms().getString(rs, n++));
            row.clean();
         }

         return true;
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
    * Finds a row in the database using index providerName.
    */
   public static ActionRow[] findByProviderName(EnvironBase env, String providerName) throws SQLException
   {
      Connection conn = env.getConnection();
      // Returns every row for the provider rather than a single row; each matching record becomes
      // its own new ActionRow.
      PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_TYPE + ", " + COL_NAME + ", " + COL_DESCRIPTION + ", " + COL_TYPENAME + ", " + COL_PROVIDERNAME + ", " + COL_REQUESTER + ", " + COL_CREATIONDATE + ", " + COL_OBJECTLABELID + ", " + COL_ACTIONOPTIONS + ", " + COL_ACTIONSTATE + " "
         + "from " + getTableName(env) + " "
         + "where " + COL_PROVIDERNAME + " = ?");

      ResultSet rs = null;
      try {
         int n = 1;
         stmt.setString(n++, providerName);

         rs = stmt.executeQuery();
         List result = new ArrayList();
         while (rs.next()) {
            ActionRow row = new ActionRow();
            n = 1;
            row.setId(env.getDbms().getString(rs, n++));
            row.setType(env.getDbms().getString(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setDescription(env.getDbms().getString(rs, n++));
            row.setTypeName(env.getDbms().getString(rs, n++));
            row.setProviderName(env.getDbms().getString(rs, n++));
            row.setRequester(env.getDbms().getString(rs, n++));
            row.setCreationDate(env.getDbms().getDate(rs, n++));
            row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
            row.setActionOptions(env.getDbms().getBlobParameter(rs, n++));
            row.setActionState(env.getDbms().getString(rs, n++));
            row.clean();
            result.add(row);
         }
         // With no matching rows, the result is an empty array rather than null.
         ActionRow[] array = new ActionRow[result.size()];
         return (ActionRow[])result.toArray(array);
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

}
