/*
 * Supplies PostgreSQL-specific SQL fragments, column type names and JDBC helpers to the generic
 * database layer it extends. The type getters map portable kinds onto PostgreSQL names: bit and
 * boolean both resolve to the small-int type, and binary kinds resolve to bytea. getColumnDef goes
 * the other way, turning JDBC type codes back into column definitions built from those same
 * getters. Catalog helpers query information_schema and pg_catalog with lower-cased names, because
 * schema names are down-cased here. Parameter and result helpers bind SQL nulls with explicit
 * types, and turn nulls read back into empty strings, arrays or streams.
 */
package com.garderen.dbms;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PostgreSQL implementation of Dbms interface.
 */

public final class PostgreSQLDbms extends GenericDbms implements Dbms {

    /**
     * Used by both the ORDER BY fragment and the column rewrite in setBinaryCollation. That method
     * compares the catalog's collation name to this value exactly, so a change must match the name
     * PostgreSQL reports.
     */
    private static final String BINARY_COLLATION_NAME = "POSIX"; // For PostgreSQL
    /**
     * SQLSTATE class prefix tested by isConstraintViolation; any state starting with these two
     * characters counts, for example 23505.
     */
    protected static final String CONSTRAINT_VIOLATION_ERR_CODE_PREFIX = "23";

    /**
     * Get the database type.
     */
    public Type getType() {
        return Dbms.Type.POSTGRESQL;
    }

    /**
     * Returns the proper data type for a 'bit' variable
     */
    public String getBitType() {
        // Bits are stored as the inherited small-int type; getBooleanType and getSmallBitType both
        // reach that type through this method.
        return getSmallIntType();
    }

    /**
     * Returns the proper data type for a 'long' or 'bigint' variable
     */
    public String getBigIntType() {
        return "bigint";
    }

    /**
     * Returns the proper data type for a 'int' variable
     */
    public String getIntType() {
        return "integer";
    }

    /**
     * Get an integer type for use by the schema tool.
     */
    public String getSchemaToolIntType() {
        return getIntType();
    }

    /**
     * Returns the proper data type for a character variable
     */
    public String getStringType(int size) {
        // The size is inserted as given, so 40 yields character varying(40); no range check is
        // made here.
        return "character varying(" + size + ")";
    }

    /**
     * Returns the data type for a Fixed-length character variable.
     */
    public String getCharType(int size) {
        return "character(" + size + ")";
    }

    /**
     * Returns the data type for an ASCII String. Here this is the same as
     * the variable length String type.
     */
    public String getAsciiStringType(int size) {
        return getStringType(size);
    }

    /**
     * Returns the proper data type for a Char Lob variable
     */
    public String getClobType() {
        return "text";
    }

    /**
     * Returns the data type for a Binary variable
     */

    public String getBlobType() {
        return "bytea";
    }

    public String getDateType() {
        // Dates map to a timestamp without time zone; setDate binds null dates with
        // Types.TIMESTAMP to match.
        return "timestamp";
    }

    /**
     * Returns the proper data type for a 'boolean' variable.
     */

    public String getBooleanType() {
        // Booleans share the bit mapping, so they are stored as small integers and pair with the
        // 1/0 strings from getBooleanString.
        return getBitType();
    }

    /**
     * Get the proper string for a 'boolean' true or false value.
     */
    public String getBooleanString(boolean val) {
        // Numeric literals that fit the small-int storage used for booleans, rather than
        // PostgreSQL true/false.
        return (val) ? "1" : "0";
    }

    /**
     * Set a BLOB parameter; null values are bound as BINARY.
     */

    public void setBlob(PreparedStatement stmt, int index, Object value) throws SQLException {
        // A null value is bound with an explicit BINARY type so the driver has a parameter type;
        // non-null values take the parent's path.
        if (value == null) {
            stmt.setNull(index, Types.BINARY);
        } else {
            super.setBlob(stmt, index, value);
        }
    }

    public void setDate(PreparedStatement stmt, int paramIdx, Date value) throws SQLException {
        if (value == null) {
            // Same pattern as setBlob: a null date is bound as TIMESTAMP so the driver has a type,
            // and any other value goes to the parent.
            stmt.setNull(paramIdx, Types.TIMESTAMP);
        } else {
            super.setDate(stmt, paramIdx, value);
        }
    }

    public StoredProcedure storedProcedure() {
        return new PostgreSQLStoredProcedure();
    }

    public CaseExpr caseExpr() {
        return new PostgreSQLCaseExpr();
    }

