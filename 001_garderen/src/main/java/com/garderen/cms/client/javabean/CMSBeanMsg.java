/*
 * Holds one shared message catalog for this package and builds message objects from it by key.
 * Each getMsgObject overload packs up to three arguments into an array, or passes null when there
 * are none, and hands them to getMO on the single instance. The overloads without a ClassLoader
 * use the class loader of the catalog's own class. The others use the loader the caller supplies.
 */
package com.garderen.cms.client.javabean;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CMSBeanMsg extends MsgCat {

  /**
   * Passed to MsgCat as the bundle name, so getMO looks message keys up under this name.
   */
  private static final String BUNDLE_NAME = "com.garderen.cms.client.javabean.CMSBeanMsg";
  /**
   * A compile-time constant, so it is already set when mInst is built during class initialisation,
   * even though it is passed to the constructor by name.
   */
  private static final int packageId = 19;

  /**
   * The message keys are numeric strings, one per constant. Each must be unique and must match a
   * key in the named bundle, because two constants with the same value would resolve to the same
   * message.
   */
  public static final String ERR_NULL_ARRAY = "1";

  public static final String ERR_NO_BULK_METHOD = "2";

  public static final String ERR_NULL_FILE = "3";

  public static final String ERR_FILE_NOT_FOUND = "4";

  public static final String ERR_INVALID_FILE = "5";

  public static final String ERR_UNREADABLE_FILE = "6";

  public static final String ERR_CMS_REF_NULL = "7";

  public static final String ERR_CMS_REF_UNAUTHENTICATED = "8";

  public static final String ERR_PKG_NULL = "9";

  public static final String ERR_PKG_ID_NULL = "10";

  public static final String ERR_PKG_NAME_NULL = "11";

  public static final String ERR_PKG_IMPORT_OPTION_NULL = "12";

  public static final String ERR_PKG_FILENAME_MISSING = "13";

  public static final String ERR_PKG_FILE_EXISTS = "14";

  public static final String ERR_PKG_FILE_MISSING = "15";

  public static final String ERR_PKG_ARCHIVE_NOT_FOUND = "16";

  public static final String ERR_PKG_IMPORT_HANDLER_JAR_NOT_FOUND = "17";

  public static final String ERR_PKG_IMPORT_HANDLER_CLASS_NOT_FOUND = "18";

  public static final String ERR_PKG_IMPORT_HANDLER_CLASS_INSTANTIATION = "19";

  public static final String ERR_PKG_ILLEGAL_ACCESS = "20";

  public static final String ERR_PKG_READING_CLASSFILE = "21";

  public static final String ERR_ARG_ARRAY_MISMATCH = "22";

  public static final String ERR_NULL_REQUEST = "23";

  public static final String ERR_REQUEST_IN_USE = "24";

  public static final String ERR_CHUNK_RECURSE_CONFLICT = "25";

  public static final String ERR_CHUNK_ARG_NOT_ARRAY = "26";

  public static final String ERR_CHUNK_ARG_ARRAY_LENGTH = "27";

  public static final String ERR_PARAM_ARRAY_MISMATCH = "28";

  public static final String ERR_ASYNC_AUTH = "29";

  public static final String ERR_ARG_QUERY_CONFLICT = "30";

  public static final String ERR_CHUNK_QUERY_CONFLICT = "31";

  public static final String ERR_EMPTY_ARG_ARRAY = "32";

  public static final String ERR_WRAP = "33";

  /**
   * Created once when the class loads. The private constructor makes this the only instance, and
   * every static getMsgObject overload goes through it.
   */
  private static CMSBeanMsg mInst = new CMSBeanMsg(7, BUNDLE_NAME, packageId);

  /**
   * The packageId parameter hides the static field of the same name; the value passed at the
   * creation of mInst is that field.
   */
  private CMSBeanMsg(int prodId, String bundleName, int packageId) {
    super(prodId, bundleName, packageId);
  }


  /**
   * The caller's array is handed to getMO as is. A null array behaves the same as the one-argument
   * overload that passes null.
   */
  public static MsgObject getMsgObject(String msgKey, Object[] params)  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
  }


  public static MsgObject getMsgObject(String msgKey) {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
  }


  /**
   * Wraps a single argument, even a null one, in a one-element array. For example,
   * getMsgObject(ERR_NULL_FILE, name) passes the array {name}.
   */
  public static MsgObject getMsgObject(String msgKey, Object param0){
    Object[] params = {param0};
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
  }


  public static MsgObject getMsgObject(String msgKey, Object param0, Object param1){
    Object[] params = {param0, param1};
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
  }


  public static MsgObject getMsgObject(String msgKey, Object param0, Object param1, Object param2){
    Object[] params = {param0, param1, param2};
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
  }


  /**
   * Lets callers resolve the message with a class loader other than the one that loaded this
   * catalog. The remaining overloads mirror the ones above with that loader added.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object[] params)  {
    return mInst.getMO(loader, msgKey, params);
  }


  public static MsgObject getMsgObject(ClassLoader loader, String msgKey) {
    return mInst.getMO(loader, msgKey, null);
  }


  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param0){
    Object[] params = {param0};
    return mInst.getMO(loader, msgKey, params);
  }


  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param0, Object param1){
    Object[] params = {param0, param1};
    return mInst.getMO(loader, msgKey, params);
  }


  public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object param0, Object param1, Object param2){
    Object[] params = {param0, param1, param2};
    return mInst.getMO(loader, msgKey, params);
  }

}
