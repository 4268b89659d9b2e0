package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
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
 * This is a component manager for a single View Template component.
 */
public class ViewTemplateCompMgr extends ComponentMgrBase {
    /** Remove View Template Action Id */
    public static final String REMOVE_VIEW_TEMPLATE = "REMOVE_VIEW_TEMPLATE";
    private ClassLoader myClassLoader;

    {
        // Instance initializer. Message lookups pass this loader so ConfigMsg resolves the ids
        // through this class's class loader.
        myClassLoader = getClass().getClassLoader();
    }
    /**
     * Gets the name that identifies this component manager for use in the config
     * framework. This title SHOULD be abbreviated.
     * @return short name
     */
    public String getName() {
        return "vmc.vt";
    }

    /**
     * Returns the short title used by the UI to display this component
     * @return short title
     */
    public String getLabel() {
        return "View Template"; // Returning the label
    }

    /**
     * Returns the action label
     * @return MsgObject
     */
    public MsgObject getLabelMsgObj()  {
        MsgObject msg = ConfigMsg.getMsgObject(myClassLoader, "194"); //  View Template
        return msg;
    }


    /**
     * returns the array of Actions.
     * @return actions
     */
    public ConfigAction[] getActions() {
        ArrayList actionList = new ArrayList();

        // remove view template
        ConfigAction action = new ConfigAction();
        MsgObject msgObj = ConfigMsg.getMsgObject(myClassLoader, "190"); // Removing a view template
        action.setName(msgObj);
        action.setId(REMOVE_VIEW_TEMPLATE);
        actionList.add(action);


        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        actionArray = (ConfigAction[]) actionList.toArray(actionArray);

        return actionArray;
    }

