package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Base Row for vgnAsAttrDefBreadCrumb. This is a single node in a bread crumb
 * trail for AttrDefs
 */
public class AsAttrDefBreadCrumbRow
{

  public AsAttrDefBreadCrumbRow()
  {
  }

  // ------- Instance members

  // id
  private ObjectId mId;

  /**
   * Each setter sets its flag, and only clean() clears it.
   */
  private boolean mModId = false;

  public void setId(ObjectId x)
  {
    mId = x;
    mModId = true;
  }

  public boolean modId()
  {
    return mModId;
  }

  public ObjectId getId()
  {
    return mId;
  }

  // pathId
  private boolean mModPathId = false;

  private ObjectId mPathId;

  public void setPathId(ObjectId x)
  {
    mPathId = x;
    mModPathId = true;
  }

  public boolean modPathId()
  {
    return mModPathId;
  }

  public ObjectId getPathId()
  {
    return mPathId;
  }

  // nodeId
  private boolean mModNodeId = false;

  private ObjectId mNodeId;

  public void setNodeId(ObjectId x)
  {
    mNodeId = x;
    mModNodeId = true;
  }

  public boolean modNodeId()
  {
    return mModNodeId;
  }

  public ObjectId getNodeId()
  {
    return mNodeId;
  }

  // ordinal
  private boolean mModOrdinal = false;

  /**
   * Defaults to 0 before setOrdinal is called; use modOrdinal to tell an unset ordinal from 0.
   */
  private int mOrdinal;

  public void setOrdinal(int x)
  {
    mOrdinal = x;
    mModOrdinal = true;
  }

  public boolean modOrdinal()
  {
    return mModOrdinal;
  }

  public int getOrdinal()
  {
    return mOrdinal;
  }

  // ------- Instance methods

  /**
   * modified <br/>
   * True if anything has been modified. For use with compound fields.
   */
  public boolean modified()
  {
    boolean result = false;

    // True if any of the four fields has been set since the last clean.
    if (mModId || mModPathId || mModNodeId || mModOrdinal)
    {
      result = true;
    }
    return result;
  }

  /**
   * clean <br/>
   * Indicate that the data has been read from or written to the database.
   */
  public void clean()
  {
    // Only the flags are reset; the field values are kept.
    mModId = false;
    mModPathId = false;
    mModNodeId = false;
    mModOrdinal = false;
  }

}
