package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Provides access to the table <code>vgnReferenceMap</code>.
 */
public class ReferenceMapBase {

    /**
     * name of table
     */
    public static final String TABLE_NAME = "vgnReferenceMap";

    /**
     * name of col for referrerId
     */
    public static final String COL_REFERRERID = "referrerId";

    /**
     * name of col for referentId
     */
    public static final String COL_REFERENTID = "referentId";

    /**
     * name of col for recordSourceId
     */
    public static final String COL_RECORDSOURCEID = "recordSourceId";

    /**
     * name of col for referenceName
     */
    public static final String COL_REFERENCENAME = "referenceName";

    /**
     * name of col for type
     */
    public static final String COL_TYPE = "type";

    /**
     * name of col for publishPolicy
     */
    public static final String COL_PUBLISHPOLICY = "publishPolicy";

    /**
     * name of col for unpublishPolicy
     */
    public static final String COL_UNPUBLISHPOLICY = "unpublishPolicy";

    /**
     * name of col for metadata
     */
    public static final String COL_METADATA = "metadata";

    /**
     * Installs the table into the database.
     *
     * @param env the application's environment
     * @throws SQLException if table already exists or an unexpected error
     *             occurs
     */
    public static void install(EnvironBase env) throws SQLException {
        // The one statement variable is reused for each DDL step. It is closed and nulled after
        // each step, so the finally block only closes a statement whose step threw.
        PreparedStatement stmt = null;
        try {
            // The connection belongs to env and is not closed here.
            Connection conn = env.getConnection();
            // Column types come from the dbms so the DDL fits the target database. The three ids
            // are 40-char, the reference name is 80, the type is 1, and the two policies are
            // 12-char ascii strings. Only metadata may be null.
            stmt = conn.prepareStatement(new StringBuilder(
                "create table ").append(TABLE_NAME)
                .append(" (").append(COL_REFERRERID).append(" ")
                .append(env.getDbms().getCharType(40))
                .append(" ").append("not null")
                .append(", ").append(COL_REFERENTID).append(" ")
                .append(env.getDbms().getCharType(40))
                .append(" ").append("not null")
                .append(", ").append(COL_RECORDSOURCEID).append(" ")
                .append(env.getDbms().getCharType(40))
                .append(" ").append("not null")
                .append(", ").append(COL_REFERENCENAME).append(" ")
                .append(env.getDbms().getStringType(80)).append(" ").append("not null")
                .append(", ").append(COL_TYPE).append(" ")
                .append(env.getDbms().getStringType(1)).append(" ")
                .append("not null")
                .append(", ").append(COL_PUBLISHPOLICY).append(" ")
                .append(env.getDbms().getAsciiStringType(12)).append(" ")
                .append("not null")
                .append(", ").append(COL_UNPUBLISHPOLICY).append(" ")
                .append(env.getDbms().getAsciiStringType(12)).append(" ")
                .append("not null")
                .append(", ").append(COL_METADATA).append(" ")
                .append(env.getDbms().getClobType()).append(" ")
                .append(env.getDbms().nullable())
                .append(")")
                .toString());
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            // Cleared so the finally block does not close this statement a second time.
            stmt = null;
            // Index for column: referrerId
            String[] cols02 = {COL_REFERRERID};
            // Index names are fixed, so a second install fails at table creation before any index
            // step is reached. This index passes true as its last argument; the other two pass
            // false.
            String sql02 = env.getDbms().getIndexSQL("vgnRefMapRrIdx", TABLE_NAME,
                                           cols02, false, true);
            stmt = conn.prepareStatement(sql02);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // Index for column: referentId
            String[] cols03 = {COL_REFERENTID};
            String sql03 = env.getDbms().getIndexSQL("vgnRefMapRnIdx", TABLE_NAME,
                                           cols03, false, false);
            stmt = conn.prepareStatement(sql03);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // Index for column: referenceName
            String[] cols04 = {COL_REFERENCENAME};
            String sql04 = env.getDbms().getIndexSQL("vgnRefMapNmIdx", TABLE_NAME,
                                           cols04, false, false);
            stmt = conn.prepareStatement(sql04);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // An empty string means the dbms needs no volatile statement for this table, and the
            // step is skipped.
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
            // Rethrown unchanged. The finally block still closes a statement left open by the
            // failing step.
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
     * Uninstalls the related table from the database.
     *
     * @param env the application's environment
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            // Failures, including a missing table, are only printed. The method never throws, so
            // callers cannot tell whether the drop happened.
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
     * Gets the table name
     * @param isSnapshot indicates if table is snapshot
     * @return the table name
     */
    public static String getTableName(boolean isSnapshot) {
        // Both overloads ignore their argument and always return TABLE_NAME.
        return TABLE_NAME;
    }

    /**
     * Gets the table name
     * @param env the evironment config
     * @throws SQLException if unable to access table
     * @return the table name
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Inserts the row into the database.
     *
     * @param env the application's environment
     * @param row the row object containing the data to insert
     * @throws SQLException if unable to connect or perform update
     */
    public static void insert(EnvironBase env, ReferenceMapRow row)
    throws SQLException {
        // Decided before the SQL is built, since it changes both the statement text and how many
        // parameters get bound.
        boolean special_Metadata = env.getDbms().isClobSpecial(row.getMetadata());
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                new StringBuilder("insert into ")
                    .append(getTableName(env)).append(" ")
                    .append("(")
                    .append(COL_REFERRERID).append(", ")
                    .append(COL_REFERENTID).append(", ")
                    .append(COL_RECORDSOURCEID).append(", ")
                    .append(COL_REFERENCENAME).append(", ")
                    .append(COL_TYPE).append(", ")
                    .append(COL_PUBLISHPOLICY).append(", ")
                    .append(COL_UNPUBLISHPOLICY).append(", ")
                    .append(COL_METADATA)
                    .append(") values (?, ?, ?, ?, ?, ?, ?, ")
                    .append((special_Metadata) ? env.getDbms().getClobInitializer() : "?").append(")")
                    .toString());
            // JDBC parameters are 1-based and must follow the column order listed above. In the
            // special case only 7 are bound.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getReferrerId());
            ServerObjectId.setParameter(stmt, n++, row.getReferentId());
            ServerObjectId.setParameter(stmt, n++, row.getRecordSourceId());
            stmt.setString(n++, row.getReferenceName());
            stmt.setString(n++, row.getType());
            stmt.setString(n++, row.getPublishPolicy());
            stmt.setString(n++, row.getUnpublishPolicy());
            // In the special case the metadata slot holds the dbms clob initializer instead of a
            // placeholder, so there is no eighth parameter to bind.
            if (!special_Metadata) {
                stmt.setString(n++, row.getMetadata());
            }
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        // Runs only after the insert statement is closed, because the row must already exist for
        // the dbms to write the clob content into it.
        if (special_Metadata) {
            Object[] params = new Object[] {row.getReferrerId().toString(), row.getType(),
                                            row.getReferenceName(), row.getReferentId().toString()};
            env.getDbms().updateClobColumn(conn, getTableName(env), 
                                 COL_METADATA, "where " + COL_REFERRERID + " = ? and " + COL_TYPE + " = ? and "
                                 + COL_REFERENCENAME + " = ? and " + COL_REFERENTID + " = ?", params, row.getMetadata());
        }
    }

    /**
     * Removes the row from the database.
     *
     * @param env the application's environment
     * @param argReferrerId the referrerId
     * @param argReferentId the referentId
     * @param argRecordSourceId the recordSourceId
     * @param argReferenceName the referenceName
     * @param argType the type
     * @param argPublishPolicy the publishPolicy
     * @param argUnpublishPolicy the unpublishPolicy
     * @param argMetadata the metadata
     * @throws SQLException if unable to connect or perform update
     */
    public static void remove(
        EnvironBase env,
        ObjectId argReferrerId,
        ObjectId argReferentId,
        ObjectId argRecordSourceId,
        String argReferenceName,
        String argType,
        String argPublishPolicy,
        String argUnpublishPolicy,
        String argMetadata)
    throws SQLException {
        // All eight columns must match, so rows differing in any one of them, metadata included,
        // are kept. A delete that matches nothing raises no error, since the update count is
        // ignored.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                new StringBuilder("delete from ")
                    .append(getTableName(env)).append(" ")
                    .append("where ")
                    .append(COL_REFERRERID).append(" = ? AND ")
                    .append(COL_REFERENTID).append(" = ? AND ")
                    .append(COL_RECORDSOURCEID).append(" = ? AND ")
                    .append(COL_REFERENCENAME).append(" = ? AND ")
                    .append(COL_TYPE).append(" = ? AND ")
                    .append(COL_PUBLISHPOLICY).append(" = ? AND ")
                    .append(COL_UNPUBLISHPOLICY).append(" = ? AND ")
                    .append(COL_METADATA).append(argMetadata == null ? " is null" : " = ?")
                    .toString());
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argReferrerId);
            ServerObjectId.setParameter(stmt, n++, argReferentId);
            ServerObjectId.setParameter(stmt, n++, argRecordSourceId);
            stmt.setString(n++, argReferenceName);
            stmt.setString(n++, argType);
            stmt.setString(n++, argPublishPolicy);
            stmt.setString(n++, argUnpublishPolicy);
            if (argMetadata != null) {
                stmt.setString(n++, argMetadata);
            }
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
     * Determines if the row exists.
     *
     * @param env the application's environment
     * @param argReferrerId the referrerId
     * @param argReferentId the referentId
     * @param argRecordSourceId the recordSourceId
     * @param argReferenceName the referenceName
     * @param argType the type
     * @param argPublishPolicy the publishPolicy
     * @param argUnpublishPolicy the unpublishPolicy
     * @param argMetadata the metadata
     * @throws SQLException if unable to connect or perform select
     * @return <code>true</code> if the row exists
     */
    public static boolean exists(
        EnvironBase env,
        ObjectId argReferrerId,
        ObjectId argReferentId,
        ObjectId argRecordSourceId,
        String argReferenceName,
        String argType,
        String argPublishPolicy,
        String argUnpublishPolicy,
        String argMetadata)
    throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        // Prepared outside the try, so a failure here leaves no statement or result set to close.
        PreparedStatement stmt = conn.prepareStatement(
            new StringBuilder("select count(*) from ")
                .append(getTableName(env)).append(" ")
                .append("where ")
                .append(COL_REFERRERID).append(" = ? AND ")
                .append(COL_REFERENTID).append(" = ? AND ")
                .append(COL_RECORDSOURCEID).append(" = ? AND ")
                .append(COL_REFERENCENAME).append(" = ? AND ")
                .append(COL_TYPE).append(" = ? AND ")
                .append(COL_PUBLISHPOLICY).append(" = ? AND ")
                .append(COL_UNPUBLISHPOLICY).append(" = ? AND ")
                .append(COL_METADATA).append(argMetadata == null ? " is null" : " = ?")
                .toString());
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
            if (argMetadata != null) {
                stmt.setString(n++, argMetadata);
            }
            rs = stmt.executeQuery();
            // count(*) always yields one row. Any nonzero count, including more than one duplicate
            // row, gives true.
            if (rs.next()) {
                result = 0 != rs.getInt(1);
            }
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
        return result;
    }

    /**
     * Get the referent ids for a given referrer.
     *
     * @param env the application's environment
     * @param argReferrerId the referrer id of the referents to seek
     * @throws SQLException if unable to connect or perform select
     * @return an array of ObjectId's.
     */
    public static ObjectId[] getReferencedObjectIds(EnvironBase env,
                                                    ObjectId argReferrerId)
    throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            new StringBuilder("select ")
                .append(COL_REFERENTID).append(" from ")
                .append(getTableName(env)).append(" ")
                .append("where ")
                .append(COL_REFERRERID).append(" = ?")
                .toString());
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argReferrerId);
            rs = stmt.executeQuery();
            // Duplicate referents are kept. No order by is given, so the order is whatever the
            // database returns.
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x;
                x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            // Gives an empty array, never null, when the referrer has no rows. toArray fills this
            // presized array directly.
            ObjectId[] resultArray = new ObjectId[result.size()];
            resultArray = (ObjectId[]) result.toArray(resultArray);
            return resultArray;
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
     * Get the referent ids for a given named reference.
     *
     * @param env the application's environment
     * @param argReferenceName the reference name
     * @throws SQLException if unable to connect or perform select
     * @return an array of ObjectId's.
     */
    public static ObjectId[] getNamedReferenceObjectIds(EnvironBase env,
                                                        String argReferenceName)
    throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            new StringBuilder("select ")
                .append(COL_REFERENTID).append(" from ")
                .append(getTableName(env)).append(" ")
                .append("where ")
                .append(COL_REFERENCENAME).append(" = ?")
                .toString());
        ResultSet rs = null;
        try {
            int n = 1;
            // Matches on reference name alone, across all referrers and record sources.
            stmt.setString(n++, argReferenceName);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x;
                x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] resultArray = new ObjectId[result.size()];
            resultArray = (ObjectId[]) result.toArray(resultArray);
            return resultArray;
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
} // end of class
