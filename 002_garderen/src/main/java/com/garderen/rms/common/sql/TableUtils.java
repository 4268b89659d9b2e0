package com.garderen.rms.common.sql;

import com.garderen.rms.common.sql.bundle.SQLResourceBundle;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 *
 * Database-independent helpers for creating, altering and dropping tables and columns.
 *
 * @see ParameterizedSQLExecuter
 * @see DBType
 * 
**/

public final class TableUtils
{
	/**
	 * Filled lazily by initColumnTypes, one map per database type, keyed by DBType.toString();
	 * callers clone an entry before adding per-call keys so the cached map stays unchanged.
	 */
	private static HashMap m_col_types = new HashMap();	// maps: (DBType.toString()) DBType to (String) column types data
	private static final String SQL_BUNDLE_NAME = "com.garderen.rms.common.sql.TableUtilsSQL";

	/**
	 * Drops a table.
	 *
	 * @param db_connection database connection
	 * @param table_name name of the table
	 *
	 * @exception java.sql.SQLException - generated if there is a database error, such as
	 * not existing
	*/

	public static void dropTable( Connection db_connection, String table_name ) throws SQLException
	{
		ObjectUtils.dropObject (db_connection, table_name, 1);
	}

	/**
	 * Renames a table.
	 *
	 * @param db_connection database connection
	 * @param table_name original name of the table
	 * @param new_table_name the new name
	 *
	 * @exception java.sql.SQLException - generated if there is a database error, such as
	 * not existing
	*/

	public static void renameTable( Connection db_connection, String table_name, String new_table_name ) throws SQLException
	{
		new SimpleDBTypeMapper();
		DBType db = SimpleDBTypeMapper.getDBType (db_connection);
		HashMap pMap = new HashMap ();
		// The bundled RenameTable text takes the table_name and new_table_name parameters.
		String sql = SQLResourceBundle.getSQL (db, SQL_BUNDLE_NAME, "RenameTable");

		pMap.put ("table_name", table_name);
		pMap.put ("new_table_name", new_table_name);

		ParameterizedSQLExecuter.execute (db_connection, sql, pMap);
	}
	
	/**
	 * Renames a column. On Microsoft SQL Server the bundled RenameColumn statement is used;
	 * on other databases the table is rebuilt with the column renamed.
	 *
	 * @param db_connection database connection
	 * @param table_name name of the table containing the column
	 * @param column_name original name of the column
	 * @param new_column_name name of the column after renaming 
	 *
	 * @exception java.sql.SQLException - generated if there is a database error, such as
	 * not existing
	*/

