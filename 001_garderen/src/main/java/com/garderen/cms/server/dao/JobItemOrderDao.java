/*
 * Adds job-wide upkeep of the snapId column and a table-wide count to the base DAO. Two bulk
 * updates rewrite snapId for every row of a job from a correlated subquery, one over the snapshot
 * set and the objects and one over a stage manifest. A row whose item finds no match gets NULL.
 * getUnversionedItems then lists the items whose snapId is still NULL, and updateVersionedSnapshot
 * sets the snapId of one item at a time.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class JobItemOrderDao extends JobItemOrderBase {
    
    /**
     * For each row of the job, picks the smallest snapshot recorded for its item whose
     * pubModCount1 and pubModCount2 equal the object's current values and whose snapshotType
     * matches. With no such snapshot, the row's snapId becomes NULL, replacing any earlier value.
     */
    static final String SQL_UpdateExistingVersionedSnapshots = 
        " update vgnJobItemOrder set snapId = " +
        " (select min(os.snapshot) from vgnObjectSnapshotSet os, vgnCMSObject co where itemId = os.obj " +
        "and itemId = co.id and co.pubModCount1 = os.pubModCount1 and co.pubModCount2 = os.pubModCount2 and os.snapshotType = ?) " +
        "where jobId = ? ";
    
    static final String SQL_UpdateVersionedSnapshot = 
        " update vgnJobItemOrder set snapId = ? " +
        " where jobId = ? " + 
        " and itemId = ?";
    
    private static final String SQL_GetUnversionedItems = 
        "select itemId from vgnJobItemOrder where jobId = ? and snapId is null";
    
    /**
     * Takes the item's non-null snapId from the manifest entry for the given stage. The subquery
     * must give at most one row per item or the database rejects the update, and items absent from
     * the manifest get NULL.
     */
    static final String SQL_UpdateSnaphotsFromManifest = 
        " update vgnJobItemOrder set snapId = " +
        " (select sm.snapId from vgnStageManifest sm " +
        " where vgnJobItemOrder.itemId = sm.objId and sm.snapId is not null and sm.stageId = ?)" +
        " where vgnJobItemOrder.jobId = ?";
    
    static final String SQL_GetNumEntries = "select count(*) from vgnJobItemOrder";
    
    public static void setExistingVersionedSnapshots(EnvironBase env, com.garderen.cms.client.common.ObjectId jobId) 
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_UpdateExistingVersionedSnapshots);
            int i = 1;
            // Binds the snapshot type as the fixed value 3 and then the job id, in the order the
            // two placeholders appear.
            stmt.setInt(i++, 3);
            ServerObjectId.setParameter(stmt, i++, jobId);
            stmt.executeUpdate();
        }
        finally {   
            if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }
    
    
    public static void updateVersionedSnapshot(EnvironBase env, com.garderen.cms.client.common.ObjectId jobId, 
                                                                ObjectId itemId, ObjectId snapId)
    throws SQLException
    {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
        stmt = conn.prepareStatement(SQL_UpdateVersionedSnapshot);
        int i = 1;

        // Bound as snapId, jobId and itemId, to match the set clause followed by the where clause.
        ServerObjectId.setParameter(stmt, i++, snapId);
        ServerObjectId.setParameter(stmt, i++, jobId);
        ServerObjectId.setParameter(stmt, i++, itemId);
        stmt.executeUpdate();
    }
    finally {   
        if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
    }
}
    
    public static ArrayList getUnversionedItems(EnvironBase env, com.garderen.cms.client.common.ObjectId jobId)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            stmt = conn.prepareStatement(SQL_GetUnversionedItems);
            ServerObjectId.setParameter(stmt, 1, jobId);
            rs = stmt.executeQuery();
            // An empty list, not null, comes back when every row of the job has a snapId.
            result = new ArrayList();
            while (rs.next()) {
                result.add(ServerObjectId.fromResultSet(rs, 1));
            }
        } finally {  
            if (rs != null) try {rs.close();} catch (SQLException ignore){}
            if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
        return result;
    }
    
    public static int udpateSnapshotsFromManifest(EnvironBase env, com.garderen.cms.client.common.ObjectId jobId, com.garderen.cms.client.common.ObjectId stageId)
        throws SQLException 
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL_UpdateSnaphotsFromManifest);
            int i = 1;
            ServerObjectId.setParameter(stmt, i++, stageId);
            ServerObjectId.setParameter(stmt, i++, jobId);
            
            // The count covers every row of the job, including rows whose snapId was set to NULL,
            // because the where clause filters on jobId alone.
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
        return result;
    }
    
    public static int getNumEntries(EnvironBase env) throws SQLException {
        Connection conn = env.getConnection();
        // Counts rows across all jobs, not just one job; with an empty table the result is 0.
        PreparedStatement stmt = conn.prepareStatement(SQL_GetNumEntries);
        ResultSet rs = null;
        try {
            rs = stmt.executeQuery();
            int count = 0;
            if (rs.next()) {
                count = rs.getInt(1);
            }
            return count;
        } finally {
            if (rs != null) try {rs.close();} catch (SQLException ignore){}
            if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }
}
