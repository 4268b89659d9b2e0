/*
 * Opens read-only JDBC connections to the database described by the AppSvcs configuration and
 * reads stage and CDS rows from it. getConnection looks up the JDBC component, loads its driver
 * class and connects with the configured URL and driver properties. getStageInfo and getCDSInfo
 * each open their own connection, copy rows into maps, and close the result set and connection
 * themselves. Every method prints or logs failures instead of throwing, so callers get null
 * connections or empty or partial maps.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UpgradeConsoleDBUtil
{
  /**
   * Columns are read by name: id and name from vgnStageInfo; id, stageId and configId from
   * vgnCDSInfo.
   */
  static final String SQL_SELECT_STAGES = "SELECT * FROM vgnStageInfo";
  static final String SQL_SELECT_CDSES = "SELECT * FROM vgnCDSInfo";

  private static ContextLogger log = LoggingManager.getContextLogger(UpgradeConsoleDBUtil.class);

  /**
   * Returns stage id mapped to stage name; a repeated id keeps the name from its last row.
   */
  public static Map<String, String> getStageInfo()
  {
    Map<String, String> stageInfo = new HashMap<String, String>();

    ResultSet rs = null;
    Connection conn = null;

    try
    {
      // If no connection is obtained, the resulting exception is caught below and an empty map is
      // returned.
      conn = getConnection();

      PreparedStatement ps = conn.prepareStatement(SQL_SELECT_STAGES);
      rs = ps.executeQuery();

      while(rs.next())
      {
        stageInfo.put(rs.getString("id"), rs.getString("name"));
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    } finally
    {
      try
      {
        if (rs != null) rs.close();
        conn.close();
      } catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    return stageInfo;
  }

  /**
   * Returns stage id mapped to an inner map of CDS row id to short CDS name, built from every row
   * of vgnCDSInfo.
   */
  public static Map<String, HashMap> getCDSInfo()
  {
	  Map<String, HashMap> stageCdsInfo = new HashMap<String,HashMap>();

	    ResultSet rs = null;
	    Connection conn = null;

	    try
	    {
	      conn = getConnection();

	      PreparedStatement ps = conn.prepareStatement(SQL_SELECT_CDSES);
	      rs = ps.executeQuery();

	      while(rs.next())
	      {
	        String stageId = rs.getString("stageId");
	        String cdsName = rs.getString("configId");
	        // kept the name of CDS by default as the last part of the configId (Real name)
	        String[] splStr = cdsName.split("/");
	        cdsName = splStr[splStr.length - 1];
	        
	        String[] splString = cdsName.split("-");
	        cdsName = splString[splString.length - 1];
	        // The first row for a stage creates its inner map, and later rows for that stage add
	        // to it.
	        if(stageCdsInfo.containsKey(stageId))
	        {
	        	stageCdsInfo.get(stageId).put(rs.getString("id"), cdsName);
	        }else
	        {
	        	HashMap<String, String> cdsInfo = new HashMap<String,String>();
	        	cdsInfo.put(rs.getString("id"), cdsName);
	        	stageCdsInfo.put(stageId, cdsInfo);
	        }
	      }
	    } catch (Exception e)
	    {
	      e.printStackTrace();
	    } finally
	    {
	      try
	      {
	        if (rs != null) rs.close();
	        conn.close();
	      } catch (Exception ex)
	      {
	        ex.printStackTrace();
	      }
	    }

	    return stageCdsInfo;
    
  }

  /**
   * Uses the JDBC component registered as "AppSvcs Resource"; returns null when the lookup or the
   * connection fails.
   */
  public static java.sql.Connection getConnection()
  {
    Connection result = null;

    try
    {
      AppSvcsComponent appsvcsComp = ConfigUtil.getASComponent();
      JDBCComponent jdbcComp = (JDBCComponent) appsvcsComp.getJDBCComponent ("AppSvcs Resource").getRealComp ();

      try
      {
          String driverClass = jdbcComp.getDriverClass ();
          String driverURL = jdbcComp.getDriverURL();
          Properties driverProps = jdbcComp.getDriverProperties();

          // load and instantiate the driver class.
          try
          {
              // A driver that cannot be loaded is only logged at debug level. The code still asks
              // DriverManager for a connection, which throws SQLException if no registered driver
              // accepts the URL.
              Class cls = Class.forName (driverClass);
              cls.newInstance();
          }
          catch (Exception ex)
          {
              log.debug("Check classpath. Cannot load db driver: " + driverClass);
          }

          log.debug("sucessfully loaded the Stage Database Driver ");
          // Driver properties are used only when non-empty; otherwise the URL alone is given to
          // DriverManager.
          if(driverProps != null && driverProps.size() > 0)
          {
              result = DriverManager.getConnection (driverURL, driverProps);
          } else
          {
              result = DriverManager.getConnection (driverURL);
          }
          // Every connection returned from here is read-only.
          result.setReadOnly(true);
      }
      catch(SQLException e)
      {
          // A connection failure is logged with the driver class and URL run together, and null is
          // returned.
          log.debug("Driver loaded, but cannot connect to db: "
                                              + jdbcComp.getDriverClass ()
                                              + jdbcComp.getDriverURL ());
          e.printStackTrace();
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Works like getConnection() except that the JDBC component is found through the resource name
   * of the named data source.
   */
  public static java.sql.Connection getConnection(String dataSourceName)
  {
    Connection result = null;

    try
    {
      AppSvcsComponent appsvcsComp = ConfigUtil.getASComponent();
      DataSourceComponent dsComp = 
        appsvcsComp.getDataSourceComponent (dataSourceName);

      JDBCComponent jdbcComp =
        (JDBCComponent) appsvcsComp.getJDBCComponent (dsComp.getResourceName()).getRealComp();

      try
      {
          String driverClass = jdbcComp.getDriverClass ();
          String driverURL = jdbcComp.getDriverURL();
          Properties driverProps = jdbcComp.getDriverProperties();

          // load and instantiate the driver class.
          try
          {
              Class cls = Class.forName (driverClass);
              cls.newInstance();
          }
          catch (Exception ex)
          {
              log.debug("Check classpath. Cannot load db driver: " + driverClass);
          }

          log.debug("sucessfully loaded the Stage Database Driver ");
          if(driverProps != null && driverProps.size() > 0)
          {
              result = DriverManager.getConnection (driverURL, driverProps);
          } else
          {
              result = DriverManager.getConnection (driverURL);
          }
          result.setReadOnly(true);
      }
      catch(SQLException e)
      {
          log.debug("Driver loaded, but cannot connect to db: "
                                              + jdbcComp.getDriverClass ()
                                              + jdbcComp.getDriverURL ());
          e.printStackTrace();
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    return result;
  }
  
}
