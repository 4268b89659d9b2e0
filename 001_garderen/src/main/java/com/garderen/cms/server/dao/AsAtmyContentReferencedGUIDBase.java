/*
 * Static JDBC access to one table whose three columns, id, content id and guid, are each a
 * 40-character not-null value, with id made unique. install creates the table and uninstall drops
 * it. Insert, update, remove, exists and the two find methods each prepare one statement on the
 * connection taken from the EnvironBase, bind ObjectId values through ServerObjectId and close
 * what they opened in a finally block. Rows travel in AsAtmyContentReferencedGUIDRow objects,
 * whose modified flags decide which columns an update writes and are cleared after every read.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsAtmyContentReferencedGUIDBase
{
    public static final String TABLE_NAME = "vgnAsAtmyContentReferencedGUID";
    public static final String COL_ID = "id";
    public static final String COL_CONTENTID = "contentId";
    public static final String COL_GUID = "guid";

    /**
     * Runs up to three statements in order: the create, an alter adding a unique constraint on id,
     * and a dbms-specific statement from getVolatile that runs only when that text is non-empty.
     * Each statement is closed and the variable nulled before the next, so the finally block
     * closes at most the one still open; an SQLException from any step reaches the caller.
     */
    public static void install(EnvironBase env)  throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
                + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                + COL_CONTENTID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                + COL_GUID + " " + env.getDbms().getCharType(40) + " " + "not null"
                + ")"
                );
            stmt.executeUpdate();
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
            stmt = null;

            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
            stmt = null;

            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
    }

    /**
     * Unlike install, an SQLException here is printed and not rethrown, so the caller is not told
     * whether the drop succeeded.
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
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
    }

    /**
     * Both overloads return the same fixed name whatever the argument.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }

    public static void insert(EnvironBase env, AsAtmyContentReferencedGUIDRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // All three columns are bound in order whatever the row's modified flags say, and the
            // flags are left as they were after the insert.
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
                + "(" + COL_ID + ", " + COL_CONTENTID + ", " + COL_GUID + ") "
                + "values (?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getContentId());
            ServerObjectId.setParameter(stmt, n++, row.getGuid());
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
    }

    /**
     * Builds the set clause from the row's flags, so only changed columns are written, and keys
     * the update on the row's current id. With contentId and guid both modified the statement is
     * update vgnAsAtmyContentReferencedGUID set contentId = ?,guid = ? where id = ? with
     * parameters 1, 2 and 3; with only guid modified, guid goes to parameter 1 and id to 2. An
     * unmodified row returns at once without touching the database, and the flags are not cleared
     * afterwards.
     */
    public static void updateByPrimaryKey(EnvironBase env, AsAtmyContentReferencedGUIDRow row)
        throws SQLException
    {
        if (!row.modified())
        {
            return;
        }
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        if (row.modContentId())
        {
            buf.append(sep + COL_CONTENTID + " = ?");
            sep = ",";
        }
        if (row.modGuid())
        {
            buf.append(sep + COL_GUID + " = ?");
            sep = ",";
        }
        buf.append(" where " + COL_ID + " = ?");
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // Parameters must be bound in the same order and under the same conditions as the
            // clauses were appended above, or values land in the wrong columns.
            int n = 1;
            if (row.modContentId())
                {
                ServerObjectId.setParameter(stmt, n++, row.getContentId());
                }
            if (row.modGuid())
                {
                ServerObjectId.setParameter(stmt, n++, row.getGuid());
                }
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
    }

    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                + "where " + COL_ID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
    }

    /**
     * A count of one or more gives true; the unique constraint from install keeps it at zero or
     * one.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from "
            + getTableName(env) + " " + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }
            result = (rs.getInt(1) != 0);
        }
        finally
        {
            if (rs != null) { try{rs.close();}catch(SQLException ignore){} }
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
        return result;
    }

    /**
     * On a match it fills the row from columns 1 to 3 and clears its flags, so a later
     * updateByPrimaryKey writes nothing until a setter is called; with no match it returns false
     * and leaves the row unchanged.
     */
    public static boolean findByPrimaryKey(EnvironBase env, AsAtmyContentReferencedGUIDRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select "
            + COL_ID + ", "
            + COL_CONTENTID + ", "
            + COL_GUID + " "
            + "from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n;

            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setContentId(ServerObjectId.fromResultSet(rs, n++));
            row.setGuid(ServerObjectId.fromResultSet(rs, n++));
            row.clean();
        }
        finally
        {
            if (rs != null) { try{rs.close();}catch(SQLException ignore){} }
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
        return true;
    }

    /**
     * Same as findByPrimaryKey, but when the connection is not in auto-commit mode the dbms's lock
     * fragments are placed after the table name and after the where clause; in auto-commit mode no
     * lock clause is added.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsAtmyContentReferencedGUIDRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql    = new String();
        String forRowLockSql    = new String();
        if (!conn.getAutoCommit())
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        PreparedStatement stmt = conn.prepareStatement("select "
            + COL_ID + ", "
            + COL_CONTENTID + ", "
            + COL_GUID + " "
            + "from " + getTableName(env) + " "+
            withRowLockSql+ 
            " where " + COL_ID + " = ? " +
            forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n;

            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setContentId(ServerObjectId.fromResultSet(rs, n++));
            row.setGuid(ServerObjectId.fromResultSet(rs, n++));
            row.clean();
        }
        finally
        {
            if (rs != null) { try{rs.close();}catch(SQLException ignore){} }
            if (stmt != null) { try{stmt.close();}catch(SQLException ignore){} }
        }
        return true;
    }

    /**
     * Reads the current row of an already positioned result set, which must hold id, content id
     * and guid as its first three columns, then clears the row's flags.
     */
    public static void extractRow(EnvironBase env, AsAtmyContentReferencedGUIDRow row, ResultSet rs)
        throws SQLException
    {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setContentId(ServerObjectId.fromResultSet(rs, n++));
        row.setGuid(ServerObjectId.fromResultSet(rs, n++));
        row.clean();
    }
}
