package com.garderen.dbms;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * Common DBMS abstraction.
 *
 *
 */
public interface Dbms
{
    /**
     *  The alias to use for a table, chosen so that it is not a reserved word.
     */
    public final static String ALIAS = "x";

    /**
     * Object type keys accepted by getObjectNames. The DB2 dialect keys its catalog lookup maps
     * with these same strings, and any other value makes it throw.
     */
    public final static String OBJTYPE_FUNCTION = "Function";
    public final static String OBJTYPE_TABLE = "Table";
    public final static String OBJTYPE_VIEW = "View";
    public final static String OBJTYPE_PROCEDURE = "Procedure";
    public final static String OBJTYPE_SEQUENCE = "Sequence";

    /**
     *  Get datatype of bit values
     */
    public String getBitType();

    /**
     *  Get datatype of bigint values
     */
    public String getBigIntType();

    /**
     *  Get datatype of int values
     */
    public String getIntType();

    /**
     *  Get datatype of string values of the specified size
     */
    public String getStringType(int size);

    /**
     *  Get datatype of char/unicode values of the specified size
     */
    public String getCharType(int size);

    /**
     *  Get datatype of ascii values of the specified size
     */
    public String getAsciiStringType(int size);

    /**
     *  The datatype of large clob values
     */
    public String getClobType();

    /**
     *  A way of knowing if this value is clob special, that is if it's not
     *  just a normal large string value but somehow unique.  Returns
     *  true if it's special
     */
    public boolean isClobSpecial(String value);

    /**
     *  The value of a clob parameter
     *
     * @return String representing a clob parameter
     */
    public String getClobParameter(ResultSet resultSet, int ordinal) throws SQLException;

    /**
     *  The expression that leads to the insertion or initialization of a clob parameter
     *
     * @return String representing an initializer for a clob
     */
    public String getClobInitializer();

    /**
     *  Update a clob column
     *
     * @param conn Connection to use
     * @param tableName Table to be updated
     * @param columnName Column to be updated
     * @param keyClause Key clause
     * @param keyValues List of key values
     * @param blob New Clob data
     * @param length Length of clob
     * @exception SQLException, IOException
     */
    public void updateClobColumn(Connection conn, String tableName, String columnName, String keyClause,
                                 Object[] keyValues, Reader blob, int length) throws SQLException, IOException;

    /**
     * String form of the clob update. It takes no length and, unlike the Reader form, does not
     * declare IOException.
     */
    public void updateClobColumn(Connection conn, String tableName, String columnName, String keyClause,
                                 Object[] keyValues, String blob) throws SQLException;

    /**
     *  The datatype of large blob values
     */
    public String getBlobType();

    /**
     *  A way of knowing if this value is blob special, that is if it's not
     *  just a normal large binary value but somehow unique
     *
     * @returns true if the object is special
     */
    public boolean isBlobSpecial(byte [] value);

    /**
     *  The object that represents a blob parameter
     *
     * @return Object representing a blob parameter
     */
    public byte [] getBlobParameter(ResultSet resultSet, int ordinal) throws SQLException;

    /**
     *  The expression that leads to the insertion or initialization of a blob parameter
     *
     * @return String representing a blob initializer expression
     */
    public String getBlobInitializer();

    /**
     *  Update a blob column
     *
     * @param conn Connection to use
     * @param tableName Table to be updated
     * @param columnName Column to be updated
     * @param keyClause Key clause
     * @param keyValues List of key values
     * @param blob New Blob data
     * @param length Length of blob
     * @exception SQLException, IOException
     */
    public void updateBlobColumn(Connection conn, String tableName, String columnName, String keyClause,
                                 Object[] keyValues, InputStream blob, int length) throws SQLException, IOException;

    /**
     * Byte-array form of the blob update. It takes no length and, unlike the stream form, does not
     * declare IOException.
     */
    public void updateBlobColumn(Connection conn, String tableName, String columnName, String keyClause,
                                 Object[] keyValues, byte [] blob) throws SQLException;

    /**
     *  Get datatype of date values
     */
    public String getDateType();

    /**
     *  Get the datatype of boolean values.
     */
    public String getBooleanType();

    /**
     *  Get string value for boolean true/false.
     */
    public String getBooleanString(boolean val);


    /**
     * Dialect-specific binding and reading of date values. Callers use these methods rather than
     * the JDBC methods directly.
     */
    public void setDate(PreparedStatement stmt, int index, Date value)  throws SQLException;
    public Date getDate(ResultSet rs, int index)  throws SQLException;

