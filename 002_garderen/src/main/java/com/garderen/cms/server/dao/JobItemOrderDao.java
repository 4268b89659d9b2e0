/*
 * Adds job-wide snapId updates and two counting or listing queries on vgnJobItemOrder to the base
 * accessors. setExistingVersionedSnapshots and udpateSnapshotsFromManifest fill snapId for every
 * row of a job from other tables. getUnversionedItems lists the items of a job whose snapId is
 * still null, and updateVersionedSnapshot sets snapId for a single item. Each method uses env's
 * connection and closes only its own statement and result set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class JobItemOrderDao extends JobItemOrderBase
{
  /**
   * For each row of the job, the correlated subquery takes the smallest snapshot of the item whose
   * pubModCount1 and pubModCount2 match the item's row in vgnCMSObject and whose snapshotType
   * equals the first parameter. MIN over no rows is NULL, so an item with no such snapshot gets a
   * null snapId, even if it had one before.
   */
  static final String SQL_UpdateExistingVersionedSnapshots = " update vgnJobItemOrder set snapId = " + " (select min(os.snapshot) from vgnObjectSnapshotSet os, vgnCMSObject co" + " where itemId = os.obj and itemId = co.id and co.pubModCount1 = os.pubModCount1 and co.pubModCount2 = os.pubModCount2" + " and os.snapshotType = ?)" + " where jobId = ? ";
  static final String SQL_UpdateVersionedSnapshot = " update vgnJobItemOrder set snapId = ? " + " where jobId = ? " + " and itemId = ?";
  private static final String SQL_GetUnversionedItems = "select itemId from vgnJobItemOrder where jobId = ? and snapId is null";
  /**
   * This is a scalar subquery. An item with no manifest row for the stage gets a null snapId, and
   * more than one matching row makes the database reject the update.
   */
  static final String SQL_UpdateSnaphotsFromManifest = " update vgnJobItemOrder set vgnJobItemOrder.snapId = " + " (select sm.snapId from vgnStageManifest sm " + " where vgnJobItemOrder.itemId = sm.objId and sm.snapId is not null and sm.stageId = ?)" + " where vgnJobItemOrder.jobId = ?";
  static final String SQL_GetNumEntries = "select count(*) from vgnJobItemOrder";

  public static void setExistingVersionedSnapshots(EnvironBase env, ObjectId jobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(" update vgnJobItemOrder set snapId = " + " (select min(os.snapshot) from vgnObjectSnapshotSet os, vgnCMSObject co" + " where itemId = os.obj and itemId = co.id and co.pubModCount1 = os.pubModCount1 and co.pubModCount2 = os.pubModCount2" + " and os.snapshotType = ?)" + " where jobId = ? ");
      // Parameters bind in text order: the snapshot type inside the subquery comes first, then
      // jobId.
      int n = 1;
      // snapshot type to match
      stmt.setInt(n++, 3);
      ServerObjectId.setParameter(stmt, n++, jobId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Because (jobId, itemId) is unique, this changes at most one row, and no row if the item is not
   * in the job.
   */
  public static void updateVersionedSnapshot(EnvironBase env, ObjectId jobId, ObjectId itemId, ObjectId snapId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(" update vgnJobItemOrder set snapId = ? " + " where jobId = ? " + " and itemId = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, snapId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      ServerObjectId.setParameter(stmt, n++, itemId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns a new list of item ids, which is empty when every row of the job has a snapId. Run
   * after the bulk updates, it finds the rows those updates left null.
   */
  public static ArrayList getUnversionedItems(EnvironBase env, ObjectId jobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    try {
      stmt = conn.prepareStatement("select itemId from vgnJobItemOrder where jobId = ? and snapId is null");

      ServerObjectId.setParameter(stmt, 1, jobId);
      rs = stmt.executeQuery();
      result = new ArrayList();
      while (rs.next())
        result.add(ServerObjectId.fromResultSet(rs, 1));
    }
    finally
    {
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
    return result;
  }

  /**
   * Returns the update count, which covers every row of the job, not just the rows that found a
   * manifest entry. For a job of 3 items where the manifest holds 2, it returns 3 and the third
   * item's snapId becomes null. stageId binds first because its placeholder sits in the subquery,
   * ahead of the jobId placeholder.
   */
  public static int udpateSnapshotsFromManifest(EnvironBase env, ObjectId jobId, ObjectId stageId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    int result = 0;
    try {
      stmt = conn.prepareStatement(" update vgnJobItemOrder set vgnJobItemOrder.snapId = " + " (select sm.snapId from vgnStageManifest sm " + " where vgnJobItemOrder.itemId = sm.objId and sm.snapId is not null and sm.stageId = ?)" + " where vgnJobItemOrder.jobId = ?");

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, stageId);
      ServerObjectId.setParameter(stmt, n++, jobId);
      result = stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
    return result;
  }

  /**
   * Counts rows across all jobs, and returns 0 if no row comes back.
   */
  public static int getNumEntries(EnvironBase env) throws SQLException {
    Connection conn = env.getConnection();

    PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnJobItemOrder");

    ResultSet rs = null;
    try {
      rs = stmt.executeQuery();
      int count = 0;
      if (rs.next()) {
        count = rs.getInt(1);
      }

      return count; } finally { if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }
}
