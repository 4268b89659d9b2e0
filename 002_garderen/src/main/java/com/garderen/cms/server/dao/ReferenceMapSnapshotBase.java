/*
 * Creates, drops and accesses the vgnReferenceMapSnapshot table. Each row there is one reference
 * (referrer, referent, record source, name, type, publish and unpublish policies, optional
 * metadata CLOB) tagged with the id of the snapshot it belongs to. install and uninstall issue DDL
 * on the EnvironBase connection, taking column types from its Dbms so they follow the configured
 * database. The data methods build SQL from the shared column constants, bind ObjectId values
 * through ServerObjectId and plain strings through setString, and close their statements and
 * result sets in finally blocks while ignoring close errors. All methods are static and keep no
 * state beyond the connection the environment hands out.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds static helpers only; ReferenceMapSnapshotDao extends it to reuse the column constants and
 * getTableName.
 */
public class ReferenceMapSnapshotBase {
    // Table and column names
    public static final String TABLE_NAME                   = "vgnReferenceMapSnapshot";
    /**
     * The insert, remove and exists statements list the first eight of these column names in the
     * same order, with the snapshot id last in each.
     */
    public static final String COL_REFERRERID               = "referrerId";
    public static final String COL_REFERENTID               = "referentId";
    public static final String COL_RECORDSOURCEID           = "recordSourceId";
    public static final String COL_REFERENCENAME            = "referenceName";
    public static final String COL_TYPE                     = "type";
    public static final String COL_PUBLISHPOLICY            = "publishPolicy";
    public static final String COL_UNPUBLISHPOLICY          = "unpublishPolicy";
    public static final String COL_METADATA                 = "metadata";
    /**
     * Groups rows into snapshots; removeSnapshot and the DAO's read and restore queries filter on
     * this column alone.
     */
    public static final String COL_SNAPSHOTID               = "snapshotId";

    /**
     * Every column is created not null except metadata, whose nullability keyword comes from the
     * Dbms. Ids are 40-character fixed columns, the reference name holds up to 80 characters, type
     * a single character and each policy 12 ASCII characters. Any SQLException from either
     * statement is rethrown to the caller.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
                                         COL_REFERRERID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                                         COL_REFERENTID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                                         COL_RECORDSOURCEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                                         COL_REFERENCENAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " +
                                         COL_TYPE + " " + env.getDbms().getStringType(1) + " " + "not null" + ", " +
                                         COL_PUBLISHPOLICY + " " + env.getDbms().getAsciiStringType(12) + " " + "not null" + ", " +
                                         COL_UNPUBLISHPOLICY + " " + env.getDbms().getAsciiStringType(12) + " " + "not null" + ", " +
                                         COL_METADATA + " " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", " +
                                         COL_SNAPSHOTID + " " + env.getDbms().getCharType(40) + " " + "not null" + ")");
            stmt.executeUpdate();

            // The first statement is closed and the variable cleared before the optional second
            // one. That way the finally block only closes whatever statement is still open when an
            // exception interrupts the sequence.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // The Dbms may return an extra statement that marks the table volatile; an empty
            // string means none is needed, and nothing more runs.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
        } catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Failures to drop, for example when the table is absent, are printed rather than thrown, so
     * the caller cannot tell whether the table was dropped.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Returns the table name. The snapshot flag does not change the result.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }

    /**
     * Returns the table name.
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        // The data queries call this overload, while install, uninstall and the CLOB update use
        // TABLE_NAME directly; both resolve to the same table.
        String tableName = TABLE_NAME;
        return tableName;
    }

    /**
     * Inserts one row, binding the three id columns and the snapshot id through ServerObjectId and
     * the rest as strings. When the Dbms reports the metadata value as special, the Dbms CLOB
     * initializer takes the place of the metadata placeholder in the values list.
     */
    public static void insert(EnvironBase env, 
                                       ReferenceMapSnapshotRow row) throws SQLException {
        // Decided once up front because it changes both the SQL text and the parameter numbering
        // below.
        boolean special_Metadata = env.getDbms().isClobSpecial(row.getMetadata());
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                                         "(" + COL_REFERRERID + ", " + COL_REFERENTID + ", " + COL_RECORDSOURCEID + ", " + COL_REFERENCENAME + ", " + COL_TYPE + ", " + COL_PUBLISHPOLICY + ", " + COL_UNPUBLISHPOLICY + ", " + COL_METADATA + ", " + COL_SNAPSHOTID + ") " +
                                         "values (?, ?, ?, ?, ?, ?, ?, " + (special_Metadata ? env.getDbms().getClobInitializer() : "?") + ", ?)");

