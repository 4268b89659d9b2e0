/*
 * Holds one vgnAsMoMetaData row as eleven value and flag pairs, so a caller can tell which columns
 * were assigned since the last clean(). The getters return the stored values whether or not their
 * flag is set. The static validate methods delegate to the String*Validator classes and are
 * separate from the setters, which store any value unchecked.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * A Value Object to hold the contents of a row of the 
 * vgnAsMoMetaData table. Each set* method stores a value and marks
 * it as modified; the mod* methods tell whether a value has been set.
 */
public class AsMoMetaDataRow
{
	// Datamembers
	private ObjectId mContentMgmtId;
	/**
	 * Each mMod flag starts false and becomes true in the matching setter, even when the new value
	 * equals the old one. Only clean() resets it.
	 */
	private boolean mModContentMgmtId = false;
	private String mName;
	private boolean mModName = false;
	private String mStatus;
	private boolean mModStatus = false;
	private String mIsModified;
	private boolean mModIsModified = false;
	private ObjectId mObjectTypeId;
	private boolean mModObjectTypeId = false;
	private String mLogicalPath;
	private boolean mModLogicalPath = false;
	/**
	 * The int and long fields default to 0, so their getters return 0 for a value never set; the
	 * mod flag is the only way to tell that apart from an explicit 0.
	 */
	private int mModCount;
	private boolean mModModCount = false;
	private long mPublishDate;
	private boolean mModPublishDate = false;
	private long mUnpublishDate;
	private boolean mModUnpublishDate = false;
	private long mLastPublishDate;
	private boolean mModLastPublishDate = false;
	private long mLastUnpublishDate;
	private boolean mModLastUnpublishDate = false;

	
	/**
	 * Stores the reference as given, null included, and marks the id as assigned.
	 */
	public void setContentMgmtId( ObjectId x)
	{
		mContentMgmtId = x;
		mModContentMgmtId = true;
	}

	public boolean modContentMgmtId()
	{
		return mModContentMgmtId;
	}

	public ObjectId getContentMgmtId()
	{
		return mContentMgmtId;
	}

	public void setName( String x)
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

	/**
	 * Checks a candidate value without an instance by passing it and true to the validator for
	 * this column. setName does not call this, so callers must validate before setting.
	 */
	public static void validateName( String x)
	{
		String512Validator.validate( x, true);
	}
	
	public void setStatus( String x)
	{
		mStatus = x;
		mModStatus = true;
	}

	public boolean modStatus()
	{
		return mModStatus;
	}

	public String getStatus()
	{
		return mStatus;
	}

	public static void validateStatus( String x)
	{
		String50Validator.validate( x, true);
	}
	
	public void setIsModified( String x)
	{
		mIsModified = x;
		mModIsModified = true;
	}

	public boolean modIsModified()
	{
		return mModIsModified;
	}

	public String getIsModified()
	{
		return mIsModified;
	}

	public static void validateIsModified( String x)
	{
		String1Validator.validate( x, true);
	}
	
	public void setObjectTypeId( ObjectId x)
	{
		mObjectTypeId = x;
		mModObjectTypeId = true;
	}

	public boolean modObjectTypeId()
	{
		return mModObjectTypeId;
	}

	public ObjectId getObjectTypeId()
	{
		return mObjectTypeId;
	}

	public void setLogicalPath( String x)
	{
		mLogicalPath = x;
		mModLogicalPath = true;
	}

	public boolean modLogicalPath()
	{
		return mModLogicalPath;
	}

	public String getLogicalPath()
	{
		return mLogicalPath;
	}

	public static void validateLogicalPath( String x)
	{
		String1024Validator.validate( x, true);
	}
	
	public void setModCount( int x)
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

	public void setPublishDate( long x)
	{
		mPublishDate = x;
		mModPublishDate = true;
	}

	public boolean modPublishDate()
	{
		return mModPublishDate;
	}

	public long getPublishDate()
	{
		return mPublishDate;
	}

	public void setUnpublishDate( long x)
	{
		mUnpublishDate = x;
		mModUnpublishDate = true;
	}

	public boolean modUnpublishDate()
	{
		return mModUnpublishDate;
	}

	public long getUnpublishDate()
	{
		return mUnpublishDate;
	}

	public void setLastPublishDate( long x)
	{
		mLastPublishDate = x;
		mModLastPublishDate = true;
	}

	public boolean modLastPublishDate()
	{
		return mModLastPublishDate;
	}

	public long getLastPublishDate()
	{
		return mLastPublishDate;
	}

	public void setLastUnpublishDate( long x)
	{
		mLastUnpublishDate = x;
		mModLastUnpublishDate = true;
	}

	public boolean modLastUnpublishDate()
	{
		return mModLastUnpublishDate;
	}

	public long getLastUnpublishDate()
	{
		return mLastUnpublishDate;
	}
	

	/**
	 * Check on do we have any modified column
	 */
	public boolean modified()
	{
		// True as soon as any one of the eleven flags is set; it says nothing about whether the
		// values differ from what the database holds.
		boolean result = false;
		if( mModContentMgmtId
			 || mModName
			 || mModStatus
			 || mModIsModified
			 || mModObjectTypeId
			 || mModLogicalPath
			 || mModModCount
			 || mModPublishDate
			 || mModUnpublishDate
			 || mModLastPublishDate
			 || mModLastUnpublishDate)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Clears all modified flags; the stored values are kept.
	 */
	public void clean()
	{
		// After this, modified() returns false until the next setter call, while the getters still
		// return the previous values.
		mModContentMgmtId = false;
		mModName = false;
		mModStatus = false;
		mModIsModified = false;
		mModObjectTypeId = false;
		mModLogicalPath = false;
		mModModCount = false;
		mModPublishDate = false;
		mModUnpublishDate = false;
		mModLastPublishDate = false;
		mModLastUnpublishDate = false;
	}

}
