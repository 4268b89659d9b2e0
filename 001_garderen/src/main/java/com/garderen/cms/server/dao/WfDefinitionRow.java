/*
 * Holds one row of values as plain fields, each paired with a boolean flag that its setter raises,
 * so callers can tell which values were assigned since the last reset. Setters store the value
 * exactly as given and never validate it. The static validate methods are separate checks on
 * candidate values, and the caller must invoke them. modified() reports whether any tracked field
 * has been set, and clean() lowers every flag while leaving the values in place. The parent
 * project path is outside this tracking: it has no flag and does not affect either method.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;

import java.util.Date;

/**
 * Each setter raises its flag even when the new value equals the old one, so the flags record that
 * a setter was called, not that a value changed.
 */
public class WfDefinitionRow implements IFileItemRow
{
    /**
     * Accepts null like every object setter here; setProcessMgrId(null) still raises the flag, so
     * modified() then returns true.
     */
    public void setProcessMgrId( WfId x)
    {
        mProcessMgrId =x;
        mModProcessMgrId = true;
    }
    public boolean modProcessMgrId()
    {
        return mModProcessMgrId;
    }
    public WfId getProcessMgrId()
    {
        return mProcessMgrId;
    }
    /**
     * Before any call, getMarkedForDelete() returns the default false and modMarkedForDelete() is
     * also false; only the flag tells a deliberate false from the default.
     */
    public void setMarkedForDelete( boolean x)
    {
        mMarkedForDelete =x;
        mModMarkedForDelete = true;
    }
    public boolean modMarkedForDelete()
    {
        return mModMarkedForDelete;
    }
    public boolean getMarkedForDelete()
    {
        return mMarkedForDelete;
    }
    public void setEditorStyle( String x)
    {
        mEditorStyle =x;
        mModEditorStyle = true;
    }
    public boolean modEditorStyle()
    {
        return mModEditorStyle;
    }
    public String getEditorStyle()
    {
        return mEditorStyle;
    }
    /**
     * Reads and changes no instance state, and setEditorStyle does not call it, so a value can be
     * stored without ever passing this check.
     */
    public static void validateEditorStyle( String v)
    {
         String4Validator.validate( v, false);
     }
    public void setFileSourceId( ObjectId x)
    {
        mFileSourceId =x;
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
    /**
     * The file modification time is kept as a String with its own small-string check, unlike the
     * creation, last-modification and lock times, which are Dates.
     */
    public void setFileModTime( String x)
    {
        mFileModTime =x;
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
    public static void validateFileModTime( String v)
    {
         SmallStringValidator.validate( v, true);
     }
    /**
     * The String size and the long size are independent fields with separate flags;
     * setFileSize("10") leaves getFileSizeInt() at its previous value, which is 0 if it was never
     * set.
     */
    public void setFileSize( String x)
    {
        mFileSize =x;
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
    public static void validateFileSize( String v)
    {
         SmallStringValidator.validate( v, true);
     }
    public void setPlacementPath( String x)
    {
        mPlacementPath =x;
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
    /**
     * Uses a different validator from the file time and size fields, and passes false where those
     * pass true.
     */
    public static void validatePlacementPath( String v)
    {
         TreePathValidator.validate( v, false);
     }
    /**
     * Because 0 is also the default, only modFileSizeInt() shows whether 0 was actually assigned.
     */
    public void setFileSizeInt( long x)
    {
        mFileSizeInt =x;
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
     * The identifier is tracked like any other column, so setting it also makes modified() true.
     */
    public void setId( ObjectId x)
    {
        mId =x;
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
    public void setType( CMSObjectType x)
    {
        mType =x;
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
    /**
     * Stored as a plain int with no range check here; unset reads as 0.
     */
    public void setDeploymentTypeId( int x)
    {
        mDeploymentTypeId =x;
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
    public void setName( String x)
    {
        mName =x;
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
     * Only checks a candidate name; setName stores whatever it receives.
     */
    public static void validateName( String v)
    {
         ObjectNameValidator.validate( v, false);
     }
    public void setLastModComment( String x)
    {
        mLastModComment =x;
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
    public static void validateLastModComment( String v)
    {
         BigStringValidator.validate( v, true);
     }
    public void setCreationTime( Date x)
    {
        mCreationTime =x;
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
    public void setCreator( String x)
    {
        mCreator =x;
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
    /**
     * The creator, last modifier and lock owner checks all use the same user-name validator with
     * the same second argument.
     */
    public static void validateCreator( String v)
    {
         UserNameValidator.validate( v, true);
     }
    public void setLastModTime( Date x)
    {
        mLastModTime =x;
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
    public void setLastModifier( String x)
    {
        mLastModifier =x;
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
    public static void validateLastModifier( String v)
    {
         UserNameValidator.validate( v, true);
     }
    /**
     * mModCount holds this value and mModModCount is its flag; the extra "Mod" prefix is the flag
     * naming pattern, not part of the value.
     */
    public void setModCount( int x)
    {
        mModCount =x;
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
    /**
     * Setting the lock count does not touch the lock owner or lock time; each of the three has to
     * be set and flagged on its own.
     */
    public void setLockCount( int x)
    {
        mLockCount =x;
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
    public void setLockOwner( String x)
    {
        mLockOwner =x;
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
    public static void validateLockOwner( String v)
    {
         UserNameValidator.validate( v, true);
     }
    public void setLockTime( Date x)
    {
        mLockTime =x;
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
    /**
     * Stores the caller's array reference, and the getter returns that same array; changing its
     * contents in place alters this row without raising the flag.
     */
    public void setAccessControl( byte[] x)
    {
        mAccessControl =x;
        mModAccessControl = true;
    }
    public boolean modAccessControl()
    {
        return mModAccessControl;
    }
    public byte[] getAccessControl()
    {
        return mAccessControl;
    }
    public void setParentProjectId( ObjectId x)
    {
        mParentProjectId =x;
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
    public void setAutoChangeHistoryTracking( boolean x)
    {
        mAutoChangeHistoryTracking =x;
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
    public void setPubModCount1( int x)
    {
        mPubModCount1 =x;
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
    public void setPubModCount2( int x)
    {
        mPubModCount2 =x;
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
    /**
     * Unlike the Date fields, this time is held as a long, which defaults to 0 until set.
     */
    public void setPubModTime( long x)
    {
        mPubModTime =x;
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
    public void setLocaleId( ObjectId x)
    {
        mLocaleId =x;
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
    public void setTranslationGroupId( ObjectId x)
    {
        mTranslationGroupId =x;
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
    /**
     * ORs the 29 field flags; a new tracked field must be added here and in clean(), or setting it
     * will not make the row count as modified.
     */
    public boolean modified()
    {

        // Starts false, so a row on which no setter has been called reports unmodified.
        boolean result = false;

        if(
            mModProcessMgrId ||
            mModMarkedForDelete ||
            mModEditorStyle ||
            mModFileSourceId ||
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
     * Lowers every flag but keeps the values: after setName("a") then clean(), modified() is false
     * while getName() still returns "a".
     */
    public void clean()
    {
        mModProcessMgrId = false;
        mModMarkedForDelete = false;
        mModEditorStyle = false;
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
    /**
     * The parent project path has no flag, so it is not part of modified() or clean().
     */
    public String getParentProjectPath()
    {
        return mParentProjectPath;
    }
    /**
     * Raises no flag, so a row whose only change is this path still reports modified() as false.
     */
    public void setParentProjectPath(String x)
    {
        mParentProjectPath = x;
    }

    /**
     * Prints 23 values in a fixed order; the process manager id, delete mark, editor style, file
     * source id, placement path, access control, parent project path and all flags are left out.
     */
    public String toString()
    {
        // The leading empty string makes every + a string concatenation; null fields print as
        // "null", and values are not escaped, so a name containing a comma cannot be told apart
        // from two fields.
        return "" +
        mFileModTime + "," +
        mFileSize + "," +
        mFileSizeInt + "," +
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
 * Each value field is followed by its flag, which starts false, so a newly built row is clean.
 */
private WfId mProcessMgrId;
private boolean mModProcessMgrId = false;
private boolean mMarkedForDelete;
private boolean mModMarkedForDelete = false;
private String mEditorStyle;
private boolean mModEditorStyle = false;
private ObjectId mFileSourceId;
private boolean mModFileSourceId = false;
private String mFileModTime;
private boolean mModFileModTime = false;
private String mFileSize;
private boolean mModFileSize = false;
private String mPlacementPath;
private boolean mModPlacementPath = false;
private long mFileSizeInt;
private boolean mModFileSizeInt = false;
private ObjectId mId;
private boolean mModId = false;
private CMSObjectType mType;
private boolean mModType = false;
private int mDeploymentTypeId;
private boolean mModDeploymentTypeId = false;
private String mName;
private boolean mModName = false;
private String mLastModComment;
private boolean mModLastModComment = false;
private Date mCreationTime;
private boolean mModCreationTime = false;
private String mCreator;
private boolean mModCreator = false;
private Date mLastModTime;
private boolean mModLastModTime = false;
private String mLastModifier;
private boolean mModLastModifier = false;
/**
 * This is the counter value; its flag is the next field, mModModCount.
 */
private int mModCount;
private boolean mModModCount = false;
private int mLockCount;
private boolean mModLockCount = false;
private String mLockOwner;
private boolean mModLockOwner = false;
private Date mLockTime;
private boolean mModLockTime = false;
/**
 * Holds whatever array reference was last passed in, or null if never set.
 */
private byte[] mAccessControl;
private boolean mModAccessControl = false;
private ObjectId mParentProjectId;
private boolean mModParentProjectId = false;
private boolean mAutoChangeHistoryTracking;
private boolean mModAutoChangeHistoryTracking = false;
private int mPubModCount1;
private boolean mModPubModCount1 = false;
private int mPubModCount2;
private boolean mModPubModCount2 = false;
private long mPubModTime;
private boolean mModPubModTime = false;
private ObjectId mLocaleId;
private boolean mModLocaleId = false;
private ObjectId mTranslationGroupId;
private boolean mModTranslationGroupId = false;
/**
 * The only field without a paired flag.
 */
private String mParentProjectPath;
}
