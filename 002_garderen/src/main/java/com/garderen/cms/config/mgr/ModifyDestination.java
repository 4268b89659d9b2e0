/*
 * Switches which resource alias, stored as an endpoint mapping cfg id, a deployment type points
 * at, as one wizard-driven config action. init and setDeploymentType supply the content type and
 * deployment type ids, and the wizard fills the EPMappingID property. doConfigSpaceOperations
 * reads the deployment type's current mapping, then replaces the old physical association with one
 * to the new id. When a swap happens it raises a flag, and getComponentUpdates turns that flag
 * into a recursive change update. getEPMappingListValues builds the wizard's choices from
 * resources found under three resource nodes for the content type's resource type.
 */
package com.garderen.cms.config.mgr;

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

public class ModifyDestination extends ActionMgrBase implements IHandlerConfig {
  static ContextLogger  cat         = LoggingManager
                                        .getContextLogger(ModifyDestination.class
                                            .getName());

  /**
   * Resource path of the wizard definition that getWizardName hands back.
   */
  public static String  WIZARD_NAME = "/com/garderen/cms/config/wizard/modifydefdestination.xml";

  /**
   * Property key under which the wizard returns the chosen mapping cfg id, read back through
   * getPropertyValue in doConfigSpaceOperations.
   */
  public final static String EPMAPPINGID = "EPMappingID";

  private String            mVctdId         = null;
  private boolean           mRestartNeeded  = false;
  private String            mParentId       = null;
  private ContentTypeComponent mContentTypeComponent = null;
  /**
   * Mapping cfg id currently linked: null until fetchExistingValues runs, then moved to each new
   * id after a swap.
   */
  private String            mOldDestination = null;
  /**
   * Set by setDeploymentType; fetchExistingValues throws if it is still null when first needed.
   */
  private String            mDTCfgId        = null;

  public void init(String contentTypeCfgId) {
    mParentId = contentTypeCfgId;
  }

  public void setDeploymentType(String cfgid) throws ConfigException {
    mDTCfgId = cfgid;
  }

  /**
   * Accepts and ignores the value; the handler id plays no part in this action.
   */
  public void setHandlerCfgId(String cfgid) throws ConfigException {

  }

  public void setHandlerPreference(String value) throws ConfigException {

  }

  @Override
  public ConfigProperty[] getProperties() {
    ArrayList list = new ArrayList();

    ConfigProperty prop = new ConfigProperty(EPMAPPINGID,
        "New default deployment destination resouce alias id");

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
    // Returns null because this action does no work outside the config space.
    ConfigStatus status = null;
    return status;
  }

  /**
   * Called to perform the action
   */
  public ConfigStatus doConfigSpaceOperations() {
    try {
      // The old destination is read on the first call and updated after each swap, so later calls
      // compare against the current link.
      if (null == mOldDestination) {
        fetchExistingValues();
      }

      // A null value skips the swap below and still ends in an OK status.
      String newEPId = (String) getPropertyValue(EPMAPPINGID);
      log("Newly selected ep mappin cfg id: " + newEPId);

      // if the new ep selected and old ep is not the same
      if (null != newEPId && null != mOldDestination
          && !mOldDestination.equals(newEPId)) {
        // claim logical dependencies
        String myid = getConfigComponent().getConfigId();
        log("Removing the earlier logical association from " + myid + " to "
            + mOldDestination);
        // The delete comes before the create so the old link is gone before the new one is added.
        // Both calls start at this action's config component, not at mDTCfgId.
        getIConfigSpace().deleteAssociation(myid, mOldDestination,
            ConfigRelation.PHYSICAL_ASSOCIATION);
        log("Creating new logical association from " + myid + " to " + newEPId);
        getIConfigSpace().createAssociation(myid, newEPId,
            ConfigRelation.PHYSICAL_ASSOCIATION);
        // Remembering the new id means a repeat call with the same value is a no-op. For example,
        // old A and new B swap once, and a second B changes nothing.
        mOldDestination = newEPId;
        mRestartNeeded = true;
      }
    } catch (Exception ex) {
      // Any failure, such as the unset deployment type id, becomes error status 309 instead of an
      // exception. A delete that succeeded before a failed create is left as it is.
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
    // True only after doConfigSpaceOperations actually swapped a link; otherwise the method
    // returns null rather than an empty array.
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

  /**
   * @return whether a restart is needed
   */
  public boolean isRestartNeeded() {
    return mRestartNeeded;
  }

  private void fetchExistingValues() throws ConfigException {
    if (null == mDTCfgId) {
      throw new ConfigException ("Deployment Type Id not set");
    }
    // Reads the default subtype of the deployment type to learn which mapping it links to now.
    DeploymentTypeComponent dcomp = new DeploymentTypeComponent(mDTCfgId,
        DeploymentTypeComponent.DEFAULT_SUBTYPE_STR, getIConfigSpace());
    mOldDestination = dcomp.getEPMappingConfigId();
  }

  /**
   * A convenience method to return the parent node id of the content type
   * node.
   * 
   * @return the id of the parent cfgid
   */
  private String getVctdId() {
    // Cached after the first lookup, so the content type is asked for its parent only once.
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
    // Built lazily from mParentId, so init must have run before any method that reaches here.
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
      DAComponent vctdComp = new DAComponent(getVctdId(), getIConfigSpace());

      // Registry path is the registry cfg id, a slash and the content type name; for example,
      // registry R and type Article give R/Article.
      String iaid = vctdComp.getContentTypeRegistryCfgId() + "/"
          + contentTypeName;
      RegContentTypeComponent regCt = new RegContentTypeComponent(iaid,
          getIConfigSpace());
      // The default handler's registry entry decides which resource type the aliases are listed
      // for.
      RegHandlerComponent regH = regCt
          .getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_DEFAULT);
      RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();
      // get resource node name
      resourceTypeNodeName = resourceType.getResourceTypeName();

      // gather the level below project's resource nodes
      String[] resources = new String[3];
      // Three candidate nodes for the same resource type, in this order: the stage's resources,
      // the CDS resources and this component's own resources.
      resources[0] = vctdComp.getCDSComponent().getStageComponent()
          .getResourcesCfgId()
          + "/" + resourceTypeNodeName;
      resources[1] = vctdComp.getCDSComponent().getResourcesCfgId() + "/"
          + resourceTypeNodeName;
      resources[2] = vctdComp.getResourcesCfgId() + "/" + resourceTypeNodeName;

      // Keyed by resource name. A name found at a later level replaces the earlier entry, and
      // Hashtable rejects a null name, so a null run value throws.
      Hashtable resourceIdTable = new Hashtable();
      for (int i = 0; i < resources.length; i++) {
        String resourceId = resources[i];
        ConfigNode node = getIConfigSpace().getNode(resourceId);
        // Levels that have no node are skipped rather than treated as an error.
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

              resourceIdTable.put(name, value);
            }
          }
        }
      }

      // This exception is caught by the catch below and rethrown wrapped in the query-failure
      // message.
      if (resourceIdTable.size() == 0) {
        throw new ConfigException(
            "No resources defined for resource type "
                + resourceTypeNodeName
                + ". You must first create a resource for this resource type.");
      }

      // convert name/value pairs to listitems
      epList = new ListItem[resourceIdTable.size()];
      int j = 0;
      // Hashtable gives its keys in no defined order, so the list items are not sorted.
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
      // Wraps every failure with the resource type name, which is still null if the failure came
      // before that name was read.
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

}
