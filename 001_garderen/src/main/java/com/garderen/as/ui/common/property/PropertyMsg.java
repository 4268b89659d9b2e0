/*
 * Supplies localized message objects for this package's message catalog. A single instance is
 * built once, in the static initializer, from the bundle name and package id, and every lookup
 * goes through its inherited getMO. The static getMsgObject overloads differ only in how they pack
 * their arguments and which class loader they pass. The overloads without a loader use the loader
 * that loaded this class; the others pass the caller's loader. The string constants are the keys a
 * caller hands to these methods.
 */
package com.garderen.as.ui.common.property;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class PropertyMsg extends MsgCat {
  private static final String BUNDLE = "com.garderen.as.ui.common.property.PropertyMsg";

  private static final int PACKAGE_ID = 221;

  /**
   * The only instance. It is set by the static initializer, which runs before any static method of
   * the class can be called, so the getMsgObject methods never see it null.
   */
  private static PropertyMsg mInst;

  /**
   * Private so that the static initializer is the only place an instance is made; it just forwards
   * the three values to the MsgCat constructor.
   */
  private PropertyMsg(int perfId, String bundle, int pkgId) {
    super(perfId, bundle, pkgId);
  }

  public static final String ERR_NOOP = "1";

  public static final String ERR_POPULATE_BEAN = "2";

  public static final String ERR_MISSING_BEAN = "3";

  public static final String ERR_MISSING_MAPPING_ATTRIBUTE = "4";

  public static final String DEFAULT_OBJECT_NAME = "5";

  public static final String ERR_SHEET_TYPE_UNDEFINED = "6";

  public static final String ERR_CONFIG_RSRC = "7";

  public static final String ERR_TOKEN_INVALID = "8";

  public static final String ERR_INTERNAL = "9";

  public static final String ERR_UNKNOWN_COMMAND = "10";

  public static final String ERR_MD5_NOT_FOUND = "11";

  public static final String ERR_PERSISTOR_INVALID = "12";

  public static final String ERR_CANCEL_MISSING = "13";

  public static final String ERR_MULTIPLE_OBJECT_SHEETS = "14";

  public static final String ERR_OBJECT_SHEET_NOT_FOUND = "15";

  public static final String ERR_INVALID_CONFIGURATOR = "16";

  public static final String ERR_UNEXPECTED = "17";

  public static final String ERR_CANCELLER_INVALID = "18";

  public static final String ERR_NO_SHEETS = "19";

  public static final String ERR_NO_CAPABILITY = "20";

  static {
    mInst = new PropertyMsg(26, BUNDLE, PACKAGE_ID);
  }

  public static MsgObject getMsgObject(String key, Object[] args) {
    // Passes the caller's array as is, so the array's length must match what the message expects.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key) {
    // A key that takes no arguments is looked up with a null argument array rather than an empty
    // one.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg0) {
    // Wraps a single argument in a one-element array; for example getMsgObject(ERR_MISSING_BEAN,
    // "x") passes {"x"} to getMO.
    Object args[] = {arg0};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg0, Object arg1) {
    Object args[] = {arg0, arg1};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg0, Object arg1, Object arg2) {
    Object args[] = {arg0, arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * These loader overloads let a caller resolve the bundle through a class loader other than the
   * one that loaded PropertyMsg; otherwise they pack arguments exactly like the overloads above.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0) {
    Object args[] = {arg0};
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1) {
    Object args[] = {arg0, arg1};
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1,
      Object arg2) {
    Object args[] = {arg0, arg1, arg2};
    return mInst.getMO(loader, key, args);
  }
}
