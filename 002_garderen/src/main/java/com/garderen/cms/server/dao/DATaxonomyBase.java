/*
 * Stores and reads rows of vgnDATaxonomy, which maps an object id to a project path. Every method
 * takes its connection and Dbms from the EnvironBase passed in and closes its statements before
 * returning. install creates the table, adds a unique constraint on id and applies a
 * volatile-table statement when the database supplies one. The single-row operations address a row
 * by id, always bound through ServerObjectId.setParameter. Reads copy the two columns into a
 * caller-supplied DATaxonomyRow and call clean() on it only after both values are set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// Base data access class for DATaxonomy.
public class DATaxonomyBase
{
    // struct info for DATaxonomy
    public static final String TABLE_NAME = "vgnDATaxonomy";
    public static final String COL_ID = "id";
    public static final String COL_PROJECTPATH = "projectPath";
    /**
     * Runs three steps in order: create, add the unique constraint on id, then the optional
     * volatile statement. A failure in any step throws and skips the later ones, so the table can
     * be left without its constraint.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_PROJECTPATH + " " + env.getDbms().getStringType(255) + " " + "not null" + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;
            // Uniqueness of id is added as a separate constraint; it is what lets the ByPrimaryKey
            // methods treat id as a single-row key.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;

            // Apply the database's volatile table statement, if it has one.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // An empty string from getVolatile means the database has no such statement, so
            // nothing extra runs.
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) { }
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
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }
    /**
     * Errors are printed and swallowed, as in the other uninstall methods, so a missing table does
     * not stop the caller.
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
     * Both overloads ignore their argument and return the same table name. insert and every query
     * obtain it through getTableName(env), so the name comes from a single place.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }
    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }
    public static void insert(EnvironBase env, DATaxonomyRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " " +
                "(" + COL_ID + ", " + COL_PROJECTPATH + ") " +
                "values (?, ?)");
            int n = 1;
            // The id goes through the same ServerObjectId helper that every lookup below uses for
            // its id parameter.
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getProjectPath());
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
     * Issues no SQL unless row.modified() is true. Only projectPath can appear in the set clause,
     * and the id serves as the key in the where clause.
     */
    public static void updateByPrimaryKey(EnvironBase env, DATaxonomyRow row) throws SQLException
    {
        if (!row.modified()) return;
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        // sep is still empty for the first assignment, so the clause reads "set projectPath = ?".
        if (row.modProjectPath())
        {
            buf.append(sep + COL_PROJECTPATH + " = ?");
            sep = ",";
        }
        buf.append(" where " + COL_ID + " = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            int n = 1;
            // Parameter order must mirror the SQL built above: projectPath first when it was
            // included, then the id for the where clause, giving indexes 1 and 2 when the path
            // changed.
            if (row.modProjectPath()) stmt.setString(n++, row.getProjectPath());
            ServerObjectId.setParameter(stmt, n++, row.getId());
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
     * Deletes at most one row because id is unique, and raises no error when the id is absent.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " + COL_ID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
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
     * count(*) returns a row even when nothing matches, so result is true exactly when a row with
     * that id exists.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            result = (rs.getInt(1) != 0);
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
     * Returns false and leaves row untouched when no row matches; otherwise it fills row in the
     * same column order as the select.
     */
    public static boolean findByPrimaryKey(EnvironBase env, DATaxonomyRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_PROJECTPATH + " from " + getTableName(env) + " " +
            "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setProjectPath(env.getDbms().getString(rs, n++));
            row.clean();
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
        return true;
    }
    /**
     * Same lookup as findByPrimaryKey, but row-lock clauses from Dbms are added only when
     * autocommit is off. With autocommit on, both fragments stay empty and the query matches
     * findByPrimaryKey exactly.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, DATaxonomyRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        if (!conn.getAutoCommit())
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        // withRowLockSql goes right after the table name and forRowLockSql at the very end; either
        // may be empty for a given database.
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_PROJECTPATH + " from " + getTableName(env) + " " +
            withRowLockSql + " where " + COL_ID + " = ? " + forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setProjectPath(env.getDbms().getString(rs, n++));
            row.clean();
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
        return true;
    }

    /**
     * Reads the current row only, without calling next. The result set's first two columns must be
     * id and projectPath, in the order the find methods select them.
     */
    public static void extractRow(EnvironBase env, DATaxonomyRow row, ResultSet rs) throws SQLException
    {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setProjectPath(env.getDbms().getString(rs, n++));
        row.clean();
    }
// class DATaxonomyBase
}
