package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AETypeTuningComponent;
import com.garderen.rms.config.message.AETypeTuningMsg;
import com.garderen.util.MsgObject;

/**
 * Sub-component manager for "caservices.catypetuning". It supplies only the label and the
 * component type and defines no actions here.
 */
public class AETypeTuningComponentMgr extends GenericSubComponentMgr
{
  public AETypeTuningComponentMgr()
  {
    super(
      "caservices.catypetuning",
      "{FBE22BD2-1630-4257-9336-A49607789184}",
      "com/garderen/rms/config/vardesc/AETypeTuningCfgVar");
  }

  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AETypeTuningMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    // A new AETypeTuningComponent is built from clientData on every call.
    return new AETypeTuningComponent(clientData, getIConfigSpace());
  }
}
