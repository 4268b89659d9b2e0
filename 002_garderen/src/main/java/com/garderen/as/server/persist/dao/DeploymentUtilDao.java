/*
 * Static JDBC helpers that read job, stage, site, channel and content-item records for deployment
 * work and turn the rows into client-side objects such as seeds, stage infos and job queue views.
 * Most methods borrow a connection from DaoUtil, prepare one statement, read the rows, and close
 * the result set, statement and connection in a finally block, ignoring any error raised while
 * closing. The seed queries are built at run time from the Seed*For* fragment methods, which
 * switch on whether a stage id was given and on DeploymentUtil.isRecordSourceChangePending, while
 * keeping the selected column list the same length and order. Methods that take arrays of ids hand
 * them to a MultiIdQuery in batches and gather every batch's rows into one list. A connection
 * taken with DaoUtil.getNonTxDbConnection is handed back with DaoUtil.returnNonTxDbConnection, and
 * one taken with getDbConnection is closed with closeConnection.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.CISeed;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds only static methods and shares no mutable state, so each call uses its own connection and
 * statement.
 */
public class DeploymentUtilDao
{
    /**
     * Used by dumpJobData, which writes only when trace logging is enabled for this class.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.as.server.persist.dao.DeploymentUtilDao.class);
    private static final int CI_ChunkSize = 10;
    private static final String SQL_FindActiveJobsWithObject = "select job.id from vgnJob job, vgnJobItemOrder jio where job.siteId = ? and job.state = ? and jio.jobId = job.id and jio.itemId = ?";
    private static final String SQL_GetLastStageInfo = "select si.id, si.name from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId order by jsv.jobOrder desc";
    private static final String SQL_StageVisited = "select count(*) from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId and si.name = ? ";
    private static final String SQL_GetPublishingModounts = "select cms.pubModCount1, cms.pubModCount2, oss.pubModCount1, oss.pubModCount2 from vgnStageManifest sm, vgnObjectSnapshotSet oss, vgnCMSObject cms where cms.id = sm.objId and oss.obj = cms.id and oss.snapshot = sm.snapId and sm.objId = ? and sm.stageId = ?";
    private static final String SQL_GetStageInfoForSite = "select si.id, si.name from vgnAsSiteStageAssoc ssa, vgnStageInfo si where ssa.stageName = si.name and ssa.siteId = ? order by ssa.ordering asc";
    private static final String SQL_GetStageInfoWherePublished = "select si.id, si.name from vgnStageInfo si, vgnStageManifest sm  where sm.objId = ? and si.id = sm.stageId and sm.snapId is not null";
    private static final String SQL_GetStagesVisitedByJobId = "select si.id, si.name from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId";
    private static final String SQL_IsChannelPublished = "select count(sm.snapId)  from vgnAsMoMetaData mmd,       vgnStageManifest sm where mmd.contentMgmtId = ?   and sm.objId = mmd.contentMgmtId   and sm.stageId = (select stage.id                       from vgnStageInfo stage,                            vgnEndStage es                      where es.siteId = ?                        and stage.name = es.stageName)   and sm.snapId is not null";
    private static final String SQL_IsSitePublished = "select count(sm.snapId)  from vgnAsMoMap map,       vgnAsMoMetaData mmd,       vgnStageManifest sm where map.keyString1 = ?    and mmd.contentMgmtId = map.recordId   and sm.objId = mmd.contentMgmtId   and sm.stageId = (select stage.id                       from vgnStageInfo stage,                            vgnEndStage es                      where es.siteId = map.keyString1                        and stage.name = es.stageName)   and sm.snapId is not null";
    private static final String SQL_FindCTsWithInstancesOnDeliveryJobQueue = "select ot.name, ot.id from vgnAsObjectType ot  where exists (select mmd.objectTypeId                from vgnAsMoMetaData mmd,                     vgnJob job,                     vgnJobItemOrder jio               where job.state not like 'Dp%'                 and job.id = jio.jobId                 and mmd.contentMgmtId = jio.itemId                 and mmd.objectTypeId = ot.id)";
    private static final String SQL_FindCTsWithInstancesOnMgmtJobQueue = "select ot.name, ot.id from vgnAsObjectType ot  where exists (select mmd.objectTypeId                from vgnAsMoMetaData mmd,                     vgnJob job,                     vgnJobItemAutoStage jia               where job.state not like 'Dp%'                 and job.id = jia.jobId                 and mmd.contentMgmtId = jia.itemId                 and mmd.objectTypeId = ot.id)";
    private static final String SQL_FindInstancesOnDeliveryJobQueue = "select (select name from vgnAsMoMetaData where contentMgmtId = jio.itemId),        jio.itemId, jio.jobId, job.state, job.name, job.siteId, job.type,        (select objectTypeId from vgnAsMoMetaData where contentMgmtId = jio.itemId),        (select name from vgnAsSite where id = job.siteId) from vgnJobItemOrder jio,      vgnJob job  where job.state not like 'Dp%'   and job.id = jio.jobId   order by job.name";
    private static final String SQL_FindInstancesOnMgmtJobQueue = "select (select name from vgnAsMoMetaData where contentMgmtId = jia.itemId),       jia.itemId, jia.jobId, job.state, job.name, job.siteId, job.type,       (select objectTypeId from vgnAsMoMetaData where contentMgmtId = jia.itemId)  from vgnJobItemAutoStage jia,        vgnJob job    where job.state not like 'Dp%'      and job.id = jia.jobId    order by job.name";
    private static final String SQL_FindPublishedCTsForStage = "select md.contentMgmtId, md.name, md.status from vgnStageManifest sm, vgnAsMoMetaData md  where sm.stageId = ? and sm.objId = md.contentMgmtId and sm.snapId is not null and md.objectTypeId = 'CONTENTTYPE0000000000000000000000000TYPE'";

    /**
     * Returns the mapped record id of the site's content type, or null when the site has no
     * matching row. The site id selects the vgnAsSiteContentType row, and its id is matched
     * against vgnAsMoMap.keyString1 to reach recordId. Only the first row is read.
     */
    public static ObjectId getSiteContentTypeId(SiteRef siteId)
        throws SQLException
    {
        String SQL = "select mo.recordId from vgnAsMoMap mo, vgnAsSiteContentType sc where sc.siteId = ? and sc.id = mo.keyString1";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ObjectId result = null;
        int n;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement("select mo.recordId from vgnAsMoMap mo, vgnAsSiteContentType sc where sc.siteId = ? and sc.id = mo.keyString1");
            // The site id is bound as a plain string taken from SiteRef.getId, not through
            // AsServerObjectId.setParameter.
            n = 1;
            stmt.setString(n++, siteId.getId());
            // The counter is reset to 1 so that it now points at the first result column,
            // recordId, rather than at the next parameter.
            n = 1;
            rs = stmt.executeQuery();
            if(rs.next())
                result = AsServerObjectId.fromResultSet(rs, n);

        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns a ChannelSeed for each row whose vgnAsMoMap.keyString1 matches one of the site's
     * four channel columns (home, unassigned content, archived content and application assets).
     * With a non-null stageId the seeds also carry that stage's publishing mod counts and
     * unpublish date. An unknown site gives an empty list, never null.
     */
    public static ArrayList getTopChannelSeeds(SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        // A non-null stage id switches on the "custom" fragments, which outer-join vgnCMSObject to
        // that stage's vgnStageManifest row.
        boolean isCustom = stageId != null;
        // This flag is read again on every call, so the query shape can change between calls while
        // a record source change is pending.
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        // Worked example with no stage and no pending change: "select cast(null as
        // char(40)),-1,-1,-1,-1,cast (null as B),cast (null as
        // D),mmd.contentMgmtId,...,mmd.unpublishDate from vgnAsMoMetaData mmd,vgnAsMoMap
        // map,vgnAsSite site where site.id = ? and ...". Here B and D are the names from DaoUtil.
        // The FROM and WHERE fragments are empty strings in that case. The parent column is always
        // the null cast, because top channels are selected with no parent.
        String SQL = (new StringBuilder()).append("select ").append(SeedSelectForParentChannel(false)).append(",").append(SeedSelectForCustom(isCustom)).append(",").append(SeedSelectForRSChange(isRSChange)).append(",").append("mmd.").append("contentMgmtId").append(",").append("mmd.").append("name").append(",").append("mmd.").append("objectTypeId").append(",").append("mmd.").append("status").append(",").append("mmd.").append("publishDate").append(",").append("mmd.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsMoMetaData").append(" mmd,").append("vgnAsMoMap").append(" map,").append("vgnAsSite").append(" site").append(" where ").append(SeedWhereForCustom(isCustom, "mmd")).append(SeedWhereForRSChange(isRSChange && !isCustom, "mmd")).append("site.").append("id").append(" = ?").append(" and ").append("map.").append("keyString1").append(" in (").append("site.").append("homeChannelId").append(", ").append("site.").append("unassignedContentChannelId").append(", ").append("site.").append("archivedContentChannelId").append(", ").append("site.").append("applicationAssetsChannelId").append(")").append(" and ").append("mmd.").append("contentMgmtId").append(" = map.").append("recordId").toString();
        DbConnection conn = null;
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = new ArrayList();
        int n;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            n = 1;
            // The custom FROM fragment holds "sm.stageId=?", which comes before "site.id = ?" in
            // the text. The stage therefore takes parameter 1 and the site takes parameter 2.
            // Without a stage, the site is parameter 1.
            if(stageId != null)
                AsServerObjectId.setParameter(stmt, n++, stageId);
            stmt.setString(n++, siteId.getId());
            // Each ChannelSeed is built from the result set while it is positioned on the current
            // row, together with the caller's siteId and stageId.
            for(rs = stmt.executeQuery(); rs.next(); result.add(new ChannelSeed(rs, siteId, stageId)));
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns the seed of the site's own mapped record, found through vgnAsMoMap.keyString1 equal
     * to the site id, or null when no row matches. When several rows match, only the first is
     * used.
     */
    public static SiteSeed getSiteSeed(SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        // Uses the aliases mo and me, so "me" is passed to the WHERE fragment builders. The column
        // order is the same as in the other seed queries: parent placeholder, five custom columns,
        // one record-source column, then six metadata columns, 13 in all.
        String SQL = (new StringBuilder()).append("select ").append(SeedSelectForParentChannel(false)).append(", ").append(SeedSelectForCustom(isCustom)).append(", ").append(SeedSelectForRSChange(isRSChange)).append(", ").append("me.").append("contentMgmtId").append(", ").append("me.").append("name").append(", ").append("me.").append("objectTypeId").append(", ").append("me.").append("status").append(", ").append("me.").append("publishDate").append(", ").append("me.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsMoMap").append(" mo, ").append("vgnAsMoMetaData").append(" me").append(" where ").append(SeedWhereForCustom(isCustom, "me")).append(SeedWhereForRSChange(isRSChange && !isCustom, "me")).append("mo.").append("keyString1").append(" = ?").append(" and ").append("me.").append("contentMgmtId").append(" = ").append("mo.").append("recordId").toString();
        DbConnection conn = null;
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        int n;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            n = 1;
            if(stageId != null)
                AsServerObjectId.setParameter(stmt, n++, stageId);
            stmt.setString(n++, siteId.getId());
            rs = stmt.executeQuery();
            // Only the first matching row becomes a seed. The return inside try still runs the
            // finally block, so the result set is closed after SiteSeed has been built from it.
            if(rs.next())
                return new SiteSeed(rs, siteId, stageId);
            else
                return null;
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
    }

    /**
     * Looks up one channel by its content record id and returns its seed, or null when nothing
     * matches. The parent column here is a correlated subquery that maps ch.parentChannelId back
     * to the parent's record id through vgnAsMoMap, so it is null for a channel with no mapped
     * parent.
     */
    public static ChannelSeed getChannelSeed(ObjectId chId, SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        // The statement text ends on "mo.recordId" with no comparison after it, so the id given to
        // setId is what completes the filter on that column.
        String SQL = (new StringBuilder()).append("select ").append(SeedSelectForParentChannel(true)).append(", ").append(SeedSelectForCustom(isCustom)).append(", ").append(SeedSelectForRSChange(isRSChange)).append(", ").append("me.").append("contentMgmtId").append(", ").append("me.").append("name").append(", ").append("me.").append("objectTypeId").append(", ").append("me.").append("status").append(", ").append("me.").append("publishDate").append(", ").append("me.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsMoMap").append(" mo, ").append("vgnAsMoMetaData").append(" me, ").append("vgnAsChannel").append(" ch").append(" where ").append(SeedWhereForCustom(isCustom, "me")).append(SeedWhereForRSChange(isRSChange && !isCustom, "me")).append("me.").append("contentMgmtId").append(" = ").append("mo.").append("recordId").append(" and ").append("mo.").append("keyString1").append(" = ").append("ch.").append("id").append(" and ").append("mo.").append("recordId").toString();
        // The stage id, when present, is the only fixed parameter. It fills the "sm.stageId=?"
        // placeholder in the custom join. The channel table has no site filter here, so siteId is
        // only handed to the seed.
        Object PARAMETERS[] = stageId != null ? new Object[] {
            stageId
        } : null;
        // The size array holds just 1, which fits the single id set below.
        MultiIdQuery miq = new MultiIdQuery(SQL, PARAMETERS, new int[] {
            1
        });
        DbConnection conn = null;
        com.garderen.as.server.persist.dao.MultiIdQuery.MultiIdQueryInstance stmt = null;
        java.sql.ResultSet rs = null;
        ChannelSeed seed = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            stmt.setId(chId);
            rs = stmt.execute();
            // Only the first row is turned into a seed. The early return still passes through the
            // finally block, which closes the result set, statement and connection.
            if(rs.next())
            {
                seed = new ChannelSeed(rs, siteId, stageId);
                return seed;
            }
            seed = null;
        }
        finally
        {
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            try
            {
                conn.closeConnection();
            }
            catch(Exception ignore) { }
        }
        seed = null;
        return seed;
    }

    /**
     * Batch form of getChannelSeed: builds the same query and returns the seeds of every matching
     * channel in the order the batches ran. An empty id array runs no query and returns an empty
     * list.
     */
    public static ArrayList getChannelSeeds(ObjectId channelIds[], SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        String SQL = (new StringBuilder()).append("select ").append(SeedSelectForParentChannel(true)).append(", ").append(SeedSelectForCustom(isCustom)).append(", ").append(SeedSelectForRSChange(isRSChange)).append(", ").append("me.").append("contentMgmtId").append(", ").append("me.").append("name").append(", ").append("me.").append("objectTypeId").append(", ").append("me.").append("status").append(", ").append("me.").append("publishDate").append(", ").append("me.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsMoMap").append(" mo, ").append("vgnAsMoMetaData").append(" me, ").append("vgnAsChannel").append(" ch").append(" where ").append(SeedWhereForCustom(isCustom, "me")).append(SeedWhereForRSChange(isRSChange && !isCustom, "me")).append("me.").append("contentMgmtId").append(" = ").append("mo.").append("recordId").append(" and ").append("mo.").append("keyString1").append(" = ").append("ch.").append("id").append(" and ").append("mo.").append("recordId").toString();
        Object PARAMETERS[] = stageId != null ? new Object[] {
            stageId
        } : null;
        // The allowed batch sizes are 1, 5, 10, 20, 30 and 40.
        MultiIdQuery miq = new MultiIdQuery(SQL, PARAMETERS, new int[] {
            1, 5, 10, 20, 30, 40
        });
        DbConnection conn = null;
        com.garderen.as.server.persist.dao.MultiIdQuery.MultiIdQueryInstance stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = new ArrayList();
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            // The outer loop runs until every id has been consumed. The index only advances inside
            // the inner loop, so each pass takes the ids left over from the previous pass.
            for(int i = 0; i < channelIds.length;)
            {
                // Adds ids to the current batch until the array ends or the instance reports that
                // it is full. The following execute then covers just those ids.
                for(; i < channelIds.length && stmt.canTakeMore(); stmt.setId(channelIds[i++]));
                rs = stmt.execute();
                while(rs.next()) 
                    result.add(new ChannelSeed(rs, siteId, stageId));
                // Each batch's result set is closed and cleared before the next batch runs, so a
                // later execute never leaves an earlier result set open.
                try
                {
                    rs.close();
                }
                catch(Exception ignore) { }
                rs = null;
            }

        }
        finally
        {
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            try
            {
                conn.closeConnection();
            }
            catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Same batched lookup as getChannelSeeds, but over content items with no channel join. The
     * parent column is the null cast, and each row becomes a CISeed.
     */
    public static ArrayList getCISeedsWithoutParentChannel(ObjectId ciIds[], SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        // The query reads only vgnAsMoMetaData (plus vgnCMSObject when a fragment is enabled). The
        // text ends on "me.contentMgmtId", which the batch of item ids completes.
        String SQL = (new StringBuilder()).append("select ").append(SeedSelectForParentChannel(false)).append(", ").append(SeedSelectForCustom(isCustom)).append(", ").append(SeedSelectForRSChange(isRSChange)).append(", ").append("me.").append("contentMgmtId").append(", ").append("me.").append("name").append(", ").append("me.").append("objectTypeId").append(", ").append("me.").append("status").append(", ").append("me.").append("publishDate").append(", ").append("me.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsMoMetaData").append(" me").append(" where ").append(SeedWhereForCustom(isCustom, "me")).append(SeedWhereForRSChange(isRSChange && !isCustom, "me")).append("me.").append("contentMgmtId").toString();
        Object PARAMETERS[] = stageId != null ? new Object[] {
            stageId
        } : null;
        // Batch size 10 is the only one listed for item lookups.
        MultiIdQuery miq = new MultiIdQuery(SQL, PARAMETERS, new int[] {
            10
        });
        DbConnection conn = null;
        com.garderen.as.server.persist.dao.MultiIdQuery.MultiIdQueryInstance stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = new ArrayList();
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            for(int i = 0; i < ciIds.length;)
            {
                for(; i < ciIds.length && stmt.canTakeMore(); stmt.setId(ciIds[i++]));
                rs = stmt.execute();
                while(rs.next()) 
                    result.add(new CISeed(rs, siteId, stageId));
                try
                {
                    rs.close();
                }
                catch(Exception ignore) { }
                rs = null;
            }

        }
        finally
        {
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            try
            {
                conn.closeConnection();
            }
            catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns a CISeed for every pairing of a requested item with a channel of the given site that
     * the item is linked to through vgnAsChannelFileAssociation. The first column is that
     * channel's mapped record id, so an item linked to two channels of the site gives two seeds.
     */
    public static ArrayList getCISeedsWithParentChannel(ObjectId ciIds[], SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        // The joins run item metadata to association, association to channel, channel to site, and
        // channel to its vgnAsMoMap row, whose recordId becomes the seed's parent column.
        String SQL = (new StringBuilder()).append("select mo.recordId, ").append(SeedSelectForCustom(isCustom)).append(", ").append(SeedSelectForRSChange(isRSChange)).append(", ").append("me.").append("contentMgmtId").append(", ").append("me.").append("name").append(", ").append("me.").append("objectTypeId").append(", ").append("me.").append("status").append(", ").append("me.").append("publishDate").append(", ").append("me.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsChannel").append(" channel, ").append("vgnAsMoMetaData").append(" me, ").append("vgnAsChannelFileAssociation").append(" assoc, ").append("vgnAsMoMap").append(" mo ").append(" where ").append(SeedWhereForCustom(isCustom, "me")).append(SeedWhereForRSChange(isRSChange && !isCustom, "me")).append("channel.").append("siteId").append(" = ?").append(" and ").append("assoc.").append("vcmObjectId").append(" = me.").append("contentMgmtId").append(" and ").append("assoc.").append("channelId").append("= channel.").append("id").append(" and ").append("mo.").append("keyString1").append(" = channel.").append("id").append(" and ").append("me.").append("contentMgmtId").toString();
        String ORDERBY = " order by me.contentMgmtId";
        // The parameter order follows the placeholder order in the text. The custom join's stage
        // comes first, then "channel.siteId = ?". Example: with a stage the parameters are
        // {stageId, siteId}; without one they are {siteId}.
        Object PARAMETERS[] = stageId != null ? new Object[] {
            stageId, siteId
        } : new Object[] {
            siteId
        };
        // This constructor takes the order-by text as a separate argument. Within each batch, rows
        // are sorted by item id.
        MultiIdQuery miq = new MultiIdQuery(SQL, " order by me.contentMgmtId", PARAMETERS, new int[] {
            10
        });
        DbConnection conn = null;
        com.garderen.as.server.persist.dao.MultiIdQuery.MultiIdQueryInstance stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = new ArrayList();
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            for(int i = 0; i < ciIds.length;)
            {
                for(; i < ciIds.length && stmt.canTakeMore(); stmt.setId(ciIds[i++]));
                rs = stmt.execute();
                while(rs.next()) 
                    result.add(new CISeed(rs, siteId, stageId));
                try
                {
                    rs.close();
                }
                catch(Exception ignore) { }
                rs = null;
            }

        }
        finally
        {
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            try
            {
                conn.closeConnection();
            }
            catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns the seeds of the items linked to one channel. The channelId argument is the
     * channel's mapped record id, not its vgnAsChannel id. The query converts it through
     * vgnAsMoMap.keyString1 before matching vgnAsChannelFileAssociation.channelId.
     */
    public static ArrayList getCISeedsForChannel(ObjectId channelId, SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        // The first column, map.recordId, equals the channelId argument on every row, so every
        // seed here names the requested channel as its parent.
        String SQL = (new StringBuilder()).append("select map.recordId, ").append(SeedSelectForCustom(isCustom)).append(", ").append(SeedSelectForRSChange(isRSChange)).append(", ").append("mmd.").append("contentMgmtId").append(", ").append("mmd.").append("name").append(", ").append("mmd.").append("objectTypeId").append(", ").append("mmd.").append("status").append(", ").append("mmd.").append("publishDate").append(", ").append("mmd.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsMoMetaData").append(" mmd, ").append("vgnAsChannelFileAssociation").append(" cfa, ").append("vgnAsMoMap").append(" map ").append(" where ").append(SeedWhereForCustom(isCustom, "mmd")).append(SeedWhereForRSChange(isRSChange && !isCustom, "mmd")).append("map.").append("recordId").append(" = ? ").append(" and ").append("cfa.").append("channelId").append(" = map.").append("keyString1").append(" and ").append("mmd.").append("contentMgmtId").append(" = cfa.").append("vcmObjectId").toString();
        DbConnection conn = null;
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = new ArrayList();
        int n;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            n = 1;
            if(stageId != null)
                AsServerObjectId.setParameter(stmt, n++, stageId);
            // The channel record id is bound last, after the optional stage parameter that belongs
            // to the custom join.
            AsServerObjectId.setParameter(stmt, n++, channelId);
            for(rs = stmt.executeQuery(); rs.next(); result.add(new CISeed(rs, siteId, stageId)));
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns seeds for the direct children of a channel. channelId is the parent's record id. It
     * is mapped to the parent channel id, children are found through subCh.parentChannelId, and
     * each child is mapped back to its own record and metadata. Deeper descendants are not
     * included.
     */
    public static ArrayList getSubchannelSeeds(ObjectId channelId, SiteRef siteId, ObjectId stageId)
        throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();
        // Two aliases of vgnAsMoMap are needed: parentMap resolves the given record to the parent
        // channel, and subMap resolves each child channel to its record. The first column is
        // therefore always the given parent's record id.
        String SQL = (new StringBuilder()).append("select parentMap.recordId, ").append(SeedSelectForCustom(isCustom)).append(", ").append(SeedSelectForRSChange(isRSChange)).append(", ").append("subMmd.").append("contentMgmtId").append(", ").append("subMmd.").append("name").append(", ").append("subMmd.").append("objectTypeId").append(", ").append("subMmd.").append("status").append(", ").append("subMmd.").append("publishDate").append(", ").append("subMmd.").append("unpublishDate").append(" from ").append(SeedFromForCustom(isCustom)).append(SeedFromForRSChange(isRSChange && !isCustom)).append("vgnAsChannel").append(" subCh, ").append("vgnAsMoMetaData").append(" subMmd, ").append("vgnAsMoMap").append(" subMap, ").append("vgnAsMoMap").append(" parentMap ").append(" where ").append(SeedWhereForCustom(isCustom, "subMmd")).append(SeedWhereForRSChange(isRSChange && !isCustom, "subMmd")).append("parentMap.").append("recordId").append(" = ?").append(" and ").append("subCh.").append("parentChannelId").append(" = parentMap.").append("keyString1").append(" and ").append("subMap.").append("keyString1").append(" = subCh.").append("id").append(" and ").append("subMmd.").append("contentMgmtId").append(" = subMap.").append("recordId").toString();
        DbConnection conn = null;
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = new ArrayList();
        int n;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            n = 1;
            if(stageId != null)
                AsServerObjectId.setParameter(stmt, n++, stageId);
            // As in the other seed lookups, the optional stage parameter comes first and the
            // parent record id comes second.
            AsServerObjectId.setParameter(stmt, n++, channelId);
            for(rs = stmt.executeQuery(); rs.next(); result.add(new ChannelSeed(rs, siteId, stageId)));
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Reads vgnJobItemOrder.primaryReferrerId for one job and item pair. It returns null when the
     * pair has no row, and when several rows match only the first is read.
     */
    public static ObjectId getPrimaryReferrerForItem(ObjectId jobId, ObjectId itemId)
        throws SQLException
    {
        String SQL = "select primaryReferrerId from vgnJobItemOrder where jobId = ? and itemId = ?";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        int n;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement("select primaryReferrerId from vgnJobItemOrder where jobId = ? and itemId = ?");
            n = 1;
            AsServerObjectId.setParameter(stmt, n++, jobId);
            AsServerObjectId.setParameter(stmt, n++, itemId);
            rs = stmt.executeQuery();
            if(rs.next())
                return AsServerObjectId.fromResultSet(rs, 1);
            else
                return null;
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
    }

    /**
     * Returns the ids of jobs in the given site whose state is exactly "inprocess" and whose item
     * order includes the object. The list is empty, not null, when no job matches.
     */
    public static ArrayList findActiveJobsWithObject(String siteId, ObjectId objId, boolean bUseNonTx)
        throws SQLException
    {
        // The flag chooses the connection source, and the finally block must hand the connection
        // back the same way. A non-transactional connection goes back through
        // returnNonTxDbConnection, and a transactional one is closed.
        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = null;
        int n;
        try
        {
            stmt = conn.getConnection().prepareStatement("select job.id from vgnJob job, vgnJobItemOrder jio where job.siteId = ? and job.state = ? and jio.jobId = job.id and jio.itemId = ?");
            n = 1;
            stmt.setString(n++, siteId);
            // The state is compared as the literal "inprocess", so jobs in any other state, or the
            // same word in different case on a case-sensitive database, are not returned.
            stmt.setString(n++, "inprocess");
            AsServerObjectId.setParameter(stmt, n++, objId);
            rs = stmt.executeQuery();
            for(result = new ArrayList(); rs.next();)
            {
                ObjectId jobId = AsServerObjectId.fromResultSet(rs, 1);
                result.add(jobId);
            }

        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    if(bUseNonTx)
                        DaoUtil.returnNonTxDbConnection(conn);
                    else
                        conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns the stage with the highest jobOrder among the stages the job has visited, or null if
     * it has visited none.
     */
    public static StageInfo getLastVisitedStage(ObjectId jobId)
        throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        StageInfo result = null;
        int n;
        try
        {
            // The rows are sorted by jobOrder in descending order, so the first row is the most
            // recent visit. Later rows are never read.
            stmt = conn.getConnection().prepareStatement("select si.id, si.name from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId order by jsv.jobOrder desc");
            n = 1;
            AsServerObjectId.setParameter(stmt, n++, jobId);
            rs = stmt.executeQuery();
            if(rs.next())
            {
                n = 1;
                // The stage name is read through the connection's Dbms helper, while the id goes
                // through AsServerObjectId.
                result = new StageInfo(AsServerObjectId.fromResultSet(rs, n++), conn.getDbms().getString(rs, n++));
            }
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * True when the job has at least one visit to a stage with exactly this name.
     */
    public static boolean bJobVisitedStage(ObjectId jobId, String stageName)
        throws SQLException
    {
        // The job id is bound as its toString form, since runCountQuery binds every argument with
        // setObject.
        return runCountQuery("select count(*) from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId and si.name = ? ", new Object[] {
            jobId.toString(), stageName
        }) > 0L;
    }

    /**
     * Returns {cms.pubModCount1, cms.pubModCount2, oss.pubModCount1, oss.pubModCount2} for the
     * item's snapshot on the given stage. It returns null when the stage manifest has no row
     * joining to a snapshot set for that item.
     */
    public static int[] getDeployedItemModCounts(ObjectId itemId, ObjectId stageId, boolean bUseNonTx)
        throws SQLException
    {
        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        int result[] = null;
        int n;
        try
        {
            // The join requires oss.snapshot to equal sm.snapId. An item whose manifest row has no
            // snapshot therefore yields no row and a null result.
            stmt = conn.getConnection().prepareStatement("select cms.pubModCount1, cms.pubModCount2, oss.pubModCount1, oss.pubModCount2 from vgnStageManifest sm, vgnObjectSnapshotSet oss, vgnCMSObject cms where cms.id = sm.objId and oss.obj = cms.id and oss.snapshot = sm.snapId and sm.objId = ? and sm.stageId = ?");
            n = 1;
            AsServerObjectId.setParameter(stmt, n++, itemId);
            AsServerObjectId.setParameter(stmt, n++, stageId);
            rs = stmt.executeQuery();
            // Reset so that the same counter, already used for the two parameters, now reads
            // result columns 1 to 4.
            n = 1;
            if(rs.next())
            {
                // Element 0 and 1 come from the CMS object row and elements 2 and 3 from the
                // snapshot set. JDBC getInt turns a SQL NULL into 0, so a missing count reads as
                // 0, not -1.
                result = new int[4];
                result[0] = rs.getInt(n++);
                result[1] = rs.getInt(n++);
                result[2] = rs.getInt(n++);
                result[3] = rs.getInt(n++);
            }
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    if(bUseNonTx)
                        DaoUtil.returnNonTxDbConnection(conn);
                    else
                        conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns the StageInfo of every stage associated with the site, in the site's configured
     * stage order. The list is empty when the site has none.
     */
    public static ArrayList getStageInfoForSite(String siteIdStr, boolean bUseNonTx)
        throws SQLException
    {
        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = null;
        int n;
        try
        {
            // Stages are joined by name, not id, and sorted by ssa.ordering ascending, so index 0
            // holds the stage with the lowest ordering value.
            stmt = conn.getConnection().prepareStatement("select si.id, si.name from vgnAsSiteStageAssoc ssa, vgnStageInfo si where ssa.stageName = si.name and ssa.siteId = ? order by ssa.ordering asc");
            n = 1;
            stmt.setString(n++, siteIdStr);
            rs = stmt.executeQuery();
            for(result = new ArrayList(); rs.next();)
            {
                n = 1;
                StageInfo sInfo = new StageInfo(AsServerObjectId.fromResultSet(rs, n++), conn.getDbms().getString(rs, n++));
                result.add(sInfo);
            }

        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    if(bUseNonTx)
                        DaoUtil.returnNonTxDbConnection(conn);
                    else
                        conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns every stage where the item currently has a snapshot in the stage manifest. It always
     * uses a non-transactional connection, which goes back through returnNonTxDbConnection.
     */
    public static ArrayList getStageInfoWherePublished(ObjectId itemId)
        throws SQLException
    {
        DbConnection conn = DaoUtil.getNonTxDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = null;
        int n;
        try
        {
            // Rows with a null snapId are skipped, so a manifest entry without a snapshot does not
            // count as published.
            stmt = conn.getConnection().prepareStatement("select si.id, si.name from vgnStageInfo si, vgnStageManifest sm  where sm.objId = ? and si.id = sm.stageId and sm.snapId is not null");
            n = 1;
            AsServerObjectId.setParameter(stmt, n++, itemId);
            rs = stmt.executeQuery();
            for(result = new ArrayList(); rs.next();)
            {
                n = 1;
                StageInfo sInfo = new StageInfo(AsServerObjectId.fromResultSet(rs, n++), conn.getDbms().getString(rs, n++));
                result.add(sInfo);
            }

        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    DaoUtil.returnNonTxDbConnection(conn);
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * Returns every stage the job has visited. Unlike getLastVisitedStage, the query has no ORDER
     * BY, so the list order is whatever the database returns.
     */
    public static ArrayList getStagesVisitedByJob(ObjectId jobId)
        throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList result = null;
        int n;
        try
        {
            stmt = conn.getConnection().prepareStatement("select si.id, si.name from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId");
            n = 1;
            AsServerObjectId.setParameter(stmt, n++, jobId);
            rs = stmt.executeQuery();
            for(result = new ArrayList(); rs.next();)
            {
                n = 1;
                StageInfo si = new StageInfo(AsServerObjectId.fromResultSet(rs, n++), conn.getDbms().getString(rs, n++));
                result.add(si);
            }

        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
        return result;
    }

    /**
     * True when the channel's record has a snapshot on the site's end stage. channelId must be the
     * channel's content record id, since it is matched against mmd.contentMgmtId.
     */
    public static boolean isChannelPublished(SiteRef siteId, ObjectId channelId)
        throws SQLException
    {
        // The inner select finds the stage id through vgnEndStage for the site. Because it is
        // compared with =, the site is expected to have at most one end-stage row. With none, the
        // comparison matches nothing and the count is 0.
        return runCountQuery("select count(sm.snapId)  from vgnAsMoMetaData mmd,       vgnStageManifest sm where mmd.contentMgmtId = ?   and sm.objId = mmd.contentMgmtId   and sm.stageId = (select stage.id                       from vgnStageInfo stage,                            vgnEndStage es                      where es.siteId = ?                        and stage.name = es.stageName)   and sm.snapId is not null", new Object[] {
            channelId.getId(), siteId.getId()
        }) > 0L;
    }

    /**
     * True when the site's own mapped record has a snapshot on that site's end stage.
     */
    public static boolean isSitePublished(SiteRef siteId)
        throws SQLException
    {
        // Here the end-stage lookup is tied to map.keyString1, which this query has already fixed
        // to the given site id, so only one parameter is needed.
        return runCountQuery("select count(sm.snapId)  from vgnAsMoMap map,       vgnAsMoMetaData mmd,       vgnStageManifest sm where map.keyString1 = ?    and mmd.contentMgmtId = map.recordId   and sm.objId = mmd.contentMgmtId   and sm.stageId = (select stage.id                       from vgnStageInfo stage,                            vgnEndStage es                      where es.siteId = map.keyString1                        and stage.name = es.stageName)   and sm.snapId is not null", new Object[] {
            siteId.getId()
        }) > 0L;
    }

    /**
     * Runs a query whose first column is a number and returns it as a long. Arguments are bound in
     * array order starting at parameter 1, and the method returns 0 when the query yields no rows.
     */
    private static long runCountQuery(String sql, Object args[])
        throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        try
        {
            stmt = conn.getConnection().prepareStatement(sql);
            // setObject lets the JDBC driver pick the SQL type from each argument's Java type,
            // which is why callers pass ids as strings.
            for(int i = 0; i < args.length; i++)
                stmt.setObject(i + 1, args[i]);

            rs = stmt.executeQuery();
            long count = 0L;
            // If several rows come back, each one overwrites the count, so the last row's value is
            // returned. A single count(...) row gives that count directly.
            while(rs.next())
                count = rs.getLong(1);
            return count;
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
    }

    /**
     * Writes the job's item order and rejected items to the trace log, one line per row. It does
     * nothing else and returns no data.
     */
    public static void dumpJobData(ObjectId jobId)
        throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        try
        {
            // The trace check comes after the connection is taken, so an early return still goes
            // through the finally block, which closes the connection.
            if(!logger.isTraceEnabled())
                return;
            Connection connection = conn.getConnection();
            stmt = connection.prepareStatement("select jio.itemId,        (select mmd.name          from vgnAsMoMetaData mmd         where mmd.contentMgmtId = jio.itemId),       (select ot.displayName          from vgnAsObjectType ot,               vgnAsMoMetaData mmd           where ot.id = mmd.objectTypeId            and mmd.contentMgmtId = jio.itemId),       jio.ord  from vgnJobItemOrder jio where jio.jobId = ? order by jio.ord");
            AsServerObjectId.setParameter(stmt, 1, jobId);
            String otName;
            int m;
            rs = stmt.executeQuery();
            // m counts the rows logged so the empty case can be reported. It is reset to 0 for the
            // reject query below.
            for(m = 0; rs.next(); m++)
            {
                int n = 1;
                ObjectId id = AsServerObjectId.fromResultSet(rs, n++);
                String name = rs.getString(n++);
                otName = rs.getString(n++);
                int ord = rs.getInt(n++);
                StringBuffer sb = new StringBuffer();
                // Example line: "JOB ITEM ORDER: 3 <id> <name> (type <displayName>)". "ObjectType"
                // is shown in place of a null display name.
                sb.append("JOB ITEM ORDER: ").append(ord).append(" ").append(id).append(" ").append(name).append(" (type ").append(otName == null ? "ObjectType" : otName).append(")");
                logger.trace(sb.toString());
            }

            // Writes a single "(none)" line, so an empty item order is still visible in the trace
            // output.
            if(m == 0)
                logger.trace("JOB ITEM ORDER: (none)");
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            // The first result set and statement are closed and set to null before the second
            // query. This keeps the finally block from closing them again and lets it close only
            // the second pair.
            rs = null;
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            stmt = null;
            // Rejects are listed ordered by status and then by item id.
            stmt = connection.prepareStatement("select jir.descendent,       (select mmd.name          from vgnAsMoMetaData mmd         where mmd.contentMgmtId = jir.descendent),        (select ot.displayName          from vgnAsObjectType ot,               vgnAsMoMetaData mmd         where ot.id = mmd.objectTypeId           and mmd.contentMgmtId = jir.descendent),       jir.status, jir.fatal  from vgnJobItemReject jir where jir.jobId = ? order by jir.status, jir.descendent");
            AsServerObjectId.setParameter(stmt, 1, jobId);
            String status;
            int fatal;
            rs = stmt.executeQuery();
            for(m = 0; rs.next(); m++)
            {
                int n = 1;
                ObjectId id = AsServerObjectId.fromResultSet(rs, n++);
                String name = rs.getString(n++);
                otName = rs.getString(n++);
                status = rs.getString(n++);
                fatal = rs.getInt(n++);
                StringBuffer sb = new StringBuffer();
                // A non-zero fatal value prints "(fatal)" and zero prints "(nonfatal)", placed
                // right after the status.
                sb.append("JOB ITEM REJECT: ").append(status).append(fatal != 0 ? " (fatal)" : " (nonfatal)").append(" ").append(id).append(" ").append(name).append(" (type ").append(otName == null ? "ObjectType" : otName).append(")");
                logger.trace(sb.toString());
            }

            if(m == 0)
                logger.trace("JOB ITEM REJECT: (none)");
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    conn.closeConnection();
                }
                catch(Exception ignore) { }
        }
    }

    /**
     * Gives the first column of a seed query. With a parent, it is a subquery mapping
     * ch.parentChannelId to the parent's record id, which needs a "ch" alias in the caller's FROM
     * list. Without one, it is a null cast to char(40), so the column still exists.
     */
    public static String SeedSelectForParentChannel(boolean hasParentChannel)
    {
        if(hasParentChannel)
            return "(select map2.recordId   from vgnAsMoMap map2  where map2.keyString1 = ch.parentChannelId)";
        else
            return "cast(null as char(40))";
    }

    /**
     * Gives the five "custom" columns: two CMS mod counts, two manifest mod counts and the
     * manifest unpublish date. When disabled, it gives -1 four times and a null cast to the
     * database's big-integer type, so the column count stays at five.
     */
    public static String SeedSelectForCustom(boolean enabled)
        throws SQLException
    {
        // These columns refer to the aliases obj and sm, which are only defined when
        // SeedFromForCustom(true) is part of the same query.
        if(enabled)
            return "obj.pubModCount1,obj.pubModCount2,sm.pubModCount1,sm.pubModCount2,sm.unpublishDate";
        else
            return (new StringBuilder()).append("-1,-1,-1,-1,cast (null as ").append(DaoUtil.getBigIntType()).append(")").toString();
    }

    /**
     * When enabled, starts the FROM list with a left outer join from vgnCMSObject to the given
     * stage's manifest row. The trailing comma lets the caller append more tables, and the "?"
     * makes the stage the first statement parameter.
     */
    public static String SeedFromForCustom(boolean enabled)
    {
        // Because the join is outer, an object with no manifest row on that stage is still
        // returned, with null sm columns.
        if(enabled)
            return "vgnCMSObject obj left outer join vgnStageManifest sm on obj.id=sm.objId and sm.stageId=?,";
        else
            return new String();
    }

    /**
     * When enabled, gives "<alias>.contentMgmtId=obj.id and ", tying the caller's metadata alias
     * to the joined CMS object. The trailing "and" joins onto the caller's fixed conditions.
     * Example: alias "me" gives "me.contentMgmtId=obj.id and ".
     */
    public static String SeedWhereForCustom(boolean enabled, String metaAlias)
    {
        if(enabled)
            return (new StringBuilder()).append(metaAlias).append(".").append("contentMgmtId").append("=").append("obj.").append("id").append(" and ").toString();
        else
            return new String();
    }

    /**
     * Gives the one record-source column: obj.lastModTime when enabled, or a null cast to
     * DaoUtil's date type otherwise.
     */
    public static String SeedSelectForRSChange(boolean enabled)
        throws SQLException
    {
        // Callers pass the plain pending flag here but pass "pending and not custom" to the FROM
        // and WHERE builders. When a stage is given, the custom fragments already define obj, so
        // obj.lastModTime still resolves without joining vgnCMSObject a second time under the same
        // alias.
        if(enabled)
            return "obj.lastModTime";
        else
            return (new StringBuilder()).append("cast (null as ").append(DaoUtil.getDateType()).append(")").toString();
    }

    /**
     * When enabled, adds vgnCMSObject as obj with a trailing comma. Callers enable it only when
     * the custom join is off, so obj appears just once in the FROM list.
     */
    public static String SeedFromForRSChange(boolean enabled)
    {
        if(enabled)
            return "vgnCMSObject obj,";
        else
            return new String();
    }

    /**
     * Same text as SeedWhereForCustom. Callers enable at most one of the two, so the obj join
     * condition is never written twice.
     */
    public static String SeedWhereForRSChange(boolean enabled, String metaAlias)
    {
        if(enabled)
            return (new StringBuilder()).append(metaAlias).append(".").append("contentMgmtId").append("=").append("obj.").append("id").append(" and ").toString();
        else
            return new String();
    }

    /**
     * Resets manifest unpublish dates for one stage by calling StageManifestDao on this DAO's
     * transactional connection. It returns that method's int result.
     */
    public static int resetUnpublishDate(ObjectId stageId)
        throws SQLException
    {
        DbConnection db = null;
        int i;
        EnvironBase env;
        try
        {
            db = DaoUtil.getDbConnection();
            // StageManifestDao takes an EnvironBase, so a new Environ is set up over the same JDBC
            // connection, and the reset runs on the connection this method opened and then closes.
            env = new Environ();
            env.initOther(db.getConnection());
            i = com.garderen.cms.server.dao.StageManifestDao.resetUnpublishDate(env, stageId);
        }
        finally
        {
            try
            {
                db.closeConnection();
            }
            catch(Exception ignore) { }
        }
        return i;
    }

    /**
     * Returns the distinct ids of every stage associated with the sites that own any of the given
     * channels. A null or empty array returns an empty list without using the database.
     */
    public static ArrayList getAssociatedStages(ChannelRef channelRefs[])
        throws SQLException
    {
        String SQL_prelist = "select distinct stage.id from vgnStageInfo stage, vgnAsSite site, vgnAsSiteStageAssoc ssa where stage.name = ssa.stageName and site.id = ssa.siteId and ssa.siteId in (select channel.siteId from vgnAsChannel channel where channel.id";
        String SQL_postlist = ")";
        if(channelRefs == null || channelRefs.length == 0)
            return new ArrayList();
        int listSizes[] = {
            1, 5, 10, 20, 30, 40, 50
        };
        // The text ends at "where channel.id", and ")" closes the subquery. The channel ids set on
        // the instance form the test on channel.id between those two parts. The batch sizes run
        // from 1 to 50.
        MultiIdQuery miq = new MultiIdQuery("select distinct stage.id from vgnStageInfo stage, vgnAsSite site, vgnAsSiteStageAssoc ssa where stage.name = ssa.stageName and site.id = ssa.siteId and ssa.siteId in (select channel.siteId from vgnAsChannel channel where channel.id", ")", listSizes);
        DbConnection conn = null;
        com.garderen.as.server.persist.dao.MultiIdQuery.MultiIdQueryInstance stmt = null;
        java.sql.ResultSet rs = null;
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            // DISTINCT only removes duplicates within one batch. Two channels of the same site in
            // different batches would return the same stage ids again, and the set keeps a single
            // copy. The result order follows the HashSet, not the input.
            HashSet idSet = new HashSet();
            int i = 0;
            do
            {
                // The loop ends once every reference has been consumed. Each pass fills one batch
                // and runs it.
                if(i >= channelRefs.length)
                    break;
                // Fill the query with as many channel ids as it can take; null refs and empty ids are skipped
                while(i < channelRefs.length && stmt.canTakeMore())
                {
                    // Null references and null or empty ids are skipped, but the index still
                    // advances, so they use no space in a batch.
                    if(channelRefs[i] != null)
                    {
                        String id = channelRefs[i].getId();
                        if(id != null && id.length() > 0)
                            stmt.setId(new ObjectId(id));
                    }
                    i++;
                }

                // Runs the batch built so far. Each row's stage id joins the shared set before the
                // result set is closed.
                rs = stmt.execute();
                while(rs.next()) 
                    idSet.add(AsServerObjectId.fromResultSet(rs, 1));
                try
                {
                    if(rs != null)
                        rs.close();
                }
                catch(Exception ignore) { }
                rs = null;
            } while(true);
            ArrayList arraylist = new ArrayList(idSet);
            return arraylist;
        }
        finally
        {
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(Exception ignore) { }
            try
            {
                if(stmt != null)
                    stmt.close();
            }
            catch(Exception ignore) { }
            try
            {
                if(conn != null)
                    conn.closeConnection();
            }
            catch(Exception ignore) { }
        }
    }

    /**
     * Builds a view of content types and item instances on jobs whose state does not start with
     * "Dp". It runs four queries in turn on one non-transactional connection: types on the job
     * item order, instances on the job item order, types on the auto-stage list, then instances on
     * the auto-stage list.
     */
    public static JobQueueView getJobQueueView()
        throws SQLException
    {
        DbConnection conn = DaoUtil.getNonTxDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        JobQueueView jqv = null;
        try
        {
            // Lists each object type that has at least one item on the item order of such a job.
            // EXISTS lists each type once, however many items it has.
            stmt = conn.getConnection().prepareStatement("select ot.name, ot.id from vgnAsObjectType ot  where exists (select mmd.objectTypeId                from vgnAsMoMetaData mmd,                     vgnJob job,                     vgnJobItemOrder jio               where job.state not like 'Dp%'                 and job.id = jio.jobId                 and mmd.contentMgmtId = jio.itemId                 and mmd.objectTypeId = ot.id)");
            rs = stmt.executeQuery();
            jqv = new JobQueueView();
            Dbms dbms = conn.getDbms();
            while(rs.next()) 
            {
                int n = 1;
                // Each value is read as a string through the Dbms helper: the type name first,
                // then the type id.
                com.garderen.as.client.common.JobQueueView.CTItem ctItem = jqv.new CTItem(dbms.getString(rs, n++), dbms.getString(rs, n++));
                jqv.addCTItem(ctItem);
            }
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            // Each finished result set and statement is closed and set to null before the next
            // query is prepared, so the finally block only needs to close the last pair.
            rs = null;
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            stmt = null;
            // One row per item and job pair, ordered by job name. The scalar subqueries add the
            // item's name, its object type id and the job's site name.
            stmt = conn.getConnection().prepareStatement("select (select name from vgnAsMoMetaData where contentMgmtId = jio.itemId),        jio.itemId, jio.jobId, job.state, job.name, job.siteId, job.type,        (select objectTypeId from vgnAsMoMetaData where contentMgmtId = jio.itemId),        (select name from vgnAsSite where id = job.siteId) from vgnJobItemOrder jio,      vgnJob job  where job.state not like 'Dp%'   and job.id = jio.jobId   order by job.name");
            rs = stmt.executeQuery();
            while(rs.next()) 
            {
                int n = 1;
                // Nine strings in column order: item name, item id, job id, state, job name, site
                // id, job type, object type id and site name.
                com.garderen.as.client.common.JobQueueView.InstanceItem instanceItem = jqv.new InstanceItem(dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++));
                jqv.addInstanceItem(instanceItem);
            }
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            rs = null;
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            stmt = null;
            // Same type query as the first, but over vgnJobItemAutoStage. A type found in both
            // lists is added once for each query, so it can appear twice in the view.
            stmt = conn.getConnection().prepareStatement("select ot.name, ot.id from vgnAsObjectType ot  where exists (select mmd.objectTypeId                from vgnAsMoMetaData mmd,                     vgnJob job,                     vgnJobItemAutoStage jia               where job.state not like 'Dp%'                 and job.id = jia.jobId                 and mmd.contentMgmtId = jia.itemId                 and mmd.objectTypeId = ot.id)");
            rs = stmt.executeQuery();
            while(rs.next()) 
            {
                int n = 1;
                com.garderen.as.client.common.JobQueueView.CTItem ctItem = jqv.new CTItem(dbms.getString(rs, n++), dbms.getString(rs, n++));
                jqv.addCTItem(ctItem);
            }
            try
            {
                rs.close();
            }
            catch(Exception ignore) { }
            rs = null;
            try
            {
                stmt.close();
            }
            catch(Exception ignore) { }
            stmt = null;
            // This instance query selects eight columns and has no site-name subquery.
            stmt = conn.getConnection().prepareStatement("select (select name from vgnAsMoMetaData where contentMgmtId = jia.itemId),       jia.itemId, jia.jobId, job.state, job.name, job.siteId, job.type,       (select objectTypeId from vgnAsMoMetaData where contentMgmtId = jia.itemId)  from vgnJobItemAutoStage jia,        vgnJob job    where job.state not like 'Dp%'      and job.id = jia.jobId    order by job.name");
            rs = stmt.executeQuery();
            while(rs.next()) 
            {
                int n = 1;
                // An empty string is passed in place of the ninth value, the site name, which this
                // query does not select.
                com.garderen.as.client.common.JobQueueView.InstanceItem instanceItem = jqv.new InstanceItem(dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), dbms.getString(rs, n++), "");
                jqv.addInstanceItem(instanceItem);
            }
        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    DaoUtil.returnNonTxDbConnection(conn);
                }
                catch(Exception ignore) { }
        }
        return jqv;
    }

    /**
     * Returns the id, name and status of each object that has a snapshot on the given stage and
     * whose object type id equals the fixed literal in the query. The list is empty when none
     * match.
     */
    public static ArrayList getPublishedCTsForStage(ObjectId stageId)
        throws SQLException
    {
        DbConnection conn = DaoUtil.getNonTxDbConnection();
        PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        ArrayList list = null;
        int n;
        try
        {
            stmt = conn.getConnection().prepareStatement("select md.contentMgmtId, md.name, md.status from vgnStageManifest sm, vgnAsMoMetaData md  where sm.stageId = ? and sm.objId = md.contentMgmtId and sm.snapId is not null and md.objectTypeId = 'CONTENTTYPE0000000000000000000000000TYPE'");
            AsServerObjectId.setParameter(stmt, 1, stageId);
            rs = stmt.executeQuery();
            for(list = new ArrayList(); rs.next();)
            {
                n = 1;
                // The three values are taken in column order: the id through AsServerObjectId,
                // then name and status through the Dbms helper.
                PublishedCtItem item = new PublishedCtItem(AsServerObjectId.fromResultSet(rs, n++), conn.getDbms().getString(rs, n++), conn.getDbms().getString(rs, n++));
                list.add(item);
            }

        }
        finally
        {
            if(rs != null)
                try
                {
                    rs.close();
                }
                catch(SQLException ignore) { }
            if(stmt != null)
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore) { }
            if(conn != null)
                try
                {
                    DaoUtil.returnNonTxDbConnection(conn);
                }
                catch(Exception ignore) { }
        }
        return list;
    }
}
