/*
 * Creates and drops the CMS database objects, and probes the database for tables, columns, indexes
 * and functions. Each probe runs a query and reports "absent" when that query throws an
 * SQLException, so no catalog lookup is needed except for indexes. install calls each DAO's
 * install in a fixed order and lets the first SQLException escape. uninstall goes through much the
 * same list, but checks most tables with isInstalled(env, name) first and calls only the uninstall
 * methods whose tables answer. Every method is static and takes its connection from the
 * EnvironBase passed in, so the logger is the only state the class holds.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.logic.event.EventRecorderUtil;
import com.garderen.as.server.persist.dao.AlarmDao;
import com.garderen.as.server.persist.dao.AuditDao;
import com.garderen.as.server.persist.dao.AutoPublishFailureDao;
import com.garderen.as.server.persist.dao.AutoPublishItemDao;
import com.garderen.as.server.persist.dao.AutoPublisherDao;
import com.garderen.as.server.persist.dao.EventRecorderDao;
import com.garderen.as.server.persist.dao.OmnibusOpDao;
import com.garderen.as.server.persist.dao.ProductivityFeatureAssocDao;
import com.garderen.as.server.persist.dao.QuickActionDao;
import com.garderen.as.server.persist.dao.SavedSearchDao;
import com.garderen.as.server.persist.dao.SerializedObjectDao;
import com.garderen.as.server.persist.dao.ShortcutDao;
import com.garderen.as.server.persist.dao.SwitchDao;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.IndexUtils;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
* Provides basic functionality for installing and uninstalling CMS specific database objects.
*/
public class InstallDao
{
    /**
     * Holds the context logger reference for logging.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(InstallDao.class);

    //========================================================================================================================
    //====================  PRIVATE SUPPORT ROUTINES  ========================================================================
    //========================================================================================================================
    /**
    * This is so we cut down on all this if(bVerbose && logger.isDebugEnabled()) stuff.
    */
    private static void logDebug(boolean bVerbose, String message)
    {
        // Both conditions must hold: callers pass bVerbose to choose whether a step is reported at
        // all, and the debug level check keeps disabled logging cheap. All messages passed in this
        // class are literals, so no string is built when logging is off.
        if(bVerbose && logger.isDebugEnabled())
        {
            logger.debug(message);
        }
    }

    //========================================================================================================================
    //====================       PUBLIC ROUTINES      ========================================================================
    //========================================================================================================================
    /**
     * Checks to see if CMS database objects are installed.  Currently this just checks for the existence
     * of certain tables.
     *
     * @param env The environment used to check the database.
     *
     */

    public static boolean isInstalled(EnvironBase env)
    {
        // bVerbose is forced to true here, so this call is logged whenever debug logging is
        // enabled, unlike the install and uninstall steps, which also depend on the caller's flag.
        logDebug(true, "isInstalled()");
        // A null table name makes the two-argument overload probe its default pair of tables,
        // vgnObjectClob and vgnObjectBlob. This overload therefore answers true only when both of
        // them can be queried.
        return isInstalled(env, null);
    }

