package com.garderen.as.server.persist.dao;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.exolab.castor.jdo.Database;
import com.garderen.exolab.castor.jdo.JDO;
import com.garderen.exolab.castor.util.Logger;
import com.garderen.logging.Category;
import com.garderen.logging.Priority;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.transaction.TransactionManager;

import org.xml.sax.InputSource;

/**
 * This class is used to find the Castor JDO class from the corresponding DataSource
 * in the full FSC environment.
 */
class JDODbMapping {
  // log definition
  private static final Category log = Category.getInstance(((JDODbMapping.jdoDbMappingClass == null) ? (jdoDbMappingClass = classForName("com.garderen.as.server.persist.dao.JDODbMapping")) : JDODbMapping.jdoDbMappingClass));

  private static JDODbMapping jdoDbMapping = null;
 
  private HashMap dataSourceConnections;  
  private HashMap jdbcConnections;
  private TransactionManager tm; 
  
  static Class jdoDbMappingClass;
   
  private JDODbMapping() {
    dataSourceConnections = new HashMap ();
    jdbcConnections = new HashMap ();
    tm = null;
  }  

  /**
   * This method loads the configuration according to a specified DataSource. 
   * Two X_DataSource x= are used when a DataSource is configured:
   * <ol>
   * <li> X_DataSource = is for the same transaction context as Content Management
   * <li> X_DataSource_NonTxn = that is not within the EJB's transaction context 
   * </ol>
   */
  private synchronized JDO loadConfiguration(String dataSource)
    throws PersistorConnectException {
    if (log.isDebugEnabled()) {
      log.debug("loadConfiguration(dataSource=" + dataSource + ")");
    }
  	JDO result = null;

    // A null or empty name falls back to the default resource name, so both share one cache entry.
    if (dataSource == null || dataSource.length() == 0) {
      dataSource = "AppSvcs Resource";
    }

    // Kept before the _NonTxn suffix is added, because the component lookup in
    // populateDbXMLFromConfig needs the plain name while the cache key may carry the suffix.
    String originalDataSource = dataSource; 
    
    try {
      boolean hasDataSource = ConfigUtil.hasDataSource();
      String ejbMappingName = null;
      if (hasDataSource) {    	  
    	// The non-transactional variant is chosen only inside an EJB container with no active
    	// transaction. ejbMappingName is non-null exactly in that case, and it later selects both
    	// the _NonTxn database name and the JNDI name.
    	boolean isNonTxnDatasource = false;
        // Check our JDO is for the NonTXN DataSource
        if (ConfigUtil.isEJB() && !AppServerSpecificsFactory.getAppServerSpecifics().isWithinTransaction()) 
        {
          isNonTxnDatasource = true;
          ejbMappingName = VgnVcmResources.getNonTxDataSource().getJNDIName();
          // For example, "AppSvcs Resource" is cached as "AppSvcs Resource_NonTxn", so the
          // transactional and non-transactional JDOs never share an entry.
          dataSource = dataSource + "_NonTxn";
        } 
        
        result = (JDO)this.dataSourceConnections.get(dataSource);          
        if (result != null) {
          if (log.isDebugEnabled()) {
            log.debug("returning cached dataSource JDO: " + result.hashCode() + ", " +
                "Configuration: " + result.getConfiguration() + ", " +
                "DB Name: " + result.getDatabaseName() + ", " +
                "Description: " + result.getDescription() + ", " +
                "Trans Mgr: " + result.getTransactionManager());
          }         
        	
          return result;
        }
      } else {
        result = (JDO)this.jdbcConnections.get(dataSource);
        if (result != null) {
          if (log.isDebugEnabled()) {
            log.debug("returning cached jdbc JDO:" + result.hashCode());
          }
          return result;
        }
      }      
      
      // Cache miss: a new JDO is built and registered only at the end, so nothing is cached if any
      // step below throws.
      result = new JDO();
      result.setTransactionManager(null);
      String dbConnXML = null;
      if (hasDataSource) {
        dbConnXML = ConfigUtil.getASCastorComponent().getXMLForJNDI();
      } else {
        dbConnXML = ConfigUtil.getASCastorComponent().getXMLForJDBC();
      }
            	      	      	      	  
      // Opening and closing one connection makes an unavailable JDBC source fail here, before the
      // JDO is cached. Close errors are ignored because the connection serves only as that check.
      if (!hasDataSource) {
        // get a connection so that we know its available for JDBC
        Connection _conn = null;
        try {
          _conn = ConfigUtil.getConnection(dataSource);
        } finally {
          try {
            if (_conn != null) {
              _conn.close();
            }            	
          }
          catch (SQLException e) {
            // do nothing
          }
        }	
      }
      
    // Populate values
    dbConnXML = JDOXMLUtility.populateDbXMLFromConfig(dbConnXML, originalDataSource, ejbMappingName);    
    InputSource inputSource = new InputSource(new StringReader(dbConnXML));       

    ClassPathEntityResolver entityResolver = new ClassPathEntityResolver(ConfigUtil.getASCastorComponent().getConfigPath());

    JDO.loadConfiguration(inputSource, entityResolver, this.getClass().getClassLoader());     

      // This name must match the DATABASE_CONFIG_NAME token that JDOXMLUtility writes into the XML
      // for the same mode, e.g. config name "x" gives "x_DataSource_NonTxn". The two builders have
      // to change together.
      StringBuffer jdoName = new StringBuffer();
      jdoName.append(ConfigUtil.getASCastorComponent().getDatabaseConfigName());
    	 
      if (hasDataSource) {  
      	if (ejbMappingName == null) {
	        jdoName.append( "_DataSource");
      	}
		else {
	      jdoName.append( "_DataSource_NonTxn");			
		}
      } else {
        jdoName.append( "_PooledServlet");        	    
      }

      result.setDatabaseName(jdoName.toString());
      
      Category cat = Category.getInstance(this.getClass().getName());
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("3");
      cat.info(mo);
      
      // Castor's own log output is routed to this class's category at DEBUG, with the prefix
      // "castor".
      Log4jStringWriter log4jWriter = new Log4jStringWriter(this, cat, Priority.DEBUG);
      Logger logger = (new Logger(log4jWriter)).setPrefix("castor");
      result.setLogWriter(logger);
      
      // Stored under the same key that was looked up above, including any _NonTxn suffix.
      if (hasDataSource) {
        this.dataSourceConnections.put(dataSource, result);
      } else {
        this.jdbcConnections.put(dataSource, result);
      }
      
      if (log.isDebugEnabled()) {
        log.debug("returning new JDO: " + result.hashCode());
        log.debug("    Type:          " + ((hasDataSource) ? "DataSource" : "JDBC"));
        log.debug("    Configuration: " + result.getConfiguration());
        log.debug("    DB Name:       " + result.getDatabaseName());
        log.debug("    Description:   " + result.getDescription());
        log.debug("    Trans Mgr:     " + result.getTransactionManager());
      }
           
    } catch (Exception ex) {
      // Every failure, from configuration, connection check or XML loading, surfaces as
      // PersistorConnectException.
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("17");
      throw new PersistorConnectException(mo, ex);
    }

    return result;
  }