	public static void renameColumn (Connection db_connection, String table_name, String column_name, String new_column_name) throws SQLException
	{
		new SimpleDBTypeMapper ();
		DBType  db = SimpleDBTypeMapper.getDBType (db_connection);
		HashMap pMap = new HashMap ();
		
		// All types except MSSQL, including SYBASE and UNKNOWN, rebuild the table. For table T
		// with columns A, B, renaming B to C gives "CREATE TABLE T AS SELECT A, B AS C FROM
		// ORIG_T" on Oracle and "CREATE TABLE T AS (SELECT A, B AS C FROM ORIG_T) DEFINITION ONLY"
		// on DB2.
		if (db != DBType.MSSQL)
		{
			// Oracle and DB2 databases.
        		// Retrieve fields data from database for rebuilding the table.
	        	Statement stmt = db_connection.createStatement ();
			try
			{
			ResultSet results;
			
			// Only the metadata is read, so Oracle limits the query to one row.
			if (db == DBType.ORACLE)    results = stmt.executeQuery("SELECT * FROM "+table_name+" WHERE ROWNUM <= 1");				
			else                        results = stmt.executeQuery("SELECT * FROM "+table_name);

		        ResultSetMetaData rsmd = results.getMetaData();
			int number_of_columns = rsmd.getColumnCount ();

			// Get the columns data
			StringBuffer sql = new StringBuffer ("CREATE TABLE ").append(table_name);
			if (db == DBType.DB2)	sql.append(" AS (SELECT ");
			else					sql.append (" AS SELECT ");
			
			String col;
			int i;
			for (i=1; i<=number_of_columns; i++)
			{
				col = rsmd.getColumnName (i);
				sql.append(col);
				// equals is case-sensitive, so column_name must match the name exactly as the
				// metadata reports it, or no column is renamed.
				if (col.equals(column_name))
				{
					// This is the column we want renamed.
					sql.append(" AS ");
					sql.append(new_column_name);
				}
				
				// Leaves no comma after the last column.
				if (i != number_of_columns)	sql.append(", ");
			}
			sql.append(" FROM ORIG_");
			sql.append (table_name);
			if (db == DBType.DB2)	sql.append(") DEFINITION ONLY");
			// The SELECT list was built while the table still had its original name. The rename
			// below must come first so that CREATE can reuse that name.
			results.close ();
			
			// Now, "drop" the table by renaming it.
			TableUtils.renameTable (db_connection, table_name, "ORIG_"+table_name);
			
			stmt.execute (sql.toString());
			// DEFINITION ONLY creates no rows, so DB2 copies them here. SELECT * lines up because
			// the new table keeps the original column order.
			if (db == DBType.DB2)	stmt.execute ("INSERT INTO "+table_name+" SELECT * FROM ORIG_"+table_name);
			
			}
			finally
			{
				stmt.close ();
			}
			// If the create or insert throws, this drop is not reached and the data stays in ORIG_
			// plus the table name.
			TableUtils.dropTable (db_connection, "ORIG_"+table_name);
		}
		else
		{
			// for Microsoft SQL Server
			String sql = SQLResourceBundle.getSQL (db, SQL_BUNDLE_NAME, "RenameColumn");
			pMap.put ("table_name", table_name);
			pMap.put ("column_name", column_name);
			pMap.put ("new_column_name", new_column_name);
			
			ParameterizedSQLExecuter.execute (db_connection, sql, pMap);
		}
	}

	/**
	 * Adds a column to a table.
	 *
	 * @param db_connection database connection
	 * @param table_name name of the table
	 * @param new_column_name name of column being added
	 * @param data_type type of data contained in the added column
	 * @param allow_nulls flag indicating if the column allows null values
	 * @param default_value value (normally 0 or null) to populate all the
	 *  rows with
	 *
	 * @exception java.sql.SQLException - generated if there is a database error, such as
	 * not existing
	*/

	public static void addColumn( Connection db_connection, String table_name, String new_column_name,
								 String data_type, boolean allow_nulls, Object default_value ) throws SQLException
	{
		new SimpleDBTypeMapper();
		DBType db = SimpleDBTypeMapper.getDBType (db_connection);
		// The first call for a database type builds and caches its column-type parameters.
		HashMap type_map = (HashMap)m_col_types.get( db.toString() );

		if( type_map == null )
		{	
			initColumnTypes( db );
			type_map = (HashMap)m_col_types.get( db.toString() );
		}

		// Cloned so the keys added below never reach the shared cached map.
		HashMap pMap = (HashMap)type_map.clone();
		// The statement is AddColumn1, then data_type and a space, then AddColumn2 or
		// AddColumn2WithDefault; data_type goes into the text as given, not as a parameter.
		StringBuffer sqlbuf = new StringBuffer( SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME, "AddColumn1") );

		sqlbuf.append( data_type + " " );

