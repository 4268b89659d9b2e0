/*
 * Registers the view template registry with the configuration client as four container managers:
 * the outer one and three nested ones. Each returns a type string from
 * ViewTemplateRegistryComponent as its name. Each getComponent wraps the requested name and the
 * inherited config space in the matching component class. Only CustVTRContainerCompMgr offers an
 * action; the client receives its id from getActions and resolves it through
 * getActionMgrClassname, so both methods must use the same id string.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class ViewTemplateRegistryCompMgr extends ComponentMgrBase
{
  @Override
public String getName()
  {
    return ViewTemplateRegistryComponent.VTR_CONTAINER_TYPE_STR;
  }

  @Override
public MsgObject getLabelMsgObj()
  {
    return ConfigComponentMsg.getMsgObject("65");
  }

  @Override
public ConfigAction[] getActions() 
  {
    // No actions are offered for the registry itself, so getActionMgrClassname has no id to
    // resolve and returns null.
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
    // Each call builds a new component bound to the manager's current config space; nothing is
    // cached between calls.
    ViewTemplateRegistryComponent comp = new ViewTemplateRegistryComponent(name, getIConfigSpace());
    return comp;
  }

  @Override
public boolean isContainer()
  {
    return true;
  }

  /**
   * Only this manager in the file overrides alwaysManage; the nested container managers keep the
   * inherited behaviour.
   */
  @Override
public boolean alwaysManage()
  {
    return true;
  }
  
  /**
   * System variant of the registry container: exposes no actions and builds
   * SystemVTRContainerComponent instances.
   */
  public static class SystemVTRContainerCompMgr extends ComponentMgrBase
  {
    MsgObject msgObj = null;
    
    @Override
    public String getName()
    {
      return ViewTemplateRegistryComponent.SYSTEM_VTR_CONTAINER_TYPE_STR;
    }

    @Override
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("66");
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
      return new ViewTemplateRegistryComponent.SystemVTRContainerComponent(name, getIConfigSpace());
    }

    @Override
    public boolean isContainer()
    {
      return true;
    }
  }

  /**
   * Same shape as the system manager, but builds ExtVTRContainerComponent instances.
   */
  public static class ExtVTRContainerCompMgr extends ComponentMgrBase
  {
    MsgObject msgObj = null;
    
    @Override
    public String getName()
    {
      return ViewTemplateRegistryComponent.EXT_VTR_CONTAINER_TYPE_STR;
    }

    @Override
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("67");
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
      return new ViewTemplateRegistryComponent.ExtVTRContainerComponent(name, getIConfigSpace());
    }

    @Override
    public boolean isContainer()
    {
      return true;
    }
  }

  /**
   * The only registry container manager that offers an action, CREATE_VIEW_TEMPLATE, which is
   * carried out by NewViewTemplateActionMgr.
   */
  public static class CustVTRContainerCompMgr extends ComponentMgrBase
  {
    public static final String CREATE_VIEW_TEMPLATE = "CREATE_VIEW_TEMPLATE";
    /**
     * The action label below is looked up through the class loader that loaded this manager, while
     * getLabelMsgObj uses the overload without a loader.
     */
    private ClassLoader myClassLoader = getClass().getClassLoader();
    MsgObject msgObj = null;
    private ConfigAction[] mActionArray;
    
    @Override
    public String getName()
    {
      return ViewTemplateRegistryComponent.CUST_VTR_CONTAINER_TYPE_STR;
    }

    @Override
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("68");
    }

    @Override
    public ConfigAction[] getActions() 
    {
      // Builds a fresh one-element array on each call and keeps it in mActionArray; the action is
      // flagged as non-advanced.
      ArrayList actionList = new ArrayList();
      ConfigAction action = new ConfigAction();

      msgObj = ConfigComponentMsg.getMsgObject(this.myClassLoader, "69");
      action.setName(msgObj);
      // This literal must match CREATE_VIEW_TEMPLATE and the check in getActionMgrClassname, or
      // the offered action would resolve to no manager class.
      action.setId("CREATE_VIEW_TEMPLATE");
      action.setAdvancedAction(false);
      actionList.add(action);
      
      ConfigAction[] actionArray = new ConfigAction[actionList.size()];
      this.mActionArray = ((ConfigAction[])actionList.toArray(actionArray));
      return this.mActionArray;
    }

    @Override
    public String getActionMgrClassname(String actionId)
    {
      // Any other id yields null; a null actionId throws NullPointerException because equals is
      // called on it.
      if(actionId.equals("CREATE_VIEW_TEMPLATE")) 
        return NewViewTemplateActionMgr.class.getName();
      else
        return null;
    }

    @Override
    public ConfigComponent getComponent(String name) 
    {
      return new ViewTemplateRegistryComponent.CustVTRContainerComponent(name, getIConfigSpace());
    }

    @Override
    public boolean isContainer()
    {
      return true;
    }
  }

}
