/*
 * Provides the configuration client with managers for widget container nodes: the outer one and
 * three nested container managers. Each returns a type name and builds the matching
 * WidgetContainerComponent class around the requested name and the inherited config space. Only
 * CustWidgetContainerCompMgr offers an action, CREATE_WIDGET, which its getActionMgrClassname maps
 * to NewWidgetActionMgr.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class WidgetContainerCompMgr extends ComponentMgrBase
{
  /**
   * Same value as CustWidgetContainerCompMgr.CREATE_WIDGET, but this manager's getActions offers
   * nothing, so only the nested manager's action reaches the client.
   */
  public static final String CREATE_WIDGET = "CREATE_WIDGET";
  
  @Override
  public String getName()
  {
    return "vmc.wc";
  }

  @Override
  public String getLabel()
  {
    return "Widget Container Components";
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
    // Unlike the nested managers, the outer one does not override isContainer, and its name and
    // label are fixed literals rather than component constants.
    WidgetContainerComponent comp = new WidgetContainerComponent(name, getIConfigSpace());
    return comp;
  }

  /**
   * System variant: offers no actions and builds SystemWidgetContainerComponent instances.
   */
  public static class SystemWidgetContainerCompMgr extends ComponentMgrBase
  {
    MsgObject msgObj = null;
    
    @Override
    public String getName()
    {
      return WidgetContainerComponent.SYSTEM_WC_CONTAINER_TYPE_STR;
    }

    @Override
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("71");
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
      return new WidgetContainerComponent.SystemWidgetContainerComponent(name, getIConfigSpace());
    }

    @Override
    public boolean isContainer()
    {
      return true;
    }
  }

  /**
   * External variant, identical in shape to the system manager but building
   * ExtWidgetContainerComponent instances.
   */
  public static class ExtWidgetContainerCompMgr extends ComponentMgrBase
  {
    MsgObject msgObj = null;
    
    @Override
    public String getName()
    {
      return WidgetContainerComponent.EXT_WC_CONTAINER_TYPE_STR;
    }

    @Override
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("72");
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
      return new WidgetContainerComponent.ExtWidgetContainerComponent(name, getIConfigSpace());
    }

    @Override
    public boolean isContainer()
    {
      return true;
    }
  }

  public static class CustWidgetContainerCompMgr extends ComponentMgrBase
  {
    public static final String CREATE_WIDGET = "CREATE_WIDGET";
    /**
     * The CREATE_WIDGET label is resolved through this loader, while getLabelMsgObj uses the
     * overload without one.
     */
    private ClassLoader myClassLoader = getClass().getClassLoader();
    MsgObject msgObj = null;
    private ConfigAction[] mActionArray;
    
    @Override
    public String getName()
    {
      return WidgetContainerComponent.CUST_WC_CONTAINER_TYPE_STR;
    }

    @Override
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("73");
    }

    @Override
    public ConfigAction[] getActions() 
    {
      // A new one-element array is built on each call and kept in mActionArray; the action is
      // flagged as non-advanced.
      ArrayList actionList = new ArrayList();
      ConfigAction action = new ConfigAction();

      msgObj = ConfigComponentMsg.getMsgObject(this.myClassLoader, "74");
      action.setName(msgObj);
      // Must equal the id checked in getActionMgrClassname, or the offered action would resolve to
      // no manager class.
      action.setId("CREATE_WIDGET");
      action.setAdvancedAction(false);
      actionList.add(action);
      
      ConfigAction[] actionArray = new ConfigAction[actionList.size()];
      this.mActionArray = ((ConfigAction[])actionList.toArray(actionArray));
      return this.mActionArray;
    }

    @Override
    public String getActionMgrClassname(String actionId)
    {
      // Other ids return null; a null id throws NullPointerException because equals is invoked on
      // it.
      if(actionId.equals("CREATE_WIDGET")) 
        return NewWidgetActionMgr.class.getName();
      else
        return null;
    }

    @Override
    public ConfigComponent getComponent(String name) 
    {
      return new WidgetContainerComponent.CustWidgetContainerComponent(name, getIConfigSpace());
    }

    @Override
    public boolean isContainer()
    {
      return true;
    }
  }
}
