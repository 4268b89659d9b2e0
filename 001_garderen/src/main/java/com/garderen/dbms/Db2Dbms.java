/*
 * Supplies DB2 dialect text for the generic database layer: column type names, locking clauses,
 * temporary-table and index DDL, and catalog queries. Most methods only return or build SQL
 * strings; getUniqueConstraints, dropColumn and truncateTable also run statements on a caller's
 * Connection. Two capability checks are computed from the inherited database version on first use
 * and cached in Boolean fields, so the first call needs the version to be available. The column
 * helpers return fixed-size arrays of SQL statements, with null in any slot this dialect leaves
 * unused.
 */
package com.garderen.dbms;

import com.garderen.util.StringUtil;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * The Db2Dbms class is a concrete class representing DB2 specific implementations of SQL and Tablespec methods.
 * It is not intended to be used by end users.
 */
public final class Db2Dbms extends GenericDbms
								implements Dbms
{
	/**
	 * Set on the first supportsDropColumn call; null means the major version has not been checked
	 * yet.
	 */
	private Boolean supportDropColumn = null;

	public Db2Dbms() {
	}
	
	public Dbms.Type getType() {
		return Dbms.Type.DB2;
	}
	
	/**
	 * Set on the first supportsDropDefaultClause call from the version string; null until then.
	 */
	private Boolean mIsVersion81 = null;
	
	
	public String getBitType() {
		return "smallint";
	}

	public String getBigIntType() {
		return "bigint";
	}

	public String getIntType() {
		return "integer";
	}

	
	public String getSchemaToolIntType() {
		return getIntType();
	}

	/**
	 * The size is given in characters; three bytes are reserved per character.
	 */
	public String getStringType( int size ) {
		// Example: size 50 gives varchar(150).
		return "varchar(" + size*3 + ")";
	}
	
	public String getAsciiStringType( int size ) {
		// Unlike getStringType, the size is not multiplied, so 50 gives varchar(50).
		return "varchar(" + size + ")";
	}
	
	public String getClobType() {
   		return "clob(1G)";
	}
	
	
	public String getBlobType() {
		return "blob(1G)";
	}
	
	
	public String getDateType() {
		return "timestamp";
	}
		
	public String getBooleanType() {
		return "char(1)";
	}

	/**
	 * Matches the char(1) boolean column type by returning the quoted literal '1' for true or '0'
	 * for false.
	 */
	public String getBooleanString(boolean val) {
		String bStr = val ? "1" : "0";
		return "'" + bStr + "'";
	}
	
	public StoredProcedure storedProcedure() {
		return new Db2StoredProcedure();
	}
	
	public CaseExpr caseExpr() {
		return new Db2CaseExpr();
	}
	
	public String selectInto( String column, String variable ) {
		// Example: selectInto("id", "v") yields "id INTO v".
		StringBuilder buf = new StringBuilder( 128 );
		buf.append( column );
		buf.append( " INTO " );
		buf.append( variable );
		return buf.toString();
	}
	
	public String replacePrefix( String column ) {
		// Binds three placeholders: the new prefix, then the length of the old prefix twice, once
		// as the SUBSTR start offset and once to subtract from the length. Example: column p
		// holding 'old/abc' with binds 'new/', 4, 4 gives 'new/' || SUBSTR(p,5,7-4), that is
		// 'new/abc'.
		StringBuilder buf = new StringBuilder( 128 );
		buf.append(column);
		buf.append( " = ? || SUBSTR(" );
		buf.append(column);
		buf.append(",? + 1,LENGTH(");
		buf.append(column);
		buf.append(") - ?)");
		return buf.toString();
	}
	
	static public String getReorgQuery( String tableName ) {
		// Wraps REORG TABLE in a SYSPROC.ADMIN_CMD call so it can run as an ordinary CALL over
		// JDBC. getAlterColumnHelpers and dropColumn both use it.
		StringBuilder reorgQuery = new StringBuilder("CALL SYSPROC.ADMIN_CMD('REORG TABLE ").append(tableName).append("')");
		return reorgQuery.toString();
	}
	
	public String getDummyFrom(){		
		// sysibm.sysdummy1 has exactly one row, so selecting an expression from it, as
		// DbConnection.getDefaultSchema does, returns a single value.
		return " from sysibm.sysdummy1 ";
	}
	
	/**
	 * Maps only CHAR, INTEGER, VARCHAR and TIMESTAMP; any other type code throws an SQLException
	 * naming the column. typeName is not read.
	 */
	public String getColumnDef( String name, int type, String typeName, int size ) throws SQLException {
		String result;
		
		result = name + " ";
		if( type == java.sql.Types.CHAR ) {
			result += "char(" + size + ")";
		} else if( type == java.sql.Types.INTEGER ) {
			result += "integer";
		} else if( type == java.sql.Types.VARCHAR ) {
			result += "varchar(" + size + ")";
		} else if( type == java.sql.Types.TIMESTAMP ) {
			result += "timestamp";
		} else {
			throw new SQLException( "Unknown column type for column " + name );
		}

		return result;
	}	
	
	/**
	 * Compared against SQLException.getErrorCode() in isConstraintViolation.
	 */
	protected static final int CONSTRAINT_VIOLATION_ERR = -803;
	
	public int getLOBType( int type, String typeName ) {
		int result;
		
		// Default to OTHER for anything that is not a CLOB or BLOB.
		result = java.sql.Types.OTHER;
		// Only CLOB and BLOB pass through unchanged; typeName is ignored.
		switch( type ) {
			case java.sql.Types.CLOB:
			{
				result = java.sql.Types.CLOB;
				break;
			}
			case java.sql.Types.BLOB:
			{
				result = java.sql.Types.BLOB;
				break;
			}
		}

		return result;
	}


	public boolean upcaseSchemaNames() {
		return true;
	}
	

	public String nullable() {
		// Returns nothing, so getColumnDefHelpers adds nullable columns without an explicit NULL
		// keyword. Columns are nullable by default in SQL.
		return "";
	}
	
	public String getDefaultSchema() {
		// This is a special register, not a schema name; DbConnection.getDefaultSchema selects it
		// to read the actual value.
		return "CURRENT SCHEMA";
	}

	public HashMap getUniqueConstraints( java.sql.Connection conn, String schema, String table ) throws SQLException
	{
	    PreparedStatement stmt = null;
	    // A null schema falls back to the connection's user name. Both schema and table are
	    // upper-cased before binding because the catalog stores unquoted names in upper case.
	    if (schema == null) {
	    	schema = conn.getMetaData().getUserName();
	    }
		try {
			// Joins constraints of type 'U' with their key columns, giving one row per column per
			// unique constraint. The inherited getUniqueConstraints(rs) overload builds the map
			// from these rows before the finally block closes the statement.
			String sql = "select colname,c.constname from syscat.tabconst c,syscat.keycoluse cc " +
					     "where c.constname = cc.constname and c.type = 'U' and c.tabschema = ? and c.tabname = ?";
			 stmt = conn.prepareStatement( sql );
			 stmt.setString( 1, schema.toUpperCase() );
			 stmt.setString( 2, table.toUpperCase() );
			 ResultSet rs = stmt.executeQuery();
			 return getUniqueConstraints(rs);
		} finally {
			try { if (stmt != null) stmt.close(); } catch (SQLException ex) {}
		}
	}

	/***********************************************************
	 * ORDER BY / String Comparison Considerations*/

	public String getOrderByBinaryCollation(String columnName) {
		/* No binary collation expression is used for DB2. */
		return null;
	}

	public boolean setBinaryCollation(java.sql.Connection conn, String tableName, String columnName) {
		/* The column is not modified; report success. */
		return true;
	}
	
	
	/***********************************************************
	 * Temporary Table Methods
	 */

	public String getCreateTmpTableStmt( String tableName, String colDef ) {
		// Declared temporary tables live in the SESSION schema, which is why getTmpTableName adds
		// that prefix. ON COMMIT PRESERVE ROWS keeps the rows across commits, and NOT LOGGED skips
		// logging of their changes.
		String sql = "DECLARE GLOBAL TEMPORARY TABLE " + getTmpTableName(tableName) + " ( " +  colDef +
								" ) ON COMMIT PRESERVE ROWS NOT LOGGED";
		return sql;
	}

	public String getTmpTableName( String tableName ) {
		return "SESSION." + tableName;
	}
	
	public boolean canTruncateTmpTable() {
		return false;
	}

	/***********************************************************
	 * Locking Considerations*/
	public String getWithRowLock() {
		// DB2 takes no table hint here; the row lock is requested by the trailing getForRowLock
		// clause instead.
		return "";
	}
	
	public String getForRowLock() {
		// "with rs" runs the locking select under read stability. The overload with a column name
		// limits the update intent to that column.
		return "for update with rs";
	}

	public String getForRowLock(String columnName) {
		return "for update of " + columnName + " with rs";
	}

	public boolean supportsRowLockInJoin() {
		return false;
	}

	/*****************************************************
	 * Miscellaneous*/
	public String getVolatile(String tbl)
	{
		// Marks the table volatile so the optimizer favours index access whatever the table's
		// statistics say.
		return "alter table " + tbl + " volatile";
	}

	public boolean supportsInsertSelectParm()
	{
		return false;
	}

	/***********************************************************
	 * DDL Connection Methods
	 */
	public boolean isConstraintViolation( SQLException checkException, String constraintName ) {
		// The constraint name is never checked; this overload always returns false.
		return false;
	}

	public boolean isConstraintViolation( SQLException checkException ) {
		return ( ( checkException.getErrorCode() == CONSTRAINT_VIOLATION_ERR ) ? true : false );
	}

	/**
	 * Example: index "ix", table "t", columns {"a","b"}, unique and clustered gives "create unique
	 * index ix on t ( a, b ) cluster".
	 */
	public String getIndexSQL( String index, String table, String[] columns, 
							   boolean unique, boolean clustered ) {
		StringBuilder buffer = new StringBuilder( 512 );
		buffer.append( "create " );
		if ( unique ) {
			buffer.append( "unique " );
		}
		buffer.append( "index " + index + " on " + table + " ( " );
		// A separator goes before every column except the first, so a single column gets no comma
		// and an empty array yields "( )".
		for( int ii = 0; ii < columns.length; ii++ ) {
			if( ii != 0 ) {
				buffer.append( ", " );
			}
			buffer.append( columns[ ii ] );
		}
		buffer.append( " ) " );
		if ( clustered ) {
			buffer.append( "cluster" );
		}
		
		return buffer.toString();
	}

	public String getBinaryType( int size ) {
		// Integer.MAX_VALUE is treated as an unbounded size and maps to the blob type. Any other
		// size becomes fixed-length bit data, so 16 gives "char(16) for bit data".
		if ( size == Integer.MAX_VALUE )
		{
			return getBlobType();
		}
		
		return "char(" + size + ") for bit data";
	}
	
	public boolean supportsDropDefaultClause() {
		// Reads the version string once and caches the result; a version starting with "8.1"
		// reports no support for dropping a default.
		if ( mIsVersion81 == null ) {
			mIsVersion81 = new Boolean( getDatabaseVersion().startsWith( "8.1" ) );
		}
		return !mIsVersion81.booleanValue();
	}

	// DB2
	protected String[] getColumnDefHelpers( String tableName, String columnName, String columnDef,
											boolean columnNullable, Object defaultValue ) {
		// Slots are add, populate and fix, in that order. The populate slot is never set here, so
		// it always stays null.
		String addColumnSQL = null;
		String populateColumnSQL = null;
		String fixColumnSQL = null;

		if ( columnNullable ) {
			addColumnSQL = "alter table " + tableName + " add " + columnName + " " +
									columnDef + nullable();
		} else {
			// For a NOT NULL column defaultValue must be non-null because toString is called on
			// it. String and Timestamp values are quoted with embedded quotes doubled, so O'Brien
			// becomes 'O''Brien'; other values such as numbers go in unquoted.
			String defaultText = defaultValue.toString();
			if ( defaultValue instanceof String || defaultValue instanceof Timestamp ) {
				defaultText = StringUtil.replace( defaultText, "'", "''" );
				defaultText = "'" + defaultText + "'";
			}
			addColumnSQL = "alter table " + tableName + " add " + columnName + " " +
									columnDef + " default " + defaultText + " not null";
			// The default lets DB2 fill existing rows when the NOT NULL column is added. Where the
			// version supports it, a third statement then removes that default again.
			if ( supportsDropDefaultClause() ) {
				fixColumnSQL = "alter table " + tableName + " alter column " +
										columnName + " drop default";
			}
		}
		return new String[] {	addColumnSQL, populateColumnSQL, fixColumnSQL	};
	}


	// DB2
	protected String[] getAlterColumnHelpers(	java.sql.Connection conn, String tableName, String columnName, String columnDef,
												boolean columnNullable, String defaultValue ) throws SQLException {
		// Returns four statements in a fixed order: change nullability, set the default, change
		// the data type, then reorganize the table. defaultValue is inserted as given, so any
		// quoting must already be in it. conn is not used.
		String setColumnNotNullSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + (columnNullable ? " DROP " : " SET ") + "NOT NULL";
		String setColumnDefaultSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " SET DEFAULT " + defaultValue;
		String setColumnDefSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " SET DATA TYPE " + columnDef;
		String reorgTableSQL = getReorgQuery( tableName );
		return new String[] {	setColumnNotNullSQL, setColumnDefaultSQL, setColumnDefSQL, reorgTableSQL 	};
	}


	public String getSmallBitType() {
		return "decimal(1)";
	}
	
	public String getBastardStringType( int size )
	{
		return getAsciiStringType( size );
	}
	public String getNumericType()
	{
		return "numeric";
	}

	/**
	 * The three maps share the same five keys. For each object type they give the catalog column
	 * holding the object's name, the SYSIBM catalog table, and the column holding its owner.
	 */
	private static HashMap nameStrings = new HashMap();
	private static HashMap tableStrings = new HashMap();
	private static HashMap creatorStrings = new HashMap();
	static {
		nameStrings.put( "Function", "NAME" );
		tableStrings.put( "Function", "SYSIBM.SYSFUNCTIONS" );
		creatorStrings.put( "Function", "DEFINER" );
		
		nameStrings.put( "Table", "NAME" );
		tableStrings.put( "Table", "SYSIBM.SYSTABLES" );
		creatorStrings.put( "Table", "CREATOR" );

		nameStrings.put( "View", "NAME" );
		tableStrings.put( "View", "SYSIBM.SYSVIEWS" );
		creatorStrings.put( "View", "CREATOR" );

		nameStrings.put( "Procedure", "PROCNAME" );
		tableStrings.put( "Procedure", "SYSIBM.SYSPROCEDURES" );
		creatorStrings.put( "Procedure", "DEFINER" );
		
		nameStrings.put( "Sequence", "SEQNAME" );
		tableStrings.put( "Sequence", "SYSIBM.SYSSEQUENCES" );
		creatorStrings.put( "Sequence", "DEFINER" );
	 }

	protected String getObjectSQL( String objectType, String schema, String likeClause )
		throws SQLException
	{
	    StringBuilder sqlBuffer = new StringBuilder( 256 );
	    
		String name = (String)nameStrings.get( objectType );
		String table = (String)tableStrings.get( objectType );
		String creator = (String)creatorStrings.get( objectType );
		// Only the name lookup is checked. Because all three maps share the same keys, a known
		// type also has a table and a creator, and an unknown type throws.
		if( name == null )
		{
			throw new SQLException( "Unsupported object type requested: " + objectType );
		}
		sqlBuffer.append("select distinct ").append(name);
		sqlBuffer.append(" from ").append(table);
		// Example: ("Table", "app", "ord%") gives select distinct NAME from SYSIBM.SYSTABLES where
		// CREATOR = 'APP' and NAME like 'ORD%'. A null or empty likeClause leaves out the like
		// condition.
		sqlBuffer.append(" where ").append(creator).append(" = '").append(schema.toUpperCase()).append("'");
		if (likeClause != null && likeClause.length() > 0)
		{
			sqlBuffer.append(" and ").append(name).append(" like '").append(likeClause.toUpperCase()).append("'");
		}
		return sqlBuffer.toString();
	}
    public String getSequenceOrderParameter(boolean order) { 
    	return order?"order":"no order"; 
    }
    public String getSequenceIncrementExpr(String seqName) {
    	StringBuilder buf = new StringBuilder("next value for ");
    	buf.append(seqName);
    	return buf.toString();
    }
	public boolean supportsDropColumn()
	{
		// Computed once from the major version; 9 or later counts as supported.
		if (supportDropColumn == null)
			supportDropColumn = (getDatabaseMajorVersion() >= 9);	
		return supportDropColumn;
	}
	public void dropColumn(java.sql.Connection conn, String tableName, String columnName) throws SQLException
	{
		// The support check comes first so an unsupported version fails before anything is
		// changed. The inherited drop then runs, followed by the REORG call.
		if (!supportsDropColumn()) throw new SQLException("Unsupported operation: dropColumn");
		super.dropColumn(conn, tableName, columnName);
		CallableStatement callStmt = null;
		try {
			// the table must be reorganized after a column is dropped
			callStmt = conn.prepareCall(getReorgQuery(tableName));
			callStmt.execute();
		} finally {
			try { if (callStmt != null) callStmt.close(); } catch (SQLException ex) {}
		}
	}
	public void truncateTable(java.sql.Connection conn, String tableName) throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			// Empties the table with a plain delete of all rows.
			stmt = conn.prepareStatement("delete from " + tableName);
			stmt.executeUpdate();
			// Closing explicitly and then nulling stmt keeps the finally block from closing it a
			// second time, while the finally block still closes it if executeUpdate throws.
			stmt.close();
			stmt = null;
		} finally {
			try { if (stmt != null) stmt.close(); } catch (SQLException ex) {}
		}
		
	}

	@Override
	public String getCurrentDateLiteral() {
		// Asks for a timestamp with twelve fractional-second digits.
		return "CURRENT TIMESTAMP(12)"; 
	}
}
