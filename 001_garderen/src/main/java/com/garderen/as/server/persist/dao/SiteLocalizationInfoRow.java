/*
 * Holds one row of site localization values (a site id, a locale id and six string columns) and
 * tracks for each column whether its setter has been called since construction or the last
 * clean(). Each setter stores its value and raises that column's flag. modified() reports whether
 * any flag is up, and clean() lowers them all. A caller can fill a row, call clean(), and later
 * see which columns changed. Setting a value equal to the current one still counts as a change.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.cms.client.common.ObjectId;

public class SiteLocalizationInfoRow
{
  /**
   * This flag is raised by setSiteId and lowered only by clean(); getSiteId returns the stored
   * value whatever the flag says.
   */
  private boolean mModSiteId = false;

  public void setSiteId(AppObjectId x)
  {mSiteId = x;
   mModSiteId = true;}

  public boolean modSiteId()
  {return mModSiteId;}

  public AppObjectId getSiteId()
  {return mSiteId;}

  private boolean mModLocale = false;

  public void setLocale(ObjectId x)
  {mLocale = x;
   mModLocale = true;}

  public boolean modLocale()
  {return mModLocale;}

  public ObjectId getLocale()
  {return mLocale;}

  private boolean mModRequired = false;

  public void setRequired(String x)
  {mRequired = x;
   mModRequired = true;}

  public boolean modRequired()
  {return mModRequired;}

  public String getRequired()
  {return mRequired;}

  private boolean mModActive = false;

  public void setActive(String x)
  {mActive = x;
   mModActive = true;}

  public boolean modActive()
  {return mModActive;}

  public String getActive()
  {return mActive;}

  private boolean mModDefault = false;

  public void setDefault(String x)
  {mDefault = x;
   mModDefault = true;}

  public boolean modDefault()
  {return mModDefault;}

  public String getDefault()
  {return mDefault;}

  private boolean mModName = false;

  public void setName(String x)
  {mName = x;
   mModName = true;}

  public boolean modName()
  {return mModName;}

  public String getName()
  {return mName;}

  private boolean mModFurlName = false;


  public void setFurlName(String x)
  {mFurlName = x;
   mModFurlName = true;}

  public boolean modFurlName()
  {return mModFurlName;}

  public String getFurlName()
  {return mFurlName;}

  private boolean mModDescriptor = false;

  public void setDescriptor(String x)
  {mDescriptor = x;
   mModDescriptor = true;}

  public boolean modDescriptor()
  {return mModDescriptor;}

  public String getDescriptor()
  {return mDescriptor;}

  /**
   * Returns true when at least one of the eight column flags is set. For example, after only
   * setName("x") it returns true, and after a following clean() it returns false.
   */
  public boolean modified()
  {boolean result = false;
   if (mModSiteId || mModLocale || mModRequired || mModActive || mModDefault ||
       mModName || mModFurlName || mModDescriptor)
    {result = true;}
   return result;}

  /**
   * Resets only the change flags; the stored values stay as they are, so getters still return
   * them.
   */
  public void clean()
  {mModSiteId = false;
   mModLocale = false;
   mModRequired = false;
   mModActive = false;
   mModDefault = false;
   mModName = false;
   mModFurlName = false;
   mModDescriptor = false;}

  private AppObjectId mSiteId;

  private ObjectId mLocale;

  private String mRequired;

  private String mActive;

  private String mDefault;

  private String mName;

  private String mFurlName;

  private String mDescriptor;
}
