package com.garderen.cms.server.dao;

/**
 * This class represents a preference key/value row.
 */

public class PreferencesKeyValueRow
{
  private String mNodeId;

  /**
   * Every setter marks its column as modified even when the new value equals the old one; only
   * clean() clears the mark.
   */
  public void setNodeId(String x)
  {
    mNodeId = x;
    mModNodeId = true;
  }

  private boolean mModNodeId = false;

  public boolean modNodeId() { return mModNodeId; }

  public String getNodeId() { return mNodeId; }
  private String mPrefKey;

  public void setPrefKey(String x)
  {
    mPrefKey = x;
    mModPrefKey = true;
  }

  private boolean mModPrefKey = false;

  public boolean modPrefKey() { return mModPrefKey; }

  public String getPrefKey() { return mPrefKey; }

  /**
   * This is static and is not called by setPrefKey, so callers must validate before setting.
   */
  public static void validatePrefKey(String x)
  {
    String80Validator.validate(x, false);
  }
  private String mPrefValue;

  public void setPrefValue(String x)
  {
    mPrefValue = x;
    mModPrefValue = true;
  }

  private boolean mModPrefValue = false;

  public boolean modPrefValue() { return mModPrefValue; }

  public String getPrefValue() { return mPrefValue; }

  /**
   * The purpose of modified() is to determine if any changes have been
   * made to the row.  
   * It does this by checking all the modcols to see if any were modified.
   *
   * @return true if any column in this row was modified.
   */
  public boolean modified()
  {
    // True if any setter ran since construction or the last clean(), whether or not a value
    // changed.
    boolean result = false;
    if (mModNodeId ||
      mModPrefKey ||
      mModPrefValue )
    {
      result = true;
    }
    return result;
  }

  /**
   * Call the clean() method to reset all modcols to false. 
   */
  public void clean()
  {
    mModNodeId = false;
    mModPrefKey = false;
    mModPrefValue = false;
  }
}
