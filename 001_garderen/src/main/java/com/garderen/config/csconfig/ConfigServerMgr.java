/*
 * Describes the singleton configuration-services component manager. It has one internal
 * create-product action, and the id of that action leads getActionMgrClassname to
 * NewCMSProductActionMgr. It also creates a new CSComponent each time getComponent is called and
 * has no task pad.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class ConfigServerMgr extends ComponentMgrBase
{
  public static String CREATECONTENTSUITE = "CREATECONTENTSUITE";

  private com.garderen.config.client.common.ConfigAction mActionArray[];

  public boolean isSingleton()
  {
    return true;
  }

  public String getName()
  {
    return CSComponent.TYPE_STR;
  }

  public String getLabel()
  {
    return "Configuration Services";
  }

  public String getGUID()
  {
    return "{08B82620-84A5-4ec0-995B-7A11D5FC9BD5}";
  }

  /**
   * Builds a new one-element array on each call and stores it in mActionArray, replacing the
   * earlier array. The action's name is key "3" from CSConfigMsg with "VCM Product" as its
   * argument.
   */
  public ConfigAction[] getActions()
  {
    java.util.List actionList = new java.util.ArrayList();
    ConfigAction action = new ConfigAction();
    action.setName(com.garderen.config.csconfig.CSConfigMsg.getMsgObject("3", "VCM Product"));
    action.setId(CREATECONTENTSUITE);
    action.setType(com.garderen.config.client.common.ConfigActionType.CREATE_PRODUCT);
    action.setInternalAction(true);
    actionList.add(action);
    ConfigAction actionArray[] = new ConfigAction[actionList.size()];
    mActionArray = (ConfigAction[])actionList.toArray(actionArray);
    return mActionArray;
  }

  public String getActionMgrClassname(String actionId)
  {
    // Calls equals on actionId, so a null id throws a NullPointerException, and any other id
    // returns null.
    if(actionId.equals(CREATECONTENTSUITE))
      return com.garderen.cms.config.mgr.NewCMSProductActionMgr.class.getName();
    else
      return null;
  }

  public ConfigComponent getComponent(String componentId)
  {
    // Ignores componentId, so each call returns a separate CSComponent over getIConfigSpace().
    CSComponent csComponet = new CSComponent(getIConfigSpace());
    return csComponet;
  }

  public boolean hasTaskPad()
  {
    return false;
  }

}
