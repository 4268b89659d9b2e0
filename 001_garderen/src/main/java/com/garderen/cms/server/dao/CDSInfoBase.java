/*
 * Manages the vgnCDSInfo table. install creates the table with a unique (id, stageId) pair, an
 * index on stageId and, when the DBMS helper supplies one, a volatile setting; uninstall drops it.
 * The other static methods each run one parameterized statement against the table, binding
 * ObjectId values through ServerObjectId and strings directly. The finders copy a selected row
 * into a CDSInfoRow through its setters and then call clean, so the row reports no modifications.
 * Each method takes its connection from the given EnvironBase and closes only the statements and
 * result sets it opens, never the connection.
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

public class CDSInfoBase
{
    /**
     * Every statement below uses this fixed name, and both getTableName overloads return it
     * unchanged.
     */
    public static final String TABLE_NAME = "vgnCDSInfo";
    /**
     * The DDL, the statements here and the SQL in CDSInfoDao all share these column names, so
     * renaming one changes the schema and every query.
     */
    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_STAGEID = "stageId";
    public static final String COL_CONFIGID = "configId";

    /**
     * Runs four DDL steps in a fixed order, because the table must exist before the constraint and
     * index can be added. Any SQLException propagates to the caller, and this method issues no
     * drop or rollback, so a failure part way can leave the table in place.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            //Create the table
            stmt = conn.prepareStatement(
                    "create table " + TABLE_NAME + " (" +
                    COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                    ", " +
                    COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" +
                    ", " +
                    COL_STAGEID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                    ", " +
                    COL_CONFIGID + " " + env.getDbms().getStringType(255) + " " + "not null" +
                    ")");
            // The DBMS helper supplies the column type text: id and stageId are char columns of
            // length 40, name is a string of length 80 and configId is a string of length 255, all
            // not null.
            stmt.executeUpdate();
            // Each statement is closed and the variable set to null before it is reused, so the
            // finally block closes only a statement whose own step threw.
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
            stmt = null;
            
            //Create the Constraint stuff
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ", " + COL_STAGEID + ")");
            // The unique pair (id, stageId) lets one id appear once per stage; inserting a pair
            // that already exists makes the database reject the insert with an SQLException.
            stmt.executeUpdate();
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
            stmt = null;
            
            //Create the indexes
            String[] columns = {COL_STAGEID};
            // getIndexSQL returns the full statement text for an index named vgnCDSInfoStgIdIdx on
            // stageId, the column the per-stage lookups filter on.
            String indexSQL = env.getDbms().getIndexSQL("vgnCDSInfoStgIdIdx", TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
            stmt = null;
            
            //Make volatile
            String volstr = env.getDbms().getVolatile( TABLE_NAME );
            // An empty string from getVolatile means there is nothing to apply, so no statement is
            // prepared.
            if ( volstr.length() > 0 )
            {
                stmt = conn.prepareStatement( volstr );
                stmt.executeUpdate();
                if (stmt != null)
                    try {stmt.close();} catch (SQLException ignore) {}
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            // This closes a statement that was left open when a step threw before its own close.
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

    /**
     * Drops the table. Unlike install, it does not throw: a failure, such as the table not
     * existing, is only printed, and the caller cannot detect it.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
            stmt = null;
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

    /**
     * Returns the same name whatever isSnapshot is.
     */
    public static String getTableName( boolean isSnapshot )
    {
        return TABLE_NAME;
    }

    /**
     * Every statement in this class builds its SQL through this overload, which returns the fixed
     * table name.
     */
    public static String getTableName( EnvironBase env ) throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Inserts one row with all four columns taken from the row's getters. The modified flags are
     * neither read nor reset, so afterwards the row still reports the changes its setters made. A
     * duplicate (id, stageId) pair fails on the unique constraint.
     */
    public static void insert(EnvironBase env, CDSInfoRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " " +
                "(" + COL_ID + ", " + COL_NAME + ", " + COL_STAGEID + ", " + COL_CONFIGID + ") " +
                "values (" +
                "?" + ", " +
                "?" + ", " +
                "?" + ", " +
                "?" +
                ")")
                ;
            // Parameter indexes follow the column list: 1 is id, 2 is name, 3 is stageId and 4 is
            // configId. n++ passes the current index and then advances it.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getName());
            ServerObjectId.setParameter(stmt, n++, row.getStageId());
            stmt.setString(n++, row.getConfigId());
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

    /**
     * Deletes only rows whose four columns all equal the arguments. Because (id, stageId) is
     * unique, this removes at most one row, and finding no match is not an error.
     */
    public static void remove(EnvironBase env, ObjectId argId, String argName, ObjectId argStageId, String argConfigId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_ID + " = " + "?" +
                " AND " + COL_NAME + " = " + "?" +
                " AND " + COL_STAGEID + " = " + "?" +
                " AND " + COL_CONFIGID + " = " + "?"
                );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.setString(n++, argName);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            stmt.setString(n++, argConfigId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

    /**
     * Counts the rows that match all four values, so a row that differs only in name or configId
     * gives false. For example, a count of 1 gives true and a count of 0 gives false.
     */
    public static boolean exists(EnvironBase env, ObjectId argId, String argName, ObjectId argStageId, String argConfigId) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so if preparing it fails, the finally block
        // has nothing to close.
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) " +
            "from " + getTableName(env) + " " +
            "where " + COL_ID + " = " + "?" +
            " AND " + COL_NAME + " = " + "?" +
            " AND " + COL_STAGEID + " = " + "?" +
            " AND " + COL_CONFIGID + " = " + "?"
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.setString(n++, argName);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            stmt.setString(n++, argConfigId);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                result = rs.getInt(1) != 0;
            }
            else
            {
                // Returning here still runs the finally block, which closes the result set and the
                // statement.
                return false;
            }
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
        return result;
    }

    /**
     * Looks up the row keyed by the unique (id, stageId) pair and copies it into the caller's row.
     * On a miss it returns false and leaves the row untouched, since no setter is called. On a hit
     * the row is filled and cleaned, and then true is returned.
     */
    public static boolean findEntry(EnvironBase env, CDSInfoRow row, ObjectId argId, ObjectId argStageId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_NAME + ", " + COL_STAGEID + ", " + COL_CONFIGID + " " +
            "from " + getTableName(env) + " " +
            "where " + COL_ID + " = " + "?" +
            " AND " + COL_STAGEID + " = " + "?"
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            rs = stmt.executeQuery();
            // Values are read in the select-list order id, name, stageId, configId, so n must
            // advance in exactly that order.
            if (rs.next())
            {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
            }
            else
            {
                return false;
            }
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
        // The setters above raise every modified flag; clean clears them so the filled row reads
        // as unchanged from its stored state. This runs after the finally block and only on the
        // found path.
        row.clean();//This is required!!!
        return true;
    }

    /**
     * Fills the row from the first row whose configId matches. configId has no unique constraint
     * and the query has no order by, so when several rows match, the database decides which one is
     * copied.
     */
    public static boolean findByConfigId(EnvironBase env, CDSInfoRow row, String argConfigId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_NAME + ", " + COL_STAGEID + ", " + COL_CONFIGID + " " +
            "from " + getTableName(env) + " " +
            "where " + COL_CONFIGID + " = " + "?"
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argConfigId);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
            }
            else
            {
                return false;
            }
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
        row.clean();//This is required!!!
        return true;
    }

    /**
     * An id is unique only together with stageId, so an id held by several stages matches several
     * rows, and only the first row the database returns is copied.
     */
    public static boolean findById(EnvironBase env, CDSInfoRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_NAME + ", " + COL_STAGEID + ", " + COL_CONFIGID + " " +
            "from " + getTableName(env) + " " +
            "where " + COL_ID + " = " + "?"
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
            }
            else
            {
                return false;
            }
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
        row.clean();//This is required!!!
        return true;
    }

    /**
     * Works like findById but matches on name. name is not constrained unique, so only the first
     * matching row fills the caller's row.
     */
    public static boolean findByName(EnvironBase env, CDSInfoRow row, String argName) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_NAME + ", " + COL_STAGEID + ", " + COL_CONFIGID + " " +
            "from " + getTableName(env) + " " +
            "where " + COL_NAME + " = " + "?"
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argName);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
            }
            else
            {
                return false;
            }
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
        row.clean();//This is required!!!
        return true;
    }

    /**
     * Returns every row as a new, cleaned CDSInfoRow, sorted by id. An empty table yields an empty
     * array, not null.
     */
    public static CDSInfoRow[] findAll(EnvironBase env) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_NAME + ", " + COL_STAGEID + ", " + COL_CONFIGID + " " +
            "from " + getTableName(env) + " " +
            ""
             + " order by " + COL_ID
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next())
            {
                CDSInfoRow row = new CDSInfoRow();
                n = 1;
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setConfigId(env.getDbms().getString(rs, n++));
                row.clean();//This is required!!!
                result.add(row);
            }
            // The result set and statement are closed and set to null before the array is built.
            // On success the finally block therefore skips them, and it closes them only when an
            // exception left them open.
            if (rs != null) {try {rs.close(); rs = null;} catch (Exception ignore) {}}
            if (stmt != null) {try {stmt.close(); stmt = null;} catch (Exception ignore) {}}
            // toArray fills this presized array, so the array's length equals the number of rows
            // read.
            CDSInfoRow[] array = new CDSInfoRow[result.size()];
            return (CDSInfoRow[])result.toArray(array);
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

    /**
     * Deletes every row with this id across all stages, whereas removeEntry deletes a single (id,
     * stageId) pair.
     */
    public static void removeById(EnvironBase env, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_ID + " = " + "?"
                );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

    /**
     * Deletes the single row keyed by the unique (id, stageId) pair; if nothing matches, the table
     * is unchanged.
     */
    public static void removeEntry(EnvironBase env, ObjectId argId, ObjectId argStageId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_ID + " = " + "?" +
                " AND " + COL_STAGEID + " = " + "?"
                );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

}
