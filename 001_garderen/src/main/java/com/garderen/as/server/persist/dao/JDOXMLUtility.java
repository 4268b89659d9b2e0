/*
 * Fills the Castor database-configuration XML template with values from the application's config
 * components, choosing DataSource (JNDI) values or JDBC values by ConfigUtil.hasDataSource(). It
 * also reads a classpath resource into a string and wraps text as a SAX InputSource.
 * populateDbXMLFromConfig gathers token-to-value pairs in a map and hands them with the template
 * to substituteVars. Resource lookups go through a Class object loaded on first use and kept in
 * jdoXmlUtilityClass.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.CastorComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.config.component.JDBCComponent;
import com.garderen.config.client.common.ConfigException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.xml.sax.InputSource;

/**
 * A static class that contains helper methods for working with Castor.
 * 
 */
class JDOXMLUtility {
  /**
   * Keys of the substitution map: the DataSource branch sets DATABASE_CONFIG_NAME,
   * DB_SERVER_VENDOR, AS_TX_DATA_SOURCE and OBJECT_MAPPING_XML, while the JDBC branch sets every
   * key except AS_TX_DATA_SOURCE.
   */
  private static final String DATABASE_CONFIG_NAME_TOKEN = "DATABASE_CONFIG_NAME";
  private static final String DB_SERVER_VENDOR_TOKEN = "DB_SERVER_VENDOR";
  private static final String AS_TX_DATA_SOURCE_TOKEN = "AS_TX_DATA_SOURCE";
  private static final String OBJECT_MAPPING_XML_TOKEN = "OBJECT_MAPPING_XML";
  private static final String DRIVER_CLASS_TOKEN = "DRIVER_CLASS";
  private static final String DRIVER_URL_TOKEN = "DRIVER_URL";
  private static final String USER_TOKEN = "USER";
  private static final String PASS_TOKEN = "PASS";
    
  /**
   * Filled by getAbsUrl through classForName on its first call and reused afterwards.
   */
  static Class jdoXmlUtilityClass;
    
  /**
   * Reads the whole resource line by line; readLine drops line terminators, so lines are joined
   * with no separator. A null url, or any exception while opening or reading, yields null.
   */
  static String getUrlAsString(URL url) {
    String result = null;
    
    if (url != null) {
      try {
        StringBuffer resultsBuffer = new StringBuffer();
        BufferedReader in = new BufferedReader( new InputStreamReader( url.openConnection().getInputStream() ) );
        String inputLine;
        try {
          while ((inputLine = in.readLine()) != null)
              resultsBuffer.append(inputLine);
        } finally {
          // Closing in this inner finally releases the reader even when a read fails before the
          // outer catch swallows the error.
          in.close();
        }
        result = resultsBuffer.toString();
      }
      catch (Exception ioe)  {
        // do nothing
      }
    }
    
    return result;
  }
  
  static InputSource getInputSource(URL url) {
    return getInputSource(getUrlAsString(url));
  }
    
  /**
   * Null text gives an empty InputSource with no character stream rather than null, so a URL that
   * could not be read still yields an object.
   */
  static InputSource getInputSource(String stringText) {
    InputSource result = null;
    if (stringText != null)
      result = new InputSource(new StringReader(stringText));
    else
      result = new InputSource(); 
      
    return result; 
  }
  
  /**
   * The path is filePath + fileName joined directly, so filePath must end with a separator;
   * Class.getResource resolves it relative to this class's package unless it starts with "/".
   * Returns null when nothing is found.
   */
  static URL getAbsUrl(String filePath, String fileName) throws MalformedURLException {
    URL url = ((jdoXmlUtilityClass == null) ? (jdoXmlUtilityClass = classForName("com.garderen.as.server.persist.dao.JDOXMLUtility")) : jdoXmlUtilityClass).getResource(filePath + fileName);
    if (url != null)
      return url;
        
    return null;
  }
  
