/*
 * Creates, drops and queries a table of stage records with three text columns (id, name, config
 * id) over JDBC, using the connection that EnvironBase supplies. Each method prepares one
 * statement and binds its parameters from index 1 in column order. It then runs the statement and
 * closes the result set and statement in a finally block, leaving the connection open for the
 * caller. The finders copy a matching row into a caller-supplied StageInfoRow and then reset its
 * change flags. install has to run before any other method can find the table, and its column
 * types come from the Dbms abstraction, so they can differ per database.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StageInfoBase {
	public static final String TABLE_NAME = "vgnStageInfo";
	public static final String COL_ID = "id";
	public static final String COL_NAME = "name";
	public static final String COL_CONFIGID = "configId";

	/**
	 * Builds the table with all three columns not null, then adds separate unique constraints on
	 * id and on name, then runs an optional DBMS-specific statement. Column sizes are 40 for id,
	 * 80 for name and 255 for config id. Any SQLException is passed on to the caller.
	 */
	public static void install(EnvironBase env) throws SQLException {
		Connection conn;
		PreparedStatement stmt = null;
		String volstr;

		try {
			conn = env.getConnection();
			stmt = conn.prepareStatement(
					"create table " + TABLE_NAME + " " + "(" + COL_ID + " " + env.getDbms().getCharType(40) + " "
							+ "not null" + ", " + COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null"
							+ ", " + COL_CONFIGID + " " + env.getDbms().getStringType(255) + " " + "not null" + ")");
			stmt.executeUpdate();

			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}

			// Setting stmt to null after each close means the finally block only closes a
			// statement that an exception interrupted, not one already closed.
			stmt = null;
			stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
			stmt.executeUpdate();

			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}

			stmt = null;
			stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_NAME + ")");
			stmt.executeUpdate();

			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}

			stmt = null;
			// getVolatile gives extra DDL for this table, and a zero-length result means no
			// statement is run.
			volstr = env.getDbms().getVolatile(TABLE_NAME);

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
	 * Drops the table; a failure, such as a table that is not there, is printed and not thrown, so
	 * callers cannot tell it failed.
	 */
	public static void uninstall(EnvironBase env) {
		Connection conn;
		PreparedStatement stmt = null;

		try {
			conn = env.getConnection();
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
	 * Both overloads return TABLE_NAME whatever the argument is; the other methods build their SQL
	 * through getTableName(env).
	 */
	public static String getTableName(boolean isSnapshot) {
		String tbl = TABLE_NAME;

		return tbl;
	}

	public static String getTableName(EnvironBase env) throws SQLException {
		String tbl = TABLE_NAME;

		return tbl;
	}

	/**
	 * Binds id through ServerObjectId.setParameter, then name and config id, in the same order as
	 * the column list. The row's change flags are neither checked nor reset. A duplicate id or
	 * name fails on the unique constraints with an SQLException.
	 */
	public static void insert(EnvironBase env, StageInfoRow row) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;

		try {
			int n;

			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_ID + ", " + COL_NAME
					+ ", " + COL_CONFIGID + ") " + "values (?, ?, ?)");

			n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.setString(n++, row.getName());
			stmt.setString(n++, row.getConfigId());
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
	 * Deletes only a row matching all three values; if any one differs, nothing is deleted and no
	 * error is raised.
	 */
	public static void remove(EnvironBase env, ObjectId argId, String argName, String argConfigId) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;

		try {
			int n;

			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_ID + " = ? AND "
					+ COL_NAME + " = ? AND " + COL_CONFIGID + " = ?");

			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.setString(n++, argName);
			stmt.setString(n++, argConfigId);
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
	 * Counts rows matching id, name and config id together. The statement is prepared before the
	 * try, so a failure there throws with nothing yet to close.
	 */
	public static boolean exists(EnvironBase env, ObjectId argId, String argName, String argConfigId)
			throws SQLException {
		boolean result = false;

		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where "
				+ COL_ID + " = ? AND " + COL_NAME + " = ? AND " + COL_CONFIGID + " = ?");

		ResultSet rs = null;

		try {
			int n = 1;

			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.setString(n++, argName);
			stmt.setString(n++, argConfigId);
			rs = stmt.executeQuery();

			// count(*) normally yields exactly one row; the check only guards against an empty
			// result, which returns false.
			if (!rs.next()) {
				return false;
			}

			// Any nonzero count means true; with the unique id constraint the count is at most 1.
			result = rs.getInt(1) != 0;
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
	 * Same query as findById. With no match it returns false and leaves row untouched. With a
	 * match it reads columns 1 to 3 in select order into the row.
	 */
	public static boolean findEntry(EnvironBase env, StageInfoRow row, ObjectId argId) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement(
				"select " + COL_ID + ", " + COL_NAME + ", " + COL_CONFIGID + " from " + getTableName(env) + " "
						+ "where " + COL_ID + " = ?");

		ResultSet rs = null;

		try {
			int n = 1;

			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();

			if (!rs.next()) {
				return false;
			}

			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setConfigId(env.getDbms().getString(rs, n++));
			// Each setter marks its field changed, so without clean() a freshly loaded row would
			// report modified() as true.
			row.clean();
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

		return true;
	}

	/**
	 * config id has no unique constraint, so several rows may match; only the first one the
	 * database returns is copied into row.
	 */
	public static boolean findByConfigId(EnvironBase env, StageInfoRow row, String argConfigId) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement(
				"select " + COL_ID + ", " + COL_NAME + ", " + COL_CONFIGID + " from " + getTableName(env) + " "
						+ "where " + COL_CONFIGID + " = ?");

		ResultSet rs = null;

		try {
			int n = 1;

			stmt.setString(n++, argConfigId);
			rs = stmt.executeQuery();

			if (!rs.next()) {
				return false;
			}

			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setConfigId(env.getDbms().getString(rs, n++));
			row.clean();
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

		return true;
	}

	public static boolean findById(EnvironBase env, StageInfoRow row, ObjectId argId) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement(
				"select " + COL_ID + ", " + COL_NAME + ", " + COL_CONFIGID + " from " + getTableName(env) + " "
						+ "where " + COL_ID + " = ?");

		ResultSet rs = null;

		try {
			int n = 1;

			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();

			if (!rs.next()) {
				return false;
			}

			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setConfigId(env.getDbms().getString(rs, n++));
			row.clean();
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

		return true;
	}

	/**
	 * Name is unique once install has run, so at most one row can match.
	 */
	public static boolean findByName(EnvironBase env, StageInfoRow row, String argName) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = conn.prepareStatement(
				"select " + COL_ID + ", " + COL_NAME + ", " + COL_CONFIGID + " from " + getTableName(env) + " "
						+ "where " + COL_NAME + " = ?");

		ResultSet rs = null;

		try {
			int n = 1;

			stmt.setString(n++, argName);
			rs = stmt.executeQuery();

			if (!rs.next()) {
				return false;
			}

			n = 1;
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setConfigId(env.getDbms().getString(rs, n++));
			row.clean();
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

		return true;
	}

	/**
	 * Deletes the row with the given id; an unknown id deletes nothing and raises no error.
	 */
	public static void removeById(EnvironBase env, ObjectId argId) throws SQLException {
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;

		try {
			int n;

			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_ID + " = ?");

			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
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
}
