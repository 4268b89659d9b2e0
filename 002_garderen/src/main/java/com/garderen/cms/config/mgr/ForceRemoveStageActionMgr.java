/*
 * Forcibly removes a Stage in two ordered steps: one built around the CMS agent's unregister call,
 * then one that deletes the stage's component from the config space and commits. unregisterStage
 * turns agent failures into error statuses. doConfigSpaceOperations instead records failures in
 * mErrors and the log, and still reports success and sets mRemoved.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.util.StringUtil;

/**
 *  Forcibly removes a Stage: unregisters it and deletes its config space.
 *
 */
public class ForceRemoveStageActionMgr extends RemoveStageActionMgrBase
{
    /**
     *  getActionStepMgr
     *
     *  @return ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr()
    {
        // Steps are added in this order, so the stage is unregistered before its config space is
        // deleted.
        ActionStepMgr mgr = new ActionStepMgr(2);
        mgr.addStep(new StepUnregisterStage());
        mgr.addStep(new StepRemoveStageConfigSpace());
        return mgr;
    }

    /**
     *  getWizardName
     *
     *  @return String
     */
    public String getWizardName()
    {
        return ("/com/garderen/cms/config/wizard/forceremovestage.xml");
    }

    /**
     *  validateProperties
     *
     *  @return ConfigStatus
     */
    public ConfigStatus validateProperties()
    {
        // No properties are checked, so validation always passes.
        return ConfigStatus.getOK();
    }

    /**
     *  unregisterStage
     *
     *  @return ConfigStatus
     */
    public ConfigStatus unregisterStage()
    {
        try
        {
            CMSAgent cmsAgent = new CMSAgent();
            log("unregistering stage");
            // An error status from the agent is rewrapped as message 149 carrying the agent's own
            // message text; a ConfigException is turned into an error status below, so this method
            // does not throw it.
            ConfigStatus status = cmsAgent.unregisterStage(initEPInfo(), true);
            if (status.isError())
                return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));
        }
        catch(ConfigException ce)
        {
            return ConfigStatus.createError(ce.getMsgObject());
        }
        return ConfigStatus.getOK();
    }

    /**
     *  doConfigSpaceOperations
     *
     *  @return ConfigStatus
     */
    public ConfigStatus doConfigSpaceOperations()
    {
        try
        {
            StageComponent stageComp = (StageComponent)getConfigComponent();
            // The label is read before delete, so the error text below can name the stage if
            // delete or commit fails.
            mStageName = stageComp.getLabel();
            stageComp.delete();
            getIConfigSpace().commit(false);
        }
        catch (Exception ex)
        {
            mErrors.append("Error removing Stage config space for :" + mStageName);
            mErrors.append("\n");
            log("Errors during config space removal for " + mStageName +
              StringUtil.toStringWithStackTrace(ex));
            log(StringUtil.toStringWithStackTrace(ex));
        }

        // Reached on both success and failure, so callers see OK and mRemoved set even when
        // removal threw; the failure shows only in mErrors and the log.
        mRemoved = true;
        return ConfigStatus.getOK();
    }
}
