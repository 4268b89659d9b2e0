/*
 * Data-access helpers for the vgnSiteUrl table, which holds an id, a siteId, a url and a
 * displayName. install and uninstall create and drop the table using dialect-specific types and
 * statements from env.getDbms(). The other static methods build positional SQL and copy columns
 * between the table and a SiteUrlRow. Every read fills the row in select-list order and then calls
 * clean(), so a loaded row shows no modified fields. updateByPrimaryKey uses those flags to decide
 * which columns to write. Statements and result sets are closed in finally blocks, and errors from
 * closing are ignored.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SiteUrlBase
{
    public static final String TABLE_NAME = "vgnSiteUrl";

    public static final String COL_ID = "id";
    public static final String COL_SITEID = "siteId";
    public static final String COL_URL = "url";
    public static final String COL_DISPLAYNAME = "displayName";


    /**
     * Executes create table, then a unique constraint on id, then the dialect's volatile
     * statement, in that order. After each statement runs it is closed and nulled, so the finally
     * block only has to close one that an exception interrupted.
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
                + COL_URL + " " + env.getDbms().getAsciiStringType(255) + " " + "not null" + ", "
                + COL_DISPLAYNAME + " " + env.getDbms().getStringType(75) + " " + "not null"
                + ")");

            // id and siteId use a 40-wide char type, url a 255-wide ascii string type, and
            // displayName a 75-wide string type, and every column is not null.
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

            // Keeps id unique; every lookup, update and delete below matches on it.
            stmt.executeUpdate();

            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {;}
            }
            stmt = null;


//          dbms-specific volatile statement, if any

            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // An empty string from getVolatile means no further statement is run.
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
            // The same exception propagates, and finally still closes any statement that is open.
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
     * Any SQLException from dropping the table is printed and not rethrown, so this method never
     * signals failure to its caller.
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
     * Returns the constant name whatever isSnapshot is.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    /**
     * Every statement built below gets the table name from here; it is the constant regardless of
     * env.
     */
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * All four columns are bound in column-list order, and the row's flags are left as they were.
     */
    public static void insert(EnvironBase env, SiteUrlRow row)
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
                + COL_URL + ", "
                + COL_DISPLAYNAME
                + ") values (?, ?, ?, ?)");

            int n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getSiteId());
            stmt.setString(n++, row.getUrl());
            stmt.setString(n++, row.getDisplayName());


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
     * Skips the database only when no flag at all is set. Otherwise the set list is built from the
     * siteId, url and displayName flags in that order. With url and displayName set, the SQL is
     * "update vgnSiteUrl set url = ?,displayName = ? where id = ?", bound as 1 = url, 2 =
     * displayName and 3 = id. The row's id is never written, and the flags are not cleared
     * afterwards.
     */
    public static void updateByPrimaryKey(EnvironBase env, SiteUrlRow row)
        throws SQLException
    {
        if ( ! row.modified() ) return;

        Connection conn = env.getConnection();

        StringBuffer buf = new StringBuffer();
        // sep starts empty and becomes a comma after the first entry, so commas appear only
        // between entries.
        String sep = "";

        buf.append("update " + getTableName(env) + " set ");

        if ( row.modSiteId() )
        {
            buf.append(sep + COL_SITEID + " = ?");
            sep = ",";
        }

        if ( row.modUrl() )
        {
            buf.append(sep + COL_URL + " = ?");
            sep = ",";
        }

        if ( row.modDisplayName() )
        {
            buf.append(sep + COL_DISPLAYNAME + " = ?");
            sep = ",";
        }


        buf.append(" where " + COL_ID + " = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // The binds must follow the same flag checks in the same order as the SQL built above.
            int n = 1;

            if ( row.modSiteId() )
                ServerObjectId.setParameter(stmt, n++, row.getSiteId());

            if ( row.modUrl() )
                stmt.setString(n++, row.getUrl());

            if ( row.modDisplayName() )
                stmt.setString(n++, row.getDisplayName());


            // id is always bound last, at whatever index follows the set values.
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
     * No check is made on how many rows were deleted, so a missing id is not reported.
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
     * True when at least one row has argId. The unique constraint from install limits that count
     * to 0 or 1.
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

            // The finally block still closes rs and stmt on this early return.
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
     * Returns false, with row unchanged, when no row matches. On a match, all four setters run in
     * select-list order before clean().
     */
    public static boolean findByPrimaryKey(EnvironBase env, SiteUrlRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select "
            + COL_ID + ", "
            + COL_SITEID + ", "
            + COL_URL + ", "
            + COL_DISPLAYNAME + " "
            + "from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");

        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            if ( ! rs.next() ) return false;
            // n restarts at 1 because result-set columns are numbered separately from parameters.
            n = 1;

            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
            row.setUrl(env.getDbms().getString(rs, n++));
            row.setDisplayName(env.getDbms().getString(rs, n++));

            // Resets the flags raised by the setters above, so a later update sends only fields
            // the caller changes after this load.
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
     * Same read as findByPrimaryKey. When auto-commit is off, the dialect's row-lock text is added
     * after the table name and after the predicate. With auto-commit on, both pieces stay empty
     * and a plain select runs.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, SiteUrlRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();

        // The lock clauses are used only inside a manual transaction, where a row lock is held
        // until commit or rollback.
        if ( !conn.getAutoCommit() )
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        PreparedStatement stmt = conn.prepareStatement(
            "select "
            + COL_ID + ", "
            + COL_SITEID + ", "
            + COL_URL + ", "
            + COL_DISPLAYNAME + " "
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
            row.setUrl(env.getDbms().getString(rs, n++));
            row.setDisplayName(env.getDbms().getString(rs, n++));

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

	public static void extractRow(EnvironBase env, SiteUrlRow row, ResultSet rs)
        throws SQLException
	{
	    // Copies the current row of rs into row without advancing the cursor. The query must have
	    // id, siteId, url and displayName as its first four columns.
	    int n = 1;

	    row.setId(ServerObjectId.fromResultSet(rs, n++));
	    row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
	    row.setUrl(env.getDbms().getString(rs, n++));
	    row.setDisplayName(env.getDbms().getString(rs, n++));

	    row.clean();
	}
}
