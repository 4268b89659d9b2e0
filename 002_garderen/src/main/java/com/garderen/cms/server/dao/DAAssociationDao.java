/*
 * Adds bulk updates of the valid flag to the association table, plus a read of all associations
 * for one object. The updates compare category ids against the ids in vgnDATaxonomyCategory.
 * Passing true sets 1 on rows whose category is listed there, and passing false sets 0 on rows
 * whose category is not. findByCmsObjectId works on a given Connection and returns Association
 * objects built from the object id, category id and label.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

// Add find and related functions to the DAAssociationBase class
public class DAAssociationDao extends DAAssociationBase {

    /**
     * Example: object X has rows for category A, which is listed, and category B, which is not.
     * With true, the row for A is set to 1 and the row for B is left alone. With false, the row
     * for B is set to 0 and the row for A is left alone.
     */
    public static void markValidByObject (EnvironBase env, ObjectId objId, boolean valid) throws SQLException {
        // not IN or IN
        String inStr = valid ? " in " : " not in ";

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        stmt = conn.prepareStatement("update " + TABLE_NAME + " " +
                                     "set " + COL_VALID +" = ? " +
                                     "where " + COL_CMSOBJECTID +" = ? " +
                                     "and "   + COL_CATEGORYID + " " + inStr + 
                                     " (select id from vgnDATaxonomyCategory)");
        // Placeholder order is the flag value first, then the object id.
        int arg = 1;

        try {
            stmt.setInt(arg++, valid ? 1 : 0);
            ServerObjectId.setParameter(stmt, arg++, objId);

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }

    /**
     * Sets the flag on every row of the category across all objects, with no check against
     * vgnDATaxonomyCategory.
     */
    public static void markValidByCategory (EnvironBase env, ObjectId catId, boolean valid) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        stmt = conn.prepareStatement("update " + TABLE_NAME + " " +
                                     "set " + COL_VALID +" = ? " +
                                     "where " + COL_CATEGORYID +" = ? ");
        int arg = 1;

        try {
            stmt.setInt(arg++, valid ? 1 : 0);
            ServerObjectId.setParameter(stmt, arg++, catId);

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }

    /**
     * This is not limited to one object. With valid true it sets 1 on rows whose category belongs
     * to the taxonomy. With valid false it sets 0 on every row whose category is gone, across all
     * objects, so other taxonomies' rows keep their flag.
     */
    public static void markValidByTaxonomy (EnvironBase env, ObjectId taxId, boolean valid) throws SQLException {

        // not IN or IN
        String inStr = valid ? " in " : " not in ";

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        // With valid true the SQL has two placeholders, the flag and then the taxonomy id. With
        // false it has only the flag, so taxId is not bound in that case.
        stmt = conn.prepareStatement("update " + TABLE_NAME + " " +
                                     "set " + COL_VALID +" = ? " +
                                     "where "   + COL_CATEGORYID + " " + inStr +
                                     "(select id from vgnDATaxonomyCategory" +
                                     (valid ? " where taxonomyId = ?" : "") + ")");
        int arg = 1;

        try {
            stmt.setInt(arg++, valid ? 1 : 0);
            if (valid)
                ServerObjectId.setParameter(stmt, arg++, taxId);

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }
    }

    // get back array of Association
    final static String SQL_FindByCMSObjId =
        "select " +COL_CMSOBJECTID +", " + COL_CATEGORYID + ", " + COL_LABEL + " " +
        "from " + TABLE_NAME + " " +
        "where cmsObjectId = ? ";

    /**
     * Returns a zero-length array when the object has no rows. There is no ORDER BY, so row order
     * is left to the database.
     */
    public static Association[] findByCmsObjectId(Connection conn,
                                                  ObjectId argCmsObjectId)
        throws SQLException {

        ArrayList results = null;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(SQL_FindByCMSObjId);

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCmsObjectId);

            rs = stmt.executeQuery();

            results = new ArrayList();

            while (rs.next()) {
                // Resets the column index for each row so the three reads take columns 1, 2 and 3.
                n = 1;
                results.add(
                    new Association(
                        ServerObjectId.fromResultSet(rs, n++),
                        ServerObjectId.fromResultSet(rs, n++),
                        rs.getString(n++)
                    )
                );
            }
        } finally{
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException f) {}
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException f) {}
            }
        }

        return (Association[])results.toArray(new Association[results.size()]);
    }
}
