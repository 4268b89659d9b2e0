/*
 * Holds one row's three column values, each with a flag that its setter raises. `modified` reports
 * whether any flag is set, and `clean` lowers them all. The base DAO builds its update SET list
 * from these flags and calls `clean` after loading a row from a result set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class WfPayloadRefDataRow
{
  private ObjectId mPayloadId;
  private boolean mModPayloadId = false;
  private String mPath;
  private boolean mModPath = false;
  private String mRefDataValue;
  private boolean mModRefDataValue = false;

  public void setPayloadId(ObjectId x) {
    mPayloadId = x;
    mModPayloadId = true;
  }

  public boolean modPayloadId() {
    return mModPayloadId;
  }

  public ObjectId getPayloadId() {
    return mPayloadId;
  }

  public void setPath(String x) {
    mPath = x;
    mModPath = true;
  }

  public boolean modPath() {
    return mModPath;
  }

  public String getPath() {
    return mPath;
  }

  /**
   * Static and not called by `setPath`, so callers must invoke it themselves before storing.
   */
  public static void validatePath(String x) {
    SmallStringValidator.validate(x, false);
  }

  public void setRefDataValue(String x) {
    mRefDataValue = x;
    mModRefDataValue = true;
  }

  public boolean modRefDataValue() {
    return mModRefDataValue;
  }

  public String getRefDataValue() {
    return mRefDataValue;
  }

  public static void validateRefDataValue(String x) {
    BigStringValidator.validate(x, true);
  }

  /**
   * When this is false, `updateByPrimaryKey` returns without issuing SQL.
   */
  public boolean modified() {
    boolean result = false;
    if (mModPayloadId) result = true;
    if (mModPath) result = true;
    if (mModRefDataValue) result = true;
    return result;
  }

  /**
   * After this call, a freshly loaded row reports no changes until a setter runs again.
   */
  public void clean() {
    mModPayloadId = false;
    mModPath = false;
    mModRefDataValue = false;
  }
}
