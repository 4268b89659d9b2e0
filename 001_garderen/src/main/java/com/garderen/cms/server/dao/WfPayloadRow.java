/*
 * Holds one row of a workflow object's column values and tracks, field by field, which of them
 * have been assigned since the last reset. Each setter stores its value and raises a matching
 * modified flag; modified() reports whether any flag is up, and clean() lowers them all while
 * leaving the values in place. The parent project path sits outside this tracking: it has no flag
 * and is neither checked nor reset. Static validate methods check candidate strings through shared
 * validators without touching instance state, and toString joins the identifying and text fields
 * with commas.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;

import java.util.Date;

/**
 * Each tracked field comes in three parts: a setter that raises the flag, a mod accessor that
 * reads the flag, and a getter that reads the value. A caller can therefore tell which columns
 * were actually assigned.
 */
public class WfPayloadRow  implements ICMSObjectRow {
/**
 * Setting a field raises its flag even when the new value equals the old one or is null, so the
 * flag records assignment, not change.
 */
public void setProcessId(WfId x)
{
	mProcessId = x;
	mModProcessId = true;
}

	public boolean modProcessId() { return mModProcessId; }

	public WfId getProcessId() { return mProcessId; }

	public void setFinalState(WfState x)
{
	mFinalState = x;
	mModFinalState = true;
}

	public boolean modFinalState() { return mModFinalState; }

	public WfState getFinalState() { return mFinalState; }

	public void setDefinitionId(ObjectId x)
{
	mDefinitionId = x;
	mModDefinitionId = true;
}

	public boolean modDefinitionId() { return mModDefinitionId; }

	public ObjectId getDefinitionId() { return mDefinitionId; }

	public void setId(ObjectId x)
{
	mId = x;
	mModId = true;
}

	public boolean modId() { return mModId; }

	public ObjectId getId() { return mId; }

	public void setType(CMSObjectType x)
{
	mType = x;
	mModType = true;
}

	public boolean modType() { return mModType; }

	public CMSObjectType getType() { return mType; }

	/**
	 * Primitive fields such as this one read as 0 (or false, for the boolean) until set, so
	 * modDeploymentTypeId() is the only way to tell an unset value from an assigned zero.
	 */
	public void setDeploymentTypeId(int x)
{
	mDeploymentTypeId = x;
	mModDeploymentTypeId = true;
}

	public boolean modDeploymentTypeId() { return mModDeploymentTypeId; }

	public int getDeploymentTypeId() { return mDeploymentTypeId; }

	public void setName(String x)
{
	mName = x;
	mModName = true;
}

	public boolean modName() { return mModName; }

	public String getName() { return mName; }

	/**
	 * Only checks the argument. setName does not call it, so a caller that wants the check must
	 * call this before setting.
	 */
	public static void validateName(String x)
{
	ObjectNameValidator.validate(x,false);
}
	public void setLastModComment(String x)
{
	mLastModComment = x;
	mModLastModComment = true;
}

	public boolean modLastModComment() { return mModLastModComment; }

	public String getLastModComment() { return mLastModComment; }

	/**
	 * The last-modification comment goes through a different validator than the name, and with the
	 * second argument true rather than false.
	 */
	public static void validateLastModComment(String x)
{
	BigStringValidator.validate(x,true);
}
	public void setCreationTime(Date x)
{
	mCreationTime = x;
	mModCreationTime = true;
}

	public boolean modCreationTime() { return mModCreationTime; }

	public Date getCreationTime() { return mCreationTime; }

	public void setCreator(String x)
{
	mCreator = x;
	mModCreator = true;
}

	public boolean modCreator() { return mModCreator; }

	public String getCreator() { return mCreator; }

	/**
	 * The creator, last modifier and lock owner all go through the same user-name validator with
	 * the same argument.
	 */
	public static void validateCreator(String x)
{
	UserNameValidator.validate(x,true);
}
	public void setLastModTime(Date x)
{
	mLastModTime = x;
	mModLastModTime = true;
}

	public boolean modLastModTime() { return mModLastModTime; }

	public Date getLastModTime() { return mLastModTime; }

	public void setLastModifier(String x)
{
	mLastModifier = x;
	mModLastModifier = true;
}

	public boolean modLastModifier() { return mModLastModifier; }

	public String getLastModifier() { return mLastModifier; }

	public static void validateLastModifier(String x)
{
	UserNameValidator.validate(x,true);
}
	public void setModCount(int x)
{
	mModCount = x;
	mModModCount = true;
}

	public boolean modModCount() { return mModModCount; }

	public int getModCount() { return mModCount; }

	public void setLockCount(int x)
{
	mLockCount = x;
	mModLockCount = true;
}

	public boolean modLockCount() { return mModLockCount; }

	public int getLockCount() { return mLockCount; }

	public void setLockOwner(String x)
{
	mLockOwner = x;
	mModLockOwner = true;
}

	public boolean modLockOwner() { return mModLockOwner; }

	public String getLockOwner() { return mLockOwner; }

	public static void validateLockOwner(String x)
{
	UserNameValidator.validate(x,true);
}
	public void setLockTime(Date x)
{
	mLockTime = x;
	mModLockTime = true;
}

	public boolean modLockTime() { return mModLockTime; }

	public Date getLockTime() { return mLockTime; }

	/**
	 * The array reference is stored as passed, so later writes to the caller's array show through
	 * getAccessControl and do not raise the flag again.
	 */
	public void setAccessControl(byte[] x)
{
	mAccessControl = x;
	mModAccessControl = true;
}

