/*
 * Upgrades a content-management database schema in a single step run by a rollback-on-failure step
 * manager. The step opens a JDBC connection from the configured JDBC component and verifies it. It
 * binds the connection into an Environ and, when a marker table is absent, upgrades the appsvcs
 * tables first. It then runs upgradeSystemDDL and, only when extension modules are installed, the
 * two page-id back-fills. The static methods share only the Environ's connection and Dbms, and
 * doStep closes that connection on every exit path. Most schema changes are guarded by an
 * existence check, so a rerun skips columns and tables already present.
 */
package com.garderen.upgrade.features.core.v80;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.SerializedObjectDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.PwsTaskInstDao;
import com.garderen.cms.server.dao.StageJobOrdSeqDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SystemDBSchemaActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr {
	private static final ContextLogger cat = LoggingManager.getContextLogger(SystemDBSchemaActionMgr.class.getName());
	private static final String STG_JOB_INDEX = "vgnSmStgJobIdx";
	private static final String OLD_SNAPSETMOD_INDEX = "vgnSnapSetModIdx";
	private static final String SETPUBMOD_INDEX = "vgnSetPubModIdx";

	public void setAppServerClient(AppServerClient client) {
	}

	public void setContainedActionMgrs(ActionMgrBase[] managers) {
	}

	/**
	 * Lazily built schema cache; it is filled only by getDBSchema.
	 */
	private DBSchema m_schema = null;

	/**
	 * Builds the schema from the classpath resource appsvcs.xml on first call and reuses it
	 * afterwards. A VgnException is wrapped in ConfigException and the field stays null, so the
	 * next call tries again.
	 */
	private DBSchema getDBSchema() throws ConfigException {
		if (this.m_schema == null) {
			try {
				DBSchema schema = new DBSchema();
				schema.initFromClasspath("appsvcs.xml");
				this.m_schema = schema;
			} catch (VgnException ex) {
				throw new ConfigException(ex);
			}
		}

		return this.m_schema;
	}

	/**
	 * Returns a new manager per call holding the one upgrade step, with ROLLBACK_ON_FAILURE as its
	 * failure mode.
	 */
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr steps = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

		steps.addStep(new UpgradeDBSchema());

		return steps;
	}

	/**
	 * Inner (non-static) class so doStep can reach the enclosing manager's getCSComponent and
	 * isExtModulesInstalled.
	 */
	class UpgradeDBSchema extends ActionStep {

		public UpgradeDBSchema() {
			super(1);
			// The description is config message 323 filled with the full version string from
			// getInstance800.
			setDescription(ConfigMsg.getMsgObject("323", VersionInfo.getInstance800().getFullVersion()));
		}

		/**
		 * Never throws: any exception becomes an error status, and an error from the appsvcs
		 * upgrade is returned as is.
		 */
		public ConfigStatus doStep() {
			Environ env = new Environ();
			Connection conn = null;

			ConfigStatus status = ConfigStatus.getOK();
			try {
				JDBCComponent jdbcComp = SystemDBSchemaActionMgr.this.getCSComponent().getCMSProduct()
						.getCMSComponent().getJDBCComponent();
				conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
						jdbcComp.getDriverProperties());

				JDBCOps jdbcOps = new JDBCOps();
				jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(),
						Boolean.valueOf(true));
				// The target version string and JDBC info text are built only when debug logging
				// is on.
				if (cat.isDebugEnabled()) {
					String to = VersionInfo.getInstance().getFullVersion();

					cat.debug(JDBCOps.genJDBCInfoStr("Upgrading System Schema to " + to, jdbcComp.getDriverClass(),
							jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
				}
				// Binds the opened connection into env; the static upgrade methods below take
				// their Connection and Dbms from env.
				env.initOther(conn);

				env.getDbConnection().forgetDbms();

				// The appsvcs table upgrade runs only when VGNASSITECLONEDEFAULTS is not
				// installed, and an error there stops the step before any DDL below runs.
				if (!InstallDao.isInstalled(env, "VGNASSITECLONEDEFAULTS")) {
					status = CDSActionMgr80.upgradeAppsvcsTables(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
							jdbcComp.getDriverProperties());
					if (status.isError()) {
						return status;
					}
				}

				// The DDL upgrade runs before the page back-fills, and the back-fills are skipped
				// entirely when extension modules are not installed.
				SystemDBSchemaActionMgr.upgradeSystemDDL(env);
				if (SystemDBSchemaActionMgr.this.isExtModulesInstalled()) {
					SystemDBSchemaActionMgr.upgradeChannelPage(env);
					SystemDBSchemaActionMgr.upgradeSiteContentTypePage(env);
				}

				// Reached only when every call above returned without throwing.
				status = ConfigStatus.getOK();
			} catch (Exception e) {
				if (cat.isDebugEnabled()) {
					cat.debug("upgrade exception", e);
				}
				status = ConfigStatus.createError(e);
			} finally {
				// Runs on the early error return too, so the connection opened above is closed on
				// every path.
				JDBCOps.closeIgnoreFailure(conn);
			}

			return status;
		}
	}

	/**
	 * Applies a fixed sequence of schema changes. Most are guarded by a column, index or table
	 * existence check so each runs once. SQL errors from column and table creation are passed to
	 * the JDBCOps exists-handlers, and index drop and create errors are only logged. Exceptions
	 * from the task-instance rebuild and the stored-procedure install leave this method.
	 */
	public static void upgradeSystemDDL(Environ env) throws Exception {
		Connection conn = env.getConnection();
		Dbms dbms = env.getDbms();

		// Adds beanPropertyName as a copy of name, then rewrites every row in place to the
		// Java-style name produced by convertXmlNameToJavaName.
		if (!InstallDao.checkColumnExists(env, "vgnAsAttrDef", "beanPropertyName")) {
			ResultSet rs = null;
			Statement stmt = null;
			try {
				String populateSQL = "update vgnAsAttrDef set beanPropertyName = name";
				dbms.addColumnDef(conn, "vgnAsAttrDef", "beanPropertyName", dbms.getAsciiStringType(75), true, null,
						populateSQL);

				// A scroll-sensitive, updatable statement is needed so updateString and updateRow
				// can write each converted value back through the result set.
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
				rs = stmt.executeQuery("select beanPropertyName from vgnAsAttrDef");
				while (rs.next()) {
					rs.updateString(1, ObjectTypeData.convertXmlNameToJavaName(rs.getString(1)));
					rs.updateRow();
				}
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			}
		}

		// The column is added with the default "F", unlike the nullable columns below, which pass
		// null for the default.
		if (!InstallDao.checkColumnExists(env, "vgnAsAttrDef", "suppressBeanProperty")) {
			try {
				dbms.addColumnDef(conn, "vgnAsAttrDef", "suppressBeanProperty", dbms.getCharType(1), false, "F", null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}

		if (!InstallDao.checkColumnExists(env, "vgnAsAttrDef", "groupSplit")) {
			try {
				dbms.addColumnDef(conn, "vgnAsAttrDef", "groupSplit", dbms.getCharType(1), true, null, null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}

		if (!InstallDao.checkColumnExists(env, "vgnAsAttrDef", "groupName")) {
			try {
				dbms.addColumnDef(conn, "vgnAsAttrDef", "groupName", dbms.getAsciiStringType(75), true, null, null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}

		if (!InstallDao.checkColumnExists(env, "vgnAsAttrDef", "toolTip")) {
			try {
				dbms.addColumnDef(conn, "vgnAsAttrDef", "toolTip", dbms.getStringType(500), true, null, null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}

		}

		// Shared by both index blocks below; each block assigns its own column list before use.
		String[] columns = null;
		// If vgnSmStgJobIdx exists it is dropped and rebuilt on (jobId, stageId) of
		// vgnStageManifest. Drop and create failures are only logged, so the upgrade continues
		// even if the index ends up missing.
		if (InstallDao.isIndexInstalled(env, "vgnSmStgJobIdx")) {
			columns = new String[] { "jobId", "stageId" };
			try {
				cat.debug("Dropping vgnSmStgJobIdx");
				dbms.dropIndex(conn, "vgnSmStgJobIdx", "vgnStageManifest");
			} catch (SQLException se) {
				cat.debug("Error occurred while trying to drop vgnSmStgJobIdx");
			}
			try {
				cat.debug("Creating vgnSmStgJobIdx again");
				dbms.createIndex(conn, "vgnSmStgJobIdx", "vgnStageManifest", columns, false, false);
			} catch (SQLException se) {
				if (cat.isDebugEnabled()) {
					cat.debug("Error occurred while trying to create vgnSmStgJobIdx");
				}
			}

		}

		// The old index name is replaced by vgnSetPubModIdx on (obj, pubModCount1, pubModCount2).
		// The new index is created only when the old one was found, and errors are only logged.
		if (InstallDao.isIndexInstalled(env, "vgnSnapSetModIdx")) {
			columns = new String[] { "obj", "pubModCount1", "pubModCount2" };

			try {
				cat.debug("Dropping vgnSnapSetModIdx");
				dbms.dropIndex(conn, "vgnSnapSetModIdx", "vgnObjectSnapshotSet");
			} catch (SQLException se) {
				cat.debug("Error occurred while trying to drop vgnSnapSetModIdx");
			}

			try {
				cat.debug("Creating vgnSetPubModIdx");
				dbms.createIndex(conn, "vgnSetPubModIdx", "vgnObjectSnapshotSet", columns, false, false);
			} catch (SQLException se) {
				cat.debug("Error occurred while trying to create vgnSetPubModIdx");
			}
		}

		// Adds beanClassName filled from the matching vgnAsObjectType name by id, then rewrites
		// each row.
		if (!InstallDao.checkColumnExists(env, "vgnAsContentType", "beanClassName")) {
			ResultSet rs = null;
			Statement stmt = null;
			try {
				String populateSQL = "update vgnAsContentType set beanClassName = (select name from vgnAsObjectType where vgnAsContentType.id = vgnAsObjectType.id)";

				dbms.addColumnDef(conn, "vgnAsContentType", "beanClassName", dbms.getAsciiStringType(255), true, null,
						populateSQL);

				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
				rs = stmt.executeQuery("select beanClassName from vgnAsContentType");
				while (rs.next()) {
					// The converted class name is prefixed with a fixed package, for example a
					// converted name Foo becomes com.cust.contentbean.Foo.
					rs.updateString(1, "com.cust.contentbean."
							+ ObjectTypeData.convertXmlNameToJavaClassName(rs.getString(1)));
					rs.updateRow();
				}
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			}
		}

		// Existing object types receive the default "v7" for editorStyle.
		if (!InstallDao.checkColumnExists(env, "vgnAsObjectType", "editorStyle")) {
			try {
				dbms.addColumnDef(conn, "vgnAsObjectType", "editorStyle", dbms.getAsciiStringType(4), false, "v7", null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}

		if (!InstallDao.checkColumnExists(env, "vgnAsObjectType", "smallIconPath")) {
			try {
				dbms.addColumnDef(conn, "vgnAsObjectType", "smallIconPath", dbms.getAsciiStringType(255), true, null,
						null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}
		if (!InstallDao.checkColumnExists(env, "vgnAsObjectType", "largeIconPath")) {
			try {
				dbms.addColumnDef(conn, "vgnAsObjectType", "largeIconPath", dbms.getAsciiStringType(255), true, null,
						null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}
		// The bit column gets the default 0 for existing sites.
		if (!InstallDao.checkColumnExists(env, "vgnAsSite", "underConstruction")) {
			try {
				dbms.addColumnDef(conn, "vgnAsSite", "underConstruction", dbms.getBitType(), false, Integer.valueOf(0),
						null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}
		// Installs the serialized-object table through its DAO when absent; a table-exists error
		// goes to the table handler.
		if (!InstallDao.isInstalled(env, "vgnSerializedObject")) {
			try {
				SerializedObjectDao.install(env);
			} catch (SQLException e) {
				JDBCOps.handleTableExistsException(e);
			}
		}
		// Both workflow definition tables get editorStyle with the default "v7", using
		// getStringType rather than the ASCII type used for object types.
		if (!InstallDao.checkColumnExists(env, "vgnWfDefinition", "editorStyle")) {
			try {
				dbms.addColumnDef(conn, "vgnWfDefinition", "editorStyle", dbms.getStringType(4), false, "v7", null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}
		if (!InstallDao.checkColumnExists(env, "vgnWfDefinition2", "editorStyle")) {
			try {
				dbms.addColumnDef(conn, "vgnWfDefinition2", "editorStyle", dbms.getStringType(4), false, "v7", null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}
		// Existing reference-map rows get the default unpublishPolicy "none".
		if (!InstallDao.checkColumnExists(env, "vgnReferenceMap", "unpublishPolicy")) {
			try {
				dbms.addColumnDef(conn, "vgnReferenceMap", "unpublishPolicy", dbms.getAsciiStringType(12), false,
						"none", null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}
		// Same add, populate and convert sequence as for vgnAsAttrDef, applied to relations.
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
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			} finally {
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
			}
		}
		// Same defaulted column as for attribute definitions.
		if (!InstallDao.checkColumnExists(env, "vgnAsRelation", "suppressBeanProperty")) {
			try {
				dbms.addColumnDef(conn, "vgnAsRelation", "suppressBeanProperty", dbms.getCharType(1), false, "F", null);
			} catch (SQLException e) {
				JDBCOps.handleColumnExistsException(e);
			}
		}

		// On every non-Oracle database where vgnPwsTaskInst exists, the table is rebuilt on each
		// run. Rows are copied into a temp table, the table is dropped and reinstalled from
		// PwsTaskInstDao, the rows are copied back and the temp table is dropped. The order
		// matters: the drop comes only after the copy succeeds, and there is no catch, so any
		// failure leaves this method.
		if (!(dbms instanceof OracleDbms) && InstallDao.isInstalled(env, "vgnPwsTaskInst")) {
			PreparedStatement pstmt = null;
			try {
				PwsTaskInstDao.installTempTable(env);

				pstmt = conn
						.prepareStatement("INSERT INTO vgnPwsTaskInstTp (Id, Valid, TaskType, State, StartTime, FinishTime, TimeoutTime, EffTimeoutTime, IncomingCount, ActivityDef, Parent, Process, RunningChildren, LeavesCompleted, ImplDef, MethodID, InstanceName, Priority, RootProcess, LastPauseChanged, AccumulatedRunTime, IsPaused, Properties) SELECT Id, Valid, TaskType, State, StartTime, FinishTime, TimeoutTime, EffTimeoutTime, IncomingCount, ActivityDef, Parent, Process, RunningChildren, LeavesCompleted, ImplDef, MethodID, InstanceName, Priority, RootProcess, LastPauseChanged, AccumulatedRunTime, IsPaused, Properties FROM vgnPwsTaskInst");
				pstmt.executeUpdate();
				// Each statement is closed and the variable reassigned from closeIgnoreFailure
				// before the next one is prepared; the finally closes whatever is still held if a
				// step throws.
				pstmt = JDBCOps.closeIgnoreFailure(pstmt);

				pstmt = conn.prepareStatement("DROP TABLE vgnPwsTaskInst");
				pstmt.executeUpdate();
				pstmt = JDBCOps.closeIgnoreFailure(pstmt);

				// Recreates vgnPwsTaskInst with the definition from PwsTaskInstDao before the
				// saved rows are inserted back.
				PwsTaskInstDao.install(env);

				pstmt = conn
						.prepareStatement("INSERT INTO vgnPwsTaskInst (Id, Valid, TaskType, State, StartTime, FinishTime, TimeoutTime, EffTimeoutTime, IncomingCount, ActivityDef, Parent, Process, RunningChildren, LeavesCompleted, ImplDef, MethodID, InstanceName, Priority, RootProcess, LastPauseChanged, AccumulatedRunTime, IsPaused, Properties) SELECT Id, Valid, TaskType, State, StartTime, FinishTime, TimeoutTime, EffTimeoutTime, IncomingCount, ActivityDef, Parent, Process, RunningChildren, LeavesCompleted, ImplDef, MethodID, InstanceName, Priority, RootProcess, LastPauseChanged, AccumulatedRunTime, IsPaused, Properties FROM vgnPwsTaskInstTp");
				pstmt.executeUpdate();
				pstmt = JDBCOps.closeIgnoreFailure(pstmt);

				pstmt = conn.prepareStatement("DROP TABLE vgnPwsTaskInstTp");
				pstmt.executeUpdate();
				pstmt = JDBCOps.closeIgnoreFailure(pstmt);
			} finally {
				JDBCOps.closeIgnoreFailure(pstmt);
			}
		}

		// On SQL Server only, the stage-job ordering stored procedure is installed when absent,
		// and an SQL failure is rethrown as ConfigException.
		if ((dbms instanceof MssqlDbms) && (!StageJobOrdSeqDao.isSPInstalled(env)))
			try {
				StageJobOrdSeqDao.installSP(env);
			} catch (SQLException e) {
				throw new ConfigException(e);
			}
	}

	/**
	 * Collects (CHANNELVCMID, contentMgmtId) pairs for managed objects of type VgnExtPage, then
	 * sets vgnAsChannel.pageId for each pair. The two lists stay parallel by index, so entry i of
	 * one belongs with entry i of the other.
	 */
	public static void upgradeChannelPage(Environ env) throws Exception {
		cat.debug("upgradeChannelPage()");

		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			Connection conn = env.getConnection();
			List<String> channelIds = new ArrayList<>();
			List<String> pageIds = new ArrayList<>();
			String SQL_SELECT_PAGE_IDS = "select page.CHANNELVCMID, meta.contentMgmtId from VGNEXTPAGE page, vgnAsMoMetaData meta, vgnAsMoMap map, vgnAsObjectType ot where page.CHANNELVCMID=map.keyString1 and map.recordId=meta.contentMgmtId and meta.objectTypeId=ot.id and ot.name='VgnExtPage'";

			ps = conn.prepareStatement(
					"select page.CHANNELVCMID, meta.contentMgmtId from VGNEXTPAGE page, vgnAsMoMetaData meta, vgnAsMoMap map, vgnAsObjectType ot where page.CHANNELVCMID=map.keyString1 and map.recordId=meta.contentMgmtId and meta.objectTypeId=ot.id and ot.name='VgnExtPage'");

			rs = ps.executeQuery();
			while (rs.next()) {
				cat.debug("VgnExtPage aid/oid = " + rs.getString(1) + "/" + rs.getString(2));
				channelIds.add(rs.getString(1));
				pageIds.add(rs.getString(2));
			}
			// Closed explicitly so ps can be reused for the update; the finally calls close again,
			// ignoring failures.
			rs.close();
			ps.close();

			// With no matching pages there is nothing to update and the method returns early.
			if (pageIds.isEmpty()) {
				return;
			}

			String SQL_UPDATE_PAGE_IDS = "update vgnAsChannel set pageId=? where id=(select map.keyString1 from vgnAsMoMap map, vgnAsMoMetaData meta where map.recordId=meta.contentMgmtId and meta.contentMgmtId=?)";

			ps = conn.prepareStatement(
					"update vgnAsChannel set pageId=? where id=(select map.keyString1 from vgnAsMoMap map, vgnAsMoMetaData meta where map.recordId=meta.contentMgmtId and meta.contentMgmtId=?)");

			// Per pair, pageId is set to the page's contentMgmtId. The channel row is found by
			// mapping the second parameter through vgnAsMoMap.keyString1, so channelIds.get(i) is
			// bound as a contentMgmtId in the subquery.
			for (int i = 0; i < pageIds.size(); i++) {
				ps.setString(1, pageIds.get(i));
				ps.setString(2, channelIds.get(i));
				ps.executeUpdate();
			}

			ps.close();
		} finally {
			JDBCOps.closeIgnoreFailure(rs);
			JDBCOps.closeIgnoreFailure(ps);
		}
	}

	/**
	 * Same collect-then-update pattern as upgradeChannelPage, for objects of type
	 * VgnExtSiteCTFormatMap. Here the update matches vgnAsSiteContentTypeAssoc.id directly against
	 * SITECTASSOCID, with no subquery.
	 */
	public static void upgradeSiteContentTypePage(Environ env)
			throws Exception {
		cat.debug("upgradeSiteContentTypePage()");

		Connection conn = env.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			List<String> pageAppObjectIds = new ArrayList<>();
			List<String> pageObjectIds = new ArrayList<>();
			String SQL_SELECT_PAGE_IDS = "select page.SITECTASSOCID, meta.contentMgmtId from VGNEXTSITECTFORMAT page, vgnAsMoMetaData meta, vgnAsMoMap map, vgnAsObjectType ot where page.SITECTASSOCID=map.keyString1 and map.recordId=meta.contentMgmtId and meta.objectTypeId=ot.id and ot.name='VgnExtSiteCTFormatMap'";

			ps = conn.prepareStatement(
					"select page.SITECTASSOCID, meta.contentMgmtId from VGNEXTSITECTFORMAT page, vgnAsMoMetaData meta, vgnAsMoMap map, vgnAsObjectType ot where page.SITECTASSOCID=map.keyString1 and map.recordId=meta.contentMgmtId and meta.objectTypeId=ot.id and ot.name='VgnExtSiteCTFormatMap'");

			rs = ps.executeQuery();
			while (rs.next()) {
				cat.debug("SiteCTFormatMap aid/oid = " + rs.getString(1) + "/" + rs.getString(2));
				pageAppObjectIds.add(rs.getString(1));
				pageObjectIds.add(rs.getString(2));
			}
			rs.close();
			ps.close();

			// Returns early when no format maps were found.
			if (pageObjectIds.isEmpty()) {
				return;
			}

			String SQL_UPDATE_PAGEID = "update vgnAsSiteContentTypeAssoc set pageId=? where id=?";

			ps = conn.prepareStatement("update vgnAsSiteContentTypeAssoc set pageId=? where id=?");
			// One update per collected pair, matching entry i of both lists.
			for (int i = 0; i < pageObjectIds.size(); i++) {
				ps.setString(1, pageObjectIds.get(i));
				ps.setString(2, pageAppObjectIds.get(i));
				ps.executeUpdate();
			}

			ps.close();
		} finally {
			JDBCOps.closeIgnoreFailure(rs);
			JDBCOps.closeIgnoreFailure(ps);
		}
	}
}
