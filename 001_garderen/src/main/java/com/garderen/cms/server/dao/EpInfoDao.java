/*
 * Reads endpoint (EP) records from vgnEpInfo and its joins with the CDS, stage, state, monitor and
 * accumulator tables, and returns them as EpInfoRow lists, EpOverview objects, EndpointBundle
 * objects, ids, names, counts or flags. Each public static method takes an EnvironBase, gets the
 * connection from it, prepares one SQL statement, binds any id through
 * ServerObjectId.setParameter, maps the result set, and closes the result set and statement in a
 * finally block while ignoring errors from close. Methods that return one value fall back to null,
 * -1, 0 or false when no row matches. The class keeps no mutable state; the SQL text is held in
 * static constants or a local string.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A holder for static query methods; none of them uses instance state, so the public constructor
 * below exists only to allow instantiation.
 */
public class EpInfoDao extends EpInfoBase {

    /** Gets all EPs for a given stage */
    final static String SQL_GetEPsOfStage =
        "select ep.id, ep.name, ep.cdsId, ep.configId" +
            " from vgnEpInfo ep, vgnCDSInfo cd, vgnStageInfo st" +
            " where ep.cdsId = cd.id and cd.stageId = st.id and st.id = ? " +
            " order by cd.name, ep.name";

    /** Gets the EPs of a stage that are in a given state */
    final static String SQL_GetEPsOfStateForStage =
        "select ep.id, ep.name, ep.cdsId, ep.configId from vgnEpInfo ep, "
            + "vgnEpState es, vgnCDSInfo cd, vgnStageInfo " +
            "st where ep.cdsId = cd.id and " + "cd.stageId = st.id and ep.id = "
            + "es.epId and st.id = ? "
            + " and es.state = ?";

    /** Gets all EPs for a given CDS */
    final static String SQL_GetEPsOfCDS =
        "select ep.id, ep.name, ep.cdsId, ep.configId" +
            " from vgnEpInfo ep where ep.cdsId = ? " +
            " order by ep.name";

    /** Gets the CDS id of an EP */
    final static String SQL_GetCDSOfEp =
        "select cdsId from vgnEpInfo where id = ?";

    /** Gets the chunk size of an EP */
    final static String SQL_GetChunkSizeOfEp =
        "select chunkSize from vgnEpInfo where id = ?";

    /**
     * Returns seven columns in the order EP id, EP name, EP state, CDS id, CDS name, stage id,
     * stage name, and the overview readers depend on that order. Because every table is joined
     * with an inner join, an EP with no vgnEpState row, or with no matching CDS or stage, produces
     * no row.
     */
    final static String SQL_GetEpOverview =
        " select ei.id, ei.name, es.state, ci.id, ci.name, si.id, si.name" +
            " from vgnEpInfo ei, vgnEpState es, vgnCDSInfo ci, vgnStageInfo si" +
            " where ei.id = ? " +
            " and ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id";

    /**
     * Same column list and joins as the single-EP query, filtered on the CDS id and sorted by EP
     * name.
     */
    final static String SQL_GetEpOverviewForCDS =
        " select ei.id, ei.name, es.state, ci.id, ci.name, si.id, si.name" +
            " from vgnEpInfo ei, vgnEpState es, vgnCDSInfo ci, vgnStageInfo si" +
            " where ci.id = ? " +
            " and ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id" +
            " order by ei.name";

    /**
     * Filters on the stage id and sorts by CDS name and then EP name, so EPs of the same CDS stay
     * next to each other.
     */
    final static String SQL_GetEpOverviewForStage =
        " select ei.id, ei.name, es.state, ci.id, ci.name, si.id, si.name" +
            " from vgnEpInfo ei, vgnEpState es, vgnCDSInfo ci, vgnStageInfo si" +
            " where si.id = ? " +
            " and ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id" +
            " order by ci.name, ei.name";

    /**
     * Has no parameter and no order by, so the database decides the row order.
     */
    final static String SQL_GetAllEpOverviews =
        " select ei.id, ei.name, es.state, ci.id, ci.name, si.id, si.name" +
            " from vgnEpInfo ei, vgnEpState es, vgnCDSInfo ci, vgnStageInfo si" +
            " where ei.id = es.epId and ei.cdsId = ci.id and ci.stageId = si.id";

    /**
     * Creates a new DAO class
     */
    public EpInfoDao() {
    }

