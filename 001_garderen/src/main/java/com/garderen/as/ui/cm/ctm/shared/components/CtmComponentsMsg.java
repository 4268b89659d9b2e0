/*
 * Gives the shared components package one message catalog: a single MsgCat instance created when
 * the class loads, numeric string keys "1" to "19", and static getMsgObject overloads that turn a
 * key plus arguments into a MsgObject through getMO. Overloads without a ClassLoader pass the
 * loader that loaded this class, and the others pass the caller's loader through unchanged. The
 * one-, two- and three-argument forms pack their arguments into an array in the order given.
 */
package com.garderen.as.ui.cm.ctm.shared.components;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmComponentsMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.components.CtmComponentsMsg";
  private static final int PACKAGE_ID = 235;

  /**
   * Each key is a numeric string that getMsgObject hands to getMO unchanged as the lookup key.
   */
  public static final String ERR_COMPONENT_DUPLICATECODE = "1";
  public static final String ERR_COMPONENT_NULLATTRS = "2";
  public static final String ERR_COMPONENT_WRONGEVENT = "3";
  public static final String ERR_COMPONENT_INVALIDMODE = "4";
  public static final String ERR_COMPONENT_PROPERTY_NOT_FOUND = "5";
  public static final String ERR_COMPONENT_PROPERTY_VALUE_NOT_FOUND = "6";
  public static final String ERR_COMPONENT_NO_SOURCE_COLUMNS = "7";
  public static final String ERR_COMPONENT_NO_RETURN_COLUMN = "8";
  public static final String ERR_COMPONENT_NO_VISIBLE_COLUMN = "9";
  public static final String ERR_COMPONENT_SELECT_MULTIPLE = "10";
  public static final String ERR_COMPONENT_NO_OPTION = "11";
  public static final String ERR_COMPONENT_MULTIPLE_SELECTIONS = "12";
  public static final String ERR_COMPONENT_OPTION_NO_LABEL = "13";
  public static final String ERR_NULL_PROPERTY = "14";
  public static final String ERR_NO_CHECKBOX = "15";
  public static final String ERR_NO_RADIOBUTTON = "16";
  public static final String ERR_INVALID_YEARS = "17";
  public static final String ERR_COMPONENT_OPTION_NO_VALUE = "18";
  public static final String ERR_USER_REQUIRED = "19";
  /**
   * Built during class initialization with the same bundle name and package id as BUNDLE and
   * PACKAGE_ID, so every static overload can use it at once.
   */
  private static CtmComponentsMsg mInst = new CtmComponentsMsg(26, "com.garderen.as.ui.cm.ctm.shared.components.CtmComponentsMsg", 235);

  private CtmComponentsMsg(int sC, String bN, int pI)
  {
    super(sC, bN, pI);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // Passes null as the argument array, which is the same call as the array overload with a null
    // array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg1)
  {
    // A null arg1 still yields the one-element array {null}, so this differs from the key-only
    // overload, which passes no array at all.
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

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
