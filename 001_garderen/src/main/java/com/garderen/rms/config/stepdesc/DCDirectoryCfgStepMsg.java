/*
 * Gives static access to message objects from one message catalogue. One private instance is built
 * when the class initialises, carrying a product id, the bundle name and a package id. Every
 * public getMsgObject overload forwards to the inherited getMO with a class loader, the message id
 * and a parameter array. Overloads without a loader pass the loader of this class. The one-, two-
 * and three-argument forms wrap their arguments in a new array, keeping the order given.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCDirectoryCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.DCDirectoryCfgStepMsg";
  private static final int PACKAGE_ID = 13;
  public static final String BASIC_TEMPLATE = "1";
  /**
   * Built from literal values equal to BUNDLE and PACKAGE_ID rather than from those constants, so
   * editing a constant alone leaves this instance unchanged.
   */
  private static DCDirectoryCfgStepMsg mInst = new DCDirectoryCfgStepMsg(19, "com.garderen.rms.config.stepdesc.DCDirectoryCfgStepMsg", 13);

  private DCDirectoryCfgStepMsg(int ProductID, String Bundle, int PackageID) {
    super(ProductID, Bundle, PackageID);
  }

  public static MsgObject getMsgObject(String msgId, Object[] params)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  public static MsgObject getMsgObject(String msgId) {
    // With no parameters, null is handed to getMO rather than an empty array.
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
   * The caller's loader goes to getMO unchanged, in place of this class's own loader.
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
   * Example: (loader, "1", a, b, c) reaches getMO as (loader, "1", {a, b, c}).
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(classLoader, msgId, params);
  }
}
