/*
 * Component manager named "as.pluggable" that offers no actions and no action manager. For any
 * requested name it creates a PluggableComponent bound to this manager's config space, and it
 * reports itself as a sub-component.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.PluggableComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class PluggableCompMgr extends ComponentMgrBase
{
  public ConfigAction[] getActions()
  {
    return new ConfigAction[0];
  }

  public String getName()
  {
    return "as.pluggable";
  }

  public String getLabel()
  {
    return "Pluggable Interfaces";
  }

  public String getActionMgrClassname(String actionId)
  {
    return null;
  }

  public ConfigComponent getComponent(String name)
  {
    PluggableComponent comp = new PluggableComponent(name, getIConfigSpace());
    return comp;
  }

  public boolean isSubComponent()
  {
    return true;
  }
}
