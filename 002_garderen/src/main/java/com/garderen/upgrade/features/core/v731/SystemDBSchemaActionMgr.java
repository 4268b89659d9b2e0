/*
 * Upgrades the system database schema to the current version as a single configuration step.
 * getActionStepMgr builds a step manager holding one UpgradeDBSchema step. That step opens a JDBC
 * connection from the CMS JDBC component and verifies it. It upgrades the appsvcs.xml and
 * extension module tables through CDSActionMgr731, then runs the appsvcs.xml schema target named
 * after the from-version, and then applies changes chosen by the from-version. From 7.3.0 it runs
 * a long series of table, index and column changes, most of them guarded by an existence check so
 * a rerun skips work already done. From 7.3.1 it only removes DDL defaults on DB2. The DBSchema
 * parsed from appsvcs.xml is cached in m_schema and reused by every step created by the same
 * manager.
 */
package com.garderen.upgrade.features.core.v731;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AlarmDao;
import com.garderen.as.server.persist.dao.AutoPublishFailureDao;
import com.garderen.as.server.persist.dao.AutoPublishItemDao;
import com.garderen.as.server.persist.dao.AutoPublisherDao;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.as.server.persist.dao.PubStatFuncDao;
import com.garderen.as.server.persist.dao.PubStatViewDao;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.server.dao.AllEpInfoDao;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.EpAccumDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.JobEngineDropsDao;
import com.garderen.cms.server.dao.JobEngineMsgDao;
import com.garderen.cms.server.dao.MonitorDpEndpointDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.dbms.SpyStatement;
import com.garderen.dbms.SybaseDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Upgradable action manager whose step list consists only of UpgradeDBSchema; the schema cache
 * field is the only state kept between calls.
 */
