package com.garderen.cms.server.dao;

import com.garderen.cms.server.backup.FileBackupDomain;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * com/garderen/cms/server/dao/FileBackupPatternRegistryBase.java
 *
 * Table name:  vgnFileBackupPatternRegistry
 * Primary keys:backupDomain startPath pattern
 */

public class FileBackupPatternRegistryBase
{
    /**
     * All three columns together form the key, so a row carries nothing beyond its key.
     * FileBackupPatternRegistryDao inherits these statics unchanged.
     */
    public final static String TABLE_NAME = "vgnFileBackupPatternRegistry";
    public final static String COL_BACKUPDOMAIN = "backupDomain";
    public final static String COL_STARTPATH = "startPath";
    public final static String COL_PATTERN = "pattern";

    /** Installs the table.
     *
     * @param env the environment.
     * @throws SQLException on fatal errors.
     */
    public static void install(EnvironBase env)
            throws SQLException
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();
            // Every column is not null, so no row with a null domain, start path or pattern can be
            // stored.
            stmt = conn.prepareStatement("create table " +
                    TABLE_NAME + " (" +
                    COL_BACKUPDOMAIN + " " + env.getDbms().getStringType(80) + " not null" + ", " +
                    COL_STARTPATH + " " + env.getDbms().getStringType(255) + " not null" + ", " +
                    COL_PATTERN + " " + env.getDbms().getStringType(255) + " not null" +
                    ")");
            stmt.executeUpdate();
            // The statement is closed and set to null before the next prepare. If that prepare
            // throws, the finally block then has nothing left to close twice.
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            stmt = null;

            // The unique constraint over all three columns makes inserting the same triple twice
            // fail with an SQLException.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME +
                    " add unique (" + COL_BACKUPDOMAIN + ", " + COL_STARTPATH + ", " + COL_PATTERN + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            stmt = null;

            // DBMS-specific statement marking the table volatile, if any
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // An empty string means the DBMS has no volatile marking, and this step is skipped.
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            // The exception is rethrown unchanged. Statements that already ran before the failure
            // are not undone here.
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

    /** Removes the table. SQL errors are printed, not thrown.
     *
     * @param env the environment.
     */
    public static void uninstall(EnvironBase env)
    {
        // A missing table or any other SQL error ends as a printed stack trace, so the caller
        // cannot tell whether the drop happened.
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
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /** Gets the table name.
     *
     * @param isSnapshot is in snapshot mode.
     * @return always returns the global table name.
     */
    public static String getTableName(boolean isSnapshot)
    {
        // isSnapshot is ignored; both modes use the one global table.
        return TABLE_NAME;
    }

    /** Gets the table name.
     *
     * @param env the environment.
     * @return always returns the global table name.
     * @throws SQLException on fatal errors.
     */
    public static String getTableName(EnvironBase env)
            throws SQLException
    {
        // env is not consulted either; the name is fixed.
        return TABLE_NAME;
    }

    /** Inserts the row into the database.
     *
     * @param env the environment.
     * @param row the target row.
     * @throws SQLException if insert fails.
     */
    public static void insert(EnvironBase env, FileBackupPatternRegistryRow row)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // Parameters are bound in the order of the column list: domain, start path, pattern. A
            // triple that already exists violates the unique constraint and throws.
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                    "(" + COL_BACKUPDOMAIN + ", " +
                    COL_STARTPATH + ", " +
                    COL_PATTERN +
                    ") values (" +
                    "?, " +
                    "?, " +
                    "?" +
                    ")");
            int n = 1;
            // A null domain is bound as VARCHAR NULL, which the not-null column rejects.
            if (row.getBackupDomain() != null)
            {
                stmt.setString(n++, row.getBackupDomain().toString());
            }
            else
            {
                stmt.setNull(n++, Types.VARCHAR);
            }
            stmt.setString(n++, row.getStartPath());
            stmt.setString(n++, row.getPattern());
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

