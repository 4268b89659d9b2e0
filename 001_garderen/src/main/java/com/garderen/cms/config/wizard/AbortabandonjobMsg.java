/*
 * Exposes a fixed set of message keys and static lookups that all delegate to one shared instance
 * of this MsgCat subclass. The static initializer builds that instance with a bundle name and a
 * package id. Each getMsgObject overload either supplies this class's own class loader or takes
 * the caller's, packs zero to three loose arguments into an array, and hands the key, loader and
 * array to getMO.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AbortabandonjobMsg extends MsgCat
{

  private static final String BUNDLE = "com.garderen.cms.config.wizard.AbortabandonjobMsg";
  private static final int PACKAGE_ID = 265;
  /**
   * Keys are compile-time String constants, numbered "1" to "18" in declaration order. Java
   * inlines them into calling classes, so a changed value takes effect there only after those
   * callers are recompiled.
   */
  public static final String ABORTABANDONJOBMSG_TITLE = "1";
  public static final String PANEL_1 = "2";
  public static final String WIDGET_JOB_TYPE = "3";
  public static final String ITEM_YES_1 = "4";
  public static final String ITEM_NO_2 = "5";
  public static final String PANEL_2 = "6";
  public static final String WIDGET_OFFLINE = "7";
  public static final String ITEM_YES_3 = "8";
  public static final String ITEM_NO_4 = "9";
  public static final String PANEL_3 = "10";
  public static final String WIDGET_ALL_DAS = "11";
  public static final String ITEM_YES_5 = "12";
  public static final String ITEM_NO_6 = "13";
  public static final String ABORT_EXPLANATION = "14";
  public static final String ABANDON_EXPLANATION = "15";
  public static final String OFFLINE_EXPLANATION = "16";
  public static final String PANEL_CONFIRM_PANEL = "17";
  public static final String WIDGET_LABEL_CONFIRM = "18";
  /**
   * Set once by the static initializer below, and every lookup dereferences it. Calling any static
   * method first runs class initialization, so it is assigned before any overload executes.
   */
  private static AbortabandonjobMsg mInst;

  private AbortabandonjobMsg(int productId, String bundleName, int packageId)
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
    // Passing (Object) null here yields a one-element array holding null. A bare null literal as
    // the second argument instead picks the Object[] overload and passes no array at all.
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
    mInst = new AbortabandonjobMsg(8, "com.garderen.cms.config.wizard.AbortabandonjobMsg", 265);
  }
}
