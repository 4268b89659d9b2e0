/*
 * Component manager for a sub-component named "wlas" that offers no actions and builds a new
 * WLASComponent for each requested pattern, bound to the config space supplied by the base class.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.WLASComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class WLASCompMgr extends ComponentMgrBase
{
  public boolean isSubComponent()
  {
    return true;
  }
  
  public String getName()
  {
    return "wlas";
  }
  
  public String getLabel()
  {
    return "Administration Server";
  }
  
  public ConfigAction[] getActions()
  {
    return new ConfigAction[0];
  }
  
  public String getActionMgrClassname(String actionID)
  {
    // Returns null for every action ID, which matches the empty array from getActions.
    return null;
  }
  
  public ConfigComponent getComponent(String pattern)
  {
    WLASComponent comp = new WLASComponent(pattern, getIConfigSpace());
    return comp;
  }
}
