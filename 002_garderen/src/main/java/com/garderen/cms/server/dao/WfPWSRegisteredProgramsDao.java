/*
 * Extends the base table access with a query that lists the interfaceId of every row whose
 * isInternal value matches the argument. The boolean is bound as 1 or 0, the same way insert
 * writes it.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WfPWSRegisteredProgramsDao
    extends WfPWSRegisteredProgramsBase
{

    public WfPWSRegisteredProgramsDao()
    {
    }

    /**
     * Collects the matches into a list and copies it into a String array; with no matches it
     * returns an empty array, not null.
     */
    public static String[] findByIsInternal(EnvironBase env, boolean isInternal)
        throws SQLException
    {
        java.sql.Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement((new StringBuilder()).append("select ").append("interfaceId").append(" ").append("from ").append(getTableName(env)).append(" ").append("where ").append("isInternal").append(" = ? ").toString());
        ResultSet rs = null;
        try
        {
            int index = 1;
            stmt.setInt(index++, isInternal ? 1 : 0);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            // The loop has no exit condition of its own. It ends only through the return when
            // rs.next() finds no more rows, or through an exception.
            do
            {
                if(!rs.next())
                {
                    String array[] = new String[result.size()];
                    return (String[])result.toArray(array);
                }
                String x = env.getDbms().getString(rs, 1);
                result.add(x);
            } while(true);
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
        }
    }
}
