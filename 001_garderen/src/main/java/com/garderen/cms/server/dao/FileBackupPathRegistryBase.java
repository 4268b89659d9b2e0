/*
 * Static JDBC operations on a two-column table keyed by backup domain plus file path: creating and
 * dropping it, inserting and deleting pairs, testing whether a pair exists, and reading rows into
 * FileBackupPathRegistryRow objects. Each method gets its connection from env and closes its own
 * statement and result set in a finally block, ignoring errors from close. None of them closes the
 * connection or commits, so transaction handling stays with the caller. The table must have been
 * created by install before the other methods can succeed.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.server.backup.FileBackupDomain;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/** Base Data Method Object representing vgnFileBackupPathRegistry . */
public class FileBackupPathRegistryBase
{

	/**
	 * Every statement here names this table through getTableName, which returns this value
	 * whatever its argument.
	 */
	public static final String TABLE_NAME = "vgnFileBackupPathRegistry";

	/**
	 * Stores the string form of a FileBackupDomain, up to 80 characters as created by install;
	 * read back with FileBackupDomain.getInstance.
	 */
	public static final String COL_BACKUPDOMAIN = "backupDomain";

	/**
	 * Up to 255 characters as created by install; together with the domain it forms the unique
	 * pair that the ByPrimaryKey methods match.
	 */
	public static final String COL_FILEPATH = "filePath";

