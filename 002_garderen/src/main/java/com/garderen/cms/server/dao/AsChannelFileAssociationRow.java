/*
 * Holds one association record's three object ids and remembers, per column, whether its setter
 * has been called since the last clean(). Each setter stores the value and raises that column's
 * flag, and modified() is true when any of the three flags is up. Loaders call clean() after
 * filling a row so that a freshly read row counts as unmodified.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsChannelFileAssociationRow 
{

  /* Columns */

  private ObjectId mId;
  private boolean mModId = false;
  public void setId(ObjectId x) { mId = x;
                                                      mModId = true; }
  public boolean modId() { return mModId; }
  public ObjectId getId() { return mId; }
  private ObjectId mchannelId;
  private boolean mModchannelId = false;
  public void setchannelId(ObjectId x) { mchannelId = x;
                                                      mModchannelId = true; }
  public boolean modchannelId() { return mModchannelId; }
  public ObjectId getchannelId() { return mchannelId; }
  private ObjectId mvcmObjectId;
  private boolean mModvcmObjectId = false;
  public void setvcmObjectId(ObjectId x) { mvcmObjectId = x;
                                                      mModvcmObjectId = true; }
  public boolean modvcmObjectId() { return mModvcmObjectId; }
  public ObjectId getvcmObjectId() { return mvcmObjectId; }
  

  public boolean modified()
  {
    boolean result = false;

    if (    mModId 
         || mModchannelId 
         || mModvcmObjectId ) 
    {
      result = true;
    }

    return result;                          
  }

  /**
   * Resets only the flags and keeps the stored ids, so getters still return the loaded values.
   */
  public void clean()
  {
    mModId = false;
    mModchannelId = false;
    mModvcmObjectId = false;
  }

}
