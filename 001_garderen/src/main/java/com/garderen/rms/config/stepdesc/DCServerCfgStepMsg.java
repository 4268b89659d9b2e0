/*
 * Serves message objects from a single catalogue through static calls. They all go through one
 * private instance, created at class initialisation with a product id, this bundle name and a
 * package id. Each overload ends in the inherited getMO. Loader-less forms use the loader that
 * loaded this class. Fixed-arity forms pack their arguments into an array in call order.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCServerCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.DCServerCfgStepMsg";
  private static final int PACKAGE_ID = 17;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * A second message id kept beside BASIC_TEMPLATE. Both are strings of the same form the
   * overloads take as msgId.
   */
  public static final String CREATING_LOGFILETYPES = "2";
  /**
   * The bundle and package values here are literals matching BUNDLE and PACKAGE_ID. Keep them in
   * step by hand if either constant changes.
   */
  private static DCServerCfgStepMsg mInst = new DCServerCfgStepMsg(19, "com.garderen.rms.config.stepdesc.DCServerCfgStepMsg", 17);

  private DCServerCfgStepMsg(int ProductID, String Bundle, int PackageID) {
    super(ProductID, Bundle, PackageID);
  }

  /**
   * The class is final and mInst is the only instance it makes, so mInst.getClass() is always this
   * class and its loader is used.
   */
  public static MsgObject getMsgObject(String msgId, Object[] params) {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(String msgId) {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
  }
  public static MsgObject getMsgObject(String msgId, Object param1) {
    Object[] params = { param1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(String msgId, Object param1, Object param2) {
    Object[] params = { param1, param2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object[] params) {
    return mInst.getMO(classLoader, msgId, params);
  }
  /**
   * The loader is caller-chosen, and null stands for the missing parameter array.
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId) {
    return mInst.getMO(classLoader, msgId, null);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1) {
    Object[] params = { param1 };
    return mInst.getMO(classLoader, msgId, params);
  }
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2) {
    Object[] params = { param1, param2 };
    return mInst.getMO(classLoader, msgId, params);
  }
  /**
   * Example: (cl, "2", x, y, z) becomes getMO(cl, "2", {x, y, z}).
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(classLoader, msgId, params);
  }
}
