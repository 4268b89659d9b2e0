/*
 * Adds multi-key operations on the record key map. insert stores an array of keys as one row per
 * array position. removeRecord deletes every row of a record. findRecordByKeys finds the one
 * record whose rows match all the keys for a given record source. The keyIndex that insert writes
 * is the array position, and the lookup matches on that same position, so keys must come in the
 * same order on both sides. Values are compared as their toString() text.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RecordKeyMapDao extends RecordKeyMapBase {

    private static final String CLASS_NAME = "RecordKeyMapDao";

    /**
     * Writes one row per element with keyIndex 0 to length-1; for example, keys {"A", 7} give rows
     * (0, "A") and (1, "7"). An empty array writes nothing, and each row is a separate insert
     * statement.
     */
    public static void insert(EnvironBase argEnviron,
                              ObjectId argRecordId,
                              ObjectId argRecordSourceId,
                              Object[] argKeys)
    throws SQLException {
        // One row object is reused; every field is set again on each pass before insert reads it.
        RecordKeyMapRow row = new RecordKeyMapRow();

        for (int i = 0; i < argKeys.length; i++) {
            row.setRecordId(argRecordId);
            row.setRecordSourceId(argRecordSourceId);
            row.setKeyIndex(i);

            // A null element throws NullPointerException here, after any earlier elements' rows
            // have already been inserted.
            String val = argKeys[i].toString();
            row.setKeyValue(val);
            insert(argEnviron, row);
        }
    }


    /**
     * Removes every key row of the record, across all record sources and key indexes.
     */
    public static void removeRecord(EnvironBase argEnviron,
                                    ObjectId argRecordId)
    throws SQLException {
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt =
            conn.prepareStatement("delete from " + RecordKeyMapBase.getTableName(false) + " "
                                   + "where recordId = ?");

        try {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argRecordId);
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
     * Delegates using the environment's connection.
     */
    public static ObjectId findRecordByKeys(
        EnvironBase argEnviron,
        ObjectId argRecordSourceId,
        Object[] argKeys)
    throws CMSException, SQLException {
        Connection conn = argEnviron.getConnection();

        return findRecordByKeys(conn, argRecordSourceId, argKeys);
    }


    /**
     * Returns null when any key is null, in which case no query runs, or when no record matches.
     * Throws a CMSException with INVALID_PARAMETER when more than one row comes back.
     */
    public static ObjectId findRecordByKeys(
        Connection argConnection,
        ObjectId argRecordSourceId,
        Object[] argKeys)
    throws CMSException, SQLException {
        ObjectId result = null;

        StringBuffer sql = new StringBuffer();

        // Each further key nests the query built so far as a sub-select on recordId
        for (int i = 0; i < argKeys.length; i++) {
            if (argKeys[i] == null) {
                return null;
            }

            // With two keys, the text after the second pass is "select recordId ... where <triple>
            // AND recordId IN (select recordId ... where <triple>)".
            if (i != 0) {
                sql.insert(0, " AND recordId IN (");
                sql.append(")");
            }

            sql.insert(0,
                "select recordId from " + RecordKeyMapBase.getTableName(false) + " "
                 + "where recordSourceId = ? AND keyIndex = ? AND keyValue = ?");
        }

        PreparedStatement stmt = argConnection.prepareStatement(sql.toString());

        ResultSet rs = null;

        try {
            int n = 1;

            // Placeholders appear as triples in text order. Binding the i-th triple with index i
            // and argKeys[i] keeps each triple consistent, because the triples are combined with
            // AND whatever their nesting.
            for (int i = 0; i < argKeys.length; i++) {
                ServerObjectId.setParameter(stmt, n++, argRecordSourceId);
                stmt.setInt(n++, i);

                String val = argKeys[i].toString();
                stmt.setString(n++, val);
            }

            rs = stmt.executeQuery();

            if (rs.next()) {
                result = ServerObjectId.fromResultSet(rs, 1);

                // Any second row makes the match ambiguous, so the method fails instead of
                // choosing one.
                if (rs.next()) {
                    MsgObject mo = SDaoMsg.getMsgObject("25");
                    throw CMSException.getOne(
                        CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
                }
            }
        }
        finally {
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
