/*
 * Holds one file source row's columns in memory with per-column change tracking. Each setter
 * stores its value and raises a private flag, each getter returns the stored value, and a few
 * string columns offer static validators. Besides the common object columns, it carries a writable
 * switch, a mount path, a pending-delete switch and a scan id. modified() tells whether any flag
 * is up, and clean() lowers them all while keeping the values. The parent project path accessors
 * required by ICMSObjectRow hold nothing.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class FileSourceRow implements ICMSObjectRow {

  /**
   * Boolean columns read false until set. Only mModCmsWritable shows whether false was assigned or
   * is just the default.
   */
  private boolean mModCmsWritable = false;
  private boolean mCmsWritable;
  public void setCmsWritable(boolean x) {mCmsWritable=x;mModCmsWritable=true;}
  public boolean modCmsWritable() {return mModCmsWritable;}
  public boolean getCmsWritable() {return mCmsWritable;}

  private boolean mModMountPath = false;
  private String mMountPath;
  public void setMountPath(String x) {mMountPath=x;mModMountPath=true;}
  public boolean modMountPath() {return mModMountPath;}
  public String getMountPath() {return mMountPath;}
  /**
   * Mount path is checked with false as the second argument, unlike the comment column, which uses
   * the same validator with true. setMountPath itself performs no check.
   */
  public static void validateMountPath(String x) {BigStringValidator.validate(x,false);}

  private boolean mModDeletePending = false;
  private boolean mDeletePending;
  /**
   * Like every setter here, this raises the flag even when the value does not change. For example,
   * setDeletePending(false) on a fresh row still makes modified() return true.
   */
  public void setDeletePending(boolean x) {mDeletePending=x;mModDeletePending=true;}
  public boolean modDeletePending() {return mModDeletePending;}
  public boolean getDeletePending() {return mDeletePending;}

  private boolean mModScanId = false;
  private ObjectId mScanId;
  public void setScanId(ObjectId x) {mScanId=x;mModScanId=true;}
  public boolean modScanId() {return mModScanId;}
  public ObjectId getScanId() {return mScanId;}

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
   * Keeps the caller's array reference rather than a copy of its contents. Editing the array
   * afterwards changes the row without raising mModAccessControl.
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
   * True when any of the 22 column flags is raised. The flags are only ORed, so their order has no
   * effect on the result. A new column must be added both here and in clean(), or changes to it
   * will not be reported.
   */
  public boolean modified() {
    boolean result = false;
    if (mModCmsWritable || 
        mModMountPath || 
        mModDeletePending || 
        mModScanId || 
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
   * Resets only the flags and keeps every value. Later setter calls are therefore recorded as
   * changes on top of the current data.
   */
  public void clean() {
    mModCmsWritable = false;
    mModMountPath = false;
    mModDeletePending = false;
    mModScanId = false;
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
   * Comma-joins seven columns, starting with the mount path, and prints unset ones as null.
   * Booleans, dates, counts, the scan id and the access control bytes are not shown.
   */
  public String toString() {
    return ""+
    mMountPath+","+
    mId+","+
    mName+","+
    mLastModComment+","+
    mCreator+","+
    mLastModifier+","+
    mLockOwner;
  }

  /**
   * Always returns null, because this row keeps no parent project path. The matching setter
   * discards its argument without raising any flag.
   */
  public String getParentProjectPath() {
    return null;
  }
  public void setParentProjectPath(String x) {}
  
}
