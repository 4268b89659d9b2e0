/*
 * Defines the contract a per-database adapter fulfils so callers can stay dialect-neutral: column
 * type names for DDL, reading and writing booleans, dates and large objects over JDBC, SQL
 * fragments for outer joins, row locks, temporary tables, sequences and indexes, and schema
 * changes run on a given Connection. DbmsMap picks the implementing class from the product name
 * the driver reports and instantiates it reflectively, so implementations need a public
 * no-argument constructor. It then pushes the product version and the major and minor numbers into
 * the new instance, so version state is only set after that setup.
 */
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

public interface Dbms {

	/**
	 * Interface fields are implicitly public static final, so ALIAS and the OBJTYPE labels below
	 * are constants shared by every implementation and caller.
	 */
	String ALIAS = "x";

	public static final String OBJTYPE_FUNCTION = "Function";
	public static final String OBJTYPE_TABLE = "Table";
	public static final String OBJTYPE_VIEW = "View";
	public static final String OBJTYPE_PROCEDURE = "Procedure";
	public static final String OBJTYPE_SEQUENCE = "Sequence";

	/**
	 * Reports the dialect as one of the Type enum values; this differs from getType(int, String),
	 * which maps a JDBC type code and type name to an int.
	 */
	public abstract Type getType();
	public abstract String getNumericType();
	public abstract String getBitType();
	public abstract String getSmallBitType();
	public abstract String getBigIntType();
	public abstract String getIntType();
	public abstract String getSmallIntType();
	public abstract String getSchemaToolIntType();
	/**
	 * The sized getters take the declared length, so the returned type text can depend on it.
	 */
	public abstract String getStringType(int size);
	public abstract String getBastardStringType(int size);
	public abstract String getCharType(int size);
	public abstract String getAsciiStringType(int size);

	//
	// Clob/Blob API
	//
	public abstract String getClobType();
	public abstract boolean isClobSpecial(String val);
	/**
	 * The read overloads follow JDBC ResultSet addressing: n is a 1-based column index and name is
	 * a column label.
	 */
	public abstract String getClobParameter( ResultSet rs, int n) throws SQLException;
	public abstract String getClobParameter( ResultSet rs, String name) throws SQLException;

	public abstract String getClobInitializer();
	/**
	 * Writes a CLOB into one row, addressed by schema, table, column and the keys array; this
	 * overload reads from a Reader with a given size and can also fail with IOException, while the
	 * next one takes the whole value as a String.
	 */
	public abstract void updateClobColumn( Connection conn,
					String schemaName,
					String tableName,
					String columnName,
					Object[] keys,
					Reader reader, int size) throws SQLException, IOException;
	public abstract void updateClobColumn( Connection conn,
					String schemaName,
					String tableName,
					String columnName,
					Object[] keys,
					String value) throws SQLException;

	public abstract String getBlobType();
	public abstract boolean isBlobSpecial(byte[] val);
	/**
	 * Same addressing as the CLOB reads; the stream variants hand back an InputStream instead of a
	 * fully loaded byte array.
	 */
	public abstract byte[] getBlobParameter( ResultSet rs, int n) throws SQLException;
	public abstract byte[] getBlobParameter( ResultSet rs, String name) throws SQLException;
	public abstract InputStream getBlobStreamParameter( ResultSet rs, int n)
							throws SQLException;
	public abstract InputStream getBlobStreamParameter( ResultSet rs, String name)
							throws SQLException;

	public abstract String getBlobInitializer();
	/**
	 * Same row addressing as updateClobColumn, taking either an InputStream with a size or a
	 * complete byte array.
	 */
	public abstract void updateBlobColumn( Connection conn,
					String schemaName,
					String tableName,
					String columnName,
					Object[] keys,
					InputStream stream, int size) throws SQLException, IOException;
	public abstract void updateBlobColumn( Connection conn,
					String schemaName,
					String tableName,
					String columnName,
					Object[] keys,
					byte[] value) throws SQLException;

	public abstract String getDateType();
	public abstract String getBooleanType();
	/**
	 * getBooleanString gives the boolean literal for this dialect, and getBoolean reads a value
	 * back by index or label.
	 */
	public abstract String getBooleanString(boolean val);
	public abstract boolean getBoolean(ResultSet rs, int n) throws SQLException;
	public abstract boolean getBoolean(ResultSet rs, String name) throws SQLException;

