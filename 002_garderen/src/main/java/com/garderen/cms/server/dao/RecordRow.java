package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

	/**
	 * Holds one vgnRecord row together with its base object fields. Every tracked property pairs a
	 * value with a flag that its setter raises. modified() ORs the flags and clean() lowers them,
	 * leaving values as they are.
	 */
	public class RecordRow implements IRecordItemRow
    {

/**
 * Setter for property recordSource.
 * @param x New value of property recordSource.
 */
public void setRecordSource(ObjectId x) {
    // The flag is raised on every call, even when the new value equals the old one. A setter call
    // alone is enough to mark the column changed.
    mRecordSource = x;
    mModRecordSource = true;
}

public boolean modRecordSource() { return mModRecordSource; }

/**
 * Getter for property recordSource.
 * @return Value of property recordSource.
 */
public ObjectId getRecordSource() {
    return mRecordSource;
}
	    private ObjectId mRecordSource;	
		private boolean mModRecordSource = false;	


/**
 * Setter for property id.
 * @param x New value of property id.
 */
public void setId(ObjectId x) {
    mId = x;
    mModId = true;
}

public boolean modId() { return mModId; }

/**
 * Getter for property id.
 * @return Value of property id.
 */
public ObjectId getId() {
    return mId;
}
	    private ObjectId mId;	
		private boolean mModId = false;	


/**
 * Setter for property type.
 * @param x New value of property type.
 */
public void setType(CMSObjectType x) {
    mType = x;
    mModType = true;
}

public boolean modType() { return mModType; }

/**
 * Getter for property type.
 * @return Value of property type.
 */
public CMSObjectType getType() {
    return mType;
}
	    /**
	     * findByPrimaryKeyForAppsvcs never sets type or deploymentTypeId. A row it loads keeps
	     * null and 0 here, with both flags false.
	     */
	    private CMSObjectType mType;	
		private boolean mModType = false;	


/**
 * Setter for property deploymentTypeId.
 * @param x New value of property deploymentTypeId.
 */
public void setDeploymentTypeId(int x) {
    mDeploymentTypeId = x;
    mModDeploymentTypeId = true;
}

public boolean modDeploymentTypeId() { return mModDeploymentTypeId; }

/**
 * Getter for property deploymentTypeId.
 * @return Value of property deploymentTypeId.
 */
public int getDeploymentTypeId() {
    return mDeploymentTypeId;
}
	    private int mDeploymentTypeId;	
		private boolean mModDeploymentTypeId = false;	


/**
 * Setter for property name.
 * @param x New value of property name.
 */
public void setName(String x) {
    mName = x;
    mModName = true;
}

public boolean modName() { return mModName; }

/**
 * Getter for property name.
 * @return Value of property name.
 */
public String getName() {
    return mName;
}
	    private String mName;	
		private boolean mModName = false;	


/**
 * This is a static check only. setName does not call it, so a value that fails validation can
 * still be stored.
 */
public static void validateName(String x) {
  ObjectNameValidator.validate(x, false);
}


/**
 * Setter for property lastModComment.
 * @param x New value of property lastModComment.
 */
public void setLastModComment(String x) {
    mLastModComment = x;
    mModLastModComment = true;
}

public boolean modLastModComment() { return mModLastModComment; }

/**
 * Getter for property lastModComment.
 * @return Value of property lastModComment.
 */
public String getLastModComment() {
    return mLastModComment;
}
	    private String mLastModComment;	
		private boolean mModLastModComment = false;	

/**
 * Static check only, and setLastModComment does not call it.
 */
public static void validateLastModComment(String x) {
  BigStringValidator.validate(x, true);
}


/**
 * Setter for property creationTime.
 * @param x New value of property creationTime.
 */
public void setCreationTime(Date x) {
    mCreationTime = x;
    mModCreationTime = true;
}

public boolean modCreationTime() { return mModCreationTime; }

/**
 * Getter for property creationTime.
 * @return Value of property creationTime.
 */
public Date getCreationTime() {
    return mCreationTime;
}
	    private Date mCreationTime;	
		private boolean mModCreationTime = false;	


/**
 * Setter for property creator.
 * @param x New value of property creator.
 */
public void setCreator(String x) {
    mCreator = x;
    mModCreator = true;
}

public boolean modCreator() { return mModCreator; }

/**
 * Getter for property creator.
 * @return Value of property creator.
 */
public String getCreator() {
    return mCreator;
}
	    private String mCreator;	
		private boolean mModCreator = false;	


/**
 * Static check only, and setCreator does not call it.
 */
public static void validateCreator(String x) {
  UserNameValidator.validate(x, true);
}


/**
 * Setter for property lastModTime.
 * @param x New value of property lastModTime.
 */
public void setLastModTime(Date x) {
    mLastModTime = x;
    mModLastModTime = true;
}

public boolean modLastModTime() { return mModLastModTime; }

/**
 * Getter for property lastModTime.
 * @return Value of property lastModTime.
 */
public Date getLastModTime() {
    return mLastModTime;
}
	    private Date mLastModTime;	
		private boolean mModLastModTime = false;	


/**
 * Setter for property lastModifier.
 * @param x New value of property lastModifier.
 */
public void setLastModifier(String x) {
    mLastModifier = x;
    mModLastModifier = true;
}

public boolean modLastModifier() { return mModLastModifier; }

/**
 * Getter for property lastModifier.
 * @return Value of property lastModifier.
 */
public String getLastModifier() {
    return mLastModifier;
}
	    private String mLastModifier;	
		private boolean mModLastModifier = false;	


/**
 * Static check only, and setLastModifier does not call it.
 */
public static void validateLastModifier(String x) {
  UserNameValidator.validate(x, true);
}


/**
 * Setter for property modCount.
 * @param x New value of property modCount.
 */
public void setModCount(int x) {
    mModCount = x;
    mModModCount = true;
}

public boolean modModCount() { return mModModCount; }

/**
 * Getter for property modCount.
 * @return Value of property modCount.
 */
public int getModCount() {
    return mModCount;
}
	    private int mModCount;	
		private boolean mModModCount = false;	


/**
 * Setter for property pubModCount1.
 * @param x New value of property pubModCount1.
 */
public void setPubModCount1(int x) {
    mPubModCount1 = x;
    mModPubModCount1 = true;
}

public boolean modPubModCount1() { return mModPubModCount1; }

/**
 * Getter for property pubModCount1.
 * @return Value of property pubModCount1.
 */
public int getPubModCount1() {
    return mPubModCount1;
}
	    private int mPubModCount1;	
		private boolean mModPubModCount1 = false;	


/**
 * Setter for property pubModCount2.
 * @param x New value of property pubModCount2.
 */
public void setPubModCount2(int x) {
    mPubModCount2 = x;
    mModPubModCount2 = true;
}

public boolean modPubModCount2() { return mModPubModCount2; }

/**
 * Getter for property pubModCount2.
 * @return Value of property pubModCount2.
 */
public int getPubModCount2() {
    return mPubModCount2;
}
	    private int mPubModCount2;	
		private boolean mModPubModCount2 = false;	


/**
 * Setter for property lockCount.
 * @param x New value of property lockCount.
 */
public void setLockCount(int x) {
    mLockCount = x;
    mModLockCount = true;
}

public boolean modLockCount() { return mModLockCount; }

/**
 * Getter for property lockCount.
 * @return Value of property lockCount.
 */
public int getLockCount() {
    return mLockCount;
}
	    private int mLockCount;	
		private boolean mModLockCount = false;	


/**
 * Setter for property lockOwner.
 * @param x New value of property lockOwner.
 */
public void setLockOwner(String x) {
    mLockOwner = x;
    mModLockOwner = true;
}

public boolean modLockOwner() { return mModLockOwner; }

/**
 * Getter for property lockOwner.
 * @return Value of property lockOwner.
 */
public String getLockOwner() {
    return mLockOwner;
}
	    private String mLockOwner;	
		private boolean mModLockOwner = false;	


/**
 * Static check only, and setLockOwner does not call it.
 */
public static void validateLockOwner(String x) {
  UserNameValidator.validate(x, true);
}


/**
 * Setter for property lockTime.
 * @param x New value of property lockTime.
 */
public void setLockTime(Date x) {
    mLockTime = x;
    mModLockTime = true;
}

public boolean modLockTime() { return mModLockTime; }

/**
 * Getter for property lockTime.
 * @return Value of property lockTime.
 */
public Date getLockTime() {
    return mLockTime;
}
	    private Date mLockTime;	
		private boolean mModLockTime = false;	


/**
 * Setter for property accessControl.
 * @param x New value of property accessControl.
 */
public void setAccessControl(byte[] x) {
    // Keeps the caller's array reference. Later changes to that array alter this row without
    // raising the flag.
    mAccessControl = x;
    mModAccessControl = true;
}

public boolean modAccessControl() { return mModAccessControl; }

/**
 * Getter for property accessControl.
 * @return Value of property accessControl.
 */
public byte[] getAccessControl() {
    return mAccessControl;
}
	    private byte[] mAccessControl;	
		private boolean mModAccessControl = false;	


/**
 * Setter for property parentProjectId.
 * @param x New value of property parentProjectId.
 */
public void setParentProjectId(ObjectId x) {
    mParentProjectId = x;
    mModParentProjectId = true;
}

public boolean modParentProjectId() { return mModParentProjectId; }

/**
 * Getter for property parentProjectId.
 * @return Value of property parentProjectId.
 */
public ObjectId getParentProjectId() {
    return mParentProjectId;
}
	    private ObjectId mParentProjectId;	
		private boolean mModParentProjectId = false;	


/**
 * Setter for property autoChangeHistoryTracking.
 * @param x New value of property autoChangeHistoryTracking.
 */
public void setAutoChangeHistoryTracking(boolean x) {
    mAutoChangeHistoryTracking = x;
    mModAutoChangeHistoryTracking = true;
}

public boolean modAutoChangeHistoryTracking() { return mModAutoChangeHistoryTracking; }

/**
 * Getter for property autoChangeHistoryTracking.
 * @return Value of property autoChangeHistoryTracking.
 */
public boolean getAutoChangeHistoryTracking() {
    return mAutoChangeHistoryTracking;
}
	    /**
	     * Defaults to false until set. A loaded row takes the column value, with NULL read as
	     * false.
	     */
	    private boolean mAutoChangeHistoryTracking;	
		private boolean mModAutoChangeHistoryTracking = false;	


		/**
		 * This field has no modification flag, so modified() and clean() ignore it, and
		 * setParentProjectPath never marks the row changed.
		 */
		private String mParentProjectPath;
    
	    /**
	     * Returns true if any of the 19 tracked flags is set. The parent project path is never
	     * counted.
	     */
	    public boolean modified()
	    {
	        boolean result = false;

	        if (mModRecordSource
|| mModId
|| mModType
|| mModDeploymentTypeId
|| mModName
|| mModLastModComment
|| mModCreationTime
|| mModCreator
|| mModLastModTime
|| mModLastModifier
|| mModModCount
|| mModPubModCount1
|| mModPubModCount2
|| mModLockCount
|| mModLockOwner
|| mModLockTime
|| mModAccessControl
|| mModParentProjectId
|| mModAutoChangeHistoryTracking
	        )
	        { result = true; }

	        return result;
	    }

	    /**
	     * Lowers all 19 flags without touching values. The loader calls this after filling the row
	     * so that it starts out unmodified.
	     */
	    public void clean()
	    {

mModRecordSource=false;
mModId=false;
mModType=false;
mModDeploymentTypeId=false;
mModName=false;
mModLastModComment=false;
mModCreationTime=false;
mModCreator=false;
mModLastModTime=false;
mModLastModifier=false;
mModModCount=false;
mModPubModCount1=false;
mModPubModCount2=false;
mModLockCount=false;
mModLockOwner=false;
mModLockTime=false;
mModAccessControl=false;
mModParentProjectId=false;
mModAutoChangeHistoryTracking=false;	
		

	    }

	    /**
	     * Lists the id and the five string fields, comma separated, and a null field prints as
	     * null. Dates, counts and the access control bytes are left out.
	     */
	    @Override
	    public String toString()    
	    {
	        String result = "";

	        result += mId;
	        result += "," + mName;
	        result += "," + mLastModComment;
	        result += "," + mCreator;
	        result += "," + mLastModifier;
	        result += "," + mLockOwner;

	        return result;
	    
	    }

        public String getParentProjectPath() {
            return mParentProjectPath;
        }

        public void setParentProjectPath(String s) {
            mParentProjectPath = s;
        }
    }
