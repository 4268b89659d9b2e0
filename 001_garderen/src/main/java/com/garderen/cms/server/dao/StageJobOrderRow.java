package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
StageJobOrder [1..n]
stageId id stage id
nextSubJobOrd int subjob order unit
 */
public class StageJobOrderRow
{
  // Mutator for stageId
  private ObjectId mStageId;
  /**
   * The mod flags record which setters ran since the last clean(); modified() is true if either
   * did.
   */
  private boolean mModStageId = false;
  public void setStageId(ObjectId x)
  {
    mStageId = x;
    mModStageId = true;
  }
  public boolean modStageId() { return mModStageId; }
  // Accessor for stageId
  public ObjectId getStageId()
  {
    return mStageId;
  }

  // Mutator for nextSubJobOrd
  private boolean mModNextSubJobOrd = false;
  public void setNextSubJobOrd(int x)
  {
    mNextSubJobOrd = x;
    mModNextSubJobOrd = true;
  }
  public boolean modNextSubJobOrd() { return mModNextSubJobOrd; }
  // Accessor for nextSubJobOrd
  private int mNextSubJobOrd = 0;
  public int getNextSubJobOrd()
  {
    return mNextSubJobOrd;
  }


  // Modified Flag
  public boolean modified()
  {
    boolean result = false;
    if (mModStageId || mModNextSubJobOrd) result = true;
    return result;
  }
  // Clean Flag
  public void clean()
  {
    mModStageId = false;
    mModNextSubJobOrd = false;
  }
}
