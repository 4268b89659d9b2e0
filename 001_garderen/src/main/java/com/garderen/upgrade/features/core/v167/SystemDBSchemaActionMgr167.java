/*
 * Adds two database indexes to the CMS repository for the 1670 upgrade. An index is created only
 * when its name is not already installed, so the step can run again without error. The step builds
 * a database environment from the CMS JDBC component, opens a connection and creates each missing
 * index through the environment's Dbms. Any exception turns into an error status. The connection
 * and the config space are both released in the finally block.
 */
package com.garderen.upgrade.features.core.v167;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.VersionInfo;

import java.sql.Connection;

public class SystemDBSchemaActionMgr167 extends ContentMgmtActionMgr {
	
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(SystemDBSchemaActionMgr167.class.getName());
	
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new UpgradeDBSchema());
		return mgr;
	}
	
	private class UpgradeDBSchema extends ActionStep {
		
		private UpgradeDBSchema() {
			super(1);
			setDescription(UpgradeMsg.getMsgObject("50", VersionInfo.getInstance1670().getFullVersion()));
		}

		public ConfigStatus doStep() {
			
			// The status starts as OK and is replaced only when an exception is caught.
			ConfigStatus status = ConfigStatus.getOK();
			Connection conn = null;
			IConfigSpaceCS configSpaceCS = null;

			try {
				configSpaceCS = getIConfigSpace();
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
				JDBCComponent JdbcComp = cmsComp.getJDBCComponent();
				EnvironBase env = UpgradeUtil.getEnv(JdbcComp);
				conn = env.getConnection();
				Dbms dbms = env.getDbms();
				
				// Each index is checked by name before it is created. If the first index is
				// created and the second fails, the first stays, because undo does nothing.
				String INDEX_NAME = "vgnEmEpJobSnapIdx";
				if (!InstallDao.isIndexInstalled(env, INDEX_NAME)) {
					LOGGER.debug("Creating index " + INDEX_NAME + " on table " + "vgnEndpointManifest");
					// A composite index over epId, jobId and snapId on vgnEndpointManifest.
					dbms.createIndex(conn, INDEX_NAME, "vgnEndpointManifest", 
							new String[]{"epId", "jobId", "snapId"}, false, false);
				}
				INDEX_NAME= "vgnSmStageIdx";
				if (!InstallDao.isIndexInstalled(env, INDEX_NAME)) {
					LOGGER.debug("Creating index " + INDEX_NAME + " on table " + "vgnStageManifest");
					// A single-column index over stageId on vgnStageManifest.
					dbms.createIndex(conn, INDEX_NAME, "vgnStageManifest", 
							new String[]{"stageId"}, false, false);
				}
			} catch (Exception e) {
				LOGGER.error("Exception while upgrading System DB Schema ", e);
				// The exception is attached to the upgrade message rather than rethrown, so
				// cleanup still runs before the status is returned.
				status = ConfigStatus.createError(UpgradeMsg.getMsgObject("49"), e);
			} finally {
				// The connection is closed before the config space is released, even after an
				// error.
				JDBCOps.closeIgnoreFailure(conn);
				if (null != configSpaceCS) {
					try {
						configSpaceCS.remove();
					} catch (Exception ignore) {
						// Ignore
					}
				}
			}
			return status;
		}
		
		/**
		 * Undo returns OK without dropping either index.
		 */
		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}
}
