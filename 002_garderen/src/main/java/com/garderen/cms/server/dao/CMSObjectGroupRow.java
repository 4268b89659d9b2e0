/*
 * Keeps an in-memory copy of one object-group record as nineteen columns, each paired with a
 * boolean flag that its setter raises. Callers fill columns through the setters, ask modified()
 * whether any flag is up or a modX method about one column, and call clean() to lower every flag
 * without touching the stored values. The static validateX methods check a candidate value through
 * a shared validator, and no setter calls them, so checking and storing are separate steps the
 * caller must order itself. toString() joins a fixed subset of columns.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Compared with CMSObjectRow, this class also implements ICMSObjectRow and carries the extra
 * next-id column, which modified() and clean() include.
 */
public class CMSObjectGroupRow implements ICMSObjectRow {
    /**
     * Holds 0 until set; since its flag also starts false, an unset column never counts as
     * modified.
     */
    private int mNextIdValue;

    /**
     * Like every setter here, this raises the flag even when the new value equals the old one, so
     * setNextIdValue(0) on a fresh row makes modified() return true although the value stayed 0.
     */
    public void setNextIdValue(int x) {
        mNextIdValue = x;
        mModNextIdValue = true;
    }

    public boolean modNextIdValue() {
        return mModNextIdValue;
    }

    public int getNextIdValue() {
        return mNextIdValue;
    }

    /**
     * Each flag is declared after its accessors and starts false by Java default; only the
     * matching setter raises it and only clean() lowers it.
     */
    private boolean mModNextIdValue;
    private ObjectId mId;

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
     * Not called by setName, so a name must be checked here before it is stored; this validator
     * gets false where the other validators in this class get true.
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
     * The comment column uses BigStringValidator instead of the name or user-name validators.
     */
    public static void validateLastModComment(String x) {
        // Validate last modification comment
        BigStringValidator.validate(x, true);
    }

    private boolean mModLastModComment;
    private Date mCreationTime;

    /**
     * Keeps the caller's Date reference, so changing that Date object later alters this column
     * without raising its flag.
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
     * Creator, last modifier and lock owner are all checked by UserNameValidator with the same
     * true argument, so a value accepted for one passes for the others.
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
     * Stores the array reference as is; writing into the array afterwards, through the caller's
     * copy or the one getAccessControl returns, changes the column but leaves the flag as it was.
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
     * ORs all nineteen flags, so one set column is enough: after setName("a") alone this returns
     * true. A new flag must be added here and in clean(), or it will be ignored.
     */
    public boolean modified() {
        boolean result = false;
        if (mModNextIdValue || mModId || mModType ||
            mModDeploymentTypeId || mModName || mModLastModComment ||
            mModCreationTime || mModCreator || mModLastModTime ||
            mModLastModifier || mModModCount || mModPubModCount1 || mModPubModCount2 ||
            mModLockCount || mModLockOwner || mModLockTime ||
            mModAccessControl || mModParentProjectId || mModAutoChangeHistoryTracking) {
            result = true;
        }
        return result;
    }

    /**
     * Lowers the same nineteen flags that modified() reads and leaves every value in place, so
     * after setName("a") then clean(), modified() is false while getName() still returns "a".
     */
    public void clean() {
        mModNextIdValue = false;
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
        mModPubModCount1 = false;
        mModPubModCount2 = false;
        mModLockCount = false;
        mModLockOwner = false;
        mModLockTime = false;
        mModAccessControl = false;
        mModParentProjectId = false;
        mModAutoChangeHistoryTracking = false;
    }

    /**
     * No field backs the parent project path; this getter returns null whatever was passed to
     * setParentProjectPath, and no flag or modified() result depends on it.
     */
    public String getParentProjectPath() {
        return null;
    }

    public void setParentProjectPath(String x) {}

    @Override
    public String toString() {
        // The leading empty string makes the first + a String concatenation rather than a call on
        // mId; unset or null columns print as "null", so a row with only the name "docs" set gives
        // "null,docs,null,null,null,null". Type, dates, counts, access control and parent id are
        // not included.
        return "" + mId + "," + mName + "," + mLastModComment + "," + mCreator +
                "," + mLastModifier + "," + mLockOwner;
    }
}
