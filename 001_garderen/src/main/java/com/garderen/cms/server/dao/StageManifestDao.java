/*
 * Reads and maintains vgnStageManifest, which holds one row per stage and item with the item's
 * snapshot, its two pub mod counts, the job and ordering that last touched it, optional publish
 * and unpublish dates, and an epSucc counter. Each method prepares one statement, binds ids in
 * placeholder order, executes it and closes the statement in finally. Methods taking an
 * EnvironBase use the caller's connection and leave it open. The overloads without one open a
 * DbConnection from DaoUtil and close it themselves. Rows are written from a job's item order,
 * then epSucc is set from endpoint subscriptions and lowered or raised as endpoint manifest rows
 * are matched.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds only static members; getTableName, used by insertRow, is not declared here and so comes
 * from StageManifestBase or its ancestors.
 */
public class StageManifestDao extends StageManifestBase {

    /**
     * Logger for this class.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(StageManifestDao.class);



    /* package */static final String SQL_InsertNewItems = "insert into vgnStageManifest " + "(stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, unpublishDate) "
            + "select jsv.stageId, vjio.itemId, vjio.snapId, -1, vco2.pubModCount1, vco2.pubModCount2, jsv.jobOrder, vjio.ord, vjio.jobId, 0, vjio.unpublishDate " + "from vgnJobItemOrder vjio, "
            + "vgnJobStageVisited jsv, " + "vgnCMSObject2 vco2 " + " where vjio.jobId = ? " + "and vjio.jobId = jsv.jobId "
            + "and jsv.stageId = ? " + " and vjio.snapId =   vco2.id " + "and not exists "
            + "(select sm.objId from vgnStageManifest sm " + "where sm.stageId = jsv.stageId "
            + "and sm.objId = vjio.itemId)";


    /** SQL to get the maximum item order for items for a job & stage */
    public static final String SQL_Preseed_MaxItemOrderForStageJob = "SELECT MAX(itemOrder) FROM vgnStageManifest WHERE stageId = ? AND jobOrder = ?";
    /** SQL to delete preseed manifest entries for the specified stages */
    public static final String SQL_Preseed_DelOldSM_01 = "DELETE FROM vgnStageManifest WHERE stageId IN (";
    /**
     * The stage id list goes between SQL_Preseed_DelOldSM_01 and this string. It deletes rows on
     * those stages, with jobOrder above zero, whose object has no snapshot set row of type 3 that
     * matches the object's current pubModCount1 and pubModCount2.
     */
    public static final String SQL_Preseed_DelOldSM_02 = ") AND objId IN (SELECT obj.id FROM vgnCMSObject obj WHERE NOT EXISTS (SELECT * from vgnObjectSnapshotSet ss WHERE ss.obj = obj.id AND ss.pubModCount1 = obj.pubModCount1 AND ss.pubModCount2 = obj.pubModCount2 AND ss.snapshotType = 3)) AND jobOrder > 0";
    /** SQL to get the subscribed preseed items from one jobOrder that need to have an updated manifest in the next jobOrder */
    public static final String SQL_Preseed_SelectNotPublished = "SELECT sm1.objId, sm1.snapId, sm1.pubModCount1, sm1.pubModCount2 FROM vgnStageManifest sm1 WHERE sm1.stageId = ? AND sm1.jobOrder = ? AND NOT EXISTS (SELECT * FROM vgnStageManifest sm2 WHERE sm2.stageId = ? AND sm2.jobOrder = ? AND sm2.objId = sm1.objId)";
    /** SQL to insert a row into stageManifest for a preseed */
    public static final String SQL_Preseed_Insert = "INSERT INTO vgnStageManifest (stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, lastPublishDate) "
            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * This is the UPDATE ... FROM form, with two placeholders: jobId, then stageId. The joins mean
     * only items of the job that already have a row for the stage, and whose job has a
     * vgnJobStageVisited row for it, are changed. Each such row takes the job's snapshot, its
     * counts, ord, jobOrder and unpublishDate, and epSucc goes back to 0.
     */
    private static final String SQL_UpdateManifestForStageMsqlBase = "update vgnStageManifest set " +
            "snapId = jio.snapId, " +
            "pubModCount1 = co2.pubModCount1, " +
            "pubModCount2 = co2.pubModCount2, " +
            "itemOrder = jio.ord, " +
            "jobOrder = jsv.jobOrder, " +
            "jobId = jio.jobId, " +
            "epSucc = 0 , " +
            "unpublishDate = jio.unpublishDate " +
            "from vgnJobItemOrder jio, " +
            "vgnJobStageVisited jsv, " +
            "vgnCMSObject2 co2 " +
            " where jio.jobId = ? " +
            " and vgnStageManifest.stageId = ? " +
            " and jio.itemId = vgnStageManifest.objId" +
            " and jio.snapId =  co2.id" +
            " and jsv.stageId = vgnStageManifest.stageId" +
            " and jsv.jobId = jio.jobId";

