/*
 * Maps content-linked object references, which carry an object type, two integer keys, two string
 * keys and two attribute definitions, between their client data form and their database row form,
 * and loads or deletes them by owning content id. The two converters rewrap each id's raw value in
 * the other side's id type and keep nulls as null. The query methods use the environment's
 * connection, bind the content id as the only parameter, and close only the statement and result
 * set they open. findByContentId returns every matching row as an array, so content with no
 * references yields an empty array.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentReferencedObjRefData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAtmyContentReferencedObjBase;
import com.garderen.cms.server.dao.AsAtmyContentReferencedObjRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The DAO for vgnasAtmyContentReferencedObj
 */
public class AsAtmyContentReferencedObjDao extends AsAtmyContentReferencedObjBase {

    /**
     * Convert the dataClass to a rowClass.
     * @param data The object to convert.
     * @return the converted object.
     */
    public static AsAtmyContentReferencedObjRow dataToRow(AutonomyContentReferencedObjRefData data) {
        AsAtmyContentReferencedObjRow row = new AsAtmyContentReferencedObjRow();
        AppObjectId id = data.getId();
        row.setId(id == null ? null : new ObjectId(id.getId()));
        // The parent data must be non-null, or this line throws NullPointerException; the content
        // id itself may be null.
        AppObjectId ci = data.getParentData().getId();
        row.setContentId(ci == null ? null : new ObjectId(ci.getId()));
        ObjectTypeRef otr = data.getObjType();
        row.setObjTypeId(otr == null ? null : new ObjectId(otr.getId()));
        row.setKeyInt1(data.getKeyInt1());
        row.setKeyInt2(data.getKeyInt2());
        row.setKeyString1(data.getKeyString1());
        row.setKeyString2(data.getKeyString2());
        AppObjectId ad1 = data.getAttributeDefinition1();
        row.setAttributeDefinition1(ad1 == null ? null : new ObjectId(ad1.getId()));
        AppObjectId ad2 = data.getAttributeDefinition2();
        row.setAttributeDefinition2(ad2 == null ? null : new ObjectId(ad2.getId()));
        return row;
    }

    /**
     * Converts the rowClass to a dataClass.
     * @param row The object to convert.
     * @return the converted object.
     */
    public static AutonomyContentReferencedObjRefData rowToData(AsAtmyContentReferencedObjRow row) {
        // contentId is not carried back, so the caller must attach the parent; every other field
        // is copied, and each id is set only when non-null.
        AutonomyContentReferencedObjRefData data = new AutonomyContentReferencedObjRefData();
        ObjectId id = row.getId();
        if (id != null)
        {
            data.setId(new AppObjectId(id.getId()));
        }
        ObjectId otr = row.getObjTypeId();
        if (otr != null)
        {
            data.setObjType(new ObjectTypeRef(otr.getId()));
        }
        data.setKeyInt1(row.getKeyInt1());
        data.setKeyInt2(row.getKeyInt2());
        data.setKeyString1(row.getKeyString1());
        data.setKeyString2(row.getKeyString2());
        ObjectId ad1 = row.getAttributeDefinition1();
        if (ad1 != null)
        {
            data.setAttributeDefinition1(new AppObjectId(ad1.getId()));
        }
        ObjectId ad2 = row.getAttributeDefinition2();
        if (ad2 != null)
        {
            data.setAttributeDefinition2(new AppObjectId(ad2.getId()));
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
        // The connection comes from env and is left open; the statement alone is closed in the
        // finally block.
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                    "delete from vgnAsAtmyContentReferencedObj where contentId = ?");
            int n = 1;
            // Binds the content id to parameter index 1, the delete's only placeholder.
            ServerObjectId.setParameter(stmt, n++, contentId, true);

            // Deletes every reference of the content at once; when no row matches it completes
            // without error.
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    // Close failures are swallowed so an exception from the delete is the one that
                    // propagates.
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
    public static AsAtmyContentReferencedObjRow[] findByContentId(EnvironBase env, ObjectId contentId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        // Prepared before the try: if preparing fails, nothing is left open, and once it succeeds
        // the finally block closes it.
        PreparedStatement stmt = conn.prepareStatement(
                "select id, contentId, objTypeId, " +
                "keyInt1, keyInt2, keyString1, keyString2, " +
                "attributeDefinition1, attributeDefinition2 " +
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
            java.util.ArrayList<AsAtmyContentReferencedObjRow> rowList = new java.util.ArrayList<AsAtmyContentReferencedObjRow>();
            while (rs.next()) {
                AsAtmyContentReferencedObjRow row = new AsAtmyContentReferencedObjRow();
                // Indexes restart at 1 for each row and follow the select list: id 1, contentId 2,
                // objTypeId 3, keyInt1 4, keyInt2 5, keyString1 6, keyString2 7,
                // attributeDefinition1 8, attributeDefinition2 9, so the select and these reads
                // must change together.
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setContentId(ServerObjectId.fromResultSet(rs, n++));
                row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
                // An SQL NULL key int reads as 0, because that is what getInt returns for NULL.
                row.setKeyInt1(rs.getInt(n++));
                row.setKeyInt2(rs.getInt(n++));
                // Key strings go through the environment's DBMS helper, not straight through the
                // result set.
                row.setKeyString1(env.getDbms().getString(rs, n++));
                row.setKeyString2(env.getDbms().getString(rs, n++));
                row.setAttributeDefinition1(ServerObjectId.fromResultSet(rs, n++));
                row.setAttributeDefinition2(ServerObjectId.fromResultSet(rs, n++));
                row.clean();
                rowList.add(row);
            }
            // The array is sized from the list, so it holds exactly the rows read and is empty
            // when none match.
            return rowList.toArray(new AsAtmyContentReferencedObjRow[rowList.size()]);
        }
        finally
        {
            // The result set is closed before its statement; close errors are ignored so they
            // cannot replace one from the query.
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
