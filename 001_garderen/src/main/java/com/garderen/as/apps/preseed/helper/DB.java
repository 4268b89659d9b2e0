/*
 * Holds the database-type constants that callers compare against, plus helpers that open JDBC
 * connections by driver class name and close connections, statements and result sets without
 * letting close errors escape. The four type constants come from message strings, so checks such
 * as the one in the blob-versus-bytes choice rely on callers passing exactly those strings. Each
 * close helper skips null and logs any SQLException instead of throwing, so it can sit in a
 * finally block without hiding the exception that got there first.
 */
package com.garderen.as.apps.preseed.helper;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Purpose: The DB class holds database constants and connection helper methods.
 */
public class DB
{
  
  public static final String DB2 = Utils.getMsgString("3");
  
  public static final String ORA = Utils.getMsgString("4");
  
  public static final String MSSQL = Utils.getMsgString("5");
  
  public static final String POSTGRESQL = Utils.getMsgString("49");
  
  /**
   * list of VCM tables containing modified columns
   */
  public static final String[] vcmTablesModified =
  {
      "vgnCMSObject2",
      "vgnFileItem2",
      "vgnObjectSnapshotSet",
      "vgnRecord2",
      "vgnStageManifest",
      "vgnTaxonomy2",
      "vgnTaxonomyCategorySnapshot"
  };
  
  public static final int DB2_LOCATOR_REFRESH = 10000;
  
  public static final String IndexTempStageManifestSuffix = "MI";
  
  public static final String IndexTempStageManifestColumns = "stageId, objId";
  
  // ////////////////////////// Utility Methods
  
  public static DatabaseMetaData getDBMD(ContextLogger logger, String driver, String user,
      String password, String url) throws Exception
  {
    Connection conn = null;
    DatabaseMetaData dbmd = null;
    
    // Opens the connection through the driver-loading overload below and returns its metadata
    // object.
    conn = getNewConnection(logger, driver, user, password, url);
    
    dbmd = conn.getMetaData();
    
    return dbmd;
  }
  
  /**
   * If you are managing transactions outside this method, autoCommit should be set to false.
   * Otherwise, set to true (such as for creating tables).
   */
  public static Connection getNewConnection(ContextLogger logger, String driver, String user,
      String password, String url, boolean autoCommit) throws Exception
  {
    // Delegates to the five-argument overload, then applies the commit mode before the connection
    // is handed out.
    Connection conn = getNewConnection(logger, driver, user, password, url);
    conn.setAutoCommit(autoCommit);
    return conn;
  }
  
  public static Connection getNewConnection(ContextLogger logger, String driver, String user,
      String password, String url) throws Exception
  {
    logger.debug("...Creating new connection to " + url + " for " + user);
    
    // Loads and instantiates the driver by name rather than going through DriverManager, so the
    // driver jar only needs to be reachable by this class loader.
    Class driverClass = Class.forName(driver);
    
    Driver driverInstance = (Driver) driverClass.newInstance();
    
    Properties props = new Properties();
    props.put("user", user);
    props.put("password", password);
    // Under JDBC, Driver.connect returns null, not an exception, when the URL is not one the
    // driver handles; the check below turns that into an SQLException naming both the driver and
    // the URL.
    Connection conn = driverInstance.connect(url, props);
    if (conn == null)
    {
      throw new SQLException("Driver " + driver + " does not accept URL " + url);
    }
    
    return conn;
  }
  
  public static void closeIgnoreFailure(ContextLogger logger, Connection conn)
  {
    try
    {
      if (conn != null) conn.close();
    } catch (SQLException ignore)
    {
      Utils.logAndPrintException(logger, ignore);
    }
    
  }
  
  public static void closeIgnoreFailure(ContextLogger logger, Connection[] conns)
  {
    // Each element is closed on its own, and failures are only logged, so one bad connection does
    // not stop the rest from being closed.
    for (int i = 0; i < conns.length; i++)
    {
      closeIgnoreFailure(logger, conns[i]);
    }
  }
  
  public static void closeIgnoreFailure(ContextLogger logger, Statement stmt)
  {
    try
    {
      if (stmt != null) stmt.close();
    } catch (SQLException ignore)
    {
      Utils.logAndPrintException(logger, ignore);
    }
    
  }
  
  public static void closeIgnoreFailure(ContextLogger logger, List stmts)
  {
    // Every element is cast to Statement, so a list holding anything else fails with
    // ClassCastException before that element is closed.
    for (Iterator iter = stmts.iterator(); iter.hasNext(); )
    {
      closeIgnoreFailure(logger, (Statement) iter.next());
    }
  }
  
  public static void closeIgnoreFailure(ContextLogger logger, ResultSet rs)
  {
    try
    {
      if (rs != null) rs.close();
    } catch (SQLException ignore)
    {
      Utils.logAndPrintException(logger, ignore);
    }
  }
  
}
