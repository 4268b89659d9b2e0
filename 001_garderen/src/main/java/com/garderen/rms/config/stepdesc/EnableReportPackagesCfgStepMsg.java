/*
 * Looks up message objects for one catalogue on behalf of static callers. A single instance, made
 * once when the class initialises, holds a product id, this bundle name and a package id. The
 * public overloads differ only in which class loader and parameter array they give the inherited
 * getMO. Those without a loader supply this class's own loader. Those with separate arguments
 * build an array in argument order.
 */
package com.garderen.rms.config.stepdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class EnableReportPackagesCfgStepMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.rms.config.stepdesc.EnableReportPackagesCfgStepMsg";
  private static final int PACKAGE_ID = 44;
  public static final String MODIFY_CFG_VARS = "1";
  /**
   * Another message id next to MODIFY_CFG_VARS. Both are strings like the msgId that every
   * overload takes.
   */
  public static final String SYNC_CAS = "2";
  /**
   * The literals passed here repeat BUNDLE and PACKAGE_ID instead of referring to them, so the
   * constants and this call must be changed together.
   */
  private static EnableReportPackagesCfgStepMsg mInst = new EnableReportPackagesCfgStepMsg(19, "com.garderen.rms.config.stepdesc.EnableReportPackagesCfgStepMsg", 44);

  /**
   * Private, so the static field holds the only instance this class ever creates.
   */
  private EnableReportPackagesCfgStepMsg(int ProductID, String Bundle, int PackageID) {
    super(ProductID, Bundle, PackageID);
  }

  public static MsgObject getMsgObject(String msgId, Object[] params)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
  }
  /**
   * Passes null rather than an empty array when there are no parameters.
   */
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
  /**
   * Lets the caller pick the loader handed to getMO, instead of the one that loaded this class.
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
   * Example: (cl, SYNC_CAS, p, q, r) arrives at getMO as (cl, "2", {p, q, r}).
   */
  public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object param1, Object param2, Object param3) {
    Object[] params = { param1, param2, param3 };
    return mInst.getMO(classLoader, msgId, params);
  }
}
