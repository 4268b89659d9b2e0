/*
 * Holds one file item's column values, joined with its base object row, and pairs each tracked
 * field with a dirty flag that its setter turns on. modified() reports whether any flag is set,
 * and clean() clears them all. FileItemDao.findByPrimaryKeyForAppsvcs fills a row through the
 * setters and then calls clean(), so a freshly loaded row reports no changes. The parent project
 * path sits outside this tracking. The static validate methods only check a candidate value and
 * never touch instance state.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 *  Class FileItemRow.
  * Definition for object FileItem.
  */
public class FileItemRow implements IFileItemRow {
  //
  // FileItem.fileSourceId
  //
  private ObjectId mFileSourceId;
  /**
   * Each field has a flag like this one, and the same pattern repeats for every field. The setter
   * sets it to true even when it stores the same value or null, and only clean() sets it back to
   * false.
   */
  private boolean mModFileSourceId = false;

  /**
   * Passing null still marks the field as modified, so a caller cannot use the flag to tell an
   * explicit null from a real value.
   */
  public void setFileSourceId(ObjectId x) {
    mFileSourceId = x;
    mModFileSourceId = true;
  }

  public boolean modFileSourceId() {
    return mModFileSourceId;
  }

  public ObjectId getFileSourceId() {
    return mFileSourceId;
  }

  //
  // FileItem.fileModTime
  //
  private String mFileModTime;
  private boolean mModFileModTime = false;

  /**
   * The value is kept as text. When a bundle is built, FileItemDao turns null or "" into 0 and
   * otherwise calls Long.parseLong, then passes the result to new Date(long), so it must hold
   * decimal milliseconds since the epoch. For example, "1000" becomes one second past the epoch,
   * and non-numeric text throws NumberFormatException.
   */
  public void setFileModTime(String x) {
      mFileModTime = x;
      mModFileModTime = true;
  }

  public boolean modFileModTime() {
    return mModFileModTime;
  }

  public String getFileModTime() {
    return mFileModTime;
  }

  /**
   * This is static and checks a value that may never be stored. Placement path and name pass false
   * as the second argument, while this field and the other text fields pass true.
   */
  public static void validateFileModTime(String x) {
    SmallStringValidator.validate(x, true);
  }

  //
  // FileItem.fileSize
  //
  private String mFileSize;
  private boolean mModFileSize = false;

  /**
   * This follows the same conversion as fileModTime: null or "" becomes a size of 0L, and any
   * other text must parse as a long.
   */
  public void setFileSize(String x) {
      mFileSize = x;
      mModFileSize = true;
  }

  public boolean modFileSize() {
    return mModFileSize;
  }

  public String getFileSize() {
    return mFileSize;
  }

  public static void validateFileSize(String x) {
    SmallStringValidator.validate(x, true);
  }

  //
  // FileItem.placementPath
  //
  private String mPlacementPath;
  private boolean mModPlacementPath = false;

  /**
   * FileItemDao.install adds a unique constraint on placementPath in vgnFileItem.
   * findByPlacementPath relies on that, because it reads only the first matching row.
   */
  public void setPlacementPath(String x) {
      mPlacementPath = x;
      mModPlacementPath = true;
  }

  public boolean modPlacementPath() {
    return mModPlacementPath;
  }

  public String getPlacementPath() {
    return mPlacementPath;
  }

  public static void validatePlacementPath(String x) {
    TreePathValidator.validate(x, false);
  }

  //
  // CMSObject.id
  //
  private ObjectId mId;
  private boolean mModId = false;

  public void setId(ObjectId x) {
    mId = x;
    mModId = true;
  }

  public boolean modId() {
    return mModId;
  }

  public ObjectId getId() {
    return mId;
  }

  //
  // CMSObject.type
  //
  private CMSObjectType mType;
  private boolean mModType = false;

  /**
   * The load in FileItemDao never calls setType or setDeploymentTypeId, so after that load these
   * fields stay null and 0 and their flags stay false.
   */
  public void setType(CMSObjectType x) {
    mType = x;
    mModType = true;
  }

  public boolean modType() {
    return mModType;
  }

  public CMSObjectType getType() {
    return mType;
  }

  //
  // CMSObject.deploymentTypeId
  //
  private int mDeploymentTypeId;
  private boolean mModDeploymentTypeId = false;