public class SystemDBSchemaActionMgr 
  extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{

    // ------------------------------------------------------------------------

    //
    // Data
    //

    /** 
     * Logging category.
     */
    private static final ContextLogger cat = 
	LoggingManager.getContextLogger(SystemDBSchemaActionMgr.class.getName());

    /**
     * System (aka appsvcs.xml) database schema for common targets
     * Each upgrade target (from some version to the _fromVersion) is
     * of the form "upgradeSystemSchemaFrom{_fromVersion}"
     */

    protected static final String UPGRADE_SYSTEMSCHEMA_PREFIX = "upgradeSystemSchemaFrom";

    /**
     * DBSchema support
     */

    private DBSchema m_schema = null;

    // ------------------------------------------------------------------------

    //
    // Methods
    //

    /**
     * Set the Application Server Client.
     *
     * @param asClient the AppServerClient
     */
    public void setAppServerClient(AppServerClient asClient) { }

    /**
     * Set the contained action managers.
     *
     * @param actionMgrs The array of contained ActionMgrBase objects
     */
    public void setContainedActionMgrs (final ActionMgrBase[] actionMgrs) { }

    /** Create ActionStepMgr.
     * @return ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr ()
    {
        // The manager is created with the ROLLBACK_ON_FAILURE policy, and since it holds only one
        // step, the whole schema upgrade succeeds or fails as that one step.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

        // UpgradeDBSchema is a non-static inner class, so the step reaches getDBSchema, the shared
        // m_schema cache, getFromVersion and getCSComponent through this enclosing manager.
        mgr.addStep(new UpgradeDBSchema());

        // A fresh ActionStepMgr is built on every call; only the parsed DBSchema survives between
        // calls, through m_schema.
        return mgr;
    }

   /** 
     * Retrieve DBSchema (as specified in appsvcs.xml).
     */

    private DBSchema getDBSchema()
        throws ConfigException
    {
        // Lazy load: appsvcs.xml is parsed from the classpath only on the first call, and later
        // calls return the cached instance.
        if (m_schema == null)
        {
            try {
                // The schema is built in a local variable and only stored in m_schema after
                // initFromClasspath returns. If parsing fails, m_schema stays null and the next
                // call tries again instead of reusing a half-initialized schema.
                DBSchema schema = new DBSchema();
                schema.initFromClasspath("appsvcs.xml");
                m_schema = schema;
            } catch (VgnException ex)
            {
                // VgnException is wrapped so callers only deal with ConfigException; doStep's
                // inner catch rethrows a ConfigException unchanged, so this wrapper reaches the
                // outer error status as it is.
                throw new ConfigException(ex);
            } 
        }
        return m_schema;
    }

    /**
     * Upgrade the system database schema.
     */
    class UpgradeDBSchema extends ActionStep
    {
        public UpgradeDBSchema ()
        {
            super(1);
            // The step description is message 323, filled in with the full 7.3.1 version string
            // rather than the current version.
            setDescription(ConfigMsg.getMsgObject("323",
                                                  VersionInfo.getInstance731().getFullVersion()));
        }

        /**
         * Returns OK only when every statement in the inner block completes. Any exception, from
         * opening the connection through the last DDL change, ends as ConfigStatus.createError, so
         * nothing is thrown to the caller.
         */
        public ConfigStatus doStep ()
        {
            // The outer try also covers the work before the connection is opened, such as
            // resolving the JDBC component or reading versions, so failures there become an error
            // status too.
            try {

                // The driver class, URL and properties of this component are used for the
                // connection, for verifyDBInfo and for both CDSActionMgr731 helpers, so every part
                // of the upgrade works against the same database.
                JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();
                
                // This instance is only needed for verifyDBInfo; the other JDBCOps calls below are
                // static.
                JDBCOps jdbcOps = new JDBCOps();

                // from is both logged and used to build the schema target name. If getFullVersion
                // returned X, the target run below is "upgradeSystemSchemaFromX".
                String from = getFromVersion().getFullVersion();
                // to is only used in the debug message.
                String to = VersionInfo.getInstance().getFullVersion();
                
                // The guard makes sure genJDBCInfoStr builds its string only when debug logging is
                // on.
                if (cat.isDebugEnabled())
                    cat.debug(JDBCOps.genJDBCInfoStr("Upgrading System Schema from " + from + " to " + to,
                                                     jdbcComp.getDriverClass(),
                                                     jdbcComp.getDriverURL(),
                                                     jdbcComp.getDriverProperties()));

                // The connection is opened before the inner try. If this call throws, there is
                // nothing to close and the outer catch reports the error. Once it returns, the
                // inner finally closes it on every path.
                Connection conn = JDBCOps.getConnection(jdbcComp.getDriverClass(),
                                                        jdbcComp.getDriverURL(),
                                                        jdbcComp.getDriverProperties());
                
                // pstmt and stmt are declared outside the inner try so its finally can close
                // whichever statement is still held after a failure. Each block below assigns the
                // result of closeIgnoreFailure back to the variable it used.
                PreparedStatement pstmt = null;
                Statement stmt = null;
                
                // Inside this try, a ConfigException is rethrown as is, any other Throwable is
                // wrapped in ConfigException, and the finally always releases both statements and
                // the connection.
                try {
                // Verification runs inside the inner try, so a failure here still closes the
                // connection in the finally and becomes a ConfigException.
                jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(),
                                     jdbcComp.getDriverURL(),
                                     jdbcComp.getDriverProperties(),
                                     java.lang.Boolean.TRUE);
                    
                        // The schema is fetched before any change is made, so a parse failure of
                        // appsvcs.xml aborts the step with the database untouched by this method.
                        DBSchema schema = getDBSchema();
                        // Environ wraps the connection already opened, so the InstallDao checks
                        // and the DAO install calls below work on the same connection as the raw
                        // JDBC statements.
                        Environ env = new Environ();
                        env.initOther(conn);

                        // Make sure we get a fresh Dbms for this connection
                        env.getDbConnection().forgetDbms();
                        // dbms is read after forgetDbms, so it matches this connection. Its
                        // subclass (MssqlDbms, OracleDbms, Db2Dbms, SybaseDbms) picks the
                        // dialect-specific SQL used further down.
                        Dbms dbms = env.getDbms();

                        //Upgrade appsvcs.xml and extension module tables
                        CDSActionMgr731.upgradeAppsvcsAndExtModTables(jdbcComp.getDriverClass(),
                                                                      jdbcComp.getDriverURL(),
                                                                      jdbcComp.getDriverProperties(),
                                                                      getFromVersion().getFullVersion());

                        // This target runs for every from-version. It runs after the appsvcs and
                        // extension module tables have been upgraded, and before any of the
                        // version-specific changes below.
                        schema.execTarget(conn, UPGRADE_SYSTEMSCHEMA_PREFIX + from);

                    // Only two from-versions get more work: 7.3.0 gets the full set of changes
                    // below, and 7.3.1 gets only the DB2 default removal. Any other from-version
                    // stops after the schema target above.
                    if (getFromVersion().equals(VersionInfo.getInstance730())) {

                        // The 7.3.1 DDL defaults are applied first in this branch, on their own
                        // connection settings, before any table, index or column change below.
                        CDSActionMgr731.upgrade731DDLDefaults(jdbcComp.getDriverClass(),
                                                              jdbcComp.getDriverURL(),
                                                              jdbcComp.getDriverProperties());

                        /* Change the datatype for vgnPwsActivityDef.ActivityType
                         * to "smallint not null".
                         */
                        if (dbms instanceof MssqlDbms) {
                            // The type comes from the dialect's smallint name. This alter has no
                            // existence guard, so a rerun issues the same alter again.
                            String fixColumnSQL = "alter table vgnPwsActivityDef alter column ActivityType " +
                                env.getDbms().getSmallIntType() +
                                " not null";
                            // try/finally with no catch: if the alter fails, the SQLException
                            // reaches the inner catch and fails the whole step.
                            try {
                                stmt = conn.createStatement();
                                stmt.executeUpdate(fixColumnSQL);
                            }
                            finally {
                                stmt = JDBCOps.closeIgnoreFailure(stmt);
                            }
                        }

                        //Drop the unique constraint on (jobId, epId) and the old index in vgnSubJob
                        if (InstallDao.isIndexInstalled(env, "vgnSubJobOrdIdx")) {
                            // The constraint drop and the index drop share one try, so an
                            // SQLException from either goes to handleTableExistsException, and
                            // that method decides whether the step carries on.
                            try {
                                // The map is keyed by constraint name, and each value is an array
                                // of the constraint's column names, as the casts below show; null
                                // is passed as the second argument.
                                HashMap constraintData = env.getDbms().getUniqueConstraints(conn,null,"vgnSubJob");
                                Set keys = constraintData.keySet();
                                Iterator key = keys.iterator();
                                while (key.hasNext()) {
                                    String constraintName = (String)key.next();
                                    String columnData[] = (String[])constraintData.get(constraintName);
                                    // Only two-column constraints whose columns are both jobId or
                                    // epId, in any letter case, match. For example,
                                    // {"EPID","JOBID"} matches, while {"jobId","ord"} and any
                                    // three-column constraint are skipped.
                                    if (columnData.length == 2 && columnData[0] != null && columnData[1] != null) {
                                        if ((columnData[0].equalsIgnoreCase("jobId") || columnData[0].equalsIgnoreCase("epId")) &&
                                            (columnData[1].equalsIgnoreCase("jobId")||columnData[1].equalsIgnoreCase("epId"))) {
                                            // The constraint name comes straight from the database
                                            // metadata, so the drop targets whatever name the
                                            // database generated.
                                            String constraintDropSQL = "alter table vgnSubJob" +
                                                " drop constraint " + constraintName;
                                            try {
                                                stmt = conn.createStatement();
                                                stmt.executeUpdate(constraintDropSQL);
                                            }
                                            finally {
                                                stmt = JDBCOps.closeIgnoreFailure(stmt);
                                            }
                                            // Leaving the loop after the first match means at most
                                            // one constraint is dropped per run. The index drop
                                            // after the loop runs whether or not a match was
                                            // found.
                                            break;
                                        }
                                    }
                                }
                                // and now drop the index
                                dbms.dropIndex(conn, "vgnSubJobOrdIdx", "vgnSubJob");
                            }
                            catch (SQLException e) {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                        }

                        // The (epId, jobId) index is created only when it is absent. This happens
                        // after the old constraint and vgnSubJobOrdIdx have been handled above.
                        if (!InstallDao.isIndexInstalled(env, "vgnSubJobEpJobIdx"))
                        {
                            try {
                                String[] columns =
                                    {"epId",
                                     "jobId"};

                                // Column order is epId, then jobId, the reverse of the column
                                // pairs matched in the constraint loop above.
                                dbms.createIndex(conn, "vgnSubJobEpJobIdx",
                                                 "vgnSubJob", columns, true, true);
                                // will get an exception if 731 install step is re-re-run
                            } 
                            catch (SQLException e) 
                            {
                                JDBCOps.handleTableExistsException(e);
                            }
                        }
                        
                        // Second vgnSubJob index, on (epId, ord), created with both flags false,
                        // unlike the (epId, jobId) index.
                        if (!InstallDao.isIndexInstalled(env, "vgnSubJobEpOrdIdx"))
                        {
                            try {
                                String[] columns =
                                    {"epId",
                                     "ord"};

                                // If this throws, handleTableExistsException is given the
                                // exception in the same way as for a table install.
                                dbms.createIndex(conn, "vgnSubJobEpOrdIdx",
                                                 "vgnSubJob", columns, false, false);
                                // will get an exception if 731 install step is re-re-run
                            } 
                            catch (SQLException e) 
                            {
                                JDBCOps.handleTableExistsException(e);
                            }
                        }
                          
                        // Create Index on vgnCDSInfo.stageId
                        if (!InstallDao.isIndexInstalled(env, "vgnCDSInfoStgIdIdx"))
                        {
                            // Single-column index on vgnCDSInfo.stageId, built with the same flags
                            // as the (epId, ord) index.
                            try {
                                String[] columns = {"stageId"};
                                dbms.createIndex(conn, "vgnCDSInfoStgIdIdx", "vgnCDSInfo",
                                                 columns, false, false);
                            } 
                            catch (SQLException e)
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                        } // if not installed

                        // Table installs follow one pattern. isInstalled skips the install when
                        // the table is present. An SQLException from the install goes to
                        // handleTableExistsException instead of straight to the step's catch.
                        if (!InstallDao.isInstalled(env, "vgnJobEngineMsg"))
                        {
                            try {
                                // JobEngineMsgDao.install is given the Environ, so it uses the
                                // same connection as the rest of the step.
                                JobEngineMsgDao.install(env);
                            } 
                            catch (SQLException e) 
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                        }
                        
                        // Same install pattern for vgnAllInfo, which is created through
                        // AllEpInfoDao.
                        if (!InstallDao.isInstalled(env, "vgnAllInfo"))
                        {
                            try {
                                // Nothing is populated after this install, unlike vgnEpAccum and
                                // vgnMonitorDpEndpoint.
                                AllEpInfoDao.install(env);
                            } 
                            catch (SQLException e)
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            } 

                        }
                         
                        // vgnEpAccum is seeded with rows only when the table was missing. If it
                        // already exists, the else branch rebuilds its epId index instead.
                        if (!InstallDao.isInstalled(env, "vgnEpAccum"))
                        {
                            try {
                                // If install throws and handleTableExistsException returns
                                // normally, execution still goes on to the insert below.
                                EpAccumDao.install(env);
                            } 
                            catch (SQLException e) 
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }

                            // Inserts one row per vgnEpInfo row, with every counter set to zero.
                            // For example, three endpoint ids give three rows of the form (id, 0,
                            // 0, 0, 0).
                            String populateSQL =
                                "insert into vgnEpAccum (epId, totalQ, iCount, totalP, cCount) " +
                                " select epi.id" + 
                                ", " + " 0 " +
                                ", " + " 0 " +
                                ", " + " 0 " +
                                ", " + " 0 " + 
                                " from vgnEpInfo epi";
                            // No catch here: if the seed insert fails, the whole step fails.
                            try {
                                stmt = conn.createStatement();
                                stmt.executeUpdate(populateSQL);
                            }
                            finally {
                                stmt = JDBCOps.closeIgnoreFailure(stmt);
                            }

                        }
                        else
                        {
                            // The table already existed, so vgnAccumEpIdx is dropped and recreated
                            // on epId with both flags true; this happens only when that index is
                            // present.
                            if (InstallDao.isIndexInstalled(env, "vgnAccumEpIdx"))
                            { 
                                try {
                                   // The drop and the create share one try, so an exception from
                                   // either goes to handleTableExistsException.
                                   String[] columns = {"epId"};
                                   dbms.dropIndex(conn, "vgnAccumEpIdx", "vgnEpAccum");
                                   dbms.createIndex(conn, "vgnAccumEpIdx", "vgnEpAccum",
                                                 columns, true, true);
                                } 
                                catch (SQLException e)
                                {
                                   // will get an exception if 731 install step is re-re-run
                                   JDBCOps.handleTableExistsException(e);
                                }
                            } 
                        }

                        // Same install pattern for vgnJobEngineDrops; the new table starts empty.
                        if (!InstallDao.isInstalled(env, "vgnJobEngineDrops"))
                        {
                            try {
                                JobEngineDropsDao.install(env);
                            } 
                            catch (SQLException e)
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                            // nothing to initially populate
                        }

                        // vgnMonitorDpEndpoint is seeded from vgnEpState only when the table was
                        // missing, in the same way as vgnEpAccum.
                        if (!InstallDao.isInstalled(env, "vgnMonitorDpEndpoint"))
                        {
                            try {
                                MonitorDpEndpointDao.install(env);
                            } 
                            catch (SQLException e)
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                            // Builds one row per vgnEpState row: epId is copied, time comes from
                            // DaoUtil.getDateCASTExpr, proxyState is taken from eps.state, and
                            // agentState and endpointState are both set to
                            // EndpointState.UNDEFINED_STR. The date expression holds the
                            // statement's only parameter, which is bound below.
                            String populateSQL = 
                                "insert into vgnMonitorDpEndpoint" +
                                " (epId, time, proxyState, agentState, endpointState) " +
                                " select eps.epId" + 
                                ", " + DaoUtil.getDateCASTExpr(dbms) +
                                ", " + "eps." + "state" + 
                                ", " + " '" + EndpointState.UNDEFINED_STR + "' " +
                                ", " + " '" + EndpointState.UNDEFINED_STR + "' " + 
                                " from " + "vgnEpState" + " eps";
                            // The timestamp is taken once, so every seeded row gets the same time
                            // value.
                            java.util.Date now = new java.util.Date();
                            try {
                                pstmt = conn.prepareStatement(populateSQL);
                                // Binding goes through dbms.setDate so the dialect decides how the
                                // java.util.Date is passed for parameter 1.
                                dbms.setDate(pstmt, 1, now);
                                pstmt.executeUpdate();
                            } 
                            finally {
                                // The insert has no catch, so a failure fails the step; the
                                // finally still releases the prepared statement.
                                pstmt = JDBCOps.closeIgnoreFailure(pstmt);
                            }
                        }


                        // Same install pattern for vgnAlarm. Its alarmObject column is added
                        // later, in this same branch, when it is missing.
                        if (!InstallDao.isInstalled(env, "vgnAlarm"))
                        {
                            try {
                                AlarmDao.install(env);
                            } 
                            catch (SQLException e) 
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                        }
                        
                        // Same install pattern for vgnAutoPublisher.
                        if (!InstallDao.isInstalled(env, "vgnAutoPublisher"))
                        {
                            try {
                                AutoPublisherDao.install(env);
                            } catch (SQLException e) 
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                        }
                        
                        // Same install pattern for vgnAutoPublishItem.
                        if (!InstallDao.isInstalled(env, "vgnAutoPublishItem"))
                        {
                            try {
                                AutoPublishItemDao.install(env);
                            } 
                            catch (SQLException e) 
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                        }

                        // Same install pattern for vgnAutoPublishFailure.
                        if (!InstallDao.isInstalled(env, "vgnAutoPublishFailure"))
                        {
                            try {
                                AutoPublishFailureDao.install(env);
                            } 
                            catch (SQLException e) 
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }
                        }
                        
                        // True only when vgnEndpointManifest was missing at this point. It is used
                        // later to decide whether an existing vgnEpState.stopPending column gets
                        // its values and default fixed.
                        boolean comingFrom7305OrEarlier = false;
                        if (!InstallDao.isInstalled(env, "vgnEndpointManifest"))
                        {
                            // The flag is set before the install is tried, so it stays true even
                            // if the install throws and the handler lets the step go on.
                            comingFrom7305OrEarlier = true;
                            try {
                                EndpointManifestDao.install(env);
                            } 
                            catch (SQLException e)
                            {
                                // will get an exception if 731 install step is re-re-run
                                JDBCOps.handleTableExistsException(e);
                            }

                            // Raises every chunkSize below 20 up to 20, and leaves values of 20 or
                            // more alone. For example, 5 becomes 20, while 20 and 64 stay as they
                            // are. Rows with a NULL chunkSize do not satisfy the comparison and
                            // are not changed.
                            int defaultChunkSize = 20;
                            final String sql = "update vgnEpInfo set chunkSize = ? where chunkSize < ?";
                            try
                            {
                                // The same value is bound to both placeholders, so the new value
                                // and the threshold can only change together through
                                // defaultChunkSize.
                                pstmt = conn.prepareStatement(sql);
                                pstmt.setInt(1, defaultChunkSize);
                                pstmt.setInt(2, defaultChunkSize);
                                pstmt.executeUpdate();
                            }
                            finally
                            {
                                pstmt = JDBCOps.closeIgnoreFailure(pstmt);
                            }
                        }                        

                        // Same pattern as vgnSubJob: drop any two-column unique constraint on epId
                        // and itemId, then create vgnEmIdItmIdx. Each part has its own try, so the
                        // create is still tried after a failed drop whenever
                        // handleTableExistsException returns.
                        if (!InstallDao.isIndexInstalled(env, "vgnEmIdItmIdx"))
                        {
                            try {
                                // The metadata lookup runs on every pass where vgnEmIdItmIdx is
                                // missing, including the first run right after the table was
                                // installed above.
                                HashMap constraintData = env.getDbms().getUniqueConstraints(conn,null,"vgnEndpointManifest");
                                Set keys = constraintData.keySet();
                                Iterator key = keys.iterator();
                                while (key.hasNext()) {
                                    String constraintName = (String)key.next();
                                    String columnData[] = (String[])constraintData.get(constraintName);
                                    // A constraint over exactly {itemId, epId} in either order
                                    // matches; two-column constraints over any other columns are
                                    // ignored.
                                    if (columnData.length == 2 && columnData[0] != null && columnData[1] != null) {
                                        if ((columnData[0].equalsIgnoreCase("epId") || columnData[0].equalsIgnoreCase("itemId") ) &&
                                            (columnData[1].equalsIgnoreCase("epId") || columnData[1].equalsIgnoreCase("itemId") )             ) {
                                            String constraintDropSQL = "alter table vgnEndpointManifest" + 
                                                " drop constraint " + constraintName;
                                            try {
                                                stmt = conn.createStatement();
                                                stmt.executeUpdate(constraintDropSQL);
                                            }
                                            finally {
                                                stmt = JDBCOps.closeIgnoreFailure(stmt);
                                            }
                                            // Only the first matching constraint is dropped.
                                            break;
                                        }
                                    }
                                }
                            }
                            catch (SQLException e) 
                            {
                                JDBCOps.handleTableExistsException(e);
                            }
                            
                            try {
                                String[] columns =
                                    {"epId",
                                     "itemId"};

                                // Columns go epId then itemId, with both flags true, as for the
                                // vgnSubJob (epId, jobId) index.
                                dbms.createIndex(conn, "vgnEmIdItmIdx",
                                                 "vgnEndpointManifest", columns, true, true);
                                // will get an exception if install step is re-re-run
                            } 
                            catch (SQLException e) 
                            {
                                JDBCOps.handleTableExistsException(e);
                            }
                        }

                        // Adds inprocessDate to vgnSubJobHistory. addColumnDef is given the date
                        // type, true, no default value and a backfill statement.
                        if (!InstallDao.checkColumnExists(env, "vgnSubJobHistory", "inprocessDate"))
                        {
                            try {
                                // Sets inprocessDate to startDate for rows in the INPROCESS state
                                // that have no inprocessDate yet. For example, an INPROCESS row
                                // with startDate S gets S, while rows in other states keep a null
                                // value.
                                String updateSQL = "update vgnSubJobHistory" +
                                                   " set inprocessDate" +
                                                   " = startDate" +
                                                   " where state" +
                                                   " = '" + SubJobState.INPROCESS.toString() + '\'' +
                                                   " and inprocessDate" +
                                                   " is null";

                                // Column additions pass their SQLException to
                                // handleColumnExistsException, not to the table-exists handler
                                // used for tables and indexes.
                                dbms.addColumnDef(conn,
                                                  "vgnSubJobHistory",
                                                  "inprocessDate",
                                                  dbms.getDateType(),
                                                  true,
                                                  null,
                                                  updateSQL);
                            }
                            catch (SQLException e)
                            {
                                // Will get an exception if install step is re-re-run
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // Same constraint-to-index swap for vgnSubJobHistory: a unique pair on
                        // jobId and epId is dropped and vgnSjhEpJobIdx is created on (epId,
                        // jobId).
                        if (!InstallDao.isIndexInstalled(env, "vgnSjhEpJobIdx"))
                        {
                            try {
                                HashMap constraintData = env.getDbms().getUniqueConstraints(conn,null,"vgnSubJobHistory");
                                Set keys = constraintData.keySet();
                                Iterator key = keys.iterator();
                                while (key.hasNext()) {
                                    String constraintName = (String)key.next();
                                    String columnData[] = (String[])constraintData.get(constraintName);
                                    // Matching is the same as for vgnSubJob: exactly two non-null
                                    // column names, each equal to jobId or epId, ignoring case.
                                    if (columnData.length == 2 && columnData[0] != null && columnData[1] != null) {
                                        if ((columnData[0].equalsIgnoreCase("jobId") || columnData[0].equalsIgnoreCase("epId")) &&
                                            (columnData[1].equalsIgnoreCase("jobId") || columnData[1].equalsIgnoreCase("epId")) ) {
                                            String constraintDropSQL = "alter table vgnSubJobHistory" +
                                                " drop constraint " + constraintName;
                                            try {
                                                stmt = conn.createStatement();
                                                stmt.executeUpdate(constraintDropSQL);
                                            }
                                            finally {
                                                stmt = JDBCOps.closeIgnoreFailure(stmt);
                                            }
                                            // Stops after the first dropped constraint.
                                            break;
                                        }
                                    }
                                }
                            }
                            catch (SQLException e) 
                            {
                                JDBCOps.handleTableExistsException(e);
                            }    
                            
                            try {
                                String[] columns =
                                    { "epId" ,
                                      "jobId" };

                                // Created even when no constraint matched, as long as the index
                                // itself was missing.
                                dbms.createIndex(conn, "vgnSjhEpJobIdx", 
                                                 "vgnSubJobHistory", columns, true, true);
                                // will get an exception if install step is re-re-run
                            } 
                            catch (SQLException e) 
                            {
                                JDBCOps.handleTableExistsException(e);
                            }
                        }

                        // Adds snapModCount to vgnStageManifest and fills it from
                        // vgnCMSObject2.modCount, where co2.id equals the row's snapId.
                        if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "snapModCount"))
                        {
                            try
                            {
                                String updateSQL = null;
                                // MSSQL and Sybase get an update with a FROM join, and every other
                                // dialect gets a correlated subquery. With the join, manifest rows
                                // with no matching co2 row are not updated. With the subquery,
                                // such rows are set to NULL.
                                if (dbms instanceof MssqlDbms || dbms instanceof SybaseDbms)
                                    updateSQL =
                                        "update vgnStageManifest" +
                                        " set snapModCount" +
                                        " = co2.modCount" +
                                        " from vgnStageManifest sm, " +
                                        "vgnCMSObject2 co2 " +
                                        " where sm.snapId" +
                                        " = " +
                                        " co2.id";
                                else
                                    updateSQL =
                                        "update vgnStageManifest sm" +
                                        " set snapModCount" +
                                        " = (select co2.modCount" +
                                        " from vgnCMSObject2 co2 " +
                                        " where sm.snapId" +
                                        " = " +
                                        " co2.id)";

                                // The int column is added with false and a default of 0, along
                                // with the dialect-specific backfill statement.
                                dbms.addColumnDef(conn,
                                                  "vgnStageManifest",
                                                  "snapModCount",
                                                  dbms.getIntType(),
                                                  false,
                                                  Integer.valueOf("0"),
                                                  updateSQL);
                            }   
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // jobId is a char(40) column added with a fixed default string and no
                        // backfill statement. The vgnSmStgJobIdx index below depends on it.
                        if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "jobId"))
                        {
                            try {
                                dbms.addColumnDef(conn,
                                                  "vgnStageManifest",
                                                  "jobId",
                                                  dbms.getCharType(40),
                                                  false,
                                                  "000000000000000000000000000000000000PJOB", null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // epSucc is an int column with default 0, and its backfill sets every
                        // existing row to 0.
                        if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "epSucc"))
                        {
                            try {
                                String updateSQL = "update vgnStageManifest" +
                                                   " set epSucc" +
                                                   " = " + '0';

                                dbms.addColumnDef(conn,
                                                  "vgnStageManifest",
                                                  "epSucc",
                                                  dbms.getIntType(),
                                                  false,
                                                  Integer.valueOf("0"),
                                                  updateSQL);
                            }
                            catch (SQLException e)
                            {
                                // Will get an exception if install step is re-re-run
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }
                        
                        // publishPolicy on vgnReferenceMap is a 12-character ASCII column with
                        // default "weak". The backfill sets "strong" only for the four listed
                        // reference names: a row named 'XMLFile' gets 'strong', while rows with
                        // other names are not touched by this statement.
                        if (!InstallDao.checkColumnExists(env, "vgnReferenceMap", "publishPolicy"))
                        {
                            try {
                                String updateSQL = "update vgnReferenceMap" +
                                                   " set publishPolicy" +
                                                   " = 'strong'" +
                                                   " where referenceName" +
                                                   " in ( 'objectType'" +
                                                   ", 'objectTypeId'" +
                                                   ", 'Content Type Record Source'" +
                                                   ", 'XMLFile' )";
                                                   
                                dbms.addColumnDef(conn,
                                                  "vgnReferenceMap",
                                                  "publishPolicy",
                                                  dbms.getAsciiStringType(12),
												  false,
                                                  "weak",
                                                  updateSQL);
                            }
                            catch (SQLException e)
                            {
                                // Will get an exception if install step is re-re-run
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // Add publishPolicy and primaryReferrer columns to vgnJobItemSeed
                        if (!InstallDao.checkColumnExists(env, "vgnJobItemSeed", "publishPolicy"))
                        {
                            try {
                                
                                // Unlike vgnReferenceMap, the vgnJobItemSeed column gets "strong"
                                // as its default and has no backfill statement.
                                dbms.addColumnDef(conn,
                                                  "vgnJobItemSeed",
                                                  "publishPolicy",
                                                  dbms.getAsciiStringType(12),
												  false,
                                                  "strong",
                                                  null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // primaryReferrer is a char(40) column added with true and no default or
                        // backfill, the same way as on vgnJobItemReject and vgnJobFrontier.
                        if (!InstallDao.checkColumnExists(env, "vgnJobItemSeed", "primaryReferrer"))
                        {
                            try {
                                
                                dbms.addColumnDef(conn,
                                                  "vgnJobItemSeed",
                                                  "primaryReferrer",
                                                  dbms.getCharType(40),
                                                  true,
                                                  null, null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // Add publishPolicy and primaryReferrer columns to vgnJobItemReject
                        if (!InstallDao.checkColumnExists(env, "vgnJobItemReject", "publishPolicy"))
                        {
                            try {
                                
                                // Same publishPolicy definition as on vgnJobItemSeed: 12-character
                                // ASCII, false, default "strong".
                                dbms.addColumnDef(conn,
                                                  "vgnJobItemReject",
                                                  "publishPolicy",
                                                  dbms.getAsciiStringType(12),
												  false,
                                                  "strong",
                                                  null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        if (!InstallDao.checkColumnExists(env, "vgnJobItemReject", "primaryReferrer"))
                        {
                            try {
                                
                                // Same primaryReferrer definition as on vgnJobItemSeed.
                                dbms.addColumnDef(conn,
                                                  "vgnJobItemReject",
                                                  "primaryReferrer",
                                                  dbms.getCharType(40),
                                                  true,
                                                  null, null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // Add primaryReferrer column to vgnJobFrontier
                        if (!InstallDao.checkColumnExists(env, "vgnJobFrontier", "primaryReferrer"))
                        {
                            try {
                                
                                // vgnJobFrontier gets only primaryReferrer, not publishPolicy.
                                dbms.addColumnDef(conn,
                                                  "vgnJobFrontier",
                                                  "primaryReferrer",
                                                  dbms.getCharType(40),
                                                  true,
                                                  null, null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // Add vgnEpState.stopPending
                        if (!InstallDao.checkColumnExists(env, "vgnEpState", "stopPending"))
                        {
                            try {
                                // stopPending uses the dialect's boolean type with false and a
                                // default of 0.
                                dbms.addColumnDef(conn,
                                                  "vgnEpState",
                                                  "stopPending",
                                                  dbms.getBooleanType(),
                                                  false,
                                                  Integer.valueOf("0"), null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }
                        // The column already exists: populate missing values and remove its DDL default
                        else if ( comingFrom7305OrEarlier ) {
                            // Runs only when stopPending already existed and vgnEndpointManifest
                            // was missing earlier. It fills NULL values with 0 and then removes
                            // the column's DDL default.
                            String populateColumnSQL = null;
                            String fixColumnSQL = null;
                            // Only MSSQL and Oracle get the NULL backfill, so on DB2 and Sybase
                            // populateColumnSQL stays null and that part is skipped.
                            if (dbms instanceof MssqlDbms || dbms instanceof OracleDbms)
                                populateColumnSQL = "update vgnEpState" +
                                            " set stopPending = ?" +
                                            " where stopPending" +
                                            " is null";
                            // Each dialect has its own way to remove the default: DB2 (only when
                            // supportsDropDefaultClause) uses "drop default", Oracle uses "modify
                            // ... default NULL", and MSSQL drops the constraint named
                            // "DF_vgnEpState_stopPending". Sybase gets no statement.
                            if (dbms instanceof Db2Dbms && ((Db2Dbms)dbms).supportsDropDefaultClause())
                                fixColumnSQL = "alter table " +
                                                "vgnEpState" +
                                                " alter column " +
                                                "stopPending" +
                                                " drop default";
                            else if (dbms instanceof OracleDbms)
                                fixColumnSQL = "alter table " +
                                                "vgnEpState" +
                                                " modify " +
                                                "stopPending" +
                                                " default NULL";
                            else if (dbms instanceof MssqlDbms)
                                fixColumnSQL = "alter table " +
                                                "vgnEpState" +
                                                " drop constraint " +
                                                "DF_" +
                                                "vgnEpState" +
                                                '_' +
                                                "stopPending";
                            // The backfill binds 0 for the single placeholder. It has no catch, so
                            // a failure fails the step.
                            if (populateColumnSQL != null) {
                                try {
                                    pstmt = conn.prepareStatement(populateColumnSQL);
                                    pstmt.setInt(1, 0);
                                    pstmt.executeUpdate();
                                }
                                finally {
                                    pstmt = JDBCOps.closeIgnoreFailure(pstmt);
                                } 
                            }
                            // Unlike the backfill, a failure to remove the default is caught and
                            // only logged at debug level, so the step goes on. For example, on
                            // MSSQL a missing DF_vgnEpState_stopPending constraint does not stop
                            // it.
                            if (fixColumnSQL != null) {
                                try {
                                    stmt = conn.createStatement();
                                    // SpyStatement has its own two-argument executeUpdate, which
                                    // is called with true here; other statements use the standard
                                    // JDBC call.
                                    if ( stmt instanceof SpyStatement ) {
                                        SpyStatement sstmt = (SpyStatement)stmt;
                                        sstmt.executeUpdate(fixColumnSQL, true);
                                    } else
                                        stmt.executeUpdate(fixColumnSQL);
                                } catch (SQLException ex) {
                                    if (cat.isDebugEnabled())
                                        cat.debug("Ignoring SQLException: "+ex.getMessage());
                                } finally {
                                    stmt = JDBCOps.closeIgnoreFailure(stmt);
                                }
                            }
                        }

                        // Non-unique single-column index on vgnJobItemOrder.snapId, created only
                        // when it is absent.
                        if (!InstallDao.isIndexInstalled(env, "vgnJIOSnapIdx"))
                        {
                            try {
                                String[] columns =
                                    { "snapId" };

                                dbms.createIndex(conn, "vgnJIOSnapIdx",
                                                 "vgnJobItemOrder", columns, false, false);
                                // will get an exception if install step is re-re-run
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleTableExistsException(e);
                            }
                        }

                        // Must be issued after vgnStageManifest.jobId has been created
                        if (!InstallDao.isIndexInstalled(env, "vgnSmStgJobIdx"))
                        {
                           try {
                               String[] columns =
                                   { "stageId",
                                     "jobId" };

                               // Both flags are false here, as for the other lookup indexes on
                               // vgnStageManifest.
                               dbms.createIndex(conn, "vgnSmStgJobIdx", "vgnStageManifest",
                                                columns, false, false);
                               // will get an exception if install step is re-re-run
                           }
                           catch (SQLException e)
                           {
                               JDBCOps.handleTableExistsException(e);
                           }
                        }

                        // Index on vgnStageManifest.snapId, built with the same flags as
                        // vgnSmStgJobIdx.
                        if (!InstallDao.isIndexInstalled(env, "vgnSmSnapIdx"))
                        {
                           try {
                               String[] columns =
                                   { "snapId" };

                               dbms.createIndex(conn, "vgnSmSnapIdx",
                                                "vgnStageManifest", columns, false, false);
                               // will get an exception if install step is re-re-run
                           }
                           catch (SQLException e)
                           {
                               JDBCOps.handleTableExistsException(e);
                           }
                        }


                        // The publish status functions and views are rebuilt only when vgnEndStage
                        // is absent and vgnAsSiteStageAssoc is present.
                        if (!InstallDao.isInstalled(env, "vgnEndStage"))
                        {    
                            // Reinstall the publish status functions and views
                            if (InstallDao.isInstalled(env, "vgnAsSiteStageAssoc"))
                            {
                                // Uninstall and install run in sequence in one try, functions
                                // before views each time. An SQLException at any of the four calls
                                // skips the ones after it and goes to handleTableExistsException.
                                try {
                                    PubStatFuncDao.uninstall(conn, false);
                                    PubStatViewDao.uninstall(conn);
                                    PubStatFuncDao.install(conn, false);
                                    PubStatViewDao.install(conn); 
                                }
                                catch (SQLException e)
                                {
                                    JDBCOps.handleTableExistsException(e);
                                }
                            }
                        }

                        // item on vgnJobEngineFailure is a char(40) column added with true and no
                        // default or backfill.
                        if (!InstallDao.checkColumnExists(env, "vgnJobEngineFailure",
                                                          "item"))
                        {
                           try {
                                dbms.addColumnDef(conn,
                                                  "vgnJobEngineFailure",
                                                  "item", 
                                                  dbms.getCharType(40), 
                                                  true, null, null);
                           }
                           catch (SQLException e)
                           {
                               JDBCOps.handleColumnExistsException(e);
                           }
                        }

                        // Add vgnJobItemOrder.primaryReferrerId
                        if (!InstallDao.checkColumnExists(env, "vgnJobItemOrder",
                                                          "primaryReferrerId"))
                        {
                            // primaryReferrerId uses the same definition as the primaryReferrer
                            // columns above.
                            try {
                                dbms.addColumnDef(conn,
                                                  "vgnJobItemOrder",
                                                  "primaryReferrerId",
                                                  dbms.getCharType(40),
                                                  true,
                                                  null,
                                                  null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        // Add vgnAlarm.alarmObject with a NULL marker value as its DDL default
                        if (!InstallDao.checkColumnExists(env, "vgnAlarm",
                                                          "alarmObject"))
                        {
                            // Unlike the other additions, this one goes through
                            // addColumnDefWithDDLDefault with a fixed marker string.
                            // vgnAlarm.alarmObject is also in the list of defaults that the 7.3.1
                            // branch drops on DB2.
                            try {
                                Object defaultValue = "------------------------------------NULL";
                                dbms.addColumnDefWithDDLDefault(conn,
                                        "vgnAlarm",
                                        "alarmObject",
                                        dbms.getCharType(40),
                                        true,
                                        defaultValue,
                                        null);
                            }
                            catch (SQLException e)
				{
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }

                        if (!InstallDao.checkColumnExists(
                                env, "vgnMonitorDpEndpoint",
                                "proxyHeartbeat"))
                        {
                            try {
                                // proxyHeartbeat is a date column on the vgnMonitorDpEndpoint
                                // table, which may have been installed earlier in this same run.
                                dbms.addColumnDef(conn,
                                                  "vgnMonitorDpEndpoint",
                                                  "proxyHeartbeat",
                                                  dbms.getDateType(),
                                                  true,
                                                  null, null);
                            }
                            catch (SQLException e)
                            {
                                JDBCOps.handleColumnExistsException(e);
                            }
                        }
                    } 
                    else if (getFromVersion().equals(VersionInfo.getInstance731())) {

                        // Remove the DDL defaults of columns added in 7.3.1
                        if (dbms instanceof Db2Dbms && ((Db2Dbms)dbms).supportsDropDefaultClause()) {

                            // Nine table and column pairs whose DDL defaults are dropped, only on
                            // DB2 versions where supportsDropDefaultClause is true; every other
                            // dialect does nothing in this branch.
                            String[][] columnsWithDefaults = {
                                {"vgnStageManifest", "snapModCount"},
                                {"vgnStageManifest", "jobId"},
                                {"vgnStageManifest", "epSucc"},
                                {"vgnReferenceMap", "publishPolicy"},
                                {"vgnJobItemSeed", "publishPolicy"},
                                {"vgnJobItemReject", "publishPolicy"},
                                {"vgnEpState", "stopPending"},
                                {"vgnAsSite", "publishPolicy"},
                                {"vgnAlarm", "alarmObject"},
                            };
                            // One statement is reused for all nine alters and closed after the
                            // loop. If the loop is left by an unchecked error, the inner finally
                            // closes it instead.
                            stmt = conn.createStatement();
                            for ( int i = 0; i < columnsWithDefaults.length; i++ ) {
                                String tableName = columnsWithDefaults[i][0];
                                String columnName = columnsWithDefaults[i][1];
                                // For the first pair this gives "alter table vgnStageManifest
                                // alter column snapModCount drop default".
                                String fixColumnSQL = "alter table " + tableName + " alter column " + columnName + " drop default";
                                // Each alter has its own try, so a default that is already gone is
                                // only logged and the remaining columns are still processed.
                                try {
                                    //If called subsequently, will throw SQLException for already
                                    //missing DDLDefaults...
                                    if ( stmt instanceof SpyStatement ) {
                                        SpyStatement sstmt = (SpyStatement)stmt;
                                        sstmt.executeUpdate(fixColumnSQL, true);
                                    } else
                                        stmt.executeUpdate(fixColumnSQL);
                                } catch (SQLException ex) {
                                    if (cat.isDebugEnabled())
                                        cat.debug("Ignoring SQLException: "+ex.getMessage());
                                }
                            }
                            // The result of closeIgnoreFailure is stored back into stmt before the
                            // finally also calls it on stmt.
                            stmt = JDBCOps.closeIgnoreFailure(stmt);
                        }
                    }

                } 
               catch (ConfigException cex) 
                    {
                        // A ConfigException is rethrown as it is, so it is not wrapped a second
                        // time by the Throwable clause.
                        throw cex;
                    } catch (Throwable t) 
                    {
                        // Any other Throwable, SQLException included, is wrapped; the outer catch
                        // then turns it into an error status.
                        throw new ConfigException(t);
                    } finally 
                    {
                        // Both statements are released before the connection, whether the inner
                        // block succeeded or failed.
                        JDBCOps.closeIgnoreFailure(pstmt);
                        JDBCOps.closeIgnoreFailure(stmt);
                        JDBCOps.closeIgnoreFailure(conn);
                    }
                // Reached only when the inner block finished without throwing.
                return ConfigStatus.getOK();
            } catch (Exception ex) 
            {
                // Every exception, wrapped or not, ends here as an error status, so the step
                // manager sees a failed ConfigStatus rather than an exception.
                return ConfigStatus.createError(ex);
            }
        } // doStep
    }; // UpgradeDBSchema
}
