package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Schema for vgnPwsWfTaskProperty: named values of a workflow task, keyed by TaskId and PropertyName.
 */
public class PwsWfTaskPropertyBase
{
	// Table and column constants
	public final static String TABLE_NAME = "vgnPwsWfTaskProperty";
	public final static String COL_TASKID = "TaskId";
	public final static String COL_PROPERTYNAME = "PropertyName";
	public final static String COL_PROPERTYVALUE = "PropertyValue";

	// The create table statement, for the core table or a copy under another name
	static String createTableSQL(com.garderen.dbms.EnvironBase env, String tableName) throws SQLException
	{
		return "create table " + tableName + " (" + COL_TASKID + " " + env.getDbms().getCharType(36) + " not null" + ", " + COL_PROPERTYNAME + " " + env.getDbms().getBastardStringType(128) + " not null" + ", " + COL_PROPERTYVALUE + " " + env.getDbms().getBastardStringType(512) + " " + env.getDbms().nullable() + ")";
	}

	// Install the table, indexes and constraints
	public static void install(com.garderen.dbms.EnvironBase env) throws SQLException
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			pstmt = conn.prepareStatement(createTableSQL(env, TABLE_NAME));
			pstmt.executeUpdate();
			pstmt.close();
			pstmt = null;
			createIndexes(env, TABLE_NAME);
		}
		finally
		{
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

	// Primary key on (TaskId, PropertyName), index on TaskId, then the DBMS statement if any
	static void createIndexes(com.garderen.dbms.EnvironBase env, String tableName) throws SQLException
	{
		Connection conn = env.getConnection();
		String[] vgnPwsWfTaskPropI1Cols =
		{ COL_TASKID };
		String[] stmts =
		{ "alter table " + tableName + " add constraint vgnPwsWfTaskPropPK primary key (" + COL_TASKID + ", " + COL_PROPERTYNAME + ")",
				env.getDbms().getIndexSQL("vgnPwsWfTaskPropI1", tableName, vgnPwsWfTaskPropI1Cols, false, false),
				env.getDbms().getVolatile(tableName) };
		for (String sql : stmts)
		{
			// An empty string means nothing to run.
			if (sql.length() == 0)
			{
				continue;
			}
			PreparedStatement pstmt = conn.prepareStatement(sql);
			try
			{
				pstmt.executeUpdate();
			}
			finally
			{
				try
				{
					pstmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}

	// drop the table, indexes and constraints
	public static void uninstall(com.garderen.dbms.EnvironBase env)
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			pstmt = conn.prepareStatement("drop table " + TABLE_NAME);
			pstmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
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
}
