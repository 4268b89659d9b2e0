/*
 * Fills vgnJobItemStage for one job and one stage using insert-select statements over the job's
 * item order and the stage manifest, and tests whether any row exists for a job and stage. Each
 * public method binds the job id and then the stage id to the two placeholders, runs one
 * statement, and returns either the affected-row count or a boolean. The publish and unpublish
 * variants store the manifest's current snapshot as prevSnapId alongside the job's own snapshot,
 * while the manifest copy leaves prevSnapId out. Because the table is unique on stage, job and
 * item, filling the same job and stage twice can fail on duplicates.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JobItemStageDao extends JobItemStageBase {

  /**
   * Copies the manifest rows for the job and stage, taking objId as itemId. prevSnapId is not in
   * the column list, so it gets the column's default.
   */
  static final String SQL_InsertNewItemsFromStageManifest =
      "insert into " + TABLE_NAME + " ("
      + COL_JOBID + ", "
      + COL_ITEMID + ", "
      + COL_SNAPID + ", "
      + COL_STAGEID + ", "
      + COL_ITEMORDER + ", "
      + COL_UNPUBLISHDATE + ") "
      + "select sm.jobId, "
      + "sm.objId, "
      + "sm.snapId, "
      + "sm.stageId, "
      + "sm.itemOrder, "
      + "sm.unpublishDate "
      + "from vgnStageManifest sm "
      + " where sm.jobId = ? and sm.stageId = ?";

  /**
   * Joins the job's item order to the stage manifest on item id. snapId comes from the job and
   * prevSnapId from the manifest, so each row pairs the job's snapshot with the one the stage
   * currently holds. The two variants below add to its final condition.
   */
  private static final String SQL_InsertStaleItemsBase =
      "insert into " + TABLE_NAME + " ("
      + COL_JOBID + ", "
      + COL_ITEMID + ", "
      + COL_SNAPID + ", "
      + COL_STAGEID + ", "
      + COL_PREVSNAPID + ", "
      + COL_ITEMORDER + ", "
      + COL_UNPUBLISHDATE + ") "
      + "select vjio.jobId, "
      + "vjio.itemId, "
      + "vjio.snapId, "
      + "vsm.stageId, "
      + "vsm.snapId, "
      + "vjio.ord, "
      + "vjio.unpublishDate "
      + "from vgnJobItemOrder vjio, vgnStageManifest vsm "
      + "where vjio.jobId = ? and "
      + "vjio.itemId = vsm.objId and "
      + "vsm.stageId = ?";

  /**
   * Keeps items whose job snapshot differs from the manifest's. The explicit is-null test is
   * needed because != against a null snapId evaluates to unknown in SQL, which would drop items
   * that have no snapshot in the stage.
   */
  private static final String SQL_InsertStaleItems =
      SQL_InsertStaleItemsBase +
          " and (vjio.snapId != vsm.snapId " +
          "or       vsm.snapId is null)";

  /**
   * Keeps an item only where the manifest's pubModCount1 or pubModCount2 is below the matching
   * count on the vgnCMSObject2 row for the job's snapshot. For example, a manifest value of 3
   * against a snapshot value of 5 qualifies, while equal counts on both do not.
   */
  private static final String SQL_InsertStaleItemsDisallowOverwrites =
      SQL_InsertStaleItemsBase +
          " and ( (vsm.pubModCount1 < (select snap.pubModCount1   " +
          "from vgnCMSObject2 snap   " +
          "where snap.id = vjio.snapId)) " +
          "or (vsm.pubModCount2 < (select snap.pubModCount2   " +
          "from vgnCMSObject2 snap   " +
          "where snap.id = vjio.snapId)) " +
          ")";

  /**
   * Uses the same join with no extra filter, so it takes every job item present in the stage's
   * manifest.
   */
  static final String SQL_InsertAllItems =
      "insert into " + TABLE_NAME + " ("
      + COL_JOBID + ", "
      + COL_ITEMID + ", "
      + COL_SNAPID + ", "
      + COL_STAGEID + ", "
      + COL_PREVSNAPID + ", "
      + COL_ITEMORDER + ", "
      + COL_UNPUBLISHDATE + ") "
      + "select vjio.jobId, "
      + "vjio.itemId, "
      + "vjio.snapId, "
      + "vsm.stageId, "
      + "vsm.snapId, "
      + "vjio.ord, "
      + "vjio.unpublishDate "
      + "from vgnJobItemOrder vjio, vgnStageManifest vsm "
      + " where vjio.jobId = ? and vjio.itemId = vsm.objId and vsm.stageId = ?";

  /**
   * Restricts the join to items for which the stage currently holds a snapshot.
   */
  static final String SQL_InsertForUnpublishJob =
      "insert into " + TABLE_NAME + " ("
      + COL_JOBID + ", "
      + COL_ITEMID + ", "
      + COL_SNAPID + ", "
      + COL_STAGEID + ", "
      + COL_PREVSNAPID + ", "
      + COL_ITEMORDER + ", "
      + COL_UNPUBLISHDATE + ") "
      + "select vjio.jobId, "
      + "vjio.itemId, "
      + "vjio.snapId, "
      + "vsm.stageId, "
      + "vsm.snapId, "
      + "vjio.ord, "
      + "vjio.unpublishDate "
      + "from vgnJobItemOrder vjio, vgnStageManifest vsm "
      + " where vjio.jobId = ? and vjio.itemId = vsm.objId and vsm.snapId is not null and vsm.stageId = ?";

  /**
   * Returns the number of manifest rows copied; zero means the manifest had nothing for this job
   * and stage.
   */
  public static int insertNewItemsFromStageManifest(
      EnvironBase env,
      ObjectId jobId,
      ObjectId stageId)
      throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(SQL_InsertNewItemsFromStageManifest);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      int result = stmt.executeUpdate();
      return result;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
        ;
      }
    }
  }

  /**
   * allowOverwrites true selects the snapshot-difference filter, and false selects the pubModCount
   * comparison. Returns the number of rows inserted.
   */
  public static int insertStaleEntriesForPublish(
      EnvironBase env,
      ObjectId jobId,
      ObjectId stageId,
      boolean allowOverwrites)
      throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
          allowOverwrites ? SQL_InsertStaleItems
              : SQL_InsertStaleItemsDisallowOverwrites);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      int result = stmt.executeUpdate();
      return result;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
        ;
      }
    }
  }

  public static int insertAllEntriesForPublish(
      EnvironBase env,
      ObjectId jobId,
      ObjectId stageId)
      throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(SQL_InsertAllItems);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      int result = stmt.executeUpdate();
      return result;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
        ;
      }
    }
  }

  public static int insertEntriesForUnpublish(
      EnvironBase env,
      ObjectId jobId,
      ObjectId stageId)
      throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(SQL_InsertForUnpublishJob);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      int result = stmt.executeUpdate();
      return result;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
        ;
      }
    }
  }


  /**
   * Selects the literal 1 for each match, so bExists only needs to read the first row.
   */
  static final String SQL_RowExistsWithJobAndStage =
    " select 1 " +
    " from " +
    JobItemStageBase.TABLE_NAME +
    " where " +
    " " + JobItemStageBase.COL_JOBID + " = ?" +
    "  and " + JobItemStageBase.COL_STAGEID + " = ?";

  public static boolean bExists(
    EnvironBase env,
    ObjectId jobId,
    ObjectId stageId)
    throws SQLException {

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    boolean result = false;
    try {
      stmt = conn.prepareStatement(SQL_RowExistsWithJobAndStage);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      rs = stmt.executeQuery();
      if (rs.next()) {
        // Any row yields 1 and therefore true; an empty result leaves false.
        result = rs.getInt(1) == 1;
      }
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
        ;
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
        ;
      }
    }
    return result;
  }

}
