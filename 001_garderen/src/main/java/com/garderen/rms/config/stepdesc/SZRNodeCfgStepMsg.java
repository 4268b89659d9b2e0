/*
 * Provides message objects for one catalogue through static methods. They all route through one
 * shared instance, built at class initialisation from a product id, this bundle name and a package
 * id. Each overload settles three things for the inherited getMO: the class loader, the message id
 * and the parameter array. Overloads without a loader use the loader of this class. Fixed-arity
 * overloads put their arguments into a new array in call order.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SZRNodeCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.SZRNodeCfgStepMsg";
  private static final int PACKAGE_ID = 30;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * Constructed with literals that duplicate BUNDLE and PACKAGE_ID, so both places need changing
   * together.
   */
  private static SZRNodeCfgStepMsg mInst = new SZRNodeCfgStepMsg(19, "com.garderen.rms.config.stepdesc.SZRNodeCfgStepMsg", 30);

  private SZRNodeCfgStepMsg(int ProductID, String Bundle, int PackageID) {
    super(ProductID, Bundle, PackageID);
  }

  public static MsgObject getMsgObject(String msgId, Object[] params)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(String msgId) {
    // Zero parameters is sent to getMO as null, not as an empty array.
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
   * The given loader replaces this class's loader in the call to getMO.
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
   * Example: (cl, "1", u, v, w) is forwarded as getMO(cl, "1", {u, v, w}).
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(classLoader, msgId, params);
  }
}
