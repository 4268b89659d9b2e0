package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.DCServerComponent;
import com.garderen.rms.config.message.DCServerMsg;
import com.garderen.util.MsgObject;

/**
* Managed process Component Manager for the DCServer component.
* 
*/
public class DCServerComponentMgr extends ManagedProcessComponentMgr
{
 /**
 * Constructor.
 */
 public DCServerComponentMgr()
 {
  // Actions and their managers are not overridden here, so they come from
  // ManagedProcessComponentMgr. This class adds only its label and component instance.
  super("caservices.cadcservice", "{F91B8362-BF0A-400d-B4CC-B49D336609A9}", "com/garderen/rms/config/vardesc/DCServerCfgVar");
 }

 /**
  * Label to be used for this component in the config client.
  *
  * @return a MsgObject.
  */
 public MsgObject getLabelMsgObj() {
  return (DCServerMsg.getMsgObject(getClass().getClassLoader(), "1"));
 }

 /**
 * Create a new component instance for this component.
 *
 * @param name component name
 *
 * @return a new component instance for this component
 *
 * @see GenericComponentMgr#getComponent(String name)
 */
 public ConfigComponent getComponent(String name) {
  // A new component object is built on every call; none is cached.
  return (new DCServerComponent(name, getIConfigSpace()));
 }
}
