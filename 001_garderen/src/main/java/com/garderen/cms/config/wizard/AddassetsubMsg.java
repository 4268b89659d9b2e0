/*
 * Supplies message keys and static lookup helpers backed by a single AddassetsubMsg instance
 * created when the class loads. Callers pass one of the key constants, optionally a class loader,
 * and up to three format arguments. Every overload forwards these to the inherited getMO,
 * defaulting the loader to the one that loaded this class.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AddassetsubMsg extends MsgCat
{

  private static final String BUNDLE = "com.garderen.cms.config.wizard.AddassetsubMsg";
  private static final int PACKAGE_ID = 201;
  /**
   * Constant names and their values need not line up: WIDGET_LABEL_4 maps to "7" while
   * WIDGET_LABEL_5 maps to "5", so refer to keys by name rather than by the number in the name.
   */
  public static final String ADDASSETSUBMSG_TITLE = "1";
  public static final String PANEL_SUBSLIST_2 = "2";
  public static final String WIDGET_ASSET_SUBTYPE_3 = "3";
  public static final String PANEL_DESTINATION_PANEL_4 = "4";
  public static final String WIDGET_LABEL_5 = "5";
  public static final String WIDGET_RESOURCE_CFG_ID_6 = "6";
  public static final String WIDGET_LABEL_4 = "7";
  public static final String WIDGET_LABEL_15 = "8";
  public static final String WIDGET_LABEL_6 = "9";
  public static final String WIDGET_LABEL_7 = "10";
  private static AddassetsubMsg mInst;

  /**
   * Private, so the static initializer is the only place an instance is made.
   */
  private AddassetsubMsg(int productId, String bundleName, int packageId)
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
    // Receives literals equal to BUNDLE and PACKAGE_ID rather than those fields, so editing only
    // the fields does not change what is passed to the superclass.
    mInst = new AddassetsubMsg(8, "com.garderen.cms.config.wizard.AddassetsubMsg", 201);
  }
}
