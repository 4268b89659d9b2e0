/*
 * Message catalog exposing one bundle through static lookups on a single instance. Every
 * getMsgObject overload ends in getMO(loader, key, args). The loader is either the caller's or,
 * when omitted, the one that loaded this class. Overloads that take one to three separate
 * arguments wrap them in a new array in the order given, and the key-only overloads pass null
 * instead of an array.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Confirm_revertpMsg extends MsgCat
{
  /**
   * Each key is a numeric string, and getMO sees only the value, so TITLE resolves to "1".
   */
  public static final String CONFIRM_REVERTPMSG_TITLE = "1";
  public static final String PANEL_REVERT_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.Confirm_revertpMsg";
  /**
   * The sole instance, created at class initialization with product 8, this bundle's name and
   * package 106. PACKAGE_ID holds the same 106, so keep both values equal when editing.
   */
  private static Confirm_revertpMsg mInst = new Confirm_revertpMsg(8, 
    "com.garderen.config.csconfig.wizard.Confirm_revertpMsg", 106);
  private static final int PACKAGE_ID = 106;
  
  /**
   * Being private keeps other code from creating a second catalog and leaves mInst as the only
   * one.
   */
  private Confirm_revertpMsg(int productID, String bundleName, int msgCatSystemMessagePackageId)
  {
    super(productID, bundleName, msgCatSystemMessagePackageId);
  }
  
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1)
  {
    // For example, getMsgObject(WIDGET_LABEL_3, x) calls getMO with key "3" and the one-element
    // array {x}.
    Object[] args = { arg1 };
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
   * The loader argument replaces this class's loader for the bundle lookup.
   */
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object[] args)
  {
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key)
  {
    return mInst.getMO(bundleClassLoader, key, null);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
}
