/*
 * Gives access to the configuration service node at the fixed path COMPONENT_NODE: its variables
 * (working and install directory, version), the components physically or logically included in it,
 * and the agents logically included under it. Resource names for JMS topics and data sources are
 * read from VgnConfigResources once, when the class is initialised. Host, port, SSL port, servlet
 * engine address and cluster address each ask the application server specifics first and fall back
 * to the included JNDI component when that lookup throws VgnException or returns nothing.
 * getStatusURL and getCacheFilePath build strings from these values.
 */
package com.garderen.config.client.component;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnConfigResources;
import com.garderen.util.VgnException;

import java.io.File;

/**
 * Provides helper routines for configuration service. It retrieves configuration information from
 * configuration tree.
 */

public class CSComponent extends ConfigComponent {

  /**
   * Used for debug output by getClusterAddress.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigComponent.class);

  public final static String CONFIG_JMSSERVER_NAME = "vignette.jms.config.Server";
  /**
   * Both topic factory constants are taken from the same getJNDIName call, so they hold the same
   * value; the NAME and JNDI pairs of the two data sources below are alike.
   */
  public final static String CONFIG_TOPIC_FACTORY_NAME =  VgnConfigResources.getConfigTopicConnectionFactory().getJNDIName();
  public final static String CONFIG_TOPIC_FACTORY_JNDI_NAME =  VgnConfigResources.getConfigTopicConnectionFactory().getJNDIName();
  public final static String CONFIG_JMSTEMPLATE_NAME = "vignette.jms.config.Template";
  public final static String CONFIG_JMS_SYSTEM_TOPIC_NAME = VgnConfigResources.getConfigSystemTopic().getJNDIName();
  public final static String CONFIG_JMS_AGENTOPS_TOPIC_NAME = VgnConfigResources.getConfigAgentOpsTopic().getJNDIName();

  public final static String CONFIG_DS_TX_NAME  = VgnConfigResources.getConfigTxDataSource().getJNDIName();
  public final static String CONFIG_DS_TX_DESCRIPTION  = VgnConfigResources.getConfigTxDataSource().getDescription();
  public final static String CONFIG_DS_TX_JNDI  = VgnConfigResources.getConfigTxDataSource().getJNDIName();
  public final static String CONFIG_DS_NONTX_NAME  = VgnConfigResources.getConfigNonTxDataSource().getJNDIName();
  public final static String CONFIG_DS_NONTX_DESCRIPTION  = VgnConfigResources.getConfigNonTxDataSource().getDescription();
  public final static String CONFIG_DS_NONTX_JNDI  = VgnConfigResources.getConfigNonTxDataSource().getJNDIName();

  /**
   * These are public and not final, and the constructor reads COMPONENT_NODE and TYPE_STR at call
   * time, so reassigning them affects only CSComponent objects created afterwards.
   */
  public static  String TYPE_STR = "config.cfs";

  public final static String VGNJVMID = "com.garderen.jvmid";

  public static String HOST             = "HOST";
  public static String PORT             = "PORT";

  public static String WORKINGDIRECTORY = "CS_WORKING_DIR";
  public static String INSTALLDIR       = "INSTALL_DIR";
  public static String VERSION          = "VERSION";

  /**
   * Subdirectory names below the working directory; CONFDIR is where getCacheFilePath places the
   * cache file.
   */
  public final static String LOGDIR        = "logs";
  public final static String CONFDIR       = "conf";
  public final static String DEPLOYMENTDIR = "working";

  public static String COMPONENTMGRPRODCLASS = "com.garderen.config.csconfig.CSProductMgr";

  public static String COMPONENT_NODE  = "/cs/cfs";
  public static String PRODUCT_NODE    = "/cs";
  public static String AUTH_CFGID      = "/cs/cfs/auth";

  public final static String INSTALL_DIR_JVMARG = "com.garderen.installDir";
  public final static String INSTALL_DIR_KEY = "-Dcom.vignette.installDir=";
  public final static String WEBSERVICES_DIR_JVMARG = "com.garderen.webservices.configdir";
  public final static String WEBSERVICES_DIR_KEY = "-Dcom.vignette.webservices.configdir=";
  /**
   * The platform separator character followed by "portal", for example "/portal" on a system using
   * '/'.
   */
  public final static String WEBSERVICES_DIR_SUFFIX = File.separatorChar + "portal";

