package com.garderen.rms.common.util.db.schematool;

import com.garderen.dbms.Dbms;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.bundle.SQLResourceBundle;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.rms.common.util.db.schematool.parser.COLUMN_Definition_Type;
import com.garderen.rms.common.util.db.schematool.parser.COLUMN_Reference_Type;
import com.garderen.rms.common.util.db.schematool.parser.FKEY;
import com.garderen.rms.common.util.db.schematool.parser.PKEY;
import com.garderen.rms.common.util.db.schematool.parser.TABLE;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.MissingResourceException;
import java.util.TimeZone;

/**
 * Contains high-level, generic database operations, which involve multiple database
 * tasks on a specified table.
 */
public abstract class DBTable
{
	/**
	 * The flag groups reuse the same small integers, so each method compares only against its own
	 * group.
	 */
	public static int CR_DONT_CHECK_EXISTS = 0;
	public static int CR_EXISTS_ERROR = 1;
	public static int CR_EXISTS_OVERWRITE = 2;
	public static int CR_EXISTS_SKIP = 3;

	public static int DROP_DONT_CHECK_EXISTS = 0;
	public static int DROP_NOTEXISTS_SKIP = 1;
	public static int DROP_NOTEXISTS_ERROR = 2;

	public static int TRUNCATE_DONT_CHECK_EXISTS = 0;
	public static int TRUNCATE_NOTEXISTS_SKIP = 1;
	public static int TRUNCATE_NOTEXISTS_ERROR = 2;

	public static int ADD_TABLENOTEXISTS_ERROR = 0;
	public static int ADD_TABLENOTEXISTS_SKIP = 1;

	public static int ADD_COLUMNEXISTS_ERROR = 0;
	public static int ADD_COLUMNEXISTS_SKIP = 1;

	/**
	 * Reloaded on every createTable and addColumn call, so column types match the connection's
	 * database type.
	 */
	private SQLResourceBundle m_SQLBundle = null;
	protected String m_DBVersion = null;

	public void createTable(
		Connection conn,
		TABLE dbtmd,
		int crFlag,
		Dbms dbms)
	throws VgnException
	{
		Statement st = null;
		ContextLogger cat = getLogger();
		// Create the table described by dbtmd, dropping or skipping an
		// existing table depending on crFlag.

		m_SQLBundle = SQLResourceBundle.getSQLBundle(
			SimpleDBTypeMapper.getDBType(conn),
			"com.garderen.rms.common.util.db.schematool.ColumnTypes");
		// Get table name.
		String tableName = dbtmd.getName();

		if (cat.isDebugEnabled())
			cat.debug("Creating table '" + tableName + "'.");

		// Check if we can create table.
		checkCanCreateTable(dbtmd);

		// Determine if table already exists, take appropriate action depending
		// on existance of table and crFlag.
		boolean bExists = false;
		// With CR_DONT_CHECK_EXISTS no lookup is done and CREATE always runs, so an existing table
		// then surfaces as message "6".
		if (crFlag != CR_DONT_CHECK_EXISTS)
			bExists = checkTableExists(conn, tableName);

		boolean bCreate = true;
		if (bExists) {

			// Since table exists, determine action to take, depending on crFlag.
			if (crFlag == CR_EXISTS_ERROR) {

				MsgObject userMsg = DBSchemaToolMsg.getMsgObject("63", tableName);
				throw new VgnException(userMsg);

			} else if (crFlag == CR_EXISTS_OVERWRITE) {

				// No second existence check is needed here, because the table was just found.
				dropTable(conn, tableName, DROP_DONT_CHECK_EXISTS);

			} else if (crFlag == CR_EXISTS_SKIP) {

				bCreate = false;
			}
		}

		// Create the table.
		try {

			if (bCreate) {
			
				// The bundle loaded above must be in place before this point, because
				// makeColumnTypeString reads type text from it. m_DBVersion is set before the
				// statement is built, so it is current while makeCreateTableString runs.
				m_DBVersion = dbms.getDatabaseVersion();
				// Create table.
				String crTableString = makeCreateTableString(dbtmd);
				st = conn.createStatement();
				if (cat.isDebugEnabled())
					cat.debug("Executing update:\n" + crTableString);
				st.executeUpdate(crTableString);
			}

		} catch (SQLException sqle) {

			MsgObject userMsg = DBSchemaToolMsg.getMsgObject("6", tableName);
			throw new VgnException(userMsg, sqle);

		} finally {
			try {
				if (st != null)
					st.close();
			} catch (SQLException sqle) {
				// Ignore.
			}
		}

		if (cat.isDebugEnabled())
			cat.debug("Successfully created table.");
	}