  /**
   * Returns the single shared instance, which caches the JDO objects.
   */
  public static synchronized JDODbMapping getInstance() {
    // Synchronized so that concurrent first calls create only one instance, and therefore only one
    // pair of caches.
    if (jdoDbMapping == null)
      jdoDbMapping = new JDODbMapping();

    return jdoDbMapping;
  }
  
  /**
   * Method used to load JDO configuration and get the Database object from 
   * within that JDO object  
   * @param dataSource the DataSource used to get the JDO, which also exists in the Cache
   * @return Database the Castor JDO object
   */
  public Database getJDODb (String dataSource) throws PersistorConnectException {
    try {
      // A PersistorConnectException from loadConfiguration is wrapped once more here.
      JDO jdo = loadConfiguration(dataSource);
      return jdo.getDatabase();     
        
      } catch (Exception ex) {
        MsgObject mo = ServerPersistDaoMsg.getMsgObject("18");
        throw new PersistorConnectException(mo, ex);
      }
  }
  
  /** 
   * Clear out the dataSource from the HashMap, for both DataSource and
   * JDBC connections, so that the Castor JDO object will be re-created
   * from scratch
   */
  public synchronized void clearDataSource (String dataSource) {
    // The DataSource cache is checked first, and the JDBC cache only when it has no entry. The key
    // must be the cached key, so a non-transactional entry needs its _NonTxn suffix to be cleared.
    JDO jdo = (JDO)this.dataSourceConnections.get(dataSource);
      if (jdo != null) {
        jdo = null;
        this.dataSourceConnections.remove(dataSource);    	
      } else {
        jdo = (JDO)this.jdbcConnections.get(dataSource);
        if (jdo != null) {
          jdo = null;
          this.jdbcConnections.remove(dataSource);    	
        }
      }
    }

  /**
   * local method used when determining what Class we are using to initialize the LOG object
   */
  static Class classForName(String className) {
    try {
      // The checked exception becomes an Error so the static log initializer need not handle it.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * StringWriter that forwards each flushed chunk of text to a logging category at a fixed
   * priority.
   */
  public static class Log4jStringWriter extends StringWriter {
    private Category cat;
    private Priority pri;
    private final JDODbMapping owner;

    public Log4jStringWriter(final JDODbMapping owner, Category cat, Priority pri) {
      super();
      this.owner = owner;
      this.cat = cat;
      this.pri = pri;
    }

    public Log4jStringWriter(final JDODbMapping owner, Category cat, Priority pri, int initialSize) {
      super(initialSize);
      this.owner = owner;
      this.cat = cat;
      this.pri = pri;
    }

    /**
     * Each flush logs the buffered text as one message and then empties the buffer, so no text is
     * logged twice. Text that is never flushed is never logged.
     */
    public void flush() {
      super.flush();
      cat.log(pri, super.toString(), null, null);
      super.getBuffer().setLength(0);
    }           

  }  
}
