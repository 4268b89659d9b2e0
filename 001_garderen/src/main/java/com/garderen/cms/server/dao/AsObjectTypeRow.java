/*
 * Holds one object type row in memory as 28 columns, each a value with a flag that records whether
 * its setter has run since the row was made or last cleaned. AsObjectTypeDao.dataToRow fills a new
 * row by calling every setter, so such a row reports every column as changed. modified() asks
 * whether any flag is up, and clean() lowers all of them while leaving the values untouched. Every
 * string column except WrapperSpec has a static validate method, but it runs only when a caller
 * invokes it, because no setter calls one.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Database row object for an object type; each column tracks whether it was
 * set since the last <code>clean()</code>.
 *
 */
public class AsObjectTypeRow {

  private ObjectId mId;
  /**
   * The id column follows the same pattern as all the others: a value plus a flag starting false.
   * The setter accepts null, so only the flag marks the column as set.
   */
  private boolean mModId = false;
  
  /**
   * Raises mModId on each call, even with null or the same id, so a later modified() is true
   * whatever the value.
   */
  public void setId(com.garderen.cms.client.common.ObjectId x) { mId = x; mModId = true; }
  
  public boolean modId() { return mModId; }
  public com.garderen.cms.client.common.ObjectId getId() { return mId; }
  
  
  private String mName;
  private boolean mModName = false;
  
  public void setName(String x) { mName = x; mModName = true; }
  
  public boolean modName() { return mModName; }
  public String getName() { return mName; }
  
  /**
   * Only checks the value, and setName stores without calling it. Name passes false as the
   * validator's second argument, as do DisplayName and EditorStyle; the other string validators in
   * this row pass true.
   */
  public static void validateName(String x) {
    com.garderen.cms.server.dao.AsciiString50Validator.validate(x, false);
  }
  
  
  private String mDisplayName;
  private boolean mModDisplayName = false;
  
  public void setDisplayName(String x) { mDisplayName = x; mModDisplayName = true; }
  
  public boolean modDisplayName() { return mModDisplayName; }
  public String getDisplayName() { return mDisplayName; }
  
  /**
   * Uses String75Validator rather than an AsciiString validator, as Description and
   * DataSourceLabel use String-prefixed validators too; whatever separates the two families is
   * decided in those classes, not here.
   */
  public static void validateDisplayName(String x) {
    com.garderen.cms.server.dao.String75Validator.validate(x, false);
  }
  
  
  private String mDescription;
  private boolean mModDescription = false;
  
  public void setDescription(String x) { mDescription = x; mModDescription = true; }
  
  public boolean modDescription() { return mModDescription; }
  public String getDescription() { return mDescription; }
  
  public static void validateDescription(String x) {
    com.garderen.cms.server.dao.String1024Validator.validate(x, true);
  }
  
  
  private String mDataSourceLabel;
  private boolean mModDataSourceLabel = false;
  
  public void setDataSourceLabel(String x) { mDataSourceLabel = x; mModDataSourceLabel = true; }
  
  public boolean modDataSourceLabel() { return mModDataSourceLabel; }
  public String getDataSourceLabel() { return mDataSourceLabel; }
  
  public static void validateDataSourceLabel(String x) {
    com.garderen.cms.server.dao.String255Validator.validate(x, true);
  }

  
  /**
   * The create, edit and translate workflow ids are ObjectId columns that dataToRow sets to null
   * when the source id is null; the flag is raised either way.
   */
  private com.garderen.cms.client.common.ObjectId mWorkflowCreateId;
  private boolean mModWorkflowCreateId = false;
  
  public void setWorkflowCreateId(ObjectId x) { mWorkflowCreateId = x; mModWorkflowCreateId = true; }
  
  public boolean modWorkflowCreateId() { return mModWorkflowCreateId; }
  public com.garderen.cms.client.common.ObjectId getWorkflowCreateId() { return mWorkflowCreateId; }
  
  
  private com.garderen.cms.client.common.ObjectId mWorkflowEditId;
  private boolean mModWorkflowEditId = false;
  
