/*
 * Keeps a per-endpoint manifest of published assets. One call fills it from a stage's manifest,
 * filtered by the endpoint's subscriptions. Another reads it back in job and item order, a bounded
 * chunk at a time. A third deletes every row at or before a given position. Passing the last read
 * row's jobOrder and itemOrder to removeChunk therefore removes the rows already read. Each method
 * uses the connection from the given EnvironBase and closes what it opens.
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

    /**
     * Copies each stage-manifest entry that has a snapshot id and whose object matches one of the
     * endpoint's subscriptions. The content type must equal the subscription's ctId, and the
     * deployment type must equal its dtId unless dtId is -1, which matches any. modCount is set to
     * -1, and the mod counts and orders are copied as they are. An object matched by two
     * subscriptions is inserted twice.
     */
    static final String SQL_InsertPublishedAssetsOfEndpoint =
        "insert into vgnEpPubAssetManifest" +
        " (epId, objId, modCount, pubModCount1, pubModCount2, " +
        "jobOrder, itemOrder)" +
        " select vs.epId, vsm.objId, -1, vsm.pubModCount1, " +
        "vsm.pubModCount2, vsm.jobOrder, vsm.itemOrder" +
        " from vgnStageManifest vsm, vgnEpSubscriptions vs," +
        " vgnCMSObject vobj " +
        " where " +
        " vsm.stageId = ?" +
        " and vsm.snapId is not null" +
        " and vs.epId = ?" +
        " and vobj.id = vsm.objId" +
        " and vs.ctId = vobj.typeField and (vs.dtId = -1 " +
        " or  vs.dtId = vobj.deploymentTypeId)" ;
        
    

    /**
     * Returns the number of rows inserted, as reported by executeUpdate.
     */
    public static int insertPublishedAssetsOfEndpoint(
        EnvironBase env,
        ObjectId epId,
        ObjectId stageId)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(SQL_InsertPublishedAssetsOfEndpoint);
            int n = 1;
            // The placeholders take the stage first and then the endpoint, the reverse of this
            // method's argument order.
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, epId);
            return stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
    }

    static final String SQL_GetPubAssetChunkForEndpoint =
        " select objId, pubModCount1, pubModCount2, jobOrder, itemOrder" +
        " from " +
        " vgnEpPubAssetManifest " +
        "where epId = ? " +
        "order by jobOrder, itemOrder asc";

    /**
     * Returns up to maxRowCount rows for the endpoint, lowest jobOrder first and by itemOrder
     * within a job, or an empty list when there are none. Rows carry objId, both mod counts and
     * the orders; epId is not set on them.
     */
    public static ArrayList getPubAssetChunkForEndpoint(
        EnvironBase env,
        ObjectId epId,
        int maxRowCount)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;

        try
        {
            stmt = conn.prepareStatement(SQL_GetPubAssetChunkForEndpoint);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            // setMaxRows caps the rows the driver returns. Under JDBC, 0 means no limit and a
            // negative value throws SQLException before the list is sized.
            stmt.setMaxRows(maxRowCount);
            rs = stmt.executeQuery();
            result = new ArrayList(maxRowCount);
            EpPubAssetManifestRow row = null;
            while(rs.next())
            {
                n = 1;
                row = new EpPubAssetManifestRow();
                row.setObjId(ServerObjectId.fromResultSet(rs, n++));
                row.setPubModCount1(rs.getInt(n++));
                row.setPubModCount2(rs.getInt(n++));
                row.setJobOrder(rs.getInt(n++));
                row.setItemOrder(rs.getInt(n++));
                result.add(row);
            }
            return result;
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
    }

    /**
     * Deletes the endpoint's rows at or before position (jobOrder, itemOrder). For jobOrder 3 and
     * itemOrder 7, rows of any job below 3 go, as do rows of job 3 with itemOrder 7 or less. Job 3
     * item 8 and all of job 4 stay.
     */
    static final String SQL_RemoveChunk =
        "delete from vgnEpPubAssetManifest where epId = ? " +
        "and " +
                "( jobOrder < ? " +
                "or " +
                "( jobOrder = ? and " +
                "( itemOrder = ? " +
                "or " +
                "itemOrder < ? " +
                ")" +
                ")" +
              ")";
    public static int removeChunk(
        EnvironBase env,
        ObjectId epId,
        int jobOrder,
        int itemOrder)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_RemoveChunk);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            // jobOrder and itemOrder are each bound twice because the SQL compares each of them
            // twice; the five placeholders must be filled in this order.
            stmt.setInt(n++, jobOrder);
            stmt.setInt(n++, jobOrder);
            stmt.setInt(n++, itemOrder);
            stmt.setInt(n++, itemOrder);
            result = stmt.executeUpdate();
            return result;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
    }
}
