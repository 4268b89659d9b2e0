package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/** A single row in table vgnAsAutonomyAttrDefMap. */
public class AsAutonomyAttrDefMapRow {

  // The primary key
  private ObjectId mId;
  /**
   * Each field's flag is set by its setter and cleared only by clean(), even if the new value
   * equals the old one.
   */
  private boolean mModId = false;
  /** Set id. */
  public void setId(ObjectId x) { mId = x; mModId = true; }
  /** Has id been modified? */
  public boolean modId() { return mModId; }
  /** Return id. */
  public ObjectId getId() { return mId; }

  
  private ObjectId mContentTypeMapId;
  private boolean mModContentTypeMapId = false;
  /** Set contentTypeMapId. */
  public void setContentTypeMapId(ObjectId x) { mContentTypeMapId = x; mModContentTypeMapId = true; }
  /** Has contentTypeMapId been modified? */
  public boolean modContentTypeMapId() { return mModContentTypeMapId; }
  /** Return contentTypeMapId. */
  public ObjectId getContentTypeMapId() { return mContentTypeMapId; }

  
  private String mFieldName;
  private boolean mModFieldName = false;
  /** Set fieldName. */
  public void setFieldName(String x) { mFieldName = x; mModFieldName = true; }
  /** Has fieldName been modified? */
  public boolean modFieldName() { return mModFieldName; }
  /** Return fieldName. */
  public String getFieldName() { return mFieldName; }
  /** Validate a String */
  public static void validateFieldName(String val) {
    // setFieldName does not call this, so any string, including null, can be stored without this
    // check.
    AsciiString255Validator.validate(val, true);
  }

  
  /**
   * Unset booleans default to false, so an insert of a new row writes "F" for them.
   */
  private boolean mArrayField;
  // true - marked as array field 
    private boolean mModArrayField = false;
  /** Set arrayField. */
  public void setArrayField(boolean x) { mArrayField = x; mModArrayField = true; }
  /** Has arrayField been modified? */
  public boolean modArrayField() { return mModArrayField; }
  /** Return arrayField. */
  public boolean getArrayField() { return mArrayField; }

  
  private boolean mContentArea;
  // true - marked as content area field 
    private boolean mModContentArea = false;
  /** Set contentArea. */
  public void setContentArea(boolean x) { mContentArea = x; mModContentArea = true; }
  /** Has contentArea been modified? */
  public boolean modContentArea() { return mModContentArea; }
  /** Return contentArea. */
  public boolean getContentArea() { return mContentArea; }

  
  private boolean mSearchableField;
  // true - marked as searchable field 
    private boolean mModSearchableField = false;
  /** Set searchableField. */
  public void setSearchableField(boolean x) { mSearchableField = x; mModSearchableField = true; }
  /** Has searchableField been modified? */
  public boolean modSearchableField() { return mModSearchableField; }
  /** Return searchableField. */
  public boolean getSearchableField() { return mSearchableField; }

  
  private boolean mDefaultLabelField;
  // true - marked as default label field 
    private boolean mModDefaultLabelField = false;
  /** Set defaultLabelField. */
  public void setDefaultLabelField(boolean x) { mDefaultLabelField = x; mModDefaultLabelField = true; }
  /** Has defaultLabelField been modified? */
  public boolean modDefaultLabelField() { return mModDefaultLabelField; }
  /** Return defaultLabelField. */
  public boolean getDefaultLabelField() { return mDefaultLabelField; }

  
  private int mOrdering;
  private boolean mModOrdering = false;
  /** Set ordering. */
  public void setOrdering(int x) { mOrdering = x; mModOrdering = true; }
  /** Has ordering been modified? */
  public boolean modOrdering() { return mModOrdering; }
  /** Return ordering. */
  public int getOrdering() { return mOrdering; }

  
  /** Has any field of this row been modified? */
  public boolean modified() {
    // The id flag counts here, although updateByPrimaryKey never writes id.
    boolean result = false;
    
    if (mModId ||
        mModContentTypeMapId ||
        mModFieldName ||
        mModArrayField ||
        mModContentArea ||
        mModSearchableField ||
        mModDefaultLabelField ||
        mModOrdering) {
      result = true;
    }
    
    return result;
  }
  
  /** Clean all fields. This is typically called after a database read. */
  public void clean() {
    // Only the flags are reset; the field values are kept.
    mModId = false;
    mModContentTypeMapId = false;
    mModFieldName = false;
    mModArrayField = false;
    mModContentArea = false;
    mModSearchableField = false;
    mModDefaultLabelField = false;
    mModOrdering = false;
  }
  
} /* class AsAutonomyAttrDefMapRow */
