/*
 * Message catalog for a single bundle whose static getMsgObject methods all route to getMO on one
 * shared instance. Each call supplies a class loader, a key and an argument array. When no loader
 * is given, the loader of this class is used. The variants with one to three separate arguments
 * package them into a new array, and the key-only variants pass null.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ForcedeleteMsg extends MsgCat
{
  /**
   * The keys run from "1" to "6" with no gaps. The four WIDGET_LABEL constants map to "3" through
   * "6", matching the digits in their names.
   */
  public static final String FORCEDELETEMSG_TITLE = "1";
  public static final String PANEL_CONFIRM_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_LABEL_4 = "4";
  public static final String WIDGET_LABEL_5 = "5";
  public static final String WIDGET_LABEL_6 = "6";
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.ForcedeleteMsg";
  /**
   * The single instance, created at class initialization with product 8, the same bundle name as
   * BUNDLE and package 108. The package equals PACKAGE_ID, so keep the two in step.
   */
  private static ForcedeleteMsg mInst = new ForcedeleteMsg(8, 
    "com.garderen.config.csconfig.wizard.ForcedeleteMsg", 108);
  private static final int PACKAGE_ID = 108;
  
  /**
   * The private constructor leaves mInst as the only instance.
   */
  private ForcedeleteMsg(int productID, String bundleName, int msgCatSystemMessagePackageId)
  {
    super(productID, bundleName, msgCatSystemMessagePackageId);
  }
  
  /**
   * The argument array goes straight to getMO, with no copy made in this method.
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
   * The caller-supplied loader is passed through to getMO in place of this class's loader.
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
