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
import java.util.HashMap;

/**
 * OracleDbms
 *
 * This instance of the Dbms class has all of the rules for
 * generating Oracle specific SQL statements.  Some basic Oracle
 * handling of different column types is in this class.
 * 
 */
public final class OracleDbms extends GenericDbms implements Dbms
{
	public Dbms.Type getType() { return Dbms.Type.ORACLE; }

	protected final static ContextLogger logger = LoggingManager.getContextLogger(OracleDbms.class);
	
	/**
	 * The error code returned for constraint violations (in the case
	 * of Oracle it is always the same).
	 */
	protected final static int CONSTRAINT_VIOLATION_ERR_CODE = 1;
	
	public String getBitType()
	{
		return "number(1)";
	}
	
	public String getBigIntType()
	{
		return "number";
	}
	
	public String getIntType()
	{
		return "integer";
	}
	
	public String getSchemaToolIntType()
	{
		return "number(10)";
	}
	
	public String getStringType(int size)
	{
		// Byte length semantics are requested where supported, and three bytes are reserved per
		// character so multibyte text fits. For example, getStringType(100) gives "varchar2(300
		// BYTE)", or "varchar2(300)" on Oracle 8.
		return "varchar2(" + size * 3 + (supportsNLSLengthSemantics() ? " BYTE)" : ")");
	}

	public String getCharType(int size)
	{
		// Unlike getStringType, the size is not multiplied, so with BYTE semantics char(10) holds
		// ten bytes rather than ten multibyte characters.
		return "char(" + size + (supportsNLSLengthSemantics() ? " BYTE)" : ")");
	}

	/**
	 * Return a string type field of the specified size.
	 * 
	 * @param size Size of string field x
	 * @return varchar2(x)
	 */
	public String getAsciiStringType(int size)
	{
		return "varchar2(" + size + (supportsNLSLengthSemantics() ? " BYTE)" : ")");
	}
	
	public String getClobType()
	{
		return "clob";
	}

	/**
	 * Return the SQL statement fragment used to initialize a CLOB column value 
	 */
	public String getClobInitializer() {
		return "empty_clob()";
	}