    /**
     * Skips rows already on the job's snapshot, so running the same job again leaves those rows
     * and their epSucc untouched. A null snapId is tested separately because comparing with !=
     * never matches null.
     */
    private static final String SQL_UpdateManifestForStageMsql = SQL_UpdateManifestForStageMsqlBase +
            " and (jio.snapId != vgnStageManifest.snapId or " +
            "vgnStageManifest.snapId is null)";

    /**
     * Updates a row only when either stored count is lower than the job snapshot's. For example,
     * stored (3,2) against snapshot (3,5) is updated, and stored (3,5) against (3,5) is kept.
     */
    private static final String SQL_UpdateManifestForStageMsqlDisallowOverwrites = SQL_UpdateManifestForStageMsqlBase +
            " and ( " +
            "(vgnStageManifest.pubModCount1 < co2.pubModCount1) " +
            "or (vgnStageManifest.pubModCount2 < co2.pubModCount2) " +
            ") ";


    /**
     * Row-value SET filled by a correlated subquery. The placeholders are the subquery's jobId,
     * then stageId, then the jobId of the IN list, which limits the update to items of the job.
     */
    private static final String SQL_UpdateManifestForStageBase = "update vgnStageManifest sm set( snapId, pubModCount1, pubModCount2, itemOrder, jobOrder, jobId, epSucc, unpublishDate) = " +
            " (select jio.snapId, co2.pubModCount1, " +
            "co2.pubModCount2, jio.ord, jsv.jobOrder, jio.jobId, 0, jio.unpublishDate" +
            " from vgnJobItemOrder jio, " +
            "vgnJobStageVisited jsv, " +
            "vgnCMSObject2 co2 " +
            " where jio.jobId = ? " +
            " and jio.itemId = sm.objId" +
            " and jio.snapId =  co2.id" +
            " and jsv.jobId = jio.jobId" +
            " and jsv.stageId = sm.stageId) " +
            " where sm.stageId = ? " +
            " and sm.objId in (select jio.itemId from vgnJobItemOrder jio where jio.jobId = ?) ";

    /**
     * Adds a fourth placeholder, again the jobId. Rows whose snapshot is null or differs from the
     * job's are updated.
     */
    private static final String SQL_UpdateManifestForStage = SQL_UpdateManifestForStageBase +
            " and (sm.snapId is null or sm.snapId != (select jio.snapId from vgnJobItemOrder jio where jio.jobId = ? and jio.itemId = sm.objId))";

    /**
     * Adds fourth and fifth placeholders, both the jobId, one for the pubModCount1 subquery and
     * one for the pubModCount2 subquery. The rule is the same "either count lower" test as the
     * UPDATE ... FROM variant.
     */
    private static final String SQL_UpdateManifestForStageDisallowOverwrites = SQL_UpdateManifestForStageBase +
            " and ( " +
            "( sm.pubModCount1 < (select snap.pubModCount1 from vgnJobItemOrder jio, vgnCMSObject2 snap where jio.jobId = ? and jio.itemId = sm.objId and snap.id = jio.snapId) ) " +
            "or " +
            "( sm.pubModCount2 < (select snap.pubModCount2 from vgnJobItemOrder jio, vgnCMSObject2 snap where jio.jobId = ? and jio.itemId = sm.objId and snap.id = jio.snapId) ) " +
            ")";

    /* package */static final String SQL_UpdateForUnpublishJob = "update vgnStageManifest " +
            "set snapId = null, " +
            "pubModCount1 = 0, " +
            "pubModCount2 = 0, " +
            "jobId = ?, " +
            "epSucc = 0, " +
            "unpublishDate = null " +
            " where stageId = ? " +
            "and objId in (select vjis.itemId from vgnJobItemStage vjis  "
            + "where vjis.jobId = ? )";


    /* package */static final String SQL_RemoveByItemId = "delete from vgnStageManifest " + "where objId = ?";

    /* package */static final String SQL_GetNumPublishedEntries = "select count(*) from vgnStageManifest where snapId is not null";

    /* package */static final String SQL_DecEpSuccCountForPublishJob = "update vgnStageManifest " +
            "set lastPublishDate = ?, " +
            "epSucc = (epSucc-1) " +
            "where stageId = ? " +
            " and objId in ( "
            + "select em.itemId from vgnEndpointManifest em  "
            + "where em.epId = ?  "
            + "and em.jobId = ?  "
            + "and em.snapId = vgnStageManifest.snapId "
            + "and em.status = " + "'Inprocess')";

