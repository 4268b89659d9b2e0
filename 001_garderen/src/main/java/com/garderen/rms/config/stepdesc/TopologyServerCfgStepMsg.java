/*
 * Offers static lookups of message objects from one catalogue. They go through a single private
 * instance, created once at class initialisation with a product id, this bundle name and a package
 * id. Every overload delegates to the inherited getMO. Overloads lacking a loader pass the loader
 * of this class. The one-, two- and three-argument overloads collect their arguments into a new
 * array, in order.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TopologyServerCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.TopologyServerCfgStepMsg";
  private static final int PACKAGE_ID = 34;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * Receives literal copies of BUNDLE and PACKAGE_ID instead of the constants themselves, so a
   * change to either constant must be repeated here.
   */
  private static TopologyServerCfgStepMsg mInst = new TopologyServerCfgStepMsg(19, "com.garderen.rms.config.stepdesc.TopologyServerCfgStepMsg", 34);

  private TopologyServerCfgStepMsg(int ProductID, String Bundle, int PackageID) {
    super(ProductID, Bundle, PackageID);
  }

  public static MsgObject getMsgObject(String msgId, Object[] params)
  {
    // The class is final and mInst is its only instance, so this resolves to the loader of this
    // class.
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
   * Null stands for the missing parameters in the call to getMO.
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
   * Example: (cl, "1", a, b, c) reaches getMO as (cl, "1", {a, b, c}).
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(classLoader, msgId, params);
  }
}