	/**
	 * Update the given LOB column in the given table using the given connection and
	 * reading the LOB data from the given reader.  This is typically used
	 * to execute an UPDATE statement.
	 * 
	 * @param conn JDBC connection used to execute the update statement
	 * @param table Name of table to update
	 * @param column Name of column to update
	 * @param where Optional WHERE clause text
	 * @param params Optional array of PreparedStatement params for WHERE clause
	 * @param value A reader that contains the LOB data
	 * @param length The length (count) of characters in the value reader
	 * @exception IOException
	 * @exception SQLException
	 */
	public void updateClobColumn(
		java.sql.Connection conn, java.lang.String table, java.lang.String column, java.lang.String where, java.lang.Object params[], java.io.Reader value,
		int length) throws SQLException, IOException
	{
		// Auto-commit is switched off so the "for update" row lock and the writes through the LOB
		// locator stay in one transaction. It is committed and restored at the end only when this
		// method changed it.
		boolean oldAutoCommit = conn.getAutoCommit();
		boolean done = false;
		if( oldAutoCommit ) {
			conn.setAutoCommit( false );
		}
		
		PreparedStatement stmt = null;
		CallableStatement call = null;
		try {
			// select old CLOB value for update
			stmt = conn.prepareStatement(
				"select " + column + " from " + table + " " + where + " for update" );
			if ( params != null ) {
				for( int i = 0; i < params.length; i++ ) {
					stmt.setObject( i + 1, params[ i ] );
				}
			}
			ResultSet rs = stmt.executeQuery();
			if( !rs.next() ) {
				throw new SQLException( "No such row. table=" + table + " " + where );
			}
			
			java.lang.Object o = rs.getObject( 1 );
			java.lang.Object streamObj = o;
			// A NULL column has no LOB locator to write through, so it is first set to
			// empty_clob() and then read back. That update already locks the row in this
			// transaction, so the second select needs no "for update".
			if( rs.wasNull() ) {
		
				stmt.close();
				stmt = null;
				stmt = conn.prepareStatement(
					"update " + table + " set " + column + " = empty_clob() " + where );
				if ( params != null ) {
					for( int i = 0; i < params.length; i++ ) {
						stmt.setObject( i + 1, params[ i ] );
					}
				}
				stmt.executeUpdate();
	
				stmt.close();
				stmt = null;
				stmt = conn.prepareStatement(
					"select " + column + " from " + table + " " + where  );
				if ( params != null ) {
					for( int i = 0; i < params.length; i++ ) {
						stmt.setObject( i + 1, params[ i ] );
					}
				}
				rs = stmt.executeQuery();
				rs.next();
				o = rs.getObject( 1 );
			}
				
			// stream to the CLOB
			Writer out = null;
			try {
				// reach the driver's LOB object through reflection
				Class oClass = o.getClass();
				String oName = oClass.getName();
				// The plain driver class and the WebLogic wrapper expose the stream method
				// directly. The WebLogic RMI class holds the driver object in its t2_clob field,
				// which is read instead.
				if( oName.equals("oracle.sql.CLOB") ||
					oName.equals("weblogic.jdbc.wrapper.Clob_oracle_sql_CLOB"))
				{
					streamObj = o;
				}
				else if( oName.equals("weblogic.jdbc.rmi.internal.OracleTClobImpl"))
				{
					// reach into the guts of the WebLogic object		
					Field field = oClass.getDeclaredField("t2_clob");
					field.setAccessible( true );
					streamObj = field.get( o );
				}
				else {
					throw new SQLException("Unexpected CLOB type: " + oName );
				}
	
				Class types[] = {};
				// getDeclaredMethod finds only methods declared on the exact runtime class, not
				// inherited ones, so streamObj's own class must declare getCharacterOutputStream.
				Method method = streamObj.getClass().getDeclaredMethod("getCharacterOutputStream", types );
				Object args[] = {};
				out = (Writer)method.invoke( streamObj, args );
			}
			catch( InvocationTargetException ex ) {
				// The driver's own SQLException is rethrown unchanged so callers keep its error
				// code. Anything else becomes a new SQLException carrying only the message.
				Throwable t = ex.getTargetException();
				if( t instanceof SQLException ) {
					throw (SQLException)t;
				}
				else {
					throw new SQLException("Unexpected throwable during CLOB update: " + t.getMessage() );
				}
			}
			catch( Exception ex ) {
				// This also catches the "Unexpected CLOB type" exception thrown above, so that
				// message arrives prefixed with "Error reflecting the CLOB: ".
				throw new SQLException("Error reflecting the CLOB: " + ex.getMessage() );
			}

			// Copies in 8192-character chunks until the reader reports end of stream. An empty
			// reader writes nothing.
			char buf[] = new char[ 8192 ];
			while( true ) {
				int nRead = value.read( buf, 0, buf.length );
				if( nRead == -1 )
				{
					break;
				}
				out.write( buf, 0 , nRead );
			}
			out.flush();
			out.close();
		
			stmt.close();
			stmt = null;

			// Writing starts at the beginning of the existing LOB and does not shorten it, so
			// trimming to length removes any leftover tail. For example, writing 4000 characters
			// over an old 10000-character value would otherwise keep characters 4001 to 10000.
			// length must equal the number of characters actually written.
			call = conn.prepareCall( "begin dbms_lob.trim(?,?); end;" );
			// The unwrapped driver object is bound, not the WebLogic wrapper.
			call.setObject( 1, streamObj );
			call.setInt( 2, length );
			call.executeUpdate();
			call.close();
			call = null;
			done = true;
		}
		finally {
			try {
				if( call != null ) {
					call.close();
				}
			}
			catch( Exception ex ) {
			}
			
			try {
				if( stmt != null ) {
					stmt.close();
				}
			}
			catch( Exception ex ) {
			}
			if( !done && oldAutoCommit ) {
				rollbackAndRestoreAutoCommit( conn );
			}
		}

		// Commits only when this method switched auto-commit off. A caller whose auto-commit was
		// already off keeps control of its own transaction.
		if( conn.getAutoCommit() != oldAutoCommit ) {
			conn.commit();
			conn.setAutoCommit( oldAutoCommit );
		}
	}

