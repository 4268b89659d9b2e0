/*
 * Builds the configuration-space entries for one content type under a deployment agent: a default
 * deployment subtype and a script subtype, each with its own handler component, and then an
 * optional master-scripts template. doConfigSpaceOperations runs these steps in a fixed order,
 * merges each returned ConfigStatus into one, and stops at the first ERROR. Each template is
 * processed with this object passed in, and the fields that the public getters return are set just
 * before each processTemplate call. init, setEPMappingCfgId and setDeploymentTypeTable must be
 * called first. getActionStepMgr wraps the whole run as one step whose undo reverts the config
 * space.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class StaticFileDeployerConfigMgr extends ActionMgrBase  
	implements  IContentTypeConfig
	{


	/**
	 * Used only through log(), which writes at debug level.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(StaticFileDeployerConfigMgr.class.getName());

	/**
	 * Template for the default deployment subtype; the script subtype uses IND_DTYPE_TEMPLATE
	 * below.
	 */
	private static final String DEFAULT_DTYPE_TEMPLATE = "/com/garderen/cms/config/template/da_defdeploymenttype_cfg.xml";	
	private static final String IND_DTYPE_TEMPLATE = "/com/garderen/cms/config/template/da_deploymenttype_cfg.xml";	

	/**
	 * Must be non-empty before doConfigSpaceOperations runs, or it throws; the script step later
	 * overwrites it with the script mapping node id.
	 */
	private String mEPMappingCfgId;
	private String mDeploymentTypeName;
	private String mDeploymentTypeId;
	/**
	 * Maps deployment type names to ids. It must be set through setDeploymentTypeTable(Hashtable)
	 * before the script step, because a lookup on a null table throws inside that step and comes
	 * back as an error status.
	 */
	private Hashtable mDeploymentTypeTable = null;
	/**
	 * Set by the String overload of setDeploymentTypeTable; when null or empty, the master scripts
	 * step does nothing.
	 */
	private String mMSTemplateName;

	// internal variable
	private DAComponent mVctd = null;
	/**
	 * Built lazily by getRegContentTypeComponent and then reused.
	 */
	private RegContentTypeComponent mInstalledAsset = null;
	private String mParentId;	
	private String mContentTypeName;
	private IAgentContext mAgentContext;
	
	/**
	 * The three mapping fields are filled by processVgnScriptSubtypeTemplate and read back through
	 * getParentId, getConfigId and getResourceName.
	 */
	private String mEPParentId;
	private String mEPConfigId;
	private String mEPMappingName;

	
	public StaticFileDeployerConfigMgr() {
    }

	/**
	 * Returns an empty array, not null, since nothing is ever added to the list.
	 */
	public ConfigProperty[] getProperties() {
		ArrayList propList = new ArrayList();

		/// no property required for this manager
		ConfigProperty[] propArray = new ConfigProperty[propList.size()];
		propArray = (ConfigProperty[]) propList.toArray(propArray);
		return propArray;
	}
	
	public String getWizardName() {
		return null;
	}

	public void setParentComponentId(String parid) {
		mParentId = parid;
	}

	public String getParentComponentId() {
		return mParentId;
	}
	
	/**
	 * The safe flag is not stored or used; the parent id also serves as the deployment agent id.
	 */
	public void init(IAgentContext agentContext, String parentid, String contentTypeName, boolean safe) {
		mParentId = parentid;
		mContentTypeName = contentTypeName;
		mAgentContext = agentContext;
	}
	
	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}
	
	/**
	 * Empty array, so no templates are declared for this manager.
	 */
	public String[] getTemplateNames() {
		String[] templates = new String[0];
		return templates;
	}
	
	public ComponentUpdate[] getComponentUpdates() {
		return null;
	}

	/**
	 * Builds the component id from the registry config id and the asset name, then caches it. For
	 * example, registry id "R" and name "X" give "R/X". Later changes to the content type name are
	 * not picked up once it is cached.
	 */
	private RegContentTypeComponent getRegContentTypeComponent() throws ConfigException {
		if (mInstalledAsset == null) {
			String name = getAssetName();
			log("..configuring asset.." + name);	
			DAComponent vctdComp = getDAComponent();
			String iaid = vctdComp.getContentTypeRegistryCfgId() + "/" + name;
			log("..installed asset comp id.." + iaid);	
			mInstalledAsset = new RegContentTypeComponent(iaid, getIConfigSpace());
		}
		return mInstalledAsset;
	}

	/**
	 * For the default subtype, name and id are both DEFAULT_SUBTYPE_TAG, so no table lookup is
	 * needed. Any exception becomes an error status with message "314".
	 */
	private ConfigStatus processDefaultSubtypeTemplate() {
		try {
			ITemplateOps processor = getTemplateOps();

			mDeploymentTypeName = DeploymentTypeComponent.DEFAULT_SUBTYPE_TAG;
			mDeploymentTypeId = mDeploymentTypeName;
			log("Value of deployment type:" + mDeploymentTypeName + " and its id is " + mDeploymentTypeId);
			log("Going to process Template: " + DEFAULT_DTYPE_TEMPLATE);
			processor.processTemplate(DEFAULT_DTYPE_TEMPLATE, this);
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("314", DEFAULT_DTYPE_TEMPLATE), ex);
		}
		return ConfigStatus.getOK();
	}

	private ConfigStatus processDefaultSubtypeHandlerTemplate() {
		try {
			// The parent is <DA id>/<asset name>/<deployment type id>, e.g. "DA/X/<tag>". It
			// depends on mDeploymentTypeId having been set by the default subtype step that runs
			// just before.
			String parentId = getContentTypeId() + "/" + mDeploymentTypeId;
			RegContentTypeComponent iasset = getRegContentTypeComponent();
			// Copies the standard handler's class, type and flags from the registered content type
			// into the new handler component.
			RegHandlerComponent ihcomponent = iasset.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_STANDARD); 
			String args = ihcomponent.getArgs();
			// A null argument string is replaced with an empty string before being passed to the
			// handler manager.
			if (args == null) {
				args = "";
			}
			log("	Creating handler component with parent id is " + parentId);

			NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr (getActionMgrEnv(), parentId);
			hMgr.setHandler(ihcomponent.getClassname());
			hMgr.setHandlerArgs(args);
			hMgr.setHandlerType(ihcomponent.getHandlerType());
			hMgr.setHandlerFlags(ihcomponent.getHandlerFlags());
			log("Invoking doConfigSpaceOperations on " + hMgr);
			return hMgr.doConfigSpaceOperations();
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("314", DEFAULT_DTYPE_TEMPLATE), ex);
		}
	}

	public String getParentId() throws ConfigException {
			return mEPParentId;
	}

	public String getConfigId() throws ConfigException {
			return mEPConfigId;
	}

	public String getResourceName() throws ConfigException {
			return mEPMappingName;
	}

	public String getResourceNodeName() throws ConfigException {
			return RegResourceTypeComponent.DIR_RESOURCETYPE;
	}
	public String getResourceNodeType() throws ConfigException {
			return RegResourceTypeComponent.TYPE_STR;
	

	}
	
	/**
	 * With a resources id "Res", the directories node is "Res/" + DIR_RESOURCETYPE and the mapping
	 * node adds "/" + VGNSCRIPT_SUBTYPE_TAG. All exceptions are reported as errors on
	 * IND_DTYPE_TEMPLATE.
	 */
	private ConfigStatus processVgnScriptSubtypeTemplate() {
		try {
			ITemplateOps processor = getTemplateOps();

			String EP_TEMPLATE = "/com/garderen/cms/config/template/resource_cfg.xml";
			mEPParentId = getDAComponent().getResourcesCfgId();
			mEPMappingName = DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG;	
			String dirNodeId = mEPParentId + "/" + getResourceNodeName();
			mEPConfigId = dirNodeId + "/"+  mEPMappingName;
			// The mapping node, its template and its directory resource are created only when the
			// node is missing. On a repeat run they are skipped, but the subtype template below is
			// still processed.
			ConfigNode node = getIConfigSpace().getNode(mEPConfigId);
			if (node == null || node.isNull()) {
				// create EP mapping node(only if it doesnt exist):
				log("check if the Directories node exists under resources");
				ConfigNode dirNode = getIConfigSpace().getNode(dirNodeId);
				// The directories node is created, and physically included under resources, only
				// when it does not exist yet.
				if (dirNode == null || dirNode.isNull()) {
					log("Directories node does not exist. so create it");
					ConfigNode newNode = new ConfigNode();
					newNode.setNodePath(dirNodeId);
					newNode.setNodeType(getResourceNodeType());
		
					log("Creating node with NodeId " + dirNodeId);
					getIConfigSpace().createNode(newNode);
					
					// create physical relationship to resources:
					
					log("Creating physical inclusion from " + mEPParentId + " to " + dirNodeId);
					getIConfigSpace().createAssociation(mEPParentId, dirNodeId, 
					                                    ConfigRelation.PHYSICAL_INCLUSION);
				}
				// process template
				
				log("Creating EP mapping for VgnScript : parent Id=" + mEPParentId + ", EP cfgid=" + mEPConfigId + ", mEPName=" + mEPMappingName) ;  
				
				// The mapping fields must already be set at this point, because this object is
				// passed to the resource template.
				processor.processTemplate(EP_TEMPLATE, this);

				// create EP file:
				NewDirectoryResourceConfigMgr epfile = new NewDirectoryResourceConfigMgr(getActionMgrEnv(),
				                                                                         getRemoteAgentContext(), mEPConfigId);

				// Yields the agent config directory followed by "scripts", e.g. "/cfg" becomes
				// "/cfg/scripts" where the separator is '/'.
				String scriptDir = getScriptDirectory();
				log("Script directory for VgnScript will be:" + scriptDir);
				epfile.setRootDirectory(scriptDir);
				epfile.doConfigSpaceOperations();
			}
			mDeploymentTypeName = DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG;
			// The mapping id is switched to the script mapping node before IND_DTYPE_TEMPLATE is
			// processed.
			setEPMappingCfgId(mEPConfigId);
			// The result is null if the table has no entry for this name.
			mDeploymentTypeId = (String) mDeploymentTypeTable.get(mDeploymentTypeName);
			log("Value of deployment type:" + mDeploymentTypeName + " and its id is " + mDeploymentTypeId);

			log("Going to process Template: " + IND_DTYPE_TEMPLATE);
			processor.processTemplate(IND_DTYPE_TEMPLATE, this);
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("314", IND_DTYPE_TEMPLATE), ex);
		}
		return ConfigStatus.getOK();
	}

	private ConfigStatus processVgnScriptSubtypeHandlerTemplate() {
		try {
			String parentId = getContentTypeId() + "/" + mDeploymentTypeId;
			NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr (getActionMgrEnv(), parentId);
			RegContentTypeComponent iasset = getRegContentTypeComponent();
			// The remote agent's operating system decides which handler is used: the standard
			// handler on Windows, and the custom handler elsewhere.
			if (getRemoteAgentContext().getOSInfo().isWin()) {
				// if on windows, use existing RegHandlerComponent 
				log("	Creating standard handler component on windows platform with parent id is " + parentId);
				RegHandlerComponent ihcomponent = iasset.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_STANDARD); 
				String args = ihcomponent.getArgs();
				if (args == null) {
					args = "";
				}
				hMgr.setHandler(ihcomponent.getClassname());
				hMgr.setHandlerArgs(args);
				hMgr.setHandlerType(ihcomponent.getHandlerType());
				hMgr.setHandlerFlags(ihcomponent.getHandlerFlags());
			}
			else 
			{
				// on non-windows, use special vgnscript handler
				RegHandlerComponent ihcomponent = iasset.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_CUSTOM); 
				log("	Creating custom handler component on non-windows platform with parent id is " + parentId);
				hMgr.setHandler(ihcomponent.getClassname());

				// The custom handler gets a fixed type and name joined by "&" instead of the
				// registry's own args.
				hMgr.setHandlerArgs(DeploymentTypeComponent.DEFAULT_VGNSCRIPT_TYPE + "&" + DeploymentTypeComponent.DEFAULT_VGNSCRIPT_NAME);
				hMgr.setHandlerType(ihcomponent.getHandlerType());
				hMgr.setHandlerFlags(ihcomponent.getHandlerFlags());
			}
			
			log("Invoking doConfigSpaceOperations on " + hMgr);
			return hMgr.doConfigSpaceOperations();
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("314", "/com/garderen/cms/config/template/da_handler_cfg.xml"), ex);
		}
	}

	/**
	 * Public, unlike the other step methods. It is a no-op returning OK when no template name was
	 * given.
	 */
	public ConfigStatus processMasterScriptsTemplate() {
		try {
			if (mMSTemplateName != null && mMSTemplateName.length() > 0) {
				// process only if the mMSTemplateName is specified
				ITemplateOps processor = getTemplateOps();
				log("Going to process Template: " + mMSTemplateName);
				processor.processTemplate(mMSTemplateName, this);
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("314", mMSTemplateName), ex);
		}
		return ConfigStatus.getOK();
	}

	private String getScriptDirectory() throws ConfigException {
		DAServicesComponent daSvcs = getDAComponent().getDAServicesComponent();
		return daSvcs.getConfigDirectory() + File.separatorChar + "scripts";
	}

	/**
	 * Messages are written only when debug is enabled, although the string is built by the caller
	 * either way.
	 */
	public static void log(String msg) {
		if (cat.isDebugEnabled()) {
			cat.debug(msg);
		}
	}

	/**
	 * The steps must keep this order, because each handler step reads mDeploymentTypeId as set by
	 * the subtype step just before it.
	 */
	public ConfigStatus doConfigSpaceOperations() {
		ConfigStatus status = ConfigStatus.getOK();
		try {
			// Precondition: the mapping id must be supplied by the caller before the run.
			if (getEPMappingCfgId() == null || getEPMappingCfgId().length() == 0) {
				// EP mapping cfg id is not set.
				throw new ConfigException("StaticFileDeployerConfigMgr cannot be invoked with out Endpoint Mapping config id.");
			}
			// do config space operations:
			log("Creating config space for VgnDefault..");
			log("Default deployment template, also creates association to Mapping node");
			ConfigStatus  tempStatus = processDefaultSubtypeTemplate();
			// Statuses are merged so that warnings add up, and the merged code is checked after
			// every step so the run stops at the first error.
			status.mergeStatus(tempStatus);
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
				return status;
			}
			log("Default deployment handler template ..");
			tempStatus = processDefaultSubtypeHandlerTemplate();
			status.mergeStatus(tempStatus);
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
				return status;
			}
			log("Done with VgnDefault..");
			log("Creating config space for VgnScript..");

			log("VgnScript deployment type handler template. Creates Mapping node for script directory and assocites with VgnScript");
			tempStatus = processVgnScriptSubtypeTemplate();
			status.mergeStatus(tempStatus);
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
				return status;
			}

			log("VgnScript deployment handler template..");
			tempStatus = processVgnScriptSubtypeHandlerTemplate();
			status.mergeStatus(tempStatus);

			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
				return status;
			}

			log("Done with VgnScript..");
			log("Creating supported master scripts templates.");
			tempStatus = processMasterScriptsTemplate();
			status.mergeStatus(tempStatus);
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
				return status;
			}

			log("Done creating supported master scripts node for this content type");

		} catch (Exception ex) {
			// Exceptions thrown outside the step methods, such as the missing mapping id, become
			// error statuses instead of propagating.
			return ConfigStatus.createError(ex);
		}
		return status;
	}

	/**
	 * Built once from the parent id and then cached.
	 */
	private DAComponent getDAComponent() throws ConfigException {
		if (mVctd == null) {
			mVctd = new DAComponent(getDAId(), getIConfigSpace());
		}
		return mVctd;
	}

	/**
	 * Throws when init has not supplied a parent id.
	 */
	private String getDAId() throws ConfigException {
		if (mParentId == null) {
			throw new ConfigException("Deployment Agent configuration id cannot be null");
		}
		return mParentId;
	}
	private String getAssetName() throws ConfigException {
		if (mContentTypeName == null) {
			throw new ConfigException("Asset name cannot be null");
		}
		return mContentTypeName;
	}

	private IAgentContext getRemoteAgentContext() throws ConfigException {
		if (mAgentContext == null) {
			throw new ConfigException("Remote Agent Context cannot be null");
		}
		return mAgentContext;
	}
	


	 /**
	  * Returns null, as this manager contains no other action managers.
	  */
	 public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
	 	return null;
	 }

	public void setEPMappingCfgId(String epcfgiid) {
		log("EP mapping config id being set for physical association " +  epcfgiid);
		mEPMappingCfgId = epcfgiid;
	}
	public String getEPMappingCfgId() {
		log("Returning EP mapping config id for physical association " +  mEPMappingCfgId);
		return mEPMappingCfgId;
	}
	/**
	 * Joins the DA id and the asset name, e.g. "DA" and "X" give "DA/X".
	 */
	public String getContentTypeId() throws ConfigException {
		return getDAId() + "/" + getAssetName();
	}
	public String getDeploymentTypeName() {
		return mDeploymentTypeName;
	}
	public String getDeploymentTypeId() {
		return mDeploymentTypeId;
	}
	public void setDeploymentTypeTable(Hashtable dtTable) {
		mDeploymentTypeTable = dtTable;
	}
	/**
	 * This String overload stores the master scripts template name; it does not touch the table.
	 */
	public void setDeploymentTypeTable(String templateName) {
		mMSTemplateName = templateName;
	}

	
	/**
	 * A single step that runs the whole config-space build.
	 */
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new ContentDeployerConfigSpace());
		return mgr;
	}

	/**
	 * As an inner class, it reads the outer manager's fields and calls its methods.
	 */
	class ContentDeployerConfigSpace extends CSActionStep {
        public ContentDeployerConfigSpace() {
            super("Creating " + mContentTypeName + " Deployer Config Space");
        }

        public ConfigStatus doStep() {
     		return doConfigSpaceOperations();
        }
    	/**
    	 * Undo reverts the whole config space; a failed revert is reported as a warning, not an
    	 * error.
    	 */
    	public ConfigStatus undoStep() {
        	try {
            	getIConfigSpace().revert();
        	} catch (Exception ex) {
            	return ConfigStatus.createWarning(ex);
        	}
        	return ConfigStatus.getOK();
       }
    }
}
