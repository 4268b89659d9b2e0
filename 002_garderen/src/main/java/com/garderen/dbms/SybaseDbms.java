/*
 * Supplies the Sybase dialect of the database abstraction: SQL type names, SQL fragments and whole
 * generated statements that callers splice into their own SQL. Most methods only build strings and
 * keep no state. getUniqueConstraints is the one method here that queries the database.
 * getColumnDefHelpers returns a three-step plan for adding a column. Procedure text and CASE
 * expressions come from a new SybaseStoredProcedure or SybaseCaseExpr on each call.
 */
package com.garderen.dbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

public final class SybaseDbms 
extends GenericDbms
implements Dbms
{
	
// public
	
	// Data type names
	
	public String getBitType()
	{
		return "smallint" ;
	}
	
	public String getBigIntType()
	{
		return "decimal(19,0)" ;
	}
	
	public String getIntType()
	{
		return "integer" ;
	}
	
	public String getSchemaToolIntType()
	{
		return getIntType() ;
	}
	
	public String getStringType( int size )
	{
		return "nvarchar(" + size + ")" ;
	}
	
	public String getAsciiStringType( int size )
	{
		return "varchar(" + size + ")" ;
	}
	
	public String getClobType()
	{
		return "text" ;
	}
	
	public String getBlobType()
	{
		return "image" ;
	}
	
	public String getDateType()
	{
		return "datetime" ;
	}
	
	public String getBooleanType()
	{
		return "smallint" ;
	}
	
	public String getBooleanString( boolean val )
	{
		return val ? "1" : "0" ;
	}
	
	public String getBinaryType( int size )
	{
		// Integer.MAX_VALUE marks an unbounded size and yields the blob type image; any other size
		// gives fixed binary, so 16 gives binary(16).
		if( size == Integer.MAX_VALUE ) {
			return getBlobType() ;
		}
		
		return "binary(" + size + ")" ;
	}
	
	public String getSmallBitType()
	{
		return getBitType() ;
	}
	
	public String getBastardStringType( int size )
	{
	    return getStringType( size ) ;
	}
	
	public String getNumericType()
	{
		return "numeric" ;
	}

	
	// Syntactic variations
	
	public StoredProcedure storedProcedure()
	{
		return new SybaseStoredProcedure() ;
	}
	
	public CaseExpr caseExpr()
	{
		return new SybaseCaseExpr() ;
	}
	
	public String selectInto( String column, String variable )
	{
		StringBuilder buf = new StringBuilder( 128 ) ;
		buf.append( variable ) ;
		buf.append( " = " ) ;
		buf.append( column ) ;
		return buf.toString() ;
	}
	
	/**
	 * Builds an assignment that swaps a leading prefix, with three placeholders bound in order:
	 * the new prefix, then the old prefix's length twice. For value '/a/b', old prefix '/a'
	 * (length 2) and new prefix '/x', SUBSTRING starts at 3 and keeps 4 - 2 = 2 characters, '/b',
	 * so the result is '/x/b'.
	 */
	public String replacePrefix( String column )
	{
		StringBuilder buf = new StringBuilder( 128 ) ;
		buf.append( column ) ;
		buf.append( " = ? + SUBSTRING(" ) ;
		buf.append( column ) ;
		buf.append( ",? + 1,CHAR_LENGTH(" ) ;
		buf.append( column ) ;
		buf.append( ") - ?)" ) ;
		return buf.toString() ;
	}
	
	public void setTransactionIsolation( Connection conn, int level ) 
    throws SQLException
	{
		conn.setTransactionIsolation( level ) ;
	}

	/**
	 * Only six type names are mapped, and the comparison is case-sensitive; the type code is not
	 * consulted. size is used only for the four character types, so ("id", t, "int", 10) gives "id
	 * integer". Any other name, "INT" included, throws SQLException.
	 */
	public String getColumnDef(String name, int type, String typeName, int size)
		throws SQLException
	{
		String	result ;
		
		result = name + " " ;
		
		if( typeName.equals( "char" ) ) {
		    result += "char(" + size + ")" ;
		}
		else if( typeName.equals( "nchar" ) ) {
		    result += "nchar(" + size + ")" ;
		}
		else if( typeName.equals( "int" ) ) {
		    result += "integer" ;
		}
		else if( typeName.equals( "varchar" ) ) {
		    result += "varchar(" + size + ")" ;
		}
		else if( typeName.equals( "nvarchar" ) ) {
		    result += "nvarchar(" + size + ")" ;
		}
		else if( typeName.equals( "datetime" ) ) {
		    result += "datetime" ;
		}
		else {
			throw
				new SQLException( "Unknown column type for column " + name ) ;
		}
		
		return result ;  
	}

	public int getLOBType(int type, String typeName)
	{
		int		result ;
		
		result = Types.OTHER ;
		
		if( typeName.equals( "image" ) ) {
			result = Types.BLOB ;
		}
		else if( typeName.equals( "text" ) ) {
			result = Types.CLOB ;
		}
		
		return result ;
	}
	
	public boolean upcaseSchemaNames()
	{
		return false ;
	}
	
	public String getDefaultSchema()
	{
		return "USER" ;
	}

	/**
	 * Joins information_schema.table_constraints to constraint_column_usage on catalog, schema and
	 * constraint name to list the columns of UNIQUE constraints on one table. A null schema falls
	 * back to the connection's user name. Both bound values are upper-cased and the SQL
	 * upper-cases the stored names, so the match ignores case.
	 */
	public HashMap getUniqueConstraints( 
        Connection      conn, 
        String          schema, 
        String          table ) 
    throws SQLException
	{
		PreparedStatement stmt		= null ;
		
		if( schema == null ) {
			schema = conn.getMetaData().getUserName() ;
		}
		
		try {
			String sql = "select column_name,c.constraint_name from information_schema.table_constraints c,information_schema.constraint_column_usage cc where c.constraint_catalog = cc.constraint_catalog and c.constraint_schema = cc.constraint_schema and c.constraint_name = cc.constraint_name and c.constraint_type = 'UNIQUE' and upper(c.table_schema) = ? and upper(c.table_name) = ?" ;
			stmt = conn.prepareStatement( sql ) ;
			stmt.setString( 1, schema.toUpperCase() ) ;
			stmt.setString( 2, table.toUpperCase() ) ;
			 
			ResultSet rs = stmt.executeQuery() ;
			
			// The ResultSet overload must read rs here, before the finally block closes the
			// statement, because under JDBC closing the statement also closes its result set.
			return getUniqueConstraints( rs ) ;
		}
		
		finally {
			// A failure while closing is swallowed, so it cannot replace the returned map or an
			// exception already in flight.
			try {
				if( stmt != null ) {
					stmt.close() ;
				}
			}
			catch( SQLException ex ) {
				// Ignore
			}
		}
	}
	
	public String getCreateTmpTableStmt(
		String		tableName,
		String		colDef )
	{
		return null ;
	}
	
	/**
	 * A leading # makes Transact-SQL treat the table as a session-local temporary table; work
	 * becomes #work.
	 */
	public String getTmpTableName( String tableName )
	{
		return "#" + tableName ;
	}
	
	public String getWithRowLock()
	{
		return "" ;
	}
	
	public String getForRowLock()
	{
		return "for update" ;
	}
	
	public String getForRowLock( String columnName )
	{
		// Sybase does not have a syntax for locking certain
		// columns of a row
		
		return "" ;
	}
	
	public boolean supportsRowLockInJoin()
	{
		return true ;
	}
	
	public boolean isConstraintViolation( SQLException checkException, String constraintName )
	{
		return false ;
	}
	
	public boolean isConstraintViolation( SQLException checkException )
	{
		return false ;
	}

	/**
	 * unique comes before clustered, and columns are comma-separated. ("ix", "t", {"a","b"}, true,
	 * false) gives "create unique index ix on t ( a, b )", and an empty array gives "( )".
	 */
	@Override
	public String getIndexSQL(String index, String table, String[] columns, boolean unique, boolean clustered)
	{
		StringBuilder	buffer ;
		
		buffer = new StringBuilder( 512 ) ;
		buffer.append( "create " ) ;
		
		if( unique ) {
			buffer.append( "unique " ) ;
		}
		
		if( clustered ) {
			buffer.append( "clustered " ) ;
		}
		
		buffer.append( "index " + index + " on " + table + " ( " ) ;
		
		for( int ii = 0 ; ii < columns.length ; ii++ ) {
			if( ii != 0 )
				buffer.append( ", " ) ;
			
			buffer.append( columns[ii] ) ;
		}
		
		buffer.append( " )" ) ;
		
		return buffer.toString() ;
	}
	
	@Override
	public String getVolatile(String tbl)
	{
		return "alter table " + tbl + " lock datarows" ;
	}
	
	@Override
	public boolean setBinaryCollation(
		Connection			c,
		String				tableName,
		String				columnName )
	throws SQLException
	{
		return true ;
	}

	// Overrides
	
	@Override
	protected String[] getColumnDefHelpers(
		String		tableName,
		String		columnName,
		String		columnDef,
		boolean		columnNullable, 
		Object		defaultValue )
	{
		// The array holds three statements in run order, with null for any step that is not
		// needed: add the column, fill existing rows with the default bound to the single ?, then
		// make the column not null. The not null change can only succeed after the update has left
		// no nulls behind.
		String		addColumnSQL ;
		String		populateColumnSQL ;
		String		fixColumnSQL ;
		
		addColumnSQL = null ;
		populateColumnSQL = null ;
		fixColumnSQL = null ;
		
		// Example: table t, column c, definition integer, default 0, not nullable gives "alter
		// table t add c integer " + nullable(), then "update t set c = ? where c is null", then
		// "alter table t alter column c integer not null".
		addColumnSQL =
			"alter table " +
			tableName +
			" add " +
			columnName +
			" " +
			columnDef +
			" " +
			nullable() ;
		
		// After column is added, set default value
		
		if( defaultValue != null ) {
			// Only rows that are still null are updated, so values already present are kept.
			populateColumnSQL = new StringBuilder().append( "update " ).append( tableName )
				.append( " set " ).append( columnName )
				.append( " = ?" )
				.append( " where " ).append( columnName )
				.append( " is null" ).toString() ;
		}
		
		// Adjust the column's nullability
		
		if( !columnNullable ) {
			fixColumnSQL =
				"alter table " +
				tableName +
				" alter column " +
				columnName +
				" " +
				columnDef +
				" not null" ;
		}
		
		return new String[] { addColumnSQL, populateColumnSQL, fixColumnSQL } ;
	}
	
	// Protected

    @Override
    protected String getObjectSQL( String objectType, String schema, String likeClause )
        throws SQLException
    {
        // The requested kind becomes a sysobjects type code (Function F, Table U, View V); the
        // match is case-sensitive and any other kind throws SQLException. ("Table", s, "ORD%")
        // gives "select distinct name from sysobjects where type = 'U' and name like 'ORD%'". A
        // null or empty pattern drops the name filter.
        StringBuilder       sqlBuffer ;

        sqlBuffer = new StringBuilder( 256 ) ;
        sqlBuffer.append( "select distinct name from sysobjects where type = '" ) ;

        if( objectType.equals( "Function" ) ) {
            sqlBuffer.append( "F" ) ;
        }
        else if( objectType.equals( "Table" ) ) {
            sqlBuffer.append( "U" ) ;
        }
        else if( objectType.equals( "View" ) ) {
            sqlBuffer.append( "V" ) ;
        }
        else {
            throw
                new SQLException( "Unsupported object type requested: " + objectType ) ;
        }

        sqlBuffer.append( "'" ) ;
        if (likeClause != null && likeClause.length() > 0)
        {
            sqlBuffer.append( " and name like '" ) ;
            // Double single quotes so the pattern stays inside the literal
            sqlBuffer.append( likeClause.replace( "'", "''" ) ) ;
            sqlBuffer.append( "'" ) ;
        }

        return sqlBuffer.toString() ;
    }
    
}
