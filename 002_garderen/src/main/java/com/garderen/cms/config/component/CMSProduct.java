package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.resourceinfo.VgnCommonResources;
import com.garderen.resourceinfo.VgnDataSourceInfo;
import com.garderen.resourceinfo.VgnJmsResourceInfo;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;

/**
 * Main Config Component for CMS v7 Product
 */

public class CMSProduct extends ConfigComponent {
	/** Component Manager class */
	public static final String COMPONENTMGRPRODCLASS = "com.garderen.cms.config.mgr.CMSProductMgr";

	/** Component Type */
	public static final String TYPE_STR = "vcm";

	/** Variable Constants */
	public static final String NAME = "NAME";
	public static final String CMSAPPNAME = "vgnCMS";
	public static final String VGNJVMID = "com.garderen.jvmid";
	public static final String VGN_STARTUP_CLASS = "VgnStartupClass";
	private static final String JMS_STORE = "VgnJMSStore";

	/** File source name */
	public static final String DEFAULT_FILE_SOURCE_NAME = "VCM Default File Source";
	
	/** Management Stage name */
	public static final String MGMT_STAGE_NAME = "mgmt";
	
	/** default Chunk size */
	public static final int DEFAULT_EP_CHUNK_SIZE = 20;
	
	/** XML registry name */
	private static final String XML_REGISTRY_NAME = "VgnXMLRegistry";
	
	/** Timer Manager class name */
	private static final String TIMERMANAGER_CLASSNAME = "com.garderen.cms.server.timer.TimerManager";
	
	/** PWS Engine Adapter classname */
	private static final String PWS_ENGINE_ADAPTER_CLASSNAME = "com.garderen.cms.server.wf.pws.PWSWfEngineAdapter";
	
	/** PWS event list logger */
	private static final String PWS_EVENT_LOGGER_CLASSNAME = "com.garderen.cms.server.wf.WfEventDBLogger";
	
	/** Workflow Notifier class name */
	private static final String WF_NOTIFIER_CLASSNAME = "com.garderen.cms.server.wf.URISourcedEmailNotifier";
	
    /** JSP that renders assignment email */
    public static final String ASSIGNMENT_EMAIL_URI = "/wfemail/assignmentEmail.jsp";
    
    /** JSP that renders completion and rejection emails */
    public static final String COMPLETION_EMAIL_URI = "/wfemail/completionEmail.jsp";	 
     
    /** JSP that renders escalation email */
    public static final String ESCALATION_EMAIL_URI = "/wfemail/escalationEmail.jsp";   

    /** JSP that renders job suspended email */
    public static final String JOB_SUSPEND_EMAIL_URI = "/wfemail/jobSuspendEmail.jsp";
    
    /** String displayed in email as the name of the sender */ 
    public static final String EMAIL_DISPLAY_NAME = "Content Management Administrator";
	
	/** Endpoint proxy classname */
	public static final String ENDPOINT_PROXY_CLASSNAME = "EPCLASSNAME";
	
	/** JSP that renders autopublish advisory email */
	public static final String AUTOPUBLISH_ADVISORY_EMAIL_URI = "/wfemail/autopublishAdvisoryEmail.jsp";
	
	/** JSP that renders the autopublish unpublish email */
	public static final String AUTOPUBLISH_UNPUBLISH_EMAIL_URI = "/wfemail/autopublishUnpublishEmail.jsp";
	
	/** DA Proxy classname **/
	public static final String DA_PROXY_CLASSNAME = "com.garderen.cms.deployment.epproxy.daproxy.DAProxy";
	public static final String DA_HOST = "HOST";
	public static final String DA_PORT = "PORT";
	public static final String DA_PROTOCOL = "PROTOCOL";
	

    /**
     * Constructor
     */
    public CMSProduct(String configId, IConfigSpaceCS cSpace) {
        // TYPE_STR is also the type the services classes search for when walking back to their
        // product, so the two must agree.
        super(configId, TYPE_STR, cSpace);
    }
    
    /**
     * Returns timer manager classname
     * 
     * @return String
     */
    public static String getTimerManagerClassname() {
    	return TIMERMANAGER_CLASSNAME;
    }
    
    /**
     * Returns PWS engine classname
     * 
     * @return String
     */
    public static String getWfEngineAdapterClassname() {
    	return PWS_ENGINE_ADAPTER_CLASSNAME;
    }
    
