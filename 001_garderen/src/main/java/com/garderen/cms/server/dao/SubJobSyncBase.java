/*
 * Static JDBC helpers for a two-column table pairing an ep id with a job id. install creates the
 * table, an index on epId and, when the DBMS supplies one, an extra statement for the table;
 * uninstall drops it. insert, remove and exists each prepare one statement on the connection taken
 * from env, bind the ids in column order through ServerObjectId and close their statement (and
 * result set) in finally. The connection itself is left open for env to manage. Both getTableName
 * overloads ignore their argument, so every query targets the same fixed name.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base DAO methods for vgnSubJobSync table.
 */
public class SubJobSyncBase
{

    public static final String TABLE_NAME = "vgnSubJobSync";
    public static final String COL_EPID = "epId";
    public static final String COL_JOBID = "jobId";
/**
    * create table vgnSubJobSync
    *   epId Vc40 not null,
    *   jobId Vc40 not null
    *
    * create index vgnEpIdx on vgnSubJobSync(epId)
    *  
    */
    public static void install (EnvironBase env)
            throws SQLException
    {
        // Held outside the try so the finally can close whichever statement was open when a
        // failure occurred.
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // Column types come from the DBMS so the same code can build the table on different
            // databases, each id taking 40 characters.
            stmt = conn.prepareStatement(
              "create table " + TABLE_NAME + " (" +
                COL_EPID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                ", " +
                COL_JOBID + " " + env.getDbms().getCharType(40) + " " + "not null" +
              ")" );
            stmt.executeUpdate();
            // Closing each statement before preparing the next keeps only one open at a time.
            if ( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore )
                {
                }
            }
            // Cleared so the finally block does not close the same statement a second time.
            stmt = null;

            // The index covers only epId, so lookups by job id alone are not served by it.
            String [] columns = {COL_EPID};
            String indexSQL =
                env.getDbms().getIndexSQL(
                    "vgnEpIdx", TABLE_NAME, columns, false, false );
            stmt = conn.prepareStatement( indexSQL );
            stmt.executeUpdate();
            if ( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore )
                {
                }
            }
            stmt = null;

            // Some databases need an extra statement for this table; when the returned text is
            // empty, that step is skipped.
            String volstr = env.getDbms().getVolatile( TABLE_NAME );
            if ( volstr.length() > 0 )
            {
                stmt = conn.prepareStatement( volstr );
                stmt.executeUpdate();
                if ( stmt != null )
                {
                    try
                    {
                        stmt.close();
                    }
                    catch ( SQLException ignore )
                    {
                    }
                }
                stmt = null;
            }
        }
        catch ( SQLException ex )
        {
           // Rethrown unchanged; the finally still closes any statement left open by a partial
           // install.
           throw ex;
        }
        finally
        {
            if ( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore )
                {
                }
            }
        }
    }

    /**
     * remove table - swallows exception
     */           
    public static void uninstall (EnvironBase env)
    {
        // Errors are printed, not thrown, so a caller cannot tell whether the drop worked, e.g.
        // when the table was never installed.
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement( "drop table " + TABLE_NAME );
            stmt.executeUpdate();
        }
        catch ( SQLException ex )
        {
            ex.printStackTrace();
        }
        finally
        {
            if ( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore )
                {
                }
            }
        }
    }

    /**
     * Both overloads ignore their argument and return the fixed table name.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return SubJobSyncBase.TABLE_NAME;
    }
    public static String getTableName (EnvironBase env) throws SQLException
    {
        return SubJobSyncBase.TABLE_NAME;
    }

    /**
     * Both values are bound whether or not the row's modified flags are set; no check is made for
     * an existing pair, so duplicates can be inserted.
     */
    public static void insert (EnvironBase env, SubJobSyncRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " " +
                "(epId, jobId) " +
                "values (?, ?)" );
            // The counter binds parameters in the order the columns are listed: epId first, then
            // jobId.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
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
                catch ( SQLException ignore )
                {
                }
            }
        }
    }
        
    /**
     * Deletes every row matching both ids, duplicates included; no match is not an error.
     */
    public static void remove (EnvironBase env, ObjectId argEpId, ObjectId argJobId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where epId = ? AND jobId = ?" );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            ServerObjectId.setParameter(stmt, n++, argJobId);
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
                catch ( SQLException ignore )
                {
                }
            }
        }
    }
    
    /**
     * Unlike the other methods, the statement is prepared before the try, so a failure while
     * preparing leaves nothing to close.
     */
    public static boolean exists (EnvironBase env, ObjectId argEpId, ObjectId argJobId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where epId = ? AND jobId = ?" );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            ServerObjectId.setParameter(stmt, n++, argJobId);
            rs = stmt.executeQuery();
            if ( !rs.next() )
            {
                // should never get here
                return false;
            }
            // Any count above zero counts as present, e.g. two duplicate rows still give true.
            result = rs.getInt(1) != 0;
        }
        finally
        {
            if ( rs != null )
            {
                try
                {
                    rs.close();
                }
                catch ( SQLException ignore )
                {
                }
            }
            if ( stmt != null )
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore )
                {
                }
            }
        }
        return result;
    }
    
}
