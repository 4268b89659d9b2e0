/*
 * Stores and queries rows of the vgnSubJob table through static JDBC helpers that all take an
 * EnvironBase. Each row links a jobId to an epId with a state, an integer ord and an optional
 * dropPending string. install creates the table, its two indexes and any database-specific
 * volatile statement, and uninstall drops it; the other methods assume the table exists. Each data
 * method gets its Connection from env, prepares one statement on the fixed name from getTableName,
 * binds ObjectId values through ServerObjectId.setParameter, and closes its ResultSet and
 * statement in finally while leaving the connection open. Reads return SubJobRow or ObjectId
 * arrays, and deletes match a full row, a jobId or an epId.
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
 * Holds no instance state; it is used only through its constants and static methods.
 */
public class SubJobBase {
    /**
     * The SQL text below spells the table and column names out literally instead of using these
     * constants, so changing a constant alone changes no statement.
     */
    public static final String TABLE_NAME = "vgnSubJob";
    public static final String COL_JOBID = "jobId";
    public static final String COL_EPID = "epId";
    public static final String COL_STATE = "state";
    public static final String COL_ORD = "ord";
    public static final String COL_DROPPENDING = "dropPending";

    /**
     * Runs the DDL steps in a fixed order on the env connection: create the table, then the
     * epId/jobId index, then the epId/ord index, then the optional volatile statement. The indexes
     * need the table, so this order cannot change. Column types come from env.getDbms(), so the
     * exact DDL depends on the configured database: jobId and epId use getCharType(40), and state
     * and dropPending use getStringType(12). A thrown SQLException stops the remaining steps and
     * leaves whatever was already created in place.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table vgnSubJob (jobId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "epId " + env.getDbms().getCharType(40) + " " + "not null" + ", " + "state " + env.getDbms().getStringType(12) + " " + "not null" + ", " + "ord " + env.getDbms().getIntType() + " " + "not null" + ", " + "dropPending " + env.getDbms().getStringType(12) + " " + env.getDbms().nullable() + ")");
            stmt.executeUpdate();
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            // Resetting stmt after each close means the finally block only closes the statement
            // still open when an error is thrown.
            stmt = null;
            String[] columns = {"epId", "jobId"};
            // The two index calls differ in name, columns and flags: this one passes true for both
            // boolean flags, and the epId/ord index below passes false for both.
            String indexSQL = env.getDbms().getIndexSQL("vgnSubJobEpJobIdx", "vgnSubJob", columns, true, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            stmt = null;
            String[] columns1 = {"epId", "ord"};
            String indexSQL1 = env.getDbms().getIndexSQL("vgnSubJobEpOrdIdx", "vgnSubJob", columns1, false, false);
            stmt = conn.prepareStatement(indexSQL1);
            stmt.executeUpdate();
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            stmt = null;
            String volstr = env.getDbms().getVolatile("vgnSubJob");
            // An empty string from getVolatile means no extra statement is run.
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
     * Drops the table. A failure is printed and swallowed, so callers get no exception and cannot
     * tell whether the table was removed.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnSubJob");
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
     * Both overloads return the same fixed name and ignore their argument.
     */
    public static String getTableName(boolean isSnapshot) {
        return "vgnSubJob";
    }

    public static String getTableName(EnvironBase env) throws SQLException {
        return "vgnSubJob";
    }

    /**
     * Binds the five row values as parameters 1 to 5, in the same order as the column list.
     * dropPending may be null because its column is nullable; the schema declares the other four
     * columns not null.
     */
    public static void insert(EnvironBase env, SubJobRow row) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(jobId, epId, state, ord, dropPending) " + "values (?, ?, ?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            stmt.setString(n++, row.getState());
            stmt.setInt(n++, row.getOrd());
            stmt.setString(n++, row.getDropPending());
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
     * Deletes only rows that match all five values. SQL '= ?' never matches NULL, so a null
     * argDropPending switches the clause to 'dropPending IS NULL' and drops its placeholder. With
     * null the statement has four parameters, otherwise five, and the conditional bind below must
     * stay in step with the conditional text.
     */
    public static void remove(EnvironBase env, ObjectId argJobId, ObjectId argEpId, String argState, int argOrd, String argDropPending) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where jobId = ? AND epId = ? AND state = ? AND ord = ? AND " + (argDropPending == null ? "dropPending IS NULL" : "dropPending = ?"));
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argState);
            stmt.setInt(n++, argOrd);
            if (argDropPending != null)
                stmt.setString(n++, argDropPending);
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
     * Uses the same five-value match and null handling as remove. count(*) yields one row, so the
     * early false return covers only an empty result set. Any non-zero count, such as 2 for
     * duplicate rows, gives true.
     */
    public static boolean exists(EnvironBase env, ObjectId argJobId, ObjectId argEpId, String argState, int argOrd, String argDropPending) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where jobId = ? AND epId = ? AND state = ? AND ord = ? AND " + (argDropPending == null ? "dropPending IS NULL" : "dropPending = ?"));
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argState);
            stmt.setInt(n++, argOrd);
            if (argDropPending != null)
                stmt.setString(n++, argDropPending);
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
     * Returns dropPending from the first row matching jobId and epId. The result is null both when
     * no row matches and when the matched row holds a null dropPending, so callers cannot tell the
     * two apart. The query has no order by, so if several rows match, which one is read first is
     * not fixed.
     */
    public static String findDropPending(EnvironBase env, ObjectId argJobId, ObjectId argEpId) throws SQLException {
        String result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select dropPending from " + getTableName(env) + " " + "where jobId = ? AND epId = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argEpId);
            rs = stmt.executeQuery();
            if (!rs.next()) return result;
            result = env.getDbms().getString(rs, 1);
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
     * Builds one SubJobRow for each row with this jobId, reading columns 1 to 5 in select order. n
     * is reset to 1 for each row so the setters always read the same positions. clean() is called
     * after the setters and before the row is added. No match gives an empty array, never null.
     */
    public static SubJobRow[] findByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select jobId, epId, state, ord, dropPending from " + getTableName(env) + " " + "where jobId = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                SubJobRow row = new SubJobRow();
                n = 1;
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setState(env.getDbms().getString(rs, n++));
                row.setOrd(rs.getInt(n++));
                row.setDropPending(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
            SubJobRow[] array = new SubJobRow[result.size()];
            return (SubJobRow[]) result.toArray(array);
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
     * Same row mapping as findByJobId, filtered by epId instead.
     */
    public static SubJobRow[] findByEpId(EnvironBase env, ObjectId argEpId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select jobId, epId, state, ord, dropPending from " + getTableName(env) + " " + "where epId = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                SubJobRow row = new SubJobRow();
                n = 1;
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setState(env.getDbms().getString(rs, n++));
                row.setOrd(rs.getInt(n++));
                row.setDropPending(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
            SubJobRow[] array = new SubJobRow[result.size()];
            return (SubJobRow[]) result.toArray(array);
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
     * Returns only the jobId column (position 1) of rows matching both epId and state, or an empty
     * array when none match.
     */
    public static ObjectId[] findByEpIdState(EnvironBase env, ObjectId argEpId, String argState) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select jobId from " + getTableName(env) + " " + "where epId = ? AND state = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argState);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                ObjectId x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId[] array = new ObjectId[result.size()];
            return (ObjectId[]) result.toArray(array);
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
     * Deletes every row for the job, whatever its epId, state or ord; no match is not an error.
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
     * Deletes every row for this epId across all jobs.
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
