/*
 * Static JDBC access to the vgnEpState table, one row per endpoint id holding a state string and
 * two pending flags. install creates the table and an index on epId, and also a volatile marker
 * when the DBMS supplies one; uninstall drops the table. The insert, remove, exists, find and
 * removeById methods each prepare one statement on the connection from EnvironBase, bind values in
 * the order of the SQL placeholders, and close the statement and any result set in finally. Rows
 * pass in and out through EpStateRow, and column types and boolean reads and writes go through
 * env.getDbms() rather than being fixed in the SQL here.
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

/**
 * JDBC data access base class. Includes static data access methods for insert, delete, find by primary key, 
 * find all, and table install/uninstall operations.
 */
public class EpStateBase {

   //--------------------------------------------------------------------------
   // static table-related constants
   //--------------------------------------------------------------------------

   public static final String TABLE_NAME       = "vgnEpState";

   /**
    * These names build install's DDL and the update statements in EpStateDao, but the insert and
    * select strings in this class spell the same names literally, so renaming a column means
    * changing both.
    */
   public static final String COL_EPID            = "epId";
   public static final String COL_STATE            = "state";
   public static final String COL_OFFLINEPENDING            = "offlinePending";
   public static final String COL_STOPPENDING            = "stopPending";

   //--------------------------------------------------------------------------
   // static table management
   //--------------------------------------------------------------------------

