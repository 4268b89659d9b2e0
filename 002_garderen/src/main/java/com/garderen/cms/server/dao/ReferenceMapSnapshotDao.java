/*
 * Copies reference rows between the live vgnReferenceMap table and the vgnReferenceMapSnapshot
 * table, and reads snapshot rows back as CMSReferenceBundle objects. saveSnapshot copies the live
 * rows of one referrer into the snapshot table under a snapshot id. restoreSnapshot copies every
 * row of a snapshot id back into the live table and removes no live rows. Reads pass from the
 * bundle methods through getRefsFromBundles to getRefsFrom, which queries by snapshot id with an
 * optional type filter; the ad-hoc and computed variants get their type sets from ReferenceMapDao.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Uses the inherited column constants for both tables, relying on the live and snapshot tables
 * sharing the first eight column names.
 */
public class ReferenceMapSnapshotDao extends ReferenceMapSnapshotBase {

    /**
     * Used only for debug output, and each call is guarded by isDebugEnabled.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(ReferenceMapSnapshotDao.class);

    /**
     * Copies the rows with a single insert-select, so they never pass through Java. The snapshot
     * id column value comes from the cast expression supplied by DaoUtil, and a referrer with no
     * live rows inserts nothing.
     */
    public static void saveSnapshot(EnvironBase env, ObjectId objId, ObjectId snapId) throws SQLException {

        if (logger.isDebugEnabled()) {
            logger.debug("saveSnapshot(objId=" + objId.toString() + ", snapId=" + snapId.toString() + ")");
        }

        PreparedStatement stmt = null;
        Connection conn = env.getConnection();
        try {
            stmt = conn.prepareStatement("insert into vgnReferenceMapSnapshot " +
                    " (" + COL_REFERRERID + ", " + COL_REFERENTID + ", " +
                           COL_RECORDSOURCEID + ", " + COL_REFERENCENAME + ", " +
                           COL_TYPE + ", " + COL_PUBLISHPOLICY + ", " +
                           COL_UNPUBLISHPOLICY + ", " + COL_METADATA + ", " +
                           COL_SNAPSHOTID + ")" +
                    " select " + COL_REFERRERID + ", " + COL_REFERENTID + ", " +
                                 COL_RECORDSOURCEID + ", " + COL_REFERENCENAME + ", " +
                                 COL_TYPE + ", " + COL_PUBLISHPOLICY + ", " +
                                 COL_UNPUBLISHPOLICY + ", " + COL_METADATA + ", " +
                                 DaoUtil.getObjectIdCASTExpr(env) +
                    " from vgnReferenceMap rm where rm.referrerId = ?");

            // The snapshot id is bound first because its placeholder sits in the select list,
            // ahead of the referrer placeholder in the where clause. Swapping the two would store
            // the referrer id as the snapshot id.
            int arg = 1;
            ServerObjectId.setParameter(stmt, arg++, snapId);
            ServerObjectId.setParameter(stmt, arg++, objId);
            stmt.executeUpdate();
        } finally {
            try {
            if (stmt != null)
                stmt.close();
            } catch (SQLException e) {
                // A failure to close is only logged at debug level, so it never replaces an
                // exception thrown by the insert.
                if (logger.isDebugEnabled())
                    logger.debug(e,e);
            }
        }
    }

