/*
 * Converts extended roles between `ExtendedRoleData` and `AsExtendedRoleRow`, and fills a
 * caller-supplied row by looking a role up by name. The id crosses as its string form: an
 * `AppObjectId` on the data side and an `ObjectId` on the row side, rebuilt from `getId()` in each
 * direction. `findByName` queries the table named by `getTableName(env)` and writes into the row
 * it is given.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsExtendedRoleBase;
import com.garderen.cms.server.dao.AsExtendedRoleRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsExtendedRoleDao
    extends AsExtendedRoleBase
{

    public static AsExtendedRoleRow dataToRow(ExtendedRoleData data)
    {
        AsExtendedRoleRow row = new AsExtendedRoleRow();
        AppObjectId id = data.getId();
        // A null id stays null on the row instead of being dereferenced.
        row.setId(id == null ? null : new ObjectId(id.getId()));
        row.setName(data.getName());
        row.setActionsHTML(data.getActionsHTML());
        return row;
    }

    public static ExtendedRoleData rowToData(AsExtendedRoleRow row)
    {
        ExtendedRoleData data = new ExtendedRoleData();
        ObjectId id = row.getId();
        // With no row id, the data's id is left unset.
        if(id != null)
            data.setId(new AppObjectId(id.getId()));
        data.setName(row.getName());
        data.setActionsHTML(row.getActionsHTML());
        return data;
    }

    /**
     * Returns true and overwrites the id, name and actions of `row` from the first matching
     * record. If several roles share the name, only the first one the database returns is used. On
     * no match it returns false and leaves `row` untouched.
     */
    public static boolean findByName(EnvironBase env, AsExtendedRoleRow row, String name)
        throws SQLException
    {
        Connection conn = env.getConnection();
        // The statement is prepared before the try block, so a failure here leaves nothing to
        // close. The select order id, name, actionsHTML fixes reading positions 1 to 3 below.
        PreparedStatement stmt = conn.prepareStatement((new StringBuilder()).append("select id, name, actionsHTML from ").append(getTableName(env)).append(" ").append("where name = ?").toString());
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, name);
            rs = stmt.executeQuery();
            if(rs.next())
            {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                // `actionsHTML` is read as a CLOB through the DBMS helper rather than with
                // `getString`.
                row.setActionsHTML(env.getDbms().getClobParameter(rs, n++));
                // `clean()` runs only on the match path, after all three fields are loaded.
                row.clean();
                return true;
            } else
            {
                return false;
            }
        }
        finally
        {
            // Close errors are ignored so they cannot replace the method's result or an exception
            // already thrown.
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
