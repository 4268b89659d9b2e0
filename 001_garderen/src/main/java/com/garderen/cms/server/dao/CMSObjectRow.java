/*
 * Holds one CMS object row in memory as a set of column values, each paired with a boolean
 * modified flag. Every setter stores its value and raises the matching flag. Getters return the
 * value whether or not it was set, so unset objects read as null and unset numbers as 0 or false.
 * modified() reports whether any flag is raised, and clean() lowers them all without touching the
 * values, so a caller can tell which columns changed since the last reset. The static validate
 * methods check candidate strings through separate validators; the setters never call them, so
 * callers must invoke them before setting.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

public class CMSObjectRow
    implements ICMSObjectRow, Serializable
{

    /**
     * Starts with every modified flag lowered and no id, so a fresh row reports modified() as
     * false until a setter is called; the other value fields keep Java defaults (null, 0, false).
     */
    public CMSObjectRow()
    {
        mModId = false;
        mId = null;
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
     * Setting a value raises its flag even when the new value equals the old one or is null, so
     * modId() records that a call happened, not that the value differed. Every other setter below
     * follows the same store-then-flag pattern.
     */
    public void setId(ObjectId in1)
    {
        mId = in1;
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

    public void setType(CMSObjectType in1)
    {
        mType = in1;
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

    public void setDeploymentTypeId(int in1)
    {
        mDeploymentTypeId = in1;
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

    public void setName(String in1)
    {
        mName = in1;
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
     * Static and stateless: checks a proposed name through ObjectNameValidator with false as its
     * second argument, whereas the comment, creator, modifier and lock-owner checks pass true; it
     * stores nothing and sets no flag.
     */
    public static void validateName(String in1)
    {
        ObjectNameValidator.validate(in1, false);
    }

    public void setLastModComment(String in1)
    {
        mLastModComment = in1;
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

    /**
     * Uses BigStringValidator rather than the name validator, so comment text is checked by
     * different rules than object names.
     */
    public static void validateLastModComment(String in1)
    {
        BigStringValidator.validate(in1, true);
    }

    public void setCreationTime(Date in1)
    {
        mCreationTime = in1;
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

    public void setCreator(String in1)
    {
        mCreator = in1;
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
     * Creator, last modifier and lock owner are all checked the same way, through
     * UserNameValidator with true, so the three columns accept the same values.
     */
    public static void validateCreator(String in1)
    {
        UserNameValidator.validate(in1, true);
    }

    public void setLastModTime(Date in1)
    {
        mLastModTime = in1;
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

    public void setLastModifier(String in1)
    {
        mLastModifier = in1;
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

    public static void validateLastModifier(String in1)
    {
        UserNameValidator.validate(in1, true);
    }

    public void setModCount(int in1)
    {
        mModCount = in1;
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

    public void setLockCount(int in1)
    {
        mLockCount = in1;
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

    public void setLockOwner(String in1)
    {
        mLockOwner = in1;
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

    public static void validateLockOwner(String in1)
    {
        UserNameValidator.validate(in1, true);
    }

    public void setLockTime(Date in1)
    {
        mLockTime = in1;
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
     * Keeps the caller's array reference rather than a copy, and getAccessControl hands back that
     * same reference; changing the array's bytes afterwards alters the row's value without raising
     * the flag again.
     */
    public void setAccessControl(byte in1[])
    {
        mAccessControl = in1;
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

    public void setParentProjectId(ObjectId in1)
    {
        mParentProjectId = in1;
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

    public String getParentProjectPath()
    {
        return null;
    }

    public void setParentProjectPath(String path)
    {
    }

    public void setAutoChangeHistoryTracking(boolean in1)
    {
        mAutoChangeHistoryTracking = in1;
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

    public void setPubModCount1(int in1)
    {
        mPubModCount1 = in1;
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

    public void setPubModCount2(int in1)
    {
        mPubModCount2 = in1;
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
     * Unlike the Date-typed times, this one is a primitive long, so it reads 0 rather than null
     * until set.
     */
    public void setPubModTime(long in1)
    {
        mPubModTime = in1;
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

    public void setLocaleId(ObjectId in1)
    {
        mLocaleId = in1;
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

    public void setTranslationGroupId(ObjectId in1)
    {
        mTranslationGroupId = in1;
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
     * ORs all twenty-one flags. Example: a new row returns false; after setName("a") it returns
     * true; after clean() it returns false again while getName() still returns "a".
     */
    public boolean modified()
    {
        boolean result = false;
        if(mModId || mModType || mModDeploymentTypeId || mModName || mModLastModComment || mModCreationTime || mModCreator || mModLastModTime || mModLastModifier || mModModCount || mModLockCount || mModLockOwner || mModLockTime || mModAccessControl || mModParentProjectId || mModAutoChangeHistoryTracking || mModPubModCount1 || mModPubModCount2 || mModPubModTime || mModLocaleId || mModTranslationGroupId)
            result = true;
        return result;
    }

    /**
     * Lowers every flag but leaves all values in place, so modified() stays false until another
     * setter runs. Any new column flag must be reset here, tested in modified() and initialised in
     * the constructor to keep the three in step.
     */
    public void clean()
    {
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
     * Joins the values with commas in field order, with null values rendered as the text null; the
     * access-control bytes are not part of the output.
     */
    public String toString()
    {
        return "" + mId + "," + mType + "," + mDeploymentTypeId + "," + mName + "," + mLastModComment + "," + mCreationTime + "," + mCreator + "," + mLastModTime + "," + mLastModifier + "," + mModCount + "," + mLockCount + "," + mLockOwner + "," + mLockTime + "," + mParentProjectId + "," + mAutoChangeHistoryTracking + "," + mPubModCount1 + "," + mPubModCount2 + "," + mPubModTime + "," + mLocaleId + "," + mTranslationGroupId;
    }

    /**
     * Each value field is preceded by its modified flag; the flag only records that the setter ran
     * since construction or the last clean().
     */
    private boolean mModId;
    private ObjectId mId;
    private boolean mModType;
    private CMSObjectType mType;
    private boolean mModDeploymentTypeId;
    private int mDeploymentTypeId;
    private boolean mModName;
    private String mName;
    private boolean mModLastModComment;
    private String mLastModComment;
    private boolean mModCreationTime;
    private Date mCreationTime;
    private boolean mModCreator;
    private String mCreator;
    private boolean mModLastModTime;
    private Date mLastModTime;
    private boolean mModLastModifier;
    private String mLastModifier;
    private boolean mModModCount;
    private int mModCount;
    private boolean mModLockCount;
    private int mLockCount;
    private boolean mModLockOwner;
    private String mLockOwner;
    private boolean mModLockTime;
    private Date mLockTime;
    private boolean mModAccessControl;
    private byte mAccessControl[];
    private boolean mModParentProjectId;
    private ObjectId mParentProjectId;
    private boolean mModAutoChangeHistoryTracking;
    private boolean mAutoChangeHistoryTracking;
    private boolean mModPubModCount1;
    private int mPubModCount1;
    private boolean mModPubModCount2;
    private int mPubModCount2;
    private boolean mModPubModTime;
    private long mPubModTime;
    private boolean mModLocaleId;
    private ObjectId mLocaleId;
    private boolean mModTranslationGroupId;
    private ObjectId mTranslationGroupId;
}
