/*
 * Holds one row of the referenced-path table with a modified flag per column. Each setter stores
 * its value and raises its flag, modified reports whether any flag is up, and clean lowers them
 * all. AsAtmyContentReferencedPathBase reads these flags to choose the columns it updates, and it
 * calls clean after loading a row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsAtmyContentReferencedPathRow
{

  // Member variables for attributes
  // Id
  private ObjectId mId;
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


  // ContentId
  private ObjectId mContentId;
  private boolean mModContentId = false;
  public void setContentId(ObjectId x)
  {
    mContentId = x;
    mModContentId = true;
  }
  public boolean modContentId()
  {
    return mModContentId;
  }
  public ObjectId getContentId()
  {
    return mContentId;
  }


  // PlacementPath
  private String mPlacementPath;
  private boolean mModPlacementPath = false;
  public void setPlacementPath(String x)
  {
    mPlacementPath = x;
    mModPlacementPath = true;
  }
  public boolean modPlacementPath()
  {
    return mModPlacementPath;
  }
  public String getPlacementPath()
  {
    return mPlacementPath;
  }
  /**
   * Checks a candidate path with the 255-character ASCII validator, passing false where
   * AsAtmyContentRow's check passes true.
   */
  public static void validatePlacementPath(String x)
  {
    AsciiString255Validator.validate(x, false);
  }


  public boolean modified()
  {
    boolean result = false;
    if (false
        || mModId
        || mModContentId
        || mModPlacementPath
        )
    {
      result = true;
    };
    return result;
  }

  public void clean()
  {
    mModId = false;
    mModContentId = false;
    mModPlacementPath = false;
  }

};
