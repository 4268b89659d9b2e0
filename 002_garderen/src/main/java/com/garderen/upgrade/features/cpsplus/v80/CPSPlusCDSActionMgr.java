package com.garderen.upgrade.features.cpsplus.v80;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.as.server.env.Environ;
import com.garderen.authz.client.Capability;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallOps;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * CDS upgrade manager that adds the CPS Plus steps. Which steps run depends on the management
 * stage and on the extension modules being installed.
 */
public class CPSPlusCDSActionMgr extends CDSActionMgr implements
		IUpgradableActionMgr {

	private static ContextLogger cat = LoggingManager
			.getContextLogger(CPSPlusCDSActionMgr.class.getName());
	private InstallParameters mInstallParameters = null;

	/**
	 * @see com.garderen.config.client.common.IConfigActionMgr#getActionStepMgr()
	 */
	public ActionStepMgr getActionStepMgr() {

		// Step order matters: web apps deploy first, the schema is upgraded before the package
		// import, and roles come last. Only the web app step runs when extension modules are
		// absent.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		if (isMgmtStage()) {
			mgr.addStep(new DeployCPSWebApps());
		}

		if (isExtModulesInstalled()) {
			mgr.addStep(new UpgradeSchema());
			mgr.addStep(new UpgradeConfigSpaceAndFiles());

			if (isMgmtStage()) {
				// Create CPS specific Roles and Capabilities

				if (cat.isDebugEnabled()) {
					cat.debug("Inside CPSPlusCDSActionMgr :: Inside isMgmtStage if condition");
				} // end of if ()

				// Also, import CPS specific definitions from
				// vgn-ext-templating.zip
				// and sync the CMS with new definition tables
				mgr.addStep(new ImportPackages());

				mgr.addStep(new CreateCPSRolesAndCapabilities());

			} // end of inner if()
		} // end of outer if

		return mgr;
	}

	/**
	 * This method alters the existing CPS tables in repository to get them to
	 * newer version as CPS Plus. This method relies heavily on the method
	 * getSQLStmt(...) in this class.
	 * 
	 * @param driverClass
	 * @param driverURL
	 * @param driverProps
	 * 
	 */
	public static ConfigStatus alterCPSPlusTables(String driverClass,
			String driverURL, Properties driverProps) {
		ResultSet rs = null;
		Statement stmt = null;
		Environ env = null;
		Connection conn = null;

		try {
			env = getEnv(driverClass, driverURL, driverProps);
			conn = env.getConnection();
		} catch (Exception e) {
			// Failing to connect returns before any table is touched.
			return ConfigStatus.createError(e);
		}

		// The INSERT targets table name plus suffix, so the name must match what
		// createCPSPlusTablesTemp7.6 creates, e.g. VGNEXTTEMPLATE -> VGNEXTTEMPLATETEMP76.
		String tempSuffix = "TEMP76";
		String[] tableNamesStringArray = { "VGNEXTTEMPLATE" };

		try {
			// Check if the DB is on 7.4 level or one of the 7.5 levels
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT THUMBNAIL FROM VGNEXTCONTENTSELECTCOMP");
		} // end of try
		catch (SQLException e) {
			// THUMBNAIL does NOT exist
			cat.debug("VGNEXTCONTNTSELECTCOMP.THUMBNAIL does not exist so we are at 7.4+ schema level");
			// THUMBNAIL missing here means the older schema, so all seven component tables are
			// migrated. If the probe succeeds, only VGNEXTTEMPLATE is.
			tableNamesStringArray = new String[] {
					"VGNEXTCONTENTSELECTCOMP", "VGNEXTDISPVIEW",
					"VGNEXTTEXTBLOCK", "VGNEXTIMAGE", "VGNEXTQUERYCOMPONENT",
					"VGNEXTCHANNELNAVCOMP", "VGNEXTTEMPLATE" };
		} finally {
			JDBCOps.closeIgnoreFailure(rs);
			JDBCOps.closeIgnoreFailure(stmt);
		}

		try {
			// Check if the DB is on one of the 7.5 levels
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT THUMBNAIL FROM VGNEXTMSCPARENT");
		} // end of try
		catch (SQLException sqle) {
			// THUMBNAIL does NOT exist
			cat.debug("VGNEXTCMSPARENT.THUMBNAIL does not exist so we are at 7.5+ schema level");
			// This probe runs after the first and replaces its list whenever it fails, so a schema
			// lacking THUMBNAIL in both tables migrates the eight-table list. Keep the probes in
			// this order; the last failing probe decides.
			tableNamesStringArray = new String[] { "VGNEXTCONTENTSELECTCOMP",
					"VGNEXTDISPVIEW", "VGNEXTTEXTBLOCK", "VGNEXTIMAGE",
					"VGNEXTQUERYCOMPONENT", "VGNEXTCHANNELNAVCOMP",
					"VGNEXTMSCPARENT", "VGNEXTTEMPLATE" };
		} finally {
			JDBCOps.closeIgnoreFailure(rs);
			JDBCOps.closeIgnoreFailure(stmt);
		}

		// Check if upgrade has already been done on this DB
		boolean isAlreadyUpgraded = true;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT THUMBNAIL FROM VGNEXTTEMPLATE");
		} // end of try
		catch (SQLException sqle) {
			// THUMBNAIL does NOT exist
			// so this has not already been upgraded
			isAlreadyUpgraded = false;
		} finally {
			JDBCOps.closeIgnoreFailure(rs);
			JDBCOps.closeIgnoreFailure(stmt);
		}

		// Nothing is changed in this case, so closing the connection and returning OK is all that
		// is needed.
		if (isAlreadyUpgraded) {
			JDBCOps.closeIgnoreFailure(conn);
			return ConfigStatus.getOK();
		}

		// The same loaded schema serves all three targets below: temp creation, 8.0 creation and
		// the final temp drop.
		DBSchema schema = new DBSchema();
		try {

			// Create the TEMP tables
			schema.initFromClasspath("appsvcs.xml");
			schema.execTarget(conn, "createCPSPlusTablesTemp7.6");

		} // end of try
		catch (Exception e) {
			if (cat.isDebugEnabled()) {
				cat.debug("Exception while creating CPSPlus 7.6 tables. ", e);
			}
			JDBCOps.closeIgnoreFailure(conn);
			return ConfigStatus.createError(e);
		} // end of catch()

		// Copy data from the existing CPS tables to temp tables and
		// drop the existing CPS tables
		int noOfTables = tableNamesStringArray.length;
		// First pass: copy each table into its TEMP76 twin, then drop the original. An error
		// returns at once, so tables already handled exist only as their TEMP76 copies.
		for (int i = 0; i < noOfTables; i++) {
			String fromTable = tableNamesStringArray[i];
			String toTable = fromTable + tempSuffix;
			try {
				stmt = conn.createStatement();

				// The SELECT * is only read for its column metadata. Rows are copied on the
				// database side by the INSERT ... SELECT below, not through Java.
				ResultSet results = stmt.executeQuery("SELECT * FROM " + fromTable);

				ResultSetMetaData resultMetaData = results.getMetaData();

				// Get the number of columns in the table
				int numColumns = resultMetaData.getColumnCount();

				// Get all the column names
				String[] columnsStringArray = new String[numColumns];
				// JDBC column indexes are 1-based, hence r + 1.
				for (int r = 0; r < numColumns; r++) {
					int columnNum = r + 1;
					String columnName = resultMetaData
							.getColumnName(columnNum);
					columnsStringArray[r] = columnName;
				} // end of inner for

				// Copy data from table to temp table
				JDBCOps.closeIgnoreFailure(results);
				JDBCOps.closeIgnoreFailure(stmt);
				stmt = conn.createStatement();
				stmt.executeUpdate(getSQLStmt(fromTable, toTable,
						columnsStringArray));

			} // end of try
			catch (Exception e) {
				if (cat.isDebugEnabled()) {
					cat.debug("Exception during upgrade of Content Component table >> "
							+ fromTable, e);
				} // end of inner if
				JDBCOps.closeIgnoreFailure(conn);
				return ConfigStatus.createError(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			}
			// Drop the CPS table in repository
			try {
				stmt = conn.createStatement();
				stmt.executeUpdate("DROP TABLE " + fromTable);
			} catch (Exception e) {
				if (cat.isDebugEnabled()) {
					cat.debug("Exception while dropping table >> " + fromTable,
							e);
				} // end of inner if

				JDBCOps.closeIgnoreFailure(conn);
				return ConfigStatus.createError(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			} // end of finally
		} // end of outer for()

		if (cat.isDebugEnabled()) {
			cat.debug("1) Migrated data from older version CPS tables into TEMP tables. Dropped older verision tables.");
		} // end of if

		// Create the newer tables
		try {
			// This has to run after every original table is dropped, since the 8.0 tables reuse
			// the same names.
			schema.execTarget(conn, "createCPSPlusTables8.0");
		} // end of try
		catch (Exception e) {
			if (cat.isDebugEnabled()) {
				cat.debug("Exception during while creating CPSPlus 8.0 tables.",
						e);
			} // end of if
			JDBCOps.closeIgnoreFailure(conn);
			return ConfigStatus.createError(e);
		} // end of catch()

		if (cat.isDebugEnabled()) {
			cat.debug("2) Created newer version CPS Plus tables");
		} // end of if

		// Copy data from TEMP tables to newer tables and drop the TEMP tables.
		for (int i = 0; i < noOfTables; i++) {
			String toTable = tableNamesStringArray[i];
			String fromTable = toTable + tempSuffix;
			// Empty so the variable is defined after the try. The catch always returns, so the
			// INSERT only sees a filled list.
			String[] columnsStringArray = new String[0];
			try {
				stmt = conn.createStatement();
				ResultSet results = stmt.executeQuery("SELECT * FROM " + fromTable);

				ResultSetMetaData resultMetaData = results.getMetaData();
				// Get the number of columns in the table
				int numColumns = resultMetaData.getColumnCount();

				// Get all the column names
				columnsStringArray = new String[numColumns];
				for (int r = 0; r < numColumns; r++) {
					int columnNum = r + 1;
					String columnName = resultMetaData
							.getColumnName(columnNum);
					columnsStringArray[r] = columnName;
				} // end of inner for
			} // end of try
			catch (Exception e) {
				if (cat.isDebugEnabled()) {
					cat.debug("Exception during upgrade of Content Component table >> "
							+ fromTable, e);
				} // end of inner if
				JDBCOps.closeIgnoreFailure(conn);
				return ConfigStatus.createError(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			} // end of finally

			// copy data from TEMP tables to newer CPS Plus tables
			try {
				stmt = conn.createStatement();
				stmt.executeUpdate(getSQLStmt(fromTable, toTable,
						columnsStringArray));
			} // end of try
			catch (Exception e) {
				if (cat.isDebugEnabled()) {
					cat.debug("Exception during upgrade of Content Component table >> "
							+ fromTable, e);
				} // end of inner if
				JDBCOps.closeIgnoreFailure(conn);
				return ConfigStatus.createError(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			} // end of finally

			// drop TEMP tables
			try {
				stmt = conn.createStatement();
				stmt.executeUpdate("DROP TABLE " + fromTable);
			} // end of try
			catch (Exception e) {
				if (cat.isDebugEnabled()) {
					cat.debug("Exception during upgrade of Content Component table >> "
							+ fromTable, e);
				} // end of inner if
				JDBCOps.closeIgnoreFailure(conn);
				return ConfigStatus.createError(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			} // end of finally
		} // end of outer for()

		// Drops any temp tables the loops did not drop, for example ones for tables outside the
		// chosen list. The finally closes the connection on both paths.
		try {
			cat.debug("Dropping any lingering CPS Plus temp tables");
			schema.execTarget(conn, "dropCPSPlusTablesTemp7.6");
		} catch (Exception e) {
			return ConfigStatus.createError(e);
		} finally {
			JDBCOps.closeIgnoreFailure(conn);
		}

		if (cat.isDebugEnabled()) {
			cat
					.debug("3) Migrated data from TEMP tables to newer version CPS Plus tables. Dropped TEMP tables.");
		} // end of if

		return ConfigStatus.getOK();

	} // end of method alterCPSPlusTables()

	/**
	 * This method determines the SQL string for altering an existing old CPS
	 * table to CPS Plus table in its schema.
	 * 
	 * @param fromTableName
	 * @param toTableName
	 * @param columns
	 * @return String
	 */
	private static String getSQLStmt(String fromTableName, String toTableName,
			String[] columns) {
		// Builds one INSERT ... SELECT listing the same columns on both sides. Example: ("A",
		// "ATEMP76", {ID, NAME}) gives " INSERT INTO ATEMP76 (ID,NAME)  SELECT ID,NAME FROM A". An
		// empty column array yields "()" and no select list.
		StringBuffer sb = new StringBuffer(" INSERT INTO ");

		sb.append(toTableName);
		sb.append(" (");
		for (int i = 0; i < columns.length; i++) {
			if (i == 0) {
				sb.append(columns[i]);
			} // end of if
			else {
				sb.append(",");
				sb.append(columns[i]);
			} // end of else

		} // end of for()

		sb.append(") ");
		sb.append(" SELECT ");

		for (int i = 0; i < columns.length; i++) {
			if (i == 0) {
				sb.append(columns[i]);
			} // end of if
			else {
				sb.append(",");
				sb.append(columns[i]);
			} // end of else

		} // end of for()

		sb.append(" FROM ");
		sb.append(fromTableName);

		return sb.toString();
	}// end of method getSQLStmt(String fromTableName, String toTableName)

	/**
	 * This method calls upgradeCPSPlusExtModuleSchema from appsvcs.xml to
	 * create new tables and indexes, add columns and drop some indexes
	 * 
	 * @param driverClass
	 * @param driverURL
	 * @param driverProps
	 * @return status
	 */
	public static ConfigStatus updateAppsvcsTables(String driverClass,
			String driverURL, Properties driverProps) {

		Environ env = null;

		try {
			env = getEnv(driverClass, driverURL, driverProps);
			Connection conn = env.getConnection();

			DBSchema schema = new DBSchema();
			// Upgrade the repository tables
			schema.initFromClasspath("appsvcs.xml");
			if (cat.isDebugEnabled()) {
				cat
						.debug("Creating CPS Plus tables and indexes, adding columns and dropping Indexes.");
			}

			schema.execTarget(conn, "upgradeCPSPlusExtModuleSchema");

		} catch (Throwable t) {
			return ConfigStatus.createError(t);
		} finally {
			cleanup(env);
		}

		return ConfigStatus.getOK();
	}

	class UpgradeSchema extends AgentActionStep {

		/**
		 * Construct a new AgentActionStep instance.
		 */
		public UpgradeSchema() {
			setDescription(ConfigMsg.getMsgObject("279"));
		}

		/**
		 * Step to upgrade the appsvcs schema.
		 * 
		 * @return status
		 */
		public ConfigStatus doStep() {

			try {
				if (cat.isDebugEnabled()) {
					cat
							.debug("Inside CPSPlusCDSACtionMgr :: UpgradeSchema : doStep");
				} // end of if ()
				AppSvcsComponent appsvcsComp = getAppSvcsComponent();
				// Without an AppSvcs component, the schema step is skipped and reported as OK.
				if (appsvcsComp == null) {
					return ConfigStatus.getOK();
				}

				cat.info(ConfigMsg.getMsgObject("142", appsvcsComp
						.getConfigId()));

				JDBCComponent jdbcComp = (JDBCComponent) appsvcsComp
						.getJDBCComponent("AppSvcs Resource").getRealComp();
				String dbDriverClass = jdbcComp.getDriverClass();
				String dbDriverUrl = jdbcComp.getDriverURL();
				Properties dbProps = jdbcComp.getDriverProperties();

				setMethodContainer(CPSPlusCDSActionMgr.class);
				// invoke finds the agent method by its string name in the class set above, so
				// renaming updateAppsvcsTables or alterCPSPlusTables breaks this call.
				// updateAppsvcsTables must run before alterCPSPlusTables.
				ConfigStatus status = invoke(CPSPlusCDSActionMgr.this.getAgentContext(),
						"updateAppsvcsTables", dbDriverClass, dbDriverUrl,
						dbProps);

				if (isSuccessfulInvocation(status) == false) {
					return status;
				}

				status = invoke(CPSPlusCDSActionMgr.this.getAgentContext(), "alterCPSPlusTables",
						dbDriverClass, dbDriverUrl, dbProps);

				if (isSuccessfulInvocation(status) == false) {
					return status;
				} // end of if()

				// Passing isSuccessfulInvocation does not mean exactly OK, so this message is
				// logged only when the code equals OK.
				if (cat.isDebugEnabled()
						&& status.getConfigStatusCode().getValue() == ConfigStatus
								.getOK().getConfigStatusCode().getValue())
					cat
							.debug("Upgrade of existing CPS Plus tables to the newer version completed successfully.");

				if (cat.isDebugEnabled()) {
					cat
							.debug("End :::: CPSPlusCDSACtionMgr :: UpgradeSchema : doStep");
				} // end of if ()

			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			}

			return ConfigStatus.getOK();
		}
	}

	private InstallParameters getInstallParameters() {

		// Lazily cached. On InstallException the field stays null, null is returned, and the next
		// call tries again.
		if (mInstallParameters == null) {
			try {

				mInstallParameters = UpgradeParametersFactory
						.getInstallParameters(GetFromVersionTask
								.getFromVersion());

			}// end of try
			catch (InstallException e) {
				if (cat.isDebugEnabled()) {
					cat
							.debug("Failure status from populating data before calling InstallOps layer to deploy vgn-ext-templating and vgn-ext-samplesite webapps "
									+ e.getMessage());
				}// end of if
			}// end of catch
		}// end of if(mInstallParameters==null)
		return mInstallParameters;
	}// end of getInstallParameters()

	/**
	 * Import packages
	 */
	class ImportPackages extends LocalActionStep {

		/**
		 * Construct a new ImportPackages manager
		 */
		public ImportPackages() {
			super("Importing Content Presentation Services Content Types");
		}

		/**
		 * Step to import any necessary packages.
		 * 
		 * @see com.garderen.config.client.mgr.LocalActionStep#doStep()
		 */
		public ConfigStatus doStep() {

			Connection conn = null;
			Environ env = null;
			try {

				AppSvcsComponent asComp = getAppSvcsComponent();
				JDBCComponent jdbcComp = (JDBCComponent) asComp
						.getJDBCComponent("AppSvcs Resource").getRealComp();

				conn = JDBCOps.getConnection(jdbcComp.getDriverClass(),
						jdbcComp.getDriverURL(), jdbcComp
								.getDriverProperties());

				env = new Environ();
				env.initOther(conn);
				env.getDbConnection().forgetDbms();
				String TEMPLATING_ZIP_NAME = "76008000vgn-ext-templating.zip";

				if (cat.isDebugEnabled()) {
					cat
							.debug("Importing new CPS Plus definitions from "
									+ TEMPLATING_ZIP_NAME);
				}

				CSComponent csComp = CSComponent
						.getCSComponent(CPSPlusCDSActionMgr.this.getIConfigSpace());
				// Resolves to <CS agent installation
				// dir>/imports/upgrade/76008000vgn-ext-templating.zip using the platform
				// separator.
				File zipFile = new File(csComp.getCMSProduct()
						.getCMSComponent().getCSAgent()
						.getInstallationDirectory()
						+ File.separatorChar
						+ "imports"
						+ File.separatorChar
						+ "upgrade"
						+ File.separatorChar
						+ TEMPLATING_ZIP_NAME);

				ImportExportOps ieOps = new ImportExportOps();
				PkgFile pf = new PkgFile(zipFile, false);
				ImportPkgControl ictrl = new ImportPkgControl();

				// ACLs are not processed, and structural changes are allowed so the package can
				// alter the existing type definitions.
				ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
				ictrl.setProcessACLs(false);
				ictrl.setStructuralChangesAllowed(true);

				ieOps.startImport(pf, ictrl);

				// The empty body is intended: each call advances the import by 500 and the loop
				// stops once the return drops to zero or below.
				while (ieOps.continueImport(500) > 0) {
				}

				ImportExportResult ier = ieOps.finishImport();

				StringWriter sw = new StringWriter();
				ier.write(sw);
				sw.flush();
				if (cat.isDebugEnabled()) {
					cat.debug(sw.getBuffer().toString());
				}

				// tally 0 counts import errors
				if (ier.getTally(0) > 0) {
					return ConfigStatus.createError(CSConfigMsg.getMsgObject(
							"162", TEMPLATING_ZIP_NAME));
				}

				// manually synchronize the new definition tables
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtChannelNavComponent")),
						false, false);
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtPage")), false, false);
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtTemplate")), false, false);
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtTextBlock")), false, false);
				ContentMgmtActionMgr
						.synchronize(env, new ObjectTypeRef(ObjectType
								.findByName("VgnExtDisplayView")), false, false);
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtImage")), false, false);
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtQuery")), false, false);
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtContentSelectComponent")),
						false, false);
				ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(
						ObjectType.findByName("VgnExtMultiSelect")), false,
						false);

			} catch (ConfigException cex) {
				return ConfigStatus.createError(cex);
			} catch (Exception ex) {
				return ConfigStatus.createError(ConfigException.getOne(this, ex));
			} finally {
				// Close DB connection
				JDBCOps.closeIgnoreFailure(conn);
			}

			return ConfigStatus.getOK();
		}
	}

	/**
	 * Modifies the Config Space of the existing config
	 */
	class UpgradeConfigSpaceAndFiles extends LocalActionStep {

		private static final String CAS_TRACKING = "cas.tracking";
		private static final String CAS_TRACKING_REGION_ITEM = "cas.tracking.region.item";
		private static final String CAS_TRACKING_REGION_CONTENT = "cas.tracking.region.content";
		private static final String CAS_TRACKING_PAGE = "cas.tracking.page";

		/**
		 * Construct a new Config Space and File Creation Action Step.
		 */
		UpgradeConfigSpaceAndFiles() {
			super("Upgrade Content Presentation Services Config Space and Files");
		}

		/**
		 * Upgrade the config of the templating generic resource
		 * 
		 * @return status
		 */
		public ConfigStatus doStep() {

			try {

				CDSComponent cdsComp = getCDSComponent();

				// Look up the CDS resource comp for vgn-templating
				GenericResourceComponent resComp = (GenericResourceComponent) cdsComp
						.getResource(GenericResourceComponent.NODE_NAME,
								"VgnExtTemplating Resource");

        // Falls back to the stage-specific config. If neither holds the resource, the step changes
        // nothing and still returns OK.
        if (resComp == null) {
        	// Resource may have been added in stage specific config
        	StageComponent stageComp = new StageComponent(getStageId(), CPSPlusCDSActionMgr.this.getIConfigSpace());
        	resComp = (GenericResourceComponent) stageComp.getResource(GenericResourceComponent.NODE_NAME,
        			"VgnExtTemplating Resource");
        }
				if (resComp != null) {
					cat
							.debug("Upgrading CPS generic resource properties to VgnExtTemplating Resource");
					Properties resProps = ConfigComponent.stringToProps(resComp
							.getData());

					/**
					 * Remove the CAS tracking entries when upgrading
					 */
					cat
							.debug("Removing CAS properties from vgn-ext-templating generic resource.");
					if (resProps.containsKey(CAS_TRACKING)) {
						resProps.remove(CAS_TRACKING);
					}
					if (resProps.containsKey(CAS_TRACKING_REGION_ITEM)) {
						resProps.remove(CAS_TRACKING_REGION_ITEM);
					}
					if (resProps.containsKey(CAS_TRACKING_REGION_CONTENT)) {
						resProps.remove(CAS_TRACKING_REGION_CONTENT);
					}
					if (resProps.containsKey(CAS_TRACKING_PAGE)) {
						resProps.remove(CAS_TRACKING_PAGE);
					}

					/***********************************************************
					 * If there's an existing working directory, determine which
					 * path separator to use so that the object cache directory
					 * is created in the correct location.
					 **********************************************************/
					String pathSep = "/";
					String path = resProps
							.getProperty("templating.workingDir");
					// Any backslash in the working dir selects "\\". Example: "C:\vgn\work" gives
					// "C:\vgn\work\cache\ObjectCache". With no working dir the cache path becomes
					// "/cache/ObjectCache".
					if (path != null) {
						pathSep = isWindowsPath(path) ? "\\" : "/";
					} else {
						path = "";
					}

					// Object Cache Parameters
					resProps.setProperty("object.cache.cacheDir", path
							+ pathSep + "cache" + pathSep + "ObjectCache");
					// 33554432 is 32 * 1024 * 1024, i.e. 32 MB.
					resProps.setProperty("object.cache.max.memory.used",
							Long.toString(33554432));

					// default: 25000
					resProps
							.setProperty("object.cache.max.size", Integer
									.toString(25000));

					resProps.setProperty("object.cache.name", "ObjectCache");

					// default: 5000 (5 seconds)
					resProps.setProperty("object.cache.fs.interval", Long
							.toString(5000L));

					// default: 1000 (1 second)
					resProps.setProperty("object.cache.expiration.batch.size",
							Long.toString(1000L));

					// default: 80 (percent)
					resProps.setProperty("object.cache.reduction.factor",
							Integer.toString(80));

					// default: 86400000 (one day)
					resProps.setProperty("object.cache.cacheLifeTime", Long
							.toString(86400000L));

					// default: 1073741824 (1G)
					resProps.setProperty("object.cache.max.disk.used", Long
							.toString(1073741824L));

					// default: 800000 (800K)
					resProps.setProperty("object.cache.max.files", Long
							.toString(800000L));

					// default: 3 minutes
					resProps.setProperty("object.cache.purge.files.interval",
							Long.toString(180000L));

					/**
					 * Set the default value back for the generateFull
					 * property.
					 */
					resProps.setProperty("templating.url.generateFull", "false");

					// Include Sample Site as a furl-enabled site.
					String strFurlEnabledSites = resProps
							.getProperty("furl.enabled.sites");
					// Appends without checking for an existing entry. "" becomes "Sample Site" and
					// "A" becomes "A,Sample Site"; a second run adds it again.
					StringBuffer furlEnabledSites = new StringBuffer(
							(strFurlEnabledSites == null) ? "" : strFurlEnabledSites);
					if (furlEnabledSites.length() > 0) {
						furlEnabledSites.append(",");
					}
					furlEnabledSites.append("Sample Site");
					resProps.setProperty("furl.enabled.sites",
							furlEnabledSites.toString());

					cat
							.debug("CPSPlusCDSAction mgr upgraded ext generic resource "
									+ ConfigComponent.propsToString(resProps));

					/**
					 * Set the modified properties on the parent generic
					 * resource component.
					 */
					resComp.setVariableValue(GenericResourceComponent.DATA,
							ConfigComponent.propsToString(resProps));

				}// end of if (rescomp!=null)
				return ConfigStatus.getOK();
			} catch (ConfigException ex) {
				return ConfigStatus.createError(ex);
			} catch (Exception e) {
				return ConfigStatus.createError(e);
			}
		} // end of method doStep()

		/**
		 * Determines whether the path uses the Windows path format.
		 * 
		 * @param path
		 *            the file path to be checked.
		 */
		private boolean isWindowsPath(String path) {
			// Any backslash counts as Windows; "/opt/work" is treated as Unix.
			return path.indexOf('\\') > -1;
		}// end of method isWindowsPath(String path)

		/**
		 * Attempt to undo the config change by reverting the changes.
		 * 
		 * @return status
		 */
		public ConfigStatus undoStep() {
			try {
				// Reverts the whole config space, not only this step's change. A failed revert is
				// ignored and the step still reports OK.
				CPSPlusCDSActionMgr.this.getIConfigSpace().revert();
			} catch (ConfigException ce) {
				// Revert failed, do nothing else...
			}
			return ConfigStatus.getOK();
		}
	}// End of UpgradeConfigSpaceAndFiles

	class DeployCPSWebApps extends LocalActionStep {
		/**
		 * Constructor.
		 */
		DeployCPSWebApps() {
			super("Deploy vgn-ext-templating and vgn-ext-samplesite onto VgnCluster.");
		}

		/**
		 * Deploy vgnextemplating, vgnextsamplesite and furl webapps.
		 * 
		 * @see com.garderen.config.client.mgr.LocalActionStep#doStep()
		 */
		public ConfigStatus doStep() {
			try {
				// The parameters may be null if they could not be built. The three web apps deploy
				// in this order, and a failure stops the later ones.
				InstallParameters params = getInstallParameters();
				InstallOps.deployVgnExtTemplatingWebApp(params);
				InstallOps.deployVgnExtSampleSiteWebApp(params);
				InstallOps.deployVgnFurlWebApp(params);

				return ConfigStatus.getOK();
			} // end of try
			catch (InstallException iex) {
				return ConfigStatus.createError(iex);
			} // end of catch(InstallException)
			catch (Exception e) {
				return ConfigStatus.createError(e);
			} // end of catch(Exception)
		} // end of method doStep()

	}// end of class DeployCPSWebApps

	/**
	 * This class is responsible for creating CPS specific roles and
	 * capabilities.
	 */
	class CreateCPSRolesAndCapabilities extends LocalActionStep {
		/**
		 * Default step description
		 */
		public CreateCPSRolesAndCapabilities() {
			super("Creating CPS specific Roles and Capabilites");
		}

		/**
		 * Create CPS specific roles and capabilities. These include:
		 * Capabilities - PRESENTATION Roles - Presentation Manager Presentation
		 * Contributor
		 * 
		 * @see com.garderen.config.client.mgr.LocalActionStep#doStep()
		 */
		public ConfigStatus doStep() {
			try {
				if (cat.isDebugEnabled()) {
					cat
							.debug("Start :::: CPSPlusCDSACtionMgr :: CreateCPSRolesAndCapabilities : doStep");
				} // end of if ()
				RolesInit rolesInit = new RolesInit();
				rolesInit.createCPSRolesAndCapabilities();

				if (cat.isDebugEnabled()) {
					cat
							.debug("End :::: CPSPlusCDSACtionMgr :: CreateCPSRolesAndCapabilities : doStep");
				} // end of if ()
			} // end of try
			catch (ConfigException cex) {
				// Any ConfigException becomes message 252, and the original exception is not
				// passed on.
				return ConfigStatus
						.createError(ConfigMsg.getMsgObject("252"));
			}// end of catch
			return ConfigStatus.getOK();
		}// end of method doStep()

		/**
		 * Remove roles and capabilities created above (to the extent possible)
		 * 
		 * @see com.garderen.config.client.mgr.ActionStep#undoStep()
		 */
		public ConfigStatus undoStep() {
			// Undo removes the capability and roles named in removeRolesAndCapabilities, which
			// must match what RolesInit creates.
			return removeRolesAndCapabilities();
		}// end of method undoStep()
	} // end of class CreateCPSRolesAndCapabilities

	/**
	 * Remove roles and capabilities created above
	 */
	protected ConfigStatus removeRolesAndCapabilities() {
		RolesInit rolesInit = new RolesInit();
		try {
			if (cat.isDebugEnabled()) {
				cat
						.debug("Start :::: CPSPlusCDSACtionMgr :: CreateCPSRolesAndCapabilities : undoStep : removeRolesAndCapabilities");
			} // end of if ()

			AuthorizationManager authzMgr = new AuthorizationManager();
			// The capability name and role names are fixed here. The capability is deleted before
			// the roles, and an error from either stops the rest.
			Capability[] cpsCapabilities = { CapabilityDefinition
					.createInstance("PRESENTATION") };
			authzMgr.deleteCapabilities(cpsCapabilities);
			String[] roles = new String[] { "Presentation Manager",
					"Presentation Contributor" };
			rolesInit.removeRoles(roles);

			if (cat.isDebugEnabled()) {
				cat
						.debug("End :::: CPSPlusCDSACtionMgr :: CreateCPSRolesAndCapabilities : undoStep : removeRolesAndCapabilities");
			} // end of if ()
		} // end of try
		catch (AuthorizationException aex) {
			return ConfigStatus.createError(aex);
		} catch (ConfigException cex) {
			return ConfigStatus.createError(cex);
		}
		return ConfigStatus.getOK();
	}// end of removeRolesAndCapabilities()

} // end of class CPSPlusCDSActionMgr
