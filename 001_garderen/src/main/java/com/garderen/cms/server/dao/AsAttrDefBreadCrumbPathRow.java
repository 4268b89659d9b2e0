package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Base Row for vgnAsAttrDefBreadCrumbPath. This table is used to store paths for
 * bread crumb traversal of Attribute Definition relationships
 */
public class AsAttrDefBreadCrumbPathRow
{

  public AsAttrDefBreadCrumbPathRow()
  {
  }

  // ------- Instance members

  // id
  private ObjectId mId;

  /**
   * Each setter sets its flag even when the value is unchanged, and only clean() clears it.
   * updateByPrimaryKey relies on these flags.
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

  // attrDefMapId
  private boolean mModAttrDefMapId = false;

  private ObjectId mAttrDefMapId;

  public void setAttrDefMapId(ObjectId x)
  {
    mAttrDefMapId = x;
    mModAttrDefMapId = true;
  }

  public boolean modAttrDefMapId()
  {
    return mModAttrDefMapId;
  }

  public ObjectId getAttrDefMapId()
  {
    return mAttrDefMapId;
  }

  // ------- Instance methods

  /**
   * modified <br/>
   * True if anything has been modified. For use with compound fields.
   */
  public boolean modified()
  {
    boolean result = false;

    // Setting only the id also counts as modified.
    if (mModId || mModAttrDefMapId)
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
    mModId = false;
    mModAttrDefMapId = false;
  }

}
