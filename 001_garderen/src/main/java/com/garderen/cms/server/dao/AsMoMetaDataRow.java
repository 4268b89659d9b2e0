/*
 * Holds one row of content metadata in memory as eighteen columns, each a value paired with a flag
 * that records whether its setter has run since the row was created or last cleaned. Each setter
 * stores its value and raises that column's flag. modified() reports whether any flag is up, and
 * clean() lowers all flags while keeping the values. The static validate methods stand apart from
 * the setters, and nothing in this class calls them, so a value stored through a setter is not
 * checked here.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Database row object; each column tracks whether it was set since the last
 * <code>clean()</code>.
 *
 */
public class AsMoMetaDataRow {

  private com.garderen.cms.client.common.ObjectId mContentMgmtId;
  /**
   * Every column follows this pattern: a value field plus a flag that starts false and turns true
   * on the first setter call. Only the flag tells an unset column from one set to null or zero.
   */
  private boolean mModContentMgmtId = false;
  
  /**
   * Raises the flag on every call, even when x is null or equals the stored value, so setting a
   * column to what it already holds still makes modified() true.
   */
  public void setContentMgmtId(ObjectId x) { mContentMgmtId = x; mModContentMgmtId = true; }
  
  public boolean modContentMgmtId() { return mModContentMgmtId; }
  public com.garderen.cms.client.common.ObjectId getContentMgmtId() { return mContentMgmtId; }
  
  
  private String mName;
  private boolean mModName = false;
  
  public void setName(String x) { mName = x; mModName = true; }
  
  public boolean modName() { return mModName; }
  public String getName() { return mName; }
  
  /**
   * Only checks the value, and setName never calls it. Name is the one column in this row whose
   * validator gets false as its second argument; the other five validate methods pass true.
   */
  public static void validateName(String x) {
    com.garderen.cms.server.dao.AsciiString512Validator.validate(x, false);
  }
  
  
  private String mStatus;
  private boolean mModStatus = false;
  
  public void setStatus(String x) { mStatus = x; mModStatus = true; }
  
  public boolean modStatus() { return mModStatus; }
  public String getStatus() { return mStatus; }
  
  public static void validateStatus(String x) {
    com.garderen.cms.server.dao.AsciiString50Validator.validate(x, true);
  }
  
  
  private String mIsModified;
  private boolean mModIsModified = false;
  
  public void setIsModified(String x) { mIsModified = x; mModIsModified = true; }
  
  public boolean modIsModified() { return mModIsModified; }
  public String getIsModified() { return mIsModified; }
  
  public static void validateIsModified(String x) {
    com.garderen.cms.server.dao.AsciiString1Validator.validate(x, true);
  }
  
  
  private com.garderen.cms.client.common.ObjectId mObjectTypeId;
  private boolean mModObjectTypeId = false;
  
  public void setObjectTypeId(ObjectId x) { mObjectTypeId = x; mModObjectTypeId = true; }
  
  public boolean modObjectTypeId() { return mModObjectTypeId; }
  public com.garderen.cms.client.common.ObjectId getObjectTypeId() { return mObjectTypeId; }
  
  
  private String mLogicalPath;
  private boolean mModLogicalPath = false;
  
  public void setLogicalPath(String x) { mLogicalPath = x; mModLogicalPath = true; }
  
  public boolean modLogicalPath() { return mModLogicalPath; }
  public String getLogicalPath() { return mLogicalPath; }
  
  public static void validateLogicalPath(String x) {
    com.garderen.cms.server.dao.AsciiString1024Validator.validate(x, true);
  }

  
  /**
   * The column is named ModCount, so its flag is mModModCount; keep that double prefix in mind
   * when matching it to modModCount() and getModCount().
   */
  private int mModCount;
  private boolean mModModCount = false;
  
  public void setModCount(int x) { mModCount = x; mModModCount = true; }
  
  public boolean modModCount() { return mModModCount; }
  public int getModCount() { return mModCount; }


  /**
   * Primitive columns start at 0, so getPublishDate() returns 0 both before any set and after
   * setPublishDate(0). Until the next clean(), modPublishDate() is the only way to tell the two
   * apart.
   */
  private long mPublishDate;
  private boolean mModPublishDate = false;
  
  public void setPublishDate(long x) { mPublishDate = x; mModPublishDate = true; }
  
  public boolean modPublishDate() { return mModPublishDate; }
  public long getPublishDate() { return mPublishDate; }


  private long mUnpublishDate;
  private boolean mModUnpublishDate = false;
  
  public void setUnpublishDate(long x) { mUnpublishDate = x; mModUnpublishDate = true; }
  
  public boolean modUnpublishDate() { return mModUnpublishDate; }
  public long getUnpublishDate() { return mUnpublishDate; }


  private long mLastPublishDate;
  private boolean mModLastPublishDate = false;
  
  public void setLastPublishDate(long x) { mLastPublishDate = x; mModLastPublishDate = true; }
  
