/*
 * Builds the configuration for a deployment type's handler. It takes the content type from the
 * deployment type's parent node and finds that content type in the CMS registry by id suffix. From
 * that registration it gathers properties, lists the handlers a user can pick and resolves which
 * handler's config manager class to load. getProperties merges its own two keys with the
 * properties of a manager class loaded by reflection and those of CreateCustomHandler. HandlerID
 * is shared state: getHandlerPreference may overwrite it from the handler registry, and
 * getRegisteredActionMgrClassname calls it first so the class name comes from the resolved id.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public class ModifyDefDeploymentTypeHandlerConfig extends HandlerBaseConfig {
  static ContextLogger cat = LoggingManager.getContextLogger(ModifyDefDeploymentTypeHandlerConfig.class.getName());
  /**
   * The literal "HandlerID" used throughout this class is the same key as this constant.
   */
  public static final String HANDLER_ID = "HandlerID";
  /**
   * Key of the property that getHandlerPreference checks to decide whether HandlerID is used as
   * set or looked up in the handler registry.
   */
  public static final String HANDLER_PREFERENCE = "HandlerPreference";

  /**
   * The result keeps a fixed order: HandlerID, HandlerPreference, the reflected manager's
   * properties, then CreateCustomHandler's. If the reflected step fails, only that group is
   * missing, because getModifyMgrProperties returns an empty array instead of throwing.
   */
  public ConfigProperty[] getProperties() {
    List list = new ArrayList();

    ConfigProperty prop = new ConfigProperty(
      "HandlerID", "Registered handler component cfg id");
    list.add(prop);
    prop = new ConfigProperty(
      HANDLER_PREFERENCE, "Handler type preference. Choices are NoHandler/Specified Handler");
    list.add(prop);
    ConfigProperty[] cProps = getModifyMgrProperties();
    log("Found "+cProps.length+" properties ");
    for (int i=0; i<cProps.length; i++) {
      list.add(cProps[i]);
    }
    CreateCustomHandler createCusHdlr = new CreateCustomHandler();
    ConfigProperty chProps[] = createCusHdlr.getProperties();
    for (int i=0; i<chProps.length; i++) 
    {
    	list.add(chProps[i]);
    	
    }

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);
    return propArray;
  }

  /**
   * Loads the class named by the registered content type's getDefDestMgrClassname through its
   * no-argument constructor, casts it to IHandlerConfig and gives it this object's action manager
   * environment before reading its properties. Any exception is only logged and yields an empty
   * array, whether it comes from a null registry match, a missing class or a failed cast.
   */
  private ConfigProperty[] getModifyMgrProperties() {
    ConfigProperty[] props = new ConfigProperty[0];
    List list = new ArrayList();
    try {
      RegContentTypeComponent iasset = getRegContentTypeComponent();
      String cfgClassname = iasset.getDefDestMgrClassname();
      log("Getting properties for action mgr with classname "+cfgClassname);

      Class cls = Class.forName(cfgClassname);
      Object obj = cls.newInstance();
      IHandlerConfig ctMgr = (IHandlerConfig)obj;
      ctMgr.setActionMgrEnv(getActionMgrEnv());

      props = ctMgr.getProperties();
      for (int j=0; j<props.length; j++) {
        list.add(props[j]);
      }
    } catch (Exception e) {
      log("Exception obtaining properties: "+e);
    }

    props = new ConfigProperty[list.size()];
    return (ConfigProperty[]) list.toArray(props);
  }

  /**
   * Matching is by suffix, and the first registered id in the returned order wins, so a name
   * "Page" matches both ".../Page" and ".../HomePage". Returns null when no id ends with the name;
   * callers that use the result then fail with an exception.
   */
  public RegContentTypeComponent getRegContentTypeComponent() throws ConfigException {
    String name = getContentTypeComponent().getContentTypeName();

    CMSComponent cmsComp = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
    String[] icontents = cmsComp.getRegisteredContentTypes();
    for (int i=0; i<icontents.length; i++) {
      log("Looking for "+name+" in "+icontents[i]);
      if (icontents[i].endsWith(name)) {
        return new RegContentTypeComponent(icontents[i], getIConfigSpace());
      }
    }

    return null;
  }

  /**
   * Lists the primary handlers, leaving out ids that end with the default handler type and
   * handlers with no NAME variable.
   */
  public ListItem[] getHandlerListValues() throws ConfigException {
    try {
      // look for all the registered handlerId associated with the assettype.
      RegContentTypeComponent iconenttype = getRegContentTypeComponent();
      String[] ihids = iconenttype.getHandlerCfgIds(RegHandlerComponent.PRIMARY_HANDLER_TYPE);
      List list = new ArrayList();
      for (int j=0; j<ihids.length; j++) {
        if (!ihids[j].endsWith(RegHandlerComponent.HANDLER_TYPE_DEFAULT)) {
         list.add(ihids[j]);
        }
      }
      // Each item's label is the NAME variable's run value, and its value is the handler config
      // id.
      List items = new ArrayList();
      for (int i=0; i<list.size(); i++) {
        String id = (String)list.get(i);
        ConfigVariable var = getIConfigSpace().getVariable(id+"/"+RegHandlerComponent.NAME, true);
        if (var == null || var.isNull()) {
          continue;
        }
        ListItem item = new ListItem();
        log("Handler description  :"+var.getRunValue()+", handler node id "+id);
        item.setLabel(var.getRunValue());
        item.setValue(id);
        items.add(item);
      }
      return (ListItem[])items.toArray(new ListItem[items.size()]);
    } catch(Exception ex) {
      throw new ConfigException("Exception querying config server for registered handler data.", ex);
    }
  }

  public String getWizardName() {
    return "/com/garderen/cms/config/wizard/modifydefhandler.xml";
  }

  /**
   * The cast throws ClassCastException if the config component is not a DeploymentTypeComponent;
   * the content type is the node named by the deployment type's parent id.
   */
  public ContentTypeComponent getContentTypeComponent() throws ConfigException {
    DeploymentTypeComponent scomp = (DeploymentTypeComponent)getConfigComponent();
    return new ContentTypeComponent(scomp.getParentId(), getIConfigSpace());
  }

  public String getRegisteredActionMgrClassname() throws ConfigException {
    try {
      // may update HandlerID from the handler registry
    	getHandlerPreference();
      // The return value of getHandlerPreference is ignored. HandlerID is read again afterwards,
      // so the class name comes from whichever id that call left in place.
      RegHandlerComponent handlercomp = new RegHandlerComponent(getPropertyValue("HandlerID"), getIConfigSpace());
      String cfgClassname = handlercomp.getConfigMgrClassname();

      log("Found classname to load:"+cfgClassname);
      return cfgClassname;
    } catch(Exception ex) {
      throw new ConfigException("Exception launching configuration manager class", ex);
    }
  }

  public String getDeploymentTypeName() throws ConfigException {
    return getConfigComponent().getConfigId();
  }

  /**
   * Returns HandlerID as stored, without the registry lookup that getHandlerPreference may apply.
   */
  public String getRegistredHandlerCfgId() throws ConfigException {
    return this.getPropertyValue("HandlerID");
 }

  /**
   * A preference that is set and is not HANDLER_TYPE_NOHANDLER means a handler was chosen
   * directly, so HandlerID is returned unchanged. Otherwise the handler nodes related from the
   * registered content type are scanned, and the first whose TYPE equals the preference becomes
   * the new HandlerID. For example, with the preference equal to HANDLER_TYPE_NOHANDLER and
   * handlers A (other TYPE) and B (matching TYPE), HandlerID becomes B's path. With no match,
   * HandlerID keeps its old value.
   */
  public String getHandlerPreference() throws ConfigException {
    try {
      String handlerPref = this.getPropertyValue(HANDLER_PREFERENCE);
      if (handlerPref != null && handlerPref.length() > 0
        && !handlerPref.equals(RegHandlerComponent.HANDLER_TYPE_NOHANDLER)) 
      {
        return getPropertyValue("HandlerID");
      }

      RegContentTypeComponent comp = getRegContentTypeComponent();
      String regctid = comp.getConfigId();

      // look for all the registered handlers related from it.
      ConfigNode node = getIConfigSpace().getNode(regctid);
      // With no registry node for the content type, whatever HandlerID holds is kept.
      if (node == null || node.isNull()) {
        return getPropertyValue("HandlerID");
      }
      String[] regHandlerIds = getIConfigSpace().getNodePathsRelatedFrom(regctid, RegHandlerComponent.TYPE_STR,
          ConfigRelation.PHYSICAL_ASSOCIATION, true);
      // iterate all the registered handlerId associated with the selected assettype,
      // check their types.
      for (int i=0; i<regHandlerIds.length; i++) {
        // Handlers without a TYPE variable are skipped.
        ConfigVariable var = getIConfigSpace().getVariable(regHandlerIds[i]+"/" + RegHandlerComponent.TYPE, true);
        if (var == null || var.isNull()) {
          continue;
        }
        if (var.getRunValue().equals(handlerPref)) {
          log("Found the matching handler type from handler registry");
          String cfgid = regHandlerIds[i]; 
          log("Set the handler preference to nohandler handler id, so the primary handlers are removed: "+cfgid);
          // Writes the resolved id back into the shared property that
          // getRegisteredActionMgrClassname reads next; the break keeps the first match in
          // registry order.
          this.setPropertyValue("HandlerID", cfgid);
          break;
        }
      }

      return getPropertyValue("HandlerID");
    } catch (Exception e) {
      // All failures, including a null content type match, surface as a ConfigException.
      throw new ConfigException(e);
    }
  }

}
