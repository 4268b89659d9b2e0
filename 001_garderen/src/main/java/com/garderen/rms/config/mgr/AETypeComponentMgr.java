package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AETypeComponent;
import com.garderen.rms.config.message.AETypeMsg;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * This class is a manager class that handles Analytic Engine Types
 */
public class AETypeComponentMgr extends GenericTaskpadComponentMgr
{
  /**
   * This id is set in getActions, matched in getActionMgrClassname and returned by
   * getDisabledActionIds, so all three must agree.
   */
  public static final String REMOVE_ACTION = "REMOVE";
  
  /**
   * Default Constructor 
   */
  public AETypeComponentMgr()
  {
    super(
      "caservices.catype",
      "{57BB0D34-89C1-42ea-B587-D5CDAFF93D1A}",
      "com/garderen/rms/config/vardesc/AETypeCfgVar");
  }
    
  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AETypeMsg.getMsgObject(this.getClass().getClassLoader(), "1");
  }

  /**
  * Retrieves the list of possible actions for this component type.
  * 
  * @return ConfigAction[] array of actions to include in the component context menu
  */
  public ConfigAction[] getActions()
  {
    ArrayList list = new ArrayList();
      
    ConfigAction action = null;
    
    // Unlike the container managers, the action texts here use this type's own label.
    String labelStr = getLabelMsgObj().localize();
    
    action = new ConfigAction();
    
    action.setId(REMOVE_ACTION);
    
    action.setType(ConfigActionType.REMOVE);
    
    action.setIsTaskPadItem(true);

    action.setName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "25", labelStr));
    
    action.setTaskName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "26", labelStr));
    
    action.setTaskDescription(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "27", labelStr));
    
    list.add(action);
    
    // With one action added, the result always has length one.
    ConfigAction[] actions = new ConfigAction[list.size()];
    actions = (ConfigAction[])list.toArray(actions);
    return actions;
  }


  /**
  * Retrieves a list of disabled actions for the component
  */
  public String[] getDisabledActionIds(ConfigComponent component)
  {
    String[] actionIds = null;
    ArrayList list = new ArrayList();
    
    try
    {
      AETypeComponent myComp = (AETypeComponent)component;
      // Remove stays enabled only when the component reports itself removable.
      if ( !myComp.getRemovable() )
      {
       list.add(REMOVE_ACTION);
      }
    }
    catch ( Exception e )
    {
      // Any failure, such as a failed cast or a null component, disables remove. The container
      // managers do the opposite and leave everything enabled.
      list.add(REMOVE_ACTION);
    }
    
    actionIds = new String[list.size()];
    actionIds = (String[]) list.toArray(actionIds);

    return actionIds;
  }
  
  /**
  * Retrieve the classname of the action manager class for the given action.
  *
  * @param actionId the id of the action
  * @return if present, the classname of the action's ActionMgr class, 
  *          otherwise null
  */
  public String getActionMgrClassname(String actionId)
  {    
    String classname = null;
    // A null actionId throws NullPointerException. Any id other than REMOVE returns null.
    if ( actionId.equals(REMOVE_ACTION) )
    {
      if ( removeActionMgrClass == null )
      {
        // Loaded on first request and cached. A missing class surfaces as NoClassDefFoundError
        // from this call.
        removeActionMgrClass = loadClass("com.garderen.rms.config.mgr.RemoveActionMgr");
      }
      
      classname = removeActionMgrClass.getName();
    }

    return classname;
  }  
  
  /**
  * Retrieves a concrete <code>ConfigComponent</code> populated
  * with the role's data.
  *
  * @param clientData cfg data for a role object
  * @return ConfigComponent instance specific
  * to the role data
  */
  public ConfigComponent getComponent(String clientData)
  {
    return new AETypeComponent(clientData, getIConfigSpace());
  }
  
  private static Class loadClass(String classname)
  {
    try
    {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }  
  
  /**
   * Package-visible, unlike the private cache fields in the other managers.
   */
  static Class removeActionMgrClass;

}