   /**
    * Create vgnEpState table and indexes.
    */
   public static void install(EnvironBase env) throws SQLException {
      // Declared outside the try so that finally can close whichever statement is open when a step
      // fails.
      PreparedStatement stmt = null;

      try {
         // get database connection
         Connection conn = env.getConnection();
   
         // create SQL statement
         stmt = conn.prepareStatement (
                  "create table " + TABLE_NAME +
                  " ("
                  + COL_EPID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                  + COL_STATE + " " + env.getDbms().getStringType(12) + " " + "not null" + ", "
                  + COL_OFFLINEPENDING + " " + env.getDbms().getBooleanType() + " " + "not null" + ", "
                  + COL_STOPPENDING + " " + env.getDbms().getBooleanType() + " " + "not null"
                  + ")"
                 );
         // Creates the table with every column not null: epId uses a 40-character char type, state
         // a 12-character string type, and both flags the DBMS boolean type.
         stmt.executeUpdate();

         // Each step closes its statement and sets stmt to null before the next step starts, so
         // finally only closes the statement that was open when an exception was thrown.
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
         stmt = null;

         // create indexes

         
         String[] columns = {
            COL_EPID
         };
         // Index vgnEpIdIdx covers epId alone; the DBMS object builds the dialect-specific SQL
         // from the index name, table, column list and the two flags.
         String indexSQL = env.getDbms().getIndexSQL( "vgnEpIdIdx", TABLE_NAME, columns, true, true);
         stmt = conn.prepareStatement(indexSQL);
         stmt.executeUpdate();

         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
         stmt = null;
         
         // mark as volatile

         String volstr = env.getDbms().getVolatile(TABLE_NAME);
         // An empty string means the DBMS has no volatile statement for this table, so the step is
         // skipped.
         if (volstr.length() > 0)
         {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
      
            if (stmt != null)
               try { stmt.close(); } catch (SQLException ignore) {}
            stmt = null;
         }//EndIf
      }
      catch (SQLException ex) { throw ex; }
      finally {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   /**
    * Drop vgnEpState table.
    */
   public static void uninstall(EnvironBase env) {
      // Unlike install, failures here are printed and swallowed, so calling uninstall when the
      // table does not exist returns normally.
      PreparedStatement stmt = null;

      try {
         // get database connection
         Connection conn = env.getConnection();
   
         // create SQL statement
         stmt = conn.prepareStatement(
                  "drop table " + TABLE_NAME
                 );
         stmt.executeUpdate();
      }
      catch (SQLException ex) { ex.printStackTrace(); }
      finally {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }
   
   /**
    * Get the table name
    * @param isSnapshot - is this an object snapshot
    */
    public static String getTableName(boolean isSnapshot)
    {
        // The flag is ignored, and the same table name is returned for either value.
        return ( TABLE_NAME );
    }
    
    /**
     * Every SQL string built in this class gets its table name from this overload; it declares
     * SQLException but only returns the constant.
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        return TABLE_NAME;
    }

   //--------------------------------------------------------------------------
   // static data access operations
   //--------------------------------------------------------------------------

   /**
    * Insert row.
    */
   public static void insert(EnvironBase env, EpStateRow row) throws SQLException {
      // The connection is fetched before the try, so a failure here leaves nothing to close.
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n;
   
      try {
         // create SQL statement
         stmt =
            conn.prepareStatement (
               "insert into " + getTableName(env) + " " +
               "(epId, state, offlinePending, stopPending) " +
               "values (?, ?, ?, ?)"
            );
   
         // bind parammeters
         n = 1;
         // Bind order follows the column list in the SQL (epId, state, offlinePending,
         // stopPending); the flags go through the DBMS object because their column type comes from
         // getBooleanType.
         ServerObjectId.setParameter(stmt, n++, row.getEpId());
         stmt.setString(n++, row.getState());
         env.getDbms().setBoolean(stmt, n++, row.getOfflinePending());
         env.getDbms().setBoolean(stmt, n++, row.getStopPending());
   
         // The update count is not checked; a row the database rejects surfaces only as the
         // SQLException thrown here.
         stmt.executeUpdate();
      }
      finally {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   /**
    * Delete row.
    */
   public static void remove(EnvironBase env, ObjectId argEpId, String argState, boolean argOfflinePending, boolean argStopPending) throws SQLException {
      // A row is deleted only when all four columns equal the arguments, so a row for this epId
      // whose state or either flag differs is kept; removeById deletes by epId alone.
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n;
   
      try {
         // create SQL statement
         stmt =
            conn.prepareStatement (
               "delete from " + getTableName(env) +  " " +
               "where epId = ? AND state = ? AND offlinePending = ? AND stopPending = ?"
            );
   
         // bind parammeters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argEpId);
         stmt.setString(n++, argState);
         env.getDbms().setBoolean(stmt, n++, argOfflinePending);
         env.getDbms().setBoolean(stmt, n++, argStopPending);
   
         // The delete count is discarded, so asking to remove a row that does not match is not
         // reported.
         stmt.executeUpdate();
      }
      finally {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   //
   // exists
   //
   /**
    * Returns true if an object with this argEpId, argState, argOfflinePending, argStopPending exists.
    */
   public static boolean exists(EnvironBase env, ObjectId argEpId, String argState, boolean argOfflinePending, boolean argStopPending) throws SQLException {
      boolean result = false;

      int n;
      Connection conn = env.getConnection();
      // Preparing before the try means a prepare failure propagates with nothing to close; once
      // the statement is prepared, finally closes it.
      PreparedStatement stmt = conn.prepareStatement (
         "select count(*) from " + getTableName(env) + " " +
         "where epId = ? AND state = ? AND offlinePending = ? AND stopPending = ?"
      );
      ResultSet rs = null;
   
      try {

         // bind parameters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argEpId);
         stmt.setString(n++, argState);
         env.getDbms().setBoolean(stmt, n++, argOfflinePending);
         env.getDbms().setBoolean(stmt, n++, argStopPending);

         // execute query
         rs = stmt.executeQuery();
         // count(*) yields a single row; this guard returns false if the driver returns none.
         if (!rs.next())
            return ( false );

         // Any nonzero count reads as true; for example, two matching rows give 2 and the result
         // is true.
         result = (rs.getInt(1) != 0);
      }
      finally {
         if (rs != null)
            try { rs.close(); } catch (SQLException ignore) {}
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }

      return ( result );
   }

   //
   // findXXX
   //
   /**
    * Returns true and loads row if an object with this argEpId exists.
    * Returns false if no match.
    */
   public static boolean findById(EnvironBase env, EpStateRow row, ObjectId argEpId) throws SQLException {

      int n;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement (
         "select epId, state, offlinePending, stopPending from " + getTableName(env) + " " +
         "where epId = ?"
      );
      ResultSet rs = null;
   
      try {

         // bind parameters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argEpId);

         // execute query
         rs = stmt.executeQuery();
         // With no match the row argument is left untouched and false is returned; with several
         // rows for the epId, only the first one the driver returns is loaded.
         if (!rs.next())
            return ( false );
   
         // load row
         n = 1;
         // Read positions 1 to 4 follow the order of the select list.
         row.setEpId(ServerObjectId.fromResultSet(rs, n++));
         row.setState(env.getDbms().getString(rs, n++));
         row.setOfflinePending(env.getDbms().getBoolean(rs, n++));
         row.setStopPending(env.getDbms().getBoolean(rs, n++));
      }
      finally {
         if (rs != null)
            try { rs.close(); } catch (SQLException ignore) {}
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   
      // Clearing the modified flags after loading means modified() reports only the changes the
      // caller makes afterwards.
      row.clean();
   
      return ( true );
   }

   /**
    * Returns false both when no row exists for epId and when its offlinePending is false, so
    * callers cannot tell the two cases apart from this result.
    */
   public static boolean findOfflinePendingById(EnvironBase env, ObjectId argEpId) throws SQLException {
      boolean result = false;

      int n;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement (
         "select offlinePending from " + getTableName(env) + " " +
         "where epId = ?"
      );
      ResultSet rs = null;
   
      try {

         // bind parameters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argEpId);

         // execute query
         rs = stmt.executeQuery();
         if (!rs.next())
            return ( result );
   
         result = env.getDbms().getBoolean(rs, 1);
      }
      finally {
         if (rs != null)
            try { rs.close(); } catch (SQLException ignore) {}
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }

      return ( result );
   }

   /**
    * Loads every row, ordered by epId, into a fresh EpStateRow that is cleaned after loading; an
    * empty table gives a zero-length array, not null.
    */
   public static EpStateRow[] findAll(EnvironBase env) throws SQLException {

      int n;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement (
         "select epId, state, offlinePending, stopPending from " + getTableName(env) + " " +
         "" +
         " order by epId"
      );
      ResultSet rs = null;
   
      try {

         // execute query
         n = 1;
         rs = stmt.executeQuery();
   
         // load results
         List result = new ArrayList();
   
         while ( rs.next() ) {
            EpStateRow row = new EpStateRow();
   
            // load row
            n = 1;
            row.setEpId(ServerObjectId.fromResultSet(rs, n++));
            row.setState(env.getDbms().getString(rs, n++));
            row.setOfflinePending(env.getDbms().getBoolean(rs, n++));
            row.setStopPending(env.getDbms().getBoolean(rs, n++));

            row.clean();
            result.add(row);
         }
   
         EpStateRow[] array = new EpStateRow[result.size()];
   
         return ( (EpStateRow[])result.toArray(array) );
      }
      finally {
         if (rs != null)
            try { rs.close(); } catch (SQLException ignore) {}
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }

   /**
    * Delete row with the given argEpId.
    */
   public static void removeById(EnvironBase env, ObjectId argEpId) throws SQLException {
      // Deletes every row with this epId regardless of state or flags, and raises no error when
      // none match.
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      int n;
   
      try {
         // create SQL statement
         stmt =
            conn.prepareStatement (
               "delete from " + getTableName(env) +  " " +
               "where epId = ?"
            );
   
         // bind parammeters
         n = 1;
         ServerObjectId.setParameter(stmt, n++, argEpId);
   
         stmt.executeUpdate();
      }
      finally {
         if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) {}
      }
   }
}
