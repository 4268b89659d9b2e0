package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;

import java.util.Date;

/**
 * Record source row representation, as well as methods for setting and getting
 * its properties.
 */
public class RecordSourceRow implements ICMSObjectRow {
    /**
     * Every property is kept as a value plus a boolean flag. The flag turns true on any setter
     * call and only clean() turns it back, so callers can tell which properties were set since the
     * last clean().
     */
    private String mDataSource;

    /**
     * Stays false until setDataSource is called, even when the value later passed is null or equal
     * to the current one.
     */
    private boolean mModDataSource = false;

    /**
     * @param x the new value
     */
    public void setDataSource(String x) {
        mDataSource = x;
        // Any call marks the property, including one with null or with the current value, because
        // no comparison is made.
        mModDataSource = true;
    }

    /**
     * @return the modification state of the entry
     */
    public boolean modDataSource() {
        return mModDataSource;
    }

    /**
     * @return the entry
     */
    public String getDataSource() {
        return mDataSource;
    }

    /**
     * @param x the entry to validate
     * @throws ObjectFormatException if entry is too large or small
     */
    public static void validateDataSource(String x) {
        SmallStringValidator.validate(x, false);
    }

    private Date mChangeDate;

    private boolean mModChangeDate = false;

    /**
     * @param x the new value
     */
    public void setChangeDate(Date x) {
        mChangeDate = x;
        mModChangeDate = true;
    }

    /**
     * @return modification state of entry
     */
    public boolean modChangeDate() {
        return mModChangeDate;
    }

    /** @return value of entry */
    public Date getChangeDate() {
        return mChangeDate;
    }

    private RecordSourceChange mChangePending;

    private boolean mModChangePending = false;

    /** @param x the new value */
    public void setChangePending(RecordSourceChange x) {
        mChangePending = x;
        mModChangePending = true;
    }

    /**
     * @return modification state of entry
     */
    public boolean modChangePending() {
        return mModChangePending;
    }

    /**
     * @return the entry
     */
    public RecordSourceChange getChangePending() {
        return mChangePending;
    }

    private ObjectId mId;

    private boolean mModId = false;

    /**
     * {@inheritDoc}
     * @param x the id
     */
    public void setId(ObjectId x) {
        mId = x;
        mModId = true;
    }

    /** @return modification state of entry */
    public boolean modId() {
        return mModId;
    }

    /** {@inheritDoc} */
    public ObjectId getId() {
        return mId;
    }

    private CMSObjectType mType;

    private boolean mModType = false;

    /**
     * {@inheritDoc}
     *
     * @param x the type
     */
    public void setType(CMSObjectType x) {
        mType = x;
        mModType = true;
    }

    /** @return modification state of entry */
    public boolean modType() {
        return mModType;
    }

    /** {@inheritDoc} */
    public CMSObjectType getType() {
        return mType;
    }

    /**
     * An int that was never set reads as 0. Use modDeploymentTypeId() to tell that apart from an
     * explicit 0.
     */
    private int mDeploymentTypeId;

    private boolean mModDeploymentTypeId = false;

    /**
     * @param x new deployment type id
     */
    public void setDeploymentTypeId(int x) {
        mDeploymentTypeId = x;
        mModDeploymentTypeId = true;
    }

    /**
     * @return modification state of the deployment type
     */
    public boolean modDeploymentTypeId() {
        return mModDeploymentTypeId;
    }

    /**
     * @return the deployment type
     */
    public int getDeploymentTypeId() {
        return mDeploymentTypeId;
    }

    private String mName;

    private boolean mModName = false;

    /**
     * {@inheritDoc}
     * @param x the name
     */
    public void setName(String x) {
        mName = x;
        mModName = true;
    }

    /** @return modification state of entry */
    public boolean modName() {
        return mModName;
    }

    /** {@inheritDoc} */
    public String getName() {
        return mName;
    }

    /**
     * @param x the entry to validate
     * @throws ObjectFormatException if entry is not valid
     */
    public static void validateName(String x) {
        ObjectNameValidator.validate(x, false);
    }

    private String mLastModComment;

    private boolean mModLastModComment = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setLastModComment(String x) {
        mLastModComment = x;
        mModLastModComment = true;
    }

    /** @return modification state of entry */
    public boolean modLastModComment() {
        return mModLastModComment;
    }

    /** {@inheritDoc} */
    public String getLastModComment() {
        return mLastModComment;
    }

    /**
     * @param x the entry to validate
     * @throws ObjectFormatException if entry is not valid
     */
    public static void validateLastModComment(String x) {
        BigStringValidator.validate(x, true);
    }

    private Date mCreationTime;

    private boolean mModCreationTime = false;

    /**
     * @param x the date
     */
    public void setCreationTime(Date x) {
        mCreationTime = x;
        mModCreationTime = true;
    }

