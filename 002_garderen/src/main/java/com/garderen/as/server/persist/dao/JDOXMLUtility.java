/*
 * Builds the XML text that configures the persistence layer's database: it reads a resource into a
 * string, wraps text as a SAX InputSource, and fills a caller-supplied template from a token map.
 * getAbsUrl locates a template on the class path, getUrlAsString or getInputSource(URL) loads it,
 * and getJndiDbXml or getJdbcDbXml fill its tokens with values from the Castor and JDBC
 * configuration components through the config library's substituteVars. No state is kept between
 * calls; the token names below are the only data the methods share, and they are the keys placed
 * in the map.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.CastorComponent;
import com.garderen.as.config.component.JDBCComponent;
import com.garderen.config.client.common.ConfigException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.xml.sax.InputSource;

class JDOXMLUtility {
/** 
 * JAVADOC FOR com.garderen.as.server.persist.dao.JDOXMLUtility
 *
 *This is a Utility Class to keep all XML operations
 *needed in the jdo package.
 *
 */
     private final static String DATABASE_CONFIG_NAME_TOKEN = "DATABASE_CONFIG_NAME";
     /**
      * DB_SERVER_VENDOR and OBJECT_MAPPING_XML are filled by both builders, and AS_TX_DATA_SOURCE
      * only by getJndiDbXml.
      */
     private final static String DB_SERVER_VENDOR_TOKEN = "DB_SERVER_VENDOR";
     private final static String AS_TX_DATA_SOURCE_TOKEN = "AS_TX_DATA_SOURCE";
     private final static String OBJECT_MAPPING_XML_TOKEN = "OBJECT_MAPPING_XML";

     /**
      * These four tokens are filled only by getJdbcDbXml.
      */
     private final static String DRIVER_CLASS_TOKEN = "DRIVER_CLASS";
     private final static String DRIVER_URL_TOKEN = "DRIVER_URL";
     private final static String USER_TOKEN = "USER";
     private final static String PASS_TOKEN = "PASS";
         

     /**
      * Reads the whole resource behind url and returns it as one string, or null when url is null
      * or when any exception occurs while opening or reading it. readLine drops the line
      * terminators, so the lines are joined end to end: a resource holding "<a>" and "</a>" on two
      * lines yields "<a></a>".
      */
     static String getUrlAsString(URL url)
     {
          String result = null;

          if (url != null) {
               try {
                    StringBuffer resultsBuffer = new StringBuffer();

                    BufferedReader in = new BufferedReader(
                         new InputStreamReader(url.openConnection().getInputStream())) ;

                    String inputLine ;
                    try {
                         while ( (inputLine=in.readLine()) != null)
                         {
                              resultsBuffer.append(inputLine);
                         }
                    } finally {
                         // A failure on close is ignored.
                         try {
                              in.close() ;
                         } catch (IOException ignore) {
                         }
                    }

                    result = resultsBuffer.toString();
               } catch (Exception ioe) {
               }
          }
          return(result);
     }
     
     /**
      * A null or unreadable url gives null text, which the String overload turns into an
      * InputSource with no input attached.
      */
     static InputSource getInputSource(URL url) {
          return(getInputSource(getUrlAsString(url)));
     }

     static InputSource getInputSource(String stringText)
     {
          InputSource result = null;

          if (stringText != null) {
               result = new InputSource(
                    new StringReader(stringText) );
          } else {
               result = new InputSource();
          }

          return(result);
     }
     /**
      * The resource name is filePath and fileName joined with no separator added, so filePath must
      * end with "/" when it names a directory. Under Class.getResource rules, a leading "/" makes
      * the lookup absolute; otherwise it is resolved against this class's package. The method
      * returns null when no resource is found.
      */
     static URL getAbsUrl(String filePath, String fileName)
        throws MalformedURLException {

            final URL url = JDOXMLUtility.class.getResource(filePath + fileName);
            if (url != null) {
                return url;
            }

        return null;
    }

     static String getJndiDbXml(String dbConnXMLTemplate, String jndiName, String databaseName)
          throws ConfigException
     {
          // Create token map
          HashMap vars = new HashMap();

          // The Castor component is required before any token is set; without it a ConfigException
          // is raised and no substitution happens.
          CastorComponent castorComponent = ConfigUtil.getASCastorComponent();
           if (castorComponent == null) {
               throw new ConfigException("Unable to get valid Castor Component");
           }
          vars.put(DATABASE_CONFIG_NAME_TOKEN, databaseName);
          vars.put(DB_SERVER_VENDOR_TOKEN, castorComponent.getDBServerVendor());
          vars.put(AS_TX_DATA_SOURCE_TOKEN, jndiName);
          vars.put(OBJECT_MAPPING_XML_TOKEN, castorComponent.getXMLForObjectMapping() );

          return(com.garderen.config.util.ConfigUtil.substituteVars(dbConnXMLTemplate, vars));
     }

     /**
      * Fills a JDBC-style template. A null or empty resourceName selects the application server's
      * default JDBC component; otherwise the component looked up by that name supplies the user
      * and password tokens.
      */
     static String getJdbcDbXml(String dbConnXMLTemplate, String resourceName, String databaseName)
          throws ConfigException
     {
          // Create token map
          HashMap vars = new HashMap();

           CastorComponent castorComponent = ConfigUtil.getASCastorComponent();
           if (castorComponent == null) {
               throw new ConfigException("Unable to get valid Castor Component");
           }
           JDBCComponent jdbcComponent = null;
           if (resourceName == null || resourceName.length() == 0) {
               jdbcComponent = ConfigUtil.getASJDBCComponent();
           } else {
               jdbcComponent = ConfigUtil.getJDBCComponent(resourceName);
           }
          // Both components must be present before the map is filled, so a missing one stops the
          // call with a ConfigException.
          if (jdbcComponent == null) {
              throw new ConfigException("Unable to get valid JDBC Component");
          }
          vars.put(DATABASE_CONFIG_NAME_TOKEN, databaseName);
          vars.put(DB_SERVER_VENDOR_TOKEN, castorComponent.getDBServerVendor());
          // @todo - get this info from the dbms and get rid of these tokens
          vars.put(DRIVER_CLASS_TOKEN, "org.apache.commons.dbcp.PoolingDriver");
          // The driver URL uses the Commons DBCP pooling driver prefix followed by the pool name;
          // for resourceName "orders" this gives jdbc:apache:commons:dbcp:orders.
          vars.put(DRIVER_URL_TOKEN, "jdbc:apache:commons:dbcp:" + resourceName);
          // @todo - get these from the dbm and get rid of these tokens
          vars.put(USER_TOKEN, jdbcComponent.getDatabaseUsername());
          vars.put(PASS_TOKEN, jdbcComponent.getDatabasePassword());
          vars.put(OBJECT_MAPPING_XML_TOKEN, castorComponent.getXMLForObjectMapping() );

          return(com.garderen.config.util.ConfigUtil.substituteVars(dbConnXMLTemplate, vars));
     }

}
