/*
 * Upgrades content management configuration to the 8.0 level as an ordered sequence of three
 * steps, built by getActionStepMgr and run in the order they are added. The first step runs a
 * nested CDS upgrade for every CDS on the management stage and then adjusts a widget variable in
 * the config space. The second step removes reports capabilities, resynchronizes object types
 * through a direct JDBC connection, reinitializes the console for the management CDS and imports a
 * workflow programs package. The third step applies schema updates to each split content database.
 * All steps share this manager's config space, environment and app server client.
 */
package com.garderen.upgrade.features.core.v80;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.install.console.ConsoleInit;
import com.garderen.as.server.env.Environ;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMS;
import com.garderen.cms.client.ejb.CMSBase;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.cpsplus.v80.CPSPlusCDSActionMgr;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class ContentMgmtActionMgr80 extends ContentMgmtActionMgr implements
		IUpgradableActionMgr {
	/**
	 * Debug output from this class and from each inner step goes through this one logger.
	 */
	private static ContextLogger cat = LoggingManager
			.getContextLogger(ContentMgmtActionMgr80.class.getName());

	/**
	 * Must be set through setAppServerClient before the steps run, because UpgradeMgmtStage passes
	 * it to every nested CDS manager it creates.
	 */
	private AppServerClient mAppServerClient;

	ActionMgrBase[] mContainedMgrs = null;

	/**
	 * The version lookup is tried first, but a ConfigException from it is only logged at debug
	 * level and the steps are still built; UpgradeContentDBResources later calls getFromVersion
	 * again and passes its value to the schema upgrade.
	 */
	public ActionStepMgr getActionStepMgr() {
		try {
			getFromVersion();

		} catch (ConfigException ex) {
			if (cat.isDebugEnabled())
				cat.debug("Unable to determine the version we are upgrading from:"
						+ ex.getMessage());

		}

		// The manager is created in rollback-on-failure mode, so the order of the three addStep
		// calls below is the order in which the steps run.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new UpgradeMgmtStage());
		mgr.addStep(new UpgradePostConfigSpace());
		mgr.addStep(new UpgradeContentDBResources());
		return mgr;
	}

	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
		return null;
	}

	public void setAppServerClient(AppServerClient appServerClient) {
		this.mAppServerClient = appServerClient;
	}

	public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
		mContainedMgrs = actionMgrs;
	}

	/**
	 * Only this step defines an undoStep.
	 */
	class UpgradeMgmtStage extends ActionStep {
		UpgradeMgmtStage() {
			super(1);
			setDescription(ConfigMsg.getMsgObject("321", VersionInfo
					.getInstance800().getFullVersion()));
		}

		public ConfigStatus doStep() {
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Upgrading the Management Stage");
				}

				StageComponent stageComp = ContentMgmtActionMgr80.this
						.getMgmtStageComponent();
				String[] cdsIds = stageComp.getCDSIds();
				// An empty CDS list skips the nested upgrades, but the widget update below still
				// runs.
				if (cdsIds.length > 0) {
					String stageId = stageComp.getConfigId();

					// Each CDS gets three new managers: a base CDSActionMgr that contains an 8.0
					// manager and a CPSPlus manager. All three receive the parent's environment
					// and config space, plus the same StageId and CdsId properties.
					for (int j = 0; j < cdsIds.length; j++) {
						CDSActionMgr cdsMgr = new CDSActionMgr();
						cdsMgr
								.setAppServerClient(ContentMgmtActionMgr80.this.mAppServerClient);

						cdsMgr
								.setActionMgrEnv(ContentMgmtActionMgr80.this
										.getActionMgrEnv());
						// The config space is set on the environment and on the template ops, so
						// every manager reads and writes the parent's config space and undoStep
						// can revert their changes.
						cdsMgr.getActionMgrEnv().setIConfigSpace(
								ContentMgmtActionMgr80.this.getIConfigSpace());
						cdsMgr.getTemplateOps().setIConfigSpace(
								ContentMgmtActionMgr80.this.getIConfigSpace());

						CDSActionMgr80 cdsMgr80 = new CDSActionMgr80();
						cdsMgr80
								.setAppServerClient(ContentMgmtActionMgr80.this.mAppServerClient);

						cdsMgr80
								.setActionMgrEnv(ContentMgmtActionMgr80.this
										.getActionMgrEnv());
						cdsMgr80.getActionMgrEnv().setIConfigSpace(
								ContentMgmtActionMgr80.this.getIConfigSpace());
						cdsMgr80.getTemplateOps().setIConfigSpace(
								ContentMgmtActionMgr80.this.getIConfigSpace());

						cdsMgr80.setPropertyValue("StageId", stageId);
						cdsMgr80.setPropertyValue("CdsId", cdsIds[j]);

						CPSPlusCDSActionMgr cpsPlusCdsMgr = new CPSPlusCDSActionMgr();
						cpsPlusCdsMgr
								.setAppServerClient(ContentMgmtActionMgr80.this.mAppServerClient);

						cpsPlusCdsMgr
								.setActionMgrEnv(ContentMgmtActionMgr80.this
										.getActionMgrEnv());
						cpsPlusCdsMgr.getActionMgrEnv().setIConfigSpace(
								ContentMgmtActionMgr80.this.getIConfigSpace());
						cpsPlusCdsMgr.getTemplateOps().setIConfigSpace(
								ContentMgmtActionMgr80.this.getIConfigSpace());

						cpsPlusCdsMgr.setPropertyValue("StageId", stageId);
						cpsPlusCdsMgr.setPropertyValue("CdsId", cdsIds[j]);

						cdsMgr
								.setContainedActionMgrs(new ActionMgrBase[] {
										cdsMgr80, cpsPlusCdsMgr });

						cdsMgr.setPropertyValue("StageId", stageId);
						cdsMgr.setPropertyValue("CdsId", cdsIds[j]);

						// The first CDS whose upgrade reports an error ends this step at once, and
						// later CDS ids are not processed.
						ConfigStatus status = cdsMgr.getActionStepMgr()
								.doAction();
						if (status.isError()) {
							return status;
						}
					}
				}
				IConfigSpaceCS cfgSpace = ContentMgmtActionMgr80.this
						.getIConfigSpace();

				CSComponent csComp = ContentMgmtActionMgr80.this
						.getCSComponent();

				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
				// The VMC component is addressed by the CM services config id plus "/vmc" within
				// the same config space.
				VMCComponent vmcComp = new VMCComponent(
						cmsComp.getCMSProduct().getCMServices().getConfigId()
								+ "/" + "vmc", cfgSpace);

				WidgetComponent[] wComps = vmcComp
						.getWidgetContainerComponent()
						.getSysExtWidgetComponents();
				// A widget matching "Channel Select CCE" without regard to case gets
				// VALID_DATA_TYPES set to the upper-cased display names of STRING and GUID, joined
				// by a comma; display names "String" and "Guid" would give "STRING,GUID". The loop
				// stops at the first match, so duplicate widgets are not updated.
				if (ContentMgmtActionMgr80.this.isWidgetPresent(wComps,
						"Channel Select CCE")) {
					for (WidgetComponent widgetComp : wComps) {
						if (widgetComp.getDisplayName().equalsIgnoreCase(
								"Channel Select CCE")) {
							if (cat.isDebugEnabled()) {
								cat.debug("Setting the value to "
										+ DataType.STRING.getDisplayName()
												.toUpperCase()
										+ ","
										+ DataType.GUID.getDisplayName()
												.toUpperCase());
							}

							widgetComp.setVariableValue("VALID_DATA_TYPES",
									DataType.STRING.getDisplayName()
											.toUpperCase()
											+ ","
											+ DataType.GUID.getDisplayName()
													.toUpperCase());

							break;
						}
					}
				}
			} catch (Exception ex) {
				// Any exception, from the nested upgrades or from the widget lookup, becomes an
				// error status rather than propagating.
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Reverting the config space changes");
				}
				// Reverting the shared config space discards the changes held in it, including
				// those made by the nested CDS managers.
				ContentMgmtActionMgr80.this.getIConfigSpace().revert();
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Works directly against the content database and the authorization service rather than
	 * through the config space.
	 */
	class UpgradePostConfigSpace extends ActionStep {
		UpgradePostConfigSpace() {
			super(1);
			setDescription(ConfigMsg.getMsgObject("322", VersionInfo
					.getInstance800().getFullVersion()));
		}

		public ConfigStatus doStep() {
			Environ env = null;
			Connection conn = null;
			ResultSet rs = null;
			Statement stmt = null;
			try {
				// Capability removal happens first; any exception from there other than a
				// NOT_FOUND AuthzException aborts the step.
				removeReportsCapabilities();

				cat.debug("Synchronizing all ObjectTypes");

				// The connection uses the system JDBC coordinates of the CMS component and is
				// closed in the finally block below.
				JDBCComponent jdbcComp = ContentMgmtActionMgr80.this
						.getCSComponent().getCMSProduct().getCMSComponent()
						.getJDBCComponent();

				conn = JDBCOps.getConnection(jdbcComp.getDriverClass(),
						jdbcComp.getDriverURL(), jdbcComp
								.getDriverProperties());

				// The Environ is built on the same connection, so the later synchronize calls use
				// that connection too.
				env = new Environ();
				env.initOther(conn);
				env.getDbConnection().forgetDbms();

				// Each recordId joined from the object-type and record-key-map tables is
				// synchronized on its own, with a new CMSBase for each row.
				stmt = conn.createStatement();
				rs = stmt
						.executeQuery("select recordId from vgnAsObjectType, vgnRecordKeyMap where keyValue=id");
				while (rs.next()) {
					String objId = rs.getString(1);
					cat.debug("Synchronizing object: " + objId);
					CMSBase cmsBase = new CMSBase();
					cmsBase.synchronize(new ObjectId(objId), false, false);
				}

				StageComponent stageComp = ContentMgmtActionMgr80.this
						.getMgmtStageComponent();

				CDSComponent cdsComp = null;
				AppSvcsComponent appsvcsComp = null;

				String mgmtName = stageComp.getName();

				String[] cdsIds = stageComp.getCDSIds();

				// Only a CDS whose name equals the management stage's name is used, and it must
				// relate to exactly one "as" node. If no CDS qualifies, no console reinit happens
				// and the step continues without error.
				for (int i = 0; i < cdsIds.length; i++) {
					cdsComp = new CDSComponent(cdsIds[i],
							ContentMgmtActionMgr80.this.getIConfigSpace());

					if (cdsComp.getName().equals(mgmtName)) {
						String[] asId = ContentMgmtActionMgr80.this
								.getIConfigSpace().getNodePathsRelatedTo(
										cdsComp.getConfigId(), "as",
										ConfigRelation.LOGICAL_INCLUSION, true);
						if ((asId != null) && (asId.length == 1)) {
							appsvcsComp = new AppSvcsComponent(asId[0],
									ContentMgmtActionMgr80.this
											.getIConfigSpace());
							if (cat.isDebugEnabled()) {
								cat.debug("Invoking ConsoleInit.reinit()");
							}
							ConsoleInit.reinit(appsvcsComp);
							break;
						}
					}
				}

				// The type-level synchronizations run in this fixed order; only CHANNEL and
				// SITECONTENTTYPE pass true as the third argument.
				ContentMgmtActionMgr.synchronize(env, AsObjectType.OBJECTTYPE,
						false, false);

				ContentMgmtActionMgr.synchronize(env,
						AsObjectType.CONTENTTYPE, false, false);

				ContentMgmtActionMgr.synchronize(env, AsObjectType.SITE, false,
						false);

				ContentMgmtActionMgr.synchronize(env, AsObjectType.CHANNEL,
						true, false);

				ContentMgmtActionMgr.synchronize(env,
						AsObjectType.SITECONTENTTYPE, true, false);

				if (cat.isDebugEnabled()) {
					cat.debug("Importing new Workflow Program Activities in 76008000programs.zip");
				}

				// The package path is the CS agent installation directory plus
				// "/imports/upgrade/76008000programs.zip".
				File zipFile = new File(ContentMgmtActionMgr80.this
						.getCSComponent().getCMSProduct().getCMSComponent()
						.getCSAgent().getInstallationDirectory()
						+ "/imports/upgrade/"
						+ "76008000programs.zip");

				ImportExportOps ieOps = new ImportExportOps();
				PkgFile pf = new PkgFile(zipFile, false);
				// The import requests every result level and does not process ACLs.
				ImportPkgControl ictrl = new ImportPkgControl();
				ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
				ictrl.setProcessACLs(false);
				ieOps.startImport(pf, ictrl);

				// The import advances in calls of 500 until continueImport returns zero or less;
				// the empty body is intended.
				while (ieOps.continueImport(500) > 0) {
				}

				ImportExportResult ier = ieOps.finishImport();

				StringWriter sw = new StringWriter();
				ier.write(sw);
				sw.flush();

				if (cat.isDebugEnabled()) {
					cat.debug(sw.getBuffer().toString());
				}

				// A nonzero first tally in the import result counts as failure and is reported
				// with message 162 and the zip path.
				if (ier.getTally(0) > 0) {
					return ConfigStatus
							.createError(CSConfigMsg.getMsgObject(
									"162",
									zipFile.toString()));
				}
			} catch (Exception ex) {
				// The cause is logged only at debug level; the caller receives it through the
				// returned error status.
				if (cat.isDebugEnabled()) {
					cat.debug("Error performing post config space change upgrade steps: "
							+ ex.getLocalizedMessage());
				}

				return ConfigStatus.createError(ex);
			} finally {
				// The result set, statement and connection are closed on every path, including the
				// early error returns above.
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
				JDBCOps.closeIgnoreFailure(conn);
			}
			return ConfigStatus.getOK();
		}

		/**
		 * Five reports capabilities are built by name and deleted one at a time in list order. A
		 * rethrown exception stops the remaining deletions and, through doStep, fails the step
		 * before any synchronization.
		 */
		private void removeReportsCapabilities() throws Exception {
			List<Capability> capsList = new ArrayList<Capability>();

			capsList.add(CapabilityDefinition
					.createInstance("CONTENT_REPORTS_READ"));
			capsList.add(CapabilityDefinition
					.createInstance("PROCESS_REPORTS_READ"));
			capsList.add(CapabilityDefinition.createInstance("REPORTS_READ"));
			capsList.add(CapabilityDefinition
					.createInstance("REPORTS_CONFIG_READ"));
			capsList.add(CapabilityDefinition
					.createInstance("WEB_LOG_REPORTS_READ"));

			// The authorization operations come from a new CMS instance.
			CMS cms = new CMS();
			IAuthzOps authzOps = cms.getAuthzOps();

			Capability capToRemove = null;

			for (int ind = 0; ind < capsList.size(); ind++) {
				capToRemove = capsList.get(ind);

				if (cat.isDebugEnabled()) {
					cat.debug("Removing Reports capability:"
							+ capToRemove.getName());
				}

				try {
					// A NOT_FOUND AuthzException is ignored and logged only at debug level; any
					// other deletion failure is rethrown and fails the step.
					authzOps.deleteCapability(capToRemove);
				} catch (AuthzException ae) {
					if (!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND))
						throw ae;
					if (cat.isDebugEnabled())
						cat.debug("Reports capability '"
								+ capToRemove.getName() + "' did not exist");
				}
			}
		}
	}

	class UpgradeContentDBResources extends ActionStep {
		/**
		 * When true, the step still iterates the split DB resources but passes the flag to the
		 * schema upgrade call instead of skipping the loop.
		 */
		private boolean skip = false;

		public UpgradeContentDBResources() {
			super(1);
			// For this inner class the name after the last '$' is "UpgradeContentDBResources", so
			// the property read is the fixed prefix followed by that simple name.
			// Boolean.getBoolean is true only when that system property equals "true", ignoring
			// case.
			String className = getClass().getName();
			String skipProp = "vignette.upgrade.skip"
					+ className.substring(className.lastIndexOf('$') + 1);

			skip = Boolean.getBoolean(skipProp);

			if (cat.isDebugEnabled()) {
				cat.debug("System property '" + skipProp + "' = " + skip);
			}

			// The step description gets a " (Skipped)" suffix when the skip property is set.
			setDescription(ConfigMsg.getMsgObject("326",
					skip ? " (Skipped)" : ""));
		}

		public ConfigStatus doStep() {
			try {
				ConfigStatus status = ConfigStatus.getOK();

				// Without a split database configuration the step returns the initial OK status
				// unchanged.
				if (ContentMgmtActionMgr80.this.isSplitDBConfigured()) {
					for (Iterator iter = ContentMgmtActionMgr80.this
							.getSplitDBResourceNames().iterator(); iter
							.hasNext();) {
						// The management CDS and the system JDBC coordinates are read again for
						// each resource; the content database gets the system driver class
						// together with its own URL and properties.
						CDSComponent mgmtCDSComp = ContentMgmtActionMgr80.this
								.getMgmtCDSComponent();

						JDBCComponent systemJDBCComp = ContentMgmtActionMgr80.this
								.getCSComponent().getCMSProduct()
								.getCMSComponent().getJDBCComponent();
						String driverClass = systemJDBCComp.getDriverClass();
						String systemDriverURL = systemJDBCComp.getDriverURL();
						Properties systemDriverProps = systemJDBCComp
								.getDriverProperties();

						IJDBCOps jdbcOps = ContentMgmtActionMgr80.this
								.getJDBCOps((String) null);

						String ctResource = (String) iter.next();

						if (cat.isDebugEnabled()) {
							cat
									.debug("Reading the JDBC coordinates for the '"
											+ ctResource
											+ "' data source from the config space");
						}

						// The content database coordinates are looked up on the management CDS by
						// DB resource type and resource name.
						JDBCComponent contentJDBCComp = (JDBCComponent) mgmtCDSComp
								.getResource(
										RegResourceTypeComponent.DB_RESOURCETYPE,
										ctResource);

						String contentDriverURL = contentJDBCComp
								.getDriverURL();
						Properties contentJDBCProps = contentJDBCComp
								.getDriverProperties();

						// The "User" and "Password" keys are renamed to lowercase "user" and
						// "password", and only when they are present; other properties are passed
						// on as read.
						String user = contentJDBCProps.getProperty("User");

						if (user != null) {
							contentJDBCProps.remove("User");
							contentJDBCProps.setProperty("user", user);
						}

						String password = contentJDBCProps
								.getProperty("Password");

						if (password != null) {
							contentJDBCProps.remove("Password");
							contentJDBCProps.setProperty("password", password);
						}

						if (cat.isDebugEnabled()) {
							cat
									.debug(JDBCOps
											.genJDBCInfoStr(
													"Performing the schema updates for the '"
															+ ctResource
															+ "' data source",
													driverClass,
													contentDriverURL,
													contentJDBCProps));
						}

						// Each resource's result is merged into one status, so a failure on one
						// resource does not stop the upgrade of the next. The merged status is
						// returned only after all resources are processed.
						status.mergeStatus(jdbcOps.upgradeContentDBResources(
								driverClass, contentDriverURL,
								contentJDBCProps, systemDriverURL,
								systemDriverProps, new Boolean(skip),
								ContentMgmtActionMgr80.this.getFromVersion()));
					}
				}
				return status;
			} catch (Exception ex) {
				// An exception, such as a missing resource causing a failed cast or a null lookup,
				// ends the loop and returns an error status that replaces the statuses merged so
				// far.
				return ConfigStatus.createError(ex);
			}
		}
	}
}
