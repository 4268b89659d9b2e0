/*
 * Adds a delete keyed on cdsId and name alone to the inherited helpers, so it removes that pair
 * whatever its stored value.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CDSMsgParamsDao extends CDSMsgParamsBase
{
    /**
     * Holds the same SQL text that remove builds inline.
     */
    static final String SQL_DeleteByKey = "delete from vgnCDSMsgParams where cdsId = ? " + " and name = ?";

    /**
     * Has three key arguments, so it overloads the inherited four-argument remove rather than
     * hiding it; with (cdsId, name) unique, at most one row goes.
     */
    public static void remove(EnvironBase env, ObjectId cdsId, String key) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("delete from vgnCDSMsgParams where cdsId = ? " + " and name = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, cdsId);
            stmt.setString(n++, key);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
}