    /**
     * Produces an assignment with the variable on the left, e.g. v_total = total.
     */
    public String selectInto(String colName, String varName) {
        return varName + " = " + colName;
    }

    /**
     * Generate a change prefix by replacing a substring with another.
     */

    public String replacePrefix(String colName) {
        // Builds col = ? || substring(col from ? + 1 for char_length(col) - ?). The caller binds
        // the new prefix, then the count of leading characters to drop, twice. Example: col holds
        // abcdef, binds are XY, 3, 3; substring starts at 4 and takes 6 - 3 = 3 characters (def),
        // so the result is XYdef.
        StringBuilder buf = new StringBuilder(128);
        buf.append(colName);
        buf.append(" = ? || substring(");
        buf.append(colName);
        buf.append(" from ? + 1 for char_length(");
        buf.append(colName);
        buf.append(") - ?)");
        return buf.toString();
    }

    public String getColumnDef(String name, int type, String typeName, int size)
            throws SQLException {
        // Size is used only for CHAR and VARCHAR. Any type code not listed raises SQLException
        // naming the column.
        switch (type) {
            case (Types.TIMESTAMP):
                return name + " " + getTimestampType();
            case (Types.CHAR):
                return name + " " + getCharType(size);
            // typeName must be non-null for VARCHAR, since equalsIgnoreCase is called on it.
            case (Types.VARCHAR):
                // Text columns are reported as VARCHAR, so map them to the CLOB type
                if (typeName.equalsIgnoreCase("text"))
                    return name + " " + getClobType();
                return name + " " + getStringType(size);
            case (Types.NUMERIC):
                return name + " " + getNumericType();
            case (Types.LONGVARBINARY):
            case (Types.BLOB):
                return name + " " + getBlobType();
            case (Types.LONGVARCHAR):
            case (Types.CLOB):
                return name + " " + getClobType();
            case (Types.INTEGER):
                return name + " " + getIntType();
            case (Types.SMALLINT):
                return name + " " + getSmallIntType();
            case (Types.BOOLEAN):
                return name + " " + getBooleanType();
            case (Types.BIGINT):
                return name + " " + getBigIntType();
            default:
                throw new SQLException("Unknown column type for column " + name);
        }
    }

    /**
     * Classifies by type name alone, ignoring sqlType: text gives CLOB, bytea gives BLOB, anything
     * else gives OTHER. Lower-casing makes the match case-insensitive; sqlTypeName must be
     * non-null.
     */
    public int getLOBType(int sqlType, String sqlTypeName) {
        sqlTypeName = sqlTypeName.toLowerCase();
        if (sqlTypeName.equals("text"))
            return Types.CLOB;
        if (sqlTypeName.equals("bytea"))
            return Types.BLOB;
        return Types.OTHER;
    }

    public boolean upcaseSchemaNames() {
        return false;
    }

    /**
     * Schema names are folded to lower case, matching PostgreSQL's folding of unquoted
     * identifiers; the catalog queries below lower-case their arguments for the same reason.
     */
    public boolean downcaseSchemaNames() {
        return true;
    }

    public String getDefaultSchema() {
        // Returned as a function call for the server to evaluate, not as a literal schema name.
        return "current_schema()";
    }

