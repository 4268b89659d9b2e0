package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds payload-wide deletion, a field-wise insert and a path-prefix search.
 */
public class WfPayloadAssetsDao extends WfPayloadAssetsBase {
    /**
     * Removes all rows associated with payloadId
     * @param env the Environ
     * @param payloadId ObjectId
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static void deleteAssetIds(EnvironBase env, ObjectId payloadId)
        throws SQLException {
        Connection conn = env.getConnection();
        // Removes every row of the payload regardless of path or asset.
        PreparedStatement stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                                                       + "where " + COL_PAYLOADID + " = ?");
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, payloadId);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }

    /**
     * Inserts the given values into the table.
     * @param env the Environ
     * @param payloadId the payload id to insert
     * @param path the path to insert
     * @param assetId the asset id to insert
     * @exception SQLException if an error occurs while executing the SQL
     */
    public static void insert(EnvironBase env, ObjectId payloadId, String path, ObjectId assetId)
        throws SQLException {
        WfPayloadAssetsRow row = new WfPayloadAssetsRow();
        row.setPayloadId(payloadId);
        row.setPath(path);
        row.setAssetId(assetId);
        insert(env, row);
    }

    /**
     * Find All Assets with a given path.  Note: this pattern matches
     * the path param, and any sub paths
     * i.e. /sports/some-fixed-part/ will match /sports/some-fixed-part/more/path
     * @param path
     * @param payloadId
     * @return Map of ObjectId assetId to String path
     * @throws SQLException
     */
    public static Map findAssetsByPath(EnvironBase env, String path, ObjectId payloadId)
        throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + COL_PATH + ", " 
        		+ COL_ASSETID + " from " + getTableName(env) + " "
                + "where (" + COL_PATH + " LIKE ? or "+ COL_PATH + " = ?) and " 
                + COL_PAYLOADID + " = ?");
        ResultSet rs = null;
        try {
        	// The pattern always ends in "/%", so paths that only share a prefix are excluded. For
        	// example, "/sports" gives "/sports/%" and also matches "/sports" exactly, but not
        	// "/sportsnews". path must not be null, since endsWith would throw.
        	if( path.endsWith("/") ) {
        		stmt.setString(1, path+'%');
        	} else {
        		stmt.setString(1,path+"/%");
        	}
    		stmt.setString(2, path);
            ServerObjectId.setParameter(stmt, 3, payloadId);
            rs = stmt.executeQuery();
            Map result = new HashMap();
            while (rs.next()) {
            	String value = env.getDbms().getString(rs, 1);
                ObjectId key = ServerObjectId.fromResultSet(rs, 2);
                // The map is keyed by asset id, so an asset found under several matching paths
                // keeps only the path of the last row read, in no guaranteed order.
                result.put(key, value);
            }
            return result;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch(SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch(SQLException ignore) {}
            }
        }
    }
}
