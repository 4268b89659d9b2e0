package com.garderen.as.config.mgr;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Responsible for removing the mbean extensions from the config space
 */
public class UnconfigureCCEActionMgr extends ConfigureCCEActionMgr
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(UnconfigureCCEActionMgr.class.getName());
    
    /**
     * Returns the name of the wizard used by this action mgr
     * @return the name of the wizard used by this action mgr
     */
    public String getWizardName()
    {
        return "/com/garderen/as/config/wizard/unconfigurecce.xml";
    }
    
    /**
     * Retrieves  ActionStepMgr populated with the steps needed
     * to perform this action.
     * @return an ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr mgr = new ActionStepMgr(3);

        // Console objects are removed first, then the changes are committed.
        mgr.addStep( new RemoveCCEConfigSpace() );
        mgr.addStep( new CommitChanges());

        return mgr;
    }

    class RemoveCCEConfigSpace extends LocalActionStep
    {
        public RemoveCCEConfigSpace()
        {
            super("Removing Mgmt Console Extensions");
        }

        public ConfigStatus doStep()
        {
            // Only an error status is passed through. Any other result is replaced by a fresh OK
            // status.
            ConfigStatus status = removeMgmtConsoleObjects();
            if (status.isError()) {
                return status;
            }
            return ConfigStatus.getOK();
        }
    }

}
