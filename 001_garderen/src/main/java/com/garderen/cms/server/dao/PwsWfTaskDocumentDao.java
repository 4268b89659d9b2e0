/*
 * Creates the task-document table under a caller-chosen name, then adds its primary key on TaskId
 * and Filename, a TaskId index and any platform-specific volatile statement. install only creates
 * the table, and createIndexes must follow on the same name, because the key and index refer to
 * its columns. Column types come from env.getDbms(), so the DDL differs by database. SQL errors
 * are rethrown to the caller after the open statement is closed.
 */
package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Takes an Environ plus a table name, so these methods overload the inherited EnvironBase versions
 * instead of replacing them.
 */
public class PwsWfTaskDocumentDao extends PwsWfTaskDocumentBase
{
	// Install the table, indexes and constraints
	public static void install(com.garderen.as.server.env.Environ env, String tableName) throws SQLException
	{
		// Begin
		PreparedStatement pstmt = null;
		try
		{
			// Get database connection
			Connection conn = env.getConnection();
			// Prepare statement
			pstmt = conn.prepareStatement("create table " + tableName + " (" + COL_TASKID + " " + env.getDbms().getCharType(36) + " not null" + ", " + COL_FILENAME + " " + env.getDbms().getBastardStringType(128) + " not null" + ", " + COL_LINKURL + " " + env.getDbms().getBastardStringType(512) + " " + env.getDbms().nullable() + ", " + COL_LENGTH + " " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " + COL_MODIFICATIONDATE + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_MIMETYPE + " " + env.getDbms().getBastardStringType(128) + " " + env.getDbms().nullable() + ", " + COL_ICON + " " + env.getDbms().getBastardStringType(128) + " " + env.getDbms().nullable() + ", " + COL_TASKDATA + " " + env.getDbms().getBlobType() + " " + env.getDbms().nullable() + ")");
			// Execute statement
			pstmt.executeUpdate();
			// Finished
		}
		catch (SQLException e)
		{
			// Rethrown unchanged, and the finally block still closes the statement.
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
		// Steps run in order and are not undone here, so a failed index leaves the primary key
		// already in place.
		try
		{
			// Get database connection
			Connection conn = env.getConnection();
			// Prepare statement
			pstmt = conn.prepareStatement("alter table " + tableName + " add constraint vgnPwsWfTaskDocPK primary key (" + COL_TASKID + ", " + COL_FILENAME + ")");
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
			// Nulling the variable keeps the finally block from closing this statement a second
			// time.
			pstmt = null;

			// Index vgnPwsWfTaskDocI1
			String[] vgnPwsWfTaskDocI1Cols =
			{ COL_TASKID };
			String vgnPwsWfTaskDocI1 = env.getDbms().getIndexSQL("vgnPwsWfTaskDocI1", tableName, vgnPwsWfTaskDocI1Cols, false, false);
			// Prepare statement
			pstmt = conn.prepareStatement(vgnPwsWfTaskDocI1);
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
			// An empty string means the platform needs no extra statement.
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
		// Ignores any custom name given to install, so callers using one must keep it themselves.
		return TABLE_NAME;
	}
}
