/*
 * Configures a deployment type that has no handler choice. It finds the deployment type's content
 * type among the CMS registered content types by id suffix. It exposes only the properties of the
 * manager class that the registration names in getDefDestMgrClassname, loaded by reflection. The
 * action manager class it reports is a different entry of the same registration,
 * getIndDestMgrClassname, and both handler accessors return an empty string.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public class ModifyDepTypeConfig extends HandlerBaseConfig {
  static ContextLogger cat = LoggingManager.getContextLogger(ModifyDepTypeConfig.class.getName());

  public ConfigProperty[] getProperties() {
    List list = new ArrayList();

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
   * Any exception is only logged, and the result is then an empty array, so getProperties returns
   * nothing. This covers everything from a missing registry match to a class that cannot be
   * loaded, instantiated or cast to IHandlerConfig.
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
    return "/com/garderen/cms/config/wizard/dt_generic.xml";
  }

  public ContentTypeComponent getContentTypeComponent() throws ConfigException {
    DeploymentTypeComponent scomp = (DeploymentTypeComponent)getConfigComponent();
    return new ContentTypeComponent(scomp.getParentId(), getIConfigSpace());
  }

  /**
   * Returns the first registered content type id that ends with the content type name of the
   * deployment type's parent, or null if none does; a name "Page" also matches ".../HomePage".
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
   * getProperties asks the def-dest manager, but this method returns the registration's ind-dest
   * manager class name. A null registry match raises a NullPointerException, which is wrapped as a
   * ConfigException.
   */
  public String getRegisteredActionMgrClassname() throws ConfigException {
    try {
      RegContentTypeComponent iasset = getRegContentTypeComponent();
      String cfgClassname = iasset.getIndDestMgrClassname();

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
   * No handler is configured here, so the handler id and the preference are both empty strings,
   * never null.
   */
  public String getRegistredHandlerCfgId() throws ConfigException {
    return "";
 }

  public String getHandlerPreference() throws ConfigException {
    return "";
  }
}
