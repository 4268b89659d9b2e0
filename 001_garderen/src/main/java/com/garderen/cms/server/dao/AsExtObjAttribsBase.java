/*
 * Persists one kind of record, keyed by an object id, in a single wide table of fixed extension
 * columns: an ascii internal key, a record id, and ten each of numeric, date, string and
 * guid-named string slots. Static methods create and drop the table, insert a row, and rewrite
 * only a row's changed columns. Others delete or test for a row by record id, or load one by
 * record id with or without a row lock. Every method takes its connection from the passed
 * environment and its type-specific SQL fragments and date and string conversions from
 * env.getDbms(). Each method closes only the statements and result sets it opens itself. Row
 * objects carry per-column modification flags, which the update reads and the loaders reset
 * through clean().
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no state: every member is a static constant or a static method, so each call works only
 * through its EnvironBase argument and the row or id it is given.
 */
public class AsExtObjAttribsBase{

	/**
	 * Returned by both getTableName overloads and passed to getVolatile during install. The
	 * create, drop and select statements spell the same table and column names out as literals, so
	 * renaming the table or a column means editing those strings as well as these constants.
	 */
	public static final java.lang.String TABLE_NAME = "vgnAsExtObjAttribs";
	/**
	 * Column names used to build the insert, update, delete and lookup statements. internalKey is
	 * created not null as an ascii string of length 100; it and recordId are the only columns that
	 * are not nullable.
	 */
	public static final java.lang.String COL_INTERNALKEY = "internalKey";
	/**
	 * recordId is the lookup key for every by-primary-key method. install gives it a unique
	 * constraint, so a lookup matches at most one row and the count in existsByPrimaryKey is 0 or
	 * 1. It is created as a fixed char of length 40 and is bound and read through ServerObjectId
	 * rather than as a plain string.
	 */
	public static final java.lang.String COL_RECORDID = "recordId";
	/**
	 * Ten nullable numeric columns, bound through ServerDouble.setParameter and read back through
	 * ServerDouble.fromResultSet.
	 */
	public static final java.lang.String COL_DOUBLEVAL01 = "doubleVal01";
	public static final java.lang.String COL_DOUBLEVAL02 = "doubleVal02";
	public static final java.lang.String COL_DOUBLEVAL03 = "doubleVal03";
	public static final java.lang.String COL_DOUBLEVAL04 = "doubleVal04";
	public static final java.lang.String COL_DOUBLEVAL05 = "doubleVal05";
	public static final java.lang.String COL_DOUBLEVAL06 = "doubleVal06";
	public static final java.lang.String COL_DOUBLEVAL07 = "doubleVal07";
	public static final java.lang.String COL_DOUBLEVAL08 = "doubleVal08";
	public static final java.lang.String COL_DOUBLEVAL09 = "doubleVal09";
	public static final java.lang.String COL_DOUBLEVAL10 = "doubleVal10";
	/**
	 * Ten nullable columns of the dbms date type, bound through the dbms setDate and read back
	 * through the dbms getDate.
	 */
	public static final java.lang.String COL_DATEVAL01 = "dateVal01";
	public static final java.lang.String COL_DATEVAL02 = "dateVal02";
	public static final java.lang.String COL_DATEVAL03 = "dateVal03";
	public static final java.lang.String COL_DATEVAL04 = "dateVal04";
	public static final java.lang.String COL_DATEVAL05 = "dateVal05";
	public static final java.lang.String COL_DATEVAL06 = "dateVal06";
	public static final java.lang.String COL_DATEVAL07 = "dateVal07";
	public static final java.lang.String COL_DATEVAL08 = "dateVal08";
	public static final java.lang.String COL_DATEVAL09 = "dateVal09";
	public static final java.lang.String COL_DATEVAL10 = "dateVal10";
	/**
	 * Ten nullable ascii string columns of length 255, bound with plain setString and read back
	 * through the dbms getString.
	 */
	public static final java.lang.String COL_STRINGVAL01 = "stringVal01";
	public static final java.lang.String COL_STRINGVAL02 = "stringVal02";
	public static final java.lang.String COL_STRINGVAL03 = "stringVal03";
	public static final java.lang.String COL_STRINGVAL04 = "stringVal04";
	public static final java.lang.String COL_STRINGVAL05 = "stringVal05";
	public static final java.lang.String COL_STRINGVAL06 = "stringVal06";
	public static final java.lang.String COL_STRINGVAL07 = "stringVal07";
	public static final java.lang.String COL_STRINGVAL08 = "stringVal08";
	public static final java.lang.String COL_STRINGVAL09 = "stringVal09";
	public static final java.lang.String COL_STRINGVAL10 = "stringVal10";
	/**
	 * Ten more nullable ascii string columns of length 255, created, bound and read exactly like
	 * the stringVal columns.
	 */
	public static final java.lang.String COL_GUIDVAL01 = "guidVal01";
	public static final java.lang.String COL_GUIDVAL02 = "guidVal02";
	public static final java.lang.String COL_GUIDVAL03 = "guidVal03";
	public static final java.lang.String COL_GUIDVAL04 = "guidVal04";
	public static final java.lang.String COL_GUIDVAL05 = "guidVal05";
	public static final java.lang.String COL_GUIDVAL06 = "guidVal06";
	public static final java.lang.String COL_GUIDVAL07 = "guidVal07";
	public static final java.lang.String COL_GUIDVAL08 = "guidVal08";
	public static final java.lang.String COL_GUIDVAL09 = "guidVal09";
	public static final java.lang.String COL_GUIDVAL10 = "guidVal10";

