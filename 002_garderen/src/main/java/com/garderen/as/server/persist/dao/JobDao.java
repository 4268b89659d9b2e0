/*
 * Stores, updates and queries job records in the vgnJob table and maps each row to the parent
 * package's JobRow. Every method opens a connection through DaoUtil, runs one prepared statement
 * and releases the connection in finally. Most use the ordinary connection and close it, while the
 * counting queries, and findRowById when asked, borrow a non-transactional connection and hand it
 * back with returnNonTxDbConnection. The three row finders share one select column list, so their
 * result indices 1 to 11 must stay aligned with it. jobIdHelper builds a variable-length where
 * clause and binds its placeholders in the same order it appends them.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class JobDao
    extends com.garderen.cms.server.dao.JobDao
{
    /**
     * Insert binds description before requestor, while the selects return requestor before
     * description; each method's index order follows its own SQL text.
     */
    private static final String SQL_Insert =
        "insert into vgnJob (id, type, state, siteId, stageId, name, createDate, description, requestor, parameters) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    private static final String SQL_RemoveById =
        "delete from vgnJob where id = ?";

    private static final String SQL_UpdateState =
        "update vgnJob set "
            + "state = ? "
            + "where id = ?";

    private static final String SQL_UpdateCompletion =
        "update vgnJob set state = ?, endDate = ? where id = ?";

    /**
     * Select order is id, type, state, siteId, stageId, name, createDate, endDate, requestor,
     * description, parameters; the readers below consume indices 1 to 11 in exactly this order.
     */
    private static final String SQL_FindRowById =
        "select id, type, state, siteId, stageId, name, createDate, endDate, requestor, description, parameters from vgnJob where id = ?";

    private static final String SQL_FindRowByIdAndSite =
        "select id, type, state, siteId, stageId, name, createDate, endDate, requestor, description, parameters from vgnJob where id = ? and siteId = ?";

    private static final String SQL_FindRowsBySiteId =
        "select id, type, state, siteId, stageId, name, createDate, endDate, requestor, description, parameters from vgnJob where siteId = ?";


    public static void insert(
        ObjectId jobId,
        String type,
        String state,
        String siteId,
        ObjectId stageId,
        String name,
        Date createDate,
        String desc,
        String requestor,
        String parameters
    ) throws SQLException
    {
        // A missing creation date defaults to the current time, and a null or empty requestor
        // defaults to the configured user, so callers may leave both unset.
        if (createDate == null) {
            createDate = new Date();
        }
        if ((requestor == null) || (requestor.length() ==0)) {
            requestor = ConfigUtil.getUser();
        }
        
        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;


        try {
            stmt = conn.getConnection().prepareStatement(SQL_Insert);

            int n = 1;

            AsServerObjectId.setParameter(stmt, n++, jobId);
            stmt.setString(n++, type);
            stmt.setString(n++, state);
            stmt.setString(n++, siteId);
            AsServerObjectId.setParameter(stmt, n++, stageId);
            stmt.setString(n++, name);
            conn.getDbms().setDate(stmt, n++, createDate);
            stmt.setString(n++, desc);
            stmt.setString(n++, requestor);
            stmt.setString(n++, parameters);

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }
    }


    /**
     * Copies every insertable field of the row; endDate is not in the insert column list, so a
     * job's end date is written only later, by updateCompletion.
     */
    public static void insert(com.garderen.cms.server.dao.JobRow row)
        throws SQLException
    {
        insert(
               row.getId(),
               row.getType(),
               row.getState(),
               row.getSiteId(),
               row.getStageId(),
               row.getName(),
               row.getCreateDate(),
               row.getDescription(),
               row.getRequestor(),
               row.getParameters()
               );
    }

    public static void removeById(ObjectId jobId) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_RemoveById);

            int n = 1;

            AsServerObjectId.setParameter(stmt, n++, jobId );
            // An id with no matching row deletes nothing and raises no error.
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }
    }

    public static void updateState(ObjectId jobId, JobState state) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_UpdateState);

            int n = 1;

            // The state is stored as its toString text, which is the same form jobIdHelper
            // compares against.
            stmt.setString(n++, state.toString() );
            AsServerObjectId.setParameter(stmt, n++, jobId );
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Sets state and endDate in one statement so both change together; endDate is the value
     * findReleaseableJobsBySite compares with its cutoff.
     */
    public static void updateCompletion(ObjectId jobId, JobState state, Date relDate)
        throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_UpdateCompletion);

            int n = 1;

            stmt.setString(n++, state.toString() );
            conn.getDbms().setDate(stmt, n++, relDate);
            AsServerObjectId.setParameter(stmt, n++, jobId );

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }
    }

    public static com.garderen.cms.server.dao.JobRow findRowById(ObjectId jobId, boolean bUseNonTx)
        throws SQLException
    {
        // bUseNonTx picks a non-transactional connection. The finally block must return that
        // connection with returnNonTxDbConnection instead of closing it, so both places test the
        // same flag.
        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil.getDbConnection();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        com.garderen.cms.server.dao.JobRow row = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_FindRowById);

            int n = 1;

            AsServerObjectId.setParameter(stmt, n++, jobId );
            // n is reset to 1 so the same counter walks the result columns after it has walked the
            // parameters.
            n = 1;

            rs = stmt.executeQuery();

            // Only the first matching row is read; with no match the method returns null.
            if (rs.next()) {
                Dbms dbms = conn.getDbms();

                row = new com.garderen.cms.server.dao.JobRow();

                row.setId           (AsServerObjectId.fromResultSet(rs, n++ )) ;

                row.setType         (dbms.getString(rs, n++));
                row.setState        (dbms.getString(rs, n++));
                row.setSiteId       (dbms.getString(rs, n++));
                row.setStageId      (AsServerObjectId.fromResultSet(rs, n++ )) ;
                row.setName         (dbms.getString(rs, n++));
                row.setCreateDate   (dbms.getDate(rs, n++));
                row.setEndDate      (dbms.getDate(rs, n++));
                row.setRequestor    (dbms.getString(rs, n++));
                row.setDescription  (dbms.getString(rs, n++));
                row.setParameters   (dbms.getString(rs, n++));

                row.clean();
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    if (bUseNonTx) {
                        DaoUtil.returnNonTxDbConnection(conn);
                    } else {
                        conn.closeConnection();
                    }
                } catch (Exception ignore) {}
            }
        }

        return(row);
    }

    /**
     * Uses the same mapping as findRowById, but the site must also match, so a job id that belongs
     * to another site yields null.
     */
    public static com.garderen.cms.server.dao.JobRow findRowByIdAndSite(ObjectId jobId, String siteId)
        throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        com.garderen.cms.server.dao.JobRow row = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_FindRowByIdAndSite);

            int n = 1;

            AsServerObjectId.setParameter(stmt, n++, jobId );
            stmt.setString(n++, siteId);
            n = 1;

            rs = stmt.executeQuery();

            if (rs.next()) {
                Dbms dbms = conn.getDbms();

                row = new com.garderen.cms.server.dao.JobRow();

                row.setId           (AsServerObjectId.fromResultSet(rs, n++ )) ;
                row.setType         (dbms.getString(rs, n++));
                row.setState        (dbms.getString(rs, n++));
                row.setSiteId       (dbms.getString(rs, n++));
                row.setStageId      (AsServerObjectId.fromResultSet(rs, n++ )) ;
                row.setName         (dbms.getString(rs, n++));
                row.setCreateDate   (dbms.getDate(rs, n++));
                row.setEndDate      (dbms.getDate(rs, n++));
                row.setRequestor    (dbms.getString(rs, n++));
                row.setDescription  (dbms.getString(rs, n++));
                row.setParameters   (dbms.getString(rs, n++));

                row.clean();
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }

        return(row);
    }


    public static ArrayList findRowsBySiteId(
        String siteId,
        boolean selectForUpdate
    ) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        ArrayList jobRowList = null;

        try {
            String sql = SQL_FindRowsBySiteId;

            // When selectForUpdate is set, the vendor-specific row-lock clause from the
            // connection's Dbms is appended after the where clause.
            if (selectForUpdate) {
                sql += " " + conn.getDbms().getForRowLock();
            }

            stmt = conn.getConnection().prepareStatement(sql);

            int n = 1;
            stmt.setString(n++, siteId );

            rs = stmt.executeQuery();

            // The list is created only after the query succeeds, so a site with no jobs gives an
            // empty list, not null.
            jobRowList = new ArrayList();

            Dbms dbms = conn.getDbms();

            while (rs.next()) {
                com.garderen.cms.server.dao.JobRow row = new com.garderen.cms.server.dao.JobRow();

                // n restarts at 1 for each row because the same counter was used for parameter
                // binding.
                n = 1;

                row.setId           (AsServerObjectId.fromResultSet(rs, n++ )) ;

                row.setType         (dbms.getString(rs, n++));
                row.setState        (dbms.getString(rs, n++));
                row.setSiteId       (dbms.getString(rs, n++));
                row.setStageId      (AsServerObjectId.fromResultSet(rs, n++ )) ;
                row.setName         (dbms.getString(rs, n++));
                row.setCreateDate   (dbms.getDate(rs, n++));
                row.setEndDate      (dbms.getDate(rs, n++));
                row.setRequestor    (dbms.getString(rs, n++));
                row.setDescription  (dbms.getString(rs, n++));
                row.setParameters   (dbms.getString(rs, n++));

                row.clean();
                jobRowList.add(row);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }

        return(jobRowList);
    }


    /**
     * Return the number of jobs that match the specified site, job types and job states
     *
     * @param siteId Set a site ID
     * @param type Set job types or null (for all job types)
     * @param state Set job states or null (for all job states)
     * @return int the job Id count
     * @throws SQLException
     */
    public static int countJobs(String siteId, JobType[] type, JobState[] state)
        throws SQLException
    {
        // A null list puts the helper in count mode.
        return(jobIdHelper(siteId, type, state, null));
    }


    /**
     * Return job ids that match the specified site, job types and job states
     *
     * @param siteId Set a site ID
     * @param type Set job types or null (for all job types)
     * @param state Set job states or null (for all job states)
     * @return ArrayList Set of job IDs
     * @throws SQLException
     */
    public static ArrayList getJobIds(String siteId, JobType[] type, JobState[] state)
        throws SQLException
    {
        ArrayList result = new ArrayList();
        // The helper fills result in list mode; the count it returns equals result.size() and is
        // not needed here.
        jobIdHelper(siteId, type, state, result);
        return(result);
    }


    /**
     * Return the number of jobs that match the specified site, job types and job states
     *
     * @param siteId Set a site ID
     * @param type Set job types or null (for all job types)
     * @param state Set job states or null (for all job states)
     * @param list ArrayList for result of job Ids or null if you want a count (int) instead of list.
     * @return int the job Id count
     * @throws SQLException
     */
    private static int jobIdHelper(String siteId, JobType[] type, JobState[] state, ArrayList list)
        throws SQLException
    {
        int count = 0;
        // Passing a list selects ids ordered newest first by createDate; passing null selects
        // count(*) with no ordering.
        boolean doingCount = list==null;

        StringBuffer sb = new StringBuffer();

        if (doingCount) {
            sb.append("select count(*)");
        } else {
            sb.append("select ").append("id");
        }

        sb.append(" from ").append("vgnJob");

        // Build where clause
        sb.append(" where ").append("siteId").append(" = ?");

        // A null or empty array adds no condition, so every state or type matches. For example,
        // two states and one type in list mode give "select id from vgnJob where siteId = ? and(
        // state = ? or state = ? ) and( type = ? ) order by createDate desc", with four
        // placeholders.
        boolean useState = state != null && state.length>0;

        if (useState) {
            sb.append(" and( ");
            for (int i=0; i < state.length; i++) {
                if (i>0) {
                    sb.append(" or ");
                }
                sb.append("state").append(" = ?");
            }
            sb.append(" )");
        }

        boolean useType = type != null && type.length > 0;

        if (useType) {
            sb.append(" and( ");
            for (int i=0; i < type.length; i++) {
                if (i>0) {
                    sb.append(" or ");
                }
                sb.append("type").append(" = ?");
            }
            sb.append(" )");
        }

        // Order by clause if not count
        if (!doingCount) {
            sb.append(" order by ").append("createDate").append(" desc");
        }

        // The connection is taken only after the SQL text is built, and this helper uses the
        // non-transactional connection in both modes.
        DbConnection conn = DaoUtil.getNonTxDbConnection();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.getConnection().prepareStatement(sb.toString());

            // Binding follows the order of the clauses above: siteId first, then every state, then
            // every type.
            int n = 1;

            stmt.setString(n++, siteId);

            if (useState) {
                for (int i=0; i < state.length; i++) {
                    stmt.setString(n++, state[i].toString());
                }
            }

            if (useType) {
                for (int i=0; i < type.length; i++) {
                    stmt.setString(n++, type[i].toString());
                }
            }

            rs = stmt.executeQuery();

            if (doingCount) {
                // count(*) without grouping returns exactly one row, so the result of next() is
                // not checked.
                rs.next();
                count = rs.getInt(1);
            } else {
                while (rs.next()) {
                    // In list mode, count ends equal to the number of ids added.
                    list.add(AsServerObjectId.fromResultSet(rs, 1));
                    ++count;
                }
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    DaoUtil.returnNonTxDbConnection(conn);
                } catch (Exception ignore) {}
            }
        }

        return(count);
    }


    /**
     * Return the number of jobs in the vgnJob table that are in a final state
     *
     * @return int the job count
     * @throws SQLException
     */
    public static int getGCCount()
        throws SQLException
    {
        // Counts jobs in the four final states across all sites; findReleaseableJobsBySite uses
        // the same four state names.
        String SQL = "select count(*) from  vgnJob where state='DpSucceeded' or state='DpCompleted' or state='DpFailed' or state='invalid'";

        DbConnection conn = null;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            // The connection is taken inside try, so conn may still be null in finally if
            // acquisition fails.
            conn = DaoUtil.getNonTxDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            rs = stmt.executeQuery();

            if (rs.next()) {
                return(rs.getInt(1));
            }
            // No result row yields 0.
            return(0);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    DaoUtil.returnNonTxDbConnection(conn);
                } catch (Exception ignore) {}
            }
        }
    }

      /**
     * Retrieve releaseable job ids belonging to the site which are older
     * than the cutoff Date
     *
     * @param siteId the specified site id
     * @param cutoff the cutoff date
     * @param maxJobs the maximum number of job ids to return (0 for no limit)
     * @return ObjectId[]  Return an array of releasable jobs
     * @throws SQLException
     */
    public static ObjectId[] findReleaseableJobsBySite(String siteId, Calendar cutoff, int maxJobs )
        throws SQLException
    {
        // final states only; the oldest jobs are pruned first
        String selJobSql = "select id from vgnJob where siteId = ?  and (endDate < ?  or endDate is null)"
            + " and state in ( 'DpSucceeded', 'DpCompleted', 'DpFailed', 'invalid' )  order by endDate asc";

        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        ArrayList jobIdList = null;

        // A negative limit becomes 0, which setMaxRows treats as no limit, so maxJobs of -5 and 0
        // both return every match.
        if (maxJobs<0) {
            maxJobs=0;
        }

        try {
            // The Calendar's millisecond time is converted to a java.sql.Date before binding.
            java.sql.Date cutoffDate = new java.sql.Date(cutoff.getTime().getTime());

            int n = 1;

            stmt = conn.getConnection().prepareStatement(selJobSql);
            stmt.setString(n++, siteId);
            conn.getDbms().setDate(stmt, n++, cutoffDate);

            // With maxJobs 50 and 200 matching jobs, only the first 50 rows in ascending endDate
            // order are returned.
            stmt.setMaxRows(maxJobs);

            rs = stmt.executeQuery();

            jobIdList = new ArrayList();

            // Rows whose endDate is null also qualify, because the where clause allows them.
            while (rs.next()) {
                n = 1;
                ObjectId jobId = AsServerObjectId.fromResultSet(rs, n++);
                jobIdList.add(jobId);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }

        // An empty result gives an empty array, since the list is created before the loop.
        return (ObjectId[])jobIdList.toArray(new ObjectId[jobIdList.size()]);
    }
}
