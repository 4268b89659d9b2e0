package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AENodeComponent;
import com.garderen.rms.config.message.AENodeMsg;
import com.garderen.util.MsgObject;

/**
 * Leaf manager for "caservices.caprocess". Its label also fills the create, start and stop action
 * texts offered by AENodesComponentMgr.
 */
public class AENodeComponentMgr extends ManagedProcessComponentMgr
{
  public AENodeComponentMgr()
  {
    super(
      "caservices.caprocess",
      "{B22F4665-3D26-4181-BCF6-F02E301E4A3B}",
      "com/garderen/rms/config/vardesc/AENodeCfgVar");
  }


  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AENodeMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    // A fresh component is built from clientData on every call. Nothing is cached between calls.
    return new AENodeComponent(clientData, getIConfigSpace());
  }
  
}
