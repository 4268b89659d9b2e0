/*
 * ContentScrubDao reads record-source change state from the application database. getScrubChunk
 * runs on the caller's environment connection and returns one capped batch of content items whose
 * record source still has a pending change newer than the item's last modification.
 * getChangePendingInfo opens its own connection through DaoUtil and returns one entry per content
 * type whose name matches an object type, optionally skipping rows whose change state is 'None'.
 * Both methods bind or read columns strictly by position, so the SQL constants and the reading
 * code must change together.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.ContentScrubItem;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Helper class for finding the content items of a content type whose record
 * source has a pending change newer than the item's last modification.
 */
public class ContentScrubDao {
    /**
     * Used only to report an unparseable change-pending value in getChangePendingInfo.
     */
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(ContentScrubDao.class);

    // @formatter:off
    public static final String SQL_GetScrubChunk = "select mmd.contentMgmtId," //
            + " mmd.name," //
            + " rs.changePending" //
            + " from vgnAsMoMetaData mmd," //
            + " vgnCMSObject cms," //
            + " vgnRecordSource rs" //
            + " where mmd.objectTypeId = ?" //
            + " and cms.id = mmd.contentMgmtId" //
            + " and rs.id = ?" //
            + " and rs.changePending <> 'None'" //
            + " and cms.lastModTime < rs.changeDate";

    /**
     * returns this
     *
     * select cms.name,
     *    rs.changePending,
     *    rs.changeDate,
     *    rs.id,
     *    ot.id
     * from vgnRecordSource rs,
     *    vgnCMSObject cms,
     *    vgnAsObjectType ot
     * where  rs.id = cms.id
     *    and cms.name = ot.name
     *
     */
    public static final String SQL_GetCTChangePendingInfoAll = "select cms.name," //
            + " rs.changePending," //
            + " rs.changeDate," //
            + " rs.id," //
            + " ot.id" //
            + " from vgnRecordSource rs," //
            + " vgnCMSObject cms," //
            + " vgnAsObjectType ot" //
            + " where  rs.id = cms.id" //
            + " and cms.name = ot.name";

    /**
     * The leading space is required because this text is appended directly after the last join
     * condition of the base query.
     */
    public static final String SQL_GetCTChangePendingInfoExcludetNoChangeClause = //
            " and rs.changePending <> 'None'";

    /**
     * Built once when the class loads, so the filter becomes a further AND on the same rs table as
     * the base query.
     */
    public static final String SQL_GetCTChangePendingInfoExcludeNoChange = //
            SQL_GetCTChangePendingInfoAll //
                    + SQL_GetCTChangePendingInfoExcludetNoChangeClause;

    /**
     * Returns at most maxRows items of the given object type whose record
     * source has a pending change.
     *
     * @param env - DB access
     * @param otId - object type for the query
     * @param rsId - RS for this iteration
     * @param maxRows - MaxChunkSize
     * @return ArrayList of ContentScrubItem
     * @throws SQLException
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList getScrubChunk(EnvironBase env, ObjectId otId, ObjectId rsId, int maxRows)
            throws SQLException {
        // The connection belongs to env: the finally block below closes only the result set and
        // statement, never this connection.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = new ArrayList();

        try {
            stmt = conn.prepareStatement(SQL_GetScrubChunk);

            // The first placeholder is mmd.objectTypeId and the second is rs.id, so these two
            // calls must stay in this order.
            int n = 1;
            stmt.setString(n++, otId.getId());
            stmt.setString(n++, rsId.getId());
            // Caps the batch size; with no order by, the database chooses which matching rows fill
            // the cap.
            stmt.setMaxRows(maxRows);

            rs = stmt.executeQuery();

            while (rs.next()) {
                // Columns 1 to 3 are id, name and changePending; the change value is kept as the
                // raw string, unlike getChangePendingInfo, which parses it.
                ContentScrubItem item = new ContentScrubItem(ServerObjectId.fromResultSet(rs, 1), rs.getString(2), rs
                        .getString(3));
                result.add(item);
            }

            return result;
        } finally {
            // Close failures are swallowed so they cannot replace the returned list or an
            // exception already thrown from the query.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Throwable t) {
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Collects the change-pending info of the content types.
     * @param bExcludeNoChangePending
     * @return either everything, or only those flagged for change
     * @throws SQLException
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static CTChangePendingInfo[] getChangePendingInfo(boolean bExcludeNoChangePending) throws SQLException {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();

        try {
            // This connection is opened here and released in the finally block.
            conn = DaoUtil.getDbConnection();
            String sql = bExcludeNoChangePending ? SQL_GetCTChangePendingInfoExcludeNoChange
                    : SQL_GetCTChangePendingInfoAll;
            stmt = conn.getConnection().prepareStatement(sql);

            rs = stmt.executeQuery();

            while (rs.next()) {
                CTChangePendingInfo cpi = new CTChangePendingInfo();
                // The counter walks columns 1 to 5 in select order. Reordering the select list
                // means reordering these reads.
                int n = 1;
                cpi.setCtName(rs.getString(n++));
                try {
                    // n advances before getInstance runs. So if column 2 holds an unrecognized
                    // value and getInstance throws, n is still 3, and the date is still read from
                    // column 3.
                    cpi.setChangePending(RecordSourceChange.getInstance(rs.getString(n++)));
                }
                catch (Exception ex) {
                    // The row is kept with change state NONE rather than being dropped.
                    logger.debug("WARNING: illegal RecordSourceChange value, defaulting to None");
                    cpi.setChangePending(RecordSourceChange.NONE);
                }
                cpi.setChangeDate(conn.getDbms().getDate(rs, n++));
                cpi.setRsId(ServerObjectId.fromResultSet(rs, n++));
                cpi.setOtId(ServerObjectId.fromResultSet(rs, n++));
                results.add(cpi);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (Exception ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (Exception ignore) {}
            }
            // Closed last, after the result set and statement that depend on it; each close
            // ignores its own failure.
            if (conn != null) {
                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {}
            }
        }

        // An empty result yields a zero-length array, not null.
        return (CTChangePendingInfo[]) results.toArray(new CTChangePendingInfo[results.size()]);
    }
}
