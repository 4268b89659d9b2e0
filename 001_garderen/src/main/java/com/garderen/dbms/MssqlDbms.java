package com.garderen.dbms;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * A Microsoft SQL Server specific SQL generator</p>.
 */
public final class MssqlDbms extends GenericDbms implements Dbms
    {
	public Type getType()
	    {
		return(Type.SQLSERVER);
	    }
	public String getBitType(){
		return("bit");
	}
	public String getBigIntType(){
		return("bigint");
	}
	public String getIntType(){
		return("integer");
	}
	public String getSchemaToolIntType(){
		return(getIntType());
	}
	/**
	 * The size is put into the type as is, so 40 gives "nvarchar(40)".
	 */
	public String getStringType(int size){
		return("nvarchar(" + size + ")");
	}
	public String getCharType(int size){
		return("nchar(" + size + ")");
	}
	public String getAsciiStringType(int size){
		return("varchar(" + size + ")");
	}
	public String getClobType(){
		return("ntext");
	}
	public String getBlobType(){
		return("image");
	}
	public String getDateType(){
		return("datetime2");
	}
	public String getBooleanType(){
		return("bit");
	}
	public String getBooleanString(boolean val){
		return( val ? "1" : "0");
	}
	/**
	 * This DBMS can create stored procedures.
	 *
	 * @return A MSSQL-specific stored procedure generator type
	 */
	public StoredProcedure storedProcedure()
	    {
		return(new MssqlStoredProcedure());
	    }
	/**
	 * This DBMS can create a CASE expression.
	 *
	 * @return A MSSQL-specific case expression generator
	 */
	public CaseExpr caseExpr()
	    {
		return(new MssqlCaseExpr());
	    }
	/**
	 * Get a function string to assign a column to a variable.<br>
	 * This method should be used to enable mapping <i>vs</i> assuming a select
	 * statement.
	 *
	 * @param column Identifier for the column to select
	 * @param variable Identifier for the variable to assign the column
	 *
	 * @return A string of the form <code>variable = column</code>
	 */
	public String selectInto(String column, String variable)
	    {
		// The variable is written as given, so a procedure parameter must already carry its "@",
		// as MssqlStoredProcedure.parameter returns it. For example, ("name", "@n") gives "@n =
		// name".
		StringBuilder buf	= new StringBuilder(128);

		buf.append(variable);
		buf.append(" = ");
		buf.append(column);
		return(buf.toString());
	    }
	/**
	 * Get a string to replace a prefix on a field.
	 *
	 * It should be used as follows:<br>
	 * specificString.replacePrefix(column)<br>
	 * replace = ?<br>
	 * end = length of replace string<br>
	 * start = length of replace string + 1
	 *
	 * @param column Name of the column to replace
	 *
	 * @return A SET clause that replaces the prefix of the column
	 */
	public String replacePrefix(String column)
	    {
		// The three placeholders are bound as new prefix, old prefix length, old prefix length.
		// For example, binding "/new", 4, 4 on the value "/old/x" gives "/new" + SUBSTRING(col, 5,
		// 6 - 4), which is "/new/x". The "+ 1" is needed because SUBSTRING counts from 1.
		StringBuilder buf	= new StringBuilder(128);

		buf.append(column);
		buf.append(" = ? + SUBSTRING(");
		buf.append(column);
		buf.append(",? + 1,LEN(");
		buf.append(column);
		buf.append(") - ?)");
		return(buf.toString());
	    }
	/**
	 * Get the column definition string for the specified column.
	 *
	 * @param name The name of the column
	 * @param type The JDBC type of the column
	 * @param typeName The text type of the column
	 * @param size The size of the column
	 *
	 * @return A column definition string
	 */
	public String getColumnDef(String name, int type, String typeName, int size) throws SQLException
	    {
		// Only the type names below are accepted, and any other name throws. setBinaryCollation
		// therefore fails with an exception, not false, for columns of other types. Size is
		// emitted only for the character types.
		String	result		= name + " ";

		// create a column definition string as follows <name> <type without size> [<length>]
		if(typeName.equals("char"))
		    {
			result += "char(" + size + ")";
		    }
		else if(typeName.equals("nchar"))
		    {
			result += "nchar(" + size + ")";
		    }
		else if(typeName.equals("int"))
		    {
			result += "integer";
		    }
		else if(typeName.equals("varchar"))
		    {
			result += "varchar(" + size + ")";
		    }
		else if(typeName.equals("nvarchar"))
		    {
			result += "nvarchar(" + size + ")";
		    }
		else if(typeName.equals("datetime2"))
		    {
			result += "datetime2";
		    }
		else if(typeName.equals("datetime"))
		    {
			result += "datetime";
		    }
		else
		    {
			throw(new SQLException("Unknown column type for column " + name));
		    }
		return(result);
	    }
    public int getLOBType(int type, String typeName)
	{
		// Names are matched exactly and case-sensitively. Types.OTHER means the type is not
		// treated as a LOB.
		int result = Types.OTHER;
		if(typeName.equals("image")){
			result = Types.BLOB;
		}else if(typeName.equals("text") || typeName.equals("ntext") || typeName.equals("nvarchar(max)") || typeName.equals("varchar(max)")){
			result = Types.CLOB;
		}
		return(result);
	}
	public boolean upcaseSchemaNames()
	    {
		return(false);
	    }
	public int getNullType(int type, String typeName)
	    {
		// The name is matched ignoring case, and the national variants collapse onto their plain
		// JDBC types. Any other name keeps the JDBC type passed in.
		int	result	= type;

		// special handling here for oracle clob and blob
		if(typeName.equalsIgnoreCase("CLOB"))
		    {
			result	= Types.CLOB;
		    }
		else if(typeName.equalsIgnoreCase("BLOB"))
		    {
			result	= Types.BLOB;
		    }
		else if(typeName.equalsIgnoreCase("NCLOB"))
		    {
			result	= Types.CLOB;
		    }
		else if(typeName.equalsIgnoreCase("NCHAR"))
		    {
			result	= Types.CHAR;
		    }
		else if(typeName.equalsIgnoreCase("NVARCHAR"))
		    {
			result	= Types.VARCHAR;
		    }
		return(result);
	    }
	public String getDefaultSchema()
	    {
		// This is a SQL expression, not a literal schema: setBinaryCollation runs "select " plus
		// this value to read the current user's name.
		return("USER");
	    }
	public HashMap getUniqueConstraints(Connection connection, String schema, String table) throws SQLException
	    {
		PreparedStatement	statement	= null;

		// if schema is null, try setting it to username
		if(schema == null)
		    {
			// When no schema is given, the connection's user name from the metadata is used as the
			// schema.
			DatabaseMetaData	metaData	= connection.getMetaData();

			schema	= metaData.getUserName();
		    }
		try
		    {
			String	sql	=	"select COLUMN_NAME,c.CONSTRAINT_NAME from INFORMATION_SCHEMA.TABLE_CONSTRAINTS c,INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE cc" +
						" where c.CONSTRAINT_CATALOG = cc.CONSTRAINT_CATALOG and c.CONSTRAINT_SCHEMA = cc.CONSTRAINT_SCHEMA and c.CONSTRAINT_NAME = cc.CONSTRAINT_NAME" +
						" and c.CONSTRAINT_TYPE = 'UNIQUE' and upper(c.TABLE_SCHEMA) = ? and upper(c.TABLE_NAME) = ?";
        		statement	= connection.prepareStatement(sql);
        		// Both sides of the comparison are upper-cased, so matching ignores case whatever
        		// the server collation is.
        		statement.setString(1, schema.toUpperCase());
        		statement.setString(2, table.toUpperCase());

        		ResultSet	rs	= statement.executeQuery();

        		// The statement is closed in the finally block once this returns, and closing it
        		// also closes rs. The helper must therefore read every row before returning.
        		return(getUniqueConstraints(rs));
		    }
		finally
		    {
			try
			    {
				if(statement != null)
				    {
					statement.close();
				    }
			    }
			catch(SQLException ex)
			    {
			    }
		    }
	    }
	public String getOrderByBinaryCollation(String columnName)
	    {
		// no direct support for this
		return(null);
	    }
	/**
	 * Alter the specified column to be binary collation.<br>
	 * MSSQL specifies the collation as part of the other column props,
	 * so the column is altered to use the _BIN collation matching the
	 * database collation.
	 *
	 * @param connection The connection to execute SQL on
	 * @param tableName Name of the table housing column
	 * @param columnName Name of the column.
	 *
	 * @return True on success.<br>
	 * 			False on failure.
	 */
	public boolean setBinaryCollation(Connection connection, String tableName, String columnName) throws SQLException
	    {
		PreparedStatement	statement	= null;

		try
		    {
			// find the collation for the database
			statement	= connection.prepareStatement("select DATABASEPROPERTYEX(DB_NAME(), 'Collation')");

			ResultSet	rs	= statement.executeQuery();
			// If the query returns no row, the name matches none of the patterns below.
			// newCollName then stays null and the method returns false without altering anything.
			String		dbCollName	= "";

			if(rs.next())
			    {
				dbCollName	= getString(rs, 1);
			    }
			// Each statement is closed and nulled before the variable is reused, so the finally
			// block closes only one that is still open.
			statement.close();
			statement	= null;

			String		newCollName	= null;

			// first determine the collation we want
			if(dbCollName.endsWith("_BIN"))
			    {
				// already a binary collation
				newCollName	= dbCollName;
			    }
			else
			    {
				/**
				 * See if this is a SQL_ collation which would map to a windows name
				 * and then map to a _BIN.
				 * these have the form SQL_<code>_CP<Num>_[CI|CS] where <code> is the collation code
				 */
				if(dbCollName.startsWith("SQL_"))
				    {
					// get the collation name we should use
					newCollName	= getBinarySQLCollation(dbCollName);
				    }
				else
				    {
					/**
					 * coll name is of the form <name>_CI_<num> or <name>_CS_<num>
					 * convert the CI or CS to BIN
					 */
					int	index	= dbCollName.indexOf("_CI_");

					// The check is "> 0" so the name needs text before the suffix. For example,
					// "Latin1_General_CI_AS" has "_CI_" at 14, which gives "Latin1_General_BIN".
					if(index < 0)
					    {
						index	= dbCollName.indexOf("_CS_");
					    }
					if(index > 0)
					    {
						newCollName	= dbCollName.substring(0, index) + "_BIN";
					    }
				    }
				// see if this is a valid collation
				if(newCollName != null)
				    {
					// only do this if this is a valid collation
					statement	= connection.prepareStatement("select COLLATIONPROPERTY('" + newCollName + "', 'CodePage')");
					rs	= statement.executeQuery();
					if(rs.next())
					    {
						// The value is read only so wasNull can report whether COLLATIONPROPERTY
						// returned NULL for this name.
						rs.getInt(1);

						if(rs.wasNull())
						    {
							// this is an invalid collation name
							newCollName	= null;
						    }
					    }
					else
					    {
						// this is an invalid collation name
						newCollName		= null;
					    }
					rs.close();
					rs	= null;
					statement.close();
					statement	= null;
				    }
			    }
			// if new coll name != null then alter the column to use it
			if(newCollName != null)
			    {
				// need to get the table creator first
				statement	= connection.prepareStatement("select " + getDefaultSchema());

				String	schemaName	= null;

				rs	= statement.executeQuery();
				if(rs.next())
				    {
					schemaName	= getString(rs, 1);
				    }
				statement.close();
				statement	= null;
				// now that we have the creator, we can get the columns and find the column we want
				rs	= connection.getMetaData().getColumns(connection.getCatalog(), schemaName, tableName, columnName);
				if(rs.next())
				    {
					// now that we have the column, we can get its type and size
					int		colType	= rs.getInt(5);
					String	typeName	= rs.getString(6);
					int		colSize		= rs.getInt(7);
					rs.close();
					// now we construct the column def string and alter the table
					StringBuilder buf	= new StringBuilder(256);

					buf.append("alter table ");
					buf.append(tableName);
					buf.append(" alter column ");
					// The redefinition repeats the column's current type and size, so only the
					// collation changes.
					buf.append(getColumnDef(columnName, colType, typeName, colSize));
					buf.append(" COLLATE ");
					buf.append(newCollName);
					// now execute the statement
					statement	= connection.prepareStatement(buf.toString());
					statement.executeUpdate();
					statement.close();
					statement	= null;
					return(true);
				    }
				// This is reached when the column is not found in the metadata.
				rs.close();
				return(false);
			    }
			// This is reached when no binary collation could be derived or validated.
			return(false);
		    }
		catch(SQLException ex)
		    {
			throw(ex);
		    }
		finally
		    {
			try
			    {
				if(statement != null)
				    {
					statement.close();
				    }
			    }
			catch(SQLException ex)
			    {
			    }
		    }
	    }
	/**
	 * Get the SQL SERVER binary collation name that corresponds to the SQL_ collation name specified.
	 *
	 * @param sqlCollationName SQL_ collation name
	 *
	 * @return Binary collation name that corresponds to SQL_ collation name,
	 * 			null if this name was not found.
	 */
	private String getBinarySQLCollation(String sqlCollationName)
	    {
		int		index	= sqlCollationName.indexOf("_CP");
		String	collName	= null;

		// The "> 5" check needs at least two characters between "SQL_" and "_CP". For example,
		// "SQL_Latin1_General_CP1_CI_AS" has "_CP" at 18, giving "Latin1_General" and then
		// "Latin1_General_BIN". A name without "_CP" returns null.
		if(index > 5)
		    {
			// we have the language name, now what is the corresponding windows name
			String	langName	= sqlCollationName.substring(4, index);

			if(langName.equals("1xCompat") || langName.equals("AltDiction") || langName.equals("AltDiction_Pref") || langName.equals("MixDiction") || langName.equals("EBCDIC037") || langName.equals("EBCDIC280") || langName.equals("EBCDIC285"))
			    {
				collName	= "Latin1_General_BIN";
			    }
			else if(langName.equals("Danish_Pref") || langName.equals("EBCDIC277"))
			    {
				collName	= "Danish_Norwegian_BIN";
			    }
			else if(langName.equals("EBCDIC273"))
			    {
				collName	= "German_Phonebook_BIN";
			    }
			else if(langName.equals("EBCDIC278") || langName.equals("Scandinavian") || langName.equals("SwedishPhone_Pref") || langName.equals("SwedishStd") || langName.equals("Scandinavian_Pref"))
			    {
				collName	= "Finnish_Swedish_BIN";
			    }
			else if(langName.equals("EBCDIC284"))
			    {
				collName	= "Modern_Spanish_BIN";
			    }
			else if(langName.equals("EBCDIC297"))
			    {
				collName	= "French_BIN";
			    }
			else if(langName.equals("Icelandic_Pref"))
			    {
				collName	= "Icelandic_BIN";
			    }
			else
			    {
				// Language names not listed above are assumed to match a Windows collation of the
				// same name.
				collName	= langName + "_BIN";
			    }
		      }
		return(collName);
	    }
	/**
	 * Get the statement necessary to create a temporary table.<br>
	 * Note in order for this to work, the temp table creation and all references to
	 * it must occur in the same connection context.
	 *
	 * @param tableName Name of the temp table
	 * @param colDef The column definition string
	 *
	 * @return The SQL necessary to create a temp table with specified columns
	 */
	public String getCreateTmpTableStmt(String tableName, String colDef)
	    {
		String sql = "CREATE TABLE " + getTmpTableName(tableName) + " ( " + colDef + " )";
		return sql;
	    }
	/**
	 * Get temporary table name.<br>
	 *
	 * @param tableName Name of the temp table
	 * @return Prefixed temp table
	 */
	public String getTmpTableName(String tableName)
	    {
			// The "#" prefix makes the table local to the creating session, which is why every use
			// must go through the same connection.
			return "#" + tableName;
		}
	/**
	 * Get the tmp column collation
	 */
	public String getTmpColumnCollation()
	    {
			// Temp tables live in tempdb, whose collation can differ from the database's. This
			// clause makes temp columns compare like the database's own columns.
			return "COLLATE database_default";
	}
	/**
	 * Get the table hint that locks a row, a with(rowlock, xlock) type clause.
	 */
	public String getWithRowLock()
	    {
			// xlock holds an exclusive lock until the transaction ends, and rowlock asks for row
			// granularity.
			return "with (rowlock, xlock)";
		}
	/**
	 * Rows are locked with the table hint of getWithRowLock, so there is no FOR clause.
	 */
	public String getForRowLock()
	    {
			return "";
		}
	/**
	 * Rows are locked with the table hint of getWithRowLock, so there is no FOR clause.
	 */
	public String getForRowLock(String columnName)
	    {
			return "";
		}
	/**
	 * Does the specified Dbms support row level locking via a join as follows.<br>
	 * select ... tableB, tableA with (xlock, rowlock) ... where tableA.x = tableB.y
	 */
	public boolean	supportsRowLockInJoin()
	    {
			return(true);
	}
	/**
	 * Is the SQLException a constraint violation
	 *
	 * @param checkException The exception to check
	 * @param constraintName The name of the constraint
	 */
	public boolean isConstraintViolation(SQLException checkException, String constraintName)
	    {
			// Both must hold: the name must appear in the message, ignoring case, and the error
			// code must match.
			String upperString = constraintName.toUpperCase();
			String errorMsg = checkException.getMessage().toUpperCase();
			if(errorMsg.indexOf(upperString) != -1){
				if ( isConstraintViolation(checkException) ) {
					return true;
				}
			}
			return false;
	}
    /**
     * This error code (duplicate index key) and 2627 (UNIQUE/PRIMARY KEY constraint) count as a
     * violation; every other code returns false.
     */
    protected static final int CONSTRAINT_VIOLATION_ERR_CODE = 2601;
	/**
	 * Is the SQLException a constraint violation
	 *
	 * @param checkException The exception to check
	 */
	public boolean isConstraintViolation(SQLException checkException)
	    {
			int errorCode = checkException.getErrorCode();
			if(errorCode == CONSTRAINT_VIOLATION_ERR_CODE || errorCode == 2627){
				return true;
			}
			return false;
	}
	public boolean supportsMultiUpdateSETParms()
	    {
			return(false);
		}
	public String getIndexSQL(String index, String table, String[] columns,
											boolean unique, boolean clustered)
	    {
		StringBuilder buffer	= new StringBuilder(512);
		buffer.append("create ");
		if (unique) buffer.append("unique ");
		if (clustered) buffer.append("clustered ");
		// For example, ("ix", "t", {"a", "b"}, true, false) gives "create unique index ix on t (
		// a, b )".
		buffer.append("index " + index + " on " + table + " ( ");
		for(int ii = 0; ii < columns.length; ii++){
			if( ii != 0 ){
				buffer.append(", ");
			}
			buffer.append(columns[ii]);
		}
		buffer.append(" )");
		return(buffer.toString());
	    }
	public String getIndexDropSQL(String index, String table)
	    {
		// Indexes are dropped in the table.index form.
		return("drop index " + table + "." + index);
	    }
	protected String[] getColumnDefHelpers(String tableName, String columnName,
										String columnDef, boolean columnNullable, Object defaultValue)
	    {
		// The returned array holds the add, populate and not-null statements in that order.
		// Populate is null when there is no default, and the last is null for nullable columns.
		// The not-null step must come after populate, or existing NULL rows would make it fail.
		String addColumnSQL = null;
		String populateColumnSQL = null;
		String fixColumnSQL = null;

		// all columns (even not null ones) are first added as nullable,
		// then updated, then set to not nullable
		addColumnSQL = "alter table " + tableName + " add " + columnName + " " + columnDef + " " +
							nullable();
		if ( defaultValue != null ) {
			// populate existing rows with the default value
			populateColumnSQL =
				"update " + tableName + " set " +
				columnName + " = ?" +
				" where " + columnName + " is null";
		}
		if ( ! columnNullable ) {
			fixColumnSQL =
				"alter table " + tableName + " alter column " + columnName + " " + columnDef +
								" not null";
		}
		return(new String[] { addColumnSQL, populateColumnSQL, fixColumnSQL });
	    }
	public String getBinaryType(int size){
		// Integer.MAX_VALUE stands for an unbounded size and maps to the blob type.
		if( size == Integer.MAX_VALUE ){
			return(getBlobType());
		}
		return("binary(" + size + ")");
	}
	public String getSmallBitType(){
		return("numeric(1)");
	}
	public String getBastardStringType(int size){
		return(getStringType(size));
	}
	public String getNumericType(){
		return("numeric");
	}
    public String getStringConcatenationOperator()
        {
        return("+");
        }
    /**
	 * Map object types to MSSQL object type strings.
	 */
	private static HashMap typeStrings;
	/**
	 * Keys are the object type names getObjectSQL accepts, and values are the sysobjects xtype
	 * codes. An unknown key makes getObjectSQL throw.
	 */
	static
	    {
		// map of object type strings
		typeStrings	= new HashMap();
		typeStrings.put("Function", "FN");
		typeStrings.put("Table", "U");
		typeStrings.put("View", "V");
		typeStrings.put("Procedure", "P");
		typeStrings.put("Sequence", "SO");
	    }
	/**
	 * Get the SQL necessary to complete an object list request based on type.<br>
	 * MSSQL requires that we query the sysobjects table for the
	 * specific DBMS type requested.
	 *
	 * @param objectType The type of object being looked up
	 *
	 * @return A SQL statement to perform the desired query
	 */
	protected String getObjectSQL(String objectType, String schema, String likeClause) throws SQLException
	    {
		StringBuilder		sqlBuffer	= new StringBuilder(256);
		String		type		= (String) typeStrings.get(objectType);
		if (type == null) {
			throw new SQLException("Unsupported object type requested: " + objectType);
		}
		// Only views are returned qualified as owner.name; other types return the bare name.
		if ( objectType.equals("View") ) {
			sqlBuffer.append("select distinct (su.name + '.' + so.name) from sysobjects so, sysusers su");
			sqlBuffer.append(" where so.xtype = '").append(type).append("'");
			sqlBuffer.append(" and so.category = 0 and so.uid = su.uid");
		} else {
			sqlBuffer.append("select distinct so.name from sysobjects so");
			sqlBuffer.append(" where so.xtype = '").append(type).append("'");
		}
		if(likeClause != null && likeClause.length() > 0) {
			// escape quotes so the pattern stays inside the string literal
			sqlBuffer.append(" and so.name like '").append(likeClause.replace("'", "''")).append("'");
		}
		return(sqlBuffer.toString());
	    }
	/**
	 * For MSSQL we also populate existing rows if the column is nullable.
	 */
	protected String[] getColumnDefHelpersWithDDLDefault(String tableName, String columnName,
			String columnDef, boolean columnNullable, Object defaultValue)
	    {
		// Only the add statement is kept from the superclass. The trailing null means there is no
		// separate not-null step.
		String addColumnSQL = super.getColumnDefHelpersWithDDLDefault(tableName, columnName, columnDef, columnNullable, defaultValue)[0];
		String populateColumnSQL = null;

		// nullable columns do not get the DDL default on existing rows, so set it explicitly
		if ( columnNullable ) {
			populateColumnSQL =
				"update " + tableName + " set " +
				columnName + "=?" +
				" where " + columnName + " is null";
		}
		return(new String[] { addColumnSQL, populateColumnSQL, null });
    	}
	// The column is redefined with its current nullability kept.
	public void alterColumnSize(Connection connection, String tableName, String columnName, String columnDef)
	    throws SQLException
	    {
			Statement statement = null;
			try
			    {
				DatabaseMetaData metadata = connection.getMetaData();
				ResultSet resultSet = metadata.getColumns(null, metadata.getUserName(), tableName, columnName);
				String setColumnDefSQL = null;
				try
				    {
					resultSet.next();
					// Only columnNullable (1) keeps the column nullable; any other value adds NOT.
					int nullableInt = resultSet.getInt("NULLABLE");
					setColumnDefSQL = "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " " +
						columnDef + (nullableInt == DatabaseMetaData.columnNullable ? "" : " NOT") + " NULL";
				    }
				finally
				    {
					resultSet.close();
				    }
				statement = connection.createStatement();
				if (setColumnDefSQL != null)
				    {
					statement.executeUpdate(setColumnDefSQL);
				    }
			    }
			finally
			    {
				if (statement != null) try { statement.close(); } catch (SQLException ignore) {}
			    }
	    }
	protected String[] getAlterColumnHelpers(Connection connection,
								String tableName, String columnName,
								String columnDef, boolean isNullable,
								String defaultValue)
	    throws SQLException
	    {
		DatabaseMetaData		metadata	= connection.getMetaData();
		ResultSet				resultSet	= metadata.getColumns(null, metadata.getUserName(), tableName, columnName);
		// The returned array holds the alter, drop-old-default and add-new-default statements,
		// then null. The drop comes before the add because both use the constraint name built from
		// table + column + "Default", e.g. "docsizeDefault".
		String setColumnNotNullSQL	= "ALTER TABLE " + tableName + " ALTER COLUMN " + columnName + " " +
						columnDef + (isNullable ? "" : " NOT") + " NULL";
		String setColumnDefaultSQL = null;
		String removeColumnDefaultSQL = null;
		if (defaultValue != null)
		    {

			/**
			 * The default is added as a named constraint so that it can be
			 * dropped by name when it is changed.
			 */
			setColumnDefaultSQL = "ALTER TABLE " + tableName + " ADD CONSTRAINT " + tableName + columnName + "Default" + " DEFAULT " + defaultValue + " FOR " + columnName;
		    }
		try
		    {
			resultSet.next();
			String dbDefaultConstraint = resultSet.getString("COLUMN_DEF");
			if (dbDefaultConstraint != null)
			    {
				// The drop assumes any existing default was created under the name built above.
				removeColumnDefaultSQL = "ALTER TABLE " + tableName + " DROP CONSTRAINT " + tableName + columnName + "Default";
			    }
		    }
		finally
		    {
			resultSet.close();
		    }
		return(new String [] { setColumnNotNullSQL, removeColumnDefaultSQL, setColumnDefaultSQL, null });
	    }
	// The column's default constraints and indexes are dropped before the column itself.
	public void dropColumn(Connection connection, String tableName, String columnName)
	    throws SQLException
	    {
		// drop default constraints and indexes on the column before dropping it
		dropConstraints(connection, tableName, columnName);
		// then drop the column
		super.dropColumn(connection, tableName, columnName);
	    }
	/**
	 * Both queries bind the table name, then the column name, and match the table by name alone.
	 */
	private final static String DEFAULTS_SQL = "select defaults.name from sys.tables tables,sys.columns columns,sys.default_constraints defaults where tables.object_id = columns.object_id and tables.object_id = defaults.parent_object_id and columns.column_id = defaults.parent_column_id and tables.name = ? and columns.name = ?";
	private final static String INDEXES_SQL = "select indexes.name, case when indexes.is_primary_key = 1 or indexes.is_unique_constraint = 1 then 1 else 0 end from sys.tables tables, sys.columns columns,sys.indexes indexes,sys.index_columns indcol" +
											" where tables.object_id = columns.object_id" +
											" and tables.object_id = indexes.object_id" +
											" and tables.object_id = indcol.object_id" +
											" and  indexes.index_id = indcol.index_id" +
											" and  columns.column_id = indcol.column_id" +
											" and tables.name = ? and columns.name = ?";
	/**
	 * Drops any default constraints or indexes associated with the column
	 * before the column is dropped.
	 *
	 * @param connection An open connection
	 * @param table The name of the table
	 * @param column The name of the column to drop
	 *
	 * @throws SQLException If the drop statement fails
	 */
	private void dropConstraints(Connection connection, String table, String column) throws SQLException
	    {
		// Get the list of constraints to drop			
		List<String>	constraints = new ArrayList<String>();
		PreparedStatement stmt = null;
		ResultSet	rs = null;
		try 
		    {
			// All names are collected from both queries before anything is dropped, so the lookups
			// see the table as it was.
			stmt = connection.prepareStatement(DEFAULTS_SQL);
				int n = 1;
				stmt.setString(n++, table);
				stmt.setString(n++, column);
			rs = stmt.executeQuery();
			while(rs.next()){
					constraints.add("alter table " + table + " drop constraint " + rs.getString(1));
			    }
		    }
		finally
		    {
			try
			    {
				stmt.close();
			    }
			catch(Exception ignore) {}
			try
			    {
				rs.close();
			    }
			catch(Exception ignore) {}
		    }
		// Now get the constraints (primary key, unique) that also may be tied to indexes
		try
		    {
			stmt = connection.prepareStatement(INDEXES_SQL);
				int n = 1;
				stmt.setString(n++, table);
				stmt.setString(n++, column);
			rs = stmt.executeQuery();
			while(rs.next()){
					constraints.add(rs.getBoolean(2) ? "alter table " + table + " drop constraint " + rs.getString(1) : getIndexDropSQL(rs.getString(1), table));
			    }
		    }
		finally
		    {
			try
			    {
				stmt.close();
			    }
			catch(Exception ignore) {}
			try
			    {
				rs.close();
			    }
			catch(Exception ignore) {}
		    }
		// Now drop the constraints
		for(String constraint : constraints){
				PreparedStatement dropStmt = null;
		try
				{
					// Each drop is run as its own statement, in the order collected:
					// defaults first, then indexes.
					String sql = constraint;
					dropStmt = connection.prepareStatement(sql);
					dropStmt.execute();
				    }
				finally
				    {
					try
					    {
						dropStmt.close();
					    }
					catch(Exception ignore) {}
				    }
		    }
	    }
	public String getCurrentDateLiteral()
	    {
	        // sysdatetime() returns datetime2 precision, matching getDateType.
	        return "sysdatetime()";
	    }
    public String getSequenceIncrementExpr(String seqName) {
    	// For example, "seq1" gives "next value for seq1", which yields a new value each time it
    	// is evaluated.
    	StringBuilder buf = new StringBuilder("next value for ");
    	buf.append(seqName);
    	return(buf.toString());
	}

    }
