/*
 * Holds the seven values of one table row, each paired with a change flag that its setter raises.
 * modified() reports whether any flag is set and clean() clears them all, so a row loaded by the
 * find methods starts unmodified and any later setter call marks it as changed. Getters return the
 * stored value and leave the flags alone.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class EndpointManifestRow
{
  private ObjectId mEpId;
  /**
   * Starts false, set by setEpId and reset only by clean(). Every other mMod field follows the
   * same rule for its own value.
   */
  private boolean mModEpId = false;
  private ObjectId mItemId;

  public void setEpId(ObjectId x)
  {
    this.mEpId = x;
    this.mModEpId = true;
  }

  public boolean modEpId() {
    return this.mModEpId;
  }

  public ObjectId getEpId() {
    return this.mEpId;
  }

  private boolean mModItemId = false;

  private ObjectId mSnapId;

  public void setItemId(ObjectId x) {
    this.mItemId = x;
    this.mModItemId = true;
  }

  public boolean modItemId() {
    return this.mModItemId;
  }

  public ObjectId getItemId() {
    return this.mItemId;
  }

  private boolean mModSnapId = false;

  private ObjectId mPrevSnapId;

  public void setSnapId(ObjectId x) {
    this.mSnapId = x;
    this.mModSnapId = true;
  }

  public boolean modSnapId() {
    return this.mModSnapId;
  }

  public ObjectId getSnapId() {
    return this.mSnapId;
  }

  private boolean mModPrevSnapId = false;

  private int mItemOrder;

  public void setPrevSnapId(ObjectId x) {
    this.mPrevSnapId = x;
    this.mModPrevSnapId = true;
  }

  public boolean modPrevSnapId() {
    return this.mModPrevSnapId;
  }

  public ObjectId getPrevSnapId() {
    return this.mPrevSnapId;
  }

  private boolean mModItemOrder = false;

  private ObjectId mJobId;

  /**
   * itemOrder has no null state: an unset row reads 0, and only modItemOrder tells an unset value
   * apart from a stored 0.
   */
  public void setItemOrder(int x) {
    this.mItemOrder = x;
    this.mModItemOrder = true;
  }

  public boolean modItemOrder() {
    return this.mModItemOrder;
  }

  public int getItemOrder() {
    return this.mItemOrder;
  }

  private boolean mModJobId = false;

  private String mStatus;

  public void setJobId(ObjectId x) {
    this.mJobId = x;
    this.mModJobId = true;
  }

  public boolean modJobId() {
    return this.mModJobId;
  }

  public ObjectId getJobId() {
    return this.mJobId;
  }

  private boolean mModStatus = false;

  /**
   * Any string is stored here. Its length is checked only when a caller invokes validateStatus.
   */
  public void setStatus(String x) {
    this.mStatus = x;
    this.mModStatus = true;
  }

  public boolean modStatus() {
    return this.mModStatus;
  }

  public String getStatus() {
    return this.mStatus;
  }

  /**
   * Requires a non-null status of at most 12 characters. A null fails with NullPointerException in
   * the length check, and a 13-character value throws IllegalArgumentException.
   */
  public static void validateStatus(String x) {
    EnumCharValidator.validate(x, false);
  }

  /**
   * True when at least one setter has run since construction or since the last clean().
   */
  public boolean modified()
  {
    boolean result = false;
    if ((this.mModEpId) || (this.mModItemId) || (this.mModSnapId) || (this.mModPrevSnapId) || (this.mModItemOrder) || (this.mModJobId) || (this.mModStatus))
    {
      result = true;
    }
    return result;
  }

  public void clean()
  {
    this.mModEpId = false;
    this.mModItemId = false;
    this.mModSnapId = false;
    this.mModPrevSnapId = false;
    this.mModItemOrder = false;
    this.mModJobId = false;
    this.mModStatus = false;
  }

  @Override
  public String toString()
  {
    // Joins only the five ObjectId fields with commas. itemOrder and status do not appear, and any
    // unset field prints as null.
    return "" + this.mEpId + "," + this.mItemId + "," + this.mSnapId + "," + this.mPrevSnapId + "," + this.mJobId;
  }
}
