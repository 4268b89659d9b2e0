/*
 * Builds message objects for this package's message keys through one shared MsgCat instance. Each
 * getMsgObject overload turns its arguments into an array, or passes the given array or null, and
 * calls getMO on that instance. The first five overloads pass the class loader of PwsConfigMgrMsg;
 * the other five pass a loader chosen by the caller.
 */
package com.garderen.pws.config.mgr;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class PwsConfigMgrMsg
  extends MsgCat
{
  private static final String BUNDLE = "com.garderen.pws.config.mgr.PwsConfigMgrMsg";
  private static final int PACKAGE_ID = 38;
  /**
   * These are message keys for the key argument of getMsgObject, numbered as strings from 1 to 5.
   */
  public static final String PwsMsgUpgradingPWSConfig = "1";
  public static final String ERROR_VALIDATING_PROPERTIES = "2";
  public static final String INVALID_SENDER_EMAIL_ID = "3";
  public static final String INVALID_SMTP_MAIL_SERVER = "4";
  public static final String INVALID_SMTP_PORT_NUMBER = "5";
  /**
   * The single instance is created eagerly when the class loads, with product id 13, a bundle name
   * equal to BUNDLE and a package id equal to PACKAGE_ID.
   */
  private static PwsConfigMgrMsg mInst = new PwsConfigMgrMsg(13, "com.garderen.pws.config.mgr." + "PwsConfigMgrMsg", 38);
  private PwsConfigMgrMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // The loader handed to getMO is the one that loaded PwsConfigMgrMsg.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static MsgObject getMsgObject(String key)
  {
    // No message arguments are given, so null goes to getMO in place of an array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  public static MsgObject getMsgObject(String key, Object arg)
  {
    Object[] args = { arg };
    // A single null arg still produces a one-element array holding null, not a null array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  /**
   * Same as the overloads above, except that getMO receives the caller's loader rather than this
   * class's loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
