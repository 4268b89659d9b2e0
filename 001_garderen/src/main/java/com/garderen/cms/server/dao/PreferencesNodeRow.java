package com.garderen.cms.server.dao;

/**
 * This class represents a row in the vgnPreferencesNode table.
 */

public class PreferencesNodeRow
{
  private String mId;

  /**
   * Each setter marks its column modified even if the value is unchanged. updateByPrimaryKey
   * writes only the marked columns.
   */
  public void setId(String x)
  {
    mId = x;
    mModId = true;
  }

  private boolean mModId = false;

  public boolean modId() { return mModId; }

  public String getId() { return mId; }
  private String mUserName;

  public void setUserName(String x)
  {
    mUserName = x;
    mModUserName = true;
  }

  private boolean mModUserName = false;

  public boolean modUserName() { return mModUserName; }

  public String getUserName() { return mUserName; }

  /**
   * The validators are static and are not called by the setters, so callers must run them before
   * setting values.
   */
  public static void validateUserName(String x)
  {
    String80Validator.validate(x, true);
  }
  private String mNodeName;

  public void setNodeName(String x)
  {
    mNodeName = x;
    mModNodeName = true;
  }

  private boolean mModNodeName = false;

  public boolean modNodeName() { return mModNodeName; }

  public String getNodeName() { return mNodeName; }

  public static void validateNodeName(String x)
  {
    String80Validator.validate(x, true);
  }
  private String mParentPath;

  public void setParentPath(String x)
  {
    mParentPath = x;
    mModParentPath = true;
  }

  private boolean mModParentPath = false;

  public boolean modParentPath() { return mModParentPath; }

  public String getParentPath() { return mParentPath; }

  public static void validateParentPath(String x)
  {
    String1024Validator.validate(x, true);
  }

  /**
   * The purpose of modified() is to determine if any changes have been
   * made to the row.  
   * It does this by checking all the modcols to see if any were modified.
   *
   * @return true if any column in this row was modified.
   */
  public boolean modified()
  {
    boolean result = false;
    // This counts modId, although updateByPrimaryKey never writes the id column.
    if (mModId ||
      mModUserName ||
      mModNodeName ||
      mModParentPath )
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
    // PreferencesNodeBase calls this after loading a row from the database, so only later changes
    // count as modifications.
    mModId = false;
    mModUserName = false;
    mModNodeName = false;
    mModParentPath = false;
  }
}
