/*
 * Creates and drops the operation history table, its two indices and the operationSequence
 * sequence, and reads and writes single rows of that table keyed by opItemId. Every method takes
 * an EnvironBase, which supplies the connection and the dialect-specific SQL for column types, the
 * current date, the next sequence value and row locking. Writes consult the per-column modified
 * flags of OperationHistoryRow. Every read fills all six columns in one fixed order and then calls
 * clean(), so the row starts unmodified. Statements and result sets are closed in finally blocks,
 * while the connection stays with the environment.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class OperationHistoryBase {
	
	// Database table name and column definitions
	
	public static final String TABLE_NAME = "vgnOperationHistory";
	/**
	 * The column order here (item id, type, date, state, job id, sequence) is the order every
	 * select lists and every reader consumes by index, so a new column has to be added to all of
	 * them together.
	 */
	public static final String COL_OPITEMID = "opItemId";
	public static final String COL_OPTYPE = "opType";
	public static final String COL_OPDATE = "opDate";
	public static final String COL_OPSTATE = "opState";
	public static final String COL_OPJOBID = "opJobId";
	public static final String COL_OPSEQUENCE = "opSequence";
	
	// Install DAO schema.  Create table and indices, create sequences.
	
	public static void install(EnvironBase env) throws SQLException {
		// Each object is created only when the matching InstallDao check finds it missing, so
		// install can run again on an installed schema; the volatility statement is the exception
		// and is issued on every call when the dialect returns one.
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			if (!InstallDao.isInstalled(env, TABLE_NAME)) {
				// Only opJobId uses the dialect's nullable() marker and the other five columns are
				// not null; opDate and opSequence are normally filled by the database at insert
				// time.
				stmt = conn.prepareStatement(
					  "create table " + TABLE_NAME + " ("
					+ COL_OPITEMID
							+ " " + env.getDbms().getStringType(128) + " "
							+ "not null"
							+ ", "
					+ COL_OPTYPE
							+ " " + env.getDbms().getStringType(128) + " "
							+ "not null"
							+ ", "
					+ COL_OPDATE
							+ " " + env.getDbms().getTimestampType() + " "
							+ "not null"
							+ ", "
					+ COL_OPSTATE
							+ " " + env.getDbms().getStringType(80) + " "
							+ "not null"
							+ ", "
					+ COL_OPJOBID
							+ " " + env.getDbms().getStringType(128) + " "
							+ env.getDbms().nullable()
							+ ", "
					+ COL_OPSEQUENCE
							+ " " + env.getDbms().getIntType() + " "
							+ "not null"
					+ ")");
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					}
					catch (SQLException ignore) {}
				}
				// Setting stmt to null after each close keeps the finally block from closing the
				// same statement again if a later step throws.
				stmt = null;
				// The unique constraint on opItemId is the only key the table has, and every
				// ByPrimaryKey lookup, update and delete matches on that column.
				stmt = conn.prepareStatement(
					  "alter table " + TABLE_NAME + " add "
					+ "unique (" + COL_OPITEMID + ")");
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					}
					catch (SQLException ignore) {}
				}
				stmt = null;
			}
			// Index names are fixed strings checked by name, so renaming one here makes
			// isIndexInstalled miss the existing index and create a second one.
			if (!InstallDao.isIndexInstalled(env, "vgnOpHisStateIdx")) {
				String[] columns = 
					{ COL_OPSTATE };
				String indexSQL = env.getDbms().getIndexSQL(
					"vgnOpHisStateIdx", TABLE_NAME, columns, false, false);
				stmt = conn.prepareStatement(indexSQL);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					}
					catch (SQLException ignore) {}
				}
				stmt = null;
			}
			if (!InstallDao.isIndexInstalled(env, "vgnOpHisSeqIdx")) {
				String[] columns = 
					{ COL_OPSEQUENCE };
				String indexSQL = env.getDbms().getIndexSQL(
					"vgnOpHisSeqIdx", TABLE_NAME, columns, false, false);
				stmt = conn.prepareStatement(indexSQL);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					}
					catch (SQLException ignore) {}
				}
				stmt = null;
			}
			// Modify the table volatility.
			{
				// An empty string from getVolatile means the dialect has no volatility statement,
				// and nothing is executed.
				String volstr = env.getDbms().getVolatile(TABLE_NAME);
				if (volstr.length() > 0) {
					stmt = conn.prepareStatement(volstr);
					stmt.executeUpdate();
					if (stmt != null) {
						try {
							stmt.close();
						}
						catch (SQLException ignore) {}
					}
					stmt = null;
				}
			}
			// Values start at 1 and step by 1, so no stored opSequence is 0, which
			// getStartSequenceForJob uses to signal that a job has no rows.
			if (!InstallDao.isSequenceInstalled(env, "operationSequence")) {
				stmt = conn.prepareStatement(
					  "create sequence operationSequence "
					+ "start with 1 increment by 1 "
					+ env.getDbms().getSequenceOrderParameter(true)
					+ "");
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					}
					catch (SQLException ignore) {}
				}
				stmt = null;
			}
		}
		catch (SQLException ex) {
			throw ex;
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}
	
	// Uninstall DAO schema.  Drop table and sequences.
	
	public static void uninstall(EnvironBase env) {
		// An SQLException is printed rather than thrown, and if dropping the table fails the
		// sequence drop is not attempted.
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(
				"drop table " + TABLE_NAME);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
			stmt = null;
			stmt = conn.prepareStatement(
				"drop sequence operationSequence");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
			stmt = null;
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}
	
	// Expose the name of the database table.
	
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}
	
	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}
	
	// Database DML methods
	
	// Insert a new row.  The date and sequence columns are set by the database.
	
	public static void insert(EnvironBase env, OperationHistoryRow row)
		throws SQLException {
		// Four values are bound in placeholder order: item id, type, state, job id. opDate becomes
		// the database's current date and opSequence the next operationSequence value, so any date
		// or sequence set on the row is not stored; read the row back with findByPrimaryKey to get
		// them. The row's modified flags are neither consulted nor cleared.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
				"(" + COL_OPITEMID + ", " + COL_OPTYPE + ", " + COL_OPDATE + ", " + COL_OPSTATE + ", " + COL_OPJOBID + ", " + COL_OPSEQUENCE + ") " +
				"values (?, ?, " + env.getDbms().getCurrentDateLiteral() + ", ?, ?, " + env.getDbms().getSequenceIncrementExpr("operationSequence") + ")");
			int n = 1;
			stmt.setString(n++, row.getOpItemId());
			stmt.setString(n++, row.getOpType());
			stmt.setString(n++, row.getOpState());
			stmt.setString(n++, row.getOpJobId());
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}
	
	// Update an existing row.
	
	public static void updateByPrimaryKey(
		EnvironBase env, OperationHistoryRow row, List<String> autoSetCols)
		throws SQLException {
		// A null autoSetCols is treated as empty, so only the row's modified columns are written.
		if (autoSetCols == null) {
			autoSetCols = Collections.emptyList();
		}
		
		if (!row.modified() && autoSetCols.isEmpty()) {
			return;
		}
		
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		// The SET list is built from the flags in a fixed order, and opItemId is never assigned
		// because it is the match key in the where clause; sep becomes a comma after the first
		// column.
		buf.append("update " + getTableName(env) + " set ");
		if (row.modOpType()) {
			buf.append(sep + COL_OPTYPE + " = ?");
			sep = ",";
		}
		// Naming opDate in autoSetCols overrides any date on the row with the database's current
		// date and takes no placeholder; opSequence works the same way with the next sequence
		// value.
		if (autoSetCols.contains(COL_OPDATE)) {
			buf.append(sep + COL_OPDATE + " = " + env.getDbms().getCurrentDateLiteral());
			sep = ",";
		}
		else if (row.modOpDate()) {
			buf.append(sep + COL_OPDATE + " = ?");
			sep = ",";
		}
		if (row.modOpState()) {
			buf.append(sep + COL_OPSTATE + " = ?");
			sep = ",";
		}
		if (row.modOpJobId()) {
			buf.append(sep + COL_OPJOBID + " = ?");
			sep = ",";
		}
		if (autoSetCols.contains(COL_OPSEQUENCE)) {
			buf.append(sep + COL_OPSEQUENCE + " = " + env.getDbms().getSequenceIncrementExpr("operationSequence"));
			sep = ",";
		}
		else if (row.modOpSequence()) {
			buf.append(sep + COL_OPSEQUENCE + " = ?");
			sep = ",";
		}
		buf.append(" where " + COL_OPITEMID + " = ?");
		PreparedStatement stmt = null;
		try	{
			stmt = conn.prepareStatement(buf.toString());
			// Binding must follow the same conditions and order as the SET clause, because
			// placeholders are numbered by position. Example: opState modified and autoSetCols =
			// [opDate] gives "set opDate = <current date>,opState = ? where opItemId = ?", so n is
			// 1 for the state and 2 for the item id.
			int n = 1;
			if (row.modOpType()) {
				stmt.setString(n++, row.getOpType());
			}
			if (!autoSetCols.contains(COL_OPDATE) && row.modOpDate()) {
				env.getDbms().setDate(stmt, n++, row.getOpDate());
			}
			if (row.modOpState()) {
				stmt.setString(n++, row.getOpState());
			}
			if (row.modOpJobId()) {
				stmt.setString(n++, row.getOpJobId());
			}
			if (!autoSetCols.contains(COL_OPSEQUENCE) && row.modOpSequence()) {
				stmt.setInt(n++, row.getOpSequence());
			}
			stmt.setString(n++, row.getOpItemId());
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try	{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}
	
	// Remove an existing row.
	
	public static void removeByPrimaryKey(EnvironBase env, String opItemId)
		throws SQLException	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
				"where " + COL_OPITEMID + " = ?");
			int n = 1;
			stmt.setString(n++, opItemId);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}
	
	// Get presence of a row with the primary key values.
	
	public static boolean existsByPrimaryKey(EnvironBase env, String opItemId)
		throws SQLException {
		// count(*) always returns one row, so the empty-result branch is only a guard; any count
		// above zero means the id exists.
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
			"where " + COL_OPITEMID + " = ?");
		ResultSet rs = null;
		try	{
			int n = 1;
			stmt.setString(n++, opItemId);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			result = rs.getInt(1) != 0;
		}
		finally {
			if (rs != null) {
				try	{
					rs.close();
				}
				catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try	{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
		return result;
	}
	
	// Get an existing row using the primary key values.
	
	public static boolean findByPrimaryKey(EnvironBase env, OperationHistoryRow row, String opItemId)
		throws SQLException {
		// Fills the caller's row object rather than creating one; when nothing matches it returns
		// false and leaves the object untouched. clean() clears the flags the setters just raised,
		// so a later updateByPrimaryKey writes only what the caller changes afterwards.
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OPITEMID + ", " + COL_OPTYPE + ", " + COL_OPDATE + ", " + COL_OPSTATE + ", " + COL_OPJOBID + ", " + COL_OPSEQUENCE + " from " + getTableName(env) + " " +
			"where " + COL_OPITEMID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, opItemId);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			n = 1;
			row.setOpItemId(env.getDbms().getString(rs, n++));
			row.setOpType(env.getDbms().getString(rs, n++));
			row.setOpDate(env.getDbms().getDate(rs, n++));
			row.setOpState(env.getDbms().getString(rs, n++));
			row.setOpJobId(env.getDbms().getString(rs, n++));
			row.setOpSequence(rs.getInt(n++));
			row.clean();
			
			return true;
		}
		finally	{
			if (rs != null) {
				try	{
					rs.close();
				}
				catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try	{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}
	
	// Get an existing row using the primary key values and lock the row for update.
	
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, OperationHistoryRow row, String opItemId)
		throws SQLException {
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();
		// Lock fragments are added only when auto-commit is off, because with auto-commit on the
		// statement commits when it completes and a row lock would be released at once. The
		// with-fragment follows the table name and the for-fragment follows the where clause; with
		// auto-commit on both stay empty and the query is a plain select.
		if (!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		PreparedStatement stmt = conn.prepareStatement("select " + COL_OPITEMID + ", " + COL_OPTYPE + ", " + COL_OPDATE + ", " + COL_OPSTATE + ", " + COL_OPJOBID + ", " + COL_OPSEQUENCE + " from " + getTableName(env) + " " + withRowLockSql + " where " + COL_OPITEMID + " = ? " + forRowLockSql);
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, opItemId);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			n = 1;
			row.setOpItemId(env.getDbms().getString(rs, n++));
			row.setOpType(env.getDbms().getString(rs, n++));
			row.setOpDate(env.getDbms().getDate(rs, n++));
			row.setOpState(env.getDbms().getString(rs, n++));
			row.setOpJobId(env.getDbms().getString(rs, n++));
			row.setOpSequence(rs.getInt(n++));
			row.clean();
			
			return true;
		}
		finally	{
			if (rs != null) {
				try	{
					rs.close();
				}
				catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try	{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}
	
	// Extract a row from the result set.  Assume that the caller stepped
	// the cursor to the next row; the number of result set columns is
	// not checked.
	
	public static void extractRow(
		EnvironBase env, OperationHistoryRow row, ResultSet rs) throws SQLException {
		
		// Reads columns 1 to 6 by position, so the caller's query must list opItemId, opType,
		// opDate, opState, opJobId and opSequence first and in that order.
		int n = 1;
		row.setOpItemId(env.getDbms().getString(rs, n++));
		row.setOpType(env.getDbms().getString(rs, n++));
		row.setOpDate(env.getDbms().getDate(rs, n++));
		row.setOpState(env.getDbms().getString(rs, n++));
		row.setOpJobId(env.getDbms().getString(rs, n++));
		row.setOpSequence(rs.getInt(n++));
		row.clean();
	}
}