  public boolean modLastPublishDate() { return mModLastPublishDate; }
  public long getLastPublishDate() { return mLastPublishDate; }


  private long mLastUnpublishDate;
  private boolean mModLastUnpublishDate = false;
  
  public void setLastUnpublishDate(long x) { mLastUnpublishDate = x; mModLastUnpublishDate = true; }
  
  public boolean modLastUnpublishDate() { return mModLastUnpublishDate; }
  public long getLastUnpublishDate() { return mLastUnpublishDate; }


  private com.garderen.cms.client.common.ObjectId mLocale;
  private boolean mModLocale = false;
  
  public void setLocale(ObjectId x) { mLocale = x; mModLocale = true; }
  
  public boolean modLocale() { return mModLocale; }
  public com.garderen.cms.client.common.ObjectId getLocale() { return mLocale; }
  

  private com.garderen.cms.client.common.ObjectId mTranslationGroupId;
  private boolean mModTranslationGroupId = false;
  
  public void setTranslationGroupId(ObjectId x) { mTranslationGroupId = x; mModTranslationGroupId = true; }
  
  public boolean modTranslationGroupId() { return mModTranslationGroupId; }
  public com.garderen.cms.client.common.ObjectId getTranslationGroupId() { return mTranslationGroupId; }


  private String mAssetExternalIdentifier;
  private boolean mModAssetExternalIdentifier = false;
  
  public void setAssetExternalIdentifier(String x) { mAssetExternalIdentifier = x; mModAssetExternalIdentifier = true; }
  
  public boolean modAssetExternalIdentifier() { return mModAssetExternalIdentifier; }
  public String getAssetExternalIdentifier() { return mAssetExternalIdentifier; }
  
  public static void validateAssetExternalIdentifier(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }

  
  private long mAssetExternalModDate;
  private boolean mModAssetExternalModDate = false;
  
  public void setAssetExternalModDate(long x) { mAssetExternalModDate = x; mModAssetExternalModDate = true; }
  
  public boolean modAssetExternalModDate() { return mModAssetExternalModDate; }
  public long getAssetExternalModDate() { return mAssetExternalModDate; }


  /**
   * Reads false until set, so, as with the numeric columns, the flag and not the value shows
   * whether a caller supplied it.
   */
  private boolean mSharableTranslation;
  private boolean mModSharableTranslation = false;
  
  public void setSharableTranslation(boolean x) { mSharableTranslation = x; mModSharableTranslation = true; }
  
  public boolean modSharableTranslation() { return mModSharableTranslation; }
  public boolean getSharableTranslation() { return mSharableTranslation; }


  private String mFurlName;
  private boolean mModFurlName = false;
  
  public void setFurlName(String x) { mFurlName = x; mModFurlName = true; }
  
  public boolean modFurlName() { return mModFurlName; }
  public String getFurlName() { return mFurlName; }
  
  public static void validateFurlName(String x) {
    com.garderen.cms.server.dao.AsciiString1024Validator.validate(x, true);
  }


  private com.garderen.cms.client.common.ObjectId mTargetingRuleId;
  private boolean mModTargetingRuleId = false;
  
  public void setTargetingRuleId(ObjectId x) { mTargetingRuleId = x; mModTargetingRuleId = true; }
  
  public boolean modTargetingRuleId() { return mModTargetingRuleId; }
  public com.garderen.cms.client.common.ObjectId getTargetingRuleId() { return mTargetingRuleId; }

  
  /**
   * ORs the eighteen flags. A fresh row gives false, and after setLocale(null) it gives true,
   * because the flag is tested and the value is not. A column added to this class must also be
   * added here and in clean(), or changes to it are not reported.
   */
  public boolean modified() {   
    boolean result = false;
    if (mModContentMgmtId
        || mModName
        || mModStatus
        || mModIsModified
        || mModObjectTypeId
        || mModLogicalPath
        || mModModCount
        || mModPublishDate
        || mModUnpublishDate
        || mModLastPublishDate
        || mModLastUnpublishDate
        || mModLocale
        || mModTranslationGroupId
        || mModAssetExternalIdentifier
        || mModAssetExternalModDate
        || mModSharableTranslation
        || mModFurlName
        || mModTargetingRuleId) { result = true; }   
    return result;
  }

  /**
   * Lowers each flag but leaves every value in place. After setName("a") followed by clean(),
   * modName() is false and getName() still returns "a", and modified() stays false until the next
   * setter call.
   */
  public void clean() {
    mModContentMgmtId = false;
    mModName = false;
    mModStatus = false;
    mModIsModified = false;
    mModObjectTypeId = false;
    mModLogicalPath = false;
    mModModCount = false;
    mModPublishDate = false;
    mModUnpublishDate = false;
    mModLastPublishDate = false;
    mModLastUnpublishDate = false;
    mModLocale = false;
    mModTranslationGroupId = false;
    mModAssetExternalIdentifier = false;
    mModAssetExternalModDate = false;
    mModSharableTranslation = false;
    mModFurlName = false;
    mModTargetingRuleId = false;
  }
}
