/*
 * Manages the vgnJobItemSeed table through static JDBC calls. install builds the table, its jobId
 * index and an optional volatile setting, using column types supplied by the environment's DBMS
 * helper, and uninstall drops the table. The data methods insert one JobItemSeedRow, delete or
 * count rows that match all eleven columns, and read or delete every row for one job id. Every
 * method takes its connection from the EnvironBase and leaves it open, closing only the statements
 * and result sets it creates itself. Object-id columns are bound and read through ServerObjectId,
 * while text, flag and level columns use plain JDBC setters or the DBMS string reader.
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
 * Table and column names are kept as constants so every SQL string below is assembled from the
 * same names. The order of the eleven columns here is the order used in the insert, delete, count
 * and select statements.
 */
public class JobItemSeedBase {
   
   // Static Table Resources
   public static final String TABLE_NAME="vgnJobItemSeed";
   
   // Columns
    public static final String COL_JOBID="jobId";
    public static final String COL_ANCESTOR="ancestor";
    public static final String COL_DESCENDENT="descendent";
    public static final String COL_REFERRER="referrer";
    public static final String COL_REFERENT="referent";
    public static final String COL_RELATION="relation";
    public static final String COL_PRIMARYITEM="primaryItem";
    public static final String COL_STATUS="status";
    public static final String COL_LVL="lvl";
    public static final String COL_PUBLISHPOLICY="publishPolicy";
    public static final String COL_PRIMARYREFERRER="primaryReferrer";
   
    /**
     * Issues a create table, so it has to run before any other method can work. It throws on the
     * first failing statement; a table that already exists therefore stops the run before the
     * index is built.
     */
    public static void install(EnvironBase env) throws SQLException {
      Connection conn;
      PreparedStatement stmt=null;
      try {
         conn=env.getConnection();
         // Create table
         stmt=conn.prepareStatement("create table vgnJobItemSeed ("+COL_JOBID+" "+env.getDbms().getCharType(40)+" "+"not null"+","+" "+COL_ANCESTOR+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+","+" "+COL_DESCENDENT+" "+env.getDbms().getCharType(40)+" "+"not null"+","+" "+COL_REFERRER+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+","+" "+COL_REFERENT+" "+env.getDbms().getCharType(40)+" "+"not null"+","+" "+COL_RELATION+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+","+" "+COL_PRIMARYITEM+" "+env.getDbms().getBooleanType()+" "+env.getDbms().nullable()+","+" "+COL_STATUS+" "+env.getDbms().getStringType(12)+" "+"not null"+","+" "+COL_LVL+" "+env.getDbms().getIntType()+" "+"not null"+","+" "+COL_PUBLISHPOLICY+" "+env.getDbms().getAsciiStringType(12)+" "+"not null"+","+" "+COL_PRIMARYREFERRER+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+")");
         // Only jobId, descendent, referent, status, lvl and publishPolicy are declared not null;
         // the other columns take whatever nullability clause the DBMS helper returns. Sizes are
         // passed to the type helpers, for example 40 for each object-id column and 80 for
         // relation.
         stmt.executeUpdate();
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
         // Nulling the reference after each close keeps the finally block from closing the same
         // statement a second time.
         stmt=null;
         // Create indexes
         String[] columns={ COL_JOBID };
         // The index name is built from the column constant, giving vgnjobIdIdx; the two boolean
         // arguments go to the DBMS helper unchanged.
         String indexSQL=env.getDbms().getIndexSQL("vgn"+COL_JOBID+"Idx",TABLE_NAME,columns,false,false);
         stmt=conn.prepareStatement(indexSQL);
         stmt.executeUpdate();
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
         stmt=null;
         // Create volatile table
         String volstr=env.getDbms().getVolatile(TABLE_NAME);
         // The helper's empty string means there is no extra statement for this table, and the
         // step is skipped.
         if(volstr.length()>0) {
            stmt=conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if(stmt!=null) {
               try { stmt.close(); } catch(SQLException ignore) { }
            }
            stmt=null;
         }
      }
      catch(SQLException ex) {
         // The exception is rethrown unchanged so the caller sees the failure, and the finally
         // block still closes any statement left open.
         throw ex;
      }
      finally {
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
      }
   }
   
   /**
    * Any SQLException from the drop, such as one for a missing table, is printed rather than
    * thrown, so a failed drop never reaches the caller.
    */
   public static void uninstall(EnvironBase env) {
      Connection conn;
      PreparedStatement stmt=null;
      try {
         try {
            conn=env.getConnection();
            stmt=conn.prepareStatement("drop table vgnJobItemSeed");
            stmt.executeUpdate();
         }
         catch(SQLException ex) {
            ex.printStackTrace();
         }
      }
      finally {
         if(stmt!=null) {
            try {
               stmt.close();
            }
            catch(SQLException ignore) { }
         }
      }
   }
   
   /**
    * Both overloads return the one fixed table name; neither the flag nor the environment changes
    * it. Every statement below takes its table name from the environment overload.
    */
   public static String getTableName(boolean isSnapshot) {
      return TABLE_NAME;
   }
   
