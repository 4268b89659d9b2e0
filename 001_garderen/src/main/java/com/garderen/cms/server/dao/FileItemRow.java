/*
 * Holds one file item's column values in memory and tracks which of them have been assigned since
 * the row was created or last cleaned. Each column has a value field and a boolean flag; its
 * setter stores the value and raises the flag, while its getter reads the value only. modified()
 * reports whether any flag is raised and clean() lowers every flag, so the flags describe changes
 * made between two calls to clean(). The static validate methods pass a candidate value to a
 * validator class and are separate from the setters, which store any value unchecked.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * Data object (row) representing an object instance.
 */
public class FileItemRow implements IFileItemRow, java.io.Serializable
{
	/**
	 * File source ID.
	 */
	public void setFileSourceId( ObjectId x )
	{
		mFileSourceId = x;
		// The flag is raised on every call, even when the new value equals the old one, so setting
		// a column to its current value still makes modified() return true.
		mModFileSourceId = true;
	}
	public boolean modFileSourceId()
	{
		return mModFileSourceId;
	}
	public ObjectId getFileSourceId()
	{
		return mFileSourceId;
	}
	private ObjectId mFileSourceId;
	/**
	 * Every flag starts false, so a newly constructed row reports modified() as false until some
	 * setter runs.
	 */
	private boolean mModFileSourceId = false;

	/**
	 * File modification time.
	 */
	public void setFileModTime( String x )
	{
		mFileModTime = x;
		mModFileModTime = true;
	}
	public boolean modFileModTime()
	{
		return mModFileModTime;
	}
	public String getFileModTime()
	{
		return mFileModTime;
	}
	private String mFileModTime;
	private boolean mModFileModTime = false;
	public static void validateFileModTime( String x ) throws IllegalArgumentException
	{
		// Placement path and name pass false as the second validator argument, while file mod
		// time, file size, comment and user-name columns pass true; keep this argument consistent
		// when adding a column of the same kind.
		SmallStringValidator.validate( x, true );
	}

	/**
	 * File size.
	 */
	public void setFileSize( String x )
	{
		mFileSize = x;
		mModFileSize = true;
	}
	public boolean modFileSize()
	{
		return mModFileSize;
	}
	public String getFileSize()
	{
		return mFileSize;
	}
	private String mFileSize;
	private boolean mModFileSize = false;
	public static void validateFileSize( String x ) throws IllegalArgumentException
	{
		SmallStringValidator.validate( x, true );
	}

	/**
	 * Placement path.
	 */
	public void setPlacementPath( String x )
	{
		mPlacementPath = x;
		mModPlacementPath = true;
	}
	public boolean modPlacementPath()
	{
		return mModPlacementPath;
	}
	public String getPlacementPath()
	{
		return mPlacementPath;
	}
	private String mPlacementPath;
	private boolean mModPlacementPath = false;
	public static void validatePlacementPath( String x ) throws IllegalArgumentException
	{
		TreePathValidator.validate( x, false );
	}

	/**
	 * File size as a numeric quantity.
	 */
	public void setFileSizeInt( long x )
	{
		// The numeric size is stored apart from the string size, and neither setter touches the
		// other field, so a caller that changes one must set the other to keep them in agreement.
		mFileSizeInt = x;
		mModFileSizeInt = true;
	}
	public boolean modFileSizeInt()
	{
		return mModFileSizeInt;
	}
	public long getFileSizeInt()
	{
		return mFileSizeInt;
	}
	/**
	 * A long that was never set reads as 0; check modFileSizeInt() to tell an assigned 0 from the
	 * default.
	 */
	private long mFileSizeInt;
	private boolean mModFileSizeInt = false;

	/**
	 * Object ID.
	 */
	public void setId( ObjectId x )
	{
		mId = x;
		mModId = true;
	}
	public boolean modId()
	{
		return mModId;
	}
	public ObjectId getId()
	{
		return mId;
	}
	private ObjectId mId;
	private boolean mModId = false;

	/**
	 * Object type.
	 */
	public void setType( CMSObjectType x )
	{
		mType = x;
		mModType = true;
	}
	public boolean modType()
	{
		return mModType;
	}
	public CMSObjectType getType()
	{
		return mType;
	}
	private CMSObjectType mType;
	private boolean mModType = false;

	/**
	 * Deployment type ID.
	 */
	public void setDeploymentTypeId( int x )
	{
		mDeploymentTypeId = x;
		mModDeploymentTypeId = true;
	}
	public boolean modDeploymentTypeId()
	{
		return mModDeploymentTypeId;
	}
	public int getDeploymentTypeId()
	{
		return mDeploymentTypeId;
	}
	/**
	 * An unset int reads as 0 here, as do the other int counters below.
	 */
	private int mDeploymentTypeId;
	private boolean mModDeploymentTypeId = false;

