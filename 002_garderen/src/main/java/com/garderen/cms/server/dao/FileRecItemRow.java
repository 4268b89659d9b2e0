/*
 * Holds one item row's columns in memory and tracks which of them have been assigned since
 * construction or the last clean(). Each column has a private value and a private flag that starts
 * false. Its setter stores the value and raises the flag, and its getter returns the stored value.
 * Some string columns also have a static validator. modified() reports whether any flag is raised,
 * and clean() lowers all the flags but keeps the values. Together, the flags describe exactly the
 * columns touched in the current round of changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class FileRecItemRow implements IFileRecItemRow {

  /**
   * Every column below follows this pattern. The setter raises its flag even when the new value
   * equals the old one or is null, and only clean() lowers it again.
   */
  private boolean mModFileSourceId = false;
  private ObjectId mFileSourceId;
  public void setFileSourceId(ObjectId x) {mFileSourceId=x;mModFileSourceId=true;}
  public boolean modFileSourceId() {return mModFileSourceId;}
  public ObjectId getFileSourceId() {return mFileSourceId;}

  private boolean mModFileModTime = false;
  private String mFileModTime;
  public void setFileModTime(String x) {mFileModTime=x;mModFileModTime=true;}
  public boolean modFileModTime() {return mModFileModTime;}
  public String getFileModTime() {return mFileModTime;}
  /**
   * Validation is static and separate from setFileModTime, which stores any string unchecked.
   * Calling the matching validate method before setting a column is left to the caller.
   */
  public static void validateFileModTime(String x) {SmallStringValidator.validate(x,true);}

  private boolean mModFileSize = false;
  private String mFileSize;
  public void setFileSize(String x) {mFileSize=x;mModFileSize=true;}
  public boolean modFileSize() {return mModFileSize;}
  public String getFileSize() {return mFileSize;}
  public static void validateFileSize(String x) {SmallStringValidator.validate(x,true);}

  private boolean mModPlacementPath = false;
  private String mPlacementPath;
  public void setPlacementPath(String x) {mPlacementPath=x;mModPlacementPath=true;}
  public boolean modPlacementPath() {return mModPlacementPath;}
  public String getPlacementPath() {return mPlacementPath;}
  /**
   * This column goes through the tree path validator with false as the second argument, unlike the
   * file time and size columns, which pass true to theirs.
   */
  public static void validatePlacementPath(String x) {TreePathValidator.validate(x,false);}

  private boolean mModRecordSource = false;
  private ObjectId mRecordSource;
  public void setRecordSource(ObjectId x) {mRecordSource=x;mModRecordSource=true;}
  public boolean modRecordSource() {return mModRecordSource;}
  public ObjectId getRecordSource() {return mRecordSource;}

  private boolean mModId = false;
  private ObjectId mId;
  public void setId(ObjectId x) {mId=x;mModId=true;}
  public boolean modId() {return mModId;}
  public ObjectId getId() {return mId;}

  private boolean mModType = false;
  private CMSObjectType mType;
  public void setType(CMSObjectType x) {mType=x;mModType=true;}
  public boolean modType() {return mModType;}
  public CMSObjectType getType() {return mType;}

  private boolean mModDeploymentTypeId = false;
  /**
   * Primitive columns such as this one read 0 (or false for booleans) until they are set. Only the
   * flag tells an unset 0 from an assigned 0.
   */
  private int mDeploymentTypeId;
  public void setDeploymentTypeId(int x) {mDeploymentTypeId=x;mModDeploymentTypeId=true;}
  public boolean modDeploymentTypeId() {return mModDeploymentTypeId;}
  public int getDeploymentTypeId() {return mDeploymentTypeId;}

  private boolean mModName = false;
  private String mName;
  public void setName(String x) {mName=x;mModName=true;}
  public boolean modName() {return mModName;}
  public String getName() {return mName;}
  public static void validateName(String x) {ObjectNameValidator.validate(x,false);}

  private boolean mModLastModComment = false;
  private String mLastModComment;
  public void setLastModComment(String x) {mLastModComment=x;mModLastModComment=true;}
  public boolean modLastModComment() {return mModLastModComment;}
  public String getLastModComment() {return mLastModComment;}
  public static void validateLastModComment(String x) {BigStringValidator.validate(x,true);}

  private boolean mModCreationTime = false;
  private Date mCreationTime;
  public void setCreationTime(Date x) {mCreationTime=x;mModCreationTime=true;}
  public boolean modCreationTime() {return mModCreationTime;}
  public Date getCreationTime() {return mCreationTime;}

  private boolean mModCreator = false;
  private String mCreator;
  public void setCreator(String x) {mCreator=x;mModCreator=true;}
  public boolean modCreator() {return mModCreator;}
  public String getCreator() {return mCreator;}
  public static void validateCreator(String x) {UserNameValidator.validate(x,true);}

  private boolean mModLastModTime = false;
  private Date mLastModTime;
  public void setLastModTime(Date x) {mLastModTime=x;mModLastModTime=true;}
  public boolean modLastModTime() {return mModLastModTime;}
  public Date getLastModTime() {return mLastModTime;}

  private boolean mModLastModifier = false;
  private String mLastModifier;
  public void setLastModifier(String x) {mLastModifier=x;mModLastModifier=true;}
  public boolean modLastModifier() {return mModLastModifier;}
  public String getLastModifier() {return mLastModifier;}
  public static void validateLastModifier(String x) {UserNameValidator.validate(x,true);}

  private boolean mModModCount = false;
  private int mModCount;
  public void setModCount(int x) {mModCount=x;mModModCount=true;}
  public boolean modModCount() {return mModModCount;}
  public int getModCount() {return mModCount;}

  private boolean mModPubModCount1 = false;
  private int mPubModCount1;
  public void setPubModCount1(int x) {mPubModCount1=x;mModPubModCount1=true;}
  public boolean modPubModCount1() {return mModPubModCount1;}
  public int getPubModCount1() {return mPubModCount1;}

  private boolean mModPubModCount2 = false;
  private int mPubModCount2;
  public void setPubModCount2(int x) {mPubModCount2=x;mModPubModCount2=true;}
  public boolean modPubModCount2() {return mModPubModCount2;}
  public int getPubModCount2() {return mPubModCount2;}

  private boolean mModLockCount = false;
  private int mLockCount;
  public void setLockCount(int x) {mLockCount=x;mModLockCount=true;}
  public boolean modLockCount() {return mModLockCount;}
  public int getLockCount() {return mLockCount;}

  private boolean mModLockOwner = false;
  private String mLockOwner;
  public void setLockOwner(String x) {mLockOwner=x;mModLockOwner=true;}
  public boolean modLockOwner() {return mModLockOwner;}
  public String getLockOwner() {return mLockOwner;}
  public static void validateLockOwner(String x) {UserNameValidator.validate(x,true);}

  private boolean mModLockTime = false;
  private Date mLockTime;
  public void setLockTime(Date x) {mLockTime=x;mModLockTime=true;}
  public boolean modLockTime() {return mModLockTime;}
  public Date getLockTime() {return mLockTime;}

  private boolean mModAccessControl = false;
  private byte[] mAccessControl;
  /**
   * Stores the caller's array reference. Later edits to the array's contents change this row
   * without raising the flag, and getAccessControl hands back that same reference.
   */
  public void setAccessControl(byte[] x) {mAccessControl=x;mModAccessControl=true;}
  public boolean modAccessControl() {return mModAccessControl;}
  public byte[] getAccessControl() {return mAccessControl;}

  private boolean mModParentProjectId = false;
  private ObjectId mParentProjectId;
  public void setParentProjectId(ObjectId x) {mParentProjectId=x;mModParentProjectId=true;}
  public boolean modParentProjectId() {return mModParentProjectId;}
  public ObjectId getParentProjectId() {return mParentProjectId;}

  private boolean mModAutoChangeHistoryTracking = false;
  private boolean mAutoChangeHistoryTracking;
  public void setAutoChangeHistoryTracking(boolean x) {mAutoChangeHistoryTracking=x;mModAutoChangeHistoryTracking=true;}
  public boolean modAutoChangeHistoryTracking() {return mModAutoChangeHistoryTracking;}
  public boolean getAutoChangeHistoryTracking() {return mAutoChangeHistoryTracking;}

  /**
   * Returns true when at least one of the 23 column flags is raised. For example, after only
   * setLockCount(0) on a fresh row it is true, even though the value stays 0. A column added to
   * this class needs its flag here and in clean(), or its changes go unseen. mParentProjectPath
   * has no flag and never affects the result.
   */
  public boolean modified() {
    boolean result = false;
    if (mModFileSourceId || 
        mModFileModTime || 
        mModFileSize || 
        mModPlacementPath || 
        mModRecordSource || 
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
        mModPubModCount1 || 
        mModPubModCount2 || 
        mModLockCount || 
        mModLockOwner || 
        mModLockTime || 
        mModAccessControl || 
        mModParentProjectId || 
        mModAutoChangeHistoryTracking) {
      result = true;
    }
    return result;
  }
  
  /**
   * Lowers every flag but leaves all values in place. The getters still return the last assigned
   * data, and modified() stays false until the next setter call.
   */
  public void clean() {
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
   * Joins eight columns with commas and prints null for unset ones. For a row with only name "a"
   * set, the result is null,null,null,a,null,null,null,null. Dates, counts, booleans, the access
   * control bytes and every id except mId are left out.
   */
  public String toString() {
    return ""+
    mFileModTime+","+
    mFileSize+","+
    mId+","+
    mName+","+
    mLastModComment+","+
    mCreator+","+
    mLastModifier+","+
    mLockOwner;
  }

  /**
   * Kept outside the flag scheme: setParentProjectPath stores the value without marking the row
   * modified, and clean() leaves it untouched.
   */
  private String mParentProjectPath;

  public String getParentProjectPath() {
    return mParentProjectPath;
  }

  public void setParentProjectPath(String x) {
    mParentProjectPath = x;
  }
  
}
