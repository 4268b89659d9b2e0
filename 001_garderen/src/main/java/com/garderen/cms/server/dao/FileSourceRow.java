/*
 * Holds the field values of one file source, and pairs each field with a flag its setter raises so
 * callers can see which fields were set since construction or the last clean(). Four
 * source-specific fields come first: writability, mount path, pending deletion and scan id. They
 * are followed by the same id, naming, audit, lock, access, publication and locale fields, with
 * the same flag rules, as the file record item row. modified() ORs all flags and clean() lowers
 * them while keeping the values. Validation is static and separate from setting, and the parent
 * project path methods keep nothing.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class FileSourceRow implements ICMSObjectRow
{
	/**
	 * The value starts false, so getCmsWritable() returning false looks the same whether or not it
	 * was ever set; modCmsWritable() tells the two apart.
	 */
	private boolean mCmsWritable;
	private boolean mModCmsWritable = false;
	
	/**
	 * Raises the flag on every call, even when the value matches the one already stored.
	 */
	public void setCmsWritable(boolean value)
	{
		mCmsWritable = value;
		mModCmsWritable = true;
	}
	
	public boolean modCmsWritable() { return mModCmsWritable; }
	
	public boolean getCmsWritable() { return mCmsWritable; }
	
	private String mMountPath;
	private boolean mModMountPath = false;
	
	public void setMountPath(String x)
	{
		mMountPath = x;
		mModMountPath = true;
	}
	
	public boolean modMountPath() { return mModMountPath; }
	
	public String getMountPath() { return mMountPath; }
	
	/**
	 * Mount paths use the big string validator with false, while the last-mod comment below uses
	 * the same validator with true; the meaning of that flag belongs to the validator.
	 */
	public static void validateMountPath(String value)
	{
		BigStringValidator.validate(value, false);
	}
	
	/**
	 * Like writability, this reads false until set, so only modDeletePending() shows whether false
	 * was actually assigned.
	 */
	private boolean mDeletePending;
	private boolean mModDeletePending = false;
	
	public void setDeletePending(boolean value)
	{
		mDeletePending = value;
		mModDeletePending = true;
	}
	
	public boolean modDeletePending() { return mModDeletePending; }
	
	public boolean getDeletePending() { return mDeletePending; }
	
	/**
	 * A null scan id is also what an unset field returns, so modScanId() is the only way to tell
	 * an explicit null from no assignment.
	 */
	private ObjectId mScanId;
	private boolean mModScanId = false;
	
	public void setScanId(ObjectId x)
	{
		mScanId = x;
		mModScanId = true;
	}
	
	public boolean modScanId() { return mModScanId; }
	
	public ObjectId getScanId() { return mScanId; }
	
	private ObjectId mId;
	private boolean mModId = false;
	
	public void setId(ObjectId x)
	{
		mId = x;
		mModId = true;
	}
	
	public boolean modId() { return mModId; }
	
	public ObjectId getId() { return mId; }
	
	private CMSObjectType mType;
	private boolean mModType = false;
	
	public void setType(CMSObjectType x)
	{
		mType = x;
		mModType = true;
	}
	
	public boolean modType() { return mModType; }
	
	public CMSObjectType getType() { return mType; }
	
	private int mDeploymentTypeId;
	private boolean mModDeploymentTypeId = false;
	
	public void setDeploymentTypeId(int x)
	{
		mDeploymentTypeId = x;
		mModDeploymentTypeId = true;
	}
	
	public boolean modDeploymentTypeId() { return mModDeploymentTypeId; }
	
	public int getDeploymentTypeId() { return mDeploymentTypeId; }
	
	private String mName;
	private boolean mModName = false;
	
	public void setName(String x)
	{
		mName = x;
		mModName = true;
	}
	
	public boolean modName() { return mModName; }
	
	public String getName() { return mName; }
	
	/**
	 * Only checks; setName stores any string, including one this method would reject, so callers
	 * must validate first.
	 */
	public static void validateName(String value)
	{
		ObjectNameValidator.validate(value, false);
	}
	
	private String mLastModComment;
	private boolean mModLastModComment = false;
	
	public void setLastModComment(String x)
	{
		mLastModComment = x;
		mModLastModComment = true;
	}
	
	public boolean modLastModComment() { return mModLastModComment; }
	
	public String getLastModComment() { return mLastModComment; }
	
	public static void validateLastModComment(String value)
	{
		BigStringValidator.validate(value, true);
	}
	
	private Date mCreationTime;
	private boolean mModCreationTime = false;
	
	public void setCreationTime(Date x)
	{
		mCreationTime = x;
		mModCreationTime = true;
	}
	
	public boolean modCreationTime() { return mModCreationTime; }
	
	public Date getCreationTime() { return mCreationTime; }
	
	private String mCreator;
	private boolean mModCreator = false;
	
	public void setCreator(String x)
	{
		mCreator = x;
		mModCreator = true;
	}
	
	public boolean modCreator() { return mModCreator; }
	
	public String getCreator() { return mCreator; }
	
	/**
	 * Creator, last modifier and lock owner share the user name check with true, the same calls
	 * the file record item row makes.
	 */
	public static void validateCreator(String value)
	{
		UserNameValidator.validate(value, true);
	}
	
	private Date mLastModTime;
	private boolean mModLastModTime = false;
	
	public void setLastModTime(Date x)
	{
		mLastModTime = x;
		mModLastModTime = true;
	}
	
	public boolean modLastModTime() { return mModLastModTime; }
	
	public Date getLastModTime() { return mLastModTime; }
	
	private String mLastModifier;
	private boolean mModLastModifier = false;
	
	public void setLastModifier(String x)
	{
		mLastModifier = x;
		mModLastModifier = true;
	}
	
	public boolean modLastModifier() { return mModLastModifier; }
	
	public String getLastModifier() { return mLastModifier; }
	
	public static void validateLastModifier(String value)
	{
		UserNameValidator.validate(value, true);
	}
	
	/**
	 * The counts are plain ints that this class stores as given and never increments; any counting
	 * is left to the caller.
	 */
	private int mModCount;
	private boolean mModModCount = false;
	
	public void setModCount(int x)
	{
		mModCount = x;
		mModModCount = true;
	}
	
	public boolean modModCount() { return mModModCount; }
	
	public int getModCount() { return mModCount; }
	
	private int mLockCount;
	private boolean mModLockCount = false;
	
	public void setLockCount(int x)
	{
		mLockCount = x;
		mModLockCount = true;
	}
	
	public boolean modLockCount() { return mModLockCount; }
	
	public int getLockCount() { return mLockCount; }
	
	private String mLockOwner;
	private boolean mModLockOwner = false;
	
	public void setLockOwner(String x)
	{
		mLockOwner = x;
		mModLockOwner = true;
	}
	
	public boolean modLockOwner() { return mModLockOwner; }
	
	public String getLockOwner() { return mLockOwner; }
	
	public static void validateLockOwner(String value)
	{
		UserNameValidator.validate(value, true);
	}
	
	private Date mLockTime;
	private boolean mModLockTime = false;
	
	public void setLockTime(Date x)
	{
		mLockTime = x;
		mModLockTime = true;
	}
	
	public boolean modLockTime() { return mModLockTime; }
	
	public Date getLockTime() { return mLockTime; }
	
	/**
	 * Kept by reference, so changes made inside the array after the set do not raise the flag;
	 * only a new setAccessControl call does.
	 */
	private byte[] mAccessControl;
	private boolean mModAccessControl = false;
	
	public void setAccessControl(byte[] x)
	{
		mAccessControl = x;
		mModAccessControl = true;
	}
	
	public boolean modAccessControl() { return mModAccessControl; }
	
	public byte[] getAccessControl() { return mAccessControl; }
	
	private ObjectId mParentProjectId;
	private boolean mModParentProjectId = false;
	
	public void setParentProjectId(ObjectId x)
	{
		mParentProjectId = x;
		mModParentProjectId = true;
	}
	
	public boolean modParentProjectId() { return mModParentProjectId; }
	
	public ObjectId getParentProjectId() { return mParentProjectId; }
	
	private boolean mAutoChangeHistoryTracking;
	private boolean mModAutoChangeHistoryTracking = false;
	
	public void setAutoChangeHistoryTracking(boolean x)
	{
		mAutoChangeHistoryTracking = x;
		mModAutoChangeHistoryTracking = true;
	}
	
	public boolean modAutoChangeHistoryTracking() { return mModAutoChangeHistoryTracking; }
	
	public boolean getAutoChangeHistoryTracking() { return mAutoChangeHistoryTracking; }
	
	private int mPubModCount1;
	private boolean mModPubModCount1 = false;
	
	public void setPubModCount1(int x)
	{
		mPubModCount1 = x;
		mModPubModCount1 = true;
	}
	
	public boolean modPubModCount1() { return mModPubModCount1; }
	
	public int getPubModCount1() { return mPubModCount1; }
	
	private int mPubModCount2;
	private boolean mModPubModCount2 = false;
	
	public void setPubModCount2(int x)
	{
		mPubModCount2 = x;
		mModPubModCount2 = true;
	}
	
	public boolean modPubModCount2() { return mModPubModCount2; }
	
	public int getPubModCount2() { return mPubModCount2; }
	
	/**
	 * Reads 0 until set; only modPubModTime() distinguishes an assigned 0 from no assignment.
	 */
	private long mPubModTime;
	private boolean mModPubModTime = false;
	
	public void setPubModTime(long x)
	{
		mPubModTime = x;
		mModPubModTime = true;
	}
	
	public boolean modPubModTime() { return mModPubModTime; }
	
	public long getPubModTime() { return mPubModTime; }
	
	private ObjectId mLocaleId;
	private boolean mModLocaleId = false;
	
	public void setLocaleId(ObjectId x)
	{
		mLocaleId = x;
		mModLocaleId = true;
	}
	
	public boolean modLocaleId() { return mModLocaleId; }
	
	public ObjectId getLocaleId() { return mLocaleId; }
	
	private ObjectId mTranslationGroupId;
	private boolean mModTranslationGroupId = false;
	
	public void setTranslationGroupId(ObjectId x)
	{
		mTranslationGroupId = x;
		mModTranslationGroupId = true;
	}
	
	public boolean modTranslationGroupId() { return mModTranslationGroupId; }
	
	public ObjectId getTranslationGroupId() { return mTranslationGroupId; }
	
	/**
	 * True when any per-field flag is up. A field added to this class must have its flag added to
	 * this OR chain, or setting it alone will not count as a change.
	 */
	public boolean modified()
	{
		boolean result = false;
		if (mModCmsWritable || mModMountPath || mModDeletePending || mModScanId || mModId || mModType || mModDeploymentTypeId || mModName || mModLastModComment || mModCreationTime || mModCreator || mModLastModTime || mModLastModifier || mModModCount || mModLockCount || mModLockOwner || mModLockTime || mModAccessControl || mModParentProjectId || mModAutoChangeHistoryTracking || mModPubModCount1 || mModPubModCount2 || mModPubModTime || mModLocaleId || mModTranslationGroupId)
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Resets the flags only; getters keep returning the last stored values. Any new field's flag
	 * belongs here too.
	 */
	public void clean()
	{
		mModCmsWritable = false;
		mModMountPath = false;
		mModDeletePending = false;
		mModScanId = false;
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
 * A file source keeps no parent project path
 */
	public String getParentProjectPath()
	{
		return null;
	}
	
/**
 * Ignored, since a file source keeps no parent project path
 */
	public void setParentProjectPath(String parentProjectPath)
	{
	}
	
	/**
	 * Prints the mount path first, then the shared fields, comma-joined with nulls shown as null.
	 * For example, with the mount path m and the name n set and nothing else, the output starts
	 * m,null,null,0,n,null, because the id and type are null and the deployment type id is 0.
	 * Flags are not printed.
	 */
	public String toString()
	{
		return "" +
			mMountPath + "," +
			mId + "," +
			mType + "," +
			mDeploymentTypeId + "," +
			mName + "," +
			mLastModComment + "," +
			mCreationTime + "," +
			mCreator + "," +
			mLastModTime + "," +
			mLastModifier + "," +
			mModCount + "," +
			mLockCount + "," +
			mLockOwner + "," +
			mLockTime + "," +
			mParentProjectId + "," +
			mAutoChangeHistoryTracking + "," +
			mPubModCount1 + "," +
			mPubModCount2 + "," +
			mPubModTime + "," +
			mLocaleId + "," +
			mTranslationGroupId;
	}
}
