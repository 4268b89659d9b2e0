/*
 * Checks database settings before they are used. verifyDriverExistence looks for a driver class
 * inside a jar or zip file, and getDbUrl builds a JDBC URL from type, name, host and port.
 * getDbDriver and getDirectDbDriver map a type constant to a driver class name. verifyConnection
 * combines the URL with the direct driver to connect and then create, fill and drop a test table.
 * Type strings are matched with equals, so case matters, and any unknown type raises a
 * VgnException.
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

/**
 *
 * This class provides utility to verify JDBC connection URL.
 *
 */
public class JDBCVerify {

    public static final String DB2 = "DB2";
    public static final String ORACLE = "ORACLE" ;
    public static final String SQLSERVER = "SQLSERVER7";
    public static final String DB2_NET = "DB2NET";
    public static final String POSTGRESQL = "POSTGRESQL";

    public static final String DBPREFIX = "jdbc:";

    public static final String JDBCPROVIDER_IMPLCLASS_DB2 = "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
    public static final String JDBCPROVIDER_IMPLCLASS_DB2_XA = "COM.ibm.db2.jdbc.DB2XADataSource";
    public static final String JDBCPROVIDER_IMPLCLASS_DB2_NET = "COM.ibm.db2.jdbc.net.DB2Driver";
    public static final String JDBCPROVIDER_IMPLCLASS_ORACLE = "oracle.jdbc.pool.OracleConnectionPoolDataSource";
    public static final String JDBCPROVIDER_IMPLCLASS_ORACLE_XA = "oracle.jdbc.xa.client.OracleXADataSource";
    public static final String JDBCPROVIDER_IMPLCLASS_MERANT = "com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource";
    public static final String JDBCPROVIDER_IMPLCLASS_POSTGRESQL = "org.postgresql.Driver";
    public static final String JDBCPROVIDER_IMPLCLASS_POSTGRESQL_XA = "org.postgresql.xa.PGXADataSource";

    /**
     * Backslashes become forward slashes, so "C:\lib\db.jar" turns into "C:/lib/db.jar"; a name
     * ending in neither .jar nor .zip yields null, which the caller turns into an exception.
     */
    private static String convertDriverFileName(String driverFileName)
    {
        String name = driverFileName;

        //convert to right name in case of some separators was used wrong way
        name = name.replace('\\','/');
        if (!name.endsWith(".jar") && !name.endsWith(".zip"))
        {
            return null;
        }

        return name;
    }
    private static String convertClassName(String className)
    {
        String name = className;

        //remove the .class extension
        if (name.endsWith(".class"))
        {
            int len = name.length();
            // Strips the six characters of ".class", so "org.postgresql.Driver.class" becomes
            // "org.postgresql.Driver" and then "org/postgresql/Driver.class", the entry path form
            // used inside an archive.
            name = name.substring(0, len - 6);
        }

        // The check runs after stripping, so "Driver.class" becomes "Driver" and is rejected,
        // because a class without a package has no dot.
        if (name.indexOf('.') == -1)
        {
            //contains no . anymore - illegal class name
            return null;
        }

        //change the . to / and add the .class extension
        name = name.replace('.','/');
        name = name + ".class";
        return name;
    }

    public static boolean verifyDriverExistence(String arg_driverFile,
        String arg_driverClass) throws Exception
    {
        String driverFile = convertDriverFileName(arg_driverFile);
        if (driverFile == null )
        {
            throw new VgnException(VgnUtilMsg.getMsgObject("33", arg_driverFile));
        }

        String driverClass = convertClassName(arg_driverClass);
        if (driverClass == null)
        {
            throw new VgnException(VgnUtilMsg.getMsgObject("34", arg_driverClass));
        }

        File f = new File(driverFile);
        if (!f.exists())
        {
            throw new VgnException(VgnUtilMsg.getMsgObject("35", driverFile));
        }

        // The archive is closed right after the lookup; the entry is only tested for null
        // afterwards, so nothing is read from the closed file.
        if (driverFile.endsWith(".jar"))
        {
            JarFile jFile = new JarFile(driverFile);
            JarEntry jEntry = jFile.getJarEntry(driverClass);
            jFile.close();
            if (jEntry == null)
            {
                //the class was not present in the jar
                throw new VgnException(VgnUtilMsg.getMsgObject("36",driverFile,driverClass));
            }
        }

        if (driverFile.endsWith(".zip"))
        {
            ZipFile zFile = new ZipFile(driverFile);
            ZipEntry zEntry = zFile.getEntry(driverClass);
            zFile.close();
            if (zEntry == null)
            {
                throw new VgnException(
                		VgnUtilMsg.getMsgObject("36",driverFile,driverClass));
            }
        }

        // Success is reported only as true; every failed check throws instead of returning false.
        return true;
    }