    /** @return modification state of entry */
    public boolean modCreationTime() {
        return mModCreationTime;
    }

    /** {@inheritDoc} */
    public Date getCreationTime() {
        return mCreationTime;
    }

    private String mCreator;

    private boolean mModCreator = false;

    /**
     * {@inheritDoc}
     * @param x the creator
     */
    public void setCreator(String x) {
        mCreator = x;
        mModCreator = true;
    }

    /** @return modification state of entry */
    public boolean modCreator() {
        return mModCreator;
    }

    /** {@inheritDoc} */
    public String getCreator() {
        return mCreator;
    }

    /**
     * @param x the creator to validate
     * @throws ObjectFormatException if creator is not valid
     */
    public static void validateCreator(String x) {
        UserNameValidator.validate(x, true);
    }

    private Date mLastModTime;

    private boolean mModLastModTime = false;

    /**
     * @param x the date
     */
    public void setLastModTime(Date x) {
        mLastModTime = x;
        mModLastModTime = true;
    }

    /** @return modification state of entry */
    public boolean modLastModTime() {
        return mModLastModTime;
    }

    /** {@inheritDoc} */
    public Date getLastModTime() {
        return mLastModTime;
    }

    private String mLastModifier;

    private boolean mModLastModifier = false;

    /**
     * {@inheritDoc}
     * @param x the user name
     */
    public void setLastModifier(String x) {
        mLastModifier = x;
        mModLastModifier = true;
    }

    /** @return modification state of entry */
    public boolean modLastModifier() {
        return mModLastModifier;
    }

    /** {@inheritDoc} */
    public String getLastModifier() {
        return mLastModifier;
    }

    /**
     * @param x the creator to validate
     * @throws ObjectFormatException if creator is not valid
     */
    public static void validateLastModifier(String x) {
        UserNameValidator.validate(x, true);
    }

    private int mModCount;

    private boolean mModModCount = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setModCount(int x) {
        mModCount = x;
        mModModCount = true;
    }

    /** @return modification state of entry */
    public boolean modModCount() {
        return mModModCount;
    }

    /** {@inheritDoc} */
    public int getModCount() {
        return mModCount;
    }

    private int mLockCount;

    private boolean mModLockCount = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setLockCount(int x) {
        mLockCount = x;
        mModLockCount = true;
    }

    /** @return modification state of entry */
    public boolean modLockCount() {
        return mModLockCount;
    }

    /** {@inheritDoc} */
    public int getLockCount() {
        return mLockCount;
    }

    private String mLockOwner;

    private boolean mModLockOwner = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setLockOwner(String x) {
        mLockOwner = x;
        mModLockOwner = true;
    }

    /** @return modification state of entry */
    public boolean modLockOwner() {
        return mModLockOwner;
    }

    /** {@inheritDoc} */
    public String getLockOwner() {
        return mLockOwner;
    }

    /**
     * @param x the owner to validate
     * @throws ObjectFormatException if owner is not valid
     */
    public static void validateLockOwner(String x) {
        UserNameValidator.validate(x, true);
    }

    private Date mLockTime;

    private boolean mModLockTime = false;

    /**
     * @param x the date
     */
    public void setLockTime(Date x) {
        mLockTime = x;
        mModLockTime = true;
    }

    /** @return modification state of entry */
    public boolean modLockTime() {
        return mModLockTime;
    }

    /** {@inheritDoc} */
    public Date getLockTime() {
        return mLockTime;
    }

    private byte[] mAccessControl;

    private boolean mModAccessControl = false;

    /** {@inheritDoc} */
    public void setAccessControl(byte[] x) {
        // The array is stored as given, not copied. Later changes the caller makes through the
        // same array show up in this row without setting the flag.
        mAccessControl = x;
        mModAccessControl = true;
    }

    /** @return modification state of entry */
    public boolean modAccessControl() {
        return mModAccessControl;
    }

    /** {@inheritDoc} */
    public byte[] getAccessControl() {
        // Returns the held array itself. Changes made through it alter this row but leave
        // modAccessControl() unchanged.
        return mAccessControl;
    }

    private ObjectId mParentProjectId;

    private boolean mModParentProjectId = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setParentProjectId(ObjectId x) {
        mParentProjectId = x;
        mModParentProjectId = true;
    }

    /** @return modification state of entry */
    public boolean modParentProjectId() {
        return mModParentProjectId;
    }

    /** {@inheritDoc} */
    public ObjectId getParentProjectId() {
        return mParentProjectId;
    }

    /**
     * Parent project path is not held by this row, so this always returns null whatever was passed
     * to the setter.
     */
    @Override
    public String getParentProjectPath() {
        return null; // unsupported
    }

