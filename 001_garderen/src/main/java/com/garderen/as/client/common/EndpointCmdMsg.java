/*
 * Gives access to one message catalog through a single static MsgCat instance, built during class
 * initialization with the bundle name and package id also held in BUNDLE and PACKAGE_ID. The
 * public string constants are keys into that bundle. Every getMsgObject overload packs up to three
 * arguments into an array and hands it with the key to getMO. The overloads without a ClassLoader
 * use the loader that loaded this class, and the others use the caller's.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class EndpointCmdMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.client.common.EndpointCmdMsg";
  private static final int PACKAGE_ID = 414;
  /**
   * Keys are the decimal strings 1 through 35, one per constant and none repeated; they are passed
   * unchanged to getMO as the lookup key.
   */
  public static final String RESULT_SUCCESS_BANNER = "1";
  public static final String RESULT_FAILURE_BANNER = "2";
  public static final String RESULT_TIMEOUT_BANNER = "3";
  public static final String RESULT_FATAL_TIMEOUT_BANNER = "4";
  public static final String RESULT_TIMEOUT_EXPLANATION = "5";
  public static final String RESULT_FATAL_TIMEOUT_EXPLANATION = "6";
  public static final String RESULT_UNEXPECTED_EXCEPTION = "7";
  public static final String ENDPOINT_NOT_STANDBY = "8";
  public static final String ENDPOINT_PROXY_NOT_OFFLINE = "9";
  public static final String ENDPOINT_BUSY = "10";
  public static final String CMD_NOT_FOUND = "11";
  public static final String PREV_PROC_SUCC_W_RESULT = "12";
  public static final String PREV_PROC_RUNNING = "13";
  public static final String PREV_PROC_FAILED = "14";
  public static final String UNKNOWN_CMD_PROCESSOR = "15";
  public static final String PROXY_RESULT_ERR = "16";
  public static final String WAIT_CMD_PROC_EXPIRED_BANNER = "17";
  public static final String WAIT_CMD_PROC_EXPIRED_EXPLANATION = "18";
  public static final String NO_UNRESOLVED_PROCESSOR = "19";
  public static final String RESULT_WARNING_BANNER = "20";
  public static final String RESULT_UNAVAILABLE_BANNER = "21";
  public static final String RESULT_UNAVAILABLE_EXPLANATION = "22";
  public static final String RESULT_UNAVAILABLE_DETAIL = "23";
  public static final String CMD_NOT_FOUND_DETAIL = "24";
  public static final String LABEL_UNKNOWN = "25";
  public static final String DA_CMD_WHILE_BUSY = "26";
  public static final String DA_CMD_NO_PROC = "27";
  public static final String DA_NO_DB_SUPPORT = "28";
  public static final String DA_UNKNOWN_CONNECTIONPOOL = "29";
  public static final String DA_CMD_DAMANIFEST_CLOSED = "30";
  public static final String DA_CMD_DAMANIFEST_NOTREADY = "31";
  public static final String DA_CMD_RMO_RESULT = "32";
  public static final String DA_CMD_WITH_WARNINGS = "33";
  public static final String DA_CMD_ORPHAN_COUNT = "34";
  public static final String DA_CMD_ABORTED = "35";
  /**
   * The arguments match BUNDLE and PACKAGE_ID; the constructor is private, so this is the only
   * instance and every static method goes through it.
   */
  private static EndpointCmdMsg mInst = new EndpointCmdMsg(26, "com.garderen.as.client.common.EndpointCmdMsg", 414);

  private EndpointCmdMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args) {
    // The loader used is the one that loaded EndpointCmdMsg, which may differ from the caller's
    // loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key) {
    // Passes null, not an empty array, when there are no arguments.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg) {
    // A single argument is wrapped in a one-element array; an argument that is itself an array is
    // still wrapped, not spread.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Same as the matching overload above, but the caller's ClassLoader is handed to getMO in place
   * of this class's loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = { arg };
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
