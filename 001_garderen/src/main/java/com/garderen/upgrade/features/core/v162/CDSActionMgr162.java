/*
 * Upgrades an installation to 16.2 through a list of action steps that the outer class hands to an
 * ActionStepMgr built with ROLLBACK_ON_FAILURE. The steps delete old patch jars, apply a
 * config-space template, upgrade the AppSvcs database schema, register a default user profile
 * provider, copy geodata and Livefyre files, and register external files for backup. Each step
 * opens its own IConfigSpaceCS through getIConfigSpace and removes it in a finally block, so no
 * config-space handle is shared between steps. Database work goes through an EnvironBase built
 * from the AppSvcs JDBC component's driver class, URL and properties. Several steps branch on
 * isMgmtStage, doing extra work only for a delivery stage.
 */
package com.garderen.upgrade.features.core.v162;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfile;
import com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfileProperties;
import com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfileProvider;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.server.backup.ExternalFileBackupRegistrar;
import com.garderen.cms.server.backup.SystemExternalFileBackupSpecification;
import com.garderen.cms.server.dao.FileBackupPathRegistryBase;
import com.garderen.cms.server.dao.FileBackupPatternRegistryBase;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.OperationHistoryBase;
import com.garderen.cms.server.dao.OperationProcessorBase;
import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.VersionInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Upgrade action manager for 16.2; all real work lives in the private step classes below and in
 * the two helper methods they call.
 */
public class CDSActionMgr162 extends CDSActionMgr {

    private static final ContextLogger LOGGER = LoggingManager
            .getContextLogger(CDSActionMgr162.class.getName());

    /**
     * Classpath resource path, with a leading slash, that UpgradeConfigSpace passes to
     * UpgradeUtil.processTemplate together with this class's loader.
     */
    private static final String UPGRADE_AS_TEMPLATE = "/com/garderen/upgrade/"
            + "features/core/v162/template/upgrade_as_cfg.xml";
    /**
     * Used both for the isIndexInstalled check and as the name given to createIndex, so the check
     * and the creation refer to the same index.
     */
    private static final String INDEX_VGNPARPROJTYPEIDX = "VGNPARPROJTYPEIDX";

    @Override
    public ActionStepMgr getActionStepMgr() {
        // Steps are added in this order; only UpgradeConfigSpace reverts anything in undoStep, and
        // UpgradeDBSchema's undo is a no-op that returns OK.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new DeletePatchFilesStep());
        mgr.addStep(new UpgradeConfigSpace());
        mgr.addStep(new UpgradeDBSchema());
        mgr.addStep(new ConfigureDefaultUserProfileProvider());
		mgr.addStep(new ConfigureGeodataDirectory());
        mgr.addStep(new MigratingLivefyre());
        mgr.addStep(new DisasterRecoveryStep());
        return mgr;
    }

    /**
     * Step that upgrades the configuration space.
     */
    private class UpgradeConfigSpace extends LocalActionStep {