	/**
	 * Creates the table, adds the unique constraint on recordId, then runs the dbms-specific
	 * volatile statement if there is one. The steps run in this order because the later two refer
	 * to the table. A failure stops the remaining steps, and the SQLException reaches the caller
	 * after the open statement is closed.
	 */
	public static void install(EnvironBase env) throws java.sql.SQLException {

		PreparedStatement stmt = null;
		String sql;

		try {
			// The connection belongs to env and is not closed here; only the statements this
			// method prepares are closed.
			Connection conn = env.getConnection();

			// create table
			sql = "create table vgnAsExtObjAttribs (internalKey " +
				env.getDbms().getAsciiStringType( 100 ) + " " + "not null" + ", " +
				"recordId " + env.getDbms().getCharType( 40 ) + " " + "not null" + ", " +
				"doubleVal01 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal02 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal03 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal04 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal05 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal06 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal07 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal08 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal09 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"doubleVal10 " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " +
				"dateVal01 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal02 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal03 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal04 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal05 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal06 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal07 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal08 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal09 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"dateVal10 " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
				"stringVal01 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal02 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal03 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal04 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal05 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal06 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal07 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal08 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal09 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"stringVal10 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal01 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal02 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal03 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal04 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal05 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal06 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal07 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal08 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal09 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ", " +
				"guidVal10 " + env.getDbms().getAsciiStringType( 255 ) + " " + env.getDbms().nullable() + ")"; 
			// The DDL is built by concatenation because column types come from the dbms at run
			// time. Each column adds its name, its type and either not null or the dbms nullable
			// keyword. The last column closes the parenthesis instead of adding a comma.
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

			// Closing and nulling stmt after each step lets the variable be reused and keeps the
			// finally block from closing the same statement twice.
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
				stmt = null;
			}

			// create indexes
			stmt = conn.prepareStatement("alter table vgnAsExtObjAttribs add unique (recordId)");
			// This constraint lets the by-primary-key methods treat a record id as naming at most
			// one row. Inserting a second row with the same record id makes the database reject
			// it, which reaches the caller as an SQLException.
			stmt.executeUpdate();

			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
				stmt = null;
			}