    /**
     * Returns the actions id's the component wants to disable.
     * @param component ConfigComponent
     * @return String[]
     */
    public String[] getDisabledActionIds(ConfigComponent component) {
        try {
            ViewTemplateComponent vtComp = (ViewTemplateComponent)component;
            String vtCfgId = vtComp.getConfigId();
            String[] disabledList = null;
            // Removal is disabled when the config id contains the system container prefix
            // anywhere. Otherwise null is returned, meaning nothing is disabled. A failed cast
            // also returns null.
            if ((vtCfgId != null) && (vtCfgId.indexOf(ViewTemplateRegistryComponent.SYSTEM_VTR_CONTAINER_PREFIX) >= 0)) {
                disabledList = new String[1];
                disabledList[0] = REMOVE_VIEW_TEMPLATE;
            }
            return disabledList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an object that construct to display the GUI for accepting
     * input and constructing action instances.
     * @param actionId the action to display
     * @return ActionMgr
     */
    public String getActionMgrClassname(String actionId) {
        // A null actionId throws NullPointerException. Any id other than REMOVE_VIEW_TEMPLATE
        // gives null.
        if (actionId.equals(REMOVE_VIEW_TEMPLATE)) {
            return RemoveViewTemplateActionMgr.class.getName();
        }
        return null;
    }

    /**
     * This returns a ConfigComponent for a child
     * @param name The name of the child
     * @return ConfigComponent
     */
    public ConfigComponent getComponent(String name) {
        // A component is built for any name given. Nothing checks here that the child exists.
        ViewTemplateComponent comp = new ViewTemplateComponent(name, getIConfigSpace());
        return comp;
    }

    /**
     * Returns true if the component is a SubComponent of a parent component
     * manager and requires Component Updates back to a parent if action occurs
     * @return true if the component is a SubComponent
     */
    public boolean isSubComponent() {
        return true;
    }

    /**
     * returns if force delete should be performed
     * @return true
     */
    public boolean needForceDeleteAction() {
        return true;
    }

    /** Remove View Template  Action Mgr   */
    public static class RemoveViewTemplateActionMgr extends ActionMgrBase {
        /** logging category*/
        static ContextLogger cat = LoggingManager.getContextLogger(RemoveViewTemplateActionMgr.class.getName());

        private String mCfgId = null;
        private boolean mDeleted = false;

        /** Routine used for debugging */
        public static void log(String message) {
            if(cat.isDebugEnabled()) {
                cat.debug(message);
            }
        }
        /** return the Properties for the view template removal */
        public ConfigProperty[] getProperties() {
            ArrayList list = new ArrayList();
            // The list is never filled, so this always returns an empty array.
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);
            return propArray;
        }

        /** Wizard for the ACtion Manager */
        public String getWizardName() {
            return "/com/garderen/as/config/wizard/removeviewtemplate.xml";
        }
        /* validate properties */
        public ConfigStatus validateProperties() {
            return ConfigStatus.getOK();
        }

        /** returns the array of CSActionSteps to be performed removing the
		 * component.
		 * @return array of action steps
		 */
        public ActionStepMgr getActionStepMgr() {
            ActionStepMgr mgr = new ActionStepMgr(2);
            mgr.addStep(new DeleteActionStep());
            return mgr;
        }

        /** 
 		 * get the component updates for the action
		 * @return array of component updates
		 */
        public ComponentUpdate[] getComponentUpdates() {
            ComponentUpdate[] retCups = null;
            try {
                // An update is sent only after doDeleteOperation finished both commits. It names
                // the id captured before deletion.
                if (mDeleted) {
                    retCups = new ComponentUpdate[1];
                    retCups[0] = new ComponentUpdate(mCfgId, 0);
                    log("Will send DELETED component update for " + mCfgId);
                }
            } catch (Exception e) { }
            return retCups;
        }

        public ViewTemplateComponent[] getSystemViewTemplateComponents(String cfgId) throws ConfigException {
        	ViewTemplateComponent[] tsComps = null;
        	// Both tests use "> 0", so a marker at position 0 does not match. "ext" is tested
        	// first, so an id containing both takes that branch. An id containing neither returns
        	// null.
        	if (cfgId.indexOf("ext") > 0) {
                ViewTemplateComponent vtComp = (ViewTemplateComponent) getConfigComponent();
        		// The walk goes from the view template up to its container, then up to the
        		// registry. The system container id is registryId + "/" +
        		// SYSTEM_VTR_CONTAINER_PREFIX.
        		ViewTemplateRegistryComponent.ExtVTRContainerComponent extVtrComp = new ViewTemplateRegistryComponent.ExtVTRContainerComponent(vtComp.getParentId(), getIConfigSpace());
        		ViewTemplateRegistryComponent vtrComp = new ViewTemplateRegistryComponent(extVtrComp.getParentId(), getIConfigSpace());
        		ViewTemplateRegistryComponent.SystemVTRContainerComponent sysTsrComp = new ViewTemplateRegistryComponent.SystemVTRContainerComponent(vtrComp.getConfigId() + "/" + ViewTemplateRegistryComponent.SYSTEM_VTR_CONTAINER_PREFIX, getIConfigSpace());
               	tsComps = sysTsrComp.getViewTemplateComponents();
        	} else if (cfgId.indexOf("cust") > 0) {
                    ViewTemplateComponent vtComp = (ViewTemplateComponent) getConfigComponent();
        			ViewTemplateRegistryComponent.CustVTRContainerComponent custVtrComp = new ViewTemplateRegistryComponent.CustVTRContainerComponent(vtComp.getParentId(), getIConfigSpace());
        			ViewTemplateRegistryComponent vtrComp = new ViewTemplateRegistryComponent(custVtrComp.getParentId(), getIConfigSpace());
        			ViewTemplateRegistryComponent.SystemVTRContainerComponent sysTsrComp = new ViewTemplateRegistryComponent.SystemVTRContainerComponent(vtrComp.getConfigId() + "/" + ViewTemplateRegistryComponent.SYSTEM_VTR_CONTAINER_PREFIX, getIConfigSpace());
        			tsComps = sysTsrComp.getViewTemplateComponents();
        	} 
        	return tsComps;
        }
		/**
		 * This removes the view template node.
		 * @return ConfigStatus
		 */
        public ConfigStatus doDeleteOperation() {
            try {
            	// The following block of code updates dummy variable so that the
            	// refresh can be forced
                ViewTemplateComponent vtComp = (ViewTemplateComponent) getConfigComponent();
                // The id is read before delete() so it is still known for the lookup below and for
                // the component update.
                mCfgId = vtComp.getConfigId();
            	vtComp.delete();
                ViewTemplateComponent[] tsComps = getSystemViewTemplateComponents(mCfgId);
                if (tsComps.length > 0) {
                    ConfigVariable cfgVar = getIConfigSpace().getVariable(tsComps[0].getConfigId() + "/DISPLAY_NAME", true);
                    String cfgValue = cfgVar.getRunValue();
                    // With run value "Home", the commit below stores "Home1" together with the
                    // deletion. The later commit stores "Home" again, so the value changes and
                    // returns.
                    cfgVar.setConfigValue(cfgValue+'1');
                    getIConfigSpace().setVariable(cfgVar);
                    getIConfigSpace().commit(true);
                    cfgVar.setConfigValue(cfgValue);
                    getIConfigSpace().setVariable(cfgVar);
                }
                getIConfigSpace().commit(true);
            	// This is set only after both commits succeed. An exception on the way leaves it
            	// false, so no update is sent.
            	mDeleted = true;
                return ConfigStatus.getOK();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
        }

        /** This is a Step for deleting the View Template */
        class DeleteActionStep extends LocalActionStep {
            public DeleteActionStep() {
                setDescription(ConfigMsg.getMsgObject("191"));
            }
            /** Does the delete */
            public ConfigStatus doStep() {
                return doDeleteOperation();
            }
            /** Undoes the delete */
            public ConfigStatus undoStep() {
                try {
                    getIConfigSpace().revert();
                    return ConfigStatus.getOK();
                } catch (Exception ex) {
                    // A failed revert is reported as a warning, where CommitStep reports it as an
                    // error.
                    return ConfigStatus.createWarning(ex);
                }
            }
        }
    }
}