	public void dropTable(
		Connection conn, String tableName, int dropFlag)
	throws VgnException
	{
		Statement st = null;
		ContextLogger cat = getLogger();
		if (cat.isDebugEnabled())
			cat.debug("Dropping table '" + tableName + "'.");

		// Determine if table already exists, take appropriate action depending
		// on existance of table and dropFlag.
		boolean bExists = false;
		// With DROP_DONT_CHECK_EXISTS, bExists stays false but neither branch below matches, so
		// the drop always runs.
		if (dropFlag != DROP_DONT_CHECK_EXISTS)
			bExists = checkTableExists(conn, tableName);

		// Since table doesn't exist, determine action to take, depending on
		// dropFlag.
		boolean bDrop = true;
		if (!bExists) {

			if (dropFlag == DROP_NOTEXISTS_SKIP) {

				bDrop = false;

			} else if (dropFlag == DROP_NOTEXISTS_ERROR) {

				MsgObject userMsg = DBSchemaToolMsg.getMsgObject("60", tableName);
				throw new VgnException(userMsg);
			}
		}

		// Drop the table.
		try {

			if (bDrop) {

				String dropTableString = makeDropTableString(tableName);
				st = conn.createStatement();
				if (cat.isDebugEnabled())
					cat.debug("Executing update:\n" + dropTableString);
				st.executeUpdate(dropTableString);
			}

		} catch (SQLException sqle) {

			MsgObject userMsg = DBSchemaToolMsg.getMsgObject("15", tableName);
			throw new VgnException(userMsg, sqle);

		} finally {
			try {
				if (st != null)
					st.close();
			} catch (SQLException sqle) {
				// Ignore.
			}
		}

		if (cat.isDebugEnabled())
			cat.debug("Successfully dropped table.");
	}

