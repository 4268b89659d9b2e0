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
import java.util.List;

/**
 * Data access for vgnObjectSnapshotSet rows. Lookups go straight to SQL, but every delete goes
 * through the remote CMS object's deleteSnapshot rather than a SQL delete.
 */
public class ObjectSnapshotSetDao extends ObjectSnapshotSetBase {
  //
  // -------------------------------------------------------------------
  // Constants
  // -------------------------------------------------------------------
  //
  public static final String SQL_Preceed_Insert_ORA = "" 
    + "INSERT INTO vgnObjectSnapshotSet" 
    + " (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId)" 
    + " VALUES (?, ?, SYSDATE, 3, 'Auto-generated snapshot', ?, ?, ?, ?)";

  public static final String SQL_Preceed_Insert_DB2 = ""
    + "INSERT INTO vgnObjectSnapshotSet" 
    + " (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId)" 
    + " VALUES (?, ?, CURRENT TIMESTAMP, 3, 'Auto-generated snapshot', ?, ?, ?, ?)";

  public static final String SQL_Preceed_Insert_MSSQL = ""
    + "INSERT INTO vgnObjectSnapshotSet" 
    + " (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId)" 
    + " VALUES (?, ?, getdate(), 3, 'Auto-generated snapshot', ?, ?, ?, ?)";

  /**
   * Caps the rows handled in one removeSnapshots call. For example, a request for 5000 deletes
   * handles 1000.
   */
  public static final int MAX_DELETE_LIMIT = 1000;

  //
  // -------------------------------------------------------------------
  // Private static final String SQL Queries
  // -------------------------------------------------------------------
  //
  // changeSnapshotType()
  private static final String SQL_ChangeSnapshotType =   
      "update vgnObjectSnapshotSet"                                  + 
      " set snapshotType = ?"                                        + 
      " where obj = ? and snapshot = ?";

  // getNumEntriesOfType()
  static final String SQL_GetNumEntriesOfType =  
      "select count(*)"                                            + 
      " from vgnObjectSnapshotSet"                                 + 
      " where snapshotType = ?";



  //
  // -------------------------------------------------------------------
  // Public Static Methods
  // -------------------------------------------------------------------
  //
  public static void insert(EnvironBase env, ObjectId obj, ObjectId snapshot, java.util.Date creationDate,
                            SnapshotType type, String comment, int modCount, int pubModCount1, int pubModCount2,
                            String creatorId, ObjectId rsId)
    throws SQLException {
    // A null type throws NullPointerException here, before any row is written.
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


  public static boolean hasSnapshots(EnvironBase env, ObjectId id)
    throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("" +
                                                   "select COUNT(*)" +
                                                   " from vgnObjectSnapshotSet" +
                                                   " where obj = ?");

    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, id);

      rs = stmt.executeQuery();

      // COUNT(*) always returns exactly one row, so an empty result is treated as an error rather
      // than as zero.
      if (!rs.next()) {
        throw new SQLException("Missing result set");
      }
      int count = rs.getInt(1);