			// modify for volatile (if necessary)
			String volatileSql = env.getDbms().getVolatile( TABLE_NAME );
			// An empty string from getVolatile skips this step; any other result is executed as a
			// separate statement on the same connection.
			if ( volatileSql.length() > 0 ) {
				stmt = conn.prepareStatement(volatileSql);
				stmt.executeUpdate();

				if (stmt != null) {
					try { stmt.close(); } catch (SQLException ignore) {}
					stmt = null;
				}
			}
		} catch (SQLException ex) {
			// Rethrown as is, so the caller sees the original database error; the finally block
			// still closes whichever statement was open when it was raised.
			throw ex;
		} finally {
			// On the normal path every statement has already been closed and set to null, so this
			// only closes one left open by an exception. Close errors are ignored so they cannot
			// replace the original exception.
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Drops the table. Unlike install it declares no SQLException. A failure, such as the table
	 * not existing, is printed to standard error and swallowed, so the caller cannot tell whether
	 * the drop happened.
	 */
	public static void uninstall(EnvironBase env) {

		PreparedStatement stmt = null;
		String sql;

		try {
			Connection conn = env.getConnection();

			sql = "drop table vgnAsExtObjAttribs";
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Returns the same fixed table name whatever isSnapshot is; the flag does not change the
	 * result.
	 */
	public static String getTableName( boolean isSnapshot ) {
		return TABLE_NAME;
	}

	/**
	 * Returns the fixed table name without consulting env, and the body raises no SQLException
	 * despite declaring it. All the insert, update, delete and select methods below name the table
	 * through this overload.
	 */
	public static String getTableName( EnvironBase env ) throws java.sql.SQLException {
		return TABLE_NAME;
	}

	/**
	 * Inserts every column of row, including ones never set, as a new record. The column list, the
	 * 42 placeholders and the 42 bind calls must stay in the same order and count. Adding a column
	 * means changing all three, or values land in the wrong columns or the statement fails. A
	 * duplicate recordId is rejected by the unique constraint and surfaces as an SQLException.
	 */
	public static void insert( EnvironBase env, AsExtObjAttribsRow row ) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;
		try {
			String sql;
			// The table name comes from getTableName(env) while the column names come from the
			// COL_ constants, so this statement follows those constants.
			sql = "insert into " + getTableName( env ) + " " +
				"(" + COL_INTERNALKEY + ", " + COL_RECORDID + ", " + COL_DOUBLEVAL01 + ", " + COL_DOUBLEVAL02 + ", " + COL_DOUBLEVAL03 + ", " + COL_DOUBLEVAL04 + ", " + COL_DOUBLEVAL05 + ", " + COL_DOUBLEVAL06 + ", " + COL_DOUBLEVAL07 + ", " + COL_DOUBLEVAL08 + ", " + COL_DOUBLEVAL09 + ", " + COL_DOUBLEVAL10 + ", " + COL_DATEVAL01 + ", " + COL_DATEVAL02 + ", " + COL_DATEVAL03 + ", " + COL_DATEVAL04 + ", " + COL_DATEVAL05 + ", " + COL_DATEVAL06 + ", " + COL_DATEVAL07 + ", " + COL_DATEVAL08 + ", " + COL_DATEVAL09 + ", " + COL_DATEVAL10 + ", " + COL_STRINGVAL01 + ", " + COL_STRINGVAL02 + ", " + COL_STRINGVAL03 + ", " + COL_STRINGVAL04 + ", " + COL_STRINGVAL05 + ", " + COL_STRINGVAL06 + ", " + COL_STRINGVAL07 + ", " + COL_STRINGVAL08 + ", " + COL_STRINGVAL09 + ", " + COL_STRINGVAL10 + ", " + COL_GUIDVAL01 + ", " + COL_GUIDVAL02 + ", " + COL_GUIDVAL03 + ", " + COL_GUIDVAL04 + ", " + COL_GUIDVAL05 + ", " + COL_GUIDVAL06 + ", " + COL_GUIDVAL07 + ", " + COL_GUIDVAL08 + ", " + COL_GUIDVAL09 + ", " + COL_GUIDVAL10 + ") " +
				"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; 
			stmt = conn.prepareStatement(sql);
			// JDBC parameter indexes start at 1, and n is post-incremented on each bind. So
			// internalKey goes to 1, recordId to 2, doubleVal01 to 3, dateVal01 to 13, stringVal01
			// to 23, guidVal01 to 33 and guidVal10 to 42, leaving n at 43.
			int n = 1;
			stmt.setString(n++, row.getInternalKey());
			// The record id is bound through ServerObjectId, the same way it is bound in the where
			// clause of every other method here.
			ServerObjectId.setParameter(stmt, n++, row.getRecordId());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal01());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal02());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal03());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal04());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal05());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal06());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal07());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal08());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal09());
			ServerDouble.setParameter(stmt, n++, row.getDoubleVal10());
			// Dates are bound through the dbms object, the same one that chose the date column
			// type in install and reads dates back in the loaders.
			env.getDbms().setDate(stmt, n++, row.getDateVal01());
			env.getDbms().setDate(stmt, n++, row.getDateVal02());
			env.getDbms().setDate(stmt, n++, row.getDateVal03());
			env.getDbms().setDate(stmt, n++, row.getDateVal04());
			env.getDbms().setDate(stmt, n++, row.getDateVal05());
			env.getDbms().setDate(stmt, n++, row.getDateVal06());
			env.getDbms().setDate(stmt, n++, row.getDateVal07());
			env.getDbms().setDate(stmt, n++, row.getDateVal08());
			env.getDbms().setDate(stmt, n++, row.getDateVal09());
			env.getDbms().setDate(stmt, n++, row.getDateVal10());
			// String and guid columns are bound with plain setString, whereas the loaders read
			// them back through the dbms getString.
			stmt.setString(n++, row.getStringVal01());
			stmt.setString(n++, row.getStringVal02());
			stmt.setString(n++, row.getStringVal03());
			stmt.setString(n++, row.getStringVal04());
			stmt.setString(n++, row.getStringVal05());
			stmt.setString(n++, row.getStringVal06());
			stmt.setString(n++, row.getStringVal07());
			stmt.setString(n++, row.getStringVal08());
			stmt.setString(n++, row.getStringVal09());
			stmt.setString(n++, row.getStringVal10());
			stmt.setString(n++, row.getGuidVal01());
			stmt.setString(n++, row.getGuidVal02());
			stmt.setString(n++, row.getGuidVal03());
			stmt.setString(n++, row.getGuidVal04());
			stmt.setString(n++, row.getGuidVal05());
			stmt.setString(n++, row.getGuidVal06());
			stmt.setString(n++, row.getGuidVal07());
			stmt.setString(n++, row.getGuidVal08());
			stmt.setString(n++, row.getGuidVal09());
			stmt.setString(n++, row.getGuidVal10());
			// The returned update count is not checked; a database error propagates as
			// SQLException after the finally block closes the statement.
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Writes back only the columns whose modification flag is set, matching the record by
	 * recordId. It builds the set clause and binds the values in two passes that test the flags in
	 * the same order. The bind index n depends on that order, so a column added to one pass must
	 * go into the other at the same position. recordId is never in the set clause, only in the
	 * where clause.
	 */
	public static void updateByPrimaryKey( EnvironBase env, AsExtObjAttribsRow row ) throws java.sql.SQLException {

		// With nothing modified, returning here avoids sending a statement whose set clause is
		// empty, which the database would reject.
		if (!row.modified() ) {
			return;
		}

		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		// sep starts empty so the first assignment gets no leading comma, and becomes a comma once
		// any column is appended. With only doubleVal03 and stringVal01 modified, the statement is
		// update vgnAsExtObjAttribs set doubleVal03 = ?,stringVal01 = ? where recordId = ?. Its
		// binds go doubleVal03 to 1, stringVal01 to 2 and recordId to 3.
		String sep = new String();
		buf.append("update " + getTableName( env ) + " set ");
		if (row.modInternalKey()) {
			buf.append(sep + COL_INTERNALKEY + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal01()) {
			buf.append(sep + COL_DOUBLEVAL01 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal02()) {
			buf.append(sep + COL_DOUBLEVAL02 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal03()) {
			buf.append(sep + COL_DOUBLEVAL03 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal04()) {
			buf.append(sep + COL_DOUBLEVAL04 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal05()) {
			buf.append(sep + COL_DOUBLEVAL05 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal06()) {
			buf.append(sep + COL_DOUBLEVAL06 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal07()) {
			buf.append(sep + COL_DOUBLEVAL07 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal08()) {
			buf.append(sep + COL_DOUBLEVAL08 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal09()) {
			buf.append(sep + COL_DOUBLEVAL09 + " = ?");
			sep = ",";
		}
		if (row.modDoubleVal10()) {
			buf.append(sep + COL_DOUBLEVAL10 + " = ?");
			sep = ",";
		}
		if (row.modDateVal01()) {
			buf.append(sep + COL_DATEVAL01 + " = ?");
			sep = ",";
		}
		if (row.modDateVal02()) {
			buf.append(sep + COL_DATEVAL02 + " = ?");
			sep = ",";
		}
		if (row.modDateVal03()) {
			buf.append(sep + COL_DATEVAL03 + " = ?");
			sep = ",";
		}
		if (row.modDateVal04()) {
			buf.append(sep + COL_DATEVAL04 + " = ?");
			sep = ",";
		}
		if (row.modDateVal05()) {
			buf.append(sep + COL_DATEVAL05 + " = ?");
			sep = ",";
		}
		if (row.modDateVal06()) {
			buf.append(sep + COL_DATEVAL06 + " = ?");
			sep = ",";
		}
		if (row.modDateVal07()) {
			buf.append(sep + COL_DATEVAL07 + " = ?");
			sep = ",";
		}
		if (row.modDateVal08()) {
			buf.append(sep + COL_DATEVAL08 + " = ?");
			sep = ",";
		}
		if (row.modDateVal09()) {
			buf.append(sep + COL_DATEVAL09 + " = ?");
			sep = ",";
		}
		if (row.modDateVal10()) {
			buf.append(sep + COL_DATEVAL10 + " = ?");
			sep = ",";
		}
		if (row.modStringVal01()) {
			buf.append(sep + COL_STRINGVAL01 + " = ?");
			sep = ",";
		}
		if (row.modStringVal02()) {
			buf.append(sep + COL_STRINGVAL02 + " = ?");
			sep = ",";
		}
		if (row.modStringVal03()) {
			buf.append(sep + COL_STRINGVAL03 + " = ?");
			sep = ",";
		}
		if (row.modStringVal04()) {
			buf.append(sep + COL_STRINGVAL04 + " = ?");
			sep = ",";
		}
		if (row.modStringVal05()) {
			buf.append(sep + COL_STRINGVAL05 + " = ?");
			sep = ",";
		}
		if (row.modStringVal06()) {
			buf.append(sep + COL_STRINGVAL06 + " = ?");
			sep = ",";
		}
		if (row.modStringVal07()) {
			buf.append(sep + COL_STRINGVAL07 + " = ?");
			sep = ",";
		}
		if (row.modStringVal08()) {
			buf.append(sep + COL_STRINGVAL08 + " = ?");
			sep = ",";
		}
		if (row.modStringVal09()) {
			buf.append(sep + COL_STRINGVAL09 + " = ?");
			sep = ",";
		}
		if (row.modStringVal10()) {
			buf.append(sep + COL_STRINGVAL10 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal01()) {
			buf.append(sep + COL_GUIDVAL01 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal02()) {
			buf.append(sep + COL_GUIDVAL02 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal03()) {
			buf.append(sep + COL_GUIDVAL03 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal04()) {
			buf.append(sep + COL_GUIDVAL04 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal05()) {
			buf.append(sep + COL_GUIDVAL05 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal06()) {
			buf.append(sep + COL_GUIDVAL06 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal07()) {
			buf.append(sep + COL_GUIDVAL07 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal08()) {
			buf.append(sep + COL_GUIDVAL08 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal09()) {
			buf.append(sep + COL_GUIDVAL09 + " = ?");
			sep = ",";
		}
		if (row.modGuidVal10()) {
			buf.append(sep + COL_GUIDVAL10 + " = ?");
			sep = ",";
		}
		// The where placeholder is always the last one, so the record id must be bound after every
		// set value.
		buf.append(" where " + COL_RECORDID + " = ?");
		PreparedStatement stmt = null;
		try {

			// Prepared inside the try so the finally block closes the statement even if a bind
			// fails.
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			if ( row.modInternalKey() ) {
				stmt.setString(n++, row.getInternalKey());
			}
			if ( row.modDoubleVal01() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal01());
			}
			if ( row.modDoubleVal02() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal02());
			}
			if ( row.modDoubleVal03() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal03());
			}
			if ( row.modDoubleVal04() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal04());
			}
			if ( row.modDoubleVal05() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal05());
			}
			if ( row.modDoubleVal06() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal06());
			}
			if ( row.modDoubleVal07() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal07());
			}
			if ( row.modDoubleVal08() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal08());
			}
			if ( row.modDoubleVal09() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal09());
			}
			if ( row.modDoubleVal10() ) {
				ServerDouble.setParameter(stmt, n++, row.getDoubleVal10());
			}
			if ( row.modDateVal01() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal01());
			}
			if ( row.modDateVal02() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal02());
			}
			if ( row.modDateVal03() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal03());
			}
			if ( row.modDateVal04() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal04());
			}
			if ( row.modDateVal05() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal05());
			}
			if ( row.modDateVal06() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal06());
			}
			if ( row.modDateVal07() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal07());
			}
			if ( row.modDateVal08() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal08());
			}
			if ( row.modDateVal09() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal09());
			}
			if ( row.modDateVal10() ) {
				env.getDbms().setDate(stmt, n++, row.getDateVal10());
			}
			if ( row.modStringVal01() ) {
				stmt.setString(n++, row.getStringVal01());
			}
			if ( row.modStringVal02() ) {
				stmt.setString(n++, row.getStringVal02());
			}
			if ( row.modStringVal03() ) {
				stmt.setString(n++, row.getStringVal03());
			}
			if ( row.modStringVal04() ) {
				stmt.setString(n++, row.getStringVal04());
			}
			if ( row.modStringVal05() ) {
				stmt.setString(n++, row.getStringVal05());
			}
			if ( row.modStringVal06() ) {
				stmt.setString(n++, row.getStringVal06());
			}
			if ( row.modStringVal07() ) {
				stmt.setString(n++, row.getStringVal07());
			}
			if ( row.modStringVal08() ) {
				stmt.setString(n++, row.getStringVal08());
			}
			if ( row.modStringVal09() ) {
				stmt.setString(n++, row.getStringVal09());
			}
			if ( row.modStringVal10() ) {
				stmt.setString(n++, row.getStringVal10());
			}
			if ( row.modGuidVal01() ) {
				stmt.setString(n++, row.getGuidVal01());
			}
			if ( row.modGuidVal02() ) {
				stmt.setString(n++, row.getGuidVal02());
			}
			if ( row.modGuidVal03() ) {
				stmt.setString(n++, row.getGuidVal03());
			}
			if ( row.modGuidVal04() ) {
				stmt.setString(n++, row.getGuidVal04());
			}
			if ( row.modGuidVal05() ) {
				stmt.setString(n++, row.getGuidVal05());
			}
			if ( row.modGuidVal06() ) {
				stmt.setString(n++, row.getGuidVal06());
			}
			if ( row.modGuidVal07() ) {
				stmt.setString(n++, row.getGuidVal07());
			}
			if ( row.modGuidVal08() ) {
				stmt.setString(n++, row.getGuidVal08());
			}
			if ( row.modGuidVal09() ) {
				stmt.setString(n++, row.getGuidVal09());
			}
			if ( row.modGuidVal10() ) {
				stmt.setString(n++, row.getGuidVal10());
			}
			// n is now one past the last set value, which is the position of the where
			// placeholder.
			ServerObjectId.setParameter(stmt, n++, row.getRecordId());

			// The update count is not checked, so a recordId with no matching row completes
			// without error.
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Deletes the record with the given record id. The update count is ignored, so deleting an id
	 * that has no row is not an error.
	 */
	public static void removeByPrimaryKey( EnvironBase env, ObjectId argRecordId ) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;
		try {
			String sql;
			sql = "delete from " + getTableName( env ) + " " +
				"where " + COL_RECORDID + " = ?";
			stmt = conn.prepareStatement(sql);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argRecordId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Reports whether a record with the given record id exists by counting matching rows; any
	 * non-zero count gives true.
	 */
	public static boolean existsByPrimaryKey( EnvironBase env, ObjectId argRecordId ) throws java.sql.SQLException {
		boolean result = false;

		Connection conn = env.getConnection();

		String sql;
		sql = "select count(*) from " + getTableName( env ) + " " +
			"where " + COL_RECORDID + " = ?";
		// Prepared before the try block: if preparing fails there is nothing to close, and once it
		// succeeds the finally block closes it together with the result set.
		PreparedStatement stmt = conn.prepareStatement(sql);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argRecordId);
			rs = stmt.executeQuery();

			// A count query returns one row, so the else branch only covers a result with no row
			// and keeps result false.
			if (rs.next()) {
				result = (rs.getInt(1) != 0);
			} else {
				result = false;
			}
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}

		return result;

	}

	/**
	 * Loads the record with the given record id into row and returns true, or returns false and
	 * leaves row untouched when none exists. The select list names the columns in table order, and
	 * the reads below take them by position in that same order, so the two must change together.
	 */
	public static boolean findByPrimaryKey( EnvironBase env, AsExtObjAttribsRow row, ObjectId argRecordId ) throws SQLException {
		Connection conn = env.getConnection();

		String sql;
		sql = "select " + "internalKey, recordId, doubleVal01, doubleVal02, doubleVal03, doubleVal04, doubleVal05, doubleVal06, doubleVal07, doubleVal08, doubleVal09, doubleVal10, dateVal01, dateVal02, dateVal03, dateVal04, dateVal05, dateVal06, dateVal07, dateVal08, dateVal09, dateVal10, stringVal01, stringVal02, stringVal03, stringVal04, stringVal05, stringVal06, stringVal07, stringVal08, stringVal09, stringVal10, guidVal01, guidVal02, guidVal03, guidVal04, guidVal05, guidVal06, guidVal07, guidVal08, guidVal09, guidVal10" + " from " + getTableName( env ) + " " +
			"where " + COL_RECORDID + " = ?";
		PreparedStatement stmt = conn.prepareStatement(sql);
		ResultSet rs = null;
		try {
			int n = 1;
			// The record id is the only parameter of this query.
			ServerObjectId.setParameter(stmt, n++, argRecordId);
			rs = stmt.executeQuery();

			if (rs.next()) {
				// n is reused for result set column positions, which also start at 1. internalKey
				// is column 1 and recordId 2, doubleVal01 to doubleVal10 are 3 to 12, the dates 13
				// to 22, the strings 23 to 32 and the guids 33 to 42.
				n = 1;

				// internalKey and all string and guid columns are read through the dbms getString,
				// while insert and update bind them with plain setString.
				row.setInternalKey(env.getDbms().getString( rs, n++ ));
				row.setRecordId(ServerObjectId.fromResultSet( rs, n++ ));
				row.setDoubleVal01(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal02(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal03(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal04(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal05(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal06(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal07(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal08(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal09(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal10(ServerDouble.fromResultSet( rs, n++ ));
				row.setDateVal01(env.getDbms().getDate( rs, n++ ));
				row.setDateVal02(env.getDbms().getDate( rs, n++ ));
				row.setDateVal03(env.getDbms().getDate( rs, n++ ));
				row.setDateVal04(env.getDbms().getDate( rs, n++ ));
				row.setDateVal05(env.getDbms().getDate( rs, n++ ));
				row.setDateVal06(env.getDbms().getDate( rs, n++ ));
				row.setDateVal07(env.getDbms().getDate( rs, n++ ));
				row.setDateVal08(env.getDbms().getDate( rs, n++ ));
				row.setDateVal09(env.getDbms().getDate( rs, n++ ));
				row.setDateVal10(env.getDbms().getDate( rs, n++ ));
				row.setStringVal01(env.getDbms().getString( rs, n++ ));
				row.setStringVal02(env.getDbms().getString( rs, n++ ));
				row.setStringVal03(env.getDbms().getString( rs, n++ ));
				row.setStringVal04(env.getDbms().getString( rs, n++ ));
				row.setStringVal05(env.getDbms().getString( rs, n++ ));
				row.setStringVal06(env.getDbms().getString( rs, n++ ));
				row.setStringVal07(env.getDbms().getString( rs, n++ ));
				row.setStringVal08(env.getDbms().getString( rs, n++ ));
				row.setStringVal09(env.getDbms().getString( rs, n++ ));
				row.setStringVal10(env.getDbms().getString( rs, n++ ));
				row.setGuidVal01(env.getDbms().getString( rs, n++ ));
				row.setGuidVal02(env.getDbms().getString( rs, n++ ));
				row.setGuidVal03(env.getDbms().getString( rs, n++ ));
				row.setGuidVal04(env.getDbms().getString( rs, n++ ));
				row.setGuidVal05(env.getDbms().getString( rs, n++ ));
				row.setGuidVal06(env.getDbms().getString( rs, n++ ));
				row.setGuidVal07(env.getDbms().getString( rs, n++ ));
				row.setGuidVal08(env.getDbms().getString( rs, n++ ));
				row.setGuidVal09(env.getDbms().getString( rs, n++ ));
				row.setGuidVal10(env.getDbms().getString( rs, n++ ));
				// clean() is called only after all 42 setters, so the loaded row is handed back in
				// the state clean() sets rather than the one the setters leave.
				row.clean();
				// Returning inside the try still runs the finally block, which closes the result
				// set and the statement.
				return true;
			}

		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
		// Reached when the query returned no row; row has not been touched.
		return false;
	}

	/**
	 * Same load as findByPrimaryKey, but when the connection is not in auto-commit mode it adds
	 * the dbms row-lock fragments to the select. The row is then requested under a lock within the
	 * caller's transaction.
	 */
	public static boolean findByPrimaryKeyWithLock( EnvironBase env, AsExtObjAttribsRow row, ObjectId argRecordId ) throws SQLException {
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();

		// Under auto-commit each statement commits as soon as it completes, which would end any
		// lock at once. So the fragments are only fetched when the connection is not
		// auto-committing; otherwise both stay empty.
		if ( conn.getAutoCommit() != true ) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}

		// getWithRowLock is placed right after the table name and getForRowLock after the where
		// condition. An empty fragment adds only a space, so in auto-commit mode this is the same
		// query as in findByPrimaryKey.
		String sql = "select " + "internalKey, recordId, doubleVal01, doubleVal02, doubleVal03, doubleVal04, doubleVal05, doubleVal06, doubleVal07, doubleVal08, doubleVal09, doubleVal10, dateVal01, dateVal02, dateVal03, dateVal04, dateVal05, dateVal06, dateVal07, dateVal08, dateVal09, dateVal10, stringVal01, stringVal02, stringVal03, stringVal04, stringVal05, stringVal06, stringVal07, stringVal08, stringVal09, stringVal10, guidVal01, guidVal02, guidVal03, guidVal04, guidVal05, guidVal06, guidVal07, guidVal08, guidVal09, guidVal10" + " from " + getTableName( env ) + " " + withRowLockSql + " where " + COL_RECORDID + " = ? " + forRowLockSql;
		PreparedStatement stmt = conn.prepareStatement( sql );
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argRecordId);
			rs = stmt.executeQuery();

			// Columns are read in the same order and with the same conversions as in
			// findByPrimaryKey. A change to either loader must be repeated in the other and in
			// extractRow.
			if (rs.next()) {
				n = 1;

				row.setInternalKey(env.getDbms().getString( rs, n++ ));
				row.setRecordId(ServerObjectId.fromResultSet( rs, n++ ));
				row.setDoubleVal01(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal02(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal03(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal04(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal05(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal06(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal07(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal08(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal09(ServerDouble.fromResultSet( rs, n++ ));
				row.setDoubleVal10(ServerDouble.fromResultSet( rs, n++ ));
				row.setDateVal01(env.getDbms().getDate( rs, n++ ));
				row.setDateVal02(env.getDbms().getDate( rs, n++ ));
				row.setDateVal03(env.getDbms().getDate( rs, n++ ));
				row.setDateVal04(env.getDbms().getDate( rs, n++ ));
				row.setDateVal05(env.getDbms().getDate( rs, n++ ));
				row.setDateVal06(env.getDbms().getDate( rs, n++ ));
				row.setDateVal07(env.getDbms().getDate( rs, n++ ));
				row.setDateVal08(env.getDbms().getDate( rs, n++ ));
				row.setDateVal09(env.getDbms().getDate( rs, n++ ));
				row.setDateVal10(env.getDbms().getDate( rs, n++ ));
				row.setStringVal01(env.getDbms().getString( rs, n++ ));
				row.setStringVal02(env.getDbms().getString( rs, n++ ));
				row.setStringVal03(env.getDbms().getString( rs, n++ ));
				row.setStringVal04(env.getDbms().getString( rs, n++ ));
				row.setStringVal05(env.getDbms().getString( rs, n++ ));
				row.setStringVal06(env.getDbms().getString( rs, n++ ));
				row.setStringVal07(env.getDbms().getString( rs, n++ ));
				row.setStringVal08(env.getDbms().getString( rs, n++ ));
				row.setStringVal09(env.getDbms().getString( rs, n++ ));
				row.setStringVal10(env.getDbms().getString( rs, n++ ));
				row.setGuidVal01(env.getDbms().getString( rs, n++ ));
				row.setGuidVal02(env.getDbms().getString( rs, n++ ));
				row.setGuidVal03(env.getDbms().getString( rs, n++ ));
				row.setGuidVal04(env.getDbms().getString( rs, n++ ));
				row.setGuidVal05(env.getDbms().getString( rs, n++ ));
				row.setGuidVal06(env.getDbms().getString( rs, n++ ));
				row.setGuidVal07(env.getDbms().getString( rs, n++ ));
				row.setGuidVal08(env.getDbms().getString( rs, n++ ));
				row.setGuidVal09(env.getDbms().getString( rs, n++ ));
				row.setGuidVal10(env.getDbms().getString( rs, n++ ));
				// Closing the result set and statement in the finally block does not end the
				// caller's transaction.
				row.clean();
				return true;
			}
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
		// No matching row was found; row is left unchanged.
		return false;
	}

	/**
	 * Fills row from the current row of a result set that the caller has already positioned with
	 * next(). It expects the 42 columns at positions 1 to 42 in the loaders' order, as a select
	 * built with the same column list gives. It neither advances nor closes rs, so a caller
	 * reading many rows calls next() and then this for each one.
	 */
	public static void extractRow( EnvironBase env, AsExtObjAttribsRow row, ResultSet rs ) throws SQLException {
		// Positions always start at 1, so a select with extra leading columns would shift every
		// value into the wrong field.
		int n = 1;
		row.setInternalKey(env.getDbms().getString( rs, n++ ));
		row.setRecordId(ServerObjectId.fromResultSet( rs, n++ ));
		row.setDoubleVal01(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal02(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal03(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal04(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal05(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal06(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal07(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal08(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal09(ServerDouble.fromResultSet( rs, n++ ));
		row.setDoubleVal10(ServerDouble.fromResultSet( rs, n++ ));
		row.setDateVal01(env.getDbms().getDate( rs, n++ ));
		row.setDateVal02(env.getDbms().getDate( rs, n++ ));
		row.setDateVal03(env.getDbms().getDate( rs, n++ ));
		row.setDateVal04(env.getDbms().getDate( rs, n++ ));
		row.setDateVal05(env.getDbms().getDate( rs, n++ ));
		row.setDateVal06(env.getDbms().getDate( rs, n++ ));
		row.setDateVal07(env.getDbms().getDate( rs, n++ ));
		row.setDateVal08(env.getDbms().getDate( rs, n++ ));
		row.setDateVal09(env.getDbms().getDate( rs, n++ ));
		row.setDateVal10(env.getDbms().getDate( rs, n++ ));
		row.setStringVal01(env.getDbms().getString( rs, n++ ));
		row.setStringVal02(env.getDbms().getString( rs, n++ ));
		row.setStringVal03(env.getDbms().getString( rs, n++ ));
		row.setStringVal04(env.getDbms().getString( rs, n++ ));
		row.setStringVal05(env.getDbms().getString( rs, n++ ));
		row.setStringVal06(env.getDbms().getString( rs, n++ ));
		row.setStringVal07(env.getDbms().getString( rs, n++ ));
		row.setStringVal08(env.getDbms().getString( rs, n++ ));
		row.setStringVal09(env.getDbms().getString( rs, n++ ));
		row.setStringVal10(env.getDbms().getString( rs, n++ ));
		row.setGuidVal01(env.getDbms().getString( rs, n++ ));
		row.setGuidVal02(env.getDbms().getString( rs, n++ ));
		row.setGuidVal03(env.getDbms().getString( rs, n++ ));
		row.setGuidVal04(env.getDbms().getString( rs, n++ ));
		row.setGuidVal05(env.getDbms().getString( rs, n++ ));
		row.setGuidVal06(env.getDbms().getString( rs, n++ ));
		row.setGuidVal07(env.getDbms().getString( rs, n++ ));
		row.setGuidVal08(env.getDbms().getString( rs, n++ ));
		row.setGuidVal09(env.getDbms().getString( rs, n++ ));
		row.setGuidVal10(env.getDbms().getString( rs, n++ ));
		// As in the loaders, clean() comes last, so the row is returned in the state it sets
		// rather than the one the setters leave.
		row.clean();
	}

}
