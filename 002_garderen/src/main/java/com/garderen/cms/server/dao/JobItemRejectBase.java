/*
 * Keeps the table of rejected job items: it creates and drops the table, inserts rows, checks
 * whether a row exists, and deletes or reads rows by job id. Every method gets its connection and
 * its SQL types from the EnvironBase passed in, so one class works across database dialects. Data
 * moves as JobItemRejectRow objects. Insert reads each field from the row, and findByJobId fills
 * new rows from the result set. Parameters are bound by a running index n, so the order of the
 * column list in each statement must match the order of the binding or reading calls.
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
 * A class made only of static methods, with no state of its own. Each call prepares and closes its
 * own statement. No method here closes the connection taken from env.
 */
public class JobItemRejectBase
{
   /**
    * This name is used in the DDL and the index statement, and getTableName returns it for every
    * other statement.
    */
   public static final String TABLE_NAME = "vgnJobItemReject";

   /**
    * The column constants are shared by the create, insert, delete and select statements. Their
    * order in each column list must match the order in which values are bound or read.
    */
   public static final String COL_JOBID = "jobId";
   
   public static final String COL_ANCESTOR = "ancestor";
   
   public static final String COL_DESCENDENT = "descendent";
   
   public static final String COL_REFERRER = "referrer";
   
   public static final String COL_REFERENT = "referent";
   
   public static final String COL_RELATION = "relation";

	public static final String COL_PRIMARYITEM = "primaryItem";
   
   public static final String COL_STATUS = "status";

	public static final String COL_LVL = "lvl";

	public static final String COL_FATAL = "fatal";

	public static final String COL_PUBLISHPOLICY = "publishPolicy";

	public static final String COL_PRIMARYREFERRER = "primaryReferrer";

