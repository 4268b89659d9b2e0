/*
 * Holds one row's channel localization columns and tracks, per column, whether its setter has been
 * called since the last reset. Each setter stores the value and raises that column's flag.
 * modified() reports whether any flag is up, and clean() lowers all of them, so a caller can tell
 * which columns were set.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.cms.client.common.ObjectId;

public class ChannelLocalizationInfoRow
{


  //  channelId
  private AppObjectId mChannelId;
  /**
   * Any call marks the column modified, even with null or with the value already held; getters
   * never touch the flag.
   */
  public void setChannelId(AppObjectId x) { mChannelId = x; mModChannelId = true; }
  private boolean mModChannelId = false;
  public boolean modChannelId() { return mModChannelId; }
  public AppObjectId getChannelId() { return mChannelId; }

  //  locale
  private ObjectId mLocale;
  public void setLocale(ObjectId x) { mLocale = x; mModLocale = true; }
  private boolean mModLocale = false;
  public boolean modLocale() { return mModLocale; }
  public ObjectId getLocale() { return mLocale; }

  //  active
  private String mActive;
  public void setActive(String x) { mActive = x; mModActive = true; }
  private boolean mModActive = false;
  public boolean modActive() { return mModActive; }
  public String getActive() { return mActive; }

  //  name
  private String mName;
  public void setName(String x) { mName = x; mModName = true; }
  private boolean mModName = false;
  public boolean modName() { return mModName; }
  public String getName() { return mName; }

  //  furlName
  private String mFurlName;
  public void setFurlName(String x) { mFurlName = x; mModFurlName = true; }
  private boolean mModFurlName = false;
  public boolean modFurlName() { return mModFurlName; }
  public String getFurlName() { return mFurlName; }

  //  descriptor
  private String mDescriptor;
  public void setDescriptor(String x) { mDescriptor = x; mModDescriptor = true; }
  private boolean mModDescriptor = false;
  public boolean modDescriptor() { return mModDescriptor; }
  public String getDescriptor() { return mDescriptor; }

  //  Any column modifications
  public boolean modified()
  {
    boolean result = false;

    // True as soon as any one of the six flags is set; a new row, or one just cleaned, returns
    // false.
    if ( mModChannelId ||
      mModLocale ||
      mModActive ||
      mModName ||
      mModFurlName ||
      mModDescriptor )
    {
      result = true;
    }

    return result;

  }

  //  Reset all modified values
  public void clean()
  {

    // Only the flags are reset here; the stored values stay, so getters still return what was last
    // set.
    mModChannelId = false;
    mModLocale = false;
    mModActive = false;
    mModName = false;
    mModFurlName = false;
    mModDescriptor = false;

  }



}
