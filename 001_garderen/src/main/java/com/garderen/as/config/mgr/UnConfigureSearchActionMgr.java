/*
 * Unconfigures search with one step whose forward action is the undo of the parent's
 * ConfigureSearch step; only the wizard path and the step list are overridden.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;

public class UnConfigureSearchActionMgr extends
        ConfigureSearchActionMgr {

    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/unconfiguresearch.xml";

    public ActionStepMgr getActionStepMgr () {
        ActionStepMgr mgr = new ActionStepMgr(4);
        // This is the only step queued; unlike the segment and provider removals, no commit step
        // is added here.
        mgr.addStep(new UnConfigureSearch());
        return mgr;
    }

    public String getWizardName () {
        return WIZARD_NAME;
    }

    class UnConfigureSearch extends CSActionStep {
        public UnConfigureSearch () {
            setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),
                    "254"));
        }

        public ConfigStatus doStep () {
            return (new ConfigureSearch()).undoStep();
        }
    }
}
