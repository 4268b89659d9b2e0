/*
 * Gathers eight message keys and static lookup methods that all go through a single
 * CustomhandlerMsg created in the static initializer. Lookups without a loader use the loader of
 * this class, found through mInst.getClass(). Lookups with a loader pass it on untouched. Both
 * kinds pack their arguments into an array before calling getMO.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CustomhandlerMsg extends MsgCat
{

  private static final String BUNDLE = "com.garderen.cms.config.wizard.CustomhandlerMsg";
  private static final int PACKAGE_ID = 203;
  /**
   * Values "1" to "8" are plain numeric strings and compile-time constants, so they are copied
   * into callers when those callers compile.
   */
  public static final String CUSTOMHANDLERMSG_TITLE = "1";
  public static final String PANEL_HARGSPANEL_2 = "2";
  public static final String WIDGET_LABEL_CUSTOMSCRIPT = "3";
  public static final String WIDGET_SCRIPT_TYPE = "4";
  public static final String WIDGET_SCRIPT_NAME = "5";
  public static final String WIDGET_SCRIPT_ARGS = "6";
  public static final String PANEL_CONFIRM_PANEL = "7";
  public static final String WIDGET_LABEL_CONFIRM = "8";
  /**
   * Shared by all threads. It is written only once, during class initialization, which the JVM
   * completes before other threads can use the class.
   */
  private static CustomhandlerMsg mInst;

  private CustomhandlerMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object args[])
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    Object args[] = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object args[] = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object args[] = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object args[])
  {
    // A null loader is passed straight to getMO; this class does not substitute its own loader in
    // that case.
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object args[] = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object args[] = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object args[] = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }

  static 
  {
    mInst = new CustomhandlerMsg(8, "com.garderen.cms.config.wizard.CustomhandlerMsg", 203);
  }
}
