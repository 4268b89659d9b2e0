/*
 * Configures handler selection for a deployment type. The deployment type's parent gives the
 * content type, which is looked up by id suffix among the CMS registered content types.
 * getProperties puts HandlerPreference and HandlerID first, followed by the properties of the
 * manager class the registration names in getDefDestMgrClassname, loaded by reflection.
 * getHandlerListValues offers the primary handlers for choice, and getHandlerPreference may
 * replace HandlerID with a registered handler whose TYPE matches the preference.
 * getRegisteredActionMgrClassname runs that step before reading the handler's config manager class
 * from the stored id.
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

public class ModifyDepTypeHandlerConfig extends HandlerBaseConfig {
  static ContextLogger cat = LoggingManager.getContextLogger(ModifyDepTypeHandlerConfig.class.getName());
  /**
   * Key of the preference that getHandlerPreference compares with HANDLER_TYPE_DEFAULT and
   * HANDLER_TYPE_NOHANDLER.
   */
  public static final String HANDLER_PREFERENCE = "HandlerPreference";
  public static final String HANDLER_ID = "HandlerID";

  /**
   * The two handler keys always come first and the reflected manager's properties follow; if
   * loading the manager fails, only those properties are missing.
   */
  public ConfigProperty[] getProperties() {
    List list = new ArrayList();

    ConfigProperty prop = new ConfigProperty(
      HANDLER_PREFERENCE, "Handler type preference. Choices are Default/NoHandler/SpecifiedHandler");
    list.add(prop);
    prop = new ConfigProperty(
      "HandlerID", "Registered handler component cfg id");
    list.add(prop);
    ConfigProperty[] cProps = getModifyMgrProperties();
    log("Found "+cProps.length+" properties ");
    for (int i=0; i<cProps.length; i++) {
      list.add(cProps[i]);
    }
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);
    return propArray;
  }

  /**
   * Loads the class from getDefDestMgrClassname through its no-argument constructor, casts it to
   * IHandlerConfig and sets the action manager environment before reading its properties. Any
   * exception is logged and leaves an empty array.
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

  public String getWizardName() {
    return "/com/garderen/cms/config/wizard/modifyindhandler.xml";
  }

  /**
   * The cast throws ClassCastException if the config component is not a DeploymentTypeComponent.
   */
  public ContentTypeComponent getContentTypeComponent() throws ConfigException {
    DeploymentTypeComponent scomp = (DeploymentTypeComponent)getConfigComponent();
    return new ContentTypeComponent(scomp.getParentId(), getIConfigSpace());
  }

  /**
   * The first registered id ending with the name wins, so a name "Page" also matches
   * ".../HomePage"; returns null when no id ends with it.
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

  public String getRegisteredActionMgrClassname() throws ConfigException {
    try {
      // may update HandlerID from the handler registry
    	getHandlerPreference();
      // The return value of getHandlerPreference is ignored; HandlerID is read again so the class
      // comes from the id that call may have just written.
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
   * Handler ids ending with the default type are left out of the list, and so is a handler
   * without a NAME variable.
   */
  public ListItem[] getHandlerListValues() throws ConfigException {
    // Any failure, including a null content type match, is rethrown as a ConfigException.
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
      List items = new ArrayList();
      for (int i=0; i<list.size(); i++) {
        String id = (String)list.get(i);
        ConfigVariable var = getIConfigSpace().getVariable(id+"/"+RegHandlerComponent.NAME, true);
        if (var == null || var.isNull()) {
          continue;
        }
        ListItem item = new ListItem();
        log("Handler description  :"+var.getRunValue()+", handler node id "+id);
        // The NAME run value becomes the item label, and the handler config id becomes its value.
        item.setLabel(var.getRunValue());
        item.setValue(id);
        items.add(item);
      }
      return (ListItem[])items.toArray(new ListItem[items.size()]);
    } catch(Exception ex) {
      throw new ConfigException("Exception querying config server for registered handler data.", ex);
    }
  }

  /**
   * Returns HandlerID as stored, without the registry lookup of getHandlerPreference.
   */
  public String getRegistredHandlerCfgId() throws ConfigException {
    return this.getPropertyValue("HandlerID");
  }

  /**
   * A preference that is set and is neither HANDLER_TYPE_DEFAULT nor HANDLER_TYPE_NOHANDLER
   * returns HandlerID unchanged. Otherwise the registered handlers related from the content type's
   * node are scanned, and the first whose TYPE equals the preference is written to HandlerID. For
   * example, with the preference equal to HANDLER_TYPE_DEFAULT and handlers A (other TYPE) and B
   * (matching TYPE), HandlerID is set to B's path. A null or empty preference also takes this
   * lookup path.
   */
  public String getHandlerPreference() throws ConfigException {
    try {
      String handlerPref = this.getPropertyValue(HANDLER_PREFERENCE);
      if (handlerPref != null && handlerPref.length() > 0
        && !handlerPref.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT)
        && !handlerPref.equals(RegHandlerComponent.HANDLER_TYPE_NOHANDLER)) {
        return getPropertyValue("HandlerID");
      }

      RegContentTypeComponent comp = getRegContentTypeComponent();
      String regctid = comp.getConfigId();

      // look for all the registered handlers related from it.
      ConfigNode node = getIConfigSpace().getNode(regctid);
      // Without a registry node for the content type, HandlerID is left as it is.
      if (node == null || node.isNull()) {
        return getPropertyValue("HandlerID");
      }
      String[] regHandlerIds = getIConfigSpace().getNodePathsRelatedFrom(regctid, RegHandlerComponent.TYPE_STR,
          ConfigRelation.PHYSICAL_ASSOCIATION, true);
      // iterate all the registered handlerId associated with the selected assettype,
      // check their types.
      for (int i=0; i<regHandlerIds.length; i++) {
        ConfigVariable var = getIConfigSpace().getVariable(regHandlerIds[i]+"/" + RegHandlerComponent.TYPE, true);
        // Handlers with no TYPE variable are skipped.
        if (var == null || var.isNull()) {
          continue;
        }
        if (var.getRunValue().equals(handlerPref)) {
          log("Found the matching handler type from handler registry");
          String cfgid = regHandlerIds[i]; 
          log("Set the handler preference to default/nohandler handler id, so the primary handlers are removed: "+cfgid);
          // Stores the match for getRegisteredActionMgrClassname to read; the break keeps the
          // first match in registry order.
          this.setPropertyValue("HandlerID", cfgid);
          break;
        }
      }

      return getPropertyValue("HandlerID");
    } catch (Exception e) {
      // All failures, including a null content type match, become a ConfigException.
      throw new ConfigException(e);
    }
  }

}
