/*
 * Maps content-linked taxonomy entries, each tying a content item to one category id, between
 * their client data form and their database row form, and loads or deletes them by owning content
 * id. On the way to the row, the category GUID keeps only its raw id inside an ObjectId, and
 * rowToData rebuilds a category GUID from that id. The database methods use the environment's
 * connection, bind the content id as the only parameter, and close only the statement and result
 * set they create. findByContentId returns all matching entries as an array, which is empty when
 * the content has none.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentTaxonomyData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAtmyContentTaxonomyBase;
import com.garderen.cms.server.dao.AsAtmyContentTaxonomyRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The DAO for vgnasAtmyContentTaxonomy
 */
public class AsAtmyContentTaxonomyDao extends AsAtmyContentTaxonomyBase {

    /**
     * Convert the dataClass to a rowClass.
     * @param data The object to convert.
     * @return the converted object.
     */
    public static AsAtmyContentTaxonomyRow dataToRow(AutonomyContentTaxonomyData data) {
        AsAtmyContentTaxonomyRow row = new AsAtmyContentTaxonomyRow();
        AppObjectId id = data.getId();
        row.setId(id == null ? null : new ObjectId(id.getId()));
        // Throws NullPointerException unless data and its parent data are both set; a null parent
        // id just yields a null contentId.
        AppObjectId ci = data.getParentData().getId();
        row.setContentId(ci == null ? null : new ObjectId(ci.getId()));
        VCMGUID cat = data.getCategory();
        // Only the category's raw id is kept, wrapped in an ObjectId; a null category stays null.
        row.setCategoryId(cat == null ? null : new ObjectId(cat.getId()));
        return row;
    }

    /**
     * Converts the rowClass to a dataClass.
     * @param row The object to convert.
     * @return the converted object.
     */
    public static AutonomyContentTaxonomyData rowToData(AsAtmyContentTaxonomyRow row) {
        // Copies back the id and category only; the row's contentId is ignored, so the caller must
        // attach the parent.
        AutonomyContentTaxonomyData data = new AutonomyContentTaxonomyData();
        ObjectId id = row.getId();
        if (id != null)
        {
            data.setId(new AppObjectId(id.getId()));
        }
        ObjectId cat = row.getCategoryId();
        if (cat != null)
        {
            // The category is rebuilt from the stored raw id, and only when the column was not
            // null.
            data.setCategory(new VCMGUID(cat.getId()));
        }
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
        // env owns the connection; only the statement opened here is closed.
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                    "delete from vgnAsAtmyContentTaxonomy where contentId = ?");
            int n = 1;
            // Binds contentId at parameter index 1, the delete's only placeholder.
            ServerObjectId.setParameter(stmt, n++, contentId, true);

            // Removes every taxonomy entry of the content; matching no rows is not an error.
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    // Close errors are swallowed so they cannot replace an exception from the
                    // delete.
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
    public static AsAtmyContentTaxonomyRow[] findByContentId(EnvironBase env, ObjectId contentId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so a failure here leaves nothing open to
        // close.
        PreparedStatement stmt = conn.prepareStatement(
                "select id, contentId, categoryId " +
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
            java.util.ArrayList<AsAtmyContentTaxonomyRow> rowList = new java.util.ArrayList<AsAtmyContentTaxonomyRow>();
            // For each row, n restarts at 1 and reads id 1, contentId 2 and categoryId 3, in
            // select-list order.
            while (rs.next()) {
                AsAtmyContentTaxonomyRow row = new AsAtmyContentTaxonomyRow();
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setContentId(ServerObjectId.fromResultSet(rs, n++));
                row.setCategoryId(ServerObjectId.fromResultSet(rs, n++));
                row.clean();
                rowList.add(row);
            }
            // The result is an exactly sized array, empty rather than null when nothing matched.
            return rowList.toArray(new AsAtmyContentTaxonomyRow[rowList.size()]);
        }
        finally
        {
            // The result set closes before the statement; close errors are ignored so they cannot
            // mask an earlier exception.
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
