/*
 * Keeps one JDO per database configuration and hands out `Database` objects from it.
 * `loadConfiguration` chooses between a JNDI data source and a direct JDBC resource from
 * `ConfigUtil` settings, then builds the cache key. On first use of a key it loads the connection
 * XML, gives the database a name suffix matching the chosen path, and routes the JDO log output to
 * a context logger through `Log4jStringWriter`. `getInstance` creates the singleton lazily,
 * `getJDODb` wraps any failure in `PersistorConnectException`, and `reset` closes and discards
 * every cached entry.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.exolab.castor.jdo.Database;
import com.garderen.exolab.castor.jdo.JDO;
import com.garderen.exolab.castor.util.Logger;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.Priority;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.transaction.TransactionManager;

import org.apache.log4j.Level;
import org.xml.sax.InputSource;

class JDODbMapping
{
  private static final ContextLogger log = LoggingManager.getContextLogger(JDODbMapping.class);

  private static JDODbMapping jdoDbMapping = null;

  /**
   * Keys are "(JNDI)<jndiName>" or "(JDBC)<resourceName>", so resources that map to the same JNDI
   * name share one JDO.
   */
  private Hashtable<String, JDO> _jdos = new Hashtable();

  private TransactionManager tm = null;

  private JDODbMapping()
  {
  }

  /**
   * Synchronized so two threads cannot build and cache a JDO for the same key at once.
   */
  private synchronized JDO loadConfiguration(String resourceName)
    throws Exception
  {
    if (log.isDebugEnabled()) {
      log.debug("loadConfiguration(resourceName=" + resourceName + ")");
    }

    // A null or empty name selects the default "AppSvcs Resource".
    if ((resourceName == null) || (resourceName.length() == 0)) {
      resourceName = "AppSvcs Resource";
    }

    boolean hasDataSource = ConfigUtil.hasDataSource();
    String jndiName = null;

    // Outside VCM, or inside a transaction, the resource's own JNDI name is used. Outside a
    // transaction only the default resource maps to the non-transactional data source. Any other
    // resource falls back to JDBC; for example "Reports" then gets the key "(JDBC)Reports".
    if (!hasDataSource) {
      jndiName = null;
    }
    else if (!ConfigUtil.isVCM()) {
      jndiName = ConfigUtil.getDataSourceJndiName(resourceName);
    }
    else if (ConfigUtil.isWithinTransaction())
    {
      jndiName = ConfigUtil.getDataSourceJndiName(resourceName);
    }
    else if (resourceName.equals("AppSvcs Resource"))
      jndiName = VgnVcmResources.getNonTxDataSource().getJNDIName();
    else
    {
      hasDataSource = false;
    }

    String key = hasDataSource ? "(JNDI)" + jndiName : "(JDBC)" + resourceName;

    if (!this._jdos.containsKey(key)) {
      JDO jdo = new JDO();

      jdo.setTransactionManager(null);

      if (!hasDataSource)
      {
        // An exception from `getVgnConnection` propagates out of this method, so a JDBC resource
        // that cannot be reached fails before any JDO is cached. Closing a null connection is
        // caught and ignored.
        Connection con = null;
        try {
          con = ConfigUtil.getVgnConnection(resourceName);
        }
        finally
        {
          try
          {
            con.close();
          } catch (Exception ignore) {
          }
        }

      }

      String dbConnXML = hasDataSource ? ConfigUtil.getASCastorComponent().getXMLForJNDI() : ConfigUtil.getASCastorComponent().getXMLForJDBC();

      String databaseName = ConfigUtil.getASCastorComponent().getDatabaseConfigName();

      // The suffix keeps the three connection kinds under separate database names; for a base name
      // "as" a transactional data source becomes "as_DataSource".
      if (!hasDataSource)
        databaseName = databaseName + "_PooledServlet";
      else if (ConfigUtil.isVcmNonTxDataSource(jndiName))
        databaseName = databaseName + "_DataSource_NonTxn";
      else {
        databaseName = databaseName + "_DataSource";
      }

      jdo.setDatabaseName(databaseName);

      if (hasDataSource)
        dbConnXML = JDOXMLUtility.getJndiDbXml(dbConnXML, jndiName, databaseName);
      else {
        dbConnXML = JDOXMLUtility.getJdbcDbXml(dbConnXML, resourceName, databaseName);
      }

      InputSource inputSource = new InputSource(new StringReader(dbConnXML));

      ClassPathEntityResolver entityResolver = new com.garderen.as.server.persist.dao.ClassPathEntityResolver(ConfigUtil.getASCastorComponent().getConfigPath());

      // Loads the generated XML into the JDO configuration, resolving entities from the configured
      // classpath location.
      JDO.loadConfiguration(inputSource, entityResolver, getClass().getClassLoader());

      ContextLogger cat = LoggingManager.getContextLogger(getClass().getName());

      MsgObject mo = ServerPersistDaoMsg.getMsgObject("3");
      cat.info(mo);

      JDODbMapping.Log4jStringWriter log4jWriter = new JDODbMapping.Log4jStringWriter(cat, Priority.DEBUG);

      Logger logger = new Logger(log4jWriter).setPrefix("castor");
      jdo.setLogWriter(logger);

      if (log.isDebugEnabled()) {
        log.debug("caching JDO: " + jdo.hashCode());
        log.debug("    Key:           " + key);
        log.debug("    Configuration: " + jdo.getConfiguration());
        log.debug("    DB Name:       " + jdo.getDatabaseName());
        log.debug("    Description:   " + jdo.getDescription());
        log.debug("    Trans Mgr:     " + jdo.getTransactionManager());
      }

      // An entry is stored only after every step above has succeeded, so a failure leaves no entry
      // and the next call tries again.
      this._jdos.put(key, jdo);
    }

    JDO jdo = (JDO)this._jdos.get(key);

    if (log.isTraceEnabled()) {
      log.trace("returning JDO: " + jdo.hashCode() + ", " + "Key: " + key + ", " + "Configuration: " + jdo.getConfiguration() + ", " + "DB Name: " + jdo.getDatabaseName() + ", " + "Description: " + jdo.getDescription() + ", " + "Trans Mgr: " + jdo.getTransactionManager());
    }

    return jdo;
  }

  public static synchronized JDODbMapping getInstance()
  {
    if (jdoDbMapping == null) {
      jdoDbMapping = new JDODbMapping();
    }

    return jdoDbMapping;
  }

  public Database getJDODb(String dataSource)
    throws PersistorConnectException
  {
    try
    {
      // Asks the cached JDO for a `Database`; any exception, including configuration errors,
      // becomes a `PersistorConnectException` with key "18".
      return loadConfiguration(dataSource).getDatabase();
    } catch (Exception ex) {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("18");
      throw new PersistorConnectException(mo, ex);
    }
  }

  /**
   * Collects the JDO log output; each `flush` sends only the text written since the previous flush
   * as one log entry at the given priority, then empties the buffer.
   */
  public class Log4jStringWriter extends StringWriter
  {
    private ContextLogger cat;
    private Priority pri;

    public Log4jStringWriter(ContextLogger cat, Priority pri)
    {
      this.cat = cat;
      this.pri = pri;
    }

    public Log4jStringWriter(ContextLogger cat, Priority pri, int initialSize) {
      super(initialSize);
      this.cat = cat;
      this.pri = pri;
    }

    public void flush()
    {
      super.flush();
      this.cat.log(super.toString(), Level.toLevel(this.pri.toString()), null, null);
      super.getBuffer().setLength(0);
    }
  }

  /**
   * Does nothing if no instance has been created yet.
   */
  public static synchronized void reset()
  {
    if (jdoDbMapping != null)
      jdoDbMapping.resetHelper();
  }

  /**
   * For each cached JDO, gets a `Database` and closes it if open, ignoring all errors, then clears
   * the map so later calls rebuild each configuration.
   */
  private synchronized void resetHelper()
  {
    if (log.isDebugEnabled()) {
      log.debug("Resetting JDO db mapping caches");
    }
    Iterator iterator = this._jdos.values().iterator();
    while (iterator.hasNext()) {
      Object entry = iterator.next();
      JDO jdo = (JDO)entry;
      try
      {
        Database db = jdo.getDatabase();

        if (!db.isClosed())
          try {
            db.close();
          }
          catch (Exception ignore) {
          }
      }
      catch (Exception ignore) {
      }
    }
    this._jdos.clear();
  }
}
