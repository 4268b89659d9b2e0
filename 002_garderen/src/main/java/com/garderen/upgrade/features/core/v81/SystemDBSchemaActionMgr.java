/*
 * Upgrades the system database schema as three ordered steps: DDL changes, then PWS id updates,
 * then a rewrite of vgnReferenceMap rows. getActionStepMgr queues the steps, and the manager is
 * built in ROLLBACK_ON_FAILURE mode. Each step reads its driver class, URL and properties from the
 * JDBCComponent reached through getCSComponent. UpgradeDBSchema and UpgradeReferences open their
 * own connection and wrap it in an Environ, while UpgradePWSIds passes the raw settings to
 * PwsTablesUpdate. The static upgradeSystemDDL checks whether each table, column or index exists
 * before creating it, so a repeated run mostly skips work already done.
 */
package com.garderen.upgrade.features.core.v81;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.ExpiredPublishedItemsDao;
import com.garderen.as.server.persist.dao.ProductivityFeatureAssocDao;
import com.garderen.as.server.persist.dao.QuickActionDao;
import com.garderen.as.server.persist.dao.SavedSearchDao;
import com.garderen.as.server.persist.dao.ShortcutDao;
import com.garderen.cms.server.dao.EpAccumDao;
import com.garderen.cms.server.dao.EpStateDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.JobCompletionEventBase;
import com.garderen.cms.server.dao.MonitorDpEndpointDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.cms.server.dao.ReferenceMapSnapshotBase;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.database.BaseDBUpdate;
import com.garderen.config.upgrade.database.ProgramInput;
import com.garderen.config.upgrade.database.PwsTablesUpdate;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SystemDBSchemaActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr
{
    /**
     * One logger shared by the static DDL method and the three inner steps, which reach it through
     * the outer class name.
     */
    private static final ContextLogger cat = LoggingManager.getContextLogger(SystemDBSchemaActionMgr.class.getName());
    /**
     * Same name as the literal index that upgradeSystemDDL drops and recreates on
     * vgnRecordKeyMap.recordId.
     */
    private static final String RECORD_MAP_INDEX = "vgnRecIdIdx";
    /**
     * Same name as the literal index that upgradeSystemDDL drops and recreates on
     * vgnReferenceMap.referrerId.
     */
    private static final String REFERENCE_MAP_INDEX = "vgnRefMapRrIdx";

    /**
     * The client is ignored; no step here uses one, because database settings come from
     * getCSComponent instead.
     */
    @Override
    public void setAppServerClient(AppServerClient appServerClient)
    {
    }

    /**
     * Ignored; this manager runs only its own three steps and holds no contained managers.
     */
    @Override
    public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
    {
    }

    /**
     * Builds a new step manager on every call, so the steps carry no state from one call to the
     * next.
     */
    @Override
    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        // UpgradeDBSchema is added first, so its schema changes, including the metadata column on
        // vgnReferenceMap, are applied before UpgradeReferences rewrites that table.
        mgr.addStep(new UpgradeDBSchema());
        mgr.addStep(new UpgradePWSIds());
        mgr.addStep(new UpgradeReferences());
        return mgr;
    }

    /**
     * Normalises vgnReferenceMap in one transaction: it changes a type code, renames three
     * referenceName values, then collects groups of identical rows and hands them to
     * ReferenceMapDao.
     */
    class UpgradeReferences
            extends ActionStep
    {
        public UpgradeReferences()
        {
            super(1);
            super.setDescription(ConfigMsg.getMsgObject("441"));
        }

        @Override
        public ConfigStatus doStep()
        {
            Environ env = new Environ();
            Connection conn = null;
            try
            {
                // Goes through the outer instance, so this inner step must run inside a configured
                // SystemDBSchemaActionMgr.
                JDBCComponent jdbcComp = SystemDBSchemaActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();
                conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
                JDBCOps jdbcOps = new JDBCOps();
                jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);
                if (SystemDBSchemaActionMgr.cat.isDebugEnabled())
                {
                    String to = VersionInfo.getInstance().getFullVersion();
                    SystemDBSchemaActionMgr.cat.debug(JDBCOps.genJDBCInfoStr("Upgrading System Schema to " + to, jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
                }
                // The Environ wraps the same connection that the raw statements below use, so its
                // Dbms and DAO calls share this transaction.
                env.initOther(conn);
                env.getDbConnection().forgetDbms();
                // Turns off auto-commit, so all four updates and the duplicate handling are
                // committed together at the commit below, or rolled back together on a
                // SQLException.
                conn.setAutoCommit(false);
                Dbms dbms = env.getDbms();
                if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
                    SystemDBSchemaActionMgr.cat.debug("Updating the vgnReferenceMap table to set the type field value changed to 'X' for system defined object type references.");
                }
                PreparedStatement stmt = null;
                // Only rows with type 'D' and a referenceName of objectType or objectTypeId are
                // switched to 'X'. A 'D' row named, say, pageId keeps its type.
                String updateRefSQL = "update vgnReferenceMap set type='X' where type='D' and (referenceName='objectType' or referenceName='objectTypeId')";
                try
                {
                    stmt = conn.prepareStatement(updateRefSQL);
                    stmt.executeUpdate();
                    // Each statement is closed before the variable is reused. A failure to close
                    // is swallowed, so the next update still runs on the same connection.
                    if (stmt != null)
                    {
                        try
                        {
                            stmt.close();
                        }
                        catch (SQLException ignore)
                        {
                        }
                    }
                    stmt = null;
                    // Renames by exact match: a row whose referenceName is 'CPS Channel Page'
                    // becomes 'pageId', and every other name is left alone.
                    updateRefSQL = "update vgnReferenceMap set referenceName='pageId' where referenceName = 'CPS Channel Page'";
                    stmt = conn.prepareStatement(updateRefSQL);
                    stmt.executeUpdate();
                    if (stmt != null)
                    {
                        try
                        {
                            stmt.close();
                        }
                        catch (SQLException ignore)
                        {
                        }
                    }
                    stmt = null;
                    // Exact-match rename to 'defaultTemplate'. It runs after the earlier updates
                    // in the same uncommitted transaction.
                    updateRefSQL = "update vgnReferenceMap set referenceName='defaultTemplate' where referenceName = 'Default Presentation Template'";
                    stmt = conn.prepareStatement(updateRefSQL);
                    stmt.executeUpdate();
                    if (stmt != null) {
                        try
                        {
                            stmt.close();
                        }
                        catch (SQLException ignore)
                        {
                        }
                    }
                    stmt = null;
                    // Exact-match rename to 'defaultLayout'. This is the last rename before
                    // duplicates are looked for, so the duplicate search sees the new names.
                    updateRefSQL = "update vgnReferenceMap set referenceName='defaultLayout' where referenceName = 'Default Presentation Layout'";
                    stmt = conn.prepareStatement(updateRefSQL);
                    stmt.executeUpdate();
                    if (stmt != null) {
                        try
                        {
                            stmt.close();
                        }
                        catch (SQLException ignore)
                        {
                        }
                    }
                    stmt = null;
                    if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
                        SystemDBSchemaActionMgr.cat.debug("Removing the duplicate records from vgnReferenceMap table.");
                    }
                    // Groups on all seven selected columns, and HAVING count(*) > 1 returns one
                    // row per group of identical rows. For example, three identical rows yield a
                    // single result row, while a row that is unique is not returned.
                    stmt = conn.prepareStatement("SELECT referrerId, referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy from vgnReferenceMap GROUP BY referrerId, referentId, recordSourceId, referenceName, type,publishPolicy, unpublishPolicy HAVING count(*) > 1");
                    ResultSet rs = stmt.executeQuery();
                    Set<ReferenceMapRow> rows = new HashSet<>();
                    // n is reset for each row, so the setters read columns 1 to 7 in SELECT order.
                    // Reordering the select list means reordering these setters as well.
                    int n = 1;
                    while (rs.next())
                    {
                        ReferenceMapRow row = new ReferenceMapRow();
                        n = 1;
                        row.setReferrerId(ServerObjectId.fromResultSet(rs, n++));
                        row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
                        row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
                        row.setReferenceName(dbms.getString(rs, n++));
                        row.setType(dbms.getString(rs, n++));
                        row.setPublishPolicy(dbms.getString(rs, n++));
                        row.setUnpublishPolicy(dbms.getString(rs, n++));
                        // The query does not select metadata, so every collected row carries null
                        // for it.
                        row.setMetadata(null);
                        rows.add(row);
                    }
                    // If no duplicates are found, nothing is handed to the DAO and the step goes
                    // straight to committing the updates.
                    if (rows.size() > 0) {
                        if (SystemDBSchemaActionMgr.cat.isDebugEnabled())
                        {
                            SystemDBSchemaActionMgr.cat.debug("Found duplicate records in vgnReferenceMap table. ");
                            // The rows are logged only at debug level, one line per duplicated
                            // group.
                            Iterator it = rows.iterator();
                            while (it.hasNext())
                            {
                                ReferenceMapRow refRow = (ReferenceMapRow)it.next();
                                SystemDBSchemaActionMgr.cat.debug("vgnReferenceMap - record: " + refRow.getReferrerId() + " : referrerId, " + refRow.getReferentId() + " : referentId, " + refRow.getReferenceName() + " : referenceName, " + refRow.getRecordSourceId() + " : recordSourceId, " + refRow.getType() + " : Type " + refRow.getPublishPolicy() + " : publishPolicy, " + refRow.getUnpublishPolicy() + " : unpublishPolicy");
                            }
                        }
                        // Passes one representative row per duplicated group to
                        // ReferenceMapDao.insertRows through env, before the commit, so it falls
                        // in the same transaction.
                        ReferenceMapDao.insertRows(env, rows.toArray(new ReferenceMapRow[rows.size()]));
                    }
                    conn.commit();
                }
                catch (SQLException e)
                {
                    // Undoes every uncommitted update from this step. If the rollback itself
                    // fails, that failure is only logged, and the original SQLException is still
                    // the one reported.
                    try
                    {
                        conn.rollback();
                    }
                    catch (SQLException exc)
                    {
                        if (SystemDBSchemaActionMgr.cat.isErrorEnabled()) {
                            SystemDBSchemaActionMgr.cat.error("Error rolling back transaction.", exc);
                        }
                    }
                    // The wrapped exception is caught by the outer catch below and returned as an
                    // error status instead of escaping doStep.
                    throw new ConfigException(e);
                }
                finally
                {
                    // Closes whatever statement is still held, such as the SELECT or one left open
                    // when an update failed.
                    JDBCOps.closeIgnoreFailure(stmt);
                }
                return ConfigStatus.getOK();
            }
            catch (Exception ex)
            {
                // Any failure, including the rethrown ConfigException, becomes an error
                // ConfigStatus for the step manager.
                return ConfigStatus.createError(ex);
            }
            finally
            {
                // The connection is closed whether the step succeeded or failed.
                JDBCOps.closeIgnoreFailure(conn);
            }
        }
    }

    /**
     * Runs PwsTablesUpdate against the same database settings. Unlike the other steps, it opens no
     * connection or Environ itself.
     */
    class UpgradePWSIds
            extends ActionStep
    {
        public UpgradePWSIds()
        {
            super(1);
            super.setDescription(ConfigMsg.getMsgObject("438"));
        }

        @Override
        public ConfigStatus doStep()
        {
            try
            {
                JDBCComponent jdbcComp = SystemDBSchemaActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();
                if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
                    SystemDBSchemaActionMgr.cat.debug(JDBCOps.genJDBCInfoStr("Upgrading PWS Ids: ", jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
                }
                // ProgramInput carries only the driver class, URL and properties, so
                // PwsTablesUpdate has to obtain its own connection from them.
                ProgramInput programInput =
                        new ProgramInput(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
                                jdbcComp.getDriverProperties());

                BaseDBUpdate driver = new PwsTablesUpdate(programInput);
                driver.execute();
            }
            catch (Exception ex)
            {
                // Any exception from building or running the update is returned as an error
                // status.
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Applies the schema upgrade in three calls: the app-services tables, this class's system DDL,
     * then the delivery DDL.
     */
    class UpgradeDBSchema
            extends ActionStep
    {
        public UpgradeDBSchema()
        {
            super(1);
            // The description is built from the getInstance810 version, while the debug line below
            // logs the getInstance full version.
            super.setDescription(ConfigMsg.getMsgObject("323", VersionInfo.getInstance810().getFullVersion()));
        }

        @Override
        public ConfigStatus doStep()
        {
            Environ env = new Environ();
            Connection conn = null;
            // Starts as OK and is replaced by an error status if any call in the try block throws.
            ConfigStatus status = ConfigStatus.getOK();
            try
            {
                JDBCComponent jdbcComp = SystemDBSchemaActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

                conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

                JDBCOps jdbcOps = new JDBCOps();
                jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);

                if (SystemDBSchemaActionMgr.cat.isDebugEnabled())
                {
                    String to = VersionInfo.getInstance().getFullVersion();
                    SystemDBSchemaActionMgr.cat.debug(JDBCOps.genJDBCInfoStr("Upgrading System Schema to " + to, jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
                }
                // The Environ wraps the connection opened above. Only upgradeSystemDDL uses it;
                // the two CDSActionMgr81 calls receive the raw driver settings instead.
                env.initOther(conn);
                env.getDbConnection().forgetDbms();

                // Runs before upgradeSystemDDL. A failure here skips both remaining schema calls.
                CDSActionMgr81.upgradeAppsvcsTables(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

                SystemDBSchemaActionMgr.upgradeSystemDDL(env);
                CDSActionMgr81.upgradeDeliveryDDL(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
                status = ConfigStatus.getOK();
            }
            catch (Exception e)
            {
                // The exception is logged only when debug is enabled, but it is always turned into
                // the returned error status.
                if (SystemDBSchemaActionMgr.cat.isDebugEnabled()) {
                    SystemDBSchemaActionMgr.cat.debug("upgrade exception", e);
                }
                status = ConfigStatus.createError(e);
            }
            finally
            {
                JDBCOps.closeIgnoreFailure(conn);
            }
            return status;
        }
    }

    /**
     * Applies system-schema changes through env's connection and Dbms. Most creations first check
     * with InstallDao and pass a SQLException to a JDBCOps handler rather than throwing it
     * directly. The method ends by rebuilding the ExpiredPublishedItems structures and calling
     * three deleteByEPInfo clean-ups, none of which are guarded by a check. Any exception not
     * absorbed along the way propagates to the caller.
     */
    public static void upgradeSystemDDL(Environ env) throws Exception
    {
        Connection conn = env.getConnection();
        Dbms dbms = env.getDbms();
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnJobCompletionEvent table.");
        }
        // Creates the table only when InstallDao reports it missing. A creation failure goes to
        // handleTableExistsException, which decides whether it propagates.
        if (!InstallDao.isInstalled(env, "vgnJobCompletionEvent")) {
            try
            {
                JobCompletionEventBase.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnSavedSearch table.");
        }
        // The primary saved-search table is created before its params table, and each is checked
        // separately, so a run that stopped between them creates only the one still missing.
        if (!InstallDao.isInstalled(env, "vgnSavedSearch")) {
            try
            {
                SavedSearchDao.Primary.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnSavedSearchParams table.");
        }
        if (!InstallDao.isInstalled(env, "vgnSavedSearchParams")) {
            try
            {
                SavedSearchDao.Secondary.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnQuickAction table.");
        }
        // The quick-action table and its association table follow the same check-then-install
        // pattern as the saved-search pair.
        if (!InstallDao.isInstalled(env, "vgnQuickAction")) {
            try
            {
                QuickActionDao.Primary.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnQuickActionAssoc table.");
        }
        if (!InstallDao.isInstalled(env, "vgnQuickActionAssoc")) {
            try
            {
                QuickActionDao.Secondary.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnShortcut table.");
        }
        if (!InstallDao.isInstalled(env, "vgnShortcut")) {
            try
            {
                ShortcutDao.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnProductivityFeatureAssoc table.");
        }
        if (!InstallDao.isInstalled(env, "vgnProductivityFeatureAssoc")) {
            try
            {
                ProductivityFeatureAssocDao.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Add lastPublishDate cloumn to vgnStageManifest table.");
        }
        // The column check is by table and column name. Both date columns on vgnStageManifest use
        // the Dbms's BIGINT type.
        if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "lastPublishDate")) {
            try
            {
                dbms.addColumnDef(conn, "vgnStageManifest", "lastPublishDate", dbms.getBigIntType(), true, null, null);
            }
            catch (SQLException e)
            {
                JDBCOps.handleColumnExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Add lastUnpublishDate cloumn to vgnStageManifest table.");
        }
        if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "lastUnpublishDate")) {
            try
            {
                dbms.addColumnDef(conn, "vgnStageManifest", "lastUnpublishDate", dbms.getBigIntType(), true, null, null);
            }
            catch (SQLException e)
            {
                JDBCOps.handleColumnExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create index on vgnStageManifest table for lastPublishDate column.");
        }
        // The index is checked by name only, then created on the lastPublishDate column with both
        // createIndex flags false.
        if (!InstallDao.isIndexInstalled(env, "vgnSmLastPubIdx")) {
            try
            {
                String[] columns = { "lastPublishDate" };
                dbms.createIndex(conn, "vgnSmLastPubIdx", "vgnStageManifest", columns, false, false);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create index on vgnStageManifest table for lastUnpublishDate column.");
        }
        if (!InstallDao.isIndexInstalled(env, "vgnSmLastUnpubIdx")) {
            try
            {
                String[] columns = { "lastUnpublishDate" };
                dbms.createIndex(conn, "vgnSmLastUnpubIdx", "vgnStageManifest", columns, false, false);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Add metadata cloumn to vgnReferenceMap table.");
        }
        // The metadata column uses the Dbms's CLOB type and is added only if it is missing.
        if (!InstallDao.checkColumnExists(env, "vgnReferenceMap", "metadata")) {
            try
            {
                dbms.addColumnDef(conn, "vgnReferenceMap", "metadata", dbms.getClobType(), true, null, null);
            }
            catch (SQLException e)
            {
                JDBCOps.handleColumnExistsException(e);
            }
        }
        if (cat.isDebugEnabled()) {
            cat.debug("Create vgnReferenceMapSnapshot table.");
        }
        if (!InstallDao.isInstalled(env, "vgnReferenceMapSnapshot")) {
            try
            {
                ReferenceMapSnapshotBase.install(env);
            }
            catch (SQLException e)
            {
                JDBCOps.handleTableExistsException(e);
            }
        }
        // Unlike the blocks above, this one runs only when the index already exists, and it drops
        // and recreates it. If the index is absent, nothing is created.
        if (InstallDao.isIndexInstalled(env, "vgnRecIdIdx"))
        {
            String[] columns = { "recordId" };
            try
            {
                cat.debug("Dropping vgnRecIdIdx");
                // A failed drop is only logged, and creation is still attempted.
                dbms.dropIndex(conn, "vgnRecIdIdx", "vgnRecordKeyMap");
            }
            catch (SQLException se)
            {
                cat.debug("Error occurred while trying to drop vgnRecIdIdx");
            }
            try
            {
                cat.debug("Creating vgnRecIdIdx again");
                // Recreated with the last createIndex flag set to true, where the vgnStageManifest
                // indexes pass false. A failure is logged at debug level and not rethrown, so the
                // method continues.
                dbms.createIndex(conn, "vgnRecIdIdx", "vgnRecordKeyMap", columns, false, true);
            }
            catch (SQLException se)
            {
                if (cat.isDebugEnabled()) {
                    cat.debug("Error occurred while trying to create vgnRecIdIdx");
                }
            }
        }
        // Same drop-and-recreate sequence as for vgnRecIdIdx, here on vgnReferenceMap.referrerId.
        if (InstallDao.isIndexInstalled(env, "vgnRefMapRrIdx"))
        {
            String[] columns = { "referrerId" };
            try
            {
                cat.debug("Dropping vgnRefMapRrIdx");
                dbms.dropIndex(conn, "vgnRefMapRrIdx", "vgnReferenceMap");
            }
            catch (SQLException se)
            {
                cat.debug("Error occurred while trying to drop vgnRefMapRrIdx");
            }
            try
            {
                cat.debug("Creating vgnRefMapRrIdx again");
                dbms.createIndex(conn, "vgnRefMapRrIdx", "vgnReferenceMap", columns, false, true);
            }
            catch (SQLException se)
            {
                if (cat.isDebugEnabled()) {
                    cat.debug("Error occurred while trying to create vgnRefMapRrIdx");
                }
            }
        }
        // Runs on every call with no existence check: uninstall, then install, both on env's
        // connection. Exceptions from either call are not caught here.
        ExpiredPublishedItemsDao.uninstall(env.getConnection());
        ExpiredPublishedItemsDao.install(env.getConnection());

        // Each deleteByEPInfo call runs unconditionally after the rebuild. Any failure propagates,
        // and UpgradeDBSchema turns it into an error status.
        EpStateDao.deleteByEPInfo(env);

        EpAccumDao.deleteByEPInfo(env);

        MonitorDpEndpointDao.deleteByEPInfo(env);
    }
}
