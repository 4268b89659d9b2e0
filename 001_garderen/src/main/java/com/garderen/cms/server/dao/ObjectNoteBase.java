/*
 * Maps note rows to the vgnObjectNote table through JDBC, keyed by the pair of object id and note
 * index. install creates the table, a unique key on that pair and any extra statement the DBMS
 * supplies, and uninstall drops the table. The query and update methods take a connection from
 * EnvironBase and bind parameters in the order the SQL text lists them. They copy result columns
 * into ObjectNoteRow by position and call clean(), so a freshly read row reports no changes.
 * updateByPrimaryKey writes only the fields whose modified flags are set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This is pretty much one-to-one with the DB bind 
 */
public class ObjectNoteBase
{
	/**
	 * These column names are shared by the DDL, the inserts and the selects. Every select must
	 * keep this order, because rows are read back by position.
	 */
	public static final String TABLE_NAME = "vgnObjectNote";
	public static final String COL_OBJECT = "object";
	public static final String COL_NOTEINDEX = "noteIndex";
	public static final String COL_LASTMODIFIEDDATE = "lastModifiedDate";
	public static final String COL_USERID = "userId";
	public static final String COL_NOTETEXT = "noteText";


	/**
	 * Runs up to three statements on one connection: create table, add the unique key, then the
	 * DBMS-specific volatile statement if there is one. Each statement is closed and nulled before
	 * the next one, so the finally block only closes a statement left open by a failure. Any
	 * SQLException is rethrown to the caller.
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// Column types come from the DBMS abstraction, so the same DDL adapts to each
			// database; every column is not null.
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
										 + COL_OBJECT + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
										 + COL_NOTEINDEX + " " + env.getDbms().getIntType() + " " + "not null" + ", "
										 + COL_LASTMODIFIEDDATE + " " + env.getDbms().getDateType()+ " " + "not null" + ", "
										 + COL_USERID + " " + env.getDbms().getStringType(80) + " " + "not null" + ", "
										 + COL_NOTETEXT + " " + env.getDbms().getStringType(1000) + " " + "not null" + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
			stmt = null;

			// This unique key on (object, noteIndex) is the primary key that the ...ByPrimaryKey
			// methods search by. It rejects a second note with the same index for an object.
			stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique " + "(" + COL_OBJECT + ", " + COL_NOTEINDEX + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
			stmt = null;

			// When getVolatile returns an empty string, this step is skipped.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try { stmt.close(); } catch(SQLException ignore) { }
				}
				stmt = null;
			}
		}
		catch(SQLException ex)
		{
			throw ex;
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}

		return;
	}

	/**
	 * Drop failures are printed and swallowed, so uninstall never throws SQLException, for example
	 * when the table is absent.
	 */
	public static void uninstall(EnvironBase env)
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Both overloads return the same fixed name; neither the isSnapshot flag nor env changes the
	 * result.
	 */
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException {
		return getTableName(false);
	}

