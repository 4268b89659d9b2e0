/*
 * Message catalog for the HTTP configuration package: one private instance, built with the bundle
 * name and package id, turns message ids into MsgObject values. The string constants are those
 * ids. The static getMsgObject overloads pack zero to three arguments into an array and hand it to
 * getMO, using either this class's loader or one the caller supplies.
 */
package com.garderen.http.config;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class HttpConfigMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.http.config.HttpConfigMsg";
  private static final int PACKAGE_ID = 134;
  /**
   * Message ids, kept as strings because they are the keys looked up in the bundle;
   * NewHTTPActionMgr uses them for property descriptions and error statuses.
   */
  public static final String HOST_DESCRIPTION = "1";
  public static final String PORT_DESCRIPTION = "2";
  public static final String POOL_SIZE_DESCRIPTION = "3";
  public static final String TIMEOUT_DESCRIPTION = "4";
  public static final String BACKLOG_DESCRIPTION = "5";
  public static final String ENABLE_KEEP_ALIVE_DESCRIPTION = "6";
  public static final String ENABLE_SSL_DESCRIPTION = "7";
  public static final String KEY_STORE_FILE_DESCRIPTION = "8";
  public static final String KEY_STORE_PASSWORD_DESCRIPTION = "9";
  public static final String KEY_STORE_TYPE_DESCRIPTION = "10";
  public static final String KEY_MGR_ALGORITHM_DESCRIPTION = "11";
  public static final String KEY_PASSWORD_DESCRIPTION = "12";
  public static final String TRUST_STORE_FILE_DESCRIPTION = "13";
  public static final String TRUST_STORE_PASSWORD_DESCRIPTION = "14";
  public static final String TRUST_STORE_TYPE_DESCRIPTION = "15";
  public static final String TRUST_MGR_ALGORITHM_DESCRIPTION = "16";
  public static final String PORT_NOT_AN_INTEGER = "17";
  public static final String PORT_ALREADY_IN_USE = "18";
  public static final String ERROR_PERFORMING_CONFIG_SPACE_FOR_HTTP_COMPONENT = "19";
  /**
   * Created once when the class loads; the private constructor makes it the only instance.
   */
  private static HttpConfigMsg mInst = new HttpConfigMsg(8, "com.garderen.http.config.HttpConfigMsg", PACKAGE_ID);

  private HttpConfigMsg(int nvpc, String inBundle, int commondataVPC)
  {
    super(nvpc, inBundle, commondataVPC);
  }

  public static MsgObject getMsgObject(String msgID, Object[] objs) {
    // Uses the loader of the catalog class itself, so the bundle is looked up where this package
    // was loaded from.
    return mInst.getMO(HttpConfigMsg.mInst.getClass().getClassLoader(), msgID, objs);
  }

  public static MsgObject getMsgObject(String msgID) {
    // With no arguments, null is passed rather than an empty array.
    return mInst.getMO(HttpConfigMsg.mInst.getClass().getClassLoader(), msgID, null);
  }

  public static MsgObject getMsgObject(String msgID, Object arg1) {
    Object[] objs = { arg1 };
    return mInst.getMO(HttpConfigMsg.mInst.getClass().getClassLoader(), msgID, objs);
  }

  public static MsgObject getMsgObject(String msgID, Object arg1, Object arg2) {
    Object[] objs = { arg1, arg2 };
    return mInst.getMO(HttpConfigMsg.mInst.getClass().getClassLoader(), msgID, objs);
  }

  public static MsgObject getMsgObject(String msgID, Object arg1, Object arg2, Object arg3) {
    Object[] objs = { arg1, arg2, arg3 };
    return mInst.getMO(HttpConfigMsg.mInst.getClass().getClassLoader(), msgID, objs);
  }

  /**
   * The ClassLoader overloads let the caller choose where the bundle is looked up, with the same
   * argument packing as the overloads above.
   */
  public static MsgObject getMsgObject(ClassLoader ld, String msgID, Object[] objs) {
    return mInst.getMO(ld, msgID, objs);
  }

  public static MsgObject getMsgObject(ClassLoader ld, String msgID) {
    return mInst.getMO(ld, msgID, null);
  }

  public static MsgObject getMsgObject(ClassLoader ld, String msgID, Object arg1) {
    Object[] objs = { arg1 };
    return mInst.getMO(ld, msgID, objs);
  }

  public static MsgObject getMsgObject(ClassLoader ld, String msgID, Object arg1, Object arg2) {
    Object[] objs = { arg1, arg2 };
    return mInst.getMO(ld, msgID, objs);
  }

  public static MsgObject getMsgObject(ClassLoader ld, String msgID, Object arg1, Object arg2, Object arg3) {
    Object[] objs = { arg1, arg2, arg3 };
    return mInst.getMO(ld, msgID, objs);
  }
}
