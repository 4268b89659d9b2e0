package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;

import java.util.ArrayList;

/**
 * Base function to be used by action mgr for the view template components.
 */
public abstract class ViewTemplateActionMgrBase extends ActionMgrBase {

    /**
     * mViewTemplateConfigId and mVMCComp are filled lazily and then reused. mCreated turns true
     * only in CommitStep.
     */
    public String mViewTemplateRegistryConfigId = null;
    public String mViewTemplateConfigId = null;
    public boolean mCreated = false;
    public VMCComponent mVMCComp;

    // property names
    public static final String VT_DISPLAY_NAME = "ViewTemplateDisplayName";
    public static final String VT_TEMPLATE_NAME = "ViewTemplateTemplateName";
    public static final String VT_XML = "ViewTemplateXML";

    // template filenames
    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newviewtemplate.xml";
    public static final String TEMPLATE_NAME = "/com/garderen/as/config/template/viewtemplate_cfg.xml";

    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        return null;
    }

    public String getWizardName() {
        return WIZARD_NAME;
    }

    /**
     * The list of View Template component names to be created.
     *
     * @return an array of template names
     */
    public String[] getTemplateNames() {
        String[] templates = new String[1];
        templates[0] = TEMPLATE_NAME;
        return templates;
    }

    /**
     * get all example view template components under this VTR
     * @return List of ViewTemplateComponents
     * @throws ConfigException if the VTR Component is invalid
     */
    public abstract ViewTemplateComponent[] getSystemViewTemplateComponents() throws ConfigException;

    /**
     * get all view template components under this VTR
     * @return List of ViewTemplateComponents
     * @throws ConfigException if the VTR Component is invalid
     */
    public abstract ViewTemplateComponent[] getViewTemplateComponents() throws ConfigException;

    /**
     * verify the view template name
     * @throws ConfigException if the VT Component is invalid
     */
    public abstract ConfigStatus verifyName() throws ConfigException;

    /**
     * This returns the VTRId.
     * @return the VTR id
     */
    public abstract String getViewTemplateRegistryId() throws ConfigException;

    /**
     * This Method gets the VMC Component
     * @return VMCComponent
     */
    public VMCComponent getVMCComponent() throws ConfigException {
        // The VMC component is resolved once, from the registry id current at the first call.
        // Later calls return the cached value.
        if (mVMCComp == null) {
            ViewTemplateRegistryComponent vtrComp = new ViewTemplateRegistryComponent(getViewTemplateRegistryId(), getIConfigSpace());
            SPFComponent spfComp = vtrComp.getSPFComponent();
            mVMCComp = spfComp.getVMCComponent();
        }

        return mVMCComp;
    }

    /**
     * returns the array of CSActionSteps to be performed for creating the
     * component.
     * @return array of action steps
     */
    public ActionStepMgr getActionStepMgr() {
        // The create step runs before the commit step, so CommitStep.undoStep can revert whatever
        // the create left uncommitted.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new CreateViewTemplate());
        mgr.addStep(new CommitStep());
        return mgr;
    }

    /**
     *  get the component updates for the action
     *  @return array of component updates
     */
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate[] retCups = null;
        try {
            // Updates are returned only after a successful commit. Otherwise the result is null,
            // not an empty array. A failure building the id also yields null.
            if (mCreated) {
                retCups = new ComponentUpdate[1];
                retCups[0] = new ComponentUpdate(getViewTemplateId(), 4);
            }
        } catch (Exception e) { }
        return retCups;
    }

    /** This is a step to create the view template */
    class CreateViewTemplate extends CSActionStep {
        /** Create View Template Step		 */
        public CreateViewTemplate() {
            super(ConfigMsg.getMsgObject("87")); // Creating View Template
        }
        /** Do Step *
         * @return ConfigStatus status
         */
        public ConfigStatus doStep() {
            return doCreateViewTemplate();
        }
    }
    /** This is a step to commit all the work*/
    class CommitStep extends CSActionStep {

        /** Commit Step constructor */
        public CommitStep() {
            super(ConfigMsg.getMsgObject("90")); // Doing Commit
        }

        /** Do step */
        public ConfigStatus doStep() {
            try {
                pushAllConfigFiles();
                // Set only once pushAllConfigFiles has returned normally, so a failed push sends
                // no component update.
                mCreated = true;
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }


        /** Revert step */
        public ConfigStatus undoStep() {
            try {
                // This discards config-space changes not yet committed. It cannot undo the commit
                // made inside doCreateViewTemplate.
                getIConfigSpace().revert();
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }

            return ConfigStatus.getOK();
        }
    }
    /**
     * Create the new View Template needed for the use
     * @return ConfigStatus status
     */
    public ConfigStatus doCreateViewTemplate() {
        ConfigStatus status = null;
        try {
            // check the name for non-conformance
            status = verifyName();
            if (status.isError()) {
                // The status from verifyName is replaced by a message built from the display name,
                // so its own detail is not passed on.
                return ConfigStatus.createError(ConfigMsg.getMsgObject("68", getPropertyValue(VT_DISPLAY_NAME)));
            } else {
                // run the templates'
                ITemplateOps processor = getTemplateOps();
                CfgTemplateResult result = processor.processTemplate(TEMPLATE_NAME, this);
                // The template status is returned as is. The DISPLAY_NAME toggle below runs
                // only when that status is not an error.
                status = result.getConfigStatus();
                if (status.isError()) {
                    return status;
                }
                // if this went well, set a dummy variable to get the CPS syncmgr to recognize
                // a radical topology change and do a total passivate...
                ViewTemplateComponent[] vtComps = getSystemViewTemplateComponents();
                // With no system view templates, no toggle is made.
                if (vtComps.length > 0) {
                    ViewTemplateComponent vtComp = vtComps[0];
                    ConfigVariable cfgVar = getIConfigSpace().getVariable(vtComp.getName() + "/DISPLAY_NAME", true);
                    String cfgValue = cfgVar.getRunValue();
                    // For a run value "Home", "Home1" is committed, then "Home" is set back. The
                    // restored value is written but not committed here.
                    cfgVar.setConfigValue(cfgValue+'1');
                    getIConfigSpace().setVariable(cfgVar);
                    getIConfigSpace().commit(true);
                    cfgVar.setConfigValue(cfgValue);
                    getIConfigSpace().setVariable(cfgVar);
                }
            }
            return status;
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    /** Properties */
    public ConfigProperty[] getProperties() {

        ArrayList list = new ArrayList();

        ConfigProperty prop = new ConfigProperty(VT_DISPLAY_NAME, "View Template display name.");
        list.add(prop);

        prop = new ConfigProperty(VT_TEMPLATE_NAME, "View Template template name.");
        list.add(prop);

        prop = new ConfigProperty(VT_XML, "View Template XML.");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    /**
     * This returns the config id for the ViewTemplate
     */
    public String getViewTemplateId() throws ConfigException {
        // For registry id "r" and instance id "a", this gives "r/" + VT_STR + "-a".
        return getViewTemplateRegistryId() + '/' + ViewTemplateComponent.VT_STR + '-' + getViewTemplateInstanceId();
    }

    /**
     * This returns the instance id for the ViewTemplate
     */
    public String getViewTemplateInstanceId() throws ConfigException {
        try {
            // The instance name is generated once from the display name, then cached. A later
            // change to that property does not change the id.
            if (mViewTemplateConfigId == null) {
                mViewTemplateConfigId = NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(), getViewTemplateRegistryId(), ViewTemplateComponent.VT_STR, getPropertyValue(VT_DISPLAY_NAME));
            }
        } catch (Exception ex) {
            throw new ConfigException(ex);
        }
        return mViewTemplateConfigId;
    }
}
