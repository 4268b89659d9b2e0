/*
 * Runs the unconfiguration of Vignette Community Applications as a four-step plan: validate,
 * remove the VCA node, remove the VCA component content types, then commit the config space.
 * validateProperties rejects the request when VCA is not configured. On the management stage it
 * also rejects it while content instances of either social component type still exist. The first
 * step calls validateProperties again, so the same checks run when the plan executes.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

public class UnconfigureVcaActionMgr extends VcaActionMgr
{
    private static final ContextLogger LOG = LoggingManager.getContextLogger(UnconfigureVcaActionMgr.class.getName());

    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/unconfigure_vca.xml"; //$NON-NLS-1$

    @Override
    public String getWizardName()
    {
        return WIZARD_NAME;
    }

    @Override
    public ConfigStatus validateProperties()
    {
        if (LOG.isDebugEnabled()) LOG.debug("Entered method validateProperties() of UnconfigureVcaActionMgr"); //$NON-NLS-1$

        // status stays OK unless an exception is caught; the early error returns skip the exit
        // debug log.
        ConfigStatus status = ConfigStatus.getOK();
        try
        {
            // Unconfiguring when VCA is not configured fails with message 434 before any content
            // lookup.
            if (!isVcaConfigured())
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("434")); //$NON-NLS-1$
            }

            // Check whether there are any VCA type content instances created.
            // If yes, then the unconfig should not be allowed.
            if (isMgmtStage())
            {
                // Check whether any VgnExtSocialApplicationComponent type content instances exist.
                List results = getContentInstances("VgnExtSocialApplicationComponent"); //$NON-NLS-1$
                // A null result counts as empty, so only a non-empty list blocks the unconfigure.
                if ((results != null) && (!results.isEmpty()))
                {
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("436")); //$NON-NLS-1$
                }

                // Check whether any VgnExtSocialServicesComponent type content instances exist.
                results = getContentInstances("VgnExtSocialServicesComponent"); //$NON-NLS-1$
                if ((results != null) && (!results.isEmpty()))
                {
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("437")); //$NON-NLS-1$
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from the checks, including from isVcaConfigured or isMgmtStage, is
            // returned as an error status instead of propagating.
            status = ConfigStatus.createError(e);
        }

        if (LOG.isDebugEnabled()) LOG.debug("Exit method validateProperties() of UnconfigureVcaActionMgr"); //$NON-NLS-1$

        return status;
    }

    @Override
    public ActionStepMgr getActionStepMgr()
    {
        if (LOG.isDebugEnabled()) LOG.debug("Entered method getActionStepMgr() of UnconfigureVcaActionMgr"); //$NON-NLS-1$

        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new LocalActionStep("Validating Configuration") //$NON-NLS-1$
        {
            @Override
            public ConfigStatus doStep()
            {
                // Repeats the validation inside the plan, so a state change after wizard entry is
                // caught before anything is removed.
                return UnconfigureVcaActionMgr.this.validateProperties();
            }
        });

        mgr.addStep(new LocalActionStep("Removing Vignette Community Applications Node") //$NON-NLS-1$
        {
            @Override
            public ConfigStatus doStep()
            {
                try
                {
                    return UnconfigureVcaActionMgr.this.removeVcaNode();
                }
                catch (Exception e)
                {
                    // Exceptions are wrapped by ConfigException.getOne with this step as the
                    // source and returned as an error status.
                    return ConfigStatus.createError(ConfigException.getOne(this, e));
                }
            }
        });

        // Delete the content types created when installing the module
        mgr.addStep(new LocalActionStep("Removing Vignette Community Applications components Content Types") //$NON-NLS-1$
        {
            @Override
            public ConfigStatus doStep()
            {
                try
                {
                    // On a non-management stage this step removes nothing and reports OK.
                    if (UnconfigureVcaActionMgr.this.isMgmtStage())
                    {
                        UnconfigureVcaActionMgr.this.removeVcaContentTypes();
                    }
                }
                catch (Exception e)
                {
                    return ConfigStatus.createError(ConfigException.getOne(this, e));
                }
                return ConfigStatus.getOK();
            }
        });

        mgr.addStep(new LocalActionStep("Committing config space changes") //$NON-NLS-1$
        {
            @Override
            public ConfigStatus doStep()
            {
                try
                {
                    // Added last, so the commit runs after both the node and the content types are
                    // removed.
                    UnconfigureVcaActionMgr.this.getIConfigSpace().commit(true);
                }
                catch (Exception e)
                {
                    return ConfigStatus.createError(ConfigException.getOne(this, e));
                }

                return ConfigStatus.getOK();
            }
        });

        if (LOG.isDebugEnabled()) LOG.debug("Exit method getActionStepMgr() of UnconfigureVcaActionMgr"); //$NON-NLS-1$

        return mgr;
    }
}
