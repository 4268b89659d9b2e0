/*
 * Serves this package's messages from a single catalog instance, built when the class loads with
 * product id 8, the bundle name and package id 127. Each getMsgObject overload packs its arguments
 * into an array, or passes null when there are none, and hands it with the key to the inherited
 * getMO. Overloads without a ClassLoader use the loader of this class; the others let the caller
 * choose where the bundle is found.
 */
package com.garderen.config.util;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Public message catalog used externally.  Uses the locale-specific bundle 'ConfigUtilMsg'
 */
public final class ConfigUtilMsg extends MsgCat {

  private static final String BUNDLE = "com.garderen.config.util.ConfigUtilMsg";
  private static final int PACKAGE_ID = 127;

  
  /**
   * Each key value must match an entry in the bundle; ConfigUtil.validateComponentName passes
   * ILLEGAL_CHARACTER three arguments: the name, the offending character and its index.
   */
  public static final String ILLEGAL_CHARACTER = "1";

  public static final String USER_NOT_FOUND = "2";

  public static final String SET_ATTR_FAILED = "3";

  public static final String FAILED_RESOURCE = "4";

  public static final String ERROR_EXPANDING_ARCHIVE = "5";
  
  public static final String ERROR_EXPANDING_RESOURCE = "6";

  public static final String ERR_UPLOAD_DIRECTORY = "7";
  
  public static final String ERR_FINDING_PORTAL_VERSION = "8";

  /**
   * The private constructor and this eager field mean all callers share one instance, ready before
   * any getMsgObject call.
   */
  private static ConfigUtilMsg mInst = new ConfigUtilMsg(8, BUNDLE, PACKAGE_ID);

  private ConfigUtilMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
