/*
 * Creates and drops the manifest table and performs its basic SQL operations. Each row links an
 * endpoint to an object and carries five integer counters and orders. install builds the table, a
 * unique key on (epId, objId), an epId index, and an optional database-specific volatile
 * statement. remove and exists match a row on all seven columns, while findByEndpoint and
 * removeByEndpoint key on epId alone. Every method takes its connection from argEnv and closes
 * only its own statements and result sets.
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

public class EpPubAssetManifestBase
{
    /**
     * The column constants are used by install, insert and findByEndpoint. The where clauses below
     * spell the column names literally, so a rename must touch both.
     */
    public static final String TABLE_NAME = "vgnEpPubAssetManifest";
    public static final String COL_EPID = "epId";
    public static final String COL_OBJID = "objId";
    public static final String COL_MODCOUNT = "modCount";
    public static final String COL_JOBORDER = "jobOrder";
    public static final String COL_ITEMORDER = "itemOrder";
    public static final String COL_PUBMODCOUNT1 = "pubModCount1";
    public static final String COL_PUBMODCOUNT2 = "pubModCount2";
    /**
    * creates the table with its columns, a unique key on (epId, objId)
    * and an index on epId.
    * @param argEnv abstract environment
    * @exception SQLException thrown by the database
    */
    public static void install( EnvironBase argEnv )
    throws SQLException
    {
        // One statement variable is reused for each DDL step. Setting it to null after each close
        // keeps the finally block from closing it again.
        PreparedStatement stmt = null;
        try
        {
            Connection conn = argEnv.getConnection();
            // Both id columns use getCharType(40) and the counters use getIntType. Every column is
            // not null, so insert must bind all seven values.
            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME + " (" +
                COL_EPID + " " + argEnv.getDbms().getCharType(40) + " not null" + ", " +
                COL_OBJID + " " + argEnv.getDbms().getCharType(40) + " not null" + ", " +
                COL_MODCOUNT + " " + argEnv.getDbms().getIntType() + " not null" + ", " +
                COL_JOBORDER + " " + argEnv.getDbms().getIntType() + " not null" + ", " +
                COL_ITEMORDER + " " + argEnv.getDbms().getIntType() + " not null" + ", " +
                COL_PUBMODCOUNT1 + " " + argEnv.getDbms().getIntType() + " not null" + ", " +
                COL_PUBMODCOUNT2 + " " + argEnv.getDbms().getIntType() + " not null" +
                ")"
            );
            stmt.executeUpdate();
            try
            {
                if ( stmt != null )
                {
                    stmt.close();
                }
            }
            catch ( SQLException ignore )
            {
            }
            stmt = null;
            // After this constraint, inserting a second row with the same (epId, objId) pair fails
            // with SQLException.
            stmt = conn.prepareStatement( "alter table " + TABLE_NAME +
                " add unique (" + COL_EPID + ", " + COL_OBJID + ")" );
            stmt.executeUpdate();
            try
            {
                if ( stmt != null )
                {
                    stmt.close();
                }
            }
            catch ( SQLException ignore )
            {
            }
            stmt = null;
            // Builds database-specific index SQL named vgnEpPamEpIdIdx on epId, the column that
            // findByEndpoint, removeByEndpoint and the subclass queries filter on.
            String[] columns = { "epId" };
            String indexSQL = argEnv.getDbms().getIndexSQL(
                    "vgnEpPamEpIdIdx",TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement( indexSQL );
            stmt.executeUpdate();
            try
            {
                if ( stmt != null )
                {
                    stmt.close();
                }
            }
            catch ( SQLException ignore )
            {
            }
            stmt = null;
            String volstr = "";
            // An empty string from getVolatile means no extra statement is run for this database.
            volstr = argEnv.getDbms().getVolatile( TABLE_NAME );
            if ( volstr.length() > 0 )
            {
                stmt = conn.prepareStatement( volstr );
                stmt.executeUpdate();
                try
                {
                    if ( stmt != null )
                    {
                        stmt.close();
                    }
                }
                catch ( SQLException ignore )
                {
                }
                stmt = null;
            }
        }
        catch ( SQLException ex )
        {
            // The steps are executed one at a time, and any that ran before the failing step are
            // not undone here.
            throw ex;
        }
        finally
        {
            // stmt is non-null here only if a step threw before its own close-and-null sequence.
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
     * drops the table.
     * @param argEnv abstract environment
    */
    public static void uninstall( EnvironBase argEnv )
    {
        // Failures are printed rather than thrown, so a caller continues even if the table is
        // absent.
        PreparedStatement stmt = null;
        try
        {
            Connection conn = argEnv.getConnection();
            stmt = conn.prepareStatement(
                "drop table " + TABLE_NAME
            );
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
    //////////////////////////////////////////////////////////////////////
    // SQL table management methods
    //////////////////////////////////////////////////////////////////////
    public static String getTableName( boolean isSnapshot )
    {
        // Both overloads return the fixed name regardless of their argument. The isSnapshot flag
        // has no effect.
        return TABLE_NAME;
    }
    public static String getTableName( EnvironBase argEnv )
    throws SQLException
    {
        return TABLE_NAME;
    }
    //////////////////////////////////////////////////////////////////////
    // DAO methods
    //////////////////////////////////////////////////////////////////////
    public static void insert( EnvironBase argEnv, EpPubAssetManifestRow row )
    throws SQLException
    {
        // Binds all seven columns in the listed order and ignores the row's modification flags. An
        // int never set is written as 0.
        Connection conn = argEnv.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName( argEnv ) + " " +
                "(" + COL_EPID + ", " + COL_OBJID + ", " + COL_MODCOUNT + ", " +
                COL_JOBORDER + ", " + COL_ITEMORDER + ", " + COL_PUBMODCOUNT1 + ", " +
                COL_PUBMODCOUNT2 + ") " +
                "values (?, ?, ?, ?, ?, ?, ?)"
            );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, row.getEpId() );
            ServerObjectId.setParameter( stmt, n++, row.getObjId() );
            stmt.setInt( n++, row.getModCount() );
            stmt.setInt( n++, row.getJobOrder() );
            stmt.setInt( n++, row.getItemOrder() );
            stmt.setInt( n++, row.getPubModCount1() );
            stmt.setInt( n++, row.getPubModCount2() );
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
    public static void remove(
        EnvironBase argEnv,
        ObjectId argEpId,
        ObjectId argObjId,
        int argModCount,
        int argJobOrder,
        int argItemOrder,
        int argPubModCount1,
        int argPubModCount2
    )
    throws SQLException
    {
        Connection conn = argEnv.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // Deletes only rows equal on all seven columns. If any value differs, nothing is
            // deleted and no error is raised.
            stmt = conn.prepareStatement(
                "delete from " + getTableName( argEnv ) + " " +
                "where epId" + " = ? AND objId" + " = ? AND modCount" +
                " = ? AND jobOrder" + " = ? AND itemOrder" + " = ? AND pubModCount1" +
                " = ? AND pubModCount2" + " = ?"
            );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, argEpId );
            ServerObjectId.setParameter( stmt, n++, argObjId );
            stmt.setInt( n++, argModCount );
            stmt.setInt( n++, argJobOrder );
            stmt.setInt( n++, argItemOrder );
            stmt.setInt( n++, argPubModCount1 );
            stmt.setInt( n++, argPubModCount2 );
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
    public static boolean exists(
        EnvironBase argEnv,
        ObjectId argEpId,
        ObjectId argObjId,
        int argModCount,
        int argJobOrder,
        int argItemOrder,
        int argPubModCount1,
        int argPubModCount2
    )
    throws SQLException
    {
        boolean result = false;
        Connection conn = argEnv.getConnection();
        // Prepared outside the try block. If preparation throws, there is nothing to close.
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName( argEnv ) + " " +
            "where epId" + " = ? AND objId" + " = ? AND modCount" +
            " = ? AND jobOrder" + " = ? AND itemOrder" + " = ? AND pubModCount1" +
            " = ? AND pubModCount2" + " = ?"
        );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, argEpId );
            ServerObjectId.setParameter( stmt, n++, argObjId );
            stmt.setInt( n++, argModCount );
            stmt.setInt( n++, argJobOrder );
            stmt.setInt( n++, argItemOrder );
            stmt.setInt( n++, argPubModCount1 );
            stmt.setInt( n++, argPubModCount2 );
            rs = stmt.executeQuery();
            // count(*) yields one row, so result becomes true exactly when at least one row
            // matches all seven values.
            if ( rs.next() )
            {
                result = rs.getInt( 1 ) != 0;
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
    public static EpPubAssetManifestRow[] findByEndpoint( EnvironBase argEnv, ObjectId argEpId )
    throws SQLException
    {
        Connection conn = argEnv.getConnection();
        // There is no order by, so the returned array is in whatever order the database produces.
        // If the endpoint has no rows, the array is empty.
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_EPID + ", " + COL_OBJID + ", " + COL_MODCOUNT + ", " +
            COL_JOBORDER + ", " + COL_ITEMORDER + ", " + COL_PUBMODCOUNT1 + ", " + COL_PUBMODCOUNT2 +
            " from " + getTableName( argEnv ) + " " +
            "where epId" + " = ?"
        );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, argEpId );
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while ( rs.next() )
            {
                EpPubAssetManifestRow row = new EpPubAssetManifestRow();
                n = 1;
                row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
                row.setObjId( ServerObjectId.fromResultSet( rs, n++ ) );
                row.setModCount( rs.getInt( n++ ) );
                row.setJobOrder( rs.getInt( n++ ) );
                row.setItemOrder( rs.getInt( n++ ) );
                row.setPubModCount1( rs.getInt( n++ ) );
                row.setPubModCount2( rs.getInt( n++ ) );
                // Marks the loaded row as unmodified, so it can be told apart from rows built by
                // the caller.
                row.clean();
                result.add( row );
            }
            // The result set and statement are closed as soon as reading ends, and nulled so the
            // finally block skips them. Close errors are ignored.
            try
            {
                if( rs != null )
                {
                    rs.close();
                    rs = null;
                }
            }
            catch ( Exception ignore ) { }
            try
            {
                if( stmt != null )
                {
                    stmt.close();
                    stmt = null;
                }
            }
            catch ( Exception ignore ) { }
            EpPubAssetManifestRow[] array = new EpPubAssetManifestRow[ result.size() ];
            return (EpPubAssetManifestRow[])result.toArray( array );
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
    }
    public static void removeByEndpoint( EnvironBase argEnv, ObjectId argEpId )
    throws SQLException
    {
        // Deletes every manifest row of the endpoint in one statement.
        Connection conn = argEnv.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName( argEnv ) + " " +
                "where epId" + " = ?"
            );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, argEpId );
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
}