    /**
     * Without a schema, falls back to the connection user's name from the metadata. The result set
     * goes to the inherited getUniqueConstraints(ResultSet) while the statement is still open.
     * Closing the statement in finally also closes its result set, so that method must consume the
     * rows before returning.
     */
    public HashMap getUniqueConstraints(Connection conn, String schemaName, String tableName)
            throws SQLException {
        PreparedStatement stmt = null;
        if (schemaName == null) {
            DatabaseMetaData dmd = conn.getMetaData();
            schemaName = dmd.getUserName();
        }
        try {
            String query = "select column_name, constraint_name from information_schema.constraint_column_usage where table_schema = ? and table_name = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, schemaName.toLowerCase());
            stmt.setString(2, tableName.toLowerCase());
            ResultSet rset = stmt.executeQuery();
            return getUniqueConstraints(rset);
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException e) {/* ignore */}
        }
    }

    public String getOrderByBinaryCollation(String columnName) {
        // Example: for column name this returns ' name collate "POSIX" ', with padding spaces so
        // it can be spliced into an ORDER BY list.
        return " " + columnName + " collate \"" + BINARY_COLLATION_NAME + "\" ";
    }

    /**
     * Reads the column's formatted type and collation from pg_attribute. If the column already
     * uses the binary collation, it returns true at once. Otherwise it rewrites the column with
     * its own type plus that collation. Names are lower-cased first because the catalog stores
     * folded names.
     */
    public boolean setBinaryCollation(Connection conn, String tableName, String columnName) throws SQLException {
        PreparedStatement pStmt = null;
        Statement stmt = null;
        try {
            tableName = (tableName != null) ? tableName.toLowerCase() : null;
            columnName = (columnName != null) ? columnName.toLowerCase() : null;

            // The table name is bound twice: once compared with pg_class.relname and once cast to
            // regclass for attrelid. The ::regclass cast raises an error if the name does not
            // resolve to a relation.
            String sql = "select attr.attname as column_name, format_type(attr.atttypid, attr.atttypmod) as data_type, coll.collname as collation_name" +
                            " from pg_attribute attr" +
                            " inner join pg_class cls on attr.attrelid = cls.oid" +
                            " left outer join pg_collation coll on attr.attcollation = coll.oid" +
                            " where cls.relname = ? and attr.attrelid = ?::regclass and" +
                            " attr.attname = ? and attr.attstattarget = -1";

            pStmt = conn.prepareStatement(sql);
            pStmt.setString(1, tableName);
            pStmt.setString(2, tableName);
            pStmt.setString(3, columnName);
            ResultSet rs = pStmt.executeQuery();
            String dbColumnName = null;
            String dbColumnType = null;
            String dbColumnCollation = null;
            boolean recReturned = false;
            if (rs.next()) {
                recReturned = true;
                dbColumnName = getString(rs, 1);
                dbColumnType = getString(rs, 2);
                dbColumnCollation = getString(rs, 3);
            }
            // Closed before the checks and the ALTER; setting it to null stops the finally block
            // from closing it a second time.
            pStmt.close(); pStmt = null;
            // A missing row leaves the collation null, so this early return fires only when a row
            // was found.
            if (dbColumnCollation != null && dbColumnCollation.equals(BINARY_COLLATION_NAME)) {
                return true; // Column already has the binary collation
            }
            if (!recReturned) {
                throw new RuntimeException("Expected data but no records returned for the sql: " + sql);
            }
            if (!columnName.equalsIgnoreCase(dbColumnName)) {
                throw new RuntimeException("Invalid column name returned. Expected:" + columnName + "; Actual:" + dbColumnName);
            }
            if (dbColumnType == null || dbColumnType.isEmpty()) {
                throw new RuntimeException("Invalid column data type returned: \"" + dbColumnType + "\" for column " + columnName);
            }
            // Reusing the format_type output keeps the exact type and modifiers and changes only
            // the collation. Example: alter table if exists only users alter column name type
            // character varying(40) collate "POSIX". The only keyword limits the change to this
            // table, not inheriting ones.
            String addColumnCollation = "alter table if exists only " + tableName + " alter column " + columnName +
                    " type " + dbColumnType + " collate \"" + BINARY_COLLATION_NAME + "\""
                    ;
            stmt = conn.createStatement();
            stmt.executeUpdate(addColumnCollation);
            return true;
        } finally {
            if (pStmt != null) try {
                pStmt.close();
            } catch (SQLException e) {/* ignore */}
            if (stmt != null) try {
                stmt.close();
            } catch (SQLException e) {/* ignore */}
        }
    }

    public String getCreateTmpTableStmt(String tableName, String colsDef) {
        // Example: table orders with columns id integer gives create temporary table _orders ( id
        // integer ).
        return "create temporary table " + getTmpTableName(tableName)
                + " ( " + colsDef + " )";
    }

    public String getTmpTableName(String tableName) {
        // Only an underscore is prepended; getCreateTmpTableStmt uses this method, so created and
        // queried names stay in step.
        return '_' + tableName;
    }

    public String getWithRowLock() {
        // Empty, because locking is expressed only through the trailing clause from getForRowLock.
        return "";
    }

    public String getForRowLock() {
        return "for update";
    }

    public String getForRowLock(String columnName) {
        // The column argument is ignored, and the same clause as the no-argument form is returned.
        return getForRowLock();
    }

    public boolean supportsRowLockInJoin() {
        return true;
    }

    /**
     * Requires the constraint name to appear, case-insensitively, anywhere in the exception
     * message, and also a constraint-violation SQLSTATE. Example: pk_user with message containing
     * "PK_USER" and state 23505 returns true. Both constraintName and the message must be
     * non-null.
     */
    public boolean isConstraintViolation(SQLException checkException, String constraintName) {
        String constraintNameUpper = constraintName.toUpperCase();
        String errorMsg = checkException.getMessage().toUpperCase();

        if (errorMsg.indexOf(constraintNameUpper) != -1) {
            return isConstraintViolation(checkException);
        } else {
            return false;
        }
    }

    public boolean isConstraintViolation(SQLException checkException) {
        // String.valueOf turns a missing SQLState into the text null, which fails the prefix test
        // instead of throwing.
        String sqlState = String.valueOf(checkException.getSQLState());
        if (sqlState.startsWith(CONSTRAINT_VIOLATION_ERR_CODE_PREFIX)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean supportsMultiUpdateSETParms() {
        return false;
    }

    /**
     * Returns three statements, run in order. First, add the column with columnDef and the
     * nullable() clause. Second, fill existing nulls with a bound default, built only when
     * defaultValue is non-null. Third, set NOT NULL, built only when the column must not be
     * nullable. Unused slots are null. The NOT NULL step comes last so existing rows can be filled
     * first.
     */
    protected String[] getColumnDefHelpers(String tableName,
                                           String columnName,
                                           String columnDef,
                                           boolean columnNullable,
                                           Object defaultValue) {
        String addColumnSQL = null;
        String populateColumnSQL = null;
        String fixColumnSQL = null;
        tableName = (tableName != null) ? tableName.toLowerCase() : null;
        columnName = (columnName != null) ? columnName.toLowerCase() : null;
        addColumnSQL = "alter table " + tableName +
                " add " + columnName + " " +
                columnDef + " " + nullable();
        if (defaultValue != null) {
            // The default is not written into the SQL; the caller binds it to the single ?
            // parameter.
            populateColumnSQL = "update " + tableName +
                    " set " + columnName + " = ?" +
                    " where " + columnName + " is null";
        }
        if (!columnNullable) {
            fixColumnSQL = "alter table " + tableName + " alter column " + columnName + " set not null";
        }
        return new String[]{addColumnSQL, populateColumnSQL, fixColumnSQL};
    }

    public String getBinaryType(int size) {
        // Size is ignored; every binary size maps to bytea.
        return "bytea";
    }

    public String getSmallBitType() {
        return getBitType();
    }

    public String getBastardStringType(int size) {
        return getStringType(size);
    }

    public String getNumericType() {
        return "numeric";
    }

    /**
     * Populate the typeStrings map with the type strings for
     * all of the types we support via SQL queries
     */

    private static HashMap<String, String> typeStrings = new HashMap<String, String>(5);

    static {
        // Keys are the object types getObjectSQL accepts. Values are compared with the
        // information_schema type columns. Sequence has no type column, so its value only serves
        // to pass the validity check.
        typeStrings.put("Function", "FUNCTION");
        typeStrings.put("Table", "BASE TABLE");
        typeStrings.put("View", "VIEW");
        typeStrings.put("Procedure", "PROCEDURE");
        typeStrings.put("Sequence", "SEQUENCE");
    }

    /**
     * Escapes single quotes for use inside an SQL string literal.
     */
    private static String quoteLiteral(String value) {
        // Doubles each single quote, so O'Brien becomes O''Brien inside a literal. A null passes
        // through and is then appended by StringBuilder as the text null.
        return (value != null) ? value.replace("'", "''") : null;
    }

    /**
     * Takes an object type and returns sql which will produce the list of objects from the catalog.
     *
     * @param objectType The object type to use in the SQL. Required.
     * @param schema     The schema to use in the SQL.
     * @param likeClause The object name criteria to use in the SQL like clause.
     * @return SQL string which will return a list of object names for the input type.
     * @throws SQLException Thrown if the object type is unsupported.
     */

    protected String getObjectSQL(String objectType, String schema, String likeClause)
            throws SQLException {
        // An unknown key yields null and is rejected before any SQL is built.
        String type = typeStrings.get(objectType);

        // Check for valid type
        if (type == null) {
            throw new SQLException("Unsupported object type requested: " + objectType);
        }

        StringBuilder buf = new StringBuilder(256);

        // Create query for tables and views, which are stored in a table
        if (objectType.equals("Table") || objectType.equals("View")) {
            // Both sides pass through lower(), so matching ignores case. The like pattern changes
            // only by quote doubling, so % and _ still act as wildcards. Example: Table, public,
            // ord% gives ... where lower(table_type) = lower('BASE TABLE') and lower(table_schema)
            // = lower('public') and lower(table_name) like lower('ord%').
            buf.append("select table_name from information_schema.tables where");
            buf.append(" lower(table_type) = lower('").append(type).append("')");
            buf.append(" and lower(table_schema) = lower('").append(quoteLiteral(schema)).append("')");
            if (likeClause != null && !likeClause.isEmpty()) {
                buf.append(" and lower(table_name) like lower('").append(quoteLiteral(likeClause)).append("')");
            }
        }
        // Create query for stored procedures and functions
        else if (objectType.equals("Function") || objectType.equals("Procedure")) {
            // Routines are filtered on specific_schema, and their names are matched against
            // routine_name.
            buf.append("select routine_name from information_schema.routines where");
            buf.append(" lower(routine_type) = lower('").append(type).append("')");
            buf.append(" and lower(specific_schema) = lower('").append(quoteLiteral(schema)).append("')");
            if (likeClause != null && !likeClause.isEmpty()) {
                buf.append(" and lower(routine_name) like lower('").append(quoteLiteral(likeClause)).append("')");
            }
        } else { // Sequences
            // Reached only for Sequence, since the other four map keys are handled above.
            buf.append("select sequence_name from information_schema.sequences where");
            buf.append(" lower(sequence_schema) = lower('").append(quoteLiteral(schema)).append("')");
            if (likeClause != null && !likeClause.isEmpty()) {
                buf.append(" and lower(sequence_name) like lower('").append(quoteLiteral(likeClause)).append("')");
            }
        }

        return buf.toString();
    }

    public String getSequenceIncrementExpr(String seqName) {
        // Example: seq_ids gives nextval('seq_ids'), with the name placed inside the quotes as
        // given.
        return "nextval('" + seqName + "')";
    }

    /**
     * Takes the ADD COLUMN statement from the parent, built with lower-cased names. It adds an
     * update filling nulls with a bound value only for nullable columns. The third slot is always
     * null, so no separate NOT NULL step is produced.
     */
    protected String[] getColumnDefHelpersWithDDLDefault(String tableName,
                                                         String columnName,
                                                         String columnDef,
                                                         boolean columnNullable,
                                                         Object defaultValue) {
        tableName = (tableName != null) ? tableName.toLowerCase() : null;
        columnName = (columnName != null) ? columnName.toLowerCase() : null;
        String addColumnSQL = super.getColumnDefHelpersWithDDLDefault(tableName, columnName, columnDef, columnNullable, defaultValue)[0];
        String populateColumnSQL = null;
        if (columnNullable) {
            populateColumnSQL = "update " + tableName +
                    " set " + columnName + "=?" +
                    " where " + columnName + " is null";
        }
        return new String[]{addColumnSQL, populateColumnSQL, null};
    }

    /**
     * When modifying a column from not nullable to nullable, add the clause DROP NOT NULL, that will relax the constraint of not null and allows to set to null.
     * When modifying a nullable column to not nullable, add the clause SET NOT NULL
     *
     */
    protected String[] getAlterColumnHelpers(Connection conn, String tableName, String columnName, String columnDef, boolean columnNullable, String defaultValue) throws SQLException {

        // Returns four slots: the NOT NULL toggle, the default, the type change, then null.
        // Example: nullable column a on t gives ALTER TABLE t ALTER COLUMN a DROP NOT NULL.
        // defaultValue is concatenated as raw SQL, so a string default must arrive already quoted;
        // a null gives SET DEFAULT null.
        tableName = (tableName != null) ? tableName.toLowerCase() : null;
        columnName = (columnName != null) ? columnName.toLowerCase() : null;

        // Set or drop column NOT NULL
        String setColumnNotNullSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName
                + (columnNullable ? " DROP " : " SET ") + "NOT NULL";
        // Set column default value
        String setColumnDefaultSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " SET DEFAULT " + defaultValue;
        // Set column definition
        String setColumnDefSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " SET DATA TYPE " + columnDef;
        // The last entry is left null
        return new String[]{setColumnNotNullSQL, setColumnDefaultSQL, setColumnDefSQL, null};
    }

    /**
     * Get the expression or function to return the current date as a String Literal
     */
    public String getCurrentDateLiteral() {
        // A server-evaluated keyword that yields a timestamp without time zone, matching
        // getDateType.
        return "localtimestamp";
    }

    public boolean getIncludeSynonyms(Connection conn) {
        return false;
    }

    /**
     * Runs two queries. The first fetches proargtypes for a plpgsql function matched by
     * lower-cased schema and name. The second resolves each oid through pg_type. If several
     * overloads match, only the first row read is used. No row, or an empty argument list, yields
     * an empty array.
     */
    public String[] getFunctionArgTypes(Connection conn, String schemaName, String functionName) throws SQLException {
        List<String> argTypesList = new ArrayList<String>();
        PreparedStatement pStmt = null;
        Statement stmt = null;
        try {
            String sql = "select p.proargtypes" +
                    " from pg_proc p, pg_language l, pg_namespace n" +
                    " where lower(n.nspname) = ? and lower(p.proname) = ?" +
                    " and l.lanname = 'plpgsql' and p.prolang = l.oid and p.pronamespace = n.oid";

            pStmt = conn.prepareStatement(sql);
            pStmt.setString(1, schemaName.toLowerCase());
            pStmt.setString(2, functionName.toLowerCase());
            ResultSet rs = pStmt.executeQuery();
            String argTypes = null;
            if (rs.next()) {
                argTypes = rs.getString(1);
            }
            // This early return still runs the finally block, which closes pStmt.
            if (argTypes == null || argTypes.trim().isEmpty()) {
                return new String[0];
            }
            pStmt.close();
            pStmt = null;

            // Resolve the argument type oids to type names
            sql = "select oid, typname from pg_type where oid in (";
            // proargtypes arrives as space-separated oids, e.g. 100 200, which become the list
            // (100, 200) in the IN clause.
            String[] argTypesArray = argTypes.split("\\s");
            for (int i = 0; i < argTypesArray.length; i++) {
                if (i > 0) {
                    sql += ", ";
                }
                sql += argTypesArray[i];
            }
            sql += ")";

            Map<String, String> oidDataTypeMap = new HashMap<String, String>();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // Keys are stored as decimal text so they match the split tokens directly.
                String oid = String.valueOf(rs.getInt(1));
                String typname = rs.getString(2);
                oidDataTypeMap.put(oid, typname);
            }


            // Walks the original token order, so a type repeated across arguments appears once per
            // argument. An oid absent from the pg_type results leaves a null entry.
            for (String s : argTypesArray) {
                argTypesList.add(oidDataTypeMap.get(s));
            }
            return argTypesList.toArray(new String[argTypesList.size()]);

        } finally {
            if (pStmt != null) try {
                pStmt.close();
            } catch (SQLException e) {/* ignore */}
            if (stmt != null) try {
                stmt.close();
            } catch (SQLException e) {/* ignore */}
        }

    }


    public String getClobParameter(ResultSet rs, int index) throws SQLException {
        // SQL NULL and empty text both come back as the empty string, so callers never receive
        // null.
        String result = rs.getString(index);

        if (rs.wasNull() || result == null || result.length() == 0) {
            result = "";
        }
        return result;
    }

    public byte[] getBlobParameter(ResultSet rs, int index) throws SQLException {
        final byte[] result = rs.getBytes(index);
        // The getter runs before _getBlobParameter because JDBC's wasNull reports on the last
        // column read.
        return _getBlobParameter(rs, result);
    }

    public byte[] getBlobParameter(ResultSet rs, String columnname) throws SQLException {
        final byte[] result = rs.getBytes(columnname);
        return _getBlobParameter(rs, result);
    }

    private byte[] _getBlobParameter(ResultSet rs, byte[] result) throws SQLException {
        // SQL NULL becomes the shared EMPTY_BYTE_ARRAY, so null and zero-length values look the
        // same to callers.
        if (rs.wasNull() || result == null) {
            result = EMPTY_BYTE_ARRAY;
        }
        return result;
    }

    public InputStream getBlobStreamParameter(ResultSet rs, String columnname) throws SQLException {
        final InputStream result = rs.getBinaryStream(columnname);
        return _getBlobStreamParameter(rs, result);
    }

    public InputStream getBlobStreamParameter(ResultSet rs, int index) throws SQLException {
        final InputStream result = rs.getBinaryStream(index);
        return _getBlobStreamParameter(rs, result);
    }

    private InputStream _getBlobStreamParameter(ResultSet rs, InputStream result) throws SQLException {
        if (rs.wasNull() || result == null) {
            // A new stream over the empty array is built on each call, so every caller gets its
            // own read position.
            result = new ByteArrayInputStream(EMPTY_BYTE_ARRAY);
        }
        return result;
    }

}
