/*
 * Holds one taxonomy object's row values, pairing each of twenty-two columns with a flag that its
 * setter raises, so a caller can learn which values were assigned since the last clean(). The
 * flags record assignment, not change: setting a value equal to the current one still marks it.
 * modified() reports whether any flag is up, and clean() lowers them all while keeping the values.
 * Static validate methods apply length limits before a value is stored, because the setters check
 * nothing. The twenty-two flagged fields match the twenty-two columns read by TaxonomyDao's
 * select.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class TaxonomyRow implements ICMSObjectRow {
    /**
     * A primitive boolean defaults to false, so getSingleAssocMode() returns false until set. Only
     * the flag tells an unset field apart from one set to false.
     */
    private boolean mSingleAssocMode;
	private boolean mModSingleAssocMode = false;
	public void setSingleAssocMode(boolean x) {
		mSingleAssocMode = x;
		mModSingleAssocMode = true;
	}
	
	public boolean modSingleAssocMode() {
		return mModSingleAssocMode;
	}
	
	public boolean getSingleAssocMode() {
		return mSingleAssocMode;
	}
	
    private ObjectId mId;
	private boolean mModId = false;
    /**
     * Follows the same pattern as the other setters in a different layout. It stores the reference
     * as given, null included, and marks the id as set.
     */
    public void setId( ObjectId id )
    {
        mId = id;
        mModId = true;
    }
    public boolean modId() { return mModId; }
    public ObjectId getId() { return mId; }

    private CMSObjectType mType;
	private boolean mModType = false;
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
	
    /**
     * Like the other int counters, this reads 0 before any setter runs. Check
     * modDeploymentTypeId() to tell that apart from a stored 0.
     */
    private int mDeploymentTypeId;
	private boolean mModDeploymentTypeId = false;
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
	
    private String mName;
	private boolean mModName = false;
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
	 * Names are validated as non-nullable. The comment, creator, modifier and lock owner
	 * validators below pass true instead.
	 */
	static public void validateName(String s) {
		ObjectNameValidator.validate( s, false );
	}

    private String mLastModComment;
	private boolean mModLastModComment = false;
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
	 * The nullable argument is true here, unlike the one used for names.
	 */
	static public void validateLastModComment(String s) {
		BigStringValidator.validate( s, true );
	}

    /**
     * The Date is kept by reference, so mutating the caller's Date afterwards changes this row
     * without raising the flag.
     */
    private Date mCreationTime;
	private boolean mModCreationTime = false;
    public void setCreationTime( Date date )
    {
        mCreationTime = date;
        mModCreationTime = true;
    }
    public boolean modCreationTime() { return mModCreationTime; }
    public Date getCreationTime() { return mCreationTime; }

    private String mCreator;
	private boolean mModCreator = false;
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
	 * UserNameValidator lets null through here and rejects names longer than 80 characters with
	 * IllegalArgumentException. validateLastModifier and validateLockOwner apply the same rule.
	 */
	static public void validateCreator(String s) {
		UserNameValidator.validate( s, true );
	}

    private Date mLastModTime;
	private boolean mModLastModTime = false;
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
	
    private String mLastModifier;
	private boolean mModLastModifier = false;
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
	static public void validateLastModifier(String s) {
		UserNameValidator.validate( s, true );
	}

    /**
     * modCount, pubModCount1 and pubModCount2 are the three counters that TaxonomyDao's select
     * compares against vgnObjectSnapshotSet to find objects without a matching snapshotType 3 row.
     */
    private int mModCount;
	private boolean mModModCount = false;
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
	
    private int mLockCount;
	private boolean mModLockCount = false;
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
	
    private String mLockOwner;
	private boolean mModLockOwner = false;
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
	static public void validateLockOwner(String s) {
		UserNameValidator.validate( s, true );
	}

    private Date mLockTime;
	private boolean mModLockTime = false;
    public void setLockTime( Date date )
    {
        mLockTime = date;
        mModLockTime = true;
    }
    public boolean modLockTime() { return mModLockTime; }
    public Date getLockTime() { return mLockTime; }

    /**
     * The array is stored and returned as the same instance. Edits to its contents after
     * setAccessControl are not flagged and show through getAccessControl.
     */
    private byte[] mAccessControl;
	private boolean mModAccessControl = false;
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
	
    private ObjectId mParentProjectId;
	private boolean mModParentProjectId = false;
    public void setParentProjectId( ObjectId id )
    {
        mParentProjectId = id;
        mModParentProjectId = true;
    }
    public boolean modParentProjectId() { return mModParentProjectId; }
    public ObjectId getParentProjectId() { return mParentProjectId; }

    private boolean mAutoChangeHistoryTracking;
	private boolean mModAutoChangeHistoryTracking = false;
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
	
    private int mPubModCount1;
	private boolean mModPubModCount1 = false;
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
	
    private int mPubModCount2;
	private boolean mModPubModCount2 = false;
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
	
    /**
     * Unlike the Date-typed times above, this is a primitive long and reads 0 until set.
     */
    private long mPubModTime;
	private boolean mModPubModTime = false;
	public void setPubModTime(long x) {
		mPubModTime = x;
		mModPubModTime = true;
	}
	
	public boolean modPubModTime() {
		return mModPubModTime;
	}
	
	public long getPubModTime() {
		return mPubModTime;
	}
	
    private ObjectId mLocaleId;
	private boolean mModLocaleId = false;
    public void setLocaleId( ObjectId id )
    {
        mLocaleId = id;
        mModLocaleId = true;
    }
    public boolean modLocaleId() { return mModLocaleId; }
    public ObjectId getLocaleId() { return mLocaleId; }

    private ObjectId mTranslationGroupId;
	private boolean mModTranslationGroupId = false;
    public void setTranslationGroupId( ObjectId id )
    {
        mTranslationGroupId = id;
        mModTranslationGroupId = true;
    }
    public boolean modTranslationGroupId() { return mModTranslationGroupId; }
    public ObjectId getTranslationGroupId() { return mTranslationGroupId; }

    /**
     * Returns true when any one of the twenty-two flags is set. Values are never compared, so a
     * field set back to its old value still counts.
     */
    public boolean modified() {
        boolean result = false;
        if ( mModSingleAssocMode ||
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
             mModTranslationGroupId ) {
            result = true;
        }
        return result;
    }
    
    /**
     * Lowers every flag and keeps all values, so modified() returns false until some setter runs
     * again.
     */
    public void clean() {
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
     * This field has no flag. Setting it never makes modified() true, clean() leaves it alone, and
     * toString omits it.
     */
    private String mParentProjectPath;
	public String getParentProjectPath() {
	    return mParentProjectPath;
	}
	public void setParentProjectPath(String x) {
	    mParentProjectPath = x;
    }
    
    /**
     * Lists values in field order but leaves out singleAssocMode, accessControl and
     * parentProjectPath. Null values print as "null".
     */
    public String toString() {
        return "" + mId + "," + mType + "," + mDeploymentTypeId + "," + mName + "," + mLastModComment + "," + mCreationTime + "," + mCreator + "," + mLastModTime + "," + mLastModifier + "," + mModCount + "," + mLockCount + "," + mLockOwner + "," + mLockTime + "," + mParentProjectId + "," + mAutoChangeHistoryTracking + "," + mPubModCount1 + "," + mPubModCount2 + "," + mPubModTime + "," + mLocaleId + "," + mTranslationGroupId;
    }
}
