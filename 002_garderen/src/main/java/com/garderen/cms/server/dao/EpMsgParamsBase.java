/*
 * Stores name/value parameters for each endpoint in one table, keyed by endpoint id plus parameter
 * name. install and uninstall create and drop that table. The other static methods each take a
 * connection from the given EnvironBase and build their SQL from TABLE_NAME and the COL_
 * constants. They bind the endpoint id through ServerObjectId and the strings in column-list
 * order, then close their statement and result set before returning. No state is held between
 * calls, so once install has run the helpers can be called in any order.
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

public class EpMsgParamsBase
{
    /**
     * The one table every statement here targets; both getTableName overloads return it unchanged.
     */
    public static final String TABLE_NAME = "vgnEpMsgParams";
    
    /**
     * Column names reused to build the statements in this class; the unique clause in install and
     * the SQL in EpMsgParamsDao spell the names out instead.
     */
    public static final String COL_EPID = "epId";
    public static final String COL_NAME = "name";
    public static final String COL_VAL = "val";

    /**
     * Creates the table, adds the (epId, name) uniqueness rule, then runs any dialect-specific
     * volatile statement, in that order because the later steps refer to the table. Any
     * SQLException reaches the caller, possibly after the table already exists.
     */
    public static void install(EnvironBase env)
    throws SQLException
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();

            // Column types come from the DBMS dialect: a 40-wide fixed char for the endpoint id
            // and strings of 16 and 80 for name and value. Every column is NOT NULL, so the
            // database refuses a row with a null name or value.
            stmt = conn.prepareStatement("create table " + TABLE_NAME +
                " (" + COL_EPID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                ", " + COL_NAME + " " + env.getDbms().getStringType(16) + " " + "not null" +
                ", " + COL_VAL + " " + env.getDbms().getStringType(80) + " " + "not null" + ")");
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

            // Each statement is closed and its reference cleared before the next is prepared, so
            // the finally block only closes a statement that a failing step left open.
            stmt = null;
            // Allows at most one value per endpoint and name: inserting a second row with the same
            // pair makes executeUpdate throw SQLException. findParameter relies on this to read a
            // single row.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (epId, name)");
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

            // getVolatile returns extra DDL for dialects that need it; an empty string means there
            // is nothing more to run.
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
     * Drops the table. Errors are printed and swallowed, so a caller cannot tell whether the drop
     * succeeded, for example when the table was never installed.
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
        // The isSnapshot flag is not read; the result is always TABLE_NAME.
        return TABLE_NAME;
    }
    
    // return table name
    //
    public static String getTableName(
        EnvironBase env)
    throws SQLException
    {
        // Every statement in this class takes its table name from this overload; env is not read
        // and the result is always TABLE_NAME.
        return TABLE_NAME;
    }

    /**
     * Adds one parameter row. The epId and name pair must not already exist, or the unique
     * constraint makes executeUpdate throw SQLException.
     */
    public static void insert(EnvironBase env, EpMsgParamsRow row)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " " +
                "(" + COL_EPID + ", " + COL_NAME + ", " + COL_VAL + ") " +
                "values (?, ?, ?)");

            // n walks placeholders 1 to 3 in the order of the column list above, so a new column
            // must go in at the same position in both.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getVal());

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
     * Deletes only the row that matches all three values. A different val leaves the row in place,
     * and finding no match is not an error.
     */
    public static void remove(EnvironBase env,
                              ObjectId argEpId,
                              String argName,
                              String argVal)
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_EPID + " = ? " +
                "AND " + COL_NAME + " = ? " +
                "AND " + COL_VAL + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argName);
            stmt.setString(n++, argVal);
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
     * Reports whether a row with exactly this endpoint, name and value exists, by counting matches
     * instead of fetching them.
     */
    public static boolean exists(EnvironBase env,
                                 ObjectId argEpId,
                                 String argName,
                                 String argVal)
    throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        // The statement is prepared before the try, so a failure here leaves nothing open to
        // close.
        stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where " + COL_EPID + " = ? " +
            "AND " + COL_NAME + " = ? " +
            "AND " + COL_VAL + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argName);
            stmt.setString(n++, argVal);

            rs = stmt.executeQuery();
            if (rs.next())
            {
                // count(*) yields one row, and any nonzero count means true; given the unique
                // (epId, name) rule the count is 0 or 1.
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
     * Return the parameter value string for a particular key. Key must be
	 * unique.
	 */
	public static String findParameter(
        EnvironBase env,
        ObjectId argEpId,
        String argName)
    throws SQLException
	{
        // Stays null when no row matches the endpoint and name, so null means the parameter is
        // absent.
        String result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        stmt = conn.prepareStatement(
            "select " + COL_VAL + " from " + getTableName(env) + " " +
            "where " + COL_EPID + " = ? " +
            "AND " + COL_NAME + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.setString(n++, argName);

            rs = stmt.executeQuery();
            if (rs.next())
            {
                // Reads only the first row, through the DBMS helper instead of rs.getString; the
                // unique constraint keeps it the only match.
                result = env.getDbms().getString(rs, 1);
            }
            else
            {
                result = null;
                // Returning here still runs the finally block, which closes rs and stmt.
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
     * Returns every parameter row of one endpoint as a new array, empty when there are none. Row
     * order is whatever the database returns, since the query has no order by.
     */
    public static EpMsgParamsRow[] findById(
        EnvironBase env,
        ObjectId argEpId
        )
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_EPID + ", " + COL_NAME + ", " + COL_VAL + " from " + getTableName(env) + " " +
            "where " + COL_EPID + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);

            EpMsgParamsRow row;

            rs = stmt.executeQuery();

            List result = new ArrayList();
            while (rs.next())
            {
                row = new EpMsgParamsRow();

                /* Fields from the dao:

epId,	rs:1
name,	rs:2
val,	rs:3

*/
                n = 1;
                // Columns are read by position 1 to 3, matching the select-list order epId, name,
                // val.
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setVal(env.getDbms().getString(rs, n++));

                row.clean();

                result.add(row);
            }

            // On success the result set and statement are closed and nulled, so the finally block
            // skips them. If the loop throws, they stay set and the finally block closes them.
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

            // An array of exactly result.size() lets toArray fill it in place and return it typed
            // as EpMsgParamsRow[].
            EpMsgParamsRow rp[] = new EpMsgParamsRow[result.size()];
            return (EpMsgParamsRow[]) (EpMsgParamsRow[]) result.toArray(rp);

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
     * Deletes all parameters of one endpoint in a single statement; an endpoint with none is not
     * an error.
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
