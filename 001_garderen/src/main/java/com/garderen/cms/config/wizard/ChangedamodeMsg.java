/*
 * Holds four message keys and a family of static lookups that all route through one instance made
 * during class initialization. Each overload reduces to a call of the inherited getMO with a
 * loader, a key and an argument array, which is null when no arguments are given.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ChangedamodeMsg extends MsgCat
{

  private static final String BUNDLE = "com.garderen.cms.config.wizard.ChangedamodeMsg";
  private static final int PACKAGE_ID = 264;
  /**
   * Keys run from "1" to "4". OFFLINE_EXPLANATION here is "4", while the same name in
   * AbortabandonjobMsg is "16", so a key belongs with the class that declares it.
   */
  public static final String CHANGEDAMODEMSG_TITLE = "1";
  public static final String PANEL_CONFIRM_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String OFFLINE_EXPLANATION = "4";
  private static ChangedamodeMsg mInst;

  private ChangedamodeMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * A null args passes straight through, the same as the key-only form.
   */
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

  /**
   * The loader-taking forms let a caller choose which class loader getMO receives, instead of the
   * one that loaded this class.
   */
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
    mInst = new ChangedamodeMsg(8, "com.garderen.cms.config.wizard.ChangedamodeMsg", 264);
  }
}
