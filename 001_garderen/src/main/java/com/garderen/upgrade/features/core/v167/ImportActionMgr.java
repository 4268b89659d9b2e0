/*
 * Imports a packaged set of system content types during the 1670 upgrade, as a single step. The
 * step reads the CMS component from the config space and builds the package path from the upgrade
 * directory plus a fixed zip name. It passes that path to UpgradeUtil.doImportFile and returns the
 * import's status. Any exception becomes an error status, and the config space is released in
 * every case.
 */
package com.garderen.upgrade.features.core.v167;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.VersionInfo;

public class ImportActionMgr  extends ContentMgmtActionMgr {
		
		private static ContextLogger LOGGER = LoggingManager.getContextLogger(ImportActionMgr.class.getName());

		
		public ActionStepMgr getActionStepMgr() {

			ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
			
			mgr.addStep(new ImportSystemContentTypes());
			
	        return mgr;
			
		}
		
	private class ImportSystemContentTypes extends LocalActionStep {
		
		/**
		 * The package is looked up by this name in the CMS upgrade directory.
		 */
		private static final String SYSTEM_CONTENT_TYPES_1622016700 = "1622016700systemContentTypes.zip";
		
		private ImportSystemContentTypes() {
			super(UpgradeMsg.getMsgObject("99",VersionInfo.getInstance1670().getFullVersion()));
		}
		
		public ConfigStatus doStep() {

			IConfigSpaceCS configSpaceCS = null;
			try {
				configSpaceCS = getIConfigSpace();
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
				String filePath = UpgradeUtil.getUpgradeDir ( cmsComp ) + SYSTEM_CONTENT_TYPES_1622016700;
				
				if(LOGGER.isDebugEnabled()){
					LOGGER.debug("Importing Upgrade ContentTypes Packages for System");
					LOGGER.debug("Importing package: " + filePath);
				}
				
				// The import's own status, error or not, becomes the step's result; the finally
				// block still releases the config space.
				return UpgradeUtil.doImportFile(filePath);
				
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage(), ex);
				// The exception is wrapped together with this step before it becomes an error
				// status.
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			}
			
			finally{
				if (null != configSpaceCS) {
					try {
						configSpaceCS.remove();
					} catch (Exception ignore) {
						// Ignore
					}
				}
			}

		}
		 /**
		  * Undo does nothing, so content types already imported remain after a rollback.
		  */
		 public ConfigStatus undoStep() {
	            return ConfigStatus.getOK();
	        }
	}	
}
