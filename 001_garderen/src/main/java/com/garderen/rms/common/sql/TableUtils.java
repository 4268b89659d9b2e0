/*
 * Carries out schema changes such as dropping, renaming, adding and copying tables and columns,
 * each shaped to the database type read from the connection. Most operations fetch dialect SQL
 * from a resource bundle by database type and statement key, fill a parameter map, and pass both
 * to ParameterizedSQLExecuter. addColumn and createTable seed that map from a per-database cache
 * of column-type fragments in m_col_types, which initColumnTypes fills on first use. On databases
 * other than MSSQL, renameColumn rebuilds the table through renameTable and dropTable instead of
 * altering it in place.
 */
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

public final class TableUtils {
	/**
	 * Shared by every caller. It maps a DBType's toString() to a HashMap of placeholder names,
	 * such as "stringType", to that dialect's type text.
	 */
	private static HashMap m_col_types = new HashMap();

	/**
	 * Passed to SQLResourceBundle.getSQL with the database type and a statement key such as
	 * "RenameTable" or "AddColumn1".
	 */
	private static final String SQL_BUNDLE_NAME = "com.garderen.rms.common.sql.TableUtilsSQL";

	//public static methods
	public static void dropTable(Connection db_connection, String table_name)
			throws SQLException {
		ObjectUtils.dropObject(db_connection, table_name, ObjectUtils.OBJECT_TYPE_TABLE);
	}

	public static void renameTable(Connection db_connection, String table_name,
			String new_table_name) throws SQLException {
		DBType db = null;
		String sql = null;
		HashMap pMap = new HashMap();

		SimpleDBTypeMapper mapper = new SimpleDBTypeMapper();
		db = SimpleDBTypeMapper.getDBType(db_connection);
		// The bundled statement for this dialect is expected to use the table_name and
		// new_table_name placeholders filled below.
		sql = SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME, "RenameTable");

		pMap.put("table_name", table_name);
		pMap.put("new_table_name", new_table_name);

