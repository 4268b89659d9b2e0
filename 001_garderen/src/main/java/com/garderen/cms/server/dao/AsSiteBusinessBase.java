/*
 * Creates, drops and reads or writes rows of the vgnAsSiteBusiness table, whose three not-null
 * 40-character columns hold a row id, a site id and a business object type id. Callers pass an
 * AsSiteBusinessRow: insert and updateByPrimaryKey bind its ObjectIds through ServerObjectId,
 * while the find methods and extractRow fill it by column position and then call clean(). Because
 * updates write only flagged columns, the flags act as shared state between loading, editing and
 * saving a row. Each method takes its connection from the EnvironBase and closes its own
 * statements and result sets, but never commits.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsSiteBusinessBase {
	//--------------------------------------------------------------------
	//  Type specific constants
	//--------------------------------------------------------------------
	// Corresponding database table name
	public static final String TABLE_NAME = "vgnAsSiteBusiness";
	// Corresponding database columns
	public static final String COL_ID = "id";
	public static final String COL_SITEID = "siteId";
	public static final String COL_BUSINESSOBJECTTYPEID = "businessObjectTypeId";
	//--------------------------------------------------------------------
	//  static Table specific utility methods
	//--------------------------------------------------------------------
	/**
	 * Installs the table and necessary elements in the database
	 */
	public static void install(final EnvironBase env) throws SQLException {
		// One statement variable serves the create, the unique constraint and the optional extra
		// statement; it is nulled after each close so the finally block never closes the same
		// statement twice.
		PreparedStatement stmt = null;
		try {
			final Connection conn = env.getConnection();
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
			COL_ID + " " + env.getDbms().getCharType(40) + " not null" +
			", " + COL_SITEID + " " + env.getDbms().getCharType(40) + " not null" +
			", " + COL_BUSINESSOBJECTTYPEID + " " + env.getDbms().getCharType(40) + " not null" +
			")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException e) {
					// IGNORE
				}
			}
			stmt = null;
			
			// Making id unique keeps the where id = ? lookups to a single row, and
			// existsByPrimaryKey's count to 0 or 1.
			stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException e) {
					// IGNORE
				}
			}
			stmt = null;
			
			// An empty string from getVolatile means this DBMS needs no extra statement, and that
			// step is skipped.
			final String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (final SQLException e) {
						// IGNORE
					}
				}
				stmt = null;
			}
		} catch (final SQLException ex) {
			// The exception is passed on as is, so a failed install reaches the caller.
			throw ex;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}

	/**
	 * There is no throws clause; any SQLException is printed and dropped, so a table that is
	 * already gone does not stop the caller.
	 */
	public static void uninstall(final EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			final Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		} catch (final SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}

	/**
	 * Returns TABLE_NAME whatever the snapshot flag is, as the environment overload also does.
	 */
	public static String getTableName(final boolean isSnapshot) {
		return TABLE_NAME;
	}
	/**
	 * Returns the name of the db table that is used
	 */
	public static String getTableName(final EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}
	//  Basic generated database table access methods
	/**
	 * Save row to database TABLE_NAME
	 */
	public static void insert(final EnvironBase env, final AsSiteBusinessRow row) throws SQLException {
		final Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			// Parameter slots follow this column list: 1 id, 2 siteId, 3 businessObjectTypeId.
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
			"(id, siteId, businessObjectTypeId) " +
			"values (?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getId());
			ServerObjectId.setParameter(stmt, n++, row.getSiteId());
			ServerObjectId.setParameter(stmt, n++, row.getBusinessObjectTypeId());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}
	/**
	 * Update row in database TABLE_NAME
	 * (only modified fields are updated, where clause is identity) 
	 */
	public static void updateByPrimaryKey(final EnvironBase env, final AsSiteBusinessRow row) throws SQLException {
		// nothing to do if no non-key column is changed
		if (!row.modSiteId() && !row.modBusinessObjectTypeId()) return;
		final Connection conn = env.getConnection();
		// With only siteId modified this builds "update vgnAsSiteBusiness set siteId = ? where id
		// = ?"; sep becomes a comma once a column is added, so a second column is joined as
		// ",businessObjectTypeId = ?".
		final StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		// setting non-primary key columns
		if (row.modSiteId()) {
			buf.append(sep + "siteId = ?");
			sep = ",";
		}
		if (row.modBusinessObjectTypeId()) {
			buf.append(sep + "businessObjectTypeId = ?");
			sep = ",";
		}
		// matching primary key columns
		buf.append(" where id = ?");
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			// The binding pass repeats the flag tests in the same order, so the slot count matches
			// the placeholders; in the siteId-only case siteId takes slot 1 and id takes slot 2.
			int n = 1;
			// setting non-primary key columns
			if (row.modSiteId()) {
				ServerObjectId.setParameter(stmt, n++, row.getSiteId());
			}
			if (row.modBusinessObjectTypeId()) {
				ServerObjectId.setParameter(stmt, n++, row.getBusinessObjectTypeId());
			}
			// the matching primary/unique key columns
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}
	/**
	 * Remove row from database TABLE_NAME
	 */
	public static void removeByPrimaryKey(final EnvironBase env, final ObjectId argId) throws SQLException {
		final Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
			"where id = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}
	/**
	 * Check if row exists
	 */
	public static boolean existsByPrimaryKey(final EnvironBase env, final ObjectId argId) throws SQLException {
		// The count decides the result: 0 gives false and any nonzero value gives true.
		boolean result = false;
		final Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " +
		"where id = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (!rs.next()) return false;
			result = ( rs.getInt(1) != 0 );
			return result;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}
	/**
	 * Retrieve row from database TABLE_NAME
	 */
	public static boolean findByPrimaryKey(final EnvironBase env, final AsSiteBusinessRow row, final ObjectId argId) throws SQLException {
		final Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement(
				"select id, siteId, businessObjectTypeId " +
				"from " + getTableName(env) + " " +
		"where id = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			// A missing row returns false and leaves the caller's row as it was.
			if (!rs.next()) return false;
			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
			row.setBusinessObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
			// Resetting the flags after the three setters marks the row as matching the database,
			// so later edits alone decide what updateByPrimaryKey writes.
			row.clean();
			return true;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}
	/**
	 * Retrieve row from database TABLE_NAME;
	 * lock until rollback/commit
	 */
	public static boolean findByPrimaryKeyWithLock(final EnvironBase env, final AsSiteBusinessRow row, final ObjectId argId) throws SQLException {
		final Connection conn = env.getConnection();
		// reset with row lock statement and for row lock statement
		String withRowLockSql = new String();
		String forRowLockSql = new String();
		// add lock statements unless auto commit is turned on
		if (!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		// The lock fragments come from the DBMS object and are placed before and after the WHERE
		// clause to suit its syntax.
		final PreparedStatement stmt = conn.prepareStatement(
				"select id, siteId, businessObjectTypeId " +
				"from " + getTableName(env) + " " +
				withRowLockSql +
				" where id = ? " +
		forRowLockSql);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (!rs.next()) return false;
			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
			row.setBusinessObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
			row.clean();
			return true;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (final SQLException eIgnore) {
					// ignore this
				}
			}
		}
	}
	/**
	 * Retrieve values from database to row
	 */
	public static void extractRow(final EnvironBase env, final AsSiteBusinessRow row, final ResultSet rs) throws SQLException {
		// Reads columns 1 to 3 of the current row as id, siteId and businessObjectTypeId, so the
		// caller's query must select them in that order and have already advanced the result set.
		int n = 1;
		row.setId(ServerObjectId.fromResultSet(rs, n++));
		row.setSiteId(ServerObjectId.fromResultSet(rs, n++));
		row.setBusinessObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
		row.clean();
	}
}
