/*
 * Holds a site id and a segment profile id for one association row, each with a flag that its
 * setter raises. modified() reports whether either value was set since construction or the last
 * clean(). clean() lowers both flags without clearing the values, as findBySiteIds does after
 * filling a row from the database.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.cms.client.common.ObjectId;

public class SiteSegmentProfileAssocRow
{
  private boolean mModSiteId = false;

  public void setSiteId(AppObjectId x)
  {mSiteId = x;
   mModSiteId = true;}

  public boolean modSiteId()
  {return mModSiteId;}

  public AppObjectId getSiteId()
  {return mSiteId;}

  private boolean mModSegmentProfileId = false;

  public void setSegmentProfileId(ObjectId x)
  {mSegmentProfileId = x;
   mModSegmentProfileId = true;}

  public boolean modSegmentProfileId()
  {return mModSegmentProfileId;}

  public ObjectId getSegmentProfileId()
  {return mSegmentProfileId;}

  public boolean modified()
  {boolean result = false;
   if (mModSiteId || mModSegmentProfileId)
    {result = true;}
   return result;}

  public void clean()
  {mModSiteId = false;
   mModSegmentProfileId = false;}

  private AppObjectId mSiteId;

  private ObjectId mSegmentProfileId;
}
