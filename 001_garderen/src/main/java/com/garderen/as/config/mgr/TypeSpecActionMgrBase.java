/*
 * Abstract base for the action that creates a type specification. Subclasses supply the VMC
 * component, the registry id, the existing specification lists and the name check.
 * getActionStepMgr runs two steps in order. The create step checks the name, processes the
 * template using this manager's properties, and briefly changes and commits the first system
 * specification's display name. The commit step pushes the config files and sets mCreated, which
 * getComponentUpdates reads. The instance id is generated once from the display name and cached,
 * so the display name must be set before the first id request.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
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

public abstract class TypeSpecActionMgrBase extends ActionMgrBase
{
    public final static String WIZARD_NAME =
            "/com/garderen/as/config/wizard/newtypespecification.xml";

    public final static String TEMPLATE_NAME =
            "/com/garderen/as/config/template/typespecification_cfg.xml";

    // has the node been created yet
    public boolean mCreated = false;

    public VMCComponent mVMCComp;

    // properties for this action
    public static final String TS_DISPLAY_NAME = "TypeSpecificationDisplayName";
    public static final String TS_TEMPLATE_NAME = "TypeSpecificationTemplateName";
    public static final String TS_XML = "TypeSpecificationXML";

    public String mTypeSpecificationRegtistryConfigId = null;
    /**
     * Cache filled by getTypeSpecificationInstanceId; once set, later changes to the display name
     * no longer affect the id.
     */
    public String mTypeSpecificationConfigId = null;

    public abstract VMCComponent getVMCComponent() throws ConfigException;

    public abstract TypeSpecificationComponent[] getTypeSpecificationComponents()
            throws ConfigException;

    public abstract TypeSpecificationComponent[] getSystemTypeSpecificationComponents()
            throws ConfigException;

    public abstract String getTypeSpecificationRegistryId() throws ConfigException;

    public abstract ConfigStatus verifyName() throws ConfigException;

    /**
     * The node instance name is generated under the registry id from TS_STR and the display name.
     * Any failure, including one from the registry id or property lookup, is rethrown as a
     * ConfigException, and nothing is cached on failure.
     */
    public String getTypeSpecificationInstanceId() throws ConfigException
    {
        try {
            if (mTypeSpecificationConfigId == null) {
                mTypeSpecificationConfigId =
                        NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(),
                                                                 getTypeSpecificationRegistryId(),
                                                                 TypeSpecificationComponent.TS_STR,
                                                                 getPropertyValue(TS_DISPLAY_NAME));
            }
        }
        catch (Exception ex) {
            throw new ConfigException(ex);
        }
        return mTypeSpecificationConfigId;
    }

    @Override
    public String getWizardName()
    {
        return WIZARD_NAME;
    }

    @Override
    public String[] getTemplateNames()
    {
        String[] templates = new String[1];
        templates[0] = TEMPLATE_NAME;
        return templates;
    }

    @Override
    public ConfigProperty[] getProperties()
    {
        ConfigProperty prop;

        ArrayList<ConfigProperty> list = new ArrayList<ConfigProperty>();

        prop = new ConfigProperty(TS_DISPLAY_NAME, "Type Specification display name.");
        list.add(prop);

        prop = new ConfigProperty(TS_TEMPLATE_NAME, "Type Specification template name.");
        list.add(prop);

        prop = new ConfigProperty(TS_XML, "Type Specification XML.");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = list.toArray(propArray);

        return propArray;
    }

    @Override
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
        return null;
    }

    /**
     * Full node id in the form "<registry id>/<TS_STR>-<instance id>"; it reuses the cached
     * instance id, so repeated calls give the same value.
     */
    public String getTypeSpecificationId() throws ConfigException
    {
        return getTypeSpecificationRegistryId() +
               "/" + TypeSpecificationComponent.TS_STR +
               "-" + getTypeSpecificationInstanceId();
    }

    @Override
    public ActionStepMgr getActionStepMgr()
    {
        // Steps run in the order they are added, so files are pushed only after the template step
        // has succeeded.
        ActionStepMgr mgr = new ActionStepMgr(4);

        mgr.addStep(new CreateTypeSpecification());
        mgr.addStep(new CommitStep());

        return mgr;
    }

    /**
     * Defines only doStep; all its work is in doCreateTypeSpecification.
     */
    class CreateTypeSpecification extends CSActionStep
    {
        public CreateTypeSpecification()
        {
            super(ConfigMsg.getMsgObject("88"));
        }

        @Override
        public ConfigStatus doStep()
        {
            return doCreateTypeSpecification();
        }
    }

    class CommitStep extends CSActionStep
    {
        public CommitStep()
        {
            super(ConfigMsg.getMsgObject("89"));
        }

        @Override
        public ConfigStatus doStep()
        {
            try {
                pushAllConfigFiles();
                mCreated = true;
            }
            catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

        /**
         * Rolling back this step reverts the whole config space, discarding the uncommitted edits
         * made by both steps.
         */
        @Override
        public ConfigStatus undoStep()
        {
            try {
                getIConfigSpace().revert();
            }
            catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * A failed name check is replaced by a message that names the display name, while a template
     * error status is returned unchanged. Any exception, including one from the intermediate
     * commit, becomes an error status.
     */
    public ConfigStatus doCreateTypeSpecification()
    {
        ConfigStatus status = null;

        try {
            status = verifyName();
            if (status.isError()) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("71",
                                                                       getPropertyValue(TS_DISPLAY_NAME)));
            }

            ITemplateOps processor = getTemplateOps();
            CfgTemplateResult result =
                    processor.processTemplate(TEMPLATE_NAME, this);
            status = result.getConfigStatus();
            if (status.isError()) {
                return status;
            }

            // Only the first system specification is touched, and an empty array skips this block.
            // Its run value is read first, so "Page" is committed as "Page1" and then set back to
            // "Page" without a further commit here.
            TypeSpecificationComponent[] tsComps = getSystemTypeSpecificationComponents();
            if (tsComps.length > 0) {
                // Temporarily change the display name and commit, then restore it
                ConfigVariable cfgVar =
                        getIConfigSpace().getVariable(tsComps[0].getConfigId() + "/DISPLAY_NAME", true);
                String cfgValue = cfgVar.getRunValue();
                cfgVar.setConfigValue(cfgValue + '1');
                getIConfigSpace().setVariable(cfgVar);
                getIConfigSpace().commit(true);
                cfgVar.setConfigValue(cfgValue);
                getIConfigSpace().setVariable(cfgVar);
            }
        }
        catch (Exception ex) {
            status = ConfigStatus.createError(ex);
        }

        return status;
    }

    /**
     * Returns null until the commit step has run; after that it returns one update for the new
     * type specification's node id. A failure while building that id also gives null.
     */
    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] updates = null;
        try {
            if (mCreated) {
                updates = new ComponentUpdate[1];
                updates[0] =
                        new ComponentUpdate(getTypeSpecificationId(), 4);
            }
        }
        catch (Exception ex) {
            updates = null;
        }
        return updates;
    }
}