    /**
     * Returns PWS event logger classnames
     * 
     * @return String
     */
    public static String getWfEventListenerClassnames() {
    	// Despite the plural name, this returns a single class name.
    	return PWS_EVENT_LOGGER_CLASSNAME;
    }
    
    /**
     * Returns Workflow Notifier classname
     * 
     * @return String
     */
    public static String getWfNotifierClassname() {
    	return WF_NOTIFIER_CLASSNAME;
    }
    
    /** 
     * Returns JSP that renders assignment email 
     * @return
     */
    public static String getWfAssignmentEmailUri() {
    	return ASSIGNMENT_EMAIL_URI;
    }

    /** 
     * Returns JSP that renders autopublish advisory email
     * @return
     */
    public static String getAutopublishAdvisoryEmailUri() {
    	return AUTOPUBLISH_ADVISORY_EMAIL_URI;
    }
    
    /** 
     * Returns JSP that renders autopublish unpublish email
     * @return
     */
    public static String getAutopublishUnpublishEmailUri() {
    	return AUTOPUBLISH_UNPUBLISH_EMAIL_URI;
    }
    
    /** 
     * Returns JSP that renders job suspended email
     * @return
     */
    public static String getJobSuspendEmailUri() {
    	return JOB_SUSPEND_EMAIL_URI;
    }
    
    /** 
     * Returns String displayed in email as the name of the sender 
     * @return
     */
    public static String getWfEmailDisplayName() {
    	return EMAIL_DISPLAY_NAME;
    }
    
    /** 
     * Returns JSP that renders completion and rejection emails 
     * @return
     */
    public static String getWfProcessCompletionUri() {
    	return COMPLETION_EMAIL_URI;
    }
    
    /** 
     * Returns JSP that renders escalation email 
     * @return
     */
    public static String getWfEscalationEmailUri() {
    	return ESCALATION_EMAIL_URI;
    }

    /** Access methods */
    public String getName() throws ConfigException {
        // Reads the variable keyed by NAME from this component's configuration.
        return getVariableValue(NAME);
    }

    /** Access methods */
    public String getLabel() throws ConfigException {
    	// Fixed text that ignores configuration; getLabelMsgObj gives the label through the
    	// message catalog instead.
    	return "Content";
    }
    
    /** Access methods */
    public MsgObject getLabelMsgObj() throws ConfigException {
    	return CfgCompMsg.getMsgObject(CfgCompMsg.V7_PRODUCT_LABEL);
    }
    
    /**
     * Returns deployment system topic
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getSystemTopic() {
        return VgnVcmResources.getSystemTopic();
    }

    /**
     * Returns cache system topic
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getCacheTopic() {
        return VgnVcmResources.getCacheTopic();
    }

    /**
     * Returns deployment scheduled ops queue
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getScheduledOperationsQueue() {
        return VgnVcmResources.getScheduledOperationsQueue();
    }

    /**
     * Returns publishing scheduled ops queue
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getScheduledPubOperationsQueue() {
        return VgnVcmResources.getScheduledPubOperationsQueue();
    }

    /**
     * Returns file scan queue
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getFileScanQueue() {
        // The file scan queue is the resource VgnVcmResources calls the scan operations queue.
        return VgnVcmResources.getScanOperationsQueue();
    }

    public static VgnJmsResourceInfo getPWSNavigationQueue() {
    	return VgnVcmResources.getPWSNavigationQueue();
    }

    public static VgnJmsResourceInfo getPWSExecutionQueue() {
    	return VgnVcmResources.getPWSExecutionQueue();
    }

    public static VgnJmsResourceInfo getPWSWorkflowMessageQueue() {
    	return VgnVcmResources.getPWSWorkflowMessageQueue();
    }	
    
    public static VgnJmsResourceInfo getPWSWfExecutorQueue() {
        return VgnVcmResources.getPWSWfExecutorQueue();
    }

    public static VgnJmsResourceInfo getWfEventNotifyQueue() {
    	return VgnVcmResources.getWfEventNotifyQueue();
    }	
    
    /**
     * Returns PWS's notification topic
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getPWSNotificationsTopic() {
        return VgnVcmResources.getPWSNotificationsTopic();
    }
    
    /**
     * Returns PWS's cache topic
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getPWSCacheTopic() {
        return VgnVcmResources.getPWSCacheTopic();
    }
    
    /**
     * Returns cms notification topic
     * 
     * @return VgnJmsResourceInfo
     */
    public static VgnJmsResourceInfo getCMSNotificationsTopic() {
        return VgnVcmResources.getNotificationsTopic();
    }
    
