/*
 * Supplies message objects for the stop, stop-all and start-all confirmation steps of the
 * configuration wizard. One private instance, created when the class loads, backs every static
 * lookup. Each overload only gathers its arguments into an array and forwards them to the
 * inherited getMO together with a class loader, so callers never construct the catalog themselves.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class StopdaMsg
  extends MsgCat {
  private static final String BUNDLE = "com.garderen.cms.config.wizard.StopdaMsg";
  private static final int PACKAGE_ID = 254;
  /**
   * Each constant is a bundle key written as a numeric string, not display text; changing a value
   * changes which bundle entry a caller reads.
   */
  public static final String STOPDAMSG_TITLE = "1";
  public static final String PANEL_CONFIRM_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String STOPALLDAMSG_TITLE = "4";
  public static final String PANEL_CONFIRM_STOP_ALLDAS = "5";
  public static final String WIDGET_LABEL_STOP_ALLDAS = "6";
  public static final String STARTALLDAMSG_TITLE = "7";
  public static final String PANEL_CONFIRM_START_ALLDAS = "8";
  public static final String WIDGET_LABEL_START_ALLDAS = "9";
  /**
   * Built once during class initialisation with the same bundle name and package number as the
   * constants above; the private constructor makes this the only instance.
   */
  private static StopdaMsg mInst = new StopdaMsg(8,
                                                 "com.garderen.cms.config.wizard.StopdaMsg",
                                                 254);
  
  private StopdaMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }
  
  /**
   * Lookups without an explicit loader use the loader that defined this catalog class.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(),
                       key,
                       args);
  }
  
  /**
   * Passes null rather than an empty array when the message takes no arguments.
   */
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  /**
   * A single argument is wrapped in a one-element array, so a null argument becomes {null}, not a
   * null array.
   */
  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key,
                                       Object arg1,
                                       Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key,
                                       Object arg1,
                                       Object arg2,
                                       Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * The loader variants search the bundle through the caller's loader; the array is forwarded as
   * given.
   */
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object[] args) {
    return mInst.getMO(loader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object arg) {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object arg1,
                                       Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object arg1,
                                       Object arg2,
                                       Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