	/**
	 * After a failed update: rolls back and turns auto-commit back on. Failures of either are ignored.
	 */
	private static void rollbackAndRestoreAutoCommit( Connection conn ) {
		try {
			conn.rollback();
		}
		catch( Exception ex ) {
		}
		try {
			conn.setAutoCommit( true );
		}
		catch( Exception ex ) {
		}
	}
	
	public String getBlobType()
	{
		return "blob";
	}

	/**
	 * Return the SQL statement fragment used to initialize a BLOB column value 
	 */
	public String getBlobInitializer() {
		return "empty_blob()";
	}

	/**
	 * Update the given LOB column in the given table using the given connection and
	 * reading the LOB data from the given input stream.  This is typically used
	 * to execute an UPDATE statement.
	 * 
	 * @param conn JDBC connection used to execute the update statement
	 * @param table Name of table to update
	 * @param column Name of column to update
	 * @param where Optional WHERE clause text
	 * @param params Optional array of PreparedStatement params for WHERE clause
	 * @param value An input stream that contains the LOB data
	 * @param length The length (count) of bytes in the value input stream
	 * @exception IOException
	 * @exception SQLException
	 */
	public void updateBlobColumn(
		java.sql.Connection conn, java.lang.String table, java.lang.String column, java.lang.String where, java.lang.Object params[], java.io.InputStream value,
		int length) throws SQLException, IOException
	{
		// Same steps as updateClobColumn, using empty_blob(), getBinaryOutputStream and byte
		// counts instead of characters.
		boolean oldAutoCommit = conn.getAutoCommit();
		boolean done = false;
		if( oldAutoCommit ) {
			conn.setAutoCommit( false );
		}

		PreparedStatement stmt = null;
		CallableStatement call = null;
		try {
			// select old BLOB value for update
			stmt = conn.prepareStatement(
				"select " + column + " from " + table + " " + where + " for update" );
			if ( params != null ) {
				for( int i = 0; i < params.length; i++ ) {
					stmt.setObject( i + 1, params[ i ] );
				}
			}
			ResultSet rs = stmt.executeQuery();
			if( !rs.next() ) {
				throw new SQLException( "No such row. table=" + table + " " + where );
			}
			
			java.lang.Object o = rs.getObject( 1 );
			java.lang.Object streamObj = o;
			if( rs.wasNull() ) {
		
				stmt.close();
				stmt = null;
				stmt = conn.prepareStatement(
					"update " + table + " set " + column + " = empty_blob() " + where );
				if ( params != null ) {
					for( int i = 0; i < params.length; i++ ) {
						stmt.setObject( i + 1, params[ i ] );
					}
				}
				stmt.executeUpdate();
		
				stmt.close();
				stmt = null;
				stmt = conn.prepareStatement(
					"select " + column + " from " + table + " " + where  );
				if ( params != null ) {
					for( int i = 0; i < params.length; i++ ) {
						stmt.setObject( i + 1, params[ i ] );
					}
				}
				rs = stmt.executeQuery();
				rs.next();
				o = rs.getObject( 1 );
			}
			
			// stream to the BLOB
			OutputStream out = null;
			try {
				// reach the driver's LOB object through reflection
				Class oClass = o.getClass();
				String oName = oClass.getName();
				// The WebLogic RMI stub is also accepted directly here. OracleTBlobImpl is
				// unwrapped through its t2_blob field.
				if( oName.equals("oracle.sql.BLOB") ||
					oName.equals("weblogic.jdbc.rmi.internal.OracleTBlobStub") ||
					oName.equals("weblogic.jdbc.wrapper.Blob_oracle_sql_BLOB") )
				{
					streamObj = o;
				}
				else if( oName.equals("weblogic.jdbc.rmi.internal.OracleTBlobImpl") )
				{
					Field field= oClass.getDeclaredField("t2_blob");
					field.setAccessible( true );
					streamObj = field.get( o );
				}
				else {
					throw new SQLException("Unexpected BLOB type: " + oName );
				}
	
				Class types[] = {};
				Method method = streamObj.getClass().getDeclaredMethod("getBinaryOutputStream", types );
				Object args[] = {};
				out = (OutputStream)method.invoke( streamObj, args );
			}
			catch( InvocationTargetException ex ) {
				Throwable t = ex.getTargetException();
				if( t instanceof SQLException ) {
					throw (SQLException)t;
				}
				else {
					throw new SQLException("Unexpected throwable during BLOB update: " + t.getMessage() );
				}
			}
			catch( Exception ex ) {
				throw new SQLException("Error reflecting the BLOB: " + ex.getClass().getName() + " " + ex.getMessage() );
			}

			byte buf[] = new byte[ 8192 ];
			while( true ) {
				int nRead = value.read( buf, 0, buf.length );
				if( nRead == -1 ) {
					break;
				}
				out.write( buf, 0, nRead );
			}

			out.flush();
			out.close();
		
			stmt.close();
			stmt = null;

			// Trims the BLOB to length bytes, so length must equal the number of bytes read from
			// value.
			call = conn.prepareCall( "begin dbms_lob.trim(?,?); end;" );
			call.setObject( 1, streamObj );
			call.setInt( 2, length );
			call.executeUpdate();
			call.close();
			call = null;
			done = true;
		}
		finally {
			try {
				if( call != null ) {
					call.close();
				}
			}
			catch( Exception ex ) {
			}
									
			try {
				if( stmt != null ) {
					stmt.close();
				}
			}
			catch( Exception ex ) {
			}
			if( !done && oldAutoCommit ) {
				rollbackAndRestoreAutoCommit( conn );
			}
		}

		if( conn.getAutoCommit() != oldAutoCommit ) {
			conn.commit();
			conn.setAutoCommit( oldAutoCommit );
		}
	}
	
