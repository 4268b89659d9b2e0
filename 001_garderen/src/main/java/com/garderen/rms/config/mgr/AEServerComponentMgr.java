package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AEServerComponent;
import com.garderen.rms.config.message.AEServerMsg;
import com.garderen.util.MsgObject;

/**
 * Managed-process manager for "caservices.cadispatch". It adds nothing beyond the label and the
 * component type it builds.
 */
public class AEServerComponentMgr extends ManagedProcessComponentMgr
{
  public AEServerComponentMgr()
  {
    super(
      "caservices.cadispatch",
      "{95314A92-1EC4-4928-8B9C-D2F6454245F9}",
      "com/garderen/rms/config/vardesc/AEServerCfgVar");
  }

  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AEServerMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    // Each call wraps clientData in a new AEServerComponent bound to the inherited config space.
    return new AEServerComponent(clientData, getIConfigSpace());
  }
  
}
