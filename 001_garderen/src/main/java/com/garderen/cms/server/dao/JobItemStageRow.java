/*
 * Holds one vgnJobItemStage row and tracks which of its seven fields have been set. Each setter
 * stores the value and raises that field's flag. modified() reports whether any flag is up, and
 * clean() lowers them all; findByJobId calls clean() after loading a row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class JobItemStageRow

{

	

  private ObjectId mJobId;

  /**
   * All flags start false, so a new row reports modified() as false until a setter runs.
   */
  private boolean mModJobId = false;

  private ObjectId mItemId;

  public void setJobId(ObjectId x) {
    mJobId = x;
    mModJobId = true;
  }

  public boolean modJobId() {
    return mModJobId;
  }

  public ObjectId getJobId() {
    return mJobId;
  }

   

  private boolean mModItemId = false;

  private ObjectId mSnapId;

  public void setItemId(ObjectId x) {
    mItemId = x;
    mModItemId = true;
  }

  public boolean modItemId() {
    return mModItemId;
  }

  public ObjectId getItemId() {
    return mItemId;
  }

   

  private boolean mModSnapId = false;

  private ObjectId mStageId;

  public void setSnapId(ObjectId x) {
    mSnapId = x;
    mModSnapId = true;
  }

  public boolean modSnapId() {
    return mModSnapId;
  }

  public ObjectId getSnapId() {
    return mSnapId;
  }

   

  private boolean mModStageId = false;

  private ObjectId mPrevSnapId;

  public void setStageId(ObjectId x) {
    mStageId = x;
    mModStageId = true;
  }

  public boolean modStageId() {
    return mModStageId;
  }

  public ObjectId getStageId() {
    return mStageId;
  }

   

  private boolean mModPrevSnapId = false;

  private int mItemOrder;

  public void setPrevSnapId(ObjectId x) {
    mPrevSnapId = x;
    mModPrevSnapId = true;
  }

  public boolean modPrevSnapId() {
    return mModPrevSnapId;
  }

  public ObjectId getPrevSnapId() {
    return mPrevSnapId;
  }

   

  private boolean mModItemOrder = false;

  private long mUnpublishDate;

  public void setItemOrder(int x) {
    mItemOrder = x;
    mModItemOrder = true;
  }

  public boolean modItemOrder() {
    return mModItemOrder;
  }

  public int getItemOrder() {
    return mItemOrder;
  }

   

  private boolean mModUnpublishDate = false;

  public void setUnpublishDate(long x) {
    mUnpublishDate = x;
    mModUnpublishDate = true;
  }

  public boolean modUnpublishDate() {
    return mModUnpublishDate;
  }

  public long getUnpublishDate() {
    return mUnpublishDate;
  }

   
  // ********************************************************************************
  // *
  // * General methods
  // *
  // ********************************************************************************
  public boolean modified() {
    // True as soon as any one setter has run since construction or the last clean().
    boolean result = false;
    if (
      mModJobId
      || mModItemId
      || mModSnapId
      || mModStageId
      || mModPrevSnapId
      || mModItemOrder
      || mModUnpublishDate
      ) {
      result = true;
    }
    return result;
  }

  /**
   * Lowers every flag without touching the stored values.
   */
  public void clean() {
    mModJobId = false;
    mModItemId = false;
    mModSnapId = false;
    mModStageId = false;
    mModPrevSnapId = false;
    mModItemOrder = false;
    mModUnpublishDate = false;
  }

  /**
   * Joins the fields with commas, leaving out itemOrder; null ids print as the text null.
   */
  public String toString() {
    return "" + mJobId + "," + mItemId + "," + mSnapId + "," + mStageId + ","
        + mPrevSnapId + "," + mUnpublishDate;
  }

}
