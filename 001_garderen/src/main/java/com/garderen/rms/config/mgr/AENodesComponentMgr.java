package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AENodesComponent;
import com.garderen.rms.config.message.AENodeMsg;
import com.garderen.rms.config.message.AENodesMsg;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Container manager for "caservices.caprocesses". It offers create, start and stop task pad
 * actions and disables them according to the number of child nodes.
 */
public class AENodesComponentMgr extends GenericContainerTaskpadComponentMgr
{
  /**
   * These ids are set in getActions, matched in getActionMgrClassname and returned by
   * getDisabledActionIds, so all three places must use the same values.
   */
  public static final String CREATE_ACTION = "CREATE";

  public static final String START_ACTION = "START";

  public static final String STOP_ACTION = "STOP";
  
  /**
  * Default constructor
  */
  public AENodesComponentMgr()
  {
    super("caservices.caprocesses", "{35982EB3-D648-47a6-BAB9-C72572B8E808}", null);
  }  


  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AENodesMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    
    // The action texts are filled with the single node's label from AENodeMsg, not with this
    // container's own label.
    String labelStr = AENodeMsg.getMsgObject(this.getClass().getClassLoader(), "1").localize();
    
    action = new ConfigAction();
    
    action.setId(CREATE_ACTION);
    
    action.setType(ConfigActionType.CREATE);
    
    action.setIsTaskPadItem(true);
    
    action.setName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "3", labelStr));
    
    action.setTaskName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "4", labelStr));
    
    action.setTaskDescription(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "5", labelStr));
    
    list.add(action);
    
    action = new ConfigAction();
    
    action.setId(START_ACTION);
    
    action.setType(ConfigActionType.START);
    
    action.setIsTaskPadItem(true);

    action.setName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "29", labelStr));
    
    action.setTaskName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "30", labelStr));
    
    action.setTaskDescription(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "31", labelStr));
    
    list.add(action);
    
    action = new ConfigAction();
    
    action.setId(STOP_ACTION);
    
    action.setType(ConfigActionType.STOP);
    
    action.setIsTaskPadItem(true);
    
    action.setName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "32", labelStr));
    
    action.setTaskName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "33", labelStr));
    
    action.setTaskDescription(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "34", labelStr));
    
    list.add(action);
    
    // Sizing the array to the list lets toArray fill it in place. Passing a typed array is what
    // makes the cast to ConfigAction[] succeed.
    ConfigAction[] actions = new ConfigAction[list.size()];
    actions = (ConfigAction[])list.toArray(actions);
    return actions;    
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
    // A null actionId throws NullPointerException here. An id that matches none of the three
    // returns null.
    if ( actionId.equals(CREATE_ACTION) )
    {
      // Each manager class is loaded once and kept in a static field, so a missing class fails on
      // the first request for that action.
      if ( newAENodeActionMgrClass == null )
      {
        newAENodeActionMgrClass = loadClass("com.garderen.rms.config.mgr.NewAENodeActionMgr");
      }
      
      classname = newAENodeActionMgrClass.getName();
    }
    else if ( actionId.equals(START_ACTION) )
    {
      if ( startManagedProcessesActionMgrClass == null )
      {
        startManagedProcessesActionMgrClass = loadClass("com.garderen.rms.config.mgr.StartManagedProcessesActionMgr");
      }
      
      classname = startManagedProcessesActionMgrClass.getName();
    }
    else if ( actionId.equals(STOP_ACTION) )
    {
      if ( stopManagedProcessesActionMgrClass == null )
      {
        stopManagedProcessesActionMgrClass = loadClass("com.garderen.rms.config.mgr.StopManagedProcessesActionMgr");
      }
      
      classname = stopManagedProcessesActionMgrClass.getName();
    }
    
    return classname;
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
      // A failed cast or a null component lands in the catch, which leaves every action enabled.
      int numInstances = ((AENodesComponent)component).getAENodeComponents().length;
      // Zero nodes disables start and stop, and 256 or more disables create. The two checks are
      // independent.
      if ( numInstances == 0 )
      {
        list.add(START_ACTION);
        list.add(STOP_ACTION);
      }
      if ( numInstances >= 256 )
      {
        list.add(CREATE_ACTION);
      }
    }
    catch ( Exception e )
    {
      // don't add any actions to the list as we'll show them all.
    }
    
    actionIds = new String[list.size()];
    actionIds = (String[]) list.toArray(actionIds);

    return actionIds;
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
    return new AENodesComponent(clientData, getIConfigSpace());
  }
  
  private static Class loadClass(String classname)
  {
    try
    {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown as an Error, so it passes through catch (Exception) blocks in callers.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }  

  private static Class newAENodeActionMgrClass;

  private static Class startManagedProcessesActionMgrClass;

  private static Class stopManagedProcessesActionMgrClass;

}