	public String getDateType()
	{
		return "date";
	}
	
	/**
	 * Return the SQL statement fragment used to set a national string value.
	 * @return The SQL string fragment.
	 */
	public String getNationalMarker() {
		// The bound string is converted to the national character set before it reaches an NCHAR,
		// NVARCHAR2 or NCLOB column.
		return "translate(? using nchar_cs)";
	}

	/**
	 * Return true if a national type (NString, NChar, etc.)
	 * @param type The JDBC type for the column.
	 * @param typeName The type name provided by the JDBC API
	 * @return true if a national data type, otherwise false.
	 */
	public boolean isNational( int type, String typeName ) {
		boolean result = false;
		// Only Types.OTHER is checked, and typeName must then be non-null.
		if( (type == java.sql.Types.OTHER) && (typeName.equals("NCHAR") || typeName.equals("NVARCHAR2") ||
				typeName.equals("NCLOB")) ) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Return the database-specific boolean type
	 */
	public String getBooleanType()
		{ return "char(1" + (supportsNLSLengthSemantics() ? " BYTE)" : ")"); }

	/**
	 * Returns a quoted '1' or '0' to match the char(1) column from getBooleanType.
	 */
	public String getBooleanString( boolean val )
		{ String bStr = val ? "1" : "0"; return "'" + bStr  + "'"; }
	   
	/**
	 * Generate a stored procedure generator for the current dbms. 
	 */
	public StoredProcedure storedProcedure() { return new OracleStoredProcedure(); }
	
	/**
	 * Generate a CaseExpr generator for the current dbms. 
	 */
	public CaseExpr caseExpr() { return new OracleCaseExpr(); }
	
	/**
	 * Generate an sql statement to extract a value and assign
	 * it to a variable at the same time.
	 */
	public String selectInto( String column, String variable )
	{
		StringBuffer buf = new StringBuffer( 128 );
		buf.append( column );
		buf.append( " INTO " );
		buf.append( variable );
		return buf.toString();
	}
	
	/**
	 * Generate an sql statement to assign to column a string equal
	 * to the new prefix from the existing string minus the old prefix.
	 */
	public String replacePrefix( String column )
	{
		StringBuilder buf = new StringBuilder(128);
		buf.append( column );
		// Binds three parameters in order: the new prefix, the old prefix length, and the old
		// prefix length again. With the value "abc/def", old prefix "abc" (3) and new prefix "xy",
		// SUBSTR(col, 4, 7 - 3) gives "/def", so the result is "xy/def". The old prefix text
		// itself is never compared.
		buf.append( " = CONCAT(?,SUBSTR(" );
		buf.append( column );
		buf.append( ",? + 1,LENGTH(" );
		buf.append( column );
		buf.append( ") - ?))" );
		return buf.toString();
	}
	
	/**
	 * The "dummy" from used to represent a from that stands in
	 * for no physical table.  In the case of Oracle we use the
	 * virtual table "dual".
	 *
	 * @return from  from clause to append to "select <exprs>" to
	 * make "select <exprs> from <dummy_from>"
	 */
	public String getDummyFrom()
	{
		return " from dual ";
	}
	
    /**
     * Retrieve a column definition clause using the database
     * driver provided JDBC types, typeName from metadata convert
     * column declaration to native database type
     */
	public String getColumnDef(
		String name, int type, String typeName, int size ) throws SQLException
	{
		String result = name + " ";
		// DECIMAL becomes integer and TIMESTAMP becomes date. Any type other than these four
		// throws.
		if( type == java.sql.Types.CHAR ) {
			result += "char(" + size + ")";
		}
		else if( type == java.sql.Types.VARCHAR ) {
			result += "varchar2(" + size + ")";
		}
		else if( type == java.sql.Types.DECIMAL ) {
			result += "integer";
		}
		else if( type == java.sql.Types.TIMESTAMP ) {
			result += "date";
		}
		else {
			throw new SQLException( "Unknown column type for column " + name );
		}
		return result;
	}
	
	/**
	 * Return the Types.CLOB or Types.BLOB value for the given
	 * column type, JDBC typeName, etc.  Anything else yields Types.OTHER.
	 */
	public int getLOBType( int type, String typeName )
	{
		int result = java.sql.Types.OTHER;
		
		if( (type == java.sql.Types.CLOB) || (type == java.sql.Types.BLOB) )
		{
			result = type;
		}
		else if( type == java.sql.Types.OTHER ) {
			// NCLOB is reported as CLOB. typeName must be non-null when type is OTHER.
			if( typeName.equals( "NCLOB" ) || typeName.equals( "CLOB" ) )
			{
				result = java.sql.Types.CLOB;
			}
			else if( typeName.equals( "BLOB" ) ) {
				result = java.sql.Types.BLOB;
			}
		}
		
		return result;
	}

	/**
	 * Return the type suitable for a Types.NULL PreparedStatement.
	 * On some DBMS systems the type for a NULL column must be CHAR
	 * or VARCHAR.  Returning Types.NULL may result in deprecated
	 * behavior or an error.
	 *
	 * @return Types.VARCHAR if needed, otherwise parameter unchanged
	 */
	public int getNullType( int type, String typeName )
	{
		int result = type;
		
		// Only Types.OTHER columns are remapped; every other type is returned as given.
		if( type == java.sql.Types.OTHER ) {
			if( typeName.equals( "CLOB" ) ) {
				result = java.sql.Types.CLOB;
			}
			else if( typeName.equals( "BLOB" ) ) {
				result = java.sql.Types.BLOB;
			}
			// national types map to their base types
			else if( typeName.equals( "NCLOB" ) ) {
				result = java.sql.Types.CLOB;
			}
            else if( typeName.equals( "NCHAR" ) ) {
                result = java.sql.Types.CHAR;
            }
            else if( typeName.equals( "NVARCHAR" ) || typeName.equals( "NVARCHAR2" ) ) {
                result = java.sql.Types.VARCHAR;
            }
		}
		
		return result;
	}
	
	/**
	 * Returns true if schema and table names should be upcased.
	 */
	public boolean upcaseSchemaNames() {
		return true;
	}
	
	/**
	 * Returns an SQL expression which will return the current
	 * schema of the dbms session.
	 *
	 * @return the expression fragment
	 */
	public String getDefaultSchema()
	{
		return "SYS_CONTEXT('USERENV','CURRENT_SCHEMA')";
	}
	
	/**
	 * Returns a HashMap that has the existing unique 
	 * constraints for this dbms.  
	 * The HashMap maps "column name" -> "constraint name".
	 *
	 * @param conn Connection
     * @param schema database user
	 * @param table table name
	 * @exception SQLException
	 */
	public HashMap getUniqueConstraints( java.sql.Connection conn, String schema, String table )	
		throws SQLException
	{
		PreparedStatement stmt = null;
		// A null schema means the connection's own user. Both names are upper-cased because the
		// dictionary stores unquoted identifiers in upper case.
		if( schema == null ){
			schema = conn.getMetaData().getUserName();
		}
		try {
			String sql =
				"select column_name,c.constraint_name" +
				" from all_constraints c,all_cons_columns cc" +
				" where c.owner = cc.owner" +
				" and c.constraint_name = cc.constraint_name" +
				" and c.constraint_type = 'U'" +
				" and c.owner = ? and c.table_name = ?";
			stmt = conn.prepareStatement( sql );
			stmt.setString(1,schema.toUpperCase());
			stmt.setString(2,table.toUpperCase());
		
			ResultSet rs = stmt.executeQuery();
			// The result set is consumed here, before the finally block closes the statement and
			// with it the result set.
			return getUniqueConstraints( rs );
		}
		finally {
			try {
				if( stmt != null ) {
					stmt.close();
				}
			}
			catch( java.sql.SQLException ex ) {
			}
		}
	}
	
	/**
	 * Return an ORDER BY expression that sorts the given column
	 * using binary collation (NLSSORT with NLS_SORT = BINARY).
	 */
	public String getOrderByBinaryCollation(String columnName) {
		return " NLSSORT( " + columnName + ", 'NLS_SORT = BINARY') ";
	}
	
	/**
	 * Return true if the session's NLS_SORT is already BINARY.
	 * Nothing is changed in the database.
	 */
	public boolean setBinaryCollation(java.sql.Connection conn, String tableName, String columnName) throws SQLException
	{
		boolean result = false;
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("select value from NLS_SESSION_PARAMETERS where parameter = 'NLS_SORT'");
			ResultSet rs = stmt.executeQuery();
			String dbCollName = null;
			if( rs.next() ) {
				dbCollName = rs.getString( 1 );
			}
			stmt.close();
			stmt = null;
			// A missing row, or any value other than BINARY (ignoring case), gives false.
			if( dbCollName != null && dbCollName.equalsIgnoreCase("BINARY") ) {
				result = true;
			}
		}
		finally { 
			try { 
				if( stmt != null ) { stmt.close(); } 
			} 
			catch( SQLException ex ) {} 
		}	
		return result;
	}
	