    /*
     *  There are a number of cases when obtaining a string from a db connection that is more and more
     *  complicated.  The advent of small string types, CLOBS and the possibility of having small and
     *  CLOB strings on different environments leads to the possibility of mapping obtaining an actual
     *  string where there may be a CLOB (even when there are small strings possible in the data).
     */
    public String getString(ResultSet rs, int index)  throws SQLException;

    /**
     *  Get the national character prefix.
     */
    public String getNationalMarker();

    /**
     * Find out if the data code is a "national" type
     *
     * @param type Indicates the type, ie char, blob, etc of the column
     * @param columnTypeName Indicates more detail on the actual type, ie char
     *	vs nchar vs varchar
     * @return true if the column is a "national" type
     */	
    public boolean isNational(int type, String columnTypeName);

    /**
     *  Create and return the StoredProcedure implementation for this dbms
     *
     *  @return StoredProcedure for the dbms
     */
    public StoredProcedure storedProcedure();

    /**
     *  Create and return the CaseExpr implementation for this dbms.
     *
     * @return CaseExpr for the dbms
     */
    public CaseExpr caseExpr();

    /**
     *  Create a SQL statement that will assign the values in the given column
     *  into the variable given.
     *
     * @param column A String containing the column to read the value from
     * @param variable A String containing the name of the variable to put the
     * value into
     * @return A String representing a SQL expression to load the value in the
     * column into the variable.
     */
    public String selectInto(String column, String variable);

    /**
     *  Return a SQL expression that implements the replace functionality on
     *  the given column value.  It replaces the first substring position leading
     *  characters
     *
     * @param column a string representing the column
     * @return A sql string representing an expression to use the replace string 
     */
    public String replacePrefix(String column);

    /**
     *  Return a string representing a from clause that works for all drivers.
     *
     * @return A String to use as the FROM clause of a SQL statement
     * that would be correct for this driver.
     */
    public String getDummyFrom();

    /**
     *  Set the isolation level of the connection in a dbms specific way.
     *
     *  @param conn Connection to set transaction isolation level on
     *  @param level Value of isolation level to set
     *
     *  @exception SQLException if anything goes wrong.
     */
    public void setTransactionIsolation(Connection conn, int level) throws SQLException;

    /**
     *  Get the column definition as a string definition suitable for this type of DBMS.  For example a column
     *  is of type varchar with size 10 and column name foo is returned as follows:
     *
     *  foo varchar(10)
     *
     *  The exact string returned depends on the DBMS itself.
     *
     *  @param name given name of the column
     *  @param type given type of the column, from java.sql.Types
     *  @param sqlType the underlying type of column, type from the database
     *  @param size given size of the column, if this is irrelevant (an int column) an invalid value is passed
     *
     *  @return Column definition as a SQL DDL string
     *
     *  @exception SQLException if the type isn't recognized
     */
    public String getColumnDef(String name, int type, String sqlType, int size) throws SQLException;

    /**
     *  Get the type for large object columns
     *
     * @param type Base data type to return large column of
     * @param sqlType additional information about type
     * @return type to be passed to JDBC API for manipulating large object value
     */
    public int getLOBType(int type, String sqlType);
    
    /**
     * Get the type that nulls of the given column come back with.
     * If the driver returns the wrong type this function can work around that problem.
     */
    public int getNullType(int type, String sqlType);

    /**
     *  Does this DBMS require that schema names in column mapping objects be uppercase
     */
    public boolean upcaseSchemaNames();

    /**
     *  What needs to be appended at the end of the column definition to make the column nullable?
     */
    public String nullable();

    /**
     *  The name of a function that returns the current schema
     */
    public String getDefaultSchema();

    /**
     *  Get the unique constraints for the given table
     *
     * @param conn The database connection
     * @param schema The schema that owns the table
     * @param table The table name
     * @return Map of the unique constraints
     *
     * @exception SQLException
     */
    public HashMap getUniqueConstraints(Connection conn, String schema, String table) throws SQLException;

    /**
     * Outer join helpers come in FROM and WHERE forms over the same join columns.
     */
    public String getOuterJoinFrom(String table1, String table2, String joinColumn1, String joinColumn2);

    public String getOuterJoinFrom(String table1, String table2, String joinColumn1, String joinColumn2,
                                   int join1Type, int join2Type);

    public String getOuterJoinWhere(String table1, String table2, String joinColumn1, String joinColumn2);

    public String getOuterJoinWhere(int join1Type, int join2Type, String joinColumn1, String joinColumn2);

    /**
     * May return null, as the DB2 dialect does, when no collation clause is needed.
     */
    public String getOrderByBinaryCollation(String columnName);

