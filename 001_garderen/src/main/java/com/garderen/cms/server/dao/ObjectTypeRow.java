/*
 * Holds one object type record in memory, pairing each of the five column values with a flag that
 * its setter sets. modified() reports whether any flag is set and clean() clears them all. The
 * base DAO clears the flags after loading a row and builds updates from them.
 */
package com.garderen.cms.server.dao;

public class ObjectTypeRow {
  private int mType;
  private boolean mModType = false;

  public void setType(int x) {
    mType = x;
    mModType = true;
  }

  public boolean modType() {
    return mModType;
  }

  public int getType() {
    return mType;
  }

  private String mTypeCode;
  private boolean mModTypeCode = false;

  public void setTypeCode(String x) {
    mTypeCode = x;
    mModTypeCode = true;
  }

  public boolean modTypeCode() {
    return mModTypeCode;
  }

  public String getTypeCode() {
    return mTypeCode;
  }

  /**
   * The static validators check a value before it is stored; create calls them only for non-null
   * values and wraps whatever they throw.
   */
  public static void validateTypeCode(String x) {
    WeeStringValidator.validate(x, false );
  }

  private String mJndiName;
  private boolean mModJndiName = false;

  public void setJndiName(String x) {
    mJndiName = x;
    mModJndiName = true;
  }

  public boolean modJndiName() {
    return mModJndiName;
  }

  public String getJndiName() {
    return mJndiName;
  }

  public static void validateJndiName(String x) {
    SmallStringValidator.validate(x, false );
  }

  private String mBaseJndiName;
  private boolean mModBaseJndiName = false;

  public void setBaseJndiName(String x) {
    mBaseJndiName = x;
    mModBaseJndiName = true;
  }

  public boolean modBaseJndiName() {
    return mModBaseJndiName;
  }

  public String getBaseJndiName() {
    return mBaseJndiName;
  }

  public static void validateBaseJndiName(String x) {
    SmallStringValidator.validate(x, true );
  }

  private String mTypeInfoName;
  private boolean mModTypeInfoName = false;

  public void setTypeInfoName(String x) {
    mTypeInfoName = x;
    mModTypeInfoName = true;
  }

  public boolean modTypeInfoName() {
    return mModTypeInfoName;
  }

  public String getTypeInfoName() {
    return mTypeInfoName;
  }

  public static void validateTypeInfoName(String x) {
    SmallStringValidator.validate(x, true );
  }

  /**
   * True if any setter has run since construction or the last clean(), even if that setter stored
   * the value already held.
   */
  public boolean modified() {
    boolean result = false;
    if ( 
      mModType 
      || mModTypeCode 
      || mModJndiName 
      || mModBaseJndiName 
      || mModTypeInfoName 
    ) {
      result = true;
    }
    return result;
  }

  /**
   * Called after a row is read from the database so that the row counts as unchanged until a
   * setter runs again.
   */
  public void clean() {
    mModType = false;
    mModTypeCode = false;
    mModJndiName = false;
    mModBaseJndiName = false;
    mModTypeInfoName = false;
  }
}
