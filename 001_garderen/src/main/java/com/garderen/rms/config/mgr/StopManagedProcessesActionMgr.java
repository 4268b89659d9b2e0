/*
 * Defines the action that stops every managed process listed by a ManagedProcessesComponent. The
 * framework uses an empty property list, a wizard resource and a one-step plan. That step walks
 * the child process components, calls VMPHelper.stopProcess for each one and merges every returned
 * status into one result. Afterwards the parent component is reported as having changed actions.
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
import java.util.List;

/**
 * A StopManagedProcessesActionMgr is the mgr of the action used to stop all of the managed
 * process children components.  
 */
public class StopManagedProcessesActionMgr extends ActionMgrBase {

// Logging
    static Category cat = Category.getInstance(
        (StopManagedProcessesActionMgr.stopManagedProcessesActionMgrClass == null? (StopManagedProcessesActionMgr.stopManagedProcessesActionMgrClass =
        loadClass("com.garderen.rms.config.mgr.StopManagedProcessesActionMgr")): StopManagedProcessesActionMgr.stopManagedProcessesActionMgrClass).getName());
    /**
     * Declared without an initializer, so the Class assigned while cat is initialized is kept; it
     * caches the result of loadClass.
     */
    static Class stopManagedProcessesActionMgrClass;

    @Override
    public ConfigProperty[] getProperties() {
        // No properties exist, so the result is always a zero-length array.
        List<ConfigProperty> propList = new ArrayList<ConfigProperty>();
        ConfigProperty[] propArray = new ConfigProperty[propList.size()];
        propArray = propList.toArray(propArray);
        return propArray;
    }

    @Override
    public ConfigStatus validateProperties() {
        // Always OK because there is nothing to validate.
        return ConfigStatus.getOK();
    }

    @Override
    public String getWizardName() {
        return "/com/garderen/rms/config/wizard/stopmanagedprocesses.xml";
    }

    @Override
    public ActionStepMgr getActionStepMgr() {
        // A new single-step plan with the CONTINUE_ON_FAILURE setting is built on each call.
        ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE);
        asm.addStep(new StepStopProcesses());
        return asm;
    }

    @Override
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate[] compUpdates = new ComponentUpdate[1];
        // Only the parent's config id is reported as CHANGED_ACTIONS, not the id of each child
        // process.
        compUpdates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
            ComponentUpdate.CHANGED_ACTIONS);
        return compUpdates;
    }


// Utilities
    static Class loadClass(String classname) {
        try {
            // Turns the checked exception into an unchecked NoClassDefFoundError so the lookup can
            // be used inside expressions.
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

// Private Classes
    /**
     * The StepStopProcesses step calls VMPHelper to stop the managed processes.
     */
    class StepStopProcesses extends LocalActionStep {
        public StepStopProcesses() {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "10"));
        }

        public ConfigStatus doStep() {
            try {
                // Starts from OK and merges each child's status into it, so with no child
                // components the step returns OK.
                ConfigStatus configStatus = ConfigStatus.getOK();
                // A wrong component type throws ClassCastException, which the catch turns into an
                // error status.
                ManagedProcessesComponent procsComp = (ManagedProcessesComponent)
                    StopManagedProcessesActionMgr.this.getConfigComponent();
                ManagedProcessComponent[] procComps =
                    procsComp.getManagedProcessComponents();
                // Processes are stopped in array order, and a returned failure status does not end
                // the loop. An exception from any child jumps to the catch and returns only that
                // error: later children are not tried, and the statuses merged so far are dropped.
                for (int procIdx=0; procIdx < procComps.length; procIdx++) {
                    configStatus.mergeStatus(VMPHelper.stopProcess(procComps[procIdx].getConfigAgent().getAgentContext(),
                        procComps[procIdx].getVMPComponent(), procComps[procIdx].getLabelMsgObj()));
                }
                return configStatus;
            } catch (Exception e) {
                return ConfigStatus.createError(e);
            }
        }
    }
}