		if( default_value == null )
			sqlbuf.append( SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME, "AddColumn2") );
		else
		{
			sqlbuf.append( SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME, "AddColumn2WithDefault") );
			// The default_value parameter is set only when a default is given.
			pMap.put( "default_value", default_value );
		}

		String sql = sqlbuf.toString();

		pMap.put( "table_name", table_name );
		pMap.put( "new_column_name", new_column_name );

		// false puts NOT NULL into the allow_nulls parameter.
		if( allow_nulls )
			pMap.put( "allow_nulls", "" );
		else
			pMap.put( "allow_nulls", "NOT NULL" );

		ParameterizedSQLExecuter.execute( db_connection, sql, pMap );
	}

	/**
	 * Drops a column from a table.
	 *
	 * @param db_connection database connection
	 * @param table_name name of the table containing the column
	 * @param column_name name of the column that will be dropped
	 *
	 * @exception java.sql.SQLException - generated if there is a database error, such as
	 * not existing
	*/

	public static void dropColumn( Connection db_connection, String table_name, String column_name ) throws SQLException
	{
		new SimpleDBTypeMapper();
		DBType db = SimpleDBTypeMapper.getDBType( db_connection );
		HashMap pMap = new HashMap();
		String sql = SQLResourceBundle.getSQL( db, SQL_BUNDLE_NAME, "DropColumn" );

		pMap.put( "table_name", table_name );
		pMap.put( "column_name", column_name );

		ParameterizedSQLExecuter.execute( db_connection, sql, pMap );
	}

	/**
	 * Create a table. This method provides an automated set of parameters that may be
	 * used in a table creation query. Database specific data types are registered based
	 * on the currently connected database type.
	 * <p>
	 * The parameters registered are listed below:
	 * <p><ul>
	 * <li>	numberType - the data type for a number in the current database (i.e.
	 * 				NUMBER or NUMERIC)
	 * <li> numberType2 - the closing part of the number data type
	 * <li> stringType - a general data type for a string
	 * <li> dateType - a general date data type
	 * <li> blobType - a data type for large binary data (such as images)
	 * <li> defaultType - a default clause, if the database needs one
	 * <li> dbDate - returns a date generated by the given database implementation
	 *  (i.e. sysdate or getdate)
	 * </ul>
	 * 
	 * <p>
	 * In all cases where no value is specified, these parameters will be used.
	 * @see ParameterizedSQLExecuter
	 *
	 * @param db_connection database connection
	 * @param parameterized_table_sql the DDL used to create the table
	 *
	 * @exception java.sql.SQLException - generated if there is a database error, such as
	 * not existing
	*/
	public static void createTable( Connection db_connection, String parameterized_table_sql ) throws SQLException
	{
		// With no extra parameters only the database's type parameters are available to the DDL.
		createTable(db_connection, parameterized_table_sql, null);
	}

	/**
	 * params are applied after the type parameters, so a caller's key such as stringType overrides
	 * the database default.
	 */
	public static void createTable( Connection db_connection, String parameterized_table_sql, HashMap params ) throws SQLException
	{
		new SimpleDBTypeMapper();
		DBType db = SimpleDBTypeMapper.getDBType (db_connection);
		HashMap pMap = null;
		HashMap type_map = (HashMap)m_col_types.get( db.toString() );

		if( type_map == null )
		{	
			initColumnTypes( db );
			type_map = (HashMap)m_col_types.get( db.toString() );
		}

		// make a copy into which data can be set for a lookup
		pMap = (HashMap)type_map.clone();
		
		if (params != null)
			pMap.putAll (params);

		ParameterizedSQLExecuter.execute( db_connection, parameterized_table_sql, pMap );
	}

	/**
	 * Numbers are written as numberType, precision, numberType2: precision 10 gives number(10) on
	 * Oracle, numeric(10) on SQL Server and decimal(10,0) on DB2.
	 */
	private static void initColumnTypes( DBType db )
	{
		HashMap col_map = new HashMap();

		if( db == DBType.ORACLE )
		{
			col_map.put( "stringType", "varchar2" );
			col_map.put( "numberType", "number(" );
			col_map.put( "numberType2", ")" );
			col_map.put( "dateType", "date" );
			col_map.put( "defaultType", "DEFAULT 0" );
			col_map.put( "dbDate", "SysDate" );
			col_map.put( "blobType", "blob" );

			m_col_types.put( DBType.ORACLE.toString(), col_map );
		}
		else if( db == DBType.MSSQL )
		{
			col_map.put( "stringType", "nvarchar" );
			col_map.put( "numberType", "numeric(" );
			col_map.put( "numberType2", ")" );
			col_map.put( "dateType", "datetime" );
			col_map.put( "defaultType", "" );
			col_map.put( "dbDate", "GetDate()" );
			col_map.put( "blobType", "image" );

			m_col_types.put( DBType.MSSQL.toString(), col_map );
		}
		else if( db == DBType.DB2 )
		{
			col_map.put( "stringType", "varchar" );
			col_map.put( "numberType", "decimal(" );
			col_map.put( "numberType2", ",0)" );
			col_map.put( "dateType", "timestamp" );
			col_map.put( "defaultType", "DEFAULT 0" );
			col_map.put( "dbDate", "current timestamp" );
			col_map.put( "blobType", "blob (32M) compact" );

			m_col_types.put( DBType.DB2.toString(), col_map );
		}
		else	// default is SQLServer or Sybase
		{
			col_map.put( "stringType", "nvarchar" );
			col_map.put( "numberType", "numeric(" );
			col_map.put( "numberType2", ")" );
			col_map.put( "dateType", "datetime" );
			col_map.put( "defaultType", "" );
			col_map.put( "dbDate", "GetDate()" );
			col_map.put( "blobType", "image" );

			m_col_types.put( db.toString(), col_map );
		}
	}

	/** Changes an existing column to be nullable. 
	 * 
	 * <p>
	 * 
	 * On Microsoft SQL Server and Oracle the column is altered directly.
	 * On DB2 the column is rebuilt through a temporary column, after which an
	 * SQLException reports that DB2 is not supported. Other database types are rejected.
	 * 
	 * @param cxn
	 *            JDBC Connection
	 * @param tableName
	 *            name of the table
	 * @param columnName
	 *            name of the column
	 * @param dataType
	 *            datatype of the column
	 * 
	 */
	public static void makeColumnNullable (Connection cxn, String tableName, String columnName, String dataType) throws SQLException
	{
		// A null or closed connection fails here with IllegalArgumentException, before any
		// statement is created.
		DBType dbType = SimpleDBTypeMapper.getDBType (cxn);
		
		Statement stmt = null;
		try
		{
			stmt = cxn.createStatement ();
			
			if (dbType == DBType.MSSQL)
			{
				stmt.executeUpdate ("ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " " + dataType + " NULL");
			}
			else if (dbType == DBType.ORACLE)
			{
				stmt.executeUpdate ("ALTER TABLE " + tableName + " MODIFY " + columnName + " " + dataType + " NULL");
			}
			else if (dbType == DBType.DB2)
			{
				// For column STATUS the temporary column is STATUS_TMP, so a column with that name
				// must not already exist.
				String tmpColName = columnName + "_TMP";
				
				// add a tmp column, and then copy fields over to it.
				addColumn (cxn, tableName, tmpColName, dataType, true, null);
				
				// copy the old data to the tmp column
				copyColumn (cxn, tableName, columnName, tmpColName);
				
				// drop the old column
				dropColumn (cxn, tableName, columnName);

				// Add the new column
				addColumn (cxn, tableName, columnName, dataType, true, null);

				// Copy back the data from the tmp column
				copyColumn (cxn, tableName, tmpColName, columnName);
				
				// drop the temp column
				dropColumn (cxn, tableName, tmpColName);
				
				throw new SQLException ("makeColumnNullable for DB2 is not yet supported.");
			}
			else
			{
				// SYBASE and UNKNOWN end here.
				throw new SQLException ("Unknown database type: "+ dbType.toString ());
			}
		}
		finally
		{
			// stmt stays null when createStatement throws.
			if (stmt != null)
				stmt.close ();
		}
	}
	
	/**
	 * Utility method to copy the data from one column to another.
	 * 
	 * @param sourceColumn
	 * 			- name of the original column from whence the data is coming
	 * @param destColumn
	 * 			- name of the destination column where the data is copied to
	 */
	public static void copyColumn (Connection cxn, String tableName, String sourceColumn, String destColumn) throws SQLException
	{
		// For A copied to B this is "UPDATE T SET B = A", which has no WHERE clause and so sets
		// every row.
		String sql = "UPDATE " + tableName + " SET " + destColumn + " = " + sourceColumn;
		
		Statement stmt = null;
		try
		{
			stmt = cxn.createStatement ();
			stmt.executeUpdate (sql);
		}
		finally
		{
			if (stmt != null)
				stmt.close ();
		}
	}
}
