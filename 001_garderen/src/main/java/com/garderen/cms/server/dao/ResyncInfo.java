package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.GroupDeploymentSummary;

import java.io.Serializable;

/**
 * ResyncInfo is collection of objects required for resyncing
 */
public class ResyncInfo implements Serializable {
  private ObjectId[] mOids;
  private ObjectId[] mDeployedSnapshotIDs;
  private GroupDeploymentSummary mSummary;

  /**
   * Both arrays are kept as given, not copied, and are read as parallel: index i of each describes
   * the same element. getCount() uses only the length of oids, so dsIds must be at least as long.
   */
  ResyncInfo(ObjectId[] oids, ObjectId[] dsIds, GroupDeploymentSummary summary) {
    mOids = oids;
    mDeployedSnapshotIDs = dsIds;
    mSummary = summary;
  }

  private ResyncInfo() {
  }

  /**
   * get server's current deployment summary
   */
  public GroupDeploymentSummary getSummary() {
    return mSummary;
  }

  /**
   * Get the number of deployed snapshots being resynced to the server
   *
   * @return the number of list entries contained in the resyncinfo object.
   */
  public int getCount() {
    return mOids.length;
  }

  /**
   * Get the OID of the resync element
   *
   * @param index index of the resyncinfo object.
   * @return the oid of the resyncinfo object.
   */
  public ObjectId getOID(int index) {
    return mOids[index];
  }

  /**
   * Get the Deployed snapshot id for the resync element
   *
   * @param index index of the resyncinfo object.
   * @return the deployedsnapshot objectid of the resyncinfo object.
   */
  public ObjectId getDSID(int index) {
    return mDeployedSnapshotIDs[index];
  }

  /**
   * frees the elements in the resync info object
   */
  public void clear() {
    // After this, getCount(), getOID() and getDSID() throw NullPointerException.
    mOids = null;
    mDeployedSnapshotIDs = null;
    mSummary = null;
  }
}
