/*
 * Static data-access routines for one manifest table whose rows tie an endpoint id and an item id
 * to a current and a previous snapshot id, an order number, a job id and a short status text.
 * install creates the table, two indexes and an optional DBMS-specific statement, all through the
 * SQL dialect that env.getDbms() supplies, and uninstall drops the table. The other methods take
 * the connection from env on every call, bind their parameters in column order through
 * ServerObjectId helpers, and close their statements and result sets in finally blocks while
 * leaving the connection open. The finders map each row to an EndpointManifestRow in select-list
 * order.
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

public class EndpointManifestBase
{
    /**
     * These names match the literals written into the SQL below, but no SQL in this class reads
     * the constants, so renaming one leaves every statement unchanged.
     */
    public static final String TABLE_NAME = "vgnEndpointManifest";
    public static final String COL_EPID = "epId";
    public static final String COL_ITEMID = "itemId";
    public static final String COL_SNAPID = "snapId";
    public static final String COL_PREVSNAPID = "prevSnapId";
    public static final String COL_ITEMORDER = "itemOrder";
    public static final String COL_JOBID = "jobId";
    public static final String COL_STATUS = "status";

    public static void install(EnvironBase env)
        throws SQLException
    {
        // Declared outside the try so that finally can close whichever statement is still open
        // when a step throws.
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // Id columns are character columns of width 40 and status is an ASCII string of width
            // 12; epId, itemId, itemOrder, jobId and status are declared not null, while snapId
            // and prevSnapId take the dialect's nullable marker.
            stmt =
                conn.prepareStatement(
                    "create table "
                        + "vgnEndpointManifest" + " ("
                        + "epId" + " " + env.getDbms().getCharType(40) + " " + "not null"
                        + ", "
                        + "itemId" + " " + env.getDbms().getCharType(40) + " " + "not null"
                        + ", "
                        + "snapId" + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
                        + ", "
                        + "prevSnapId" + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
                        + ", "
                        + "itemOrder" + " " + env.getDbms().getIntType() + " " + "not null"
                        + ", "
                        + "jobId" + " " + env.getDbms().getCharType(40) + " " + "not null"
                        + ", "
                        + "status" + " " + env.getDbms().getAsciiStringType(12) + " " + "not null"
                        + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close();} catch (SQLException ingore) {}
            }
            // Each statement is closed and set to null before the next is prepared, so finally
            // only ever closes the last statement and never closes one twice.
            stmt = null;
            
            String[] columns = {"epId", "itemId"};
            // Index over (epId, itemId) with both dialect flags set to true; the exact DDL is
            // whatever getIndexSQL builds for the current DBMS.
            String indexSQL = env.getDbms().getIndexSQL("vgnEmIdItmIdx", "vgnEndpointManifest", columns, true, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close();} catch (SQLException ingore) {}
            }
            stmt = null;
            
            String[] columns1 = {"epId", "jobId", "itemOrder"};
            // Second index with epId, then jobId, then itemOrder, both flags false; epId leads,
            // and that is the column findByEpId and removeByEpId filter on.
            String indexSQL1 = env.getDbms().getIndexSQL("vgnEmEpJobIdx", "vgnEndpointManifest", columns1, false, false);
            stmt = conn.prepareStatement(indexSQL1);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close();} catch (SQLException ingore) {}
            }
            stmt = null;
            
            // The dialect may return extra DDL for this table; it is run only when the returned
            // text is non-empty.
            String volstr = env.getDbms().getVolatile("vgnEndpointManifest");
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try { stmt.close();} catch (SQLException ingore) {}
                }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            // Rethrows the original exception unchanged, so the caller sees the real failure, and
            // finally still closes any open statement; if creating the table succeeds but an index
            // fails, the table is left in place.
            throw ex;
        }
        finally {
            if (stmt != null) {
                try { stmt.close();} catch (SQLException ingore) {}
            }
        }
    }

    /**
     * Unlike install, this declares no checked exception: any SQLException from the drop is
     * printed and swallowed, so the caller gets no signal that the drop failed.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + "vgnEndpointManifest");
            stmt.executeUpdate();
            if (stmt != null) {
                try { stmt.close();} catch (SQLException ingore) {}
            }
            stmt = null;
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null) {
                try { stmt.close();} catch (SQLException ingore) {}
            }
        }
    }

    /**
     * The flag is ignored; every overload returns the same fixed table name.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return "vgnEndpointManifest";
    }

    /**
     * Declared to throw SQLException but the body cannot throw; env is not consulted.
     */
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        return "vgnEndpointManifest";
    }

    /**
     * Adds one row built from the getters of row; the connection is taken from env and not closed
     * here, only the statement is.
     */
    public static void insert(EnvironBase env, EndpointManifestRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt =
                conn.prepareStatement(
                    "insert into "
                        + getTableName(env)
                        + " "
                        + "(epId, itemId, snapId, prevSnapId, itemOrder, jobId, status) "
                        + "values (?, ?, ?, ?, ?, ?, ?)");
            // n is the next 1-based placeholder index and follows the column list: epId is 1,
            // itemId 2, snapId 3, prevSnapId 4, itemOrder 5, jobId 6 and status 7. Adding a column
            // means inserting a bind call at the matching position.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            ServerObjectId.setParameter(stmt, n++, row.getItemId());
            ServerObjectId.setParameter(stmt, n++, row.getSnapId());
            ServerObjectId.setParameter(stmt, n++, row.getPrevSnapId());
            stmt.setInt(n++, row.getItemOrder());
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            stmt.setString(n++, row.getStatus());
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close();} catch (SQLException ingore) {}
            }
        }
    }

    /**
     * Deletes only rows equal to all seven arguments at once; the number of rows deleted is not
     * returned, so no match and several matches both end quietly.
     */
    public static void remove(EnvironBase env, ObjectId argEpId, ObjectId argItemId, ObjectId argSnapId, ObjectId argPrevSnapId, int argItemOrder, ObjectId argJobId, String argStatus)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt =
                conn.prepareStatement(
                    "delete from "
                        + getTableName(env)
                        + " "
                        + "where "
                        + "epId = ? AND itemId = ? AND snapId = ? AND prevSnapId = ? AND itemOrder = ? AND jobId = ? AND status = ?");
            // Same binding order as insert, so the seven placeholders line up with the where
            // clause from left to right.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            ServerObjectId.setParameter(stmt, n++, argItemId);
            ServerObjectId.setParameter(stmt, n++, argSnapId);
            ServerObjectId.setParameter(stmt, n++, argPrevSnapId);
            stmt.setInt(n++, argItemOrder);
            ServerObjectId.setParameter(stmt, n++, argJobId);
            stmt.setString(n++, argStatus);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close();} catch (SQLException ingore) {}
            }
        }
    }

    /**
     * Returns whether at least one row equals all seven arguments, using count(*) rather than
     * fetching rows.
     */
    public static boolean exists(EnvironBase env, ObjectId argEpId, ObjectId argItemId, ObjectId argSnapId, ObjectId argPrevSnapId, int argItemOrder, ObjectId argJobId, String argStatus)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        // Prepared before the try, so if this call itself throws there is no statement yet to
        // close.
        stmt =
            conn.prepareStatement(
                "select count(*) from "
                    + getTableName(env)
                    + " "
                    + "where "
                    + "epId = ? AND itemId = ? AND snapId = ? AND prevSnapId = ? AND itemOrder = ? AND jobId = ? AND status = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            ServerObjectId.setParameter(stmt, n++, argItemId);
            ServerObjectId.setParameter(stmt, n++, argSnapId);
            ServerObjectId.setParameter(stmt, n++, argPrevSnapId);
            stmt.setInt(n++, argItemOrder);
            ServerObjectId.setParameter(stmt, n++, argJobId);
            stmt.setString(n++, argStatus);
            rs = stmt.executeQuery();
            // A count query yields a single row; this branch only guards against an empty result
            // and then reports false.
            if (!rs.next())
            {
                return false;
            }
            else
            {
                // Any non-zero count is true: a count of 1 or of 3 both give true, a count of 0
                // gives false.
                result = (rs.getInt(1) != 0);
                return result;
            }
        }
        finally
        {
            if (rs != null) { try { rs.close();} catch (SQLException ingore) {} }
            if (stmt != null) { try { stmt.close();} catch (SQLException ingore) {} }
        }
    }

    /**
     * Returns every row whose jobId equals the argument, in the order the database returns them.
     */
    public static EndpointManifestRow[] findByJobId(EnvironBase env, ObjectId argJobId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        stmt =
            conn.prepareStatement(
                "select epId, itemId, snapId, prevSnapId, itemOrder, jobId, status from "
                    + getTableName(env)
                    + " "
                    + "where "
                    + "jobId = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            rs = stmt.executeQuery();
            // Raw List filled with EndpointManifestRow objects and turned into a typed array at
            // the end.
            List result = new ArrayList();
            while (rs.next())
            {
                EndpointManifestRow row = new EndpointManifestRow();
                // n was used for parameter binding, so it is reset to 1 for each row before
                // reading columns in select-list order.
                n = 1;
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemId(ServerObjectId.fromResultSet(rs, n++));
                row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
                row.setPrevSnapId(ServerObjectId.fromResultSet(rs, n++));
                // itemOrder is read with getInt, every id with ServerObjectId.fromResultSet, and
                // status through the dialect's getString.
                row.setItemOrder(rs.getInt(n++));
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setStatus(env.getDbms().getString(rs, n++));
                // clean is called after all setters, so it follows the values just loaded.
                row.clean();
                result.add(row);
            }
            // Closing and nulling here, before building the array, leaves nothing for finally to
            // close on the normal path.
            if (rs != null) { try { rs.close();rs = null; } catch (SQLException ingore) {} };
            if (stmt != null) { try { stmt.close();stmt = null; } catch (SQLException ingore) {} };
            // With no matching rows the result is a zero-length array, never null; toArray fills
            // the presized array, so the double cast is only a type cast.
            EndpointManifestRow[] array = new EndpointManifestRow[result.size()];
            return (EndpointManifestRow[])(EndpointManifestRow[])result.toArray(array);
        }
        finally
        {
            if (rs != null) { try { rs.close();} catch (SQLException ingore) {} }
            if (stmt != null) { try { stmt.close();} catch (SQLException ingore) {} }
        }
    }

    /**
     * Same mapping as findByJobId, filtered on epId instead.
     */
    public static EndpointManifestRow[] findByEpId(EnvironBase env, ObjectId argEpId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        stmt =
            conn.prepareStatement(
                "select epId, itemId, snapId, prevSnapId, itemOrder, jobId, status from "
                    + getTableName(env)
                    + " "
                    + "where "
                    + "epId = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next())
            {
                EndpointManifestRow row = new EndpointManifestRow();
                n = 1;
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemId(ServerObjectId.fromResultSet(rs, n++));
                row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
                row.setPrevSnapId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemOrder(rs.getInt(n++));
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setStatus(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
            // These early closes catch Exception rather than SQLException, so anything thrown
            // while closing is ignored here; finally then skips both because they were set to
            // null.
            if (rs != null) { try { rs.close();rs = null; } catch (Exception ingore) {} };
            if (stmt != null) { try { stmt.close();stmt = null; } catch (Exception ingore) {} };
            EndpointManifestRow[] array = new EndpointManifestRow[result.size()];
            return (EndpointManifestRow[])(EndpointManifestRow[])result.toArray(array);
        }
        finally
        {
            if (rs != null) { try { rs.close();} catch (SQLException ingore) {} }
            if (stmt != null) { try { stmt.close();} catch (SQLException ingore) {} }
        }
    }

    /**
     * Same mapping again, filtered on itemId, so one item's rows come back across all endpoints
     * and jobs.
     */
    public static EndpointManifestRow[] findByItemId(EnvironBase env, ObjectId argItemId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        stmt =
            conn.prepareStatement(
                "select epId, itemId, snapId, prevSnapId, itemOrder, jobId, status from "
                    + getTableName(env)
                    + " "
                    + "where "
                    + "itemId = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argItemId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next())
            {
                EndpointManifestRow row = new EndpointManifestRow();
                n = 1;
                row.setEpId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemId(ServerObjectId.fromResultSet(rs, n++));
                row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
                row.setPrevSnapId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemOrder(rs.getInt(n++));
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setStatus(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
            // On an exception before this point, rs and stmt are still set and finally closes
            // them.
            if (rs != null) { try { rs.close();rs = null; } catch (Exception ingore) {} };
            if (stmt != null) { try { stmt.close();stmt = null; } catch (Exception ingore) {} };
            EndpointManifestRow[] array = new EndpointManifestRow[result.size()];
            return (EndpointManifestRow[])(EndpointManifestRow[])result.toArray(array);
        }
        finally
        {
            if (rs != null) { try { rs.close();} catch (SQLException ingore) {} }
            if (stmt != null) { try { stmt.close();} catch (SQLException ingore) {} }
        }
    }

    /**
     * Deletes every row for the endpoint whatever its item, job or status; the deleted count is
     * not returned.
     */
    public static void removeByEpId(EnvironBase env, ObjectId argEpId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt =
                conn.prepareStatement(
                    "delete from "
                        + getTableName(env)
                        + " "
                        + "where "
                        + "epId = ?");
            // A single placeholder, so n only reaches 2 and the post-increment value goes unused.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argEpId);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close();} catch (SQLException ingore) {}
            }
        }
    }

}