            // Parameter positions shift with the CLOB case. Normally metadata is bound at 8 and
            // the snapshot id at 9. With a special value there are only eight placeholders, and
            // the snapshot id lands at 8 because n is not advanced for metadata.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getReferrerId());
            ServerObjectId.setParameter(stmt, n++, row.getReferentId());
            ServerObjectId.setParameter(stmt, n++, row.getRecordSourceId());
            stmt.setString(n++, row.getReferenceName());
            stmt.setString(n++, row.getType());
            stmt.setString(n++, row.getPublishPolicy());
            stmt.setString(n++, row.getUnpublishPolicy());
            if (!special_Metadata)
            {
                stmt.setString(n++, row.getMetadata());
            }
            ServerObjectId.setParameter(stmt, n++, row.getSnapshotId());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        // A special CLOB value is written by a separate update after the row is inserted
        if (special_Metadata)
        {
            // Values for the eight where-clause placeholders below, in the same column order; the
            // ids are passed in their toString form.
            Object[] params = new Object[] { row.getReferrerId().toString(), row.getReferentId().toString(),
                                             row.getRecordSourceId().toString(),
                                             row.getReferenceName(), row.getType(), row.getPublishPolicy(),
                                             row.getUnpublishPolicy(), row.getSnapshotId().toString() };
            // Locates the row by every column except metadata; the literal column name here equals
            // COL_METADATA.
            env.getDbms().updateClobColumn(conn, 
                                TABLE_NAME,
                                "metadata", 
                                "where " +
                                COL_REFERRERID + " = ? AND " +
                                COL_REFERENTID + " = ? AND " +
                                COL_RECORDSOURCEID + " = ? AND " +
                                COL_REFERENCENAME + " = ? AND " +
                                COL_TYPE + " = ? AND " +
                                COL_PUBLISHPOLICY + " = ? AND " +
                                COL_UNPUBLISHPOLICY + " = ? AND " +
                                COL_SNAPSHOTID + " = ?",
                                params,
                                row.getMetadata());
        }
    }

    /**
     * Deletes rows equal on all nine columns, including the metadata value. Deleting nothing is
     * not an error, since the update count is not checked.
     */
    public static void remove(EnvironBase env, 
                                       ObjectId argReferrerId,
                                       ObjectId argReferentId,
                                       ObjectId argRecordSourceId,
                                       String argReferenceName,
                                       String argType,
                                       String argPublishPolicy,
                                       String argUnpublishPolicy,
                                       String argMetadata,
                                       ObjectId argSnapshotId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                                         "where " +
                                         COL_REFERRERID + " = ? AND " +
                                         COL_REFERENTID + " = ? AND " +
                                         COL_RECORDSOURCEID + " = ? AND " +
                                         COL_REFERENCENAME + " = ? AND " +
                                         COL_TYPE + " = ? AND " +
                                         COL_PUBLISHPOLICY + " = ? AND " +
                                         COL_UNPUBLISHPOLICY + " = ? AND " +
                                         COL_METADATA + " = ? AND " +
                                         COL_SNAPSHOTID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argReferrerId);
            ServerObjectId.setParameter(stmt, n++, argReferentId);
            ServerObjectId.setParameter(stmt, n++, argRecordSourceId);
            stmt.setString(n++, argReferenceName);
            stmt.setString(n++, argType);
            stmt.setString(n++, argPublishPolicy);
            stmt.setString(n++, argUnpublishPolicy);
            stmt.setString(n++, argMetadata);
            ServerObjectId.setParameter(stmt, n++, argSnapshotId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Counts rows equal on all nine columns and answers true for any nonzero count; for example,
     * two identical rows give a count of 2 and still return true.
     */
    public static boolean exists(EnvironBase env, 
                          ObjectId argReferrerId,
                          ObjectId argReferentId,
                          ObjectId argRecordSourceId,
                          String argReferenceName,
                          String argType,
                          String argPublishPolicy,
                          String argUnpublishPolicy,
                          String argMetadata,
                          ObjectId argSnapshotId) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        // Prepared outside the try, so a failure to prepare throws before there is anything to
        // close.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
                                                         "where " +
                                                         COL_REFERRERID + " = ? AND " +
                                                         COL_REFERENTID + " = ? AND " +
                                                         COL_RECORDSOURCEID + " = ? AND " +
                                                         COL_REFERENCENAME + " = ? AND " +
                                                         COL_TYPE + " = ? AND " +
                                                         COL_PUBLISHPOLICY + " = ? AND " +
                                                         COL_UNPUBLISHPOLICY + " = ? AND " +
                                                         COL_METADATA + " = ? AND " +
                                                         COL_SNAPSHOTID + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argReferrerId);
            ServerObjectId.setParameter(stmt, n++, argReferentId);
            ServerObjectId.setParameter(stmt, n++, argRecordSourceId);
            stmt.setString(n++, argReferenceName);
            stmt.setString(n++, argType);
            stmt.setString(n++, argPublishPolicy);
            stmt.setString(n++, argUnpublishPolicy);
            stmt.setString(n++, argMetadata);
            ServerObjectId.setParameter(stmt, n++, argSnapshotId);
            rs = stmt.executeQuery();
            // Guards against an empty result by answering false instead of reading a missing row.
            if (!rs.next()) {
                return false;
            }
            result = rs.getInt(1) != 0;
            return result;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Returns the referent ids of one referrer across every snapshot, since there is no snapshot
     * filter. The same referent can appear more than once, and no match gives an empty array.
     */
    public static ObjectId[] getReferencedObjectIds(EnvironBase env, ObjectId argReferrerId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + COL_REFERENTID + " from " + getTableName(env) + " " +
                                                               "where " + COL_REFERRERID + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argReferrerId);
            rs = stmt.executeQuery();
            // Ids are gathered in result-set order, then copied into a typed array sized to the
            // row count.
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            return (ObjectId[])result.toArray(array);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    /**
     * Same shape as getReferencedObjectIds but filtered only by reference name, so ids come from
     * every referrer and every snapshot that used that name.
     */
    public static ObjectId[] getNamedReferenceObjectIds(EnvironBase env, String argReferenceName) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + COL_REFERENTID + " from " + getTableName(env) + " " +
                                                               "where " + COL_REFERENCENAME + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            stmt.setString(n++, argReferenceName);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            return (ObjectId[])result.toArray(array);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    
    /**
     * Deletes all rows of one snapshot in a single statement; an id with no rows simply deletes
     * nothing.
     */
    public static void removeSnapshot(EnvironBase env, ObjectId argSnapshotId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                                         "where " + COL_SNAPSHOTID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argSnapshotId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
}