    /* package */static final String SQL_DecEpSuccCountForUnpublishJob = "update vgnStageManifest " +
            "set lastUnpublishDate = ?, " +
            "epSucc = (epSucc-1) " +
            "where stageId = ? " +
            " and objId in ( "
            + "select em.itemId from vgnEndpointManifest em  "
            + "where em.epId = ?  "
            + "and em.jobId = ?  "
            + "and em.snapId is null  " + "and em.status = " + "'Inprocess' ) " + "and snapId is null ";


    /* package */static final String SQL_InitEpSuccCountForStage = "update vgnStageManifest set " + "epSucc = (select count(*) " + " from vgnCMSObject vobj, vgnEpSubscriptions vs, vgnCDSInfo cds, vgnEpInfo ep "
            + " where " + " vobj.id =  vgnStageManifest.objId "
            + "and ep.cdsId = cds.id "
            + "and cds.stageId = vgnStageManifest.stageId "
            + "and vs.epId = ep.id " + "and vs.contentTypeId = vobj.typeField " + "and (vs.dtId = -1 "
            + " or vs.dtId = vobj.deploymentTypeId)) " + "where stageId = ? " + "and jobId = ?";


    /* package */static final String SQL_UpdateJobId = "update vgnStageManifest set jobId = ?  " + "where stageId = ? and " + "objId in ("
            + "select vjis.itemId from vgnJobItemStage vjis  " + "where vjis.jobId = ? )";

    /* package */static final String SQL_UpdateEpSuccByJobForEp = "update vgnStageManifest set epSucc = (epSucc-1) " + "where stageId = ? " + " and jobId = ?  " + "and epSucc > 0  "
            + "and exists (select 1 " + " from vgnCMSObject vobj, vgnEpSubscriptions vs " + " where " + " vobj.id =  vgnStageManifest.objId "
            + "and vs.epId = ? " + " and vs.contentTypeId = vobj.typeField "
            + "and (vs.dtId = -1 "
            + " or vs.dtId = vobj.deploymentTypeId))";


    /* package */static final String SQL_DecEpSuccByFailedItems = "update vgnStageManifest set epSucc = (epSucc-1) " + "where stageId = ? " + " and epSucc > 0 " + " and exists ( select 1 "
            + " from vgnEndpointManifest em  " + "where em.epId = ?  " + "and em.itemId = vgnStageManifest.objId "
            + "and (em.snapId = vgnStageManifest.snapId "
            + "or (em.snapId is null "
            + " and vgnStageManifest.snapId is null )))";

    /* package */static final String SQL_ReinitEpSuccCountForStage = "update vgnStageManifest set " + "epSucc = (select count(*) " + " from vgnCMSObject vobj, vgnEpSubscriptions vs, vgnCDSInfo cds, vgnEpInfo ep, vgnSubJob sj "
            + " where " + " vobj.id =  vgnStageManifest.objId " + "and ep.cdsId = cds.id "
            + "and cds.stageId = vgnStageManifest.stageId " + "and vs.epId = ep.id "
            + "and vs.contentTypeId = vobj.typeField "
            + "and (vs.dtId = -1 "
            + " or vs.dtId = vobj.deploymentTypeId) " + "and sj.epId = ep.id "
            + "and sj.jobId = vgnStageManifest.jobId) " + "where "
            + "jobId in ( "
            + "select sj.jobId from vgnSubJob sj, vgnCDSInfo cds, vgnEpInfo ep "
            + " where cds.stageId = vgnStageManifest.stageId "
            + "and ep.cdsId = cds.id "
            + "and sj.epId = ep.id) "
            + "and stageId = ?";

    /* package */static final String SQL_UpdateEpSuccForFailedItemsOfStage = "update vgnStageManifest set epSucc = (epSucc + (select count(*) " + " from vgnEndpointManifest em, vgnCDSInfo cds, vgnEpInfo ep "
            + " where " + "vgnStageManifest.objId = em.itemId " + "and ( "
            + "vgnStageManifest.snapId = em.snapId "
            + "or ( "
            + "vgnStageManifest.snapId is null "
            + " and em.snapId is null "
            + ")) "
            + "and em.status != 'Inprocess' "
            + "and cds.stageId = vgnStageManifest.stageId "
            + "and ep.cdsId = cds.id " + "and em.epId = ep.id)) " + "where stageId = ? ";


    /* package */static final String SQL_ResetEpSuccCountsForStage = " update vgnStageManifest set epSucc = 0 " + " where stageId = ? ";

    /**
     * SQL_String для поиска по lastPublishDate
     */
    public static final String LAST_PUBLISH_DATE_SELECTION =

