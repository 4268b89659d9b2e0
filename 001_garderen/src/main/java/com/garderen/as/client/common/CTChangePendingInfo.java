/*
 * Serializable holder for a name, two ObjectId values, a RecordSourceChange and a Date, each read
 * and written through a plain getter and setter with no checks or defaults beyond null.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;

/**
 * Serialization writes every field, so a field value whose class is not serializable makes writing
 * fail.
 */
public class CTChangePendingInfo
implements java.io.Serializable

{
  private String                  mCtName;
  private ObjectId                mOtId;
  private ObjectId                mRsId;
  private RecordSourceChange      mChangePending;
  private java.util.Date          mChangeDate;

  public void setCtName(String x) { mCtName = x; }
  public String getCtName() { return mCtName; }

  public void setOtId(ObjectId x) { mOtId = x; }
  public ObjectId getOtId() { return mOtId; }

  public void setRsId(ObjectId x) { mRsId = x; }
  public ObjectId getRsId() { return mRsId; }

  public void setChangePending(RecordSourceChange x) { mChangePending = x; }
  public RecordSourceChange getChangePending() { return mChangePending; }

  /**
   * The Date is kept by reference, so later changes to the caller's Date object show here.
   */
  public void setChangeDate(java.util.Date x) { mChangeDate = x; }
  public java.util.Date getChangeDate() { return mChangeDate; }
}