  /** getCSComponent
   * Returns Configuration Service Component
   *
   * @param cSpace   instance of ConfigSpace;
   * @return         instance of CSComponent
   */
  public static CSComponent getCSComponent(IConfigSpaceCS cSpace) {
     // Each call creates a new wrapper around the same fixed node, so no state is shared between
     // the returned objects.
     return new CSComponent(cSpace);
  }

    public String getLabel()
    {
        return "Configuration Services";
    }

  public String getStatusURL() throws ConfigException {
    // status app is reached through the jndi lookup host and port
    return "http://"+getHost()+":"
        +Integer.toString(getPort())+"/vgnstatus/frame";
  }

  public CSComponent(IConfigSpaceCS cfgSpace) {
    // Every instance points at the node COMPONENT_NODE holds, whatever configuration space is
    // passed in.
    super(COMPONENT_NODE, TYPE_STR, cfgSpace);
  }

  /** getJMSServerName
   * Returns the JMS server name sought after by the config service
   *
   * @return         String
   */
  public String getJMSServerName() {
    return(CONFIG_JMSSERVER_NAME);
  }

  /** getWorkingDirectory
   * Returns the working directory for configuration services
   *
   * @return    String
   * @exception ConfigException
   */
  public String getWorkingDirectory() throws ConfigException {
    return(getVariableValue(WORKINGDIRECTORY));
  }

  /** getInstallDirectory
   * Returns the installation directory for configuration services
   *
   * @return    String
   * @exception ConfigException
   */
  public String getInstallDirectory() throws ConfigException {
    return(getVariableValue(INSTALLDIR));
  }

  /**
   * get the Configuration component root directory path.
   */
  public String getRootDirectory() throws ConfigException {
    return(getWorkingDirectory());
  }

  public String getVersion() throws ConfigException {
    return(getVariableValue(VERSION));
  }