    /**
     * Checks to see if a specific table is installed.  Currently this just checks for the existence
     * of the table.
     *
     * @param env The environment used to check the database.
     *
     */
    public static boolean isInstalled(EnvironBase env, String tableName)
    {
        // Starts at true and is cleared only by an SQLException. A runtime exception, for example
        // a null env, is not caught here and reaches the caller instead of producing false.
        boolean bExists = true;
        // The statement and result set are declared outside the try block so the finally block can
        // close whatever the failing loop pass left open.
        Statement stmt = null;
        ResultSet rs = null;
        if (logger.isDebugEnabled())
        {
            logger.debug("isInstalled: tableName= "+tableName);
        }
        try
        {
            // The connection comes from env and is only borrowed. This method closes the
            // statements and result sets it opens, but never the connection.
            Connection conn = env.getConnection();
            String[] tables = null;
            // With no table name, both default tables are checked. For example, if vgnObjectClob
            // exists and vgnObjectBlob does not, the second query throws and the result is false.
            if (tableName == null)
            {
                tables = new String[2];
                tables[0] = "vgnObjectClob";
                tables[1] = "vgnObjectBlob";
            }
            else
            {
                tables = new String[1];
                tables[0] = tableName;
            }

            // An SQLException leaves the loop at once, so any tables after the first missing one
            // are never queried. Element order only affects how many queries run before a failure,
            // not the answer.
            for (int ii = 0; ii < tables.length; ii++)
            {
                // The row count is never read. Existence is judged only by whether the database
                // accepts the query. The table name is placed in the SQL text as given, so it must
                // be a plain identifier the database can parse.
                String query = "select count(*) from "+tables[ii];
                // A new statement is created on each pass because the previous one is closed at
                // the end of that pass.
                stmt = conn.createStatement();

                // A SpyStatement is run through its two-argument executeQuery with true as the
                // second argument, and this code logs nothing for it. Any other Statement has its
                // query logged here at debug level before it runs.
                if(stmt instanceof SpyStatement)
                {
                    SpyStatement sstmt = (SpyStatement)stmt;
                    rs = sstmt.executeQuery(query, true);
                }
                else
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("isInstalled() "+query);
                    }
                    rs = stmt.executeQuery(query);
                }

                // The result set and statement are closed on every pass and then set to null.
                // Close failures are ignored, and the nulls keep the finally block from closing
                // them a second time.
                if( rs != null)
                {
                    try { rs.close(); rs = null;} catch(Exception ignore) { }
                }
                if( stmt != null)
                {
                    try { stmt.close(); stmt = null; } catch(Exception ignore) { }
                }
            }
        }
        catch (SQLException sqle)
        {
            // Any SQL failure counts as "not installed", whatever the cause: a missing table, a
            // missing privilege, or a broken connection.
            bExists = false;
        }
        finally
        {
            // Only objects from the pass that threw are still non-null here. After a full
            // successful loop both are null and nothing is closed twice.
            if(rs != null)
            {
                try { rs.close(); } catch(SQLException ignore) { }
            }

            if(stmt != null)
            {
                try { stmt.close(); } catch(SQLException ignore) { }
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("isInstalled returns "+bExists);
        }
        return bExists;
    }

    /**
     * Checks to see whether a particular index exists in the database.
     *
     * @param env The environment used to check the database.
     *
     */
    public static boolean isIndexInstalled(EnvironBase env, String indexName)
    {
        // Same pattern as the table probe: the result starts true and any SQLException turns it to
        // false.
        boolean bExists = true;

        if (logger.isDebugEnabled())
        {
            logger.debug("isIndexInstalled: indexName= "+indexName);
        }
        try
        {
            // The index lookup is left entirely to IndexUtils.indexExists on the env connection.
            // An SQLException from either getConnection or that lookup gives false, and this
            // method does not close the connection.
            bExists = IndexUtils.indexExists(indexName, env.getConnection());
        }
        catch (SQLException sqle)
        {
            bExists = false;
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("isIndexInstalled returns "+bExists);
        }
        return bExists;
    }

    /**
     * Checks to see whether a particular column exists in the specified table.
     *
     * @param env The environment used to check the database.
     *
     */

    public static boolean checkColumnExists(EnvironBase env, String tableName, String colName)
    {
        // The result starts true and is cleared only by an SQLException thrown while the probe
        // query is built or run.
        boolean bExists = true;

        Statement stmt = null;
        ResultSet rs = null;
        if (logger.isDebugEnabled())
        {
             logger.debug("Checking if '" + tableName + "." + colName + "' exists.");
        }

        try
        {
            // As in the other probes, the connection is borrowed from env and stays open.
            Connection conn = env.getConnection();
            // The query is count(colName) over the whole table. For example, table vgnJob and
            // column foo give "select count(foo) from vgnJob", which fails if either the table or
            // the column is missing. So false does not tell which of the two is absent. Both names
            // are put into the SQL text unquoted.
            String query = "select count("+colName+") from "+tableName;
            stmt = conn.createStatement();

            // This uses the same SpyStatement split as isInstalled, where only the plain Statement
            // path logs the query here.
            if(stmt instanceof SpyStatement)
            {
                SpyStatement sstmt = (SpyStatement)stmt;
                rs = sstmt.executeQuery(query, true);
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("checkColumnExists() "+query);
                }
                // The result set is opened only to prove the query compiles and runs. No row is
                // fetched.
                rs = stmt.executeQuery(query);
            }
        }
        catch (SQLException sqle)
        {
            // A failed query is treated as a missing column, even when the cause is a connection
            // or permission error.
            bExists = false;
        }
        finally
        {
            // Cleanup runs on success and on failure alike. Close errors are swallowed so they
            // cannot change the answer already worked out.
            if(rs != null)
            {
                try { rs.close(); } catch(SQLException ignore) { }
            }

            if(stmt != null)
            {
                try { stmt.close(); } catch(SQLException ignore) { }
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("Column exists: " + bExists);
        }
        return bExists;

    }

    /**
     * Checks if the specified function installed.
     * <p>
     * It does that by attempting to execute the function using a dummy select and
     * determining if any SQLException was thrown.
     *
     * @param env The environment used to check the database.
     * @param fcnName  The function name without schema; the default schema of the database is prepended.
     * @param fcnArgs  The function arguments array. Valid function arguments are any arguments that would work for the
     *                 function being called.
     * @return boolean true if the function exist; otherwise false.
     *
     */
    public static boolean isFunctionInstalled(EnvironBase env, String fcnName, Object[] fcnArgs)
    {
        // The result starts true and only an SQLException clears it. A NullPointerException from a
        // null fcnArgs array or a null element is not caught and reaches the caller.
        boolean bExists = true;
        Statement stmt = null;
        ResultSet rs = null;

        if (logger.isDebugEnabled())
        {
            logger.debug("isFunctionInstalled: functionName= "+fcnName);
        }

        try
        {

            // The Dbms from env supplies both the schema prefix and the trailing from clause, so
            // the generated SQL follows the database behind env.
            Connection conn = env.getConnection();
            Dbms dbms = env.getDbms();

            // Holds the select text as it is built. The 512 is only the starting capacity, and
            // longer calls grow the buffer.
            StringBuffer queryBuffer = new StringBuffer(512);
            queryBuffer.append("select ");
            // The function is always called with the default schema as its qualifier, so fcnName
            // must not carry its own schema prefix. A prefix would produce a doubly-qualified
            // name.
            queryBuffer.append(dbms.getDefaultSchema());
            queryBuffer.append(".");
            queryBuffer.append(fcnName);
            queryBuffer.append("(");

            // Arguments are joined with commas and no spaces. An empty array gives an empty
            // argument list, as in "f()".
            for (int i = 0; i < fcnArgs.length; i++) {
                if (i > 0) {
                    queryBuffer.append(",");
                }
                Object fcnArg = fcnArgs[i];
                // toString is taken first for every argument, so a null element throws before the
                // instanceof check. Values that are not Strings, such as Integer 5, go into the
                // SQL as their plain text 5.
                String fcnArgText = fcnArg.toString();
                // Only String arguments are escaped and quoted. For example, it's becomes 'it''s'
                // in the query text, so the embedded quote does not end the literal early.
                if (fcnArg instanceof String) {
                    // when operating on string arguments, be sure to replace single-quote
                    // with a double-single-quote pair
                    fcnArgText = StringUtil.replace(fcnArgText, "'", "''");
                    // when operating on string arguments, be sure to quote the argument
                    fcnArgText = "'"+fcnArgText+"'";
                }
                queryBuffer.append(fcnArgText);
            }

            // Closes the argument list. The trailing space separates it from the from clause that
            // comes next.
            queryBuffer.append(") ");
            // Appends the Dbms-supplied dummy from clause the method comment refers to. For
            // example, schema S, name f and arguments {"a", 1} give "select S.f('a',1) " followed
            // by that clause.
            queryBuffer.append(dbms.getDummyFrom());
            String query = queryBuffer.toString();

            // The statement is created only after the whole query text is built, so a
            // NullPointerException while building the query leaves nothing to close.
            stmt = conn.createStatement();
            if(stmt instanceof SpyStatement)
            {
                SpyStatement sstmt = (SpyStatement)stmt;
                rs = sstmt.executeQuery(query, true);
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("isFunctionInstalled() "+query);
                }
                // As in the other probes, the rows are never read. A successful execute is enough
                // to report the function as present.
                rs = stmt.executeQuery(query);
            }
        }
        catch (SQLException sqle)
        {
            // Any SQLException is read as "function missing", including a wrong argument count or
            // type. So callers must pass arguments the real function accepts, or the probe answers
            // false even when the function exists.
            bExists = false;
        }
        finally
        {
            // Closes the result set and statement whether or not the call succeeded, and ignores
            // close errors.
            if(rs != null)
            {
                try { rs.close(); } catch(SQLException ignore) { }
            }

            if(stmt != null)
            {
                try { stmt.close(); } catch(SQLException ignore) { }
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("isFunctionInstalled returns "+bExists);
        }
        return bExists;
    }

    /**
     * Installs the CMS database objects by calling the install methods of all CMS DAOs.
     *
     * @param env The environment that represents the database.
     * @param bVerbose Indicates whether this method should log a debug message as each table is installed.
     *
     */
    public static void install(EnvironBase env, boolean bVerbose) throws SQLException
    {
        // No existence check is made before any step. Whether running install twice fails or is
        // harmless depends entirely on each DAO's own install method.
        logDebug(bVerbose, "Installing CMSBigString");
        // The two large-value stores are reached through getInstance() instances, unlike the
        // static install calls that follow. Their tables, vgnObjectClob and vgnObjectBlob, are the
        // ones isInstalled(env) checks by default.
        CMSBigString.getInstance().install(env);

        logDebug(bVerbose, "Installing CMSBigBytes");
        CMSBigBytes.getInstance().install(env);

        logDebug(bVerbose, "Installing CMSObject");
        // Unqualified DAO names with no import, such as CMSObjectDao, resolve to this package,
        // com.garderen.cms.server.dao. The imported ones, such as AlarmDao, come from
        // com.garderen.as.server.persist.dao.
        CMSObjectDao.install(env);

        logDebug(bVerbose, "Installing CMSObjectNextId");
        CMSObjectNextIdDao.install(env);

        logDebug(bVerbose, "Installing MonitorDpEndpoint");
        MonitorDpEndpointDao.install(env);

        logDebug(bVerbose, "Installing ObjectNote");
        ObjectNoteDao.install(env);

        logDebug(bVerbose, "Installing ObjectSnapshotLabel");
        ObjectSnapshotLabelDao.install(env);

        logDebug(bVerbose, "Installing ObjectSnapshotSet");
        ObjectSnapshotSetDao.install(env);

        logDebug(bVerbose, "Installing ObjectSnapshotLabelSet");
        ObjectSnapshotLabelSetDao.install(env);

        logDebug(bVerbose, "Installing ObjectDeploymentType");
        ObjectDeploymentTypeDao.install(env);

        logDebug(bVerbose, "Installing ObjectType");
        ObjectTypeDao.install(env);

        logDebug(bVerbose, "Installing Project");
        // Steps run strictly in sequence. The first SQLException stops the method, and everything
        // created before that point is left in place, because nothing here rolls it back.
        ProjectDao.install(env);

        logDebug(bVerbose, "Installing Record");
        RecordDao.install(env);

        logDebug(bVerbose, "Installing RecordSource");
        RecordSourceDao.install(env);

        logDebug(bVerbose, "Installing RecordKeyMap");
        RecordKeyMapDao.install(env);

        logDebug(bVerbose, "Installing SchedOp");
        SchedOpDao.install(env);

        logDebug(bVerbose, "Installing SchedOpActivity");
        SchedOpActivityDao.install(env);

        logDebug(bVerbose, "Installing SchedOpLock");
        SchedOpLockDao.install(env);

        logDebug(bVerbose, "Installing SchedOpParams");
        SchedOpParamsDao.install(env);

        logDebug(bVerbose, "Installing FileItem");
        // The file tables are created before the object group and reference map tables that
        // follow. uninstall checks the file tables at the same relative position.
        FileItemDao.install(env);

        logDebug(bVerbose, "Installing FileRecItem");
        FileRecItemDao.install(env);

        logDebug(bVerbose, "Installing FileSource");
        FileSourceDao.install(env);

        logDebug(bVerbose, "Installing DefaultDeploymentTypeSet");
        DefaultDeploymentTypeSetDao.install(env);

        logDebug(bVerbose, "Installing CMSObjectGroup");
        CMSObjectGroupDao.install(env);

        logDebug(bVerbose, "Installing CMSObjectGroupObjectSet");
        CMSObjectGroupObjectSetDao.install(env);

        logDebug(bVerbose, "Installing ReferenceMap");
        ReferenceMapDao.install(env);

        logDebug(bVerbose, "Installing ReferenceMapSnapshot");
        ReferenceMapSnapshotDao.install(env);

        logDebug(bVerbose, "Installing RecordSourceRefMap");
        RecordSourceRefMapDao.install(env);

        logDebug(bVerbose, "Installing WfDefault");
        // The workflow steps run WfDefault, WfDefinition, Deleted and then the payload tables.
        // uninstall checks the payload refdata table before the payload assets table, which is the
        // reverse of this order.
        WfDefaultDao.install(env);

        logDebug(bVerbose, "Installing WfDefinition");
        WfDefinitionDao.install(env);

        logDebug(bVerbose, "Installing Deleted");
        DeletedDao.install(env);

        logDebug(bVerbose, "Installing WfPayload");
        WfPayloadDao.install(env);

        logDebug(bVerbose, "Installing WfPayloadAssets");
        WfPayloadAssetsDao.install(env);

        logDebug(bVerbose, "Installing WfPayloadRefData");
        WfPayloadRefDataDao.install(env);

        logDebug(bVerbose, "Installing WfEventAudit");
        WfEventAuditDao.install(env);

        logDebug(bVerbose, "Installing Taxonomy");
        // TaxonomyCategorySnapshot is installed before TaxonomyCategory. uninstall follows the
        // same order.
        TaxonomyDao.install(env);

        logDebug(bVerbose, "Installing TaxonomyCategorySnapshot");
        TaxonomyCategorySnapshotDao.install(env);

        logDebug(bVerbose, "Installing TaxonomCategory");
        TaxonomyCategoryDao.install(env);

        logDebug(bVerbose, "Installing Association");
        AssociationDao.install(env);

        logDebug(bVerbose, "Installing AssociationSnapshot");
        AssociationSnapshotDao.install(env);

        logDebug(bVerbose, "Installing ObjectHistory");
        ObjectHistoryDao.install(env);

        // ObjectHistory and DeploymentData come after Association here. In uninstall they are
        // removed earlier, right after the object group tables.
        logDebug(bVerbose, "Installing DeploymentData");
        DeploymentDataDao.install(env);


        logDebug(bVerbose, "Installing Job");
        // The job, stage, endpoint and subjob tables are installed in one long run. uninstall
        // walks them in the same order.
        JobDao.install(env);

        logDebug(bVerbose, "Installing StageManifest");
        StageManifestDao.install(env);

        logDebug(bVerbose, "Installing JobFrontier");
        JobFrontierDao.install(env);

        logDebug(bVerbose, "Installing JobItemOrder");
        JobItemOrderDao.install(env);

        logDebug(bVerbose, "Installing JobItemSeed");
        JobItemSeedDao.install(env);

        logDebug(bVerbose, "Installing JobItemReject");
        JobItemRejectDao.install(env);

        logDebug(bVerbose, "Installing JobStageVisited");
        JobStageVisitedDao.install(env);

        // The CDS and endpoint tables follow in a fixed run here. uninstall checks each of them by
        // its own vgn-prefixed table name.
        logDebug(bVerbose, "Installing CDSInfo");
        CDSInfoDao.install(env);

        logDebug(bVerbose, "Installing CDSMsgParams");
        CDSMsgParamsDao.install(env);

        logDebug(bVerbose, "Installing CDSSyncInfo");
        CDSSyncInfoDao.install(env);

        logDebug(bVerbose, "Installing EpInfo");
        EpInfoDao.install(env);

        logDebug(bVerbose, "Installing EpInitParams");
        EpInitParamsDao.install(env);

        logDebug(bVerbose, "Installing EpMsgParams");
        EpMsgParamsDao.install(env);

        logDebug(bVerbose, "Installing EpState");
        EpStateDao.install(env);

        logDebug(bVerbose, "Installing EpSubscriptions");
        EpSubscriptionsDao.install(env);

        logDebug(bVerbose, "Installing StageInfo");
        StageInfoDao.install(env);

        logDebug(bVerbose, "Installing StageJobOrder");
        StageJobOrderDao.install(env);

        // This table's removal in uninstall is guarded by StageJobOrdSeqDao.isInstalled(env)
        // rather than by a table-name probe. It is the only step guarded that way.
        logDebug(bVerbose, "Installing StageJobOrdSeq");
        StageJobOrdSeqDao.install(env);

        logDebug(bVerbose, "Installing StageMsgParams");
        StageMsgParamsDao.install(env);

        logDebug(bVerbose, "Installing SubJobHistory");
        SubJobHistoryDao.install(env);

        logDebug(bVerbose, "Installing SubJobProgress");
        SubJobProgressDao.install(env);

        logDebug(bVerbose, "Installing SubJob");
        SubJobDao.install(env);

        logDebug(bVerbose, "Installing JobItemStage");
        JobItemStageDao.install(env);

        logDebug(bVerbose, "Installing SubJobSync");
        SubJobSyncDao.install(env);

        logDebug(bVerbose, "Installing JobItemAutoStage");
        JobItemAutoStageDao.install(env);

        logDebug(bVerbose, "Installing JobEngineFailure");
        JobEngineFailureDao.install(env);

        logDebug(bVerbose, "Installing JobEngineMsg");
        JobEngineMsgDao.install(env);

        logDebug(bVerbose, "Installing EpAccum");
        EpAccumDao.install(env);

        logDebug(bVerbose, "Installing AllEpInfo");
        AllEpInfoDao.install(env);

        logDebug(bVerbose, "Installing JobEngineDrops");
        JobEngineDropsDao.install(env);

        logDebug(bVerbose, "Installing Alarm");
        // Alarm and Audit come from the imported persist package but are installed in the same
        // sequence, with the same failure behaviour.
        AlarmDao.install(env);

        logDebug(bVerbose, "Installing Audit");
        AuditDao.install(env);

        logDebug(bVerbose, "Installing PwsProcessDef");
        // The Pws definitions are installed through the *Dao classes, while uninstall removes them
        // through classes with the Base suffix.
        PwsProcessDefDao.install(env);

        logDebug(bVerbose, "Installing PwsActivityDef");
        PwsActivityDefDao.install(env);

        logDebug(bVerbose, "Installing PwsActivityConditionDef");
        PwsActivityConditionDefDao.install(env);

        logDebug(bVerbose, "Installing PwsConnectorDef");
        PwsConnectorDefDao.install(env);

        logDebug(bVerbose, "Installing PwsContainerDef");
        PwsContainerDefDao.install(env);

        logDebug(bVerbose, "Installing PwsParameterDef");
        PwsParameterDefDao.install(env);

        logDebug(bVerbose, "Installing PwsTimeConstraint");
        PwsTimeConstraintDao.install(env);

        logDebug(bVerbose, "Installing PwsPartialTimeConstraint");
        PwsPartialTimeConstraintDao.install(env);

        logDebug(bVerbose, "Installing PwsProgramInterface");
        PwsProgramInterfaceDao.install(env);

        logDebug(bVerbose, "Installing PwsProgramInterfaceMethod");
        PwsProgramInterfaceMethodDao.install(env);

        logDebug(bVerbose, "Installing PwsProgramInterfaceArgument");
        PwsProgramInterfaceArgumentDao.install(env);

        logDebug(bVerbose, "Installing PwsTaskInst");
        // The instance, task, connector, invocation and error tables follow the definition tables.
        // uninstall keeps this same relative order.
        PwsTaskInstDao.install(env);

        logDebug(bVerbose, "Installing PwsTaskTimer");
        PwsTaskTimerDao.install(env);

        logDebug(bVerbose, "Installing PwsDataInst");
        PwsDataInstDao.install(env);

        logDebug(bVerbose, "Installing PwsConnectorInst");
        PwsConnectorInstDao.install(env);

        logDebug(bVerbose, "Installing PwsProgramInvocation");
        PwsProgramInvocationDao.install(env);

        logDebug(bVerbose, "Installing PwsProgramImplRecord");
        PwsProgramImplRecordDao.install(env);

        logDebug(bVerbose, "Installing PwsTaskInstError");
        PwsTaskInstErrorDao.install(env);

        logDebug(bVerbose, "Installing PwsWfTask");
        // The workflow task tables are installed in this order, and uninstall checks them in the
        // same order.
        PwsWfTaskDao.install(env);

        logDebug(bVerbose, "Installing PwsWfTaskDocument");
        PwsWfTaskDocumentDao.install(env);

        logDebug(bVerbose, "Installing PwsWfTaskProperty");
        PwsWfTaskPropertyDao.install(env);

        logDebug(bVerbose, "Installing PwsWfTaskAssignment");
        PwsWfTaskAssignmentDao.install(env);

        logDebug(bVerbose, "Installing PwsWfAttributeType");
        PwsWfAttributeTypeDao.install(env);

        logDebug(bVerbose, "Installing PwsWfTaskLock");
        PwsWfTaskLockDao.install(env);

        logDebug(bVerbose, "Installing WfPWSServiceDef");
        // The service definition is installed before the service files and the registered
        // programs. uninstall removes these three in reverse.
        WfPWSServiceDefDao.install(env);

        logDebug(bVerbose, "Installing WfPWSServiceFiles");
        WfPWSServiceFilesDao.install(env);

        logDebug(bVerbose, "Installing WfPWSRegisteredPrograms");
        WfPWSRegisteredProgramsDao.install(env);


        logDebug(bVerbose, "Installing EndpointManifest");
        EndpointManifestDao.install(env);

        // AutoPublish Tables

        logDebug(bVerbose, "Installing vgnAutoPublisher");
        // This step and the two after it cover the auto-publish tables. They use the imported
        // DAOs, and each log message names the table that uninstall probes.
        AutoPublisherDao.install(env);

        logDebug(bVerbose, "Installing vgnAutoPublishItem");
        AutoPublishItemDao.install(env);

        logDebug(bVerbose, "Installing vgnAutoPublishFailure");
        AutoPublishFailureDao.install(env);

        // EventRecorder DAO
        if (EventRecorderUtil.bFeatureSupported())
        {
            logDebug(bVerbose, "Installing EventRecorder");
            EventRecorderDao.install(env);
        }

        logDebug(bVerbose, "Installing vgnEpPubAssetManifest");
        // These remaining tables are installed after the feature-gated step, whether or not that
        // step ran.
        EpPubAssetManifestDao.install(env);

        logDebug(bVerbose, "Installing vgnEndpointCommand");
        EndpointCommandDao.install(env);

        logDebug(bVerbose, "Installing vgnPreferencesNode");
        VgnPreferencesDao.install(env);

        logDebug(bVerbose, "Installing vgnSwitch");
        SwitchDao.install(env);


        logDebug(bVerbose, "Installing vgnOmnibusOp");
        OmnibusOpDao.install(env);

        logDebug(bVerbose, "Installing vgnSerializedObject");
        SerializedObjectDao.install(env);

        logDebug(bVerbose, "Installing vgnProductivityFeatureAssoc");
        ProductivityFeatureAssocDao.install(env);

        logDebug(bVerbose, "Installing vgnQuickAction");
        // Quick actions and saved searches are each split into Primary and Secondary nested DAOs.
        // Primary is always installed before its Secondary.
        QuickActionDao.Primary.install(env);

        logDebug(bVerbose, "Installing vgnQuickActionAssoc");
        QuickActionDao.Secondary.install(env);

        // Saved searches
        logDebug(bVerbose, "Installing vgnSavedSearch");
        SavedSearchDao.Primary.install(env);

        logDebug(bVerbose, "Installing vgnSavedSearchParams");
        SavedSearchDao.Secondary.install(env);

        logDebug(bVerbose, "Installing vgnShortcut");
        ShortcutDao.install(env);

        logDebug(bVerbose, "Installing vgnJobCompletionEvent");
        // This is the last step, so a successful return means every step above completed without
        // an SQLException.
        JobCompletionEventDao.install(env);

       }

    /**
     * Uninstalls the CMS database objects by calling the uninstall methods of all CMS DAOs.
     * Most tables are uninstalled only if they exist.
     *
     * @param env The environment that represents the database.
     * @param removeAuth If set to true then this method will also uninstall the authorization tables.
     * @param bVerbose Indicates whether this method should log a debug message as each table is uninstalled.
     */
    public static void uninstall(EnvironBase env, boolean removeAuth, boolean bVerbose)
    {

        // No throws clause is declared. So none of the uninstall or probe methods called here can
        // throw a checked SQLException, and any exception that does escape is unchecked and stops
        // the remaining steps.
        logDebug(bVerbose, "Uninstalling CMSBigString");
        // Each guard runs a full isInstalled probe, which creates and closes its own statement. A
        // database that cannot be reached makes every probe false, so every guarded step is
        // skipped quietly rather than failing.
        if(isInstalled(env, "vgnObjectClob"))
        {
            CMSBigString.getInstance().uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CMSBigBytes");
        if( isInstalled(env, "vgnObjectBlob"))
        {
            CMSBigBytes.getInstance().uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CMSObject");
        // Guards name a single table. A DAO that owns more than one object is removed whenever its
        // named table answers, whatever the state of its other objects.
        if( isInstalled(env, "vgnCMSObject"))
        {
            CMSObjectDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CMSObjectNextId");
        if( isInstalled(env, "vgnCMSObjectNextId"))
        {
            CMSObjectNextIdDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling MonitorDpEndpoint");
        if( isInstalled(env, "vgnMonitorDpEndpoint"))
        {
            MonitorDpEndpointDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ObjectNote");
        if( isInstalled(env, "vgnObjectNote"))
        {
            ObjectNoteDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ObjectSnapshotLabel");
        if( isInstalled(env, "vgnObjectSnapshotLabel"))
        {
            ObjectSnapshotLabelDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ObjectSnapshotSet");
        if( isInstalled(env, "vgnObjectSnapshotSet"))
        {
            ObjectSnapshotSetDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ObjectSnapshotLabelSet");
        if( isInstalled(env, "vgnObjectSnapshotLabelSet"))
        {
            ObjectSnapshotLabelSetDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ObjectDeploymentType");
        if( isInstalled(env, "vgnObjectDeploymentType"))
        {
            ObjectDeploymentTypeDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ObjectType");
        if( isInstalled(env, "vgnObjectType"))
        {
            ObjectTypeDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling Project");
        if( isInstalled(env, "vgnProject"))
        {
            ProjectDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling Record");
        if( isInstalled(env, "vgnRecord"))
        {
            RecordDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling RecordSource");
        if( isInstalled(env, "vgnRecordSource"))
        {
            RecordSourceDao.uninstall(env);
        }

        logDebug(bVerbose, "Ininstalling RecordKeyMap");
        if( isInstalled(env, "vgnRecordKeyMap"))
        {
            RecordKeyMapDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SchedOp");
        if( isInstalled(env, "vgnSchedOp"))
        {
            SchedOpDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SchedOpActivity");
        if( isInstalled(env, "vgnSchedOpActivity"))
        {
            SchedOpActivityDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SchedOpLock");
        if( isInstalled(env, "vgnSchedOpLock"))
        {
            SchedOpLockDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SchedOpParams");
        if( isInstalled(env, "vgnSchedOpParams"))
        {
            SchedOpParamsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling FileItem");
        if( isInstalled(env, "vgnFileItem"))
        {
            FileItemDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling FileRecItem");
        if( isInstalled(env, "vgnFileRecItem"))
        {
            FileRecItemDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling FileSource");
        if( isInstalled(env, "vgnFileSource"))
        {
            FileSourceDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling DefaultDeploymentTypeSet");
        if( isInstalled(env, "vgnDefaultDeploymentTypeSet"))
        {
            DefaultDeploymentTypeSetDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CMSObjectGroup");
        if( isInstalled(env, "vgnCMSObjectGroup"))
        {
            CMSObjectGroupDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CMSObjectGroupObjectSet");
        if( isInstalled(env, "vgnCMSObjectGroupObjectSet"))
        {
            CMSObjectGroupObjectSetDao.uninstall(env);
        }


        // ObjectHistory and DeploymentData are removed here, earlier than their position in
        // install.
        logDebug(bVerbose, "Uninstalling ObjectHistory");
        if( isInstalled(env, "vgnObjectHistory"))
        {
            ObjectHistoryDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling DeploymentData");
        if( isInstalled(env, "vgnDeploymentData"))
        {
            DeploymentDataDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ReferenceMap");
        if( isInstalled(env, "vgnReferenceMap"))
        {
            ReferenceMapDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling ReferenceMapSnapshot");
        if( isInstalled(env, "vgnReferenceMapSnapshot"))
        {
            ReferenceMapSnapshotDao.uninstall(env);
        }


        logDebug(bVerbose, "Uninstalling RecordSourceRefMap");
        if( isInstalled(env, "vgnRecordSourceRefMap"))
        {
            RecordSourceRefMapDao.uninstall(env);
        }

        // Authorization is removed only when removeAuth is true. That call gets no env and has no
        // existence check, unlike the guarded steps around it, and install has no matching step.
        if (removeAuth)
        {
            logDebug(bVerbose, "Uninstalling Authorization");
            AuthorizationDao.uninstall();
        }
        else
        {
            logDebug(bVerbose, "Skipping uninstall of Authorization");
        }
        logDebug(bVerbose, "Uninstalling WfDefault");
        if( isInstalled(env, "vgnWfDefault"))
        {
            WfDefaultDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling WfDefinition");
        if( isInstalled(env, "vgnWfDefinition"))
        {
            WfDefinitionDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling Deleted");
        if( isInstalled(env, "vgnDeleted"))
        {
            DeletedDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling WfPayload");
        if( isInstalled(env, "vgnWfPayload"))
        {
            WfPayloadDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling WfPayloadAssets");
        // The probe checks vgnWfPayloadRefData and the call removes WfPayloadRefDataDao. Guard and
        // call name the same table, even though the log line above names the assets table.
        if( isInstalled(env, "vgnWfPayloadRefData"))
        {
            WfPayloadRefDataDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling WfPayloadRefData");
        if( isInstalled(env, "vgnWfPayloadAssets"))
        {
            WfPayloadAssetsDao.uninstall(env);
        }


        logDebug(bVerbose, "Uninstalling WfEventAudit");
        if( isInstalled(env, "vgnWfEventAudit"))
        {
            WfEventAuditDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling Taxonomy");
        if( isInstalled(env, "vgnTaxonomy"))
        {
            TaxonomyDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling TaxonomyCategorySnapshot");
        if( isInstalled(env, "vgnTaxonomyCategorySnapshot"))
        {
            TaxonomyCategorySnapshotDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling TaxonomyCategory");
        if( isInstalled(env, "vgnTaxonomyCategory"))
        {
            TaxonomyCategoryDao.uninstall(env);
        }


        logDebug(bVerbose, "Uninstalling Association");
        if( isInstalled(env, "vgnAssociation"))
        {
            AssociationDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling AssociationSnapshot");
        if( isInstalled(env, "vgnAssociationSnapshot"))
        {
            AssociationSnapshotDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling Job");
        if( isInstalled(env, "vgnJob"))
        {
            // The job-related tables are checked one by one in install order. A missing table
            // skips only its own step.
            JobDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling StageManifest");
        if( isInstalled(env, "vgnStageManifest"))
        {
            StageManifestDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobFrontier");
        if( isInstalled(env, "vgnJobFrontier"))
        {
            JobFrontierDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobItemOrder");
        if( isInstalled(env, "vgnJobItemOrder"))
        {
            JobItemOrderDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobItemSeed");
        if( isInstalled(env, "vgnJobItemSeed"))
        {
            JobItemSeedDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobItemReject");
        if( isInstalled(env, "vgnJobItemReject"))
        {
            JobItemRejectDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobStageVisited");
        if( isInstalled(env, "vgnJobStageVisited"))
        {
            JobStageVisitedDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CDSInfo");
        if( isInstalled(env, "vgnCDSInfo"))
        {
            CDSInfoDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CDSMsgParams");
        if( isInstalled(env, "vgnCDSMsgParams"))
        {
            CDSMsgParamsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling CDSSyncInfo");
        if( isInstalled(env, "vgnCDSSyncInfo"))
        {
            CDSSyncInfoDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling EpInfo");
        if( isInstalled(env, "vgnEpInfo"))
        {
            EpInfoDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling EpInitParams");
        if( isInstalled(env, "vgnEpInitParams"))
        {
            EpInitParamsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling EpMsgParams");
        if( isInstalled(env, "vgnEpMsgParams"))
        {
            EpMsgParamsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling EpState");
        if( isInstalled(env, "vgnEpState"))
        {
            EpStateDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling EpSubscriptions");
        if( isInstalled(env, "vgnEpSubscriptions"))
        {
            EpSubscriptionsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling StageInfo");
        if( isInstalled(env, "vgnStageInfo"))
        {
            StageInfoDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling StageJobOrder");
        if( isInstalled(env, "vgnStageJobOrder"))
        {
            StageJobOrderDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling StageJobOrdSeq");
        // This is the one step guarded by the DAO's own isInstalled(env) instead of a table-name
        // probe, so its existence test is defined in that class.
        if( StageJobOrdSeqDao.isInstalled(env) )
        {
            StageJobOrdSeqDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling StageMsgParams");
        if( isInstalled(env, "vgnStageMsgParams"))
        {
            StageMsgParamsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SubJobHistory");
        if( isInstalled(env, "vgnSubJobHistory"))
        {
            SubJobHistoryDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SubJobProgress");
        if( isInstalled(env, "vgnSubJobProgress"))
        {
            SubJobProgressDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SubJob");
        if( isInstalled(env, "vgnSubJob"))
        {
            SubJobDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobItemStage");
        if( isInstalled(env, "vgnJobItemStage"))
        {
            JobItemStageDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling SubJobSync");
        if( isInstalled(env, "vgnSubJobSync"))
        {
            SubJobSyncDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobItemAutoStage");
        if( isInstalled(env, "vgnJobItemAutoStage"))
        {
            JobItemAutoStageDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobEngineFailure");
        if( isInstalled(env, "vgnJobEngineFailure"))
        {
            JobEngineFailureDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobEngineMsg");
        if( isInstalled(env, "vgnJobEngineMsg"))
        {
            JobEngineMsgDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling EpAccum");
        if( isInstalled(env, "vgnEpAccum"))
        {
            EpAccumDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling AllEpInfo");
        if( isInstalled(env, "vgnAllInfo"))
        {
            AllEpInfoDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling JobEngineDrops");
        if( isInstalled(env, "vgnJobEngineDrops"))
        {
            JobEngineDropsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling Alarm");
        if( isInstalled(env, "vgnAlarm"))
        {
            AlarmDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling Audit");
        if( isInstalled(env, "vgnAudit"))
        {
            AuditDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsProcessDef");
        if( isInstalled(env, "vgnPwsProcessDef"))
        {
            // The Pws tables are removed through the *Base classes, each guarded by its
            // vgnPws-prefixed table name.
            PwsProcessDefBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsActivityDef");
        if( isInstalled(env, "vgnPwsActivityDef"))
        {
            PwsActivityDefBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsActivityConditionDef");
        if( isInstalled(env, "vgnPwsActivityConditionDef"))
        {
            PwsActivityConditionDefBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsConnectorDef");
        if( isInstalled(env, "vgnPwsConnectorDef"))
        {
            PwsConnectorDefBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsContainerDef");
        if( isInstalled(env, "vgnPwsContainerDef"))
        {
            PwsContainerDefBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsParameterDef");
        if( isInstalled(env, "vgnPwsParameterDef"))
        {
            PwsParameterDefBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsTimeConstraint");
        if( isInstalled(env, "vgnPwsTimeConstraint"))
        {
            PwsTimeConstraintBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsPartialTimeConstraint");
        if( isInstalled(env, "vgnPwsPartialTimeConstraint"))
        {
            PwsPartialTimeConstraintBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsProgramInterface");
        if( isInstalled(env, "vgnPwsProgramInterface"))
        {
            PwsProgramInterfaceBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsProgramInterfaceMethod");
        if( isInstalled(env, "vgnPwsProgramInterfaceMethod"))
        {
            PwsProgramInterfaceMethodBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsProgramInterfaceArgument");
        if( isInstalled(env, "vgnPwsProgramInterfaceArgument"))
        {
            PwsProgramInterfaceArgumentBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsTaskInst");
        if( isInstalled(env, "vgnPwsTaskInst"))
        {
            PwsTaskInstBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsTaskTimer");
        if( isInstalled(env, "vgnPwsTaskTimer"))
        {
            PwsTaskTimerBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsDataInst");
        if( isInstalled(env, "vgnPwsDataInst"))
        {
            PwsDataInstBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsConnectorInst");
        if( isInstalled(env, "vgnPwsConnectorInst"))
        {
            PwsConnectorInstBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsProgramInvocation");
        if( isInstalled(env, "vgnPwsProgramInvocation"))
        {
            PwsProgramInvocationBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsProgramImplRecord");
        if( isInstalled(env, "vgnPwsProgramImplRecord"))
        {
            PwsProgramImplRecordBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsTaskInstError");
        if( isInstalled(env, "vgnPwsTaskInstError"))
        {
            PwsTaskInstErrorBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsWfTask");
        if( isInstalled(env, "vgnPwsWfTask"))
        {
            PwsWfTaskBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsWfTaskDocument");
        if( isInstalled(env, "vgnPwsWfTaskDocument"))
        {
            PwsWfTaskDocumentBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsWfTaskProperty");
        if( isInstalled(env, "vgnPwsWfTaskProperty"))
        {
            PwsWfTaskPropertyBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsWfTaskAssignment");
        if( isInstalled(env, "vgnPwsWfTaskAssignment"))
        {
            PwsWfTaskAssignmentBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsWfAttributeType");
        if( isInstalled(env, "vgnPwsWfAttributeType"))
        {
            PwsWfAttributeTypeBase.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling PwsWfTaskLock");
        if( isInstalled(env, "vgnPwsWfTaskLock"))
        {
            PwsWfTaskLockBase.uninstall(env);
        }

        // The three WfPWS tables are removed in reverse of their install order: registered
        // programs first, then service files, then the service definition.
        logDebug(bVerbose, "Uninstalling WfPWSRegisteredPrograms");
        if( isInstalled(env, "vgnWfPWSRegisteredPrograms"))
        {
            WfPWSRegisteredProgramsDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling WfPWSServiceFiles");
        if( isInstalled(env, "vgnWfPWSServiceFiles"))
        {
            WfPWSServiceFilesDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling WfPWSServiceDef");
        if( isInstalled(env, "vgnWfPWSServiceDef"))
        {
            WfPWSServiceDefDao.uninstall(env);
        }


        logDebug(bVerbose, "Uninstalling EndpointManifest");
        if( isInstalled(env, "vgnEndpointManifest"))
        {
            EndpointManifestDao.uninstall(env);
        }

        // AutoPublish Tables
        logDebug(bVerbose, "Uninstalling vgnAutoPublisher");
        // The auto-publish tables are removed in the same order they were installed: publisher,
        // item, then failure.
        if( isInstalled(env, "vgnAutoPublisher"))
        {
            AutoPublisherDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnAutoPublishItem");
        if( isInstalled(env, "vgnAutoPublishItem"))
        {
            AutoPublishItemDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnAutoPublishFailure");
        if( isInstalled(env, "vgnAutoPublishFailure"))
        {
            AutoPublishFailureDao.uninstall(env);
        }

        // Matches the feature check in install. The table probe runs only when the feature is
        // supported.
        if (EventRecorderUtil.bFeatureSupported())
        {
            logDebug(bVerbose, "Uninstalling EventRecorder");
            if( isInstalled(env, "vgnEventRecorder"))
            {
                EventRecorderDao.uninstall(env);
            }
        }

        logDebug(bVerbose, "Uninstalling vgnEpPubAssetManifest");
        if( isInstalled(env, "vgnEpPubAssetManifest"))
        {
            EpPubAssetManifestDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnEndpointCommand");
        if( isInstalled(env, "vgnEndpointCommand"))
        {
            EndpointCommandDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnPreferencesNode");
        if( isInstalled(env, "vgnPreferencesNode"))
        {
            VgnPreferencesDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnSwitch");
        if( isInstalled(env, "vgnSwitch"))
        {
            SwitchDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnOmnibusOp");
        if( isInstalled(env, "vgnOmnibusOp"))
        {
            OmnibusOpDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnSerializedObject");
        if( isInstalled(env, "vgnSerializedObject"))
        {
            SerializedObjectDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnProductivityFeatureAssoc");
        if( isInstalled(env, "vgnProductivityFeatureAssoc"))
        {
            ProductivityFeatureAssocDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnQuickAction");
        if( isInstalled(env, "vgnQuickAction"))
        {
            // Primary is removed before Secondary here, the same order used in install.
            QuickActionDao.Primary.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnQuickActionAssoc");
        if( isInstalled(env, "vgnQuickActionAssoc"))
        {
            QuickActionDao.Secondary.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnSavedSearch");
        if( isInstalled(env, "vgnSavedSearch"))
        {
            SavedSearchDao.Primary.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnSavedSearchParams");
        if( isInstalled(env, "vgnSavedSearchParams"))
        {
            SavedSearchDao.Secondary.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnShortcut");
        if( isInstalled(env, "vgnShortcut"))
        {
            ShortcutDao.uninstall(env);
        }

        logDebug(bVerbose, "Uninstalling vgnJobCompletionEvent");
        if( isInstalled(env, "vgnJobCompletionEvent"))
        {
            // This is the last step. Because every step before it either ran or was skipped by its
            // guard, the method returns without a report of which tables were actually removed.
            JobCompletionEventDao.uninstall(env);
        }


    }

}
