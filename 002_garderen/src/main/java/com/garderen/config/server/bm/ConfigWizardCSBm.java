/*
 * Drives one configuration wizard on the server side for a single component action. init must run
 * first. It finds the action among the component manager's actions, checks the caller's
 * permission, prepares an ActionMgr with the env and component, and loads the named wizard and a
 * template processor through the class loader of the action's implementation. After that, the
 * panel, finish and cleanup calls pass straight to the loaded wizard. The file-browsing calls look
 * up the action's active config agent and query its file operations.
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

public class ConfigWizardCSBm
{
    /**
     * Set only by a successful init; every wizard call below dereferences it, so each of them
     * needs init first.
     */
    private Wizard mWizard;
    private ComponentMgrOps mComponentMgrOps;
    private CSEnv mCSEnv;
    /**
     * Kept from init so the agent-related calls can ask which config agent is active for the
     * action.
     */
    private ActionMgrBase mActionMgrBase;
    
    protected static ContextLogger cat 
          = LoggingManager.getContextLogger(ConfigWizardCSBm.class.getName());
    
    /**
     * Built lazily with whatever mCSEnv holds at first use. setCSEnv in this class does not update
     * an existing instance, so setCSEnv should be called before init.
     */
    public ComponentMgrOps getComponentMgrOps() throws ConfigException {
        if (mComponentMgrOps == null) {
            mComponentMgrOps =new ComponentMgrOps(mCSEnv);
        }
        return mComponentMgrOps;
    }
    
    public void setCSEnv(CSEnv env) 
    {
        mCSEnv = env;
    }
    
    public void init(ComponentBundle comp, String actionId,
                        String progressId)  throws ConfigException    
    { 
            
        ComponentMgr cMgr = getComponentMgrOps()
                                .getComponentMgrForId(comp.getConfigId());
                                
        ConfigAction[] actionList = cMgr.getComponentMgrBase().getAllActions();
        // A null result means the action id is not among the component's actions; the error names
        // both ids.
        ConfigAction wizardAction = ActionMgr.getAction(actionList, actionId);
        if (wizardAction == null)
        {
                throw new ConfigException("Action "+actionId
                                    +" not found for component " + comp.getConfigId());
        }
            
        //Check whether the user is authorized to use the wizard
        //by doing the required authorization checks
        ConfigAuthHelper.checkActionPermission(wizardAction);
            
            
        try 
        {
                
            ActionMgr actionMgr = cMgr.getActionMgr(actionId, progressId);
            actionMgr.setCSEnv(mCSEnv);
            actionMgr.setConfigComponent
                (cMgr.getComponentMgrBase().getComponent(comp.getConfigId()));
            // An action without a wizard name cannot be run as a wizard, so it is rejected before
            // any class loading.
            String wizardName = actionMgr.getWizardName();
            if (wizardName == null) {
                    throw new ConfigException("No wizard for action:"+actionId);
            }
            mActionMgrBase = actionMgr.getActionMgrBase();
            // The loader of the action manager's implementation class is used for both the wizard
            // and the template processor, so classes packaged with that action can be found.
            ClassLoader cl = mActionMgrBase.getClass().getClassLoader();
            mWizard = WizardMgr.getWizardByName(wizardName,actionMgr,cl,null);
            if (mWizard == null) 
            {
                throw new ConfigException("No wizard found for:"+wizardName);
            }
            CfgTemplateProcessor tProc = new CfgTemplateProcessor(
							cl, mCSEnv.getIConfigSpace());
            actionMgr.setTemplateOps(tProc);

        } 
        catch (ConfigException configEx) 
        {
            // ConfigExceptions are rethrown unchanged so their messages survive; only other
            // exceptions are wrapped.
            throw configEx;
        }
        catch (Exception ex) 
        {
            throw new ConfigException(ex);
        }
            
    }

    public WizardBundle getWizardInfo() throws ConfigException
    {
            return mWizard.getBundle();
    }
    
    public WizardResultBundle getNextPanel(WizardPanelDataBundle data)
            throws ConfigException
    {
        if (cat.isDebugEnabled())
            cat.debug("ConfigWizardCSBM.getNextpanel");
            
        // The panel path carried in data tells the wizard which panel the client is on.
        return mWizard.getNextPanel(data, data.getPanelPath());
    }
    
    public ConfigActionResult finishWizard(WizardPanelDataBundle data)
            throws ConfigException
    {
            return mWizard.finish(data, data.getPanelPath());
    }

    public ConfigActionResult cleanupFailedAction() throws ConfigException
    {
            return mWizard.cleanupFailedAction();
    }
    
    public String getCompletedPropertyTemplate() throws ConfigException
    {
        return mWizard.getCompletedPropertyTemplate();
    }

    public String getActiveAgentId() throws ConfigException
    {
            // A missing agent here is thrown directly, whereas the file calls below wrap theirs
            // through ConfigException.getOne.
            String agentId = mActionMgrBase.getActiveConfigAgentId();
            if (agentId == null) 
            {
                    throw new ConfigException("No ConfigAgent is currently active");
            }
            return agentId;
    }
    
    public OSInfo getActiveAgentOSInfo() throws ConfigException
    {
        // Each file call repeats the same steps: fetch the active agent id, fail if there is none,
        // build a CSAgentComponent against the current config space and query its file ops. Any
        // exception, including the no-agent one, is wrapped through ConfigException.getOne.
        try {
                String agentId = mActionMgrBase.getActiveConfigAgentId();
                if (agentId == null) {
                    throw new ConfigException
                    ("No ConfigAgent is currently active");
                }

                IConfigSpaceCS cs = mCSEnv.getIConfigSpace();
                CSAgentComponent agentComp = new CSAgentComponent(agentId, cs);
                return agentComp.getAgentContext().getFileOps().getOSInfo();
        
        } catch (Exception ex) {
             throw ConfigException.getOne(this,ex);
        }
    }

    public String[] getFileRoots() throws ConfigException
    {
        try {
            String agentId = mActionMgrBase.getActiveConfigAgentId();
            if (agentId == null) {
                throw new ConfigException
                ("No ConfigAgent is currently active");
            }

            IConfigSpaceCS cs = mCSEnv.getIConfigSpace();
            CSAgentComponent agentComp = new CSAgentComponent(agentId, cs);
            return agentComp.getAgentContext().getFileOps().getFileRoots();

        } catch (Exception ex) {
             throw ConfigException.getOne(this,ex);
        }
    }

    public String[] getFilesForDirectory(String directory) throws ConfigException
    {
        try {
                String agentId = mActionMgrBase.getActiveConfigAgentId();
                if (agentId == null) {
                    throw new ConfigException
                    ("No ConfigAgent is currently active");
                }

                IConfigSpaceCS cs = mCSEnv.getIConfigSpace();
                CSAgentComponent agentComp = new CSAgentComponent(agentId, cs);
                // The directory string is handed to the agent's file ops unchanged.
                return agentComp.getAgentContext().getFileOps()
                                    .getFilesForDirectory(directory);

        } catch (Exception ex) {
            throw ConfigException.getOne(this,ex);
        }
    }
    
    
    public String[] getSubDirectories(String directory) throws ConfigException
    {
        try {
                String agentId = mActionMgrBase.getActiveConfigAgentId();
                if (agentId == null) {
                   throw new ConfigException
                             ("No ConfigAgent is currently active");
                }

                IConfigSpaceCS cs = mCSEnv.getIConfigSpace();
                CSAgentComponent agentComp = new CSAgentComponent(agentId, cs);
                return agentComp.getAgentContext().getFileOps()
                               .getSubDirectories(directory);
        
        } catch (Exception ex) {
        throw ConfigException.getOne(this,ex);
        }
    }
}
