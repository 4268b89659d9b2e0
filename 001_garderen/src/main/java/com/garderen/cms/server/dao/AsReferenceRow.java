/*
 * Holds one vgnAsReference record in memory, pairing each of its nine column values with a flag
 * that its setter raises. modified() reports whether any flag is up, and clean() lowers them all.
 * AsReferenceBase uses the flags to build partial updates and calls clean() after loading, so only
 * changes made after a load count.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsReferenceRow {

    /**
     * A setter raises its flag even when given the current value; the flags record calls, not
     * actual differences.
     */
    private ObjectId mId;
    private boolean mModId = false;
    public void setId(ObjectId x) { mId = x; mModId = true; }
    public boolean modId() { return mModId; }
    public ObjectId getId() { return mId; }
    private ObjectId mParentRelationId;
    private boolean mModParentRelationId = false;
    public void setParentRelationId(ObjectId x) { mParentRelationId = x; mModParentRelationId = true; }
    public boolean modParentRelationId() { return mModParentRelationId; }
    public ObjectId getParentRelationId() { return mParentRelationId; }
    private ObjectId mManagedObjectRefId;
    private boolean mModManagedObjectRefId = false;
    public void setManagedObjectRefId(ObjectId x) { mManagedObjectRefId = x; mModManagedObjectRefId = true; }
    public boolean modManagedObjectRefId() { return mModManagedObjectRefId; }
    public ObjectId getManagedObjectRefId() { return mManagedObjectRefId; }
    /**
     * The int fields default to 0 on a new row, so insert writes 0 for any of them that was never
     * set.
     */
    private int mReferenceType;
    private boolean mModReferenceType = false;
    public void setReferenceType(int x) { mReferenceType = x; mModReferenceType = true; }
    public boolean modReferenceType() { return mModReferenceType; }
    public int getReferenceType() { return mReferenceType; }
    private int mSnapshotPolicy;
    private boolean mModSnapshotPolicy = false;
    public void setSnapshotPolicy(int x) { mSnapshotPolicy = x; mModSnapshotPolicy = true; }
    public boolean modSnapshotPolicy() { return mModSnapshotPolicy; }
    public int getSnapshotPolicy() { return mSnapshotPolicy; }
    private int mDemotionPolicy;
    private boolean mModDemotionPolicy = false;
    public void setDemotionPolicy(int x) { mDemotionPolicy = x; mModDemotionPolicy = true; }
    public boolean modDemotionPolicy() { return mModDemotionPolicy; }
    public int getDemotionPolicy() { return mDemotionPolicy; }
    private int mPromotionPolicy;
    private boolean mModPromotionPolicy = false;
    public void setPromotionPolicy(int x) { mPromotionPolicy = x; mModPromotionPolicy = true; }
    public boolean modPromotionPolicy() { return mModPromotionPolicy; }
    public int getPromotionPolicy() { return mPromotionPolicy; }
    private int mDeletionPolicy;
    private boolean mModDeletionPolicy = false;
    public void setDeletionPolicy(int x) { mDeletionPolicy = x; mModDeletionPolicy = true; }
    public boolean modDeletionPolicy() { return mModDeletionPolicy; }
    public int getDeletionPolicy() { return mDeletionPolicy; }
    private int mExportPolicy;
    private boolean mModExportPolicy = false;
    public void setExportPolicy(int x) { mExportPolicy = x; mModExportPolicy = true; }
    public boolean modExportPolicy() { return mModExportPolicy; }
    public int getExportPolicy() { return mExportPolicy; }

    /**
     * Includes the id flag, so a row where only setId was called still counts as modified.
     */
    public boolean modified() {
        boolean result = false;
        if (mModId || mModParentRelationId || mModManagedObjectRefId || mModReferenceType || mModSnapshotPolicy || mModDemotionPolicy || mModPromotionPolicy || mModDeletionPolicy || mModExportPolicy) {
            result = true;
        }
        return result;
    }

    /**
     * Lowers every flag but keeps all values; call it after loading so the loaded state counts as
     * unchanged.
     */
    public void clean() {
        mModId = false;
        mModParentRelationId = false;
        mModManagedObjectRefId = false;
        mModReferenceType = false;
        mModSnapshotPolicy = false;
        mModDemotionPolicy = false;
        mModPromotionPolicy = false;
        mModDeletionPolicy = false;
        mModExportPolicy = false;
    }

}
