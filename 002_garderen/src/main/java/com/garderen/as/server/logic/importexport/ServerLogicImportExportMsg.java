/*
 * Message catalog for the import/export server logic, keeping one shared instance that is created
 * when the class loads. The constants are message keys made of decimal strings: INF_ keys run from
 * 1 to 5 and ERR_ keys from 6 to 25. Each getMsgObject overload packs zero to three arguments into
 * an array and passes them to getMO. The overloads that take no ClassLoader use the class loader
 * of this class, while the others use the loader the caller passes in.
 */
package com.garderen.as.server.logic.importexport;

/**
 *
 * Message catalog for the error and informational messages of the
 * import/export server logic. Each constant is a message key.
 */
public final class ServerLogicImportExportMsg extends com.garderen.util.MsgCat {

  private static final String BUNDLE = "com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg";
  private static final int PACKAGE_ID = 147;

  /**
   * Informational message keys.
   */
  public static final String INF_VERSIONED = "1";
  public static final String INF_IGNORED = "2";
  public static final String INF_GROUP_FAILED = "3";
  public static final String INF_VERSIONING_NOT_SUPPORTED = "4";
  public static final String INF_IGNORE_CONFIG_NOT_SUPPORTED = "5";

  /**
   * Error message keys. Some callers pass the literal string rather than the constant (AsoIState
   * uses "17" for ERR_GET_ID_FAIL), so renumbering a key means updating those literals too.
   */
  public static final String ERR_VCMID_NULL = "6";
  public static final String ERR_VCMID_UNSUPPORTED = "7";
  public static final String ERR_VCMID_NOT_FOUND  = "8";
  public static final String ERR_TYPE_NAME_NOT_FOUND = "9";
  public static final String ERR_CHANNEL_NAME_BAD = "10";
  public static final String ERR_PARSE_LINE = "11";
  public static final String ERR_PARSED_TOKEN_UNEXPECTED = "12";
  public static final String ERR_VCM_PROD_ID_NULL = "13";
  public static final String ERR_CONFIG_SERVER_CANNOT_CONNECT = "14";
  public static final String ERR_CONFIG_NODE_NOT_FOUND = "15";
  public static final String ERR_SAME_NAME_DIFF_ID = "16";
  public static final String ERR_GET_ID_FAIL = "17";
  public static final String ERR_DEL_CONFIG_NOT_ALLOWED = "18";
  public static final String ERR_CANNOT_RESOLVE_USING_TYPE_NAME = "19";
  public static final String ERR_CONTENTS_ENTRY_CANNOT_RETRIEVE = "20";
  public static final String ERR_IOERROR = "21";
  public static final String ERR_XPP_CONFIG = "22";
  public static final String ERR_WILDCARD_NOT_ALLOWED = "23";
  public static final String ERR_PREFS_PATH_BAD = "24";
  public static final String ERR_TYPE_NOT_SUPPORTED = "25";

  /**
   * The only instance; the constructor is private, so every lookup goes through this object.
   */
  private static ServerLogicImportExportMsg mInst =
      new ServerLogicImportExportMsg(26, BUNDLE, PACKAGE_ID);

  private ServerLogicImportExportMsg(int productId, String bundle, int packageId) {
    super(productId, bundle, packageId);
  }

  public static com.garderen.util.MsgObject getMsgObject(String key,
      Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static com.garderen.util.MsgObject getMsgObject(String key) {
    // With no arguments, a null array is passed rather than an empty one.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static com.garderen.util.MsgObject getMsgObject(String key, Object arg) {
    // A single argument is wrapped in a one-element array, so a null arg becomes {null} rather
    // than a null array.
    Object[] args = {arg};

    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static com.garderen.util.MsgObject getMsgObject(String key,
      Object arg1, Object arg2) {
    Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static com.garderen.util.MsgObject getMsgObject(String key,
      Object arg1, Object arg2,
      Object arg3) {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * These overloads let the caller choose the loader used to resolve the message.
   */
  public static com.garderen.util.MsgObject getMsgObject(ClassLoader ldr,
      String key,
      Object[] args) {
    return mInst.getMO(ldr, key, args);
  }

  public static com.garderen.util.MsgObject getMsgObject(ClassLoader ldr,
      String key) {
    return mInst.getMO(ldr, key, null);
  }

  public static com.garderen.util.MsgObject getMsgObject(ClassLoader ldr,
      String key,
      Object arg) {
    Object[] args = {arg};

    return mInst.getMO(ldr, key, args);
  }

  public static com.garderen.util.MsgObject getMsgObject(ClassLoader ldr,
      String key,
      Object arg1,
      Object arg2) {
    Object[] args = {arg1, arg2};
    return mInst.getMO(ldr, key, args);
  }

  public static com.garderen.util.MsgObject getMsgObject(ClassLoader ldr,
      String key,
      Object arg1,
      Object arg2,
      Object arg3) {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(ldr, key, args);
  }
}