  public void setDeploymentTypeId(int x) {
    mDeploymentTypeId = x;
    mModDeploymentTypeId = true;
  }

  public boolean modDeploymentTypeId() {
    return mModDeploymentTypeId;
  }

  public int getDeploymentTypeId() {
    return mDeploymentTypeId;
  }

  //
  // CMSObject.name
  //
  private String mName;
  private boolean mModName = false;

  public void setName(String x) {
      mName = x;
      mModName = true;
  }

  public boolean modName() {
    return mModName;
  }

  public String getName() {
    return mName;
  }

  public static void validateName(String x) {
    ObjectNameValidator.validate(x, false);
  }

  //
  // CMSObject.lastModComment
  //
  private String mLastModComment;
  private boolean mModLastModComment = false;

  public void setLastModComment(String x) {
      mLastModComment = x;
      mModLastModComment = true;
  }

  public boolean modLastModComment() {
    return mModLastModComment;
  }

  public String getLastModComment() {
    return mLastModComment;
  }

  public static void validateLastModComment(String x) {
    BigStringValidator.validate(x, true);
  }

  //
  // CMSObject.creationTime
  //
  private Date mCreationTime;
  private boolean mModCreationTime = false;

  public void setCreationTime(Date x) {
    mCreationTime = x;
    mModCreationTime = true;
  }

  public boolean modCreationTime() {
    return mModCreationTime;
  }

  public Date getCreationTime() {
    return mCreationTime;
  }

  //
  // CMSObject.creator
  //
  private String mCreator;
  private boolean mModCreator = false;

  public void setCreator(String x) {
      mCreator = x;
      mModCreator = true;
  }

  public boolean modCreator() {
    return mModCreator;
  }

  public String getCreator() {
    return mCreator;
  }

  public static void validateCreator(String x) {
    UserNameValidator.validate(x, true);
  }

  //
  // CMSObject.lastModTime
  //
  private Date mLastModTime;
  private boolean mModLastModTime = false;

  public void setLastModTime(Date x) {
    mLastModTime = x;
    mModLastModTime = true;
  }

  public boolean modLastModTime() {
    return mModLastModTime;
  }

  public Date getLastModTime() {
    return mLastModTime;
  }

  //
  // CMSObject.lastModifier
  //
  private String mLastModifier;
  private boolean mModLastModifier = false;

  public void setLastModifier(String x) {
      mLastModifier = x;
      mModLastModifier = true;
  }

  public boolean modLastModifier() {
    return mModLastModifier;
  }

  public String getLastModifier() {
    return mLastModifier;
  }

  public static void validateLastModifier(String x) {
    UserNameValidator.validate(x, true);
  }

  //
  // CMSObject.modCount
  //
  private int mModCount;
  private boolean mModModCount = false;

  /**
   * modCount and the two pubModCount values are compared as a set against vgnObjectSnapshotSet in
   * FileItemDao's preseed query. A row counts as already covered only when all three match a type
   * 3 snapshot.
   */
  public void setModCount(int x) {
    mModCount = x;
    mModModCount = true;
  }

  public boolean modModCount() {
    return mModModCount;
  }

  public int getModCount() {
    return mModCount;
  }

  //
  // CMSObject.pubModCount1
  //
  private int mPubModCount1;
  private boolean mModPubModCount1 = false;

  public void setPubModCount1(int x) {
    mPubModCount1 = x;
    mModPubModCount1 = true;
  }

  public boolean modPubModCount1() {
    return mModPubModCount1;
  }

  public int getPubModCount1() {
    return mPubModCount1;
  }

  //
  // CMSObject.pubModCount2
  //
  private int mPubModCount2;
  private boolean mModPubModCount2 = false;

  public void setPubModCount2(int x) {
    mPubModCount2 = x;
    mModPubModCount2 = true;
  }

  public boolean modPubModCount2() {
    return mModPubModCount2;
  }

  public int getPubModCount2() {
    return mPubModCount2;
  }

  //
  // CMSObject.lockCount
  //
  private int mLockCount;
  private boolean mModLockCount = false;

  public void setLockCount(int x) {
    mLockCount = x;
    mModLockCount = true;
  }

  public boolean modLockCount() {
    return mModLockCount;
  }

