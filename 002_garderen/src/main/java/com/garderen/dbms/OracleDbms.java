/*
 * Supplies Oracle-specific SQL fragments, column type names and JDBC type-code mappings on top of
 * GenericDbms, plus a few operations that need Oracle behaviour while running. Both LOB update
 * methods follow one sequence: switch auto-commit off, lock the row with select-for-update,
 * initialise a null LOB, stream the new content through the driver's own LOB object found by
 * reflection, cut it with dbms_lob.trim, then commit and restore auto-commit. The string-type
 * methods share a lazily cached version check that decides whether BYTE length units may be
 * written. Synonym handling reaches the driver connection by reflection, unwrapping a
 * SpyConnection first.
 */
package com.garderen.dbms;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

/**
 * Oracle Dbms class.  This class provides Oracle-specific table definition
 * helpers.
 *
 * @see com.garderen.dbms.Dbms
 */


public final class OracleDbms
        extends GenericDbms
        implements Dbms {
    /**
     * Logger for the synonym reflection code; it receives debug output and the errors that are
     * then rethrown.
     */
    protected final static ContextLogger logger = LoggingManager.getContextLogger(OracleDbms.class);

    /**
     * Value that isConstraintViolation compares with SQLException.getErrorCode(); only an exact
     * match counts.
     */
    protected final static int CONSTRAINT_VIOLATION_ERR_CODE = 1;

    /**
     * Cached result of the Oracle 8 check in supportsNLSLengthSemantics; null means not yet
     * computed, so the database version is read at most once per instance.
     */
    private Boolean mIsVersion8 = null;


    public OracleDbms() {
    }

    //
    // Type- and legth-related methods
    //

    public String getBitType() {
        // Single-digit number used for bit columns; getSmallBitType reuses it.
        return "number(1)";
    }


    public String getBigIntType() {
        return "number";
    }

    public String getIntType() {
        return "integer";
    }

    public String getSchemaToolIntType() {
        return "number(10)";
    }


    public String getStringType(int size) {
        // The length is size times three, plus the BYTE unit when the version allows it: size 10
        // gives varchar2(30 BYTE), or varchar2(30) on Oracle 8.
        return "varchar2(" + size * 3 + (supportsNLSLengthSemantics() ? " BYTE)" : ")");
    }


    public String getCharType(int size) {
        // Unlike getStringType the size is not multiplied, so size 5 gives char(5 BYTE) where
        // length semantics are supported.
        return "char(" + size + (supportsNLSLengthSemantics() ? " BYTE)" : ")");
    }

    public String getAsciiStringType(int size) {
        // Same as getCharType but with varchar2; getBastardStringType delegates here.
        return "varchar2(" + size + (supportsNLSLengthSemantics() ? " BYTE)" : ")");
    }

    public String getClobType() {
        return "clob";
    }

    public boolean isClobSpecial(String value) {
        // Only strings longer than 4000 characters are flagged: length 4000 gives false, 4001
        // gives true, and null gives false.
        return value != null && value.length() > 4000;
    }

    public String getClobInitializer() {
        return "empty_clob()";
    }


    /**
     * Replaces the content of one clob cell by streaming value into the driver's clob and trimming
     * it to length characters. The where text is appended verbatim after the table name, and
     * params are bound 1-based to its ? markers in array order; when no row matches, SQLException
     * is thrown. If the connection was in auto-commit mode, the whole sequence runs as one
     * transaction that is committed at the end or rolled back on failure; otherwise the commit is
     * left to the caller.
     */
    public void updateClobColumn(Connection conn, String table, String column, String where, Object[] params, Reader value, int length) throws SQLException, IOException {
        CallableStatement call = null;
        // Remembered so the code after the try block can tell whether this method switched
        // auto-commit off and owes a commit.
        boolean oldAutoCommit = conn.getAutoCommit();
        // Set only after the trim succeeds; while it is still false, the finally block rolls back.
        boolean done = false;
        // With auto-commit on, each statement would commit by itself and release the
        // select-for-update lock before the LOB is written.
        if (oldAutoCommit) {
            conn.setAutoCommit(false);
        }

        PreparedStatement stmt = null;
        try {
            // Get the lob
            stmt = conn.prepareStatement("select " + column + " from " + table + " " + where + " for update");
            if (params != null) {
                for (int i = 0; i < params.length; i++)
                    stmt.setObject(i + 1, params[i]);
            }
            ResultSet rs = stmt.executeQuery();
            if (!rs.next()) {
                throw new SQLException("No such row. table=" + table + " " + where);
            }
            // streamObj starts as the selected object and is later replaced by the object that
            // owns the stream, which is also the value handed to dbms_lob.trim.
            Object o = rs.getObject(1);
            Object streamObj = o;

            // A null column has no locator to write through; the update and reselect run in the
            // same transaction, so the row lock from the first select still holds.
            if (rs.wasNull()) {
                // Empty lob, so we need to initialize it
                stmt.close();
                stmt = null;
                stmt = conn.prepareStatement("update " + table + " set " + column + " = empty_clob() " + where);
                if (params != null) {
                    for (int i = 0; i < params.length; i++)
                        stmt.setObject(i + 1, params[i]);
                }
                stmt.executeUpdate();
                stmt.close();
                stmt = null;

                // Now get the clob again
                stmt = conn.prepareStatement("select " + column + " from " + table + " " + where);
                if (params != null) {
                    for (int i = 0; i < params.length; i++)
                        stmt.setObject(i + 1, params[i]);
                }
                rs = stmt.executeQuery();
                rs.next();
                o = rs.getObject(1);
            }

            // Now it is assumed that the statement is still open.
            // Let's now grab an output stream so that we can write to
            // the clob, using reflection on the driver's CLOB class.
            Writer out = null;
            try {
                Class oClass = o.getClass();

                String oName = oClass.getName();
                // Classes are matched by name, so no driver or server classes are needed at
                // compile time; any other class ends in SQLException.
                if (oName.equals("oracle.sql.CLOB") || oName.equals("weblogic.jdbc.wrapper.Clob_oracle_sql_CLOB")) {
                    // The driver CLOB can be used directly
                    streamObj = o;
                } else if (oName.equals("weblogic.jdbc.rmi.internal.OracleTClobImpl")) {
                    // WebLogic wrapper: drop down to the wrapped driver CLOB
                    Field field = oClass.getDeclaredField("t2_clob");
                    // Allows the reflective read to succeed even if the field is not public.
                    field.setAccessible(true);
                    streamObj = field.get(o);
                } else {
                    throw new SQLException("Unexpected CLOB type: " + oName);
                }

                // Have to supress type safety
                Class[] types = new Class[]{};
                // getDeclaredMethod finds only methods declared on streamObj's exact class, not
                // inherited ones; the method is called with no arguments.
                Method method = streamObj.getClass().getDeclaredMethod("getCharacterOutputStream", types);
                Object[] args = new Object[]{};
                out = (Writer) method.invoke(streamObj, args);
            }
            catch (InvocationTargetException ex) {
                // The driver's own SQLException is rethrown unchanged; any other cause is wrapped,
                // keeping only its message.
                Throwable t = ex.getTargetException();
                if (t instanceof SQLException)
                    throw (SQLException) t;
                throw new SQLException("Unexpected throwable during CLOB update: " + t.getMessage());
            }
            catch (Exception ex) {
                // Catches reflection failures such as a missing field or method, and also the
                // SQLException thrown above for an unknown class, which is wrapped again with this
                // message.
                throw new SQLException("Error reflecting the CLOB: " + ex.getMessage());
            }

            // Copies value in chunks of 8192 characters until read returns -1; the writer is
            // flushed and closed before the trim runs.
            char[] buf = new char[8192];
            int nRead;
            while (true) {
                nRead = value.read(buf, 0, buf.length);
                if (nRead == -1)
                    break;
                out.write(buf, 0, nRead);
            }
            // Do the bookeeping
            out.flush();
            out.close();

            // Closing the select statement does not release the row lock, which lasts until commit
            // or rollback.
            stmt.close();
            stmt = null;

            // Trim the clob, if necessary
            call = conn.prepareCall("begin dbms_lob.trim(?,?); end;");
            call.setObject(1, streamObj);
            call.setInt(2, length);
            call.executeUpdate();
            call.close();
            call = null;
            done = true;
        }
        finally {
            try {
                if (call != null)
                    call.close();
            }
            catch (Exception ex) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ex) {
            }
            // Rolls back and turns auto-commit on again only when this method switched it off; a
            // transaction the caller began is left as it is.
            if (!done && oldAutoCommit) {
                rollbackAndRestoreAutoCommit(conn);
            }

        }

        // Reached only on success: if auto-commit was switched off above, the transaction is
        // committed here and the old mode restored.
        if (conn.getAutoCommit() != oldAutoCommit) {
            conn.commit();
            conn.setAutoCommit(oldAutoCommit);
        }
    }

    /**
     * After a failed update: rolls back and turns auto-commit back on. Failures of either are ignored.
     */
    private static void rollbackAndRestoreAutoCommit(Connection conn) {
        // Errors are swallowed so the exception from the failed update keeps propagating
        // unchanged.
        try {
            conn.rollback();
        }
        catch (Exception ex) {
        }
        try {
            conn.setAutoCommit(true);
        }
        catch (Exception ex) {
        }
    }

    public String getBlobType() {
        return "blob";
    }

    public boolean isBlobSpecial(byte[] value) {
        // Byte arrays over 2000 bytes are flagged, half the threshold used for strings; null gives
        // false.
        return value != null && value.length > 2000;
    }

    public String getBlobInitializer() {
        return "empty_blob()";
    }

    /**
     * Same transaction, locking, initialise-if-null, reflective stream and trim sequence as
     * updateClobColumn, but bytes are copied from an InputStream and length is a byte count for
     * dbms_lob.trim.
     */
    public void updateBlobColumn(Connection conn, String table, String column, String where, Object[] params, InputStream value, int length) throws SQLException, IOException {
        CallableStatement call = null;
        boolean oldAutoCommit = conn.getAutoCommit();
        boolean done = false;
        if (oldAutoCommit) {
            conn.setAutoCommit(false);
        }

        PreparedStatement stmt = null;
        try {
            // Get the lob
            stmt = conn.prepareStatement("select " + column + " from " + table + " " + where + " for update");
            if (params != null) {
                for (int i = 0; i < params.length; i++)
                    stmt.setObject(i + 1, params[i]);
            }
            ResultSet rs = stmt.executeQuery();
            if (!rs.next()) {
                throw new SQLException("No such row. table=" + table + " " + where);
            }
            Object o = rs.getObject(1);
            Object streamObj = o;

            if (rs.wasNull()) {
                // Empty lob, so we need to initialize it
                stmt.close();
                stmt = null;
                stmt = conn.prepareStatement("update " + table + " set " + column + " = empty_blob() " + where);
                if (params != null) {
                    for (int i = 0; i < params.length; i++)
                        stmt.setObject(i + 1, params[i]);
                }
                stmt.executeUpdate();
                stmt.close();
                stmt = null;

                // Now get the blob again
                stmt = conn.prepareStatement("select " + column + " from " + table + " " + where);
                if (params != null) {
                    for (int i = 0; i < params.length; i++)
                        stmt.setObject(i + 1, params[i]);
                }
                rs = stmt.executeQuery();
                rs.next();
                o = rs.getObject(1);
            }

            // Now it is assumed that the statement is still open.
            // Let's now grab an output stream so that we can write to
            // the blob, using reflection on the driver's BLOB class.
            OutputStream out = null;
            try {
                Class oClass = o.getClass();

                String oName = oClass.getName();
                // Three class names are used directly here, one more than in the clob path.
                if (oName.equals("oracle.sql.BLOB") ||
                        oName.equals("weblogic.jdbc.rmi.internal.OracleTBlobStub") ||
                        oName.equals("weblogic.jdbc.wrapper.Blob_oracle_sql_BLOB")) {
                    // The driver BLOB can be used directly
                    streamObj = o;
                } else if (oName.equals("weblogic.jdbc.rmi.internal.OracleTBlobImpl")) {
                    // WebLogic wrapper: drop down to the wrapped driver BLOB
                    Field field = oClass.getDeclaredField("t2_blob");
                    field.setAccessible(true);
                    streamObj = field.get(o);
                } else {
                    throw new SQLException("Unexpected BLOB type: " + oName);
                }

                // Have to supress type safety
                Class[] types = new Class[]{};
                // Binary counterpart of the clob stream lookup; getBinaryOutputStream is likewise
                // looked up on the exact class only.
                Method method = streamObj.getClass().getDeclaredMethod("getBinaryOutputStream", types);
                Object[] args = new Object[]{};
                out = (OutputStream) method.invoke(streamObj, args);
            }
            catch (InvocationTargetException ex) {
                Throwable t = ex.getTargetException();
                if (t instanceof SQLException)
                    throw (SQLException) t;
                throw new SQLException("Unexpected throwable during BLOB update: " + t.getMessage());
            }
            catch (Exception ex) {
                // Unlike the clob variant, this message also names the exception class.
                throw new SQLException("Error reflecting the BLOB: " + ex.getClass().getName() + " " + ex.getMessage());
            }

            byte[] buf = new byte[8192];
            int nRead;
            while (true) {
                nRead = value.read(buf, 0, buf.length);
                if (nRead == -1)
                    break;
                out.write(buf, 0, nRead);
            }
            // Do the bookeeping
            out.flush();
            out.close();

            stmt.close();
            stmt = null;

            // trim the blob, if necessary
            call = conn.prepareCall("begin dbms_lob.trim(?,?); end;");
            call.setObject(1, streamObj);
            call.setInt(2, length);
            call.executeUpdate();
            call.close();
            call = null;
            done = true;
        }
        finally {
            try {
                if (call != null)
                    call.close();
            }
            catch (Exception ex) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ex) {
            }
            if (!done && oldAutoCommit) {
                rollbackAndRestoreAutoCommit(conn);
            }
        }

        if (conn.getAutoCommit() != oldAutoCommit) {
            conn.commit();
            conn.setAutoCommit(oldAutoCommit);
        }
    }

    public String getDateType() {
        return "date";
    }

    public String getNationalMarker() {
        // Wraps the ? marker so that the bound value is translated to the national character set.
        return "translate(? using nchar_cs)";
    }

    /**
     * True only for Types.OTHER columns named NCHAR, NVARCHAR2 or NCLOB; any other type code gives
     * false whatever the name.
     */
    public boolean isNational(int type, String typeName) {
        boolean result = false;
        if (type == Types.OTHER) {
            if (typeName.equals("NCHAR")
                    || typeName.equals("NVARCHAR2")
                    || typeName.equals("NCLOB"))
                result = true;
        }
        return result;
    }

    //
    // Method to get the correct type statement based on the database.
    // Used in create statements.
    //

    public String getBooleanType() {
        // One-character column holding the '1' or '0' produced by getBooleanString.
        return "char(1" + (supportsNLSLengthSemantics() ? " BYTE)" : ")");
    }

    public String getBooleanString(boolean val) {
        String bStr = val ? "1" : "0";
        // Quoted so that the literal matches the char(1) column from getBooleanType rather than
        // being a number.
        return "'" + bStr + "'";
    }

    public StoredProcedure storedProcedure() {
        return new OracleStoredProcedure();
    }

    public CaseExpr caseExpr() {
        return new OracleCaseExpr();
    }

    public String selectInto(String column, String variable) {
        // Produces text such as total INTO v_total for a PL/SQL select-into.
        StringBuffer buf = new StringBuffer(128);
        buf.append(column);
        buf.append(" INTO ");
        buf.append(variable);
        return buf.toString();
    }

    /**
     * Builds an assignment that swaps a leading prefix and takes three ? values: the new prefix,
     * then the old prefix length twice. For column value abcdef bound with XY, 2, 2: SUBSTR(col,
     * 3, 6 - 2) is cdef, and CONCAT gives XYcdef.
     */
    public String replacePrefix(String column) {
        StringBuilder buf = new StringBuilder(128);
        buf.append(column);
        buf.append(" = CONCAT(?,SUBSTR(");
        buf.append(column);
        buf.append(",? + 1,LENGTH(");
        buf.append(column);
        buf.append(") - ?))");
        return buf.toString();
    }

    public String getDummyFrom() {
        // Oracle requires a FROM clause in every select; dual supplies a single row for selects
        // that have no table.
        return " from dual ";
    }

    public void setTransactionIsolation(Connection conn, int level) throws SQLException {
        // Oracle offers only read committed and serializable, so each of the other two levels is
        // raised to the nearest stricter one; READ_COMMITTED, SERIALIZABLE and any other value
        // pass through unchanged.
        if (level == Connection.TRANSACTION_READ_UNCOMMITTED) {
            level = Connection.TRANSACTION_READ_COMMITTED;
        } else if (level == Connection.TRANSACTION_REPEATABLE_READ) {
            level = Connection.TRANSACTION_SERIALIZABLE;
        }
        conn.setTransactionIsolation(level);
    }

    /**
     * Maps only four type codes: CHAR to char(n), DECIMAL to integer with size ignored, VARCHAR to
     * varchar2(n) and TIMESTAMP to date; any other code throws SQLException.
     */
    public String getColumnDef(String name, int type, String typeName, int size) throws SQLException {
        String result = name + " ";
        if (type == Types.CHAR)
            result += "char(" + size + ")";
        else if (type == Types.DECIMAL)
            result += "integer";
        else if (type == Types.VARCHAR)
            result += "varchar2(" + size + ")";
        else if (type == Types.TIMESTAMP)
            result += "date";
        else
            throw new SQLException("Unknown column type for column " + name);
        return result;
    }

    /**
     * Normalises to CLOB, BLOB or OTHER: CLOB and BLOB codes pass through, OTHER named NCLOB or
     * CLOB becomes CLOB, and OTHER named BLOB becomes BLOB; every other input, including OTHER
     * with another name, yields OTHER.
     */
    public int getLOBType(int type, String typeName) {
        int result = type;

        if (type != Types.CLOB && type != Types.BLOB) {
            result = Types.OTHER;
            if (type == Types.OTHER) {
                if (typeName.equals("NCLOB") || typeName.equals("CLOB")) {
                    result = Types.CLOB;
                } else if (typeName.equals("BLOB")) {
                    result = Types.BLOB;
                }
            }
        }
        return result;
    }

    /**
     * For OTHER codes, maps Oracle type names to standard codes: CLOB and NCLOB to CLOB, BLOB to
     * BLOB, NCHAR to CHAR, and NVARCHAR and NVARCHAR2 to VARCHAR; every other input is returned
     * unchanged.
     */
    public int getNullType(int type, String typeName) {
        int result = type;
        if (type == Types.OTHER) {
            if (typeName.equals("CLOB")) {
                result = Types.CLOB;
            } else if (typeName.equals("BLOB")) {
                result = Types.BLOB;
            } else if (typeName.equals("NCLOB")) {
                result = Types.CLOB;
            } else if (typeName.equals("NCHAR")) {
                result = Types.CHAR;
            } else if (typeName.equals("NVARCHAR") || typeName.equals("NVARCHAR2")) {
                result = Types.VARCHAR;
            }
        }
        return result;
    }

    public boolean upcaseSchemaNames() {
        return true;
    }

    public String getDefaultSchema() {
        return "USER";
    }

    public HashMap getUniqueConstraints(Connection conn, String schema, String table) throws SQLException {
        PreparedStatement stmt = null;

        // If the schema is null set it to the user name.
        if (schema == null) {
            // A null schema falls back to the user name reported by the connection's metadata.
            schema = conn.getMetaData().getUserName();
        }
        try {
            String sql =
                    "select column_name,c.constraint_name " +
                            "from all_constraints c,all_cons_columns cc " +
                            "where c.owner = cc.owner and " +
                            "c.constraint_name = cc.constraint_name and " +
                            "c.constraint_type = 'U' and " +
                            "c.owner = ? and " +
                            "c.table_name = ?";

            stmt = conn.prepareStatement(sql);
            // Both names are upper-cased to match how the dictionary views store unquoted names;
            // constraint type U selects unique constraints only.
            stmt.setString(1, schema.toUpperCase());
            stmt.setString(2, table.toUpperCase());
            ResultSet rs = stmt.executeQuery();

            // The inherited overload builds the map from rs before the finally block closes the
            // statement.
            return getUniqueConstraints(rs);
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }
            catch (SQLException ex) {
            }
        }
    }

    public String getOrderByBinaryCollation(String columnName) {
        // NLSSORT with BINARY orders by byte value whatever the session's linguistic sort is.
        return " NLSSORT( " + columnName + ", 'NLS_SORT = BINARY') ";
    }

    /**
     * Reports whether the session's NLS_SORT is BINARY, compared case-insensitively; no row or any
     * other value gives false.
     */
    public boolean setBinaryCollation(Connection conn, String tableName, String columnName) throws SQLException {
        boolean result = false;
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("select value from NLS_SESSION_PARAMETERS where parameter = 'NLS_SORT'");
            ResultSet rs = stmt.executeQuery();

            String dbCollName = null;
            if (rs.next()) {
                dbCollName = rs.getString(1);
            }
            stmt.close();
            stmt = null;

            if ((dbCollName != null) && (dbCollName.equalsIgnoreCase("BINARY"))) {
                result = true;
            }
        }
        finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }
            catch (SQLException ex) {
            }
        }
        return result;
    }

    public boolean createTmpTablePerSession() {
        return false;
    }

    public String getCreateTmpTableStmt(String tableName, String colDef) {
        // ON COMMIT PRESERVE ROWS keeps each session's rows across commits; the table definition
        // is global, which matches createTmpTablePerSession returning false.
        String sql = "CREATE GLOBAL TEMPORARY TABLE " + getTmpTableName(tableName) + " ( " +
                colDef + " ) ON COMMIT PRESERVE ROWS";
        return sql;
    }

    public String getTmpTableName(String tableName) {
        // The name is used unchanged, without any per-session prefix.
        return tableName;
    }

    public boolean canTruncateTmpTable() {
        return false;
    }

    public String getWithRowLock() {
        return "";
    }

    public String getForRowLock() {
        return "for update";
    }

    public String getForRowLock(String columnName) {
        // FOR UPDATE OF locks rows only in the tables that own the named column.
        return "for update of " + columnName;
    }

    public boolean supportsRowLockInJoin() {
        return true;
    }

    //
    // Code to deal with synonyms.  This is quite awkward at best.
    //

    public void setIncludeSynonyms(Connection conn, boolean synonyms) {
        // Unwraps a SpyConnection so that reflection sees the underlying driver connection class.
        Connection c = conn;

        if (conn instanceof SpyConnection)
            c = ((SpyConnection) conn).getConnection();

        try {
            // We'll have to use reflection in case we're not with Oracle
            Class[] types = {Boolean.TYPE};
            Object[] args = {
                    synonyms ? Boolean.TRUE : Boolean.FALSE
            };
            try {
                // getDeclaredMethod looks only at c's own class, so a method inherited from a
                // superclass counts as absent and the call does nothing.
                Method m = c.getClass().getDeclaredMethod("setIncludeSynonyms", types);
                m.invoke(c, args);
            }
            catch (NoSuchMethodException e) {
                // This is ok, we might not be with Oracle.
            }
        }
        catch (Throwable e) {
            // Some generic trouble.
            logger.debug(this, e);
            // Any other failure, including one thrown by the invoked method, is logged at debug
            // level and rethrown as an unchecked exception carrying only the message.
            throw new RuntimeException(e.getMessage());
        }
    }

    public boolean getIncludeSynonyms(Connection conn) {
        Connection c = conn;
        // Returned when the driver has no such method, so such connections report synonyms as
        // included and getColumns never retries for them.
        boolean result = true;

        if (conn instanceof SpyConnection)
            c = ((SpyConnection) conn).getConnection();
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("conn = " + conn.getClass().getName());
                logger.debug("c = " + c.getClass().getName());
            }
            // We'll have to use reflection in case we're not with Oracle
            Class[] types = {};
            Object[] args = {};
            try {
                Method m = c.getClass().getDeclaredMethod("getIncludeSynonyms", types);
                Object o = m.invoke(c, args);
                // The driver's own setting, read through reflection.
                return ((Boolean) o).booleanValue();
            }
            catch (NoSuchMethodException e) {
                // This is ok, we might not be with Oracle.
            }
            return result;
        }
        catch (Throwable e) {
            // Some generic trouble.
            logger.debug(this, e);
            throw new RuntimeException(e.getMessage());
        }
    }

    public ResultSet getColumns(DatabaseMetaData md, Connection conn, String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        ResultSet rs = md.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
        // isBeforeFirst returns false when the result set has no rows, which signals that the name
        // may be a synonym.
        if (!rs.isBeforeFirst()) {
            // We could have a synonym.
            boolean synonyms = getIncludeSynonyms(conn);

            // Retried only while synonyms are off, so setting false again afterwards returns the
            // connection to the state it was found in.
            if (!synonyms) {
                // Set synonyms temporarily.
                rs.close();
                setIncludeSynonyms(conn, true);
                try {
                    // Gotta get the result set before resetting
                    rs = md.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
                }
                finally {
                    // And make sure to set the synonyms back
                    setIncludeSynonyms(conn, false);
                }
            }
        }
        return rs;
    }

    public boolean isConstraintViolation(SQLException checkException, String constraintName) {
        // Compare case-insensitively by upper-casing both the constraint
        // name and the error message.
        String upperString = constraintName.toUpperCase();
        String errorMsg = checkException.getMessage().toUpperCase();
        // The name may appear anywhere in the message, and the error code must also match for a
        // true result.
        if (errorMsg.indexOf(upperString) != -1) {
            // check to make sure it is a constraint violation.
            if (isConstraintViolation(checkException)) {
                return true;
            }
        }
        return false;
    }

    public boolean isConstraintViolation(SQLException checkException) {
        boolean result = false;

        int errorCode = checkException.getErrorCode();
        // Every other code, including zero, gives false.
        if (errorCode == CONSTRAINT_VIOLATION_ERR_CODE) {
            result = true;
        }
        return result;
    }

    /**
     * <p>Oracle DATE columns reported as {@link Types#DATE} are treated
     * as {@link Types#TIMESTAMP}.
     */
    public int getType(int type, String typeName) {
        int result = type;

        // Applies only when the reported name is exactly DATE; an Oracle DATE also stores the time
        // of day, and TIMESTAMP keeps it.
        if (type == Types.DATE && typeName.equals("DATE"))
            result = Types.TIMESTAMP;

        return result;
    }

    public boolean supportsStandardOuterJoinSyntax() {
        return false;
    }

    /**
     * <p>Check if the Oracle version supports the specification of NLS character
     * semantics in the BYTE or CHAR unit notation. Not supported on Oracle 8.
     *
     * @return true if specification is supported
     */
    private boolean supportsNLSLengthSemantics() {
        if (mIsVersion8 == null)
            mIsVersion8 = new Boolean(getDatabaseVersion().toLowerCase().indexOf("oracle8") >= 0);
        return !mIsVersion8.booleanValue();
    }

    public String getBinaryType(int size) {
        // Integer.MAX_VALUE is treated as unbounded and maps to long raw; any other size gives
        // raw(size), for example raw(16).
        if (size == Integer.MAX_VALUE)
            return "long raw";
        return "raw(" + size + ")";
    }

    /**
     * <p>Build the statements needed to add a column to a table.
     *
     * @param tableName      the name of the table to add the column to
     * @param columnName     the name of the new column
     * @param columnDef      definition of the new column - dependent on database
     * @param columnNullable whether the column may hold nulls
     * @param defaultValue   the (optional) default value to give
     * @return the add, populate and not-null statements; unused ones are null
     */
    protected String[] getColumnDefHelpers(String tableName, String columnName, String columnDef, boolean columnNullable, Object defaultValue) {

        String addColumnSQL = null;
        String populateColumnSQL = null;
        String fixColumnSQL = null;

        // The column is added with nullable(), and a separate modify adds not null later, so the
        // column can exist before existing rows are filled.
        addColumnSQL = "alter table " + tableName + " add " + columnName + " " + columnDef + " " + nullable();

        if (defaultValue != null) {
            // The ? takes the default value; only rows that are still null are updated.
            populateColumnSQL = "update " + tableName + " set " + columnName + " = ?" +
                    " where " + columnName + " is null";
        }
        if (!columnNullable) {
            fixColumnSQL = "alter table " + tableName + " modify " + columnName + " " + columnDef + " not null";
        }

        // The order is add, populate, fix, and unneeded entries are null: a nullable column
        // without a default gives {add, null, null}.
        return new String[]{addColumnSQL, populateColumnSQL, fixColumnSQL};
    }

    public String getSmallBitType() {
        return getBitType();
    }

    public String getBastardStringType(int size) {
        return this.getAsciiStringType(size);
    }

    public String getNumericType() {
        return "number";
    }

    /**
     * Maps the object-type names accepted by getObjectSQL to ALL_OBJECTS.OBJECT_TYPE values; the
     * lookup is case-sensitive, so View is found but view is rejected.
     */
    private static HashMap typeStrings = new HashMap();

    static {
        typeStrings.put("Function", "FUNCTION");
        typeStrings.put("Table", "TABLE");
        typeStrings.put("View", "VIEW");
        typeStrings.put("Procedure", "PROCEDURE");
        typeStrings.put("Sequence", "SEQUENCE");
    }

    protected String getObjectSQL(String objectType, String schema, String likeClause) throws SQLException {
        StringBuilder sqlBuffer = new StringBuilder(256);
        String likeColumn = null;
        String type = (String) typeStrings.get(objectType);

        if (type == null) {
            throw new SQLException("Unsupported object type requested: " + objectType);
        }

        sqlBuffer.append("select distinct OBJECT_NAME");
        sqlBuffer.append(" from ALL_OBJECTS");
        // Quotes are doubled so the values stay inside the SQL literals
        sqlBuffer.append(" where OWNER = '").append(schema.toUpperCase().replace("'", "''")).append("'");
        sqlBuffer.append(" and OBJECT_TYPE = '").append(type).append("'");
        // A null or empty likeClause adds no name filter. Otherwise it is upper-cased and used as
        // a LIKE pattern, so View, app and ord% give OWNER = 'APP' and OBJECT_TYPE = 'VIEW' and
        // OBJECT_NAME like 'ORD%'.
        if (likeClause != null && likeClause.length() > 0) {
            sqlBuffer.append(" and OBJECT_NAME like '").append(likeClause.toUpperCase().replace("'", "''")).append("'");
        }
        return sqlBuffer.toString();
    }

    protected String getSequenceIncrementExpr(String seqName) {
        StringBuilder buf = new StringBuilder();
        // The next value is read through the sequence's nextval pseudo-column, for example
        // order_seq.nextval.
        buf.append(seqName).append(".nextval");
        return buf.toString();
    }

}
