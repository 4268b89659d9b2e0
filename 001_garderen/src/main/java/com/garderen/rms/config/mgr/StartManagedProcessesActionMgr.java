/*
 * Starts every process listed by a ManagedProcessesComponent as one configuration action.
 * getActionStepMgr supplies one StepStartProcesses step. Its doStep reads the component's
 * ManagedProcessComponent array and calls VMPHelper.startProcess for each entry in array order,
 * with no extra arguments, merging every returned status into one. The action has no properties,
 * always validates as OK, and reports CHANGED_ACTIONS on its own component when done. An exception
 * during the loop returns an error status and leaves later processes unstarted.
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
import com.garderen.rms.config.component.ManagedProcessesComponent;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.VMPHelper;

import java.util.ArrayList;

public class StartManagedProcessesActionMgr extends ActionMgrBase 
{
    // **************************************************************
    // Constants & Variables

    static Category cat = Category.getInstance((StartManagedProcessesActionMgr.startManagedProcessesActionMgrClass == null ? (StartManagedProcessesActionMgr.startManagedProcessesActionMgrClass = classForName("com.garderen.rms.config.mgr.StartManagedProcessesActionMgr")):StartManagedProcessesActionMgr.startManagedProcessesActionMgrClass).getName());
    /**
     * The cat initializer assigns this field before its own declaration is reached; having no
     * initializer, the field keeps that Class.
     */
    static Class startManagedProcessesActionMgrClass;



    // **************************************************************
    // Methods to override ActionMgr methods 

    /** Return array of action ConfigProperty objects representing this action.
      * @return ConfigProperty[] array for this action.
      */
    public ConfigProperty[] getProperties() 
    {
        // No properties are defined, so the returned array is always empty.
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
        // CONTINUE_ON_FAILURE is the step manager's policy; inside the single step, per-process
        // failures are already merged rather than ending the loop.
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE); 
        actionStepMgr.addStep(new StepStartProcesses());
        return actionStepMgr;
    }


    /** Return array of ComponentUpdate indicating which components action effects.
      * @return ComponentUpdate[] array of affected ConfigComponents
      */
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] compUpdates = new ComponentUpdate[1];
        // Only the component the action ran on is reported, not the individual process components
        // it started.
        compUpdates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.CHANGED_ACTIONS);
        return compUpdates;
    }


    // **************************************************************
    // Action step classes


    class StepStartProcesses extends LocalActionStep 
    {
        public StepStartProcesses()
        {
            // The description comes from CommonCfgStepMsg key "13", shared with the other start
            // steps.
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
                                                         "13"));
        }


        public ConfigStatus doStep() 
        {
            try {
                // Declarations.
                ConfigStatus status = ConfigStatus.getOK();
                // The cast requires a ManagedProcessesComponent; any other type throws
                // ClassCastException, which the catch turns into an error status.
                ManagedProcessesComponent procsComp = (ManagedProcessesComponent) StartManagedProcessesActionMgr.this.getConfigComponent();

                // An empty array skips the loop and returns OK; a null array throws
                // NullPointerException at the length check, which the catch turns into an error
                // status.
                ManagedProcessComponent[] procComps = procsComp.getManagedProcessComponents();
                // Start all specified components.
                for (int procIdx = 0; procIdx < procComps.length; procIdx++)
                {
                    // Start process.
                    status.mergeStatus(VMPHelper.startProcess(
                        procComps[procIdx].getConfigAgent().getAgentContext(),
                        procComps[procIdx].getVMPComponent(),
                        procComps[procIdx].getLabelMsgObj(), null));
                }

                // For example, with three processes where the second fails to start, the third is
                // still started and the returned status includes the second's failure.
                return status;
            }
            catch(Exception ex) 
            {
                // An exception aborts the loop, so later processes are not started, while those
                // already started keep running.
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
