/*
 * Creates and drops the vgnAsMoMap table and reads and writes single rows of it by recordId.
 * install asks env.getDbms() for the column types, then adds a uniqueness constraint on recordId
 * and, if the DBMS supplies one, a volatile statement. The row methods insert, update, delete,
 * count and select by recordId, binding parameters through ServerObjectId and JDBC setters in the
 * same order as the columns appear in the SQL text. Every database method takes its connection
 * from the EnvironBase and neither commits nor closes it. The find methods and extractRow fill a
 * caller-supplied AsMoMapRow and call clean on it as their last step.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsMoMapBase
{
    /**
     * Both getTableName overloads return this constant unchanged, so every statement in this class
     * targets this one table.
     */
    public static final String TABLE_NAME = "vgnAsMoMap";
    /**
     * recordId is the column that every update, delete and lookup here matches on; install stores
     * it as a 40-character non-null column and makes it unique.
     */
    public static final String COL_RECORDID = "recordId";
    public static final String COL_KEYINT1 = "keyInt1";
    public static final String COL_KEYINT2 = "keyInt2";
    public static final String COL_KEYSTRING1 = "keyString1";
    public static final String COL_KEYSTRING2 = "keyString2";
    public static final String COL_ATTRIBUTEDEFINITION1 = "attributeDefinition1";
    public static final String COL_ATTRIBUTEDEFINITION2 = "attributeDefinition2";

    /**
     * Runs create, then the unique constraint, then the optional volatile statement, strictly in
     * that order on the same connection; if a step fails, the exception is rethrown after finally
     * closes the open statement, and whatever earlier steps created stays in place.
     */
    public static void install (EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection ();
            stmt = conn.prepareStatement (
                "create table " + TABLE_NAME + " ("
                    + COL_RECORDID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                    + COL_KEYINT1 + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "
                    + COL_KEYINT2 + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "
                    + COL_KEYSTRING1 + " " + env.getDbms().getAsciiStringType(40) + " " + env.getDbms().nullable() + ", "
                    + COL_KEYSTRING2 + " " + env.getDbms().getAsciiStringType(40) + " " + env.getDbms().nullable() + ", "
                    + COL_ATTRIBUTEDEFINITION1 + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
                    + COL_ATTRIBUTEDEFINITION2 + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable()
                    + ")"
                );
            stmt.executeUpdate ();
            // Each statement is closed and nulled before the next one is prepared, so the finally
            // block only ever has the one statement still open after a failure to close.
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            stmt = null;
            // The unique constraint on recordId is what lets the by-primary-key methods below
            // expect at most one matching row.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_RECORDID + ")");
            stmt.executeUpdate ();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            stmt = null;
            // The DBMS returns its own SQL for marking the table volatile; a zero-length result
            // means this step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);

            if (volstr.length() > 0) {
                stmt = conn.prepareStatement (volstr);
                stmt.executeUpdate ();
                if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
                stmt = null;
            }
        } catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Errors are printed and swallowed, so a failed drop, for instance when the table does not
     * exist, returns normally instead of throwing.
     */
    public static void uninstall (EnvironBase env)
    {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection ();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate ();
        } catch (SQLException ex) {
            ex.printStackTrace ();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Both overloads ignore their argument; the env form still declares SQLException, so its
     * callers must handle it.
     */
    public static String getTableName (boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    public static String getTableName (EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * The placeholders 1 to 7 follow the column list in order, so adding a column means changing
     * the list, the placeholders and the setters together; the two attribute definitions use the
     * four-argument setParameter form, unlike recordId.
     */
    public static void insert (EnvironBase env, AsMoMapRow row) throws SQLException
    {
        Connection conn = env.getConnection ();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " ("
                + COL_RECORDID
                + ", " + COL_KEYINT1
                + ", " + COL_KEYINT2
                + ", " + COL_KEYSTRING1
                + ", " + COL_KEYSTRING2
                + ", " + COL_ATTRIBUTEDEFINITION1
                + ", " + COL_ATTRIBUTEDEFINITION2
                + ") "

                + "values (?, ?, ?, ?, ?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getRecordId());
            // setInt always writes an int value, so this method never stores SQL null in keyInt1
            // or keyInt2, even though install declares them nullable.
            stmt.setInt(n++, row.getKeyInt1 ());
            stmt.setInt(n++, row.getKeyInt2 ());
            stmt.setString (n++, row.getKeyString1 ());
            stmt.setString (n++, row.getKeyString2 ());
            ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition1(), true);
            ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition2(), true);
            stmt.executeUpdate ();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Returns at once for an unmodified row; otherwise the SET list holds only the columns whose
     * mod flag is set, and the binding pass checks the same flags in the same order so
     * placeholders and values line up. Example: with only keyString1 and attributeDefinition2
     * modified, the SQL is update vgnAsMoMap set keyString1 = ?,attributeDefinition2 = ? where
     * recordId = ?, bound as 1 keyString1, 2 attributeDefinition2, 3 recordId.
     */
    public static void updateByPrimaryKey (EnvironBase env, AsMoMapRow row) throws SQLException
    {
        if (!row.modified ())
            return;
        Connection conn = env.getConnection ();
        StringBuffer buf = new StringBuffer ();
        // sep starts empty so the first assignment gets no leading comma and every later one is
        // prefixed with one.
        String sep = "";
        buf.append ("update " + getTableName (env) + " set ");
        if (row.modKeyInt1())
        {
            buf.append (sep + COL_KEYINT1 + " = ?");
            sep = ",";
        }
        if (row.modKeyInt2())
        {
            buf.append (sep + COL_KEYINT2 + " = ?");
            sep = ",";
        }
        if (row.modKeyString1())
        {
            buf.append (sep + COL_KEYSTRING1 + " = ?");
            sep = ",";
        }
        if (row.modKeyString2())
        {
            buf.append (sep + COL_KEYSTRING2 + " = ?");
            sep = ",";
        }
        if (row.modAttributeDefinition1())
        {
            buf.append (sep + COL_ATTRIBUTEDEFINITION1 + " = ?");
            sep = ",";
        }
        if (row.modAttributeDefinition2())
        {
            buf.append (sep + COL_ATTRIBUTEDEFINITION2 + " = ?");
            sep = ",";
        }
        // recordId is never in the SET list; it only picks the row, which is why it is bound last.
        buf.append (" where " + COL_RECORDID + " = ?");
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement (buf.toString ());
            int n = 1;
            if (row.modKeyInt1())
            {
                stmt.setInt(n++, row.getKeyInt1 ());
            }
            if (row.modKeyInt2())
            {
                stmt.setInt(n++, row.getKeyInt2 ());
            }
            if (row.modKeyString1())
            {
                stmt.setString (n++, row.getKeyString1 ());
            }
            if (row.modKeyString2())
            {
                stmt.setString (n++, row.getKeyString2 ());
            }
            if (row.modAttributeDefinition1())
            {
                ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition1(), true);
            }
            if (row.modAttributeDefinition2())
            {
                ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition2(), true);
            }
            ServerObjectId.setParameter(stmt, n++, row.getRecordId());
            stmt.executeUpdate ();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Deleting an id that matches no row changes nothing and raises no error here.
     */
    public static void removeByPrimaryKey (EnvironBase env, ObjectId argRecordId) throws SQLException
    {
        Connection conn = env.getConnection ();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement ("delete from " + getTableName (env) + " "
                + "where " + COL_RECORDID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argRecordId);
            stmt.executeUpdate ();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Returns true when the count of rows with this recordId is nonzero. The statement is prepared
     * before the try, so a failing prepare throws with nothing yet to close; finally closes the
     * result set before the statement.
     */
    public static boolean existsByPrimaryKey (EnvironBase env, ObjectId argRecordId) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection ();
        PreparedStatement stmt = conn.prepareStatement ("select count(*) from " + getTableName (env) + " "
                + "where " + COL_RECORDID + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argRecordId);
            rs = stmt.executeQuery ();
            // A count(*) without GROUP BY yields one row in standard SQL, so this early return is
            // only a guard.
            if (!rs.next ())
                return false;
            result = rs.getInt (1) != 0;
            return result;
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Fills the caller's row from the first match and returns true, or returns false with the row
     * untouched. The select lists columns in the order 1 recordId, 2 keyInt1, 3 keyInt2, 4
     * keyString1, 5 keyString2, 6 attributeDefinition1, 7 attributeDefinition2, which the reads
     * below depend on.
     */
    public static boolean findByPrimaryKey (EnvironBase env, AsMoMapRow row, ObjectId argRecordId) throws SQLException
    {
        Connection conn = env.getConnection ();
        PreparedStatement stmt = conn.prepareStatement ("select "
                    + COL_RECORDID
                    + ", " + COL_KEYINT1
                    + ", " + COL_KEYINT2
                    + ", " + COL_KEYSTRING1
                    + ", " + COL_KEYSTRING2
                    + ", " + COL_ATTRIBUTEDEFINITION1
                    + ", " + COL_ATTRIBUTEDEFINITION2

                + " from " + getTableName (env) + " "
                + "where " + COL_RECORDID + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argRecordId);
            rs = stmt.executeQuery ();
            if (!rs.next ())
                return false;
            n = 1;
            row.setRecordId (ServerObjectId.fromResultSet(rs, n++));
            row.setKeyInt1 (rs.getInt (n++));
            row.setKeyInt2 (rs.getInt (n++));
            // Strings are read through the DBMS helper rather than plain rs.getString.
            row.setKeyString1 (env.getDbms().getString(rs, n++));
            row.setKeyString2 (env.getDbms().getString(rs, n++));
            row.setAttributeDefinition1 (ServerObjectId.fromResultSet(rs, n++));
            row.setAttributeDefinition2 (ServerObjectId.fromResultSet(rs, n++));
            row.clean ();
            return true;
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Behaves like findByPrimaryKey, but splices DBMS-supplied locking text into the query:
     * withRowLockSql right after the table name and forRowLockSql after the where condition.
     * Example: with autocommit on, both stay empty and the query is a plain select.
     */
    public static boolean findByPrimaryKeyWithLock (EnvironBase env, AsMoMapRow row, ObjectId argRecordId) 
        throws SQLException
    {
        Connection conn = env.getConnection ();
        // Both start empty, so concatenating them into the SQL adds nothing when no lock text is
        // fetched.
        String withRowLockSql = new String();
        String forRowLockSql = new String()  ;

        // Don't do ANY locking if autocommit is on.
        if (!conn.getAutoCommit ()) {
            withRowLockSql = env.getDbms().getWithRowLock ();
            forRowLockSql = env.getDbms().getForRowLock ();
        }

        PreparedStatement stmt = conn.prepareStatement ("select "
                    + COL_RECORDID
                    + ", " + COL_KEYINT1
                    + ", " + COL_KEYINT2
                    + ", " + COL_KEYSTRING1
                    + ", " + COL_KEYSTRING2
                    + ", " + COL_ATTRIBUTEDEFINITION1
                    + ", " + COL_ATTRIBUTEDEFINITION2

                + " from " + getTableName (env) + " "
                    + withRowLockSql
                + " where " + COL_RECORDID + " = ? "
                    + forRowLockSql  
        );

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argRecordId);
            rs = stmt.executeQuery ();

            if (!rs.next ())
                return false;
            n = 1;
            row.setRecordId (ServerObjectId.fromResultSet(rs, n++));
            row.setKeyInt1 (rs.getInt (n++));
            row.setKeyInt2 (rs.getInt (n++));
            row.setKeyString1 (env.getDbms().getString(rs, n++));
            row.setKeyString2 (env.getDbms().getString(rs, n++));
            row.setAttributeDefinition1 (ServerObjectId.fromResultSet(rs, n++));
            row.setAttributeDefinition2 (ServerObjectId.fromResultSet(rs, n++));
            row.clean ();
            return true;
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Reads the result set's current row, which the caller must already have positioned; it never
     * calls next and expects the seven columns in the same order as the selects above.
     */
    public static void extractRow (EnvironBase env, AsMoMapRow row, ResultSet rs) throws SQLException
    {
        int n = 1;
        row.setRecordId (ServerObjectId.fromResultSet(rs, n++));
        row.setKeyInt1 (rs.getInt (n++));
        row.setKeyInt2 (rs.getInt (n++));
        row.setKeyString1 (env.getDbms().getString(rs, n++));
        row.setKeyString2 (env.getDbms().getString(rs, n++));
        row.setAttributeDefinition1 (ServerObjectId.fromResultSet(rs, n++));
        row.setAttributeDefinition2 (ServerObjectId.fromResultSet(rs, n++));
        row.clean ();
    }

}
