/*
 * Points an individualized deployment type at an endpoint mapping, creating the deployment type
 * from a template when it does not yet exist. init must supply the content type cfg id and
 * setDeploymentType the deployment type before doConfigSpaceOperations runs. The destination is
 * the default deployment type's mapping when DestinationType is Default or unset, and otherwise
 * the EPMappingID property. A missing deployment type is created by processing IND_DTYPE_TEMPLATE
 * with this object, after the fields its getters return have been set. An existing one has its
 * physical association moved from the old mapping to the new one. Either change sets
 * mRestartNeeded, which makes getComponentUpdates report a recursive change. The content type
 * component, VCTD id, old destination and deployment type id table are each looked up once and
 * cached.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Action mgr for modifying an individualized deployment
 * 
 */
public class ModifyIndDestination extends ActionMgrBase  implements IHandlerConfig{

    static ContextLogger cat = LoggingManager.getContextLogger(ModifyIndDestination.class.getName());
    public static	String	WIZARD_NAME= "/com/garderen/cms/config/wizard/modifyinddestination.xml";
    private static final String IND_DTYPE_TEMPLATE = "/com/garderen/cms/config/template/da_deploymenttype_cfg.xml";
	public static final String DESTINATION_TYPE = "DestinationType"; // Default/deploy into new endpoint mapping
    public static final String EPMAPPINGID = "EPMappingID";
	// holds the VCTD CIS ID
    private String mVctdId;
    /**
     * Set by doConfigSpaceOperations whenever it creates or reassociates something; read by
     * getComponentUpdates.
     */
    private boolean mRestartNeeded = false;

    private String mParentId = null;
    private ContentTypeComponent mContentTypeComponent = null;
	/**
	 * Null until fetchExistingValues reads the current endpoint mapping, so it is fetched only
	 * once per instance.
	 */
	private String mOldDestination=null;
    /**
     * May hold either a full cfg id or a bare deployment type name. deploymenttypeExists can
     * replace a name with the resolved cfg id.
     */
    private String mDTCfgId;
    /**
     * Deployment type name to id, for this content type only, as cached by getDeploymentTypeIds.
     */
    private Hashtable mDTIds = null;
    private String mEPMappingCfgId;
    private String mDeploymentTypeName;
    private String mDeploymentTypeId;
    
    
    
	/**
	 * Content type cfg id that every content type lookup uses. Until this is called those lookups
	 * build a component from null.
	 */
	public void init(String contentTypeCfgId) {
        mParentId = contentTypeCfgId;
	}

	public void setDeploymentType(String cfgid) throws ConfigException {
        mDTCfgId = cfgid;
	}

	public ConfigProperty[] getProperties() {
		ArrayList list  = new ArrayList();
		ConfigProperty prop;
		prop = new ConfigProperty(DESTINATION_TYPE,"To use default deployment destination, choice is Default, " +
				"Other wise specify the new endpoint mapping cfgid in next property.");
		list.add(prop);
		prop = new ConfigProperty(EPMAPPINGID,"New resource alias cfg id.");
		list.add(prop);

		ConfigProperty []  propArray  = new ConfigProperty[list.size()];
		propArray  = (ConfigProperty []) list.toArray(propArray);
		return propArray;
	}
	
	public String getWizardName(){
		return WIZARD_NAME;
	}
	public ConfigStatus doLocalOperations(){	
		ConfigStatus status = null ;
		// there is no path associted with this
		return status;
	}
    
    /**
     * First tries mDTCfgId as a node path. Failing that, it treats the value as a name, looks up
     * its id, and tries content type id + "/" + id; on success mDTCfgId becomes that path. For
     * example, name "Gold" mapped to "dt1" under "/ct" checks "/ct/dt1". Any exception yields
     * false.
     */
    private boolean deploymenttypeExists() {
        try {
            ConfigNode node = getIConfigSpace().getNode(mDTCfgId);
            if (node == null || node.isNull()) {
                Hashtable ids = getDeploymentTypeIds();
                String id = (String) ids.get(mDTCfgId);
                if (id != null && id.length() > 0) {
                    String cfgId =  getContentTypeId()+"/"+id;
                    log("Its possible this node exists already :"+cfgId);
                    node = getIConfigSpace().getNode(cfgId);
                    if (node == null || node.isNull()){
                        return false;
                    }else{
                        mDTCfgId = cfgId ;
                        return true;
                    }
                }
            }else{
                return true;
            }
        } catch (Exception ex) {
            return false;
        }
        // Reached when the name has no id in the table, and such a type is treated as existing.
        return true;
    }