    /**
     * The DB2 dialect returns true without touching the connection.
     */
    public boolean setBinaryCollation(Connection conn, String tableName, String columnName)
        throws SQLException;

    public boolean createTmpTablePerSession();

    /**
     * When this is false, callers must remove rows some other way. The DB2 dialect returns false
     * and implements truncateTable as a delete.
     */
    public boolean canTruncateTmpTable();

    /**
     * colDef is placed between the parentheses as given. The resulting table must be addressed by
     * the name from getTmpTableName.
     */
    public String getCreateTmpTableStmt(String tableName, String colDef);

    /**
     * Later statements must use this name. The DB2 dialect prefixes it with "SESSION.".
     */
    public String getTmpTableName(String tableName);

    public String getTmpColumnCollation();

    /**
     * Table-hint form of a row lock, which may be empty as in the DB2 dialect.
     */
    public String getWithRowLock();

    /**
     * Trailing clause form of a row lock. In the DB2 dialect this is "for update with rs".
     */
    public String getForRowLock();

    /**
     * Restricts the lock clause to one column. In the DB2 dialect this is "for update of col with
     * rs".
     */
    public String getForRowLock(String columnName);

    /**
     * When this is false, callers must not put a row-lock clause on a join.
     */
    public boolean supportsRowLockInJoin();

    /**
     * Returns a complete statement. In the DB2 dialect this is "alter table t volatile".
     */
    public String getVolatile(String tbl);

    public void setIncludeSynonyms(Connection conn, boolean includeSynonyms);

    public boolean getIncludeSynonyms(Connection conn);

    /**
     *  Get the columns for this table
     *
     * @param dbMeta DatabaseMetaData to use in finding column info
     * @param conn Connection to use in generate result set
     * @param catalog Catalog to be used by query
     * @param schema Schema that table is under
     * @param table Table to retrieve column info for
     * @param colPat Pattern or column name to retrieve
     * @exception SQLException
     */
    public ResultSet getColumns(DatabaseMetaData dbMeta, Connection conn, String catalog,
                                String schema, String table, String colPat) throws SQLException;

    /**
     *  Many drivers will not support statements of the form :
     *      insert into ... select ... where matches ? ...
     *
     *  This call creates a way to avoid that case.
     *
     * @return false if the DBMS will fail to support SQL of the form 'insert into ... select ... macthes ?'
     */
    public boolean supportsInsertSelectParm();

    /**
     * Does the passed exception represent a constraint violation on the constraint with the passed constraintName.
     *
     * @param checkException The exception to check
     * @param constraintName The constraint name to test
     * @return boolean True if the exception is this specific violation, false otherwise
     */
    public boolean isConstraintViolation(SQLException checkException, String constraintName);

    /**
     * Does the passed exception represent a constraint violation.  In this case, the constraint name is of no
     * importance.
     *
     * @param checkException The exception to check
     * @return boolean True if the exception is a constraint violation, false otherwise
     */
    public boolean isConstraintViolation(SQLException checkException);

    /**
     * Query for the correct java constant representing the passed type.
     *
     * Some drivers report a wrong type (such as java.sql.Types.OTHER) for some columns;
     * this routine provides an opportunity to correct it.
     *
     * @param type Type as reported by the driver
     * @param sqlType SQL string type as reported by the driver
     *
     * @return int Fixed java type
     */
    public int getType(int type, String sqlType);

    /**
     *  Does the dbms support multiple UPDATE SET clauses (ie update ... set a = ?, b = ?
     *
     *  @return true if multiple SET update clauses are allowed
     */
    public boolean supportsMultiUpdateSETParms();

    /**
     *  Does the dbms support standard outer join syntax?
     */
    public boolean supportsStandardOuterJoinSyntax();

    /**
     *  Useful creating indexes for tmp tables.  It returns a create a SQL
     *  statement that is the same across whatever DBMS this code is using.
     *
     *  @return A String containing a create index statement.
     */
    public String getIndexSQL(String index, String table, String[] columns, boolean unique, boolean clustered);

    /**
     *  Get SQL for index drop
     * @param indexName Name of the index to be dropped
     * @param tableName Table of the index to be dropped
     * @return SQL to drop the index
     */
    public String getIndexDropSQL(String indexName, String tableName);

    /**
     *  Add a new column definition to a table.  Ultimately the work of deciding how to add a new
     *  column definition is up to the dbms driver.
     *
     * @param conn Connection to use to alter data structures
     * @param tableName Table to add the column to
     * @param columnName Name of the column to be added
     * @param columnDef The definition of the column to be added
     * @param columnNullable True if the column is nullable, false if not
     * @param defaultValue The default for the column if it is not nullable
     */
    public void addColumnDef(Connection conn, String tableName, String columnName,
                             String columnDef, boolean columnNullable,
                             Object defaultValue, String extraSql) throws SQLException;

