package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * In-memory row for one label property. It tracks which fields were set since the last clean.
 */
public class ObjectLabelPropertyRow
{
  private ObjectId mObjectLabelId;

  private boolean mModObjectLabelId = false;

  /**
   * Set the object label id.
   * @param x The object label id.
   */
  public void setObjectLabelId(ObjectId x)
  {
    mObjectLabelId = x;
    mModObjectLabelId = true;
  }

  /**
   * Determine if the object label id was modified.
   *
   * @return True only if the object label id was modified.
   */
  public boolean modObjectLabelId()
  {
    return mModObjectLabelId;
  }

  /**
   * Get the object label id.
   *
   * @return The object label id.
   */
  public ObjectId getObjectLabelId()
  {
    return mObjectLabelId;
  }

  private String mPropertyName;

  private boolean mModPropertyName = false;

  /**
   * Set the property name.
   * @param x The property name.
   */
  public void setPropertyName(String x)
  {
    mPropertyName = x;
    // Any call marks the field modified, even with null or with the value already held.
    mModPropertyName = true;
  }

  /**
   * Determine if the property name was modified.
   *
   * @return True only if the property name was modified.
   */
  public boolean modPropertyName()
  {
    return mModPropertyName;
  }

  /**
   * Get the property name.
   *
   * @return The property name.
   */
  public String getPropertyName()
  {
    return mPropertyName;
  }

  /**
   * Validate a property name (up to 128 characters, not null).
   * @param x The property name.
   */
  public static void validatePropertyName(String x)
  {
    // The 128 limit and the not-null rule match the propertyName column that
    // ObjectLabelPropertyBase.install creates.
    String128Validator.validate(x, false);
  }

  private String mPropertyValue;

  private boolean mModPropertyValue = false;

  /**
   * Set the property value.
   * @param x The property value.
   */
  public void setPropertyValue(String x)
  {
    mPropertyValue = x;
    mModPropertyValue = true;
  }

  /**
   * Determine if the property value was modified.
   *
   * @return True only if the property value was modified.
   */
  public boolean modPropertyValue()
  {
    return mModPropertyValue;
  }

  /**
   * Get the property value.
   *
   * @return The property value.
   */
  public String getPropertyValue()
  {
    return mPropertyValue;
  }

  /**
   * Validate a property value (up to 256 characters, may be null).
   * @param x The property value.
   */
  public static void validatePropertyValue(String x)
  {
    // The 256 limit and the allowed null match the nullable propertyValue column.
    String256Validator.validate(x, true);
  }

  /**
   * Determine if any columns were modified.
   *
   * @return True if any columns were modified.
   */
  public boolean modified()
  {
    boolean result = false;
    // Setting any one field, including a key field, makes the row count as modified.
    if(mModObjectLabelId || mModPropertyName || mModPropertyValue)
    {
      result = true;
    }
    return result;
  }

  /**
   * After a save, the row must be cleaned.
   */
  public void clean()
  {
    // Called after a load or save, so modified() stays false until a setter runs again.
    mModObjectLabelId = false;
    mModPropertyName = false;
    mModPropertyValue = false;
  }
}
