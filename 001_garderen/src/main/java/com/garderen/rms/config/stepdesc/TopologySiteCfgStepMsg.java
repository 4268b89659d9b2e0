/*
 * Returns message objects from one catalogue through static overloads. All of them reach the
 * inherited getMO through one private instance. That instance is created when the class
 * initialises, with a product id, this bundle name and a package id. If no loader is supplied, the
 * loader that loaded this class is used. Separately passed arguments are packed into a new array
 * in call order before delegation.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TopologySiteCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.TopologySiteCfgStepMsg";
  private static final int PACKAGE_ID = 35;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * Built from literals that match BUNDLE and PACKAGE_ID instead of from the constants, so keep
   * the two in step when editing.
   */
  private static TopologySiteCfgStepMsg mInst = new TopologySiteCfgStepMsg(19, "com.garderen.rms.config.stepdesc.TopologySiteCfgStepMsg", 35);

  /**
   * Private, leaving the static field as the sole instance.
   */
  private TopologySiteCfgStepMsg(int ProductID, String Bundle, int PackageID) {
    super(ProductID, Bundle, PackageID);
  }

  public static MsgObject getMsgObject(String msgId, Object[] params)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(String msgId) {
    // Passes null as the parameter array when the message takes no arguments.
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
   * The caller's loader is forwarded as is, in place of this class's loader.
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
   * Example: (cl, "1", x, y, z) ends up as getMO(cl, "1", {x, y, z}).
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(classLoader, msgId, params);
  }
}