  /**
   * A null or empty dataSource selects the default component, any other name the component of that
   * name. A non-null ejbMappingName selects the NonTxn settings: with config name "app" and no
   * mapping name, DATABASE_CONFIG_NAME becomes "app_DataSource" and AS_TX_DATA_SOURCE the
   * component's JNDI name; with a mapping name they become "app_DataSource_NonTxn" and that
   * mapping name.
   */
  static String populateDbXMLFromConfig(String dbConnXMLTemplate, String dataSource, String ejbMappingName)
    throws ConfigException {
    HashMap vars = new HashMap();

    try {
      CastorComponent castorComponent = ConfigUtil.getASCastorComponent();
      // Fails before any lookups when no Castor component is configured.
      if (castorComponent == null) {
        throw new ConfigException("Unable to get valid Castor Component");
      }       
		 
      if (ConfigUtil.hasDataSource()) {
        DataSourceComponent dataSourceComponent = null;
          
        if (dataSource == null || dataSource.equals("")) {
          dataSourceComponent = ConfigUtil.getASDataSourceComponent();
        } else {
          dataSourceComponent = ConfigUtil.getDataSourceComponent(dataSource);
        }
              
        if (dataSourceComponent == null) {
          throw new ConfigException("Unable to get valid Data Source Component");
        }

        vars.put(DATABASE_CONFIG_NAME_TOKEN, (ejbMappingName == null)
          ? castorComponent.getDatabaseConfigName() +  "_DataSource"
          : castorComponent.getDatabaseConfigName() +  "_DataSource_NonTxn" );

        vars.put(DB_SERVER_VENDOR_TOKEN, castorComponent.getDBServerVendor());
        vars.put(AS_TX_DATA_SOURCE_TOKEN, (ejbMappingName == null)
          ? dataSourceComponent.getJNDIName()
          : ejbMappingName );
        vars.put(OBJECT_MAPPING_XML_TOKEN, castorComponent.getXMLForObjectMapping());            
      } else {
        JDBCComponent jdbcComponent = null;
        
        if (dataSource == null || dataSource.equals("")) {
          jdbcComponent = ConfigUtil.getASJDBCComponent();
        } else {
          jdbcComponent = ConfigUtil.getJDBCComponent(dataSource);
        }
                  
        if (jdbcComponent == null) {
          throw new ConfigException("Unable to get valid JDBC Component");
        }              

        vars.put(DATABASE_CONFIG_NAME_TOKEN, castorComponent.getDatabaseConfigName() +  "_PooledServlet");
        vars.put(DB_SERVER_VENDOR_TOKEN, castorComponent.getDBServerVendor());
        vars.put(DRIVER_CLASS_TOKEN, "org.apache.commons.dbcp.PoolingDriver");
        // Castor connects through the commons-dbcp PoolingDriver, which looks up the pool by the
        // name after the prefix, so the pool must be registered under dataSource; an empty
        // dataSource leaves the URL ending at the prefix.
        vars.put(DRIVER_URL_TOKEN, "jdbc:apache:commons:dbcp:" + dataSource);
        vars.put(USER_TOKEN, jdbcComponent.getDatabaseUsername());
        vars.put(PASS_TOKEN, jdbcComponent.getDatabasePassword());
        vars.put(OBJECT_MAPPING_XML_TOKEN, castorComponent.getXMLForObjectMapping());            
      }
    
      // Tokens in the template are replaced by the values collected above.
      return com.garderen.config.util.ConfigUtil.substituteVars(dbConnXMLTemplate, vars); 
    } catch (ConfigException cex) {
        // Only a ConfigException is wrapped in a new one here; other exceptions pass through
        // unchanged.
        throw new ConfigException(cex);
    }
  }

  /**
   * local method used when determining the Class used to look up resources
   */
  static Class classForName(String className) {
    // Turns the checked ClassNotFoundException into an unchecked error so callers need no throws
    // clause.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }  
}
