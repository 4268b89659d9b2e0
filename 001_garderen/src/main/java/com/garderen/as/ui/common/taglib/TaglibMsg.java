/*
 * Supplies localized message objects for the common tag library through one shared MsgCat
 * instance. The constants are the message keys the tags pass in. VgnActionErrorsTag, for example,
 * takes its section headers from HEADER_SECURITY_ERROR, HEADER_VALIDATION_ERROR and
 * HEADER_APPLICATION_ERROR and its write-failure text from ERR_WRITE_TO_RESPONSE. Each
 * getMsgObject overload delegates to getMO on mInst, using this class's own loader unless a
 * ClassLoader is given, packing one to three substitution values into a new Object[] in order, and
 * passing null when none are given.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TaglibMsg extends MsgCat {
  private static final String BUNDLE = "com.garderen.as.ui.common.taglib.TaglibMsg";
  private static final int PACKAGE_ID = 224;
  /**
   * Keys run from "1" to "21" with no constant for "2"; a new message needs a key string not
   * already used here.
   */
  public static final String ERR_NOOP = "1";
  public static final String HEADER_SECURITY_ERROR = "3";
  public static final String HEADER_VALIDATION_ERROR = "4";
  public static final String HEADER_APPLICATION_ERROR = "5";
  public static final String ERR_START_TAG = "6";
  public static final String ERR_ERRORS_FOUND = "7";
  public static final String ERR_FIND_WIDGET = "8";
  public static final String ERR_WIDGET_TYPE = "9";
  public static final String ERR_IO = "10";
  public static final String ERR_PREFIX_PATH_NULL = "11";
  public static final String ERR_PLACEMENT_PATH_NULL = "12";
  public static final String ERR_SRC_AND_SRCKEY_ARE_NULL = "13";
  public static final String ERR_PATH_IS_NULL = "14";
  public static final String ERR_WRITE_TO_RESPONSE = "15";
  public static final String ERR_ICE_CONFIG_ERROR = "16";
  public static final String ERR_ICE_IO_ERROR = "17";
  public static final String ERR_ARGUMENT_TAG_NOT_IN_MESSAGE_TAG = "18";
  public static final String ERR_INCLUDE_TAG_FAILURE = "19";
  public static final String TXT_CLEAR_DATE_TIME_DATA = "20";
  public static final String ERR_TAMPERED_PARAMETER = "21";

  /**
   * The only instance created by the shown code, built at class initialization before any overload
   * can run.
   */
  private static TaglibMsg mInst = new TaglibMsg(26, BUNDLE, PACKAGE_ID);

  private TaglibMsg(int i, String bundle, int id) {
    super(i, bundle, id);
  }

  public static MsgObject getMsgObject(String key, Object[] subst) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, subst);
  }

  /**
   * Passes null as the substitution array, which is the form VgnActionErrorsTag uses for its fixed
   * header and write-error texts.
   */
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
    return mInst.getMO(loader, key, subst);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  /**
   * With an explicit loader the value is still wrapped, so getMsgObject(loader, ERR_IO, ex)
   * reaches getMO with key "10" and the array {ex}.
   */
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
