package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.ILoggingConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Logging component of an application.
 * 
 * 
 * @see com.garderen.logging.config.component.LoggingComponent
 */
public class LoggingComponent extends ASBaseComponent implements ILoggingConfig
{
    private final static ContextLogger LOGGER = LoggingManager.getContextLogger(LoggingComponent.class.getName());

    /** Type string */
    public static final String TYPE_STR = "common.logging";

    /** Attribute constant - name of logging template */
    public static final String LOG_TEMPLATE = "LOG_TEMPLATE";

    /** Attribute constant - name of log level */
    public static final String LOG_LEVEL = "LOG_LEVEL";
    /** Attribute constant - name of log directory */
    public static final String LOG_DIR = "LOG_DIR";
    /** Attribute constant - name of log size */
    public static final String LOG_SIZE = "LOG_SIZE";
    /** Attribute constant - name of log back up count */
    public static final String LOG_BACKUP_COUNT = "LOG_BACKUP_COUNT";
    /** Attribute constant - name of log name */
    public static final String LOG_NAME = "LOG_NAME";
    /** Attribute constant - name of OS log level */
    public static final String OS_LOG_LEVEL = "OS_LOG_LEVEL";
    /** Attribute constant - name of OS log host */
    public static final String OS_LOG_HOST = "OS_LOG_HOST";
    /** Attribute constant - name of OS log facility */
    public static final String OS_LOG_FACILITY = "OS_LOG_FACILITY";

    public LoggingComponent(String configId, IConfigSpaceCS configSpace)
    {
        // Here configId is passed both as the id and as the fourth base-class argument, where the
        // other components pass fixed strings.
        super(configId, TYPE_STR, configSpace, configId);
    }

    public LoggingComponent(String configId, IConfigSpaceCS configSpace, com.garderen.logging.config.component.LoggingComponent realComp)
    {
        // This form wraps a component from the common logging package. getLabelMsgObj reads its
        // label from whatever getRealComp returns.
        super(configId, TYPE_STR, configSpace, configId, realComp);
    }

    public MsgObject getLabelMsgObj() throws ConfigException
    {
        return getRealComp().getLabelMsgObj();
    }

    //=========================================================================
    // ASConfigComponent methods goes here
    //=========================================================================

    public String getVariableValue(String varName) throws ConfigException
    {
        // This override only delegates. The typed getters below all read through it and return the
        // raw stored string.
        return super.getVariableValue(varName);
    }

    public String getLoggingTemplate() throws ConfigException
    {
        return getVariableValue(LOG_TEMPLATE);
    }

    public String getLogLevel() throws ConfigException
    {
        return getVariableValue(LOG_LEVEL);
    }

    public String getLogDir() throws ConfigException
    {
        return getVariableValue(LOG_DIR);
    }

    public String getLogSize() throws ConfigException
    {
        return getVariableValue(LOG_SIZE);
    }

    public String getLogBackupCount() throws ConfigException
    {
        return getVariableValue(LOG_BACKUP_COUNT);
    }

    public String getLogName() throws ConfigException
    {
        return getVariableValue(LOG_NAME);
    }

    public String getOSLogLevel() throws ConfigException
    {
        return getVariableValue(OS_LOG_LEVEL);
    }

    public String getOSLogHost() throws ConfigException
    {
        // An unset or empty host falls back to "localhost". The other getters in this class return
        // the raw value with no default.
        String osLogHost = getVariableValue(OS_LOG_HOST);
        if (null == osLogHost || osLogHost.length() == 0)
        {
            osLogHost = "localhost";
        }
        return osLogHost;
    }

    public String getOSLogFacility() throws ConfigException
    {
        // An unset or empty facility falls back to "USER".
        String facility = getVariableValue(OS_LOG_FACILITY);
        if (null == facility || facility.length() == 0)
        {
            facility = "USER";
        }
        return facility;
    }
}
