/*
 * Lets a wizard rebind a handler component to a different resource alias. getResources builds the
 * choice list: it takes the handler's registered resource type, looks up alias nodes of that type
 * under the stage, CDS and DA resource folders, and returns each alias name as a label with its
 * config id as the value. The chosen id comes back as the ResourceCfgId property, which
 * validateProperties requires to be non-empty. The single action step replaces the handler's
 * physical association, pushes config files while the deployment agent is paused, and sets
 * mCreated so getComponentUpdates reports the change.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <P>
 * This action manager modifies the resource alias association of a handler.
 * </p>
 */
public class ModifyResourceActionMgr extends ActionMgrBase {

  /** 
   * The context logger.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(ModifyResourceActionMgr.class.getName());

    /**
     * Property key under which the wizard returns the config id of the chosen alias, that is, one
     * of the values from getResources.
     */
    public static final String RESOURCECFGID = "ResourceCfgId";

  /**
   * Set only at the end of a fully successful doStep; until then getComponentUpdates returns null.
   */
  private boolean mCreated = false;

  /**
   * Cached by getDAComponent so that the parent lookup runs only once after it succeeds.
   */
  private DAComponent mDAComponent;


  /**
   * Declares the one wizard input, the alias config id, with its description.
   */
  public ConfigProperty[] getProperties() {
      ArrayList list = new ArrayList();
      ConfigProperty prop = new ConfigProperty(RESOURCECFGID, "Resource alias config id.");
      list.add(prop);
      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
  }

  public String getWizardName() {
      return "/com/garderen/cms/config/wizard/modifyresource.xml";
  }

  public String[] getTemplateNames() {
    // no templates
    String[] templates = new String[0];
    return templates;
  }

