/*
 * Upgrades a delivery configuration and its database to the new release, as a step plan that the
 * action manager returns. getActionStepMgr always queues a local step. That step stops each
 * deployment agent, backs up and rewrites its scripts, rebuilds its JVM arguments, empties its
 * RSCache and links it to /global, then reworks the AppSvcs component. Outside the management
 * stage, and when AppSvcs is present, it adds an agent step. That step calls three static schema
 * methods by name, passing the driver class, URL and properties of the "AppSvcs Resource" JDBC
 * component. Replaced files get a version-based suffix, which undoStep looks for to restore them.
 * The parsed DBSchema is cached in one static field shared by the schema methods.
 */
package com.garderen.upgrade.features.core.v80;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.AutonomyComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.PluggableComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.mgr.NewDAActionMgr;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Builds the upgrade plan and holds the static database routines that the agent step calls by
 * name, so their names and signatures must match the invoke calls.
 */
public class CDSActionMgr80 extends CDSActionMgr implements IUpgradableActionMgr {
	static final private ContextLogger cat = LoggingManager.getContextLogger(CDSActionMgr80.class.getName());
	/**
	 * Name of the DBSchema target run by both upgradeAppsvcsTables and updateDeliveryTables.
	 */
	static final protected String UPGRADE_APPSVCS_TARGET = "upgradeAppSvcsFrom7.6";
	/**
	 * Filled lazily by getDBSchema and kept null until a parse succeeds.
	 */
	private static DBSchema m_schema = null;

	/**
	 * Suffix ".pre" plus the squeezed current version, fixed at class load. The same value tags
	 * backups in doStep and is matched with endsWith in undoStep, so both steps agree on which
	 * files are backups.
	 */
	private static final String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();

	/**
	 * Get ActionStepMgr
	 */
	public ActionStepMgr getActionStepMgr() {
		final ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		// The config-space step is always added first; the schema step can only follow it.
		mgr.addStep(new UpgradeConfigSpaceAndFiles());

		// The schema step is skipped in the management stage or when hasAppSvcs is false. If its
		// constructor throws, only the debug message records this and the plan keeps just the
		// first step.
		if (!isMgmtStage() && hasAppSvcs()) {
			try {
				mgr.addStep(new UpgradeDBSchema());
			}
			catch (ConfigException e) {
				cat.debug("Could not add ActionStep UpgradeDBSchema to the Action Mgr");
			}
		}

		return mgr;
	}

