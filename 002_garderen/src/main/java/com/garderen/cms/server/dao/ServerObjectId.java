/*
 * Converts between ObjectId values and the string columns that hold them in JDBC statements and
 * result sets. Binding writes the id's string form, and reading wraps a non-null column string in
 * a new ObjectId.
 */
package com.garderen.cms.server.dao;

import java.sql.SQLException;

public class ServerObjectId {
    /**
     * A null id is bound as the fixed placeholder string rather than SQL NULL, so an equality test
     * on it never matches a row whose column is NULL.
     */
    public static void setParameter(java.sql.PreparedStatement stmt, int index, com.garderen.cms.client.common.ObjectId id) throws SQLException {
        if (id != null)
            stmt.setString(index, id.getId());
        else 
            setInvalidParameter(stmt, index, false);
    }
    public static void setParameter(java.sql.PreparedStatement stmt, int index, com.garderen.cms.client.common.ObjectId id, boolean useNull) throws SQLException {
        if (id != null)
            setParameter(stmt, index, id);
        else 
            setInvalidParameter(stmt, index, useNull);    
    }
    public static void setInvalidParameter(java.sql.PreparedStatement stmt, int index) throws SQLException {
        setInvalidParameter(stmt, index, false);
    }
    /**
     * useNull chooses between SQL NULL typed as CHAR and the placeholder string; the two-argument
     * overload always binds the string.
     */
    public static void setInvalidParameter(java.sql.PreparedStatement stmt, int index, boolean useNull) throws SQLException {
        if (!useNull)
            stmt.setString(index, "------------------------------------NULL");
        else
            stmt.setNull(index, java.sql.Types.CHAR);
    }
    /**
     * A NULL column comes back as null rather than as an ObjectId wrapping null.
     */
    public static com.garderen.cms.client.common.ObjectId fromResultSet(java.sql.ResultSet rs, int index) throws SQLException {
        String str = rs.getString(index);
        if (str == null) 
            return null;
        else 
            return new com.garderen.cms.client.common.ObjectId(str);
    }
    public static com.garderen.cms.client.common.ObjectId fromResultSet(java.sql.ResultSet rs, String colName) throws SQLException {
        String str = rs.getString(colName);
        if (str == null) 
            return null;
        else 
            return new com.garderen.cms.client.common.ObjectId(str);
    }
}
