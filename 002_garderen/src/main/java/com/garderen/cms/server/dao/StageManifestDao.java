/*
 * Static JDBC helpers that keep vgnStageManifest, a per-stage table recording which snapshot of
 * each object is staged, its pubModCount pair, an epSucc counter of endpoints still to finish, and
 * publish and unpublish timestamps. Every method takes the connection from the EnvironBase,
 * prepares one statement, binds ObjectIds through ServerObjectId.setParameter in placeholder
 * order, executes it and closes the statement. Statements and result sets are closed here, but the
 * connection is never closed, so it stays with the environ. Rows enter through
 * insertNewEntriesFromJob and are refreshed by updateForJob or updateForUnpublishJob. The epSucc
 * methods set the counter to a count of endpoint subscriptions and step it down as endpoints
 * report.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class StageManifestDao extends StageManifestBase
{
  /**
   * Copies every item of the job into the stage's manifest. The snapshot's pubModCounts come from
   * vgnCMSObject2, jobOrder from vgnJobStageVisited and itemOrder from the item's ord, with
   * snapModCount -1 and epSucc 0. NOT EXISTS skips objects that already have a row for the stage,
   * so a repeated call inserts nothing. The placeholders are jobId, then stageId.
   */
  static final String SQL_InsertNewItems =
    "insert into vgnStageManifest "
      + "(stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, unpublishDate) "
      + "select jsv.stageId, vjio.itemId, vjio.snapId, -1, vco2.pubModCount1, vco2.pubModCount2, jsv.jobOrder, vjio.ord, vjio.jobId, 0, vjio.unpublishDate "
      + "from vgnJobItemOrder vjio, vgnJobStageVisited jsv, vgnCMSObject2 vco2 "
      + " where vjio.jobId = ? and vjio.jobId = jsv.jobId and jsv.stageId = ? "
      + " and vjio.snapId =   vco2.id and not exists "
      + "(select sm.objId from vgnStageManifest sm "
      + "where sm.stageId = jsv.stageId and sm.objId = vjio.itemId)";

  /**
   * Yields the largest itemOrder for one stage and jobOrder pair, or SQL NULL when no row matches.
   */
  public static final String SQL_Preseed_MaxItemOrderForStageJob =
    "SELECT MAX(itemOrder) FROM vgnStageManifest WHERE stageId = ? AND jobOrder = ?";

  /**
   * Opening half of a DELETE; the caller places its own stage id list between this and
   * SQL_Preseed_DelOldSM_02 to complete the IN list.
   */
  public static final String SQL_Preseed_DelOldSM_01 = "DELETE FROM vgnStageManifest WHERE " + "stageId IN (";

  /**
   * Limits the delete to rows with jobOrder > 0 whose object has no snapshot of type 3 with the
   * same pubModCount1 and pubModCount2 as the object's current values.
   */
  public static final String SQL_Preseed_DelOldSM_02 =
    ") "
      + "AND objId IN "
      + "(SELECT obj.id FROM vgnCMSObject obj WHERE "
      + "NOT EXISTS (SELECT * from vgnObjectSnapshotSet ss WHERE ss.obj = obj.id AND ss.pubModCount1 = obj.pubModCount1 AND ss.pubModCount2 = obj.pubModCount2 AND ss.snapshotType = 3)) "
      + "AND jobOrder > 0";

  /**
   * Four placeholders: the first stage/jobOrder pair chooses the rows returned, and the second
   * pair excludes objects that already have a row under it.
   */
  public static final String SQL_Preseed_SelectNotPublished =
    "SELECT sm1.objId, sm1.snapId, sm1.pubModCount1, sm1.pubModCount2 "
      + "FROM vgnStageManifest sm1 "
      + "WHERE sm1.stageId = ? AND sm1.jobOrder = ? "
      + "AND NOT EXISTS "
      + "(SELECT * FROM vgnStageManifest sm2 WHERE sm2.stageId = ? AND sm2.jobOrder = ? AND sm2.objId = sm1.objId)";

  /**
   * Eleven placeholders, bound in the column order listed.
   */
  public static final String SQL_Preseed_Insert =
    "INSERT INTO vgnStageManifest (stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, lastPublishDate) "
      + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

  /**
   * Update-from-join form, used by updateForJob when the DBMS lacks multi-column SET. It binds
   * only jobId and stageId, and each matched row gets the job's snapshot, order values and jobId,
   * with epSucc reset to 0.
   */
  private static final String SQL_UpdateManifestForStageMsqlBase =
    "update vgnStageManifest set snapId = jio.snapId, "
      + "pubModCount1 = co2.pubModCount1, "
      + "pubModCount2 = co2.pubModCount2, "
      + "itemOrder = jio.ord, jobOrder = jsv.jobOrder, "
      + "jobId = jio.jobId, epSucc = 0 , unpublishDate = jio.unpublishDate "
      + "from vgnStageManifest sm, vgnJobItemOrder jio, vgnJobStageVisited jsv, vgnCMSObject2 co2 "
      + " where jio.jobId = ? "
      + " and sm.stageId = ? "
      + " and jio.itemId = sm.objId and jio.snapId =  co2.id and jsv.stageId = sm.stageId and jsv.jobId = jio.jobId";

  /**
   * Skips rows that already hold the job's snapshot, so an unchanged item keeps its epSucc and
   * dates.
   */
  private static final String SQL_UpdateManifestForStageMsql =
    SQL_UpdateManifestForStageMsqlBase + " and (jio.snapId != sm.snapId or sm.snapId is null)";

  /**
   * Updates a row only when either staged counter is below the snapshot's, so a job carrying an
   * older snapshot cannot replace a newer staged one.
   */
  private static final String SQL_UpdateManifestForStageMsqlDisallowOverwrites =
    SQL_UpdateManifestForStageMsqlBase
      + " and ( (sm.pubModCount1 < co2.pubModCount1) or (sm.pubModCount2 < co2.pubModCount2) ) ";

  /**
   * Row-value SET form with three placeholders: jobId in the correlated subquery, stageId, and
   * jobId in the IN list. The IN clause keeps rows outside the job from having their columns set
   * to null by an empty subquery.
   */
  private static final String SQL_UpdateManifestForStageBase =
    "update vgnStageManifest sm set( snapId, pubModCount1, pubModCount2, itemOrder, jobOrder, jobId, epSucc, unpublishDate) = "
      + " (select jio.snapId, co2.pubModCount1, co2.pubModCount2, jio.ord, jsv.jobOrder, jio.jobId, 0, jio.unpublishDate "
      + "from vgnJobItemOrder jio, vgnJobStageVisited jsv, vgnCMSObject2 co2 "
      + " where jio.jobId = ? "
      + " and jio.itemId = sm.objId and jio.snapId =  co2.id and jsv.jobId = jio.jobId and jsv.stageId = sm.stageId) "
      + " where sm.stageId = ? "
      + " and sm.objId in (select jio.itemId from vgnJobItemOrder jio where jio.jobId = ?) ";

  /*
   * NOTE: this SQL is equivalent to the MSQL version; only rows whose snapshot changed are updated.
   */
  private static final String SQL_UpdateManifestForStage =
    SQL_UpdateManifestForStageBase
      + " and (sm.snapId is null or sm.snapId != "
      + "(select jio.snapId from vgnJobItemOrder jio where jio.jobId = ? and jio.itemId = sm.objId))";

  /*
   * this version applies when we do not allow full-record stomps: only rows whose pubModCounts are lower than the snapshot's are updated.
   */

  private static final String SQL_UpdateManifestForStageDisallowOverwrites =
    SQL_UpdateManifestForStageBase
      + " and ("
      + " ( sm.pubModCount1 < (select snap.pubModCount1 from vgnJobItemOrder jio, vgnCMSObject2 snap where jio.jobId = ? and jio.itemId = sm.objId and snap.id = jio.snapId) ) "
      + "or ( sm.pubModCount2 < (select snap.pubModCount2 from vgnJobItemOrder jio, vgnCMSObject2 snap where jio.jobId = ? and jio.itemId = sm.objId and snap.id = jio.snapId) ) "
      + ")";

  /**
   * Marks the job's items on the stage as unpublished by nulling snapId and zeroing both counters
   * while keeping the row. Items come from vgnJobItemStage, and the placeholders are jobId,
   * stageId, jobId.
   */
  static final String SQL_UpdateForUnpublishJob =
    "update vgnStageManifest set snapId = null, pubModCount1 = 0, pubModCount2 = 0, jobId = ?, epSucc = 0, unpublishDate = null "
      + " where stageId = ? and objId in (select jis.itemId from vgnJobItemStage jis "
      + " where jis.jobId = ? )";

  /**
   * Deletes the item's rows in every stage, not only one.
   */
  static final String SQL_RemoveByItemId = "delete from vgnStageManifest where objId = ?";

  /**
   * Counts rows that hold a snapshot, across all stages.
   */
  static final String SQL_GetNumPublishedEntries =
    "select count(*) from vgnStageManifest where snapId is not null";

  /**
   * Stamps lastPublishDate and decrements epSucc where this endpoint's manifest shows the same
   * item and snapshot as Inprocess for the job. Placeholders are date, stage, endpoint, job, and
   * unlike SQL_UpdateEpSuccByJobForEp there is no epSucc > 0 guard.
   */
  static final String SQL_DecEpSuccCountForPublishJob =
    "update vgnStageManifest set lastPublishDate = ?, epSucc = (epSucc-1) where stageId = ? "
      + " and exists ( select 1 "
      + " from vgnEndpointManifest em "
      + " where em.epId = ? "
      + " and em.jobId = ? "
      + " and em.itemId = vgnStageManifest.objId and em.snapId = vgnStageManifest.snapId and em.status = 'Inprocess')";

  /**
   * Unpublish counterpart; it matches only when both the endpoint entry and the staged row have a
   * null snapId.
   */
  static final String SQL_DecEpSuccCountForUnpublishJob =
    "update vgnStageManifest set lastUnpublishDate = ?, epSucc = (epSucc-1) where stageId = ? "
      + " and exists ( select 1 "
      + " from vgnEndpointManifest em "
      + " where em.epId = ? "
      + " and em.jobId = ? "
      + " and em.itemId = vgnStageManifest.objId and em.snapId is null "
      + " and vgnStageManifest.snapId is null "
      + " and em.status = 'Inprocess')";

  /**
   * Sets epSucc to the number of subscription rows, on endpoints whose CDS belongs to the row's
   * stage, that match the object's type and either dtId -1 or its deployment type. For example,
   * two such endpoints, one subscribed with dtId -1 and one with a different deployment type, give
   * epSucc 1.
   */
  static final String SQL_InitEpSuccCountForStage =
    "update vgnStageManifest set epSucc = (select count(*) "
      + " from vgnCMSObject vobj, vgnEpSubscriptions vs, vgnCDSInfo cds, vgnEpInfo ep "
      + " where "
      + " vobj.id =  vgnStageManifest.objId"
      + " and ep.cdsId = cds.id and cds.stageId = vgnStageManifest.stageId and vs.epId = ep.id"
      + " and vs.ctId = vobj.typeField and (vs.dtId = -1 "
      + " or vs.dtId = vobj.deploymentTypeId)) where stageId = ? and jobId = ?";

  /**
   * Reassigns the job id on the job's rows in the stage without touching snapshot or counters.
   */
  static final String SQL_UpdateJobId =
    "update vgnStageManifest set jobId = ? "
      + " where stageId = ? and objId in (select jis.itemId from vgnJobItemStage jis "
      + " where jis.jobId = ? )";

  /**
   * Decrements the job's rows once for an endpoint that subscribes to the object's type; epSucc >
   * 0 keeps the counter from going negative.
   */
  static final String SQL_UpdateEpSuccByJobForEp =
    "update vgnStageManifest set epSucc = (epSucc-1) where stageId = ?  and jobId = ?  and epSucc > 0 "
      + " and exists (select 1 "
      + " from vgnCMSObject vobj, vgnEpSubscriptions vs "
      + " where "
      + " vobj.id =  vgnStageManifest.objId"
      + " and vs.epId = ? "
      + " and vs.ctId = vobj.typeField"
      + " and (vs.dtId = -1 "
      + " or vs.dtId = vobj.deploymentTypeId))";

  /**
   * No job or status filter: any entry in this endpoint's manifest with the same item and
   * snapshot, or both snapshots null, counts. The epSucc > 0 guard stops at zero.
   */
  static final String SQL_DecEpSuccByFailedItems =
    "update vgnStageManifest set epSucc = (epSucc-1) where stageId = ?  and epSucc > 0 "
      + " and exists ( select 1 "
      + " from vgnEndpointManifest em "
      + " where em.epId = ? "
      + " and em.itemId = vgnStageManifest.objId and (em.snapId = vgnStageManifest.snapId"
      + " or (em.snapId is null "
      + " and vgnStageManifest.snapId is null )))";

  /**
   * Recounts epSucc for every row of the stage whose job has a sub-job on one of the stage's
   * endpoints. Only endpoints with a sub-job for the row's own job are counted.
   */
  static final String SQL_ReinitEpSuccCountForStage =
    "update vgnStageManifest set epSucc = (select count(*) "
      + " from vgnCMSObject vobj, vgnEpSubscriptions vs, vgnCDSInfo cds, vgnEpInfo ep, vgnSubJob sj "
      + " where "
      + " vobj.id =  vgnStageManifest.objId"
      + " and ep.cdsId = cds.id"
      + " and cds.stageId = vgnStageManifest.stageId"
      + " and vs.epId = ep.id"
      + " and vs.ctId = vobj.typeField"
      + " and (vs.dtId = -1  or vs.dtId = vobj.deploymentTypeId)"
      + " and sj.epId = ep.id"
      + " and sj.jobId = vgnStageManifest.jobId) where jobId in ( select sj.jobId from vgnSubJob sj, vgnCDSInfo cds, vgnEpInfo ep "
      + " where cds.stageId = vgnStageManifest.stageId"
      + " and ep.cdsId = cds.id"
      + " and sj.epId = ep.id) "
      + "and stageId = ?";

  /**
   * Adds rather than sets: each non-Inprocess endpoint-manifest entry for the same item and
   * snapshot on the stage's endpoints raises epSucc by one.
   */
  static final String SQL_UpdateEpSuccForFailedItemsOfStage =
    "update vgnStageManifest set epSucc = (epSucc + (select count(*) "
      + " from vgnEndpointManifest em, vgnCDSInfo cds, vgnEpInfo ep "
      + " where vgnStageManifest.objId = em.itemId and ( vgnStageManifest.snapId = em.snapId"
      + " or ( vgnStageManifest.snapId is null "
      + " and em.snapId is null ))"
      + " and em.status != 'Inprocess'"
      + " and cds.stageId = vgnStageManifest.stageId"
      + " and ep.cdsId = cds.id and em.epId = ep.id)) where stageId = ? ";

  static final String SQL_ResetEpSuccCountsForStage = " update vgnStageManifest set epSucc = 0 "
    + " where stageId = ? ";

  /**
   * Dates are stored as epoch milliseconds, so the match is on the exact millisecond.
   */
  public static final String LAST_PUBLISH_DATE_SELECTION = " select objId from vgnStageManifest where vgnStageManifest.lastPublishDate=?";
  /**
   * Returns objects unpublished at that instant only when no row in any stage still holds a
   * snapshot for them.
   */
  public static final String LAST_UNPUBLISH_DATE_SELECTION = " select objId from vgnStageManifest sm1 "
          +" where sm1.lastUnpublishDate = ? "
          +" and not exists ( select 1 from vgnStageManifest sm2 "
          +" where sm1.objId = sm2.objId and sm2.snapId is not null)";

  /**
   * Returns the number of rows inserted, which is 0 when every job item already has a row for the
   * stage.
   */
  public static int insertNewEntriesFromJob(EnvironBase env, ObjectId jobId, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result;
    try
    {
      stmt = conn.prepareStatement(SQL_InsertNewItems);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Moves existing rows for the stage to the job's snapshots and returns the count updated. With
   * allowOverwrites, any row whose snapshot differs or is null is updated; without it, only rows
   * with a lower counter. For example, staged counts 5/2 against snapshot 5/3 update because 2 <
   * 3, but 5/2 against 4/2 do not.
   */
  public static int updateForJob(
    EnvironBase env,
    ObjectId jobId,
    ObjectId stageId,
    boolean allowOverwrites)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      // The row-value form needs the subquery placeholders bound as well, so more job ids are
      // bound in this branch than in the else branch.
      if (env.getDbms().supportsMultiUpdateSETParms())
      {
        stmt =
          conn.prepareStatement(
            allowOverwrites ? SQL_UpdateManifestForStage : SQL_UpdateManifestForStageDisallowOverwrites);
        ServerObjectId.setParameter(stmt, n++, jobId);
        ServerObjectId.setParameter(stmt, n++, stageId);
        ServerObjectId.setParameter(stmt, n++, jobId);
        ServerObjectId.setParameter(stmt, n++, jobId);
        // the disallow-overwrites statement has one more job id parameter
        if (!allowOverwrites)
          ServerObjectId.setParameter(stmt, n++, jobId);
      }
      else
      {
        stmt =
          conn.prepareStatement(
            allowOverwrites ? SQL_UpdateManifestForStageMsql : SQL_UpdateManifestForStageMsqlDisallowOverwrites);
        // The update-from form has just the two placeholders.
        ServerObjectId.setParameter(stmt, n++, jobId);
        ServerObjectId.setParameter(stmt, n++, stageId);
      }
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Returns the number of rows blanked for the job's items on the stage.
   */
  public static int updateForUnpublishJob(EnvironBase env, ObjectId jobId, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_UpdateForUnpublishJob);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Returns the number of rows deleted across all stages.
   */
  public static int removeByItemId(EnvironBase env, ObjectId itemId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      stmt = conn.prepareStatement(SQL_RemoveByItemId);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, itemId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  public static int getNumPublishedEntries(EnvironBase env)
    throws SQLException
  {
    Connection conn = env.getConnection();
    // Prepared before the try, so if preparation fails nothing is left to close.
    PreparedStatement stmt = conn.prepareStatement(SQL_GetNumPublishedEntries);
    ResultSet rs = null;
    try
    {
      rs = stmt.executeQuery();
      int count = 0;
      // An empty result leaves the count at 0.
      if (rs.next())
      {
        count = rs.getInt(1);
      }
      return count;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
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
    }
  }

  /**
   * The job date is bound as epoch milliseconds. Returns the number of rows stamped and
   * decremented for this endpoint.
   */
  public static int updateEpSuccCountForPublishJob(
    EnvironBase env,
    ObjectId stageId,
    ObjectId jobId,
    ObjectId epId,
    Date jobDate)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_DecEpSuccCountForPublishJob);
      stmt.setLong(n++, jobDate.getTime());
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, epId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  public static int updateEpSuccCountForUnpublishJob(
    EnvironBase env,
    ObjectId stageId,
    ObjectId jobId,
    ObjectId epId,
    Date jobDate)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_DecEpSuccCountForUnpublishJob);
      // The date is bound as milliseconds, matching the long comparison in
      // LAST_UNPUBLISH_DATE_SELECTION.
      stmt.setLong(n++, jobDate.getTime());

      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, epId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Only rows already carrying this jobId are recounted, so updateForJob or updateJobId must have
   * set it first.
   */
  public static int initializeEpSuccCountForJob(EnvironBase env, ObjectId stageId, ObjectId jobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_InitEpSuccCountForStage);
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Returns the number of rows for the job's items on the stage whose jobId was set.
   */
  public static int updateJobId(EnvironBase env, ObjectId jobId, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_UpdateJobId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Placeholder order is stage, job, endpoint, which differs from the parameter order of this
   * method.
   */
  public static int updateEpSuccByJobForEp(
    EnvironBase env,
    ObjectId stageId,
    ObjectId epId,
    ObjectId jobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_UpdateEpSuccByJobForEp);
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, epId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Returns the number of rows the endpoint's manifest matched and decremented.
   */
  public static int updateEpSuccForFailedItems(EnvironBase env, ObjectId stageId, ObjectId epId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_DecEpSuccByFailedItems);
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, epId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Returns the number of rows recounted; rows whose job has no sub-job on the stage keep their
   * current epSucc.
   */
  public static int reinitializeEpSuccCountForStage(EnvironBase env, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_ReinitEpSuccCountForStage);
      ServerObjectId.setParameter(stmt, n++, stageId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Because the statement adds to epSucc, running it twice counts the same entries twice unless
   * epSucc is reset in between.
   */
  public static int updateEpSuccForFailedItemsOfStage(EnvironBase env, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      int n = 1;
      stmt = conn.prepareStatement(SQL_UpdateEpSuccForFailedItemsOfStage);
      ServerObjectId.setParameter(stmt, n++, stageId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Zeroes epSucc for every row of the stage and returns the count.
   */
  public static int resetEpSuccByStage(EnvironBase env, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      stmt = conn.prepareStatement(SQL_ResetEpSuccCountsForStage);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, stageId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * Clears the unpublish date stored on every row of the stage.
   */
  public static int resetUnpublishDate(EnvironBase env, ObjectId stageId)
    throws SQLException
  {
    final String SQL = "update vgnStageManifest set unpublishDate=null where stageId=?";
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try
    {
      stmt = conn.prepareStatement(SQL);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, stageId);
      result = stmt.executeUpdate();
    }
    finally
    {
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
    }
    return result;
  }

  /**
   * The set removes duplicate objIds that appear in several stages. SQLException is wrapped in the
   * unchecked VgnRuntimeException, and a null date fails at getTime.
   */
  public static Set<ObjectId> getIdsByLastPublishDate(EnvironBase env, Date lastPublishDate)
  {
    Set<ObjectId> ids = new HashSet<ObjectId>();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      try
      {
        stmt = env.getConnection().prepareStatement(LAST_PUBLISH_DATE_SELECTION);
        stmt.setLong(1, lastPublishDate.getTime());
        rs = stmt.executeQuery();
        while (rs.next())
        {
          ids.add(ServerObjectId.fromResultSet(rs, 1));
        }
      }
      catch (SQLException e)
      {
        throw new VgnRuntimeException(e);
      }
    }
    finally
    {
      // Catching Exception also absorbs the NullPointerException when preparation failed and rs or
      // stmt is still null.
      try
      {
        rs.close();
      }
      catch (Exception ignore)
      {
      }
      try
      {
        stmt.close();
      }
      catch (Exception ignore)
      {
      }
    }
    return ids;
  }

  /**
   * Same shape as getIdsByLastPublishDate, but the query also drops objects that still have a
   * snapshot in any stage.
   */
  public static Set<ObjectId> getIdsByLastUnpublishDate(EnvironBase env, Date lastUnpublishDate)
  {
    Set<ObjectId> ids = new HashSet<ObjectId>();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      try
      {
        stmt = env.getConnection().prepareStatement(LAST_UNPUBLISH_DATE_SELECTION);
        stmt.setLong(1, lastUnpublishDate.getTime());
        rs = stmt.executeQuery();
        while (rs.next())
        {
          ids.add(ServerObjectId.fromResultSet(rs, 1));
        }
      }
      catch (SQLException e)
      {
        throw new VgnRuntimeException(e);
      }
    }
    finally
    {
      try
      {
        rs.close();
      }
      catch (Exception ignore)
      {
      }
      try
      {
        stmt.close();
      }
      catch (Exception ignore)
      {
      }
    }
    return ids;
  }

  /**
   * Stamps the stage's rows whose objects have no entry at all in this endpoint's manifest and
   * returns the count. SQLException is rethrown unchecked, and stmt.close sits in a catch-all in
   * case preparation failed.
   */
  public static int updateLastPublishDateForResync(EnvironBase env, ObjectId stageId, ObjectId epId, Date jobDate)
  {
    final String SQL =
      "update vgnStageManifest set lastPublishDate=? where stageId=? and objId not in ( select itemId from vgnEndpointManifest where epId=?)";
    PreparedStatement stmt = null;
    try
    {
      stmt = env.getConnection().prepareStatement(SQL);
      int n = 1;
      stmt.setLong(n++, jobDate.getTime());
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, epId);
      return stmt.executeUpdate();
    }
    catch (SQLException e)
    {
      throw new VgnRuntimeException(e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception ignore)
      {
      }
    }
  }
}
