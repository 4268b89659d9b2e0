package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.DCAgentComponent;
import com.garderen.rms.config.message.DCAgentMsg;
import com.garderen.util.MsgObject;

/**
 * Managed-process manager for "caservices.cadcagent". It adds nothing beyond the label and the
 * component type it builds.
 */
public class DCAgentComponentMgr extends ManagedProcessComponentMgr
{
  public DCAgentComponentMgr()
  {
    super(
      "caservices.cadcagent",
      "{7E4E9D7B-4E68-4b21-9323-CE079CAB8F0E}",
      "com/garderen/rms/config/vardesc/DCAgentCfgVar");
  }


  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return DCAgentMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    // Each call wraps clientData in a new DCAgentComponent bound to the inherited config space.
    return new DCAgentComponent(clientData, getIConfigSpace());
  }
}
