/*
 * Builds the condition-definition table under a caller-chosen name in two separately called steps:
 * install creates the columns, and createIndexes then adds the primary key and the dbms volatile
 * statement. createIndexes needs the table created by install to exist first. getTableName returns
 * the base class's fixed name, not a name passed to install.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * CMS Repository Data Object for PwsActivityConditionDef table.
 *
 */
public class PwsActivityConditionDefDao
	extends PwsActivityConditionDefBase
{

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	static public void install( Environ env, String tableName)
		throws java.sql.SQLException
	{
		//create new database table
		PreparedStatement stmt = null;
		try
		{
			final Connection conn = env.getConnection();
			// Uses the same column definitions as the base install but adds no primary key, which
			// createIndexes adds later.
			stmt = conn.prepareStatement(
					"create table " + tableName + " ("
					+ COL_ID + " " + env.getDbms().getCharType( 36) + " " + "not null"
					+ ", " + COL_CONDITION + " " + env.getDbms().getClobType() + " " + env.getDbms().nullable()
					+ ")");
			stmt.executeUpdate();
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
		catch (SQLException ex)
		{
			throw ex;
		}
		finally
		{
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}

	} // install()

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	static public void createIndexes( Environ env, String tableName)
		throws java.sql.SQLException
	{
		//add constraints (create primary and foreign keys)
		PreparedStatement stmt = null;
		try
		{
			final Connection conn = env.getConnection();
			// The constraint name is fixed and does not follow tableName.
			stmt = conn.prepareStatement("alter table " + tableName
					+ " add constraint vgnPwsActCondDefPK"
					+ " primary key (" + COL_ID + ")");
			stmt.executeUpdate();
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
			stmt = null;

			// As in the base install, an empty volatile string skips the extra statement.
			final String volstr = env.getDbms().getVolatile(tableName);
			if (volstr.length() > 0)
			{
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
				stmt = null;
			}

		}
		catch (SQLException ex)
		{
			throw ex;
		}
		finally
		{
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
	} // createIndexes()

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	static public String getTableName()
		throws SQLException
	{
		return TABLE_NAME;
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
} // class PwsActivityConditionDefDao
