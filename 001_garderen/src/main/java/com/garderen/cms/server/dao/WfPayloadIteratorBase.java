/*
 * Table-level access for the payload iterator table, which holds one blob per (payloadId, name)
 * pair. install creates the three not-null columns, adds a uniqueness constraint on the pair and
 * applies an optional DBMS volatile directive; uninstall drops the table. The other static methods
 * read, write, test and delete rows by that pair or by payloadId alone. Values pass through
 * WfPayloadIteratorRow: its modified flags decide what updateByPrimaryKey writes, and clean()
 * marks a freshly read row as unchanged. Blob values the DBMS reports as special are written in
 * two steps: the row first gets the DBMS blob initializer, then updateBlobColumn stores the bytes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

//
// WfPayloadIteratorBase:
//
// Base class for DAO.
//

public class WfPayloadIteratorBase {

    //
    // Constants
    //

    public static final String TABLE_NAME = "vgnWfPayloadIterator";

    /**
     * Column names shared by every statement here and by the subclass; payloadId and name together
     * form the key that the uniqueness constraint enforces.
     */
    public static final String COL_PAYLOADID = "payloadId";
    public static final String COL_NAME = "name";
    public static final String COL_DATA = "data";

    //
    // Installation Methods
    //

    public static void
        install(
            EnvironBase env)
        throws SQLException {

        // One statement variable is reused for every DDL step. Each step closes it and sets it to
        // null, so the finally block only closes a statement that a failing step left open.
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();

            // Create Table
            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME +
                " (" +
                COL_PAYLOADID + " " + 
                env.getDbms().getCharType(40) + 
                " " + "not null" + ", " +
                COL_NAME + " " + 
                env.getDbms().getStringType(80) + 
                " " + "not null" + ", " +
                COL_DATA + " " + 
                env.getDbms().getBlobType() + 
                " " + "not null" +
                ")"
            );
            stmt.executeUpdate();
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }

            stmt = null;

            // Uniqueness Constraint
            stmt = conn.prepareStatement(
                "alter table " + TABLE_NAME + " add " +
                "unique " +
                "(" + 
                COL_PAYLOADID + ", " +
                COL_NAME + 
                ")"
            );
            stmt.executeUpdate();
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }

            stmt = null;

            // If this is a volatile table, apply DBMS specific directive
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // An empty string from getVolatile means the DBMS needs no extra directive, so no
            // statement is run.
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException ignore) { }
                }
                stmt = null;
            }

        }

        catch (SQLException ex) {
            // The catch only rethrows, so the caller sees the original SQLException. Steps that
            // ran before the failure are not undone here.
            throw ex;
        }

        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * Drops the table. Any SQLException is printed and swallowed, so the caller cannot tell from
     * this method whether the drop happened.
     */
    public static void
        uninstall(
            EnvironBase env) {

        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();

            // Drop Table
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }

        catch (SQLException ex) {
            ex.printStackTrace();
        }

        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    //
    // Table Name Method
    //

    public static String
        getTableName(
            boolean isSnapshot) {
        // Both overloads return the fixed table name; neither isSnapshot nor env is consulted.
        return TABLE_NAME;
    }

    public static String
        getTableName(
            EnvironBase env)
        throws SQLException {
        return TABLE_NAME;
    }

    //
    // Data Access Methods
    //

    public static void
        insert(
            EnvironBase            env,
            WfPayloadIteratorRow    row)
        throws SQLException {

        // Decided before the SQL is built because it changes both the statement text and the
        // number of parameters bound.
        boolean special_Data = env.getDbms().isBlobSpecial(row.getData());

        // Open connection
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;

        try {
            // Insert row; a special blob is written afterwards
            stmt = conn.prepareStatement(
                "insert into " +
                getTableName(env) + " " +
                "(" +
                COL_PAYLOADID + ", " +
                COL_NAME + ", " +
                COL_DATA + 
                ") " +
                "values (?, ?, " +
                (special_Data
                ? env.getDbms().getBlobInitializer()
                : "?") +
                ")");

            // Parameters are payloadId at 1 and name at 2. Data is bound at 3 only for a
            // non-special blob, since the special case has no placeholder for it.
            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, row.getPayloadId());

            stmt.setString(
                n++, row.getName());

            if (!special_Data) {
                stmt.setObject(n++, row.getData());
            }

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }

        // Update data value, if necessary
        if (special_Data) {

            // Runs only after the insert has executed and its statement is closed, because
            // updateBlobColumn finds the row by payloadId and name, so the row must already exist.
            // The key values are passed as strings.
            Object[] params = {
                row.getPayloadId().toString(),
                row.getName().toString()};

            env.getDbms().updateBlobColumn(
                conn,
                TABLE_NAME,
                "data",
                "where " +
                COL_PAYLOADID + " = ? AND " +
                COL_NAME + " = ?",
                params,
                row.getData());
        }
    }

    public static void
        updateByPrimaryKey(
            EnvironBase            env,
            WfPayloadIteratorRow    row)
        throws SQLException {

        boolean special_Data;

        // A row with no flags set, such as one just filled by findByPrimaryKey (which calls
        // clean), causes no SQL at all.
        if (!row.modified()) {
            return;
        }

        // isBlobSpecial is consulted only when data changed; otherwise the flag stays false and
        // the blob step is skipped.
        special_Data = row.modData() ? env.getDbms().isBlobSpecial(row.getData()) : false;

        // Open connection
        Connection conn = env.getConnection();

        StringBuffer buf = new StringBuffer();
        String sep = "";

        buf.append("update " + getTableName(env) + " set ");

        // Update the data value if modified
        if (row.modData()) {
            // data is the only column this update ever sets; payloadId and name appear only in the
            // where clause.
            buf.append(sep + COL_DATA + " = " +
                (special_Data
                ? env.getDbms().getBlobInitializer()
                : "?"));
            sep=",";
        }

        buf.append(
            " where " +
            COL_PAYLOADID + " = ? AND " +
            COL_NAME + " = ?");

        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(buf.toString());

            // Binding follows the SQL text: the data placeholder, when present, comes before
            // payloadId and name.
            int n = 1;
            if (row.modData() && !special_Data) {
                stmt.setObject(n++, row.getData());
            }

            // The key comes from the row's current values, so a row whose payloadId or name was
            // changed through its setters is matched by the new values.
            ServerObjectId.setParameter(
                stmt, n++, row.getPayloadId());

            stmt.setString(
                n++, row.getName());

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }

        // Update data value, if necessary
        if (row.modData() && special_Data) {

            // This is the same second step as in insert: the row already holds the blob
            // initializer and now receives the bytes. This method leaves the row's modified flags
            // set.
            Object[] params = {
                row.getPayloadId().toString(),
                row.getName().toString()};

            env.getDbms().updateBlobColumn(
                conn,
                TABLE_NAME,
                "data",
                "where " +
                COL_PAYLOADID + " = ? AND " +
                COL_NAME + " = ?",
                params,
                row.getData());
        }
    }

    public static void
        removeByPrimaryKey(
            EnvironBase    env,
            ObjectId        argPayloadId,
            String            argName)
        throws SQLException {

        // Open connection
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // Deletes the row for the pair. The update count is discarded, so a missing row is not
            // reported.
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " +
                COL_PAYLOADID + " = ? AND " +
                COL_NAME + " = ?");

            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, argPayloadId);

            stmt.setString(
                n++, argName);

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    public static boolean
        existsByPrimaryKey(
            EnvironBase    env,
            ObjectId        argPayloadId,
            String            argName)
        throws SQLException {

        boolean result = false;

        // Open connection
        Connection conn = env.getConnection();

        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where " +
            COL_PAYLOADID + " = ? AND " +
            COL_NAME + " = ?");

        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, argPayloadId);

            stmt.setString(
                n++, argName);

            rs = stmt.executeQuery();

            // count(*) always returns one row, so this branch is only a guard. The answer comes
            // from the count, which the uniqueness constraint keeps at 0 or 1.
            if (!rs.next()) {
                return false;
            }

            result = (rs.getInt(1) != 0);
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
        return result;
    }

    /**
     * Fills the caller's row from the matching record and returns true. When nothing matches it
     * returns false and leaves the row untouched.
     */
    public static boolean
        findByPrimaryKey(
            EnvironBase            env,
            WfPayloadIteratorRow    row,
            ObjectId                argPayloadId,
            String                    argName)
        throws SQLException {

        // Open connection
        Connection conn = env.getConnection();

        PreparedStatement stmt = conn.prepareStatement(
            "select " +
             COL_PAYLOADID + ", " +
             COL_NAME + ", " +
             COL_DATA + " " +
            "from " + getTableName(env) + " " +
            "where " +
            COL_PAYLOADID + " = ? AND " +
            COL_NAME + " = ?");

        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, argPayloadId);

            stmt.setString(
                n++, argName);

            rs = stmt.executeQuery();

            if (!rs.next()) {
                return false;
            }

            // Get column values from result set
            n = 1;

            row.setPayloadId(
                ServerObjectId.fromResultSet(rs, n++));

            // Name and data are read through DBMS helpers, which convert each database's string
            // and blob column types to String and byte[].
            row.setName(
                env.getDbms().getString(rs, n++));

            row.setData(
                env.getDbms().getBlobParameter(rs, n++));

        // Clearing the flags makes the row read as unmodified, so updateByPrimaryKey writes
        // nothing until a setter is called again.
        row.clean();

        return true;
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    //
    // With Lock Methods
    //

    public static boolean
        findByPrimaryKeyWithLock(
            EnvironBase            env,
            WfPayloadIteratorRow    row,
            ObjectId                argPayloadId,
            String                    argName)
        throws SQLException {

        // Open connection
        Connection conn = env.getConnection();
        // Both hints start empty, so in autocommit mode the SQL is the same as findByPrimaryKey's
        // apart from spacing.
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        
        // Row lock hints are only applied outside autocommit mode
        if (!conn.getAutoCommit()){
        	withRowLockSql = env.getDbms().getWithRowLock();
        	forRowLockSql = env.getDbms().getForRowLock();
        }
        // The DBMS supplies the lock syntax for two places: getWithRowLock goes after the table
        // name and getForRowLock after the where clause.
        PreparedStatement stmt = conn.prepareStatement(
            "select " +
             COL_PAYLOADID + ", " +
             COL_NAME + ", " +
             COL_DATA + " " +
            "from " + getTableName(env) + " " + withRowLockSql + " " +
            "where " +
            COL_PAYLOADID + " = ? AND " +
            COL_NAME + " = ? " + forRowLockSql);

        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, argPayloadId);

            stmt.setString(
                n++, argName);

            rs = stmt.executeQuery();

            if (!rs.next()) {
                return false;
            }

            // Extract column values.
            n = 1;

            row.setPayloadId(
                ServerObjectId.fromResultSet(rs, n++));

            row.setName(
                env.getDbms().getString(rs, n++));

            row.setData(
                env.getDbms().getBlobParameter(rs, n++));

        row.clean();

        return true;
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * Copies the current row of an already positioned ResultSet into row. The caller must have
     * called next() and selected payloadId, name and data in that order.
     */
    public static void
        extractRow(
            EnvironBase            env,
            WfPayloadIteratorRow row,
            ResultSet           rs)
        throws SQLException {

            int n;

        // Get column values from result set
            n = 1;

            row.setPayloadId(
                ServerObjectId.fromResultSet(rs, n++));

            row.setName(
                env.getDbms().getString(rs, n++));

            row.setData(
                env.getDbms().getBlobParameter(rs, n++));

        row.clean();
    }

    //
    // Alternate Data Access Methods
    //

    public static boolean
        existsByName(
            EnvironBase    env,
            ObjectId        argPayloadId,
            String            argName)
        throws SQLException {

        boolean result = false;

        // Open connection
        Connection conn = env.getConnection();

        // Same query and result as existsByPrimaryKey.
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " " +
            "where " +
            COL_PAYLOADID + " = ? AND " +
            COL_NAME + " = ?");

        ResultSet rs = null;

        try {
            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, argPayloadId);

            stmt.setString(
                n++, argName);

            rs = stmt.executeQuery();

            if (!rs.next()) {
                return false;
            }

            result = (rs.getInt(1) != 0);
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { }
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
        return result;
    }

    //
    // Alternate Removal Methods
    //

    public static void
        removeByPayloadId(
            EnvironBase    env,
            ObjectId        argPayloadId)
        throws SQLException {

        // Open connection
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // Deletes every iterator stored for the payload, whatever its name.
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " +
                COL_PAYLOADID + " = ?");

            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, argPayloadId);

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    //
    // Alternate Deletion Methods
    //

    public static void
        delete(
            EnvironBase    env,
            ObjectId        argPayloadId,
            String            argName)
        throws SQLException {

        // Open connection
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // Same statement as removeByPrimaryKey; setIterator in the subclass calls it before
            // inserting a replacement.
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " " +
                "where " +
                COL_PAYLOADID + " = ? AND " +
                COL_NAME + " = ?");

            int n = 1;

            ServerObjectId.setParameter(
                stmt, n++, argPayloadId);

            stmt.setString(
                n++, argName);

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

}
