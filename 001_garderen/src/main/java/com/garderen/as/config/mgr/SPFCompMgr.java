/*
 * Container manager named "vmc.spf" that offers no actions and is always managed. It creates an
 * SPFComponent for each requested name, bound to this manager's config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.SPFComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class SPFCompMgr extends ComponentMgrBase
{
  public ConfigAction[] getActions()
  {
    return new ConfigAction[0];
  }

  public String getName()
  {
      return "vmc.spf";
  }

  public String getLabel()
  {
    return "Service Provider Framework Components";
  }

  public String getActionMgrClassname(String actionId)
  {
    return null;
  }

  public ConfigComponent getComponent(String name)
  {
    SPFComponent comp = new SPFComponent(name, getIConfigSpace());
    return comp;
  }

  public boolean isContainer()
  {
    return true;
  }

  public boolean alwaysManage()
  {
    return true;
  }
}