        /**
         * Construct a new step.
         */
        private UpgradeConfigSpace() {
            setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance1620().getFullVersion()));
        }

        @Override
        public ConfigStatus doStep() {
            // Declared outside the try so the finally block can remove the handle on every exit
            // path, including the early returns.
            IConfigSpaceCS configSpaceCS = null;

            try {
                // Starts as OK so that a ConfigException thrown before processTemplate assigns it
                // leaves the step's result at OK.
                ConfigStatus configStatus = ConfigStatus.getOK();
                configSpaceCS = getIConfigSpace();
                try {
                                	    if (LOGGER.isDebugEnabled()) {
                                	        LOGGER.debug("Processing template: " + UPGRADE_AS_TEMPLATE);
                                	    }
    
                    	            // Template parameters are keyed by placeholder name; only
                    	            // MY_CFG_ID is supplied, set to the AppSvcs configuration id
                    	            // from getASCfgId.
                    	            HashMap<String, Object> templateInfo = new HashMap<String, Object>();
                    	            //populate hashmap with template parameter information
                    	            templateInfo.put("MY_CFG_ID", getASCfgId());
                    	           CDSComponent cdsComp = getCDSComponent(configSpaceCS);
                    	            // The template is applied to the AppSvcs component's own
                    	            // config space, not to configSpaceCS, and the resource is
                    	            // looked up through this class's loader.
                    	            configStatus = UpgradeUtil.processTemplate(
                    	                getAppSvcsComponent(cdsComp)
                    	                    .getIConfigSpace(), this.getClass()
                    	                    .getClassLoader(), UPGRADE_AS_TEMPLATE,
                    	                templateInfo);
                    	            // An error status returns at once, so the association below is
                    	            // not created; the finally block still removes the handle.
                    	            if(configStatus.isError()){
                    	                return configStatus;
                    	            }

				} catch (ConfigException te) {
                    // A ConfigException from template processing is only logged at debug level and
                    // the step goes on to create the association.
                    LOGGER.debug("Error while processing template "
                            + UPGRADE_AS_TEMPLATE + " : " + te);
                }

                try {
                    CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                    String csCfs = csComp.getConfigId();
                    String asComp = getCDSComponent(configSpaceCS).getAppSvcsNodeId();
                    LOGGER.debug("Creating Config Space physical association from "
                            + asComp + " to " + csCfs);
                    // Links the AppSvcs node to the CS component's config id with a physical
                    // association; a failure here turns the whole step into an error.
                    configSpaceCS.createAssociation(asComp, csCfs, ConfigRelation.PHYSICAL_ASSOCIATION);
                } catch (ConfigException ce) {
                    LOGGER.error("Error while adding physical association from AppServices component to /cs/cfs properties.");
                    return ConfigStatus.createError(ce);
                }
                
                // Reached only after the association succeeds; returns whatever non-error status
                // the template processing produced, or OK.
                return configStatus;

            } finally {
                // Exceptions from remove are swallowed so they cannot replace the status already
                // being returned.
                if (null != configSpaceCS) {
                    try { configSpaceCS.remove(); } catch (Exception ignore) {}
                }
            }
        }

        @Override
        public ConfigStatus undoStep() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                // Undo discards uncommitted changes in a freshly obtained config space and reports
                // any ConfigException as an error status.
                configSpaceCS.revert();
                return ConfigStatus.getOK();
            } catch (ConfigException ce) {
                return ConfigStatus.createError(ce);
            } finally {
                if (null != configSpaceCS) {
                    try { configSpaceCS.remove(); } catch (Exception ignore) {}
                }
            }
        }
    }

    /**
     * Step that upgrades AppSvcs tables to the 16.2 schema.
     */
    private class UpgradeDBSchema extends AgentActionStep {

        /**
         * Name of the upgrade target run by UpgradeUtil.executeTarget on the CDS component.
         */
        private static final String INSTALL_16_2_APPSVCS_TABLES = "upgrade162Schema";

        /**
         * Construct a new step.
         */
        private UpgradeDBSchema() {
            setDescription(UpgradeMsg.getMsgObject("77", VersionInfo.getInstance1620().getFullVersion()));
        }

        @Override
        public ConfigStatus doStep() {
            Connection conn = null;
            IConfigSpaceCS configSpaceCS = null;
            ConfigStatus configStatus;
            try {
                configSpaceCS = getIConfigSpace();
                CDSComponent cdsComp = getCDSComponent(configSpaceCS);

                // AppSvcs DB: if this is DB2 then upgrade the JDBC component.
                JDBCComponent JdbcComp = (JDBCComponent) getAppSvcsComponent(
                        cdsComp).getJDBCComponent(
                        "AppSvcs Resource").getRealComp();
                // Constant on the left keeps the comparison null-safe; only a database type of
                // exactly "DB2" goes through upgradeJDBCComponent.
                if ("DB2".equals(JdbcComp.getDatabaseType())) {
                    UpgradeUtil.upgradeJDBCComponent(JdbcComp);
                }
                // Run the target to upgrade the schema
		         configStatus = UpgradeUtil.executeTarget(getCDSComponent(configSpaceCS),
                                                           INSTALL_16_2_APPSVCS_TABLES);

                 // The status from executeTarget is held in configStatus and returned at the end,
                 // but the table, index and column work below runs whatever it reports. The
                 // environment uses the same JDBC settings as the AppSvcs resource, and conn is
                 // closed in the finally block.
                 EnvironBase env = getEnv(JdbcComp.getDriverClass(), JdbcComp.getDriverURL(), JdbcComp.getDriverProperties());
                 Dbms dbms = env.getDbms();
                 conn = env.getConnection();
                
                // install vgnFileBackupPathRegistry
				if (!InstallDao.isInstalled(env,
						"vgnFileBackupPathRegistry")) {
					// Guarded by isInstalled so a rerun skips an existing table; a SQLException is
					// logged and passed to handleTableExistsException, and anything that rethrows
					// reaches the outer catch and fails the step.
					try {
						FileBackupPathRegistryBase.install(env);
					} catch (SQLException e) {
						LOGGER.error("Error while creating table  vgnFileBackupPathRegistry");
						JDBCOps.handleTableExistsException(e);
					}
				}

                // install vgnFileBackupPatternRegistry
				if (!InstallDao.isInstalled(env,
						"vgnFileBackupPatternRegistry")) {
					try {
						FileBackupPatternRegistryBase.install(env);
					} catch (SQLException e) {
						LOGGER.error("Error while creating table  vgnFileBackupPatternRegistry");
						JDBCOps.handleTableExistsException(e);
					}
				}

                // Create the index VGNPARPROJTYPEIDX
				if (!InstallDao.isIndexInstalled(env, INDEX_VGNPARPROJTYPEIDX)) {
					// Non-unique index on vgnCMSObject over typeField then parentProjectId; a
					// SQLException here is only logged, so a failed index creation does not fail
					// the step.
					try {
						dbms.createIndex(
								conn,
								INDEX_VGNPARPROJTYPEIDX,
								"vgnCMSObject",
								new String[] { "typeField",
										"parentProjectId" },
								false, false);
					} catch (SQLException ignore) {
						LOGGER.error("Error while creating index VGNPARPROJTYPEIDX");
					}
				}

                // Add columns 'verifyDate' and 'verifyTime' to table
				// vgnFileBackup
				if (!InstallDao.checkColumnExists(env, "vgnFileBackup",
						"verifyDate")) {
					// Column type comes from the Dbms, so verifyDate gets the vendor's own date
					// type; the existence check makes the change repeatable.
					try {
						dbms.addColumnDef(conn, "vgnFileBackup", "verifyDate",
								dbms.getDateType(), true, null, null);
					} catch (SQLException e) {
						LOGGER.error("Error while creating column verifyDate");
						JDBCOps.handleColumnExistsException(e);
					}
				}

				if (!InstallDao.checkColumnExists(env, "vgnFileBackup",
						"verifyTime")) {
					try {
						// verifyTime is added with the Dbms big-integer type, guarded the same way
						// as verifyDate.
						dbms.addColumnDef(conn, "vgnFileBackup", "verifyTime",
								dbms.getBigIntType(), true, null, null);
					} catch (SQLException e) {
						LOGGER.error("Error while creating column verifyTime");
						JDBCOps.handleColumnExistsException(e);
					}
				}
                // For Delivery stage
				if (!isMgmtStage(configSpaceCS)) {
					// install vgnOperationHistory
					try {
						// Runs only when isMgmtStage reports false, that is, for a delivery stage;
						// this install call has no isInstalled guard, so on a rerun the
						// table-exists handling decides the outcome.
						OperationHistoryBase.install(env);
					} catch (SQLException e) {
						LOGGER.error("Error while creating table  vgnOperationHistory");
						JDBCOps.handleTableExistsException(e);
					}

					// install vgnOperationProcessor
					if (!InstallDao.isInstalled(env, "vgnOperationProcessor")) {
						try {
							OperationProcessorBase.install(env);
						} catch (SQLException e) {
							LOGGER.error("Error while creating table  vgnOperationProcessor");
							JDBCOps.handleTableExistsException(e);
						}
					}
				}

							 // alter certain columns of AppSvcs Schema from DateTime to DateTime2
                if ("SQLSERVER".equals(JdbcComp.getDatabaseType())) {
                    // Only for a database type of exactly "SQLSERVER"; any SQLException or
                    // IOException it throws is caught below and fails the step.
                    alterColumnsFromDateTimeToDateTime2(conn);
                }
            } catch (Exception e) {
                // Every exception in the step becomes an error status with message 78 and the
                // cause attached, which lets the manager roll back.
                LOGGER.error("Exception while upgrading DB Schema ", e);
                return ConfigStatus.createError(UpgradeMsg.getMsgObject("78"), e);
            } finally {
                // The connection is closed before the config-space handle is removed; both ignore
                // their own failures.
                JDBCOps.closeIgnoreFailure(conn);
                if (null != configSpaceCS) {
                    try { configSpaceCS.remove(); } catch (Exception ignore) {}
                }
            }
            return configStatus;
        }

        @Override
        public ConfigStatus undoStep() {
            // Nothing is undone: tables, columns and indexes added by doStep stay in the database
            // after a rollback.
            return ConfigStatus.getOK();
        }
    }

    /**
     * Executes the statements of datetimetodatetime2.sql, one per line,
     * to alter columns from DateTime to DateTime2 in SQL Server RDBMS
     * @param con The connection of the database
     */
    private void alterColumnsFromDateTimeToDateTime2(Connection con)
    throws SQLException, IOException {

        // Absolute classpath path; getResourceAsStream resolves it from the root because of the
        // leading slash, not relative to this class's package.
        String sqlFile = "/com/garderen/upgrade/features/core/v162/datetimetodatetime2.sql";
        InputStream inStream = null;
        Statement sqlStatement = null;
        BufferedReader reader = null;
        try {
            inStream = this.getClass().getResourceAsStream(sqlFile);
            // A missing resource raises IOException, which UpgradeDBSchema turns into an error
            // status.
            if (inStream == null) {
                throw new IOException("Resource not found: " + sqlFile);
            }
            // Reads with the platform default charset; closing the reader also closes inStream.
            reader = new BufferedReader(new InputStreamReader(inStream));
            sqlStatement = con.createStatement();
            String line = null;
            // Each line is trimmed and executed as one complete statement, so a statement must not
            // span lines.
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                try {
                    LOGGER.info("Executing --> " + line);
                    // The first failing statement is logged and rethrown, ending the loop;
                    // statements already executed are not rolled back here.
                    sqlStatement.execute(line);
                }
                catch (SQLException se) {
                    LOGGER.info("Failed to execute statement. " + se.getMessage());
                    throw se;
                }
            }
        }
        finally {
            // Statement and reader are closed even when a statement fails, each ignoring its own
            // close failure.
            JDBCOps.closeIgnoreFailure(sqlStatement);
            if (reader != null) {
                try { reader.close(); } catch (IOException ignore) {}
            }
        }
    }

	/**
	 * Copies over geodata from installed directory to the AppSvcs root directory
	 */
	private class ConfigureGeodataDirectory extends LocalActionStep {

        public ConfigureGeodataDirectory() {
            this.setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "525"));
        }

        @Override
        public ConfigStatus doStep() {
            // Delegates to configureGeodata, which always returns a status instead of throwing.
            return configureGeodata();
        }

        public ConfigStatus configureGeodata() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                // Install parameters come from the version being upgraded from, so the source path
                // points into that version's install directory.
                VersionInfo versionInfo = GetFromVersionTask.getFromVersion();
				InstallParameters installParameters = UpgradeParametersFactory.getInstallParameters(versionInfo);
				// For an install directory /opt/app on Unix, this gives /opt/app/lib/geodata as
				// the copy source.
				String installGeodataPath = installParameters.getInstallDir() + File.separator + "lib" + File.separator + "geodata";

				configSpaceCS = getIConfigSpace();
                String appsvcsId = getCDSComponent(configSpaceCS).getAppSvcsNodeId();
                AppSvcsComponent appsvcs = new AppSvcsComponent(appsvcsId, configSpaceCS);

				// Target is <AppSvcs root>/geodata, passed through normalizePath with this step's
				// agent context.
				String newGeodataDir = normalizePath(getAgentContext(), appsvcs.getRootDirectory() + File.separator + "geodata");

                // Call IFileOps on the component's rdir config agent to do the work
                IFileOps fileOps = appsvcs.getConfigAgent().getAgentContext().getFileOps();
                // The target directory is created first so that copyFiles has an existing
                // destination.
                String[] directories = {newGeodataDir};
                fileOps.createDirectories(directories);
                // Copies through the AppSvcs component's config agent, so the files land on the
                // host that owns the AppSvcs root.
                fileOps.copyFiles(installGeodataPath, newGeodataDir);

				return ConfigStatus.getOK();
            } catch (Exception ex) { // NOSONAR
				// Any failure is logged and wrapped with ConfigException.getOne into an error
				// status, which lets the manager roll back.
				LOGGER.error("Error configuring Geodata directory", ex);
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
        }

    }

    /**
     * Copies the livefyre addon jar from extensions folder to the bootstrap installation folder.
     */
    private class MigratingLivefyre extends LocalActionStep {
        public MigratingLivefyre() {
            this.setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "533"));
        }

        @Override public ConfigStatus doStep() {
			// Delegates to migratingLivefyre, which reports OK even when copying fails.
			return migratingLivefyre();
        }

		public ConfigStatus migratingLivefyre() {
			IConfigSpaceCS configSpaceCS = null;
			try {
                configSpaceCS = getIConfigSpace();
                CDSComponent cdsComp = getCDSComponent(configSpaceCS);
				// Fully qualified class name matched against the default preview provider
				// components to tell whether Livefyre is configured.
				String livefyreProviderClass = "com.garderen.as.server.pluggable.service.livefyre.LivefyreWidgetProvider";
				List<ProviderComponent> providerComponents = getAppSvcsComponent(cdsComp).getDefaultPreviewProviderComponents();

				boolean isLivefyreConfigured = UpgradeUtil.isProviderConfigured(providerComponents, livefyreProviderClass);

				// Files are copied only for a delivery stage and only when the provider is
				// configured; otherwise the step does nothing.
				if (!isMgmtStage(configSpaceCS)) {

                    // Copy livefyre jars only if the livefyre provider is configured
                    if (isLivefyreConfigured) {

                        // With installDir D, jars move from D/extensions/livefyre/lib to
                        // D/lib/sdk/application-files and D/lib, and
                        // D/extensions/livefyre/webapp-files goes to D/lib/sdk/webapp-files. The
                        // paths come from this step's agent context while the copying runs through
                        // the AppSvcs agent.
                        String installDir = getAgentContext().getInstallationDirectory();
                        String installDirLib = installDir + File.separatorChar + "lib";
                        String installDirLibSdk = installDirLib + File.separatorChar + "sdk";

                        // Livefyre jar file location
                        String livefyrePath = installDir + File.separatorChar + "extensions" + File.separatorChar + "livefyre";
                        String livefyreJar = livefyrePath + File.separatorChar + "lib";
                        String livefyreJarWebapp = livefyrePath + File.separatorChar + "webapp-files";

                        String installDirLibSdkWebapp= installDirLibSdk + File.separatorChar + "webapp-files";
                        String installDirLibSdkAppFiles = installDirLibSdk + File.separatorChar + "application-files";

                        AppSvcsComponent appsvcs = new AppSvcsComponent(cdsComp.getAppSvcsNodeId(), configSpaceCS);

                        // Call IFileOps on the component's rdir config agent to do the work
                        IFileOps fileOps = appsvcs.getConfigAgent().getAgentContext().getFileOps();

                        // copy the livefyre jar from extensions to bootstrap installation folder
                        fileOps.copyFiles(livefyreJar, installDirLibSdkAppFiles, "jar");

                        // The "jar" argument is passed to both jar copies; the webapp-files copy
                        // below is called without it.
                        fileOps.copyFiles(livefyreJar, installDirLib, "jar");

                        fileOps.copyFiles(livefyreJarWebapp, installDirLibSdkWebapp);
                    }
                }

			} catch (Exception ex) { // NOSONAR
                // Errors are only logged; because the step still returns OK, a failed copy never
                // triggers a rollback.
                LOGGER.error("Error copying livefyre jars", ex);
			} finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }

			return ConfigStatus.getOK();
		}
	}

    /**
     * Configures the Default User Profile Provider.
     */
    private class ConfigureDefaultUserProfileProvider
    extends LocalActionStep {

        public ConfigureDefaultUserProfileProvider() {
            this.setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "524"));
        }

        @Override
        public ConfigStatus doStep() {
            // Delegates to configureDefaultUserProfileProvider.
            return configureDefaultUserProfileProvider();
        }

        public ConfigStatus configureDefaultUserProfileProvider() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();

                // Return value is not used; any ConfigException it throws lands in the catch below
                // and fails the step.
                CSComponent.getCSComponent(configSpaceCS);
                CDSComponent cdsComp = getCDSComponent(configSpaceCS);

                IConfigOps ops = getAppServerClient().getConfigOps();

                ProviderComponent.ProviderContainerComponent providersContainerComponent =
                    getAppSvcsComponent(cdsComp).getPluggableComponent().getProvidersContainerComponent();

                // If the container is null or has no "Default User Profile" provider, the provider
                // is added; if it already exists the step returns OK, so a rerun does not add a
                // duplicate.
                if (providersContainerComponent != null) {
                    ProviderComponent providerComp = providersContainerComponent.getProviderComponent(
                            "Default User Profile");

                    if (providerComp != null) {
                        // if the default user profile provider has already been added, do nothing.
                        return ConfigStatus.getOK();
                    }
                }

                // add the default user profile provider.
                List<ConfigProperty> list = new ArrayList<ConfigProperty>();

                // Each provider setting is a named ConfigProperty; NAME must match the name looked
                // up above for the existence check to find it on a later run.
                ConfigProperty prop = new ConfigProperty("NAME");
                prop.setValue("Default User Profile");
                list.add(prop);

                prop = new ConfigProperty("CODE");
                prop.setValue(Code.RESERVED_DEFAULT_USER_PROFILE_PROVIDER_CODE.toString());
                list.add(prop);

                prop = new ConfigProperty("CLASSNAME");
                prop.setValue(DefaultUserProfileProvider.class.getName());
                list.add(prop);

                prop = new ConfigProperty("LOCALIZATION_BUNDLE");
                prop.setValue(DefaultUserProfileProperties.DEFAULT_LOCALIZATION_BUNDLE);
                list.add(prop);

                // Property names for the profile class and polling interval come from
                // DefaultUserProfileProperties rather than literals.
                prop = new ConfigProperty(DefaultUserProfileProperties.USER_PROFILE_CLASS_NAME.getName());
                prop.setValue(DefaultUserProfile.class.getName());
                list.add(prop);

                prop = new ConfigProperty(DefaultUserProfileProperties.DATABASE_POLLING_INTERVAL.getName());
                // Polling interval is stored as the string "300".
                prop.setValue(String.valueOf(300));
                list.add(prop);

                // All properties are passed to the provider configuration in one batch action.
                ConfigProperty[] propArray = new ConfigProperty[list.size()];
                // The array is presized to the list, so toArray fills and returns that same array.
                propArray = list.toArray(propArray);
                String asCfgId = getASCfgId();

                // All six properties are applied to the AppSvcs configuration in a single
                // CONFIGURE_PROVIDER batch action on the app server's config ops.
                ConfigActionResult result =
                    ops.doBatchAction(asCfgId,
                                      "CONFIGURE_PROVIDER",
                                      null,
                                      propArray,
                                      true);

                // The step's outcome is the batch action's own status.
                return result.getConfigStatus();

            } catch (Exception ex) { // NOSONAR
                // Any exception is wrapped with ConfigException.getOne into an error status.
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            } finally {
                if (null != configSpaceCS) {
                    try { configSpaceCS.remove(); } catch (Exception ignore) {}
                }
            }
        }
    }

    /**
     * Disaster recovery step.
     */
    private class DisasterRecoveryStep extends LocalActionStep {

        public DisasterRecoveryStep() {
            this.setDescription(UpgradeMsg.getMsgObject("103"));
        }

        @Override
        public ConfigStatus doStep() {

            IConfigSpaceCS configSpaceCS = null;

            try {
                CDSComponent cdsComponent = null;
                try {
                    // Failing to obtain the config space or the CDS component is the only error
                    // this step reports from here.
                    configSpaceCS = getIConfigSpace();
                    cdsComponent = getCDSComponent(configSpaceCS);
                } catch (ConfigException e) {
                    LOGGER.error("Exception while getting CDSComponent", e);
                    return ConfigStatus.createError(e);
                }

                // Registration happens only when the CDS has AppSvcs; otherwise the step logs and
                // returns OK.
                if (cdsComponent.isAppSvcs()) {
                    // Disaster recovery is appsvcs functionality.
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Registering system defined external files for backup for the CDS: "
                                     + cdsComponent.getConfigId());
                    }

                    // doExternalFileBackupRegistration opens its own config-space handle, so this
                    // one stays open until the finally block runs.
                    return doExternalFileBackupRegistration();

                } else {
                    // Disaster recovery is appsvcs functionality.
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("Skipping DisasterRecoveryStep action step as no AppSvcs is available for the CDS: "
                                    + cdsComponent.getConfigId());
                    }
                }
            } finally {
                if (null != configSpaceCS) {
                    try { configSpaceCS.remove(); } catch (Exception ignore) {}
                }
            }

            return ConfigStatus.getOK();
        }
    }

    private class DeletePatchFilesStep extends LocalActionStep {

        public DeletePatchFilesStep() {
            this.setDescription(UpgradeMsg.getMsgObject("105"));
        }

        @Override public ConfigStatus doStep() {
            // The install directory is read from a system property, not from the agent context
            // used by the other steps.
            final String installDir =  System.getProperty("com.garderen.installDir");
            // Paths.get rejects a null first element, so com.garderen.installDir must be set.
            // Either patches directory may be absent.
            final Path[] patchesDirs = { Paths.get(installDir,"imports","patches"),
                                         Paths.get(installDir,"lib","patches") };

            // The labelled continue skips to the next patches directory, the same as a plain
            // continue here.
            patches_scan:
            for (final Path patchesDirPath : patchesDirs) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Locating patch files in " + patchesDirPath);
                }

                // A missing or non-directory path is skipped, so either patches directory may be
                // absent.
                if (!Files.isDirectory(patchesDirPath)) { continue patches_scan; }

                // The glob matches names such as patch_123.jar but not other.jar;
                // try-with-resources closes the stream, and an IOException from opening or
                // iterating it is logged as a warning before the next directory is scanned.
                try (final DirectoryStream<Path> patches = Files.newDirectoryStream(patchesDirPath, "patch_*.jar")) {
                    for (final Path patch : patches) {
                        // There is a possiblity that one or more patch files may be in use, so try register them for deletion upon JVM exit.
                        try {
                            if (LOGGER.isDebugEnabled()) { LOGGER.debug("...deleting " + patch); }
                            // deleteIfExists does not fail when the file is already gone.
                            Files.deleteIfExists(patch);
                        }
                        catch (Throwable ignore) {
                            if (LOGGER.isDebugEnabled()) { LOGGER.debug(ignore.getMessage());
                                                           LOGGER.debug("...deleteOnExit " + patch); }
                            (new File(patch.toString())).deleteOnExit();
                        }
                    }
                }
                catch (final IOException e) { LOGGER.warn(e.getMessage(), e); }
            }

            // Returns OK in every case; nothing this step does can trigger a rollback.
            return ConfigStatus.getOK();
        }
    }

    /**
     * Registers the system defined external files to backup.
     *
     * @return ConfigStatus status
     */
    public ConfigStatus doExternalFileBackupRegistration() {

        // Declared outside the try so the finally block can release the connection, the reader and
        // the config space on every path.
        EnvironBase env = null;
        InputStreamReader xmlReader = null;
        IConfigSpaceCS configSpaceCS = null;
        try {
            configSpaceCS = getIConfigSpace();
            CDSComponent cdsComp = getCDSComponent(configSpaceCS);
            JDBCComponent JdbcComp = (JDBCComponent) getAppSvcsComponent(
                    cdsComp).getJDBCComponent(
                    "AppSvcs Resource").getRealComp();
            // Environment built from the AppSvcs JDBC resource, the same way as in
            // UpgradeDBSchema.
            env = getEnv(JdbcComp.getDriverClass(), JdbcComp.getDriverURL(), JdbcComp.getDriverProperties());

            env.getDbConnection().forgetDbms();

            // read the system defined external files from the xml into an
            // InputStreamReader
            xmlReader = new InputStreamReader(
                    SystemExternalFileBackupSpecification.getSpecificationXml());

            // Both branches read the same specification XML; the stage only decides which group
            // names are registered, management or delivery.
            if (isMgmtStage(configSpaceCS)) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Registering management stage external files for backup ");
                }
                ExternalFileBackupRegistrar
                        .registerFileBackupGroupsFromXml(
                                env,
                                xmlReader,
                                SystemExternalFileBackupSpecification.getManagementStageFileBackupGroupNames());
            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Registering delivery stage external files for backup ");
                }
                ExternalFileBackupRegistrar
                        .registerFileBackupGroupsFromXml(
                                env,
                                xmlReader,
                                SystemExternalFileBackupSpecification.getDeliveryStageFileBackupGroupNames());
            }

            // A registration failure of another exception type than the three caught below
            // propagates to the caller after the finally block runs.
            return ConfigStatus.getOK();

        } catch (CMSException e) {
            // CMSException, ConfigException and IOException are each turned into an error status
            // carrying the exception.
            return ConfigStatus.createError(e);
        } catch (ConfigException e) {
            return ConfigStatus.createError(e);
        } catch (IOException e) {
            return ConfigStatus.createError(e);
        } finally {
            // Closes the environment's connection, then the XML reader, then the config-space
            // handle, ignoring failures from the last two.
            if (env != null) {
                env.closeConnection();
            }
            if (xmlReader != null) {
                try { xmlReader.close(); } catch (IOException ignore) {}
            }
            if (null != configSpaceCS) {
                try { configSpaceCS.remove(); } catch (Exception ignore) {}
            }
        }
    }
}