    /**
     * The value is discarded and no flag is set, so modified() never reflects a call here.
     */
    @Override
    public void setParentProjectPath(String p) {
        // unsupported
    }

    private boolean mAutoChangeHistoryTracking;

    private boolean mModAutoChangeHistoryTracking = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setAutoChangeHistoryTracking(boolean x) {
        mAutoChangeHistoryTracking = x;
        mModAutoChangeHistoryTracking = true;
    }

    /** @return modification state of entry */
    public boolean modAutoChangeHistoryTracking() {
        return mModAutoChangeHistoryTracking;
    }

    /** {@inheritDoc} */
    public boolean getAutoChangeHistoryTracking() {
        return mAutoChangeHistoryTracking;
    }

    private int mPubModCount1;

    private boolean mModPubModCount1 = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setPubModCount1(int x) {
        mPubModCount1 = x;
        mModPubModCount1 = true;
    }

    /** @return modification state of entry */
    public boolean modPubModCount1() {
        return mModPubModCount1;
    }

    /** {@inheritDoc} */
    public int getPubModCount1() {
        return mPubModCount1;
    }

    private int mPubModCount2;

    private boolean mModPubModCount2 = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setPubModCount2(int x) {
        mPubModCount2 = x;
        mModPubModCount2 = true;
    }

    /** @return modification state of entry */
    public boolean modPubModCount2() {
        return mModPubModCount2;
    }

    /** {@inheritDoc} */
    public int getPubModCount2() {
        return mPubModCount2;
    }

    /**
     * Unlike the other times this is a long, not a Date, and reads as 0 until set.
     */
    private long mPubModTime;

    private boolean mModPubModTime = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setPubModTime(long x) {
        mPubModTime = x;
        mModPubModTime = true;
    }

    /** @return modification state of entry */
    public boolean modPubModTime() {
        return mModPubModTime;
    }

    /** {@inheritDoc} */
    public long getPubModTime() {
        return mPubModTime;
    }

    private ObjectId mLocaleId;

    private boolean mModLocaleId = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setLocaleId(ObjectId x) {
        mLocaleId = x;
        mModLocaleId = true;
    }

    /** @return modification state of entry */
    public boolean modLocaleId() {
        return mModLocaleId;
    }

    /** {@inheritDoc} */
    public ObjectId getLocaleId() {
        return mLocaleId;
    }

    private ObjectId mTranslationGroupId;

    private boolean mModTranslationGroupId = false;

    /**
     * {@inheritDoc}
     * @param x the new value
     */
    public void setTranslationGroupId(ObjectId x) {
        mTranslationGroupId = x;
        mModTranslationGroupId = true;
    }

    /** @return modification state of entry */
    public boolean modTranslationGroupId() {
        return mModTranslationGroupId;
    }

    /** {@inheritDoc} */
    public ObjectId getTranslationGroupId() {
        return mTranslationGroupId;
    }

    /**
     * @return the modification state of the entry
     */
    public boolean modified() {
        // True if at least one of the 24 flags is set. A new row with no setter calls reports
        // false.
        boolean result = false;
        // A new property needs its flag added both here and in clean(). Otherwise its changes go
        // unnoticed here, or stay reported after clean().
        if (mModDataSource || mModChangeDate || mModChangePending || mModId
           || mModType || mModDeploymentTypeId || mModName || mModLastModComment
           || mModCreationTime || mModCreator || mModLastModTime
           || mModLastModifier || mModModCount || mModLockCount
           || mModLockOwner || mModLockTime || mModAccessControl
           || mModParentProjectId || mModAutoChangeHistoryTracking
           || mModPubModCount1 || mModPubModCount2 || mModPubModTime
           || mModLocaleId || mModTranslationGroupId) {
            result = true;
        }
        return result;
    }

    /**
     * Resets all modification flags.
     */
    public void clean() {
        // Only the flags are reset. Values stay as set, so getters still return them after
        // clean().
        mModDataSource = false;
        mModChangeDate = false;
        mModChangePending = false;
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
     * @return object as a comma seperated string with some fields missed out
     */
    public String toString() {
        // Data source, change date, pending change and access control are left out. Null fields
        // print as "null", and commas inside a name or comment are not escaped, so the output
        // cannot be split back into fields reliably.
        return mId + "," + mType + "," + mDeploymentTypeId + "," + mName + ","
            + mLastModComment + "," + mCreationTime + "," + mCreator + ","
            + mLastModTime + "," + mLastModifier + "," + mModCount + ","
            + mLockCount + "," + mLockOwner + "," + mLockTime + ","
            + mParentProjectId + "," + mAutoChangeHistoryTracking + ","
            + mPubModCount1 + "," + mPubModCount2 + "," + mPubModTime + ","
            + mLocaleId + "," + mTranslationGroupId;
    }

}
