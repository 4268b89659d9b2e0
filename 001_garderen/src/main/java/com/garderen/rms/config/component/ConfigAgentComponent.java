package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.rms.config.message.ExceptionMsg;

/**
 * Base component class for components that are served by a config agent.
 *
 *
 */
public class ConfigAgentComponent extends NamedComponent
{
    //-------------------------------------------------------------------------
    // Static fields.
    //-------------------------------------------------------------------------

    public static final String CONFIG_FILE_EXT = ".cfg";

    // Common paths used by subclasses of ConfigAgentComponent.
    public static final String PARSER_FILE_PATH = "/adm/parsers";
    public static final String TOMCAT_FILE_PATH = "/adm/tomcat";
    public static final String SQLSCRIPT_FILE_PATH = "/adm/sqlscripts";
    public static final String CONFIG_PATH = "/conf";
    public static final String CUSTOMIZATION_PATH = "/customization";
    public static final String LOGGING_PATH = "/logs";
    public static final String TOMCAT_PATH = "/tomcat";
    public static final String WORKING_PATH = "/working";

    //-------------------------------------------------------------------------
    // Instance fields.
    // o Used for caching/lazy initialization.
    //-------------------------------------------------------------------------

    private CSAgentComponent mAgentComp = null;

    //-------------------------------------------------------------------------
    // Ctor.
    //-------------------------------------------------------------------------

    public ConfigAgentComponent(String configId, String typeStr, IConfigSpaceCS cfgSpace) {
        super(configId, typeStr, cfgSpace);
    }

    //-------------------------------------------------------------------------
    // Association get methods.
    //-------------------------------------------------------------------------

    public CSAgentComponent getConfigAgent() throws ConfigException {
        // The agent wrapper is cached after the first successful lookup. A failed lookup stores
        // nothing, so the next call searches again.
        if (mAgentComp == null) {
            String[] ids = getLogicallyAssociatedComponentIds("config.cfa");

            // Exactly one logically associated "config.cfa" component is required; none or several
            // raise ConfigException.
            if (ids.length != 1) {
                throw new ConfigException(ExceptionMsg.
                    getMsgObject(getClass().getClassLoader(), "1", "config.cfa"));
            }

            mAgentComp = new CSAgentComponent(ids[0], getIConfigSpace());
        }

        return mAgentComp;
    }

    //-------------------------------------------------------------------------
    // Inclusion get methods.
    //-------------------------------------------------------------------------

    public LoggingComponent getLoggingComponent() throws ConfigException {
        // Unlike the agent, logging is looked up again on every call and is not cached. Exactly
        // one included "common.logging" component is required.
        String[] ids = getPhysicallyIncludedComponentIds("common.logging");

        // We expect this method to be called on a ConfigAgent
        // that definitely has Logging associated with it. The fact that there is
        // not a logging component in the config space for this component is an error.
        if (ids.length != 1) {
            throw new ConfigException(ExceptionMsg.
                getMsgObject(getClass().getClassLoader(), "1", "common.logging"));
        }

        return new LoggingComponent(ids[0], getIConfigSpace());
    }
}