    /**
     * Gets a list of EpInfoRows for a stage.  The chunk size is not loaded.
     */
    public static ArrayList getEPsOfStage(EnvironBase env, ObjectId stageId) throws SQLException {
        // Only the result set and the statement are closed in this method; the connection taken
        // from env is not closed here.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            stmt = conn.prepareStatement(SQL_GetEPsOfStage);
            int n = 1;
            // n is the 1-based JDBC parameter index; with a single parameter it only ever takes
            // the value 1.
            ServerObjectId.setParameter(stmt, n++, stageId);
            rs = stmt.executeQuery();
            // The list is created only after the query has run, so a call that finds no rows
            // returns an empty list, and a failing query throws before any list exists.
            result = new ArrayList();
            while (rs.next()) {
                // load row
                n = 1;
                // Reads the four selected columns in order: id, name, cdsId, configId. chunkSize
                // is not selected, so the row keeps its default of 0 and modChunkSize() stays
                // false.
                EpInfoRow row = new EpInfoRow();
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
                // Resetting the flags marks the freshly loaded row as unmodified, so modified()
                // returns false until a caller sets a field.
                row.clean();
                result.add(row);
            }
        } finally {
            // Each close sits in its own try, so an error from closing the result set still lets
            // the statement close and does not hide an exception thrown from the main try.
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }

