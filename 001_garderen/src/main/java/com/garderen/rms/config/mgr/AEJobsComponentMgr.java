package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AEJobsComponent;
import com.garderen.rms.config.message.AEJobsMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Container manager for "caservices.cajobs". It defines no actions of its own, and its null third
 * constructor argument differs from the leaf managers, which pass a vardesc path.
 */
public class AEJobsComponentMgr extends GenericContainerComponentMgr
{

  public AEJobsComponentMgr()
  {
    super("caservices.cajobs", "{DCDF7E2A-FC83-46fe-A996-4FBE670073FD}", null);
  }


  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AEJobsMsg.getMsgObject(this.getClass().getClassLoader(), "1");
  } 







  /**
  * Retrieves the list of possible actions for this component type.
  * 
  * @return ConfigAction[] array of actions to include in the component context menu
  */
  public ConfigAction[] getActions()
  {
    // The list stays empty, so callers always get a zero-length array, never null.
    ArrayList list = new ArrayList();
    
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
    // No action ids are defined here, so every id maps to no action manager.
    return null;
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
    return new AEJobsComponent(clientData, getIConfigSpace());
  }
  
}