    /**
     *  Add a new column definition to a table, using the DDL default layout.  
     *
     * @param conn Connection to use to alter data structures
     * @param tableName Table to add the column to
     * @param columnName Name of the column to be added
     * @param columnDef The definition of the column to be added
     * @param nullable True if the column is nullable, false if not
     * @param defaultValue The default for the column if it is not nullable
     * @param extraSql A means of shunting extraSql down to the addColumnSql
     */
    public void addColumnDefWithDDLDefault(Connection conn, String tableName, String columnName, String columnDef,
			boolean nullable, Object defaultValue, String extraSql) throws SQLException;

    /**
     *  Alter an existing column's data type and attributes.  This operation
     *  needs to be handled in a dbms specific manner.
     *
     * @param conn Connection to use to alter data structures
     * @param tableName Table to change the column of
     * @param columnName The column name
     * @param columnDef The column defintion that will be appended to the alter
     * @param nullable The new nullable status
     * @param defaultValue The default value
     */
    public void alterColumn(Connection conn, String tableName, String columnName, String columnDef,
                            boolean nullable, String defaultValue)
        throws SQLException;

    /**
     *  Does this dbms support dropping a column?
     *
     *  @return true if drop column appears to work
     */
    public boolean supportsDropColumn();

    /**
     *  Drop an existing column
     *
     * @param conn Connection to use
     * @param tableName Name of the table to drop the column from
     * @param columnName Name of the column to drop
     */
    public void dropColumn(Connection conn, String tableName, String columnName)
        throws SQLException;

    /**
     *  Inject the database version information in a given DBMS.
     *
     *  @param version The version to associate with this dbms
     */
    public void setDatabaseVersion(String version);

    /**
     * Get the version string associated with this dbms object.
     *
     * @return the version of this DBMS object
     */
    public String getDatabaseVersion();

    /**
     *  Get the datatype to use depending on the dbms in this particular situation
     *
     * @param length Length of the binary field to be represented by this type
     * @return String representing the SQL type
     */
    public String getBinaryType(int length);

    public String getSmallIntType();

    /**
     * A separate type from getBitType. In the DB2 dialect it is decimal(1), while getBitType is
     * smallint.
     */
    public String getSmallBitType();

    /**
     *  Get the string datatype to use depending on the dbms in this particular situation
     *
     * @param length Length of the field to be represented by this type
     * @return String representing the SQL type
     */
    public String getBastardStringType(int length);

    /**
     * DB2 returns the bare name "numeric" without precision.
     */
    public String getNumericType();

    /**
     *  Create an index according the dbms syntax.
     *
     * @param indexName Name of the index to be created
     * @param columns Columns of the index
     */
    public void createIndex(Connection conn, String indexName, String table, String[] columns,
                            boolean unique, boolean clustered) 
        throws SQLException;
                          
    /**
     *  Drop an index
     *
     * @param indexName Name of the index to be dropped
     * @param tableName Name of the table to be dropped from
     */
    public void dropIndex(Connection conn, String indexName, String tableName) throws SQLException;

    /**
     *  Get the string concatenation operator for this dbms
     *
     *  @return The operator (or possibly function) used to concatenate string values
     */
    public String getStringConcatenationOperator();

    /**
     * Get the names of all of the objects of this type that are in the given
     *  catalog and schema that match the given likeClause.
     *
     * @param conn Connection to use in obtaining object names
     * @param objectType Type of object to return
     * @param schema Schema that objects belong to
     * @param likeClause Clause to use in finding objects, null otherwise
     *
     * @return List of all the objects that match the given parameters
     * @exception SQLException if anything bad happens
     */
    public String [] getObjectNames(Connection conn, String objectType,String schema, String likeClause)
        throws SQLException;

    /**
     *  Get the expression to be used for a default clause
     *
     * @param value The default value
     * @returns The String to be used in the SQL statement
     */
    public String getDefaultExpression(Object value);

    /**
     *  Get the SQL string necessary to increment the specified sequence
     *
     * @param seqName Name of the sequence to be incremented
     * @returns String to be used in SQL Statement
     */
    public String getSequenceIncrement(String seqName);
    
    /**
     * Removes all rows. It may be a plain delete rather than a TRUNCATE, as in the DB2 dialect.
     */
    public void truncateTable(Connection conn, String tableName) throws SQLException;

    /**
     *  Get the integer datatype used by the schema tool.
     */
    public String getSchemaToolIntType();
} // Dbms