  public void setWorkflowEditId(ObjectId x) { mWorkflowEditId = x; mModWorkflowEditId = true; }
  
  public boolean modWorkflowEditId() { return mModWorkflowEditId; }
  public com.garderen.cms.client.common.ObjectId getWorkflowEditId() { return mWorkflowEditId; }
  
  
  private String mIconPath;
  private boolean mModIconPath = false;
  
  public void setIconPath(String x) { mIconPath = x; mModIconPath = true; }
  
  public boolean modIconPath() { return mModIconPath; }
  public String getIconPath() { return mIconPath; }
  
  /**
   * IconPath shares AsciiString255Validator, called with true, with DefLogicalPath, UserApplUrl,
   * JavaClassName, EligibilitiesClassName, SmallIconPath, LargeIconPath, DefaultThumbnailPath and
   * MlCustFldrClsName.
   */
  public static void validateIconPath(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }

  
  private String mDefLogicalPath;
  private boolean mModDefLogicalPath = false;
  
  public void setDefLogicalPath(String x) { mDefLogicalPath = x; mModDefLogicalPath = true; }
  
  public boolean modDefLogicalPath() { return mModDefLogicalPath; }
  public String getDefLogicalPath() { return mDefLogicalPath; }
  
  public static void validateDefLogicalPath(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }
  
  
  private String mUserApplUrl;
  private boolean mModUserApplUrl = false;
  
  public void setUserApplUrl(String x) { mUserApplUrl = x; mModUserApplUrl = true; }
  
  public boolean modUserApplUrl() { return mModUserApplUrl; }
  public String getUserApplUrl() { return mUserApplUrl; }
  
  public static void validateUserApplUrl(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }

  
  private String mJavaClassName;
  private boolean mModJavaClassName = false;
  
  public void setJavaClassName(String x) { mJavaClassName = x; mModJavaClassName = true; }
  
  public boolean modJavaClassName() { return mModJavaClassName; }
  public String getJavaClassName() { return mJavaClassName; }
  
  public static void validateJavaClassName(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }
  
  
  /**
   * Reads false until set; the flag, not the value, shows whether a caller supplied it.
   */
  private boolean mSiteAffinity;
  private boolean mModSiteAffinity = false;
  
  public void setSiteAffinity(boolean x) { mSiteAffinity = x; mModSiteAffinity = true; }
  
  public boolean modSiteAffinity() { return mModSiteAffinity; }
  public boolean getSiteAffinity() { return mSiteAffinity; }
  
  
  private String mEligibilitiesClassName;
  private boolean mModEligibilitiesClassName = false;
  
  public void setEligibilitiesClassName(String x) { mEligibilitiesClassName = x; mModEligibilitiesClassName = true; }
  
  public boolean modEligibilitiesClassName() { return mModEligibilitiesClassName; }
  public String getEligibilitiesClassName() { return mEligibilitiesClassName; }
  
  public static void validateEligibilitiesClassName(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }
  
  
  /**
   * Version is a long that reads 0 until set. Until the next clean(), modVersion() separates an
   * unset version from one set to 0.
   */
  private long mVersion;
  private boolean mModVersion = false;
  
  public void setVersion(long x) { mVersion = x; mModVersion = true; }
  
  public boolean modVersion() { return mModVersion; }
  public long getVersion() { return mVersion; }


  private String mEditorStyle;
  private boolean mModEditorStyle = false;
  
  public void setEditorStyle(String x) { mEditorStyle = x; mModEditorStyle = true; }
  
  public boolean modEditorStyle() { return mModEditorStyle; }
  public String getEditorStyle() { return mEditorStyle; }
  
  public static void validateEditorStyle(String x) {
    // EditorStyle is checked with AsciiString4Validator, and it passes false like Name and
    // DisplayName.
    com.garderen.cms.server.dao.AsciiString4Validator.validate(x, false);
  }
  
  
  private String mSmallIconPath;
  private boolean mModSmallIconPath = false;
  
