/*
 * Starts one managed process as a configuration action, optionally with extra arguments. The
 * one-argument constructor sets m_AdditionalArgs, which is how the Sessionizer action managers
 * pass "-g", "-r" or "-x". getActionStepMgr supplies one StepStartProcess step. Its doStep casts
 * the action's component to ManagedProcessComponent and passes the agent context, VMP component,
 * label and stored arguments to VMPHelper.startProcess. The action has no properties, always
 * validates as OK, and reports changed actions on its component.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.ManagedProcessComponent;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.VMPHelper;

import java.util.ArrayList;

public class StartManagedProcessActionMgr extends ActionMgrBase 
{
    // **************************************************************
    // Constants & Variables

    static Category cat = Category.getInstance((StartManagedProcessActionMgr.startManagedProcessActionMgrClass == null ? (StartManagedProcessActionMgr.startManagedProcessActionMgrClass = classForName("com.garderen.rms.config.mgr.StartManagedProcessActionMgr")):StartManagedProcessActionMgr.startManagedProcessActionMgrClass).getName());
    /**
     * The cat initializer above assigns this field first; with no initializer of its own, the
     * field keeps that Class.
     */
    static Class startManagedProcessActionMgrClass;


    /**
     * Extra arguments for the start call; the no-argument constructor leaves this null, so no
     * arguments are added.
     */
    protected String m_AdditionalArgs = null;



    // **************************************************************
    // Constructors

    public StartManagedProcessActionMgr()
    {
    }

    public StartManagedProcessActionMgr(String pAdditionalArgs)
    {
       // The string is stored as given and is read only when the step runs.
       m_AdditionalArgs = pAdditionalArgs;
    }

    // **************************************************************
    // Methods to override ActionMgr methods 

    /** Return array of action ConfigProperty objects representing this action.
      * @return ConfigProperty[] array for this action.
      */
    public ConfigProperty[] getProperties() 
    {
        // No properties are defined, so an empty array is always returned.
        ArrayList props = new ArrayList();
        
        // Add action proerties here (incoming parameters)
        
        ConfigProperty[] propArray = new ConfigProperty[props.size()];
        propArray = (ConfigProperty[])props.toArray(propArray);
        
        return propArray;
    }

    
    /** Return status of properties held by this config component.
      * @return ConfigStatus indicating level of property validity.
      */
    public ConfigStatus validateProperties() 
    {
        // Always OK, because there are no properties to validate.
        ConfigStatus status = ConfigStatus.getOK();
        
        return status;
    }


    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE); 
        // With only one step, the action's outcome is the direct result of the single start call.
        actionStepMgr.addStep(new StepStartProcess());
        return actionStepMgr;
    }


    /** Return array of ComponentUpdate indicating which components action effects.
      * @return ComponentUpdate[] array of affected ConfigComponents
      */
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] compUpdates = new ComponentUpdate[1];
        // Reports CHANGED_ACTIONS only for the component this action ran on.
        compUpdates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.CHANGED_ACTIONS);
        return compUpdates;
    }


    // **************************************************************
    // Action step classes


    class StepStartProcess extends LocalActionStep 
    {
        public StepStartProcess()
        {
            // Uses the same description key "13" as the multi-process start steps.
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
                                                         "13"));
        }


        public ConfigStatus doStep() 
        {
            try {
                // Throws ClassCastException, caught below, if the action's component is not a
                // ManagedProcessComponent.
                ManagedProcessComponent procComp = (ManagedProcessComponent) StartManagedProcessActionMgr.this.getConfigComponent();
                // m_AdditionalArgs is read through the outer instance when the step runs, not when
                // the step is created.
                return VMPHelper.startProcess(procComp.getConfigAgent().getAgentContext(),
                                                       procComp.getVMPComponent(),
                                                       procComp.getLabelMsgObj(), StartManagedProcessActionMgr.this.m_AdditionalArgs);
            }
            catch(Exception ex) 
            {
                // Any exception, including a failed cast or a null lookup, becomes an error status
                // instead of propagating to the step manager.
                return ConfigStatus.createError(ex);
            }
            
        }

    }

    // **************************************************************
    // Helper methods


    // Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
    static Class classForName(String pClassName)
    {
	  try
          {
              return Class.forName(pClassName);
	  }
          catch (ClassNotFoundException e)
          {
              throw new NoClassDefFoundError(e.getMessage());
          }
    }
}
