/*
 * Wizard action manager that adds a service provider to a service provider registry by processing
 * a config template and then pushing the config files. The provider's instance id is generated
 * from the display name under the registry id and cached in mServiceProviderConfigId. verifyName
 * clears that cache, rejects duplicate names and generates the id again, so the id used later by
 * getServiceProviderId and getComponentUpdates comes from validation. The steps run in a fixed
 * order: CreateServiceProvider processes the template and does a set-and-commit round trip on one
 * provider's display name, then CommitStep pushes all config files and marks creation done.
 * CommitStep's undo reverts the config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ServiceProviderComponent;
import com.garderen.as.config.component.ServiceProviderRegistryComponent;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class NewServiceProviderActionMgr extends ActionMgrBase
{

    private static final ContextLogger mLogger = LoggingManager.getContextLogger(NewServiceProviderActionMgr.class
          .getName());

    /**
     * Wizard property name for the Service Provider Display Name
     */
    public static final String SP_DISPLAY_NAME = "ServiceProviderDisplayName";

    /**
     * Wizard property name for the Service Provider Class Name
     */
    public static final String SP_CLASS_NAME = "ServiceProviderClassName";

    /**
     * Set by CommitStep only after the files are pushed; until then getComponentUpdates returns
     * null.
     */
    private boolean mCreated = false;

    private String mServiceProviderRegistryConfigId = null;

    /**
     * Cached generated instance id, not a full path; null means the next
     * getServiceProviderInstanceId call generates it again.
     */
    private String mServiceProviderConfigId = null;

    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newserviceprovider.xml";

    public static final String TEMPLATE_NAME = "/com/garderen/as/config/template/serviceprovider_cfg.xml";

    /**
     * @return the service provider registry component id currently being processed
     */
    public String getServiceProviderRegistryId() throws ConfigException
    {
        if (mServiceProviderRegistryConfigId != null)
        {
            return mServiceProviderRegistryConfigId;
        }
        // Falls back to the wizard's configured component, which verifyName and
        // doCreateServiceProvider cast to a registry.
        return getConfigComponent().getConfigId();
    }

    /**
     * @return the service provider component id currently being processed
     */
    public String getServiceProviderId() throws ConfigException
    {
        // Example: registry R and instance id X give R/ + SP_STR + -X.
        return getServiceProviderRegistryId() + "/" + ServiceProviderComponent.SP_STR + '-'
              + getServiceProviderInstanceId();
    }

    /**
     * @return the service provider instance id currently being processed
     */
    public String getServiceProviderInstanceId() throws ConfigException
    {
        try
        {
            // The id is generated once from the display name; later calls return the cached id
            // even if the property has changed, unless verifyName has cleared it.
            if (mServiceProviderConfigId == null)
            {
                mServiceProviderConfigId =
                      NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(),
                            getServiceProviderRegistryId(), ServiceProviderComponent.SP_STR,
                            getPropertyValue(SP_DISPLAY_NAME));
            }
            return mServiceProviderConfigId;

        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Verification function for the Service Provider Name that composes the Service Provider
     * instance name.
     * 
     * @throws ConfigException
     */
    public ConfigStatus verifyName() throws ConfigException
    {
        String spName = getPropertyValue(SP_DISPLAY_NAME);
        try
        {
            // Cleared first so that a changed display name gets a fresh id, and so that an error
            // leaves the cache empty.
            mServiceProviderConfigId = null;

            if (mLogger.isDebugEnabled())
            {
                mLogger.debug("Going to verify if another service provider with same name exists..");
            }

            ServiceProviderRegistryComponent comp = (ServiceProviderRegistryComponent) getConfigComponent();
            ServiceProviderComponent[] spComps = comp.getServiceProviderComponents();

            // Compares each existing provider's name case-sensitively; the first match returns
            // error 72 before any id is generated.
            for (int i = 0; i < spComps.length; i++)
            {
                ServiceProviderComponent spComp = spComps[i];
                String name = spComp.getName();
                if (name.equals(spName)) { return ConfigStatus.createError(ConfigMsg.getMsgObject(
                      "72", name)); }
            }

            // The cache was cleared above, so this generates the id and stores it.
            mServiceProviderConfigId = getServiceProviderInstanceId();

            if (mLogger.isDebugEnabled()) mLogger.debug("Generated service provider instance name = "
                  + mServiceProviderConfigId);
        }
        catch (Exception ex)
        {
            // Any failure, including a failure to generate the id, returns error 64 with the name.
            return ConfigStatus.createError(ConfigMsg.getMsgObject("64", spName), ex);
        }
        return ConfigStatus.getOK();
    }
    
    @Override
    public String getWizardName()
    {
        return WIZARD_NAME;
    }

    public String[] getTemplateNames()
    {
        String[] templates = new String[1];
        // The single template that doCreateServiceProvider processes.
        templates[0] = TEMPLATE_NAME;
        return templates;
    }

    public ConfigProperty[] getProperties()
    {
        ArrayList<ConfigProperty> list = new ArrayList<ConfigProperty>();

        ConfigProperty prop = new ConfigProperty(SP_DISPLAY_NAME, "Service Provider display name.");
        list.add(prop);

        prop = new ConfigProperty(SP_CLASS_NAME, "Service Provider class name.");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = list.toArray(propArray);
        return propArray;
    }

    @Override
    public ConfigStatus validateProperties()
    {
        ConfigStatus status = null;
        try
        {
            if (mLogger.isDebugEnabled())
            {
                mLogger.debug("Verify for valid service provider instance name.");
            }
            status = verifyName();
            return status;
        }
        catch (Exception e)
        {
            // Reached only for exceptions that verifyName throws itself, such as a failure reading
            // the property before its try block.
            return ConfigStatus.createError(ConfigMsg.getMsgObject("66"), e);
        }
    }

    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr mgr = new ActionStepMgr(4);
        // Create, then commit: CommitStep pushes the files produced by the template step and marks
        // creation done only after that push succeeds.
        mgr.addStep(new CreateServiceProvider());
        mgr.addStep(new CommitStep());
        return mgr;
    }

    /**
     * returns a list of all component types that have been updated or created since the wizard
     * execution at the time of the call, returns the parent component in the case of the template
     * action mgr
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        // Null rather than an empty array until CommitStep succeeds; exceptions are swallowed and
        // also give null.
        ComponentUpdate[] updates = null;
        try
        {
            if (mCreated)
            {
                updates = new ComponentUpdate[1];
                // The id is rebuilt from the registry id and the cached instance id.
                updates[0] = new ComponentUpdate(getServiceProviderId(),
                      4);
            }
        }
        catch (Exception ex)
        {
        }

        return updates;
    }

    class CreateServiceProvider extends CSActionStep
    {
        public CreateServiceProvider()
        {
            super(ConfigMsg.getMsgObject("86"));
        }

        public ConfigStatus doStep()
        {
            return doCreateServiceProvider();
        }
    }

    class CommitStep extends CSActionStep
    {
        public CommitStep()
        {
            super(ConfigMsg.getMsgObject("91"));
        }

        public ConfigStatus doStep()
        {
            try
            {
                pushAllConfigFiles();
                // Set only if the push did not throw.
                mCreated = true;
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

        public ConfigStatus undoStep()
        {
            try
            {
                // Undo reverts the shared config space; any failure comes back as an error status.
                getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    public com.garderen.config.client.mgr.ActionMgrBase[] getContainedActionMgrs()
          throws ConfigException
    {
        // This manager contains no other managers and returns null, not an empty array.
        return null;
    }


    public ConfigStatus doCreateServiceProvider()
    {
        ConfigStatus status = null;

        try
        {
            //-- process the template...
            ITemplateOps processor = getTemplateOps();
            // The template's status is kept and returned at the end even if it is an error; the
            // display-name round trip below still runs.
            CfgTemplateResult result = processor.processTemplate(TEMPLATE_NAME, this);
            status = result.getConfigStatus();
            //-- temporarily change the first provider's display name, commit,
            //-- then restore the original value

            ServiceProviderRegistryComponent comp = (ServiceProviderRegistryComponent) getConfigComponent();
            ServiceProviderComponent[] spComps = comp.getServiceProviderComponents();

            // Skipped when the registry has no providers; only the provider at index 0 is changed.
            if (spComps.length > 0)
            {
                ServiceProviderComponent spComp = spComps[0];
                ConfigVariable cfgVar = getIConfigSpace().getVariable(
                      spComp.getName() + "/DISPLAY_NAME", true);
                // The run value read here is the base for both writes.
                String cfgValue = cfgVar.getRunValue();
                // Example: "Orders" is committed as "Orders1", then "Orders" is set back. The
                // restored value is set after the commit and is committed again in this method.
                cfgVar.setConfigValue(cfgValue + '1');
                // Each setVariable must come before its commit so that the changed value is the
                // one written.
                getIConfigSpace().setVariable(cfgVar);
                getIConfigSpace().commit(true);
                cfgVar.setConfigValue(cfgValue);
                getIConfigSpace().setVariable(cfgVar);
                getIConfigSpace().commit(true);
            }
            return status;
        }
        catch (Exception ex)
        {
            // Any exception, including one from a commit, replaces the template status with an
            // error.
            return ConfigStatus.createError(ex);
        }

    }

}
