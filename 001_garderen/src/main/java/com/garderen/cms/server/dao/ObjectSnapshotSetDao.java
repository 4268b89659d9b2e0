/*
 * Reads, retypes and deletes snapshot records in the vgnObjectSnapshotSet table, where each record
 * links an object to one snapshot with its type, creation date and modification counts. Lookups
 * and updates run prepared statements on the connection from the EnvironBase and close each result
 * set and statement in finally blocks. Bulk removal works in two stages. A query picks matching
 * (object, snapshot) pairs, oldest first, up to a capped count. The pairs are then grouped by
 * object and removed through the CMS bean's deleteSnapshots call, not with SQL deletes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.CMS;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ObjectSnapshotSetDao extends ObjectSnapshotSetBase
{
  /**
   * The four dialect variants insert the same columns and differ only in the database's
   * current-time expression; snapshotType and the comment are fixed in the SQL text, so seven
   * values are bound (obj, snapshot, modCount, pubModCount1, pubModCount2, creatorId,
   * recordSourceId).
   */
  public static final String SQL_Preceed_Insert_ORA =
      "INSERT INTO vgnObjectSnapshotSet (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId, recordSourceId) VALUES (?, ?, SYSDATE, 3, 'Auto-generated snapshot', ?, ?, ?, ?, ?)";

  public static final String SQL_Preceed_Insert_DB2 =
      "INSERT INTO vgnObjectSnapshotSet (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId, recordSourceId) VALUES (?, ?, CURRENT TIMESTAMP, 3, 'Auto-generated snapshot', ?, ?, ?, ?, ?)";

  public static final String SQL_Preceed_Insert_MSSQL =
      "INSERT INTO vgnObjectSnapshotSet (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId, recordSourceId) VALUES (?, ?, getdate(), 3, 'Auto-generated snapshot', ?, ?, ?, ?, ?)";

  public static final String SQL_Preceed_Insert_POSTGRESQL =
      "INSERT INTO vgnObjectSnapshotSet (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId, recordSourceId) VALUES (?, ?, localtimestamp, 3, 'Auto-generated snapshot', ?, ?, ?, ?, ?)";

  /**
   * buildDeleteSnapshotArray applies the same cap of 1000 as a literal, so editing this constant
   * alone does not change the cap.
   */
  public static final int MAX_DELETE_LIMIT = 1000;

  /**
   * Copies every argument into a fresh row and hands it to the two-argument insert reached through
   * the base class; creationDate comes from the caller, not from the database clock.
   */
  public static void insert(EnvironBase env, ObjectId obj, ObjectId snapshot, Date creationDate, SnapshotType type, String comment, int modCount, int pubModCount1, int pubModCount2, String creatorId, ObjectId rsId)
    throws SQLException
  {
    ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();
    row.setObject(obj);
    row.setSnapshot(snapshot);
    row.setCreationDate(creationDate);
    row.setSnapshotType(type.getValue());
    row.setModCount(modCount);
    row.setPubModCount1(pubModCount1);
    row.setPubModCount2(pubModCount2);
    row.setSnapshotComment(comment);
    row.setCreatorId(creatorId);
    row.setRecordSourceId(rsId);
    insert(env, row);
  }

  /**
   * COUNT(*) always yields one row, so the "Missing result set" exception only fires if the driver
   * returns none; any count above zero gives true.
   */
  public static boolean hasSnapshots(EnvironBase env, ObjectId id)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select COUNT(*) from vgnObjectSnapshotSet where obj = ?");
    ResultSet rs = null;
    try {
      int p = 1;

      ServerObjectId.setParameter(stmt, p++, id);

      rs = stmt.executeQuery();

      if (rs.next()) {
        int recordCount = rs.getInt(1);
        return recordCount != 0;
      }
      throw new SQLException("Missing result set");
    }
    finally
    {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Rows come back oldest first, and snapshot breaks ties between equal creation dates so the
   * order is stable; no match yields a zero-length array.
   */
  public static ObjectSnapshotSetRow[] getSnapshotsForObject(EnvironBase env, ObjectId argObject)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId from " + getTableName(env) + " " + "where " + "obj" + " = ?" + " order by " + "creationDate" + ", " + "snapshot");

    ResultSet rs = null;
    try {
      int p = 1;

      ServerObjectId.setParameter(stmt, p++, argObject);

      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();
        p = 1;
        row.setObject(ServerObjectId.fromResultSet(rs, p++));
        row.setSnapshot(ServerObjectId.fromResultSet(rs, p++));
        // Date and creatorId go through the dbms helper rather than plain JDBC getters, which lets
        // each database dialect map its own column types.
        row.setCreationDate(env.getDbms().getDate(rs, p++));
        row.setSnapshotType(rs.getInt(p++));
        row.setSnapshotComment(rs.getString(p++));
        row.setCreatorId(env.getDbms().getString(rs, p++));
        // Resets the dirty flags the setters just raised, so a row read from the table reports
        // modified() as false; modCount, pubModCount and recordSourceId are not selected and keep
        // their defaults.
        row.clean();
        result.add(row);
      }
      ObjectSnapshotSetRow[] array = new ObjectSnapshotSetRow[result.size()];
      return (ObjectSnapshotSetRow[])result.toArray(array);
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Starts from DELETE and only replaces it when a row is found, so an unknown snapshot id reads
   * as DELETE; if several rows share the snapshot, the first returned wins.
   */
  public static SnapshotType getSnapshotType(EnvironBase env, ObjectId argSnapshot)
    throws SQLException
  {
    SnapshotType type = SnapshotType.DELETE;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select snapshotType from " + getTableName(env) + " " + "where " + "snapshot" + " = ?");

    ResultSet rs = null;
    try {
      int p = 1;
      ServerObjectId.setParameter(stmt, p++, argSnapshot);

      rs = stmt.executeQuery();

      if (rs.next()) {
        type = SnapshotType.getInstance(rs.getInt(1));
      }
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
    return type;
  }

  private static final String SQL_ChangeSnapshotType = "update vgnObjectSnapshotSet set snapshotType = ? where obj = ? and snapshot = ?";

  /**
   * The update count is ignored, so a pair that matches no row changes nothing and raises no
   * error.
   */
  public static void changeSnapshotType(EnvironBase env, ObjectId objId, ObjectId snapId, SnapshotType type)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("update vgnObjectSnapshotSet set snapshotType = ? where obj = ? and snapshot = ?");
    try
    {
      int p = 1;
      stmt.setInt(p++, type.getValue());
      ServerObjectId.setParameter(stmt, p++, objId);
      ServerObjectId.setParameter(stmt, p++, snapId);
      stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Returns the first matching snapshot id, or null when none exists; with several matches, which
   * one comes first is left to the database since there is no order by.
   */
  public static ObjectId getExistingSnapshot(EnvironBase env, ObjectId objId, int modCount, SnapshotType type)
    throws SQLException
  {
    ObjectId snapId = null;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select snapshot from vgnObjectSnapshotSet where obj = ? and modCount = ? and snapshotType = ?");

    ResultSet rs = null;
    try
    {
      ServerObjectId.setParameter(stmt, 1, objId);
      stmt.setInt(2, modCount);
      stmt.setInt(3, type.getValue());
      rs = stmt.executeQuery();
      if (rs.next()) {
        snapId = ServerObjectId.fromResultSet(rs, 1);
      }
    }
    finally
    {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
    return snapId;
  }

  static final String SQL_GetNumEntriesOfType = "select count(*) from vgnObjectSnapshotSet where snapshotType = ?";

  /**
   * Yields 0 when the count query returns no row.
   */
  public static int getNumEntriesOfType(EnvironBase env, SnapshotType type)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnObjectSnapshotSet where snapshotType = ?");
    ResultSet rs = null;
    try
    {
      int p = 1;
      stmt.setInt(p++, type.getValue());

      rs = stmt.executeQuery();
      int count = 0;
      if (rs.next()) {
        count = rs.getInt(1);
      }
      return count;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Deletes up to maxDeletes snapshots of the given type for one object that were created before
   * the timestamp, oldest first, and returns how many were passed to the CMS bean.
   */
  public static int removeSnapshots(EnvironBase env, ObjectId objectId, Timestamp timestamp, SnapshotType type, int maxDeletes)
    throws SQLException, CMSException
  {
    String sql = "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId from " + getTableName(env) + " " + "where " + "obj" + " = ? " + "and " + "creationDate" + " < ? " + "and " + "snapshotType" + " = ? " + "order by " + "creationDate" + " asc";

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try {
      int p = 1;

      stmt.setString(p++, objectId.getId());
      stmt.setTimestamp(p++, timestamp);
      stmt.setInt(p++, type.getValue());

      rs = stmt.executeQuery();
      ObjectId[][] snapshotData = buildDeleteSnapshotArray(rs, maxDeletes);
      // The cursor and statement are closed and set to null before the remote deletes run, so the
      // finally block does not close them a second time.
      if (rs != null)
      {
        try {
          rs.close();
          rs = null;
        }
        catch (SQLException ignore) {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
          stmt = null;
        }
        catch (SQLException ignore) {
        }
      }
      int counter = removeSnapshots(snapshotData);
      return counter;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * Same as the per-object variant but across all objects: e.g. maxDeletes 50 removes the 50
   * oldest matching snapshots table-wide, however they spread over objects.
   */
  public static int removeSnapshots(EnvironBase env, Timestamp timestamp, SnapshotType type, int maxDeletes)
    throws SQLException, CMSException
  {
    String sql = "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId from " + getTableName(env) + " " + "where " + "creationDate" + " < ? " + "and " + "snapshotType" + " = ? " + "order by " + "creationDate" + " asc";

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try {
      int p = 1;

      stmt.setTimestamp(p++, timestamp);
      stmt.setInt(p++, type.getValue());

      rs = stmt.executeQuery();
      ObjectId[][] snapshotData = buildDeleteSnapshotArray(rs, maxDeletes);
      if (rs != null)
      {
        try {
          rs.close();
          rs = null;
        }
        catch (SQLException ignore) {
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
          stmt = null;
        }
        catch (SQLException ignore) {
        }
      }
      int counter = removeSnapshots(snapshotData);
      return counter;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
    }
  }

  /**
   * versionNumber counts from 1 over this object's snapshots of the type, oldest first: 1 deletes
   * the oldest, 2 the next. Out-of-range numbers, including 0 or negatives, match nothing and
   * return 0.
   */
  public static int removeSnapshotVersion(EnvironBase env, ObjectId objectId, int versionNumber, SnapshotType type)
    throws SQLException, CMSException
  {
    boolean deleteSuccess = false;
    String sql = "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId from " + getTableName(env) + " " + "where " + "obj" + " = ? " + "and " + "snapshotType" + " = ? " + "order by " + "creationDate" + " asc";

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try
    {
      int p = 1;
      stmt.setString(p++, objectId.getId());
      stmt.setInt(p++, type.getValue());
      rs = stmt.executeQuery();
      int counter = 1;
      ObjectId itemId = null;
      ObjectId snapshotId = null;
      while (rs.next()) {
        if (versionNumber == counter) {
          CMS cms = null;
          try {
            itemId = new ObjectId(rs.getString(1));
            snapshotId = new ObjectId(rs.getString(2));
            cms = new CMS();
            cms.deleteSnapshot(itemId, snapshotId);
            deleteSuccess = true;
            // Stops scanning once the chosen snapshot is deleted, so at most one snapshot is
            // removed per call.
            break;
          } catch (RemoteException rex) {
            MsgObject mo = SDaoMsg.getMsgObject("45", snapshotId.getId(), itemId.getId());
            throw CMSException.getOne(CMSErrorCode.EJB_ERROR, cms, mo, rex);
          }
        }

        counter++;
      }
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
    }
    return deleteSuccess ? 1 : 0;
  }

  /**
   * Deletes exactly the named snapshot through the CMS bean without checking the table first, so
   * it returns 1 whenever the remote call does not throw.
   */
  public static int removeSnapshotVersion(EnvironBase env, ObjectId objectId, ObjectId snapshotId) throws SQLException, CMSException
  {
    CMS cms = null;
    try {
      cms = new CMS();
      cms.deleteSnapshot(objectId, snapshotId);
      return 1;
    } catch (RemoteException rex) {
      MsgObject mo = SDaoMsg.getMsgObject("45", snapshotId.getId(), objectId.getId());
      throw CMSException.getOne(CMSErrorCode.EJB_ERROR, cms, mo, rex);
    }
  }

  /**
   * Joins to vgnAsMoMetaData so that only snapshots of objects whose metadata carries the given
   * objectTypeId are chosen; unlike the other bulk variants, the cursor stays open until the
   * finally block, after the deletes.
   */
  public static int removeSnapshotsByObjectType(EnvironBase env, ObjectId objectTypeId, Timestamp timestamp, SnapshotType type, int maxDeletes)
    throws SQLException, CMSException
  {
    String sql = "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId from " + getTableName(env) + " a, " + "vgnAsMoMetaData b " + "where " + "a.obj" + " = " + "b.contentMgmtId" + " " + "and " + "b.objectTypeId" + " = ? " + "and " + "a.creationDate" + " < ? " + "and " + "a.snapshotType" + " = ? " + "order by " + "a.creationDate" + " asc";

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try {
      int p = 1;

      stmt.setString(p++, objectTypeId.getId());
      stmt.setTimestamp(p++, timestamp);
      stmt.setInt(p++, type.getValue());

      rs = stmt.executeQuery();
      ObjectId[][] snapshotData = buildDeleteSnapshotArray(rs, maxDeletes);
      int counter = removeSnapshots(snapshotData);
      return counter;
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
    }
  }

  /**
   * Copies at most min(maxDeletes, 1000) (object, snapshot) pairs into a fixed array and leaves
   * unused slots null. For example, maxDeletes 5000 is cut to 1000, and maxDeletes 5 with 3 rows
   * leaves slots 3 and 4 null. A negative maxDeletes makes the array allocation throw.
   */
  private static ObjectId[][] buildDeleteSnapshotArray(ResultSet rs, int maxDeletes) throws SQLException
  {
    if (maxDeletes > 1000) {
      maxDeletes = 1000;
    }
    ObjectId[][] snapShotData = new ObjectId[maxDeletes][2];
    int i = 0;
    while (rs.next()) {
      if (i < maxDeletes) {
        snapShotData[i][0] = new ObjectId(rs.getString(1));
        snapShotData[i][1] = new ObjectId(rs.getString(2));
        i++;
      }
      else {
        break;
      }
    }
    return snapShotData;
  }

  /**
   * Groups the pairs by object id, e.g. (A,s1),(A,s2),(B,s3) becomes {A:{s1,s2}, B:{s3}}, then
   * issues one deleteSnapshots call per object and returns the total, 3 here.
   */
  private static int removeSnapshots(ObjectId[][] snapshotData) throws CMSException {
    Map<ObjectId, Set<ObjectId>> objSnapshots = new HashMap<>();

    for (ObjectId[] objectIds : snapshotData) {
      // The first null slot marks the end of the filled part of the array from
      // buildDeleteSnapshotArray.
      if (objectIds[0] == null)
        break;
      ObjectId itemId = objectIds[0];
      ObjectId snapshotId = objectIds[1];
      Set<ObjectId> snapshotSet = objSnapshots.get(itemId);
      if (snapshotSet == null) {
        snapshotSet = new HashSet<>();
        objSnapshots.put(itemId, snapshotSet);
      }
      // A HashSet drops repeated snapshot ids for the same object, so the returned count is of
      // distinct pairs.
      snapshotSet.add(snapshotId);
    }
    CMS cms = null;
    try {
      // The CMS bean is created only when there is something to delete, so an empty input returns
      // 0 without any remote call.
      if (!(objSnapshots.isEmpty()))
        cms = new CMS();
    }
    catch (RemoteException e) {
      throw CMSException.getOne(CMSErrorCode.EJB_ERROR, cms, e);
    }
    int counter = 0;
    for (Map.Entry<ObjectId, Set<ObjectId>> entry : objSnapshots.entrySet()) {
      ObjectId itemId = entry.getKey();
      ObjectId[] snapshots = entry.getValue().toArray(new ObjectId[entry.getValue().size()]);
      try
      {
        cms.deleteSnapshots(itemId, snapshots);
      } catch (RemoteException e) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (ObjectId snapshotId : snapshots) {
          sb.append(sep).append(snapshotId.getId());
          // The separator is empty for the first id and ", " afterwards, so the list has no
          // leading comma.
          if (sep.isEmpty()) {
            sep = ", ";
          }
        }
        MsgObject mo = SDaoMsg.getMsgObject("55", sb, itemId.getId());
        throw CMSException.getOne(CMSErrorCode.EJB_ERROR, cms, mo, e);
      }
      counter += snapshots.length;
    }
    return counter;
  }

  /**
   * Finds the snapshot recorded for the object at the given pair of publish counts, but only among
   * rows whose snapshotType is 3, the same type the insert SQL constants write; returns null when
   * there is none.
   */
  public static ObjectId getDeploymentSnapshotId(EnvironBase env, ObjectId object, int pubModCount1, int pubModCount2)
    throws SQLException
  {
    String SQL = "select snapshot from vgnObjectSnapshotSet where obj=? and pubModCount1=? and pubModCount2=? and snapshotType=3";

    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = env.getConnection().prepareStatement("select snapshot from vgnObjectSnapshotSet where obj=? and pubModCount1=? and pubModCount2=? and snapshotType=3");

      int p = 1;
      ServerObjectId.setParameter(stmt, p++, object);
      stmt.setInt(p++, pubModCount1);
      stmt.setInt(p++, pubModCount2);

      rs = stmt.executeQuery();

      if (rs.next())
        return ServerObjectId.fromResultSet(rs, 1);
    }
    finally
    {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
    return null;
  }
}