    /**
     * Returns CMS Component
     * 
     * @return CMSComponent
     * @throws ConfigException
     */
    public CMSComponent getCMSComponent() 
	throws ConfigException
	{
    	// Throws whatever getCMServices throws, so a missing or duplicated CM services node also
    	// fails here.
    	return getCMServices().getCMSComponent();
	}
    
    /** 
     * Returns JMS store name
     * @return
     */
    public static String getJMSStore() {
    	return JMS_STORE;
    }

    /**
     * Returns CM Services component
     * 
     * @return ContentMgmtSvcs
     * @throws ConfigException
     */
    public ContentMgmtSvcs getCMServices() 
	throws ConfigException
	{
    	ContentMgmtSvcs sv = null;

		// Finds the CM services node by following the inclusion relation downward from this
		// product. ContentMgmtSvcs.getCMSProduct walks the same link back up with
		// getNodePathsRelatedFrom.
		String[] nodePaths =
			getIConfigSpace().getNodePathsRelatedTo(
				getConfigId(),
				ContentMgmtSvcs.CM_SVCS_TYPE_STR,
				ConfigRelation.LOGICAL_INCLUSION,
				false);

		// Exactly one CM services node is required. Zero or several both throw ConfigException
		// rather than picking one, so callers never get null.
		if (nodePaths.length == 0)
			throw new ConfigException("No CM Services node found");
		if (nodePaths.length > 1)
			throw new ConfigException("Product has more than one CM Services node");

		// A new wrapper is built around the single path on every call; nothing is cached, so each
		// call repeats the lookup.
		sv = new ContentMgmtSvcs(nodePaths[0], getIConfigSpace());

		return sv;
   	}
    
    /**
     * Returns CD Services component
     * 
     * @return ContentDeliverySvcs
     * @throws ConfigException
     */
    public ContentDeliverySvcs getCDServices() 
	throws ConfigException
	{
    	ContentDeliverySvcs sv = null;

		// Same lookup as getCMServices, but for the content delivery services type.
		String[] nodePaths =
			getIConfigSpace().getNodePathsRelatedTo(
				getConfigId(),
				ContentDeliverySvcs.CD_SVCS_TYPE_STR,
				ConfigRelation.LOGICAL_INCLUSION,
				false);

		// Exactly one CD services node is required; zero or several throw ConfigException, never
		// null.
		if (nodePaths.length == 0)
			throw new ConfigException("No CD Services node found");
		if (nodePaths.length > 1)
			throw new ConfigException("Product has more than one CMS node");

		sv = new ContentDeliverySvcs(nodePaths[0], getIConfigSpace());

		return sv;
   	}

   
    /**
     * Assumes there is only one cms services component
     */
    public String getContentMgmtSvcsId()
    {
    	// Built from this product's id rather than looked up. It matches getCMServices only while
    	// the services node sits directly under the product with this prefix. Example: for id "p"
    	// this gives "p/cmsvcs".
    	return getConfigId() + "/" + ContentMgmtSvcs.CM_SVCS_PREFIX;
    }
    
  
    /**
     * Assumes there is only one cd services component
     */
    public String getContentDeliverySvcsId()
    {
    	// Built by string, not looked up. Example: for id "p" this gives "p/cdsvcs".
    	return getConfigId() + "/" + ContentDeliverySvcs.CD_SVCS_PREFIX;
    }
    
    /**
     * Accessor for non Xa topic
     * @return
     */
    public static VgnJmsResourceInfo getNonXATopicConnectionFactory() {
    	return VgnCommonResources.getNonXATopicConnectionFactory();
    }
    
    /**
     * Accessor for xa topic
     * @return
     */
    public static VgnJmsResourceInfo getXATopicConnectionFactory() {
    	return VgnCommonResources.getXATopicConnectionFactory();
    }
    
    /**
     * Accessor for xa queue
     * @return
     */
    public static VgnJmsResourceInfo getXAQueueConnectionFactory() {
    	return VgnCommonResources.getXAQueueConnectionFactory();
    }
    
    /**
     * Accessor for non xa queue
     * @return
     */
    public static VgnJmsResourceInfo getNonXAQueueConnectionFactory() {
    	return VgnCommonResources.getNonXAQueueConnectionFactory();
    }
    