  public int getLockCount() {
    return mLockCount;
  }

  //
  // CMSObject.lockOwner
  //
  private String mLockOwner;
  private boolean mModLockOwner = false;

  public void setLockOwner(String x) {
      mLockOwner = x;
      mModLockOwner = true;
  }

  public boolean modLockOwner() {
    return mModLockOwner;
  }

  public String getLockOwner() {
    return mLockOwner;
  }

  public static void validateLockOwner(String x) {
    UserNameValidator.validate(x, true);
  }

  //
  // CMSObject.lockTime
  //
  private Date mLockTime;
  private boolean mModLockTime = false;

  public void setLockTime(Date x) {
    mLockTime = x;
    mModLockTime = true;
  }

  public boolean modLockTime() {
    return mModLockTime;
  }

  public Date getLockTime() {
    return mLockTime;
  }

  //
  // CMSObject.accessControl
  //
  private byte[] mAccessControl;
  private boolean mModAccessControl = false;

  /**
   * The array reference is stored and returned as given, so changing the caller's array later also
   * changes what this row holds. FileItemDao decodes it with CMSObjectDao.getACLFromBytes.
   */
  public void setAccessControl(byte[] x) {
    mAccessControl = x;
    mModAccessControl = true;
  }

  public boolean modAccessControl() {
    return mModAccessControl;
  }

  public byte[] getAccessControl() {
    return mAccessControl;
  }

  //
  // CMSObject.parentProjectId
  //
  private ObjectId mParentProjectId;
  private boolean mModParentProjectId = false;

  public void setParentProjectId(ObjectId x) {
    mParentProjectId = x;
    mModParentProjectId = true;
  }

  public boolean modParentProjectId() {
    return mModParentProjectId;
  }

  public ObjectId getParentProjectId() {
    return mParentProjectId;
  }

  //
  // CMSObject.autoChangeHistoryTracking
  //
  private boolean mAutoChangeHistoryTracking;
  private boolean mModAutoChangeHistoryTracking = false;

  public void setAutoChangeHistoryTracking(boolean x) {
    mAutoChangeHistoryTracking = x;
    mModAutoChangeHistoryTracking = true;
  }

  public boolean modAutoChangeHistoryTracking() {
    return mModAutoChangeHistoryTracking;
  }

  /**
   * This uses a get prefix rather than is, and the load fills it with ResultSet.getBoolean. That
   * call yields false for SQL NULL.
   */
  public boolean getAutoChangeHistoryTracking() {
    return mAutoChangeHistoryTracking;
  }

  /**
   * This returns true when at least one of the 22 flags is set. For example, after a load followed
   * by clean(), a single setName("x") makes it true. setParentProjectPath never affects the
   * result.
   */
  public boolean modified() {
    boolean result = false;
    if (mModFileSourceId ||
        mModFileModTime ||
         mModFileSize ||
         mModPlacementPath ||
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
         mModAutoChangeHistoryTracking ) {
      result = true;
      }

    return result;
  }

  /**
   * This clears every flag but keeps the stored values. The loader calls it last so that values
   * read from the database do not count as pending changes. Calling it before the setters would
   * leave the row looking modified.
   */
  public void clean() {
    mModFileSourceId = false;
    mModFileModTime = false;
    mModFileSize = false;
    mModPlacementPath = false;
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
     * The outer join in FileItemDao fills this from vgnProject.path, and it is null when there is
     * no parent project. In that case the bundle's project path is left unset. It has no dirty
     * flag and is not included in modified() or clean().
     */
    private String mParentProjectPath;

    /**
     * Get the value of ParentProjectPath.
     * @return value of ParentProjectPath.
     */
    public String getParentProjectPath() {
        return mParentProjectPath;
    }

    /**
     * Set the value of ParentProjectPath.
     * @param v  Value to assign to ParentProjectPath.
     */
    public void setParentProjectPath(String v) {
        mParentProjectPath = v;
    }

  @Override
  public String toString() {
    // The leading "" forces string concatenation, so null fields print as "null" instead of
    // failing. Ids other than mId, the dates, the counts and the access control bytes are left
    // out.
    return "" + mFileModTime + "," + mFileSize + "," + mId + "," + mName + "," +
    mLastModComment + "," + mCreator + "," + mLastModifier + "," + mLockOwner;
  }

}
