/*
 * Maps a database product name to one of the shared DBType constants. The connection overload
 * reads the product name and version from DatabaseMetaData and passes them on. The string overload
 * lowercases the name, tests substrings in a fixed order, and gives the chosen key to
 * DBType.getType, so a name that matches none of them leaves the key null and yields
 * DBType.UNKNOWN.
 */
package com.garderen.rms.common.sql.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 *
 * A simple, DatabaseMetaData-driven mapping from database products to DBType.
 *
**/
public class SimpleDBTypeMapper
{
	public static final String ORACLE = "oracle";
	public static final String SQLSERVER = "mssql";
	public static final String DB2 = "db2";
	public static final String SYBASE = "sybase";
	

	public static DBType getDBType (String databaseProductName, String databaseProductVersion)
	{
		DBType dbType = null;
		String strDBType = null;

		String strWorking = databaseProductName.toLowerCase ();
		if (strWorking.indexOf (ORACLE) > -1)
		{
			strDBType = ORACLE;
		}
		else if (strWorking.indexOf ("microsoft") > -1)
		{
			// Tested before the "sql server" check below, so a name like "Microsoft SQL Server"
			// maps to mssql rather than sybase.
			strDBType = SQLSERVER;
		}
		else if (strWorking.indexOf (DB2) > -1)
		{
			strDBType = DB2;
		}
		else if (strWorking.indexOf ("sql server") > -1 || strWorking.indexOf ("adaptive") > -1)
		{
			strDBType = SYBASE;
		}

		dbType = DBType.getType (strDBType);

		return dbType;
	}
	
	public static DBType getDBType (Connection connection)
	{
		DatabaseMetaData connectionMetaData;
		String databaseProductName;
		String databaseProductVersion;
		try
		{
			if ((connection == null) || (connection.isClosed() == true)) {
				throw new IllegalArgumentException ("Need an open connection");
			}
			connectionMetaData = connection.getMetaData ();
			databaseProductName = connectionMetaData.getDatabaseProductName ();
			databaseProductVersion = connectionMetaData.getDatabaseProductVersion ();
		}
		catch (SQLException e)
		{
			// SQL errors leave as unchecked exceptions that carry only the original message.
			throw new RuntimeException (e.getMessage());
		}

		return getDBType (databaseProductName, databaseProductVersion);
	}
}