      return (count == 0) ? false : true;
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }
      
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    } 
  }

  //
  // find all snapshots for a given object
  //
  public static ObjectSnapshotSetRow[] getSnapshotsForObject(EnvironBase env, ObjectId argObject)
    throws SQLException {

    //
    // Get prepared statement for this string
    //
    Connection conn = env.getConnection();
    // Sorting by snapshot as well as creationDate keeps snapshots with equal dates in a fixed
    // order.
    PreparedStatement stmt = conn.prepareStatement("" 
      + "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId"
      + " from " + getTableName(env) + " "
      + "where obj = ?"
      + " order by creationDate, snapshot");
    ResultSet rs = null;
    try {
      // Parameter and column positions are counted with n so that each bind and read stays in step
      // with the SQL text.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);

      //
      // Temp list to hold results
      //
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next()) {
        ObjectSnapshotSetRow row = new ObjectSnapshotSetRow();
        n = 1;
        row.setObject(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapshot(ServerObjectId.fromResultSet(rs, n++));
        row.setCreationDate(env.getDbms().getDate(rs, n++));
        row.setSnapshotType(rs.getInt(n++));
        row.setSnapshotComment(rs.getString(n++));
        row.setCreatorId(env.getDbms().getString(rs, n++));

        // Reset the mod count field
        row.clean();

        // Store it
        result.add(row);
      }

      // copy it out into the array
      ObjectSnapshotSetRow[] array = new ObjectSnapshotSetRow[result.size()];
      return (ObjectSnapshotSetRow[])result.toArray(array);
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Returns the snapshot type for the specified snapshot.
   * @param env         Environment to use
   * @param argSnapshot Snapshot id
   * @return SnapshotType, or DELETE if the snapshot is not found
   * @exception SQLException 
   */
  public static SnapshotType getSnapshotType(EnvironBase env, ObjectId argSnapshot)
    throws SQLException
  {
    SnapshotType type = SnapshotType.DELETE;

    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
    "select snapshotType"
    + " from " + getTableName(env) + " "
    + "where snapshot = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argSnapshot);

      rs = stmt.executeQuery();
      // Only the first row is read. If no row matches, DELETE is returned.
      if (rs.next()) {
        type = SnapshotType.getInstance(rs.getInt(1));
      }
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    } 
    
    return type;
  }


  public static void changeSnapshotType(EnvironBase env, ObjectId objId, ObjectId snapId, SnapshotType type)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(SQL_ChangeSnapshotType);
    try {
      int n = 1;
      // The bind order must match the SQL: type first, then obj, then snapshot.
      stmt.setInt(n++, type.getValue());
      ServerObjectId.setParameter(stmt, n++, objId);
      ServerObjectId.setParameter(stmt, n++, snapId);
      // If no row matches, nothing changes and no error is raised.
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    } 
  }


  /**
   * Gets the existing snapshot with the specified modification count and type.
   * @param env
   * @param objId
   * @param modCount
   * @param type
   * @return snapshot id or null if not found
   * @throws SQLException
   */
  public static ObjectId getExistingSnapshot(EnvironBase env, ObjectId objId
    , int modCount, SnapshotType type) throws SQLException {
    ObjectId snapId = null;
    Connection conn = env.getConnection();
    // There is no order by, so if several rows match, the database decides which one is returned.
    PreparedStatement stmt = conn.prepareStatement(
    "select snapshot"
    + " from " + "vgnObjectSnapshotSet" + " "
    + "where obj = ? and modCount = ? and snapshotType = ?");
    ResultSet rs = null;
    try {
      ServerObjectId.setParameter(stmt, 1, objId);
      stmt.setInt(2, modCount);
      stmt.setInt(3, type.getValue()); 
      rs = stmt.executeQuery();

      if (rs.next()) {
        snapId = ServerObjectId.fromResultSet(rs, 1);
      }
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
    
    return snapId;
  }


  /**
   * Returns the count of snapshots in the specified state.
   * @param env   Environment to use
   * @param type  Snapshot type
   * @return Count of snapshots in this state
   * @exception SQLException 
   */
  public static int getNumEntriesOfType(EnvironBase env, SnapshotType type)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(SQL_GetNumEntriesOfType);
    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setInt(n++, type.getValue());
      rs = stmt.executeQuery();
      int count = 0;
      // Unlike hasSnapshots, a missing row counts as zero instead of raising an error.
      if (rs.next()) {
        count = rs.getInt(1);
      }
      return count;
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }

  /**
   * Remove a number of snapshots based upon a select filter. 
   * @param env the environment to use
   * @param objectId the object whose snapshots are deleted
   * @param timestamp snapshots created before this time are deleted
   * @param type the snapshot type
   * @param maxDeletes the maximum number of deletions for the DAO
   * @return count of deleted snapshots
   * @throws SQLException
   * @throws CMSException
   */
  public static int removeSnapshots(EnvironBase env, ObjectId objectId, 
                                    Timestamp timestamp, SnapshotType type,
                                    int maxDeletes) 
    throws SQLException, CMSException {
    
    // Rows come oldest first, so when maxDeletes cuts the list short, the oldest snapshots are the
    // ones removed.
    String sql = "" 
      + "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId"
      + " from " + getTableName(env) + " "
      + "where obj = ? " 
      + "and creationDate < ? "
      + "and snapshotType = ? "
      + "order by creationDate asc";
    
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;

    try {
      int n = 1;
      stmt.setString(n++, objectId.getId());
      stmt.setTimestamp(n++, timestamp);
      stmt.setInt(n++, type.getValue());
      
      rs = stmt.executeQuery();

      // Build the delete array...
      ObjectId[][] snapshotData = buildDeleteSnapshotArray(rs, maxDeletes);

      //
      // Release the query resources before the snapshots are deleted
      //
      if (rs != null) {
        // Each one is set to null after closing so that the finally block does not close it a
        // second time.
        try { 
          rs.close();rs = null; 
        } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { 
          stmt.close(); stmt = null; 
        } catch (SQLException ignore) { }
      }      
      
      // Deletion runs only after the query is released. Deletions already made stay done if a
      // later one fails.
      int counter = removeSnapshots(snapshotData);
      return counter;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }    
  }

  /**
   * Remove a number of snapshots based upon a select filter. 
   * @param env the environment to use
   * @param timestamp snapshots created before this time are deleted
   * @param type the snapshot type
   * @param maxDeletes the maximum number of deletions that will be processed 
   * by the DAO.
   * @return count of deleted snapshots
   * @throws SQLException
   * @throws CMSException
   */
  public static int removeSnapshots(EnvironBase env, Timestamp timestamp, 
                                    SnapshotType type, int maxDeletes) 
    throws SQLException, CMSException {
    
    // Same as the per-object overload, but the filter covers snapshots of every object.
    String sql = "" 
      + "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId"
      + " from " + getTableName(env) + " "
      + "where creationDate < ? "
      + "and snapshotType = ? "
      + "order by creationDate asc";
    
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;

    try {
      int n = 1;
      stmt.setTimestamp(n++, timestamp);
      stmt.setInt(n++, type.getValue());
      
      rs = stmt.executeQuery();

      // Build the delete array...
      ObjectId[][] snapshotData = buildDeleteSnapshotArray(rs, maxDeletes);

      //
      // Release the query resources before the snapshots are deleted
      //
      if (rs != null) {
        try { 
          rs.close();rs = null; 
        } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { 
          stmt.close(); stmt = null; 
        } catch (SQLException ignore) { }
      }      
      
      int counter = removeSnapshots(snapshotData);
      return counter;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }
      
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }    
  }
  
  /**
   * Remove a snapshot from an object via its Content Management snapshot 
   * version number.
   * @param env the environment to use
   * @param objectId Object Id
   * @param versionNumber Version number of the item as listed via Content 
   * Management Services 
   * @param type the snapshot type
   * @return 1 for success and 0 for failure
   * @throws SQLException
   * @throws CMSException
   */
  public static int removeSnapshotVersion(EnvironBase env, ObjectId objectId,
                                          int versionNumber, SnapshotType type)
    throws SQLException, CMSException {
    boolean deleteSuccess = false;
    String sql = "" 
      + "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId"
      + " from " + getTableName(env) + " "
      + "where obj = ? "
      + "and snapshotType = ? "
      + "order by creationDate asc";
    
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;

    try {
      int n = 1;
      stmt.setString(n++, objectId.getId());
      stmt.setInt(n++, type.getValue());
      
      rs = stmt.executeQuery();

      // versionNumber is a 1-based position in creation-date order among this object's snapshots
      // of the given type. For example, 2 deletes the second-oldest. A value of 0, a negative
      // value, or one past the last row deletes nothing and returns 0.
      int counter = 1;
      ObjectId itemId = null;
      ObjectId snapshotId = null;
      while(rs.next()) {
        if (versionNumber == counter) {
          CMS cms = null;
          try {
            itemId = new ObjectId(rs.getString(1));
            snapshotId = new ObjectId(rs.getString(2));
            cms = new CMS();
            com.garderen.cms.client.ejb.CMSObject cmsObject = cms.findObjectById(itemId);
            cmsObject.deleteSnapshot(snapshotId);
            deleteSuccess = true;
            // Stops at the first match, so at most one snapshot is deleted.
            break;
          } catch (RemoteException rex) {
            MsgObject mo = SDaoMsg.getMsgObject("45", snapshotId.getId(), 
                                                itemId.getId());
            throw CMSException.getOne(CMSErrorCode.EJB_ERROR, cms, mo, rex);
          } 
        }
        counter ++;
      }
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }    
    return (deleteSuccess) ? 1 : 0;
  }

  /**
   * Remove a snapshot from an object via its Snapshot ID. 
   * @param env the environment to use
   * @param objectId Object Id
   * @param snapshotId Snapshot Id
   * @return 1 on success
   * @throws SQLException
   * @throws CMSException
   */
  public static int removeSnapshotVersion(EnvironBase env, ObjectId objectId, 
                                          ObjectId snapshotId) 
    throws SQLException, CMSException {

    // No SQL is run. The pair is passed straight to the remote object, so no check is made here
    // that the snapshot belongs to objectId or exists.
    CMS cms = null;
    try {
      cms = new CMS();
      com.garderen.cms.client.ejb.CMSObject cmsObject = cms.findObjectById(objectId);
      cmsObject.deleteSnapshot(snapshotId);
      return 1;
    } catch (RemoteException rex) {
      MsgObject mo = SDaoMsg.getMsgObject("45", 
                                          snapshotId.getId(), objectId.getId());
      throw CMSException.getOne(CMSErrorCode.EJB_ERROR, cms, mo, rex);
    } 
  }

  /**
  * Remove a number of snapshots based upon a select filter. Uses the object 
  * type id and a join to select data. Requires the vgnAsMoMetaData
  * extension. 
  * @param env the environment to use
  * @param objectTypeId Object Type Id of page objects to delete
  * @param timestamp Creation date
  * @param type the snapshot type
  * @param maxDeletes the maximum number of deletions for the DAO
  * @return count of deleted snapshots
  * @throws SQLException
  * @throws CMSException
   */
  public static int removeSnapshotsByObjectType(EnvironBase env, ObjectId objectTypeId, 
    Timestamp timestamp, SnapshotType type, int maxDeletes) 
    throws SQLException, CMSException {
    
    // The join keeps only objects that have a vgnAsMoMetaData row with this objectTypeId. Objects
    // without such a row are never selected.
    String sql = "" 
      + "select obj, snapshot, creationDate, snapshotType, snapshotComment, creatorId"
      + " from " + getTableName(env) + " a, "
      + "vgnAsMoMetaData b "
      + "where a.obj = b.contentMgmtId "
      + "and b.objectTypeId = ? "
      + "and a.creationDate < ? "
      + "and a.snapshotType = ? "
      + "order by a.creationDate asc";
    
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;

    try {
      int n = 1;
      stmt.setString(n++, objectTypeId.getId());
      stmt.setTimestamp(n++, timestamp);
      stmt.setInt(n++, type.getValue());
      
      rs = stmt.executeQuery();

      // Build the delete array...
      ObjectId[][] snapshotData = buildDeleteSnapshotArray(rs, maxDeletes);
      // Deletion happens while the query result set is still open. It is closed only in the
      // finally block.
      int counter = removeSnapshots(snapshotData);
      return counter;
    } finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }    
  }
    
  /**
   * Builds a delete array to be used by the Content 
   * Management interfaces. 
   * @param rs ResultSet containing snapshot data
   * @param maxDeletes
   * @return Array containing Object Ids and Snapshot Ids. Index values 0 and 
   * 1 respectively.
   * @throws SQLException
   */
  private static ObjectId[][] buildDeleteSnapshotArray(ResultSet rs, 
                                                       int maxDeletes) 
    throws SQLException {
    // Just a sanity check on max deletes
    if (maxDeletes > MAX_DELETE_LIMIT) {
      // Only the upper bound is applied. Zero gives an empty array, so nothing is deleted. A
      // negative value makes the array allocation throw NegativeArraySizeException.
      maxDeletes = MAX_DELETE_LIMIT;
    }
    // The array always has maxDeletes rows. Rows past the last result stay null, and
    // removeSnapshots stops at the first null row.
    ObjectId[][] snapShotData = new ObjectId[maxDeletes][2];
    int i = 0;
    // The rs.next() check runs first, so one row past the limit is read but not kept.
    while(rs.next() && i < maxDeletes) {
      snapShotData[i][0] = new ObjectId(rs.getString(1));
      snapShotData[i][1] = new ObjectId(rs.getString(2));
      i++;
    }
    return snapShotData;
  }
  
  /**
   * Removes an Array of Object Ids, Snapshot Ids.
   * @param snapshotData Array containing page Object Id and 
   * snapshot Id (in that order).
   * @return Number of items deleted
   * @throws CMSException
   */
  private static int removeSnapshots(ObjectId[][] snapshotData) 
    throws CMSException {
    // The count grows by one per successful deleteSnapshot call. It is the return value even when
    // the loop stops early at a null row.
    int counter = 0;
    // objectList keeps a reference to a CMSObject
    // indexed by an object id. If we know that an object is
    // going to be processed more than once we'll store the 
    // corresponding CMSObject for this id in a HashMap. This
    // will make sure that we only have to make one RMI 
    // request.
    HashMap objectList = new HashMap();
    CMS cms = null;
    ObjectId itemId = null;
    ObjectId snapshotId = null;
    try {
      ObjectId[] objectIds;
      for (int i = 0; i < snapshotData.length; i++) {
        objectIds = snapshotData[i];
        // A null object id marks the end of the filled rows in buildDeleteSnapshotArray's padded
        // array.
        if (objectIds[0] == null) {
          return counter;
        }
        // The CMS handle is created lazily, so an empty or all-null array makes no remote call.
        if (cms == null) {
          cms = new CMS();
        }
        itemId = objectIds[0];
        snapshotId = objectIds[1];
        com.garderen.cms.client.ejb.CMSObject cmsObject = null;
        // Lookups use ObjectId's equals and hashCode. For example, five snapshots of one object
        // cost a single findObjectById call.
        if (objectList.containsKey(itemId)) {
          cmsObject = (com.garderen.cms.client.ejb.CMSObject)objectList.get(itemId);
        } else {
          cmsObject = cms.findObjectById(itemId);
          objectList.put(itemId, cmsObject);
        }
        cmsObject.deleteSnapshot(snapshotId);
        counter ++;
      }
    } catch (RemoteException rex) {
      // snapshotId and itemId hold the pair being processed when the remote call failed. Snapshots
      // deleted before it are not rolled back, and the partial count is not returned.
      MsgObject mo = SDaoMsg.getMsgObject("45", snapshotId.getId(), 
                                          itemId.getId());
      throw CMSException.getOne(CMSErrorCode.EJB_ERROR, cms, mo, rex);
    }
    return counter;
  }

  /*
   * Get the snapshot of a deployment object
   */
  public static ObjectId getDeploymentSnapshotId(EnvironBase env, ObjectId object, int pubModCount1, int pubModCount2)
    throws SQLException {
    // The type literal 3 must match the type written by the Preceed insert statements. A null
    // result means no snapshot matches this object and these two publish counts.
    String SQL = "select snapshot from vgnObjectSnapshotSet where obj=? and pubModCount1=? and pubModCount2=? and snapshotType=3"; 
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = env.getConnection().prepareStatement(SQL);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, object);
      stmt.setInt(n++, pubModCount1);
      stmt.setInt(n++, pubModCount2);
      rs = stmt.executeQuery();

      if (rs.next()) {
        return ServerObjectId.fromResultSet(rs, 1);
      }
      else {
        return null;
      }
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { }
      }

      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }


}
