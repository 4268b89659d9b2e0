/*
 * Upgrades WMM components as one undoable step: getActionStepMgr wraps a single
 * UpgradeWMMComponents step in an ActionStepMgr created with ROLLBACK_ON_FAILURE. The step opens a
 * config space, then imports the vgn-ext-wmm-contents.zip package from the installation's imports
 * directory, assigns WMM capabilities and registers event listeners through the management app
 * services component, in that order. Its undo reverts the config space, and both paths remove the
 * config space they opened before returning.
 */
package com.garderen.upgrade.features.core.v162;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;
import com.garderen.wmm.util.WMMUtil;

import java.io.File;

public class WMMActionMgr extends ContentMgmtActionMgr {
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(WMMActionMgr.class.getName());

    /**
     * Builds a new manager on every call, holding just the one upgrade step.
     */
    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        actionStepMgr.addStep(new UpgradeWMMComponents());
        return actionStepMgr;
    }

    private class UpgradeWMMComponents extends LocalActionStep {
        private UpgradeWMMComponents() {
          setDescription(UpgradeMsg.getMsgObject("98", VersionInfo.getInstance1620().getFullVersion()));
        }

        /**
         * Runs the three WMM stages in order and returns at the first status that is an error, so
         * later stages are skipped. Any Exception becomes an error status, and the finally block
         * still runs on every return.
         */
        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = WMMActionMgr.this.getIConfigSpace();
                AppSvcsComponent appsvcsComp = WMMActionMgr.this.getMgmtAppSvcsComponent();

                // Joins the agent installation directory, imports and the zip name with the
                // platform separator, e.g. /opt/cs becomes
                // /opt/cs/imports/vgn-ext-wmm-contents.zip on Unix.
                String wmmPackageFilePath = CSComponent.getCSComponent(configSpaceCS).getCMSProduct().getCMSComponent().getCSAgent().getInstallationDirectory() + File.separator + "imports" + File.separator + "vgn-ext-wmm-contents.zip";
                status = WMMUtil.doImportFile(wmmPackageFilePath);
                if(status.isError()) {
                  LOGGER.error("Failed while importing WMM packages.");
                  return status;
                }
                
                status = WMMUtil.AssignWMMCapabilities(appsvcsComp);
                if(status.isError()) {
                  LOGGER.error("Failed while assigning WMM capabilities.");
                  return status;
                }

                status = WMMUtil.registerListener(appsvcsComp, true);
                if(status.isError()) {
                  LOGGER.error("Failed while adding WMM Event listeners.");
                  return status;
                }

            } catch (Exception ce) {
                return ConfigStatus.createError(ce);
            } finally {
                // configSpaceCS stays null if getIConfigSpace threw, so remove is tried only on a
                // space that was obtained. Errors from remove are dropped so they cannot replace
                // the step's result.
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {}
                }
            }

            return status;
        }

        /**
         * Reverts the config space rather than undoing each stage, and returns OK once the revert
         * succeeds or an error status built from the exception.
         */
        public ConfigStatus undoStep() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Unconfiguring WMM components.");
                }
                configSpaceCS = WMMActionMgr.this.getIConfigSpace();
                configSpaceCS.revert();
            } catch (Exception ce) {
                return ConfigStatus.createError(ce);
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {}
                }
            }
            return ConfigStatus.getOK();
        }
    }
}
