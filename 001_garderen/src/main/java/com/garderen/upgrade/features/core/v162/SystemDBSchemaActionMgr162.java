/*
 * Upgrades the system database schema as two action steps that run in a fixed order and each open
 * their own connection from the CMS JDBC component. The first step adds two indexes if they are
 * not yet installed, then rewrites data source names in the record source tables and JMS
 * destinations in vgnSchedOp. The second step widens vgnJobEngineMsg.msgId to a 512-length string
 * type, adapting identifier case and index handling to the database type. Every change is guarded
 * by an index or column existence check, or by a WHERE clause that skips rows already converted,
 * so a repeat run makes no further changes to those rows or objects.
 */
package com.garderen.upgrade.features.core.v162;

import com.garderen.as.server.persist.dao.AsChannelDao;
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
import java.sql.Statement;

/**
 * Adding INDEX on  VGNCMSOBJECT2 table .
 * 
 * 
 */

public class SystemDBSchemaActionMgr162 extends ContentMgmtActionMgr {

	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(SystemDBSchemaActionMgr162.class.getName());
	/**
	 * Index on vgnCMSObject2 over typeField and parentProjectId, created only when InstallDao
	 * reports it missing.
	 */
	private static final String INDEX_NAME = "VGNPARPROJTYPEIDX2" ;
	/**
	 * Index on vgnJobEngineMsg that is dropped before msgId is altered on databases other than
	 * PostgreSQL, DB2 and Oracle, and rebuilt afterwards only on SQL Server.
	 */
	private static final String VGNMSGIDX = "vgnMsgIdx";
	
	@Override
	@SuppressWarnings("synthetic-access")
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

		
		// The schema step runs before the column-size step.
		mgr.addStep(new UpgradeDBSchema());
		mgr.addStep(new UpgradeJOBEngineColumnSize());
		
