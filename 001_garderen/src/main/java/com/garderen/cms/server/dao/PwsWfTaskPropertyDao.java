package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Caller-named variant for the PWS table upgrade: install makes the table only under the given
 * name, and createIndexes adds the key, the index and the DBMS statement.
 */
public class PwsWfTaskPropertyDao extends PwsWfTaskPropertyBase
{
	// Install the table only
	public static void install(com.garderen.as.server.env.Environ env, String tableName) throws SQLException
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			pstmt = conn.prepareStatement(createTableSQL(env, tableName));
			pstmt.executeUpdate();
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

	// Create the indexes and constraints
	public static void createIndexes(com.garderen.as.server.env.Environ env, String tableName) throws SQLException
	{
		PwsWfTaskPropertyBase.createIndexes(env, tableName);
	}

	// Get table name; always the core table
	public static String getTableName() throws SQLException
	{
		return TABLE_NAME;
	}
}
