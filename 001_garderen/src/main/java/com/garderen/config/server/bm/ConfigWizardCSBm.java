/*
 * Backs one wizard session for a component action. init checks that the action exists and is
 * permitted, prepares its ActionMgr with the environment, the component and a template processor,
 * and loads the named wizard. Later calls share mWizard and mActionMgrBase, so init has to succeed
 * before any of them. Panel, finish, cleanup and template calls go to the wizard, while the
 * file-browsing calls reach the file operations of whichever config agent the action manager
 * reports as active. setCSEnv has to come before init, because the component manager is built once
 * from the environment in place at that moment.
 */
package com.garderen.config.server.bm;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.WizardBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.server.mgr.ActionMgr;
import com.garderen.config.server.mgr.CSEnv;
import com.garderen.config.server.mgr.ComponentMgr;
import com.garderen.config.server.mgr.ComponentMgrOps;
import com.garderen.config.server.mgr.ConfigAuthHelper;
import com.garderen.config.server.template.CfgTemplateProcessor;
import com.garderen.config.server.wizard.Wizard;
import com.garderen.config.server.wizard.WizardMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;

public class ConfigWizardCSBm {
    private Wizard mWizard;
    private ComponentMgrOps mComponentMgrOps;
    private CSEnv mCSEnv;

    private ActionMgrBase mActionMgrBase;

    private static final ContextLogger cat = LoggingManager.getContextLogger(
        ConfigWizardCSBm.class.getName());

    /**
     * Unlike ConfigOpsBm, a later setCSEnv here does not reach a manager that has already been
     * built.
     */
    public ComponentMgrOps getComponentMgrOps() throws ConfigException {
        if (mComponentMgrOps == null) {
            mComponentMgrOps = new ComponentMgrOps(mCSEnv);
        }

        return mComponentMgrOps;
    }

    public ConfigWizardCSBm() {
    }

    public ConfigWizardCSBm(CSEnv pCSEnv) {
        setCSEnv(pCSEnv);
    }

    public void setCSEnv(CSEnv pCSEnv) {
        mCSEnv = pCSEnv;
    }

    /**
     * The permission check runs before any field changes, so a refused action leaves the object as
     * it was. The wizard name comes from the action manager. The call fails if that name is null
     * or if WizardMgr cannot resolve it.
     */
    public void init(
        ComponentBundle pComp, String pWizardActionId, String pProgressId) throws ConfigException {

        ComponentMgr lCompMgr = getComponentMgrOps().getComponentMgrForId(pComp.getConfigId());

        // Check if action is allowed.

        ConfigAction[] lActions = lCompMgr.getComponentMgrBase().getAllActions();
        // A null return means the id matched none of the component's actions.
        ConfigAction lWizardAction = ActionMgr.getAction(lActions, pWizardActionId);

        if (lWizardAction == null) {
            throw new ConfigException("Action " + pWizardActionId + " not found for component " + pComp.getConfigId());
        }

        ConfigAuthHelper.checkActionPermission(lWizardAction);

        try {
            ActionMgr lActionMgr = lCompMgr.getActionMgr(pWizardActionId, pProgressId);
            lActionMgr.setCSEnv(mCSEnv);

            // Set component
            lActionMgr.setConfigComponent(
                lCompMgr.getComponentMgrBase().getComponent(pComp.getConfigId()));

            // Set wizard.
            String lWizardName = lActionMgr.getWizardName();
            if (lWizardName == null) {
                throw new ConfigException("No wizard for action:" +  pWizardActionId);
            }

            // Stored before the wizard lookup. The class loader of this action code is used for
            // both the wizard and the template processor, so both load from the same loader as the
            // action.
            mActionMgrBase = lActionMgr.getActionMgrBase();
            ClassLoader lLoader = mActionMgrBase.getClass().getClassLoader();

            mWizard = WizardMgr.getWizardByName(lWizardName, lActionMgr, lLoader, null);
            if (mWizard == null) {
                throw new ConfigException("No wizard found for:" + lWizardName);
            }

            // Set template ops.
            CfgTemplateProcessor lTP = new CfgTemplateProcessor(lLoader, mCSEnv.getIConfigSpace());
            lActionMgr.setTemplateOps(lTP);
        } catch (ConfigException ce) {
            throw ce;
        } catch (Exception ex) {
            throw new ConfigException(ex);
        }
    }

