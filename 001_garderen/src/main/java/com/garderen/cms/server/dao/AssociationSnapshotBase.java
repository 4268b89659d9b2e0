/*
 * Manages the vgnAssociationSnapshot table through static JDBC calls, each taking an EnvironBase
 * that supplies the connection and the database dialect. install creates the table, an index on
 * snapshotId and any dialect-specific volatile setting, and uninstall drops it. insert, remove and
 * exists work on a single row identified by all four columns, while removeSnapshot deletes every
 * row of a snapshot by its id. Each method prepares its own statement on the environment's
 * connection and closes only that statement and any result set, leaving the connection open.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AssociationSnapshotBase 
{

   // Table specific constants.
   public static final String TABLE_NAME = "vgnAssociationSnapshot";
   /**
    * The SQL strings below spell these column names out literally, so renaming a constant here
    * does not change the generated SQL.
    */
   public static final String COL_CMSOBJECTID = "cmsObjectId";
   public static final String COL_CATEGORYID = "categoryId";
   public static final String COL_LABEL = "label";
   public static final String COL_SNAPSHOTID = "snapshotId";

   // Table based initialization.
   public static void install(EnvironBase env) throws SQLException 
   {
      PreparedStatement stmt = null;
      
      try 
      {
         Connection conn = env.getConnection();
         // All four columns are not null; the three id columns use the dialect's char type of
         // length 40 and label its string type of length 255, both rendered by env.getDbms().
         stmt = conn.prepareStatement("create table " + TABLE_NAME + " (cmsObjectId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "categoryId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "label " + env.getDbms().getStringType(255) + " " + "not null" + ", " + "snapshotId " + env.getDbms().getCharType(40) + " " + "not null" + ")");
         stmt.executeUpdate();
         
         if(stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch(SQLException ignore) {} 
         }

         // Nulling the reference after each close keeps the finally block from closing the same
         // statement a second time; the same pattern follows each later statement.
         stmt = null;
         String[] columns = {"snapshotId"};
         // The index covers only snapshotId, the column that removeSnapshot and the snapshot
         // lookups in AssociationSnapshotDao filter on.
         String indexSQL = env.getDbms().getIndexSQL("vgnASSnIdIdx", TABLE_NAME, columns, false, false);
         stmt = conn.prepareStatement(indexSQL);
         stmt.executeUpdate();
         
         if(stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch(SQLException ignore) {} 
         }

         stmt = null;
         String volatileSql = env.getDbms().getVolatile(TABLE_NAME);
         // When the dialect returns an empty string, no third statement is prepared or run.
         if(volatileSql.length() > 0)
         {
            stmt = conn.prepareStatement(volatileSql);
            stmt.executeUpdate();
            
            if(stmt != null)
            {
               try
               {
                  stmt.close();
               }
               catch(SQLException ignore) {} 
            }

            stmt = null;
         }
      }
      catch(SQLException ex) 
      {
         // A failure in any of the three steps reaches the caller after the finally block closes
         // whichever statement was open; steps already executed, such as the table creation, are
         // not undone here.
         throw ex;
      }
      finally
      {
         if(stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch(SQLException ignore) {} 
         }
      }
   }

   // Table based clean up. Ok for this to fail.
   public static void uninstall(EnvironBase env)
   {
      PreparedStatement stmt = null;
      
      try 
      {
         Connection conn = env.getConnection();
         String sql = "drop table " + TABLE_NAME;
         stmt = conn.prepareStatement(sql);
         stmt.executeUpdate();
         
         if(stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch(SQLException ignore) {} 
         }

         stmt = null;
      }
      catch(SQLException ex) 
      {
         // Every SQLException, from the drop or from preparing it, is printed and swallowed, so
         // uninstall never throws SQLException to its caller.
         ex.printStackTrace();
      }
      finally
      {
         if(stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch(SQLException ignore) {} 
         }
      }
   }

   /** 
    * Some tables have immutable and mutable versions the following
    * subroutine can be used by any table to determine the correct
    * table name for a given operation.
    * @param isSnapshot True for getting the name of a snapshot table, 
    * false otherwise
    * @return The table name.
    */
   public static String getTableName(boolean isSnapshot)
   {
      // The isSnapshot flag is not consulted; both overloads resolve to the single constant table
      // name.
      return TABLE_NAME;
      
   }

   // If this table has shadow / snapshot versions then this method should 
   // be used.
   public static String getTableName(EnvironBase env) throws SQLException
   {
      // The environment is not read; every caller gets the same constant.
      return TABLE_NAME;
   }

   public static void insert(EnvironBase env, AssociationSnapshotRow row) throws SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try
      {
         // Placeholders are bound in the same order as the column list, object id, category id,
         // label, snapshot id; reordering either side would store values in the wrong columns.
         String sql = "insert into " + getTableName(env) + " " + "(cmsObjectId, categoryId, label, snapshotId) " + "values " + "(?, ?, ?, ?)";
         stmt = conn.prepareStatement(sql);

         int arg = 1;
   
         ServerObjectId.setParameter(stmt, arg++, row.getCmsObjectId());
   
         ServerObjectId.setParameter(stmt, arg++, row.getCategoryId());
   
         // The label is bound as a plain string, while the three ids go through
         // ServerObjectId.setParameter.
         stmt.setString(arg++, row.getLabel());
   
         ServerObjectId.setParameter(stmt, arg++, row.getSnapshotId());
   
         stmt.executeUpdate();
      }
      finally
      {
         if (stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch (SQLException ignore) {/* ignore */}          
         }
      }
   }

   public static void remove(EnvironBase env, ObjectId argCmsObjectId, ObjectId argCategoryId, String argLabel, ObjectId argSnapshotId) throws SQLException 
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try
      {
         // A row is removed only when all four columns match; if nothing matches, executeUpdate
         // affects zero rows and the method returns normally.
         String sql = "delete from " + AssociationSnapshotBase.getTableName(env) + " " + "where cmsObjectId = ? AND categoryId = ? AND label = ? AND snapshotId = ?";
         stmt = conn.prepareStatement(sql);
         int arg = 1;
         ServerObjectId.setParameter(stmt, arg++, argCmsObjectId);
         ServerObjectId.setParameter(stmt, arg++, argCategoryId);
         stmt.setString(arg++, argLabel);
         ServerObjectId.setParameter(stmt, arg++, argSnapshotId);
         stmt.executeUpdate();
     }
     finally
      {
         if(stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch(SQLException ignore) {} 
         }
      }
   }

   public static boolean exists(EnvironBase env, ObjectId argCmsObjectId, ObjectId argCategoryId, String argLabel, ObjectId argSnapshotId) throws SQLException 
   {
      boolean result = false;
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      // The statement is prepared before the try block, so a failure here leaves no statement or
      // result set to close.
      stmt = conn.prepareStatement("select count(*) from " + AssociationSnapshotBase.getTableName(env) + " " + "where cmsObjectId = ? AND categoryId = ? AND label = ? AND snapshotId = ?");

      try
      {
         int arg = 1;
         ServerObjectId.setParameter(stmt, arg++, argCmsObjectId);
         ServerObjectId.setParameter(stmt, arg++, argCategoryId);
         stmt.setString(arg++, argLabel);
         ServerObjectId.setParameter(stmt, arg++, argSnapshotId);
         rs = stmt.executeQuery();
         // A count of 0 gives false, and any positive count, such as 2 for two identical rows,
         // gives true.
         if (!rs.next()) return false;
         result = (rs.getInt(1) != 0);
      }
      finally
      {
         if (rs != null)
         {
            try
            {
               rs.close();
            }
            catch (SQLException ignore) {/* ignore */}          
         }

         if (stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch (SQLException ignore) {/* ignore */}          
         }
      }

      return result;
   }

   public static void removeSnapshot(EnvironBase env, ObjectId argSnapshotId) throws SQLException 
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      try
      {
         // Deletes every row saved under this snapshot id, however many objects it covers.
         String sql = "delete from " + AssociationSnapshotBase.getTableName(env) + " " + "where snapshotId = ?";
         stmt = conn.prepareStatement(sql);
         int arg = 1;
         ServerObjectId.setParameter(stmt, arg++, argSnapshotId);
         stmt.executeUpdate();
     }
     finally
      {
         if(stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch(SQLException ignore) {} 
         }
      }
   }

}
