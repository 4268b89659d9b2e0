/*
 * Holds one row of the action event table as seven column values, each with a modified flag that
 * its setter raises. updateByPrimaryKey reads these flags to write only changed columns, and the
 * readers in ActionEventBase fill a row through the setters and then call clean() so it starts
 * with no changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

public class ActionEventRow implements Serializable {
  
  private String mActionId;
  /**
   * Raised by setActionId even when the same value is set again; the other mod flags behave the
   * same way.
   */
  private boolean mModActionId = false;

  public void setActionId(String x) {
    mActionId = x;
    mModActionId = true;
  }

  public boolean modActionId() {
    return mModActionId;
  }

  public String getActionId() {
    return mActionId;
  }

  /**
   * Validation is separate from the setter, which never calls it, so callers must validate before
   * setting; actionId is passed false while objectName is passed true.
   */
  public static void validateActionId(String x) {
    String255Validator.validate(x, false);
  }

  
  private ObjectId mObjectId;
  private boolean mModObjectId = false;

  public void setObjectId(ObjectId x) {
    mObjectId = x;
    mModObjectId = true;
  }

  public boolean modObjectId() {
    return mModObjectId;
  }

  public ObjectId getObjectId() {
    return mObjectId;
  }

  
  private String mObjectName;
  private boolean mModObjectName = false;

  public void setObjectName(String x) {
    mObjectName = x;
    mModObjectName = true;
  }

  public boolean modObjectName() {
    return mModObjectName;
  }

  public String getObjectName() {
    return mObjectName;
  }

  public static void validateObjectName(String x) {
    AsciiString512Validator.validate(x, true);
  }

  
  private Date mEventDate;
  private boolean mModEventDate = false;

  public void setEventDate(Date x) {
    mEventDate = x;
    mModEventDate = true;
  }

  public boolean modEventDate() {
    return mModEventDate;
  }

  public Date getEventDate() {
    return mEventDate;
  }

  
  /**
   * Stays 0 until set, and insert binds it as it is.
   */
  private int mSeverityOrd;
  private boolean mModSeverityOrd = false;

  public void setSeverityOrd(int x) {
    mSeverityOrd = x;
    mModSeverityOrd = true;
  }

  public boolean modSeverityOrd() {
    return mModSeverityOrd;
  }

  public int getSeverityOrd() {
    return mSeverityOrd;
  }

  
  private byte[] mSummaryData;
  private boolean mModSummaryData = false;

  public void setSummaryData(byte[] x) {
    mSummaryData = x;
    mModSummaryData = true;
  }

  public boolean modSummaryData() {
    return mModSummaryData;
  }

  public byte[] getSummaryData() {
    return mSummaryData;
  }

  
  private byte[] mDetailsData;
  private boolean mModDetailsData = false;

  public void setDetailsData(byte[] x) {
    mDetailsData = x;
    mModDetailsData = true;
  }

  public boolean modDetailsData() {
    return mModDetailsData;
  }

  public byte[] getDetailsData() {
    return mDetailsData;
  }

  
  /**
   * True when any flag is set, including the actionId flag, even though updateByPrimaryKey never
   * writes actionId.
   */
  public boolean modified() {
    boolean result = false;
    if (mModActionId || mModObjectId || mModObjectName || mModEventDate
        || mModSeverityOrd || mModSummaryData || mModDetailsData) {
      result = true;
    }
    return result;
  }

  /**
   * Only the flags are reset; the values stay, so a cleaned row still holds its data.
   */
  public void clean() {
    mModActionId = false;
    mModObjectId = false;
    mModObjectName = false;
    mModEventDate = false;
    mModSeverityOrd = false;
    mModSummaryData = false;
    mModDetailsData = false;
  }
}
