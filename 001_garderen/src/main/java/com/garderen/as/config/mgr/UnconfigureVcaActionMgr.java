/*
 * Defines the unconfigure action as an ordered list of steps: validate, detach the deployment
 * listener from every event, remove the node, remove content types on the management stage only,
 * then commit. validateProperties and removeListeners both turn every exception into an error
 * ConfigStatus rather than throwing it, so each step hands its result back as a status. The step
 * wrappers call back into this instance through UnconfigureVcaActionMgr.this. isVcaConfigured,
 * isMgmtStage, getContentInstances, removeVcaNode and removeVcaContentTypes are inherited from
 * VcaActionMgr.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

public class UnconfigureVcaActionMgr extends VcaActionMgr {
    private static final ContextLogger LOG = LoggingManager.getContextLogger(UnconfigureVcaActionMgr.class.getName());
    /**
     * getWizardName returns the same path as a literal rather than through this constant, so a
     * change to one is not picked up by the other.
     */
    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/unconfigure_vca.xml";

    public UnconfigureVcaActionMgr() {
    }

    @Override
    public String getWizardName() {
        return "/com/garderen/as/config/wizard/unconfigure_vca.xml";
    }

    @Override
    public ConfigStatus validateProperties() {
        if (UnconfigureVcaActionMgr.LOG.isDebugEnabled())
            UnconfigureVcaActionMgr.LOG.debug("Entered method validateProperties() of UnconfigureVcaActionMgr");
        ConfigStatus status = ConfigStatus.getOK();
        try {
            if (!isVcaConfigured())
                return ConfigStatus.createError(ConfigMsg.getMsgObject("434"));

            if (isMgmtStage()) {
                List results = getContentInstances("VgnExtSocialApplicationComponent");
                // A null result and an empty list both count as having no instances, so only a
                // non-empty list blocks the unconfigure.
                if ((results != null) && (!results.isEmpty()))
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("436"));

                results = getContentInstances("VgnExtSocialServicesComponent");
                if ((results != null) && (!results.isEmpty()))
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("437"));
            }
        } catch (Exception e) {
            // Any exception from the checks, including from isVcaConfigured or
            // getContentInstances, becomes an error status instead of propagating.
            status = ConfigStatus.createError(e);
        }
        if (UnconfigureVcaActionMgr.LOG.isDebugEnabled())
            UnconfigureVcaActionMgr.LOG.debug("Exit method validateProperties() of UnconfigureVcaActionMgr");
        return status;
    }

    /**
     * Walks every event name in the event container and removes the deployment listener, named by
     * its class name, from each event component. The method refuses to run unless the node is
     * configured.
     */
    public ConfigStatus removeListeners() {
        if (UnconfigureVcaActionMgr.LOG.isDebugEnabled())
            UnconfigureVcaActionMgr.LOG.debug("Entered method removeListeners() of UnconfigureVcaActionMgr");
        ConfigStatus status = ConfigStatus.getOK();

        try {
            if (!isVcaConfigured())
                return ConfigStatus.createError(ConfigMsg.getMsgObject("434"));

            EventContainerComponent eventContainerComp = getAppSvcsComponent().getEventContainerComponent();
            EventComponent eventComp = null;

            String[] eventNames = eventContainerComp.getEventNames();
            // If an exception stops the loop partway, the events already visited keep the listener
            // removed and the result is an error status.
            for (String eventName : eventNames) {
                eventComp = eventContainerComp.getEventComponent(eventName);
                eventComp.removeListener("com.garderen.ext.templating.community.deployment.DeploymentEventListener");
            }
        } catch (Exception e) {
            status = ConfigStatus.createError(e);
        }
        if (UnconfigureVcaActionMgr.LOG.isDebugEnabled())
            UnconfigureVcaActionMgr.LOG.debug("Exit method removeListeners() of UnconfigureVcaActionMgr");
        return status;
    }

    @Override
    public ActionStepMgr getActionStepMgr() {
        if (UnconfigureVcaActionMgr.LOG.isDebugEnabled())
            UnconfigureVcaActionMgr.LOG.debug("Entered method getActionStepMgr() of UnconfigureVcaActionMgr");
        // The step order matters: validation runs first, listener removal comes before the node is
        // removed, and the commit step is added last.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new LocalActionStep("Validating Configuration") {
            @Override
            public ConfigStatus doStep() {
                return UnconfigureVcaActionMgr.this.validateProperties();
            }
        });
        mgr.addStep(new LocalActionStep("Un-Registering Deployment Listener during UnConfiguring Tempo Social") {
            @Override
            public ConfigStatus doStep() {
                return UnconfigureVcaActionMgr.this.removeListeners();
            }
        });
        mgr.addStep(new LocalActionStep("Removing Vignette Community Applications Node") {
            @Override
            public ConfigStatus doStep() {
                try {
                    // removeVcaNode may throw, so its exception is wrapped with
                    // ConfigException.getOne into an error status.
                    return UnconfigureVcaActionMgr.this.removeVcaNode();
                } catch (Exception e) {
                    return ConfigStatus.createError(ConfigException.getOne(this, e));
                }
            }
        });
        mgr.addStep(new LocalActionStep("Removing Vignette Community Applications components Content Types") {
            @Override
            public ConfigStatus doStep() {
                try {
                    // Outside the management stage this step does nothing and reports OK, matching
                    // the stage check in validateProperties.
                    if (UnconfigureVcaActionMgr.this.isMgmtStage())
                        UnconfigureVcaActionMgr.this.removeVcaContentTypes();
                } catch (Exception e) {
                    return ConfigStatus.createError(ConfigException.getOne(this, e));
                }
                return ConfigStatus.getOK();
            }
        });
        mgr.addStep(new ActionMgrBase.CommitStep());
        if (UnconfigureVcaActionMgr.LOG.isDebugEnabled())
            UnconfigureVcaActionMgr.LOG.debug("Exit method getActionStepMgr() of UnconfigureVcaActionMgr");
        return mgr;
    }
}
