/*
 * Stores and queries history rows in the vgnSubJobHistory table through static JDBC helpers that
 * take an EnvironBase. Each row pairs a jobId and epId with a state, a required startDate, and
 * optional inprocessDate and endDate. install creates the table, one epId/jobId index and any
 * volatile statement, and uninstall drops it; the other methods assume the table exists. Every
 * data method prepares a single statement on the env connection, binds ObjectIds through
 * ServerObjectId.setParameter and dates through env.getDbms().setDate, and closes its statement
 * and result set in finally. Rows come back as SubJobHistoryRow arrays, and deletes match a full
 * row, a jobId or an epId.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubJobHistoryBase {
    /**
     * The statements below write the table and column names literally, so these constants and the
     * SQL text must be changed together.
     */
    public static final String TABLE_NAME = "vgnSubJobHistory";
    public static final String COL_JOBID = "jobId";
    public static final String COL_EPID = "epId";
    public static final String COL_STATE = "state";
    public static final String COL_STARTDATE = "startDate";
    public static final String COL_INPROCESSDATE = "inprocessDate";
    public static final String COL_ENDDATE = "endDate";

    /**
     * Creates the table, then its index, then the optional volatile statement; the index needs the
     * table, so this order must hold. Date columns use getDateType and the two optional dates get
     * env.getDbms().nullable(), so the DDL text depends on the configured database. A failure at
     * any step is rethrown, skips the later steps and does not undo earlier ones.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table vgnSubJobHistory (jobId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "epId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "state " + env.getDbms().getStringType(12) + " " + "not null" + ", " + "startDate " + env.getDbms().getDateType() + " " + "not null" + ", " + "inprocessDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + "endDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ")");
            stmt.executeUpdate();
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            // Clearing stmt after close leaves the finally block with only the statement still
            // open when an error is thrown.
            stmt = null;
            String[] columns = {"epId", "jobId"};
            // Only one index is created for this table. It takes the same columns and flags as the
            // epId/jobId index of vgnSubJob.
            String indexSQL = env.getDbms().getIndexSQL("vgnSjhEpJobIdx", "vgnSubJobHistory", columns, true, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            stmt = null;
            String volstr = env.getDbms().getVolatile("vgnSubJobHistory");
            // No statement runs when getVolatile returns an empty string.
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                stmt = null;
            }
        } catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Drops the table, printing and swallowing any SQLException, so the caller never sees a
     * failure.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnSubJobHistory");
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Both overloads return the fixed table name regardless of their argument.
     */
    public static String getTableName(boolean isSnapshot) {
        return "vgnSubJobHistory";
    }

    public static String getTableName(EnvironBase env) throws SQLException {
        return "vgnSubJobHistory";
    }

    /**
     * Binds six parameters in column-list order, with the three dates going through
     * env.getDbms().setDate. The schema allows inprocessDate and endDate to be null but declares
     * startDate not null.
     */
    public static void insert(EnvironBase env, SubJobHistoryRow row) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(jobId, epId, state, startDate, inprocessDate, endDate) " + "values (?, ?, ?, ?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            stmt.setString(n++, row.getState());
            env.getDbms().setDate(stmt, n++, row.getStartDate());
            env.getDbms().setDate(stmt, n++, row.getInprocessDate());
            env.getDbms().setDate(stmt, n++, row.getEndDate());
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
     * Deletes only exact matches on all six values. Each of the two nullable dates chooses its
     * clause on its own: null gives 'IS NULL' with no placeholder, otherwise '= ?' with a bind.
     * For example, with inprocessDate set and endDate null, the statement has five placeholders
     * and inprocessDate is bound at 5; with both null it has four. startDate is always bound with
     * '=', matching its not null column.
     */
    public static void remove(EnvironBase env, ObjectId argJobId, ObjectId argEpId, String argState, Date argStartDate, Date argInprocessDate, Date argEndDate) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where jobId = ? AND epId = ? AND state = ? AND startDate = ? AND " + (argInprocessDate == null ? "inprocessDate IS NULL" : "inprocessDate = ?") + " AND " + (argEndDate == null ? "endDate IS NULL" : "endDate = ?"));
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argState);
            env.getDbms().setDate(stmt, n++, argStartDate);
            if (argInprocessDate != null) env.getDbms().setDate(stmt, n++, argInprocessDate);
            if (argEndDate != null) env.getDbms().setDate(stmt, n++, argEndDate);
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
     * Matches rows exactly as remove does, with the same per-date choice between IS NULL and a
     * bound value, so the binds below must follow the same conditions as the SQL text. It returns
     * true when count(*) is non-zero, for example 1 for a single matching history row. The false
     * branch for a missing result row is reached only if the database returns no row for the
     * count.
     */
    public static boolean exists(EnvironBase env, ObjectId argJobId, ObjectId argEpId, String argState, Date argStartDate, Date argInprocessDate, Date argEndDate) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where jobId = ? AND epId = ? AND state = ? AND startDate = ? AND " + (argInprocessDate == null ? "inprocessDate IS NULL" : "inprocessDate = ?") + " AND " + (argEndDate == null ? "endDate IS NULL" : "endDate = ?"));
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argState);
            env.getDbms().setDate(stmt, n++, argStartDate);
            if (argInprocessDate != null) env.getDbms().setDate(stmt, n++, argInprocessDate);
            if (argEndDate != null) env.getDbms().setDate(stmt, n++, argEndDate);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            result = (rs.getInt(1) != 0);
        } finally {
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
        return result;
    }

    /**
     * Maps each row with this jobId into a SubJobHistoryRow, reading columns 1 to 6 in select
     * order with n reset for each row. Dates are read through env.getDbms().getDate, and clean()
     * runs after the setters. No match gives an empty array, never null.
     */
    public static SubJobHistoryRow[] findByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select jobId, epId, state, startDate, inprocessDate, endDate from " + getTableName(env) + " " + "where jobId = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                SubJobHistoryRow row = new SubJobHistoryRow();
                n = 1;
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setState(env.getDbms().getString(rs, n++));
                row.setStartDate(env.getDbms().getDate(rs, n++));
                row.setInprocessDate(env.getDbms().getDate(rs, n++));
                row.setEndDate(env.getDbms().getDate(rs, n++));
                row.clean();
                result.add(row);
            }
            SubJobHistoryRow[] array = new SubJobHistoryRow[result.size()];
            return (SubJobHistoryRow[]) result.toArray(array);
        } finally {
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Same row mapping as findByJobId, filtered by epId.
     */
    public static SubJobHistoryRow[] findByEpId(EnvironBase env, ObjectId argEpId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select jobId, epId, state, startDate, inprocessDate, endDate from " + getTableName(env) + " " + "where epId = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                SubJobHistoryRow row = new SubJobHistoryRow();
                n = 1;
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setState(env.getDbms().getString(rs, n++));
                row.setStartDate(env.getDbms().getDate(rs, n++));
                row.setInprocessDate(env.getDbms().getDate(rs, n++));
                row.setEndDate(env.getDbms().getDate(rs, n++));
                row.clean();
                result.add(row);
            }
            SubJobHistoryRow[] array = new SubJobHistoryRow[result.size()];
            return (SubJobHistoryRow[]) result.toArray(array);
        } finally {
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Removes all history rows of the job; no match is not an error.
     */
    public static void removeByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where jobId = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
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
     * Removes all history rows for this epId across every job.
     */
    public static void removeByEpId(EnvironBase env, ObjectId argEpId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where epId = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }
}
