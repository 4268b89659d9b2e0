/*
 * Upgrades the content-management config space to the 8.1 level through one step run by a
 * rollback-on-failure step manager. The UpgradeConfigSpace step copies the CMS agent's
 * installation directory into the Config Server. It then applies XML templates one after another,
 * and the first non-OK status ends the step. Next it creates any missing CMS variables with
 * default values and upgrades the JDBC component. If the step needs undoing, undoStep reverts the
 * config space returned by getIConfigSpace.
 */
package com.garderen.upgrade.features.core.v81;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

public class ConfigSpaceActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr {
    private static final ContextLogger cat = LoggingManager.getContextLogger(com.garderen.upgrade.features.core.v81.ConfigSpaceActionMgr.class.getName());
    private static final String VMC_TEMPLATE = "/com/garderen/upgrade/features/core/v81/template/upgradevmc_cfg.xml";
    private static final String CCE_TEMPLATE = "/com/garderen/upgrade/features/core/v81/template/upgradecce_widgets_cfg.xml";
    private static final String CPS_TEMPLATE = "/com/garderen/upgrade/features/core/v81/template/upgradeextmodulevmc_cfg.xml";

    /**
     * Does nothing with the client; the step gets its components through inherited accessors
     * instead.
     */
    public void setAppServerClient(AppServerClient client) {
    }

    public void setContainedActionMgrs(ActionMgrBase[] actionmgrs) {
    }

    public ActionStepMgr getActionStepMgr() {
        // The step manager holds only this one step, so its rollback applies to the whole upgrade.
        ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        asm.addStep(new UpgradeConfigSpace());
        return asm;
    }

    /**
     * Lists VMC, CCE, CPS in that order. doStep applies VMC, CPS, CCE, and it skips CPS when no
     * extension resource exists.
     */
    public String[] getTemplateNames() {
        String[] templates = {VMC_TEMPLATE, CCE_TEMPLATE, CPS_TEMPLATE};
        return templates;
    }

    class UpgradeConfigSpace extends ActionStep {
        UpgradeConfigSpace() {
            super(1);
            setDescription(ConfigMsg.getMsgObject("320", VersionInfo.getInstance810().getFullVersion()));
        }

        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            try {
                if (cat.isDebugEnabled()) {
                    cat.debug(new StringBuffer().append("Performing initial ").append(VersionInfo.getInstance810().getFullVersion()).append(" config space changes to the DB for Content Mgmt Services").toString());
                }
                // The result is discarded here; undoStep calls the same accessor and reverts what
                // it returns.
                getIConfigSpace();
                CSComponent cscomp = getCSComponent();
                CMSComponent cmscomp = cscomp.getCMSProduct().getCMSComponent();
                CDSComponent cdscomp = getMgmtCDSComponent();
                // Extensions count as present only when the management CDS component returns a
                // non-null resource under this exact name; when it is null, the CPS template is
                // not processed.
                boolean hasExtensions = cdscomp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null;
                IAgentContext agentCtx = cmscomp.getCSAgent().getAgentContext();
                String aInstallationDirectory = agentCtx.getInstallationDirectory();
                if (cat.isDebugEnabled()) {
                    cat.debug("Updating the installation directory variable for the Config Server");
                }
                // This runs before any template, so the variable is already updated even if a
                // later template fails.
                cscomp.setVariableValue(CSComponent.INSTALLDIR, aInstallationDirectory);
                if (cat.isDebugEnabled()) {
                    cat.debug("Upgrade to 8.1 Type Specs and Widgets in Mgmt Console");
                }
                // Every template result is checked right away. A non-OK status returns at once, so
                // later templates, the variable defaults and the JDBC upgrade are not applied.
                status = processTemplate(VMC_TEMPLATE);
                if (!status.isOK()) {
                    return status;
                }
                if (hasExtensions) {
                    if (cat.isDebugEnabled()) {
                        cat.debug("Upgrade 8.1 Type Specs and Widgets for Dynamic Portal, Dynamic Site, and Render Module");
                    }
                    status = processTemplate(CPS_TEMPLATE);
                    if (!status.isOK()) {
                        return status;
                    }
                }
                if (cat.isDebugEnabled()) {
                    cat.debug("Upgrade 8.1 Content Contributor Extensions Widgets.");
                }
                status = processTemplate(CCE_TEMPLATE);
                if (!status.isOK()) {
                    return status;
                }
                // Each variable is created only when its lookup returns null, so values already
                // set survive. For example, an existing MONITOR_DP_JOB_INTERVAL of "30" stays
                // "30", while a missing one gets "60". All defaults are stored as strings.
                if (cmscomp.getVariableValue("MONITOR_DP_JOB_INTERVAL") == null) {
                    cmscomp.createVariable("MONITOR_DP_JOB_INTERVAL", "60");
                }
                if (cmscomp.getVariableValue("ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL") == null) {
                    cmscomp.createVariable("ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL", "2");
                }
                if (cmscomp.getVariableValue("DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT") == null) {
                    cmscomp.createVariable("DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT", "20");
                }
                if (cmscomp.getVariableValue("DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT") == null) {
                    cmscomp.createVariable("DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT", "120");
                }
                if (cmscomp.getVariableValue("DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT") == null) {
                    cmscomp.createVariable("DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT", "20");
                }
                if (cmscomp.getVariableValue("GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT") == null) {
                    cmscomp.createVariable("GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT", "120");
                }
                if (cmscomp.getVariableValue("RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT") == null) {
                    cmscomp.createVariable("RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT", "300");
                }
                // Runs only after every template has returned OK and the variables exist.
                CDSActionMgr81.upgradeJDBC(cmscomp.getJDBCComponent());
            } catch (Exception ex) {
                // Any exception becomes an error status instead of propagating, and the OK status
                // gathered so far is dropped.
                return ConfigStatus.createError(ex);
            }
            // When the code gets here, this holds the OK result of the CCE template, which is the
            // last one processed.
            return status;
        }

        public ConfigStatus undoStep() {
            try {
                if (cat.isDebugEnabled()) {
                    cat.debug("Reverting the config space changes");
                }
                // Reverts everything held by the config space, not only the changes this step
                // made.
                getIConfigSpace().revert();
            } catch (Exception ce) {
                // Failures during the revert are also returned as an error status instead of being
                // thrown.
                return ConfigStatus.createError(ce);
            }
            return ConfigStatus.getOK();
        }
    }
}
