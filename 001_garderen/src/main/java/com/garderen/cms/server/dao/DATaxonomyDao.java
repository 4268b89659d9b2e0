package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Adds the lookup of a taxonomy by its project path.
 */
public class DATaxonomyDao extends DATaxonomyBase
{
    /**
     * Fills the row of the taxonomy at the project path, as findByPrimaryKey does; returns false
     * and leaves the row untouched when there is none.
     */
    public static boolean findByProjectPath(EnvironBase env, DATaxonomyRow row, String path) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_PROJECTPATH + " from " + getTableName(env) + " " +
            "where " + COL_PROJECTPATH + " = ?");
        ResultSet rs = null;
        try
        {
            stmt.setString(1, path);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            extractRow(env, row, rs);
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            try { stmt.close(); } catch (SQLException ignore) { }
        }
        return true;
    }
}
