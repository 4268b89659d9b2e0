package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Configuration Manager for a Type Specification
 */

public class TypeSpecificationCompMgr extends ComponentMgrBase {

    /**
     * Action id shared by getActions, getDisabledActionIds and getActionMgrClassname; the three
     * must use the same value.
     */
    public static final String REMOVE_TYPE_SPEC = "REMOVE_TYPE_SPEC";

    /**
     * Message lookups resolve through this class's own loader.
     */
    private ClassLoader myClassLoader = getClass().getClassLoader();

    /**
     * Get the name for this component
     */
    public String getName() {
        return "vmc.ts";
    }

    /**
     * Get the label for this component
     */
    public String getLabel() {
        return "Type Specification";
    }

    /**
     * Get the label for this component
     */
    public MsgObject getLabelMsgObj() {
        MsgObject msg = ConfigMsg.getMsgObject(myClassLoader, "195");
        return msg;
    }

    /**
     * Get all actions for this component
     */
    public ConfigAction[] getActions() {
        ArrayList actionList = new ArrayList();
        {
            ConfigAction action = new ConfigAction();
            MsgObject msgObj = ConfigMsg.getMsgObject(myClassLoader, "192");
            action.setName(msgObj);
            action.setId(REMOVE_TYPE_SPEC);
            actionList.add(action);
        }

        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        actionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return actionArray;
    }

    /**
     * Get disabled actions for the given component
     */
    public String[] getDisabledActionIds(com.garderen.config.client.component.ConfigComponent component) {
        // Stays null, meaning nothing is disabled, for components outside the system container and
        // when anything below throws, such as a failed cast.
        String[] disabledList = null;

        try {
            TypeSpecificationComponent tsComp = (TypeSpecificationComponent) component;
            String tsCfgId = tsComp.getParentId();

            //if SystemTypeSpecificationRegistryContainer, disable REMOVE_TYPE_SPEC
            if (tsCfgId != null && tsCfgId.indexOf(TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_PREFIX) >= 0) {
                disabledList = new String[1];
                disabledList[0] = REMOVE_TYPE_SPEC;
            }

        } catch (Exception e) {
        }
        return disabledList;
    }

    /**
     * Get the action manager class name for the given action id
     */
    public String getActionMgrClassname(String actionId) {
        // actionId must not be null. Any id other than REMOVE_TYPE_SPEC yields null.
        if (actionId.equals(REMOVE_TYPE_SPEC)) {
            return RemoveTypeSpecificationActionMgr.class.getName();
        }
        return null;
    }

    /**
     * Get the component for a given config id
     */
    public com.garderen.config.client.component.ConfigComponent getComponent(String name) {
        TypeSpecificationComponent comp = new TypeSpecificationComponent(name, getIConfigSpace());
        return comp;
    }

    /**
     * Is this component a sub component?
     *
     * @return always true
     */
    public boolean isSubComponent() {
        return true;
    }

    /**
     * Does this component need have a force delete action?
     */
    public boolean needForceDeleteAction() {
        return true;
    }

    /**
     * ActionMgr for REMOVE_TYPE_SPEC
     */
    public static class RemoveTypeSpecificationActionMgr extends ActionMgrBase {
        static ContextLogger cat = LoggingManager.getContextLogger(
                RemoveTypeSpecificationActionMgr.class.getName());

        private String mCfgId = null;
        private boolean mDeleted = false;

        public static void log(String message) {
            if(cat.isDebugEnabled()) cat.debug(message);
            }

        /**
         * Get the properties (from wizard) for this action
         */
        public ConfigProperty[] getProperties() {
            ArrayList list = new ArrayList();
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);
            return propArray;
        }

        /**
         * Get the name of the wizard. This wizard's name validates and collects prop information
         */
        public String getWizardName() {
            return "/com/garderen/as/config/wizard/removetypespecification.xml";
        }

        /**
         * Validate the properties
         */
        public ConfigStatus validateProperties() {
            return ConfigStatus.getOK();
        }

        public ActionStepMgr getActionStepMgr() {
            // Only one step is added. Its undo reverts the config space.
            ActionStepMgr mgr = new ActionStepMgr(2);
            mgr.addStep(new DeleteActionStep());
            return mgr;
        }

        /**
         * Semantics of the componentUpdates return value
         * is that if an array is returned, then the component
         * shall be deleted.
         */
        public ComponentUpdate[] getComponentUpdates() {
            // Null means no deletion to report. An array is built only after doDeleteOperation set
            // mDeleted.
            ComponentUpdate updates[] = null;
            try {
                if (mDeleted) {
                    updates = new ComponentUpdate[1];
                    updates[0] = new ComponentUpdate(mCfgId, 0);
                    log("Will send DELETED component update for " + mCfgId);
                }
            } catch (Exception ex) {
            }
            return updates;
        }