    public WizardBundle getWizardInfo() throws ConfigException {
        return mWizard.getBundle();
    }

    public WizardResultBundle getNextPanel(WizardPanelDataBundle pWPData) throws ConfigException {
        if (cat.isDebugEnabled()) cat.debug("ConfigWizardCSBM.getNextpanel");
        return mWizard.getNextPanel(pWPData, pWPData.getPanelPath());
    }

    public ConfigActionResult finishWizard(WizardPanelDataBundle pWPData) throws ConfigException {
        return mWizard.finish(pWPData, pWPData.getPanelPath());
    }

    public ConfigActionResult cleanupFailedAction() throws ConfigException {
        return mWizard.cleanupFailedAction();
    }

    public String getCompletedPropertyTemplate() throws ConfigException {
        return mWizard.getCompletedPropertyTemplate();
    }

    /**
     * Throws directly when no agent is active. In the file methods below, the same check runs
     * inside their try block and therefore goes through ConfigException.getOne.
     */
    public String getActiveAgentId() throws ConfigException {
        String lAgentId = mActionMgrBase.getActiveConfigAgentId();

        if (lAgentId == null) {
            throw new ConfigException("No ConfigAgent is " +
                                      "currently active");
        }

        return lAgentId;
    }

    /**
     * Each file call looks up the active agent again and builds a new CSAgentComponent over the
     * current config space, so a change of active agent between calls is followed.
     */
    public OSInfo getActiveAgentOSInfo() throws ConfigException {
        try {
            String lAgentId = mActionMgrBase.getActiveConfigAgentId();

            if (lAgentId == null) {
                throw new ConfigException("No ConfigAgent is " +
                                          "currently active");
            }

            IConfigSpaceCS lCS = mCSEnv.getIConfigSpace();
            CSAgentComponent lAgentComp = new CSAgentComponent(lAgentId, lCS);
            return lAgentComp.getAgentContext().getFileOps().getOSInfo();
        } catch (Exception ex) {
            throw (ConfigException.getOne(this, ex));
        }
    }

    public String[] getFileRoots() throws ConfigException {
        try {
            String lAgentId = mActionMgrBase.getActiveConfigAgentId();

            if (lAgentId == null) {
                throw new ConfigException("No ConfigAgent is " +
                                          "currently active");
            }

            IConfigSpaceCS lCS = mCSEnv.getIConfigSpace();
            CSAgentComponent lAgentComp = new CSAgentComponent(lAgentId, lCS);
            return lAgentComp.getAgentContext().getFileOps().getFileRoots();
        } catch (Exception ex) {
            throw (ConfigException.getOne(this, ex));
        }
    }

    /**
     * pDirectory is handed unchanged to the agent's file operations; any remote failure is wrapped
     * by ConfigException.getOne.
     */
    public String[] getFilesForDirectory(String pDirectory) throws ConfigException {
        try {
            String lAgentId = mActionMgrBase.getActiveConfigAgentId();

            if (lAgentId == null) {
                throw new ConfigException("No ConfigAgent is " +
                                          "currently active");
            }

            IConfigSpaceCS lCS = mCSEnv.getIConfigSpace();
            CSAgentComponent lAgentComp = new CSAgentComponent(lAgentId, lCS);
            return lAgentComp.getAgentContext().getFileOps().getFilesForDirectory(pDirectory);
        } catch (Exception ex) {
            throw (ConfigException.getOne(this, ex));
        }
    }

    public String[] getSubDirectories(String pDirectory) throws ConfigException {
        try {
            String lAgentId = mActionMgrBase.getActiveConfigAgentId();

            if (lAgentId == null) {
                throw new ConfigException("No ConfigAgent is " +
                                          "currently active");
            }

            IConfigSpaceCS lCS = mCSEnv.getIConfigSpace();
            CSAgentComponent lAgentComp = new CSAgentComponent(lAgentId, lCS);
            return lAgentComp.getAgentContext().getFileOps().getSubDirectories(pDirectory);
        } catch (Exception ex) {
            throw (ConfigException.getOne(this, ex));
        }
    }
}
