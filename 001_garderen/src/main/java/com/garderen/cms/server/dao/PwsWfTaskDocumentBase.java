package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Schema for vgnPwsWfTaskDocument, whose rows are keyed by the pair TaskId and Filename.
 */
public class PwsWfTaskDocumentBase
{
	// Table and column constants
	public final static String TABLE_NAME = "vgnPwsWfTaskDocument";
	/**
	 * Same 36-character width as TaskId in vgnPwsWfTask; no foreign key to that table is declared
	 * here.
	 */
	public final static String COL_TASKID = "TaskId";
	/**
	 * Second key column, not null, with 128 passed to getBastardStringType. A task cannot hold two
	 * rows with the same Filename.
	 */
	public final static String COL_FILENAME = "Filename";
	public final static String COL_LINKURL = "LinkURL";
	public final static String COL_LENGTH = "Length";
	public final static String COL_MODIFICATIONDATE = "ModificationDate";
	public final static String COL_MIMETYPE = "MimeType";
	public final static String COL_ICON = "Icon";
	public final static String COL_TASKDATA = "TaskData";

	// Install the table, indexes and constraints
	public static void install(com.garderen.dbms.EnvironBase env) throws SQLException
	{
		// Begin
		PreparedStatement pstmt = null;
		// Same order as the task table: table, composite primary key, one index, then the optional
		// DBMS statement. Earlier steps are not undone if a later one fails.
		try
		{
			// Get database connection
			Connection conn = env.getConnection();
			// Prepare create table statement
			pstmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_TASKID + " " + env.getDbms().getCharType(36) + " not null" + ", " + COL_FILENAME + " " + env.getDbms().getBastardStringType(128) + " not null" + ", " + COL_LINKURL + " " + env.getDbms().getBastardStringType(512) + " " + env.getDbms().nullable() + ", " + COL_LENGTH + " " + env.getDbms().getNumericType() + " " + env.getDbms().nullable() + ", " + COL_MODIFICATIONDATE + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " + COL_MIMETYPE + " " + env.getDbms().getBastardStringType(128) + " " + env.getDbms().nullable() + ", " + COL_ICON + " " + env.getDbms().getBastardStringType(128) + " " + env.getDbms().nullable() + ", " + COL_TASKDATA + " " + env.getDbms().getBlobType() + " " + env.getDbms().nullable() + ")");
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
			// Cleared so the finally block does not close it a second time.
			pstmt = null;
			// Prepare alter table statement
			pstmt = conn.prepareStatement("alter table " + TABLE_NAME + " add constraint vgnPwsWfTaskDocPK primary key (" + COL_TASKID + ", " + COL_FILENAME + ")");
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

			// Index VgnPwsWfTaskDocI1
			String[] vgnPwsWfTaskDocI1Cols =
			{ COL_TASKID };
			// Index on TaskId alone, in addition to the composite key that also begins with
			// TaskId.
			String vgnPwsWfTaskDocI1 = env.getDbms().getIndexSQL("vgnPwsWfTaskDocI1", TABLE_NAME, vgnPwsWfTaskDocI1Cols, false, false);
			// Prepare create index statement
			pstmt = conn.prepareStatement(vgnPwsWfTaskDocI1);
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
			// An empty string means nothing to run; a null return would throw
			// NullPointerException.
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
			// Errors, including a missing table, are printed and swallowed.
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
