/*
 * Adds operations keyed on msgId alone to JobEngineMsgBase: delete all rows for a message id,
 * insert one row stamped with the current time, and read back its creation date. The statement
 * texts are built once from the base class's table and column constants.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class JobEngineMsgDao extends JobEngineMsgBase
{

	public static int removeByMsgId( EnvironBase env, String msgId )
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_RemoveByMsgId);
			int n = 1;
			stmt.setString(n++, msgId);
			// Deletes every row with this msgId whatever its date; the result is the number of
			// rows deleted, which is 0 when none matched.
			result = stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	public static void insertMsgId( EnvironBase env, String msgId )
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_InsertMsgId);
			int n = 1;
			stmt.setString(n++, msgId);
			// The creation date is the JVM's current time at the moment of the call, bound through
			// the DBMS helper.
			env.getDbms().setDate(stmt, n++, new Date());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static Date getCreationDate( EnvironBase env, String msgId)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Date creationDate = null;
		try {
			stmt = conn.prepareStatement( SQL_GetCreationDate );
			int n = 1;
			stmt.setString( n++, msgId );
			rs = stmt.executeQuery();
			// With no matching row the method returns null. With several rows, only the first one
			// read is used, and the query sets no order.
			if( rs.next() ) {
				creationDate = env.getDbms().getDate( rs, 1 );
			}
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch( SQLException ignore ) {}
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch( SQLException ignore ) {}
			}
		}
		return creationDate;
	}

	static final String SQL_RemoveByMsgId = "delete from " + TABLE_NAME + " where " + COL_MSGID + " = ?";

	static final String SQL_InsertMsgId = "insert into " + TABLE_NAME
			+ " (" + COL_MSGID
			+ ", " + COL_CREATIONDATE
			+ ") values ( ?, ? )";

	static final String SQL_GetCreationDate = " select " + COL_CREATIONDATE
			+ " from " + TABLE_NAME
			+ " where " + COL_MSGID + " = ?";
}
