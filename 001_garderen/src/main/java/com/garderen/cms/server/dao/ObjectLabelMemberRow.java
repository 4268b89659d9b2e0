package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * In-memory row for one label/member pair. It tracks which fields were set since the last clean.
 */
public class ObjectLabelMemberRow
{
  private ObjectId mObjectLabelId;

  private boolean mModObjectLabelId = false;

  /**
   * Set the object label id.
   * @param x The object label id.
   */
  public void setObjectLabelId(ObjectId x)
  {
    mObjectLabelId = x;
    // Any call marks the field modified, even with null or with the value already held.
    mModObjectLabelId = true;
  }

  /**
   * Determine if the object label id was modified.
   *
   * @return True only if the object label id was modified.
   */
  public boolean modObjectLabelId()
  {
    return mModObjectLabelId;
  }

  /**
   * Get the object label id.
   *
   * @return The object label id.
   */
  public ObjectId getObjectLabelId()
  {
    return mObjectLabelId;
  }

  private ObjectId mMemberId;

  private boolean mModMemberId = false;

  /**
   * Set the member id.
   * @param x The member id.
   */
  public void setMemberId(ObjectId x)
  {
    mMemberId = x;
    mModMemberId = true;
  }

  /**
   * Determine if the member id was modified.
   *
   * @return True only if the member id was modified.
   */
  public boolean modMemberId()
  {
    return mModMemberId;
  }

  /**
   * Get the member id.
   *
   * @return The member id.
   */
  public ObjectId getMemberId()
  {
    return mMemberId;
  }

  /**
   * Determine if any columns were modified.
   *
   * @return True if any columns were modified.
   */
  public boolean modified()
  {
    boolean result = false;
    if(mModObjectLabelId || mModMemberId)
    {
      result = true;
    }
    return result;
  }

  /**
   * After a save, the row must be cleaned.
   */
  public void clean()
  {
    // Called after a load or save, so modified() stays false until a setter runs again.
    mModObjectLabelId = false;
    mModMemberId = false;
  }
}
