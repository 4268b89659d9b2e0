/*
 * Holds one attribute-definition row as plain values, each paired with a modification flag so
 * callers can tell which columns were set. Each setter stores its argument and raises that
 * column's flag, the getter returns the stored value, and the matching mod method reports the
 * flag. modified() reports whether any flag is raised, and clean() lowers every flag without
 * touching the values, so a row can be filled, checked for changes and then reset. The static
 * validate methods hand a value to a sized validator, but no setter calls them, so callers must
 * validate before setting.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Not synchronized, so setters, flag checks and clean() on one row need outside ordering if the
 * row is shared across threads.
 */
public class AsAttrDefRow
{
  // Attribute id
  private ObjectId mId;
  /**
   * Starts false so a newly built row reports no changes until a setter runs.
   */
  private boolean mModId = false;
  /**
   * Raises the flag on every call, even when x is null or equals the current value, because
   * nothing is compared before storing.
   */
  public void setId(ObjectId x) { mId = x; mModId=true; }
  public boolean modId() { return mModId; }
  public ObjectId getId() { return mId; }

  // Parent relation id
  private ObjectId mParentRelationId;
  /**
   * Flag and value are separate, so mod returning true with a null getter result means null was
   * set on purpose, not that the column was never set.
   */
  private boolean mModParentRelationId = false;
  public void setParentRelationId(ObjectId x) { mParentRelationId = x; mModParentRelationId=true; }
  public boolean modParentRelationId() { return mModParentRelationId; }
  public ObjectId getParentRelationId() { return mParentRelationId; }

  // Referenced attribute definition
  private String mRefAttrDef;
  private boolean mModRefAttrDef = false;
  /**
   * Stores the string as given; validateRefAttrDef is not applied here.
   */
  public void setRefAttrDef(String x) { mRefAttrDef = x; mModRefAttrDef=true; }
  public boolean modRefAttrDef() { return mModRefAttrDef; }
  public String getRefAttrDef() { return mRefAttrDef; }

  /**
   * Static so a value can be checked before any row exists; it delegates entirely to
   * AsciiString75Validator with true as the second argument.
   */
  public static void validateRefAttrDef(String x)
  {
    AsciiString75Validator.validate(x,true);
  }

  // Name
  private String mName;
  private boolean mModName = false;
  public void setName(String x) { mName = x; mModName=true; }
  public boolean modName() { return mModName; }
  public String getName() { return mName; }

  public static void validateName(String x)
  {
    // Name is the one field whose validator receives false as the second argument, while every
    // other validate method here passes true.
    AsciiString75Validator.validate(x,false);
  }

  // Display Name
  private String mDisplayName;
  private boolean mModDisplayName = false;
  public void setDisplayName(String x) { mDisplayName = x; mModDisplayName=true; }
  public boolean modDisplayName() { return mModDisplayName; }
  public String getDisplayName() { return mDisplayName; }

  public static void validateDisplayName(String x)
  {
    // Uses String75Validator rather than the AsciiString75Validator used for Name and RefAttrDef,
    // so the two checks may accept different characters.
    String75Validator.validate(x,true);
  }

  // Required
  private boolean mRequired;
  /**
   * Primitive boolean fields default to false, so getRequired returns false before any set; only
   * modRequired tells an unset value from an explicit false.
   */
  private boolean mModRequired = false;
  public void setRequired(boolean x) { mRequired = x; mModRequired=true; }
  public boolean modRequired() { return mModRequired; }
  public boolean getRequired() { return mRequired; }

  // Auto Gen
  private boolean mAutoGen;
  private boolean mModAutoGen = false;
  public void setAutoGen(boolean x) { mAutoGen = x; mModAutoGen=true; }
  public boolean modAutoGen() { return mModAutoGen; }
  public boolean getAutoGen() { return mAutoGen; }

  // WfRequired
  private boolean mWfRequired;
  private boolean mModWfRequired = false;
  public void setWfRequired(boolean x) { mWfRequired = x; mModWfRequired=true; }
  public boolean modWfRequired() { return mModWfRequired; }
  public boolean getWfRequired() { return mWfRequired; }

