/*
 * Supplies localized message objects for the status sheet logic through one shared MsgCat
 * instance, with the single key ERR_OBJECT_NOT_FOUND ("1"). Every getMsgObject overload ends in
 * getMO on mInst. Without a ClassLoader argument the loader of this class is used, one to three
 * substitution values are packed into a new Object[] in order, and the forms without values pass
 * null.
 */
package com.garderen.as.ui.common.sheets.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class StatusSheetLogicMsg extends MsgCat {
  private static final String BUNDLE = "com.garderen.as.ui.common.sheets.struts.logic.StatusSheetLogicMsg";
  private static final int PACKAGE_ID = 226;
  public static final String ERR_OBJECT_NOT_FOUND = "1";

  /**
   * Built once at class initialization; all the static overloads delegate to this single instance.
   */
  private static StatusSheetLogicMsg mInst = new StatusSheetLogicMsg(26, BUNDLE, PACKAGE_ID);

  private StatusSheetLogicMsg(int i, String bundle, int id) {
    super(i, bundle, id);
  }

  public static MsgObject getMsgObject(String key, Object[] subst) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, subst);
  }

  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object v1) {
    Object[] subst = {
      v1
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, subst);
  }

  public static MsgObject getMsgObject(String key, Object v1, Object v2) {
    Object[] subst = {
      v1, v2
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, subst);
  }

  public static MsgObject getMsgObject(String key, Object v1, Object v2, Object v3) {
    Object[] subst = {
      v1, v2, v3
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, subst);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] subst) {
    // Passes an explicit loader straight through, for callers whose catalog must be found from a
    // loader other than this class's own.
    return mInst.getMO(loader, key, subst);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object v1) {
    Object[] subst = {
      v1
    };
    return mInst.getMO(loader, key, subst);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object v1, Object v2) {
    Object[] subst = {
      v1, v2
    };
    return mInst.getMO(loader, key, subst);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object v1, Object v2, Object v3) {
    Object[] subst = {
      v1, v2, v3
    };
    return mInst.getMO(loader, key, subst);
  }
}