	public ConfigStatus doConfigSpaceOperations() {
		try{
            if(mDTCfgId == null)
                throw new ConfigException("Deployment Type Id not set");
									 
            String destinationType = getPropertyValue(DESTINATION_TYPE);
            String newEPId =  getPropertyValue(EPMAPPINGID);
			// A null or Default choice overrides whatever EPMAPPINGID holds with the default
			// deployment type's mapping.
			if(destinationType==null || destinationType.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT)){
				log("Using default destination mapping, obtaining the endpoint mapping cfgid of VgnDefault");
				newEPId = getContentTypeComponent().getDefaultDeploymentTypeComponent().getEPMappingConfigId();
			
			}
			log("Newly selected ep mapping cfg id: "+newEPId);
            // generate the new individualized deployment type
            // associated with an endpoint
            if(!deploymenttypeExists()){
                mEPMappingCfgId = newEPId;
                // In this branch mDTCfgId was not resolved to a path, so it still holds the name
                // the wizard supplied.
                mDeploymentTypeName  = mDTCfgId;
                Hashtable ids = getDeploymentTypeIds();
                mDeploymentTypeId = (String)ids.get(mDeploymentTypeName);
                
                log("Deployment Type Name :"+mDeploymentTypeName);
                log("Deployment Type Id :"+mDeploymentTypeId);
                log("Deployment Type Endpoint Mapping CfgId :"+mEPMappingCfgId);
                
                ITemplateOps processor = getTemplateOps ();
                log("Going to process Template: "+IND_DTYPE_TEMPLATE);
                // The processor is given this object, and the three fields set above are what
                // getEPMappingCfgId, getDeploymentTypeName and getDeploymentTypeId return.
                processor.processTemplate(IND_DTYPE_TEMPLATE, this);
                mRestartNeeded = true;
            }else{
                // deployment type exists
                // need to adjust the destination
                // to the new endpoint id.
                // done only for existing individualized deployment type only.
                if(mOldDestination == null){
                    // fetch the values only once
                    fetchExistingValues();
                }
                // Reassociates only when a new mapping is known and differs from the current one.
                // The old link is deleted before the new one is created, so the type ends with a
                // single destination.
                if ((newEPId != null) && (mOldDestination != null) && (!mOldDestination.equals(newEPId))){
                    String myid = mDTCfgId;
                    log("Removing the earlier logical association from "+myid+" to "+mOldDestination);
                    getIConfigSpace().deleteAssociation(myid, mOldDestination, ConfigRelation.PHYSICAL_ASSOCIATION);
                    log("Creating new logical association from "+myid+" to "+newEPId);
                    getIConfigSpace().createAssociation(myid,newEPId, ConfigRelation.PHYSICAL_ASSOCIATION);
                    mRestartNeeded = true;
                }
            }
		}catch(Exception ex){
			// Failures are reported as an error status with message 309 rather than thrown.
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("309"),ex);
		}
		return ConfigStatus.getOK();
	}
	public ConfigStatus validateProperties(){		
		return ConfigStatus.getOK();
	}
	public ActionStepMgr getActionStepMgr(){
		return null;
	}
	/**
	 * Returns one recursive-change update for this manager's own component when a restart is
	 * needed, and null, not an empty array, otherwise.
	 */
	public ComponentUpdate[] getComponentUpdates(){
		if(isRestartNeeded()){
			ComponentUpdate[] updates = new ComponentUpdate[1];
			log("Sending CHANGED_RECURSE component update");
			// 2 = changed, recursive update
			updates[0] = new ComponentUpdate (getConfigComponent().getConfigId(), 2);
			return updates;
		}
		log("Sending no component update");
		return null;
	}
    
    private String getAssettypeName() throws ConfigException{
        return getContentTypeComponent().getContentTypeName();
    }
    
	/**
	 * A new DAComponent is built on each call, rooted at the content type's parent id.
	 */
	private  DAComponent getDAComponent(){
		return new DAComponent(getVctdId(),getIConfigSpace());
	}
	public boolean isRestartNeeded(){
		return mRestartNeeded;
	}

	private  void fetchExistingValues() throws ConfigException{
		if(mDTCfgId == null)
			throw new ConfigException ("Deployment Type Id not set");
		// Reads the deployment type's current endpoint mapping so that a later call can tell
		// whether it changes.
		DeploymentTypeComponent dcomp = new DeploymentTypeComponent(mDTCfgId,DeploymentTypeComponent.SUBTYPE_STR,getIConfigSpace());
		mOldDestination = dcomp.getEPMappingConfigId();
	}
	
	private  String getVctdId(){		
		if(mVctdId == null){
			// The VCTD id is taken as the content type component's parent id.
			ContentTypeComponent comp = getContentTypeComponent();
			mVctdId = comp.getParentId();
		}
		return mVctdId ;
	}

    private ContentTypeComponent getContentTypeComponent() {
        if(mContentTypeComponent == null){
            mContentTypeComponent =  new ContentTypeComponent(mParentId, getIConfigSpace());
        }
        return mContentTypeComponent;
    }   
   
	public static void log(String message)
	{
	    // Debug messages are built by callers even when debug logging is off; only the write is
	    // skipped.
	    if (cat.isDebugEnabled())
		{
	        cat.debug(message);
		}
	}
	
	/**
	 * Provides a list of the new endpoint mapping cfgId defined in 
	 * the Endpoint Mapping Config.
	 */
	public ListItem[] getEPMappingListValues() throws ConfigException{
		ListItem [] epList  = new ListItem[0];
		String contentTypeName = getContentTypeComponent().getContentTypeName();
		String resourceTypeNodeName = null;
		try{			
			DAComponent vctdComp = getDAComponent();
			String iaid = vctdComp.getContentTypeRegistryCfgId()+"/"+contentTypeName;
			RegContentTypeComponent regCt = new RegContentTypeComponent(iaid,getIConfigSpace());
			RegHandlerComponent regH = regCt.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_DEFAULT);//default
			RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();
			resourceTypeNodeName = resourceType.getResourceTypeName();
			// The order matters: a name found in a later location overwrites an earlier one, so DA
			// resources win over CDS and stage resources.
			String [] resources = new String[3];
			resources[0] = vctdComp.getCDSComponent().getStageComponent().getResourcesCfgId()+"/"+resourceTypeNodeName;
			resources[1] = vctdComp.getCDSComponent().getResourcesCfgId()+"/"+resourceTypeNodeName;
			resources[2] = vctdComp.getResourcesCfgId()+"/"+resourceTypeNodeName;
			Map<String,String> resourceIdTable = new HashMap<String,String>();
			for(int i=0; i<resources.length;i++){
				String resourceId = resources[i];
				ConfigNode node = getIConfigSpace().getNode(resourceId);
				if(node != null && (! node.isNull())){
					String [] mappingIds = getIConfigSpace().getNodePathsRelatedTo(resourceId,ResourceComponent.TYPE_STR,ConfigRelation.PHYSICAL_INCLUSION,true);
					for(int j=0; j < mappingIds.length ; j++){
						ConfigVariable var =  getIConfigSpace().getVariable(mappingIds[j]+"/"+ResourceComponent.RESOURCE_NAME,true);
						if(var != null && (!var.isNull())){
							String name =  var.getRunValue();
							String value = mappingIds[j];
							resourceIdTable.put(name,value);
						}				
					}
				}
			}
			//now convert to list items
			if(resourceIdTable.size() == 0)
				throw new ConfigException( "No resources defined for resource type "+resourceTypeNodeName
						+". You must first create a resource for this resource type.");
			else{
				epList  = new ListItem[resourceIdTable.size()];
				int j = 0 ;
				for (Map.Entry<String,String> entry : resourceIdTable.entrySet()) {					
					epList[j] = new ListItem();
					epList[j].setLabel(entry.getKey());
					epList[j].setValue(entry.getValue());					
					j++;
				}
			}
		}catch(Exception ex){
			throw new ConfigException("Exception querying config server for existing resources for resource type "+resourceTypeNodeName,ex);
		}
		if(epList.length == 0)
			throw new ConfigException("There are no resource aliases created. You must first create an resource " +
					"alias for "+resourceTypeNodeName+" using New Resource Alias task." );
		return epList;
	}
    /**
     * Obtain the deployment type ids for this asset type, keyed by deployment type name.
     * @return table of deployment type names to ids
     * @exception ConfigException
     */
    private Hashtable getDeploymentTypeIds() throws ConfigException {
        // Fetched from the agent once and cached. A content type name missing from the agent's
        // table raises an error, and the cache stays empty.
        if(mDTIds == null){
            CMSOpsAgent agentClient = new CMSOpsAgent();
            VCTDInfoBundle dataBundle = agentClient.getAlltypes();	
			Hashtable alltypes = dataBundle.getDeploymentTypeIds();
            if(!alltypes.containsKey(getAssettypeName())){
                throw new ConfigException("Unknown content type name "+ getAssettypeName());
            }
            mDTIds =  (Hashtable)alltypes.get(getAssettypeName());
        }
        return mDTIds;
    }
    
    /**
     * Accepted and ignored; this manager has no handler to set.
     */
    public void setHandlerCfgId(String cfgid) throws ConfigException {
        // does nothing
    }

    public void setHandlerPreference(String value) throws ConfigException {
        // does nothing
        
    }
    /**
     * Null until doConfigSpaceOperations takes the creation branch.
     */
    public String getEPMappingCfgId(){
        log("Returning EP mapping config id for physical association "+mEPMappingCfgId);
        return mEPMappingCfgId;
    }

    public String getContentTypeId() throws ConfigException {
        return getContentTypeComponent().getConfigId();
    }

    public String getDeploymentTypeName() {
        return mDeploymentTypeName;
    }

    public String getDeploymentTypeId() {
        return mDeploymentTypeId;
    }
}