  // Column Source
  private String mColumnSource;
  private boolean mModColumnSource = false;
  public void setColumnSource(String x) { mColumnSource = x; mModColumnSource=true; }
  public boolean modColumnSource() { return mModColumnSource; }
  public String getColumnSource() { return mColumnSource; }

  public static void validateColumnSource(String x)
  {
    // Column source is the only field checked by String100Validator.
    String100Validator.validate(x,true);
  }

  // Widget Name
  private String mWidgetName;
  private boolean mModWidgetName = false;
  public void setWidgetName(String x) { mWidgetName = x; mModWidgetName=true; }
  public boolean modWidgetName() { return mModWidgetName; }
  public String getWidgetName() { return mWidgetName; }

  public static void validateWidgetName(String x)
  {
    String75Validator.validate(x,true);
  }

  // Widget Data
  private String mWidgetData;
  /**
   * Widget data has no validate method, unlike widget name, so nothing here bounds its contents.
   */
  private boolean mModWidgetData = false;
  public void setWidgetData(String x) { mWidgetData = x; mModWidgetData=true; }
  public boolean modWidgetData() { return mModWidgetData; }
  public String getWidgetData() { return mWidgetData; }

  // Help Text
  private String mHelpText;
  private boolean mModHelpText = false;
  public void setHelpText(String x) { mHelpText = x; mModHelpText=true; }
  public boolean modHelpText() { return mModHelpText; }
  public String getHelpText() { return mHelpText; }

  public static void validateHelpText(String x)
  {
    // Help text, user comment and tool tip share String500Validator.
    String500Validator.validate(x,true);
  }

  // User Comment
  private String mUserComment;
  private boolean mModUserComment = false;
  public void setUserComment(String x) { mUserComment = x; mModUserComment=true; }
  public boolean modUserComment() { return mModUserComment; }
  public String getUserComment() { return mUserComment; }

  public static void validateUserComment(String x)
  {
    String500Validator.validate(x,true);
  }

  // Language
  private String mLanguage;
  private boolean mModLanguage = false;
  public void setLanguage(String x) { mLanguage = x; mModLanguage=true; }
  public boolean modLanguage() { return mModLanguage; }
  public String getLanguage() { return mLanguage; }

  public static void validateLanguage(String x)
  {
    // Language is checked by String8Validator.
    String8Validator.validate(x,true);
  }

  // Ordering
  private int mOrdering;
  /**
   * The int defaults to 0, so getOrdering returns 0 both for an unset row and for an explicit
   * setOrdering(0); modOrdering separates the two cases.
   */
  private boolean mModOrdering = false;
  public void setOrdering(int x) { mOrdering = x; mModOrdering=true; }
  public boolean modOrdering() { return mModOrdering; }
  public int getOrdering() { return mOrdering; }

  // Data type value
  private int mDataType;
  private boolean mModDataType = false;
  /**
   * Accepts any int; no range check exists for data type, extensible ordinal, attribute type or
   * persistence type.
   */
  public void setDataType(int x) { mDataType = x; mModDataType=true; }
  public boolean modDataType() { return mModDataType; }
  public int getDataType() { return mDataType; }

  // Extensible ordinal value
  private int mExtensibleOrdinal;
  private boolean mModExtensibleOrdinal = false;
  public void setExtensibleOrdinal(int x) { mExtensibleOrdinal = x; mModExtensibleOrdinal=true; }
  public boolean modExtensibleOrdinal() { return mModExtensibleOrdinal; }
  public int getExtensibleOrdinal() { return mExtensibleOrdinal; }

  // Is the field a key field
  private boolean mKeyField;
  private boolean mModKeyField = false;
  public void setKeyField(boolean x) { mKeyField = x; mModKeyField=true; }
  public boolean modKeyField() { return mModKeyField; }
  public boolean getKeyField() { return mKeyField; }

