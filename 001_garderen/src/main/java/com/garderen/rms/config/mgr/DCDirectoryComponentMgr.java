package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.DCDirectoryComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.DCDirectoryMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
* Taskpad Component Manager for the DCDirectory component.
* 
*/
public class DCDirectoryComponentMgr extends GenericTaskpadComponentMgr
{
 /**
 * Constructor.
 */
 public DCDirectoryComponentMgr()
 {
  // The three strings go to the taskpad base manager unchanged; this component also has a
  // variable-descriptor resource path, unlike the directory container manager.
  super("caservices.cadcdir", "{7E4E9D7B-4E68-4b21-9323-CE079CAB8F0E}", "com/garderen/rms/config/vardesc/DCDirectoryCfgVar");
 }

 /**
  * Label to be used for this component in the config client.
  *
  * @return a MsgObject.
  */
 public MsgObject getLabelMsgObj() {
  return (DCDirectoryMsg.getMsgObject(getClass().getClassLoader(), "1"));
 }

 /**
  * Return a list of taskpad item actions for this component.
  *
  * @return a list of ConfigAction(s)
  */
 public ConfigAction[] getActions()
 {
  // local variables
  ArrayList actionList = new ArrayList();
  ConfigAction action = null;
  // The localized label is substituted into each of the three action messages below.
  String labelStr = getLabelMsgObj().localize();

  // Build the remove action
  action = new ConfigAction();
  action.setId(REMOVE_ACTION);
  action.setType(ConfigActionType.REMOVE);
  action.setIsTaskPadItem(true);
  action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "25", labelStr));
  action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "26", labelStr));
  action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "27", labelStr));
  actionList.add(action);

  // Turn the list into a ConfigAction array
  ConfigAction[] actionArray = new ConfigAction[actionList.size()];
  // Passing a typed array makes toArray return a ConfigAction[]; the no-argument toArray returns
  // Object[], and this cast would then fail at runtime.
  actionArray = (ConfigAction[]) actionList.toArray(actionArray);
  return (actionArray);
 }

 public static final String REMOVE_ACTION = "REMOVE";
 static Class removeActionMgrClass;

 public String getActionMgrClassname(String actionId)
 {
  // A null actionId throws NullPointerException here.
  if ( actionId.equals(REMOVE_ACTION) )
  {
   // The Class is loaded once and cached in a static field. Only its name is used, so the load
   // just confirms the class exists. A missing class throws NoClassDefFoundError rather than
   // returning null.
   return ( removeActionMgrClass == null ?
      (removeActionMgrClass = classForName("com.garderen.rms.config.mgr.RemoveActionMgr")) :
      removeActionMgrClass ).getName();
  }

  // Any id other than REMOVE has no action manager.
  return (null);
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
  return (new DCDirectoryComponent(name, getIConfigSpace()));
 }

/* Loads a class by name; a missing class becomes a NoClassDefFoundError. */
     static Class classForName(String className) {
         try {
             return Class.forName(className);
         } catch (ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
         }
     }
}
