/*
 * Describes workflow configuration nodes, named "as.workflow" and labelled "Workflow", to the
 * configuration client. They offer no actions and are flagged as sub-components. getComponent
 * wraps each requested name with the inherited config space in a new WorkflowComponent.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.WorkflowComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class WFCompMgr extends ComponentMgrBase
{

  @Override
  public String getName()
  {
    return "as.workflow";
  }

  @Override
  public String getLabel()
  {
    return "Workflow";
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
    WorkflowComponent comp = new WorkflowComponent(name, getIConfigSpace());
    return comp;
  }

  @Override
  public boolean isSubComponent()
  {
    return true;
  }
}
