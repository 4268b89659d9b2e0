/*
 * Upgrades every content delivery server attached to the management stage by running a container
 * action manager for each CDS id. The one step reads the CMS component from the config space,
 * takes the management stage and its CDS ids, and wires up a plain CDSActionMgr for each id. That
 * container holds CDSActionMgr1622, WMMCDSActionMgr and DAActionMgr as contained managers. Every
 * manager shares the step's app server client and action environment and gets the same StageId and
 * CdsId properties. Processing stops at the first error status.
 */
package com.garderen.upgrade.features.core.v1622;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.DAActionMgr;

public class ContentMgmtActionMgr1622 extends ContentMgmtActionMgr {

    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ContentMgmtActionMgr1622.class.getName());
    
    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new UpgradeMgmtStage());
        return mgr;
    }

    private class UpgradeMgmtStage extends ActionStep {

        private UpgradeMgmtStage() {
            super(1);
        }

        public ConfigStatus doStep() {

            IConfigSpaceCS configSpaceCS = null;
            try {
                if(LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Upgrading the Management Stage.");
                }
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                StageComponent stageComp = getMgmtStageComponent(cmsComp);
                String[] cdsIds = stageComp.getCDSIds();

                // An empty id list skips the loop, and the step reports OK.
                if (cdsIds.length > 0) {
                    String stageId = stageComp.getConfigId();
                    // Ids are processed in array order. With ids {a, b}, an error from a is
                    // returned at once and b is never upgraded; work already done for earlier ids
                    // stays, since undoStep does nothing.
                    for (String cdsId : cdsIds) {
                        CDSActionMgr cdsMgr = new CDSActionMgr();
                        cdsMgr.setAppServerClient(getAppServerClient());
                        cdsMgr.setActionMgrEnv(getActionMgrEnv());

                        DAActionMgr daMgr164 = new DAActionMgr();
                        daMgr164.setAppServerClient(getAppServerClient());
                        daMgr164.setActionMgrEnv(getActionMgrEnv());
                        daMgr164.setPropertyValue("StageId", stageId);
                        daMgr164.setPropertyValue("CdsId", cdsId);

                        CDSActionMgr1622 cdsMgr164 = new CDSActionMgr1622();
                        cdsMgr164.setAppServerClient(getAppServerClient());
                        cdsMgr164.setActionMgrEnv(getActionMgrEnv());
                        cdsMgr164.setPropertyValue("StageId", stageId);
                        cdsMgr164.setPropertyValue("CdsId", cdsId);

                        WMMCDSActionMgr wmmMgr164 = new WMMCDSActionMgr();
                        wmmMgr164.setAppServerClient(getAppServerClient());
                        wmmMgr164.setActionMgrEnv(getActionMgrEnv());
                        wmmMgr164.setPropertyValue("StageId", stageId);
                        wmmMgr164.setPropertyValue("CdsId", cdsId);

                        // The contained managers are listed in the order CDSActionMgr1622,
                        // WMMCDSActionMgr, DAActionMgr. The container also gets StageId and CdsId
                        // set below, before its step manager is built.
                        cdsMgr.setContainedActionMgrs(new ActionMgrBase[] {
                            cdsMgr164
                            , wmmMgr164
                            , daMgr164
                            });
                        cdsMgr.setPropertyValue("StageId", stageId);
                        cdsMgr.setPropertyValue("CdsId", cdsId);

                        //Do the necessary work for this actionmgr
                        ActionStepMgr actionStepMgr = cdsMgr.getActionStepMgr(configSpaceCS);

                        // The container's step manager is built against this step's open config
                        // space handle and run here. Its status decides whether the loop goes on
                        // to the next id.
                        ConfigStatus status = actionStepMgr.doAction();

                        if (status.isError()) {
                            return status;
                        }
                    }
                }

            } catch (Exception ex) {
                // Any exception from the lookup or from a contained run becomes a generic error
                // status carrying the exception.
                return ConfigStatus.createError(ex);
            } finally {
                // The handle is released on every path, including the early error return inside
                // the loop; failures while releasing are ignored.
                if(null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch(Exception ignore) {
                    }
                }
            }
            return ConfigStatus.getOK();
        }

        /**
         * Undo does nothing, so rolling back this manager leaves already-upgraded CDS instances as
         * they are.
         */
        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }
    }
}
