package com.garderen.logging.config.component;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.ILoggingConfig;
import com.garderen.util.VgnSystemProps;

import java.util.Properties;

/**
 * Convenience class for working with logging
 *
 */
public class LoggingComponent extends ConfigComponent implements ILoggingConfig
{
   //public constants
   public static final String LOG_TEMPLATE = "LOG_TEMPLATE";
   /**
    * These constants are the variable names read from the config space through getVariableValue,
    * so renaming one changes which stored value is read.
    */
   public static final String LOG_LEVEL    = "LOG_LEVEL";
   public static final String LOG_DIR      = "LOG_DIR";
   public static final String LOG_SIZE     = "LOG_SIZE";
   public static final String LOG_BACKUP_COUNT = "LOG_BACKUP_COUNT";
   public static final String LOG_NAME     = "LOG_NAME";
   public static final String COMMONS_LOG_INTERCEPT = "COMMONS_LOG_INTERCEPT";
   public static final String OS_LOG_LEVEL = "OS_LOG_LEVEL";
   public static final String OS_LOG_HOST = "OS_LOG_HOST";
   public static final String OS_LOG_FACILITY = "OS_LOG_FACILITY";
   /**
    * Private, so this variable is reached only through getSpyStackTrace.
    */
   private static final String SPY_STACK_TRACE = "SPY_STACK_TRACE";

   /**
    * The ConfigComponent type string
    */
   public static final String TYPE_STR = "common.logging";

   /**
    * Constructor.
    *
    * @param configId   The configuration id.
    * @param cfgSpace   The configuration space component handle.
    */
   public LoggingComponent(String configId, IConfigSpaceCS cfgSpace)
   {
      super(configId, TYPE_STR, cfgSpace);
   }

   /**
    * Gets the display label of this component.
    * @return A string representing the label of this component.
    */
   public String getLabel() throws ConfigException
   {
      return "Log";
   }

   /**
    * Gets the logging configuration template. 
    * @return The logging template configuration.
    * @exception ConfigException.
    */
   public String getLoggingTemplate() throws ConfigException
   {
      // Placeholders are filled by the one-argument replacePlaceholders; only getLogDir lets the
      // caller choose the property source.
      return VgnSystemProps.replacePlaceholders( getVariableValue( LOG_TEMPLATE ) );
   }


   /**
    * Gets the current log level setting for the system as a text token.
    * When returned value is used in conjunction with Log4j the value
    * should be of the legal values described by org.apache.log4j.Level.
    *
    * @return   The text token of the current log level.
    */       
   public String getLogLevel() throws ConfigException
   {
      return getVariableValue(LOG_LEVEL);
   }


   /**
    * Gets the directory where log files should be written to.
    *
    * @return The directory name.
    */
   public String getLogDir() throws ConfigException 
   {
       // Uses the JVM-wide system properties; the IAgentContext overload uses the agent's own
       // properties instead.
       return getLogDir( System.getProperties() );
   }

   /**
    * Gets the directory where log files should be written to. Replace
    * system properties references with properties from an IAgentContext.
    *
    * @return The directory name.
    */
   public String getLogDir(IAgentContext ctx) throws ConfigException
   {
       // ctx must be non-null; a null context throws NullPointerException here.
       return getLogDir( ctx.getSystemProperties() );
   }
   
   /**
    * Gets the directory where log files should be written to. Replace
    * system properties references with passed in properties.
    *
    * @return The directory name.
    */
   public String getLogDir(Properties systemProps) throws ConfigException
   {
       return VgnSystemProps.replacePlaceholders( getVariableValue(LOG_DIR), systemProps);
   }   
   
   public String getLogSize() throws ConfigException {
       return getVariableValue(LOG_SIZE);
   }
   
   public String getLogBackupCount() throws ConfigException {
	   return getVariableValue(LOG_BACKUP_COUNT);	   
   }

   /**
    * This name will be used to construct the name for the log file.
    *
    * @return The log file name.
    */
   public String getLogName()
      throws ConfigException
   {
      // When set and non-empty, the JVM id prefixes the name: jvmid "node1" with LOG_NAME "app"
      // gives "node1-app".
      String jvmid = System.getProperty( "com.garderen.jvmid" );
      
      String logName = getVariableValue(LOG_NAME); 
      
      // An unset or empty jvmid leaves the name unchanged. A null LOG_NAME with a jvmid becomes
      // "node1-null" through string concatenation.
      if ( jvmid != null && jvmid.length() > 0 )
      {
         logName = jvmid + "-" + logName;
      }

      return logName;
   }

 
   public boolean getCommonsLogIntercept()
      throws ConfigException
   { 
      // Unboxing here throws NullPointerException if the Boolean is null; getSpyStackTrace returns
      // the Boolean itself and leaves null to its callers.
      return 
         getBooleanVariableValue(COMMONS_LOG_INTERCEPT ).booleanValue();
   }

   
   /**
    * Gets the log level for the Operating System Logging.
    * @return The log level.
    * @exception ConfigException.
    */
   public String getOSLogLevel()
      throws ConfigException
   {
      String osLogLevel= getVariableValue (OS_LOG_LEVEL);
      // Both null and empty fall back to a default; host and facility below follow the same rule.
      if (null == osLogLevel || osLogLevel.length() == 0)
      {
         osLogLevel = "ERROR";
      }
      return osLogLevel;
   }

   /**
    * Gets the host for the Operating System Logging.
    * @return The host.
    * @exception ConfigException.
    */
   public String getOSLogHost()
      throws ConfigException
   {
      String osLogHost= getVariableValue (OS_LOG_HOST);
      if (null == osLogHost || osLogHost.length() == 0)
      {
         osLogHost = "localhost";
      }
      return osLogHost;
   }

   /**
    * Gets the facility for Operating OSLogging.
    * @return The facility.
    * @exception ConfigException.
    */
   public String getOSLogFacility()
      throws ConfigException
   {
      String facility = getVariableValue (OS_LOG_FACILITY);
      if (null == facility || facility.length() == 0)
      {
         facility = "USER";
      }
	  return facility;
   }


   /**
    * Check if stack traces will be appended to the log file when
    * generating thread-snapshot messages (using spy.log).
    * 
    * @return true if stack traces should be appended to the log file
    */
   public Boolean getSpyStackTrace() 
	  throws ConfigException
   {
      return getBooleanVariableValue(SPY_STACK_TRACE);
   }
 

   @Override
   public void delete()
      throws ConfigException
   {
      // The physical-inclusion association is removed first, then the node itself.
      getIConfigSpace().deleteAssociation(null,getConfigId(),ConfigRelation.PHYSICAL_INCLUSION);
      getIConfigSpace().deleteNode(getConfigId());
   }

   /**
    * Adds a ConfigSpaceComponentListener
    *
    * @param listener The listener to add
    */
   public void addConfigSpaceComponentListener(ConfigSpaceLocalVarListener listener)
   {
      // Delegates unchanged to the superclass.
      super.addConfigSpaceComponentListener(listener);
   }

}
