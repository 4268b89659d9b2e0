/*
 * Registers the meta key configuration component as a sub-component named vmc.metakey with no
 * actions. getComponent wraps the given name in a MetaKeyComponent on this manager's config space,
 * and getVarDescPropertyName points to its variable description bundle.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.MetaKeyComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class MetaKeyCompMgr extends ComponentMgrBase
{
  private final String VAR_DESC_BUNDLE = "com/garderen/as/config/vardesc/MetaKeyCfgVar";

  public String getName() {
    return "vmc.metakey";
  }

  public String getLabel() {
    return "Meta Key Component";
  }

  public ConfigAction[] getActions() {
    return new ConfigAction[0];
  }

  public String getActionMgrClassname(String actionId) {
    return null;
  }

  public ConfigComponent getComponent(String componentName) {
    MetaKeyComponent comp = new MetaKeyComponent(componentName, getIConfigSpace());

    return comp;
  }

  public boolean isSubComponent() {
    return true;
  }

  /**
   * Returns its own literal, which matches the VAR_DESC_BUNDLE field, rather than reading the
   * field.
   */
  public String getVarDescPropertyName()
  {
    return "com/garderen/as/config/vardesc/MetaKeyCfgVar";
  }
}
