package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * This is the applications programming interface for accessing and
 * manipulating a single taxonomy row.
 */

public class TaxonomyRow
    implements ICMSObjectRow {

    /**
     * Setter for value of <i>mSingleAssocMode</i>
     */
    public void setSingleAssocMode(boolean x) {
        // The modified flag is set on every call, even when the new value equals the old one. It
        // stays set until clean() runs.
        mSingleAssocMode = x;
        mModSingleAssocMode = true;
    }

    /**
     * Getter for <i>mModSingleAssocMode</i>
     *
     * @return true if <i>mSingleAssocMode</i> has been modified
     */
    public boolean modSingleAssocMode() {
        return mModSingleAssocMode;
    }

    /**
     * Getter for value of <i>mSingleAssocMode</i>
     */
    public boolean getSingleAssocMode() {
        return mSingleAssocMode;
    }
    /**
     * Each field has its own modified flag, and all flags start false. A freshly built row reports
     * modified() false until some setter runs.
     */
    private boolean mModSingleAssocMode = false;
    private boolean mSingleAssocMode;

    /**
     * Setter for value of <i>mId</i>
     */
    public void setId(ObjectId x) {
        // The setters store the value without calling the static validate methods. A caller that
        // wants checking must validate before setting.
        mId = x;
        mModId = true;
    }

    /**
     * Getter for <i>mModId</i>
     *
     * @return true if <i>mId</i> has been modified
     */
    public boolean modId() {
        return mModId;
    }

    /**
     * Getter for value of <i>mId</i>
     */
    public ObjectId getId() {
        return mId;
    }
    private boolean mModId = false;
    private ObjectId mId;

    /**
     * Setter for value of <i>mType</i>
     */
    public void setType(CMSObjectType x) {
        mType = x;
        mModType = true;
    }

    /**
     * Getter for <i>mModType</i>
     *
     * @return true if <i>mType</i> has been modified
     */
    public boolean modType() {
        return mModType;
    }

    /**
     * Getter for value of <i>mType</i>
     */
    public CMSObjectType getType() {
        return mType;
    }
    private boolean mModType = false;
    private CMSObjectType mType;

    /**
     * Setter for value of <i>mDeploymentTypeId</i>
     */
    public void setDeploymentTypeId(int x) {
        // A never-set int reads 0. Only modDeploymentTypeId() tells an explicit 0 apart from the
        // default, and the same holds for the other int fields.
        mDeploymentTypeId = x;
        mModDeploymentTypeId = true;
    }

    /**
     * Getter for <i>mModDeploymentTypeId</i>
     *
     * @return true if <i>mDeploymentTypeId</i> has been modified
     */
    public boolean modDeploymentTypeId() {
        return mModDeploymentTypeId;
    }

    /**
     * Getter for value of <i>mDeploymentTypeId</i>
     */
    public int getDeploymentTypeId() {
        return mDeploymentTypeId;
    }
    private boolean mModDeploymentTypeId = false;
    private int mDeploymentTypeId;

    /**
     * Setter for value of <i>mName</i>
     */
    public void setName(String x) {
        mName = x;
        mModName = true;
    }

    /**
     * Getter for <i>mModName</i>
     *
     * @return true if <i>mName</i> has been modified
     */
    public boolean modName() {
        return mModName;
    }

    /**
     * Getter for value of <i>mName</i>
     */
    public String getName() {
        return mName;
    }
    private boolean mModName = false;
    private String mName;

    /**
     * Validator for value of <i>mName</i>
     */
    public static void validateName(String x) {
        // The name is checked with false as the second argument, while the comment, creator,
        // modifier and lock owner validators pass true.
        ObjectNameValidator.validate(x, false);
    }

    /**
     * Setter for value of <i>mLastModComment</i>
     */
    public void setLastModComment(String x) {
        mLastModComment = x;
        mModLastModComment = true;
    }

    /**
     * Getter for <i>mModLastModComment</i>
     *
     * @return true if <i>mLastModComment</i> has been modified
     */
    public boolean modLastModComment() {
        return mModLastModComment;
    }

    /**
     * Getter for value of <i>mLastModComment</i>
     */
    public String getLastModComment() {
        return mLastModComment;
    }
    private boolean mModLastModComment = false;
    private String mLastModComment;

    /**
     * Validator for value of <i>mLastModComment</i>
     */
    public static void validateLastModComment(String x) {
        BigStringValidator.validate(x, true);
    }

    /**
     * Setter for value of <i>mCreationTime</i>
     */
    public void setCreationTime(Date x) {
        // The Date reference is kept, not copied. Mutating it afterwards changes this row without
        // touching the modified flag, and the same holds for the other Date fields.
        mCreationTime = x;
        mModCreationTime = true;
    }

    /**
     * Getter for <i>mModCreationTime</i>
     *
     * @return true if <i>mCreationTime</i> has been modified
     */
    public boolean modCreationTime() {
        return mModCreationTime;
    }

    /**
     * Getter for value of <i>mCreationTime</i>
     */
    public Date getCreationTime() {
        return mCreationTime;
    }
    private boolean mModCreationTime = false;
    private Date mCreationTime;

    /**
     * Setter for value of <i>mCreator</i>
     */
    public void setCreator(String x) {
        mCreator = x;
        mModCreator = true;
    }

    /**
     * Getter for <i>mModCreator</i>
     *
     * @return true if <i>mCreator</i> has been modified
     */
    public boolean modCreator() {
        return mModCreator;
    }

    /**
     * Getter for value of <i>mCreator</i>
     */
    public String getCreator() {
        return mCreator;
    }
    private boolean mModCreator = false;
    private String mCreator;

    /**
     * Validator for value of <i>mCreator</i>
     */
    public static void validateCreator(String x) {
        UserNameValidator.validate(x, true);
    }

    /**
     * Setter for value of <i>mLastModTime</i>
     */
    public void setLastModTime(Date x) {
        mLastModTime = x;
        mModLastModTime = true;
    }

    /**
     * Getter for <i>mModLastModTime</i>
     *
     * @return true if <i>mLastModTime</i> has been modified
     */
    public boolean modLastModTime() {
        return mModLastModTime;
    }

    /**
     * Getter for value of <i>mLastModTime</i>
     */
    public Date getLastModTime() {
        return mLastModTime;
    }
    private boolean mModLastModTime = false;
    private Date mLastModTime;

    /**
     * Setter for value of <i>mLastModifier</i>
     */
    public void setLastModifier(String x) {
        mLastModifier = x;
        mModLastModifier = true;
    }

    /**
     * Getter for <i>mModLastModifier</i>
     *
     * @return true if <i>mLastModifier</i> has been modified
     */
    public boolean modLastModifier() {
        return mModLastModifier;
    }

    /**
     * Getter for value of <i>mLastModifier</i>
     */
    public String getLastModifier() {
        return mLastModifier;
    }
    private boolean mModLastModifier = false;
    private String mLastModifier;

    /**
     * Validator for value of <i>mLastModifier</i>
     */
    public static void validateLastModifier(String x) {
        UserNameValidator.validate(x, true);
    }

    /**
     * Setter for value of <i>mModCount</i>
     */
    public void setModCount(int x) {
        // mModModCount is the modified flag of mModCount, not a second counter.
        mModCount = x;
        mModModCount = true;
    }

    /**
     * Getter for <i>mModModCount</i>
     *
     * @return true if <i>mModCount</i> has been modified
     */
    public boolean modModCount() {
        return mModModCount;
    }

    /**
     * Getter for value of <i>mModCount</i>
     */
    public int getModCount() {
        return mModCount;
    }
    private boolean mModModCount = false;
    private int mModCount;

    /**
     * Setter for value of <i>mPubModCount1</i>
     */
    public void setPubModCount1(int x) {
        mPubModCount1 = x;
        mModPubModCount1 = true;
    }

    /**
     * Getter for <i>mModPubModCount1</i>
     *
     * @return true if <i>mPubModCount1</i> has been modified
     */
    public boolean modPubModCount1() {
        return mModPubModCount1;
    }

    /**
     * Getter for value of <i>mPubModCount1</i>
     */
    public int getPubModCount1() {
        return mPubModCount1;
    }
    private boolean mModPubModCount1 = false;
    private int mPubModCount1;

    /**
     * Setter for value of <i>mPubModCount2</i>
     */
    public void setPubModCount2(int x) {
        mPubModCount2 = x;
        mModPubModCount2 = true;
    }

    /**
     * Getter for <i>mModPubModCount2</i>
     *
     * @return true if <i>mPubModCount2</i> has been modified
     */
    public boolean modPubModCount2() {
        return mModPubModCount2;
    }

    /**
     * Getter for value of <i>mPubModCount2</i>
     */
    public int getPubModCount2() {
        return mPubModCount2;
    }
    private boolean mModPubModCount2 = false;
    private int mPubModCount2;

    /**
     * Setter for value of <i>mLockCount</i>
     */
    public void setLockCount(int x) {
        mLockCount = x;
        mModLockCount = true;
    }

    /**
     * Getter for <i>mModLockCount</i>
     *
     * @return true if <i>mLockCount</i> has been modified
     */
    public boolean modLockCount() {
        return mModLockCount;
    }

    /**
     * Getter for value of <i>mLockCount</i>
     */
    public int getLockCount() {
        return mLockCount;
    }
    private boolean mModLockCount = false;
    private int mLockCount;

    /**
     * Setter for value of <i>mLockOwner</i>
     */
    public void setLockOwner(String x) {
        mLockOwner = x;
        mModLockOwner = true;
    }

    /**
     * Getter for <i>mModLockOwner</i>
     *
     * @return true if <i>mLockOwner</i> has been modified
     */
    public boolean modLockOwner() {
        return mModLockOwner;
    }

    /**
     * Getter for value of <i>mLockOwner</i>
     */
    public String getLockOwner() {
        return mLockOwner;
    }
    private boolean mModLockOwner = false;
    private String mLockOwner;

    /**
     * Validator for value of <i>mLockOwner</i>
     */
    public static void validateLockOwner(String x) {
        UserNameValidator.validate(x, true);
    }

    /**
     * Setter for value of <i>mLockTime</i>
     */
    public void setLockTime(Date x) {
        mLockTime = x;
        mModLockTime = true;
    }

    /**
     * Getter for <i>mModLockTime</i>
     *
     * @return true if <i>mLockTime</i> has been modified
     */
    public boolean modLockTime() {
        return mModLockTime;
    }

    /**
     * Getter for value of <i>mLockTime</i>
     */
    public Date getLockTime() {
        return mLockTime;
    }
    private boolean mModLockTime = false;
    private Date mLockTime;

    /**
     * Setter for value of <i>mAccessControl</i>
     */
    public void setAccessControl(byte[] x) {
        // The caller's array is kept by reference. Later writes to that array change the row
        // without setting mModAccessControl.
        mAccessControl = x;
        mModAccessControl = true;
    }

    /**
     * Getter for <i>mModAccessControl</i>
     *
     * @return true if <i>mAccessControl</i> has been modified
     */
    public boolean modAccessControl() {
        return mModAccessControl;
    }

    /**
     * Getter for value of <i>mAccessControl</i>
     */
    public byte[] getAccessControl() {
        // The stored array itself is returned. Writing into it alters the row while
        // modAccessControl() stays unchanged.
        return mAccessControl;
    }
    private boolean mModAccessControl = false;
    private byte[] mAccessControl;

    /**
     * Setter for value of <i>mParentProjectId</i>
     */
    public void setParentProjectId(ObjectId x) {
        mParentProjectId = x;
        mModParentProjectId = true;
    }

    /**
     * Getter for <i>mModParentProjectId</i>
     *
     * @return true if <i>mParentProjectId</i> has been modified
     */
    public boolean modParentProjectId() {
        return mModParentProjectId;
    }

    /**
     * Getter for value of <i>mParentProjectId</i>
     */
    public ObjectId getParentProjectId() {
        return mParentProjectId;
    }
    private boolean mModParentProjectId = false;
    private ObjectId mParentProjectId;

    /**
     * Setter for value of <i>mAutoChangeHistoryTracking</i>
     */
    public void setAutoChangeHistoryTracking(boolean x) {
        mAutoChangeHistoryTracking = x;
        mModAutoChangeHistoryTracking = true;
    }

    /**
     * Getter for <i>mModAutoChangeHistoryTracking</i>
     *
     * @return true if <i>mAutoChangeHistoryTracking</i> has been modified
     */
    public boolean modAutoChangeHistoryTracking() {
        return mModAutoChangeHistoryTracking;
    }

    /**
     * Getter for value of <i>mAutoChangeHistoryTracking</i>
     */
    public boolean getAutoChangeHistoryTracking() {
        return mAutoChangeHistoryTracking;
    }
    private boolean mModAutoChangeHistoryTracking = false;
    private boolean mAutoChangeHistoryTracking;
    
    /**
     * Test whether or not this record has been modified. This method
     * returns true if and only if one or more of the modify members
     * returns true
     */
    public boolean modified() {
        boolean result = false;
        
        // Every modified flag must appear here. A field added with a setter but left out of this
        // list would never make the row count as modified.
        if (mModSingleAssocMode ||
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
            mModPubModCount1 ||
            mModPubModCount2 ||
            mModLockCount ||
            mModLockOwner ||
            mModLockTime ||
            mModAccessControl ||
            mModParentProjectId ||
            mModAutoChangeHistoryTracking)
            result = true;
            
        return result;
    }
    
    /**
     * Reset all modify flags.
     * After a database update or select, modified records should be
     * reset
     */
    public void clean() {
        // Only the flags are reset; the field values are kept. Any flag added to modified() needs
        // a matching reset here, or the row stays modified after clean().
        mModSingleAssocMode = false;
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
     * Getter for value of <i>mParentProjectPath</i>
     */
    public String getParentProjectPath() {
        return mParentProjectPath;
    }
    /**
     * The parent project path has no modified flag. Setting it never makes modified() true, and
     * clean() leaves it alone.
     */
    private String mParentProjectPath;

    /**
     * Set the parent project path
     */
    public void setParentProjectPath(String x) {
        mParentProjectPath = x;
    }

    @Override
    public String toString() {
        // Only the id and the string fields are printed, with null shown as "null". Dates, counts,
        // flags and the access control bytes are left out.
        return "" + 
            mId + "," +
            mName + "," +
            mLastModComment + "," +
            mCreator + "," +
            mLastModifier + "," +
            mLockOwner;
    }
}
