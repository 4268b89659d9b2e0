package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Schema for vgnPwsWfTaskLock. All three columns are not null, and there are no large object
 * columns.
 */
public class PwsWfTaskLockBase
{
	// Table and column constants
	public final static String TABLE_NAME = "vgnPwsWfTaskLock";
	public final static String COL_TASKID = "TaskId";
	/**
	 * Together with TaskId this forms the primary key, so a LockName can appear only once per
	 * task; inserting the same pair a second time fails.
	 */
	public final static String COL_LOCKNAME = "LockName";
	/**
	 * Not null, with 32 passed to getBastardStringType; not part of the key.
	 */
	public final static String COL_LOCKINGRESOURCE = "LockingResource";

	// Install the table, indexes and constraints
	public static void install(com.garderen.dbms.EnvironBase env) throws SQLException
	{
		// Begin
		PreparedStatement pstmt = null;
		// Order: table, primary key on (TaskId, LockName), index on TaskId, then the optional DBMS
		// statement. A failure part way leaves in place whatever already ran.
		try
		{
			// Get database connection
			Connection conn = env.getConnection();
			// Prepare create table statement
			pstmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_TASKID + " " + env.getDbms().getCharType(36) + " not null" + ", " + COL_LOCKNAME + " " + env.getDbms().getBastardStringType(128) + " not null" + ", " + COL_LOCKINGRESOURCE + " " + env.getDbms().getBastardStringType(32) + " not null" + ")");
			// Execute create table statement
			pstmt.executeUpdate();
			// Finished
			try
			{
				pstmt.close();
			}
			catch (SQLException ignore)
			{
			}
			pstmt = null;
			// Prepare alter table statement
			pstmt = conn.prepareStatement("alter table " + TABLE_NAME + " add constraint vgnPwsWfTaskLockPK primary key (" + COL_TASKID + ", " + COL_LOCKNAME + ")");
			// Execute alter statement
			pstmt.executeUpdate();
			// Finished
			try
			{
				pstmt.close();
			}
			catch (SQLException ignore)
			{
			}
			pstmt = null;

			// Index VgnPwsWfTaskLockI1
			String[] vgnPwsWfTaskLockI1Cols =
			{ COL_TASKID };
			String vgnPwsWfTaskLockI1 = env.getDbms().getIndexSQL("vgnPwsWfTaskLockI1", TABLE_NAME, vgnPwsWfTaskLockI1Cols, false, false);
			// Prepare create index statement
			pstmt = conn.prepareStatement(vgnPwsWfTaskLockI1);
			// Execute create index statement
			pstmt.executeUpdate();
			// Finished
			try
			{
				pstmt.close();
			}
			catch (SQLException ignore)
			{
			}
			pstmt = null;

			// Any platform-specific optimizations?
			String volatileStmt = env.getDbms().getVolatile(TABLE_NAME);
			// getVolatile must return a non-null string; an empty string means this step is
			// skipped.
			if (volatileStmt.length() > 0)
			{
				// Prepare volatile statement
				pstmt = conn.prepareStatement(volatileStmt);
				// Execute volatile statement
				pstmt.executeUpdate();
				// Finished
				try
				{
					pstmt.close();
				}
				catch (SQLException ignore)
				{
				}
				pstmt = null;
			}
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			// Close prepared statement
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException ignore)
			{
			}
		}
	}

	// drop the table, indexes and constraints
	public static void uninstall(com.garderen.dbms.EnvironBase env)
	{
		// Begin
		PreparedStatement pstmt = null;
		try
		{
			// Get database connection
			Connection conn = env.getConnection();
			// Prepare drop table statement
			pstmt = conn.prepareStatement("drop table " + TABLE_NAME);
			// Execute drop table statement
			pstmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			// Printed and swallowed, so the caller gets no error if the drop fails.
			ex.printStackTrace();
		}
		finally
		{
			// Close prepared statement
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException ignore)
			{
			}
		}
	}

	// Get table name; the snapshot flag is not used, always the core table
	public static String getTableName(boolean isSnapshot)
	{
		return TABLE_NAME;
	}

	// Get table name; always the core table
	public static String getTableName(com.garderen.dbms.EnvironBase env) throws SQLException
	{
		return TABLE_NAME;
	}

}
