/*
 * Carries one record's columns as a value object in which each of 22 columns has a setter that
 * stores the value and raises that column's own modified flag. modified() ORs every flag, and
 * clean() lowers them all while keeping the values, so a caller can set fields, ask which ones
 * changed through the mod* methods, and reset afterwards. The static validate methods check the
 * name, comment and user-name fields on request; the setters never call them. The parent project
 * path sits outside the flag scheme and outside toString().
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

/**
 * Uses default serialization, so the values, the modified flags and mParentProjectPath are all
 * written.
 */
public class RecordRow implements IRecordItemRow, Serializable {

    /**
     * Every flag starts false. Getters of unset fields return null for objects, 0 for numbers and
     * false for the boolean.
     */
    private boolean mModRecordSource = false;
    private ObjectId mRecordSource;

    public void setRecordSource(ObjectId argRecordSource) {
        mRecordSource = argRecordSource;
        mModRecordSource = true;
    }

    public boolean modRecordSource() {
        return mModRecordSource;
    }

    public ObjectId getRecordSource() {
        return mRecordSource;
    }

    private boolean mModId = false;
    private ObjectId mId;

    /**
     * Setting the same id again still raises the flag; the setters never compare old and new
     * values.
     */
    public void setId(ObjectId argId) {
        mId = argId;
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

    public void setType(CMSObjectType argType) {
        mType = argType;
        mModType = true;
    }

    public boolean modType() {
        return mModType;
    }

    public CMSObjectType getType() {
        return mType;
    }

    private boolean mModDeploymentTypeId = false;
    private int mDeploymentTypeId;

    public void setDeploymentTypeId(int argDeploymentTypeId) {
        mDeploymentTypeId = argDeploymentTypeId;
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

    public void setName(String argName) {
        mName = argName;
        mModName = true;
    }

    public boolean modName() {
        return mModName;
    }

    public String getName() {
        return mName;
    }

    /**
     * Delegates to ObjectNameValidator and passes false, where the comment and user-name checks
     * below pass true.
     */
    public static void validateName(String argName) {
        ObjectNameValidator.validate(argName, false);
    }

    private boolean mModLastModComment = false;
    private String mLastModComment;

    public void setLastModComment(String argLastModComment) {
        mLastModComment = argLastModComment;
        mModLastModComment = true;
    }

    public boolean modLastModComment() {
        return mModLastModComment;
    }

    public String getLastModComment() {
        return mLastModComment;
    }

    /**
     * Uses the same validator as key values in the key-map row, but with true instead of false.
     */
    public static void validateLastModComment(String argLastModComment) {
        BigStringValidator.validate(argLastModComment, true);
    }

    private boolean mModCreationTime = false;
    private Date mCreationTime;

    public void setCreationTime(Date argCreationTime) {
        mCreationTime = argCreationTime;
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

    public void setCreator(String argCreator) {
        mCreator = argCreator;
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
     * true argument.
     */
    public static void validateCreator(String argCreator) {
        UserNameValidator.validate(argCreator, true);
    }

    private boolean mModLastModTime = false;
    private Date mLastModTime;

    public void setLastModTime(Date argLastModTime) {
        mLastModTime = argLastModTime;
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

    public void setLastModifier(String argLastModifier) {
        mLastModifier = argLastModifier;
        mModLastModifier = true;
    }

    public boolean modLastModifier() {
        return mModLastModifier;
    }

    public String getLastModifier() {
        return mLastModifier;
    }

    public static void validateLastModifier(String argLastModifier) {
        UserNameValidator.validate(argLastModifier, true);
    }

    /**
     * The flag is named mModModCount because it is the modified flag of the ModCount column.
     */
    private boolean mModModCount = false;
    private int mModCount;

    public void setModCount(int argModCount) {
        mModCount = argModCount;
        mModModCount = true;
    }

    public boolean modModCount() {
        return mModModCount;
    }

    public int getModCount() {
        return mModCount;
    }

    private boolean mModLockCount = false;
    private int mLockCount;

    public void setLockCount(int argLockCount) {
        mLockCount = argLockCount;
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

    public void setLockOwner(String argLockOwner) {
        mLockOwner = argLockOwner;
        mModLockOwner = true;
    }

    public boolean modLockOwner() {
        return mModLockOwner;
    }

    public String getLockOwner() {
        return mLockOwner;
    }

    public static void validateLockOwner(String argLockOwner) {
        UserNameValidator.validate(argLockOwner, true);
    }

    private boolean mModLockTime = false;
    private Date mLockTime;

    public void setLockTime(Date argLockTime) {
        mLockTime = argLockTime;
        mModLockTime = true;
    }

    public boolean modLockTime() {
        return mModLockTime;
    }

    public Date getLockTime() {
        return mLockTime;
    }

    private boolean mModAccessControl = false;
    private byte[] mAccessControl;

    /**
     * The array is stored and returned as the same reference, not a copy. Editing its contents in
     * place does not raise the flag.
     */
    public void setAccessControl(byte[] argAccessControl) {
        mAccessControl = argAccessControl;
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

    public void setParentProjectId(ObjectId argParentProjectId) {
        mParentProjectId = argParentProjectId;
        mModParentProjectId = true;
    }

    public boolean modParentProjectId() {
        return mModParentProjectId;
    }

    public ObjectId getParentProjectId() {
        return mParentProjectId;
    }

    private boolean mModAutoChangeHistoryTracking = false;
    private boolean mAutoChangeHistoryTracking;

    public void setAutoChangeHistoryTracking(boolean argAutoChangeHistoryTracking) {
        mAutoChangeHistoryTracking = argAutoChangeHistoryTracking;
        mModAutoChangeHistoryTracking = true;
    }

    public boolean modAutoChangeHistoryTracking() {
        return mModAutoChangeHistoryTracking;
    }

    public boolean getAutoChangeHistoryTracking() {
        return mAutoChangeHistoryTracking;
    }

    private boolean mModPubModCount1 = false;
    private int mPubModCount1;

    public void setPubModCount1(int argPubModCount1) {
        mPubModCount1 = argPubModCount1;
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

    public void setPubModCount2(int argPubModCount2) {
        mPubModCount2 = argPubModCount2;
        mModPubModCount2 = true;
    }

    public boolean modPubModCount2() {
        return mModPubModCount2;
    }

    public int getPubModCount2() {
        return mPubModCount2;
    }

    private boolean mModPubModTime = false;
    /**
     * Held as a long, unlike the other times, which are Date objects.
     */
    private long mPubModTime;

    public void setPubModTime(long argPubModTime) {
        mPubModTime = argPubModTime;
        mModPubModTime = true;
    }

    public boolean modPubModTime() {
        return mModPubModTime;
    }

    public long getPubModTime() {
        return mPubModTime;
    }

    private boolean mModLocaleId = false;
    private ObjectId mLocaleId;

    public void setLocaleId(ObjectId argLocaleId) {
        mLocaleId = argLocaleId;
        mModLocaleId = true;
    }

    public boolean modLocaleId() {
        return mModLocaleId;
    }

    public ObjectId getLocaleId() {
        return mLocaleId;
    }

    private boolean mModTranslationGroupId = false;
    private ObjectId mTranslationGroupId;

    public void setTranslationGroupId(ObjectId argTranslationGroupId) {
        mTranslationGroupId = argTranslationGroupId;
        mModTranslationGroupId = true;
    }

    public boolean modTranslationGroupId() {
        return mModTranslationGroupId;
    }

    public ObjectId getTranslationGroupId() {
        return mTranslationGroupId;
    }

    /**
     * For example, a fresh row returns false; after setLockCount(0) alone it returns true, even
     * though the value is still 0. A new column must get its flag added here and in clean(), or
     * changes to it will go unreported.
     */
    public boolean modified() {
        boolean result = false;

        if (mModRecordSource ||
            mModId ||
            mModType ||
            mModDeploymentTypeId ||
            mModName ||
            mModLastModComment ||
            mModCreationTime ||
            mModCreator ||
            mModLastModTime ||
            mModLastModifier ||
            mModModCount ||
            mModLockCount ||
            mModLockOwner ||
            mModLockTime ||
            mModAccessControl ||
            mModParentProjectId ||
            mModAutoChangeHistoryTracking ||
            mModPubModCount1 ||
            mModPubModCount2 ||
            mModPubModTime ||
            mModLocaleId ||
            mModTranslationGroupId) {
            result = true;
        }

        return result;
    }

    /**
     * Only flags are reset; after setName("a") and clean(), modified() is false while getName()
     * still returns "a".
     */
    public void clean() {
        mModRecordSource = false;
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
        mModPubModTime = false;
        mModLocaleId = false;
        mModTranslationGroupId = false;
    }

    /**
     * Has no modified flag, so setting it never makes modified() true, and clean() leaves it
     * alone.
     */
    private String mParentProjectPath;

    public String getParentProjectPath() {
        return mParentProjectPath;
    }

    public void setParentProjectPath(String argParentProjectPath) {
        mParentProjectPath = argParentProjectPath;
    }

    /**
     * Joins the fields with commas in declaration order but leaves out the record source, the
     * access control bytes and the parent project path. Nulls print as "null", and dates use
     * Date.toString().
     */
    public String toString() {
        return "" + mId + "," + mType + "," + mDeploymentTypeId + "," + mName + "," +
               mLastModComment + "," + mCreationTime + "," + mCreator + "," + mLastModTime + "," +
               mLastModifier + "," + mModCount + "," +
               mLockCount + "," + mLockOwner + "," + mLockTime + "," +
               mParentProjectId + "," + mAutoChangeHistoryTracking + "," +
               mPubModCount1 + "," + mPubModCount2 + "," + mPubModTime + "," +
               mLocaleId + "," + mTranslationGroupId;
    }
}