	/**
	 * Binds all five columns in insert order with a 1-based counter. The row's modified flags are
	 * neither read nor cleared.
	 */
	public static void insert(EnvironBase env, ObjectNoteRow row) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
										 "(" + COL_OBJECT + ", " +
										 COL_NOTEINDEX + ", " +
										 COL_LASTMODIFIEDDATE + ", " +
										 COL_USERID + ", " +
										 COL_NOTETEXT + ") " +
										 "values (?, ?, ?, ?, ?)");

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getObject());
			stmt.setInt(n++, row.getNoteIndex());
			env.getDbms().setDate(stmt, n++, row.getLastModifiedDate());
			stmt.setString(n++, row.getUserId());
			stmt.setString(n++, row.getNoteText());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Builds a SET clause from only the modified non-key columns, then binds their values in the
	 * same order with the key last. Example: with only userId and noteText modified, the SQL is
	 * "set userId = ?,noteText = ? where object = ? AND noteIndex = ?", bound at positions 1 to 4.
	 * Key columns are never updated even when their flags are set, and the flags are not cleared
	 * afterward.
	 */
	public static void updateByPrimaryKey(EnvironBase env, ObjectNoteRow row) throws SQLException
	{
		if (!row.modified()) return; // nothing to do here

		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modLastModifiedDate())
		{
			buf.append(sep + COL_LASTMODIFIEDDATE + " = ?");
			sep = ",";
		}
		if (row.modUserId())
		{
			buf.append(sep + COL_USERID + " = ?");
			sep = ",";
		}
		if (row.modNoteText())
		{
			buf.append(sep + COL_NOTETEXT + " = ?");
			sep = ",";
		}
		buf.append(" where " + COL_OBJECT + " = ? AND " + COL_NOTEINDEX + " = ?");

		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			// These checks must mirror the ones that built the SQL above, or the bound values
			// would shift to the wrong placeholders.
			if (row.modLastModifiedDate())
			{
				env.getDbms().setDate(stmt, n++, row.getLastModifiedDate());
			}
			if (row.modUserId())
			{
				stmt.setString(n++, row.getUserId());
			}
			if (row.modNoteText())
			{
				stmt.setString(n++, row.getNoteText());
			}
			ServerObjectId.setParameter(stmt, n++, row.getObject());
			stmt.setInt(n++, row.getNoteIndex());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Deletes at most one row because of the unique key; a missing row is not an error.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argObject, int argNoteIndex) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
										 "where " + COL_OBJECT + " = ?" + " AND " + COL_NOTEINDEX + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObject);
			stmt.setInt(n++, argNoteIndex);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * count(*) always yields one row, so the result is true exactly when that count is non-zero.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argObject, int argNoteIndex) throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
													   "where " + COL_OBJECT + " = ?" + " AND " + COL_NOTEINDEX + " = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObject);
			stmt.setInt(n++, argNoteIndex);
			rs = stmt.executeQuery();
			if (!rs.next()) return false;
			result = (rs.getInt(1) == 0) ? false : true;
		}
		finally
		{
			if (rs != null)
			{
				try { rs.close(); } catch(SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}

		return result;
	}

	/**
	 * Fills the caller's row and returns true when the note exists. Otherwise it returns false and
	 * leaves the row untouched.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, ObjectNoteRow row,
										   ObjectId argObject, int argNoteIndex) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECT + ", " + COL_NOTEINDEX + ", " + COL_LASTMODIFIEDDATE + ", " + COL_USERID + ", " + COL_NOTETEXT + " from " + getTableName(env) + " " +
													   "where " + COL_OBJECT + " = ?" + " AND " + COL_NOTEINDEX + " = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObject);
			stmt.setInt(n++, argNoteIndex);
			rs = stmt.executeQuery();
			if (!rs.next()) return false;
			n = 1;
			row.setObject(ServerObjectId.fromResultSet(rs, n++));
			row.setNoteIndex(rs.getInt(n++));
			row.setLastModifiedDate(env.getDbms().getDate(rs, n++));
			row.setUserId(env.getDbms().getString(rs, n++));
			row.setNoteText(env.getDbms().getString(rs, n++));
			row.clean();
		}
		finally
		{
			if (rs != null)
			{
				try { rs.close(); } catch(SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}

		return true;
	}

	/**
	 * Works like findByPrimaryKey, but when the connection is not in auto-commit mode it adds the
	 * DBMS's row-lock text after the table name and after the where clause, locking the row inside
	 * the open transaction. In auto-commit mode both strings stay empty and the query is a plain
	 * select.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, ObjectNoteRow row,
												   ObjectId argObject, int argNoteIndex) throws SQLException
	{
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();
		if (!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}

		PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECT + ", " + COL_NOTEINDEX + ", " + COL_LASTMODIFIEDDATE + ", " + COL_USERID + ", " + COL_NOTETEXT + " from " + getTableName(env) + " " + withRowLockSql + " where " + COL_OBJECT + " = ?" + " AND " + COL_NOTEINDEX + " = ? " + forRowLockSql);
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObject);
			stmt.setInt(n++, argNoteIndex);
			rs = stmt.executeQuery();
			if (!rs.next()) return false;
			n = 1;
			row.setObject(ServerObjectId.fromResultSet(rs, n++));
			row.setNoteIndex(rs.getInt(n++));
			row.setLastModifiedDate(env.getDbms().getDate(rs, n++));
			row.setUserId(env.getDbms().getString(rs, n++));
			row.setNoteText(env.getDbms().getString(rs, n++));
			row.clean();
		}
		finally
		{
			if (rs != null)
			{
				try { rs.close(); } catch(SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}

		return true;
	}

	/**
	 * Reads the current row of a result set that the caller has already advanced. That result set
	 * must list the five columns in table order.
	 */
	public static void extractRow(EnvironBase env, ObjectNoteRow row, ResultSet rs) throws SQLException
	{
		int n = 1;
		row.setObject(ServerObjectId.fromResultSet(rs, n++));
		row.setNoteIndex(rs.getInt(n++));
		row.setLastModifiedDate(env.getDbms().getDate(rs, n++));
		row.setUserId(env.getDbms().getString(rs, n++));
		row.setNoteText(env.getDbms().getString(rs, n++));
		row.clean();
	}

	/**
	 * Returns the highest note index for the object. With no notes, MAX yields SQL NULL, which
	 * getInt reads as 0, so the caller's next index becomes 1.
	 */
	public static int findMaxIndex(EnvironBase env, ObjectId argObject) throws SQLException
	{
		int result = 0;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select MAX(" + COL_NOTEINDEX + ") from " + getTableName(env) + " " +
													   "where " + COL_OBJECT + " = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObject);
			rs = stmt.executeQuery();
			if (!rs.next()) return result;
			result = rs.getInt(1);
		}
		finally
		{
			if (rs != null)
			{
				try { rs.close(); } catch(SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}

		return result;
	}

	/**
	 * Returns every note of the object sorted by index, or an empty array when there are none.
	 * After copying the rows, the try block closes and nulls the result set and statement, so the
	 * finally block only closes them when reading fails.
	 */
	public static ObjectNoteRow[] findByObjectId(EnvironBase env, ObjectId argObject) throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OBJECT + ", " + COL_NOTEINDEX + ", " + COL_LASTMODIFIEDDATE + ", " + COL_USERID + ", " + COL_NOTETEXT + " from " + getTableName(env) + " " +
													   "where " + COL_OBJECT + " = ?" + " order by " + COL_NOTEINDEX);
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObject);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				ObjectNoteRow row = new ObjectNoteRow();
				n = 1;
				row.setObject(ServerObjectId.fromResultSet(rs, n++));
				row.setNoteIndex(rs.getInt(n++));
				row.setLastModifiedDate(env.getDbms().getDate(rs, n++));
				row.setUserId(env.getDbms().getString(rs, n++));
				row.setNoteText(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			if (rs != null)
			{
				try { rs.close(); rs = null; } catch(SQLException ignore) { }
			}
			if (stmt != null)
			{
				try { stmt.close(); stmt = null; } catch(SQLException ignore) { }
			}
			ObjectNoteRow[] array = new ObjectNoteRow[result.size()];
			return (ObjectNoteRow[]) result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try { rs.close(); } catch(SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}
	}

	/**
	 * Deletes all notes of the object in one statement; zero matching rows is not an error.
	 */
	public static void removeNotes(EnvironBase env, ObjectId argObject) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
										 "where " + COL_OBJECT + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argObject);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch(SQLException ignore) { }
			}
		}
	}

}