	/**
	 * Object name.
	 */
	public void setName( String x )
	{
		mName = x;
		mModName = true;
	}
	public boolean modName()
	{
		return mModName;
	}
	public String getName()
	{
		return mName;
	}
	private String mName;
	private boolean mModName = false;
	public static void validateName( String x ) throws IllegalArgumentException
	{
		ObjectNameValidator.validate( x, false );
	}

	/**
	 * Last-modified comment.
	 */
	public void setLastModComment( String x )
	{
		mLastModComment = x;
		mModLastModComment = true;
	}
	public boolean modLastModComment()
	{
		return mModLastModComment;
	}
	public String getLastModComment()
	{
		return mLastModComment;
	}
	private String mLastModComment;
	private boolean mModLastModComment = false;
	public static void validateLastModComment( String x ) throws IllegalArgumentException
	{
		BigStringValidator.validate( x, true );
	}

	/**
	 * Creation time.
	 */
	public void setCreationTime( Date x )
	{
		// The Date reference itself is stored, so changing that Date object later also changes
		// this row's value but does not raise the flag.
		mCreationTime = x;
		mModCreationTime = true;
	}
	public boolean modCreationTime()
	{
		return mModCreationTime;
	}
	public Date getCreationTime()
	{
		return mCreationTime;
	}
	private Date mCreationTime;
	private boolean mModCreationTime = false;

	/**
	 * Creator.
	 */
	public void setCreator( String x )
	{
		mCreator = x;
		mModCreator = true;
	}
	public boolean modCreator()
	{
		return mModCreator;
	}
	public String getCreator()
	{
		return mCreator;
	}
	private String mCreator;
	private boolean mModCreator = false;
	public static void validateCreator( String x ) throws IllegalArgumentException
	{
		UserNameValidator.validate( x, true );
	}

	/**
	 * Last modification time.
	 */
	public void setLastModTime( Date x )
	{
		mLastModTime = x;
		mModLastModTime = true;
	}
	public boolean modLastModTime()
	{
		return mModLastModTime;
	}
	public Date getLastModTime()
	{
		return mLastModTime;
	}
	private Date mLastModTime;
	private boolean mModLastModTime = false;

	/**
	 * Last modifier.
	 */
	public void setLastModifier( String x )
	{
		mLastModifier = x;
		mModLastModifier = true;
	}
	public boolean modLastModifier()
	{
		return mModLastModifier;
	}
	public String getLastModifier()
	{
		return mLastModifier;
	}
	private String mLastModifier;
	private boolean mModLastModifier = false;
	public static void validateLastModifier( String x ) throws IllegalArgumentException
	{
		UserNameValidator.validate( x, true );
	}

	/**
	 * Modification count.
	 */
	public void setModCount( int x )
	{
		mModCount = x;
		mModModCount = true;
	}
	public boolean modModCount()
	{
		return mModModCount;
	}
	public int getModCount()
	{
		return mModCount;
	}
	private int mModCount;
	private boolean mModModCount = false;

	/**
	 * Number of locks granted.
	 */
	public void setLockCount( int x )
	{
		mLockCount = x;
		mModLockCount = true;
	}
	public boolean modLockCount()
	{
		return mModLockCount;
	}
	public int getLockCount()
	{
		return mLockCount;
	}
	private int mLockCount;
	private boolean mModLockCount = false;

	/**
	 * Current object lock owner.
	 */
	public void setLockOwner( String x )
	{
		mLockOwner = x;
		mModLockOwner = true;
	}
	public boolean modLockOwner()
	{
		return mModLockOwner;
	}
	public String getLockOwner()
	{
		return mLockOwner;
	}
	private String mLockOwner;
	private boolean mModLockOwner = false;
	public static void validateLockOwner( String x ) throws IllegalArgumentException
	{
		UserNameValidator.validate( x, true );
	}

	/**
	 * Lock time.
	 */
	public void setLockTime( Date x )
	{
		mLockTime = x;
		mModLockTime = true;
	}
	public boolean modLockTime()
	{
		return mModLockTime;
	}
	public Date getLockTime()
	{
		return mLockTime;
	}
	private Date mLockTime;
	private boolean mModLockTime = false;

	/**
	 * Access control block, held as an array of octets.
	 */
	public void setAccessControl( byte[] x )
	{
		// The array reference is stored as given, so later writes into the caller's array change
		// this row's access control block without raising mModAccessControl.
		mAccessControl = x;
		mModAccessControl = true;
	}
	public boolean modAccessControl()
	{
		return mModAccessControl;
	}
	public byte[] getAccessControl()
	{
		// Returns the stored array itself, so writing into the result alters the row without
		// raising the flag.
		return mAccessControl;
	}
	private byte[] mAccessControl;
	private boolean mModAccessControl = false;

	/**
	 * Parent project ID.
	 */
	public void setParentProjectId( ObjectId x )
	{
		mParentProjectId = x;
		mModParentProjectId = true;
	}
	public boolean modParentProjectId()
	{
		return mModParentProjectId;
	}
	public ObjectId getParentProjectId()
	{
		return mParentProjectId;
	}
	private ObjectId mParentProjectId;
	private boolean mModParentProjectId = false;

