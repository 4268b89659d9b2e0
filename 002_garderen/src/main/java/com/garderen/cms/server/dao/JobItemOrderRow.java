/*
 * Holds one vgnJobItemOrder row in memory, with a modified flag for each column. Every setter
 * stores its value and raises its own flag, modified() reports whether any flag is raised, and
 * clean() lowers them all. findByJobId fills a row through the setters and then calls clean(), so
 * loaded rows start out unmodified.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class JobItemOrderRow
{
  private ObjectId mJobId;
  private boolean mModJobId = false;

  private int mOrd;

  public void setJobId(ObjectId x)
  {
    this.mJobId = x;
    this.mModJobId = true;
  }

  public boolean modJobId() {
    return this.mModJobId;
  }

  public ObjectId getJobId() {
    return this.mJobId;
  }

  private boolean mModOrd = false;

  private ObjectId mItemId;

  public void setOrd(int x)
  {
    this.mOrd = x;
    this.mModOrd = true;
  }

  public boolean modOrd() {
    return this.mModOrd;
  }

  public int getOrd() {
    return this.mOrd;
  }

  private boolean mModItemId = false;

  private ObjectId mSnapId;

  public void setItemId(ObjectId x)
  {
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

  private ObjectId mPrimaryReferrerId;

  public void setSnapId(ObjectId x)
  {
    this.mSnapId = x;
    this.mModSnapId = true;
  }

  public boolean modSnapId() {
    return this.mModSnapId;
  }

  public ObjectId getSnapId() {
    return this.mSnapId;
  }

  private boolean mModPrimaryReferrerId = false;

  private long mUnpublishDate;

  public void setPrimaryReferrerId(ObjectId x)
  {
    this.mPrimaryReferrerId = x;
    this.mModPrimaryReferrerId = true;
  }

  public boolean modPrimaryReferrerId() {
    return this.mModPrimaryReferrerId;
  }

  public ObjectId getPrimaryReferrerId() {
    return this.mPrimaryReferrerId;
  }

  private boolean mModUnpublishDate = false;

  public void setUnpublishDate(long x)
  {
    this.mUnpublishDate = x;
    this.mModUnpublishDate = true;
  }

  public boolean modUnpublishDate() {
    return this.mModUnpublishDate;
  }

  public long getUnpublishDate() {
    return this.mUnpublishDate;
  }

  /**
   * True if any of the six setters has run since construction or the last clean(), even if it
   * stored the same value again.
   */
  public boolean modified()
  {
    boolean result = false;
    if (this.mModJobId || this.mModOrd || this.mModItemId || this.mModSnapId || this.mModPrimaryReferrerId || this.mModUnpublishDate)
    {
      result = true;
    }
    return result;
  }

  public void clean() {
    this.mModJobId = false;
    this.mModOrd = false;
    this.mModItemId = false;
    this.mModSnapId = false;
    this.mModPrimaryReferrerId = false;
    this.mModUnpublishDate = false;
  }

  @Override
  public String toString() {
    // Joins the fields with commas in the order jobId, itemId, snapId, primaryReferrerId,
    // unpublishDate. ord is left out, and a null id prints as "null".
    return "" + this.mJobId + "," + this.mItemId + "," + this.mSnapId + "," + this.mPrimaryReferrerId + "," + this.mUnpublishDate;
  }
}