    /**
     * The rows copied depend only on snapId; objId appears only in the debug message. Rows already
     * in vgnReferenceMap are left in place, and the snapshot rows are added beside them.
     */
    public static void restoreSnapshot(EnvironBase env, ObjectId objId, ObjectId snapId) throws SQLException {

        if (logger.isDebugEnabled()) {
            logger.debug("restoreSnapshot(objId=" + objId.toString() + ", snapId=" + snapId.toString());
        }

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("insert into vgnReferenceMap " +
                " (" + COL_REFERRERID + ", " + COL_REFERENTID + ", " +
                       COL_RECORDSOURCEID + ", " + COL_REFERENCENAME + ", " +
                       COL_TYPE + ", " + COL_PUBLISHPOLICY + ", " +
                       COL_UNPUBLISHPOLICY + ", " + COL_METADATA + ") " +
                " select " + COL_REFERRERID + ", " + COL_REFERENTID + ", " +
                             COL_RECORDSOURCEID + ", " + COL_REFERENCENAME + ", " +
                             COL_TYPE + ", " + COL_PUBLISHPOLICY + ", " +
                             COL_UNPUBLISHPOLICY + ", " + COL_METADATA + " " +
                " from vgnReferenceMapSnapshot rms " +
                " where rms.snapshotId = ?");
        try {
            ServerObjectId.setParameter(stmt, 1, snapId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Every reference of the snapshot, of all types (no type filter).
     */
    public static CMSReferenceBundle[] getForwardRefsFromBundles(EnvironBase env, ObjectId snapshotId) throws SQLException {
        return getRefsFromBundles(env, snapshotId, null);
    }

    /**
     * Returns an empty array without querying when there are no ad-hoc types, because getRefsFrom
     * treats an empty set as no filter and would return every reference.
     */
    public static CMSReferenceBundle[] getAdhocRefsFromBundles(EnvironBase env, ObjectId snapshotId) throws SQLException {

        Set<String> types = ReferenceMapDao.getAdhocReferenceTypes();
        return (types.size() == 0)
                ? new CMSReferenceBundle[0]
                : getRefsFromBundles(env, snapshotId, types);
    }

    /**
     * Uses the same empty-set guard as getAdhocRefsFromBundles; the two flags are passed to
     * ReferenceMapDao to choose the computed types.
     */
    public static CMSReferenceBundle[] getComputedRefsFromBundles(EnvironBase env, ObjectId snapshotId, boolean includeVisible, boolean includeHidden)
    throws SQLException {
        Set<String> types = ReferenceMapDao.getComputedReferenceTypes(includeVisible, includeHidden);
        return (types.size() == 0)
                ? new CMSReferenceBundle[0]
                : getRefsFromBundles(env, snapshotId, types);
    }

    /**
     * Copies each row's fields into a new bundle and keeps the order from getRefsFrom; the
     * snapshot id is not carried into the bundle.
     */
    public static CMSReferenceBundle[] getRefsFromBundles(EnvironBase env, ObjectId snapshotId, java.util.Set<String> types)
    throws SQLException {

        List<CMSReferenceBundle> refList = new ArrayList<CMSReferenceBundle>();
        ReferenceMapRow[] rows = getRefsFrom(env, snapshotId, types);
        for (ReferenceMapRow row : rows) {
            CMSReferenceBundle bundle = new CMSReferenceBundle();
            bundle.setMetadata(row.getMetadata());
            bundle.setPublishPolicy(row.getPublishPolicy());
            bundle.setRecordSourceId(row.getRecordSourceId());
            bundle.setReferenceName(row.getReferenceName());
            bundle.setReferentId(row.getReferentId());
            bundle.setReferrerId(row.getReferrerId());
            bundle.setType(row.getType());
            bundle.setUnpublishPolicy(row.getUnpublishPolicy());
            refList.add(bundle);
        }
        return refList.toArray(new CMSReferenceBundle[refList.size()]);
    }

    /**
     * Returns rows sorted by reference name, then referent id. A null or empty types set adds no
     * type condition; otherwise the in clause from ReferenceMapDao is appended.
     */
    public static ReferenceMapRow[] getRefsFrom(EnvironBase env, ObjectId snapshotId, java.util.Set<String> types)
    throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
                "select " + COL_REFERRERID + ", " + COL_REFERENTID + ", " +
                            COL_RECORDSOURCEID + ", " + COL_REFERENCENAME + ", " +
                            COL_TYPE + ", " + COL_PUBLISHPOLICY + ", " +
                            COL_UNPUBLISHPOLICY + ", " + COL_METADATA + " " +
                "from " + getTableName(env) + " " +
                "where " + COL_SNAPSHOTID + " = ? " +
                        ((types != null && types.size() != 0)
                                ? " and " + ReferenceMapDao.getTypeInClause(types)
                                : "") +
                " order by " + COL_REFERENCENAME + ", " + COL_REFERENTID);
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, snapshotId);
            // Types are bound after the snapshot id in the set's iteration order, which has to
            // line up with the in clause's placeholders; with two types they take positions 2 and
            // 3.
            if (types != null && types.size() > 0) {
                for (String type : types)
                    stmt.setString(n++, type);
            }
            rs = stmt.executeQuery();
            List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
            Dbms dbms = env.getDbms();
            while (rs.next()) {
                ReferenceMapRow row = new ReferenceMapRow();
                // The counter is reset for each row so the eight columns are read in select order;
                // metadata at position 8 goes through the Dbms CLOB reader.
                n = 1;
                row.setReferrerId(ServerObjectId.fromResultSet(rs, n++));
                row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
                row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
                row.setReferenceName(dbms.getString(rs, n++));
                row.setType(dbms.getString(rs, n++));
                row.setPublishPolicy(dbms.getString(rs, n++));
                row.setUnpublishPolicy(dbms.getString(rs, n++));
                row.setMetadata(dbms.getClobParameter(rs, n++));
                list.add(row);
            }
            return list.toArray(new ReferenceMapRow[list.size()]);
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
}