    /**
     * Gets a list of EpInfoRows for the EPs of a stage that are in the given state (matched on
     * the text of EpState.toString() in vgnEpState).  The chunk size is not loaded.
     */
    public static ArrayList getEPsOfStateForStage(EnvironBase env, ObjectId stageId, EpState state) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            // Unlike the other list queries, this SQL has no order by, so the database decides the
            // order of the rows.
            stmt = conn.prepareStatement(SQL_GetEPsOfStateForStage);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId);
            // The state is bound as the text of state.toString() and compared with
            // vgnEpState.state; a null state throws NullPointerException before the query runs.
            stmt.setString(n++, state.toString());
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                n = 1;
                EpInfoRow row = new EpInfoRow();
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }

    /**
     * Gets a list of EpInfoRows for a CDS.  The chunk size is not loaded.
     */
    public static ArrayList getEPsOfCDS(EnvironBase env, ObjectId cdsId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            stmt = conn.prepareStatement(SQL_GetEPsOfCDS);
            int n = 1;
            // The filter is the EP's own cdsId column, so no join is needed and the rows come back
            // sorted by EP name only.
            ServerObjectId.setParameter(stmt, n++, cdsId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                // load row
                n = 1;
                EpInfoRow row = new EpInfoRow();
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }


    /**
     * Gets the CDS id of an EP
     */
    public static ObjectId getCdsId(EnvironBase env, ObjectId epId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ObjectId result = null;
        try {
            stmt = conn.prepareStatement(SQL_GetCDSOfEp);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            // Only the first row is read; if no EP has this id, the method returns null.
            if (rs.next()) {
                result = ServerObjectId.fromResultSet(rs, 1);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }

    /**
     * Gets the chunk size for the EP with the given id
     */
    public static int getChunkSize(EnvironBase env, ObjectId epId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // -1 means no matching row was found. A SQL NULL chunk size reads as 0, because JDBC
        // getInt returns 0 for NULL.
        int result = -1;
        try {
            stmt = conn.prepareStatement(SQL_GetChunkSizeOfEp);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            if (rs.next()) {
            result = rs.getInt(1);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }

    /**
     * Gets the EpOverview for a given EP, or null if none is found.
     */
    public static EpOverview getEpOverview(EnvironBase env, ObjectId epId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        EpOverview overview = null;
        try {
            stmt = conn.prepareStatement(SQL_GetEpOverview);
            int n = 1;
            // n is not incremented here because the statement has only one parameter.
            ServerObjectId.setParameter(stmt, n, epId);
            rs = stmt.executeQuery();
            // The loop replaces the overview on each row, so if several rows matched, the last one
            // would be returned; with no row it stays null.
            while (rs.next()) {
                n = 1;
                overview = new EpOverview(
                    // ep id, name, state, cds id, name
                    ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++), EpState.getInstance(env.getDbms().getString(rs, n++)), ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++),
                    // stage id, name
                    ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++));
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return overview;
    }

    /**
     * Gets a list of EpOverviews for a CDS
     */
    public static ArrayList getEpOverviewForCDS(EnvironBase env, ObjectId cdsId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // The list is created before the try, so a CDS with no EPs (or none with a state row)
        // gives an empty list.
        ArrayList overviewList = new ArrayList();
        try {
            stmt = conn.prepareStatement(SQL_GetEpOverviewForCDS);
            int n = 1;
            ServerObjectId.setParameter(stmt, n, cdsId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                n = 1;
                overviewList.add(
                        new EpOverview(ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++),
                                       EpState.getInstance(env.getDbms().getString(rs, n++)),
                                       ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++),
                                       ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++)
                                       )
                );
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return overviewList;
    }

    /**
     * Gets a list of EpOverviews for a stage
     */
    public static ArrayList getEpOverviewForStage(EnvironBase env, ObjectId stageId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList overviewList = new ArrayList();
        try {
            stmt = conn.prepareStatement(SQL_GetEpOverviewForStage);
            int n = 1;
            // The list follows the query's sort by CDS name and then EP name.
            ServerObjectId.setParameter(stmt, n, stageId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                n = 1;
                overviewList.add(
                        new EpOverview(ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++),
                                       EpState.getInstance(env.getDbms().getString(rs, n++)),ServerObjectId.fromResultSet(rs,n++),
                                       env.getDbms().getString(rs, n++), ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++)
                                       )
                );
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return overviewList;
    }

    /**
     * Gets a list of EpOverviews for all EPs
     */
    public static ArrayList getAllEpOverviews(EnvironBase env) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList overviewList = new ArrayList();
        try {
            stmt = conn.prepareStatement(SQL_GetAllEpOverviews);
            // No parameter is bound, so every EP that has a state row and a CDS and stage is
            // included.
            rs = stmt.executeQuery();
            while (rs.next()) {
                // n is declared inside the loop, so it restarts at 1 for every row.
                int n = 1;
                overviewList.add(
                        new EpOverview(ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++), EpState.getInstance(env.getDbms().getString(rs, n++)),
                                       ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++),
                                       ServerObjectId.fromResultSet(rs,n++), env.getDbms().getString(rs, n++)
                                       )
                );
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return overviewList;
    }

    /* Returns true if the specified objectId exists.
     * False otherwise.
     */
    final static String SQL_Exists =
        " select 1 " +
            " from vgnEpInfo" +
            " where " +
            " id = ? ";

    /**
     * The SQL selects the literal 1, so any row with this id makes the check below true; if there
     * is no row, the result stays false.
     */
    public static boolean bExists(EnvironBase env, ObjectId epId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean result = false;
        try {
            stmt = conn.prepareStatement(SQL_Exists);
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = (rs.getInt(1) == 1);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }

    /**
     * Self-join that counts all EPs sharing the CDS of the given EP, including that EP. For
     * example, if the EP's CDS holds three EPs, the count is 3.
     */
    final static String SQL_CountEPsOfCDS =
        "select count (ep2.id)" +
            " from vgnEpInfo ep1, vgnEpInfo ep2" +
            " where ep1.id = ? " +
            " and ep2.cdsId = ep1.cdsId";

    public static int countEPsInCDS(EnvironBase env, ObjectId epId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // An aggregate without group by still returns one row, so an unknown epId reads as a count
        // of 0 and does not rely on this default.
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL_CountEPsOfCDS);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = rs.getInt(1);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }

    final static String SQL_GetNameById =
        " select name" +
            " from vgnEpInfo" +
            " where" +
            " id = ?";

    /**
     * Gets the EP name by id.  Returns null if the EP is not found.
     */
    public static String getNameById(EnvironBase env, ObjectId jobId) throws SQLException {
        // Looks up vgnEpInfo.name by the id passed as jobId and returns the first match, or null
        // if there is none.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String result = null;
        try {
            stmt = conn.prepareStatement(SQL_GetNameById);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = env.getDbms().getString(rs, 1);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return result;
    }

    // --------------------> Endpoint Monitor <-------------------- //


    final static String SQL_GetAllEndpointBundles =
        " select me.time, si.id, si.name, ci.id, ci.name, ei.id, ei.name, es.state, me.endpointState, ea.totalQ, ea.iCount, ea.totalP, ea.cCount" +
            " from vgnStageInfo si, vgnCDSInfo ci, vgnEpInfo ei, vgnEpState es, vgnMonitorDpEndpoint me, vgnEpAccum ea" +
            " where ei.id = es.epId and ei.id = me.epId and ei.id = ea.epId" +
            " and ei.cdsId = ci.id and ci.stageId = si.id";

    /**
     * Same thirteen columns as the unordered query, sorted by stage name, CDS name and EP name.
     * getBundle reads these columns by position.
     */
    final static String SQL_GetOrderedEndpointBundles =
        " select me.time, si.id, si.name, ci.id, ci.name, ei.id, ei.name, es.state, me.endpointState, ea.totalQ, ea.iCount, ea.totalP, ea.cCount" +
        " from vgnStageInfo si, vgnCDSInfo ci, vgnEpInfo ei, vgnEpState es, vgnMonitorDpEndpoint me, vgnEpAccum ea" +
        " where ei.id = es.epId and ei.id = me.epId and ei.id = ea.epId" +
        " and ei.cdsId = ci.id and ci.stageId = si.id" +
        " order by si.name, ci.name, ei.name";

    /**
     * Inner-joins six tables, so an EP lacking a state, monitor or accumulator row gives no result
     * for its id.
     */
    final static String SQL_GetEndpointBundle =
        " select me.time, si.id, si.name, ci.id, ci.name, ei.id, ei.name, es.state, me.endpointState, ea.totalQ, ea.iCount, ea.totalP, ea.cCount" +
            " from vgnStageInfo si, vgnCDSInfo ci, vgnEpInfo ei, vgnEpState es, vgnMonitorDpEndpoint me, vgnEpAccum ea" +
            " where ei.id = es.epId and ei.id = me.epId and ei.id = ea.epId" +
            " and ei.cdsId = ci.id and ci.stageId = si.id" +
            " and ei.id = ? ";

    /**
     * Despite its singular name, this overload returns a list of bundles for every EP that has
     * rows in all six tables, in stage, CDS and EP name order.
     */
    public static ArrayList getEndpointBundle(EnvironBase env) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList bundleList = new ArrayList();
        try {
            stmt = conn.prepareStatement(SQL_GetOrderedEndpointBundles);
            rs = stmt.executeQuery();
            while (rs.next()) {
                bundleList.add(getBundle(env, rs));
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return bundleList;
    }

    /**
     * Returns the bundle for one EP from the first matching row, or null when the EP is missing
     * from any joined table.
     */
    public static EndpointBundle getEndpointBundle(EnvironBase env, ObjectId epId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        EndpointBundle bundle = null;
        try {
            stmt = conn.prepareStatement(SQL_GetEndpointBundle);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                bundle = getBundle(env, rs);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException ignore) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ignore) {
            }
        }
        return bundle;
    }

    /**
     * Maps the current row without moving the cursor, so callers must call rs.next() first.
     * Positions 1 to 13 follow the select list: timestamp, stage id and name, CDS id and name, EP
     * id, name and state, endpoint state, then long, int, long and int values.
     */
    private static EndpointBundle getBundle(EnvironBase env, ResultSet rs) throws SQLException {
        int n = 1;

        // monitor time stamp
        EndpointBundle bundle = new EndpointBundle(rs.getTimestamp(n++),
            // stage id + name
            ServerObjectId.fromResultSet(rs, n++), env.getDbms().getString(rs, n++),
            // cds id + name
            ServerObjectId.fromResultSet(rs, n++), env.getDbms().getString(rs, n++),
            // ep info id + name + state
            ServerObjectId.fromResultSet(rs, n++), env.getDbms().getString(rs, n++), EpState.getInstance(env.getDbms().getString(rs, n++)),
            // endpoint state + accumulated totals and counts
            EndpointState.getInstance(env.getDbms().getString(rs, n++)), rs.getLong(n++), rs.getInt(n++), rs.getLong(n++), rs.getInt(n++));

        return bundle;
    }


    /* Find an EP object given its cdsId and name.
     *
     * @return
     *		the id of the matching EP, or null if none is found.
     */
    public static ObjectId findByCdsIdAndName(EnvironBase env, ObjectId cdsId, String name) throws SQLException {
        // Looks up a match on both cdsId and name; the local SQL is prepared on each call.
        final String SQL = "select id from vgnEpInfo where cdsId=? and name=?";
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ObjectId id = null;
        try {
            // Here the connection is obtained inside the try, unlike the other methods; the
            // finally block still closes only the result set and the statement.
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, cdsId);
            stmt.setString(n++, name);
            rs = stmt.executeQuery();
            // Only the first match is read, so if several EPs in one CDS share a name, the row the
            // database returns first decides the result.
            if (rs.next()) {
                id = ServerObjectId.fromResultSet(rs,1);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception x) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (Exception x) {
            }
        }
        return id;
    }

}
