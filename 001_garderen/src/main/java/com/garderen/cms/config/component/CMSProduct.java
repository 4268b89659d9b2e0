package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.resourceinfo.VgnCommonResources;
import com.garderen.resourceinfo.VgnDataSourceInfo;
import com.garderen.resourceinfo.VgnJmsResourceInfo;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;

import java.util.BitSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CMSProduct extends ConfigComponent {
	public static final String COMPONENTMGRPRODCLASS = "com.garderen.cms.config.mgr.CMSProductMgr";
	public static final String TYPE_STR = "vcm";
	public static final String NAME = "NAME";
	public static final String CMSAPPNAME = "vgnCMS";
	public static final String VGNJVMID = "com.garderen.jvmid";	
	public static final String VGN_STARTUP_CLASS = "VgnStartupClass";
	private static final String JMS_STORE = "VgnJMSStore"; 
	public static final String DEFAULT_FILE_SOURCE_NAME = "VCM Default File Source";
	public static final String NON_DEFAULT_FILE_SOURCE_WEBAPP_CTX_PREFIX = "NDFS_";
	/**
	 * Evaluates to "/NDFS_", the URL path form of the non-default context prefix.
	 */
	public static final String NON_DEFAULT_URL_PATH_PREFIX_RESOURCE_VALUE_PREFIX = "/" + NON_DEFAULT_FILE_SOURCE_WEBAPP_CTX_PREFIX;
	public static final String MGMT_STAGE_NAME = "mgmt";
	public static final int DEFAULT_EP_CHUNK_SIZE = 20;
	private static final String XML_REGISTRY_NAME = "VgnXMLRegistry";
	
	private static final String TIMERMANAGER_CLASSNAME = "com.garderen.cms.server.timer.TimerManager";
	private static final String PWS_ENGINE_ADAPTER_CLASSNAME = "com.garderen.cms.server.wf.pws.PWSWfEngineAdapter";
	private static final String PWS_EVENT_LOGGER_CLASSNAME = "com.garderen.cms.server.wf.WfEventDBLogger";
	private static final String WF_NOTIFIER_CLASSNAME = "com.garderen.cms.server.wf.URISourcedEmailNotifier";
	public static final String ASSIGNMENT_EMAIL_URI = "/wfemail/assignmentEmail.jsp";
	public static final String COMPLETION_EMAIL_URI = "/wfemail/completionEmail.jsp";
	public static final String ESCALATION_EMAIL_URI = "/wfemail/escalationEmail.jsp";
	public static final String JOB_SUSPEND_EMAIL_URI = "/wfemail/jobSuspendEmail.jsp";
	public static final String EMAIL_DISPLAY_NAME = "Content Management Administrator";
	public static final String ENDPOINT_PROXY_CLASSNAME = "EPCLASSNAME";

	public static final String AUTOPUBLISH_ADVISORY_EMAIL_URI = "/wfemail/autopublishAdvisoryEmail.jsp";
	public static final String AUTOPUBLISH_UNPUBLISH_EMAIL_URI = "/wfemail/autopublishUnpublishEmail.jsp";

	public static final String DA_PROXY_CLASSNAME = "com.garderen.cms.deployment.epproxy.daproxy.DAProxy";
	public static final String DA_HOST			  = "HOST";
	public static final String DA_PORT            = "PORT";
	public static final String DA_PROTOCOL        = "PROTOCOL";

	private static String mServerName;
	
	/**
	 * Maps a file source name to its webapp context name. It is static and shared by all threads,
	 * which is why a concurrent map is used.
	 */
	private static ConcurrentMap<String, String> fs_webapp_ctx;
	/**
	 * ASCII chars that getFileSourceContextName copies unchanged: letters, digits, '-' and '_'.
	 */
	private static BitSet noChangeForFileSourceCtx = new BitSet(128);
	
	static {
		// BitSet.set(from, to) excludes the upper bound, hence the + 1 on each range.
		noChangeForFileSourceCtx.set('a', 'z' + 1);
		noChangeForFileSourceCtx.set('A', 'Z' + 1);
		noChangeForFileSourceCtx.set('0', '9' + 1);
		noChangeForFileSourceCtx.set('-');
		noChangeForFileSourceCtx.set('_');
		// The default file source is seeded with a fixed context so that it never goes through the
		// encoding in getFileSourceContextName.
		fs_webapp_ctx = new ConcurrentHashMap<String,String>();
		fs_webapp_ctx.put(DEFAULT_FILE_SOURCE_NAME, "file_source");
	}
	/**
	 * Constructor
	 * @param configId
	 * @param cSpace
	 */
	public CMSProduct(String configId, IConfigSpaceCS cSpace) {
		super(configId, TYPE_STR, cSpace);
	}

	public static String getTimerManagerClassname( ) {
		return TIMERMANAGER_CLASSNAME;
	}

	public static String getWfEngineAdapterClassname( ) {
		return PWS_ENGINE_ADAPTER_CLASSNAME;
	}

	/**
	 * Return the list of workflow event listener classes.
	 * 
	 * @return The class names of the workflow event listeners
	 */
	public static String getWfEventListenerClassnames( ) {
		return PWS_EVENT_LOGGER_CLASSNAME;
	}
	
	/**
	 * Return the class name of the workflow notifier implementation.
	 * @return the classname of the notifier
	 */
	public static String getWfNotifierClassname( ) {
		return WF_NOTIFIER_CLASSNAME;
	}

	/**
	 * Return the URI of the emailer for workflow assignment notification. 
	 * @return the URI
	 */
	public static String getWfAssignmentEmailUri( ) {
		return ASSIGNMENT_EMAIL_URI;
	}

	/**
	 * Return the URI of the emailer invoked on an auto-publish advisory
	 * @return the URI
	 */
	public static String getAutopublishAdvisoryEmailUri( ) {
		return AUTOPUBLISH_ADVISORY_EMAIL_URI;
	}

	/**
	 * Return the URI of the emailer invoked upon a auto-publish unpublish
	 * @return the URI
	 */
	public static String getAutopublishUnpublishEmailUri( ) {
		return AUTOPUBLISH_UNPUBLISH_EMAIL_URI;
	}

	/**
	 * Return the URI of the emailer for the suspend state change of an workflow job. 
	 * @return the URI
	 */
	public static String getJobSuspendEmailUri( ) {
		return JOB_SUSPEND_EMAIL_URI;
	}

	/**
	 * Return the display name of the from address for workflow notification emails.
	 * @return the display name
	 */
	public static String getWfEmailDisplayName( ) {
		return EMAIL_DISPLAY_NAME;
	}
	
	/**
	 * Return the URI of the emailer when a workflow process is completed. 
	 * @return the URI
	 */
	public static String getWfProcessCompletionUri() {
		return COMPLETION_EMAIL_URI;
	}

	/**
	 * Return the URI of the emailer for workflow escalation notification. 
	 * @return the URI
	 */
	public static String getWfEscalationEmailUri() {
		return ESCALATION_EMAIL_URI;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.config.client.component.ConfigComponent#getName()
	 */
	public String getName( ) throws ConfigException { 
		// Reads the NAME config variable; it may throw ConfigException.
		return getVariableValue( NAME );		
	}
	/* (non-Javadoc)
	 * @see com.garderen.config.client.component.ConfigComponent#getLabel()
	 */
	public String getLabel( ) throws ConfigException { 
		// A fixed label that is the same for every product node; getLabelMsgObj supplies the
		// message-catalog form.
		return "Content";		
	}
	/* (non-Javadoc)
	 * @see com.garderen.config.client.component.ConfigComponent#getLabelMsgObj()
	 */
    public com.garderen.util.MsgObject getLabelMsgObj ( ) throws ConfigException { 
    	
    	return CfgCompMsg.getMsgObject( CfgCompMsg.V7_PRODUCT_LABEL );		
    	
    }

	/**
	 * Return the name of the CMS System Topic
	 * @return
	 */
	public static VgnJmsResourceInfo getSystemTopic( ) {
		return VgnVcmResources.getSystemTopic( );
	}
	/**
	 * Return the name of the CMS Cache Topic
	 * @return
	 */
	public static VgnJmsResourceInfo getCacheTopic( ) {
		return VgnVcmResources.getCacheTopic( );
	}

	/**
	 * Return the name of the CMS ScheduledOperications Queue
	 * @return
	 */
	public static VgnJmsResourceInfo getScheduledOperationsQueue( ) {
		return VgnVcmResources.getScheduledOperationsQueue( );
	}

	public static VgnJmsResourceInfo getScheduledPubOperationsQueue( ) {
		return VgnVcmResources.getScheduledPubOperationsQueue( );	
	}
	/**
	 * Return the name of the CMS FileScanQ
	 * @return
	 */
	public static VgnJmsResourceInfo getFileScanQueue( ) {
		return VgnVcmResources.getScanOperationsQueue( );
	}

	/**
	 * Return the name of the PWS NavigationQ queue
	 * @return
	 */
	public static VgnJmsResourceInfo getPWSNavigationQueue( ) {
		return VgnVcmResources.getPWSNavigationQueue( );
	}
	/**
	 * Return the name of the PWS ExecutionQ queue
	 * @return
	 */
	public static VgnJmsResourceInfo getPWSExecutionQueue( ) {
		return VgnVcmResources.getPWSExecutionQueue( );
	}

	/**
	 * Return the name of the PWS WorkflowMessage queue
	 * @return
	 */
	public static VgnJmsResourceInfo getPWSWorkflowMessageQueue( ) {
		return VgnVcmResources.getPWSWorkflowMessageQueue( );
	}

	/**
	 * Return the name of the PWS WfExecutor queue
	 * @return
	 */
	public static VgnJmsResourceInfo getPWSWfExecutorQueue( ) {
		return VgnVcmResources.getPWSWfExecutorQueue( );
	}

	/**
	 * Return the name of the workflow event notification queue
	 * @return
	 */
	public static VgnJmsResourceInfo getWfEventNotifyQueue( ) {
		return VgnVcmResources.getWfEventNotifyQueue( );
	}

	/**
	 * Return the name of the PWS Notifications topic
	 * @return
	 */
	public static VgnJmsResourceInfo getPWSNotificationsTopic( ) {
		return VgnVcmResources.getPWSNotificationsTopic( );
	}
	/**
	 * Return the name of the PWS Cache topic
	 * @return
	 */
	public static VgnJmsResourceInfo getPWSCacheTopic( ) {
		return VgnVcmResources.getPWSCacheTopic( );
	}
	/**
	 * Return the name of the CMS Notifications topic
	 * @return
	 */
	public static VgnJmsResourceInfo getCMSNotificationsTopic( ) {
		return VgnVcmResources.getNotificationsTopic( );
	}

	/**
	 * Convenience method to return the CMSComponent's config object
	 * @return
	 * @throws ConfigException
	 */
	public CMSComponent getCMSComponent( ) throws ConfigException {
		// Both lookups may throw ConfigException when the CM services or CMS component node is
		// missing or duplicated.
		return getCMServices( ).getCMSComponent( );
	}	
	
	/**
	 * Return the JMS store
	 * 
	 * @return The JMS store
	 */
	public static String getJMSStore( ) {
		return JMS_STORE;
	}
		
	/**
	 * Return the content management services config object for this product.
	 * @return
	 * @throws ConfigException
	 */
	public ContentMgmtSvcs getCMServices( ) throws ConfigException {
		ContentMgmtSvcs sv = null;
		// Exactly one CM services node must be logically included by this product. Zero and
		// several are reported as separate errors. Each call looks the node up again and builds a
		// new wrapper.
		String[] nodePaths = this.getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(), ContentMgmtSvcs.CM_SVCS_TYPE_STR, 
				ConfigRelation.LOGICAL_INCLUSION, false);
		if (nodePaths.length == 0) {
			throw new ConfigException("No CM Services node found");
		} 
		else if (nodePaths.length > 1) {
			throw new ConfigException("Product has more than one CM Services node");
		}
		sv = new ContentMgmtSvcs( nodePaths[0], this.getIConfigSpace() );
		return sv;
	}
	/**
	 * Return the content delivery services config object for this product.
	 * @return
	 * @throws ConfigException
	 */
	public ContentDeliverySvcs getCDServices( ) throws ConfigException {
		ContentDeliverySvcs sv = null;
		// Same exactly-one rule as getCMServices, applied to the CD services type.
		String[] nodePaths = this.getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(), ContentDeliverySvcs.CD_SVCS_TYPE_STR, 
				ConfigRelation.LOGICAL_INCLUSION, false);
		if (nodePaths.length == 0) {
			throw new ConfigException("No CD Services node found");
		} 
		else if (nodePaths.length > 1) {
			throw new ConfigException("Product has more than one CMS node");
		}
		sv = new ContentDeliverySvcs( nodePaths[0], this.getIConfigSpace() );
		return sv;
	}
	
	/**
	 * Method for getting the config id of the content management services object for these products.
	 * @return
	 */
	public String getContentMgmtSvcsId( ) {
        // The id is built from the naming convention alone; the config space is not consulted. For
        // configId "p" this gives "p/cmsvcs".
        return this.getConfigId() + "/" + ContentMgmtSvcs.CM_SVCS_PREFIX;		
	}
	
	/**
	 * Method for getting the config id of the content delivery services object for these products.
	 * @return
	 */
	public String getContentDeliverySvcsId( ) {
        // The id is built by convention only. For configId "p" this gives "p/cdsvcs".
        return this.getConfigId() + "/" + ContentDeliverySvcs.CD_SVCS_PREFIX;		
	}

	public static VgnJmsResourceInfo getNonXATopicConnectionFactory( ) {
		return VgnCommonResources.getNonXATopicConnectionFactory( );
	}
	
	public static VgnJmsResourceInfo getXATopicConnectionFactory( ) {
		return VgnCommonResources.getXATopicConnectionFactory( );
	}
	
	public static VgnJmsResourceInfo getXAQueueConnectionFactory( ) {
		return VgnCommonResources.getXAQueueConnectionFactory( );
	}
	public static VgnJmsResourceInfo getNonXAQueueConnectionFactory( ) {
		return VgnCommonResources.getNonXAQueueConnectionFactory( );
	}

	public static String getClientDefaultTopicConnectionFactory( ) {
		return VgnVcmResources.getClientDefaultTopicConnectionFactory( ).getJNDIName();
	}
	public static String getClientDefaultQueueConnectionFactory( ) {
		return VgnVcmResources.getClientDefaultQueueConnectionFactory( ).getJNDIName();
	}
	public static VgnDataSourceInfo getTxDataSource( ) {
		return VgnVcmResources.getTxDataSource( ); 
	}
	public static VgnDataSourceInfo getNonTxDataSource( ) {
		return VgnVcmResources.getNonTxDataSource( ); 
	}
	
	/** 
	 * Returns the XML registry name
	 * @return
	 */
	public static String getXMLRegistryName( ) {
		return XML_REGISTRY_NAME;
	}
	/**
	 * Stores the JMS server name in a static field shared by all instances.
	 * 
	 * @param serverName
	 */
	public static void setJMSServer( String serverName ) {
		// The value is static, so the last call wins for every instance. getJMSServer returns null
		// until this is called.
		mServerName = serverName;
	}
	/**
	 * Get access to the JMS server name that was last set.
	 * @return
	 */
	public static String getJMSServer() {
		return mServerName;
	}	
	
    /**
     * Return the mgmt stage component config id
     * 
     * @return
     */
    public String getMgmtStageCfgId( ) {
        // The id is built under the CD services path as "<configId>/cdsvcs/" + STAGE_STR +
        // "-mgmt". getMgmtStageCDSCfgId and getMgmtStageEPCfgId extend this string, so a change
        // here moves them too.
        String cfgId = this.getConfigId() + "/" + ContentDeliverySvcs.CD_SVCS_PREFIX + "/" + 
        	StageComponent.STAGE_STR + "-" + MGMT_STAGE_NAME;  		
        
        return cfgId;
    }
    public static String getMgmtStageName( ) {
        return MGMT_STAGE_NAME;
    }
    /**
     * Return the mgmt stage component's CDS 
     * @return
     */
    public String getMgmtStageCDSCfgId( ) {
        String cfgId = this.getMgmtStageCfgId() + "/" + CDSComponent.CDS_STR + "-" + MGMT_STAGE_NAME;
        return cfgId;
    }
    /**
     * Return the default mgmt stage component's CDS 
     * @return
     */
    public String getMgmtStageCDSName( ) {
        return MGMT_STAGE_NAME;
    }
    /**
     * Return the mgmt stage component's default DataAccess endpoint config id
     * @return
     */
    public String getMgmtStageEPCfgId( ) {
        // Appends the DA container, the "-mgmt" DA services entry and the agent prefix to the mgmt
        // CDS id.
        String cfgId = this.getMgmtStageCDSCfgId() + "/" + CDSComponent.DA_CONTAINER_PREFIX + "/" +
        	DAServicesComponent.PREFIX + "-" + MGMT_STAGE_NAME + "/" + VgnAgentComponent.PREFIX;
        return cfgId;
    }
    /**
     * Return the default mgmt stage component's endpoint name
     * @return
     */
    public String getMgmtStageEPName( ) {
        return MGMT_STAGE_NAME;
    }
    
    /** Returns the context name to be used for the given file source name
	 * 
	 * @param fsName
	 * @return ctx name corresponds to the filesource or the default file source's ctx name if null or empty is passed
	 */
	public static String getFileSourceContextName(String fsName) {
		// Null and empty both map to the default file source's context. Any other name becomes
		// "NDFS_" plus the name with letters, digits, '-' and '_' kept, spaces turned to '+', and
		// every other char written as ".<lowercase hex>.". For example "My Files (1)" gives
		// "NDFS_My+Files+.28.1.29.". A literal '+' or '.' is hex-encoded too, so '+' always stands
		// for a space and dots only delimit codes.
		if(fsName == null || fsName.isEmpty()) {
			return fs_webapp_ctx.get(DEFAULT_FILE_SOURCE_NAME);
		}
		
		// Names seen before, and the seeded default file source, are answered from the map. "VCM
		// Default File Source" therefore yields "file_source", not an encoded name.
		if(fs_webapp_ctx.containsKey(fsName)) {
			return fs_webapp_ctx.get(fsName);
		}
		
		//Replace spaces with + and other special characters in the file source name with .<hex code>.
		char[] fsChars = fsName.toCharArray();
		StringBuilder strBuf = new StringBuilder(fsName.length());
		for (char c : fsChars) {
			// Chars outside the set, including everything above 127, read as false and get
			// hex-encoded. For example 'é' becomes ".e9.".
			if(noChangeForFileSourceCtx.get(c))
				strBuf.append(c);
			else if (c == ' ')
				strBuf.append('+');
			else 
				strBuf.append('.').append(Integer.toHexString(c)).append('.');
		}
		
		String ctxName = NON_DEFAULT_FILE_SOURCE_WEBAPP_CTX_PREFIX + strBuf.toString();
		// The encoding depends only on fsName, so when two threads race here they store and return
		// the same string. Which thread's insert wins does not matter.
		fs_webapp_ctx.putIfAbsent(fsName, ctxName);
		
		return ctxName;
	}

    public static class ContentMgmtSvcs extends ConfigComponent {
		public static final String CM_SVCS_TYPE_STR = "vcm.cm.svcs";
		public static final String CM_SVCS_PREFIX = "cmsvcs";
		
		public ContentMgmtSvcs(String configId, IConfigSpaceCS cs) {
			super(configId, CM_SVCS_TYPE_STR, cs);
		}	
		

		public CMSProduct getCMSProduct() throws ConfigException {
			CMSProduct prod = null;
			// This walks the inclusion relation in reverse, from the services node back to its
			// owning product. Exactly one product must exist.
			String[] nodePaths = this.getIConfigSpace().getNodePathsRelatedFrom( 
					this.getConfigId(), CMSProduct.TYPE_STR, ConfigRelation.LOGICAL_INCLUSION, false );
			if (nodePaths.length == 0) {
				throw new ConfigException("No CMS product node found");
			} 
			else if (nodePaths.length > 1) {
				throw new ConfigException("Product has more than one CMS product node");
			}
			prod = new CMSProduct( nodePaths[0], this.getIConfigSpace() );
			return prod;
		}	

		public CMSComponent getCMSComponent( ) throws ConfigException {
			CMSComponent comp = null;
			String[] nodePaths = this.getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(), CMSComponent.TYPE_STR, 
					ConfigRelation.LOGICAL_INCLUSION, false);
			if (nodePaths.length == 0) {
				throw new ConfigException("No CMS component node found");
			} 
			else if (nodePaths.length > 1) {
				throw new ConfigException("Product has more than one CMS component node");
			}
			comp = new CMSComponent( nodePaths[0], this.getIConfigSpace() );
			return comp;
		}
		
		/* (non-Javadoc)
		 * @see com.garderen.config.client.component.ConfigComponent#getLabelMsgObj()
		 */
		public com.garderen.util.MsgObject getLabelMsgObj ( ) throws ConfigException { 
			
			// The NAME variable of this services node fills the label's token.
			return CfgCompMsg.getMsgObject( CfgCompMsg.CONTENT_MGMT_SVCS_LABEL, this.getVariableValue( NAME ));		
			
		}	
	}
    public static class ContentDeliverySvcs extends ConfigComponent {
		public static final String CD_SVCS_TYPE_STR = "vcm.cd.svcs";
		public static final String CD_SVCS_PREFIX = "cdsvcs";
		
		public ContentDeliverySvcs(String configId, IConfigSpaceCS cs) {
			super(configId, CD_SVCS_TYPE_STR, cs);
		}	
		
		public CMSProduct getCMSProduct() throws ConfigException {
			CMSProduct prod = null;
			// Same reverse lookup and exactly-one rule as ContentMgmtSvcs.getCMSProduct.
			String[] nodePaths = this.getIConfigSpace().getNodePathsRelatedFrom( 
					this.getConfigId(), CMSProduct.TYPE_STR, ConfigRelation.LOGICAL_INCLUSION, false );
			if (nodePaths.length == 0) {
				throw new ConfigException("No CMS product node found");
			} 
			else if (nodePaths.length > 1) {
				throw new ConfigException("Product has more than one CMS product node");
			}
			prod = new CMSProduct( nodePaths[0], this.getIConfigSpace() );
			return prod;
		}	
		/* (non-Javadoc)
		 * @see com.garderen.config.client.component.ConfigComponent#getLabelMsgObj()
		 */
		public com.garderen.util.MsgObject getLabelMsgObj ( ) throws ConfigException { 
			
			// The NAME variable of this CD services node fills the label's token.
			return CfgCompMsg.getMsgObject( CfgCompMsg.CONTENT_DEP_SVCS_LABEL, this.getVariableValue( NAME ));		
			
		}			
	}
}
