/*
 * Exposes the settings of a "common.logging" configuration component as typed getters over
 * variables read with getVariableValue. The template and log directory have system-property
 * placeholders resolved. The log name can be prefixed with a JVM id. The three OS logging settings
 * fall back to fixed defaults when unset. delete detaches the component's node and then removes it
 * from the config space.
 */
package com.garderen.logging.config.component;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.ILoggingConfig;
import com.garderen.util.VgnSystemProps;

import java.util.Properties;

public class LoggingComponent extends ConfigComponent implements ILoggingConfig {

    /**
     * Log template context-variable
     */
    public final static String LOG_TEMPLATE = "LOG_TEMPLATE";

    /**
    * Log level context-variable
    */
    public final static String LOG_LEVEL = "LOG_LEVEL";

    /**
     * Log directory context-variable
     */
    public final static String LOG_DIR = "LOG_DIR";

    /**
     * Log size context-variable
     */
    public final static String LOG_SIZE = "LOG_SIZE";

    /**
     * Log backup count context-variable
     */
    public final static String LOG_BACKUP_COUNT = "LOG_BACKUP_COUNT";

    /**
     * Log name context-variable
     */
    public final static String LOG_NAME = "LOG_NAME";
    
    /**
     * Log commons.logging intercept context-variable
     */
    public final static String COMMONS_LOG_INTERCEPT = "COMMONS_LOG_INTERCEPT";
        
    /**
     * OS Logging level context-variable
     */
    public final static String OS_LOG_LEVEL = "OS_LOG_LEVEL";

    /**
     * OS Logging Host context-variable
     */
    public final static String OS_LOG_HOST = "OS_LOG_HOST";
    
    /**
     * OS Logging Facility context-variable
     */
    public final static String OS_LOG_FACILITY = "OS_LOG_FACILITY";

    /**
     * Passed to the superclass constructor as this component's type, so every LoggingComponent is
     * registered under this type string.
     */
    public final static String TYPE_STR = "common.logging";

    /**
     * Creates a logging component for the given config id.
     *
     * @param configId
     * @param cfgSpace
     */
    public LoggingComponent(final String configId, final IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }

    /**
     * Returns a label for the component.
     *
     * @return a label for the component
     */
    public String getLabel() throws ConfigException {
        return "Log";
    }

    public String getLoggingTemplate()
    throws ConfigException
    {
        // Placeholders are resolved without an explicit Properties argument, unlike getLogDir,
        // which lets the caller choose the property source.
        return VgnSystemProps.replacePlaceholders(getVariableValue(LOG_TEMPLATE));
    }
    
    public String getLogLevel()
    throws ConfigException
    {
        return getVariableValue(LOG_LEVEL);
    }
    
    public String getLogDir()
    throws ConfigException
    {
        // Resolves LOG_DIR placeholders against this JVM's own system properties; the
        // IAgentContext overload resolves them against the agent's properties instead.
        return getLogDir(System.getProperties());
    }
    
    public String getLogDir(IAgentContext context)
    throws ConfigException
    {
         return getLogDir(context.getSystemProperties());
    }
    
    public String getLogDir(Properties systemProps)
    throws ConfigException
    {
        // Every getLogDir overload ends here, so placeholder resolution for the directory happens
        // in one place.
        return VgnSystemProps.replacePlaceholders(getVariableValue(LOG_DIR),systemProps);
    }
    
    public String getLogSize()
    throws ConfigException
    {
        return getVariableValue(LOG_SIZE);
    }
    
    public String getLogBackupCount()
    throws ConfigException
    {
        return getVariableValue(LOG_BACKUP_COUNT);
    }
    
    public String getLogName()
    throws ConfigException
    {
        // prepend JVMId to logname if JVMId is set
        String jvmid = System.getProperty("com.garderen.jvmid");
        String logName = getVariableValue(LOG_NAME);
        // The prefix is added only for a non-empty JVM id: with com.garderen.jvmid set to "node1"
        // and LOG_NAME "server", the result is "node1-server"; an unset or empty id returns
        // LOG_NAME unchanged.
        if(jvmid != null && jvmid.length() > 0)
            logName = jvmid + "-" + logName;
        return logName;
    }
    
 
    /**
     * get flag value of whether commons.log should use this loggingmanager instead of the default impl
     * @return
     * @throws ConfigException
     */
    public boolean getCommonsLogIntercept()
    throws ConfigException
    {
        // Unlike the string getters, this reads the variable through getBooleanVariableValue and
        // returns a primitive.
        return getBooleanVariableValue(COMMONS_LOG_INTERCEPT);
    }
    
    public String getOSLogLevel()
    throws ConfigException
    {
        String osLogLevel = getVariableValue(OS_LOG_LEVEL);
        // Only null or zero-length values are replaced, so a whitespace-only value such as " " is
        // returned as is rather than becoming "ERROR".
        if (null == osLogLevel || osLogLevel.length() == 0) {
            osLogLevel = "ERROR";
        }
        return osLogLevel; 
    }
    
    public String getOSLogHost()
    throws ConfigException
    {
        String osLogHost = getVariableValue(OS_LOG_HOST);
        // Same defaulting rule as the OS log level: an unset or empty host becomes "localhost".
        if (null == osLogHost || osLogHost.length() == 0) {
            osLogHost = "localhost";
        }
        return osLogHost;
    }
    
    public String getOSLogFacility()
    throws ConfigException
    {
        String facility = getVariableValue(OS_LOG_FACILITY);
        // An unset or empty facility becomes "USER".
        if (null == facility || facility.length() == 0) {
            facility = "USER";
        }
        return facility;
    }
    
    public void delete() throws ConfigException {
        // The physical-inclusion association that references this node is removed first, then the
        // node itself is deleted with the same config id.
        getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
        getIConfigSpace().deleteNode(getConfigId());
    }

}

// ----- END LoggingComponent -----
