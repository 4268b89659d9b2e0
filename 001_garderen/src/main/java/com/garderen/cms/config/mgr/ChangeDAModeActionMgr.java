/*
 * Brings a DA endpoint back online through a single local step. That step calls takeEPOnline,
 * which builds an EPInfoBundle from the DA component under the configured DAServicesComponent,
 * checks that the endpoint is offline, and restarts it. Undo does nothing, and the manager reports
 * one component update with code 3 for its own component.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class ChangeDAModeActionMgr extends ActionMgrBase {
	static ContextLogger cat = LoggingManager.getContextLogger(ChangeDAModeActionMgr.class
			.getName());

	public static final String NAME = "";
	private DAServicesComponent mDAServicesComponent;

	public ChangeDAModeActionMgr() {
		this.mDAServicesComponent = null;
	}

	public ConfigProperty[] getProperties() {
		ArrayList list = new ArrayList();

		ConfigProperty prop = new ConfigProperty("");
		list.add(prop);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = ((ConfigProperty[]) list.toArray(propArray));
		return propArray;
	}

	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/changedamode.xml";
	}

	public String[] getTemplateNames() {
		return new String[0];
	}

	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	/**
	 * The log line names this code-3 update CHANGED_ACTIONS for the manager's own config id.
	 */
	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = (ComponentUpdate[]) null;
		try {
			updates = new ComponentUpdate[1];

			updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);

			log("Will send CHANGED_ACTIONS component update");
		} catch (Exception ex) {
		}

		return updates;
	}

	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(1);

		mgr.addStep(new StepEPOnline());
		return mgr;
	}

	/**
	 * Undo returns OK without reversing anything, so a restarted endpoint stays online on
	 * rollback.
	 */
	class StepEPOnline extends LocalActionStep {
		public StepEPOnline() {
			setDescription(ConfigMgrMsg.getMsgObject("215"));
		}

		public ConfigStatus doStep() {
			return ChangeDAModeActionMgr.this.takeEPOnline();
		}

		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Caches the cast, so the configured component must be a DAServicesComponent or a
	 * ClassCastException results.
	 */
	private DAServicesComponent getDAServicesComponent() {
		if (this.mDAServicesComponent == null) {
			this.mDAServicesComponent = ((DAServicesComponent) getConfigComponent());
		}

		return this.mDAServicesComponent;
	}

	/**
	 * Identifies the endpoint by the DA component's name and the config id of its agent component.
	 * A ConfigException is rethrown as a new one carrying only its message object.
	 */
	public EPInfoBundle initEPInfo() throws ConfigException {
		EPInfoBundle epInfo = new EPInfoBundle();
		try {
			log("Initializing EPInfoBundle for EndPoint");

			DAComponent daComp = getDAServicesComponent().getDAComponent();
			epInfo.setEPName(daComp.getName());
			epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());

			log("Done Initializing EPInfoBundle for Endpoint");
			return epInfo;
		} catch (ConfigException e) {
			throw new ConfigException(e.getMsgObject());
		}
	}

	/**
	 * Refuses with error 372 when the endpoint is not offline; otherwise it restarts the endpoint.
	 * A restart error is rewrapped as message 149 with the agent's text. Any exception becomes an
	 * error status instead of propagating.
	 */
	public ConfigStatus takeEPOnline() {
		try {
			CMSAgent cmsAgent = new CMSAgent();

			EPInfoBundle epInfo = initEPInfo();

			boolean bOffline = cmsAgent.isEPOffline(epInfo);
			if (!(bOffline)) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("372"));
			}

			log("taking endpoint online");
			ConfigStatus status = cmsAgent.restartEP(epInfo);
			if (status.isError())
				return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Static, so the subclass declares its own log with its own logger.
	 */
	public static void log(String message) {
		if (cat.isDebugEnabled())
			cat.debug(message);
	}
}
