/*
 * Static JDBC queries that serve the deployment logic: they build site, channel and content item
 * seeds for a site and an optional stage, and they look up stage, job, publication and job queue
 * data. The query methods get a connection from DaoUtil, prepare one statement (or a MultiIdQuery
 * that runs over batches of ids), turn the rows into client objects, and close what they opened in
 * a finally block, ignoring any close errors. All seed queries return the same columns in the same
 * order. Those columns are built from the Seed* fragment helpers, switched by whether a stage id
 * is given and whether a record source change is pending for an item-level synchronized job.
 * Connections taken with getNonTxDbConnection are handed back through returnNonTxDbConnection
 * instead of being closed. The logger is the only state kept between calls.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.CISeed;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobQueueInstanceView;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.cms.server.dao.StageManifestDao;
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
import java.util.List;

/**
 * Data access object used by DeploymentUtil.
 *
 */

public class DeploymentUtilDao
{

    /**
     * Used for trace output in dumpJobData and to report a configuration read failure in
     * getJobQueueInstanceView.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(DeploymentUtilDao.class);
    
    
/**
 * Returns the object id of the content type assigned to the site
 */
    public static ObjectId getSiteContentTypeId(SiteRef siteId) throws SQLException
    {
        // The site's content type entry is matched through vgnAsSiteContentType.id =
        // vgnAsMoMap.keyString1, and that map row's recordId is the single selected column. Only
        // the first row is read. With no row the method returns null.
        final String SQL = "select mo.recordId from vgnAsMoMap mo, vgnAsSiteContentType sc where sc.siteId = ? and sc.id = mo.keyString1";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ObjectId result = null;

        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);

            int n = 1;
            stmt.setString(n++, siteId.getId());

            // n is reset so that it now counts result columns instead of parameters; the record id
            // is column 1.
            n = 1;
            rs = stmt.executeQuery();
            if (rs.next()) {
                result = AsServerObjectId.fromResultSet(rs, n);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }    

