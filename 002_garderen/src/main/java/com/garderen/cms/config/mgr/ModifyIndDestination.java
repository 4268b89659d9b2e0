/*
 * Sets where a single deployment type of a content type sends its content, either to the default
 * deployment type's mapping or to a chosen resource alias. The DestinationType property picks the
 * default, and EPMappingID names any other mapping. doConfigSpaceOperations first asks
 * deploymenttypeExists whether the deployment type node is present; that check may rewrite
 * mDTCfgId from a deployment type name to the node path. A missing node is created by processing a
 * template with this object, after the fields behind the public getters are filled. An existing
 * node has its physical association moved from the old mapping to the new one. Either path sets
 * the restart flag that getComponentUpdates reports. getEPMappingListValues supplies the alias
 * choices the same way as for the default destination.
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
import java.util.Enumeration;
import java.util.Hashtable;

public class ModifyIndDestination extends ActionMgrBase implements
    IHandlerConfig {
  static ContextLogger  cat         = LoggingManager
                                        .getContextLogger(ModifyIndDestination.class
                                            .getName());

  public static String  WIZARD_NAME = "/com/garderen/cms/config/wizard/modifyinddestination.xml";

  /**
   * Template processed when the deployment type node has to be created rather than modified.
   */
  private final static String IND_DTYPE_TEMPLATE = "/com/garderen/cms/config/template/da_deploymenttype_cfg.xml";

  /**
   * Property key; a null value or the default handler type selects the default deployment type's
   * mapping.
   */
  public final static String DESTINATION_TYPE = "DestinationType";

  public final static String EPMAPPINGID = "EPMappingID";

  private String            mVctdId         = null;
  private boolean           mRestartNeeded  = false;
  private String            mParentId       = null;
  private ContentTypeComponent mContentTypeComponent = null;
  private String            mOldDestination = null;
  private String            mDTCfgId        = null;
  /**
   * Deployment type name to id table for this content type, filled once by getDeploymentTypeIds
   * and then reused.
   */
  private Hashtable			mDTIds			= null;

  /**
   * These three fields are set only on the create path in doConfigSpaceOperations and are exposed
   * through the public getters below.
   */
  private String 			mEPMappingCfgId;
  private String 			mDeploymentTypeName;
  private String 			mDeploymentTypeId;

  public void init(String contentTypeCfgId) {
    mParentId = contentTypeCfgId;
  }

  public void setDeploymentType(String cfgid) throws ConfigException {
    mDTCfgId = cfgid;
  }

  public void setHandlerCfgId(String cfgid) throws ConfigException {

  }

  public void setHandlerPreference(String value) throws ConfigException {

  }

  @Override
  public ConfigProperty[] getProperties() {
    ArrayList list = new ArrayList();

    ConfigProperty prop;

    prop = new ConfigProperty(DESTINATION_TYPE,
        "To use default deployment destination, choice is Default, Other wise specify the new endpoint mapping cfgid in next property.");

    list.add(prop);

    prop = new ConfigProperty(EPMAPPINGID, "New resource alias cfg id.");

    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);

    return propArray;
  }

  @Override
  public String getWizardName() {
    return WIZARD_NAME;
  }

  /**
   * Method doLocalOperations.
   *
   * @return ConfigStatus
   */
  public ConfigStatus doLocalOperations() {
    ConfigStatus status = null;
    return status;
  }

  
  /**
   * Chooses between modifying and creating. It returns true when mDTCfgId is already an existing
   * node. Otherwise mDTCfgId is treated as a deployment type name: its id is looked up and the
   * node at the content type id, a slash and that id is tried. For example, name Web with id 7
   * under content type C checks C/7, and when that node exists, mDTCfgId becomes C/7. A name with
   * no id also returns true. It returns false only for a known id without a node, or when an
   * exception occurs.
   */
  private boolean deploymenttypeExists(){
	try{
		ConfigNode node  = getIConfigSpace().getNode(mDTCfgId);
		if (null != node && !node.isNull()) {
			return true;
		}
		
		Hashtable ids = getDeploymentTypeIds();
		String id = (String)ids.get(mDTCfgId);
		if((null == id) || id.length()<=0){
			return true;
		}
		id = getContentTypeId()+"/"+id;
		log("Its possible this node exists already :"+id);
		node  = getIConfigSpace().getNode(id);
		if (null != node && !node.isNull()) {
			mDTCfgId = id;
			//it exists so it has been modified, we want to modify the same node
			return true;
		} else {
			//this one was never created, so that means its a different one, 
			//return false so that we attempt to create it.
			return false;
		}

	} catch (Exception e){
		// Any lookup failure, including an unknown content type name, sends the caller down the
		// create path.
		return false;
	}
  }
  
  /**
   * Called to perform the action
   */
  public ConfigStatus doConfigSpaceOperations() {
    try {
      if (null == mDTCfgId) {
        throw new ConfigException("Deployment Type Id not set");
      }
      // Both properties are read before any branch, so the default choice below can override an
      // EPMappingID given in the same run.
      String destinationType = (String) getPropertyValue(DESTINATION_TYPE);
      String newEPId = (String) getPropertyValue(EPMAPPINGID);

      // Obtain the EP mapping associated with the VgnDefault
      if (null == destinationType || destinationType.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT)) {
        log("Using default destination mapping, obtaining the endpoint mapping cfgid of VgnDefault");
        newEPId = getContentTypeComponent().getDefaultDeploymentTypeComponent()
            .getEPMappingConfigId();
      }

      log("Newly selected ep mapping cfg id: " + newEPId);

      // Must run before either branch uses mDTCfgId, because it may replace the name with the full
      // node path.
      if (!deploymenttypeExists()) {
    	  mEPMappingCfgId = newEPId; 
    	  // On this path mDTCfgId still holds the name, since deploymenttypeExists rewrites it
    	  // only when it finds the node.
    	  mDeploymentTypeName = mDTCfgId;
		  Hashtable ids = getDeploymentTypeIds();
		  // Taken from the same cached table that deploymenttypeExists consulted.
		  mDeploymentTypeId = (String)ids.get(mDeploymentTypeName);
		  log("Deployment Type Name :"+mDeploymentTypeName);
		  log("Deployment Type Id :"+mDeploymentTypeId);
		  log("Deployment Type Endpoint Mapping CfgId :"+mEPMappingCfgId);
		  //this deployment type does not exist, so create it.
			ITemplateOps processor = this.getTemplateOps();
			log("Going to process Template: "+IND_DTYPE_TEMPLATE);
			// Passes this action itself to the processor, so the values set just above are
			// available to it through the public getters.
			processor.processTemplate(IND_DTYPE_TEMPLATE, this);
			// Creating a deployment type always requests the recursive component update.
			mRestartNeeded = true;
      } else {     
      
	      // Here mDTCfgId may be the node path that deploymenttypeExists just substituted for the
	      // name.
	      if (null == mOldDestination) {
	        fetchExistingValues();
	      }
	      
	      // if the new ep selected and old ep is not the same
	      if (null != newEPId && null != mOldDestination
	          && !mOldDestination.equals(newEPId)) {
	        // claim logical dependencies
	        String myid = mDTCfgId;
	        log("Removing the earlier logical association from " + myid + " to "
	            + mOldDestination);
	        getIConfigSpace().deleteAssociation(myid, mOldDestination,
	            ConfigRelation.PHYSICAL_ASSOCIATION);
	        log("Creating new logical association from " + myid + " to " + newEPId);
	        getIConfigSpace().createAssociation(myid, newEPId,
	            ConfigRelation.PHYSICAL_ASSOCIATION);
	        mRestartNeeded = true;
	
	      }
      }  

    } catch (Exception ex) {
      // Creation and swap failures alike become error status 309.
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("309"), ex);
    }
    return ConfigStatus.getOK();
  }

  @Override
  public ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }

  @Override
  public ActionStepMgr getActionStepMgr() {
    return null;
  }

  /**
   * Method getComponentUpdates.
   *
   * @return ComponentUpdate[]
   */
  @Override
  public ComponentUpdate[] getComponentUpdates() {
    // Restart is flagged after either a template creation or an association swap.
    if (isRestartNeeded()) {
      ComponentUpdate[] updates = new ComponentUpdate[1];
      log("Sending CHANGED_RECURSE component update");
      // 2 = changed, recursive
      updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
          2);
      return updates;
    } else {
      log("Sending no component update");
      return null;
    }
  }

  private String getAssettypeName() throws ConfigException {
	String assettypename = getContentTypeComponent().getContentTypeName();
	return assettypename;
  }
  
  /**
   * Builds a new DAComponent on every call; only the id it is built from is cached.
   */
  private DAComponent getDAComponent() {
    DAComponent ref = new DAComponent(getVctdId(), getIConfigSpace());
    return ref;
  }

  /**
   * @return whether a restart is needed
   */
  public boolean isRestartNeeded() {
    return mRestartNeeded;
  }

  private void fetchExistingValues() throws ConfigException {
    if (null == mDTCfgId) {
      throw new ConfigException("Deployment Type Id not set");
    }
    // Uses the plain subtype string, whereas the default destination's lookup uses the default
    // subtype.
    DeploymentTypeComponent dcomp = new DeploymentTypeComponent(mDTCfgId,
        DeploymentTypeComponent.SUBTYPE_STR, getIConfigSpace());
    mOldDestination = dcomp.getEPMappingConfigId();
  }

  /**
   * A convenience method to return the parent node id of the content type
   * node.
   *
   * @return the id of the parent cfgid
   */
  private String getVctdId() {
    // Cached after the first call, so later calls reuse the same parent id.
    if (null == mVctdId) {
      ContentTypeComponent comp = getContentTypeComponent();
      mVctdId = comp.getParentId();
    }
    return mVctdId;
  }

  /**
   *
   * @return ContentTypeComponent
   */
  private ContentTypeComponent getContentTypeComponent() {
    // Created lazily from mParentId, so init must be called before any path that reaches here.
    if (null == mContentTypeComponent) {
      mContentTypeComponent = new ContentTypeComponent(mParentId,
          getIConfigSpace());

    }
    return mContentTypeComponent;
  }

  /**
   * Method log.
   *
   * @param message
   */
  public static void log(String message) {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }

  // --------------------------------------------------------------------------
  //	 	Provides the list of resource aliases for an resource type
  // --------------------------------------------------------------------------

  public ListItem[] getEPMappingListValues() throws ConfigException {
    ListItem[] epList = new ListItem[0];
    String contentTypeName = getContentTypeComponent().getContentTypeName();
    String resourceTypeNodeName = null;
    try {
      DAComponent vctdComp = getDAComponent();

      // Registry path is the registry cfg id, a slash and the content type name.
      String iaid = vctdComp.getContentTypeRegistryCfgId() + "/"
          + contentTypeName;
      RegContentTypeComponent regCt = new RegContentTypeComponent(iaid,
          getIConfigSpace());
      RegHandlerComponent regH = regCt
          .getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_DEFAULT);
      RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();
      // get resource node name
      resourceTypeNodeName = resourceType.getResourceTypeName();

      // gather the level below project's resource nodes
      String[] resources = new String[3];
      // Searches the stage, CDS and component resource nodes for the resource type named by the
      // default handler.
      resources[0] = vctdComp.getCDSComponent().getStageComponent()
          .getResourcesCfgId()
          + "/" + resourceTypeNodeName;
      resources[1] = vctdComp.getCDSComponent().getResourcesCfgId() + "/"
          + resourceTypeNodeName;
      resources[2] = vctdComp.getResourcesCfgId() + "/" + resourceTypeNodeName;

      Hashtable resourceIdTable = new Hashtable();
      for (int i = 0; i < resources.length; i++) {
        String resourceId = resources[i];
        ConfigNode node = getIConfigSpace().getNode(resourceId);
        // Absent nodes are skipped rather than failing the search.
        if (node != null && !node.isNull()) {
          // get resources associated with resource node
          String[] mappingIds = getIConfigSpace().getNodePathsRelatedTo(
              resourceId, ResourceComponent.TYPE_STR,
              ConfigRelation.PHYSICAL_INCLUSION, true);
          for (int j = 0; j < mappingIds.length; j++) {
            // get resource name
            ConfigVariable var = getIConfigSpace().getVariable(
                mappingIds[j] + "/" + ResourceComponent.RESOURCE_NAME, true);
            if (var != null && !var.isNull()) {
              String name = var.getRunValue();
              String value = mappingIds[j];

              // A name found at a later level overwrites the earlier mapping; a null name makes
              // Hashtable throw, and the exception is caught below.
              resourceIdTable.put(name, value);
            }
          }
        }
      }

      // Caught by the catch below and rethrown with the query-failure message.
      if (resourceIdTable.size() == 0) {
        throw new ConfigException(
            "No resources defined for resource type "
                + resourceTypeNodeName
                + ". You must first create a resource for this resource type.");
      }

      // convert name/value pairs to listitems
      epList = new ListItem[resourceIdTable.size()];
      int j = 0;
      // Key order from Hashtable is undefined, so the list items come out unsorted.
      Enumeration e = resourceIdTable.keys();
      while (e.hasMoreElements()) {
        String key = (String) e.nextElement();
        String value = (String) resourceIdTable.get(key);
        epList[j] = new ListItem();
        epList[j].setLabel(key);
        epList[j].setValue(value);
        j++;
      }
    } catch (Exception ex) {
      throw new ConfigException(
          "Exception querying config server for existing resources for resource type "
              + resourceTypeNodeName, ex);
    }

    // raise error if no resources found
    if (epList.length == 0) {
      throw new ConfigException(
          "There are no resource aliases created. You must first create an resource alias for "
              + resourceTypeNodeName + " using New Resource Alias task.");
    }
    return epList;
  }

  private Hashtable getDeploymentTypeIds() throws ConfigException {
	if (mDTIds == null) {
		// The agent is asked for all types only once; later calls return the cached table even if
		// the agent's data has changed since.
		CMSOpsAgent agentClient = new CMSOpsAgent();
		VCTDInfoBundle dataBundle = agentClient.getAlltypes();
		Hashtable alltypes = dataBundle.getDeploymentTypeIds();
		// The outer table is keyed by content type name; a content type it does not contain throws
		// instead of producing an empty table.
		if (!alltypes.containsKey(this.getAssettypeName())){
			throw new ConfigException("Unknown content type name "+this.getAssettypeName());
		}
		// The inner table maps deployment type names to ids, the form deploymenttypeExists and the
		// create path expect.
		mDTIds = (Hashtable)alltypes.get(this.getAssettypeName());
	}
	return mDTIds;
  }
  
  /**
   * Null until the create path in doConfigSpaceOperations assigns the chosen mapping.
   */
  public String getEPMappingCfgId(){
	log("Returning EP mapping config id for physical association "+mEPMappingCfgId);
  	return mEPMappingCfgId;
  }
  
  /**
   * The content type node's cfg id, used by deploymenttypeExists as the prefix before a deployment
   * type id.
   */
  public String getContentTypeId() throws ConfigException{
    String id = getContentTypeComponent().getConfigId();
    return id;
  }
  
  /**
   * Holds the deployment type name on the create path, otherwise null.
   */
  public String getDeploymentTypeName(){
  	return mDeploymentTypeName;
  }
  
  /**
   * Id looked up for the new deployment type on the create path; null if the name had no entry.
   */
  public String getDeploymentTypeId(){
  	return mDeploymentTypeId;
  }
  
  
}
