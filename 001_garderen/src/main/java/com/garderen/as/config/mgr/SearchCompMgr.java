/*
 * Sub-component manager named "vcm.search" with no actions. Its label is the literal "111", and
 * for each name it creates a SearchComponent bound to this manager's config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.SearchComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class SearchCompMgr extends ComponentMgrBase
{
  public ConfigAction[] getActions()
  {
    return new ConfigAction[0];
  }

  public String getName()
  {
      return "vcm.search";
  }

  public String getLabel()
  {
    return "111";
  }

  public String getActionMgrClassname(String actionId)
  {
    return null;
  }

  public ConfigComponent getComponent(String name)
  {
    return new SearchComponent(name, getIConfigSpace());
  }

  public boolean isSubComponent()
  {
    return true;
  }
}