        /**
         * Walks from the current type spec up to its ext or cust container, then to the registry,
         * and opens that registry's system container. Example: a registry id R gives R + "/" +
         * SYSTEM_TSR_CONTAINER_PREFIX. "ext" is tested first, and a match at index 0 does not
         * count. Returns null when neither branch matches.
         */
        public TypeSpecificationComponent[] getSystemTypeSpecificationComponents(String cfgId) throws ConfigException {
            TypeSpecificationComponent[] tsComps = null;

            //if cfgId is for extSystem or custSystem type spec, 
            //get all system type specs so we can rename one to one from a different container to trigger graph update
            if (cfgId.indexOf("ext") > 0) {
                // The path is built from the current component's parent, not from cfgId; cfgId
                // only picks the branch.
                TypeSpecificationComponent tsComp = (TypeSpecificationComponent) getConfigComponent();
    
                TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTsrComp = new TypeSpecificationRegistryComponent.ExtTSRContainerComponent(tsComp.getParentId(), getIConfigSpace());
                TypeSpecificationRegistryComponent tsrComp = new TypeSpecificationRegistryComponent(extTsrComp.getParentId(), getIConfigSpace());
                TypeSpecificationRegistryComponent.SystemTSRContainerComponent sysTsrComp = new TypeSpecificationRegistryComponent.SystemTSRContainerComponent(tsrComp.getConfigId() + "/" + TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_PREFIX, getIConfigSpace());
                tsComps = sysTsrComp.getTypeSpecificationComponents();

            } else if (cfgId.indexOf("cust") > 0) {
                TypeSpecificationComponent tsComp = (TypeSpecificationComponent) getConfigComponent();

                TypeSpecificationRegistryComponent.CustTSRContainerComponent custTsrComp = new TypeSpecificationRegistryComponent.CustTSRContainerComponent(tsComp.getParentId(), getIConfigSpace());
                TypeSpecificationRegistryComponent tsrComp = new TypeSpecificationRegistryComponent(custTsrComp.getParentId(), getIConfigSpace());
                TypeSpecificationRegistryComponent.SystemTSRContainerComponent sysTsrComp = new TypeSpecificationRegistryComponent.SystemTSRContainerComponent(tsrComp.getConfigId() + "/" + TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_PREFIX, getIConfigSpace());
                tsComps = sysTsrComp.getTypeSpecificationComponents();
            }

            return tsComps;
        }

        /**
         * Delete this Type Specification configuration node
         */
        public ConfigStatus doDeleteOperation() {
            try {
                TypeSpecificationComponent tsComp = (TypeSpecificationComponent) getConfigComponent();

                //read the componentId of the current ts being deleted
                //this is needed to locate the system type specs below and for the component update
                mCfgId = tsComp.getConfigId();

                TypeSpecificationComponent[] tsComps = null;
                tsComp.delete();

                //force the graph-update event so display name gets updated via the listener
                tsComps = getSystemTypeSpecificationComponents(mCfgId);
                
                // Only the first system type spec is touched. An empty array skips the display
                // name change.
                if(tsComps.length>0) {
                    // The display name is set to its value plus '1' and committed, then set back.
                    // Two changes to the same variable fire the listener while the final value
                    // stays as it was. Example: "Page" becomes "Page1", is committed, then returns
                    // to "Page".
                    ConfigVariable cfgVar = getIConfigSpace().getVariable(tsComps[0].getConfigId()+ "/DISPLAY_NAME", true);
                    String cfgValue = cfgVar.getRunValue();
                    cfgVar.setConfigValue(cfgValue + '1');
                    getIConfigSpace().setVariable(cfgVar);
                    getIConfigSpace().commit(true);
                    
                    cfgVar.setConfigValue(cfgValue);
                    getIConfigSpace().setVariable(cfgVar);
                    }

                // Persists the restored display name and the delete.
                getIConfigSpace().commit(true);
                // assume that a commit success means the type spec
                // config node no longer exists.
                mDeleted = true;

                return ConfigStatus.getOK();
            } catch (Exception ex) {
                // Failures come back as an error status, never as an exception.
                return ConfigStatus.createError(ex);
            }
        }

        /**
         * Delete the Type Specification configuration node
         */
        class DeleteActionStep extends LocalActionStep {
            public DeleteActionStep() {
                setDescription(ConfigMsg.getMsgObject("193"));
            }

            public ConfigStatus doStep() {
                return doDeleteOperation();
            }

            /**
             * Reverts pending changes in the outer manager's config space. A failed revert is
             * reported as a warning, not an error.
             */
            public ConfigStatus undoStep() {
                try {
                    RemoveTypeSpecificationActionMgr.this.getIConfigSpace().revert();
                    return ConfigStatus.getOK();
                } catch (Exception ex) {
                    return ConfigStatus.createWarning(ex);
                }
            }
        }
    }
}
