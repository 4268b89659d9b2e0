/*
 * Builds a two-column upgrade status table and returns it as an informational status. The table
 * has rows for the config space, each config agent, the content management and CMS agent
 * components, and the CDS components of every production stage. getActionStepMgr supplies a single
 * StepListUpgradeStatus step. That step's doStep fills the shared mBundle through
 * addUpgradedMessage, which marks each row by comparing a version with the current VersionInfo.
 * Nothing in the config space is modified, so undo has no work to do.
 */
package com.garderen.config.csconfig;

import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.util.VersionInfo;

/**
 * Shows state of component updates and configuration.
 *
 */
public class UpgradeStatusActionMgr extends ActionMgrBase {

    /**
     * This ActionStep lists the upgrade status of each component
     */
    class StepListUpgradeStatus extends LocalActionStep {

        /**
         * Filled by doStep and addUpgradedMessage; doStep replaces it with a new bundle on every
         * run, so repeated runs do not pile up rows from earlier runs.
         */
        ConfigInfoBundle mBundle = null;

        public StepListUpgradeStatus() {
            super(CSConfigMsg.getMsgObject("103"));
        }

        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();

            try {
                mBundle = new ConfigInfoBundle();
                // Two titles for the two cells each row carries: the component label first, then
                // its status text.
                mBundle.setColumnTitle(CSConfigMsg.getMsgObject("100").localize());
                mBundle.setColumnTitle(CSConfigMsg.getMsgObject("101").localize());

                CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

                // Config Space component
                addUpgradedMessage(VersionInfo.getInstance(), CSConfigMsg.getMsgObject("111").localize());

                // Config Agent components
                CSAgentComponent[] agents = csComp.getConfigAgents();
                for (int i = 0; i < agents.length; i++) {
                    // Each agent row is labelled with message 108, built from the agent's name and
                    // host, and judged by that agent's own stored version.
                    addUpgradedMessage(
                        VersionInfo.getInstance(agents[i].getVersion()),
                        CSConfigMsg
                            .getMsgObject("108",
                                agents[i].getName()
                                    + " on "
                                    + agents[i].getHost())
                            .localize());
                }

                // Content Management component
                addUpgradedMessage(
                    VersionInfo.getInstance(csComp.getVersion()),
                    CSConfigMsg.getMsgObject("107").localize());

                // CMS Agent component
                addUpgradedMessage(
                    VersionInfo.getInstance(csComp.getVersion()),
                    CSConfigMsg.getMsgObject("106").localize());

                // Need to know if the production stage was found
                boolean productionStageFound = false;

                // Stage components and their DB/CDS components
                String[] stageIds = cmsComp.getStageIds();
                int stageIdsCount = stageIds.length;
                // Only production stages produce rows here. Each one adds a stage row followed by
                // one row per CDS of that stage, so two production stages with three CDS
                // components each add eight rows.
                for (int i = 0; i < stageIdsCount; i++) {
                    StageComponent stageComp =
                        new StageComponent(stageIds[i], getIConfigSpace());
                    if (stageComp.isProductionStage()) {
                        productionStageFound = true;
                        // A null version makes addUpgradedMessage write "(n/a)" instead of
                        // comparing versions, since the stage row carries no version of its own.
                        addUpgradedMessage(
                            null,
                            CSConfigMsg
                                .getMsgObject("109", stageComp.getName())
                                .localize());
                        String[] cdsIds = stageComp.getCDSIds();
                        for (int j = 0; j < cdsIds.length; j++) {
                            CDSComponent cds =
                                new CDSComponent(cdsIds[j], getIConfigSpace());
                            addUpgradedMessage(
                                VersionInfo.getInstance(cds.getVersion()),
                                CSConfigMsg
                                    .getMsgObject("110", cds.getName())
                                    .localize());
                        }
                    }
                }
                // With no production stage, two fixed rows (messages 114 and 115) stand in for the
                // stage and CDS entries, each marked with message 116.
                if (!productionStageFound) {
                    String delStageAnonymous =
                        CSConfigMsg.getMsgObject("114").localize();
                    String delCDSAnonymous =
                        CSConfigMsg.getMsgObject("115").localize();
                    String notInstalled =
                        CSConfigMsg.getMsgObject("116").localize();
                    String[] delStageNotInstalled =
                        { delStageAnonymous, notInstalled };
                    String[] delCDSNotInstalled =
                        { delCDSAnonymous, notInstalled };

                    mBundle.setRow(delStageNotInstalled);
                    mBundle.setRow(delCDSNotInstalled);
                }

                // Set Upgrade Status message
                status =
                    new ConfigStatus(ConfigStatusCode.INFO, mBundle.print());
                // The same bundle is attached as a table next to its printed text, and the status
                // is flagged as formatted.
                status.setFormattedTable(mBundle);
                status.setFormattedMessage(true);
                return status;
            } catch (ConfigException ex) {
                // A ConfigException anywhere while building the table yields an error with message
                // 102 wrapping the cause; the partly filled bundle is not returned.
                return ConfigStatus.createError(
                    CSConfigMsg.getMsgObject("102"),
                    ex);
            }
        }

        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }

        /**
         * Writes one row of label and status. A matching version gives message 104 and returns
         * true; any other version gives message 105; null gives "(n/a)". The callers in doStep
         * ignore the returned flag.
         */
        private boolean addUpgradedMessage(
            VersionInfo currVersion,
            String compName) {
            boolean upgraded = false;
            String[] valRow = new String[2];
            valRow[0] = compName;
            if (currVersion == null) {
                valRow[1] = "(n/a)";
            } else {
                if (currVersion.equals(VersionInfo.getInstance())) {
                    upgraded = true;
                    valRow[1] =
                        CSConfigMsg.getMsgObject("104").localize();
                } else {
                    valRow[1] =
                        CSConfigMsg.getMsgObject("105").localize();
                }
            }
            mBundle.setRow(valRow);
            return upgraded;
        }
    } // END CLASS StepListUpgradeStatus

    public String[] getTemplateNames() {
        return new String[0];
    }

    public ConfigStatus validateProperties() {
        return ConfigStatus.getOK();
    }

    public ConfigProperty[] getProperties() {
        return new ConfigProperty[0];
    }

    public ComponentUpdate[] getComponentUpdates() {
        return null;
    }

    public String getWizardName() {
        return null;
    }

    /**
     * Return the step manager that lists the upgrade status.
     */
    public ActionStepMgr getActionStepMgr() {
        // Stop-on-failure with a single step means a failed listing simply ends the run.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
        mgr.addStep(new StepListUpgradeStatus());
        return mgr;
    }
}