  public CSAgentComponent[] getConfigAgents() throws ConfigException {
    // One CSAgentComponent per logically included config.cfa node; with no agents the result is an
    // empty array.
    String[] agentIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), "config.cfa", ConfigRelation.LOGICAL_INCLUSION, false);
    CSAgentComponent[] agents = new CSAgentComponent[agentIds.length];
    for (int i = 0; i < agentIds.length; i++) {
      agents[i] = new CSAgentComponent(agentIds[i], getIConfigSpace());
    }
    return(agents);
  }

  /**
   * get logically included CMS global component
   * @return CMSGlobalComponent
   */
  public CMSGlobalComponent getCMSGlobalComponent() throws ConfigException {
    // Exactly one logically included "global" node is required; none or several throw
    // ConfigException.
    String[] ids = getLogicallyIncludedComponentIds("global");
    if (ids.length != 1) {
      throw(new ConfigException("No CMS global node path found"));
    }
    return(new CMSGlobalComponent(ids[0], getIConfigSpace()));
  }

  /**
   * get logically included CMS product instance
   * @return CMSProduct
   */
  public CMSProduct getCMSProduct() throws ConfigException {
    String[] ids = getLogicallyIncludedComponentIds("vcm");
    if (ids.length != 1) {
      throw(new ConfigException("No CMS product instance found"));
    }
    return(new CMSProduct(ids[0], getIConfigSpace()));
  }

  /**
   * get JNDI component
   * @return JNDIComponent
   */
  public JNDIComponent getJNDIComponent() throws ConfigException {
    // Same rule as the other getters here: the component is returned only when exactly one
    // physically included node of that type exists, and the JNDI component found this way is the
    // fallback source for the host and port getters below.
    String[] ids = getPhysicallyIncludedComponentIds("common.jndi");
    if (ids.length != 1) {
      throw(new ConfigException("No JNDI component found"));
    }
    return(new JNDIComponent(ids[0], getIConfigSpace()));
  }

  /**
   * get Auth component
   * @return AuthComponent
   */
  public AuthComponent getAuthComponent() throws ConfigException {
    String[] ids = getPhysicallyIncludedComponentIds(AuthComponent.TYPE_STR);
    if (ids.length != 1) {
      throw(new ConfigException("No auth component found"));
    }
    return(new AuthComponent(ids[0], getIConfigSpace()));
  }

  public JSSEComponent getJSSEComponent() throws ConfigException {
    String[] ids = getPhysicallyIncludedComponentIds("common.jsse");
    if (ids.length != 1) {
      throw(new ConfigException("No JSSE component found"));
    }
    return(new JSSEComponent(ids[0], getIConfigSpace()));
  }

  /**
   * get Logging component
   * @return LoggingComponent
   */
  public LoggingComponent getLoggingComponent() throws ConfigException {
    String[] ids = getPhysicallyIncludedComponentIds("common.logging");
    if (ids.length != 1) {
      throw(new ConfigException("No logging component found"));
    }
    return(new LoggingComponent(ids[0], getIConfigSpace()));
  }

  /**
   * Getter for CFS cache file path.
   * @return Path of CFS cache file.
   */
  public String getCacheFilePath() throws ConfigException {
    // Working directory /opt/cs gives /opt/cs/conf/cfs.cfg; unlike the agent's working directory,
    // the stored value is used without placeholder expansion.
    return getWorkingDirectory() + File.separatorChar
      + CONFDIR + File.separatorChar + "cfs.cfg";
  }

  public TASComponent getTASComponent() throws ConfigException {
    String parentId=getIncludedComponentId("vcm.cms.cps.tas","17");
    return new TASComponent(parentId, getIConfigSpace());
  }

  /**
   * get servlet engine host.
   */
  public String getServletEngineHost() throws ConfigException {
    String host = null;
    // A VgnException from the application server lookup is swallowed so the JNDI fallback below
    // can apply; other exceptions still propagate.
    try {
      host = AppServerSpecificsFactory.getAppServerSpecifics().getServletEngineHost();
    } catch (VgnException e) {}

    // Both null and empty strings count as no answer and trigger the JNDI fallback.
    if (host == null || host.length() == 0) {
      host = getJNDIComponent().getHost();
    }

    return host;
  }

  /**
   * get servlet engine port.
   */
  public int getServletEnginePort() throws ConfigException {
    int port = -1;
    try {
      port = AppServerSpecificsFactory.getAppServerSpecifics().getServletEnginePort();
    } catch (VgnException e) {}

    // -1 marks that the application server gave no port; the JNDI port is stored as a string, so a
    // non-numeric value throws NumberFormatException here.
    if (port == -1) {
      port = Integer.parseInt(getJNDIComponent().getPort());
    }

    return port;
  }

  /**
   * get jndi lookup host.
   */
  public String getHost() throws ConfigException {
    String host = null;
    try {
      host =  AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupHost();
    } catch (VgnException e) {}

    if (host == null || host.length() == 0) {
      host = getJNDIComponent().getHost();
    }

    return host;
  }

  /**
   * get jndi lookup port.
   */
  public int getPort() throws ConfigException {
    int port = -1;
    try {
      port = AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupPort();
    } catch (VgnException e) {}

    // Same -1 fallback as the servlet engine port; getStatusURL depends on this value.
    if (port == -1) {
      port = Integer.parseInt(getJNDIComponent().getPort());
    }
    return port;
  }

  /**
   * get jndi lookup ssl port.
   */
  public int getSSLPort() throws ConfigException {
    int sslport = -1;
    try {
      sslport = AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupSSLPort();
    } catch (VgnException e) {}

    // Falls back to the JNDI component's SSL port string, parsed the same way as the plain port.
    if (sslport == -1) {
      sslport = Integer.parseInt(getJNDIComponent().getSSLPort());
    }
    return sslport;
  }

  /**
   * get the cluster address, defaulting to the jndi host and port.
   */
  public String getClusterAddress() throws ConfigException {
    String clusterAddress = null;
    try {
      clusterAddress = AppServerSpecificsFactory.getAppServerSpecifics().getClusterAddress();
    } catch (VgnException e) {}

    // With no cluster address from the application server, JNDI host "jndi" and port "1099" give
    // "jndi:1099".
    if (clusterAddress == null || clusterAddress.length() == 0) {
      String host = getJNDIComponent().getHost();
      String port = getJNDIComponent().getPort();
      clusterAddress = host + ":" + port;
      if (log.isDebugEnabled()) {
        log.debug("defaulted cluster address=" + clusterAddress);
      }
    }

    return clusterAddress;
  }

}
