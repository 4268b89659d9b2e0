/*
 * Creates, updates and queries rows of the vgnJob table through the connection from an
 * EnvironBase. Jobs are created by insert or jobify, moved between states by updateState and
 * finalizeJob, and given an escalation date by updateEscalateDate. Single columns are read by id,
 * and getJobInfo and getSuspiciousJobInfo produce summaries. Each method prepares its own
 * statement, closes it and any result set in finally while ignoring close errors, and lets
 * SQLException reach the caller. Dates pass through env.getDbms().setDate and ObjectId values
 * through ServerObjectId, and the only shared state is the read-only threshold map built at class
 * load.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.time.DateUtils;

public class JobDao extends JobBase {

    /**
     * There are nine placeholders in column order, and insert binds them with a running index n,
     * so a column added here must be bound at the same position.
     */
    private static final String SQL_Insert = "insert into vgnJob (id, type, "
            + "state, siteId, name, createDate, description, requestor, parameters) values "
            + "( ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    public static void insert (final EnvironBase env, final ObjectId jobId,
            final String type, final String state, final String siteId,
            final String name, Date createDate, final String desc, String requestor,
            final String parameters) throws SQLException {
        // A null creation date defaults to now, and a null or empty requestor defaults to the user
        // from ConfigUtil.getUser().
        if (createDate == null) {
            createDate = new Date();
        }

        if ((requestor == null) || (requestor.length() == 0)) {
            requestor = ConfigUtil.getUser();
        }

        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(SQL_Insert);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            stmt.setString (n++, type);
            stmt.setString(n++, state);
            stmt.setString(n++, siteId);
            stmt.setString(n++, name);
            // Field 13 is Calendar.SECOND, so the creation date is rounded up to a whole second.
            // Example: 10:15:30.400 is stored as 10:15:31.000.
            env.getDbms().setDate(stmt, n++, DateUtils.ceiling(createDate, 13));
            stmt.setString(n++, desc);
            stmt.setString(n++, requestor);
            stmt.setString(n++, parameters);
            stmt.executeUpdate();
        }
        finally {
            // stmt stays null when prepareStatement throws, so close is skipped and the original
            // exception propagates.
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }
    }

    private static final String SQL_UpdateState = "update vgnJob set state "
            + "= ? where id = ?";

    /**
     * The new state string is stored as given; nothing checks it against JobState.
     */
    public static boolean updateState (final EnvironBase env, final ObjectId jobId,
            final String newState) throws SQLException {
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;

        try {
            stmt = conn.prepareStatement(SQL_UpdateState);

            int n = 1;
            stmt.setString (n++, newState);
            ServerObjectId.setParameter(stmt, n++, jobId);

            result = stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }

        // The method returns true only when exactly one row changed, and false when no job has
        // that id.
        return (result == 1);
    }

    private static final String SQL_FinalizeJob = "update vgnJob set state = ?, "
            + "endDate = ? where id = ?";

    /**
     * The final state and an endDate of the current time are written in one statement, so both
     * change together or neither does. The method returns true only for exactly one affected row.
     */
    public static boolean finalizeJob (final EnvironBase env, final ObjectId jobId,
            final String finalState) throws SQLException {
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;

        try {
            stmt = conn.prepareStatement(SQL_FinalizeJob);

            int n = 1;
            stmt.setString (n++, finalState);
            env.getDbms().setDate(stmt, n++, new Date());
            ServerObjectId.setParameter(stmt, n++, jobId);
            result = stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }

        return (result == 1);
    }

    static final String SQL_GetStateById = " select state from vgnJob where id = ?";

    /**
     * The result is null when no row matches; otherwise it is whatever env.getDbms().getString
     * reads from column 1.
     */
    public static String getStateById (final EnvironBase env, final ObjectId jobId)
            throws SQLException {
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String result = null;

        try {
            stmt = conn.prepareStatement(SQL_GetStateById);

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            rs = stmt.executeQuery();

            if (rs.next()) {
                result = env.getDbms().getString(rs, 1);
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (final SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }

        return result;
    }

    static final String SQL_GetNameById = " select name from vgnJob where id = ?";

    /**
     * The lookup follows getStateById with the name column: null when the id is absent.
     */
    public static String getNameById (final EnvironBase env, final ObjectId jobId)
            throws SQLException {
        final Connection conn = env.getConnection();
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
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (final SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }

        return result;
    }

    static final String SQL_GetSiteIdById = " select siteId from vgnJob where"
            + " id = ?";

    /**
     * The lookup follows the same single-column pattern for siteId, with null when no job has the
     * id.
     */
    public static String getSiteIdById (final EnvironBase env, final ObjectId jobId)
            throws SQLException {
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String result = null;

        try {
            stmt = conn.prepareStatement(SQL_GetSiteIdById);

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            rs = stmt.executeQuery();

            if (rs.next()) {
                result = env.getDbms().getString(rs, 1);
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (final SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }

        return result;
    }

    static final String SQL_GetNumEntries = "select count(*) from vgnJob";

    /**
     * Unlike JobCompletionEventDao.count this makes no wasNull check; an empty table still yields
     * one row holding 0.
     */
    public static int getNumEntries (final EnvironBase env) throws SQLException {
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(SQL_GetNumEntries);
            rs = stmt.executeQuery();
            int count = 0;

            if (rs.next()) {
                count = rs.getInt(1);
            }

            return count;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (final SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }
    }

    /**
     * The query returns one group per distinct state, parameters and requestor triple with its row
     * count, sorted by state, then requestor, then parameters.
     */
    private static final String SQL_JobInfo = "select state, parameters, requestor, count(*) from "
            + "vgnJob group by state, parameters, requestor order by state, "
            + "requestor, parameters";

    public static JobInfo[] getJobInfo (final EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        final Connection conn = env.getConnection();
        final ArrayList results = new ArrayList();

        try {
            stmt = conn.prepareStatement(SQL_JobInfo);
            rs = stmt.executeQuery();

            while (rs.next()) {
                final JobInfo row = new JobInfo();
                int n = 1;
                // The reads follow the select order of state, parameters, requestor and count
                // through n.
                row.setState(rs.getString(n++));
                row.setParameters(rs.getString(n++));
                row.setRequestor(rs.getString(n++));
                row.setCount(rs.getInt(n++));
                results.add(row);
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (final SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }

        return (JobInfo[]) results.toArray(new JobInfo[results.size()]);
    }

    /**
     * States starting with Wf or Dp are excluded. ORDER BY 6, 2, 5 sorts by the site-name
     * subquery, then state, then createDate, and the subquery yields null when no vgnAsSite row
     * has the job's siteId.
     */
    private static final String SQL_SuspiciousJobInfo = "select job.id, "
            + "job.state, job.name, job.requestor, job.createDate, (select "
            + "site.name from vgnAsSite site where site.id = job.siteId) "
            + "from vgnJob job where job.state not like 'Wf%' and "
            + "job.state not like 'Dp%'  order by 6, 2, 5";

    /* maximum age in milliseconds a job may have in each state before it is reported */
    private static final HashMap Map_SuspicionFilter = new HashMap();

    static {
        // The thresholds are 300000 ms (5 minutes) for INITIALIZED and OPEN, 86400000 ms (24
        // hours) for INPROCESS, and 3600000 ms (1 hour) for INVALID.
        Map_SuspicionFilter.put(JobState.INITIALIZED, new Long(300000L));
        Map_SuspicionFilter.put(JobState.INPROCESS, new Long(86400000L));
        Map_SuspicionFilter.put(JobState.INVALID, new Long(3600000L));
        Map_SuspicionFilter.put(JobState.OPEN, new Long(300000L));
    }

    public static JobInfo[] getSuspiciousJobInfo (final EnvironBase env)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        final ArrayList results = new ArrayList();

        final Connection conn = env.getConnection();

        try {
            // now is taken once, before the query, so every row is aged against the same instant.
            final Date now = new Date();
            stmt = conn.prepareStatement(SQL_SuspiciousJobInfo);
            rs = stmt.executeQuery();

            while (rs.next()) {
                final JobInfo row = new JobInfo();
                int n = 1;
                row.setId (ServerObjectId.fromResultSet(rs, n++));
                row.setState(rs.getString(n++));
                row.setName(rs.getString(n++));
                row.setRequestor(rs.getString(n++));
                row.setCreateDate(rs.getTimestamp(n++));
                row.setSiteName(rs.getString(n++));

                // report jobs older than the threshold for their state
                final JobState state = JobState.getInstance(row.getState());

                // Jobs whose state has no threshold entry are never reported. Example: an
                // INITIALIZED job created 6 minutes ago has age 360000 > 300000 and is added,
                // while one created 4 minutes ago is not.
                if (Map_SuspicionFilter.containsKey(state)) {
                    final Long threshold = (Long) Map_SuspicionFilter.get(state);
                    final Date then = row.getCreateDate();

                    // A missing createDate counts as suspicious instead of being skipped.
                    if ((then == null) || ((now.getTime() - then.getTime()) > threshold.longValue())) {
                        results.add(row);
                    }
                }
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (final SQLException ignore) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (final SQLException ignore) {
                }
            }
        }

        return (JobInfo[]) results.toArray(new JobInfo[results.size()]);
    }

    /**
     * An auto-stage item is recorded as an already completed job: state is the literal
     * WfCompleted, siteId is JobEngineConst.AUTODEP_SITE_ID, the type comes from the job id's type
     * code, and description is left unset.
     */
    public static void jobify(final EnvironBase env, final JobItemAutoStageRow autoJob)
            throws SQLException {
        final String SQL = "insert into vgnJob (id, type, state, siteId, name, " +
            "createDate, requestor, parameters) values (?, ?, ?, ?, ?, ?, ?, ?)";
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(SQL);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, autoJob.getJobId ());
            stmt.setString(n++, JobType.getInstance(autoJob.getJobId().getTypeCode()).toString());
            stmt.setString(n++, "WfCompleted");
            stmt.setString(n++, JobEngineConst.AUTODEP_SITE_ID);
            // The name is the item id, a dot and the current time in milliseconds. Example: item A
            // at 1000 gives A.1000, so repeated calls for one item get distinct names unless they
            // fall in the same millisecond.
            stmt.setString(n++, autoJob.getItemId().toString() + "." + System.currentTimeMillis());
            env.getDbms().setDate(stmt, n++, autoJob.getCreationDate());
            stmt.setString(n++, autoJob.getRequestor());
            stmt.setString(n++, "_AT_FF");
            stmt.executeUpdate();
        }
        finally {
            // If prepareStatement threw, stmt is null and the NullPointerException from close is
            // swallowed, so the SQLException still propagates.
            try {
                stmt.close();
            }
            catch (final Exception ignore) {
            }
        }
    }

    /**
     * The method returns true only when exactly one job row received the new escalation date.
     */
    public static boolean updateEscalateDate(final EnvironBase env,
            final ObjectId jobId, final Date escalateDate) throws SQLException {
        final String SQL = "update vgnJob set escalateDate = ? where id = ?";
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(SQL);
            int n = 1;
            env.getDbms().setDate(stmt, n++, escalateDate);
            ServerObjectId.setParameter(stmt, n++, jobId);
            final int result = stmt.executeUpdate();
            return result == 1;
        }
        finally {
            try {
                stmt.close();
            }
            catch (final Exception ignore) {
            }
        }
    }
}