	/**
	 * Removes all rows with DELETE and keeps the table. existsFlag takes a TRUNCATE_ value.
	 */
	public void truncateTable(Connection conn, String tableName, int existsFlag) throws VgnException
	{
		ContextLogger cat = getLogger();
		if (cat.isDebugEnabled())
			cat.debug("Truncating table '" + tableName + "'.");

		boolean bExists = false;
		// A flag of 0 skips the lookup. Because 0 matches neither branch below, the delete then
		// always runs.
		if (existsFlag != DROP_DONT_CHECK_EXISTS)
			bExists = checkTableExists(conn, tableName);

		if (!bExists) {

			if (existsFlag == TRUNCATE_NOTEXISTS_SKIP) {

				if (cat.isDebugEnabled())
					cat.debug("Table '" + tableName + "' doesn't exist, skipping truncate.");

				return;

			} else if (existsFlag == TRUNCATE_NOTEXISTS_ERROR) {

				MsgObject userMsg = DBSchemaToolMsg.getMsgObject("61", tableName);
				throw new VgnException(userMsg);
			}
		}

		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			String sql = makeTruncateTableString(tableName);
			if (cat.isDebugEnabled())
				cat.debug("Executing update:\n" + sql);
			int rows = stmt.executeUpdate(sql);
			if (cat.isDebugEnabled())
				cat.debug("Deleted " + rows + " rows from table '" + tableName + "'");

		} catch (SQLException sqle) {
			MsgObject userMsg = DBSchemaToolMsg.getMsgObject("62", tableName);
			throw new VgnException(userMsg, sqle);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqle) {
					// Ignore.
				}
			}
		}

		if (cat.isDebugEnabled())
			cat.debug("Successfully truncated table '" + tableName + "'.");
	}

	/**
	 * Adds one column of dbtmd to an existing table. A missing table is always an error here.
	 * tableFlag only governs a column that is already present, and any value other than the two
	 * ADD_COLUMNEXISTS_ flags lets the add proceed.
	 */
	public void addColumn(
		Connection conn,
		TABLE dbtmd,
		int tableFlag,
		String colName,
		Dbms dbms)
	throws VgnException
	{
		boolean tableExists = false;
		boolean colExists = false;

		// Get table name.
		String tableName = dbtmd.getName();

		ContextLogger cat = getLogger();
		if (cat.isDebugEnabled())
			cat.debug("Checking existance of table '" + tableName + "'.");

		tableExists = checkTableExists(conn, tableName);

		if (!tableExists) {

			MsgObject userMsg = DBSchemaToolMsg.getMsgObject("72", tableName);
			throw new VgnException(userMsg);
		}

		colExists = checkColumnExists(conn, tableName, colName);

		// Since column exists, determine action to take, depending on tableFlag.
		if (colExists) {

			if (tableFlag == ADD_COLUMNEXISTS_SKIP) {

				MsgObject userMsg = DBSchemaToolMsg.getMsgObject("74", tableName, colName);
				cat.info(userMsg);
				return;

			} else if (tableFlag == ADD_COLUMNEXISTS_ERROR) {

				MsgObject userMsg = DBSchemaToolMsg.getMsgObject("74", tableName, colName);
				throw new VgnException(userMsg);
			}
		}

		// Loaded only after the existence checks pass, and before makeColumnTypeString needs it.
		m_SQLBundle = SQLResourceBundle.getSQLBundle(
			SimpleDBTypeMapper.getDBType(conn),
			"com.garderen.rms.common.util.db.schematool.ColumnTypes");

		// add the column.
		try {

			m_DBVersion = dbms.getDatabaseVersion();
			COLUMN_Definition_Type column = null;

			COLUMN_Definition_Type[] columns = dbtmd.getCOLUMN();
			int nCols = (columns == null) ? 0 : columns.length;
			for (int iCol = 0; iCol < nCols; iCol++) {
				// The column is matched case-insensitively, unlike the primary key lookup in
				// getColumnByName.
				if (colName.equalsIgnoreCase(columns[iCol].getName())) {
					column = columns[iCol];
					break;
				}
			}
			if (column == null) {
				throw new VgnException(DBSchemaToolMsg.getMsgObject("73", tableName + "." + colName));
			}

			String columnName = column.getName();
			String columnDef = makeColumnTypeString(column);
			boolean columnNullable = column.getNullable();
			Object defaultValueObj = getDefaultValueObj(column, tableName);

			// A non-null default goes through the DDL-default variant. Null means the column gets
			// no default.
			if (defaultValueObj == null) {
				dbms.addColumnDef(conn, tableName, columnName, columnDef, columnNullable, defaultValueObj, null);
			} else {
				dbms.addColumnDefWithDDLDefault(conn, tableName, columnName, columnDef, columnNullable, defaultValueObj, null);
			}

		} catch (SQLException sqle) {

			throw new VgnException(DBSchemaToolMsg.getMsgObject("73", tableName + "." + colName), sqle);
		}

		if (cat.isDebugEnabled())
			cat.debug("Successfully added column: " + colName + " to table: " + tableName);
	}

	public boolean checkTableExists(Connection conn, String tableName)
	throws VgnException
	{
		boolean bExists = true;
		Statement stmt = null;
		ResultSet rs = null;
		int errorCode = 0;

		ContextLogger cat = getLogger();
		if (cat.isDebugEnabled())
			cat.debug("Checking if '" + tableName + "' exists.");

		try {

			// Existence is probed by querying the table. Any successful query means it exists,
			// even on an empty table, since COUNT(*) always returns one row. Only a failure whose
			// code or state is in the subclass lists counts as missing.
			String query = "SELECT COUNT(*) FROM " + formatSQLName(tableName);
			stmt = conn.createStatement();

			// SpyStatement instances use their two-argument executeQuery. Any other statement logs
			// the query here and runs it plainly.
			if (stmt instanceof SpyStatement) {
				SpyStatement sstmt = (SpyStatement)stmt;
				rs = sstmt.executeQuery(query, true);
			} else {
				if (cat.isDebugEnabled())
					cat.debug("checkTableExists() " + query);
				rs = stmt.executeQuery(query);
			}

		} catch (SQLException sqle) {

			int[] tableNotExistCodes = getTableNotExistErrorCode();
			// A non-empty error-code list takes precedence, and SQLState is then never compared.
			// With both lists empty, every SQLException is rethrown as message "14".
			if (tableNotExistCodes.length != 0) {	// Use error code otherwise use SQLState

				errorCode = sqle.getErrorCode();
				for (int i=0; i < tableNotExistCodes.length; i++) {
	
					if (errorCode == tableNotExistCodes[i]) {
	
						bExists = false;
						break;
					}
				}

			} else {	// use SQLState

				String[] tableNotExistSQLStates = getTableNotExistSQLState();
				// String.valueOf turns a null SQLState into "null", so the comparison below never
				// dereferences null.
				String sqlState = String.valueOf( sqle.getSQLState() );
				for (String tableNotExist : tableNotExistSQLStates) {
					if (sqlState.equals(tableNotExist)) {
						bExists = false;
						break;
					}
				}
			}

			// If not a table not exist error code, then throw an exception.
			if (bExists) {

				MsgObject userMsg = DBSchemaToolMsg.getMsgObject("14", tableName);
				throw new VgnException(userMsg, sqle);
			}

		} finally {

			if (rs != null) {
				try { rs.close(); } catch (SQLException e) { /* Ignore */ }
			}

			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqle) {
					// Ignore.
				}
			}
		}

		if (cat.isDebugEnabled())
			cat.debug("Table exists: " + bExists);

		return bExists;
	}

	/**
		Returns true if column exists, false if it doesn't exist or the
		metadata lookup fails.
	**/
	public boolean checkColumnExists(Connection conn, String tableName, String colName)
	{
		boolean bExists = true;
		ResultSet rs = null;

		ContextLogger cat = getLogger();
		if (cat.isDebugEnabled())
			cat.debug("Checking if '" + tableName + "." + colName + "' exists.");

		try {
			bExists = true;

			String schema = getSchema(conn);
			DatabaseMetaData dmd = conn.getMetaData();

			// Metadata lookups can match names only in their stored case, so the name is tried as
			// given, then in upper case, then in lower case. The first hit wins.
			rs = dmd.getColumns(null, schema, tableName, colName);
			if (!rs.next()) {
				// Each empty result set is closed before rs is reused; the finally block closes
				// only the last one.
				try { rs.close(); } catch (Exception e) {}
				rs = dmd.getColumns(null, schema, tableName.toUpperCase(), colName.toUpperCase());
				if (!rs.next()) {
					try { rs.close(); } catch (Exception e) {}
					rs = dmd.getColumns(null, schema, tableName.toLowerCase(), colName.toLowerCase());
					if (!rs.next()) {
						bExists = false;
					}
				}
			}

		} catch (SQLException e) {

			if (cat.isDebugEnabled())
				cat.debug("SQLException: " + e.getMessage());

			// A failed lookup is reported as "absent", so addColumn goes on to attempt the add.
			bExists = false;

		} finally {

			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					// Ignore.
				}
			}
		}

		if (cat.isDebugEnabled())
			cat.debug("Column exists: " + bExists);

		return bExists;
	}

	public void insertData(
		Connection conn, TABLE dbmtd, String[][] rowData, TimeZone tz)
	throws VgnException
	{
		// Each call uses a fresh DBInsertData.
		DBInsertData dbInserter = new DBInsertData();
		dbInserter.insertData(conn, dbmtd, rowData, tz);
	}

	/**
		Creates a String object which contains the statement to create the
		database table, specified by the table name and the vector of column
		definitions.
		@param dbtmd Definition of the table, parsed from an XML file.
		@return The SQL CREATE TABLE string, suitable for passing
			to a DBMS JDBC driver.
	*/
	public String makeCreateTableString(TABLE dbtmd)
		throws VgnException
	{
		StringBuffer createStBuf = null;
		String tableName = null;
		int nCols = 0;
		String columnString = null;
		COLUMN_Definition_Type[] columns = null;
		COLUMN_Definition_Type column = null;
		PKEY primaryKey = null;
		String primaryKeyName = null;
		int nPKCols = 0;
		COLUMN_Reference_Type[] PKCols = null;
		FKEY[] foreignKeys = null;
		String foreignKeyString = null;
		int nFKs = 0;
		int iCol = 0;
		int iPKCol = 0;
		int iFK = 0;

		// Requires m_SQLBundle to be loaded already, as createTable does. Example result: CREATE
		// TABLE T (A <type> NOT NULL, B <type> NULL, CONSTRAINT PK_T PRIMARY KEY (A), FOREIGN KEY
		// (B) REFERENCES U (C)). Table, column and key column names pass through formatSQLName;
		// the primary key constraint name is appended as given.
		createStBuf = new StringBuffer();

		// Table name.
		tableName = dbtmd.getName();
		createStBuf.append("CREATE TABLE ");
		createStBuf.append(formatSQLName(tableName));
		createStBuf.append(" (");

		// Column definitions.
		columns = dbtmd.getCOLUMN();
		nCols = (columns == null) ? 0 : columns.length;
		for (iCol = 0; iCol < nCols; iCol++) {
			column = columns[iCol];

			/*
				Make column string. Be careful that the order of formation
				is:
					1. column name, 2. column type, 3. nullable/non-nullable
			*/
			try {
				columnString = makeColumnString(column);
			} catch (VgnException vex) {
				// Any failure while building a column is reported as message "17", naming the
				// column and the table.
				MsgObject userMsg =
					DBSchemaToolMsg.getMsgObject(
						"17", column.getName(), tableName);
				throw new VgnException(userMsg);
			}

			// Add comma and space for non-first columns.
			if (iCol > 0) {
				createStBuf.append(", ");
			}

			// Add column string.
			createStBuf.append(columnString);
		}

		// Primary key.
		primaryKey = dbtmd.getPKEY();
		if (primaryKey != null) {
			createStBuf.append(", ");

			primaryKeyName = primaryKey.getName();
			if (primaryKeyName != null) {
				createStBuf.append("CONSTRAINT ");
				createStBuf.append(primaryKeyName);
				createStBuf.append(" ");
			}

			createStBuf.append("PRIMARY KEY (");
			PKCols = primaryKey.getCOLUMN();
			// A primary key with no columns still emits PRIMARY KEY ().
			nPKCols = (PKCols == null) ? 0 : PKCols.length;
			if (nPKCols > 0)
				createStBuf.append(formatSQLName(PKCols[0].getName()));
			for (iPKCol = 1; iPKCol < nPKCols; iPKCol++) {
				createStBuf.append(", ");
				createStBuf.append(formatSQLName(PKCols[iPKCol].getName()));
			}
			createStBuf.append(")");
		}

		// Foreign keys.
		foreignKeys = dbtmd.getFKEY();
		nFKs = (foreignKeys == null) ? 0 : foreignKeys.length;
		for (iFK = 0; iFK < nFKs; iFK++) {
			foreignKeyString = makeForeignKeyString(dbtmd, foreignKeys[iFK]);
			createStBuf.append(", ");

			createStBuf.append(foreignKeyString);
		}

		// Parenthesis to mark the end of column definitions.
		createStBuf.append(")");

		return createStBuf.toString();
	}

	public String makeDropTableString(String tableName)
	{
		String dropString = "DROP TABLE " + tableName;

		return dropString;
	}

	public String makeTruncateTableString(String tableName)
	{
		String sql = "DELETE FROM " + tableName;

		return sql;
	}

	/**
	 * A non-empty result makes checkTableExists match on vendor error codes and ignore
	 * getTableNotExistSQLState.
	 */
	abstract public int[] getTableNotExistErrorCode();
	
	/**
	 * Only consulted when getTableNotExistErrorCode returns an empty array. By default nothing
	 * matches, so every failed probe is an error.
	 */
	public String[] getTableNotExistSQLState(){
		return new String[]{};
	}

	abstract protected String getBitColumnTypeString();
	abstract protected String getTinyintColumnTypeString();
	abstract protected String getSmallintColumnTypeString();
	abstract protected String getIntegerColumnTypeString();
	abstract protected String getBigintColumnTypeString();
	abstract protected String getNumericColumnTypeString();
	abstract protected String getFloatColumnTypeString();
	abstract protected String getDoubleColumnTypeString();
	abstract protected String getCharColumnTypeString();
	abstract protected String getVarcharColumnTypeString();
	abstract protected String getLongstringColumnTypeString();
	abstract protected String getClobColumnTypeString();
	abstract protected String getDateColumnTypeString();
	abstract protected String getTimeColumnTypeString();
	abstract protected String getTimestampColumnTypeString();

	/**
		Creates part of a create table statement which contains the columns and
		their data types.
		@param column Definition of the column derived from the DTD.
		@return String containing the appropriate table creation SQL for one column.
	*/
	protected String makeColumnString(COLUMN_Definition_Type column)
	throws VgnException
	{
		String columnName = null;
		String columnType = null;
		String columnNullable = null;
		String columnString = null;
		String defaultValue = null;

		// Get column attributes.
		columnName = column.getName();
		columnType = makeColumnTypeString(column);
		columnNullable = makeColumnNullableString(column.getNullable());
		// The table name is passed empty here; it only appears in parse-error message "76".
		defaultValue = getDefaultExpression(getDefaultValueObj(column, ""));

		// Create column string.
		columnString = formatSQLName(columnName) + " " + columnType + defaultValue + ' ' + columnNullable;

		return columnString;
	}

	public String getDefaultExpression(Object defaultValue)
	{
		String defaultExpression;

		// String defaults are quoted with embedded quotes doubled; date and
		// time values are quoted; other values are written as-is.
		if (defaultValue == null) {
			defaultExpression = new String();
		} else if (defaultValue instanceof String) {
			// Example: the value it's becomes default 'it''s'.
			defaultExpression = " default '" + StringUtil.replace((String)defaultValue, "'", "''") + "'";
		} else if (defaultValue instanceof java.util.Date) {
			// Date, time and timestamp values use toString inside quotes.
			defaultExpression = " default '" + defaultValue.toString() + "'";
		} else {
			// Other values use toString, e.g. a BigDecimal 1.50 gives default 1.50.
			defaultExpression = " default " + defaultValue.toString();
		}

		return defaultExpression;
	}


	public Object getDefaultValueObj(COLUMN_Definition_Type column, String tablename)
		throws VgnException
	{
		Object defaultValueObj = null;
		String defaultValue = column.getDefaultValue();
		String columnName = column.getName();
		if (defaultValue != null) {
			String columnTypeStr = column.getType().toString();
			int columnType = ColumnUtils.getJavaSQLType(columnTypeStr);

			SimpleDateFormat dateParser = null;

			try {
				// Date, time and timestamp text is parsed with the fixed patterns below in the JVM
				// default time zone. BIT defaults are parsed as integers.
				switch(columnType){
				case Types.BIT:
					defaultValueObj = Integer.valueOf(defaultValue);
					break;
				case Types.SMALLINT:
					defaultValueObj = Short.valueOf(defaultValue);
					break;
				case Types.INTEGER:
					defaultValueObj = Integer.valueOf(defaultValue);
					break;
				case Types.BIGINT:
					defaultValueObj = Long.valueOf(defaultValue);
					break;
				case Types.NUMERIC:
					defaultValueObj = new BigDecimal(defaultValue);
					break;
				case Types.FLOAT:
					defaultValueObj = Float.valueOf(defaultValue);
					break;
				case Types.DOUBLE:
					defaultValueObj = Double.valueOf(defaultValue);
					break;
				case Types.CHAR:
					defaultValueObj = defaultValue;
					break;
				case Types.VARCHAR:
					defaultValueObj = defaultValue;
					break;
				case Types.LONGVARCHAR:
					defaultValueObj = defaultValue;
					break;
				case Types.DATE:
					dateParser = new SimpleDateFormat("MM/dd/yyyy");
					dateParser.setTimeZone(Calendar.getInstance().getTimeZone());
					defaultValueObj = new java.sql.Date(dateParser.parse(defaultValue).getTime());
					break;
				case Types.TIME:
					dateParser = new SimpleDateFormat("HH:mm:ss");
					dateParser.setTimeZone(Calendar.getInstance().getTimeZone());
					defaultValueObj = new java.sql.Time(dateParser.parse(defaultValue).getTime());
					break;
				case Types.TIMESTAMP:
					dateParser = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
					dateParser.setTimeZone(Calendar.getInstance().getTimeZone());
					defaultValueObj = new Timestamp(dateParser.parse(defaultValue).getTime());
					break;
				default:
					// Any type not listed cannot take a default, even if the bundle has an entry
					// for it.
					throw new IllegalStateException( DBSchemaToolMsg.getMsgObject("75", columnTypeStr).localize());
				}

			}
			catch (ParseException pe) {
				throw new VgnException( DBSchemaToolMsg.getMsgObject("76", tablename, defaultValue, columnName), pe);
			}

		}

		return defaultValueObj;
	}

	/**
	 * The returned schema narrows the metadata lookups in checkColumnExists.
	 */
	public String getSchema(Connection conn) throws SQLException
	{
		return conn.getSchema();
	}

	/**
		Determines how a SQL column is defined to be nullable.
		@param bNullable Whether the database column should be nullable or not.
		@return String containing the appropriate SQL column nullability.
	*/
	protected String makeColumnNullableString(boolean bNullable)
	{
		String nullableString = null;

		if (bNullable) {

			nullableString = "NULL";

		} else {

			nullableString = "NOT NULL";
		}

		return nullableString;
	}

	/**
		Determines how a SQL column is defined to be a certain data type.
		@param column Definition of the column derived from the DTD.
		@return String containing the appropriate SQL type definition.
	*/
	protected String makeColumnTypeString(COLUMN_Definition_Type column)
	throws VgnException
	{
		int columnType = ColumnUtils.getJavaSQLType(column.getType().toString());
		int stringLength = 0;
		String sqlLength = null;
		String typeString = null;
		boolean bIsASCII = false;

		try {

			// The SQL type text comes from the per-database bundle, keyed by the type name. A
			// missing key becomes message "16".
			typeString = m_SQLBundle.getSQL(column.getType().toString());

		} catch (MissingResourceException e) {

			MsgObject userMsg =
				DBSchemaToolMsg.getMsgObject(
					"16", column.getType().toString());
			throw new VgnException(userMsg, e);
		}

		// Determine if a data type has a length associated with it.
		if (	columnType == Types.CHAR ||
				columnType == Types.VARCHAR
		) {

			stringLength = column.getStringLength();
			bIsASCII = column.getAsciiString();

			sqlLength = getSQLStringLength(stringLength, bIsASCII);

			typeString = typeString + " (" + sqlLength +")";
		}

		return typeString;
	}

	abstract protected String getSQLStringLength(int stringLength, boolean bIsASCII);

	protected String makeForeignKeyString(TABLE dbtmd, FKEY foreignKey)
	{
		String foreignKeyString = "";
		String foreignKeyName = null;
		String columnName = null;
		String extTableName = null;
		String extColumnName = null;

		// Get foreign key attributes.
		foreignKeyName = foreignKey.getName();
		columnName = foreignKey.getColumn();
		extTableName = foreignKey.getExtTable();
		extColumnName = foreignKey.getExtColumn();

		// Foreign key string.
		foreignKeyString = ((foreignKeyName != null) ? ("CONSTRAINT " + formatSQLName(foreignKeyName) + " ") : "") +
			"FOREIGN KEY (" + formatSQLName(columnName) + ") " +
			"REFERENCES " + formatSQLName(extTableName) + " (" +
			formatSQLName(extColumnName) + ")";

		return foreignKeyString;
	}


	/**
		Checks the DBTable object for the DBDriver in order to determine whether
		a table can be created. RDBMS vendor-specific graphs set constraints
		on the length of the identifiers, which must be maintained in order to
		successfully complete all database transactions.
		@param dbtmd Definition of the table, parsed from an XML file.
	*/
	private void checkCanCreateTable(TABLE dbtmd)
	throws VgnException
	{
		String tableName = null;
		COLUMN_Definition_Type[] columns = null;
		COLUMN_Definition_Type column = null;
		String colName = null;
		int colType = 0;
		PKEY pk = null;
		COLUMN_Reference_Type[] pkCols = null;
		int stringLength = 0;
		int byteSize = 0;
		boolean bIsASCII = false;

		// Check table name.
		tableName = dbtmd.getName();
		if (tableName == null) {
			throw new IllegalArgumentException("Table name is null.");
		}
		if (tableName.length() > MAX_TABLE_LENGTH) {
			MsgObject userMsg =
				DBSchemaToolMsg.getMsgObject(
					"7", tableName, String.valueOf(MAX_TABLE_LENGTH));
			throw new VgnException(userMsg);
		}

		// Check column definitions.
		columns = dbtmd.getCOLUMN();
		boolean bSeenLongstring = false;
		// Column names over 30 characters are rejected. Non-ASCII text counts as 3 bytes per
		// character, so CHAR allows up to 254 ASCII or 84 non-ASCII characters, and VARCHAR allows
		// up to 4000 or 1333.
		for (int i = 0; i < columns.length; i++) {
			// Check if the column is null.
			if (columns[i] == null) {
				throw new IllegalArgumentException(
					"Column (" + i + ") in table '" + tableName + "' is null.");
			}

			// Get column name and type.
			colName = columns[i].getName();
			colType = ColumnUtils.getJavaSQLType(columns[i].getType().toString());

			// Check column name.
			if (colName == null) {
				throw new IllegalArgumentException(
					"The name of column (" + i + ") in table '" +
					tableName + "' is null.");
			}
			if (colName.length() > MAX_COL_LENGTH) {
				String args[] =
					{ colName, tableName, String.valueOf(MAX_COL_LENGTH) };
				MsgObject userMsg = DBSchemaToolMsg.getMsgObject("8", args);
				throw new VgnException(userMsg);
			}

			// Check length of column strings.
			if (colType == Types.CHAR) {

				stringLength = columns[i].getStringLength();
				bIsASCII = columns[i].getAsciiString();

				byteSize = stringLengthToByteSize(stringLength, bIsASCII);

				if (byteSize > MAX_CHAR_COL_STR_LEN) {
					String args[] =
						{
							String.valueOf(byteSize),
							colName,
							tableName,
							String.valueOf(MAX_CHAR_COL_STR_LEN) };
					MsgObject userMsg = DBSchemaToolMsg.getMsgObject("9", args);
					throw new VgnException(userMsg);
				}
			}

			if (colType == Types.VARCHAR) {

				stringLength = columns[i].getStringLength();
				bIsASCII = columns[i].getAsciiString();

				byteSize = stringLengthToByteSize(stringLength, bIsASCII);

				if (byteSize > MAX_VARCHAR_COL_STR_LEN) {
					String args[] =
						{
							String.valueOf(byteSize),
							colName,
							tableName,
							String.valueOf(MAX_VARCHAR_COL_STR_LEN) };
					MsgObject userMsg = DBSchemaToolMsg.getMsgObject("10", args);
					throw new VgnException(userMsg);
				}
			}

			if (colType == Types.LONGVARCHAR) {
				// Check that there is only one LONG VARCHAR column in the
				// table.
				if (bSeenLongstring) {
					MsgObject userMsg =
						DBSchemaToolMsg.getMsgObject("11", tableName);
					throw new VgnException(userMsg);
				}

				bSeenLongstring = true;
			}
		}

		// Check if columns in primary key exist in table.
		pk = dbtmd.getPKEY();
		if (pk != null) {
			pkCols = pk.getCOLUMN();
			if (pkCols == null) {
				throw new IllegalArgumentException(
					"Primary key columns in table '" +
					tableName + "' are null.");
			}

			for (int i = 0; i < pkCols.length; i++) {
				if (pkCols[i] == null) {
					throw new IllegalArgumentException(
						"Primary key column (" + i + ") in table '" +
						tableName + "' is null.");
				}

				// See if primary key column exists in column definitions.
				column = getColumnByName(dbtmd, pkCols[i].getName());
				if (column == null) {
					MsgObject userMsg =
						DBSchemaToolMsg.getMsgObject(
							"12", pkCols[i].getName(), tableName);
					throw new VgnException(userMsg);
				}

				// Check length of column strings.
				stringLength = column.getStringLength();
				bIsASCII = column.getAsciiString();

				byteSize = stringLengthToByteSize(stringLength, bIsASCII);

				if (byteSize > MAX_PK_COL_LENGTH) {

					String args[] =
						{
							String.valueOf(byteSize),
							pkCols[i].getName(),
							tableName,
							String.valueOf(MAX_PK_COL_LENGTH) };
					MsgObject userMsg =
						DBSchemaToolMsg.getMsgObject("13", args);
					throw new VgnException(userMsg);
				}
			}
		}
	}

	/**
		Returns the column object containing the name that fits the given string.
		@param name Name of the column to find.
		@return The column corresponding to <code>name</code>.
	*/
	private COLUMN_Definition_Type getColumnByName(TABLE table, String name)
	{
		COLUMN_Definition_Type[] cols = table.getCOLUMN();

		// Returns null when no column has exactly this name.
		for (int i = 0; i < cols.length; i++) {
			if (cols[i].getName().equals(name)) {
				return cols[i];
			}
		}

		return null;
	}

	/**
		Converts the set string length to a byte length, as defined by
		internationalized vs. non-internationalized strings.
		@param strLen The length of the string.
		@return The byte length of the string.
	*/
	private int stringLengthToByteSize(int strLen, boolean bIsASCII)
	{
		int byteSize = strLen;

		// If string is internationalized, take on a maximum of
		// three-byte-per-character lengths.
		if (!bIsASCII) {

			// Example: 100 characters give 300 bytes.
			byteSize = strLen * 3;
		}

		return byteSize;
	}

	/////
	//	Utility functions
	/////

	protected abstract String formatSQLName(String sqlName);

	/**
	 * Retrieve the logger for DBTable.
	 *
	 * @return the logger for DBTable.
	 */
	protected abstract ContextLogger getLogger();


	/////
	//	SQL Statement Length limit constants
	/////

	// Table, column lengths.
	public static int MAX_TABLE_LENGTH = 128;
	/**
	 * These limits are checked by checkCanCreateTable. String limits are in bytes, after
	 * stringLengthToByteSize.
	 */
	public static int MAX_COL_LENGTH = 30;
	public static int MAX_CHAR_COL_STR_LEN = 254;
	public static int MAX_VARCHAR_COL_STR_LEN = 4000;
	public static int MAX_PK_COL_LENGTH = 1024;
}
