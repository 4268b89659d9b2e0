/*
 * Keeps per-CDS sync bookkeeping in the vgnCDSSyncInfo table: a lock counter, the job that has
 * claimed the CDS, the size of the set that job must sync and how many of those have synced so
 * far. The data methods are static, take the connection from the given EnvironBase without closing
 * or committing it, run one prepared statement and close only the statement and result set. A row
 * is created zeroed by insertInitialEntry, claimed by updateJobId or updateJobIdAndSetSize,
 * advanced through endpoint-keyed count updates and cleared by one of the reset methods.
 * Endpoint-keyed statements reach the CDS through vgnEpInfo.cdsId, and boolean results report
 * whether exactly one row changed.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CDSSyncInfoDao extends CDSSyncInfoBase
{

    /**
     * jobId is left out of the column list, so only the three counters are seeded with zero here.
     */
    static final String SQL_InitialEntry = "insert into vgnCDSSyncInfo (cdsId, lockCount, setSize, syncCount) values ( ?,?,?,? )";
    /**
     * The "jobId is null" guard makes this a claim: only the first job to attach succeeds, and a
     * later caller updates zero rows while another job holds the CDS.
     */
    static final String SQL_UpdateJobId = " update vgnCDSSyncInfo set jobId = ? " + " where cdsId = ? " + " and jobId is null";
    /**
     * Every cds of the stage is matched through "in". A row is cleared only if it still belongs
     * to the given job.
     */
    static final String SQL_ResetByStageAndJob = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 "
            + " where cdsId in " + " (select cdsId from vgnCDSInfo where stageId = ?)" + " and jobId = ?";
    /**
     * Clears the row whatever job holds it, unlike the job-matched reset statements.
     */
    static final String SQL_ResetByCdsId = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 " + " where cdsId = ?";
    /**
     * Clears only while jobId still holds the CDS, so one job cannot release a CDS claimed by
     * another.
     */
    static final String SQL_ResetByJobIdAndCdsId = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 " +
            " where cdsId = ? " + " and jobId = ?";
    /**
     * The subquery is compared with "=", so it must return at most one cdsId for the endpoint; an
     * unknown endpoint yields no match and no row changes.
     */
    static final String SQL_ResetByEpId = " update vgnCDSSyncInfo set jobId = null, setSize = 0, syncCount = 0 " + " where cdsId = "
            + " (select cdsId from vgnEpInfo where id = ?)";
    /**
     * No null check on jobId, so unlike SQL_UpdateJobId this replaces any existing claim, and it
     * restarts syncCount at zero for the new set.
     */
    static final String SQL_UpdateJobIdAndSetSize = " update vgnCDSSyncInfo set jobId = ?, setSize = ?, syncCount = 0 "
            + " where cdsId = ?";
    /**
     * The read and the increment happen in one statement, so no count has to be fetched into Java
     * first.
     */
    static final String SQL_IncrementSyncCount = " update vgnCDSSyncInfo set syncCount = (syncCount + 1)" + " where cdsId = "
            + " (select cdsId from vgnEpInfo where id = ?)";
    static final String SQL_DecrementSyncCount = " update vgnCDSSyncInfo set syncCount = (syncCount - 1)" + " where cdsId = "
            + " (select cdsId from vgnEpInfo where id = ?)";
    static final String SQL_UpdateSyncCount = " update vgnCDSSyncInfo set syncCount = ?" + " where cdsId = "
            + " (select cdsId from vgnEpInfo where id = ?)";
    static final String SQL_GetCountsByEpId = " select setSize, syncCount from vgnCDSSyncInfo" + " where cdsId = "
            + " (select cdsId from vgnEpInfo where id = ?)";
    /**
     * setSize shrinks by a delta while syncCount is replaced outright; with setSize 10, a delta of
     * 3 and a count of 4 the row becomes setSize 7, syncCount 4.
     */
    static final String SQL_UpdateCountsForDrops = " update vgnCDSSyncInfo set setSize = (setSize - ?), syncCount = ?"
            + " where cdsId = " + " (select cdsId from vgnEpInfo where id = ?)";

    /**
     * The three lock-count statements differ only in scope: one CDS, the CDS of one endpoint, or
     * every CDS of a stage.
     */
    static final String SQL_IncrementLockCount = " update vgnCDSSyncInfo set lockCount = (lockCount + 1)" + " where cdsId = ?";
    static final String SQL_IncrementLockCountForEp = " update vgnCDSSyncInfo set lockCount = (lockCount + 1)" + " where cdsId = "
            + " (select cdsId from vgnEpInfo where id = ?)";
    static final String SQL_IncrementLockCountForStage = " update vgnCDSSyncInfo set lockCount = (lockCount + 1)" + " where cdsId in "
            + " (select cdsId from vgnCDSInfo where stageId = ?)";
    static final String SQL_GetJobId = " select jobId from vgnCDSSyncInfo where cdsId = ?";

    public CDSSyncInfoDao()
    {
    }

    /**
     * Every other method here only updates an existing row, so this must run once for a CDS before
     * any of them can change it.
     */
    public static void insertInitialEntry(EnvironBase env, ObjectId cdsId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL_InitialEntry);
            // n walks JDBC's one-based parameter positions, so the setter order must match the
            // placeholders in SQL_InitialEntry.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, cdsId);
            stmt.setInt(n++, 0);
            stmt.setInt(n++, 0);
            stmt.setInt(n++, 0);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Returns true only when a row for cdsId existed with no job and is now claimed; false when
     * another job holds it or the row is absent.
     */
    public static boolean updateJobId(EnvironBase env, ObjectId cdsId, ObjectId jobId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_UpdateJobId);
            int n = 1;
            // jobId is bound first because its placeholder sits in the set clause, before cdsId in
            // the where clause.
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, cdsId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Returns the number of rows cleared rather than a boolean, since a stage can hold several
     * CDS; 0 when none of them belongs to jobId.
     */
    public static int resetByJobAndStage(EnvironBase env, ObjectId jobId, ObjectId stageId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_ResetByStageAndJob);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            result = stmt.executeUpdate();
            return result;
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * False when no sync row exists for cdsId.
     */
    public static boolean resetByCdsId(EnvironBase env, ObjectId cdsId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_ResetByCdsId);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, cdsId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    public static boolean resetByJobIdAndCdsId(EnvironBase env, ObjectId jobId, ObjectId cdsId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_ResetByJobIdAndCdsId);
            int n = 1;
            // Bound as cdsId then jobId to follow the SQL, the reverse of the argument order.
            ServerObjectId.setParameter(stmt, n++, cdsId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Clears whichever CDS the endpoint belongs to, regardless of job; false when the endpoint
     * maps to no sync row.
     */
    public static boolean resetByEpId(EnvironBase env, ObjectId epId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_ResetByEpId);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Returns true whenever the row exists, because the statement overwrites any existing job
     * instead of refusing it.
     */
    public static boolean updateJobIdAndSetSize(EnvironBase env, ObjectId cdsId, ObjectId jobId, int size) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_UpdateJobIdAndSetSize);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            // size goes second to fill the setSize placeholder between jobId and the where clause.
            stmt.setInt(n++, size);
            ServerObjectId.setParameter(stmt, n++, cdsId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * False when the endpoint maps to no sync row, so a report from an unknown endpoint changes
     * nothing.
     */
    public static boolean incrementSyncCount(EnvironBase env, ObjectId epId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_IncrementSyncCount);
            ServerObjectId.setParameter(stmt, 1, epId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    public static boolean decrementSyncCount(EnvironBase env, ObjectId epId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_DecrementSyncCount);
            ServerObjectId.setParameter(stmt, 1, epId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Sets an absolute count instead of stepping it; count is bound first as its placeholder comes
     * in the set clause.
     */
    public static boolean updateSyncCount(EnvironBase env, ObjectId epId, int count) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_UpdateSyncCount);
            int n = 1;
            stmt.setInt(n++, count);
            ServerObjectId.setParameter(stmt, n++, epId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Returns {setSize, syncCount} for the endpoint's CDS, or null when no row matches, so callers
     * must test for null before indexing.
     */
    public static int[] getCounts(EnvironBase env, ObjectId epId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int[] result = null;
        try
        {
            stmt = conn.prepareStatement(SQL_GetCountsByEpId);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                // Parameter and column positions are separate one-based sequences, so n restarts
                // for reading columns.
                n = 1;
                result = new int[2];
                result[0] = rs.getInt(n++);
                result[1] = rs.getInt(n++);
            }
            return result;
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore){}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * setSizeDelta is subtracted from the stored setSize, while syncCount replaces the stored
     * count as given.
     */
    public static boolean updateCountsForDrops(EnvironBase env, ObjectId epId, int setSizeDelta, int syncCount) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try
        {
            stmt = conn.prepareStatement(SQL_UpdateCountsForDrops);
            int n = 1;
            stmt.setInt(n++, setSizeDelta);
            stmt.setInt(n++, syncCount);
            ServerObjectId.setParameter(stmt, n++, epId);
            result = stmt.executeUpdate();
            return (result == 1);
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Result is not checked, so a missing row for cdsId is silently ignored.
     */
    public static void incrementLockCount(EnvironBase env, ObjectId cdsId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL_IncrementLockCount);
            ServerObjectId.setParameter(stmt, 1, cdsId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    public static void incrementLockCountForEp(EnvironBase env, ObjectId epId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL_IncrementLockCountForEp);
            ServerObjectId.setParameter(stmt, 1, epId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    public static void incrementLockCountForStage(EnvironBase env, ObjectId stageId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL_IncrementLockCountForStage);
            ServerObjectId.setParameter(stmt, 1, stageId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * The statement has no where clause and raises lockCount on every row in the table, across all
     * stages.
     */
    public static void incrementLockCountForAllStages(EnvironBase env) throws SQLException
    {
        String SQL = "update vgnCDSSyncInfo set lockCount = (lockCount+1)";
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL);
            stmt.executeUpdate();
        }
        finally
        {
            try { stmt.close(); } catch (Exception ignore){}
        }
    }

    /**
     * Returns null when no row exists for cdsId; otherwise the jobId column as read by
     * ServerObjectId.fromResultSet.
     */
    public static ObjectId getJobId(EnvironBase env, ObjectId cdsId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ObjectId jobId = null;
        try
        {
            stmt = conn.prepareStatement(SQL_GetJobId);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, cdsId);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                n = 1;
                jobId = ServerObjectId.fromResultSet(rs, n++);
            }
            return jobId;
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore){}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Returns one entry per CDS that has a sync row, sorted by CDS name; the join drops CDS
     * without one, and an empty table gives an empty array.
     */
    public static CDSSyncDetailInfo[] getCDSSyncDetailInfo(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection conn = env.getConnection();
        ArrayList results = new ArrayList();
        try
        {
            stmt = conn.prepareStatement(SQL_CDSSyncInfo);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                CDSSyncDetailInfo row = new CDSSyncDetailInfo();
                int n = 1;
                // Columns are read in the select-list order of SQL_CDSSyncInfo: name, jobId,
                // setSize, syncCount.
                row.setCDSName(rs.getString(n++));
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setSetSize(rs.getInt(n++));
                row.setSyncCount(rs.getInt(n++));
                results.add(row);
            }
            // The raw list is copied into a typed array, so callers get CDSSyncDetailInfo[] rather
            // than Object[].
            return (CDSSyncDetailInfo[])results.toArray(new CDSSyncDetailInfo[results.size()]);
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore){}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}
        }
    }

    /**
     * Declared below its use, which is legal because a static field is initialized at class load,
     * before any method reads it.
     */
    private static final String SQL_CDSSyncInfo = "select cds.name, sync.jobId, sync.setSize, sync.syncCount"
            + " from vgnCDSInfo cds, vgnCDSSyncInfo sync" + " where cds.id = sync.cdsId" + " order by cds.name";

}
