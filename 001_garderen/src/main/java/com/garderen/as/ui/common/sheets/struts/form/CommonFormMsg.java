/*
 * Supplies localized message objects for the common sheet form labels through one shared MsgCat
 * instance. The public constants are message keys, the strings "1" to "26", and callers pass one
 * of them, with optional substitution values, to a getMsgObject overload. Every overload ends in
 * getMO on mInst. The forms without a ClassLoader use the loader that loaded this class, while the
 * others let the caller choose where the catalog is looked up. Overloads taking one to three
 * values pack them into a new Object[] in argument order, and the forms without values pass null.
 */
package com.garderen.as.ui.common.sheets.struts.form;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CommonFormMsg extends MsgCat {
  /**
   * Fully qualified name of this class, handed to the MsgCat constructor together with PACKAGE_ID
   * to identify the catalog.
   */
  private static final String BUNDLE = "com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg";
  private static final int PACKAGE_ID = 227;
  public static final String TXT_LBL_LOCKED = "1";
  public static final String TXT_LBL_UNLOCKED = "2";
  public static final String TXT_LBL_APPROVED = "3";
  public static final String TXT_LBL_APPROVE = "4";
  public static final String TXT_LBL_UNAPPROVED = "5";
  public static final String TXT_LBL_UNAPPROVE = "6";
  public static final String TXT_LBL_NOT_SET = "7";
  public static final String TXT_LBL_UNSET = "8";
  public static final String TXT_LBL_WORKFLOW_CREATE_EVENT = "9";
  public static final String TXT_LBL_WORKFLOW_UPDATE_EVENT = "10";
  public static final String TXT_LBL_WORKFLOW_LEGEND_OBJECT_TYPE = "11";
  public static final String TXT_LBL_NO_ACTION = "12";
  public static final String TXT_LBL_APPROVAL = "13";
  public static final String TXT_LBL_STATE = "14";
  public static final String TXT_LBL_LOCKING = "15";
  public static final String TXT_LBL_LOCKED_BY = "16";
  public static final String TXT_LBL_LOCK = "17";
  public static final String TXT_LBL_UNLOCK = "18";
  public static final String TXT_LBL_PUBLISHED_ON = "19";
  public static final String TXT_LBL_WORKFLOW_CREATE_BROWSE = "20";
  public static final String TXT_LBL_WORKFLOW_UPDATE_BROWSE = "21";
  public static final String TXT_LBL_WORKFLOW_CREATE_CLEAR = "22";
  public static final String TXT_LBL_WORKFLOW_UPDATE_CLEAR = "23";
  public static final String TXT_LBL_HBROW_SELECT_WFLOW = "24";
  public static final String TXT_STATUS_DROPDOWN_DISABLED = "25";
  public static final String TXT_LBL_DEVELOPMENT = "26";

  /**
   * Created once during class initialization; the private constructor keeps this the only instance
   * made by the shown code, so every static call shares it.
   */
  private static CommonFormMsg mInst = new CommonFormMsg(26, BUNDLE, PACKAGE_ID);

  private CommonFormMsg(int i, String bundle, int id) {
    super(i, bundle, id);
  }

  public static MsgObject getMsgObject(String key, Object[] subst) {
    // Uses the caller's array as is, so subst may hold any number of values, unlike the fixed
    // one-to-three value overloads below.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, subst);
  }

  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object v1) {
    // For example, getMsgObject(TXT_LBL_LOCKED_BY, user) reaches getMO with key "16" and a
    // one-element array holding user.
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
