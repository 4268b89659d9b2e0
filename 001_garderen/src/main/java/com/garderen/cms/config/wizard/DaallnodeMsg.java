/*
 * Provides six message keys and overloaded static getters backed by one DaallnodeMsg instance that
 * the static block creates with package id 204. Every getter ends in a single getMO call; the
 * overloads only decide the loader and build the argument array.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DaallnodeMsg extends MsgCat
{

  private static final String BUNDLE = "com.garderen.cms.config.wizard.DaallnodeMsg";
  private static final int PACKAGE_ID = 204;
  /**
   * Keys "1" to "6" follow declaration order, and the numeric suffix in each name that has one
   * matches its value.
   */
  public static final String DAALLNODEMSG_TITLE = "1";
  public static final String PANEL_HANDLER_TYPE_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_HANDLER_I_D_4 = "4";
  public static final String PANEL_CONFIRMPANEL_5 = "5";
  public static final String WIDGET_LABEL_6 = "6";
  private static DaallnodeMsg mInst;

  private DaallnodeMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object args[])
  {
    // mInst.getClass() is always DaallnodeMsg, because the class is final, so the default loader
    // is the one that loaded this class.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // With no arguments the array is null rather than empty.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    Object args[] = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    // Example: getMsgObject(WIDGET_LABEL_6, a, b) sends key "6" and the array {a, b}, in that
    // order, with this class's loader.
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
    mInst = new DaallnodeMsg(8, "com.garderen.cms.config.wizard.DaallnodeMsg", 204);
  }
}