		return mgr;
	}

	private class UpgradeDBSchema extends ActionStep {

		@SuppressWarnings("synthetic-access")
		private UpgradeDBSchema() {
			super(1);
			setDescription(UpgradeMsg.getMsgObject("50", VersionInfo.getInstance1620().getFullVersion()));
		}
		@SuppressWarnings({ "synthetic-access" })
		@Override
		public ConfigStatus doStep() 
		{
			ConfigStatus status = ConfigStatus.getOK();
			Connection conn = null;
			Statement stmt = null;
			IConfigSpaceCS configSpaceCS = null;

			try 
			{
				configSpaceCS = getIConfigSpace();
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
				JDBCComponent JdbcComp = cmsComp.getJDBCComponent();
                EnvironBase env = UpgradeUtil.getEnv(JdbcComp);
                conn = env.getConnection();
                Dbms dbms = env.getDbms();
                
                // Checking for the index first keeps a second run of the upgrade from trying to
                // create it again.
                if (!(InstallDao.isIndexInstalled(env, INDEX_NAME)))
                {
                	dbms.createIndex(conn, INDEX_NAME, "vgnCMSObject2",
                            new String[] { "typeField", "parentProjectId" }, false, false);
        		}
                
                // The partial index is installed by AsChannelDao only when vgnIXRtChnlName is not
                // already present.
                if (!InstallDao.isIndexInstalled(env, "vgnIXRtChnlName")) {
                    AsChannelDao.installPartialIndex(env);
                }
                
                // One statement is shared by both update blocks below and is closed in finally,
                // before the connection.
                stmt = conn.createStatement();
                String [] recSrcTbls = new String[] {"vgnRecordSource", "vgnRecordSource2"};
                for (String tbl : recSrcTbls) {
                    if (InstallDao.checkColumnExists(env, tbl, "dataSource")) {
                        // Prefixes bare data source names; for example 'jdbc/x' becomes
                        // 'java:openejb/Resource/jdbc/x'. Rows that already start with the prefix
                        // are skipped, so a rerun updates zero rows.
                        String recordSourceUpdateQuery = "update " + tbl + " set " + "dataSource" 
                                + " = concat('java:openejb/Resource/', " + "dataSource" + ") where " + "dataSource" + " not like ('java:openejb/Resource/%')";
                        int updatedRow = stmt.executeUpdate(recordSourceUpdateQuery);
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug(updatedRow + " rows have been updated in " + tbl + " table.");
                        }
                    }
                }
                
                if (InstallDao.checkColumnExists(env, "vgnSchedOp", "destination")) {
                    // Rewrites destinations that start with 'jms/'; for example 'jms/queueA'
                    // becomes 'java:comp/env/queueA'. Rows that no longer match the LIKE pattern
                    // are left untouched.
                    String updQuery = "update vgnSchedOp set destination = replace(destination, 'jms/', 'java:comp/env/') where destination like ('jms/%')";
                    int updatedRow = stmt.executeUpdate(updQuery);
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(updatedRow + " rows have been updated in the " + "vgnSchedOp"
                                + " table.");
                    }
                }
                
			} 
			catch (Exception exp) 
			{
				LOGGER.error("Exception while upgrading System DB Schema ", exp);
				// Every failure in this step, from the lookups to the SQL updates, becomes an
				// error status carrying the exception, and earlier changes in the step are not
				// undone.
				status = ConfigStatus.createError(UpgradeMsg.getMsgObject("49"),
						exp);
			} finally {
                // The statement is closed before the connection, and both closes ignore failures
                // so they cannot mask the status.
                JDBCOps.closeIgnoreFailure(stmt);
                JDBCOps.closeIgnoreFailure(conn);
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
			return status;
			
		}

		@Override
		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}

	}
	
	/**
	 * Widens vgnJobEngineMsg.msgId to a 512-length string column, handling identifier case and the
	 * msgId index per database type.
	 */
	private class UpgradeJOBEngineColumnSize extends ActionStep {

		@SuppressWarnings("synthetic-access")
		private UpgradeJOBEngineColumnSize() {
			super(1);
			setDescription(UpgradeMsg.getMsgObject("101", VersionInfo.getInstance1620().getFullVersion()));
		}
		@SuppressWarnings({ "synthetic-access" })
		@Override
		public ConfigStatus doStep() 
		{
			ConfigStatus status = ConfigStatus.getOK();
			Connection conn = null;
			IConfigSpaceCS configSpaceCS = null;
			try 
			{
				configSpaceCS = getIConfigSpace();
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
				JDBCComponent JdbcComp = cmsComp.getJDBCComponent();
                EnvironBase env = UpgradeUtil.getEnv(JdbcComp);
                conn = env.getConnection();
                Dbms dbms = env.getDbms();
                // The configured database type string is compared against Dbms.Type names to
                // choose the identifier case and the index handling.
                String dbType = JdbcComp.getVariableValue("DATABASE_TYPE");
                // widen vgnJobEngineMsg.msgId, using the identifier case each database expects
                if (InstallDao.checkColumnExists(env, "vgnJobEngineMsg", "msgId"))
                {
                	// The column type text comes from the Dbms implementation, so the same length
                	// of 512 gives each database its own type syntax.
                	String columnDef = dbms.getStringType(512);
                String tableName= null;
                String columnName = null;
                // PostgreSQL gets lowercase names here, so the alter targets
                // vgnjobenginemsg.msgid.
                if (dbType.equals(Dbms.Type.POSTGRESQL.toString()))
                {
                	tableName = "vgnJobEngineMsg".toLowerCase();
                	columnName = "msgId".toLowerCase();
                }
                else if (dbType.equals(Dbms.Type.DB2.toString()) || dbType.equals(Dbms.Type.ORACLE.toString()))
                {
                	// DB2 and Oracle get uppercase names, giving VGNJOBENGINEMSG.MSGID.
                	tableName = "vgnJobEngineMsg".toUpperCase();
                	columnName = "msgId".toUpperCase();
                }
                else
                {
                	tableName = "vgnJobEngineMsg";
                	columnName = "msgId";
                	// On the remaining database types the names are used as written, and vgnMsgIdx
                	// is dropped before msgId is altered.
                	dbms.dropIndex(conn, VGNMSGIDX, tableName);
                }
                // The same alterColumn call runs for every database type; only the names passed to
                // it differ.
                dbms.alterColumn(conn , tableName , columnName, columnDef , false, "''");
                if (dbType.equals(Dbms.Type.SQLSERVER.toString()))
                {
                	// Only SQL Server gets vgnMsgIdx recreated on the widened column after the
                	// alter.
                	dbms.createIndex(conn, VGNMSGIDX, tableName, new String[] { columnName }, true, false);
                }
                if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("column size has been updated VGNJOBENGINEMSG.MSDID table.");
				}
                }
			}
			catch (Exception exp) 
			{
				LOGGER.error("Exception while upgrading column size for VGNJOBENGINEMSG.MSGID" , exp);
				// Any exception, including one from the drop or the alter, turns into an error
				// status. If the table has no msgId column, nothing is changed and the status
				// stays OK.
				status = ConfigStatus.createError(UpgradeMsg.getMsgObject("102",
						"vgnJobEngineMsg" + "msgId"), exp);
			} finally {
                // Only the connection is opened in this step, and it is closed with failures
                // ignored before the config space handle is released.
                JDBCOps.closeIgnoreFailure(conn);
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {
                    }
                }
            }
			return status;	
		}

		@Override
		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}
	
}