	public boolean modAccessControl() { return mModAccessControl; }

	public byte[] getAccessControl() { return mAccessControl; }

	public void setParentProjectId(ObjectId x)
{
	mParentProjectId = x;
	mModParentProjectId = true;
}

	public boolean modParentProjectId() { return mModParentProjectId; }

	public ObjectId getParentProjectId() { return mParentProjectId; }

	public void setAutoChangeHistoryTracking(boolean x)
{
	mAutoChangeHistoryTracking = x;
	mModAutoChangeHistoryTracking = true;
}

	public boolean modAutoChangeHistoryTracking() { return mModAutoChangeHistoryTracking; }

	public boolean getAutoChangeHistoryTracking() { return mAutoChangeHistoryTracking; }

	public void setPubModCount1(int x)
{
	mPubModCount1 = x;
	mModPubModCount1 = true;
}

	public boolean modPubModCount1() { return mModPubModCount1; }

	public int getPubModCount1() { return mPubModCount1; }

	public void setPubModCount2(int x)
{
	mPubModCount2 = x;
	mModPubModCount2 = true;
}

	public boolean modPubModCount2() { return mModPubModCount2; }

	public int getPubModCount2() { return mPubModCount2; }

	public void setPubModTime(long x)
{
	mPubModTime = x;
	mModPubModTime = true;
}

	public boolean modPubModTime() { return mModPubModTime; }

	public long getPubModTime() { return mPubModTime; }

	public void setLocaleId(ObjectId x)
{
	mLocaleId = x;
	mModLocaleId = true;
}

	public boolean modLocaleId() { return mModLocaleId; }

	public ObjectId getLocaleId() { return mLocaleId; }

	public void setTranslationGroupId(ObjectId x)
{
	mTranslationGroupId = x;
	mModTranslationGroupId = true;
}

	public boolean modTranslationGroupId() { return mModTranslationGroupId; }

	public ObjectId getTranslationGroupId() { return mTranslationGroupId; }

	/**
	 * Returns true once any one of the per-field flags is up. A freshly constructed row, or one
	 * just cleaned, returns false. Setting the parent project path never makes this true.
	 */
	public boolean modified()
	{
		boolean result = false;
		
		if (	mModProcessId ||
			mModFinalState ||
			mModDefinitionId ||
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
			mModTranslationGroupId )
			result=true;
			
		return result;
	}
	/**
	 * Only the flags are lowered and every value stays as it was. After clean() the getters still
	 * return the last assigned values, while modified() returns false until the next setter call.
	 */
	public void clean()
	{
		mModProcessId = false;
		mModFinalState = false;
		mModDefinitionId = false;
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
		 * Each flag sits above the value it guards and starts false, so a field counts as modified
		 * only once its setter has run.
		 */
		private boolean mModProcessId = false;
	private WfId mProcessId;

		private boolean mModFinalState = false;
	private WfState mFinalState;

		private boolean mModDefinitionId = false;
	private ObjectId mDefinitionId;

		private boolean mModId = false;
	private ObjectId mId;

		private boolean mModType = false;
	private CMSObjectType mType;

		private boolean mModDeploymentTypeId = false;
	private int mDeploymentTypeId;

		private boolean mModName = false;
	private String mName;

		private boolean mModLastModComment = false;
	private String mLastModComment;

		private boolean mModCreationTime = false;
	private Date mCreationTime;

		private boolean mModCreator = false;
	private String mCreator;

		private boolean mModLastModTime = false;
	private Date mLastModTime;

		private boolean mModLastModifier = false;
	private String mLastModifier;

		private boolean mModModCount = false;
	private int mModCount;

		private boolean mModLockCount = false;
	private int mLockCount;

		private boolean mModLockOwner = false;
	private String mLockOwner;

		private boolean mModLockTime = false;
	private Date mLockTime;

		private boolean mModAccessControl = false;
	private byte[] mAccessControl;

		private boolean mModParentProjectId = false;
	private ObjectId mParentProjectId;

		private boolean mModAutoChangeHistoryTracking = false;
	private boolean mAutoChangeHistoryTracking;

		private boolean mModPubModCount1 = false;
	private int mPubModCount1;

		private boolean mModPubModCount2 = false;
	private int mPubModCount2;

		private boolean mModPubModTime = false;
	private long mPubModTime;

		private boolean mModLocaleId = false;
	private ObjectId mLocaleId;

		private boolean mModTranslationGroupId = false;
	private ObjectId mTranslationGroupId;

		/**
		 * Unlike the other fields, this path has no modified flag, and its setter leaves
		 * modified() unchanged.
		 */
		public String getParentProjectPath()
        {
            return mParentProjectPath;
        }

        public void setParentProjectPath(String parentProjectPath)
        {
            this.mParentProjectPath = parentProjectPath;
        }

        private String mParentProjectPath;


	/**
	 * Starting from a string literal makes every + a string concatenation, so unset object fields
	 * print as null. For example, a row with only the name Report set prints
	 * null,Report,null,null,null,null,null,null. Dates, counts, flags and the access-control bytes
	 * are left out.
	 */
	public String toString()
	{
		return ""+mId+","+mName+","+mLastModComment+","+mCreator+","+mLastModifier+","+mLockOwner+","+mLocaleId+","+mTranslationGroupId;
	}
}
