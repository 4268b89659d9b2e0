/*
 * Holds one object row's column values. Each field has a paired flag that records whether it was
 * assigned since the last reset. Every setter stores its value and raises that field's flag.
 * modified() reports whether any flag is up, and clean() lowers them all without touching the
 * values, so code holding the row can tell whether, and which, columns changed. The static
 * validate methods only hand a candidate string to the name, big-string or user-name validators
 * and keep no state.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class CMSObjectGroupRow
        implements ICMSObjectRow 
{
    /**
     * Each field below follows this pattern: the flag starts false and only the setter raises it.
     * The flag is raised even when the new value equals the old one, because the setter never
     * compares them.
     */
    private boolean mModNextIdValue = false;
    private int mNextIdValue;

    public void setNextIdValue(int x)
    {
        mNextIdValue = x;
        mModNextIdValue = true;
    }

    public boolean modNextIdValue()
    {
        return mModNextIdValue;
    }

    public int getNextIdValue()
    {
        return mNextIdValue;
    }

    /**
     * Like every flag here, this one stays up until clean() runs, however many times setId is
     * called.
     */
    private boolean mModId = false;

    private ObjectId mId;
    
    public void setId(ObjectId x)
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


    private boolean mModType = false;

    private CMSObjectType mType;

    public void setType(CMSObjectType x)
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

    private boolean mModDeploymentTypeId = false;

    private int mDeploymentTypeId;

    public void setDeploymentTypeId(int x)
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

    private boolean mModName = false;

    private String mName;

    public void setName(String x)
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
     * Passes false as the second argument, while the other validators in this class pass true.
     */
    public static void validateName(String x)
    {
        ObjectNameValidator.validate(x, false);
    }


    private boolean mModLastModComment = false;

    private String mLastModComment;

    public void setLastModComment(String x)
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

    /**
     * Delegates to the big-string validator with true; nothing is stored on the row.
     */
    public static void validateLastModComment(String x)
    {
        BigStringValidator.validate(x, true);
    }


    private boolean mModCreationTime = false;

    private Date mCreationTime;

    /**
     * Stores the Date reference itself, so a caller that later mutates that Date changes the row's
     * value without raising the flag.
     */
    public void setCreationTime(Date x)
    {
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

     private boolean mModCreator = false;

     private String mCreator;

     public void setCreator(String x)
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

     /**
      * Same user-name check as validateLastModifier and validateLockOwner.
      */
     public static void validateCreator(String x)
     {
         UserNameValidator.validate(x, true);
     }

     private boolean mModLastModTime = false;

     private Date mLastModTime;

     public void setLastModTime(Date x)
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

     private boolean mModLastModifier = false;

     private String mLastModifier;

     public void setLastModifier(String x)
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

     public static void validateLastModifier(String x)
     {
         UserNameValidator.validate(x, true);
     }

     private boolean mModModCount = false;

     /**
      * A counter held as a plain int; this class never increments it, only setModCount assigns it.
      */
     private int mModCount;

     public void setModCount(int x)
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

     private boolean mModLockCount = false;

     private int mLockCount;

     public void setLockCount(int x)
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

     private boolean mModLockOwner = false;

     private String mLockOwner;

     public void setLockOwner(String x)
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

     /**
      * Static, so it can check a candidate owner before any row exists.
      */
     public static void validateLockOwner(String x)
     {
         UserNameValidator.validate(x, true);
     }

     private boolean mModLockTime = false;

     private Date mLockTime;

     public void setLockTime(Date x)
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

     private boolean mModAccessControl = false;

     /**
      * The setter keeps the caller's array and the getter returns that same array, so element
      * changes made through either are invisible to mModAccessControl.
      */
     private byte[] mAccessControl;

     public void setAccessControl(byte[] x)
     {
         mAccessControl = x;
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



     private boolean mModParentProjectId = false;

     private ObjectId mParentProjectId;

     public void setParentProjectId(ObjectId x)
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



	private boolean mModAutoChangeHistoryTracking = false;

	private boolean mAutoChangeHistoryTracking;

	public void setAutoChangeHistoryTracking(boolean x) {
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
      * The two publication counters and the publication time are independent fields, each with its
      * own flag; the time is a raw long rather than a Date.
      */
     private boolean mModPubModCount1 = false;
     private int mPubModCount1;
     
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
     
     private boolean mModPubModCount2 = false;
     private int mPubModCount2;
     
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
     
     private boolean mModPubModTime = false;
     private long mPubModTime;
     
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
     
     private boolean mModLocaleId = false;
     private ObjectId mLocaleId;
     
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
     
     private boolean mModTranslationGroupId = false;
     private ObjectId mTranslationGroupId;
     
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
     
     /**
      * Returns true if at least one of the 22 flags is set. For example, after only setName("a"),
      * mModName alone is true and the result is true. A newly added field must be added both here
      * and in clean(), or its changes go unreported or are never reset.
      */
     public boolean modified()
     {
         boolean result = false;
		if (mModNextIdValue 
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
		) {
             result = true;
         }

         return result;
     }

	/**
	 * Resets all 22 flags and keeps every value. After clean(), modified() returns false until a
	 * setter runs again.
	 */
	public void clean()
	{
		mModNextIdValue = false;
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

    public String getParentProjectPath() {
          return null;
    }

    public void setParentProjectPath(String x) {
    }
    /**
     * Joins eight fields with commas: id, name, last modification comment, creator, last modifier,
     * lock owner, locale id and translation group id. String concatenation prints null fields as
     * "null"; for example, a row with only the name "a" set gives
     * "null,a,null,null,null,null,null,null".
     */
    public String toString()
    {
               String str =  
    				"" + mId + "," + 
    				mName + "," +
    				mLastModComment + "," +
    				mCreator + "," +
    				mLastModifier + "," +
    				mLockOwner + "," +
     				mLocaleId + "," +
    				mTranslationGroupId;
             
             return str;
    }
}
