package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AETypeScheduleComponent;
import com.garderen.rms.config.message.AETypeScheduleMsg;
import com.garderen.util.MsgObject;

/**
 * Sub-component manager for "caservices.catypeschedule". It supplies only the label and the
 * component type and defines no actions here.
 */
public class AETypeScheduleComponentMgr extends GenericSubComponentMgr
{
  public AETypeScheduleComponentMgr()
  {
    super(
      "caservices.catypeschedule",
      "{A87643B6-AEB3-4064-98B1-344EE81FFF39}",
      "com/garderen/rms/config/vardesc/AETypeScheduleCfgVar");
  }

  /**
  * Retrieves a MsgObject containing the localized name of this component.
  *
  * @return MsgObject the displayed name of this component.
  */
  public MsgObject getLabelMsgObj()
  {
    return AETypeScheduleMsg.getMsgObject(this.getClass().getClassLoader(), "1");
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
    // A new AETypeScheduleComponent is built from clientData on every call.
    return new AETypeScheduleComponent(clientData, getIConfigSpace());
  }
}