    public static String getClientDefaultTopicConnectionFactory() {
    	// Unlike the neighbouring accessors, this returns only the JNDI name, not the resource
    	// info.
    	return VgnVcmResources.getClientDefaultTopicConnectionFactory().getJNDIName();
    }
    
    public static String getClientDefaultQueueConnectionFactory() {
    	return VgnVcmResources.getClientDefaultQueueConnectionFactory().getJNDIName();
    }
    
    /**
     * Returns the transactional data source
     * @return
     */
    public static VgnDataSourceInfo getTxDataSource() {
    	return VgnVcmResources.getTxDataSource();
    }
    
    /**
     * Returns the non transactional data source
     * @return
     */
    public static VgnDataSourceInfo getNonTxDataSource() {
    	return VgnVcmResources.getNonTxDataSource();
    }

    /** 
     * Accessor for xml registry name
     * @return
     */
    public static String getXMLRegistryName() {
    	return XML_REGISTRY_NAME;
    }
    
    /**
     * Set the JMS server name.
     * 
     * @param serverName
     */
    public static void setJMSServer(String serverName) {
        // Held in a static field, so the value is shared by every CMSProduct in the JVM.
        // getJMSServer returns null until this has been called.
        mServerName = serverName;
    }

    /**
     * retrieve the server name.
     * 
     * @return the JMS server name
     */
    public static String getJMSServer() {
        return mServerName;
    }
    
    /**
     * JMS server name.
     */
    private static String mServerName;
    
    /**
     * Return the Mgmt stage component's id. 
     * @return
     */
    public String getMgmtStageCfgId() {
    	
    	// The management stage id nests under the CD services id. Example: for id "p" this is
    	// "p/cdsvcs/" followed by StageComponent.STAGE_STR, "-" and "mgmt".
    	String cfgId = getConfigId() + "/"
    				+ ContentDeliverySvcs.CD_SVCS_PREFIX + "/"
    				+ StageComponent.STAGE_STR + "-" + MGMT_STAGE_NAME;
    	return cfgId;
    }
    /**
     * Return the Mgmt stage component's name. 
     * @return
     */
    public static String getMgmtStageName() {
    	return MGMT_STAGE_NAME;
    }
    
    /**
     * Return the Mgmt stage's CDS component's id. 
     * @return
     */
    public String getMgmtStageCDSCfgId() {
    	// Extends the stage id, so any change to getMgmtStageCfgId shifts this id and the endpoint
    	// id built from it.
    	String cfgId = getMgmtStageCfgId() + "/"
    				+ CDSComponent.CDS_STR + "-" + MGMT_STAGE_NAME;
    	return cfgId;
    }

    /**
     * Return the Mgmt stage's CDS component's name. 
     * @return
     */
    public String getMgmtStageCDSName() {
    	// The stage, its CDS and its endpoint all share the one name in MGMT_STAGE_NAME.
    	return MGMT_STAGE_NAME;
    }

    
    /**
     * Return the Mgmt stage's EP component's id. 
     * @return
     */
    public String getMgmtStageEPCfgId() {
    	// Deepest of the derived ids: stage CDS id, DA container prefix, DA services prefix with
    	// "-mgmt", then the agent prefix, all joined with "/".
    	String cfgId = getMgmtStageCDSCfgId() + "/" 
    				+ CDSComponent.DA_CONTAINER_PREFIX + "/"
    				+ DAServicesComponent.PREFIX + "-" + MGMT_STAGE_NAME
    				+ "/" + VgnAgentComponent.PREFIX;
    	return cfgId;
    }
    
    
    /**
     * Return the Mgmt stage's EP component's name. 
     * @return
     */
    public String getMgmtStageEPName() {
    	return MGMT_STAGE_NAME;
    }
    
    /**
     * Wrapper for the content management services node. Its type string evaluates to
     * "vcm.cm.svcs".
     */
    public static class ContentMgmtSvcs extends ConfigComponent {
		// Component type
		public static final String CM_SVCS_TYPE_STR = "vcm" + "." + "cm" + "." + "svcs";

		public static final String CM_SVCS_PREFIX = "cmsvcs";

		/**
		 * Constructor
		 */
		public ContentMgmtSvcs(String configId, IConfigSpaceCS cs) {
			super(configId, CM_SVCS_TYPE_STR, cs);
		}

