package com.garderen.rms.common.sql.db;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 *
 * A simple static enumeration class providing an easy means of selecting
 * database-specific parameters for features such as prepared statements.
 * At present time, only four DBTypes are supported:
 * <p>
 * <ul>
 *	<li>oracle
 *	<li>db2
 *	<li>mssql
 *	<li>sybase
 * </ul>
 * Any other database is reported as UNKNOWN.
 * 
 * @see SimpleDBTypeMapper
 * 
**/

public final class DBType
	implements Serializable, Cloneable
{
	private static final String ORACLE_STR = "oracle";
	private static final String MSSQL_STR = "mssql";
	private static final String DB2_STR = "db2";
	private static final String SYBASE_STR = "sybase";
	private static final String UNKNOWN_STR = "";

	/** Oracle DBType */
	public static final DBType ORACLE  = new DBType(ORACLE_STR);
	/** Microsoft SQL Server */
	public static final DBType MSSQL = new DBType(MSSQL_STR);
	/** DB2 database type */
	public static final DBType DB2 = new DBType(DB2_STR);
	/** Sybase (Adaptive Server) */
	public static final DBType SYBASE = new DBType(SYBASE_STR);
	/** Unknown or unsupported */
	public static final DBType UNKNOWN = new DBType(UNKNOWN_STR);

	private String m_type;

	/**
	 * Private, so the five constants are the only instances, and callers compare them with ==.
	 */
	private DBType(String type)
	{
		m_type = type;
	}
	/** returns string version of DBTYPE **/
	@Override
	public String toString()
	{ return m_type; }


	/**
	*
	* Gets the corresponding static DBType for a given String
	* 
	*/
	public static DBType getType(String type)
	{
		// Matching ignores case, so "ORACLE" and "Oracle" both give ORACLE. Null and unmatched
		// strings give UNKNOWN.
		if (type == null)
		{ return UNKNOWN; }
		else if (type.equalsIgnoreCase(ORACLE_STR))
		{ return ORACLE; }
		else if (type.equalsIgnoreCase(MSSQL_STR))
		{ return MSSQL; }
		else if (type.equalsIgnoreCase(DB2_STR))
		{ return DB2; }
		else if (type.equalsIgnoreCase(SYBASE_STR))
		{ return SYBASE; }
		else
		{ return UNKNOWN; }
	}

	/**
	 * Method is uneeded due to classes singleton nature but is needed for implementing java.lang.Cloneable
	 */
	@Override
	public Object clone()
	{
		// Returns the same instance so that == comparisons still hold for a clone.
		return this;
	}
	
	/**
	 * Ensures that unserialized copy returns same instance
	 */
	private Object readResolve() throws ObjectStreamException
	{
		// Every constant's string maps back to that constant, so a deserialized value is the
		// existing instance and == keeps working.
		return DBType.getType(m_type);
	}
}
