/*
 * Holds the program-interface-method table's name and column names as constants, and creates or
 * drops that table under its fixed name. install does the whole setup in one call: create table,
 * primary key on Id, non-unique indexes on InterfaceId and on Name, then the getVolatile statement
 * if the DBMS returns one. uninstall drops the table and reports a failure only by printing it.
 * The subclass reuses these column constants to build the same table under another name.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The COL_ constants are the SQL column names. Both install here and the subclass build their DDL
 * from them, so renaming one changes the schema created by both.
 */
public class PwsProgramInterfaceMethodBase
{
	public static final String TABLE_NAME = "vgnPwsProgramInterfaceMethod";
	public static final String COL_ID = "Id";
	public static final String COL_NAME = "Name";
	public static final String COL_DESCRIPTION = "Description";
	public static final String COL_DOCUMENTATION = "Documentation";
	public static final String COL_INTERFACEID = "InterfaceId";
	public static final String COL_PROPERTIES = "Properties";
	public static final String COL_METHODNAME = "MethodName";
	public static final String COL_CATEGORY = "Category";
	public static final String COL_CANCANCEL = "CanCancel";
	public static final String COL_CANABORT = "CanAbort";
	public static final String COL_FIXEDINPUTS = "FixedInputs";
	public static final String COL_FIXEDOUTPUTS = "FixedOutputs";
	public static final String COL_IDEMPOTENT = "Idempotent";
	
	/**
	 * Order matters because the key and indexes refer to columns the create statement must already
	 * have made. A failure at any step throws after the earlier steps have run, so a failed Name
	 * index leaves the table with its primary key and InterfaceId index.
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			
			// create table
			StringBuilder sql = new StringBuilder();
			// The table has thirteen columns. Id and InterfaceId use getCharType(36); Name and
			// Description use 255 and MethodName and Category use 128. The five flags, CanCancel
			// through Idempotent, use getSmallBitType and are not null. Only Description,
			// Documentation and Properties take nullable().
			sql.append("create table ").append(TABLE_NAME).append(" (")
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
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;
			
			// add primary key
			pstmt = conn.prepareStatement("alter table " + TABLE_NAME + " add constraint vgnPwsProgIntMetPK primary key (" + COL_ID + ")");
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;
			
			// add non-unique key to table along with InterfaceId
			String[] interfaceId = { COL_INTERFACEID };
			// Each getIndexSQL call gets its own index name, I1 here and I2 for Name, so the two
			// indexes do not collide on this table.
			String strSql = env.getDbms().getIndexSQL("vgnPwsProgIntMetI1", TABLE_NAME, interfaceId, false, false);
			pstmt = conn.prepareStatement(strSql);
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;
			
			// add non-unique key to table along with Name
			String[] Name = { COL_NAME };
			String strSql2 = env.getDbms().getIndexSQL("vgnPwsProgIntMetI2", TABLE_NAME, Name, false, false);
			pstmt = conn.prepareStatement(strSql2);
			pstmt.executeUpdate();
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
			pstmt = null;
			
			// When getVolatile returns an empty string, this step is skipped.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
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
	 * Any SQLException is printed and swallowed, so the caller gets no sign of whether the drop
	 * worked. Only the statement is closed, and the connection stays with env.
	 */
	public static void uninstall(EnvironBase env)
	{
		PreparedStatement pstmt = null;
		try
		{
			Connection conn = env.getConnection();
			
			// drop table
			pstmt = conn.prepareStatement("drop table " + TABLE_NAME);
			pstmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(pstmt!=null)try {pstmt.close();}catch(SQLException exc){}
		}
	}
	 
	/**
	 * The flag is ignored, and both overloads return TABLE_NAME.
	 */
	public static String getTableName(boolean isSSTransaction)
	{
		return TABLE_NAME;
	}	
	
	public static String getTableName(EnvironBase env) throws SQLException
	{
		return TABLE_NAME;
	}	
}
