package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AETypesComponent;
import com.garderen.rms.config.message.AETypesMsg;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * This is a manager class that handles multiple Analytic Engine Types
 */
public class AETypesComponentMgr extends GenericContainerTaskpadComponentMgr
{
  /**
   * Set in getActions and matched in getActionMgrClassname, so both must use this constant.
   */
  public static final String CREATE_ACTION = "CREATE";

 /**
  * Default Constructor
  */
  public AETypesComponentMgr()
  {
    super("caservices.catypes", "{88301918-659E-4214-A484-BE2C7A9F3F3B}", null);
  }

  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AETypesMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    
    // Here the action texts take the container's own label, the same text that getLabelMsgObj
    // returns.
    String labelStr = AETypesMsg.getMsgObject(this.getClass().getClassLoader(), "1").localize();
    
    action = new ConfigAction();
    
    action.setId(CREATE_ACTION);
    
    action.setType(ConfigActionType.CREATE);
    
    action.setIsTaskPadItem(true);
    
    action.setName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "3", labelStr));
    
    action.setTaskName(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "4", labelStr));
    
    action.setTaskDescription(CommonMsg.getMsgObject(this.getClass().getClassLoader(), "5", labelStr));
    
    list.add(action);
    
    // With one action added, the result always has length one.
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
    // A null actionId throws NullPointerException. Any other id returns null.
    if ( actionId.equals(CREATE_ACTION) )
    {
      if ( newAETypeActionMgrClass == null )
      {
        // Loaded on first request and cached in a static field. If the class is absent,
        // NoClassDefFoundError surfaces from this call.
        newAETypeActionMgrClass = loadClass("com.garderen.rms.config.mgr.NewAETypeActionMgr");
      }
      
      classname = newAETypeActionMgrClass.getName();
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
    return new AETypesComponent(clientData, getIConfigSpace());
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

  private static Class newAETypeActionMgrClass;
}
