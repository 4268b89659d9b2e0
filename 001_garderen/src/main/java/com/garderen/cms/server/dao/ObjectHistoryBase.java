/*
 * Stores and reads the history of operations on objects in table vgnObjectHistory: one row per
 * operation, holding who, when, the operation text, a modification count and a series number.
 * install creates the table, a unique key on object plus series number, and any DBMS-specific
 * volatile clause; uninstall drops it. Each data method takes an EnvironBase and uses its
 * connection. It binds values in column order through ServerObjectId and the DBMS date helpers,
 * then closes its statement before returning. getObjectHistory turns result rows into
 * ObjectHistoryRow objects.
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

/**
 * Basic database access operations on table vgnObjectHistory.
 */
public class ObjectHistoryBase
{
    public static final String TABLE_NAME = "vgnObjectHistory";
    
    /**
     * Column names used to build the DDL in install; the insert, delete and select statements
     * below spell the same names out literally, so renaming one here also needs those strings
     * changed.
     */
    public static final String COL_OBJECT = "object";
    public static final String COL_TIMESTAMP = "timestamp";
    public static final String COL_USERID = "userId";
    public static final String COL_OPERATION = "operation";
    public static final String COL_MODCOUNT = "modCount";
    public static final String COL_SERIESNUM = "seriesNum";
    

    /**
     * Creates the table with every column not null, then adds the unique pair, then runs the
     * DBMS's volatile statement if it supplies one. Each step closes its statement and nulls the
     * variable, so the finally block closes only a statement left open by a failure. Any
     * SQLException is passed on to the caller.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // object is a fixed-width 40-character column, userId holds up to 80 and operation up
            // to 255 characters, as mapped by the DBMS type helpers.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
               COL_OBJECT + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
               COL_TIMESTAMP + " " + env.getDbms().getDateType() + " " + "not null" + ", " +
               COL_USERID + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " +
               COL_OPERATION + " " + env.getDbms().getStringType(255) + " " + "not null" + ", " +
               COL_MODCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", " +
               COL_SERIESNUM + " " + env.getDbms().getIntType() + " " + "not null" + ")");
            stmt.executeUpdate();
            try { stmt.close(); } catch (SQLException ignore) { }
            stmt = null;

            // Each series number can occur only once per object; a second insert of the same
            // object and seriesNum fails with an SQLException.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" +
                                         COL_OBJECT + ", " + COL_SERIESNUM + ")");
            stmt.executeUpdate();
            try { stmt.close(); } catch (SQLException ignore) { }
            stmt = null;

            // An empty string means this DBMS needs no extra statement, so nothing more is run.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                try { stmt.close(); } catch (SQLException ignore) { }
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
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }
    
    
    /**
     * Drops the table; any SQLException, for example when the table is absent, is printed and
     * swallowed rather than thrown, so callers can't tell whether the drop succeeded.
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
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    
    /**
     * Both overloads return the fixed table name and ignore their argument.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    
    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }

    
    /**
     * Writes the row exactly as given, including its series number, and ignores its mod flags.
     * Unlike ObjectHistoryDao's insert it draws no new series number, so the caller must supply
     * one not yet used for that object.
     */
    public static void insert(EnvironBase env, ObjectHistoryRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                                         "(object, timestamp, userId, operation, modCount, seriesNum) " +
                                         "values (?, ?, ?, ?, ?, ?)");
    
            // n walks the six placeholders in the order of the column list; reordering the setter
            // calls without changing that list binds values to the wrong columns.
            int n = 1;
            
            ServerObjectId.setParameter(stmt, n++, row.getObject());
            env.getDbms().setDate(stmt, n++, row.getTimestamp());

            stmt.setString(n++, row.getUserId());
            stmt.setString(n++, row.getOperation());

            stmt.setInt(n++, row.getModCount());
            stmt.setInt(n++, row.getSeriesNum());
            
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    
    /**
     * Deletes only rows equal on all six values, which is at most one because object and seriesNum
     * are unique together; matching nothing is not an error.
     */
    public static void remove(EnvironBase env, ObjectId argObject, Date argTimestamp, String argUserId, String argOperation, int argModCount, int argSeriesNum) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                                         "where object = ? AND timestamp = ? AND userId = ? AND operation = ? AND modCount = ? AND seriesNum = ?");
    
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            env.getDbms().setDate(stmt, n++, argTimestamp);
            stmt.setString(n++, argUserId);
            stmt.setString(n++, argOperation);
            stmt.setInt(n++, argModCount);
            stmt.setInt(n++, argSeriesNum);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    
    /**
     * Counts rows equal on all six values and returns true for any non-zero count. The statement
     * is prepared before the try, so a failed prepare throws before there is anything to close.
     */
    public static boolean exists(EnvironBase env, ObjectId argObject, Date argTimestamp, String argUserId, String argOperation, int argModCount, int argSeriesNum) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
                                         "where object = ? AND timestamp = ? AND userId = ? AND operation = ? AND modCount = ? AND seriesNum = ?");

        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            env.getDbms().setDate(stmt, n++, argTimestamp);
            stmt.setString(n++, argUserId);
            stmt.setString(n++, argOperation);
            stmt.setInt(n++, argModCount);
            stmt.setInt(n++, argSeriesNum);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                result = rs.getInt(1) != 0;
            }
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
        return result;
    }

    
    /**
     * Returns every history row of one object in ascending series-number order; an object with no
     * history yields an empty array, not null.
     */
    public static ObjectHistoryRow[] getObjectHistory(EnvironBase env, ObjectId argObject) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select object, timestamp, userId, operation, modCount, seriesNum " +
                                         "from " + getTableName(env) + " " +
                                         "where object = ?" +
                                         " order by seriesNum");
        
        ResultSet rs = null;
        try
        {
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, argObject);

            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next())
            {
                ObjectHistoryRow row = new ObjectHistoryRow();

                n = 1;

                row.setObject( ServerObjectId.fromResultSet(rs, n++) );
                row.setTimestamp( env.getDbms().getDate(rs, n++) );
                row.setUserId( env.getDbms().getString(rs, n++) );
                row.setOperation( env.getDbms().getString(rs, n++) );
                row.setModCount( rs.getInt(n++) );
                row.setSeriesNum( rs.getInt(n++) );

                // Marks the freshly loaded row as unmodified, so modified() reports only changes
                // made after the read.
                row.clean();

                result.add(row);
            }
            // Closes and nulls the cursor and statement before building the array, so the finally
            // block, which runs on exceptions too, does not close them a second time.
            if (rs != null)
            {
                try { rs.close(); rs = null; } catch (SQLException ignore) { }
            }
            if (stmt != null)
            {
                try { stmt.close(); stmt = null; } catch (SQLException ignore) { }
            }
            ObjectHistoryRow[] array = new ObjectHistoryRow[result.size()];
            return (ObjectHistoryRow[])result.toArray(array);
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    
    /**
     * Deletes all history of one object whatever its series numbers; the next-id counter kept
     * through CMSObjectNextIdDao is not touched here.
     */
    public static void removeObjectHistory(EnvironBase env, ObjectId argObject) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                                         "where object = ?");
    
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argObject);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

}
