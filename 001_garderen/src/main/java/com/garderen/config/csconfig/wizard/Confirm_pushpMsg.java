/*
 * Singleton message catalog for one wizard bundle. Each static getMsgObject call funnels into the
 * instance's getMO, passing a class loader, a key and an argument array. Calls without an explicit
 * loader take the loader of this class. The one-, two- and three-argument variants build a fresh
 * array in argument order, and the key-only variants pass null for the arguments.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Confirm_pushpMsg extends MsgCat
{
  /**
   * Keys are numeric strings. Only the value, for example "2" for PANEL_REVERT_2, is handed to
   * getMO.
   */
  public static final String CONFIRM_PUSHPMSG_TITLE = "1";
  public static final String PANEL_REVERT_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.Confirm_pushpMsg";
  /**
   * Built once during class initialization with product 8, the bundle name also held in BUNDLE,
   * and package 105. The package number is the same as PACKAGE_ID and has to stay in step with it.
   */
  private static Confirm_pushpMsg mInst = new Confirm_pushpMsg(8, 
    "com.garderen.config.csconfig.wizard.Confirm_pushpMsg", 105);
  private static final int PACKAGE_ID = 105;
  
  /**
   * The private constructor keeps mInst as the single instance behind the static methods.
   */
  private Confirm_pushpMsg(int productID, String bundleName, int msgCatSystemMessagePackageId)
  {
    super(productID, bundleName, msgCatSystemMessagePackageId);
  }
  
  /**
   * The caller's array is handed to getMO as it is, with no copy made in this method.
   */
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
   * Overloads taking a ClassLoader look the bundle up through that loader instead of this class's
   * loader.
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
