/*
 * Defines the action that makes the attached AE component the master among the Stages under its
 * CMS product. The plan has two steps. The first clears the master flag on the AE component of
 * each related Stage and then sets it on the attached one. The second pushes all config files. The
 * property list is empty, validation always passes, and the component is reported as having
 * changed actions.
 */
package com.garderen.rms.config.mgr;

import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.stepdesc.CAServicesCfgStepMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * A ToggleMasterCAServicesActionMgr is the mgr of the action used to make this
 * AE component the master, clearing the master flag on the other Stages.  
 */
public class ToggleMasterCAServicesActionMgr extends ActionMgrBase {

// Logging
    static Category cat = Category.getInstance(
        (ToggleMasterCAServicesActionMgr.toggleMasterCAServicesActionMgrClass == null? (ToggleMasterCAServicesActionMgr.toggleMasterCAServicesActionMgrClass = 
        loadClass("com.garderen.rms.config.mgr.ToggleMasterCAServicesActionMgr")):
        ToggleMasterCAServicesActionMgr.toggleMasterCAServicesActionMgrClass).getName());
    /**
     * Declared without an initializer, so the value assigned during cat's initialization survives;
     * it caches the loaded Class.
     */
    static Class toggleMasterCAServicesActionMgrClass;

    @Override
    public ConfigProperty[] getProperties() {
        // There are no properties, so a zero-length array is always returned.
        List<ConfigProperty> propList = new ArrayList<ConfigProperty>();
        ConfigProperty[] propArray = new ConfigProperty[propList.size()];
        propArray = propList.toArray(propArray);
        return propArray;
    }

    @Override
    public ConfigStatus validateProperties() {
        // Always OK since there are no properties.
        return ConfigStatus.getOK();
    }

    @Override
    public String getWizardName() {
        return "/com/garderen/rms/config/wizard/togglemastercaservices.xml";
    }

    @Override
    public ActionStepMgr getActionStepMgr() {
        // Steps are added in this order, so the flags are changed before the config files are
        // pushed.
        ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE);
        asm.addStep(new StepToggleMasterFlags());
        asm.addStep(new StepPushCacheFiles());
        return asm;
    }

    @Override
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate[] compUpdates = new ComponentUpdate[1];
        // One update marks the attached component's config id with CHANGED_ACTIONS.
        compUpdates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
            ComponentUpdate.CHANGED_ACTIONS);
        return compUpdates;
    }


// Utilities
    static Class loadClass(String classname) {
        try {
            // Converts ClassNotFoundException into NoClassDefFoundError so no checked exception
            // has to be declared.
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

// Private Classes
    /**
     * The StepToggleMasterFlags step toggles the 'master' CAServices flags on the Stages.
     */
    class StepToggleMasterFlags extends CSActionStep {
        public StepToggleMasterFlags() {
            setDescription(CAServicesCfgStepMsg.getMsgObject(getClass().getClassLoader(), "11"));
        }

        public ConfigStatus doStep() {
            try {
                // Walks from the attached AE component to its Stage, then to that Stage's CMS
                // component, its product and its CD services node. It then asks the config space
                // for the paths of Stage nodes related to that node by logical inclusion.
                String[] stgIds = ToggleMasterCAServicesActionMgr.this.getIConfigSpace().getNodePathsRelatedTo(
                    ((AEComponent) ToggleMasterCAServicesActionMgr.this.getConfigComponent()).getStageComponent().getCMSComponent().getCMSProduct().getCDServices().getConfigId(),
                    StageComponent.TYPE_STR, ConfigRelation.LOGICAL_INCLUSION, true);
                // Every clear happens before the attached component's flag is set, so that set is
                // the last flag write in the step.
                for (int i=0; i < stgIds.length; i++) {
                    StageComponent stgComp = new StageComponent(stgIds[i],
                        ToggleMasterCAServicesActionMgr.this.getIConfigSpace());
                    if (stgComp != null) {
                        // Stages without an AE component are skipped.
                        AEComponent aeComp = AEComponent.getAEComponent(stgComp);
                        if (aeComp != null)
                            aeComp.setMasterFlag(false);
                    }
                }
                ((AEComponent) ToggleMasterCAServicesActionMgr.this.getConfigComponent()).
                    setMasterFlag(true);
                // Success is reported as an INFO status carrying AEMsg key 22, not as plain OK.
                return new ConfigStatus(ConfigStatusCode.INFO,
                    AEMsg.getMsgObject(getClass().getClassLoader(), "22"));
            } catch (Exception e) {
                // An exception partway through leaves already-cleared flags cleared and the
                // attached flag unset; the error is returned as a status.
                return ConfigStatus.createError(e);
            }
        }
    }

    /**
     * The StepPushCacheFiles step pushes all cfg files
     */
    class StepPushCacheFiles extends LocalActionStep {
        public StepPushCacheFiles() {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
        }

        public ConfigStatus doStep() {
            try {
                // Delegates to the manager's pushAllConfigFiles; any exception becomes an error
                // status instead of propagating.
                ToggleMasterCAServicesActionMgr.this.pushAllConfigFiles();
                return ConfigStatus.getOK();
            } catch (Exception e) {
                return ConfigStatus.createError(e);
            }
        }
    }
}
