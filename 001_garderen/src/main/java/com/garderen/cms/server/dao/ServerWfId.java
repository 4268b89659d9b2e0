package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.WfId;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/***************************************************************
 * Functions for serializing a WfId.
 */
public class ServerWfId
{
    /***************************************************************
     * Set a parameter to a prepared statement to the value of the
     * WfId.  If the id is null, then the parameter will be set to
     * the NULL marker string.
     */
    public static void setParameter(PreparedStatement stmt, int index, WfId value)
        throws SQLException
    {
        if (value != null)
            stmt.setString(index, value.getId());
        else
            setInvalidParameter(stmt, index);
    }

    /***************************************************************
     * Set a parameter to a prepared statement to the NULL marker string.
     */
    public static void setInvalidParameter(PreparedStatement stmt, int index)
        throws SQLException
    {
        // Unlike ServerObjectId there is no option to bind SQL NULL here. A null WfId always
        // stores, or is compared as, the marker string.
        stmt.setString(index, "------------------------------------NULL");
    }
    /***************************************************************
     * Extract a WfId from the index field of the result set.
     * @return the constructed WfId, or null if the column is NULL
     */
    public static WfId fromResultSet(ResultSet rs, int index)
        throws SQLException
    {
        WfId id = null;
        String idstring = rs.getString(index);
        // The marker string is not mapped back to null, so a stored marker comes back as a WfId
        // holding that text.
        if (idstring != null)
            id = new WfId(idstring);
        return id;
     }

}
