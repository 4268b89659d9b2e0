/*
 * Dialect of DBTable with its own type names, identifier quoting, string lengths, logger and
 * missing-table error code. It also adds getSchema, which asks the server for the connection's
 * current default schema by running a query.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Subclass for MS SQL Server specific table operations for the schema tool
 */
public class DBTableMSSQL extends DBTable
{

	private static final ContextLogger m_cat = ContextLogger.getLogger(DBTableMSSQL.class);

	private static final int OBJ_NOT_EXIST_ERRCODE = 208;

	  public int[] getTableNotExistErrorCode()
	{
		// A new one-element array is built on each call, so callers cannot change later results.
		return new int[] { OBJ_NOT_EXIST_ERRCODE};
	}

	
	/**
	 * Gets current schema associated with current connection.
	 */	
	public String getSchema(Connection conn) throws SQLException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;

		try 
		{

			// SCHEMA_NAME() with no argument yields the default schema of the current user,
			// returned as the first column of the single row.
			ps = conn.prepareStatement("SELECT SCHEMA_NAME()");
			rs = ps.executeQuery();
			rs.next();
			return rs.getString(1);

		} finally	{

			if (null != rs) {
				// Close failures are swallowed so they cannot replace the returned value or an
				// exception already on its way out.
				try{ rs.close();}catch (Exception ignore){}
			}
			
			if (null != ps) {
				try {ps.close();} catch (Exception ignore){}
			}	
		}
	}

	protected String getBitColumnTypeString()
	{
		return "bit";
	}

	protected String getTinyintColumnTypeString()
	{
		return "smallint";
	}
	
	protected String getSmallintColumnTypeString()
	{
		return "smallint";
	}

	protected String getIntegerColumnTypeString()
	{
		return "int";
	}

	protected String getBigintColumnTypeString()
	{
		return "bigint";
	}

	protected String getNumericColumnTypeString()
	{
		return "numeric";
	}
	
	protected String getFloatColumnTypeString()
	{
		return "real"; // float means double in MSSQL
	}

	protected String getDoubleColumnTypeString()
	{
		return "float";
	}

	protected String getCharColumnTypeString()
	{
		// Character columns use the n-prefixed Unicode types, which is why getSQLStringLength
		// needs no extra room for non-ASCII text.
		return "nchar";
	}

	protected String getVarcharColumnTypeString()
	{
		return "nvarchar";
	}

	protected String getLongstringColumnTypeString()
	{
		return "ntext";
	}

	protected String getClobColumnTypeString()
	{
		return "ntext";
	}

	protected String getDateColumnTypeString()
	{
		// Date columns use smalldatetime, while time and timestamp columns both use datetime2.
		return "smalldatetime";
	}

	protected String getTimeColumnTypeString()
	{
		return "datetime2";
	}

	protected String getTimestampColumnTypeString()
	{
		return "datetime2";
	}

	protected String formatSQLName(String name)
	{
		String formattedName = null;
		
		// Names are double-quoted with their case kept, unlike the upper-casing in DBTableDB2.
		formattedName = "\"" + name + "\"";
		return formattedName;
	}

	protected String getSQLStringLength(int stringLength, boolean bIsASCII)
	{
		// The ASCII flag is ignored: a length of 50 gives '50' either way.
		return Integer.toString(stringLength);
	}

	protected ContextLogger getLogger()
	{
		return m_cat;
	}

}
