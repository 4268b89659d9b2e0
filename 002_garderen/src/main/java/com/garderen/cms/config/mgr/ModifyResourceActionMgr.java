/*
 * Lets a user pick an existing resource and re-point the handler component's physical association
 * at it. getResources builds the choice list from the resource folders at three levels, and the
 * chosen config id comes back through the ResourceCfgId property. The single step then swaps the
 * association and pushes config files, stopping and restarting the deployment agent process if it
 * was running. Only a successful step sets mCreated, which makes getComponentUpdates report one
 * update. getDAComponent caches the DA component resolved from the handler's parent node, and
 * getResources and the step both rely on it.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.DAAllTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class ModifyResourceActionMgr extends ActionMgrBase {

  /**
   * Shared by all instances; written to only through log, and only at debug level.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(ModifyResourceActionMgr.class.getName());

  public static final String RESOURCECFGID = "ResourceCfgId";   

  /**
   * Set only at the end of a fully successful doStep, so a failed or skipped step leaves
   * getComponentUpdates returning null.
   */
  private boolean mCreated = false;
  
  /**
   * Lazily filled by getDAComponent and reused by every later call on this instance.
   */
  private DAComponent mDAComponent;

  public ModifyResourceActionMgr() {
  }

  /**
   * The one property is the config id of the resource to associate; the wizard takes the value
   * from getResources, and validateProperties rejects null or empty.
   */
  public ConfigProperty[] getProperties() {

    ArrayList list = new ArrayList();

    ConfigProperty prop = new ConfigProperty(RESOURCECFGID,
        "Resource alias config id.");
    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);

    return propArray;
  }

  public String getWizardName() {
    return "/com/garderen/cms/config/wizard/modifyresource.xml";
  }

  public String[] getTemplateNames() {
    String[] templates = new String[0];
    return templates;
  }

  /**
   * Any exception while building the update is swallowed, so callers see null both when nothing
   * was created and when the lookup failed.
   */
  public ComponentUpdate[] getComponentUpdates() {
    ComponentUpdate[] updates = null;

    try {
      if (mCreated) {
        updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
            4);
        log("Will send CREATED component update");
      }
    } catch (Exception ex) {
    } // ignore exception since this returns null if there is error

    return updates;
  }
  
  /**
   * Resolves the DA component through a wrapper chosen by the handler's parent node type. If the
   * type matches neither branch, null is returned and, since the cache stays empty, the next call
   * tries again.
   */
  public DAComponent getDAComponent()
					throws ConfigException {

				if ( mDAComponent == null ) {
					HandlerComponent hcomp = (HandlerComponent)getConfigComponent();
					String parentType = hcomp.getParentNodeType();
					if ( parentType.equals(DeploymentTypeComponent.ALL_TYPE_STR) ) {
						DeploymentTypeComponent comp = new DeploymentTypeComponent(hcomp.getParentId(),
									   parentType,getIConfigSpace());
						mDAComponent = comp.getDAComponent();
					} else if ( parentType.equals("da.alltype") ) {
						DAAllTypeComponent comp = new DAAllTypeComponent(hcomp.getParentId(),getIConfigSpace());
						mDAComponent = comp.getDAComponent();
					}
				}
				return mDAComponent;
			}  
  
  /**
   * Collects resources of the handler's resource type from the all-type stage, deployment type and
   * deployment agent levels, in that order. They are keyed by resource name, so a later level
   * overrides an earlier one: if "db1" exists at index 0 and index 2, the list keeps the id found
   * under the deployment agent folder. Items are labelled with the name, hold the config id as
   * value, and come out in Hashtable enumeration order, not discovery order.
   */
  public ListItem[] getResources() throws ConfigException {

    String resourceTypeNodeName = null;
    ListItem[] resourceList = new ListItem[0];

    try {
      HandlerComponent comp = (HandlerComponent) getConfigComponent();
      String rtypeId = comp.getResourceTypeConfigId();

      if (rtypeId != null) {
        // get existing resource child nodes of deployment agent configuration
        RegResourceTypeComponent resourceType = new RegResourceTypeComponent(rtypeId,
            getIConfigSpace());
        resourceTypeNodeName = resourceType.getResourceTypeName();
        // Each entry is that level's resources folder id plus "/" and the resource type name.
        String[] resources = new String[3];
        //At All type
	resources[0] =  getDAComponent().getCDSComponent().getStageComponent().getResourcesCfgId()
		    + "/" + resourceTypeNodeName;
	//At Deployment Type	
	resources[1] =	getDAComponent().getCDSComponent().getResourcesCfgId()
		    + "/" + resourceTypeNodeName;
	//At Deployment Agent
	resources[2] =	getDAComponent().getResourcesCfgId()
		    + "/" + resourceTypeNodeName;

	Hashtable resourceIdTable = new Hashtable();
	for ( int ii=0; ii < resources.length ; ii++ ) {
		String resourceId = resources[ii] ;
		ConfigNode node = getIConfigSpace().getNode(resourceId);
		// A level without a folder for this type is skipped rather than treated as an error.
		if (node != null && !node.isNull()) {
	      // get ids of resource nodes
        String[] mappingIds = getIConfigSpace().getNodePathsRelatedTo(
            resourceId,
            ResourceComponent.TYPE_STR,
            ConfigRelation.PHYSICAL_INCLUSION, true);
	      // get resource names and id to add to item list
      for (int j = 0; j < mappingIds.length; j++) {
        ConfigVariable var = getIConfigSpace().getVariable(
            mappingIds[j] + "/" + ResourceComponent.RESOURCE_NAME, true);
        // Resources that have no name variable are left out of the list.
        if (var != null && !var.isNull()) {
          String name = var.getRunValue();
          String value = mappingIds[j];
          	  resourceIdTable.put(name, value);
        }
      }
		}
	}

        // This exception is thrown inside the try, so the catch below rewraps it and this text
        // survives only as the cause.
        if (resourceIdTable.size() == 0) {
            throw new ConfigException("No resources defined for resource type "
                + resourceTypeNodeName
                + ". You must first create a resource for this resource type.");
        }

      resourceList = new ListItem[resourceIdTable.size()];
        int j=0;  
        Enumeration e = resourceIdTable.keys();
        while(e.hasMoreElements()) {
	 String key = (String)e.nextElement();	
	 String value = (String)resourceIdTable.get(key);
	 resourceList[j] = new ListItem();
	 resourceList[j].setLabel(key);
	 resourceList[j].setValue(value);
         j++; 
        }
      }
    } catch (Exception ex) {
      // Every failure in the lookup, including the empty-table case above, surfaces with this
      // generic message.
      throw new ConfigException(
          "Exception querying config server for existing resource alias data.",
          ex);
    }

    // throw an exception if no resource exists
    if (resourceList.length == 0) {
        throw new ConfigException("There are no resources created. "
                                  + "You must first create an resource for "
                                  + resourceTypeNodeName
                                  + " using Add Resource task before resource can be modified.");
    }
    return resourceList;
  }

  /**
   * Turns a missing config agent into a ConfigException that names the handler, instead of
   * returning null.
   */
  private CSAgentComponent getAgent() throws ConfigException {
    CSAgentComponent agent = getDAComponent().getConfigAgent();
    if (agent == null) {
      throw new ConfigException("No config agents associated with "
          + getConfigComponent().getConfigId());
    }
    return agent;
  }

  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    return null;
  }

  public ActionStepMgr getActionStepMgr() {

    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new StepProcessEndpointMappingConfig());

    return mgr;
  }

  /**
   * Removes the handler's physical association, passing null as the other end. A failure is logged
   * and reported as false, and doStep ignores the result, so a handler that has no association yet
   * still proceeds.
   */
  private boolean deleteAssociation() {

    try {
      String cfgid = getConfigComponent().getConfigId();

      getIConfigSpace().deleteAssociation(cfgid, null,
          ConfigRelation.PHYSICAL_ASSOCIATION);
      log("Removed an existing association and will create new one now");
      return true;
    } catch (Exception e) {
      log("Exception removing existing physical association. its ok since there might not have been one so far");
      return false;
    }

  }

  class StepProcessEndpointMappingConfig extends CSActionStep {

    public StepProcessEndpointMappingConfig() {
      super("Generating Cache File and Restarting Deployment Agent");
    }

    public ConfigStatus doStep() {
      try {

        // Cleared first so that the association created below takes the place of any earlier one.
        deleteAssociation();

        String cfgid = getConfigComponent().getConfigId();
        String resourceId = getPropertyValue(RESOURCECFGID);

        log("Creating association from " + cfgid + " to " + resourceId);

        getIConfigSpace().createAssociation(cfgid, resourceId,
            ConfigRelation.PHYSICAL_ASSOCIATION);

        // get remote vmp ops from agent context
        IRemoteVMPOps vmpOps = getDAComponent().getConfigAgent().getAgentContext().getRemoteVMPOps();

        // get the vgnagent component id
        String vgnagentId = getDAComponent().getVgnAgentComponent().getConfigId();

        // check if the vgnagent is running;
        boolean wasRunning = vmpOps.isAlive(vgnagentId);

        // Stop Agent if it was running
        if (wasRunning) {
          log("Stop Deployment Agent");
          vmpOps.stopProcess(vgnagentId);
        }

        log("Push Config files");
        // The restart runs even if the push fails; the exception still reaches the outer catch, so
        // the step reports an error and mCreated stays false.
        try {
          // Push config files as well
          pushAllConfigFiles();
        } finally {
          // start the agent only if it was actually running
          if (wasRunning) {
            log("Start Deployment Agent");
            vmpOps.startProcess(vgnagentId);
          }
        }

        mCreated = true;

      } catch (Exception ex) {
        // Any failure yields an error status; undoStep then reverts the config space, including
        // the new association.
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("246"), ex);

      }

      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep() {
      try {
        // A failed revert is downgraded to a warning.
        getIConfigSpace().revert();
      } catch (Exception ex) {
        return ConfigStatus.createWarning(ex);
      }

      return ConfigStatus.getOK();
    }
  }

  public static void log(String message) {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }
  /**
   * Rejects a missing or empty resource id, and turns any exception while reading the property
   * into an error status.
   */
  public ConfigStatus validateProperties() {
        String rName = null;

        ConfigStatus status = ConfigStatus.getOK();
     
        try {
          rName = getPropertyValue(RESOURCECFGID);
         
          if ( rName == null || rName.length() == 0)
          {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("295", rName));
          }          
        } catch (Exception e) {
          return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("310", rName), e);
        }
    
        return status;
    }
    
   
}
