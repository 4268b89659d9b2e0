/*
 * Fills an endpoint's manifest from the published stage manifest and then works through it in
 * ordered chunks. insertPublishedAssetsOfEndpoint copies matching stage rows in a single
 * insert-select. getPubAssetChunkForEndpoint reads up to maxRows rows in (jobOrder, itemOrder)
 * order. removeChunk deletes every row at or before a given (jobOrder, itemOrder) position, so
 * reading a chunk and then removing through its last row advances through the manifest.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class EpPubAssetManifestDao extends EpPubAssetManifestBase
{

    //////////////////////////////////////////////////////////////////////
    // CUSTOM METHODS
    //////////////////////////////////////////////////////////////////////
    final static String SQL_InsertPublishedAssetsOfEndpoint =
        "insert into " + TABLE_NAME + " (epId, objId, modCount, pubModCount1, pubModCount2, jobOrder, itemOrder) " +
        "select vs.epId, vsm.objId, -1, vsm.pubModCount1, vsm.pubModCount2, vsm.jobOrder, vsm.itemOrder " +
        "from vgnStageManifest vsm, vgnEpSubscriptions vs, vgnCMSObject vobj  " +
        "where  vsm.stageId = ? and vsm.snapId is not null " +
        "and vs.epId = ? " +
        "and vobj.id = vsm.objId " +
        "and vs.contentTypeId = vobj.typeField " +
        "and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";

    public static int insertPublishedAssetsOfEndpoint( EnvironBase argEnv, ObjectId epId, ObjectId stageId )
    throws SQLException
    {
        Connection conn = argEnv.getConnection();
        PreparedStatement stmt = null;
        int result = 0;

        try
        {
            stmt = conn.prepareStatement( SQL_InsertPublishedAssetsOfEndpoint );
            int n = 1;
            // Binding order is stage first, then endpoint, as the placeholders require. Swapping
            // them makes the query match different rows without any error.
            ServerObjectId.setParameter( stmt, n++, stageId );
            ServerObjectId.setParameter( stmt, n++, epId );
            // Returns the number of rows inserted. If the select yields an (epId, objId) pair
            // already present, or the same pair twice, the whole statement fails on the unique key
            // from install.
            result = stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { /* ignored */ }
            }
        }
        return result;
    }

    /**
     * The sort is by jobOrder, then itemOrder within each job, both ascending.
     */
    final static String SQL_GetPubAssetChunkForEndpoint =
        " select objId, pubModCount1, pubModCount2, jobOrder, itemOrder " +
        "from  " + TABLE_NAME + " " +
        "where epId = ? order by jobOrder, itemOrder asc";

    public static ArrayList getPubAssetChunkForEndpoint( EnvironBase argEnv, ObjectId epId, int maxRows )
    throws SQLException
    {
        Connection conn = argEnv.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try
        {
            stmt = conn.prepareStatement( SQL_GetPubAssetChunkForEndpoint );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, epId );
            // In JDBC, a maxRows of 0 means no limit, and a negative value makes setMaxRows throw
            // SQLException.
            stmt.setMaxRows( maxRows );
            rs = stmt.executeQuery();
            result = new ArrayList( maxRows );
            while ( rs.next() )
            {
                n = 1;
                // These rows leave epId unset and skip clean(), so modified() on them returns
                // true.
                EpPubAssetManifestRow row = new EpPubAssetManifestRow();
                row.setObjId( ServerObjectId.fromResultSet( rs, n++ ) );
                row.setPubModCount1( rs.getInt( n++ ) );
                row.setPubModCount2( rs.getInt( n++ ) );
                row.setJobOrder( rs.getInt( n++ ) );
                row.setItemOrder( rs.getInt( n++ ) );
                result.add( row );
            }
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); }
                catch ( SQLException ignore ) { /* ignored */ }
            }
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { /* ignored */ }
            }
        }
        return result;
    }

    /**
     * Deletes rows of earlier jobs, plus rows of the same job with itemOrder up to and including
     * the given one. Example: given (2, 5), rows (1, 9), (2, 3) and (2, 5) go, while (2, 6) and
     * (3, 0) stay.
     */
    final static String SQL_RemoveChunk =
        "delete from " + TABLE_NAME + " where epId = ? and ( jobOrder < ? or ( jobOrder = ? and ( itemOrder = ? or itemOrder < ? )))";

    public static int removeChunk( EnvironBase argEnv, ObjectId epId, int jobOrder, int itemOrder )
    throws SQLException
    {
        int result = 0;
        Connection conn = argEnv.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement( SQL_RemoveChunk );
            int n = 1;
            ServerObjectId.setParameter( stmt, n++, epId );
            // The four int bindings follow the placeholder order: jobOrder twice, then itemOrder
            // twice.
            stmt.setInt( n++, jobOrder );
            stmt.setInt( n++, jobOrder );
            stmt.setInt( n++, itemOrder );
            stmt.setInt( n++, itemOrder );
            result = stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { /* ignored */ }
            }
        }
        // Number of rows deleted; 0 if nothing lay at or before the given position.
        return result;
    }

}
