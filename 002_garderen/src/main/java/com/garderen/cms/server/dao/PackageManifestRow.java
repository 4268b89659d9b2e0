/*
 * Holds one package manifest row's column values, each paired with a flag that only its setter
 * raises, so changed columns can be told apart from untouched ones. Setters store the value and
 * set the flag, getters return the value and leave the flag alone, and each mod-prefixed method
 * reports its flag. modified() is true when any flag is up, and clean() lowers every flag without
 * touching the values, so a caller can set fields, check what changed, then clear the flags. The
 * static validate methods hand a candidate value to a validator and neither read nor write the
 * row. The parent project path has no flag, so it never affects modified() and clean() leaves it
 * alone.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Represents a package manifest row, tracking which fields have been modified.
 */
public class PackageManifestRow implements ICMSObjectRow {

    /**
     * Each tracked column repeats this pattern: the flag starts false, and the matching setter is
     * the only code that sets it true. The setter does no comparison, so storing the value already
     * held still marks the column as modified.
     */
    private boolean mModExportedObjectGroupId = false;
    private ObjectId mExportedObjectGroupId;

    /**
     * A null argument is stored as-is and still raises the flag, so an explicit null counts as a
     * change.
     */
    public void setExportedObjectGroupId(ObjectId x) {
        mExportedObjectGroupId = x;
        mModExportedObjectGroupId = true;
    }

    public boolean modExportedObjectGroupId() {
        return mModExportedObjectGroupId;
    }

    /**
     * Returns null until a value is set, whether or not the flag is up.
     */
    public ObjectId getExportedObjectGroupId() {
        return mExportedObjectGroupId;
    }

    private boolean mModDeletedObjectGroupId = false;
    private ObjectId mDeletedObjectGroupId;

    public void setDeletedObjectGroupId(ObjectId x) {
        mDeletedObjectGroupId = x;
        mModDeletedObjectGroupId = true;
    }

    public boolean modDeletedObjectGroupId() {
        return mModDeletedObjectGroupId;
    }

    public ObjectId getDeletedObjectGroupId() {
        return mDeletedObjectGroupId;
    }

    private boolean mModDependentObjectGroupId = false;
    private ObjectId mDependentObjectGroupId;

    public void setDependentObjectGroupId(ObjectId x) {
        mDependentObjectGroupId = x;
        mModDependentObjectGroupId = true;
    }

    public boolean modDependentObjectGroupId() {
        return mModDependentObjectGroupId;
    }

    public ObjectId getDependentObjectGroupId() {
        return mDependentObjectGroupId;
    }

    private boolean mModId = false;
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

    private boolean mModType = false;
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

    private boolean mModDeploymentTypeId = false;
    /**
     * An int column defaults to 0, so getDeploymentTypeId() returns 0 both when the column was
     * never set and when it was set to 0. Only modDeploymentTypeId() tells the two cases apart.
     */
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

    private boolean mModName = false;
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
     * Static: the name is checked through ObjectNameValidator with false as the second argument,
     * whereas every other validator call here passes true. setName does not call this method, so
     * any validation has to happen before the setter.
     */
    public static void validateName(String x) {
        ObjectNameValidator.validate(x, false);
    }

    private boolean mModLastModComment = false;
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
     * Follows the same delegation pattern as validateName, but uses BigStringValidator with true.
     * mLastModComment is neither read nor changed.
     */
    public static void validateLastModComment(String x) {
        BigStringValidator.validate(x, true);
    }

    private boolean mModCreationTime = false;
    private Date mCreationTime;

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

    private boolean mModCreator = false;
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
     * validateCreator, validateLastModifier and validateLockOwner all forward to UserNameValidator
     * with the same true argument, so the three user columns share one rule set.
     */
    public static void validateCreator(String x) {
        UserNameValidator.validate(x, true);
    }

    private boolean mModLastModTime = false;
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

    private boolean mModLastModifier = false;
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
        UserNameValidator.validate(x, true);
    }

    /**
     * The doubled "Mod" appears because the flag prefix is joined to a column that is itself named
     * ModCount. mModModCount is the flag, and mModCount is the value.
     */
    private boolean mModModCount = false;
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

    private boolean mModPubModCount1 = false;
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

    private boolean mModPubModCount2 = false;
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

    private boolean mModLockCount = false;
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

    private boolean mModLockOwner = false;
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
        UserNameValidator.validate(x, true);
    }

    private boolean mModLockTime = false;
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

    private boolean mModAccessControl = false;
    /**
     * The caller's array reference is stored, and getAccessControl returns that same reference.
     * Changing the array's contents after setting it changes what the row holds without raising
     * mModAccessControl again.
     */
    private byte[] mAccessControl;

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

    private boolean mModParentProjectId = false;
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

    private boolean mModAutoChangeHistoryTracking = false;
    /**
     * Like the int columns, a flag-less false here cannot be told from an explicit
     * setAutoChangeHistoryTracking(false) except through modAutoChangeHistoryTracking().
     */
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

    /**
     * Returns true if any of the tracked fields have been modified.
     */
    public boolean modified() {
        // The result turns true if at least one of the twenty-one flags is set. For example, after
        // only setLockCount(3), the check reaches mModLockCount, which is true, so the method
        // returns true. After a later clean(), it returns false again even though getLockCount()
        // still gives 3.
        boolean result = false;

        if (mModExportedObjectGroupId || mModDeletedObjectGroupId
                || mModDependentObjectGroupId || mModId || mModType
                || mModDeploymentTypeId || mModName || mModLastModComment
                || mModCreationTime || mModCreator || mModLastModTime
                || mModLastModifier || mModModCount || mModPubModCount1
                || mModPubModCount2 || mModLockCount || mModLockOwner
                || mModLockTime || mModAccessControl || mModParentProjectId
                || mModAutoChangeHistoryTracking) {
            result = true;
        }

        return result;
    }

    /**
     * Marks all fields as not being modified.
     */
    public void clean() {
        // Only the flags are reset; every stored value survives. A new tracked column must be
        // added both here and to the condition in modified(), or it will be missed by one of them.
        mModExportedObjectGroupId = false;
        mModDeletedObjectGroupId = false;
        mModDependentObjectGroupId = false;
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
     * Has no modification flag: setParentProjectPath changes neither modified() nor any mod
     * method, and clean() does not reset it.
     */
    private String mParentProjectPath;

    public String getParentProjectPath() {
        return mParentProjectPath;
    }

    public void setParentProjectPath(String x) {
        mParentProjectPath = x;
    }

    /**
     * Returns a comma delimited object summary.
     */
    @Override
    public String toString() {
        // The leading empty string makes the whole expression string concatenation, so null fields
        // print as the text null instead of failing. For instance, with only mName set to "pkg",
        // the result is "null,pkg,null,null,null,null". Only six columns appear here: id, name,
        // comment, creator, last modifier and lock owner.
        return "" + mId + "," + mName + "," + mLastModComment + "," + mCreator
                + "," + mLastModifier + "," + mLockOwner;
    }
}