  public void setSmallIconPath(String x) { mSmallIconPath = x; mModSmallIconPath = true; }
  
  public boolean modSmallIconPath() { return mModSmallIconPath; }
  public String getSmallIconPath() { return mSmallIconPath; }
  
  public static void validateSmallIconPath(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }

  
  private String mLargeIconPath;
  private boolean mModLargeIconPath = false;
  
  public void setLargeIconPath(String x) { mLargeIconPath = x; mModLargeIconPath = true; }
  
  public boolean modLargeIconPath() { return mModLargeIconPath; }
  public String getLargeIconPath() { return mLargeIconPath; }
  
  public static void validateLargeIconPath(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }
  
  
  private String mDefaultThumbnailPath;
  private boolean mModDefaultThumbnailPath = false;
  
  public void setDefaultThumbnailPath(String x) { mDefaultThumbnailPath = x; mModDefaultThumbnailPath = true; }
  
  public boolean modDefaultThumbnailPath() { return mModDefaultThumbnailPath; }
  public String getDefaultThumbnailPath() { return mDefaultThumbnailPath; }
  
  public static void validateDefaultThumbnailPath(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }
  
  
  /**
   * WrapperSpec is the only string column here without a validate method, so this class offers no
   * check for it.
   */
  private String mWrapperSpec;
  private boolean mModWrapperSpec = false;
  
  public void setWrapperSpec(String x) { mWrapperSpec = x; mModWrapperSpec = true; }
  
  public boolean modWrapperSpec() { return mModWrapperSpec; }
  public String getWrapperSpec() { return mWrapperSpec; }

  
  private com.garderen.cms.client.common.ObjectId mWorkflowTranslateId;
  private boolean mModWorkflowTranslateId = false;
  
  public void setWorkflowTranslateId(ObjectId x) { mWorkflowTranslateId = x; mModWorkflowTranslateId = true; }
  
  public boolean modWorkflowTranslateId() { return mModWorkflowTranslateId; }
  public com.garderen.cms.client.common.ObjectId getWorkflowTranslateId() { return mWorkflowTranslateId; }
  
  
  /**
   * Stored as a plain int exactly as passed; this class gives no meaning to its bits or range.
   */
  private int mMlcOptions;
  private boolean mModMlcOptions = false;
  
  public void setMlcOptions(int x) { mMlcOptions = x; mModMlcOptions = true; }
  
  public boolean modMlcOptions() { return mModMlcOptions; }
  public int getMlcOptions() { return mMlcOptions; }
  
  
  private String mMlSetFolder;
  private boolean mModMlSetFolder = false;
  
  public void setMlSetFolder(String x) { mMlSetFolder = x; mModMlSetFolder = true; }
  
  public boolean modMlSetFolder() { return mModMlSetFolder; }
  public String getMlSetFolder() { return mMlSetFolder; }
  
  public static void validateMlSetFolder(String x) {
    com.garderen.cms.server.dao.AsciiString80Validator.validate(x, true);
  }

  
  private String mMlCustFldrClsName;
  private boolean mModMlCustFldrClsName = false;
  
  public void setMlCustFldrClsName(String x) { mMlCustFldrClsName = x; mModMlCustFldrClsName = true; }
  
  public boolean modMlCustFldrClsName() { return mModMlCustFldrClsName; }
  public String getMlCustFldrClsName() { return mMlCustFldrClsName; }
  
  public static void validateMlCustFldrClsName(String x) {
    com.garderen.cms.server.dao.AsciiString255Validator.validate(x, true);
  }
  
  
  /**
   * MlShareChannels, MlShareCategories, MlShareSchedules and Targetable are booleans that each
   * read false until set.
   */
  private boolean mMlShareChannels;
  private boolean mModMlShareChannels = false;
  
