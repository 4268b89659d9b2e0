/*
 * Builds localized message objects for server-side errors from short string keys. One private
 * instance, created when the class loads, is handed a product id, bundle name and package id
 * through the MsgCat constructor. Each static getMsgObject overload packs zero to three arguments
 * into an Object array and passes it to getMO, with either this class's own class loader or one
 * the caller supplies. Keys are numeric strings from "1" to "30".
 */
package com.garderen.as.server.logic.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicCommonMsg extends MsgCat {
  /**
   * Bundle name for these messages; the same string is also written out literally where mInst is
   * built, so the two must be kept equal.
   */
  private static final String BUNDLE = "com.garderen.as.server.logic.common.ServerLogicCommonMsg";

  /**
   * Package id; the literal 133 passed when mInst is built carries the same value.
   */
  private static final int PACKAGE_ID = 133;

  /**
   * Each ERR_ constant is the key handed to getMO. The keys run as consecutive integers, so a new
   * key takes the next unused number ("31") and must not repeat an existing value.
   */
  public static final String ERR_SERVERLOGICCOMMON_DOTHIS = "1";

  public static final String ERR_SERVERLOGICCOMMON_GETPERSISTOR = "2";

  public static final String ERR_NOT_IMPLEMENTED = "3";

  public static final String ERR_CAN_NOT_REMOVE_NEW_OBJECT = "4";

  public static final String ERR_CAN_NOT_GENERATE_XML_FOR_NEW_OBJECT = "5";

  public static final String ERR_PRE_PERSIST_VETO_ON_COMMIT = "6";

  public static final String ERR_PRE_PERSIST_VETO_ON_REMOVE = "7";

  public static final String ERR_SERVERLOGICCOMMON_REMOTABLEPAGINGLIST_DISPATCHER = "8";

  public static final String ERR_MO_CANNOT_BE_MOVED_TO_ROOT = "9";

  public static final String ERR_CAN_NOT_TOUCH_NEW_OBJECT = "10";

  public static final String ERR_OBJECT_LOCKED_BY_OTHERS = "11";

  public static final String ERR_RETRIEVING_PLUGGABLE_COMP = "12";

  public static final String ERR_OBJECT_SNAPSHOT_OUTDATED = "13";

  public static final String ERR_OBJECT_PREVIOUSLY_REMOVED = "14";
  
  public static final String ERR_EJB_REMOTE_EXCEPTION = "15";
  
  public static final String ERR_WRITING_TO_WRITER = "16";
  
  public static final String ERR_IMPORTING_XML = "17";

  public static final String ERR_CREATING_XML_HANDLER = "18";

  public static final String ERR_CLEARING_CACHE = "19";

  public static final String ERR_OBJECT_NOT_INSTANCEOF_CORRECT_CLASS = "20";

  public static final String ERR_NAME_REQUIRED = "21";

  public static final String ERR_NAME_EXCEEDS_MAXIMUM_LENGTH = "22";

  public static final String ERR_DESCRIPTION_EXCEEDS_MAXIMUM_LENGTH = "23";

  public static final String ERR_NAME_HAS_RESTRICTED_CHARACTERS = "24";

  public static final String ERR_NAME_HAS_WHITESPACE = "25";

  public static final String ERR_NULL_PARAMETER = "26";

  public static final String ERR_INVALID_PARAMETER = "27";

  public static final String ERR_STRING_PARAM_INVALID_SIZE = "28";
  
  public static final String ERR_FINDING_REF_CHANGE_PENDING = "29";
  
  public static final String ERR_FINDING_REF_CHANGE_PENDING_OT = "30";

  /**
   * The single shared instance used by every static method, built at class initialization; the
   * first argument fills the constructor's productId.
   */
  private static ServerLogicCommonMsg mInst = new ServerLogicCommonMsg(26, "com.garderen.as.server.logic.common.ServerLogicCommonMsg", 133);

  /**
   * Private so no other instance than mInst can exist.
   */
  private ServerLogicCommonMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] params) {
    // mInst.getClass() is ServerLogicCommonMsg, so this variant always resolves with the class
    // loader that loaded this class.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
  }

  public static MsgObject getMsgObject(String key) {
    // Passes null rather than an empty array for messages without parameters.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object value1) {
    // Wraps one argument into a one-element array, e.g. getMsgObject(ERR_NULL_PARAMETER, "id")
    // sends {"id"} to getMO.
    Object[] params = { value1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
  }

  public static MsgObject getMsgObject(String key, Object value1, Object value2) {
    Object[] params = { value1, value2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
  }

  public static MsgObject getMsgObject(String key, Object value1, Object value2, Object value3) {
    Object[] params = { value1, value2, value3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
  }

  /**
   * Variants from here on take a caller-chosen class loader and pass it to getMO in place of this
   * class's own loader; parameter packing is the same as above.
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] params) {
    return mInst.getMO(classLoader, key, params);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
    return mInst.getMO(classLoader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object value1) {
    Object[] params = { value1 };
    return mInst.getMO(classLoader, key, params);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object value1, Object value2) {
    Object[] params = { value1, value2 };
    return mInst.getMO(classLoader, key, params);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object value1, Object value2, Object value3) {
    Object[] params = { value1, value2, value3 };
    return mInst.getMO(classLoader, key, params);
  }
}
