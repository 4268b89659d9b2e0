/*
 * Adds a removal by endpoint and parameter name alone to the inherited table helpers, whatever the
 * stored value.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EpMsgParamsDao extends EpMsgParamsBase
{
    /**
     * The table name is written out here instead of using TABLE_NAME. Because install makes (epId,
     * name) unique, this deletes at most one row, and deleting none is not an error.
     */
    static final String SQL_DeleteByKey =
        "delete from vgnEpMsgParams where epId = ? " +
        " and name = ?";

    public static void remove(
        EnvironBase env,
        ObjectId epId,
        String key)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            /* delete the param with the given key for the endpoint
             */
            stmt = conn.prepareStatement(SQL_DeleteByKey);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            stmt.setString(n++, key);
            stmt.executeUpdate();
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
                {}
            }
        }
    }
}
