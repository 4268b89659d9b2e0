/*
 * Data-access helpers for one two-column table keyed by an object id. They create and drop the
 * table and insert, update, delete, test for and read rows. Each operation takes its connection
 * from the given environment and builds SQL from the table and column constants. The key is bound
 * and read through ServerObjectId, so ids go in and come out the same way. Row objects carry
 * modification flags: an update writes only the flagged columns, and each read fills the row and
 * then clears its flags with clean().
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class WfPWSServiceDefBase
{


    public static final String TABLE_NAME = "vgnWfPWSServiceDef";

    /**
     * Key column: every where clause here matches on it, and install declares it with the dbms
     * character type of length 40.
     */
    public static final String COL_XMLID = "xMLId";
    public static final String COL_ISINTERNAL = "isInternal";


    /**
     * Creates the table with both columns not null. It then runs the dbms volatile statement for
     * the table, if one is returned. Any SQLException reaches the caller after the finally block
     * has closed an open statement.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();

            // create table
            stmt = conn.prepareStatement(
                "create table " +
                   TABLE_NAME + " " +
                "(" +
                   COL_XMLID + " " + env.getDbms().getCharType(40) + " not null, " +
                   COL_ISINTERNAL + " " + env.getDbms().getBooleanType() + " not null" +
                ")");
            stmt.executeUpdate();
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
            // Clearing the reference after closing stops the finally block from closing the same
            // statement a second time.
            stmt = null;

            // set volatile?
            String volstr = env.getDbms().getVolatile( TABLE_NAME );
            // An empty string from getVolatile means this dbms needs no extra statement, so
            // nothing more is run.
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement( volstr );
                stmt.executeUpdate();
                if (stmt != null){ try { stmt.close(); } catch(SQLException ignore) {} }
                stmt = null;
            }
        }
        catch ( SQLException ex )
        {
            throw ex;
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }

        return;

    } // install


    /**
     * Drops the table. A failure is printed rather than thrown, so the caller carries on even when
     * the drop fails, for example when the table is absent.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();

            stmt = conn.prepareStatement( "drop table " + TABLE_NAME );
            stmt.executeUpdate();
        }
        catch( SQLException ex )
        {
            ex.printStackTrace();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }
    } // uninstall


    /**
     * The name does not depend on the snapshot flag; both overloads return the same constant.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }


    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        return TABLE_NAME;
    }


    /**
     * Writes both columns whatever the row's modification flags are. The key is bound first and
     * isInternal second, as 1 or 0, matching the order of the column list.
     */
    public static void insert(EnvironBase env, WfPWSServiceDefRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
               "insert into " + getTableName(env) + " " +
                "(" +
                   COL_XMLID + ", " +
                   COL_ISINTERNAL + ") " +
                "values (?, ?)");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getXMLId());
            stmt.setInt(n++, (row.getIsInternal() ? 1:0));

            stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }

    } // insert


    /**
     * Returns without touching the database when nothing is modified. Otherwise the set list holds
     * only flagged columns and the key is never changed. Example: with isInternal flagged true,
     * the SQL is "update vgnWfPWSServiceDef set isInternal = ? where xMLId = ?", with parameter 1
     * = 1 and parameter 2 = the key.
     */
    public static void updateByPrimaryKey(EnvironBase env, WfPWSServiceDefRow row)
        throws SQLException
    {
        if (!row.modified())
        {
            return;
        }

        Connection conn = env.getConnection();
        StringBuffer  buf = new StringBuffer();
        // sep starts empty so the first column in the set list gets no leading comma; later ones
        // are preceded by one.
        String        sep = "";

        buf.append("update " + getTableName(env) + " set ");

        if (row.modIsInternal()) { buf.append(sep + COL_ISINTERNAL + " = ?"); sep = ","; }

        buf.append(" where " + COL_XMLID + " = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());

            int n = 1;
            // Parameters are bound under the same flag test that built the SQL, so each value
            // lands on its placeholder and the key always takes the last one.
            if ( row.modIsInternal() ) stmt.setInt(n++, (row.getIsInternal() ? 1:0));
            ServerObjectId.setParameter(stmt, n++, row.getXMLId());

            stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }

    } // updateByPrimaryKey


    /**
     * Deletes every row whose key equals the argument; no match is not an error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argXMLId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                   "delete from " + getTableName(env) + " " +
                   "where " + COL_XMLID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argXMLId);

            stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }

    } // removeByPrimaryKey


    /**
     * Counts matching rows and returns true for a count of one or more. The statement is prepared
     * before the try, so a failure there leaves nothing open to close.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argXMLId )
        throws SQLException
    {
        boolean result = false;

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
           "select count(*) from " + getTableName(env) + " " +
            "where " + COL_XMLID + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argXMLId);

            rs = stmt.executeQuery();
            // A count query normally yields one row; this guard returns false if none comes back.
            if (!rs.next()) { return false; }

            result = (rs.getInt(1) != 0);
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); } catch ( SQLException ignore ) {}
            }
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }

        return result;

    } // existsByPrimaryKey


    /**
     * On a match, copies both columns into the row and clears its flags, so a later
     * updateByPrimaryKey writes nothing until a setter is called. With no match it returns false
     * and leaves the row as it was.
     */
    public static boolean findByPrimaryKey(EnvironBase env, WfPWSServiceDefRow row, ObjectId argXMLId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_XMLID + ", "+ COL_ISINTERNAL + " " +
            "from " + getTableName(env) + " " +
            "where " + COL_XMLID + " = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argXMLId);

            rs = stmt.executeQuery();
            if ( !rs.next() ) { return false; }

            n = 1;
            row.setXMLId(ServerObjectId.fromResultSet(rs, n++));
            row.setIsInternal(rs.getBoolean(n++));

            row.clean();
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); } catch ( SQLException ignore ) {}
            }
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }

        return true;

    } // findByPrimaryKey

    public static boolean findByPrimaryKeyWithLock(EnvironBase env, WfPWSServiceDefRow row, ObjectId argXMLId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        // The dbms row-lock fragments are added only when auto-commit is off. With auto-commit on,
        // both stay empty and the query is the same as in findByPrimaryKey.
        if( !(conn.getAutoCommit()) )
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        // withRowLockSql goes after the table name and forRowLockSql after the where clause. These
        // are the two places the dbms supplies fragments for.
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_XMLID + ", "+ COL_ISINTERNAL + " " +
            "from " + getTableName(env) + " " + withRowLockSql + " " +
            "where " + COL_XMLID + " = ? " + forRowLockSql  );
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argXMLId);

            rs = stmt.executeQuery();
            if ( !rs.next() ) { return false; }

            n = 1;
            row.setXMLId(ServerObjectId.fromResultSet(rs, n++));
            row.setIsInternal(rs.getBoolean(n++));

            row.clean();
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); } catch ( SQLException ignore ) {}
            }
            if ( stmt != null )
            {
                try { stmt.close(); } catch ( SQLException ignore ) {}
            }
        }

        return true;

    } // findByPrimaryKeyWithLock


    /**
     * Reads the current row of a result set the caller has already positioned. Column 1 must be
     * the key and column 2 isInternal, as in the selects above.
     */
    public static void extractRow(EnvironBase env, WfPWSServiceDefRow row, ResultSet rs)
        throws SQLException
    {
        int n = 1;
        row.setXMLId(ServerObjectId.fromResultSet(rs, n++));
        row.setIsInternal(rs.getBoolean(n++));

        row.clean();

    } // extractRow


}// class WfPWSServiceDefBase
