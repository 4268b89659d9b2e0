/*
 * Reads all default deployment type entries stored for one content source and returns them as row
 * objects. One prepared select binds the content source id. It reads each result row by column
 * position into a DefaultDeploymentTypeSetRow and marks the row clean. The rows come back as an
 * array sorted by object type id and then object key.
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

public class DefaultDeploymentTypeSetDao extends DefaultDeploymentTypeSetBase {
    /**
     * Return deployment type entries for the content source
     * 
     * @param env
     *            the connected environment to use
     * @param argContentSourceId
     *            comparison value for contentSourceId
     * @return array of rows that meet the criteria
     * @throws SQLException
     */
    public static DefaultDeploymentTypeSetRow[] getContentSourceEntries(EnvironBase env, ObjectId argContentSourceId)
            throws SQLException {
    	
        Connection conn;
        PreparedStatement stmt;

        conn = env.getConnection();
        // The statement is prepared before the try, so if preparation throws there is nothing for
        // the finally block to close. The connection comes from env and is never closed here.
        stmt = conn.prepareStatement(
                "select contentSourceId, objectTypeId, objectKey, deploymentTypeId from " + getTableName(env) + " "
                        + "where contentSourceId = ?" + " order by objectTypeId, objectKey");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentSourceId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                DefaultDeploymentTypeSetRow row = new DefaultDeploymentTypeSetRow();
                n = 1;
                // Columns are read by position, so n must follow the select list order:
                // contentSourceId, objectTypeId, objectKey, deploymentTypeId.
                row.setContentSourceId(ServerObjectId.fromResultSet(rs, n++));
                row.setObjectTypeId(rs.getInt(n++));
                row.setObjectKey(env.getDbms().getString(rs, n++));
                row.setDeploymentTypeId(rs.getInt(n++));
                // clean() clears the flags the setters just raised, so a freshly loaded row
                // reports modified() as false.
                row.clean();
                result.add(row);
            }

            // Closing here and nulling the references makes the finally block skip them on the
            // normal path. The finally block closes them only when an exception leaves the loop
            // early.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Exception ignore) {
            }
            try {
                if (stmt != null) {
                    stmt.close();
                    stmt = null;
                }
            } catch (Exception ignore) {
            }

            // With no matching rows the result is an empty array, not null.
            DefaultDeploymentTypeSetRow[] array = new DefaultDeploymentTypeSetRow[result.size()];
            return (DefaultDeploymentTypeSetRow[]) result.toArray(array);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
}
