/*
 * Holds one seed table row in memory. Each field is paired with a flag that its setter raises, so
 * a caller can tell which values were assigned. modified() reports whether any flag is raised, and
 * clean() lowers them all. JobItemSeedBase.findByJobId calls clean() after filling a row, so
 * loaded rows start out unmodified. The static validate methods pass a candidate value to separate
 * validator classes and never touch an instance.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class JobItemSeedRow
{
    private ObjectId mJobId;
    /**
     * The flag starts false and only setJobId raises it, even when the new value equals the old
     * one or is null. The same pairing holds for every field below.
     */
    private boolean mModJobId = false;
    public void setJobId(ObjectId x) { mJobId = x; mModJobId = true; }
    public boolean modJobId() { return mModJobId; }
    public ObjectId getJobId() { return mJobId; }
    private ObjectId mAncestor;
    private boolean mModAncestor = false;
    public void setAncestor(ObjectId x) { mAncestor = x; mModAncestor = true; }
    public boolean modAncestor() { return mModAncestor; }
    public ObjectId getAncestor() { return mAncestor; }
    private ObjectId mDescendent;
    private boolean mModDescendent = false;
    public void setDescendent(ObjectId x) { mDescendent = x; mModDescendent = true; }
    public boolean modDescendent() { return mModDescendent; }
    public ObjectId getDescendent() { return mDescendent; }
    private ObjectId mReferrer;
    private boolean mModReferrer = false;
    public void setReferrer(ObjectId x) { mReferrer = x; mModReferrer = true; }
    public boolean modReferrer() { return mModReferrer; }
    public ObjectId getReferrer() { return mReferrer; }
    private ObjectId mReferent;
    private boolean mModReferent = false;
    public void setReferent(ObjectId x) { mReferent = x; mModReferent = true; }
    public boolean modReferent() { return mModReferent; }
    public ObjectId getReferent() { return mReferent; }
    private String mRelation; // Small
    private boolean mModRelation = false;
    public void setRelation(String x) { mRelation = x; mModRelation = true; }
    public boolean modRelation() { return mModRelation; }
    public String getRelation() { return mRelation; }
    public static void validateRelation(String x) { SmallStringValidator.validate(x, true); }
    /**
     * This field is a primitive, so a row whose primaryItem was never set reads false, and insert
     * writes false.
     */
    private boolean mPrimaryItem;
    private boolean mModPrimaryItem = false;
    public void setPrimaryItem(boolean x) { mPrimaryItem = x; mModPrimaryItem = true; }
    public boolean modPrimaryItem() { return mModPrimaryItem; }
    public boolean getPrimaryItem() { return mPrimaryItem; }
    private String mStatus;
    private boolean mModStatus = false;
    public void setStatus(String x) { mStatus = x; mModStatus = true; }
    public boolean modStatus() { return mModStatus; }
    public String getStatus() { return mStatus; }
    public static void validateStatus(String x) { EnumStringValidator.validate(x, false); }
    /**
     * This field is also a primitive, so an unset lvl reads 0, and insert stores 0.
     */
    private int mlvl;
    private boolean mModlvl = false;
    public void setlvl(int x) { mlvl = x; mModlvl = true; }
    public boolean modlvl() { return mModlvl; }
    public int getlvl() { return mlvl; }
    private String mPublishPolicy; // Char
    private boolean mModPublishPolicy = false;
    public void setPublishPolicy(String x) { mPublishPolicy = x; mModPublishPolicy = true; }
    public boolean modPublishPolicy() { return mModPublishPolicy; }
    public String getPublishPolicy() { return mPublishPolicy; }
    public static void validatePublishPolicy(String x) { EnumCharValidator.validate(x, false); }
    private ObjectId mPrimaryReferrer;
    private boolean mModPrimaryReferrer = false;
    public void setPrimaryReferrer(ObjectId x) { mPrimaryReferrer = x; mModPrimaryReferrer = true; }
    public boolean modPrimaryReferrer() { return mModPrimaryReferrer; }
    public ObjectId getPrimaryReferrer() { return mPrimaryReferrer; }
    private ObjectId mTranslationGroupId;
    private boolean mModTranslationGroupId = false;
    public void setTranslationGroupId(ObjectId x) { mTranslationGroupId = x; mModTranslationGroupId = true; }
    public boolean modTranslationGroupId() { return mModTranslationGroupId; }
    public ObjectId getTranslationGroupId() { return mTranslationGroupId; }
    private ObjectId mLocaleId;
    private boolean mModLocaleId = false;
    public void setLocaleId(ObjectId x) { mLocaleId = x; mModLocaleId = true; }
    public boolean modLocaleId() { return mModLocaleId; }
    public ObjectId getLocaleId() { return mLocaleId; }

    /**
     * Returns true if any setter ran since construction or since the last clean(), whatever value
     * it set.
     */
    public boolean modified()
    {
        boolean result = false;
        if (mModJobId ||
            mModAncestor ||
            mModDescendent ||
            mModReferrer ||
            mModReferent ||
            mModRelation ||
            mModPrimaryItem ||
            mModStatus ||
            mModlvl ||
            mModPublishPolicy ||
            mModPrimaryReferrer ||
            mModTranslationGroupId ||
            mModLocaleId)
          result = true;
        return result;
    }

    /**
     * Lowers every flag but leaves the field values unchanged, so getters still return the last
     * values set.
     */
    public void clean()
    {
        mModJobId = false;
        mModAncestor = false;
        mModDescendent = false;
        mModReferrer = false;
        mModReferent = false;
        mModRelation = false;
        mModPrimaryItem = false;
        mModStatus = false;
        mModlvl = false;
        mModPublishPolicy = false;
        mModPrimaryReferrer = false;
        mModTranslationGroupId = false;
        mModLocaleId = false;
    }

    /**
     * Joins only the eight ObjectId fields, in declaration order and separated by commas.
     * relation, primaryItem, status, lvl and publishPolicy are left out, and an unset id prints as
     * null.
     */
    public String toString()
    {
        return mJobId + "," + mAncestor + "," + mDescendent + "," + mReferrer + "," + mReferent + "," + mPrimaryReferrer + "," + mTranslationGroupId + "," + mLocaleId;
    }
}
