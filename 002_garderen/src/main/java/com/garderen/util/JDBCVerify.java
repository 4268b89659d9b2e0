/*
 * Checks a JDBC setup in two independent ways. verifyDriverExistence confirms that a named driver
 * class is present inside a .jar or .zip file on disk. verifyConnection builds a URL with
 * getDbUrl, loads a driver from getDirectDbDriver, and then proves the account works by creating,
 * filling and dropping a scratch table. Every check either succeeds or throws VgnException with a
 * numbered message. The type keys below select the URL format and the driver class name.
 */
package com.garderen.util;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JDBCVerify
{
	/**
	 * Type keys are matched with equals, so they are case-sensitive; a null dbType throws
	 * NullPointerException in the lookup methods.
	 */
	public static final String DB2 = "DB2";
	public static final String ORACLE = "ORACLE";
	public static final String SQLSERVER = "SQLSERVER7";
	public static final String DB2_NET = "DB2NET";

	public static final String DBPREFIX = "jdbc:";
	public static final String JDBCPROVIDER_IMPLCLASS_DB2
		= "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
	public static final String JDBCPROVIDER_IMPLCLASS_DB2_XA
		= "COM.ibm.db2.jdbc.DB2XADataSource";
	public static final String JDBCPROVIDER_IMPLCLASS_DB2_NET
		= "COM.ibm.db2.jdbc.net.DB2Driver";
	public static final String JDBCPROVIDER_IMPLCLASS_ORACLE
		= "oracle.jdbc.pool.OracleConnectionPoolDataSource";
	public static final String JDBCPROVIDER_IMPLCLASS_ORACLE_XA
		= "oracle.jdbc.xa.client.OracleXADataSource";
	public static final String JDBCPROVIDER_IMPLCLASS_MERANT
		= "com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource";

	/**
	 * Convert the name of driver file into a path with forward slashes.
	 *
	 * @return null if driverFileName is not a .jar/.zip file
	 */
	private static String convertDriverFileName(String driverFileName)
	{
		// For example, "C:\lib\db2java.zip" becomes "C:/lib/db2java.zip". The extension test is
		// case-sensitive, so "driver.JAR" returns null.
		String name = driverFileName;
		//	Replace backslashes with slashes
		name = name.replace('\\', '/');

		//	Make sure the file is jar/zip file
		if (!name.endsWith(".jar") && !name.endsWith(".zip"))
			return null;

		return name;
	}

	/**
	* Convert user supplied driver class name to the
	* path of its class file entry.
	*
	* @return null if className cannot be converted
	*/
	private static String convertClassName(String className)
	{
		// A name with no package, such as "Driver", returns null. verifyDriverExistence then
		// reports it with message "34".
		String name = className;

		//	Remove ".class" if class name ends with it.
		if (name.endsWith(".class"))
		{
			int len = name.length();
			// Six is the length of ".class", so "a.b.Driver.class" becomes "a.b.Driver" and then
			// "a/b/Driver.class".
			name = name.substring(0, len - 6);
		}
		//	Driver class name must in following format:
		//	path1.path2.path3.driverClassName

		if (name.indexOf('.') == -1)
			return null;

		//	Convert '.' to '/'
		name = name.replace('.', '/');
		name = name + ".class";
		return name;
	}

	public static boolean verifyDriverExistence(
		String arg_driverFile,
		String arg_driverClass)
		throws Exception
	{
		String driverFile = convertDriverFileName(arg_driverFile);
		if (driverFile == null)
		{
			// The name checks run before any file access, and their errors quote the caller's
			// original text.
			throw new VgnException(VgnUtilMsg.getMsgObject("33", arg_driverFile));
		}
		String driverClass = convertClassName(arg_driverClass);
		if (driverClass == null)
		{
			throw new VgnException(VgnUtilMsg.getMsgObject("34", arg_driverClass));
		}
		//	Verify that driver jar file exist in the directory
		File f = new File(driverFile);
		if (!f.exists())
		{
			throw new VgnException(VgnUtilMsg.getMsgObject("35", driverFile));
		}
		//	Verify that driver class exists in the driver jar file
		if (driverFile.endsWith(".jar"))
		{
			// The archive is closed in finally so it is released even if the lookup throws. Only
			// the returned entry reference is used after closing.
			JarFile jFile = new JarFile(driverFile);
			JarEntry jEntry;
			try
			{
				jEntry = jFile.getJarEntry(driverClass);
			}
			finally
			{
				jFile.close();
			}
			if (jEntry == null)
			{
				throw new VgnException(VgnUtilMsg.getMsgObject("36", driverFile, driverClass));
			}
		}
		if (driverFile.endsWith(".zip"))
		{
			ZipFile zFile = new ZipFile(driverFile);
			ZipEntry zEntry;
			try
			{
				zEntry = zFile.getEntry(driverClass);
			}
			finally
			{
				zFile.close();
			}
			if (zEntry == null)
			{
				throw new VgnException(VgnUtilMsg.getMsgObject("36", driverFile, driverClass));
			}
		}

		// Returns true or throws; it never returns false.
		return true;
	}

	public static String getDbUrl(
		String dbType,
		String dbName,
		String serverHost,
		String serverPort)
		throws Exception
	{
		//	== Build DB Url =====
		String dburl = null;
		if (dbType.equals(DB2))
		{
			// For example, ORACLE with host "db", port "1521" and name "ORCL" gives
			// "jdbc:oracle:thin:@db:1521:ORCL".
			dburl = DBPREFIX + "db2:" + dbName;
		}
		else if (dbType.equals(DB2_NET))
		{
			dburl = DBPREFIX + "db2://"
				+ serverHost + ":" + serverPort + "/" +dbName;
		}
		else if (dbType.equals(ORACLE))
		{
			dburl = DBPREFIX + "oracle:thin:@"
				+ serverHost + ":" + serverPort + ":" + dbName;
		}
		else if (dbType.equals(SQLSERVER))
		{
			// The SQL Server URL omits the database name; verifyConnection passes it separately as
			// the "database" property.
			dburl = DBPREFIX + "inetdae:"
				+ serverHost + ":" + serverPort;
		}
		else
		{
			throw new VgnException(VgnUtilMsg.getMsgObject("37",
				dbType));
		}
		return dburl;
	}

	public static String getDbDriver(String dbType, boolean twoPhase)
		throws Exception
	{
		String driver = null;
		if (dbType.equals(DB2))
		{
			// twoPhase chooses the XA class only for DB2 and Oracle; DB2_NET and SQLSERVER ignore
			// it.
			if (twoPhase)
				driver = JDBCPROVIDER_IMPLCLASS_DB2_XA;
			else
				driver = JDBCPROVIDER_IMPLCLASS_DB2;
		}
		else if (dbType.equals(DB2_NET))
		{
			driver = JDBCPROVIDER_IMPLCLASS_DB2_NET;
		}
		else if (dbType.equals(ORACLE))
		{
			if (twoPhase)
				driver = JDBCPROVIDER_IMPLCLASS_ORACLE_XA;
			else
				driver = JDBCPROVIDER_IMPLCLASS_ORACLE;
		}
		else if (dbType.equals(SQLSERVER))
		{
			driver = JDBCPROVIDER_IMPLCLASS_MERANT;
		}
		else
		{
			throw new VgnException(VgnUtilMsg.getMsgObject("37",
				dbType));
		}
		return driver;
	}

	public static String getDirectDbDriver(String dbType)
		throws Exception
	{
		String driver = null;
		if (dbType.equals(DB2))
		{
			driver = "COM.ibm.db2.jdbc.app.DB2Driver";
		}
		else if (dbType.equals(DB2_NET))
		{
			driver = JDBCPROVIDER_IMPLCLASS_DB2_NET;
		}
		else if (dbType.equals(ORACLE))
		{
			driver = "oracle.jdbc.driver.OracleDriver";
		}
		else if (dbType.equals(SQLSERVER))
		{
			driver = "com.inet.tds.TdsDriver";
		}
		else
		{
			throw new VgnException(VgnUtilMsg.getMsgObject("37",
				dbType));
		}
		return driver;
	}

	public static void verifyConnection(
		String userid,
		String password,
		String dbType,
		String dbName,
		String serverHost,
		String serverPort)
		throws Exception
	{
		String dburl = getDbUrl(dbType, dbName, serverHost, serverPort);
		String driver = getDirectDbDriver(dbType);

		Connection conn = null;
		PreparedStatement stmt = null;
		Properties p = null;

		// SQL Server credentials go in a Properties object together with the database name,
		// because its URL carries none.
		if (dbType.equals(SQLSERVER))
		{
			p = new Properties();
			p.put("user", userid);
			p.put("password", password);
			p.put("database", dbName);
		}

		// Initialize the JDBC driver
		try
		{
			// Loading the class lets an older JDBC driver register itself with DriverManager. A
			// failure here is reported as "38" without the cause.
			Class.forName(driver);
		}
		catch (Exception e)
		{
			throw new VgnException(VgnUtilMsg.getMsgObject("38"));
		}

		// Establish a connection, and then create & drop a table
		// No exception if succeed
		try
		{
			if (p == null)
				conn = DriverManager.getConnection(dburl, userid, password);
			else
				conn = DriverManager.getConnection(dburl, p);
			conn.setAutoCommit(true);
			
			// The scratch table proves that the account can run DDL and DML, not merely connect.
			// If a table with this name already exists, the create fails and the whole check
			// reports "39".
			stmt = conn.prepareStatement("create table vgnTest999 (id char(36) not null)");		
			stmt.executeUpdate();
			stmt.close();
			
			try
			{
				stmt = conn.prepareStatement("insert into vgnTest999 (id) values (?)");	
				stmt.setString(1, "test");			
				stmt.executeUpdate();
			}
			finally
			{
				// The drop runs even when the insert fails, so a leftover table does not make the
				// next attempt fail at create.
				stmt.close();

				stmt = conn.prepareStatement("drop table vgnTest999");			
				stmt.executeUpdate();
				stmt.close();
			}

			conn.close();
		}
		catch (Exception e)
		{
			// The password is masked so that it does not end up in messages or logs
			throw new VgnException(VgnUtilMsg.getMsgObject("39", dburl, userid, "********"), e);
		}
		finally
		{
			try
			{
				// The statement and connection may already be closed here; JDBC defines close on a
				// closed object as having no effect.
				if (stmt != null)
				{
					stmt.close();
				}

				if (conn != null)
				{
					conn.close();
				}
			}
			catch (Exception e1)
			{
				// An exception thrown here replaces any exception already thrown from the try
				// block.
				throw new VgnException(VgnUtilMsg.getMsgObject("40"), e1);
			}
		}
	}
}