    " select objId from vgnStageManifest where vgnStageManifest.lastPublishDate=?";
    /**
     * UNPUBLISH_DATE_SELECTION
     */
    public static final String LAST_UNPUBLISH_DATE_SELECTION = " select objId from vgnStageManifest sm1 " + " where sm1.lastUnpublishDate = ? "
            + " and not exists ( " + "select 1 from vgnStageManifest sm2 " + " where sm1.objId = sm2.objId " + "and sm2.snapId is not null)";

    /** SQL to count the stages an item is published to */
    /* package */static final String SQL_IsPublished = "SELECT count(stageId) FROM vgnStageManifest where objId = ? "
            + " and snapId is not null";

    /**
     * Method to see if a contentID is published
     * from vgnStageManifest table.
     * @param vcmRef
     * @return boolean
     * @throws SQLException
     */
    public static boolean isPublished(ObjectId vcmRef) throws SQLException {
        boolean bPublished = false;
        int count = 0;
        // Uses a connection of its own, released in finally, so the caller needs no open
        // environment.
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // SQL_IsPublished counts this item's rows on any stage that still have a snapshot.
            stmt = conn.getConnection().prepareStatement(SQL_IsPublished);
            ServerObjectId.setParameter(stmt, 1, vcmRef);
            rs = stmt.executeQuery();
            // An aggregate with no GROUP BY returns exactly one row, so this guard only keeps
            // count at 0 in case no row comes back.
            if (rs.next()) {
                count = rs.getInt(1);
            }
            // check if the ref is in the vgnStageManifest
            bPublished = count > 0;
            if (logger.isDebugEnabled()) {
                logger.debug("isPublished(" + vcmRef.toString() + ") returns " + bPublished);
            }
            // The finally block closes the result set, the statement and the connection after this
            // value is fixed, and also when an exception is thrown.
            return bPublished;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
            if (conn != null) {
                try {
                    // Close failures are swallowed so they cannot replace the returned value or an
                    // SQLException already being thrown.
                    conn.closeConnection();
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
    }


    /**
     * Returns the ids of the stages the item is published to, or for which
     * endpoint deliveries of the item are still counted, using a connection
     * of its own.
     * @param itemId
     * @throws SQLException
     * @return ArrayList
     */
    public static java.util.ArrayList getStagesPublishedTo(ObjectId itemId) throws SQLException {
        DbConnection db = null;
        try {
            db = DaoUtil.getDbConnection();
            // Wraps the new connection in an Environ so the EnvironBase overload does the query;
            // the connection is closed in finally even when that overload throws.
            Environ env = new Environ(db.getConnection());
            return getStagesPublishedTo(env, itemId);
        } finally {
            if (db != null) {
                try {
                    db.closeConnection();
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
    }

    /** SQL to get the stages an item is published to */
    private static final String SQL_StagesPublishedTo = "select stageId from vgnStageManifest where objId = ? " + "and (snapId is not null or epSucc <> 0)";

    /**
     * Returns the ids of the stages the item is published to, or for which
     * endpoint deliveries of the item are still counted.
     * @param env
     * @param itemId
     * @throws SQLException
     * @return ArrayList
     */
    public static java.util.ArrayList getStagesPublishedTo(EnvironBase env, ObjectId itemId) throws SQLException {
        ArrayList stageIds = new ArrayList();
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // A row counts when it has a snapshot or its epSucc is non-zero, so a stage whose row
            // was cleared to a null snapshot is still listed while epSucc is not 0.
            stmt = conn.prepareStatement(SQL_StagesPublishedTo);
            ServerObjectId.setParameter(stmt, 1, itemId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Stage ids are added in the order the database returns them; no ORDER BY is
                // given.
                stageIds.add(ServerObjectId.fromResultSet(rs, 1));
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    // ignore 
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }

        // An item with no matching rows gives an empty list, not null.
        return stageIds;
    }

    /**
     * SQL_String для поиска объектов задания на этапе (jobId, stageId)
     */
    public static final String JOB_STAGE_ITEMS_SELECTION = " select objId from vgnStageManifest where jobId=? and stageId=?";

    /**
     * SQL_String для поиска всех опубликованных экземпляров CT
     */
    public static final String SQL_SELECT_PUBLISHED_INSTANCES = "select distinct sm.objId from vgnStageManifest sm join vgnAsMoMetaData ammd on sm.objId = ammd.contentMgmtId and ammd.objectTypeId = ? where sm.epSucc = 0 and sm.snapId is not null";

    /**
     * Returns a set of asset ids, i.e. those ids that have been published and successfully transfered
     * to endpoint(s).
     * @param env Environ
     * @param otRef ObjectTypeRef  
     * @throws SQLException 
     * @return Set
     */
    public static Set<ObjectId> getPublishedInstances(EnvironBase env, ObjectTypeRef otRef) throws SQLException {
        Set<ObjectId> instanceIds = new HashSet<ObjectId>();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Only rows with epSucc equal to 0 and a non-null snapshot qualify, joined to
            // vgnAsMoMetaData through contentMgmtId and filtered by object type id.
            stmt = env.getConnection().prepareStatement(SQL_SELECT_PUBLISHED_INSTANCES);
            // The object type id is bound as a string taken from otRef.getId().
            stmt.setString(1, otRef.getId());
            rs = stmt.executeQuery();
            while (rs.next()) {
                // The query already uses distinct; the HashSet drops any id that still repeats.
                instanceIds.add(ServerObjectId.fromResultSet(rs, 1));
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    // ignore 
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return instanceIds;
    }

    /**
     * Returns a set of asset ids, i.e. those ids that have been published and successfully transfered
     * to endpoint(s).
     * @param otRef ObjectTypeRef  
     * @throws SQLException 
     * @return Set
     */
    public static Set<ObjectId> getPublishedInstances(ObjectTypeRef otRef) throws SQLException {
        DbConnection db = null;
        try {
            db = DaoUtil.getDbConnection();
            // The connection is wrapped in an Environ and handed to the EnvironBase overload; it
            // is closed in finally whether or not that overload throws.
            Environ env = new Environ(db.getConnection());
            return getPublishedInstances(env, otRef);
        } finally {
            if (db != null) {
                try {
                    db.closeConnection();
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
    }

    /**
     * Runs SQL_InsertNewItems, which inserts a row for each item in the job's item order. The
     * item's jobOrder comes from the job's visited row for this stage and its counts from
     * vgnCMSObject2 for its snapshot. New rows start with snapModCount -1 and epSucc 0. The NOT
     * EXISTS clause skips items that already have a row for the stage. The result is the number of
     * rows inserted: 0 when all items are present or the job has no visited row for the stage.
     */
    public static int insertNewEntriesFromJob(EnvironBase env, ObjectId jobId, ObjectId stageId) throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result;
        try {
            stmt = conn.prepareStatement(SQL_InsertNewItems);
            int n = 1;
            // Binding order must stay jobId then stageId, matching the two placeholders of the
            // insert-select.
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, stageId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Updates existing rows of this stage from the job's item order; rows not yet present are left
     * to insertNewEntriesFromJob. With allowOverwrites true, a row changes when its snapshot
     * differs or is null. With false, it changes only when a stored pub mod count is lower than
     * the job snapshot's. Returns the number of rows updated.
     */
    public static int updateForJob(EnvironBase env, ObjectId jobId, ObjectId stageId, boolean allowOverwrites) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;

            // The DBMS capability picks between the row-value SET statements and the UPDATE ...
            // FROM statements; the two forms need different numbers of parameters.
            if (env.getDbms().supportsMultiUpdateSETParms()) {
                stmt = conn.prepareStatement(
                        allowOverwrites ? SQL_UpdateManifestForStage : SQL_UpdateManifestForStageDisallowOverwrites);

                // For the multi-SET forms the order is: subquery jobId, stageId, IN-list jobId,
                // then the jobId of the first filter subquery.
                ServerObjectId.setParameter(stmt, n++, jobId);
                ServerObjectId.setParameter(stmt, n++, stageId);
                ServerObjectId.setParameter(stmt, n++, jobId);
                // In the allowOverwrites statement this fourth jobId feeds the snapId comparison;
                // in the other statement it feeds the pubModCount1 comparison.
                ServerObjectId.setParameter(stmt, n++, jobId);
                if (!allowOverwrites) {
                    // not used for allowOverwrites, but is used for
                    // disallowOverwrites
                    ServerObjectId.setParameter(stmt, n++, jobId);
                }
            } else {
                // databases without multi-column SET use the UPDATE ... FROM form
                stmt = conn.prepareStatement(
                        allowOverwrites ? SQL_UpdateManifestForStageMsql : SQL_UpdateManifestForStageMsqlDisallowOverwrites);

                // The UPDATE ... FROM statements reference the job and stage only once each, so
                // two parameters suffice.
                ServerObjectId.setParameter(stmt, n++, jobId);
                ServerObjectId.setParameter(stmt, n++, stageId);
            }
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * For items that vgnJobItemStage lists under the job, this clears the snapshot on this stage,
     * zeroes both counts and epSucc, nulls unpublishDate and records the job. It leaves
     * lastUnpublishDate alone, unlike the single-item overload. Binding order: jobId, stageId,
     * jobId. Returns rows changed, 0 when none of those items has a row on the stage.
     */
    public static int updateForUnpublishJob(EnvironBase env, ObjectId jobId, ObjectId stageId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_UpdateForUnpublishJob);
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, jobId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Deletes the item's rows on every stage, not just one, and returns how many were removed.
     */
    public static int removeByItemId(EnvironBase env, ObjectId itemId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL_RemoveByItemId);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, itemId);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Counts rows with a snapshot over all stages, so an item present on two stages adds 2.
     */
    public static int getNumPublishedEntries(EnvironBase env) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(SQL_GetNumPublishedEntries);
        ResultSet rs = null;
        try {
            rs = stmt.executeQuery();
            int count = 0;
            if (rs.next()) {
                // count(*) yields one row; count stays 0 only if none arrives.
                count = rs.getInt(1);
            }
            return count;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
    }

    /**
     * Decrements epSucc by one and stamps lastPublishDate on stage rows whose item has an
     * 'Inprocess' endpoint manifest row for this endpoint and job with the same snapshot. Rows on
     * a different snapshot are untouched. For example, a row initialized to 3 drops to 2 after one
     * endpoint's call. Returns rows changed.
     */
    public static int updateEpSuccCountForPublishJob(EnvironBase env, ObjectId stageId, ObjectId jobId, ObjectId epId, Date jobDate) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_DecEpSuccCountForPublishJob);

            // The date is stored as epoch milliseconds; getIdsByLastPublishDate matches on exact
            // equality, so it only finds these rows with the same Date value.
            stmt.setLong(n++, jobDate.getTime());
            // Binding order follows the placeholders: date, stageId, epId, jobId, which differs
            // from the argument order.
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, epId);
            ServerObjectId.setParameter(stmt, n++, jobId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * The unpublish counterpart. It matches endpoint manifest rows with a null snapshot and status
     * 'Inprocess' for this endpoint and job, and applies only to stage rows whose snapshot is also
     * null. It decrements epSucc and stamps lastUnpublishDate, which getIdsByLastUnpublishDate
     * later searches.
     */
    public static int updateEpSuccCountForUnpublishJob(EnvironBase env, ObjectId stageId, ObjectId jobId, ObjectId epId, Date jobDate) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_DecEpSuccCountForUnpublishJob);

            // Milliseconds again, in the first placeholder; stage, endpoint and job follow in that
            // order.
            stmt.setLong(n++, jobDate.getTime());
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, epId);
            ServerObjectId.setParameter(stmt, n++, jobId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Sets epSucc on this stage's rows for the job to the count of matching subscription rows. A
     * subscription matches when it belongs to an endpoint whose CDS is on the row's stage, uses
     * the object's typeField, and has the object's deployment type or dtId -1. For example, two
     * endpoints each with one matching subscription give 2. Only rows whose jobId is already this
     * job are touched, so the job must have been recorded on them first.
     */
    public static int initializeEpSuccCountForJob(EnvironBase env, ObjectId stageId, ObjectId jobId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_InitEpSuccCountForStage);
            // Stage first, then job, as the WHERE clause reads.
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, jobId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Records the job on this stage's rows for every item vgnJobItemStage lists under it, without
     * touching snapshot or counts. This lets the per-job epSucc statements select those rows.
     * Binding order: jobId, stageId, jobId.
     */
    public static int updateJobId(EnvironBase env, ObjectId jobId, ObjectId stageId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_UpdateJobId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, jobId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Decrements epSucc by one on this stage's rows for the job when the given endpoint subscribes
     * to the object's type and deployment type, or uses dtId -1. The epSucc > 0 condition keeps
     * the counter from going below zero.
     */
    public static int updateEpSuccByJobForEp(EnvironBase env, ObjectId stageId, ObjectId epId, ObjectId jobId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_UpdateEpSuccByJobForEp);
            // Placeholder order is stageId, jobId, epId, unlike the argument order stageId, epId,
            // jobId; keep the bindings matched to the SQL.
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, jobId);
            ServerObjectId.setParameter(stmt, n++, epId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Decrements epSucc once on each of this stage's rows with epSucc above zero when this
     * endpoint has any manifest row for the item with the same snapshot, or both snapshots null.
     * Job and status are not checked, and several matching manifest rows still give a single
     * decrement because of EXISTS.
     */
    public static int updateEpSuccForFailedItems(EnvironBase env, ObjectId stageId, ObjectId epId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_DecEpSuccByFailedItems);
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, epId);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Recomputes epSucc for this stage's rows whose job has a vgnSubJob row for some endpoint of
     * the stage's CDS. The count keeps only subscribed endpoints that also have a vgnSubJob row
     * for that job. For example, three subscribed endpoints with subjobs for two of them give 2.
     * Rows whose job has no such subjob keep their value.
     */
    public static int reinitializeEpSuccCountForStage(EnvironBase env, ObjectId stageId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_ReinitEpSuccCountForStage);

            ServerObjectId.setParameter(stmt, n++, stageId);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Adds to epSucc the number of endpoint manifest rows from this stage's endpoints that match
     * the item and snapshot, or both null, with a status other than 'Inprocess'. For example, a
     * row at 0 with two such manifest rows ends at 2. Returns rows updated, which is every row of
     * the stage.
     */
    public static int updateEpSuccForFailedItemsOfStage(EnvironBase env, ObjectId stageId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_UpdateEpSuccForFailedItemsOfStage);

            ServerObjectId.setParameter(stmt, n++, stageId);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Sets epSucc to 0 on every row of the stage and returns the row count.
     */
    public static int resetEpSuccByStage(EnvironBase env, ObjectId stageId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL_ResetEpSuccCountsForStage);

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Clears unpublishDate for all entries of the stage.
     * @param env
     * @param stageId
     * @return number of updated rows
     * @throws SQLException
     */
    public static int resetUnpublishDate(EnvironBase env, ObjectId stageId) throws SQLException {
        // unpublishDate is the value that insertNewEntriesFromJob and updateForJob copy from the
        // job's item order; this clears it for the whole stage.
        final String SQL = "update vgnStageManifest set unpublishDate=null where stageId=?";
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL);

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId);
            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * <p>Возвращает все обьекты, lastPublishDate которых установлена в значение lastPublishDate.
     * </p>
     */
    public static Set<ObjectId> getIdsByLastPublishDate(EnvironBase env, Date lastPublishDate) {
        // Collects the item ids on any stage whose lastPublishDate equals the given time to the
        // millisecond.
        final Set<ObjectId> ids = new HashSet<ObjectId>();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            try {
                stmt = env.getConnection().prepareStatement(LAST_PUBLISH_DATE_SELECTION);
                // Same millisecond encoding as updateEpSuccCountForPublishJob and
                // updateLastPublishDateForResync.
                stmt.setLong(1, lastPublishDate.getTime());
                rs = stmt.executeQuery();
                while (rs.next()) {
                    ids.add(ServerObjectId.fromResultSet(rs, 1));
                }
            } catch (SQLException e) {
                // Wrapped in an unchecked VgnRuntimeException, so the method signature declares no
                // SQLException.
                throw new VgnRuntimeException(e);
            }
        } finally {
            try {
                // The broad catch also absorbs the case where rs or stmt was never assigned
                // because an earlier step threw.
                rs.close();
            } catch (Exception ignore) {
                // ignore
            }
            try {
                stmt.close();
            } catch (Exception ignore) {
                // ignore
            }
        }
        return ids;
    }

    /**
     * Возвращает все обьекты, lastUnpublishDate которых установлена
     * в значение lastUnpublishDate, а также их snapId == null
     * @param env
     * @param lastUnpublishDate
     * @return
     */
    public static Set<ObjectId> getIdsByLastUnpublishDate(EnvironBase env, Date lastUnpublishDate) {
        // A matching row is returned only when its item has no row with a snapshot on any stage.
        // For example, an item unpublished from stage A at time T but still published on stage B
        // is left out.
        final Set<ObjectId> ids = new HashSet<ObjectId>();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            try {
                stmt = env.getConnection().prepareStatement(LAST_UNPUBLISH_DATE_SELECTION);
                // Milliseconds, compared for exact equality with the lastUnpublishDate written by
                // the unpublish methods.
                stmt.setLong(1, lastUnpublishDate.getTime());
                rs = stmt.executeQuery();
                while (rs.next()) {
                    ids.add(ServerObjectId.fromResultSet(rs, 1));
                }
            } catch (SQLException e) {
                // Converted to the unchecked VgnRuntimeException like the other date lookup.
                throw new VgnRuntimeException(e);
            }
        } finally {
            try {
                rs.close();
            } catch (Exception ignore) {
                // ignore
            }
            try {
                stmt.close();
            } catch (Exception ignore) {
                // ignore
            }
        }
        return ids;
    }

    /**
     * Обновление lastPublishDate для Ресинхронизации: sets lastPublishDate for all
     * entries of the stage that have no endpoint manifest entry for the endpoint.
     * @param env
     * @param stageId
     * @param epId
     * @param jobDate
     * @return number of updated rows
     */
    public static int updateLastPublishDateForResync(EnvironBase env, ObjectId stageId, ObjectId epId, Date jobDate) {
        // @formatter:off
        final String SQL = ""
                        + "update vgnStageManifest set lastPublishDate=? " +
                        "where stageId=? and objId not in ( " +
                        	"select itemId from vgnEndpointManifest where epId=?" +
                        ")";
        // @formatter:on
        PreparedStatement stmt = null;
        // Affects this stage's rows whose item has no endpoint manifest row for the endpoint under
        // any job or status. Returns the count and throws SQLException as VgnRuntimeException.
        try {
            stmt = env.getConnection().prepareStatement(SQL);
            int param = 1;
            // Placeholder order: date, stageId, epId.
            stmt.setLong(param++, jobDate.getTime());
            ServerObjectId.setParameter(stmt, param++, stageId);
            ServerObjectId.setParameter(stmt, param++, epId);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw new VgnRuntimeException(e);
        } finally {
            try {
                stmt.close();
            } catch (Exception ignore) {
                // ignore
            }
        }
    }

    /**
     * Inserts a row; the optional date columns are written only when they are set on the row.
     */
    public static void insertRow(EnvironBase env, final StageManifestRow row) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            StringBuilder queryString = new StringBuilder();
            // The table name comes from getTableName(env) rather than being written into the SQL.
            queryString.append("insert into ").append(getTableName(env));
            queryString.append(" (stageId, objId, snapId, jobOrder, itemOrder, snapModCount, jobId, epSucc, pubModCount1, pubModCount2");
            // The optional date columns are added in the fixed order unpublishDate,
            // lastPublishDate, lastUnpublishDate. The placeholders and bindings below use the same
            // order, so all three blocks must change together.
            if (row.modUnpublishDate()) {
                queryString.append(",unpublishDate");
            }
            if (row.modLastPublishDate()) {
                queryString.append(",lastPublishDate");
            }
            if (row.modLastUnpublishDate()) {
                queryString.append(",lastUnpublishDate");
            }
            // Ten placeholders for the ten fixed columns. For example, a row with only
            // lastPublishDate set gives eleven columns and binds that date at index 11.
            queryString.append(") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?");
            if (row.modUnpublishDate()) {
                queryString.append(",?");
            }
            if (row.modLastPublishDate()) {
                queryString.append(",?");
            }
            if (row.modLastUnpublishDate()) {
                queryString.append(",?");
            }
            queryString.append(")");

            stmt = conn.prepareStatement(queryString.toString());
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getStageId());
            ServerObjectId.setParameter(stmt, n++, row.getObjId());
            ServerObjectId.setParameter(stmt, n++, row.getSnapId());
            // Bindings follow the column list exactly: jobOrder, itemOrder and snapModCount, then
            // jobId, epSucc and the two counts.
            stmt.setInt(n++, row.getJobOrder());
            stmt.setInt(n++, row.getItemOrder());
            stmt.setInt(n++, row.getSnapModCount());
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            stmt.setInt(n++, row.getepSucc());
            stmt.setInt(n++, row.getPubModCount1());
            stmt.setInt(n++, row.getPubModCount2());
            if (row.modUnpublishDate()) {
                // Dates are written as long values, the same encoding the date queries match
                // against.
                stmt.setLong(n++, row.getUnpublishDate());
            }
            if (row.modLastPublishDate()) {
                stmt.setLong(n++, row.getLastPublishDate());
            }
            if (row.modLastUnpublishDate()) {
                stmt.setLong(n++, row.getLastUnpublishDate());
            }

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
    }

    /**
     * Single-item counterpart of the three-argument overload. It targets one objId instead of the
     * items listed in vgnJobItemStage, and also stamps lastUnpublishDate with the job date in
     * milliseconds. Returns 0 when the item has no row on the stage.
     */
    public static int updateForUnpublishJob(EnvironBase env, final ObjectId jobId, final ObjectId stageId, final ObjectId objId, final Date jobDate) throws SQLException {
        /*
         * Clears the snapshot of the item on the stage, resets pubModCount1,
         * pubModCount2, epSucc and unpublishDate, and records the job and
         * lastUnpublishDate.
         */
        final String SQL_UpdateForUnpublishJob =

        "update vgnStageManifest " + "set snapId = null, " + "pubModCount1 = 0, " + "pubModCount2 = 0, " +
        "jobId = ?, " + "epSucc = 0, " + "unpublishDate = null, " + "lastUnpublishDate = ? " + " where stageId = ? " + "and objId = ? ";

        
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_UpdateForUnpublishJob);

            // Placeholder order is jobId, date, stageId, objId, not the argument order.
            ServerObjectId.setParameter(stmt, n++, jobId);
            stmt.setLong(n++, jobDate.getTime());
            ServerObjectId.setParameter(stmt, n++, stageId);
            ServerObjectId.setParameter(stmt, n++, objId);

            result = stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }
}
