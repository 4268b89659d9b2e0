/*
 * Holds one project row in memory as plain fields, each paired with a flag that its setter raises.
 * modified() reports whether any flagged field was set since construction or the last clean(), and
 * clean() lowers all flags without touching values. ProjectDao's rename and moveAndRename change
 * name and path through these setters before writing the row. Static validate methods hand single
 * values to shared validators, and parentProjectPath is carried alongside without a flag.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * CMS Repository Data Object for project table.
 *
 */
public class ProjectRow
	implements ICMSObjectRow
{

	//----------------------------------------------------------------------------------
	// "path" field.
	//----------------------------------------------------------------------------------

	private String mPath;

	/**
	 * Every setter records a change even when the new value equals the old one, and the flag stays
	 * raised until clean() runs.
	 */
	public void setPath( String path)
	{
		mPath = path;
		mModPath = true;
	}

	/**
	 * Flag fields start false, so a freshly built row reports no changes until a setter is called.
	 */
	private boolean mModPath = false;

	public boolean modPath()
	{
		return mModPath;
	}

	public String getPath()
	{
		return mPath;
	}

	/**
	 * Static, so a path can be checked before any row exists; it only delegates to
	 * TreePathValidator and keeps no state.
	 */
	public static void validatePath( String path)
	{
		TreePathValidator.validate( path, false);
	}

	//----------------------------------------------------------------------------------
	// "capMask" field.
	//----------------------------------------------------------------------------------

	private byte[] mCapMask;

	/**
	 * The array is stored by reference, not copied, so later writes into the caller's array show
	 * up in the row without raising the flag again.
	 */
	public void setCapMask( byte[] capMask)
	{
		mCapMask = capMask;
		mModCapMask = true;
	}

	private boolean mModCapMask = false;

	public boolean modCapMask()
	{
		return mModCapMask;
	}

	/**
	 * Returns the stored array itself; writing into it alters the row without marking capMask as
	 * modified.
	 */
	public byte[] getCapMask()
	{
		return mCapMask;
	}

	//----------------------------------------------------------------------------------
	// "id" field.
	//----------------------------------------------------------------------------------

	private ObjectId mId;

	/**
	 * Even the id carries a flag, so setting it alone makes modified() return true.
	 */
	public void setId( ObjectId id)
	{
		mId = id;
		mModId = true;
	}

	private boolean mModId = false;

	public boolean modId()
	{
		return mModId;
	}

	public ObjectId getId()
	{
		return mId;
	}

	//----------------------------------------------------------------------------------
	// "type" field.
	//----------------------------------------------------------------------------------

	private CMSObjectType mType;

	/**
	 * The type is held as a CMSObjectType object; the int mapping used by
	 * ProjectDao.findRootProjects is not applied here.
	 */
	public void setType( CMSObjectType type)
	{
		mType = type;
		mModType = true;
	}

	private boolean mModType = false;

	public boolean modType()
	{
		return mModType;
	}

	public CMSObjectType getType()
	{
		return mType;
	}

	//----------------------------------------------------------------------------------
	// "deploymentTypeId" field.
	//----------------------------------------------------------------------------------

	private int mDeploymentTypeId;

	/**
	 * For primitive fields the flag is what tells a value explicitly set to 0 apart from the
	 * default 0 of an unset field.
	 */
	public void setDeploymentTypeId( int deploymentTypeId)
	{
		mDeploymentTypeId = deploymentTypeId;
		mModDeploymentTypeId = true;
	}

	private boolean mModDeploymentTypeId = false;

	public boolean modDeploymentTypeId()
	{
		return mModDeploymentTypeId;
	}

	public int getDeploymentTypeId()
	{
		return mDeploymentTypeId;
	}

	//----------------------------------------------------------------------------------
	// "name" field.
	//----------------------------------------------------------------------------------

	private String mName;

	/**
	 * ProjectDao's rename and moveAndRename call this together with setPath, so both flags are
	 * raised before the row is written.
	 */
	public void setName( String name)
	{
		mName = name;
		mModName = true;
	}

	private boolean mModName = false;

	public boolean modName()
	{
		return mModName;
	}

	public String getName()
	{
		return mName;
	}

	/**
	 * The name and path validators receive false as their second argument, while the comment and
	 * user-name validators below receive true.
	 */
	public static void validateName( String name)
	{
		ObjectNameValidator.validate( name, false);
	}

	//----------------------------------------------------------------------------------
	// "lastModComment" field.
	//----------------------------------------------------------------------------------

	private String mLastModComment;

	public void setLastModComment( String lastModComment)
	{
		mLastModComment = lastModComment;
		mModLastModComment = true;
	}

	private boolean mModLastModComment = false;

	public boolean modLastModComment()
	{
		return mModLastModComment;
	}

	public String getLastModComment()
	{
		return mLastModComment;
	}

	public static void validateLastModComment( String lastModComment)
	{
		BigStringValidator.validate( lastModComment, true);
	}

	//----------------------------------------------------------------------------------
	// "creationTime" field.
	//----------------------------------------------------------------------------------

	private Date mCreationTime;

	/**
	 * A Date is stored by reference, like the byte arrays, so a caller changing that Date object
	 * changes the row without raising the flag.
	 */
	public void setCreationTime( Date creationTime)
	{
		mCreationTime = creationTime;
		mModCreationTime = true;
	}

	private boolean mModCreationTime = false;

	public boolean modCreationTime()
	{
		return mModCreationTime;
	}

	public Date getCreationTime()
	{
		return mCreationTime;
	}

	//----------------------------------------------------------------------------------
	// "creator" field.
	//----------------------------------------------------------------------------------

	private String mCreator;

	public void setCreator( String creator)
	{
		mCreator = creator;
		mModCreator = true;
	}

	private boolean mModCreator = false;

	public boolean modCreator()
	{
		return mModCreator;
	}

	public String getCreator()
	{
		return mCreator;
	}

	/**
	 * The creator, lastModifier and lockOwner validators all call UserNameValidator with the same
	 * second argument, true.
	 */
	public static void validateCreator( String creator)
	{
		UserNameValidator.validate( creator, true);
	}

	//----------------------------------------------------------------------------------
	// "lastModTime" field.
	//----------------------------------------------------------------------------------

	private Date mLastModTime;

	public void setLastModTime( Date lastModTime)
	{
		mLastModTime = lastModTime;
		mModLastModTime = true;
	}

	private boolean mModLastModTime = false;

	public boolean modLastModTime()
	{
		return mModLastModTime;
	}

	public Date getLastModTime()
	{
		return mLastModTime;
	}

	//----------------------------------------------------------------------------------
	// "lastModifier" field.
	//----------------------------------------------------------------------------------

	private String mLastModifier;

	public void setLastModifier( String lastModifier)
	{
		mLastModifier = lastModifier;
		mModLastModifier = true;
	}

	private boolean mModLastModifier = false;

	public boolean modLastModifier()
	{
		return mModLastModifier;
	}

	public String getLastModifier()
	{
		return mLastModifier;
	}

	public static void validateLastModifier( String lastModifier)
	{
		UserNameValidator.validate( lastModifier, true);
	}

	//----------------------------------------------------------------------------------
	// "modCount" field.
	//----------------------------------------------------------------------------------

	private int mModCount;

	/**
	 * The change flag for modCount is named mModModCount because every flag is mMod followed by
	 * the field name.
	 */
	public void setModCount( int modCount)
	{
		mModCount = modCount;
		mModModCount = true;
	}

	private boolean mModModCount = false;

	public boolean modModCount()
	{
		return mModModCount;
	}

	public int getModCount()
	{
		return mModCount;
	}

	//----------------------------------------------------------------------------------
	// "lockCount" field.
	//----------------------------------------------------------------------------------

	private int mLockCount;

	public void setLockCount( int lockCount)
	{
		mLockCount = lockCount;
		mModLockCount = true;
	}

	private boolean mModLockCount = false;

	public boolean modLockCount()
	{
		return mModLockCount;
	}

	public int getLockCount()
	{
		return mLockCount;
	}

	//----------------------------------------------------------------------------------
	// "lockOwner" field.
	//----------------------------------------------------------------------------------

	private String mLockOwner;

	public void setLockOwner( String lockOwner)
	{
		mLockOwner = lockOwner;
		mModLockOwner = true;
	}

	private boolean mModLockOwner = false;

	public boolean modLockOwner()
	{
		return mModLockOwner;
	}

	public String getLockOwner()
	{
		return mLockOwner;
	}

	public static void validateLockOwner( String lockOwner)
	{
		UserNameValidator.validate( lockOwner, true);
	}

	//----------------------------------------------------------------------------------
	// "lockTime" field.
	//----------------------------------------------------------------------------------

	private Date mLockTime;

	public void setLockTime( Date lockTime)
	{
		mLockTime = lockTime;
		mModLockTime = true;
	}

	private boolean mModLockTime = false;

	public boolean modLockTime()
	{
		return mModLockTime;
	}

	public Date getLockTime()
	{
		return mLockTime;
	}

	//----------------------------------------------------------------------------------
	// "accessControl" field.
	//----------------------------------------------------------------------------------

	private byte[] mAccessControl;

	/**
	 * accessControl is a second byte array besides capMask and is stored by reference in the same
	 * way.
	 */
	public void setAccessControl( byte[] accessControl)
	{
		mAccessControl = accessControl;
		mModAccessControl = true;
	}

	private boolean mModAccessControl = false;

	public boolean modAccessControl()
	{
		return mModAccessControl;
	}

	public byte[] getAccessControl()
	{
		return mAccessControl;
	}

	//----------------------------------------------------------------------------------
	// "parentProjectId" field.
	//----------------------------------------------------------------------------------

	private ObjectId mParentProjectId;

	public void setParentProjectId( ObjectId parentProjectId)
	{
		mParentProjectId = parentProjectId;
		mModParentProjectId = true;
	}

	private boolean mModParentProjectId = false;

	public boolean modParentProjectId()
	{
		return mModParentProjectId;
	}

	public ObjectId getParentProjectId()
	{
		return mParentProjectId;
	}

	//----------------------------------------------------------------------------------
	// "autoChangeHistoryTracking" field.
	//----------------------------------------------------------------------------------

	private boolean mAutoChangeHistoryTracking;

	/**
	 * The getter for this boolean uses the get prefix rather than is, matching the naming of the
	 * other fields.
	 */
	public void setAutoChangeHistoryTracking( boolean autoChangeHistoryTracking)
	{
		mAutoChangeHistoryTracking = autoChangeHistoryTracking;
		mModAutoChangeHistoryTracking = true;
	}

	private boolean mModAutoChangeHistoryTracking = false;

	public boolean modAutoChangeHistoryTracking()
	{
		return mModAutoChangeHistoryTracking;
	}

	public boolean getAutoChangeHistoryTracking()
	{
		return mAutoChangeHistoryTracking;
	}

	//----------------------------------------------------------------------------------
	// "pubModCount1" field.
	//----------------------------------------------------------------------------------

	private int mPubModCount1;

	public void setPubModCount1( int pubModCount1)
	{
		mPubModCount1 = pubModCount1;
		mModPubModCount1 = true;
	}

	private boolean mModPubModCount1 = false;

	public boolean modPubModCount1()
	{
		return mModPubModCount1;
	}

	public int getPubModCount1()
	{
		return mPubModCount1;
	}

	//----------------------------------------------------------------------------------
	// "pubModCount2" field.
	//----------------------------------------------------------------------------------

	private int mPubModCount2;

	public void setPubModCount2( int pubModCount2)
	{
		mPubModCount2 = pubModCount2;
		mModPubModCount2 = true;
	}

	private boolean mModPubModCount2 = false;

	public boolean modPubModCount2()
	{
		return mModPubModCount2;
	}

	public int getPubModCount2()
	{
		return mPubModCount2;
	}

	//----------------------------------------------------------------------------------
	// "pubModTime" field.
	//----------------------------------------------------------------------------------

	private long mPubModTime;

	/**
	 * pubModTime is held as a long, not a Date like the other time fields.
	 */
	public void setPubModTime( long pubModTime)
	{
		mPubModTime = pubModTime;
		mModPubModTime = true;
	}

	private boolean mModPubModTime = false;

	public boolean modPubModTime()
	{
		return mModPubModTime;
	}

	public long getPubModTime()
	{
		return mPubModTime;
	}

	//----------------------------------------------------------------------------------
	// "localeId" field.
	//----------------------------------------------------------------------------------

	private ObjectId mLocaleId;

	public void setLocaleId( ObjectId localeId)
	{
		mLocaleId = localeId;
		mModLocaleId = true;
	}

	private boolean mModLocaleId = false;

	public boolean modLocaleId()
	{
		return mModLocaleId;
	}

	public ObjectId getLocaleId()
	{
		return mLocaleId;
	}

	//----------------------------------------------------------------------------------
	// "translationGroupId" field.
	//----------------------------------------------------------------------------------

	private ObjectId mTranslationGroupId;

	public void setTranslationGroupId( ObjectId translationGroupId)
	{
		mTranslationGroupId = translationGroupId;
		mModTranslationGroupId = true;
	}

	private boolean mModTranslationGroupId = false;

	public boolean modTranslationGroupId()
	{
		return mModTranslationGroupId;
	}

	public ObjectId getTranslationGroupId()
	{
		return mTranslationGroupId;
	}

	//----------------------------------------------------------------------------------

	public boolean modified()
	{
		// ORs all 23 flags; a new field needs its flag added both here and in clean(), or its
		// changes are missed or never reset.
		boolean result = false;
		if (
			   mModPath
			|| mModCapMask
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
			|| mModLockCount
			|| mModLockOwner
			|| mModLockTime
			|| mModAccessControl
			|| mModParentProjectId
			|| mModAutoChangeHistoryTracking
			|| mModPubModCount1
			|| mModPubModCount2
			|| mModPubModTime
			|| mModLocaleId
			|| mModTranslationGroupId
			)

		{
			result = true;
		}
		return result;
	}

	//----------------------------------------------------------------------------------

	public void clean()
	{
		// Resets only the flags, so the row keeps its values but reports no changes until a setter
		// is called again.
		mModPath = false;
		mModCapMask = false;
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

	//----------------------------------------------------------------------------------

	private String mParentProjectPath;

	/**
	 * parentProjectPath has no change flag and is not part of modified(), clean() or toString(),
	 * so setting it never makes the row count as modified.
	 */
	public void setParentProjectPath( String parentProjectPath)
	{
		mParentProjectPath = parentProjectPath;
	}

	public String getParentProjectPath()
	{
		return mParentProjectPath;
	}

	//----------------------------------------------------------------------------------

	public String toString()
	{
		// Starts with an empty string so the + chain is string concatenation from its first term.
		// The output leaves out path, capMask and accessControl, and null fields print as 'null'.
		return (""+mId + "," + mType
				+ "," + mDeploymentTypeId + ","
				+ mName + "," + mLastModComment
				+ "," + mCreationTime + "," + mCreator
				+ "," + mLastModTime + "," + mLastModifier
				+ "," + mModCount + "," + mLockCount+ "," + mLockOwner
				+ "," + mLockTime
				+ "," + mParentProjectId
				+ "," + mAutoChangeHistoryTracking
				+ "," + mPubModCount1
				+ "," + mPubModCount2
				+ "," + mPubModTime
				+ "," + mLocaleId
				+ "," + mTranslationGroupId
				);
	} // toString()

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
} // class ProjectRow
