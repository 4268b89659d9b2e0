/*
 * Converts content-linked placement paths between their client data form and their database row
 * form, and loads or deletes them by owning content id. Each entry holds only an id, the content
 * id and a path string, and the string is copied as it is in both directions. The database methods
 * work on the environment's connection, bind the content id as their single parameter, and close
 * only what they open. findByContentId collects all matches into an array and returns an empty
 * array when there are none.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentReferencedPathData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAtmyContentReferencedPathBase;
import com.garderen.cms.server.dao.AsAtmyContentReferencedPathRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The DAO for vgnasAtmyContentReferencedPath
 */
public class AsAtmyContentReferencedPathDao extends AsAtmyContentReferencedPathBase {

    /**
     * Convert the dataClass to a rowClass.
     * @param data The object to convert.
     * @return the converted object.
     */
    public static AsAtmyContentReferencedPathRow dataToRow(AutonomyContentReferencedPathData data) {
        AsAtmyContentReferencedPathRow row = new AsAtmyContentReferencedPathRow();
        AppObjectId id = data.getId();
        row.setId(id == null ? null : new ObjectId(id.getId()));
        // data and its parent data must both be non-null, since the content id is read through
        // getParentData().
        AppObjectId ci = data.getParentData().getId();
        row.setContentId(ci == null ? null : new ObjectId(ci.getId()));
        // The path is copied unchanged, including a null.
        row.setPlacementPath(data.getPlacementPath());
        return row;
    }

    /**
     * Converts the rowClass to a dataClass.
     * @param row The object to convert.
     * @return the converted object.
     */
    public static AutonomyContentReferencedPathData rowToData(AsAtmyContentReferencedPathRow row) {
        // Only id and placement path are copied back; contentId is not, so no parent is set on the
        // returned data.
        AutonomyContentReferencedPathData data = new AutonomyContentReferencedPathData();
        ObjectId id = row.getId();
        if (id != null)
        {
            data.setId(new AppObjectId(id.getId()));
        }
        data.setPlacementPath(row.getPlacementPath());
        return data;
    }

    /**
     * Remove the entries by the contentId
     *
     * @param env
     * @param contentId
     * @throws SQLException
     */
    public static void removeByContentId(EnvironBase env,
            ObjectId contentId) throws SQLException
    {
        // Connection ownership stays with env; only the statement is closed below.
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                    "delete from vgnAsAtmyContentReferencedPath where contentId = ?");
            int n = 1;
            // The content id fills parameter index 1, the only placeholder.
            ServerObjectId.setParameter(stmt, n++, contentId, true);

            // Deletes all paths for the content; nothing to delete is not an error.
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    // An SQLException while closing is dropped so it cannot hide a failure from
                    // the delete.
                    stmt.close();
                } catch (SQLException e) {
                }
            }
        }
    }
    
    /**
     * Find all the entries by the specified content Id.
     *
     * @param env    The Environment
     * @param contentId The contentId
     * @return All the related row
     * @throws SQLException
     */
    public static AsAtmyContentReferencedPathRow[] findByContentId(EnvironBase env, ObjectId contentId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        // Prepared outside the try, so a preparation failure leaves nothing to close.
        PreparedStatement stmt = conn.prepareStatement(
                "select id, contentId, placementPath " +
                "from " + getTableName(env) + " " +
                "where contentId = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, contentId);
            // Now run the query
            rs = stmt.executeQuery();
            // Convert each row
            java.util.ArrayList<AsAtmyContentReferencedPathRow> rowList = new java.util.ArrayList<AsAtmyContentReferencedPathRow>();
            // Each row reads id at 1, contentId at 2 and placementPath at 3, in select-list order,
            // with n reset per row.
            while (rs.next()) {
                AsAtmyContentReferencedPathRow row = new AsAtmyContentReferencedPathRow();
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setContentId(ServerObjectId.fromResultSet(rs, n++));
                // The path string is read through the environment's DBMS helper rather than
                // rs.getString.
                row.setPlacementPath(env.getDbms().getString(rs, n++));
                row.clean();
                rowList.add(row);
            }
            // The list becomes an array of exactly its size, which is empty when no row matched.
            return rowList.toArray(new AsAtmyContentReferencedPathRow[rowList.size()]);
        }
        finally
        {
            // Result set before statement; close errors are ignored so the query's own exception,
            // if any, propagates.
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
    
}
