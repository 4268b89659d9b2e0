/*
 * Dialect of DBTable that supplies the SQL type name for each logical column type, the nullability
 * clause, identifier quoting and string lengths, plus its logger and the error codes treated as a
 * missing table.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

public class DBTableDB2 extends DBTable
{
	private static final ContextLogger m_cat = ContextLogger.getLogger(DBTableDB2.class);
	
	private static final int OBJ_NOT_EXIST_ERRCODE = -204;
	
    public int[] getTableNotExistErrorCode()
	{
		// A new one-element array is built on each call, so a caller that changes it affects no
		// later call.
		return new int[] { OBJ_NOT_EXIST_ERRCODE };
	}

	/**
	 * A nullable column gets an empty string, so its definition carries no NULL keyword; any other
	 * column gets 'NOT NULL'.
	 */
	protected String makeColumnNullableString(boolean bNullable)
	{
		String nullableString = null;
		
		if (bNullable)
		{
			nullableString = "";
		}
		else
		{
			nullableString = "NOT NULL";
		}
		return nullableString;
	}
	
	protected String getBitColumnTypeString()
	{
		return "SMALLINT";
	}

	protected String getTinyintColumnTypeString()
	{
		return "SMALLINT";
	}	
	
	protected String getSmallintColumnTypeString()
	{
		return "SMALLINT";
	}

	protected String getIntegerColumnTypeString()
	{
		return "INTEGER";
	}

	protected String getBigintColumnTypeString()
	{
		return "BIGINT";
	}

	protected String getNumericColumnTypeString()
	{
		// Numeric columns map to BIGINT here, the same as bigint columns.
		return "BIGINT";
	}

	protected String getFloatColumnTypeString()
	{
		return "REAL";
	}

	protected String getDoubleColumnTypeString()
	{
		return "DOUBLE";
	}

	protected String getCharColumnTypeString()
	{
		return "CHARACTER";
	}

	protected String getVarcharColumnTypeString()
	{
		return "VARCHAR";
	}

	protected String getLongstringColumnTypeString()
	{
		return "LONG VARCHAR";
	}

	protected String getClobColumnTypeString()
	{
		return "CLOB(1G)";
	}
	
	protected String getDateColumnTypeString()
	{
		return "DATE";
	}

	protected String getTimeColumnTypeString()
	{
		return "TIME";
	}

	protected String getTimestampColumnTypeString()
	{
		return "TIMESTAMP";
	}

	/**
	 * Upper-cases and double-quotes the name, so 'userId' becomes "USERID"; the quotes keep that
	 * exact case in the catalog.
	 */
	protected String formatSQLName(String name)
	{
		String formattedName = null;
		
		formattedName = "\"" + name.toUpperCase() + "\"";
		return formattedName;
	}
	
	protected String getSQLStringLength(int stringLength, boolean bIsASCII)
	{
		// non-ASCII lengths are tripled to leave room for multi-byte characters
		int sqlLength = bIsASCII ? stringLength : (3*stringLength);
		// A length of 50 gives '50' when ASCII and '150' otherwise.
		return Integer.toString(sqlLength);
	}
	
	protected ContextLogger getLogger()
	{
		return m_cat;
	}

}