	/**
	 * A global temporary table is created once and its rows are private to each session. So no
	 * per-session table is made, and the name is used unchanged.
	 */
	public boolean createTmpTablePerSession() {
		return false;
	}

	/**
	 * Return the statement that creates a global temporary table
	 * whose rows are preserved across commits.
	 */
	public String getCreateTmpTableStmt(String tableName, String colDef) {
		// ON COMMIT PRESERVE ROWS keeps the rows across commits until the session ends.
		String sql = "CREATE GLOBAL TEMPORARY TABLE " +
			getTmpTableName(tableName) + " ( " + colDef + " )" +
			" ON COMMIT PRESERVE ROWS";
		return sql;
	}

	public String getTmpTableName(String tableName) {
		return tableName;
	}

	/* (non-Javadoc)
	 * @see com.garderen.dbms.Dbms#canTruncateTmpTable()
	 */
	public boolean canTruncateTmpTable() {
		return false;
	}
	
	public String getWithRowLock() {
		return "";
	}

	public String getForRowLock() {
		return "for update";
	}

	/**
	 * Return the "for update of" clause for the given column.
	 * 
	 * @param columnName Column to be updated
	 * @return An SQL "for update of ..." clause
	 */
	public String getForRowLock(String columnName) {
		return "for update of " + columnName;
	}
	
