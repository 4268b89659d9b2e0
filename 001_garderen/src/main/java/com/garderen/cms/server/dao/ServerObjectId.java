/*
 * Binds ObjectId values to prepared-statement parameters and reads them back from result columns.
 * A null reference and an id whose isNull() is true are both treated as absent, and are written
 * either as a fixed marker string or as SQL NULL, depending on a useNull flag that defaults to
 * false.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class ServerObjectId {
    public static void setParameter(PreparedStatement stmt, int index, ObjectId id) throws SQLException {
        if (id != null && !id.isNull())
            stmt.setString(index, id.getId());
        else
            setInvalidParameter(stmt, index, false);
    }


    /**
     * useNull only affects absent ids; a present id goes to the three-argument overload and is
     * written as its string.
     */
    public static void setParameter(PreparedStatement stmt, int index, ObjectId id, boolean useNull) throws SQLException {
        if (id != null && !id.isNull())
            setParameter(stmt, index, id);
        else
            setInvalidParameter(stmt, index, useNull);
    }

    public static void setInvalidParameter(PreparedStatement stmt, int index) throws SQLException {
        setInvalidParameter(stmt, index, false);
    }

    public static void setInvalidParameter(PreparedStatement stmt, int index, boolean useNull) throws SQLException {
        if (!useNull)
            stmt.setString(index, "------------------------------------NULL");
        else
            stmt.setNull(index, Types.CHAR);
    }

    /**
     * A SQL NULL column yields null; any other string, the marker included, is passed to
     * asObjectId.
     */
    public static ObjectId fromResultSet(ResultSet rs, int index) throws SQLException {
        String value = rs.getString(index);
        return value == null ? null : ObjectId.asObjectId(value);
    }

    public static ObjectId fromResultSet(ResultSet rs, String colName) throws SQLException {
        String value = rs.getString(colName);
        return value == null ? null : ObjectId.asObjectId(value);
    }
}
