/*
 * Reverses the parent action by taking a DA endpoint offline. It reuses the parent's initEPInfo,
 * properties and component updates, replacing only the single step. Undo does nothing.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ChangeDAModeOfflineActionMgr extends ChangeDAModeActionMgr {
	/**
	 * Separate logger so this class's static log calls report under its own name; the parent's log
	 * is hidden, not overridden.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(ChangeDAModeOfflineActionMgr.class
			.getName());

	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(1);

		mgr.addStep(new StepEPOffline());

		return mgr;
	}

	class StepEPOffline extends LocalActionStep {
		public StepEPOffline() {
			setDescription(ConfigMgrMsg.getMsgObject("208"));
		}

		public ConfigStatus doStep() {
			return ChangeDAModeOfflineActionMgr.this.takeEPOffline();
		}

		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Refuses with error 373 when the endpoint is already offline, then asks the agent to take it
	 * offline. Errors are wrapped exactly as in takeEPOnline, and exceptions become error
	 * statuses.
	 */
	public ConfigStatus takeEPOffline() {
		try {
			CMSAgent cmsAgent = new CMSAgent();

			EPInfoBundle epInfo = initEPInfo();
			boolean bOffline = cmsAgent.isEPOffline(epInfo);
			if (bOffline) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("373"));
			}
			log("taking endpoint offline");
			ConfigStatus status = cmsAgent.takeEPOffline(epInfo);
			if (status.isError())
				return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	public static void log(String message) {
		if (cat.isDebugEnabled())
			cat.debug(message);
	}
}