	public boolean supportsRowLockInJoin() {
		return true;
	}
	
	/**
     * Call the Oracle-specific API 'setIncludeSynonyms()'
     */
    public void setIncludeSynonyms(Connection conn, boolean synonyms)
    {
    	Connection c = conn;
    	// SpyConnection is unwrapped so reflection sees the driver's own connection class.
    	if (conn instanceof SpyConnection) {
    		c = ((SpyConnection)conn).getConnection();
    	}
        try {
        	Class types[] = {boolean.class};
        	Object args[] = {synonyms ? Boolean.TRUE : Boolean.FALSE};
        	try {
				// getDeclaredMethod looks only at the concrete class, so a method inherited from a
				// superclass counts as absent and the call is skipped.
				Method m = c.getClass().getDeclaredMethod("setIncludeSynonyms", types);
				m.invoke(c, args);
			} catch (NoSuchMethodException e) {
				// the driver has no such method; nothing to do
			}
        } catch (Throwable e)
        {
            // Any other failure, including one thrown inside the driver method, is logged at debug
            // level and rethrown unchecked with only its message.
            logger.debug(this, e);
            throw new RuntimeException(e.getMessage());
        }
    }
    
	/**
     * Call the Oracle-specific API 'getIncludeSynonyms()'
     */
    public boolean getIncludeSynonyms(Connection conn)
    {
    	Connection c = conn;
    	if (conn instanceof SpyConnection) {
    		c = ((SpyConnection)conn).getConnection();
    	}
        try {
        	if (logger.isDebugEnabled()) {
        		logger.debug("conn = " +conn.getClass().getName());
        		logger.debug("c = " +c.getClass().getName());
        	}
        	Class types[] = {};
        	Object args[] = {};
        	try {
				Method m = c.getClass().getDeclaredMethod("getIncludeSynonyms", types);
				Object o = m.invoke(c, args);
				return ((Boolean)o).booleanValue();
			} catch (NoSuchMethodException e) {
				// the driver has no such method; treat synonyms as included
			}
        } catch (Throwable e)
        {
            logger.debug(this, e);
            throw new RuntimeException(e.getMessage());
        }
        // Reached only when the driver has no getIncludeSynonyms. Synonyms are then treated as
        // included, so getColumns does not retry.
        return true;
    }