	/**
	 * These setters take the value as an Object, so each dialect decides how to bind it at
	 * parameter index n of stmt.
	 */
	public abstract void setBoolean(
						PreparedStatement stmt,
						int n,
						Object val) throws SQLException;
	public abstract void setBlob(
						PreparedStatement stmt,
						int n,
						Object val) throws SQLException;
	public abstract void setClob(
						PreparedStatement stmt,
						int n,
						Object val) throws SQLException;

	public abstract void setDate(
						PreparedStatement stmt,
						int n,
						Date val) throws SQLException;
	public abstract Date getDate(ResultSet rs, int n) throws SQLException;
	public abstract String getString(ResultSet rs, int n) throws SQLException;
	public abstract String getString(ResultSet rs, String name) throws SQLException;

	/**
	 * getNationalMarker and isNational cover national character types, and isNational decides from
	 * the JDBC type code together with the type name.
	 */
	public abstract String getNationalMarker();
	public abstract boolean isNational(int type, String typeName); 

	//
	// Factory methods
	//
	public abstract StoredProcedure storedProcedure();
	/**
	 * Factory for a CASE expression builder; in this package MssqlCaseExpr implements CaseExpr and
	 * builds its text in a StringBuilder.
	 */
	public abstract CaseExpr caseExpr();

	//
	// SQL translation
	//
	public abstract String selectInto(String select, String into) ;
	public abstract String replacePrefix(String schemaName);
	public abstract String getDummyFrom();

	//
	// Schema introspection
	//
	public abstract String getColumnDef(String table, int col, String colName, int type)
							throws SQLException;
	/**
	 * Both map a JDBC type code plus its type name to another int type code, and each dialect
	 * chooses the mapping.
	 */
	public abstract int getLOBType(int type, String typeName);
	public abstract int getNullType(int type, String typeName);

	/**
	 * These are two separate flags: one for lowering the case of schema names and one for raising
	 * it.
	 */
	public abstract boolean downcaseSchemaNames();
	public abstract boolean upcaseSchemaNames();
	public abstract String nullable();
	public abstract String getDefaultSchema();
	public abstract HashMap getUniqueConstraints(Connection conn,
						String userName, String tableName) throws SQLException;

    //
    // DBMS-specific outer join syntax
    //
	public abstract String getOuterJoinFrom(String table1, String table2,
					String column1, String column2);
	/**
	 * This overload also takes num1 and num2 next to the table names; the WHERE builder below has
	 * an overload that takes only those numbers in place of the table names.
	 */
	public abstract String getOuterJoinFrom(String table1, String table2,
					String column1, String column2, int num1, int num2);
	public abstract String getOuterJoinWhere(String table1, String table2,
					String column1, String column2);
	public abstract String getOuterJoinWhere(int num1, int num2,
					String column1, String column2);

	/**
	 * getOrderByBinaryCollation returns text built around col, while setBinaryCollation acts on
	 * the table through the Connection and returns a boolean.
	 */
	public abstract String getOrderByBinaryCollation(String col);
	public abstract boolean setBinaryCollation(Connection conn, String schema, String table)
							throws SQLException;

    //
    // If true, tmp tables are created for each session.
    //
    // If true, indicates that we can do
    // "truncate table " + getTmpTableName() + ";"
    // before and after each INSERT into tmp table.
    //

	public abstract boolean createTmpTablePerSession();
	public abstract boolean canTruncateTmpTable();
	/**
	 * Works alongside getTmpTableName, which derives the dialect's table name from a base name;
	 * the columns arrive as one string.
	 */
	public abstract String getCreateTmpTableStmt( String tableName, String columns);
	public abstract String getTmpTableName(String baseName);
	public abstract String getTmpColumnCollation();

	/**
	 * Row locking comes as a WITH-style and a FOR-style clause, and the FOR form has an overload
	 * that takes a column name.
	 */
	public abstract String getWithRowLock();
	public abstract String getForRowLock();
	public abstract String getForRowLock(String columnName);
	public abstract boolean supportsRowLockInJoin();
	public abstract String getVolatile(String tabName);

	/**
	 * Synonym inclusion is set and read against the Connection passed in, in both calls.
	 */
	public abstract void setIncludeSynonyms(Connection conn, boolean set);
	public abstract boolean getIncludeSynonyms(Connection conn);