    /** Updates the row by primary key, if it is modified.
     *
     * @param env the environment.
     * @param row the target row.
     * @throws SQLException on fatal errors.
     */
    public static void updateByPrimaryKey(EnvironBase env, FileBackupPatternRegistryRow row)
            throws SQLException
    {
        // A row just loaded by a find method has clean flags, so it returns here without issuing
        // any statement.
        if (!row.modified()) return;
        Connection conn = env.getConnection();
        // Form the sql update statement; all columns are
        // primary keys, so no column is set and there is nothing to update.
        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update "+getTableName(env)+" set ");
        if (sep.length() == 0) return;
        {
            buf.append(" where " +
                    COL_BACKUPDOMAIN+" = ? AND " +
                    COL_STARTPATH+" = ? AND " +
                    COL_PATTERN+" = ?");
        }

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            int n = 1;
            // Parameters must follow the order of the where clause: domain, start path, pattern.
            if (row.getBackupDomain() != null)
            {
                stmt.setString(n++, row.getBackupDomain().toString());
            }
            else
            {
                stmt.setNull(n++, Types.VARCHAR);
            }
            stmt.setString(n++, row.getStartPath());
            stmt.setString(n++, row.getPattern());
            // execute the update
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

    /** Removes the row via primary key. All primary keys
     * must be specified.
     * @param env the environment.
     * @param argBackupDomain backup domain.
     * @param argStartPath start path.
     * @param argPattern pattern.
     * @throws SQLException if delete fails.
     */
    public static void removeByPrimaryKey(EnvironBase env, FileBackupDomain argBackupDomain, String argStartPath, String argPattern)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
                    "where " +
                    COL_BACKUPDOMAIN+" = ? AND " +
                    COL_STARTPATH+" = ? AND " +
                    COL_PATTERN+" = ?");
            int n = 1;
            // set the keys
            if (argBackupDomain != null)
            {
                stmt.setString(n++, argBackupDomain.toString());
            }
            else
            {
                stmt.setNull(n++, Types.VARCHAR);
            }
            stmt.setString(n++, argStartPath);
            stmt.setString(n++, argPattern);
            // The affected-row count is ignored, so a key with no matching row is not an error.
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

