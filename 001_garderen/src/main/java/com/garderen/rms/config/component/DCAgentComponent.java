/*
 * Describes one DCAgent process as a ManagedProcessComponent: fixed launch values such as the main
 * class name, a JVM argument and two class path lists, plus a transfer timeout read from the
 * config space. It also resolves the agent's included HTTP and collector-directory components and
 * its associated error notification component, and it derives a status URL from the HTTP settings.
 * Each of these child lookups expects exactly one id, and zero or several throw ConfigException
 * with the looked-up type string in the message.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.rms.config.message.DCAgentMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

public class DCAgentComponent extends ManagedProcessComponent
{
    //-------------------------------------------------------------------------
    // Static fields.
    //-------------------------------------------------------------------------

    // Type string hierarchy.
    public static final String ROOT_STR = "cadcagent";
    public static final String TYPE_STR = "caservices." + ROOT_STR;

     public static final String GUID_STR = "{7E4E9D7B-4E68-4b21-9323-CE079CAB8F0E}";

    // Config space templates.
    public static final String NEW_WIZARD = "/com/garderen/rms/config/wizard/new" + ROOT_STR + ".xml";
    public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_cfg.xml";
    public static final String ASSOCIATION_TEMPLATE = "/com/garderen/rms/config/template/" + ROOT_STR + "_assoc.xml";
    public static final String VARDESC = "com/garderen/rms/config/vardesc/DCAgentCfgVar";

    // Constant values for the getBinary/ClassName/Args() methods.
    public static final String CLASSNAME = "com.garderen.rms.collector.DCAgent";
    /**
     * The value carries its own double quotes and the #WORKING_DIR# token. getBinaryArgs returns
     * it with the token still in place.
     */
    public static final String BINARYARGS = "\"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"";

    // The archive for the tomcat side of this agent.
    public static final String TOMCAT_ARCHIVE = "vgnrmscollector.zip";

    // Variable descriptor names.
    public static final String TRANSFER_TIMEOUT_MINUTES = "TRANSFER_TIMEOUT_MINUTES";

    // Maximum number of DCAgents allowed.
    public static final int MAX_INSTANCES = 256;

    //-------------------------------------------------------------------------
    // Ctor.
    //-------------------------------------------------------------------------

    public DCAgentComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }

    //-------------------------------------------------------------------------
    // Label override.
    //-------------------------------------------------------------------------

    public MsgObject getLabelMsgObj() throws ConfigException {
        return DCAgentMsg.getMsgObject(
                getClass().getClassLoader(), "2", getName());
    }

   //-------------------------------------------------------------------------
    // Config space get methods.
    //-------------------------------------------------------------------------

    public String getBinaryArgs() throws ConfigException {
        // This returns the constant, not a config variable, so editing the config space cannot
        // change these arguments. getClassName below works the same way.
        return BINARYARGS;
    }

    public String getClassName() throws ConfigException {
        return CLASSNAME;
    }

    public String[] getClassPathEntries() throws ConfigException {
        // A new array is built on each call, so a caller that changes the returned array does not
        // affect later calls. The #INSTALL_DIR# token is left unexpanded here as well.
        final String[] classPathEntries = new String[] {
            "#INSTALL_DIR#" + "/lib",
            "#INSTALL_DIR#" + "/bin"};

        return classPathEntries;
    }

    public String[] getClassPathEnvEntries() throws ConfigException {
        // The trailing slash lets each jar name be appended directly, e.g.
        // "#INSTALL_DIR#/lib/log4j.jar". The entries keep the order written below, and on a Java
        // class path that order decides which jar wins when two hold the same class.
        final String libDir = "#INSTALL_DIR#" + "/lib/";

        final String[] classPathEnvEntries = new String[] {
            libDir + "vgnrmscollector.jar",
            libDir + "vgnrmscfg.jar",
            libDir + "vgnrmscommon.jar",
            libDir + "vgnvcmcfg.jar",
            libDir + "vgnconfigclient.jar",
            libDir + "vgncommon.jar",
            libDir + "webserver.jar",
            libDir + "servlet.jar",
            libDir + "mail.jar",
            libDir + "jakarta-oro.jar",
            libDir + "jasper.jar",
            libDir + "activation.jar",
            libDir + "log4j.jar",
            libDir + "xerces.jar",
            libDir + "jmxri.jar",
            libDir + "commons-httpclient.jar",
            libDir + "commons-logging.jar",
            libDir + "jsafe.jar" };

        return classPathEnvEntries;
    }

    public int getTransferTimeout() throws ConfigException {
        // The variable name says the stored value is in minutes. The label passed with it is the
        // config id joined to the name by a slash, as in the tuning getters.
        return ConversionHelper.toInteger(getVariableValue(TRANSFER_TIMEOUT_MINUTES),
            getConfigId() + "/" + TRANSFER_TIMEOUT_MINUTES);
    }

    //-------------------------------------------------------------------------
    // Association get methods.
    //-------------------------------------------------------------------------

    public DCAgentsComponent getDCAgentsComponent() throws ConfigException {
        // The agent's parent is taken as its DCAgentsComponent list, wrapped anew on each call.
        return new DCAgentsComponent(getParentId(), getIConfigSpace());
    }

    public String getStatusURL() throws ConfigException {
        HTTPComponent hcomp = getHTTPComponent();

        return "http" +
            (hcomp.getEnableSSL() ? "s" : "") +
            "://" + hcomp.getHost() +
            ":" + hcomp.getPort() +
            "/VgnCollector/Dispatcher";
    }

    //-------------------------------------------------------------------------
    // Inclusion get methods.
    //-------------------------------------------------------------------------

    public HTTPComponent getHTTPComponent() throws ConfigException {
        String[] ids = getPhysicallyIncludedComponentIds("common.http");

        // Exactly one included common.http child is required. Zero or more than one both throw.
        if (ids.length != 1) {
            throw new ConfigException(ExceptionMsg.
                getMsgObject(getClass().getClassLoader(), "1", "common.http"));
        }

        return new HTTPComponent(ids[0], getIConfigSpace());
    }

    //-------------------------------------------------------------------------
    // Association (physical) get methods.
    //-------------------------------------------------------------------------

    public ErrorNotifyComponent getErrorNotifyComponent() throws ConfigException {
        // Unlike the other lookups, this one follows a physical association, not an inclusion, to
        // find the errnotify component. The same exactly-one rule applies.
        String[] ids = getPhysicallyAssociatedComponentIds("errnotify");

        if (ids.length != 1) {
            throw new ConfigException(ExceptionMsg.
                getMsgObject(getClass().getClassLoader(), "1", "errnotify"));
        }

        return new ErrorNotifyComponent(ids[0], getIConfigSpace());
    }

    //-------------------------------------------------------------------------
    // Convenience get methods.
    //-------------------------------------------------------------------------

    public DCDirectorysComponent getDCDirectorysComponent() throws ConfigException {
        // The same exactly-one rule applies to the included caservices.cadcdirs child.
        String[] ids = getPhysicallyIncludedComponentIds("caservices.cadcdirs");

        if (ids.length != 1) {
            throw new ConfigException(ExceptionMsg.
                getMsgObject(getClass().getClassLoader(), "1", "caservices.cadcdirs"));
        }

        return new DCDirectorysComponent(ids[0], getIConfigSpace());
    }
}
