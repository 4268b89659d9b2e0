package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Caller-named variant of the lock table. install and createIndexes must both run, in that order,
 * with the same tableName.
 */
public class PwsWfTaskLockDao extends PwsWfTaskLockBase
{
	// Install the table, indexes and constraints
	public static void install(com.garderen.as.server.env.Environ env, String tableName) throws SQLException
	{
		// Begin
		PreparedStatement pstmt = null;
		// Table only, with no key: until createIndexes runs, duplicate (TaskId, LockName) rows are
		// accepted. tableName is placed into the SQL as is.
		try
		{
			// Get database connection
			Connection conn = env.getConnection();
			// Prepare statement
			pstmt = conn.prepareStatement("create table " + tableName + " (" + COL_TASKID + " " + env.getDbms().getCharType(36) + " not null" + ", " + COL_LOCKNAME + " " + env.getDbms().getBastardStringType(128) + " not null" + ", " + COL_LOCKINGRESOURCE + " " + env.getDbms().getBastardStringType(32) + " not null" + ")");
			// Execute statement
			pstmt.executeUpdate();
			// Finished
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			// Clean up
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

	// Create the indexes and constraints
	public static void createIndexes(com.garderen.as.server.env.Environ env, String tableName) throws SQLException
	{
		// Begin
		PreparedStatement pstmt = null;
		// The key and index names are fixed and do not follow tableName.
		try
		{
			// Get database connection
			Connection conn = env.getConnection();
			// Prepare statement
			pstmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsWfTaskLockPK primary key (" + COL_TASKID + ", " + COL_LOCKNAME + ")");
			// Execute statement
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

			// Index vgnPwsWfTaskLockI1
			String[] vgnPwsWfTaskLockI1Cols =
			{ COL_TASKID };
			String vgnPwsWfTaskLockI1 = env.getDbms().getIndexSQL("vgnPwsWfTaskLockI1", tableName, vgnPwsWfTaskLockI1Cols, false, false);
			// Prepare statement
			pstmt = conn.prepareStatement(vgnPwsWfTaskLockI1);
			// Execute statement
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
			String volatileStmt = env.getDbms().getVolatile(tableName);
			// An empty string means nothing extra to run.
			if (volatileStmt.length() > 0)
			{
				// Prepare statement
				pstmt = conn.prepareStatement(volatileStmt);
				// Execute statement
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
			// Clean up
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

	// Get table name (non-snapshot aware); always the core table
	public static String getTableName() throws SQLException
	{
		// Ignores any tableName used at install time and always returns vgnPwsWfTaskLock.
		return TABLE_NAME;
	}
}
