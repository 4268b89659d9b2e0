/*
 * Uninstalls eWebEditPro in two ordered steps: removing its system widgets and config variables
 * from the VMC component, then the inherited commit step.
 */
package com.garderen.as.config.mgr;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;

/**
 * Config action mgr subclass to uninstall eWebEditPro.
 */
public class UninstallEwepActionMgr extends EwepActionMgrBase {
	private static final Category logger;

	class RemoveEwep extends LocalActionStep {
		public RemoveEwep() {
			super("Removing eWebEditPro");
		}

		public ConfigStatus doStep() {
                        // Shares the base removal with the install step's undo and returns its OK
                        // or error status.
                        return removeEwep();
                }
	}

	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr stepMgr = new ActionStepMgr(3);
		stepMgr.addStep(new RemoveEwep());
		stepMgr.addStep(new CommitChanges());
		return stepMgr;
	}

	static {
		logger = Category.getInstance(UninstallEwepActionMgr.class.getName());
	}

}
