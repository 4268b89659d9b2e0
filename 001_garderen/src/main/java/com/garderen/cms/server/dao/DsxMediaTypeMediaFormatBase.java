/*
 * Static JDBC access for the DSX_MEDIA_TYPE_MEDIAFORMAT table, with MEDIAFORMATTYPE used as the
 * lookup key. Each method gets its connection from EnvironBase and builds SQL from the column
 * constants. It binds parameters by position with a running counter n, and in a finally block
 * closes its ResultSet and statement, ignoring errors from close. Every read copies the six
 * columns, in select-list order, through env.getDbms().getString into a row object and then calls
 * row.clean(). The update writes only the columns whose modification flags are set. install
 * creates the table that all the other statements depend on, and uninstall drops it.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DsxMediaTypeMediaFormatBase {
	/**
	 * The column constants feed both the DDL and every select list, so their order in a select
	 * list fixes the ResultSet index used when reading.
	 */
	public static final String TABLE_NAME = "DSX_MEDIA_TYPE_MEDIAFORMAT";
	public static final String COL_MEDIAFORMATTYPE = "MEDIAFORMATTYPE";
	public static final String COL_REFCATEGORY = "REFCATEGORY";
	public static final String COL_REFNAME = "REFNAME";
	public static final String COL_STATUS = "STATUS";
	public static final String COL_REFKEY = "REFKEY";
	public static final String COL_NORMALIZEDNAME = "NORMALIZEDNAME";

	/**
	 * Creates the table with five not-null ASCII columns and a nullable REFKEY, sized 128, 128,
	 * 256, 64, 256 and 400. It then runs any extra DBMS-specific statement for the table. The DDL
	 * declares no key or unique constraint. SQL errors propagate to the caller.
	 */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(
					"create table " + TABLE_NAME + " (" + COL_MEDIAFORMATTYPE + " " + env.getDbms().getAsciiStringType(128) + " " + "not null" + ", " + COL_REFCATEGORY + " "
							+ env.getDbms().getAsciiStringType(128) + " " + "not null" + ", " + COL_REFNAME + " " + env.getDbms().getAsciiStringType(256) + " " + "not null"
							+ ", " + COL_STATUS + " " + env.getDbms().getAsciiStringType(64) + " " + "not null" + ", " + COL_REFKEY + " " + env.getDbms().getAsciiStringType(256)
							+ " " + env.getDbms().nullable() + ", " + COL_NORMALIZEDNAME + " " + env.getDbms().getAsciiStringType(400) + " " + "not null" + ")");
			// The DDL runs as its own statement, and that statement is closed before the second
			// one is prepared on the same connection.
			stmt.executeUpdate();
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			// Clearing the reference keeps the finally block from closing this statement a second
			// time.
			stmt = null;
			// The DBMS object supplies an optional statement for this table. Only a non-empty
			// result is prepared and executed.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null)
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				stmt = null;
			}
		} catch (SQLException ex) {
			throw ex;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Drops the table. Unlike install, a failure such as a missing table is only printed and not
	 * thrown, so the caller cannot tell whether the drop succeeded.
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
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Both overloads return the fixed table name and ignore their argument. Every data statement
	 * below gets its table name through the EnvironBase overload.
	 */
	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}

	/**
	 * Inserts one row, binding all six values in column order, which must match the column list in
	 * the SQL. Only REFKEY may be null under the DDL. Because the table has no key constraint, a
	 * second insert with the same MEDIAFORMATTYPE is not rejected by this schema.
	 */
	public static void insert(EnvironBase env, DsxMediaTypeMediaFormatRow row) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "("

			+ COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", " + COL_NORMALIZEDNAME + ") " + "values ("

			+ "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ")");
			int n = 1;
			stmt.setString(n++, row.getMediaFormatType());
			stmt.setString(n++, row.getRefCategory());
			stmt.setString(n++, row.getRefName());
			stmt.setString(n++, row.getStatus());
			stmt.setString(n++, row.getRefKey());
			stmt.setString(n++, row.getNormalizedName());
			stmt.executeUpdate();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Writes only the columns whose mod flags are set and returns without touching the database
	 * when the row reports no modification. MEDIAFORMATTYPE is never in the SET list; it is the
	 * WHERE value. For example, with only status and refKey modified, the SQL is "update
	 * DSX_MEDIA_TYPE_MEDIAFORMAT set STATUS = ?,REFKEY = ? where MEDIAFORMATTYPE = ?", with status
	 * bound at 1, refKey at 2 and the key at 3.
	 */
	public static void updateByPrimaryKey(EnvironBase env, DsxMediaTypeMediaFormatRow row) throws SQLException {
		if (!row.modified()) {
			return;
		}
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		// sep is empty before the first assignment and a comma after it, so the list has no
		// leading comma.
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modRefCategory()) {
			buf.append(sep + COL_REFCATEGORY + " = ?");
			sep = ",";
		}
		if (row.modRefName()) {
			buf.append(sep + COL_REFNAME + " = ?");
			sep = ",";
		}
		if (row.modStatus()) {
			buf.append(sep + COL_STATUS + " = ?");
			sep = ",";
		}
		if (row.modRefKey()) {
			buf.append(sep + COL_REFKEY + " = ?");
			sep = ",";
		}
		if (row.modNormalizedName()) {
			buf.append(sep + COL_NORMALIZEDNAME + " = ?");
			sep = ",";
		}
		buf.append(" where " + COL_MEDIAFORMATTYPE + " = ?");
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			// The binding pass tests the same flags in the same order as the SQL-building pass.
			// The two passes must stay in step, or values would land on the wrong placeholders.
			if (row.modRefCategory()) {
				stmt.setString(n++, row.getRefCategory());
			}
			if (row.modRefName()) {
				stmt.setString(n++, row.getRefName());
			}
			if (row.modStatus()) {
				stmt.setString(n++, row.getStatus());
			}
			if (row.modRefKey()) {
				stmt.setString(n++, row.getRefKey());
			}
			if (row.modNormalizedName()) {
				stmt.setString(n++, row.getNormalizedName());
			}
			// The key is bound last, at the index after the last SET value, to fill the WHERE
			// placeholder.
			stmt.setString(n++, row.getMediaFormatType());
			stmt.executeUpdate();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Deletes every row whose MEDIAFORMATTYPE equals the argument. When no row matches, nothing
	 * happens and no error is raised.
	 */
	public static void removeByPrimaryKey(EnvironBase env, String argMediaFormatType) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_MEDIAFORMATTYPE + " = ?");
			int n = 1;
			stmt.setString(n++, argMediaFormatType);
			stmt.executeUpdate();
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Counts the rows with the given key and returns true for any non-zero count. The statement is
	 * prepared before the try, so a failure while preparing leaves nothing to close.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, String argMediaFormatType) throws SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_MEDIAFORMATTYPE + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argMediaFormatType);
			rs = stmt.executeQuery();

			if (rs.next()) {
				result = (rs.getInt(1) != 0);
			} else {
				// An empty ResultSet yields false, and the finally block still closes the
				// ResultSet and the statement.
				return false;
			}
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
		return result;
	}

	/**
	 * Loads the first matching row into the caller's row object and returns true. When nothing
	 * matches, it returns false and leaves the row object unchanged. The setters read indexes 1 to
	 * 6 in select-list order, then clean() runs after all six have been set.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, DsxMediaTypeMediaFormatRow row, String argMediaFormatType) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn
				.prepareStatement("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", " + COL_NORMALIZEDNAME + " from "
						+ getTableName(env) + " " + "where " + COL_MEDIAFORMATTYPE + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argMediaFormatType);
			rs = stmt.executeQuery();

			if (rs.next()) {
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				return true;
			}
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
		return false;
	}

	/**
	 * Same lookup as findByPrimaryKey, but the locking fragments are added only when the
	 * connection is not in auto-commit mode. With auto-commit on, both strings stay empty and the
	 * query is a plain select.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, DsxMediaTypeMediaFormatRow row, String argMediaFormatType) throws SQLException {
		Connection conn = env.getConnection();
		String withRowLockSql = new String();
		String forRowLockSql = new String();
		if (!conn.getAutoCommit()) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		// The with-lock fragment goes right after the table name and the for-lock fragment after
		// the WHERE clause, so the DBMS object can supply either placement.
		PreparedStatement stmt = conn.prepareStatement("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", "
				+ COL_NORMALIZEDNAME + " from " + getTableName(env) + " " + withRowLockSql + " where " + COL_MEDIAFORMATTYPE + " = ? " + forRowLockSql);
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argMediaFormatType);
			rs = stmt.executeQuery();

			if (rs.next()) {
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				return true;
			}
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
		return false;
	}

	/**
	 * Reads the current row of a ResultSet built elsewhere. The caller must select the six columns
	 * in this same order, starting at index 1, and must already have positioned the cursor on a
	 * row.
	 */
	public static void extractRow(EnvironBase env, DsxMediaTypeMediaFormatRow row, ResultSet rs) throws SQLException {
		int n = 1;
		row.setMediaFormatType(env.getDbms().getString(rs, n++));
		row.setRefCategory(env.getDbms().getString(rs, n++));
		row.setRefName(env.getDbms().getString(rs, n++));
		row.setStatus(env.getDbms().getString(rs, n++));
		row.setRefKey(env.getDbms().getString(rs, n++));
		row.setNormalizedName(env.getDbms().getString(rs, n++));
		row.clean();
	}

	/**
	 * Returns the first row whose NORMALIZEDNAME matches. The DDL does not make this column unique
	 * and the query has no ORDER BY, so with several matches the database's row order decides
	 * which one is loaded.
	 */
	public static boolean findByNormalizedName(EnvironBase env, DsxMediaTypeMediaFormatRow row, String argNormalizedName) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn
				.prepareStatement("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", " + COL_NORMALIZEDNAME + " from "
						+ getTableName(env) + " " + "where " + COL_NORMALIZEDNAME + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argNormalizedName);
			rs = stmt.executeQuery();

			if (rs.next()) {
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				return true;
			}
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
		return false;
	}

	/**
	 * Selects every row with no WHERE clause. Each result gets a fresh row object, and an empty
	 * table gives a zero-length array.
	 */
	public static DsxMediaTypeMediaFormatRow[] findAll(EnvironBase env) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn
				.prepareStatement("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", " + COL_NORMALIZEDNAME + " from "
						+ getTableName(env) + " " + "");
		ResultSet rs = null;
		try {
			int n = 1;
			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next()) {
				DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			DsxMediaTypeMediaFormatRow[] array = new DsxMediaTypeMediaFormatRow[result.size()];
			// toArray fills the pre-sized array of the row type, so the cast to the typed array
			// holds.
			return (DsxMediaTypeMediaFormatRow[]) result.toArray(array);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Returns every row with the exact STATUS value, or a zero-length array when none match.
	 */
	public static DsxMediaTypeMediaFormatRow[] findByStatus(EnvironBase env, String argStatus) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn
				.prepareStatement("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", " + COL_NORMALIZEDNAME + " from "
						+ getTableName(env) + " " + "where " + COL_STATUS + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argStatus);
			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next()) {
				DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			DsxMediaTypeMediaFormatRow[] array = new DsxMediaTypeMediaFormatRow[result.size()];
			return (DsxMediaTypeMediaFormatRow[]) result.toArray(array);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Returns every row with the exact REFCATEGORY value, or a zero-length array when none match.
	 */
	public static DsxMediaTypeMediaFormatRow[] findByCategory(EnvironBase env, String argRefCategory) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", "
				+ COL_NORMALIZEDNAME + " from " + getTableName(env) + " " + "where " + COL_REFCATEGORY + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argRefCategory);
			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next()) {
				DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			DsxMediaTypeMediaFormatRow[] array = new DsxMediaTypeMediaFormatRow[result.size()];
			return (DsxMediaTypeMediaFormatRow[]) result.toArray(array);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}

	/**
	 * Category is bound first and status second, matching the order of the placeholders in the
	 * WHERE clause.
	 */
	public static DsxMediaTypeMediaFormatRow[] findByCategoryAndStatus(EnvironBase env, String argRefCategory, String argStatus) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", "
				+ COL_NORMALIZEDNAME + " from " + getTableName(env) + " " + "where " + COL_REFCATEGORY + " = ? AND " + COL_STATUS + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setString(n++, argRefCategory);
			stmt.setString(n++, argStatus);
			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next()) {
				DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			DsxMediaTypeMediaFormatRow[] array = new DsxMediaTypeMediaFormatRow[result.size()];
			return (DsxMediaTypeMediaFormatRow[]) result.toArray(array);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}
}
