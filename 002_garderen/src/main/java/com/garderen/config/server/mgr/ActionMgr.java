/*
 * Runs one configuration action through a step manager obtained from an ActionMgrBase and reports
 * the outcome as a ConfigActionResult. It also serves as the environment that the step manager
 * calls back into for the config space, template operations, component, progress poster and user
 * or group checks. The config space lives in a CSEnv that must be set before any accessor that
 * reads it. doAction builds a fresh step manager, and cleanupFailedAction reuses that same one to
 * roll back.
 */
package com.garderen.config.server.mgr;

import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.IWizardSupport;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.server.common.ConfigServerHomeFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class ActionMgr implements IActionMgrEnv, IWizardSupport {
    private CSEnv mCSEnv;
    private ConfigComponent mConfigComponent;
    private ITemplateOps mTemplateOps;
    private ActionMgrBase mActionMgrBase;
    private ActionStepMgr mActionStepMgr;
    private IProgressPoster mProgressPoster;
    /**
     * Copied into each step manager when it is created. The constructors taking a base set it to
     * true, while the no-argument constructor leaves it false.
     */
    private boolean mAutoRollback;
    static ContextLogger logger = LoggingManager.getContextLogger(ActionMgr.class.getName());

    public ActionMgr(ActionMgrBase actionMgrBase) {
        this(actionMgrBase, null);
    }

    public ActionMgr(ActionMgrBase actionMgrBase, String progressId) {
        mActionMgrBase = actionMgrBase;
        // Without a progress id no poster is made here, though setProgressPoster can still supply
        // one.
        if (progressId != null)
            this.mProgressPoster = new ProgressPoster(progressId);

        this.mAutoRollback = true;
    }

    public void setProgressPoster(IProgressPoster posterImpl) {
        this.mProgressPoster = posterImpl;
    }

    /**
     * Flattens depth-first, adding each action before its sub-actions: parent A with children B
     * and C, followed by D, gives A, B, C, D.
     */
    public static void getAllActionsRecurse(ArrayList list, ConfigAction[] actionList) {
        int i;
        for (i = 0; i < actionList.length; ++i) {
            ConfigAction action = actionList[i];
            list.add(action);
            if (action.hasSubActions()) {
                getAllActionsRecurse(list, action.getSubActions());
            }
        }
    }

    /**
     * Depth-first search by id that checks an action before its sub-actions. It returns the first
     * action whose id equals actionId, or null if none matches, the array is empty or actionId is
     * null.
     */
    public static ConfigAction getAction(ConfigAction[] actionList, String actionId) {
        int i;
        ConfigAction action = null;
        for (i = 0; i < actionList.length; ++i) {
            action = actionList[i];
            if ((action.getId() != null) && (action.getId().equals(actionId)))
                break;
            if (action.hasSubActions()) {
                action = getAction(action.getSubActions(), actionId);
                if (action != null) {
                    return action; // recursive search for subAction
                }
            }
            // Clears the non-matching action so that a loop ending without a match returns null.
            action = null;
        }
        return action;
    }

    public ActionMgr() {
    }

    public void setCSEnv(CSEnv env) {
        this.mCSEnv = env;
    }

    public void setActionMgrBase(ActionMgrBase mgrBase) {
        this.mActionMgrBase = mgrBase;
    }

    public ActionMgrBase getActionMgrBase() {
        return this.mActionMgrBase;
    }

    public ActionStepMgr getActionStepMgr(boolean bExists) {
        // Passing false always builds a new step manager from the base. Passing true reuses the
        // current one unless none exists yet.
        if ((this.mActionStepMgr == null) || (!bExists)) {
            this.mActionStepMgr = this.mActionMgrBase.getActionStepMgr();
            // Registers this object as the step manager's environment and fixes its auto-rollback
            // flag at the current value, so a later setAutoRollback affects only step managers
            // created afterwards.
            this.mActionStepMgr.setActionMgrEnv(this);
            this.mActionStepMgr.setAutoRollback(this.mAutoRollback);
        }
        return this.mActionStepMgr;
    }

    public void setTemplateOps(ITemplateOps ops) {
        this.mTemplateOps = ops;
    }

    public void setConfigComponent(ConfigComponent comp) {
        this.mConfigComponent = comp;
    }

    public boolean hasWizard() {
        return ((this.mActionMgrBase.getWizardName() != null) ? true : false);
    }

    public void setAutoRollback(boolean val) {
        this.mAutoRollback = val;
    }

    public ConfigActionResult doAction() {
        try {
            this.mActionStepMgr = getActionStepMgr(false);
            // Any exception during the action or while building the result comes back as an error
            // result instead of propagating.
            ConfigStatus status = this.mActionStepMgr.doAction();
            ConfigActionResult result = new ConfigActionResult(status);
            result.setComponentUpdates(this.mActionMgrBase.getComponentUpdates());
            if (logger.isDebugEnabled()) {
                logger.debug("Sending back updates:");
                ComponentUpdate[] updates = this.mActionMgrBase.getComponentUpdates();
                if (updates != null) {
                    for (int i = 0; i < updates.length; i++) {
                        logger.debug("Updating " + updates[i].getConfigId() + " with type " + updates[i].getType());
                    }
                }

            }
            return result;
        } catch (Exception ex) {
            return ConfigActionResult.createError(ex);
        }
    }

    public ConfigActionResult cleanupFailedAction() {
        try {
            // Reuses the step manager from the last doAction, so the rollback runs against that
            // manager's state. If there is none, a fresh one is created.
            this.mActionStepMgr = getActionStepMgr(true);
            ConfigStatus status = this.mActionStepMgr.doRollback();
            ConfigActionResult result = new ConfigActionResult(status);
            return result;
        } catch (Exception ex) {
            return ConfigActionResult.createError(ex);
        }
    }

    public Object getSupportObject() {
        return this.mActionMgrBase;
    }

    public String getWizardName() {
        return this.mActionMgrBase.getWizardName();
    }

    public IConfigSpaceCS getIConfigSpace() {
        return this.mCSEnv.getIConfigSpace();
    }

    public IProgressPoster getProgressPoster() {
        return this.mProgressPoster;
    }

    public ITemplateOps getTemplateOps() {
        // The current config space is pushed into the helper on every fetch, so a space replaced
        // through setIConfigSpace is picked up the next time.
        this.mTemplateOps.setIConfigSpace(getIConfigSpace());
        return this.mTemplateOps;
    }

    public ConfigComponent getConfigComponent() {
        this.mConfigComponent.setIConfigSpace(getIConfigSpace());
        return this.mConfigComponent;
    }

    public boolean pushAllConfigFiles() {
        try {
            // Commits the whole config space. Any failure, including errors, is printed and
            // reported as false.
            getIConfigSpace().commit(true);
        }
        catch (Exception ioe) {
            ioe.printStackTrace();
            return false;
        }
        catch (Throwable ioe) {
            ioe.printStackTrace();
            return false;
        }
        return true;
    }

    public String[] getAgentIds() throws ConfigException {
        IConfigSpaceCS cSpace = getIConfigSpace();
        CSComponent cscomp = new CSComponent(cSpace);
        CSAgentComponent[] agents = cscomp.getConfigAgents();
        // Agent ids come back in the order the component lists the agents, and the array is empty
        // when there are no agents.
        String[] agentIds = new String[agents.length];
        for (int i = 0; i < agents.length; ++i) {
            agentIds[i] = agents[i].getConfigId();
        }
        return agentIds;
    }

    public void setIConfigSpace(IConfigSpaceCS cSpace) {
        // Requires setCSEnv to have been called first, as does every accessor that reads the
        // config space.
        this.mCSEnv.setIConfigSpace(cSpace);
    }

    public boolean isUser(String name) throws ConfigException {
        try {
            Authz authz = ConfigServerHomeFactory.getAuthz();

            return authz.isUserValid(name);
        } catch (Throwable ex) {
            throw new ConfigException(ex);
        }
    }

    /**
     * A name counts as a group when fetching its group bundle completes without throwing. Any
     * Throwable from that fetch yields false.
     */
    public boolean isGroup(String name) throws ConfigException {
        try {
            Authz authz = ConfigServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();

            authz.getGroupBundle(name, flags);

            return true;
        } catch (Throwable ex) {
            new ConfigException(ex);
        }

        return false;
    }
}
