/*
 * Hands out message objects from a single catalogue through static overloads. All calls funnel
 * through one private instance, made during class initialisation with a product id, this bundle
 * name and a package id. Each overload calls the inherited getMO. When no loader is given, the
 * loader of this class is used. Single arguments are boxed into a fresh array in the order passed.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class LogFileTypeCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.LogFileTypeCfgStepMsg";
  private static final int PACKAGE_ID = 37;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * The bundle and package arguments are literals equal to BUNDLE and PACKAGE_ID, not references
   * to them. Updating only the constants would leave this instance as it was.
   */
  private static LogFileTypeCfgStepMsg mInst = new LogFileTypeCfgStepMsg(19, "com.garderen.rms.config.stepdesc.LogFileTypeCfgStepMsg", 37);

  /**
   * The only construction happens in the static field above.
   */
  private LogFileTypeCfgStepMsg(int ProductID, String Bundle, int PackageID) {
    super(ProductID, Bundle, PackageID);
  }

  public static MsgObject getMsgObject(String msgId, Object[] params)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(String msgId) {
    // No parameters maps to a null array for getMO.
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
  /**
   * Uses the supplied loader instead of this class's loader, and passes params through as given.
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object[] params) {
    return mInst.getMO(classLoader, msgId, params);
  }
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
   * Example: (cl, BASIC_TEMPLATE, a, b, c) becomes getMO(cl, "1", {a, b, c}).
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(classLoader, msgId, params);
  }
}