	/**
	 * Left empty, so any contained managers passed in are ignored.
	 */
	public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
	}

	/**
	 * Retrieve the dbSchema object
	 * 
	 * @return DBSchema - the DB Schema object.
	 */
	private static DBSchema getDBSchema() throws ConfigException {
		// Parses appsvcs.xml from the classpath once. The field is assigned only after
		// initFromClasspath returns, so a failed parse leaves it null and a later call tries
		// again. VgnException is wrapped in ConfigException.
		if (m_schema == null) {
			try {
				DBSchema schema = new DBSchema();
				schema.initFromClasspath("appsvcs.xml");
				m_schema = schema;
			}
			catch (VgnException ex) {
				throw new ConfigException(ex);
			}
		}
		return m_schema;
	}

	/**
	 * Upgrades the config space and script files on the deployment agent(s)
	 */
	class UpgradeConfigSpaceAndFiles extends LocalActionStep {

		UpgradeConfigSpaceAndFiles() {
			// Message "160" is filled with the 8.0.0 full version from getInstance800, not the
			// running version.
			setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance800().getFullVersion()));
		}

		/**
		 * Every exception is turned into an error status instead of being thrown, so the step
		 * manager sees failure only through the return value.
		 */
		public ConfigStatus doStep() {
			try {
				// Update all deployment agent(s)
				final CDSComponent cdscomp = getCDSComponent();
				// With an empty id array the agent loop is skipped, but the AppSvcs and templating
				// parts still run.
				final String[] das = cdscomp.getDAIds();
				for (int i = 0; i < das.length; i++) {
					final DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());
					final VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
					final VMPComponent vmpcomp = vacomp.getVMPComponent();

					// Get the agent context
					IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
					OSInfo osInfo = agentContext.getOSInfo();
					IFileOps fops = agentContext.getFileOps();
					IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();

					// Get the agent id
					String vgnagentId = vacomp.getConfigId();

					// The config dir is normalized through the agent context so the path matches
					// the agent's OS.
					final String confDir = normalizePath(agentContext, vacomp.getVMPComponent().getConfigDir());
					cat.debug("Value of confDir: " + confDir);

					// Stop the Vignette Deployment Agent, if it is running.
					if (vmpOps.isAlive(vgnagentId)) {
						cat.debug("Stopping the Deployment Agent");
						vmpOps.stopProcess(vgnagentId);
					}

					// Backup original vgnadmin script file for the deployment agent
					cat.debug("Backup the original vgnadmin script file for the deployment agent");
					// For example, a conf dir of /a/conf with extension .sh gives
					// /a/conf/vgnadmin.sh, and a backup of that name plus the version suffix. The
					// original is copied with overwrite on and then removed.
					final String adminFile = confDir + "/" + "vgnadmin" + fops.getShellExtension();
					final String adminFileBackup = adminFile.concat(mBackupFileExtension);
					cat.debug("adminFile: " + adminFile);
					cat.debug("adminFileBackup: " + adminFileBackup);
					if (fops.verifyIfExists(adminFile)) {
						fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
						fops.removeFile(adminFile);
					}

					// Backup original VgnScript files for custom scripting
					final DAComponent dacomp = dscomp.getDAComponent();
					// When no VgnScript directory resource exists, the custom scripts are neither
					// backed up nor overwritten.
					final RootComponent rcomp = (RootComponent) dacomp.getResource(RegResourceTypeComponent.DIR_RESOURCETYPE,
					        "VgnScript");
					if (rcomp != null) {
						final String daScriptDir = rcomp.getDestinationDirectory();
						cat.debug("Backing up the original custom script files in: " + daScriptDir);
						// The backup must happen before copyFiles overwrites the directory with
						// the master scripts.
						backUpDAScripts(daScriptDir, mBackupFileExtension, fops);

						// Overwrite the master scripts for custom scripting
						final String srcScriptsDir = agentContext.getInstallationDirectory()
						        + "/adm/endpoints/masterscripts";
						cat.debug("Upgrading the master scripts for custom scripting from: " + srcScriptsDir);
						fops.copyFiles(srcScriptsDir, daScriptDir, Boolean.TRUE);
					}

					if (cat.isDebugEnabled()) {
						cat.debug("Updating the Admin Script for VMP Component (" + vmpcomp.getConfigId() + ")");
					}

					// Update the Admin Script
					agentContext.getVMPOps().createAdminScript(
					        osInfo.getNormalizedPath(vmpcomp.getConfigDir()),
					        osInfo.getNormalizedPath(vmpcomp.getCSAgentComponent().getWorkingDirectory() + "/conf"),
					        vmpcomp.getParentId(),
					        System.getProperty("com.garderen.installDir"),
					        osInfo.getNormalizedPath(StringUtil.replace(vmpcomp.getClassPathFile(), ".classpath",
					                ".cfg")));

					// Scans the old BINARY_ARGS for the jvmid flag to keep the process instance
					// id. A token of the form flag=da1 yields da1; if several match, the last
					// wins; if none match, the id stays "".
					StringTokenizer stz = new StringTokenizer(vmpcomp.getBinaryArgs(), " "); // NOTE: The delimiter " " works
					// ok unless there is a jvm flag
					// having a space in the path
					String processInstanceId = "";
					String jvmIDFlag = "-Dcom.vignette.jvmid";

					while (stz.hasMoreElements()) {
						String token = stz.nextToken();
						if (token != null && token.length() > 0) {
							if (token != null && token.startsWith(jvmIDFlag)) {
								processInstanceId = token.split("=")[1];
							}
						}
					}

					cat.debug("Old BINARY_ARGS: " + vmpcomp.getVariableValue("BINARY_ARGS"));
					cat.debug("New BINARY_ARGS: " + NewDAActionMgr.getCDAJVMArgs(osInfo, processInstanceId));
					// BINARY_ARGS is replaced as a whole by the newly built arguments, so only the
					// jvm id carries over from the old value.
					vmpcomp.setVariableValue("BINARY_ARGS", NewDAActionMgr.getCDAJVMArgs(osInfo, processInstanceId));

					// Delete all files under the da/RSCache directory
					final String daWorkDir = dscomp.getDAComponent().getWorkingDirectory();
					final String rsCacheDir = daWorkDir + "/RSCache";

					if (cat.isDebugEnabled()) {
						cat.debug("DA Working directory: " + daWorkDir);
						cat.debug("Removing files from RSCache directory: " + rsCacheDir);
					}

					// Each listed name is joined to the RSCache path and removed one by one.
					String[] rsCacheFiles = fops.getFilesForDirectory(rsCacheDir);
					for (int f = 0; f < rsCacheFiles.length; f++) {
						final String rsCacheFile = rsCacheDir + "/" + rsCacheFiles[f];
						if (cat.isDebugEnabled()) {
							cat.debug("Deleting file from RSCache: " + rsCacheFile);
						}
						fops.removeFile(rsCacheFile);
					}

					// Associate the deployment agent with the global node
					ConfigRelationFlags flags = new ConfigRelationFlags();
					flags.set(ConfigRelationFlag.INCLUDEALL);
					getIConfigSpace().createAssociation(dscomp.getConfigId(), "/global",
					        ConfigRelation.PHYSICAL_ASSOCIATION, flags);

				} // for

				// Upgrade the Logging Component for the AppSvcs component
				final AppSvcsComponent appsvcs = getAppSvcsComponent();
				if (appsvcs != null) {
					cat.info(ConfigMsg.getMsgObject("146", appsvcs.getConfigId()));
					cat.debug("Upgrading the AppSvcs Logging component");

					final IAgentContext context = appsvcs.getConfigAgent().getAgentContext();
					// LOG_TEMPLATE is pointed at adm/logging/vgnlog.xml under the installation
					// directory of the AppSvcs agent, normalized for that agent's OS.
					appsvcs.getLoggingComponent().setVariableValue(
					        "LOG_TEMPLATE",
					        context.getOSInfo().getNormalizedPath(
					                context.getInstallationDirectory() + "/adm/logging/vgnlog.xml"));

					// Create an association to /global
					cat.debug("Create an association to /global node");
					ConfigRelationFlags flags = new ConfigRelationFlags();
					flags.set(ConfigRelationFlag.INCLUDEALL);
					getIConfigSpace().createAssociation(appsvcs.getConfigId(), "/global",
					        ConfigRelation.PHYSICAL_ASSOCIATION, flags);

					// In the management stage, each preview instance gets HAS_DATASOURCE set to
					// "false" and an empty DATASOURCE_JNDINAME.
					if (isMgmtStage()) {
						final String[] ids = getAppSvcsComponent().getPreviewIds();
						for (int i = 0; i < ids.length; i++) {
							final MultiInstanceComponent scomp = new MultiInstanceComponent(ids[i], getIConfigSpace());
							if (scomp != null) {
								cat.debug("Creating HAS_DATASOURCE and DATASOURCE_JNDINAME for preview instance: "
								        + scomp.getApplicationInstanceName());
								scomp.createVariable("HAS_DATASOURCE", "false");
								scomp.createVariable("DATASOURCE_JNDINAME", "");
							}
						}
					}

					// Delete Autonomy component
					removeAutonomy(appsvcs);

					// Update the Pluggable component
					final PluggableComponent plugComp = appsvcs.getPluggableComponent();
					// XML_SERIALIZER must exist, because its config and default values are both
					// overwritten and it is flagged RESTARTNEEDED before being written back
					// through the config space.
					final ConfigVariable xmlVar = plugComp.getVariable("XML_SERIALIZER");

					cat.debug("Upgrade " + "XML_SERIALIZER"
					        + " variable on the pluggable component [" + plugComp.getConfigId() + "]");

					final ConfigVarFlags xsdVarFlags = new ConfigVarFlags();
					xsdVarFlags.set(ConfigVarFlag.RESTARTNEEDED);
					xmlVar.setConfigValue("com.garderen.org.apache.xml.internal.serialize.XMLSerializer");
					xmlVar.setDefaultValue("com.garderen.org.apache.xml.internal.serialize.XMLSerializer");
					xmlVar.setFlags(xsdVarFlags);
					plugComp.getIConfigSpace().setVariable(xmlVar);

					// Upgrade the Search Node
					final String searchNodePath = plugComp.getConfigId() + "/search";
					final ConfigNode searchNode = new ConfigNode();
					searchNode.setNodePath(searchNodePath);
					searchNode.setNodeType("vcm.search");
					getIConfigSpace().createNode(searchNode);
					getIConfigSpace()
					        .createAssociation(plugComp.getConfigId(), searchNodePath, ConfigRelation.PHYSICAL_INCLUSION);
				}

				// Populate the VgnExtTemplating Data property in CDS component
				if (isExtModulesInstalled() && isMgmtStage()) {
					final GenericResourceComponent resComp = (GenericResourceComponent) cdscomp.getResource(
					        GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");
					if (resComp != null) {
						cat.debug("Adding default.hasDataSource and default.dataSource.jndiName properties to VgnExtTemplating Resource");
						String genericResourceData = resComp.getData();

						Properties props = ConfigComponent.stringToProps(genericResourceData);
						props.setProperty("default.hasDataSource", "false");
						props.setProperty("default.dataSource.jndiName", "");
						genericResourceData = ConfigComponent.propsToString(props);
						resComp.setVariableValue(GenericResourceComponent.DATA, genericResourceData);
					}
				}

				return ConfigStatus.getOK();
			}
			catch (ConfigException ex) {
				// A ConfigException and any other exception both end up as an error status.
				return ConfigStatus.createError(ex);
			}
			catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		}

		/**
		 * For every agent, each file ending in the suffix is copied over the name without it, for
		 * example run.sh plus the suffix onto run.sh. The backups stay in place, and the config
		 * space is then reverted in one call.
		 */
		public ConfigStatus undoStep() {
			try {
				cat.debug("Restoring the original config files and script files for the deployment agent(s)");
				final String[] das = getCDSComponent().getDAIds();
				for (int i = 0; i < das.length; i++) {
					DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());
					IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();

					// Restore original VgnScript files for custom scripting
					final RootComponent rcomp = (RootComponent) dscomp.getDAComponent().getResource(
					        RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");
					if (rcomp != null) {
						final String scriptDir = rcomp.getDestinationDirectory();
						String[] scriptFiles = fops.getFilesForDirectory(scriptDir);
						for (int f = 0; f < scriptFiles.length; f++) {
							String scriptFileBackup = scriptDir + "/" + scriptFiles[f];
							if (scriptFileBackup.endsWith(mBackupFileExtension)) {
								// Strips exactly the suffix length to rebuild the original name.
								String scriptFile = scriptFileBackup.substring(0, scriptFileBackup.length()
								        - mBackupFileExtension.length());
								fops.copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
							}
						}
					}

					// Restore config files in the conf directory
					String configDir = dscomp.getConfigDirectory() + "/conf";
					String[] confFiles = fops.getFilesForDirectory(configDir);
					for (int f = 0; f < confFiles.length; f++) {
						String confFileBackup = configDir + "/" + confFiles[f];
						if (confFileBackup.endsWith(mBackupFileExtension)) {
							String confFile = confFileBackup.substring(0, confFileBackup.length()
							        - mBackupFileExtension.length());
							fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
						}
					}
				}

				// Revert the config space
				cat.debug("Reverting config space changes for the CDS");
				// The file restores for all agents come first; if revert throws, the step reports
				// an error.
				getIConfigSpace().revert();

				return ConfigStatus.getOK();
			}
			catch (ConfigException ex) {
				return ConfigStatus.createError(ex);
			}
		}
	}

	/** 
	 * Run Delivery Schema for appsvcs tables 
	 * @param driverClass - Driver classname for appserver datasource
	 * @param driverURL - URL for the appserver datasource
	 * @param driverProps - JDBC driver properties for the appserver datasource
	 * @return ConfigStatus back to caller
	 * @throws ConfigException
	 */
	public static ConfigStatus upgradeAppsvcsTables(String driverClass, String driverURL, Properties driverProps)
	        throws ConfigException {
		// Called on the agent by name from UpgradeDBSchema. It opens its own environment, runs the
		// upgrade target and returns any Throwable as an error status; cleanup runs in every case.
		Environ env = null;
		try {
			env = getEnv(driverClass, driverURL, driverProps);
			Connection conn = env.getConnection();
			DBSchema schema = getDBSchema();
			schema.execTarget(conn, UPGRADE_APPSVCS_TARGET);
		}
		catch (Throwable t) {
			return ConfigStatus.createError(t);
		}
		finally {
			cleanup(env);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Update CT, OT for delivery schema 
	 * @param driverClass - Driver classname for appserver datasource
	 * @param driverURL - URL for the appserver datasource
	 * @param driverProps - JDBC driver properties for the appserver datasource
	 * @return ConfigStatus back to caller
	 * @throws Exception
	 */
	public static ConfigStatus updateDeliveryTables(String driverClass, String driverURL, Properties driverProps)
	        throws Exception {
		// Adds missing columns to the delivery tables, fills the new bean-name columns and empties
		// the ATMY tables, all on one environment released by cleanup.
		Environ env = null;
		try {
			env = getEnv(driverClass, driverURL, driverProps);
			Connection conn = env.getConnection();
			Dbms dbms = env.getDbms();

			// Run the appsvcs upgrade target if VGNASSITECLONEDEFAULTS is not installed
			if (!InstallDao.isInstalled(env, "VGNASSITECLONEDEFAULTS")) {
				getDBSchema().execTarget(conn, UPGRADE_APPSVCS_TARGET);
			}

			// Upgrade the vgnAsAttrDef table (beanPropertyName column)
			if (!InstallDao.checkColumnExists(env, "vgnAsAttrDef", "beanPropertyName")) {
				ResultSet rs = null;
				Statement stmt = null;
				try {
					String populateSQL = "update vgnAsAttrDef set beanPropertyName = name";
					dbms.addColumnDef(conn, "vgnAsAttrDef", "beanPropertyName", dbms.getAsciiStringType(75), true, null,
					        populateSQL);

					// A scrollable, updatable result set is needed so that updateString and
					// updateRow can change rows in place.
					stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
					rs = stmt.executeQuery("select beanPropertyName from vgnAsAttrDef");
					while (rs.next()) {
						rs.updateString(1, ObjectTypeData.convertXmlNameToJavaName(rs.getString(1)));
						rs.updateRow();
					}
				}
				catch (java.sql.SQLException e) {
					JDBCOps.handleColumnExistsException(e);
				}
				finally {
					JDBCOps.closeIgnoreFailure(rs);
					JDBCOps.closeIgnoreFailure(stmt);
				}
			}
			// Each updateColumnDef call adds the column only when it is missing. For example,
			// suppressBeanProperty becomes char(1), not null, with default "F".
			updateColumnDef(env, "vgnAsAttrDef", "suppressBeanProperty", dbms.getCharType(1), false, "F", null);
			updateColumnDef(env, "vgnAsAttrDef", "groupSplit", dbms.getCharType(1), true, null, null);
			updateColumnDef(env, "vgnAsAttrDef", "groupName", dbms.getAsciiStringType(75), true, null, null);
			updateColumnDef(env, "vgnAsAttrDef", "toolTip", dbms.getStringType(500), true, null, null);

			// Upgrade the vgnAsContentType table (beanClassName column)
			if (!InstallDao.checkColumnExists(env, "vgnAsContentType", "beanClassName")) {
				Statement stmt = null;
				ResultSet rs = null;
				try {
					// beanClassName is copied from the vgnAsObjectType name with the same id, then
					// each value is converted to a class name.
					String populateSQL = "update vgnAsContentType set beanClassName = (select name from vgnAsObjectType where vgnAsContentType.id = vgnAsObjectType.id)";
					dbms.addColumnDef(conn, "vgnAsContentType", "beanClassName", dbms.getAsciiStringType(255), true, null,
					        populateSQL);

					stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
					rs = stmt.executeQuery("select beanClassName from vgnAsContentType");
					while (rs.next()) {
						rs.updateString(1, ObjectTypeData.convertXmlNameToJavaClassName(rs.getString(1)));
						rs.updateRow();
					}
				}
				catch (java.sql.SQLException e) {
					JDBCOps.handleColumnExistsException(e);
				}
				finally {
					JDBCOps.closeIgnoreFailure(rs);
					JDBCOps.closeIgnoreFailure(stmt);
				}
			}

			// Upgrade the vgnAsObjectType table (editorStyle, smallIconPath, largeIconPath columns)
			updateColumnDef(env, "vgnAsObjectType", "editorStyle", dbms.getAsciiStringType(4), false, "v7", null);
			updateColumnDef(env, "vgnAsObjectType", "smallIconPath", dbms.getAsciiStringType(255), true, null, null);
			updateColumnDef(env, "vgnAsObjectType", "largeIconPath", dbms.getAsciiStringType(255), true, null, null);
			// underConstruction is a bit column, not null, with the Integer default 0.
			updateColumnDef(env, "vgnAsSite", "underConstruction", dbms.getBitType(), false, 0, null);

			// Upgrade the vgnAsRelation table (beanPropertyName column)
			if (!InstallDao.checkColumnExists(env, "vgnAsRelation", "beanPropertyName")) {
				ResultSet rs = null;
				Statement stmt = null;
				try {
					String populateSQL = "update vgnAsRelation set beanPropertyName = name";
					dbms.addColumnDef(conn, "vgnAsRelation", "beanPropertyName", dbms.getAsciiStringType(75), true, null,
					        populateSQL);

					stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
					rs = stmt.executeQuery("select beanPropertyName from vgnAsRelation");
					while (rs.next()) {
						rs.updateString(1, ObjectTypeData.convertXmlNameToJavaName(rs.getString(1)));
						rs.updateRow();
					}
				}
				catch (java.sql.SQLException e) {
					JDBCOps.handleColumnExistsException(e);
				}
				finally {
					JDBCOps.closeIgnoreFailure(rs);
					JDBCOps.closeIgnoreFailure(stmt);
				}
			}
			updateColumnDef(env, "vgnAsRelation", "suppressBeanProperty", dbms.getCharType(1), false, "F", null);

			// Truncate the ATMY tables
			String[] atmyTables = new String[] {
			        "vgnAsAtmyContent", "vgnAsAtmyContentObjRef", "vgnAsAtmyContentChannel",
			        "vgnAsAtmyContentTaxonomy", "vgnAsAtmyContentReferencedPath", "vgnAsAtmyContentReferencedGUID",
			        "vgnAsAtmyContentReferencedObj",
			};

			for (int x = 0; x < atmyTables.length; x++) {
				if (InstallDao.isInstalled(env, atmyTables[x])) {
					dbms.truncateTable(conn, atmyTables[x]);
				}
			}
		}
		catch (Exception e) {
			// Any failure, including SQL errors not absorbed above, becomes an error status; the
			// later tables are left unchanged.
			return ConfigStatus.createError(e);
		}

		finally {
			cleanup(env);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Update CPS Schemas
	 */
	public static ConfigStatus upgradeCPSTables(String driverClass, String driverURL, Properties driverProps)
	        throws Exception {
		// Delegates to SystemDBSchemaActionMgr, channel page first and then site content type
		// page, on the same environment.
		Environ env = null;
		try {
			env = getEnv(driverClass, driverURL, driverProps);
			SystemDBSchemaActionMgr.upgradeChannelPage(env);
			SystemDBSchemaActionMgr.upgradeSiteContentTypePage(env);
		}
		catch (Exception e) {
			return ConfigStatus.createError(e);
		}
		finally {
			cleanup(env);
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Updates the specified column definition
	 * @param env
	 * @param tableName
	 * @param columnName
	 * @param columnDef
	 * @param columnNullable
	 * @param defaultValue
	 * @param updateColumnSQL
	 * @throws ConfigException
	 */
	private static void updateColumnDef(Environ env, String tableName, String columnName, String columnDef,
	        boolean columnNullable, Object defaultValue, String updateColumnSQL) throws ConfigException {
		// Does nothing when the column already exists. A null updateColumnSQL means no population
		// statement is passed, and SQLExceptions are handed to handleColumnExistsException.
		if (!InstallDao.checkColumnExists(env, tableName, columnName)) {
			try {
				Dbms dbms = env.getDbms();
				Connection conn = env.getConnection();
				dbms.addColumnDef(conn, tableName, columnName, columnDef, columnNullable, defaultValue, updateColumnSQL);
			}
			catch (java.sql.SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}
	}

	/**
	 * Agent-side step that upgrades the delivery schema by invoking the static methods above on
	 * the agent.
	 */
	public class UpgradeDBSchema extends AgentActionStep {
		/**
		 * Constructor.
		 */
		public UpgradeDBSchema() throws ConfigException {
			setDescription(ConfigMsg.getMsgObject("318", VersionInfo.getInstance800().getFullVersion()));
		}

		/**
		 * Do the step
		 */
		public ConfigStatus doStep() {
			try {
				logStep("Upgrading Delivery Schema");
				// Get components.
				final AppSvcsComponent appsvcsComp = getAppSvcsComponent();
				// With no AppSvcs component there is no schema work, and the step succeeds.
				if (appsvcsComp == null) {
					return ConfigStatus.getOK();
				}

				cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));

				// resource data from first AppSvcs comp.
				final JDBCComponent jdbcComp = (JDBCComponent) appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
				String dbDriverClass = jdbcComp.getDriverClass();
				String dbDriverUrl = jdbcComp.getDriverURL();
				Properties dbProps = jdbcComp.getDriverProperties();

				if (dbDriverClass == null || dbDriverUrl == null || dbProps == null) {
					return ConfigStatus.createError(ConfigMsg.getMsgObject("406"));
				}

				// The method names passed to invoke below are static methods of this class.
				setMethodContainer(CDSActionMgr80.class);

				logStep("Upgrading Appsvcs tables on Delivery Schema");

				// The three invocations run in a fixed order, and the first unsuccessful status is
				// returned, so later ones are skipped.
				ConfigStatus status = invoke(CDSActionMgr80.this.getAgentContext(), "upgradeAppsvcsTables", dbDriverClass, dbDriverUrl, dbProps);
				if (!isSuccessfulInvocation(status)) {
					return status;
				}

				logStep("Upgrading Delivery tables on Delivery Schema");

				status = invoke(CDSActionMgr80.this.getAgentContext(), "updateDeliveryTables", dbDriverClass, dbDriverUrl, dbProps);
				if (!isSuccessfulInvocation(status)) {
					return status;
				}

				logStep("Upgrading Delivery tables on Delivery Schema");

				status = invoke(CDSActionMgr80.this.getAgentContext(), "upgradeCPSTables", dbDriverClass, dbDriverUrl, dbProps);
				if (!isSuccessfulInvocation(status)) {
					return status;
				}

			}
			catch (Exception e) {
				return ConfigStatus.createError(e);
			}
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Does work only when debug is enabled. It logs the JDBC details of "AppSvcs Resource" with a
	 * from-version taken from the CDS component's version and a to-version that is the running
	 * version.
	 */
	private void logStep(String msg) throws Exception {
		if (cat.isDebugEnabled()) {
			final JDBCComponent jdbcComp = (JDBCComponent) getCDSComponent().getResource(
			        RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource");
			final VersionInfo fromVersion = VersionInfo.getInstance(getCDSComponent().getVersion());
			final String to = VersionInfo.getInstance().getFullVersion();

			cat.debug(JDBCOps.genJDBCInfoStr(
			        msg + " from " + fromVersion.getFullVersion() + " to " + to,
			        jdbcComp.getDriverClass(),
			        jdbcComp.getDriverURL(),
			        jdbcComp.getDriverProperties()));
		}
	}

	private void removeAutonomy(AppSvcsComponent appsvcs) throws ConfigException {
		// No-op without an autonomy component.
		if (getAutonomyComponent() != null) {
			final AutonomyComponent atmyComp = getAutonomyComponent();

			// Store the AUTONOMY_INDEX_SETTINGS.info in the user.home directory
			// filename: <stage name>.<cds_name>_AUTONOMY_INDEX_SETTINGS.info
			// location: user.home/Vignette/upgrade_backups/
			String cdsName = getCDSComponent().getName();
			// For example, stage prod and CDS cds1 give prod.cds1_AUTONOMY_INDEX_SETTINGS.info.
			String stageName = getCDSComponent().getStageComponent().getName();
			String atmyIndexSettingsName = stageName + "." + cdsName + "_AUTONOMY_INDEX_SETTINGS.info";

			Writer output = null;
			try {
				// The index settings are written to a file only when present; the node is removed
				// either way.
				if (atmyComp.getAtmyCtdIndexSettings() != null) {
					cat.debug("Backing up AUTONOMY_INDEX_SETTINGS for config id: " + atmyComp.getConfigId());

					final File backupsDir = new File(System.getProperty("user.home") + File.separatorChar + "Vignette"
					        + File.separatorChar + "upgrade_backups");
					// Creates the whole backup directory chain under user.home when it is missing.
					if (!backupsDir.exists()) {
						backupsDir.mkdirs();
					}

					final File atmyInfoFile = new File(backupsDir.toString() + File.separatorChar + atmyIndexSettingsName);

					output = new BufferedWriter(new FileWriter(atmyInfoFile));
					output.write(atmyComp.getAtmyCtdIndexSettings());
					output.close();
					output = null;
				}

				cat.debug("Removing autonomy component: " + atmyComp.getConfigId());
				// Removes the whole autonomy node, so the settings must be saved to the file
				// before this call.
				getIConfigSpace().clobberNode(atmyComp.getConfigId());

				// Remove search engine registration variables and listeners
				cat.debug("Removing SEARCH_ENGINE_REGISTRATION and SEARCH_QUERY");
				// Drops the two search variables from the pluggable component.
				appsvcs.getPluggableComponent().removeVariable("SEARCH_ENGINE_REGISTRATION");
				appsvcs.getPluggableComponent().removeVariable("SEARCH_QUERY");

				final EventContainerComponent ec = appsvcs.getEventContainerComponent();

				// clean FileCreate, remove atmy listener
				EventComponent event = ec.getEventComponent("Deployment.FileCreate");
				event.removeListener("com.garderen.as.server.event.AsSearchRegListener");

				// clean FileDelete, remove atmy listener
				event = ec.getEventComponent("Deployment.FileDelete");
				event.removeListener("com.garderen.as.server.event.AsSearchRegListener");

				// clean FileUpdate, remove atmy listener
				event = ec.getEventComponent("Deployment.FileUpdate");
				event.removeListener("com.garderen.as.server.event.AsSearchRegListener");

				// clean ManagedObjectCreate, remove atmy listener
				event = ec.getEventComponent("Deployment.ManagedObjectCreate");
				event.removeListener("com.garderen.as.server.event.AsSearchRegListener");

				// clean ManagedObjectDelete, remove atmy listener
				event = ec.getEventComponent("Deployment.ManagedObjectDelete");
				event.removeListener("com.garderen.as.server.event.AsSearchRegListener");

				// clean ManagedObjectUpdate, remove atmy listener
				event = ec.getEventComponent("Deployment.ManagedObjectUpdate");
				event.removeListener("com.garderen.as.server.event.AsSearchRegListener");
			}
			catch (Exception e) {
				// Any failure is wrapped in ConfigException, which doStep turns into an error
				// status.
				throw new ConfigException(e);
			}
			finally {
				// Errors on closing are ignored.
				try {
					output.close();
				}
				catch (Exception ignore) {
				}
			}
		}
	}
}
