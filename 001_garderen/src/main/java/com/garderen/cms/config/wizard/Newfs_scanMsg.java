/*
 * Gives other code one static way to fetch a message from this catalog by key, through a single
 * shared instance created when the class initializes. Each getMsgObject overload turns its zero to
 * three arguments into an Object array, or passes the caller's array or null, and returns whatever
 * getMO on that instance yields. Overloads without a ClassLoader pass the loader that loaded this
 * class, and the others pass the caller's loader on unchanged. Callers use the public key
 * constants as msgkey.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class Newfs_scanMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.config.wizard.Newfs_scanMsg";
  private static final int PACKAGE_ID = 228;
  /**
   * Each key's string value is what reaches getMO, so two constants with equal values would fetch
   * the same message; here every value from "1" to "41" is used exactly once.
   */
  public static final String NEWFS_SCANMSG_TITLE = "1";
  public static final String PANEL_CREATE_SCAN_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_SCAN_TYPE_4 = "4";
  public static final String ITEM_ACTIVE_SCAN_5 = "5";
  public static final String ITEM_PASSIVE_SCAN_6 = "6";
  public static final String PANEL_PROJ_PATH_7 = "7";
  public static final String WIDGET_LABEL_8 = "8";
  public static final String WIDGET_PROJ_PATH_9 = "9";
  public static final String PANEL_EXCL_PATHS_10 = "10";
  public static final String WIDGET_LABEL_11 = "11";
  public static final String WIDGET_EXCL_PATHS_12 = "12";
  public static final String PANEL_EXCL_EXTNS_13 = "13";
  public static final String WIDGET_LABEL_14 = "14";
  public static final String WIDGET_EXCL_EXTNS_15 = "15";
  public static final String PANEL_TASK_INFO_16 = "16";
  public static final String WIDGET_LABEL_17 = "17";
  public static final String WIDGET_FILES_PER_TASK_18 = "18";
  public static final String PANEL_TASK_DELAY_19 = "19";
  public static final String WIDGET_LABEL_20 = "20";
  public static final String WIDGET_DELAY_21 = "21";
  public static final String PANEL_SCAN_TIME_TYPE_22 = "22";
  public static final String WIDGET_LABEL_23 = "23";
  public static final String WIDGET_SCAN_TIME_TYPE_24 = "24";
  public static final String WIDGET_LABEL_25 = "25";
  public static final String WIDGET_SCAN_TIME_26 = "26";
  public static final String PANEL_CONFIRM_PANEL_27 = "27";
  public static final String WIDGET_LABEL_28 = "28";
  public static final String WIDGET_LABEL_29 = "29";
  public static final String MAX_FILES = "30";
  public static final String MAX_FILES_WIDGET = "31";
  public static final String PANEL_MAX_FILES = "32";
  public static final String SCAN_RATE_WIDGET = "33";
  public static final String SCAN_RATE_LABEL = "34";
  public static final String SCAN_UNIT_TIME_NOTE = "35";
  public static final String PANEL_START_OFFSET = "36";
  public static final String WIDGET_START_OFFSET_TEXT = "37";
  public static final String WIDGET_START_OFFSET = "38";
  public static final String WIDGET_START_OFFSET_TYPE = "39";
  public static final String WIDGET_START_OFFSET_TYPE_TEXT = "40";
  /**
   * Lookups go by the value, not by the number in the name, so this constant fetches key "41", not
   * "49".
   */
  public static final String WIDGET_PROJ_PATH_49 = "41";
  /**
   * The bundle name and package number are written as literals here, so changing BUNDLE or
   * PACKAGE_ID alone does not change what this instance is built with.
   */
  private static Newfs_scanMsg mInst = new Newfs_scanMsg(8, "com.garderen.cms.config.wizard.Newfs_scanMsg", 228);

  private Newfs_scanMsg(int prodId, String bundle, int pkgId)
  {
    super(prodId, bundle, pkgId);
  }

  /**
   * Hands over the caller's array itself, not a new one. An Object[] argument, or a bare null
   * after the key, resolves to this overload rather than the single-Object one because Object[] is
   * the more specific type, so getMsgObject(KEY, null) sends a null array.
   */
  public static MsgObject getMsgObject(String msgkey, Object[] msgargs)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, msgargs);
  }

  public static MsgObject getMsgObject(String msgkey)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, null);
  }

  /**
   * Wraps the argument in a new one-element array even when it is null, so getMsgObject(KEY,
   * (Object) null) sends an array holding one null.
   */
  public static MsgObject getMsgObject(String msgkey, Object msgarg)
  {
    Object[] o = new Object[] { msgarg };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
  }

  public static MsgObject getMsgObject(String msgkey, Object msgarg1, Object msgarg2)
  {
    Object[] o = new Object[] { msgarg1, msgarg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
  }

  public static MsgObject getMsgObject(String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
  {
    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, o);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object[] msgargs)
  {
    return mInst.getMO(loader, msgkey, msgargs);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey)
  {
    return mInst.getMO(loader, msgkey, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg)
  {
    Object[] o = new Object[] { msgarg };
    return mInst.getMO(loader, msgkey, o);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2)
  {
    Object[] o = new Object[] { msgarg1, msgarg2 };
    return mInst.getMO(loader, msgkey, o);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgkey, Object msgarg1, Object msgarg2, Object msgarg3)
  {
    Object[] o = new Object[] { msgarg1, msgarg2, msgarg3 };
    return mInst.getMO(loader, msgkey, o);
  }
}