	    /**
	     * Returns CMS product component
	     * 
	     * @return CMSProduct
	     * @throws ConfigException
	     */
	    public CMSProduct getCMSProduct() 
		throws ConfigException
		{
	    	CMSProduct prod = null;

			// Walks the inclusion link in reverse, from this services node up to the product of
			// type TYPE_STR that includes it.
			String[] nodePaths =
				getIConfigSpace().getNodePathsRelatedFrom(
					getConfigId(),
                    CMSProduct.TYPE_STR,
					ConfigRelation.LOGICAL_INCLUSION,
					false);

			// Exactly one including product is required; none or several throw ConfigException.
			if (nodePaths.length == 0)
				throw new ConfigException("No CMS product node found");
			if (nodePaths.length > 1)
				throw new ConfigException("Product has more than one CMS product node");

			prod = new CMSProduct(nodePaths[0], getIConfigSpace());
   			return prod;
	   	}
	    
	    /**
	     * Returns CMS Component
	     * 
	     * @return CMSComponent
	     * @throws ConfigException
	     */
	    public CMSComponent getCMSComponent() 
		throws ConfigException
		{
	    	CMSComponent comp = null;

			// Looks downward, like CMSProduct.getCMServices, for the CMS component this services
			// node includes.
			String[] nodePaths =
				getIConfigSpace().getNodePathsRelatedTo(
					getConfigId(),
                    CMSComponent.TYPE_STR,
					ConfigRelation.LOGICAL_INCLUSION,
					false);

			// Exactly one CMS component is required; none or several throw ConfigException.
			if (nodePaths.length == 0)
				throw new ConfigException("No CMS component node found");
			if (nodePaths.length > 1)
				throw new ConfigException("Product has more than one CMS component node");

			comp = new CMSComponent(nodePaths[0], getIConfigSpace());
   			return comp;
	   	}
	    
	    /** Access methods */
	    public MsgObject getLabelMsgObj() throws ConfigException {
	    	// This node's own NAME variable fills the single argument of the label message.
	    	return CfgCompMsg.getMsgObject(CfgCompMsg.CONTENT_MGMT_SVCS_LABEL, getVariableValue(NAME));
	    }
		
		public String getConsoleURL()
    	throws ConfigException
    	{
    		// Host and port come from the JNDI settings of the config space's CS component, not
    		// from this services node.
    		JNDIComponent jndi = CSComponent.getCSComponent(getIConfigSpace()).getWLASComponent().getJNDIComponent();
    		return "http://" + jndi.getHost() + ":" + jndi.getPort() + "/console";
    	}

	}

    /**
     * Wrapper for the content delivery services node, of type "vcm.cd.svcs". It can walk up to its
     * product but has no downward lookups.
     */
    public static class ContentDeliverySvcs extends ConfigComponent {
		// Component type
		public static final String CD_SVCS_TYPE_STR = "vcm" + "." + "cd" + "." + "svcs";

		public static final String CD_SVCS_PREFIX = "cdsvcs";

		/**
		 * Constructor
		 */
		public ContentDeliverySvcs(String configId, IConfigSpaceCS cs) {
			super(configId, CD_SVCS_TYPE_STR, cs);
		}

	    /**
	     * Returns CMS product component
	     * 
	     * @return CMSProduct
	     * @throws ConfigException
	     */
	    public CMSProduct getCMSProduct() 
		throws ConfigException
		{
	    	CMSProduct prod = null;

			// Same reverse walk as ContentMgmtSvcs.getCMSProduct, with the same exactly-one rule.
			String[] nodePaths =
				getIConfigSpace().getNodePathsRelatedFrom(
					getConfigId(),
                    CMSProduct.TYPE_STR,
					ConfigRelation.LOGICAL_INCLUSION,
					false);

			if (nodePaths.length == 0)
				throw new ConfigException("No CMS product node found");
			if (nodePaths.length > 1)
				throw new ConfigException("Product has more than one CMS product node");

			prod = new CMSProduct(nodePaths[0], getIConfigSpace());
   			return prod;
	   	}

	    /** Access methods */
	    public MsgObject getLabelMsgObj() throws ConfigException {
	    	// The label argument is this node's NAME variable.
	    	return CfgCompMsg.getMsgObject(CfgCompMsg.CONTENT_DEP_SVCS_LABEL, getVariableValue(NAME));
	    }

	}


}
