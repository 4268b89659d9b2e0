package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.apache.log4j.Level;

/**
 * Extends ConnectionPoolHandlerBase to define a connection pool that is based on a configured JDBC resource.
 * <p>
 * The resource configured for the handler must be a valid JDBCComponent.
 * <p>
 * <b>Configuration:</b>
 * <ul>
 * <li>{@link #initialize}
 * </ul>
 *
 */
public abstract class DbResourceHandlerBase extends ConnectionPoolHandlerBase
{  
  private static ContextLogger logger = 
  LoggingManager.getContextLogger(DbResourceHandlerBase.class);

  // Methods

  /**
   * Performs initialization based on a configured JDBCComponent resource.
   * <p>
   * Subclasses overriding this method should call it via super.initialize as a first step in their implementation.
   *
   * @see ConnectionPoolHandlerBase#initialize
   */
  @Override
  public boolean initialize(IDeployerConfig config, IHandlerComponent handler, IUpdateMonitors monitorAccessor)
  {
    // The finally block below logs "Initializing Done" on every return path, including the early
    // returns of false.
    if (logger.isDebugEnabled())logger.debug("Initializing...");
    boolean retCode = true;
    try 
    {
      // Set the default deployer configuration class
      if ((handler.getConfigClass() == null) || (handler.getConfigClass().length() == 0))
        handler.setConfigClass("com.garderen.cms.endpoints.vctd.DbResourceHandlerConfig");

      // Let super class perform its initialization
      retCode = super.initialize(config,handler,monitorAccessor);
      // When the superclass fails, the JDBC resource is never read and no pool is created.
      if (!retCode) 
      {
        if (logger.isEnabledFor(Level.ERROR))
        {
          MsgObject mo = VctdMsg.getMsgObject("218");
          logger.error(mo);
        }
        return false;
      }

      // Make sure handler config object is of the correct type
      if (mConfigClass instanceof IDbResourceHandlerConfig)
      {
        IDbResourceHandlerConfig handlerConfig = (IDbResourceHandlerConfig)mConfigClass;

        // Get the resource configuration info
        mResourceAlias = handlerConfig.getResourceAliasName(handler);
        JDBCComponent jdbcInfo = handlerConfig.getDeploymentDbConfig(handler);
        if (jdbcInfo != null)
        {
          try 
          {
            String dbUrl = jdbcInfo.getDriverURL();
            // A null or empty driver URL counts as missing, and no pool is created.
            if ((dbUrl != null) && (dbUrl.length() != 0)) 
            {
              java.util.Properties dbProperties = jdbcInfo.getDriverProperties();
              // A missing property set is replaced with an empty one, so the pool always receives
              // a Properties object.
              if (dbProperties == null)
              {
                dbProperties = new java.util.Properties();
              }
              int minSize = jdbcInfo.getInitialPoolSize();
              int maxSize = jdbcInfo.getMaximumPoolSize();
              String dbDriverClass = jdbcInfo.getDriverClass();
              int timeout = jdbcInfo.getTimeoutMinutes();
              String testTable = jdbcInfo.getTestTable();

              // Load driver class
              try 
              { 
                // Loading the class runs the driver's static initializer, which by JDBC convention
                // registers the driver with DriverManager. The created instance is discarded. The
                // driver must be loadable before the pool opens any connection.
                Class.forName(dbDriverClass).newInstance(); 
                if (logger.isDebugEnabled()) logger.debug("Driver Class Loaded");
              }
              catch (Exception e) 
              {
                if (logger.isEnabledFor(Level.ERROR))
                {
                  MsgObject mo = VctdMsg.getMsgObject("223",dbDriverClass);
                  logger.error(mo);
                }
                // This returns false before the pool is initialized, so a driver that cannot be
                // loaded leaves this handler without connections.
                return false;
              }
              // Initialize the connection pool
              initializeConnectionPool(mResourceAlias,minSize,maxSize,dbUrl,dbProperties,timeout,testTable);
            }
            else
            {
              // Log DB config URL missing
              if (logger.isEnabledFor(Level.ERROR))
              {
                MsgObject mo = VctdMsg.getMsgObject("222");
                logger.error(mo);
              }
              return false;
            }
          }
          catch (Exception e)
          { 
            // Log result code and exception
            if (logger.isEnabledFor(Level.ERROR))
            {
              MsgObject mo = VctdMsg.getMsgObject("216",e.getMessage(),DAUtil.stackTrace(e));
              logger.error(mo);
            }
          }
        }
        else
        {
          // Unable to retrieve DB configuration from the server
          if (logger.isEnabledFor(Level.ERROR))
          {
            MsgObject mo = VctdMsg.getMsgObject("220");
            logger.error(mo);
          }
          return false;
        }
      }
      else
      {
        // Unexpected configuration type
        if (logger.isEnabledFor(Level.ERROR))
        {
          MsgObject mo = VctdMsg.getMsgObject("219",handler.getConfigClass());
          logger.error(mo);
        }
        return false;
      }

    }
    finally
    {
      if (logger.isDebugEnabled())  logger.debug("Initializing Done");
    }


    return retCode;
  }

}
