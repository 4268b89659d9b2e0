/*
 * Defines four message keys and static getMsgObject overloads that forward every request to one
 * DbhandlerMsg instance made during class initialization. The forms without a loader use the
 * loader of this class, and the others take one from the caller. All of them collect up to three
 * arguments into an array for getMO.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DbhandlerMsg extends MsgCat
{

  /**
   * Matches the fully qualified name of this class and is repeated as a literal in the static
   * block.
   */
  private static final String BUNDLE = "com.garderen.cms.config.wizard.DbhandlerMsg";
  private static final int PACKAGE_ID = 205;
  public static final String DBHANDLERMSG_TITLE = "1";
  public static final String PANEL_ROOTPANEL_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_RESOURCE_CFG_I_D_4 = "4";
  /**
   * Holds the only instance, since the constructor is private and is called only in the static
   * block.
   */
  private static DbhandlerMsg mInst;

  private DbhandlerMsg(int productId, String bundleName, int packageId)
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
    // The caller's array is passed on as it is, including a null one.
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
    // Argument order is kept: arg1 becomes index 0 and arg3 index 2.
    Object args[] = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }

  static 
  {
    mInst = new DbhandlerMsg(8, "com.garderen.cms.config.wizard.DbhandlerMsg", 205);
  }
}
