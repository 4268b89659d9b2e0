/*
 * Creates the program-interface table under a name the caller chooses, in two separate calls.
 * First, install issues the create-table statement, with column types taken from env.getDbms().
 * Then createIndexes adds the primary key on Id, two non-unique indexes and, if the DBMS returns
 * one, the getVolatile statement. createIndexes needs the table that install made. Both take their
 * connection from the environment and close only the statements they open.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramInterfaceDao extends PwsProgramInterfaceBase
{
	/**
	 * Only the columns are created here, and keys and indexes come later from createIndexes on the
	 * same name. Id, InterfaceName and State are not null. ProcessId, Description and
	 * Documentation are declared with whatever env.getDbms().nullable() yields.
	 */
	public static void install(Environ env, String strTableName) throws SQLException
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			
			// create table
			StringBuilder sql = new StringBuilder();
			sql.append("create table ").append(strTableName).append(" (")
			.append("Id").append(" ").append(env.getDbms().getCharType(36)).append(" ").append("not null").append(", ")
			.append("ProcessId").append(" ").append(env.getDbms().getCharType(36)).append(" ").append(env.getDbms().nullable()).append(", ")
			.append("InterfaceName").append(" ").append(env.getDbms().getBastardStringType(255)).append(" ").append("not null").append(", ")
			.append("State").append(" ").append(env.getDbms().getSmallIntType()).append(" ").append("not null").append(", ")
			.append("Description").append(" ").append(env.getDbms().getBastardStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ")
			.append("Documentation").append(" ").append(env.getDbms().getClobType()).append(" ").append(env.getDbms().nullable())
			.append(")");
			
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.executeUpdate();
			// The statement is closed as soon as it succeeds. If prepare or execute throws first,
			// the finally block closes it instead.
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
		}
		catch (SQLException ex)
		{
			throw ex;
		}
		finally
		{
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
		}
	}
	
	/**
	 * The four steps run in order and the method stops at the first SQLException. Nothing here
	 * undoes earlier steps, so a failure on the ProcessId index leaves the primary key and the
	 * first index in place.
	 */
	public static void createIndexes(Environ env, String strTableName) throws SQLException
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			
			// add primary key
			pstmt = conn.prepareStatement("alter table " + strTableName + " add constraint " + 
						"vgnPwsProgIntPK" + " primary key (" + "Id" + ")");
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			// Clearing pstmt after each close means the finally block only closes a statement that
			// was still in flight when a step threw.
			pstmt = null;
			
			// add non-unique key to table along with InterfaceName and State
			String[] pstrCols = {"InterfaceName", "State" };
			// The columns go to getIndexSQL in array order, InterfaceName first and then State, as
			// one two-column index.
			String strSql = env.getDbms().getIndexSQL("vgnPwsProgIntI1",	strTableName, 
					pstrCols, false, false);
			pstmt = conn.prepareStatement(strSql);
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;	
			
			// add non-unique key to table along with ProcessId
			String[] pstrColumns = { "ProcessId" };
			String stringSql = env.getDbms().getIndexSQL("vgnPwsProgIntI2", strTableName, 
					pstrColumns, false, false);
			pstmt = conn.prepareStatement(stringSql);
			pstmt.executeUpdate();
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (SQLException exc) {
				}
			pstmt = null;
			
			String volstr = env.getDbms().getVolatile(strTableName);
			// When getVolatile gives an empty string for this table, no further statement is run.
			if (volstr.length() > 0) 
			{
				pstmt = conn.prepareStatement(volstr);
				pstmt.executeUpdate();
				if (pstmt != null)
					try {
						pstmt.close();
					} catch (SQLException ignoredSqlException) {
					}
				pstmt = null;
			}
		}
		catch (SQLException ex)
		{
			throw ex;
		}
		finally
		{
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
		}
	}	
	
	/**
	 * Returns a fixed literal, whatever name was passed to install or createIndexes.
	 */
	public static String getTableName() throws SQLException
	{
		return "vgnPwsProgramInterface";
	}
}
