/*
 * Data-access helpers for the vgnSiteProvider table, which pairs an id with a siteId and a
 * providerName. install and uninstall create and drop the table using type and statement strings
 * from env.getDbms(). The other static methods build positional SQL and move values between that
 * table and a SiteProviderRow. Reads fill the row by column position and then call clean(), which
 * is why updateByPrimaryKey can trust the modified flags to mean changes made after loading. Every
 * statement and result set is closed in a finally block, and close errors are ignored.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SiteProviderBase
{
    public static final String TABLE_NAME = "vgnSiteProvider";

    public static final String COL_ID = "id";
    public static final String COL_SITEID = "siteId";
    public static final String COL_PROVIDERNAME = "providerName";


    /**
     * Runs up to three statements in order: create table, a unique constraint on id, and then the
     * dialect's volatile statement. Each statement is closed and its variable set back to null
     * before the next is prepared. As a result, the finally block only closes the statement that
     * was still open when an exception left the try.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();

//          create table

            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME + " ("
                + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                + COL_SITEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                + COL_PROVIDERNAME + " " + env.getDbms().getStringType(80) + " " + "not null"
                + ")");

            // Column types come from the dialect. id and siteId use a 40-wide char type,
            // providerName uses an 80-wide string type, and all three are not null.
            stmt.executeUpdate();

            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
            stmt = null;

//          create indexes

            stmt = conn.prepareStatement(
                "alter table " + TABLE_NAME +
                " add unique (" + COL_ID + ")");

            // Allows at most one row per id, the key that every method below filters on.
            stmt.executeUpdate();

            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
            stmt = null;


//          dbms-specific volatile statement, if any

            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // When getVolatile returns an empty string, no third statement is prepared.
            if ( volstr.length() > 0 )
            {
                stmt = conn.prepareStatement(
                    volstr);

                stmt.executeUpdate();

                if ( stmt != null )
                {
                    try { stmt.close(); } catch ( SQLException ignore ) {;}
                }
                stmt = null;
            }
        }
        catch ( SQLException ex )
        {
            // Rethrows the same exception, while the finally block still closes any open
            // statement.
            throw ex;
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }
    }

    /**
     * Drops the table. Any SQLException is printed and swallowed, so callers never see one from
     * this method.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;

        try 
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(
                "drop table " + TABLE_NAME);

            stmt.executeUpdate();
        }
        catch ( SQLException ex ) 
        {
            ex.printStackTrace();
        }
        finally 
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }
    }

    /**
     * isSnapshot has no effect on the result.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    /**
     * Returns the fixed name whatever env holds; all DML and queries below get the table name
     * through this overload.
     */
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Binds all three columns in the order of the column list. The row's modified flags are
     * neither checked nor cleared here.
     */
    public static void insert(EnvironBase env, SiteProviderRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " "
                + "("
                + COL_ID + ", "
                + COL_SITEID + ", "
                + COL_PROVIDERNAME
                + ") values (?, ?, ?)");

            // n is the 1-based JDBC parameter index, advanced after each bind.
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getSiteId());
            stmt.setString(n++, row.getProviderName());


            stmt.executeUpdate();

        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }
    }

    /**
     * Writes only the flagged columns and uses id only in the where clause. With only providerName
     * set, the SQL is "update vgnSiteProvider set providerName = ? where id = ?", with 1 =
     * providerName and 2 = id. With both fields set, siteId is 1, providerName is 2 and id is 3.
     * The flags stay set afterwards.
     */
    public static void updateByPrimaryKey(EnvironBase env, SiteProviderRow row)
        throws SQLException
    {
        // If neither siteId nor providerName is marked modified, no statement is built or run.
        if ( ! row.modSiteId() && ! row.modProviderName() ) return;

        Connection conn = env.getConnection();

        StringBuffer buf = new StringBuffer();
        String sep = "";

        buf.append("update " + getTableName(env) + " set ");

        if ( row.modSiteId() )
        {
            buf.append(sep + COL_SITEID + " = ?");
            sep = ",";
        }

        if ( row.modProviderName() )
        {
            buf.append(sep + COL_PROVIDERNAME + " = ?");
            sep = ",";
        }


        buf.append(" where " + COL_ID + " = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // These binds must repeat the flag checks above in the same order, or values land on
            // the wrong placeholders.
            int n = 1;

            if ( row.modSiteId() )
                ServerObjectId.setParameter(stmt, n++, row.getSiteId());

            if ( row.modProviderName() )
                stmt.setString(n++, row.getProviderName());


            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();

        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }
    }

    /**
     * The update count is not inspected, so deleting an id that does not exist completes silently.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " "
                + "where " + COL_ID + " = ?");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();

        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }
    }

    /**
     * Returns true when the count for argId is non-zero. Because of the unique constraint added by
     * install, that count is 0 or 1.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            if ( ! rs.next() ) return false;

            result = rs.getInt(1) != 0;
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); } catch ( SQLException ignore ) {;}
            }

            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }

        return result;
    }

    /**
     * Returns false and leaves row untouched when no row has this id. Columns are read by
     * position, so the setters must follow the select list: id, siteId, providerName.
     */
    public static boolean findByPrimaryKey(EnvironBase env, SiteProviderRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select "
            + COL_ID + ", "
            + COL_SITEID + ", "
            + COL_PROVIDERNAME + " "
            + "from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            if ( ! rs.next() ) return false;
            n = 1;

            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
            row.setProviderName(env.getDbms().getString(rs, n++));

            // Clears the flags that the setters above just raised, so the loaded row reads as
            // unmodified.
            row.clean();
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); } catch ( SQLException ignore ) {;}
            }

            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }

        return true;
    }

    /**
     * Works like findByPrimaryKey, except that outside auto-commit it places the dialect's
     * getWithRowLock text after the table name and its getForRowLock text after the predicate. In
     * auto-commit mode both strings stay empty and the query is a plain select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, SiteProviderRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();

        if ( !conn.getAutoCommit() )
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        PreparedStatement stmt = conn.prepareStatement(
            "select "
            + COL_ID + ", "
            + COL_SITEID + ", "
            + COL_PROVIDERNAME + " "
            + "from " + getTableName(env) + " "
            + withRowLockSql + " where "
            + COL_ID + " = ? "
            + forRowLockSql);

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            if ( ! rs.next() ) return false;
            n = 1;

            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
            row.setProviderName(env.getDbms().getString(rs, n++));

            row.clean();
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); } catch ( SQLException ignore ) {;}
            }

            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
        }

        return true;
    }

//  extractRow helper methods

	public static void extractRow(EnvironBase env, SiteProviderRow row, ResultSet rs)
        throws SQLException
	{
	    // Reads the current row of rs without moving the cursor. The caller must have selected id,
	    // siteId and providerName as the first three columns, in that order.
	    int n = 1;

	    row.setId(ServerObjectId.fromResultSet(rs, n++));
	    row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
	    row.setProviderName(env.getDbms().getString(rs, n++));

	    row.clean();
	}
}
