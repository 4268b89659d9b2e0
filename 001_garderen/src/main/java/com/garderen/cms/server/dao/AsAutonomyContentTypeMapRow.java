/*
 * Holds the six values of one table row, each paired with a flag that only its setter sets to
 * true. The flags therefore record which fields were assigned since the last clean. The DAO's
 * update builds its set clause from the per-field flags, and its read paths call clean right after
 * loading a row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsAutonomyContentTypeMapRow
{
  private ObjectId mId;
  private boolean mModId = false;
  /**
   * Any assignment raises the flag, even one that stores the value already held.
   */
  public void setId(ObjectId x) { mId = x;
    mModId = true; } 
  public boolean modId() { return mModId;
  }

  public ObjectId getId() {
    return mId; } 
  private ObjectId mContentTypeId; 
  private boolean mModContentTypeId = false;
  private ObjectId mContentManagementId;
  private String mDisplayName;
  public void setContentTypeId(ObjectId x) { mContentTypeId = x;
    mModContentTypeId = true; } 
  public boolean modContentTypeId() { return mModContentTypeId;
  }

  public ObjectId getContentTypeId() {
    return mContentTypeId; } 
  private boolean mModContentManagementId = false;
  private boolean mIgnoreType;
  public void setContentManagementId(ObjectId x) { mContentManagementId = x;
    mModContentManagementId = true; } 
  public boolean modContentManagementId() { return mModContentManagementId;
  }

  public ObjectId getContentManagementId() {
    return mContentManagementId; } 
  private boolean mModDisplayName = false;
  private boolean mCustomMapping;

  public void setDisplayName(String x) {
    mDisplayName = x;
    mModDisplayName = true;
  }
  public boolean modDisplayName() { return mModDisplayName;
  }

  public String getDisplayName() {
    return mDisplayName; } 
  /**
   * Static and separate from setDisplayName, which does not call it.
   */
  public static void validateDisplayName(String x) {
    String75Validator.validate(x, false); } 
  private boolean mModIgnoreType = false;

  public void setIgnoreType(boolean x) {
    mIgnoreType = x;
    mModIgnoreType = true;
  }
  public boolean modIgnoreType() { return mModIgnoreType;
  }

  public boolean getIgnoreType() {
    return mIgnoreType; } 
  private boolean mModCustomMapping = false;
  public void setCustomMapping(boolean x) { mCustomMapping = x;
    mModCustomMapping = true; } 
  public boolean modCustomMapping() { return mModCustomMapping;
  }
  public boolean getCustomMapping() {
    return mCustomMapping; } 
  /**
   * True if any of the six flags is set. The id flag counts here, although an update never writes
   * the id column.
   */
  public boolean modified() {
    boolean result = false;
    if ((mModId) || (mModContentTypeId) || (mModContentManagementId) || (mModDisplayName) || (mModIgnoreType) || (mModCustomMapping))
    {
      result = true;
    }
    return result;
  }
  /**
   * Resets every flag but keeps the stored values, so the row keeps its values and reports no
   * changes.
   */
  public void clean() {
    mModId = false;
    mModContentTypeId = false;
    mModContentManagementId = false;
    mModDisplayName = false;
    mModIgnoreType = false;
    mModCustomMapping = false;
  }
}