		ParameterizedSQLExecuter.execute(db_connection, sql, pMap);
	}

	public static void renameColumn(Connection db_connection,
			String table_name, String column_name, String new_column_name)
			throws SQLException {
		DBType db = null;
		String sql = null;
		HashMap pMap = new HashMap();

		SimpleDBTypeMapper mapper = new SimpleDBTypeMapper();
		db = SimpleDBTypeMapper.getDBType(db_connection);

		// Only MSSQL has a bundled rename statement here. Every other type copies the data into a
		// rebuilt table that gives the column its new name.
		if (db == DBType.MSSQL) {
			sql = SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME, "RenameColumn");

			pMap.put("table_name", table_name);
			pMap.put("column_name", column_name);
			pMap.put("new_column_name", new_column_name);

			ParameterizedSQLExecuter.execute(db_connection, sql, pMap);
		} else {
			ResultSetMetaData rsmd = null;
			ResultSet results;
			Statement stmt = db_connection.createStatement();
			try {

			// The query exists only to read column metadata. On Oracle, ROWNUM <= 1 keeps the row
			// count at most one.
			if (db == DBType.ORACLE) {
				results = stmt.executeQuery("SELECT * FROM " + table_name
						+ " WHERE ROWNUM <= 1");
			} else {
				results = stmt.executeQuery("SELECT * FROM " + table_name);
			}

			rsmd = results.getMetaData();

			int number_of_columns = rsmd.getColumnCount();

			// Builds a CREATE TABLE ... AS SELECT over every column, aliasing only the matched
			// one. For columns ID and NAME, renaming NAME to LABEL gives "CREATE TABLE T AS SELECT
			// ID, NAME AS LABEL FROM ORIG_T". The match uses case-sensitive equals against the
			// name the driver reports, so a differently cased column_name leaves every column
			// unaliased.
			StringBuffer sql_stb = new StringBuffer("CREATE TABLE ").append(
					table_name).append(" AS ");

			// DB2 wraps the select in parentheses and adds DEFINITION ONLY. That creates an empty
			// table with the derived structure, and the INSERT further down copies the rows.
			if (db == DBType.DB2) {
				sql_stb.append("(SELECT ");
			} else {
				sql_stb.append("SELECT ");
			}

			for (int i = 1; i <= number_of_columns; i++) {
				String col = rsmd.getColumnName(i);
				sql_stb.append(col);
				if (col.equals(column_name)) {
					sql_stb.append(" AS ").append(new_column_name);
				}
				if (i != number_of_columns) {
					sql_stb.append(", ");
				}
			}

			sql_stb.append(" FROM ORIG_").append(table_name);

			if (db == DBType.DB2) {
				sql_stb.append(") DEFINITION ONLY");
			}

			// Closed before the rename, because the DDL that follows changes the table this result
			// set reads.
			results.close();

			// The original must be moved to ORIG_ first so the rebuilt table can take its name.
			// The CREATE then reads from the ORIG_ copy.
			renameTable(db_connection, table_name, "ORIG_" + table_name);
			stmt.execute(sql_stb.toString());

			if (db == DBType.DB2) {
				stmt.execute("INSERT INTO " + table_name + " SELECT * FROM ORIG_"
						+ table_name);
			}

			} finally {
				stmt.close();
			}
			// Runs after the finally block, so it is reached only when the rebuild and copy threw
			// no exception. A failure leaves ORIG_ in place.
			dropTable(db_connection, "ORIG_" + table_name);
		}
	}

	public static void addColumn(Connection db_connection, String table_name,
			String new_column_name, String data_type, boolean allow_nulls,
			Object default_value) throws SQLException {
		DBType db = null;
		String sql = null;
		HashMap pMap = null;

		SimpleDBTypeMapper mapper = new SimpleDBTypeMapper();
		db = SimpleDBTypeMapper.getDBType(db_connection);

		// Each database type is initialised once. Later calls reuse the cached map.
		HashMap type_map = (HashMap) (m_col_types.get(db.toString()));

		if (type_map == null) {
			initColumnTypes(db);
			type_map = (HashMap) (m_col_types.get(db.toString()));
		}

		// The clone keeps per-call keys such as table_name and default_value out of the shared
		// cached map.
		pMap = (HashMap) (type_map.clone());

		StringBuffer sqlbuf = new StringBuffer(SQLResourceBundle.getSQL(db,
				SQL_BUNDLE_NAME, "AddColumn1"));
		// data_type is concatenated straight into the SQL text between the AddColumn1 and
		// AddColumn2 fragments, not passed as a parameter.
		sqlbuf.append(data_type + " ");

		// A null default chooses the bundle entry without a default clause. Otherwise
		// default_value becomes a parameter for the AddColumn2WithDefault text.
		if (default_value == null) {
			sqlbuf.append(SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME,
					"AddColumn2"));
		} else {
			sqlbuf.append(SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME,
					"AddColumn2WithDefault"));
			pMap.put("default_value", default_value);
		}

        sql = sqlbuf.toString();

		pMap.put("table_name", table_name);
		pMap.put("new_column_name", new_column_name);

		// The allow_nulls placeholder expands to nothing when nulls are allowed and to NOT NULL
		// otherwise.
		if (allow_nulls) {
			pMap.put("allow_nulls", "");
		} else {
			pMap.put("allow_nulls", "NOT NULL");
		}

		ParameterizedSQLExecuter.execute(db_connection, sql, pMap);
	}

	public static void dropColumn(Connection db_connection, String table_name,
			String column_name) throws SQLException {
		DBType db = null;
		String sql = null;
		HashMap pMap = new HashMap();

		SimpleDBTypeMapper mapper = new SimpleDBTypeMapper();
		db = SimpleDBTypeMapper.getDBType(db_connection);
		sql = SQLResourceBundle.getSQL(db, SQL_BUNDLE_NAME, "DropColumn");

		pMap.put("table_name", table_name);
		pMap.put("column_name", column_name);

		ParameterizedSQLExecuter.execute(db_connection, sql, pMap);
	}

	public static void createTable(Connection db_connection,
			String parameterized_table_sql) throws SQLException {
		// With null params, the statement's placeholders can use only the column-type fragments.
		createTable(db_connection, parameterized_table_sql, null);
	}

    public static void createTable(Connection db_connection,
			String parameterized_table_sql, HashMap params) throws SQLException {

		DBType db = null;

		SimpleDBTypeMapper mapper = new SimpleDBTypeMapper();
		db = SimpleDBTypeMapper.getDBType(db_connection);

         HashMap pMap = null;

        HashMap type_map = (HashMap) (m_col_types.get(db.toString()));

        if (type_map == null) {
            initColumnTypes(db);
            type_map = (HashMap) (m_col_types.get(db.toString()));
        }

        // Cloned for the same reason as in addColumn, so the shared cache is never modified.
        pMap = (HashMap) (type_map.clone());

         if (params != null) {
             // Caller params are applied after the type fragments, so a caller key such as
             // "stringType" overrides the dialect value.
             pMap.putAll(params);
        }

        ParameterizedSQLExecuter.execute(db_connection,
                parameterized_table_sql, pMap);
    }

	//private methods
	private static void initColumnTypes(DBType db) {
		final String STRING_TYPE = "stringType";
		final String NUMBER_TYPE = "numberType";
		final String NUMBER_TYPE2 = "numberType2";
		final String DATE_TYPE = "dateType";
		final String DEFAULT_TYPE = "defaultType";
		final String DB_DATE = "dbDate";
		final String BLOB_TYPE = "blobType";

		// Each branch fills the same seven keys. numberType and numberType2 form an opening and
		// closing pair around a precision, for example DB2's "decimal(" and ",0)". Any type other
		// than Oracle, DB2 or PostgreSQL falls into the last branch, which stores MSSQL fragments
		// under MSSQL's key.
		HashMap col_map = new HashMap();

		if (db == DBType.ORACLE) {
			col_map.put(STRING_TYPE, "varchar2");
			col_map.put(NUMBER_TYPE, "number(");
			col_map.put(NUMBER_TYPE2, ")");
			col_map.put(DATE_TYPE, "date");
			// Oracle and DB2 supply a DEFAULT 0 fragment. PostgreSQL and MSSQL supply an empty
			// string.
			col_map.put(DEFAULT_TYPE, "DEFAULT 0");
			col_map.put(DB_DATE, "SysDate");
			col_map.put(BLOB_TYPE, "blob");
			m_col_types.put(db.toString(), col_map);
		} else if (db == DBType.DB2) {
			col_map.put(STRING_TYPE, "varchar");
			col_map.put(NUMBER_TYPE, "decimal(");
			col_map.put(NUMBER_TYPE2, ",0)");
			col_map.put(DATE_TYPE, "timestamp");
			col_map.put(DEFAULT_TYPE, "DEFAULT 0");
			col_map.put(DB_DATE, "current timestamp");
			col_map.put(BLOB_TYPE, "blob (32M) compact");
			m_col_types.put(db.toString(), col_map);
		} else if ( db == DBType.POSTGRESQL ){
			col_map.put(STRING_TYPE, "varchar");
			col_map.put(NUMBER_TYPE, "numeric(");
			col_map.put(NUMBER_TYPE2, ")");
			col_map.put(DATE_TYPE, "timestamp");
			col_map.put(DEFAULT_TYPE, "");
			col_map.put(DB_DATE, "localtimestamp");
			col_map.put(BLOB_TYPE, "bytea");
			m_col_types.put(db.toString(), col_map);
		} else {
			db = DBType.MSSQL;
			col_map.put(STRING_TYPE, "nvarchar");
			col_map.put(NUMBER_TYPE, "numeric(");
			col_map.put(NUMBER_TYPE2, ")");
			col_map.put(DATE_TYPE, "datetime2");
			col_map.put(DEFAULT_TYPE, "");
			col_map.put(DB_DATE, "GetDate()");
			col_map.put(BLOB_TYPE, "image");
			m_col_types.put(db.toString(), col_map);
		}
	}

	/**
	 * Make a column nullable. dataType is the column's data type,
	 * e.g., varchar(64)
	 */

	public static void makeColumnNullable(Connection cxn, String tableName, String columnName,
            String dataType) throws SQLException {

        // Each supported dialect uses its own ALTER syntax on a single Statement. dataType must be
        // the full column type, because MSSQL and Oracle restate it in the same clause.
        DBType dbType = SimpleDBTypeMapper.getDBType(cxn);
        Statement stmt = null;

        try {

            stmt = cxn.createStatement();
            if (dbType == DBType.MSSQL) {
                stmt.executeUpdate("ALTER TABLE " + tableName + " ALTER COLUMN "
                    + columnName + " " + dataType + " NULL");
            } else if (dbType == DBType.ORACLE) {
                stmt.executeUpdate("ALTER TABLE " + tableName + " MODIFY "
                    + columnName + " " + dataType + " NULL");
            } else if (dbType == DBType.DB2) {
                addColumn(cxn, tableName, columnName + "_TMP", dataType, true, null);
                copyColumn(cxn, tableName, columnName, columnName + "_TMP");
                dropColumn(cxn, tableName, columnName);
                addColumn(cxn, tableName, columnName, dataType, true, null);
                copyColumn(cxn, tableName, columnName + "_TMP", columnName);
                dropColumn(cxn, tableName, columnName + "_TMP");

                throw new SQLException("makeColumnNullable for DB2 is not yet supported.");
            } else if (dbType == DBType.POSTGRESQL) {
                // PostgreSQL sets the type and drops NOT NULL in two separate statements. The
                // first only restates dataType, and the second removes the constraint.
                stmt.executeUpdate("ALTER TABLE " + tableName + " ALTER COLUMN "
                    + columnName + " TYPE " + dataType);
                stmt.executeUpdate("ALTER TABLE " + tableName + " ALTER COLUMN "
                    + columnName + " DROP NOT NULL");
            } else {
                // Reached only for a DBType outside the four handled above.
                throw new SQLException("Unknown database type: " + dbType.toString());
            }

        } finally {
            // stmt stays null if createStatement threw, so the check avoids a second exception
            // that would hide the first.
            if (stmt != null ) {
                stmt.close();
            }
        }

	}

    public static void copyColumn(Connection cxn,  String tableName, String sourceColumn,
            String destColumn) throws SQLException {

        // With no WHERE clause, every row's sourceColumn value is copied into destColumn of the
        // same row. Both names and tableName are concatenated directly into the SQL.
        String sql = "UPDATE " + tableName + " SET " + destColumn + " = " + sourceColumn;
        Statement stmt = null;

        try {

            stmt = cxn.createStatement();

            stmt.executeUpdate(sql);

        } finally {
            if (stmt != null ) {
                stmt.close();
            }
        }

    }


}