	/**
	 * Oracle version.  Retrieves a description of table columns available in the specified catalog.
	 * If nothing is found and synonyms are not included, the lookup is repeated with
	 * synonyms included.
	 * 
	 * @param md DatabaseMetaData
	 * @param conn Connection
	 * @param catalog String
	 * @param schemaPattern String
	 * @param tableNamePattern String
	 * @param columnNamePattern String 
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getColumns(DatabaseMetaData md, Connection conn,
			String catalog, String schemaPattern, String tableNamePattern,
			String columnNamePattern) throws SQLException {

		ResultSet rs = md.getColumns(catalog,schemaPattern,tableNamePattern,columnNamePattern);
		// isBeforeFirst is false for an empty result. A lookup that found nothing is therefore
		// repeated with synonyms included, and the finally block sets the flag back to false as it
		// was before.
		if(!rs.isBeforeFirst())
		{
			boolean synone = getIncludeSynonyms(conn);
			if(!synone)
			{
				rs.close();
				setIncludeSynonyms(conn,true);
				try
				{
					rs = md.getColumns(catalog,schemaPattern,tableNamePattern,columnNamePattern);
				}
				finally
				{
					setIncludeSynonyms(conn,false);
				}
			}
		}
		return rs;
	}
	
	// To check table constraint violation
	public boolean isConstraintViolation(SQLException checkException,
			String constraintName) {
		
		// Matches only when the message contains the constraint name, ignoring case, and the error
		// code is also the constraint violation code. constraintName must be non-null.
		String upperString = constraintName.toUpperCase();
		String errorMsg = (checkException.getMessage()).toUpperCase();
		
		if(errorMsg.indexOf(upperString) != -1 &&
				isConstraintViolation(checkException))
			return true;
		
		return false;
	}
	
	// To check any constraint violation
	public boolean isConstraintViolation(SQLException checkException) {
		
		int errorCode;
		errorCode = checkException.getErrorCode();
		
		// Only error code 1 counts; every other code returns false.
		if(errorCode == CONSTRAINT_VIOLATION_ERR_CODE)
			return true;
		
		return false;
	}

	public int getType(int type, String typeName)
	{
		// Report Oracle DATE columns as timestamps.
		if((type == java.sql.Types.DATE) &&
		   typeName.equals("DATE")) {
			// An Oracle DATE also holds a time of day, which a DATE mapping would drop.
			return java.sql.Types.TIMESTAMP;
		}
		else {
			return type;
		}
	}

	public boolean supportsStandardOuterJoinSyntax()
	{
		return false;
	}
	
	private Boolean mIsVersion8 = null;
	private boolean supportsNLSLengthSemantics () {
		if (mIsVersion8 == null) {
			// Evaluated once per instance. Any version text containing "oracle8", ignoring case,
			// turns off the BYTE qualifiers in the type methods.
			mIsVersion8 = new Boolean( getDatabaseVersion().toLowerCase().indexOf("oracle8") >= 0 );
		}
		return !mIsVersion8.booleanValue();
	}
	
	/**
	 * Get the Binary String SQL specifier.  Creates a Binary
	 * String with the given size.
	 */
	public String getBinaryType(int size)
	{
		// Integer.MAX_VALUE requests an unbounded column, which becomes long raw. Any other size
		// becomes raw(size).
		if (size == Integer.MAX_VALUE)
			return "long raw";
		return "raw(" + size + ")";
	}

