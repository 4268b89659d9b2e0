/*
 * Action that asks a deployment agent endpoint to resync, in one local step. The step builds an
 * EPInfoBundle holding only the endpoint's agent config id and pings the endpoint through a fresh
 * CMSAgent. It sends the resync only when the ping answers, so an unreachable agent still ends in
 * OK. ifDARunning performs the same ping on its own and reports a failure as message 308.
 */
package com.garderen.cms.config.mgr;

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

/**
 * ResyncDAActionMgr - Sends a resync to the Deployment Agent endpoint.
 */

public class ResyncDAActionMgr extends ActionMgrBase {
	static ContextLogger cat = LoggingManager
			.getContextLogger(ResyncDAActionMgr.class.getName());

	private DAServicesComponent mDAServicesComponent = null;

	/**
	 * Gets the properties for this config manager.
	 */
	public ConfigProperty[] getProperties() {
		// No properties are defined, so the result is an empty array.
		ArrayList list = new ArrayList();

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/resyncvctd.xml";
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getTemplateNames() {
		String[] templates = new String[0];
		return templates;
	}

	/**
	 * {@inheritDoc}
	 */
	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	/**
	 * {@inheritDoc}
	 */
	public ComponentUpdate[] getComponentUpdates() {
		ComponentUpdate[] updates = null;
		try {
			updates = new ComponentUpdate[1];
			// Code 3 is logged as a CHANGED_ACTIONS update. If the config id lookup throws, the
			// exception is dropped and the array is returned with its one slot still null.
			updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
					3);

			log("Will send CHANGED_ACTIONS component update");

		} catch (Exception ex) {
		}
		return updates;
	}

	private DAServicesComponent getDAServicesComponent() {
		if (this.mDAServicesComponent == null) {
			// Casts the config component on first use and reuses the cached value afterwards.
			this.mDAServicesComponent = (DAServicesComponent) getConfigComponent();
		}
		return this.mDAServicesComponent;
	}

	/**
	 * {@inheritDoc}
	 */
	public ActionStepMgr getActionStepMgr() {
		// A single step, which sends the resync.
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new StepResyncEP());
		return mgr;
	}

	/**
	 * Sends a resync to the endpoint if the DA is alive.
	 */
	class StepResyncEP extends LocalActionStep {
		public StepResyncEP() {
			super("Sending resync to EndPoint");
		}

		public ConfigStatus doStep() {
			try {
				CMSAgent cmsAgent = new CMSAgent();
				EPInfoBundle epInfo = initEPInfo();

				log("Checking to see if DA is running");
				boolean bAlive = cmsAgent.pingEP(epInfo);

				// A DA that does not answer is logged and skipped, and the step still returns OK.
				if (!bAlive) {
					log("Resync not done as the DA is not alive.");
				} else {
					log("DA is alive. Resyncing EndPoint");

					ConfigStatus status = cmsAgent.resyncEP(epInfo);

					// Only an error status from resyncEP fails the step, and it is rewrapped from
					// its message object.
					if (status.isError()) {

						return ConfigStatus.createError(status
								.getMessageObject());
					}
				}
			} catch (Exception ex) {

				// Exceptions from building the bundle or from the agent calls become an error
				// status.
				return ConfigStatus.createError(ex);
			}

			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}

	private EPInfoBundle initEPInfo() throws ConfigException {
		EPInfoBundle epInfo = new EPInfoBundle();
		try {
			log("Initializing EPInfoBundle for EndPoint");
			DAComponent daComp = this.getDAServicesComponent()
					.getDAComponent();

			// Only the config id of the DA's agent component is set; no endpoint name is added to
			// the bundle.
			epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
			log("Done Initializing EPInfoBundle for Endpoint");
			return epInfo;
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

	/**
	 * Checks whether the DA is running.
	 * 
	 * @return OK if the DA answers, an error otherwise
	 */
	public ConfigStatus ifDARunning() {
		try {

			CMSAgent cmsAgent = new CMSAgent();
			EPInfoBundle epInfo = initEPInfo();

			log("Checking to see if DA is running");
			boolean bAlive = cmsAgent.pingEP(epInfo);

			if (!bAlive) {
				// A silent endpoint and a failed check both give message 308; a failed check also
				// attaches its exception.
				return ConfigStatus.createError(ConfigMgrMsg
						.getMsgObject("308"));
			}
		} catch (Exception ex) {
			return ConfigStatus.createError(
					ConfigMgrMsg.getMsgObject("308"), ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Logs the given message.
	 */
	public static void log(String message) {
		// Messages are written only at debug level, and only when that level is enabled.
		if (cat.isDebugEnabled())
			cat.debug(message);
	}

}
