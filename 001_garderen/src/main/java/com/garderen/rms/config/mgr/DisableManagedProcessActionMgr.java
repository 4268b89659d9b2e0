package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.ManagedProcessComponent;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.VMPHelper;

import java.util.ArrayList;

/**
 * This class performs an explicit, forced, disable of an auto managed process.
 * 
 */
public class DisableManagedProcessActionMgr extends ActionMgrBase
{
 /**
  * Caches this class's own Class object only to name the logging category below.
  */
 static Class disableManagedProcessActionMgrClass;

 /* Logging category */
 static Category cat = Category.getInstance((disableManagedProcessActionMgrClass == null ?
   (disableManagedProcessActionMgrClass = classForName("com.garderen.rms.config.mgr.DisableManagedProcessActionMgr")) : disableManagedProcessActionMgrClass).getName());

 /**
 * Get the properties for the Action.
 *
 * @return an array of ConfigProperty(s)
 *
 * @see ActionMgrBase#getProperties()
 */
 public ConfigProperty[] getProperties()
 {
  ArrayList props = new ArrayList();
  // This is always empty because the action takes no properties. validateProperties therefore
  // always returns OK.
  ConfigProperty[] propArray = new ConfigProperty[props.size()];
  propArray = (ConfigProperty[]) props.toArray(propArray);
  return (propArray);
 }

 /**
 * Validate the Action's ConfigProperties.
 *
 * @return a ConfigStatus object
 *
 * @see ActionMgrBase#validateProperties()
 */
 public ConfigStatus validateProperties()
 {
  return (ConfigStatus.getOK());
 }

 /**
 * Get the ActionStepMgr for the Action.
 *
 * @return an ActionStepMgr
 *
 * @see ActionMgrBase#getActionStepMgr()
 */
 public ActionStepMgr getActionStepMgr()
 {
  ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE);
  
  // The process is disabled before the config files are pushed, so the push happens after the
  // process change. If the disable step fails, the push step still follows in the list.
  asm.addStep(new StepDisableProcess());
  asm.addStep(new StepPushCacheFiles());    
  return (asm);
 }

 /**
 * Get the components that were updated during this action.
 *
 * @return an array of updated components.
 *
 * @see ActionMgrBase#getComponentUpdates()
 */
 public ComponentUpdate[] getComponentUpdates()
 {
  ComponentUpdate[] updates = new ComponentUpdate[1];      
  // This always reports exactly one update, for this action's component. It does not depend on
  // whether the steps succeeded.
  updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.CHANGED_ACTIONS);
  return (updates);
 }

 /**
  * Turns a missing class into an Error, so the static initializer above fails class loading
  * instead of leaving the category unset.
  */
 static Class classForName(String className) {
  try {
   return Class.forName(className);
  } catch (ClassNotFoundException e) {
   throw new NoClassDefFoundError(e.getMessage());
  }
 }

 // ***************************************************************************
 // Step that disables the managed process.
 class StepDisableProcess extends CSActionStep
 {
  public StepDisableProcess()
  {
   setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "15"));
  }
  public ConfigStatus doStep()
  {
   try
   {
    // The cast throws ClassCastException if the action is attached to a non-managed component;
    // that exception is returned as an error status below.
    ManagedProcessComponent procComp = (ManagedProcessComponent)getConfigComponent();
    return (VMPHelper.disableProcess(procComp.getVMPComponent(), procComp.getLabelMsgObj()));
   }
   catch (Exception ex)
   {
    // Exceptions are reported as an error status instead of propagating out of the step.
    return (ConfigStatus.createError(ex));
   }
  }
 }
 
 // ***************************************************************************
  // Step that pushes all config files.
  class StepPushCacheFiles extends LocalActionStep
  {
      public StepPushCacheFiles()
   {
    setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
   }
      public ConfigStatus doStep()
      { 
         try
         {    
          // OK is returned whenever the push does not throw; its return value is not checked here.
          pushAllConfigFiles();
    return (ConfigStatus.getOK());
         }
         catch (Exception ex)
         {
      return (ConfigStatus.createError(ex));
         }  
      }
  }
}
