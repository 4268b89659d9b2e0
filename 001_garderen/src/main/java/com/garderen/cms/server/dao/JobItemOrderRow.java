/*
 * Holds the seven column values of one row, each with a flag that its setter turns on. modified
 * reports whether any flag is on, and clean clears them all. findByJobId calls clean after filling
 * a row, so loaded rows start unmodified, and insert writes every field whatever the flags say.
 */
package com.garderen.cms.server.dao;

public class JobItemOrderRow
{
    /**
     * Each field is paired with a flag recording whether its setter has run since construction or
     * the last clean. The ids start as null and the numbers as 0.
     */
    private com.garderen.cms.client.common.ObjectId mJobId;
    private boolean mModJobId = false;
	private int mOrd;
    private boolean mModOrd = false;
	private com.garderen.cms.client.common.ObjectId mItemId;
    private boolean mModItemId = false;
	private com.garderen.cms.client.common.ObjectId mSnapId;
    private boolean mModSnapId = false;
	private com.garderen.cms.client.common.ObjectId mPrimaryReferrerId;
    private boolean mModPrimaryReferrerId = false;
	private long mUnpublishDate;
    private boolean mModUnpublishDate = false;
	private com.garderen.cms.client.common.ObjectId mReferrerId;
    private boolean mModReferrerId = false;

    public void setJobId(com.garderen.cms.client.common.ObjectId x) {
        mJobId = x;
        mModJobId = true;
    }
    public boolean modJobId() {
        return(mModJobId);
    }
    public com.garderen.cms.client.common.ObjectId getJobId() {
        return(mJobId);
    }

    public void setOrd(int x) {
        mOrd = x;
        mModOrd = true;
    }
    public boolean modOrd() {
        return(mModOrd);
    }
    public int getOrd() {
        return(mOrd);
    }

    public void setItemId(com.garderen.cms.client.common.ObjectId x) {
        mItemId = x;
        mModItemId = true;
    }
    public boolean modItemId() {
        return(mModItemId);
    }
    public com.garderen.cms.client.common.ObjectId getItemId() {
        return(mItemId);
    }

    public void setSnapId(com.garderen.cms.client.common.ObjectId x) {
        mSnapId = x;
        mModSnapId = true;
    }
    public boolean modSnapId() {
        return(mModSnapId);
    }
    public com.garderen.cms.client.common.ObjectId getSnapId() {
        return(mSnapId);
    }

    public void setPrimaryReferrerId(com.garderen.cms.client.common.ObjectId x) {
        mPrimaryReferrerId = x;
        mModPrimaryReferrerId = true;
    }
    public boolean modPrimaryReferrerId() {
        return(mModPrimaryReferrerId);
    }
    public com.garderen.cms.client.common.ObjectId getPrimaryReferrerId() {
        return(mPrimaryReferrerId);
    }

    public void setUnpublishDate(long x) {
        mUnpublishDate = x;
        mModUnpublishDate = true;
    }
    public boolean modUnpublishDate() {
        return(mModUnpublishDate);
    }
    public long getUnpublishDate() {
        return(mUnpublishDate);
    }

    public void setReferrerId(com.garderen.cms.client.common.ObjectId x) {
        mReferrerId = x;
        mModReferrerId = true;
    }
    public boolean modReferrerId() {
        return(mModReferrerId);
    }
    public com.garderen.cms.client.common.ObjectId getReferrerId() {
        return(mReferrerId);
    }

    /**
     * True if any one of the seven setters has run since construction or the last clean.
     */
    public boolean modified() {
        boolean result = false;
        if (mModJobId ||
        mModOrd ||
        mModItemId ||
        mModSnapId ||
        mModPrimaryReferrerId ||
        mModUnpublishDate ||
        mModReferrerId)
        {
            result = true;
        }
        return result;
    }

    /**
     * Resets only the flags and keeps the stored values, so the getters return the same data
     * afterwards.
     */
    public void clean() {
             mModJobId = false;
        mModOrd = false;
        mModItemId = false;
        mModSnapId = false;
        mModPrimaryReferrerId = false;
        mModUnpublishDate = false;
        mModReferrerId = false;
    }

    /**
     * Joins the values with commas in column order but leaves out ord, and a null id prints as
     * null.
     */
    public String toString() {
        return
        ""+mJobId+
        ","+mItemId+
        ","+mSnapId+
        ","+mPrimaryReferrerId+
        ","+mUnpublishDate+
        ","+mReferrerId;
    }

} // JobItemOrderRow
