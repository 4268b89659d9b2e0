/*
 * Resolves the settings of the configuration-services component, whose node is "/cs/cfs" and whose
 * type is "config.cfs", from a shared IConfigSpaceCS. Plain values come from the inherited
 * getVariableValue, and paths among them get placeholder expansion. Each sub-component getter
 * looks up the included node ids of one type, requires exactly one, and wraps it in a component
 * object bound to the same config space. Network getters ask the app-server specifics first and
 * fall back to the JNDI sub-component when that lookup fails or gives nothing.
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
import com.garderen.util.VgnSystemProps;

import java.io.File;

public class CSComponent extends ConfigComponent
{
	/**
	 * The logger is keyed by ConfigComponent.class, so its debug output follows that class's
	 * logging settings.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(ConfigComponent.class);
	public static final String CONFIG_JMSSERVER_NAME = "vignette.jms.config.Server";
	/**
	 * These values are read from VgnConfigResources once, when the class is initialized, so a
	 * runtime exception there surfaces as a class-initialization error.
	 */
	public static final String CONFIG_TOPIC_FACTORY_NAME = VgnConfigResources.getConfigTopicConnectionFactory().getJNDIName();
	public static final String CONFIG_TOPIC_FACTORY_JNDI_NAME = VgnConfigResources.getConfigTopicConnectionFactory().getJNDIName();
	public static final String CONFIG_JMSTEMPLATE_NAME = "vignette.jms.config.Template";
	public static final String CONFIG_JMS_SYSTEM_TOPIC_NAME = VgnConfigResources.getConfigSystemTopic().getJNDIName();
	public static final String CONFIG_JMS_AGENTOPS_TOPIC_NAME = VgnConfigResources.getConfigAgentOpsTopic().getJNDIName();
	public static final String CONFIG_DS_TX_NAME = VgnConfigResources.getConfigTxDataSource().getJNDIName();
	public static final String CONFIG_DS_TX_DESCRIPTION = VgnConfigResources.getConfigTxDataSource().getDescription();
	public static final String CONFIG_DS_TX_JNDI = VgnConfigResources.getConfigTxDataSource().getJNDIName();
	public static final String CONFIG_DS_NONTX_NAME = VgnConfigResources.getConfigNonTxDataSource().getJNDIName();
	public static final String CONFIG_DS_NONTX_DESCRIPTION = VgnConfigResources.getConfigNonTxDataSource().getDescription();
	public static final String CONFIG_DS_NONTX_JNDI = VgnConfigResources.getConfigNonTxDataSource().getJNDIName();
	/**
	 * This and the other non-final statics below are variable keys or node paths. Reassigning one
	 * changes what every instance reads from then on.
	 */
	public static String TYPE_STR = "config.cfs";
	public static final String VGNJVMID = "com.garderen.jvmid";
	public static String HOST = "HOST";
	public static String PORT = "PORT";
	public static String WORKINGDIRECTORY = "CS_WORKING_DIR";
	public static String INSTALLDIR = "INSTALL_DIR";
	public static String VERSION = "VERSION";
	public static final String LOGDIR = "logs";
	public static final String CONFDIR = "conf";
	public static final String DEPLOYMENTDIR = "working";
	public static String COMPONENTMGRPRODCLASS = "com.garderen.config.csconfig.CSProductMgr";
	/**
	 * Read when an instance is constructed, so a later reassignment affects only components built
	 * after it.
	 */
	public static String COMPONENT_NODE = "/cs/cfs";
	public static String PRODUCT_NODE = "/cs";
	public static String AUTH_CFGID = "/cs/cfs/auth";
	public static final String INSTALL_DIR_JVMARG = "com.garderen.installDir";
	public static final String INSTALL_DIR_KEY = "-Dcom.vignette.installDir=";
	public static final String WEBSERVICES_DIR_JVMARG = "com.garderen.webservices.configdir";
	public static final String WEBSERVICES_DIR_KEY = "-Dcom.vignette.webservices.configdir=";
	public static final String WEBSERVICES_DIR_SUFFIX = File.separatorChar + "portal";
	
	public CSComponent(IConfigSpaceCS configSpace)
	{
		super(COMPONENT_NODE, TYPE_STR, configSpace);
	} // CSComponent ()

	/**
	 * Builds a new instance on each call; nothing is cached.
	 */
	public static CSComponent getCSComponent(IConfigSpaceCS configSpace)
	{
		return new CSComponent(configSpace);
	} // getCSComponent ()

	public String getLabel()
	{
		return "Configuration Services";
	} // getLabel ()

	public String getStatusURL() throws ConfigException
	{
		return "http://"+getHost()+":"+Integer.toString(getPort())+"/vgnstatus/frame";
	} //getStatusURL ()

	public String getJMSServerName()
	{
		return CONFIG_JMSSERVER_NAME;
	} // getJMSServerName ()

	public String getWebLogicAdminName() throws ConfigException
	{
		// Goes through getWLASComponent, so it throws ConfigException unless exactly one WLAS node
		// is physically included; the password getter below does the same.
		return(getWLASComponent().getJNDIComponent().getSecurityPrincipal());
	} //getWebLogicAdminName

	public String getWebLogicAdminPass() throws ConfigException
	{
		return(getWLASComponent().getJNDIComponent().getSecurityCredentials());
	} //getWebLogicAdminPass

	public String getWorkingDirectory()
		throws ConfigException
	{
		// Placeholders are expanded on every call. getVersion, by contrast, returns its variable
		// unexpanded.
		return VgnSystemProps.replacePlaceholders(getVariableValue(WORKINGDIRECTORY));
	} // getWorkingDirectory ()

	public String getInstallDirectory()
		throws ConfigException
	{
		return VgnSystemProps.replacePlaceholders(getVariableValue(INSTALLDIR));
	} // getInstallDirectory ()

	/**
	 * The Configuration component root directory path (its working directory).
	 */
	public String getRootDirectory()
		throws ConfigException
	{
		// Same value as getWorkingDirectory, including placeholder expansion.
		return getWorkingDirectory();
	}

	public String getVersion()
		throws ConfigException
	{
		return getVariableValue(VERSION);
	} // getVersion ()

	public CSAgentComponent[] getConfigAgents()
		throws ConfigException
	{
		// Collects the "config.cfa" nodes related to this one by logical inclusion and wraps each
		// one. The result is an empty array when none are found.
		String[] configAgentCfgIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), "config.cfa", ConfigRelation.LOGICAL_INCLUSION, false);
		CSAgentComponent[] agents = new CSAgentComponent[configAgentCfgIds.length];
		for(int i = 0; i < configAgentCfgIds.length; ++i)
		{
			agents[i] = new CSAgentComponent(configAgentCfgIds[i], getIConfigSpace());
		} // for
		return agents;
	} // getConfigAgents()

	public CMSGlobalComponent getCMSGlobalComponent()
		throws ConfigException
	{
		String[] theNodes = getLogicallyIncludedComponentIds("global");
		// Zero matches and several matches both raise the same exception, so callers can't tell
		// the two cases apart from the message.
		if (theNodes.length != 1)
		{
			throw new ConfigException("No CMS global node path found");
		} // if

		return new CMSGlobalComponent(theNodes[0], getIConfigSpace());
	} // getCMSGlobalComponent ()

	public CMSProduct getCMSProduct()
		throws ConfigException
	{
		String[] theNodes = getLogicallyIncludedComponentIds("vcm");
		if (theNodes.length != 1)
		{
			throw new ConfigException("No CMS product instance found");
		} // if

		return new CMSProduct(theNodes[0], getIConfigSpace());
	} // getCMSProduct ()

	public JNDIComponent getJNDIComponent()
		throws ConfigException
	{
		// JNDI, WLAS, auth, JSSE and logging are found by physical inclusion; the global and vcm
		// nodes above are found by logical inclusion.
		String[] theNodes = getPhysicallyIncludedComponentIds("common.jndi");
		if (theNodes.length != 1)
		{
			throw new ConfigException("No JNDI component found");
		} // if

		return new JNDIComponent(theNodes[0], getIConfigSpace());
	} // getJNDIComponent ()

	public WLASComponent getWLASComponent()
	throws ConfigException
	{
		String[] theNodes = getPhysicallyIncludedComponentIds("wlas");
		if(theNodes.length != 1)
			throw new ConfigException("No WLAS component found");

		return new WLASComponent(theNodes[0], getIConfigSpace());
	} //getWLASComponent

	public AuthComponent getAuthComponent()
		throws ConfigException
	{
		String[] theNodes = getPhysicallyIncludedComponentIds(AuthComponent.TYPE_STR);
		if(theNodes.length != 1)
			throw new ConfigException("No auth component found");

		return new AuthComponent(theNodes[0], getIConfigSpace());
	} //getAuthComponent

	public JSSEComponent getJSSEComponent()
		throws ConfigException
	{
		String[] theNodes = getPhysicallyIncludedComponentIds("common.jsse");
		if(theNodes.length != 1)
			throw new ConfigException("No JSSE component found");

		return new JSSEComponent(theNodes[0], getIConfigSpace());
	} //getJSSEComponent

	public LoggingComponent getLoggingComponent()
		throws ConfigException
	{
		String[] theNodes = getPhysicallyIncludedComponentIds("common.logging");
		if (theNodes.length != 1)
		{
			throw new ConfigException("No logging component found");
		} // if
		return new LoggingComponent(theNodes[0], getIConfigSpace());
	} // getLoggingComponent ()

	public String getCacheFilePath()
		throws ConfigException
	{
		// The literal "conf" equals CONFDIR; a working directory of "/opt/cs" gives
		// "/opt/cs/conf/cfs.cfg" where the separator is '/'.
		return getWorkingDirectory() + File.separatorChar + "conf" + File.separatorChar + "cfs.cfg";
	} // getCacheFilePath ()

	public TASComponent getTASComponent()
		throws ConfigException
	{
        // The id returned for the "vcm.cms.cps.tas" type is used directly as the TAS component's
        // node.
        String parentId = getIncludedComponentId("vcm.cms.cps.tas", "17");

		return(new TASComponent(parentId, getIConfigSpace()));
	} // getTASComponent ()

	public String getServletEngineHost() 
	    throws ConfigException
    {
        String host = null;
        try
        {
            // A VgnException from the app-server specifics is swallowed, so the JNDI fallback
            // below still runs.
            host = AppServerSpecificsFactory.getAppServerSpecifics().getServletEngineHost();
        }
        catch(VgnException ignored)
        {
        }
        
        // A null or empty host both count as missing.
        if(host == null || host.length() == 0)
            host = getJNDIComponent().getHost();
        
        return host;
    }

	public int getServletEnginePort() 
	    throws ConfigException
    {
        // -1 is the "not found" sentinel, so -1 returned by the app server also triggers the
        // fallback.
        int port = -1;
        try
        {
            port = AppServerSpecificsFactory.getAppServerSpecifics().getServletEnginePort();
        }
        catch(VgnException ignored)
        {
        }
        
        if(port == -1)
            port = Integer.parseInt(getJNDIComponent().getPort());
        
        return port;
    }
	
	public String getHost() 
		throws ConfigException
	{
		String host = null;
		try
		{
			// Unlike getServletEngineHost, this asks for the JNDI lookup host, so the two can
			// differ on the same server.
			host = AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupHost();
		}
		catch(VgnException ignored)
		{
		}
		
		if(host == null || host.length() == 0)
			host = getJNDIComponent().getHost();
		
		return host;
	}

	public int getPort()
	throws ConfigException
	{
		int port = -1;
		try
		{
			port = AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupPort();
		}
		catch(VgnException ignored)
		{
		}
		
		if(port == -1) 
			port = Integer.parseInt(getJNDIComponent().getPort());
		
		return port;
	}

	public int getSSLPort()
	throws ConfigException
	{
		int sslport = -1;
		try
		{
			// Uses the same -1 sentinel and JNDI fallback as getPort, but reads the SSL port
			// values.
			sslport = AppServerSpecificsFactory.getAppServerSpecifics().getJNDILookupSSLPort();
		}
		catch(VgnException ignored)
		{
		}
		
		if(sslport == -1) 
			sslport = Integer.parseInt(getJNDIComponent().getSSLPort());
		
		return sslport;
	}

	public String getClusterAddress()
		throws ConfigException
	{
        String clusterAddress = null;
        try
        {
            // A VgnException here is ignored, leaving the address null so the default below is
            // built.
            clusterAddress = AppServerSpecificsFactory.getAppServerSpecifics().getClusterAddress();
        }
        catch(VgnException ignored)
        {
        }
		
        if(clusterAddress == null || clusterAddress.length() == 0)
        {
    		// The default joins the JNDI host and port with a colon; "h1" and "7001" give
    		// "h1:7001".
    		String host = getJNDIComponent().getHost();
    		String port = getJNDIComponent().getPort();
    		clusterAddress = host + ":" + port;
    		
    		// The check skips building the message string when debug logging is off.
    		if (log.isDebugEnabled())
    			log.debug("defaulted cluster address=" + clusterAddress);
        }
		return clusterAddress;
	} // getClusterAddress ()
	
	
} // class CSComponent
