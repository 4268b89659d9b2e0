/*
 * Removes the External Content Sources node through a wizard. Validation checks that the feature
 * is configured. The step list validates again, removes the node and then commits.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class RemoveExternalContentSourcesActionMgr extends ExternalContentSourcesActionMgr{
	private static final ContextLogger LOG = LoggingManager.getContextLogger(RemoveExternalContentSourcesActionMgr.class.getName());

	public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/remove_external_content_sources.xml";
	
	@Override
	public String getWizardName() {
		return WIZARD_NAME;
	}
	
	@Override
	public ConfigStatus validateProperties() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entered method validateProperties() of RemoveExternalContentSourcesActionMgr");
		}

		// Stays OK unless the configuration check fails or throws.
		ConfigStatus status = ConfigStatus.getOK();
		
		try {

			// Fail if External Content Sources is not configured.
			if (!isExternalContentSourcesConfigured()) {
				// Message 429 is the error when nothing is configured to remove.
				status = ConfigStatus
						.createError(ConfigMsg
								.getMsgObject("429"));
			}
			

		} catch (Exception e) {
			// An exception from the check becomes an error status rather than propagating.
			status = ConfigStatus.createError(e);
		}

		if (LOG.isDebugEnabled()) {
			LOG
					.debug("Exit method validateProperties() of RemoveExternalContentSourcesActionMgr");
		}
		return status;
	}

	@Override
	public ActionStepMgr getActionStepMgr() {
		if (LOG.isDebugEnabled()) {
			LOG
					.debug("Entered method getActionStepMgr() of RemoveExternalContentSourcesActionMgr");
		}
		ActionStepMgr mgr = new ActionStepMgr(4);

		// Validation runs again as the first step, so the removal steps are preceded by the check.
		mgr.addStep(new LocalActionStep("Validating Configuration") {
			public ConfigStatus doStep() {
				return RemoveExternalContentSourcesActionMgr.this
						.validateProperties();
			}
		});

		mgr.addStep(new LocalActionStep("Removing External Content Sources Node") {
			public ConfigStatus doStep() {
				try {
					return RemoveExternalContentSourcesActionMgr.this
							.removeExternalContentSourcesNode();
				} catch (Exception e) {
					// Exceptions from removal are wrapped with this step as the source into an
					// error status.
					return ConfigStatus.createError(ConfigException.getOne(this, e));
				}
			}
		});

		
		// Added last, so the commit comes after the node removal.
		mgr.addStep(new ActionMgrBase.CommitStep());

		if (LOG.isDebugEnabled()) {
			LOG
					.debug("Exit method getActionStepMgr() of RemoveExternalContentSourcesActionMgr");
		}

		return mgr;
	}	
}