    /** Checks whether a row exists for the supplied key.
     * All primary keys must be specified.
     * @param env the environment.
     * @param argBackupDomain backup domain.
     * @param argStartPath start path.
     * @param argPattern pattern.
     * @return true if a matching row exists.
     * @throws SQLException on fatal errors.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, FileBackupDomain argBackupDomain, String argStartPath, String argPattern)
            throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try block, so a failed prepare leaves no result set
        // or statement to close.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
                "where " +
                COL_BACKUPDOMAIN+" = ? AND " +
                COL_STARTPATH+" = ? AND " +
                COL_PATTERN+" = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            // set the keys
            if (argBackupDomain != null)
            {
                stmt.setString(n++, argBackupDomain.toString());
            }
            else
            {
                stmt.setNull(n++, Types.VARCHAR);
            }
            stmt.setString(n++, argStartPath);
            stmt.setString(n++, argPattern);
            rs = stmt.executeQuery();
            // count(*) yields one row; this return only guards against a result set with none.
            if (!rs.next()) return result;
            // Any nonzero count means present. The unique constraint keeps it at most 1.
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

    /** Finds the row by primary key.
     * All primary keys must be specified.
     * @param env the environment.
     * @param row the target row.
     * @param argBackupDomain backup domain.
     * @param argStartPath start path.
     * @param argPattern pattern.
     * @return true if the row was found.
     * @throws SQLException on fatal errors.
     */
    public static boolean findByPrimaryKey(EnvironBase env, FileBackupPatternRegistryRow row, FileBackupDomain argBackupDomain, String argStartPath,
                                          String argPattern)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " +
                COL_BACKUPDOMAIN + ", " +
                COL_STARTPATH + ", " +
                COL_PATTERN +
                " from " + getTableName(env) + " " +
                "where " +
                COL_BACKUPDOMAIN+" = ? AND " +
                COL_STARTPATH+" = ? AND " +
                COL_PATTERN+" = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            // set the keys
            if (argBackupDomain != null)
            {
                stmt.setString(n++, argBackupDomain.toString());
            }
            else
            {
                stmt.setNull(n++, Types.VARCHAR);
            }
            stmt.setString(n++, argStartPath);
            stmt.setString(n++, argPattern);
            // execute
            rs = stmt.executeQuery();
            // return false if nothing is found
            if (!rs.next()) return false;
            // On a false return the row keeps whatever values and flags it had before the call.
            // Reading restarts at column 1 and must follow the select list order.
            n = 1;
            // The domain is rebuilt from the string that insert wrote with toString(), so
            // getInstance must accept that form.
            row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
            // Strings are read through the DBMS helper rather than rs.getString, so DBMS-specific
            // handling applies.
            row.setStartPath(env.getDbms().getString(rs, n++));
            row.setPattern(env.getDbms().getString(rs, n++));
            // clean row - very important!
            // this cleans the modified flags, since
            // the object is fresh from the DB
            row.clean();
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
        // Reached only after the row has been filled and cleaned.
        return true;
    }

    /** Finds the row by primary key using row lock if not in
     * autocommit.
     * All primary keys must be specified.
     * @param env the environment.
     * @param row the target row.
     * @param argBackupDomain backup domain.
     * @param argStartPath start path.
     * @param argPattern pattern.
     * @return whether a row was found or not.
     * @throws SQLException on fatal errors.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, FileBackupPatternRegistryRow row, FileBackupDomain argBackupDomain, String argStartPath,
                                          String argPattern)
            throws SQLException
    {
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        // Lock clauses are added only inside a transaction. Under autocommit a lock would end with
        // the statement, so the plain select is used.
        if (!conn.getAutoCommit())
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        // withRowLockSql follows the table name and forRowLockSql follows the where clause. Either
        // may be empty for a given DBMS, giving an ordinary select.
        PreparedStatement stmt = conn.prepareStatement("select " +
                COL_BACKUPDOMAIN + ", " +
                COL_STARTPATH + ", " +
                COL_PATTERN
                + " from " + getTableName(env) + " " +
                withRowLockSql +
                " where " +
                COL_BACKUPDOMAIN +" = ? AND " +
                COL_STARTPATH +" = ? AND " +
                COL_PATTERN +" = ? " +
                forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            // set the keys
            if (argBackupDomain != null)
            {
                stmt.setString(n++, argBackupDomain.toString());
            }
            else
            {
                stmt.setNull(n++, Types.VARCHAR);
            }
            stmt.setString(n++, argStartPath);
            stmt.setString(n++, argPattern);
            // execute
            rs = stmt.executeQuery();
            // return false if nothing is found
            if (!rs.next()) return false;
            n = 1;
            row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
            row.setStartPath(env.getDbms().getString(rs, n++));
            row.setPattern(env.getDbms().getString(rs, n++));
            // clean row - very important!
            // this cleans the modified flags, since
            // the object is fresh from the DB
            row.clean();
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
        return true;
    }
    /** Extracts the row based on the current row pointer
     * in the ResultSet.
     * @param env the environment.
     * @param row the target row.
     * @param rs the ResultSet.
     * @throws SQLException on fatal errors.
     */
    public static void extractRow(EnvironBase env, FileBackupPatternRegistryRow row, ResultSet rs) 
    throws SQLException
    {
        // The cursor is not moved. The caller must already have called rs.next() on a query that
        // selects domain, start path and pattern in that order.
        int n = 1;
        row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
        row.setStartPath(env.getDbms().getString(rs, n++));
        row.setPattern(env.getDbms().getString(rs, n++));
        // The freshly read row counts as unmodified, so a following updateByPrimaryKey does
        // nothing.
        row.clean();
    }

    /** Finds the rows by the index backupDomain.
     * @param env the environment.
     * @param argBackupDomain backup domain.
     * @return the matching rows; empty if none are found.
     * @throws SQLException on fatal errors.
     */
    public static FileBackupPatternRegistryRow[] findByBackupDomain(EnvironBase env, FileBackupDomain argBackupDomain)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " +
                COL_BACKUPDOMAIN + ", " +
                COL_STARTPATH + ", " +
                COL_PATTERN +
                " from " +
                getTableName(env) + " " +
                "where " +
                COL_BACKUPDOMAIN + " = ?");

        ResultSet rs = null;

        try
        {
            int n = 1;
            // set the keys
            if (argBackupDomain != null)
            {
                // Under SQL rules a comparison with NULL is never true, so a null domain matches
                // no rows and yields an empty array.
                stmt.setString(n++, argBackupDomain.toString());
            }
            else
            {
                stmt.setNull(n++, Types.VARCHAR);
            }
            // execute
            rs = stmt.executeQuery();
            // Rows are collected in result-set order; with no order by, that order is up to the
            // database.
            List result = new ArrayList();
            while (rs.next())
            {
                FileBackupPatternRegistryRow row = new FileBackupPatternRegistryRow();
                n = 1;
                row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
                row.setStartPath(env.getDbms().getString(rs, n++));
                row.setPattern(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
            // The result is never null; it is a zero-length array when nothing matches.
            FileBackupPatternRegistryRow[] array = new FileBackupPatternRegistryRow[result.size()];
            return (FileBackupPatternRegistryRow[]) result.toArray(array);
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

    /** Finds all the rows.
     * @param env the environment.
     * @return all rows; empty if the table is empty.
     * @throws SQLException on fatal errors.
     */
    public static FileBackupPatternRegistryRow[] findAll(EnvironBase env)
            throws SQLException
    {
        Connection conn = env.getConnection();
        // There is no where and no order by, so every row of the table is loaded into memory in
        // database order.
        PreparedStatement stmt = conn.prepareStatement("select " +
                COL_BACKUPDOMAIN + ", " +
                COL_STARTPATH + ", " +
                COL_PATTERN +
                " from " +
                getTableName(env) +
                " " +
                "");

        ResultSet rs = null;

        try
        {
            int n = 1;
            // execute
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next())
            {
                FileBackupPatternRegistryRow row = new FileBackupPatternRegistryRow();
                n = 1;
                row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
                row.setStartPath(env.getDbms().getString(rs, n++));
                row.setPattern(env.getDbms().getString(rs, n++));
                row.clean();
                result.add(row);
            }
            FileBackupPatternRegistryRow[] array = new FileBackupPatternRegistryRow[result.size()];
            return (FileBackupPatternRegistryRow[]) result.toArray(array);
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

}
