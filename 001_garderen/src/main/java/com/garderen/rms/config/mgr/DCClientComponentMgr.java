package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.DCClientComponent;
import com.garderen.rms.config.message.DCClientMsg;
import com.garderen.util.MsgObject;

/**
 * This class is a manager class which handles DC Client vars
 */
public class DCClientComponentMgr extends ManagedProcessComponentMgr
{
  public DCClientComponentMgr()
  {
    super(
      "caservices.cadcjob",
      "{76599954-D1B6-48d9-884A-932547A72719}",
      "com/garderen/rms/config/vardesc/DCClientCfgVar");
  }

  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return DCClientMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    return new DCClientComponent(clientData, getIConfigSpace());
  }
  
  /**
   * Removal is refused for every DC client regardless of its data. No other managed-process
   * manager shown overrides this.
   */
  public boolean allowRemove() 
  { 
    return false; 
  }
  
  /**
   * Enable and disable are likewise fixed at false for every DC client.
   */
  public boolean allowEnableDisable() 
  { 
    return false; 
  } 
}
