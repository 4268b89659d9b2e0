/*
 * Removes the archive setup by running two steps inherited from the configure-archive action
 * backwards: DeleteArchiveCapabilities runs AssignArchiveCapabilities' undo, then
 * UnConfigureArchive runs ConfigureArchive's undo. Apart from the step list, only the wizard path
 * is overridden.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;

public class UnConfigureArchiveActionMgr extends
        ConfigureArchiveActionMgr {

    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/unconfigurearchive.xml";

    public ActionStepMgr getActionStepMgr () {
        ActionStepMgr mgr = new ActionStepMgr(4);
        // Capabilities are taken away first, so the archive configuration itself is undone last.
        mgr.addStep(new DeleteArchiveCapabilities());
        mgr.addStep(new UnConfigureArchive());
        return mgr;
    }

    public String getWizardName () {
        return WIZARD_NAME;
    }

    class UnConfigureArchive extends CSActionStep {
        public UnConfigureArchive () {
            setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),
                    "448"));
        }

        public ConfigStatus doStep () {
            return (new ConfigureArchive()).undoStep();
        }
    }

    class DeleteArchiveCapabilities extends CSActionStep {
        public DeleteArchiveCapabilities () {
            setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),
                    "458"));
        }

        public ConfigStatus doStep () {
            return (new AssignArchiveCapabilities()).undoStep();
        }

        /**
         * Rolling back this step reassigns the capabilities by running the original assign step
         * forward.
         */
        public ConfigStatus undoStep () {
            return (new AssignArchiveCapabilities()).doStep();
        }
    }
}
