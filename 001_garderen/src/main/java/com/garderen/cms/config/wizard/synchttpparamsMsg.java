/*
 * Supplies message objects for a wizard that collects HTTP listener settings, such as a host and a
 * port, followed by further panels and a confirmation panel. A single catalog instance, made
 * during class initialisation, backs all lookups. Each static overload reduces to one getMO call
 * with a class loader, a key and an argument array.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class synchttpparamsMsg
  extends MsgCat {
  private static final String BUNDLE = "com.garderen.cms.config.wizard.synchttpparamsMsg";
  private static final int PACKAGE_ID = 265;
  /**
   * Constant names do not follow the key numbers: ITEM_EXPLICIT_10 holds "12" while
   * ITEM_EXPLICIT_9 holds "9". Select keys by constant, never by the digits in a name.
   */
  public static final String SYNCHTTPPARAMSMSG_TITLE = "1";
  public static final String PANEL_HTTP_INFO = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String HTTP_LISTEN_HOST = "4";
  public static final String HTTP_LISTEN_PORT = "5";
  public static final String PANEL_5 = "6";
  public static final String WIDGET_LABEL_6 = "7";
  public static final String WIDGET_TYPE_7 = "8";
  public static final String ITEM_EXPLICIT_9 = "9";
  public static final String PANEL_CONFIRM_PANEL_10 = "10";
  public static final String WIDGET_LABEL_11 = "11";
  public static final String ITEM_EXPLICIT_10 = "12";
  /**
   * Created eagerly, so the catalog exists before the first static call and needs no null check.
   */
  private static synchttpparamsMsg mInst = new synchttpparamsMsg(8,
                                                                 "com.garderen.cms.config.wizard.synchttpparamsMsg",
                                                                 265);
  
  private synchttpparamsMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }
  
  /**
   * Uses the catalog class's own defining loader to locate the bundle.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(),
                       key,
                       args);
  }
  
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  /**
   * Wraps the single argument so the message sees an array of length one.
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
  
  /**
   * Three arguments fill a three-element array in the order given.
   */
  public static MsgObject getMsgObject(String key,
                                       Object arg1,
                                       Object arg2,
                                       Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * The caller chooses the loader; the key and the array are forwarded as they are.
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
  
  /**
   * Like the other overloads, this adds no validation, so an unknown key is handled entirely by
   * getMO.
   */
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object arg1,
                                       Object arg2,
                                       Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