	/**
	 * Creates the table and its unique constraint, and marks it volatile
	 * where the database supports it.
	 */
	public static void install(EnvironBase env)
			throws SQLException
	{
		// Declared outside the try so the finally block can close whichever statement is still
		// open if a step throws.
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(
				"create table " + TABLE_NAME + " (" + COL_BACKUPDOMAIN + " "
					+ env.getDbms().getStringType(80) + " not null" + ", "
					+ COL_FILEPATH + " " + env.getDbms().getStringType(255)
					+ " not null" + ")");
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			// Reset after each close so that the finally block does not close the same statement
			// again.
			stmt = null;
			// The unique constraint over both columns is what makes the pair act as a key, so
			// inserting an existing pair fails with an SQLException.
			stmt = conn.prepareStatement("alter table " + TABLE_NAME
					+ " add unique (" + COL_BACKUPDOMAIN + ", "
					+ COL_FILEPATH + ")");
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			stmt = null;
			// The database layer supplies the statement that marks the table volatile; a
			// zero-length result means there is no statement to run for this database, and the
			// step is skipped.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0)
			{
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null)
				{
					try
					{
						stmt.close();
					}
					catch (SQLException ignore)
					{
					}
				}
				stmt = null;
			}
		}
		catch (SQLException ex)
		{
			// Rethrown unchanged; the finally block still closes any open statement.
			throw ex;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return;
	}

	/** Drops the table. Does not fail if the table does not exist. */
	public static void uninstall(EnvironBase env)
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// Any SQLException, including one for a missing table, is printed and swallowed, so
			// callers never see uninstall fail.
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return;
	}

	public static String getTableName(boolean isSnapshot)
	{
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env)
			throws SQLException
	{
		return TABLE_NAME;
	}

	/**
	 * Adds one pair, binding the domain's string form or SQL NULL, then the path.
	 */
	public static void insert(EnvironBase env,
			FileBackupPathRegistryRow row)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("insert into "
					+ getTableName(env)
					+ " "
					+ "("
					+ COL_BACKUPDOMAIN
					+ ", "
					+ COL_FILEPATH
					+ ") "
					+ "values (?, ?)");

			int n = 1;
			if (row.getBackupDomain() != null)
			{
				stmt.setString(n++, row.getBackupDomain().toString());
			}
			else
			{
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setString(n++, row.getFilePath());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return;
	}

	public static void updateByPrimaryKey(EnvironBase env,
			FileBackupPathRegistryRow row)
			throws SQLException

	{
		// A row whose modified() is false has nothing to write, so no SQL is prepared.
		if (!row.modified())
		{
			return;
		}
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		// The table has only key columns, so no set list is built and there is nothing to update.
		if (sep.length() == 0)
		{
			return;
		}
		buf.append(" where " + COL_BACKUPDOMAIN + " = ? AND " + COL_FILEPATH
				+ " = ?");
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			if (row.getBackupDomain() != null)
			{
				stmt.setString(n++, row.getBackupDomain().toString());
			}
			else
			{
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setString(n++, row.getFilePath());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return;
	}

	/**
	 * Deletes the row matching both values; when no row matches, the update count is ignored and
	 * no error is raised.
	 */
	public static void removeByPrimaryKey(EnvironBase env,
			FileBackupDomain argBackupDomain,
			String argFilePath)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("delete from "
					+ getTableName(env)
					+ " "
					+ "where "
					+ COL_BACKUPDOMAIN
					+ " = ? AND "
					+ COL_FILEPATH + " = ?");
			int n = 1;
			if (argBackupDomain != null)
			{
				stmt.setString(n++, argBackupDomain.toString());
			}
			else
			{
				// A NULL bound to "= ?" matches no row under SQL comparison rules, so a null
				// domain deletes nothing; the same holds for the other lookups here.
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setString(n++, argFilePath);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return;
	}

	public static boolean existsByPrimaryKey(EnvironBase env,
			FileBackupDomain argBackupDomain,
			String argFilePath)
			throws SQLException
	{
		// count(*) returns a single row, and any nonzero count means the pair is present.
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from "
				+ getTableName(env) + " " + "where " + COL_BACKUPDOMAIN
				+ " = ? AND " + COL_FILEPATH + " = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			if (argBackupDomain != null)
			{
				stmt.setString(n++, argBackupDomain.toString());
			}
			else
			{
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setString(n++, argFilePath);
			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return false;
			}
			result = (rs.getInt(1) != 0);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return result;
	}

	/**
	 * Fills the caller's row and returns true when the pair is found; on no match it returns false
	 * and leaves the row untouched.
	 */
	public static boolean findByPrimaryKey(EnvironBase env,
			FileBackupPathRegistryRow row,
			FileBackupDomain argBackupDomain,
			String argFilePath)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select "
				+ COL_BACKUPDOMAIN + ", " + COL_FILEPATH + " from "
				+ getTableName(env) + " " + "where " + COL_BACKUPDOMAIN
				+ " = ? AND " + COL_FILEPATH + " = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			if (argBackupDomain != null)
			{
				stmt.setString(n++, argBackupDomain.toString());
			}
			else
			{
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setString(n++, argFilePath);
			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return false;
			}
			n = 1;
			row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
			row.setFilePath(env.getDbms().getString(rs, n++));
			// clean() follows the setters in every read path here; updateByPrimaryKey skips rows
			// whose modified() is false.
			row.clean();
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return true;
	}

	public static boolean findByPrimaryKeyWithLock(EnvironBase env,
			FileBackupPathRegistryRow row,
			FileBackupDomain argBackupDomain,
			String argFilePath)
			throws SQLException
	{
		Connection conn = env.getConnection();

		String withRowLockSql = new String(""); // Default behavior.
		String forRowLockSql = new String(""); // Default behavior.
		// Row-lock clauses are added only when auto-commit is off, because a lock lasts past the
		// statement only within an open transaction; with auto-commit on, both strings stay empty
		// and the query matches findByPrimaryKey.
		if (!conn.getAutoCommit())
		{
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}

		// The with-lock text goes directly after the table name and the for-lock text at the end
		// of the statement, which leaves room for either database form of row locking.
		PreparedStatement stmt = conn.prepareStatement("select "
				+ COL_BACKUPDOMAIN + ", " + COL_FILEPATH + " from "
				+ getTableName(env) + " " + withRowLockSql + " where "
				+ COL_BACKUPDOMAIN + " = ? AND " + COL_FILEPATH + " = ? "
				+ forRowLockSql);
		ResultSet rs = null;
		try
		{
			int n = 1;
			if (argBackupDomain != null)
			{
				stmt.setString(n++, argBackupDomain.toString());
			}
			else
			{
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setString(n++, argFilePath);
			rs = stmt.executeQuery();
			if (!rs.next())
			{
				return false;
			}
			n = 1;
			row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
			row.setFilePath(env.getDbms().getString(rs, n++));
			row.clean();
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return true;
	}

	/**
	 * Reads the current row of an already-advanced result set whose first column is the domain and
	 * whose second is the path; the caller owns the result set and must call next() first.
	 */
	public static void extractRow(EnvironBase env,
			FileBackupPathRegistryRow row,
			ResultSet rs)
			throws SQLException
	{
		int n = 1;
		row.setBackupDomain(FileBackupDomain.getInstance(rs.getString(n++)));
		row.setFilePath(env.getDbms().getString(rs, n++));
		row.clean();
		return;
	}

	/**
	 * Returns every path registered under one domain, as an empty array when none match.
	 */
	public static FileBackupPathRegistryRow[] findByBackupDomain(EnvironBase env,
			FileBackupDomain argBackupDomain)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select "
				+ COL_BACKUPDOMAIN + ", " + COL_FILEPATH + " from "
				+ getTableName(env) + " " + "where " + COL_BACKUPDOMAIN
				+ " = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			if (argBackupDomain != null)
			{
				stmt.setString(n++, argBackupDomain.toString());
			}
			else
			{
				stmt.setNull(n++, Types.VARCHAR);
			}
			rs = stmt.executeQuery();
			// Rows are collected in a list first because the row count is not known until the
			// result set is read.
			List result = new ArrayList();
			while (rs.next())
			{
				FileBackupPathRegistryRow row = new FileBackupPathRegistryRow();
				n = 1;
				row.setBackupDomain(FileBackupDomain.getInstance(rs
					.getString(n++)));
				row.setFilePath(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			FileBackupPathRegistryRow[] array = new FileBackupPathRegistryRow[result
				.size()];
			// toArray fills the exactly sized array, so the cast returns that same typed array.
			return (FileBackupPathRegistryRow[]) result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	/**
	 * Reads the whole table; with no order by clause, rows come back in whatever order the
	 * database chooses.
	 */
	public static FileBackupPathRegistryRow[] findAll(EnvironBase env)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select "
				+ COL_BACKUPDOMAIN + ", " + COL_FILEPATH + " from "
				+ getTableName(env) + " " + "");
		ResultSet rs = null;
		try
		{
			int n = 1;
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				FileBackupPathRegistryRow row = new FileBackupPathRegistryRow();
				n = 1;
				row.setBackupDomain(FileBackupDomain.getInstance(rs
					.getString(n++)));
				row.setFilePath(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			FileBackupPathRegistryRow[] array = new FileBackupPathRegistryRow[result
				.size()];
			return (FileBackupPathRegistryRow[]) result.toArray(array);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}
}
