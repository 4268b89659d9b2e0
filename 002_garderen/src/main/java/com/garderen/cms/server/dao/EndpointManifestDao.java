/*
 * Tracks, for each endpoint and item, the snapshot deployed there, the snapshot before it, a
 * dispatch order, the owning job and a status, all in vgnEndpointManifest. A job first adds rows
 * for subscribed items the endpoint lacks (insertNewEntries, insertStageRosterEntries) and moves
 * existing rows onto its own snapshots (updateStaleForPublishJob, updateAllForPublishJob,
 * updateFailedItems, UpdateForAutoUnPublishJob), each marking rows 'Inprocess'. Dispatch then
 * pages through the job's rows by itemOrder, and the status methods record progress. Cleanup
 * either deletes the job's rows or rolls snapId back from prevSnapId for a rerun. Each method
 * borrows the connection from EnvironBase, closes only its own statement and leaves commit and
 * connection lifetime to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Every member is static and keeps no state between calls; each method receives the EnvironBase
 * that supplies the connection and the DBMS capabilities.
 */
public class EndpointManifestDao extends EndpointManifestBase {

    private static final ContextLogger logger = LoggingManager.getContextLogger(EndpointManifestDao.class);
    /**
     * Must stay equal to the 'Skipped' literal inside SQL_RemoveByJobAndEP, since that delete
     * compares against the literal rather than this constant.
     */
    public  static final String STATUS_SKIPPED = "Skipped";
    

    /**
     * Adds one 'Inprocess' row per item of the job for the endpoint, but only when the endpoint
     * subscribes to the item's content type (ctId = typeField) and its deployment type matches or
     * the subscription row has dtId -1. The not exists clause skips items that already have a row
     * for the endpoint, so existing rows are left for the update statements to move. prevSnapId is
     * not in the column list.
     */
    static final String SQL_InsertNewItems = ""
            + "insert into vgnEndpointManifest "
            + "(epId, itemId, snapId, itemOrder, jobId, status) "
            + "select vs.epId, vjio.itemId, vjio.snapId, vjio.ord, vjio.jobId, 'Inprocess' "
            + "from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj "
            + " where "
            + " vjio.jobId = ? and "
            + "vs.epId = ? and "
            + "vobj.id = vjio.itemId and "
            + "vs.ctId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId) "
            + "and not exists (select em.itemId from vgnEndpointManifest em "
            + "where em.epId = vs.epId and em.itemId = vjio.itemId)";

