/*
 * Adds table-specific SQL on top of the base helpers: insert one ep/job pair, delete every row of
 * an ep, delete a job's rows for all eps belonging to a cds or to a stage, and list job ids with
 * qualified ep names. Each method prepares one statement on the connection from env, binds ids
 * with ServerObjectId in placeholder order, and closes the statement and any result set in
 * finally. The delete methods report rows affected, and the listing joins another table so only
 * eps found there are returned.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobSyncInfo;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * All members are static, so the subclass adds methods rather than overriding behaviour.
 */
public class SubJobSyncDao
extends SubJobSyncBase
{
    
    //adds one sync record for an ep and a job
    static final String SQL_InsertEp = 
        "insert into vgnSubJobSync (epId, jobId) values ( ?,? )";
    
    //removes all sync records of an ep
    static final String SQL_RemoveEpById =      
        "delete from vgnSubJobSync where epId = ?";
    
    //removes the sync records of a job for all eps of a cds
    static final String SQL_RemoveByJobAndCds = " delete from vgnSubJobSync where epId in (select ep.id from vgnEpInfo ep " +
                                                    " where ep.cdsId = ? ) and jobId = ?";
    
    //removes the sync records of a job for all eps of a stage
    static final String SQL_RemoveByJobAndStage =      
                                            " delete from vgnSubJobSync where epId in (select ep.id from vgnEpInfo ep," + 
                                            " vgnCDSInfo cds where cds.stageId = ?  and ep.cdsId = cds.id) and jobId = ?";

    /**
     * Inner join on epId: sync rows whose ep has no row in vgnAllInfo are left out; results are
     * grouped by job, then sorted by name.
     */
    private static final String SQL_EpSyncInfo =
        "select sync.jobId, info.qName from vgnSubJobSync sync, vgnAllInfo info "+
            "where sync.epId = info.epId "+
            "order by sync.jobId, info.qName";
       
    /**
     * Same insert as the base insert, but takes the two ids directly instead of a row object.
     */
    public static void insertEp ( EnvironBase env, ObjectId epId, ObjectId jobId ) 
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement( SubJobSyncDao.SQL_InsertEp );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, epId );
            ServerObjectId.setParameter( stmt, n++, jobId );
            stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore ) {}
            }
        }   
    }
    

    /**
     * Deletes all of the ep's rows but reports true only when exactly one went, e.g. an ep linked
     * to two jobs loses both rows and the result is false.
     */
    public static boolean removeEpById ( EnvironBase env, ObjectId epId )
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {       
            stmt = conn.prepareStatement( SubJobSyncDao.SQL_RemoveEpById );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId );
            
            result = stmt.executeUpdate();            
        }
        finally 
        {
            if ( stmt != null ) 
            {
                try 
                {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
        return (result == 1);

    }

    /**
     * The cds id is bound first because its placeholder sits inside the subquery, before the jobId
     * placeholder.
     */
    public static int removeByJobAndCds ( EnvironBase env, ObjectId jobId,
                                            ObjectId cdsId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement( SubJobSyncDao.SQL_RemoveByJobAndCds );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, cdsId );
            ServerObjectId.setParameter(stmt, n++, jobId );
            // Number of rows deleted; zero when no ep of that cds had the job.
            result = stmt.executeUpdate();
        }
        finally 
        {
            if ( stmt != null ) 
            {
                try 
                {
                    stmt.close();
                }
                catch ( SQLException ignore ) {}
            }
        }
        return result;
    }
    
    /**
     * The stage id is bound first because its placeholder sits inside the subquery; eps are found
     * through their cds's stageId.
     */
    public static int removeByJobAndStage ( EnvironBase env, ObjectId jobId,
                                             ObjectId stageId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement( SubJobSyncDao.SQL_RemoveByJobAndStage );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId );
            ServerObjectId.setParameter(stmt, n++, jobId );
            result = stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore ) {}
            }
        }
        return result;
    }
    
    /**
     * Returns an empty array, not null, when no rows match.
     */
    public static SubJobSyncInfo[] getSubJobSyncInfo(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();

        Connection conn = env.getConnection();
        try
        {
            stmt = conn.prepareStatement(
                SQL_EpSyncInfo );            
            rs = stmt.executeQuery();
            SubJobSyncInfo row;
            while ( rs.next() )
            {                
                row = new SubJobSyncInfo();
                int n = 1;
                // Column 1 is the job id, column 2 the qName, stored as the ep name.
                row.setJobId( ServerObjectId.fromResultSet( rs, n++ ) );
                row.setEpName( rs.getString( n++ ) );             
                results.add( row );
            }
        }
        finally 
        {                        
            if ( rs != null ) 
            {
                try 
                {
                    rs.close();
                }
                catch ( SQLException ignore ) {}
            }
            if ( stmt != null ) 
            {
                try 
                {
                    stmt.close();
                }
                catch ( SQLException ignore ) {}
            }
        }

        
        // The array is sized to the list, so toArray fills it in place and keeps the query's
        // order.
        return (SubJobSyncInfo[]) results.toArray( new SubJobSyncInfo[ results.size() ] );
        
           
       
    }
   

    
}
