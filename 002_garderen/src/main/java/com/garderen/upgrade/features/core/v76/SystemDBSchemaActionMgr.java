/*
 * Upgrades the system database schema as one action step. The step opens a JDBC connection from
 * the configured JDBC component and verifies it. On that connection it runs a DDL phase and then a
 * DML phase, and always closes the connection at the end. The DDL phase drops the published-status
 * functions, adds any missing columns or tables, then reinstalls the functions. Each addition is
 * guarded by an existence check, so a rerun skips finished work. The DML phase deletes a fixed
 * content object, clears rows keyed by workflow and service definition ids, and removes a
 * static-file object type.
 */
package com.garderen.upgrade.features.core.v76;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.install.InstallMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.persist.dao.AuditDao;
import com.garderen.as.server.persist.dao.ExpiredPublishedItemsDao;
import com.garderen.as.server.persist.dao.OmnibusOpDao;
import com.garderen.as.server.persist.dao.PubStatFuncDao;
import com.garderen.as.server.persist.dao.SwitchDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.server.dao.EpPubAssetManifestBase;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class SystemDBSchemaActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr {
   /**
    * Shared by the step and the static helpers; each debug message is built only after
    * isDebugEnabled, so the string work is skipped when debug logging is off.
    */
   private static final ContextLogger cat = LoggingManager.getContextLogger(SystemDBSchemaActionMgr.class.getName());

   @Override
   public void setAppServerClient(AppServerClient client) {
   }

   @Override
   public void setContainedActionMgrs(ActionMgrBase[] mgrs) {
   }

   @Override
   public ActionStepMgr getActionStepMgr() {
      // Holds exactly one step; the manager is built with the ROLLBACK_ON_FAILURE policy, so the
      // step's returned status is what that policy acts on.
      ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
      stepMgr.addStep(new UpgradeDBSchema());
      return stepMgr;
   }

   /**
    * Inner rather than static so doStep can reach the enclosing manager's component, its
    * from-version and its private upgrade methods through SystemDBSchemaActionMgr.this.
    */
   class UpgradeDBSchema extends ActionStep {
      public UpgradeDBSchema() {
         super(1);
         // The description comes from message "323", filled with the full version string of
         // getInstance760.
         this.setDescription(ConfigMsg.getMsgObject("323", VersionInfo.getInstance760().getFullVersion()));
      }

      @Override
      public ConfigStatus doStep() {
         Environ env = new Environ();
         Connection conn = null;
         ConfigStatus status = ConfigStatus.getOK();

         try {
            JDBCComponent jdbcComp = SystemDBSchemaActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();
            conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
            JDBCOps jdbcOps = new JDBCOps();
            // Verification runs on the same driver settings used for the connection; if it throws,
            // neither phase runs and the connection is still closed.
            jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);
            if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
               // The target version is the running VersionInfo instance and the source is the
               // manager's from-version; both are used only in the debug message.
               String to = VersionInfo.getInstance().getFullVersion();
               SystemDBSchemaActionMgr.cat.debug(JDBCOps.genJDBCInfoStr("Upgrading System Schema from " + SystemDBSchemaActionMgr.this.getFromVersion().getFullVersion() + " to " + to, jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
            }

            // Each phase also builds its own Environ on this same connection, so all schema and
            // data changes go through one connection.
            env.initOther(conn);
            env.getDbConnection().forgetDbms();
            if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
               SystemDBSchemaActionMgr.cat.debug("Upgrading Management Stage DDL");
            }

            // The DDL phase runs first; if it throws, the DML phase is skipped. Its returned
            // status is not read, so only exceptions signal failure.
            SystemDBSchemaActionMgr.this.upgradeManagementStageDDL(conn);
            if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
               SystemDBSchemaActionMgr.cat.debug("Upgrading Enhanced File Management DML");
            }

            SystemDBSchemaActionMgr.this.upgradeEnhancedFileManagementDML(conn);
            status = ConfigStatus.getOK();
         } catch (Exception e) {
            if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
               SystemDBSchemaActionMgr.cat.debug("upgrade exception", e);
            }

            status = ConfigStatus.createError(e);
            return status;
         } finally {
            JDBCOps.closeIgnoreFailure(conn);
         }

         return status;
      }
   }

   /**
    * All table helpers share one Environ built on the caller's connection. The published-status
    * functions are uninstalled before any table change and installed again only after the last
    * helper returns; false is passed to both calls.
    */
   private ConfigStatus upgradeManagementStageDDL(Connection conn) throws Exception {
      Environ env = new Environ();
      env.initOther(conn);
      env.getDbConnection().forgetDbms();
      PubStatFuncDao.uninstall(conn, false);
      // Helpers run in a fixed order and any exception propagates out of this method, skipping the
      // later helpers and the reinstall.
      upgradeCMSObject(env);
      upgradeRecordSource(env);
      upgradeObjectSnapshotSet(env);
      upgradeSubJobProgress(env);
      upgradeStageManifest(env);
      upgradeEpPubAssetManifest(env);
      upgradeObjectType(env);
      upgradeAudit(env);
      upgradeSwitch(env);
      upgradeOmnibusOp(env);
      upgradeExpiredPublishedItems(env);
      PubStatFuncDao.install(conn, false);
      return ConfigStatus.getOK();
   }

   /**
    * The three locals are declared outside the try so the finally can close whichever of them were
    * opened, whether the method returns normally or throws.
    */
   private ConfigStatus upgradeEnhancedFileManagementDML(Connection conn) throws Exception {
      Statement stmt = null;
      Statement stmt1 = null;
      ResultSet rs = null;

      ConfigStatus result;
      try {
         Environ env = new Environ();
         env.initOther(conn);
         env.getDbConnection().forgetDbms();
         MsgObject mo = InstallMsg.getMsgObject("22", "StaticFileRef");
         cat.debug(mo);
         // The object is removed by its fixed id through the CMS client before any direct SQL
         // runs.
         ObjectId rsId = new ObjectId("StaticFileRefe00470688a5ee009a09130aRCSR");
         CMS cms = new CMS();
         cms.deleteObject(rsId);
         cat.debug("Removing Appsvcs data for WFs/PTs");
         // Two statements are needed: stmt runs the deletes while stmt1 holds the open query,
         // because executing another statement on stmt1 would close its current result set.
         stmt = conn.createStatement();
         stmt1 = conn.createStatement();
         rs = stmt1.executeQuery("select id from vgnWfDefinition");
         this.removeAppsvcsData(rs, stmt);
         // The first query's result set and statement are closed before stmt1 is reassigned; the
         // second pair is closed by the finally.
         JDBCOps.closeIgnoreFailure(rs);
         JDBCOps.closeIgnoreFailure(stmt1);
         stmt1 = conn.createStatement();
         // The second pass uses xMLId values from the service definitions where the first pass
         // used workflow definition ids.
         rs = stmt1.executeQuery("select xMLId from vgnWfPWSServiceDef");
         this.removeAppsvcsData(rs, stmt);
         // Runs only after both id passes finish, on its own statement.
         this.removeStaticFileObjectType(conn);
         result = ConfigStatus.getOK();
      } finally {
         JDBCOps.closeIgnoreFailure(rs);
         JDBCOps.closeIgnoreFailure(stmt1);
         JDBCOps.closeIgnoreFailure(stmt);
      }

      return result;
   }

   /**
    * For each row, the first column's value keys four deletes against different tables and
    * columns. An empty result set deletes nothing. The caller owns both arguments and closes them;
    * this method only advances rs.
    */
   private void removeAppsvcsData(ResultSet rs, Statement stmt) throws Exception {
      String vcmId = "";

      while(rs.next()) {
         vcmId = rs.getString(1);
         stmt.execute("delete from vgnAsMoMetaData where contentMgmtId = '" + vcmId + "'");
         stmt.execute("delete from vgnAsMoMap where recordId = '" + vcmId + "'");
         stmt.execute("delete from vgnAsStaticFileRef where id = '" + vcmId + "'");
         stmt.execute("delete from vgnAsChannelFileAssociation where vcmObjectId = '" + vcmId + "'");
      }

   }

   /**
    * Deletes the object type row and the metadata and map rows keyed by the fixed static-file ids.
    * The statement is closed in the finally even if a delete throws.
    */
   private void removeStaticFileObjectType(Connection conn) throws SQLException {
      Statement stmt = conn.createStatement();

      try {
         stmt.execute("delete from vgnAsObjectType where id = 'STATICFILE00000000000000000000000000TYPE'");
         stmt.execute("delete from vgnAsMoMetaData where contentMgmtId = 'STATICFILE00000000000000000000000000STFL'");
         stmt.execute("delete from vgnAsMoMap where recordId = 'STATICFILE00000000000000000000000000STFL'");
      } finally {
         JDBCOps.closeIgnoreFailure(stmt);
      }

   }

   /**
    * Adds contentOffset as a big-integer column, passing false, the value -1 and no populate
    * statement. The existence check skips tables already upgraded. Any SQLException from the add
    * goes to handleColumnExistsException, whose outcome decides whether it propagates.
    */
   static void upgradeSubJobProgress(Environ env) throws Exception {
      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();
      if (!InstallDao.checkColumnExists(env, "vgnSubJobProgress", "contentOffset")) {
         try {
            dbms.addColumnDef(conn, "vgnSubJobProgress", "contentOffset", dbms.getBigIntType(), false, Integer.valueOf("-1"), null);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

   }

   /**
    * Adds pubModCount1 and pubModCount2 to both vgnCMSObject and vgnCMSObject2. Each is added with
    * false and -1, and its populate statement copies the row's modCount. Each column is checked
    * and added on its own, so a partly upgraded table gets only its missing columns.
    */
   static void upgradeCMSObject(Environ env) throws Exception {
      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();
      String sql = null;
      if (!InstallDao.checkColumnExists(env, "vgnCMSObject", "pubModCount1")) {
         try {
            sql = "update vgnCMSObject set pubModCount1 = modCount";
            dbms.addColumnDef(conn, "vgnCMSObject", "pubModCount1", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnCMSObject", "pubModCount2")) {
         try {
            sql = "update vgnCMSObject set pubModCount2 = modCount";
            dbms.addColumnDef(conn, "vgnCMSObject", "pubModCount2", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnCMSObject2", "pubModCount1")) {
         try {
            sql = "update vgnCMSObject2 set pubModCount1 = modCount";
            dbms.addColumnDef(conn, "vgnCMSObject2", "pubModCount1", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnCMSObject2", "pubModCount2")) {
         try {
            sql = "update vgnCMSObject2 set pubModCount2 = modCount";
            dbms.addColumnDef(conn, "vgnCMSObject2", "pubModCount2", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

   }

   /**
    * Both counters are seeded from modCount as in upgradeCMSObject. recordSourceId is a
    * 40-character column passed true and no value, and it is filled by a correlated subquery. It
    * takes the recordSource of the vgnRecord row whose id equals obj; a snapshot with no matching
    * record gets null.
    */
   static void upgradeObjectSnapshotSet(Environ env) throws Exception {
      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();
      String sql = null;
      if (!InstallDao.checkColumnExists(env, "vgnObjectSnapshotSet", "pubModCount1")) {
         try {
            sql = "update vgnObjectSnapshotSet set pubModCount1 = modCount";
            dbms.addColumnDef(conn, "vgnObjectSnapshotSet", "pubModCount1", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnObjectSnapshotSet", "pubModCount2")) {
         try {
            sql = "update vgnObjectSnapshotSet set pubModCount2 = modCount";
            dbms.addColumnDef(conn, "vgnObjectSnapshotSet", "pubModCount2", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnObjectSnapshotSet", "recordSourceId")) {
         try {
            String populateSQL = "update vgnObjectSnapshotSet set recordSourceId = (select recordSource from vgnRecord where vgnRecord.id = vgnObjectSnapshotSet.obj)";
            dbms.addColumnDef(conn, "vgnObjectSnapshotSet", "recordSourceId", dbms.getCharType(40), true, null, populateSQL);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

   }

   /**
    * Same two counters as the other tables, but they are seeded from snapModCount rather than
    * modCount.
    */
   static void upgradeStageManifest(Environ env) throws Exception {
      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();
      String sql = null;
      if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "pubModCount1")) {
         try {
            sql = "update vgnStageManifest set pubModCount1 = snapModCount";
            dbms.addColumnDef(conn, "vgnStageManifest", "pubModCount1", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "pubModCount2")) {
         try {
            sql = "update vgnStageManifest set pubModCount2 = snapModCount";
            dbms.addColumnDef(conn, "vgnStageManifest", "pubModCount2", dbms.getIntType(), false, Integer.valueOf("-1"), sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

   }

   /**
    * Acts only when both counter columns are missing; if just one exists, the table is left as it
    * is.
    */
   static void upgradeEpPubAssetManifest(Environ env) throws Exception {
      env.getDbms();
      Connection conn = env.getConnection();
      String sql = null;
      Statement statement = null;
      if (!InstallDao.checkColumnExists(env, "vgnEpPubAssetManifest", "pubModCount1") && !InstallDao.checkColumnExists(env, "vgnEpPubAssetManifest", "pubModCount2")) {
         try {
            // Every manifest row is deleted first, so no existing rows remain once the table is
            // rebuilt.
            sql = "DELETE FROM vgnEpPubAssetManifest";
            statement = conn.createStatement();
            statement.execute(sql);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         } finally {
            JDBCOps.closeIgnoreFailure(statement);
         }

         // Recreate the table with the new layout
         try {
            // statement is reassigned only after the first finally has closed it.
            // EpPubAssetManifestBase.install runs only if the drop succeeds.
            sql = "drop table vgnEpPubAssetManifest";
            statement = conn.createStatement();
            statement.execute(sql);
            EpPubAssetManifestBase.install(env);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         } finally {
            JDBCOps.closeIgnoreFailure(statement);
         }

      }
   }

   /**
    * Adds a nullable-flagged big-integer version column with no value and no populate statement.
    */
   static void upgradeObjectType(Environ env) throws Exception {
      if (!InstallDao.checkColumnExists(env, "vgnAsObjectType", "version")) {
         try {
            env.getDbms().addColumnDef(env.getConnection(), "vgnAsObjectType", "version", env.getDbms().getBigIntType(), true, null, null);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

   }

   /**
    * Both vgnRecordSource and vgnRecordSource2 get the same two columns, each checked separately.
    */
   static void upgradeRecordSource(Environ env) throws Exception {
      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();
      if (!InstallDao.checkColumnExists(env, "vgnRecordSource", "changeDate")) {
         try {
            // changeDate is passed false and a Timestamp of zero milliseconds.
            dbms.addColumnDef(conn, "vgnRecordSource", "changeDate", dbms.getDateType(), false, new Timestamp(0L), null);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnRecordSource", "changePending")) {
         try {
            // changePending is an 80-character string added through addColumnDefWithDDLDefault
            // with "None", unlike the other columns, which use addColumnDef.
            dbms.addColumnDefWithDDLDefault(conn, "vgnRecordSource", "changePending", dbms.getStringType(80), false, "None", null);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnRecordSource2", "changeDate")) {
         try {
            dbms.addColumnDef(conn, "vgnRecordSource2", "changeDate", dbms.getDateType(), false, new Timestamp(0L), null);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

      if (!InstallDao.checkColumnExists(env, "vgnRecordSource2", "changePending")) {
         try {
            dbms.addColumnDefWithDDLDefault(conn, "vgnRecordSource2", "changePending", dbms.getStringType(80), false, "None", null);
         } catch (SQLException e) {
            JDBCOps.handleColumnExistsException(e);
         }
      }

   }

   /**
    * Installs the whole audit table only when isInstalled reports it missing; an SQLException goes
    * to handleTableExistsException.
    */
   static void upgradeAudit(Environ env) throws Exception {
      if (!InstallDao.isInstalled(env, "vgnAudit")) {
         try {
            AuditDao.install(env);
         } catch (SQLException e) {
            JDBCOps.handleTableExistsException(e);
         }
      }

   }

   static void upgradeOmnibusOp(Environ env) throws Exception {
      if (!InstallDao.isInstalled(env, "vgnOmnibusOp")) {
         try {
            OmnibusOpDao.install(env);
         } catch (SQLException e) {
            JDBCOps.handleTableExistsException(e);
         }
      }

   }

   /**
    * DeploymentUtil.init runs only when the switch table was missing and its install did not
    * throw, so an existing table is never initialised again here.
    */
   static void upgradeSwitch(Environ env) throws Exception {
      if (!InstallDao.isInstalled(env, "vgnSwitch")) {
         try {
            SwitchDao.install(env);
            DeploymentUtil.init(env);
         } catch (SQLException e) {
            JDBCOps.handleTableExistsException(e);
         }
      }

   }

   /**
    * Unlike the other table installers, ExpiredPublishedItemsDao.install takes the raw connection
    * instead of the Environ.
    */
   static void upgradeExpiredPublishedItems(Environ env) throws Exception {
      if (!InstallDao.isInstalled(env, "vgnExpiredPublishedItems")) {
         try {
            ExpiredPublishedItemsDao.install(env.getConnection());
         } catch (SQLException e) {
            JDBCOps.handleTableExistsException(e);
         }
      }

   }
}
