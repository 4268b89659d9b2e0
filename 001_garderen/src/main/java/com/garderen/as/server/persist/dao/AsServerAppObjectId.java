/*
 * Maps nullable AppObjectId values to and from a string column, using a fixed marker string in
 * place of SQL NULL. setParameter binds the id's string or, for a null id, the marker; both
 * fromResultSet overloads turn a database NULL or that marker back into null and otherwise wrap
 * the string. Writers and readers must share the same marker text for null ids to round-trip.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsServerAppObjectId {
    public static void setParameter(PreparedStatement stmt, int index, AppObjectId id) throws SQLException {
        if (id != null) {
            stmt.setString(index, id.getId());
        } else {
            setInvalidParameter(stmt, index);
        }
    }

    public static void setInvalidParameter(PreparedStatement stmt, int index) throws SQLException {
        // The marker is bound as an ordinary string, so a where column = ? test with a null id
        // matches rows whose null id was stored as the marker.
        String id = "------------------------------------NULL";
        stmt.setString(index, id);
    }

    public static AppObjectId fromResultSet(ResultSet rs, int index) throws SQLException {
        String str = rs.getString(index);
        if (str == null) {
            return null;
        }
        String nullStr = "------------------------------------NULL";
        if (str.equals(nullStr)) {
            return null;
        } else {
            return new AppObjectId(str);
        }
    }

    /**
     * Same mapping as the index overload above, looking the column up by name.
     */
    public static AppObjectId fromResultSet(ResultSet rs, String colName) throws SQLException {
        String str = rs.getString(colName);
        if (str == null) {
            return null;
        }
        String nullStr = "------------------------------------NULL";
        if (str.equals(nullStr)) {
            return null;
        } else {
            return new AppObjectId(str);
        }
    }

}