   public static String getTableName(EnvironBase env) throws SQLException {
      return TABLE_NAME;
   }
   
   // INSERT
   
   public static void insert(EnvironBase env, JobItemSeedRow row) throws SQLException {
      // Writes every column of the row whatever its modified flags say, binding the parameters in
      // the same order as the column list. The connection is fetched before the try, so a failure
      // there leaves no statement to close.
      Connection conn=env.getConnection();
      PreparedStatement stmt=null;
      try {
         stmt=conn.prepareStatement("insert into "+getTableName(env)+" "+"("+COL_JOBID+", "+COL_ANCESTOR+", "+COL_DESCENDENT+", "+COL_REFERRER+", "+COL_REFERENT+", "+COL_RELATION+", "+COL_PRIMARYITEM+", "+COL_STATUS+", "+COL_LVL+", "+COL_PUBLISHPOLICY+", "+COL_PRIMARYREFERRER+") "+"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
         int n=1;
         ServerObjectId.setParameter(stmt,n++,row.getJobId());
         ServerObjectId.setParameter(stmt,n++,row.getAncestor());
         ServerObjectId.setParameter(stmt,n++,row.getDescendent());
         ServerObjectId.setParameter(stmt,n++,row.getReferrer());
         ServerObjectId.setParameter(stmt,n++,row.getReferent());
         stmt.setString(n++,row.getRelation());
         // The boolean is stored as 1 or 0. remove and exists bind it the same way, so their
         // comparisons line up with rows written here.
         stmt.setInt(n++,row.getPrimaryItem()?1:0);
         stmt.setString(n++,row.getStatus());
         stmt.setInt(n++,row.getlvl());
         stmt.setString(n++,row.getPublishPolicy());
         ServerObjectId.setParameter(stmt,n++,row.getPrimaryReferrer());
         stmt.executeUpdate();
      }
      finally {
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
      }
   }
   
   // DELETE
   
   public static void remove(EnvironBase env,
                             ObjectId argJobId,
                             ObjectId argAncestor,
                             ObjectId argDescendent,
                             ObjectId argReferrer,
                             ObjectId argReferent,
                             String argRelation,
                             boolean argPrimaryItem,
                             String argStatus,
                             int arglvl,
                             String argPublishPolicy,
                             ObjectId argPrimaryReferrer)
            throws SQLException {
      // Deletes only rows whose eleven columns each equal the matching argument under =. One call
      // may therefore remove several identical rows, or none.
      Connection conn=env.getConnection();
      PreparedStatement stmt=null;
      try {
         stmt=conn.prepareStatement("delete from "+getTableName(env)+" "+"where "+COL_JOBID+" = ? AND "+COL_ANCESTOR+" = ? AND "+COL_DESCENDENT+" = ? AND "+COL_REFERRER+" = ? AND "+COL_REFERENT+" = ? AND "+COL_RELATION+" = ? AND "+COL_PRIMARYITEM+" = ? AND "+COL_STATUS+" = ? AND "+COL_LVL+" = ? AND "+COL_PUBLISHPOLICY+" = ? AND "+COL_PRIMARYREFERRER+" = ?");
         int n=1;
         ServerObjectId.setParameter(stmt,n++,argJobId);
         ServerObjectId.setParameter(stmt,n++,argAncestor);
         ServerObjectId.setParameter(stmt,n++,argDescendent);
         ServerObjectId.setParameter(stmt,n++,argReferrer);
         ServerObjectId.setParameter(stmt,n++,argReferent);
         stmt.setString(n++,argRelation);
         stmt.setInt(n++,argPrimaryItem?1:0);
         stmt.setString(n++,argStatus);
         stmt.setInt(n++,arglvl);
         stmt.setString(n++,argPublishPolicy);
         ServerObjectId.setParameter(stmt,n++,argPrimaryReferrer);
         stmt.executeUpdate();
      }
      finally {
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
      }
   }
   
   // EXISTS
   
   public static boolean exists(EnvironBase env,
                                ObjectId argJobId,
                                ObjectId argAncestor,
                                ObjectId argDescendent,
                                ObjectId argReferrer,
                                ObjectId argReferent,
                                String argRelation,
                                boolean argPrimaryItem,
                                String argStatus,
                                int arglvl,
                                String argPublishPolicy,
                                ObjectId argPrimaryReferrer)
            throws SQLException {
      // Decides whether a matching row exists by counting rows that equal all eleven arguments.
      // The statement is prepared before the try, so if preparing throws there is nothing to
      // close.
      boolean result=false;
      Connection conn=env.getConnection();
      PreparedStatement stmt=conn.prepareStatement("select count(*) from "+getTableName(env)+" "+"where "+COL_JOBID+" = ? AND "+COL_ANCESTOR+" = ? AND "+COL_DESCENDENT+" = ? AND "+COL_REFERRER+" = ? AND "+COL_REFERENT+" = ? AND "+COL_RELATION+" = ? AND "+COL_PRIMARYITEM+" = ? AND "+COL_STATUS+" = ? AND "+COL_LVL+" = ? AND "+COL_PUBLISHPOLICY+" = ? AND "+COL_PRIMARYREFERRER+" = ?");
      ResultSet rs=null;
      try {
         int n=1;
         ServerObjectId.setParameter(stmt,n++,argJobId);
         ServerObjectId.setParameter(stmt,n++,argAncestor);
         ServerObjectId.setParameter(stmt,n++,argDescendent);
         ServerObjectId.setParameter(stmt,n++,argReferrer);
         ServerObjectId.setParameter(stmt,n++,argReferent);
         stmt.setString(n++,argRelation);
         stmt.setInt(n++,argPrimaryItem?1:0);
         stmt.setString(n++,argStatus);
         stmt.setInt(n++,arglvl);
         stmt.setString(n++,argPublishPolicy);
         ServerObjectId.setParameter(stmt,n++,argPrimaryReferrer);
         rs=stmt.executeQuery();
         // If the count query yields no row, the method returns false, and the finally block still
         // closes both resources.
         if(!rs.next()) {
            return false;
         }
         // Any count above zero gives true; for example, 3 duplicate rows give true.
         result=rs.getInt(1)!=0;
      }
      finally {
         if(rs!=null) {
            try { rs.close(); } catch(SQLException ignore) { }
         }
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
      }
      return result;
   }
   
   // SELECT [by jobId]
   
   public static JobItemSeedRow[] findByJobId(EnvironBase env,
                                              ObjectId argJobId)
            throws SQLException {
      // Returns every row for one job id as an array, which is empty when nothing matches. Fields
      // are read by position, so the select list and the read order below must stay in step.
      Connection conn=env.getConnection();
      PreparedStatement stmt=conn.prepareStatement("select "+COL_JOBID+", "+COL_ANCESTOR+", "+COL_DESCENDENT+", "+COL_REFERRER+", "+COL_REFERENT+", "+COL_RELATION+", "+COL_PRIMARYITEM+", "+COL_STATUS+", "+COL_LVL+", "+COL_PUBLISHPOLICY+", "+COL_PRIMARYREFERRER+" from "+getTableName(env)+" "+"where "+COL_JOBID+" = ?");
      ResultSet rs=null;
      try {
         int n=1;
         ServerObjectId.setParameter(stmt,n++,argJobId);
         rs=stmt.executeQuery();
         List result=new ArrayList();
         while(rs.next()) {
            JobItemSeedRow row=new JobItemSeedRow();
            n=1;
            row.setJobId(ServerObjectId.fromResultSet(rs,n++));
            row.setAncestor(ServerObjectId.fromResultSet(rs,n++));
            row.setDescendent(ServerObjectId.fromResultSet(rs,n++));
            row.setReferrer(ServerObjectId.fromResultSet(rs,n++));
            row.setReferent(ServerObjectId.fromResultSet(rs,n++));
            // Text columns are read through the DBMS helper, while the flag and the level use
            // plain JDBC getters.
            row.setRelation(env.getDbms().getString(rs,n++));
            row.setPrimaryItem(rs.getBoolean(n++));
            row.setStatus(env.getDbms().getString(rs,n++));
            row.setlvl(rs.getInt(n++));
            row.setPublishPolicy(env.getDbms().getString(rs,n++));
            row.setPrimaryReferrer(ServerObjectId.fromResultSet(rs,n++));
            // Clearing the flags makes a freshly loaded row report modified() as false.
            row.clean();
            result.add(row);
         }
         // Closing and nulling here releases the cursor before the array is built and leaves
         // nothing for the finally block. That block then only matters when reading throws.
         if(rs!=null) {
            try { rs.close(); rs=null; } catch(Exception ignore) { }
         }
         if(stmt!=null) {
            try { stmt.close(); stmt=null; } catch(Exception ignore) { }
         }
         // A correctly sized array lets toArray fill it and return it directly.
         JobItemSeedRow[] array=new JobItemSeedRow[result.size()];
         return (JobItemSeedRow[])result.toArray(array);
      }
      finally {
         if(rs!=null) {
            try { rs.close(); } catch(SQLException ignore) { }
         }
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
      }
   }
   
   // DELETE [by jobId]
   
   public static void removeByJobId(EnvironBase env,
                                    ObjectId argJobId)
            throws SQLException {
      // Deletes every row for the job id in one statement; no error is raised when none exist.
      Connection conn=env.getConnection();
      PreparedStatement stmt=null;
      try {
         stmt=conn.prepareStatement("delete from "+getTableName(env)+" "+"where "+COL_JOBID+" = ?");
         int n=1;
         ServerObjectId.setParameter(stmt,n++,argJobId);
         stmt.executeUpdate();
      }
      finally {
         if(stmt!=null) {
            try { stmt.close(); } catch(SQLException ignore) { }
         }
      }
   }
}