   /**
    * Creates the table, then an index on jobId, then runs the dialect's extra table statement if
    * there is one. Each step closes its statement before the next step starts.
    */
   public static void install(EnvironBase env)
      throws SQLException
   {
      PreparedStatement stmt = null;
      try
      {
         Connection conn = env.getConnection();
                                                          
         // The nullable columns are ancestor, referrer, relation, primaryItem and primaryReferrer.
         // The other seven are not null. Ids use a 40-wide char type, relation is an 80-wide
         // string, status is a 12-wide string, and publishPolicy is a 12-wide ASCII string.
         stmt = conn.prepareStatement
         (
            "create table "+TABLE_NAME+" "+
            "("+COL_JOBID+" "+env.getDbms().getCharType(40)+" "+"not null"+", "+
				COL_ANCESTOR+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+", "+
				COL_DESCENDENT+" "+env.getDbms().getCharType(40)+" "+"not null"+", "+
				COL_REFERRER+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+", "+
				COL_REFERENT+" "+env.getDbms().getCharType(40)+" "+"not null"+", "+
				COL_RELATION+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+
				COL_PRIMARYITEM+" "+env.getDbms().getBooleanType()+" "+env.getDbms().nullable()+", "+
				COL_STATUS+" "+env.getDbms().getStringType(12)+" "+"not null"+", "+
				COL_LVL+" "+env.getDbms().getIntType()+" "+"not null"+", "+
				COL_FATAL+" "+env.getDbms().getBooleanType()+" "+"not null"+", "+
				COL_PUBLISHPOLICY+" "+env.getDbms().getAsciiStringType(12)+" "+"not null"+", "+
				COL_PRIMARYREFERRER+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+")"
         );
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
         // Setting stmt to null lets the variable be reused and keeps the finally block from
         // closing the same statement a second time.
         stmt = null;
                                                          
         String [] columns = new String[]{COL_JOBID};
         // jobId is the only column filtered on by findByJobId and removeByJobId, so it is the one
         // indexed column.
         String indexSQL = env.getDbms().getIndexSQL("vgnJIRIdIdx", TABLE_NAME, columns, false, false);
                                                          
         stmt = conn.prepareStatement(indexSQL);
         stmt.executeUpdate();
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
         stmt = null;
         
         String volstr = env.getDbms().getVolatile(TABLE_NAME);
         // The extra statement runs only when the dialect returns a non-empty string for this
         // table.
         if (volstr.length() > 0)
         {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException ignore) {}
            }
            stmt = null;
         }
      }
      catch (SQLException ex)
      {
         // The exception is rethrown unchanged. The finally block still closes whatever statement
         // is open at the time.
         throw(ex);
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
   }

   /**
    * If the drop fails, for example because the table does not exist, the error is printed and not
    * thrown, so the caller cannot tell that it failed.
    */
   public static void uninstall(EnvironBase env)
   {
      PreparedStatement stmt = null;
      try
      {
         Connection conn = env.getConnection();
         stmt = conn.prepareStatement("drop table "+TABLE_NAME);
         stmt.executeUpdate();
      }
      catch (SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
   }

   /**
    * Both overloads ignore their argument and return the same fixed table name.
    */
   public static String getTableName(boolean isSnapshot)
   {
      return(TABLE_NAME);
   }
   
   public static String getTableName(EnvironBase env)
      throws SQLException
   {
      return(TABLE_NAME);
   }

   /**
    * Builds a null-aware condition. A null arg gives "col IS NULL" with no placeholder, so the
    * caller must skip binding that value. Example: eq("relation", null) gives "relation IS NULL".
    */
   private static String eq(String col, Object arg)
   {
      return(col + (arg == null ? " IS NULL" : " = ?"));
   }
   
   /**
    * Writes all twelve fields of the row as one new record. It does not check the row's modified
    * flags and does not call clean afterward.
    */
   public static void insert(EnvironBase env, JobItemRejectRow row)
      throws SQLException
   {
      Connection conn = env.getConnection();
      
      PreparedStatement stmt = null;
      try
      {
                                                          
         stmt = conn.prepareStatement
         (
            "insert into "+getTableName(env)+" "+
            "("+COL_JOBID+", "+COL_ANCESTOR+", "+COL_DESCENDENT+", "+COL_REFERRER+", "+COL_REFERENT+", "+COL_RELATION+", "+COL_PRIMARYITEM+", "+COL_STATUS+", "+COL_LVL+", "+COL_FATAL+", "+COL_PUBLISHPOLICY+", "+COL_PRIMARYREFERRER+") "+
				"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
         );
      
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, row.getJobId());
         ServerObjectId.setParameter(stmt, n++, row.getAncestor());
         ServerObjectId.setParameter(stmt, n++, row.getDescendent());
         ServerObjectId.setParameter(stmt, n++, row.getReferrer());
         ServerObjectId.setParameter(stmt, n++, row.getReferent());
         stmt.setString(n++, row.getRelation());
			// Booleans are written as 1 or 0. findByJobId reads them back with getBoolean.
			stmt.setInt(n++, (row.getPrimaryItem() ? 1 : 0));
         stmt.setString(n++, row.getStatus());
			stmt.setInt(n++, row.getlvl());
			stmt.setInt(n++, (row.getFatal() ? 1 : 0));
         stmt.setString(n++, row.getPublishPolicy());
         ServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrer());
      
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
   }
   
   /**
    * Deletes every row that matches all twelve values, so exact duplicates are removed together.
    * Only relation uses the null-aware eq form. The other columns are compared with "= ?".
    */
   public static void remove(EnvironBase env, ObjectId argJobId, ObjectId argAncestor, ObjectId argDescendent, ObjectId argReferrer, ObjectId argReferent, String argRelation, boolean argPrimaryItem, String argStatus, int arglvl, boolean argFatal, String argPublishPolicy, ObjectId argPrimaryReferrer)
      throws SQLException
   {
      Connection conn = env.getConnection();
      
      PreparedStatement stmt = null;
      try
      {
                                                          
         stmt = conn.prepareStatement
         (
            "delete from "+getTableName(env)+" "+
            "where "+COL_JOBID+" = ? AND "+COL_ANCESTOR+" = ? AND "+COL_DESCENDENT+" = ? AND "+COL_REFERRER+" = ? AND "+COL_REFERENT+" = ? AND "+eq(COL_RELATION, argRelation)+" AND "+COL_PRIMARYITEM+" = ? AND "+COL_STATUS+" = ? AND "+COL_LVL+" = ? AND "+COL_FATAL+" = ? AND "+COL_PUBLISHPOLICY+" = ? AND "+COL_PRIMARYREFERRER+" = ?"
         );
         
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argJobId);
         ServerObjectId.setParameter(stmt, n++, argAncestor);
         ServerObjectId.setParameter(stmt, n++, argDescendent);
         ServerObjectId.setParameter(stmt, n++, argReferrer);
         ServerObjectId.setParameter(stmt, n++, argReferent);
         // When relation is null, eq left no placeholder for it, so skipping this bind keeps the
         // later indexes in line. Example: with a null relation, primaryItem is bound at index 6
         // instead of 7, and the last index is 11 instead of 12.
         if (argRelation != null) stmt.setString(n++, argRelation);
			stmt.setInt(n++, (argPrimaryItem ? 1 : 0));
         stmt.setString(n++, argStatus);
			stmt.setInt(n++, arglvl);
			stmt.setInt(n++, (argFatal ? 1 : 0));
         stmt.setString(n++, argPublishPolicy);
         ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
      
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
   }
   
   /**
    * Uses the same twelve-column match as remove, but counts rows instead of deleting them.
    */
   public static boolean exists(EnvironBase env, ObjectId argJobId, ObjectId argAncestor, ObjectId argDescendent, ObjectId argReferrer, ObjectId argReferent, String argRelation, boolean argPrimaryItem, String argStatus, int arglvl, boolean argFatal, String argPublishPolicy, ObjectId argPrimaryReferrer)
      throws SQLException
   {
      boolean result = false;
      
      Connection conn = env.getConnection();
      
      // The statement is prepared outside the try, so if preparing it fails there is nothing to
      // close.
      PreparedStatement stmt = conn.prepareStatement
      (
         "select count(*) from "+getTableName(env)+" "+
         "where "+COL_JOBID+" = ? AND "+COL_ANCESTOR+" = ? AND "+COL_DESCENDENT+" = ? AND "+COL_REFERRER+" = ? AND "+COL_REFERENT+" = ? AND "+eq(COL_RELATION, argRelation)+" AND "+COL_PRIMARYITEM+" = ? AND "+COL_STATUS+" = ? AND "+COL_LVL+" = ? AND "+COL_FATAL+" = ? AND "+COL_PUBLISHPOLICY+" = ? AND "+COL_PRIMARYREFERRER+" = ?"
      );
      
      ResultSet rs = null;
      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argJobId);
         ServerObjectId.setParameter(stmt, n++, argAncestor);
         ServerObjectId.setParameter(stmt, n++, argDescendent);
         ServerObjectId.setParameter(stmt, n++, argReferrer);
         ServerObjectId.setParameter(stmt, n++, argReferent);
         if (argRelation != null) stmt.setString(n++, argRelation);
			stmt.setInt(n++, (argPrimaryItem ? 1 : 0));
         stmt.setString(n++, argStatus);
			stmt.setInt(n++, arglvl);
			stmt.setInt(n++, (argFatal ? 1 : 0));
         stmt.setString(n++, argPublishPolicy);
         ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
      
         rs = stmt.executeQuery();
         // A count(*) query returns one row. This check only guards against a driver that returns
         // none.
         if (rs.next() == false)
         {
            return(false);
         }

         // Returns true when one or more rows match, including exact duplicates.
         result = (rs.getInt(1) != 0);
      }
      finally
      {
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignore) {}
         }
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
      
      return(result);
   }
   
   /**
    * Returns every row for the job, in the order the database gives them. If no rows match, the
    * result is an empty array, not null.
    */
   public static JobItemRejectRow[] findByJobId(EnvironBase env, ObjectId argJobId)
      throws SQLException
   {
      List result = null;
      
      Connection conn = env.getConnection();
      
      PreparedStatement stmt = conn.prepareStatement
      (
         "select "+COL_JOBID+", "+COL_ANCESTOR+", "+COL_DESCENDENT+", "+COL_REFERRER+", "+COL_REFERENT+", "+COL_RELATION+", "+COL_PRIMARYITEM+", "+COL_STATUS+", "+COL_LVL+", "+COL_FATAL+", "+COL_PUBLISHPOLICY+", "+COL_PRIMARYREFERRER+" "+
			"from "+getTableName(env)+" "+
         "where "+COL_JOBID+" = ?"
      );
      ResultSet rs = null;
      try
      {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argJobId);
         
         rs = stmt.executeQuery();
         result = new ArrayList();
         while (rs.next())
         {
            JobItemRejectRow row = new JobItemRejectRow();
            n = 1;
               row.setJobId(ServerObjectId.fromResultSet(rs, n++));
               row.setAncestor(ServerObjectId.fromResultSet(rs, n++));
               row.setDescendent(ServerObjectId.fromResultSet(rs, n++));
               row.setReferrer(ServerObjectId.fromResultSet(rs, n++));
               row.setReferent(ServerObjectId.fromResultSet(rs, n++));
               // String columns are read through the dialect, while ids go through ServerObjectId
               // and the flag and level columns through plain JDBC getters.
               row.setRelation(env.getDbms().getString(rs, n++));
					row.setPrimaryItem(rs.getBoolean(n++));
               row.setStatus(env.getDbms().getString(rs, n++));
					row.setlvl(rs.getInt(n++));
					row.setFatal(rs.getBoolean(n++));
               row.setPublishPolicy(env.getDbms().getString(rs, n++));
               row.setPrimaryReferrer(ServerObjectId.fromResultSet(rs, n++));
            // Resets the modified flags that the setters just set, so a row loaded from the
            // database reports modified() as false.
            row.clean();
            result.add(row);
         }
         // The result set and statement are closed here and set to null, so the finally block does
         // not close them a second time on the normal path.
         if (rs != null)
         {
            try { rs.close(); rs = null; } catch (Exception ignore) {}
         }
         if (stmt != null)
         {
            try { stmt.close(); stmt = null; } catch (Exception ignore) {}
         }
      }
      finally
      {
         if (rs != null)
         {
            try { rs.close(); } catch (SQLException ignore) {}
         }
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
      // The array is sized to the list, so toArray fills it and returns it.
      JobItemRejectRow[] array = new JobItemRejectRow[result.size()];
      return((JobItemRejectRow[])(JobItemRejectRow[])result.toArray(array));
   }
      
   /**
    * Deletes all rows for the job in one statement. It does not report how many rows were removed.
    */
   public static void removeByJobId(EnvironBase env, ObjectId argJobId)
      throws SQLException
   {
      Connection conn = env.getConnection();
      
      PreparedStatement stmt = null;
      try
      {
                                                          
         stmt = conn.prepareStatement
         (
            "delete from "+getTableName(env)+" "+
            "where "+COL_JOBID+" = ?"
         );
         
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argJobId);
      
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
         {
            try { stmt.close(); } catch (SQLException ignore) {}
         }
      }
   }
}