    /**
     * Will try to add a new column to a table.  And populate it if
     * the default value is not NULL and make it NOT NULL if the nullable flag
     * is false.
     */
    protected String[] getColumnDefHelpers(String tableName, String columnName,
    		String columnDef, boolean columnNullable, Object defaultValue)
    {
        String addColumnSQL = null;
        String populateColumnSQL = null;
        String fixColumnSQL = null;
        
        // Returns three statements in run order: add the column, fill rows that are still NULL
        // with the default bound as the only parameter, then add NOT NULL. An entry is null when
        // there is no default or the column stays nullable. NOT NULL comes last because it fails
        // while any row holds NULL.
        addColumnSQL = "alter table " + tableName + " add " +
		    columnName + " " + columnDef + " " + nullable();
    	            	
		if (defaultValue != null)
		{
			populateColumnSQL = "update " + tableName + " set " + columnName + " = ?" + " where " + columnName + " is null";
		}
    	
        if (!columnNullable)
        {
        	fixColumnSQL = "alter table " + tableName + " modify " + columnName + " " + columnDef + " not null";
        }
	    
        return new String[] {addColumnSQL, populateColumnSQL, fixColumnSQL};
    }

    public String getSmallBitType() {
		return getBitType();
	}

	public String getBastardStringType(int size) {
		return getAsciiStringType(size);
	}

	public String getNumericType() {
		return "number";
	}

	/**
	 * Maps the caller's object type names to ALL_OBJECTS OBJECT_TYPE values. getObjectSQL rejects
	 * any name not listed here.
	 */
	private static HashMap typeStrings = new HashMap();
	static {
		typeStrings.put("Function", "FUNCTION");
		typeStrings.put("Table", "TABLE");
		typeStrings.put("View", "VIEW");
		typeStrings.put("Procedure", "PROCEDURE");
		typeStrings.put("Sequence", "SEQUENCE");
	}

	protected String getObjectSQL(String objectType, String schema, String likeClause) throws SQLException
	{
		StringBuilder sqlBuffer = new StringBuilder(256);
		String likeColumn = null;

		String type = (String) typeStrings.get(objectType);
		if (type == null) {
			throw new SQLException("Unsupported object type requested: " + objectType);
		}

		// quotes are doubled so the values stay inside their literals
		sqlBuffer.append("select distinct OBJECT_NAME");
	    sqlBuffer.append(" from ALL_OBJECTS");
	    sqlBuffer.append(" where OWNER = '").append(schema.toUpperCase().replace("'", "''")).append("'");
	    sqlBuffer.append(" and OBJECT_TYPE = '").append(type).append("'");

	    if ((likeClause != null) && (likeClause.length() > 0)) {
		    sqlBuffer.append(" and OBJECT_NAME like '").append(likeClause.toUpperCase().replace("'", "''")).append("'");
	    }

	    return sqlBuffer.toString();
	}

	/**
	 * If an 'order' parameter is supported for sequence definitions,
	 * return the appropriate value.
	 */
	public String getSequenceOrderParameter( boolean order ) {
		return order ? "order" : "noorder"; 
	}

	/**
	 * Generate an sql statement to atomically increment a sequence
	 * and return the new value.
	 */
	public String getSequenceIncrementExpr(String seqName) {
		StringBuilder buf = new StringBuilder();
		buf.append( seqName ).append( ".nextval" );
		return buf.toString();
	}
	
	public String getCurrentDateLiteral() {
		return "SYSTIMESTAMP";
	}

	/* (non-Javadoc)
	 * @see com.garderen.dbms.Dbms#getTimestampType()
	 */
	@Override
	public String getTimestampType() {
		return "timestamp";
	}

    
}
