/*
 * Static table-access helpers for one table of processor records keyed by procName, all going
 * through the connection and dialect helpers that an EnvironBase supplies. install creates the
 * table, adds a unique constraint on procName and runs one extra dialect statement when the
 * dialect supplies one. uninstall drops the table. insert and updateByPrimaryKey write an
 * OperationProcessorRow, while the find methods and extractRow fill one in the fixed column order
 * name, type, sequence, state, data and then clear its modified flags. A data value that the
 * dialect reports as special is written in a second step, after the row statement, through
 * updateClobColumn keyed by procName.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OperationProcessorBase {
	public static final String TABLE_NAME = "vgnOperationProcessor";
	public static final String COL_PROCNAME = "procName";
	public static final String COL_PROCTYPE = "procType";
	public static final String COL_PROCSEQUENCE = "procSequence";
	public static final String COL_PROCSTATE = "procState";
	public static final String COL_PROCDATA = "procData";

	/**
	 * Runs create, unique constraint and the optional extra statement in that order. Each
	 * statement is closed and set to null before the next is prepared, so the finally block only
	 * closes one left open by a failure. A SQLException is rethrown, and no step here drops the
	 * table if a later step fails.
	 */
	public static void install(EnvironBase env) 
		throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
				COL_PROCNAME + " " + env.getDbms().getStringType (128) + " not null, " +
				COL_PROCTYPE + " " + env.getDbms().getStringType (128) + " not null, " +
				COL_PROCSEQUENCE + " " + env.getDbms().getIntType() + " not null, " +
				COL_PROCSTATE + " " + env.getDbms().getStringType (128) + " " + env.getDbms().nullable() + ", " +
				COL_PROCDATA + " " + env.getDbms().getClobType() + " " + env.getDbms().nullable() +
				")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			// This unique constraint is what lets every ByPrimaryKey method below address at most
			// one row by name.
			stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_PROCNAME + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string from getVolatile means the dialect needs no extra statement, so
			// nothing runs.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
		} catch (SQLException ex) {
			throw ex;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}        

	/**
	 * Unlike install, failures here are printed and swallowed, so calling this when the table does
	 * not exist returns normally.
	 */
	public static void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}


	/**
	 * Get the name of the table
	 * @param isSnapshot flag for snapshot or not
	 * @return name of the table as it appears in queries
	 */
	public static String getTableName(boolean isSnapshot) {
		// The flag is not read; both overloads return the same fixed name.
		return TABLE_NAME;
	}

	/**
	 * Get the name of the table
	 * @param env environment
	 * @return name of the table as it appears in queries
	 */
	public static String getTableName(EnvironBase env)
		throws SQLException {
			// env is not consulted and nothing here throws, despite the declared SQLException.
			return TABLE_NAME;
		}

	public static void insert(EnvironBase env, OperationProcessorRow row) 
		throws SQLException {
		// This is decided before preparing because it chooses whether the fifth value is a bind
		// marker or the dialect's clob initializer text.
		boolean special_ProcData = env.getDbms().isClobSpecial(row.getProcData());
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
				"(" + COL_PROCNAME + ", " + COL_PROCTYPE + ", " + COL_PROCSEQUENCE + ", " + COL_PROCSTATE + ", " + COL_PROCDATA + ") " +
				"values (?, ?, ?, ?, " + (special_ProcData ? env.getDbms().getClobInitializer() : "?") + ")");
			// n advances only for bound values. When data is special there are only four markers,
			// so setString for data must be skipped or the index would be out of range.
			int n = 1;
			stmt.setString(n++, row.getProcName());
			stmt.setString(n++, row.getProcType());
			stmt.setInt(n++, row.getProcSequence());
			stmt.setString(n++, row.getProcState());
			if (!special_ProcData) {
				stmt.setString(n++, row.getProcData());
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		// Once the row exists, the real data is written by a second statement matched on procName.
		// Nothing here joins the two steps, so a failure now leaves the row holding the
		// initializer value.
		if (special_ProcData) {
			Object[] params = {row.getProcName().toString()};
			env.getDbms().updateClobColumn(conn, TABLE_NAME, COL_PROCDATA, "where " + COL_PROCNAME + " = ?", params, row.getProcData());
		}
	}



	/**
	 * The set clause lists only columns whose flags are raised, so unchanged columns keep their
	 * stored values. For example, with only state and a non-special data changed, the SQL is
	 * "update vgnOperationProcessor set procState = ?,procData = ? where procName = ?", with state
	 * at index 1, data at 2 and name at 3.
	 */
	public static void updateByPrimaryKey(EnvironBase env, OperationProcessorRow row) 
		throws SQLException {
		// A row with no raised flags issues no statement at all.
		if (!row.modified()) {
			return;
		}
		// isClobSpecial is only consulted when data is part of the update.
		boolean special_ProcData = row.modProcData() ? env.getDbms().isClobSpecial(row.getProcData()) : false;
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modProcType()) {
			buf.append(sep + COL_PROCTYPE + " = ?");
			sep = ",";
		}
		if (row.modProcSequence()) {
			buf.append(sep + COL_PROCSEQUENCE + " = ?");
			sep = ",";
		}
		if (row.modProcState()) {
			buf.append(sep + COL_PROCSTATE + " = ?");
			sep = ",";
		}
		if (row.modProcData()) {
			buf.append(sep + COL_PROCDATA + " = " + (special_ProcData ? env.getDbms().getClobInitializer() : "?"));
			sep = ",";
		}
		// The row's current procName selects the row to update and is never placed in the set
		// list.
		buf.append(" where " + COL_PROCNAME + " = ?");
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			// Binding must test the flags in the same order as the clause building above, so each
			// value lands on its own marker.
			int n = 1;
			if (row.modProcType()) {
				stmt.setString(n++, row.getProcType());
			}
			if (row.modProcSequence()) {
				stmt.setInt(n++, row.getProcSequence());
			}
			if (row.modProcState()) {
				stmt.setString(n++, row.getProcState());
			}
			if (row.modProcData() && !special_ProcData) {
				stmt.setString(n++, row.getProcData());
			}
			stmt.setString(n++, row.getProcName());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		// Special data is written after the update, the same way as in insert.
		if (row.modProcData() && special_ProcData) {
			Object[] params = {row.getProcName().toString()};
			env.getDbms().updateClobColumn(conn, TABLE_NAME, COL_PROCDATA, "where " + COL_PROCNAME + " = ?", params, row.getProcData());
		}
	}

	/**
	 * Deletes the row with this name; finding no matching row is not treated as an error.
	 */
	public static void removeByPrimaryKey(EnvironBase env, String argProcName) 
		throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_PROCNAME + " = ?");
			int n = 1;
			stmt.setString(n++, argProcName);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Returns true when count(*) for the name is nonzero, and false when it is zero or no result
	 * row comes back.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, String argProcName) 
		throws SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_PROCNAME + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argProcName);
			rs = stmt.executeQuery();
			if (rs.next()) {
				result = rs.getInt(1) != 0;
			} else {
				result = false;
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return result;
	}

	/**
	 * On a match, fills row and clears its flags, then returns true. With no match it returns
	 * false and leaves row as it was.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, OperationProcessorRow row, String argProcName)
		throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_PROCNAME + ", " + COL_PROCTYPE + ", " + COL_PROCSEQUENCE + ", " + COL_PROCSTATE + ", " + COL_PROCDATA + " from " + getTableName(env) + " " + "where " + COL_PROCNAME + " = ?");
		ResultSet rs = null;
		boolean result;
		try {
			int n = 1;
			stmt.setString(n++, argProcName);
			rs = stmt.executeQuery();
			if (rs.next()) {
				n = 1;
				row.setProcName(env.getDbms().getString(rs, n++));
				row.setProcType(env.getDbms().getString(rs, n++));
				row.setProcSequence(rs.getInt(n++));
				row.setProcState(env.getDbms().getString(rs, n++));
				row.setProcData(env.getDbms().getClobParameter(rs, n++));
				// Each setter above raised a flag, so clearing them here keeps a following
				// updateByPrimaryKey from rewriting every column.
				row.clean();
				result = true;
			} else {
				result = false;
			}

		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return result;
	}

	/**
	 * Same as findByPrimaryKey, except that when auto-commit is off the dialect's lock text is
	 * added after the table name and after the where clause. Under auto-commit both strings stay
	 * empty and the query is identical to the unlocked one.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, OperationProcessorRow row, String argProcName)
		throws SQLException {
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();
		if (!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		PreparedStatement stmt = conn.prepareStatement("select " + COL_PROCNAME + ", " + COL_PROCTYPE + ", " + COL_PROCSEQUENCE + ", " + COL_PROCSTATE + ", " + COL_PROCDATA + " from " + getTableName(env) + " " + withRowLockSql + " where " + COL_PROCNAME + " = ? " + forRowLockSql);
		ResultSet rs = null;
		boolean result;
		try {
			int n = 1;
			stmt.setString(n++, argProcName);
			rs = stmt.executeQuery();
			if (rs.next()) {
				n = 1;
				row.setProcName(env.getDbms().getString(rs, n++));
				row.setProcType(env.getDbms().getString(rs, n++));
				row.setProcSequence(rs.getInt(n++));
				row.setProcState(env.getDbms().getString(rs, n++));
				row.setProcData(env.getDbms().getClobParameter(rs, n++));
				row.clean();
				result = true;
			} else {
				result = false;
			}

		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return result;
	}

	/**
	 * Reads the result set's current row without calling next, so the caller must position it. Its
	 * select list must use the same five-column order as the queries above.
	 */
	public static void extractRow(EnvironBase env, OperationProcessorRow row, ResultSet rs) 
		throws SQLException {
		int n = 1;
		row.setProcName(env.getDbms().getString(rs, n++));
		row.setProcType(env.getDbms().getString(rs, n++));
		row.setProcSequence(rs.getInt(n++));
		row.setProcState(env.getDbms().getString(rs, n++));
		row.setProcData(env.getDbms().getClobParameter(rs, n++));
		row.clean();
	}
}
