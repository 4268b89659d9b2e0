/*
 * Holds the field values of one file record item, and pairs each field with a flag that its setter
 * raises. Callers can then tell which fields were assigned since construction or the last clean().
 * Each setter stores its argument as given and sets the matching flag; modified() reports whether
 * any flag is up, and clean() lowers them all without touching the values. The static validate
 * methods check a candidate value through a shared validator and hold no instance state; no setter
 * calls them, so any check must come before the set. The parent project path sits outside this
 * flag scheme.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class FileRecItemRow implements IFileRecItemRow
{
	private ObjectId mFileSourceId;
	/**
	 * Only the setter turns this flag true, and it stays true until clean() runs, even if a later
	 * call stores the same value or null.
	 */
	private boolean mModFileSourceId = false;
	
	/**
	 * Stores the reference without validation or a null check, then marks the field as set.
	 */
	public void setFileSourceId(ObjectId x)
	{
		mFileSourceId = x;
		mModFileSourceId = true;
	}
	
	/**
	 * The getter alone can't show whether this field was set, because an unset field reads as null
	 * just like one explicitly set to null; this flag settles it.
	 */
	public boolean modFileSourceId() { return mModFileSourceId; }
	
	public ObjectId getFileSourceId() { return mFileSourceId; }
	
	private String mFileModTime;
	private boolean mModFileModTime = false;
	
	public void setFileModTime(String x)
	{
		mFileModTime = x;
		mModFileModTime = true;
	}
	
	public boolean modFileModTime() { return mModFileModTime; }
	
	public String getFileModTime() { return mFileModTime; }
	
	/**
	 * Checks a value without storing it, so it has to be called before setFileModTime to have any
	 * effect. The true argument passed here, as for file size, comments and user names, differs
	 * from the false passed for placement path and name; what it means is up to the validator.
	 */
	public static void validateFileModTime(String value)
	{
		SmallStringValidator.validate(value, true);
	}
	
	private String mFileSize;
	private boolean mModFileSize = false;
	
	public void setFileSize(String x)
	{
		mFileSize = x;
		mModFileSize = true;
	}
	
	public boolean modFileSize() { return mModFileSize; }
	
	public String getFileSize() { return mFileSize; }
	
	public static void validateFileSize(String value)
	{
		SmallStringValidator.validate(value, true);
	}
	
	private String mPlacementPath;
	private boolean mModPlacementPath = false;
	
	public void setPlacementPath(String x)
	{
		mPlacementPath = x;
		mModPlacementPath = true;
	}
	
	public boolean modPlacementPath() { return mModPlacementPath; }
	
	public String getPlacementPath() { return mPlacementPath; }
	
	/**
	 * Placement paths go through the tree path validator rather than the plain string validators
	 * used for the file time and size.
	 */
	public static void validatePlacementPath(String value)
	{
		TreePathValidator.validate(value, false);
	}
	
	private ObjectId mRecordSource;
	private boolean mModRecordSource = false;
	
	public void setRecordSource(ObjectId x)
	{
		mRecordSource = x;
		mModRecordSource = true;
	}
	
	public boolean modRecordSource() { return mModRecordSource; }
	
	public ObjectId getRecordSource() { return mRecordSource; }
	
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
	
	/**
	 * A primitive field reads as 0 until set, so a 0 from getDeploymentTypeId is a real value only
	 * when modDeploymentTypeId() is true. The same holds for the other int, long and boolean
	 * fields below.
	 */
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
	 * Names are checked by the object name validator with false, the same call the file source row
	 * makes for its names.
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
	 * Creator, last modifier and lock owner all share the user name check with true, so a change
	 * to that validator affects all three.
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
	 * The array is kept by reference, so writes into its elements after the set change what
	 * getAccessControl returns without raising the flag; only another setAccessControl call marks
	 * the field modified.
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
	 * Gets its answer by OR-ing every per-field flag, so it is true as soon as one setter has run
	 * since construction or the last clean(). A field added to this class needs its flag added
	 * here, or its changes go unreported.
	 */
	public boolean modified()
	{
		boolean result = false;
		if (mModFileSourceId || mModFileModTime || mModFileSize || mModPlacementPath || mModRecordSource || mModId || mModType || mModDeploymentTypeId || mModName || mModLastModComment || mModCreationTime || mModCreator || mModLastModTime || mModLastModifier || mModModCount || mModLockCount || mModLockOwner || mModLockTime || mModAccessControl || mModParentProjectId || mModAutoChangeHistoryTracking || mModPubModCount1 || mModPubModCount2 || mModPubModTime || mModLocaleId || mModTranslationGroupId)
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Leaves all values in place, so afterwards the getters still return the last values while
	 * every mod method returns false. A new field's flag must be listed here too, or it stays
	 * raised across clean() calls.
	 */
	public void clean()
	{
		mModFileSourceId = false;
		mModFileModTime = false;
		mModFileSize = false;
		mModPlacementPath = false;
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
 * Gets the path of the parent project
 */
	public String getParentProjectPath()
	{
		return mParentProjectPath;
	}
	
/**
 * Sets the path of the parent project
 */
	public void setParentProjectPath(String parentProjectPath)
	{
		// Assigning the path raises no flag, so this call never changes what modified() returns,
		// and clean() leaves the path as it is.
		mParentProjectPath = parentProjectPath;
	}
	
	/**
	 * Joins the listed fields with commas in a fixed order and without labels, and a null prints
	 * as the text null. For example, with only the name set to a, the output starts
	 * null,null,null,null,0,a,null, because the file time, size, id and type are null and the
	 * deployment type id is 0. Flags are not part of the output.
	 */
	public String toString()
	{
		return "" +
			mFileModTime + "," +
			mFileSize + "," +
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

	/**
	 * Declared after the methods that use it, which Java allows; it has no matching flag.
	 */
	private String mParentProjectPath;
}