    /**
     * Returns a list of top-level channels in the site for the given stage.
     */
    public static List<ChannelSeed> getTopChannelSeeds(
        SiteRef siteId,
        ObjectId stageId,
        DeploymentJobDefinition jobDef)
        throws SQLException, ApplicationException
    {
        // A given stage id switches on the five custom columns: the object and stage manifest mod
        // counts plus the stage unpublish date. Without a stage, placeholder values fill those
        // positions.
        boolean isCustom = (stageId != null);
        // obj.lastModTime is selected only when a record source change is pending and the job
        // synchronizes at item level; otherwise a typed null takes its place in the same column.
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        // Columns are a null parent channel id, five custom columns, one record source column,
        // then eight metadata columns. When both switches are on, the FROM clause starts with the
        // custom vgnCMSObject/vgnStageManifest join, and the record source FROM and WHERE parts
        // are left out by passing isRSChange && !isCustom. obj is therefore joined once, and
        // lastModTime comes from the custom join. The IN list matches the map entries of the
        // site's home, unassigned content, archived content and application assets channels, so at
        // most four seeds come back for a site.
        String SQL =
            "select "
            + SeedSelectForParentChannel(false) + ","
            + SeedSelectForCustom(isCustom) + ","
            + SeedSelectForRSChange(isRSChange) + ","
            + "mmd." + "contentMgmtId" + ","
            + "mmd." + "locale" + ", "
            + "mmd." + "translationGroupId" + ", "
            + "mmd." + "name" + ","
            + "mmd." + "objectTypeId" + ","
            + "mmd." + "status" + ","
            + "mmd." + "publishDate" + ","
            + "mmd." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsMoMetaData" + " mmd,"
            + "vgnAsMoMap" + " map,"
            + "vgnAsSite" + " site"
            + " where "
            + SeedWhereForCustom(isCustom, "mmd")
            + SeedWhereForRSChange(isRSChange && !isCustom, "mmd")
            + "site." + "id" + " = ?"
            + " and "
            + "map." + "keyString1" + " in ("
            + "site." + "homeChannelId" + ", "
            + "site." + "unassignedContentChannelId" + ", "
            + "site." + "archivedContentChannelId" + ", "
            + "site." + "applicationAssetsChannelId"
            + ")"
            + " and "
            + "mmd." + "contentMgmtId" + " = map." + "recordId";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        List<ChannelSeed> result = new ArrayList<ChannelSeed>();
        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            int n = 1;
            // The stage id must be bound first because its placeholder sits in the FROM text from
            // SeedFromForCustom, ahead of site.id = ?. For example, with a stage, parameter 1 is
            // the stage id and parameter 2 is the site id; without a stage, the site id is
            // parameter 1.
            if (stageId != null) {
                AsServerObjectId.setParameter(stmt, n++, stageId);
            }
            stmt.setString(n++, siteId.getId());
            rs = stmt.executeQuery();
            // Each row becomes a ChannelSeed. An empty list comes back when none of the site's
            // channel columns has a map and metadata entry.
            while (rs.next()) {
                result.add(new ChannelSeed(rs,siteId,stageId));
            }

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Returns a SiteSeed for the given site and stage. If a record source change
     * is pending and the job uses item-level synchronization, the seed includes
     * the object's last modification time, otherwise it does not.
     */
    public static SiteSeed getSiteSeed(
            SiteRef siteId,
            ObjectId stageId,
            DeploymentJobDefinition jobDef)
            throws SQLException, ApplicationException
    {
        boolean isCustom = (stageId != null);
        // The switches must be computed the same way for the SQL text and for parameter binding,
        // or the placeholder positions and the column layout will not line up.
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        // The site's own metadata is reached through the vgnAsMoMap row whose keyString1 is the
        // site id, joined to vgnAsMoMetaData by recordId. The parent channel column is a typed
        // null because a site has no parent channel.
        String SQL =
            "select "
            + SeedSelectForParentChannel(false) + ", "
            + SeedSelectForCustom(isCustom) + ", "
            + SeedSelectForRSChange(isRSChange) + ", "
            + "me." + "contentMgmtId" + ", "
            + "me." + "locale" + ", "
            + "me." + "translationGroupId" + ", "
            + "me." + "name" + ", "
            + "me." + "objectTypeId" + ", "
            + "me." + "status" + ", "
            + "me." + "publishDate" + ", "
            + "me." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsMoMap" + " mo, "
            + "vgnAsMoMetaData" + " me"
            + " where "
            + SeedWhereForCustom(isCustom, "me")
            + SeedWhereForRSChange(isRSChange && !isCustom, "me")
            + "mo." + "keyString1" + " = ?"
            + " and "
            + "me." + "contentMgmtId" + " = " + "mo."+"recordId";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            int n = 1;

            // The stage id goes first and the site id second, following the placeholder order set
            // by SeedFromForCustom.
            if (stageId != null) {
                AsServerObjectId.setParameter(stmt, n++, stageId);
            }
            stmt.setString(n++, siteId.getId());
            rs = stmt.executeQuery();
            // Only the first row becomes a SiteSeed. Null is returned when no map and metadata row
            // matches, or, with a stage given, when the object has no vgnCMSObject row, because
            // that join is inner.
            if (rs.next()) {
                return new SiteSeed(rs,siteId,stageId);
            }
            return null;
        } finally {

            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Returns a channel seed for the given channel id and stage.
     */
    public static ChannelSeed getChannelSeed(
                    ObjectId chId,
                    SiteRef siteId,
                    ObjectId stageId,
                    DeploymentJobDefinition jobDef)
                    throws SQLException, ApplicationException
    {
        boolean isCustom = (stageId != null);
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        // The parent column is a correlated subquery on ch.parentChannelId, so true is passed only
        // here and in getChannelSeeds, where vgnAsChannel is joined as ch. The text ends at
        // mo.recordId with no comparison. The id condition is left for MultiIdQuery to complete
        // from the ids set on its instance.
        String SQL =
            "select "
            + SeedSelectForParentChannel(true) + ", "
            + SeedSelectForCustom(isCustom) + ", "
            + SeedSelectForRSChange(isRSChange) + ", "
            + "me." + "contentMgmtId" + ", "
            + "me." + "locale" + ", "
            + "me." + "translationGroupId" + ", "
            + "me." + "name" + ", "
            + "me." + "objectTypeId" + ", "
            + "me." + "status" + ", "
            + "me." + "publishDate" + ", "
            + "me." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsMoMap" + " mo, "
            + "vgnAsMoMetaData" + " me, "
            + "vgnAsChannel" + " ch"
            + " where "
            + SeedWhereForCustom(isCustom, "me")
            + SeedWhereForRSChange(isRSChange && !isCustom, "me")
            + "me." + "contentMgmtId" + " = " + "mo."+"recordId"
            + " and "
            + "mo." + "keyString1" + " = " + "ch.id"
            + " and "
            + "mo." + "recordId";

        // The stage id is the only fixed parameter, and only when a stage is given. With no stage,
        // null is passed and the query binds nothing besides the ids.
        Object[] PARAMETERS = stageId == null ? null : new Object[] { stageId };
        // A single batch size of 1 fits the single channel id set below.
        MultiIdQuery miq =
            new MultiIdQuery(SQL, PARAMETERS, new int[] { 1 });
        DbConnection conn = null;
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;

        try {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            // setId must be called before execute; this one id fills the mo.recordId condition.
            stmt.setId(chId);
            rs = stmt.execute();
            // Only the first row is used. Null means the channel has no map, metadata and
            // vgnAsChannel rows that join up.
            if (rs.next()) {
                return new ChannelSeed(rs,siteId,stageId);
            }
            return null;

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }


    /**
     * Return a list of channel seeds for the given channel ids and stage.
     */
    public static List<ChannelSeed> getChannelSeeds(
                    ObjectId[] channelIds,
                    SiteRef siteId,
                    ObjectId stageId,
                    DeploymentJobDefinition jobDef)
                    throws SQLException, ApplicationException
    {
        boolean isCustom = (stageId != null);
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        String SQL =
            "select "
            + SeedSelectForParentChannel(true) + ", "
            + SeedSelectForCustom(isCustom) + ", "
            + SeedSelectForRSChange(isRSChange) + ", "
            + "me." + "contentMgmtId" + ", "
            + "me." + "locale" + ", "
            + "me." + "translationGroupId" + ", "
            + "me." + "name" + ", "
            + "me." + "objectTypeId" + ", "
            + "me." + "status" + ", "
            + "me." + "publishDate" + ", "
            + "me." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsMoMap" + " mo, "
            + "vgnAsMoMetaData" + " me, "
            + "vgnAsChannel" + " ch"
            + " where "
            + SeedWhereForCustom(isCustom, "me")
            + SeedWhereForRSChange(isRSChange && !isCustom, "me")
            + "me." + "contentMgmtId" + " = " + "mo."+"recordId"
            + " and "
            + "mo." + "keyString1" + " = " + "ch.id"
            + " and "
            + "mo." + "recordId";

        Object[] PARAMETERS = stageId == null ? null : new Object[] { stageId };
        // These are the id batch sizes handed to MultiIdQuery. The loop below fills an instance
        // until canTakeMore turns false, then executes it.
        MultiIdQuery miq =
            new MultiIdQuery(
                SQL,
                PARAMETERS,
                new int[] { 1, 5, 10, 20, 30, 40 });
        DbConnection conn = null;
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;
        List<ChannelSeed> result = new ArrayList<ChannelSeed>();


        try {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            // The outer loop has no increment; i advances only inside the inner loop as ids are
            // set. Suppose the instance accepts up to 10 ids and 12 are given: the first pass sets
            // ids 0 to 9 and executes, the second sets 10 and 11 and executes, and both passes
            // append to the same list. The loop relies on the instance accepting ids again after
            // execute. An empty array runs no query and returns an empty list.
            for (int i=0; i< channelIds.length;) {
                while (i < channelIds.length && stmt.canTakeMore()) {
                    stmt.setId(channelIds[i++]);
                }
                rs = stmt.execute();
                while (rs.next()) {
                    result.add(new ChannelSeed(rs,siteId,stageId));
                }
                // Each batch's result set is closed before the next batch and set to null, so the
                // finally block does not close it a second time.
                try { rs.close(); } catch (Exception e) { /* ignore */ }
                rs = null;
            }

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Return a list of CISeeds without parent channel for the
     * given content item ids and the stage.
     */
    public static List<CISeed> getCISeedsWithoutParentChannel(
                    ObjectId[] ciIds,
                    SiteRef siteId,
                    ObjectId stageId,
                    DeploymentJobDefinition jobDef)
                    throws SQLException, ApplicationException
    {
        boolean isCustom = (stageId != null);
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        // The seeds come from vgnAsMoMetaData alone, so the parent channel column is a typed null.
        // The trailing me.contentMgmtId is compared with the ids set for each batch.
        String SQL =
            "select "
            + SeedSelectForParentChannel(false) + ", "
            + SeedSelectForCustom(isCustom) + ", "
            + SeedSelectForRSChange(isRSChange) + ", "
            + "me." + "contentMgmtId" + ", "
            + "me." + "locale" + ", "
            + "me." + "translationGroupId" + ", "
            + "me." + "name" + ", "
            + "me." + "objectTypeId" + ", "
            + "me." + "status" + ", "
            + "me." + "publishDate" + ", "
            + "me." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsMoMetaData" + " me"
            + " where "
            + SeedWhereForCustom(isCustom, "me")
            + SeedWhereForRSChange(isRSChange && !isCustom, "me")
            + "me." + "contentMgmtId";

          Object[] PARAMETERS = stageId == null ? null : new Object[] { stageId };

        // A single batch size of 10.
        MultiIdQuery miq =
            new MultiIdQuery(SQL, PARAMETERS, new int[] { 10  });
        DbConnection conn = null;
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;
        List<CISeed> result = new ArrayList<CISeed>();

        try {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());

            // This uses the same batching as getChannelSeeds. An id with no metadata row, or with
            // no vgnCMSObject row when a stage is given, yields no seed rather than an error.
            for (int i=0; i< ciIds.length;) {
                while (i < ciIds.length && stmt.canTakeMore()) {
                    stmt.setId(ciIds[i++]);
                }
                rs = stmt.execute();
                while (rs.next()) {
                    CISeed seed = new CISeed(rs,siteId,stageId);
                    result.add(seed);
                }
                try { rs.close(); } catch (Exception e) { /* ignore */ }
                rs = null;
            }

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Return a list of CISeeds (with parent channel) for the given
     * content item ids and the stage.
     */
    public static List<CISeed> getCISeedsWithParentChannel(
                    ObjectId[] ciIds,
                    SiteRef siteId,
                    ObjectId stageId,
                    DeploymentJobDefinition jobDef)
                    throws SQLException, ApplicationException
    {
        boolean isCustom = (stageId != null);
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        // The first column is the recordId of the channel the item is associated with through
        // vgnAsChannelFileAssociation. An item associated with several channels of the site
        // therefore yields one seed per channel. Channels are limited to those whose siteId is the
        // given site.
        String SQL =
            "select "
            + "mo.recordId, "
            + SeedSelectForCustom(isCustom) + ", "
            + SeedSelectForRSChange(isRSChange) + ", "
            + "me." + "contentMgmtId" + ", "
            + "me." + "locale" + ", "
            + "me." + "translationGroupId" + ", "
            + "me." + "name" + ", "
            + "me." + "objectTypeId" + ", "
            + "me." + "status" + ", "
            + "me." + "publishDate" + ", "
            + "me." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsChannel" + " channel, "
            + "vgnAsMoMetaData" + " me, "
            + "vgnAsChannelFileAssociation" + " assoc, "
            + "vgnAsMoMap" + " mo "
            + " where "
            + SeedWhereForCustom(isCustom, "me")
            + SeedWhereForRSChange(isRSChange && !isCustom,  "me")
            + "channel." + "siteId" + " = ?"
            + " and "
            + "assoc." + "vcmObjectId" + " = me." + "contentMgmtId"
            + " and "
            + "assoc." + "channelId" + "= channel." + "id"
            + " and "
            + "mo." + "keyString1" + " = channel." + "id"
            + " and "
            + "me." + "contentMgmtId";

        // The ORDER BY is handed to MultiIdQuery separately from the SQL, so it can come after the
        // id condition that completes the WHERE clause. Rows are sorted by content id within each
        // batch, not across batches.
        String ORDERBY = " order by me.contentMgmtId";
         // note the order of the parameters, it is important
        Object[] PARAMETERS = stageId == null
                            ? new Object[] { siteId }
                            : new Object[] { stageId, siteId };

        // The array follows the placeholder order in the text. The stage id placeholder in the
        // FROM join from SeedFromForCustom precedes channel.siteId = ?, so with a stage the array
        // holds the stage id and then the site, and without one only the site.
        MultiIdQuery miq =
            new MultiIdQuery(
                SQL, ORDERBY, PARAMETERS, new int[] { 10  });
        DbConnection conn = null;
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;
        List<CISeed> result = new ArrayList<CISeed>();

        try {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());

            // This is the same batching loop as getChannelSeeds. Seeds from all batches are
            // appended in batch order.
            for (int i=0; i< ciIds.length;) {
                while (i < ciIds.length && stmt.canTakeMore()) {
                    stmt.setId(ciIds[i++]);
                }
                rs = stmt.execute();
                while (rs.next()) {
                    CISeed seed = new CISeed(rs,siteId,stageId);
                    result.add(seed);
                }
                try { rs.close(); } catch (Exception e) { /* ignore */ }
                rs = null;
            }

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Returns a list of CISeeds for the given channel in the given stage.
     */
    public static List<CISeed> getCISeedsForChannel(
                    ObjectId channelId,
                    SiteRef siteId,
                    ObjectId stageId,
                    DeploymentJobDefinition jobDef)
                    throws SQLException, ApplicationException
    {
        boolean isCustom = (stageId != null);
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        // The channelId argument is matched against vgnAsMoMap.recordId. That row's keyString1 is
        // the channel key used in vgnAsChannelFileAssociation, whose vcmObjectId leads to each
        // item's metadata. Column 1 is that map recordId, so every seed carries the same parent
        // channel id.
        String SQL =
            "select "
            + "map.recordId, "
            + SeedSelectForCustom(isCustom) + ", "
            + SeedSelectForRSChange(isRSChange) + ", "
            + "mmd." + "contentMgmtId" + ", "
            + "mmd." + "locale" + ", "
            + "mmd." + "translationGroupId" + ", "
            + "mmd." + "name" + ", "
            + "mmd." + "objectTypeId" + ", "
            + "mmd." + "status" + ", "
            + "mmd." + "publishDate" + ", "
            + "mmd." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsMoMetaData" + " mmd, "
            + "vgnAsChannelFileAssociation" + " cfa, "
            + "vgnAsMoMap" + " map "
            + " where "
            + SeedWhereForCustom(isCustom, "mmd")
            + SeedWhereForRSChange(isRSChange && !isCustom,  "mmd")
            + "map." + "recordId" + " = ? "
            + " and "
            + "cfa." + "channelId" + " = " + "map."+"keyString1"
            + " and "
            + "mmd." + "contentMgmtId" + " = " + "cfa."+"vcmObjectId";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        List<CISeed> result = new ArrayList<CISeed>();
        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            int n = 1;
            // The stage id is bound before the channel id because its placeholder comes first, in
            // the FROM join.
            if (stageId != null) {
                AsServerObjectId.setParameter(stmt, n++, stageId);
            }
            AsServerObjectId.setParameter(stmt, n++, channelId);

            rs = stmt.executeQuery();
            // A channel with no associated items gives an empty list.
            while (rs.next()) {
                result.add(new CISeed(rs,siteId,stageId));
            }

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Returns a list of ChannelSeed's for the subchannels of the given channel.
     */
    public static List<ChannelSeed> getSubchannelSeeds(
                    ObjectId channelId,
                    SiteRef siteId,
                    ObjectId stageId,
                    DeploymentJobDefinition jobDef)
                    throws SQLException, ApplicationException
    {
        boolean isCustom = (stageId != null);
        boolean isRSChange =
            DeploymentUtil.isRecordSourceChangePending()
            && jobDef.isItemLevelSynchronization();

        // vgnAsMoMap is joined twice. parentMap resolves the channelId argument to the parent's
        // keyString1, subchannels are the vgnAsChannel rows whose parentChannelId equals it, and
        // subMap maps each subchannel back to the record id used for the metadata join. Only
        // direct children match, not deeper descendants.
        String SQL =
            "select "
            + "parentMap.recordId, "
            + SeedSelectForCustom(isCustom) + ", "
            + SeedSelectForRSChange(isRSChange) + ", "
            + "subMmd." + "contentMgmtId" + ", "
            + "subMmd." + "locale" + ", "
            + "subMmd." + "translationGroupId" + ", "
            + "subMmd." + "name" + ", "
            + "subMmd." + "objectTypeId" + ", "
            + "subMmd." + "status" + ", "
            + "subMmd." + "publishDate" + ", "
            + "subMmd." + "unpublishDate"
            + " from "
            + SeedFromForCustom(isCustom)
            + SeedFromForRSChange(isRSChange && !isCustom)
            + "vgnAsChannel" + " subCh, "
            + "vgnAsMoMetaData" + " subMmd, "
            + "vgnAsMoMap" + " subMap, "
            + "vgnAsMoMap" + " parentMap "
            + " where "
            + SeedWhereForCustom(isCustom, "subMmd")
            + SeedWhereForRSChange(isRSChange && !isCustom,  "subMmd")
            + "parentMap." + "recordId" + " = ?"
            + " and "
            + "subCh." + "parentChannelId" + " = parentMap.keyString1"
            + " and "
            + "subMap." + "keyString1" + " = subCh.id"
            + " and "
            + "subMmd." + "contentMgmtId" + " = subMap.recordId";

        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        List<ChannelSeed> result = new ArrayList<ChannelSeed>();
        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);
            int n = 1;
            // The stage id first, then the parent channel id, following placeholder order.
            if (stageId != null) {
                AsServerObjectId.setParameter(stmt, n++, stageId);
            }
            AsServerObjectId.setParameter(stmt, n++, channelId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                result.add(new ChannelSeed(rs,siteId,stageId));
            }

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Returns the primary referrer id for the given item on a given job.
     */
    public static ObjectId getPrimaryReferrerForItem(ObjectId jobId, ObjectId itemId) throws SQLException
    {
        // This reads the vgnJobItemOrder row for this job and item. Null is returned when the item
        // is not in the job's item order; only the first row is read.
        final String SQL = "select primaryReferrerId from vgnJobItemOrder where jobId = ? and itemId = ?";
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL);

            int n = 1;
            AsServerObjectId.setParameter(stmt, n++, jobId);
            AsServerObjectId.setParameter(stmt, n++, itemId);
            rs = stmt.executeQuery();

            if (rs.next()) {
                return AsServerObjectId.fromResultSet(rs, 1);
            }
            else {
                return null;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Returns a list of job ids of in-process jobs with the given content item.
     */
    public static ArrayList findActiveJobsWithObject(
                                String siteId,
                                ObjectId objId,
                                boolean bUseNonTx)
                                throws SQLException
    {
        // Matches jobs of the given site whose state is exactly inprocess and whose item order
        // contains the object.
        final String SQL_FindActiveJobsWithObject = "select job.id from vgnJob job, vgnJobItemOrder jio where job.siteId = ? and job.state = ? and jio.jobId = job.id and jio.itemId = ?";
        // The connection is taken before the try block. The finally block releases it the same way
        // it was obtained, either handed back with returnNonTxDbConnection or closed, so the flag
        // must not change in between.
        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            stmt = conn.getConnection().prepareStatement(SQL_FindActiveJobsWithObject);
            int n = 1;
            stmt.setString(n++, siteId);
            // The state value is bound as a parameter rather than written into the SQL text.
            stmt.setString(n++, "inprocess");
            AsServerObjectId.setParameter(stmt, n++, objId);
            rs = stmt.executeQuery();
            // The list is created only after the query succeeds, so a caller gets an empty list
            // when no job matches.
            result = new ArrayList();
            while (rs.next()) {
                // Elements are ObjectId values, though the raw ArrayList type does not say so.
                ObjectId jobId = AsServerObjectId.fromResultSet(rs, 1);
                result.add(jobId);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    if (bUseNonTx) {
                        DaoUtil.returnNonTxDbConnection(conn);
                    }
                    else {
                        conn.closeConnection();
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Returns the last stage visited by the given job.
     */
    public static StageInfo getLastVisitedStage(ObjectId jobId) throws SQLException
    {
        // Rows are sorted by jobOrder descending, so the first row is the visited stage with the
        // highest order, and it is the only one read.
        final String SQL_GetLastStageInfo = "select si.id, si.name from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId order by jsv.jobOrder desc";
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StageInfo result = null;
        try {
            stmt = conn.getConnection().prepareStatement(SQL_GetLastStageInfo);
            int n = 1;
            AsServerObjectId.setParameter(stmt, n++, jobId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                n = 1;
                // Column 1 is the stage id and column 2 the stage name, read through the
                // connection's Dbms. The result stays null when the job has visited no stage.
                result = new StageInfo(
                                AsServerObjectId.fromResultSet(rs, n++),
                                conn.getDbms().getString(rs, n++));
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Checks if the given job visited the given stage.
     */
    public static boolean bJobVisitedStage(ObjectId jobId, String stageName) throws SQLException
    {
        // Counts the job's visits to stages with the given name; any positive count means true.
        // The job id is passed in its string form because runCountQuery binds every argument with
        // setObject.
        final String SQL_StageVisited = "select count(*) from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId and si.name = ? ";
        return runCountQuery(SQL_StageVisited, new Object[] { jobId.toString(), stageName }) > 0;
    }

    /**
     * Gets the mod counts of the given object on the given stage.  The following
     * mod counts get retrieved: <code>pubModCount1</code>,
     * <code>pubModCount2</code> from the <code>vgnCMSObject</code> table, and the
     * same columns from the <code>vgnObjectSnapshotSet</code> of the associated
     * CTS of the object as frozen on stage.
     */
    public static int[] getDeployedItemModCounts(
                    ObjectId itemId,
                    ObjectId stageId,
                    boolean bUseNonTx)
                    throws SQLException
    {
        // Joins the item's manifest entry on the stage to the object's current row in vgnCMSObject
        // (cms) and to the vgnObjectSnapshotSet row of the snapshot recorded on that manifest
        // entry (oss).
        final String SQL_GetPublishingModounts =
            "select"
            + " cms.pubModCount1, cms.pubModCount2,"
            + " oss.pubModCount1, oss.pubModCount2"
            + " from "
            + "vgnStageManifest sm, vgnObjectSnapshotSet oss, vgnCMSObject cms"
            + " where"
            + " cms.id = sm.objId"
            + " and oss.obj = cms.id"
            + " and oss.snapshot = sm.snapId"
            + " and sm.objId = ?"
            + " and sm.stageId = ?";

        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int[] result = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_GetPublishingModounts);
            int n = 1;
            AsServerObjectId.setParameter(stmt, n++, itemId);
            AsServerObjectId.setParameter(stmt, n++, stageId);
            rs = stmt.executeQuery();
            n = 1;
            if (rs.next()) {
                // Indexes 0 and 1 hold the object's pubModCount1 and pubModCount2, and indexes 2
                // and 3 hold the snapshot's. The array stays null when the item has no manifest
                // entry on the stage. A SQL NULL count reads as 0 through getInt.
                result = new int[4];
                result[0] = rs.getInt(n++);
                result[1] = rs.getInt(n++);
                result[2] = rs.getInt(n++);
                result[3] = rs.getInt(n++);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    if (bUseNonTx) {
                        DaoUtil.returnNonTxDbConnection(conn);
                    }
                    else {
                        conn.closeConnection();
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Return stage info's associated with a specific site id.
     */
    public static ArrayList getStageInfoForSite(String siteIdStr, boolean bUseNonTx) throws SQLException
    {
        // Stages are linked to the site by stage name in vgnAsSiteStageAssoc and returned in
        // ascending order of that table's ordering column.
        final String SQL_GetStageInfoForSite =
            "select si.id, si.name from vgnAsSiteStageAssoc ssa, vgnStageInfo si where ssa.stageName = si.name and ssa.siteId = ? order by ssa.ordering asc";

        DbConnection conn = bUseNonTx ? DaoUtil.getNonTxDbConnection() : DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_GetStageInfoForSite);
            int n = 1;
            stmt.setString(n++, siteIdStr);
            rs = stmt.executeQuery();
            // An empty list is returned when the site has no associated stages.
            result = new ArrayList();
            while (rs.next()) {
                n = 1;
                StageInfo sInfo =
                    new StageInfo(
                                AsServerObjectId.fromResultSet(rs, n++),
                                conn.getDbms().getString(rs, n++));
                result.add(sInfo);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    if (bUseNonTx) {
                        DaoUtil.returnNonTxDbConnection(conn);
                    }
                    else {
                        conn.closeConnection();
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Gets all the stages (start, end, additional) in which the given item is
     * published.
     */
    public static ArrayList getStageInfoWherePublished(ObjectId itemId) throws SQLException
    {
        // A manifest row with a non-null snapId counts as published; entries without a snapshot
        // are left out.
        final String SQL_GetStageInfoWherePublished =
            "select si.id, si.name"
            + " from "
            + "vgnStageInfo si, vgnStageManifest sm "
            + " where"
            + " sm.objId = ?"
            + " and si.id = sm.stageId"
            + " and sm.snapId is not null";


        // This method always uses the non-transactional connection, so the finally block hands it
        // back rather than closing it.
        DbConnection conn = DaoUtil.getNonTxDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_GetStageInfoWherePublished);
            int n = 1;
            AsServerObjectId.setParameter(stmt, n++, itemId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                n = 1;
                StageInfo sInfo =
                    new StageInfo(
                                AsServerObjectId.fromResultSet(rs, n++),
                                conn.getDbms().getString(rs, n++));
                result.add(sInfo);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    DaoUtil.returnNonTxDbConnection(conn);
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Return a list of stages visited by a given job id.
     */
    public static ArrayList getStagesVisitedByJob(ObjectId jobId) throws SQLException
    {
        // Unlike getLastVisitedStage, this query has no ORDER BY, so the database decides the list
        // order.
        final String SQL_GetStagesVisitedByJobId =
            "select si.id, si.name from vgnStageInfo si, vgnJobStageVisited jsv where jsv.jobId = ? and si.id = jsv.stageId";

        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            stmt = conn.getConnection().prepareStatement(SQL_GetStagesVisitedByJobId);
            int n = 1;
            AsServerObjectId.setParameter(stmt, n++, jobId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                n = 1;
                StageInfo si =
                    new StageInfo(
                                AsServerObjectId.fromResultSet(rs, n++),
                                conn.getDbms().getString(rs, n++));
                result.add(si);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return result;
    }

    /**
     * Checks if the given channel is published on the end stage of the given site.
     */
    public static boolean isChannelPublished(SiteRef siteId, ObjectId channelId) throws SQLException
    {
        // count(sm.snapId) counts only manifest rows that have a snapshot. The subquery finds the
        // site's end stage id by stage name, and comparing it with = requires it to yield at most
        // one row.
        final String SQL_IsChannelPublished =
                        "select count(sm.snapId)"
                        + "  from vgnAsMoMetaData mmd,"
                        + "       vgnStageManifest sm"
                        + " where mmd.contentMgmtId = ?"
                        + "   and sm.objId = mmd.contentMgmtId"
                        + "   and sm.stageId = (select stage.id"
                        + "                       from vgnStageInfo stage,"
                        + "                            vgnEndStage es"
                        + "                      where es.siteId = ?"
                        + "                        and stage.name = es.stageName)"
                        + "   and sm.snapId is not null";

        // Arguments follow the placeholder order: the channel's id for mmd.contentMgmtId, then the
        // site id for es.siteId.
        return runCountQuery(SQL_IsChannelPublished, new Object[] { channelId.getId(), siteId.getId() }) > 0l;
    }

    /**
     * Checks if the given site is published.
     */
    public static boolean isSitePublished(SiteRef siteId) throws SQLException
    {
        // The site id is the only parameter. The end stage subquery reuses map.keyString1, which
        // the first condition has already fixed to that site id.
        final String SQL_IsSitePublished =
                        "select count(sm.snapId)"
                        + "  from vgnAsMoMap map,"
                        + "       vgnAsMoMetaData mmd,"
                        + "       vgnStageManifest sm"
                        + " where map.keyString1 = ? "
                        + "   and mmd.contentMgmtId = map.recordId"
                        + "   and sm.objId = mmd.contentMgmtId"
                        + "   and sm.stageId = (select stage.id"
                        + "                       from vgnStageInfo stage,"
                        + "                            vgnEndStage es"
                        + "                      where es.siteId = map.keyString1"
                        + "                        and stage.name = es.stageName)"
                        + "   and sm.snapId is not null";

        return runCountQuery(SQL_IsSitePublished, new Object[] { siteId.getId() }) > 0l;
    }

    /**
     * Runs a count query and returns the value in the last row read, or 0 when no row comes back.
     * Arguments are bound with setObject from index 1 in array order, so callers must list them in
     * placeholder order.
     */
    private static long runCountQuery(String sql, Object[] args) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.getConnection().prepareStatement(sql);
            for (int i = 0; i < args.length; ++i) {
                stmt.setObject(i+1, args[i]);
            }

            rs = stmt.executeQuery();
            long count = 0;
            // A count query returns a single row, so this loop normally reads one value.
            while (rs.next()) {
                count = rs.getLong(1);
            }
            return count;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Writes the job's item order and its rejected items to the trace log, one line per row, for
     * diagnosis.
     */
    public static void dumpJobData(ObjectId jobId) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Returns before any statement is prepared when trace output is off.
        if (!logger.isTraceEnabled()) {
            return;
        }
        try {
            Connection connection = conn.getConnection();
            // The two scalar subqueries supply the item's name and its object type display name.
            // Either is null when the item has no metadata row or no matching type.
            stmt = connection.prepareStatement(
                    "select jio.itemId,"
                    + "        (select mmd.name"
                    + "          from vgnAsMoMetaData mmd"
                    + "         where mmd.contentMgmtId = jio.itemId),"
                    + "       (select ot.displayName"
                    + "          from vgnAsObjectType ot,"
                    + "               vgnAsMoMetaData mmd"
                    + "           where ot.id = mmd.objectTypeId "
                    + "           and mmd.contentMgmtId = jio.itemId),"
                    + "       jio.ord"
                    + "  from vgnJobItemOrder jio"
                    + " where jio.jobId = ?"
                    + " order by jio.ord");
            AsServerObjectId.setParameter(stmt, 1, jobId);
            int n;
            int m = 0;
            rs = stmt.executeQuery();
            while (rs.next()) {
                n = 1;
                ObjectId id = AsServerObjectId.fromResultSet(rs, n++);
                String name = rs.getString(n++);
                String otName = rs.getString(n++);
                int ord = rs.getInt(n++);
                StringBuffer sb = new StringBuffer();
                // For example, an item at ord 3 named Intro with no type name logs as: JOB ITEM
                // ORDER: 3, then the item id, then Intro (type ObjectType).
                sb.append("JOB ITEM ORDER: ").append(ord).append(" ").append(id).append(" ").append(name);
                sb.append(" (type ").append(otName == null ? "ObjectType" : otName).append(")");
                logger.trace(sb.toString());
                m++;
            }
            // m counts the logged rows, so an empty order still produces a single (none) line.
            if (m == 0) {
                logger.trace("JOB ITEM ORDER: (none)" );
            }
            // The first result set and statement are closed and nulled before the second query, so
            // the finally block only has to close what the second query leaves open.
            try { rs.close(); } catch (Exception ignore) { /* ignore */ }
            rs = null;
            try { stmt.close(); } catch (Exception ignore) { /* ignore */ }
            stmt = null;

            // Rejects are listed by status, then by item id. Each line notes whether the reject is
            // fatal, using the same name and type subqueries as the item order query.
            stmt = connection.prepareStatement(
                    "select jir.descendent,"
                    + "       (select mmd.name"
                    + "          from vgnAsMoMetaData mmd"
                    + "         where mmd.contentMgmtId = jir.descendent), "
                    + "       (select ot.displayName"
                    + "          from vgnAsObjectType ot,"
                    + "               vgnAsMoMetaData mmd"
                    + "         where ot.id = mmd.objectTypeId"
                    + "           and mmd.contentMgmtId = jir.descendent),"
                    + "       jir.status, jir.fatal"
                    + "  from vgnJobItemReject jir"
                    + " where jir.jobId = ?"
                    + " order by jir.status, jir.descendent");

            AsServerObjectId.setParameter(stmt, 1, jobId);
            // The counter is reset so the (none) line below reflects only the reject rows.
            m = 0;
            rs = stmt.executeQuery();
            while (rs.next()) {
                n = 1;
                ObjectId id = AsServerObjectId.fromResultSet(rs, n++);
                String name = rs.getString(n++);
                String otName = rs.getString(n++);
                String status = rs.getString(n++);
                boolean fatal = conn.getDbms().getBoolean(rs, n++);
                StringBuffer sb = new StringBuffer();
                sb.append("JOB ITEM REJECT: ").append(status).append(fatal ? " (fatal)" : " (nonfatal)");
                sb.append(" ").append(id).append(" ").append(name).append(" (type ").append(otName == null ? "ObjectType" : otName).append(")");
                logger.trace(sb.toString());
                m++;
            }
            if (m == 0) {
                logger.trace("JOB ITEM REJECT: (none)" );
            }

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    // Ignore
                }
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }


    // =========================================================================
    // Seed query fragment helpers
    //
    // When a stage is specified (custom deployment), the seed queries also
    // select the stage-specific information from vgnStageManifest joined to
    // vgnCMSObject:
    //
    // - pubModCount1 / pubModCount2 of the object
    // - pubModCount1 / pubModCount2 of the stage manifest entry
    // - unpublish date on the stage
    //
    // When a record source change is pending, the object's last modification
    // time is selected as well. Otherwise placeholder values are selected so
    // that the column layout of the result set stays the same.
    // =========================================================================
    //
    public static String SeedSelectForParentChannel(boolean hasParentChannel)
    {
        // true embeds a correlated subquery on ch.parentChannelId, so the enclosing query must
        // join vgnAsChannel as ch. false selects a null cast to char(40), so the first column
        // still exists with a character type.
        if (hasParentChannel) {
            return "(select map2.recordId   from vgnAsMoMap map2  where map2.keyString1 = ch.parentChannelId)";
        }
        return "cast(null as char(40))";
    }

    /**
     * Gives the five custom columns in a fixed order. The dummy form keeps the same count and
     * order: four -1 mod counts and a null cast to DaoUtil's big integer type for the unpublish
     * date.
     */
    public static String SeedSelectForCustom(boolean enabled) throws SQLException
    {
        if (enabled) {
            return "obj.pubModCount1,obj.pubModCount2,sm.pubModCount1,sm.pubModCount2,sm.unpublishDate";
        }
        // Dummy values
        return  "-1,-1,-1,-1,cast (null as " + DaoUtil.getBigIntType() + ")" ;
    }


    /**
     * The join text ends in a comma so the caller's next table can follow. Its ? is the first
     * placeholder of any seed query, which is why callers bind the stage id before anything else.
     * The left outer join keeps objects that have no manifest row on the stage, leaving their sm
     * columns null.
     */
    public static String SeedFromForCustom(boolean enabled)
    {
        if (enabled) {
            return "vgnCMSObject obj left outer join vgnStageManifest sm on obj.id=sm.objId and sm.stageId=?,";
        }
        return new String();
    }

    /**
     * Ties the metadata alias to obj when the custom join is present. The text ends with " and ",
     * so the caller must append at least one more condition.
     */
    public static String SeedWhereForCustom(boolean enabled, String metaAlias)
    {
        if (enabled) {
            return metaAlias + "." + "contentMgmtId"
                   + "=" + "obj." + "id"
                   + " and ";
        }
        return new String();
    }

    /**
     * obj is in scope either from SeedFromForRSChange or, when a stage is given, from
     * SeedFromForCustom. The placeholder is cast to DaoUtil's date type so the column keeps a date
     * type when disabled.
     */
    public static String SeedSelectForRSChange(boolean enabled) throws SQLException
    {
        if (enabled) {
            return "obj.lastModTime";
        }
        // Dummy values
        return  "cast (null as " + DaoUtil.getDateType() + ")";
    }


    /**
     * Adds vgnCMSObject as a plain table that SeedWhereForRSChange then ties to the metadata row.
     * Callers enable it only when no stage is given.
     */
    public static String SeedFromForRSChange(boolean enabled)
    {
        if (enabled) {
            return "vgnCMSObject obj,";
        }
        return new String();
    }

    /**
     * Produces the same condition as SeedWhereForCustom. Callers enable at most one of the two, so
     * the condition never appears twice.
     */
    public static String SeedWhereForRSChange(boolean enabled, String metaAlias)
    {
        if (enabled) {
            return metaAlias + "." + "contentMgmtId"
                   + "=" + "obj." + "id"
                   + " and ";
        }
        return new String();
    }

    /**
     * Invokes the underlying business logic to reset the unpublish date on
     * the given stage.
     * @param stageId the id of the stage
     * @return the count returned by the stage manifest DAO
     * @throws SQLException if an underlying SQL exception is thrown
     */
	public static int resetUnpublishDate(ObjectId stageId) throws SQLException {
        // An Environ is initialised over the DAO connection so that StageManifestDao works on that
        // same connection. The connection is closed whatever the outcome, and the DAO's count is
        // returned unchanged.
        DbConnection db = null;
        try {
            db = DaoUtil.getDbConnection();
            EnvironBase env = new Environ();
            env.initOther(db.getConnection());
            return StageManifestDao.resetUnpublishDate(env, stageId);
        } finally {
        	try { db.closeConnection(); } catch (Exception e) { /* ignore */ }
        }
	}

    /**
     * Returns the distinct ids of stages associated with the sites that own the given channels.
     */
    public static ArrayList getAssociatedStages(ChannelRef[] channelRefs) throws SQLException
    {
        // The SQL stops at channel.id, and SQL_postlist closes the subquery's parenthesis.
        // MultiIdQuery puts each batch's id condition between the two.
        final String SQL_prelist =
            "select distinct stage.id from vgnStageInfo stage, vgnAsSite site, " +
            "vgnAsSiteStageAssoc ssa where stage.name = ssa.stageName and " +
            "site.id = ssa.siteId and ssa.siteId in (select channel.siteId from " +
            "vgnAsChannel channel where channel.id" ;
        final String SQL_postlist = ")";

        // Null or empty input returns an empty list without opening a connection.
        if (channelRefs == null || channelRefs.length == 0) {
            return new ArrayList();
        }
        int[] listSizes = new int[] { 1, 5, 10, 20, 30, 40, 50 };
        MultiIdQuery miq =
            new MultiIdQuery(SQL_prelist, SQL_postlist, listSizes);
        DbConnection conn = null;
        MultiIdQuery.MultiIdQueryInstance stmt = null;
        ResultSet rs = null;
        try {
            conn = DaoUtil.getDbConnection();
            stmt = miq.getInstance(conn.getConnection());
            // The HashSet drops stage ids repeated across batches or shared by channels of the
            // same site. The returned list therefore has no particular order.
            HashSet idSet = new HashSet();
            for (int i=0; i < channelRefs.length;) {
                while (i < channelRefs.length && stmt.canTakeMore()) {
                    ChannelRef channelRef = channelRefs[i++];
                    // Null refs and refs whose id is null or empty are skipped and do not take a
                    // slot in the batch.
                    if (channelRef != null) {
                        String id = channelRef.getId();
                        if (id != null && id.length() > 0) {
                            stmt.setId(new ObjectId(id));
                        }
                    }
                }
                rs = stmt.execute();
                while (rs.next()) {
                    idSet.add(AsServerObjectId.fromResultSet(rs, 1));
                }
                try {
                    if (rs != null) { rs.close(); }
                } catch (Exception e) {
                    // Ignore
                }
                rs = null;
            }
            return new ArrayList(idSet);
        } finally {
            try {
                if (rs != null) { rs.close(); }
            } catch (Exception e) {
                // Ignore
            }
            try {
                if (stmt != null) { stmt.close(); }
            } catch (Exception e) {
                // Ignore
            }
            try {
                if (conn != null) { conn.closeConnection(); }
            } catch (Exception e) {
                // Ignore
            }
        }
    }


    /**
     * Gets the data to populate the Job Queue with all items in the delivery on queue.
     *
     * @return jqv JobQueueView
     * @throws SQLException
     */
    public static JobQueueView getJobQueueView() throws SQLException
    {
        // Counts queued job items per content type. Items of jobs whose state does not start with
        // Dp are grouped by object type and listed by type name.
        final String SQL_FindCTsWithInstancesOnDeliveryJobQueue =
            "select ot.name," +
            " ot.id," +
            " count(ot.id)" +
            " from vgnAsObjectType ot," +
            " vgnAsMoMetaData mmd," +
            " vgnJob job," +
            " vgnJobItemOrder jio " +
            " where job.state not like 'Dp%'" +
            " and job.id = jio.jobId " +
            " and mmd.contentMgmtId = jio.itemId " +
            " and mmd.objectTypeId = ot.id " +
            " group by ot.id, ot.name " +
            " order by ot.name";

        // A non-transactional connection, handed back in the finally block.
        DbConnection conn = DaoUtil.getNonTxDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        JobQueueView jqv = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_FindCTsWithInstancesOnDeliveryJobQueue);
            rs = stmt.executeQuery();
            jqv = new JobQueueView();
            Dbms dbms = conn.getDbms();
            int n;
            while(rs.next()){
                n = 1;
                // The count column is read as a string and parsed with Integer.parseInt. CTItem is
                // an inner class, so each item is created on this jqv.
                JobQueueView.CTItem ctItem =
                    jqv.new CTItem(dbms.getString(rs, n++),
                                   dbms.getString(rs, n++),
                                   Integer.parseInt(dbms.getString(rs, n++)));
                jqv.addCTItem(ctItem);
            }
        } finally {
        	try { rs.close(); } catch (Exception ignore) { /* ignore */ }
        	try { stmt.close(); } catch (Exception ignore) { /* ignore */ }
        	try { DaoUtil.returnNonTxDbConnection(conn); } catch (Exception ignore) { /* ignore */ }
        }
        return jqv;
    }


    /**
     * Gets all instance items in a content type for the given id.
     *
     * @param id The content type id.
     * @return jqv JobQueueInstanceView The populated Job Queue Instance View.
     * @throws SQLException
     */
    public static JobQueueInstanceView getJobQueueInstanceView(String id) throws SQLException
    {
        // Lists queued items of one content type with their job and site data, ordered by job
        // creation date. The scalar subqueries supply the item name and the site name.
        final String SQL_FindInstancesOnDeliveryJobQueue =
            "select (select name from vgnAsMoMetaData where contentMgmtId = jio.itemId), " +
            "jio.itemId, " +
            "jio.jobId, " +
            "job.state, " +
            "job.name, " +
            "job.siteId, " +
            "job.type, " +
            "meta.objectTypeId, " +
            "(select name from vgnAsSite where id = job.siteId), " +
            "job.createDate " +
            "from vgnJobItemOrder jio," +
            "\tvgnJob job," +
            " vgnAsMoMetaData meta" +
            " where job.state not like 'Dp%'" +
            " and job.id = jio.jobId" +
            " and meta.objectTypeId = ? " +
            " and meta.contentMgmtId = jio.itemId" +
            " order by job.createDate";

        DbConnection conn = DaoUtil.getNonTxDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        JobQueueInstanceView jqv = new JobQueueInstanceView(id);

        try {
            Dbms dbms = conn.getDbms();
            stmt = conn.getConnection().prepareStatement(SQL_FindInstancesOnDeliveryJobQueue);
            stmt.setString(1, id);

            rs = stmt.executeQuery();
            // 10000 is the fallback when the configured maximum cannot be read; the error is
            // logged and the default is kept.
            int maxNum = 10000;
            try {
                maxNum = ConfigUtil.getDeploymentMaximumPublishJobSize();
            } catch (Exception e) {
                logger.error("Exception getting DeploymentMaximumPublishJobSize.  Using default of 10000.", e);
            }
            // rs.next() is checked before the count, and the loop stops once count reaches maxNum
            // even if more rows remain. For example, with maxNum 2 and five rows, two
            // InstanceItems are added.
            for (int count = 0; rs.next() && count < maxNum; count++) {
                int n = 1;
                String itemName = dbms.getString(rs, n++);
                String itemId = dbms.getString(rs, n++);
                String jobId = dbms.getString(rs, n++);
                String jobStatus = dbms.getString(rs,  n++);
                String jobName = dbms.getString(rs,  n++);
                String siteId = dbms.getString(rs,  n++);
                String jobType = dbms.getString(rs,  n++);
                String otId = dbms.getString(rs,  n++);
                String siteName = dbms.getString(rs,  n++);
                // The creation date is kept as the string form of the Date returned by
                // Dbms.getDate.
                String creationDate = dbms.getDate(rs,  n++).toString();
                jqv.addInstanceItem(jqv.new InstanceItem(itemName, itemId, jobId,
                		            jobStatus, jobName, siteId, jobType, otId, siteName, creationDate));
            }
        } finally {
        	try { rs.close(); } catch (Exception ignore) { /* ignore */ }
        	try { stmt.close(); } catch (Exception ignore) { /* ignore */ }
        	try { DaoUtil.returnNonTxDbConnection(conn);} catch (Exception ignore) { /* ignore */ }
        }

        return jqv;
    }

    public static ArrayList getPublishedCTsForStage(ObjectId stageId) throws SQLException
    {
        // Selects objects that have a snapshot on the stage and whose object type id is the fixed
        // value in the query, returning each one's id, name and status.
        final String SQL_FindPublishedCTsForStage = "select md.contentMgmtId, md.name, md.status from vgnStageManifest sm, vgnAsMoMetaData md " +
            " where sm.stageId = ?" +
            " and sm.objId = md.contentMgmtId" +
            " and sm.snapId is not null" +
            " and md.objectTypeId = 'CONTENTTYPE0000000000000000000000000TYPE'";

        DbConnection conn = DaoUtil.getNonTxDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList list = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_FindPublishedCTsForStage);
            AsServerObjectId.setParameter(stmt, 1, stageId);

            rs = stmt.executeQuery();
            list = new ArrayList();

            while (rs.next()) {
                int n = 1;
                // The id, name and status are passed in select order.
                PublishedCtItem item = new PublishedCtItem(
                    AsServerObjectId.fromResultSet(rs, n++),
                    conn.getDbms().getString(rs, n++),
                    conn.getDbms().getString(rs, n++));
                list.add(item);
            }
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) { /* ignore */ }
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) { /* ignore */ }
            }
            if (conn != null) {
                try { DaoUtil.returnNonTxDbConnection(conn);} catch (Exception ignore) { /* ignore */ }
            }
        }
        return list;
    }

	public static ObjectId getEndStage(SiteRef siteRef) throws SQLException {
		// Resolves the site's end stage name in vgnEndStage to its vgnStageInfo id. Only the first
		// row is read, and null is returned when the site has no end stage entry.
		final String SQL = "select id from vgnStageInfo,vgnEndStage where vgnStageInfo.name=vgnEndStage.stageName and vgnEndStage.siteId=?";
		Connection conn = null;
		PreparedStatement ps=null;
		ResultSet rs = null;
		try {
			// Works on the raw JDBC Connection taken from the DbConnection and closes that
			// Connection directly in the finally block.
			conn =DaoUtil.getDbConnection().getConnection();
			ps=conn.prepareStatement(SQL);
			ps.setString(1, siteRef.getId());
			rs=ps.executeQuery();
			if (rs.next()) {
				// The id is read with ServerObjectId, where the other methods use
				// AsServerObjectId.
				return ServerObjectId.fromResultSet(rs, 1);
			} else
				return null;
		} finally {
			try {rs.close();}
			catch (Exception e) {}
			try {ps.close();}
			catch (Exception e) {}
			try {conn.close();}
			catch (Exception e) {}
		}
	}

}