	/**
	 * Indicates whether automatic change history tracking is enabled for the
	 * object or not.
	 */
	public void setAutoChangeHistoryTracking( boolean x )
	{
		mAutoChangeHistoryTracking = x;
		mModAutoChangeHistoryTracking = true;
	}
	public boolean modAutoChangeHistoryTracking()
	{
		return mModAutoChangeHistoryTracking;
	}
	public boolean getAutoChangeHistoryTracking()
	{
		return mAutoChangeHistoryTracking;
	}
	/**
	 * A primitive boolean defaults to false, so without the flag a stored false cannot be told
	 * apart from a value that was never assigned.
	 */
	private boolean mAutoChangeHistoryTracking;
	private boolean mModAutoChangeHistoryTracking = false;

	/**
	 * Backing object publish modification counter #1.
	 */
	public void setPubModCount1( int x )
	{
		mPubModCount1 = x;
		mModPubModCount1 = true;
	}
	public boolean modPubModCount1()
	{
		return mModPubModCount1;
	}
	public int getPubModCount1()
	{
		return mPubModCount1;
	}
	private int mPubModCount1;
	private boolean mModPubModCount1 = false;

	/**
	 * Backing object publish modification counter #2.
	 */
	public void setPubModCount2( int x )
	{
		mPubModCount2 = x;
		mModPubModCount2 = true;
	}
	public boolean modPubModCount2()
	{
		return mModPubModCount2;
	}
	public int getPubModCount2()
	{
		return mPubModCount2;
	}
	private int mPubModCount2;
	private boolean mModPubModCount2 = false;

	/**
	 * Backing object publish modification time.
	 */
	public void setPubModTime( long x )
	{
		mPubModTime = x;
		mModPubModTime = true;
	}
	public boolean modPubModTime()
	{
		return mModPubModTime;
	}
	public long getPubModTime()
	{
		return mPubModTime;
	}
	private long mPubModTime;
	private boolean mModPubModTime = false;

	/**
	 * Object ID of a project locale component.
	 */
	public void setLocaleId( ObjectId x )
	{
		mLocaleId = x;
		mModLocaleId = true;
	}
	public boolean modLocaleId()
	{
		return mModLocaleId;
	}
	public ObjectId getLocaleId()
	{
		return mLocaleId;
	}
	private ObjectId mLocaleId;
	private boolean mModLocaleId = false;

	/**
	 * Object ID of a translation group.
	 */
	public void setTranslationGroupId( ObjectId x )
	{
		mTranslationGroupId = x;
		mModTranslationGroupId = true;
	}
	public boolean modTranslationGroupId()
	{
		return mModTranslationGroupId;
	}
	public ObjectId getTranslationGroupId()
	{
		return mTranslationGroupId;
	}
	private ObjectId mTranslationGroupId;
	private boolean mModTranslationGroupId = false;
	/**
	 * For example, a fresh row on which only setName("a") was called returns true here; after
	 * clean() the same row returns false, although getName() still returns "a".
	 */
	public boolean modified()
	{
		boolean result = false;
		// This condition must list the same 26 flags that clean() resets; a new column whose flag
		// is missing here will never make the row report itself as modified.
		if ( mModFileSourceId ||
			mModFileModTime ||
			mModFileSize ||
			mModPlacementPath ||
			mModFileSizeInt ||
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
			mModTranslationGroupId 
		)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Only the flags are reset; every value stays in place, so getters return the same results
	 * before and after this call.
	 */
	public void clean()
	{
		mModFileSourceId = false;
		mModFileModTime = false;
		mModFileSize = false;
		mModPlacementPath = false;
		mModFileSizeInt = false;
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

	// path of the parent project; not tracked by modified()
	private String mParentProjectPath;
	
	public String getParentProjectPath()
	{
		return mParentProjectPath;
	}
	public void setParentProjectPath( String parentProjectPath )
	{
		// No flag is raised here, and clean() leaves this field unchanged as well, so the parent
		// project path lasts through clean() and is never reported as a change.
		mParentProjectPath = parentProjectPath;
	}
	
    public String toString()
    {
        // Values are joined with commas in field order, null objects print as "null" and Dates
        // print in their default toString form; because text such as a name or comment may itself
        // contain commas, this output cannot be split back into its fields reliably.
        return ""+
            mFileModTime +"," +
            mFileSize  +","+
            mFileSizeInt +","+
            mId +","+
            mType +","+
            mDeploymentTypeId +","+
            mName +","+
            mLastModComment +","+
            mCreationTime +","+
            mCreator +","+
            mLastModTime +","+
            mLastModifier +","+
            mModCount +","+
            mLockCount +","+
            mLockOwner  +","+
            mLockTime +","+
            mParentProjectId +","+
            mAutoChangeHistoryTracking +","+
            mPubModCount1 +","+
            mPubModCount2 +","+
            mPubModTime +","+
            mLocaleId +","+
            mTranslationGroupId;
	}
}