  /**
   * Returns null, not an empty array, while mCreated is false. An exception while building the
   * update also leaves the result null.
   */
  public ComponentUpdate[] getComponentUpdates() {

    ComponentUpdate[] updates = null;

    try {
      if (mCreated == true)  {
        updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 4);
        log("Will send CREATED component update");
      }
    }
    catch (Exception ex) {
    }
    return updates;
  }

  /**
   * The handler's parent node type decides which wrapper resolves the DA: the deployment-type
   * value goes through DeploymentTypeComponent, and "da.alltype" goes through DAAllTypeComponent.
   * For any other type the field stays null, so each later call repeats the check.
   */
  public DAComponent getDAComponent() throws ConfigException {

    if (mDAComponent == null) {
      HandlerComponent hcomp = (HandlerComponent)getConfigComponent();
      String parentType = hcomp.getParentNodeType();
      if (parentType.equals(DeploymentTypeComponent.ALL_TYPE_STR)) {
        DeploymentTypeComponent comp = new DeploymentTypeComponent(hcomp.getParentId(), parentType, this.getIConfigSpace());
        mDAComponent = comp.getDAComponent();
      } else if (parentType.equals("da.alltype")) {
        DAAllTypeComponent comp = new DAAllTypeComponent(hcomp.getParentId(), this.getIConfigSpace());
        mDAComponent = comp.getDAComponent();
      }
    }

    return mDAComponent;
  }

  /**
   * Each of the three levels contributes the aliases found under its resources folder for the
   * handler's resource type. Results are merged into one name-to-id map, and list order follows
   * HashMap iteration, not level order. If the handler has no resource type id, the map is never
   * built and the final length check throws.
   */
  public ListItem[] getResources() throws ConfigException {

     //Create resource alias Table
     String resourceTypeNodeName = null;

     ListItem[] resourceList = new ListItem[0];

     try {
              HandlerComponent comp = (HandlerComponent)getConfigComponent();

              // Fetching the resourceType from the HandlerComponent
              String rtypeId = comp.getResourceTypeConfigId();
              if(rtypeId != null) {
                RegResourceTypeComponent resourceType = new RegResourceTypeComponent(rtypeId, this.getIConfigSpace());

                // Fetching the registered resourceType name
                resourceTypeNodeName = resourceType.getResourceTypeName();

                //The relevant mapping is specified at 3 locations to be searched.
                //Mappings found at all locations are collected.
                String[] resources = new String[3];
                
                //At Stage level
                resources[0] = this.getDAComponent().getCDSComponent().
                   getStageComponent().getResourcesCfgId()
                   + "/" + resourceTypeNodeName;
                
                //At CDS level
                resources[1] = this.getDAComponent().getCDSComponent().
                   getResourcesCfgId()
                   + "/" + resourceTypeNodeName;
                
                //At da level
                resources[2] = this.getDAComponent().getResourcesCfgId()
                   + "/" + resourceTypeNodeName;
                
                // Resource alias name --> id
                Map<String,String> resourceIdTable = new HashMap<String,String>();
                
                //Searching the config space for valid mappings
                
	        //Traversing the resources[] array
	        for(int ii=0; ii<resources.length; ii++) {
		  String resourceId = resources[ii];
		  
		  //**********************************************************
		  //Validating for the leftmost leaf node i.e Resources node 
		  //**********************************************************
		  
		  //resourceId = "/cms/topology/dept_mgmt/stage/mgmt/resources-working/fs-content" 
		  //for example
		  ConfigNode node = getIConfigSpace().getNode(resourceId);
		  
		  // A missing or null node means that level has no folder for this resource type, so the
		  // level is skipped.
		  if((node != null) && (!node.isNull())) {
		    
		    // Searching the available resource aliases for 'resources' node using Physical Inclusion 
		    String[] mappingIds = getIConfigSpace().getNodePathsRelatedTo(
			resourceId,
                        ResourceComponent.TYPE_STR,
			ConfigRelation.PHYSICAL_INCLUSION,
                        true);

		    // Each path is an alias node physically included under the folder. Its display name is
		    // read from the node's resource-name variable.
		    for (int j=0; j < mappingIds.length; j++) {
		      ConfigVariable var = getIConfigSpace().getVariable(
		          mappingIds[j] +"/" + ResourceComponent.RESOURCE_NAME, true);

		      // Aliases without a readable name variable are left out of the list.
		      if((var != null) && (!var.isNull())){  
			String name = var.getRunValue(); 
			String value = mappingIds[j];
			// A name seen again overwrites the earlier id. The levels run stage, CDS, DA, so for
			// example an alias "docs" defined at both stage and DA keeps the DA id.
			resourceIdTable.put(name, value);
		      }
		    }
		  }
		}

                // if no mapping found
                if(resourceIdTable.size() == 0) {
                  // This is caught by the catch below and rethrown as the general query exception,
                  // with this one attached as the cause.
                  throw new ConfigException("No resources defined for resource type " + resourceTypeNodeName + ". You must first create a resource for this resource type.");
                }

                // The array is sized from the map; j tracks the next free slot as the entries are
                // copied.
                resourceList = new ListItem[resourceIdTable.size()];
                int j = 0;


                // Traversing through the resourceId collection
                for ( Iterator it = resourceIdTable.entrySet().iterator(); it.hasNext(); ) {
                  Map.Entry entry = (Map.Entry)it.next();

                  // creating a new lisItem
                  resourceList[j] = new ListItem();

                  // Adding the alias name as the label
                  resourceList[j].setLabel((String)entry.getKey());
                  // Adding the corresponding alias id as the value
                  resourceList[j].setValue((String)entry.getValue());

                  j++;
                }
              }
    }

    catch (Exception ex) {
      // Every failure inside the try, including the empty-map case, surfaces with this message and
      // the original exception as cause.
      throw new ConfigException("Exception querying config server for existing resource alias data." ,ex);
    }

    // error if no resources are found
    if (resourceList.length == 0) {
       // Reached only when the handler had no resource type id, because an empty map already threw
       // inside the try.
       throw new ConfigException("There are no resources created. You must first create an resource for " + resourceTypeNodeName + " using Add Resource task before resource can be modified.");
    }
    return resourceList;
  }

  /**
   * Turns a missing config agent into a ConfigException that names this handler's config id,
   * instead of returning null.
   */
  private CSAgentComponent getAgent() throws ConfigException {
    CSAgentComponent agent = getDAComponent().getConfigAgent();
    if (agent == null) {
       throw new ConfigException("No config agents associated with " + this.getConfigComponent().getConfigId());
    }
    return agent;
  }

  /**
   * One step does the whole change: rebinding plus the deployment agent cycle.
   */
  public ActionStepMgr getActionStepMgr() {

      ActionStepMgr mgr = new ActionStepMgr(1);
      mgr.addStep(new StepProcessEndpointMappingConfig());
      return mgr;

  }

  /**
   * Any failure is logged and reported as false. doStep carries on either way, so a handler that
   * has no association yet can still be bound.
   */
  private boolean deleteAssociation() {
      boolean status = false;

      try {
        String cfgid = getConfigComponent().getConfigId();
        getIConfigSpace().deleteAssociation(cfgid, null,
                           com.garderen.config.client.data.ConfigRelation.PHYSICAL_ASSOCIATION);
        status = true;
        log("Removed an existing association and will create new one now");
      }
      catch (Exception e) {
        log("Exception removing existing physical association. " +
              "its ok since there might not have been one so far");
      }

      return status;
  }

  /**
   * Runs inside the outer manager and uses its config space, properties and mCreated flag.
   */
  class StepProcessEndpointMappingConfig extends CSActionStep {

    public StepProcessEndpointMappingConfig() {
        super("Generating Cache File and Restarting Deployment Agent");
    }

    /**
     * Order matters. The old association is replaced before anything else. The deployment agent is
     * stopped only if it was alive and is started again only in that case, so an agent that was
     * stopped stays stopped. An agent that was running is started again even if pushing the files
     * throws.
     */
    public ConfigStatus doStep() {

      try {

        deleteAssociation();
        String cfgid = getConfigComponent().getConfigId();

        //Get the resource alias name from the wizard
        String resourceId = getPropertyValue(RESOURCECFGID);
                                              
        // set the resource id in the physical space
        log("Creating association from " + cfgid + " to " + resourceId);
        getIConfigSpace().createAssociation(cfgid, resourceId,
                     com.garderen.config.client.data.ConfigRelation.PHYSICAL_ASSOCIATION);   

        // The agent chain is dereferenced directly. A null link raises an exception that the outer
        // catch turns into an error status.
        IRemoteVMPOps vmpOps = getDAComponent().getConfigAgent().getAgentContext().getRemoteVMPOps();
        String vgnagentId = getDAComponent().getVgnAgentComponent().getConfigId();
        // Liveness is captured once, before stopping, so the finally block restarts only an agent
        // that this step stopped.
        boolean wasRunning = vmpOps.isAlive(vgnagentId);
        
        if(wasRunning) {
           log("Stop Deployment Agent");
          vmpOps.stopProcess(vgnagentId);
        }

         log("Push Config files");
        try {
          pushAllConfigFiles();
        } finally {
          if(wasRunning) {
             log("Start Deployment Agent");
            vmpOps.startProcess(vgnagentId);
          }
        }

        // Reached only after the push and any restart succeed. An error return leaves the flag
        // false.
        mCreated = true;
      }
      catch (Exception ex) {
        // Any failure in association, agent control or file push ends the step with this error.
        // The exception is attached as the cause.
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("246") ,ex);
      }

      return ConfigStatus.getOK();
    }

      public ConfigStatus undoStep() {

        try {
          // Reverts the config space; a failure here is reported only as a warning rather than an
          // error.
          getIConfigSpace().revert();

        }
        catch (Exception ex) {
          return ConfigStatus.createWarning(ex);
        }
      return ConfigStatus.getOK();

    }

  }

  /**
   * No nested action managers.
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    return null;
  }

  /**
   * <p>Convenience method for logging debug information.</p>
   *
   * @param message the <code>String</code> message to write
   */
  public static void log(String message) {

    // Checking the level first avoids the debug call when debug output is off.
    if (cat.isDebugEnabled()) {
        cat.debug(message);
    }
  }

  /**
   * Checks only that an alias id was supplied. The id is used as given when doStep creates the
   * association.
   */
  public ConfigStatus validateProperties() {

    String rName = null;
    ConfigStatus status = ConfigStatus.getOK();
    try {
      rName = getPropertyValue(RESOURCECFGID);
      if (rName == null || rName.length() == 0) {
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("295" ,rName));
      }
    }
    catch (Exception e) {
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("310" ,rName) ,e);
    }

    return status;
  }


}
