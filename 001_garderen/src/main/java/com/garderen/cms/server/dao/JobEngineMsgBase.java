/*
 * Creates, drops and queries the vgnJobEngineMsg table, whose rows pair a message id string with a
 * creation date. install runs the create statement, then an index on msgId, then an optional
 * DBMS-specific volatile statement. insert, remove and exists each work on one row keyed by both
 * columns, and take column types and date binding from env.getDbms(). Every method uses env's
 * connection and closes only the statements and result sets it opens.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class JobEngineMsgBase
{

	public static void install( EnvironBase env )
			throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			// msgId is an ASCII string of up to 512 characters and creationDate uses the DBMS date
			// type; both columns are declared not null.
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_MSGID + " " + env.getDbms().getAsciiStringType(512) + " " + "not null" + ", " + COL_CREATIONDATE + " " + env.getDbms().getDateType() + " " + "not null" + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
				// Setting stmt to null after each close keeps the finally block from closing a
				// statement that is already closed, and frees the variable for the next step.
				stmt = null;
			}

			String[] columns = { COL_MSGID };
			// The index is named vgnMsgIdx and covers only msgId; both boolean flags are passed to
			// the DBMS helper as given.
			String indexSQL = env.getDbms().getIndexSQL("vgnMsgIdx", TABLE_NAME, columns, true, true);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
				stmt = null;
			}

			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// The volatile statement runs only when the DBMS returns non-empty SQL for it;
			// otherwise install ends after the index.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {}
					stmt = null;
				}
			}
		} catch (SQLException ex) {
			throw ex;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static void uninstall( EnvironBase env )
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		} catch (SQLException ex) {
			// Failures are printed and swallowed, so uninstall never throws and a caller cannot
			// tell whether the drop took effect.
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Both overloads ignore their argument and return TABLE_NAME.
	 */
	public static String getTableName( final boolean isSnapshot )
	{
		return JobEngineMsgBase.TABLE_NAME;
	}

	public static String getTableName( final EnvironBase env )
			throws SQLException
	{
		return JobEngineMsgBase.TABLE_NAME;
	}

	/**
	 * Insert the given row into the table.
	 */
	public static void insert( EnvironBase env, JobEngineMsgRow row )
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_MSGID + ", " + COL_CREATIONDATE + ") " + "values (?, ?)");
			int n = 1;
			stmt.setString(n++,row.getMsgId());
			// The date is bound through the same DBMS object that chose the column's type in
			// install.
			env.getDbms().setDate(stmt, n++, row.getCreationDate());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Remove the given row from the table.
	 */
	public static void remove( EnvironBase env, String argMsgId, Date argCreationDate )
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			// A row is removed only when both msgId and creationDate equal the arguments, so the
			// date must match the stored value exactly.
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_MSGID + " = ? AND " + COL_CREATIONDATE + " = ?");
			int n = 1;
			stmt.setString(n++, argMsgId);
			env.getDbms().setDate(stmt, n++, argCreationDate);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Check if a record with the given PK exists
	 * in the table.
	 */
	public static boolean exists( EnvironBase env, String argMsgId, Date argCreationDate )
			throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection();
		// The statement is prepared before the try, so a failure here leaves nothing to close,
		// while any later failure still closes it in finally.
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_MSGID + " = ? AND " + COL_CREATIONDATE + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argMsgId);
			env.getDbms().setDate(stmt, n++, argCreationDate);
			rs = stmt.executeQuery();
			if (! rs.next()) {
				return false;
			}
			// count(*) yields a single row, so a count of 0 gives false and any positive count,
			// for example 2 for duplicate rows, gives true.
			result = (rs.getInt(1) != 0);
			return result;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * The literal name of the table managed by this peer class.
	 */
	public static final String TABLE_NAME = "vgnJobEngineMsg";

	// ******************************************************************************
	// table column constants
	// ******************************************************************************

	public static final String COL_MSGID = "msgId";

	public static final String COL_CREATIONDATE = "creationDate";
}
