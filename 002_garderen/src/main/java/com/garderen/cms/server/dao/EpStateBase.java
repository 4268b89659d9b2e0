/*
 * Keeps a state record per endpoint: a state string and two pending flags, one for going offline
 * and one for stopping. install and uninstall create and drop the table and an index on the
 * endpoint id. The other static methods insert, match, read and delete rows over a connection from
 * the given EnvironBase. Flags are written as the integers 1 and 0 and read back with getBoolean,
 * so every write and match must keep that encoding. Each method closes what it opens, and no state
 * is kept between calls.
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

public class EpStateBase
{
    /**
     * The one table every statement here targets; both getTableName overloads return it.
     */
    public static final String TABLE_NAME = "vgnEpState";
    
    /**
     * Column names used to build every statement here; the index in install is built from
     * COL_EPID.
     */
    public static final String COL_EPID = "epId";
    public static final String COL_STATE = "state";
    public static final String COL_OFFLINEPENDING = "offlinePending";
    public static final String COL_STOPPENDING = "stopPending";

    /**
     * Creates the table, then the endpoint-id index, then runs any dialect-specific volatile
     * statement; each later step needs the table to exist. An SQLException at any step reaches the
     * caller, possibly after the table was already created.
     */
    public static void install(EnvironBase env)
    throws SQLException
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();

            // epId is a 40-wide fixed char, state a string of up to 12, and both flags use the
            // dialect's boolean type. Every column is NOT NULL, so the database refuses a null
            // state.
            stmt = conn.prepareStatement("create table " + TABLE_NAME +
                " (" + COL_EPID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                ", " + COL_STATE + " " + env.getDbms().getStringType(12) + " " + "not null" +
                ", " + COL_OFFLINEPENDING + " " + env.getDbms().getBooleanType() + " " + "not null" +
                ", " + COL_STOPPENDING + " " + env.getDbms().getBooleanType() + " " + "not null" + ")");
            stmt.executeUpdate();

            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }

            // Clearing the reference after each close lets the finally block close only a
            // statement that a failing step left open.
            stmt = null;
                // Create indexes
            String[] columns = { COL_EPID };
            // The index statement text comes from the dialect, so its syntax varies by DBMS; it
            // covers epId alone under the name vgnEpIdIdx.
            String indexSQL = env.getDbms().getIndexSQL("vgnEpIdIdx", TABLE_NAME, columns, true, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();

            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }

            stmt = null;

            // An empty string from getVolatile means the dialect needs no extra statement.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);

            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();

                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException ignore)
                    {}
                }

                stmt = null;
            }

        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
    }

    /**
     * Drops the table and only prints an SQLException, so the caller never learns that a drop
     * failed.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();

            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
    }
    
    // return table name
    //
    public static String getTableName(
        boolean isSnapshot)
    {
        // isSnapshot is not read; the name is always TABLE_NAME.
        return TABLE_NAME;
    }
    
    // return table name
    //
    public static String getTableName(
        EnvironBase env)
    throws SQLException
    {
        // All statements here get their table name through this overload; env is not read.
        return TABLE_NAME;
    }

    /**
     * Adds one state row for the endpoint; findById reads only the first row it gets for an
     * endpoint.
     */
    public static void insert(EnvironBase env, EpStateRow row)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " " +
                "(" + COL_EPID + ", " + COL_STATE + ", " + COL_OFFLINEPENDING + ", " + COL_STOPPENDING + ") " +
                "values (?, ?, ?, ?)");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            stmt.setString(n++, row.getState());
            // Flags are bound as 1 or 0 instead of with setBoolean. remove and exists bind the
            // same way, so their equality tests match what was stored.
            stmt.setInt(n++, row.getOfflinePending() ? 1 : 0);
            stmt.setInt(n++, row.getStopPending() ? 1 : 0);

            stmt.executeUpdate();

        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
    }

    /**
     * Deletes the row only if all four values match the stored ones, so a stale state or flag
     * value leaves it in place without an error.
     */
    public static void remove(EnvironBase env,
                              ObjectId argEpId,
                              String argState,
                              boolean argOfflinePending,
                              boolean argStopPending)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_EPID + " = ? " +
                "AND " + COL_STATE + " = ? " +
                "AND " + COL_OFFLINEPENDING + " = ? " +
                "AND " + COL_STOPPENDING + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argState);
            stmt.setInt(n++, argOfflinePending ? 1 : 0);
            stmt.setInt(n++, argStopPending ? 1 : 0);
            stmt.executeUpdate();

        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
    }

    /**
     * True when at least one row matches the endpoint, the state and both flags exactly.
     */
    public static boolean exists(EnvironBase env,
                                 ObjectId argEpId,
                                 String argState,
                                 boolean argOfflinePending,
                                 boolean argStopPending)
    throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where " + COL_EPID + " = ? " +
            "AND " + COL_STATE + " = ? " +
            "AND " + COL_OFFLINEPENDING + " = ? " +
            "AND " + COL_STOPPENDING + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argState);
            stmt.setInt(n++, argOfflinePending ? 1 : 0);
            stmt.setInt(n++, argStopPending ? 1 : 0);

            rs = stmt.executeQuery();
            if (rs.next())
            {
                // count(*) gives one row, and any nonzero count means true.
                result = (rs.getInt(1) != 0);
            }
            else
            {
                result = false;
            }

        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
        return result;
    }

    /**
     * Fills the caller's row from the first matching record and returns true. Returns false and
     * leaves row unchanged when the endpoint has no record.
     */
    public static boolean findById(
        EnvironBase env,
        EpStateRow row,
        ObjectId argEpId
        )
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_EPID + ", " + COL_STATE + ", " + COL_OFFLINEPENDING + ", " + COL_STOPPENDING + " from " + getTableName(env) + " " +
            "where " + COL_EPID + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);

            rs = stmt.executeQuery();

            if (rs.next())
            {
                /* Fields from the dao:

epId,	rs:1
state,	rs:2
offlinePending,	rs:3
stopPending,	rs:4

*/
                n = 1;
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setState(env.getDbms().getString(rs, n++));
                // getBoolean turns the stored 1 or 0 back into true or false.
                row.setOfflinePending(rs.getBoolean(n++));
                row.setStopPending(rs.getBoolean(n++));

                row.clean();

            }
            else
            {
                return false;
            }

            return true;

        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
    }

    /**
     * Returns the endpoint's offlinePending flag. It is also false when the endpoint has no
     * record, so the result cannot tell the two cases apart.
     */
    public static boolean findOfflinePendingById(
        EnvironBase env,
        ObjectId argEpId
        )
    throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_OFFLINEPENDING + " from " + getTableName(env) + " " +
            "where " + COL_EPID + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);

            rs = stmt.executeQuery();

            if (rs.next())
            {
                /* Fields from the dao:

offlinePending,	rs:1

*/
                result = rs.getBoolean(1);

            }
            else
            {
                result = false;
                // The early return still runs the finally block that closes rs and stmt.
                return result;
            }

        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
        return result;
    }

    /**
     * Returns every endpoint's state as a new array sorted by epId, empty when the table is empty.
     */
    public static EpStateRow[] findAll(
        EnvironBase env
        )
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_EPID + ", " + COL_STATE + ", " + COL_OFFLINEPENDING + ", " + COL_STOPPENDING + " from " + getTableName(env) + " " +
            "" +
            " order by " + COL_EPID + "");
        ResultSet rs = null;

        try
        {
            int n = 1;

            EpStateRow row;

            rs = stmt.executeQuery();

            List result = new ArrayList();
            while (rs.next())
            {
                row = new EpStateRow();

                /* Fields from the dao:

epId,	rs:1
state,	rs:2
offlinePending,	rs:3
stopPending,	rs:4

*/
                n = 1;
                // Columns are read by position in select-list order: epId, state, offlinePending,
                // stopPending.
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setState(env.getDbms().getString(rs, n++));
                row.setOfflinePending(rs.getBoolean(n++));
                row.setStopPending(rs.getBoolean(n++));

                row.clean();

                result.add(row);
            }

            // Closed and nulled on success so the finally block skips them; if reading throws,
            // they stay set and the finally block closes them.
            if (rs != null)
            {
                try
                {
                    rs.close();
                    rs = null;
                }
                catch (Exception ignore)
                {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                    stmt = null;
                }
                catch (Exception ignore)
                {}
            }

            // An array sized to the list lets toArray fill it in place and return it typed as
            // EpStateRow[].
            EpStateRow rp[] = new EpStateRow[result.size()];
            return (EpStateRow[]) (EpStateRow[]) result.toArray(rp);

        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
    }

    /**
     * Deletes every row for the endpoint, whatever its state or flags; finding no match is not an
     * error.
     */
    public static void removeById(EnvironBase env,
                                  ObjectId argEpId)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_EPID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.executeUpdate();

        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {}
            }
        }
    }
}