  // Is the field searchable
  private boolean mSearchable;
  private boolean mModSearchable = false;
  public void setSearchable(boolean x) { mSearchable = x; mModSearchable=true; }
  public boolean modSearchable() { return mModSearchable; }
  public boolean getSearchable() { return mSearchable; }

  // Is the field included in summary view
  private boolean mSummary;
  private boolean mModSummary = false;
  public void setSummary(boolean x) { mSummary = x; mModSummary=true; }
  public boolean modSummary() { return mModSummary; }
  public boolean getSummary() { return mSummary; }

  // Is the field visible to the user
  private boolean mVisible;
  private boolean mModVisible = false;
  public void setVisible(boolean x) { mVisible = x; mModVisible=true; }
  public boolean modVisible() { return mModVisible; }
  public boolean getVisible() { return mVisible; }

  // Is this field used as the default label
  private boolean mDefaultLabel;
  private boolean mModDefaultLabel = false;
  public void setDefaultLabel(boolean x) { mDefaultLabel = x; mModDefaultLabel=true; }
  public boolean modDefaultLabel() { return mModDefaultLabel; }
  public boolean getDefaultLabel() { return mDefaultLabel; }

  // Can the field be used to order queries
  private boolean mOrderBy;
  private boolean mModOrderBy = false;
  public void setOrderBy(boolean x) { mOrderBy = x; mModOrderBy=true; }
  public boolean modOrderBy() { return mModOrderBy; }
  public boolean getOrderBy() { return mOrderBy; }

  // Attribute type
  private int mAttributeType;
  private boolean mModAttributeType = false;
  public void setAttributeType(int x) { mAttributeType = x; mModAttributeType=true; }
  public boolean modAttributeType() { return mModAttributeType; }
  public int getAttributeType() { return mAttributeType; }

  // Bean property name
  private String mBeanPropertyName;
  private boolean mModBeanPropertyName = false;
  public void setBeanPropertyName(String x) { mBeanPropertyName = x; mModBeanPropertyName=true; }
  public boolean modBeanPropertyName() { return mModBeanPropertyName; }
  public String getBeanPropertyName() { return mBeanPropertyName; }

  /**
   * Bean property name, group name and meta key use the same AsciiString75Validator call with true
   * as RefAttrDef.
   */
  public static void validateBeanPropertyName(String x)
  {
    AsciiString75Validator.validate(x,true);
  }

  // Should the bean property be suppressed
  private boolean mSuppressBeanProperty;
  private boolean mModSuppressBeanProperty = false;
  public void setSuppressBeanProperty(boolean x) { mSuppressBeanProperty = x; mModSuppressBeanProperty=true; }
  public boolean modSuppressBeanProperty() { return mModSuppressBeanProperty; }
  public boolean getSuppressBeanProperty() { return mSuppressBeanProperty; }

  // Group split
  private boolean mGroupSplit;
  private boolean mModGroupSplit = false;
  public void setGroupSplit(boolean x) { mGroupSplit = x; mModGroupSplit=true; }
  public boolean modGroupSplit() { return mModGroupSplit; }
  public boolean getGroupSplit() { return mGroupSplit; }

  // Which group does this attribute belong to (if any)
  private String mGroupName;
  private boolean mModGroupName = false;
  public void setGroupName(String x) { mGroupName = x; mModGroupName=true; }
  public boolean modGroupName() { return mModGroupName; }
  public String getGroupName() { return mGroupName; }

  public static void validateGroupName(String x)
  {
    AsciiString75Validator.validate(x,true);
  }

  // Tool tip
  private String mToolTip;
  private boolean mModToolTip = false;
  public void setToolTip(String x) { mToolTip = x; mModToolTip=true; }
  public boolean modToolTip() { return mModToolTip; }
  public String getToolTip() { return mToolTip; }

  public static void validateToolTip(String x)
  {
    String500Validator.validate(x,true);
  }

  // Is this attribute filterable
  private boolean mFilterable;
  private boolean mModFilterable = false;
  public void setFilterable(boolean x) { mFilterable = x; mModFilterable=true; }
  public boolean modFilterable() { return mModFilterable; }
  public boolean getFilterable() { return mFilterable; }

