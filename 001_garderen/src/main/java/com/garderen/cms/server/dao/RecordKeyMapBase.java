/*
 * Creates, drops and queries the table that links a record id and a record-source id to key
 * strings, one row per key position. install builds the table with four not-null columns, an index
 * on recordId and a composite index on recordSourceId, keyIndex and keyValue, then runs any extra
 * statement the DBMS supplies; uninstall drops the table. insert, remove and exists each prepare
 * one statement on the environment's connection and bind parameters in column order, using
 * ServerObjectId for the two id columns. Each statement is closed in a finally block. The
 * column-name constants let subclasses build their own SQL against the same table.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no instance state; every operation is a static method keyed on the shared TABLE_NAME.
 */
public class RecordKeyMapBase {

    /**
     * Runs its statements in a fixed order: the table first, then both indexes, which need the
     * table to exist, then the optional DBMS statement. Column types come from the Dbms: the two
     * ids are 40-character char columns, keyIndex is an int and keyValue is a string of up to 255
     * characters.
     */
    public static void install(EnvironBase argEnviron)
    throws SQLException {
        PreparedStatement stmt = null;

        try {
            Connection conn = argEnviron.getConnection();

            stmt =
                conn.prepareStatement(
                    "create table " + TABLE_NAME
                     + " (recordId " + argEnviron.getDbms().getCharType(40) + " "
                     + "not null"
                     + ", " + "recordSourceId " + argEnviron.getDbms().getCharType(40) + " "
                     + "not null"
                     + ", " + "keyIndex " + argEnviron.getDbms().getIntType() + " "
                     + "not null"
                     + ", " + "keyValue " + argEnviron.getDbms().getStringType(255) + " "
                     + "not null"
                     + ")");
            stmt.executeUpdate();
            try {
                stmt.close();
            }
            catch (SQLException ex1) {
            }
            // Each finished statement is closed and nulled here, so the finally block only closes
            // a statement that a failure left open.
            stmt = null;

            String idxName = "vgnRecIdIdx";

            String[] column_names = {
                RecordKeyMapBase.COL_RECORDID
            }
            ;

            // Indexes recordId alone, which serves filters on recordId only, such as the delete in
            // removeRecord.
            String sql = argEnviron.getDbms().getIndexSQL(idxName, TABLE_NAME, column_names, false, true);
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            try {
                stmt.close();
            }
            catch (SQLException ex1) {
            }
            stmt = null;

            idxName = "vgnKeyx";

            // Columns follow the equality order used by exists and by each sub-select in
            // findRecordByKeys.
            String[] column_names1 = {
                RecordKeyMapBase.COL_RECORDSOURCEID,
                RecordKeyMapBase.COL_KEYINDEX,
                RecordKeyMapBase.COL_KEYVALUE
            }
            ;

            String sql1 = argEnviron.getDbms().getIndexSQL(idxName, TABLE_NAME, column_names1, false, false);
            stmt = conn.prepareStatement(sql1);
            stmt.executeUpdate();
            try {
                stmt.close();
            }
            catch (SQLException ex1) {
            }
            stmt = null;

            String volstr = argEnviron.getDbms().getVolatile(TABLE_NAME);

            // An empty string means the DBMS needs no extra statement, so nothing runs.
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                try {
                    stmt.close();
                }
                catch (SQLException ex1) {
                }
                stmt = null;
            }
        }
        catch (SQLException ex) {
            // Rethrows the exception unchanged; the finally block still closes any open statement.
            throw ex;
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex1) {
                }
            }
        }
    }

    /**
     * Failures are printed to standard error rather than thrown, so a caller cannot tell from this
     * method whether the drop succeeded.
     */
    public static void uninstall(EnvironBase argEnviron) {
        PreparedStatement stmt = null;

        try {
            Connection conn = argEnviron.getConnection();

            stmt = conn.prepareStatement("drop table " + RecordKeyMapBase.TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex1) {
                }
            }
        }
    }


    public static final String   TABLE_NAME = "vgnRecordKeyMap";
    public static final String   COL_RECORDID = "recordId";
    public static final String   COL_RECORDSOURCEID = "recordSourceId";
    public static final String   COL_KEYINDEX = "keyIndex";
    public static final String   COL_KEYVALUE = "keyValue";

    /**
     * Returns TABLE_NAME whatever useSnapshot is.
     */
    public static String getTableName(boolean useSnapshot) {
        return TABLE_NAME;
    }


    /**
     * insert, remove and exists take the table name from this overload.
     */
    public static String getTableName(EnvironBase argEnviron)
    throws SQLException {
        String result = null;

        result = TABLE_NAME;

        return result;
    }

    /**
     * Reads all four fields from the row whatever its modified flags say, so an unset keyIndex is
     * written as 0.
     */
    public static void insert(EnvironBase argEnviron, RecordKeyMapRow o)
    throws SQLException {
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt =
                conn.prepareStatement("insert into " + getTableName(argEnviron) + " "
                                       + "(recordId, recordSourceId, keyIndex, keyValue) "
                                       + "values (?, ?, ?, ?)");

            int n = 1;

            // n advances after each bind, so placeholders 1 to 4 follow the column list order.
            ServerObjectId.setParameter(stmt, n++, o.getRecordId());
            ServerObjectId.setParameter(stmt, n++, o.getRecordSourceId());
            stmt.setInt(n++, o.getKeyIndex());
            stmt.setString(n++, o.getKeyValue());
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex) {
                }
            }
        }
    }

    /**
     * Deletes only rows that match all four values; when nothing matches, nothing is deleted and
     * no error is raised.
     */
    public static void remove(EnvironBase argEnviron,
                              ObjectId argRecordId,
                              ObjectId argRecordSourceId,
                              int argKeyIndex,
                              String argKeyValue)
    throws SQLException {
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt =
                conn.prepareStatement("delete from " + getTableName(argEnviron) + " "
                                       + "where recordId = ? AND recordSourceId = ? AND keyIndex = ? AND keyValue = ?");

            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argRecordId);
            ServerObjectId.setParameter(stmt, n++, argRecordSourceId);
            stmt.setInt(n++, argKeyIndex);
            stmt.setString(n++, argKeyValue);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex) {
                }
            }
        }
    }

    /**
     * Counts exact four-column matches and reports true when the count is nonzero; for example,
     * two duplicate rows give a count of 2 and the result true.
     */
    public static boolean exists(EnvironBase argEnviron,
                                 ObjectId argRecordId,
                                 ObjectId argRecordSourceId,
                                 int argKeyIndex,
                                 String argKeyValue)
    throws SQLException {
        boolean result = false;

        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt =
            conn.prepareStatement("select count(*) from " + getTableName(argEnviron) + " "
                                   + "where recordId = ? AND recordSourceId = ? AND keyIndex = ? AND keyValue = ?");

        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argRecordId);
            ServerObjectId.setParameter(stmt, n++, argRecordSourceId);
            stmt.setInt(n++, argKeyIndex);
            stmt.setString(n++, argKeyValue);
            rs = stmt.executeQuery();

            // A count query yields one row; the guard leaves the result false if none comes back.
            if (rs.next()) {
                result = rs.getInt(1) != 0;
            }
        }
        finally {
            // The result set is closed before the statement it came from.
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ex) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex1) {
                }
            }
        }

        return result;
    }

}
