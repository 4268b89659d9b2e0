/*
 * Holds one object record in memory as eighteen columns, each with a boolean flag that its setter
 * raises when a value is written. modified() reports whether any column was set since construction
 * or the last clean(), and clean() lowers all flags while keeping the values. Static validateX
 * methods check candidate values on their own and are not called on the way into a setter.
 * toString() joins the id and five text columns.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Has the same columns and behaviour as CMSObjectGroupRow except the next-id column, and declares
 * no interface.
 */
public class CMSObjectRow {
    private ObjectId mId;

    /**
     * Sets the value and its flag together with no comparison, so assigning the same id again
     * still marks the column as changed.
     */
    public void setId(ObjectId x) {
        mId = x;
        mModId = true;
    }

    public boolean modId() {
        return mModId;
    }

    public ObjectId getId() {
        return mId;
    }

    /**
     * Starts false by Java default; the paired setter is the only method that sets it, and clean()
     * the only one that clears it.
     */
    private boolean mModId;
    private CMSObjectType mType;

    public void setType(CMSObjectType x) {
        mType = x;
        mModType = true;
    }

    public boolean modType() {
        return mModType;
    }

    public CMSObjectType getType() {
        return mType;
    }

    private boolean mModType;
    private int mDeploymentTypeId;

    public void setDeploymentTypeId(int x) {
        mDeploymentTypeId = x;
        mModDeploymentTypeId = true;
    }

    public boolean modDeploymentTypeId() {
        return mModDeploymentTypeId;
    }

    public int getDeploymentTypeId() {
        return mDeploymentTypeId;
    }

    private boolean mModDeploymentTypeId;
    private String mName;

    public void setName(String x) {
        mName = x;
        mModName = true;
    }

    public boolean modName() {
        return mModName;
    }

    public String getName() {
        return mName;
    }

    /**
     * Storing a name through setName skips this check, so callers wanting it must call this first;
     * the validator's second argument here is false, unlike the true passed by the other validate
     * methods.
     */
    public static void validateName(String x) {
        // Validate name
        ObjectNameValidator.validate(x, false);
    }

    private boolean mModName;
    private String mLastModComment;

    public void setLastModComment(String x) {
        mLastModComment = x;
        mModLastModComment = true;
    }

    public boolean modLastModComment() {
        return mModLastModComment;
    }

    public String getLastModComment() {
        return mLastModComment;
    }

    /**
     * Checked with BigStringValidator, not the validators used for names and user names.
     */
    public static void validateLastModComment(String x) {
        // Validate last modification comment
        BigStringValidator.validate(x, true);
    }

    private boolean mModLastModComment;
    private Date mCreationTime;

    /**
     * The Date is held by reference, not copied, so mutating it after the call changes what
     * getCreationTime returns while modCreationTime stays as it was.
     */
    public void setCreationTime(Date x) {
        mCreationTime = x;
        mModCreationTime = true;
    }

    public boolean modCreationTime() {
        return mModCreationTime;
    }

    public Date getCreationTime() {
        return mCreationTime;
    }

    private boolean mModCreationTime;
    private String mCreator;

    public void setCreator(String x) {
        mCreator = x;
        mModCreator = true;
    }

    public boolean modCreator() {
        return mModCreator;
    }

    public String getCreator() {
        return mCreator;
    }

    /**
     * Same check as validateLastModifier and validateLockOwner: UserNameValidator with true.
     */
    public static void validateCreator(String x) {
        // Validate creator
        UserNameValidator.validate(x, true);
    }

    private boolean mModCreator;
    private Date mLastModTime;

    public void setLastModTime(Date x) {
        mLastModTime = x;
        mModLastModTime = true;
    }

    public boolean modLastModTime() {
        return mModLastModTime;
    }

    public Date getLastModTime() {
        return mLastModTime;
    }

    private boolean mModLastModTime;
    private String mLastModifier;

    public void setLastModifier(String x) {
        mLastModifier = x;
        mModLastModifier = true;
    }

    public boolean modLastModifier() {
        return mModLastModifier;
    }

    public String getLastModifier() {
        return mLastModifier;
    }

    public static void validateLastModifier(String x) {
        // Validate last modifier
        UserNameValidator.validate(x, true);
    }

    private boolean mModLastModifier;
    private int mModCount;

    public void setModCount(int x) {
        mModCount = x;
        mModModCount = true;
    }

    public boolean modModCount() {
        return mModModCount;
    }

    public int getModCount() {
        return mModCount;
    }

    private boolean mModModCount;
    private int mPubModCount1;

    public void setPubModCount1(int x) {
        mPubModCount1 = x;
        mModPubModCount1 = true;
    }

