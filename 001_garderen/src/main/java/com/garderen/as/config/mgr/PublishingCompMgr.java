/*
 * Sub-component manager named "vmc.publishing" that offers no actions and no action manager. For
 * each requested name it creates a PublishingComponent bound to this manager's config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.PublishingComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class PublishingCompMgr extends ComponentMgrBase
{
  public ConfigAction[] getActions()
  {
    return new ConfigAction[0];
  }

  public String getName()
  {
      return "vmc.publishing";
  }

  public String getLabel()
  {
    return "Publishing Component";
  }

  public String getActionMgrClassname(String actionId)
  {
    return null;
  }

  public ConfigComponent getComponent(String name)
  {
    PublishingComponent comp = new PublishingComponent(name, getIConfigSpace());
    return comp;
  }

  public boolean isSubComponent()
  {
    return true;
  }
}
