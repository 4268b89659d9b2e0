/*
 * Holds one project record in memory and tracks which columns have been set since the row was
 * built or last cleaned. Each setter stores its value and raises that column's flag, and each modX
 * method reports the flag. modified() is true if any of the twenty flags is set, and clean()
 * clears them all. The static validateX methods check candidate values before they are set. Parent
 * project path is carried alongside, with no flag.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class ProjectRow implements ICMSObjectRow
{
  /**
   * Each value field has a companion mModX flag that only its setter turns on; the flags tell
   * callers which columns have been assigned.
   */
  private String mPath;
  private boolean mModPath;

  /**
   * Any assignment counts as a change, even storing the same value or null.
   */
  public void setPath(String x)
  {
    mPath = x;
    mModPath = true;
  }

  public boolean modPath()
  {
    return mModPath;
  }

  public String getPath()
  {
    return mPath;
  }

  /**
   * Static, so a path can be checked without a row; unlike the user-name and comment checks below,
   * it passes false to its validator.
   */
  static public void validatePath(String x)
  {
    TreePathValidator.validate(x, false);
  }

  private boolean mModCapMask;
  private ObjectId mId;

  /**
   * The array is kept by reference, not copied, so later changes to the caller's array show
   * through getCapMask.
   */
  public void setCapMask(byte[] x)
  {
    mCapMask = x;
    mModCapMask = true;
  }

  public boolean modCapMask()
  {
    return mModCapMask;
  }

  public byte[] getCapMask()
  {
    return mCapMask;
  }

  private boolean mModId;
  private CMSObjectType mType;
  private byte[] mCapMask;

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

  private boolean mModType;
  private int mDeploymentTypeId;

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

  private boolean mModDeploymentTypeId;
  private String mName;

  /**
   * Setting 0 still marks the column as modified; the flag, not the value, records the assignment.
   */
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

  private boolean mModName;
  private String mLastModComment;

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
   * Passes false to ObjectNameValidator, as validatePath does for its own validator.
   */
  static public void validateName(String x)
  {
    ObjectNameValidator.validate(x, false);
  }

  private boolean mModLastModComment;
  private Date mCreationTime;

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
   * Passes true, like the creator, last-modifier and lock-owner checks.
   */
  static public void validateLastModComment(String x)
  {
    BigStringValidator.validate(x, true);
  }

  private boolean mModCreationTime;
  private String mCreator;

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

  private boolean mModCreator;
  private Date mLastModTime;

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

  static public void validateCreator(String x)
  {
    UserNameValidator.validate(x, true);
  }

  private boolean mModLastModTime;
  private String mLastModifier;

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

  private boolean mModLastModifier;
  private int mModCount;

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

  static public void validateLastModifier(String x)
  {
    UserNameValidator.validate(x, true);
  }

  private boolean mModModCount;
  private int mPubModCount1;

  /**
   * setModCount sets the stored modification counter and raises its own flag, mModModCount; don't
   * confuse that flag with the counter.
   */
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

  private boolean mModPubModCount1;
  private int mPubModCount2;

  public void setPubModCount1(int x)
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

  private boolean mModPubModCount2;
  private int mLockCount;

  public void setPubModCount2(int x)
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

  private boolean mModLockCount;
  private String mLockOwner;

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

  private boolean mModLockOwner;
  private Date mLockTime;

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

  static public void validateLockOwner(String x)
  {
    UserNameValidator.validate(x, true);
  }

  private boolean mModLockTime;
  private byte[] mAccessControl;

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

  private boolean mModAccessControl;
  private ObjectId mParentProjectId;

  /**
   * Like setCapMask, this stores the caller's array itself.
   */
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

  private boolean mModParentProjectId;
  private boolean mAutoChangeHistoryTracking;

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

  private boolean mModAutoChangeHistoryTracking;

  public void setAutoChangeHistoryTracking(boolean x)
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
   * Checks every flag tied to a setter; mParentProjectPath has none, so setting it alone leaves
   * modified() false.
   */
  public boolean modified()
  {
    boolean result = false;

    if (mModPath || mModCapMask || mModId || mModType || mModDeploymentTypeId || mModName || mModLastModComment || mModCreationTime || mModCreator || mModLastModTime
        || mModLastModifier || mModModCount || mModPubModCount1 || mModPubModCount2 || mModLockCount || mModLockOwner || mModLockTime || mModAccessControl
        || mModParentProjectId || mModAutoChangeHistoryTracking)
    {
      result = true;
    }

    return result;
  }

  /**
   * Only the flags are cleared; the stored values stay as they are, so a cleaned row still reads
   * back its last values.
   */
  public void clean()
  {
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
    mModPubModCount1 = false;
    mModPubModCount2 = false;
    mModLockCount = false;
    mModLockOwner = false;
    mModLockTime = false;
    mModAccessControl = false;
    mModParentProjectId = false;
    mModAutoChangeHistoryTracking = false;
  }

  /**
   * Extra value carried with the row; its setter raises no flag, and modified() and clean() ignore
   * it.
   */
  private String mParentProjectPath;

  public String getParentProjectPath()
  {
    return mParentProjectPath;
  }

  public void setParentProjectPath(String x)
  {
    mParentProjectPath = x;
  }

  /**
   * Java already starts boolean fields as false; the explicit resets give the same starting state
   * clean() restores.
   */
  public ProjectRow()
  {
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
    mModPubModCount1 = false;
    mModPubModCount2 = false;
    mModLockCount = false;
    mModLockOwner = false;
    mModLockTime = false;
    mModAccessControl = false;
    mModParentProjectId = false;
    mModAutoChangeHistoryTracking = false;
  }

  /**
   * Only id, name, last comment, creator, last modifier and lock owner are printed,
   * comma-separated in that order; null fields show as "null".
   */
  public String toString()
  {
    return "" + mId + "," + mName + "," + mLastModComment + "," + mCreator + "," + mLastModifier + "," + mLockOwner;
  }

}