	/**
	 * Unlike getTables and getPrimaryKeys, this takes the Connection as well as the caller's
	 * DatabaseMetaData and the usual catalog, schema and name filters.
	 */
	public abstract ResultSet getColumns(DatabaseMetaData md, Connection conn,
						String catalog, String schema, String tableName,
						String colName) throws SQLException;
     //
     // Whether a parameter can be used in an INSERT INTO..SELECT statement,
     // e.g. INSERT INTO y SELECT ?,... FROM
     //
     public abstract boolean supportsInsertSelectParm();
	//
	// Compatibility between different DBMS and drivers
	//
	public abstract boolean isConstraintViolation(SQLException x, String constraint);
	/**
	 * The overload above also takes the name of the constraint to match.
	 */
	public abstract boolean isConstraintViolation(SQLException x);
	public abstract int getType(int type, String typeName);
     //
     // Whether multiple parameters are supported in a single
     // multiple-set UPDATE statement, e.g.
     //
     // UPDATE foo SET a=?, b=? WHERE id=?;
     //
     public abstract boolean supportsMultiUpdateSETParms();
     public abstract boolean supportsStandardOuterJoinSyntax();

	public abstract String getIndexSQL(String indexName, String table, String[] columns,
						boolean reverse, boolean unique);

	/**
	 * getIndexSQL and getIndexDropSQL only return statement text, while createIndex and dropIndex
	 * take a Connection and run the change themselves.
	 */
	public abstract String getIndexDropSQL(String indexName, String table);
	
	public abstract void addColumnDef(Connection conn,
					String schema, String table, String colName, 
					boolean notnull, Object defValue, String pkType)
					throws SQLException;
	public abstract void addColumnDefWithDDLDefault(Connection conn,
					String schema, String table, String colName, 
					boolean notnull, Object defValue, String pkType)
					throws SQLException;
	public abstract void alterColumn(Connection conn,
					String schema, String table, String colName, 
					boolean notnull, String pkType)
					throws SQLException;

   /**
    * Unlike addColumnDef, which takes an Object, this takes the default value as a String.
    */
   public abstract void alterColumnSetNotNull(Connection conn,
                                            String schema,
                                            String table,
                                            String colName,
                                            boolean notnull,
                                            String pkType,
                                            String defValue)
                throws SQLException;

   /**
    * This takes no schema argument, and the new size is passed as text.
    */
   public abstract void alterColumnSize(Connection conn,
                                            String table,
                                            String colName,
                                            String newSize)
                throws SQLException;
                
	public abstract boolean supportsDropColumn();
	public abstract void dropColumn(Connection conn, String table, String colName)
					throws SQLException;
	/**
	 * DbmsMap fills these right after instantiation from DatabaseMetaData, with the product
	 * version string and its major and minor numbers.
	 */
	public abstract void setDatabaseVersion(String vers);
	public abstract String getDatabaseVersion();
	public abstract void setDatabaseMajorVersion(int vers);
	public abstract int getDatabaseMajorVersion();
	public abstract void setDatabaseMinorVersion(int vers);
	public abstract int getDatabaseMinorVersion();
	
    //
    // Binary data type of the given length.
    //
	public abstract String getBinaryType(int len);

	public abstract void createIndex(Connection conn, String indexName, String tableName,
						String[] columnNames, boolean reverse, boolean unique)
							throws SQLException;
	public abstract void dropIndex(Connection conn, String indexName, String tableName)
						throws SQLException;

    public abstract String getStringConcatenationOperator();
    public abstract String[] getObjectNames( Connection conn,
						String objType, String userAndPatten,
						String schemaMapperTableName) throws SQLException;
	public abstract String getDefaultExpression(Object value);
	public abstract String getSequenceOrderParameter(boolean isOrdered);
	public abstract String getSequenceIncrement(String seqName);
	public abstract String getSequenceIncrementExpr(String seqName);
	public abstract void truncateTable(Connection conn, String tableName)
				throws SQLException;
	public abstract String getCurrentDateLiteral();
	public abstract String getTimestampType();
	public abstract ResultSet getTables(DatabaseMetaData md, String catalog,
						String schema, String tab, String [] types)
				throws SQLException;
	public abstract ResultSet getPrimaryKeys(DatabaseMetaData md, String catalog,
						String schema, String tab)
				throws SQLException;


	/**
	 * The enum is nested in the interface, so it is implicitly public and static; getType()
	 * reports one of these values, UNKNOWN included.
	 */
	public enum Type { ORACLE, SQLSERVER, DB2, POSTGRESQL, UNKNOWN };

}
