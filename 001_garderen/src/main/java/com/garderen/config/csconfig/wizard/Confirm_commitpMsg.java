/*
 * Message catalog for one resource bundle, reached through static methods. Every getMsgObject
 * overload forwards to the single instance's getMO with a class loader, a key and an argument
 * array. The overloads without a loader use the loader that loaded this class, and the others let
 * the caller choose where the bundle is looked up. The one-, two- and three-argument forms pack
 * their arguments into a new array, and the key-only form passes null.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Confirm_commitpMsg extends MsgCat
{
  /**
   * Message keys. getMO receives the string value, such as "1", and never the constant's name.
   */
  public static final String CONFIRM_COMMITPMSG_TITLE = "1";
  public static final String PANEL_REVERT_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.Confirm_commitpMsg";
  /**
   * The only instance, created when the class is initialized, with product 8, the same bundle name
   * as BUNDLE and package 103. That package number equals PACKAGE_ID, so the two must be changed
   * together.
   */
  private static Confirm_commitpMsg mInst = new Confirm_commitpMsg(8, 
    "com.garderen.config.csconfig.wizard.Confirm_commitpMsg", 103);
  private static final int PACKAGE_ID = 103;
  
  /**
   * Private, so mInst stays the only instance and callers must go through the static methods.
   */
  private Confirm_commitpMsg(int productID, String bundleName, int msgCatSystemMessagePackageId)
  {
    super(productID, bundleName, msgCatSystemMessagePackageId);
  }
  
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // getClass() on mInst always yields this final class, so the bundle is resolved through this
    // class's own loader.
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
   * Use this form when the bundle is visible only to another class loader. The loader goes to
   * getMO unchanged.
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
