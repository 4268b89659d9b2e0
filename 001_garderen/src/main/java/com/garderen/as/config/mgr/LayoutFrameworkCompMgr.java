/*
 * Registers the layout framework configuration component as a sub-component named
 * as.layoutframework with no actions; getComponent wraps the given id in a
 * LayoutFrameworksComponent bound to this manager's config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.LayoutFrameworksComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class LayoutFrameworkCompMgr extends ComponentMgrBase
{
  public String getName()
  {
    return "as.layoutframework";
  }

  public ConfigComponent getComponent(String compId)
  {
    return new LayoutFrameworksComponent(compId, getIConfigSpace());
  }

  public ConfigAction[] getActions() {
    return new ConfigAction[0];
  }

  public String getActionMgrClassname(String actionId) {
    // No actions are defined, so every id maps to no class.
    return null;
  }

  public boolean isSubComponent()
  {
    return true;
  }
}
