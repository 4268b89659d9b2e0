/*
 * Adds a delete of one stage parameter by name, regardless of its value, to the table helpers it
 * inherits.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class StageMsgParamsDao
    extends StageMsgParamsBase
{
    /**
     * Matches on stageId and name only, unlike the inherited remove, which also requires the value
     * to match.
     */
    static final String SQL_DeleteByKey = "delete from " +
                 TABLE_NAME + " where " +
                 COL_STAGEID + " = ? " +
                 " and " + COL_NAME + " = ?";

    /**
     * Binds the stage id, then the name; under the unique key this removes at most one row.
     */
    public static void remove(EnvironBase env, ObjectId stageId, String key)
          throws SQLException
    {
        int n = 1;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_DeleteByKey);
            ServerObjectId.setParameter(stmt, n++, stageId);
            stmt.setString(n++, key);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null)
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {
                }
        }
    }
}
