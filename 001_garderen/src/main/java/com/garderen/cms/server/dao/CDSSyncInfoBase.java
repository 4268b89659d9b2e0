/*
 * Manages a table that holds one record of counters and an optional job id per cdsId, through
 * static JDBC helpers that each take an EnvironBase for both the connection and the dialect.
 * install creates the table, then an index named vgnCdsIdIdx on cdsId built from dialect SQL, then
 * any volatile statement, while uninstall drops the table. Row access reads and writes
 * CDSSyncInfoRow objects, binds parameters with a running index n and closes each statement and
 * result set in finally blocks, leaving the connection from env open.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CDSSyncInfoBase
{
    /**
     * The names here are repeated literally in the SQL strings below, so a rename must touch both.
     */
    public static final String TABLE_NAME = "vgnCDSSyncInfo";
    public static final String COL_CDSID = "cdsId";
    public static final String COL_LOCKCOUNT = "lockCount";
    public static final String COL_JOBID = "jobId";
    public static final String COL_SETSIZE = "setSize";
    public static final String COL_SYNCCOUNT = "syncCount";
    /**
     * Runs the create table statement, then the index, then the volatile statement if any; the
     * index step needs the table to exist. An SQLException from any step propagates and leaves the
     * earlier steps done.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        Connection conn;
        PreparedStatement stmt = null;
        try {
            conn = env.getConnection();
            // jobId is the only column declared with the dialect's nullable() clause; the three
            // counters are not-null integers of the type getIntType gives.
            stmt = conn.prepareStatement("create table vgnCDSSyncInfo (cdsId " + env.getDbms().getCharType(40) + " not null, " + "lockCount " + env.getDbms().getIntType() + " not null, " + "jobId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "setSize " + env.getDbms().getIntType() + " not null, " + "syncCount " + env.getDbms().getIntType() + " not null)");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            // Clearing the reference after each close keeps the finally block from closing that
            // statement again.
            stmt = null;
            String[] columns = { "cdsId" };
            // The index statement text comes wholly from the dialect, given the index name, the
            // table, the column list and two flags.
            String indexSQL = env.getDbms().getIndexSQL("vgnCdsIdIdx", "vgnCDSSyncInfo", columns, true, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            stmt = null;
            String volstr = env.getDbms().getVolatile("vgnCDSSyncInfo");
            // An empty string means the dialect asks for no extra statement, so nothing is run.
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    /**
     * Errors from the drop are printed and swallowed, so uninstall does not throw even when the
     * table is absent.
     */
    public static void uninstall(EnvironBase env)
    {
        Connection conn;
        PreparedStatement stmt = null;
        try {
            conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnCDSSyncInfo");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            stmt = null;
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    /**
     * The flag is ignored; both overloads return the fixed table name.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }
    /*method*/ public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }
    /*method*/ public static void insert(EnvironBase env, CDSSyncInfoRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            // Bind order follows the column list: cdsId at 1, lockCount at 2, jobId at 3, setSize
            // at 4 and syncCount at 5.
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(cdsId, lockCount, jobId, setSize, syncCount) " + "values (?, ?, ?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getCdsId());
            stmt.setInt(n++, row.getLockCount());
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            stmt.setInt(n++, row.getSetSize());
            stmt.setInt(n++, row.getSyncCount());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    /**
     * Deletes only a row whose five columns all equal the arguments, so a row whose lockCount or
     * syncCount has changed stays in place.
     */
    public static void remove(EnvironBase env, ObjectId argCdsId, int argLockCount, ObjectId argJobId, int argSetSize, int argSyncCount) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where cdsId = ? AND lockCount = ? AND jobId = ? AND setSize = ? AND syncCount = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.setInt(n++, argLockCount);
            ServerObjectId.setParameter(stmt, n++, argJobId);
            stmt.setInt(n++, argSetSize);
            stmt.setInt(n++, argSyncCount);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    public static boolean exists(EnvironBase env, ObjectId argCdsId, int argLockCount, ObjectId argJobId, int argSetSize, int argSyncCount) throws SQLException
    {
        boolean result;
        Connection conn = env.getConnection();
        // count(*) always returns one row; a count of 0 gives false and any other count gives
        // true.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where cdsId = ? AND lockCount = ? AND jobId = ? AND setSize = ? AND syncCount = ?");
        ResultSet rs = null;
        result = false;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.setInt(n++, argLockCount);
            ServerObjectId.setParameter(stmt, n++, argJobId);
            stmt.setInt(n++, argSetSize);
            stmt.setInt(n++, argSyncCount);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }
            result = rs.getInt(1) != 0;
        }
        finally {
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
        }
        return result;
    }
    /*method*/ public static boolean findById(EnvironBase env, CDSSyncInfoRow row, ObjectId argCdsId) throws SQLException
    {
        // Fills the caller's row rather than creating one, and returns false with the row
        // unchanged when no row has the cdsId; if several rows matched, only the first is read.
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select cdsId, lockCount, jobId, setSize, syncCount from " + getTableName(env) + " " + "where cdsId = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }
            n = 1;
            row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
            row.setLockCount(rs.getInt(n++));
            row.setJobId(ServerObjectId.fromResultSet(rs, n++));
            row.setSetSize(rs.getInt(n++));
            row.setSyncCount(rs.getInt(n++));
            // clean clears the flags that the setters just raised, so the loaded row reports as
            // unmodified.
            row.clean();
            return true;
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
        }
    }
    /*method*/ public static void removeById(EnvironBase env, ObjectId argCdsId) throws SQLException
    {
        // Deletes every row for the cdsId; when none exists, the statement affects no rows and no
        // error is raised.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where cdsId = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
}
