/*
 * Describes workflow UI nodes, named "vmc.workflow", to the configuration client as sub-components
 * with no actions. getComponent wraps each requested name with the inherited config space in a new
 * WorkflowUIComponent. Unlike WFCompMgr, it does not override getLabel.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.WorkflowUIComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class WorkflowUICompMgr extends ComponentMgrBase
{

  @Override
  public String getName()
  {
    return "vmc.workflow";
  }

  @Override
  public ConfigAction[] getActions() 
  {
    return new ConfigAction[0];
  }

  @Override
  public String getActionMgrClassname(String actionId)
  {
    return null;
  }

  @Override
  public ConfigComponent getComponent(String name) 
  {
    WorkflowUIComponent comp = new WorkflowUIComponent(name, getIConfigSpace());
    return comp;
  }

  @Override
  public boolean isSubComponent()
  {
    return true;
  }
}