  // Is this attribute sharable
  private boolean mSharable;
  private boolean mModSharable = false;
  public void setSharable(boolean x) { mSharable = x; mModSharable=true; }
  public boolean modSharable() { return mModSharable; }
  public boolean getSharable() { return mSharable; }

  // Is this attribute translatable
  private boolean mTranslatable;
  private boolean mModTranslatable = false;
  public void setTranslatable(boolean x) { mTranslatable = x; mModTranslatable=true; }
  public boolean modTranslatable() { return mModTranslatable; }
  public boolean getTranslatable() { return mTranslatable; }

  // Meta key
  private String mMetaKey;
  private boolean mModMetaKey = false;
  public void setMetaKey(String x) { mMetaKey = x; mModMetaKey=true; }
  public boolean modMetaKey() { return mModMetaKey; }
  public String getMetaKey() { return mMetaKey; }

  public static void validateMetaKey(String x)
  {
    AsciiString75Validator.validate(x,true);
  }

  // Persistence type
  private int mPersistenceType;
  private boolean mModPersistenceType = false;
  public void setPersistenceType(int x) { mPersistenceType = x; mModPersistenceType=true; }
  public boolean modPersistenceType() { return mModPersistenceType; }
  public int getPersistenceType() { return mPersistenceType; }

  /* -------------------------------------------------------------
   * Modification flag tracking
   * ------------------------------------------------------------- */

  public boolean modified()
  {
    // Starts false and flips only if at least one flag is raised, so an untouched or freshly
    // cleaned row returns false.
    boolean result = false;
    // Every flag must be listed here; a column added without its flag in this condition could be
    // set while modified() still returns false. Example: after setName("a") alone, only mModName
    // is true and the result is true.
    if ( mModId
      || mModParentRelationId
      || mModRefAttrDef
      || mModName
      || mModDisplayName
      || mModRequired
      || mModAutoGen
      || mModWfRequired
      || mModColumnSource
      || mModWidgetName
      || mModWidgetData
      || mModHelpText
      || mModUserComment
      || mModLanguage
      || mModOrdering
      || mModDataType
      || mModExtensibleOrdinal
      || mModKeyField
      || mModSearchable
      || mModSummary
      || mModVisible
      || mModDefaultLabel
      || mModOrderBy
      || mModAttributeType
      || mModBeanPropertyName
      || mModSuppressBeanProperty
      || mModGroupSplit
      || mModGroupName
      || mModToolTip
      || mModFilterable
      || mModSharable
      || mModTranslatable
      || mModMetaKey
      || mModPersistenceType
      )
    {
      // One raised flag is enough; the condition does not count how many columns changed.
      result = true;
    }
    return result;
  }

  /**
   * Lowers flags but keeps every stored value, so after setName("a") then clean(), getName still
   * returns "a" while modName and modified return false.
   */
  public void clean()
  {
    // Each flag added to modified() must also be reset here, or that column would keep reporting a
    // change after clean().
    mModId = false;
    mModParentRelationId = false;
    mModRefAttrDef = false;
    mModName = false;
    mModDisplayName = false;
    mModRequired = false;
    mModAutoGen = false;
    mModWfRequired = false;
    mModColumnSource = false;
    mModWidgetName = false;
    mModWidgetData = false;
    mModHelpText = false;
    mModUserComment = false;
    mModLanguage = false;
    mModOrdering = false;
    mModDataType = false;
    mModExtensibleOrdinal = false;
    mModKeyField = false;
    mModSearchable = false;
    mModSummary = false;
    mModVisible = false;
    mModDefaultLabel = false;
    mModOrderBy = false;
    mModAttributeType = false;
    mModBeanPropertyName = false;
    mModSuppressBeanProperty = false;
    mModGroupSplit = false;
    mModGroupName = false;
    mModToolTip = false;
    mModFilterable = false;
    mModSharable = false;
    mModTranslatable = false;
    mModMetaKey = false;
    // Persistence type is the last flag, matching the last term of the modified() condition.
    mModPersistenceType = false;
  }

}
