/*
 * Holds one content record of twenty attributes, each paired with a modified flag that its setter
 * raises; modified reports whether any flag is up and clean lowers them all. Identifiers are
 * ObjectId values, and text fields are strings with static validate methods that callers invoke
 * separately. Time values are either Date objects or primitive long counts. Setters only assign,
 * so any check must be run through the matching validate method before the value is set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class AsAtmyContentRow
{

  // Member variables for attributes
  // Id
  private ObjectId mId;
  /**
   * Flags start false, so a new row reports itself unmodified until a setter runs, even one given
   * null or the value it already holds.
   */
  private boolean mModId = false;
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


  // ContentManagementId
  private ObjectId mContentManagementId;
  private boolean mModContentManagementId = false;
  public void setContentManagementId(ObjectId x)
  {
    mContentManagementId = x;
    mModContentManagementId = true;
  }
  public boolean modContentManagementId()
  {
    return mModContentManagementId;
  }
  public ObjectId getContentManagementId()
  {
    return mContentManagementId;
  }


  // ObjTypeId
  private ObjectId mObjTypeId;
  private boolean mModObjTypeId = false;
  public void setObjTypeId(ObjectId x)
  {
    mObjTypeId = x;
    mModObjTypeId = true;
  }
  public boolean modObjTypeId()
  {
    return mModObjTypeId;
  }
  public ObjectId getObjTypeId()
  {
    return mObjTypeId;
  }


  // PlacementPath
  private String mPlacementPath;
  private boolean mModPlacementPath = false;
  public void setPlacementPath(String x)
  {
    mPlacementPath = x;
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
   * Passes true to the 255-character ASCII validator, as every text validator in this class does.
   */
  public static void validatePlacementPath(String x)
  {
    AsciiString255Validator.validate(x, true);
  }


  // FilePath
  private String mFilePath;
  private boolean mModFilePath = false;
  public void setFilePath(String x)
  {
    mFilePath = x;
    mModFilePath = true;
  }
  public boolean modFilePath()
  {
    return mModFilePath;
  }
  public String getFilePath()
  {
    return mFilePath;
  }
  /**
   * File paths use the 1024-character ASCII validator, the only field here with the larger limit.
   */
  public static void validateFilePath(String x)
  {
    AsciiString1024Validator.validate(x, true);
  }


  // Creator
  private String mCreator;
  private boolean mModCreator = false;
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
  public static void validateCreator(String x)
  {
    AsciiString255Validator.validate(x, true);
  }


  // CreationTime
  private Date mCreationTime;
  private boolean mModCreationTime = false;
  /**
   * Stores the caller's Date reference itself, so later changes to that object show up in this row
   * without raising the flag.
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
  /**
   * Returns the stored reference, which is null for a Date field that was never set.
   */
  public Date getCreationTime()
  {
    return mCreationTime;
  }


  // LastModifier
  private String mLastModifier;
  private boolean mModLastModifier = false;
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
    AsciiString255Validator.validate(x, true);
  }


  // LastModTime
  private Date mLastModTime;
  private boolean mModLastModTime = false;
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


  // LastModComment
  private String mLastModComment;
  private boolean mModLastModComment = false;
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
  public static void validateLastModComment(String x)
  {
    AsciiString255Validator.validate(x, true);
  }


  // LockOwner
  private String mLockOwner;
  private boolean mModLockOwner = false;
  /**
   * LockOwner and LockTime are separate fields, so setting one leaves the other's value and flag
   * unchanged.
   */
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
  public static void validateLockOwner(String x)
  {
    AsciiString255Validator.validate(x, true);
  }


  // LockTime
  private Date mLockTime;
  private boolean mModLockTime = false;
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


  // UnpublishDate
  private long mUnpublishDate;
  /**
   * Long time fields read 0 when never set, so only the flag distinguishes an unset field from one
   * explicitly set to 0.
   */
  private boolean mModUnpublishDate = false;
  public void setUnpublishDate(long x)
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


  // PublishDate
  private long mPublishDate;
  private boolean mModPublishDate = false;
  public void setPublishDate(long x)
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


  // ProjectId
  private ObjectId mProjectId;
  private boolean mModProjectId = false;
  /**
   * ObjectId setters accept null and still raise their flag, so clearing a value counts as a
   * change.
   */
  public void setProjectId(ObjectId x)
  {
    mProjectId = x;
    mModProjectId = true;
  }
  public boolean modProjectId()
  {
    return mModProjectId;
  }
  public ObjectId getProjectId()
  {
    return mProjectId;
  }


  // LastPublishDate
  private long mLastPublishDate;
  private boolean mModLastPublishDate = false;
  public void setLastPublishDate(long x)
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


  // LastUnpublishDate
  private long mLastUnpublishDate;
  private boolean mModLastUnpublishDate = false;
  public void setLastUnpublishDate(long x)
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


  // AssetExternalIdentifier
  private String mAssetExternalIdentifier;
  private boolean mModAssetExternalIdentifier = false;
  public void setAssetExternalIdentifier(String x)
  {
    mAssetExternalIdentifier = x;
    mModAssetExternalIdentifier = true;
  }
  public boolean modAssetExternalIdentifier()
  {
    return mModAssetExternalIdentifier;
  }
  public String getAssetExternalIdentifier()
  {
    return mAssetExternalIdentifier;
  }
  public static void validateAssetExternalIdentifier(String x)
  {
    AsciiString255Validator.validate(x, true);
  }


  // AssetExternalModDate
  private long mAssetExternalModDate;
  private boolean mModAssetExternalModDate = false;
  public void setAssetExternalModDate(long x)
  {
    mAssetExternalModDate = x;
    mModAssetExternalModDate = true;
  }
  public boolean modAssetExternalModDate()
  {
    return mModAssetExternalModDate;
  }
  public long getAssetExternalModDate()
  {
    return mAssetExternalModDate;
  }


  // Locale
  private ObjectId mLocale;
  private boolean mModLocale = false;
  public void setLocale(ObjectId x)
  {
    mLocale = x;
    mModLocale = true;
  }
  public boolean modLocale()
  {
    return mModLocale;
  }
  public ObjectId getLocale()
  {
    return mLocale;
  }


  /**
   * The leading false only lets every flag line start with ||, and the result is true as soon as
   * any of the twenty flags is set. A new field must be added both here and in clean, or its
   * changes are missed.
   */
  public boolean modified()
  {
    boolean result = false;
    if (false
        || mModId
        || mModContentManagementId
        || mModObjTypeId
        || mModPlacementPath
        || mModFilePath
        || mModCreator
        || mModCreationTime
        || mModLastModifier
        || mModLastModTime
        || mModLastModComment
        || mModLockOwner
        || mModLockTime
        || mModUnpublishDate
        || mModPublishDate
        || mModProjectId
        || mModLastPublishDate
        || mModLastUnpublishDate
        || mModAssetExternalIdentifier
        || mModAssetExternalModDate
        || mModLocale
        )
    {
      result = true;
    };
    return result;
  }

  /**
   * Lowers every flag but keeps the values, so after clean the row still holds its data while
   * modified returns false.
   */
  public void clean()
  {
    mModId = false;
    mModContentManagementId = false;
    mModObjTypeId = false;
    mModPlacementPath = false;
    mModFilePath = false;
    mModCreator = false;
    mModCreationTime = false;
    mModLastModifier = false;
    mModLastModTime = false;
    mModLastModComment = false;
    mModLockOwner = false;
    mModLockTime = false;
    mModUnpublishDate = false;
    mModPublishDate = false;
    mModProjectId = false;
    mModLastPublishDate = false;
    mModLastUnpublishDate = false;
    mModAssetExternalIdentifier = false;
    mModAssetExternalModDate = false;
    mModLocale = false;
  }

};
