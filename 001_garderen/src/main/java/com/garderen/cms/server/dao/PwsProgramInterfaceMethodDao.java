/*
 * Creates the program-interface-method table under a name the caller gives, splitting the base
 * class's single install into two calls. install builds the same thirteen-column create statement
 * from the inherited COL_ constants. createIndexes then adds the primary key, the InterfaceId and
 * Name indexes and the getVolatile statement, and it needs the table that install made. Each
 * method takes its connection from the environment and closes only the statements it opens.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PwsProgramInterfaceMethodDao extends PwsProgramInterfaceMethodBase
{
	/**
	 * Creates columns only, so the table has no primary key until createIndexes runs on the same
	 * name. The column list repeats PwsProgramInterfaceMethodBase.install, and the two must stay
	 * in step for the tables to match.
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
			.append(COL_ID).append(" ").append(env.getDbms().getCharType(36)).append(" ").append("not null").append(", ")
			.append(COL_NAME).append(" ").append(env.getDbms().getBastardStringType(255)).append(" ").append("not null").append(", ")
			.append(COL_DESCRIPTION).append(" ").append(env.getDbms().getBastardStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ")
			.append(COL_DOCUMENTATION).append(" ").append(env.getDbms().getClobType()).append(" ").append(env.getDbms().nullable()).append(", ")
			.append(COL_INTERFACEID).append(" ").append(env.getDbms().getCharType(36)).append(" ").append("not null").append(", ")
			.append(COL_PROPERTIES).append(" ").append(env.getDbms().getClobType()).append(" ").append(env.getDbms().nullable()).append(", ")
			.append(COL_METHODNAME).append(" ").append(env.getDbms().getBastardStringType(128)).append(" ").append("not null").append(", ")
			.append(COL_CATEGORY).append(" ").append(env.getDbms().getBastardStringType(128)).append(" ").append("not null").append(", ")
			.append(COL_CANCANCEL).append(" ").append(env.getDbms().getSmallBitType()).append(" ").append("not null").append(", ")
			.append(COL_CANABORT).append(" ").append(env.getDbms().getSmallBitType()).append(" ").append("not null").append(", ")
			.append(COL_FIXEDINPUTS).append(" ").append(env.getDbms().getSmallBitType()).append(" ").append("not null").append(", ")
			.append(COL_FIXEDOUTPUTS).append(" ").append(env.getDbms().getSmallBitType()).append(" ").append("not null").append(", ")
			.append(COL_IDEMPOTENT).append(" ").append(env.getDbms().getSmallBitType()).append(" ").append("not null")
			.append(")");
			
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.executeUpdate();
			// The statement is closed on success here. The finally block covers the path where
			// prepare or execute threw.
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
	 * The method stops at the first SQLException and does not undo steps already applied. The
	 * primary-key constraint is named vgnPwsProgIntMetPK whatever strTableName is.
	 */
	public static void createIndexes(Environ env, String strTableName) throws SQLException
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			
			// add primary key
			pstmt = conn.prepareStatement("alter table " + strTableName + " add constraint vgnPwsProgIntMetPK primary key (" + COL_ID + ")");
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;
			
			// add non-unique key to table along with InterfaceId
			String[] interfaceId = { COL_INTERFACEID };
			// Columns are passed as one-element arrays, so each call yields a single-column index
			// on strTableName.
			String strSql = env.getDbms().getIndexSQL("vgnPwsProgIntMetI1", strTableName, interfaceId, false, false);
			pstmt = conn.prepareStatement(strSql);
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;
			
			// add non-unique key to table along with Name
			String[] Name = { COL_NAME };
			String strSql2 = env.getDbms().getIndexSQL("vgnPwsProgIntMetI2", strTableName, Name, false, false);
			pstmt = conn.prepareStatement(strSql2);
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;
			
			// getVolatile receives strTableName, not TABLE_NAME, so any statement it returns
			// targets the table just keyed.
			String volstr = env.getDbms().getVolatile(strTableName);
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
	 * Returns the inherited fixed name, not any name passed to install or createIndexes.
	 */
	public static String getTableName() throws SQLException
	{
		return TABLE_NAME;
	}	
}