  public void setMlShareChannels(boolean x) { mMlShareChannels = x; mModMlShareChannels = true; }
  
  public boolean modMlShareChannels() { return mModMlShareChannels; }
  public boolean getMlShareChannels() { return mMlShareChannels; }


  private boolean mMlShareCategories;
  private boolean mModMlShareCategories = false;
  
  public void setMlShareCategories(boolean x) { mMlShareCategories = x; mModMlShareCategories = true; }
  
  public boolean modMlShareCategories() { return mModMlShareCategories; }
  public boolean getMlShareCategories() { return mMlShareCategories; }


  private boolean mMlShareSchedules;
  private boolean mModMlShareSchedules = false;
  
  public void setMlShareSchedules(boolean x) { mMlShareSchedules = x; mModMlShareSchedules = true; }
  
  public boolean modMlShareSchedules() { return mModMlShareSchedules; }
  public boolean getMlShareSchedules() { return mMlShareSchedules; }


  private boolean mTargetable;
  private boolean mModTargetable = false;
  
  public void setTargetable(boolean x) { mTargetable = x; mModTargetable = true; }
  
  public boolean modTargetable() { return mModTargetable; }
  public boolean getTargetable() { return mTargetable; }
  
  
  /**
   * Filled by dataToRow from getPersistenceTypeValue() and stored as passed, with no range check
   * in this class.
   */
  private int mPersistenceType;
  private boolean mModPersistenceType = false;
  
  public void setPersistenceType(int x) { mPersistenceType = x; mModPersistenceType = true; }
  
  public boolean modPersistenceType() { return mModPersistenceType; }
  public int getPersistenceType() { return mPersistenceType; }

  /**
   * ORs all 28 flags. For example, a row from dataToRow gives true, and after clean() it gives
   * false. After setTargetable(false) it is true again, even when the value did not change. Any
   * column added to the class needs its flag here and in clean().
   */
  public boolean modified() {   
    boolean result = false;
    if (mModId
        || mModName
        || mModDisplayName
        || mModDescription
        || mModDataSourceLabel
        || mModWorkflowCreateId
        || mModWorkflowEditId
        || mModIconPath
        || mModDefLogicalPath
        || mModUserApplUrl
        || mModJavaClassName
        || mModSiteAffinity
        || mModEligibilitiesClassName
        || mModVersion
        || mModEditorStyle
        || mModSmallIconPath
        || mModLargeIconPath
        || mModDefaultThumbnailPath
        || mModWrapperSpec
        || mModWorkflowTranslateId
        || mModMlcOptions
        || mModMlSetFolder
        || mModMlCustFldrClsName
        || mModMlShareChannels
        || mModMlShareCategories
        || mModMlShareSchedules
        || mModTargetable
        || mModPersistenceType) { result = true; }   
    return result;
  }

  /**
   * Resets only the flags, so the getters still return what was last set. After this call the row
   * keeps no record of which columns were set before it.
   */
  public void clean() {
    mModId = false;
    mModName = false;
    mModDisplayName = false;
    mModDescription = false;
    mModDataSourceLabel = false;
    mModWorkflowCreateId = false;
    mModWorkflowEditId = false;
    mModIconPath = false;
    mModDefLogicalPath = false;
    mModUserApplUrl = false;
    mModJavaClassName = false;
    mModSiteAffinity = false;
    mModEligibilitiesClassName = false;
    mModVersion = false;
    mModEditorStyle = false;
    mModSmallIconPath = false;
    mModLargeIconPath = false;
    mModDefaultThumbnailPath = false;
    mModWrapperSpec = false;
    mModWorkflowTranslateId = false;
    mModMlcOptions = false;
    mModMlSetFolder = false;
    mModMlCustFldrClsName = false;
    mModMlShareChannels = false;
    mModMlShareCategories = false;
    mModMlShareSchedules = false;
    mModTargetable = false;
    mModPersistenceType = false;
  }
}
