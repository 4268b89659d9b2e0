package com.garderen.cms.server.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Binds and reads Double values in JDBC statements and result sets, null standing for SQL NULL.
 */
public class ServerDouble {
    public static void setParameter(PreparedStatement stmt, int index, Double value) throws SQLException {
        if (value != null)
            stmt.setDouble(index, value.doubleValue());
        else
            stmt.setNull(index, Types.DOUBLE);
    }

    public static Double fromResultSet(ResultSet rs, int index) throws SQLException {
        double value = rs.getDouble(index);
        return rs.wasNull() ? null : Double.valueOf(value);
    }
}