    /**
     * The signature takes epId before jobId, but the statement binds jobId to the first
     * placeholder and epId to the second, following the order in the SQL text.
     */
    public static int insertNewEntries(final EnvironBase env, final ObjectId epId, final ObjectId jobId) throws SQLException {

        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_InsertNewItems);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, epId);
            // The count is the number of new rows; it is 0 when every matching item already has a
            // manifest row for this endpoint.
            int result = stmt.executeUpdate();
            return result;
        } finally {
            // stmt stays null if prepareStatement throws, so the guard keeps the finally block
            // from masking that exception; a failure on close is swallowed so it cannot replace
            // the method's result.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }            
        }
    }
    
    /**
     * Builds the filter that skips items whose manifest row already holds the job's snapshot. For
     * aliases "em" and "vjio" it returns " and (vjio.snapId != em.snapId or vjio.snapId is null
     * or em.snapId is null )". The "is null" branches are needed because a comparison with null is
     * never true, so those items would otherwise be left out.
     */
    private static String SearchConditionAllowOverwrites(String manifestAlias, String jobItemOrderAlias)
    {
        String emSnapId = manifestAlias + "." + "snapId";
        String jioSnapId = jobItemOrderAlias + "." + "snapId";

        StringBuffer sb = new StringBuffer();
        sb.append(" and (" ).append( jioSnapId).append(" != ").append(emSnapId).append(" or " )
            .append(jioSnapId).append(" is null ").append(" or ")
            .append(emSnapId).append(" is null ").append(")");
         
        return(sb.toString());
    }
    
    /**
     * Appended in place of the snapId test when overwrites are disallowed: a row qualifies only if
     * the job's snapshot has a higher pubModCount1 or a higher pubModCount2 than the snapshot
     * currently recorded. For example, recorded counts (3, 5) against job counts (3, 6) qualify,
     * while (3, 5) against (3, 5) do not. If either snapId is null its subquery yields null, the
     * comparison is not true and the row is left alone.
     */
    private static String SQL_SearchConditionDisallowOverwrites
        = "  and (   (   (select snap.pubModCount1        "
                + "from vgnCMSObject2 snap           "
                + "where snap.id =  em.snapId)       "
           + "<       (select snap.pubModCount1        "
                + "from vgnCMSObject2 snap           "
                + "where snap.id =  vjio.snapId)   "
           + ")    "
           + "or    (  (select snap.pubModCount2        "
                + "from vgnCMSObject2 snap           "
                + "where snap.id =  em.snapId)       "
            + "<       (select snap.pubModCount2        "
                + "from vgnCMSObject2 snap           " 
                + "where snap.id =  vjio.snapId)   "  
           + ") )";
    
    /**
     * Row-value form, for databases that accept a multi-column SET list. A correlated subquery
     * supplies the job's snapId, ord and jobId for the same item. Under standard SQL the
     * right-hand side reads the pre-update row, so prevSnapId receives the snapId being replaced.
     * It has three placeholders, bound as jobId and epId inside the subquery and epId in the outer
     * where.
     */
    static final String SQL_UpdateStaleForPublishJobBase = ""
            + "update vgnEndpointManifest em "
            + "set( snapId, prevSnapId, itemOrder, jobId, status) =  "
            + "(select vjio.snapId, em.snapId, vjio.ord, vjio.jobId, 'Inprocess' "
            + "from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj "
            + "where "
            + "vjio.jobId = ? and "
            + " em.epId = ? and "
            + " em.itemId =  vjio.itemId) "
            + "where "
            + "em.epId = ? and "
            + " em.itemId = vjio.itemId and "
            + "vs.epId = em.epId and "
            + "vobj.id = vjio.itemId and "
            + "vs.ctId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";

    /**
     * With this filter a row already holding the job's snapshot is skipped, so its prevSnapId
     * keeps the value a restart would restore.
     */
    static final String SQL_UpdateStaleForPublishJob = 
            SQL_UpdateStaleForPublishJobBase
            + SearchConditionAllowOverwrites("em", "vjio");

    static final String SQL_UpdateStaleForPublishJobDisallowOverwrites =
            SQL_UpdateStaleForPublishJobBase
            + SQL_SearchConditionDisallowOverwrites;
    
    /**
     * UPDATE ... FROM form, used when the DBMS lacks the multi-column SET list. It joins the
     * manifest as em with the job's items and the subscription check in one statement and needs
     * only two placeholders, jobId then epId.
     */
    static final String SQL_UpdateStaleForPublishJobMsqlBase = ""
            + "update vgnEndpointManifest set "
            + "snapId = vjio.snapId, "
            + "prevSnapId = em.snapId, "
            + "itemOrder = vjio.ord, " 
            + "jobId = vjio.jobId, " 
            + "status = 'Inprocess' "
            + "from "
            + "vgnJobItemOrder vjio, "
            + "vgnEndpointManifest em, "
            + "vgnEpSubscriptions vs, "
            + "vgnCMSObject vobj "
            + "where vjio.jobId = ? and "
            + " em.epId = ? and "
            + " em.itemId = vjio.itemId and "
            + "vs.epId = em.epId and "
            + "vobj.id = vjio.itemId and "
            + "vs.ctId = vobj.typeField and (vs.dtId = -1 " 
            + " or  vs.dtId = vobj.deploymentTypeId)";
    
    static final String SQL_UpdateStaleForPublishJobMsql =  
            SQL_UpdateStaleForPublishJobMsqlBase
            + SearchConditionAllowOverwrites("em", "vjio");
    static final String SQL_UpdateStaleForPublishJobMsqlDisallowOverwrites =
            SQL_UpdateStaleForPublishJobMsqlBase   
            + SQL_SearchConditionDisallowOverwrites;
    
    
    /**
     * allowOverwrites chooses the row filter: true moves every subscribed row whose snapId differs
     * from the job's, false moves only rows whose recorded snapshot has lower publish counts than
     * the job's. The result is the number of manifest rows changed.
     */
    public static int updateStaleForPublishJob(final EnvironBase env, final ObjectId jobId, final ObjectId epId, boolean allowOverwrites) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            // Each branch binds exactly as many values as its statement has placeholders (three in
            // the row-value form, two in the FROM form); changing either SQL text needs the
            // matching change here.
            if (env.getDbms().supportsMultiUpdateSETParms())
            {
                    stmt = conn.prepareStatement(allowOverwrites ? SQL_UpdateStaleForPublishJob
                            : SQL_UpdateStaleForPublishJobDisallowOverwrites);
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, epId);
                    ServerObjectId.setParameter(stmt, n++, epId);
            }
            else
            {
                    stmt = conn.prepareStatement(allowOverwrites ? SQL_UpdateStaleForPublishJobMsql
                            : SQL_UpdateStaleForPublishJobMsqlDisallowOverwrites);
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, epId);
            }
            result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }
    
    
    /**
     * Row-value form for auto-unpublish. snapId becomes null and the order comes from the stage's
     * deploymentOrder rather than vgnJobItemOrder. The outer in clause limits the update to items
     * listed for this job and stage, so the correlated subquery has a row to supply. It needs six
     * placeholders.
     */
    static final String SQL_UpdateForAutoUnPublishJob = ""
            + "update vgnEndpointManifest em "
            + "set( snapId, prevSnapId, itemOrder, jobId, status) =  "
            + "(select  null , em.snapId, vjas.deploymentOrder, vjas.jobId, 'Inprocess' "
            + "from vgnJobItemAutoStage vjas "
            + "where "
            + "vjas.jobId = ? and vjas.stageId = ? and "
            + " em.epId = ? and "
            + " em.itemId = vjas.itemId) "
            + "where "
            + "em.epId = ? and "
            + " em.itemId in (select "
            + " vjas.itemId from vgnJobItemAutoStage vjas "
            + " where vjas.jobId = ? and vjas.stageId = ? )";
    
    /**
     * FROM form of the same update, with three placeholders bound as jobId, stageId, epId.
     */
    static final String SQL_UpdateForAutoUnPublishJobMsql =  
            "update vgnEndpointManifest set "
            + "snapId = null, "
            + "prevSnapId = em.snapId, "
            + "itemOrder = vjas.deploymentOrder, " 
            + "jobId = vjas.jobId, " 
            + "status = 'Inprocess' "
            + "from vgnJobItemAutoStage vjas, vgnEndpointManifest em "
            + "where vjas.jobId = ? and vjas.stageId = ? and "
            + " em.epId = ? and "
            + " em.itemId = vjas.itemId";

    /**
     * Marks the auto-unpublish items of one stage: snapId becomes null and the old snapshot moves
     * to prevSnapId, so updateEntriesForRestart can restore it. Both statements bind jobId,
     * stageId and epId in that order; the multi-SET form then binds epId, jobId and stageId.
     */
    public static int UpdateForAutoUnPublishJob(final EnvironBase env, final ObjectId jobId, final ObjectId epId, ObjectId stageId) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            if (env.getDbms().supportsMultiUpdateSETParms())
            {
                    stmt = conn.prepareStatement(SQL_UpdateForAutoUnPublishJob);          
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, stageId);
                    ServerObjectId.setParameter(stmt, n++, epId);
                    ServerObjectId.setParameter(stmt, n++, epId);
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, stageId);
            }
            else
            {
                    stmt = conn.prepareStatement(SQL_UpdateForAutoUnPublishJobMsql);
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, stageId);
                    ServerObjectId.setParameter(stmt, n++, epId);
            }
            result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }

    /**
     * Same shape as the stale update base but with no snapshot filter, so every subscribed
     * manifest row of the job's items is moved, even when it already holds the job's snapshot. In
     * that case prevSnapId ends up equal to snapId.
     */
    static final String SQL_UpdateAllForPublishJob = ""
            + "update vgnEndpointManifest em "
            + "set( snapId, prevSnapId, itemOrder, jobId, status) =  "
            + "(select vjio.snapId, em.snapId, vjio.ord, vjio.jobId, 'Inprocess' "
            + "from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj "
            + "where "
            + "vjio.jobId = ? and "
            + " em.epId = ? and "
            + " em.itemId =  vjio.itemId) "
            + "where "
            + "em.epId = ? and "
            + " em.itemId = vjio.itemId and "
            + "vs.epId = em.epId and "
            + "vobj.id = vjio.itemId and "
            + "vs.ctId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";

    static final String SQL_UpdateAllForPublishJobMsql =  
            "update vgnEndpointManifest set "
            + "snapId = vjio.snapId, "
            + "prevSnapId = em.snapId, "
            + "itemOrder = vjio.ord, " 
            + "jobId = vjio.jobId, " 
            + "status = 'Inprocess' "
            + "from vgnJobItemOrder vjio, vgnEndpointManifest em, vgnEpSubscriptions vs, vgnCMSObject vobj "
            + "where vjio.jobId = ? and "
            + " em.epId = ? and "
            + " em.itemId = vjio.itemId and "
            + "vs.epId = em.epId and "
            + "vobj.id = vjio.itemId and "
            + "vs.ctId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";
    
    /**
     * Binds three values for the row-value form and two for the FROM form, the same pattern as
     * updateStaleForPublishJob, and returns the number of rows moved.
     */
    public static int updateAllForPublishJob(final EnvironBase env, final ObjectId jobId, final ObjectId epId) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            if (env.getDbms().supportsMultiUpdateSETParms())
            {
                    stmt = conn.prepareStatement(SQL_UpdateAllForPublishJob);          
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, epId);
                    ServerObjectId.setParameter(stmt, n++, epId);
            }
            else
            {
                    stmt = conn.prepareStatement(SQL_UpdateAllForPublishJobMsql);
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, epId);
            }
            result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }
    /**
     * Unlike the publish updates, this does not write prevSnapId, so the rollback point recorded
     * by the earlier pass survives a retry of failed items. It also applies no subscription check.
     * Two placeholders: jobId, epId.
     */
    static final String SQL_UpdateFailedItemsMsql =  
            "update vgnEndpointManifest set "
            + "snapId = vjio.snapId, "
            + "itemOrder = vjio.ord, " 
            + "jobId = vjio.jobId, " 
            + "status = 'Inprocess' "
            + "from vgnJobItemOrder vjio, vgnEndpointManifest em "
            + "where vjio.jobId = ? and " 
            + " em.epId = ? and "
            + " em.itemId = vjio.itemId";

    
    /**
     * Row-value form of the retry update. The outer in clause restricts it to items of the job,
     * and the correlated subquery takes the values from the job's item row. Four placeholders,
     * bound as jobId, epId, epId, jobId.
     */
    static final String SQL_UpdateFailedItems = ""
            + "update vgnEndpointManifest em "
            + "set( snapId, itemOrder, jobId, status) =  "
            + "(select vjio.snapId, vjio.ord, vjio.jobId, 'Inprocess' "
            + "from vgnJobItemOrder vjio "
            + "where "
            + "vjio.jobId = ? and "
            + " em.epId = ? and "
            + " em.itemId =  vjio.itemId) "
            + "where "
            + "em.epId = ? and "
            + " em.itemId in (select "
            + " vjio.itemId from vgnJobItemOrder vjio "
            + " where vjio.jobId = ? )";
    
    /**
     * Resets the job's rows at this endpoint to 'Inprocess' with the job's current snapshot and
     * order; the result is the number of rows reset.
     */
    public static int updateFailedItems(final EnvironBase env, final ObjectId jobId, final ObjectId epId) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            if (env.getDbms().supportsMultiUpdateSETParms())
            {
                
                    stmt = conn.prepareStatement(SQL_UpdateFailedItems);   
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, epId);
                    ServerObjectId.setParameter(stmt, n++, epId);
                    ServerObjectId.setParameter(stmt, n++, jobId);
            }
            else
            {
                    stmt = conn.prepareStatement(SQL_UpdateFailedItemsMsql);
                    ServerObjectId.setParameter(stmt, n++, jobId);
                    ServerObjectId.setParameter(stmt, n++, epId);
            }
            result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }


    /**
     * Stage variant of the insert. It reads from vgnJobItemStage and copies that table's
     * prevSnapId and itemOrder instead of setting them, applies the same subscription filter, and
     * skips items the endpoint already has a row for. Three placeholders: jobId, stageId, epId.
     */
    static final String SQL_StageRosterItems = ""
            + "insert into vgnEndpointManifest "
            + "(epId, itemId, snapId, prevSnapId, itemOrder, jobId, status) "
            + "select vs.epId, vjis.itemId, vjis.snapId, vjis.prevSnapId, vjis.itemOrder,"
            + " vjis.jobId, 'Inprocess' "
            + "from vgnJobItemStage vjis, vgnEpSubscriptions vs, vgnCMSObject vobj "
            + " where "
            + " vjis.jobId = ? and vjis.stageId = ? and "
            + "vs.epId = ? and "
            + "vobj.id = vjis.itemId and "
            + "vs.ctId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId) "
            + "and not exists (select em.itemId from vgnEndpointManifest em "
            + "where em.epId = vs.epId and em.itemId = vjis.itemId)";

    /**
     * The parameters arrive as epId, jobId, stageId but are bound as jobId, stageId, epId to match
     * the placeholder order.
     */
    public static int insertStageRosterEntries(final EnvironBase env, final ObjectId epId, final ObjectId jobId, final ObjectId stageId) throws SQLException {

        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_StageRosterItems);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, epId);
            int result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }

    /**
     * Sets one status on every row of the job at the endpoint, whatever each row's current status
     * is.
     */
    static final String SQL_UpdateStatus = ""
            + "update vgnEndpointManifest "
            + "set status = ? "
            + "where epId = ? "
            + " and jobId = ?";

    /**
     * The status string is bound first, then epId and jobId, matching the placeholders; the result
     * is the number of rows whose status was set, 0 if the job has none at this endpoint.
     */
    public static int updateStatus(final EnvironBase env, final ObjectId jobId, final ObjectId epId, final String status) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement( SQL_UpdateStatus);
            stmt.setString(n++, status);
            ServerObjectId.setParameter(stmt, n++, epId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }


    /**
     * Keyset paging: only rows after the last itemOrder already dispatched are returned, in
     * ascending itemOrder, so a caller can page through a job without offsets.
     */
    static final String SQL_GetNextJobItemsBatchForEndpoint = " select "
            + "itemId,"
            + "snapId,"
            + "prevSnapId,"
            + "itemOrder"
            + " from  vgnEndpointManifest"
            + " where jobId = ?"
            + " and epId = ?"
            + " and itemOrder > ?"
            + " order by itemOrder";
 
    /**
     * Reads up to chunkSize items after lastItemOrder. For example, with orders 1, 2, 3, 4 and
     * lastItemOrder 0, chunkSize 2 yields 1 and 2; the caller then passes 2 to get 3 and 4. A
     * chunkSize of 0 or less yields an empty array.
     */
    public static JobEngineDao.SubJobDispatchItem[] getNextSubJobItemsBatchForEndpoint(final EnvironBase env, final ObjectId epId,
            final ObjectId jobId, final int lastItemOrder, final int chunkSize) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        final ArrayList resultList = new ArrayList();
        try {
            stmt = conn.prepareStatement(SQL_GetNextJobItemsBatchForEndpoint);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, epId);
            stmt.setInt(n++, lastItemOrder);
            rs = stmt.executeQuery();
            int maxItems = 0;
            // rs.next() is evaluated before the count test, so once the chunk is full one further
            // row is fetched and discarded; the loop also stops when the result set runs out.
            while (rs.next() && maxItems < chunkSize) {
                n = 1;
                final JobEngineDao.SubJobDispatchItem item
                        = new JobEngineDao.SubJobDispatchItem(
                                ServerObjectId.fromResultSet(rs, n++),
                                ServerObjectId.fromResultSet(rs, n++),
                                ServerObjectId.fromResultSet(rs, n++),
                                rs.getInt(n++)
                        );
                resultList.add(item);
                maxItems++;
            }

            // The raw ArrayList needs the cast; an empty list gives a zero-length array rather
            // than null.
            return (JobEngineDao.SubJobDispatchItem[]) resultList.toArray(new JobEngineDao.SubJobDispatchItem[resultList.size()]);

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (final SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }


    /**
     * Removes the job's rows at the endpoint that have no prevSnapId. Rows the publish updates
     * moved from a non-null snapshot carry that snapshot in prevSnapId and so are kept for
     * updateEntriesForRestart.
     */
    static final String SQL_RemoveNewEntriesByJobAndEP = ""
            + "delete from vgnEndpointManifest where jobId = ? and epId = ? and prevSnapId is null ";

    public static int removeNewEntriesByJobAndEP(final EnvironBase env, final ObjectId jobId, final ObjectId epId) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL_RemoveNewEntriesByJobAndEP);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, epId);
            result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }
    /**
     * Deletes every row of the job at the endpoint except those whose status is 'Skipped'.
     */
    static final String SQL_RemoveByJobAndEP = ""
            + "delete from vgnEndpointManifest where epId=? and jobId=? and status!='Skipped'";

    /**
     * The update count is discarded, so callers cannot tell whether any row was deleted.
     */
    public static void removeByEpIdAndJobId(EnvironBase env, ObjectId epId, ObjectId jobId) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(SQL_RemoveByJobAndEP);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            stmt.executeUpdate();
        } finally {
            try {
                stmt.close();
            } catch (final Exception ignore) {
            }
        }
    }

    // Undo the snapId updates and set the status to NotStarted so that a rerun of the job resumes for this endpoint
    static final String SQL_UpdateEntriesForRestart = ""
            + "update vgnEndpointManifest "
            + "set snapId = prevSnapId, prevSnapId = null, status = 'NotStarted' "
            + "where epId = ? "
            + " and jobId = ?";

    /**
     * Rolls back the snapshot move for the job at this endpoint. For example, a row moved from
     * snapshot A to B (prevSnapId A) returns to snapId A with prevSnapId null and status
     * 'NotStarted'. A row whose prevSnapId was null ends with a null snapId.
     */
    public static int updateEntriesForRestart(final EnvironBase env, final ObjectId jobId, final ObjectId epId) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL_UpdateEntriesForRestart);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            result = stmt.executeUpdate();
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }

    /**
     * Narrows the status change to a single item, unlike SQL_UpdateStatus, which covers the whole
     * job at the endpoint.
     */
    static final String SQL_UpdateJobItemStatus =
            "update vgnEndpointManifest set status=? where epId=? and "
            + "jobId=? and itemId=?";

    /**
     * Binds status, epId, jobId, itemId in that order and returns 0 when the item has no row for
     * this job and endpoint; no row is created in that case.
     */
    public static int updateJobItemStatus(final EnvironBase env, final ObjectId jobId, final ObjectId epId, final ObjectId itemId, final String status) throws SQLException {
    	PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(SQL_UpdateJobItemStatus);
            int n = 1;
            stmt.setString(n++, status);
            ServerObjectId.setParameter(stmt, n++, epId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, itemId);
            return stmt.executeUpdate(); 
        }
        finally {
            if ( stmt != null ) {
                try { stmt.close(); }
                catch (SQLException ignore) {}                
            }
        }
    }

    /**
     * Writes a complete row with explicit values, including prevSnapId and status, bypassing the
     * subscription filter and the existence check used by the bulk inserts.
     */
    static final String SQL_InsertJobItemStatus =
            "insert into vgnEndpointManifest (epId, itemId, "
            + "snapId, prevSnapId, itemOrder, jobId, status) values (?, ?, ?, ?, ?, ?, ?)";

    /**
     * Values are bound in column-list order (epId, itemId, snapId, prevSnapId, itemOrder, jobId,
     * status), which differs from where jobId sits among the parameters; the result is the insert
     * count.
     */
    public static int insertJobItemStatus(final EnvironBase env, final ObjectId epId, final ObjectId itemId, final ObjectId snapId, final ObjectId prevSnapId, final int itemOrder, final ObjectId jobId, final String status) throws SQLException {

        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(SQL_InsertJobItemStatus);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, epId);
            ServerObjectId.setParameter(stmt, n++, itemId);
            ServerObjectId.setParameter(stmt, n++, snapId);
            ServerObjectId.setParameter(stmt, n++, prevSnapId);
            stmt.setInt(n++, itemOrder);
            ServerObjectId.setParameter(stmt, n++, jobId);
            stmt.setString(n++, status);
            return stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (final SQLException ignore) {
                }
            }
        }
    }
}
