/*
 * Static JDBC helpers that create and drop one config-file table and read, write and delete its
 * rows by id. The table has the columns id, path, checksum and state. Every method takes its
 * Connection from the EnvironBase and uses that env's Dbms for column types, string reads and lock
 * hints. None of them commits or closes the connection, so transaction control stays with the
 * caller. ConfigFileRow carries values in both directions: insert and update read from it, and the
 * find methods fill it and then call clean, so its dirty flags start out false for a later partial
 * update.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigFileState;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base class of a related set of classes used to persist
 *   a config file row in the database. All methods are static.
 */
public class ConfigFileBase
{
    public static final String TABLE_NAME = "vgnConfigFile"; 

    /**
     * Every statement builds its SQL by joining these constants, so renaming a column here changes
     * all the queries together.
     */
    public static final String COL_ID = "id";
    public static final String COL_PATH = "path";
    public static final String COL_CHECKSUM = "checksum";
    public static final String COL_STATE = "state";
    
    /**
     * Creates the table and, when the dbms returns a non-empty volatile statement, runs that
     * statement as a second step. Each statement is closed and set to null right after use, so the
     * finally block only closes one that a failure left open. The catch rethrows the exception
     * unchanged, so a failure in the volatile step leaves the new table in place.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            
            /* create the table */
            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME + " ("
                + COL_ID 
                    + " " + env.getDbms().getCharType(40)
                    + " " + "not null"
                + ", " + COL_PATH 
                    + " " + env.getDbms().getStringType(255)
                    + " " + "not null"
                + ", " + COL_CHECKSUM 
                    + " " + env.getDbms().getIntType()
                    + " " + env.getDbms().nullable()
                + ", " + COL_STATE 
                    + " " + "integer"
                    + " " + "not null"
                +  ")");
            
            stmt.executeUpdate();
            
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
                stmt = null;
            }

            /* turn the table into a volatile (for replicated databases) */
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // An empty string means this dbms needs no extra step.
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) {}
                    stmt = null;
                }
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
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Unlike install, this method prints and swallows failures, so dropping a table that does not
     * exist still returns normally.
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
            {
                try { stmt.close(); } catch (SQLException ignore) {}
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Use this method everywhere instead of simply TABLE_NAME.
     */
    public static String getTableName(boolean isSnapshot)
    {
        // The flag is not read; both overloads return the same constant.
        return TABLE_NAME;
    }

    /**
     * Use this method everywhere instead of simply TABLE_NAME.
     */
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        // The env is not read, so this overload never actually raises the SQLException it
        // declares.
        return TABLE_NAME;
    }

    /**
     * Binds id, path, checksum and state in column order using the running counter n, and a null
     * state is bound as SQL NULL. The row's dirty flags are neither read nor cleared, so all four
     * columns are written on every insert.
     */
    public static void insert(EnvironBase env, ConfigFileRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env)
                + " (" + COL_ID 
                + ", " + COL_PATH 
                + ", " + COL_CHECKSUM 
                + ", " + COL_STATE 
                +  ") values (?, ?, ?, ?)");
            int n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getPath());
            stmt.setInt(n++, row.getChecksum());
            if (row.getState() != null)
            {
                stmt.setInt(n++, row.getState().getValue());
            }
            else
            {
                stmt.setNull(n++, java.sql.Types.INTEGER);
            }
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Returns without touching the database when no dirty flag is set. Otherwise it adds a set
     * clause only for each modified column and binds id last for the where clause. Example: with
     * only path and state modified, the SQL is "update TABLE_NAME set path = ?,state = ? where id
     * = ?" and id is parameter 3. The row's flags are not cleared afterwards.
     */
    public static void updateByPrimaryKey(EnvironBase env, ConfigFileRow row)
        throws SQLException
    {
        if (!row.modified())
        {
            return;
        }
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update "+ getTableName(env) + " set ");
        if (row.modPath())
        {
            buf.append(sep + "path = ?");
            sep = ",";
        }
        if (row.modChecksum())
        {
            buf.append(sep + "checksum = ?");
            sep = ",";
        }
        if (row.modState())
        {
            buf.append(sep + "state = ?");
            sep = ",";
        }
        buf.append(" where id = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // The binds must follow the same order of if-tests as the SQL above. If they differ,
            // every later parameter shifts to the wrong column.
            int n = 1;
            if (row.modPath())
            {
                stmt.setString(n++, row.getPath());
            }
            if (row.modChecksum())
            {
                stmt.setInt(n++, row.getChecksum());
            }
            if (row.modState())
            {
                if (row.getState() != null)
                {
                    stmt.setInt(n++, row.getState().getValue());
                }
                else
                {
                    stmt.setNull(n++, java.sql.Types.INTEGER);
                }
            }
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * A missing id deletes nothing and raises no error, because the update count is not checked.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env)
                + " where " + COL_ID + " = ?"
                );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * The statement is prepared before the try, so a prepare failure leaves nothing to close. Any
     * non-zero count gives true; if the count query returns no row, the method returns false and
     * finally still closes rs and stmt.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env)
            + " where " + COL_ID + " = ?"
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next() == false)
                return false;
            result = (rs.getInt(1) != 0);
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
        return result;
    }

    /**
     * Fills row from the matching record and returns true. If nothing matches it returns false and
     * leaves row untouched. Columns are read by position n in select order, so the select list and
     * these reads must stay in step.
     */
    public static boolean findByPrimaryKey(EnvironBase env, ConfigFileRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select "
            + COL_ID 
            + ", " + COL_PATH 
            + ", " + COL_CHECKSUM 
            + ", " + COL_STATE 
            
            + " from " + getTableName(env)
            + " where " + COL_ID + " = ?"
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next() == false)
                return false;

            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setPath(env.getDbms().getString(rs, n++));
            row.setChecksum(rs.getInt(n++));
            // The stored integer is mapped back through ConfigFileState.getInstance. JDBC getInt
            // reads a SQL NULL as 0.
            row.setState(ConfigFileState.getInstance(rs.getInt(n++)));
            // clean runs after all the setters so that the loaded row counts as unmodified.
            // Without it, a later updateByPrimaryKey would rewrite every column.
            row.clean();
            return true;
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Same read as findByPrimaryKey, but when the connection is not in auto-commit mode it adds
     * the dbms row-lock fragments after the table name and after the where clause, so the dbms can
     * lock the row for the caller's transaction. In auto-commit mode both fragments stay empty and
     * the query is a plain select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, ConfigFileRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        if (!conn.getAutoCommit())
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        PreparedStatement stmt = conn.prepareStatement(
            "select "
            + COL_ID 
            + ", " + COL_PATH 
            + ", " + COL_CHECKSUM 
            + ", " + COL_STATE 
            
            + " from " + getTableName(env)
            + " " + withRowLockSql
            + " where " + COL_ID + " = ? " + forRowLockSql
            );
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (rs.next() == false)
                return false;

            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setPath(env.getDbms().getString(rs, n++));
            row.setChecksum(rs.getInt(n++));
            row.setState(ConfigFileState.getInstance(rs.getInt(n++)));
            row.clean();
            return true;
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Reads the current row of a result set that the caller has already positioned. It expects the
     * same four columns in the same order as the find methods, and it neither calls next nor
     * closes rs.
     */
    public static void extractRow(EnvironBase env, ConfigFileRow row, ResultSet rs)
        throws SQLException
    {
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setPath(env.getDbms().getString(rs, n++));
        row.setChecksum(rs.getInt(n++));
        row.setState(ConfigFileState.getInstance(rs.getInt(n++)));
        row.clean();
    }

}
