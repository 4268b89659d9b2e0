/*
 * Creates and drops the vgnPwsActivityConditionDef table through JDBC, taking the column-type
 * syntax from the dbms attached to env. install runs three steps in order on one connection:
 * create the table with a 36-character Id and a nullable Condition column, add the primary key on
 * Id, and run the dbms volatile statement when it is not empty. uninstall drops the table and only
 * prints any failure. Both getTableName overloads return the fixed table name whatever their
 * argument.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * CMS Repository Data Object, base functionality.
 *
 */
public class PwsActivityConditionDefBase
{

	//----------------------------------------------------------------------------------
	// Constants for the names of the columns.
	//----------------------------------------------------------------------------------

	public static final String TABLE_NAME = "vgnPwsActivityConditionDef";

	/**
	 * Id must be non-null because it becomes the primary key in the second install step.
	 */
	public static final String COL_ID = "Id";
	public static final String COL_CONDITION = "Condition";

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static void install( final EnvironBase env)
		throws java.sql.SQLException
	{

		PreparedStatement stmt = null;
		try
		{
			final Connection conn = env.getConnection();
			stmt = conn.prepareStatement( "create table "
				+ TABLE_NAME + " ("
				+ COL_ID + " " + env.getDbms().getCharType( 36) + " " + "not null"
				+ ", " + COL_CONDITION + " " + env.getDbms().getClobType() + " " + env.getDbms().nullable()
				+ ")" );
			stmt.executeUpdate();
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
			stmt = null;

			// The key is added only after the table exists, under the fixed constraint name
			// vgnPwsActCondDefPK.
			stmt = conn.prepareStatement( "alter table "
				+ TABLE_NAME
				+ " add constraint vgnPwsActCondDefPK"
				+ " primary key ("
				+ COL_ID + ")" );
			stmt.executeUpdate();
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
			stmt = null;

			final String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string from getVolatile means this dbms needs no extra statement, so
			// nothing runs.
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
	} // install()

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static void uninstall( final EnvironBase env)
	{
		PreparedStatement stmt = null;
		try
		{
			final Connection conn = env.getConnection();
			stmt = conn.prepareStatement( "drop table "+TABLE_NAME);
			stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			// Failures are printed and not rethrown, so uninstall returns normally even when the
			// drop fails, for example because the table is missing.
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------

	public static String getTableName( boolean isSnapshot)
	{

		// isSnapshot is ignored; both values give the same table.
		return  TABLE_NAME;
	}

	//----------------------------------------------------------------------------------

	public static String getTableName( EnvironBase env)
		throws SQLException
	{


		return  TABLE_NAME;
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
} // class PwsActivityConditionDefBase