    public boolean modPubModCount1() {
        return mModPubModCount1;
    }

    public int getPubModCount1() {
        return mPubModCount1;
    }

    private boolean mModPubModCount1;
    private int mPubModCount2;

    public void setPubModCount2(int x) {
        mPubModCount2 = x;
        mModPubModCount2 = true;
    }

    public boolean modPubModCount2() {
        return mModPubModCount2;
    }

    public int getPubModCount2() {
        return mPubModCount2;
    }

    private boolean mModPubModCount2;
    private int mLockCount;

    public void setLockCount(int x) {
        mLockCount = x;
        mModLockCount = true;
    }

    public boolean modLockCount() {
        return mModLockCount;
    }

    public int getLockCount() {
        return mLockCount;
    }

    private boolean mModLockCount;
    private String mLockOwner;

    public void setLockOwner(String x) {
        mLockOwner = x;
        mModLockOwner = true;
    }

    public boolean modLockOwner() {
        return mModLockOwner;
    }

    public String getLockOwner() {
        return mLockOwner;
    }

    public static void validateLockOwner(String x) {
        // Validate lock owner
        UserNameValidator.validate(x, true);
    }

    private boolean mModLockOwner;
    private Date mLockTime;

    public void setLockTime(Date x) {
        mLockTime = x;
        mModLockTime = true;
    }

    public boolean modLockTime() {
        return mModLockTime;
    }

    public Date getLockTime() {
        return mLockTime;
    }

    private boolean mModLockTime;
    private byte[] mAccessControl;

    /**
     * The array is kept by reference; edits made later through any holder of it change the stored
     * bytes without setting modAccessControl.
     */
    public void setAccessControl(byte[] x) {
        mAccessControl = x;
        mModAccessControl = true;
    }

    public boolean modAccessControl() {
        return mModAccessControl;
    }

    public byte[] getAccessControl() {
        return mAccessControl;
    }

    private boolean mModAccessControl;
    private ObjectId mParentProjectId;

    public void setParentProjectId(ObjectId x) {
        mParentProjectId = x;
        mModParentProjectId = true;
    }

    public boolean modParentProjectId() {
        return mModParentProjectId;
    }

    public ObjectId getParentProjectId() {
        return mParentProjectId;
    }

    private boolean mModParentProjectId;
    private boolean mAutoChangeHistoryTracking;

    public void setAutoChangeHistoryTracking(boolean x) {
        mAutoChangeHistoryTracking = x;
        mModAutoChangeHistoryTracking = true;
    }

    public boolean modAutoChangeHistoryTracking() {
        return mModAutoChangeHistoryTracking;
    }

    public boolean getAutoChangeHistoryTracking() {
        return mAutoChangeHistoryTracking;
    }

    private boolean mModAutoChangeHistoryTracking;

    /**
     * True as soon as any of the eighteen flags is set, for example after setLockCount(1) alone.
     * The flags are ORed in a different order from the group class, which does not change the
     * result.
     */
    public boolean modified() {
        boolean result = false;
        if (mModId || mModType ||
            mModDeploymentTypeId || mModName || mModLastModComment ||
            mModCreationTime || mModCreator || mModLastModTime ||
            mModLastModifier || mModModCount || mModLockCount ||
            mModLockOwner || mModLockTime || mModAccessControl ||
            mModParentProjectId || mModAutoChangeHistoryTracking || mModPubModCount1 ||
            mModPubModCount2) {
            result = true;
        }
        return result;
    }

    /**
     * Clears exactly the eighteen flags that modified() checks, so modified() is false right after
     * this; values such as a lock count of 1 remain readable.
     */
    public void clean() {
        mModId = false;
        mModType = false;
        mModDeploymentTypeId = false;
        mModName = false;
        mModLastModComment = false;
        mModCreationTime = false;
        mModCreator = false;
        mModLastModTime = false;
        mModLastModifier = false;
        mModModCount = false;
        mModLockCount = false;
        mModLockOwner = false;
        mModLockTime = false;
        mModAccessControl = false;
        mModParentProjectId = false;
        mModAutoChangeHistoryTracking = false;
        mModPubModCount1 = false;
        mModPubModCount2 = false;
    }

    /**
     * Always returns null, since setParentProjectPath stores nothing and has no flag for
     * modified() or clean() to see.
     */
    public String getParentProjectPath() {
        return null;
    }

    public void setParentProjectPath(String x) {}

    @Override
    public String toString() {
        // Starting from "" forces string concatenation, so null columns print as "null": a row
        // whose only set column is the creator "ann" gives "null,null,null,ann,null,null".
        return "" + mId + "," + mName + "," + mLastModComment + "," + mCreator +
                "," + mLastModifier + "," + mLockOwner;
    }
}
