/*
 * Defines the action that stops the one managed process behind the component this manager is
 * attached to. The framework reads an empty property list, a wizard resource and a one-step plan.
 * That step casts the attached component to ManagedProcessComponent and passes its agent context,
 * VMP component and label to VMPHelper.stopProcess. Afterwards the component is reported as having
 * changed actions.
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
import java.util.List;

/**
 * A StopManagedProcessActionMgr is the mgr of the action used to stop a managed process.  
 */
public class StopManagedProcessActionMgr extends ActionMgrBase {

// Logging
    static Category cat = Category.getInstance(
        (StopManagedProcessActionMgr.stopManagedProcessActionMgrClass == null? (StopManagedProcessActionMgr.stopManagedProcessActionMgrClass =
        loadClass("com.garderen.rms.config.mgr.StopManagedProcessActionMgr")): StopManagedProcessActionMgr.stopManagedProcessActionMgrClass).getName());
    /**
     * Declared without an initializer, so the Class stored here while cat is being initialized
     * keeps its value; it caches the result of loadClass.
     */
    static Class stopManagedProcessActionMgrClass;

    @Override
    public ConfigProperty[] getProperties() {
        // No properties are defined, so this always returns a zero-length array and never null.
        List<ConfigProperty> propList = new ArrayList<ConfigProperty>();
        ConfigProperty[] propArray = new ConfigProperty[propList.size()];
        propArray = propList.toArray(propArray);
        return propArray;
    }

    @Override
    public ConfigStatus validateProperties() {
        // Always OK because there are no properties to check.
        return ConfigStatus.getOK();
    }

    @Override
    public String getWizardName() {
        return "/com/garderen/rms/config/wizard/stopmanagedprocess.xml";
    }

    @Override
    public ActionStepMgr getActionStepMgr() {
        // A new plan is built on each call, with the CONTINUE_ON_FAILURE setting and a single
        // step.
        ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE);
        asm.addStep(new StepStopProcess());
        return asm;
    }

    @Override
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate[] compUpdates = new ComponentUpdate[1];
        // Reports one update: this component's config id, flagged with CHANGED_ACTIONS.
        compUpdates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
            ComponentUpdate.CHANGED_ACTIONS);
        return compUpdates;
    }


// Utilities
    static Class loadClass(String classname) {
        try {
            // Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so
            // the call can sit in field initializers and plain expressions.
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

// Private Classes
    /**
     * The StepStopProcess step calls VMPHelper to stop the managed process.
     */
    class StepStopProcess extends LocalActionStep {
        public StepStopProcess() {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "10"));
        }

        public ConfigStatus doStep() {
            try {
                // If the attached component is not a ManagedProcessComponent, the
                // ClassCastException is caught below and returned as an error status, as is any
                // exception from the stop call.
                ManagedProcessComponent procComp = (ManagedProcessComponent)
                    StopManagedProcessActionMgr.this.getConfigComponent();
                // The helper's status is returned unchanged.
                return VMPHelper.stopProcess(procComp.getConfigAgent().getAgentContext(),
                    procComp.getVMPComponent(), procComp.getLabelMsgObj());
            } catch (Exception e) {
                return ConfigStatus.createError(e);
            }
        }
    }
}
