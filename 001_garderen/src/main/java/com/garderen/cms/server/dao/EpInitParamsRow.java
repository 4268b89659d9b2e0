/*
 * Holds one vgnEpInitParams row as epId, name and val. Each column has a flag that its setter
 * raises and clean clears, and modified reports whether any flag is set.
 */
package com.garderen.cms.server.dao;

public class EpInitParamsRow {
  // Column epId.
  private com.garderen.cms.client.common.ObjectId mEpId;
  private boolean mModEpId = false;
  public void setEpId(com.garderen.cms.client.common.ObjectId x) { mEpId = x; mModEpId = true; }
  public boolean modEpId() { return mModEpId; }
  public  com.garderen.cms.client.common.ObjectId getEpId() { return mEpId; }

  // Column name.
  private String mName;
  private boolean mModName = false;
  public void setName(String x) { mName = x; mModName = true; }
  public boolean modName() { return mModName; }
  public  String getName() { return mName; }
  /**
   * Setters do not call these checks, so a value is validated only when a caller runs validateName
   * or validateVal itself.
   */
  public  static void validateName(String x) {
  TinyStringValidator.validate(x, false);
  }

  // Column val.
  private String mVal;
  private boolean mModVal = false;
  public void setVal(String x) { mVal = x; mModVal = true; }
  public boolean modVal() { return mModVal; }
  public  String getVal() { return mVal; }
  public  static void validateVal(String x) {
  SmallStringValidator.validate(x, false);
  }

  public boolean modified() {
    boolean result = false;
    if (mModEpId || mModName || mModVal)
      result = true;
    return result;
  }

  /**
   * The loaders call this after filling a row from the database, so a freshly loaded row reports
   * modified() as false.
   */
  public void clean() {
    mModEpId = false;
    mModName = false;
    mModVal = false;
  }

}
