/*
 * Installs eWebEditPro in two ordered steps: processing the eWebEditPro config XML template
 * against this manager, then the inherited commit step. Failures surface as error statuses rather
 * than exceptions, and undoing the install step removes the eWebEditPro widgets and variables
 * through the base class.
 */
package com.garderen.as.config.mgr;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;

/**
 * Config action mgr subclass to install eWebEditPro.
 */
public class InstallEwepActionMgr extends EwepActionMgrBase {
	private static final Category logger;

	class ConfigureEwep extends LocalActionStep {

		public ConfigureEwep() {
			super("Installing eWebEditPro");
		}
		
		public ConfigStatus doStep() {
			try {
                                logger.debug("Processing the eWebEditPro config XML template");
				// The template result's status is returned as is, so a non-OK template outcome
				// reaches the step manager without an exception.
				return processTemplate(EWEP_TEMPLATE_NAME);
                        } catch (ConfigException cex) {
                                return ConfigStatus.createError(cex);
			} catch (Exception ex) {
                                // Any other exception is wrapped in a ConfigException, so every
                                // failure ends as an error status.
                                return ConfigStatus.createError(ConfigException.getOne(this, ex));
			}
		}

		public ConfigStatus undoStep() {
                        // Undo reuses the uninstall removal, deleting widgets named eWebEditPro
                        // and both eWebEditPro variables.
                        return removeEwep();
		}
	}

        /** 
         * Get the installation template name for eWebEditPro.
         */
        public String[] getTemplateNames() {
                String[] templateNames = new String[1];
                templateNames[0] = EWEP_TEMPLATE_NAME;
                return templateNames;
        }

	public String getVMCCfgId() throws ConfigException {
		return getVMCComponent().getConfigId();
	}
	
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr stepMgr = new ActionStepMgr(4);
		stepMgr.addStep(new ConfigureEwep());
		// Commit is added second so that it follows the template step.
		stepMgr.addStep(new CommitChanges());
		return stepMgr;
	}

        /**
         * Uses the template ops to process a config XML template.
         */
        private ConfigStatus processTemplate(String templateName) throws ConfigException {
                // Passes this manager to the template ops and keeps only the ConfigStatus from the
                // result.
                return getTemplateOps().processTemplate(templateName, this).getConfigStatus();
        }

	static {
		logger = Category.getInstance(InstallEwepActionMgr.class.getName());
	}

}
