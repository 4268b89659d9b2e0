/*
 * Uninstalls an extension module by running ordered steps: on the management stage, removal of
 * console objects, then removal of listeners and resources, then a commit. Each step is an inner
 * class that calls a method of the enclosing manager. The first two steps pass errors through
 * unchanged and replace a success with an INFO status that carries a message.
 * verifyUninstallPrereqs is a separate check that blocks uninstall while matching projects still
 * exist on the management stage.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class UninstallExtModuleActionMgr extends ExtModuleActionMgrBase {
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(UninstallExtModuleActionMgr.class.getName());


    /**
     * An error from removeMgmtConsoleObjects is returned as is. Otherwise the success is reported
     * as an INFO status built from message object "339".
     */
    class RemoveImportedPackages extends LocalActionStep {
        public RemoveImportedPackages() {
            super("Removing Mgmt Console Extensions");
        }

        @Override
        public ConfigStatus doStep() {
            ConfigStatus status = UninstallExtModuleActionMgr.this.removeMgmtConsoleObjects();
            if (status.isError())
                return status;
            MsgObject mo = ConfigMsg.getMsgObject("339");
            return new ConfigStatus(ConfigStatusCode.INFO, mo);
        }
    }

    /**
     * Follows the same pattern as RemoveImportedPackages, using removeListeners and message object
     * "340".
     */
    class RemoveListeners extends LocalActionStep {
        public RemoveListeners() {
            super("Removing Event Listeners");
        }

        @Override
        public ConfigStatus doStep() {
            ConfigStatus status = UninstallExtModuleActionMgr.this.removeListeners();
            if (status.isError())
                return status;
            MsgObject mo = ConfigMsg.getMsgObject("340");
            return new ConfigStatus(ConfigStatusCode.INFO, mo);
        }
    }

    /**
     * Unlike the two steps above, this step returns the status of removeResources directly, with
     * no INFO replacement.
     */
    class RemoveResources extends LocalActionStep {
        public RemoveResources() {
            super("Removing Property and URL Path Prefix Resources");
        }

        @Override
        public ConfigStatus doStep() {
            return UninstallExtModuleActionMgr.this.removeResources();
        }
    }

    class DropSchema extends LocalActionStep {
        public DropSchema() {
            super("Dropping Database Tables & Indexes");
        }

        @Override
        public ConfigStatus doStep() {
            return UninstallExtModuleActionMgr.this.manageSchema(false);
        }
    }

    @Override
    public String getWizardName() {
        return "/com/garderen/as/config/wizard/uninstallextmod.xml";
    }

    @Override
    public ActionStepMgr getActionStepMgr() {
        // If the stage cannot be determined, the ConfigException is swallowed and the manager
        // proceeds as if it is not the management stage. The console-object step is then left out,
        // and the remaining steps are still added.
        boolean isMgmtStage = false;
        try {
            isMgmtStage = isMgmtStage();
        } catch (ConfigException ex) {

        }
        // The steps run in this order: console objects (management stage only), listeners,
        // resources, commit.
        ActionStepMgr mgr = new ActionStepMgr(3);
        if (isMgmtStage) {
            mgr.addStep(new RemoveImportedPackages());
        }
        mgr.addStep(new RemoveListeners());
        mgr.addStep(new RemoveResources());
        mgr.addStep(new ActionMgrBase.CommitStep());
        return mgr;
    }

    /**
     * Only the management stage is checked. On any other stage the method returns OK at once.
     */
    public ConfigStatus verifyUninstallPrereqs()
            throws ConfigException {
        if (isMgmtStage()) {
            try {
                ICMSOpsAgent cmsClient = new CMSOpsAgent();
                String errorText = null;
                String[] projectNames = cmsClient.getProjectPathList();
                for (int i = 0; i < projectNames.length; i++) {
                    // The match is a substring test anywhere in the project path, so any path
                    // containing "VgnExtTemplating" blocks the uninstall.
                    if (projectNames[i].indexOf("VgnExtTemplating") >= 0) {
                        logger.debug("Found a templating project: " + projectNames[i]);
                        // The header text is created only on the first match, and each match
                        // appends a newline, a tab and its path. For example, two matching
                        // projects give the header followed by two indented path lines.
                        if (errorText == null) {
                            errorText =
                                    "Unable to remove the Dynamic Portal, Dynamic Site, and Render modules. "
                                            + "The manual steps to remove the all of the content instances, content types, "
                                            + "and projects related to Dynamic Portal, Dynamic Site, and Render have not been completed. Refer to the "
                                            + "'Vignette Dynamic Portal Module and Vignette Dynamic Site Module Configuration Guide' for details on how to complete "
                                            + "these steps. Once those steps have been completed, the following projects should no longer exist, and uninstall "
                                            + "will be allowed to proceed:\n";
                        }
                        errorText = errorText + "\n\t" + projectNames[i];
                    }
                }

                // errorText is non-null only when at least one project matched, and then it always
                // holds the header, so this check is true exactly when a match was found.
                if ((errorText != null) && (errorText.length() > 0))
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("149", errorText));
            } catch (Exception ex) {
                // Failures inside the try, such as from the CMS agent, become an error status. A
                // ConfigException from isMgmtStage in the condition above is thrown to the caller
                // instead.
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }

        }

        return ConfigStatus.getOK();
    }
}