    public static String getDbUrl(String dbType, String dbName, String serverHost, String serverPort) throws Exception
    {
        String dburl = null;
        if( dbType.equals(DB2) )
        {
            dburl = DBPREFIX + "db2:" + dbName;
        }
        else if (dbType.equals(DB2_NET))
        {
            dburl = DBPREFIX +"db2://" + serverHost + ":" + serverPort + "/" + dbName;
        }
        else if (dbType.equals(ORACLE))
        {
            dburl = DBPREFIX + "oracle:thin:@" + serverHost + ":" + serverPort + ":" + dbName;
        }
        else if (dbType.equals(POSTGRESQL))
        {
            dburl = DBPREFIX + "postgresql://" + serverHost + ":" + serverPort + "/" + dbName;
        }
        else if (dbType.equals(SQLSERVER))
        {
            dburl = DBPREFIX + "inetdae:" + serverHost + ":" + serverPort;
        }
        else
        {
            throw new VgnException(VgnUtilMsg.getMsgObject("37", dbType));
        }

        return dburl;
    }

    /**
     * twoPhase selects an XA data source only for DB2 and ORACLE; every other type ignores it.
     */
    public static String getDbDriver(String dbType, boolean twoPhase) throws Exception
    {
        String driver = null;
        if( dbType.equals(DB2) )
        {
            if (twoPhase) driver = JDBCPROVIDER_IMPLCLASS_DB2_XA;
            else driver = JDBCPROVIDER_IMPLCLASS_DB2;
        }
        else if (dbType.equals(DB2_NET))
        {
            driver = JDBCPROVIDER_IMPLCLASS_DB2_NET;
        }
        else if (dbType.equals(ORACLE))
        {
            if (twoPhase) driver = JDBCPROVIDER_IMPLCLASS_ORACLE_XA;
            else driver = JDBCPROVIDER_IMPLCLASS_ORACLE;
        }
        else if (dbType.equals(SQLSERVER))
        {
            driver = JDBCPROVIDER_IMPLCLASS_MERANT;
        }
        else if (dbType.equals(POSTGRESQL))
        {
            driver = JDBCPROVIDER_IMPLCLASS_POSTGRESQL;
        }
        else
        {
            throw new VgnException(VgnUtilMsg.getMsgObject("37", dbType));
        }

        return driver;
    }

    /**
     * Returns DriverManager-style driver classes, which differ from getDbDriver's results for
     * every type except DB2_NET.
     */
    public static String getDirectDbDriver(String dbType) throws Exception
    {
        String driver = null;
        if (dbType.equals(DB2))
        {
            driver = "com.ibm.db2.jcc.DB2Driver";
        }
        else if (dbType.equals(DB2_NET))
        {
            driver = "COM.ibm.db2.jdbc.net.DB2Driver";
        }
        else if (dbType.equals(ORACLE))
        {
            driver = "oracle.jdbc.driver.OracleDriver";
        }
        else if (dbType.equals(SQLSERVER))
        {
            driver = "com.inet.tds.TdsDriver";
        }
        else if (dbType.equals(POSTGRESQL))
        {
            driver = "com.ddtek.jdbc.postgresql.PostgreSQLDriver";
        }
        else
        {
            throw new VgnException(VgnUtilMsg.getMsgObject("37", dbType));
        }

        return driver;
    }

    public static void verifyConnection(String userid, String password,
        String dbType, String dbName, String serverHost, String serverPort) throws Exception
    {
        String dburl = getDbUrl(dbType, dbName, serverHost, serverPort);
        String driver = getDirectDbDriver(dbType);
        Connection conn = null;
        PreparedStatement stmt = null;
        Properties p = null;
        // The SQLSERVER URL has no database name, so the name travels in Properties along with the
        // credentials; other types pass user and password directly.
        if (dbType.equals(SQLSERVER))
        {
            p = new Properties();
            p.put("user", userid);
            p.put("password", password);
            p.put("database", dbName);
        }
        try
        {
            // Loading the class lets the driver register with DriverManager; any failure is
            // replaced by a message that keeps no cause.
            Class.forName(driver);
        }
        catch (Exception e)
        {
            throw new VgnException(VgnUtilMsg.getMsgObject("38"));
        }
        try
        {
            try
            {
                if(p == null)
                {
                    conn = DriverManager.getConnection(dburl, userid, password);
                }
                else
                {
                    conn = DriverManager.getConnection(dburl, p);
                }

                // With autocommit on, create, insert and drop each take effect at once, so the
                // test needs no explicit commit.
                conn.setAutoCommit(true);
                stmt = conn.prepareStatement("create table vgnTest999 (id char(36) not null)");
                stmt.executeUpdate();
                stmt.close();

                // The inner finally drops the table even when the insert fails, so a later run's
                // create does not find it already there.
                try
                {
                    stmt = conn.prepareStatement("insert into vgnTest999 (id) values (?)");
                    stmt.setString(1, "test");
                    stmt.executeUpdate();
                }
                finally
                {
                    stmt.close();


                    stmt = conn.prepareStatement("drop table vgnTest999");
                    stmt.executeUpdate();
                    stmt.close();
                }

                conn.close();
            }
            catch(Exception e)
            {
                // Any failure while connecting or running the statements is wrapped here; the
                // password is shown only as asterisks, and the original exception is kept as the
                // cause.
                throw new VgnException(VgnUtilMsg.getMsgObject("39", dburl, userid, "********"), e);
            }
        }
        finally
        {
            // On success stmt and conn were already closed; closing them again is a no-op under
            // JDBC. An exception thrown here replaces any exception already propagating.
            try
            {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            }
            catch(Exception e1)
            {
                throw new VgnException(VgnUtilMsg.getMsgObject("40"), e1);
            }
        }
    }



}
