/*
 * Builds a text report of upgrade status and returns it as an informational status, changing
 * nothing. The one local step compares short versions with the running version for the runtime
 * itself, each config agent, the CS component (listed twice under different message keys) and each
 * CDS of every production stage. Each entry writes two label lines into a shared buffer. When no
 * stage is a production stage, a fixed four-line block is written instead. The manager takes no
 * properties, has no wizard and reports itself as not upgraded.
 */
package com.garderen.upgrade.features.core;

import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

/**
 * Impl of IActionMgr
 * 
 */
public class StatusActionMgr extends ActionMgrBase implements IUpgradableActionMgr
{
    /** Logger */
    private static ContextLogger cat = LoggingManager.getContextLogger(StatusActionMgr.class.getName());
    
    /**
     * Holds the platform line separator, so on Unix-like systems it is a single newline despite
     * the name.
     */
    private static final String CRLF = System.getProperty("line.separator");
    /**
     * Every report line starts with this four-space prefix; CDS lines carry it twice.
     */
    private static final String TAB = "    ";
    
    /**
     * Empty impl.
     */
    public void setAppServerClient(AppServerClient appServerClient) {
    }

    /**
     * Empty impl.
     */
    public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
    }     
    
    /**
     * Empty impl.
     */
    public void setUpgradeTrojanFailureStep(String trojanFailureStep) {
    }      

    /**
     * Constant false, regardless of any component version.
     */
    public boolean isUpgraded() {
       return false;
    }
    
    /**
     * Returns an array of wizard step names required for displaying this action manager.
     *
     * @return an array of wizard step names required for displaying this action manager.
     */
    public String[] getTemplateNames()
    {
    	return new String[0];
    }

    /**
     * @see IActionMgr#validateProperties
     */
    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    /**
     * @see ActionMgrBase#getProperties
     */
    public ConfigProperty[] getProperties()
    {
        return new ConfigProperty[0];
    }
    
    /**
     * @see ActionMgrBase#getComponentUpdates
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

    /**
     * @see ActionMgrBase#getWizardName
     */
    public String getWizardName()
    {
        return null;
    }
    
    /**
     * @see ActionMgrBase#getActionStepMgr
     */    
    public ActionStepMgr getActionStepMgr()
    {
        // One step, which only reads the config space.
        ActionStepMgr mgr = new ActionStepMgr(3);
        mgr.addStep(new StepListUpgradeStatus());
        return mgr;
    }
    
    /**
     * The report is built in mStatus across doStep and both addUpgradedMessage overloads, so
     * doStep must create the buffer before calling them.
     */
    class StepListUpgradeStatus extends LocalActionStep
    {
        /**
         * Replaced with a fresh buffer at the start of each doStep, so a repeated run does not
         * append to an earlier report.
         */
        StringBuffer  mStatus = null;
        
        public StepListUpgradeStatus()
        {
            super(CSConfigMsg.getMsgObject("103"));
        }
        
        /**
         * @see ActionStep#doStep
         */
        public ConfigStatus doStep()
        {
            ConfigStatus status = ConfigStatus.getOK();
            
            try
            {
                mStatus = new StringBuffer();
                CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

                // The running version is compared with itself here, so this entry shows the
                // upgraded text.
                addUpgradedMessage(VersionInfo.getInstance(), CSConfigMsg.getMsgObject("111").localize());
                CSAgentComponent[] agents = csComp.getConfigAgents();
                for (int i = 0; i < agents.length; i++)
                {
                    addUpgradedMessage(VersionInfo.getInstance(
                        agents[i].getVersion()), 
                        CSConfigMsg.getMsgObject("108", agents[i].getName() + " on " + agents[i].getHost()).localize());
                }
                // Both CS component entries use csComp.getVersion(), so they always show the same
                // status.
                addUpgradedMessage(VersionInfo.getInstance(csComp.getVersion()), 
                    CSConfigMsg.getMsgObject("107").localize());
                addUpgradedMessage(VersionInfo.getInstance(csComp.getVersion()), 
                    CSConfigMsg.getMsgObject("106").localize());
                
                // Find all production stages and their cds
                String[] stageIds = cmsComp.getStageIds();
                int stageIdsCount = stageIds.length;
                boolean productionStageFound = false;
                // Non-production stages are skipped entirely; each production stage adds a header
                // line followed by its CDS entries, which are indented by a second TAB.
                for (int i = 0; i < stageIdsCount; i++)
                {
                    StageComponent stageComp = new StageComponent(stageIds[i], getIConfigSpace());
                    if (stageComp.isProductionStage())
                    {
                        productionStageFound = true;
                        mStatus.append(TAB).append(CSConfigMsg.getMsgObject("109", stageComp.getName()).localize()).append(CRLF);
                        String[] cdsIds = stageComp.getCDSIds();
                        for (int j = 0; j < cdsIds.length; j++)
                        {
                            CDSComponent cds = new CDSComponent(cdsIds[j], getIConfigSpace());
                            addUpgradedMessage(VersionInfo.getInstance(
                                cds.getVersion()), 
                                CSConfigMsg.getMsgObject("110", cds.getName()).localize(), TAB);
                        }
                    }
                }
                // Example: with two stages of which only one is production, this block is skipped;
                // with no production stage it adds two label pairs using message keys 114 and 115,
                // each followed by 116.
                if (!productionStageFound)
                {
                    mStatus.append(TAB).append(CSConfigMsg.getMsgObject("100").localize()).append(": ");
                    mStatus.append(CSConfigMsg.getMsgObject("114").localize());
                    mStatus.append(CRLF);
                    mStatus.append(TAB).append(CSConfigMsg.getMsgObject("101").localize()).append(": ");
                    mStatus.append(CSConfigMsg.getMsgObject("116").localize());
                    mStatus.append(CRLF);
                    mStatus.append(TAB).append(CSConfigMsg.getMsgObject("100").localize()).append(": ");
                    mStatus.append(CSConfigMsg.getMsgObject("115").localize());
                    mStatus.append(CRLF);
                    mStatus.append(TAB).append(CSConfigMsg.getMsgObject("101").localize()).append(": ");
                    mStatus.append(CSConfigMsg.getMsgObject("116").localize());
                    mStatus.append(CRLF);
                }
                // The finished report goes in twice: as the parameter of message 79 and as the
                // status message itself, marked as already formatted.
                MsgObject mo = CSConfigMsg.getMsgObject("79", mStatus.toString());
                status = new ConfigStatus(ConfigStatusCode.INFO, mo);
                status.setMessage(mStatus.toString());
                status.setFormattedMessage(true);
                
                return status;
            }
            catch (ConfigException ex)
            {
                // Only ConfigException is caught here; any other exception leaves doStep.
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("102"),
                    ex);
            }
        }

        /**
         * @see ActionStep#undoStep
         */
        public ConfigStatus undoStep()
        {
            // Nothing was changed, so there is nothing to revert.
            return ConfigStatus.getOK();
        }
        
        /**
         * Top-level entries use no extra indent.
         */
        private boolean addUpgradedMessage(VersionInfo currVersion, String compName)
        {
            return addUpgradedMessage(currVersion, compName, "");
        }
        
        /**
         * A null version prints "(n/a)"; a short version equal to the running one prints message
         * 104 and returns true; any other version prints message 105 and returns false. Each call
         * appends a name line and a status line, both prefixed by TAB plus the indent. Example: an
         * agent at the current short version with indent "" gives "    <100>: name" then "
         * <101>: <104>".
         */
        private boolean addUpgradedMessage(VersionInfo currVersion, String compName, String indent)
        {
            boolean upgraded = false;
            String upgStr = "";
            if (currVersion == null)
            {
                upgStr = "(n/a)";
            }
            else if (currVersion.
                    getShortVersion().equals(VersionInfo.getInstance().getShortVersion()))
            {
                upgraded = true;
                upgStr = CSConfigMsg.getMsgObject("104").localize();
            }
            else 
            {
                upgStr = CSConfigMsg.getMsgObject("105").localize();
            }
            mStatus.append(TAB).append(indent).append(CSConfigMsg.getMsgObject("100").localize()).append(": ").append(compName);
            mStatus.append(CRLF);
            mStatus.append(TAB).append(indent).append(CSConfigMsg.getMsgObject("101").localize()).append(": ").append(upgStr);
            mStatus.append(CRLF);
            
            return upgraded;
        }
    }
}
